/*
 * Keeps the angles of three disks and a completion flag in the game's saved state. The constructor
 * reads each angle and, if all three are zero, treats the puzzle as new and applies fixed starting
 * angles. saveRotation writes all three angles back and saves, and setGameComplete stores the flag
 * and saves.
 */
package com.pelmefen.twelvelocks3.scenes.game.level1.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Constants;

public class ModelPirate {
    private Game game;

    public final int DISKS_COUNT = 3;
    public int[] rotation;

    public boolean gameCompleted;

    public ModelPirate (Game game) {
        this.game = game;

        rotation = new int[DISKS_COUNT];
        rotation[0] = game.getState(Level1Constants.STATE_PIRATE_1_ROTATION);
        rotation[1] = game.getState(Level1Constants.STATE_PIRATE_2_ROTATION);
        rotation[2] = game.getState(Level1Constants.STATE_PIRATE_3_ROTATION);

        // All three being zero marks a game that has never stored angles.
        if (rotation[0] == 0 && rotation[1] == 0 && rotation[2] == 0) {
            // new game
            rotation[0] = 88;
            rotation[1] = 291;
            rotation[2] = 149;
        }

        gameCompleted = game.getState(Level1Constants.STATE_PIRATE_COMPLETED) == 1;
    }

    public void saveRotation() {
        game.setState(Level1Constants.STATE_PIRATE_1_ROTATION, rotation[0]);
        game.setState(Level1Constants.STATE_PIRATE_2_ROTATION, rotation[1]);
        game.setState(Level1Constants.STATE_PIRATE_3_ROTATION, rotation[2]);
        game.saveState();
    }

    public void setGameComplete () {
        gameCompleted = true;
        game.setState(Level1Constants.STATE_PIRATE_COMPLETED, 1);
        game.saveState();
    }

}
