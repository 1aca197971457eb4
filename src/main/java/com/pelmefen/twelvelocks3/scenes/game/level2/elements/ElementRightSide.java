/*
 * Draws the right-side background on layer 0 and makes two light sprites blink over it. A
 * two-frame looping animation runs, and the lights are drawn only on frame 0, so they flash on and
 * off. The element takes no input: hitTest always returns false.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.elements;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.AnimatedElement;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Resources;

public class ElementRightSide implements IElement
{
    private Game game;
    private Level2Resources resources;
    private int x, y;
    private AnimatedElement lightsAnimation;

    public ElementRightSide(final Level2 level, int x, int y)
    {
        this.x = x;
        this.y = y;
        game = level.game;
        resources = level.levelResources;

        lightsAnimation = new AnimatedElement();
        // With this small frameSpeed the loop advances slowly, so each on and off phase lasts many
        // updates.
        lightsAnimation.frameSpeed = 0.01f;
        lightsAnimation.totalFrames = 2;
    }

    @Override
	public void update()
    {
        // update only advances the loop; redraw reads currentFrame to decide whether to draw the
        // lights.
        lightsAnimation.updateFramesLoop();
    }

    @Override
	public void redraw(Canvas canvas, int layer)
    {
        int xMod = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;

        if (layer == 0)
        {
            resources.bg_right.draw(canvas, xMod - 192, y, 0);

            // The lights are skipped on frame 1, which gives the blink.
            if (lightsAnimation.currentFrame == 0)
            {
                // The two lights are placed near the top and bottom of the panel, each rotated
                // about its own centre, to 159 and -165 degrees.
                resources.bg_light.draw(canvas, xMod + 137, y + 83, 0, null, 159, null, new PointF(0.5f, 0.5f), 0);
                resources.bg_light.draw(canvas, xMod + 147, y + 550, 0, null, -165, null, new PointF(0.5f, 0.5f), 0);
            }
        }
    }

    @Override
    public boolean hitTest(int x, int y)
    {
        return false;
    }
}
