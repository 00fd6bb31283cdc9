package com.novell.application.install.mysql;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Purpose: This provides the means to edit my.cnf files.
 */
public class MyCnfEditor
{
	// debug variable
	public static final boolean debug = false;

	// Constants that specify when a value should be set according to it's pre-existing value
	public static final short SET_ALWAYS              = 0;
	public static final short SET_IF_NOT_SET          = 1;
	public static final short SET_IF_GREATER_THAN     = 2;
	public static final short SET_IF_LESS_THAN        = 3;

	private Reader reader = null;
	private Writer writer = null;

	/**
	 * This method opens a file given the path to the file.
	 */
	public void open(String pathToFile) throws IOException
	{
		DebugMessage("OPEN pathToFile=" + pathToFile);

		if (pathToFile == null || pathToFile.equals(""))
		{
			throw new IOException("open: path to file is null or empty");
		}
		this.reader = new FileReader(pathToFile);
		open(reader);
	}

	/**
	 * This method opens a file given a reader.
	 */
	public void open(Reader reader) throws IOException
	{
		DebugMessage("OPEN reader=" + reader);

		if (reader == null)
		{
			throw new IOException("open: reader is null");
		}
		// The text is read once into a StringReader, which close() and later edits can rewind.
		writer = new StringWriter();
		reader.transferTo(writer);
		this.reader = new StringReader(writer.toString());
		writer = new StringWriter();
	}

	/**
	 * This method closes a file given the path to the file.
	 */
	public void close(String pathToFile) throws IOException
	{
		DebugMessage("CLOSE pathToFile=" + pathToFile);

		FileWriter writer = null;
		if (pathToFile != null)
		{
			writer = new FileWriter(pathToFile);
		}
		close(writer);
	}

	/**
	 * This method closes a file given a writer to save the file changes.
	 */
	public void close(Writer writer) throws IOException
	{
		DebugMessage("CLOSE writer=" + writer);

		if (writer != null)
		{
			// The reader is a StringReader (from open() or the last edit), so reset() rewinds it
			// to the start of the text before copying it out.
			reader.reset();
			BufferedReader bufReader = new BufferedReader(reader);
			BufferedWriter bufWriter = new BufferedWriter(writer);
			for (String line = bufReader.readLine(); line != null; line = bufReader.readLine())
			{
				DebugMessage("<== " + line);
				bufWriter.write(line + "\n");
			}
			bufWriter.flush();
		}
		this.reader = null;
		this.writer = null;
	}

	/**
	 * This method returns the value of a property.
	 * 
	 * @param section - a section is everything contained between brackets [ ]
	 * @param name - name of name-value pair representing a property
	 */
	public String getProperty(String section, String name) throws IOException
	{
		String value = null;
		if (name == null || name.equals(""))
		{
			throw new IOException("getProperty: property name cannot be null or zero length");
		}

		NameValueFile nvFile = new NameValueFile(reader, (short) 2);
		String fullyQualifiedName = name;
		if (section != null && !section.equals(""))
		{
			// Properties inside a section are looked up as "section.name"; with a null or empty
			// section the bare name is used.
			fullyQualifiedName = section + "." + name;
		}
		value = nvFile.getPropertyValue(fullyQualifiedName);
		// Rewind the text, so the next read or edit starts at its top again.
		reader.reset();

		DebugMessage("===== GET PROPERTY ===================================================\n" +
					"section=" + section + "\n" +
					"name=" + name + "\n" +
					"value=" + value + "\n" +
					"======================================================================");

		return value;
	}

	/**
	 * This method sets the value of a property.
	 *
	 * @param section - a section is everything contained between brackets [ ]
	 * @param name - name of name-value pair representing a property
	 * @param value - value of the property
	 *
	 * There is a version of this method that also accepts a constraint.
	 * The constraint is used to prevent overwriting any existing values
	 * under certain conditions.
	 *
	 */
	public void setProperty(String section, String name, String value) throws IOException
	{
		setProperty(section, name, value, null, SET_ALWAYS);
	}

