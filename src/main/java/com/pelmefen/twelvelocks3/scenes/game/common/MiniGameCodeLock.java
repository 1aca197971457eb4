/*
 * Runs a three-disc combination lock: dragging a disc up or down rolls its digit, and releasing
 * saves the code and compares it with the target. setupResources and setupGame run from the
 * constructor before the saved code is read, so setupGame must set settingsArrStateId first;
 * subclasses override both to supply images, target and state slots. On a match it plays a sound,
 * sets the state slot to 1, saves, and asks the game to close the mini game about 50 updates
 * later.
 */
package com.pelmefen.twelvelocks3.scenes.game.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.DrawFont;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;

public class MiniGameCodeLock extends SMiniGame {

    private final int DISCS_COUNT = 3;

    /**
     * selectedDisc is -1 when no drag is active; startDiscCode is the digit the disc showed when
     * the drag began.
     */
    private int selectedDisc, startDiscCode;
    /**
     * Vertical pixel offset of each digit while it rolls.
     */
    private float[] discOffset = new float[DISCS_COUNT];
    private boolean gameCompleted;
    private int gameFinishTime;

    protected int settingsStateId, settingsArrStateId;
    private int[] code;
    protected int[] targetCode;

    protected Game game;
    protected Sprite topSprite;
    protected Sprite backSprite;

    public MiniGameCodeLock(Game game) {
        this.game = game;

        setupResources();

        setupGame();

        selectedDisc = -1;
        gameCompleted = false;

        // restore game saved state
        int[] lastCode = this.game.getArrState(settingsArrStateId);
        // An empty saved array means no code was stored yet, so the lock starts at 000.
        if (lastCode.length == 0) {
            code = new int[] { 0, 0, 0 };
        } else {
            code = lastCode;
        }
    }

    protected void setupResources() {
        Bitmap sourceImage;

        sourceImage = game.resourcesManager.getImage(R.drawable.big_code_lock1_top);
        topSprite = new Sprite(sourceImage, 1, 1);

        sourceImage = game.resourcesManager.getImage(R.drawable.big_code_lock1_back);
        backSprite = new Sprite(sourceImage, 1, 1);
    }

    protected void setupGame() {
        targetCode = new int[] { 0, 1, 0 };

        settingsArrStateId = 0;
        settingsStateId = 0;
    }

    public boolean hitTest(int x, int y, boolean released, boolean tapped) {
        int offX = GameManager.GAME_WIDTH / 2;
        // While not released, pick the disc under the point and remember its digit as the drag
        // origin. Otherwise, end the drag, save the code and check it.
        if (!gameCompleted && !released) {
            selectedDisc = -1;

            for (int i = 0; i < DISCS_COUNT; i++) {
                // Discs are 103 wide and 180 tall from y 250; e.g. x = offX - 40 falls in disc 1,
                // which spans offX - 47 to offX + 56.
                if (Common.checkPointCollision(x, y, offX - 150 + i * 103, 250, 103, 180)) {
                    selectedDisc = i;
                    startDiscCode = code[i];
                    break;
                }
            }
        } else {
            if (selectedDisc != -1) {
                game.setArrState(settingsArrStateId, code);
                game.saveState();
                checkGameCompleted();
                selectedDisc = -1;
            }
        }

        // True when the point is inside the lock frame; false lets MiniGameManager close the game
        // on a tap outside.
        return Common.checkPointCollision(x, y, offX - 199, 178, 411, 320);
    }

    private void checkGameCompleted() {
        boolean correct = true;

        for (int i = 0; i < DISCS_COUNT; i++) {
            if (code[i] != targetCode[i]) {
                correct = false;
            }
        }

        if (correct) {
            game.gameSounds.playSound(game.gameSounds.complete);
            game.setState(settingsStateId, 1);
            game.saveState();
            gameCompleted = true;
            gameFinishTime = 0;
        }
    }

    public void update() {
        if (gameCompleted) {
            gameFinishTime++;
            if (gameFinishTime > 50) {
                game.closeMiniGame();
            }
        }

        if (selectedDisc != -1) {
            int deltaY = game.swipeController.currentTouchY - game.swipeController.startTouchY;

            // The digit moves one step per 80 pixels of drag and the offset wraps around each
            // step, e.g. deltaY 50 gives mod(90, 80) - 40 = -30.
            discOffset[selectedDisc] = (float) Common.mod(deltaY + 40, 80) - 40;
            // Adding 40 before dividing rounds to the nearest step, e.g. deltaY 50 gives 90 / 80 =
            // 1 and deltaY 30 gives 0; mod 10 wraps 9 + 1 to 0.
            code[selectedDisc] = Common.mod(startDiscCode + ((deltaY <= 0 ? deltaY - 40 : deltaY + 40) / 80), 10);
        }

        for (int i = 0; i < DISCS_COUNT; i++) {
            if (i != selectedDisc) {
                // Discs not being dragged halve their offset every update, easing back to centre.
                discOffset[i] *= 0.5f;
            }
        }
    }

    public void redraw(Canvas canvas) {
        int offX = GameManager.GAME_WIDTH / 2;

        backSprite.draw(canvas, offX - 157, 249, 0);

        for (int i = 0; i < DISCS_COUNT; i++) {
            game.resourcesManager.defaultFont.textOut(canvas, offX - 98 + i * 105, 300 + (int) discOffset[i],
                    String.valueOf(code[i]), 0, 0, DrawFont.ALIGN_CENTER, 1.2f);
        }

        // The top frame is drawn last, over the digits.
        topSprite.draw(canvas, offX - 199, 178, 0);
    }
}
