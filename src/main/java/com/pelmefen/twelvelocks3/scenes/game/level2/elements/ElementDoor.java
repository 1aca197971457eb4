/*
 * Draws a large door carrying eight key locks and four electronic locks, and turns taps on it into
 * unlock attempts. The constructor restores each lock's unlocked flag and the four digits of
 * e-lock 3 from saved game state. hitTest checks the lock areas in a fixed order, uses up the
 * matching inventory item, writes the state and saves. update picks up unlocks for e-locks 2 and 4
 * from game state and advances every item's animation, and redraw paints everything on plane 0 at
 * a screen x wrapped around the level length. Once all twelve locks report unlocked, a tap on the
 * door opens it and marks the game completed.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.elements;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.AnimatedElement;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDoor;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemLock;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Resources;

public class ElementDoor implements IElement {

    /**
     * Position in level coordinates. hitTest and redraw both turn x into a wrapped screen x, and y
     * is used as is.
     */
    private int x, y;
    private Game game;
    private Level2 level;
    private Level2Resources resources;

    private HitAreasList hitAreasList;
    private ItemDoor itemDoor;
    private ItemLock itemLock1;
    private ItemLock itemLock2;
    private ItemLock itemLock3;
    private ItemLock itemLock4;
    private ItemLock itemLock5;
    private ItemLock itemLock6;
    private ItemLock itemLock7;
    private ItemLock itemLock8;
    private ItemLock itemElock1;
    private ItemLock itemElock2;
    private ItemLock itemElock3;
    private ItemLock itemElock4;

    /**
     * Two-frame looping animation advanced by update. redraw paints the two background lights only
     * on frame 0, so they blink on and off.
     */
    private AnimatedElement lightsAnimation;

    /**
     * One value per digit of e-lock 3, each cycling 0..4 on taps and kept in STATE_ELOCK3_1..4. A
     * value of 0 draws no light, and values 1..4 select door_lights frames 0..3.
     */
    private int[] lock3Code;

    /**
     * Ids for the entries of hitAreasList. HIT_ELOCK_3_1..HIT_ELOCK_3_4 are the four digit buttons
     * of e-lock 3.
     */
    private static final int HIT_DOOR = 0;
    private static final int HIT_LOCK_1 = 1;
    private static final int HIT_LOCK_2 = 2;
    private static final int HIT_LOCK_3 = 3;
    private static final int HIT_LOCK_4 = 4;
    private static final int HIT_LOCK_5 = 5;
    private static final int HIT_LOCK_6 = 6;
    private static final int HIT_LOCK_7 = 7;
    private static final int HIT_LOCK_8 = 8;
    private static final int HIT_ELOCK_1 = 9;
    private static final int HIT_ELOCK_2 = 10;
    private static final int HIT_ELOCK_3_1 = 11;
    private static final int HIT_ELOCK_3_2 = 12;
    private static final int HIT_ELOCK_3_3 = 13;
    private static final int HIT_ELOCK_3_4 = 14;
    private static final int HIT_ELOCK_4 = 15;

    public ElementDoor(Level2 parent, int elementX, int elementY)  {
        x = elementX;
        y = elementY;
        level = parent;
        game = parent.game;
        resources = parent.levelResources;

        // Each area is an offset from the element origin (modX, y) passed to hitAreasList.hitTest,
        // plus a size value. The door area (217) is the largest and lies around most lock areas,
        // which is why hitTest checks it last.
        hitAreasList = new HitAreasList();
        hitAreasList.add(HIT_DOOR, new Point(-5, 342), 217);
        hitAreasList.add(HIT_LOCK_1, new Point(-139, 529), 32);
        hitAreasList.add(HIT_LOCK_2, new Point(-32, 587), 32);
        hitAreasList.add(HIT_LOCK_3, new Point(26, 580), 30);
        hitAreasList.add(HIT_LOCK_4, new Point(-195, 522), 30);
        hitAreasList.add(HIT_LOCK_5, new Point(-176, 219), 32);
        hitAreasList.add(HIT_LOCK_6, new Point(-121, 225), 26);
        hitAreasList.add(HIT_LOCK_7, new Point(-123, 175), 26);
        hitAreasList.add(HIT_LOCK_8, new Point(109, 214), 42);
        hitAreasList.add(HIT_ELOCK_1, new Point(-215, 338), 48);
        hitAreasList.add(HIT_ELOCK_2, new Point(-3, 442), 52);
        hitAreasList.add(HIT_ELOCK_3_1, new Point(-65, 344), 20);
        hitAreasList.add(HIT_ELOCK_3_2, new Point(-23, 344), 20);
        hitAreasList.add(HIT_ELOCK_3_3, new Point(19, 344), 20);
        hitAreasList.add(HIT_ELOCK_3_4, new Point(62, 344), 20);
        hitAreasList.add(HIT_ELOCK_4, new Point(3, 114), 53);

        lightsAnimation = new AnimatedElement();
        lightsAnimation.frameSpeed = 0.01f;
        lightsAnimation.totalFrames = 2;

        itemDoor = new ItemDoor(resources.door, false, false);
        itemDoor.maxOpenK = 0.7f;

        // A lock starts unlocked only when its saved flag equals exactly 1; any other stored value
        // leaves it locked.
        itemElock1 = new ItemLock(resources.door_elock1, 2, (1 == game.getState(Level2Constants.STATE_ELOCK_1_UNLOCKED)));
        itemElock2 = new ItemLock(resources.door_elock2, 2, (1 == game.getState(Level2Constants.STATE_ELOCK_2_UNLOCKED)));
        itemElock3 = new ItemLock(resources.door_elock3, 1, (1 == game.getState(Level2Constants.STATE_ELOCK_3_UNLOCKED)));
        itemElock4 = new ItemLock(resources.door_elock4, 2, (1 == game.getState(Level2Constants.STATE_ELOCK_4_UNLOCKED)));

        itemLock1 = new ItemLock(resources.lock1, 2, (1 == game.getState(Level2Constants.STATE_LOCK_1)));
        itemLock2 = new ItemLock(resources.lock2, 2, (1 == game.getState(Level2Constants.STATE_LOCK_2)));
        itemLock3 = new ItemLock(resources.lock3, 2, (1 == game.getState(Level2Constants.STATE_LOCK_3)));
        itemLock4 = new ItemLock(resources.lock4, 2, (1 == game.getState(Level2Constants.STATE_LOCK_4)));
        itemLock5 = new ItemLock(resources.lock5, 2, (1 == game.getState(Level2Constants.STATE_LOCK_5)));
        itemLock6 = new ItemLock(resources.lock6, 2, (1 == game.getState(Level2Constants.STATE_LOCK_6)));
        itemLock7 = new ItemLock(resources.lock7, 2, (1 == game.getState(Level2Constants.STATE_LOCK_7)));
        itemLock8 = new ItemLock(resources.lock8, 2, (1 == game.getState(Level2Constants.STATE_LOCK_8)));

        // Restores the e-lock 3 digits so the lights and the code check carry on from the last
        // saved taps.
        lock3Code = new int[4];
        lock3Code[0] = game.getState(Level2Constants.STATE_ELOCK3_1);
        lock3Code[1] = game.getState(Level2Constants.STATE_ELOCK3_2);
        lock3Code[2] = game.getState(Level2Constants.STATE_ELOCK3_3);
        lock3Code[3] = game.getState(Level2Constants.STATE_ELOCK3_4);
    }

    @Override
    public boolean hitTest(int hitX, int hitY) {
        // Shifts by elementsModOffset, wraps by totalLength, then shifts back, so the element
        // reappears as the level scrolls around. Example: x=3900, levelX=100, offset=500,
        // totalLength=4000 gives 4300 mod 4000 = 300, minus 500 = -200, just left of the screen.
        int modX = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength);
        modX -= game.elementsModOffset;

        // Ids of every area containing the tap. findArrayValue returns -1 when an id is absent.
        int[] hits = hitAreasList.hitTest(hitX, hitY, modX, y);

        // open E-lock #1
        if (!itemElock1.unlocked) {
            // Each key lock follows the same pattern. With the right active item it unlocks, sets
            // the flag, removes the item and saves. With any other item, or none, it clicks and
            // shakes. Either way it returns true, so a tap is handled by at most one area, in the
            // order of these blocks.
            if (Common.findArrayValue(hits, HIT_ELOCK_1) != -1) {
                if (Level2Constants.INVENTORY_KEY_CARD == game.inventory.activeItem) {
                    game.gameSounds.playSound(game.gameSounds.codeUnlock);

                    // The state is set before saveState, so the unlock is persisted in that same
                    // save.
                    itemElock1.unlock();
                    game.setState(Level2Constants.STATE_ELOCK_1_UNLOCKED, 1);
                    // Removes the item that was just matched, so each key opens one lock only.
                    game.inventory.removeItem(game.inventory.activeItem);
                    game.saveState();
                } else {
                    game.gameSounds.playSound(game.gameSounds.click);
                    itemElock1.shake();
                }
                return true;
            }
        }

        // open ye lock #1
        if (!itemLock1.unlocked) {
            // Once a lock is unlocked its block is skipped, so later taps on that spot fall
            // through to the areas checked after it, such as the door.
            if (Common.findArrayValue(hits, HIT_LOCK_1) != -1) {
                if (Level2Constants.INVENTORY_KEY_RED == game.inventory.activeItem) {
                    game.gameSounds.playSound(game.gameSounds.unlock);

                    itemLock1.unlock();
                    game.setState(Level2Constants.STATE_LOCK_1, 1);
                    game.inventory.removeItem(game.inventory.activeItem);
                    game.saveState();
                } else {
                    game.gameSounds.playSound(game.gameSounds.click);
                    itemLock1.shake();
                }
                return true;
            }
        }

        // open ye lock #2
        if (!itemLock2.unlocked) {
            if (Common.findArrayValue(hits, HIT_LOCK_2) != -1) {
                if (Level2Constants.INVENTORY_KEY_HERO == game.inventory.activeItem) {
                    game.gameSounds.playSound(game.gameSounds.unlock);

                    itemLock2.unlock();
                    game.setState(Level2Constants.STATE_LOCK_2, 1);
                    game.inventory.removeItem(game.inventory.activeItem);
                    game.saveState();
                } else {
                    game.gameSounds.playSound(game.gameSounds.click);
                    itemLock2.shake();
                }
                return true;
            }
        }

        // open ye lock #3
        if (!itemLock3.unlocked) {
            if (Common.findArrayValue(hits, HIT_LOCK_3) != -1) {
                if (Level2Constants.INVENTORY_KEY_GALAXIA == game.inventory.activeItem) {
                    game.gameSounds.playSound(game.gameSounds.unlock);

                    itemLock3.unlock();
                    game.setState(Level2Constants.STATE_LOCK_3, 1);
                    game.inventory.removeItem(game.inventory.activeItem);
                    game.saveState();
                } else {
                    game.gameSounds.playSound(game.gameSounds.click);
                    itemLock3.shake();
                }
                return true;
            }
        }

        // open ye lock #4
        if (!itemLock4.unlocked) {
            if (Common.findArrayValue(hits, HIT_LOCK_4) != -1) {
                if (Level2Constants.INVENTORY_KEY_ROPES == game.inventory.activeItem) {
                    game.gameSounds.playSound(game.gameSounds.unlock);

                    itemLock4.unlock();
                    game.setState(Level2Constants.STATE_LOCK_4, 1);
                    game.inventory.removeItem(game.inventory.activeItem);
                    game.saveState();
                } else {
                    game.gameSounds.playSound(game.gameSounds.click);
                    itemLock4.shake();
                }
                return true;
            }
        }

        // open ye lock #5
        if (!itemLock5.unlocked) {
            if (Common.findArrayValue(hits, HIT_LOCK_5) != -1) {
                if (Level2Constants.INVENTORY_KEY_ZOOM == game.inventory.activeItem) {
                    game.gameSounds.playSound(game.gameSounds.unlock);

                    itemLock5.unlock();
                    game.setState(Level2Constants.STATE_LOCK_5, 1);
                    game.inventory.removeItem(game.inventory.activeItem);
                    game.saveState();
                } else {
                    game.gameSounds.playSound(game.gameSounds.click);
                    itemLock5.shake();
                }
                return true;
            }
        }

        // open ye lock #6
        if (!itemLock6.unlocked) {
            if (Common.findArrayValue(hits, HIT_LOCK_6) != -1) {
                if (Level2Constants.INVENTORY_KEY_RADAR == game.inventory.activeItem) {
                    game.gameSounds.playSound(game.gameSounds.unlock);

                    itemLock6.unlock();
                    game.setState(Level2Constants.STATE_LOCK_6, 1);
                    game.inventory.removeItem(game.inventory.activeItem);
                    game.saveState();
                } else {
                    game.gameSounds.playSound(game.gameSounds.click);
                    itemLock6.shake();
                }
                return true;
            }
        }

        // open ye lock #7
        if (!itemLock7.unlocked) {
            if (Common.findArrayValue(hits, HIT_LOCK_7) != -1) {
                if (Level2Constants.INVENTORY_KEY_BOX2 == game.inventory.activeItem) {
                    game.gameSounds.playSound(game.gameSounds.unlock);

                    itemLock7.unlock();
                    game.setState(Level2Constants.STATE_LOCK_7, 1);
                    game.inventory.removeItem(game.inventory.activeItem);
                    game.saveState();
                } else {
                    game.gameSounds.playSound(game.gameSounds.click);
                    itemLock7.shake();
                }
                return true;
            }
        }

        // open ye lock #8
        if (!itemLock8.unlocked) {
            if (Common.findArrayValue(hits, HIT_LOCK_8) != -1) {
                if (Level2Constants.INVENTORY_KEY_PRINTED == game.inventory.activeItem) {
                    game.gameSounds.playSound(game.gameSounds.unlock);

                    itemLock8.unlock();
                    game.setState(Level2Constants.STATE_LOCK_8, 1);
                    game.inventory.removeItem(game.inventory.activeItem);
                    game.saveState();
                } else {
                    game.gameSounds.playSound(game.gameSounds.click);
                    itemLock8.shake();
                }
                return true;
            }
        }

        // open E-lock #2
        if (!itemElock2.unlocked) {
            // E-lock 2 takes no item. A tap only opens its mini game, and the unlock comes back
            // through STATE_ELOCK_2_UNLOCKED, which update polls.
            if (Common.findArrayValue(hits, HIT_ELOCK_2) != -1) {
                game.gameSounds.playSound(game.gameSounds.click);
                level.miniGames.openGame(Level2Constants.MINI_GAME_ELOCK_2);
                return true;
            }
        }

        // E-lock #3
        if (!itemElock3.unlocked) {
            // When several digit buttons are hit, the first one in this chain wins.
            int activeElement = -1;
            if (Common.findArrayValue(hits, HIT_ELOCK_3_1) != -1) {
                activeElement = 0;
            } else if (Common.findArrayValue(hits, HIT_ELOCK_3_2) != -1) {
                activeElement = 1;
            } else if (Common.findArrayValue(hits, HIT_ELOCK_3_3) != -1) {
                activeElement = 2;
            } else if (Common.findArrayValue(hits, HIT_ELOCK_3_4) != -1) {
                activeElement = 3;
            }
            if (activeElement != -1) {
                game.gameSounds.playSound(game.gameSounds.click);

                // Steps the digit through 0..4 and wraps. Example: 4 becomes 0, which turns that
                // light off.
                lock3Code[activeElement] = (lock3Code[activeElement] + 1) % 5;

                // All four digits are written back, even though only one changed.
                game.setState(Level2Constants.STATE_ELOCK3_1, lock3Code[0]);
                game.setState(Level2Constants.STATE_ELOCK3_2, lock3Code[1]);
                game.setState(Level2Constants.STATE_ELOCK3_3, lock3Code[2]);
                game.setState(Level2Constants.STATE_ELOCK3_4, lock3Code[3]);

                // The check runs after every tap. Taps after the unlock are ignored because of the
                // outer unlocked guard, so the digits stay as entered.
                if (isValidElock3Code()) {
                    itemElock3.unlock();
                    game.gameSounds.playSound(game.gameSounds.codeUnlock);
                    game.setState(Level2Constants.STATE_ELOCK_3_UNLOCKED, 1);
                }

                // Saves on every digit tap, whether or not the code matched, so partial input
                // survives a restart.
                game.saveState();
                return true;
            }
        }

        // open E-lock #4
        if (!itemElock4.unlocked) {
            // Like e-lock 2, e-lock 4 opens its mini game and is unlocked later by update from
            // STATE_ELOCK_4_UNLOCKED.
            if (Common.findArrayValue(hits, HIT_ELOCK_4) != -1) {
                game.gameSounds.playSound(game.gameSounds.click);
                level.miniGames.openGame(Level2Constants.MINI_GAME_ELOCK_4);
                return true;
            }
        }

        // open the door
        if (!itemDoor.opened) {
            if (Common.findArrayValue(hits, HIT_DOOR) != -1) {
                // All twelve locks must be unlocked. Otherwise the door only shakes with its own
                // sound.
                if (itemElock1.unlocked && itemElock2.unlocked && itemElock3.unlocked && itemElock4.unlocked &&
                        itemLock1.unlocked && itemLock2.unlocked && itemLock3.unlocked && itemLock4.unlocked &&
                        itemLock5.unlocked && itemLock6.unlocked && itemLock7.unlocked && itemLock8.unlocked) {
                    // open the door!
                    game.gameSounds.playSound(game.gameSounds.bigDoor);
                    itemDoor.open();
                    // Completion is raised by this tap alone, which needs every lock flag above to
                    // be true.
                    game.setGameCompleted();
                } else {
                    game.gameSounds.playSound(game.gameSounds.doorShake);
                    itemDoor.shake();
                }
                return true;
            }
        }

        // Reached when the tap hit no area that is still active for this element.
        return false;
    }

    /**
     * PIC_CODE values are compared plus one because a stored 0 means an unlit digit. Example:
     * PIC_CODE[0]=2 needs lock3Code[0]=3, three taps from 0.
     */
    private boolean isValidElock3Code() {
        return lock3Code[0] == Level2Constants.PIC_CODE[0] + 1 &&
                lock3Code[1] == Level2Constants.PIC_CODE[1] + 1 &&
                lock3Code[2] == Level2Constants.PIC_CODE[2] + 1 &&
                lock3Code[3] == Level2Constants.PIC_CODE[3] + 1;
    }

    @Override
    public void update() {

        // The two mini-game locks are unlocked only from game-state flags written outside this
        // class, and each only once, because of the unlocked guards.
        if (!itemElock2.unlocked) {
            if (1 == game.getState(Level2Constants.STATE_ELOCK_2_UNLOCKED)) {
                itemElock2.unlock();
            }
        }

        if (!itemElock4.unlocked) {
            if (1 == game.getState(Level2Constants.STATE_ELOCK_4_UNLOCKED)) {
                itemElock4.unlock();
            }
        }

        // Advances the blinking lights and every lock and the door, so shake and unlock animations
        // play even without taps.
        lightsAnimation.updateFramesLoop();
        itemElock1.update();
        itemElock2.update();
        itemElock3.update();
        itemElock4.update();

        itemLock1.update();
        itemLock2.update();
        itemLock3.update();
        itemLock4.update();
        itemLock5.update();
        itemLock6.update();
        itemLock7.update();
        itemLock8.update();

        itemDoor.update();
    }

    @Override
    public void redraw(Canvas c, int plane) {
        // Uses the same wrapping as hitTest so drawn items and hit areas line up.
        int modX = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength);
        modX -= game.elementsModOffset;

        // All drawing happens on plane 0; any other plane draws nothing here.
        if (0 == plane) {
            resources.bg_left.draw(c, modX - 392, y, 0);

            if (0 == lightsAnimation.currentFrame) {
                resources.bg_light.draw(c, modX - 305, y + 81, 0, null, 21.0f, null, new PointF(0.5f, 0.5f), 0.0f);
                resources.bg_light.draw(c, modX - 321, y + 547, 0, null, -14.0f, null, new PointF(0.5f, 0.5f), 0.0f);
            }

            // The door is drawn before the locks and sticks so they paint on top of it.
            itemDoor.draw(c, modX + 220, y + 126, 0, 0, -30);

            // A stick is drawn while any of the locks on it still allows showing, and disappears
            // once none of them do.
            if (itemLock2.allowShowLock() || itemLock3.allowShowLock())
                resources.lock_stick1.draw(c, modX - 14, y + 519, 0);

            if (itemLock8.allowShowLock())
                resources.lock_stick2.draw(c, modX + 100, y + 134, 0);

            if (itemLock1.allowShowLock() || itemLock4.allowShowLock())
                resources.lock_stick2.draw(c, modX - 184, y + 478, 0);

            if (itemLock5.allowShowLock() || itemLock6.allowShowLock() || itemLock7.allowShowLock())
                resources.lock_stick3.draw(c, modX - 187, y + 162, 0);

            itemElock1.draw(c, modX - 254, y + 292);
            // E-locks 2 and 3 and the digit lights add the door's xOffset and yOffset so they move
            // with the door, while the other locks stay fixed.
            itemElock2.draw(c, modX - 44 + (int)itemDoor.xOffset, y + 386 + (int)itemDoor.yOffset);

            itemElock3.draw(c, modX - 102 + (int)itemDoor.xOffset, y + 310 + (int)itemDoor.yOffset);
            if (itemElock3.allowShowLock()) {
                // Light frame is the digit minus one, and a digit of 0 draws no light.
                if (lock3Code[0] > 0) {
                    resources.door_lights.draw(c, modX - 83 + (int) itemDoor.xOffset, y + 325 + (int) itemDoor.yOffset, lock3Code[0] - 1);
                }

                if (lock3Code[1] > 0) {
                    resources.door_lights.draw(c, modX - 42 + (int) itemDoor.xOffset, y + 326 + (int) itemDoor.yOffset, lock3Code[1] - 1);
                }

                if (lock3Code[2] > 0) {
                    resources.door_lights.draw(c, modX - 1 + (int) itemDoor.xOffset, y + 325 + (int) itemDoor.yOffset, lock3Code[2] - 1);
                }

                if (lock3Code[3] > 0) {
                    resources.door_lights.draw(c, modX + 41 + (int) itemDoor.xOffset, y + 326 + (int) itemDoor.yOffset, lock3Code[3] - 1);
                }
            }

            itemElock4.draw(c, modX - 42, y + 70);

            itemLock1.draw(c, modX - 165, y + 492);
            itemLock2.draw(c, modX - 70, y + 542);
            itemLock3.draw(c, modX, y + 552);
            itemLock4.draw(c, modX - 232, y + 493);

            itemLock5.draw(c, modX - 204, y + 175);
            itemLock6.draw(c, modX - 154, y + 190);
            itemLock7.draw(c, modX - 154, y + 146);
            itemLock8.draw(c, modX + 75, y + 167);
        }
    }
}
