/*
 * Runs a box that opens the shapes minigame until that minigame is completed, then releases a key
 * that can be picked up into the inventory. The constructor reads the key's searched and taken
 * flags from saved state. hitTest handles key pickup and box taps. redraw shows the box, its lid
 * and a miniature of the shapes model's field that moves with the lid. The model comes from the
 * level and is only read here.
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
import com.pelmefen.twelvelocks3.scenes.game.level4.minigames.ModelShapes;

public class ElementBox implements IElement {
    private Level4 level;
    private Game game;

    private Level4Resources resources;
    private ModelShapes model;

    private ItemDropDown itemKey;
    private boolean keySearched = false;
    private boolean keyTaken = false;
    private int x, y;

    private static final int HIT_BOX = 0;
    private HitAreasList hitAreasList;
    private ItemInteractive itemTop;

    public ElementBox(Level4 level, int X, int Y) {
        this.level = level;
        x = X;
        y = Y;

        game = level.game;
        resources = level.levelResources;
        model = level.modelShapes;

        hitAreasList = new HitAreasList();
        // Two areas share the HIT_BOX id, so either side of the box answers as the same target.
        hitAreasList.add(HIT_BOX, new Point(-37, 506), 76);
        hitAreasList.add(HIT_BOX, new Point(38, 506), 76);

        itemTop = new ItemInteractive(resources.box_top);

        itemKey = new ItemDropDown(resources.dd_items, 0, 502, 610, 1);

        keySearched = game.getState(Level4Constants.STATE_BOX_KEY_SEARCHED) == 1;
        keyTaken = game.getState(Level4Constants.STATE_BOX_KEY_TAKEN) == 1;
        // A key released earlier but not yet taken reappears immediately with setActiveFast when
        // the element is rebuilt.
        if ((keySearched)&&(!keyTaken)) {
            itemKey.setActiveFast();
        }
    }

    @Override
    public boolean hitTest(int touchX, int touchY) {
        final int X = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        final int Y = y;

        int[] res = hitAreasList.hitTest(touchX, touchY, X, Y);

        // The key is tested first, so a tap on it while it lies over the box picks it up instead
        // of counting as a box tap.
        if (itemKey.hitTest(touchX, touchY, X, Y)) {
            game.gameSounds.playSound(game.gameSounds.keyPick);
            keyTaken = true;
            itemKey.setActive(false);
            game.inventory.addItem(Level4Constants.INVENTORY_KEY_BOX);
            game.setState(Level4Constants.STATE_BOX_KEY_TAKEN, 1);
            game.saveState();
            return true;
        }

        if (Common.findArrayValue(res, HIT_BOX) != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            // Until model.gameCompleted is true every box tap opens the minigame; afterwards taps
            // make the lid jump, and the first such tap also releases the key and saves the
            // searched flag.
            if (!model.gameCompleted) {
                level.miniGames.openGame(Level4Constants.MINI_GAME_SHAPES);
            } else {
                itemTop.jump();

                if (!keySearched) {
                    game.gameSounds.playSound(game.gameSounds.keyDropDown);
                    keySearched = true;
                    itemKey.setActive(true);
                    game.setState(Level4Constants.STATE_BOX_KEY_SEARCHED, 1);
                    game.saveState();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void update() {
        itemKey.update();
        itemTop.update();
    }

    @Override
    public void redraw(Canvas canvas, int layer) {
        final int X = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        final int Y = y;

        if (layer == 0) {
            resources.box.draw(canvas, X - 158, Y + 486, 0);
            itemTop.draw(canvas, X - 119, Y + 430, 0);

            // 6x6 grid of blocks from the shapes minigame, moving with the lid
            for (int i = 0; i < model.FIELD_SIZE; i++) {
                for (int j = 0; j < model.FIELD_SIZE; j++) {
                    if (model.field[i][j] > 0) {
                        // Each non-zero cell draws box_block frame value minus one on a 10 pixel
                        // step from X - 30, Y + 457, plus the lid's current jump offset; a cell at
                        // i 2, j 3 holding 2 lands at X - 10, Y + 487 with frame 1.
                        resources.box_block.draw(canvas, X - 30 + i * 10 + (int) itemTop.xOffset, Y + 457 + j * 10 + (int) itemTop.yOffset, model.field[i][j] - 1);
                    }
                }
            }

        }

        if (layer == 1) {
            itemKey.draw(canvas, X, Y, Level4Constants.DD_KEY_BOX);
        }
    }
}
