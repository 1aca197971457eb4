/*
 * Configures the shared MiniGameElock for level 2 by setting the target code to ROBOT_CODE, the
 * unlocked state id, button colour 3 and enabled lights.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.MiniGameElock;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;

public class MiniGameElock2 extends MiniGameElock {
    public MiniGameElock2(Game game) {
        super(game);
    }

    protected void setupGame() {
        targetCode = Level2Constants.ROBOT_CODE;
        settingsStateId = Level2Constants.STATE_ELOCK_2_UNLOCKED;
        buttonsColor = 3;
        lightsEnabled = true;
    }
}
