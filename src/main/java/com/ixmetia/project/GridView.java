/*
 * Shows the game on a SurfaceView: the two-argument constructor builds a MainThread over this
 * view's holder and engine, surfaceCreated starts it, and render, given a non-null canvas, first
 * advances the game logic with update and then draws through the engine's graphic part. Touch down
 * and up events go to the engine with their coordinates.
 */
package com.ixmetia.project;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GridView extends SurfaceView implements SurfaceHolder.Callback{

	private static final String TAG = GridView.class.getSimpleName();
	Context context;
	MainThread thread;
	GameEngine engine;


	/**
	 * This constructor leaves thread and engine null, so setThread and setEngine must supply them
	 * before the surface is created or touched.
	 */
	public GridView(Context context){
		super(context);
		this.context = context;
		getHolder().addCallback(this);
	}


	public GridView(Context context, GameEngine engine){
		super(context);
		this.context = context;
		this.engine = engine;
		//thread de la boucle de jeu qui dessine sur cette surface
		thread = new MainThread(getHolder() , this,engine);
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		setDuplicateParentStateEnabled(false);
		thread.start();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//modifier la valeur touched
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			engine.surfaceViewTouched(true,event.getX(),event.getY()); // signale l'appui au moteur
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			engine.surfaceViewTouched(false,event.getX(),event.getY()); // signale le relachement au moteur
		}
		// Returning true consumes the gesture, so the view keeps receiving its later events,
		// including ACTION_UP.
		return true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		destroyDrawingCache();
		Log.d(TAG, "Surface is being destroyed");
		
	}

	public void render(Canvas canvas){
		if (canvas != null){
			 engine.getGameEngineLogic().update();
			 engine.getGameEngineGraphic().render(canvas);
		}
	}

	public void setEngine(GameEngine ge) {
		this.engine = ge;
	}

	public GameEngine GetGameEngine() {
		return engine;
	}

	public void setGameEngine(GameEngine ge) {
		this.engine = ge;

	}


	public MainThread getThread() {
		return thread;
	}


	public void setThread(MainThread thread) {
		this.thread = thread;
	}


}
