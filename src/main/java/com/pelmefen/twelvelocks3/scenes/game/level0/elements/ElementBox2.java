/*
 * Runs a box on level 0. The first tap pops it open; later taps shake it, releasing two keys the
 * first time and, whenever a rewarded video is already loaded, an ad button. The open state, the
 * searched and taken flags for the keys, and the ad button's state are restored from game state in
 * the constructor and written back with saveState when they change. update swings the lid from 0
 * to 120 degrees, and redraw draws the lid as two halves rotated in opposite directions around
 * pivots near their outer edges, moving with the box's jump and shake offsets.
 */
package com.pelmefen.twelvelocks3.scenes.game.level0.elements;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0Constants;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0Resources;

public class ElementBox2 implements IElement {
	private int x;
	private int y;
	private Game game;
	private Level0Resources resources;
	
	private HitAreasList hitAreasList;

	private ItemInteractive itemBox;
	
	private ItemDropDown itemKey1;
	private ItemDropDown itemKey2;
	
	private ItemDropDown itemAd;

	private static final int HIT_BOX	=0;
	
	private boolean boxOpened;
	/**
	 * Lid angle in degrees: 0 is closed and 120 is fully open. A box that was opened earlier is
	 * restored straight to 120, so the swing does not replay.
	 */
	private int coverAngle;
	
	private boolean keySearched;
	private boolean key1Taken;
	private boolean key2Taken;
	
	public ElementBox2(Level0 level, int x, int y) {
		this.x=x;
		this.y=y;
		game=level.game;
		resources=level.levelResources;
		
		hitAreasList=new HitAreasList();
		hitAreasList.add(HIT_BOX, new Point(0, 530), 65);

		itemBox=new ItemInteractive(resources.box2);
		itemKey1=new ItemDropDown(resources.dd_items, 0, 514, 610, -1);
		itemKey2=new ItemDropDown(resources.dd_items, 0, 514, 610, 2, -4);
		itemAd=new ItemDropDown(resources.dd_items, 0, 514, 610, -4, -5);
		
		boxOpened=game.getState(Level0Constants.STATE_BOX2_OPENED)==1;
		coverAngle=boxOpened?120:0;
		keySearched=game.getState(Level0Constants.STATE_BOX2_KEY_SEARCHED)==1;
		key1Taken=game.getState(Level0Constants.STATE_BOX2_KEY1_TAKEN)==1;
		key2Taken=game.getState(Level0Constants.STATE_BOX2_KEY2_TAKEN)==1;
		
		if (keySearched&&!key1Taken) itemKey1.setActiveFast();
		if (keySearched&&!key2Taken) itemKey2.setActiveFast();
		
		// State 13 is set to 1 below when the ad item is first shown, and is read here so the
		// button reappears after reload.
		if (game.getState(13)==1) itemAd.setActiveFast();
	}
	
