/*
 * Base class for settings extensions that maps the generic lifecycle hooks onto settings-specific
 * hooks and supplies default command handlers for subclasses to override. invoke routes a numeric
 * command to a handler, allowing data commands only when the context index is not -3 and
 * whole-configuration commands only when it is. Export results are wrapped in ";" framing lines
 * headed by the short class name. For immediate exports marked in the context,
 * handleExportImmediate rewrites this extension's section of the current settings file, with an
 * optional copy on the A: drive.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.SafeFile;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;

public abstract class TAPSettingsExtensionBase
	extends TAPExtensionBase
{
	public void loadSettingsExtension ()
	{
	}

	public void initializeSettingsExtension ()
	{
	}

	public void deinitializeSettingsExtension ()
	{
	}

	public void loadExtension ()
	{
		// The generic lifecycle calls forward to the settings-specific hooks, which are empty by
		// default.
		loadSettingsExtension();
	}

	public void initializeExtension ()
	{
		initializeSettingsExtension();
	}

	public void deinitializeExtension ()
	{
		deinitializeSettingsExtension();
	}

	/**
	 * @param int
	 * @param TAPNamedValue[]
	 * @param int
	 * @param Context
	 * @return TAPReturnValue[]
	 */
	public TAPReturnValue[] commandGet (
		int                   iContext,
		TAPNamedValue[]       apArguments,
		int                   iInputSizes,
		Context pContext)
	{
		// Like every default handler here except health, shutdown and reboot, this returns the
		// context's collection requested with argument 0.
		return pContext.getReturnValueCollection(0);
	}

	/**
	 * @param int
	 * @param TAPNamedValue[]
	 * @param int
	 * @param Context
	 * @return TAPReturnValue[]
	 */
	public TAPReturnValue[] commandSet (
		int                   iContext,
		TAPNamedValue[]       apArguments,
		int                   iInputSizes,
		Context pContext)
	{
		return pContext.getReturnValueCollection(0);
	}

	/**
	 * @param Context
	 * @return TAPReturnValue[]
	 */
	public TAPReturnValue[] commandExportImmediate (
		Context pContext)
	{
		return pContext.getReturnValueCollection(0);
	}

	/**
	 * @param Context
	 * @return TAPReturnValue[]
	 */
	public TAPReturnValue[] commandExport (
		Context pContext)
	{
		return pContext.getReturnValueCollection(0);
	}

	/**
	 * @param Context
	 * @return TAPReturnValue[]
	 */
	public TAPReturnValue[] commandApply (
		Context pContext)
	{
		return pContext.getReturnValueCollection(0);
	}

	/**
	 * @param Context
	 * @return TAPReturnValue[]
	 */
	public TAPReturnValue[] commandCancel (
		Context pContext)
	{
		return pContext.getReturnValueCollection(0);
	}

	/**
	 * @param int
	 * @param TAPNamedValue[]
	 * @param int
	 * @param Context
	 * @return TAPReturnValue[]
	 */
	public TAPReturnValue[] commandAdd (
		int                   iContext,
		TAPNamedValue[]       apArguments,
		int                   iInputSizes,
		Context  pContext)
	{
		return pContext.getReturnValueCollection(0);
	}

	/**
	 * @param int
	 * @param TAPNamedValue[]
	 * @param int
	 * @param Context
	 * @return TAPReturnValue[]
	 */
	public TAPReturnValue[] commandRemove (
		int                   iContext,
		TAPNamedValue[]       apArguments,
		int                   iInputSizes,
		Context pContext)
	{
		return pContext.getReturnValueCollection(0);
	}

	/**
	 * @param int
	 * @param TAPNamedValue[]
	 * @param int
	 * @param Context
	 * @return TAPReturnValue[]
	 */
	public TAPReturnValue[] commandClear (
		int                   iContext,
		TAPNamedValue[]       apArguments,
		int                   iInputSizes,
		Context pContext)
	{
		return pContext.getReturnValueCollection(0);
	}

	/**
	 * @param int
	 * @param TAPNamedValue[]
	 * @param int
	 * @param Context
	 * @return TAPReturnValue[]
	 */
	public TAPReturnValue[] commandExists (
		int                   iContext,
		TAPNamedValue[]       apArguments,
		int                   iInputSizes,
		Context pContext)
	{
		return pContext.getReturnValueCollection(0);
	}

	/**
	 * @param Context
	 * @return TAPReturnValue[]
	 */
	public TAPReturnValue[] commandHealth (
		Context pContext)
	{
		// Health returns null by default, unlike the other handlers.
		return null;
	}

	/**
	 * @param Context
	 * @return TAPReturnValue[]
	 */
	public TAPReturnValue[] commandShutdown (
		Context pContext)
	{
		// Shutdown and reboot request the collection with 1 instead of 0.
		return pContext.getReturnValueCollection(1);
	}

	/**
	 * @param Context
	 * @return TAPReturnValue[]
	 */
	public TAPReturnValue[] commandReboot (
		Context pContext)
	{
		return pContext.getReturnValueCollection(1);
	}

	/**
	 * @param int
	 * @param int
	 * @param TAPNamedValue[]
	 * @param int
	 * @param Context
	 * @return TAPReturnValue[]
	 */
	public TAPReturnValue[] invoke (
		int                   iCommand,
		int                   iContext,
		TAPNamedValue[]       apArguments,
		int                   iInputSizes,
		Context pContext)
	{
		String                  asName;
		String                  asClassName;
		Hashtable               pContextTable;
		TAPReturnValue[]        pReturnValues;

		asClassName = this.getClass().getName();
		// Short class name for logs: "com.valrotec.server.Foo" gives "Foo"; with no dot
		// lastIndexOf is -1, so the whole name is kept.
		asName = asClassName.substring(asClassName.lastIndexOf('.') + 1);

		// Commands 1 to 5 and 8 break out when the context is -3; 6, 7, 9, 10 and 12 break out
		// when it is not; a break reaches the -4 error below. 15 and 16 run for any context, and
		// unknown codes return -3.
		switch (iCommand)
		{
		case 1:
			if (-3 == iContext)
				break;

			return commandSet(iContext, apArguments, iInputSizes, pContext);

		case 2:
			if (-3 == iContext)
				break;

			return commandAdd(iContext, apArguments, iInputSizes, pContext);

		case 3:
			if (-3 == iContext)
				break;

			return commandGet(iContext, apArguments, iInputSizes, pContext);

		case 4:
			if (-3 == iContext)
				break;

			return commandRemove(iContext, apArguments, iInputSizes, pContext);

		case 5:
			if (-3 == iContext)
				break;

			return commandExists(iContext, apArguments, iInputSizes, pContext);

		case 6:
			if (-3 != iContext)
				break;

			DEBUG.snoop("calling commandApply for " + asName);
			return commandApply(pContext);

		case 7:
			if (-3 != iContext)
				break;

			return commandCancel(pContext);

		case 8:
			if (-3 == iContext)
				break;

			return commandClear(iContext, apArguments, iInputSizes, pContext);

		case 9:
			if (-3 != iContext)
				break;

			return commandShutdown(pContext);

		case 10:
			if (-3 != iContext)
				break;

			return commandReboot(pContext);

		case 15:
			return commandHealth(pContext);

		case 12:
			if (-3 != iContext)
				break;

			// The context is also a Hashtable; the "_Context_Export" key is set before
			// commandExport runs.
			pContextTable = (Hashtable) pContext;
			pContextTable.put(
				"_Context_Export",
				"");

			asClassName = this.getClass().getName();
			DEBUG.snoop("calling commandExport for " + asName);
			pReturnValues = null;
			try
			{
				// An exception here is logged and leaves pReturnValues null, which takes the
				// error-log branch.
				pReturnValues = commandExport(pContext);
			}
			catch (Exception e)
			{
				DEBUG.snoop("Error in export for: " + asClassName);
				DEBUG.snoop(e);
			}
			if (null != pReturnValues)
			{
				// The framed block is written once, only if at least one result succeeded: ";", ";
				// ShortName", ";", every result including failures, then ";".
				for (int j=0; j<pReturnValues.length; j++)
				{
					if (pReturnValues[j].isSuccess())
					{
						pContext.collectReturnValue(
						    1,
					    	";",
					    	null,
					    	4);
						pContext.collectReturnValue(
					    	1,
							"; " +
							asClassName.substring(asClassName.lastIndexOf('.') + 1),
					    	null,
					    	4);
						pContext.collectReturnValue(
					    	1,
					    	";",
					    	null,
					    	4);
						pContext.collectReturnValue(pReturnValues);
						pContext.collectReturnValue(
						    1,
					    	";",
					    	null,
					    	4);
						break;
					}
				}
			}
			else
			{
				DEBUG.snoop(
					"Extension " + asClassName +
					" commandExport had an error",
					3);
			}

			return pContext.getReturnValueCollection();

		case 16:
			asClassName = this.getClass().getName();
			DEBUG.snoop("calling commandExportImmediate for " + asName);
			// Unlike case 12, immediate export is not guarded by try/catch and its results are
			// framed without any success check.
			pReturnValues = commandExportImmediate(pContext);

			pContext.collectReturnValue(
		    	1,
		    	";",
		    	null,
		    	4);
			pContext.collectReturnValue(
		    	1,
				"; " +
				asClassName.substring(asClassName.lastIndexOf('.') + 1) +
				" - IMMEDIATE",
		    	null,
		    	4);
			pContext.collectReturnValue(
		    	1,
		    	";",
		    	null,
		    	4);
			pContext.collectReturnValue(pReturnValues);
			pContext.collectReturnValue(
			    1,
		    	";",
		    	null,
		    	4);

			// The settings file is rewritten only when the context carries the
			// "_Context_Export_Immediate" key; the header string must match the framed header
			// exactly for the section to be found.
			if (((Hashtable) pContext).containsKey(
				"_Context_Export_Immediate"))
			{
				handleExportImmediate(
					"; " +
					asClassName.substring(asClassName.lastIndexOf('.') + 1) +
					" - IMMEDIATE",
					pReturnValues,
					pContext);
			}

			return pContext.getReturnValueCollection();

		default:
			return TAPReturnValue.makeReturnValue(
				-3, null);
		}

		// Reached only by a break above, when the context index does not suit the command.
		pContext.collectReturnValueError(
			-4, getContextFromIndex(iContext));

		return pContext.getReturnValueCollection();
	}

	public TAPSettingsExtensionBase ()
	{
		super();
	}

	/**
	 * @param String
	 */
	public TAPSettingsExtensionBase (
		String                asOrderEntry)
	{
		super(asOrderEntry);
	}

	/**
	 * @param Object
	 * @return int
	 * @exception IllegalArgumentException
	 */
	public int compare (
		Object                pObject)
	throws IllegalArgumentException
	{
		// Orders extensions by their order strings; comparing against any other type throws.
		if (!(pObject instanceof TAPSettingsExtensionBase))
			throw new IllegalArgumentException();

		return super.m_sOrder.compareTo(
			((TAPSettingsExtensionBase) pObject).getOrder());
	}

	/**
	 * @param String
	 * @param FileWriter
	 * @param FileWriter
	 * @exception FileNotFoundException
	 * @exception IOException
	 */
	private void writeToExportFiles(
		String asLine,
		FileWriter pFWCurrent,
		FileWriter pFWFloppy)
		throws FileNotFoundException, IOException
	{
		// A write failure on the current file propagates and ends the rewrite, but floppy write
		// failures are swallowed so the main file still gets written.
		if (null != pFWCurrent)
		{
			pFWCurrent.write(asLine);
			pFWCurrent.write("\r\n");
		}
		if (null != pFWFloppy)
		{
			try
			{
				pFWFloppy.write(asLine);
				pFWFloppy.write("\r\n");
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * @param String
	 * @param TAPReturnValue[]
	 * @param Context
	 */
	private void handleExportImmediate(
		String                asHeader,
		TAPReturnValue[]      pReturnValues,
		Context pContext)
	{
		TAPNamedValue[]         ppNamedValues;
		BufferedReader          pReader;
		FileReader              pFRCurrent;
		FileWriter              pFWFloppy;
		FileWriter              pFWCurrent;
		SafeFile                pSFCurrent;
		TAPReturnValue          pValue;
		TAPReturnValue[]        pReturnValues2;
		boolean                 bWrote;
		boolean                 bFloppySave;
		String                  asLine;
		int                     i;

		try
		{
			ppNamedValues = new TAPNamedValue[1];
			bWrote = bFloppySave = false;
			i = 0;

			// One named value asks the executer to list "floppy saveonapply"; a true boolean there
			// turns on the A: drive copy.
			ppNamedValues[i++] =
				new TAPNamedValue("floppy saveonapply");
			pReturnValues2 =
				getATE().invoke(
					"list",
					ppNamedValues,
					pContext);

			if (null != pReturnValues2)
			{
				if ((null != pReturnValues2[0]) &&
					 ((TAPValue) pReturnValues2[0]).getbooleanValue(false))
				{
					bFloppySave = true;
				}
			}

			pReader = null;
			pFRCurrent = null;
			pFWFloppy = pFWCurrent = null;
			pSFCurrent = null;

			try
			{
				// The writer goes through SafeFile while the reader opens the same path by name; a
				// FileNotFoundException leaves the remaining handles null, so a missing reader
				// means only the new section is written.
				pSFCurrent = new SafeFile(
					BaseServerConstants.CONFIG_SETTINGS_CURRENT_FILE);
				pFWCurrent = new FileWriter(pSFCurrent);
				pFRCurrent = new FileReader(BaseServerConstants.CONFIG_SETTINGS_CURRENT_FILE);
				pReader = new BufferedReader(pFRCurrent);
			}
			catch (FileNotFoundException f)
			{
			}

			try
			{
				if (bFloppySave)
					pFWFloppy = new FileWriter(
						("a:/autoload" + BaseServerConstants.CONFIG_SETTINGS_EXTENSION));
			}
			catch (FileNotFoundException f)
			{
				DEBUG.snoop("File Not Found Exception - floppy auto-save");
			}
			catch (IOException g)
			{
				DEBUG.snoop("IO Exception - floppy auto-save");
			}

			// Write the entries that were already in the file until
			// we get to the header that we are adding the line to
			asLine = (null != pReader) ? pReader.readLine() : null;
			// Worked example for header "; B - IMMEDIATE" and file ";", "; B - IMMEDIATE", ";",
			// "y=old", ";", "; C": the leading ";" is copied, the header is copied, the following
			// ";" and "y=old" are skipped, then the new block is written before the remaining ";"
			// and "; C" are copied.
			while ((null != asLine) && !(asLine.equalsIgnoreCase(asHeader)))
			{
				writeToExportFiles(asLine, pFWCurrent, pFWFloppy);
				asLine = pReader.readLine();
			}
			if ((null != asLine) && asLine.equalsIgnoreCase(asHeader))
			{
				writeToExportFiles(asLine, pFWCurrent, pFWFloppy);
				bWrote = true;
				asLine = pReader.readLine();
			}
			// suck up the previous export values for this extension
			while ((null != asLine) && bWrote && asLine.startsWith(";"))
			{
				asLine = pReader.readLine();
			}
			// The skip stops at the first ";" line after the old values, and that line is copied
			// with the rest.
			while ((null != asLine) && bWrote && !asLine.startsWith(";"))
			{
				asLine = pReader.readLine();
			}

			// if we did not find the correct header, write the header
			if ((null == asLine) && !bWrote)
			{
				writeToExportFiles(";", pFWCurrent, pFWFloppy);
				writeToExportFiles(asHeader, pFWCurrent, pFWFloppy);
			}

			// write the new values immediately after the header
			if (null != pReturnValues)
			{
				writeToExportFiles(";", pFWCurrent, pFWFloppy);
				for (i=0; i<pReturnValues.length; i++)
				{
					pValue = pReturnValues[i];
					// Only values whose flags include bit 4 are written, the same flag the framing
					// lines are collected with.
					if (4 ==
						(4 &
							pValue.getFlags()))
					{
						writeToExportFiles(
							((TAPValue) pValue).getStringValue(), pFWCurrent, pFWFloppy);
					}
				}
				writeToExportFiles(";", pFWCurrent, pFWFloppy);
			}

			// write the remaining original lines to file
			while (null != asLine)
			{
				writeToExportFiles(asLine, pFWCurrent, pFWFloppy);
				asLine = pReader.readLine();
			}

			// The reader is closed before transition and delete are called on the SafeFile.
			if (null != pFWFloppy)
				pFWFloppy.close();
			if (null != pFWCurrent)
			{
				if (null != pReader)
					pReader.close();
				pFWCurrent.close();
				pSFCurrent.transition();
				pSFCurrent.delete();
			}
		}
		catch (FileNotFoundException f)
		{
			DEBUG.snoop("File Not Found Exception - ");
		}
		catch (IOException g)
		{
			DEBUG.snoop(g);
			DEBUG.snoop("IO Exception - " + g.getMessage());
		}
	}

}
