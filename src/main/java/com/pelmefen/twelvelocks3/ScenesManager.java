/*
 * Owns the single current scene and builds a new one from an integer code. It forwards every
 * touch, update, draw, back press and reward callback to that scene. The shared managers are
 * public fields so scenes built with this instance can reach them, and links are opened through
 * the activity. A scene change destroys the previous scene first, so only one scene is current at
 * a time.
 */
package com.pelmefen.twelvelocks3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.MotionEvent;

import com.pelmefen.twelvelocks3.ad.VideoAdManager;
import com.pelmefen.twelvelocks3.misc.CanvasPositions;
import com.pelmefen.twelvelocks3.misc.ResourcesManager;
import com.pelmefen.twelvelocks3.misc.SettingsManager;
import com.pelmefen.twelvelocks3.misc.SoundsManager;
import com.pelmefen.twelvelocks3.scenes.IScene;
import com.pelmefen.twelvelocks3.scenes.ScenesCodes;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.introAbout.IntroAbout;
import com.pelmefen.twelvelocks3.scenes.introFrames.IntroFrames;
import com.pelmefen.twelvelocks3.scenes.introLogo.IntroLogo;
import com.pelmefen.twelvelocks3.scenes.introMain.IntroMain;
import com.pelmefen.twelvelocks3.scenes.introPart2.IntroPart2;
import com.pelmefen.twelvelocks3.scenes.introRate.IntroRate;
import com.pelmefen.twelvelocks3.scenes.menuChapters.MenuChapters;
import com.pelmefen.twelvelocks3.scenes.menuSettings.MenuSettings;

// создание сцен по кодам ScenesCodes и передача им касаний, обновлений и отрисовки
public class ScenesManager {

    public SoundsManager soundsManager;
    public ResourcesManager resourcesManager;
    public VideoAdManager videoAdManager;
    public SettingsManager settingsManager;
    public CanvasPositions canvasPositions;

    private Activity activity;
    private IScene currentScene;

    public ScenesManager(Activity activity_, SettingsManager settingsManager_, SoundsManager soundsManager_,
                         ResourcesManager resourcesManager_, VideoAdManager videoAdManager_, CanvasPositions canvasPositions_) {
        activity = activity_;
        settingsManager = settingsManager_;
        soundsManager = soundsManager_;
        resourcesManager = resourcesManager_;
        videoAdManager = videoAdManager_;
        canvasPositions = canvasPositions_;
        // Links the ad manager back to this instance; onRewarded below forwards a reward to
        // whichever scene is current.
        videoAdManager.scenesManager = this;
    }

    public void setScene(int code) {
        // The old scene is destroyed before the new one is constructed, so its destroy() runs
        // while currentScene still points to it.
        if (currentScene != null) currentScene.destroy();
        switch (code) {
            case ScenesCodes.SCENE_INTRO_LOGO: currentScene = new IntroLogo(this); break;
            case ScenesCodes.SCENE_INTRO_MAIN: currentScene = new IntroMain(this); break;
            // IntroFrames and IntroPart2 each serve two codes, told apart by the second
            // constructor argument: 0 or 1 for IntroFrames, false or true for IntroPart2.
            case ScenesCodes.SCENE_INTRO_WELCOME: currentScene = new IntroFrames(this, 0); break;
            case ScenesCodes.SCENE_INTRO_END: currentScene = new IntroFrames(this, 1); break;
            case ScenesCodes.SCENE_INTRO_ABOUT: currentScene = new IntroAbout(this); break;
            case ScenesCodes.SCENE_MENU_SETTINGS: currentScene = new MenuSettings(this); break;
            case ScenesCodes.SCENE_MENU_CHAPTERS: currentScene = new MenuChapters(this); break;
            case ScenesCodes.SCENE_INTRO_RATE: currentScene = new IntroRate(this); break;
            case ScenesCodes.SCENE_INTRO_PART2: currentScene = new IntroPart2(this, false); break;
            case ScenesCodes.SCENE_INTRO_YOUTUBE: currentScene = new IntroPart2(this, true); break;
            case ScenesCodes.SCENE_GAME: currentScene = new Game(this); break;
        }
    }

    public boolean hasScene() {
        return currentScene != null;
    }

    /**
     * The null checks here and below matter because the update loop starts on resume, which can
     * come before the view's first size change creates the first scene.
     */
    public void touch(MotionEvent event) {
        if (currentScene != null) currentScene.touch(event);
    }

    public void update() {
        if (currentScene != null) currentScene.update();
    }

    public void redraw(Canvas canvas) {
        if (currentScene != null) currentScene.redraw(canvas);
    }

    // true: сцена разрешает закрыть приложение
    public boolean backPressed() {
        // With no scene this returns false, so an early back press never closes the app.
        return currentScene != null && currentScene.backPressed();
    }

    public void onRewarded() {
        if (currentScene != null) currentScene.onRewarded();
    }

    public void openUrl(String url) {
        try {
            // ACTION_VIEW with the parsed URI lets the system pick the handler, so the same call
            // serves web links and market URIs.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // nothing can open the link
        }
    }

    // null: страница этого приложения
    public void openMarketPage(String packageName) {
        openUrl("market://details?id=" + (packageName != null ? packageName : activity.getPackageName()));
    }
}
