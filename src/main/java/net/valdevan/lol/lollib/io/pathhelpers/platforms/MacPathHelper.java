/*
 * Finds Mac game installs by listing the top level of /Applications and keeping each entry that
 * isValidPath accepts, tagging every result as NA_EU; the LinkedHashSet keeps the listing order.
 */
package net.valdevan.lol.lollib.io.pathhelpers.platforms;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import net.valdevan.lol.lollib.io.GamePath;
import net.valdevan.lol.lollib.io.pathhelpers.PlatformPathHelper;
import net.valdevan.lol.lollib.io.pathhelpers.regions.Region;

public class MacPathHelper extends PlatformPathHelper
{
	@Override
	public Set<GamePath> findGamePaths() 
	{
		File appsFolder = new File("/Applications");
		
		File[] apps = appsFolder.listFiles();
		Set<GamePath> temp = new LinkedHashSet<GamePath>();
		// A missing or unreadable folder, as off a Mac, gives null and finds nothing.
		if(apps == null)
			return temp;
		
		for(File app : apps)
		{
			GamePath testPath = new GamePath(app.getAbsolutePath(), Platform.MACOSX, Region.NA_EU);
			if(isValidPath(testPath))
			{
				temp.add(testPath);
			}
		}
		
		return temp;
	}

	@Override
	public boolean isValidPath(GamePath path) 
	{
		// A case-sensitive name test only: the path must end in .app and contain iLoL anywhere,
		// e.g. /Applications/iLoL.app; the folder's contents are not checked.
		if(path.getPath().endsWith(".app") && path.getPath().contains("iLoL")) {
			return true;
		} else {
			return false;
		}
	}
}
