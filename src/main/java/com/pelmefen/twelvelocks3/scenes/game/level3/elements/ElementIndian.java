/*
 * Draws a character holding a balloon and lets the player take that balloon once. A tap inside its
 * hit area adds the balloon to the inventory, records STATE_BALOON_TAKEN and saves. After that,
 * redraw shows a hand in place of the balloon and a different mouth frame. The constructor reads
 * the taken flag back from saved game state, so after a reload the balloon stays gone and further
 * taps are not handled. update only advances the eye animation.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.EyeAnimation;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Constants;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Resources;

public class ElementIndian implements IElement {

    /**
     * Id of the only hit area; hitTest looks for it in the array of ids returned by HitAreasList.
     */
    private static final int HIT_BALOON = 0;
    
    private HitAreasList hitAreasList;
    private Game game;
    private Level3Resources resources;
    
    private EyeAnimation eye;
    
    /**
     * Mirrors STATE_BALOON_TAKEN; this class sets it once and never clears it.
     */
    private boolean baloonTaken;

    private int x;
    private int y;
    
    public ElementIndian(Level3 level, int x, int y) {
        this.x = x;
        this.y = y;
        
        this.game = level.game;
        this.resources = level.levelResources;
        
        hitAreasList = new HitAreasList();
        // The offset (-100, 252) is relative to the element's wrapped screen position, which
        // hitTest passes in as dx, dy.
        hitAreasList.add(HIT_BALOON, new Point(-100, 252), 50);
        
        eye = new EyeAnimation(resources.indian_eyes);
        
        baloonTaken = (game.getState(Level3Constants.STATE_BALOON_TAKEN) == 1);
    }

    
    @Override
    public boolean hitTest(int x, int y) {
        int mode;
        int dx, dy;
        
        // screen position, wrapped around the looping level
        dx = (int) (this.x - game.levelX + game.elementsModOffset);
        // For example, x = 1300, levelX = 100, elementsModOffset = 200 and totalLength = 1000 give
        // 1400 mod 1000 = 400, minus 200, so dx = 200.
        dx = Common.mod(dx, game.totalLength) - game.elementsModOffset;
        dy = this.y;
        
        mode = Common.findArrayValue(
                hitAreasList.hitTest(x, y, dx, dy), 
                HIT_BALOON);
        // findArrayValue yields -1 when HIT_BALOON is not among the hit ids. Once the balloon is
        // taken, taps fall through to return false, so they are reported as unhandled.
        if (!baloonTaken && mode != -1) {
            game.gameSounds.playSound(game.gameSounds.itemPick);
            
            baloonTaken = true;
            game.inventory.addItem(Level3Constants.INVENTORY_BALOON);
            // State is written and saved within the same tap, so a reload restores baloonTaken as
            // true.
            game.setState(Level3Constants.STATE_BALOON_TAKEN, 1);
            game.saveState();
            return true;
        }
        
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
        dx = Common.mod(dx, game.totalLength) - game.elementsModOffset;
        
        // Only layer 0 draws; for any other layer nothing is painted. Vertical positions here are
        // fixed numbers, not offsets from y.
        switch (layer) {
        case 0:
            resources.indian.draw(c, dx - 120, 181, 0);
            eye.draw(c, dx - 31, 303);
            // Mouth frame 1 once the balloon is taken, frame 0 before.
            resources.indian_mouth.draw(c, dx - 27, 335, baloonTaken ? 1 : 0);
            if (baloonTaken) {
                resources.indian_hand.draw(c, dx - 73, 394, 0);
            } else {
                resources.indian_baloon.draw(c, dx - 145, 194, 0);
            }
            break;
        }
    }
}
