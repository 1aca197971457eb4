/*
 * A drag-and-drop view for the shapes puzzle, drawn on top of ModelShapes. A press in hitTest
 * reads model.field to find the shape id under the finger. While the finger is held, update moves
 * that shape's pixel position by the swipe delta, measured from its model cell. On release, the
 * position is rounded to the nearest cell, and the move is validated and committed through the
 * model. Shapes that are not dragged ease back toward cell times BLOCK_SIZE each frame. After
 * completion, the view closes itself once more than 50 updates have passed.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4.minigames;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;

public class MiniGameShapes extends SMiniGame
{
    private Game game;
    private ModelShapes model;

    private Sprite background;
    private Sprite bgSprite;
    private Sprite[] shapeSprites;
    /**
     * Pixel offset of each shape's anchor cell, indexed by shape id minus one; at rest it equals
     * the model cell times BLOCK_SIZE.
     */
    private PointF[] positions;

    private boolean dragged;
    /**
     * A shape id from 1 to 5 taken from field values; 0 means nothing is selected.
     */
    private int selectedShape;
    private int gameFinishTime;

    /**
     * Edge length of one grid cell in pixels; it converts between model cells and the pixel
     * offsets in positions.
     */
    private final int BLOCK_SIZE = 87;

    public MiniGameShapes(Game game, ModelShapes model)
    {
        this.game = game;
        this.model = model;

        background = new Sprite(game.resourcesManager.getImage(R.drawable.big_pic_bg), 1, 1);
        bgSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_shapes_bg), 1, 1);
        shapeSprites = new Sprite[5];
        shapeSprites[0] = new Sprite(game.resourcesManager.getImage(R.drawable.big_shapes_1), 1, 1);
        shapeSprites[1] = new Sprite(game.resourcesManager.getImage(R.drawable.big_shapes_2), 1, 1);
        shapeSprites[2] = new Sprite(game.resourcesManager.getImage(R.drawable.big_shapes_3), 1, 1);
        shapeSprites[3] = new Sprite(game.resourcesManager.getImage(R.drawable.big_shapes_4), 1, 1);
        shapeSprites[4] = new Sprite(game.resourcesManager.getImage(R.drawable.big_shapes_5), 1, 1);

        positions = new PointF[5];
        // Shapes start exactly at rest, so the first redraw draws them all in the resting pass.
        for (int i = 0; i < positions.length; i++)
            positions[i] = new PointF(model.positions[i].x * BLOCK_SIZE, model.positions[i].y * BLOCK_SIZE);
    }

    /**
     * A press selects a shape, and a release that follows a drag commits it. The return value
     * depends only on whether the point lies in the 680x640 panel centred horizontally.
     */
    @Override
    public boolean hitTest(int x, int y, boolean released, boolean tapped)
    {
        int gameOffsetX = GameManager.GAME_WIDTH / 2;
        int gameOffsetY = 0;
        if (!model.gameCompleted && !released)
        {
            // Cleared first, so a press on an empty cell or off the board selects nothing and
            // starts no drag.
            selectedShape = 0;
            for (int i = 0; i < model.FIELD_SIZE; i++)
            {
                for (int j = 0; j < model.FIELD_SIZE; j++)
                {
                    // Cell (i, j) spans from x = centre - 173 + (i - 1) * 87 and y = 155 + (j - 1)
                    // * 87, so cell (1, 1) starts at (centre - 173, 155). The break leaves only
                    // the inner loop; the outer loop keeps scanning.
                    if (model.field[i][j] > 0 && Common.checkPointCollision(x, y, gameOffsetX - 173 + (i - 1) * BLOCK_SIZE, gameOffsetY + 155 + (j - 1) * BLOCK_SIZE, BLOCK_SIZE, BLOCK_SIZE))
                    {
                        selectedShape = model.field[i][j];
                        break;
                    }
                }
            }
            if (selectedShape > 0)
            {
                dragged = true;
                game.gameSounds.playSound(game.gameSounds.click);
            }
        }
        else if (dragged)
        {
            dragged = false;
            game.gameSounds.playSound(game.gameSounds.swap1);
            if (selectedShape > 0)
            {
                // Snaps to the nearest cell. For example, x = 200 gives 200 / 87 ≈ 2.30, which
                // rounds to column 2.
                int pX = Math.round(positions[selectedShape - 1].x / BLOCK_SIZE);
                int pY = Math.round(positions[selectedShape - 1].y / BLOCK_SIZE);

                // On a rejected placement the model stays unchanged, so update eases the shape
                // back to its old cell.
                if (model.checkPlace(selectedShape - 1, pX, pY))
                {
                    model.setPlace(selectedShape - 1, pX, pY);
                    model.checkGameComplete();

                    if (model.gameCompleted)
                        game.gameSounds.playSound(game.gameSounds.complete);
                }
                else
                    game.gameSounds.playSound(game.gameSounds.error);
            }
        }

        return Common.checkPointCollision(x, y, gameOffsetX - 340, gameOffsetY, 680, 640);
    }

    @Override
    public void update()
    {
        // The counter keeps rising after 50, so closeMiniGame is called on every update from the
        // 51st one after completion.
        if (model.gameCompleted)
        {
            gameFinishTime++;
            if (gameFinishTime > 50)
                game.closeMiniGame();
        }
        if (dragged && selectedShape > 0)
        {
            // The offset is taken from where the touch started, so the shape keeps its grab point
            // relative to the finger.
            int dx = game.swipeController.currentTouchX - game.swipeController.startTouchX;
            int dy = game.swipeController.currentTouchY - game.swipeController.startTouchY;
            positions[selectedShape - 1].x = model.positions[selectedShape - 1].x * BLOCK_SIZE + dx;
            positions[selectedShape - 1].y = model.positions[selectedShape - 1].y * BLOCK_SIZE + dy;
        }

        for (int i = 0; i < positions.length; i++)
        {
            // Each frame moves half the remaining distance. A shape 87 px away goes to 43.5, then
            // 21.75, and so on.
            if (!dragged || i != selectedShape - 1)
            {
                positions[i].x += (model.positions[i].x * BLOCK_SIZE - positions[i].x) * 0.5f;
                positions[i].y += (model.positions[i].y * BLOCK_SIZE - positions[i].y) * 0.5f;
            }
        }
    }

    @Override
    public void redraw(Canvas canvas)
    {
        int gameOffsetX = GameManager.GAME_WIDTH / 2;
        int gameOffsetY = 0;
        background.draw(canvas, gameOffsetX + -275, gameOffsetY + 50, 0);
        bgSprite.draw(canvas, gameOffsetX + -183, gameOffsetY + 144, 0);
        for (int i = 0; i < positions.length; i++)
        {
            // Two passes: shapes whose truncated position matches their cell are drawn first, then
            // moving or dragged shapes on top of them. Sprite y = 68 + py equals 155 - 87 + py,
            // which matches the (j - 1) offset used in hitTest.
            if ((int) positions[i].x == model.positions[i].x * BLOCK_SIZE && (int) positions[i].y == model.positions[i].y * BLOCK_SIZE)
                shapeSprites[i].draw(canvas, gameOffsetX + -173 - BLOCK_SIZE + (int) positions[i].x, gameOffsetY + 68 + (int) positions[i].y, 0);
        }
        for (int i = 0; i < positions.length; i++)
        {
            if ((int) positions[i].x != model.positions[i].x * BLOCK_SIZE || (int) positions[i].y != model.positions[i].y * BLOCK_SIZE)
                shapeSprites[i].draw(canvas, gameOffsetX + -173 - BLOCK_SIZE + (int) positions[i].x, gameOffsetY + 68 + (int) positions[i].y, 0);
        }
    }
}
