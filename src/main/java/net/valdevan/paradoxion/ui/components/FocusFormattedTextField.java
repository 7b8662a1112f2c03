/*
 * Formatted text field that paints gray placeholder text over itself whenever it is empty and
 * unfocused. The focus listener repaints only while the text is empty, the only case where the
 * placeholder appears or disappears. paintComponent draws the string after normal painting, at the
 * border's left inset and one font ascent below its top inset.
 */
package net.valdevan.paradoxion.ui.components;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.Format;

import javax.swing.JFormattedTextField;

/**
 * Variation on JFormattedTextField that automatically shows grayed out text when not in focus.
 */
public class FocusFormattedTextField extends JFormattedTextField
{
	private String altText;
	private Color altForeground;
	
	public FocusFormattedTextField(AbstractFormatter f)
	{
		this(f, "");
	}
	
	public FocusFormattedTextField(AbstractFormatter f, String alt)
	{
		super(f);
		init(alt);
	}
	
	public FocusFormattedTextField(Format f)
	{
		this(f, "");
	}
	
	public FocusFormattedTextField(Format f, String alt)
	{
		super(f);
		init(alt);
	}
	
	private void init(String alt)
	{
		this.altText = alt;
		altForeground = Color.gray;
		addFocusListener(new FocusListener()
		{
			@Override
			public void focusGained(FocusEvent e)
			{
				String text = getText();
				if(text == null || text.length() <= 0)
					repaint();
			}

			@Override
			public void focusLost(FocusEvent e)
			{
				String text = getText();
				if(text == null || text.length() <= 0)
					repaint();
			}
		});
	}
	
	@Override
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if(!hasFocus() && getText().length() == 0)
		{
			g.setColor(altForeground);
			g.setFont(getFont());
			final FontMetrics metrics = g.getFontMetrics();
			// E.g. left and top insets of 2 with an ascent of 12 put the baseline at (2, 14),
			// inside the border.
			final Insets insets = getBorder().getBorderInsets(this);
			g.drawString(altText, insets.left, insets.top + metrics.getAscent());
		}
	}
	
	public void setAltText(String alt)
	{
		altText = alt;
		repaint();
	}
}
