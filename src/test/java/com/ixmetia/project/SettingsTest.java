/*
 * Opens each settings screen with Robolectric, changes its controls, presses save through
 * Play.click and checks the file it writes. It then starts a game with Play.start to see that the
 * game reads the new value. Controls and buttons are found by their place in the root layout.
 * Files are seeded with Play.write before a screen is built, so the screen shows the saved value.
 */
package com.ixmetia.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings hub and its four screens, and what the next game takes from them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void theHubOpensEachSettingsScreen() {
		ParametersActivity hub = Robolectric.buildActivity(ParametersActivity.class).setup().get();
		assertEquals(ParametersModeActivity.class.getName(), Play.click(hub, 4).getComponent().getClassName());
		assertEquals(ParametersStyleActivity.class.getName(), Play.click(hub, 3).getComponent().getClassName());
		assertEquals(ParametersDictionaryActivity.class.getName(), Play.click(hub, 2).getComponent().getClassName());
		assertEquals(ParametersSpeedActivity.class.getName(), Play.click(hub, 1).getComponent().getClassName());
		// View 0 is clicked last because it closes the hub.
		Play.click(hub, 0);
		assertTrue(hub.isFinishing());
	}

	@Test
	public void theChosenModeIsSavedAndTheNextGamePlaysIt() throws Exception {
		Exchange.setLanguage("eng");
		ParametersModeActivity screen = Robolectric.buildActivity(ParametersModeActivity.class).setup().get();
		RadioButton trial = (RadioButton) Play.root(screen).getChildAt(3);
		RadioButton letters = (RadioButton) Play.root(screen).getChildAt(4);
		// With no parameters file the trial mode is checked, and the two buttons act as one group.
		assertTrue(trial.isChecked());
		letters.performClick();
		assertTrue(letters.isChecked());
		assertFalse(trial.isChecked());
		Play.click(screen, 1);
		// Letters mode saves 200, and the next game's top bar then counts the letters left.
		assertEquals("200", Play.saved("parameters.txt"));
		assertEquals("Saving effected", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());

		GameEngine ge = Play.start(1);
		ge.getInitLevel().setNbCases(7);
		assertEquals("7", Play.firstTick());
	}

	@Test
	public void theSelectedLetterStyleIsSavedAndTheNextGameDrawsIt() throws Exception {
		Play.write("parameters.txt", "201");
		ParametersStyleActivity screen = Robolectric.buildActivity(ParametersStyleActivity.class).setup().get();
		CoverFlow carousel = (CoverFlow) Play.root(screen).getChildAt(3);
		// Each carousel item is the A tile plus a reflection half the tile's height, which here
		// makes the height 3/2 of the width.
		assertEquals(2, carousel.getAdapter().getCount());
		Bitmap shown = ((BitmapDrawable) ((ImageView) carousel.getAdapter().getView(1, null, carousel)).getDrawable()).getBitmap();
		assertEquals(shown.getWidth() * 3 / 2, shown.getHeight());
		carousel.setSelection(1);
		Play.click(screen, 1);
		// Choosing position 1 changes only the middle character of the saved parameters, from 201
		// to 211.
		assertEquals("211", Play.saved("parameters.txt"));
		assertTrue(screen.isFinishing());

		Bitmap tile = Play.start(1).getAlpha().getBitmap('A', 0);
		// The game's A tile in the chosen style has a transparent corner and an opaque centre.
		assertEquals(0, tile.getPixel(0, 0) >>> 24);
		assertEquals(0xFF, tile.getPixel(tile.getWidth() / 2, tile.getHeight() / 2) >>> 24);
	}

	@Test
	public void changingTheDictionaryResetsTheOldOneAndLoadsTheOther() throws Exception {
		Dictionary english = Play.dictionary(1, "WATER");
		Exchange.setLocation(1);
		ParametersDictionaryActivity screen = Robolectric.buildActivity(ParametersDictionaryActivity.class).setup().get();
		RadioButton french = (RadioButton) Play.root(screen).getChildAt(3);
		// With location 1 the fourth radio is checked. Choosing the third and saving writes 000
		// and shows a dialog.
		assertTrue(((RadioButton) Play.root(screen).getChildAt(4)).isChecked());
		french.performClick();
		Play.click(screen, 1);
		assertEquals("000", Play.saved("parameters.txt"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The old dictionary stops knowing its words as soon as the change is saved.
		assertFalse(english.isWord("WATER"));
		// Polls up to 10 s for the new dictionary to load and the screen to close.
		for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
			Play.letTimePass(100);
		}
		assertTrue(screen.isFinishing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNotSame(english, Exchange.getDic());
		GameEngine ge = Play.start(1);
		assertTrue(ge.getDico().isWord("LIVRE"));
		// The next game uses the French dictionary and letter mix.
		assertEquals("the French mix has 100 letters", 100, ge.getAlpha().getAlphabet().length());

		Dictionary french0 = Exchange.getDic();
		screen = Robolectric.buildActivity(ParametersDictionaryActivity.class).setup().get();
		assertTrue(((RadioButton) Play.root(screen).getChildAt(3)).isChecked());
		// Saving the same choice closes the screen at once and keeps the same dictionary object.
		Play.click(screen, 1);
		assertTrue(screen.isFinishing());
		assertSame(french0, Exchange.getDic());
	}

	@Test
	public void theSpeedBarShowsSavesAndSetsTheNextGamesSpeed() throws Exception {
		Exchange.setLanguage("eng");
		Play.write("speed.txt", "12");
		ParametersSpeedActivity screen = Robolectric.buildActivity(ParametersSpeedActivity.class).setup().get();
		TextView label = (TextView) Play.root(screen).getChildAt(0);
		SeekBar bar = (SeekBar) Play.root(screen).getChildAt(4);
		// A saved speed of 12 sets the bar, and the label calls 12 the maximum, 10 normal and 5
		// minimum.
		assertEquals(12, bar.getProgress());
		assertEquals("Value : 12 (Maximum)", label.getText().toString());
		bar.setProgress(10);
		assertEquals("Value : 10 (Normal)", label.getText().toString());
		bar.setProgress(5);
		assertEquals("Value : 5 (Minimum)", label.getText().toString());
		Play.click(screen, 2);
		// Speed is saved as two digits, and one frame then moves the next game's letter 5 + 4
		// pixels.
		assertEquals("05", Play.saved("speed.txt"));
		assertTrue(screen.isFinishing());

		GameEngine ge = Play.start(1);
		Play.frame();
		assertEquals(5 + 4, ge.getCurrentLetter().getY());
	}
}
