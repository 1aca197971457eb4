/*
 * A tappable scene element made of four bolts, a cover, a cable and a control block, whose
 * progress is read from game state on construction and written back as it changes. hitTest places
 * the element on screen using the level's wrap-around scroll, asks the hit-area list which areas
 * contain the tap, and then tries, in order: bolt removal (screwdriver only), cable plugging, the
 * cover, and the control block. update spins removed bolts down to zero and unlocks the cover only
 * once all four bolts are gone and have stopped spinning. redraw paints only layer 0.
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

public class ElementControlsBlock implements IElement {


	/**
	 * Hit-area ids. Each bolt area is centred on the same offset where redraw draws that bolt
	 * sprite.
	 */
	private static final int HIT_BOLT_1 = 4;
	private static final int HIT_BOLT_2 = 5;
	private static final int HIT_BOLT_3 = 6;
	private static final int HIT_BOLT_4 = 7;
	private static final int HIT_CABEL = 0;
	private static final int HIT_COVER = 3;
	private static final int HIT_CONTROLS_BLOCK = 2;

	private Game game;
	private Level2 level;
	private Level2Resources resources;

	private int x;
	private int y;

	private HitAreasList hitAreasList;

	/**
	 * A bolt's spin angle is set to 320 when it is removed and drops by 20 per update, so the
	 * spin-out lasts 16 updates before it reaches exactly 0.
	 */
	private int bolt1Angle;
	private int bolt2Angle;
	private int bolt3Angle;
	private int bolt4Angle;
	private boolean bolt1Removed;
	private boolean bolt2Removed;
	private boolean bolt3Removed;
	private boolean bolt4Removed;
	private boolean cabelPlugged;

	private ItemLock itemCover;



	public ElementControlsBlock(Level2 level, int x, int y) {
		this.level = level;
		this.x = x;
		this.y = y;
		this.game = level.game;
		this.resources = level.levelResources;

		hitAreasList = new HitAreasList();
		hitAreasList.add(HIT_CABEL, new Point(323, 571), 37);
		hitAreasList.add(HIT_CONTROLS_BLOCK, new Point(81, 352), 92);
		hitAreasList.add(HIT_COVER, new Point(116, 492), 53);
		hitAreasList.add(HIT_BOLT_1, new Point(89, 460), 25);
		hitAreasList.add(HIT_BOLT_2, new Point(142, 460), 25);
		hitAreasList.add(HIT_BOLT_3, new Point(89, 521), 25);
		hitAreasList.add(HIT_BOLT_4, new Point(142, 521), 25);

		bolt1Angle = 0;
		bolt2Angle = 0;
		bolt3Angle = 0;
		bolt4Angle = 0;
		// A saved value of 1 means done. Angles start at 0, so bolts removed in an earlier session
		// are not drawn at all.
		bolt1Removed = game.getState(Level2Constants.STATE_BOLT_1_REMOVED) == 1;
		bolt2Removed = game.getState(Level2Constants.STATE_BOLT_2_REMOVED) == 1;
		bolt3Removed = game.getState(Level2Constants.STATE_BOLT_3_REMOVED) == 1;
		bolt4Removed = game.getState(Level2Constants.STATE_BOLT_4_REMOVED) == 1;
		cabelPlugged = game.getState(Level2Constants.STATE_CABEL_PLUGGED) == 1;
				
		// The cover starts unlocked only if all four bolts were already removed in saved state;
		// otherwise update unlocks it later.
		itemCover = new ItemLock(resources.controls_cover, 1, bolt1Removed && bolt2Removed && bolt3Removed && bolt4Removed);
	}

	@Override
	public boolean hitTest(int x, int y) {
		// Same position formula as redraw, so taps are tested against where the element is
		// actually drawn after the level wraps.
		int localX = Common.mod((int) (this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
		int[] hitAreas = hitAreasList.hitTest(x, y, localX, this.y);
		
		if (game.inventory.activeItem == Level2Constants.INVENTORY_SCREWDRIVER) {
			boolean needToSave = false;
			
			// Only bolts still in place react. If a tap falls inside several bolt areas, all of
			// them are removed by that one tap.
			if (!bolt1Removed && Common.findArrayValue(hitAreas, HIT_BOLT_1) != -1) {
				bolt1Removed = true;
				bolt1Angle = 320;
				game.setState(Level2Constants.STATE_BOLT_1_REMOVED, 1);
				needToSave = true;
			}

			if (!bolt2Removed && Common.findArrayValue(hitAreas, HIT_BOLT_2) != -1) {
				bolt2Removed = true;
				bolt2Angle = 320;
				game.setState(Level2Constants.STATE_BOLT_2_REMOVED, 1);
				needToSave = true;
			}

			if (!bolt3Removed && Common.findArrayValue(hitAreas, HIT_BOLT_3) != -1) {
				bolt3Removed = true;
				bolt3Angle = 320;
				game.setState(Level2Constants.STATE_BOLT_3_REMOVED, 1);
				needToSave = true;
			}

			if (!bolt4Removed && Common.findArrayValue(hitAreas, HIT_BOLT_4) != -1) {
				bolt4Removed = true;
				bolt4Angle = 320;
				game.setState(Level2Constants.STATE_BOLT_4_REMOVED, 1);
				needToSave = true;
			}
			
			// With the screwdriver active and all four bolts out, it is taken from the inventory.
			// This also happens on a tap that removed no bolt.
			if (bolt1Removed && bolt2Removed && bolt3Removed && bolt4Removed) {
				game.inventory.removeItem(game.inventory.activeItem);
			}
			
			// If no bolt was removed, the same tap falls through to the cable, cover and block
			// checks.
			if (needToSave) {
				game.gameSounds.playSound(game.gameSounds.rotate);
				game.saveState();
				return true;
			}
		}

		if (!cabelPlugged && Common.findArrayValue(hitAreas, HIT_CABEL) != -1) {
			// Plugging the cable plays the completion sound if the electro mini-game is already
			// finished, and a click otherwise.
			game.gameSounds.playSound(level.modelElectro.gameCompleted ? game.gameSounds.complete : game.gameSounds.click);
			cabelPlugged = true;
			game.setState(Level2Constants.STATE_CABEL_PLUGGED, 1);
			game.saveState();
			return true;
		}
		
		// Any tap on the cover is consumed. A locked cover shakes, and an unlocked one opens the
		// electro mini-game until that game is completed.
		if (Common.findArrayValue(hitAreas, HIT_COVER) != -1) {
			if (itemCover.unlocked) {
				if (!level.modelElectro.gameCompleted) {
					game.gameSounds.playSound(game.gameSounds.click);
					level.miniGames.openGame(Level2Constants.MINI_GAME_ELECTRO);
				}
			} else {
				itemCover.shake();
			}
			return true;
		}
		
		// The block's mini-game needs the same two conditions that light the indicator in redraw.
		if (level.modelElectro.gameCompleted && cabelPlugged && Common.findArrayValue(hitAreas, HIT_CONTROLS_BLOCK) != -1) {
			game.gameSounds.playSound(game.gameSounds.click);
			level.miniGames.openGame(Level2Constants.MINI_GAME_CONTROLS_BLOCK);
			return true;
		}
		return false;
	}

	
	@Override
	public void update() {
		if (bolt1Angle > 0) {
			bolt1Angle -= 20;
		}

		if (bolt2Angle > 0) {
			bolt2Angle -= 20;
		}

		if (bolt3Angle > 0) {
			bolt3Angle -= 20;
		}

		if (bolt4Angle > 0) {
			bolt4Angle -= 20;
		}

		//не удается разблокировать крышку блока до тех, пока все болты не открутятся окончательно (для анимации)
		if (!itemCover.unlocked && bolt1Removed && bolt2Removed && bolt3Removed && bolt4Removed) {
			// Angles never go below 0, so a sum of 0 means every spin-out has finished.
			if (bolt1Angle + bolt2Angle + bolt3Angle + bolt4Angle <= 0) {
				itemCover.unlock();
			}
		}
		
		// Picks up a cable plug recorded in game state by other code.
		if (!cabelPlugged && game.getState(Level2Constants.STATE_CABEL_PLUGGED) == 1) {
			cabelPlugged = true;
		}

		itemCover.update();
	}
	

	@Override
	public void redraw(Canvas canvas, int layer) {
		int localX = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;

		// The draw order puts the cover over the block and the bolts over the cover.
		if (layer == 0) {
			resources.chair.draw(canvas, localX - 291, y + 251, 0);
			// Frame 1 shows the cable plugged in, frame 0 unplugged.
			resources.controls_cabel.draw(canvas, localX + 201, y + 437, cabelPlugged ? 1 : 0);
			resources.controls_block.draw(canvas, localX - 52, y + 219, 0);
			
			if (level.modelElectro.gameCompleted && cabelPlugged) {
				resources.controls_light.draw(canvas, localX + 151, y + 229, 0);
			}

			itemCover.draw(canvas, localX + 58, y + 423, 0);

			// A bolt is drawn while it is in place or still spinning out. Each bolt adds its spin
			// angle to its own base rotation: 0, 45, 20 or 80.
			if (!bolt1Removed || bolt1Angle > 0) {
				resources.bolt.draw(canvas, localX + 89, y + 460, 0, null, bolt1Angle, null, new PointF(0.5f, 0.5f), 0);
			}

			if (!bolt2Removed || bolt2Angle > 0) {
				resources.bolt.draw(canvas, localX + 142, y + 460, 0, null, 45 + bolt2Angle, null, new PointF(0.5f, 0.5f), 0);
			}

			if (!bolt3Removed || bolt3Angle > 0) {
				resources.bolt.draw(canvas, localX + 89, y + 521, 0, null, 20 + bolt3Angle, null, new PointF(0.5f, 0.5f), 0);
			}

			if (!bolt4Removed || bolt4Angle > 0) {
				resources.bolt.draw(canvas, localX + 142, y + 521, 0, null, 80 + bolt4Angle, null, new PointF(0.5f, 0.5f), 0);
			}
		}
	}

}
