/*
 * Finds Windows game installs by searching every drive root plus the two Program Files folders
 * named in the environment. Each root is searched by asking every region helper for candidate
 * locations and keeping those GameFileFilter accepts. Only when all roots come up empty does a
 * second pass search each root's direct subfolders, so discovery goes at most one level below a
 * root.
 */
package net.valdevan.lol.lollib.io.pathhelpers.platforms;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.valdevan.lol.lollib.io.GameFileFilter;
import net.valdevan.lol.lollib.io.GamePath;
import net.valdevan.lol.lollib.io.pathhelpers.PathUtil;
import net.valdevan.lol.lollib.io.pathhelpers.PlatformPathHelper;
import net.valdevan.lol.lollib.io.pathhelpers.RegionPathHelper;
import net.valdevan.lol.lollib.io.pathhelpers.regions.Region;
import net.valdevan.paradoxion.util.Logger;

/** Represents helper methods to find game locations on Windows */
public class WinPathHelper extends PlatformPathHelper
{
	
	@Override
	public Set<GamePath> findGamePaths()
	{
		
		ArrayList<String> roots = new ArrayList<String>(3);
		File[] drives = File.listRoots();
		for(int i = 0; i < drives.length; i++)
			roots.add(drives[i].getAbsolutePath());
		// Added after the drives, so results from drive roots come first in the ordered set.
		roots.add(System.getenv("ProgramFiles") + "/");
		roots.add(System.getenv("ProgramFiles(x86)") + "/");

		Set<GamePath> temp = new LinkedHashSet<GamePath>();
		for(String root : roots)
		{
			temp.addAll(searchRoot(root, false));
		}

		//If no default location found, search again one directory level deeper
		if(temp.size() == 0)
		{
			Logger.writeToLog("No default locations found, repeat and search up a level", 1);
			for(String root : roots)
			{
				temp.addAll(searchRoot(root, true));
			}
		}
		
		return temp;
		
	}

	@Override
	public boolean isValidPath(GamePath path)
	{
		// Accepts every path; installs are already filtered by GameFileFilter inside searchRoot.
		return true;
	}
	
	private static List<GamePath> searchRoot(String root, boolean searchNextLevel)
	{
		root = PathUtil.normalizePath(root);
				
		ArrayList<GamePath> foundLocations = new ArrayList<GamePath>();
		Logger.writeToLog("Searching root: " + root, 1);
		for(Region region : RegionPathHelper.getRegions())
		{
			Logger.writeToLog("Checking for installations in region " + region, 2);
			RegionPathHelper regionHelper = RegionPathHelper.getInstanceOf(region);
			Set<GamePath> paths = regionHelper.getInstallLocations(root, Platform.WINDOWS);
			for(GamePath path : paths)
			{
				if(GameFileFilter.isValidDirectory(path))
				{
					Logger.writeToLog("Valid installation: " + path, 3);
					foundLocations.add(path);
				}					
			}
		}
		
		//If no games found, search next level
		if(foundLocations.size() == 0 && searchNextLevel)
		{
			// Example: an empty search of C:/ lists its subfolders and searches C:/Games/ and the
			// others with searchNextLevel false, which stops any deeper recursion.
			File rootFile = new File(root);
			if(rootFile.exists())
			{
				File[] files = rootFile.listFiles();
				if(files == null)
					return foundLocations;
				for(File f : files)
				{
					if(f.isDirectory())
						foundLocations.addAll(searchRoot(f.getAbsolutePath() + "/", false));
				}
			}
		}

		return foundLocations;
	}

}
