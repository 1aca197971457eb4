/*
 * Shows a paper panel near the screen centre with the level's stone code printed on it. Its only
 * behaviour beyond drawing is reporting whether a touch falls inside the panel.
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

public class MiniGameStoneCode extends SMiniGame {
    private Game game;
    private Sprite background;

    public MiniGameStoneCode (Game g) {
        game = g;

        background = new Sprite(g.resourcesManager.getImage(R.drawable.big_paper), 1, 1);
    }

    @Override
    public void redraw(Canvas canvas) {
        int miniGame_x = GameManager.GAME_WIDTH / 2;

        background.draw(canvas, miniGame_x - 140, 190, 0);
        // The text is anchored at the horizontal centre of the screen, 100 px below the top of the
        // panel.
        game.resourcesManager.defaultFont.textOut(canvas, miniGame_x, 290, Level1Constants.STONE_CODE, 0, 0, 1, 1.0f);
    }

    @Override
    public boolean hitTest(int x, int y, boolean released, boolean tapped) {
        int miniGame_x = GameManager.GAME_WIDTH / 2;

        // This is true only for touches inside the paper's bounds, which come from the sprite's
        // own size.
        return (Common.checkPointCollision(x, y, miniGame_x - 140, 190, background.width, background.height));
    }

    @Override
    public void update() {
    }
}
