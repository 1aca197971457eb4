/*
 * Models a robot on a wrapping level strip that takes two gears from the inventory and, once it
 * holds both, spins them and shows a code. hitTest uses up the active gear, records it in game
 * state and saves. The constructor reads the same flags back, so progress survives a reload.
 * update drives the bobbing and gear spin, and redraw stacks body, face or code, gears and overlay
 * at one shared bob offset.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.elements;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemLock;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Resources;

public class ElementRobot implements IElement {
	
	// Элемент "Робот"
	

	private static final int HIT_ROBOT = 0;
	
	
	private Game game;
	private Level2Resources resources;
	
	private int x, y;
	
	private HitAreasList hitAreasList;
	
	private int gearRotation;
	private boolean printedGearAdded;
	private boolean greenGearAdded;
	private int animationTime;
	/**
	 * Built already unlocked when STATE_ROBOT_UNLOCKED is saved as 1; otherwise hitTest unlocks it
	 * once both gears are in.
	 */
	private ItemLock codeLock;
	
	public ElementRobot(Level2 level, int x, int y) {
		this.x = x;
		this.y = y;
		
		game = level.game;
		resources = level.levelResources;
		
		hitAreasList = new HitAreasList();
		hitAreasList.add(HIT_ROBOT, new Point(0, 408), 51);
		
		gearRotation = 0;
		animationTime = 0;
		
		codeLock = new ItemLock(null, 1, game.getState(Level2Constants.STATE_ROBOT_UNLOCKED) == 1);
		
		printedGearAdded = game.getState(Level2Constants.STATE_PRINTED_GEAR_ADDED) == 1;
		greenGearAdded = game.getState(Level2Constants.STATE_GREEN_GEAR_ADDED) == 1;
	}
	
	
	@Override
	public boolean hitTest(int x, int y) {
		int ox = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
		int[] hits = hitAreasList.hitTest(x, y, ox, this.y);
		
		if (Common.findArrayValue(hits, HIT_ROBOT) != -1) {
			boolean itemUsed = false;
			
			// printed gear
			if (game.inventory.activeItem == Level2Constants.INVENTORY_GEAR_PRINTED) {
				itemUsed = true;
				printedGearAdded = true;
				game.setState(Level2Constants.STATE_PRINTED_GEAR_ADDED, 1);
			}
			
			// green gear
			if (game.inventory.activeItem == Level2Constants.INVENTORY_GEAR_GREEN) {
				itemUsed = true;
				greenGearAdded = true;
				game.setState(Level2Constants.STATE_GREEN_GEAR_ADDED, 1);
			}
			
			// Sound, item removal and saving happen only when a gear went in; a tap on the robot
			// with any other item, or none, still returns true and is consumed.
			if (itemUsed) {
				game.gameSounds.playSound(game.gameSounds.click);
				game.inventory.removeItem(game.inventory.activeItem);
				
				// Checked after either insertion, so the unlock fires on the second gear,
				// whichever order the two arrive in.
				if (printedGearAdded && greenGearAdded) {
					game.setState(Level2Constants.STATE_ROBOT_UNLOCKED, 1);
					codeLock.unlock();
				}
				
				game.saveState();
			}
			
			return true;
		}
		
		return false;
	}

	@Override
	public void update() {
		animationTime++;
		
		if (printedGearAdded && greenGearAdded) {
			gearRotation++;
		}
		
		codeLock.update();
	}

	@Override
	public void redraw(Canvas canvas, int layer) {
		int ox = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
		
		if (layer == 0) {
			// Bobs the robot between -15 and +15 pixels: 15 at animationTime 0, near 0 at 52, and
			// a full cycle in about 209 updates (2π / 0.03).
			int animationOffset = (int)(15 * Math.cos(0.03f * animationTime));
			resources.robot.draw(canvas,
					ox - 80, y + 244 + animationOffset,
					0
				);
			
			if (!codeLock.unlocked) {
				resources.robot_face.draw(canvas,
						ox - 30, y + 307 + animationOffset,
						0
					);
			} else if (!codeLock.allowShowLock()) {
				game.resourcesManager.defaultFont.textOut(
						canvas,
						ox + 1, y + 307 + animationOffset,
						Level2Constants.ROBOT_CODE,
						0, 0, 1, 0.45f
					);
			}
			
			// Both gears use the robot_gear sprite, frames 0 and 1, turned by gearRotation about
			// their centre; gearRotation stays 0 until both are in.
			if (printedGearAdded) {
				resources.robot_gear.draw(canvas,
						ox - 22, y + 407 + animationOffset,
						0, null, gearRotation, null, new PointF(0.5f, 0.5f), 0
					);
			}
			
			if (greenGearAdded) {
				resources.robot_gear.draw(canvas,
						ox + 19, y + 408 + animationOffset,
						1, null, gearRotation, null, new PointF(0.5f, 0.5f), 0
					);
			}
			
			resources.robot_overlay.draw(canvas,
					ox - 48, y + 384 + animationOffset,
					0
				);
		}
	}
	
}
