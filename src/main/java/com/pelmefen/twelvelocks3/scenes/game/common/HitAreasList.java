/*
 * Keeps up to fifty circular touch zones as parallel arrays of centre, radius and id, with one
 * shared index per zone. Callers register or move zones with add and replace. hitTest then returns
 * the ids of every zone that contains a point, after shifting all zones by an offset. draw paints
 * the same zones as translucent red circles so their placement can be checked.
 */
package com.pelmefen.twelvelocks3.scenes.game.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.misc.Common;

public class HitAreasList 
{
	private static final int MAX_POINTS_COUNT	= 50;
	
	public Point[] points = new Point[MAX_POINTS_COUNT];
	public int[] radiuses = new int[MAX_POINTS_COUNT];
	public int[] ids	  = new int[MAX_POINTS_COUNT];

	/**
	 * Takes the first slot with no point; when all slots are full the zone is dropped.
	 */
	public void add(int id, Point point, int r)
	{
		for(int i=0; i<MAX_POINTS_COUNT; i++)
		{
			if(points[i] == null)
			{
				points[i]	= point;
				radiuses[i] = r;
				ids[i]		= id;
				break;
			}
		}
	}
	
	/**
	 * Updates the first slot whose id matches; if none matches, the zone is appended through add.
	 */
	public void replace(int id, Point point, int r)
	{
		for(int i=0; i<MAX_POINTS_COUNT; i++)
		{
			if(ids[i] == id)
			{
				points[i]	= point;
				radiuses[i] = r;
				return;
			}
		}
		
		add(id, point, r);
	}
	
	/**
	 * ax and ay shift every stored centre, so zones stay in local coordinates, and the strict
	 * comparison excludes points exactly on the rim. Example: centre (10,10), radius 20 and offset
	 * (100,0) put the centre at (110,10), so the point (115,12) is about 5.4 away and hits. The
	 * result is trimmed to the hit count and is empty when nothing matches.
	 */
	public int[] hitTest(int x, int y, int ax, int ay)
	{
		int[] res = new int[MAX_POINTS_COUNT];
		int count = 0;
		
		for(int i=0; i<MAX_POINTS_COUNT; i++)
		{
			if(points[i] != null)
			{
				if(Common.distance(x, y, points[i].x+ax, points[i].y+ay) < radiuses[i])
				{
					res[count] = ids[i];
					count++;
				}
			}
		}
		
		int[] finalRes = new int[count];
		
		System.arraycopy(res, 0, finalRes, 0, count);
		
		return finalRes;
	}
	
	/**
	 * Multiplies centres and radii by GameManager.GAME_SCALE, while hitTest works in unscaled game
	 * units.
	 */
	public void draw(Canvas c, int ax, int ay)
	{
		Paint p = new Paint();
		p.setColor(Color.RED);
		p.setAlpha(50);
		
		for(int i=0; i<MAX_POINTS_COUNT; i++)
		{
			if(points[i] != null)
				c.drawCircle((points[i].x+ax)*GameManager.GAME_SCALE, (points[i].y+ay)*GameManager.GAME_SCALE, radiuses[i]*GameManager.GAME_SCALE, p);
		}
	}
}
