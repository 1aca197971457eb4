/*
 * Builds the level's final door, with an electronic lock and eleven keyed locks, and handles taps
 * on it, animates it and draws it. The constructor registers hit areas as offsets from the
 * element's origin. It creates one ItemLock per lock, already unlocked when that lock's saved
 * state equals 1. hitTest places the element on the wrapping level, then checks the keyed locks,
 * the electronic lock and the door in that order, and stops at the first match. update re-reads
 * the electronic lock's saved state and steps every item's animation, and redraw paints everything
 * on layer 0.
 */
package com.pelmefen.twelvelocks3.scenes.game.level0.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDoor;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemLock;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0Constants;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0Resources;

public class ElementDoor implements IElement {
    /**
     * Ids reported by HitAreasList; one id can own several areas, as HIT_DOOR does with three of
     * them.
     */
    private static final int HIT_DOOR = 0;
    private static final int HIT_ELOCK = 1;
    private static final int HIT_LOCK_1 = 2;
    private static final int HIT_LOCK_2 = 3;
    private static final int HIT_LOCK_3 = 4;
    private static final int HIT_LOCK_4 = 5;
    private static final int HIT_LOCK_5 = 6;
    private static final int HIT_LOCK_6 = 7;
    private static final int HIT_LOCK_7 = 8;
    private static final int HIT_LOCK_8 = 9;
    private static final int HIT_LOCK_9 = 10;
    private static final int HIT_LOCK_10 = 11;
    private static final int HIT_LOCK_11 = 12;

    /**
     * Origin of the element in level coordinates; x is turned into a screen x on every hitTest and
     * redraw.
     */
    private int x, y;
    private Level0 level;
    private Game game;
    private Level0Resources resources;

    private HitAreasList hitAreasList;

    private ItemDoor itemDoor;
    private ItemLock itemElock;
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
    private ItemLock itemLock11;

    public ElementDoor(Level0 level, int x, int y) {
        this.x = x;
        this.y = y;
        this.level = level;
        this.game = level.game;
        this.resources = level.levelResources;

        this.hitAreasList = new HitAreasList();
        // Three areas stacked 100 units apart (y 260, 360, 460) cover the door's height, so a tap
        // anywhere along it reports HIT_DOOR.
        this.hitAreasList.add(HIT_DOOR, new Point(0, 260), 138);
        this.hitAreasList.add(HIT_DOOR, new Point(0, 360), 138);
        this.hitAreasList.add(HIT_DOOR, new Point(0, 460), 138);
        this.hitAreasList.add(HIT_ELOCK, new Point(-72, 213), 45);
        this.hitAreasList.add(HIT_LOCK_1, new Point(-95, 438), 32);
        this.hitAreasList.add(HIT_LOCK_2, new Point(-189, 429), 31);
        this.hitAreasList.add(HIT_LOCK_3, new Point(-145, 444), 31);
        this.hitAreasList.add(HIT_LOCK_4, new Point(-185, 301), 33);
        this.hitAreasList.add(HIT_LOCK_5, new Point(-135, 309), 34);
        this.hitAreasList.add(HIT_LOCK_6, new Point(27, 197), 40);
        this.hitAreasList.add(HIT_LOCK_7, new Point(-18, 150), 32);
        this.hitAreasList.add(HIT_LOCK_8, new Point(43, 134), 31);
        this.hitAreasList.add(HIT_LOCK_9, new Point(-60, 540), 34);
        this.hitAreasList.add(HIT_LOCK_10, new Point(1, 542), 34);
        this.hitAreasList.add(HIT_LOCK_11, new Point(-94, 288), 24);

        // No saved state is read for the door, unlike the locks below.
        this.itemDoor = new ItemDoor(resources.door, false, false);
        // Each lock starts unlocked when its saved state reads 1, so locks opened in an earlier
        // session are rebuilt open.
        this.itemElock = new ItemLock(resources.elock, 2, game.getState(Level0Constants.STATE_ELOCK_UNLOCKED) == 1);
        this.itemLock1 = new ItemLock(resources.lock1, 2, game.getState(Level0Constants.STATE_LOCK_1) == 1);
        this.itemLock2 = new ItemLock(resources.lock2, 2, game.getState(Level0Constants.STATE_LOCK_2) == 1);
        this.itemLock3 = new ItemLock(resources.lock3, 2, game.getState(Level0Constants.STATE_LOCK_3) == 1);
        this.itemLock4 = new ItemLock(resources.lock4, 2, game.getState(Level0Constants.STATE_LOCK_4) == 1);
        this.itemLock5 = new ItemLock(resources.lock5, 2, game.getState(Level0Constants.STATE_LOCK_5) == 1);
        this.itemLock6 = new ItemLock(resources.lock6, 2, game.getState(Level0Constants.STATE_LOCK_6) == 1);
        this.itemLock7 = new ItemLock(resources.lock7, 2, game.getState(Level0Constants.STATE_LOCK_7) == 1);
        this.itemLock8 = new ItemLock(resources.lock8, 2, game.getState(Level0Constants.STATE_LOCK_8) == 1);
        this.itemLock9 = new ItemLock(resources.lock9, 2, game.getState(Level0Constants.STATE_LOCK_9) == 1);
        this.itemLock10 = new ItemLock(resources.lock10, 2, game.getState(Level0Constants.STATE_LOCK_10) == 1);
        this.itemLock11 = new ItemLock(resources.lock11, 2, game.getState(Level0Constants.STATE_LOCK_11) == 1);
    }

