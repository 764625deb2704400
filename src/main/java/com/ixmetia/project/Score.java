/*
 * Totals letter points for words and scales the total by a coefficient, 10 by default, when it is
 * read.
 */
package com.ixmetia.project;

public class Score {

	private static final int points[] = new int[] {1,3,3,2,1
                                                  ,4,2,4,1,8
                                                  ,10,1,2,1,1
                                                  ,3,8,1,1,1
                                                  ,1,4,10,10,10
                                                  ,10,};
	/* Points[i] correspond a la lettre : (CHAR) 65 + i => ASCII */

	private int coeff;
	/* Coeff correspond au score en fonction de l'evolution dans le jeu */
	private int score;

	public Score() {
		coeff = 10;
		score = 0;
	}
	
	public Score(int coeff){
		this.coeff = coeff;
		score = 0;
	}
	
	public void calculateScore(String word) {
		int tmp;

		for (int i=0; i < word.length(); i++) {
			// The index is the char minus 65, so only 'A' to 'Z' fit the 26-entry table; for
			// example "CAB" adds 3+1+3 = 7.
			tmp = points[word.charAt(i)-65];
			if ( tmp >= 0 && tmp < 26)
				score += points[word.charAt(i)-65];
		}
	}

	public int getCoeff() {
		return coeff;
	}
	
	public void setCoeff(int coeff) {
		this.coeff = coeff;
	}

	public int getScore() {
		// The multiplier is applied on read, so 7 points with coeff 10 gives 70.
		return score * coeff;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
