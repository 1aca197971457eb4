/*
 * Renders and controls a sliding-block puzzle stored in ModelKirov's 5-column by 3-row field. A
 * press in hitTest selects a block. update makes the block follow the finger, up to one cell,
 * along the stronger drag axis, but only toward an empty neighbour. On release, a drag longer than
 * 10 px moves the block one cell in the model and checks for completion. Once the model is
 * completed, update closes the mini-game after 50 ticks.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.minigames;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;

public class MiniGameKirov extends SMiniGame {

    private Game game;

    /**
     * Holds the field and the completion flag. Moves and checks are delegated to it.
     */
    private ModelKirov model;

    /**
     * Set by a press on a block and consumed by the next release.
     */
    private boolean dragged;
    private int selectedX;
    private int selectedY;
    /**
     * Pixel offset of the selected block while it is dragged or easing back.
     */
    private int dragDistX;
    private int dragDistY;

    private Sprite background;
    private Sprite bgSprite;
    private Sprite blocksSprite;

    public final int BLOCK_WIDTH = 85;
    public final int BLOCK_HEIGHT = 87;

    private int gameFinishTime;

    public MiniGameKirov(Game game, ModelKirov model) {
        this.game = game;
        this.model = model;

        background = new Sprite(game.resourcesManager.getImage(R.drawable.big_brown_bg), 1, 1);
        bgSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_kirov_bg), 1, 1);
        blocksSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_kirov_blocks), 2, 1);
    }


    @Override
    public boolean hitTest(int x, int y, boolean released, boolean tapped) {
        int centerX = GameManager.GAME_WIDTH / 2;

        // A press selects the block under the touch. Empty cells (field value 0) cannot be picked.
        if (!model.gameCompleted && !released) {
            selectedX = -1;
            selectedY = -1;

            // field[i][j] uses i as the column and j as the row. The cells do not overlap, so the
            // inner break is enough.
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 3; j++) {
                    if (model.field[i][j] > 0
                            && Common.checkPointCollision(x, y, centerX - 205 + i * BLOCK_WIDTH,
                            j * BLOCK_HEIGHT + 204,
                            BLOCK_WIDTH, BLOCK_HEIGHT)) {
                        selectedX = i;
                        selectedY = j;
                        break;
                    }
                }
            }

            if (selectedX != -1) {
                dragged = true;
            }
        } else {
            if (dragged) {
                dragged = false;

                int difX = game.swipeController.currentTouchX - game.swipeController.startTouchX;
                int difY = game.swipeController.currentTouchY - game.swipeController.startTouchY;

                // Drags of 10 px or less do nothing. The stronger axis wins and ties go vertical,
                // so difX 30 with difY −12 moves the block right.
                if (Math.abs(difX) > 10 || Math.abs(difY) > 10) {
                    int dirX = 0;
                    int dirY = 0;
                    if (Math.abs(difX) > Math.abs(difY)) {
                        dirX = difX > 0 ? 1 : -1;
                        dirY = 0;
                    } else {
                        dirX = 0;
                        dirY = difY > 0 ? 1 : -1;
                    }

                    // Moves the block one cell only into an empty cell, then rechecks completion
                    // so that the sound plays on the winning move.
                    if (model.isCellEmpty(selectedX + dirX, selectedY + dirY)) {
                        game.gameSounds.playSound(game.gameSounds.swap1);

                        model.moveBlock(selectedX, selectedY, dirX, dirY);

                        model.checkGameComplete();
                        if (model.gameCompleted) game.gameSounds.playSound(game.gameSounds.complete);
                    }
                }
            }
        }

        // Reports whether the touch lies within the brown background panel.
        return Common.checkPointCollision(x, y, centerX - 255, 158, background.width, background.height);
    }

    @Override
    public void update() {
        if (model.gameCompleted) {
            gameFinishTime++;

            if (gameFinishTime > 50) {
                game.closeMiniGame();
            }
        }

        // While dragging, the offset follows the finger but is clamped to one cell, and it is 0 if
        // the neighbour in that direction is not empty.
        if (dragged) {
            int difX = game.swipeController.currentTouchX - game.swipeController.startTouchX;
            int difY = game.swipeController.currentTouchY - game.swipeController.startTouchY;

            if (Math.abs(difX) > Math.abs(difY)) {
                dragDistY = 0;
                dragDistX = model.isCellEmpty(selectedX + (difX > 0 ? 1 : -1), selectedY)
                        ? Math.max(-BLOCK_WIDTH, Math.min(BLOCK_WIDTH, difX))
                        : 0;
            } else {
                dragDistX = 0;
                dragDistY = model.isCellEmpty(selectedX, selectedY + (difY > 0 ? 1 : -1))
                        ? Math.max(-BLOCK_HEIGHT, Math.min(BLOCK_HEIGHT, difY))
                        : 0;
            }
        } else {
            // After release the int offset halves with truncation each tick, so 85 → 42 → 21 → 10
            // → 5 → 2 → 1 → 0.
            dragDistX *= 0.5f;
            dragDistY *= 0.5f;
        }
    }

    @Override
    public void redraw(Canvas canvas) {
        int centerX = GameManager.GAME_WIDTH / 2;

        background.draw(canvas, centerX - 255, 158, 0);
        bgSprite.draw(canvas, centerX - 223, 183, 0);

        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 3; j++) {
                if (model.field[i][j] > 0) {
                    int dX = 0;
                    int dY = 0;

                    // Only the selected block is drawn with the drag offset.
                    if (selectedX == i && selectedY == j) {
                        dX = dragDistX;
                        dY = dragDistY;
                    }

                    // The field value minus one picks the frame from the two-frame block sprite.
                    blocksSprite.draw(canvas, centerX - 205 + i * BLOCK_WIDTH + dX,
                            j * BLOCK_HEIGHT + 204 + dY,
                            model.field[i][j] - 1);
                }
            }
        }
    }


}
