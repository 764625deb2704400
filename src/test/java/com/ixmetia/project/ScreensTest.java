package com.ixmetia.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu, the level choice, the win and lose screens and the high score. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static ViewGroup root(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return (ViewGroup) content.getChildAt(0);
	}

	private static Intent click(Activity activity, int child) {
		root(activity).getChildAt(child).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static <T extends Activity> T result(Class<T> screen, int level, int score) {
		Intent intent = new Intent(Play.app(), screen).putExtra("level", level).putExtra("score", score);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void theMenuOpensEachScreenAndSharesTheInvitation() {
		Exchange.setLanguage("fra");
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		assertEquals("Jouer", ((TextView) root(menu).getChildAt(0)).getText().toString());
		assertEquals(LevelActivity.class.getName(), click(menu, 0).getComponent().getClassName());
		assertEquals(ScoreActivity.class.getName(), click(menu, 1).getComponent().getClassName());
		assertEquals(ParametersActivity.class.getName(), click(menu, 2).getComponent().getClassName());

		Intent chooser = click(menu, 3);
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
		assertEquals(10, root(levels).getChildCount());
		assertEquals(R.drawable.lvl3, shadowOf(root(levels).getChildAt(3).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.locked, shadowOf(root(levels).getChildAt(4).getBackground()).getCreatedFromResId());
		Intent game = click(levels, 3);
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(3, game.getIntExtra("level", 0));
		assertNull(click(levels, 4));
	}

	@Test
	public void winningUnlocksTheNextLevelUpToTheLast() throws Exception {
		Exchange.setLanguage("eng");
		Exchange.setWord("MOT;TA;");
		Play.write("level.txt", "2");
		WinActivity win = result(WinActivity.class, 2, 40);
		assertEquals("Score : 40", ((TextView) root(win).getChildAt(0)).getText().toString());
		assertEquals("Words played : MOT;TA;", ((TextView) root(win).getChildAt(5)).getText().toString());
		assertEquals("3", new ReadWriteSettings().ReadSettings(Play.app(), "level.txt"));
		assertEquals(2, click(win, 2).getIntExtra("level", 0));
		assertEquals(3, click(win, 4).getIntExtra("level", 0));

		Exchange.setWord("");
		Play.write("level.txt", "9");
		win = result(WinActivity.class, 9, 40);
		assertEquals("No word has been played :(", ((TextView) root(win).getChildAt(5)).getText().toString());
		assertEquals("9", new ReadWriteSettings().ReadSettings(Play.app(), "level.txt"));
		assertEquals(9, click(win, 4).getIntExtra("level", 0));
		root(win).getChildAt(3).performClick();
		assertTrue(win.isFinishing());
	}

	@Test
	public void theLoseScreenShowsTheGameAndRetriesTheLevel() {
		Exchange.setLanguage("fra");
		Exchange.setWord("MOT;");
		LoooseActivity lose = result(LoooseActivity.class, 4, 30);
		assertEquals("Score : 30", ((TextView) root(lose).getChildAt(0)).getText().toString());
		assertEquals("Mots jou\u00e9s : MOT;", ((TextView) root(lose).getChildAt(4)).getText().toString());
		Intent retry = click(lose, 2);
		assertEquals(GameActivity.class.getName(), retry.getComponent().getClassName());
		assertEquals(4, retry.getIntExtra("level", 0));
		root(lose).getChildAt(3).performClick();
		assertTrue(lose.isFinishing());
	}

	@Test
	public void theScoresScreenShowsTheKeptHighScore() throws Exception {
		ScoreActivity scores = Robolectric.buildActivity(ScoreActivity.class).setup().get();
		assertEquals("HighScore : 0", ((TextView) root(scores).getChildAt(0)).getText().toString());
		Play.write("score.dat", "120");
		scores = Robolectric.buildActivity(ScoreActivity.class).setup().get();
		assertTrue(((TextView) root(scores).getChildAt(0)).getText().toString().startsWith("HighScore : 120"));
	}
}
