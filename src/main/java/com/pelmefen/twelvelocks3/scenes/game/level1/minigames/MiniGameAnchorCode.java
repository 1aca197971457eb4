/*
 * Shows a paper note with the anchor code printed on it. The constructor loads the paper sprite,
 * and redraw draws it with Level1Constants.ANCHOR_CODE on top. That is the same code
 * MiniGameElock2 takes as its target. hitTest only reports whether a touch lands on the paper, and
 * update does nothing, so the note never changes.
 */
package com.pelmefen.twelvelocks3.scenes.game.level1.minigames;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Constants;

// Записка с кодом
public class MiniGameAnchorCode extends SMiniGame // Общий класс мини игры
{
    public MiniGameAnchorCode(Game _game)
    {
        game = _game;

        // Спрайт с фоной картинкой
        background = new Sprite(game.resourcesManager.getImage(R.drawable.big_paper), 1, 1);
    }

    /**
     * The rectangle must match the draw position in redraw (centre minus 140, top 190), or touches
     * on the visible paper would be missed.
     */
    public boolean hitTest(int x, int y, boolean released, boolean tapped)
    {
        // Проверка попадания по фоновой картинке
        return Common.checkPointCollision(x, y, GameManager.GAME_WIDTH/2 - 140, 190, background.width, background.height);
    }

    public void update()
    {

    }

    public void redraw(Canvas canvas)
    {
        int xc = GameManager.GAME_WIDTH / 2;

        // Отрисовка фоновой картинки
        background.draw(canvas, xc - 140, 190, 0);
        // The text is placed at the horizontal centre, 100 pixels below the paper's top edge.
        game.resourcesManager.defaultFont.textOut(canvas, xc, 290, Level1Constants.ANCHOR_CODE, 0, 0, 1, 1.0f);
    }

    private Game game = null;// Общий класс игры

    private Sprite background = null; // Спрайт с фоной картинкой
}
