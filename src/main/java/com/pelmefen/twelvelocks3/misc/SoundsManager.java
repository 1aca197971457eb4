/*
 * Handles game audio: short effects go through a SoundPool of up to five streams, and looping
 * music goes through MusicPlayer. One volume value drives both. setEnabled sets it to 1 or 0, and
 * music gets 0.6 of it. playMusic remembers the current track, so asking for the same track again
 * does not restart it.
 */
package com.pelmefen.twelvelocks3.misc;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

public class SoundsManager {

	private Activity activity;
	private SoundPool soundPool;
	private MusicPlayer musicPlayer;
	private float volume;
	protected final float MUSIC_VOLUME = 0.6f;
	private int currentMusicId;
	
	
	public SoundsManager(Activity ac, boolean _soundsEnabled) {
		activity = ac;
		volume = 1;
		musicPlayer = new MusicPlayer( activity.getApplicationContext() );
		currentMusicId = 0;
		activity.setVolumeControlStream( AudioManager.STREAM_MUSIC );
		
		// SoundPool.Builder is used from API 21 on, and the older constructor below that; both
		// allow five streams.
		if( Build.VERSION.SDK_INT >= 21 )
			soundPool = new SoundPool.Builder().setMaxStreams(5).build();
		else
			soundPool = new SoundPool( 5, AudioManager.STREAM_MUSIC, 1 );
		
		setEnabled( _soundsEnabled );
	}
	
	public void setEnabled(boolean v) {
		setVolume( v ? 1:0 );
	}
	
	public boolean getEnabled() {
		return volume > 0;
	}
	
	public void pause() {
		musicPlayer.pause();
	}
	
	public void resume() {
		musicPlayer.resume();
	}
	
	public int loadSound(int resourceId) {
		return soundPool.load( activity, resourceId, 1 );
	}
	
	public void playSound(int id) {
		soundPool.play( id, volume, volume, 0, 0, 1 );
	}
	
	public int playRandomSound(int[] ids) {
		// Truncating length times random() gives each index equal odds; with 3 ids, 0.7 maps to
		// 2.1 and then index 2. ids must be non-empty.
		int i = ids[(int)( ids.length * Math.random() )];
		playSound(i);
		return i;
	}
	
	public void unloadSound(int id) {
		soundPool.unload(id);
	}

	public void setVolume(float v) {
		// Music gets the reduced volume, so full volume 1 plays music at 0.6.
		musicPlayer.setVolume( v * MUSIC_VOLUME );
		volume = v;
	}
	
	public void playMusic(int resourceId) {
		// A repeated id does nothing; an id of 0 stops the current music without starting another.
		if( resourceId != currentMusicId ) {
			stopMusic();
			currentMusicId = resourceId;
			if( resourceId > 0 )
				musicPlayer.play(resourceId);
		}
	}
	
	public void stopMusic() {
		currentMusicId = 0;
		musicPlayer.stop();
	}
	
	public void unloadAll() {
		soundPool.release();
		musicPlayer.release();
	}
	
}
