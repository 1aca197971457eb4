/*
 * Draws a static character with an animated eye that takes part in no interaction. hitTest always
 * returns false, update only advances the eye, and redraw paints both sprites on layer 0 at the
 * wrapped screen position.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.elements;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.EyeAnimation;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Resources;

public class ElementLiza implements IElement {

    private Game game;
    private Level3Resources resources;
    
    private EyeAnimation eye;
    
    private int x;
    private int y;
    
    public ElementLiza(Level3 level, int x, int y) {
        this.x = x;
        this.y = y;
        
        this.game = level.game;
        this.resources = level.levelResources;
        
        eye = new EyeAnimation(resources.liza_eyes);
    }

    
    @Override
    public boolean hitTest(int x, int y) {
        // Always false, so taps on this character are never consumed here.
        return false;
    }
    

    @Override
    public void update() {
        eye.update();
    }

    
    @Override
    public void redraw(Canvas c, int layer) {
        int dx;
        
        // screen position, wrapped around the looping level
        dx = (int) (x - game.levelX + game.elementsModOffset);
        // The same wrap as the other level elements, so this character scrolls and loops in step
        // with them.
        dx = Common.mod(dx, game.totalLength) - game.elementsModOffset;
        
        switch (layer) {
        case 0:
            // Body and eye are both offset from y; the eye is drawn after the body so it appears
            // on top.
            resources.liza.draw(c, dx - 84, y + 306, 0);
            eye.draw(c, dx - 25, y + 362);
            break;
        }
    }
}
