/*
 * Moves a looping animated sprite around the x,y passed to draw, centred on that point. Every 30
 * to 89 ticks it picks a random direction and one of three modes: an 80 by 40 ellipse, a path
 * whose vertical term turns at half the rate, or random jumps to targets inside the same box. Each
 * tick the offset moves 20% of the way toward the current target.
 */
package com.pelmefen.twelvelocks3.scenes.game.common;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.misc.AnimatedElement;
import com.pelmefen.twelvelocks3.misc.Sprite;

public class ItemFly 
{
	protected int dir;
	protected Sprite sprite;
	private int time;
	private float angle;
	private float angleSpeed;
	private AnimatedElement animation;
	
	private int flyMode;
	private int modeTime;
	
	private int targetX;
	private int targetY;
	private float xOffset;
	private float yOffset;
	
	public ItemFly(Sprite sprite)
	{
		this.sprite = sprite;
		
		xOffset = 0;
		yOffset = 0;
		
		setMode();
		
		time		= (int) (Math.random()*20)+10;
		
		angle		= (float) Math.random()*360;
		angleSpeed	= (float) Math.random()*2+1;
		
		animation = new AnimatedElement();
		animation.totalFrames = sprite.totalFrames;
	}
	
	private void setMode()
	{
		// dir comes out as 1 or 0; with 0 the angle stays fixed until the next mode is chosen.
		dir	= 1-(int) (Math.random()*2);
		
		flyMode		= (int) (Math.random()*3);
		modeTime	= (int) (Math.random()*60)+30;
	}
	
	public void update()
	{
		animation.updateFramesLoop();
		
		modeTime --;
		
		if(modeTime <= 0)
			setMode();

		time --;
		
		if(time <= 0)
		{
			time		= (int) (Math.random()*20)+10;
			angleSpeed	= (float) Math.random()*2+1;
			
			if(flyMode == 2)
			{
				// In mode 2 new targets are set only when the short timer expires, which happens
				// every 10 to 29 ticks.
				targetX	= (int) (80-Math.random()*160);
				targetY	= (int) (40-Math.random()*80);
			}
		}
		
		angle += angleSpeed*dir;
		
		if(flyMode == 0)
		{
			targetX = (int) (80*Math.cos(angle/180f*Math.PI));
			targetY = (int) (40*Math.sin(angle/180f*Math.PI));
		}
		else if(flyMode == 1)
		{
			targetX = (int) (80*Math.cos(angle/180f*Math.PI));
			targetY = (int) (40*Math.sin(angle/180f*Math.PI/2f));
		}
		
		// Easing example: starting from offset 0 with target 80, the offset becomes 16 and then
		// 28.8, approaching without overshoot.
		xOffset += (targetX-xOffset)*0.2f;
		yOffset += (targetY-yOffset)*0.2f;
	}
	
	public void draw(Canvas c, int x, int y)
	{
		sprite.draw(c, x+(int) xOffset-sprite.width/2, y+(int) yOffset-sprite.height/2, animation.currentFrame);
	}
}
