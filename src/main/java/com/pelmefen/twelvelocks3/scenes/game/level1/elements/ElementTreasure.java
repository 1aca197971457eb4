/*
 * A treasure chest element for level one, with nine key locks, three electronic locks and a cover
 * that opens only after all twelve locks are unlocked. The constructor places hit circles relative
 * to the chest anchor, sets up fifteen hidden moving sprites, and restores each lock from saved
 * game state. hitTest turns a tap into an action: it spends the matching inventory key, opens a
 * mini-game, or tries the cover. update picks up locks solved in mini-games, advances every lock
 * and, once the cover opens, releases the sprites. redraw paints everything on layer 0 from back
 * to front.
 */
package com.pelmefen.twelvelocks3.scenes.game.level1.elements;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.PhysicsObject;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemLock;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Constants;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Resources;

/**
 * Implements IElement; hitTest, update and redraw all rely on the same wrapped horizontal offset,
 * so hit circles line up with what is drawn.
 */
public class ElementTreasure implements IElement {
    /**
     * Hit area ids. Three circles share the cover id, so a tap on any of them reaches the cover
     * branch.
     */
    private static final int HIT_COVER = 0;
    private static final int HIT_LOCK_1 = 1;
    private static final int HIT_LOCK_2 = 2;
    private static final int HIT_LOCK_3 = 3;
    private static final int HIT_LOCK_4 = 4;
    private static final int HIT_LOCK_5 = 5;
    private static final int HIT_LOCK_6 = 6;
    private static final int HIT_LOCK_7 = 7;
    private static final int HIT_LOCK_8 = 8;
    private static final int HIT_LOCK_9 = 9;
    private static final int HIT_ELOCK_1 = 10; //Электронный замок 1
    private static final int HIT_ELOCK_2 = 11; //Электронный замок 2
    private static final int HIT_ELOCK_3 = 12; //Электронный замок 3

    /**
     * Anchor in level coordinates; every hit circle, sprite and draw position below is an offset
     * from this point.
     */
    private int x;
    private int y;

    private Game game;
    private Level1 level;
    private Level1Resources resources;
    private HitAreasList hitAreasList;
    /**
     * Fifteen sprites that are only moved and drawn after dugsEnabled becomes true.
     */
    private PhysicsObject[] dugs;

    /**
     * dugsEnabled never goes back to false, so once released the sprites keep moving for the life
     * of this element.
     */
    private boolean dugsEnabled;
    /**
     * Frames left before the sprites are released; zero means no countdown is running.
     */
    private int dugsTimeout;

    private ItemLock itemLock1;
    private ItemLock itemLock2;
    private ItemLock itemLock3;
    private ItemLock itemLock4;
    private ItemLock itemLock5;
    private ItemLock itemLock6;
    private ItemLock itemLock7;
    private ItemLock itemLock8;
    private ItemLock itemLock9;

    private ItemLock itemElock1;
    private ItemLock itemElock2;
    private ItemLock itemElock3;

    private ItemLock itemCover;

    public ElementTreasure(Level1 level, int x, int y) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.game = level.game;
        this.resources = level.levelResources;

        hitAreasList = new HitAreasList();
        // The cover circle at (-8, 315) has the same centre as the electronic lock 3 circle, so
        // taps there can match both ids.
        hitAreasList.add(HIT_COVER, new Point(-8, 315), 60);
        hitAreasList.add(HIT_COVER, new Point(-92, 329), 60);
        hitAreasList.add(HIT_COVER, new Point(79, 322), 60);

        hitAreasList.add(HIT_LOCK_1, new Point(-208, 351), 31);
        hitAreasList.add(HIT_LOCK_2, new Point(197, 368), 34);
        hitAreasList.add(HIT_LOCK_3, new Point(-205, 405), 31);
        hitAreasList.add(HIT_LOCK_4, new Point(158, 407), 34);
        hitAreasList.add(HIT_LOCK_5, new Point(-131, 499), 33);
        hitAreasList.add(HIT_LOCK_6, new Point(-191, 490), 34);
        hitAreasList.add(HIT_LOCK_7, new Point(169, 331), 28);
        hitAreasList.add(HIT_LOCK_8, new Point(22, 406), 29);
        hitAreasList.add(HIT_LOCK_9, new Point(-31, 410), 30);

        hitAreasList.add(HIT_ELOCK_1, new Point(70, 362), 38);
        hitAreasList.add(HIT_ELOCK_2, new Point(-87, 368), 37);
        hitAreasList.add(HIT_ELOCK_3, new Point(-8, 315), 34);

