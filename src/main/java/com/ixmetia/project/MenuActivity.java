/*
 * Builds the main menu in code. It measures the display, stores the size in Exchange and stacks
 * five full-width buttons. These open LevelActivity, ScoreActivity or ParametersActivity, show a
 * share chooser, or end the process. Labels switch between French and English according to
 * Exchange's language code, and only fra picks French. Every button's bounds come from getParam,
 * which works from the width and height stored in onCreate, so the getters are meaningful only
 * after onCreate has run.
 */
package com.ixmetia.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;

public class MenuActivity extends Activity {

	int width, height;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before the first setContentView; the placeholder menu layout is later replaced
		// by rl.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

		DisplayMetrics metrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// On récupère la résolution de l'écran
		this.height = metrics.heightPixels;
		this.width = metrics.widthPixels;

		// Stores the measured size in the shared Exchange state, where code outside this activity
		// can read it.
		Exchange.setWidth(width);
		Exchange.setHeight(height);

		RelativeLayout rl;
		Button play, exit, score, parameters, share;

		rl = new RelativeLayout(this);
		rl.setBackgroundResource(R.drawable.accueil);
		rl.getBackground().setCallback(null);

		// Creation du bouton Jouer
		play = new Button(this);
		play.setLayoutParams(getParam(1));
		if (Exchange.getLanguage().equals("fra")) {
			play.setText("Jouer");
		} else {
			play.setText("Play");
		}
		play.setBackgroundResource(R.drawable.button);
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MenuActivity.this, LevelActivity.class);
				startActivity(intent);
			}
		});

		// Creation du bouton Score
		score = new Button(this);
		score.setLayoutParams(getParam(2));
		// The only label that stays the same in both languages.
		score.setText("Scores");
		score.setBackgroundResource(R.drawable.button);
		score.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MenuActivity.this, ScoreActivity.class);
				startActivity(intent);
			}
		});

		// Creation du bouton Parametres
		parameters = new Button(this);
		parameters.setLayoutParams(getParam(3));
		if (Exchange.getLanguage().equals("fra")) {
			parameters.setText("Parametres");
		} else {
			parameters.setText("Settings");
		}
		parameters.setBackgroundResource(R.drawable.button);
		parameters.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MenuActivity.this, ParametersActivity.class);
				startActivity(intent);
			}
		});

		// Creation du bouton Share
		share = new Button(this);
		share.setLayoutParams(getParam(4));
		if (Exchange.getLanguage().equals("fra")) {
			share.setText("Partager");
		} else {
			share.setText("Share");
		}
		share.setBackgroundResource(R.drawable.button);
		share.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Shares through ACTION_SEND: Html.fromHtml turns the paragraph markup
						// into styled text, and createChooser asks the user to pick the receiving
						// app each time.
						Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						sharingIntent.setType("text/html");
						
						if (Exchange.getLanguage().equals("fra")) {
							sharingIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<p>Venez d\u00e9couvrir Ixmetia, un jeu de r\u00e9flexion disponible sur le store d'Android.</p>"));
							
							MenuActivity.this.startActivity(Intent.createChooser(sharingIntent, "Partager"));
						} else {
							sharingIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<p>Discover Ixmetia, a puzzle game available on the Android store.</p>"));
							
							MenuActivity.this.startActivity(Intent.createChooser(sharingIntent, "Share"));
						}
					}
				});

		// Creation du bouton Quitter
		exit = new Button(this);
		exit.setLayoutParams(getParam(5));
		if (Exchange.getLanguage().equals("fra")) {
			exit.setText("Quitter");
		} else {
			exit.setText("Exit");
		}
		exit.setBackgroundResource(R.drawable.button);
		exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Ends the whole process, not just this activity; the back key handled below does
				// the same.
				System.exit(0);
			}
		});

		rl.addView(play);
		rl.addView(score);
		rl.addView(parameters);
		rl.addView(share);
		rl.addView(exit);

		setContentView(rl);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		System.exit(0);
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public int getButtonSpacing() {
		return (int) (0.184375F * getWidth());
	}

	/**
	 * Rows are 142/940 of the height apart: on a 1000 px tall screen, position 1 sits at 151 px
	 * and position 5 at 755 px.
	 */
	public int getButtonSpacingTop(int number) {
		return (int) (((float) (142.0 * number / 940.0) * getHeight()));
	}

	public int getButtonHeight() {
		return (int) (0.095744684F * getHeight());
	}

	/**
	 * position 1 to 5 chooses the row. On a 700 x 1000 screen each button is 442 x 95 px at x =
	 * 129, with rows 151 px apart, which leaves a 56 px gap between neighbours.
	 */
	public RelativeLayout.LayoutParams getParam(int position) {
		RelativeLayout.LayoutParams mparam4 = new RelativeLayout.LayoutParams(getWidth() - getButtonSpacing() * 2, getButtonHeight());
		mparam4.leftMargin = getButtonSpacing();
		mparam4.topMargin = getButtonSpacingTop(position);

		return mparam4;
	}

}
