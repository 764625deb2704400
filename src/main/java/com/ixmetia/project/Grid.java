/*
 * Stores letters in a width-by-height array indexed [column][row] and counts filled cells in
 * nbCases, which callers change through setNbCases under a one-permit semaphore; MAX fixes the
 * cell total at construction.
 */
package com.ixmetia.project;

import java.util.concurrent.Semaphore;

public class Grid {
	private Letter[][] myLetters;

	private int nbCases;
	private final int MAX;
	private int height;
	private int width;

	private Semaphore sem;

	/**
	 * Cells are indexed [column][row].
	 */
	public Grid(int width, int height) {
		this.height = height;
		this.width = width;
		myLetters = new Letter[width][height];
		nbCases = 0;
		// MAX is set only here, so later setWidth or setHeight calls change neither it nor the
		// array size; for example, 6 by 8 gives 48.
		MAX = height * width;
		initGrid();
		sem = new Semaphore(1);
	}

	public Grid() {
		height = 8; // max height
		width = 6; // max width
		myLetters = new Letter[width][height];
		nbCases = 0;
		MAX = height * width;
		sem = new Semaphore(1);
	}
	
	private void initGrid(){
		for(int i = 0 ; i < height; i++){
			for(int j = 0; j < width; j++){
				myLetters[j][i] = null;
			}
		}
	}
	
	/**
	 * Scans row 0 first, left to right in each row, fills the first empty cell with a new Letter
	 * and returns it; returns null when every cell is occupied.
	 */
	public Letter getFirstNullLetter(){
		for(int i=0; i<height; i++) {
			for(int j=0; j<width; j++) {
				if (myLetters[j][i]==null) {
					myLetters[j][i] = new Letter("A" , j, i,false,true,0);	
					return myLetters[j][i];
				}
			}
		}
		return null;
	}

	public Letter[][] getMyLetters() {
		return myLetters;
	}

	public void setMyLetters(Letter[][] letters) {
		this.myLetters = letters;
	}

	public synchronized int getNbCases() {
		return nbCases;
	}

	/**
	 * Adds i when s equals "a" and subtracts i for any other string.
	 */
	public void setNbCases(int i,String s) {
		try {
			sem.acquire();
			if (s.equals("a") ){
				nbCases += i;
			}else{
				nbCases -= i;
			}
			sem.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getMAX() {
		return MAX;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
	
	public Letter getLetter(int i,int j){
		return myLetters[i][j];
	}
	
	public void setLetter(Letter letter,int i,int j){
		myLetters[i][j] = letter;
	}
}
