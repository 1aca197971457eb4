package com.pelmefen.twelvelocks3.scenes.game.level3.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.MiniGameElock;

public class MiniGameElock1 extends MiniGameElock {

    public MiniGameElock1(Game game) {
        super(game);
    }

    @Override
    protected void setupGame() {
        // The same string ElementWigwam draws on the wigwam.
        targetCode = "6931";
        settingsStateId = 40;
        buttonsColor = 1;
        lightsEnabled = true;
    }
}
