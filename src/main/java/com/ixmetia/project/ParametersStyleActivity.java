/*
 * Builds a fullscreen screen in code for choosing a letter style from a CoverFlow of images, sized
 * from the display's pixel dimensions. Saving reads the three-character parameters.txt and keeps
 * its first and third characters. It puts the selected item's text between them, writes the first
 * three characters back, shows a toast and finishes. If the file cannot be read or is too short,
 * the outer characters default to "0". The size helpers match those of the speed screen, except
 * for a taller CoverFlow.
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
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class ParametersStyleActivity extends Activity {

	RelativeLayout root;
	String language;
	Resources resources;
	int height;
	int width;
	/**
	 * Holds the raw content of parameters.txt read during the last save click.
	 */
	String unmode;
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
		root.getBackground().setCallback(null);
	
		RelativeLayout.LayoutParams paramsTitle = new RelativeLayout.LayoutParams(getWidth()-2*getButtonSpacing(), getButtonHeight());
		paramsTitle.leftMargin = getButtonSpacing();
		paramsTitle.topMargin = (int)(0.079166666f * getHeight());
		
		//affichage du titre
		Button title = new Button(this);
		title.setLayoutParams(paramsTitle);
		if(Exchange.getLanguage().equals("fra"))
			title.setText("Style");
		else
			title.setText("Style");
		title.setClickable(true);		
		title.setBackgroundResource(R.drawable.button);

		RelativeLayout.LayoutParams paramsType = new RelativeLayout.LayoutParams(getWidth()-2*getButtonSpacing(), 3*getButtonHeight());
		paramsType.leftMargin = getButtonSpacing();
		paramsType.topMargin = (int)(0.1875f * getHeight());

		final TextView description = new TextView(this);
		description.setLayoutParams(paramsType);
		if(Exchange.getLanguage().equals("fra"))
			description.setText("Selectionner le style de lettres qui apparaitra durant une partie");
		else
			description.setText("Select the style of letters that appear during a game");

		// Unlike the other widgets, the CoverFlow has no side margin and spans the full screen
		// width.
		RelativeLayout.LayoutParams paramsCoverFlow = new RelativeLayout.LayoutParams(getWidth(), getCoverFlowHeight());
		paramsCoverFlow.topMargin = (int)(0.40104166f * getHeight());
	
		final CoverFlow coverFlow = new CoverFlow(this);
		coverFlow.setLayoutParams(paramsCoverFlow);

		ImageAdapter coverImageAdapter = new ImageAdapter(this, 0);
		coverFlow.setAdapter(coverImageAdapter);

		// The adapter that stays attached is this second one, which has its reflected images built
		// before it is set.
		coverImageAdapter=new ImageAdapter(this, 0);
		coverImageAdapter.createReflectedImages();
		coverFlow.setAdapter(coverImageAdapter);
		coverFlow.setSpacing(-25);
		coverFlow.setSelection(0, true);
		coverFlow.setAnimationDuration(1000);
		
		Button validate = new Button(this);
		validate.setLayoutParams(getParam(5));
		if(Exchange.getLanguage().equals("fra"))
			validate.setText("Enregistrer");
		else
			validate.setText("Save");
		validate.setClickable(true);
		validate.setBackgroundResource(R.drawable.button);
		validate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				String write="";

			// With a stored "031" and a selected item whose text is "5", this builds "051";
			// WriteSettings keeps only three characters, so any longer selection text would be
			// cut.
			try{
				unmode = ReadSettings(context, "parameters.txt");
				if(unmode.equals(null)){
					write += "0";
					write += coverFlow.getSelectedItem().toString();
					write += "0";	
				}
				else{
					write += unmode.substring(0, 1);
					write += coverFlow.getSelectedItem().toString();
					write += unmode.substring(2, 3);

				}
			}
			catch(Exception e){
				write += "0";
				write += coverFlow.getSelectedItem().toString();
				write += "0";
			}
				
				WriteSettings(context, write);

				finish();
			}
		});
		
		root.addView(title);
		root.addView(validate);
		root.addView(description);
		root.addView(coverFlow);
		
		

		// Replaces the XML layout set at the start with the layout built in code.
		setContentView(root);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Finishes whenever paused, so a style chosen but not saved is lost.
		super.finish();
	}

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
		// A fifth of the height for the CoverFlow: 960 px gives 199 px, five times the speed
		// screen's bar height.
		return (int)(0.20833333f*getHeight());
	}

	public int getLayoutHeight(){
		return (int)(0.06382979f*getHeight());
	}

	public int getButtonSpacing(){
		return (int)(0.184375f*getWidth());
	}

	public int getButtonSpacingTop(int numbers){
		// Slot n sits at 142n/940 of the height; slot 5 on a 940 px tall screen is 710 px.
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
	 * Returns a 255-char string padded with '\0' after the content read, or null if the file
	 * cannot be opened or read.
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
				// The delete followed by the append-mode open leaves only the new three characters
				// in the file.
				context.deleteFile("parameters.txt");
				
				fOut = context.openFileOutput("parameters.txt", MODE_APPEND);
				osw = new OutputStreamWriter(fOut);
				// Exactly three characters are written; data shorter than three throws and shows
				// the error toast.
				osw.write(data, 0, 3);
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
				if (osw != null) osw.close();
				if (fOut != null) fOut.close();
			} catch (IOException ioe) {
				Toast.makeText(context, "Erreur lors de la sauvegarde des modifications", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
