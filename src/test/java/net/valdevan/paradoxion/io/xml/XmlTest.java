/*
 * Tests the XML parser and writer on small documents. The cases cover tree and attribute access,
 * the check of the header's type and version, a write and read-back round trip, and comment
 * stripping with reading stopped by a malformed tag. A failed check leaves the root null.
 */
package net.valdevan.paradoxion.io.xml;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	
	private static XmlParser parse(String text, String type, String version) throws IOException
	{
		// Parses the text as UTF-8; type and version are what the header must match.
		return new XmlParser(new ByteArrayInputStream(text.getBytes("UTF-8")), type, version);
	}
	
	@Test
	public void readsTreeAndChecksType() throws IOException
	{
		// The "<?save version=...?>" header carries the type and version that verification checks.
		String file = "<?save version=\"1.0\" ?>\n<game name=\"My game\">\n\t<player level=\"3\" alive=\"1\" />\n"
			+ "\t<items>\n\t\t<item id=\"7\" />\n\t</items>\n\t<score value=\"10\" />\n</game>\n";
		XmlParser parser = parse(file, "save", "1.0");
		assertTrue(parser.isVerified());
		XmlNode root = parser.getRoot();
		assertEquals("game", root.getName());
		assertEquals("My game", root.getAttribute("name"));
		// The closing tag of items leads back to game, so score is game's third child.
		assertEquals(3, root.getChildren().size());
		assertEquals(10, root.getChild("score").getIntAttribute("value"));
		assertEquals(3, root.getChild("player").getIntAttribute("level"));
		assertTrue(root.getChild("player").getBooleanAttribute("alive"));
		assertEquals(7, root.getChild("items").getChild("item").getIntAttribute("id"));
		
		// Same text with another expected type: verification fails and no tree is built.
		XmlParser wrongType = parse(file, "config", "1.0");
		assertFalse(wrongType.isVerified());
		assertNull(wrongType.getRoot());
	}
	
	@Test
	public void olderVersionFailsAndNewerPassesVerification() throws IOException
	{
		// Version 0.5 is older than the required 1.0, so the file is refused.
		XmlParser parser = parse("<?save version=\"0.5\" ?>\n<game />\n", "save", "1.0");
		assertFalse(parser.isVerified());
		assertNull(parser.getRoot());
		
		// A greater major part decides it, however small the minor part is.
		XmlParser newer = parse("<?save version=\"2.0\" ?>\n<game />\n", "save", "1.5");
		assertTrue(newer.isVerified());
		assertEquals("game", newer.getRoot().getName());
		// An extra part beyond the target's makes the file newer.
		assertTrue(parse("<?save version=\"1.0.1\" ?>\n<game />\n", "save", "1.0").isVerified());
	}
	
	@Test
	public void writtenTreeReadsBack() throws IOException
	{
		XmlNode root = new XmlNode("game");
		root.addAttribute("name", "My game");
		XmlNode items = root.addChild("items");
		// Each node is closed after its children are added and before the tree is written.
		items.addChild("item").addAttribute("id", 7).close();
		items.close();
		root.close();
		File file = tmp.newFile();
		// The writer puts the type and version in the header, so the parser below can verify it.
		XmlWriter writer = new XmlWriter(file, "save", "1.0");
		writer.write(root);
		writer.close();
		
		XmlParser parser = new XmlParser(new FileInputStream(file), "save", "1.0");
		assertTrue(parser.isVerified());
		XmlNode back = parser.getRoot();
		assertEquals("My game", back.getAttribute("name"));
		assertEquals(7, back.getChild("items").getChild("item").getIntAttribute("id"));
	}
	
	@Test
	public void commentsAreStrippedAndAParseErrorEndsReading() throws IOException
	{
		// A null type and version skip the header check, since this text has none. x=1 has no
		// quotes, so parsing stops there: only a is kept, and b and c are lost.
		XmlParser parser = parse("<game>\n<!-- note -->\n<a /> <!-- trailing -->\n<b x=1 />\n<c />\n</game>\n", null, null);
		XmlNode root = parser.getRoot();
		assertEquals(1, root.getChildren().size());
		assertEquals("a", root.getChildren().get(0).getName());
	}
}
