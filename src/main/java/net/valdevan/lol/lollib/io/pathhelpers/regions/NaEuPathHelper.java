/*
 * Region helper for NA_EU. It proposes one install folder under a given base and names the
 * launcher executable that marks a real install.
 */
package net.valdevan.lol.lollib.io.pathhelpers.regions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.valdevan.lol.lollib.io.GamePath;
import net.valdevan.lol.lollib.io.pathhelpers.RegionPathHelper;
import net.valdevan.lol.lollib.io.pathhelpers.platforms.Platform;

public class NaEuPathHelper extends RegionPathHelper 
{
	private static final String INSTALL_LOCATION = "Riot Games/League of Legends";
	
	private static final String[] EXECUTABLE_NAMES = 
		{
			"lol.launcher.exe",
		};
	
	@Override
	public Set<GamePath> getInstallLocations(String basePath, Platform platform) 
	{
		// basePath needs a trailing separator. The one candidate is returned unchecked.
		Set<GamePath> paths = new HashSet<GamePath>();
		// For example, base "C:/Program Files/" gives "C:/Program Files/Riot Games/League of
		// Legends".
		paths.add(new GamePath(basePath + INSTALL_LOCATION, platform, Region.NA_EU));
		return paths;
	}

	@Override
	public Set<String> getExecutableNames() 
	{
		// A new set on each call, so a caller can change it without affecting the array.
		Set<String> temp = new HashSet<String>(EXECUTABLE_NAMES.length);
		Collections.addAll(temp, EXECUTABLE_NAMES);
		return temp;
	}
}
