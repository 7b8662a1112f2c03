/*
 * Text field that overlays gray placeholder text while it is empty and unfocused, repainting on
 * focus changes only when empty. Unlike FocusTextArea, it also lets callers change the placeholder
 * colour.
 */
package net.valdevan.paradoxion.ui.components;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

/**
 * Variation on JTextField that automatically shows grayed out text when not in focus.
 */
public class FocusTextField extends JTextField
{
	private String altText;
	private Color altForeground;
	
	public FocusTextField()
	{
		this("");
	}
	
	public FocusTextField(String alt)
	{
		// With the empty placeholder from the no-argument constructor, nothing visible is drawn.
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
			g.drawString(altText, insets.left, insets.top + metrics.getAscent());
		}
	}
	
	public void setAltText(String alt)
	{
		altText = alt;
		repaint();
	}
	
	/**
	 * No repaint is requested here, so the new colour appears on the next paint, such as the next
	 * focus change while empty.
	 */
	public void setAltForeground(Color c)
	{
		altForeground = c;
	}
}
