/*
 * Base for tappable scene items. It provides a shake that jitters the sprite and a small hop under
 * gravity, and both show through xOffset and yOffset when drawn.
 */
package com.pelmefen.twelvelocks3.scenes.game.common;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.misc.Sprite;

public class ItemInteractive
{
	protected Sprite sprite;
	
	protected int shakeTime;
	
	protected float ySpeed;
	
	public float xOffset;
	public float yOffset;
	
	private static final int SHAKE_TIME = 20;
	
	private static final int JUMP_SPEED = 5;
	
	public ItemInteractive(Sprite sprite)
	{
		this.sprite = sprite;
		
		shakeTime 	= 0;
		xOffset 	= 0;
		yOffset		= 0;
		ySpeed		= 0;
	}
	
	public void jump()
	{
		// A hop starts only while the item is shaking or resting on yOffset 0; calls made in
		// mid-air are ignored, while forceJump starts a hop regardless.
		if(shakeTime > 0 || yOffset >= 0)
		{
			shakeTime = 0;
			ySpeed = -JUMP_SPEED;
		}
	}
	
	public void forceJump()
	{
		shakeTime = 0;
		ySpeed = -JUMP_SPEED;
	}
	
	public void shake()
	{
		shakeTime = SHAKE_TIME;
	}
	
	public void update()
	{
		if(shakeTime > 0)
		{
			shakeTime --;
			
			// The jitter is rolled again every other tick within ±3 pixels; any yOffset left after
			// shaking returns to 0 through the gravity branch.
			if(shakeTime%2 == 0)
			{
				xOffset = (float) (3-Math.random()*6);
				yOffset = (float) (3-Math.random()*6);
			}
		}
		else
		{
			xOffset = 0;
			
			ySpeed += 0.5f;
			yOffset += ySpeed;
			if(yOffset > 0)
			{
				yOffset = 0;
				ySpeed = 0;
			}
		}
	}
	
	public void draw(Canvas c, int x, int y, int frame)
	{
		sprite.draw(c, x+(int)xOffset, y+(int)yOffset, frame);
	}
}
