/*
 * Runs a memory lock in three rounds on a 3x3 grid of buttons. In each round update plays the
 * round's code by highlighting one button at a time with a beep. hitTest then accepts presses and
 * checks each release against the next expected digit. A wrong tap shows an error and restarts
 * from the first round. Finishing all three rounds sets electronic lock 4 as unlocked, saves, and
 * closes the mini-game after 50 further updates.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.minigames;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;

public class MiniGameInOrderLock extends SMiniGame {

    private Game game;
    private Sprite background;

    private Sprite buttonsSprite;
    private Sprite lightsSprite;

    private boolean gameCompleted;
    private int gameFinishTime;

    private float[] buttonsScale;
    private float[] buttonsScaleTarget;

    /**
     * Codes of 3, 4 and 5 digits. Each digit is a button index from 0 to 8, counted row by row
     * (row × 3 + column).
     */
    private final String[] TARGET_CODE = {"048", "5723", "06273"};
    /**
     * Index of the current round in TARGET_CODE.
     */
    private int level;
    /**
     * errorTime and completedTime are countdowns in update ticks. Input is refused while either is
     * nonzero.
     */
    private int errorTime;
    private int completedTime;

    /**
     * 0 before the demonstration starts; k while digit k−1 is highlighted; the code length plus
     * one once the demonstration is over and input is open.
     */
    private int shownCodeCount;
    private int showCodeTime;
    private String enteredCode;

    private int selectedButton;


    public MiniGameInOrderLock(Game game) {
        this.game = game;
        background = new Sprite(game.resourcesManager.getImage(R.drawable.big_elock_bg), 1, 1);
        buttonsSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_elock_balls), 4, 1);
        lightsSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_elock_lights), 2, 1);

        gameCompleted = false;

        buttonsScale = new float[9];
        buttonsScaleTarget = new float[buttonsScale.length];
        for (int i = 0; i < buttonsScale.length; i++) {
            buttonsScaleTarget[i] = 1;
            buttonsScale[i] = 1;
        }

        resetLevel(0);
    }

    /**
     * Restarts the demonstration of the given round after a 30-tick delay, with nothing entered.
     */
    private void resetLevel(int level) {
        this.level = level;
        errorTime = 0;
        completedTime = 0;
        shownCodeCount = 0;
        enteredCode = "";
        showCodeTime = 30;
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
            // Any mistake sends the player back to round 0, not just to the start of the current
            // round.
            if (errorTime == 0) resetLevel(0);
        }

        if (completedTime > 0) {
            completedTime--;
            if (completedTime == 0) {
                if (level < 2) {
                    resetLevel(level + 1);
                } else {
                    // Clearing the entry turns every button back to its idle frame, because the
                    // highlight is off once the demonstration is over.
                    enteredCode = "";

                    game.setState(Level2Constants.STATE_ELOCK_4_UNLOCKED, 1);
                    game.saveState();
                    game.gameSounds.playSound(game.gameSounds.codeUnlock);

                    gameCompleted = true;
                    gameFinishTime = 0;
                }
            }
        }

        // The counter must drop below 0 before each step. The first step therefore comes after 31
        // updates and each later one after 21. Only the steps that highlight a digit beep; the
        // final step to length plus one is silent and just clears the highlight.
        if (shownCodeCount <= TARGET_CODE[level].length()) {
            showCodeTime--;
            if (showCodeTime < 0) {
                if (shownCodeCount < TARGET_CODE[level].length()) {
                    game.gameSounds.playSound(game.gameSounds.beep);
                }

                shownCodeCount++;
                showCodeTime = 20;
            }
        }

        for (int i = 0; i < buttonsScale.length; i++) {
            // Moves halfway to the target each tick, so a press goes 1 → 0.95 → 0.925 toward 0.9.
            buttonsScale[i] += (buttonsScaleTarget[i] - buttonsScale[i]) * 0.5f;
        }
    }

    private final int FIELD_SIZE = 3;

    @Override
    public boolean hitTest(int x, int y, boolean released, boolean tapped) {
        int centerX = GameManager.GAME_WIDTH / 2;

        // Presses count only after the demonstration and while no countdown is running. Every
        // other call, including each release, takes the else branch.
        if (!gameCompleted
                && !released
                && shownCodeCount > TARGET_CODE[level].length()
                && errorTime == 0
                && completedTime == 0) {
            selectedButton = -1;

            // Hit squares are 92 px on a 94 px pitch, so at most one matches. The break leaves
            // only the inner loop.
            for (int i = 0; i < FIELD_SIZE; i++) {
                for (int j = 0; j < FIELD_SIZE; j++) {
                    if (Common.checkPointCollision(x, y, centerX - 140 + i * 94, 190 + j * 94, 92, 92)) {
                        selectedButton = j * FIELD_SIZE + i;
                        game.gameSounds.playSound(game.gameSounds.codeClick);
                        break;
                    }
                }
            }

            if (selectedButton != -1) {
                buttonsScaleTarget[selectedButton] = 0.9f;
            }
        } else {
            if (selectedButton != -1) {
                buttonsScaleTarget[selectedButton] = 1;

                if (tapped) {
                    String buttonId = String.valueOf(selectedButton);

                    // Compares the expected digit at position enteredCode.length() with the tapped
                    // index, which is always one character. For example, in round 0 after "0" has
                    // been entered, only button 4 is accepted.
                    if (String.valueOf(TARGET_CODE[level].charAt(enteredCode.length())).equals(buttonId)) {
                        enteredCode += buttonId;

                        // The full code starts a 20-tick success countdown. Presses are refused
                        // until it ends and update moves on.
                        if (enteredCode.equals(TARGET_CODE[level])) {
                            completedTime = 20;
                        }
                    } else {
                        game.gameSounds.playSound(game.gameSounds.error);
                        errorTime = 20;
                    }
                }

                selectedButton = -1;
            }
        }

        // The touch area starts at y 100, above the background drawn at 130, and so also covers
        // the lights drawn at 115.
        return Common.checkPointCollision(x, y, centerX - 207, 100, background.width, background.height + 30);
    }


    @Override
    public void redraw(Canvas canvas) {
        int centerX = GameManager.GAME_WIDTH / 2;

        background.draw(canvas, centerX - 207, 130, 0);

        // Frame 1 shows until the game is finished. For the first 10 finish ticks it alternates in
        // pairs (ticks 2, 3, 6, 7 and 10 use frame 1); after that frame 0 stays.
        lightsSprite.draw(canvas, centerX - 28, 115,
                (gameFinishTime <= 0 || (gameFinishTime <= 10 && (gameFinishTime / 2) % 2 != 0)) ? 1 : 0);

        for (int i = 0; i < FIELD_SIZE; i++) {
            for (int j = 0; j < FIELD_SIZE; j++) {
                int buttonState;
                float scale = buttonsScale[j * FIELD_SIZE + i];

                // True for the button whose digit is currently being demonstrated.
                boolean highlightButton = (shownCodeCount > 0
                            && shownCodeCount <= TARGET_CODE[level].length()
                            && TARGET_CODE[level].charAt(shownCodeCount - 1) == String.valueOf(j * FIELD_SIZE + i).charAt(0));

                // An error paints every button with frame 2. Otherwise demonstrated or entered
                // buttons use frame 1, or frame 3 during the success countdown, and all others use
                // frame 0.
                if (errorTime > 0) buttonState = 2;
                else if (highlightButton || enteredCode.contains(String.valueOf(j * FIELD_SIZE + i))) {
                    buttonState = (completedTime > 0) ? 3 : 1;
                } else buttonState = 0;

                // Drawn at the cell centre (left edge plus 47) with a 0.5 pivot, so the press
                // scale shrinks each button around its middle.
                buttonsSprite.draw(canvas, centerX - 140 + i * 94 + 94 / 2, 190 + j * 94 + 94 / 2, buttonState, null,
                        0, new PointF(scale, scale),
                        new PointF(0.5f, 0.5f), 0);
            }
        }
    }


}
