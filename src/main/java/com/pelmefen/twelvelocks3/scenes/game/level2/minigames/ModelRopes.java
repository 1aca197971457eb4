/*
 * Keeps the rope puzzle's layout as an ordered list of grid points on a 5 by 5 field and stores it
 * in the game's array state. The constructor reads the completion flag and either seeds the list
 * from INITIAL_STATE and saves it, or unpacks a saved array. Callers edit the list with addPoint
 * and removePoint, which do not save, so saveState and checkGameComplete have to be called
 * afterwards.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;

public class ModelRopes {

    private final int[][] INITIAL_STATE = { {3,2}, {4,2}, {2,4}, {2,3} };

    public final int[][] TARGET_STATE = { {3,2}, {4,2}, {3,0}, {2,1}, {0,0}, {1,2}, {0,3}, {1,4}, {2,4}, {2,3}, {4,4} };

    public final int FIELD_SIZE = 5;

    public int[][] linePoints;

    public int pointsCount;

    public boolean gameCompleted;

    private Game game;

    private final int MAX_POINTS = 30;

    public ModelRopes(Game game) {
        this.game = game;
        gameCompleted = (game.getState(Level2Constants.STATE_ROPES_COMPLETED) == 1);
        linePoints = new int[MAX_POINTS][];
        for (int i = 0; i < MAX_POINTS; i++)
            linePoints[i] = new int[2];
        // The saved array is packed as [count, x0, y0, x1, y1, ...], so four points take 9 ints;
        // an empty array means nothing has been saved yet.
        int[] savedState = game.getArrState(Level2Constants.ARR_STATE_ROPES);
        if (savedState.length == 0) {
            // initial layout
            pointsCount = INITIAL_STATE.length;
            for (int i = 0; i < pointsCount; i++)
                linePoints[i] = INITIAL_STATE[i].clone();
            saveState();
        } else {
            // restore layout
            pointsCount = savedState[0];
            for (int i = 0; i < pointsCount; i++) {
                linePoints[i][0] = savedState[i*2+1];
                linePoints[i][1] = savedState[i*2+2];
            }
        }
    }

    /**
     * Checks every entry of INITIAL_STATE without stopping early and returns true if any entry
     * matches.
     */
    public boolean isInitialPoint(int px, int py) {
        boolean result = false;
        for (int[] p : INITIAL_STATE)
            if (p[0] == px && p[1] == py)
                result = true;
        return result;
    }

    /**
     * Returns the first index whose point equals (px, py), skipping index except, or -1 if there
     * is none; an except outside 0..pointsCount-1 skips nothing.
     */
    public int getPointIndex(int px, int py, int except) {
        int result = -1;
        for (int i = 0; i < pointsCount; i++) {
            if (i == except) continue;
            if (linePoints[i][0] == px && linePoints[i][1] == py) {
                result = i;
                break;
            }
        }
        return result;
    }

    public void saveState() {
        // Writes the same format the constructor reads: length 2 * pointsCount + 1, with the count
        // first.
        int[] savedState = new int[pointsCount * 2 + 1];
        savedState[0] = pointsCount;
        for (int i = 0; i < pointsCount; i++) {
            savedState[i*2+1] = linePoints[i][0];
            savedState[i*2+2] = linePoints[i][1];
        }
        game.setArrState(Level2Constants.ARR_STATE_ROPES, savedState);
        game.saveState();
    }

    /**
     * Inserts a copy of the point before index, so index must be at least 1. For example, A,B,C
     * with addPoint(1) becomes A,A',B,C and the count becomes 4. The tail shifts one slot to the
     * right, and the old last slot of the 30 falls off.
     */
    public void addPoint(int index) {
        int[][] old = linePoints.clone();
        linePoints[index] = old[index-1].clone();
        for (int i = index + 1; i < linePoints.length; i++) {
            linePoints[i] = old[i-1];
        }
        pointsCount++;
    }
    
    /**
     * Shifts every later slot one place to the left over the removed point, then lowers the count.
     */
    public void removePoint(int index) {
        for (int i = index; i < linePoints.length-1; i++) {
            linePoints[i] = linePoints[i+1];
        }
        pointsCount--;
    }

    public void checkGameComplete() {
        // Compares only the first TARGET_STATE.length (11) slots, in order, with the target and
        // returns at the first mismatch.
        for (int i = 0; i < TARGET_STATE.length; i++)
            if (linePoints[i][0] != TARGET_STATE[i][0] || linePoints[i][1] != TARGET_STATE[i][1])
                return;
        setGameComplete();
    }

    public void setGameComplete() {
        gameCompleted = true;
        game.setState(Level2Constants.STATE_ROPES_COMPLETED, 1);
        game.saveState();
    }

}
