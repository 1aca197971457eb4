package com.pelmefen.twelvelocks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.introFrames.IntroFrames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Chapter 4: a returning player with chapter 3 done and eleven of the tent's locks open starts
 * chapter 4 from the menu, taps through the story, finds the zipper still shut, lights the points
 * lock (lock 11) to its numbers and opens the tent into the end story.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Chapter4Test {

    @Test
    public void pointsLockOpensTheLastLockAndZipperLeadsToEndStory() {
        Player.returning("level_3_bestTime", 1000, "level_4_state16", 1);
        for (int state = 5; state <= 14; state++) Player.returning("level_4_state" + state, 1);

        AppDriver app = new AppDriver().start();
        Player.playChapter(app, 4);

        // The tent (x 770) is brought to the middle of the screen; its zipper stays shut.
        Player.slide(app, 800, 280, 320);
        app.tap(718, 416);
        app.wait(60);
        assertTrue(app.scene() instanceof Game);

        // Lock 11: the points lit where the four around each number add up to it.
        app.tap(586, 347);
        int[][] points = {{0, 0}, {3, 0}, {1, 1}, {2, 1}, {0, 2}, {1, 2}, {1, 3}, {3, 3}};
        for (int[] p : points) app.tap(450 + p[0] * 80, 224 + p[1] * 80);
        assertEquals(1, Player.state(4, 15));
        app.wait(60);

        app.tap(718, 416);
        assertTrue(app.waitFor(IntroFrames.class, 120));
        assertEquals(1, AppDriver.field(app.scene(), "kind"));
        assertTrue(Player.saved().getInt("level_4_bestTime", 0) > 0);
    }
}
