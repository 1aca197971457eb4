/*
 * Handles a recycle bin that releases two items in turn. The first tap drops the paper key, the
 * second drops the dron hand, and later taps only click and shake the bin. Both items fall from
 * the same start point on layer 1. Tapping a visible item adds it to the inventory. Every step is
 * stored with game.setState and saved, and the constructor reads the flags back so an item that
 * was dropped but not taken reappears at once.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Resources;

public class ElementRecycle implements IElement
{
    private Game game;
    private Level2Resources resources;
    private ItemInteractive itemRecycle;
    private ItemDropDown itemPaper, itemDronHand;
    private boolean paperSearched, paperTaken, dronHandSearched, dronHandTaken;
    private int x, y;
    /**
     * Both areas below share this id, so a touch in either of them counts as a tap on the bin.
     */
    private static final int HIT_RECYCLE = 0;
    private HitAreasList hitAreasList;

    public ElementRecycle(final Level2 level, int x, int y)
    {
        this.x = x;
        this.y = y;
        game = level.game;
        resources = level.levelResources;

        hitAreasList = new HitAreasList();
        hitAreasList.add(HIT_RECYCLE, new Point(-4, 484), 59);
        hitAreasList.add(HIT_RECYCLE, new Point(-4, 544), 51);

        itemRecycle = new ItemInteractive(resources.recycle);
        // Both items start at the same point (5,454) and differ only in the last argument, so they
        // can overlap after dropping.
        itemDronHand = new ItemDropDown(resources.dd_items, 5, 454, 610, 1);
        itemPaper = new ItemDropDown(resources.dd_items, 5, 454, 610, -2);

        paperSearched = game.getState(Level2Constants.STATE_PAPER_KEY_SEARCHED) == 1;
        paperTaken = game.getState(Level2Constants.STATE_PAPER_KEY_TAKEN) == 1;
        // An item dropped in an earlier session is restored without replaying its fall; one
        // already taken stays hidden.
        if (paperSearched && !paperTaken) itemPaper.setActiveFast();

        dronHandSearched = game.getState(Level2Constants.STATE_DRON_HAND_SEARCHED) == 1;
        dronHandTaken = game.getState(Level2Constants.STATE_DRON_HAND_TAKEN) == 1;
        if (dronHandSearched && !dronHandTaken) itemDronHand.setActiveFast();
    }

    @Override
	public boolean hitTest(int x, int y)
    {
        int xMod = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        int[] hitAreas = hitAreasList.hitTest(x, y, xMod, this.y);

        // The dron hand is tested before the paper and is drawn after it, so where the two overlap
        // the topmost item is the one picked up.
        if (itemDronHand.hitTest(x, y, xMod, this.y))
        {
            game.gameSounds.playSound(game.gameSounds.itemPick);
            dronHandTaken = true;
            itemDronHand.setActive(false);
            game.inventory.addItem(Level2Constants.INVENTORY_DRON_HAND);
            game.setState(Level2Constants.STATE_DRON_HAND_TAKEN, 1);
            game.saveState();
            return true;
        }

        // The paper is tested only when the tap missed the dron hand.
        if (itemPaper.hitTest(x, y, xMod, this.y))
        {
            game.gameSounds.playSound(game.gameSounds.itemPick);
            paperTaken = true;
            itemPaper.setActive(false);
            game.inventory.addItem(Level2Constants.INVENTORY_PAPER_KEY);
            game.setState(Level2Constants.STATE_PAPER_KEY_TAKEN, 1);
            game.saveState();
            return true;
        }

        // The bin is tested last, so a tap on a visible item never shakes the bin or drops the
        // next item.
        if (Common.findArrayValue(hitAreas, HIT_RECYCLE) != -1)
        {
            game.gameSounds.playSound(game.gameSounds.click);
            itemRecycle.shake();

            // The drop order is fixed, paper first and dron hand second; each drop plays a sound
            // and is saved at once.
            if (!paperSearched)
            {
                game.gameSounds.playSound(game.gameSounds.itemDropDown);
                paperSearched = true;
                itemPaper.setActive(true);
                game.setState(Level2Constants.STATE_PAPER_KEY_SEARCHED, 1);
                game.saveState();
            }
            else if (!dronHandSearched)
            {
                game.gameSounds.playSound(game.gameSounds.itemDropDown);
                dronHandSearched = true;
                itemDronHand.setActive(true);
                game.setState(Level2Constants.STATE_DRON_HAND_SEARCHED, 1);
                game.saveState();
            }

            // The tap is consumed even when both items are already out and only the shake happens.
            return true;
        }

        return false;
    }

    @Override
	public void update()
    {
        // Both items update every frame, including inactive ones, so any fall or fade they run
        // keeps moving.
        itemPaper.update();
        itemDronHand.update();
        itemRecycle.update();
    }

    @Override
	public void redraw(Canvas canvas, int layer)
    {
        int xMod = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;

        if (layer == 0)
        {
            // The bin is drawn on layer 0, beneath the items drawn on layer 1.
            itemRecycle.draw(canvas, xMod - 81, y + 439, 0);
        }

        if (layer == 1)
        {
            // Drawing order matches hit order: the dron hand is drawn on top, and it is also
            // tested first.
            itemPaper.draw(canvas, xMod, y, Level2Constants.DD_PAPER_KEY);
            itemDronHand.draw(canvas, xMod, y, Level2Constants.DD_DRON_HAND);
        }
    }
}
