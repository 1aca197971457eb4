package com.pelmefen.twelvelocks3.scenes.game.level2.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.MiniGameElock;

public class MiniGameElock2 extends MiniGameElock {
    public MiniGameElock2(Game game) {
        super(game);
    }

    /**
     * Supplies the code, state id, button colour and lights flag used by MiniGameElock.
     */
    protected void setupGame() {
        targetCode = "7912";
        settingsStateId = 18;
        buttonsColor = 3;
        lightsEnabled = true;
    }
}
