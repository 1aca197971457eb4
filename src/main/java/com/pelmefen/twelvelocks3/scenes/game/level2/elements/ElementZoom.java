package com.pelmefen.twelvelocks3.scenes.game.level2.elements;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.AnimatedElement;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Resources;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.ModelZoom;

/**
 * Shows a zoom device holding a key whose size follows ModelZoom. While the controls block enables
 * zoom, plus and minus taps change the model's key scale, and update eases the drawn scale toward
 * it. Once zoom is off, a tap on the key picks it up if the model allows it, and the pickup is
 * saved to game state.
 */
public class ElementZoom implements IElement {

    private Game game;
    private Level2Resources resources;
    private Level2 level;
    
    private int x, y;
    
    private ModelZoom model;
    
    private HitAreasList hitAreasList;
    
    private ItemInteractive itemKey;
    private boolean keyTaken = false;
    
    /**
     * Frame counter that drives the key's bobbing while zoom is on.
     */
    private int keyFlyAngle;
    /**
     * Displayed scale, which trails the model's scale for a smooth resize.
     */
    private float keyScale;

    private AnimatedElement laserAnimation;
    
    private static final int HIT_KEY = 0;
    private static final int HIT_PLUS = 2;
    private static final int HIT_MINUS = 3;
    
    public ElementZoom(Level2 level, int x, int y) {
        this.level = level;
        this.x = x;
        this.y = y;
        game = level.game;
        this.resources = level.levelResources;
        model = level.modelZoom;
        
        hitAreasList = new HitAreasList();
        
        // The key circle stays fixed at (0, 360) with radius 50, even though the drawn key bobs
        // and resizes.
        hitAreasList.add(HIT_KEY, new Point( 0, +360), 50);
        hitAreasList.add(HIT_MINUS, new Point(-70, +495), 44);
        hitAreasList.add(HIT_PLUS, new Point(+84, +478), 44);
        
        laserAnimation = new AnimatedElement();
        laserAnimation.totalFrames = 2;
        
        keyFlyAngle = 0;
        itemKey = new ItemInteractive(null);

        keyTaken = (game.getState(Level2Constants.STATE_ZOOM_KEY_TAKEN) == 1);
        // Starting at the model's current scale means nothing animates on load.
        keyScale = model.getKeyScale();
    }
    
    
    @Override
    public boolean hitTest(int touchX, int touchY) {
        int drawPositionX = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) -
                game.elementsModOffset;
        int[] hitAreas = hitAreasList.hitTest(touchX, touchY, drawPositionX, this.y);
        
        // The key can be taken only with zoom off. When the model refuses, a click and a jump give
        // feedback instead.
        if (!keyTaken && !level.modelControlsBlock.zoomEnabled && (Common.findArrayValue(hitAreas, HIT_KEY) != -1) ) {
            
            if (model.keyPickAllowed()) {
                game.gameSounds.playSound(game.gameSounds.keyPick);
                keyTaken = true;
                game.inventory.addItem(Level2Constants.INVENTORY_KEY_ZOOM);
                game.setState(Level2Constants.STATE_ZOOM_KEY_TAKEN, 1);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
                itemKey.jump();
            }
            return true;
        } else if (level.modelControlsBlock.zoomEnabled && (Common.findArrayValue(hitAreas, HIT_PLUS) != -1) ) {

            game.gameSounds.playSound(game.gameSounds.click);
            if (!keyTaken) {
                model.incKeyScale();
            }
            return true;
        } else if (level.modelControlsBlock.zoomEnabled && (Common.findArrayValue(hitAreas, HIT_MINUS) != -1) ) {

            game.gameSounds.playSound(game.gameSounds.click);
            if (!keyTaken) {
                model.decKeyScale();
            }
            return true;
        }

        return false;
    }

    
    @Override
    public void update() {
        keyFlyAngle++;
        // Closes 20% of the remaining gap each frame: from 1.0 toward 2.0 the scale goes 1.2,
        // 1.36, 1.488.
        keyScale += (model.getKeyScale() - keyScale) * 0.2f;
        // The two-frame animation is shared by all four laser sprites, so they flicker in step.
        laserAnimation.updateFramesLoop();
        itemKey.update();
    }

    
    @Override
    public void redraw(Canvas c, int layer) {
        int drawPositionX = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) -
                game.elementsModOffset;
        
        if (layer == 0) {
            // key
            if (!keyTaken) {
                // With zoom on, the key floats around -160 by ±15px with a period of about 314
                // frames. With zoom off, it sits higher the larger it is: scale 1 and height 100
                // give -100/2.5 - 20 = -60.
                int keyOffsetY = (level.modelControlsBlock.zoomEnabled ? 
                        (int)(-160 + 15 * Math.cos(keyFlyAngle * 0.02f)) :
                        (int)(-keyScale * resources.zoom_key.height / 2.5f) - 20);               
                
                resources.zoom_key.draw(
                        c, 
                        drawPositionX + (int)(itemKey.xOffset), 
                        y + 437 + (int)(itemKey.yOffset) + keyOffsetY, 
                        0,
                        new PointF(keyScale, keyScale),
                        0, 
                        null, 
                        new PointF(0.5f, 0.5f), 
                        0);
            }
            
            if (level.modelControlsBlock.zoomEnabled) {
                resources.zoom_laser.draw(c, drawPositionX - 108, y + 66, laserAnimation.currentFrame);
                resources.zoom_laser.draw(c, drawPositionX -  48, y + 66, laserAnimation.currentFrame);
                resources.zoom_laser.draw(c, drawPositionX +  11, y + 66, laserAnimation.currentFrame);
                resources.zoom_laser.draw(c, drawPositionX +  71, y + 66, laserAnimation.currentFrame);
            }
            
            // The top and bottom parts are drawn after the key and lasers so they cover them.
            // Bottom frame 0 and power-light frame 2 mark zoom as on.
            resources.zoom_top.draw(c, drawPositionX - 155, y, 0);
            resources.zoom_bottom.draw(c, drawPositionX - 187, y + 402, level.modelControlsBlock.zoomEnabled ? 0 : 1);
            
            resources.power_lights.draw(c, drawPositionX - 23, y + 427, level.modelControlsBlock.zoomEnabled ? 2 : 0);
        }
    }

}
