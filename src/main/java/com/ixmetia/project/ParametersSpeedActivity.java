/*
 * Builds a fullscreen settings screen entirely in code, with a title, a description, a 0–15
 * SeekBar, a value label and a save button, all sized from the display's pixel size. On creation
 * it reads speed.txt from the app's private storage and parses its first two characters into the
 * bar position and label. Moving the bar relabels the value as Minimum (0–5), Normal (6–10) or
 * Maximum (11–15). Saving writes the progress as two zero-padded digits back to speed.txt, shows a
 * toast and finishes the activity. The layout helpers all depend on height and width, which are
 * set early in onCreate.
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class ParametersSpeedActivity extends Activity {

	RelativeLayout root;
	String language;
	Resources resources;
	/**
	 * Filled from the display metrics in onCreate; every size helper below scales from height or
	 * width, so they return 0 if called before that.
	 */
	int height;
	int width;

	Context context;


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.parameters);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		context = this;
		
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels; 
		width = metrics.widthPixels; 

		resources = getResources();

		//initialisation de la racine
		root = new RelativeLayout(this);
		root.setBackgroundResource(R.drawable.accueil);
		// Detaches the background drawable's callback, so the drawable no longer sends
		// invalidation requests to the layout.
		root.getBackground().setCallback(null);
	
		// Width is the screen less one getButtonSpacing margin on each side; for a width of 640,
		// the spacing is 118 and the button is 404 px wide.
		RelativeLayout.LayoutParams paramsTitle = new RelativeLayout.LayoutParams(getWidth()-2*getButtonSpacing(), getButtonHeight());
		paramsTitle.leftMargin = getButtonSpacing();
		paramsTitle.topMargin = (int)(0.079166666f * getHeight());
		
		//affichage du titre
		Button title = new Button(this);
		title.setLayoutParams(paramsTitle);
		if(Exchange.getLanguage().equals("fra"))
			title.setText("Vitesse");
		else
			title.setText("Speed");
		
		title.setClickable(true);		
		title.setBackgroundResource(R.drawable.button);
		
		RelativeLayout.LayoutParams paramsType = new RelativeLayout.LayoutParams(getWidth()-2*getButtonSpacing(), 3*getButtonHeight());
		paramsType.leftMargin = getButtonSpacing();
		paramsType.topMargin = (int)(0.1875f * getHeight());

		final TextView description = new TextView(this);
		description.setLayoutParams(paramsType);
		
		if(Exchange.getLanguage().equals("fra"))
			description.setText("Choisissez la vitesse de defilement des lettres pendant une partie sur une echelle de 0 - 15.");
		else
			description.setText("Choose the speed of the letters for part on a scale from 0 to 15.");

		RelativeLayout.LayoutParams paramsValue = new RelativeLayout.LayoutParams(getWidth()-2*getButtonSpacing(), getCoverFlowHeight());
		paramsValue.leftMargin = getButtonSpacing();
		paramsValue.topMargin = (int)(0.5f * getHeight());

		final TextView valuebar = new TextView(this);
		valuebar.setLayoutParams(paramsValue);
		
		if(Exchange.getLanguage().equals("fra")){
			// Placeholder text only; it is overwritten below once the saved speed has been read.
			valuebar.setText(" Valeur : " + 0 + " (Minimum)");
		}
		else{
			valuebar.setText(" Value : " + 0 + " (Minimum)");
		}
		
		RelativeLayout.LayoutParams paramsBar = new RelativeLayout.LayoutParams(getWidth()-2*getButtonSpacing(), getCoverFlowHeight());
		paramsBar.leftMargin = getButtonSpacing();
		paramsBar.topMargin = (int)(0.40104166f * getHeight());

		final SeekBar bar = new SeekBar(context);
		bar.setLayoutParams(paramsBar);
		// With a maximum of 15, the bar's progress runs from 0 to 15, matching the scale in the
		// description and the two-digit storage format.
		bar.setMax(15);
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The bands are inclusive at the top: progress 5 shows Minimum, 6 and 10 show
				// Normal, and 11 shows Maximum.
				if(Exchange.getLanguage().equals("fra")){
					if(progress <= 5)
						valuebar.setText("Valeur : " + progress + " (Minimum)");
					else if(progress > 5 && progress <= 10)
						valuebar.setText("Valeur : " + progress + " (Normal)");
					else
						valuebar.setText("Valeur : " + progress + " (Maximum)");
				}
				else{
					if(progress <= 5)
						valuebar.setText("Value : " + progress + " (Minimum)");
					else if(progress > 5 && progress <= 10)
						valuebar.setText("Value : " + progress + " (Normal)");
					else
						valuebar.setText("Value : " + progress + " (Maximum)");
				}
			}
		});
		
		String selection;
		try{
			// The save button stores exactly two characters, so only the first two are parsed; if
			// the file is missing, ReadSettings returns null, the equals call throws, and the
			// catch falls back to "0".
			selection = ReadSettings(context, "speed.txt");
			if(selection.equals(null))
				selection = "" + 0;
			else
				selection = selection.substring(0, 2);
		}
		catch(Exception e){
			selection = "" + 0;
		}
		
		// Any text that does not parse, such as "1x", becomes 0, so the bar and label fall back to
		// the minimum.
		int speedValue = convertStrtoNb(selection);
		if(Exchange.getLanguage().equals("fra")){
			if(speedValue <= 5)
				valuebar.setText("Valeur : " + speedValue + " (Minimum)");
			else if(speedValue > 5 && speedValue <= 10)
				valuebar.setText("Valeur : " + speedValue + " (Normal)");
			else
				valuebar.setText("Valeur : " + speedValue + " (Maximum)");
		}
		else{
			if(speedValue <= 5)
				valuebar.setText("Value : " + speedValue + " (Minimum)");
			else if(speedValue > 5 && speedValue <= 10)
				valuebar.setText("Value : " + speedValue + " (Normal)");
			else
				valuebar.setText("Value : " + speedValue + " (Maximum)");
		}
	
		bar.setProgress(convertStrtoNb(selection));
		
		Button validate = new Button(this);
		// Slot 5 puts the button at 5*142/940 of the screen height, so 710 px on a 940 px tall
		// screen.
		validate.setLayoutParams(getParam(5));
		if(Exchange.getLanguage().equals("fra"))
			validate.setText("Enregistrer");
		else
			validate.setText("Save");
	
		validate.setClickable(true);
		validate.setBackgroundResource(R.drawable.button);
		validate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				String value;

				// Pads to two characters, so 7 becomes "07" and 12 stays "12"; WriteSettings
				// writes exactly two characters and onCreate reads back exactly two.
				if(bar.getProgress() < 10)
					value = "0"+bar.getProgress();
				else
					value = bar.getProgress()+"";
				
				WriteSettings(context, value);
				
				finish();
			}
		});
		
		

		root.addView(valuebar);
		root.addView(title);
		root.addView(validate);
		root.addView(description);
		root.addView(bar);

		// Replaces the XML layout set at the start with the layout built in code.
		setContentView(root);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Finishes the activity whenever it is paused, so leaving the screen drops any unsaved bar
		// position.
		super.finish();
	}

	/**
	 * Maps an index to a vertical offset in 940ths of the height: nu=2 on a 940 px screen gives
	 * (110+140)/940*940 = 250.
	 */
	public int getPosition(int nu){
		return (int)((float)((110.0+nu*70)/940.0)*this.getHeight());
	}

	public int getHeight(){
		return height;
	}

	public int getWidth(){
		return width;
	}

	public int getCoverFlowHeight(){
		return (int)(0.041666668f*getHeight());
	}

	public int getLayoutHeight(){
		return (int)(0.06382979f*getHeight());
	}

	public int getButtonSpacing(){
		return (int)(0.184375f*getWidth());
	}

	/**
	 * Stacks slots every 142/940 of the height; the result is truncated to an int after the
	 * scaling.
	 */
	public int getButtonSpacingTop(int numbers){
		return (int)((float) ((142.0*numbers)/940.0) * getHeight());
	}

	public int getButtonHeight(){
		return (int)(0.095744684f*getHeight());
	}

	public android.widget.RelativeLayout.LayoutParams getParam(int nbr){
		RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(getWidth()-2*getButtonSpacing(), getButtonHeight());
		Params.leftMargin = getButtonSpacing();
		Params.topMargin = getButtonSpacingTop(nbr);
		return Params;
	}
	
	/**
	 * Returns 0 rather than throwing for null or non-numeric input.
	 */
	private int convertStrtoNb(String str) {
		int nb = 0;
		try {
			nb = Integer.parseInt(str);
		} catch (Exception e) {
		}
		return nb;
	}
	
	/**
	 * Does a single read of up to 255 chars and wraps the whole buffer, so unread slots remain
	 * '\0' and callers take a prefix; any exception, including a missing file, leaves the result
	 * null.
	 */
	public String ReadSettings(Context context, String Filename) {
		FileInputStream fIn = null;
		InputStreamReader isr = null;
		char[] inputBuffer = new char[255];
		String data = null;
		try {
			fIn = context.openFileInput(Filename);
			isr = new InputStreamReader(fIn);
			isr.read(inputBuffer);
			data = new String(inputBuffer);
			isr.close();
		} catch (Exception e) { 
			
		} 
		return data;
	}

	public void WriteSettings(Context context, String data) {
		FileOutputStream fOut = null;
		OutputStreamWriter osw = null;
		try {
			try {
				// Deleting first means the append-mode open starts from an empty file, so the file
				// ends up holding only the new value.
				context.deleteFile("speed.txt");
				
				fOut = context.openFileOutput("speed.txt", MODE_APPEND);
				osw = new OutputStreamWriter(fOut);
				// Writes exactly the first two characters; shorter data throws, which lands in the
				// catch and shows the error toast.
				osw.write(data, 0, 2);
				osw.flush();

				if(Exchange.getLanguage().equals("fra")){
					Toast.makeText(context, "Sauvegarde effectuee", Toast.LENGTH_SHORT).show();
				}
				else{
					Toast.makeText(context, "Saving effected", Toast.LENGTH_SHORT).show();
				}

			} catch(Exception e) {
				Toast.makeText(context, "Erreur lors de la sauvegarde des modifications", Toast.LENGTH_SHORT).show();
			} 

		} finally {
			try {
				// Closes in finally so the stream is released on both the success and the error
				// path.
				if (osw != null) osw.close();
				if (fOut != null) fOut.close();
			} catch (IOException ioe) {
				Toast.makeText(context, "Erreur lors de la sauvegarde des modifications", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
