/*
 * Contract for a game level: per-frame update, starting music, handling touches on its elements, a
 * swipe permission check, opening help, and redraw.
 */
package com.pelmefen.twelvelocks3.scenes.game.common;

import android.graphics.Canvas;

public interface ILevel 
{
	public void update();
	
	public void playMusic();
	
	public void touchElements(int x, int y);
	
	public boolean isSwipeAllowed();
	
	public void openHelp();
	
	public void redraw(Canvas c);
}
