/*
 * Settings scene with three buttons placed relative to the screen's centre. The sound button
 * toggles and saves the sound setting, while the about button and the back control switch scenes
 * on release. The reset button wipes progress only after being held. touch() tracks which button
 * is under the finger and acts on release. update() counts the reset hold, refreshes whether reset
 * is allowed and eases each button's press scale. The reset button's colour doubles as its enabled
 * flag, and a disabled button is never taken as clicked.
 */
package com.pelmefen.twelvelocks3.scenes.menuSettings;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.ScenesManager;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.DrawFont;
import com.pelmefen.twelvelocks3.misc.MainControls;
import com.pelmefen.twelvelocks3.misc.SwipeController;
import com.pelmefen.twelvelocks3.scenes.SScene;
import com.pelmefen.twelvelocks3.scenes.ScenesCodes;

/**
 * Settings menu: sound on/off, reset of all progress (only when held down) and the about screen.
 */
public class MenuSettings extends SScene {

    /**
     * Indexes into the parallel arrays buttonsPositions, buttonsTitle, buttonsColors and
     * buttonsScale, in left-to-right order.
     */
    private static final int BUTTON_SOUND = 0;
    private static final int BUTTON_RESET = 1;
    private static final int BUTTON_ABOUT = 2;
    /**
     * Frame of menuButtons that marks a button that cannot be pressed, as in RestartMenu.
     */
    private static final int COLOR_DISABLED = 4;
    /**
     * Frames of menuIcons.
     */
    private static final int ICON_SOUND_ON = 3;
    private static final int ICON_SOUND_OFF = 4;
    private static final int ICON_RESET = 5;
    private static final int ICON_ABOUT = 6;
    /**
     * Updates the reset button must be held, about two seconds.
     */
    private static final int RESET_HOLD_TIME = 60;

    private SceneResources sceneResources;
    private MainControls mainControls;

    private Point[] buttonsPositions;
    private String[] buttonsTitle;
    private int[] buttonsColors;
    private float[] buttonsScale;

    /**
     * Index of the button under the finger, or -1. It stays set between touch events, which is how
     * update() keeps counting the reset hold while the finger does not move.
     */
    private int clickedButton;
    private int holdTime;

    public MenuSettings(ScenesManager scenesManager) {
        super(scenesManager);

        sceneResources = new SceneResources(resourcesManager);
        mainControls = new MainControls(this, sceneResources.controlsMain, new int[]{MainControls.NONE, MainControls.BUTTON_BACK, MainControls.NONE});

        // x is an offset from the horizontal centre and y is absolute; all three buttons share one
        // row.
        buttonsPositions = new Point[]{new Point(-220, 330), new Point(0, 330), new Point(220, 330)};
        buttonsTitle = new String[]{
                resourcesManager.getText(R.string.settings_sound),
                resourcesManager.getText(R.string.settings_reset),
                resourcesManager.getText(R.string.settings_about)};
        // Frames of menuButtons. The reset entry is overwritten every update with 2 or
        // COLOR_DISABLED.
        buttonsColors = new int[]{1, 2, 3};
        buttonsScale = new float[]{1, 1, 1};

        clickedButton = -1;
        gameSounds.playMusic(R.raw.music_intro);
    }

    private boolean checkButtonCollision(int i, int px, int py) {
        // The hit box is the icon sprite's size, centred on the button position. Example: with
        // GAME_WIDTH 1137, the about button's centre is at x 568 + 220 = 788, and the box runs
        // half the icon width to either side of it.
        return Common.checkPointCollision(px, py,
                GameManager.GAME_WIDTH / 2 + buttonsPositions[i].x - sceneResources.menuIcons.width / 2,
                buttonsPositions[i].y - sceneResources.menuIcons.height / 2,
                sceneResources.menuIcons.width, sceneResources.menuIcons.height);
    }

    @Override
    public void touch(MotionEvent event) {
        if (!isAnimated()) {
            // On release, the action runs only if the finger stayed within touch distance. The
            // press state, hold counter and controls are then cleared so the next gesture starts
            // fresh.
            if (swipeController.touch(event) == SwipeController.TOUCH_UP) {
                if (swipeController.inTouchDistance())
                    releaseTouch();
                clickedButton = -1;
                holdTime = 0;
                mainControls.reset();
                swipeController.resetTouch();
            } else {
                // Cleared first so a finger that slides off every button leaves nothing pressed;
                // the loop then keeps the last enabled button whose box contains the point.
                clickedButton = -1;
                mainControls.checkTouch(swipeController.inTouchDistance(), swipeController.currentTouchX, swipeController.currentTouchY);
                if (swipeController.inTouchDistance()) {
                    for (int i = 0; i < buttonsPositions.length; i++) {
                        if (buttonsColors[i] != COLOR_DISABLED && checkButtonCollision(i, swipeController.currentTouchX, swipeController.currentTouchY))
                            clickedButton = i;
                    }
                }
            }
        }
    }

