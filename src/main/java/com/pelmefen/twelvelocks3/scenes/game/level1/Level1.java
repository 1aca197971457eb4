/*
 * Runs level 1's scene. The constructor loads resources, hands the inventory sprite to the game,
 * creates the mini-game opener and the three models it passes on, and lays out the level elements.
 * Each update advances the elements, the water clock and up to ten bubbles. redraw paints the
 * tiled background and the moving water, then element layer 0, the bubbles and layer 1, so bubbles
 * sit between the two element layers.
 */
package com.pelmefen.twelvelocks3.scenes.game.level1;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.PhysicsObject;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.ILevel;
import com.pelmefen.twelvelocks3.scenes.game.level1.minigames.ModelParking;
import com.pelmefen.twelvelocks3.scenes.game.level1.minigames.ModelPirate;
import com.pelmefen.twelvelocks3.scenes.game.level1.minigames.ModelSix;

public class Level1 implements ILevel {
	
	/**
	 * Returned as is by isSwipeAllowed.
	 */
	public boolean swipeAllowed = true;
	
	public Game game;
	public Level1Resources levelResources;
	
	public Level1MiniGames miniGames;
	
	public ModelParking modelParking;

	public ModelSix modelSix;

	public ModelPirate modelPirate;
	
	private Level1Elements elementsList;
	
	/**
	 * Fixed pool of ten bubble slots; a null slot is free.
	 */
	private PhysicsObject[] bubbles;
	
	private float waterTime;
	
	public Level1(Game game) {
		
		this.game = game;
		
		levelResources = new Level1Resources(game);
		
		game.inventory.setItemsSprite(levelResources.inventory);
			
		miniGames = new Level1MiniGames(this);
		
		modelParking = new ModelParking(game);
		
		modelSix = new ModelSix(game);
		
		modelPirate = new ModelPirate(game);
		
		bubbles = new PhysicsObject[10];
		waterTime = 0;
		
		elementsList = new Level1Elements(this);
		int i = 0;
		// The first argument runs from 0 to 10, the same values as KIND_HERO through KIND_STONES,
		// each placed at y 0 with the given x.
		elementsList.add(i++, 300, 0);
		elementsList.add(i++, 720, 0);
		elementsList.add(i++, 1260, 0);
		elementsList.add(i++, 1630, 0);
		elementsList.add(i++, 1970, 0);
		elementsList.add(i++, 2385, 0);
		elementsList.add(i++, 2785, 0);
		elementsList.add(i++, 3255, 0);
		elementsList.add(i++, 3665, 0);
		elementsList.add(i++, 4025, 0);
		elementsList.add(i++, 4330, 0);
		
		// Used in redraw as the modulus that wraps bubble x positions.
		game.totalLength = 4515;
		
		i = 0;
		// The four fish use kind KIND_FISH, with the second argument counting from 0 to 3.
		elementsList.add(Level1Elements.KIND_FISH, i++, 0);
		elementsList.add(Level1Elements.KIND_FISH, i++, 0);
		elementsList.add(Level1Elements.KIND_FISH, i++, 0);
		elementsList.add(Level1Elements.KIND_FISH, i++, 0);
		
	}

	public void playMusic() {
		game.gameSounds.playMusic(R.raw.music_level_1);
	}

	public void openHelp() {
		miniGames.openGame(Level1Constants.MINI_GAME_HELP);
	}

	public void touchElements(int x, int y) {
		elementsList.hitTest(x, y);
	}
	
	public void addBubble(int x, int y, float scale) {
		int i, freeSlot = -1;
		// The loop has no break, so it keeps the last free slot it finds. If all ten slots are
		// taken, addBubble adds nothing.
		for (i = 0; i < bubbles.length; i++) {
			if (bubbles[i] == null) {
				freeSlot = i;
			}
		}
		
		if (freeSlot != -1) {
			PhysicsObject bubble = new PhysicsObject(x, y, 0);
			bubble.scale = 0;
			bubble.targetScale = scale;
			bubble.frame = (int)(Math.random() * 3);
			// Horizontal drift per update is 0.5 minus a value in [0,1), so it lies in (-0.5,
			// 0.5].
			bubble.speedX = 0.5 - Math.random();
			bubbles[freeSlot] = bubble;
		}
	}

	public boolean isSwipeAllowed() {
		return swipeAllowed;
	}

	public void update() {

		elementsList.update();
		
		waterTime += 0.05f;
		
		for (int i = 0; i < bubbles.length; i++) {
			if (bubbles[i] != null) {
				PhysicsObject bubble = bubbles[i];
				// Frames 0 to 2 rise 5 units per update, while frame 3, the end frame, stays in
				// place.
				if (bubble.frame < 3) {
					bubble.x += bubble.speedX;
					bubble.y -= 5d;
				}
				bubble.scale += (bubble.targetScale - bubble.scale) * 0.1f;
				// Above y 100 a bubble switches to frame 3 with liveTime 3. It then loses 1 per
				// update and is freed when liveTime goes below 0, four updates later.
				if (bubble.y < 100) {
					if (bubble.frame < 3) {
						bubble.frame = 3;
						bubble.liveTime = 3;
					} else {
						bubble.liveTime--;
						if (bubble.liveTime < 0) {
							bubbles[i] = null;
						}
					}
				}
			}
		}
		
	}
	
	public void redraw(Canvas canvas) {
		int tileCount = GameManager.GAME_WIDTH / levelResources.background.width + 1;
		int offsetX = Common.mod(-(int)game.levelX, levelResources.background.width);
		// Starting at -1 draws one extra tile before the offset, so the shifted row still reaches
		// the left edge.
		for (int i = -1; i < tileCount; i++) {
			levelResources.background.draw(canvas, levelResources.background.width * i + offsetX, 0, 0);
		}
		
		int waterTileCount = GameManager.GAME_WIDTH / levelResources.bg_water.width + 1;
		// The water shifts by cos(waterTime)*10 and bobs around y 72 by up to 2. waterTime gains
		// 0.05 per update, so one full sway takes about 126 updates.
		int offsetXWater = Common.mod((int)(-game.levelX + Math.cos(waterTime) * 10), levelResources.bg_water.width);
		int waterPosY = 72;
		waterPosY += (int)(Math.sin(waterTime * 2.0f) * 2);
		for (int i = -1; i < waterTileCount; i++) {
			levelResources.bg_water.draw(canvas, levelResources.bg_water.width * i + offsetXWater, waterPosY, 0);
		}
		
		elementsList.redraw(canvas, 0);
		
		for (PhysicsObject bubble : bubbles) {
			if (bubble != null) {
				// Bubble x is wrapped by totalLength, using the same elementsModOffset shift
				// before and after the mod.
				int x = Common.mod((int)(bubble.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
				levelResources.bubbles.draw(canvas, x,  (int)bubble.y, bubble.frame, new PointF(bubble.scale, bubble.scale), 0, null, new PointF(0.5f, 0.5f), 0);
			}
		}
		
		elementsList.redraw(canvas, 1);
	}
	
}
