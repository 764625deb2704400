/*
 * Keeps the letters a player has chosen, in order, together with word, the concatenation of their
 * values, and a flag that callers set to say whether that word is valid.
 */
package com.ixmetia.project;

import java.util.ArrayList;

public class SelectedLetters {

	ArrayList<Letter> selectedLetters;
	/* Concat des toutes les lettres présentes dans selectedLetters */
	String word;
	/* Informe si word est un mot ou non */
	boolean isWord;


	public SelectedLetters(){
		selectedLetters = new ArrayList<Letter>(48);
		word = "";
		isWord = false;
	}
	
	public SelectedLetters(int nb)
	{
		selectedLetters = new ArrayList<Letter>(nb);
		word = "";
		isWord = false;
	}
	
	public synchronized void addLetter(Letter L) {
		selectedLetters.add(L);
		this.word += L.getValue();
	}

	public void deleteLastLetter() {
		if (!selectedLetters.isEmpty()){
			selectedLetters.remove(selectedLetters.size() - 1);
			// Trimming one character keeps word in step with the list only while each letter's
			// value is a single character long.
			this.word = word.substring(0, word.length() - 1);
		}
	}

	public void removeAllLetters() {
		// Clears the list and word but leaves isWord as it was.
		selectedLetters.removeAll(selectedLetters);
		this.word = "";
	}
	
	public Letter getLastLetter() {
		if (!selectedLetters.isEmpty())
			return selectedLetters.get(selectedLetters.size() - 1);
		return null;
	}


	/**
	 * Returns the live list, so changes made through it do not update word.
	 */
	public ArrayList<Letter> getList() {
		return selectedLetters;
	}

	public String getWord() {
		return word;
	}

	public boolean isWord() {
		return isWord;
	}

	public void setWord(boolean isWord) {
		this.isWord = isWord;
	}
	public Letter getLetter(int i)
	{
		return selectedLetters.get(i);
	}
	public boolean isEmpty() {
		return selectedLetters.isEmpty();
	}
	public boolean contains(Letter L) {
		return selectedLetters.contains(L);
	}
}