        // Every sprite starts 420 below the anchor, near the top of the drawn chest.
        int dugInitialHeight = 420;
        dugs = new PhysicsObject[15];
        for (int i = 0; i < dugs.length; i++) {
            // Starting x falls in (-100, 100] and the starting angle in [0, 360).
            PhysicsObject dug = new PhysicsObject(100 - (float)(Math.random() * 200), dugInitialHeight, (float)(Math.random() * 360));
            // The scale falls in [0.4, 0.9).
            dug.scale = 0.4f + (float)(Math.random() * 0.5);
            // The vertical speed falls in (-7, -3], so y shrinks each frame and the sprites rise
            // up the screen.
            dug.speedY = -3 - Math.random() * 4;
            // Sprites start out moving away from the centre: x = 60 gives 0.6 per frame, x = -40
            // gives -0.4.
            dug.speedX = dug.x / 100.0;
            // The spin falls in (2, 4] degrees per frame.
            dug.speedAngle = 4 - Math.random() * 2;
            dugs[i] = dug;
        }

        // The cover always starts locked, whatever the saved state holds; only the cover branch in
        // hitTest unlocks it.
        itemCover = new ItemLock(resources.treasure_top, 1, false);

        // Electronic locks 1 and 2 are restored from their state flags, and lock 3 from the pirate
        // model's gameCompleted flag.
        itemElock1 = new ItemLock(resources.elock1, 1, game.getState(Level1Constants.STATE_ELOCK_1_UNLOCKED) == 1);
        itemElock2 = new ItemLock(resources.elock2, 1, game.getState(Level1Constants.STATE_ELOCK_2_UNLOCKED) == 1);
        itemElock3 = new ItemLock(resources.elock3, 1, level.modelPirate.gameCompleted);
        
