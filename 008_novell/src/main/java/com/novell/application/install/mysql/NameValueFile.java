package com.novell.application.install.mysql;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * Represents a file or stream that contains lines that have some arbitrary string
 * data, formatted as name/value pairs, where each line can have an optional
 * value. An example file is listed below :
 * <PRE>
 * # Comment:Name1
 * name1=value1
 * 
 * # Comment:Name2
 * name2=value2
 * 
 * [section1]
 * sub.name=value
 * </PRE>
 * <P>
 * The name/value pairs and their comments are read from a Reader and written to a Writer.
 **/

public class NameValueFile
{
	public static final  boolean debug = false;

	private Reader reader = null;
	private Writer writer = null;
	private boolean fileParsed = false;
	private boolean propertiesChanged = false;

	private ArrayList nameValueList = new ArrayList();		// Names & Values
	private ArrayList sectionNameList = new ArrayList();	// Section Names

	private String curSectionName = null;
	private boolean isCurSectionEmpty = true;

	private StringBuffer curComments = new StringBuffer();
	private String trailingComments = null;

	/**
	 * The format of the file. For example a java properties file has no [group] and only a set of
	 * lines with name=value pair
	 **/
	private short inputType = 0;
	private short outputType = 0;

	public static final short JAVA_PROPERTIES = 0;
	public static final short WINDOWS_INI = 1;
	public static final short MY_CNF = 2;


	public NameValueFile(Reader reader)
	{
		this.reader = reader;
		fileParsed = false;
	}
	public NameValueFile(Reader reader, short type)
	{
		this.reader = reader;
		this.inputType = type;
		this.outputType = type;
		fileParsed = false;
	}
	public NameValueFile(Reader reader, short inType, short outType)
	{
		this.reader = reader;
		this.inputType = inType;
		this.outputType = outType;
		fileParsed = false;
	}

	public static void main(String[] args)
	{
	}

	/**
	 * Called to parse the file and store the sections and names into lists
	 **/

