/*
 * Empty AWT canvas that reports a fixed 8 by 1 pixel preferred and minimum size.
 */
package com.novell.application.install.ui;

import java.awt.Canvas;
import java.awt.Dimension;

/**
 * Fixed size 8x1 spacer.
 */
public class Space extends Canvas
{
	public Dimension getPreferredSize() 
	{ return new Dimension(8, 1); }

	public Dimension getMinimumSize() 
	{ return new Dimension(8, 1); }
}
