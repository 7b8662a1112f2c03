/*
 * Panel that stretches one image to exactly its current size, ignoring aspect ratio, and caches
 * the scaled copy until the size changes.
 */
package net.valdevan.paradoxion.ui.components;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Panel for drawing an image that is scaled to the panel's size.
 */
public class ImagePanel extends JPanel
{
	private Image originalImage;
	private Image scaledImage;
	private Dimension scaledSize;
	
	public ImagePanel(Image image)
	{
		this.originalImage = image;
		this.scaledImage = image;
	}
	
	@Override
	public void paintComponent(Graphics g)
	{
		final Dimension size = getSize();
		
		//Scale image if needed
        if(scaledSize == null || !size.equals(scaledSize))
        {
            if(scaledImage!=null)
            {
            	// Always rescales from the original rather than the last scaled copy, so repeated
            	// resizes do not compound quality loss.
            	scaledImage = originalImage.getScaledInstance(size.width, size.height, Image.SCALE_DEFAULT);
            	scaledSize = size;
            }
        }
        
        g.drawImage(scaledImage, 0, 0, null);
	}
}
