/*
 * Runs a table holding two loose keys and a box that hides a third key behind the red-button mini
 * game. Picking up a loose key adds it to the inventory and saves a taken flag. While the mini
 * game is unfinished, a tap on the box opens it; after it is finished, update drops the key once
 * through an ItemDropDown drawn on layer 1, and tapping that key adds the red key. The constructor
 * restores these flags from saved state and the mini game model.
 */
package com.pelmefen.twelvelocks3.scenes.game.level0.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0Constants;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0Resources;
import com.pelmefen.twelvelocks3.scenes.game.level0.minigames.ModelRedButton;

public class ElementTable implements IElement {
    private static final int HIT_BOX = 0;
    private static final int HIT_KEY_3 = 1;
    private static final int HIT_KEY_6 = 2;

    /**
     * key3Taken and key6Taken mirror saved states, and keyTaken mirrors
     * STATE_RED_BUTTON_KEY_TAKEN. keySearched records that the box key has been released, so the
     * drop plays only once.
     */
    private boolean key3Taken, key6Taken, keySearched, keyTaken;

    private int x, y;
    private Game game;
    private Level0 level;
    private Level0Resources resources;

    private HitAreasList hitAreasList;

    private ModelRedButton model;

    private ItemInteractive itemBoxTop;
    private ItemDropDown itemKey;

    public ElementTable(Level0 level, int x, int y) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.game = level.game;
        this.resources = level.levelResources;

        this.model = level.modelRedButton;

        this.hitAreasList = new HitAreasList();
        this.hitAreasList.add(HIT_BOX, new Point(-3, 517), 65);
        this.hitAreasList.add(HIT_KEY_3, new Point(-87, 340), 43);
        this.hitAreasList.add(HIT_KEY_6, new Point(73, 346), 43);

        this.itemBoxTop = new ItemInteractive(resources.box1_top);
        this.itemKey = new ItemDropDown(resources.dd_items, -6, 500, 610, 1.0f);

        this.key3Taken = game.getState(Level0Constants.STATE_KEY_3_TAKEN) == 1;
        this.key6Taken = game.getState(Level0Constants.STATE_KEY_6_TAKEN) == 1;

        // Taken from the model rather than saved state, so that on reload update does not replay
        // the drop for a finished mini game.
        this.keySearched = model.gameCompleted;
        this.keyTaken = game.getState(Level0Constants.STATE_RED_BUTTON_KEY_TAKEN) == 1;
        // Finished but not picked up: the key is shown at once, without the drop animation and
        // sound. If the key was already taken, it stays inactive.
        if (keySearched && !keyTaken) itemKey.setActiveFast();
    }

    @Override
    public boolean hitTest(int x, int y) {
        int curXTransformed = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        int[] hitIds = hitAreasList.hitTest(x, y, curXTransformed, this.y);

        // The loose keys are tested first. This one adds INVENTORY_KEY_DARK_GREEN, which opens
        // ElementDoor's lock 10.
        if (!key3Taken && Common.findArrayValue(hitIds, HIT_KEY_3) != -1) {
            game.gameSounds.playSound(game.gameSounds.keyPick);

            key3Taken = true;
            game.inventory.addItem(Level0Constants.INVENTORY_KEY_DARK_GREEN);
            game.setState(Level0Constants.STATE_KEY_3_TAKEN, 1);
            game.saveState();
            return true;
        }

        // Adds INVENTORY_KEY_GRAY, the key for ElementDoor's lock 5.
        if (!key6Taken && Common.findArrayValue(hitIds, HIT_KEY_6) != -1) {
            game.gameSounds.playSound(game.gameSounds.keyPick);

            key6Taken = true;
            game.inventory.addItem(Level0Constants.INVENTORY_KEY_GRAY);
            game.setState(Level0Constants.STATE_KEY_6_TAKEN, 1);
            game.saveState();
            return true;
        }

        // The dropped key is tested before the box, so a tap matching both picks the key up. The
        // red key it adds opens ElementDoor's lock 1.
        if (itemKey.hitTest(x, y, curXTransformed, this.y)) {
            game.gameSounds.playSound(game.gameSounds.keyPick);

            keyTaken = true;
            itemKey.setActive(false);
            game.inventory.addItem(Level0Constants.INVENTORY_KEY_RED);
            game.setState(Level0Constants.STATE_RED_BUTTON_KEY_TAKEN,1);
            game.saveState();
            return true;
        }

        // Before the mini game is completed the box opens it; afterwards a tap only makes the lid
        // jump.
        if (Common.findArrayValue(hitIds, HIT_BOX) != -1) {
            if (!model.gameCompleted) {
                game.gameSounds.playSound(game.gameSounds.click);
                level.miniGames.openGame(Level0Constants.MINI_GAME_RED_BUTTON);
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemBoxTop.jump();
            }
            return true;
        }

        return false;
    }

    @Override
    public void update() {
        // keySearched is set first, so this block runs on only one frame, the first frame after
        // the model reports completion.
        if (model.gameCompleted && !keySearched) {
            keySearched = true;
            game.gameSounds.playSound(game.gameSounds.keyDropDown);
            itemBoxTop.jump();
            itemKey.setActive(true);
        }

        itemBoxTop.update();
        itemKey.update();
    }

    @Override
    public void redraw(Canvas c, int layer) {
        int curXTransformed = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        if (layer == 0) {
            resources.table.draw(c, curXTransformed - 207,  y + 349, 0);
            if (!key3Taken) resources.key_3.draw(c, curXTransformed - 139,  y + 308, 0);
            if (!key6Taken) resources.key_6.draw(c, curXTransformed + 27,  y + 320, 0);
            resources.box1.draw(c, curXTransformed - 76,  y + 477, 0);
            itemBoxTop.draw(c, curXTransformed - 81,  y + 442, 0);
        }
        // The dropped key is drawn on its own layer, separate from the table, at the element's
        // origin.
        if (layer == 1) {
            itemKey.draw(c, curXTransformed,  y, Level0Constants.DD_KEY_RED);
        }
    }
}
