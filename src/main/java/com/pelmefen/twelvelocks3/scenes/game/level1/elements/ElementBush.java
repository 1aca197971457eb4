/*
 * Runs the bush spot of level 1, whose key is hidden in a bubble. Each tap on the bush shakes it
 * and counts toward Level1Constants.BUSH_CLICKS. Reaching that count makes a bubble holding the
 * key rise out of the bush, and popping the bubble drops the key to be collected. hitTest handles
 * taps in the order key, bubble, bush; update moves and grows the bubble; redraw paints the bush
 * and bubble on layer 0 and the key on layer 1. The click count and the found and taken flags are
 * saved in game state.
 */
package com.pelmefen.twelvelocks3.scenes.game.level1.elements;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.PhysicsObject;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Constants;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Resources;

public class ElementBush implements IElement {
	private static final int HIT_BUSH = 0;
	private static final int HIT_BUBBLE = 1;
	
	private Game game;
	private Level1 level;
	private int x;
	private int y;
	
	private ItemInteractive itemBush;
	private ItemDropDown itemKey;
	private PhysicsObject itemBubble;
	
	private Level1Resources resources;
	private HitAreasList hitAreasList;
	private int bushClicks;
	private boolean keySearched;
	private boolean keyTaken;
	
	public ElementBush(Level1 level, int x, int y) {
		this.x = x;
		this.y = y;
		this.level = level;
		game = level.game;
		resources = level.levelResources;
		
		hitAreasList = new HitAreasList();
		hitAreasList.add(HIT_BUSH, new Point(15, 355), 77);
		hitAreasList.add(HIT_BUSH, new Point(5, 443), 77);
		hitAreasList.add(HIT_BUBBLE, new Point(10, 490), 42);
		
		itemBush = new ItemInteractive(resources.bush);
		itemKey = new ItemDropDown(resources.dd_items, 13, 389, 610, 1);
		// The bubble starts at the bush base (10, 490), the same point as the HIT_BUBBLE area. Its
		// scale of 0 keeps it invisible until update grows it.
		itemBubble = new PhysicsObject(10, 490, 0);
		itemBubble.scale = 0;
		
		bushClicks = game.getState(Level1Constants.STATE_BUSH_CLICKS);
		
		keySearched = game.getState(Level1Constants.STATE_BUSH_KEY_SEARCHED) == 1;
		keyTaken = game.getState(Level1Constants.STATE_BUSH_KEY_TAKEN) == 1;

		if (keySearched && !keyTaken) itemKey.setActiveFast();
		// After a reload that falls between reaching the click count and popping the bubble, the
		// bubble is placed at full size at its resting height of 220, and its hit area is moved
		// there, skipping the rise.
		if (!keySearched && bushClicks == Level1Constants.BUSH_CLICKS) {
			itemBubble.y = 220;
			itemBubble.scale = 1;
			hitAreasList.replace(HIT_BUBBLE, new Point((int)itemBubble.x, (int)itemBubble.y), 42);
		}
	}
	
