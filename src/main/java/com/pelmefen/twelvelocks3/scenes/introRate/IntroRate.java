/*
 * Runs a rating prompt scene with a message, five stars, one large button and a next control. The
 * constructor picks the message by whether settingsManager.level is 4. touch keeps buttonPressed
 * true while the finger is over the large button, releaseTouch acts when the finger lifts, update
 * eases buttonScale, and redraw draws stars, button and label shifted down by buttonYOffset. The
 * next control's exit depends on the level and on the saved completion count.
 */
package com.pelmefen.twelvelocks3.scenes.introRate;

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

public class IntroRate extends SScene {
    private SceneResources sceneResources;
    private MainControls mainControls;

    private boolean buttonPressed;
    private float buttonScale;
    private int buttonYOffset;

    private String message;

    public IntroRate(ScenesManager manager) {
        super(manager);
        // The same offset moves the stars, the button, its label and the hit box, so they stay
        // aligned when it changes.
        buttonYOffset = 50;

        sceneResources = new SceneResources(resourcesManager);
        mainControls = new MainControls(this, sceneResources.controlsMain, new int[]{
                MainControls.NONE, MainControls.NONE, MainControls.BUTTON_NEXT});

        buttonScale = 1.0f;

        if (settingsManager.level == 4) {
            message = resourcesManager.getText(R.string.rate_text2);
        } else {
            message = resourcesManager.getText(R.string.rate_text1);
        }

        gameSounds.playMusic(R.raw.music_intro);
    }

    @Override
    public void touch(MotionEvent event) {
        if (isAnimated())
            return;

        int touchAction = swipeController.touch(event);

        if (touchAction == SwipeController.TOUCH_UP) {
            if (swipeController.inTouchDistance()) {
                releaseTouch();
            }
            buttonPressed = false;

            mainControls.reset();
            swipeController.resetTouch();
        } else {
            mainControls.checkTouch(swipeController.inTouchDistance(),
                    swipeController.currentTouchX, swipeController.currentTouchY);

            // Cleared first so that leaving the button while still touching unpresses it.
            buttonPressed = false;
            if (swipeController.inTouchDistance() && !mainControls.isAnyButtonClicked()) {
                int centerX = GameManager.GAME_WIDTH / 2;
                // The box is 240 by 120 from centerX - 120 and y 450 with the offset of 50, so it
                // covers y 450 to 570, centred on the button drawn at y 510.
                if (Common.checkPointCollision(
                        swipeController.currentTouchX,
                        swipeController.currentTouchY,
                        centerX - 120,
                        400 + buttonYOffset,
                        240,
                        120)) {
                    buttonPressed = true;
                }
            }
        }
    }

    private void releaseTouch() {
        if (mainControls.isButtonClicked(MainControls.BUTTON_NEXT)) {
            gameSounds.playSound(gameSounds.click);
            // Only the next-button exit at level 4 counts a completion; back does not. The count is
            // saved before closing. With "ru" texts, every second completion closes to the YouTube
            // intro and the others to part 2, so completions 1, 2, 3 give part 2, YouTube, part 2.
            if (settingsManager.level == 4) {
                settingsManager.completeGameTimes += 1;
                settingsManager.saveState();
                if (resourcesManager.getText(R.string.lang_code).equals("ru")
                        && settingsManager.completeGameTimes % 2 == 0) {
                    close(ScenesCodes.SCENE_INTRO_YOUTUBE);
                } else {
                    close(ScenesCodes.SCENE_INTRO_PART2);
                }
            } else {
                close(ScenesCodes.SCENE_MENU_CHAPTERS);
            }
        } else {
            if (buttonPressed) {
                gameSounds.playSound(gameSounds.click);
                // Passes null rather than a package name, unlike the part 2 scene.
                scenesManager.openMarketPage(null);
            }
        }
    }

    @Override
    public boolean backPressed() {
        if (isAnimated())
            return false;

        // Back always closes to the chapter menu, whatever the level.
        close(ScenesCodes.SCENE_MENU_CHAPTERS);
        return false;
    }

    @Override
    public void update() {
        super.update();

        mainControls.update();

        // Eases halfway to 0.9 while pressed and back to 1.0 otherwise: 1.0, 0.95, 0.925 and so
        // on.
        buttonScale += ((buttonPressed ? 0.9f : 1.0f) - buttonScale) * 0.5f;
    }

    @Override
    public void redraw(Canvas canvas) {
        sceneResources.background.rect(canvas, 0, 0, GameManager.GAME_WIDTH, 640, 0, new Point(0, 0));

        int centerX = GameManager.GAME_WIDTH / 2;

        resourcesManager.defaultFont.textOut(canvas, centerX,
                100,
                message,
                -10, 860, DrawFont.ALIGN_CENTER, 0.7f);

        // Star x runs from centerX - 220 to centerX + 100 in steps of 80.
        for (int i = 0; i < 5; i++) {
            sceneResources.star.draw(canvas, centerX + (i * 80) - 220, 270 + buttonYOffset, 0);
        }

        // The base scale is 2.0 wide and 1.8 tall, times buttonScale, with a centre pivot so the
        // press shrinks the button in place.
        sceneResources.button.draw(canvas, centerX,
                460 + buttonYOffset,
                0,
                new PointF(buttonScale * 2.0f, buttonScale * 1.8f),
                0f, null, new PointF(0.5f, 0.5f), 0f);

        // The label uses buttonScale too, so the text shrinks along with the button.
        resourcesManager.defaultFont.singleLineOut(canvas, centerX,
                430 + buttonYOffset,
                resourcesManager.getText(R.string.rate_button),
                DrawFont.ALIGN_CENTER, buttonScale * 0.7f);

        mainControls.redraw(canvas);
        super.redraw(canvas);
    }
}
