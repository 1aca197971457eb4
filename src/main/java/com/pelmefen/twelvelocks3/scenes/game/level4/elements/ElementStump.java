/*
 * Shows a stump with a key under a cover whose opening is driven by the stump minigame model
 * shared through the level. A tap on the key circle while model.rotation is 0.2 or less only
 * rattles the cover. Above 0.2, the first such tap picks up the key and saves the taken flag, and
 * later taps there are reported as unhandled. redraw() turns the cover by an angle derived from
 * the same rotation, and update() only advances the cover's shake offsets.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4.elements;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Constants;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Resources;
import com.pelmefen.twelvelocks3.scenes.game.level4.minigames.ModelStump;

public class ElementStump implements IElement {

    private static final int HIT_KEY = 0;

    private int x, y;
    private Game game;
    private Level4Resources resources;
    private HitAreasList hitAreasList;
    private ItemInteractive itemCover;
    private boolean keyTaken;

    /**
     * Shared with the level; this element only reads rotation.
     */
    private ModelStump model;

    public ElementStump(Level4 l, int x, int y) {

        this.x = x;
        this.y = y;
        this.game = l.game;
        this.resources = l.levelResources;
        this.model = l.modelStump;
        this.hitAreasList = new HitAreasList();

        hitAreasList.add(HIT_KEY, new Point(-13, 469), 45);

        // Has no image of its own; it only supplies the shake offsets added to the cover's drawn
        // position.
        itemCover = new ItemInteractive(null);
        keyTaken = (game.getState(Level4Constants.STATE_STUMP_KEY_TAKEN) == 1);
    }

    @Override
    public boolean hitTest(int hitX, int hitY) {

        int dx = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        int dy = y;

        int h[] = hitAreasList.hitTest(hitX, hitY, dx, dy);

        if (Common.findArrayValue(h, HIT_KEY) != -1) {

            // The 0.2 threshold corresponds to a drawn cover angle of 24 (120 * 0.2), so the key
            // is reachable only once the cover has turned that far.
            if (model.rotation > 0.2f) {
                if (!keyTaken) {
                    game.gameSounds.playSound(game.gameSounds.keyPick);
                    keyTaken = true;
                    game.inventory.addItem(Level4Constants.INVENTORY_KEY_STUMP);
                    game.setState(Level4Constants.STATE_STUMP_KEY_TAKEN, 1);
                    game.saveState();
                    return true;
                }
            } else {
                game.gameSounds.playSound(game.gameSounds.doorShake);
                itemCover.shake();
                return true;
            }
        }
        return false;
    }

    @Override
    public void update() {
        itemCover.update();
    }

    @Override
    public void redraw(Canvas canvas, int layer) {

        int dx = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        int dy = y;

        if (layer == 0) {

            resources.stump.draw(canvas, dx - 162, dy + 453 + 7, 0);
            if (!keyTaken) {
                resources.stump_key.draw(canvas, dx - 41, dy + 453 + 1, 0);
            }
            // The cover is drawn after the key so it hides it. Its angle is 120 * rotation capped
            // at 90: rotation 0.5 gives 60, and anything from 0.75 up gives 90. The turn uses the
            // point (0.9, 0.5) passed to draw.
            resources.stump_cover.draw(canvas, dx - 162 + 196 + (int) itemCover.xOffset, dy + 453 + 14 + (int) itemCover.yOffset,
                    0, null,
                    Math.min(90, 120 * model.rotation),
                    null, new PointF(0.9f, 0.5f),
                    0);

        }
    }
}