    @Override
    public boolean hitTest(int x, int y) {
        // Converts level x to screen x on a looping level; the (int) cast drops any fraction of
        // levelX. Adding elementsModOffset before the modulo and subtracting it afterwards shifts
        // the wrap window. For example, with totalLength 2000, offset 500, x 100 and levelX 1900,
        // the input is 100 - 1900 + 500 = -1300; if the modulo yields 700, the result is 700 - 500
        // = 200.
        int curXTransformed = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        // Every area id under the tap comes back at once, so where areas overlap, the order of the
        // checks below decides which one reacts.
        int[] hitIds = hitAreasList.hitTest(x, y, curXTransformed, this.y);

        // Keyed locks come first. The matching active key unlocks the lock, stores state 1,
        // consumes the key and saves; any other item only clicks and shakes. Once a lock is
        // unlocked its check is skipped, so taps there fall through to later checks.
        if (!itemLock1.unlocked && Common.findArrayValue(hitIds, HIT_LOCK_1) != -1) {
            if (game.inventory.activeItem == Level0Constants.INVENTORY_KEY_RED) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock1.unlock();
                // The state is set before saveState so that the saved data includes this unlock.
                game.setState(Level0Constants.STATE_LOCK_1, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock1.shake();
            }
            // The tap is consumed even with the wrong key, so an overlapping door area does not
            // also react.
            return true;
        }

        if (!itemLock2.unlocked && Common.findArrayValue(hitIds, HIT_LOCK_2) != -1) {
            if (game.inventory.activeItem == Level0Constants.INVENTORY_KEY_BLUE) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock2.unlock();
                game.setState(Level0Constants.STATE_LOCK_2, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock2.shake();
            }
            return true;
        }

        if (!itemLock3.unlocked && Common.findArrayValue(hitIds, HIT_LOCK_3) != -1) {
            if (game.inventory.activeItem == Level0Constants.INVENTORY_KEY_GREEN) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock3.unlock();
                game.setState(Level0Constants.STATE_LOCK_3, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock3.shake();
            }
            return true;
        }

        if (!itemLock4.unlocked && Common.findArrayValue(hitIds, HIT_LOCK_4) != -1) {
            if (game.inventory.activeItem == Level0Constants.INVENTORY_KEY_DARK_BLUE) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock4.unlock();
                game.setState(Level0Constants.STATE_LOCK_4, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock4.shake();
            }
            return true;
        }

        if (!itemLock5.unlocked && Common.findArrayValue(hitIds, HIT_LOCK_5) != -1) {
            if (game.inventory.activeItem == Level0Constants.INVENTORY_KEY_GRAY) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock5.unlock();
                game.setState(Level0Constants.STATE_LOCK_5, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock5.shake();
            }
            return true;
        }

        if (!itemLock6.unlocked && Common.findArrayValue(hitIds, HIT_LOCK_6) != -1) {
            // This lock accepts the item named INVENTORY_KEY_BOOTS rather than a coloured key.
            if (game.inventory.activeItem == Level0Constants.INVENTORY_KEY_BOOTS) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock6.unlock();
                game.setState(Level0Constants.STATE_LOCK_6, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock6.shake();
            }
            return true;
        }

        if (!itemLock7.unlocked && Common.findArrayValue(hitIds, HIT_LOCK_7) != -1) {
            if (game.inventory.activeItem == Level0Constants.INVENTORY_KEY_PINK) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock7.unlock();
                game.setState(Level0Constants.STATE_LOCK_7, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock7.shake();
            }
            return true;
        }

        if (!itemLock8.unlocked && Common.findArrayValue(hitIds, HIT_LOCK_8) != -1) {
            if (game.inventory.activeItem == Level0Constants.INVENTORY_KEY_WHITE) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock8.unlock();
                game.setState(Level0Constants.STATE_LOCK_8, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock8.shake();
            }
            return true;
        }

        if (!itemLock9.unlocked && Common.findArrayValue(hitIds, HIT_LOCK_9) != -1) {
            if (game.inventory.activeItem == Level0Constants.INVENTORY_KEY_YELLOW) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock9.unlock();
                game.setState(Level0Constants.STATE_LOCK_9, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock9.shake();
            }
            return true;
        }

        if (!itemLock10.unlocked && Common.findArrayValue(hitIds, HIT_LOCK_10) != -1) {
            // INVENTORY_KEY_DARK_GREEN is the item ElementTable adds when its key 3 is picked up.
            if (game.inventory.activeItem == Level0Constants.INVENTORY_KEY_DARK_GREEN) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock10.unlock();
                game.setState(Level0Constants.STATE_LOCK_10, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock10.shake();
            }
            return true;
        }

        if (!itemLock11.unlocked && Common.findArrayValue(hitIds, HIT_LOCK_11) != -1) {
            // This lock has the smallest hit area, 24, and takes INVENTORY_KEY_SMALL.
            if (game.inventory.activeItem == Level0Constants.INVENTORY_KEY_SMALL) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock11.unlock();
                game.setState(Level0Constants.STATE_LOCK_11, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock11.shake();
            }
            return true;
        }

        // The electronic lock is never unlocked here; a tap only opens its mini game, and update()
        // unlocks the lock later, once STATE_ELOCK_UNLOCKED reads 1.
        if (!itemElock.unlocked && Common.findArrayValue(hitIds, HIT_ELOCK) != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            level.miniGames.openGame(Level0Constants.MINI_GAME_ELOCK);
            return true;
        }

        // Checked last, so it receives only taps that no locked lock took. The door opens only
        // when all twelve locks are unlocked, which marks the game completed; otherwise it shakes.
        if (!itemDoor.opened && Common.findArrayValue(hitIds, HIT_DOOR) != -1) {
            if (itemElock.unlocked && itemLock1.unlocked && itemLock2.unlocked && itemLock3.unlocked && itemLock4.unlocked && itemLock5.unlocked && itemLock6.unlocked && itemLock7.unlocked && itemLock8.unlocked && itemLock9.unlocked && itemLock10.unlocked && itemLock11.unlocked) {
                game.gameSounds.playSound(game.gameSounds.bigDoor);
                itemDoor.open();
                game.setGameCompleted();
            } else {
                game.gameSounds.playSound(game.gameSounds.doorShake);
                itemDoor.shake();
            }
            return true;
        }

        return false;
    }

