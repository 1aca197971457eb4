/*
 * Runs a boots cabinet on level 0: a box with two doors, four boots that jump when tapped, five
 * keys hung on a board, and one more key that drops out the first time the third boots are tapped.
 * hitTest turns a touch into the ids of the areas under it, then walks a fixed priority chain in
 * which the first action that applies runs and returns true. Every lasting change goes to
 * game.setState followed by saveState, and the constructor reads the same flags back, so doors and
 * keys come back as they were left. update steps all item animations, and redraw paints the
 * cabinet on layer 0 and the dropped key on layer 1.
 */
package com.pelmefen.twelvelocks3.scenes.game.level0.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDoor;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0Constants;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0Resources;

public class ElementBootsBox implements IElement {
	/**
	 * Anchor of the element in level coordinates; every hit-area and draw offset below is relative
	 * to it.
	 */
	private int x;
	private int y;
	private Game game;
	private Level0Resources resources;
	
	private HitAreasList hitAreasList;

	private ItemDoor itemDoor1;
	private ItemDoor itemDoor2;

	private ItemInteractive itemBoots1;
	private ItemInteractive itemBoots2;
	private ItemInteractive itemBoots3;
	private ItemInteractive itemBoots4;
	
	private ItemDropDown itemKey;
	
	/**
	 * Ids for hitAreasList. They must stay distinct because hitTest returns an array of matched
	 * ids, and the chain looks each one up with findArrayValue.
	 */
	private static final int HIT_BOOTS_1		=0;
	private static final int HIT_BOOTS_2		=1;
	private static final int HIT_BOOTS_3		=2;
	private static final int HIT_DOOR_1_OPEN 	=3;
	private static final int HIT_DOOR_1_CLOSE 	=4;
	private static final int HIT_DOOR_2_OPEN 	=5;
	private static final int HIT_DOOR_2_CLOSE 	=6;
	private static final int HIT_KEY_1	=7;
	private static final int HIT_KEY_2	=8;
	private static final int HIT_KEY_4	=9;
	private static final int HIT_KEY_5	=10;
	private static final int HIT_KEY_7	=11;
	
	/**
	 * The boots key is visible as a drop-down only in the window between being searched (shaken
	 * out) and being taken.
	 */
	private boolean keySearched;
	private boolean keyTaken;

	/**
	 * Mirrors of the persisted STATE_KEY_n_TAKEN flags. A true value hides the key sprite and
	 * makes its hit area inert.
	 */
	private boolean key1Taken;
	private boolean key2Taken;
	private boolean key4Taken;
	private boolean key5Taken;
	private boolean key7Taken;
	
	public ElementBootsBox(Level0 level, int x, int y) {
		this.x=x;
		this.y=y;
		game=level.game;
		resources=level.levelResources;
		
		hitAreasList=new HitAreasList();
		hitAreasList.add(HIT_BOOTS_1,		new Point(-231, 578), 26);
		hitAreasList.add(HIT_BOOTS_2,		new Point(-188, 561), 17);
		hitAreasList.add(HIT_BOOTS_3,		new Point(-143, 571), 34);
		// Each door has an OPEN area and a CLOSE area, about 55 px either side of where the door
		// is drawn (x-112 and x+114). Only one of each pair can act at a time, because the checks
		// test itemDoor.opened.
		hitAreasList.add(HIT_DOOR_1_OPEN,	new Point(-55, 517), 58);
		hitAreasList.add(HIT_DOOR_1_CLOSE,	new Point(-165, 517), 58);
		hitAreasList.add(HIT_DOOR_2_OPEN, 	new Point(57, 517), 58);
		hitAreasList.add(HIT_DOOR_2_CLOSE, 	new Point(167, 517), 58);

		hitAreasList.add(HIT_KEY_1, 	new Point(-47, 273), 43);
		hitAreasList.add(HIT_KEY_2, 	new Point(55, 270), 43);
		hitAreasList.add(HIT_KEY_4, 	new Point(147, 546), 43);
		hitAreasList.add(HIT_KEY_5, 	new Point(95, 430), 27);
		hitAreasList.add(HIT_KEY_7, 	new Point(-57, 418), 43);

		// A door starts opened when its persisted flag is 1.
		itemDoor1=new ItemDoor(resources.boots_box_door, true, game.getState(Level0Constants.STATE_BOOTS_DOOR1_OPENED)==1);
		itemDoor2=new ItemDoor(resources.boots_box_door, false, game.getState(Level0Constants.STATE_BOOTS_DOOR2_OPENED)==1);
		
		itemBoots1=new ItemInteractive(resources.boots_2);
		itemBoots2=new ItemInteractive(resources.boots_2);
		itemBoots3=new ItemInteractive(resources.boots_1);
		itemBoots4=new ItemInteractive(resources.boots_1);
		
		// The key's anchor (-143, 571) is the same point as HIT_BOOTS_3, so the key appears to
		// fall from the third boots.
		itemKey=new ItemDropDown(resources.dd_items, -143, 571, 610, 1);
		
		key1Taken=game.getState(Level0Constants.STATE_KEY_1_TAKEN)==1;
		key2Taken=game.getState(Level0Constants.STATE_KEY_2_TAKEN)==1;
		key4Taken=game.getState(Level0Constants.STATE_KEY_4_TAKEN)==1;
		key5Taken=game.getState(Level0Constants.STATE_KEY_5_TAKEN)==1;
		key7Taken=game.getState(Level0Constants.STATE_KEY_7_TAKEN)==1;
		
		keySearched=game.getState(Level0Constants.STATE_BOOTS_KEY_SEARCHED)==1;
		keyTaken=game.getState(Level0Constants.STATE_BOOTS_KEY_TAKEN)==1;
		// A key that was shaken out earlier but never picked up is put straight into place with
		// setActiveFast rather than replaying the drop.
		if (keySearched&&!keyTaken) itemKey.setActiveFast();
	}
	
