/*
 * Draws a tree holding three cones, of which the player can take exactly one into the inventory. A
 * single saved flag covers all three cones: the first cone touched while the flag is false is
 * taken, and every later touch on a visible cone only shakes it. A taken cone's scale drops to -5
 * and update raises it by 0.1 per frame, so it stays hidden until the scale passes 0 and then
 * grows back to full size. hitTest always returns false.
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

public class ElementTree1 implements IElement {

    /**
     * Ids for the three cone areas; each id also indexes coneScales and coneItems.
     */
    private final static int HIT_CONE_1 = 0;
    private final static int HIT_CONE_2 = 1;
    private final static int HIT_CONE_3 = 2;
    
    private int x, y;
    private Game game;
    private Level4Resources resources;
    private HitAreasList hitAreasList;
    
    /**
     * Draw scale of each cone; a cone is hidden while its scale is 0 or below.
     */
    private float coneScales[];
    /**
     * Sprite-less items used only for their shake offsets, which redraw adds to each cone's
     * position.
     */
    private ItemInteractive coneItems[];
    /**
     * One flag for all three cones, so only one cone can ever be taken.
     */
    private boolean coneTaken;
    
    
    public ElementTree1(Level4 level, int x_, int y_) {
        x = x_;
        y = y_;
        game = level.game;
        resources = level.levelResources;
        
        hitAreasList = new HitAreasList();
        hitAreasList.add(HIT_CONE_1, new Point(-34, 100), 36);
        hitAreasList.add(HIT_CONE_2, new Point(55, 193), 36);
        hitAreasList.add(HIT_CONE_3, new Point(-48, 271), 36);
        
        coneScales = new float[3];
        coneItems = new ItemInteractive[3];
        for (int i = 0; i < 3; i++) {
            coneScales[i] = 1.0f;
            coneItems[i] = new ItemInteractive(null);
        }
        
        // After a reload the flag is true and all three cones show at full scale, but none can be
        // taken again.
        coneTaken = game.getState(Level4Constants.STATE_CONE_TAKEN) == 1;
    }
    

    @Override
    public boolean hitTest(int touchX, int touchY) {
        int elementX = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        int[] res = hitAreasList.hitTest(touchX, touchY, elementX, y);
        
        // The three cone checks do not return early, so a touch inside two areas is handled by
        // both; the first block sets coneTaken and the second can then only shake its cone.
        if (Common.findArrayValue(res, HIT_CONE_1) != -1) {
            if (!coneTaken) {
                game.gameSounds.playSound(game.gameSounds.itemPick);
                // From -5, at +0.1 per frame, the cone stays hidden for about 50 frames, then
                // takes about 10 more frames to grow back to 1.
                coneScales[0] = -5.0f;
                coneTaken = true;
                game.setState(Level4Constants.STATE_CONE_TAKEN, 1);
                game.inventory.addItem(Level4Constants.INVENTORY_CONE);
                
                game.saveState();
                
            } else if (coneScales[0] > 0) {
                game.gameSounds.playSound(game.gameSounds.click);
                coneItems[0].shake();
            }
        }
        
        if (Common.findArrayValue(res, HIT_CONE_2) != -1) {
            if (!coneTaken) {
                game.gameSounds.playSound(game.gameSounds.itemPick);
                coneScales[1] = -5.0f;
                coneTaken = true;
                game.setState(Level4Constants.STATE_CONE_TAKEN, 1);
                game.inventory.addItem(Level4Constants.INVENTORY_CONE);
                
                game.saveState();
            } else if (coneScales[1] > 0) {
                game.gameSounds.playSound(game.gameSounds.click);
                coneItems[1].shake();
            }
        }

        if (Common.findArrayValue(res, HIT_CONE_3) != -1) {
            if (!coneTaken) {
                game.gameSounds.playSound(game.gameSounds.itemPick);
                coneScales[2] = -5.0f;
                coneTaken = true;
                game.setState(Level4Constants.STATE_CONE_TAKEN, 1);
                game.inventory.addItem(Level4Constants.INVENTORY_CONE);
                
                game.saveState();
            } else if (coneScales[2] > 0) {
                game.gameSounds.playSound(game.gameSounds.click);
                coneItems[2].shake();
            }
        }

        // Returns false whether or not a cone reacted.
        return false;
    }

    
    @Override
    public void update() {
        for (int i = 0; i < 3; i++) {
            // Cones at full scale are left alone; only a cone that was taken grows back.
            if (coneScales[i] < 1.0f) {
                coneScales[i] += 0.1f;
            }
            
            coneItems[i].update();
        }
    }

    
    @Override
    public void redraw(Canvas canvas, int layer) {
        int elementX = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        
        if (layer == 0) {
            resources.tree1.draw(canvas, elementX - 233, y, 0);
            
            // cones
            if (coneScales[0] > 0) {
                // Drawn at the same offsets as the hit areas plus the shake offsets, scaled
                // equally on both axes by coneScales.
                resources.tree1_cone.draw(canvas, elementX - 34 + (int)coneItems[0].xOffset, y + 100 + (int)coneItems[0].yOffset, 0, new PointF(coneScales[0], coneScales[0]), 0.0f, null, new PointF(0.5f, 0.5f), 0.0f);
            }

            if (coneScales[1] > 0) {
                resources.tree1_cone.draw(canvas, elementX + 55 + (int)coneItems[1].xOffset, y + 193 + (int)coneItems[1].yOffset, 0, new PointF(coneScales[1], coneScales[1]), 0.0f, null, new PointF(0.5f, 0.5f), 0.0f);
            }

            if (coneScales[2] > 0) {
                resources.tree1_cone.draw(canvas, elementX - 48 + (int)coneItems[2].xOffset, y + 271 + (int)coneItems[2].yOffset, 0, new PointF(coneScales[2], coneScales[2]), 0.0f, null, new PointF(0.5f, 0.5f), 0.0f);
            }
        }
    }

}
