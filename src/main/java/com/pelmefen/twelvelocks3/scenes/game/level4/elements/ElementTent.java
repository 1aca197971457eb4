/*
 * Draws a tent sealed by twelve locks, with a zipper and a collectible bird, as one element of a
 * wrapping level. Touches on its hit areas pick up the bird, open key locks when the matching
 * inventory key is active, or open mini games for locks 8, 10, 11 and 12. Each lock's open state
 * is read from the game's saved state at construction and written back with setState and saveState
 * when a key opens it. update polls the saved state for the four mini-game locks, advances every
 * item's animation and, once the level is completed, slides the zipper down. Once all twelve locks
 * are open, a zipper touch completes the game; only layer 0 draws anything.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemBird;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemLock;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Constants;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Resources;

public class ElementTent implements IElement {
    
    /**
     * Ids given to hitAreasList; hitTest returns the ids of the areas a touch falls in, and these
     * values are searched for in that result.
     */
    private static final int HIT_ZIPPER = 0;
    private static final int HIT_LOCK_1 = 1;
    private static final int HIT_LOCK_2 = 2;
    private static final int HIT_LOCK_3 = 3;
    private static final int HIT_LOCK_4 = 4;
    private static final int HIT_LOCK_5 = 5;
    private static final int HIT_LOCK_6 = 6;
    private static final int HIT_LOCK_7 = 7;
    private static final int HIT_CODE_LOCK_8 = 8;
    private static final int HIT_LOCK_9 = 9;
    private static final int HIT_GAME_LOCK_10 = 10;
    private static final int HIT_GAME_LOCK_11 = 11;
    private static final int HIT_ELOCK_12 = 12;
    private static final int HIT_BIRD = 13;
    
    
    /**
     * Position of the element in level coordinates; x is re-wrapped against game.levelX on every
     * hitTest and redraw.
     */
    private int x, y;
    private Game game;
    private Level4Resources resources;
    private Level4 level;
    private HitAreasList hitAreasList;
    
    private ItemInteractive itemZipper;
    private ItemLock itemLock1, itemLock2, itemLock3, itemLock4, itemLock5, itemLock6, itemLock7, itemCodeLock8,
                      itemLock9, itemGameLock10, itemGameLock11, itemElock12;
    
    /**
     * Starts false for every new instance and becomes true only through a successful zipper touch
     * in hitTest.
     */
    private boolean gameCompleted;
    /**
     * Vertical pixel offset added to the zipper's drawn position; it stays 0 until gameCompleted,
     * then eases toward 60 in update.
     */
    private float zipperY;
    
    private boolean birdTaken;
    private ItemBird itemBird;
    
    
    public ElementTent(Level4 level_, int x_, int y_) {
        level = level_;
        x = x_;
        y = y_;
        game = level.game;
        resources = level.levelResources;
        
        // Each area gets an id, an offset from the element's origin and a size; hitTest supplies
        // the origin as (elementX, y), so the offsets line up with the draw positions in redraw.
        hitAreasList = new HitAreasList();
        hitAreasList.add(HIT_ZIPPER, new Point(150, 416), 33);
        hitAreasList.add(HIT_LOCK_1, new Point(-153, 471), 25);
        hitAreasList.add(HIT_LOCK_2, new Point(-119, 494), 25);
        hitAreasList.add(HIT_LOCK_3, new Point(-121, 546), 25);
        hitAreasList.add(HIT_LOCK_4, new Point(-63, 568), 29);
        hitAreasList.add(HIT_LOCK_5, new Point(105, 560), 30);

        // The order areas are added in does not decide which lock reacts; the order of the checks
        // in hitTest does.
        hitAreasList.add(HIT_CODE_LOCK_8, new Point(170, 542), 25);

        hitAreasList.add(HIT_LOCK_6, new Point(168, 492), 25);
        hitAreasList.add(HIT_LOCK_7, new Point(118, 483), 25);
        hitAreasList.add(HIT_LOCK_9, new Point(-75, 479), 25);

        hitAreasList.add(HIT_GAME_LOCK_10, new Point(-43, 424), 39);
        hitAreasList.add(HIT_GAME_LOCK_11, new Point(18, 347), 46);
        hitAreasList.add(HIT_ELOCK_12, new Point(74, 429), 39);

        hitAreasList.add(HIT_BIRD, new Point(18, 207), 33);
        
        itemBird = new ItemBird(resources.birds);
        
        itemZipper = new ItemInteractive(resources.tent_zipper);
        // The third argument is true when this lock's saved state is 1, so locks opened in an
        // earlier session start out open.
        itemLock1 = new ItemLock(resources.lock1, 2, game.getState(Level4Constants.STATE_LOCK_1) == 1);
        itemLock2 = new ItemLock(resources.lock2, 2, game.getState(Level4Constants.STATE_LOCK_2) == 1);
        itemLock3 = new ItemLock(resources.lock3, 2, game.getState(Level4Constants.STATE_LOCK_3) == 1);
        itemLock4 = new ItemLock(resources.lock4, 2, game.getState(Level4Constants.STATE_LOCK_4) == 1);
        itemLock5 = new ItemLock(resources.lock5, 2, game.getState(Level4Constants.STATE_LOCK_5) == 1);
        itemLock6 = new ItemLock(resources.lock6, 2, game.getState(Level4Constants.STATE_LOCK_6) == 1);
        itemLock7 = new ItemLock(resources.lock7, 2, game.getState(Level4Constants.STATE_LOCK_7) == 1);
        itemCodeLock8 = new ItemLock(resources.lock8, 2, game.getState(Level4Constants.STATE_CODE_LOCK_8) == 1);
        itemLock9 = new ItemLock(resources.lock9, 2, game.getState(Level4Constants.STATE_LOCK_9) == 1);
        
        itemGameLock10 = new ItemLock(resources.lock10, 2, game.getState(Level4Constants.STATE_GAME_LOCK_10) == 1);
        itemGameLock11 = new ItemLock(resources.lock11, 2, game.getState(Level4Constants.STATE_GAME_LOCK_11) == 1);
        itemElock12 = new ItemLock(resources.lock12, 2, game.getState(Level4Constants.STATE_ELOCK_12) == 1);
        

        // Restored from saved state so a bird already picked up is neither drawn nor offered
        // again.
        birdTaken = game.getState(Level4Constants.STATE_BIRD_2_TAKEN) == 1;
    }
    
    
    @Override
    public boolean hitTest(int touchX, int touchY) {
        // Folds the element's x, relative to the scroll position levelX, by the level's total
        // length, so the element reappears as the level wraps; elementsModOffset shifts the wrap
        // window so the result can be negative and the element can sit partly off the left edge.
        int elementX = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        int[] res = hitAreasList.hitTest(touchX, touchY, elementX, y);
        
        // Taking the bird does not return, so the same touch still goes through the lock and
        // zipper checks, and the method can return false after a pickup.
        if (!birdTaken && Common.findArrayValue(res, HIT_BIRD) != -1) {
            birdTaken = true;
            game.gameSounds.playSound(game.gameSounds.itemPick);
            game.gameSounds.playSound(game.gameSounds.bird2);
            game.inventory.addItem(Level4Constants.INVENTORY_BIRD_2);
            
            game.setState(Level4Constants.STATE_BIRD_2_TAKEN, 1);
            // Saved at once so the pickup survives a restart.
            game.saveState();
        }

        // Key-lock pattern: only a still-locked lock reacts; with the matching key active it plays
        // the unlock sound, opens, saves its state and uses up the key; with any other item it
        // clicks and shakes. It returns true either way, so one touch affects at most one lock,
        // checked in this order.
        if (!itemLock1.unlocked && Common.findArrayValue(res, HIT_LOCK_1) != -1) {
            if (game.inventory.activeItem == Level4Constants.INVENTORY_KEY_RABBIT) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock1.unlock();
                game.setState(Level4Constants.STATE_LOCK_1, 1);
                // The key is removed from the inventory, so each key opens just one lock.
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock1.shake();
            }
            
            return true;
        }

        if (!itemLock2.unlocked && Common.findArrayValue(res, HIT_LOCK_2) != -1) {
            // Locks 2 to 7 and 9 repeat the lock 1 pattern, each needing a different key constant.
            if (game.inventory.activeItem == Level4Constants.INVENTORY_KEY_HIVE) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock2.unlock();
                game.setState(Level4Constants.STATE_LOCK_2, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock2.shake();
            }
            
            return true;
        }

        if (!itemLock3.unlocked && Common.findArrayValue(res, HIT_LOCK_3) != -1) {
            if (game.inventory.activeItem == Level4Constants.INVENTORY_KEY_STUMP) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock3.unlock();
                game.setState(Level4Constants.STATE_LOCK_3, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock3.shake();
            }
            
            return true;
        }

        if (!itemLock4.unlocked && Common.findArrayValue(res, HIT_LOCK_4) != -1) {
            if (game.inventory.activeItem == Level4Constants.INVENTORY_KEY_MUSHROOM) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock4.unlock();
                game.setState(Level4Constants.STATE_LOCK_4, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock4.shake();
            }
            
            return true;
        }

        if (!itemLock5.unlocked && Common.findArrayValue(res, HIT_LOCK_5) != -1) {
            if (game.inventory.activeItem == Level4Constants.INVENTORY_KEY_BOX) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock5.unlock();
                game.setState(Level4Constants.STATE_LOCK_5, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock5.shake();
            }
            
            return true;
        }

        if (!itemLock6.unlocked && Common.findArrayValue(res, HIT_LOCK_6) != -1) {
            if (game.inventory.activeItem == Level4Constants.INVENTORY_KEY_FIRE) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock6.unlock();
                game.setState(Level4Constants.STATE_LOCK_6, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock6.shake();
            }
            
            return true;
        }

        if (!itemLock7.unlocked && Common.findArrayValue(res, HIT_LOCK_7) != -1) {
            if (game.inventory.activeItem == Level4Constants.INVENTORY_KEY_STONE) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock7.unlock();
                game.setState(Level4Constants.STATE_LOCK_7, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock7.shake();
            }

            return true;
        }

        // Code lock 8 takes no key: a touch only opens its mini game, and the lock's unlocked flag
        // changes later in update, once its saved state reads 1.
        if (!itemCodeLock8.unlocked && Common.findArrayValue(res, HIT_CODE_LOCK_8) != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            level.miniGames.openGame(Level4Constants.MINI_GAME_CODE_LOCK_8);
            
            return true;
        }

        if (!itemLock9.unlocked && Common.findArrayValue(res, HIT_LOCK_9) != -1) {
            if (game.inventory.activeItem == Level4Constants.INVENTORY_KEY_BIRDS) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock9.unlock();
                game.setState(Level4Constants.STATE_LOCK_9, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock9.shake();
            }

            return true;
        }

        // Locks 10 and 11 each open their own mini game in the same way as lock 8.
        if (!itemGameLock10.unlocked && Common.findArrayValue(res, HIT_GAME_LOCK_10) != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            level.miniGames.openGame(Level4Constants.MINI_GAME_CROSS_LOCK);

            return true;
        }

        if (!itemGameLock11.unlocked && Common.findArrayValue(res, HIT_GAME_LOCK_11) != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            level.miniGames.openGame(Level4Constants.MINI_GAME_POINTS_LOCK);

            return true;
        }

        // Lock 12 also opens its own mini game and is likewise opened later by update.
        if (!itemElock12.unlocked && Common.findArrayValue(res, HIT_ELOCK_12) != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            level.miniGames.openGame(Level4Constants.MINI_GAME_ELOCK_12);

            return true;
        }
        
        
        

        // Checked only after every lock, so a touch that an earlier check handles never reaches
        // the zipper. After completion, zipper touches fall through and return false.
        if (!gameCompleted && Common.findArrayValue(res, HIT_ZIPPER) != -1) {

            // Every one of the twelve locks must be open, whether opened by a key or by a mini
            // game.
            if (itemLock1.unlocked && itemLock2.unlocked && itemLock3.unlocked && itemLock4.unlocked && itemLock5.unlocked && itemLock6.unlocked
            && itemLock7.unlocked && itemCodeLock8.unlocked && itemLock9.unlocked && itemGameLock10.unlocked && itemGameLock11.unlocked && itemElock12.unlocked) {
                game.gameSounds.playSound(game.gameSounds.zipper);
                itemZipper.shake();
                gameCompleted = true;
                // Sets gameCompleted before notifying the game; from the next update the zipper
                // starts sliding down.
                game.setGameCompleted();
            } else {
                // With any lock still closed, the zipper only rattles and the level stays
                // incomplete.
                game.gameSounds.playSound(game.gameSounds.doorShake);
                itemZipper.shake();
            }

            return true;
        }
        

        // Reached when the touch hit no active area, including a touch that only picked up the
        // bird.
        return false;
    }

    
    @Override
    public void update() {
        // This class never writes the states of locks 8, 10, 11 and 12, so update reads them every
        // frame and opens each lock once its saved state becomes 1.
        if (!itemCodeLock8.unlocked && game.getState(Level4Constants.STATE_CODE_LOCK_8) == 1) {
            itemCodeLock8.unlock();
        }

        if (!itemGameLock10.unlocked && game.getState(Level4Constants.STATE_GAME_LOCK_10) == 1) {
            itemGameLock10.unlock();
        }
        if (!itemGameLock11.unlocked && game.getState(Level4Constants.STATE_GAME_LOCK_11) == 1) {
            itemGameLock11.unlock();
        }
        if (!itemElock12.unlocked && game.getState(Level4Constants.STATE_ELOCK_12) == 1) {
            itemElock12.unlock();
        }

        if (gameCompleted) {
            // Each frame closes 40% of the gap to 60: 0, 24, 38.4, 47.04, 52.2 and so on, getting
            // ever closer to 60 without reaching it exactly.
            zipperY += (60.0f - zipperY) * 0.4f;
        }
        
        
        // Every item is updated every frame so that shake and unlock animations keep running even
        // while no touch happens.
        itemZipper.update();
        itemLock1.update();
        itemLock2.update();
        itemLock3.update();
        itemLock4.update();
        itemLock5.update();
        itemLock6.update();
        itemLock7.update();
        itemCodeLock8.update();
        itemLock9.update();
        itemGameLock10.update();
        itemGameLock11.update();
        itemElock12.update();
        
        itemBird.update();
    }

    
    @Override
    public void redraw(Canvas canvas, int layer) {
        // Uses the same wrap as hitTest so that the drawn parts and the touch areas stay aligned.
        int elementX = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        
        if (layer == 0) {
            // The tent is drawn first; everything drawn after it in this block covers it.
            resources.tent.draw(canvas, elementX - 339, y + 220, 0);
            
            if (!birdTaken) {
                // The bird is drawn only until it is taken, matching the !birdTaken check in
                // hitTest.
                itemBird.draw(canvas, elementX - 10, y + 186);
            }
            
            // zipper
            itemZipper.draw(canvas, elementX + 141, y + 396 + (int)zipperY, 0);
            
            // game locks 10, 11, 12
            itemGameLock10.draw(canvas, elementX - 87, y + 374, 0);
            itemGameLock11.draw(canvas, elementX - 32, y + 291, 0);
            
            // 4x4 points of the lock 11 mini game
            if (itemGameLock11.allowShowLock()) {
                // Draws one sprite per cell of the points-lock model, using the cell's value where
                // the other draws pass 0, spaced 16 pixels across and 15 down, for as long as lock
                // 11 is still shown.
                for (int i = 0; i < level.modelPointsLock.FIELD_SIZE; i++) {
                    for (int j = 0; j < level.modelPointsLock.FIELD_SIZE; j++) {
                        resources.lock11_points.draw(canvas, elementX - 16 + i * 16, y + 316 + j * 15, level.modelPointsLock.field[i][j]);
                    }
                }
            }
            
            itemElock12.draw(canvas, elementX + 20, y + 375, 0);
            
            // lock sticks
            if (itemLock1.allowShowLock() || itemLock2.allowShowLock() || itemLock9.allowShowLock()) {
                resources.lock_stick1.draw(canvas, elementX - 136, y + 452, 0);
            }

            
            if (itemLock3.allowShowLock() || itemLock4.allowShowLock()) {
                resources.lock_stick2.draw(canvas, elementX - 104, y + 519, 0);
            }

            // This stick is drawn after locks 10, 11 and 12, so it covers them where they overlap.
            if (itemGameLock10.allowShowLock() || itemGameLock11.allowShowLock() || itemElock12.allowShowLock()) {
                resources.lock_stick3.draw(canvas, elementX + 6, y + 523, 0);
            }

            if (itemLock5.allowShowLock() || itemCodeLock8.allowShowLock()) {
                resources.lock_stick4.draw(canvas, elementX + 114, y + 517, 0);
            }

            
            if (itemLock6.allowShowLock() || itemLock7.allowShowLock()) {
                resources.lock_stick1.draw(canvas, elementX + 130, y + 452, 0);
            }
            
            
            
            // locks
            itemLock1.draw(canvas, elementX - 181, y + 449);
            itemLock2.draw(canvas, elementX - 143, y + 464);
            itemLock3.draw(canvas, elementX - 151, y + 525);
            itemLock4.draw(canvas, elementX - 94, y + 540);
            itemLock5.draw(canvas, elementX + 72, y + 531);
            itemLock6.draw(canvas, elementX + 135, y + 461);
            itemLock7.draw(canvas, elementX + 94, y + 453);
            itemCodeLock8.draw(canvas, elementX + 127, y + 508);
            itemLock9.draw(canvas, elementX - 108, y + 454);
        }
    }

}
