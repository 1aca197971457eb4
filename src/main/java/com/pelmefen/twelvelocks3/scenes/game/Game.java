/*
 * Runs one level as a horizontally scrolling scene, with the level class picked from the saved
 * level number and its play time and scroll position restored. touch() sorts each released gesture
 * into a button tap, mini-game input, an inventory or element tap, or a fling. update() turns
 * drags and flings into levelBaseX, counts play time and saves state 30 updates after scrolling
 * stops. An open mini game pauses scrolling, the level and the inventory. After
 * setGameCompleted(), the scene closes to the end scene once 50 updates have run with no mini game
 * open.
 */
package com.pelmefen.twelvelocks3.scenes.game;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.ScenesManager;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.MainControls;
import com.pelmefen.twelvelocks3.misc.SettingsManager;
import com.pelmefen.twelvelocks3.misc.SwipeController;
import com.pelmefen.twelvelocks3.scenes.SScene;
import com.pelmefen.twelvelocks3.scenes.ScenesCodes;
import com.pelmefen.twelvelocks3.scenes.game.common.ILevel;
import com.pelmefen.twelvelocks3.scenes.game.common.Inventory;
import com.pelmefen.twelvelocks3.scenes.game.common.MiniGameManager;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;
import com.pelmefen.twelvelocks3.scenes.game.common.SceneResources;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4;

public class Game extends SScene {


    public SceneResources sceneResources;

    public int levelId;
    public float levelX;
    public int totalLength;
    public int elementsModOffset;
    public boolean gameCompleted;
    public Inventory inventory;
    public MainControls mainControls;

    private ILevel level;
    private MiniGameManager miniGameManager;

    private float levelBaseX;
    private float levelSpeedX;
    private float startTouchLevelX;
    private int saveLevelXTime;
    private int gameTime;
    private int gameCompleteTime;


    public Game(ScenesManager iScenesManager) {
        super(iScenesManager);
        sceneResources = new SceneResources(this);
        inventory = new Inventory(this);
        miniGameManager = new MiniGameManager(this);
        // The back and help buttons are the ones touch() checks for closing and for help.
        mainControls = new MainControls(this, sceneResources.controlsMain, new int[] {MainControls.BUTTON_BACK,MainControls.NONE,MainControls.NONE,MainControls.BUTTON_HELP});

        // levelId also scopes every getState/setState call, so it must be set before the saved
        // values below are read.
        levelId = settingsManager.level;

        switch (levelId) {
            case 0:
                level = new Level0(this);
                break;
            case 1:
                level = new Level1(this);
                break;
            case 2:
                level = new Level2(this);
                break;
            case 3:
                level = new Level3(this);
                break;
            case 4:
                level = new Level4(this);
                break;
        }


        gameTime = getState(SettingsManager.STATE_GAME_TIME);
        levelBaseX = getState(SettingsManager.STATE_LEVEL_X);
        // A stored 0 counts as no saved position and becomes 250 - GAME_WIDTH/2; a width of 480
        // would give 10.
        if (levelBaseX == 0) {
            levelBaseX = 250 - GameManager.GAME_WIDTH / 2;
        }
        elementsModOffset = 800;
        levelX = levelBaseX;
        saveLevelXTime = 0;

        setState(SettingsManager.STATE_LEVEL_STARTED,1);

        playGameMusic();
    }


    public void playGameMusic() {
        level.playMusic();
    }


    @Override
    public void touch(MotionEvent e) {

        // Input is ignored during scene transitions. A released gesture is handled in the priority
        // order below; any other event updates press tracking and passes the point to
        // mainControls.checkTouch.
        if (!isAnimated()) {

            int touchResult = swipeController.touch(e);

            if (touchResult == SwipeController.TOUCH_UP) {

                boolean inTouchDistance = swipeController.inTouchDistance();

                if ((inTouchDistance)&&(mainControls.isButtonClicked(MainControls.BUTTON_BACK))) {
                    closeGame();
                } else if ((inTouchDistance)&&(mainControls.isButtonClicked(MainControls.BUTTON_HELP))) {
                    level.openHelp();
                } else if (miniGameManager.isActive()) {
                    miniGameManager.hitTest(swipeController.currentTouchX, swipeController.currentTouchY, true, inTouchDistance);
                } else if (inTouchDistance) {
                    if (!inventory.hitTest(swipeController.currentTouchX, swipeController.currentTouchY)) {
                        level.touchElements(swipeController.currentTouchX, swipeController.currentTouchY);
                    }
                } else if (level.isSwipeAllowed()) {
                    // Fling speed is twice the last move step clamped to ±20, e.g. a 35-unit step
                    // gives 40; update() then subtracts it from levelBaseX with decay.
                    levelSpeedX = 2 * Math.max(-20, Math.min(20, swipeController.currentTouchX - swipeController.lastTouchX));
                    saveLevelXTime = 30;
                }

                mainControls.reset();
                // Resetting sets startTouchX to -1, which stops update() from following the finger
                // and hands the scroll over to inertia.
                swipeController.resetTouch();

            } else {

                if (touchResult == SwipeController.TOUCH_DOWN) {

                    // The scroll position at press time is the origin that update() adds the
                    // finger displacement to.
                    startTouchLevelX = levelBaseX;

                    if (miniGameManager.isActive()) {
                        miniGameManager.hitTest(swipeController.currentTouchX, swipeController.currentTouchY, false, false);
                    }
                }

                mainControls.checkTouch(swipeController.inTouchDistance(), swipeController.currentTouchX, swipeController.currentTouchY);

            }

        }

    }


