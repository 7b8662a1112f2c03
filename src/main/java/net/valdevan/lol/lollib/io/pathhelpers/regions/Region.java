/*
 * Lists the supported regions and parses names case-insensitively, defaulting unknown or null
 * input to NA_EU.
 */
package net.valdevan.lol.lollib.io.pathhelpers.regions;

public enum Region
{
	NA_EU, SEA;

	public static Region stringToRegion(String regionString)
	{
		if ("na_eu".equalsIgnoreCase(regionString))
		{
			return NA_EU;
		}
		else if ("sea".equalsIgnoreCase(regionString))
		{
			return SEA;
		}

		return NA_EU;
	}

}
