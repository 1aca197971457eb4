/*
 * Handles the first puzzle box of level 2: a tap on the box either opens the rotate-balls
 * mini-game or, once that game is solved, makes the lid jump and drops a key card that the player
 * can pick up. The card's progress lives in two flags, "searched" and "taken", which are mirrored
 * in game state slots 6 and 7 and saved at once, so the constructor can restore the card after a
 * reload. hitTest, update and redraw share one screen-x calculation, and the ball ring is drawn
 * from the shared ModelRotateBalls field, so the box shows the puzzle's current state.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Resources;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.ModelRotateBalls;

public class ElementBox1 implements IElement {

  /**
   * Id of the single hit area; hitTest looks for this value in the array returned by HitAreasList.
   */
  private static final int HIT_BOX = 0;

  private Game game;
  private Level2 level;
  private Level2Resources resources;

  private ModelRotateBalls model;
  private HitAreasList hitAreasList;

  private ItemInteractive itemTop;
  private ItemDropDown itemCard;
  private boolean cardSearched;
  private boolean cardTaken;
  private int x;
  private int y;


  public ElementBox1(Level2 level, int x, int y) {
    this.level = level;
    this.x = x;
    this.y = y;

    this.game = level.game;
    this.resources = level.levelResources;
    this.model = level.modelRotateBalls;

    this.hitAreasList = new HitAreasList();
    // Registers the box area at offset (0, 514) with size 75, relative to the position later
    // passed to hitTest.
    hitAreasList.add(HIT_BOX, new Point(0, 514), 75);

    this.itemTop = new ItemInteractive(resources.box1_top);
    this.itemCard = new ItemDropDown(resources.dd_items, 0f, 460f, 610f, -1f);

    // Slot 6 means the card has dropped and slot 7 means it has been taken, each stored as 1. A
    // card that has dropped but not been taken is shown again straight away through setActiveFast.
    this.cardSearched = game.getState(6) == 1;
    this.cardTaken = (game.getState(7) == 1);

    if (cardSearched && !cardTaken) itemCard.setActiveFast();
  }


  @Override
  public boolean hitTest(int tx, int ty) {
    int currOffset = game.elementsModOffset;
    // The element's screen x is its position minus the scroll value levelX, passed through
    // Common.mod with totalLength after adding elementsModOffset, which is then subtracted again.
    // redraw repeats this exact formula so that taps line up with what is drawn.
    int currX = Common.mod((int) (x - game.levelX + currOffset), game.totalLength) - currOffset;
    int[] hitAreas = hitAreasList.hitTest(tx, ty, currX, y);

    // The card is checked before the box, so a tap on the dropped card picks it up instead of
    // reopening the box. It is added to the inventory and slot 7 is saved.
    if (itemCard.hitTest(tx, ty, currX, y)) {
      game.gameSounds.playSound(game.gameSounds.keyPick);
      cardTaken = true;
      itemCard.setActive(false);
      game.inventory.addItem(Level2Constants.INVENTORY_KEY_CARD);
      game.setState(7, 1);
      game.saveState();
      return true;
    }

    // findArrayValue returns -1 when HIT_BOX is not in the array, so this branch runs only when
    // the tap lands on the box.
    if (Common.findArrayValue(hitAreas, HIT_BOX) != -1) {
      game.gameSounds.playSound(game.gameSounds.click);
      if (!model.gameCompleted) level.miniGames.openGame(Level2Constants.MINI_GAME_ROTATE_BALLS);
      else {
        itemTop.jump();
        // The card drops only the first time. After that, taps just make the lid jump, because
        // cardSearched stays true and is saved in slot 6.
        if (!cardSearched) {
          game.gameSounds.playSound(game.gameSounds.keyDropDown);
          cardSearched = true;
          itemCard.setActive(true);
          game.setState(6, 1);
          game.saveState();
        }
      }
      return true;
    }

    return false;
  }


  @Override
  public void update() {
    // Both animations are advanced on every frame, even while the card is inactive.
    itemCard.update();
    itemTop.update();
  }


  @Override
  public void redraw(Canvas canvas, int layer) {
    int currOffset = game.elementsModOffset;
    int currX = Common.mod((int) (x - game.levelX + currOffset), game.totalLength) - currOffset;

    if (layer == 0) {
      resources.box1.draw(canvas, currX - 79, y + 470, 0);
      itemTop.draw(canvas, currX - 86, y + 432, 0);
      // Each of the fifteen field entries chooses the ball picture at a fixed point on a ring
      // around currX. Every ball is also shifted by the lid's yOffset, so the balls rise and fall
      // with the jump.
      resources.box1_balls.draw(canvas, currX - 8, y + 473 + (int) itemTop.yOffset, model.field[0]);
      resources.box1_balls.draw(canvas, currX, y + 473 + (int) itemTop.yOffset, model.field[1]);
      resources.box1_balls.draw(canvas, currX + 7, y + 473 + (int) itemTop.yOffset, model.field[2]);
      resources.box1_balls.draw(canvas, currX + 15, y + 475 + (int) itemTop.yOffset, model.field[3]);
      resources.box1_balls.draw(canvas, currX + 20, y + 480 + (int) itemTop.yOffset, model.field[4]);
      resources.box1_balls.draw(canvas, currX + 21, y + 487 + (int) itemTop.yOffset, model.field[5]);
      resources.box1_balls.draw(canvas, currX + 18, y + 494 + (int) itemTop.yOffset, model.field[6]);
      resources.box1_balls.draw(canvas, currX + 11, y + 498 + (int) itemTop.yOffset, model.field[7]);
      resources.box1_balls.draw(canvas, currX + 2, y + 499 + (int) itemTop.yOffset, model.field[8]);
      resources.box1_balls.draw(canvas, currX - 6, y + 499 + (int) itemTop.yOffset, model.field[9]);
      resources.box1_balls.draw(canvas, currX - 14, y + 498 + (int) itemTop.yOffset, model.field[10]);
      resources.box1_balls.draw(canvas, currX - 21, y + 493 + (int) itemTop.yOffset, model.field[11]);
      resources.box1_balls.draw(canvas, currX - 23, y + 487 + (int) itemTop.yOffset, model.field[12]);
      resources.box1_balls.draw(canvas, currX - 21, y + 480 + (int) itemTop.yOffset, model.field[13]);
      resources.box1_balls.draw(canvas, currX - 15, y + 474 + (int) itemTop.yOffset, model.field[14]);
    }

    if (layer == 1) {
      // The card is drawn on layer 1, separate from the box artwork on layer 0.
      itemCard.draw(canvas, currX, y, Level2Constants.DD_KEY_CARD);
    }

  }
}
