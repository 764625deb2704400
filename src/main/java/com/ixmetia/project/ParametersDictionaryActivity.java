/*
 * Lets the player choose a French or an English word dictionary and stores the choice as the third
 * character of the three-character private file parameters.txt, keeping the first two characters
 * as stored. onCreate reads the file through ReadSettings to preselect a radio button. The save
 * button rebuilds the three characters and passes them to WriteSettings. If the chosen dictionary
 * differs from the one read at start, compute rebuilds the shared dictionary held by Exchange and
 * closes the screen once it reports ready; otherwise the screen closes at once. All sizes and
 * positions are fractions of the screen size measured in onCreate.
 */
package com.ixmetia.project;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class ParametersDictionaryActivity extends Activity{
	String language;
	int height,width;
	Resources res;
	Context c;
	RelativeLayout rl;
	/**
	 * Dictionary digit read at start ("0" French, "1" English); the save handler compares the new
	 * choice against it to decide whether a reload is needed.
	 */
	String selection;
	/**
	 * File contents re-read on save, whose first two characters are copied into the new record.
	 */
	String unmode;
	Dictionary dic;
	/**
	 * Shown by compute while the new dictionary loads and dismissed by its waiting thread.
	 */
	ProgressDialog mProgressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.parameters);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		c = this;

		////////////////////////////////////////////
		//////////   Le layout principal   /////////
		////////////////////////////////////////////

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;
		res = getResources();


		rl = new RelativeLayout(this);
		rl.setBackgroundResource(R.drawable.accueil);
		rl.getBackground().setCallback(null);

		// ReadSettings returns a 255-character string padded with NUL characters, so substring(2,
		// 3) takes the third stored character; a null result from a missing file gives the default
		// "1" (English).
		try{
			selection = ReadSettings(c,"parameters.txt");
			if(selection==null){
				selection="1";
			}else{
				selection = selection.substring(2, 3);
			}
		}
		catch(Exception e){
			selection = "1";		}

		//Titre
		LayoutParams mparam = new LayoutParams(getWidth()-2*getButtonSpacing(),getButtonHeight());
		// Full-width band inset by getButtonSpacing on each side: on a 640x1280 screen the spacing
		// is 118, so the title is 404 wide and 122 high, with a top margin of 101.
		mparam.leftMargin=getButtonSpacing();
		mparam.topMargin=(int)(0.079166666f*getHeight());

		final Button title = new Button(this);
		title.setLayoutParams(mparam);

		if(Exchange.getLanguage().equals("fra")){
			title.setText("Dictionnaire");
		}else{
			title.setText("Dictionary");
		}

		title.setClickable(true);
		title.setBackgroundResource(R.drawable.button);

		//Texte
		LayoutParams mparam2 = new LayoutParams(getWidth()-2*getButtonSpacing(),getButtonHeight()*3);
		mparam2.leftMargin=getButtonSpacing();
		mparam2.topMargin=(int)(0.1875f*getHeight());

		TextView typedico = new TextView(this);
		typedico.setLayoutParams(mparam2);

		if(Exchange.getLanguage().equals("fra")){
			typedico.setText("Choisissez le dictionnaire qui sera utilis\u017d pendant une partie.");
		}else{
			typedico.setText("Choose the dictionary to be used for part.");
		}

		//Radio 1
		LayoutParams mparam3 = new LayoutParams(getWidth()-2*getButtonSpacing(),getButtonHeight());
		mparam3.leftMargin=getButtonSpacing();
		mparam3.topMargin=(int)(0.45833334f*getHeight());

		final RadioButton french = new RadioButton(this);
		final RadioButton english = new RadioButton(this);
		french.setLayoutParams(mparam3);

		if(Exchange.getLanguage().equals("fra")){
			french.setText("Fran\ufffdais");
		}else{
			french.setText("French");
		}

		// Only "0" and "1" preselect a button; any other character, such as padding from a short
		// file, leaves both unchecked, and saving then counts as English.
		if(selection.equals("0")){
			french.toggle();
		}
		// The two RadioButtons are not in a RadioGroup, so each click listener unchecks the other
		// to keep the choice exclusive.
		french.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				english.setChecked(false);
			}
		});

		//Radio 2
		LayoutParams mparam4 = new LayoutParams(getWidth()-2*getButtonSpacing(),getButtonHeight());
		mparam4.leftMargin=getButtonSpacing();
		mparam4.topMargin=(int)(0.5416667f*getHeight());

		english.setLayoutParams(mparam4);

		if(Exchange.getLanguage().equals("fra")){
			english.setText("Anglais");
		}else{
			english.setText("English");
		}

		if(selection.equals("1")){
			english.toggle();
		}
		english.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				french.setChecked(false);
			}
		});

		//Bouton Enregistrer
		Button validate = new Button(this);
		// getParam(5) puts the save button at 142*5/940 of the height, e.g. 966 px on a 1280-high
		// screen.
		validate.setLayoutParams(getParam(5));

		if(Exchange.getLanguage().equals("fra")){
			validate.setText("Enregistrer");
		}else{
			validate.setText("Save");
		}

		validate.setClickable(true);
		validate.setBackgroundResource(R.drawable.button);
		validate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String write="";
				String vis_selection;
				if(french.isChecked()){
					vis_selection="0";
				}else{
					vis_selection="1";
				}

				// Re-reading picks up the first two characters as currently stored; when the file
				// is missing, ReadSettings returns null, the equals call throws, and the catch
				// writes "00" plus the dictionary digit instead.
				try{
					unmode = ReadSettings(c,"parameters.txt");
					if(unmode.equals(null)){
						write=write+"0";
						write=write+"0";
						if(french.isChecked()){
							write=write+"0";
						}else{
							write=write+"1";
						}
					}else{
						// Example: stored "210" with English chosen produces "211".
						write=write+unmode.substring(0, 1);
						write=write+unmode.substring(1, 2);
						if(french.isChecked()){
							write=write+"0";
						}else{
							write=write+"1";
						}
					}

				}
				catch(Exception e){
					write=write+"0";
					write=write+"0";
					if(french.isChecked()){
						write=write+"0";
					}else{
						write=write+"1";
					}
				}

				WriteSettings(c,write);
				// The dictionary is rebuilt only when the choice changed; compute itself finishes
				// the screen once loading ends.
				if(!selection.equals(vis_selection)){
					compute(convertStrtoNb(vis_selection));
				}else{
					finish();
				}
			}});

		rl.addView(title);
		rl.addView(validate);
		rl.addView(typedico);
		rl.addView(french);
		rl.addView(english);
		setContentView(rl);
	}
	/**
	 * Parses the digit string, returning 0 (the French code) when parsing fails.
	 */
	private int convertStrtoNb(String nb){
		int nbint=0;
		try{
			nbint=Integer.parseInt(nb);}
		catch(Exception e){

		}
		return nbint;
	}

	/**
	 * Shows an indeterminate progress dialog, clears the dictionary Exchange currently holds,
	 * records the new location and installs a new Dictionary in Exchange before starting a thread
	 * that waits for it.
	 */
	private void compute(int localisationint) {

		if (Exchange.getLanguage().equals("fra")) {
			mProgressDialog = ProgressDialog.show(this, "Patienter...","Chargement du dictionnaire en cours", true);
		}
		else {
			mProgressDialog = ProgressDialog.show(this, "Wait...","Loading the current dictionary", true);
		}

		Exchange.getDic().razDictionary();
		Exchange.setLocation(localisationint);

		dic = new Dictionary(c,localisationint);
		// The waiting thread below checks the dictionary's ready flag every 500 ms and stops once it
		// turns true.
		Exchange.setDic(dic);
		new Thread() {
			public void run() {
				try{
					while(!dic.isFinish()){
						sleep(500);
					}
				}catch (Exception e) {}
				// Also reached if the sleep is interrupted, since the empty catch falls through to
				// the dismissal and finish.
				mProgressDialog.dismiss();
				finish();
			}
		}.start();

	}

	/**
	 * Closes this screen as soon as it leaves the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		super.finish();
	}


	/**
	 * Maps a slot index to a top offset of (110 + 70*position)/940 of the height, e.g. position 2
	 * on a 940-high screen gives 250.
	 */
	public int getPosition(int position){
		return (int)((float)((110.0+position*70)/940.0)*getHeight());
	}
	public int getHeight(){
		return height;
	}
	public int getWidth(){
		return width;
	}
	public int getCoverFlowHeight(){
		return (int)(0.20833333f*getHeight());

	}
	public int getLayoutHeight(){
		return (int)(0.06382979f * getHeight());
	}
	public int getButtonSpacing(){
		return (int)(0.184375f*getWidth());
	}
	public int getButtonSpacingTop(int number){
		return (int)((float)(142.0*number/940.0)*getHeight());
	}
	public int getButtonHeight(){
		return (int) (0.095744684f*getHeight());
	}
	/**
	 * Builds a full-width button layout at row number position; every size comes from height and
	 * width, so onCreate must set them before any call.
	 */
	public RelativeLayout.LayoutParams getParam(int position){
		LayoutParams mparam4 = new LayoutParams(getWidth()-2*getButtonSpacing(),getButtonHeight());
		mparam4.leftMargin=getButtonSpacing();
		mparam4.topMargin=getButtonSpacingTop(position);
		return mparam4;
	}

	/**
	 * Makes a single read of at most 255 characters; the result is always 255 long, with unread
	 * places left as NUL characters, or null if the file cannot be opened or read.
	 */
	public String ReadSettings(Context context, String file){
		char[] inputBuffer = new char[255];
		String data = null;
		try{
			FileInputStream fIn = context.openFileInput (file);
			InputStreamReader isr = new InputStreamReader (fIn);
			isr.read(inputBuffer);
			data = new String (inputBuffer);
			isr.close();
		}
		catch (Exception e){
		}
		return data;
	}
	public void WriteSettings(Context context, String data){
		FileOutputStream fOut = null;
		OutputStreamWriter osw = null;

		try{

			// Deleting first makes the MODE_APPEND open start from an empty file, so the file ends
			// up holding exactly the first three characters of data; data shorter than three
			// characters throws and shows the error toast.
			context.deleteFile("parameters.txt");

			fOut = context.openFileOutput("parameters.txt", Context.MODE_APPEND);
			osw = new OutputStreamWriter(fOut);
			osw.write(data, 0, 3);
			osw.flush();
			if (Exchange.getLanguage().equals("fra")){
				Toast.makeText(context, "Sauvegarde effectuee", Toast.LENGTH_SHORT).show();
			}
			else{
				Toast.makeText(context, "Saving effected", Toast.LENGTH_SHORT).show();
			}

		}
		catch (Exception e){
			Toast.makeText(context, "Erreur lors de la sauvegarde des modifications", Toast.LENGTH_SHORT).show();
		}
		finally{
			// The null checks cover a failure before the writer or stream was created.
			try{
				if (osw != null) osw.close();
				if (fOut != null) fOut.close();
			}
			catch (IOException e){
				Toast.makeText(context, "Erreur lors de la sauvegarde des modifications", Toast.LENGTH_SHORT).show();
			}

		}
	}

}