    @Override
    public void update() {
        // Polled every frame because this state is changed outside this element; the unlocked
        // guard makes unlock() run only once.
        if (!itemElock.unlocked && game.getState(Level0Constants.STATE_ELOCK_UNLOCKED) == 1) itemElock.unlock();
        itemDoor.update();
        itemElock.update();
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
        itemLock11.update();
    }

    @Override
    public void redraw(Canvas c, int layer) {
        // Same wrap transform as hitTest, so the drawn door and its hit areas line up.
        int curXTransformed = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        // Only layer 0 is drawn; any other layer value draws nothing.
        if (layer == 0) {
            // Painting order matters: background, then door, then sticks, then locks, so the locks
            // appear on top.
            resources.door_bg.draw(c, curXTransformed - 173,  y + 116, 0);
            itemDoor.draw(c, curXTransformed + 139,  y + 147, 0, 0, -10);
            // Each stick carries a group of locks: 6, 7, 8 on the upper stick2; 4, 5, 11 and 1, 2,
            // 3 on two stick1 copies; 9, 10 on the lower stick2. A stick is drawn while
            // allowShowLock is true for at least one lock in its group.
            if (itemLock6.allowShowLock() || itemLock7.allowShowLock() || itemLock8.allowShowLock()) resources.lock_stick2.draw(c, curXTransformed,  y + 104, 0);
            if (itemLock4.allowShowLock() || itemLock5.allowShowLock() || itemLock11.allowShowLock()) resources.lock_stick1.draw(c, curXTransformed - 179,  y + 266, 0);
            if (itemLock1.allowShowLock() || itemLock2.allowShowLock() || itemLock3.allowShowLock()) resources.lock_stick1.draw(c, curXTransformed - 179,  y + 396, 0);
            if (itemLock9.allowShowLock() || itemLock10.allowShowLock()) resources.lock_stick2.draw(c, curXTransformed - 40,  y + 504, 0);
            // Draw points differ from hit points: lock 1 is drawn at (-126, 405) but tested around
            // (-95, 438), so moving a lock means editing both tables.
            itemElock.draw(c, curXTransformed - 115,  y + 171);
            itemLock1.draw(c, curXTransformed - 126,  y + 405);
            itemLock2.draw(c, curXTransformed - 232,  y + 396);
            itemLock3.draw(c, curXTransformed - 174,  y + 405);
            itemLock4.draw(c, curXTransformed - 228,  y + 265);
            itemLock5.draw(c, curXTransformed - 166,  y + 273);
            itemLock6.draw(c, curXTransformed - 15,  y + 147);
            itemLock7.draw(c, curXTransformed - 56,  y + 124);
            itemLock8.draw(c, curXTransformed + 10,  y + 110);
            itemLock9.draw(c, curXTransformed - 98,  y + 510);
            itemLock10.draw(c, curXTransformed - 29,  y + 510);
            itemLock11.draw(c, curXTransformed - 121,  y + 266);
        }
    }
}
