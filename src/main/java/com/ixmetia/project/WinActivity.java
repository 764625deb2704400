/*
 * Shows the end-of-level screen. It reads the won level and the score from the launching Intent
 * and raises the highest unlocked level stored in the private file level.txt. It then builds a
 * RelativeLayout holding a score button, a title image, retry/menu/next buttons and a text area
 * listing the played words. Every position and size is a fraction of the screen width and height
 * captured in onCreate, so the size getters are only meaningful after that point. Retry and next
 * both start GameActivity with a "level" extra, and the activity finishes itself whenever it
 * pauses.
 */
package com.ixmetia.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class WinActivity extends Activity
{
	/**
	 * Screen size in pixels, set once in onCreate from the default display; all layout getters
	 * scale from these two values.
	 */
	int height;
	int width;
	/**
	 * Level just won; the click listeners read it to choose which level to launch.
	 */
	int level;
	private int readLevelInt;		// Get the previous level reached
	private String readLevel;
	private RelativeLayout rl;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu);
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
		Intent thisIntent = getIntent();
		// The launching Intent is expected to carry "level" and "score"; getInt yields 0 for a key
		// that is absent.
		int level=thisIntent.getExtras().getInt("level");		
		int finalscore=thisIntent.getExtras().getInt("score");
		this.level=level;
		//Get the screen size//
		System.setProperty("file.encoding", "UTF-8");
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.height=metrics.heightPixels;
		this.width=metrics.widthPixels;
        readLevel=ReadSettings(this, "level.txt");	
		if(readLevel==null)
			readLevel = "1";
		// Only the first character is parsed, because ReadSettings returns a fixed 255-char buffer
		// with trailing padding; this keeps stored levels to one digit, matching the cap of 9.
		readLevelInt=Integer.parseInt(readLevel.substring(0, 1));
        if(readLevel== null)		
        {
        	System.out.println("je ne lis rien");
        	WriteSettings(this, "1", "level.txt");			// If nothing is read in the level.txt, write 1
        }
		else if(readLevelInt<=level && level<9)						// In the other case, level REACHED now
		{
			// Example: stored "3" and level 3 won writes "4"; replaying level 2 leaves it at 3;
			// winning level 9 writes nothing, so the stored value tops out at 9.
			readLevelInt++;
			WriteSettings(this, ""+ this.readLevelInt,"level.txt");		// Write the level reached now
		}
		rl =new RelativeLayout(this);	
		rl.setBackgroundResource(R.drawable.accueil);
		rl.getBackground().setCallback(null);		//Set the background
		//Affichage du score//
		int buttonScoreWidth = (int) (getWidth() * 0.33125f);
		LayoutParams mparam = new LayoutParams(buttonScoreWidth,getButtonHeight());
		mparam.leftMargin = (int) (getWidth() * 0.4859375f);
		mparam.topMargin = (int)(getHeight() * 0.20319149f);
		Button score = new Button(this);
		score.setLayoutParams(mparam);
		score.setText("Score : "+finalscore);
		score.setBackgroundResource(R.drawable.button);
		
		
		//Affichage du GAME OVER//
		LayoutParams mparam2 = new LayoutParams(getWidth()-getButtonSpacing() * 2,getButtonHeight());
		// The title spans the width minus two spacings: 640 - 2*118 = 404 wide, left 118, top 275
		// on a 640x940 screen.
		mparam2.leftMargin=getButtonSpacing();
		mparam2.topMargin=(int)(0.2925532f * getHeight());
		Button gameOver = new Button(this);
		gameOver.setLayoutParams(mparam2);
		gameOver.setBackgroundResource(R.drawable.titlecompleted);
		
		//Affichage du bouton refaire niveau//
        LayoutParams mparam3 = new LayoutParams(getSizeSmallButton(),getSizeSmallButton());
        // The three square buttons share the same top (365 on a 940 screen) and are each shifted
        // one button size to the right: left 118, 218 and 318 on a 640-wide screen.
        mparam3.leftMargin=getButtonSpacing();
        mparam3.topMargin=(int)(0.3882979f * getHeight());
        Button restart = new Button(this);
       restart.setLayoutParams(mparam3);
       restart.setBackgroundResource(R.drawable.retry);
       
       restart.setOnClickListener(new OnClickListener() {
	    	  public void onClick(View v) {
	    		  System.gc();		//before starting a new activity, run the GC
	    		  Intent intent = new Intent(WinActivity.this, GameActivity.class);
	    		  // Retry relaunches the same level that was just won.
	    		  intent.putExtra("level",level);
	    		  startActivity(intent);
	    		  	  }	
       });
       
       //Affichage du bouton Retour Menu//
       
       LayoutParams mparam4 = new LayoutParams(getSizeSmallButton(),getSizeSmallButton());
       mparam4.leftMargin=getButtonSpacing()+getSizeSmallButton();
       mparam4.topMargin=(int)(0.3882979f * getHeight());
      
       Button home = new Button(this);
       home.setLayoutParams(mparam4);
       home.setBackgroundResource(R.drawable.home);
       
       home.setOnClickListener(new OnClickListener() {
    	  public void onClick(View v) {
    		  // This only closes this screen; what shows next is whichever activity lies below it.
    		  finish();
    		  	  }	  
       });
       
       //Affichage du bouton niveau suivant//
       
       LayoutParams mparam5 = new LayoutParams(getSizeSmallButton(),getSizeSmallButton());
       mparam5.leftMargin=getButtonSpacing()+getSizeSmallButton()*2;
       mparam5.topMargin=(int)(0.3882979f * getHeight());
      
       Button levelup = new Button(this);
       levelup.setLayoutParams(mparam5);
       levelup.setBackgroundResource(R.drawable.next);
       
       levelup.setOnClickListener(new OnClickListener() {
    	   
    	  public void onClick(View v) {
    		  Intent intent = new Intent(WinActivity.this, GameActivity.class);
    		  // The next level is capped: levels below 9 go one higher, and level 9, the last,
    		  // stays the same.
    		  if(level<9)	{
    			  intent.putExtra("level",level+1);
    		  }
    		  else		{ intent.putExtra("level",level);
    		  			}
    		
    		  startActivity(intent);
    		  
    	  }	  
       });
       
       //Affichage des mots joues//
       LayoutParams mparam6 = new LayoutParams(getWidth()-getButtonSpacing()*2,getButtonHeight());
       mparam6.leftMargin=getButtonSpacing();
       // The text area starts two button heights below the small-button row: 365 + 2*90 = 545 on a
       // 640x940 screen.
       mparam6.topMargin=(int)(0.3882979f*getHeight())+getButtonHeight()*2;
       TextView playingword = new TextView(this);
       playingword.setLayoutParams(mparam6);
       playingword.setEnabled(false);
       playingword.setTextColor(Color.BLACK);
       playingword.setMovementMethod(new ScrollingMovementMethod());
    // A null word list becomes an empty string so the branches below can choose the empty-list
    // message.
    if(Exchange.getWord()==null)
    	Exchange.setWord("");
    // "fra" selects the French texts; any other language value falls back to English.
    if(Exchange.getLanguage().equals("fra"))
    	{if(Exchange.getWord()!="")playingword.setText("Mots jou\u00e9s : "+Exchange.getWord());
    		else playingword.setText("Aucun mot n'a \u00e9t\u00e9 jou\u00e9 :(");}
    			else	{if(Exchange.getWord()!="")playingword.setText("Words played : "+Exchange.getWord());
    					else playingword.setText("No word has been played :(");}
    
       playingword.setGravity(Gravity.CENTER);
       playingword.setBackgroundResource(R.drawable.button);
      
       rl.addView(score);
       rl.addView(gameOver);
       rl.addView(restart);
       rl.addView(home);
       rl.addView(levelup);
       rl.addView(playingword);
       // Replaces the R.layout.menu content set at the start of onCreate with the layout built
       // here.
       setContentView(rl); 
   
	}

	@Override	//finish the activity each time it pauses
	protected void onPause() {
		super.onPause();
		// Since every pause finishes the activity, starting GameActivity from retry or next also
		// closes this screen.
		super.finish();
	}
	public int getHeight(){
		return height;
	}
	public int getButtonHeight()
	{
		// 0.0957 of the height: 90 px on a 940-pixel-high screen.
		return (int)(0.095744684f * getHeight());  
	}
	public int getButtonSpacing(){
		// Left margin shared by the title, the first small button and the text area: 118 px on a
		// 640-wide screen.
		return (int)(getWidth() * 0.184375f);
	}
	public int getSizeSmallButton(){
		// 100 px on a 640-wide screen; three of these plus the left spacing cover 418 px.
		return (int)(getWidth() * 0.15625f);
	}
	public int getWidth() {
		return width;
	}
	        public void WriteSettings(Context context, String data, String file) {
	        	
                FileOutputStream fOut = null;
                OutputStreamWriter osw = null;
                
                try {
                        // Deleting first means MODE_APPEND writes into an empty file, so the file
                        // ends up holding only data. Any exception is swallowed, so callers get no
                        // signal of failure.
                        context.deleteFile(file);
                        fOut = context.openFileOutput(file, MODE_APPEND);
                        osw = new OutputStreamWriter(fOut); 
                        osw.write(data);
                        osw.flush();
                } catch (Exception e) {}
                        
                finally {
                        try{
                                if (osw != null) osw.close();
                                if (fOut != null) fOut.close();
                        } catch (IOException e1) { }

                }
        }


		   public String ReadSettings(Context context, String file){
		       // Stays null when the file is missing or cannot be read, and onCreate turns that
		       // null into "1".
		       String data = null; 
		       char[] inputBuffer = new char[255];
		       
		       try {
		           FileInputStream fIn = context.openFileInput(file);
		           InputStreamReader isr = new InputStreamReader(fIn);
		           // A single read fills at most 255 chars, and the String is built from the whole
		           // buffer, so it is always 255 chars long with unused slots left as '\0'.
		           isr.read(inputBuffer);
		           data = new String(inputBuffer);
		           isr.close();
		       } catch (Exception e) {
		       }

		       return data;
		      }
}
