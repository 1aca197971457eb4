/*
 * Holds whether the red button mini game is done, loading it from STATE_RED_BUTTON_COMPLETED at
 * construction. pressButton marks it done, stores 1 and saves at once.
 */
package com.pelmefen.twelvelocks3.scenes.game.level0.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0Constants;

public class ModelRedButton {
	
	private Game game;
	
	public boolean gameCompleted;
	
	public ModelRedButton(Game game) {
		this.game = game;
		
		gameCompleted = game.getState(Level0Constants.STATE_RED_BUTTON_COMPLETED) == 1;
	}
	
	public void pressButton() {
		gameCompleted = true;
		
		game.setState(Level0Constants.STATE_RED_BUTTON_COMPLETED, 1);
		game.saveState();
	}
	
}
