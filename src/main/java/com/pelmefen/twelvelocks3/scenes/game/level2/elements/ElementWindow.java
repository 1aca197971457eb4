/*
 * Draws a window scene element that has no touch handling and no per-frame logic. While the
 * controls block enables stars, it also draws the ropes model's target pattern on the window as a
 * closed chain of line sprites over a 5x5 grid of points, plus power lights whose frame reflects
 * that switch.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.elements;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Resources;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.ModelRopes;

public class ElementWindow implements IElement {

    private int x, y;
    /**
     * Spacing in pixels between neighbouring grid points.
     */
    private final int POINTS_DIST = 53;
    
    private Game game;
    private Level2Resources resources;
    private Level2 level;
    private ModelRopes model;
    
    public ElementWindow(Level2 level, int x, int y) {
        this.x = x;
        this.y = y;
        this.level = level;
        game = level.game;
        model = level.modelRopes;
        this.resources = level.levelResources;
    }

    
    @Override
    public boolean hitTest(int x, int y) {
        return false;
    }

    
    @Override
    public void update() {
        
    }

    
    @Override
    public void redraw(Canvas c, int layer) {
        int drawPositionX = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) -
                game.elementsModOffset;
        
        if (layer == 0) {
            resources.window.draw(c, drawPositionX - 296, y + 73, 0);
            
            if (level.modelControlsBlock.starsEnabled) {
                // Each target point is joined to the next one, and the last joins back to the
                // first through the modulo, so N points give N segments.
                for (int i = 0; i < model.TARGET_STATE.length; i++) {
                    int x1 = model.TARGET_STATE[i][0];
                    int y1 = model.TARGET_STATE[i][1];
                    int next = (i + 1) % model.TARGET_STATE.length;
                    int x2 = model.TARGET_STATE[next][0];
                    int y2 = model.TARGET_STATE[next][1];
                    
                    // For example, going from grid (0,0) to (1,1) gives atan2(1,1) = 45 degrees,
                    // and Common.distance is taken over pixel coordinates 0..53 on both axes.
                    float angle = (float) Math.atan2(y2 - y1, x2 - x1);
                    int l = Common.distance(x1 * POINTS_DIST, y1 * POINTS_DIST, x2 * POINTS_DIST, y2 * POINTS_DIST);
                    int lineX = drawPositionX - 200 + x1 * POINTS_DIST;
                    int lineY = 170 + y1 * POINTS_DIST;

                    // The sprite is scaled horizontally by the segment length over ropes_line's
                    // width, rotated by the angle in degrees, and pivoted at its left middle so it
                    // starts at the point.
                    resources.window_line.draw(
                            c, 
                            lineX +  7, 
                            lineY +  7,
                            0, 
                            new PointF((float)l / resources.ropes_line.width, 1f), 
                            (float) (180f * angle / Math.PI), 
                            null, 
                            new PointF(0f, 0.5f), 
                            0);
                }
                
                for (int x1 = 0; x1 < 5; x1++)
                    for (int y1 = 0; y1 < 5; y1++) {
                        int x0 = drawPositionX - 200 + x1 * POINTS_DIST;
                        int y0 = 170 + y1 * POINTS_DIST;
                        // (x1 + y1) % 3 picks frames in diagonal bands: (0,0) gives 0, (1,0) and
                        // (0,1) give 1, and (2,0) gives 2.
                        int layerPoint = (x1 + y1) % 3;
                        resources.window_points.draw(c, x0, y0, layerPoint);
                }
            }
            
            resources.power_lights.draw(c, drawPositionX - 22, y + 85, level.modelControlsBlock.starsEnabled ? 1 : 0);
        }
    }
    
}
