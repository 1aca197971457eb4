/*
 * Builds the chapter-select screen: five chapter cards in a sideways carousel that follows swipes
 * and flings and settles on one card. touch() sends input to RestartMenu while that dialog is
 * open; otherwise it tells taps from swipes. A tap on a side area steps the target card, and a tap
 * on the centre card starts the chapter, resumes it, or opens the restart dialog. update() moves
 * the fractional activeChapter toward the whole-number targetChapter. redraw() places the cards
 * from that position and shows status text for the card nearest the centre.
 */
package com.pelmefen.twelvelocks3.scenes.menuChapters;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.ScenesManager;
import com.pelmefen.twelvelocks3.misc.AnimatedElement;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.DrawFont;
import com.pelmefen.twelvelocks3.misc.MainControls;
import com.pelmefen.twelvelocks3.misc.SettingsManager;
import com.pelmefen.twelvelocks3.misc.SwipeController;
import com.pelmefen.twelvelocks3.scenes.SScene;
import com.pelmefen.twelvelocks3.scenes.ScenesCodes;

public class MenuChapters extends SScene {

    /**
     * Fling velocity, set on swipe release and clamped to -5..5; update() halves it each tick
     * until its magnitude drops to 0.5 or less.
     */
    private float swapSpeed;

    public SceneResources sceneResources = new SceneResources(resourcesManager);

    private MainControls mainControls = new MainControls(this, sceneResources.controlsMain, new int[]{MainControls.NONE,MainControls.BUTTON_BACK,MainControls.NONE});

    private RestartMenu restartMenu;

    /**
     * Whole-number card index, 0..4, that the carousel settles on.
     */
    private int targetChapter;
    /**
     * Fractional carousel position used for drawing; it follows the finger while dragging and
     * otherwise eases toward targetChapter.
     */
    private float activeChapter;
    private AnimatedElement textAnimation;

    public MenuChapters(ScenesManager scenesManager) {
        super(scenesManager);

        swipeController = new SwipeController(scenesManager.canvasPositions);

        restartMenu = new RestartMenu(this);

        // Both start at the saved level, so the carousel opens on the current chapter with no
        // scrolling.
        activeChapter = targetChapter = settingsManager.level;


        textAnimation = new AnimatedElement();
        textAnimation.totalFrames = 3;
        textAnimation.frameSpeed = 0.05f;

        gameSounds.playMusic(R.raw.music_intro);

        videoAdManager.checkReload(false);
    }


    @Override
    public void touch(MotionEvent event) {
        if (isAnimated()) return;

        // While the dialog is open it takes every touch, so the carousel underneath cannot move.
        if(restartMenu.isActive()){
            restartMenu.touch(event);
            return;
        }

        // TOUCH_UP ends the gesture. A short move counts as a tap, anything longer as a
        // swipe.
        if (swipeController.touch(event)==SwipeController.TOUCH_UP){
            if(swipeController.inTouchDistance())
                releaseTouch();
            else{
                // On a swipe release the target becomes the card nearest the dragged position
                // (activeChapter 2.6 gives 3). The last per-event finger movement, clamped, starts
                // the fling.
                targetChapter = limitChapterIndex(Math.round(activeChapter));
                swapSpeed = Math.max(-5, Math.min(5, (swipeController.currentTouchX-swipeController.lastTouchX)));
            }
            mainControls.reset();
            swipeController.resetTouch();
        }
        else{
            // During a gesture the controls bar gets the tap-distance state and position so it can
            // track the pressed button.
            mainControls.checkTouch(swipeController.inTouchDistance(), swipeController.currentTouchX, swipeController.currentTouchY);
        }
    }

    private void releaseTouch(){
        if(mainControls.isButtonClicked(MainControls.BUTTON_BACK)){
            close(ScenesCodes.SCENE_INTRO_MAIN);
            return;
        }
        else{
            // A tap right of the centred icon (beyond half its width plus 10 px) steps forward and
            // a tap left of it steps back; only a tap on the centre card selects it, and only if
            // the chapter is unlocked.
            int chaptersHalfWidth = sceneResources.chaptersIcons.width/2;
            if(swipeController.currentTouchX > GameManager.GAME_WIDTH/2 + chaptersHalfWidth + 10)
                targetChapter = limitChapterIndex(targetChapter+1);
            else if(swipeController.currentTouchX < GameManager.GAME_WIDTH/2 - chaptersHalfWidth -10)
                targetChapter = limitChapterIndex(targetChapter-1);
            else if(settingsManager.isLevelUnlocked(targetChapter)) {
                settingsManager.level = targetChapter;

                // STATE_LEVEL_STARTED equal to 1 marks a chapter already started, which brings up the
                // restart/continue dialog instead of starting fresh.
                if(settingsManager.getState(settingsManager.level, SettingsManager.STATE_LEVEL_STARTED)==1){
                    boolean showRestartDialog = settingsManager.getState(targetChapter, SettingsManager.STATE_LEVEL_STARTED)==1;
                    if(showRestartDialog) {
                        gameSounds.playSound(gameSounds.click);
                        // From here the dialog owns input and drawing until it closes or changes
                        // the scene.
                        restartMenu.activate();
                    }
                    else {
                        close(ScenesCodes.SCENE_GAME);
                        showVideoAd();
                    }
                }
                else{
                    close(ScenesCodes.SCENE_INTRO_WELCOME);
                    // After a fresh start, an ad shows only when chapter 0's STATE_LEVEL_STARTED equals 1.
                    if(settingsManager.getState(0, SettingsManager.STATE_LEVEL_STARTED) ==1)
                        showVideoAd();
                }
            }
        }
    }

