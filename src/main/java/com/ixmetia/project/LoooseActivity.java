/*
 * Builds the end-of-game screen in code. It reads the level and final score from the launching
 * intent and measures the display. It then places a score label, a title image, retry and home
 * buttons and a list of the words played, each sized as a fraction of the screen width or height
 * through the getters below. Retry starts GameActivity with the same level, while the home button
 * or any pause closes the screen. The word list and the language come from the shared Exchange
 * state.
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
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.InputStreamReader;

public class LoooseActivity extends Activity {

	private RelativeLayout rl;
	/**
	 * Screen size in pixels, filled in by onCreate; every size getter reads these, so they all
	 * return 0 before onCreate runs. level keeps the level extra for this instance.
	 */
	int width, height, level;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		System.out.println("Bienvenue dans la LooseActivity");
		// requestWindowFeature has to come before the first setContentView, which Android
		// enforces; the menu layout set here is replaced by rl at the end.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

		Intent thisIntent = getIntent();
		// The launching intent must carry extras; getInt yields 0 when the level or score key is
		// absent.
		int level = thisIntent.getExtras().getInt("level");
		int finalscore = thisIntent.getExtras().getInt("score");
		this.level = level;

		System.setProperty("file.encoding", "UTF-8");

		DisplayMetrics metrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// On récupère la résolution de l'écran
		height = metrics.heightPixels;
		width = metrics.widthPixels;

		rl = new RelativeLayout(this);
		rl.setBackgroundResource(R.drawable.accueil);
		rl.getBackground().setCallback(null);

		// On a 700 x 1000 px screen this gives a 231 x 95 score label placed 340 px from the left
		// and 203 px from the top.
		RelativeLayout.LayoutParams mparam = new RelativeLayout.LayoutParams((int) (0.33125F * getWidth()), getButtonHeight());
		mparam.leftMargin = (int) (0.4859375F * getWidth());
		mparam.topMargin = (int) (0.20319149F * getHeight());

		Button score;
		score = new Button(this);
		score.setLayoutParams(mparam);
		score.setText("Score : " + finalscore);
		score.setBackgroundResource(R.drawable.button);

		// Spans the width minus one button spacing on each side: at 700 px wide that is 700 -
		// 2*129 = 442 px, starting at x = 129.
		RelativeLayout.LayoutParams mparam2 = new RelativeLayout.LayoutParams(getWidth() - getButtonSpacing() * 2, getButtonHeight());
		mparam2.leftMargin = getButtonSpacing();
		mparam2.topMargin = (int) (0.2925532F * getHeight());

		Button gameOver;
		gameOver = new Button(this);
		gameOver.setLayoutParams(mparam2);
		gameOver.setBackgroundResource(R.drawable.titlegameover);

		RelativeLayout.LayoutParams mparam3 = new RelativeLayout.LayoutParams(getSizeSmallButton(), getSizeSmallButton());
		mparam3.leftMargin = getButtonSpacing();
		mparam3.topMargin = (int) (0.3882979F * getHeight());

		Button restart;
		restart = new Button(this);
		restart.setLayoutParams(mparam3);
		restart.setBackgroundResource(R.drawable.retry);
		// Sends the level received in the intent to the new game, so retry replays the same level.
		restart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				System.gc();
				Intent intent = new Intent(LoooseActivity.this, GameActivity.class);
				intent.putExtra("level", level);
				// This screen is not finished here; onPause below finishes it once GameActivity
				// covers it.
				startActivity(intent);
			}
		});

		RelativeLayout.LayoutParams mparam4 = new RelativeLayout.LayoutParams(getSizeSmallButton(), getSizeSmallButton());
		// Placed directly right of restart with no gap: at 700 px wide restart spans x 129 to 238
		// and home starts at 238.
		mparam4.leftMargin = getButtonSpacing() + getSizeSmallButton();
		mparam4.topMargin = (int) (0.3882979F * getHeight());

		Button home;
		home = new Button(this);
		home.setLayoutParams(mparam4);
		home.setBackgroundResource(R.drawable.home);
		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		RelativeLayout.LayoutParams mparam6 = new RelativeLayout.LayoutParams(getWidth() - getButtonSpacing() * 2, getButtonHeight());
		mparam6.leftMargin = getButtonSpacing();
		// Two button heights below the retry row, which on a 1000 px tall screen is 388 + 2*95 =
		// 578 px.
		mparam6.topMargin = (int) (0.3882979F * getHeight()) + getButtonHeight() * 2;

		TextView playingword = new TextView(this);
		playingword.setLayoutParams(mparam6);
		playingword.setEnabled(false);
		playingword.setTextColor(Color.BLACK);
		playingword.setMovementMethod(new ScrollingMovementMethod());

		// Turns a missing word list into the empty string before the language branches below read
		// it.
		if (Exchange.getWord() == null) {
			Exchange.setWord("");
		}

		// Only the code fra selects French text; any other language value falls through to
		// English.
		if (Exchange.getLanguage().equals("fra")) {
			if (Exchange.getWord() != "") {
				playingword.setText("Mots joués : " + Exchange.getWord());
			} else {
				playingword.setText("Aucun mot n'a été joué :(");
			}
		} else {
			if (Exchange.getWord() != "") {
				playingword.setText("Words played : " + Exchange.getWord());
			} else {
				playingword.setText("No word has been played :(");
			}
		}

		playingword.setGravity(Gravity.CENTER);
		playingword.setBackgroundResource(R.drawable.button);

		// Views are added in this order, so later ones draw over earlier ones where they overlap,
		// as the title does with the bottom of the score label.
		rl.addView(score);
		rl.addView(gameOver);
		rl.addView(restart);
		rl.addView(home);
		rl.addView(playingword);

		setContentView(rl);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on every pause removes this screen whenever it leaves the foreground, for
		// example when retry opens GameActivity.
		super.finish();
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Each size is a fixed fraction of the measured screen, truncated toward zero by the int cast;
	 * at 1000 px high this returns 95.
	 */
	public int getButtonHeight() {
		return (int) (0.095744684F * getHeight());
	}

	public int getButtonSpacing() {
		return (int) (0.184375F * getWidth());
	}

	public int getSizeSmallButton() {
		return (int) (0.15625F * getWidth());
	}

	public int getWidth() {
		return width;
	}

	public String ReadSettings(Context context, String file) {

		int readBufferSize = 255;

		String file_buffer = null;

		try {
			FileInputStream fIn = context.openFileInput(file);
			InputStreamReader isr = new InputStreamReader(fIn);

			char[] inputBuffer = new char[readBufferSize];

			isr.read(inputBuffer);

			file_buffer = new String(inputBuffer);
			isr.close();
		} catch (Exception e) {
		}

		return file_buffer;
	}

}
