package com.novell.application.install.apache2;

import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.InstallException;

/**
 * JTG_ConfigFile - Configuration File.
 * 
 */
public class JTG_ConfigFile
{

	private String configServerName;

	private String configPath;

	private String configFileName;

	private ConfigFile configFile;

	/**
	 * Instantiates a new JTG config file.
	 * 
	 * @param filePath
	 *            the file path
	 * @param fileName
	 *            the file name
	 * @throws InstallException
	 *             the install exception
	 */
	public JTG_ConfigFile(String filePath, String fileName)
			throws InstallException
	{
		this(null, filePath, fileName, false);
	}

	/**
	 * Instantiates a new JTG config file.
	 * 
	 * @param serverName
	 *            the server name
	 * @param filePath
	 *            the file path
	 * @param fileName
	 *            the file name
	 * @throws InstallException
	 *             the install exception
	 */
	public JTG_ConfigFile(String serverName, String filePath, String fileName)
			throws InstallException
	{
		this(serverName, filePath, fileName, false);
	}

	/**
	 * Instantiates a new JTG config file.
	 * 
	 * @param filePath
	 *            the file path
	 * @param fileName
	 *            the file name
	 * @param readOnly
	 *            the read only
	 * @throws InstallException
	 *             the install exception
	 */
	public JTG_ConfigFile(String filePath, String fileName, boolean readOnly)
			throws InstallException
	{
		this(null, filePath, fileName, readOnly);
	}

	/**
	 * Instantiates a new JTG config file.
	 * 
	 * @param serverName
	 *            the server name
	 * @param filePath
	 *            the file path
	 * @param fileName
	 *            the file name
	 * @param readOnly
	 *            the read only
	 * @throws InstallException
	 *             the install exception
	 */
	public JTG_ConfigFile(String serverName, String filePath, String fileName,
			boolean readOnly) throws InstallException
	{
		configServerName = serverName;
		configPath = filePath;
		configFileName = fileName;

		// The file is opened here, so a failed open throws InstallException out of every
		// constructor and no half-built instance exists.
		configFile = ConfigFile.open(configServerName, configPath,
				configFileName, readOnly);

	}

	/**
	 * Adds the line.
	 * 
	 * @param lineData
	 *            the line data
	 * @param lineNumber
	 *            the line number
	 * @return the int
	 */
	public int addLine(String lineData, int lineNumber)
	{
		int x = 0;
		// -1 means append after the last line
		if (lineNumber == -1)
			lineNumber = getLineCount();

		// The new line goes after lineNumber, so -1 turns into the line count and the line is
		// placed at count + 1.
		x = insertLine(lineData, lineNumber + 1);
		return x;
	}

	/**
	 * Adds the lines.
	 * 
	 * @param lineData
	 *            the line data
	 * @param lineNumber
	 *            the line number
	 * @return the int
	 */
	public int addLines(String[] lineData, int lineNumber)
	{
		int total = 0;
		int x = 0;
		// -1 means append after the last line
		if (lineNumber == -1)
			lineNumber = getLineCount();
		// lineNumber moves on after each add, so the lines keep their given order. Return codes
		// are ORed, so any non-zero status from one add shows in the total.
		for (int i = 0; i < lineData.length; i++)
		{
			x = addLine(lineData[i], lineNumber++);
			total = x | total;
		}
		return total;
	}

	/**
	 * Close.
	 * 
	 * @return the int
	 */
	public int close()
	{
		return ((ConfigFileEditor) configFile).close();
	}

	/**
	 * Delete line.
	 * 
	 * @param lineNumber
	 *            the line number
	 * @return the int
	 */
	public int deleteLine(int lineNumber)
	{
		return ((ConfigFileEditor) configFile).deleteLine(lineNumber);
	}

