/*
 * Model for the shapes puzzle: a 6x6 grid indexed [x][y], where each cell holds 0 or a shape id
 * from 1 to 5. The grid is persisted through Game array state as x + y * 6. The constructor loads
 * the saved grid, or INITIAL_STATE on first run (saving it at once), then derives each shape's
 * anchor cell. checkPlace validates a move; setPlace clears the shape's old cells, stamps the new
 * ones, recomputes anchors and saves. checkGameComplete marks the puzzle done when the inner 4x4
 * is fully covered.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4.minigames;

import android.graphics.Point;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Constants;

public class ModelShapes
{
    public boolean gameCompleted;

    public final int FIELD_SIZE = 6;
    /**
     * Laid out with index x + y * 6, so each run of six values is one row y. The visual spacing
     * does not match rows.
     */
    public final int[] INITIAL_STATE = {  0, 0, 0, 0,    5, 0,
                                0, 4,    0, 5, 5, 5,    0, 0,
                                0, 3,    5, 0, 0, 0,    3, 3,
                                0, 0,    2, 2, 0, 0,    1, 1,
                                2, 2,    0, 0, 1, 0};

    /**
     * Patterns indexed by shape id minus one, each as [dy][dx] from the anchor. The filled cells
     * number 3 + 4 + 3 + 1 + 5 = 16, exactly enough to cover the 4x4 interior.
     */
    public final int[][][] SHAPES =
            {
                    // 1 l
                    {{1, 1}, {1, 0}},
                    // 2 o
                    {{1, 1}, {1, 1}},
                    {{0, 1}, {1, 1}},
                    // 4 i
                    {{1}},
                    {{0, 1, 0}, {1, 1, 1}, {0, 1, 0}}
            };

    public int[][] field;
    /**
     * Anchor cell of each shape, meaning the top-left of its pattern box, or (-1, -1) when the
     * shape is not on the field.
     */
    public Point[] positions;

    private Game game;

    public ModelShapes(Game game)
    {
        this.game = game;

        // The completion flag is restored from saved state, so a finished puzzle stays finished.
        gameCompleted = game.getState(Level4Constants.STATE_SHAPES_COMPLETED) == 1;

        field = new int[FIELD_SIZE][];
        for (int i = 0; i < FIELD_SIZE; i++)
            field[i] = new int[FIELD_SIZE];

        positions = new Point[5];
        for (int i = 0; i < positions.length; i++)
            positions[i] = new Point(-1, -1);

        int[] state = game.getArrState(Level4Constants.ARR_STATE_SHAPES);
        // An empty array means nothing has been saved yet.
        if (state.length == 0)
        {
            for (int i = 0; i < FIELD_SIZE; i++)
            {
                for (int j = 0; j < FIELD_SIZE; j++)
                    field[i][j] = INITIAL_STATE[i + j * FIELD_SIZE];
            }

            saveState();
        }
        else
        {
            for (int i = 0; i < FIELD_SIZE; i++)
            {
                for (int j = 0; j < FIELD_SIZE; j++)
                    field[i][j] = state[i + j * FIELD_SIZE];
            }
        }

        resetPositions();
    }

    /**
     * Rebuilds every anchor from the field. It must run after each field change, because
     * MiniGameShapes reads positions for drawing and snapping.
     */
    private void resetPositions()
    {
        for (int i = 0; i < positions.length; i++)
            positions[i] = new Point(-1, -1);

        // Row-major scan: the first cell found is the top-left filled cell of each shape
        for (int y = 0; y < FIELD_SIZE; y++)
        {
            for (int x = 0; x < FIELD_SIZE; x++)
            {
                int val = field[x][y];

                // (-1, -1) marks a shape not yet found, so only its first cell in the row-major
                // scan sets the anchor.
                if (val > 0 && positions[val - 1].x == -1 && positions[val - 1].y == -1)
                {
                    int px = x;
                    int py = y;
                    // The first pattern row of shapes 3 and 5 starts with an empty cell, so their
                    // first filled cell lies one column right of the pattern origin.
                    if (val == 3 || val == 5)
                        px--;

                    positions[val - 1] = new Point(px, py);
                }
            }
        }
    }

    /**
     * Returns true when every filled pattern cell lands inside the grid on a cell that is empty or
     * already belongs to this shape, so a shape may overlap its own old cells. For example, shape
     * 4 at (6, 0) gives cX = 6, which is out of range.
     */
    public boolean checkPlace(int shapeIndex, int pX, int pY)
    {
        for (int j = 0; j < SHAPES[shapeIndex].length; j++)
        {
            for (int i = 0; i < SHAPES[shapeIndex][j].length; i++)
            {
                if (SHAPES[shapeIndex][j][i] > 0)
                {
                    int cX = pX + i;
                    int cY = pY + j;

                    if (cX < 0 || cX >= FIELD_SIZE)
                        return false;

                    if (cY < 0 || cY >= FIELD_SIZE)
                        return false;

                    if (field[cX][cY] > 0 && field[cX][cY] - 1 != shapeIndex)
                        return false;
                }
            }
        }

        return true;
    }

    /**
     * Does no bounds checks, so the target must first pass checkPlace.
     */
    public void setPlace(int shapeIndex, int pX, int pY)
    {
        for (int y = 0; y < FIELD_SIZE; y++)
        {
            for (int x = 0; x < FIELD_SIZE; x++)
            {
                // The old cells are cleared before stamping, so the new cells may reuse any of
                // them.
                if (field[x][y] - 1 == shapeIndex)
                    field[x][y] = 0;
            }
        }

        for (int j = 0; j < SHAPES[shapeIndex].length; j++)
        {
            for (int i = 0; i < SHAPES[shapeIndex][j].length; i++)
            {
                if (SHAPES[shapeIndex][j][i] > 0)
                {
                    int cX = pX + i;
                    int cY = pY + j;

                    field[cX][cY] = shapeIndex + 1;
                }
            }
        }

        resetPositions();

        saveState();
    }

    public void saveState()
    {
        int[] stateArr = new int[FIELD_SIZE * FIELD_SIZE];
        for (int i = 0; i < FIELD_SIZE; i++)
        {
            for (int j = 0; j < FIELD_SIZE; j++)
                stateArr[i + j * FIELD_SIZE] = field[i][j];
        }

        game.setArrState(Level4Constants.ARR_STATE_SHAPES, stateArr);
        game.saveState();
    }

    /**
     * Only cells with x and y from 1 to 4 are checked; the border ring may hold anything.
     */
    public void checkGameComplete()
    {
        for (int x = 1; x < FIELD_SIZE - 1; x++)
        {
            for (int y = 1; y < FIELD_SIZE - 1; y++)
            {
                if (field[x][y] == 0)
                    return;
            }
        }
        setGameComplete();
    }

    public void setGameComplete()
    {
        gameCompleted = true;

        game.setState(Level4Constants.STATE_SHAPES_COMPLETED, 1);
        game.saveState();
    }
}
