/*
 * Shows a stone that jumps when tapped, with a key lying under it. Each update moves the stone's
 * hit circle to follow its current lift, so while the stone is in the air the key's circle becomes
 * reachable. A tap on the key picks it up only if the stone is lifted more than 50 px. The taken
 * flag is saved to game state and restored in the constructor.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Constants;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Resources;

public class ElementStone implements IElement {

    private static final int HIT_STONE = 0;
    private static final int HIT_KEY = 1;

    private int x, y;
    private Game game;
    private Level4Resources resources;
    private HitAreasList hitAreasList;
    private ItemInteractive itemStone;

    private boolean keyTaken;


    public ElementStone(Level4 l, int x, int y) {

        this.x = x;
        this.y = y;
        this.game = l.game;
        this.resources = l.levelResources;

        hitAreasList = new HitAreasList();

        // At rest, the stone circle (radius 64) covers the key circle (centre 25 px lower, radius
        // 40). E.g. with yOffset -60 the stone centre moves to 540 - 60 = 480, which is 85 px from
        // the key centre, so a tap on the key misses the stone.
        hitAreasList.add(HIT_STONE, new Point(-4, 540), 64);
        hitAreasList.add(HIT_KEY, new Point(-3, 565), 40);

        itemStone = new ItemInteractive(resources.stone);

        keyTaken = (game.getState(Level4Constants.STATE_STONE_KEY_TAKEN) == 1);
    }

    @Override
    public boolean hitTest(int hitX, int hitY) {

        int dx = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        int dy = y;

        int h[] = hitAreasList.hitTest(hitX, hitY, dx, dy);

        // The stone is checked first, so wherever the two circles overlap, the stone wins.
        if (Common.findArrayValue(h, HIT_STONE) != -1) {
            game.gameSounds.playSound(game.gameSounds.swap1);
            itemStone.forceJump();
            return true;
        }

        if (!keyTaken && (Common.findArrayValue(h, HIT_KEY) != -1)) {
            // A key tap while the stone is too low still counts as handled but does nothing.
            if (itemStone.yOffset < -50) {
                game.gameSounds.playSound(game.gameSounds.keyPick);
                keyTaken = true;
                game.setState(Level4Constants.STATE_STONE_KEY_TAKEN, 1);
                game.inventory.addItem(Level4Constants.INVENTORY_KEY_STONE);
                game.saveState();
            }
            return true;
        }

        return false;
    }

    @Override
    public void update() {
        itemStone.update();
        // Keeps the hit circle aligned with the drawn stone; hitTest relies on this so the stone
        // stops blocking the key.
        hitAreasList.replace(HIT_STONE, new Point(-4, 540 + (int) itemStone.yOffset), 64);
    }

    @Override
    public void redraw(Canvas canvas, int layer) {

        int dx = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        int dy = y;

        if (layer == 0) {

            resources.stone_shadow.draw(canvas, dx - 127, dy + 550, 0);

            if (!keyTaken) {
                resources.stone_key.draw(canvas, dx - 32, dy + 554, 0);
            }

            // Draw order puts the key under the stone, and stone_top over the stone.
            itemStone.draw(canvas, dx - 101, dy + 480, 0);

            resources.stone_top.draw(canvas, dx - 166, dy + 539, 0);
        }
    }
}