	@Override
	public boolean hitTest(int touchX, int touchY) {
		int x=Common.mod((int) (this.x-game.levelX+game.elementsModOffset), game.totalLength)
				-game.elementsModOffset;
		int y=this.y;

		int[] hitAreas=hitAreasList.hitTest(touchX, touchY, x, y);
		
		// The ad item is checked first. If a video is loaded it is shown; otherwise a reload is
		// requested and the button jumps as feedback, and the tap is still consumed.
		if (itemAd.hitTest(touchX, touchY, x, y)) {
			if (game.scenesManager.videoAdManager.isVideoLoaded(false)) {
				game.scenesManager.videoAdManager.showVideo(false);
			}
			else {
				game.scenesManager.videoAdManager.checkReload(false);
				game.gameSounds.playSound(game.gameSounds.itemJump);
				itemAd.jump();
			}
			return true;
		}

		if (itemKey1.hitTest(touchX, touchY, x, y)) {
			game.gameSounds.playSound(game.gameSounds.keyPick);
			key1Taken=true;
			itemKey1.setActive(false);
			game.inventory.addItem(Level0Constants.INVENTORY_KEY_YELLOW);
			game.setState(Level0Constants.STATE_BOX2_KEY1_TAKEN, 1);
			game.saveState();
			
			return true;
		}
		if (itemKey2.hitTest(touchX, touchY, x, y)) {
			game.gameSounds.playSound(game.gameSounds.keyPick);
			key2Taken=true;
			itemKey2.setActive(false);
			game.inventory.addItem(Level0Constants.INVENTORY_KEY_DARK_BLUE);
			game.setState(Level0Constants.STATE_BOX2_KEY2_TAKEN, 1);
			game.saveState();
			
			return true;
		}

		if (Common.findArrayValue(hitAreas, HIT_BOX)!=-1) {
			game.gameSounds.playSound(game.gameSounds.click);
			// The first tap only opens the box; keys can be found only from the second tap on.
			if (!boxOpened) {
				boxOpened=true;
				itemBox.jump();
				game.gameSounds.playSound(game.gameSounds.itemJump);
				game.setState(Level0Constants.STATE_BOX2_OPENED, 1);
				game.saveState();
			}
			else {
				itemBox.shake();
				
				// Collects whether any state changed, so that saveState runs at most once per tap.
				boolean save=false;
				
				if (!keySearched) {
					game.gameSounds.playSound(game.gameSounds.keyDropDown);
					keySearched=true;
					itemKey1.setActive(true);
					itemKey2.setActive(true);
					game.setState(Level0Constants.STATE_BOX2_KEY_SEARCHED, 1);
					save=true;
				}

				// The ad button is offered only if a video is already loaded at the moment of the
				// shake; if none is, a later shake tries again.
				if (!itemAd.isActive()) {
					if (game.scenesManager.videoAdManager.isVideoLoaded(false)) {
						game.setState(13, 1);
						itemAd.setActive(true);
						save=true;
					}
				}

				if (save) game.saveState();
			}
			
			return true;
		}
		
		return false;
	}
	
	@Override
	public void update() {
		// With steps of 5 the lid needs 24 updates to go from 0 to 120.
		if (boxOpened&&coverAngle<120) coverAngle+=5;
		
		itemKey1.update();
		itemKey2.update();
		itemAd.update();
		
		itemBox.update();
	}

	@Override
	public void redraw(Canvas canvas, int layer) {
		int x=Common.mod((int) (this.x-game.levelX+game.elementsModOffset)
				, game.totalLength)-game.elementsModOffset;
		int y=this.y;
		
		if (layer==0) {
			resources.box2_shadow.draw(canvas, x-121, y+537, 0);
			
			itemBox.draw(canvas, x-68, y+486, 0);
			
			// Both halves add itemBox.xOffset and yOffset so they follow the box while it jumps or
			// shakes. Their pivots at 0.1 and 0.9 of the width, with opposite angles, make them
			// rotate in opposite directions.
			resources.box2_top.draw(canvas, 
					x-49+(int) itemBox.xOffset, y+498+(int) itemBox.yOffset
					, 0, null, -coverAngle, null
					, new PointF(0.1f, 0.5f), 0);
			
			resources.box2_top.draw(canvas, 
					x+50+(int) itemBox.xOffset, y+498+(int) itemBox.yOffset
					, 1, null, coverAngle, null
					, new PointF(0.9f, 0.5f), 0);
		}
		
		if (layer==1) {
			itemKey1.draw(canvas, x, y, Level0Constants.DD_KEY_YELLOW);
			itemKey2.draw(canvas, x, y, Level0Constants.DD_KEY_DARK_BLUE);
			
			itemAd.draw(canvas, x, y, 4);
			// The caption is drawn only while the ad item is active, 5 px above the item's
			// position.
			if (itemAd.isActive()) {
				game.resourcesManager.defaultFont.singleLineOut(canvas, 
						x+itemAd.getX(), y+itemAd.getY()-5, 
						game.resourcesManager.getText(R.string.btn_ad), 
						1, 0.2f);
			}
		}
	}
}
