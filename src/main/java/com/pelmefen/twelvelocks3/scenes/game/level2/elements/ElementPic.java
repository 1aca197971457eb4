/*
 * Draws the pic panel, a power light and a door lock on layer 0. While
 * level.modelControlsBlock.picCodeEnabled is true, it lights one of four door lamps at a time. It
 * follows LIGHTS_ORDER, and each lamp shows its frame from Level2Constants.PIC_CODE. update steps
 * the sequence, redraw reads the flag each frame, and touches are ignored.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.elements;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Resources;

public class ElementPic implements IElement
{
    private Level2 level;
    private Game game;
    private Level2Resources resources;
    private int x, y;
    private int animationTime, activeLight;

    /**
     * Each entry names a lamp position from 0 to 3; each entry is held for 10 updates, so the
     * eight-step sequence repeats every 80 updates.
     */
    public static final int LIGHTS_ORDER[] = { 0, 2, 1, 2, 3, 0, 1, 3 };

    public ElementPic(final Level2 level, int x, int y)
    {
        this.x = x;
        this.y = y;
        this.level = level;
        game = level.game;
        resources = level.levelResources;

        animationTime = 0;
    }

    @Override
	public void update()
    {
        animationTime++;
        // For example, animationTime 25 gives 25/10 = 2, then 2 % 8 = 2, so LIGHTS_ORDER[2]
        // selects lamp 1.
        activeLight = LIGHTS_ORDER[(animationTime / 10) % LIGHTS_ORDER.length];
    }

    @Override
	public void redraw(Canvas canvas, int layer)
    {
        int xMod = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;

        if (layer == 0)
        {
            resources.pic.draw(canvas, xMod - 186, y + 145, 0);
            // Frame 2 is drawn while the code is enabled and frame 0 otherwise.
            resources.power_lights.draw(canvas, xMod - 22, y + 152, level.modelControlsBlock.picCodeEnabled ? 2 : 0);
            resources.door_elock3.draw(canvas, xMod - 100, y + 405, 0);

            if (level.modelControlsBlock.picCodeEnabled)
            {
                // Exactly one lamp is drawn per frame, at its own fixed position, and the lamp's
                // value comes from PIC_CODE rather than from the sequence.
                if (activeLight == 0) resources.door_lights.draw(canvas, xMod - 81, y + 420, Level2Constants.PIC_CODE[0]);
                if (activeLight == 1) resources.door_lights.draw(canvas, xMod - 40, y + 421, Level2Constants.PIC_CODE[1]);
                if (activeLight == 2) resources.door_lights.draw(canvas, xMod, y + 420, Level2Constants.PIC_CODE[2]);
                if (activeLight == 3) resources.door_lights.draw(canvas, xMod + 39, y + 420, Level2Constants.PIC_CODE[3]);
            }
        }
    }

    @Override
    public boolean hitTest(int x, int y)
    {
        return false;
    }
}
