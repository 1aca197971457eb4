/*
 * Draws a 5x3 sliding-block board from ModelSix and lets the player drag one block at a time into
 * an adjacent empty cell. A press in hitTest picks the block under the finger and sets dragged.
 * While dragged is set, update turns the swipe distance into a pixel offset along one axis, and
 * redraw shifts only the selected block by that offset. On release, hitTest picks a direction from
 * the same swipe distance, asks the model to move the block and checks for completion. After
 * completion, update closes the mini-game once a counter has run out.
 */
package com.pelmefen.twelvelocks3.scenes.game.level1.minigames;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;

public class MiniGameSix extends SMiniGame {
    private Game game;
    private ModelSix model;
    /**
     * Cell chosen by the last press, or -1 for both when no block was hit; redraw offsets only
     * this cell, and the release step moves it.
     */
    private int selectedX, selectedY;
    /**
     * Pixel offset of the selected block, limited by update to at most one cell along one axis;
     * after release it decays back to zero.
     */
    private int dragDistX, dragDistY;
    private boolean dragged;
    public final int BLOCK_WIDTH = 85;
    public final int BLOCK_HEIGHT = 87;

    private Sprite background, bgSprite, blocksSprite;

    /**
     * Counts update calls after completion; the mini-game closes once this passes 50.
     */
    private int gameFinishTime;

    public MiniGameSix (Game g, ModelSix m) {
        game = g;
        model = m;

        background = new Sprite(game.resourcesManager.getImage(R.drawable.big_brown_bg), 1, 1);
        bgSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_six_bg), 1, 1);
        blocksSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_six_blocks), 2, 1);
    }

    @Override
    public void redraw(Canvas canvas) {
        int miniGame_x = GameManager.GAME_WIDTH / 2;

        background.draw(canvas, miniGame_x - 255, 158, 0);
        bgSprite.draw(canvas, miniGame_x - 223, 183, 0);

        for (int i = 0; i < model.FIELD_WIDTH; i++) {
            for (int j = 0; j < model.FIELD_HEIGHT; j++) {
                // Zero is empty and negative cells are never drawn; a positive value v draws
                // sprite frame v - 1, so 1 and 2 use the two frames of the block sheet.
                if (model.field[i][j] > 0) {

                    int dx = 0, dy = 0;
                    if (selectedX == i && selectedY == j) {
                        dx = dragDistX;
                        dy = dragDistY;
                    }

                    blocksSprite.draw(canvas, miniGame_x - 205 + i * BLOCK_WIDTH + dx,
                            j * BLOCK_HEIGHT + 204 + dy,
                            model.field[i][j] - 1);
                }
            }
        }
    }

    @Override
    public boolean hitTest(int x, int y, boolean released, boolean tapped) {
        int miniGame_x = GameManager.GAME_WIDTH / 2;

        // A press on an unsolved board selects a block; a release, or any touch once solved, takes
        // the else branch, which acts only if a drag was started.
        if (!model.gameCompleted && !released) {
            selectedX = -1;
            selectedY = -1;
            for (int i = 0; i < model.FIELD_WIDTH; i++) {
                for (int j = 0; j < model.FIELD_HEIGHT; j++) {
                    if (model.field[i][j] > 0) {
                        if (Common.checkPointCollision(x, y, miniGame_x - 205 + i * BLOCK_WIDTH,
                                j * BLOCK_HEIGHT + 204,
                                87,
                                87)) {
                            selectedX = i;
                            selectedY = j;
                            break;
                        }
                    }
                }
            }

            if (selectedX != -1) {
                dragged = true;
            }
        } else {
            // on Up
            if (dragged) {
                dragged = false;

                int dx = game.swipeController.currentTouchX - game.swipeController.startTouchX;
                int dy = game.swipeController.currentTouchY - game.swipeController.startTouchY;

                // Movement of 10 pixels or less on both axes counts as a tap and moves nothing;
                // otherwise the larger axis wins, so dx=40 with dy=-25 gives modelDx=1, modelDy=0.
                if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                    int modelDx = 0, modelDy = 0;

                    if (Math.abs(dx) > Math.abs(dy)) { // horizontal
                        if (dx > 0)
                            modelDx = 1;
                        else
                            modelDx = -1;
                    }
                    else { // vertical
                        if (dy > 0)
                            modelDy = 1;
                        else
                            modelDy = -1;
                    }

                    // The target must be on the board and hold 0, so blocks never enter wall cells
                    // or other blocks.
                    if (model.isCellEmpty(selectedX + modelDx, selectedY + modelDy)) {
                        game.gameSounds.playSound(game.gameSounds.swap1);
                        // Completion is checked only after a successful move.
                        model.moveBlock(selectedX, selectedY, modelDx, modelDy);

                        // test for game complete
                        model.checkGameComplete();
                        if (model.gameCompleted) {
                            game.gameSounds.playSound(game.gameSounds.complete);
                        }
                    }
                }
            }
        }

        // The result depends only on whether the touch lands on the panel, not on whether a block
        // moved.
        return (Common.checkPointCollision(x, y, miniGame_x - 255, 158, background.width, background.height));
    }

    @Override
    public void update() {
        // With the flag set, the mini-game closes on the 51st update.
        if (model.gameCompleted) {
            gameFinishTime++;
            if (gameFinishTime > 50)
                game.closeMiniGame();
        }

        // update drag distance
        if (dragged) {
            int dx = game.swipeController.currentTouchX - game.swipeController.startTouchX;
            int dy = game.swipeController.currentTouchY - game.swipeController.startTouchY;

            // This follows the release logic live: the block moves only toward an empty neighbour
            // and is clamped to one cell, so dx=120 gives dragDistX=85 and a blocked direction
            // gives 0.
            if (Math.abs(dx) > Math.abs(dy)) { // horizontal
                dragDistY = 0;
                int moveDx = (dx > 0) ? 1 : -1;

                if (model.isCellEmpty(selectedX + moveDx, selectedY)) {
                    dragDistX = Math.max(-BLOCK_WIDTH, Math.min(BLOCK_WIDTH, dx));
                }
                else
                    dragDistX = 0;
            }
            else { // vertical
                dragDistX = 0;
                int moveDy = (dy > 0) ? 1 : -1;

                if (model.isCellEmpty(selectedX, selectedY + moveDy)) {
                    dragDistY = Math.max(-BLOCK_HEIGHT, Math.min(BLOCK_HEIGHT, dy));
                }
                else
                    dragDistY = 0;
            }
        }
        else {
            // Without a drag, the offset halves on each update, truncated to int: 85, 42, 21, 10,
            // 5, 2, 1, 0. This eases the block back to its cell.
            dragDistX *= 0.5f;
            dragDistY *= 0.5f;
        }
    }
}
