/*
 * Runs a puzzle of 19 cells placed at model.POSITIONS offsets from screen centre, each carrying
 * cables that turn with the cell. A tap within 45 px of a cell rotates it in the model, starts a
 * short swing animation, checks for completion and saves state. update decays the animation timer
 * and, once the puzzle is complete, counts frames before closing. redraw draws each panel and its
 * cables at the cell's turn count, adding an extra angle to the animating cell.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.minigames;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;

public class MiniGameElectro extends SMiniGame {
    private Game game;
    private ModelElectro model;
    private Sprite panelSprite;
    private Sprite middleSprite;
    private Sprite cableSprite;
    private Sprite plugSprite;
    /**
     * 1.0 right after a rotation and falls to 0; while it is nonzero, taps are ignored rather than
     * queued.
     */
    private float rotationTime;
    /**
     * Frames since completion; the mini game closes on the 51st update after completion.
     */
    private int gameFinishTime;
    /**
     * The cell rotated last; only it receives the animation angle.
     */
    private int selectedId;

    public MiniGameElectro(Game game, ModelElectro model) {
        this.game = game;
        this.model = model;
        panelSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_electro_panel), 1, 1);
        middleSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_electro_middle), 1, 1);
        cableSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_electro_cable), 1, 3);
        plugSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_electro_plug), 3, 1);
    }

    public void update() {
        if (rotationTime > 0) {
            // Five steps take 1.0 to 0. The clamp matters because hitTest accepts taps only when
            // rotationTime is exactly 0.
            rotationTime -= 0.2f;
            if (rotationTime < 0) {
                rotationTime = 0;
            }
        }
        if (model.gameCompleted) {
            gameFinishTime++;
            if (gameFinishTime > 50) {
                game.closeMiniGame();
            }
        }
    }

    @Override
    public boolean hitTest(int x, int y, boolean released, boolean tapped) {
        int centerX = GameManager.GAME_WIDTH / 2;
        if (released && tapped && !model.gameCompleted) {
            if (rotationTime == 0) {
                int selectedField = -1;
                for (int i = 0; i < 19; i++) {
                    Point pos = model.POSITIONS[i];
                    // If two cells both lie within 45 px, the later index wins.
                    if (Common.distance(x, y, centerX + pos.x, pos.y) < 45) {
                        selectedField = i;
                    }
                }
                if (selectedField != -1) {
                    selectedId = selectedField;
                    rotationTime = 1.0f;
                    game.gameSounds.playSound(game.gameSounds.swap1);
                    // The rotation runs before the completion check, and the save comes after the
                    // completed flag is set.
                    model.rotateCell(selectedField);
                    if (model.checkGameComplete()) {
                        game.gameSounds.playSound(game.gameSounds.complete);
                        model.gameCompleted = true;
                        gameFinishTime = 0;
                    }
                    model.saveGameState();
                }
            }
        }
        // Reports whether the touch fell inside the 440 by 470 rectangle at (centerX - 220, 90).
        return Common.checkPointCollision(x, y, centerX - 220, 90, 440, 470);
    }

    @Override
    public void redraw(Canvas canvas) {
        int centerX = GameManager.GAME_WIDTH / 2;
        for (int i = 0; i < 19; i++) {
            int turns = model.field[i];
            Point p = model.POSITIONS[i];
            int[] cables = model.CABLE_STATE[i];
            // The extra angle -60 * rotationTime shrinks to 0 as the timer decays; for example,
            // 0.6 gives -36 degrees.
            panelSprite.draw(canvas, centerX + p.x, p.y, 0, null, selectedId == i ? -60.0f * rotationTime : 0, null, new PointF(0.5f, 0.5f), 0);
            // CABLE_STATE rows are pairs: an angle in 30-degree steps, then a cable frame. For
            // example, a step of 2 with turns 1 gives 60 + 60 = 120 degrees.
            for (int j = 0; j < cables.length; j += 2) {
                // The pivot (0.1, 0.5) rotates each cable about a point near its left end, placed
                // at the cell centre.
                cableSprite.draw(canvas, centerX + p.x, p.y, cables[j + 1], null, cables[j] * 30 + ((selectedId == i ? -60.0f * rotationTime : 0) + turns * 60), null, new PointF(0.1f, 0.5f), 0);
            }
            // The middle piece is drawn after the cables so it covers their joined ends.
            middleSprite.draw(canvas, centerX + p.x - 14, p.y - 14, 0);
        }
        // Six fixed plugs sit around the field, with frames 0 to 2 used in pairs.
        plugSprite.draw(canvas, centerX - 232, 273, 0);
        plugSprite.draw(canvas, centerX + 196, 347, 0);
        plugSprite.draw(canvas, centerX + 115, 483, 1);
        plugSprite.draw(canvas, centerX - 20, 549, 1);
        plugSprite.draw(canvas, centerX - 231, 428, 2);
        plugSprite.draw(canvas, centerX - 74, 517, 2);
    }
}
