package com.ixmetia.project;

/**
 * La lettre qui tombe : sa case, colonne i et ligne j, et sa position en pixels, x et y.
 */
public class CurrentLetter {

	private int i;
	private int j;
	private int x;
	private int y;

	public CurrentLetter(int i, int j, int x, int y) {
		this.i = i;
		this.j = j;
		this.x = x;
		this.y = y;
	}

	public int getI() {
		return i;
	}

	public void setI(int i) {
		this.i = i;
	}

	public int getJ() {
		return j;
	}

	public void setJ(int j) {
		this.j = j;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
}
