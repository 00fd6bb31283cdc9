/*
 * Animates a one-character spinner in place, writing a backspace before each new wheel character.
 */
package com.novell.application.configadmin;

import java.io.IOException;
import java.io.Writer;

/**
 * StatusDisplayer writing to a stream: the prefix, then a turning wheel (/ - \ |) that is
 * stepped on every poll.
 */
public class StreamStatusDisplayer implements StatusDisplayer
{
	private static final String WHEEL = "/-\\|";

	private Writer writer;
	private String prefix;
	private int state = 0;
	/**
	 * True right after the prefix, so the first tick does not backspace over the prefix's trailing
	 * space.
	 */
	private boolean fresh = true;

	public StreamStatusDisplayer(Writer writer, String prefix)
	{
		this.writer = writer;
		this.prefix = prefix;
	}

	public void displayStatusPrefix()
	{
		write(prefix + " ");
		fresh = true;
	}

	public void updateStatus()
	{
		// Example: after the prefix, ticks print "/", then "\b-", "\b\", "\b|", then "\b/" again,
		// because state modulo 4 picks the character.
		write((fresh ? "" : "\b") + WHEEL.charAt(state++ % WHEEL.length()));
		fresh = false;
	}

	private void write(String text)
	{
		try {
			writer.write(text);
			writer.flush();
		}
		catch (IOException ioe) {
			// A write error is printed rather than thrown, so status output never stops the
			// caller.
			System.err.println("Status output failed: " + ioe);
		}
	}
}