    public void openMiniGame(SMiniGame miniGame, boolean blockInventory) {
        miniGameManager.openGame(miniGame, blockInventory);
    }


    public void closeMiniGame() {
        miniGameManager.closeGame();
    }


    @Override
    public void onRewarded() {
        super.onRewarded();
        miniGameManager.onRewarded();
    }


    @Override
    public void update() {

        if (!gameCompleted) {
            gameTime++;
        }

        if (miniGameManager.isActive()) {

            miniGameManager.update();

        } else {

            // While a finger is down the level follows it: moving the finger 50 units left raises
            // levelBaseX by 50 from its press-time value.
            if ((level.isSwipeAllowed())&&(swipeController.startTouchX != -1)) {
                levelBaseX = startTouchLevelX + (swipeController.startTouchX - swipeController.currentTouchX);
            } else {
                // Otherwise the fling decays by 10% per update; a speed of 40 drops below 1 after
                // 36 updates, and every update that still moves pushes the save 30 updates further
                // away.
                levelSpeedX = 0.9f*levelSpeedX;
                levelBaseX -= levelSpeedX;
                if (Math.abs(levelSpeedX) < 1) {
                    levelSpeedX = 0;
                } else {
                    saveLevelXTime = 30;
                }
            }

            // Decrementing past 0 to -1 after saving stops further saves until a fling sets the
            // counter again.
            if (saveLevelXTime > 0) {
                saveLevelXTime--;
                if (saveLevelXTime == 0) {
                    saveLevelState();
                    saveLevelXTime--;
                }
            }

            inventory.update();
            level.update();

            // The completion countdown only runs while no mini game is open; at 0 it flags the
            // finished game and starts the hide transition.
            if (gameCompleteTime > 0) {
                gameCompleteTime--;
                if (gameCompleteTime == 0) {
                    settingsManager.gameJustFinished = true;
                    close(ScenesCodes.SCENE_INTRO_END);
                }
            }

        }

        mainControls.update();

        // SScene.update() runs last so its transition can switch scenes after this frame's game
        // logic.
        super.update();
    }


    public void setGameCompleted() {
        gameCompleteTime = 50;
        // The best time is recorded from the update count at completion, and state is saved at
        // once rather than after the 50-update delay.
        settingsManager.setBestTime(levelId, gameTime);
        saveLevelState();
    }


    @Override
    public void redraw(Canvas canvas) {

        // levelX is refreshed once per frame so everything drawn this frame sees the same scroll
        // position. The draw order puts the mini game and controls over the level, and the
        // transition circle over everything.
        levelX = levelBaseX;

        level.redraw(canvas);
        inventory.redraw(canvas);
        miniGameManager.redraw(canvas);
        mainControls.redraw(canvas);

        super.redraw(canvas);
    }


    private void saveLevelState() {
        setState(SettingsManager.STATE_GAME_TIME, gameTime);
        // The scroll position is passed through Common.mod with totalLength, stored alongside the
        // play time, and then written out.
        setState(SettingsManager.STATE_LEVEL_X, Common.mod((int) levelBaseX, totalLength));
        saveState();
    }


    /**
     * These helpers read and write the settings state of the current level only.
     */
    public int getState(int index) {
        return settingsManager.getState(levelId, index);
    }


    public void setState(int index, int value) {
        settingsManager.setState(levelId, index, value);
    }


    public int[] getArrState(int index) {
        return settingsManager.getArrState(levelId, index);
    }


    public void setArrState(int index, int[] value) {
        settingsManager.setArrState(levelId, index, value);
    }


    public void saveState() {
        settingsManager.saveState();
    }


    @Override
    public boolean backPressed() {
        // Back either closes the mini game or leaves the level, and this method always returns
        // false.
        closeGame();
        return false;
    }

    private void closeGame() {
        // The request is ignored while a transition runs. With a mini game open, only the mini
        // game closes; otherwise state is saved, the transition to the chapters menu starts, and a
        // video ad is shown if one is loaded.
        if (!isAnimated()) {
            gameSounds.playSound(gameSounds.click);
            if (miniGameManager.isActive()) {
                closeMiniGame();
            } else {
                saveLevelState();
                close(ScenesCodes.SCENE_MENU_CHAPTERS);
                showVideoAd();
            }
        }
    }


    public void showVideoAd() {
        if (videoAdManager.isVideoLoaded(false)) {
            videoAdManager.showVideo(false);
        }
    }


}
