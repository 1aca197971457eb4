/*
 * Contract for entries held by ElementsList: a per-frame update, a hit test at a point, and a
 * redraw for one layer.
 */
package com.pelmefen.twelvelocks3.scenes.game.common;

import android.graphics.Canvas;

public interface IElement 
{
	public void update();
	
	public boolean hitTest(int x, int y);
	
	public void redraw(Canvas c, int layer);
}
