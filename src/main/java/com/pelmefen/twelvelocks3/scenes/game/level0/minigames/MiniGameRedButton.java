/*
 * Shows one big red button that the player presses and releases to finish the mini game, with
 * completion held in a shared ModelRedButton. hitTest moves the button between the pressed and
 * released states. update eases its scale and closes the mini game some updates after completion,
 * and redraw draws it at the same centre that hitTest checks.
 */
package com.pelmefen.twelvelocks3.scenes.game.level0.minigames;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;

public class MiniGameRedButton extends SMiniGame {
	
	private Game game;
	private ModelRedButton model;
	
	private Sprite redButton;
	
	private float buttonScaleTarget;
	private float buttonScale;
	
	private boolean buttonClicked;
	
	/**
	 * Counts update calls once the model reports completion; it is reset to 0 at the moment the
	 * button is pressed.
	 */
	private int gameFinishTime;

	public MiniGameRedButton(Game game, ModelRedButton model) {
		this.game = game;
		this.model = model;
		redButton = new Sprite(game.resourcesManager.getImage(R.drawable.big_red_button), 1, 1);
		buttonScaleTarget = 1;
		buttonScale = 1;
	}
	
	@Override
	public void update() {
		if (model.gameCompleted) {
			gameFinishTime++;
			// The mini game closes once the counter passes 50, that is on the 51st update after
			// the press.
			if (gameFinishTime > 50) {
				game.closeMiniGame();
			}
		}
		
		// Moves the scale halfway to its target on each update. Pressing toward 0.9 gives 0.95,
		// then 0.925, and so on.
		buttonScale += (buttonScaleTarget - buttonScale) * 0.5f;
	}

	/**
	 * While the game is unfinished and released is not set, every touch is consumed, and a touch inside
	 * the button radius presses it down. Otherwise a pending press is released, and the game
	 * completes only if tapped is set.
	 */
	public boolean hitTest(int x, int y, boolean released, boolean tapped) {
		int cx = GameManager.GAME_WIDTH / 2;
		// This centre and the half-width radius must match redraw's cx and cy and the sprite size,
		// or touches will miss the drawn button.
		int cy = 350;
		
		if (!model.gameCompleted && !released) {
			if (Common.distance(x, y, cx, cy) < redButton.width / 2) {
				game.gameSounds.playSound(game.gameSounds.click);
				buttonScaleTarget = 0.9f;
				buttonClicked = true;
			}
			return true;
		} else {
			if (buttonClicked) {
				buttonClicked = false;
				buttonScaleTarget = 1;
				// A release that is not a tap lifts the button without completing the game.
				if (tapped) {
					game.gameSounds.playSound(game.gameSounds.complete);
					
					model.pressButton();
					gameFinishTime = 0;
				}
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public void redraw(Canvas canvas) {
		int cx = GameManager.GAME_WIDTH / 2;
		int cy = 350;
		redButton.draw(canvas, cx, cy, 0, null, 0, new PointF(buttonScale, buttonScale), new PointF(0.5f, 0.5f), 0);
	}
	
}
