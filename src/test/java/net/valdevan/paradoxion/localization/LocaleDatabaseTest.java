package net.valdevan.paradoxion.localization;

import static org.junit.Assert.*;

import org.junit.Test;

public class LocaleDatabaseTest
{
	@Test
	public void servesStringsOfTheChosenLocale()
	{
		LocaleDatabase.loadLocales("locales", new String[] { "en-US", "fr-FR", "xx-XX" });
		assertEquals("English", LocaleDatabase.getLocaleTitle("en-US"));
		// A language without a bundle is skipped, and choosing it keeps the current locale.
		assertNull(LocaleDatabase.getLocaleTitle("xx-XX"));
		LocaleDatabase.setLocale("fr-FR");
		LocaleDatabase.setLocale("xx-XX");
		assertEquals("Bonjour", LocaleDatabase.getString("greeting"));
		assertEquals("!missing!", LocaleDatabase.getString("missing"));
	}
}
