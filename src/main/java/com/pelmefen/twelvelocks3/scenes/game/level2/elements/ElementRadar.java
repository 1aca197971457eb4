/*
 * Runs a radar puzzle. A sweep line turns by radarSpeed each update, and a point orbits 80 pixels
 * from the centre, 2 degrees per update, starting 180 degrees behind. At full speed both move 2
 * degrees per update, so the point never catches up. Holding a touch on the radar slows the sweep
 * to a stop, letting the point close the gap. Once the point is within 30 degrees of the line, the
 * point explodes and a key drops where it was. Tapping the key adds it to the inventory. The
 * constructor restores the key from the saved states.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.elements;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.AnimatedElement;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Resources;

public class ElementRadar implements IElement
{
    private Game game;
    private Level2Resources resources;
    private float radarAngle, shipAngle;
    private float radarSpeed, shipFloat, shipAngleOffset;
    private int x, y;
    private ItemDropDown itemKey;
    private boolean keySearched, keyTaken;
    private static final int HIT_RADAR = 0;
    private HitAreasList hitAreasList;
    /**
     * Set by update while a live touch is held on the radar; cleared when the touch ends or when a
     * tap misses the key.
     */
    private boolean radarPressed;
    private AnimatedElement explosionAnimation;

    public ElementRadar(final Level2 level, int x, int y)
    {
        // Stays null when the key was already searched at load time, so redraw then draws neither
        // the point nor an explosion.
        explosionAnimation = null;
        this.x = x;
        this.y = y;
        game = level.game;
        resources = level.levelResources;

        hitAreasList = new HitAreasList();
        // The radar area is centred near the sweep pivot at y+328.
        hitAreasList.add(HIT_RADAR, new Point(0, 327), 150);

        radarAngle = 0;
        radarSpeed = 2;
        // The point starts 180 degrees behind the line, which starts at 0.
        shipAngle = -180;
        shipFloat = 0;

        itemKey = new ItemDropDown(resources.dd_items, 0, 342, 610, 1);

        keySearched = game.getState(Level2Constants.STATE_RADAR_KEY_SEARCHED) == 1;
        keyTaken = game.getState(Level2Constants.STATE_RADAR_KEY_TAKEN) == 1;
        if (keySearched && !keyTaken) itemKey.setActiveFast();

        // The explosion exists only if the key had not been released when this element was built.
        if (!keySearched)
        {
            explosionAnimation = new AnimatedElement();
            explosionAnimation.totalFrames = 4;
        }
    }

    @Override
	public boolean hitTest(int x, int y)
    {
        int xMod = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;

        if (itemKey.hitTest(x, y, xMod, this.y))
        {
            game.gameSounds.playSound(game.gameSounds.keyPick);
            keyTaken = true;
            itemKey.setActive(false);
            game.inventory.addItem(Level2Constants.INVENTORY_KEY_RADAR);
            game.setState(Level2Constants.STATE_RADAR_KEY_TAKEN, 1);
            game.saveState();
            return true;
        }

        // A tap that misses the key clears the hold, so update must detect the touch on the radar
        // again before the slowdown resumes.
        radarPressed = false;
        return false;
    }

    @Override
    public void update()
    {
        // startTouchX of -1 means no touch is active; the hit test uses the current touch
        // position, not the start position.
        if (!keySearched && !radarPressed && game.swipeController.startTouchX != -1)
        {
            int xMod = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
            int[] hitAreas = hitAreasList.hitTest(game.swipeController.currentTouchX, game.swipeController.currentTouchY, xMod, y);

            if (!keyTaken && Common.findArrayValue(hitAreas, HIT_RADAR) != -1)
            {
                radarPressed = true;
            }
        }

        if (radarPressed)
        {
            // While the hold lasts, speed falls by 0.1 per update toward zero, so from 2 it
            // reaches about zero after 20 updates.
            if (game.swipeController.startTouchX == -1) radarPressed = false;
            else if (radarSpeed > 0) radarSpeed -= 0.1f;
        }
        else
        {
            // After release, speed climbs 0.3 per update, clamped at 2; from zero that takes 7
            // updates, since 2.1 is clamped to 2.
            if (radarSpeed < 2)
            {
                radarSpeed += 0.3f;
                if (radarSpeed > 2) radarSpeed = 2;
            }
        }

        radarAngle += radarSpeed;

        shipFloat += 0.1f;
        // Adds a wobble of plus or minus 10 degrees to the point, with a period of about 63
        // updates.
        shipAngleOffset = (float)(10.0f * Math.cos(shipFloat));

        if (!keySearched)
        {
            shipAngle += 2;
            // Example: if the sweep holds still at radarAngle 100, the point at 62 plus a wobble
            // of 10 gives 72, which passes 70 and triggers.
            if (shipAngle + shipAngleOffset > radarAngle - 30)
            {
                game.gameSounds.playSound(game.gameSounds.explosion);
                game.gameSounds.playSound(game.gameSounds.keyDropDown);
                game.setState(Level2Constants.STATE_RADAR_KEY_SEARCHED, 1);
                keySearched = true;
                // The key starts where the point was, on a circle of radius 80 around (0,328),
                // using shipAngle without the wobble.
                itemKey.setX((int)(80 * Math.cos(shipAngle * Math.PI / 180)));
                itemKey.setY(328 + (int)(80 * Math.sin(shipAngle * Math.PI / 180)));
                itemKey.setActive(true);
            }
        }
        else if (explosionAnimation != null)
        {
            // The explosion frames advance only after the key is released.
            explosionAnimation.updateFramesInc(true);
        }

        itemKey.update();
    }

    @Override
    public void redraw(Canvas canvas, int layer)
    {
        int xMod = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;

        if (layer == 0)
        {
            resources.radar_bg.draw(canvas, xMod - 161, y + 161, 0);
            resources.radar_line.draw(canvas, xMod, y + 328, 0, new PointF(0.9f, 1), radarAngle, null, new PointF(0.05f, 0.5f), 0.0f);

            // Converts the orbit angle to a screen offset, for example 90 degrees gives (0,80),
            // straight below the centre.
            int shipOffsetX = (int)(80 * Math.cos((shipAngle + shipAngleOffset) * Math.PI / 180));
            int shipOffsetY = (int)(80 * Math.sin((shipAngle + shipAngleOffset) * Math.PI / 180));

            if (!keySearched)
            {
                // The point is turned by its angle plus 180 about its own centre.
                resources.radar_point.draw(canvas, xMod + shipOffsetX, y + 328 + shipOffsetY, 0, null, shipAngle + shipAngleOffset + 180, null, new PointF(0.5f, 0.5f), 0.0f);
            }
            else if (explosionAnimation != null)
            {
                // The explosion sprite is drawn only while currentFrame is below 4, the
                // totalFrames set in the constructor.
                if (explosionAnimation.currentFrame < 4)
                {
                    resources.radar_explosion.draw(canvas, xMod + shipOffsetX - 35, y + 328 + shipOffsetY - 35, explosionAnimation.currentFrame);
                }
            }
        }

        if (layer == 1)
        {
            itemKey.draw(canvas, xMod, y, Level2Constants.DD_KEY_RADAR);
        }
    }
}
