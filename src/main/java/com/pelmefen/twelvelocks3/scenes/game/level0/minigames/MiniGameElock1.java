package com.pelmefen.twelvelocks3.scenes.game.level0.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.MiniGameElock;

public class MiniGameElock1 extends MiniGameElock {

	public MiniGameElock1(Game game) {
		super(game);
	}

	/**
	 * Fills in the per-lock settings that the shared MiniGameElock base uses for this lock.
	 */
	protected void setupGame() {
		targetCode = "8491";
		settingsStateId = 17;
		buttonsColor = 2;
	}

}
