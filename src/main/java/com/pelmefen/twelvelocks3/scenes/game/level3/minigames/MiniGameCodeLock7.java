/*
 * Sets up the shared MiniGameCodeLock with its own top and back sprites, the saloon code as the
 * target and the state ids for lock 7. Input handling, drawing and saving are left to the base
 * class.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.minigames;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.MiniGameCodeLock;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Constants;

public class MiniGameCodeLock7 extends MiniGameCodeLock {

    public MiniGameCodeLock7(Game game) {
        super(game);
    }

    @Override
    protected void setupResources() {
        topSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_code_lock2_top), 1, 1);
        backSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_code_lock2_back), 1, 1);
    }

    @Override
    protected void setupGame() {
        // The target is the saloon code array, while the two state ids keep this lock's progress
        // separate from the other locks.
        targetCode = Level3Constants.SALOON_CODE_ARR;
        settingsArrStateId = Level3Constants.ARR_STATE_LOCK_7;
        settingsStateId = Level3Constants.STATE_LOCK_7;
    }
}
