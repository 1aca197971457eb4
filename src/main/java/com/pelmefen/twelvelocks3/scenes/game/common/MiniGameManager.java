/*
 * Holds at most one open mini game and forwards updates, reward callbacks, touches and drawing to
 * it. Opening hides the help button; closing shows it again, restarts the game music and clears
 * the active game. A released tap outside the area the mini game reports closes it.
 */
package com.pelmefen.twelvelocks3.scenes.game.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.misc.MainControls;
import com.pelmefen.twelvelocks3.scenes.game.Game;

public class MiniGameManager {

    private SMiniGame activeGame;
    private Game game;

	public MiniGameManager(Game game) {
        this.game = game;
        this.activeGame = null;
	}

    public void openGame(SMiniGame newActiveGame, boolean needReward) {
        activeGame = newActiveGame;
        // The help button stays hidden while a mini game is open.
        game.mainControls.hideButton(MainControls.BUTTON_HELP, true);
    }

    public void closeGame() {
        game.playGameMusic();
        game.mainControls.hideButton(MainControls.BUTTON_HELP, false);
        activeGame = null;
    }

    public boolean isActive() {
        return (activeGame != null);
    }

    public void update() {
        if (activeGame != null) {
            activeGame.update();
        }
    }

    public void onRewarded() {
        if (activeGame != null) {
            activeGame.onRewarded();
        }
    }

    public boolean hitTest(int x, int y, boolean released, boolean tapped) {
        if (activeGame != null) {
            boolean result = activeGame.hitTest(x, y, released, tapped);

            // close by tap outside
            if (!result && released && tapped) {
                closeGame();
            }
        }
        // Returns false in every case.
        return false;
    }

    public void redraw(Canvas canvas) {
        if (activeGame != null) {
            // Color.TRANSPARENT is zero, so setting alpha 180 gives a translucent black that dims
            // the scene behind the mini game.
            Paint tPaint = new Paint();
            tPaint.setColor(Color.TRANSPARENT);
            tPaint.setAlpha(180);

            canvas.drawRect(0, 0, GameManager.GAME_WIDTH * GameManager.GAME_SCALE + 1, 640 * GameManager.GAME_SCALE, tPaint);

            activeGame.redraw(canvas);
        }
    }
}
