/*
 * Tests the INI reader and writer through temporary files. The cases cover groups, keys and typed
 * values, a write and read-back round trip, refusal to write without a global group, and parser
 * edge cases.
 */
package net.valdevan.paradoxion.io.ini;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class INITest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	
	/**
	 * Writes the text as UTF-8 to a new temporary file and parses it.
	 */
	private INIData load(String text) throws IOException
	{
		File file = tmp.newFile();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return INIParser.loadINIFile(file);
	}
	
	@Test
	public void readsGroupsKeysAndTypedValues() throws IOException
	{
		INIData data = load("; comment\nname=demo\n\n[window]\nwidth=640\nscale=1.5\nfull=1\n");
		// Keys before any header land in "global", which comes first, and getGroup(null) reaches
		// that group.
		assertEquals(Arrays.asList("global", "window"), new ArrayList<String>(data.getGroupKeys()));
		assertEquals("demo", data.getGroup(null).getValue("name"));
		INIData.INIGroup window = data.getGroup("window");
		assertEquals(640, window.getIntValue("width"));
		assertEquals(1.5, window.getDoubleValue("scale"), 0);
		// The value "1" reads as true.
		assertTrue(window.getBooleanValue("full"));
	}
	
	@Test
	public void writtenFileReadsBack() throws IOException
	{
		INIData data = new INIData();
		data.addGroup("global").setValue("name", "demo");
		data.addGroup("window").setIntValue("width", 640);
		File file = new File(tmp.getRoot(), "out.ini");
		assertTrue(INIWriter.writeINI(file, data));
		
		INIData back = INIParser.loadINIFile(file);
		assertEquals("demo", back.getGroup("global").getValue("name"));
		assertEquals(640, back.getGroup("window").getIntValue("width"));
	}
	
	@Test
	public void writeFailsWithoutGlobalGroup()
	{
		INIData data = new INIData();
		data.addGroup("window");
		// writeINI reports this failure by returning false rather than throwing.
		assertFalse(INIWriter.writeINI(new File(tmp.getRoot(), "out.ini"), data));
	}
	
	@Test
	public void parserRules() throws IOException
	{
		// A missing file gives null, not an exception.
		assertNull(INIParser.loadINIFile(new File(tmp.getRoot(), "missing.ini")));
		
		// An empty key is skipped, "[global]" leads back to the global group, '=' wins over ':'.
		INIData data = load("[a]\n=skipped\n[global]\na:b=c\nx:y\nnoseparator\n");
		assertTrue(data.getGroup("a").getKeys().isEmpty());
		INIData.INIGroup global = data.getGroup("global");
		// The first '=' splits "a:b=c", "x:y" splits at ':', and "noseparator" adds no key.
		assertEquals(new HashSet<String>(Arrays.asList("a:b", "x")), global.getKeys());
		assertEquals("c", global.getValue("a:b"));
		assertEquals("y", global.getValue("x"));
	}
}
