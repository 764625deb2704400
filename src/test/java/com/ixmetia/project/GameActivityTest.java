/*
 * Drives GameActivity through Play, one frame or touch at a time: falling and landing letters,
 * word selection and scoring, pause and the fast button, both ways a level ends, and leaving with
 * back. Each test seeds the app's files or Exchange before Play.start, since the game reads them
 * as it starts. It then reads and changes the returned engine's grid, current letter and level
 * counters directly.
 */
package com.ixmetia.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Test
	public void lettersFallAtTheSavedSpeedLandAndAFullGridLoses() throws Exception {
		Play.write("speed.txt", "05");
		Play.write("score.dat", "10");
		GameEngine ge = Play.start(1);
		Grid grid = ge.getState().getGrid();
		CurrentLetter current = ge.getCurrentLetter();

		Play.frame();
		Play.frame();
		// At saved speed 5 each frame moves the letter 9 pixels (5 + 4), so two frames reach 18.
		assertEquals(18, current.getY());
		while (grid.getNbCases() == 0) {
			Play.frame();
		}
		Letter landed = grid.getLetter(0, 0);
		assertFalse(landed.isMoving());
		assertEquals(0, landed.getY());
		// Once the first letter settles, the next one starts in the next column, on row 7, at the
		// top bar's height.
		assertEquals(1, current.getI());
		assertEquals(7, current.getJ());
		assertEquals(ge.getDim().gethTopBar(), current.getY());
		assertTrue(grid.getLetter(1, 7).isMoving());

		// A settled letter at the bottom of column 1 stops the falling letter there on row 1.
		grid.setLetter(new Letter("A", 1, 0, false, false, 0), 1, 0);
		while (grid.getNbCases() == 1) {
			Play.frame();
		}
		assertEquals(1, grid.getLetter(1, 1).getY());
		assertFalse(grid.getLetter(1, 1).isMoving());
		assertEquals(2, current.getI());

		// A score instance of 4 is reported as 20, the same times-five scale as the next test's (2
		// + 1 + 1) * 5.
		ge.getScoreInstance().setScore(4);
		Exchange.setWord("FROM;AN;OLDER;GAME;");
		// A case count of 46 makes the next frame end the game as lost. The 20 then replaces the
		// saved 10 as high score, and the words played are cleared.
		grid.setNbCases(46, "a");
		Play.frame();
		Intent lose = Play.nextStarted(Play.game);
		assertEquals(LoooseActivity.class.getName(), lose.getComponent().getClassName());
		assertEquals(1, lose.getIntExtra("level", 0));
		assertEquals(20, lose.getIntExtra("score", 0));
		assertEquals("20", Play.saved("score.dat"));
		assertEquals("", Exchange.getWord());
	}

	@Test
	public void aKnownWordScoresAndLeavesTheGridAnUnknownOneStays() throws Exception {
		Play.dictionary(0, "MOT");
		GameEngine ge = Play.start(1);
		Grid grid = ge.getState().getGrid();
		Dimensions dim = ge.getDim();
		Letter m = new Letter("M", 1, 0, false, false, 0);
		Letter o = new Letter("O", 2, 0, false, false, 0);
		Letter t = new Letter("T", 3, 0, false, false, 0);
		Letter above = new Letter("Q", 2, 1, false, false, 0);
		grid.setLetter(m, 1, 0);
		grid.setLetter(o, 2, 0);
		grid.setLetter(t, 3, 0);
		grid.setLetter(above, 2, 1);
		// This point lies inside the bottom bar's word box, just right of the pause button, whose
		// colour shows whether the selection is a word.
		int wordBoxX = dim.getwButtonPause() + 12;
		int wordBoxY = dim.getScreenHeight() - dim.gethBottomBar() / 2;

		Play.touchCell(1, 0);
		Play.touchCell(2, 0);
		Play.touchCell(3, 0);
		assertEquals("MOT", ge.getState().getSelectedLetters().getWord());
		assertEquals(1, t.getBitmap());
		Play.frame();
		assertEquals(Play.app().getColor(R.color.isWord), Play.pixel(wordBoxX, wordBoxY));

		// Touching the last letter again drops it, and T goes back to variant 0. M, chosen but not
		// last, shows 2, while the last letter shows 1.
		Play.touchCell(3, 0);
		assertEquals("MO", ge.getState().getSelectedLetters().getWord());
		assertEquals(0, t.getBitmap());
		assertEquals(2, m.getBitmap());
		Play.frame();
		assertEquals(Play.app().getColor(R.color.isNotWord), Play.pixel(wordBoxX, wordBoxY));

		// Touching the bar's middle plays the selection. MO is no word, so its letters stay in
		// place, unselected, and score nothing.
		Play.touch(dim.getScreenWidth() / 2f, wordBoxY);
		assertSame(m, grid.getLetter(1, 0));
		assertFalse(m.isUsed());
		assertEquals(0, m.getBitmap());
		assertEquals(0, ge.getScore());

		Play.touchCell(1, 0);
		Play.touchCell(2, 0);
		Play.touchCell(3, 0);
		Play.touch(dim.getScreenWidth() / 2f, wordBoxY);
		assertEquals((2 + 1 + 1) * 5, ge.getScore());
		// Playing MOT empties the cells of M and T. Q, above O, falls into row 0, and the level's
		// letters left drop by three.
		assertNull(grid.getLetter(1, 0));
		assertNull(grid.getLetter(3, 0));
		assertSame(above, grid.getLetter(2, 0));
		assertEquals(0, above.getY());
		assertNull(grid.getLetter(2, 1));
		assertEquals(120 - 3, ge.getInitLevel().getNbCases());
		assertEquals("", ge.getState().getSelectedLetters().getWord());
	}

	@Test
	public void pauseStopsTheFramesAndHoldingFastSpeedsTheLettersUp() throws Exception {
		GameEngine ge = Play.start(1);
		Dimensions dim = ge.getDim();
		CurrentLetter current = ge.getCurrentLetter();
		float barY = dim.getScreenHeight() - dim.gethBottomBar() / 2f;

		Play.frame();
		assertEquals(4, current.getY());
		int playing = Play.pixel(160, 200);
		// A touch at the bar's left end toggles pause for both the game state and the drawing
		// thread.
		Play.touch(5, barY);
		assertTrue(ge.getState().isPause());
		assertTrue(ge.getGrid().getThread().isPause());
		Play.frame();
		int paused = Play.pixel(160, 200);
		assertNotEquals(playing, paused);
		// Paused frames draw over the grid: the sample pixel changes, and the falling letter's
		// cell shows that same colour.
		assertEquals(paused, Play.pixel(dim.getwCase() / 2f, current.getY() + dim.gethCase() / 2f));
		Play.touch(5, barY);
		assertFalse(ge.getState().isPause());
		assertFalse(ge.getGrid().getThread().isPause());

		int y = current.getY();
		// Holding the bar's right end makes a frame move 9 pixels instead of 4, until release.
		Play.touch(dim.getScreenWidth() - 5, barY);
		Play.frame();
		assertEquals(y + 9, current.getY());
		Play.release(dim.getScreenWidth() - 5, barY);
		Play.frame();
		assertEquals(y + 9 + 4, current.getY());
		assertEquals(playing, Play.pixel(160, 200));
	}

	@Test
	public void theClockCountsDownAndItsEndWinsInTimeMode() throws Exception {
		Play.write("level.txt", "1");
		GameEngine ge = Play.start(2);
		// Starting level 2 with level 1 saved raises the saved level to 2, and the clock starts at
		// 240.
		assertEquals("2", Play.saved("level.txt"));
		assertEquals("240", Play.firstTick());
		Play.frame();
		int width = ge.getDim().getScreenWidth();
		int levelRight = 0;
		for (int x = width * 3 / 4; x < width; x++) {
			for (int y = 0; y < ge.getDim().gethTopBar(); y++) {
				if (Color.red(Play.pixel(x, y)) > 200) {
					levelRight = x;
				}
			}
		}
		assertTrue("the level shows whole in the top bar", levelRight > 0 && levelRight < width - 5);
		ge.getInitLevel().setTemps(0);
		Intent win = Play.nextStarted(Play.game);
		assertEquals("0", ge.getTime());
		assertEquals(WinActivity.class.getName(), win.getComponent().getClassName());
		assertEquals(2, win.getIntExtra("level", 0));
		assertTrue(win.hasExtra("score"));
	}

	@Test
	public void theLettersLeftShowAndClearingThemWinsInLettersMode() throws Exception {
		// Parameters 200, which the mode screen saves for letters mode, make the top bar count the
		// letters left.
		Play.write("parameters.txt", "200");
		GameEngine ge = Play.start(1);
		ge.getInitLevel().setNbCases(3);
		assertEquals("3", Play.firstTick());
		ge.getInitLevel().setNbCases(0);
		Intent win = Play.nextStarted(Play.game);
		assertEquals(WinActivity.class.getName(), win.getComponent().getClassName());
	}

	@Test
	public void backEndsTheGameWithoutAResultScreen() throws Exception {
		GameEngine ge = Play.start(1);
		// The level timer still runs out after back. The test waits up to 4 s for it to finish,
		// then 1.5 s more to see that no result screen starts.
		Play.game.onBackPressed();
		assertTrue(Play.game.isFinishing());
		ge.getInitLevel().setTemps(0);
		for (int i = 0; i < 40 && !ge.getInitLevel().getFinishTimer(); i++) {
			Play.letTimePass(100);
		}
		assertTrue(ge.getInitLevel().getFinishTimer());
		Play.letTimePass(1500);
		assertNull(org.robolectric.Shadows.shadowOf(Play.game).getNextStartedActivity());
	}
}
