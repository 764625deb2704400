/*
 * Each test sets the default locale, builds LoadingActivity and waits through Play.nextStarted for
 * the menu. It then probes the shared dictionary with one word of each language.
 */
package com.ixmetia.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher shows its falling letters, loads the device language's dictionary and
 * opens the menu once both are done.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

	@Test
	public void frenchDeviceOpensMenuWithFrenchWords() throws Exception {
		startOn(Locale.FRANCE, "LIVRE", "WATER");
		// The French locale also sets the shared language code to fra.
		assertEquals("fra", Exchange.getLanguage());
	}

	@Test
	public void englishDeviceOpensMenuWithEnglishWords() throws Exception {
		startOn(Locale.US, "WATER", "LIVRE");
	}

	private void startOn(Locale locale, String known, String foreign) throws Exception {
		Locale.setDefault(locale);
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		Intent next = Play.nextStarted(loading);
		assertNotNull("the menu never opened", next);
		assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(Exchange.getDic().isWord(known));
		// The foreign word must be unknown, so only the locale's dictionary was loaded.
		assertFalse(Exchange.getDic().isWord(foreign));
	}
}
