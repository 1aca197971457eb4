package com.pelmefen.twelvelocks3.scenes.game.level1.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;

public class ModelPirate {
    private Game game;

    public final int DISKS_COUNT = 3;
    public int[] rotation;

    public boolean gameCompleted;

    /**
     * Disk angles are stored in state slots 42 to 44, and the completion flag in slot 26.
     */
    public ModelPirate (Game game) {
        this.game = game;

        rotation = new int[DISKS_COUNT];
        rotation[0] = game.getState(42);
        rotation[1] = game.getState(43);
        rotation[2] = game.getState(44);

        // All three angles at zero are read as no save, so the start angles are applied again.
        if (rotation[0] == 0 && rotation[1] == 0 && rotation[2] == 0) {
            // new game
            rotation[0] = 88;
            rotation[1] = 291;
            rotation[2] = 149;
        }

        gameCompleted = game.getState(26) == 1;
    }

    public void saveRotation() {
        game.setState(42, rotation[0]);
        game.setState(43, rotation[1]);
        game.setState(44, rotation[2]);
        game.saveState();
    }

    public void setGameComplete () {
        gameCompleted = true;
        game.setState(26, 1);
        game.saveState();
    }

}
