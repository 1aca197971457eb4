/*
 * Sets three inherited fields for this lock: targetCode from PIC_CODE, settingsStateId from
 * STATE_ELOCK_UNLOCKED, and button colour index 2.
 */
package com.pelmefen.twelvelocks3.scenes.game.level0.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.MiniGameElock;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0Constants;

public class MiniGameElock1 extends MiniGameElock {

	public MiniGameElock1(Game game) {
		super(game);
	}

	protected void setupGame() {
		targetCode = Level0Constants.PIC_CODE;
		settingsStateId = Level0Constants.STATE_ELOCK_UNLOCKED;
		buttonsColor = 2;
	}

}
