package com.ixmetia.project;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Contrôle la logique du jeu (animation des lettres, collisions...)
 */
public class GameEngineLogic {
	
	MonAction action;
	boolean etalonner;
	Timer timer;
	int tempsSauvegarde;
	Runtime run = Runtime.getRuntime();
	GridView grid;
	Speed speed;
	Level level;
	boolean fini;
	ReadWriteSettings rws;
	
	Context context;
	GameEngine gameEngine;
	
	Dimensions dim;
	
	/**
	* Constructeur
	*/
	public GameEngineLogic(Context context, GameEngine gameEngine, Dimensions dim, GridView grid, Speed speed, Level level, boolean etalonner)
	{
		this.gameEngine = gameEngine;
		this.dim = dim;
		this.context = context;
		this.grid = grid;
		this.speed = speed;
		this.level = level;
		fini = false;
		this.etalonner = etalonner;
		rws = new ReadWriteSettings();
	}// fin constructeur
	
	/**
	 * Returns true when the falling letter stops, on the floor or on another letter, and false
	 * when it keeps falling.
	 */
	private boolean hasCollision(Letter selectedLetter)
	{
		boolean flag = true;
		int x1 =0, y1=0;
		// Column comes from the pixel X. Row is counted up from the floor: with hCase 100 and Y
		// 250, (250+100)/100 is 3, so y1 is 5.
		x1 = gameEngine.getCurrentLetter().getX() / dim.getwCase();
		y1 =8 -(gameEngine.getCurrentLetter().getY() + dim.gethCase()) / dim.gethCase() ;
	    //si la lettre est arrivee sur le sol
		if (y1==0)
	    {
			// A stopped letter takes its cell indices as X and Y and adds one to the occupied
			// count.
			gameEngine.getState().getGrid().setLetter(selectedLetter,x1,y1); //place la lettre a l'emplacement x1, y1
			gameEngine.getState().getGrid().getLetter(x1,y1).setX(x1);
	        gameEngine.getState().getGrid().getLetter(x1, y1).setY(y1);
	        gameEngine.getState().getGrid().getLetter(x1,y1).setMoving(false);	      
	        gameEngine.getState().getGrid().setNbCases(1,"a");// ajoute +1
	    }// fin si lettre au sol
	    
	    //sinon si la case sous la lettre active est occupee par une autre lettre
		else if (gameEngine.getState().getGrid().getLetter(x1,y1-1) != null
				&& !gameEngine.getState().getGrid().getLetter(x1,y1-1).equals(selectedLetter)) {
		        // The cell below holds another letter. The letter itself sitting there does not
		        // count as an obstacle.
		        gameEngine.getState().getGrid().setLetter(selectedLetter,x1,y1); //place la lettre a l'emplacement x1, y1
		        gameEngine.getState().getGrid().getLetter(x1,y1).setX(x1);
	            gameEngine.getState().getGrid().getLetter(x1, y1).setY(y1);
	            gameEngine.getState().getGrid().getLetter(x1,y1).setMoving(false);
	      	    gameEngine.getState().getGrid().setNbCases(1,"a");// ajoute +1
		}
	        
		else
		{
			// pas de collision : la lettre descend et libere sa case
			if (gameEngine.getCurrentLetter().getJ() == y1)
			{
				// The letter is copied into the cell below before its current cell is cleared.
				int j1 =  gameEngine.getCurrentLetter().getJ() -1;
				gameEngine.getState().getGrid().setLetter(selectedLetter, x1,j1);
				gameEngine.getCurrentLetter().setJ(gameEngine.getCurrentLetter().getJ() -1 );
			}
			
			gameEngine.getState().getGrid().setLetter(null, x1, y1);
			flag = false;
		}// fin si pas de collision
		
	    return flag;	 
	    
	}// fin fnc test Collision Lettre(lettre )
	

	//************************TACHE PERIODIQUE*************************//
	
	
	  class MonAction extends TimerTask {  
		  int nbSecondes;
		
	      MonAction(int nbsecondes){ 
	          nbSecondes = nbsecondes;
	      } 
	    
	      /**
	       * Each run of this timer task adds one to tempsDescente.
	       */
	      public void run(){
	      tempsDescente++;
	        
	      }
	  }

	  int tempsDescente = 0;

	  /**
	   * Called once per frame from GridView.render, before drawing.
	   */
	  public void update()
	  {
	    fini =false;

	    // Play goes on while fewer than MAX-1 cells are occupied, 47 on a 6x8 grid. Otherwise
	    // winOrLose is called.
	    if ( (gameEngine.getState().getGrid().getNbCases() < gameEngine.getState().getGrid().getMAX()-1 ) && !gameEngine.getState().isFinish() )
	    {
	      if ( gameEngine.getState().getGrid().getLetter(gameEngine.getCurrentLetter().getI(), gameEngine.getCurrentLetter().getJ()) != null
	    		  && !hasCollision( gameEngine.getState().getGrid().getLetter(gameEngine.getCurrentLetter().getI(), gameEngine.getCurrentLetter().getJ())) )
	      {
	           if ( gameEngine.getState().getGrid().getLetter(gameEngine.getCurrentLetter().getI(), gameEngine.getCurrentLetter().getJ()) != null )
	           {
	              
	              // Moves the letter down by the vertical speed, truncated to whole pixels.
	              gameEngine.getCurrentLetter().setY((int) (gameEngine.getCurrentLetter().getY() + speed.getYv()));
	              
	           }// fin if
	      }//Fin if 
	      else 
	      {
	        // cherche la premiere case libre pour y faire tomber une nouvelle lettre
	        int i = 0, j = 0;
	        boolean trouve = false;

	      // Scans from the bottom row up. Only the column of the first free cell is kept, and the
	      // new letter always starts in row 7 at the top bar.
	      for ( j = 0 ; j < 8 && !trouve; j++ )
	          for ( i=0; i < 6 && !trouve; i++)
	            if ( gameEngine.getState().getGrid().getLetter(i, j) == null )
	            {
	              gameEngine.getCurrentLetter().setI(i);
	              gameEngine.getCurrentLetter().setJ(7);
	              gameEngine.getState().getGrid().setLetter(new Letter( gameEngine.getAlpha().generateLetter(), gameEngine.getCurrentLetter().getI() , gameEngine.getCurrentLetter().getJ(), true, false, 0) ,gameEngine.getCurrentLetter().getI(), gameEngine.getCurrentLetter().getJ());
	              gameEngine.getCurrentLetter().setX( gameEngine.getCurrentLetter().getI() * dim.getwCase());
	              gameEngine.getCurrentLetter().setY( dim.gethTopBar() );
	              trouve = true;
	            }
	        // When every cell is occupied the process exits.
	        if (!trouve) System.exit(0);
	      }// fin else
	    }// fin if
	    else
	    {
	    	// Exceptions are printed and not rethrown, so the drawing loop keeps running.
	    	try{
	    		gameEngine.getGameActivity().winOrLose();
	    	}catch( NullPointerException e){
	    		e.printStackTrace();
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
	      
	    }
	  }// fin  void UPDATE
}
