/*
 * Lock item that, once unlocked, moves to the next sprite frame when the sprite has more than one
 * frame. It then blinks out over 40 ticks and is no longer drawn.
 */
package com.pelmefen.twelvelocks3.scenes.game.common;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.misc.Sprite;

public class ItemLock extends ItemInteractive
{
	public boolean unlocked;
	
	private int time;
	private int framesCount;
	
	private static final int LOCK_DISAPPEAR_TIME = 40;
	
	/**
	 * A lock created already unlocked keeps time at 0, so it is never drawn.
	 */
	public ItemLock(Sprite sprite, int framesCount, boolean unlocked)
	{
		super(sprite);
		
		this.framesCount = framesCount;
		this.unlocked = unlocked;
	}
	
	public void unlock()
	{
		unlocked = true;
		time = LOCK_DISAPPEAR_TIME;
	}
	
	public void update()
	{
		super.update();
		
		if(time > 0)
			time --;
	}
	
	/**
	 * From time 30 down to 1 the lock shows only while time/3 is odd. For example, ticks 29 to 27
	 * are shown and ticks 26 to 24 are hidden.
	 */
	public boolean allowShowLock()
	{
		// An unlocked lock blinks during its last frames and then stays hidden
		return !(unlocked && time <= 30 && time/3%2 != 1);
	}
	
	public void draw(Canvas c, int x, int y)
	{
		draw(c, x, y, 0);
	}
	
	public void draw(Canvas c, int x, int y, int frame)
	{
		if(!allowShowLock())
			return;
		
		super.draw(c, x, y, frame + (framesCount > 1 && unlocked ? 1 : 0));
	}
}
