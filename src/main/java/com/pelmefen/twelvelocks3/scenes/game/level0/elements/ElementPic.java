/*
 * Static decoration that draws a picture with the text Level0Constants.PIC_CODE below it, placed
 * on the wrapping level like the other elements; it never reacts to taps and has nothing to
 * update.
 */
package com.pelmefen.twelvelocks3.scenes.game.level0.elements;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0Constants;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0Resources;

public class ElementPic implements IElement {
    private int x, y;
    private Game game;
    private Level0Resources resources;

    public ElementPic(Level0 level, int x, int y) {
        this.x = x;
        this.y = y;
        this.game = level.game;
        this.resources = level.levelResources;
    }

    @Override
    public boolean hitTest(int x, int y) {
        // Always false, so this element never claims a tap.
        return false;
    }

    @Override
    public void update() {

    }

    @Override
    public void redraw(Canvas c, int layer) {
        int curXTransformed = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        if (layer == 0) {
            resources.pic.draw(c, curXTransformed - 152,  y + 162, 0);
            // The text is drawn at the element's x, 248 units below the picture's drawn y.
            game.resourcesManager.defaultFont.textOut(c, curXTransformed,  y + 410, Level0Constants.PIC_CODE, 0, 0, 1, 0.8f);
        }
    }
}