    private void showVideoAd(){
        if(videoAdManager.isVideoLoaded(false))
            videoAdManager.showVideo(false);
    }

    private int limitChapterIndex(int index){
        // Clamps to 0..4, matching the five cards drawn in redraw() and the five frames of
        // chaptersIcons.
        return Math.max(0, Math.min(4, index));
    }

    @Override
    public boolean backPressed() {
        if (isAnimated()) return false;

        if(restartMenu.isActive())
            restartMenu.close();
        else
            close(ScenesCodes.SCENE_INTRO_MAIN);

        // Returns false on every path.
        return false;
    }


    @Override
    public void update() {
        super.update();

        textAnimation.updateFramesLoop();

        // A startTouchX of -1 means no touch is in progress. While dragging, the offset is 0.002
        // chapters per pixel, so dragging 250 px left of the start adds 0.5 to targetChapter.
        if (swipeController.startTouchX != -1) {
            float swipeOffset = (swipeController.startTouchX - swipeController.currentTouchX) * 0.002f;
            activeChapter = targetChapter + swipeOffset;
        }
        else if(Math.abs(swapSpeed)>0.5f){
            swapSpeed *= 0.5f;
            activeChapter -= swapSpeed*0.05f;
            if(Math.abs(swapSpeed)<=0.5f) targetChapter = limitChapterIndex(Math.round(activeChapter));
        }
        else {
            // Settling phase: each tick covers 20% of the remaining distance, so the motion eases
            // out.
            float swapOffset = (targetChapter - activeChapter) * 0.2f;
            activeChapter += swapOffset;
        }

        if(restartMenu.isActive()) restartMenu.update();

        mainControls.update();
    }

    public void redraw(Canvas canvas) {
        // The background fills the 640-pixel-high game area.
        sceneResources.background.rect(canvas, 0, 0, GameManager.GAME_WIDTH, 640, 0, new Point(0, 0));

        int borderXOffset = (GameManager.GAME_WIDTH - sceneResources.border.width)/2;
        int closestChapter = -1;
        for(int i=0; i< 5; i++){
            // Card offset in pixels is one border width per chapter from activeChapter. The signed
            // power 1.12 spreads distant cards further out; a 200 px offset becomes about 378 px.
            float cardOffset = (i-activeChapter) * sceneResources.border.width;
            int tx = (int) (borderXOffset + (cardOffset > 0 ? 1 : -1) * Math.pow(Math.abs(cardOffset), 1.12));
            int ty = (640 - sceneResources.border.height)/2 + 3;

            // Picks the card whose left edge is within 100 px of the centred position. If no card
            // is that close, for example mid-scroll, it stays -1 and no status text is drawn.
            if(Math.abs(tx-borderXOffset)<100) closestChapter = i;

            // Cards lying fully outside the screen width are skipped.
            if(tx> -sceneResources.border.width -10 && tx< GameManager.GAME_WIDTH +10) {
                // The icon frame matches the chapter index and is inset 25 px inside the border;
                // the lock goes at a fixed spot over locked cards.
                sceneResources.chaptersIcons.draw(canvas, tx+25, ty+25, i);
                sceneResources.border.draw(canvas, tx, ty, 0);
                if(!settingsManager.isLevelUnlocked(i)) sceneResources.lock.draw(canvas, tx+25+95, ty+25+85, 0);
            }
        }

        if(closestChapter>-1){
            if(!settingsManager.isLevelUnlocked(closestChapter)){
                resourcesManager.defaultFont.singleLineOut(canvas, GameManager.GAME_WIDTH/2, 520, resourcesManager.getText(R.string.level_locked), DrawFont.ALIGN_CENTER, 0.6f);
            }
            else{
                if(settingsManager.getState(closestChapter, SettingsManager.STATE_LEVEL_STARTED)!=1)
                    resourcesManager.defaultFont.singleLineOut(canvas, GameManager.GAME_WIDTH /2, 520, resourcesManager.getText(R.string.level_start), DrawFont.ALIGN_CENTER, 0.6f);
                else{
                    // STATE_GAME_TIME holds the chapter's elapsed time in update ticks.
                    int levelTime = settingsManager.getState(closestChapter, SettingsManager.STATE_GAME_TIME);
                    resourcesManager.defaultFont.singleLineOut(canvas, GameManager.GAME_WIDTH /2, 520, resourcesManager.getText(R.string.level_time).replace("$time", Common.secToTime(levelTime)), DrawFont.ALIGN_CENTER, 0.6f);
                }

                int bestTime = settingsManager.getBestTime(closestChapter);
                // A best time of zero or less counts as none recorded and is not shown.
                if(bestTime>0)
                    resourcesManager.defaultFont.singleLineOut(canvas, GameManager.GAME_WIDTH /2, 570, resourcesManager.getText(R.string.level_best_time).replace("$time", Common.secToTime(bestTime)), DrawFont.ALIGN_CENTER, 0.6f);
            }
        }

        resourcesManager.defaultFont.singleLineOut(canvas, GameManager.GAME_WIDTH /2, 40, resourcesManager.getText(R.string.select_level_title), DrawFont.ALIGN_CENTER, 1f);

        mainControls.redraw(canvas);

        if(restartMenu.isActive()) restartMenu.redraw(canvas);

        // The base scene draws last, so whatever it draws lies over this scene and the dialog.
        super.redraw(canvas);
    }

}
