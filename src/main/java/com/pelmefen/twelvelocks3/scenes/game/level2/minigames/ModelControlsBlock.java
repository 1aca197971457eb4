/*
 * Keeps four mutually exclusive on/off switches in states, mirrors them into the four boolean
 * flags and persists them after every toggle. A missing save is written out as all off.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;

public class ModelControlsBlock {
	private Game game;


	public boolean galaxiaEnabled;
	public boolean picCodeEnabled;
	public boolean zoomEnabled;
	public boolean starsEnabled;
	

	public int[] states;





	public ModelControlsBlock(Game game) {
		this.game = game;

		// загружаем
		states = new int[4];

		int arr[] = game.getArrState(Level2Constants.ARR_STATE_CONTROLS);
		if (arr.length == 0) {
			saveState();
		} else {
			System.arraycopy(arr, 0, states, 0, 4);
		}
		updateStates();
	}
	
	
	
	
	public void toggleButton(int n) {
		int oldState = states[n];
		
		for (int i = 0; i < states.length; i++) states[i] = 0;
		// Every switch is cleared first, so at most one stays on: toggling 2 from {1,0,0,0} gives
		// {0,0,1,0}, and toggling 2 again turns all off.
		states[n] = 1 - oldState;
		
		
		updateStates();
		saveState();
	}
	
	
	public boolean getButtonState(int n) {
		return states[n] == 1;
	}



	private void updateStates() {
		galaxiaEnabled = states[0] == 1;
		picCodeEnabled = states[1] == 1;
		zoomEnabled = states[2] == 1;
		starsEnabled = states[3] == 1;
	}
	
	
	private void saveState() {
		// сохраняем
		game.setArrState(Level2Constants.ARR_STATE_CONTROLS, states);
		game.saveState();
	}
}
