package net.valdevan.lol.lollib.io.raf;

/**
 * One entry of a RAF file list: where a file's data lies in the .dat file and which path names it.
 */
public class FileEntry
{
	public final int pathHash, offset, size, pathIndex;
	
	public FileEntry(int pathHash, int offset, int size, int pathIndex)
	{
		this.pathHash = pathHash;
		this.offset = offset;
		this.size = size;
		this.pathIndex = pathIndex;
	}
}
