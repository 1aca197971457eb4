/*
 * Runs a set of on-screen button slots for a scene: it places each slot, finds the slot a touch
 * hits, eases the pressed slot's scale, and draws each button with an optional label. Each frame
 * should call checkTouch, then isButtonClicked or isAnyButtonClicked, then update and redraw.
 * Positions depend on GameManager.GAME_WIDTH, so they are computed lazily once it is known.
 */
package com.pelmefen.twelvelocks3.misc;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.scenes.SScene;

// управление кнопками сцены
public class MainControls {
    /**
     * Kept only to reach its resourcesManager default font when labels are drawn.
     */
    private SScene scene;

    /**
     * NONE marks both an empty slot code and the absence of a pressed slot. The other codes also
     * serve as frame indices into the buttons sprite in redraw.
     */
    public static final int NONE = -1;
    public static final int BUTTON_PAUSE = 0;
    public static final int BUTTON_SETTINGS = 1;
    public static final int BUTTON_BACK = 2;
    public static final int BUTTON_NEXT = 3;
    public static final int BUTTON_POLICY = 5;
    public static final int BUTTON_YOUTUBE = 6;
    public static final int BUTTON_INSTAGRAM = 7;
    public static final int BUTTON_GAME_1 = 8;
    public static final int BUTTON_HELP = 9;

    private Sprite sprite;
    private boolean[] hiddenButtons;

    private int[] buttonsCodes; // коды кнопок
    private Point[] buttonsPositions; // позиции кнопок
    private float[] buttonsScale;
    private String[] buttonsLabels;
    /**
     * Index of the pressed slot in the arrays above, not a button code; isButtonClicked maps it to
     * a code.
     */
    private int clickedButtonId;
    private boolean positionsInitialized;
    private final int SETTINGS_BUTTON_POSITION = 60;

    public MainControls(final SScene callerScene_, final Sprite buttons_, final int[] buttonCodes_) {
        scene = callerScene_;
        sprite = buttons_;
        buttonsCodes = buttonCodes_;
        buttonsLabels = new String[buttonCodes_.length];
        buttonsScale = new float[buttonCodes_.length];
        buttonsPositions = new Point[buttonCodes_.length];
        hiddenButtons = new boolean[buttonCodes_.length];

        // заполняем надписи около кнопок
        for (int i=0; i<buttonCodes_.length; i++) {
            buttonsScale[i] = 1;

            // Only these three codes get a label. Every other slot keeps null, and redraw draws no
            // text for it.
            switch (buttonCodes_[i]) {
                case MainControls.BUTTON_GAME_1: {
                    buttonsLabels[i] = callerScene_.resourcesManager.getText(R.string.btn_game1);
                }
                break;

                case MainControls.BUTTON_YOUTUBE: {
                    buttonsLabels[i] = callerScene_.resourcesManager.getText(R.string.btn_youtube);
                } break;

                case MainControls.BUTTON_INSTAGRAM: {
                    buttonsLabels[i] = callerScene_.resourcesManager.getText(R.string.btn_instagram);
                } break;
            }
        }

        clickedButtonId = NONE;
        positionsInitialized = false;
        updatePositions();
    }

    // сброс всех нажатых кнопок (для обработки множественного касания)
    public void reset() {
        clickedButtonId = NONE;
    }

    // проверяем, нажата ли нужная кнопка
    public boolean isButtonClicked(final int code) {
        // With nothing pressed the right side is NONE, so isButtonClicked(NONE) returns true then.
        // With slot 2 pressed and BUTTON_BACK as its code, isButtonClicked(BUTTON_BACK) is true.
        return code == (clickedButtonId != NONE ? buttonsCodes[clickedButtonId] : NONE);
    }

    // проверяем, нажата ли любая кнопка управления
    public boolean isAnyButtonClicked() {
        return clickedButtonId != NONE;
    }

    // спрятать или показать все кнопки с указанным кодом
    public void hideButton(int button_, boolean state_) {
        for (int i=0; i<buttonsPositions.length; i++) if (buttonsCodes[i] == button_) hiddenButtons[i] = state_;
    }

