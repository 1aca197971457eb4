/*
 * Models a ring of 15 ball slots, each holding 0 or 1, and saves the ring after every move. Moves
 * only rotate or swap existing values, so the count of ones stays at the 12 found in both
 * INITIAL_STATE and TARGET_STATE. checkGameComplete compares all 15 slots with the target.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.minigames;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;

public class ModelRotateBalls {

    private final int[] INITIAL_STATE = { 1,1,1,0,1,1,1,0,1,1,1,0,1,1,1 };

    private final int[] TARGET_STATE = { 0,0,0,1,1,1,1,1,1,1,1,1,1,1,1 };

    public int[] field;

    public boolean gameCompleted;

    private Game game;

    /**
     * Holds one screen offset per ring slot, 15 entries, in the same order as field.
     */
    public int[][] POSITIONS = {
            {-49,231}, {9,231}, {67,231}, {126,249}, {160,296}, {165,354}, {137,404}, {87,433},
            {30,439}, {-29,439}, {-86,432}, {-132,399}, {-155,347}, {-146,289}, {-107,247},
    };

    public ModelRotateBalls(Game game) {
        this.game = game;
        gameCompleted = (game.getState(Level2Constants.STATE_ROTATE_BALLS_COMPLETED) == 1);
        field = new int[INITIAL_STATE.length];
        int[] savedState = game.getArrState(Level2Constants.ARR_STATE_ROTATE_BALLS);
        if (savedState.length == 0) {
            System.arraycopy(INITIAL_STATE, 0, field, 0, field.length);
        } else {
            // A saved array is used as the field itself.
            field = savedState;
        }
    }

    public void rotateAll(int offset) {
        // Reads from a snapshot so that values already shifted are not read again. New slot i
        // takes old slot i + offset, so with offset 1 slot 0 gets old slot 1 and the contents move
        // toward lower indices.
        int[] oldField = field.clone();
        for (int i = 0; i < field.length; i++) {
            field[i] = oldField[Common.mod(i + offset, field.length)];
        }
        saveState();
    }

    public void rotateRing(int p) {
        // Swaps slots 0 and 2 only.
        int temp = field[0];
        field[0] = field[2];
        field[2] = temp;
        saveState();
    }

    public void saveState() {
        game.setArrState(Level2Constants.ARR_STATE_ROTATE_BALLS, field);
        game.saveState();
    }

    public void checkGameComplete() {
        for (int i = 0; i < TARGET_STATE.length; i++)
            if (field[i] != TARGET_STATE[i])
                return;
        setGameComplete();
    }

    public void setGameComplete() {
        gameCompleted = true;
        game.setState(Level2Constants.STATE_ROTATE_BALLS_COMPLETED, 1);
        game.saveState();
    }

}
