package com.ixmetia.project;

import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class Level {
	GameEngine gameEngine;
	GameState state;
	Timer timer;

	int temps; //secondes
	int NbCases = 0; // nombre total de case a completer en mode nb de case
	int niveau;
	boolean finish;
	boolean pause = false;
	int mode;
	
	ScoreManager scoreManager;
	


	/**
	 * Constructeur de la classe Level, associe les attributs aux parametres entres, determine la duree du temps de jeu, cree un timer, et programme l'execution du timer.
	 * @param gameEngine
	 * @param niveau
	 * @param scoreManager
	 * @param mode
	 * @param state
	 */
	public Level(GameEngine gameEngine,int niveau,ScoreManager scoreManager,int mode,GameState state) {
		// Both limits scale with the level: level 3 gives 360 seconds or 360 cells.
		this.temps = niveau*120;
		this.NbCases = niveau*120;
		this.timer = new Timer();
		this.niveau = niveau;
		// The first tick comes after one second, then one every second on the timer thread.
		timer.scheduleAtFixedRate(new MonAction(temps), 1000, 1000);
		this.gameEngine = gameEngine;
		this.scoreManager = scoreManager;
		this.mode = mode;
		this.state = state;
	}


	public int getTemps() {
		return temps;
	}

	public void setTemps(int temps) {
		this.temps = temps;
	}

	//************************TACHE PERIODIQUE*************************//


	/**
	 * Tache periodique executee chaque seconde : met a jour le compteur affiche ou termine la partie
	 */
	class MonAction extends TimerTask { 


		int nbrRepetitions;
		/**
		 * Constructeur de MonAction(), determine le nombre de repetitions de l'action planifiee.
		 * @param repetitions
		 */
		MonAction(int repetitions) { 
			nbrRepetitions = repetitions;
		} 


		/**
		 * Redefinit la methode run() pour planifier la tache periodique
		 */
		public void run() {
			// Once the finish flag is set, the next tick calls winOrLose and stops the timer. A
			// paused game neither counts down nor finishes.
			if(getFinishTimer() != true){
				if(!state.isPause()){
					selectedMode();
				}
			}else{
				try{
					gameEngine.getGameActivity().winOrLose();
				}catch(Exception e){System.out.println("erreur" + e.toString());}

				System.out.println("Termine!");
				timer.cancel();

			}

		}


	}  

	/**
	 * Mode 2 shows the cells still to fill, and any other mode shows the time left. Running out
	 * counts as a win.
	 */
	public void selectedMode(){
		Message msg = new Message();
		if(mode == 2){
			if( getNbCases() > 0){
				msg.obj = getNbCases() + "";
				gameEngine.mTime.sendMessage(msg);
			}//nb de case superieur a 0 
			else {
				//voir si partie fini
				if (!state.isLocked()){
					gameEngine.getState().setWin(true);
					setFinishTimer(true);
				}
			}// gagne donc arret du timer
		
		}else{
			//mode time
			if( temps >= 0){
				msg.obj = temps + "";
				gameEngine.mTime.sendMessage(msg);
				// The value is shown before it drops, so level 1 shows 120 down to 0 and sets
				// finish on the 122nd tick.
				temps--;
			}//temps restant
			else {
				//voir si partie fini
				if (!state.isLocked()){
					gameEngine.getState().setWin(true);
					setFinishTimer(true);
				}
			}// gagne donc arret du timer
		}
	}

	//Changer nombre de case
	public void setNbCases(int nbC) {
		this.NbCases = nbC;
	}

	public int getNbCases() {
		return NbCases;
	}

	public  int getNiveau(){
		return niveau;
	}

	public boolean getPause() {
		return pause;
	}


	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public void setFinishTimer(boolean finish){
		this.finish = finish;
	}

	public boolean getFinishTimer(){
		return this.finish;
	}
}
