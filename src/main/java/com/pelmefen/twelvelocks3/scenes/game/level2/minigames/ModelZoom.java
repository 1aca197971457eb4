/*
 * Stores the key's zoom step in the game state, limited to -10..5, and saves it on every change.
 * The step is turned into a draw scale, and the key can be picked up only inside a middle band of
 * steps.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;

public class ModelZoom {

    private int keyScale;

    private Game game;

    public ModelZoom(Game game) {
        this.game = game;
        keyScale = game.getState(Level2Constants.STATE_KEY_SCALE);
    }

    public void incKeyScale() {
        if (keyScale < 5) {
            keyScale++;
            game.setState(Level2Constants.STATE_KEY_SCALE, keyScale);
            game.saveState();
        }
    }

    public void decKeyScale() {
        if (keyScale > -10) {
            keyScale--;
            game.setState(Level2Constants.STATE_KEY_SCALE, keyScale);
            game.saveState();
        }
    }

    public boolean keyPickAllowed() {
        // Allows steps -7, -6 and -5, which give scales of 0.41, 0.48 and 0.55.
        return (keyScale > -8 && keyScale < -4);
    }

    public float getKeyScale() {
        // Maps the step linearly: -10 gives 0.2 and 5 gives 0.2 + 15 * 0.07 = 1.25.
        return 0.2f + (keyScale + 10) * 0.07f;
    }

}
