// Stand-in for the localization helper of the console shell (host program).
package com.novell.utility.localization;

import javax.swing.AbstractButton;

/** Texts carry their mnemonic as '&' before a character ("&&" is a literal '&'). */
public class Loc
{
	public static String removeHotChar(String text)
	{
		if (text == null) return null;
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '&' && i + 1 < text.length()) c = text.charAt(++i);
			else if (c == '&') continue;
			b.append(c);
		}
		return b.toString();
	}

	/** Sets the text without the marker and the marked character as mnemonic. */
	public static void setText(AbstractButton button, String text)
	{
		button.setText(removeHotChar(text));
		int i = text == null ? -1 : text.indexOf('&');
		while (i >= 0 && i + 1 < text.length() && text.charAt(i + 1) == '&') i = text.indexOf('&', i + 2);
		if (i >= 0 && i + 1 < text.length()) button.setMnemonic(Character.toUpperCase(text.charAt(i + 1)));
	}

	/** Sets a label's text without the marker; the marked character moves the focus to the field. */
	public static void setText(javax.swing.JLabel label, java.awt.Component field, String text)
	{
		label.setText(removeHotChar(text));
		label.setLabelFor(field);
		int i = text == null ? -1 : text.indexOf('&');
		while (i >= 0 && i + 1 < text.length() && text.charAt(i + 1) == '&') i = text.indexOf('&', i + 2);
		if (i >= 0 && i + 1 < text.length()) label.setDisplayedMnemonic(Character.toUpperCase(text.charAt(i + 1)));
	}
}
