/*
 * Runs a table scene element with two shakeable boxes, a hovering drone and two drop-down items,
 * and ties their taps to persistent game state. The constructor restores the flags from game
 * state, hitTest turns touches into state changes and saves them, update moves the drone and
 * refreshes its moving hit circles, and redraw paints layer 0 (table, drone, boxes) and layer 1
 * (drop-down items). Shaking box 1 reveals a gear, and box 2 can reveal an ad item. Attaching the
 * hand item and powering the drone makes it rise until a key shows in its hand.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.elements;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.PhysicsObject;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Resources;

public class ElementTable2 implements IElement {
    /**
     * Circles grouped by HIT_ ids; each box id has three circles, while HIT_DRON and HIT_KEY start
     * at the same spot and are moved by update every frame.
     */
    private HitAreasList hitAreasList;
    
    private Game game;
    private Level2Resources resources;
    private int x;
    private int y;
    
    private ItemInteractive itemBox1;
    private ItemInteractive itemBox2;
    private ItemDropDown itemGear;
    private ItemDropDown itemAd;
    private PhysicsObject dron;
    private PhysicsObject dronHand;
    
    /**
     * These flags mirror persisted game states; each one that becomes true is written back through
     * setState and saveState.
     */
    private boolean dronHandAdded;
    private boolean keySearched;
    private boolean keyTaken;

    private boolean gearSearched;
    private boolean gearTaken;
    
    private static final int HIT_BOX_1 = 0;
    private static final int HIT_BOX_2 = 1;
    private static final int HIT_DRON = 2;
    private static final int HIT_KEY = 3;
    
    
    public ElementTable2(Level2 level, int x, int y) {
        this.x = x;
        this.y = y;
        game = level.game;
        resources = level.levelResources;
        
        hitAreasList = new HitAreasList();
        hitAreasList.add(HIT_BOX_1, new Point(-52, 469), 32);
        hitAreasList.add(HIT_BOX_1, new Point(  0, 469), 32);
        hitAreasList.add(HIT_BOX_1, new Point(+51, 472), 32);
        hitAreasList.add(HIT_BOX_2, new Point(-52, 539), 32);
        hitAreasList.add(HIT_BOX_2, new Point(  0, 539), 32);
        hitAreasList.add(HIT_BOX_2, new Point(+51, 539), 32);
        hitAreasList.add(HIT_DRON, new Point(0, 330), 36);
        hitAreasList.add(HIT_KEY,  new Point(0, 330), 36);
        
        dron = new PhysicsObject(0, 0, 0);
        dronHand = new PhysicsObject(0, 0, 0);
        itemBox1 = new ItemInteractive(resources.table2_box);
        itemBox2 = new ItemInteractive(resources.table2_box);
        itemGear = new ItemDropDown(resources.dd_items, 0, 495, 610, 1);
        itemAd = new ItemDropDown(resources.dd_items, 0, 563, 610, -4, -1);
        
        // A drone already switched on starts at its hover height of -130, so it does not have to
        // climb from the table after loading.
        if (game.getState(Level2Constants.STATE_DRON_ENABLED) == 1) {
            dron.active = true;
            dron.targetY = -130;
        }
        dronHandAdded = (game.getState(Level2Constants.STATE_DRON_HAND_ADDED) == 1);
        keySearched = (game.getState(Level2Constants.STATE_DRON_KEY_SEARCHED) == 1);
        keyTaken = (game.getState(Level2Constants.STATE_DRON_KEY_TAKEN) == 1);
        
        gearSearched = (game.getState(Level2Constants.STATE_GREEN_GEAR_SEARCHED) == 1);
        gearTaken = (game.getState(Level2Constants.STATE_GREEN_GEAR_TAKEN) == 1);
        // A gear that was revealed but never picked up is shown at once, without the drop
        // animation.
        if (gearSearched && !gearTaken) {
            itemGear.setActiveFast();
        }
        // State 57 is set when box 2 reveals the ad item, so the item reappears after a reload.
        if (game.getState(57) == 1) {
            itemAd.setActiveFast();
        }
    }
    
    
    /**
     * The order of the checks sets priority: ad item, gear, key, drone, box 1, box 2. The first
     * match handles the touch and returns true; false means nothing here was hit.
     */
    public boolean hitTest(int touchX, int touchY) {
        // Converts the element's level x into a screen x through Common.mod over the level's total
        // length, so the element wraps around the looping level.
        int drawPositionX = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) -
                game.elementsModOffset;
        int[] hitAreas = hitAreasList.hitTest(touchX, touchY, drawPositionX, this.y);
        
        if (itemAd.hitTest(touchX, touchY, drawPositionX, this.y)) {
            // With a video ready the ad plays; otherwise a reload is requested and the item only
            // jumps.
            if (game.scenesManager.videoAdManager.isVideoLoaded(false)) {
                game.scenesManager.videoAdManager.showVideo(false);
            } else {
                game.scenesManager.videoAdManager.checkReload(false);
                game.gameSounds.playSound(game.gameSounds.itemJump);
                itemAd.jump();
            }
            return true;
        }
        if (itemGear.hitTest(touchX, touchY, drawPositionX, this.y)) {
            game.gameSounds.playSound(game.gameSounds.keyPick);
            gearTaken = true;
            itemGear.setActive(false);
            game.inventory.addItem(Level2Constants.INVENTORY_GEAR_GREEN);
            game.setState(Level2Constants.STATE_GREEN_GEAR_TAKEN, 1);
            game.saveState();
            return true;
        }
        // The key is checked before the drone because the key circle can overlap the drone circle,
        // and a tap there should take the key.
        if (keySearched && !keyTaken && (Common.findArrayValue(hitAreas, HIT_KEY) != -1)) {
            game.gameSounds.playSound(game.gameSounds.keyPick);
            keyTaken = true;
            game.inventory.addItem(Level2Constants.INVENTORY_KEY_RED);
            game.setState(Level2Constants.STATE_DRON_KEY_TAKEN, 1);
            game.saveState();
            return true;
        }
        // If the hand is the active inventory item, it is used up and attached. Any other tap
        // toggles the drone's power and saves the new on/off state.
        if (Common.findArrayValue(hitAreas, HIT_DRON) != -1) {
            if (game.inventory.activeItem == Level2Constants.INVENTORY_DRON_HAND) {
                game.gameSounds.playSound(game.gameSounds.itemJump);
                game.inventory.removeItem(game.inventory.activeItem);
                game.setState(Level2Constants.STATE_DRON_HAND_ADDED, 1);
                dronHandAdded = true;
            } else {
                game.gameSounds.playSound(game.gameSounds.robotPower);
                dron.active = !dron.active;
                game.setState(Level2Constants.STATE_DRON_ENABLED, dron.active ? 1 : 0);
            }
            game.saveState();
            return true;
        }

        if (Common.findArrayValue(hitAreas, HIT_BOX_1) != -1) {
            game.gameSounds.playSound(game.gameSounds.doorShake);
            itemBox1.shake();
            if (!gearSearched) {
                game.gameSounds.playSound(game.gameSounds.itemDropDown);
                gearSearched = true;
                itemGear.setActive(true);
                game.setState(Level2Constants.STATE_GREEN_GEAR_SEARCHED, 1);
                game.saveState();
            }
            return true;
        }

        if (Common.findArrayValue(hitAreas, HIT_BOX_2) != -1) {
            game.gameSounds.playSound(game.gameSounds.doorShake);
            itemBox2.shake();
            // The ad item is revealed only while it is hidden and a video is already loaded.
            if (!itemAd.isActive() && game.scenesManager.videoAdManager.isVideoLoaded(false)) {
                game.setState(57, 1);
                itemAd.setActive(true);
                game.saveState();
            }
            return true;
        }
        return false;
    }
    
    
    public void update() {
        itemBox1.update();
        itemBox2.update();
        itemGear.update();
        itemAd.update();
        
        // The sway phase advances 0.05 per frame, so cos(angle/2) repeats in about 251 frames and
        // sin(angle) in about 126, which traces a figure-eight.
        dron.angle += 0.05f;
        
        if (dron.active) {
            if (dronHandAdded && !keySearched) {
                // Climbs 3 per frame from -130 until targetY is no longer above -450: -130 - 3*107
                // = -451, where the key counts as found.
                if (dron.targetY > -450) {
                    dron.targetY -= 3;
                } else {
                    keySearched = true;
                    game.setState(Level2Constants.STATE_DRON_KEY_SEARCHED, 1);
                    game.saveState();
                }
            } else {
                // Otherwise the drone settles in the band -130..-120. From -451 it rises to
                // exactly -130, and from 0 it falls to -120.
                if (dron.targetY < -130) {
                    dron.targetY += 3;
                } else if (dron.targetY > -120) {
                    dron.targetY -= 3;
                }
            }
        } else {
            // A drone that is switched off sinks back 3 per frame; from -130 it stops at 2, the
            // first value not below 0.
            if (dron.targetY < 0) {
                dron.targetY += 3;
            }
        }
        
        // Lift is clamped to 0..130 and divided by 150, giving about 0.867 at -130 and beyond, and
        // 0 at rest, so a parked drone does not sway. dronHand.x adds targetY + 100 above -100, so
        // at 0 the hand swings by 100 degrees.
        float liftRatio = (float)Math.max(0, Math.min(130, -dron.targetY)) / 150;
        dron.x = (float) (100 * liftRatio * Math.cos(dron.angle / 2));
        dron.y = (float) (50 * liftRatio * Math.sin(dron.angle));
        
        // hand angle in degrees
        dronHand.x = (float) (liftRatio * (25 * Math.cos(dron.angle / 2) - 50 * Math.sin(dron.angle / 2))) + 
                (dron.targetY > -100 ? (dron.targetY + 100) : 0);
        
        // hx and hy use the same offsets as the drone sprite in redraw, so the drone circle
        // follows the drawn drone.
        int hx = (int)(dron.x);
        int hy = this.y + 330 + (int)(dron.targetY + dron.y);
        
        hitAreasList.replace(HIT_DRON, new Point(hx, hy), 36);
        // The key circle sits 80px from the drone centre at the hand angle plus 90 degrees. A hand
        // angle of 0 gives 90 degrees, which puts the circle straight below the drone on the
        // y-down canvas.
        hitAreasList.replace(HIT_KEY, 
                new Point(
                        hx + (int)(80 * Math.cos((dronHand.x + 90) / 180 * Math.PI)), 
                        hy + (int)(80 * Math.sin((dronHand.x + 90) / 180 * Math.PI))), 
                50);
    }
    
    
    public void redraw(Canvas c, int layer) {
        int drawPositionX = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) -
                game.elementsModOffset;
        
        if (layer == 0) {
            resources.table2.draw(c, drawPositionX - 141, y + 341, 0);
            if (dronHandAdded) {
                // Hand frame 1 shows the key and is used only while the key is found but not
                // taken. The hand pivots from the point (0.5, -0.2).
                resources.dron_hand.draw(c, drawPositionX + (int)dron.x, this.y + 330 + (int)(dron.targetY + dron.y), keySearched && !keyTaken ? 1 : 0, null, (int)dronHand.x, null, new PointF(0.5f, -0.2f), 0);
            }
            // Drone frame 1 is used whenever it is lifted (targetY below 0).
            resources.dron.draw(c, drawPositionX + (int)dron.x, this.y + 330 + (int)(dron.targetY + dron.y), dron.targetY < 0 ? 1 : 0, null, 0, null, new PointF(0.5f, 0.5f), 0);
            itemBox1.draw(c, drawPositionX - 90, y + 428, 0);
            itemBox2.draw(c, drawPositionX - 90, y + 496, 0);
        }
        
        // The drop-down items go on layer 1 so they are painted after, and over, the table drawn
        // on layer 0.
        if (layer == 1) {
            itemGear.draw(c, drawPositionX, this.y, Level2Constants.DD_GEAR_GREEN);
            itemAd.draw(c, drawPositionX, this.y, 10);
        }
    }
    
}
