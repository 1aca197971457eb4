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
 * Chapter 2 (the third card): a returning player with ten of the twelve locks open starts the
 * chapter from the menu, taps through the story, copies the star figure on the rope board, takes
 * the key it drops into lock 4, enters the robot's code 7912 on the keypad lock and opens the door
 * into the end story.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Chapter2Test {

    @Test
    public void ropesKeyAndKeypadOpenTheLastLocksAndTheDoor() {
        SharedPreferences prefs = Player.saved();
        SharedPreferences.Editor saved = prefs.edit();
        saved.putInt("level_1_bestTime", 9000);
        // Open: card lock (17), light lock (19), memory lock (53), item locks but lock 4 (48).
        for (int state : new int[] {17, 19, 53, 45, 46, 47, 49, 50, 51, 52}) saved.putInt("level_2_state" + state, 1);
        saved.commit();

        AppDriver app = new AppDriver().start();
        Player.playChapter(app, 2);

        // Scroll left to the rope board and copy the star figure: seven new corners.
        app.drag(100, 300, 1000, 300);
        app.wait(40);
        app.drag(100, 300, 1000, 300);
        app.wait(40);
        app.tap(146, 320);          // the board opens
        app.drag(646, 405, 646, 195);
        app.drag(611, 335, 576, 265);
        app.drag(576, 370, 436, 195);
        app.drag(492, 307, 506, 335);
        app.drag(541, 405, 436, 405);
        app.drag(506, 440, 506, 475);
        app.drag(611, 370, 716, 475);
        assertEquals(1, prefs.getInt("level_2_state28", 0));
        app.wait(120);              // the board closes and its key falls
        app.tap(192, 580);
        assertEquals(4, prefs.getInt("level_2_inventory0", -1));

        // Back right to the door.
        app.drag(1000, 300, 100, 300);
        app.wait(40);
        app.drag(1000, 300, 100, 300);
        app.wait(40);
        app.drag(700, 300, 300, 300);
        app.wait(40);
        app.tap(568, 60);           // select the key
        app.tap(399, 522);          // lock 4
        assertEquals(1, prefs.getInt("level_2_state48", 0));
        assertEquals(0, prefs.getInt("level_2_inventoryCount", -1));

        // Keypad lock in the middle of the door: the robot's code 7912.
        app.tap(591, 442);
        app.tap(474, 440);
        app.tap(662, 440);
        app.tap(474, 252);
        app.tap(568, 252);
        app.wait(60);
        assertEquals(1, prefs.getInt("level_2_state18", 0));

        app.tap(589, 342);          // door
        assertTrue(app.waitFor(IntroFrames.class, 150));
        assertEquals(1, AppDriver.field(app.scene(), "kind"));
        assertTrue(prefs.getInt("level_2_bestTime", 0) > 0);
    }
}
