/*
 * Writes an INIData to a file as "[group]" headers with key=value lines and a blank line after
 * each group, returning false and logging on failure. The global group comes first, and only if it
 * has keys; the other groups follow in insertion order. Key order within a group follows the
 * group's HashMap.
 */
package net.valdevan.paradoxion.io.ini;

import java.io.File;
import java.io.PrintStream;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import net.valdevan.paradoxion.util.Logger;

public class INIWriter
{
	public static boolean writeINI(File file, INIData data)
	{
		if(data == null)
			throw new IllegalArgumentException("Data cannot be null");
		
		Logger.writeToLog("Writing to INI file: " + file.getAbsolutePath());
		
		PrintStream out = null;
		try
		{
			out = new PrintStream(file);
			List<String> groups = new LinkedList<String>();
			Set<String> other = new LinkedHashSet<String>(data.getGroupKeys());
			// Expects a global group, as INIParser creates; without one this throws, and the
			// method returns false.
			if(data.getGroup("global").getKeys().size() > 0)
				groups.add("global");
			
			other.remove("global");
			
			groups.addAll(other);
			
			for(String groupKey : groups)
			{
				INIData.INIGroup gr = data.getGroup(groupKey);
				
				out.println("[" + groupKey + "]");
				
				Set<String> vKeys = gr.getKeys();
				for(String vKey : vKeys)
				{
					String value = gr.getValue(vKey);
					out.println(vKey + "=" + value);
				}
				
				out.println();
			}
			
			Logger.writeToLog("Write successful", 1);
			return true;
		}
		catch(Exception e)
		{
			Logger.writeToLog("Write failed", 1, Logger.LoggingType.ERROR);
			Logger.writeStackTrace(e);
		}
		finally
		{
			if(out != null)
				out.close();
		}
		
		return false;
	}
}
