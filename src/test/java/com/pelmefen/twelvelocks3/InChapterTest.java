package com.pelmefen.twelvelocks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.menuChapters.MenuChapters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 14, 15 and 16 in a chapter: the inventory, hints and videos, progress kept over a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InChapterTest {

    @Test
    public void arrowsPageFiveItemsAndTheRedKeyOpensItsLock() {
        // items 1, 2, 3, 4 show; the red key (item 0), fifth, shows only after paging
        Player.returning("level_0_state0", 1, "level_0_inventoryCount", 5, "level_0_inventory0", 1,
                "level_0_inventory1", 2, "level_0_inventory2", 3, "level_0_inventory3", 4, "level_0_inventory4", 0);
        AppDriver app = new AppDriver().start();
        Player.continueChapter(app, 0);
        app.tap(318, 60);     // left arrow
        app.tap(418, 60);     // first box
        app.tap(893, 438);    // lock 1 on the door
        assertEquals(1, Player.state(0, 18));
        assertEquals(4, Player.saved().getInt("level_0_inventoryCount", 0));
    }

    @Test
    public void helpListVideoShowsAndSavesItsHint() {
        Player.returning("level_0_state0", 1);
        AppDriver app = new AppDriver().start();
        Player.continueChapter(app, 0);
        app.tap(1137 - 60, 165); // help
        app.tap(843, 87);        // the first row's video button
        assertEquals(1, Player.state(0, 36));
    }

    @Test
    public void skipRowCompletesItsPuzzle() {
        // chapter 1 with only the pirate game's row left, three hints already seen
        Player.returning("level_0_bestTime", 900, "level_1_state0", 1, "level_1_state60", 3);
        for (int slot : new int[]{6, 11, 13, 15, 17, 21, 23, 24, 25, 32, 45}) Player.returning("level_1_state" + slot, 1);
        AppDriver app = new AppDriver().start();
        Player.continueChapter(app, 1);
        app.tap(1137 - 60, 165);
        app.tap(843, 87);
        assertEquals(4, Player.state(1, 60));
        assertEquals(1, Player.state(1, 26));
    }

    @Test
    public void leavingWithBackAndRestartingKeepsItemsLocksAndPlace() {
        Player.returning("level_0_state0", 1);
        AppDriver app = new AppDriver().start();
        Player.continueChapter(app, 0);
        Player.slide(app, 100, 1000, 300); // to the table
        app.tap(341, 340);                 // key for lock 10 (item 9)
        app.tap(501, 346);                 // key for lock 5 (item 4)
        Player.slide(app, 1000, 100, 300); // back to the door
        app.tap(623, 60);                  // second box: item 4
        app.tap(853, 309);                 // lock 5
        Player.slide(app, 700, 400, 300);
        app.back();
        assertTrue(app.waitFor(MenuChapters.class, 100));

        app = app.restart();
        Game game = Player.continueChapter(app, 0);
        assertEquals(Common.mod(-18, 2540), Common.mod((int) game.levelX, 2540));
        app.tap(568, 60);                  // the kept key
        app.tap(689, 542);                 // lock 10
        assertEquals(1, Player.state(0, 27));
        assertEquals(1, Player.state(0, 22));
        assertEquals(0, Player.saved().getInt("level_0_inventoryCount", -1));
    }

    @Test
    public void placeAndTimeAreSavedOnceTheLevelRestsAfterAScroll() {
        Player.returning("level_0_state0", 1, "level_0_state2", 3000);
        AppDriver app = new AppDriver().start();
        Game game = Player.continueChapter(app, 0);
        Player.slide(app, 700, 400, 300);  // lifted still: no fling
        app.wait(40);
        int place = Common.mod((int) game.levelX, 2540);
        int time = (Integer) AppDriver.field(game, "gameTime");

        app = app.restart();
        game = Player.continueChapter(app, 0);
        assertEquals(place, Common.mod((int) game.levelX, 2540));
        int kept = (Integer) AppDriver.field(game, "gameTime");
        assertTrue(Math.abs(kept - time) < 20); // the time played before the restart, not the 3000 saved at its start

        app.press(400, 300);                // a fling that runs on after the finger lifts
        app.wait(1);
        app.move(600, 300);
        app.wait(1);
        app.release(620, 300);
        app.wait(80);
        place = Common.mod((int) game.levelX, 2540);
        app = app.restart();
        game = Player.continueChapter(app, 0);
        assertEquals(place, Common.mod((int) game.levelX, 2540));
    }
}
