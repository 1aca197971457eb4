/*
 * Runs four tappable stones. Each tap makes a stone jump, and the third stone also reveals a code
 * item the first time. Tapping the code item opens the stone-code mini-game. The item is never
 * removed, so it can be tapped again. Only the reveal is saved, and the constructor uses it to
 * show the item again at once.
 */
package com.pelmefen.twelvelocks3.scenes.game.level1.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Constants;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Resources;

public class ElementStones implements IElement {

    private int x;
    private int y;

    private Level1 level;
    private Game game;
    private Level1Resources resources;
    private HitAreasList hitAreasList;

    /**
     * Ids 0 to 3 for the four stone circles, each 30 px in radius.
     */
    private static final int HIT_STONE_1 = 0;
    private static final int HIT_STONE_2 = 1;
    private static final int HIT_STONE_3 = 2;
    private static final int HIT_STONE_4 = 3;

    private ItemInteractive itemStone1;
    private ItemInteractive itemStone2;
    private ItemInteractive itemStone3;
    private ItemInteractive itemStone4;
    private ItemDropDown itemCode;

    private boolean codeSearched;

    public ElementStones(Level1 lvl, int x, int y) {
        this.x = x;
        this.y = y;
        level = lvl;
        game = level.game;
        resources = level.levelResources;

        hitAreasList = new HitAreasList();
        hitAreasList.add(HIT_STONE_1, new Point(-97, 550), 30);
        hitAreasList.add(HIT_STONE_2, new Point(-18, 540), 30);
        hitAreasList.add(HIT_STONE_3, new Point(53, 560), 30);
        hitAreasList.add(HIT_STONE_4, new Point(121, 550), 30);

        // All four stones share the stones sprite sheet. redraw() gives stone n frame n - 1.
        itemStone1 = new ItemInteractive(resources.stones);
        itemStone2 = new ItemInteractive(resources.stones);
        itemStone3 = new ItemInteractive(resources.stones);
        itemStone4 = new ItemInteractive(resources.stones);
        // The code item starts at the same point as stone 3's hit circle, (53, 560).
        itemCode = new ItemDropDown(resources.dd_items, 53, 560, 620, 4f);

        codeSearched = game.getState(Level1Constants.STATE_STONE_CODE_SEARCHED) == 1;
        if (codeSearched)
            itemCode.setActiveFast();
    }

    @Override
    public boolean hitTest(int touchX, int touchY) {
        int xx = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;

        int objectsHit[] = hitAreasList.hitTest(touchX, touchY, xx, y);

        // The code item is checked before the stones, so a tap on it opens the mini-game and no
        // stone jumps.
        if (itemCode.hitTest(touchX, touchY, xx, y)) {
            game.gameSounds.playSound(game.gameSounds.click);
            level.miniGames.openGame(Level1Constants.MINI_GAME_STONE_CODE);
            return true;
        }

        // The stones are checked in order, and the first match ends the method, so one tap moves
        // at most one stone.
        if (Common.findArrayValue(objectsHit, HIT_STONE_1) != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            itemStone1.jump();
            return true;
        }

        if (Common.findArrayValue(objectsHit, HIT_STONE_2) != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            itemStone2.jump();
            return true;
        }

        if (Common.findArrayValue(objectsHit, HIT_STONE_3) != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            itemStone3.jump();
            // Only the first tap on stone 3 reveals and saves the code item. Later taps just make
            // it jump.
            if (!codeSearched) {
                game.gameSounds.playSound(game.gameSounds.itemDropDown);
                codeSearched = true;
                itemCode.setActive(true);
                game.setState(Level1Constants.STATE_STONE_CODE_SEARCHED, 1);
                game.saveState();
            }
            return true;
        }

        if (Common.findArrayValue(objectsHit, HIT_STONE_4) != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            itemStone4.jump();
            return true;
        }

        return false;
    }

    @Override
    public void update() {
        itemCode.update();

        itemStone1.update();
        itemStone2.update();
        itemStone3.update();
        itemStone4.update();
    }

    @Override
    public void redraw(Canvas canvas, int layer) {
        int xx = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;

        if (layer == 0) {
            resources.stones_bg.draw(canvas, xx - 186, y + 526, 0);
            itemStone1.draw(canvas, xx - 137, y + 523, 0);
            itemStone2.draw(canvas, xx - 59, y + 513, 1);
            // This frame is the one the ship's fourth toggler shows at its target value (state +
            // 12). It moves with stone 2's yOffset, so it jumps along with that stone.
            resources.ship_lines.draw(canvas, xx - 30, y + 524 + (int)itemStone2.yOffset, Level1Constants.SHIP_TOGGLER[3] + 12);
            itemStone3.draw(canvas, xx + 13, y + 532, 2);
            itemStone4.draw(canvas, xx + 81, y + 523, 3);
        }

        // The code item is drawn in layer 1, apart from the layer-0 stones.
        if (layer == 1)
            itemCode.draw(canvas, xx, y, Level1Constants.DD_STONE_CODE);
    }
}
