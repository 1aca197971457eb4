/*
 * Plays one sound resource as a gapless loop by chaining three MediaPlayer instances with
 * setNextMediaPlayer. play() stops earlier playback, creates all three players, links 0 to 1 to 2
 * and starts the first. Each completion moves mediaPlayerIndex to the player now sounding and
 * rebuilds the player after it, so the loop keeps extending. The state, mediaPlayerIndex,
 * resourceId and volume fields are shared by the listener and by play, pause, resume and
 * setVolume.
 */
package com.pelmefen.twelvelocks3.misc;

import android.content.Context;
import android.media.MediaPlayer;

public class MusicPlayer {
	
	public static final int STATE_PLAYING = 1;
	public static final int STATE_PAUSED = 2;
	public static final int STATE_STOP = 3;
	
	
	private Context context;
	private MediaPlayer[] mediaPlayers;
	private int mediaPlayerIndex;
	private int resourceId;
	private int state;
	private float volume;
	
	// When one player finishes, the next one is already playing; prepare the one after it
	private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion( final MediaPlayer mp ) {
			int idx = 0, nextIdx = 0;
			// The finished player selects the current one and the one to rebuild. For example,
			// when player 0 ends, player 1 becomes current and player 2 is released, recreated and
			// linked after player 1. If mp matches no slot, both indexes stay 0.
			if( mp == mediaPlayers[0] ) { idx = 1; nextIdx = 2; } else
			if( mp == mediaPlayers[1] ) { idx = 2; nextIdx = 0; } else
			if( mp == mediaPlayers[2] ) { idx = 0; nextIdx = 1; }
			mediaPlayerIndex = idx;
			try {
				if( mediaPlayers[nextIdx] != null ) {
					mediaPlayers[nextIdx].release();
					mediaPlayers[nextIdx] = null;
				}
				mediaPlayers[nextIdx] = MediaPlayer.create( context, resourceId );
				mediaPlayers[nextIdx].setOnCompletionListener( this );
				mediaPlayers[nextIdx].setVolume( volume, volume );
				// Replacing the current player's successor keeps the chain one step ahead of what
				// is playing.
				mediaPlayers[idx].setNextMediaPlayer( mediaPlayers[nextIdx] );
				mediaPlayers[idx].setVolume( volume, volume );
			} catch( Exception e ) { e.printStackTrace(); }
		}
		
	};

	
	public MusicPlayer(Context c) {
		context = c;
		// -1 means no current player; pause and resume only index the array once play() has set
		// state to playing.
		mediaPlayerIndex = -1;
		mediaPlayers = new MediaPlayer[3];
		state = STATE_STOP;
	}
	
	public void play(int soundResourceId) {
		resourceId = soundResourceId;
		// resourceId is stored before stop() so the completion listener recreates players from the
		// same sound.
		stop();

		boolean errorOccurred = false;
		MediaPlayer mp = null;
		for( int i=0 ; i<mediaPlayers.length ; i++ ) {
			try {
				mp = MediaPlayer.create( context, soundResourceId );
			} catch( Error e ) { errorOccurred = true; }
			if( mp != null ) {
				// volume holds the last setVolume value, or 0 if setVolume was never called.
				mp.setVolume( volume, volume );
				mp.setOnCompletionListener( completionListener );
				mediaPlayers[i] = mp;
			}
		}
		
		if( !errorOccurred ) {
			try {
				mediaPlayers[0].setNextMediaPlayer( mediaPlayers[1] );
				mediaPlayers[1].setNextMediaPlayer( mediaPlayers[2] );
				mediaPlayers[0].start();
				mediaPlayerIndex = 0;
				state = STATE_PLAYING;
			} catch( Error e ) { state = STATE_STOP; }
		} else state = STATE_STOP;
	}
	
	public void resume() {
		if( state == STATE_PAUSED ) {
			try {
				mediaPlayers[mediaPlayerIndex].start();
				state = STATE_PLAYING;
			} catch( Error e ) { state = STATE_STOP; }
		}
	}
	
	public void pause() {
		if( state == STATE_PLAYING )
			try {
				// State becomes paused even if the player had already stopped sounding, so
				// resume() restarts the current player.
				if( mediaPlayers[mediaPlayerIndex].isPlaying() )
					mediaPlayers[mediaPlayerIndex].pause();
				state = STATE_PAUSED;
			} catch( Error e ) { state = STATE_STOP; }
	}
	
	public void stop() {
		for( int i=0 ; i<mediaPlayers.length ; i++ ) {
			MediaPlayer mp = mediaPlayers[i];
			// Slots are cleared before release, so no later call reaches a released player through
			// the array.
			mediaPlayers[i] = null;
			if( mp != null )
				try {
					if( mp.isPlaying() ) {
						mp.stop();
					}
					mp.release();
				} catch( java.lang.Error e ) {}
		}
		state = STATE_STOP;
	}
	
	public void release() {
		for( int i=0 ; i<mediaPlayers.length ; i++ ) {
			MediaPlayer mp = mediaPlayers[i];
			mediaPlayers[i] = null;
			if( mp != null )
				mp.release();
		}
		state = STATE_STOP;
	}
	
	public void setVolume(float v) {
		volume = v;
		// Only sounding players change now; the others get the stored volume when they are created
		// or become current.
		for( MediaPlayer mp : mediaPlayers )
			if( mp != null && mp.isPlaying() ) 
				mp.setVolume( v, v );
	}
	
}
