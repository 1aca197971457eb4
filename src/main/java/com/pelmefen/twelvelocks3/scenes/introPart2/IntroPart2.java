/*
 * Runs a follow-up intro scene that shows the hero and a speech text above a row of tappable
 * icons, with a next control at the side. The constructor picks icon sprite, texts and spacing
 * from youtubeMode and, outside that mode, from settingsManager.gameJustFinished. touch keeps
 * buttonPressed set for the icon under the finger, releaseTouch acts on it when the finger lifts,
 * update eases each buttonScale, and redraw draws the icons at those scales. The x formula in
 * touch and redraw must stay identical, or the hit boxes drift away from the icons.
 */
package com.pelmefen.twelvelocks3.scenes.introPart2;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.ScenesManager;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.DrawFont;
import com.pelmefen.twelvelocks3.misc.EyeAnimation;
import com.pelmefen.twelvelocks3.misc.MainControls;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.misc.SwipeController;
import com.pelmefen.twelvelocks3.scenes.SScene;
import com.pelmefen.twelvelocks3.scenes.ScenesCodes;

public class IntroPart2 extends SScene {
    private SceneResources sceneResources;

    private EyeAnimation eyeAnimation;
    private MainControls mainControls;

    private Sprite iconsSprite;

    private String text;

    /**
     * buttonTexts, buttonScale and buttonPressed are all sized to the button count and share one
     * index, which is also the icon frame drawn for that button.
     */
    private String[] buttonTexts;
    private float[] buttonScale;
    private boolean[] buttonPressed;
    /**
     * Pixel step between icon centres; it also sets the centring offset, so changing it moves the
     * whole row.
     */
    private int buttonDistance;

    private boolean youtubeMode;

    public IntroPart2(ScenesManager manager, boolean youtubeMode) {
        super(manager);
        this.youtubeMode = youtubeMode;

        sceneResources = new SceneResources(resourcesManager);
        mainControls = new MainControls(this, sceneResources.controlsMain, new int[]{
                MainControls.NONE, MainControls.NONE, MainControls.BUTTON_NEXT});

        int buttonsCount;
        if (youtubeMode) {
            buttonsCount = 2;
        } else {
            buttonsCount = 3;
        }

        buttonTexts = new String[buttonsCount];

        buttonScale = new float[buttonsCount];
        buttonPressed = new boolean[buttonsCount];
        for (int i = 0; i < buttonScale.length; i++) {
            buttonScale[i] = 1.0f;
        }

        if (youtubeMode) {
            iconsSprite = sceneResources.youTubeIcons;
            text = resourcesManager.getText(R.string.youtube_text);
            buttonTexts[0] = resourcesManager.getText(R.string.youtube_chudik);
            buttonTexts[1] = resourcesManager.getText(R.string.youtube_papadochki);
            buttonDistance = 130;
        } else {
            iconsSprite = sceneResources.gameIcons;
            // Two speech texts, depending on whether the game has just been finished; the youtube
            // branch ignores this flag.
            if (settingsManager.gameJustFinished) {
                text = resourcesManager.getText(R.string.part2_text1);
            } else {
                text = resourcesManager.getText(R.string.part2_text2);
            }
            buttonTexts[0] = resourcesManager.getText(R.string.part2_download_1);
            buttonTexts[1] = resourcesManager.getText(R.string.part2_download_2);
            buttonTexts[2] = resourcesManager.getText(R.string.part2_download_vn);
            buttonDistance = 110;
        }

        eyeAnimation = new EyeAnimation(sceneResources.heroEye);

        gameSounds.playMusic(R.raw.music_intro);
    }

    @Override
    public void touch(MotionEvent event) {
        // While isAnimated() is true, touches are dropped without updating the swipe state.
        if (isAnimated())
            return;

        int touchAction = swipeController.touch(event);

        // TOUCH_UP ends the touch. A button fires only if the finger stayed within touch distance.
        // Afterwards all pressed state is cleared for the next touch.
        if (touchAction == SwipeController.TOUCH_UP) {
            if (swipeController.inTouchDistance()) {
                releaseTouch();
            }
            for (int i = 0; i < buttonScale.length; i++) {
                buttonPressed[i] = false;
            }

            mainControls.reset();
            swipeController.resetTouch();
        } else {
            mainControls.checkTouch(swipeController.inTouchDistance(),
                    swipeController.currentTouchX, swipeController.currentTouchY);

            // Flags are cleared before the hit test, so sliding off an icon unpresses it. Icons
            // are tested only while the finger is still within touch distance and no main control
            // has the touch, so a drag or a press on next never presses an icon.
            for (int i = 0; i < buttonScale.length; i++) {
                buttonPressed[i] = false;
            }
            if (swipeController.inTouchDistance() && !mainControls.isAnyButtonClicked()) {
                int centerX = GameManager.GAME_WIDTH / 2;
                for (int i = 0; i < buttonScale.length; i++) {
                    // The box is 120 by 140, starting 60 left of the icon centre at y 220, so it
                    // spans the icon drawn centred at y 290. With three icons at 110 spacing the
                    // boxes overlap by 10 pixels.
                    if (Common.checkPointCollision(
                            swipeController.currentTouchX,
                            swipeController.currentTouchY,
                            centerX + 100 + buttonDistance + (int) ((i - buttonScale.length * 0.5f) * buttonDistance) - 60,
                            220,
                            120,
                            140)) {
                        buttonPressed[i] = true;
                    }
                }
            }
        }
    }

