/*
 * Shows a decorative figure that never takes touches: hitTest always returns false, update only
 * advances the eye animation, and redraw draws the body on layer 0.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4.elements;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.EyeAnimation;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Resources;

public class ElementChudik implements IElement {
    private Game game;

    private Level4Resources resources;
    private int x, y;

    private EyeAnimation eye;

    public ElementChudik(Level4 level, int X, int Y) {
        x = X;
        y = Y;

        game = level.game;
        resources = level.levelResources;

        eye = new EyeAnimation(resources.chudik_eyes);
    }

    @Override
    public boolean hitTest(int touchX, int touchY) {
        return false;
    }

    @Override
    public void update() {
        eye.update();
    }

    @Override
    public void redraw(Canvas canvas, int layer) {
        final int X = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        final int Y = y;

        if (layer == 0) {
            resources.chudik.draw(canvas, X - 108, Y + 187, 0);
            // The eyes are drawn after the body at a fixed offset from it, so they sit over the
            // figure.
            eye.draw(canvas, X - 41, Y + 227);
        }

    }
}
