/*
 * Lets the player pick one of two game modes, timed ("1") or letter count ("2"), and stores it as
 * the first character of the three-character private file parameters.txt while keeping the second
 * and third characters. onCreate reads the file with ReadSettings to preselect a radio button. The
 * save button builds the new three characters, writes them through WriteSettings and closes the
 * screen. Layout sizes are fractions of the screen dimensions measured in onCreate.
 */
package com.ixmetia.project;

import android.app.Activity;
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

public class ParametersModeActivity extends Activity{
	String language;
	int height,width;
	Resources res;
	Context c;
	RelativeLayout rl;
	/**
	 * Mode digit read at start; "1" preselects the timed mode, "2" the letter-count mode.
	 */
	String selection;
	/**
	 * File contents re-read on save, whose second and third characters are kept.
	 */
	String unmode;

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

		// A missing file makes ReadSettings return null, so the equals call throws and the catch
		// falls back to "1"; otherwise the first stored character is kept.
		try{
			selection = ReadSettings(c,"parameters.txt");
			if(selection.equals(null)){
				selection="1";
			}else{
				selection = selection.substring(0, 1);
			}
		}

		catch(Exception e){
			selection = "1";		}
		System.out.println("voici la selection : "+selection);
		//Titre
		LayoutParams mparam = new LayoutParams(getWidth()-2*getButtonSpacing(),getButtonHeight());
		mparam.leftMargin=getButtonSpacing();
		mparam.topMargin=(int)(0.079166666f*getHeight());

		final Button title = new Button(this);
		title.setLayoutParams(mparam);

		if(Exchange.getLanguage().equals("fra")){
			title.setText("Mode");
		}else{
			title.setText("Mode");
		}
		title.setClickable(true);
		title.setBackgroundResource(R.drawable.button);

		//Texte
		LayoutParams mparam2 = new LayoutParams(getWidth()-2*getButtonSpacing(),getButtonHeight()*3);
		mparam2.leftMargin=getButtonSpacing();
		mparam2.topMargin=(int)(0.1875f*getHeight());

		TextView mode = new TextView(this);
		mode.setLayoutParams(mparam2);

		if(Exchange.getLanguage().equals("fra")){
			mode.setText("Veuillez s\u017dlectionner l'un des deux mode de jeux. \n Contre la montre : Evitez que la grille ne se remplisse pendant un certain laps de temps. \n Nombre de lettres : Cr\u017der des mots pour une longueur totale de 'n' lettres.");
		}else{
			mode.setText("Please select one of two game mode. \n Trial:Avoid that the grid does not fill for a certain period of time. \nNumber of Letters: Create words with a total length of 'n' letters.");

		}

		//Radio 1
		LayoutParams mparam3 = new LayoutParams(getWidth()-2*getButtonSpacing(),getButtonHeight());
		mparam3.leftMargin=getButtonSpacing();
		mparam3.topMargin=(int)(0.45833334f*getHeight());

		final RadioButton timer = new RadioButton(this);
		final RadioButton destruct = new RadioButton(this);
		timer.setLayoutParams(mparam3);

		if(Exchange.getLanguage().equals("fra")){
			timer.setText("Contre la montre");
		}else{
			timer.setText("Trial");
		}

		// Only "1" and "2" preselect a button; any other first character leaves both unchecked,
		// and saving then records "2".
		if(selection.equals("1")){
			timer.toggle();
		}
		// Without a RadioGroup the listeners keep the two buttons exclusive by unchecking the
		// other one.
		timer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				destruct.setChecked(false);
			}
		});

		//Radio 2
		LayoutParams mparam4 = new LayoutParams(getWidth()-2*getButtonSpacing(),getButtonHeight());
		mparam4.leftMargin=getButtonSpacing();
		mparam4.topMargin=(int)(0.5416667f*getHeight());

		destruct.setLayoutParams(mparam4);

		if(Exchange.getLanguage().equals("fra")){
			destruct.setText("Nombre de lettres");
		}else{
			destruct.setText("Number of letters");
		}

		if(selection.equals("2")){
			destruct.toggle();
		}
		destruct.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				timer.setChecked(false);
			}
		});

		//Bouton Enregistrer
		Button validate = new Button(this);
		// On a 720x1280 screen getParam(5) gives a button 456 wide (spacing 132 each side) with a
		// top margin of 966.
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
				// New record is the mode digit plus characters 1 and 2 of the stored file, e.g.
				// stored "101" with letter count chosen becomes "201".
				String write;
				if(timer.isChecked()){
					write="1";					
				}else{
					write="2";					
				}
				try{
					unmode = ReadSettings(c,"parameters.txt");
					// When the file is missing the null result makes equals throw, and the catch
					// appends "00" as the default for the other two settings.
					if(unmode.equals(null)){
						write=write+"00";

					}else{
						write=write+unmode.substring(1, 3);
					}
				}
				catch(Exception e){
					write=write+"00";
				}
				// No reload is needed for a mode change, so the screen closes right after writing.
				WriteSettings(c,write);
				finish();
			}});

		rl.addView(title);
		rl.addView(validate);
		rl.addView(mode);
		rl.addView(timer);
		rl.addView(destruct);


		setContentView(rl);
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
	 * Maps a slot index to a top offset of (110 + 70*position)/940 of the height, e.g. position 3
	 * on a 940-high screen gives 320.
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
	/**
	 * Top offset of 142/940 of the height per row, e.g. row 5 on a 1280-high screen gives 966.
	 */
	public int getButtonSpacingTop(int number){
		return (int)((float)(142.0*number/940.0)*getHeight());
	}
	public int getButtonHeight(){
		return (int) (0.095744684f*getHeight());
	}
	/**
	 * Builds a full-width button layout at row number position; height and width must be set in
	 * onCreate before any call.
	 */
	public RelativeLayout.LayoutParams getParam(int position){
		LayoutParams mparam4 = new LayoutParams(getWidth()-2*getButtonSpacing(),getButtonHeight());
		mparam4.leftMargin=getButtonSpacing();
		mparam4.topMargin=getButtonSpacingTop(position);
		return mparam4;
	}

	/**
	 * Makes a single read of at most 255 characters; the result is always 255 long, padded with
	 * NUL characters, or null if the file cannot be opened or read.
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

			// Deleting first makes the MODE_APPEND open start from an empty file, so only the
			// first three characters of data are stored; shorter data throws and shows the error
			// toast.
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
