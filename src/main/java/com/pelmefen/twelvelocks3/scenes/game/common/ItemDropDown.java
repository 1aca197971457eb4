/*
 * Item that falls under gravity and bounces to rest on the line bottomY once it is activated;
 * until then update, hitTest and draw do nothing. Each update adds 0.5 to the vertical speed and
 * moves by both speeds. When the item reaches the floor while falling, the bounce is reversed and
 * damped. Its position is relative to the offsets passed to hitTest and draw.
 */
package com.pelmefen.twelvelocks3.scenes.game.common;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.Sprite;

public class ItemDropDown
{
	private Sprite sprite;
	
	protected float x;
	protected float y;
	protected float xSpeed;
	protected float ySpeed;
	
	protected boolean active;
	
	private float bottomY;
	
	public ItemDropDown(Sprite sprite, float x, float y, float bottomY, float xSpeed, float ySpeed)
	{
		this.sprite = sprite;
		
		this.x = x;
		this.y = y;
		this.xSpeed = xSpeed;
		this.ySpeed = ySpeed;
		this.bottomY = bottomY;
		
		active = false;
	}
	
	public ItemDropDown(Sprite sprite, float x, float y, float bottomY, float xSpeed)
	{
		// Defaults to an upward starting speed of -3.
		this(sprite, x, y, bottomY, xSpeed, -3);
	}
	
	public boolean isActive()
	{
		return active;
	}
	
	public int getX()
	{
		return (int) x;
	}
	
	public int getY()
	{
		return (int) y;
	}
	
	public void setX(int newX)
	{
		x = newX;
	}
	
	public void setY(int newY)
	{
		y = newY;
	}
	
	public void setActiveFast()
	{
		active = true;
		
		// Runs 200 physics steps at once so the item appears already settled, then zeroes both
		// speeds.
		for(int i=0; i<200; i++)
			updatePositions();
		
		xSpeed = 0;
		ySpeed = 0;
	}
	
	public void setActive(boolean active)
	{
		this.active = active;
		
		// Every call, including deactivation, resets the vertical speed to the -3 upward kick.
		ySpeed = -3;
	}
	
	public void jump()
	{
		ySpeed = -3;
	}
	
	public boolean hitTest(int x, int y, int xOffset, int yOffset)
	{
		// The hit box is 60 by 60, centred horizontally on the item's x, with its bottom edge at
		// the item's y.
		return (active && Common.checkPointCollision(x, y, (int)(xOffset+this.x-30), (int)(yOffset+this.y-60), 60, 60));
	}
	
	public void update()
	{		
		if(!active)
			return;
		
		updatePositions();
	}
	
	protected void updatePositions()
	{
		ySpeed += 0.5f;
		x += xSpeed;
		y += ySpeed;
		
		// Bounce example: hitting the floor while falling at 6 snaps the item to bottomY and sends
		// it back up at -1.8, with xSpeed cut to 30%.
		if(ySpeed > 0 && y > bottomY)
		{
			y = bottomY;
			
			xSpeed *= 0.3f;
			ySpeed *= -0.3f;
		}
	}
	
	public void draw(Canvas c, int x, int y, int frame)
	{
		if(!active)
			return;
		
		sprite.draw(c, (int)(x+this.x), (int)(y+this.y), frame, null, 0, null, new PointF(0.5f, 1), 0);
	}
}
