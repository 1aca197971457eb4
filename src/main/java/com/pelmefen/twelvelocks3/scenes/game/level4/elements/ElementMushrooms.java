/*
 * Runs a combination lock made of three mushrooms, each with a height from 0 to 4 that a tap
 * raises by one, wrapping from 4 back to 0. Taps change targetLevels and save them at once. update
 * eases the drawn levels toward those targets, moves the hit areas along, and checks the
 * combination only when nothing is moving. A matching combination releases a key, and from then on
 * the mushrooms ignore taps. The constructor restores heights and key flags from saved state.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.AnimatedElement;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Constants;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Resources;

public class ElementMushrooms implements IElement {
    private Game game;

    private Level4Resources resources;
    private int x, y;

    /**
     * targetLevels holds the saved heights 0 to 4; levels holds the eased heights that are drawn
     * and used for the hit areas.
     */
    private int[] targetLevels;
    private float[] levels;

    private AnimatedElement animation;

    private static final int HIT_MUSHROOM_1 = 0;
    private static final int HIT_MUSHROOM_2 = 1;
    private static final int HIT_MUSHROOM_3 = 2;

    private HitAreasList hitAreasList;

    private int[] mushroomsX = {-83, 4, 97};

    private ItemDropDown itemKey;
    private boolean keySearched = false;
    private boolean keyTaken = false;

    public ElementMushrooms(Level4 level, int X, int Y) {
        x = X;
        y = Y;

        game = level.game;
        resources = level.levelResources;

        targetLevels = new int[3];

        levels = new float[3];

        targetLevels[0] = game.getState(Level4Constants.STATE_MUSHROOM_1);
        targetLevels[1] = game.getState(Level4Constants.STATE_MUSHROOM_2);
        targetLevels[2] = game.getState(Level4Constants.STATE_MUSHROOM_3);

        for (int i = 0; i < levels.length; i++) {
            // Starting the drawn levels at the targets makes a reloaded level show the mushrooms
            // in place with no animation.
            levels[i] = targetLevels[i];
        }

        hitAreasList = new HitAreasList();
        updateHitAreas();

        animation = new AnimatedElement();
        animation.totalFrames = 2;

        itemKey = new ItemDropDown(resources.dd_items, 0, 509, 610, 1, -5);

        keySearched = game.getState(Level4Constants.STATE_MUSHROOM_KEY_SEARCHED) == 1;
        keyTaken = game.getState(Level4Constants.STATE_MUSHROOM_KEY_TAKEN) == 1;
        if ((keySearched)&&(!keyTaken)) {
            itemKey.setActiveFast();
        }
    }

    @Override
    public boolean hitTest(int touchX, int touchY) {
        final int X = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        final int Y = y;

        int[] res = hitAreasList.hitTest(touchX, touchY, X, Y);

        // Mushroom taps are accepted only until the key is released; after that the combination is
        // frozen.
        if (!keySearched) {
            if (Common.findArrayValue(res, HIT_MUSHROOM_1) != -1) {
                game.gameSounds.playSound(game.gameSounds.click);
                // The height cycles 0, 1, 2, 3, 4 and back to 0, so from 3 two taps give 4 and
                // then 0.
                targetLevels[0]++;
                if (targetLevels[0] > 4) {
                    targetLevels[0] = 0;
                }

                game.setState(Level4Constants.STATE_MUSHROOM_1, targetLevels[0]);
                game.saveState();

                return true;
            }

            if (Common.findArrayValue(res, HIT_MUSHROOM_2) != -1) {
                game.gameSounds.playSound(game.gameSounds.click);
                targetLevels[1]++;
                if (targetLevels[1] > 4) {
                    targetLevels[1] = 0;
                }

                game.setState(Level4Constants.STATE_MUSHROOM_2, targetLevels[1]);
                game.saveState();

                return true;
            }

            if (Common.findArrayValue(res, HIT_MUSHROOM_3) != -1) {
                game.gameSounds.playSound(game.gameSounds.click);
                targetLevels[2]++;
                if (targetLevels[2] > 4) {
                    targetLevels[2] = 0;
                }

                game.setState(Level4Constants.STATE_MUSHROOM_3, targetLevels[2]);
                game.saveState();

                return true;
            }
        }

        if (itemKey.hitTest(touchX, touchY, X, Y)) {
            game.gameSounds.playSound(game.gameSounds.keyPick);
            keyTaken = true;
            itemKey.setActive(false);
            game.inventory.addItem(Level4Constants.INVENTORY_KEY_MUSHROOM);
            game.setState(Level4Constants.STATE_MUSHROOM_KEY_TAKEN, 1);
            game.saveState();
            return true;
        }

        return false;
    }

    private void updateHitAreas() {
        // Each area sits 30 pixels lower per step below height 4, so height 4 gives y 385 and
        // height 0 gives 505, and a raised mushroom's hit area moves up with its picture.
        hitAreasList.replace(HIT_MUSHROOM_1, new Point(mushroomsX[0], 385 + (int) ((4 - levels[0]) * 30)), 41);
        hitAreasList.replace(HIT_MUSHROOM_2, new Point(mushroomsX[1], 385 + (int) ((4 - levels[1]) * 30)), 41);
        hitAreasList.replace(HIT_MUSHROOM_3, new Point(mushroomsX[2], 385 + (int) ((4 - levels[2]) * 30)), 41);
    }

    @Override
    public void update() {
        boolean moving = false;
        for (int i = 0; i < levels.length; i++) {
            // Each tick closes 20 percent of the gap and stops once the gap is within 0.05, so a
            // level eased from 0 toward 1 settles at about 0.956 after 14 ticks, up to about 1.5
            // pixels from the exact step.
            if (Math.abs(levels[i] - targetLevels[i]) > 0.05f) {
                levels[i] += (targetLevels[i] - levels[i]) * 0.2f;
                moving = true;
            }
        }

        // Takes up a release recorded in the shared state by other code, showing the key's normal
        // drop without replaying the completion sounds.
        if ((!keySearched)&&(game.getState(Level4Constants.STATE_MUSHROOM_KEY_SEARCHED) == 1)) {
            keySearched = true;
            itemKey.setActive(true);
        }

        if (moving) {
            updateHitAreas();
        } else {
            //check code
            if ((!keySearched)&&(checkCode())) {
                keySearched = true;
                itemKey.setActive(true);
                game.gameSounds.playSound(game.gameSounds.complete);
                game.gameSounds.playSound(game.gameSounds.keyDropDown);
                game.setState(Level4Constants.STATE_MUSHROOM_KEY_SEARCHED, 1);
                game.saveState();
            }
        }

        animation.updateFramesLoop();

        itemKey.update();
    }

    private boolean checkCode() {
        // Joins the three target heights with hyphens, so 1, 2 and 3 give the text 1-2-3, and
        // compares the result with MUSHROOM_CODE.
        String code = targetLevels[0] + "-" + targetLevels[1] + "-" + targetLevels[2];
        return (code.equals(Level4Constants.MUSHROOM_CODE));
    }

    @Override
    public void redraw(Canvas canvas, int layer) {
        final int X = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        final int Y = y;

        if (layer == 0) {
            for (int i = 0; i < levels.length; i++) {
                // Mushroom i uses frame i and is drawn 44 pixels left of and 40 pixels above the
                // point its hit area is built on, using the same eased height.
                resources.mushrooms.draw(canvas, X + mushroomsX[i] - 44, Y + 385 + (int) ((4 - levels[i]) * 30) - 40, i);
            }            

            // The overlay is drawn after all three mushrooms, so it lies over them.
            resources.mushrooms_overlay.draw(canvas, X - 153, Y + 536, 0);
        }

        if (layer == 1) {
            itemKey.draw(canvas, X, Y, Level4Constants.DD_KEY_MUSHROOM);
        }
    }
}
