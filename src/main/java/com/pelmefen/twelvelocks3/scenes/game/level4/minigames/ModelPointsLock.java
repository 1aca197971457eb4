package com.pelmefen.twelvelocks3.scenes.game.level4.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Constants;

/**
 * 4x4 points puzzle state. field[i][j] is 0 (off) or 1 (on); the lock opens when every number
 * (the sum of four points around it) matches the sum of the same four in TARGET_STATE. The state
 * is persisted through Game: the field in array state 2, completion in state 15, the tent's lock 11.
 */
public class ModelPointsLock
{
    public boolean gameCompleted;

    public final int FIELD_SIZE = 4;
    /**
     * Stored row by row as index i + j*4.
     */
    public final int[] TARGET_STATE = { 1, 0, 0, 1,
                                        0, 1, 1, 0,
                                        1, 1, 0, 0,
                                        0, 1, 0, 1 };

    public int[][] field;

    private Game game;

    public ModelPointsLock(Game game)
    {
        this.game = game;

        gameCompleted = game.getState(Level4Constants.STATE_GAME_LOCK_11) == 1;

        field = new int[FIELD_SIZE][FIELD_SIZE];
        int[] state = game.getArrState(Level4Constants.ARR_STATE_POINTS_LOCK);
        if (state.length == FIELD_SIZE * FIELD_SIZE)
        {
            for (int i = 0; i < FIELD_SIZE; i++)
                for (int j = 0; j < FIELD_SIZE; j++)
                    field[i][j] = state[i + j * FIELD_SIZE];
        }
    }

    public void togglePoint(int i, int j)
    {
        field[i][j] = 1 - field[i][j];
        saveState();
    }

    public void saveState()
    {
        int[] stateArr = new int[FIELD_SIZE * FIELD_SIZE];
        for (int i = 0; i < FIELD_SIZE; i++)
            for (int j = 0; j < FIELD_SIZE; j++)
                stateArr[i + j * FIELD_SIZE] = field[i][j];

        game.setArrState(Level4Constants.ARR_STATE_POINTS_LOCK, stateArr);
        game.saveState();
    }

    public void checkGameComplete()
    {
        for (int i = 0; i < FIELD_SIZE - 1; i++)
        {
            for (int j = 0; j < FIELD_SIZE - 1; j++)
            {
                int sum = field[i][j] + field[i + 1][j] + field[i][j + 1] + field[i + 1][j + 1];
                int target = TARGET_STATE[i + j * FIELD_SIZE] + TARGET_STATE[i + 1 + j * FIELD_SIZE]
                        + TARGET_STATE[i + (j + 1) * FIELD_SIZE] + TARGET_STATE[i + 1 + (j + 1) * FIELD_SIZE];
                if (sum != target)
                    return;
            }
        }
        setGameComplete();
    }

    public void setGameComplete()
    {
        gameCompleted = true;

        game.setState(Level4Constants.STATE_GAME_LOCK_11, 1);
        game.saveState();
    }
}
