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
 * Chapter 1: a returning player with chapter 0 done and locks 2..9 and both keypads of the chest
 * open starts chapter 1 from the menu, taps through the story, pulls the long key up out of its
 * holder, opens lock 1 with it, turns the three pirate discs upright and opens the chest into the
 * end story.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Chapter1Test {

    @Test
    public void longKeyAndPirateDiscsOpenTheLastLocksAndChestLeadsToEndStory() {
        // Lamp taken and key fish caught (locks 3 and 7 open), so no fish takes a tap any more.
        Player.returning("level_0_bestTime", 1000, "level_1_state12", 1, "level_1_state45", 1,
                "level_1_state24", 1, "level_1_state25", 1);
        for (int state = 28; state <= 35; state++) Player.returning("level_1_state" + state, 1);

        AppDriver app = new AppDriver().start();
        Player.playChapter(app, 1);

        // The long key, 2135 units to the right: pulled up out of its holder.
        Player.slide(app, 1100, 50, 320);
        Player.slide(app, 1100, 15, 320);
        app.drag(570, 475, 570, 150);
        assertEquals(1, Player.state(1, 13));
        assertEquals(2, Player.saved().getInt("level_1_inventory0", -1));

        // Back to the chest; the key, then lock 1.
        Player.slide(app, 50, 1100, 320);
        Player.slide(app, 100, 715, 320);
        app.tap(Player.CENTER, 60);
        app.tap(360, 351);
        assertEquals(1, Player.state(1, 27));
        assertEquals(0, Player.saved().getInt("level_1_inventoryCount", -1));

        // The pirate lock: each disc turned until it stands near upright, where it settles itself.
        app.tap(560, 315);
        turn(app, 170, 0, -85);
        turn(app, 110, 0, 70);
        turn(app, 60, 0, -140);
        app.wait(40);
        assertEquals(1, Player.state(1, 26));

        app.tap(560, 315);          // the chest's cover
        assertTrue(app.waitFor(IntroFrames.class, 120));
        assertEquals(1, AppDriver.field(app.scene(), "kind"));
        assertTrue(Player.saved().getInt("level_1_bestTime", 0) > 0);
    }

    @Test
    public void withTheLampTakenTheFedFishGivesNoLampAgain() {
        // the lair 500 units from the left edge, the lamp taken, one caught fish (item 10) in the bag;
        // the one fish still free with the lamp gone is caught too, so none swims under a tap
        Player.returning("level_0_bestTime", 1000, "level_1_state0", 1, "level_1_state1", 3165, "level_1_state12", 1,
                "level_1_state45", 1, "level_1_state46", 1, "level_1_inventoryCount", 1, "level_1_inventory0", 10);
        AppDriver app = new AppDriver().start();
        Player.continueChapter(app, 1);
        app.tap(Player.CENTER, 60); // the fish
        app.tap(530, 470);          // fed to the lamp fish, which comes out
        app.wait(20);
        app.tap(587, 438);          // where its lamp hung
        assertEquals(0, Player.saved().getInt("level_1_inventoryCount", -1));
    }

    @Test
    public void parkingBlockStaysOnATapAndMovesAsFarAsItIsDragged() {
        // the cave lit, its parking puzzle not yet solved, in the middle of the screen; lamp taken and
        // fish 0 caught, so no fish takes the tap on the cave
        Player.returning("level_0_bestTime", 1000, "level_1_state0", 1, "level_1_state1", 1402, "level_1_state8", 1,
                "level_1_state12", 1, "level_1_state45", 1);
        AppDriver app = new AppDriver().start();
        Player.continueChapter(app, 1);
        app.tap(567, 420);          // the cave: its parking puzzle opens
        app.tap(640, 455);          // the long block in the bottom row, an empty cell to its left
        assertEquals(3, Player.saved().getInt("level_1_arrState1_27", 3));
        app.drag(640, 455, 580, 455);
        assertEquals(2, Player.saved().getInt("level_1_arrState1_27", 3));
    }

    /** A finger on a disc at radius r moves round the lock's centre from one angle to another. */
    private static void turn(AppDriver app, int r, int from, int to) {
        int x = 0, y = 0;
        for (int a = from; ; a += Integer.signum(to - from) * 5) {
            x = (int) Math.round(Player.CENTER + r * Math.cos(Math.toRadians(a)));
            y = (int) Math.round(320 + r * Math.sin(Math.toRadians(a)));
            if (a == from) app.press(x, y);
            else app.move(x, y);
            app.wait(1);
            if (a == to) break;
        }
        app.wait(1);
        app.release(x, y);
        app.wait(1);
    }
}

