/*
 * Edits installed configuration files line by line through JTG_ConfigFile, and rewrites a text
 * stream by replacing tags. The line helpers read by index with readLine until it returns null.
 * They match lines after trimming, lowercasing or stripping blanks, then call insertLines,
 * addLines, deleteLine or writeLine on the same open file. Flushing and closing that file is left
 * to the caller. configureServerJNDIRealm runs two tag-replacement passes, keeping the first in
 * memory before the second is written to the output stream. The two path helpers only reshape
 * strings.
 */
package com.novell.application.install.apache2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

public class PostInstallCfg
{

	/**
	 * Places directives within the line range sectionBegin to sectionEnd, where a sectionEnd of -1
	 * means up to the end of the file. Without doAppend they go before the first line starting
	 * with sectionDirective, or, if there is none, after the run of non-empty comment lines that
	 * opens the range. With doAppend they go after the last line that starts with
	 * sectionDirective, or after sectionEnd if no line does.
	 */
	protected void addDirectives(JTG_ConfigFile configFile,
			String sectionDirective, String[] directives, int sectionBegin,
			int sectionEnd, boolean doAppend)
	{
		String lineData = null;
		String lowerDirective = null;
		int currentLine = sectionBegin;
		int insertLine = sectionBegin;
		int appendLine = sectionEnd;
		boolean firstActiveLine = false;
		boolean nextSectionFound = false;
		String lineBuffer = "null";
		sectionDirective = sectionDirective.trim().toLowerCase();

		while (!nextSectionFound && (sectionEnd == -1 || currentLine <= sectionEnd))
		{
			lineData = configFile.readLine(currentLine);
			if (lineData == null)
				break;

			lowerDirective = lineData.trim().toLowerCase();

			// skip leading comment lines when choosing the insert position
			if (!firstActiveLine)
			{
				// A blank line ends the leading comment run too, because only non-empty comment
				// lines move insertLine forward.
				if (lowerDirective.length() > 0
						&& configFile.isCommentLine(currentLine))
					insertLine++;
				else
					firstActiveLine = true;
			}

			if (lowerDirective.startsWith(sectionDirective))
			{
				if (!doAppend)
				{
					nextSectionFound = true;
					insertLine = currentLine;
					// The continue skips the increment, and nextSectionFound then ends the loop
					// with insertLine on the matching line.
					continue;
				}
				appendLine = currentLine;
			}
			currentLine++;
		}
		if (doAppend)
		{
			// appendLine is -1 only when sectionEnd was -1 and no line matched, so currentLine - 1
			// is the last line read; for a 20-line file the loop stops at currentLine 20, giving
			// appendLine 19.
			if (appendLine == -1)
				appendLine = currentLine - 1;
			// addLines inserts each directive after appendLine, at appendLine + 1, appendLine + 2
			// and so on.
			configFile.addLines(directives, appendLine);
		}
		else
		{
			configFile.insertLines(directives, insertLine);
		}
	}

	protected void addDirectivesToEnd(JTG_ConfigFile configFile,
			String[] directives)
	{
		// A line number of -1 makes addLines start from getLineCount, so the directives land past
		// the last line.
		configFile.addLines(directives, -1);
	}

	/**
	 * Changes only the first line whose trimmed, lowercased text starts with directive. That line
	 * is replaced by its trimmed text plus appendageStr, so leading indentation is lost. Returns
	 * false when no line starts with directive.
	 */
	protected boolean appendToDirective(JTG_ConfigFile configFile,
			String directive, String appendageStr)
	{

		boolean foundIt = false;
		String lineData = null;
		int lineNumber = 0;
		directive = directive.trim().toLowerCase();
		while (!foundIt && (lineData = configFile.readLine(lineNumber)) != null)
		{
			lineData = lineData.trim();
			if (!lineData.toLowerCase().startsWith(directive))
			{
				lineNumber++;
				continue;
			}

			lineData = lineData + appendageStr;
			configFile.deleteLine(lineNumber);
			configFile.insertLine(lineData, lineNumber);
			foundIt = true;
		}
		return foundIt;

	}

	/**
	 * Replaces ADMINCONTEXT with adminContext, then SERVERCONTEXT with serverContext, at most once
	 * per line each. The input is decoded with the platform default charset. The output is encoded
	 * as Cp437, or with the default charset if Cp437 is unsupported. outstream is closed before
	 * returning.
	 */
	public void configureServerJNDIRealm(InputStream serverXMLStream,
			OutputStream outstream, String adminContext, String serverContext)
			throws IOException
	{

		String customerTag = "ADMINCONTEXT";

		StringWriter workWriter = new StringWriter();

		InputStreamReader instream = new InputStreamReader(serverXMLStream);

		streamReplaceTag(instream, workWriter, customerTag, adminContext);

		workWriter.flush();

		OutputStreamWriter outstreamWriter = null;

		customerTag = "SERVERCONTEXT";

		try
		{
			outstreamWriter = new OutputStreamWriter(outstream, "Cp437");
		} catch (UnsupportedEncodingException ue)
		{
			outstreamWriter = new OutputStreamWriter(outstream);
		}

		streamReplaceTag(new StringReader(workWriter.toString()),
				outstreamWriter, customerTag, serverContext);

		try
		{
			outstreamWriter.flush();
			outstreamWriter.close();
		} catch (IOException ie)
		{
			throw ie;
		}
	}

