/*
 * Records every MediaPlayer the app creates through Robolectric's shadow listener and every
 * SoundPool playback through the pool's shadow. With saved progress it continues chapter 0 and
 * checks that the chapter's music is playing and that the title's players were released. With
 * sound saved as off it checks that the menu click still plays, but at volume zero.
 */
package com.pelmefen.twelvelocks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

/** Job 17: a scene's music plays; with sound off, effects play silent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoundTest {

    @Test
    public void chapterMusicStarts() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener is set before the app starts, so players made during launch and on the
        // title are caught as well.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Player.returning("level_0_state0", 1);
        AppDriver app = new AppDriver().start();
        Player.continueChapter(app, 0);
        assertTrue(players.stream().anyMatch(p -> p.getSourceResId() == R.raw.music_level_0
                && p.getState() == ShadowMediaPlayer.State.STARTED));
        // the title's music stopped for it: its players are all released, those still waiting their turn too
        assertTrue(players.stream().filter(p -> p.getSourceResId() != R.raw.music_level_0).count() >= 3);
        // END is the state a MediaPlayer enters once released, so every non-chapter player has
        // been let go.
        assertTrue(players.stream().filter(p -> p.getSourceResId() != R.raw.music_level_0)
                .allMatch(p -> p.getState() == ShadowMediaPlayer.State.END));
    }

    @Test
    public void withSoundOffEffectsPlayAtVolumeZero() {
        // Sound is turned off before launch, so the manager starts silent.
        Player.returning("soundsEnabled", false);
        AppDriver app = new AppDriver().start();
        Player.title(app);
        // This tap from the title to the menu plays the click checked below.
        app.tap(500, 300);
        SoundPool pool = (SoundPool) AppDriver.field(AppDriver.field(app.activity, "soundsManager"), "soundPool");
        List<ShadowSoundPool.Playback> clicks = shadowOf(pool).getResourcePlaybacks(R.raw.snd_click);
        assertFalse(clicks.isEmpty());
        // Volumes are never negative, so a sum of zero means both sides are zero.
        for (ShadowSoundPool.Playback p : clicks) assertEquals(0f, p.leftVolume + p.rightVolume, 0f);
    }
}
