/*
 * Reads an INI file line by line into an INIData and returns null if the file is missing or
 * reading fails. Blank lines and lines starting with ";" are skipped, and "[name]" lines switch
 * the current group. Other lines split on the first "=", or on ":" when there is no "=", into a
 * key and a value. Keys before any header, or under an empty or "global" header, go to the
 * "global" group.
 */
package net.valdevan.paradoxion.io.ini;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

import net.valdevan.paradoxion.util.Logger;

public class INIParser
{
	public static INIData loadINIFile(File file)
	{
		if(file == null || !file.exists())
			return null;
		
		Scanner scan = null;
		try
		{
			scan = new Scanner(file);
		}
		catch(FileNotFoundException e)
		{
			Logger.writeToLog("Failed to open the INI file", 1, Logger.LoggingType.ERROR);
			Logger.writeStackTrace(e);
		}
		
		if(scan != null)
		{
			INIData data = new INIData();
			try
			{
				INIData.INIGroup currGroup = null;
				INIData.INIGroup globalGroup = data.addGroup("global");
				
				while(scan.hasNext())
				{
					String line = scan.nextLine().trim();
					
					if(line.length() <= 0 || line.startsWith(";"))
						continue;
					
					if(line.startsWith("["))
					{
						// Drops the first and last characters, so "[video]" gives "video"; the
						// line is assumed to end with "]".
						String group = line.substring(1, line.length() - 1);
						if(group.length() == 0 || group.equalsIgnoreCase("global"))
						{
							Logger.writeToLog("Group uses a reserved name or is empty, prepare for consequences", 1, Logger.LoggingType.WARNING);
							currGroup = null;
						}
						else
							currGroup = data.addGroup(group);
					}
					else
					{
						int pos = line.indexOf('=');
						if(pos < 0)
							pos = line.indexOf(':');
						
						if(pos < 0)
							continue;
						
						String key = line.substring(0, pos).trim();
						// The value is not trimmed, so "size = 10" stores key "size" with value "
						// 10".
						String value = line.substring(pos + 1);
						
						if(key.length() == 0)
						{
							Logger.writeToLog("Key is empty", 1, Logger.LoggingType.WARNING);
							continue;
						}
						
						if(currGroup != null)
							currGroup.setValue(key, value);
						else
							globalGroup.setValue(key, value);
					}
				}
			}
			catch(Exception e)
			{
				// Any exception partway through discards the partial data, and the method returns
				// null.
				data = null;
				Logger.writeToLog("Failed to load INI file", 1, Logger.LoggingType.ERROR);
				Logger.writeStackTrace(e);
			}
			finally
			{
				scan.close();
			}
			
			return data;
		}
		
		return null;
	}
}
