/*
 * Drives a ball-rotation puzzle over ModelRotateBalls. A press on the ring turns its balls through
 * rotateRing and starts a half-turn animation, while a drag on the ball area slides the chain
 * through rotateAll. update turns finger movement into a fractional rotationOffset and commits
 * whole steps to the model, and redraw places balls between slots from that offset. After a drag
 * ends, the completion check runs once the offset has settled.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.minigames;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;

public class MiniGameRotateBalls extends SMiniGame {
	private Game game;
	private ModelRotateBalls model;
	private Sprite background;
	private Sprite ballsSprite;
	private Sprite ringSprite;
	
	private int gameFinishTime;
	
	private boolean dragged;
	private int lastDragX;
	private int lastDragY;
	private int baseDragDist;
	private float rotationOffset;
	private boolean processed;
	
	/**
	 * Remaining ring animation in degrees: it is set to 180 on a ring press and lowered by 10 per
	 * update, so it lasts 18 updates.
	 */
	private int ringRotation;
	
	
	
	
	public MiniGameRotateBalls(Game game, ModelRotateBalls model) {
		this.game = game;
		this.model = model;
		
		
		
		
		processed = true;
		
		
		
		
		background = new Sprite(game.resourcesManager.getImage(R.drawable.big_rotate_balls_bg), 1, 1);
		ballsSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_rotate_balls), 2, 1);
		ringSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_rotate_balls_blue), 1, 1);
	}

	
	
	
	public boolean hitTest(int tx, int ty, boolean released, boolean tapped) {
		int x = GameManager.GAME_WIDTH / 2 - 228;
		int y = 107;
		
		
		
		
		if (!model.gameCompleted) {
			if (!released) {
				// нажатие на область круга
				if (Common.distance(tx, ty, GameManager.GAME_WIDTH / 2 + 8, 230) < 100) {
					game.gameSounds.playSound(game.gameSounds.swap1);
					ringRotation = 180;
					model.rotateRing(1);
				}
				
				
				
				
				// нажатие на область шаров
				if (ringRotation == 0 && Common.checkPointCollision(tx, ty, x + 28, y + 213, 400, 170)) {
					game.gameSounds.playSound(game.gameSounds.click);
					dragged = true;
					baseDragDist = 0;
					lastDragY = game.swipeController.currentTouchY;
					lastDragX = game.swipeController.currentTouchX;
				}
			}
		}
		if (released) {
			if (dragged) {
				dragged = false;
				processed = false;
			}
		}
		
		
		
		
		return Common.checkPointCollision(tx, ty, x, y, 456, 407);
	}
	
	
	
	
	public void update() {
		// анимация завершения
		if (model.gameCompleted) {
			gameFinishTime++;
			if (gameFinishTime > 50) game.closeMiniGame();
		}
		
		
		// анимация вращения кольца
		if (ringRotation > 0) {
			ringRotation -= 10;
		}
		
		
		// обрабатываем вращение с помощью тачскрина
		if (dragged) {
			// Horizontal movement turns the chain one way above y 322 and the other way below it.
			// Vertical movement counts only more than 130 px either side of centre, with opposite
			// signs on left and right.
			int dir = (game.swipeController.currentTouchY < 322) ? -1 : 1;
			int dragDist = lastDragX - game.swipeController.currentTouchX;
			lastDragX = game.swipeController.currentTouchX;
			
			// вертикальное движение учитываем только по бокам от центра
			int dirVert = 0;
			if (Math.abs(game.swipeController.currentTouchX - GameManager.GAME_WIDTH / 2) > 130) {
				dirVert = game.swipeController.currentTouchX > GameManager.GAME_WIDTH / 2 ? -1 : 1;
			}
			
			int dragDistVert = lastDragY - game.swipeController.currentTouchY;
			lastDragY = game.swipeController.currentTouchY;
			
			
			// расчитываем дистанцию вращения по двум плоскостям (горизонтальной и вертикальной)
			baseDragDist += dir * dragDist + dirVert * dragDistVert;
			
			
			// это попадёт в остаток
			rotationOffset = baseDragDist / 66f;
			rotationOffset = Math.max(-2, Math.min(2, rotationOffset));
		} else {
			// анимация завершения движения
			if (Math.abs(rotationOffset) > 0.5) {
				// After release, an offset past half a step grows by 0.1 per update until it
				// crosses a whole step. A smaller offset halves each update, and only then does
				// the one-off completion check run.
				rotationOffset += (rotationOffset > 0) ? 0.1 : -0.1;
			} else {
				rotationOffset *= 0.5;
				if (!processed) {
					processed = true;
					model.checkGameComplete();
					if (model.gameCompleted) game.gameSounds.playSound(game.gameSounds.complete);
				}
			}
		}
		
		
		// смещение на целую позицию - сдвигаем шары в модели
		if (rotationOffset >= 1) {
			// One step is committed per update, and baseDragDist drops by the same 66 px so an
			// ongoing drag keeps only the remainder: 70 px becomes 4 px, an offset near 0.06.
			rotationOffset -= 1;
			baseDragDist -= 66;
			model.rotateAll(-1);
		} else
		if (rotationOffset <= -1) {
			rotationOffset += 1;
			baseDragDist += 66;
			model.rotateAll(+1);
		}
	}
	
	
	
	
	public void redraw(Canvas canvas) {
		int centerX = GameManager.GAME_WIDTH / 2;
		
		
		
		
		// фон
		background.draw(canvas, centerX - 199, 188, 0);
		
		
		// кольцо
		ringSprite.draw(canvas, centerX + 8, 230, 0, null, ringRotation, null, new PointF(0.5f, 0.5f), 0f);
		
		
		// шарики
		for (int i = 0; i < model.field.length; i++) {
			// цель
			int[] posCur = model.POSITIONS[i];
			// предыдущая цель
			int[] posPrev = model.POSITIONS[Common.mod(i - 1, model.POSITIONS.length)];
			// следующая цель
			int[] posNext = model.POSITIONS[Common.mod(i + 1, model.POSITIONS.length)];
			
			int x = posCur[0];
			int y = posCur[1];
			
			
			// During the ring animation the first three balls are drawn rotated about POSITIONS[1]
			// by the remaining angle, easing back to their model slots as it falls to 0.
			if (ringRotation > 0 && i < 3) {
				int dist = Common.distance(model.POSITIONS[1][0], model.POSITIONS[1][1], posCur[0], posCur[1]);
				float innerAngle = (float)Math.atan2(posCur[1] - model.POSITIONS[1][1], posCur[0] - model.POSITIONS[1][0]);
				
				x = model.POSITIONS[1][0] + (int)(dist * Math.cos(innerAngle + ringRotation * Math.PI/180));
				y = model.POSITIONS[1][1] + (int)(dist * Math.sin(innerAngle + ringRotation * Math.PI/180));
			} else {
				x += (int)(((rotationOffset > 0 ? posNext[0] : posPrev[0]) - posCur[0]) * Math.abs(rotationOffset));
				y += (int)(((rotationOffset > 0 ? posNext[1] : posPrev[1]) - posCur[1]) * Math.abs(rotationOffset));
			}
			
			
			ballsSprite.draw(canvas, centerX + x - 32, y - 32, model.field[i]);
		}
	}
}
