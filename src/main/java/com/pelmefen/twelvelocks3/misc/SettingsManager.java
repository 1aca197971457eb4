/*
 * Keeps per-level progress for five levels plus global options in memory and persists them to the
 * activity's SharedPreferences. The constructor reads every value, and saveState() writes the same
 * key layout back in one commit. Setter changes last only after saveState(). Each level has a best
 * time, where 0 means not completed, an inventory list with a live count, a fixed block of integer
 * states and a set of variable-length integer arrays.
 */
package com.pelmefen.twelvelocks3.misc;

import android.app.Activity;
import android.content.SharedPreferences;

public class SettingsManager {

	private static final int MAX_ITEMS_COUNT = 20;
	private static final int STATES_COUNT = 80;
	private static final int ARR_STATES_COUNT = 10;
	public final int LEVELS_COUNT = 5;

	private SharedPreferences sharedPreferences;
	public int level;
	public int completeGameTimes;
	private int bestTime[];
	public int inventoryList[][];
	public int inventoryCount[];
	private int statesList[][];
	private int arrStatesList[][][];
	public boolean soundsEnabled;
	public boolean gameJustFinished;

	public final static int STATE_LEVEL_STARTED = 0;
	public final static int STATE_LEVEL_X = 1;
	public final static int STATE_GAME_TIME = 2;
	
	
	public SettingsManager(Activity activity) {
		int lvl, i, j;
		String key;
		// MODE_PRIVATE gives preferences private to this activity.
		sharedPreferences = activity.getPreferences(Activity.MODE_PRIVATE);
		bestTime = new int[LEVELS_COUNT];
		statesList = new int[LEVELS_COUNT][];
		arrStatesList = new int[LEVELS_COUNT][][];
		inventoryList = new int[LEVELS_COUNT][];
		inventoryCount = new int[LEVELS_COUNT];
		for( lvl=0 ; lvl<LEVELS_COUNT ; lvl++ ) {
			// Keys carry a level prefix; for level 2 these are "level_2_bestTime",
			// "level_2_state5" and "level_2_arrState3_1" (array 3, element 1).
			key = "level_" + lvl + "_";
			bestTime[lvl] = sharedPreferences.getInt( key + "bestTime", 0 );
			
			inventoryList[lvl] = new int[MAX_ITEMS_COUNT];
			inventoryCount[lvl] = sharedPreferences.getInt( key + "inventoryCount", 0 );
			for( i=0 ; i<inventoryCount[lvl] ; i++ )
				inventoryList[lvl][i] = sharedPreferences.getInt( key + "inventory" + i, 0 );
			
			statesList[lvl] = new int[STATES_COUNT];
			for( i=0 ; i<STATES_COUNT ; i++ )
				statesList[lvl][i] = sharedPreferences.getInt( key + "state" + i, 0 );
			
			arrStatesList[lvl] = new int[ARR_STATES_COUNT][];
			for( i=0 ; i<ARR_STATES_COUNT ; i++ ) {
				// The saved length sizes each array, so a missing key gives an empty array.
				arrStatesList[lvl][i] = new int[sharedPreferences.getInt( key + "arrLength" + i, 0 )];
				for( j=0 ; j<arrStatesList[lvl][i].length ; j++ )
					arrStatesList[lvl][i][j] = sharedPreferences.getInt( key + "arrState" + i + "_" + j, 0 );
			}
		}
		completeGameTimes = sharedPreferences.getInt( "completeGameTimes", 0 );
		soundsEnabled = sharedPreferences.getBoolean( "soundsEnabled", true );
	}
	
	
	public boolean isLevelUnlocked(int level) {
		// Level N opens once level N-1 has a nonzero best time; for level 0 the check stops before
		// reading index -1.
		return level==0 || bestTime[level-1]>0;
	}
	
	public int getBestTime(int lvl) {
		return bestTime[lvl];
	}
	
	public void setBestTime(int lvl, int bt) {
		// A zero best time is replaced by any value, and after that only by a smaller one. For
		// example, with 120 stored, 95 replaces it and 130 does not.
		if( bestTime[lvl] == 0 || bestTime[lvl] > bt )
			bestTime[lvl] = bt;
	}
	
