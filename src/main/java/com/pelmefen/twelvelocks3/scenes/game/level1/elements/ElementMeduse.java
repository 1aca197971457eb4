/*
 * Runs a bush and three drifting meduses. update() moves each meduse toward a random target and
 * refreshes its hit circle. hitTest() sends a touch to the dropped key, a meduse or the bush, in
 * that order. redraw() paints the scene in two layers. The first tap on the bush drops a key, and
 * picking the key up adds it to the inventory. Both steps are saved, so the constructor can show
 * again a key that was dropped but never taken.
 */
package com.pelmefen.twelvelocks3.scenes.game.level1.elements;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.AnimatedElement;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.PhysicsObject;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Constants;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Resources;

public class ElementMeduse implements IElement {

    private int x;
    private int y;
    private Game game;
    private Level1Resources resources;
    private HitAreasList hitAreasList;

    /**
     * Ids in hitAreasList. The bush circle is fixed, and update() rewrites the three meduse
     * circles every frame.
     */
    private static final int HIT_BUSH = 0;
    private static final int HIT_MEDUSE_1 = 1;
    private static final int HIT_MEDUSE_2 = 2;
    private static final int HIT_MEDUSE_3 = 3;

    private PhysicsObject meduses[];
    private AnimatedElement medusesAnimation[];

    /**
     * Frames left before the dropped key can be picked up. It is set to 20 when the key drops and
     * counts down in update().
     */
    private int keyTime;
    private ItemDropDown itemKey;
    private ItemInteractive itemBush;

    private boolean keySearched;
    private boolean keyTaken;

    public ElementMeduse(Level1 level, int x, int y) {
        this.x = x;
        this.y = y;
        game = level.game;
        resources = level.levelResources;

        hitAreasList = new HitAreasList();
        hitAreasList.add(HIT_BUSH, new Point(-9, 413), 50);

        meduses = new PhysicsObject[3];
        medusesAnimation = new AnimatedElement[3];
        for (int i=0; i<3; i++) {
            medusesAnimation[i] = new AnimatedElement();
            medusesAnimation[i].totalFrames = 3;
            // The frame speeds of 0.10, 0.12 and 0.14 keep the three meduses from animating in
            // step.
            medusesAnimation[i].frameSpeed = 0.1f + 0.02f * i;
            // The start lies in a 30 x 30 box whose lower right corner is (6, 413), relative to
            // the element. The target equals the start, so the meduse rests until its liveTime of
            // 50 to 99 frames runs out.
            PhysicsObject meduse = new PhysicsObject(6 - Math.random() * 30, 413 - Math.random() * 30, 0);
            meduse.liveTime = (int)(50 + Math.random() * 50);
            meduse.targetX = meduse.x;
            meduse.targetY = meduse.y;
            meduse.scale = 1f;
            meduses[i] = meduse;
        }

        keyTime = 0;
        itemKey = new ItemDropDown(resources.dd_items, -11, 427, 610, 1f);
        itemBush = new ItemInteractive(resources.meduse_bush);

        // A key that was dropped but not taken comes back at once, without replaying the drop.
        keySearched = game.getState(Level1Constants.STATE_MEDUSE_KEY_SEARCHED) == 1;
        keyTaken = game.getState(Level1Constants.STATE_MEDUSE_KEY_TAKEN) == 1;
        if (keySearched && !keyTaken)
            itemKey.setActiveFast();
    }

