/*
 * Uses ScoreManager on the app's real files, read back through Play.saved, and Dictionary
 * directly, without any screen.
 */
package com.ixmetia.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under the jobs: the kept high score, the words played and how words are matched. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void theHighScoreIsReplacedOnlyByAHigherOne() {
		ScoreManager scores = new ScoreManager(Play.app());
		scores.setScore(50);
		// A lower score leaves the saved 50 in place.
		scores.setScore(20);
		assertEquals("50", Play.saved("score.dat"));
		scores.setScore(60);
		assertEquals("60", Play.saved("score.dat"));
	}

	@Test
	public void eachWordPlayedIsListedOnceInTheOrderPlayed() {
		ScoreManager scores = new ScoreManager(Play.app());
		assertEquals("", scores.getmotValide());
		scores.insertmot("MOT", true);
		scores.insertmot("TA", true);
		// A repeated word and a word marked invalid are not added.
		scores.insertmot("MOT", true);
		scores.insertmot("QX", false);
		assertEquals("MOT;TA;", scores.getmotValide());
	}

	@Test
	public void wordsMatchWholeAndUpperCaseOnlyOnceBothFilesAreRead() throws Exception {
		// A new dictionary clears the ready flag that all of them share.
		Dictionary dic = new Dictionary(Play.app(), 1);
		// Busy-waits up to 10 s for this dictionary to report that it is finished.
		for (long end = System.currentTimeMillis() + 10000; !dic.isFinish() && System.currentTimeMillis() < end; ) {
			Thread.onSpinWait();
		}
		assertTrue("ready only once both files are read", dic.isWord("ABACK") && dic.isWord("ZORCH"));

		// Play.dictionary waits until MOT is known. The checks after it show that matching is
		// exact: upper case only, whole words only, and no empty word.
		dic = Play.dictionary(0, "MOT");
		assertTrue(dic.isWord("MOT"));
		assertFalse(dic.isWord("mot"));
		assertFalse(dic.isWord("MO"));
		assertFalse(dic.isWord(""));
	}
}
