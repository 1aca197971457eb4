package com.pelmefen.twelvelocks3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Starts the app through its launcher Activity in the host and acts as a player: taps and drags in
 * game units, the back key, time passing in updates of the 30-a-second loop.
 */
public class AppDriver {

    public ActivityController<GameActivity> controller;
    public GameActivity activity;
    public GameManager view;

    public AppDriver start() {
        // The host's media decoder answers for every sound, so MediaPlayer.create works.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        view = activity.findViewById(R.id.gameView);
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    /** The app is closed and started again; what it saved stays. */
    public AppDriver restart() {
        if (!activity.isFinishing()) activity.finish();
        controller.pause().stop().destroy();
        return start();
    }

    /** N updates of the loop pass; the screen draws after each, as a device's does. */
    public void wait(int updates) {
        for (int i = 0; i < updates; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(34));
            draw();
        }
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action,
                x * GameManager.GAME_SCALE, y * GameManager.GAME_SCALE, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    public void press(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    public void move(int x, int y) {
        touch(MotionEvent.ACTION_MOVE, x, y);
    }

    public void release(int x, int y) {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void tap(int x, int y) {
        press(x, y);
        wait(1);
        release(x, y);
        wait(1);
    }

    /** Press, move there in small steps, hold still one update, release. */
    public void drag(int x1, int y1, int x2, int y2) {
        press(x1, y1);
        wait(1);
        int steps = Math.max(1, (int) Math.hypot(x2 - x1, y2 - y1) / 10);
        for (int i = 1; i <= steps; i++) {
            move(x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
            wait(1);
        }
        wait(1);
        release(x2, y2);
        wait(1);
    }

    public void back() {
        activity.onBackPressed();
        wait(1);
    }

    public boolean closed() {
        return activity.isFinishing();
    }

    /** The link or store page the app opened last, or null. */
    public String opened() {
        String uri = null;
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null)
            uri = String.valueOf(intent.getData());
        return uri;
    }

    public Object scene() {
        return field(field(activity, "scenesManager"), "currentScene");
    }

    public String sceneName() {
        Object scene = scene();
        return scene == null ? "none" : scene.getClass().getSimpleName();
    }

    /** Lets the loop run until a scene of that class shows, at most the given updates. */
    public boolean waitFor(Class<?> sceneClass, int maxUpdates) {
        for (int i = 0; i < maxUpdates && !sceneClass.isInstance(scene()); i++)
            wait(1);
        return sceneClass.isInstance(scene());
    }

    /** Draws one frame, as a display does after each update; the host never draws by itself. */
    private void draw() {
        view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }

    public File shot(String name) throws IOException {
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bmp));
        File file = new File("target/play/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
