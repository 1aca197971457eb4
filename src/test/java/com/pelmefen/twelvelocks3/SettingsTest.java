/*
 * Reaches the settings menu from the title's top-right button and checks its three buttons on the
 * row at y 330: the left one turns sound off and the setting survives a restart, the middle one
 * clears saved progress only when held, and the right one opens the about screen, from which back
 * returns to settings and the corner button returns to the title. openSettings waits for each
 * scene and lets it settle before the first tap.
 */
package com.pelmefen.twelvelocks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmefen.twelvelocks3.misc.SoundsManager;
import com.pelmefen.twelvelocks3.scenes.introAbout.IntroAbout;
import com.pelmefen.twelvelocks3.scenes.introMain.IntroMain;
import com.pelmefen.twelvelocks3.scenes.menuSettings.MenuSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 3: the settings menu, from the title's settings button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    private static AppDriver openSettings(AppDriver app) {
        assertTrue(app.waitFor(IntroMain.class, 400));
        app.wait(20);
        // The settings button sits 60 units in from the right edge and 60 down.
        app.tap(GameManager.GAME_WIDTH - 60, 60);
        assertTrue(app.waitFor(MenuSettings.class, 100));
        app.wait(20);
        return app;
    }

    @Test
    public void soundOffIsKeptAcrossRestart() {
        AppDriver app = openSettings(new AppDriver().start());
        app.tap(GameManager.GAME_WIDTH / 2 - 220, 330);
        // The change is in the preferences at once, without leaving the menu.
        assertFalse(Player.saved().getBoolean("soundsEnabled", true));

        app.restart();
        // The SoundsManager built on the restarted activity reads the saved false.
        SoundsManager sounds = (SoundsManager) AppDriver.field(app.activity, "soundsManager");
        assertFalse(sounds.getEnabled());
    }

    @Test
    public void resetClearsProgressOnlyWhenHeld() {
        Player.saved().edit().putInt("level_0_state0", 1).putInt("level_0_state2", 900).commit();
        AppDriver app = openSettings(new AppDriver().start());
        int x = GameManager.GAME_WIDTH / 2;

        // A plain tap on reset is not enough: the progress is still there.
        app.tap(x, 330);
        app.wait(5);
        assertEquals(1, Player.saved().getInt("level_0_state0", 0));

        app.press(x, 330);
        // Holding for 70 waits clears both the started flag and the saved time.
        app.wait(70);
        app.release(x, 330);
        app.wait(1);
        assertEquals(0, Player.saved().getInt("level_0_state0", 1));
        assertEquals(0, Player.saved().getInt("level_0_state2", 1));
    }

    @Test
    public void aboutAndBackLeadOn() {
        AppDriver app = openSettings(new AppDriver().start());
        app.tap(GameManager.GAME_WIDTH / 2 + 220, 330);
        assertTrue(app.waitFor(IntroAbout.class, 100));
        app.wait(20);
        // Back from the about screen returns to settings, not to the title.
        app.back();
        assertTrue(app.waitFor(MenuSettings.class, 100));
        app.wait(20);
        // The bottom-left button leads from settings back to the title.
        app.tap(60, 580);
        assertTrue(app.waitFor(IntroMain.class, 100));
    }
}
