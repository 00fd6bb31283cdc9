/*
 * Shows one image, unscaled, at the top-left of an AWT canvas whose size is fixed when it is
 * built.
 */
package com.novell.application.install.server;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class IconDisplayCanvas extends Canvas
{
	Image vImage = null;
		
	// instance constructor
	public IconDisplayCanvas(Image image, Dimension prefSize)
	{	
		vImage = image;
		this.setSize(prefSize);
	}
	
	// paint method called by canvas area  
	public void paint (Graphics g) {
		// A null image is accepted and leaves the canvas blank.
		if (vImage != null)
			g.drawImage(vImage,0,0,this); 
	}
}
