/*
 * Runs a desk with a printer and a screwdriver. Feeding a paper item to the printer prints, after
 * a countdown, a key or a gear that drops onto the desk to be picked up. hitTest checks the
 * dropped key, the dropped gear, the screwdriver and then the printer, acting on the first match.
 * Each pick-up adds an inventory item, sets a state flag and saves. update runs the print
 * countdown, drop-downs and printer shake. redraw draws desk, sliding paper and labelled printer
 * on layer 0 and dropped items on layer 1.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Resources;

public class ElementTable implements IElement {
	
	// Элемент "Стол с принтером"
	

	private static final int HIT_PRINTER = 0;
	private static final int HIT_SCREWDRIVER = 1;
	
	
	private Game game;
	private Level2Resources resources;
	
	private int x, y;
	
	private HitAreasList hitAreasList;
	
	private ItemInteractive itemPrinter;
	
	private ItemDropDown itemKey;
	
	private ItemDropDown itemGear;
	
	/**
	 * 0 while the printer is idle, 1 while it prints the key, 2 while it prints the gear; the
	 * constructor leaves it at its default 0.
	 */
	private int paperId;
	/**
	 * Updates left until the current print ends; 0 when idle.
	 */
	private int printTime;
	
	private boolean keySearched;
	private boolean keyTaken;
	private boolean gearSearched;
	private boolean gearTaken;
	private boolean screwdriverTaken;
	
	public ElementTable(Level2 level, int x, int y) {
		this.x = x;
		this.y = y;
		
		game = level.game;
		resources = level.levelResources;
		
		hitAreasList = new HitAreasList();
		hitAreasList.add(HIT_PRINTER, new Point(4, 295), 81);
		// Two areas share the screwdriver id, so a tap in either one picks it up.
		hitAreasList.add(HIT_SCREWDRIVER, new Point(-150, 340), 27);
		hitAreasList.add(HIT_SCREWDRIVER, new Point(-106, 340), 27);
		
		itemPrinter = new ItemInteractive(resources.printer);
		itemKey = new ItemDropDown(resources.dd_items, 95, 308, 610, 1);
		itemGear = new ItemDropDown(resources.dd_items, 95, 308, 610, 3);
		
		printTime = 0;
		
		// The searched flags are saved when paper is fed, not when printing ends, so a reload
		// during a print shows the finished item at once.
		keySearched = game.getState(Level2Constants.STATE_PRINTED_KEY_SEARCHED) == 1;
		keyTaken = game.getState(Level2Constants.STATE_PRINTED_KEY_TAKEN) == 1;
		
		if (keySearched && !keyTaken) {
			itemKey.setActiveFast();
		}
		
		gearSearched = game.getState(Level2Constants.STATE_PRINTED_GEAR_SEARCHED) == 1;
		gearTaken = game.getState(Level2Constants.STATE_PRINTED_GEAR_TAKEN) == 1;
		
		if (gearSearched && !gearTaken) {
			itemGear.setActiveFast();
		}
		
		screwdriverTaken = game.getState(Level2Constants.STATE_SCREWDRIVER_TAKEN) == 1;
	}
	
	
	@Override
	public boolean hitTest(int x, int y) {
		// Screen x on the wrapping strip: for x=100, levelX=900, elementsModOffset=200 and
		// totalLength=1000 the sum is -600, which becomes 400 when Common.mod gives a remainder in
		// 0..999, and 200 once the offset is taken off.
		int ox = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
		int[] hits = hitAreasList.hitTest(x, y, ox, this.y);
		
		if (itemKey.hitTest(x, y, ox, this.y)) {
			game.gameSounds.playSound(game.gameSounds.keyPick);
			keyTaken = true;
			itemKey.setActive(false);
			game.inventory.addItem(Level2Constants.INVENTORY_KEY_PRINTED);
			game.setState(Level2Constants.STATE_PRINTED_KEY_TAKEN, 1);
			game.saveState();
			
			return true;
		}
		
		if (itemGear.hitTest(x, y, ox, this.y)) {
			game.gameSounds.playSound(game.gameSounds.itemPick);
			gearTaken = true;
			itemGear.setActive(false);
			game.inventory.addItem(Level2Constants.INVENTORY_GEAR_PRINTED);
			game.setState(Level2Constants.STATE_PRINTED_GEAR_TAKEN, 1);
			game.saveState();
			
			return true;
		}
		
		if (!screwdriverTaken && Common.findArrayValue(hits, HIT_SCREWDRIVER) != -1) {
			game.gameSounds.playSound(game.gameSounds.itemPick);
			screwdriverTaken = true;
			
			game.inventory.addItem(Level2Constants.INVENTORY_SCREWDRIVER);
			game.setState(Level2Constants.STATE_SCREWDRIVER_TAKEN, 1);
			game.saveState();
			
			return true;
		}
		
		// feeding a paper to the printer starts printing the key or the gear
		if (paperId == 0 && Common.findArrayValue(hits, HIT_PRINTER) != -1) {
			if (game.inventory.activeItem == Level2Constants.INVENTORY_PAPER_KEY) {
				paperId = 1;
				game.setState(Level2Constants.STATE_PRINTED_KEY_SEARCHED, 1);
			}
			
			if (game.inventory.activeItem == Level2Constants.INVENTORY_PAPER_GEAR) {
				paperId = 2;
				game.setState(Level2Constants.STATE_PRINTED_GEAR_SEARCHED, 1);
			}
			
			// Only a key or gear paper starts a print; any other active item leaves paperId at 0
			// and nothing is used up. Every printer branch ends at return false.
			if (paperId > 0) {
				game.gameSounds.playSound(game.gameSounds.printer);
				printTime = 100;
				itemPrinter.shake();
				game.inventory.removeItem(game.inventory.activeItem);
				game.saveState();
			}
		}
		
		return false;
	}

	@Override
	public void update() {
		if (printTime > 0) {
			printTime--;
			
			// The item drops on the last tick of the 100-update countdown, chosen by paperId,
			// which is then reset so the printer takes paper again.
			if (printTime == 0) {
				if (paperId == 1) {
					game.gameSounds.playSound(game.gameSounds.keyDropDown);
					keySearched = true;
					itemKey.setActive(true);
				} else if (paperId == 2) {
					game.gameSounds.playSound(game.gameSounds.itemDropDown);
					gearSearched = true;
					itemGear.setActive(true);
				}
				
				itemPrinter.shake();
				paperId = 0;
			}
		}
		
		itemKey.update();
		itemGear.update();
		itemPrinter.update();
	}

	@Override
	public void redraw(Canvas canvas, int layer) {
		int ox = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
		
		if (layer == 0) {
			resources.table.draw(canvas,
					ox - 246, y + 340,
					0
				);
			
			if (!screwdriverTaken) {
				resources.screwdriver.draw(canvas,
						ox - 173, y + 327,
						0
					);
			}
			
			if (printTime > 0) {
				// The paper slides down as printTime falls, from y = 210 - 100/2 = 160 at the
				// start to 210 at the end, and shakes with the printer. It is drawn first, so the
				// printer is painted over it where they overlap.
				resources.inventory.draw(canvas,
						ox - 47 + (int)itemPrinter.xOffset, 210 - printTime / 2 + (int)itemPrinter.yOffset,
						paperId == 1 ? Level2Constants.INVENTORY_PAPER_KEY : Level2Constants.INVENTORY_PAPER_GEAR
					);
			}
			
			itemPrinter.draw(canvas, ox - 80, y + 226, 0);
			
			// The label takes the printer's shake offsets so it moves with the printer body.
			game.resourcesManager.defaultFont.textOut(
					canvas,
					ox + 4 + (int)itemPrinter.xOffset, y + 274 + (int)itemPrinter.yOffset,
					game.resourcesManager.getText(R.string.printer),
					-10, 0, 1, 0.32f
				);
		}
		
		if (layer == 1) {
			itemKey.draw(canvas, ox, y, Level2Constants.DD_KEY_PRINTED);
			itemGear.draw(canvas, ox, y, Level2Constants.DD_GEAR_PRINTED);
		}
	}
	
}
