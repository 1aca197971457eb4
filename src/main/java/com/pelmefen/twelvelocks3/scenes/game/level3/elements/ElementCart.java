/*
 * Shopping cart that guards two rewards behind two mini games. While the cart puzzle model is
 * unsolved, a tap opens that puzzle, and the lock is drawn with the 5x5 puzzle picture. Once the
 * puzzle is solved, update unlocks the lock and the open cart with two boxes is drawn. The first
 * box opens the balls mini game until that game is solved, then bounces its lid and drops a key
 * once; the second box bounces its lid and drops a gun once. Both puzzle models come from Level3,
 * and the key and gun flags persist through game state.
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
import com.pelmefen.twelvelocks3.scenes.game.common.ItemLock;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Constants;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Resources;
import com.pelmefen.twelvelocks3.scenes.game.level3.minigames.ModelBalls;
import com.pelmefen.twelvelocks3.scenes.game.level3.minigames.ModelCartPuzzle;

/***************************************************************************************************
 * Shopping cart element
 */
public class ElementCart implements IElement {

    private Game game;
    private Level3 level;
    private Level3Resources resources;
    private int x;
    private int y;
    //
    private HitAreasList hitAreasList;
    /**
     * Shared with Level3; this class only reads gameCompleted and field from it.
     */
    private ModelCartPuzzle model;
    private ModelBalls modelBalls;
    /**
     * Lids of the two boxes; their yOffset moves while they jump.
     */
    private ItemInteractive itemBox1Top;
    private ItemInteractive itemBox2Top;
    /**
     * Receives model.gameCompleted at construction; update unlocks it later if the puzzle is
     * solved while this element exists.
     */
    private ItemLock itemLock;
    private ItemDropDown itemKey;
    private ItemDropDown itemGun;
    //
    private boolean keyTaken;
    private boolean keySearched;
    private boolean gunTaken;
    private boolean gunSearched;
    //
    private final static int HIT_PUZZLE = 0;
    private final static int HIT_BOX_1 = 1;
    private final static int HIT_BOX_2 = 2;


    /***********************************************************************************************
     * Shopping cart element
     */
    public ElementCart(Level3 level3, int x, int y) {
        this.level = level3;
        this.x = x;
        this.y = y;
        //
        game = level3.game;
        resources = level3.levelResources;
        model = level3.modelCartPuzzle;
        modelBalls = level3.modelBalls;
        //
        hitAreasList = new HitAreasList();
        hitAreasList.add(HIT_PUZZLE, new Point(10, 350), 57);
        hitAreasList.add(HIT_BOX_1, new Point(-52, 304), 63);
        hitAreasList.add(HIT_BOX_2, new Point(73, 284), 73);
        itemLock = new ItemLock(resources.cart_lock, 1, model.gameCompleted);
        itemBox1Top = new ItemInteractive(resources.cart_box1_top);
        itemBox2Top = new ItemInteractive(resources.cart_box2_top);
        // The key sits over the first box's hit area and the gun over the second's.
        itemKey = new ItemDropDown(resources.dd_items, -54, 302, 610, -1);
        itemGun = new ItemDropDown(resources.dd_items, 70, 254, 610, 1);
        //
        keySearched = game.getState(Level3Constants.STATE_CART1_KEY_SEARCHED) == 1;
        keyTaken = game.getState(Level3Constants.STATE_CART1_KEY_TAKEN) == 1;
        if (keySearched && !keyTaken) {
            itemKey.setActiveFast();
        }
        gunSearched = game.getState(Level3Constants.STATE_GUN_SEARCHED) == 1;
        gunTaken = game.getState(Level3Constants.STATE_GUN_TAKEN) == 1;
        // A gun that dropped earlier but was not taken is shown at once with setActiveFast.
        if (gunSearched && !gunTaken) {
            itemGun.setActiveFast();
        }
    }


    /***********************************************************************************************
     * Perform hit test
     * @param gx The X coordinate of the touch
     * @param gy The Y coordinate of the touch
     * @return True if handled the hit, otherwise - False
     */
    @Override
    public boolean hitTest(int gx, int gy) {
        // Wrapped screen x of the element origin, matching redraw.
        int xr = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        //
        int[] hits = hitAreasList.hitTest(gx, gy, xr, y);
        //
        if (itemKey.hitTest(gx, gy, xr, y)) {
            game.gameSounds.playSound(game.gameSounds.keyPick);
            keyTaken = true;
            itemKey.setActive(false);
            game.inventory.addItem(Level3Constants.INVENTORY_KEY_CART1);
            game.setState(Level3Constants.STATE_CART1_KEY_TAKEN, 1);
            game.saveState();
            return true;
        }
        //
        if (itemGun.hitTest(gx, gy, xr, y)) {
            game.gameSounds.playSound(game.gameSounds.keyPick);
            gunTaken = true;
            itemGun.setActive(false);
            game.inventory.addItem(Level3Constants.INVENTORY_GUN);
            game.setState(Level3Constants.STATE_GUN_TAKEN, 1);
            game.saveState();
            return true;
        }
        //
        // Mini game 0 is the cart puzzle, mini game 1 is the balls
        if (!model.gameCompleted && Common.findArrayValue(hits, HIT_PUZZLE) != -1) {
            // Reached only before the puzzle is solved; afterwards taps are matched only against
            // the box areas.
            game.gameSounds.playSound(game.gameSounds.click);
            level.miniGames.openGame(Level3Constants.MINI_GAME_CART_PUZZLE);
            return true;
        }
        //
        if (model.gameCompleted && Common.findArrayValue(hits, HIT_BOX_1) != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            if (!modelBalls.gameCompleted) {
                level.miniGames.openGame(Level3Constants.MINI_GAME_BALLS);
            } else {
                itemBox1Top.jump();
                if (!keySearched) {
                    game.gameSounds.playSound(game.gameSounds.keyDropDown);
                    keySearched = true;
                    itemKey.setActive(true);
                    game.setState(Level3Constants.STATE_CART1_KEY_SEARCHED, 1);
                    game.saveState();
                }
            }
            return true;
        }
        //
        if (model.gameCompleted && Common.findArrayValue(hits, HIT_BOX_2) != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            itemBox2Top.jump();
            if (!gunSearched) {
                game.gameSounds.playSound(game.gameSounds.keyDropDown);
                gunSearched = true;
                itemGun.setActive(true);
                game.setState(Level3Constants.STATE_GUN_SEARCHED, 1);
                game.saveState();
            }
            return true;
        }
        //
        return false;
    }


