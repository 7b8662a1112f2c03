package net.valdevan.lol.lollib.io.raf;

import java.util.ArrayList;

/**
 * The file entries of a RAF file, in file order.
 */
public class FileList extends ArrayList<FileEntry>
{
	public FileList(int count)
	{
		super(count);
	}
	
	public void addEntry(int pathHash, int dataOffset, int dataSize, int pathListIndex)
	{
		add(new FileEntry(pathHash, dataOffset, dataSize, pathListIndex));
	}
}
