/*
 * Checked exception that XmlNode throws when a tag line cannot be parsed.
 */
package net.valdevan.paradoxion.io.xml;

public class XMLException extends Exception
{
	public XMLException(String msg)
	{
		super(msg);
	}
}
