/*
 * Drives the chudik figure in level 2, which bobs beside its rope, and two collectible items,
 * paper and key, that fly out of it. The first tap on the figure releases the paper and the second
 * releases the key. Tapping a released item moves it into the inventory. Every release and pickup
 * is written with game.setState and saved at once. The constructor reads those flags back, so an
 * item that was released but not taken reappears at once. hitTest and redraw share one formula
 * that wraps the world x into a screen x as the level scrolls.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.elements;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.EyeAnimation;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemFlying;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Resources;

public class ElementHero implements IElement
{
    private Game game;
    private Level2Resources resources;
    private int x, y;
    private ItemFlying itemKey;
    private ItemFlying itemPaper;
    private ItemInteractive itemChudik;
    private float animationTime;
    private EyeAnimation eye;
    /**
     * Both hit areas below use this one id, so a touch in either of them reports HIT_CHUDIK.
     */
    private static final int HIT_CHUDIK = 0;
    private HitAreasList hitAreasList;
    /**
     * Searched means the item has been released from the figure and taken means it has been picked
     * up; these mirror the saved states.
     */
    private boolean paperSearched, paperTaken, keySearched, keyTaken;

    public ElementHero(final Level2 level, int x, int y)
    {
        this.x = x;
        this.y = y;
        game = level.game;
        resources = level.levelResources;

        hitAreasList = new HitAreasList();
        // Two areas are registered so that the touch region covers two parts of the sprite.
        hitAreasList.add(HIT_CHUDIK, new Point(-224, 242), 80);
        hitAreasList.add(HIT_CHUDIK, new Point(-244, 370), 105);
        animationTime = 0;
        eye = new EyeAnimation(resources.chudik_eyes);

        itemChudik = new ItemInteractive(resources.chudik);
        itemPaper = new ItemFlying(resources.dd_items, -230, 390, 3.7f, -2.0f, 0.985f);
        itemKey = new ItemFlying(resources.dd_items, -280, 390, -2.0f, 1.7f, 0.99f);

        keySearched = game.getState(Level2Constants.STATE_HERO_KEY_SEARCHED) == 1;
        keyTaken = game.getState(Level2Constants.STATE_HERO_KEY_TAKEN) == 1;
        // setActiveFast shows an item released in an earlier session without replaying its flight;
        // an item already taken stays hidden.
        if (keySearched && !keyTaken) itemKey.setActiveFast();

        paperSearched = game.getState(Level2Constants.STATE_PAPER_GEAR_SEARCHED) == 1;
        paperTaken = game.getState(Level2Constants.STATE_PAPER_GEAR_TAKEN) == 1;
        if (paperSearched && !paperTaken) itemPaper.setActiveFast();
    }

    @Override
	public boolean hitTest(int x, int y)
    {
        // Wraps the element into the scrolled view, for example x=500, levelX=100,
        // elementsModOffset=200, totalLength=3000 gives 600 mod 3000 = 600, then 600-200 = 400 on
        // screen.
        int xMod = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        int[] hitAreas = hitAreasList.hitTest(x, y, xMod, this.y);

        // The items are tested before the figure, so a tap on a visible item picks it up and does
        // not shake the figure or release anything.
        if (itemKey.hitTest(x, y, xMod, this.y))
        {
            game.gameSounds.playSound(game.gameSounds.keyPick);
            keyTaken = true;
            itemKey.setActive(false);
            game.inventory.addItem(Level2Constants.INVENTORY_KEY_HERO);
            game.setState(Level2Constants.STATE_HERO_KEY_TAKEN, 1);
            // Saving straight after each setState keeps the inventory and the flags in step if the
            // game stops.
            game.saveState();
            return true;
        }

        if (itemPaper.hitTest(x, y, xMod, this.y))
        {
            game.gameSounds.playSound(game.gameSounds.itemPick);
            paperTaken = true;
            itemPaper.setActive(false);
            game.inventory.addItem(Level2Constants.INVENTORY_PAPER_GEAR);
            game.setState(Level2Constants.STATE_PAPER_GEAR_TAKEN, 1);
            game.saveState();
            return true;
        }

        if (Common.findArrayValue(hitAreas, HIT_CHUDIK) != -1)
        {
            game.gameSounds.playSound(game.gameSounds.click);
            itemChudik.shake();

            // The release order is fixed, paper first and key second; once both are searched, a
            // tap only clicks and shakes.
            if (!paperSearched)
            {
                paperSearched = true;
                itemPaper.setActive(true);
                game.setState(Level2Constants.STATE_PAPER_GEAR_SEARCHED, 1);
                game.saveState();
            }
            else if (!keySearched)
            {
                keySearched = true;
                itemKey.setActive(true);
                game.setState(Level2Constants.STATE_HERO_KEY_SEARCHED, 1);
                game.saveState();
            }
            return true;
        }

        return false;
    }

    @Override
	public void update()
    {
        // This phase feeds the cosine bob in redraw; at 0.02 per update one full cycle takes about
        // 314 updates.
        animationTime += 0.02f;
        eye.update();

        itemChudik.update();
        itemKey.update();
        itemPaper.update();
    }

    @Override
	public void redraw(Canvas canvas, int layer)
    {
        int xMod = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;

        if (layer == 0)
        {
            // The offset runs from -20 to 20 pixels, and the rope tilts by -offset/10, which is
            // between -2 and 2.
            int animationOffsetY = (int)(20.0 * Math.cos(animationTime));
            resources.chudik_point.draw(canvas, xMod + 216, y + 378, 0);
            resources.chudik_rope.draw(canvas, xMod + 243, y + 389, 0, null, -animationOffsetY / 10.0f, null, new PointF(1, 0.5f), 0.0f);
            itemChudik.draw(canvas, xMod - 396, y + 123 + animationOffsetY, 0);
            // The eye adds the shake offsets and the bob, so it stays fixed on the moving figure.
            eye.draw(canvas, xMod - 259 + (int)itemChudik.xOffset, y + 224 + (int)itemChudik.yOffset + animationOffsetY);
        }

        if (layer == 1)
        {
            // The items bob 10 pixels with phase shifts of 1 and 2 radians, so they never move in
            // step with the figure or with each other.
            itemPaper.draw(canvas, xMod, y + (int)(10.0 * Math.cos(animationTime + 1)), Level2Constants.DD_PAPER_GEAR);
            itemKey.draw(canvas, xMod, y + (int)(10.0 * Math.cos(animationTime + 2)), Level2Constants.DD_KEY_HERO);
        }
    }
}