	/**
	 * Delete lines.
	 * 
	 * @param lineNumber
	 *            the line number
	 * @param countLines
	 *            the count lines
	 * @return the int
	 */
	public int deleteLines(int lineNumber, int countLines)
	{
		String x;
		int y = 0;
		boolean bline = false;
		// Every line in the range is read before anything is deleted. If any line is missing,
		// nothing is removed and -1 is returned.
		for (int i = lineNumber; i < (lineNumber + countLines); i++)
		{
			x = readLine(i);
			if (x == null)
			{
				bline = true;
				y = -1;
			}
		}
		if (!bline)
		{
			// The same index is deleted countLines times because each delete shifts the following
			// lines up into it.
			for (int z = 0; z < countLines; z++)
			{
				y = y | deleteLine(lineNumber);
			}
			return y;
		}
		else
		{
			return y;
		}
	}

	/**
	 * Find section begin.
	 * 
	 * @param lineString
	 *            the line string
	 * @param ignoreCase
	 *            the ignore case
	 * @param removeWhiteSpaces
	 *            the remove white spaces
	 * @return the int
	 */
	public int findSectionBegin(String lineString, boolean ignoreCase,
			boolean removeWhiteSpaces)
	{
		int x = -1;

		int lineCount = 0;
		String lineData;

		// The target is stripped the same way as each line, so spaces and tabs are ignored on both
		// sides of the compare.
		if (removeWhiteSpaces)
			lineString = removeWhiteSpace(lineString);

		// The first exact whole-line match from line 0 wins. The method returns -1 when the file
		// runs out first.
		while ((lineData = readLine(lineCount)) != null)
		{
			if (removeWhiteSpaces)
				lineData = removeWhiteSpace(lineData);

			if ((ignoreCase && lineData.equalsIgnoreCase(lineString))
					|| (!ignoreCase && lineData.equals(lineString)))
			{
				x = lineCount;
				break;
			}
			lineCount++;
		}
		return x;
	}

	/**
	 * Find section end.
	 * 
	 * @param lineString
	 *            the line string
	 * @param lineNumber
	 *            the line number
	 * @param ignoreCase
	 *            the ignore case
	 * @param removeWhiteSpaces
	 *            the remove white spaces
	 * @return the int
	 */
	public int findSectionEnd(String lineString, int lineNumber,
			boolean ignoreCase, boolean removeWhiteSpaces)
	{
		int x = -1;

		// The search starts just after the section-begin line. If begin was -1, this starts at
		// line 0.
		int lineCount = lineNumber + 1;
		String lineData;

		if (removeWhiteSpaces)
			lineString = removeWhiteSpace(lineString);

		while ((lineData = readLine(lineCount)) != null)
		{
			if (removeWhiteSpaces)
				lineData = removeWhiteSpace(lineData);

			if ((ignoreCase && lineData.equalsIgnoreCase(lineString))
					|| (!ignoreCase && lineData.equals(lineString)))
			{
				x = lineCount;
				break;
			}
			lineCount++;
		}
		return x;
	}

	/**
	 * Flush.
	 * 
	 * @return the int
	 */
	public int flush()
	{
		return ((ConfigFileEditor) configFile).flush();
	}

	/**
	 * Gets the file name.
	 * 
	 * @return the file name
	 */
	public String getFileName()
	{
		return configFileName;
	}

	/**
	 * Gets the line count.
	 * 
	 * @return the line count
	 */
	public int getLineCount()
	{
		int lineNumber = 0;
		// The count is found by reading forward until readLine returns null, so each call is
		// linear in the file length.
		while (((ConfigFileEditor) configFile).readLine(lineNumber) != null)
		{
			lineNumber++;
		}
		return lineNumber;
	}

	/**
	 * Gets the path.
	 * 
	 * @return the path
	 */
	public String getPath()
	{
		return configPath;
	}

	/**
	 * Gets the server name.
	 * 
	 * @return the server name
	 */
	public String getServerName()
	{
		return configServerName;
	}

	/**
	 * Insert line.
	 * 
	 * @param lineData
	 *            the line data
	 * @param lineNumber
	 *            the line number
	 * @return the int
	 */
	public int insertLine(String lineData, int lineNumber)
	{
		return ((ConfigFileEditor) configFile).insertLine(lineData, lineNumber);
	}