    /**
     * Reset is not a tap: it acts in update() once held for RESET_HOLD_TIME.
     */
    private void releaseTouch() {
        // The back control is checked before the buttons, so it wins if both report a hit; the
        // reset button has no branch here.
        if (mainControls.isButtonClicked(MainControls.BUTTON_BACK)) {
            gameSounds.playSound(gameSounds.click);
            close(ScenesCodes.SCENE_INTRO_MAIN);
        } else if (clickedButton == BUTTON_SOUND) {
            // The new state is read back from soundsManager and saved to settings, so the choice
            // survives restarts.
            soundsManager.setEnabled(!soundsManager.getEnabled());
            settingsManager.soundsEnabled = soundsManager.getEnabled();
            settingsManager.saveState();
            gameSounds.playSound(gameSounds.click);
        } else if (clickedButton == BUTTON_ABOUT) {
            gameSounds.playSound(gameSounds.click);
            close(ScenesCodes.SCENE_INTRO_ABOUT);
        }
    }

    @Override
    public boolean backPressed() {
        // Always returns false, so the activity never closes from this scene; it leaves to the
        // main menu instead, unless it is still animating.
        if (!isAnimated())
            close(ScenesCodes.SCENE_INTRO_MAIN);
        return false;
    }

    @Override
    public void update() {
        super.update();

        // Recomputed every update, so the button enables or disables as soon as
        // settingsManager.resetAllowed() changes.
        buttonsColors[BUTTON_RESET] = settingsManager.resetAllowed() ? 2 : COLOR_DISABLED;

        if (clickedButton == BUTTON_RESET && buttonsColors[BUTTON_RESET] != COLOR_DISABLED) {
            holdTime++;
            // At 60 updates of about 33 ms, this is about two seconds. clickedButton is cleared so
            // a still-held finger does not reset again unless a new touch event picks the button.
            if (holdTime >= RESET_HOLD_TIME) {
                settingsManager.resetStatus();
                gameSounds.playSound(gameSounds.unlock);
                clickedButton = -1;
                holdTime = 0;
            }
        } else {
            // Releasing, sliding off or the button becoming disabled restarts the count from zero.
            holdTime = 0;
        }

        for (int i = 0; i < buttonsScale.length; i++)
            buttonsScale[i] += (((clickedButton == i) ? 0.9f : 1) - buttonsScale[i]) * 0.5f;

        mainControls.update();
    }

    @Override
    public void redraw(Canvas canvas) {
        int hw = GameManager.GAME_WIDTH / 2;

        sceneResources.background.rect(canvas, 0, 0, GameManager.GAME_WIDTH, 640, 0, new Point(0, 0));

        resourcesManager.defaultFont.singleLineOut(canvas, hw, 120, resourcesManager.getText(R.string.settings_title), DrawFont.ALIGN_CENTER, 1.0f);

        // The sound icon is chosen each frame from soundsManager, so it follows the toggle without
        // extra state.
        int[] icons = {soundsManager.getEnabled() ? ICON_SOUND_ON : ICON_SOUND_OFF, ICON_RESET, ICON_ABOUT};
        for (int i = 0; i < buttonsPositions.length; i++) {
            PointF scale = new PointF(buttonsScale[i] * 0.9f, buttonsScale[i] * 0.9f);
            sceneResources.menuButtons.draw(canvas, hw + buttonsPositions[i].x, buttonsPositions[i].y, buttonsColors[i], scale, 0, null, new PointF(0.5f, 0.5f), 0);
            // The icon is drawn over its button, one unit right and down. Both are centred by the
            // 0.5 pivot and scaled to 90 percent of the eased scale.
            sceneResources.menuIcons.draw(canvas, hw + buttonsPositions[i].x + 1, buttonsPositions[i].y + 1, icons[i], scale, 0, null, new PointF(0.5f, 0.5f), 0);
            resourcesManager.defaultFont.textOut(canvas, hw + buttonsPositions[i].x, buttonsPositions[i].y + sceneResources.menuButtons.height / 2 - 15, buttonsTitle[i], -15, 0, DrawFont.ALIGN_CENTER, 0.45f);
        }

        // The hold hint shows only while reset is allowed.
        if (buttonsColors[BUTTON_RESET] != COLOR_DISABLED)
            resourcesManager.defaultFont.singleLineOut(canvas, hw, 500, resourcesManager.getText(R.string.settings_hold), DrawFont.ALIGN_CENTER, 0.5f);

        mainControls.redraw(canvas);
        // The superclass is called last, so anything it draws lands on top of this scene.
        super.redraw(canvas);
    }
}
