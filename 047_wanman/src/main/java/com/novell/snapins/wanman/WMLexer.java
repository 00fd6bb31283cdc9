/*
 * Reads characters with one character of lookahead and leaves each token in type, text and
 * tokenLine, which the parser reads before it calls next again. Errors don't stop the scan: they
 * go to the parser's error method with the current line, and then the token is still returned or
 * the character is dropped.
 */
package com.novell.snapins.wanman;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Splits the text of a WAN traffic policy into tokens for WMParser: names (letters, digits, '_'),
 * numbers (decimal or 0x hex), strings in double quotes, the operators := = <> < > <= >= + - * /
 * and the marks ( ) , . ; Blanks, line ends and comments (slash-star to star-slash, and // to
 * the line end) separate tokens. A character outside the language is reported to the parser
 * (wmparser) and skipped.
 */
public class WMLexer
{
	static final int EOF = 0, NAME = 1, NUMBER = 2, STRING = 3, OP = 4;

	/** The parser that gets the lexer's error messages. */
	public WMParser wmparser;

	private final Reader in;
	/**
	 * -2 means nothing is buffered; it must differ from -1, which the Reader returns at end of
	 * input.
	 */
	private int ch = -2;
	private int line = 1;

	int type;
	String text;
	int tokenLine;

	public WMLexer(InputStream input)
	{
		in = new InputStreamReader(input);
	}

	private int peek() throws IOException
	{
		if (ch == -2) ch = in.read();
		return ch;
	}

	private int read() throws IOException
	{
		int c = peek();
		ch = -2;
		// A line is counted when its newline is consumed, not when it is peeked, so line is the
		// line of the next unread character.
		if (c == '\n') line++;
		return c;
	}

	int getLine()
	{
		return line;
	}

	/** Reads the next token into type / text / tokenLine. */
	void next() throws IOException
	{
		for (;;) {
			int c = peek();
			while (c != -1 && Character.isWhitespace(c)) { read(); c = peek(); }
			// Set after blanks and comments are skipped, so it is the line on which the token
			// starts.
			tokenLine = line;
			if (c == -1) { type = EOF; text = ""; return; }
			read();
			if (c == '/' && (peek() == '/' || peek() == '*')) {
				if (read() == '/') {
					while (peek() != -1 && peek() != '\n') read();
				} else {
					int prev = 0;
					while (peek() != -1 && !(prev == '*' && peek() == '/')) prev = read();
					if (peek() == -1) error("unterminated comment");
					else read();
				}
				continue;
			}
			StringBuffer b = new StringBuffer().append((char) c);
			if (Character.isLetter(c) || c == '_') {
				while (peek() != -1 && (Character.isLetterOrDigit(peek()) || peek() == '_')) b.append((char) read());
				type = NAME;
			} else if (Character.isDigit(c)) {
				while (peek() != -1 && (Character.isLetterOrDigit(peek()))) b.append((char) read());
				// Letters were gathered too, so "0x1F" is one token, and "12ab" is reported as a
				// bad number but still returned as NUMBER.
				type = NUMBER;
				String n = b.toString();
				try {
					if (n.startsWith("0x") || n.startsWith("0X")) Long.parseLong(n.substring(2), 16);
					else Long.parseLong(n);
				} catch (NumberFormatException e) {
					error("bad number " + n);
				}
			} else if (c == '"') {
				// Strings have no escapes and can't cross a line end; text holds the content
				// without the quotes.
				b.setLength(0);
				while (peek() != -1 && peek() != '"' && peek() != '\n') b.append((char) read());
				if (peek() == '"') read();
				else error("unterminated string");
				type = STRING;
			} else if (c == ':' && peek() == '=') {
				b.append((char) read());
				type = OP;
			} else if ((c == '<' || c == '>') && (peek() == '=' || (c == '<' && peek() == '>'))) {
				b.append((char) read());
				type = OP;
			} else if ("=<>+-*/(),.;".indexOf(c) >= 0) {
				type = OP;
			} else {
				error("unexpected character '" + (char) c + "'");
				// The character is dropped and scanning goes on, so a stray character costs one
				// message and not the rest of the policy.
				continue;
			}
			text = b.toString();
			return;
		}
	}

	private void error(String message)
	{
		if (wmparser != null) wmparser.error(line, message);
	}
}
