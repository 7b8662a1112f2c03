package net.valdevan.paradoxion.util;

/**
 * Writes log messages to standard output, one line each.
 */
public class Logger
{
	public static enum LoggingType
	{
		INFO, WARNING, ERROR
	}
	
	public static void writeToLog(String message)
	{
		writeToLog(message, 0, LoggingType.INFO);
	}
	
	public static void writeToLog(String message, int level)
	{
		writeToLog(message, level, LoggingType.INFO);
	}
	
	public static void writeToLog(String message, LoggingType type)
	{
		writeToLog(message, 0, type);
	}
	
	/**
	 * The level is how deep the message sits in the task, and indents it by one tab a level.
	 * Warnings and errors are marked with their type.
	 */
	public static void writeToLog(String message, int level, LoggingType type)
	{
		String line = "";
		for(int i = 0; i < level; i++)
			line += "\t";
		if(type != LoggingType.INFO)
			line += "[" + type + "] ";
		System.out.println(line + message);
	}
	
	public static void writeStackTrace(Throwable e)
	{
		e.printStackTrace(System.out);
	}
}
