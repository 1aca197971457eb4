/*
 * Runs the anchor spot of level 1: an anchor with five skulls that bounce when tapped, a key
 * hidden under the fifth skull, and an area that opens the anchor code mini-game. hitTest turns a
 * tap into at most one action, checking the dropped key first, then the skulls and the code area.
 * update advances the key and skull animations, and redraw paints the anchor and skulls on layer 0
 * and the key on layer 1. Whether the key was found and whether it was taken are kept in game
 * state, so a reload restores the scene.
 */
package com.pelmefen.twelvelocks3.scenes.game.level1.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Constants;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Resources;

public class ElementAnchor implements IElement {
	/**
	 * Ids of hit areas. Several circles may share one id, and hitAreasList.hitTest returns an
	 * array of ids, which the branches below search.
	 */
	private static final int HIT_CODE = 0;
	private static final int HIT_SKULL_1 = 1;
	private static final int HIT_SKULL_2 = 2;
	private static final int HIT_SKULL_3 = 3;
	private static final int HIT_SKULL_4 = 4;
	private static final int HIT_SKULL_5 = 5;
	
	private Game game;
	private int x;
	private int y;
	
	private HitAreasList hitAreasList;
	private ItemInteractive itemSkull1;
	private ItemInteractive itemSkull2;
	private ItemInteractive itemSkull3;
	private ItemInteractive itemSkull4;
	private ItemInteractive itemSkull5;
	private ItemDropDown itemKey;
	
	private Level1 level;
	private boolean keySearched;
	private boolean keyTaken;
	private Level1Resources resources;
	
	public ElementAnchor(Level1 level, int x, int y) {
		this.level = level;
		this.x = x;
		this.y = y;
		
		game = level.game;
		resources = level.levelResources;

		hitAreasList = new HitAreasList();
		// Points are offsets from the element's on-screen origin (xr, y). Skulls 1, 2, 3 and 5 are
		// each covered by three areas and skull 4 by one, roughly following each skull's shape.
		hitAreasList.add(HIT_CODE, new Point(6, 305), 50);
		
		hitAreasList.add(HIT_SKULL_1, new Point(-181, 535), 18);
		hitAreasList.add(HIT_SKULL_1, new Point(-147, 528), 18);
		hitAreasList.add(HIT_SKULL_1, new Point(-115, 515), 18);
		
		hitAreasList.add(HIT_SKULL_2, new Point(-130, 585), 18);
		hitAreasList.add(HIT_SKULL_2, new Point(-104, 563), 18);
		hitAreasList.add(HIT_SKULL_2, new Point(-72, 555), 18);
		
		hitAreasList.add(HIT_SKULL_3, new Point(38, 481), 18);
		hitAreasList.add(HIT_SKULL_3, new Point(5, 544), 25);
		hitAreasList.add(HIT_SKULL_3, new Point(31, 515), 18);
		
		hitAreasList.add(HIT_SKULL_4, new Point(-30, 422), 34);

		hitAreasList.add(HIT_SKULL_5, new Point(-30, 383), 25);
		hitAreasList.add(HIT_SKULL_5, new Point(-66, 388), 18);
		hitAreasList.add(HIT_SKULL_5, new Point(5, 388), 18);

		itemSkull1 = new ItemInteractive(resources.skull_1);
		itemSkull2 = new ItemInteractive(resources.skull_2);
		itemSkull3 = new ItemInteractive(resources.skull_3);
		itemSkull4 = new ItemInteractive(resources.skull_4);
		itemSkull5 = new ItemInteractive(resources.skull_5);

		itemKey = new ItemDropDown(resources.dd_items, -34, 408, 610, 1);
		
		keySearched = game.getState(Level1Constants.STATE_SKULL_KEY_SEARCHED) == 1;
		keyTaken = game.getState(Level1Constants.STATE_SKULL_KEY_TAKEN) == 1;
		
		// A key that was found but not yet taken is restored straight into place with
		// setActiveFast. hitTest uses setActive(true) instead when the key is first revealed.
		if (keySearched && !keyTaken) itemKey.setActiveFast();
	}
	