	@Override
	public boolean hitTest(int mouseX, int mouseY) {
		int xr = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
		int[] hit = hitAreasList.hitTest(mouseX, mouseY, xr, y);
		
		if (itemKey.hitTest(mouseX, mouseY, xr, y)) {
			game.gameSounds.playSound(game.gameSounds.keyPick);
			keyTaken = true;
			itemKey.setActive(false);
			game.inventory.addItem(Level1Constants.INVENTORY_KEY_BUSH);
			game.setState(Level1Constants.STATE_BUSH_KEY_TAKEN, 1);
			game.saveState();
			return true;
		}
		
		// y <= 220 allows a pop only once the bubble has finished rising. A tap on a bubble still
		// rising falls through to the bush branch if it lands on the bush.
		if (!keySearched && itemBubble.y <= 220 && Common.findArrayValue(hit, HIT_BUBBLE) != -1) {
			game.gameSounds.playSound(game.gameSounds.pop);
			game.gameSounds.playSound(game.gameSounds.keyDropDown);
			keySearched = true;
			// Frame 1 is the popped image. liveTime 3 keeps it drawn until update has counted it
			// down to 0, which takes three ticks.
			itemBubble.frame = 1;
			itemBubble.liveTime = 3;
			// The key drops from the bubble's current height rather than from the default y it was
			// created with.
			itemKey.setY((int)itemBubble.y);
			itemKey.setActive(true);
			game.setState(Level1Constants.STATE_BUSH_KEY_SEARCHED, 1);
			game.saveState();
			return true;
		}
		
		if (Common.findArrayValue(hit, HIT_BUSH) != -1) {
			game.gameSounds.playSound(game.gameSounds.click);
			game.gameSounds.playSound(game.gameSounds.bubbles);
			itemBush.shake();
			boolean addBubble = false;
			// The tap that brings the count up to BUSH_CLICKS adds no loose bubble, because it
			// releases the key bubble instead. If BUSH_CLICKS were 5, taps 1 to 4 and tap 6 onward
			// would each add a bubble, and tap 5 would not.
			if (bushClicks < Level1Constants.BUSH_CLICKS) {
				bushClicks ++;
				addBubble = (bushClicks != Level1Constants.BUSH_CLICKS);
				game.setState(Level1Constants.STATE_BUSH_CLICKS, bushClicks);
				game.saveState();
			} else {
				addBubble = true;
			}
			if (addBubble) {
				// Passes world coordinates (x, not xr), plus a random value from 0.5 up to 0.8.
				level.addBubble(x + 10, y + 490, (float)(0.5 + (Math.random()*0.3)));
			}
			return true;
		}
		
		return false;
	}
	
	@Override
	public void update() {
		// Bubble motion runs only after the click count is reached. Starting from 490, the bubble
		// rises 5 per tick and reaches 220 after 54 ticks. Its hit area is moved on each step, and
		// its scale eases a tenth of the remaining distance toward 1 each tick: 0, 0.1, 0.19,
		// 0.271.
		if (bushClicks == Level1Constants.BUSH_CLICKS) {
			itemBubble.angle += 0.1f;
			if (itemBubble.y > 220) {
				itemBubble.y -= 5;
				hitAreasList.replace(HIT_BUBBLE, new Point((int)itemBubble.x, (int)itemBubble.y), 42);
			}
			if (itemBubble.liveTime > 0) itemBubble.liveTime--;
			itemBubble.scale = itemBubble.scale + 0.1f*(1-itemBubble.scale);
		}
		
		itemKey.update();
		itemBush.update();
	}

	@Override
	public void redraw(Canvas canvas, int layer) {
		int xr = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
		
		if (layer == 0) {
			// bush
			itemBush.draw(canvas, xr-67, y+287, 0);
			resources.bush_bg.draw(canvas, xr-107, y+443, 0);
			
			// The bubble is drawn while it has any size, and either it has not been popped yet or
			// its popped frame is still within liveTime.
			if (itemBubble.scale > 0 && (!keySearched || itemBubble.liveTime > 0)) {
				// Wobble around the bubble's position: x swings by up to 10 with cos(angle), and y
				// by up to 5 at half that rate. With angle growing 0.1 per tick, the x swing
				// repeats about every 63 ticks.
				double wo = Math.cos(itemBubble.angle);
				double ho = Math.cos(itemBubble.angle/2);
				resources.bush_key.draw(canvas,
						(int)itemBubble.x + xr + (int)(10*wo), 
						y + (int)itemBubble.y + (int)(5*ho), 
						itemBubble.frame,
						new PointF(itemBubble.scale, itemBubble.scale),
						0, null, new PointF(0.5f, 0.5f), 0);
			}
		}

		if (layer == 1) {
			// key
			itemKey.draw(canvas, xr, y, Level1Constants.DD_KEY_BUSH);
		}
	}
}
