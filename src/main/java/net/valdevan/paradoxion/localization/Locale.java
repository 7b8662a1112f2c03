/*
 * Wraps one ResourceBundle loaded by its base name and looks up strings in it, logging the
 * properties file path it expects while loading. A lookup of an absent key logs a warning and
 * returns the key instead of throwing.
 */
package net.valdevan.paradoxion.localization;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import net.valdevan.paradoxion.util.Logger;

/**
 * Class for encompassing a single localization.
 */
public class Locale
{
	private ResourceBundle resources; //Simply using a resource bundle for each localization

	protected Locale(String bundleName) throws MissingResourceException
	{
		Logger.writeToLog("Loading locale: "+bundleName);
		if(bundleName != null)
			Logger.writeToLog("Path to file: "+this.getClass().getClassLoader().getResource(bundleName.replace('.', '/')+".properties"), 1);
		
		resources = ResourceBundle.getBundle(bundleName);
	}
	
	public String getString(String key)
	{
		if(resources != null)
		{
			try
			{
				return resources.getString(key);
			}
			catch(MissingResourceException ex)
			{
				Logger.writeToLog("Missing string, key="+key, Logger.LoggingType.WARNING);
			}
		}
		// For key "menu.file" this gives "!menu.file!", so a missing entry shows as the marked key
		// rather than failing.
		return '!'+key+'!';
	}
}
