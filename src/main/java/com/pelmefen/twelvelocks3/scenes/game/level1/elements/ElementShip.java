/*
 * Runs the ship with four rotating togglers and a box tied to mini-game six. Each toggler tap
 * advances its state through 0 to 3 and saves all four states. When all four match SHIP_TOGGLER,
 * the code is marked solved and SHIP_CODE flashes. A tap on the box opens the mini-game until
 * model.gameCompleted is set. After that, the lid jumps and the first tap drops a key. redraw()
 * reads the model's field to draw the box blocks, which ride on the lid.
 */
package com.pelmefen.twelvelocks3.scenes.game.level1.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Constants;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Resources;
import com.pelmefen.twelvelocks3.scenes.game.level1.minigames.ModelSix;

public class ElementShip implements IElement {

    private int x;
    private int y;

    private Level1 level;
    private Game game;
    private Level1Resources resources;
    private ModelSix model;
    private HitAreasList hitAreasList;

    private static final int HIT_BOX = 0;
    private static final int HIT_TOGGLER_1 = 1;
    private static final int HIT_TOGGLER_2 = 2;
    private static final int HIT_TOGGLER_3 = 3;
    private static final int HIT_TOGGLER_4 = 4;

    private ItemDropDown itemKey;
    private ItemInteractive itemBoxTop;

    /**
     * One state per toggler, always kept in 0 to 3, restored from saved game state.
     */
    private int togglerState[];

    /**
     * Frames of the flash after solving. It is set to 30 and counted down in update().
     */
    private int codeTime;
    private boolean codeCompleted;

    private boolean keySearched;
    private boolean keyTaken;

    public ElementShip(Level1 lvl, int x, int y) {
        level = lvl;

        this.x = x;
        this.y = y;

        game = level.game;
        resources = level.levelResources;
        model = level.modelSix;

        hitAreasList = new HitAreasList();
        // Box id 0 and toggler ids 1 to 4. Toggler id n maps to togglerState[n - 1].
        hitAreasList.add(HIT_BOX, new Point(-174, 485), 50);
        hitAreasList.add(HIT_TOGGLER_1, new Point(-133, 396), 22);
        hitAreasList.add(HIT_TOGGLER_2, new Point(-80, 409), 22);
        hitAreasList.add(HIT_TOGGLER_3, new Point(118, 428), 22);
        hitAreasList.add(HIT_TOGGLER_4, new Point(171, 434), 22);

        itemKey = new ItemDropDown(resources.dd_items, -175, 491, 610, -1f);
        itemBoxTop = new ItemInteractive(resources.ship_box_top);

        togglerState = new int[4];
        togglerState[0] = game.getState(Level1Constants.STATE_SHIP_TOGGLER_1);
        togglerState[1] = game.getState(Level1Constants.STATE_SHIP_TOGGLER_2);
        togglerState[2] = game.getState(Level1Constants.STATE_SHIP_TOGGLER_3);
        togglerState[3] = game.getState(Level1Constants.STATE_SHIP_TOGGLER_4);

        codeTime = 0;
        codeCompleted = game.getState(Level1Constants.STATE_SHIP_CODE_COMPLETED) == 1;

        keySearched = game.getState(Level1Constants.STATE_SHIP_KEY_SEARCHED) == 1;
        keyTaken = game.getState(Level1Constants.STATE_SHIP_KEY_TAKEN) == 1;
        if (keySearched && !keyTaken)
            itemKey.setActiveFast();
    }

