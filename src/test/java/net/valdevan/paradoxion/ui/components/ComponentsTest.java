/*
 * Tests custom Swing components without a display. Components are painted into images and compared
 * pixel by pixel, and mouse and key events are delivered by hand. The cases cover the combo popup
 * with an extra component, the editable label, hint-text fields, image scaling, the split divider
 * and the key stroke field.
 */
package net.valdevan.paradoxion.ui.components;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicSplitPaneUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.text.JTextComponent;

import org.junit.Test;

public class ComponentsTest
{
	/**
	 * Sizes the component and paints it into an RGB image of that size, so no screen is needed.
	 */
	private static BufferedImage paint(JComponent c, int width, int height)
	{
		c.setSize(width, height);
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		c.paint(g);
		g.dispose();
		return image;
	}
	
	private static int[] pixels(JComponent c)
	{
		// Flattens a 120 by 40 rendering into ints, row after row of 120, so two renderings can be
		// compared as arrays.
		return paint(c, 120, 40).getRGB(0, 0, 120, 40, null, 0, 120);
	}
	
	/**
	 * The focus manager drops key events for a component that is not showing, as none is when
	 * headless. This does what JComponent.processKeyEvent does: listeners first, then the key
	 * bindings unless a listener consumed the event.
	 */
	private static void dispatchKey(JComponent c, int id, int code, char ch)
	{
		KeyEvent evt = new KeyEvent(c, id, 0, 0, code, ch);
		for(KeyListener listener : c.getKeyListeners())
		{
			if(id == KeyEvent.KEY_PRESSED)
				listener.keyPressed(evt);
			else
				listener.keyTyped(evt);
		}
		SwingUtilities.processKeyBindings(evt);
	}
	
	private static void dispatchMouse(JComponent c, int id, int clicks)
	{
		// The event sits at point (5,5) with no modifiers; clicks is the click count, such as 2
		// for a double click.
		c.dispatchEvent(new MouseEvent(c, id, 0, 0, 5, 5, clicks, false));
	}
	
	@Test
	public void popupHoldsComponentAndStaysOpenWhileItIsPressed()
	{
		JPanel extra = new JPanel();
		ComponentComboBox<String> box = new ComponentComboBox<String>(extra, ComponentComboBox.WEST);
		// The combo UI's first accessible child is its popup, here a JPopupMenu laid out with
		// BorderLayout.
		JPopupMenu popup = (JPopupMenu)box.getUI().getAccessibleChild(box, 0);
		BorderLayout layout = (BorderLayout)popup.getLayout();
		// WEST puts the extra component on the west side, and the list's scroll pane fills the
		// center.
		assertSame(extra, layout.getLayoutComponent(BorderLayout.WEST));
		assertTrue(layout.getLayoutComponent(BorderLayout.CENTER) instanceof JScrollPane);
		
		// hide() clears the menu selection that holds the popup.
		MenuSelectionManager menus = MenuSelectionManager.defaultManager();
		menus.setSelectedPath(new MenuElement[] { popup });
		// While the extra component is pressed, hide is ignored and the popup stays selected;
		// after the release, hide empties the selection.
		dispatchMouse(extra, MouseEvent.MOUSE_PRESSED, 1);
		((ComboPopup)popup).hide();
		assertEquals(1, menus.getSelectedPath().length);
		dispatchMouse(extra, MouseEvent.MOUSE_RELEASED, 1);
		((ComboPopup)popup).hide();
		assertEquals(0, menus.getSelectedPath().length);
	}
	
