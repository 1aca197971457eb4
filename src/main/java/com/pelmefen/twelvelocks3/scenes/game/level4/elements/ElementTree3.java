/*
 * Runs a tree with four clickable spots: a hive, a branch, a bird and a stick. Throwing a cone
 * from the inventory at the hive starts a flight that update moves each frame; once the cone
 * passes the hive, the hive shakes and a key drops for pickup. The branch and the bird can each be
 * taken once into the inventory, and the stick activates the shared stump model, whose rotation
 * angles the stick in redraw. The constructor restores the pickup and key flags from saved state,
 * and each change is written back and saved immediately.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4.elements;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.PhysicsObject;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemBird;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemFly;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Constants;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Resources;
import com.pelmefen.twelvelocks3.scenes.game.level4.minigames.ModelStump;

public class ElementTree3 implements IElement
{
	private int x;
	private int y;
	
	/**
	 * Each hit area is checked separately in hitTest, so a click inside overlapping areas triggers
	 * every matching action.
	 */
	private static final int HIT_BRANCH = 0;
	private static final int HIT_HIVE = 1;
	private static final int HIT_STICK = 2;
	private static final int HIT_BIRD = 3;
	
	private ItemInteractive itemHive;
	private ItemDropDown itemKey;
	private ItemBird itemBird;
	private ItemFly bees[];
	private PhysicsObject cone;
	
	private boolean branchTaken;
	private boolean keySearched;
	private boolean keyTaken;
	private boolean birdTaken;
	
	private Game game;
	private Level4Resources resources;
	private HitAreasList hitAreasList;
	/**
	 * Shared with the level, so the stick's drawn angle follows changes made anywhere to the
	 * model.
	 */
	private ModelStump model;
	
	
	
	public ElementTree3(Level4 level, int x, int y)
	{
		this.x = x;
		this.y = y;
		game = level.game;
		resources = level.levelResources;
		model = level.modelStump;
		
		hitAreasList = new HitAreasList();
		hitAreasList.add(HIT_BRANCH, new Point(-141, 123), 42);
		hitAreasList.add(HIT_HIVE, new Point(215, 231), 66);
		hitAreasList.add(HIT_STICK, new Point(98, 386), 56);
		hitAreasList.add(HIT_BIRD, new Point(-199, 248), 33);
		
		bees = new ItemFly[3];
		
		for (int j = 0; j < bees.length; j++)
		{
			bees[j] = new ItemFly(resources.bee);
		}
		
		itemBird = new ItemBird(resources.birds);
		itemHive = new ItemInteractive(resources.tree3_hive);
		// The key drops beside the hive; its x, 215, equals the hive hit area's x.
		itemKey = new ItemDropDown(resources.dd_items, 215, 307, 610, 1, -5);
		
		// One object is reused for every throw; hitTest sets its position and speed.
		cone = new PhysicsObject(0, 0, 0.0f);
		
		// state 17: bird taken, 21: branch taken, 22: key found, 23: key taken
		birdTaken = (game.getState(Level4Constants.STATE_BIRD_1_TAKEN) == 1);
		branchTaken = (game.getState(Level4Constants.STATE_BRANCH_TAKEN) == 1);
		keySearched = (game.getState(Level4Constants.STATE_HIVE_KEY_SEARCHED) == 1);
		keyTaken = (game.getState(Level4Constants.STATE_HIVE_KEY_TAKEN) == 1);
		
		if (keySearched && !keyTaken)
		{
			itemKey.setActiveFast();
		}
	}
	
	
	@Override
	public boolean hitTest(int x, int y) 
	{
		boolean handled = false;
		int modX = Common.mod((int) (this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
		int hit[] = hitAreasList.hitTest(x, y, modX, this.y);
		
		if (itemKey.hitTest(x, y, modX, this.y)) 
		{
			game.gameSounds.playSound(game.gameSounds.keyPick);
			keyTaken = true;
			itemKey.setActive(false);
			game.inventory.addItem(Level4Constants.INVENTORY_KEY_HIVE);
			game.setState(Level4Constants.STATE_HIVE_KEY_TAKEN, 1);
			game.saveState();			
			return true;
		}
		
		if (Common.findArrayValue(hit, HIT_HIVE) != -1) 
		{
			if (game.inventory.activeItem == Level4Constants.INVENTORY_CONE) 
			{
				// throw the cone at the hive
				game.gameSounds.playSound(game.gameSounds.throwSound);
				cone.active = true;
				cone.speedX = -15;
				cone.speedY = -15;
				cone.x = 465;
				cone.y = 360;
				
				// keySearched is cleared so update can detect the cone passing the hive, while the
				// saved state already marks the key as found, so a reload mid-flight still
				// restores the key.
				keySearched = false;
				game.setState(Level4Constants.STATE_HIVE_KEY_SEARCHED, 1);
				game.inventory.removeItem(game.inventory.activeItem);
				game.saveState();
			}
			else 
			{
				game.gameSounds.playSound(game.gameSounds.doorShake);
				game.gameSounds.playSound(game.gameSounds.bee);
				itemHive.shake();
			}
		}
		
		// Bird and branch pickups are guarded by their flags, so each happens once; neither sets
		// handled.
		if (!birdTaken && Common.findArrayValue(hit, HIT_BIRD) != -1) 
		{
			birdTaken = true;
			game.gameSounds.playSound(game.gameSounds.itemPick);
			game.gameSounds.playSound(game.gameSounds.bird2);
			game.inventory.addItem(Level4Constants.INVENTORY_BIRD_1);
			game.setState(Level4Constants.STATE_BIRD_1_TAKEN, 1);
			game.saveState();			
		}
		
		if (!branchTaken && Common.findArrayValue(hit, HIT_BRANCH) != -1) 
		{
			branchTaken = true;
			game.gameSounds.playSound(game.gameSounds.itemPick);
			game.inventory.addItem(Level4Constants.INVENTORY_BRANCH);
			game.setState(Level4Constants.STATE_BRANCH_TAKEN, 1);
			game.saveState();			
		}
		
		if (Common.findArrayValue(hit, HIT_STICK) != -1) 
		{						
			game.gameSounds.playSound(game.gameSounds.statue);
			// Only the stick sets handled, so the method returns true just for this and for key
			// pickup.
			model.activate();			
			handled = true;
		}
		
		return handled;
	}

	@Override
	public void update() 
	{
		for (int i = 0; i < bees.length; i++)
		{
			bees[i].update();
		}
		
		if (cone.active)
		{
			// Position moves first, then gravity adds 1 to speedY. Example: x = 465 - 15n drops
			// below 215 on frame 17 at x = 210, when y = 360 - 255 + 136 = 241.
			cone.x += cone.speedX;
			cone.y += cone.speedY;
			cone.speedY += 1;
			cone.angle += 2;
			
			if (!keySearched)
			{
				if (cone.x < 215)
				{
					// Slows the cone sideways after it hits; keySearched turning true keeps this
					// block from running again on later frames.
					cone.speedX = -5;
					game.gameSounds.playSound(game.gameSounds.doorShake);
					game.gameSounds.playSound(game.gameSounds.bee);
					game.gameSounds.playSound(game.gameSounds.keyDropDown);
					keySearched = true;					
					itemHive.shake();
					itemKey.setActive(true);
				}
			}
			
			// The flight ends once the cone falls below 600; the key stays active on its own.
			if (cone.y > 600)
			{
				cone.active = false;
			}
		}
		
		itemHive.update();
		itemKey.update();
		itemBird.update();
	}	

	@Override
	public void redraw(Canvas canvas, int layer) 
	{
		int modX = Common.mod((int) (this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
		
		if (layer == 0)
		{		
			resources.tree3.draw(canvas, modX - 213, y, 0);
			
			// Stick angle is model.rotation * 60 - 30, about a pivot at 20% of its width: rotation
			// 0 gives -30, rotation 1 gives 30.
			resources.tree3_stick.draw(canvas, modX + 51, y + 397, 0, null, model.rotation * 60 - 30, null, new PointF(0.2f, 0.5f), 0);
			itemHive.draw(canvas, modX + 163, y + 142, 0);
					
			if (!branchTaken)
			{
				resources.tree3_branch.draw(canvas, modX - 175, y + 91, 0);
			}
			
			if (!birdTaken)
			{
				itemBird.draw(canvas, modX - 227, y + 221);
			}
			
			// Three bees drawn at fixed points around the hive.
			bees[0].draw(canvas, modX + 149, y + 210);
			bees[1].draw(canvas, modX + 261, y + 235);
			bees[2].draw(canvas, modX + 169, y + 282);
			
			if (cone.active)
			{
				// The cone uses the tree1_cone image, rotated by its running angle about its
				// centre.
				resources.tree1_cone.draw(canvas, modX + (int) cone.x, y + (int) cone.y, 0, null, (int) cone.angle, null, new PointF(0.5f, 0.5f), 0);
			}			
		}
		
		if (layer == 1)
		{
			// The hive key is drawn on layer 1, after everything on layer 0.
			itemKey.draw(canvas, modX, y, Level4Constants.DD_KEY_HIVE);
		}		
	}
}
