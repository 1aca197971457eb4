/*
 * Shows a grid of points that can be toggled. A tap, acted on when the touch is released, flips
 * one point in the shared ModelPointsLock and then asks the model to check for completion. Between
 * each 2×2 block of points it prints the sum of that block's target values as a clue. Once the
 * model reports completion, the lights flash and about 50 updates later the minigame closes.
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

public class MiniGamePointsLock extends SMiniGame {

	private Game game;
	private ModelPointsLock model;
	
	private Sprite background, pointSprite, lightsSprite, lightsBgSprite;
	
	private int gameFinishTime;
	
	public MiniGamePointsLock(Game game, ModelPointsLock model) {
		this.game = game;
		this.model = model;
		
		background    = new Sprite(game.resourcesManager.getImage(R.drawable.big_elock_bg), 1, 1);
		pointSprite   = new Sprite(game.resourcesManager.getImage(R.drawable.big_points_lock), 2, 1);
		lightsSprite  = new Sprite(game.resourcesManager.getImage(R.drawable.big_elock_lights), 2, 1);
		lightsBgSprite= new Sprite(game.resourcesManager.getImage(R.drawable.big_elock_light_bg), 1, 1);
	}
	
	@Override
	public boolean hitTest(int x, int y, boolean released, boolean tapped) {
		
		int centerx = GameManager.GAME_WIDTH / 2;
		
		if (!model.gameCompleted) {
			if (released) {
				for (int i = 0; i < model.FIELD_SIZE; i++) {
					for (int j = 0; j < model.FIELD_SIZE; j++) {
						// Points lie 80 px apart from (centerx-118, 224) with a 40 px hit radius.
						// For example, i=1, j=2 sits at (centerx-38, 384).
						if (Common.distance(x, y, centerx - 118 + i * 80, 224 + j * 80) < 40) {
							game.gameSounds.playSound(game.gameSounds.click);
							model.togglePoint(i, j);
							model.checkGameComplete();
							
							if (model.gameCompleted) {
								game.gameSounds.playSound(game.gameSounds.codeUnlock);
								// Restarts the finish counter so the light flash and the close
								// delay begin from this tap.
								gameFinishTime = 0;
							}
							// break leaves only the inner loop. Because the radius is half the
							// spacing, no second point can also be within range.
							break;
						}
					}
				}
			}
		}
		
		return Common.checkPointCollision(x, y,
				centerx - 207, 137, background.width, background.height);
	}

	@Override
	public void update() {
		if (model.gameCompleted) {
			if (++gameFinishTime > 50) {
				game.closeMiniGame();
			}
		}
	}

	@Override
	public void redraw(Canvas canvas) {
		
		int centerx = GameManager.GAME_WIDTH / 2;
		
		background.draw   (canvas, centerx - 207,  137 + 3, 0);
		lightsBgSprite.draw(canvas, centerx - 55,   92 + 3, 0);
		lightsSprite.draw(canvas, centerx - 28,   112 + 3,
				(gameFinishTime > 0 && (gameFinishTime > 10 || (gameFinishTime  / 2) % 2 == 0)) ? 0 : 1);
		
		for (int i = 0; i < model.FIELD_SIZE; i++) {
			for (int j = 0; j < model.FIELD_SIZE; j++) {
				// The point's field value selects one of pointSprite's two frames, drawn centred
				// on the grid position.
				pointSprite.draw(canvas, centerx - 118 + i * 80, 224 + j * 80,
					model.field[i][j], null, 0, null, new PointF(0.5f, 0.5f), 0);
			}
		}
		
		// each number is the sum of the four target points around it
		for (int i = 0; i < model.FIELD_SIZE - 1; i++) {
			for (int j = 0; j < model.FIELD_SIZE - 1; j++) {
				// TARGET_STATE is flat, with index i + j*FIELD_SIZE. Cell (0,0) sums indices 0, 1,
				// FIELD_SIZE and FIELD_SIZE+1, and the sum is drawn 40 px right of and 20 px below
				// the block's top-left point.
				game.resourcesManager.defaultFont.textOut(canvas,
					centerx - 118 + i * 80 + 40, 224 + j * 80 + 20,
					String.valueOf(
						model.TARGET_STATE[i + j * model.FIELD_SIZE] +
						model.TARGET_STATE[i + 1 + j * model.FIELD_SIZE] +
						model.TARGET_STATE[i + (j + 1) * model.FIELD_SIZE] +
						model.TARGET_STATE[i + 1 + (j + 1) * model.FIELD_SIZE]
					),
					0, 0, 1, 0.65f);
			}
		}
	}
}
