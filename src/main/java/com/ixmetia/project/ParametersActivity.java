/*
 * Builds the settings menu in code. Five stacked buttons open the mode, letter style, dictionary
 * and speed subscreens or close this one. Labels are French or English according to Exchange's
 * language code. Placement follows the same rule as the main menu, through getParam and size
 * getters that read the width and height measured in onCreate. The other sizing helpers likewise
 * return fixed fractions of the screen height, truncated to whole pixels.
 */
package com.ixmetia.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;

public class ParametersActivity extends Activity {

	String language;
	RelativeLayout rl;
	Resources res;
	int width, height;
	Context c;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Called before the first setContentView, as Android requires; rl replaces the parameters
		// layout at the end.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.parameters);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

		c = this;

		DisplayMetrics metrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// On récupère la résolution de l'écran
		this.height = metrics.heightPixels;
		this.width = metrics.widthPixels;

		res = getResources();

		rl = new RelativeLayout(this);
		rl.setBackgroundResource(R.drawable.accueil);
		rl.getBackground().setCallback(null);

		Button mode, style, dictionary, speed, menu;

		// Creation du bouton Mode
		mode = new Button(this);
		mode.setLayoutParams(getParam(1));
		// Only fra gives French labels; any other code shows English.
		if (Exchange.getLanguage().equals("fra")) {
			mode.setText("Choisir un mode");
		} else {
			mode.setText("Choose a mode");
		}
		mode.setClickable(true);
		mode.setBackgroundResource(R.drawable.button);
		mode.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ParametersActivity.this, ParametersModeActivity.class);
				startActivity(intent);
			}
		});

		// Creation du bouton Style
		style = new Button(this);
		style.setLayoutParams(getParam(2));
		if (Exchange.getLanguage().equals("fra")) {
			style.setText("Style de lettre");
		} else {
			style.setText("Style letter");
		}
		style.setClickable(true);
		style.setBackgroundResource(R.drawable.button);
		style.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ParametersActivity.this, ParametersStyleActivity.class);
				startActivity(intent);
			}
		});

		// Creation du bouton Dictionnary
		dictionary = new Button(this);
		dictionary.setLayoutParams(getParam(3));
		if (Exchange.getLanguage().equals("fra")) {
			dictionary.setText("Dictionnaire");
		} else {
			dictionary.setText("Dictionary");
		}
		dictionary.setClickable(true);
		dictionary.setBackgroundResource(R.drawable.button);
		dictionary.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ParametersActivity.this, ParametersDictionaryActivity.class);
				startActivity(intent);
			}
		});

		// Creation du bouton Vitesse
		speed = new Button(this);
		speed.setLayoutParams(getParam(4));
		if (Exchange.getLanguage().equals("fra")) {
			speed.setText("Regler la vitesse");
		} else {
			speed.setText("Adjust the speed");
		}
		speed.setClickable(true);
		speed.setBackgroundResource(R.drawable.button);
		speed.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ParametersActivity.this, ParametersSpeedActivity.class);
				startActivity(intent);
			}
		});

		// Creation du bouton retour menu
		menu = new Button(this);
		menu.setLayoutParams(getParam(5));
		if (Exchange.getLanguage().equals("fra")) {
			menu.setText("Retour au menu");
		} else {
			menu.setText("Back to menu");
		}
		menu.setClickable(true);
		menu.setBackgroundResource(R.drawable.button);
		menu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Closes this screen and returns to the activity beneath it, the same as the back
				// key handled below.
				finish();
			}
		});

		// Views are added in reverse of their top-to-bottom order. Rows are farther apart than a
		// button is tall, so the buttons never overlap and the order has no visible effect.
		rl.addView(menu);
		rl.addView(speed);
		rl.addView(dictionary);
		rl.addView(style);
		rl.addView(mode);

		setContentView(rl);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		super.finish();
	}

	/**
	 * Rows start at 110/940 of the height and step by 70/940: on a 1000 px tall screen, position 0
	 * gives 117 px and position 2 gives 265 px.
	 */
	public int getPosition(int position) {
		return (int) ((float) ((110.0 + position * 70) / 940.0) * getHeight());
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Gives 208 px on a 1000 px tall screen.
	 */
	public int getCoverFlowHeight() {
		return (int) (0.20833333F * getHeight());
	}

	/**
	 * Gives 63 px on a 1000 px tall screen.
	 */
	public int getLayoutHeight() {
		return (int) (0.06382979F * getHeight());
	}

	public int getButtonSpacing() {
		return (int) (0.184375F * getWidth());
	}

	public int getButtonSpacingTop(int number) {
		return (int) (((float) (142.0 * number / 940.0) * getHeight()));
	}

	public int getButtonHeight() {
		return (int) (0.095744684F * getHeight());
	}

	/**
	 * Same placement as the main menu: on a 700 x 1000 screen each button is 442 x 95 px at x =
	 * 129, and position n sits at 142n/940 of the height.
	 */
	public RelativeLayout.LayoutParams getParam(int position) {
		RelativeLayout.LayoutParams mparam4 = new RelativeLayout.LayoutParams(getWidth() - getButtonSpacing() * 2, getButtonHeight());
		mparam4.leftMargin = getButtonSpacing();
		mparam4.topMargin = getButtonSpacingTop(position);

		return mparam4;
	}

}
