/*
 * Starts the app fresh in each test on a 1280 by 720 landscape mdpi screen with native graphics,
 * and follows the scenes from the logo to the title and on to the chapter menu using only waits
 * and taps at one point.
 */
package com.pelmefen.twelvelocks3;

import static org.junit.Assert.assertTrue;

import com.pelmefen.twelvelocks3.scenes.introLogo.IntroLogo;
import com.pelmefen.twelvelocks3.scenes.introMain.IntroMain;
import com.pelmefen.twelvelocks3.scenes.menuChapters.MenuChapters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 1: the app opens on the logo, which moves on to the title; a tap there opens the chapter menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void logoMovesOnToTitleByItself() {
        AppDriver app = new AppDriver().start();
        assertTrue(app.scene() instanceof IntroLogo);
        // Passes only if the title arrives within waitFor's bound of 400 without any input.
        assertTrue(app.waitFor(IntroMain.class, 400));
    }

    @Test
    public void tapOnTitleOpensChapterMenu() {
        AppDriver app = new AppDriver().start();
        app.wait(20);
        // The same point is tapped on the logo and then again on the title.
        app.tap(500, 300);
        assertTrue(app.waitFor(IntroMain.class, 100));
        app.wait(20);
        app.tap(500, 300);
        assertTrue(app.waitFor(MenuChapters.class, 100));
    }
}
