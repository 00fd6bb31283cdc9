// Stand-in for the console widgets of the console shell (host program).
package com.novell.application.console.widgets;

import javax.swing.JTextField;

/** The console's text field. */
public class NTextField extends JTextField
{
	public NTextField(int columns)
	{
		super(columns);
	}
}