    @Override
    public boolean hitTest(int touchX, int touchY) {
        int xx = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;

        int objectsHit[] = hitAreasList.hitTest(touchX, touchY, xx, y);

        if (itemKey.hitTest(touchX, touchY, xx, y)) {
            game.gameSounds.playSound(game.gameSounds.keyPick);
            keyTaken = true;
            itemKey.setActive(false);
            game.inventory.addItem(Level1Constants.INVENTORY_KEY_SHIP);
            game.setState(Level1Constants.STATE_SHIP_KEY_TAKEN, 1);
            game.saveState();
            return true;
        }

        // If several toggler circles are hit, the last match wins.
        int toggler = -1;
        if (Common.findArrayValue(objectsHit, HIT_TOGGLER_1) != -1)
            toggler = 0;
        if (Common.findArrayValue(objectsHit, HIT_TOGGLER_2) != -1)
            toggler = 1;
        if (Common.findArrayValue(objectsHit, HIT_TOGGLER_3) != -1)
            toggler = 2;
        if (Common.findArrayValue(objectsHit, HIT_TOGGLER_4) != -1)
            toggler = 3;

        // Once the code is solved, toggler taps are no longer handled here and can only match the
        // box check.
        if (!codeCompleted && toggler != -1) {
            game.gameSounds.playSound(game.gameSounds.rotate);
            // The state wraps, so a toggler at 3 goes back to 0.
            togglerState[toggler] = (togglerState[toggler] + 1) % 4;
            if (togglerState[0] == Level1Constants.SHIP_TOGGLER[0] &&
                    togglerState[1] == Level1Constants.SHIP_TOGGLER[1] &&
                    togglerState[2] == Level1Constants.SHIP_TOGGLER[2] &&
                    togglerState[3] == Level1Constants.SHIP_TOGGLER[3]) {
                game.gameSounds.playSound(game.gameSounds.complete);
                codeCompleted = true;
                codeTime = 30;
                game.setState(Level1Constants.STATE_SHIP_CODE_COMPLETED, 1);
            }
            // All four states are saved on every tap, not only when the code is solved, so partial
            // progress survives a restart.
            game.setState(Level1Constants.STATE_SHIP_TOGGLER_1, togglerState[0]);
            game.setState(Level1Constants.STATE_SHIP_TOGGLER_2, togglerState[1]);
            game.setState(Level1Constants.STATE_SHIP_TOGGLER_3, togglerState[2]);
            game.setState(Level1Constants.STATE_SHIP_TOGGLER_4, togglerState[3]);
            game.saveState();
            return true;
        }

        if (Common.findArrayValue(objectsHit, HIT_BOX) != -1) {
            // A tap on the box leads to one of two outcomes. Until mini-game six is completed it
            // opens the mini-game. After that it bounces the lid, and the first such tap drops the
            // key.
            if (!model.gameCompleted) {
                game.gameSounds.playSound(game.gameSounds.click);
                level.miniGames.openGame(Level1Constants.MINI_GAME_SIX);
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemBoxTop.jump();

                if (!keySearched) {
                    game.gameSounds.playSound(game.gameSounds.keyDropDown);
                    keySearched = true;
                    itemKey.setActive(true);
                    game.setState(Level1Constants.STATE_SHIP_KEY_SEARCHED, 1);
                    game.saveState();
                }
            }
            return true;
        }

        return false;
    }

    @Override
    public void update() {
        if (codeTime > 0)
            codeTime--;

        itemBoxTop.update();
        itemKey.update();
    }

    @Override
    public void redraw(Canvas canvas, int layer) {
        int xx = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        if (layer == 0) {
            resources.ship.draw(canvas, xx - 286, y, 0);

            // Each toggler owns four consecutive ship_lines frames, at offsets 0, 4, 8 and 12,
            // picked by its state.
            resources.ship_lines.draw(canvas, xx - 145, y + 385, togglerState[0]);
            resources.ship_lines.draw(canvas, xx - 92, y + 398, togglerState[1] + 4);
            resources.ship_lines.draw(canvas, xx + 105, y + 414, togglerState[2] + 8);
            resources.ship_lines.draw(canvas, xx + 158, y + 422, togglerState[3] + 12);
            // The text flashes in steps of 4 frames as codeTime counts down. 31 to 28 give 7
            // (hidden), 27 to 24 give 6 (shown), 23 to 20 give 5 (hidden), and 3 to 0 give 0, so
            // after the flash it stays shown.
            if (codeCompleted && codeTime / 4 % 2 == 0)
                game.resourcesManager.defaultFont.textOut(canvas, xx + 26, y + 428, Level1Constants.SHIP_CODE, 0,0,1,0.43f);

            // Blocks are placed on a 7 px grid and shifted by the lid's yOffset, so they jump with
            // it. A negative cell value means empty.
            itemBoxTop.draw(canvas, xx - 224, y + 442, 0);
            // the mini-game field is 5 x 3 blocks
            for (int i=0; i<5; i++)
                for (int j=0; j<3; j++)
                    if (model.field[i][j] >= 0)
                        resources.ship_box_blocks.draw(canvas, xx - 190 + i*7, y + 466 + j*7 + (int)itemBoxTop.yOffset, model.field[i][j]);
        }
        // The key is drawn in layer 1, apart from the layer-0 ship.
        if (layer == 1)
            itemKey.draw(canvas, xx, y, Level1Constants.DD_KEY_SHIP);
    }
}
