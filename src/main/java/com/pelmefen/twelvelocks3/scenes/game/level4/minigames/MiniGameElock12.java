/*
 * Sets up an electronic-lock minigame that accepts the boat code, records success under the
 * elock-12 state, and uses button colour 4 with its lights turned on.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.MiniGameElock;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Constants;

public class MiniGameElock12 extends MiniGameElock {

	public MiniGameElock12(Game game) {
		super(game);
	}
	
	@Override
	protected void setupGame() {
		targetCode = Level4Constants.BOAT_CODE;
		settingsStateId = Level4Constants.STATE_ELOCK_12;
		buttonsColor = 4;
		lightsEnabled = true;
	}

}
