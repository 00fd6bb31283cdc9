// Stand-in for the storage console library's number field (outside code): a text field that
// takes digits only.
package com.novell.nss.c1common;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NumberCellEditor extends JTextField
{
	public NumberCellEditor()
	{
		setDocument(new PlainDocument() {
			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
			{
				if (str != null && str.chars().allMatch(Character::isDigit)) super.insertString(offs, str, a);
			}
		});
	}
}
