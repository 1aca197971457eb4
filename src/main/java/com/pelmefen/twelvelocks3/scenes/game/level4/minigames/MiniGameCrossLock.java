/*
 * Runs a cross-shaped directional lock. A press on the ball starts a drag, and update slides the
 * ball along one arm of the cross by the swipe offset. Each time the ball reaches the end of an
 * arm, a digit 1 to 4 is appended to a rolling four-digit entry. When that entry equals the cross
 * code, the lock-10 state is set and saved, the lights flash and the minigame closes about 50
 * frames later. hitTest, update and redraw share the drag flag, the ball offset and the finish
 * counter.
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
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Constants;

public class MiniGameCrossLock extends SMiniGame {

	private Game game;
	
	private Sprite background, crossSprite, crossBallSprite, lightsSprite, lightsBgSprite;
	
	private boolean gameCompleted, dragged, horizontal;
	private float ballX, ballY;
	/**
	 * Set once a direction has been recorded, so holding the ball at an arm's end adds one digit,
	 * not one per frame. It is cleared when the ball comes back within 50 px of the start or the
	 * drag ends.
	 */
	private boolean codeLocked;
	private String enteredCode;
	
	/**
	 * Frames since the code matched. It stays 0 until completion and drives both the light flash
	 * and the close delay.
	 */
	private int gameFinishTime;
	
	public MiniGameCrossLock(Game game) {
		this.game = game;
		
		background     = new Sprite(game.resourcesManager.getImage(R.drawable.big_elock_bg), 1, 1);
		crossSprite    = new Sprite(game.resourcesManager.getImage(R.drawable.big_cross_lock_bg), 1, 1);
		crossBallSprite= new Sprite(game.resourcesManager.getImage(R.drawable.big_cross_lock_ball), 1, 1);
		lightsSprite   = new Sprite(game.resourcesManager.getImage(R.drawable.big_elock_lights), 2, 1);
		lightsBgSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_elock_light_bg), 1, 1);
		
		enteredCode = "";
	}
	
	@Override
	public boolean hitTest(int x, int y, boolean released, boolean tapped) {
		
		int centerx = GameManager.GAME_WIDTH / 2;
		
		// A press within 50 px of the ball centre (353 matches the drawn y) starts a drag. Any
		// released event, or any event after completion, ends it and re-arms entry.
		if (!gameCompleted && !released) {
			if (Common.distance(x, y, centerx + 6, 360 - 7) < 50) {
				game.gameSounds.playSound(game.gameSounds.click);
				dragged = true;
			}
		} else if (dragged) {
			dragged = false;
			codeLocked = false;
		}
		
		// Returns true for any touch inside the background rectangle, whether or not it hit the
		// ball.
		return Common.checkPointCollision(x, y,
			centerx - 207, 137, background.width, background.height);
	}

	@Override
	public void update() {
		
		if (gameCompleted) {
			// gameFinishTime is 0 at completion, so the minigame closes on the 51st update after
			// the match.
			if (++gameFinishTime > 50) {
				game.closeMiniGame();
			}
		}
		
		if (dragged) {
			int stx = game.swipeController.currentTouchX - game.swipeController.startTouchX;
			int sty = game.swipeController.currentTouchY - game.swipeController.startTouchY;
			// While the swipe stays within 50 px of its start, the axis is re-chosen from the
			// larger of the two offsets and entry is re-armed. For example, dx 30 and dy 10 picks
			// horizontal. Beyond 50 px the axis stays fixed for the rest of the swipe.
			if (Common.distance(0, 0, stx, sty) < 50) {
				horizontal = Math.abs(stx) > Math.abs(sty);
				codeLocked = false;
			}
			if (horizontal) {
				// Clamping to exactly ±95 is what lets the equality checks below detect an arm's
				// end.
				ballX = Math.max(-95, Math.min(95, stx));
				ballY = 0;
			} else {
				ballY = Math.max(-95, Math.min(95, sty));
				ballX = 0;
			}
			
			if (!codeLocked) {
				String direction = null;
				
				// Right gives 1, left gives 2, up (negative y on the canvas) gives 3 and down
				// gives 4.
				if (ballX == 95) {
					direction = "1";
				} else if (ballX == -95) {
					direction = "2";
				} else if (ballY == -95) {
					direction = "3";
				} else if (ballY == 95) {
					direction = "4";
				}
				
				if (direction != null) {
					codeLocked = true;
					enteredCode += direction;
					
					game.gameSounds.playSound(game.gameSounds.click);
					
					// keep only the last four entered directions
					if (enteredCode.length() > 4) {
						// For example, an entry of "1234" followed by a 1 becomes "12341", which
						// is trimmed to "2341".
						enteredCode = enteredCode.substring(1);
					}
					
					if (enteredCode.equals(Level4Constants.CROSS_CODE)) {
						game.setState(Level4Constants.STATE_GAME_LOCK_10, 1);
						game.saveState();
						
						game.gameSounds.playSound(game.gameSounds.codeUnlock);
						gameCompleted = true;
						gameFinishTime = 0;
					}
				}
			}
			 
		} else {
			// With no drag, the offset halves every frame: 95 becomes 47.5, then 23.75, and so on,
			// easing the ball back to the centre.
			ballX *= 0.5f;
			ballY *= 0.5f;
		}
	}

	@Override
	public void redraw(Canvas canvas) {
		
		int centerx = GameManager.GAME_WIDTH / 2;
		
		background.draw   (canvas, centerx - 207,  137 + 3, 0);
		lightsBgSprite.draw(canvas, centerx - 55,   92 + 3, 0);
		// Before completion frame 1 shows. For finish frames 1 to 10, (t/2)%2 alternates the
		// light, on at 1, off at 2 and 3, on at 4 and 5, and so on. After frame 10 it stays on
		// frame 0.
		lightsSprite.draw(canvas, centerx - 28,   112 + 3,
				(gameFinishTime > 0 && (gameFinishTime > 10 || (gameFinishTime  / 2) % 2 == 0)) ? 0 : 1);
				
		crossSprite.draw   (canvas, centerx - 137,  206 + 3, 0);
		// The ball is drawn centred on its anchor. The rest point (centerx+6, 353) is the same
		// centre the press test in hitTest uses.
		crossBallSprite.draw(canvas, centerx + 6 + (int) ballX, 353 + (int) ballY, 0, null, 0, null,
				new PointF(0.5f, 0.5f), 0);
	}
}
