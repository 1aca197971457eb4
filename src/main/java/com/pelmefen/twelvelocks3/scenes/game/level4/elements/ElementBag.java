/*
 * Runs a bag that releases two items on successive taps, matches first and hammer second, and lets
 * the player pick each one up into the inventory. The constructor restores the searched and taken
 * flags from saved state. hitTest turns taps into sounds, inventory changes and state that is
 * saved at once. update keeps the hammer flags in step with the shared state and advances the
 * animations. In the shown code the flags only ever go from false to true.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Constants;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Resources;

public class ElementBag implements IElement {
    private Game game;

    private Level4Resources resources;

    private ItemDropDown itemMatches;
    private ItemDropDown itemHammer;
    private boolean matchesSearched = false;
    private boolean matchesTaken = false;
    private boolean hammerSearched = false;
    private boolean hammerTaken = false;
    private int x, y;

    private static final int HIT_BAG = 0;
    private HitAreasList hitAreasList;
    private ItemInteractive itemBag;

    public ElementBag(Level4 level, int X, int Y) {
        x = X;
        y = Y;

        game = level.game;
        resources = level.levelResources;

        hitAreasList = new HitAreasList();
        // Both areas carry the HIT_BAG id, so a touch inside either one counts as a tap on the
        // bag.
        hitAreasList.add(HIT_BAG, new Point(1, 547), 46);
        hitAreasList.add(HIT_BAG, new Point(8, 497), 36);

        itemBag = new ItemInteractive(resources.bag);

        itemMatches = new ItemDropDown(resources.dd_items, 6, 496, 610, 1);
        itemHammer = new ItemDropDown(resources.dd_items, 6, 496, 610, -2);

        // An item released in an earlier session but never picked up is shown at once with
        // setActiveFast, while one already taken stays hidden.
        matchesSearched = game.getState(Level4Constants.STATE_MATCHES_SEARCHED) == 1;
        matchesTaken = game.getState(Level4Constants.STATE_MATCHES_TAKEN) == 1;
        if ((matchesSearched)&&(!matchesTaken)) {
            itemMatches.setActiveFast();
        }

        hammerSearched = game.getState(Level4Constants.STATE_HAMMER_SEARCHED) == 1;
        hammerTaken = game.getState(Level4Constants.STATE_HAMMER_TAKEN) == 1;
        if ((hammerSearched)&&(!hammerTaken)) {
            itemHammer.setActiveFast();
        }
    }

    @Override
    public boolean hitTest(int touchX, int touchY) {
        // Screen x is level x minus the scroll position levelX, shifted by elementsModOffset
        // before Common.mod over totalLength and shifted back after; x 1000, levelX 200, offset
        // 300 and totalLength 4000 give 1100, unchanged by the mod, so X is 800.
        final int X = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        final int Y = y;

        int[] res = hitAreasList.hitTest(touchX, touchY, X, Y);

        // Released items are tested before the bag, so a tap on an item lying over the bag picks
        // it up instead of shaking the bag; each pickup sets its taken flag, hides the item and
        // saves state in one step.
        if (itemHammer.hitTest(touchX, touchY, X, Y)) {
            game.gameSounds.playSound(game.gameSounds.itemPick);
            hammerTaken = true;
            itemHammer.setActive(false);
            game.inventory.addItem(Level4Constants.INVENTORY_HAMMER);
            game.setState(Level4Constants.STATE_HAMMER_TAKEN, 1);
            game.saveState();
            return true;
        }

        if (itemMatches.hitTest(touchX, touchY, X, Y)) {
            game.gameSounds.playSound(game.gameSounds.itemPick);
            matchesTaken = true;
            itemMatches.setActive(false);
            game.inventory.addItem(Level4Constants.INVENTORY_MATCHES);
            game.setState(Level4Constants.STATE_MATCHES_TAKEN, 1);
            game.saveState();
            return true;
        }

        if (Common.findArrayValue(res, HIT_BAG) != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            itemBag.jump();
            
            // Each bag tap releases at most one item: the first releases the matches, the next the
            // hammer, and later taps only make the bag jump.
            if (!matchesSearched) {
                game.gameSounds.playSound(game.gameSounds.itemDropDown);
                matchesSearched = true;
                itemMatches.setActive(true);
                game.setState(Level4Constants.STATE_MATCHES_SEARCHED, 1);
                game.saveState();
            } else if (!hammerSearched) {
                game.gameSounds.playSound(game.gameSounds.itemDropDown);
                hammerSearched = true;
                itemHammer.setActive(true);
                game.setState(Level4Constants.STATE_HAMMER_SEARCHED, 1);

                game.saveState();
            }
            
            return true;
        }
        return false;
    }

    @Override
    public void update() {
        // Takes up hammer changes written to the game state by other code; a searched flag set
        // this way only stops the bag from releasing the hammer and does not show the item.
        if ((!hammerTaken)&&(game.getState(Level4Constants.STATE_HAMMER_TAKEN) == 1)) {
            hammerTaken = true;
            itemHammer.setActive(false);
        }
        if ((!hammerSearched)&&(game.getState(Level4Constants.STATE_HAMMER_SEARCHED) == 1)) {
            hammerSearched = true;
        }

        itemHammer.update();
        itemMatches.update();
        itemBag.update();
    }

    @Override
    public void redraw(Canvas canvas, int layer) {
        final int X = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        final int Y = y;

        if (layer == 0) {
            resources.bag_shadow.draw(canvas, X - 59, Y + 563, 0);
            itemBag.draw(canvas, X - 45, Y + 460, 0);
        }

        // Hammer and matches share the dd_items resource and differ only by the DD_ constant
        // passed to draw; both are drawn on layer 1, apart from the bag on layer 0.
        if (layer == 1) {
            itemHammer.draw(canvas, X, Y, Level4Constants.DD_HAMMER);
            itemMatches.draw(canvas, X, Y, Level4Constants.DD_MATCHES);
        }
    }
}
