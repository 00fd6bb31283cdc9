package com.novell.application.install.ui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.StringTokenizer;

/**
 * Splits label text into words and wraps them into lines that fit the current size. setFontMetrics
 * and setSize must both be called first. Without metrics, the measuring steps return early.
 */
public class ParseString {

	// size of area which we can draw on
	Dimension currentSize;

	FontMetrics currentFM;

	protected String lines[];

	protected String words[];

	protected int wordIndex[];

	protected int num_lines;

	protected int num_words;

	protected int line_widths[];

	protected int word_widths[];

	protected int max_word_width; // largest width of a word

	protected int max_line_width; // maximum width of all the lines

	protected int margin_width;

	public ParseString(String labelText, int aMarginWidth) {
		parseWords(labelText);

		margin_width = aMarginWidth;
	}

	// method to parse the string into words
	protected void parseWords(String text) {
		// Newlines, tabs and spaces all split words. Existing line breaks are lost, and whitespace
		// runs become single spaces in getLine.
		StringTokenizer st = new StringTokenizer(text, "\n \t\r");

		num_words = st.countTokens();

		words = new String[num_words];
		for (int i = 0; i < num_words; i++) {
			words[i] = st.nextToken();
		}
	}

	protected void measureWords() {

		if (currentFM == null)
		{
			return;
		}
		// get the maximum width of a word for this label
		max_word_width = 0;
		word_widths = new int[num_words];
		for (int i = 0; i < num_words; i++) {
			word_widths[i] = currentFM.stringWidth(words[i]);
			if (max_word_width < word_widths[i]) {
				max_word_width = word_widths[i];
			}

		}

	}

	protected void parseLines() {

		num_lines = countLines();

		lines = new String[num_lines];

		for (int i = 0; i < num_lines; i++) {
			lines[i] = getLine(i);
		}

	}

	protected void measureLines() {

		if (currentFM == null)
		{
			return;
		}

		max_line_width = 0;
		line_widths = new int[num_lines];
		for (int i = 0; i < num_lines; i++) {
			line_widths[i] = currentFM.stringWidth(lines[i]);
			if (line_widths[i] > max_line_width) {
				max_line_width = line_widths[i];
			}

		}
	}

	/**
	 * wordIndex[k] holds the first word of line k. With 5 words and 2 per line, this gives {0, 2,
	 * 4} and 3 lines. Without metrics the loop stops after one line, so getLine(0) returns all the
	 * words.
	 */
	protected int countLines() {
		int i = 0;

		// find out how many lines this string will require
		int current_word = 0;
		int current_line = 0;

		int pixels_in_line = 0;
		wordIndex = new int[num_words];

		while (current_word < num_words)
		{

			wordIndex[current_line] = current_word;
			pixels_in_line += countWordsInLine(current_word);
			i++;

			// can't fit single word in a line.
			// no need to continue
			if (pixels_in_line == 0)
			{
				break;
			}

			current_word += pixels_in_line;
			++current_line;
			// reuse pixel count variable
			pixels_in_line = 0;

		}
		return i;
	}

	protected String getLine(int line_number) {
		String line = "";

		if (wordIndex == null)
			num_lines = countLines();

		int last_word;
		if (line_number == num_lines - 1)
			last_word = num_words;
		else
			last_word = wordIndex[line_number + 1];

		for (int j = wordIndex[line_number]; j < last_word; ++j)
		{
			if (j > wordIndex[line_number])
				line += " ";
			line += words[j];
		}

		return line;
	}

	/**
	 * Returns a word count despite the variable name. The margin is counted once, then each word
	 * adds its width plus a space. Width 100, margin 10, space 5, words 30: the total goes 45, 80,
	 * 115, so 3 words are taken and 2 are returned.
	 */
	protected int countWordsInLine(int start_word) {

		if (currentFM == null)
			return 0;

		// gets us a space after the last word
		int spaceWidth = currentFM.stringWidth(" ");

		int pixels_in_line = 0;
		int pixel_counter = margin_width;

		for (int i = start_word; (pixel_counter < currentSize.width) 
		&& (i < num_words); i++)
		{
			pixel_counter += (spaceWidth + word_widths[i]);
			pixels_in_line++;

		}

		// trying to have a single word or no words per line
		// is worthless == label will never be displayed
		if ((pixels_in_line > 1) && (pixel_counter >= currentSize.width))
			--pixels_in_line;
		return pixels_in_line;
	}

	public int getNumLines() {
		return num_lines;
	}

	public String[] getLines() {
		return lines;
	}

	public int[] getWidths() {
		return line_widths;
	}

	/**
	 * Reports 180 until a nonzero line width has been measured, including for empty text.
	 */
	public int getMaxWidth() {
		// default width when nothing has been measured
		if (max_line_width == 0)
			return 180;

		return max_line_width;
	}

	public void setFontMetrics(FontMetrics afm) {

		this.currentFM = afm;

	}

	public void setLabel(String aLabel)
	{

		// Order matters. countWordsInLine reads word_widths from measureWords, and measureLines
		// needs the lines from parseLines.
		parseWords(aLabel);

		measureWords();
		parseLines();
		measureLines();

	}

	public void setSize(Dimension asize)
	{

		// if not changing size then don't calculate again
		if (asize.equals(currentSize))
			return;

		currentSize = asize;

		measureWords();
		parseLines();
		measureLines();

	}

	void setMarginWidth(int i)
	{

		this.margin_width = i;
	}

}
