/*
 * Drives the app from launch through the chapter menu with Player's helpers and checks three menu
 * rules: a chapter stays shut until the one before it has a best time, one side tap steps one
 * chapter and a fresh chapter opens on its story frames, and a started chapter raises a restart
 * dialog whose two buttons keep or clear its progress. Progress is written with Player.returning
 * before the AppDriver starts, so the menu reads it on launch.
 */
package com.pelmefen.twelvelocks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmefen.twelvelocks3.scenes.SScene;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.introFrames.IntroFrames;
import com.pelmefen.twelvelocks3.scenes.menuChapters.MenuChapters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 5: the chapter menu and its restart dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChapterMenuTest {

    @Test
    public void chapter1StaysLockedUntilChapter0HasABestTime() {
        AppDriver app = new AppDriver().start();
        // Nothing is saved, so chapter 0 has no best time and the tap on chapter 1's card leaves
        // the menu in place.
        Player.openChapter(app, 1);
        app.wait(40);
        assertTrue(app.scene() instanceof MenuChapters);
    }

    @Test
    public void sideTapMovesOneChapterAndAFreshChapterOpensItsStory() {
        Player.returning("level_0_bestTime", 900);
        AppDriver app = new AppDriver().start();
        Player.openChapter(app, 1);
        assertTrue(app.waitFor(IntroFrames.class, 100));
        // The story's settings carry level 1, which shows that the single side tap in openChapter
        // moved exactly one card.
        assertEquals(1, ((SScene) app.scene()).settingsManager.level);
    }

    @Test
    public void startedChapterAsksRestartOrContinue() {
        // Slot 0 marks the chapter as started; slot 22 is set so that Continue and Restart can be
        // told apart by whether it survives.
        Player.returning("level_0_state0", 1, "level_0_state22", 1);
        AppDriver app = new AppDriver().start();
        Player.openChapter(app, 0);
        assertTrue(dialogOpen(app));
        // A tap away from both dialog buttons closes it without choosing either.
        app.tap(1000, 600);
        assertFalse(dialogOpen(app));

        app.tap(Player.CENTER, 320);
        // CENTER + 100 is Continue: play resumes with slot 22 still 1.
        app.tap(Player.CENTER + 100, 330);
        assertTrue(app.waitFor(Game.class, 100));
        assertEquals(1, Player.state(0, 22));
        app.wait(10);
        app.back();
        assertTrue(app.waitFor(MenuChapters.class, 100));
        app.wait(10);

        app.tap(Player.CENTER, 320);
        // CENTER - 100 is Restart: slot 22 goes back to 0 and the story plays again, while slot 0
        // still reads 1.
        app.tap(Player.CENTER - 100, 330);
        assertTrue(app.waitFor(IntroFrames.class, 100));
        assertEquals(0, Player.state(0, 22));
        assertEquals(1, Player.state(0, 0));
    }

    /**
     * The scene check comes first, so the reflective lookup of restartMenu only runs on a
     * MenuChapters.
     */
    private static boolean dialogOpen(AppDriver app) {
        return app.scene() instanceof MenuChapters
                && (Boolean) AppDriver.field(AppDriver.field(app.scene(), "restartMenu"), "active");
    }
}