	@Test
	public void editableLabelEditsOnDoubleClickAndCommitsOnEnter()
	{
		EditableLabel label = new EditableLabel("old");
		final List<DocumentEvent> changes = new ArrayList<DocumentEvent>();
		label.setDocumentListener(new DocumentListener()
		{
			public void insertUpdate(DocumentEvent e) { changes.add(e); }
			public void removeUpdate(DocumentEvent e) { changes.add(e); }
			public void changedUpdate(DocumentEvent e) { changes.add(e); }
		});
		// The label holds a JLabel at index 0 and a JTextField at index 1, and their visibility
		// swaps while editing.
		JLabel shown = (JLabel)label.getComponent(0);
		JTextField field = (JTextField)label.getComponent(1);
		
		dispatchMouse(label, MouseEvent.MOUSE_CLICKED, 2);
		assertTrue(field.isVisible());
		assertFalse(shown.isVisible());
		
		field.setText("new");
		assertFalse(changes.isEmpty());
		// Typing fires the document listener, but the label's text stays unchanged until the edit
		// is committed.
		assertEquals("old", label.getText());
		// Enter makes a text field post its action event; the key binding that does it needs focus.
		field.postActionEvent();
		assertEquals("new", label.getText());
		assertEquals("new", shown.getText());
		assertTrue(shown.isVisible());
	}
	
	@Test
	public void focusFieldsPaintAltTextOnlyWhenEmpty()
	{
		DecimalFormat format = new DecimalFormat();
		// Each custom field is paired with a plain field of the same type, so any pixel difference
		// comes from the hint.
		JComponent[][] pairs = {
			{ new FocusTextField("hint"), new JTextField() },
			{ new FocusTextArea("hint"), new JTextArea() },
			{ new FocusFormattedTextField(format, "hint"), new JFormattedTextField(format) },
		};
		for(JComponent[] pair : pairs)
		{
			// While empty, the custom field draws its hint and so differs from the plain one; with
			// text, both render the same.
			assertFalse(Arrays.equals(pixels(pair[0]), pixels(pair[1])));
			((JTextComponent)pair[0]).setText("12");
			((JTextComponent)pair[1]).setText("12");
			assertArrayEquals(pixels(pair[0]), pixels(pair[1]));
		}
	}
	
	@Test
	public void imagePanelScalesItsImage()
	{
		BufferedImage source = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
		source.setRGB(1, 1, 0xFF0000);
		// The 2 by 2 image is stretched to 20 by 20, so each source pixel covers a 10 by 10 block:
		// (5,5) is black, while (15,15) and (19,19) are red.
		BufferedImage painted = paint(new ImagePanel(source), 20, 20);
		assertEquals(0x000000, painted.getRGB(5, 5) & 0xFFFFFF);
		assertEquals(0xFF0000, painted.getRGB(15, 15) & 0xFFFFFF);
		assertEquals(0xFF0000, painted.getRGB(19, 19) & 0xFFFFFF);
	}
	
	@Test
	public void splitPaneDividerHasNoBorder()
	{
		assertNull(((BasicSplitPaneUI)new InvisibleSplitPane().getUI()).getDivider().getBorder());
	}
	
	@Test
	public void keyStrokeFieldShowsTheLastKey()
	{
		final KeyStrokeField field = new KeyStrokeField("old");
		assertEquals("old", field.getText());
		final List<ActionEvent> ignored = new ArrayList<ActionEvent>();
		// Escape becomes an ignored key: pressing it fires the ignore listeners instead of
		// changing the text.
		field.addIgnoreCode(KeyEvent.VK_ESCAPE);
		field.addIgnoreListener(e ->
		{
			ignored.add(e);
			// Dropped: an ignore listener cannot overwrite the field.
			field.setText("listener");
		});
		
		dispatchKey(field, KeyEvent.KEY_PRESSED, KeyEvent.VK_A, 'a');
		// A pressed key shows as its key name, "A", not as the typed character.
		assertEquals("A", field.getText());
		dispatchKey(field, KeyEvent.KEY_PRESSED, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED);
		assertEquals(1, ignored.size());
		assertEquals("A", field.getText());
		// A typed event alone changes nothing; only key presses update the field.
		dispatchKey(field, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, 'x');
		assertEquals("A", field.getText());
	}
}
