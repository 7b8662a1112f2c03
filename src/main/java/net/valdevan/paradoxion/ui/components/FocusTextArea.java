/*
 * Text area that draws gray placeholder text when it is empty and not focused. Focus changes
 * repaint only while the text is empty, and paintComponent overlays the placeholder after the
 * area's normal painting.
 */
package net.valdevan.paradoxion.ui.components;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextArea;

/**
 * Variation on JTextArea that automatically shows grayed out text when not in focus.
 */
public class FocusTextArea extends JTextArea
{
	private String altText;
	private Color altForeground;
	
	public FocusTextArea()
	{
		this("");
	}
	
	public FocusTextArea(String alt)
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
			final Insets insets = getBorder().getBorderInsets(this);
			// A single drawString call places the placeholder at the top-left inside the border,
			// whatever the area's height.
			g.drawString(altText, insets.left, insets.top + metrics.getAscent());
		}
	}
	
	/**
	 * Repaints at once so the new placeholder shows without waiting for a focus change.
	 */
	public void setAltText(String alt)
	{
		altText = alt;
		repaint();
	}
}
