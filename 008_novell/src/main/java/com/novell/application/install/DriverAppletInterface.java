/*
 * Content page callbacks DriverApplet uses to pass panels, repaint and destroy.
 */
package com.novell.application.install;

import javax.swing.JPanel;

public interface DriverAppletInterface
{

	public void setPanel(JPanel p);
	public void repaintPanel();
	public void destroy();
}
