/*
 * Animates an idle bird sprite with four base frames. At random intervals it swings toward one end
 * frame or the other, and it blinks through EyeAnimation. update advances the timer, the animation
 * and the eye once per tick. draw swaps end frames 0 and 3 for the extra frames while
 * eye.getFrame() is positive.
 */
package com.pelmefen.twelvelocks3.scenes.game.common;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.misc.AnimatedElement;
import com.pelmefen.twelvelocks3.misc.EyeAnimation;
import com.pelmefen.twelvelocks3.misc.Sprite;

public class ItemBird 
{
	protected EyeAnimation eye;
	protected Sprite sprite;
	private AnimatedElement animation;
	
	protected int dir;
	protected int time;
	
	public ItemBird(Sprite sprite)
	{
		this.sprite = sprite;
		eye 		= new EyeAnimation(null);
		animation	= new AnimatedElement();
		animation.totalFrames = 4;
		
		// dir is 0 or 1, and the starting frame is set to 0 or 3 to match it.
		dir = (int) (Math.random()*2);
		
		if(dir == 0)
			animation.setFrame(0);
		else
			animation.setFrame(3);
		
		time = (int) (Math.random()*30)+30;
	}
	
	public void update()
	{		
		if(time > 0)
		{
			time --;
			
			if(time == 0)
			{
				time = (int) (Math.random()*60)+30;
				
				dir = (int) (Math.random()*2);
			}
		}
		
		if(dir == 0)
			animation.updateFramesDec(true);
		else
			animation.updateFramesInc(true);
		
		eye.update();
	}
	
	public void draw(Canvas c, int x, int y)
	{
		int frame = animation.currentFrame;
		
		if(eye.getFrame() > 0)
		{
			// The extra frames follow the four base frames. Frame 0 with eye frame 1 becomes 4,
			// and frame 3 with eye frame 2 becomes 7. Middle frames are drawn unchanged.
			if(frame == 0)
				frame = 4+eye.getFrame()-1;
			else if(frame == 3)
				frame = 6+eye.getFrame()-1;
		}
		
		sprite.draw(c, x, y, frame);
	}
}
