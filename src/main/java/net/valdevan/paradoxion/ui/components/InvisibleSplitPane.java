/*
 * Split pane with no outer border, no background fill and a divider without a border. It gets
 * these by installing a BasicSplitPaneUI whose divider ignores setBorder.
 */
package net.valdevan.paradoxion.ui.components;

import javax.swing.JSplitPane;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Split pane that has a transparent divider.
 */
public class InvisibleSplitPane extends JSplitPane
{
	public InvisibleSplitPane()
	{
		super();
		setUI(new InvisibleSplitPaneUI());
		setBorder(null);
		setOpaque(false);
	}
	
	private class InvisibleSplitPaneUI extends BasicSplitPaneUI
	{
		@Override
		public BasicSplitPaneDivider createDefaultDivider()
		{
			return new InvisibleSplitPaneDivider(this);
		}
	}
	
	private class InvisibleSplitPaneDivider extends BasicSplitPaneDivider
	{
		public InvisibleSplitPaneDivider(BasicSplitPaneUI ui)
		{
			super(ui);
		}
		
		/**
		 * The basic UI may assign a divider border while installing, so discarding every call
		 * keeps the divider borderless.
		 */
		@Override
		public void setBorder(Border b)
		{
			//Ignore
		}
	}
}
