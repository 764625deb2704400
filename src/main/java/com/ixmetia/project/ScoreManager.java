package com.ixmetia.project;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Found words are kept in memory only; the high score persists in score.dat.
 */
public class ScoreManager {
	
	ReadWriteSettings rws = new ReadWriteSettings();
	Context context;
	List<String> motValide = new ArrayList<String>();
	List<String> motNonValide = new ArrayList<String>();
	
	public ScoreManager(Context c) {
		this.context = c;
	}
	
	/**
	 * Duplicates are ignored and insertion order is kept.
	 */
	public void insertmot(String mot, boolean valide){
		if (valide) {
			if (!(motValide.contains(mot)))
				motValide.add(mot);
		} else {
			if (!(motNonValide.contains(mot)))
				motNonValide.add(mot);
		}
	}
	public String getmotValide(){
		String word;
		word = "";
		for (String unMot : motValide) {
			// Each word is followed by ';': "AB" and "CD" give "AB;CD;". An empty list gives "".
			word += unMot+";";
		}
		return word;
	}

	public void setScore(int score){
		try
		{
			// A null result means score.dat could not be opened or is empty, so the score is stored
			// unconditionally. Otherwise the stored value is replaced only by a strictly higher
			// one.
			if (rws.ReadSettingsSimple(context,"score.dat") == null)
			{
				rws.WriteSettings(context,""+score,"score.dat");
			}
			else
			{
				int scoreEntier = Integer.parseInt(rws.ReadSettings(context,"score.dat"));
				if (scoreEntier < score)
				{
					rws.WriteSettings(context,""+score,"score.dat");
				}
			}
		}
		catch (Exception e)
		{
			System.out.println("error");
		}
	}

	/**
	 * Returns "0" when score.dat cannot be opened.
	 */
	public String getHighScore(){
		String score = "0";
		try {
			score = rws.ReadSettingsSimple(context,"score.dat");
			if (score == null)
				score = "0";
		} catch (Exception e) {

		}
		return score;
	}
}
