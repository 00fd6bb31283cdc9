/*
 * Pulls a bounded run of lines from a text log.
 */
package com.novell.application.configadmin;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

/**
 * Reads entries of a log file such as Apache's startup error log.
 */
public class ReadLogFile
{
	/**
	 * Returns up to numLines lines of the log. When start is given, lines before the last one
	 * that contains it are skipped. fromStart true takes the first lines in file order; false
	 * takes the last lines, newest first. A log that cannot be read gives no entries.
	 */
	public static String[] getLogEntries(String fileName, int numLines, String start, boolean fromStart)
	{
		Vector lines = new Vector();
		try {
			BufferedReader reader = new BufferedReader(new FileReader(fileName));
			try {
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					// Every line that contains the marker drops the lines gathered so far and is
					// then kept, so the result starts at the last marker. For example, lines A,
					// S1, B, S2, C with start "S" leave S2, C.
					if (start != null && line.indexOf(start) != -1)
						lines.removeAllElements();
					lines.addElement(line);
				}
			}
			finally {
				reader.close();
			}
		}
		catch (IOException ioe) {
			return new String[0];
		}
		int count = Math.min(numLines, lines.size());
		String[] entries = new String[count];
		for (int i = 0; i < count; i++)
			entries[i] = (String)lines.elementAt(fromStart ? i : lines.size() - 1 - i);
		return entries;
	}
}
