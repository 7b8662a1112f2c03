/*
 * Holds one static map from language code to Locale, plus one current Locale, for the whole
 * application. loadLocales must run first: it builds each bundle name as package plus "." plus
 * code, and logs and skips any that fail. setLocale then picks the current locale, and getString
 * reads from it. getString and getLocaleTitle throw IllegalStateException before loading, and
 * getString also throws it before a locale is set.
 */
package net.valdevan.paradoxion.localization;

import java.util.HashMap;
import java.util.Map;

import net.valdevan.paradoxion.util.Logger;

/**
 * Class for maintaining application wide localization resources.
 */
public class LocaleDatabase
{
	public static String[] languages = new String[] { "en-US" };
	
	private static Map<String, Locale> locales;
	private static Locale currentLocale;
	
	public static void loadLocales(String bundlePackage, String[] langs)
	{
		Logger.writeToLog("Initializing locale database");
		Logger.writeToLog("Bundle package: "+bundlePackage, 1);
		
		// Each call replaces the whole map, so locales from an earlier load are dropped.
		locales = new HashMap<String, Locale>();
		
		for(String lang:langs)
		{
			try
			{
				Locale locale = new Locale(bundlePackage+"."+lang);
				locales.put(lang, locale);
			}
			catch(Exception ex)
			{
				Logger.writeToLog("Unable to load locale: "+ex.getMessage(), Logger.LoggingType.ERROR);
				Logger.writeStackTrace(ex);
			}
		}
	}
	
	public static void setLocale(String key)
	{
		Logger.writeToLog("Setting locale to: "+key);
		
		// An unknown key leaves the previous current locale in place, which is null if none was
		// ever set.
		Locale newLocale = locales.get(key);
		if(newLocale != null)
		{
			currentLocale = newLocale;
		}
		else
		{
			Logger.writeToLog("Locale was not found", 1, Logger.LoggingType.WARNING);
		}
	}
	
	private static void checkState() throws IllegalStateException
	{
		if(locales == null)
			throw new IllegalStateException("Locale database has not been initialized");
	}
	
	public static String getLocaleTitle(String key)
	{
		checkState();
		
		Locale temp = locales.get(key);
		if(temp != null) return temp.getString("locale.name");
		else return null;
	}
	
	public static String getString(String key)
	{
		checkState();
		
		if(currentLocale == null)
			throw new IllegalStateException("The locale has not been set");
		return currentLocale.getString(key);
	}
}