    // проверяем нажатия на кнопки
    public void checkTouch(final boolean isTouched, int wx, int wy) {
        // Cleared on each call, so a press lasts only until the next checkTouch. A call with
        // isTouched false leaves NONE.
        clickedButtonId = NONE;

        if (isTouched) {
            // Tests a 120 by 120 area at each slot position. The loop does not stop on a hit, so
            // where slots overlap, the highest index wins.
            for (int i=0; i<buttonsPositions.length; i++) {
                if (buttonsCodes[i] == NONE) continue;
                if (hiddenButtons[i] == true) continue;

                // проверяем, произошло ли нажатие в конкретной кнопке
                if (Common.checkButtonCollision(
                        buttonsPositions[i].x, buttonsPositions[i].y,
                        120, 120, wx, wy))
                    clickedButtonId = i;
            }
        }
    }

    // изменение состояния нажатой кнопки
    public void update() {
        if (!positionsInitialized) updatePositions();
        // Moves each scale halfway toward 0.9 for the pressed slot and toward 1 otherwise. From 1,
        // a press gives 0.95, 0.925, 0.9125; a release from 0.9125 gives 0.95625.
        for (int i=0; i<buttonsScale.length; i++) buttonsScale[i] += ((clickedButtonId == i ? 0.9f : 1) - buttonsScale[i]) * 0.5f;
    }

    // вычисляем позиции кнопок (один раз и только после инициализации GAME_WIDTH)
    private void updatePositions() {
        // A GAME_WIDTH of -1 means the width is not set, so nothing changes and
        // positionsInitialized stays false. Slots 1 and 2 are always written, so at least three
        // codes are needed.
        if (GameManager.GAME_WIDTH != -1) {
            // основные кнопки
            buttonsPositions[0] = new Point(GameManager.GAME_WIDTH - SETTINGS_BUTTON_POSITION, SETTINGS_BUTTON_POSITION);
            buttonsPositions[1] = new Point(SETTINGS_BUTTON_POSITION, 580);
            buttonsPositions[2] = new Point(GameManager.GAME_WIDTH - SETTINGS_BUTTON_POSITION, 580);
            // Slot 3 goes under slot 0 when it holds BUTTON_HELP, and above slot 2 otherwise. With
            // a sprite height of 100, that gives y 165 or 468; slots 4 and 5 land at 356 and 229.
            if (buttonsPositions.length > 3)
            if (buttonsCodes[3] == BUTTON_HELP) buttonsPositions[3] = new Point(GameManager.GAME_WIDTH - SETTINGS_BUTTON_POSITION, SETTINGS_BUTTON_POSITION + sprite.height + 5);
            else buttonsPositions[3] = new Point(GameManager.GAME_WIDTH - SETTINGS_BUTTON_POSITION, 580 - (sprite.height + 12));
            if (buttonsPositions.length > 4) buttonsPositions[4] = new Point(GameManager.GAME_WIDTH - SETTINGS_BUTTON_POSITION, 580 - (sprite.height + 12) * 2);
            if (buttonsPositions.length > 5) buttonsPositions[5] = new Point(GameManager.GAME_WIDTH - SETTINGS_BUTTON_POSITION, 580 - (sprite.height + 17) * 3);

            positionsInitialized = true;
        }
    }

    // вывод кнопок
    public void redraw(Canvas canvas) {
        for (int i=0; i<buttonsPositions.length; i++) {
            if (buttonsCodes[i] == NONE) continue;
            // Null until updatePositions succeeds, and slots past the sixth never get a position.
            if (buttonsPositions[i] == null) continue;
            if (hiddenButtons[i] == true) continue;

            sprite.draw(
                    canvas,
                    buttonsPositions[i].x,
                    buttonsPositions[i].y,
                    buttonsCodes[i],
                    new PointF(buttonsScale[i], buttonsScale[i]),
                    0,
                    null,
                    new PointF(0.5f, 0.5f),
                    0);
            // The label is centered below the button and rises as the button shrinks: at scale
            // 0.9, round(0.1*40) is 4, so the y offset is 43. A newLineWidth of 0 turns off
            // wrapping in textOut.
            if (buttonsLabels[i] != null) {
                scene.resourcesManager.defaultFont.textOut(
                    canvas,
                    buttonsPositions[i].x,
                    buttonsPositions[i].y + 47 - Math.round((1 - buttonsScale[i]) * 40),
                    buttonsLabels[i],
                    -17,
                    0,
                    DrawFont.ALIGN_CENTER, 0.25f);
            }
        }
    }
}
