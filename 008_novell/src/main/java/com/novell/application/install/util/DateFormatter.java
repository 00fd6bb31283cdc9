/*
 * SimpleDateFormat that defaults to month/day/year, 24-hour time and zone; the one-argument parse
 * starts at index 0 and returns null instead of throwing on unparseable text.
 */
package com.novell.application.install.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter extends SimpleDateFormat {
	static final public String	dateFormat = new String ("MM/dd/yyyy HH:mm:ss z");

	public DateFormatter() {
		super(dateFormat);
	}
	
	public DateFormatter(String pattern) {
		super(pattern);
	}

	public Date parse(String text) {
		ParsePosition	pos = new ParsePosition(0);
		return parse(text, pos);
	}

}
