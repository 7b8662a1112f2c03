/*
 * Tests install discovery. The Windows helper scans a ProgramFiles folder, rebuilt with empty
 * marker files for each case, and reports region-tagged paths. The Mac helper accepts only the
 * exact app bundle name. Region helpers are looked up by enum, and the SEA helper's search-all
 * mode is toggled. Results are compared as "REGION path" strings, so the platform is left out of
 * them.
 */
package net.valdevan.lol.lollib.io.pathhelpers;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.valdevan.lol.lollib.io.GamePath;
import net.valdevan.lol.lollib.io.pathhelpers.platforms.MacPathHelper;
import net.valdevan.lol.lollib.io.pathhelpers.platforms.Platform;
import net.valdevan.lol.lollib.io.pathhelpers.regions.NaEuPathHelper;
import net.valdevan.lol.lollib.io.pathhelpers.regions.Region;
import net.valdevan.lol.lollib.io.pathhelpers.regions.SeaPathHelper;

public class PathHelperTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	
	/**
	 * Creates the folder chain and an empty file in it; only the file's name and existence matter
	 * to the checks.
	 */
	private static void touch(File dir, String name) throws IOException
	{
		dir.mkdirs();
		new File(dir, name).createNewFile();
	}
	
	/**
	 * Reduces each found path to a string such as "SEA <root>/GarenaLoL/GameData/Apps/LoL", so
	 * sets compare by value.
	 */
	private static Set<String> paths(Set<GamePath> found)
	{
		Set<String> result = new HashSet<String>();
		for(GamePath path : found)
			result.add(path.getRegion() + " " + path.getPath());
		return result;
	}
	
	private static void delete(File file) throws IOException
	{
		if(!file.exists())
			return;
		// Sorting in reverse puts children before their parents, so each folder is already empty
		// when it is deleted.
		Files.walk(file.toPath()).sorted(Collections.reverseOrder()).map(p -> p.toFile()).forEach(File::delete);
	}
	
	/**
	 * The build points the ProgramFiles variable at target/programfiles.
	 */
	@Test
	public void windowsFindsInstallsUnderProgramFiles() throws IOException
	{
		String root = System.getenv("ProgramFiles");
		assertNotNull("run through Maven, which sets ProgramFiles", root);
		File programFiles = new File(root);
		// ProgramFiles points at a fixed folder, not a temporary one, so leftovers from earlier
		// runs are cleared first.
		delete(programFiles);
		PlatformPathHelper helper = PlatformPathHelper.getInstanceOf(Platform.WINDOWS);
		
		touch(new File(programFiles, "Riot Games/League of Legends"), "lol.launcher.exe");
		// Executable names match ignoring case; a game folder without one is skipped.
		touch(new File(programFiles, "GarenaLoL/GameData/Apps/LoL"), "LoL.exe");
		touch(new File(programFiles, "GarenaLoL/GameData/Apps/LoLTW"), "readme.txt");
		// Expected paths join the root and the folder with '/', which is the form the helper
		// reports.
		assertEquals(new HashSet<String>(Arrays.asList("NA_EU " + root + "/Riot Games/League of Legends",
			"SEA " + root + "/GarenaLoL/GameData/Apps/LoL")), paths(helper.findGamePaths()));
		
		// With nothing at the first level, the search goes one level deeper.
		delete(programFiles);
		touch(new File(programFiles, "Games/Riot Games/League of Legends"), "lol.launcher.exe");
		assertEquals(Collections.singleton("NA_EU " + root + "/Games/Riot Games/League of Legends"), paths(helper.findGamePaths()));
		
		// A root that cannot be listed, here a file, finds nothing.
		delete(programFiles);
		programFiles.createNewFile();
		assertEquals(Collections.emptySet(), paths(helper.findGamePaths()));
	}
	
	@Test
	public void macAcceptsOnlyTheAppBundle()
	{
		MacPathHelper helper = (MacPathHelper)PlatformPathHelper.getInstanceOf(Platform.MACOSX);
		assertTrue(helper.isValidPath(new GamePath("/Applications/iLoL.app", Platform.MACOSX, Region.NA_EU)));
		// The bundle name match is case-sensitive, unlike the Windows executable check.
		assertFalse(helper.isValidPath(new GamePath("/Applications/ilol.app", Platform.MACOSX, Region.NA_EU)));
		assertFalse(helper.isValidPath(new GamePath("/Applications/iLoL", Platform.MACOSX, Region.NA_EU)));
		// Off a Mac there is no /Applications folder, and the scan finds nothing.
		assertEquals(Collections.emptySet(), helper.findGamePaths());
	}
	
	@Test
	public void regionsAndTheirHelpers() throws IOException
	{
		assertTrue(RegionPathHelper.getInstanceOf(Region.NA_EU) instanceof NaEuPathHelper);
		assertTrue(RegionPathHelper.getInstanceOf(Region.SEA) instanceof SeaPathHelper);
		assertEquals(Region.SEA, Region.stringToRegion("Sea"));
		assertEquals(Region.NA_EU, Region.stringToRegion("na_eu"));
		// Matching ignores case, and both an unknown name and null fall back to NA_EU.
		assertEquals(Region.NA_EU, Region.stringToRegion("unknown"));
		assertEquals(Region.NA_EU, Region.stringToRegion(null));
		
		// Search-all takes any "garena*" folder and any "lol*" game folder in it.
		File base = tmp.getRoot();
		// Of these three folders only lolXY qualifies: Other lacks the "lol" prefix, and Games
		// lacks the "garena" prefix.
		new File(base, "GARENA Plus/GameData/Apps/lolXY").mkdirs();
		new File(base, "GARENA Plus/GameData/Apps/Other").mkdirs();
		new File(base, "Games/GameData/Apps/LoL").mkdirs();
		SeaPathHelper.enableSearchAll(true);
		try
		{
			Set<GamePath> found = RegionPathHelper.getInstanceOf(Region.SEA).getInstallLocations(base.getPath() + "/", Platform.WINDOWS);
			// Here the expected path is absolute and built by File, unlike the joined strings in
			// the Windows test.
			assertEquals(Collections.singleton("SEA " + new File(base, "GARENA Plus/GameData/Apps/lolXY").getAbsolutePath()), paths(found));
		}
		finally
		{
			// Search-all is static state, so it is switched off even when an assertion fails, and
			// other tests stay unaffected.
			SeaPathHelper.enableSearchAll(false);
		}
	}
}
