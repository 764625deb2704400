/*
 * Holds a word list split into 26 hash sets by initial capital letter and answers membership
 * queries. The constructor creates the sets and starts two threads, each reading one raw text file
 * of the chosen language into the sets line by line; because the loader is synchronized, the two
 * reads run one after the other. A static volatile flag turns true once both files are in. Callers
 * should poll isFinish before trusting isWord, which looks up a word only in the set for its first
 * letter.
 */
package com.ixmetia.project;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

public class  Dictionary {
	Object[][] dico = new Object[26][2];
	/**
	 * Static, so one flag serves every Dictionary instance; volatile, so a poll from another
	 * thread sees the loader's write.
	 */
	static volatile boolean isFinish=false;
	/** Files this dictionary has read so far; it is ready once both are in. */
	int filesLoaded=0;
	/**
	 * One set per initial capital letter, each holding the raw lines that begin with that letter;
	 * a word present in both files is stored once.
	 */
	Set<Object> wordsA;
	Set<Object> wordsB;
	Set<Object> wordsC;
	Set<Object> wordsD;
	Set<Object> wordsE;
	Set<Object> wordsF;
	Set<Object> wordsG;
	Set<Object> wordsH;
	Set<Object> wordsI;
	Set<Object> wordsJ;
	Set<Object> wordsK;
	Set<Object> wordsL;
	Set<Object> wordsM;
	Set<Object> wordsN;
	Set<Object> wordsO;
	Set<Object> wordsP;
	Set<Object> wordsQ;
	Set<Object> wordsR;
	Set<Object> wordsS;
	Set<Object> wordsT;
	Set<Object> wordsU;
	Set<Object> wordsV;
	Set<Object> wordsW;
	Set<Object> wordsX;
	Set<Object> wordsY;
	Set<Object> wordsZ;
	final Resources res;
	
	
	/**
	 * localisation 0 loads the dico1 and dico2 resources and 1 loads english1 and english2; the
	 * constructor returns as soon as both threads start, before any word is available.
	 */
	public Dictionary(Context context,final int localisation){
		System.out.println("bonjour dic");		
		wordsA = new HashSet<Object>();
		wordsB = new HashSet<Object>();
		wordsC = new HashSet<Object>();
		wordsD = new HashSet<Object>();
		wordsE = new HashSet<Object>();
		wordsF = new HashSet<Object>();
		wordsG = new HashSet<Object>();
		wordsH = new HashSet<Object>();
		wordsI = new HashSet<Object>();
		wordsJ = new HashSet<Object>();
		wordsK = new HashSet<Object>();
		wordsL = new HashSet<Object>();
		wordsM = new HashSet<Object>();
		wordsN = new HashSet<Object>();
		wordsO = new HashSet<Object>();
		wordsP = new HashSet<Object>();
		wordsQ = new HashSet<Object>();
		wordsR = new HashSet<Object>();
		wordsS = new HashSet<Object>();
		wordsT = new HashSet<Object>();
		wordsU = new HashSet<Object>();
		wordsV = new HashSet<Object>();
		wordsW = new HashSet<Object>();
		wordsX = new HashSet<Object>();
		wordsY = new HashSet<Object>();
		wordsZ = new HashSet<Object>();
		res=context.getResources();
		// The shared ready flag is cleared before the loads start, so a fast load cannot be undone.
		isFinish=false;
		
		try{
			// Both threads call the synchronized loader on this instance, so one file is read
			// fully before the other begins; which one goes first is not fixed.
			new Thread(){
				@Override
				public void run()
				{
					chargerentree(res,1,localisation);
				}
			}.start();
		}catch(Exception e){
		}
		try{
			new Thread(){
				@Override
				public void run()
				{
					chargerentree(res,2,localisation);
				}
			}.start();
		}catch(Exception e){
		}
	}
   /**@fn chargerentree()
    * @param res
    * @param num_dico
    * @param localisation
    * @brief fonction qui charge un fichier du raw (francais ou anglais) dans les ensembles de mots par lettre initiale
    */
	public synchronized void chargerentree(Resources res,int num_dico,int localisation){
		// Counts every line read, kept or not, and is used only for the progress output.
		int cle=0;
		InputStream ips =null;
		if(localisation==0 && num_dico==1)
		ips = res.openRawResource(R.raw.dico1);
		else if(localisation==0 && num_dico==2)
		ips = res.openRawResource(R.raw.dico2);
		else if(localisation==1 && num_dico==1)
		ips = res.openRawResource(R.raw.english1);
		else if(localisation==1 && num_dico==2)
		ips = res.openRawResource(R.raw.english2);	
		BufferedReader br=new BufferedReader(new InputStreamReader(ips),1024);
		String ligne;

		try{
				// Lines are stored unchanged, so lookups are case-sensitive; a line whose first
				// character is not an uppercase A to Z, including an empty line, is counted but
				// stored nowhere.
				while( (ligne=br.readLine()) != null ){  //lecture de ligne a ligne
					if(ligne.startsWith("A"))wordsA.add(ligne);
					else if(ligne.startsWith("B"))wordsB.add(ligne);
					else if(ligne.startsWith("C"))wordsC.add(ligne);
					else if(ligne.startsWith("D"))wordsD.add(ligne);
					else if(ligne.startsWith("E"))wordsE.add(ligne);
					else if(ligne.startsWith("F"))wordsF.add(ligne);
					else if(ligne.startsWith("G"))wordsG.add(ligne);
					else if(ligne.startsWith("H"))wordsH.add(ligne);
					else if(ligne.startsWith("I"))wordsI.add(ligne);
					else if(ligne.startsWith("J"))wordsJ.add(ligne);
					else if(ligne.startsWith("K"))wordsK.add(ligne);
					else if(ligne.startsWith("L"))wordsL.add(ligne);
					else if(ligne.startsWith("M"))wordsM.add(ligne);
					else if(ligne.startsWith("N"))wordsN.add(ligne);
					else if(ligne.startsWith("O"))wordsO.add(ligne);
					else if(ligne.startsWith("P"))wordsP.add(ligne);
					else if(ligne.startsWith("Q"))wordsQ.add(ligne);
					else if(ligne.startsWith("R"))wordsR.add(ligne);
					else if(ligne.startsWith("S"))wordsS.add(ligne);
					else if(ligne.startsWith("T"))wordsT.add(ligne);
					else if(ligne.startsWith("U"))wordsU.add(ligne);
					else if(ligne.startsWith("V"))wordsV.add(ligne);
					else if(ligne.startsWith("W"))wordsW.add(ligne);
					else if(ligne.startsWith("X"))wordsX.add(ligne);
					else if(ligne.startsWith("Y"))wordsY.add(ligne);
					else if(ligne.startsWith("Z"))wordsZ.add(ligne);
					if(cle%10000==0)
					System.out.println(cle);
					cle++;
				}
				// The flag turns true once both files are read, whichever ends last.
				if(++filesLoaded==2)
				isFinish=true;
				// If reading throws, the catch below runs instead, filesLoaded is not raised for
				// that file, and the ready flag stays false.
				ips.close();
				br.close();
		}
		catch(Exception e){
			System.err.println(e.toString());
		}
	}
	
