package com.ixmetia.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.io.FileInputStream;
import java.io.InputStreamReader;

public class LevelActivity extends Activity {
	
	private static final int[] image = { R.drawable.lvl1, R.drawable.lvl2, R.drawable.lvl3, R.drawable.lvl4, R.drawable.lvl5,R.drawable.lvl6, R.drawable.lvl7, R.drawable.lvl8, R.drawable.lvl9};
	private RelativeLayout rl;
    private String readLevel;
  
    private int readLevelInt;
	private int row = 1;
	private int column = 0;

	private int height;
	

	private int width;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.level);
        this.getWindow().setFlags(
                  WindowManager.LayoutParams.FLAG_FULLSCREEN,
                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;
		rl = new RelativeLayout(this);
		rl.setBackgroundResource(R.drawable.accueil);
		rl.getBackground().setCallback(null);
		
		// The title button spans the width less one spacing on each side: a 640 px wide screen
		// gives 640-236, which is 404 px.
		RelativeLayout.LayoutParams mparam = new RelativeLayout.LayoutParams(getWidth()-(getButtonSpacing()*2),getButtonHeight());
		mparam.leftMargin = getButtonSpacing();
		mparam.topMargin  = (int) (0.079166666F * getHeight());
		Button niveau =  new Button(this);
		niveau.setLayoutParams(mparam);
        if (Exchange.getLanguage().equals("fra")) {niveau.setText("Choisissez un niveau");} else{niveau.setText("Select a level");}       
		niveau.setBackgroundResource(R.drawable.button);
		
		//get le level debloqué dans le fichier level.txt
		readLevel = ReadSettings(this,"level.txt");
		
		// A missing file unlocks only level 1. Only the first character is parsed, so unlocked
		// levels range from 1 to 9.
		if (readLevel == null)
		{
			readLevel = "1";
		}
	    
	    //transformation du string en int
	    readLevelInt = Integer.parseInt(readLevel.substring(0, 1));
	    

		rl.addView(niveau);       
	    
	    //Affichage des niveau debloqué en fonction du fichier level.txt
		for (int i = 1;i<=readLevelInt;i++){
			// Buttons fill three columns starting at row 1, below the title. The locked loop
			// continues from the same row and column.
			rl.addView(getButton(row,column,image[i-1],i,0));	//On ajoute chaque niveau à l'interface			
			if ((i % 3) == 0) // tout les 3 boutons on descend d'un
				row ++;
			
			column ++; //On avance d'une colonne
			
			if(column == 3) //Si on a ateint la fin de la ligne on retourne à 0 et on change de ligne
				column = 0;
		}
		
		//Affichage des niveau non debloqué en fonction du fichier level.txt
		for (int i = (readLevelInt+1);i<= 9;i++){
			// Levels past the last unlocked one get the locked image and ignore clicks.
			rl.addView(getButton(row,column,R.drawable.locked,i,1));
			if ((i % 3) == 0)
				row ++;
			column ++;	
			if(column == 3)				
				column = 0;			
		}		
		setContentView(rl);		
	}
	
	/**
	 * Termine l'activite lorsqu'elle passe en pause
	 */
	protected void onPause(){
		// Finishing on pause means returning here rebuilds the screen and rereads level.txt.
		super.onPause();
		super.finish();
	}
	/**
	 * 
	 * @return hauteur de la surface de dessin
	 */
	public int getHeight(){
		return height;
	}
	
	/**
	 * 
	 * @return largeur de la surface de dessin
	 */
	public int getWidth(){
		return width;
	}
	
	/**
	 * 
	 * @param PosTop
	 *            ligne du bouton
	 * @param PosLeft
	 *            colonne du bouton
	 * 
	 * @return position du bouton de niveau dans la surface de dessin.
	 */
	public RelativeLayout.LayoutParams getParam(int PosTop, int PosLeft) {

		RelativeLayout.LayoutParams mparam4 = new RelativeLayout.LayoutParams(
				getSizeCase(), getSizeCase());
		// Positions are scaled from a 640x960 layout. On a 480 px wide screen, column 1 sits at
		// (90+162)/640*480, which is 189 px.
		mparam4.leftMargin = (int) (((float) ((90.0 + 162.0 * PosLeft) / 640.0)) * getWidth());
		mparam4.topMargin = (int) (((float) ((224.0 * PosTop) / 960.0)) * getHeight());
		return mparam4;
	}
	
	/**
	 * 
	 * @return la taille d'un bouton de niveau.
	 */
	public int getSizeCase() {
		// 140/640 of the width, which is 105 px on a 480 px screen.
		return (int) (0.21875F * getWidth());
	}

	
	public int getButtonSpacing(){
		return (int) (0.184375F * getWidth());
	}
	
	public int getButtonHeight(){
		return (int) (0.095744684F * getHeight());
	}
	
	/**
	 * 
	 * @param PosTop
	 *            ligne du bouton
	 * @param PosLeft
	 *            colonne du bouton
	 * @param image
	 *            id de l'image de fond du bouton
	 * @param level
	 *            niveau 1,2,3... 9
	 * @param lock
	 *           0 ou 1 son statut lock ou deverouille
	 * 
	 * @return le bouton du niveau
	 */
	public Button getButton(final int PosTop, final int PosLeft,
			final int image, final int level,final int lock) {
		final Button button;
		button = new Button(this);
		button.setLayoutParams(getParam(PosTop, PosLeft));
		button.setBackgroundResource(image);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlocked buttons pass their level number to GameActivity as "level". Locked ones
				// do nothing.
				if(lock == 0){
				Intent intent = new Intent(LevelActivity.this , GameActivity.class);
				intent.putExtra("level", level); // ajoute le niveau au game activity
				startActivity(intent);
				}
			}
	
		});
		return button;
	}
	/**
	 * 
	 * @param context
	 * @param name le chemin du fichier de sauvegarde
	 * @return les parametre sauvegarder
	 */
	public String ReadSettings(Context context, String name)
    {
    	// Reads at most 255 characters in a single read. Unfilled slots stay '\0', so a read file
    	// always yields 255 chars. Any error, including a missing file, returns null.
    	FileInputStream fIn;
    	char[] inputBuffer = new char[255];
        String data = null;
    	try 
    	{
    		fIn = context.openFileInput( name ); 
    	 
    		InputStreamReader isr = new InputStreamReader ( fIn ) ; 
    	 
    		isr.read(inputBuffer);
    		data = new String(inputBuffer);
    		isr.close();
    	} 
    	catch (Exception e) {} 
    	return data; 
    }
}
