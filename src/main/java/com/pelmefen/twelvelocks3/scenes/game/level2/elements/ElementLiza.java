/*
 * Draws the liza sprite with an animated eye on layer 0 and takes no input: hitTest always returns
 * false, and update only advances the eye animation.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.elements;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.EyeAnimation;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Resources;

public class ElementLiza implements IElement
{
    private Game game;
    private Level2Resources resources;

    private int x, y;
    private EyeAnimation eye;

    public ElementLiza(final Level2 level, int x, int y)
    {
        this.x = x;
        this.y = y;
        game = level.game;
        resources = level.levelResources;

        eye = new EyeAnimation(resources.liza_eyes);
    }

    @Override
	public void update()
    {
        eye.update();
    }

    @Override
	public void redraw(Canvas canvas, int layer)
    {
        // Uses the same wrap formula as the other level-2 elements, so every element scrolls
        // together.
        int xMod = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;

        if (layer == 0)
        {
            resources.liza.draw(canvas, xMod - 123, y + 250, 0);
            // The eye is drawn after the body so that it sits on top, offset to fit the face.
            eye.draw(canvas, xMod - 30, y + 298);
        }
    }

    @Override
    public boolean hitTest(int x, int y)
    {
        return false;
    }
}