	/**
	 * This method sets the value of a property.
	 *
	 * @param section - a section is everything contained between brackets [ ]
	 * @param name - name of name-value pair representing a property
	 * @param value - value of the property
	 * @param constraint - SET_ALWAYS, SET_IF_LESS_THAN, etc. specifies
	 *        how to manage writing a new value given the current value
	 *        if it exists.
	 *
	 */
	public void setProperty(String section, String name, String value, short constraint) throws IOException
	{
	     setProperty(section, name, value, null, constraint);
	}

	/**
	 * This method sets the value of a property.
	 *
	 * @param section - a section is everything contained between brackets [ ]
	 * @param name - name of name-value pair representing a property
	 * @param value - value of the property
	 * @param comment - comment to be inserted above the property
	 *
	 * There is a version of this method that also accepts a constraint.
	 * The constraint is used to prevent overwriting any existing values
	 * under certain conditions.
	 *
	 */
	public void setProperty(String section, String name, String value, String comment) throws IOException
	{
		setProperty(section, name, value, comment, SET_ALWAYS);
	}

	/**
	 * This method sets the value of a property.
	 *
	 * @param section - a section is everything contained between brackets [ ]
	 * @param name - name of name-value pair representing a property
	 * @param value - value of the property
	 * @param comment - comment to be inserted above the property
	 * @param constraint - SET_ALWAYS, SET_IF_LESS_THAN, etc. specifies
	 *        how to manage writing a new value given the current value
	 *        if it exists.
	 *
	 */
	public void setProperty(String section, String name, String value, String comment, short constraint) throws IOException
	{
		DebugMessage("===== SET PROPERTY ===================================================\n" +
					"section=" + section + "\n" +
					"name=" + name + "\n" +
					"value=" + value + "\n" +
					"comment=" + comment + "\n" +
					"constraint=" + constraint + "\n" +
					"----------------------------------------------------------------------");

		if (name == null || name.equals(""))
		{
			throw new IOException("setProperty: property/option name cannot be null or zero length");
		}

		NameValueFile nvFile = new NameValueFile(reader, (short) 2);

		String fullyQualifiedName = name;
		if (section != null && !section.equals(""))
		{
			fullyQualifiedName = section + "." + name;
		}

		boolean currentCommentExists;
		String currentComment = nvFile.getPropertyComments(fullyQualifiedName);
		if (currentComment == null || currentComment.equals(""))
		{
			currentCommentExists = false;
		}
		else
		{
			currentCommentExists = true;
		}

		boolean newCommentExists;
		if (comment == null || comment.equals(""))
		{
			newCommentExists = false;
		}
		else
		{
			newCommentExists = true;
			if (!comment.startsWith("#"))
			{
				comment = "#" + comment;
			}
		}

		if (currentCommentExists && newCommentExists)
		{
			// The new comment counts as present only when it differs from the current one once
			// both are trimmed, so the same comment is never added twice.
			newCommentExists = !currentComment.trim().equals(comment.trim());
		}

		StringBuffer combinedComments = new StringBuffer();
		if (currentCommentExists)
		{
			combinedComments.append(currentComment);
		}

		// This newline keeps the appended comment from joining the last line of the existing
		// comment.
		if (newCommentExists && currentCommentExists && !combinedComments.toString().endsWith("\n"))
		{
			combinedComments.append("\n");
		}

		if (newCommentExists)
		{
			combinedComments.append(comment);
		}

		// When there is neither an old nor a new comment, null is passed instead of an empty
		// string.
		String combinedComment = null;
		if (combinedComments.length() > 0)
		{
			combinedComment = combinedComments.toString();
		}

		String currentValue = nvFile.getPropertyValue(fullyQualifiedName);
		// A null value skips the constraint check and is always passed to setPropertyValue.
		if (value == null || this.isConstraintMet(currentValue, value, constraint))
		{
			nvFile.setPropertyValue(fullyQualifiedName, value, combinedComment);
		}

		nvFile.save(writer);
		try
		{
			writer.flush();
		}
		catch (IOException e)
		{
			// A flush failure is only printed, and the file text is still rebuilt from whatever
			// the writer already holds.
			e.printStackTrace();
		}
		DebugMessage("======================================================================");

		// Each edit writes the whole file into a fresh StringWriter and then reads from that text,
		// so later calls see all earlier edits in order.
		reader = new StringReader(writer.toString());
		writer = new StringWriter();
	}

