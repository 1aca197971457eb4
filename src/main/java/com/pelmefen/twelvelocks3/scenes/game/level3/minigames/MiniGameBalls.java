/*
 * Runs the screen for a ball-moving puzzle whose rules live in ModelBalls. model.field maps each
 * position to the ball that sits there. This class keeps screen coordinates for each ball, indexed
 * by ball number. A press on a ball asks model.checkMove where it can go. If the move is allowed,
 * the model moves the ball and this class sets the ball's target point, which update then eases
 * toward. Once the model reports the puzzle complete, update waits 50 frames and closes the mini
 * game.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.minigames;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;

public class MiniGameBalls extends SMiniGame {

    private Game game;
    private ModelBalls model;

    private int selectedBall;
    private int gameFinishTime;

    /**
     * Indexed by ball number. x is an offset from the screen centre and y is absolute.
     */
    private float[][] ballsPositions;
    private float[][] ballsTargetPositions;

    private Sprite background, ballSprite;

    public MiniGameBalls(Game game, ModelBalls model) {
        this.game = game;
        this.model = model;

        background = new Sprite(game.resourcesManager.getImage(R.drawable.big_balls_bg), 1, 1);
        ballSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_balls_color), 3, 1);

        selectedBall = -1;

        ballsPositions = new float[model.field.length][];
        ballsTargetPositions = new float[model.field.length][];

        // Inverts field: the ball found at position i starts at POSITIONS[i]. Any ball number
        // missing from field would leave a null entry.
        for (int i = 0; i < model.field.length; ++i) {
            int ball = model.field[i];
            ballsPositions[ball] = model.POSITIONS[i].clone();
            ballsTargetPositions[ball] = ballsPositions[ball].clone();
        }

    }

    @Override
    public boolean hitTest(int x, int y, boolean released, boolean tapped) {

        int centerX = GameManager.GAME_WIDTH / 2;

        if (!model.gameCompleted && !released) {

            selectedBall = -1;
            // Ball 0 is never hit-tested, and redraw never draws it either.
            for (int ball = 1; ball < model.field.length; ++ball) {
                double distance = Common.distance(x, y, centerX + ballsPositions[ball][0], ballsPositions[ball][1]);
                if (distance < 55) {
                    selectedBall = ball;
                    break;
                }
            }

            if (selectedBall != -1) {
                int targetNum = model.checkMove(selectedBall);
                // -1 means the ball cannot move; a click sound plays and nothing changes.
                if (targetNum == -1) {
                    game.gameSounds.playSound(game.gameSounds.click);
                } else {
                    // A copy, so the target array is never shared with model.POSITIONS.
                    ballsTargetPositions[selectedBall] =model.POSITIONS[targetNum].clone();
                    game.gameSounds.playSound(game.gameSounds.swap1);

                    model.moveBall(selectedBall, targetNum);
                    model.checkGameComplete();

                    if (model.gameCompleted) {
                        game.gameSounds.playSound(game.gameSounds.complete);
                    }
                }
            }
        }

        // Reports whether the touch fell on the board, whatever the game state.
        return Common.checkPointCollision(x, y, centerX - 244, 80, background.width, background.height);
    }

    @Override
    public void update() {
        if (model.gameCompleted) {
            gameFinishTime++;

            if (gameFinishTime > 50) {
                game.closeMiniGame();
            }
        }

        for (int i = 0; i < ballsPositions.length; ++i) {
            // Each frame closes 30% of the remaining gap: 100 px away becomes 70, then 49, then
            // about 34.
            ballsPositions[i][0] += (ballsTargetPositions[i][0] - ballsPositions[i][0]) * 0.3f;
            ballsPositions[i][1] += (ballsTargetPositions[i][1] - ballsPositions[i][1]) * 0.3f;
        }
    }

    @Override
    public void redraw(Canvas canvas) {
        int centerX = GameManager.GAME_WIDTH / 2;

        background.draw(canvas, centerX - 244, 82, 0);

        for (int i = 1; i < model.field.length; ++i) {
            // COLOR values 1 to 3 pick sprite frames 0 to 2.
            ballSprite.draw(canvas, (int) ballsPositions[i][0] + centerX - 55, (int) ballsPositions[i][1] - 55, model.COLOR[i-1]-1);
        }
    }
}
