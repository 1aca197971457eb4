/*
 * Runs a water tap on level 3 with three parts: a switch that turns the flow on and off, a drop
 * that falls from the spout, and a spot where a bucket can be set down to catch drops. hitTest
 * handles taps on the switch and on the bucket spot, and update moves the switch and the drop.
 * Each drop that lands adds one unit to a placed bucket until it reaches BUCKET_WATER_DROPS. The
 * flow, the bucket placement and the water level are written with game.setState and saved. The
 * constructor reads the same three states back, so the scene resumes as it was left.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.elements;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.AnimatedElement;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.PhysicsObject;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Constants;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Resources;

public class ElementWater implements IElement {

    /**
     * Area ids that hitAreasList.hitTest returns. The constructor adds each area with a point
     * offset from the element origin and a size value.
     */
    private static final int HIT_SWITCH = 0;
    private static final int HIT_BUCKET = 1;

    private Game game;
    private Level3Resources resources;

    private int x, y;

    private HitAreasList hitAreasList;

    /**
     * Rotation of the switch in degrees: 0 when water is on and 180 when off. update steps it by
     * 10 per frame, so a full flip takes 18 frames.
     */
    private int switchAngle;
    private boolean bucketPlaced;
    /**
     * Drops caught so far, capped at BUCKET_WATER_DROPS and saved under STATE_WATER_LEVEL. It
     * keeps its value when the bucket is taken away.
     */
    private int waterLevel;

    /**
     * Only y and active are used: y is the fall offset below the spout, from 0 to just over 350.
     */
    private PhysicsObject waterDrop;
    private AnimatedElement waterDropAnimation;

    private boolean waterEnabled;

    public ElementWater(Level3 level, int x, int y) {
        this.x = x;
        this.y = y;
        this.game = level.game;
        resources = level.levelResources;

        hitAreasList  = new HitAreasList();
        hitAreasList.add(HIT_SWITCH, new Point(183, 110), 33);
        hitAreasList.add(HIT_BUCKET, new Point(206, 519), 65);

        waterDrop = new PhysicsObject(0, 0, 0);
        waterDropAnimation = new AnimatedElement();
        waterDropAnimation.totalFrames = 5;
        // Starting at frame 5 keeps the splash hidden, since redraw shows only frames 0 to 3. The
        // splash first appears when a landing drop resets the frame to 0.
        waterDropAnimation.setFrame(5);


        waterLevel = game.getState(Level3Constants.STATE_WATER_LEVEL);
        waterEnabled = game.getState(Level3Constants.STATE_WATER_ENABLED) == 1;
        bucketPlaced = game.getState(Level3Constants.STATE_BUCKET_PLACED) == 1;
        // The switch starts at its resting angle for the saved state, so nothing swings on load.
        switchAngle = (waterEnabled ? 0 : 180);
        waterDrop.active = waterEnabled;
    }

    @Override
    public boolean hitTest(int actionX, int actionY) {
        // Screen x of the element: its level x less the scroll, wrapped by totalLength so the
        // element still shows when the level loops around. redraw uses the same formula so taps
        // line up with the art.
        int cx = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        int[] areasHit = hitAreasList.hitTest(actionX, actionY, cx, y);

        // The switch is checked first, so a tap that hits both areas only toggles the water.
        if (Common.findArrayValue(areasHit, HIT_SWITCH) != -1) {
            game.gameSounds.playSound(game.gameSounds.rotate);
            waterEnabled = !waterEnabled;
            // Turning the water off leaves the current drop falling; update clears active once
            // that drop has landed.
            if (waterEnabled) {
                waterDrop.active = true;
            }
            game.setState(Level3Constants.STATE_WATER_ENABLED, waterEnabled ? 1 : 0);
            game.saveState();
            return true;
        } else if (Common.findArrayValue(areasHit, HIT_BUCKET) != -1) {
            if (game.inventory.activeItem == Level3Constants.INVENTORY_BUCKET) {
                // place bucket
                game.gameSounds.playSound(game.gameSounds.click);
                bucketPlaced = true;
                // Placing the bucket uses up the held inventory item.
                game.inventory.removeItem(game.inventory.activeItem);
                game.setState(Level3Constants.STATE_BUCKET_PLACED, 1);
                game.saveState();
                return true;
            } else if (bucketPlaced) {
                // take bucket
                game.gameSounds.playSound(game.gameSounds.itemPick);
                bucketPlaced = false;
                // A bucket taken back before it is full comes back as the empty bucket item.
                if (waterLevel >= Level3Constants.BUCKET_WATER_DROPS) {
                    game.inventory.addItem(Level3Constants.INVENTORY_BUCKET_FILLED);
                } else {
                    game.inventory.addItem(Level3Constants.INVENTORY_BUCKET);
                }
                game.setState(Level3Constants.STATE_BUCKET_PLACED, 0);
                game.saveState();
                return true;
            }
        }

        // False when nothing was handled, for example a tap on the bucket spot with no bucket
        // placed and no bucket held.
        return false;
    }

    @Override
    public void update() {

        if (waterEnabled) {
            if (switchAngle > 0) {
                switchAngle -= 10;
            }
        } else {
            if (switchAngle < 180) {
                switchAngle += 10;
            }
        }

        if (waterDrop.active) {
            // At 10 per frame, y goes 0, 10, … 350 and passes 350 on the 36th update, so a drop
            // lands every 36 frames.
            waterDrop.y += 10;
            if (waterDrop.y > 350) {
                waterDrop.y = 0;
                waterDropAnimation.setFrame(0);
                // The drop keeps looping while the water is on and stops only here, after a
                // landing.
                if (!waterEnabled) {
                    waterDrop.active = false;
                }
                // A drop counts only when a bucket is placed and not yet full. Each counted drop
                // is saved at once.
                if (bucketPlaced && waterLevel < Level3Constants.BUCKET_WATER_DROPS) {
                    waterLevel++;
                    game.gameSounds.playSound(game.gameSounds.waterDrop);
                    game.setState(Level3Constants.STATE_WATER_LEVEL, waterLevel);
                    game.saveState();
                }
            }
        }

        waterDropAnimation.updateFramesInc(true);
    }

    @Override
    public void redraw(Canvas canvas, int layer) {
        int cx = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;

        if (layer == 0) {
            // The drop is drawn before the tap image, so the tap is painted over the top of the
            // drop.
            if (waterDrop.active) {
                resources.water_drop.draw(canvas, cx + 191, y + 182 + (int) waterDrop.y, 0);
            }

            resources.water.draw(canvas, cx - 228, y, 0);
            resources.water_switch.draw(canvas, cx + 183, y + 110, 0, null, switchAngle, null, new PointF(0.5f, 0.5f), 0);

            if (waterDropAnimation.currentFrame < 4) {
                resources.water_drop2.draw(canvas, cx + 178, y + 542, waterDropAnimation.currentFrame);
            }

            if (bucketPlaced) {
                // Frame 1 of the bucket sprite is shown once the level has reached
                // BUCKET_WATER_DROPS.
                resources.bucket.draw(canvas, cx + 165, y + 454, waterLevel >= Level3Constants.BUCKET_WATER_DROPS ? 1 : 0);
            }
        }
    }
}
