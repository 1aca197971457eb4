/*
 * Shows a figure whose hat jumps when tapped and whose eyes animate; it changes no saved state and
 * gives no item. hitTest reacts only to the two hat areas, update advances the hat and eye
 * animations, and redraw draws body, hat and eyes on layer 0.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.EyeAnimation;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Resources;

public class ElementLiza implements IElement {
    private Game game;

    private Level4Resources resources;
    private int x, y;

    private static final int HIT_HAT = 0;
    private HitAreasList hitAreasList;
    private EyeAnimation eye;
    private ItemInteractive itemHat;

    public ElementLiza(Level4 level, int X, int Y) {
        x = X;
        y = Y;

        game = level.game;
        resources = level.levelResources;

        hitAreasList = new HitAreasList();
        // Both areas use HIT_HAT, so the hat responds across its width as a single target.
        hitAreasList.add(HIT_HAT, new Point(-16, 307), 31);
        hitAreasList.add(HIT_HAT, new Point(24, 307), 31);

        eye = new EyeAnimation(resources.liza_eyes);

        itemHat = new ItemInteractive(resources.liza_hat);
    }

    @Override
    public boolean hitTest(int touchX, int touchY) {
        final int X = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        final int Y = y;

        int[] res = hitAreasList.hitTest(touchX, touchY, X, Y);

        // Each tap on the hat replays the jump and the sound; nothing is stored, so the hat has no
        // effect on the rest of the level.
        if (Common.findArrayValue(res, HIT_HAT) != -1) {
            game.gameSounds.playSound(game.gameSounds.itemJump);
            itemHat.jump();
            return true;
        }
        return false;
    }

    @Override
    public void update() {
        itemHat.update();
        eye.update();
    }

    @Override
    public void redraw(Canvas canvas, int layer) {
        final int X = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        final int Y = y;
        if (layer == 0) {
            // The draw order is body, then hat, then eyes.
            resources.liza.draw(canvas, X - 102, Y + 291, 0);
            itemHat.draw(canvas, X - 54, Y + 283, 0);
            eye.draw(canvas, X - 23, Y + 332);
        }
    }
}
