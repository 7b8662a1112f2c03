/*
 * Writes an XmlNode tree to a file with a "<?type version=... ?>" header and one tag per line,
 * indented one tab per level; close must be called to release the file.
 */
package net.valdevan.paradoxion.io.xml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;

public class XmlWriter
{
	private String xmlType;
	private String version;
	
	private PrintStream out;
	
	public XmlWriter(File file, String xmlType, String version) throws FileNotFoundException
	{
		out = new PrintStream(file);
		this.xmlType = xmlType;
		this.version = version;
	}
	
	public void write(XmlNode root)
	{
		out.println("<?" + xmlType + " version=\"" + version + "\" ?>");
		writeHelper(root, 0);
	}
	
	private void writeHelper(XmlNode node, int level)
	{
		String indent = "";
		for(int i = 0; i < level; i++)
			indent += "\t";
		out.println(indent + node.getXML());
		
		for(XmlNode child : node.getChildren())
			writeHelper(child, level + 1);
		
		// Nodes built by hand get an end tag only after close(), so a node that was never closed
		// is written without one even when it has children.
		if(node.isClosed() && !node.isSelfClosing())
			out.println(indent + "</" + node.getName() + ">");
	}
	
	public void close()
	{
		out.close();
	}
}
