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
 * Chapter 0: a returning player with locks 2..11 open starts the chapter from the menu, taps
 * through the story, opens the keypad lock with the code on the picture, gets the red key out of
 * the red-button box, opens lock 1 with it and opens the door into the end story.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Chapter0Test {

    @Test
    public void lastLocksOpenAndDoorLeadsToEndStory() {
        SharedPreferences prefs = Player.saved();
        SharedPreferences.Editor saved = prefs.edit();
        for (int state = 19; state <= 28; state++) saved.putInt("level_0_state" + state, 1);
        saved.commit();

        AppDriver app = new AppDriver().start();
        Player.playChapter(app, 0);

        // Keypad lock on the door: the code 8491 from the picture.
        app.tap(916, 213);
        app.tap(568, 440);
        app.tap(474, 346);
        app.tap(662, 440);
        app.tap(474, 252);
        app.wait(60);
        assertEquals(1, prefs.getInt("level_0_state17", 0));

        // Scroll to the table.
        app.drag(1000, 300, 100, 300);
        app.wait(40);
        app.drag(600, 300, 300, 300);
        app.wait(40);
        app.tap(524, 517);          // box: red-button game
        app.tap(568, 350);          // press the button
        app.wait(120);
        app.tap(549, 580);          // the key it dropped
        assertEquals(1, prefs.getInt("level_0_inventoryCount", 0));

        app.drag(50, 300, 1000, 300);
        app.wait(40);
        app.tap(568, 60);           // select the red key
        app.tap(471, 438);          // lock 1
        assertEquals(1, prefs.getInt("level_0_state18", 0));
        assertEquals(0, prefs.getInt("level_0_inventoryCount", -1));

        app.tap(660, 420);          // door
        assertTrue(app.waitFor(IntroFrames.class, 120));
        assertEquals(1, AppDriver.field(app.scene(), "kind"));
        assertTrue(prefs.getInt("level_0_bestTime", 0) > 0);
    }
}
