/*
 * Holds up to fifty IElement objects in a fixed array and passes update, hit testing and layered
 * redraw to each filled slot. New elements come from createElement, which returns null here, so
 * add stores nothing unless a subclass overrides it.
 */
package com.pelmefen.twelvelocks3.scenes.game.common;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.scenes.game.Game;

public class ElementsList 
{
	private static final int MAX_ELEMENTS_COUNT	= 50;
	
	private IElement[] elementsList;
	private Game game;
	
	public ElementsList(Game game)
	{
		this.game = game;
		
		clear();
	}
	
	public void clear()
	{
		elementsList = new IElement[MAX_ELEMENTS_COUNT];
	}
	
	/**
	 * The element goes into the first empty slot; when all fifty are full it is dropped without
	 * notice.
	 */
	public void add(int id, int level, int number)
	{
		IElement newElement = createElement(id, level, number);
		
		if(newElement != null)
		{
			for(int i=0; i<elementsList.length; i++)
			{
				if(elementsList[i] == null)
				{
					elementsList[i] = newElement;
					break;
				}
			}
		}
	}
	
	public void update()
	{
		for(int i=0; i<elementsList.length; i++)
		{
			if(elementsList[i] != null)
				elementsList[i].update();
		}
	}
	
	/**
	 * Scans from the last slot down, so later-added elements answer first, and stops at the first
	 * element that reports a hit.
	 */
	public boolean hitTest(int x, int y)
	{
		for(int i=elementsList.length-1; i>=0; i--)
			if(elementsList[i] != null && elementsList[i].hitTest(x, y))
				return true;
		
		return false;
	}
	
	public void redraw(Canvas c, int layer)
	{
		for(IElement element : elementsList)
			if(element != null)
				element.redraw(c, layer);
	}
	
	public IElement createElement(int id, int level, int number)
	{
		return null;
	}
}
