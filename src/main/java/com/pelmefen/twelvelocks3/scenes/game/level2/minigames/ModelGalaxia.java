/*
 * Tracks whether the galaxia mini-game is finished: it reads the flag from game state on
 * construction, and setGameCompleted writes and saves it.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;

public class ModelGalaxia {
	private Game game;
	
	
	public boolean gameCompleted;
	
	
	
	
	public ModelGalaxia(Game game) {
		this.game = game;
		
		
		// отмечено ли завершение
		gameCompleted = game.getState(Level2Constants.STATE_GALAXIA_COMPLETED) == 1;
	}
	
	
	
	
	public void setGameCompleted() {
		gameCompleted = true;
		game.setState(Level2Constants.STATE_GALAXIA_COMPLETED, 1);
		game.saveState();
	}
}
