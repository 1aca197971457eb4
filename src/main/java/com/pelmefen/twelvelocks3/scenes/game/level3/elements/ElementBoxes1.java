/*
 * Shows three stacked boxes that the player can shoot while the gun is the active inventory item.
 * Each box takes up to three shots, and the third shot on the top box drops a key that can then be
 * picked up into the inventory. hitTest wraps the element's world x into screen space, checks the
 * key first and then each box, and stops at the first match. Shot counts and the key flags are
 * saved to game state and restored in the constructor. update animates the shakes and the key, and
 * redraw paints boxes on layer 0 and the key on layer 1.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Constants;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Resources;

/**
 * 
 * Stacked boxes (element)
 * State variables:
 * 5 - shot 1 (counter)
 * 6 - shot 2 (counter)
 * 7 - shot 3 (counter)
 * 13 - key searched
 * 14 - key taken
 *
 */
public class ElementBoxes1 implements IElement {

	/**
	 * The hit-area ids also serve as box indexes into positions, itemBox and shots.
	 */
	private static final int HIT_BOX_1 = 0;
	private static final int HIT_BOX_2 = 1;
	private static final int HIT_BOX_3 = 2;
	
	private Game game;
	private Level3Resources resources;
	private HitAreasList hitAreasList;
	
	/**
	 * Offsets from the wrapped element origin, used both as hit-area centres and as anchors for
	 * bullet marks.
	 */
	private Point[] positions;
	
	private ItemInteractive[] itemBox;
	private ItemDropDown itemKey;

	private int x, y;
	
	/**
	 * shots[i] counts hits on box i and stays between 0 and 3, because hitTest stops counting at
	 * 3.
	 */
	private int[] shots;
	private boolean keySearched, keyTaken;
	
	public ElementBoxes1(Level3 level, int x, int y) {		
		
		this.x = x;
		this.y = y;
		
		game = level.game;
		resources = level.levelResources;
		
		positions = new Point[3];
		itemBox = new ItemInteractive[3];
		
		shots = new int[3];
		
		// Create box positions and hit areas

		positions[0] = new Point(0, 391);
		positions[1] = new Point(-55, 504);
		positions[2] = new Point(66, 504);

		hitAreasList = new HitAreasList();
		// Hit areas reuse the same offsets as positions, so the marks drawn in redraw appear where
		// taps register; each area is given the size 65.
		hitAreasList.add(HIT_BOX_1, new Point(positions[0].x, positions[0].y), 65);
		hitAreasList.add(HIT_BOX_2, new Point(positions[1].x, positions[1].y), 65);
		hitAreasList.add(HIT_BOX_3, new Point(positions[2].x, positions[2].y), 65);
	
		// set interactive items
		itemBox[0] = new ItemInteractive(resources.box1);
		itemBox[1] = new ItemInteractive(resources.box1);
		itemBox[2] = new ItemInteractive(resources.box1);

		// The key starts at the same offset as the top box, positions[0] (0, 391).
		itemKey = new ItemDropDown(resources.dd_items, 0, 391, 610, 1);
		
		
		// restore shots count
		shots[0] = game.getState(Level3Constants.STATE_BOX_1_SHOTS);
		shots[1] = game.getState(Level3Constants.STATE_BOX_2_SHOTS);
		shots[2] = game.getState(Level3Constants.STATE_BOX_3_SHOTS);

		// restore key states
		keySearched = (game.getState(Level3Constants.STATE_BOXES_1_KEY_SEARCHED) == 1);
		keyTaken =  (game.getState(Level3Constants.STATE_BOXES_1_KEY_TAKEN) == 1);
		
		// Only a key that dropped but was never taken is shown again. It is restored through
		// setActiveFast instead of the setActive(true) used for a live drop.
		if (keySearched == true && keyTaken == false) {
			itemKey.setActiveFast();
		}
		
	}
	