	@Override
	public boolean hitTest(int mouseX, int mouseY) {
		// Maps the world x to a screen x that wraps around the level length. For example, with x
		// 1000, levelX 900, elementsModOffset 200 and totalLength 3000, mod(300, 3000) - 200 gives
		// 100.
		int xr = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
		int[] hit = hitAreasList.hitTest(mouseX, mouseY, xr, y);
		
		// The key is tested before the skull areas, so a tap on a dropped key that overlaps a
		// skull picks up the key instead of bouncing the skull.
		if (itemKey.hitTest(mouseX, mouseY, xr, y)) {
			game.gameSounds.playSound(game.gameSounds.keyPick);
			keyTaken = true;
			itemKey.setActive(false);
			game.inventory.addItem(Level1Constants.INVENTORY_KEY_SKULL);
			game.setState(Level1Constants.STATE_SKULL_KEY_TAKEN, 1);
			game.saveState();
			return true;
		}

		// The first matching branch returns, so only one skull jumps per tap even where areas of
		// several skulls overlap.
		if (Common.findArrayValue(hit, HIT_SKULL_1) != -1) {
			game.gameSounds.playSound(game.gameSounds.click);
			itemSkull1.jump();
			return true;
		}

		if (Common.findArrayValue(hit, HIT_SKULL_2) != -1) {
			game.gameSounds.playSound(game.gameSounds.click);
			itemSkull2.jump();
			return true;
		}

		if (Common.findArrayValue(hit, HIT_SKULL_3) != -1) {
			game.gameSounds.playSound(game.gameSounds.click);
			itemSkull3.jump();
			return true;
		}

		if (Common.findArrayValue(hit, HIT_SKULL_4) != -1) {
			game.gameSounds.playSound(game.gameSounds.click);
			itemSkull4.jump();
			return true;
		}

		if (Common.findArrayValue(hit, HIT_SKULL_5) != -1) {
			game.gameSounds.playSound(game.gameSounds.click);
			itemSkull5.jump();
			// Only skull 5 reveals the key, and only the first time; keySearched is saved so later
			// taps just bounce it.
			if (!keySearched) {
				game.gameSounds.playSound(game.gameSounds.keyDropDown);
				keySearched = true;
				itemKey.setActive(true);
				game.setState(Level1Constants.STATE_SKULL_KEY_SEARCHED, 1);
				game.saveState();
			}
			return true;
		}
		
		// The code area is tested last, so where it overlaps skull 4 or skull 5 the skull wins.
		if (Common.findArrayValue(hit, HIT_CODE) != -1) {
			game.gameSounds.playSound(game.gameSounds.click);
			level.miniGames.openGame(Level1Constants.MINI_GAME_ANCHOR_CODE);
			return true;
		}
		
		return false;
	}
	
	@Override
	public void update() {
		itemKey.update();
		itemSkull1.update();
		itemSkull2.update();
		itemSkull3.update();
		itemSkull4.update();
		itemSkull5.update();
	}

	@Override
	public void redraw(Canvas canvas, int layer) {
		int xr = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
		
		if (layer == 0) {
			// anchor
			resources.anchor.draw(canvas, xr-210, y+174, 0);
			itemSkull1.draw(canvas, xr-203, y+503, 0);
			itemSkull2.draw(canvas, xr-194, y+536, 0);
			itemSkull3.draw(canvas, xr-17, y+441, 0);
			itemSkull4.draw(canvas, xr-66, y+384, 0);
			// Adds skull 4's yOffset, so skull 5 is carried along whenever skull 4 jumps.
			itemSkull5.draw(canvas, xr-97, y+359+(int)itemSkull4.yOffset, 0);
		}

		if (layer == 1) {
			// key
			itemKey.draw(canvas, xr, y, Level1Constants.DD_KEY_SKULL);
		}
	}
}
