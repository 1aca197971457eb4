/*
 * Handles the second puzzle box of level 2. A tap opens the ModelKirov mini-game until it is
 * solved; after that the lid jumps and, the first time only, a key drops that can be picked up
 * into the inventory. The "searched" and "taken" flags are saved under named Level2Constants state
 * keys, and the constructor reads them back so a dropped key that was not taken reappears. redraw
 * draws the puzzle's 5 x 3 field of blocks over the box, shifted with the lid.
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
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.ModelKirov;

public class ElementBox2 implements IElement {

  private static final int HIT_BOX = 0;

  private Game game;
  private Level2 level;
  private Level2Resources resources;

  private ModelKirov model;
  private HitAreasList hitAreasList;

  private ItemInteractive itemTop;
  private ItemDropDown itemKey;
  private boolean keySearched;
  private boolean keyTaken;

  private int x;
  private int y;


  public ElementBox2(Level2 level, int x, int y) {
    this.level = level;
    this.x = x;
    this.y = y;

    this.game = level.game;
    this.resources = level.levelResources ;
    this.model = level.modelKirov ;

    this.hitAreasList = new HitAreasList();
    // Registers the box area at offset (0, 535) with size 60.
    hitAreasList.add(HIT_BOX, new Point(0, 535), 60);

    this.itemTop = new ItemInteractive(resources.box2_top);
    this.itemKey = new ItemDropDown(resources.dd_items, 0f, 524f, 610f, 1f);

    // A key that has dropped but has not been taken is shown again at once through setActiveFast.
    this.keySearched = game.getState(Level2Constants.STATE_BOX2_KEY_SEARCHED) == 1;
    this.keyTaken = (game.getState(Level2Constants.STATE_BOX2_KEY_TAKEN) == 1);

    if (keySearched && !keyTaken) itemKey.setActiveFast();
  }


  @Override
  public boolean hitTest(int tx, int ty) {
    int currOffset = game.elementsModOffset;
    int currX = Common.mod((int) (x - game.levelX + currOffset), game.totalLength) - currOffset;
    int[] hitAreas = hitAreasList.hitTest(tx, ty, currX, y);

    // The key is checked before the box, so tapping it adds INVENTORY_KEY_BOX2 to the inventory
    // instead of reopening the mini-game.
    if (itemKey.hitTest(tx, ty, currX, y)) {
      game.gameSounds.playSound(game.gameSounds.keyPick);
      keyTaken = true;
      itemKey.setActive(false);
      game.inventory.addItem(Level2Constants.INVENTORY_KEY_BOX2);
      game.setState(Level2Constants.STATE_BOX2_KEY_TAKEN, 1);
      game.saveState();
      return true;
    }

    // An unsolved puzzle reopens MINI_GAME_KIROV. A solved one makes the lid jump and sets the
    // searched flag only the first time.
    if (Common.findArrayValue(hitAreas, HIT_BOX) != -1) {
      game.gameSounds.playSound(game.gameSounds.click);
      if (!model.gameCompleted) level.miniGames.openGame(Level2Constants.MINI_GAME_KIROV);
      else {
        itemTop.jump();

        if (!keySearched) {
          game.gameSounds.playSound(game.gameSounds.keyDropDown);
          keySearched = true;
          itemKey.setActive(true);
          game.setState(Level2Constants.STATE_BOX2_KEY_SEARCHED, 1);
          game.saveState();
        }
      }
      return true;
    }

    return false;
  }


  @Override
  public void update() {
    // Both animations are advanced on every frame.
    itemKey.update();
    itemTop.update();

  }


  @Override
  public void redraw(Canvas canvas, int layer) {
    int currOffset = game.elementsModOffset;
    // Uses the same wrapped screen-x formula as hitTest, so taps and drawing stay aligned.
    int currX = Common.mod((int) (x - game.levelX + currOffset), game.totalLength) - currOffset;

    if (layer == 0) {
      resources.box2.draw(canvas, currX - 60, y + 495, 0);
      itemTop.draw(canvas, currX - 63, y + 470, 0);
      // 5 x 3 grid of blocks; negative cells are empty
      for (int i=0 ; i<5 ; i++)
        for (int j=0 ; j<3 ; j++) {
          // Cells lie 7 pixels apart. For example, i = 2 and j = 1 draw at currX - 3, y + 505,
          // plus the lid's offset.
          if (model.field[i][j] >= 0)
            resources.box2_blocks.draw(canvas, currX - 17 + i*7, y + 498 + j*7 + (int) itemTop.yOffset, model.field[i][j]);
        }
    }

    if (layer == 1) {
      // The key is drawn on layer 1, separate from the box on layer 0.
      itemKey.draw(canvas, currX, y, Level2Constants.DD_KEY_BOX2);
    }
  }
}