	/**
	 * This method allows you to comment out or uncomment a line
	 * in the my.cnf file
	 * @param onOff - if true then comment the line out
	 *                if false then uncomment the line
	 * @param target
	 *
	 * There is a version of this method that accepts a section.
	 *
	 */
	public void commentLine(boolean onOff, String target) throws Exception
	{
	     commentLine(onOff, null, target, null);
	}

	/**
	 * This method allows you to comment out or uncomment a line
	 * in the my.cnf file
	 * @param onOff - if true then comment the line out
	 *                if false then uncomment the line
	 * @param section - a section is everything contained between brackets [ ]
	 * @param target
	 *
	 * There is a version of this method that also accepts a comment.
	 *
	 */
	public void commentLine(boolean onOff, String section, String target) throws Exception
	{
		commentLine(onOff, section, target, null);
	}

	/**
	 * This method allows you to comment out or uncomment a line
	 * in the my.cnf file
	 * @param onOff - if true then comment the line out
	 *                if false then uncomment the line
	 * @param section - a section is everything contained between brackets [ ]
	 * @param target
	 * @param comment - optional comment to be added above the target
	 *
	 */
	public void commentLine(boolean onOff, String section, String target, String comment) throws IOException
	{
		DebugMessage("##### COMMENT LINE ####################################################\n" +
					"onOff=" + onOff + "\n" +
					"section=" + section + "\n" +
					"target=" + target + "\n" +
					"comment=" + comment + "\n" +
					"----------------------------------------------------------------------");

		if (target == null || target.equals(""))
		{
			throw new IOException("commentLine: target cannot be null or zero length");
		}

		boolean matchAnySection = true;
		if (section != null && !section.equals(""))
		{
			matchAnySection = false;
		}

		BufferedReader buffReader = new BufferedReader(reader);
		boolean inTargetSection = false;
		try
		{
			for (String line = null; ((line = buffReader.readLine()) != null);)
			{
				DebugMessage("--> " + line);

				String detectedSection = null;
				boolean lineIsTarget = false;
				detectedSection = getSectionName(line);

				boolean isSectionLine;
				if (detectedSection == null || detectedSection.equals(""))
				{
					isSectionLine = false;
				}
				else
				{
					isSectionLine = true;
					if (!matchAnySection)
					{
						// The section state is kept until the next section header, so every line
						// under a matching header counts as inside the target section.
						inTargetSection = detectedSection.equals(section);
					}
				}

				if ((matchAnySection || inTargetSection) && !isSectionLine)
				{
					// This is a plain substring match, so any line containing the target text is
					// toggled, including lines where the target is only part of a longer name.
					if (line.indexOf(target) != -1)
					{
						lineIsTarget = true;
					}
				}

				if (lineIsTarget)
				{
					if (comment != null && !comment.equals(""))
					{
						if (!comment.startsWith("#"))
						{
							comment = "#" + comment;
						}
						DebugMessage("<-- " + comment);
						writer.write(comment + "\n");
					}

					if (onOff)
					{
						// Lines already commented out are left as they are, so repeated calls do
						// not stack '#' characters.
						if (!line.trim().startsWith("#"))
							line = "#" + line;
					}
					else
					{
						if (line.trim().startsWith("#"))
						{
							// Only the first '#' is removed and any leading whitespace is kept; "
							// ##x" becomes "  #x".
							int i = line.indexOf('#');
							line = line.substring(0, i) + line.substring(i+1);
						}
					}
				}

				DebugMessage("<-- " + line);
				writer.write(line + "\n");
			}

			writer.flush();
			DebugMessage("######################################################################");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		// The same rebuild step as in setProperty, so the change is seen by later calls and by
		// close().
		reader = new StringReader(writer.toString());
		writer = new StringWriter();
	}

	private String getSectionName(String line)
	{
		String sectionName = null;
		if (line != null)
		{
			String cleanedLine = line.trim();
			// The shortest usable header is three characters, for example "[a]"; "[]" and "[ ]"
			// give null.
			if (cleanedLine.length() >= 3)
			{
				if (cleanedLine.startsWith("[") && cleanedLine.endsWith("]"))
				{
					// Remove the [ ] characters from the section name
					sectionName = cleanedLine.substring(1,cleanedLine.length()-1).trim();
					if (sectionName.length() < 1)
					{
						// Even though this line has [ ], the text in the middle could not be parsed
						// as a section name.
						sectionName = null;
					}
				}
			}
		}
		return sectionName;
	}

	private boolean isConstraintMet(String currentValue, String newValue, short constraint) throws IOException
	{
		boolean constraintMet = false;

		if (constraint == SET_ALWAYS)
		{
			constraintMet = true;
		}
		else if (constraint == SET_IF_NOT_SET &&
			(currentValue == null || currentValue.equals("")))
		{
			// property does not have a current value
			constraintMet = true;
		}
		else if (currentValue == null || currentValue.equals(""))
		{
			// property does not have a current value
			constraintMet = true;
		}
		else if (constraint == SET_IF_NOT_SET)
		{
			// property already has a value
			constraintMet = false;
		}
		else
		{
			double currValueNum = getNumericEquivalent(currentValue);
			double newValueNum = getNumericEquivalent(newValue);

			Double currentValueDouble = new Double(currValueNum);
			Double newValueDouble = new Double(newValueNum);
			if (constraint == SET_IF_GREATER_THAN)
			{
				int result = newValueDouble.compareTo(currentValueDouble);
				constraintMet = result > 0;
			}
			else if (constraint == SET_IF_LESS_THAN)
			{
				int result = newValueDouble.compareTo(currentValueDouble);
				constraintMet = result < 0;
			}
			else
			{
				// An unknown constraint throws only when a current value exists; with no current
				// value the checks above already returned true.
				throw new IOException("Invalid constraint value: " + constraint);
			}
		}

		return constraintMet;
	}

	// Converts a my.cnf value with an optional K, M, G or T suffix to its numeric value.
	private double getNumericEquivalent(String valueItem) throws NumberFormatException
	{
		double value = 1;
		String numberStr = valueItem;

		// An empty string makes charAt throw StringIndexOutOfBoundsException.
		char lastChar = valueItem.charAt(valueItem.length()-1);
		if (Character.isLetter(lastChar))
		{
			numberStr = valueItem.substring(0,valueItem.length()-1);

			switch (lastChar)
			{
				// 1024
				case 'k':
				case 'K':
					value *= 1024;
					break;

				// 1,048,576
				case 'm':
				case 'M':
					value *= 1048576;
					break;

				// 1,073,741,824
				case 'g':
				case 'G':
					value *= 1073741824;
					break;

				// 1,099,511,627,776
				case 't':
				case 'T':
					value *= 1099511627776d;
					break;

				default:
					// Any other trailing letter is rejected, so for example "10X" throws instead
					// of being read as 10.
					throw new NumberFormatException("Unknown suffix " + lastChar + " used in value " + valueItem);
			}
		}

		if (value > 1)
		{
			// For example "16M" gives 16 * 1048576 = 16777216; a value with no suffix is parsed as
			// it stands.
			return (Double.parseDouble(numberStr) * value);
		}
		else
		{
			return (Double.parseDouble(numberStr));
		}
	}

	private void DebugMessage(String str)
	{
		if (debug)
		{
			System.out.println(str);
		}
	}

}