	/**
	 * Insert line.
	 * 
	 * @param lineData
	 *            the line data
	 * @param searchLiteral
	 *            the search literal
	 * @return the int
	 */
	public int insertLine(String lineData, String searchLiteral)
	{
		return configFile.insertLine(lineData, searchLiteral);
	}

	/**
	 * Insert lines.
	 * 
	 * @param lineData
	 *            the line data
	 * @param lineNumber
	 *            the line number
	 * @return the int
	 */
	public int insertLines(String[] lineData, int lineNumber)
	{
		int x = 0;
		int y = 0;
		// Each line is inserted one index further on, so the array keeps its order. For example, 3
		// lines at 5 land at 5, 6 and 7.
		for (int i = 0; i < lineData.length; i++)
		{
			x = insertLine(lineData[i], lineNumber++);
			y = x | y;
		}
		return y;
	}

	/**
	 * Checks if is comment line.
	 * 
	 * @param lineNumber
	 *            the line number
	 * @return true, if is comment line
	 */
	public boolean isCommentLine(int lineNumber)
	{
		return ((ConfigFileEditor) configFile).isCommentLine(lineNumber);
	}

	/**
	 * Jtg search.
	 * 
	 * @param searchStrings
	 *            the search strings
	 * @param lineNumber
	 *            the line number
	 * @param ignoreCase
	 *            the ignore case
	 * @return the int
	 */
	public int jtgSearch(String[] searchStrings, int lineNumber,
			boolean ignoreCase)
	{
		String lineData;
		// This scans from lineNumber to the end of the file and returns the first line holding
		// every search string as a substring. With an empty array, the first existing line
		// matches.
		while ((lineData = readLine(lineNumber)) != null)
		{
			int found = 0;
			if (ignoreCase)
				lineData = lineData.toLowerCase();

			for (int i = 0; i < searchStrings.length; i++)
			{
				String searchLiteral = searchStrings[i];
				if (ignoreCase)
					searchLiteral = searchLiteral.toLowerCase();

				if (lineData.indexOf(searchLiteral) != -1)
					found++;
			}

			// a line matches only if it contains every search string
			if (found == searchStrings.length)
				return lineNumber;

			lineNumber++;
		}

		return -1;
	}

	public static void main(String args[])
	{
		JTG_ConfigFile test;
		try
		{
			test = new JTG_ConfigFile("\\tmp\\", "file");
			String[] x = new String[3];
			x[0] = "HERE IS NEW LINE 1";
			x[1] = "HERE IS NEW LINE 2";
			x[2] = "HERE IS NEW LINE 3";
			int i = test.findSectionBegin("SectionBEGIN", true, true);
			int j = test.findSectionEnd("SectionEND", i, true, true);
			test.close();
		} catch (InstallException e)
		{
		} //do nothing;
	}

	/**
	 * Read line.
	 * 
	 * @param lineNumber
	 *            the line number
	 * @return the string
	 */
	public String readLine(int lineNumber)
	{
		return ((ConfigFileEditor) configFile).readLine(lineNumber);
	}

	/**
	 * Read lines.
	 * 
	 * @param lineNumber
	 *            the line number
	 * @param countLines
	 *            the count lines
	 * @return the string[]
	 */
	public String[] readLines(int lineNumber, int countLines)
	{
		// If any requested line is past the end, the whole result is null instead of a partly
		// filled array.
		String[] x = new String[countLines];
		for (int i = 0; i < countLines; i++)
		{
			if ((x[i] = readLine(lineNumber++)) == null)
			{
				x = null;
				return x;
			}
		}
		return x;
	}

