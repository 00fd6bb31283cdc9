// Stand-in for the console widgets of the console shell (host program).
package com.novell.application.console.widgets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** A panel with a titled border. */
public class NTitledPanel extends JPanel
{
	public NTitledPanel(String title)
	{
		setBorder(BorderFactory.createTitledBorder(title));
	}
}
