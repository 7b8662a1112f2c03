/*
 * Tests RAF archive reading against files built byte by byte. writeRaf lays out the header, the
 * file list and the path list. Two tests load such files through RafFile. The third runs RafTest
 * in a separate JVM over a deflated .dat file and checks which entries it extracts.
 */
package net.valdevan.lol.lollib.io.raf;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.DeflaterOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RafFileTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	
	/**
	 * Writes a RAF file: a little-endian header, the file list, then the path list with its strings.
	 * Each entry is { data offset, data size, path index }.
	 */
	private static void writeRaf(File file, int magic, int[][] entries, String... paths) throws IOException
	{
		int fileListOffset = 20;
		// The file list holds a count, then 16 bytes per entry. For example, two entries put the
		// path list at 20 + 4 + 32 = 56.
		int pathListOffset = fileListOffset + 4 + 16 * entries.length;
		ByteBuffer buffer = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
		// Magic, version 1, manager index 7, then the two list offsets: 20 bytes in all, which is
		// why the file list starts at 20.
		buffer.putInt(magic).putInt(1).putInt(7).putInt(fileListOffset).putInt(pathListOffset);
		buffer.putInt(entries.length);
		// Each entry's first field, the path hash, is written as 0.
		for(int[] entry : entries)
			buffer.putInt(0).putInt(entry[0]).putInt(entry[1]).putInt(entry[2]);
		
		// String offsets count from the path list start, past its size, count and table.
		int stringOffset = 8 + 8 * paths.length;
		// The path list's size field is written as 0, followed by the count.
		buffer.putInt(0).putInt(paths.length);
		for(String path : paths)
		{
			// The length counts the trailing NUL, so "DATA/a.json" takes 12 bytes.
			buffer.putInt(stringOffset).putInt(path.length() + 1);
			stringOffset += path.length() + 1;
		}
		for(String path : paths)
			buffer.put(path.getBytes("UTF-8")).put((byte)0);
		// Only the used part of the 4096-byte buffer is written.
		Files.write(file.toPath(), Arrays.copyOf(buffer.array(), buffer.position()));
	}
	
	@Test
	public void loadsHeaderEntriesAndPaths() throws IOException
	{
		File raf = tmp.newFile();
		// The second entry points at path index 0, which shows that entry order and path order are
		// independent.
		writeRaf(raf, 0x18BE0EF0, new int[][] { { 0, 10, 1 }, { 10, 5, 0 } }, "DATA/a.json", "DATA/bb.json");
		RafFile file = new RafFile(raf, tmp.getRoot());
		assertTrue(file.loadPaths());
		assertEquals(1, file.version);
		assertEquals(7, file.managerIndex);
		FileEntry second = file.getFileList().get(1);
		assertEquals(10, second.offset);
		assertEquals(5, second.size);
		assertEquals(0, second.pathIndex);
		assertEquals(Arrays.asList("DATA/a.json", "DATA/bb.json"), file.getPathList());
	}
	
	@Test(expected = IOException.class)
	public void wrongMagicNumberThrows() throws IOException
	{
		File raf = tmp.newFile();
		writeRaf(raf, 0x12345678, new int[0][]);
		new RafFile(raf, tmp.getRoot()).loadPaths();
	}
	
	/**
	 * RafTest reads the archive at the Windows path in its source, which off Windows is one file
	 * name in the working directory.
	 */
	@Test
	public void rafTestExtractsRecommendedBuilds() throws Exception
	{
		File dir = tmp.getRoot();
		byte[] json = "{\"title\":\"build\"}".getBytes("UTF-8");
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		DeflaterOutputStream out = new DeflaterOutputStream(zipped);
		out.write(json);
		out.close();
		byte[] data = zipped.toByteArray();
		
		String rafPath = "C:\\Riot Games\\League of Legends PBE\\RADS\\projects\\lol_game_client\\filearchives\\0.0.0.165\\Archive_234325296.raf";
		// Both entries share the same data, so they differ only by path; only the Recommended one
		// should be extracted.
		writeRaf(new File(dir, rafPath), 0x18BE0EF0, new int[][] { { 0, data.length, 0 }, { 0, data.length, 1 } },
			"DATA/Characters/Hero/Recommended/build.json", "DATA/Characters/Hero/build.json");
		Files.write(new File(dir, rafPath + ".dat").toPath(), data);
		
		// Runs RafTest's main in the temp folder with this JVM and classpath, with its output sent
		// to out.txt.
		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
			System.getProperty("java.class.path"), RafTest.class.getName()).directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "out.txt")).start();
		assertEquals(0, process.waitFor());
		assertArrayEquals(json, Files.readAllBytes(new File(dir, "RAF_Contents/DATA/Characters/Hero/Recommended/build.json").toPath()));
		assertFalse(new File(dir, "RAF_Contents/DATA/Characters/Hero/build.json").exists());
	}
}
