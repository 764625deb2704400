package com.ixmetia.project;

/**
 * Handles bottom-bar touches. The left button toggles pause, the right button accelerates, and the
 * middle area validates or discards the selected letters.
 */
public class Toolbar {

	GameEngine ge;
	Dimensions dim;
	Speed speed;
	ScoreManager scoreManager;

	public Toolbar(GameEngine ge, Dimensions dim, GridView grid, Speed speed, ScoreManager scoreManager) {
		this.ge = ge;
		this.dim = dim;
		this.speed = speed;
		this.scoreManager = scoreManager;
	}

	public void toolbarTouched(boolean pressed, float eventX, float eventY) {
		// Touches above the bottom bar are ignored.
		if (eventY > dim.getScreenHeight() - dim.gethBottomBar()) {
			if (eventX <= dim.getwButtonPause()) {
				// Pausing sets the state flag, sleeps 200 ms on the calling thread, then pauses
				// the grid thread. Resuming releases the thread before clearing the flag.
				if (!ge.getState().isPause()) {
					ge.getState().setPause(true);
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					ge.getGrid().thread.setPause(true);
				} else {
					ge.getGrid().thread.setPause(false);
					ge.getState().setPause(false);
				}
			}
			else if (eventX >= dim.getPosButtonAccel())
				speed.setYv(speed.getAcceleration());
			else {
				// The selection counts only if it is non-empty and flagged as a word. With 5 cells
				// left, a 3-letter word leaves 2.
				if (!ge.getState().getSelectedLetters().isEmpty() && ge.getState().getSelectedLetters().isWord()) {
					scoreManager.insertmot(ge.getState().getSelectedLetters().getWord(), true);
					ge.getScoreInstance().calculateScore(ge.getState().getSelectedLetters().getWord());
					//Augmente le score en fonction du nombre de points attribué au mot
					ge.getInitLevel().setNbCases(ge.getInitLevel().getNbCases() - ge.getState().getSelectedLetters().getList().size());
					//Diminue le nombre de cases à completer en fonction de la taille du mot
					for (int i = 0; i < ge.getState().getSelectedLetters().getList().size(); i++) {
						// One white cell is added per removed letter.
						ge.getState().getGrid().setNbCases(1, "b");
						//Ajoute une case sur la grille pour la couleur case blanche
						int x = ge.getState().getSelectedLetters().getLetter(i).getX();
						int y = ge.getState().getSelectedLetters().getLetter(i).getY();


						//Supprime la lettre de la grille
						if (y == 7) {
							ge.getState().getGrid().setLetter(null, x, ge.getCurrentLetter().getJ());
							//y == 7 : on utilise la ligne de la lettre courante
						}
						else {
							ge.getState().getGrid().setLetter(null, x, y);
							//Sinon on remplace par null la lettre choisie
						}
						//Fait descendre les lettres du dessus
						for (int j = y; j < 7; j++) {

							// Each step drops row j+1 into the just-emptied row j, carrying the
							// gap upward. Removing row 2 moves rows 3 to 7 down one. A moving
							// letter is skipped and stays put.
							if (ge.getState().getGrid().getLetter(x, j + 1) != null && !ge.getState().getGrid().getLetter(x, j + 1).isMoving()) {
								ge.getState().getGrid().getLetter(x, j + 1).setY(j);
								ge.getState().getGrid().setLetter(ge.getState().getGrid().getLetter(x, j+1), x, j);
								ge.getState().getGrid().setLetter(null, x, j+1);

							}
						}	}	}
				else {
					// Rejected letters stay in the grid; clearing used and the bitmap makes them
					// selectable again.
					for (int i = 0; i < ge.getState().getSelectedLetters().getList().size(); i++) {
						try {
							if (ge.getState().getSelectedLetters().getLetter(i) != null) {
								ge.getState().getSelectedLetters().getLetter(i).setUsed(false);
								ge.getState().getSelectedLetters().getLetter(i).setBitmap(0);
							}
						} catch (Exception e) {
							System.out.println("Une erreur est survenue");
						}

					}
				}
				// This runs after both branches, because their loops read the letters from this
				// list.
				ge.getState().getSelectedLetters().removeAllLetters();
				//Vide la liste de lettre sélectionné
				ge.changeColorNW();

				//Remet les couleurs de la grille
			}
		}
	}
}
