/*
 * Runs a one-stroke puzzle: ten balls are linked as listed in CONNECT, and the player drags one
 * path through them without using any link twice. A press on a ball starts the path. While the
 * drag lasts, update adds the ball under the finger if it is linked to the path's last ball and
 * that link is still unused. The path is complete at 17 balls, which sets STATE_ELOCK_2_UNLOCKED.
 * Releasing clears the path. Reaching a dead end shows the error colour for 30 frames before the
 * path is cleared.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.minigames;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Constants;

public class MiniGameConnect extends SMiniGame {

    /**
     * x is an offset from the screen centre and y is absolute. Balls 5 to 9 roughly mirror balls 0
     * to 4.
     */
    private final int[][] POSITIONS = {
        {-94, 220},
        {-52, 292},
        {-153, 333},
        {-56, 380},
        {-100, 462},
        {107, 217},
        {52, 292},
        {160, 333},
        {55, 380},
        {105, 462}
    };

    /**
     * Neighbour lists, with every link listed from both ends. There are 16 links in all, and every
     * ball has an even number of them, so one path can use every link.
     */
    private final int[][] CONNECT = {
            {1, 2},
            {0, 2, 3, 6},
            {0, 1, 3, 4},
            {1, 2, 4, 8},
            {2, 3},
            {6, 7},
            {1, 5, 7, 8},
            {5, 6, 8, 9},
            {3, 6, 7, 9},
            {7, 8}
    };

    private Game game;

    private Sprite background;
    private Sprite bgSprite;
    private Sprite ballSprite;
    private Sprite lineSprite;

    private boolean dragged;
    /**
     * Ball numbers in path order, with -1 in unused slots. Twenty slots hold the 17 balls a full
     * path needs.
     */
    private int[] connections;
    private int connectionsCount;
    private boolean gameCompleted;
    private int gameFinishTime;

    /**
     * Frames left to show the error state; input is ignored while it is above 0.
     */
    private int errorTime;

    public MiniGameConnect(Game game) {
        this.game = game;

        background = new Sprite(game.resourcesManager.getImage(R.drawable.big_elock_bg), 1, 1);
        bgSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_connect_bg), 1, 1);
        ballSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_connect_ball), 3, 1);
        lineSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_connect_line), 1, 2);

        connections = new int[20];
        resetConnections();
    }

    @Override
    public boolean hitTest(int x, int y, boolean released, boolean tapped) {

        int centerX = GameManager.GAME_WIDTH / 2;

        if (!gameCompleted) {
            if (errorTime == 0) {
                if (!released) {
                    int selectedBall = -1;
                    for (int i = 0; i < POSITIONS.length; ++i) {
                        float distance = Common.distance(x, y, centerX + POSITIONS[i][0], POSITIONS[i][1]);
                        if (distance < 35) {
                            selectedBall = i;
                            break;
                        }
                    }

                    // A new press always restarts the path from the pressed ball.
                    if (selectedBall != -1) {
                        dragged = true;
                        connections[0] = selectedBall;
                        connectionsCount = 1;
                    }

                } else {
                    // Releasing before completion throws the path away.
                    dragged = false;
                    resetConnections();
                }
            }
        }


        return Common.checkPointCollision(x, y, centerX - 207, 137, 415, 400);
    }

    /**
     * Fills every slot with -1 as well as zeroing the count, so the lookups in redraw find no
     * stale balls.
     */
    private void resetConnections() {
        connectionsCount = 0;
        for (int i = 0; i < connections.length; ++i) {
            connections[i] = -1;
        }
    }

    @Override
    public void update() {
        if (gameCompleted) {
            gameFinishTime++;

            if (gameFinishTime > 50) {
                game.closeMiniGame();
            }
        }

        if (errorTime > 0) {
            errorTime--;

            if (errorTime == 0) {
                resetConnections();
            }
        }

        if (dragged) {

            int centerX = GameManager.GAME_WIDTH / 2;

            int selectedBall = -1;
            for (int i = 0; i < POSITIONS.length; ++i) {
                // The finger position comes from swipeController while dragging, not from hitTest.
                float distance = Common.distance(game.swipeController.currentTouchX, game.swipeController.currentTouchY,
                        centerX + POSITIONS[i][0], POSITIONS[i][1]);

                if (distance < 35) {
                    selectedBall = i;
                    break;
                }
            }

            if (selectedBall != -1 && connectionsCount > 0) {
                int lastBall = connections[connectionsCount-1];
                int ball = selectedBall;

                // A ball is added only if it is a neighbour of the last ball and that link is
                // unused. Staying over the same ball adds nothing, because no ball links to
                // itself.
                if (Common.findArrayValue(CONNECT[lastBall], ball) != -1) {
                    if (!checkConnection(lastBall, ball)) {
                        connections[connectionsCount] = ball;
                        connectionsCount++;
                    }
                }

                // 17 balls make 16 links, which is every link in CONNECT.
                if (connectionsCount == 17) {
                    gameCompleted = true;
                    game.gameSounds.playSound(game.gameSounds.complete);
                    game.setState(Level3Constants.STATE_ELOCK_2_UNLOCKED, 1);
                    game.saveState();
                    dragged = false;
                    return;
                }

                // If every link from the path's last ball is already used, the path is stuck. The
                // error shows for 30 frames, then update clears the path.
                ball = connections[connectionsCount - 1];
                boolean freeLinkLeft = false;
                for (int i = 0; i < CONNECT[ball].length; ++i) {
                    if (!checkConnection(ball, CONNECT[ball][i])) {
                        freeLinkLeft = true;
                    }
                }

                if (!freeLinkLeft) {
                    errorTime = 30;
                    dragged = false;
                }
            }
        }
    }

    /**
     * Scans each pair of neighbours in the path in either direction, so a–b and b–a count as the
     * same link. With fewer than two balls in the path it returns false.
     */
    private boolean checkConnection(int a, int b) {
        boolean active = false;
        for (int i = 0; i < connectionsCount - 1; ++i) {
            if (connections[i] == a && connections[i+1] == b ||
                    connections[i] == b && connections[i+1] == a) {
                active = true;
                break;
            }
        }
        return active;
    }

    @Override
    public void redraw(Canvas canvas) {
        int centerX = GameManager.GAME_WIDTH / 2;

        background.draw(canvas, centerX - 207, 137, 0);
        bgSprite.draw(canvas, centerX - 162, 178, 0);
        
        for (int i = 0; i < connectionsCount - 1; ++i) {
            // Example: from ball 0 (-94, 220) to ball 1 (-52, 292), dx 42 and dy 72 give an angle
            // of about 59.7°, drawn as 59, and a length of about 83.
            float angle = (float) Math.atan2(POSITIONS[connections[i+1]][1] - POSITIONS[connections[i]][1], POSITIONS[connections[i+1]][0] - POSITIONS[connections[i]][0]);
            int length = Common.distance(POSITIONS[connections[i]][0], POSITIONS[connections[i]][1], POSITIONS[connections[i+1]][0], POSITIONS[connections[i+1]][1]);

            // The line is stretched by length / sprite width and turned around its left-middle
            // point, so it starts at the first ball's centre. Frame 1 is the error look.
            lineSprite.draw(canvas, centerX + POSITIONS[connections[i]][0], POSITIONS[connections[i]][1],
                    errorTime > 0 ? 1 : 0,
                    new PointF((float) length / lineSprite.width, 1),
                    (int) (180 * angle / Math.PI), null, new PointF(0, 0.5f), 0);
        }

        for (int i = 0; i < POSITIONS.length; ++i) {
            int frame;
            // Frame 0 is for balls off the path, frame 2 for path balls during an error, and frame
            // 1 for path balls otherwise.
            if (Common.findArrayValue(connections, i) == -1) {
                frame = 0;
            } else if (errorTime > 0) {
                frame = 2;
            } else {
                frame = 1;
            }

            ballSprite.draw(canvas, centerX + POSITIONS[i][0] - 23, POSITIONS[i][1] - 24, frame);
        }

    }
}
