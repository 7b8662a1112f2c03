package net.valdevan.paradoxion.ui.components;

import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Combo box popup that is as wide as the combo box, or wider when the list's widest item needs
 * more, so long items are not cut.
 */
public class VariableWidthComboBoxPopup<E> extends BasicComboPopup
{
	public VariableWidthComboBoxPopup(JComboBox<E> combo)
	{
		super(combo);
	}
	
	@Override
	protected Rectangle computePopupBounds(int px, int py, int pw, int ph)
	{
		// The list's preferred width is that of its widest item. A vertical scroll bar shows when
		// there are more items than rows, and needs room beside it.
		int width = list.getPreferredSize().width;
		if(comboBox.getItemCount() > comboBox.getMaximumRowCount())
			width += scroller.getVerticalScrollBar().getPreferredSize().width;
		return super.computePopupBounds(px, py, Math.max(pw, width), ph);
	}
}
