/*
 * Tests native extraction. A named resource is copied into a new folder directly under
 * java.io.tmpdir, and a name with no resource makes extractNatives return null.
 */
package net.valdevan.paradoxion.nativeextract;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

public class NativeUtilTest
{
	@Test
	public void extractsNativesIntoTheTempDirectory() throws IOException
	{
		File dir = NativeUtil.extractNatives(new String[] { "libdemo.so" }, "nativeutiltest");
		assertEquals(new File(System.getProperty("java.io.tmpdir")).getCanonicalFile(), dir.getCanonicalFile().getParentFile());
		assertEquals("demo\n", new String(Files.readAllBytes(new File(dir, "libdemo.so").toPath()), "UTF-8"));
	}
	
	@Test
	public void missingNativeGivesNull()
	{
		assertNull(NativeUtil.extractNatives(new String[] { "libmissing.so" }, "nativeutiltest"));
	}
}
