/*
 * Holds a vertical speed: yv is the current value, normalSpeed its base value, and acceleration
 * the faster value; the default constructor uses 5, 5 and 10.
 */
package com.ixmetia.project;

public class Speed {

	/* yv = vitesse verticale en y */
	private float yv;
	private float normalSpeed;
	private float acceleration;

	public Speed() {
		yv = 5;
		normalSpeed = 5;
		acceleration = 10;
	}
	
	public Speed(float ns, float acc) {
		// The current speed starts at the normal speed.
		yv = ns;
		normalSpeed = ns;
		acceleration = acc;
	}

	public float getYv() {
		return yv;
	}

	public void setYv(float yv) {
		this.yv = yv;
	}

	public float getNormalSpeed() {
		return normalSpeed;
	}

	public void setNormalSpeed(float normalSpeed) {
		this.normalSpeed = normalSpeed;
	}

	public float getAcceleration() {
		return acceleration;
	}

	public void setAcceleration(float acceleration) {
		this.acceleration = acceleration;
	}
}
