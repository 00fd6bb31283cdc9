// Stand-in for the console widgets of the console shell (host program).
package com.novell.application.console.widgets;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/** A read-only label that wraps its text at word boundaries. */
public class NWrapLabel extends JTextArea
{
	public NWrapLabel(String text)
	{
		this(text, false);
	}

	public NWrapLabel(String text, boolean focusable)
	{
		super(text);
		setEditable(false);
		setLineWrap(true);
		setWrapStyleWord(true);
		setOpaque(false);
		setFocusable(focusable);
		setFont(UIManager.getFont("Label.font"));
	}
}
