/*
 * Sets up the shared MiniGameElock to accept WIGWAM_CODE, the text ElementWigwam draws in the
 * scene. Success is recorded under STATE_ELOCK_1_UNLOCKED, and the button colour and light options
 * are handed to the base class.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.MiniGameElock;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Constants;

public class MiniGameElock1 extends MiniGameElock {

    public MiniGameElock1(Game game) {
        super(game);
    }

    @Override
    protected void setupGame() {
        targetCode = Level3Constants.WIGWAM_CODE;
        settingsStateId = Level3Constants.STATE_ELOCK_1_UNLOCKED;
        buttonsColor = 1;
        lightsEnabled = true;
    }
}
