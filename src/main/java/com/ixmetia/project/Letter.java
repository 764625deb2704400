package com.ixmetia.project;

/**
 * Une lettre de la grille. x et y sont sa colonne et sa ligne, moving est vrai pendant sa chute,
 * used pendant sa selection, et bitmap est la variante de tuile (0, 1 ou 2) que prend
 * Alphabet.getBitmap.
 */
public class Letter {

	private String value;
	private int x;
	private int y;
	private boolean moving;
	private boolean used;
	private int bitmap;

	public Letter(String value, int x, int y, boolean moving, boolean used, int bitmap) {
		this.value = value;
		this.x = x;
		this.y = y;
		this.moving = moving;
		this.used = used;
		this.bitmap = bitmap;
	}

	public String getValue() {
		return value;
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

	public boolean isMoving() {
		return moving;
	}

	public void setMoving(boolean moving) {
		this.moving = moving;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	public int getBitmap() {
		return bitmap;
	}

	public void setBitmap(int bitmap) {
		this.bitmap = bitmap;
	}
}
