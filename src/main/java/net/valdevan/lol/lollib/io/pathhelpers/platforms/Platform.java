/*
 * Operating systems a GamePath can belong to.
 */
package net.valdevan.lol.lollib.io.pathhelpers.platforms;

public enum Platform
{
	WINDOWS, MACOSX;
}
