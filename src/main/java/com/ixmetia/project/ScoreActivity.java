/*
 * Shows a full-screen high-score page. onCreate records the display size, lays out a non-clickable
 * SCORE button with a text line below it on a RelativeLayout, and fills the text from
 * ScoreManager. Every size is a fraction of the screen width or height, so the size fields must be
 * set before any layout getter is used.
 */
package com.ixmetia.project;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ScoreActivity extends Activity {
	int width;
	int height;
	RelativeLayout rl;
	ScoreManager scoreManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.level);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.height = metrics.heightPixels;
		this.width = metrics.widthPixels;
		
		scoreManager = new ScoreManager(this);
		
		rl = new RelativeLayout(this);
		rl.setBackgroundResource(R.drawable.accueil);
		// The button spans the width minus one spacing on each side; at 640 px wide the spacing is
		// 118, leaving 404 px.
		RelativeLayout.LayoutParams mparam = new RelativeLayout.LayoutParams(
				getWidth() - 2 * getButtonSpacing(), getButtonHeight());
		mparam.leftMargin = getButtonSpacing();
		mparam.topMargin = (int) (0.079166666f * getHeight());
		rl.getBackground().setCallback(null);
		
		Button score = new Button(this);
		score.setLayoutParams(mparam);
		score.setText("SCORE");
		score.setClickable(false);
		score.setBackgroundResource(R.drawable.button);
		
		RelativeLayout.LayoutParams mparam2 = new RelativeLayout.LayoutParams(
				getWidth() - 2*getButtonSpacing(), getButtonHeight());
		mparam2.topMargin = (int) (0.19791667f * getHeight());
		TextView HighScore = new TextView(this);
		HighScore.setLayoutParams(mparam2);
		
		// If reading fails, the text shows a retry message instead of a score.
		try {
		   HighScore.setText("HighScore : " + scoreManager.getHighScore());
		} catch (Exception e) {
		   HighScore.setText("Impossible d'obtenir le highscore. Veuillez réessayer");
		}
		rl.addView(HighScore);
		rl.addView(score);
		// Replaces the layout set at the start of onCreate with the one built here.
		setContentView(rl);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}
	
	/**
	 * Depends on width, which stays 0 until onCreate has read the display metrics.
	 */
	public int getButtonSpacing() {
		return (int) (0.184375f * getWidth());
	}
	public int getButtonHeight() {
		return (int) (0.095744684f * getHeight());
	}
}