	public boolean hitTest(int x, int y) {
		
		// Wraps the element into screen space. With x 1800, levelX 100, elementsModOffset 500 and
		// totalLength 2000, 2200 mod 2000 is 200 and 200 minus 500 is -300, so the element is
		// placed 300 px left of the screen origin.
		int xx = Common.mod((int) (this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
		int yy = this.y;
		
		int hit = -1;

		// boxes hit tests
		int[] hits = hitAreasList.hitTest(x, y, xx, yy);
		
		// key hit test
		if (itemKey.hitTest(x, y, xx, yy) == true) {
			
			// The key is tested before the boxes, so a tap on the key while it overlaps a box
			// picks up the key. The state is saved at once, and keyTaken keeps the constructor
			// from showing the key again.
			game.gameSounds.playSound(game.gameSounds.keyPick);

			keyTaken = true;
			itemKey.setActive(false);
			// key item
			game.inventory.addItem(Level3Constants.INVENTORY_KEY_BOXES_1);

			// save state
			game.setState(Level3Constants.STATE_BOXES_1_KEY_TAKEN, 1);
			game.saveState();
			
			return true;
		}
		
		// box hits
		// box1
		hit = Common.findArrayValue(hits, HIT_BOX_1);
		
		// A shot counts only while the box has fewer than 3 hits and the gun is the active item;
		// any other tap, including a fourth shot, only clicks. In both cases the box shakes and
		// the tap is consumed.
		if (hit != -1) {
			
			// 9 - gun item
			if ((shots[0] < 3) && (game.inventory.activeItem == Level3Constants.INVENTORY_GUN)) {
				game.gameSounds.playSound(game.gameSounds.gunShot);

				shots[0]++;
				game.setState(Level3Constants.STATE_BOX_1_SHOTS, shots[0]);

				// make key visible
				if ((shots[0] == 3) && (keySearched == false)) {
					game.gameSounds.playSound(game.gameSounds.keyDropDown);

					keySearched = true;
					itemKey.setActive(true);
					
					game.setState(Level3Constants.STATE_BOXES_1_KEY_SEARCHED, 1);
				}
				
				// A single save stores the new shot count and, on the third shot, the key-searched
				// flag as well.
				game.saveState();
			}
			else {
				game.gameSounds.playSound(game.gameSounds.click);

			}
			
			itemBox[0].shake();
			
			return true;
		}
		
		// box2
		hit = Common.findArrayValue(hits, HIT_BOX_2);
		
		if (hit != -1) {

			// Boxes 2 and 3 follow the same shot rules but hide nothing, so their counts only
			// affect the bullet marks.
			if ((shots[1] < 3) && (game.inventory.activeItem == Level3Constants.INVENTORY_GUN)) {
				game.gameSounds.playSound(game.gameSounds.gunShot);
				shots[1]++;
				game.setState(Level3Constants.STATE_BOX_2_SHOTS, shots[1]);
				
				game.saveState();
			}
			else {
				game.gameSounds.playSound(game.gameSounds.click);
			}
			
			itemBox[1].shake();
			
			return true;
		}
		
		// box3
		hit = Common.findArrayValue(hits, HIT_BOX_3);

		if (hit != -1) {
			
			if ((shots[2] < 3) && (game.inventory.activeItem == Level3Constants.INVENTORY_GUN)) {
				game.gameSounds.playSound(game.gameSounds.gunShot);
				shots[2]++;
				game.setState(Level3Constants.STATE_BOX_3_SHOTS, shots[2]);
				
				game.saveState();
			}
			else {
				game.gameSounds.playSound(game.gameSounds.click);
			}
			
			itemBox[2].shake();
			
			return true;
		}
		
		// A tap that misses the key and all three boxes is left for other elements to handle.
		return false;
		
	}
	
	
	/**
	 * Advances each box's shake and the key's animation; redraw reads the resulting xOffset and
	 * yOffset.
	 */
	public void update() {
		itemBox[0].update();
		itemBox[1].update();
		itemBox[2].update();
		
		itemKey.update();
	}
	
	public void redraw(Canvas canvas, int layer) {
		
		int xx = Common.mod((int) (this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
		int yy = this.y;
		
		if (layer == 0) {
			resources.boxes_bg1.draw(canvas, xx - 178, yy + 529, 0);

			// Boxes are drawn from a corner about 68 px left and 70 px above the offsets in
			// positions, for example (-68, 320) against (0, 391).
			itemBox[0].draw(canvas, xx - 68, yy + 320, 0);
			itemBox[1].draw(canvas, xx - 122, yy + 434, 0);
			itemBox[2].draw(canvas, xx - 2, yy + 434, 0);
			
			// Marks build up: with shots[i] at 2, frames 0 and 1 are drawn. Each mark is moved by
			// the box's current shake offset so it moves with the box.
			for (int i = 0; i < 3; i++) {
				if (shots[i] > 0) {
					resources.shots.draw(canvas, positions[i].x + xx + (int) itemBox[i].xOffset + 10, yy + positions[i].y + (int) itemBox[i].yOffset, 0);
				}
				if (shots[i] > 1) {
					resources.shots.draw(canvas, positions[i].x + xx + (int) itemBox[i].xOffset - 20 , yy + positions[i].y + (int) itemBox[i].yOffset - 20, 1);
				}
				if (shots[i] > 2) {
					resources.shots.draw(canvas, positions[i].x + xx + (int) itemBox[i].xOffset, yy + positions[i].y + (int) itemBox[i].yOffset + 15, 2);
				}
				
			}
			
		}
		
		if (layer == 1) {
			// The key is drawn on its own layer, 1, with the element origin passed in.
			itemKey.draw(canvas, xx, yy, Level3Constants.DD_KEY_BOXES_1);
		}
		
	}
	
}
