/*
 * Draws a river with a bobbing boat that carries a painted code and a collectible bird. Tapping
 * the bird's circle while the bird is still there plays sounds, adds it to the inventory and saves
 * a taken flag, which the constructor reads back so a reloaded game hides the bird. update()
 * advances the bobbing phase, and redraw() turns it into one vertical offset shared by the boat,
 * its text and the bird.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemBird;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Constants;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Resources;

public class ElementRiver implements IElement {

    private static final int HIT_BIRD = 0;

    private int x, y;
    private Game game;
    private Level4Resources resources;
    private HitAreasList hitAreasList;
    private ItemBird itemBird;

    private boolean birdTaken;
    /**
     * Phase of the boat's bobbing, advanced 0.1 per update and never reset.
     */
    private float boatTime;


    public ElementRiver(Level4 l, int x, int y) {
        this.x = x;
        this.y = y;
        this.game = l.game;
        this.resources = l.levelResources;
        this.hitAreasList = new HitAreasList();

        // Fixed circle of radius 33; it does not follow the bird's bob of up to 5 px.
        hitAreasList.add(HIT_BIRD, new Point(170, 481), 33);

        itemBird = new ItemBird(resources.birds);
        birdTaken = (game.getState(Level4Constants.STATE_BIRD_3_TAKEN) == 1);
    }

    @Override
    public boolean hitTest(int hitX, int hitY) {

        int dx = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        int dy = y;

        int h[] = hitAreasList.hitTest(hitX, hitY, dx, dy);

        // Once the bird is taken, taps here are reported as unhandled.
        if (!birdTaken && (Common.findArrayValue(h, HIT_BIRD) != -1)) {
            game.gameSounds.playSound(game.gameSounds.itemPick);
            game.gameSounds.playSound(game.gameSounds.bird2);
            birdTaken = true;
            game.setState(Level4Constants.STATE_BIRD_3_TAKEN, 1);
            game.inventory.addItem(Level4Constants.INVENTORY_BIRD_3);
            game.saveState();
            return true;
        }
        return false;
    }

    @Override
    public void update() {
        boatTime += 0.1f;
        itemBird.update();
    }

    @Override
    public void redraw(Canvas canvas, int layer) {

        int dx = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        int dy = y;

        if (layer == 0) {

            resources.river_grass1.draw(canvas, dx - 393, dy + 241, 0);
            resources.river_grass2.draw(canvas, dx + 254, dy + 448, 0);

            resources.river.draw(canvas, dx - 372, dy + 514, 0);
            // Offset in -5..5 px; one full cycle takes 2π / 0.1, about 63 updates.
            int boatDy = (int)(Math.cos(boatTime) * 5);
            resources.boat.draw(canvas, dx - 208, dy + 419 + boatDy, 0);
            game.resourcesManager.defaultFont.textOut(canvas, dx - 5, dy + 541 + boatDy, Level4Constants.BOAT_CODE, 0, 0, 1, 0.55f);

            if (!birdTaken) {
                itemBird.draw(canvas, dx + 143, dy + 452 + boatDy);
            }
        }

    }

}
