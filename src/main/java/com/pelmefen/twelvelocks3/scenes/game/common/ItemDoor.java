/*
 * Door that animates between closed and open, with openK moving by 0.1 per update toward maxOpenK
 * when opened or toward 0 when closed. The shake and hop offsets from ItemInteractive still apply,
 * because update and draw build on them.
 */
package com.pelmefen.twelvelocks3.scenes.game.common;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.Sprite;

public class ItemDoor extends ItemInteractive
{
	public boolean opened;
	public float openK;
	public float maxOpenK = 1;
	
	private boolean leftAlign;
	
	public ItemDoor(Sprite sprite, boolean leftAlignMode, boolean opened)
	{
		super(sprite);
		
		this.leftAlign = leftAlignMode;
		this.opened = opened;
		openK = (!opened ? 0 : 1);
	}
	
	public void open()
	{
		opened = true;
	}
	
	public void close()
	{
		opened = false;
	}
	
	public void update()
	{
		super.update();
		
		if(opened)
		{
			// A step of 0.1 can pass maxOpenK slightly; the next update clamps it.
			if(openK < maxOpenK)
				openK += 0.1f;
			else
				openK = maxOpenK;
		}
		else
		{
			if(openK > 0)
				openK -= 0.1f;
			else
				openK = 0;
		}
	}
	
	public void draw(Canvas c, int x, int y, int closedFrame, int openedFrame)
	{
		draw(c, x, y, closedFrame, openedFrame, 0);
	}
	
	public void draw(Canvas c, int x, int y, int closedFrame, int openedFrame, int openedSpriteOffsetX)
	{
		// The first PointF term (0.5-openK)*2 runs from 1 when closed, through 0 at half open, to
		// -1 when fully open. Once openK passes 0.5, openedFrame and openedSpriteOffsetX are used.
		// leftAlign picks 0 or 1 for the second PointF.
		sprite.draw(c, x+(int) xOffset+(openK > 0.5 ? openedSpriteOffsetX : 0), y+(int) yOffset, (openK > 0.5 ? openedFrame : closedFrame), 
					new PointF((0.5f-openK)*2, 1),
					0,
					null, 
					new PointF((leftAlign ? 0 : 1), 0), 
					0);
	}
}
