/*
 * Holds the state of one game: the letter grid, the selected letters, and flags for running,
 * finish, win, pause, premature end and lock, which callers read and set through accessors;
 * running starts true and pause false.
 */
package com.ixmetia.project;

public class GameState {
	private Grid grid;
	private SelectedLetters selectedLetters;
	private boolean running;
	private boolean finish;
	private boolean win;
	private boolean pause;
	private boolean premature;
	private boolean lock;
	
	/**
	 * The default board is 6 columns by 8 rows, the same sizes as Grid's no-argument constructor,
	 * with a default-sized selection.
	 */
	public GameState() {
		grid = new Grid(6 ,8);
		selectedLetters = new SelectedLetters();
		running = true;
		pause = false;
	}
	
	/**
	 * The selection is sized width*height.
	 */
	public GameState(int width,int height) {
		grid = new Grid(width,height);
		selectedLetters = new SelectedLetters(width*height);
		running = true;
		pause = false;
	}

	public Grid getGrid() {
		return grid;
	}

	public void setGrid(Grid g) {
		this.grid = g;
	}

	public SelectedLetters getSelectedLetters() {
		return selectedLetters;
	}

	public void setSelectedLetters(SelectedLetters s) {
		this.selectedLetters = s;
	}

	public boolean isRunning() {
		return running;
	}

	public boolean isFinish() {
		return finish;
	}

	public void setFinish(boolean finish) {
		this.finish = finish;
	}
	
	public void setPremature(boolean premature){
		this.premature = premature;
	}
	
	public boolean isPremature(){
		return premature;
	}
	
	public boolean isWin() {
		return win;
	}

	public void setWin(boolean win) {
		this.win = win;
	}
	
	/**
	 * Nothing in this class assigns lock, so it keeps its default false.
	 */
	public boolean isLocked(){
		return lock;
	}

	public boolean isPause() {
		return pause;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}
}