	/**
	 * Removes the white space.
	 * 
	 * @param lineData
	 *            the line data
	 * @return the string
	 */
	public String removeWhiteSpace(String lineData)
	{
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < lineData.length(); i++)
		{
			char x = lineData.charAt(i);
			// Only spaces and tabs are dropped. Other whitespace characters are kept.
			if (x != ' ' && x != '\t')
				b.append(x);
		}
		return b.toString();
	}

	/**
	 * Replace tag.
	 * 
	 * @param customerTag
	 *            the customer tag
	 * @param customerData
	 *            the customer data
	 * @param startingLine
	 *            the starting line
	 * @param endingLine
	 *            the ending line
	 * @param ignoreCase
	 *            the ignore case
	 * @return true, if successful
	 */
	public boolean replaceTag(String customerTag, String customerData,
			int startingLine, int endingLine, boolean ignoreCase)
	{
		boolean isModified = false;
		String[] searchLiterals = new String[1];
		searchLiterals[0] = customerTag;
		int lineNumber = startingLine;
		//Get line
		while (endingLine == -1 || lineNumber <= endingLine)
		{
			String tempLine;
			// Find the next line containing the tag
			if ((lineNumber = jtgSearch(searchLiterals, lineNumber, ignoreCase)) != -1
					&& (endingLine == -1 || lineNumber <= endingLine))
			{
				tempLine = readLine(lineNumber); //Customer Data
				String modifiedLine = tempLine; //Search data
				String searchLine = tempLine;
				int fromIndex = 0;
				int position = -1;
				String tempCustomerTag = null;
				if (ignoreCase)
				{
					// In ignore-case mode the tag and a search copy of the line are lowercased;
					// the rewritten line keeps its original case.
					customerTag = customerTag.toLowerCase();
					searchLine = modifiedLine.toLowerCase();
				}
				// All occurrences are replaced one after another, searching on after each inserted
				// value. The line is rewritten after each replacement.
				while ((position = searchLine.indexOf(customerTag, fromIndex)) != -1)
				{
					StringBuffer b = new StringBuffer(modifiedLine.substring(0,
							position));
					b.append(customerData);
					b
							.append(modifiedLine.substring(position
									+ customerTag.length()));
					modifiedLine = b.toString();
					searchLine = ignoreCase ? modifiedLine.toLowerCase() : modifiedLine;
					fromIndex = position + customerData.length();
					writeLine(modifiedLine, lineNumber);
				}
				isModified = true;
			}
			else
				break;
			// The search goes on after the line just handled. A line that no longer holds the tag
			// is not found again.
			lineNumber++;
		}
		return isModified;
	}

	/**
	 * Search.
	 * 
	 * @param searchLiteral
	 *            the search literal
	 * @return the int
	 */
	public int search(String searchLiteral)
	{
		return ((ConfigFileEditor) configFile).search(searchLiteral);
	}

	/**
	 * Search.
	 * 
	 * @param searchLiteral
	 *            the search literal
	 * @param lineNumber
	 *            the line number
	 * @return the int
	 */
	public int search(String searchLiteral, int lineNumber)
	{
		return ((ConfigFileEditor) configFile).search(searchLiteral, lineNumber);
	}

	/**
	 * Search.
	 * 
	 * @param searchStrings
	 *            the search strings
	 * @param lineNumber
	 *            the line number
	 * @param ignoreCase
	 *            the ignore case
	 * @return the int
	 */
	public int search(String[] searchStrings, int lineNumber,
			boolean ignoreCase)
	{
		return ((ConfigFileEditor) configFile).search(searchStrings, lineNumber, ignoreCase);
	}

	/**
	 * Sets the backup extension.
	 * 
	 * @param backupExtension
	 *            the new backup extension
	 */
	public void setBackupExtension(String backupExtension)
	{
		((ConfigFileEditor) configFile).setBackupExtension(backupExtension);

	}

	/**
	 * Write line.
	 * 
	 * @param lineData
	 *            the line data
	 * @param lineNumber
	 *            the line number
	 * @return the int
	 */
	public int writeLine(String lineData, int lineNumber)
	{
		return ((ConfigFileEditor) configFile).writeLine(lineData, lineNumber);
	}

}
