/*
 * Opens the title and taps its right-hand column of buttons, checking which page each opens, that
 * back from the title closes the app, and that settings, about and the other-games screen open and
 * return as expected.
 */
package com.pelmefen.twelvelocks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmefen.twelvelocks3.scenes.introAbout.IntroAbout;
import com.pelmefen.twelvelocks3.scenes.introMain.IntroMain;
import com.pelmefen.twelvelocks3.scenes.introPart2.IntroPart2;
import com.pelmefen.twelvelocks3.scenes.menuSettings.MenuSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 2, 4 and 8: the title's buttons, the about screen from settings, the other-games screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TitleTest {

    /**
     * x = 1077 for every right-column button; they differ only in height: 60 settings, 229 other
     * games, 356, 468 and 580 links.
     */
    private static final int RIGHT = 1137 - 60;

    @Test
    public void linkButtonsOpenTheirPagesAndBackClosesTheApp() {
        AppDriver app = new AppDriver().start();
        Player.title(app);
        app.tap(RIGHT, 580);
        assertEquals("http://games.example/policy/policy.html", app.opened());
        app.tap(RIGHT, 468);
        assertEquals("https://www.instagram.com/example_studio/", app.opened());
        app.tap(RIGHT, 356);
        assertEquals("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", app.opened());
        // Opening three links leaves the title in place and the app open.
        assertTrue(app.scene() instanceof IntroMain);
        assertFalse(app.closed());
        app.back();
        assertTrue(app.closed());
    }

    @Test
    public void settingsButtonLeadsToSettingsAndAbout() {
        AppDriver app = new AppDriver().start();
        Player.title(app);
        app.tap(RIGHT, 60);
        assertTrue(app.waitFor(MenuSettings.class, 100));
        app.wait(10);
        app.tap(Player.CENTER + 220, 330);
        assertTrue(app.waitFor(IntroAbout.class, 100));
        app.wait(10);
        // Back on the about screen returns to settings, not to the title.
        app.back();
        assertTrue(app.waitFor(MenuSettings.class, 100));
    }

    @Test
    public void otherGamesScreenOpensEachStorePage() {
        AppDriver app = new AppDriver().start();
        Player.title(app);
        app.tap(RIGHT, 229);
        assertTrue(app.waitFor(IntroPart2.class, 100));
        app.wait(10);
        String[] pages = {"com.pelmefen.twelvelocks", "com.pelmefen.twelvelocks2", "com.pelmefen.twelvelocksvn"};
        for (int i = 0; i < 3; i++) {
            // Buttons are 110 apart from centre + 45: i = 0, 1, 2 give centre + 45, 155 and 265,
            // matched to the pages in order.
            app.tap(Player.CENTER + 45 + 110 * i, 290);
            assertEquals("market://details?id=" + pages[i], app.opened());
        }
    }
}
