/*
 * Mutable bundle of position, scale, rotation, frame and motion targets; the constructor sets
 * scale to 1 and frame to 0.
 */
package com.pelmefen.twelvelocks3.misc;

public class PhysicsObject {

	public double x, y;
	public float scale;
	public double angle;
	public int frame;
	
	public double speedAngle;
	public double speedX, speedY;
	public double targetX, targetY;
	public float targetScale;
	public boolean active;
	public float k;
	public int liveTime;

	
	
	public PhysicsObject(double _x, double _y, float _angle) {
		x = _x;
		y = _y;
		angle = _angle;
		scale = 1;
		frame = 0;
	}
	
}
