package com.pelmefen.twelvelocks3.scenes.game.level4.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.MiniGameElock;

public class MiniGameElock12 extends MiniGameElock {

	public MiniGameElock12(Game game) {
		super(game);
	}
	
	@Override
	protected void setupGame() {
		targetCode = "5269";
		// State 16 is the flag MiniGameHelp checks before showing hint 11.
		settingsStateId = 16;
		buttonsColor = 4;
		lightsEnabled = true;
	}

}
