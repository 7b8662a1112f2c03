/*
 * Builds candidate SEA install folders under a base directory, in one of two modes chosen by a
 * static flag shared by every instance. By default it probes fixed Garena folder names and appends
 * fixed game folder names; with searchAll enabled it scans the directories that exist and matches
 * name prefixes instead. Results are unordered and, in the default mode, not checked to exist.
 */
package net.valdevan.lol.lollib.io.pathhelpers.regions;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.valdevan.lol.lollib.io.GamePath;
import net.valdevan.lol.lollib.io.pathhelpers.RegionPathHelper;
import net.valdevan.lol.lollib.io.pathhelpers.platforms.Platform;

public class SeaPathHelper extends RegionPathHelper 
{
	private static final String[] GARENA_LOCATIONS = 
		{
			"Garena",
			"Garena Messenger",
			"GarenaLoL",
			"GarenaLoLPH",
			"GarenaLoLTW",
		};
	
	private static final String INSTALL_LOCATION_ADD = "/GameData/Apps/";
	
	private static final String[] GAME_LOCATIONS = 
		{
			"League of Legends",
			"LoL",
			"LoLPH",
			"LoLTW",
		};
	
	private static final String[] EXECUTABLE_NAMES = 
		{
			"LoLLauncher.exe", 
			"lol.exe",
			"lolclient.exe",
		};
	
	private static boolean searchAll = false;
	
	@Override
	public Set<GamePath> getInstallLocations(String basePath, Platform platform) 
	{
		Set<GamePath> paths = new HashSet<GamePath>();
		
		if(!searchAll)
		{
			for(String garenaLocation : GARENA_LOCATIONS)
			{
				// basePath is joined without a separator, so it must end with one. Example: base
				// C:/Games/ with an existing GarenaLoL folder yields four candidates such as
				// C:/Games/GarenaLoL/GameData/Apps/LoL.
				String garenaPath = basePath + garenaLocation;
				File testPath = new File(garenaPath);
				if(!testPath.exists())
					continue;
				
				String installPath = garenaPath + INSTALL_LOCATION_ADD;
								
				for(String gameLocation : GAME_LOCATIONS)
				{
					GamePath path = new GamePath(installPath + gameLocation, platform, Region.SEA);
					paths.add(path);
				}
			}
		}
		else
		{
			File rootDir = new File(basePath);
			File[] garenaDirs = rootDir.listFiles();
			if(garenaDirs == null)
				return paths;
			
			for(File garenaDir : garenaDirs)
			{
				// Prefix matches use the lower-cased name, so GarenaLoLTW and garena both qualify;
				// only direct children of basePath are examined.
				if(garenaDir.exists() && garenaDir.isDirectory() && garenaDir.getName().toLowerCase().startsWith("garena"))
				{
					File appsDir = new File(garenaDir.getAbsoluteFile() + INSTALL_LOCATION_ADD);
					File[] appDirs = appsDir.listFiles();
					if(appDirs == null)
						continue;
					
					for(File appDir : appDirs)
					{
						if(appDir.isDirectory() && appDir.getName().toLowerCase().startsWith("lol"))
						{
							GamePath path = new GamePath(appDir.getAbsolutePath(), platform, Region.SEA);
							paths.add(path);
						}
					}
				}
			}
		}
		
		//TODO verify, or do verification elsewhere
		
		return paths;
	}

	@Override
	public Set<String> getExecutableNames() 
	{
		// A fresh set per call, so callers may change it without touching the array.
		Set<String> temp = new HashSet<String>(EXECUTABLE_NAMES.length);
		Collections.addAll(temp, EXECUTABLE_NAMES);
		return temp;
	}
	
	public static void enableSearchAll(boolean enable)
	{
		searchAll = enable;
	}
}