	public boolean DicoEmpty() {
		return true;
	}
   /**@fn isWord()
    * @param unmot
    * @brief fonction qui dit si un mot existe ou non dans le dictionnaire charge
    */
	
	public boolean isWord(String unmot){
		// An empty string is never a word.
		if( (!unmot.equals("")) ) {
			// Only the set for the first character is consulted: CAT, for example, is looked up in
			// wordsC alone, and a word that does not begin with an uppercase A to Z returns false.
			if((unmot.startsWith("A") && wordsA.contains(unmot))||(unmot.startsWith("B") && wordsB.contains(unmot))||(unmot.startsWith("C") && wordsC.contains(unmot))
								||(unmot.startsWith("D") && wordsD.contains(unmot))||(unmot.startsWith("E") && wordsE.contains(unmot))
								||(unmot.startsWith("F") && wordsF.contains(unmot))||(unmot.startsWith("G") && wordsG.contains(unmot))
								||(unmot.startsWith("H") && wordsH.contains(unmot))||(unmot.startsWith("I") && wordsI.contains(unmot))
								||(unmot.startsWith("J") && wordsJ.contains(unmot))
								||(unmot.startsWith("K") && wordsK.contains(unmot))||(unmot.startsWith("L") && wordsL.contains(unmot))
								||(unmot.startsWith("M") && wordsM.contains(unmot))||(unmot.startsWith("N") && wordsN.contains(unmot))
								||(unmot.startsWith("O") && wordsO.contains(unmot))||(unmot.startsWith("P") && wordsP.contains(unmot))
								||(unmot.startsWith("Q") && wordsQ.contains(unmot))||(unmot.startsWith("R") && wordsR.contains(unmot))
								||(unmot.startsWith("S") && wordsS.contains(unmot))||(unmot.startsWith("T") && wordsT.contains(unmot))
								||(unmot.startsWith("U") && wordsU.contains(unmot))
								||(unmot.startsWith("V") && wordsV.contains(unmot))||(unmot.startsWith("W") && wordsW.contains(unmot))  
								||(unmot.startsWith("X") && wordsX.contains(unmot))||(unmot.startsWith("Y") && wordsY.contains(unmot))
								||(unmot.startsWith("Z") && wordsZ.contains(unmot)))
								return true;
		}
		return false;
	}
	public boolean isFinish(){
		return isFinish;
	}
	
	/**
	 * Writes the static flag, so the change is seen by every instance.
	 */
	public void setFinish(boolean finish) {
		isFinish = finish;
	}

	public boolean isEmpty() {
		return true;
	}

	/**
	 * Remise a zero : vide les ensembles de mots, le dictionnaire ne connait plus aucun mot.
	 */
	public void razDictionary() {
		// Empties only the word sets; filesLoaded and the ready flag keep their values.
		wordsA.clear();
		wordsB.clear();
		wordsC.clear();
		wordsD.clear();
		wordsE.clear();
		wordsF.clear();
		wordsG.clear();
		wordsH.clear();
		wordsI.clear();
		wordsJ.clear();
		wordsK.clear();
		wordsL.clear();
		wordsM.clear();
		wordsN.clear();
		wordsO.clear();
		wordsP.clear();
		wordsQ.clear();
		wordsR.clear();
		wordsS.clear();
		wordsT.clear();
		wordsU.clear();
		wordsV.clear();
		wordsW.clear();
		wordsX.clear();
		wordsY.clear();
		wordsZ.clear();
	}
	
}
