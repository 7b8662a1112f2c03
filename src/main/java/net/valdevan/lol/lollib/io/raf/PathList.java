package net.valdevan.lol.lollib.io.raf;

import java.util.ArrayList;

/**
 * The paths of a RAF file, in file order, so a file entry's pathIndex gives its path.
 */
public class PathList extends ArrayList<String>
{
	public PathList(int count)
	{
		super(count);
	}
	
	/**
	 * Offset and length only locate the string in the file; the path alone is kept.
	 */
	public void addEntry(int offset, int length, String path)
	{
		add(path);
	}
}
