/*
 * Reads an XML stream into a tree of XmlNode objects, one tag per line, after checking an optional
 * "<?TYPE version=... ?>" header against a wanted type and minimum version. The header sets
 * verified, and later lines are parsed only while it is true; otherwise each line logs an error. A
 * parse error is logged and root keeps whatever was built so far. The stream is closed in every
 * case.
 */
package net.valdevan.paradoxion.io.xml;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import net.valdevan.paradoxion.util.Logger;

public class XmlParser
{
	private String xmlType;
	private String version;
	
	private boolean verified = true;
	private boolean typeVersionWarning = false;
	
	private XmlNode root;
	
	public XmlParser(InputStream file, String targetType, String targetVersion) throws FileNotFoundException
	{
		Scanner scan = null;
		try
		{
			scan = new Scanner(file);
			XmlNode currentNode = null;
			
			while(scan.hasNext())
			{
				String line = scan.nextLine().trim();
				if(line == null)
					continue;
				
				if(line.startsWith("<?")) //<? TYPE version="VERSION" ?>
				{
					// Rewrites the header as an ordinary tag, e.g. <?cfg version="1.2" ?> becomes
					// <cfg version="1.2" >, so XmlNode can parse it.
					line = "<" + line.substring(2).trim();
					line = line.substring(0, line.length() - 2) + ">";
					XmlNode versionHeader = new XmlNode(line, null);
					
					xmlType = versionHeader.getName();
					if(targetType != null)
						verified = xmlType.equals(targetType);
					
					version = versionHeader.getAttribute("version");
					if(version != null && verified)
					{
						String[] targetArray = targetVersion.split("\\.");
						String[] existingArray = version.split("\\.");
						
						// Compares dotted parts left to right as integers: the first larger part
						// accepts, the first smaller part rejects, and equal shared parts accept,
						// so target "1.2" accepts "1.10" and "1.2.5" but rejects "1.1".
						for(int i = 0; i < existingArray.length && i < targetArray.length; i++)
						{
							if(Integer.parseInt(existingArray[i]) > Integer.parseInt(targetArray[i]))
								break;
							if(Integer.parseInt(existingArray[i]) < Integer.parseInt(targetArray[i]))
							{
								verified = false;
								break;
							}
						}
					}
					
					continue;
				}
				
				if(verified)
				{
					if(version == null && !typeVersionWarning)
					{
						Logger.writeToLog("The XML type and version have not been specified.", Logger.LoggingType.WARNING);
						typeVersionWarning = true;
					}
					
					if(line.indexOf("<!--") > -1)
					{
						// Removes one comment per line, and that comment must open and close on
						// the same line.
						line = line.substring(0, line.indexOf("<!--")) + line.substring(line.indexOf("-->") + 3).trim();
					}
					
					if(!line.equals(""))
					{
						XmlNode newNode = new XmlNode(line, currentNode);
						// The first tag becomes root. After that, an end tag climbs to the parent,
						// and any other tag is attached to the current node and, unless it is
						// self-closing, becomes the new current node.
						if(root == null)
						{
							currentNode = newNode;
							root = newNode;
						}
						else
						{
							if(newNode.isClosed())
								currentNode = currentNode.getParent();
							else
							{
								currentNode.addChild(newNode);
								if(!newNode.isSelfClosing())
									currentNode = newNode;
							}
						}
					}
				}
				else
				{
					Logger.writeToLog("The XML file has failed version verification, target: " + targetVersion + ", existing: " + version, Logger.LoggingType.ERROR);
				}
			}
		}
		catch(XMLException e)
		{
			Logger.writeToLog("There was an error when loading the XML file.", Logger.LoggingType.ERROR);
			Logger.writeStackTrace(e);
		}
		finally
		{
			if(scan != null)
				scan.close();
			try
			{
				if(file != null)
					file.close();
			}
			catch(IOException e)
			{}
		}
	}
	
	/**
	 * Prints node names to standard output, with four spaces of indent per level.
	 */
	public void printNodeTree(XmlNode node, int level)
	{
		String str = "";
		for(int n = 0; n < level; n++)
			str += "    ";
		str += "Name: " + node.getName();
		System.out.println(str);
		
		ArrayList<XmlNode> children = node.getChildren();
		for(XmlNode kid : children)
			printNodeTree(kid, level + 1);
	}
	
	/* File Verification */
	
	public boolean isVerified()
	{
		return verified;
	}
	
	public XmlNode getRoot()
	{
		return root;
	}
}
