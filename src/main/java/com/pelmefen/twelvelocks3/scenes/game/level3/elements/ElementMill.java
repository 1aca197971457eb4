/*
 * A windmill whose spin speed the player raises by tapping; spinning it fast enough the first time
 * drops a key that can then be picked up. hitTest adds speed and starts the drop. update decays
 * the speed, counts down the drop delay and accumulates rotation. redraw shows the rotating mill
 * on layer 0 and the key on layer 1. The constructor reads two persisted flags,
 * STATE_MILL_KEY_SEARCHED and STATE_MILL_KEY_TAKEN, so a dropped but untaken key reappears after a
 * reload.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.elements;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Constants;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Resources;

public class ElementMill implements IElement {

    private static final int HIT_MILL = 0;

    private Level3Resources resources;
    private Game game;
    private HitAreasList hitAreasList;

    /**
     * keySearched means the drop has happened; keyTaken means the key is in the inventory. The
     * drop can happen only once.
     */
    private boolean keySearched;
    private boolean keyTaken;
    private float millSpeed;
    private float millRotation;
    /**
     * Frames left before the dropped key accepts taps. It defaults to 0, so a key restored from
     * saved state is tappable at once.
     */
    private float itemDropTime;

    private int x, y;

    private ItemDropDown itemKey;

    
    public ElementMill(Level3 level, int x, int y) {
        this.x = x;
        this.y = y;
        
        game = level.game;
        resources = level.levelResources;
        
        hitAreasList = new HitAreasList();
        hitAreasList.add(HIT_MILL, new Point(11, 98), 130);
        
        itemKey = new ItemDropDown(resources.dd_items, 9f, 107f, 610f, 1f);

        // Resting speed; update stops decaying once the speed is no longer above this value.
        millSpeed = 0.1f;
        millRotation = 0f;

        keySearched = (game.getState(Level3Constants.STATE_MILL_KEY_SEARCHED) == 1);
        keyTaken = (game.getState(Level3Constants.STATE_MILL_KEY_TAKEN) == 1);
        // A key dropped earlier but never picked up is activated with setActiveFast, not the
        // setActive(true) used during a live drop.
        if (keySearched && !keyTaken) {
            itemKey.setActiveFast();
        }
    }

    
    @Override
    public boolean hitTest(int x, int y) {
        int mode;
        int dx, dy;
        
        // screen position, wrapped around the looping level
        dx = (int) (this.x - game.levelX + game.elementsModOffset);
        dx = Common.mod(dx, game.totalLength) - game.elementsModOffset;
        dy = this.y;

        mode = Common.findArrayValue(
                hitAreasList.hitTest(x, y, dx, dy), 
                HIT_MILL);
        // The key is tested before the mill, so a tap over both picks up the key instead of
        // spinning the mill.
        if (itemDropTime == 0 && itemKey.hitTest(x, y, dx, dy)) {
            game.gameSounds.playSound(game.gameSounds.keyPick);
            
            keyTaken = true;
            itemKey.setActive(false);
            game.inventory.addItem(Level3Constants.INVENTORY_KEY_MILL);
            game.setState(Level3Constants.STATE_MILL_KEY_TAKEN, 1);
            game.saveState();
            return true;
        } else if (mode != -1) {
            // Starting from 0.1, ten taps with no decay between them reach 5.1, just over the 5.0
            // threshold; nine reach only 4.6. Each update in between takes 0.01 off.
            millSpeed += 0.5f;
            // Only the first time: keySearched blocks any later drop, though taps still spin the
            // mill and return true.
            if (millSpeed > 5.0f && !keySearched) {
                game.gameSounds.playSound(game.gameSounds.keyDropDown);
                
                keySearched = true;
                // The key ignores taps until update has counted this down to 0, twenty updates
                // later.
                itemDropTime = 20.0f;
                itemKey.setActive(true);
                game.setState(Level3Constants.STATE_MILL_KEY_SEARCHED, 1);
                game.saveState();
            }
            return true;
        }

        return false;
    }

    
    @Override
    public void update() {
        // Speed falls by 0.01 per update while above 0.1, so a spin slowly winds down to its
        // resting speed.
        if (millSpeed > 0.1f) {
            millSpeed -= 0.01f;
        }

        if (itemDropTime > 0) {
            itemDropTime--;
        }
        
        // Rotation only ever grows; redraw passes this value to the mill sprite as its rotation.
        millRotation += millSpeed;

        itemKey.update();
    }
    

    @Override
    public void redraw(Canvas c, int layer) {
        int dx;
        int dy;
        
        // screen position, wrapped around the looping level
        dx = (int) (x - game.levelX + game.elementsModOffset);
        dx = Common.mod(dx, game.totalLength) - game.elementsModOffset;
        dy = y;
        
        // Layer 0 holds the background and the rotating mill; layer 1 holds the falling key, drawn
        // with the DD_KEY_MILL frame.
        switch (layer) {
        case 0:
            resources.mill_bg.draw(c, dx - 184, dy + 88, 0);
            resources.mill.draw(c, dx + 11, dy + 88, 0, null, millRotation, null, new PointF(0.5f, 0.5f), 0f);
            break;
        case 1:
            itemKey.draw(c, dx, dy, Level3Constants.DD_KEY_MILL);
            break;
        }
    }
    
    
}
