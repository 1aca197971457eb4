/*
 * Runs a fireplace puzzle driven by three saved flags: the branch item is placed in it, the
 * matches item lights it, and after the fire dies down a key can be taken. hitTest applies the
 * inventory's active item to the fireplace. update counts down the burn time and then shrinks the
 * flame. redraw chooses what to show from the flags and the timer. fireTime and fireScale are not
 * saved, so a reloaded burned fireplace starts both at zero and shows the key at once.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4.elements;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.AnimatedElement;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Constants;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Resources;

public class ElementFireplace implements IElement {
    private Game game;

    private Level4Resources resources;
    private int x, y;

    private AnimatedElement fireAnimation;
    private float fireScale;

    private boolean branchPlaced = false;
    private boolean fireBurned = false;
    private boolean keyTaken = false;

    private int fireTime;

    private static final int HIT_FIREPLACE = 0;
    private HitAreasList hitAreasList;

    public ElementFireplace(Level4 level, int X, int Y) {
        x = X;
        y = Y;

        game = level.game;
        resources = level.levelResources;

        hitAreasList = new HitAreasList();
        hitAreasList.add(HIT_FIREPLACE, new Point(-3, 545), 46);

        fireAnimation = new AnimatedElement();
        fireAnimation.totalFrames = 3;

        branchPlaced = game.getState(Level4Constants.STATE_FIRE_BRANCH_PLACED) == 1;
        fireBurned = game.getState(Level4Constants.STATE_FIRE_BURNED) == 1;
        keyTaken = game.getState(Level4Constants.STATE_FIRE_KEY_TAKEN) == 1;
    }

    @Override
    public boolean hitTest(int touchX, int touchY) {
        final int X = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        final int Y = y;

        int[] res = hitAreasList.hitTest(touchX, touchY, X, Y);

        if (Common.findArrayValue(res, HIT_FIREPLACE) != -1) {
            // Checked in order: a held branch is consumed on any fireplace tap, matches only light
            // it once the branch is in, and only then can the key be taken; holding the matches
            // before the branch falls through to the key test, which fails because fireBurned is
            // false, so the tap returns false.
            if ((game.inventory.activeItem == Level4Constants.INVENTORY_BRANCH)) {
                game.gameSounds.playSound(game.gameSounds.itemPick);
                branchPlaced = true;
                game.inventory.removeItem(game.inventory.activeItem);
                game.setState(Level4Constants.STATE_FIRE_BRANCH_PLACED, 1);
                game.saveState();
                return true;
            }

            if ((branchPlaced)&&(game.inventory.activeItem == Level4Constants.INVENTORY_MATCHES)) {
                game.gameSounds.playSound(game.gameSounds.fire);
                fireTime = 100;
                fireScale = 1;
                fireBurned = true;
                game.inventory.removeItem(game.inventory.activeItem);
                game.setState(Level4Constants.STATE_FIRE_BURNED, 1);
                game.saveState();
                return true;
            }

            // The key stays out of reach while fireTime is above zero, that is, during the 100
            // update ticks of burning.
            if ((!keyTaken)&&(fireBurned)&&(fireTime == 0)) {
                game.gameSounds.playSound(game.gameSounds.keyPick);
                keyTaken = true;
                game.inventory.addItem(Level4Constants.INVENTORY_KEY_FIRE);
                game.setState(Level4Constants.STATE_FIRE_KEY_TAKEN, 1);
                game.saveState();
                return true;
            }
            
        }
        return false;
    }

    @Override
    public void update() {
        fireAnimation.updateFramesLoop();
        // The fire sound plays on lighting and once more as the count reaches zero; after that
        // fireScale loses 0.1 per tick until it is no longer positive, so the flame shrinks away
        // over about ten ticks.
        if (fireTime > 0) {
            fireTime--;
            if (fireTime == 0) {
                game.gameSounds.playSound(game.gameSounds.fire);
            }
        } else {
            if (fireScale > 0) {
                fireScale -= 0.1f;
            }
        }
    }

    @Override
    public void redraw(Canvas canvas, int layer) {
        final int X = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        final int Y = y;

        if (layer == 0) {
            if ((!keyTaken)&&(fireBurned)&&(fireTime == 0)) {
                resources.fireplace_key.draw(canvas, X - 26, Y + 528, 0);
            }
            // && binds tighter than ||, so the stick shows while placed but unlit, or at any time
            // during the burn.
            if ((branchPlaced)&&(!fireBurned)||(fireTime > 0)) {
                resources.fireplace_stick.draw(canvas, X - 38, Y + 508, 0);
            }
            if (fireScale > 0) {
                resources.fire.draw(canvas, X - 4, Y + 555, fireAnimation.currentFrame, new PointF(fireScale, fireScale), 0, null, new PointF(0.5f, 1), 0);
            }
            // The fireplace image is drawn last, after the key, stick and flame.
            resources.fireplace.draw(canvas, X - 101, Y + 543, 0);
        }
    }
}
