/*
 * Simulates a hanging cable as a chain of points joined by equal-length bones, and draws it as
 * stretched sprite segments with optional plugs at both ends. Callers place the two end points
 * with setPosition, can settle the chain with reset, then call update each frame and draw. Each
 * update repeatedly pulls neighbouring points toward the bone length and adds gravity to free
 * points, working on the point arrays. The draw arrays follow those points only when a point has
 * moved more than 2 units, and draw reads only the draw arrays.
 */
package com.pelmefen.twelvelocks3.scenes.game.common;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.Sprite;

public class ItemSpring {

    private Sprite sprite;
    private Sprite spritePlug;
    public int length;
    /**
     * Number of points, not bones; the chain has boneCount - 1 bones.
     */
    private int boneCount;
    private int boneLength;
    /**
     * Positions read by draw; they can lag the simulated positions by up to 2 units.
     */
    private float[] drawX;
    private float[] drawY;
    private float[] pointX;
    private float[] pointY;
    private float[] pointXSpeed;
    private float[] pointYSpeed;
    /**
     * Fixed points get no constraint push and no gravity, so they stay where setPosition put them.
     */
    private boolean[] pointFixed;

	public ItemSpring(Sprite sprite, Sprite spritePlug, int length, int boneSize) {
        this.sprite = sprite;
        this.spritePlug = spritePlug;
        this.length = length;

        // At least two points, so the start and end are always distinct. boneSize must be nonzero.
        // Example: length 100, boneSize 30 gives 3 points, so 2 bones with boneLength 50.
        boneCount = Math.max(2, length / boneSize);
        // Integer division drops the remainder, e.g. length 100 with 4 points gives boneLength 33,
        // so the chain rests at 99.
        boneLength = length / (boneCount - 1);


        drawX = new float[boneCount];
        drawY = new float[boneCount];

        pointX = new float[boneCount];
        pointY = new float[boneCount];
        pointXSpeed = new float[boneCount];
        pointYSpeed = new float[boneCount];
        pointFixed = new boolean[boneCount];
	}

    /**
     * Call after placing both ends, since the interior points start at the origin from the
     * constructor.
     */
    public void reset() {
        // let the spring settle: strong gravity first, then the normal one
        updatePositions(100, 2);
        updatePositions(100, 0.2f);
    }

    public void setPosition(boolean start, boolean fixed, int x, int y) {
        int pointId = (start) ?  0 : (boneCount - 1);
        pointFixed[pointId] = fixed;
        pointX[pointId] = x;
        pointY[pointId] = y;
    }

    public void setPosition(boolean start, boolean fixed, Point point) {
        setPosition(start, fixed, point.x, point.y);
    }

    /**
     * Returns the simulated position of an end, not the drawn one, as a new PointF.
     */
    public PointF getPosition(boolean start) {
        int pointId = (start) ?  0 : (boneCount - 1);
        return new PointF(pointX[pointId], pointY[pointId]);
    }

    public void update() {
        updatePositions(35, 0.2f);
    }

    private void updatePositions(int iterationsPerFrame, float gravity) {
        // Measured once, before the iterations: gravity applies only while the ends are more than
        // 5 short of full length, e.g. length 100 with ends 96 apart gets gravity but 97 apart
        // does not, so a stretched cable stays straight.
        int dist = Common.distance((int) pointX[0], (int) pointY[0], (int) pointX[boneCount - 1], (int) pointY[boneCount - 1]);

        for (int i = 0; i < iterationsPerFrame; i++) {

            // apply constraints
            for (int j = 0; j < boneCount - 1; j++) {
                int dist2 = Common.distance((int) pointX[j], (int) pointY[j], (int) pointX[j + 1], (int) pointY[j + 1]);

                float angle = (float) Math.atan2(pointY[j + 1] - pointY[j], pointX[j + 1] - pointX[j]);
                // Half the stretch goes to each end; e.g. boneLength 50 and distance 60 give delta
                // 5, so two free points each move 5 toward the other and the bone is back to 50,
                // while with one fixed end it only shrinks to 55 and later iterations close the
                // rest. Coordinates are cut to ints before measuring.
                float delta = 0.5f * (dist2 - boneLength);

                if (!pointFixed[j]) {
                    pointXSpeed[j] += delta * Math.cos(angle);
                    pointYSpeed[j] += delta * Math.sin(angle);
                }

                if (!pointFixed[j + 1]) {
                    pointXSpeed[j + 1] -= delta * Math.cos(angle);
                    pointYSpeed[j + 1] -= delta * Math.sin(angle);
                }
            }

            // apply physics
            for (int j = 0; j < boneCount; j++) {

                // apply gravity
                if (!pointFixed[j]) {
                    // Gravity is added to the position directly, not to the speed.
                    if (dist < length - 5) pointY[j] += gravity;
                }

                // update position & reset speed
                pointX[j] += pointXSpeed[j];
                pointY[j] += pointYSpeed[j];

                // Speeds are cleared every iteration, so nothing carries over: each pass is a pure
                // position correction with no momentum.
                pointXSpeed[j] = 0;
                pointYSpeed[j] = 0;
            }
        }

        // update draw points
        for (int i = 0; i < boneCount; i++) {

            // if new pos is very far away from drawPos, reset it
            double mpDist = Common.distance(drawX[i], drawY[i], pointX[i], pointY[i]);

            if (mpDist > 2) {
                drawX[i] = pointX[i];
                drawY[i] = pointY[i];
            }
        }
    }

    public void draw(Canvas canvas, int offsetX, int offsetY, int frame) {
        float spriteLength = sprite.width;

        // draw bone
        for (int i = 0; i < boneCount - 1; i++) {
            // The x difference is reversed, which mirrors the angle; the rotation passed below,
            // 180 minus the angle in degrees, turns it back, e.g. a bone pointing right gives
            // angle pi and rotation 0.
            float angle = (float) Math.atan2(drawY[i + 1] - drawY[i], drawX[i] - drawX[i + 1]);
            float dist = (float) Common.distance(drawX[i], drawY[i], drawX[i + 1], drawY[i + 1]);

            // Each segment extends borderDist past both of its points, at least 5, so neighbouring
            // segments overlap at the joints; e.g. dist 70 gives border 10 and a drawn length of
            // 90, dist 21 gives border 5 and 31.
            float borderDist = Math.max(5, dist / 7f);
            float resultDist = (borderDist * 2 + dist);

            // The start is moved borderDist back from point i, away from point i + 1, and the x
            // factor passed is the drawn length over the sprite width.
            sprite.draw(canvas,
                    offsetX + (int) (drawX[i] + borderDist * Math.cos(angle)),
                    offsetY + (int) (drawY[i] - borderDist * Math.sin(angle)),
                    frame, new PointF(resultDist / spriteLength, 1f),
                    180 - angle * 180f / (float) Math.PI, null, new PointF(0, 0.5f), 0
            );
        }

        // draw plugs
        if (spritePlug != null) {
            // Plugs are centred on the two end points by subtracting half the plug size.
            spritePlug.draw(canvas, offsetX + (int) drawX[0] - spritePlug.width / 2, offsetY + (int) drawY[0] - spritePlug.height / 2, 0);
            spritePlug.draw(canvas, offsetX + (int) drawX[boneCount - 1] - spritePlug.width / 2, offsetY + (int) drawY[boneCount - 1] - spritePlug.height / 2, 0);
        }
    }
}
