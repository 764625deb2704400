/*
 * Runs the drawing loop on its own thread. While running is set and pause is clear, it locks the
 * SurfaceHolder's canvas, has the GridView render into it and posts it back. Other threads steer
 * the loop only through setRunning and setPause, which are backed by volatile fields. An exception
 * while locking or rendering ends the loop for good.
 */
package com.ixmetia.project;

import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

public class MainThread extends Thread {

	private static final String TAG = MainThread.class.getSimpleName();

	private SurfaceHolder surfaceHolder;
	private GridView grid;
	private volatile boolean running;
	private volatile boolean pause;
	private GameEngine engine;
	/**
	 * Static, so every MainThread instance writes to this same field.
	 */
	static Canvas canvas;

	public MainThread(SurfaceHolder surfaceHolder, GridView grid, GameEngine engine) {
		this.surfaceHolder = surfaceHolder;
		this.grid = grid;
		this.engine = engine;
		running = true;
		pause = false;
	}

	/**
	 * Leaves engine null; run never reads engine.
	 */
	public MainThread(SurfaceHolder surfaceHolder, GridView grid) {
		this.surfaceHolder = surfaceHolder;
		this.grid = grid;
		running = true;
		pause = false;
	}

	@Override
	public void run() {
		Log.d(TAG, "Starting game loop");
		while (isRunning()) {
			if (!pause) {
				canvas = null;
				try {
					canvas = this.surfaceHolder.lockCanvas();
					synchronized (surfaceHolder) {
						// Checked again under the holder lock, so a stop requested after the
						// canvas was locked skips rendering; the finally block still posts the
						// canvas.
						if (running) {
							grid.render(canvas);
						}
					}
				} catch (Exception e) {
					running = false;
					Log.d(TAG, "Endind game loop");
					Thread.currentThread().interrupt();
					break;
				} finally {
					if (canvas != null) {
						surfaceHolder.unlockCanvasAndPost(canvas);
					}
				}
			}
		}
	}

	public SurfaceHolder getSurfaceHolder() {
		return surfaceHolder;
	}

	public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
		this.surfaceHolder = surfaceHolder;
	}

	public GridView getGrid() {
		return grid;
	}

	public void setGrid(GridView grid) {
		this.grid = grid;
	}

	public GameEngine getEngine() {
		return engine;
	}

	public void setEngine(GameEngine engine) {
		this.engine = engine;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public boolean isPause() {
		return pause;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

}
