/*
 * Runs a bobbing octopus whose mouth holds a key. A tap on the body with the feather active uses
 * up the feather and starts a 40-frame timer. update() plays that timer as bubbles, mouth frames
 * and the key drop at frame 20. Any other tap gives a short 10-frame puff. The drop and the pickup
 * are saved and restored as in the other elements.
 */
package com.pelmefen.twelvelocks3.scenes.game.level1.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.EyeAnimation;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Constants;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Resources;

public class ElementOctopus implements IElement {

    private int x;
    private int y;
    private Level1 level;
    private Game game;
    private Level1Resources resources;
    private HitAreasList hitAreasList;

    /**
     * The mouth point, relative to the element. Bubbles spawn here, and the key falls from here.
     */
    private static final int MOUTH_X = -56;
    private static final int MOUTH_Y = 307;

    private static final int HIT_OCTOPUS = 0;

    /**
     * Countdown frames of the current mouth sequence. While it is above 0, taps on the octopus are
     * ignored.
     */
    private int time;
    private float yTime;

    private ItemDropDown itemKey;
    private ItemInteractive itemMouth;
    private EyeAnimation eye;

    private boolean keySearched;
    private boolean keyTaken;

    private int mouthFrame;

    public ElementOctopus(Level1 lvl, int x, int y) {
        level = lvl;
        this.x = x;
        this.y = y;
        game = level.game;
        resources = level.levelResources;

        hitAreasList = new HitAreasList();
        hitAreasList.add(HIT_OCTOPUS, new Point(37, 252), 100);
        // Both circles share the id HIT_OCTOPUS, so a tap on either one counts as a tap on the
        // octopus.
        hitAreasList.add(HIT_OCTOPUS, new Point(19, 337), 124);

        time = 0;
        yTime = 0;

        itemKey = new ItemDropDown(resources.dd_items, MOUTH_X, MOUTH_Y, 610, -3f);
        itemMouth = new ItemInteractive(resources.octopus_mouth);
        eye = new EyeAnimation(resources.octopus_eye);

        keySearched = game.getState(Level1Constants.STATE_OCTOPUS_KEY_SEARCHED) == 1;
        keyTaken = game.getState(Level1Constants.STATE_OCTOPUS_KEY_TAKEN) == 1;
        if (keySearched && !keyTaken)
            itemKey.setActiveFast();
    }

    @Override
    public boolean hitTest(int touchX, int touchY) {
        int xx = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;

        int objectsHit[] = hitAreasList.hitTest(touchX, touchY, xx, y);

        if (itemKey.hitTest(touchX, touchY, xx, y)) {
            game.gameSounds.playSound(game.gameSounds.keyPick);
            keyTaken = true;
            itemKey.setActive(false);
            game.inventory.addItem(Level1Constants.INVENTORY_KEY_OCTOPUS);
            game.setState(Level1Constants.STATE_OCTOPUS_KEY_TAKEN, 1);
            game.saveState();
            return true;
        }

        if (time == 0 && Common.findArrayValue(objectsHit, HIT_OCTOPUS) != -1) {
            if (game.inventory.activeItem == Level1Constants.INVENTORY_FEATHER) {
                game.gameSounds.playSound(game.gameSounds.sneezing);
                itemMouth.shake();
                // With 40 frames, update() reaches the key-drop step at 20. The removeItem call
                // that follows uses up the feather.
                time = 40;
                keySearched = true;
                game.setState(Level1Constants.STATE_OCTOPUS_KEY_SEARCHED, 1);
                game.inventory.removeItem(game.inventory.activeItem);
                game.saveState();
            } else {
                // A plain tap lasts 10 frames. That is below 20, 17 and 15, so only the mouth
                // closing at 0 fires and the key never drops this way.
                time = 10;
                mouthFrame = 2;
                addMouthBubble();
            }
            return true;
        }

        return false;
    }

    private void addMouthBubble() {
        game.gameSounds.playSound(game.gameSounds.bubbles);
        // Bubbles take level coordinates (x, not the scrolled screen x) and get a random scale of
        // 0.5 to 0.8.
        level.addBubble(x + MOUTH_X, y + MOUTH_Y, (float)(0.5 + Math.random() * 0.3f));
    }

    @Override
    public void update() {
        if (time > 0) {
            time--;
            // The feather sequence from 40 down: at 20 the key drops with a bubble and a half-open
            // mouth, at 17 another bubble comes, at 15 a third with the mouth open, and at 0 the
            // mouth closes.
            if (time == 20) {
                game.gameSounds.playSound(game.gameSounds.keyDropDown);
                addMouthBubble();
                itemKey.setActive(true);
                mouthFrame = 1;
            }
            if (time == 17)
                addMouthBubble();
            if (time == 15) {
                addMouthBubble();
                mouthFrame = 2;
            }
            if (time == 0)
                mouthFrame = 0;
        }

        yTime += 0.1f;

        eye.update();
        itemKey.update();
        itemMouth.update();
    }

    @Override
    public void redraw(Canvas canvas, int layer) {
        int xx = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;

        if (layer == 0) {
            // The legs bob up to 2 px. The head bobs up to 5 px at half the rate, and the eye and
            // mouth share the head offset so they move with it.
            int legs = (int)(Math.cos(yTime) * 2);
            int head = (int)(Math.cos(yTime / 2) * 5);
            resources.octopus_legs.draw(canvas, xx - 320, y + 249 + legs, 0);
            // This frame is the one the ship's third toggler shows at its target value (state +
            // 8).
            resources.ship_lines.draw(canvas, xx + 18, y + 403 + legs, Level1Constants.SHIP_TOGGLER[2] + 8);
            resources.octopus_head.draw(canvas, xx - 105, y + 129 + head, 0);
            eye.draw(canvas, xx - 39, y + 223 + head);
            itemMouth.draw(canvas, xx - 98, y + 268 + head, mouthFrame);
        }

        if (layer == 1)
            itemKey.draw(canvas, xx, y, Level1Constants.DD_KEY_OCTOPUS);
    }
}
