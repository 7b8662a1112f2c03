/*
 * Checks that a JRootPane accepts PrettyRootPaneUI as its UI and reports it back.
 */
package net.valdevan.lol.lollib.ui.pretty.uis;

import static org.junit.Assert.*;

import javax.swing.JRootPane;

import org.junit.Test;

public class PrettyRootPaneUITest
{
	@Test
	public void installsOnARootPane()
	{
		JRootPane pane = new JRootPane();
		PrettyRootPaneUI ui = new PrettyRootPaneUI();
		pane.setUI(ui);
		assertSame(ui, pane.getUI());
	}
}
