package com.novell.nps.i18n;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

/**
 * A simple utility class for converting Java Properties documents to Xliff file format.
 */
public class ToXliff
{

	public static void main(String[] args)
	{
		String inputPath = null;
		String outputPath = null;

		// check parameter count
		if (args.length < 1)
		{
			System.err.println("Syntax:\n\tToXliff <Java Properties Input File> [Optional Output File]");
			// Exit codes: -1 bad arguments, -2 input read failure, -3 output creation failure.
			System.exit(-1);
		}
		else if (args.length > 1)
			outputPath = args[1];
		inputPath = args[0];
		
		// Attempt to create FileInputStream to the incoming input file data.
		FileInputStream fin = null;
		Properties props = new Properties();
		try
		{
			fin = new FileInputStream(inputPath);
			props.load(fin);
		}
		catch (FileNotFoundException e)
		{
			System.err.println("Could not open the specified input file \"" + inputPath + "\".");
			System.exit(-2);
		}
		catch (IOException e)
		{
			System.err.println("Problems building a java.util.Properties object from the input file \"" + inputPath + "\".");
			System.exit(-2);
		}

		// Attempt to create a BufferedWriter to the output file or default to stdout (System.out)
		BufferedWriter bout = null;
		if (outputPath != null)
		{
			try
			{
				FileOutputStream fout = new FileOutputStream(outputPath);
				// The writer is never closed; toXliff flushes it, which is what makes output reach
				// the file or stdout.
				bout = new BufferedWriter(new PrintWriter(fout));
			}
			catch (FileNotFoundException e)
			{
				System.err.println("Could not create the output file \"" + outputPath + "\".");
				System.exit(-3);
			}
		}
		else
			bout = new BufferedWriter(new PrintWriter(System.out));

		// convert the resources
		try
		{
			toXliff(props, bout);
		}
		catch (Exception e)
		{
			System.err.println(e.getLocalizedMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Convert the Java Properties object to an output stream.  Does NOT close the BufferedWriter that it writes to.
  	 *
	 * @param	props		Java Properties object to convert to xliff
	 * @param	bout		Writer the xliff trans-units are written to
	 */
	public static void toXliff(Properties props, BufferedWriter bout) throws Exception
	{
		if (props == null || bout == null)
			throw new IllegalArgumentException("toXliff() was called with a null parameter.");
		
		// Enumerate on all resource members
		Enumeration myenum = props.keys();
		String key = null;
		while (myenum.hasMoreElements())
		{
			key = (String) myenum.nextElement();
			bout.write("<trans-unit id=\"");
			// Keys are written without XML escaping, and values go inside CDATA, so a value
			// containing "]]>" or a key containing a quote produces malformed output.
			bout.write(key);
			bout.write("\">\r\n\t<source><![CDATA[");
			bout.write(props.getProperty(key));
			bout.write("]]></source>\r\n</trans-unit>\r\n");
		}
		
		// writes do not guarantee they will be saved to the stream until flushed or the stream is closed
		bout.flush();
	}
}
