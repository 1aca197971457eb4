/*
 * Runs a rope-shaping puzzle on a 5 by 5 grid of pegs spaced 70 px apart, editing the closed loop
 * of vertices held in ModelRopes. On a press, hitTest picks an existing vertex or inserts a new
 * one on a segment. Each update then snaps the held vertex to the peg under the finger. On
 * release, hitTest may delete the vertex, then saves the model and checks for completion.
 * selectedPoint and dragged carry the drag between these calls, and update closes the mini-game 51
 * updates after completion.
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

public class MiniGameRopes extends SMiniGame {
	private final int POINTS_DIST = 70;
	
	
	
	private Game game;
	private ModelRopes model;
	private Sprite background;
	private Sprite lineSprite;
	private Sprite pointsSprite;
	
	private int gameFinishTime;
	
	private int selectedPoint;
	private boolean newPoint;
	private boolean dragged;
	
	
	
	
	public MiniGameRopes(Game game, ModelRopes model) {
		this.game = game;
		this.model = model;
		
		background = new Sprite(game.resourcesManager.getImage(R.drawable.big_ropes_bg), 1, 1);
		lineSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_ropes_line), 1, 1);
		pointsSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_ropes_points), 3, 1);
	}
	
	
	
	
	public boolean hitTest(int tx, int ty, boolean released, boolean tapped) {
		// Origin of the touch grid: peg (gx, gy) sits at x + 123 + gx*70, y + 37 + gy*70, so peg
		// (0, 0) is 132 px left of screen centre and 195 px down.
		int x = GameManager.GAME_WIDTH / 2 - 255;
		int y = 158;
		
		
		
		
		if (!model.gameCompleted && !released) {
			// выбранная точка
			selectedPoint = -1;
			
			// действительно ли выбрали точку
			for (int i = 0; i < model.pointsCount; i++) {
				int[] point = model.linePoints[i];
				
				int ax = x + 123 + point[0]*POINTS_DIST;
				int ay = y + 37 + point[1]*POINTS_DIST;
				
				if (Common.distance(tx, ty, ax, ay) < 20) {
					selectedPoint = i;
					newPoint = false;	// двигаем существующую
					break;
				}
			}
			
			
			
			
			// если не выбрали точку, то можем создать новую на линии
			if (selectedPoint == -1) {
				for (int i = 0; i < model.pointsCount; i++) {
					int[] p1 = model.linePoints[i];
					int[] p2 = model.linePoints[(i+1) % model.pointsCount];
					
					// координата касания относительно центра экрана
					int lx = tx - GameManager.GAME_WIDTH / 2;
					
					boolean checkHit = false;
					// Each segment is sampled at five fractions between 0.2 and 0.8, each with a
					// 20 px radius. The ends near the vertices are left to the vertex test above,
					// and the ORs stop at the first hit.
					checkHit = checkHit || checkLinePointHit(lx, ty, p1, p2, 0.2f);
					checkHit = checkHit || checkLinePointHit(lx, ty, p1, p2, 0.4f);
					checkHit = checkHit || checkLinePointHit(lx, ty, p1, p2, 0.5f);
					checkHit = checkHit || checkLinePointHit(lx, ty, p1, p2, 0.6f);
					checkHit = checkHit || checkLinePointHit(lx, ty, p1, p2, 0.8f);
					
					
					
					// The new vertex goes in right after p1, between p1 and p2 in the loop, and
					// becomes the dragged vertex at once.
					if (checkHit) {
						// добавляем новую вершину
						selectedPoint = i + 1;
						newPoint = true;
						
						// добавляем вершину в модель
						model.addPoint(i + 1);
						
						break;
					}
				}
			}
			
			
			
			
			// если это угловые точки, то не дадим их удалить
			if (!newPoint && selectedPoint != -1) {
				// An existing vertex lying on an initial peg cannot be grabbed, so it can be
				// neither moved nor removed by the release branch.
				if (model.isInitialPoint(model.linePoints[selectedPoint][0], model.linePoints[selectedPoint][1])) {
					selectedPoint = -1;
				}
			}
			
			
			
			
			// выбранная точка - значит, будем её перетягивать
			if (selectedPoint != -1) {
				game.gameSounds.playSound(game.gameSounds.click);
				dragged = true;
			}
		} else if (dragged) {
			// точка отпущена
			dragged = false;
			
			// если это была точка, то...
			if (selectedPoint != -1) {
				int[] lp = model.linePoints[selectedPoint];
				
				
				
				
				int sameInd = model.getPointIndex(lp[0], lp[1], selectedPoint);
				// The vertex is removed when getPointIndex, given its peg and selectedPoint,
				// returns an index. It is also removed when the finger travelled under 10 px
				// between press and release, so a plain tap on a vertex deletes it.
				if (sameInd != -1 || Common.distance(game.swipeController.startTouchX, game.swipeController.startTouchY, game.swipeController.currentTouchX, game.swipeController.currentTouchY) < 10) {
					// сразу по совпадающим точкам, а также - если только тык по ней был
					// удалим её
					model.removePoint(selectedPoint);
				}
				
				
				
				
				// конец перетаскивания
				model.saveState();
				model.checkGameComplete();
				
				if (model.gameCompleted) game.gameSounds.playSound(game.gameSounds.complete);
			}
		}
		
		
		
		
		return Common.checkPointCollision(tx, ty, x, y, background.width, background.height);
	}
	
	// попадание касания в точку на отрезке p1-p2 (c - доля пути от p1 к p2)
	private boolean checkLinePointHit(int x, int y, int[] p1, int[] p2, float c) {
		// Interpolates in grid units and converts to pixels relative to screen centre. For
		// example, p1 (0,0), p2 (2,0), c 0.5 gives (1,0), then 1*70 - 132 = -62 and 0*70 + 195 =
		// 195. These are the same offsets hitTest reaches through x + 123 and y + 37.
		float linePoint[] = new float[] {
				p1[0] + (p2[0] - p1[0])*c,
				p1[1] + (p2[1] - p1[1])*c
		};

		int absPoint[] = new int[] {
				(int)(linePoint[0] * POINTS_DIST) - 132,
				(int)(linePoint[1] * POINTS_DIST) + 195
		};
		
		return Common.distance(x, y, absPoint[0], absPoint[1]) < 20;
	}
	
	
	
	
	public void update() {
		if (model.gameCompleted) {
			gameFinishTime++;
			if (gameFinishTime > 50) game.closeMiniGame();
		}
		
		
		
		
		// обрабатываем перетаскивание точки
		if (selectedPoint != -1) {
			if (dragged) {
				int x = GameManager.GAME_WIDTH / 2 - 255;
				int y = 158;
				
				
				int[] p = model.linePoints[selectedPoint];
				
				// перетаскивание точки
				p[0] = Math.max(0, Math.min(4, (game.swipeController.currentTouchX - x - 123 + (POINTS_DIST >> 1)) / POINTS_DIST));
				p[1] = Math.max(0, Math.min(4, (game.swipeController.currentTouchY - y - 37 + (POINTS_DIST >> 1)) / POINTS_DIST));
			}
		}
	}
	
	
	
	
	public void redraw(Canvas canvas) {
		// Segment starts at x + 116, y + 103 land on the same screen points as the hit-test pegs
		// (centre - 132, 195).
		int x = GameManager.GAME_WIDTH / 2 - 248;
		int y = 92;
		
		
		
		
		background.draw(canvas, x, y, 0);
		
		
		
		
		// линии
		for (int i = 0; i < model.pointsCount; i++) {
			int[] p1 = model.linePoints[i];
			int[] p2 = model.linePoints[(i + 1) % model.pointsCount];
			
			float angle = (float)Math.atan2(p2[1] - p1[1], p2[0] - p1[0]);
			int len = Common.distance(p1[0]*POINTS_DIST, p1[1]*POINTS_DIST, p2[0]*POINTS_DIST, p2[1]*POINTS_DIST);
			
			lineSprite.draw(canvas,
					x + 116 + p1[0]*POINTS_DIST,
					y + 103 + p1[1]*POINTS_DIST,
					0,
					new PointF((float)len / lineSprite.width, 1),
					(float)(angle * 180f / Math.PI),
					null,
					new PointF(0, 0.5f),
					0);
		}
		
		
		// точки
		for (int dx = 0; dx < 5; dx++) {
			for (int dy = 0; dy < 5; dy++) {
				boolean isInitial = model.isInitialPoint(dx, dy);
				boolean isOnRope = model.getPointIndex(dx, dy, -1) != -1;
				// Frame per peg: 1 for an initial peg, 2 for another peg a vertex occupies, 0 for
				// an empty one.
				int state = isInitial ? 1 : isOnRope ? 2 : 0;
				pointsSprite.draw(canvas, x + 100 + dx*POINTS_DIST, y + 88 + dy*POINTS_DIST, state);
			}
		}
		
		
	}
}