        // Key locks count as unlocked when their saved state flag equals 1.
        itemLock1 = new ItemLock(resources.lock1, 2, game.getState(Level1Constants.STATE_LOCK_1) == 1);
        itemLock2 = new ItemLock(resources.lock2, 2, game.getState(Level1Constants.STATE_LOCK_2) == 1);
        itemLock3 = new ItemLock(resources.lock3, 2, game.getState(Level1Constants.STATE_LOCK_3) == 1);
        itemLock4 = new ItemLock(resources.lock4, 2, game.getState(Level1Constants.STATE_LOCK_4) == 1);
        itemLock5 = new ItemLock(resources.lock5, 2, game.getState(Level1Constants.STATE_LOCK_5) == 1);
        itemLock6 = new ItemLock(resources.lock6, 2, game.getState(Level1Constants.STATE_LOCK_6) == 1);
        itemLock7 = new ItemLock(resources.lock7, 2, game.getState(Level1Constants.STATE_LOCK_7) == 1);
        itemLock8 = new ItemLock(resources.lock8, 2, game.getState(Level1Constants.STATE_LOCK_8) == 1);
        itemLock9 = new ItemLock(resources.lock9, 2, game.getState(Level1Constants.STATE_LOCK_9) == 1);
    }

    @Override
    public boolean hitTest(int x, int y) {
        // The element's x is wrapped by totalLength so it can be found on a looping level. For
        // example, x = 300, levelX = 100, elementsModOffset = 200 and totalLength = 5000 give 400
        // mod 5000 - 200 = 200.
        int offsetX = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        // The array holds the id of every circle the tap hit. Circles can overlap, so the order of
        // the checks below decides which lock gets the tap.
        int hitArea[] = hitAreasList.hitTest(x, y, offsetX, this.y);

        // Each key lock follows the same pattern: the right active item unlocks it, sets its flag,
        // removes the key and saves; any other item only shakes it. The tap is consumed either
        // way.
        if (!itemLock1.unlocked && Common.findArrayValue(hitArea, HIT_LOCK_1) != -1) {
            if (game.inventory.activeItem == Level1Constants.INVENTORY_KEY_LONG) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock1.unlock();
                game.setState(Level1Constants.STATE_LOCK_1, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                // Saving last persists both the new lock flag and the removed key.
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock1.shake();
            }
            return true;
        }

        if (!itemLock2.unlocked && Common.findArrayValue(hitArea, HIT_LOCK_2) != -1) {
            if (game.inventory.activeItem == Level1Constants.INVENTORY_KEY_SKULL) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock2.unlock();
                game.setState(Level1Constants.STATE_LOCK_2, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock2.shake();
            }
            return true;
        }

        if (!itemLock3.unlocked && Common.findArrayValue(hitArea, HIT_LOCK_3) != -1) {
            if (game.inventory.activeItem == Level1Constants.INVENTORY_KEY_CAVE) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock3.unlock();
                game.setState(Level1Constants.STATE_LOCK_3, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock3.shake();
            }
            return true;
        }

        if (!itemLock4.unlocked && Common.findArrayValue(hitArea, HIT_LOCK_4) != -1) {
            if (game.inventory.activeItem == Level1Constants.INVENTORY_KEY_BUSH) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock4.unlock();
                game.setState(Level1Constants.STATE_LOCK_4, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock4.shake();
            }
            return true;
        }

        if (!itemLock5.unlocked && Common.findArrayValue(hitArea, HIT_LOCK_5) != -1) {
            if (game.inventory.activeItem == Level1Constants.INVENTORY_KEY_OCTOPUS) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock5.unlock();
                game.setState(Level1Constants.STATE_LOCK_5, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock5.shake();
            }
            return true;
        }

        // Lock 6 has no key. A tap opens its mini-game, and update unlocks the lock once
        // STATE_LOCK_6 reaches 1.
        if (!itemLock6.unlocked && Common.findArrayValue(hitArea, HIT_LOCK_6) != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            level.miniGames.openGame(Level1Constants.MINI_GAME_LOCK_6);
            return true;
        }

        if (!itemLock7.unlocked && Common.findArrayValue(hitArea, HIT_LOCK_7) != -1) {
            if (game.inventory.activeItem == Level1Constants.INVENTORY_KEY_FISH) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock7.unlock();
                game.setState(Level1Constants.STATE_LOCK_7, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock7.shake();
            }
            return true;
        }

        if (!itemLock8.unlocked && Common.findArrayValue(hitArea, HIT_LOCK_8) != -1) {
            if (game.inventory.activeItem == Level1Constants.INVENTORY_KEY_SHIP) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock8.unlock();
                game.setState(Level1Constants.STATE_LOCK_8, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock8.shake();
            }
            return true;
        }

        if (!itemLock9.unlocked && Common.findArrayValue(hitArea, HIT_LOCK_9) != -1) {
            if (game.inventory.activeItem == Level1Constants.INVENTORY_KEY_MEDUSE) {
                game.gameSounds.playSound(game.gameSounds.unlock);
                itemLock9.unlock();
                game.setState(Level1Constants.STATE_LOCK_9, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemLock9.shake();
            }
            return true;
        }

        // Electronic locks also just open mini-games; update unlocks them when their state flag or
        // the pirate model reports success.
        if (!itemElock1.unlocked && Common.findArrayValue(hitArea, HIT_ELOCK_1) != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            level.miniGames.openGame(Level1Constants.MINI_GAME_ELOCK_1);
            return true;
        }

        if (!itemElock2.unlocked && Common.findArrayValue(hitArea, HIT_ELOCK_2) != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            level.miniGames.openGame(Level1Constants.MINI_GAME_ELOCK_2);
            return true;
        }
        
        // This check comes before the cover, so while electronic lock 3 is locked a tap on the
        // shared centre opens the pirate mini-game instead of shaking the cover.
        if (!itemElock3.unlocked && Common.findArrayValue(hitArea, HIT_ELOCK_3) != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            level.miniGames.openGame(Level1Constants.MINI_GAME_PIRATE);
            return true;
        }

        // An unlocked cover never matches again, so setGameCompleted runs at most once per
        // element. A tap with any lock still locked only shakes the cover.
        if (!itemCover.unlocked && Common.findArrayValue(hitArea, HIT_COVER) != -1) {
            if (itemElock1.unlocked && itemElock2.unlocked && itemElock3.unlocked && itemLock1.unlocked && itemLock2.unlocked && itemLock3.unlocked && itemLock4.unlocked && itemLock5.unlocked && itemLock6.unlocked && itemLock7.unlocked && itemLock8.unlocked && itemLock9.unlocked) {
                game.gameSounds.playSound(game.gameSounds.openTreasure);
                itemCover.unlock();
                // Starts a five-frame bubble burst in update, after which the sprites are
                // released.
                dugsTimeout = 5;
                game.setGameCompleted();
            } else {
                game.gameSounds.playSound(game.gameSounds.doorShake);
                itemCover.shake();
            }
            return true;
        }

        // False means no locked part here was hit, so the tap is not consumed.
        return false;
    }

    @Override
    public void update() {
        // Starting from 5, the countdown runs 4, 3, 2, 1, 0, adding one bubble per frame. On the
        // frame it reaches 0 the sprites are enabled and move in that same call.
        if (dugsTimeout > 0) {
            dugsTimeout--;
            // Bubble x falls in (x - 100, x + 100], y in (y + 330, y + 360] and scale in [0.5,
            // 0.8).
            level.addBubble(x + 100 - (int)(Math.random() * 200),
                            y + 360 - (int)(Math.random() * 30),
                            (float)(Math.random() * 0.3f + 0.5));
            if (dugsTimeout == 0) {
                dugsEnabled = true;
            }
        }

        if (dugsEnabled) {
            for (PhysicsObject dug : dugs) {
                // Positions change by the fixed per-sprite speeds, with no gravity, limit or
                // removal.
                dug.y += dug.speedY;
                dug.x += dug.speedX;
                dug.angle += dug.speedAngle;
            }
        }

        // Polling the flags each frame lets locks solved inside mini-games show as unlocked while
        // the scene stays open.
        if (!itemElock1.unlocked && game.getState(Level1Constants.STATE_ELOCK_1_UNLOCKED) == 1) {
            itemElock1.unlock();
        }
        
        if (!itemElock2.unlocked && game.getState(Level1Constants.STATE_ELOCK_2_UNLOCKED) == 1) {
            itemElock2.unlock();
        }
        
        if (!itemElock3.unlocked && level.modelPirate.gameCompleted) {
            itemElock3.unlock();
        }
        
        // Only lock 6 among the key locks is polled, because it is the only one solved by a
        // mini-game rather than a key.
        if (!itemLock6.unlocked && game.getState(Level1Constants.STATE_LOCK_6) == 1) {
            itemLock6.unlock();
        }

        // Every lock gets its update call each frame, whether it is locked or not.
        itemCover.update();
        itemElock1.update();
        itemElock2.update();
        itemElock3.update();
        itemLock1.update();
        itemLock2.update();
        itemLock3.update();
        itemLock4.update();
        itemLock5.update();
        itemLock6.update();
        itemLock7.update();
        itemLock8.update();
        itemLock9.update();
    }

    @Override
    public void redraw(Canvas c, int layer) {
        // Same wrapping formula as hitTest, so drawing and hit circles share one origin.
        int offsetX = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;

        // Only layer 0 draws anything; any other layer draws nothing.
        switch (layer) {
            case 0:
                
                // Sprites are drawn first so the chest covers them. The x offset is subtracted,
                // matching the outward drift set up in the constructor.
                if (dugsEnabled) {
                    for (PhysicsObject dug : dugs) {
                        resources.dug.draw(c, offsetX - (int)dug.x, y + (int)dug.y, 0, null, (int)dug.angle, new PointF(dug.scale, dug.scale), new PointF(0.5f, 0.5f), 0);
                    }
                }
                
                // The cover goes behind the chest body, which is drawn next.
                itemCover.draw(c, offsetX - 170, y + 251, 0);

                resources.treasure.draw(c, offsetX - 216, y + 341, 0);

                // Each stick is drawn while at least one lock mounted on it still shows, so it
                // vanishes only when its whole group no longer shows.
                if (itemLock5.allowShowLock() || itemLock6.allowShowLock()) {
                    resources.lock_stick1.draw(c, offsetX - 197, y + 449, 0);
                }

                if (itemLock8.allowShowLock() || itemLock9.allowShowLock() || itemElock3.allowShowLock()) {
                    resources.lock_stick2.draw(c, offsetX - 20, y + 333, 0);
                }

                if (itemLock1.allowShowLock() || itemLock3.allowShowLock()) {
                    resources.lock_stick3.draw(c, offsetX - 195, y + 347, 0);
                }

                if (itemLock2.allowShowLock() || itemLock4.allowShowLock() || itemLock7.allowShowLock()) {
                    resources.lock_stick4.draw(c, offsetX + 140, y + 341, 0);
                }

                //Сзади
                itemElock1.draw(c, offsetX + 31, y + 324);
                // Electronic locks are drawn before the key locks, putting them behind.
                itemElock2.draw(c, offsetX - 125, y + 332);
                itemElock3.draw(c, offsetX - 38, y + 288);

                // Draws three frames at the electronic lock 3 hit centre, each turned about its
                // middle by the matching pirate model rotation.
                if (itemElock3.allowShowLock()) {
                    for (int i = 0; i < 3; i++) {
                        resources.elock3_pirate.draw(c, offsetX - 8, y + 315, i, null, level.modelPirate.rotation[i], null, new PointF(0.5f, 0.5f), 0);
                    }
                }

                //Спереди
                itemLock1.draw(c, offsetX - 241, y + 315);
                // Key locks are drawn last so they sit in front of everything else.
                itemLock2.draw(c, offsetX + 159, y + 343);
                itemLock3.draw(c, offsetX - 236, y + 379);
                itemLock4.draw(c, offsetX + 127, y + 373);
                itemLock5.draw(c, offsetX - 164, y + 454);
                itemLock6.draw(c, offsetX - 234, y + 454);
                itemLock7.draw(c, offsetX + 145, y + 304);
                itemLock8.draw(c, offsetX - 8, y + 379);
                itemLock9.draw(c, offsetX - 67, y + 377);

                break;
        }
    }

}
