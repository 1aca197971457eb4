/*
 * Builds the game's objects when the activity is created and drives them through its lifecycle.
 * Settings decide whether sound starts enabled, and sounds are loaded before the resources manager
 * receives them. One CanvasPositions instance is shared by the scenes manager and the game view,
 * which writes its scale. Resume and pause start and stop both the update loop and the sounds.
 * Back presses go to the current scene, which decides whether the activity finishes.
 */
package com.pelmefen.twelvelocks3;

import android.app.Activity;
import android.os.Bundle;

import com.pelmefen.twelvelocks3.ad.VideoAdManager;
import com.pelmefen.twelvelocks3.misc.CanvasPositions;
import com.pelmefen.twelvelocks3.misc.GameSounds;
import com.pelmefen.twelvelocks3.misc.ResourcesManager;
import com.pelmefen.twelvelocks3.misc.SettingsManager;
import com.pelmefen.twelvelocks3.misc.SoundsManager;

public class GameActivity extends Activity {

    private SoundsManager soundsManager;
    private ScenesManager scenesManager;
    private GameManager gameManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        SettingsManager settingsManager = new SettingsManager(this);
        soundsManager = new SoundsManager(this, settingsManager.soundsEnabled);
        GameSounds gameSounds = new GameSounds(soundsManager);
        gameSounds.loadSounds();
        ResourcesManager resourcesManager = new ResourcesManager(this, gameSounds);
        CanvasPositions canvasPositions = new CanvasPositions();
        scenesManager = new ScenesManager(this, settingsManager, soundsManager, resourcesManager,
                new VideoAdManager(), canvasPositions);

        // the first scene starts once the view knows its size
        gameManager = findViewById(R.id.gameView);
        // Must run before the first layout, because onSizeChanged writes the scale into
        // canvasPositions and starts a scene through scenesManager.
        gameManager.setScenesManager(scenesManager, canvasPositions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        soundsManager.resume();
        gameManager.resume();
    }

    @Override
    protected void onPause() {
        gameManager.pause();
        soundsManager.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        soundsManager.unloadAll();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back handling is never called, so the activity closes only when the scene
        // returns true; with no scene yet it stays open.
        if (scenesManager.backPressed()) {
            finish();
        }
    }
}
