/*
 * Contract for every scene: input, per-frame update and redraw, closing to another scene by code,
 * destruction, and back-button and reward callbacks.
 */
package com.pelmefen.twelvelocks3.scenes;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface IScene {
	public void touch(MotionEvent event);
	public boolean isAnimated();
	public void update();
	public void redraw(Canvas canvas);
	public void close(int to);
	public void destroy();
	public boolean isDestroyed();
	public boolean backPressed();
	public void onRewarded();
}