	@Override
	public boolean hitTest(int touchX, int touchY) {
		// Wraps the anchor into the looping level. For example, with x=2900, levelX=0,
		// elementsModOffset=500 and totalLength=3000, mod(3400, 3000)=400, and 400-500 gives a
		// screen x of -100.
		int x=Common.mod((int) (this.x-game.levelX+game.elementsModOffset)
				, game.totalLength)-game.elementsModOffset;
		int y=this.y;
		
		// Areas may overlap, so several ids can match one touch; the order of the checks below
		// decides which one wins.
		int[] hitAreas=hitAreasList.hitTest(touchX, touchY, x, y);
		
		// The dropped key is checked first because it lies over the third boots' area; otherwise a
		// tap would jump the boots instead of picking up the key.
		if (itemKey.hitTest(touchX, touchY, x, y)) {
			game.gameSounds.playSound(game.gameSounds.keyPick);
			keyTaken=true;
			itemKey.setActive(false);
			game.inventory.addItem(Level0Constants.INVENTORY_KEY_BOOTS);
			game.setState(Level0Constants.STATE_BOOTS_KEY_TAKEN, 1);
			game.saveState();
			
			return true;
		}
		// Each key pickup plays a sound, adds the key to the inventory and persists its flag. It
		// is guarded by its flag, so a second tap on an emptied hook falls through to the checks
		// below.
		if (!key1Taken&&Common.findArrayValue(hitAreas, HIT_KEY_1)!=-1) {
			game.gameSounds.playSound(game.gameSounds.keyPick);
			key1Taken=true;
			game.inventory.addItem(Level0Constants.INVENTORY_KEY_GREEN);
			game.setState(Level0Constants.STATE_KEY_1_TAKEN, 1);
			game.saveState();
			
			return true;
		}
		if (!key2Taken&&Common.findArrayValue(hitAreas, HIT_KEY_2)!=-1) {
			game.gameSounds.playSound(game.gameSounds.keyPick);
			key2Taken=true;
			game.inventory.addItem(Level0Constants.INVENTORY_KEY_BLUE);
			game.setState(Level0Constants.STATE_KEY_2_TAKEN, 1);
			game.saveState();
			
			return true;
		}
		// Key 4 is drawn at x+111, right by door 2 at x+114, and can be taken only while that door
		// is closed.
		if (!itemDoor2.opened&&!key4Taken&&Common.findArrayValue(hitAreas, HIT_KEY_4)!=-1) {
			game.gameSounds.playSound(game.gameSounds.keyPick);
			key4Taken=true;
			game.inventory.addItem(Level0Constants.INVENTORY_KEY_WHITE);
			game.setState(Level0Constants.STATE_KEY_4_TAKEN, 1);
			game.saveState();
			
			return true;
		}
		if (!key5Taken&&Common.findArrayValue(hitAreas, HIT_KEY_5)!=-1) {
			game.gameSounds.playSound(game.gameSounds.keyPick);
			key5Taken=true;
			game.inventory.addItem(Level0Constants.INVENTORY_KEY_SMALL);
			game.setState(Level0Constants.STATE_KEY_5_TAKEN, 1);
			game.saveState();
			
			return true;
		}
		if (!key7Taken&&Common.findArrayValue(hitAreas, HIT_KEY_7)!=-1) {
			game.gameSounds.playSound(game.gameSounds.keyPick);
			key7Taken=true;
			game.inventory.addItem(Level0Constants.INVENTORY_KEY_PINK);
			game.setState(Level0Constants.STATE_KEY_7_TAKEN, 1);
			game.saveState();
			
			return true;
		}
		
		// Boots taps only animate and persist nothing.
		if (Common.findArrayValue(hitAreas, HIT_BOOTS_1)!=-1) {
			game.gameSounds.playSound(game.gameSounds.itemJump);
			itemBoots1.jump();
			return true;
		}
		// Boots 2 can be tapped only while door 1 is closed.
		if (!itemDoor1.opened&&Common.findArrayValue(hitAreas, HIT_BOOTS_2)!=-1) {
			game.gameSounds.playSound(game.gameSounds.itemJump);
			itemBoots2.jump();
			return true;
		}
		// The first tap on the third boots also drops the hidden key and saves that fact; later
		// taps only make the boots jump.
		if (Common.findArrayValue(hitAreas, HIT_BOOTS_3)!=-1) {
			game.gameSounds.playSound(game.gameSounds.itemJump);
			itemBoots3.jump();
			
			if (!keySearched) {
				game.gameSounds.playSound(game.gameSounds.keyDropDown);
				keySearched=true;
				itemKey.setActive(true);
				game.setState(Level0Constants.STATE_BOOTS_KEY_SEARCHED, 1);
				game.saveState();
			}
			
			return true;
		}
		if (!itemDoor1.opened&&Common.findArrayValue(hitAreas, HIT_DOOR_1_OPEN)!=-1) {
			game.gameSounds.playSound(game.gameSounds.doorOpen);
			itemDoor1.open();
			game.setState(Level0Constants.STATE_BOOTS_DOOR1_OPENED, 1);
			game.saveState();
			return true;
		}
		if (itemDoor1.opened&&Common.findArrayValue(hitAreas, HIT_DOOR_1_CLOSE)!=-1) {
			game.gameSounds.playSound(game.gameSounds.doorOpen);
			itemDoor1.close();
			game.setState(Level0Constants.STATE_BOOTS_DOOR1_OPENED, 0);
			game.saveState();
			return true;
		}
		// This area has two roles: while door 2 is closed it opens the door, and once the door is
		// open it makes boots 4 jump instead.
		if (Common.findArrayValue(hitAreas, HIT_DOOR_2_OPEN)!=-1) {
			if (!itemDoor2.opened) {
				game.gameSounds.playSound(game.gameSounds.doorOpen);
				itemDoor2.open();
				game.setState(Level0Constants.STATE_BOOTS_DOOR2_OPENED, 1);
				game.saveState();
			}
			else {
				game.gameSounds.playSound(game.gameSounds.itemJump);
				itemBoots4.jump();
			}
			return true;
		}
		if (itemDoor2.opened&&Common.findArrayValue(hitAreas, HIT_DOOR_2_CLOSE)!=-1) {
			game.gameSounds.playSound(game.gameSounds.doorOpen);
			itemDoor2.close();
			game.setState(Level0Constants.STATE_BOOTS_DOOR2_OPENED, 0);
			game.saveState();
			return true;
		}
		
		// Returns false when nothing applied, including when a touch landed only on areas whose
		// guard failed, such as a taken key.
		return false;
	}
	
