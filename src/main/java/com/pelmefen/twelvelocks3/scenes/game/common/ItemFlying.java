/*
 * ItemDropDown variant with no gravity and no floor. Each step multiplies both speeds by friction
 * before moving, so a friction below 1 glides the item to a stop.
 */
package com.pelmefen.twelvelocks3.scenes.game.common;

import com.pelmefen.twelvelocks3.misc.Sprite;

public class ItemFlying extends ItemDropDown
{
	private float friction;
	
	public ItemFlying(Sprite sprite, float x, float y, float xSpeed, float ySpeed, float friction)
	{
		super(sprite, x, y, 0, 0);
		
		this.friction = friction;
		
		this.xSpeed = xSpeed;
		this.ySpeed = ySpeed;
	}
	
	protected void updatePositions()
	{
		xSpeed *= friction;
		ySpeed *= friction;
		x += xSpeed;
		y += ySpeed;
	}
	
	/**
	 * Unlike the parent, activation keeps the speeds given to the constructor.
	 */
	public void setActive(boolean active)
	{
		this.active = active;
	}
}
