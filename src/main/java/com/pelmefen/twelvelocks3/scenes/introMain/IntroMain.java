/*
 * Runs the title screen: a title and subtitle, a swaying plane with two eye animations on it,
 * bobbing clouds, a start prompt and a row of buttons. update advances two float clocks, the plane
 * jitter, the eye animations, the prompt frame and the controls. redraw turns those clocks into
 * sine offsets and scales. Touch handling follows the other intro scenes: positions go to
 * MainControls while the finger moves, and a short release goes to releaseTouch, which picks a
 * destination from the pressed button.
 */
package com.pelmefen.twelvelocks3.scenes.introMain;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.ScenesManager;
import com.pelmefen.twelvelocks3.misc.AnimatedElement;
import com.pelmefen.twelvelocks3.misc.DrawFont;
import com.pelmefen.twelvelocks3.misc.EyeAnimation;
import com.pelmefen.twelvelocks3.misc.MainControls;
import com.pelmefen.twelvelocks3.misc.SwipeController;
import com.pelmefen.twelvelocks3.scenes.SScene;
import com.pelmefen.twelvelocks3.scenes.ScenesCodes;

public class IntroMain extends SScene {
    private SceneResources sceneResources;
	private MainControls mainControls;

    /**
     * A three-frame loop whose current frame decides only whether the start prompt is drawn.
     */
    private AnimatedElement textAnimation;

    private int planeShakeX;
    private int planeShakeY;
    private int planeShakeTime;

    private EyeAnimation eye1Animation;
    private EyeAnimation eye2Animation;

    /**
     * Drives the cloud bobbing and pulsing. planeTime drives the plane sway and screw rotation.
     */
    private float animationTime;
    private float planeTime;

	public IntroMain(ScenesManager scenesManager) {
		super(scenesManager);

        sceneResources = new SceneResources(resourcesManager);

        // Every button tested in releaseTouch has to appear in this list.
        mainControls = new MainControls(this, sceneResources.controlsMain, new int[]{MainControls.BUTTON_SETTINGS, MainControls.NONE, MainControls.BUTTON_POLICY,
                MainControls.BUTTON_INSTAGRAM, MainControls.BUTTON_YOUTUBE, MainControls.BUTTON_GAME_1});

        textAnimation = new AnimatedElement();
        textAnimation.totalFrames = 3;
        textAnimation.frameSpeed = 0.05f;

        eye1Animation = new EyeAnimation(sceneResources.chudikEye);
        eye2Animation = new EyeAnimation(sceneResources.lizaEye);

        gameSounds.playMusic(R.raw.music_intro);
	}

    @Override
    public void touch(MotionEvent event) {
        if(!isAnimated()) {
            switch(swipeController.touch(event)) {
                case SwipeController.TOUCH_UP: {
                    if(swipeController.inTouchDistance()) {
                        releaseTouch();
                    }
                    // releaseTouch runs before this reset, so its isButtonClicked checks still see
                    // the state gathered during the touch.
                    mainControls.reset();
                    swipeController.resetTouch(); //cancel other swipes
                } break;
                default: {
                    mainControls.checkTouch(swipeController.inTouchDistance(), swipeController.currentTouchX, swipeController.currentTouchY);
                }
            }
        }
    }

