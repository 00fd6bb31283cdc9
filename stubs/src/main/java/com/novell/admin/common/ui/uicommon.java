// Stand-in for the shared console images (host program): loads an image by name from the class path.
package com.novell.admin.common.ui;

import java.net.URL;
import javax.swing.ImageIcon;

public class uicommon
{
	/** The image of getImageIcon, loading in the background as AWT images do. */
	public static java.awt.Image getImageAsync(String name)
	{
		return getImageIcon(name).getImage();
	}

	/** The image from images/ beside this class or from the class-path root; a blank 16x16 icon when missing. */
	public static ImageIcon getImageIcon(String name)
	{
		URL u = uicommon.class.getResource("images/" + name);
		if (u == null) u = uicommon.class.getClassLoader().getResource(name);
		return u == null ? new ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB)) : new ImageIcon(u);
	}
}
