/*
 * Holds a 6x6 sliding-block puzzle of ten blocks, each stored as a top-left cell and a type that
 * sets its size and orientation. The constructor rebuilds the blocks from a saved flat array, or
 * lays out the starting puzzle when that array is empty, and reads the completion flag separately.
 * Callers test a target cell with isCellEmpty, commit with moveBlock, which saves every move, and
 * then call checkGameComplete. That method stores the flag once block 0 reaches column 5.
 */
package com.pelmefen.twelvelocks3.scenes.game.level1.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Constants;

public class ModelParking {

    private Game game;

    public final int FIELD_SIZE = 6;
    public final int BLOCKS_COUNT = 10;

    public int[] blockX, blockY;
    public int[] blockId;

    public boolean gameCompleted;

    public ModelParking (Game g) {
        game = g;

        blockX = new int[BLOCKS_COUNT];
        blockY = new int[BLOCKS_COUNT];
        blockId = new int[BLOCKS_COUNT];

        // The saved array holds three ints per block (x, y, type), so block 4 is read from indices
        // 12, 13 and 14.
        int[] tempArr = game.getArrState(Level1Constants.ARR_STATE_PARKING);

        if (tempArr.length == 0) {
            // new game
            setBlock(0, 1, 2, 2);
            setBlock(1, 0, 1, 3);
            setBlock(2, 0, 3, 3);
            setBlock(3, 3, 0, 3);
            setBlock(4, 5, 0, 4);
            setBlock(5, 4, 1, 3);
            setBlock(6, 0, 0, 0);
            setBlock(7, 3, 2, 3);
            setBlock(8, 1, 4, 1);
            setBlock(9, 3, 5, 1);
        }
        else {
            // continue game
            for (int i = 0; i < BLOCKS_COUNT; i++) {
                blockX[i] = tempArr[i * 3];
                blockY[i] = tempArr[i * 3 + 1];
                blockId[i] = tempArr[i * 3 + 2];
            }
        }

        // get game state
        gameCompleted = game.getState(Level1Constants.STATE_PARKING_COMPLETED) == 1;
    }

    private void setBlock (int index, int x, int y, int typeid) {
        blockX[index] = x;
        blockY[index] = y;
        blockId[index] = typeid;
    }

    /**
     * Types 0 and 2 are two cells wide and type 1 three; every other type is one cell wide, and
     * getBlockHeight gives types 3 and 4 two and three rows.
     */
    public int getBlockWidth (int index) {
        int w = 1;
        if (blockId[index] == 0 || blockId[index] == 2)
            w = 2;
        else if (blockId[index] == 1)
            w = 3;
        return w;
    }

    public int getBlockHeight (int index) {
        int h = 1;
        if (blockId[index] == 3)
            h = 2;
        else if (blockId[index] == 4)
            h = 3;
        return h;
    }

    /**
     * Types below 3 are the ones widened by getBlockWidth; the rest are tall or single-cell.
     */
    public boolean isHorizontal (int index) {
        return blockId[index] < 3;
    }


    public void saveState () {
        int[] tempArr = new int[BLOCKS_COUNT * 3];

        for (int i = 0; i < BLOCKS_COUNT; i++) {
            tempArr[i * 3] = blockX[i];
            tempArr[i * 3 + 1] = blockY[i];
            tempArr[i * 3 + 2] = blockId[i];
        }

        game.setArrState(Level1Constants.ARR_STATE_PARKING, tempArr);
        game.saveState();
    }

    /**
     * Cells off the board, or inside the rectangle of any block but exceptIndex, are not empty.
     * For example, block 2 at (0,3) with type 3 covers (0,3) and (0,4), so isCellEmpty(0,4,2) is
     * true while isCellEmpty(0,4,-1) is false.
     */
    public boolean isCellEmpty (int x, int y, int exceptIndex) {
        if (x < 0 || y < 0 || x > FIELD_SIZE - 1 || y > FIELD_SIZE - 1)
            return false;

        for (int i = 0; i < BLOCKS_COUNT; i++) {
            if (i == exceptIndex)
                continue;

            if (x >= blockX[i] && x < blockX[i] + getBlockWidth(i) &&
                y >= blockY[i] && y < blockY[i] + getBlockHeight(i))
                return false;
        }

        return true;
    }

    /**
     * x and y are the new absolute position, not an offset, and each move is saved at once.
     */
    public void moveBlock (int index, int x, int y) {
        blockX[index] = x;
        blockY[index] = y;
        saveState();
    }

    public void setGameComplete () {
        gameCompleted = true;
        game.setState(Level1Constants.STATE_PARKING_COMPLETED, 1);
        game.saveState();
    }

    public void checkGameComplete () {
        // test for game complete
        if (blockX[0] == 5) {
            setGameComplete();
        }
    }
}