	/**
	 * The first matching button wins. A tap that hits none of them, anywhere on screen, falls
	 * through to the chapter menu.
	 */
	private void releaseTouch() {
		if(mainControls.isButtonClicked(MainControls.BUTTON_SETTINGS)) {
            gameSounds.playSound(gameSounds.click);
    		close(ScenesCodes.SCENE_MENU_SETTINGS);
        } else if(mainControls.isButtonClicked(MainControls.BUTTON_POLICY)) {
	        gameSounds.playSound(gameSounds.click);
	        // The policy and social buttons open external pages without closing this scene.
	        scenesManager.openUrl("http://games.example/policy/policy.html");
        } else if(mainControls.isButtonClicked(MainControls.BUTTON_INSTAGRAM)) {
            gameSounds.playSound(gameSounds.click);
            scenesManager.openUrl("https://www.instagram.com/example_studio/");
        } else if(mainControls.isButtonClicked(MainControls.BUTTON_YOUTUBE)) {
            gameSounds.playSound(gameSounds.click);
            scenesManager.openUrl("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
        } else if(mainControls.isButtonClicked(MainControls.BUTTON_GAME_1)) {
            gameSounds.playSound(gameSounds.click);
            // Cleared here before moving on to the next intro part.
            settingsManager.gameJustFinished = false;
            close(ScenesCodes.SCENE_INTRO_PART2);
        } else {
            gameSounds.playSound(gameSounds.click);
            close(ScenesCodes.SCENE_MENU_CHAPTERS);
        }
	}

	@Override
    public void update() {
        super.update();

        animationTime += 0.01f;
        planeTime += 0.05f;

        planeShakeTime--;
        if(planeShakeTime < 0) {
            // Jitter is re-rolled every ninth update (the counter runs 8 down to -1), with 0 or 1
            // pixel on each axis.
            planeShakeTime = 8;
            planeShakeX = (int)(Math.random()*2);
            planeShakeY = (int)(Math.random()*2);
        }

        eye1Animation.update();
        eye2Animation.update();

        textAnimation.updateFramesLoop();

        mainControls.update();
    }

	@Override
    public boolean backPressed() {
        // Returns true only when the scene is not animating. Unlike the other intro scenes,
        // nothing is closed here.
        return !isAnimated();
    }

	@Override
    public void redraw(Canvas canvas) {
        int x, y;
        x = GameManager.GAME_WIDTH/2;
        y = 0;

        sceneResources.background.rect(canvas, x - GameManager.GAME_WIDTH/2, y, GameManager.GAME_WIDTH, 640, 0, new Point(0, 0));

        sceneResources.title.draw(canvas, x-sceneResources.title.width/2, y+13, 0);
        resourcesManager.defaultFont.singleLineOut(canvas, x, 125, resourcesManager.getText(R.string.app_sub_title), DrawFont.ALIGN_CENTER, 0.7f);

        // Vertical sway is ±10 pixels with a period of 2π/0.05 ≈ 126 updates. Horizontal sway is
        // ±20 pixels and three times slower, about 377 updates.
        int shakeY = (int)(Math.sin(planeTime)*10);
        int shakeX = (int)(Math.sin(planeTime/3)*20);

        sceneResources.plane.draw(canvas, x-161 + shakeX + planeShakeX, y+190 + shakeY + planeShakeY, 0);
        // Rotation is -planeTime·300, so it changes by 15 units per update, about the screw's
        // middle.
        sceneResources.planeScrew.draw(canvas, x-148 + shakeX + planeShakeX, y+398 + shakeY + planeShakeY, 0, null, -(planeTime)*300, null, new PointF(0.5f, 0.5f), 0);


        // The eyes use the same sway and jitter offsets as the plane, so they stay in place on it.
        eye1Animation.draw(canvas, x-53 + shakeX + planeShakeX, y+219 + shakeY + planeShakeY);
        eye2Animation.draw(canvas, x+65 + shakeX + planeShakeX, y+257 + shakeY + planeShakeY);

        sceneResources.cloud1.draw(canvas, x-426, y+163 + (int)(Math.sin(animationTime + 2)*10), 0);
        sceneResources.cloud2.draw(canvas, x+238, y+142 + (int)(Math.sin(animationTime + 3)*10), 0);
        sceneResources.cloud5.draw(canvas, x-454, y+426 + (int)(Math.sin(animationTime + 4)*10), 0);

        // These front clouds follow half the plane sway plus their own bob. Their scale pulses
        // around 0.7 or 1 at five times the animationTime rate.
        sceneResources.cloud4.draw(canvas,   x+175 + shakeX / 2, y+491 + shakeY / 2 + (int)(Math.sin(animationTime + 2)*5), 0, new PointF(0.7f + (float)(Math.sin(animationTime*5 + 5)*0.2f), 0.7f + (float)(Math.sin(animationTime*5 + 5)*0.2f)), 0, null, new PointF(0.5f, 0.5f), 0);
        sceneResources.cloud4.draw(canvas,  x+220 + shakeX / 2, y+505 + shakeY / 2 + (int)(Math.sin(animationTime + 4)*10), 0, new PointF(1 + (float)(Math.sin(animationTime*5 + 10)*0.2f), 1 + (float)(Math.sin(animationTime*5 + 10)*0.2f)), 0, null, new PointF(0.5f, 0.5f), 0);

        sceneResources.cloud3.draw(canvas,  x+360 + shakeX / 2, y+464 + shakeY / 2 + (int)(Math.sin(animationTime + 3)*20), 0, new PointF(1 + (float)(Math.sin(animationTime*5 + 15)*0.1f), 1 + (float)(Math.sin(animationTime*5 + 15)*0.1f)), 0, null, new PointF(0.5f, 0.5f), 0);

        // The prompt is hidden on the last of the three frames, so it shows for two frames in
        // three.
        if(textAnimation.currentFrame < textAnimation.totalFrames-1) {
            resourcesManager.defaultFont.singleLineOut(canvas, x, 590, resourcesManager.getText(R.string.intro_start), DrawFont.ALIGN_CENTER, 0.6f);
        }

        mainControls.redraw(canvas);
	    super.redraw(canvas);
    }
}
