/*
 * A prison whose door is held shut by twelve locks. Ten locks open when tapped with the matching
 * inventory key. Lock 7 and the two elocks only open a mini game on tap, and are unlocked later
 * when update sees their persisted states set. hitTest handles at most one target per tap,
 * checking the locks in a fixed order and the door last. The door opens, completing the game, only
 * when all twelve locks are unlocked. The constructor restores lock states from saved game state,
 * but not the door's, and redraw paints everything on layer 0.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.EyeAnimation;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDoor;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemLock;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Constants;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Resources;

public class ElementPrison implements IElement {

    /**
     * The door is covered by three hit areas that share this id, so a tap on any of them counts as
     * a door tap.
     */
    private static final int HIT_DOOR = 0;

    /**
     * Ids 1 to 10 match the lock numbers, and each keyed lock's state constant and field follow
     * the same numbering.
     */
    private static final int HIT_LOCK_1 = 1;
    private static final int HIT_LOCK_2 = 2;
    private static final int HIT_LOCK_3 = 3;
    private static final int HIT_LOCK_4 = 4;
    private static final int HIT_LOCK_5 = 5;
    private static final int HIT_LOCK_6 = 6;
    private static final int HIT_LOCK_7 = 7;
    private static final int HIT_LOCK_8 = 8;
    private static final int HIT_LOCK_9 = 9;
    private static final int HIT_LOCK_10 = 10;

    /**
     * Ids for the two locks that are opened through mini games rather than keys.
     */
    private static final int HIT_ELOCK_1 = 11;
    private static final int HIT_ELOCK_2 = 12;

    private Level3Resources resources;
    /**
     * Kept for access to miniGames, which taps on lock 7 and the elocks open.
     */
    private Level3 level;

    private Game game;

    private HitAreasList hitAreasList;

    private EyeAnimation eye;

    /**
     * Created with both flags false, so the door always starts closed; nothing here saves its open
     * state.
     */
    private ItemDoor itemDoor;

    /**
     * One field per lock. Each pairs with a HIT_LOCK id and a STATE_LOCK constant, and for keyed
     * locks with the inventory key checked in hitTest.
     */
    private ItemLock itemLock1;
    private ItemLock itemLock2;
    private ItemLock itemLock3;
    private ItemLock itemLock4;
    private ItemLock itemLock5;
    private ItemLock itemLock6;
    private ItemLock itemLock7;
    private ItemLock itemLock8;
    private ItemLock itemLock9;
    private ItemLock itemLock10;

    /**
     * A tap never unlocks these directly; update unlocks them when STATE_ELOCK_1_UNLOCKED or
     * STATE_ELOCK_2_UNLOCKED reads as 1.
     */
    private ItemLock itemElock1;
    private ItemLock itemElock2;

    private int x, y;

    public ElementPrison(Level3 level, int x, int y) {
        this.level = level;
        this.x = x;
        this.y = y;

        game = level.game;
        resources = level.levelResources;

        hitAreasList = new HitAreasList();
        // Three areas of size 80, stacked 85 apart at the same x, cover the tall door from y 314
        // to 484 relative to the element.
        hitAreasList.add(HIT_DOOR, new Point(-48, 314), 80);
        hitAreasList.add(HIT_DOOR, new Point(-48, 399), 80);
        hitAreasList.add(HIT_DOOR, new Point(-48, 484), 80);

        // Lock areas sit near the positions where each lock is drawn in redraw. Changing a draw
        // offset without moving its hit area leaves taps misaligned with the sprite.
        hitAreasList.add(HIT_LOCK_1, new Point(-141, 440), 24);
        hitAreasList.add(HIT_LOCK_2, new Point(-66, 269), 28);
        hitAreasList.add(HIT_LOCK_3, new Point(-21, 269), 28);
        hitAreasList.add(HIT_LOCK_4, new Point(-165, 348), 28);
        hitAreasList.add(HIT_LOCK_5, new Point(-103, 453), 25);
        hitAreasList.add(HIT_LOCK_6, new Point(-126, 355), 25);
        hitAreasList.add(HIT_LOCK_7, new Point(-83, 353), 28);
        hitAreasList.add(HIT_LOCK_8, new Point(38, 513), 26);
        hitAreasList.add(HIT_LOCK_9, new Point(2, 518), 24);
        hitAreasList.add(HIT_LOCK_10, new Point(-66, 450), 24);

        hitAreasList.add(HIT_ELOCK_1, new Point(-46, 182), 44);
        hitAreasList.add(HIT_ELOCK_2, new Point(-34, 491), 28);

        eye = new EyeAnimation(resources.chudik_eyes);

        itemDoor = new ItemDoor(resources.prison_door, false, false);

        // Each lock starts unlocked if its saved state is 1, so progress survives a reload.
        itemElock1 = new ItemLock(resources.elock1, 2, game.getState(Level3Constants.STATE_ELOCK_1_UNLOCKED) == 1);
        itemElock2 = new ItemLock(resources.elock2, 2, game.getState(Level3Constants.STATE_ELOCK_2_UNLOCKED) == 1);

        itemLock1 = new ItemLock(resources.lock1, 2, game.getState(Level3Constants.STATE_LOCK_1) == 1);
        itemLock2 = new ItemLock(resources.lock2, 2, game.getState(Level3Constants.STATE_LOCK_2) == 1);
        itemLock3 = new ItemLock(resources.lock3, 2, game.getState(Level3Constants.STATE_LOCK_3) == 1);
        itemLock4 = new ItemLock(resources.lock4, 2, game.getState(Level3Constants.STATE_LOCK_4) == 1);
        itemLock5 = new ItemLock(resources.lock5, 2, game.getState(Level3Constants.STATE_LOCK_5) == 1);
        itemLock6 = new ItemLock(resources.lock6, 2, game.getState(Level3Constants.STATE_LOCK_6) == 1);
        itemLock7 = new ItemLock(resources.lock7, 2, game.getState(Level3Constants.STATE_LOCK_7) == 1);
        itemLock8 = new ItemLock(resources.lock8, 2, game.getState(Level3Constants.STATE_LOCK_8) == 1);
        itemLock9 = new ItemLock(resources.lock9, 2, game.getState(Level3Constants.STATE_LOCK_9) == 1);
        itemLock10 = new ItemLock(resources.lock10, 2, game.getState(Level3Constants.STATE_LOCK_10) == 1);
    }

    @Override
    public boolean hitTest(int x, int y) {
        int mode;
        int dx, dy;
        int[] hits;

        // screen position, wrapped around the looping level
        dx = (int) (this.x - game.levelX + game.elementsModOffset);
        // The same wrapped screen position as in redraw, so the hit areas follow the sprites as
        // the level scrolls.
        dx = Common.mod(dx, game.totalLength) - game.elementsModOffset;
        dy = this.y;

        // All ids under the tap are computed once and reused for every check below.
        hits = hitAreasList.hitTest(x, y, dx, dy);

        // Checks run from lock 1 to lock 10, then elock 1, elock 2 and the door last. The first
        // locked target found takes the tap, so where areas overlap an earlier lock wins over a
        // later one and over the door. An unlocked lock is skipped and lets the tap fall through.
        mode = Common.findArrayValue(
                hits, 
                HIT_LOCK_1);
        if (!itemLock1.unlocked && mode != -1) {
            // With the matching key, the lock opens, its state is set to 1, the key leaves the
            // inventory and the game is saved. Any other active item, or none, only plays a click
            // and shakes the lock. The tap is consumed either way.
            if (game.inventory.activeItem == Level3Constants.INVENTORY_KEY_CART1) {
                game.gameSounds.playSound(game.gameSounds.unlock);

                itemLock1.unlock();
                game.setState(Level3Constants.STATE_LOCK_1, 1);
                // The key is used up, so it cannot be applied to a second lock.
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock1.shake();
            }
            return true;
        }

        mode = Common.findArrayValue(
                hits, 
                HIT_LOCK_2);
        if (!itemLock2.unlocked && mode != -1) {
            if (game.inventory.activeItem == Level3Constants.INVENTORY_KEY_FIRE) {
                game.gameSounds.playSound(game.gameSounds.unlock);

                itemLock2.unlock();
                game.setState(Level3Constants.STATE_LOCK_2, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock2.shake();
            }
            return true;
        }

        mode = Common.findArrayValue(
                hits, 
                HIT_LOCK_3);
        if (!itemLock3.unlocked && mode != -1) {
            // INVENTORY_KEY_MILL is the item ElementMill adds when its dropped key is picked up.
            if (game.inventory.activeItem == Level3Constants.INVENTORY_KEY_MILL) {
                game.gameSounds.playSound(game.gameSounds.unlock);

                itemLock3.unlock();
                game.setState(Level3Constants.STATE_LOCK_3, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock3.shake();
            }
            return true;
        }

        mode = Common.findArrayValue(
                hits, 
                HIT_LOCK_4);
        if (!itemLock4.unlocked && mode != -1) {
            if (game.inventory.activeItem == Level3Constants.INVENTORY_KEY_BOXES_1) {
                game.gameSounds.playSound(game.gameSounds.unlock);

                itemLock4.unlock();
                game.setState(Level3Constants.STATE_LOCK_4, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock4.shake();
            }
            return true;
        }

        mode = Common.findArrayValue(
                hits, 
                HIT_LOCK_5);
        if (!itemLock5.unlocked && mode != -1) {
            if (game.inventory.activeItem == Level3Constants.INVENTORY_KEY_BOXES_2) {
                game.gameSounds.playSound(game.gameSounds.unlock);

                itemLock5.unlock();
                game.setState(Level3Constants.STATE_LOCK_5, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock5.shake();
            }
            return true;
        }

        mode = Common.findArrayValue(
                hits, 
                HIT_LOCK_6);
        if (!itemLock6.unlocked && mode != -1) {
            if (game.inventory.activeItem == Level3Constants.INVENTORY_KEY_TUMBLEWEED) {
                game.gameSounds.playSound(game.gameSounds.unlock);

                itemLock6.unlock();
                game.setState(Level3Constants.STATE_LOCK_6, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock6.shake();
            }
            return true;
        }

        mode = Common.findArrayValue(
                hits, 
                HIT_LOCK_7);
        // Lock 7 takes no key; a tap only opens its mini game, and the lock opens in update once
        // STATE_LOCK_7 is 1.
        if (!itemLock7.unlocked && mode != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            level.miniGames.openGame(Level3Constants.MINI_GAME_LOCK_7);
            return true;
        }

        mode = Common.findArrayValue(
                hits, 
                HIT_LOCK_8);
        if (!itemLock8.unlocked && mode != -1) {
            if (game.inventory.activeItem == Level3Constants.INVENTORY_KEY_BALOON) {
                game.gameSounds.playSound(game.gameSounds.unlock);

                itemLock8.unlock();
                game.setState(Level3Constants.STATE_LOCK_8, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock8.shake();
            }
            return true;
        }

        mode = Common.findArrayValue(
                hits,
                HIT_LOCK_9);
        if (!itemLock9.unlocked && mode != -1) {
            if (game.inventory.activeItem == Level3Constants.INVENTORY_KEY_SALOON) {
                game.gameSounds.playSound(game.gameSounds.unlock);

                itemLock9.unlock();
                game.setState(Level3Constants.STATE_LOCK_9, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock9.shake();
            }
            return true;
        }

        mode = Common.findArrayValue(
                hits,
                HIT_LOCK_10);
        if (!itemLock10.unlocked && mode != -1) {
            if (game.inventory.activeItem == Level3Constants.INVENTORY_KEY_TOTEM) {
                game.gameSounds.playSound(game.gameSounds.unlock);

                itemLock10.unlock();
                game.setState(Level3Constants.STATE_LOCK_10, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock10.shake();
            }
            return true;
        }

        mode = Common.findArrayValue(
                hits,
                HIT_ELOCK_1);
        // As with lock 7, the elocks open mini games instead of checking keys; elock 2 opens
        // MINI_GAME_CONNECT.
        if (!itemElock1.unlocked && mode != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            level.miniGames.openGame(Level3Constants.MINI_GAME_ELOCK_1);
            return true;
        }

        mode = Common.findArrayValue(
                hits,
                HIT_ELOCK_2);
        if (!itemElock2.unlocked && mode != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            level.miniGames.openGame(Level3Constants.MINI_GAME_CONNECT);
            return true;
        }

        // The door is checked last, so it only receives taps that no still-locked lock claimed.
        mode = Common.findArrayValue(
                hits,
                HIT_DOOR);
        // Once opened, the door ignores taps, and hitTest returns false for them.
        if (!itemDoor.opened && mode != -1) {
            // All twelve locks must be unlocked; if any one is still locked, the tap shakes the
            // door instead.
            if (itemElock1.unlocked && itemElock2.unlocked &&
                itemLock1.unlocked && itemLock2.unlocked &&
                itemLock3.unlocked && itemLock4.unlocked &&
                itemLock5.unlocked && itemLock6.unlocked &&
                itemLock7.unlocked && itemLock8.unlocked &&
                itemLock9.unlocked && itemLock10.unlocked) {
                game.gameSounds.playSound(game.gameSounds.prisonDoor);

                itemDoor.open();
                // No door state is written here; the constructor always builds the door closed.
                game.setGameCompleted();
            } else {
                game.gameSounds.playSound(game.gameSounds.doorShake);
                itemDoor.shake();
            }
            return true;
        }

        return false;
    }

    
    /**
     * Polls the three states that no code in this class sets, and the !unlocked guards make each
     * unlock run only once. It then advances the eye, the door and every lock each frame, whether
     * locked or not.
     */
    @Override
    public void update() {
        // locks opened through mini games
        if (!itemElock1.unlocked && game.getState(Level3Constants.STATE_ELOCK_1_UNLOCKED) == 1) {
            itemElock1.unlock();
        }

        if (!itemElock2.unlocked && game.getState(Level3Constants.STATE_ELOCK_2_UNLOCKED) == 1) {
            itemElock2.unlock();
        }

        if (!itemLock7.unlocked && game.getState(Level3Constants.STATE_LOCK_7) == 1) {
            itemLock7.unlock();
        }

        eye.update();
        
        itemDoor.update();
        itemElock1.update();
        itemElock2.update();
        itemLock1.update();
        itemLock2.update();
        itemLock3.update();
        itemLock4.update();
        itemLock5.update();
        itemLock6.update();
        itemLock7.update();
        itemLock8.update();
        itemLock9.update();
        itemLock10.update();
    }

    @Override
    public void redraw(Canvas c, int layer) {
        int dx;
        int dy;

        // screen position, wrapped around the looping level
        dx = (int) (x - game.levelX + game.elementsModOffset);
        dx = Common.mod(dx, game.totalLength) - game.elementsModOffset;
        dy = y;

        // Only layer 0 is drawn; other layers paint nothing.
        switch (layer) {
        case 0:
            // Draw order sets stacking: the character and its eye come first, so the prison drawn
            // next covers them where they overlap. Grass, door, lock sticks and locks then go on
            // top.
            resources.chudik.draw(c, dx - 37, dy + 222, 0);
            eye.draw(c, dx + 18, dy + 262);

            resources.prison.draw(c, dx - 226, dy + 154, 0);
            resources.grass_1.draw(c, dx + 145, dy + 558, 0);
            itemDoor.draw(c, dx + 37, dy + 236, 0, 0, -15);

            // Each stick is drawn while any of the three locks hung on it still reports
            // allowShowLock; lock 1, lock 5 and lock 10 have no stick.
            if (itemElock1.allowShowLock() ||
                itemLock2.allowShowLock() ||
                itemLock3.allowShowLock()) {
                resources.lock_stick1.draw(c, dx - 57, dy + 200, 0);
            }

            // The lock_stick2 sprite serves two sticks at different positions.
            if (itemLock4.allowShowLock() ||
                itemLock6.allowShowLock() ||
                itemLock7.allowShowLock()) {
                resources.lock_stick2.draw(c, dx - 148, dy + 315, 0);
            }

            if (itemElock2.allowShowLock() ||
                itemLock8.allowShowLock() ||
                itemLock9.allowShowLock()) {
                resources.lock_stick2.draw(c, dx - 19, dy + 481, 0);
            }

            // Locks use y directly, which equals dy, so their positions line up with the rest of
            // the prison.
            itemElock1.draw(c, dx - 80, y + 133);
            itemElock2.draw(c, dx - 57, y + 467);

            itemLock1.draw(c, dx - 164, y + 417);
            itemLock2.draw(c, dx - 101, y + 236);
            itemLock3.draw(c, dx - 46, y + 237);
            itemLock4.draw(c, dx - 192, y + 319);
            itemLock5.draw(c, dx - 121, y + 424);
            itemLock6.draw(c, dx - 146, y + 329);
            itemLock7.draw(c, dx - 116, y + 320);
            itemLock8.draw(c, dx + 15, y + 487);
            itemLock9.draw(c, dx - 19, y + 491);
            itemLock10.draw(c, dx - 86, y + 423);
            break;
        }
    }

}
