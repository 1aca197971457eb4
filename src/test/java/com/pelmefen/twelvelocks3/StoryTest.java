/*
 * Plays chapters to their end from saved progress and checks where each story leads, plus one text
 * layout rule. Player.returning sets saved keys and values before start(), and Player.saved()
 * reads them back after the run, so a test can begin with all locks open and then check best times
 * and counters.
 */
package com.pelmefen.twelvelocks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.misc.DrawFont;
import com.pelmefen.twelvelocks3.scenes.SScene;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.introFrames.IntroFrames;
import com.pelmefen.twelvelocks3.scenes.introPart2.IntroPart2;
import com.pelmefen.twelvelocks3.scenes.introRate.IntroRate;
import com.pelmefen.twelvelocks3.scenes.menuChapters.MenuChapters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 6, 7 and 8: story frames, the rate screen after chapters 0 and 4, the YouTube screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryTest {

    @Test
    public void tapsStepThroughTheIntroThenTheChapterStarts() {
        AppDriver app = new AppDriver().start();
        Player.openChapter(app, 0);
        assertTrue(app.waitFor(IntroFrames.class, 100));
        app.wait(10);
        // Three taps leave the intro on its frames even after a wait; only the fourth tap moves on
        // to the game.
        for (int i = 0; i < 3; i++) app.tap(500, 300);
        app.wait(40);
        assertTrue(app.scene() instanceof IntroFrames);
        app.tap(500, 300);
        assertTrue(app.waitFor(Game.class, 100));
    }

    @Test
    public void aWordWiderThanTheLineRunsOnToTheNextSpace() {
        AppDriver app = new AppDriver().start();
        Player.title(app);
        DrawFont font = ((SScene) app.scene()).resourcesManager.defaultFont;
        // Expected layout: Go on the first line, the long word alone on the second, then on the
        // third, the same three lines as a, b, c.
        String text = "Go\nunbreakablewordwiderthantheline then";
        // Drawing onto a 1x1 bitmap only runs the layout; no pixels are checked.
        font.textOut(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)), Player.CENTER, 100, text, -10, 200, 1, 0.6f);
        assertEquals(font.getTextHeight("a\nb\nc", -10, 200, 0.6f), font.getTextHeight(text, -10, 200, 0.6f));
    }

    @Test
    public void chapter0EndUnlocksChapter1AndLeadsToRateWhoseButtonOpensTheStore() {
        Player.returning("level_0_state0", 1);
        // Slots 17 to 28 inclusive are twelve, one for each lock.
        for (int slot = 17; slot <= 28; slot++) Player.returning("level_0_state" + slot, 1);
        AppDriver app = new AppDriver().start();
        Player.continueChapter(app, 0);
        app.tap(988, 360); // the door, all twelve locks open
        endStory(app);
        assertTrue(app.waitFor(IntroRate.class, 100));
        // A best time above zero shows the finish was saved.
        assertTrue(Player.saved().getInt("level_0_bestTime", 0) > 0);
        app.wait(10);
        app.tap(Player.CENTER, 510);
        assertEquals("market://details?id=com.pelmefen.twelvelocks3", app.opened());
    }

    @Test
    public void chapter1EndLeadsToTheChapterMenuOnChapter2() {
        // A best time for chapter 0 is set as well, as for a player who has finished it.
        Player.returning("level_0_bestTime", 900, "level_1_state0", 1);
        // Slots 24 to 35 are again twelve.
        for (int slot = 24; slot <= 35; slot++) Player.returning("level_1_state" + slot, 1);
        // the lamp taken and the key fish caught: no fish swims over the chest
        Player.returning("level_1_state12", 1, "level_1_state45", 1);
        AppDriver app = new AppDriver().start();
        Player.continueChapter(app, 1);
        app.tap(946, 329); // the chest cover, all locks open
        endStory(app);
        assertTrue(app.waitFor(MenuChapters.class, 100));
        assertTrue(Player.saved().getInt("level_1_bestTime", 0) > 0);
        // Unlike chapter 0, this end skips the rate screen, and the menu is set to level 2.
        assertEquals(2, ((SScene) app.scene()).settingsManager.level);
    }

    @Test
    public void continuingAfterChapter4LeadsToOtherGames() {
        AppDriver app = finishChapter4();
        assertTrue(app.waitFor(IntroPart2.class, 100));
        assertFalse((Boolean) AppDriver.field(app.scene(), "youtubeMode"));
        // With no count saved before, this finish takes completeGameTimes from 0 to 1, and
        // youtubeMode stays off.
        assertEquals(1, Player.saved().getInt("completeGameTimes", 0));
    }

    @Test
    @Config(qualifiers = "ru-w1280dp-h720dp-land-mdpi")
    public void inRussianEverySecondFinishLeadsToYouTubeScreenWithItsLinks() {
        // Seeding 1 makes this finish the second: the count goes to 2 and, with the ru locale,
        // youtubeMode is on.
        Player.returning("completeGameTimes", 1);
        AppDriver app = finishChapter4();
        assertTrue(app.waitFor(IntroPart2.class, 100));
        assertTrue((Boolean) AppDriver.field(app.scene(), "youtubeMode"));
        assertEquals(2, Player.saved().getInt("completeGameTimes", 0));
        app.wait(10);
        // The two channel buttons sit 100 and 230 to the right of centre, both at height 290.
        app.tap(Player.CENTER + 100, 290);
        assertEquals("https://channel-one.example/", app.opened());
        app.tap(Player.CENTER + 230, 290);
        assertEquals("https://channel-two.example/", app.opened());
    }

    /** Chapter 4 with all locks open, its tent zipper on screen; then its end story and Next on the rate screen. */
    private static AppDriver finishChapter4() {
        Player.returning("level_4_state0", 1, "level_4_state1", 82);
        // Best times for chapters 0 to 3 stand for the four chapters before this one.
        for (int ch = 0; ch < 4; ch++) Player.returning("level_" + ch + "_bestTime", 900);
        // Slots 5 to 16, twelve in all.
        for (int slot = 5; slot <= 16; slot++) Player.returning("level_4_state" + slot, 1);
        AppDriver app = new AppDriver().start();
        Player.continueChapter(app, 4);
        app.tap(838, 416);
        endStory(app);
        assertTrue(app.waitFor(IntroRate.class, 100));
        app.wait(10);
        // x is 1137 - 60 = 1077, the right column TitleTest calls RIGHT.
        app.tap(1137 - 60, 580);
        return app;
    }

    private static void endStory(AppDriver app) {
        // The end story gets a longer bound of 200, and after its three taps the callers check
        // which scene follows.
        assertTrue(app.waitFor(IntroFrames.class, 200));
        app.wait(10);
        for (int i = 0; i < 3; i++) app.tap(500, 300);
    }
}
