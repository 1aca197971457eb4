/*
 * Shows the board of a rope mini-game whose state lives in a model shared through the level, and
 * hands out a key once that puzzle is solved. While it is unsolved, a tap on the board opens the
 * mini-game. update watches model.gameCompleted and drops the key the first time it turns true. A
 * tap on the dropped key moves it to the inventory and saves. redraw paints the board and rope
 * path on layer 0 and the key on layer 1.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.elements;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Resources;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.ModelRopes;

public class ElementRopes implements IElement {
	
	// Элемент "Верёвки"
	

	private static final int HIT_GAME = 0;
	
	
	private Game game;
	private Level2Resources resources;
	private Level2 level;
	
	private int x, y;
	
	private HitAreasList hitAreasList;
	
	private ModelRopes model;
	
	private ItemDropDown itemKey;
	
	private boolean keySearched;
	private boolean keyTaken;
	
	/**
	 * Pixel spacing between neighbouring points of the 5 by 5 grid.
	 */
	private final int POINTS_DIST = 28;
	
	public ElementRopes(Level2 level, int x, int y) {
		this.level = level;
		this.x = x;
		this.y = y;
		
		game = level.game;
		resources = level.levelResources;
		model = level.modelRopes;
		
		hitAreasList = new HitAreasList();
		hitAreasList.add(HIT_GAME, new Point(0, 320), 120);
		
		itemKey = new ItemDropDown(resources.dd_items, 0, 332, 610, 1);
		
		// Starting from the model's completion lets update tell a fresh completion, which drops
		// the key with a sound, from a saved one, which shows the key at once unless it was taken.
		keySearched = model.gameCompleted;
		keyTaken = game.getState(Level2Constants.STATE_ROPES_KEY_TAKEN) == 1;
		
		if (keySearched && !keyTaken) {
			itemKey.setActiveFast();
		}
	}
	
	
	@Override
	public boolean hitTest(int x, int y) {
		int ox = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
		int[] hits = hitAreasList.hitTest(x, y, ox, this.y);
		
		// The key is tested before the board, so a tap on the dropped key takes it rather than
		// reopening the puzzle.
		if (itemKey.hitTest(x, y, ox, this.y)) {
			game.gameSounds.playSound(game.gameSounds.keyPick);
			keyTaken = true;
			itemKey.setActive(false);
			game.inventory.addItem(Level2Constants.INVENTORY_KEY_ROPES);
			game.setState(Level2Constants.STATE_ROPES_KEY_TAKEN, 1);
			game.saveState();
			
			return true;
		}
		
		if (!model.gameCompleted && Common.findArrayValue(hits, HIT_GAME) != -1) {
			game.gameSounds.playSound(game.gameSounds.click);
			level.miniGames.openGame(Level2Constants.MINI_GAME_ROPES);
			
			return true;
		}
		
		return false;
	}

	@Override
	public void update() {
		if (!keySearched && model.gameCompleted) {
			game.gameSounds.playSound(game.gameSounds.keyDropDown);
			keySearched = true;
			itemKey.setActive(true);
		}
		
		itemKey.update();
	}

	@Override
	public void redraw(Canvas canvas, int layer) {
		int ox = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
		
		if (layer == 0) {
			resources.ropes_bg.draw(canvas,
					ox - 119, y + 204,
					0
				);
			
			// rope segments between consecutive points, closing the loop
			for (int i = 0; i < model.pointsCount; ++i) {
				int[] p1 = model.linePoints[i];
				// Wrapping the index joins the last point back to the first, so pointsCount points
				// give pointsCount segments.
				int[] p2 = model.linePoints[(i + 1) % model.pointsCount];
				float a = (float)Math.atan2(p2[1] - p1[1], p2[0] - p1[0]);
				int dist = Common.distance(p1[0] * POINTS_DIST, p1[1] * POINTS_DIST, p2[0] * POINTS_DIST, p2[1] * POINTS_DIST);
				// The line sprite is stretched to the segment length and rotated to its angle
				// about a left-middle pivot; for points (0,0) and (1,0) the angle is 0 and dist is
				// 28, so it is scaled by 28 / ropes_line.width.
				resources.ropes_line.draw(canvas,
						ox - 66 + p1[0] * POINTS_DIST + 7, 258 + p1[1] * POINTS_DIST + 7,
						0, new PointF((float)dist / resources.ropes_line.width, 1f), (float)Math.toDegrees(a), null, new PointF(0f, 0.5f), 0
					);
			}
			
			// Loop variables x and y are grid coordinates that hide the fields here; rows are
			// placed from the fixed 258, not from this.y.
			for (int x = 0; x < 5; ++x) {
				for (int y = 0; y < 5; ++y) {
					resources.ropes_points.draw(canvas,
							ox - 66 + x * POINTS_DIST, 258 + y * POINTS_DIST,
							model.isInitialPoint(x, y) ? 1 : model.getPointIndex(x, y, -1) != -1 ? 2 : 0
						);
				}
			}
		}
		
		if (layer == 1) {
			itemKey.draw(canvas, ox, y, Level2Constants.DD_KEY_ROPES);
		}
	}
	
}
