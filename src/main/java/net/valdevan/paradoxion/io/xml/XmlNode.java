/*
 * Represents one XML element: a name, string attributes, a parent and ordered children. The line
 * constructor parses a single tag for XmlParser, which links the nodes into a tree. The name
 * constructor with addChild, addAttribute and close builds a tree by hand for XmlWriter. XmlWriter
 * prints getXML as the opening tag and uses the closed and self-closing flags to decide whether to
 * add an end tag.
 */
package net.valdevan.paradoxion.io.xml;

import java.util.ArrayList;
import java.util.HashMap;

public class XmlNode
{
	private String name;
	private HashMap<String, String> attributes;
	private XmlNode parent;
	private ArrayList<XmlNode> children;
	private boolean closed = false;
	private boolean selfClosing = false;
	
	/* Constructors */
	
	public XmlNode(String name)
	{
		this.name = name;
		attributes = new HashMap<String, String>();
		
		children = new ArrayList<XmlNode>();
	}
	
	/**
	 * Expects exactly one tag with double-quoted attribute values; any failure, such as an
	 * unquoted value or a missing closing quote, is rethrown as XMLException showing the partly
	 * rewritten line.
	 */
	public XmlNode(String line, XmlNode currNode) throws XMLException
	{
		parent = currNode;
		attributes = new HashMap<String, String>();
		
		children = new ArrayList<XmlNode>();
		
		int firstSpace;
		try
		{
			ArrayList<String> innards = new ArrayList<String>();
			
			line = line.trim();
			int pos;
			// Each quoted value is swapped for "%n" and stored unescaped in innards, so spaces,
			// "=" or "/" inside values cannot upset the splitting below; <a k="x y"/> becomes <a
			// k=%0/> with innards ["x y"].
			while((pos = line.indexOf('"')) > -1)
			{
				String pre = line.substring(0, pos);
				// pos moves to the closing quote inside this expression, so end starts just after
				// it.
				String value = line.substring(pos + 1, pos = line.indexOf('"', pos + 1));
				String end = line.substring(pos + 1);
				
				line = pre + "%" + innards.size() + end;
				
				innards.add(value.replace("&quot;", "\"").replace("&amp;", "&"));
			}
			
			line = line.substring(1, line.length() - 1).trim() + " "; //chop "<" and ">"
			
			if(line.startsWith("/"))
				closed = true;
			
			// An end tag keeps its slash, so "</a>" gives the name "/a"; the trailing space added
			// above lets indexOf find the end of a bare name.
			name = line.substring(0, firstSpace = line.indexOf(' '));
			if(!closed)
			{
				line = line.substring(firstSpace + 1).trim();
				if(line.endsWith("/"))
				{
					selfClosing = true;
					line = line.substring(0, line.length() - 1).trim();
				}
				line += " ";
				
				int a;
				// Each pass takes the text before "=" as the key and the digits after the next "%"
				// up to a space as the innards index, so "k=%0 j=%1 " yields k, then j.
				while((a = line.indexOf("=")) > -1)
				{
					String key = line.substring(0, a).trim();
					a = line.indexOf('%');
					String value = line.substring(a + 1, a = line.indexOf(' ', a));
					line = line.substring(a).trim() + " ";
					
					attributes.put(key, innards.get(Integer.parseInt(value)));
				}
			}
		}
		catch(Exception e)
		{
			throw new XMLException("There was a problem parsing the XML file: " + e.getMessage() + "\n" + "   On line: " + line);
		}
	}
	
	/* Getters */
	
	public String getName()
	{
		return name;
	}
	
	public boolean isClosed()
	{
		return closed;
	}
	
	public boolean isSelfClosing()
	{
		return selfClosing;
	}
	
	public XmlNode getParent()
	{
		return parent;
	}
	
	public ArrayList<XmlNode> getChildren()
	{
		return children;
	}
	
	public XmlNode getChild(String name)
	{
		for(XmlNode node : children)
			if(node.getName().equals(name))
				return node;
		return null;
	}
	
	public String getAttribute(String attr)
	{
		return attributes.get(attr);
	}
	
	public int getIntAttribute(String attr)
	{
		return Integer.parseInt(getAttribute(attr));
	}
	
	public long getLongAttribute(String attr)
	{
		return Long.parseLong(getAttribute(attr));
	}
	
	public double getDoubleAttribute(String attr)
	{
		return Double.parseDouble(getAttribute(attr));
	}
	
	public float getFloatAttribute(String attr)
	{
		return Float.parseFloat(getAttribute(attr));
	}
	
	public boolean getBooleanAttribute(String attr)
	{
		String atr = getAttribute(attr);
		// A single digit is true only when it is '1'; other text goes to Boolean.parseBoolean, so
		// "TRUE" is true and "yes" is false.
		return (atr.length() == 1 && Character.isDigit(atr.charAt(0))) ? atr.charAt(0) == '1' : Boolean.parseBoolean(atr);
	}
	
	/* Outputting */
	
	@Override
	public String toString()
	{
		return "XMLNode: " + name;
	}
	
	/* Writing To Files */
	
	public void setParent(XmlNode node)
	{
		this.parent = node;
	}
	
	public XmlNode addChild(XmlNode node)
	{
		node.setParent(this);
		children.add(node);
		return node;
	}
	
	public XmlNode addChild(String name)
	{
		return addChild(new XmlNode(name));
	}
	
	public XmlNode addAttribute(String name, String value)
	{
		attributes.put(name, value);
		return this;
	}
	
	public XmlNode addAttribute(String name, int value)
	{
		return addAttribute(name, "" + value);
	}
	
	public XmlNode addAttribute(String name, long value)
	{
		return addAttribute(name, "" + value);
	}
	
	public XmlNode addAttribute(String name, double value)
	{
		return addAttribute(name, "" + value);
	}
	
	public XmlNode addAttribute(String name, float value)
	{
		return addAttribute(name, "" + value);
	}
	
	public XmlNode addAttribute(String name, boolean value)
	{
		return addAttribute(name, "" + value);
	}
	
	/**
	 * Returns the parent so builder calls can chain upward; a node closed with no children is
	 * written as "<x />".
	 */
	public XmlNode close()
	{
		closed = true;
		selfClosing = children.size() == 0;
		return parent;
	}
	
	public String getXML()
	{
		String result = "<" + name;
		for(String key : attributes.keySet())
			result += " " + key + "=\"" + attributes.get(key).replace("&", "&amp;").replace("\"", "&quot;") + "\"";
		if(selfClosing)
			result += " /";
		result += ">";
		return result;
	}
}
