/*
 * Draws the wigwam image and the WIGWAM_CODE text under it, at the element's wrapped screen
 * position. Taps are never handled and update does nothing, so this is scenery only. The same code
 * is the target of MiniGameElock1.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.elements;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Constants;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Resources;

public class ElementWigwam implements IElement {


    private Game game;
    private Level3Resources resources;

    private int x, y;

    public ElementWigwam(Level3 level, int x, int y) {
        this.x = x;
        this.y = y;
        this.game = level.game;
        resources = level.levelResources;
    }

    @Override
    public boolean hitTest(int actionX, int actionY) {
        return false;
    }

    @Override
    public void update() {

    }

    @Override
    public void redraw(Canvas canvas, int layer) {
        // Wrapped screen x, computed as in the other level elements so the wigwam follows the
        // looping scroll.
        int cx = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;

        if (layer == 0) {
            resources.wigwam.draw(canvas, cx - 232, y + 41, 0);
            // The code text is drawn after the image, so it appears over the wigwam.
            game.resourcesManager.defaultFont.textOut(canvas, cx + 9, y + 356, Level3Constants.WIGWAM_CODE, 0, 0, 1, 0.6f);
        }
    }
}