	public int getState(int lvl, int i) {
		return statesList[lvl][i];
	}
	
	public void setState(int lvl, int i, int v) {
		statesList[lvl][i] = v;
	}
	
	public int[] getArrState(int lvl, int i) {
		return arrStatesList[lvl][i];
	}
	
	public void setArrState(int lvl, int i, int[] v) {
		// The array is stored by reference, and getArrState returns the same array, so edits made
		// by callers reach saveState().
		arrStatesList[lvl][i] = v;
	}
	
	public void addInventoryItem(int lvl, int resourceId) {
		int i;
		for( i=0 ; i<inventoryCount[lvl] ; i++ )
			if( inventoryList[lvl][i] == resourceId ) return;
		// An item already present is ignored; a new one is appended at the slot named by the
		// count, in a 20-slot list.
		inventoryList[lvl][inventoryCount[lvl]] = resourceId;
		inventoryCount[lvl]++;
	}
	
	public void removeInventoryItem(int lvl, int resourceId) {
		int i = Common.findArrayValue( inventoryList[lvl], resourceId );
		// Only matches within the live count are removed, and later items shift left. For example,
		// removing 7 from [4,7,9] with count 3 leaves [4,9,9] with count 2, and reads stop at the
		// count.
		if( i > -1 && i < inventoryCount[lvl] ) {
			for( ; i<inventoryCount[lvl]-1 ; i++ )
				inventoryList[lvl][i] = inventoryList[lvl][i+1];
			inventoryCount[lvl]--;
		}
	}
	
	public boolean isInventoryItemExist(int lvl, int resourceId) {
		for( int i=0 ; i<inventoryCount[lvl] ; i++ )
			if( inventoryList[lvl][i] == resourceId )
				return true;
		return false;
	}
	
	public boolean resetAllowed() {
		// Reset is offered once level 0 is completed or its started flag is 1.
		return( bestTime[0] > 0 || getState( 0, STATE_LEVEL_STARTED ) == 1 );
	}
	
	/**
	 * completeGameTimes and soundsEnabled survive the reset; everything else is cleared and saved
	 * immediately.
	 */
	public void resetStatus() {
		level = 0;
		for( int i=0 ; i<LEVELS_COUNT ; i++ ) {
			bestTime[i] = 0;
			resetStatus(i);
		}
		saveState();
	}
	
	/**
	 * Best time is kept here and nothing is saved, so callers must call saveState(). The empty
	 * arrays make saveState() write length 0.
	 */
	public void resetStatus(int lvl) {
		inventoryCount[lvl] = 0;
		inventoryList[lvl] = new int[MAX_ITEMS_COUNT];
		statesList[lvl] = new int[STATES_COUNT];
		arrStatesList[lvl] = new int[ARR_STATES_COUNT][];
		for( int i=0 ; i<ARR_STATES_COUNT ; i++ )
			arrStatesList[lvl][i] = new int[0];
	}
	
	public void saveState() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		String key;
		int lvl, i, j;
		for( lvl=0 ; lvl<LEVELS_COUNT ; lvl++ ) {
			key = "level_" + lvl + "_";
			editor.putInt( key + "bestTime", bestTime[lvl] );
			
			editor.putInt( key + "inventoryCount", inventoryCount[lvl] );
			// Keys beyond the current count or length stay in preferences but are never read,
			// because loading stops at the saved count.
			for( i=0 ; i<inventoryCount[lvl] ; i++ )
				editor.putInt( key + "inventory" + i, inventoryList[lvl][i] );
			
			for( i=0 ; i<STATES_COUNT ; i++ )
				editor.putInt( key + "state" + i, statesList[lvl][i] );
			
			for( i=0 ; i<ARR_STATES_COUNT ; i++ ) {
				editor.putInt( key + "arrLength" + i, arrStatesList[lvl][i].length );
				for( j=0 ; j<arrStatesList[lvl][i].length ; j++ )
					editor.putInt( key + "arrState" + i + "_" + j, arrStatesList[lvl][i][j] );
			}
		}
		editor.putInt( "completeGameTimes", completeGameTimes );
		editor.putBoolean( "soundsEnabled", soundsEnabled );
		// commit() writes synchronously on the calling thread.
		editor.commit();
	}
	
}
