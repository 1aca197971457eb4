/*
 * Plain unit checks, without a screen size, of the helpers the longer tests lean on: Common's
 * wrapping, time text, angle and hit tests, AnimatedElement's frame stepping, and
 * SettingsManager's saved progress over a bare Activity.
 */
package com.pelmefen.twelvelocks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelmefen.twelvelocks3.misc.AnimatedElement;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on: wrapping, times, turns, frames, saved progress. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void wrappingTimesAndTurns() {
        // The result always lands in 0..n-1: -3 wraps to 2, where Java's % would give -3.
        assertEquals(2, Common.mod(-3, 5));
        assertEquals(0, Common.mod(10, 5));
        // stored times are update ticks, 30 a second
        assertEquals("2:05", Common.secToTime(125 * 30));
        assertEquals("0:00", Common.secToTime(29));
        // a turn across the 180° seam is short, and its direction runs from b to a
        assertEquals(0.2f, Common.getAnglesStep(3.0f, -3.083f), 0.01f);
        assertEquals(-1, Common.getAnglesDir(3.0f, -3.083f));
        assertEquals(1, Common.getAnglesDir(0.5f, 0.2f));
        // The point 59 from 100 on each axis counts as inside and the one 61 away does not, so the
        // edge lies between them.
        assertTrue(Common.checkButtonCollision(100, 100, 120, 120, 41, 159));
        assertFalse(Common.checkButtonCollision(100, 100, 120, 120, 39, 100));
    }

    @Test
    public void framesStopAtTheEndsOnlyWhenAsked() {
        AnimatedElement a = new AnimatedElement();
        a.totalFrames = 3;
        a.frameSpeed = 1;
        // With stopping asked, frames run 0, 1, 2; the call that reaches the last frame returns
        // false and the frame stays at 2.
        assertTrue(a.updateFramesInc(true));
        assertFalse(a.updateFramesInc(true));
        assertEquals(2, a.currentFrame);
        // Without stopping, two more calls carry the frame past the last index, to 4.
        a.updateFramesInc(false);
        a.updateFramesInc(false);
        assertEquals(4, a.currentFrame);
        a.setFrame(1);
        assertFalse(a.updateFramesDec(true));
        assertEquals(0, a.currentFrame);
        // Three frames looped three times from 0 come back round to 0.
        a.updateFramesLoop();
        a.updateFramesLoop();
        a.updateFramesLoop();
        assertEquals(0, a.currentFrame);
    }

    @Test
    public void savedProgressRules() {
        // Every SettingsManager built on this Activity shares its preferences, so a new one reads
        // back what was saved before.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsManager settings = new SettingsManager(activity);
        assertFalse(settings.isLevelUnlocked(1));
        assertFalse(settings.resetAllowed());
        // Only a smaller time replaces the best: 120, then 150 kept out, then 90. A best time for
        // chapter 0 is what unlocks chapter 1.
        settings.setBestTime(0, 120);
        settings.setBestTime(0, 150);
        settings.setBestTime(0, 90);
        assertEquals(90, settings.getBestTime(0));
        assertTrue(settings.isLevelUnlocked(1));

        // Adding 7, 8, 7 and removing 7 once leaves a single item, 8, in the first slot.
        settings.addInventoryItem(2, 7);
        settings.addInventoryItem(2, 8);
        settings.addInventoryItem(2, 7);
        settings.removeInventoryItem(2, 7);
        assertEquals(1, settings.inventoryCount[2]);
        assertEquals(8, settings.inventoryList[2][0]);
        // Twenty items fill the bag; removing item 0 moves the rest down one slot, so slot 18
        // holds 19.
        for (int item = 0; item < 20; item++) settings.addInventoryItem(3, item); // a full bag
        settings.removeInventoryItem(3, 0);
        assertEquals(19, settings.inventoryCount[3]);
        assertEquals(19, settings.inventoryList[3][18]);
        settings.completeGameTimes = 3;
        // After saveState a new manager reads back the best time, the bag and completeGameTimes.
        settings.saveState();

        SettingsManager reloaded = new SettingsManager(activity);
        assertEquals(90, reloaded.getBestTime(0));
        assertEquals(8, reloaded.inventoryList[2][0]);
        assertEquals(3, reloaded.completeGameTimes);
        // resetStatus clears the best time, so a third manager finds chapter 1 locked again.
        reloaded.resetStatus();
        assertFalse(new SettingsManager(activity).isLevelUnlocked(1));
    }
}
