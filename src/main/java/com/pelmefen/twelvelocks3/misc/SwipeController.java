/*
 * Tracks one finger's swipe in canvas coordinates: touch() converts each MotionEvent, records the
 * press point, the current point and the previous X, and returns a TOUCH_* code. Callers then read
 * the public fields and use inTouchDistance() to tell a tap from a swipe. They call resetTouch()
 * when a gesture ends, which sets startTouchX back to -1, the value meaning no active press.
 */
package com.pelmefen.twelvelocks3.misc;

import android.view.MotionEvent;

public class SwipeController {

    public static final int TOUCH_UNDEFINED = 0;
    public static final int TOUCH_DOWN = 1;
    public static final int TOUCH_UP = 2;
    public static final int TOUCH_MOVE = 3;

    private CanvasPositions canvasPositions;
    public boolean touchDown;
    public int startTouchX;
    public int startTouchY;
    public int lastTouchX;
    public int currentTouchX;
    public int currentTouchY;

    public SwipeController (CanvasPositions canvasPositions) {
        this.canvasPositions = canvasPositions;
        startTouchX = -1;
        startTouchY = -1;
    }

    /**
     * Screen pixels become canvas units by removing the canvas offset and dividing by its scale,
     * e.g. x 300 with offset 60 and scale 2 gives 120. Only events whose first pointer has id 0
     * are handled; other events return TOUCH_UNDEFINED and leave the state unchanged.
     */
    public int touch(MotionEvent e) {

        int result = TOUCH_UNDEFINED;

        int pCount = e.getPointerCount();

        if (pCount > 0) {
            int touchX = (int) ((e.getX(0) - canvasPositions.x) / canvasPositions.scale);
            int touchY = (int) ((e.getY(0) - canvasPositions.y) / canvasPositions.scale);

            int actionMasked = e.getActionMasked();
            int pointerIndex = 0;
            int pointerId = e.getPointerId(pointerIndex);

            if (pointerId == 0) {
                switch (actionMasked) {
                    case MotionEvent.ACTION_DOWN:
                        startTouchX = touchX;
                        startTouchY = touchY;
                        currentTouchX = touchX;
                        currentTouchY = touchY;
                        lastTouchX = touchX;
                        result = TOUCH_DOWN;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // lastTouchX keeps the previous move's X so the caller can turn the final
                        // step into a fling speed.
                        lastTouchX = currentTouchX;
                        currentTouchX = touchX;
                        currentTouchY = touchY;
                        result = TOUCH_MOVE;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:
                        result = TOUCH_UP;
                        break;
                }
            }

        } else {
            resetTouch();
        }

        return result;
    }

    public boolean inTouchDistance() {
        return Common.distance(startTouchX, startTouchY, currentTouchX, currentTouchY) < 100;
    }


    public void resetTouch() {
        startTouchX = -1;
        startTouchY = -1;
    }

}