    /***********************************************************************************************
     * Update the element
     */
    @Override
    public void update() {
        // Polling gameCompleted lets the lock open as soon as the puzzle model reports success,
        // and the unlocked check keeps unlock from being called again.
        if (model.gameCompleted) {
            if (!itemLock.unlocked) itemLock.unlock();
        }
        itemBox1Top.update();
        itemBox2Top.update();
        itemKey.update();
        itemGun.update();
        itemLock.update();
    }


    /***********************************************************************************************
     * Redraw the element
     * @param c The canvas to draw the element
     * @param layer The layer to draw
     */
    @Override
    public void redraw(Canvas c, int layer) {
        int xr = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        if (layer == 0) {
            // The cart body is always drawn in layer 0; what goes on top depends on the lock.
            resources.cart.draw(c, xr - 227, y + 115, 0);
            //
            if (!itemLock.allowShowLock()) {
                resources.cart_open.draw(c, xr - 150, y + 142, 0);
                resources.cart_box1.draw(c, xr - 115, y + 267, 0);
                resources.cart_box2.draw(c, xr + 7, y + 230, 0);
                //
                itemBox1Top.draw(c, xr - 123, y + 246, 0);
                // All eleven balls add the lid's yOffset so they bounce with it, and each takes
                // its frame from modelBalls.getColor for its slot, 0 to 10.
                resources.cart_box1_balls.draw(c, xr - 63, y + 286 + (int) itemBox1Top.yOffset, modelBalls.getColor(0));
                resources.cart_box1_balls.draw(c, xr - 68, y + 282 + (int) itemBox1Top.yOffset, modelBalls.getColor(1));
                resources.cart_box1_balls.draw(c, xr - 68, y + 274 + (int) itemBox1Top.yOffset, modelBalls.getColor(2));
                resources.cart_box1_balls.draw(c, xr - 65, y + 268 + (int) itemBox1Top.yOffset, modelBalls.getColor(3));
                resources.cart_box1_balls.draw(c, xr - 58, y + 265 + (int) itemBox1Top.yOffset, modelBalls.getColor(4));
                resources.cart_box1_balls.draw(c, xr - 50, y + 267 + (int) itemBox1Top.yOffset, modelBalls.getColor(5));
                resources.cart_box1_balls.draw(c, xr - 46, y + 273 + (int) itemBox1Top.yOffset, modelBalls.getColor(6));
                resources.cart_box1_balls.draw(c, xr - 46, y + 280 + (int) itemBox1Top.yOffset, modelBalls.getColor(7));
                resources.cart_box1_balls.draw(c, xr - 50, y + 286 + (int) itemBox1Top.yOffset, modelBalls.getColor(8));
                resources.cart_box1_balls.draw(c, xr - 57, y + 282 + (int) itemBox1Top.yOffset, modelBalls.getColor(9));
                resources.cart_box1_balls.draw(c, xr - 57, y + 274 + (int) itemBox1Top.yOffset, modelBalls.getColor(10));

                itemBox2Top.draw(c, xr + 6, y + 207, 0);

            } else if (!itemLock.unlocked) {
                itemLock.draw(c, xr - 48, y + 287);
                // The puzzle field is 5 x 5
                for (int i = 0; i < 5; i++) {
                    for (int j = 0; j < 5; j++) {
                        // Tiles step by width - 1 and height - 1, so neighbours share a one-pixel
                        // edge; with width 40, column 2 sits at xr - 24 + 78. model.field[i][j]
                        // picks the frame, with i as the column and j as the row.
                        resources.cart_pic.draw(c, xr - 24 + (resources.cart_pic.width - 1) * i, y + 312 + (resources.cart_pic.height - 1) * j, model.field[i][j]);
                    }
                }
            }
        }
        // Layer 1 holds only the two dropped items.
        if (layer == 1) {
            itemKey.draw(c, xr, y, Level3Constants.DD_KEY_CART1);
            itemGun.draw(c, xr, y, Level3Constants.DD_GUN);
        }
    }
}
