/*
 * Loads a scanner's template from DEF_TEXTFILEBASE plus the scanner's base name into memory as
 * lines, edits it, and writes it back. Each line is kept twice, as read and lowercased, in two
 * index-aligned vectors, so every search is case-insensitive while getLine and write return the
 * original text. Searches return the first line holding a tag, prefix, suffix or substring, and
 * the inserts and splices place new lines or text relative to a tag found that way. Edits stay in
 * memory until write, which saves the file, replaces the base and regenerates the owning scanner.
 */
package com.valrotec.server;

import com.valrotec.client.ApplianceFileStringReader;
import com.valrotec.client.DEBUG;
import com.valrotec.client.SafeFile;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class TAPTextFileModifier
	extends ApplianceFileStringReader
	implements BaseServerConstants
	{
	/**
	 * Scanner that owns the template; write regenerates it and marks it dirty after saving.
	 */
	private TAPTextFileScanner		m_tfs;
	private SafeFile				m_sfBase;
	/**
	 * Lines in their original case; m_vContentsLowerCase holds the lowercase form at the same
	 * index, and every mutator below updates both so the indices never drift apart.
	 */
	private Vector					m_vContents;
	private Vector					m_vContentsLowerCase;

	TAPTextFileModifier(TAPTextFileScanner a_tfs)
		{
		m_tfs = a_tfs;
		// The name is set first because the same path is used for the read below and for the
		// SafeFile that write later replaces.
		setFileName(TAPTextFileScanner.DEF_TEXTFILEBASE + m_tfs.getBaseName());
		m_sfBase = new SafeFile(getFileName());
		m_vContents = new Vector();
		m_vContentsLowerCase = new Vector();
		restoreFromFile(true);
		}

	//--- ApplianceFileStringReader methods ---

	public void	processNextReadLine(String a_sLine)
		{
		// Receives the lines read for this reader and fills both vectors the same way appendLine
		// does.
		m_vContents.addElement(a_sLine);
		m_vContentsLowerCase.addElement(a_sLine.toLowerCase());
		}

	//--- Transactional methods ---

	private int scanTagInLine(String a_sTag, String a_sLine)
		{
		// a_sTag must already be lowercase, while the line may be in any case because the name
		// between the markers is trimmed and lowercased before comparing. Returns the index where
		// the tag name starts, just past FILESCANNER_TAG_BEGIN, or -1. Example: "x" + BEGIN + "Foo
		// " + END + "y" has BEGIN at 1, so the name starts at 1 + 7 = 8, END is found at 12, and
		// "Foo " becomes "foo", so tag "foo" returns 8.
		int		nIndexBegin, nIndexEnd, nIndex = 0;

		do{
			// Search for the begining of a tag:

			nIndexBegin = a_sLine.indexOf(TAPTextFileScanner.FILESCANNER_TAG_BEGIN, nIndex);
			if (-1 == nIndexBegin)
				break;

			// Search for the ending of the tag:

			nIndexEnd = nIndexBegin + TAPTextFileScanner.FILESCANNER_TAG_BEGIN.length();
			nIndex = a_sLine.indexOf(TAPTextFileScanner.FILESCANNER_TAG_END, nIndexEnd);
			// A BEGIN with no END after it stops the scan with -1 after logging; no complete tag
			// can follow it on the line.
			if (-1 == nIndex)
				{
				DEBUG.snoop("Error in text scanner file modify " + getFileName() + " : Ending of tag not found for '" + a_sLine.substring(nIndexEnd) + "'");
				return -1;
				}

			// Check for a match:

			if (a_sTag.equals(a_sLine.substring(nIndexEnd, nIndex).trim().toLowerCase()))
				return nIndexEnd;
			// Resume after the END marker; the loop stops once that passes the end of the line.
			nIndex += TAPTextFileScanner.FILESCANNER_TAG_END.length();
			}
		while (nIndex < a_sLine.length());

		return -1;
		}

	public boolean	insertLineAfterTag(String a_sTag, String a_sLine)
		{
		return insertLineAfterTag(a_sTag, a_sLine, false);
		}

	public boolean	insertLineAfterTag(String a_sTag, String a_sLine, boolean a_bMakeTag)
		{
		// a_bMakeTag wraps a_sLine in the markers, so makeTag("X") inserts a line holding only tag
		// X.
		if (a_bMakeTag)
			a_sLine = makeTag(a_sLine);
		// A null tag appends at the end and reports success; otherwise false means no line holds
		// the tag and nothing changed.
		if (null == a_sTag)
			{
			appendLine(a_sLine);
			return true;
			}
		int		nLine = findLineWithTag(a_sTag);
		if (-1 == nLine)
			return false;
		// The new line goes directly after the first line containing the tag.
		insertLine(nLine + 1, a_sLine);
		return true;
		}

	public boolean	insertLineBeforeTag(String a_sTag, String a_sLine)
		{
		return insertLineBeforeTag(a_sTag, a_sLine, false);
		}

	public boolean	insertLineBeforeTag(String a_sTag, String a_sLine, boolean a_bMakeTag)
		{
		if (a_bMakeTag)
			a_sLine = makeTag(a_sLine);
		// A null tag puts the line first; otherwise it takes the tag line's index, pushing that
		// line down by one.
		if (null == a_sTag)
			{
			if (0 < m_vContents.size())
				insertLine(0, a_sLine);
			else
				appendLine(a_sLine);
			return true;
			}
		int		nLine = findLineWithTag(a_sTag);
		if (-1 == nLine)
			return false;
		insertLine(nLine, a_sLine);
		return true;
		}

	public boolean	insertTextAfterTag(String a_sTag, String a_sText)
		{
		return insertTextAfterTag(a_sTag, a_sText, false);
		}

	public boolean	insertTextAfterTag(String a_sTag, String a_sText, boolean a_bMakeTag)
		{
		if (a_bMakeTag)
			a_sText = makeTag(a_sText);
		// findLineWithTag returns -1 for a null tag, so here a null tag gives false. Only the
		// first line with the tag is changed.
		int		nLine = findLineWithTag(a_sTag);
		if (-1 == nLine)
			return false;
		String	sLine = getLine(nLine);
		// The original-case line is searched; scanTagInLine lowercases the name it reads, so this
		// finds the same tag the lowercase search found.
		int		nIndex = findTagEndInLine(a_sTag, sLine);
		setLine(nLine, sLine.substring(0, nIndex) + a_sText + sLine.substring(nIndex));
		return true;
		}

	public boolean	insertTextBeforeTag(String a_sTag, String a_sText)
		{
		return insertTextBeforeTag(a_sTag, a_sText, false);
		}

	public boolean	insertTextBeforeTag(String a_sTag, String a_sText, boolean a_bMakeTag)
		{
		if (a_bMakeTag)
			a_sText = makeTag(a_sText);
		int		nLine = findLineWithTag(a_sTag);
		if (-1 == nLine)
			return false;
		String	sLine = getLine(nLine);
		// The splice point is the tag's BEGIN marker, so the text lands directly before the tag.
		int		nIndex = findTagStartInLine(a_sTag, sLine);
		setLine(nLine, sLine.substring(0, nIndex) + a_sText + sLine.substring(nIndex));
		return true;
		}

	public int	findTagStartInLine(String a_sTag, String a_sLine)
		{
		// scanTagInLine yields the name start, and the last BEGIN before it is this tag's own
		// marker; in the scanTagInLine example the name starts at 8 and the result is 1. Returns
		// -1 when the tag is absent.
		int	nIndex = scanTagInLine(a_sTag.toLowerCase(), a_sLine);
		if (-1 != nIndex)
			nIndex = a_sLine.substring(0, nIndex).lastIndexOf(TAPTextFileScanner.FILESCANNER_TAG_BEGIN);
		return nIndex;
		}

	public int	findTagEndInLine(String a_sTag, String a_sLine)
		{
		// Gives the index just past the tag's END marker: name start 8, END 4 characters further
		// at 12, plus its length of 2 gives 14. Returns -1 when the tag is absent.
		int	nIndex = scanTagInLine(a_sTag.toLowerCase(), a_sLine);
		if (-1 != nIndex)
			nIndex += a_sLine.substring(nIndex).indexOf(TAPTextFileScanner.FILESCANNER_TAG_END) + TAPTextFileScanner.FILESCANNER_TAG_END.length();
		return nIndex;
		}

	public int	findLineWithTag(String a_sTag)
		{
		// A null tag matches no line.
		if (null == a_sTag)
			return -1;
		a_sTag = a_sTag.toLowerCase();
		String	sLine;
		for (int i = 0; i < m_vContents.size(); i++)
			{
			// The lowercased tag is tested against the lowercase copy; the index found is valid
			// for both vectors.
			sLine = (String) m_vContentsLowerCase.elementAt(i);
			if (-1 != scanTagInLine(a_sTag, sLine))
				return i;
			}
		return -1;
		}

	public int	findLineStartingWith(String a_sValue)
		{
		return findLineStartingWith(a_sValue, 0);
		}

	public int	findLineStartingWith(String a_sValue, int a_nStart)
		{
		// The three line searches lowercase the value, test the lowercase copies from a_nStart
		// onward and return the first matching index or -1; passing a found index plus one
		// continues a search.
		a_sValue = a_sValue.toLowerCase();
		String	sLine;
		for (int i = a_nStart; i < m_vContents.size(); i++)
			{
			sLine = (String) m_vContentsLowerCase.elementAt(i);
			if (sLine.startsWith(a_sValue))
				return i;
			}
		return -1;
		}

	public int	findLineEndingWith(String a_sValue)
		{
		return findLineEndingWith(a_sValue, 0);
		}

	public int	findLineEndingWith(String a_sValue, int a_nStart)
		{
		a_sValue = a_sValue.toLowerCase();
		String	sLine;
		for (int i = a_nStart; i < m_vContents.size(); i++)
			{
			sLine = (String) m_vContentsLowerCase.elementAt(i);
			if (sLine.endsWith(a_sValue))
				return i;
			}
		return -1;
		}

	public int	findLineContaining(String a_sValue)
		{
		return findLineContaining(a_sValue, 0);
		}

	public int	findLineContaining(String a_sValue, int a_nStart)
		{
		a_sValue = a_sValue.toLowerCase();
		String	sLine;
		for (int i = a_nStart; i < m_vContents.size(); i++)
			{
			sLine = (String) m_vContentsLowerCase.elementAt(i);
			if (-1 != sLine.indexOf(a_sValue))
				return i;
			}
		return -1;
		}

	public String	getLine(int a_nIndex)
		{
		// Returns the line in its original case.
		return (String) m_vContents.elementAt(a_nIndex);
		}

	public void	appendLine(String a_sLine)
		{
		m_vContents.addElement(a_sLine);
		m_vContentsLowerCase.addElement(a_sLine.toLowerCase());
		}

	public void	setLine(int a_nIndex, String a_sLine)
		{
		// Both copies are replaced so later searches see the new text.
		m_vContents.setElementAt(a_sLine, a_nIndex);
		m_vContentsLowerCase.setElementAt(a_sLine.toLowerCase(), a_nIndex);
		}

	public void	insertLine(int a_nIndex, String a_sLine)
		{
		// Lines at and after a_nIndex shift down by one; an index equal to the size appends.
		m_vContents.insertElementAt(a_sLine, a_nIndex);
		m_vContentsLowerCase.insertElementAt(a_sLine.toLowerCase(), a_nIndex);
		}

	public void	removeLine(int a_nIndex)
		{
		// Later lines shift up by one, so indices found earlier past a_nIndex now point one line
		// too far.
		m_vContents.removeElementAt(a_nIndex);
		m_vContentsLowerCase.removeElementAt(a_nIndex);
		}

	public String	makeTag(String a_sTag)
		{
		// No spaces are added: makeTag("A") gives BEGIN + "A" + END, which scanTagInLine matches
		// by the name "a".
		return TAPTextFileScanner.FILESCANNER_TAG_BEGIN + a_sTag + TAPTextFileScanner.FILESCANNER_TAG_END;
		}

	public boolean	write()
		{
		try	{
			FileWriter			fo = new FileWriter(m_sfBase);
			BufferedWriter		bw = new BufferedWriter(fo);
			Enumeration			eLines;
			String				sLine;

			// Every line, the last one included, is followed by CRLF.
			for (eLines = m_vContents.elements(); eLines.hasMoreElements(); )
				{
				sLine = (String) eLines.nextElement();
				bw.write(sLine);
				bw.write("\r\n");
				}
			bw.close();
			fo.close();
			// The base file is replaced only after the writer is closed; the scanner is then
			// rebuilt from it and marked dirty. An IOException skips all of this, is logged and
			// false is returned to the caller.
			m_sfBase.transition();
			m_tfs.generate(true);
			m_tfs.markDirty();
			return true;
			}
		catch (IOException e)
			{
			DEBUG.snoop("Error in text scanner file modify " + getFileName() + " : Could not write base file: " + e);
			return false;
			}
		}
	}