	@Override
	public void update() {
		// Every item must be stepped here once per frame, or jumps, door swings and the key drop
		// freeze mid-animation.
		itemDoor1.update();
		itemDoor2.update();

		itemBoots1.update();
		itemBoots2.update();
		itemBoots3.update();
		itemBoots4.update();
		
		itemKey.update();
	}

	@Override
	public void redraw(Canvas canvas, int layer) {
		int x=Common.mod((int) (this.x-game.levelX+game.elementsModOffset)
				, game.totalLength)-game.elementsModOffset;
		int y=this.y;
		
		if (layer==0) {
			resources.boots_box.draw(canvas, x-261, y+429, 0);
			
			resources.keys_block.draw(canvas, x-103, y+190, 0);
			
			// Draw order sets the overlap: boots 4 and boots 2 are drawn before the doors so that
			// closed doors cover them, while boots 1 and boots 3 are drawn after and stay in
			// front.
			itemBoots4.draw(canvas, x+22, 506, 1);
			
			itemBoots2.draw(canvas, x-211, 552, 1);

			if (!key1Taken) resources.key_1.draw(canvas, x-81, y+227, 0);

			if (!key2Taken) resources.key_2.draw(canvas, x+18, y+224, 0);

			if (!key4Taken) resources.key_4.draw(canvas, x+111, y+499, 0);

			if (!key5Taken) resources.key_5.draw(canvas, x+65, y+413, 0);

			if (!key7Taken) resources.key_7.draw(canvas, x-110, y+388, 0);
			
			itemDoor1.draw(canvas, x-112, 465, 0, 2);
		
			itemDoor2.draw(canvas, x+114, 465, 1, 2);

			itemBoots1.draw(canvas, x-254, 565, 0);
		
			itemBoots3.draw(canvas, x-176, 540, 0);
		}

		// Layer 1 holds only the drop-down key, so it is painted in a separate pass from the
		// cabinet.
		if (layer==1) {
			itemKey.draw(canvas, x, y, Level0Constants.DD_KEY_BOOTS);
		}
	}

}