	public void parseFile()
	{
		DebugMessage("PARSE FILE");
		clearOngoingComments();
		clearStoredSections();
		// Opens an unnamed section so that names and comments before the first [group] are stored
		// without a group prefix.
		startSection(null);	// Necessary to handle lines before first [group]
		try
		{
			// The reader is consumed here; save() later calls reset() on it when nothing changed,
			// so the reader must support mark/reset for that path.
			BufferedReader br = new BufferedReader(reader);
			String line = br.readLine();
			while (line != null)
			{
				// Lines are trimmed first, so an indented "#" or "[group]" is still recognised and
				// a blank line of only spaces counts as empty.
				parseLine(line.trim());
				line = br.readLine();
			}
			// Chances are that several comments were added to the end of the group 
			if (isCurSectionEmpty && (curSectionName != null))	// This means that the section header line was not written yet
			{
				// Add current section header
				curComments.insert(0,"[" + curSectionName + "]" + "\n");
				NameValueProperty sectionNVP = getSectionNVP(curSectionName);
				if (sectionNVP != null)
				{
					String comments = sectionNVP.getComments();
					if (comments != null)
						curComments.insert(0,comments);
				}
			}
			// Now add this to the pair that has no name nor section - i.e. trailer
			trailingComments = getOngoingComments();
			// Set only on success; after an IOException the lists keep what was read and the next
			// accessor parses again.
			fileParsed = true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Called for each line in the file
	 **/

	private void parseLine(String line)
	{
		DebugMessage("==> " + line);
		if ((line == null) || (line.equals("")))
		{
			// Blank lines are kept with the comments so the spacing is restored when the pairs are
			// written out.
			addToComments("\n");
			return;
		}
		if (line.startsWith("#"))
		{
			addToComments(line + "\n");
		}
		// Looks for the "[groupname]" line.
		else if (line.startsWith("[") && line.endsWith("]"))
		{
			// For "[mysqld]" this gives "mysqld"; "[]" gives "", which startSection treats as no
			// section.
			String sectionName = line.substring(1, line.length() - 1);
			startSection(sectionName);
			storeSectionNameWithComments(sectionName);
		}
		else	// Name=value pair. Parse it and strip leading and trailing spaces.
		{
			// Strip off 'set-variable' if we have MY_CNF input type...
			int i = line.indexOf("=");
			// For MY_CNF, "set-variable = key_buffer=16M" becomes "key_buffer=16M" before the
			// split; without an "=" the line is left as it is.
			if ((inputType == MY_CNF) && (i != -1) && (line.startsWith("set-variable")))
			{
				line = line.substring(i+1).trim();
				i = line.indexOf("=");
			}
			String name = null;
			String value = null;
			if (i != -1)
			{
				name = line.substring(0, i).trim();
				value = line.substring(i+1).trim();
			}
			else
				name = line;

			// Section names are folded into the key, e.g. "port" under [client] is stored as
			// "client.port"; outputToWriter splits at the first "." again.
			if (((inputType == WINDOWS_INI) || inputType== MY_CNF) && getSection() != null)
				name = getSection() + "." + name;

			storeNameWithComments(name, value);
		}
	}

	private void storeSectionNameWithComments(String sectionName)
	{
		String comments = getOngoingComments();
		// Section entries go in a separate list and are looked up only by name for their header
		// comments.
		sectionNameList.add(new NameValueProperty(sectionName, "", comments));
		clearOngoingComments();
	}

	/**
	 * Stores the name/value pair together with all previous comments associated with this name,
	 * if there are any.
	 **/

	private void storeNameWithComments(String name, String value)
	{
		// Comments gathered since the last pair are attached to this pair and written above it.
		if (curComments.length() > 0)
		{
			String comments = getOngoingComments();
			nameValueList.add(new NameValueProperty(name, value, comments));
			clearOngoingComments();
		}
		else
		{
			nameValueList.add( new NameValueProperty(name, value));
		}
		isCurSectionEmpty = false;
	}

	private String getSection()
	{
		return curSectionName;
	}

	private void startSection(String sectionName)
	{
		/* Section change. If the previous section had no names, move its
		 * [sectionname] header and its comments into the ongoing comments
		 * so that they are saved before the next name.
		 **/
		if ((isCurSectionEmpty) && (curSectionName != null)) // Add current section header
		{
			// An empty section has no pair to carry its header, so "[name]" and its comments are
			// pushed in front of the pending comments and come out before the next name.
			curComments.insert(0,"[" + curSectionName + "]" + "\n");
			NameValueProperty sectionNVP = getSectionNVP(curSectionName);
			if (sectionNVP != null)
			{
				String comments = sectionNVP.getComments();
				if (comments != null)
					curComments.insert(0, comments);
			}
		}
		// An empty or null name leaves isCurSectionEmpty unchanged, so a later call can still
		// flush a pending empty header.
		if ((sectionName == null) || (sectionName.equals("")))
		{
			this.curSectionName = null;
		}
		else
		{
			this.curSectionName = sectionName;
			isCurSectionEmpty = true;
		}
	}

	private void clearStoredSections()
	{
		sectionNameList.clear();
	}

	private String getOngoingComments()
	{
		// Returns null, not "", when nothing is pending, so callers can test for no comments.
		if (curComments.length() <= 0)
			return null;
		else
		{
			return curComments.toString();
		}
	}

	private void addToComments(String text)
	{
		curComments.append(text);
	}

	private void clearOngoingComments()
	{
		curComments.delete(0, curComments.length());
	}

	private void DebugMessage(String debugText)
	{
		if (debug)
			System.out.println(debugText);
	}

	/**
	 * If the parse/modification was not done and the inputType==outputType, then just copy the inputstream to the outputstream.
	 **/

	public void save(Writer writer)
	{
		DebugMessage("SAVE");
		this.writer = writer;
		// Reading alone never sets propertiesChanged, so an unchanged file with the same type is
		// copied line by line rather than rebuilt.
		if (propertiesChanged || (outputType != inputType))
		{
			if (!fileParsed)
				parseFile();
			outputToWriter();
		}
		else
		{
			try
			{
				copyNameValueFile();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * For MY_CNF and WINDOWS_INI types, the groupname prefix is stripped off from the name before writing out.
	 * If the name has no groupname prefix then this name doesn't belong to a group, so no groupname
	 * will be written out and no groupname comparison is needed.
	 * When a name belongs to a different group than the previous one, the group header and its comments
	 * are written out before continuing.
	 **/

	private void outputToWriter()
	{
		DebugMessage("OUTPUT TO WRITER");
		// Shadows the field; output goes through a buffer flushed at the end, and the caller's
		// writer is not closed.
		BufferedWriter writer = new BufferedWriter(this.writer);
		String curGroupName = null;
		if ((outputType == WINDOWS_INI) || (outputType == MY_CNF))
			startSection(null);	// Necessary to dump comments before the first section header...
		try
		{
			Iterator iter = nameValueList.iterator();
			while (iter.hasNext())
			{
				NameValueProperty pair = (NameValueProperty)iter.next();
				String name = pair.getName();
				DebugMessage("==> " + name);
				String value = pair.getValue();
				if ((outputType == WINDOWS_INI) || (outputType == MY_CNF))
 				{
					// Only the first "." splits, so "a.b.c" goes to group "a" with name "b.c"; a
					// name with no "." is written under whatever header came last.
					int index = name.indexOf(".");
					if (index != -1)
					{
						curGroupName = name.substring(0, index);
						name = name.substring(index+1);
						// Headers are written only when the group changes between neighbours, so
						// names of one group must stay together in the list to avoid repeated
						// headers.
						if (!curGroupName.equals(getSection()))	// A new section has started
						{
							DebugMessage("<== [" + curGroupName + "]");
							startSection(curGroupName);
							NameValueProperty sectionNVP = getSectionNVP(curGroupName);
							if (sectionNVP != null)
							{
								String comments = sectionNVP.getComments();
								if (comments != null)
								{
									writer.write(comments);
									if (!comments.endsWith("\n"))	// Append extra newline
										writer.write("\n");
								}
							}
							writer.write("[" + curGroupName + "]" + "\n");
						}
					}
				}
				String comments = pair.getComments();
				if (comments != null)
				{
					writer.write(comments);
					if (!comments.endsWith("\n"))	// Append extra newline
						writer.write("\n");
				}
				DebugMessage("<== " + name);
				// An empty value is written like a null one, as a bare name with no "=".
				if ((value != null) && (!value.equals("")))
					writer.write(name + "=" + value + "\n");
				else
					writer.write(name + "\n");
			}
			if (trailingComments != null)
			{
				writer.write(trailingComments);
				if (!trailingComments.endsWith("\n"))	// Append extra newline
					writer.write("\n");
			}
			writer.flush();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private NameValueProperty getSectionNVP(String sectionName)
	{
		NameValueProperty sectionNVP = null;
		// Lookup relies on NameValueProperty.equals, which compares names only.
		int index = sectionNameList.indexOf(new NameValueProperty(sectionName, ""));
		if (index != -1)
			sectionNVP = (NameValueProperty)sectionNameList.get(index);
		return sectionNVP;
	}

	private void copyNameValueFile() throws IOException
	{
		// reset() throws IOException when the reader does not support it; save() catches it and
		// writes nothing.
		reader.reset();
		BufferedReader br = new BufferedReader(reader);
		BufferedWriter wr = new BufferedWriter(writer);
		String line = br.readLine();
		while (line != null)
		{
			DebugMessage("Copying line:" + line);
			// Line endings are always written as "\n" whatever the input used.
			wr.write(line + "\n");
			line = br.readLine();
		}
		wr.flush();
	}

	/**
	 * Returns the number of properties contained within this NameValueFile.
	 **/

	public int getNumProperties()
	{
		if (!fileParsed)
			parseFile();
		return nameValueList.size();
	}

	public String getPropertyValue(String name)
	{
		String value = null;
		if (!fileParsed)
			parseFile();
		// Matching is by full name, so INI and MY_CNF keys need the "section." prefix; the first
		// matching entry wins if a name appears twice.
		int index = nameValueList.indexOf(new NameValueProperty(name, ""));
		if (index != -1)
			value = ((NameValueProperty)nameValueList.get(index)).getValue();
		DebugMessage("getPropertyValue(" + name + ")=" + value);
		return value;
	}

	public String getPropertyComments(String name)
	{
		if (!fileParsed)
			parseFile();
		int index = nameValueList.indexOf(new NameValueProperty(name, ""));
		if (index != -1)
			return ((NameValueProperty)nameValueList.get(index)).getComments();
		else
			return null;
	}

	public void setPropertyValue(String name, String value, String comments)
	{
		DebugMessage("setPropertyValue(" + name + ", " + value + ", " + comments + ")");
		if (!fileParsed)
			parseFile();
		NameValueProperty pair = null;
		int index = nameValueList.indexOf(new NameValueProperty(name, ""));
		if (index != -1) // Found
		{
			pair = (NameValueProperty)nameValueList.get(index);
			pair.setValue(value);
			// setComments adds a leading "#" when it is missing.
			pair.setComments(comments);
		}
		else	// No property is found
			addNewProperty(name, value, comments);
		propertiesChanged = true;
	}

	/**
	 * The comments specified are not copied. Just referenced
	 **/

	public void addNewProperty(String name, String value, String comments)
	{
		// Unlike setComments, this constructor does not add a leading "#".
		if (outputType == JAVA_PROPERTIES)
			nameValueList.add(new NameValueProperty(name, value, comments));
		else 	// Try to insert into proper group when possible
		{
			int index = -1;
			int i = name.indexOf(".");	// Does this belong to a section?
			if (i != -1)
			{
				String oldSection = name.substring(0, i);
				Iterator iter = nameValueList.iterator();
				while (iter.hasNext())	// Try to find an existing name that belongs to the same section
				{
					NameValueProperty pair = (NameValueProperty)iter.next();
					// startsWith is a plain prefix test, so section "my" also matches a name like
					// "mysqld.port".
					if (pair.getName().startsWith(oldSection))
					{
						// The new name is put before the first match, keeping the group together
						// so only one header is written.
						index = nameValueList.indexOf(new NameValueProperty(pair.getName(), "")); 
						break;
					}
				}
			}
			else
				index = 0;	// This belongs to name not within any section
			if (index != -1)
				nameValueList.add(index, new NameValueProperty(name, value, comments));
			else
				nameValueList.add(new NameValueProperty(name, value, comments));
		}
	}

	// =================================================================================================================
	// DEBUG
	// =================================================================================================================

	/**
	 * Used for debugging only
	 **/

	private void dumpNameValueList()
	{
		ListIterator listIter = nameValueList.listIterator();
		int i = 0;
		while (listIter.hasNext())
		{
			NameValueProperty pair = (NameValueProperty)listIter.next();
			DebugMessage(i + ": " + pair.getName() + "=" + pair.getValue());
			i++;
		}
	}
}
