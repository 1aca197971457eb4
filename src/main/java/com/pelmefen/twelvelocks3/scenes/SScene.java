/*
 * Base scene that plays a transition sound and animates a black circle. The circle shrinks from
 * full width to reveal the scene; after close() it grows until the manager is asked to switch to
 * the stored scene code. Subclasses call super.update() and super.redraw() last, so the circle is
 * drawn above their content and the radius keeps easing.
 */
package com.pelmefen.twelvelocks3.scenes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.ScenesManager;
import com.pelmefen.twelvelocks3.ad.VideoAdManager;
import com.pelmefen.twelvelocks3.misc.GameSounds;
import com.pelmefen.twelvelocks3.misc.ResourcesManager;
import com.pelmefen.twelvelocks3.misc.SettingsManager;
import com.pelmefen.twelvelocks3.misc.SoundsManager;
import com.pelmefen.twelvelocks3.misc.SwipeController;

public class SScene implements IScene {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_HIDE_ANIMATION  = 1;

    public ScenesManager scenesManager;
    public SoundsManager soundsManager;
    public ResourcesManager resourcesManager;
    public VideoAdManager videoAdManager;
    public SettingsManager settingsManager;
    public SwipeController swipeController;
    public GameSounds gameSounds;

    protected boolean destroyed;

    private int nextSceneCode;
    private float hideRadius;

    protected int state;

    public SScene(ScenesManager iScenesManager) {
        scenesManager = iScenesManager;
        soundsManager = iScenesManager.soundsManager;
        resourcesManager = iScenesManager.resourcesManager;
        videoAdManager = iScenesManager.videoAdManager;
        settingsManager = iScenesManager.settingsManager;
        gameSounds = resourcesManager.gameSounds;
        swipeController = new SwipeController(iScenesManager.canvasPositions);
        state = STATE_NORMAL;
        hideRadius = GameManager.GAME_WIDTH;

        gameSounds.playSound(gameSounds.swap1);
    }


    /**
     * Game ignores touches while this is true, which is while hiding or while the opening circle
     * is still wider than 0.3 of the game width. With width W the radius goes W, 0.8W, 0.64W and
     * so on, and falls below 0.3W after six updates.
     */
    @Override
    public boolean isAnimated() {
        return ((state == STATE_HIDE_ANIMATION) || (hideRadius > GameManager.GAME_WIDTH*0.3));
    }

    @Override
    public void touch(MotionEvent e) {

    }


    @Override
    public void close(int to) {
        nextSceneCode = to;
        startHideScene();
    }


    private void startHideScene() {
        state = STATE_HIDE_ANIMATION;
        gameSounds.playSound(gameSounds.swap2);
    }


    @Override
    public void update() {
        double newHideRadius = 0;

        if (state == STATE_HIDE_ANIMATION) {
            newHideRadius = 0.7f*GameManager.GAME_WIDTH;
        }

        // Each call closes 20% of the gap to the target, which is 0 normally and 0.7 of the width
        // while hiding.
        hideRadius += 0.2f * (newHideRadius - hideRadius);

        // Easing only approaches the target, so the switch waits until the radius is within 5
        // units of it.
        if ((state == STATE_HIDE_ANIMATION)&&(hideRadius > newHideRadius - 5)) {
            scenesManager.setScene(nextSceneCode);
        }

    }


    @Override
    public void redraw(Canvas canvas) {

        if (hideRadius > 0) {

            Paint black = new Paint();
            black.setColor(Color.BLACK);
            // The centre is fixed in game units, half the width across and 320 down, and is scaled
            // by GAME_SCALE like the radius.
            canvas.drawCircle(GameManager.GAME_WIDTH * 0.5f * GameManager.GAME_SCALE,  320f * GameManager.GAME_SCALE, hideRadius * GameManager.GAME_SCALE, black);
        }


    }


    @Override
    public boolean isDestroyed() {
        return destroyed;
    }


    @Override
    public void destroy() {
        destroyed = true;
    }


    @Override
    public boolean backPressed() {
        return false;
    }


    @Override
    public void onRewarded() {

    }

}
