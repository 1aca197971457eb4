/*
 * Runs a shooter in which a 6 by 4 grid of enemies marches sideways, reverses at the edges and
 * drops lower. The hero follows a horizontal drag and fires automatically while dragged. hitTest
 * only starts or ends the drag, and update reads the swipe controller to move the hero, then moves
 * the enemies and the bullet. Destroying all 24 enemies completes the model. Enemies reaching the
 * hero's level set gameOver and trigger an explosion at the hero. Either ending makes update close
 * the mini game after 50 more frames.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.minigames;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.AnimatedElement;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.PhysicsObject;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;

public class MiniGameGalaxia extends SMiniGame {
    /**
     * enemies is indexed [column][row], ROW_SIZE columns of ROW_COUNT rows, X_DIST and Y_DIST px
     * apart.
     */
    public final int ROW_SIZE = 6;
    public final int ROW_COUNT = 4;
    public final int X_DIST = 50;
    public final int Y_DIST = 40;

    private Game game;
    private ModelGalaxia model;
    private Sprite background;
    private Sprite enemySprite;
    private Sprite heroSprite;
    private Sprite fireSprite;
    private Sprite bulletSprite;
    private Sprite explosionSprite;
    private Sprite overlaySprite;
    /**
     * Horizontal offset from screen centre, clamped to -160 through 160.
     */
    private int heroX;
    /**
     * heroX at the moment of the press; update adds the finger's displacement to it.
     */
    private int startDragHeroX;
    /**
     * Position of enemy column 0, row 0. x is relative to screen centre and y is absolute.
     * Starting at -162 puts the rightmost column at 88.
     */
    private float enemyX;
    private float enemyY;
    /**
     * +1 moves the grid right and -1 moves it left.
     */
    private int enemyDir;
    private PhysicsObject bullet;
    private PhysicsObject explosion;
    /**
     * 1 marks a living enemy and 0 a destroyed one.
     */
    private int[][] enemies;
    private AnimatedElement fireAnimation;
    private AnimatedElement explosionAnimation;
    private boolean gameOver;
    private boolean dragged;
    /**
     * The kill count, which also sets the enemy speed and decides completion at 24.
     */
    private int score;
    private int gameFinishTime;

    public MiniGameGalaxia(Game game, ModelGalaxia model) {
        this.game = game;
        this.model = model;
        background = new Sprite(game.resourcesManager.getImage(R.drawable.big_galaxic_bg), 1, 1);
        enemySprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_galaxic_enemy), 1, 1);
        heroSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_galaxic_hero), 1, 1);
        fireSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_galaxic_fire), 3, 1);
        bulletSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_galaxic_bullet), 1, 1);
        explosionSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_galaxic_explosion), 5, 1);
        overlaySprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_galaxic_bg_overlay), 1, 1);

        fireAnimation = new AnimatedElement();
        fireAnimation.totalFrames = 3;
        explosionAnimation = new AnimatedElement();
        explosionAnimation.totalFrames = 5;

        gameOver = false;
        score = 0;
        heroX = 0;
        enemyDir = 1;
        enemyX = -162;
        enemyY = 200;
        bullet = new PhysicsObject(0, 0, 0);
        explosion = new PhysicsObject(0, 0, 0);

        enemies = new int[ROW_SIZE][];
        for (int i = 0; i < enemies.length; i++) {
            enemies[i] = new int[ROW_COUNT];
            for (int j = 0; j < ROW_COUNT; j++) enemies[i][j] = 1;
        }
    }

    @Override
    public boolean hitTest(int x, int y, boolean released, boolean tapped) {
        int centerX = GameManager.GAME_WIDTH / 2;
        // A press starts a drag only while play continues, and any release ends it.
        if (!model.gameCompleted && !gameOver && !released) {
            startDragHeroX = heroX;
            dragged = true;
        } else if (released) {
            dragged = false;
        }
        return Common.checkPointCollision(x, y, centerX - 260, 90, background.width, background.height);
    }

    private void makeShot() {
        game.gameSounds.playSound(game.gameSounds.laserShot);
        bullet.active = true;
        bullet.x = heroX;
        // Only one bullet exists, so a new shot waits until the previous bullet hits or leaves.
        bullet.y = 455;
    }

    @Override
    public void update() {
        if (gameOver || model.gameCompleted) {
            gameFinishTime++;
            // gameFinishTime keeps counting on every update, so the close is reached on the 51st
            // frame after either ending.
            if (gameFinishTime > 50) game.closeMiniGame();
        }
        fireAnimation.updateFramesLoop();
        if (!gameOver && !model.gameCompleted) {
            if (dragged) {
                // heroX is the start position plus the finger's travel since the press. For
                // example, start 0 with a 200 px move clamps to 160.
                heroX = Math.max(-160, Math.min(160, startDragHeroX - game.swipeController.startTouchX + game.swipeController.currentTouchX));
                if (!bullet.active) makeShot();
            }
            // minColumn and maxColumn track the leftmost and rightmost living columns, and maxRow
            // the lowest living row. Bounds therefore shrink as edge columns are cleared.
            int minColumn = 5;
            // Starting minColumn at the last column and maxColumn at 0 lets the first living enemy
            // set both.
            int maxColumn = 0;
            int maxRow = 0;
            for (int i = 0; i < ROW_SIZE; i++) {
                for (int j = 0; j < ROW_COUNT; j++) {
                    if (enemies[i][j] > 0) {
                        maxColumn = Math.max(maxColumn, i);
                        minColumn = Math.min(minColumn, i);
                        maxRow = Math.max(maxRow, j);
                    }
                }
            }

            // The speed is 2 px per frame with no kills, 4 at 10 kills and 6.6 at 23 kills.
            float enemySpeed = score / 5.0f + 2;
            enemyX += enemyDir * enemySpeed;
            // Moving right with column 5 alive, the grid reverses once enemyX exceeds 170 - 250 =
            // -80; from -162 at 2 px that takes 42 frames. Each reversal drops the grid by speed +
            // 1.
            if (enemyDir > 0 && maxColumn * X_DIST + enemyX > 170 || enemyDir < 0 && minColumn * X_DIST + enemyX < -170) {
                game.gameSounds.playSound(game.gameSounds.laserMove);
                enemyDir = -enemyDir;
                enemyY += enemySpeed + 1;
            }

            // With row 3 alive, the game is lost once enemyY exceeds 320; from 200 at 3 px per
            // drop that takes 41 reversals.
            if (enemyY + maxRow * Y_DIST > 440) {
                gameOver = true;
                explosion.x = heroX;
                explosion.y = 480;
                explosion.active = true;
                explosionAnimation.setFrame(0);
                // The explosion is placed at the hero, and the bullet is removed so no hit can
                // score after the loss.
                bullet.active = false;
            }
        }

        if (explosion.active) {
            explosionAnimation.updateFramesInc(false);
            // The explosion hides once its frame counter passes totalFrames (5).
            if (explosionAnimation.currentFrame > explosionAnimation.totalFrames) {
                explosion.active = false;
            }
        }

        if (bullet.active) {
            // Rising from 455 at 10 px per frame, the bullet drops below 170 and ends after 29
            // frames.
            bullet.y -= 10;
            if (bullet.y < 170) {
                bullet.active = false;
            }
            for (int i = 0; i < ROW_SIZE; i++) {
                for (int j = 0; j < ROW_COUNT; j++) {
                    if (enemies[i][j] > 0) {
                        // A hit needs the bullet within 20 px of an enemy centre. bullet.x shares
                        // enemyX's centre-relative axis.
                        if (Common.distance(bullet.x, bullet.y, enemyX + i * X_DIST, enemyY + j * Y_DIST) < 20) {
                            game.gameSounds.playSound(game.gameSounds.laserExplosion);
                            score++;
                            explosion.x = enemyX + i * X_DIST;
                            explosion.y = enemyY + j * Y_DIST;
                            explosion.active = true;
                            explosionAnimation.setFrame(0);
                            bullet.active = false;
                            enemies[i][j] = 0;
                            break;
                        }
                    }
                }
            }
            // Completion is checked only in frames where the bullet was active, which includes the
            // frame of the last hit.
            if (score == ROW_SIZE * ROW_COUNT) {
                game.gameSounds.playSound(game.gameSounds.complete);
                model.setGameCompleted();
            }
        }
    }

    @Override
    public void redraw(Canvas canvas) {
        int centerX = GameManager.GAME_WIDTH / 2;
        background.draw(canvas, centerX - 261, 90, 0);
        for (int i = 0; i < ROW_SIZE; i++) {
            for (int j = 0; j < ROW_COUNT; j++) {
                if (enemies[i][j] > 0)
                    enemySprite.draw(canvas, centerX + (int)enemyX + i * X_DIST - 25, (int)enemyY + j * Y_DIST - 21, 0);
            }
        }
        if (bullet.active) {
            bulletSprite.draw(canvas, centerX + (int)bullet.x - 5, (int)bullet.y - 9, 0);
        }
        // The hero and its flame disappear after a loss, leaving only the explosion.
        if (!gameOver) {
            fireSprite.draw(canvas, centerX + heroX - 7, 503, fireAnimation.currentFrame);
            heroSprite.draw(canvas, centerX + heroX - 40, 450, 0);
        }
        overlaySprite.draw(canvas, centerX - 225, 471, 0);
        // The explosion is drawn after the overlay so it appears on top.
        if (explosion.active) {
            explosionSprite.draw(canvas, centerX + (int)explosion.x - 35, (int)explosion.y - 35, explosionAnimation.currentFrame);
        }
    }
}
