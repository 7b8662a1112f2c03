package net.valdevan.paradoxion.util;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class ResourceLoader
{
	/**
	 * Opens the resource at this path from the classpath root, e.g. "natives/libx.so". Throws
	 * rather than returning null when there is no such resource.
	 */
	public static InputStream getRootResourceStream(String path) throws FileNotFoundException
	{
		InputStream in = ResourceLoader.class.getClassLoader().getResourceAsStream(path);
		if(in == null)
			throw new FileNotFoundException("Resource not found: " + path);
		return in;
	}
}
