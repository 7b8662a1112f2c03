/*
 * Factory and contract for per-operating-system game discovery: getInstanceOf maps a Platform to
 * its helper, whose findGamePaths scans the file system and isValidPath filters candidates.
 */
package net.valdevan.lol.lollib.io.pathhelpers;

import java.util.Set;

import net.valdevan.lol.lollib.io.GamePath;
import net.valdevan.lol.lollib.io.pathhelpers.platforms.MacPathHelper;
import net.valdevan.lol.lollib.io.pathhelpers.platforms.Platform;
import net.valdevan.lol.lollib.io.pathhelpers.platforms.WinPathHelper;

public abstract class PlatformPathHelper 
{
	public static Platform[] getPlatforms()
	{
		return Platform.values();
	}
	
	public static PlatformPathHelper getInstanceOf(Platform platform)
	{
		switch(platform)
		{
			case WINDOWS:
				return new WinPathHelper();
			case MACOSX:
				return new MacPathHelper();
		}
		
		// Reached by any Platform without a case above; a null argument throws
		// NullPointerException at the switch.
		return null;
	}
	
	public abstract Set<GamePath> findGamePaths();
	
	public abstract boolean isValidPath(GamePath path);
}
