/*
 * Shows a level's intro or ending as a series of picture frames with a caption under each,
 * advancing one frame per tap. The constructor builds the sprites for the current level and kind,
 * reads the stored game time and builds the caption key prefix. redraw adds the current frame
 * index to that prefix to look up each caption. A short tap on the last frame closes an intro into
 * the game scene, while an ending runs nextLevel. Back skips the remaining frames the same way,
 * except that an intro returns to the main intro scene instead.
 */
package com.pelmefen.twelvelocks3.scenes.introFrames;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.ScenesManager;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.DrawFont;
import com.pelmefen.twelvelocks3.misc.MainControls;
import com.pelmefen.twelvelocks3.misc.SettingsManager;
import com.pelmefen.twelvelocks3.misc.SwipeController;
import com.pelmefen.twelvelocks3.scenes.SScene;
import com.pelmefen.twelvelocks3.scenes.ScenesCodes;

public class IntroFrames extends SScene {

	private SceneResources sceneResources;
    private MainControls mainControls;

    /**
     * Read once in the constructor. redraw divides it by 30 and then by 60 for the caption's
     * minute count, and passes it unchanged to Common.secToTime for the level time line.
     */
    private int gameTime;
    private int kind; //0 - intro, 1 - end;
    /**
     * Zero-based index into both the frame sprite and the caption keys. releaseTouch keeps it
     * below introFrames.totalFrames.
     */
    private int frame;
    private String textsPrefix;

    public IntroFrames(ScenesManager scenesManager, int kind) {
        super(scenesManager);
        this.kind = kind;

        sceneResources = new SceneResources(resourcesManager, settingsManager.level, kind);

        mainControls = new MainControls(this, sceneResources.controlsMain, new int[]{MainControls.NONE, MainControls.NONE, MainControls.BUTTON_NEXT});

        gameTime = settingsManager.getState(settingsManager.level, SettingsManager.STATE_GAME_TIME);

        // Example: level 2 with kind 1 gives "level2_end_", so the caption key for frame 0 is
        // "level2_end_0".
        textsPrefix = "level" + settingsManager.level + "_" + (kind == 0 ? "intro" : "end") + "_";
        frame = 0;

        gameSounds.playMusic(R.raw.music_intro);
        // The same false flag is later used by nextLevel to test for and show a video.
        videoAdManager.checkReload(false);
	}

    @Override
    public void touch(MotionEvent event) {
        // Touches are dropped entirely while isAnimated() reports true.
        if(!isAnimated()) {
            switch(swipeController.touch(event)) {
                case SwipeController.TOUCH_UP: {
                    // Only a release within touch distance counts as a tap. A longer swipe still
                    // resets the controls below but does not advance the frame.
                    if(swipeController.inTouchDistance()) {
                        releaseTouch();
                    }
                    mainControls.reset();
                    swipeController.resetTouch(); //cancel other swipes
                } break;
                default: {
                    // While the finger is down or moving, the controls receive the current
                    // position and whether it is still within touch distance.
                    mainControls.checkTouch(swipeController.inTouchDistance(), swipeController.currentTouchX, swipeController.currentTouchY);
                }
            }
        }
    }

    private void releaseTouch() {
        gameSounds.playSound(gameSounds.click);
        // With 4 frames, taps move the frame 0→1→2→3, and the tap on frame 3 (totalFrames-1)
        // leaves the scene instead of advancing.
        if(frame < sceneResources.introFrames.totalFrames-1) {
            frame++;
        } else {
            if(kind == 0) {
                close(ScenesCodes.SCENE_GAME);
            } else {
                nextLevel();
            }
        }
    }

    private void nextLevel() {
        int lastLevel = settingsManager.level;
        // The shared level rises only while it is below 4, which keeps it inside the five-entry
        // frame tables. It also rises only if the next level is not marked started. Example: at
        // level 1, with level 2 already started, level stays 1.
        if(settingsManager.level < 4 && settingsManager.getState(settingsManager.level + 1, SettingsManager.STATE_LEVEL_STARTED) != 1) {
            settingsManager.level++;
        }

        // The branch uses the level from before the increment, so levels 0 and 4 always close to
        // the rate screen. Other levels close to the chapter menu and then play a video if one is loaded.
        if(lastLevel == 0 || lastLevel == 4) {
            close(ScenesCodes.SCENE_INTRO_RATE);
        } else {
            close(ScenesCodes.SCENE_MENU_CHAPTERS);

            if(videoAdManager.isVideoLoaded(false)) {
                videoAdManager.showVideo(false);
            }
        }
    }

    @Override
	public boolean backPressed() {
        if(!isAnimated()) {
            if(kind == 0) {
                close(ScenesCodes.SCENE_INTRO_MAIN);
            } else {
                nextLevel();
            }
        }
        // Returns false whether or not the scene was animating.
        return false;
	}

	@Override
    public void update() {
        super.update();

        mainControls.update();
    }

	@Override
    public void redraw(Canvas canvas) {
        int x, y;
        x = 0;
        y = 0;

        sceneResources.background.rect(canvas, x, y, GameManager.GAME_WIDTH, 640, 0, new Point(0, 0));
        x = GameManager.GAME_WIDTH/2;
        y = 0;
        // This offset puts the frames 30 pixels right of the border's left edge. The frames are
        // drawn before the border, so the border overlays them.
        int shiftX = sceneResources.border.width/2 - 30;
        sceneResources.introFrames.draw(canvas, x-shiftX, y+130, frame);
        sceneResources.border.draw(canvas, x-sceneResources.border.width/2, y+100, 0);

        // Whole minutes, never below 1. Example: 5400 gives 5400/30/60 = 3, and any value under
        // 1800 gives 1.
        String timeStr = String.valueOf(Math.max(1, (gameTime/30)/60));

        String text = resourcesManager.getTextByCode(textsPrefix + frame).replace("$time", timeStr);
        resourcesManager.defaultFont.textOut(canvas, x, y+100+sceneResources.introFrames.height+75, text, -10, 860, DrawFont.ALIGN_CENTER, 0.6f);

        // Only the final frame of an ending adds the full level time line.
        if(kind == 1 && frame == sceneResources.introFrames.totalFrames-1) {
            timeStr = Common.secToTime(gameTime);
            resourcesManager.defaultFont.singleLineOut(canvas, GameManager.GAME_WIDTH/2, 115+455, resourcesManager.getText(R.string.level_time).replace("$time", timeStr), DrawFont.ALIGN_CENTER, 0.6f);
        }

        mainControls.redraw(canvas);

	    super.redraw(canvas);
    }
}
