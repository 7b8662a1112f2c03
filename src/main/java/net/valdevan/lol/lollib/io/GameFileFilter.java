package net.valdevan.lol.lollib.io;

import java.io.File;
import java.util.Set;

import net.valdevan.lol.lollib.io.pathhelpers.RegionPathHelper;

public class GameFileFilter
{
	/**
	 * True when the path is a directory that directly holds one of its region's executables.
	 * Names are compared ignoring case, as on Windows.
	 */
	public static boolean isValidDirectory(GamePath path)
	{
		// listFiles gives null for a missing path or one that is not a directory.
		File[] files = new File(path.getPath()).listFiles();
		if(files == null)
			return false;
		
		Set<String> executables = RegionPathHelper.getInstanceOf(path.getRegion()).getExecutableNames();
		for(File file : files)
		{
			if(!file.isFile())
				continue;
			for(String executable : executables)
			{
				if(file.getName().equalsIgnoreCase(executable))
					return true;
			}
		}
		return false;
	}
}
