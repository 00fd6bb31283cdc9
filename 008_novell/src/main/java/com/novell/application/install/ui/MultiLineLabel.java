/*
 * Shows read-only, word-wrapped text in a borderless text area that never keeps keyboard focus:
 * any focus it gains is passed on to the next component, and each setText moves the caret back to
 * the start.
 */
package com.novell.application.install.ui;

import com.novell.application.install.util.ToolKit;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public class MultiLineLabel extends JTextArea implements FocusListener {

	/**
	 * The extra int arguments are ignored; every constructor ends in the single-string one.
	 */
	public MultiLineLabel(String str, int unused1, int unused2, int unused3) {
		this(str);
	}

	public MultiLineLabel(String str, int unused1, int unused2) {
		this(str);
	}

	public MultiLineLabel(String str, int unused1) {
		this(str);
	}

	public MultiLineLabel() {
		this("");
	}

	public MultiLineLabel(String str) {
		super(str);
		setLineWrap(true);

		setEditable(false);
		setFont(ToolKit.getDefaultToolKit().getFont());

		setWrapStyleWord(true);
		setBorder(new EmptyBorder(0, 0, 0, 0));
		// Listening to its own focus events lets focusGained hand focus straight on.
		addFocusListener(this);

		// set Requested focus disabled
		setRequestFocusEnabled(false);
	}

	public void setLabel(String str) {
		setText(str);
	}

	// Disable Managing Focus
	public boolean isManagingFocus() {
		return false;
	}

	// Disable Focus Traversable
	public boolean isFocusTraversable() {
		return false;
	}

	public void setText(String str) {
		super.setText(str);
		// Resetting the caret to 0 keeps the first line in view when the label sits in a scrolling
		// parent.
		super.setCaretPosition(0);
	}

	public void focusGained(FocusEvent fe) {
		transferFocus();
	}

	public void focusLost(FocusEvent fe) {
	}


}
