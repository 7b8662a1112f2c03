/*
 * Holds one install location as a path string with its platform and region, fixed at construction.
 * Equality and hashing combine all three, so a set of locations drops exact duplicates.
 */
package net.valdevan.lol.lollib.io;

import net.valdevan.lol.lollib.io.pathhelpers.platforms.Platform;
import net.valdevan.lol.lollib.io.pathhelpers.regions.Region;

/**
 * One install location of the game. Two paths are equal when path, platform and region all match.
 */
public class GamePath
{
	private String path;
	private Platform platform;
	private Region region;
	
	public GamePath(String path, Platform platform, Region region)
	{
		this.path = path;
		this.platform = platform;
		this.region = region;
	}
	
	public String getPath()
	{
		return path;
	}
	
	public Platform getPlatform()
	{
		return platform;
	}
	
	public Region getRegion()
	{
		return region;
	}
	
	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof GamePath))
			return false;
		GamePath other = (GamePath)o;
		// Platform and region are enums, so == compares them. A null path makes equals and
		// hashCode throw.
		return path.equals(other.path) && platform == other.platform && region == other.region;
	}
	
	@Override
	public int hashCode()
	{
		// Folds the three hashes with multiplier 31 over the same fields equals compares, so equal
		// paths hash alike.
		return (path.hashCode() * 31 + platform.hashCode()) * 31 + region.hashCode();
	}
	
	@Override
	public String toString()
	{
		return path;
	}
}