	/**
	 * Deletes every line that starts with sectionDirective and contains every string in
	 * subtractendageStrArray, comparing all of them trimmed and lowercased. The array's entries
	 * are overwritten with their trimmed lowercase forms. An empty array deletes every line that
	 * starts with sectionDirective.
	 */
	protected boolean removeDirectives(JTG_ConfigFile configFile,
			String sectionDirective, String[] subtractendageStrArray,
			boolean caseSensitive)
	{

		boolean deleted = false;
		boolean lineMatches = true;
		String lineData = null;
		int lineNumber = 0;
		sectionDirective = sectionDirective.trim().toLowerCase();
		while ((lineData = configFile.readLine(lineNumber)) != null)
		{
			lineMatches = false;
			lineData = lineData.trim().toLowerCase();
			if (lineData.startsWith(sectionDirective))
			{
				lineMatches = true;
				for (int i = 0; i < subtractendageStrArray.length; i++)
				{
					subtractendageStrArray[i] = subtractendageStrArray[i]
							.trim().toLowerCase();
					if (lineData.indexOf(subtractendageStrArray[i]) == -1)
					{
						lineMatches = false;
						break;
					}
				}
			}
			// lineNumber is not advanced after a deletion, so the next read uses the same index.
			if (lineMatches)
			{
				configFile.deleteLine(lineNumber);
				deleted = true;
			}
			else
				lineNumber++;
		}
		return deleted;
	}

	/**
	 * Deletes every line that equals searchStr as a whole, optionally ignoring case. With
	 * removeSpaces, spaces and tabs are first stripped from both sides, so "Listen 80" matches
	 * "Listen  80 ".
	 */
	protected boolean removeLines(JTG_ConfigFile configFile, String searchStr,
			boolean ignoreCase, boolean removeSpaces)
	{

		boolean deleted = false;
		String lineData = null;
		int lineNumber = 0;

		if (removeSpaces)
			searchStr = configFile.removeWhiteSpace(searchStr);
		while ((lineData = configFile.readLine(lineNumber)) != null)
		{
			if (removeSpaces)
				lineData = configFile.removeWhiteSpace(lineData);

			if ((ignoreCase && lineData.equalsIgnoreCase(searchStr))
					|| (!ignoreCase && lineData.equals(searchStr)))
			{
				configFile.deleteLine(lineNumber);
				deleted = true;
			}
			else
				lineNumber++;
		}
		return deleted;
	}

	/**
	 * Removes a single trailing backslash, so a\b\ becomes a\b; null and empty strings come back
	 * unchanged.
	 */
	protected String removeTrailingBackSlash(String line)
	{
		String newLine = line;

		if (line != null)
		{
			int length = line.length();

			if (length > 0 && line.charAt(length - 1) == '\\')
				newLine = line.substring(0, length - 1);
		}
		return newLine;
	}

	/**
	 * Turns every backslash into a forward slash, so SYS:\apache2\conf becomes SYS:/apache2/conf;
	 * null stays null.
	 */
	protected String reverseBackSlashes(String pathString)
	{
		String reversedPathString = null;
		if (pathString != null)
			reversedPathString = pathString.replace('\\', '/');
		return reversedPathString;
	}

	/**
	 * Rewrites as propertyName=newValue every line that starts with the name and has '=' directly
	 * after it. With removeSpaces, "port = 80" becomes "port=80", whose '=' sits at index 4, the
	 * length of "port"; for newValue 8080 the line is written as "port=8080". Returns true if any
	 * line was rewritten.
	 */
	protected boolean setProperty(JTG_ConfigFile properties,
			String propertyName, String newValue, boolean ignoreCase,
			boolean removeSpaces)
	{
		boolean isModified = false;
		String lineData = null;
		String tempName = propertyName;

		int lineNumber = 0;

		if (removeSpaces)
			tempName = properties.removeWhiteSpace(propertyName);

		while ((lineData = properties.readLine(lineNumber)) != null)
		{
			if (removeSpaces)
				lineData = properties.removeWhiteSpace(lineData);

			if (lineData.regionMatches(ignoreCase, 0, tempName, 0,
					tempName.length())
					&& (lineData.indexOf('=') == tempName.length()))
			{
				StringBuffer newData = new StringBuffer();
				newData.append(propertyName);
				newData.append('=');
				newData.append(newValue);
				properties.writeLine(newData.toString(), lineNumber);
				isModified = true;
			}
			lineNumber++;
		}

		return isModified;

	}

	/**
	 * Copies the reader to the writer line by line, replacing only the first case-sensitive
	 * occurrence of customerTag on each line. Every output line ends with "\n", whatever line
	 * ending the input used. The writer is neither flushed nor closed here.
	 */
	private void streamReplaceTag(Reader strmReader, Writer strmWriter,
			String customerTag, String customerData) throws IOException
	{

		BufferedReader reader = new BufferedReader(strmReader);
		String lineData = null;
		try
		{
			lineData = reader.readLine();
			while (lineData != null)
			{
				int tagIndex = lineData.indexOf(customerTag);
				if (tagIndex != -1)
				{
					StringBuffer newData = new StringBuffer();
					newData.append(lineData.substring(0, tagIndex));
					newData.append(customerData);
					newData.append(lineData.substring(tagIndex
							+ customerTag.length()));
					newData.append("\n");

					strmWriter.write(newData.toString());
				}
				else
				{
					StringBuffer newLine = new StringBuffer();
					newLine.append(lineData);
					newLine.append("\n");
					strmWriter.write(newLine.toString());
				}
				lineData = reader.readLine();
			}
		} catch (IOException ie)
		{
			throw ie;
		}
	}

}
