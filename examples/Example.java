import java.io.File;

import net.valdevan.paradoxion.io.ini.INIData;
import net.valdevan.paradoxion.io.ini.INIParser;
import net.valdevan.paradoxion.io.ini.INIWriter;

/**
 * Loads the INI file named first, prints its groups and keys, and writes it to the file named second.
 */
public class Example
{
	public static void main(String[] args)
	{
		INIData data = INIParser.loadINIFile(new File(args[0]));
		if(data == null)
		{
			System.out.println("Could not read " + args[0]);
			return;
		}
		
		for(String group : data.getGroupKeys())
		{
			System.out.println("[" + group + "]");
			INIData.INIGroup gr = data.getGroup(group);
			for(String key : gr.getKeys())
				System.out.println("    " + key + " = " + gr.getValue(key));
		}
		
		INIWriter.writeINI(new File(args[1]), data);
	}
}