    private void releaseTouch() {
        // The next button is checked before the icons. In the else-if chain the lower index wins where
        // boxes overlap, so at most one link opens per release.
        if (mainControls.isButtonClicked(MainControls.BUTTON_NEXT)) {
            gameSounds.playSound(gameSounds.click);
            close(ScenesCodes.SCENE_INTRO_MAIN);
        } else if (!youtubeMode) {
            if (buttonPressed[0]) {
                gameSounds.playSound(gameSounds.click);
                scenesManager.openMarketPage("com.pelmefen.twelvelocks");
            } else if (buttonPressed[1]) {
                gameSounds.playSound(gameSounds.click);
                scenesManager.openMarketPage("com.pelmefen.twelvelocks2");
            } else if (buttonPressed[2]) {
                gameSounds.playSound(gameSounds.click);
                scenesManager.openMarketPage("com.pelmefen.twelvelocksvn");
            }
        } else {
            if (buttonPressed[0]) {
                gameSounds.playSound(gameSounds.click);
                scenesManager.openUrl("https://channel-one.example/");
            } else if (buttonPressed[1]) {
                gameSounds.playSound(gameSounds.click);
                scenesManager.openUrl("https://channel-two.example/");
            }
        }
    }

    @Override
    public boolean backPressed() {
        if (isAnimated())
            return false;

        // Back leaves with the same close code as the next button.
        close(ScenesCodes.SCENE_INTRO_MAIN);
        return false;
    }

    @Override
    public void update() {
        super.update();

        mainControls.update();
        eyeAnimation.update();

        for (int i = 0; i < buttonScale.length; i++) {
            // Moves halfway to the target each update, so a press goes 1.0, 0.95, 0.925 and so on
            // towards 0.9, and a release springs back the same way.
            buttonScale[i] += ((buttonPressed[i] ? 0.9f : 1.0f) - buttonScale[i]) * 0.5f;
        }
    }

    @Override
    public void redraw(Canvas canvas) {
        sceneResources.bg.rect(canvas, 0, 0, GameManager.GAME_WIDTH, 640, 0, new Point(0, 0));

        int centerX = GameManager.GAME_WIDTH / 2;

        sceneResources.hero.draw(canvas, centerX - 335, 338, 0);
        eyeAnimation.draw(canvas, centerX - 257, 389);
        sceneResources.bubbles.draw(canvas, centerX - 80, 30, 0);
        resourcesManager.defaultFont.textOut(canvas,
                centerX + 160, 70,
                text, -10, 390, DrawFont.ALIGN_CENTER, 0.55f);

        // Centre x is centerX + 100 + d + (int)((i - n/2) * d). With n = 3 and d = 110 this gives
        // centerX + 45, + 155 and + 265; with n = 2 and d = 130 it gives centerX + 100 and + 230.
        for (int i = 0; i < buttonScale.length; i++) {
            // Frame i of the icon sprite is drawn with a centre pivot, so the scale shrinks it in
            // place.
            iconsSprite.draw(canvas,
                    centerX + 100 + buttonDistance + (int) ((i - buttonScale.length * 0.5f) * buttonDistance),
                    290,
                    i,
                    new PointF(buttonScale[i], buttonScale[i]),
                    0f, null, new PointF(0.5f, 0.5f), 0f);

            // The label sits below the icon at the same x and is not scaled with it.
            resourcesManager.defaultFont.textOut(canvas,
                    centerX + 100 + buttonDistance + (int) ((i - buttonScale.length * 0.5f) * buttonDistance),
                    340,
                    buttonTexts[i],
                    -18, 390, DrawFont.ALIGN_CENTER, 0.3f);
        }

        mainControls.redraw(canvas);
        super.redraw(canvas);
    }
}
