package net.valdevan.lol.lollib.io.pathhelpers;

public class PathUtil
{
	/**
	 * Turns backslashes into forward slashes, so the drive root "C:\" becomes "C:/".
	 */
	public static String normalizePath(String path)
	{
		return path.replace('\\', '/');
	}
}
