/*
 * Runs a 3x3 keypad of digits 1 to 9 where the entered sequence must equal targetCode. Pressing a
 * button plays a click and eases it down to 90% size; releasing eases it back, and a tap also
 * appends its digit. On a match it sets the state slot to 1, saves, plays the unlock sound and
 * closes after about 50 updates, while the light blinks and then stays on frame 0. Subclasses
 * override setupGame and setupResources to set the target, state slot, button frame and sprites.
 */
package com.pelmefen.twelvelocks3.scenes.game.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.DrawFont;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;

public class MiniGameElock extends SMiniGame {
    private final int FIELD_SIZE = 3;
    /**
     * When false, the light and its background are not drawn.
     */
    protected boolean lightsEnabled = true;
    private String enteredCode;
    /**
     * Button index 0 to 8, or -1 when nothing is pressed.
     */
    private int selectedButton;
    private boolean gameCompleted;
    private int gameFinishTime;

    /**
     * Current and target scale per button; update eases the first toward the second.
     */
    private float[] buttonsScale;
    private float[] buttonsScaleTarget;

    protected int settingsStateId;
    protected int buttonsColor;
    protected String targetCode;

    private Game game;
    protected Sprite background;
    protected Sprite buttonsSprite;
    protected Sprite lightsSprite;
    protected Sprite lightsBgSprite;

    public MiniGameElock(Game game) {
        this.game = game;

        setupResources();

        setupGame();

        enteredCode = "";
        gameCompleted = false;

        // scaling
        buttonsScale = new float[FIELD_SIZE * FIELD_SIZE];
        buttonsScaleTarget = new float[buttonsScale.length];
        for (int i = 0; i < buttonsScale.length; i++) {
            buttonsScaleTarget[i] = 1.0f;
            buttonsScale[i] = 1.0f;
        }
    }

    protected void setupResources() {
        Bitmap sourceImage;

        sourceImage = this.game.resourcesManager.getImage(R.drawable.big_elock_bg);
        background = new Sprite(sourceImage, 1, 1);

        sourceImage = this.game.resourcesManager.getImage(R.drawable.big_elock_buttons);
        buttonsSprite = new Sprite(sourceImage, 5, 1);

        sourceImage = this.game.resourcesManager.getImage(R.drawable.big_elock_lights);
        lightsSprite = new Sprite(sourceImage, 2, 1);

        sourceImage = this.game.resourcesManager.getImage(R.drawable.big_elock_light_bg);
        lightsBgSprite = new Sprite(sourceImage, 1, 1);
    }

    protected void setupGame() {
        targetCode = "";

        settingsStateId = 0;
        buttonsColor = 0;
    }

    public void update() {
        for (int i = 0; i < buttonsScale.length; i++) {
            // Moves halfway to the target each update, e.g. 1.0 toward 0.9 gives 0.95, then 0.925.
            buttonsScale[i] += 0.5f * (buttonsScaleTarget[i] - buttonsScale[i]);
        }

        if (gameCompleted) {
            gameFinishTime++;
            if (gameFinishTime > 50) {
                game.closeMiniGame();
            }
        }
    }

    public boolean hitTest(int x, int y, boolean released, boolean tapped) {

        int offX = GameManager.GAME_WIDTH / 2;
        // While not released, pick the button under the point, play a click and shrink it.
        // Otherwise, release it, and on a tap append its digit.
        if (!gameCompleted && !released) {
            selectedButton = -1;
            for (int i = 0; i < FIELD_SIZE; i++) {
                for (int j = 0; j < FIELD_SIZE; j++) {
                    // Buttons are 92 pixels wide on a 94-pixel grid, so a point in the 2-pixel
                    // gaps hits nothing.
                    if (Common.checkPointCollision(x, y, offX - 140 + i * 94, 206 + j * 94, 92, 92)) {
                        // Index is row times 3 plus column and the digit is index + 1, e.g. column
                        // 1, row 0 gives index 1 and digit 2.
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
                buttonsScaleTarget[selectedButton] = 1.0f;

                if (tapped) {
                    enteredCode += String.valueOf(selectedButton + 1);
                    // Only the most recent digits are kept: the first one is dropped and
                    // characters 1 to 4 remain, e.g. with target 1234, entering 51234 leaves 1234.
                    if (enteredCode.length() > targetCode.length()) {
                        enteredCode = enteredCode.substring(1, 5);
                    }

                    if (enteredCode.equals(targetCode)) {
                        game.setState(settingsStateId, 1);
                        game.saveState();
                        game.gameSounds.playSound(game.gameSounds.codeUnlock);
                        gameCompleted = true;
                        gameFinishTime = 0;
                    }
                }

                selectedButton = -1;
            }
        }

        // The hit area starts 40 above the background, which is drawn at y 140, so it also covers
        // the light.
        return Common.checkPointCollision(x, y, offX - 207, 100, background.width, background.height + 40);
    }

    public void redraw(Canvas canvas) {
        int offX = GameManager.GAME_WIDTH / 2;

        background.draw(canvas, offX - 207, 140, 0);

        if (lightsEnabled) {
            lightsBgSprite.draw(canvas, offX - 60, 100, 0);
            // Frame 1 shows until the code is solved; after that gameFinishTime 1 shows frame 0, 2
            // and 3 frame 1, 4 and 5 frame 0 and so on, and from 11 on frame 0 stays.
            lightsSprite.draw(canvas, offX - 28, 115, gameFinishTime > 0 && (gameFinishTime > 10 || gameFinishTime / 2 % 2 == 0) ? 0 : 1);
        }

        for (int i = 0; i < FIELD_SIZE; i++) {
            for (int j = 0; j < FIELD_SIZE; j++) {

                // Same index formula as hitTest, so each label and scale belong to the button that
                // was pressed.
                float scl = buttonsScale[j * FIELD_SIZE + i];

                // Drawn at the cell centre, 47 into the 94-pixel cell, with PointF(0.5, 0.5) and
                // the current scale, using frame buttonsColor for all buttons; the label size
                // follows the same scale.
                buttonsSprite.draw(canvas, offX - 140 + i * 94 + 47, 206 + j * 94 + 47, buttonsColor, null, 0,
                        new PointF(scl, scl), new PointF(0.5f, 0.5f), 0);

                game.resourcesManager.defaultFont.textOut(canvas, offX - 140 + i * 94 + 50, 206 + j * 94 + 25,
                        String.valueOf(j * FIELD_SIZE + i + 1), 0, 0, DrawFont.ALIGN_CENTER, 0.7f * scl);
            }
        }
    }
}
