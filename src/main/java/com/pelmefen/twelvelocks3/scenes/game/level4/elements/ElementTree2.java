/*
 * Runs a nest puzzle on a tree: the player places three birds from the inventory into the nest,
 * and then a key drops down and can be picked up. The constructor restores progress from saved
 * game state. hitTest turns clicks into state changes and saves them at once. update only advances
 * the animations. redraw paints the tree, a lettered grid with pawns and the seated birds on layer
 * 0, and the key on layer 1, all relative to a screen x computed the same way in both hitTest and
 * redraw.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemBird;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Constants;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Resources;

public class ElementTree2 implements IElement 
{
	private int x;
	private int y;
	
	/**
	 * Grid cells as (column, row), 0-based, drawn against the A–F and 1–6 labels in redraw.
	 */
	private static final Point[] PAWN_POSITIONS = {
		new Point(0, 1),
		new Point(2, 3),
		new Point(4, 0),
		new Point(1, 5),
		new Point(5, 4),
	};
	
	private ItemInteractive itemNest;	
	private ItemDropDown itemKey;
	private ItemBird[] birds;
	private boolean keySearched;
	private boolean keyTaken;
	private int birdsCount;
	
	private Game game;
	private Level4Resources resources;
	
	private static final int HIT_NEST = 0;
	private HitAreasList hitAreasList;
	
	
	public ElementTree2(Level4 level, int x, int y)
	{
		this.x = x;
		this.y = y;
		game = level.game;		
		resources = level.levelResources;
		hitAreasList = new HitAreasList();
		// Hit area id, centre relative to the element's screen position, and size.
		hitAreasList.add(HIT_NEST, new Point(-222, 155), 50);
		
		itemNest = new ItemInteractive(resources.nest);
		itemKey = new ItemDropDown(resources.dd_items, -220, 197, 610, -1, -5);
		birds = new ItemBird[3];
		
		for (int i = 0; i < birds.length; i++)
		{
			birds[i] = new ItemBird(resources.birds);
		}
		
		// state 20: birds in the nest, 24: key found, 25: key taken
		birdsCount = game.getState(Level4Constants.STATE_BIRDS_PLACED);
		keySearched = (game.getState(Level4Constants.STATE_BIRDS_KEY_SEARCHED) == 1);
		keyTaken = (game.getState(Level4Constants.STATE_BIRDS_KEY_TAKEN) == 1);
		
		// A key that was revealed but not yet picked up is restored with setActiveFast rather than
		// the setActive call used when it first drops.
		if (keySearched && !keyTaken)
		{
			itemKey.setActiveFast();
		}
	}
	
	@Override
	public boolean hitTest(int x, int y) 
	{
		boolean handled = false;
		// Screen x: position relative to game.levelX, passed through Common.mod with
		// game.totalLength, with elementsModOffset added before and subtracted after.
		int modX = Common.mod((int) (this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
		int hit[] = hitAreasList.hitTest(x, y, modX, this.y);
		
		// The key is tested first and returns at once, so a click that takes the key never also
		// acts on the nest.
		if (itemKey.hitTest(x, y, modX, this.y)) 
		{
			game.gameSounds.playSound(game.gameSounds.keyPick);
			keyTaken = true;
			itemKey.setActive(false);
			game.inventory.addItem(Level4Constants.INVENTORY_KEY_BIRDS);
			game.setState(Level4Constants.STATE_BIRDS_KEY_TAKEN, 1);
			game.saveState();			
			return true;
		}
		
		if (Common.findArrayValue(hit, HIT_NEST) != -1) 
		{			
			// items 8, 9 and 10 are the birds
			if (game.inventory.activeItem == Level4Constants.INVENTORY_BIRD_1 || 
				game.inventory.activeItem == Level4Constants.INVENTORY_BIRD_2 ||
				game.inventory.activeItem == Level4Constants.INVENTORY_BIRD_3) 
			{
				game.gameSounds.playSound(game.gameSounds.bird2);
				
				// Example: a restored count of 2 plus this bird gives 3, which drops the key; the
				// new count is stored either way.
				birdsCount++;
				
				if (birdsCount == 3)
				{
					keySearched = true;
					game.gameSounds.playSound(game.gameSounds.keyDropDown);
					itemKey.setActive(true);
					
					game.setState(Level4Constants.STATE_BIRDS_KEY_SEARCHED, 1);
				}
			
				game.setState(Level4Constants.STATE_BIRDS_PLACED, birdsCount);				
				// The bird is removed from the inventory only after the count and state are
				// written.
				game.inventory.removeItem(game.inventory.activeItem);
				game.saveState();
			}
			else 
			{
				game.gameSounds.playSound(game.gameSounds.doorShake);
				// The bird sound plays with the shake only when at least one bird already sits in
				// the nest.
				if (birdsCount > 0)
				{
					game.gameSounds.playSound(game.gameSounds.bird2);
				}
				itemNest.shake();
			}		
		}
		
		// Stays false here; the method returns true only on key pickup.
		return handled;
	}

	@Override
	public void update() 
	{
		itemNest.update();
		itemKey.update();
		
		for (int i = 0; i < birds.length; i++)
		{
			birds[i].update();
		}
	}

	@Override
	public void redraw(Canvas canvas, int layer) 
	{
		int modX = Common.mod((int) (this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
		
		if (layer == 0)
		{
			resources.tree2.draw(canvas, modX - 344 + 2, y, 0);
			
			for (int j = 0; j < 6; j++)
			{
				// Column letters A–F across and row numbers 1–6 down, 24 pixels apart, label the
				// pawn grid.
				game.resourcesManager.defaultFont.textOut(canvas, modX - 60 + j * 24, 308, String.valueOf("ABCDEF".charAt(j)), 0, 0, 1, 0.25f);
				game.resourcesManager.defaultFont.textOut(canvas, modX - 80, 330 + j * 24, String.valueOf(j + 1), 0, 0, 1, 0.25f);
			}
			
			for (Point pawnPosition : PAWN_POSITIONS)
			{
				// Example: the pawn at (2, 3) lands at modX - 68 + 48 = modX - 20 and y + 329 + 72
				// = y + 401.
				resources.tree2_pawn.draw(canvas, modX - 68 + pawnPosition.x * 24, y + 329 + pawnPosition.y * 24, 0);
			}
			
			if (birdsCount > 0)
			{
				// Seated birds use the nest's shake offsets so they move with it; birdsCount
				// decides how many appear.
				birds[0].draw(canvas, modX - 244 + (int) itemNest.xOffset, y + 118 + (int) itemNest.yOffset);
			}
			
			if (birdsCount > 1)
			{
				birds[1].draw(canvas, modX - 221 + (int) itemNest.xOffset, y + 131 + (int) itemNest.yOffset);
			}
			
			if (birdsCount > 2)
			{
				birds[2].draw(canvas, modX - 272 + (int) itemNest.xOffset, y + 127 + (int) itemNest.yOffset);
			}
			
			itemNest.draw(canvas, modX - 285, y + 147, 0);
		}
		
		if (layer == 1)
		{
			// The key is drawn on the separate layer 1, after everything on layer 0.
			itemKey.draw(canvas, modX, y, Level4Constants.DD_KEY_BIRDS);
		}
	}
}
