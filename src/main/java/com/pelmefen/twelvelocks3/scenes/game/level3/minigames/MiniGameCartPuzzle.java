/*
 * Runs the screen for a 5×5 picture puzzle held in ModelCartPuzzle. Each cell of model.field holds
 * the tile frame drawn in that cell. The first press picks a cell. A press on a different cell
 * swaps the two through model.swapBlocks and checks for completion. Pressing the same cell again
 * just drops the pick. When the model reports completion, update waits 50 frames and closes the
 * mini game.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.minigames;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;

public class MiniGameCartPuzzle extends SMiniGame {

    private Game game;
    private ModelCartPuzzle model;
    private int gameFinishTime;

    /**
     * Grid column and row of the first pick, or null when no cell is picked.
     */
    private Point selection1;

    private Sprite background;
    private Sprite picSprite;
    private Sprite selectionSprite;

    public MiniGameCartPuzzle(Game game, ModelCartPuzzle model) {
        this.game = game;
        this.model = model;

        background = new Sprite(game.resourcesManager.getImage(R.drawable.big_pic_bg), 1, 1);
        picSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_pic_cowboy), 5, 5);
        selectionSprite = new Sprite(game.resourcesManager.getImage(R.drawable.inventory_selected), 1, 1);
    }

    @Override
    public boolean hitTest(int x, int y, boolean released, boolean tapped) {

        int centerX = GameManager.GAME_WIDTH / 2;

        if (!model.gameCompleted && !released) {
            Point pressedBlock = null;
            // break leaves only the row loop. Tiles sit edge to edge, so no later column can also
            // match.
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 5; j++) {
                    // Cell (i, j) is column i, row j, with the grid origin at centerX - 232, 90.
                    boolean hit = Common.checkPointCollision(x, y, centerX - 232 + picSprite.width * i, 90 + picSprite.height * j, picSprite.width, picSprite.height);
                    if (hit) {
                        pressedBlock = new Point(i, j);
                        break;
                    }
                }
            }

            if (pressedBlock != null) {
                if (selection1 == null) {
                    game.gameSounds.playSound(game.gameSounds.click);
                    selection1 = pressedBlock;
                } else {
                    if (pressedBlock.equals(selection1)) {
                        game.gameSounds.playSound(game.gameSounds.click);
                    } else {
                        game.gameSounds.playSound(game.gameSounds.swap1);
                        model.swapBlocks(selection1.x, selection1.y, pressedBlock.x, pressedBlock.y);
                        model.checkGameComplete();

                        if (model.gameCompleted) {
                            game.gameSounds.playSound(game.gameSounds.complete);
                        }
                    }
                    // The pick is cleared after any second press, whether or not a swap happened.
                    selection1 = null;
                }
            }
        }

        // Reports whether the touch landed in the 520×520 area around the puzzle.
        return Common.checkPointCollision(x, y, centerX - 260, 60, 520, 520);
    }

    @Override
    public void update() {
        if (model.gameCompleted) {
            gameFinishTime++;

            if (gameFinishTime > 50) {
                game.closeMiniGame();
            }
        }
    }

    @Override
    public void redraw(Canvas canvas) {
        int centerX = GameManager.GAME_WIDTH / 2;

        background.draw(canvas, centerX - 275, 50, 0);

        for (int i = 0; i < 5; ++i) {
            for (int j = 0; j < 5; ++j) {
                picSprite.draw(canvas, centerX - 232 + picSprite.width * i, 90 + picSprite.height * j, model.field[i][j]);
            }
        }
        if (selection1 != null) {
            // The highlight is drawn 28 px left of and 29 px above the picked tile's own origin.
            selectionSprite.draw(canvas, centerX - 250 + selection1.x * picSprite.width - 10, 74 + selection1.y * picSprite.height - 13, 0);
        }
    }

}
