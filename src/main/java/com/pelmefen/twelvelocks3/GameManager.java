/*
 * A custom view that runs the game. A runnable that reposts itself on the view calls update about
 * 30 times a second. Each update advances the current scene and invalidates the view. onDraw and
 * touch events are forwarded to the same ScenesManager. When the view gets its size, it fixes the
 * scale so the game is 640 units high and derives the width in units from it; scenes read those
 * statics.
 */
package com.pelmefen.twelvelocks3;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelmefen.twelvelocks3.misc.CanvasPositions;
import com.pelmefen.twelvelocks3.misc.GameRunnable;
import com.pelmefen.twelvelocks3.misc.ICallable;
import com.pelmefen.twelvelocks3.scenes.ScenesCodes;

// игровое поле: цикл обновлений 30 раз в секунду, отрисовка и касания текущей сцены
public class GameManager extends View implements ICallable {

    /**
     * Game width in game units, -1 until the view knows its size. The game is 640 units high.
     */
    public static int GAME_WIDTH = -1;
    /**
     * Screen pixels per game unit.
     */
    public static float GAME_SCALE = 1;

    private static final int GAME_HEIGHT = 640;
    /**
     * Integer division gives 33 ms, so the loop runs at a little over 30 updates per second.
     */
    private static final int UPDATE_DELAY = 1000 / 30;

    private ScenesManager scenesManager;
    private CanvasPositions canvasPositions;
    private GameRunnable gameRunnable;
    private boolean running;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            // The loop keeps itself going only by reposting, so clearing running ends the chain
            // after the current run.
            if (running) {
                gameRunnable.run();
                postDelayed(this, UPDATE_DELAY);
            }
        }
    };

    public GameManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        gameRunnable = new GameRunnable(this);
    }

    public void setScenesManager(ScenesManager scenesManager_, CanvasPositions canvasPositions_) {
        scenesManager = scenesManager_;
        canvasPositions = canvasPositions_;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 1280x720 view gives scale 720 / 640 = 1.125 and width (int)(1280 / 1.125) =
        // 1137 units.
        GAME_SCALE = (float) h / GAME_HEIGHT;
        canvasPositions.scale = GAME_SCALE;
        GAME_WIDTH = (int) (w / GAME_SCALE);
        // Later size changes only rescale; the running scene is kept.
        if (!scenesManager.hasScene()) {
            scenesManager.setScene(ScenesCodes.SCENE_INTRO_LOGO);
        }
    }

    @Override
    public void update() {
        scenesManager.update();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        scenesManager.redraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scenesManager.touch(event);
        // Returning true for every event keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }

    public void resume() {
        // The guard stops a second resume from posting a second chain, which would double the
        // update rate.
        if (!running) {
            running = true;
            postDelayed(loop, UPDATE_DELAY);
        }
    }

    public void pause() {
        running = false;
        removeCallbacks(loop);
    }
}
