package com.ixmetia.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the game the way the host would: starts GameActivity, draws frames as MainThread does,
 * touches through GridView, and lets real time pass for the app's own threads and timers.
 */
final class Play {

	static GameActivity game;
	static GameEngine engine;
	static final Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static void write(String file, String data) throws Exception {
		try (FileOutputStream out = app().openFileOutput(file, Context.MODE_PRIVATE)) {
			out.write(data.getBytes());
		}
	}

	/** The RelativeLayout each screen builds and sets as its content. */
	static ViewGroup root(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return (ViewGroup) content.getChildAt(0);
	}

	/** Clicks the screen's view added in that place, and returns the activity it started, if any. */
	static Intent click(Activity activity, int child) {
		root(activity).getChildAt(child).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** What the app saved in that file, read as ScoreManager reads it. */
	static String saved(String file) {
		return new ReadWriteSettings().ReadSettings(app(), file);
	}

	static GameEngine start(int level) {
		Intent intent = new Intent(app(), GameActivity.class).putExtra("level", level);
		game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		engine = ((GridView) root(game).getChildAt(0)).GetGameEngine();
		return engine;
	}

	/** Draws one frame; like MainThread, it stops at an exception, which ends a finished game. */
	static void frame() {
		try {
			engine.getGrid().render(new Canvas(screen));
		} catch (Exception e) {
		}
	}

	static void touch(float x, float y) {
		engine.getGrid().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	static void release(float x, float y) {
		engine.getGrid().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Touches the middle of the grid cell in column i, row j (row 0 at the bottom). */
	static void touchCell(int i, int j) {
		Dimensions dim = engine.getDim();
		touch(dim.getwCase() * i + dim.getwCase() / 2f,
				dim.getScreenHeight() - dim.gethBottomBar() - dim.gethCase() * (j + 0.5f));
	}

	/** Lets real time pass for the app's threads, running what they post to the UI thread. */
	static void letTimePass(int millis) throws Exception {
		for (long t = System.currentTimeMillis() + millis; System.currentTimeMillis() < t; ) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Waits up to 2 s for the level's first tick, and returns what the top bar then shows. */
	static String firstTick() throws Exception {
		for (int i = 0; i < 40 && engine.getTime().isEmpty(); i++) {
			letTimePass(50);
		}
		return engine.getTime();
	}

	/** Waits up to 15 s for the activity to start another one, and returns its intent or null. */
	static Intent nextStarted(Activity from) throws Exception {
		Intent next = null;
		for (int i = 0; i < 150 && next == null; i++) {
			letTimePass(100);
			next = shadowOf(from).getNextStartedActivity();
		}
		return next;
	}

	static Dictionary dictionary(int localisation, String word) throws Exception {
		Dictionary dic = new Dictionary(app(), localisation);
		for (int i = 0; i < 200 && !(dic.isFinish() && dic.isWord(word)); i++) {
			Thread.sleep(50);
		}
		Exchange.setDic(dic);
		return dic;
	}

	static int pixel(float x, float y) {
		return screen.getPixel((int) x, (int) y);
	}
}
