package com.pelmefen.twelvelocks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.introFrames.IntroFrames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job: chapter 3 from the chapter menu to its end story. A returning player has ten of the twelve
 * locks open; lock 8 takes the balloon, the cactus and its key, lock 7 the saloon code on the disc
 * lock, and then the prison door ends the chapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Chapter3Test {

    private AppDriver app;

    @Test
    public void balloonKeyAndDiscCodeOpenLastLocksAndDoorEndsChapter() {
        SharedPreferences prefs = Player.saved();
        SharedPreferences.Editor saved = prefs.edit().putInt("level_2_bestTime", 9000);
        // e-locks 40, 41 and locks 42..51 except lock 7 (48) and lock 8 (49); 52: tumbleweed key taken
        for (int state : new int[] {40, 41, 42, 43, 44, 45, 46, 47, 50, 51, 52})
            saved.putInt("level_3_state" + state, 1);
        saved.commit();

        app = new AppDriver().start();
        Player.playChapter(app, 3);

        // The prison stands in view at the start; the indian is 1515 to the left.
        scroll(-1515);
        app.tap(468, 252);
        scroll(-842);
        app.tap(568, 60);
        app.tap(565, 400);
        app.wait(60);
        app.tap(604, 580);
        scroll(2357);
        app.tap(568, 60);
        app.tap(761, 513);
        assertEquals(1, prefs.getInt("level_3_state49", 0));

        app.tap(640, 353);
        app.drag(470, 260, 470, 580);
        app.drag(572, 420, 572, 180);
        app.drag(675, 300, 675, 380);
        assertEquals(1, prefs.getInt("level_3_state48", 0));
        app.wait(60);

        app.tap(675, 399);
        assertTrue(app.waitFor(IntroFrames.class, 150));
        assertEquals(1, AppDriver.field(app.scene(), "kind"));
        assertTrue(prefs.getInt("level_3_bestTime", 0) > 0);
    }

    @Test
    public void connectPathKeepsGoingPastABallWhoseLinksAreAllUsed() {
        // 52: tumbleweed key taken, so the rolling tumbleweed takes no tap
        Player.returning("level_2_bestTime", 9000, "level_3_state0", 1, "level_3_state52", 1);
        app = new AppDriver().start();
        Player.continueChapter(app, 3);
        app.tap(689, 491); // the prison's second e-lock
        int[][] ball = {{-94, 220}, {-52, 292}, {-153, 333}, {-56, 380}, {-100, 462},
                {107, 217}, {52, 292}, {160, 333}, {55, 380}, {105, 462}};
        // every link once; after ball 3 the finger passes over ball 0, whose both links are used
        int[] path = {4, 2, 0, 1, 3, 0, 2, 1, 6, 5, 7, 6, 8, 7, 9, 8, 3, 4};
        app.press(Player.CENTER + ball[4][0], ball[4][1]);
        for (int b : path) {
            app.wait(1);
            app.move(Player.CENTER + ball[b][0], ball[b][1]);
        }
        app.wait(1);
        assertEquals(1, Player.state(3, 41));
    }

    /** Drags the scene by dx game units, at most 1000 a stroke, holding still before letting go. */
    private void scroll(int dx) {
        for (int left = dx; left != 0; ) {
            int d = Math.max(-1000, Math.min(1000, left)), x = d > 0 ? 1100 : 37;
            left -= d;
            app.press(x, 600);
            for (int i = 1; i <= 21; i++) {
                app.wait(1);
                app.move(x - d * Math.min(i, 20) / 20, 600);
            }
            app.wait(1);
            app.release(x - d, 600);
            app.wait(1);
        }
    }
}
