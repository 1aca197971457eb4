/*
 * Stores a 5x3 grid for a sliding puzzle in which 0 is an empty cell, negative values are fixed
 * walls, and 1 and 2 are the two kinds of block. A fresh grid puts 2s in column 0 and 1s in the
 * last column and is saved at once; otherwise the grid is restored from the saved array. moveBlock
 * saves after every move, and checkGameComplete marks the puzzle solved when the two columns have
 * swapped.
 */
package com.pelmefen.twelvelocks3.scenes.game.level1.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Constants;

public class ModelSix {
    private Game game;
    public int[][] field;
    public final int FIELD_WIDTH = 5;
    public final int FIELD_HEIGHT = 3;

    public boolean gameCompleted;

    public ModelSix (Game g) {
        game = g;

        gameCompleted = game.getState(Level1Constants.STATE_SIX_COMPLETED) == 1;

        field = new int[FIELD_WIDTH][];

        for (int i = 0; i < FIELD_WIDTH; i++) {
            field[i] = new int[FIELD_HEIGHT];
        }

        int[] tempArr = game.getArrState(Level1Constants.ARR_STATE_SIX);

        if (tempArr.length == 0) {
            // new game
            for (int i = 0; i < FIELD_WIDTH; i++) {
                for (int j = 0; j < FIELD_HEIGHT; j++) {
                    int value = 0;
                    if (i == 0) value = 2;
                    if (i == FIELD_WIDTH - 1) value = 1;

                    field[i][j] = value;
                }
            }

            // These five cells become walls, leaving (1,1), (2,1), (2,2) and (3,1) as the only
            // empty cells at the start.
            field[1][0] = field[2][0] = field[3][0] = -1;
            field[1][2] = field[3][2] = -1;

            saveState();
        }
        else {
            // continue game
            for (int i = 0; i < FIELD_WIDTH; i++) {
                for (int j = 0; j < FIELD_HEIGHT; j++) {
                    // The saved array is row-major, so cell (3,2) is read from index 2*5+3 = 13.
                    field[i][j] = tempArr[j * FIELD_WIDTH + i];
                }
            }
        }
    }

    public void saveState () {
        int[] tempArr = new int[FIELD_WIDTH * FIELD_HEIGHT];

        for (int i = 0; i < FIELD_WIDTH; i++) {
            for (int j = 0; j < FIELD_HEIGHT; j++) {
                tempArr[j * FIELD_WIDTH + i] = field[i][j];
            }
        }

        game.setArrState(Level1Constants.ARR_STATE_SIX, tempArr);
        game.saveState();
    }

    public boolean isCellEmpty (int x, int y) {
        if (x < 0 || y < 0 || x > FIELD_WIDTH - 1 || y > FIELD_HEIGHT - 1)
            return false;

        return (field[x][y] == 0);
    }

    /**
     * The target is not checked here, so callers test it with isCellEmpty first.
     */
    public void moveBlock (int srcX, int srcY, int modelDx, int modelDy) {
        int temp = field[srcX][srcY];
        field[srcX][srcY] = 0;
        field[srcX + modelDx][srcY + modelDy] = temp;
        saveState();
    }

    public void setGameComplete () {
        gameCompleted = true;
        game.setState(Level1Constants.STATE_SIX_COMPLETED, 1);
        game.saveState();
    }

    public void checkGameComplete() {
        boolean completed = true;
        // Each of the three rows must hold 1 in column 0 and 2 in column 4.
        for (int j = 0; j < FIELD_HEIGHT; j++) {
            int value = field[0][j];
            if (value != 1)
                completed = false;

            value = field[FIELD_WIDTH - 1][j];
            if (value != 2)
                completed = false;
        }

        if (completed) {
            setGameComplete();
        }
    }
}
