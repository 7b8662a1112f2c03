/*
 * Factory and contract for per-region install layouts: a helper turns a base directory into
 * candidate install locations and names the launcher executables to look for.
 */
package net.valdevan.lol.lollib.io.pathhelpers;

import java.util.Set;

import net.valdevan.lol.lollib.io.GamePath;
import net.valdevan.lol.lollib.io.pathhelpers.platforms.Platform;
import net.valdevan.lol.lollib.io.pathhelpers.regions.NaEuPathHelper;
import net.valdevan.lol.lollib.io.pathhelpers.regions.Region;
import net.valdevan.lol.lollib.io.pathhelpers.regions.SeaPathHelper;

public abstract class RegionPathHelper 
{
	public static Region[] getRegions()
	{
		return Region.values();
	}
	
	public static RegionPathHelper getInstanceOf(Region region)
	{
		// Regions without a case here fall through to the NA_EU helper after the switch.
		switch(region)
		{
			case NA_EU:
				return new NaEuPathHelper();
			case SEA:
				return new SeaPathHelper();
		}
		
		//TODO default
		return new NaEuPathHelper();
	}
	
	public abstract Set<GamePath> getInstallLocations(String basePath, Platform platform);
	
	public abstract Set<String> getExecutableNames();
}
