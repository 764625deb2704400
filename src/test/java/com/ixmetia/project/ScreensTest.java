/*
 * Builds each screen with Robolectric and clicks its views by their place in the root layout
 * through Play.click, reading the activity each click starts. The result helper feeds the win and
 * lose screens a level and a score, and their texts depend on the language and word list set in
 * Exchange beforehand.
 */
package com.ixmetia.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu, the level choice, the win and lose screens and the high score. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Starts a result screen the way the game does, with level and score extras.
	 */
	private static <T extends Activity> T result(Class<T> screen, int level, int score) {
		Intent intent = new Intent(Play.app(), screen).putExtra("level", level).putExtra("score", score);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void theMenuOpensEachScreenAndSharesTheInvitation() {
		// The menu's labels follow Exchange's language, so fra gives Jouer.
		Exchange.setLanguage("fra");
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		assertEquals("Jouer", ((TextView) Play.root(menu).getChildAt(0)).getText().toString());
		assertEquals(LevelActivity.class.getName(), Play.click(menu, 0).getComponent().getClassName());
		assertEquals(ScoreActivity.class.getName(), Play.click(menu, 1).getComponent().getClassName());
		assertEquals(ParametersActivity.class.getName(), Play.click(menu, 2).getComponent().getClassName());

		// The fourth view shares an invitation through a chooser wrapping a text/html send intent,
		// whose French text follows the language set above.
		Intent chooser = Play.click(menu, 3);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/html", send.getType());
		assertTrue(send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().startsWith("Venez d\u00e9couvrir"));
	}

	@Test
	public void onlyTheUnlockedLevelsStartAGame() throws Exception {
		Play.write("level.txt", "3");
		LevelActivity levels = Robolectric.buildActivity(LevelActivity.class).setup().get();
		// With level 3 saved, view 3 shows its level image and starts level 3, while view 4 shows
		// the lock and starts nothing.
		assertEquals(10, Play.root(levels).getChildCount());
		assertEquals(R.drawable.lvl3, shadowOf(Play.root(levels).getChildAt(3).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.locked, shadowOf(Play.root(levels).getChildAt(4).getBackground()).getCreatedFromResId());
		Intent game = Play.click(levels, 3);
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(3, game.getIntExtra("level", 0));
		assertNull(Play.click(levels, 4));
	}

	@Test
	public void winningUnlocksTheNextLevelUpToTheLast() throws Exception {
		Exchange.setLanguage("eng");
		Exchange.setWord("MOT;TA;");
		Play.write("level.txt", "2");
		WinActivity win = result(WinActivity.class, 2, 40);
		assertEquals("Score : 40", ((TextView) Play.root(win).getChildAt(0)).getText().toString());
		assertEquals("Words played : MOT;TA;", ((TextView) Play.root(win).getChildAt(5)).getText().toString());
		// Winning level 2 with 2 saved unlocks level 3. View 2 replays the level and view 4 starts
		// the next one.
		assertEquals("3", Play.saved("level.txt"));
		assertEquals(2, Play.click(win, 2).getIntExtra("level", 0));
		assertEquals(3, Play.click(win, 4).getIntExtra("level", 0));

		Exchange.setWord("");
		// At level 9 nothing more is unlocked and view 4 starts level 9 again, while view 3 closes
		// the screen.
		Play.write("level.txt", "9");
		win = result(WinActivity.class, 9, 40);
		assertEquals("No word has been played :(", ((TextView) Play.root(win).getChildAt(5)).getText().toString());
		assertEquals("9", Play.saved("level.txt"));
		assertEquals(9, Play.click(win, 4).getIntExtra("level", 0));
		Play.root(win).getChildAt(3).performClick();
		assertTrue(win.isFinishing());
	}

	@Test
	public void theLoseScreenShowsTheGameAndRetriesTheLevel() {
		Exchange.setLanguage("fra");
		Exchange.setWord("MOT;");
		LoooseActivity lose = result(LoooseActivity.class, 4, 30);
		assertEquals("Score : 30", ((TextView) Play.root(lose).getChildAt(0)).getText().toString());
		assertEquals("Mots jou\u00e9s : MOT;", ((TextView) Play.root(lose).getChildAt(4)).getText().toString());
		// View 2 retries the same level, and view 3 closes the screen.
		Intent retry = Play.click(lose, 2);
		assertEquals(GameActivity.class.getName(), retry.getComponent().getClassName());
		assertEquals(4, retry.getIntExtra("level", 0));
		Play.root(lose).getChildAt(3).performClick();
		assertTrue(lose.isFinishing());
	}

	@Test
	public void theScoresScreenShowsTheKeptHighScore() throws Exception {
		ScoreActivity scores = Robolectric.buildActivity(ScoreActivity.class).setup().get();
		// With no score file the high score reads 0, and a screen built after the file is written
		// shows its value.
		assertEquals("HighScore : 0", ((TextView) Play.root(scores).getChildAt(0)).getText().toString());
		Play.write("score.dat", "120");
		scores = Robolectric.buildActivity(ScoreActivity.class).setup().get();
		assertEquals("HighScore : 120", ((TextView) Play.root(scores).getChildAt(0)).getText().toString());
	}
}