    @Override
    public boolean hitTest(int touchX, int touchY) {
        // Screen x is the level x minus the scroll, folded by Common.mod into the level length.
        // Adding elementsModOffset before the fold and subtracting it after moves the wrap point,
        // so the element can sit at a negative x.
        int xx = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;

        int objectsHit[] = hitAreasList.hitTest(touchX, touchY, xx, y);

        // The key is tested first, and only once keyTime is 0, so it can't be collected during its
        // first 20 falling frames.
        if (keyTime == 0 && itemKey.hitTest(touchX, touchY, xx, y)) {
            game.gameSounds.playSound(game.gameSounds.keyPick);
            keyTaken = true;
            itemKey.setActive(false);
            game.inventory.addItem(Level1Constants.INVENTORY_KEY_MEDUSE);
            game.setState(Level1Constants.STATE_MEDUSE_KEY_TAKEN, 1);
            game.saveState();
            return true;
        }

        // If the touch overlaps several meduse circles, each later check overwrites the earlier
        // one, so the highest index wins.
        PhysicsObject hittedMeduse = null;
        if (Common.findArrayValue(objectsHit, HIT_MEDUSE_1) != -1)
            hittedMeduse = meduses[0];
        if (Common.findArrayValue(objectsHit, HIT_MEDUSE_2) != -1)
            hittedMeduse = meduses[1];
        if (Common.findArrayValue(objectsHit, HIT_MEDUSE_3) != -1)
            hittedMeduse = meduses[2];

        if (hittedMeduse != null) {
            game.gameSounds.playSound(game.gameSounds.click);
            hittedMeduse.liveTime = 60;
            // The target moves by up to 50 either way and is clamped to [-200, 200]. A liveTime of
            // 60 holds it there for 60 frames.
            hittedMeduse.targetX = Math.max(-200, Math.min(200, hittedMeduse.targetX + 50 - Math.random() * 100));
            // The target rises by 50 to 100 but stays at y 200 or lower. From 400 it lands in
            // (300, 350]. From 220 it would reach 120 to 170, so it is held at 200.
            hittedMeduse.targetY = Math.max(200, hittedMeduse.targetY - 50 - Math.random() * 50);
            return true;
        }

        if (Common.findArrayValue(objectsHit, HIT_BUSH) != -1) {
            game.gameSounds.playSound(game.gameSounds.click);
            itemBush.shake();
            if (!keySearched) {
                game.gameSounds.playSound(game.gameSounds.keyDropDown);
                keySearched = true;
                keyTime = 20;
                itemKey.setActive(true);
                game.setState(Level1Constants.STATE_MEDUSE_KEY_SEARCHED, 1);
                game.saveState();
            }
            return true;
        }

        return false;
    }

    @Override
    public void update() {
        for (PhysicsObject meduse : meduses) {
            meduse.liveTime--;
            // The meduse eases 5% of the remaining gap per frame. At 100 px away it moves 5 px,
            // then 4.75 px.
            meduse.x += (meduse.targetX - meduse.x) * 0.05;
            meduse.y += (meduse.targetY - meduse.y) * 0.05;
            // A new target inside the starting box lets a pushed meduse drift back down.
            if (meduse.liveTime <= 0) {
                meduse.liveTime = (int)(50 + Math.random() * 50);
                meduse.targetX = 6 - Math.random() * 30;
                meduse.targetY = 413 - Math.random() * 30;
            }
        }

        for (AnimatedElement animation : medusesAnimation)
            animation.updateFramesLoop();

        if (keyTime > 0)
            keyTime--;

        hitAreasList.replace(HIT_MEDUSE_1, new Point((int)meduses[0].x, (int)meduses[0].y), 55);
        hitAreasList.replace(HIT_MEDUSE_2, new Point((int)meduses[1].x, (int)meduses[1].y), 55);
        hitAreasList.replace(HIT_MEDUSE_3, new Point((int)meduses[2].x, (int)meduses[2].y), 55);

        itemBush.update();
        itemKey.update();
    }

    @Override
    public void redraw(Canvas canvas, int layer) {
        int xx = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;

        if (layer == 0) {
            itemBush.draw(canvas, xx - 77, y + 344, 0);
            resources.meduse_bg.draw(canvas, xx - 115, y + 443, 0);
            for (int i=0; i<meduses.length; i++) {
                PhysicsObject meduse = meduses[i];
                resources.meduse.draw(canvas, xx + (int)meduse.x, y + (int)meduse.y, medusesAnimation[i].currentFrame,
                        new PointF(meduse.scale, meduse.scale), 0f, null, new PointF(0.5f, 0.5f), 0f);
            }
        }

        if (layer == 1)
            itemKey.draw(canvas, xx, y, Level1Constants.DD_KEY_MEDUSE);
    }
}
