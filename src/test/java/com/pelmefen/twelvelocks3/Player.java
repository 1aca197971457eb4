package com.pelmefen.twelvelocks3;

import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.introFrames.IntroFrames;
import com.pelmefen.twelvelocks3.scenes.introMain.IntroMain;
import com.pelmefen.twelvelocks3.scenes.menuChapters.MenuChapters;

import org.robolectric.RuntimeEnvironment;

/** The ways a player goes through the menus, and the saved progress of the tests' returning players. */
class Player {

    static final int CENTER = 568;

    /** The Activity's own preferences (getPreferences(0) is named after the Activity). */
    static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("GameActivity", 0);
    }

    /** Saves progress before the app starts: pairs of key and int value, or "soundsEnabled" and a boolean. */
    static void returning(Object... keyValues) {
        SharedPreferences.Editor e = saved().edit();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] instanceof Boolean) e.putBoolean((String) keyValues[i], (Boolean) keyValues[i + 1]);
            else e.putInt((String) keyValues[i], (Integer) keyValues[i + 1]);
        }
        e.commit();
    }

    static int state(int chapter, int slot) {
        return saved().getInt("level_" + chapter + "_state" + slot, 0);
    }

    static void title(AppDriver app) {
        assertTrue(app.waitFor(IntroMain.class, 400));
        app.wait(10);
    }

    static void menu(AppDriver app) {
        title(app);
        app.tap(500, 300);
        assertTrue(app.waitFor(MenuChapters.class, 100));
        app.wait(10);
    }

    /** From the start of the app: the chapter menu, side taps to the chapter, a tap on its card. */
    static void openChapter(AppDriver app, int chapter) {
        menu(app);
        for (int i = 0; i < chapter; i++) app.tap(1000, 320);
        app.wait(30);
        app.tap(CENTER, 320);
        app.wait(5);
    }

    /** A fresh chapter: its card, its story frames tapped through, then play. */
    static void playChapter(AppDriver app, int chapter) {
        openChapter(app, chapter);
        assertTrue(app.waitFor(IntroFrames.class, 100));
        for (int i = 0; i < 8 && !(app.scene() instanceof Game); i++) {
            app.tap(CENTER, 320);
            app.wait(10);
        }
        assertTrue(app.waitFor(Game.class, 100));
        app.wait(20);
    }

    /** A started chapter: its card, then Continue in the restart dialog. */
    static Game continueChapter(AppDriver app, int chapter) {
        openChapter(app, chapter);
        app.tap(CENTER + 100, 330);
        assertTrue(app.waitFor(Game.class, 100));
        app.wait(10);
        return (Game) app.scene();
    }

    /** A swipe that stops before the finger lifts, so the level does not fling on. */
    static void slide(AppDriver app, int x1, int x2, int y) {
        app.press(x1, y);
        app.wait(1);
        app.move(x2, y);
        app.wait(1);
        app.move(x2, y);
        app.wait(1);
        app.release(x2, y);
        app.wait(1);
    }
}
