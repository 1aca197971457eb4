/*
 * Cactus pot that hides a key. Tapping it while a balloon is the active inventory item pops the
 * balloon, removes it from the inventory and drops the key; a later tap moves the key into the
 * inventory. Progress is read from game state and written back with saveState, so a dropped key
 * that was not picked up is shown again after reload. The pop animation plays only in the session
 * where the pop happens.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.AnimatedElement;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Constants;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Resources;

/***************************************************************************************************
 * Cactus pot
 */
public class ElementCactus implements IElement {

    private Game game;
    private Level3Resources resources;
    private int x;
    private int y;
    //
    private HitAreasList hitAreasList;
    private ItemDropDown itemKey;
    /**
     * Created only while the key has not dropped, so after a reload that follows the pop it stays
     * null and nothing pop-related is updated or drawn.
     */
    private AnimatedElement popAnimation = null;
    //
    private boolean keyTaken;
    private boolean keySearched;
    //
    private final static int HIT_CACTUS = 0;


    /***********************************************************************************************
     * Cactus pot
     */
    public ElementCactus(Level3 level3, int x, int y) {
        this.x = x;
        this.y = y;
        //
        game = level3.game;
        resources = level3.levelResources;
        //
        hitAreasList = new HitAreasList();
        // A single large hit area covers the pot.
        hitAreasList.add(HIT_CACTUS, new Point(-3, 400), 110);
        //
        itemKey = new ItemDropDown(resources.dd_items, -3, 424, 610, 1);
        //
        keySearched = game.getState(Level3Constants.STATE_CACTUS_KEY_SEARCHED) == 1;
        keyTaken = game.getState(Level3Constants.STATE_CACTUS_KEY_TAKEN) == 1;
        // A key that dropped earlier but was not taken is shown at once with setActiveFast.
        if (keySearched && !keyTaken) {
            itemKey.setActiveFast();
        }
        //
        if (!keySearched) {
            popAnimation = new AnimatedElement();
            popAnimation.totalFrames = 5;
        }
    }


    /***********************************************************************************************
     * Perform hit test
     * @param gx The X coordinate of the touch
     * @param gy The Y coordinate of the touch
     * @return True if handled the hit, otherwise - False
     */
    @Override
    public boolean hitTest(int gx, int gy) {
        // Wrapped screen x of the element origin, the same formula used in redraw.
        int xr = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        //
        int[] hits = hitAreasList.hitTest(gx, gy, xr, y);
        //
        if (itemKey.hitTest(gx, gy, xr, y)) {
            game.gameSounds.playSound(game.gameSounds.keyPick);
            keyTaken = true;
            itemKey.setActive(false);
            game.inventory.addItem(Level3Constants.INVENTORY_KEY_BALOON);
            game.setState(Level3Constants.STATE_CACTUS_KEY_TAKEN, 1);
            game.saveState();
            return true;
        }
        //
        if (game.inventory.activeItem == Level3Constants.INVENTORY_BALOON) {
            if (Common.findArrayValue(hits, HIT_CACTUS) != -1) {
                game.gameSounds.playSound(game.gameSounds.balloonPop);
                game.gameSounds.playSound(game.gameSounds.keyDropDown);
                // The active item is the balloon at this point, so the balloon is used up.
                game.inventory.removeItem(game.inventory.activeItem);
                keySearched = true;
                itemKey.setActive(true);
                game.setState(Level3Constants.STATE_CACTUS_KEY_SEARCHED, 1);
                game.saveState();
                return true;
            }
        }
        return false;
    }


    /***********************************************************************************************
     * Update the element
     */
    @Override
    public void update() {
        itemKey.update();
        // Frames advance only once keySearched is true, so the pop starts on the tap rather than
        // when the element loads.
        if (popAnimation != null && keySearched) {
            popAnimation.updateFramesInc(true);
        }
    }


    /***********************************************************************************************
     * Redraw the element
     * @param c The canvas to draw the element
     * @param layer The layer to draw
     */
    @Override
    public void redraw(Canvas c, int layer) {
        int xr = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        if (layer == 0) {
            resources.cactus.draw(c, xr - 112, y + 281, 0);
            // Only frames 1 to 3 of the 5 draw a sprite, shifted down to baloon_pop frames 0 to 2;
            // frames 0 and 4 draw nothing. For example, currentFrame 2 draws pop frame 1.
            if (popAnimation != null && popAnimation.currentFrame > 0 && popAnimation.currentFrame < 4) {
                resources.baloon_pop.draw(c, xr - 26, y + 370, popAnimation.currentFrame - 1);
            }
        }
        if (layer == 1) { itemKey.draw(c, xr, y, Level3Constants.DD_KEY_BALOON); }
    }
}
