/*
 * Fireplace whose fire hides a key. Tapping the fire while a filled bucket is the active item puts
 * the fire out, removes the bucket and drops the key; a later tap moves the key into the
 * inventory. One persisted flag, STATE_FIRE_PUT_OUT, stands both for the fire being out and for
 * the key having dropped, so the constructor uses it for keySearched and for the fire lock. The
 * flame cycles through three frames on each update and is drawn only while that flag is false.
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
import com.pelmefen.twelvelocks3.scenes.game.common.ItemLock;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Constants;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Resources;

/***************************************************************************************************
 * Fireplace element
 */
public class ElementFire implements IElement {

    private Game game;
    private Level3Resources resources;
    private int x;
    private int y;
    //
    private HitAreasList hitAreasList;
    /**
     * Loops over three frames; its current frame is the frame passed to itemFire.draw.
     */
    private AnimatedElement fireAnimation;
    private ItemLock itemFire;
    private ItemDropDown itemKey;
    //
    private boolean keyTaken;
    /**
     * Read from and written as STATE_FIRE_PUT_OUT; this key has no separate searched state.
     */
    private boolean keySearched;
    //
    private final static int HIT_FIRE = 0;


    /***********************************************************************************************
     * Fireplace element
     */
    public ElementFire(Level3 level3, int x, int y) {
        this.x = x;
        this.y = y;
        //
        game = level3.game;
        resources = level3.levelResources;
        //
        hitAreasList = new HitAreasList();
        hitAreasList.add(HIT_FIRE, new Point(-2, 503), 67);
        fireAnimation = new AnimatedElement();
        fireAnimation.totalFrames = 3;
        keySearched = game.getState(Level3Constants.STATE_FIRE_PUT_OUT) == 1;
        // Receives the put-out flag at construction.
        itemFire = new ItemLock(resources.fire, 1, keySearched);
        // The key drops just below the centre of the fire hit area.
        itemKey = new ItemDropDown(resources.dd_items, -5, 533, 610, 1);
        keyTaken = game.getState(Level3Constants.STATE_FIRE_KEY_TAKEN) == 1;
        // A key that dropped earlier but was not taken is shown at once with setActiveFast.
        if (keySearched && !keyTaken) {
            itemKey.setActiveFast();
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
            game.inventory.addItem(Level3Constants.INVENTORY_KEY_FIRE);
            game.setState(Level3Constants.STATE_FIRE_KEY_TAKEN, 1);
            game.saveState();
            return true;
        }
        //
        if (game.inventory.activeItem == Level3Constants.INVENTORY_BUCKET_FILLED) {
            if (Common.findArrayValue(hits, HIT_FIRE) != -1) {
                game.gameSounds.playSound(game.gameSounds.fire);
                game.gameSounds.playSound(game.gameSounds.water);
                game.gameSounds.playSound(game.gameSounds.keyDropDown);
                keySearched = true;
                itemKey.setActive(true);
                // The filled bucket is used up once the fire is out.
                game.inventory.removeItem(game.inventory.activeItem);
                game.setState(Level3Constants.STATE_FIRE_PUT_OUT, 1);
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
        // The flame keeps cycling after the fire is out; redraw simply stops drawing it.
        fireAnimation.updateFramesLoop();
        itemFire.update();
        itemKey.update();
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
            resources.fireplace.draw(c, xr - 109, y + 483, 0);
            // The flame is drawn only while the fire is burning, using the looping frame.
            if (!keySearched) { itemFire.draw(c, xr - 95, y + 409, fireAnimation.currentFrame); }
        }
        if (layer == 1) { itemKey.draw(c, xr, y, Level3Constants.DD_KEY_FIRE); }
    }
}
