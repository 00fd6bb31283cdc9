package com.novell.application.install;

import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.NetWareDosConfigFile;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RetryPrompter;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

public class IlsScriptParser
{
	// The return code values.
	public static final int SUCCESS = 0;
	public static final int ERROR   = -1;

	// This is used to get the NLM description from the binary file, starting at the
	// NLM_DESCRIPTION_OFFSET and going to the end of the string. Each NLM has the
	// description stored in the same place.
	public static final int NLM_DESCRIPTION_OFFSET = 131;

	// The return codes for method getVerb().
	private static final int UNKNOWN                  = -1;
	private static final int COPY_FILE                 = 1;
	private static final int LABEL                     = 2;
	private static final int ERASE_FILE                = 3;
	private static final int APPEND_FILE               = 4;
	private static final int VALUE_SET                 = 5;
	private static final int VALUE_ADD                 = 6;
	private static final int SET_DIR                   = 7;
	private static final int SET_VAR                   = 8;
	private static final int GET_PATH                  = 9;
	private static final int NLM_EXEC                  = 10;
	private static final int COMMAND                   = 11;
	private static final int CONSOLE                   = 12;
	private static final int OPEN_REGISTRY             = 13;
	private static final int CLOSE_REGISTRY            = 14;
	private static final int READ_VAR_FILE             = 15;
	private static final int DISPLAY                   = 16;
	private static final int PI_EDIT_NCF_KEYSTRINGS   = 17;
	private static final int PI_EDIT_NCF              = 18;
	private static final int ESTABLISH_REMOTE_CONNECTION = 19;
	private static final int CHECK_FILE                = 20;
	private static final int GOTO                      = 21;
	private static final int GOTO_IF_EQUAL            = 22;
	private static final int GOTO_IF_LESS             = 23;
	private static final int GOTO_IF_NOT_EQUAL        = 24;
	private static final int GOTO_IF_LS_EQUAL         = 25;
	private static final int GOTO_IF_GREATER          = 26;
	private static final int GOTO_IF_GREATER_EQUAL	= 27;
	private static final int SGOTO_IF_EQUAL            = 28;
	private static final int SGOTO_IF_NOT_EQUAL        = 29;
	private static final int SGOTO_IF_GREATER          = 30;
	private static final int SGOTO_IF_LESS             = 31;
	private static final int SGOTO_IF_GREATER_EQUAL  = 32;
	private static final int SGOTO_IF_LS_EQUAL         = 33;
	private static final int FILE_VERSION              = 34;
	private static final int IS_SUBSTRING              = 35;
	private static final int ACTIVATE                  = 36;
	private static final int QUIT 					   = 37;
	private static final int EDITNCF_ADDLINE           = 38;
	private static final int APPEND_TO_NCF             = 39;
	private static final int PRODUCT_RECORD            = 40;
	private static final int READ_PRODUCT_RECORD       = 41;
	private static final int DELAY                     = 42;

	// These have an @ sign before the actual name of the identifier.
	private static final int _FILE_SET          = 81;
	private static final int _END_FILE_SET      = 82;
	private static final int _VERSION           = 83;
	private static final int _SYNTAX_VERSION    = 84;
	private static final int _BINARY_TYPE       = 85;
	private static final int _INCLUDE_FILE      = 86;
	private static final int _END_INCLUDE_FILE  = 87;
	private static final int _CD_NAME           = 88;
	private static final int _START_INSTALL_COMMAND = 89;
	private static final int _END_INSTALL_COMMAND   = 90;

	// This is the vector that holds the contents of the script file this process
	// is to parser. The string elements are all trimmed.
	private Vector  cmdBuffer = new Vector(10, 5);

	// This is the hash table that stores the variables. The index key is always
	// a String. The object is always a String also.
	private static Hashtable varHash = new Hashtable(100);

	// Used for nlm version procssing.
	private static int    maxlen = 325;
	private static byte[] buffer = new byte[maxlen + 1];

	// This saves a few lines when sending them to be added to an NCF file.
	private Vector ncfAddLines = new Vector();

	// The keys to use to comment out lines in an ncf file.
	private Vector pIkeyStrings = new Vector();

	// This is the line currently being prossed from the input script file.
	private String commandLine = null;

	// If set, this turns on logging verbage out to logFile.
	private boolean log = true;

	// If this is set, then the script is only bing interpreted, and some actual actions
	// are not executed.
	private boolean compileMode = false;

	// The local access to the source file location.
	private FileLocation srcFileLocation = null;

	// The local access to the destination file location.
	private FileLocation dstFileLocation = null;

	// This value is used to be able to determine if destination file locations
	// should have a '\' or a '/' in them. This is used for some reporting to the
	// user of what is happening.
	private char dstPathSeparator = '\\';

	// Used to update files on a remote NetWare server running DOS/Win95.
	private NetWareDos netWareDos = null;

	// Used to connect up to a remote server for updating the ncf.
	private String remoteDestinationServer = null;

	// This indicates if the destination location is on a remote NetWare server.
	private boolean destIsRemote = false;

	// This is the class controlling the retry processing.
	private RetryPrompter retryPrompter = null;

	// This is used to save the script file name when an @IncludeFile is processed. This
	// is a first in last out stack.
	private Vector parentScriptFileNames = new Vector();

	// First set by the constructor to the original ils script name. This value is
	// updated with each @IncludeFile processing. It is restored back when the
	// matching @EndIncludeFile is found in the script.
	private String scriptFileName = null;

	// The local access to the status bar and its methods.
	private InstallStatus statusBar = null;

	// Used to get at the localized message system.
	private PropertiesMsgFile mf = null;

	// This is used to access the log file. It should only be used to write to the
	// log file, and should not close it.
	private InstallLog logFile = null;  // Used to access the log file.


	/***********************************************************************************
	 * This constructor initializes the source and destination locations to start
	 * script processing.
	 **********************************************************************************/
	public IlsScriptParser(FileLocation srcFL,
									FileLocation dstFL,
									String       script,
									RetryPrompter rp,
									InstallStatus is)
		throws InstallException
	{
		// This parameter is necessary. Do error processing right here.
		if (srcFL == null)
		{
			displayErrorBox(myGetMessage("FileGroup.SourceFLwasNull"));
		}

		// This parameter is necessary. Do error processing right here.
		if (dstFL == null)
		{
			displayErrorBox(myGetMessage("FileGroup.DestFLwasNull"));
		}

		// This parameter is necessary. Do error processing right here.
		if (script == null)
		{
			displayErrorBox(myGetMessage("FileGroup.ScriptAttrwasNull"));
		}

		if ((srcFL == null) || (dstFL == null) || (script == null))
		{
			throw new InstallException("1 Invalid parameter.");
		}
		else
		{
			if (script.equals(""))
			{
				throw new InstallException("1 Invalid parameter.");
			}
		}

		retryPrompter   = rp;
		statusBar       = is;
		scriptFileName  = script;

		srcFileLocation = srcFL;

		// Get to the log file.
		logFile = new ToolKit().getLogFile();

		// The destination must be a NetWare server.
		if (!destinationIsServer(dstFL))
		{
			throw new InstallException("3 Destination is not a server.");
		}

		// Convert the destination FileLocation instance to one
		// that has a valid dstPathSeparator value required by some processing.
		// Print statements like "Copying afile.dat to PATH\afile.dat" requries knowing
		// what the destination path separator char is going to be. So it is detemined
		// here so that translation does not have to be done each and every time there
		// is a print statement to the status bar.
		dstFileLocation = convertDestinationLocationToServer(dstFL);
		if (dstFileLocation == null)
		{
			throw new InstallException("4 Could not convert destination location to server location," );
		}

		// Validate the destination location to get the path separator character.
		try
		{
			// Try to validate the destination.
			dstFileLocation.validate(true, false);

			// Get the path separator character.
			dstPathSeparator = dstFileLocation.getPathSeparator();
		}
		catch (Exception e)
		{
			throw new InstallException("2 Could not validate destination location.");
		}

		// If the destination is remote, then we will use it for the retries.
		try
		{
			// If the destination is remote, get the ip connection setup.
			if (destIsRemote)
			{
				// This gets the NetWare server this is connected to.
				remoteDestinationServer = getServerFromPath(dstFileLocation.getPath());

				// Get an instance of the NetWareDos class which is used to
				// ip connect and manipulate files on a remote server.
				netWareDos = new NetWareDos(remoteDestinationServer);
				if (netWareDos == null)
				{
					throw new InstallException("Could not instantiate NetWareDos class.");
				}
			}
		}
		catch (Exception e)
		{
			throw new InstallException("2 Could not instantiate NetWareDos/RemoteNLMProxy classes.");
		}

		/************************************************************************************
		 * Read in the contents of the script file to be interpreted, and put each
		 * trimmed line in the vector cmdBuffer. Empty lines and comments are skipped.
		 ***********************************************************************************/
		try
		{
			String         iLine      = null;
			InputStream    inStream   = srcFL.getInputStream(script);
			BufferedReader bufReader  = null;

			if (inStream != null)
			{
				bufReader = new BufferedReader(new InputStreamReader(inStream));
			}

			if (bufReader != null)
			{
				// Place each line in a vector.
				while ( (iLine = bufReader.readLine()) != null )
				{
					// Ignore any line that is empty.
					iLine = iLine.trim();
					// Blank lines and lines starting with ';' are never stored, so the cmdBuffer
					// indexes used by jumps count only real commands.
					if (iLine.length() == 0)
					{
						// Not adding this one.
					}
					else
					{
						// Skip over comments for processing.
						if (iLine.startsWith(";"))
						{
							// Do not put one with a comment in the action buffer for processing.
						}
						else
						{
							cmdBuffer.addElement(iLine);
						}
					}
				}

				try {bufReader.close(); } catch (Exception ee) {}
				bufReader = null;
			}
			else
			{
				throw new Exception("Jump to catch in order to throw real exception.");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new InstallException("5 IO problem reading the script file.");
		}

		// Now set the system variables for processing.
		setSystemVariables();

		// Allow for overrides to the variable values.
		overrideVariblesForDebug();

		// This converts a 'Trees' based JNDI type path to 'Servers' based.
		if (!checkTreePathCase())
		{
			throw new InstallException("Could not convert JNDI 'Trees' type path.");
		}
	}
	// End of the constructor.



	/***********************************************************************************
	 * Parsing is accomplished using this data structure.
	 **********************************************************************************/
	class ParseData
	{
		// This is the current line of the file being processed.
		int fileLineNum = 0;

		// This is the verb as a well known integer value starting with 1.
		int verb = UNKNOWN;

		// This the verb value as a string without any tokens to it.
		String sVerb = null;

		// This is the number of tokens on the command line.
		int numTokens = 0;

		// This is the parsed tokens from the command line. The length of this
		// array is equal to the value of numTokens. If numTokens is zero, this
		// array is null.
		String[] tokens = null;

		// The number of lines to move before the next line is processed.
		int skipCount = 0;

		// The result of reading an include file.
		int retCode = 0;

		// Set when the script processing is to stop.
		boolean quitFlg = false;

		// Not used.
		String errorMsg = null;
	}
	// end of the data structure.



	/***********************************************************************************
	 * This method resets the instance data of the passed in parameter to the
	 * default values.
	 **********************************************************************************/
	private void resetParseData(ParseData pd)
	{
		pd.fileLineNum = 0;
		pd.verb = UNKNOWN;
		pd.sVerb = null;
		pd.numTokens = 0;
		pd.tokens = null;
		pd.skipCount = 0;
		pd.retCode = 0;
		pd.quitFlg = false;
		pd.errorMsg = null;
	}
	// end of the resetParseData method.



	/***********************************************************************************
	 * This is the classic method to call to start the script file parsing upon.
	 **********************************************************************************/
	public int parse()
	{
		ParseData parser = new ParseData();
		int       returnCode = 0;
			
		parser.skipCount = 0;

		// For each element in the vector, determine what type of operation is needed.
		for (int ndx = 0; ndx < cmdBuffer.size(); ndx++)
		{
			// A non-zero skipCount moves the index before the next line runs. The for loop has
			// already added 1, so the next line is fileLineNum + 1 + skipCount. For example, a
			// Goto on line 4 to a Label on line 10 sets skipCount to 6, and processing resumes at
			// 5 + 6 = 11, the line right after the label.
			if (parser.skipCount != 0)
			{
				// When the skipCount has a value, it is used to determine the
				// line number that the execution continues upon. ndx is
				// counting each element in the vector, not the file
				// lines. This count will not match up to the file line count
				// because comments are not put in the cmdBuffer vector.
				ndx = ndx + parser.skipCount;

				// Make sure it does not fall below zero but does not exceed the size
				// range.
				if (ndx < 0)
				{
					ndx = 0;
				}

				if (ndx >= cmdBuffer.size())
				{
					// Clamping to the last element means an over-long jump still runs the final
					// line before the loop ends.
					ndx = cmdBuffer.size() - 1;
				}
			}


			// The reset must come after the skip is applied, because it clears skipCount.
			resetParseData(parser);

			commandLine = (String)cmdBuffer.elementAt(ndx);

			if (commandLine != null)
			{
				parser.fileLineNum = ndx;

				// Figure out which action is to take place.
				getCommandElements(commandLine, parser);

				returnCode = processLine(parser);

				// If the instance variable 'quitFlg' was set by the 'processLine'
				// method, then set 'returnCode' to SUCCESS and break out of this
				// 'for' loop.
				if (parser.quitFlg)
				{
					returnCode = SUCCESS; // 0
					break;
				}

				// This code is indicating that an error has occurred while
				// processing this file go ahead and stop processing the script file.
				if (returnCode != SUCCESS) // 0
				{
					// Only code 1 (error) and code 3 (user cancel) stop the loop. Any other
					// non-zero code lets the script go on, but if it is the last value left here
					// it still triggers the error box below.
					if (returnCode == 1)
					{
						break;
					}
					else
					{
						if 	(returnCode == 3)
						{
							// This code is indicating that the user chose to cancel the
							// script processing. Log the reason so that it is clear.
							returnCode = 0;
							// A cancel is logged but returned as success, so the caller sees no
							// failure.
							processLog(myGetMessage("FileGroup.ProcessCancelled", scriptFileName), 1);
							break;
						}
					}
				}
			}
		}

		// Display a message if any type of processing error has occured.
		if (returnCode != SUCCESS)
		{
			// commandLine still holds the last line executed, so the message names the line that
			// stopped the script.
			displayErrorBox (myGetMessage("FileGroup.ScriptEndProcess", scriptFileName, "" + commandLine));
		}

		return returnCode;
	}
	// End of the parse method.



	/***********************************************************************************
	 * This changes the passedin sVerb value to sets the other data elements of the
	 * ParseData reference.
	 **********************************************************************************/
	private void getCommandElements(String      sVerb,
												ParseData reference)
	{
		// Discard any comments on the line.
		int tmp = sVerb.indexOf(";");
		if (tmp != -1)
		{
			sVerb = sVerb.substring(0, tmp);
			if (sVerb != null)
			{
				sVerb = sVerb.trim();
			}

			if (isEmpty(sVerb))
			{
				return;
			}
		}

		// See if the verb is attached to it. Anything can be on the line after
		// the verb. Here we handle the case of no tokens to deal with.
		tmp = sVerb.indexOf(" ");

		StringTokenizer sTok = null;
		reference.tokens = null;

		/**********************************************
		 * There are NO tokens to deal with here.
		 *********************************************/
		if (tmp == -1)
		{
			// Get the verb from the line.
			reference.verb = getVerb(sVerb);
			if (reference.verb == UNKNOWN)
			{
				System.out.println("UVL: " + sVerb);
			}

			// Get the orginal string verb.
			reference.sVerb = sVerb;

			// There are no tokens.
			reference.numTokens = 0;
		}

		/**********************************************
		 * There ARE tokens to deal with here.
		 *********************************************/
		else
		{
			// Determine what verb the line has.
			reference.verb = getVerb((sVerb.substring(0, tmp)));
			if (reference.verb == UNKNOWN)
			{
				System.out.println("UVL: " + sVerb);
			}

			// Get the orginal string verb.
			reference.sVerb = sVerb.substring(0, tmp);

			// Get all of the token strings.
			sVerb = sVerb.substring(tmp);
			sVerb = sVerb.trim();

			// Get the command line tokens.
			sTok = new StringTokenizer(sVerb, ",");
			// Commas inside quotes still split tokens, because quotes are stripped only after
			// splitting.
			tmp = sTok.countTokens();
			if (tmp >= 1)
			{
				// Setup a structure for holding the token strings.
				reference.tokens = new String[tmp];

				// Get all of the input tokens in order.
				reference.numTokens = tmp;
				for (int ndx = 0; ndx < tmp; ndx++)
				{
					reference.tokens[ndx] = processToken(sTok.nextToken());
				}
			}
			else
			{
				// The whole rest of the line is the only token.
				reference.tokens = new String[1];
				// This is reached only when the remainder is made up of commas alone, so the
				// single token becomes "".
				reference.tokens[0] = processToken(sVerb);
				reference.numTokens = 1;
			}
		}

		// Conditionally return to the caller.
		return;
	}
	// End of the getCommandElements method.



	/***********************************************************************************
	 * Trim the token and strip its surrounding quotes.
	 **********************************************************************************/
	private String processToken(String str)
	{
		// Only one leading and one trailing quote character are removed, each on its own. So 'abc"
		// gives abc, and a lone ' gives "".
		String temp = str;

		// Strip off any leading and trailing white space.
		if (str == null)
		{
			temp = "";
		}
		else
		{
			temp = str.trim();
			if (temp.equals(""))
			{
				temp = "";
			}
			else
			{
				// Strip off the leading quote (' or ").
				if ((temp.startsWith("'")) ||
					 (temp.startsWith("\"")))
				{
					temp = temp.substring(1);
				}

				// Strip off the trailing quote (' or ").
				if ((temp.endsWith("'")) ||
					 (temp.endsWith("\"")))
				{
					temp = temp.substring(0, temp.length() - 1);
				}
			}
		}

		return temp;
	}
	// End of the processToken method.



	/***********************************************************************************
	 * Map the verb string to its integer value.
	 **********************************************************************************/
	private int getVerb(String strVerb)
	{
		if (isEmpty(strVerb))
		{
			return UNKNOWN;
		}

		// All the verbs are in uppercase putting the sVerb in upper mode
		// may help out with a mismatch.
		strVerb = strVerb.toUpperCase();

		// Check for each know verb.
		// Handle the verb COPYFILE.
		if (strVerb.equals("COPYFILE"))
		{
			return COPY_FILE;
		}

		// Handle the verb ERASEFILE.
		if (strVerb.equals("ERASEFILE"))
		{
			return ERASE_FILE;
		}

		// Handle the verb CHECKFILE.
		if (strVerb.equals("CHECKFILE"))
		{
			return CHECK_FILE;
		}

		// Handle the verb APPENDFILE.
		if (strVerb.equals("APPENDFILE"))
		{
			return APPEND_FILE;
		}

		// Handle the verb GETPATH.
		if (strVerb.equals("GETPATH"))
		{
			return GET_PATH;
		}

		// Handle the verb LABEL.
		if (strVerb.equals("LABEL"))
		{
			return LABEL;
		}

		// Handle the verb DISPLAY.
		if (strVerb.equals("DISPLAY"))
		{
			return DISPLAY;
		}

		// Handle the verb SETVAR.
		if (strVerb.equals("SETVAR"))
		{
			return SET_VAR;
		}

		// Handle the verb VALUESET.
		if (strVerb.equals("VALUESET"))
		{
			return VALUE_SET;
		}

		// Handle the verb VALUEADD.
		if (strVerb.equals("VALUEADD"))
		{
			return VALUE_ADD;
		}

		// Handle the verb COMMAND.
		if (strVerb.equals("COMMAND"))
		{
			return COMMAND;
		}

		// Handle the verb CONSOLE.
		if (strVerb.equals("CONSOLE"))
		{
			return CONSOLE;
		}

		// Handle the verb OPENREGISTRY. This is not needed for Java installs.
		if (strVerb.equals("OPENREGISTRY"))
		{
			return OPEN_REGISTRY;
		}

		// Handle the verb CLOSEREGISTRY. This is not needed for Java installs.
		if (strVerb.equals("CLOSEREGISTRY"))
		{
			return CLOSE_REGISTRY;
		}

		// Handle the verb GOTO.
		if (strVerb.equals("GOTO"))
		{
			return GOTO;
		}

		// Handle the verb GOTOIFEQUAL.
		if (strVerb.equals("GOTOIFEQUAL"))
		{
			return GOTO_IF_EQUAL;
		}

		// Handle the verb GOTOIFNEQUAL.
		if (strVerb.equals("GOTOIFNEQUAL"))
		{
			return GOTO_IF_NOT_EQUAL;
		}

		// Handle the verb GOTOIFGREATER.
		if (strVerb.equals("GOTOIFGREATER"))
		{
			return GOTO_IF_GREATER;
		}

		// Handle the verb GOTOIFLESS.
		if (strVerb.equals("GOTOIFLESS"))
		{
			return GOTO_IF_LESS;
		}

		// Handle the verb GOTOIFGREATEREQUAL.
		if (strVerb.equals("GOTOIFGREATEREQUAL"))
		{
			return GOTO_IF_GREATER_EQUAL;
		}

		// Handle the verb GOTOIFLSEQUAL.
		if (strVerb.equals("GOTOIFLSEQUAL"))
		{
			return GOTO_IF_LS_EQUAL;
		}

		// Handle the verb SGOTOIFEQUAL.
		if (strVerb.equals("SGOTOIFEQUAL"))
		{
			return SGOTO_IF_EQUAL;
		}

		// Handle the verb SGOTOIFNEQUAL.
		if (strVerb.equals("SGOTOIFNEQUAL"))
		{
			return SGOTO_IF_NOT_EQUAL;
		}

		// Handle the verb SGOTOIFGREATER.
		if (strVerb.equals("SGOTOIFGREATER"))
		{
			return SGOTO_IF_GREATER;
		}

		// Handle the verb SGOTOIFLESS.
		if (strVerb.equals("SGOTOIFLESS"))
		{
			return SGOTO_IF_LESS;
		}

		// Handle the verb SGOTOIFGREQUAL.
		if (strVerb.equals("SGOTOIFGREQUAL"))
		{
			return SGOTO_IF_GREATER_EQUAL;
		}

		// Handle the verb SGOTOIFLSEQUAL.
		if (strVerb.equals("SGOTOIFLSEQUAL"))
		{
			return SGOTO_IF_LS_EQUAL;
		}

		// Handle the verb NLMEXEC.
		if (strVerb.equals("NLMEXEC"))
		{
			return NLM_EXEC;
		}

		// Handle the verb PI_EDITNCF_KEYSTRINGS.
		if (strVerb.equals("PI_EDITNCF_KEYSTRINGS"))
		{
			return PI_EDIT_NCF_KEYSTRINGS;
		}

		// Handle the verb PI_EDITNCF.
		if (strVerb.equals("PI_EDITNCF"))
		{
			return PI_EDIT_NCF;
		}

		// Handle the verb READ_VAR_FILE. This is not used in Java installs.
		if (strVerb.equals("READ_VAR_FILE"))
		{
			return READ_VAR_FILE;
		}

		// Handle the verb SETDIR.
		if (strVerb.equals("SETDIR"))
		{
			return SET_DIR;
		}

		// Handle the verb FILEVERSION.
		if (strVerb.equals("FILEVERSION"))
		{
			return FILE_VERSION;
		}

		// Handle the verb IS_SUBSTRING.
		if (strVerb.equals("IS_SUBSTRING"))
		{
			return IS_SUBSTRING;
		}

		// Handle the verb ACTIVATE. This is not used in Java installs.
		if (strVerb.equals("ACTIVATE"))
		{
			return ACTIVATE;
		}

		// Handle the verb QUIT.
		if (strVerb.equals("QUIT"))
		{
			return QUIT;
		}

		// Handle the verb EDITNCF_ADDLINE.
		if (strVerb.equals("EDITNCF_ADDLINE"))
		{
			return EDITNCF_ADDLINE;
		}

		// Handle the verb APPENDTONCF.
		if (strVerb.equals("APPENDTONCF"))
		{
			return APPEND_TO_NCF;
		}

		// Handle the verb PRODUCTRECORD.
		if (strVerb.equals("PRODUCTRECORD"))
		{
			return PRODUCT_RECORD;
		}

		// Handle the verb READPRODUCTRECORD.
		if (strVerb.equals("READPRODUCTRECORD"))
		{
			return READ_PRODUCT_RECORD;
		}

		// Handle the verb DELAY.  This will pause script processing for n seconds.
		if (strVerb.equals("DELAY"))
		{
			return DELAY;
		}

		// Handle the verb @VERSION.
		if (strVerb.equals("@VERSION"))
		{
			return _VERSION;
		}

		// Handle the verb @SyntaxVERSION.
		if (strVerb.equals("@SYNTAXVERSION"))
		{
			return _SYNTAX_VERSION;
		}

		// Handle the verb @BINARYTYPE.
		if (strVerb.equals("@BINARYTYPE"))
		{
			return _BINARY_TYPE;
		}

		// Handle the verb @CDNAME.
		if (strVerb.equals("@CDNAME"))
		{
			return _CD_NAME;
		}

		// Handle the verb @FILESET.
		if (strVerb.equals("@FILESET"))
		{
			return _FILE_SET;
		}

		// Handle the verb @ENDFILESET
		if (strVerb.equals("@ENDFILESET"))
		{
			return _END_FILE_SET;
		}

		// Handle the verb @INCLUDEFILE.
		if (strVerb.equals("@INCLUDEFILE"))
		{
			return _INCLUDE_FILE;
		}

		// Handle the verb @ENDINCLUDEFILE.
		if (strVerb.equals("@ENDINCLUDEFILE"))
		{
			return _END_INCLUDE_FILE;
		}

		// Handle the verb @STARTINSTALLCOMMAND.
		if (strVerb.equals("@STARTINSTALLCOMMAND"))
		{
			return _START_INSTALL_COMMAND;
		}

		// Handle the verb @ENDINSTALLCOMMAND.
		if (strVerb.equals("@ENDINSTALLCOMMAND"))
		{
			return _END_INSTALL_COMMAND;
		}

		// Do not know the sVerb at all.
		return UNKNOWN;
	}
	// End of the getVerb() method.



	/***********************************************************************************
	 * Execute the command of the current line.
	 **********************************************************************************/
	private int processLine(ParseData parser)
	{
		if ((parser == null) || (cmdBuffer == null))
		{
			displayErrorBox(myGetMessage("FileGroup.InvalidParameterProcessLine", scriptFileName));
			return 1;
		}

		int ret = SUCCESS;

		switch (parser.verb)
		{
			case COPY_FILE:
			{
				System.out.println("Executing 'CopyFile' command.");
				ret = executeCopyFileCommand(parser);
				break;
			}

			case ERASE_FILE:
			{
				ret = executeEraseCommand(parser);
				break;
			}

			case CHECK_FILE:
			{
				System.out.println("Executing 'CheckFile' command.");
				ret = executeCheckFileCommand(parser);
				break;
			}

			case APPEND_FILE:
			{
				System.out.println("Executing 'AppendFile' command.");
				executeAppendFileCommand(parser);
				break;
			}

			case GET_PATH:
			{
				System.out.println("Executing 'GetPath' command.");
				ret = executeGetPathCommand(parser);
				break;
			}

			case LABEL:
			{
				System.out.println("Executing 'Label' command.");
				// Labels are only used as goto targets.
				break;
			}

			case SET_VAR:
			case VALUE_SET:
			{
				System.out.println("Executing 'ValueSet' command.");
				ret = executeValueSetCommand(parser);
				break;
			}

			case VALUE_ADD:
			{
				System.out.println("Executing 'ValueAdd' command.");
				ret = executeValueAddCommand(parser);
				break;
			}

			case DISPLAY:
			{
				System.out.println("Executing 'Display' command.");
				break;
			}

			case COMMAND:
			{
				System.out.println("Executing 'Command' command.");
				break;
			}

			case CONSOLE:
			{
				System.out.println("Executing 'Console' command.");
				break;
			}

			case OPEN_REGISTRY:
			{
				System.out.println("Executing 'OpenRegistry' command.");
				break;
			}

			case CLOSE_REGISTRY:
			{
				System.out.println("Executing 'CloseRegistry' command.");
				break;
			}

			case GOTO:
			{
				System.out.println("Executing 'Goto' command.");
				ret = findLabel(parser);
				break;
			}

			case GOTO_IF_EQUAL: // "="
			{
				System.out.println("Executing 'GotoIfEqual' command.");
				ret = executeGotoConditional(parser);
				break;
			}

			case GOTO_IF_NOT_EQUAL:
			{
				System.out.println("Executing 'GotoIfNEqual' command.");
				ret = executeGotoConditional(parser);
				break;
			}

			case GOTO_IF_GREATER: // ">"
			{
				System.out.println("Executing 'GotoIfGreater' command.");
				ret = executeGotoConditional(parser);
				break;
			}

			case GOTO_IF_LESS: // "<"
			{
				System.out.println("Executing 'GotoIfLess' command.");
				ret = executeGotoConditional(parser);
				break;
			}

			case GOTO_IF_GREATER_EQUAL: // ">="
			{
				System.out.println("Executing 'GotoIfGrEqual' command.");
				ret = executeGotoConditional(parser);
				break;
			}

			case GOTO_IF_LS_EQUAL: // "<="
			{
				System.out.println("Executing 'GotoIflsEqual' command.");
				ret = executeGotoConditional(parser);
				break;
			}

			case SGOTO_IF_EQUAL: // "="
			{
				System.out.println("Executing 'SGotoIfEqual' command.");
				ret = executeSGotoConditional(parser);
				break;
			}

			case SGOTO_IF_NOT_EQUAL:
			{
				System.out.println("Executing 'SGotoIfNEqual' command.");
				ret = executeSGotoConditional(parser);
				break;
			}

			case SGOTO_IF_GREATER: // ">"
			{
				System.out.println("Executing 'SGotoIfGreater' command.");
				ret = executeSGotoConditional(parser);
				break;
			}

			case SGOTO_IF_LESS: // "<"
			{
				System.out.println("Executing 'SGotoIfLess' command.");
				ret = executeSGotoConditional(parser);
				break;
			}

			case SGOTO_IF_GREATER_EQUAL: // ">="
			{
				System.out.println("Executing 'SGotoIfGrEqual' command.");
				ret = executeSGotoConditional(parser);
				break;
			}

			case SGOTO_IF_LS_EQUAL: // "<="
			{
				System.out.println("Executing 'SGotoIfLsEqual' command.");
				ret = executeSGotoConditional(parser);
				break;
			}

			case NLM_EXEC:
			{
				System.out.println("Executing 'NlmExec' command.");
				ret = executeNLMExecCommand(parser);
				break;
			}

			case PI_EDIT_NCF_KEYSTRINGS:
			{
				System.out.println("Executing 'PI_EDITNCF_KEYSTRINGS' command.");
				ret = executePiEditNcfKeystrings(parser);
				break;
			}

			case PI_EDIT_NCF:
			{
				System.out.println("Executing 'PI_EDITNCF' command.");
				ret = executePiEditNcfCommand(parser);
				break;
			}

			case READ_VAR_FILE:
			{
				System.out.println("Executing 'Read_Var_File' command.");
				break;
			}

			case SET_DIR:
			{
				System.out.println("Executing 'SetDir' command.");
				ret = executeSetDirCommand(parser);
				break;
			}

			case FILE_VERSION:
			{
				System.out.println("Executing 'FileVersion' command.");
				executeFileVersionCommand(parser);
				break;
			}

			case IS_SUBSTRING:
			{
				System.out.println("Executing 'IS_SUBSTRING' command.");
				ret = executeIsSubstringCommand(parser);
				break;
			}

			case ACTIVATE:
			{
				System.out.println("Executing 'Activate' command.");
				break;
			}
				
			case QUIT:
			{
				System.out.println("Executing 'quit' command.");
				ret = executeQuitCommand(parser);
				break;
			}

			case EDITNCF_ADDLINE:
			{
				System.out.println("Executing 'EditNCF_AddLine' command.");
				executeEditNcfAddLineCommand(parser);
				break;
			}

			case APPEND_TO_NCF:
			{
				System.out.println("Executing 'AppendToNCF' command.");
				executeAppendToNcfCommand(parser);
				break;
			}

			case PRODUCT_RECORD:
			{
				System.out.println("Executing 'ProductRecord' command.");
				ret = executeProductRecordCommand(parser);
				break;
			}

			case READ_PRODUCT_RECORD:
			{
				System.out.println("Executing 'ReadProductRecord' command.");
				ret = executeReadProductRecordCommand(parser);
				break;
			}
				
			case DELAY:
			{
				System.out.println("Executing 'delay' command.");
				ret = executeDelayCommand(parser);
				break;
			}
			/*************************
			 * These have at sign before the names.
			 ************************/
			case _CD_NAME:
			{
				System.out.println("Executing '@CDName' command.");
				break;
			}

			case _FILE_SET:
			{
				System.out.println("Executing '@FileSet' command.");
				// The for loop adds one more, so the five lines after @FileSet are skipped and are
				// never executed.
				parser.skipCount = 5;
				break;
			}

			case _END_FILE_SET:
			{
				System.out.println("Executing '@EndFileSet' command.");
				break;
			}

			case _VERSION:
			{
				System.out.println("Executing '@version' command.");
				break;
			}

			case _SYNTAX_VERSION:
			{
				System.out.println("Executing '@SyntaxVersion' command.");
				break;
			}

			case _BINARY_TYPE:
			{
				System.out.println("Executing '@BinaryType' command.");
				break;
			}

			/*************************
			 * The @IncludeFile command is followed by a line like:
			 * "FILE: install"
			 * or
			 * "RFILE: sample"
			 *
			 * For "FILE:" the contents of the named file are read into the
			 * cmdBuffer vector right after the current '@IncludeFile' line,
			 * and the current ils script file name is saved so that it can
			 * be restored at the matching @EndIncludeFile.
			 *
			 * If the file cannot be read, a message is displayed to the user
			 * and processing stops. A "RFILE:" line is skipped without any
			 * message, and processing continues with the next line.
			 ************************/
			case _INCLUDE_FILE:
			{
				System.out.println("Executing '@IncludeFile' command.");
				// This default skip covers the FILE:/RFILE: line when the include fails. An error
				// is still returned in that case.
				parser.skipCount = 1;

				// This is the following line that needs to have the file name given in
				// it in order to process it.
				String temp = (String)cmdBuffer.elementAt(parser.fileLineNum + 1);

				// Save this file name for writing out the error message if
				// necessary.
				String includeFileName = null;

				if (temp == null || temp.equals(""))
				{
					// This causes the error messsage to be displayed to the
					// user at the bottom of this case statement.
				}

				// This is the case of FILE: name
				// If the file is not available, an error box is popped up
				// on the screen. If the file is available the contents
				// of it are inserted into the cmdBuffer vector.
				else if (temp.toUpperCase().startsWith("FILE:"))
				{
					// The whole line is uppercased, so the include file name is looked up in
					// uppercase.
					includeFileName = getFileNameFromLine(temp.toUpperCase());

					Util.mlog("IlsScriptParser.processLine:Include File: " + includeFileName);

					if (includeFileName == null || includeFileName.equals(""))
					{
						// This causes the error messsage to be displayed to the
						// user at the bottom of this case statement.
					}
					else
					{
						// On success the FILE: line has been replaced by the included lines, so a
						// skip of 0 runs the first included line next.
						cmdBuffer = insertFileInVector(includeFileName, parser);
						if (parser.retCode == SUCCESS)
						{
							// The current name is pushed so that @EndIncludeFile can restore it.
							// Error messages inside the include name the included file.
							pushOldScriptFileName(scriptFileName);
							scriptFileName = includeFileName;
							parser.skipCount = 0;
							break;
						}
					}
				}

				// This case is of RFILE: name
				// Processing will just skip the RFILE: line.
				else if (temp.toUpperCase().startsWith("RFILE:"))
				{
					parser.retCode = SUCCESS;
					parser.skipCount = 1;
					break;
				}

				// This gets done if the first if-else line does not do an unconditional
				// break out of this case statement.
				displayErrorBox(myGetMessage("FileGroup.ILSincludeFileError", includeFileName, scriptFileName));
				ret = 1;
				break;
			}

			case _END_INCLUDE_FILE:
			{
				System.out.println("Executing '@EndIncludeFile' command.");

				// Set the scriptFileName attribute to be what it was previously.
				scriptFileName = popOldScriptFileName();

				break;
			}

			/*************************
			 * The lines up to the @EndInstallCommand line are skipped.
			 ************************/
			case _START_INSTALL_COMMAND:
			{
				System.out.println("Executing '@StartInstallCommand' command.");
				// skipCount ends up as the number of lines between this line and
				// @EndInstallCommand. The next line run is the @EndInstallCommand line itself,
				// which does nothing. If the end line is missing, every remaining line is skipped.
				parser.skipCount = 0;

				// Go to the @EndInstallCommand line, and looking for it along the
				// way over blank lines.
				for (int ndx = parser.fileLineNum + 1; ndx < cmdBuffer.size(); ndx++)
				{
					String temp = (String)cmdBuffer.elementAt(ndx);

					// If we have hit a blank line, keep looking.
					if (isEmpty(temp))
					{
						parser.skipCount++;
					}
					else
					{
						if (temp.toUpperCase().startsWith("@ENDINSTALLCOMMAND"))
						{
							break;
						}

						parser.skipCount++;
					}
				}

				break;
			}

			case _END_INSTALL_COMMAND:
			{
				System.out.println("Executing '@EndInstallCommand' command.");
				break;
			}

			/*********************/
			default:
			{
				if (parser.verb != UNKNOWN)
				{
					System.out.println("********* UNKNOWN command in switch statement: " + parser.verb);
				}

				break;
			}
			//*******************************************************************************
		}
		// End of the switch statement.
		//*******************************************************************************

		// End processing if a cancel request has been sent.
		if (getCancelStatus() == 2)
		{
			// Status 2 is a cancel request. Returning 1 makes parse stop.
			ret = 1;
		}

		return ret;
	}
	// End of the processLine method.



	/***********************************************************************************
	 * Conditionally return true if the passed in string reference is empty.
	 **********************************************************************************/
	private boolean isEmpty(String str)
	{
		if (str == null)
		{
			return true;
		}

		if (str.trim().equals(""))
		{
			return true;
		}

		return false;
	}
	// End of the isEmpty method.



	/***********************************************************************************
	 * The old installer's 'quit' statement, terminate the script execution immediately.
	 **********************************************************************************/
	private int executeQuitCommand(ParseData parser)
	{
		// Do not quit processing in compile mode.
		if (!compileMode)
		{
			parser.quitFlg = true;
		}

		return SUCCESS;
	}
	// End of the executeQuitCommand method.



	/***********************************************************************************
	 * Get the strings to be checked for later in a PI_EDIT_NCF command, and
	 * put the strings in a vector to be checked for later.
	 **********************************************************************************/
	private int executePiEditNcfKeystrings(ParseData vp)
	{
		int ret = SUCCESS;

		// A single argument clears the saved key strings.
		if (vp.numTokens == 1)
		{
			// One token, whatever its value, clears the saved key strings.
			resetPiKeyStrings();
		}

		else if (vp.numTokens == 0)
		{
			// With no tokens, the key strings come from the lines that follow, and each must start
			// with a single quote. skipCount makes parse continue after the last such line.
			vp.skipCount = 0;
			String tmp = null;

			// All lines that start with a quote and follow the
			// PI_EDITNCF_KEYSTRINGS command hold the key strings.
			for (int ndx = vp.fileLineNum + 1; ndx < cmdBuffer.size(); ndx++)
			{
				tmp = (String)cmdBuffer.elementAt(ndx);
				if (isEmpty(tmp))
				{
					break;
				}

				// End processing unless the line starts with a quote.
				if (!tmp.startsWith("'"))
				{
					break;
				}

				// Put this line in the pIkeyStrings vector.
				vp.skipCount++;
				placeKeysInVector(tmp);
			}
		}

		// Any other number of arguments is a syntax error.
		else
		{
			ret = syntaxError(vp);
		}

		// Return our return code.
		return ret;
	}
	// End of the executePiEditNcfKeystrings method.



	/***********************************************************************************
	 * The passed in string is assumed to be a comma delimited list of names to
	 * place in the pIkeyStrings vector.
	 **********************************************************************************/
	private void placeKeysInVector(String tmp)
	{
		StringTokenizer sTok = new StringTokenizer(tmp, ",");
		int num = sTok.countTokens();

		String key = null;

		if (num >= 1)
		{
			for (int ndx = 0; ndx < num; ndx++)
			{
				// Each comma-separated, unquoted key is saved. Empty entries are dropped.
				key = processToken(sTok.nextToken());
				if (!isEmpty(key))
				{
					pushPiKeyString(key);
				}
			}
		}

		else
		{
			key = processToken(tmp);
			if (!isEmpty(tmp))
			{
				pushPiKeyString(key);
			}
		}
	}
	// End of the placeKeysInVector method.



	/***********************************************************************************
	 * Save a line to be added to an NCF file later. An empty line clears the saved
	 * lines.
	 **********************************************************************************/
	private int executeEditNcfAddLineCommand(ParseData pd)
	{
		if (pd.numTokens < 1)
		{
			return syntaxError(pd);
		}

		// Get onto the input tokens.
		String text = replaceVariablesInString(pd.tokens[0], pd);

		// Make sure we place something valid in the vector for later processing.
		text = cleanDoubleBackSlash(text);
		// An empty result (after variables are replaced) discards all lines saved so far, instead
		// of adding a blank line.
		if (isEmpty(text))
		{
			// Clear out the vector.
			resetNcfAddLines();
		}
		else
		{
			// Place this line in the vector.
			pushNcfAddLine(text);
		}

		return SUCCESS;
	}
	// End of the executeEditNcfAddLineCommand method.



	/***********************************************************************************
	 * This method executes reading an nlm file and getting the file version. Token 0
	 * names the path variable, token 1 the file, and tokens 4 to 8 name the
	 * variables that get the major version, the minor version, the revision, the
	 * description and the status.
	 **********************************************************************************/
	private int executeFileVersionCommand(ParseData pd)
	{
		String path = null;
		String fname = null;
		String change = null;
		String nlmDesc = null;
		String err = null;

		String major1, major2;

		// Check we have all tokens.
		if (pd.numTokens < 9)
		{
			return syntaxError(pd);
		}

		// Get onto the input tokens.
		String text = replaceVariablesInString(pd.tokens[0], pd);
		// Tokens 2 and 3 are not read. Tokens 0 and 1 give the path variable and the file name,
		// and tokens 4 to 8 name the output variables.
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}

		// Get the path the NLM file is in.
		path = cleanDoubleBackSlash(getVarValue(text, pd));
		// Code 1 stops the script without a syntax error box. getVarValue has already reported an
		// unset variable.
		if (isEmpty(path))
		{
			// No path is set.
			return 1;
		}

		// Get the NLM file name.
		text = replaceVariablesInString(pd.tokens[1], pd);
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}
		fname = text;

		// Get the major version variable name.
		text = replaceVariablesInString(pd.tokens[4], pd);
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}
		major1 = text;

		// Get the minor version variable name.
		text = replaceVariablesInString(pd.tokens[5], pd);
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}
		major2 = text;

		// Get the revision variable name.
		text = replaceVariablesInString(pd.tokens[6], pd);
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}
		change = text;

		// Get the NLM description variable name.
		text = replaceVariablesInString(pd.tokens[7], pd);
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}
		nlmDesc = text;

		// Get the status variable name.
		text = replaceVariablesInString(pd.tokens[8], pd);
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}
		err = text;

		// Get the file version data.
		return getNlmVersion(path, fname, major1, major2, change, nlmDesc, err, pd);
	}
	// End of the executeFileVersionCommand method.



	/***********************************************************************************
	 * This is only called by executeFileVersionCommand, and is used to get the
	 * NLM version values.
	 **********************************************************************************/
	private int getNlmVersion(String  path,
										 String  fname,
										 String  major1,
										 String  major2,
										 String  change,
										 String  nlmDesc,
										 String  nwStatus,
										 ParseData pd)
	{
		long[]    version = new long[3];
		byte[] dosbuffer = null;
		boolean remoteDOS = false;

		// Get the problem file path and name into a string.
		String fullpath = path + "\\" + fname;
		fullpath = cleanDoubleBackSlash(fullpath);

		String newfullpath = fullpath;

		PathInfo pi = separatePathInformation(fullpath);
		if (pi == null)
		{
			return syntaxError(pd);
		}
		path        = pi.path;
		String nlm  = pi.fileName;

		if (!compileMode)
		{
			try
			{
				// Get the version information for the nlm.
				String desc  = null;

				// Make sure the path string will get dealt with correctly if
				// this install is to a remote NetWare machine.
				path = adjustPathForRemote(path);

				FileLocation dir = null;

				// This gets the file header if the file is on a DOS/Win95 machine.
				if (remoteDOSpath(newfullpath, pd.tokens[0]))
				{
					// For a remote DOS path, the header bytes come from NetWareDos and dir stays
					// null. The null dir tells getNlmFileVersionAndDescription to use the buffer
					// instead.
					dosbuffer = netWareDos.getDOSnlmVersionBuffer(newfullpath);
					if (dosbuffer == null)
					{
						setVerVarsForError(major1, major2, change, nlmDesc, nwStatus);
						return SUCCESS;
					}
					remoteDOS = true;
				}
				else
				{
					// Prepare to get the file.
					dir = new FileLocation(path);
					dir.validate(true, false);
				}

				desc = getNlmFileVersionAndDescription(dir, nlm, version, remoteDOS ? dosbuffer : null);

				if (version[0] != -1)
				{
					/**************************************************
					 * These version numbers get converted to string values,
					 * with a leading 0 added to the minor version as necessary.
					 *************************************************/
					String version1 = Long.toString(version[0]);

					String version2 = null;
					// The minor version is padded to two digits, for example 4, 5 gives "4" and
					// "05".
					if (version[1] < 10)
					{
						version2 = "0" + Long.toString(version[1]);
					}
					else
					{
						version2 = Long.toString(version[1]);
					}

					String version3 = null;
					if (version[2] > 0)
					{
						version3 = "" + version[2];
					}
					else
					{
						// A revision of 0 stores "" because setVarValue turns null into "".
						version3 = null;
					}

					// At this point the description, and all version numbers have values,
					// put these values into their corresponding variable values.
					setVarValue(major1, version1);
					setVarValue(major2, version2);
					setVarValue(change, version3);
					setVarValue(nlmDesc, desc);
					// A status of "0" marks success. setVerVarsForError sets "1" and clears the
					// other four variables.
					setVarValue(nwStatus, "0");
				}
				else
				{
					setVerVarsForError(major1, major2, change, nlmDesc, nwStatus);
				}
			}
			catch (Exception e)
			{
				setVerVarsForError(major1, major2, change, nlmDesc, nwStatus);
				e.printStackTrace();
			}
		}
		else
		{
			// In compile mode no file is read, and the variables take the error values.
			setVerVarsForError(major1, major2, change, nlmDesc, nwStatus);
		}

		return SUCCESS;
	}
	// End of the getNlmVersion method.



	/***********************************************************************************
	 * This just saves some space, it is set all the error status variable names
	 * to unknown values, and the NWSTATUS to something other than 0. 1 is used at
	 * this time.
	 **********************************************************************************/
	private void setVerVarsForError(String major1, String major2, String change, String nlmDesc, String nwStatus)
	{
		setVarValue(major1, "");
		setVarValue(major2, "");
		setVarValue(change, "");
		setVarValue(nlmDesc, "");
		setVarValue(nwStatus, "1");
	}
	// End of the setVerVarsForError method.



	/***********************************************************************************
	 * This is the PI_EDITNCF command processing.
	 **********************************************************************************/
	private int executePiEditNcfCommand(ParseData pd)
	{
		// Check we have all tokens.
		if (pd.numTokens < 4)
		{
			return syntaxError(pd);
		}

		// Get the path variable name.
		String path = replaceVariablesInString(pd.tokens[0], pd);
		if (isEmpty(path))
		{
			return syntaxError(pd);
		}

		path = cleanDoubleBackSlash(getVarValue(path, pd));
		if (isEmpty(path))
		{
			// No path is set.
			return 1;
		}

		// Get the NCF file name.
		String name = replaceVariablesInString(pd.tokens[1], pd);
		if (isEmpty(name))
		{
			return syntaxError(pd);
		}

		// Get onto the status variable name.
		String status = replaceVariablesInString(pd.tokens[3], pd);
		if (isEmpty(status))
		{
			return syntaxError(pd);
		}

		return editNcf(path, name, status, pd);
	}
	// End of the executePiEditNcfCommand method.



	/***********************************************************************************
	 * The lines of the NCF file that contain one of the strings saved by the
	 * 'PI_EDITNCF_KEYSTRINGS' command are commented out.
	 **********************************************************************************/
	private int editNcf(String path, String name, String status, ParseData pd)
	{
		// Get the 'path' and 'name' into a single string.
		String fullpath = path + "\\" + name;
		fullpath = cleanDoubleBackSlash(fullpath);

		PathInfo pi = separatePathInformation(fullpath);
		if (pi == null)
		{
			return syntaxError(pd);
		}

		path = pi.path;
		name = pi.fileName;

		String alteredPath = adjustPathForRemote(path);
		String serverName = getServerFromPath(alteredPath);

		boolean remoteDOS = false;

		if (!compileMode)
		{
			statusUpdate(0, "Editing ncf file:", path + "\\" + name);

			try
			{
				// The remote DOS check uses the original path and token 0, the name of the path
				// variable. NWSRC is never treated as remote.
				if (remoteDOSpath(pi.path, pd.tokens[0]))
				{
					remoteDOS = true;

					// Make sure the path exists on the DOS/Win95 machine.
					netWareDos.remoteDOScreateDir(pi.path);

					// Make sure the NCF file exists on the DOS/Win95 machine.
					if (!remoteDOSfileExists(pi.path, pi.fileName))
					{
						// It is not an error to not find this file.
						setVarValue(status, "0");
						return SUCCESS;
					}
				}
				else
				{
					// Get the target file information.
					FileLocation dir = new FileLocation(alteredPath);
					dir.validate(true, true);
					if (!dir.fileExists(name))
					{
						// It is not an error to not find this file.
						setVarValue(status, "0");
						return SUCCESS;
					}
				}
			}
			catch (Exception e)
			{
				// Ignored; a problem shows up when the file is opened below.
			}

			try
			{
				ConfigFileEditor config = null;
				String tmp = null;
				String tmp2 = null;
				int index = 0;

				if (remoteDOS)
				{
					config = NetWareDosConfigFile.netWareDosOpen(
						remoteDestinationServer, path, name);
				}
				else
				{
					if (serverName == null)
					{
						config = ConfigFile.open(path, name, false);
					}
					else
					{
						// Make the JNDI path a NetWare server/volume:path form path.
						String path1 = convertPathToNormal(path);
						config = ConfigFile.open(serverName, path1, name, false);
					}
				}

				// Comment out each line that contains one of the key strings.
				while ((tmp = popPiKeyString()) != null)
				{
					// Looking for the name of 'tmp'.
					index = config.search(tmp);
					if (index != -1)
					{
						tmp2 = config.readLine(index);
						tmp = "; " + tmp2;
						config.writeLine(tmp, index);
					}
				}

				// Move the changes from the memory buffer to a file.
				config.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();

				// Notify the calling process that an error has occurred.
				setVarValue(status, "-1");
				return SUCCESS;
			}
		}

		// Set up the value indicating the process was successful.
		setVarValue(status, "0");

		return SUCCESS;
	}
	// End of the editNcf method.



	/***********************************************************************************
	 * This method appends the lines saved by the EditNCF_AddLine command to the
	 * named NCF file.
	 **********************************************************************************/
	private int executeAppendToNcfCommand(ParseData pd)
	{
		// Check we have all tokens.
		if (pd.numTokens < 4)
		{
			return syntaxError(pd);
		}

		// Get the path variable name.
		String path = replaceVariablesInString(pd.tokens[0], pd);
		if (isEmpty(path))
		{
			return syntaxError(pd);
		}

		path = cleanDoubleBackSlash(getVarValue(path, pd));
		if (isEmpty(path))
		{
			// No path is set.
			return 1;
		}

		// Get the NCF file name.
		String name = replaceVariablesInString(pd.tokens[1], pd);
		if (isEmpty(name))
		{
			return syntaxError(pd);
		}

		// Get onto the status variable name.
		String status = replaceVariablesInString(pd.tokens[3], pd);
		if (isEmpty(status))
		{
			return syntaxError(pd);
		}

		return appendToNcf(path, name, status, pd);
	}
	// End of the executeAppendToNcfCommand method.



	/***********************************************************************************
	 * Append the lines in the 'ncfAddLines' vector to the passed in file.
	 **********************************************************************************/
	private int appendToNcf(String path, String name, String status, ParseData pd)
	{
		// Get the 'path' and 'name' into a single string.
		String fullpath = path + "\\" + name;
		fullpath = cleanDoubleBackSlash(fullpath);

		PathInfo pi = separatePathInformation(fullpath);
		if (pi == null)
		{
			return syntaxError(pd);
		}
		path = pi.path;
		name = pi.fileName;

		String serverName = getServerFromPath(adjustPathForRemote(path));

		boolean remoteDOS = false;

		if (!compileMode)
		{
			statusUpdate(0, "Appending to ncf file:", path + "\\" + name);

			try
			{
				if (remoteDOSpath(pi.path, pd.tokens[0]))
				{
					remoteDOS = true;

					// Make sure the path exists on the DOS/Win95 machine.
					netWareDos.remoteDOScreateDir(pi.path);
				}
				else
				{
					// Get the target file information.
					FileLocation dir = new FileLocation(path);
					dir.validate(true, true);
				}
			}
			catch (Exception e)
			{
				// Ignored; a problem shows up when the file is opened below.
			}

			try
			{
				ConfigFile config = null;
				String tmp = null;

				if (remoteDOS)
				{
					config = NetWareDosConfigFile.netWareDosOpen(
						remoteDestinationServer, path, name);
				}
				else
				{
					if (serverName == null)
					{
						config = ConfigFile.open(path, name, false);
					}
					else
					{
						// Make the JNDI path a NetWare server/volume:path form path.
						String path1 = convertPathToNormal(path);
						config = ConfigFile.open(serverName, path1, name, false);
					}
				}

				// Process each line in the vector to insert it at the end of the file.
				while ((tmp = popNcfAddLine()) != null)
				{
					// Lines are drained from ncfAddLines in the order they were added. After this
					// the saved list is empty.
					config.insertLine(tmp, "END");
				}

				// Move the changes from the memory buffer to a file.
				config.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();

				// Notify the calling process that an error has occurred.
				setVarValue(status, "-1");
				return SUCCESS;
			}
		}

		// Set up the value indicating the process was successful.
		setVarValue(status, "0");

		return SUCCESS;
	}
	// End of the appendToNcf method.



	/***********************************************************************************
	 * Place the passed in string into a Vector instance.
	 **********************************************************************************/
	private void pushPiKeyString(String str)
	{
		if (pIkeyStrings == null)
		{
			pIkeyStrings = new Vector();
		}

		pIkeyStrings.addElement(str);
	}
	// End of the pushPiKeyString method.



	/***********************************************************************************
	 * Return the first element in the vector of pIkeyStrings, and remove that
	 * element from the vector.
	 **********************************************************************************/
	private String popPiKeyString()
	{
		if (pIkeyStrings == null)
		{
			return null;
		}

		int num = pIkeyStrings.size();
		String str = null;

		if (num >= 1)
		{
			// Get the first element in the pIkeyStrings vector.
			str = (String)pIkeyStrings.firstElement();

			// Remove the string from the vector.
			pIkeyStrings.removeElementAt(0);

			// Reset the size of the vector.
			pIkeyStrings.setSize(num - 1);
		}

		return str;
	}
	// End of the popPiKeyString.



	/***********************************************************************************
	 * Clear the saved key strings.
	 **********************************************************************************/
	private void resetPiKeyStrings()
	{
		pIkeyStrings = new Vector();
	}
	// End of the resetPiKeyStrings method.



	/***********************************************************************************
	 * Place the passed in string into a Vector instance.
	 **********************************************************************************/
	private void pushNcfAddLine(String str)
	{
		if (ncfAddLines == null)
		{
			ncfAddLines = new Vector();
		}

		ncfAddLines.addElement(str);
	}
	// End of the pushNcfAddLine method.



	/***********************************************************************************
	 * Return the first element in the vector of ncfAddLines, and remove that
	 * element from the vector.
	 **********************************************************************************/
	private String popNcfAddLine()
	{
		if (ncfAddLines == null)
		{
			return null;
		}

		int num = ncfAddLines.size();
		String str = null;

		if (num >= 1)
		{
			// Get the first element in the vector.
			str = (String)ncfAddLines.firstElement();

			// Remove the string from the vector.
			ncfAddLines.removeElementAt(0);

			// Reset the size of the vector.
			ncfAddLines.setSize(num - 1);
		}

		return str;
	}
	// End of the popNcfAddLine method.



	/***********************************************************************************
	 * Start the reset of the vector.
	 **********************************************************************************/
	private void resetNcfAddLines()
	{
		ncfAddLines = new Vector();
	}
	// End of the resetNcfAddLines method.



	/***********************************************************************************
	 * This is the central method called from processLine to append data to an
	 * existing file.
	 **********************************************************************************/
	private int executeAppendFileCommand(ParseData pd)
	{
		// Check we have all tokens.
		if (pd.numTokens < 8)
		{
			return syntaxError(pd);
		}

		// Get the token path value from the 0 token.
		String text = replaceVariablesInString(pd.tokens[0], pd);
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}

		// Get the path of the file whose lines are appended.
		String osdir = cleanDoubleBackSlash(getVarValue(text, pd));
		if (isEmpty(osdir))
		{
			// No path is set.
			return 1;
		}

		/****************************************************
		 * Get the second token. It is the name of the file whose lines are appended.
		 ***************************************************/
		text = replaceVariablesInString(pd.tokens[1], pd);
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}
		String append = text;

		/****************************************************
		 * Get the fifth token, it is the path of the file appended to.
		 ***************************************************/
		text = replaceVariablesInString(pd.tokens[4], pd);
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}

		String srcdir = cleanDoubleBackSlash(getVarValue(text, pd));
		if (isEmpty(srcdir))
		{
			// No path is set.
			return 1;
		}

		/****************************************************
		 * Get the sixth token, it is the name of the file appended to.
		 ***************************************************/
		text = replaceVariablesInString(pd.tokens[5], pd);
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}
		String source = text;

		return appendFiles(osdir, append, srcdir, source, pd);
	}
	// End of the executeAppendFileCommand method.



	/***********************************************************************************
	 * The lines of 'spath\sfile' are appended to the file 'dpath\dfile'.
	 **********************************************************************************/
	private int appendFiles(String  spath,
									String  sfile,
									String  dpath,
									String  dfile,
									ParseData pd)
	{
		ConfigFile target = null;
		ConfigFile source = null;

		try
		{
			// Get the 'spath' and 'sfile' into a single string.
			String fullSpath = spath + "\\" + sfile;
			fullSpath = cleanDoubleBackSlash(fullSpath);

			// Get the 'dpath' and 'dfile' into a single string.
			String fullDpath = dpath + "\\" + dfile;
			fullDpath = cleanDoubleBackSlash(fullDpath);

			PathInfo spi = separatePathInformation(fullSpath);
			if (spi == null)
			{
				return syntaxError(pd);
			}

			PathInfo dpi = separatePathInformation(fullDpath);
			if (dpi == null)
			{
				return syntaxError(pd);
			}

			dpath = dpi.path;
			dfile = dpi.fileName;
			spath = spi.path;
			sfile = spi.fileName;

			// Make sure there is really a path to work with.
			if (isEmpty(dpath) || isEmpty(spath) || isEmpty(sfile) || isEmpty(dfile))
			{
				return syntaxError(pd);
			}

			String alteredPath = adjustPathForRemote(spath);
			String alteredPath1 = adjustPathForRemote(dpath);

			String serverName1 = getServerFromPath(alteredPath);
			String serverName2 = getServerFromPath(alteredPath1);

			boolean remoteDOS1 = false;  // This flag is for the file read from being on a remote DOS machine.
			boolean remoteDOS2 = false;  // This flag is for the file appended to being on a remote DOS machine.

			if (!compileMode)
			{
				// Make sure the destination path exists.
				try
				{
					// The source (the file read from) is checked against token 0, and the
					// destination against token 4, for the remote DOS case.
					if (remoteDOSpath(spi.path, pd.tokens[0]))
					{
						remoteDOS1 = true;

						// Make sure the path exists on the DOS/Win95 machine.
						netWareDos.remoteDOScreateDir(spi.path);
					}

					if (remoteDOSpath(dpi.path, pd.tokens[4]))
					{
						remoteDOS2 = true;

						// Make sure the path exists on the DOS/Win95 machine.
						netWareDos.remoteDOScreateDir(dpi.path);
					}
					else
					{
						// Make sure the destination directory exists.
						FileLocation dir = new FileLocation(alteredPath1);
						dir.validate(true, true);
					}
				}
				catch (Exception e)
				{
					// Do nothing here. This is OK.
				}


				try
				{
					if (remoteDOS1)
					{
						source = NetWareDosConfigFile.netWareDosOpen(
							remoteDestinationServer, spath, sfile);
					}
					else
					{
						statusUpdate(0, "Appending files:", spath + "\\" + sfile +
														 "and " + dpath + "\\" + dfile);

						if (serverName1 == null)
						{
							source = ConfigFile.open(spath, sfile, false);
						}
						else
						{
							// Make the JNDI path a NetWare server/volume:path form path.
							String path1 = convertPathToNormal(spath);
							source = ConfigFile.open(serverName1, path1, sfile, false);
						}
					}

					if (remoteDOS2)
					{
						target = NetWareDosConfigFile.netWareDosOpen(
							remoteDestinationServer, dpath, dfile);
					}
					else
					{
						if (serverName2 == null)
						{
							target = ConfigFile.open(dpath, dfile, false);
						}
						else
						{
							// Make the JNDI path a NetWare server/volume:path form path.
							String path1 = convertPathToNormal(dpath);
							target = ConfigFile.open(serverName2, path1, dfile, false);
						}
					}

					String tmp = null;

					// Every line of the source file is added at the end of the target, in order.
					int endIndex = source.getLineCount();

					for (int ndx = 0; ndx < endIndex; ndx++)
					{
						tmp = source.readLine(ndx);
						target.insertLine(tmp, "END");
					}
				}
				catch (Exception e)
				{
					// Build the full file names for the message.
					String ts = spath;
					String td = dpath;

					if ((ts == null) || (td == null))
					{
						// Use the paths as they are.
					}
					else
					{
						if (ts.endsWith("\\") || ts.endsWith("/"))
						{
							ts = ts + sfile;
						}
						else
						{
							ts = ts + "/" + sfile;
						}

						if (td.endsWith("\\") || td.endsWith("/"))
						{
							td = td + dfile;
						}
						else
						{
							td = td + "/" + dfile;
						}
					}

					// Display the message box to the user.
					displayErrorBox(myGetMessage("FileGroup.AppendFileError", ts, td));

					// Make a logging entry.
					processLog(myGetMessage("FileGroup.AppendFileError", ts, td), 1);

					// An open or read failure is reported to the user and logged. Success is still
					// returned, so the script continues.
					return SUCCESS;
				}
			}
		}
		finally
		{
			// Close this file if it managed to get opened.
			if (source != null)
			{
				try { source.close(); } catch (Exception ce) {}
				source = null;
			}

			// Close this file if it managed to get opened.
			if (target != null)
			{
				try { target.close(); } catch (Exception ce) {}
				target = null;
			}
		}

		return SUCCESS;
	}
	// End of the appendFiles method.



	/***********************************************************************************
	 * This is used to know where the nlm is if it comes from JNDI.
	 * An example of an input path is:
	 * netware://Servers/MYSERVER/FileSystem/SYS:\/TMP
	 * to get a path like:
	 * SYS:\TMP
	 **********************************************************************************/
	private String convertPathToNormal(String path)
	{
		String temp = path;

		if (temp.startsWith("netware://Servers/"))
		{
			int ndx = path.indexOf("FileSystem/");
			if (ndx == -1)
			{
				return path;
			}

			// Get just the path part of the string.
			temp = path.substring(ndx + 11);

			// Get the volue name alone.
			StringTokenizer sTok = new StringTokenizer(temp, "/\\:");
			int tmp = sTok.countTokens();
			if (tmp <= 0)
			{
				return temp;
			}

			// This is the full string we want back.
			temp = sTok.nextToken() + ":";

			// Get the rest of the path.
			while (sTok.hasMoreTokens())
			{
				temp = temp + "\\" + sTok.nextToken();
			}
		}

		return temp;
	}
	// End of the convertPathToNormal method.

	
	/***********************************************************************************
	 * This is used to know what server this file is on.
	 * An example of an input path is:
	 * netware://Servers/MYSERVER/FileSystem/SYS:\/TMP
	 * to get a path like:
	 * MYSERVER
	 **********************************************************************************/
	private String getServerFromPath(String path)
	{
		String temp = null;

		if (path.startsWith("netware://Servers/"))
		{
			// Get servername and path into tokens.
			StringTokenizer sTok = new StringTokenizer(path, "/\\:");
			int tmp = sTok.countTokens();
			if (tmp < 3)
			{
				return temp;
			}

			// Jump over "netware://Servers/" part.
			sTok.nextToken();
			sTok.nextToken();

			// Get server part of the string.
			temp = sTok.nextToken();
		}

		return temp;
	}
	// End of the getServerFromPath method.
	

	/***********************************************************************************
	 * Get an OutputStream, and create the file if it does not already exist.
	 **********************************************************************************/
	private OutputStream getOutPutStream(FileLocation dir, String name)
	{
		// Get the target file information. If there is a problem just exit.
		if ((dir == null) || isEmpty(name))
		{
			return null;
		}

		OutputStream os = null;

		// This is used to access the class FileLocation.
		try
		{
			os = dir.getOutputStream(name);

			// Assume that if there is no output stream, then the target
			// file does not exist, and create it.
			if (os == null)
			{
				// Set the desined file attributes.
				BitSet b = new BitSet();
				b.set(3);
				b.set(4);
				b.set(1);

				b.set(2);
				dir.setStreamAttributes(name, b);

				os = dir.getOutputStream(name);
				if (os == null)
				{
					System.out.println("IlsScriptParser.getOutputStream:Unable to open file: "
						+ name + " at path " + dir.getPath());
					return null;
				}
			}
		}

		catch (Exception e)
		{
			System.out.println("IlsScriptParser.getOutputStream:Unable to open file: "
				+ name + " at path " + dir.getPath());
			return null;
		}

		return os;
	}
	// End of the getOutPutStream method.



	/***********************************************************************************
	 * This method makes an entry in the products.dat file on the target server.
	 **********************************************************************************/
	private int executeProductRecordCommand(ParseData pd)
	{
		// Check we have all tokens.
		if (pd.numTokens < 3)
		{
			return syntaxError(pd);
		}

		/****************************************************
		 * Get the 0 token.
		 ***************************************************/
		String token0 = pd.tokens[0];

		/****************************************************
		 * Get the 1 token.
		 ***************************************************/
		String token1 = pd.tokens[1];

		/****************************************************
		 * Get the 2 token.
		 ***************************************************/
		String token2 = pd.tokens[2];

		// Get on to the product name.
		String prodName = replaceVariablesInString(token0, pd);

		// Get onto the field index to set.
		String field = replaceVariablesInString(token1, pd);

		// Get onto the value to place into the products.dat record.
		String value = replaceVariablesInString(token2, pd);

		if (isEmpty(prodName) || isEmpty(field) || isEmpty(value))
		{
			return syntaxError(pd);
		}

		if (!compileMode)
		{
			statusUpdate(0, "Creating products.dat entry:", prodName);

			// This class operates on the NetWare server.
			NInPDB pdb = new NInPDB(ToolKit.getDefaultToolKit().getServerName());
			// This check never succeeds, since new never yields null.
			if (pdb == null)
			{
				return syntaxError(pd);
			}

			// Open the PDB file for reading and writing.
			int err = 0;
			// open() returning 0 means the products database opened.
			if (pdb.open() == 0)
			{
				err = pdb.getProductInfo(prodName);

				// Set the field selected by its index.
				if (field.equals("0"))
				{
					pdb.setProductVersion(value);
				}
				else if (field.equals("1"))
				{
					pdb.setProductDescription(value);
				}

				else if (field.equals("2"))
				{
					pdb.setConfigNLM(value);
				}

				else if (field.equals("3"))
				{
					pdb.setConfigTextFile(value);
				}

				else if (field.equals("4"))
				{
					pdb.setUninstallNLM(value);
				}

				err = pdb.updateProductInfo();
				if (err != 0)
				{
					displayErrorBox(myGetMessage("FileGroup.ProductDatUpdateError", prodName, scriptFileName));
				}

				// Dump the memory images and close the file.
				pdb.close();
			}
			else
			{
				displayErrorBox(myGetMessage("FileGroup.ProductDatOpenError", prodName, scriptFileName));
			}
		}

		return SUCCESS;
	}
	// End of the executeProductRecordCommand method.



	/***********************************************************************************
	 * This method reads an entry from the products.dat file on the target server.
	 **********************************************************************************/
	private int executeReadProductRecordCommand(ParseData pd)
	{
		// Check we have all tokens.
		if (pd.numTokens < 4)
		{
			return syntaxError(pd);
		}

		/****************************************************
		 * Get the 0 token.
		 ***************************************************/
		String token0 = pd.tokens[0];

		/****************************************************
		 * Get the 1 token.
		 ***************************************************/
		String token1 = pd.tokens[1];

		/****************************************************
		 * Get the 2 token.
		 ***************************************************/
		String token2 = pd.tokens[2];

		/****************************************************
		 * Get the 3 token.
		 ***************************************************/
		String token3 = pd.tokens[3];

		// Get on to the product name.
		String prodName = replaceVariablesInString(token0, pd);

		// Get onto the field name to get from the products.dat file.
		String field = replaceVariablesInString(token1, pd);

		// Get onto the var name to set the value to.
		String varname = replaceVariablesInString(token2, pd);

		// Get onto the status variable name to set the value to.
		String status = replaceVariablesInString(token3, pd);

		if (isEmpty(prodName) || isEmpty(field) || isEmpty(varname) || isEmpty(status))
		{
			return syntaxError(pd);
		}

		if (!compileMode)
		{
			statusUpdate(0, "Reading products.dat entry:", prodName);

			// This class operates on the NetWare server.
			NInPDB pdb = new NInPDB(ToolKit.getDefaultToolKit().getServerName());
			if (pdb == null)
			{
				return syntaxError(pd);
			}

			// Open the PDB file for reading and writing.
			int err = 0;
			if (pdb.open() == 0)
			{
				err = pdb.getProductInfo(prodName);
				// A missing product is not shown as an error. It clears the variable and sets
				// status "-1".
				if (err != 0)
				{
					// We cannot find the product record.
					setVarValue(varname, "");
					setVarValue(status, "-1");
					return SUCCESS;
				}

				String valstr = null;

				if (field.equals("0"))
				{
					valstr = pdb.getStringProductVersion();
				}
				else if (field.equals("1"))
				{
					valstr = pdb.getStringProductDescription();
				}

				else if (field.equals("2"))
				{
					valstr = pdb.getStringConfigNLM();
				}

				else if (field.equals("3"))
				{
					valstr = pdb.getStringConfigTextFile();
				}

				else if (field.equals("4"))
				{
					valstr = pdb.getStringUninstallNLM();
				}

				// Close the file.
				pdb.close();

				// Set the 'varname' to the value just read from the
				// products.dat file, and set 'status' to SUCCESS.
				setVarValue(varname, valstr);
				setVarValue(status, "0");
			}
			else
			{
				// Set up to display the record open error.
				setVarValue(varname, "");
				setVarValue(status, "-1");

				// Show the error to the user.
				displayErrorBox(myGetMessage("FileGroup.ProductDatReadError", prodName, scriptFileName));
			}
		}
		else
		{
			// A compile time indication of set the status to SUCCESS.
			setVarValue(varname, "5");
			// In compile mode the variable gets a placeholder value and success, so later
			// conditionals in the script can be checked.
			setVarValue(status, "0");
		}

		return SUCCESS;
	}
	// End of the executeReadProductRecordCommand method.



	/***********************************************************************************
	 * This method supports running unzip.nlm to extract a compressed file, and
	 * uinstall to remove a products.dat entry.
	 **********************************************************************************/
	private int executeNLMExecCommand(ParseData pd)
	{
		// Check we have all tokens.
		if (pd.numTokens < 2)
		{
			return syntaxError(pd);
		}

		/****************************************************
		 * Get the 1 token.
		 ***************************************************/
		String token1 = pd.tokens[1];

		// Get on to the 1 token.
		String text = null;

		// Get the command line to run.
		text = replaceVariablesInString(token1, pd);
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}

		// At this point text is the command line to run. This may look
		// something like:
		// SYS:\CDROM\PRODUCTS\BACKUP\BACKUP.ZIP

		text = cleanDoubleBackSlash(text);
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}

		int ret = SUCCESS;

		// Check to see if the UNZIP.NLM module is being run.
		if (isUnzipNLM(text))
		{
			ret = processUnzipCommand(text, pd);
		}

		// Check to see if the UINSTALL module is being run.
		else
		{
			if (isPdbRemoval(text))
			{
				ret = processPdbRemoval(text, pd);
			}
		}

		return ret;
	}
	// End of the executeNLMExecCommand method.



	/***********************************************************************************
	 * Return true if the command line runs uinstall.
	 **********************************************************************************/
	private boolean isPdbRemoval(String text)
	{
		if (isEmpty(text))
		{
			return false;
		}

		text = text.toUpperCase();
		// The trailing space is required, so "UINSTALL" alone is not treated as a removal.
		if (text.startsWith("UINSTALL "))
		{
			return true;
		}

		return false;
	}
	// End of the isPdbRemoval method.



	/***********************************************************************************
	 * Process the products.dat entry removal on the NetWare server by clearing
	 * the fields of the entry.
	 **********************************************************************************/
	private int processPdbRemoval(String text, ParseData pd)
	{
		int err = 0;

		// Get the product ID from the passed in text string.
		String id = getProductID(text);
		if (isEmpty(id))
		{
			return syntaxError(pd);
		}

		if (!compileMode)
		{
			// This class operates on the NetWare server.
			NInPDB pdb = new NInPDB(ToolKit.getDefaultToolKit().getServerName());
			if (pdb == null)
			{
				return syntaxError(pd);
			}

			// Open the PDB file for reading and writing.
			err = 0;
			if (pdb.open() == 0)
			{
				statusUpdate(0, "Removing products.dat entry:", id);

				// A product with no record is not an error. An existing record is cleared by
				// blanking all five fields, not deleted.
				err = pdb.getProductInfo(id);
				if (err != 0)
				{
					// We cannot find the product record.
					// This is OK, we just do not have a record.
				}

				else
				{
					// The record is cleared by setting each of the fields to "".
					pdb.setProductVersion("");
					pdb.setProductDescription("");
					pdb.setConfigNLM("");
					pdb.setConfigTextFile("");
					pdb.setUninstallNLM("");

					// Stuff the info back to the file.
					err = pdb.updateProductInfo();
					if (err != 0)
					{
						displayErrorBox(myGetMessage("FileGroup.ProductDatRemoveError",  id, scriptFileName));
					}
				}

				// Close the file.
				pdb.close();
			}

			else
			{
				// Show the error to the user.
				displayErrorBox(myGetMessage("FileGroup.ProductDatRemoveError",  id, scriptFileName));
			}
		}
		// end of the not compileMode. Do not even think about updating the products.dat file.

		return SUCCESS;
	}
	// End of the processPdbRemoval method.



	/***********************************************************************************
	 * Return everything after the first space of the command line.
	 **********************************************************************************/
	private String getProductID(String name)
	{
		// Example: "UINSTALL ABC" gives "ABC". A line with no space gives null, which is reported
		// as a syntax error.
		int ndx = name.indexOf(" ");
		if (ndx == -1)
		{
			return null;
		}

		String temp = name.substring(ndx).trim();

		return temp;
	}
	// End of the getProductID method.




	/***********************************************************************************
	 * Process the unzip nlm command by unzipping the archive from the source path
	 * to the destination path.
	 **********************************************************************************/
	private int processUnzipCommand(String text, ParseData pd)
	{
		// At this point the 'text' string looks something like:
		// SYS:\CDROM\PRODUCTS\BACKUP\BACKUP.ZIP
		String archName   = getZipFromCommand(text, true);
		// Example: for "SYS:\UNZIP SYS:\CDROM\PRODUCTS\BACKUP\BACKUP.ZIP" the archive name is
		// BACKUP.ZIP, the source path is SYS:\CDROM\PRODUCTS\BACKUP, and without -d the
		// destination is "SYS:".
		String srcPath    = getSrcPathFromCommand(text);
		String unzipvol   = getDestPathFromCommand(text);

		// Make source and dest paths remote if NetWare is the destination.
		srcPath = makePathRemote(srcPath);
		// Both paths are made remote before validation, so a remote install unzips under the
		// destination location.
		unzipvol = makePathRemote(unzipvol);

		// Make sure all components are filled in before continuing.
		if (isEmpty(archName) || isEmpty(srcPath) || isEmpty(unzipvol))
		{
			return syntaxError(pd);
		}

		int ret = SUCCESS;

		try
		{
			if (!compileMode)
			{
				// Not used.
				int download = 0;
				int unzip    = 0;

				// Display a status bar message to show what we are doing up to.
				statusUpdate(0, "Unzipping file:", srcPath + "\\" + archName);

				// FileGroup class used for processing scriptFileGroup files.
				ZipFileGroup zipObj = new ZipFileGroup();

				if (zipObj == null)
				{
					throw new InstallException("ZipFileGroup was null.");
				}

				// This gets opened in the method scriptFileGroupUnzip.
				zipObj.setArchiveName(archName);

				// Get the source and destination locations for the unzip.
				FileLocation srcDir1 = new FileLocation(adjustPathForRemote(srcPath));
				srcDir1.validate(true, false);

				FileLocation dstDir1 = new FileLocation(adjustPathForRemote(unzipvol));
				dstDir1.validate(true, true);

				ret = zipObj.scriptFileGroupUnzip(srcDir1, dstDir1, statusBar);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ret = 1;
		}

		return ret;
	}
	// End of the processUnzipCommand method.



	/***********************************************************************************
	 * Get the name of the zip file on for doing the unzip.nlm work on.
	 **********************************************************************************/
	private String getZipFromCommand(String name, boolean stripped)
	{
		// Return if the passed in string is empty.
		if (isEmpty(name))
		{
			return null;
		}

		// Get rid of leading or trailing white space.
		name = name.trim();

		// Get into the tokens for it.
		StringTokenizer sTok = new StringTokenizer(name, " ");
		int tmp = sTok.countTokens();

		// This is not really an NLM command without any tokens to this file.
		if (tmp == 0)
		{
			return null;
		}

		// The file name is the last token.
		String zipName = null;
		while (sTok.hasMoreTokens())
		{
			// The last space-separated token is taken as the archive, so the archive path must
			// come after any options.
			zipName = sTok.nextToken();
		}

		if (stripped)
		{
			// With stripped set, only the part after the last '\' or '/' is kept.
			sTok = new StringTokenizer(zipName, "\\/");
			while (sTok.hasMoreTokens())
			{
				zipName = sTok.nextToken();
			}
		}

		return zipName;
	}
	// End of the getZipFromCommand method.



	/***********************************************************************************
	 * Get the path of the zip file from the command line.
	 **********************************************************************************/
	private String getSrcPathFromCommand(String name)
	{
		// Get the full zip file name out of the command line.
		String zipName = getZipFromCommand(name, false);
		if (zipName == null)
		{
			return null;
		}

		// Find the last path separator.
		int index = zipName.lastIndexOf("\\");
		// Only '\' counts here, so an archive path written with '/' gives null.
		if (index == -1)
		{
			return null;
		}

		// Just copy those tokens to the proper place.
		return zipName.substring(0, index);
	}
	// End of the getSrcPathFromCommand method.



	/***********************************************************************************
	 * Get the path of the destination location by getting is passed in in an
	 * argument to the unzip.nlm parameters, or if none is given, then use the
	 * volume name given for the path of the zip file.
	 **********************************************************************************/
	private String getDestPathFromCommand(String name)
	{
		// Get from the '-d' option is does exist.
		String tmp = getCommandOption(name, "-d");
		if (tmp != null)
		{
			return tmp;
		}

		// Get the volume: name by other wise means.
		return getVolumeName(getSrcPathFromCommand(name));
	}
	// End of the getDestPathFromCommand method.



	/***********************************************************************************
	 * Supply the destination location if '-d' was not specified in the unzip.nlm
	 * usage, the destination is the volume of the zip file.
	 **********************************************************************************/
	private String getVolumeName(String vol)
	{
		// Tokenize the volume part off the file location.
		if (isEmpty(vol))
		{
			return null;
		}

		vol = vol.trim();

		StringTokenizer sTok = new StringTokenizer(vol, " ");
		int tmp = sTok.countTokens();

		// This is not really an NLM command without any tokens to this file.
		if (tmp == 0)
		{
			return null;
		}

		vol = sTok.nextToken();

		// Get the volume: name.
		int index = vol.indexOf(":");
		// Example: "SYS:\CDROM" gives "SYS:", with the colon kept.
		if (index == -1)
		{
			return null;
		}

		// Just copy those tokens to the proper place.
		return vol.substring(0, index + 1);
	}
	// End of the getVolumeName method.



	/***********************************************************************************
	 * Get the value to the right of the passed in option.
	 **********************************************************************************/
	private String getCommandOption(String text, String option)
	{
		// Return if the passed in string is empty.
		if (isEmpty(text))
		{
			return null;
		}

		// Get rid of leading or trailing white space.
		text = text.trim();

		// Get into the tokens for it.
		StringTokenizer sTok = new StringTokenizer(text, " ");
		int tmp = sTok.countTokens();

		// This is not really an NLM command without any tokens to this file.
		if (tmp == 0)
		{
			return null;
		}

		while (sTok.hasMoreTokens())
		{
			if (sTok.nextToken().equalsIgnoreCase(option))
			{
				// The value is the token right after the option, for example "-d VOL1:\X" gives
				// "VOL1:\X". If the option is the last token, nextToken throws.
				return sTok.nextToken();
			}
		}

		return null;
	}
	// End of the getCommandOption method.



	/***********************************************************************************
	 * Return true if the command line runs unzip.
	 **********************************************************************************/
	private boolean isUnzipNLM(String text)
	{
		if (isEmpty(text))
		{
			return false;
		}

		text = text.toUpperCase();

		int ndx = text.indexOf("\\UNZIP ");
		// The leading backslash and trailing space are part of the match, so a bare "UNZIP" with
		// no path before it is not recognized.
		if (ndx == -1)
		{
			return false;
		}

		return true;
	}
	// End of the isUnzipNLM method.



	/***********************************************************************************
	 * This method checks if a passed in file exists, and sets NWSTATUS to "0" if
	 * it does and to "-1" if it does not.
	 **********************************************************************************/
	private int executeCheckFileCommand(ParseData pd)
	{
		// Check we have all tokens.
		if (pd.numTokens < 2)
		{
			return syntaxError(pd);
		}

		/****************************************************
		 * Get the 0 token.
		 ***************************************************/
		String token0 = pd.tokens[0];

		/****************************************************
		 * Get the 1 token.
		 ***************************************************/
		String token1 = pd.tokens[1];

		/****************************************************
		 * Get the 5 token, if it exists.
		 ***************************************************/
		String token5 = null;
		String realFileName = null; // if the file name contains wildcards, and its a match, this
											 // will hold its name.

		if (pd.numTokens >= 5)
		{
			token5 = replaceVariablesInString(pd.tokens[4], pd);
			System.out.println("fileVar is: " + token5);
		}

		if (isEmpty(token0) || isEmpty(token1))
		{
			return syntaxError(pd);
		}

		// Get on to the 0 token.
		String pathVar = replaceVariablesInString(token0, pd);
		String fname = replaceVariablesInString(token1, pd);
		if (isEmpty(fname) || isEmpty(pathVar))
		{
			return syntaxError(pd);
		}

		String text = getVarValue(pathVar, pd);
		// The path is the value of the variable named by token 0, not token 0 itself.
		if (isEmpty(text))
		{
			// No path is set.
			return 1;
		}

		int ret = SUCCESS;
		String fileStatus = "-1";

		try
		{
			// Make sure the user gives and we have something to work with.
			PathInfo pi = separatePathInformation(cleanDoubleBackSlash(text + "\\" + fname));
			if (pi == null)
			{
				return syntaxError(pd);
			}
			if (!compileMode)
			{
				boolean wildCardMatch = wildCards(pi.fileName);

				// This gets set if we are checking for a remote installation
				// file on a DOS/Win95 machine.
				FileLocation dstDir = null;
				boolean remote = remoteDOSpath(pi.path, pathVar);
				if (remote)
				{
					// On a remote DOS path wildcards are not expanded. The name is checked
					// literally, and the found-name variable is not set.
					if (remoteDOSfileExists(pi.path, pi.fileName))
					{
						fileStatus = "0";
					}
				}
				else
				{

					// Change path separators if necessary.
					pi.path = adjustPathForRemote(pi.path);

					dstDir = new FileLocation(pi.path);
					dstDir.validate(true, false);

					statusUpdate(0, "Checking existence of file:", pi.path + "\\" + pi.fileName);

					if (wildCardMatch)
					{
						realFileName = fileExistsWildCard(dstDir, pi.fileName);
						if (realFileName != null)
						{
							fileStatus = "0";
						}
					}

					else
					{
						if (dstDir.fileExists(pi.fileName))
						{
							fileStatus = "0";
							realFileName = pi.fileName;
						}
					}

					// The 5th token names the variable that is set to the found file name.
					if (fileStatus.equals("0") && !isEmpty(token5))
					{
						setVarValue(token5, realFileName);
						System.out.println("Setting " + token5 + " to " + realFileName);
					}
				}
			}
		}
		catch (Exception e)
		{
			// NWSTATUS is not set in this case.
			return syntaxError(pd);
		}

		System.out.println("Setting NWSTATUS to: " + fileStatus);
		// NWSTATUS is "0" when the file was found and "-1" otherwise. In compile mode it is always
		// "-1".
		setVarValue("NWSTATUS", fileStatus);

		// A return code that shows no errors if no other errors have occurred.
		return ret;
	}
	// End of the executeCheckFileCommand method.



	/***********************************************************************************
	 * Return the name of the first file in the passed in location that matches the
	 * passed in pattern, or null if none does.
	 **********************************************************************************/
	private String fileExistsWildCard(FileLocation location, String patternFile)
	{
		if ((location == null) || (isEmpty(patternFile)))
		{
			return null;
		}

		try
		{
			Enumeration e;
			String test = null;

			// Get an enumeration reference implemented by the specific FileLocation
			// instance to traverse and process the file names with.
			e = location.list();
			if (e == null)
			{
				return null;
			}

			if (!e.hasMoreElements())
			{
				return null;
			}

			// While there are more valid files to get...
			while (e.hasMoreElements())
			{
				// Get the file name from the enumeration.
				test = (String)e.nextElement();
				if (isEmpty(test))
				{
					continue;
				}

				/*************************************************************************
				 * Check to see if this file name matches the pattern.
				 *************************************************************************/
				boolean container = location.isContainer(test);
				// Directories are skipped, so only plain files can satisfy the pattern. The first
				// match in listing order wins.
				if (!container)
				{
					if (wildCardMatch(test, patternFile))
					{
						return test;
					}
				}
			}
		}
		catch (Exception e1)
		{
			return null;
		}

		return null;
	}
	// END of fileExistsWildCard



	/***********************************************************************************
	 * Return true if the passed in path string value is on a remote DOS/Win95
	 * machine.
	 **********************************************************************************/
	private boolean remoteDOSpath(String path, String varname)
	{
		// Only a remote install can have DOS/Win95 paths.
		if (!destIsRemote)
		{
			return false;
		}

		// Return if the passed in string is empty.
		if (isEmpty(path) || isEmpty(varname))
		{
			return false;
		}

		// The source path is never on the remote DOS/Win95 machine.
		if (varname.equalsIgnoreCase("NWSRC"))
		{
			return false;
		}

		// JNDI server paths are not DOS/Win95 paths.
		if (path.startsWith("netware://Servers"))
		{
			return false;
		}

		// Here the path is starting out with a DOS/Win95 like path.
		if (path.indexOf(":") == 1)
		{
			return true;
		}

		// Any other case does not handle a DOS/Win95 like path.
		return false;
	}
	// End of the remoteDOSpath method.

	/***********************************************************************************
	 * Return true if the passed in path and filename exists on a remote DOS/Win95
	 * machine.
	 **********************************************************************************/
	private boolean remoteDOSfileExists(String path, String name)
	{
		// Return if the passed in string is empty.
		if (isEmpty(path) || isEmpty(name) || (netWareDos == null))
		{
			return false;
		}

		// Make sure the path and filename together exists or not on
		// the remote DOS/Win95 machine.
		return netWareDos.doesFileExist(path, name);
	}
	// End of the remoteDOSfileExists method.



	/***********************************************************************************
	 * Create a directory on the remote DOS/Win95 machine.
	 **********************************************************************************/
	private boolean remoteDOScreateDir(String dir)
	{
		// Return if the passed in string is empty.
		if (isEmpty(dir) || (netWareDos == null))
		{
			return false;
		}

		return netWareDos.remoteDOScreateDir(dir);
	}
	// End of the remoteDOScreateDir method.



	/***********************************************************************************
	 * A path split into its directory and file name.
	 **********************************************************************************/
	class PathInfo
	{
		String path;
		String fileName;
	}
	// End of the PathInfo data structures.



	/***********************************************************************************
	 * Return a reference to the PathInfo instance structure from the passed in path.
	 * 'path' could just as easily be 'path/file'.
	 *
	 * The possible input could be one of:
	 * "A"
	 * "\home\shared"
	 * "\home\shared\junk"
	 * "netware://Servers/MYSERVER/FileSystem/sys:\dir/file.gif"
	 * "file:/sample/junk.bat"
	 **********************************************************************************/
	private PathInfo separatePathInformation(String path)
	{
		// Make sure the caller is not stupid.
		if (isEmpty(path))
		{
			return null;
		}

		String separator = "\\";

		// The prefix that is put back on the path at the end.
		String baseTreeName = null;

		// Fix the path to not include the "netware://"
		// part of the string when it gets to StringTokenizer
		// processing. Tokenizing on '/' causes that part of the
		// path to be chopped up if it is left in the path given
		// to StringTokenizer.
		if (path.startsWith("netware://Servers/"))
		{
			baseTreeName = "netware://";
			path = path.substring(path.indexOf("Servers/"));
			separator = "/";
		}

		else if (path.startsWith("file:/"))
		{
			baseTreeName = "file:/";

			// Get the length of 'baseTreeName' so that we can
			// strip it off of 'path' before trying to get its
			// path and filename out.
			int ndx = baseTreeName.length();

			// Get rid of the 'file:/' value of the path.
			if (path.length() <= ndx)
			{
				path = "";
			}
			else
			{
				path = path.substring(ndx);
			}

			separator = "\\";
		}

		PathInfo path1 = new PathInfo();

		// Get each path token from the string.
		StringTokenizer sTok = new StringTokenizer(path, "/\\");
		int num = sTok.countTokens();

		// Check for zero tokens, this is an illegal combination because we
		// need a filename!
		if (num == 0)
		{
			return null;
		}

		// The case where there is only a filename.
		if (num == 1)
		{
			// A single token is all file name, and the path is "". Callers that need a directory
			// reject the empty path.
			path1.path = "";
			path1.fileName = sTok.nextToken();
		}

		// The case where the path is at least one level deep.
		else
		{
			path1.path = "";

			// All tokens but the last one make up the path.
			for (int ndx = 0; ndx < num; ndx++)
			{
				if (ndx != num - 1)
				{
					if (ndx != 0)
					{
						path1.path += separator + sTok.nextToken();
					}

					else
					{
						path1.path += sTok.nextToken();
					}
				}

				// The last token is the file name.
				else
				{
					path1.fileName = sTok.nextToken();
				}
			}
		}

		// Take care of preserving the 'netware://' and 'file:/' part of the string.
		if (baseTreeName != null)
		{
			path1.path = baseTreeName + path1.path;
		}

		return path1;
	}
	// End of the separatePathInformation method.



	/***********************************************************************************
	 * Create a plain directory using file locations.
	 **********************************************************************************/
	private int executeSetDirCommand(ParseData pd)
	{
		// Check we have all tokens.
		if (pd.numTokens < 2)
		{
			return syntaxError(pd);
		}

		/****************************************************
		 * Get the 0 token.
		 ***************************************************/
		String token0 = pd.tokens[0];

		/****************************************************
		 * Get the 1 token.
		 ***************************************************/
		String token1 = pd.tokens[1];

		// Get on to the 0 token.
		String text = token0;
		// Token 0 is used as a variable name without %{...} replacement, unlike token 1.
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}

		// Get the path value from the var hash table.
		String dirname = getVarValue(text, pd);
		if (isEmpty(dirname))
		{
			// No path is set.
			return 1;
		}

		// Append the optional sub directory.
		if (!isEmpty(token1))
		{
			text = replaceVariablesInString(token1, pd);
			if (isEmpty(text))
			{
				return syntaxError(pd);
			}

			dirname = dirname + "\\" + text;
		}

		int ret = SUCCESS;

		// The 'name' string has to be cleaned of any doube back slashes.
		String name = cleanDoubleBackSlash(dirname);

		try
		{
			FileLocation dir = null;

			if (!compileMode)
			{
				boolean remote = remoteDOSpath(name, pd.tokens[0]);
				if (remote)
				{
					remoteDOScreateDir(name);
				}

				else
				{
					// Validating for writing creates the directory.
					dir = new FileLocation(adjustPathForRemote(name));
					// Validating with write access set is what creates the directory.
					dir.validate(true, true);
				}
			}
		}
		catch (Exception e)
		{
			ret = 1;
		}

		return ret;
	}
	// End of the executeSetDirCommand method.



	/***********************************************************************************
	 * Set a variable to a path value.
	 **********************************************************************************/
	private int executeGetPathCommand(ParseData pd)
	{
		// Check we have all tokens.
		if (pd.numTokens < 3)
		{
			return syntaxError(pd);
		}

		/****************************************************
		 * Get the 0 token.
		 ***************************************************/
		String token0 = pd.tokens[0];

		/****************************************************
		 * Get the 2 token.
		 ***************************************************/
		String token2 = pd.tokens[2];

		// Get on to the 0 token.
		String varName = token0;
		if (isEmpty(varName))
		{
			return syntaxError(pd);
		}

		// Get other half of the name and value so that it can be assigned.
		String text = token2;
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}

		// Get the value to be assigned to the varName.
		String source = text;

		// Only token 2 has variables replaced. Token 0 is the target variable name as written, and
		// token 1 is not read.
		source = replaceVariablesInString(source, pd);
		source = cleanDoubleBackSlash(source);
		if (isEmpty(source))
		{
			return syntaxError(pd);
		}

		// Set the value in the hash table.
		setVarValue(varName, makePathRemote(source));

		return SUCCESS;
	}
	// End of the executeGetPathCommand method.



	/***********************************************************************************
	 * Change the path to be below the destination location if the target server
	 * is a remote NetWare one.
	 **********************************************************************************/
	private String makePathRemote(String path)
	{
		// If the install target is a remote NetWare server, this string will
		// be converted to something like "netware://Servers/MYSERVER/FileSystem/SYS/tmp"
		if (!destIsRemote)
		{
			return path;
		}

		// Make sure the path is not null or empty.
		if (isEmpty(path))
		{
			return path;
		}

		// A JNDI path only needs its separators converted to '/'.
		String temp = null;
		if (path.startsWith("netware://Servers"))
		{
			return adjustPathForRemote(path);
		}

		if (path.indexOf(":") < 2)
		{
			return path;
		}
		else
		{
			// Get the destination path.
			temp = dstFileLocation.getPath();
			if (isEmpty(temp))
			{
				return path;
			}

			// Append each part of the path to it.
			StringTokenizer sTok = new StringTokenizer(path, "/\\:");
			while (sTok.hasMoreTokens())
			{
				if (temp.endsWith("/"))
				{
					temp = temp + sTok.nextToken();
				}

				else
				{
					temp = temp + "/" + sTok.nextToken();
				}
			}
		}

		// Return the converted string.
		return temp;
	}
	// End of the makePathRemote method.



	/***********************************************************************************
	 * Set a variable to a value.
	 **********************************************************************************/
	private int executeValueSetCommand(ParseData pd)
	{
		// Check we have all tokens.
		if (pd.numTokens < 2)
		{
			return syntaxError(pd);
		}

		/****************************************************
		 * Get the 0 token.
		 ***************************************************/
		String token0 = pd.tokens[0];

		/****************************************************
		 * Get the 1 token.
		 ***************************************************/
		String token1 = pd.tokens[1];

		// Get on to the 0 token.
		String name = token0;
		if (isEmpty(name))
		{
			return syntaxError(pd);
		}

		// Get other half of the name and value so that it can be assigned.
		String value = token1;
		// Neither token is run through variable replacement. The value is stored exactly as
		// written, after quote stripping.
		if (isEmpty(value))
		{
			return syntaxError(pd);
		}

		// Set the value in the hash table.
		setVarValue(name, value);

		return SUCCESS;
	}
	// End of the executeValueSetCommand method.



	/***********************************************************************************
	 * Add a number to the value of a variable.
	 **********************************************************************************/
	private int executeValueAddCommand(ParseData pd)
	{
		// Check we have all tokens.
		if (pd.numTokens < 2)
		{
			return syntaxError(pd);
		}

		/****************************************************
		 * Get the 0 token.
		 ***************************************************/
		String token0 = pd.tokens[0];

		/****************************************************
		 * Get the 1 token.
		 ***************************************************/
		String token1 = pd.tokens[1];

		// The first token is the variable to add the value to.
		String name = token0;
		if (isEmpty(name))
		{
			return syntaxError(pd);
		}

		// Get other half of the name and value so that it can be assigned.
		String value = token1;
		if (isEmpty(value))
		{
			return syntaxError(pd);
		}

		String result = getVarValue(name, pd);
		if (isEmpty(result))
		{
			// No value is set.
			return 1;
		}

		try
		{
			// Arithmetic is done here!
			Integer i = new Integer(value);
			Integer j = new Integer(result);

			// Add the new value to the existing one in the hash table.
			int k = i.intValue() + j.intValue();
			value = String.valueOf(k);

			// Set the new value in the hash table.
			setVarValue(name, value);
		}

		catch (Exception e)
		{
			return syntaxError(pd);
		}

		return SUCCESS;
	}
	// End of the executeValueAddCommand method.



	/***********************************************************************************
	 * Jump to a label depending on a string comparison.
	 **********************************************************************************/
	private int executeSGotoConditional(ParseData pd)
	{
		// Check we have all tokens.
		if (pd.numTokens < 3)
		{
			return syntaxError(pd);
		}

		/****************************************************
		 * Get the 0 token.
		 ***************************************************/
		String token0 = pd.tokens[0];

		/****************************************************
		 * Get the 1 token.
		 ***************************************************/
		String token1 = pd.tokens[1];

		/****************************************************
		 * Get the 2 token.
		 ***************************************************/
		String token2 = pd.tokens[2];

		String var = replaceVariablesInString(token0, pd);

		// Get onto the string to compare the 'var' to.
		String vstr = replaceVariablesInString(token1, pd);

		String dest = replaceVariablesInString(token2, pd);

		if (isEmpty(var) || isEmpty(vstr) || isEmpty(dest))
		{
			return syntaxError(pd);
		}

		// These strings have to be converted to uppercase first.
		var = var.toUpperCase();
		vstr = vstr.toUpperCase();

		boolean flg = false;

		switch (pd.verb)
		{
			case SGOTO_IF_EQUAL: // =
			{
				if (var.compareTo(vstr) == 0)
				{
					flg = true;
				}
				break;
			}

			case SGOTO_IF_NOT_EQUAL: // !=
			{
				if (var.compareTo(vstr) != 0)
				{
					flg = true;
				}
				break;
			}

			case SGOTO_IF_LESS: // <
			{
				if (var.compareTo(vstr) < 0)
				{
					flg = true;
				}
				break;
			}

			case SGOTO_IF_LS_EQUAL: // <=
			{
				if (var.compareTo(vstr) <= 0)
				{
					flg = true;
				}
				break;
			}

			case SGOTO_IF_GREATER: // >
			{
				if (var.compareTo(vstr) > 0)
				{
					flg = true;
				}
				break;
			}

			case SGOTO_IF_GREATER_EQUAL: // >=
			{
				if (var.compareTo(vstr) >= 0)
				{
					flg = true;
				}
				break;
			}

		} // end of switch statement.

		int ret = SUCCESS;

		if (flg)
		{
			// The jump target must be a Label line. A label that is not found returns 1, which
			// stops the script.
			ret = doLabelSearch(dest, pd);
		}

		return ret;
	}
	// End of the executeSGotoConditional method.



	/***********************************************************************************
	 * Jump to a label depending on a number comparison.
	 **********************************************************************************/
	private int executeGotoConditional(ParseData pd)
	{
		// Check we have all tokens.
		if (pd.numTokens < 3)
		{
			return syntaxError(pd);
		}

		/****************************************************
		 * Get the 0 token.
		 ***************************************************/
		String token0 = pd.tokens[0];

		/****************************************************
		 * Get the 1 token.
		 ***************************************************/
		String token1 = pd.tokens[1];

		/****************************************************
		 * Get the 2 token.
		 ***************************************************/
		String token2 = pd.tokens[2];

		String var = replaceVariablesInString(token0, pd);

		// Get onto the string to compare the 'var' to.
		String vstr = replaceVariablesInString(token1, pd);

		String dest = replaceVariablesInString(token2, pd);

		if (isEmpty(var) || isEmpty(vstr) || isEmpty(dest))
		{
			return syntaxError(pd);
		}

		int ivar = 0;
		int ivstr = 0;

		// Convert to integer values.
		try
		{
			// Both sides must be decimal ints. Anything else, including a variable holding a path,
			// is a syntax error.
			Integer tmp1 = new Integer(var);
			Integer tmp2 = new Integer(vstr);

			ivar = tmp1.intValue();
			ivstr = tmp2.intValue();
		}
		catch (Exception e)
		{
			return syntaxError(pd);
		}

		boolean flg = false;

		switch (pd.verb)
		{
			case GOTO_IF_EQUAL: // =
			{
				if (ivar == ivstr)
				{
					flg = true;
				}
				break;
			}

			case GOTO_IF_NOT_EQUAL: // !=
			{
				if (ivar != ivstr)
				{
					flg = true;
				}
				break;
			}

			case GOTO_IF_LESS: // <
			{
				if (ivar < ivstr)
				{
					flg = true;
				}
				break;
			}

			case GOTO_IF_LS_EQUAL: // <=
			{
				if (ivar <= ivstr)
				{
					flg = true;
				}
				break;
			}

			case GOTO_IF_GREATER: // >
			{
				if (ivar > ivstr)
				{
					flg = true;
				}
				break;
			}

			case GOTO_IF_GREATER_EQUAL: // >=
			{
				if (ivar >= ivstr)
				{
					flg = true;
				}
				break;
			}

		} // end of switch statement.

		int ret = SUCCESS;

		if (flg)
		{
			ret = doLabelSearch(dest, pd);
		}

		return ret;
	}
	// End of executeGotoConditional method.



	/***********************************************************************************
	 * Pause the script processing for the given number of seconds.
	 **********************************************************************************/
	private int executeDelayCommand(ParseData pd)
	{
		// Check we have at least on token.
		if (pd.numTokens < 1)
		{
			return syntaxError(pd);
		}

		String token1 = pd.tokens[0];

		if (isEmpty(token1))
		{
			return syntaxError(pd);
		}

		// Get seconds.
		int seconds = 0;
		try
		{
			// The delay is given in whole seconds and capped at 60. Example: "90" becomes 60000
			// ms.
			Integer tmp = new Integer(token1);
			seconds = tmp.intValue();
		}
		catch (Exception e)
		{
			return syntaxError(pd);
		}

		// Cap the delay at 60 seconds.
		seconds = seconds * 1000;
		if (seconds > 60 * 1000)
		{
			seconds = 60 * 1000;
		}

		if (!compileMode)
		{
			Util.delay(seconds);
		}

		return SUCCESS;
	}
	// End of the executeDelayCommand method.



	/***********************************************************************************
	 * Set a variable to the index of a substring, or to -1 if it is not found.
	 **********************************************************************************/
	private int executeIsSubstringCommand(ParseData pd)
	{
		// Make sure we have enough tokens to work with.
		if (pd.numTokens < 3)
		{
			return syntaxError(pd);
		}

		String token0 = pd.tokens[0];
		String token1 = pd.tokens[1];
		String token2 = pd.tokens[2];

		String shugemi = replaceVariablesInString(token0, pd);
		String stx     = replaceVariablesInString(token1, pd);
		String loc     = replaceVariablesInString(token2, pd);

		// The first two values may be empty strings, but not null. Null means an undefined
		// variable.
		if (shugemi == null || stx == null || isEmpty(loc))
		{
			return syntaxError(pd);
		}

		// Match up everything in upper case.
		int ndx = shugemi.toUpperCase().indexOf(stx.toUpperCase());

		String tmp = null;
		if (ndx == -1)
		{
			// Convert to string -1.
			tmp = "-1";
		}

		else
		{
			tmp = String.valueOf(ndx);
		}

		// Set the results into the hash table.
		setVarValue(loc, tmp);

		return SUCCESS;
	}
	// End of the executeIsSubstringCommand method.




	/***********************************************************************************
	 * Copy files or directories.
	 **********************************************************************************/
	private int executeCopyFileCommand(ParseData pd)
	{
		// Check we have all tokens.
		if (pd.numTokens < 13)
		{
			return syntaxError(pd);
		}

		int ret = SUCCESS;

		// Get the 'copytype' string.
		String text = replaceVariablesInString(pd.tokens[0], pd);
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}
		String copytype = text;

		// Get the copymode to use.
		text = replaceVariablesInString(pd.tokens[1], pd);
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}
		String copymode = text;

		text = replaceVariablesInString(pd.tokens[2], pd);
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}

		String srcpathvar = text;

		text = replaceVariablesInString(pd.tokens[3], pd);
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}

		String srcfile = text;

		text = replaceVariablesInString(pd.tokens[4], pd);
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}
		String status = text;

		// Get the name of the source path variable.
		text = replaceVariablesInString(pd.tokens[5], pd);
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}
		String srcdirsegment = text;

		// Get the source path.
		String srcdir = cleanDoubleBackSlash(getVarValue(srcdirsegment, pd));
		if (isEmpty(srcdir))
		{
			// No path is set.
			return 1;
		}

		// Get the part that is appended to the source path.
		text = pd.tokens[6];
		String srcjndi;
		if (isEmpty(text))
		{
			srcjndi = null;
		}
		else
		{
			srcjndi = cleanDoubleBackSlash(replaceVariablesInString(text, pd));
			if (isEmpty(srcjndi))
			{
				return syntaxError(pd);
			}
		}

		// Get the name of the destination path variable.
		text = replaceVariablesInString(pd.tokens[9], pd);
		if (isEmpty(text))
		{
			return syntaxError(pd);
		}
		String dstdirsegment = text;

		// Get the destination path.
		String dstdir = cleanDoubleBackSlash(getVarValue(dstdirsegment, pd));
		if (isEmpty(dstdir))
		{
			// No path is set.
			return 1;
		}

		// Get the part that is appended to the destination path.
		text = pd.tokens[10];
		String dstjndi;
		if (isEmpty(text))
		{
			dstjndi = null;
		}
		else
		{
			text = replaceVariablesInString(text, pd);
			if (isEmpty(text))
			{
				return syntaxError(pd);
			}

			dstjndi = cleanDoubleBackSlash(text);
		}

		String dstfname = null;

		/*************************************************************
		 * Get the condition mask string from token 13.
		 ************************************************************/
		if (pd.numTokens > 13)
		{
			dstfname = pd.tokens[13];
		}

		/*************************************************
		 * File case.
		 ************************************************/
		if (copymode.equals("0") || copymode.equals("2"))
		{
			ret = copyFiles(copymode, srcpathvar, srcfile, status,
				srcdir, srcjndi, dstdir, dstjndi, dstfname, pd);
		}

		/*************************************************
		 * Directory case.
		 ************************************************/
		else
		{
			ret = copyDirs(copytype, copymode, srcpathvar, srcfile, status,
				srcdir, srcjndi, dstdir, dstjndi, dstfname, pd);
		}

		return ret;
	}
	// End of the executeCopyFileCommand method.



	/***********************************************************************************
	 * Copy one file, or the files matching a pattern, with retries on failure.
	 **********************************************************************************/
	private int copyFiles(String copymode,
								 String srcpathvar,
								 String srcfile,
								 String status,
								 String srcdir,
								 String srcjndi,
								 String dstdir,
								 String dstjndi,
								 String dstfname,
								 ParseData pd)
	{
		String srcpath = srcdir;
		// Example: the source directory "SYS:\PUBLIC" with the suffix "FOO.NLM" becomes
		// "SYS:\PUBLIC\FOO.NLM". Doubled separators are then collapsed.
		if (srcjndi != null)
		{
			srcpath = srcpath + "\\" + srcjndi;
		}
		srcpath = cleanDoubleBackSlash(srcpath);

		String dstpath = dstdir;
		if (dstjndi != null)
		{
			dstpath = dstpath + "\\" + dstjndi;
		}
		dstpath = cleanDoubleBackSlash(dstpath);

		// Get the srcpath and srcfile into a file information structure.
		PathInfo p1 = null;
		PathInfo p2 = null;

		String path = null;
		String file = null;
		String path2 = null;
		String file2 = null;

		p1 = separatePathInformation(srcpath);
		if (p1 == null)
		{
			return syntaxError(pd);
		}

		// In copymode "0" the destination is a directory, and the file keeps its name.
		if (copymode.equals("0"))
		{
			path = p1.path;
			file = p1.fileName;
			path2 = dstpath;
			file2 = file;
		}

		else
		{
			path = p1.path;
			file = p1.fileName;

			// Get the destination path and file name into p2.path and p2.file.
			p2 = separatePathInformation(dstpath);
			if (p2 == null)
			{
				return syntaxError(pd);
			}

			path2 = p2.path;
			file2 = p2.fileName;
		}

		// Make sure there is really a path to work with.
		if (isEmpty(path) || isEmpty(file) || isEmpty(path2) || isEmpty(file2))
		{
			return syntaxError(pd);
		}

		// Decide if the source is remote, and if the destination is remote.
		boolean src1 = false;
		boolean dst2 = false;

		// Remote DOS checks use the path variable names in tokens 5 and 9. So a source taken from
		// NWSRC is never remote.
		boolean remote = remoteDOSpath(path, pd.tokens[5]);
		if (remote)
		{
			src1 = true;
		}

		// Get the destination path.
		remote = remoteDOSpath(path2, pd.tokens[9]);
		if (remote)
		{
			dst2 = true;

			// Make sure the destination path exists.
			remoteDOScreateDir(path2);
		}

		// Get the condition mask.
		int mask = getConditionalCopyBits(dstfname);

		int retVal = SUCCESS;

		// Make a copy engine instance.
		CopyEngine copyFile = new CopyEngine();

		// The skip-missing flag "0" tells CopyEngine to skip missing sources. Code 3 from the copy
		// is also turned into success for that flag.
		if (srcpathvar.equals("0"))
		{
			copyFile.setSkipMissingFiles(true);
		}
		else
		{
			copyFile.setSkipMissingFiles(false);
		}

		// In compile mode the loop body never runs and success is returned. Otherwise it repeats
		// only while the copy returns 4 and the user picks a choice other than 1 (stop) or 3
		// (cancel).
		while (!compileMode)
		{
			if (copymode.equals("0") && wildCards(file))
			{
				retVal = handleWildCardCopy(copyFile, file, adjustPathForRemote(path),
					adjustPathForRemote(path2), mask, srcpathvar, srcfile, status, src1, dst2);
			}

			else
			{
				retVal = copyFile.copy (file, file2, adjustPathForRemote(path), adjustPathForRemote(path2),
												mask, srcpathvar, srcfile, status,
												statusBar, src1, dst2, netWareDos);
			}

			// A return code of 4 is a copy failure that the user may retry.
			if (retVal != 4)
			{
				// A missing source file is not an error when srcpathvar is "0".
				if (retVal == 3 && srcpathvar.equals("0"))
				{
					retVal = 0;
				}

				return retVal;
			}

			int retry = doRetry(copyFile, file, path, file2, path2);
			if (retry == 3)
			{
				processLog(myGetMessage("FileGroup.ProcessCancelled", scriptFileName), 1);
				// A user cancel during a retry is logged and counts as success. This differs from
				// parse, which also stops on 3.
				return SUCCESS;
			}

			if (retry == 1)
			{
				return 1;
			}
		}

		return SUCCESS;
	}
	// End of the copyFiles method.



	/***********************************************************************************
	 * Use '/' separators in JNDI paths.
	 **********************************************************************************/
	private String adjustPathForRemote(String name)
	{
		// Adjust for network path separators if necessary.
		if (name.startsWith("netware://"))
		{
			// Only JNDI paths are converted. Local and volume paths keep their backslashes.
			name = name.replace('\\', '/');
		}

		return name;
	}
	// End of the adjustPathForRemote method.



	/***********************************************************************************
	 * Copy a directory.
	 **********************************************************************************/
	private int copyDirs(String copytype,
								String copymode, String srcpathvar, String srcfile, String status,
								String srcdir, String srcjndi,
								String dstdir, String dstjndi,
								String dstfname, ParseData pd)
	{
		String srcpath = srcdir;
		if (srcjndi != null)
		{
			srcpath = srcpath + "\\" + srcjndi;
		}
		srcpath = cleanDoubleBackSlash(srcpath);

		String dstpath = dstdir;
		if (dstjndi != null)
		{
			dstpath = dstpath + "\\" + dstjndi;
		}
		dstpath = cleanDoubleBackSlash(dstpath);

		if (isEmpty(srcpath) || isEmpty(dstpath))
		{
			return syntaxError(pd);
		}

		// Decide if the source is remote, and if the destination is remote.
		boolean src1 = false;
		boolean dst2 = false;

		boolean remote = remoteDOSpath(srcpath, pd.tokens[5]);
		if (remote)
		{
			src1 = true;
		}

		// Get the destination path.
		remote = remoteDOSpath(dstpath, pd.tokens[9]);
		if (remote)
		{
			dst2 = true;
		}

		int mask = getConditionalCopyBits(dstfname);
		int retval = SUCCESS;

		try
		{
			if (!compileMode)
			{
				// Setup a directory copy class.
				DirectoryFileGroup dirFile = new DirectoryFileGroup();
				if (dirFile == null)
				{
					return syntaxError(pd);
				}

				FileLocation srcFiles = null;
				FileLocation dstFiles = null;

				// Remote DOS sides are passed as null FileLocations. DirectoryFileGroup then uses
				// the path strings together with netWareDos.
				if (!src1)
				{
					srcFiles = new FileLocation(adjustPathForRemote(srcpath));

					// If this fails it is an InstallException.
					srcFiles.validate(true, false);
				}

				if (!dst2)
				{
					dstFiles = new FileLocation(adjustPathForRemote(dstpath));
					dstFiles.validate(true, true);
				}

				else
				{
					// Attempt to create the directory on the remote machine.
					remoteDOScreateDir(dstpath);
				}

				retval = dirFile.scriptFileGroupCopy (	srcFiles,
																	dstFiles,
																	mask,
																	copytype,
																	srcpathvar,
																	srcfile,
																	status,
																	statusBar,
																	srcpath,
																	dstpath,
																	src1,
																	dst2,
																	remoteDestinationServer,
																	netWareDos);
			}
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
			retval = 1;
		}

		return retval;
	}
	// End of the copyDirs method.



	/***********************************************************************************
	 * Copy each file in the source path that matches the pattern.
	 **********************************************************************************/
	private int handleWildCardCopy(CopyEngine copyFile,
											 String file,
											 String srcPath,
											 String dstPath,
											 int mask,
											 String srcpathvar,
											 String srcfile,
											 String status,
											 boolean src1, boolean dst2)
	{
		// The value to be returned from this method.
		int copyStatus = SUCCESS;
		try
		{
			String test = null;
			FileLocation sourceDir = null;

			// Get an enumeration reference implemented by the specific FileLocation
			// instance to traverse and process the file names with.
			Enumeration e;

			// This gets the files list from a NetWare server that has
			// DOS/Win95 ip setup on it.
			if (!src1)
			{
				sourceDir = new FileLocation(srcPath);
				sourceDir.validate(true, false); // read = true, write = false
				e = sourceDir.list();
			}
			else
			{
				e = remoteDOSList(srcPath);
			}

			// No files in 'srcPath' is only an error when srcpathvar is not "0".
			if (!e.hasMoreElements() && !srcpathvar.equals("0"))
			{
				// Code 4 is the retryable failure, so an empty source directory leads to a retry
				// prompt unless the skip-missing flag is "0".
				return 4;
			}

			// While there are more valid files to get...
			while (e.hasMoreElements())
			{
				// Get the file name from the enumeration.
				test = (String)e.nextElement();
				if (isEmpty(test))
				{
					continue;
				}

				/*************************************************************************
				 * Only files that match the pattern are copied.
				 *************************************************************************/
				boolean container = false;
				if (!src1)
				{
					container = sourceDir.isContainer(test);
				}

				else
				{
					container = remoteDOSIsContainer(srcPath + "\\" + test);
				}

				if (!container)
				{
					if (wildCardMatch(test, file))
					{
						// Each match keeps its own name at the destination. The first non-success
						// code ends the whole pattern copy.
						copyStatus = copyFile.copy (test, test, srcPath, dstPath, mask, srcpathvar, srcfile, status, statusBar, src1, dst2, netWareDos);
						if (copyStatus == 3)
						{
							// A missing source file is not an error when srcpathvar is "0".
							if (srcpathvar.equals("0"))
							{
								copyStatus = 0;
							}	
						}	
						
						// If we get hit by an error, then do not continue.
						if (copyStatus != SUCCESS)
						{
							return copyStatus;
						}
					}
				}
			}
		}

		catch (Exception ee)
		{
			// Any exception during listing or copying is turned into the retryable code 4.
			copyStatus = 4;
		}

		return copyStatus;
	}
	// End of the handleWildCardCopy method.



	/***********************************************************************************
	 * Ask the user whether a failed copy is to be retried.
	 **********************************************************************************/
	private int doRetry(CopyEngine copyFile,
							  String srcFile,
							  String srcPath,
							  String dstFile,
							  String dstPath)
	{
		String srcFull = cleanDoubleBackSlash(srcPath + "\\" + srcFile);
		String dstFull = cleanDoubleBackSlash(dstPath + "\\" + dstFile);

		System.out.println("IlsScriptParser.doRetry:srcFile=" + srcFile +
										 " srcPath=" + srcPath + " dstFile=" + dstFile + " dstPath=" + dstPath);

		String retryMsg = myGetMessage("FileGroup.ScriptCopyError", srcFull, dstFull);

		String header = null;
		int state = copyFile.getState();
		// The CopyEngine state picks which stage's message is added after the general copy error
		// text. An unknown state shows the general text alone.
		switch(state)
		{
			case 6:
			{
				header = myGetMessage("FileGroup.ScriptCopyError", srcFull, dstFull) + " " + myGetMessage("FileGroup.DestCloseError");
				break;
			}

			case 5:
			{
				header = myGetMessage("FileGroup.ScriptCopyError", srcFull, dstFull) + " " + myGetMessage("FileGroup.SourceCloseError");
				break;
			}

			case 4:
			{
				header = myGetMessage("FileGroup.ScriptCopyError", srcFull, dstFull) + " " + myGetMessage("FileGroup.DestWriteError");
				break;
			}

			case 3:
			{
				header = myGetMessage("FileGroup.ScriptCopyError", srcFull, dstFull) + " " + myGetMessage("FileGroup.SourceReadError");
				break;
			}

			case 2:
			{
				header = myGetMessage("FileGroup.ScriptCopyError", srcFull, dstFull) + " " + myGetMessage("FileGroup.DestFileOutputStreamError");
				break;
			}

			case 1:
			{
				header = myGetMessage("FileGroup.ScriptCopyError", srcFull, dstFull) + " " + myGetMessage("FileGroup.SourceFileInputStreamError");
				break;
			}

			case 0:
			{
				header = myGetMessage("FileGroup.ScriptCopyError", srcFull, dstFull);
				break;
			}

			case -1:
			{
				header = myGetMessage("FileGroup.ScriptCopyError", srcFull, dstFull) + " " + myGetMessage("FileGroup.SourceAttributesError");
				break;
			}

			case -2:
			{
				header = myGetMessage("FileGroup.ScriptCopyError", srcFull, dstFull) + " " + myGetMessage("FileGroup.SourceDateTimeError");
				break;
			}

			case -3:
			{
				header = myGetMessage("FileGroup.ScriptCopyError", srcFull, dstFull) + " " + myGetMessage("FileGroup.SourceOpenException");
				break;
			}

			case -4:
			{
				header = myGetMessage("FileGroup.ScriptCopyError", srcFull, dstFull) + " " + myGetMessage("FileGroup.SourceOpenError");
				break;
			}

			case -6:
			{
				header = myGetMessage("FileGroup.ScriptCopyError", srcFull, dstFull) + " " + myGetMessage("FileGroup.SourceValidateError");
				break;
			}

			case -5:
			{
				header = myGetMessage("FileGroup.ScriptCopyError", srcFull, dstFull) + " " + myGetMessage("FileGroup.DestinationValidateError");
				break;
			}

			case -7:
			{
				header = myGetMessage("FileGroup.ScriptCopyError", srcFull, dstFull) + " " + myGetMessage("FileGroup.InvalidParameter");
				break;
			}

			default:
			{
				header = myGetMessage("FileGroup.ScriptCopyError", srcFull, dstFull);
			}
		}

		// Add the say retry to the header of the message.
		header = header + " " + myGetMessage("FileGroup.ScriptRetry");
		// The prompter's answer is passed on unchanged. copyFiles treats 1 as stop, 3 as cancel,
		// and anything else as try again.
		return retryPrompter.prompt(header);
	}
	// End of the doRetry method.



	/***********************************************************************************
	 * Get the condition mask for the copy.
	 **********************************************************************************/
	private int getConditionalCopyBits(String dstfname)
	{
		int tmp = 0;
		if (isEmpty(dstfname))
		{
			return tmp;
		}

		try
		{
			Integer i = new Integer(dstfname);
			tmp = i.intValue();

			// Only values 0 through 9 are valid.
			if ((tmp < 0) || (tmp > 9))
			{
				tmp = 0;
			}
		}
		catch (Exception e)
		{
			tmp = 0;
		}

		return tmp;
	}
	// End of the getConditionalCopyBits method.



	/***********************************************************************************
	 * Delete a file or a directory.
	 **********************************************************************************/
	private int executeEraseCommand(ParseData pd)
	{
		// Check we have all tokens.
		if (pd.numTokens < 2)
		{
			return syntaxError(pd);
		}

		/****************************************************
		 * Get the 0 token.
		 ***************************************************/
		String token0 = pd.tokens[0];

		/****************************************************
		 * Get the 1 token.
		 ***************************************************/
		String token1 = pd.tokens[1];

		String type = replaceVariablesInString(token0, pd);
		String dstPath = replaceVariablesInString(token1, pd);

		if (isEmpty(type) || isEmpty(dstPath))
		{
			return syntaxError(pd);
		}

		String dstFile = null;

		if (pd.numTokens > 2)
		{
			dstFile = replaceVariablesInString(pd.tokens[2], pd);
		}

		// Fill in the destination file and path information.
		int ret = SUCCESS;
		// Type "1" forces a recursive directory delete. Otherwise a directory target is removed
		// without recursion, and anything else is treated as a file or pattern.
		if (type.equals("1"))
		{
			ret = deleteDir(dstPath, dstFile, pd, true);
		}
		else if (isDir(dstPath, dstFile, pd))
		{
			ret = deleteDir(dstPath, dstFile, pd, false);
		}
		else
		{
			ret = deleteFile(dstPath, dstFile, pd);
		}

		return ret;
	}
	// End of the executeEraseCommand method.



	/***********************************************************************************
	 * Delete a directory.
	 **********************************************************************************/
	private int deleteDir(String path, String dir, ParseData pd, boolean recursive)
	{
		// 'path' is the name of the variable holding the directory path.
		boolean remote = false;
		// Token 1 names the path variable, and the optional token 2 is appended to it as a sub
		// path.
		path = getVarValue(path, pd);

		if (isEmpty(path))
		{
			return 1;
		}

		if (dir != null && !dir.equals(""))
		{
			path = path + "\\" + dir;
		}

		// Change path separators if necessary.
		path = cleanDoubleBackSlash(path);
		path = adjustPathForRemote(path);

		remote = remoteDOSpath(path, pd.tokens[1]);

		try
		{
			String serverName = null;

			if (remote)
			{
				serverName = remoteDestinationServer;
			}

			if (!compileMode)
			{
				statusUpdate(0, "Deleting dirctory:", path);
				// The work happens in the DeleteDir constructor. Its failures are only printed,
				// and success is returned.
				new DeleteDir(path, recursive, serverName, remote);
			}
		}

		catch (Exception e1)
		{
			e1.printStackTrace();
		}

		return SUCCESS;
	}
	// End of the deleteDir method.



	/***********************************************************************************
	 * Delete a file, or the files matching a pattern.
	 **********************************************************************************/
	private int deleteFile(String path, String file, ParseData pd)
	{
		// 'path' is the name of the variable holding the directory path.
		path = getVarValue(path, pd);

		if (isEmpty(path))
		{
			return 1;
		}

		if (file != null && !file.equals(""))
		{
			path = path + "\\" + file;
		}

		// The variable's path is split again, so that "dir\*.NLM" gives the directory and the
		// pattern separately.
		PathInfo pi = separatePathInformation(adjustPathForRemote(cleanDoubleBackSlash(path)));
		if (pi == null)
		{
			return syntaxError(pd);
		}
		path = pi.path;
		file = pi.fileName;

		// Make sure there is really a path to work with.
		if (isEmpty(file))
		{
			return syntaxError(pd);
		}

		boolean remote = false;
		try
		{
			if (!compileMode)
			{
				FileLocation dstFiles = null;

				remote = remoteDOSpath(pi.path, pd.tokens[1]);
				if (remote)
				{
					// No need to create something that is already there.
				}

				else
				{
					dstFiles = new FileLocation(path);
					dstFiles.validate(true, false);
				}

				// Take care of wildcard patterns first.
				boolean handled = false;
				// A pattern deletes every matching plain file in the directory. A plain name is
				// removed directly, whether it exists or not.
				if (wildCards(file))
				{
					handled = true;

					// Get an enumeration reference implemented by the specific FileLocation
					// instance to traverse and process the file names with.
					Enumeration e = null;

					if (!remote)
					{
						e = dstFiles.list();
					}

					else
					{
						e = remoteDOSList(path);
					}

					// This is hit if there is no file list for 'path'.
					if (e == null)
					{
						return SUCCESS;
					}

					if (e.hasMoreElements())
					{
						// While there are more valid files to get...
						String test = null;
						while (e.hasMoreElements())
						{
							// Get the file name from the enumeration.
							test = (String)e.nextElement();
							if (isEmpty(test))
							{
								continue;
							}

							boolean container = false;

							if (!remote)
							{
								container = dstFiles.isContainer(test);
							}

							else
							{
								container = remoteDOSIsContainer(path + "\\" + test);
							}

							if (!container)
							{
								if (wildCardMatch(test, file))
								{
									statusUpdate(0, "Deleting file:", path + dstPathSeparator + file);

									if (remote)
									{
										remoteDOSUnlinkFile(path + "\\" + test);
									}

									else
									{
										dstFiles.unlink(test);
									}
								}
							}
						}
					}
				}

				if (!handled)
				{
					statusUpdate(0, "Deleting file:", path + dstPathSeparator + file);

					if (remote)
					{
						remoteDOSUnlinkFile(path + "\\" + file);
					}

					else
					{
						dstFiles.unlink(file);
					}
				}
			}
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}

		return SUCCESS;
	}
	// End of the deleteFile method.



	/***********************************************************************************
	 * Return true if the path is a directory.
	 **********************************************************************************/
	private boolean isDir(String path, String file, ParseData pd)
	{
		boolean isdir = false;

		// 'path' is the name of the variable holding the directory path.
		path = getVarValue(path, pd);

		if (isEmpty(path))
		{
			return isdir;
		}

		if (file != null && !file.equals(""))
		{
			path = path + "\\" + file;
		}

		path = adjustPathForRemote(cleanDoubleBackSlash(path));

		try
		{
			if (!compileMode)
			{
				FileLocation fl = null;

				// This gets set if we are checking for a remote installation
				// file on a DOS/Win95 machine.
				boolean remote = remoteDOSpath(path, pd.tokens[1]);
				if (remote)
				{
				}

				else
				{
					// This will indicate if 'path' contains a
					// directory or a file.
					fl = new FileLocation(path);

					// Make sure the source and destination have setup ready for use.
					fl.validate(true, false);
				}

				if (!remote)
				{
					// fl is non-null here, because the non-remote branch always creates it.
					isdir = fl.isContainer();
				}

				else
				{
					isdir = remoteDOSIsContainer(path);
				}
			}
		}

		catch (Exception e)
		{
		}

		return isdir;
	}
	// End of the isDir method.



	/***********************************************************************************
	 * Delete a file on the remote DOS/Win95 machine.
	 **********************************************************************************/
	private boolean remoteDOSUnlinkFile(String name)
	{
		// Return if the passed in string is empty.
		if (isEmpty(name) || (netWareDos == null))
		{
			return true;
		}

		netWareDos.remoteDOSUnlinkFile(name);
		return true;
	}
	// End of the remoteDOSUnlinkFile method.



	/***********************************************************************************
	 * Return true if the name is a directory on the remote DOS/Win95 machine.
	 **********************************************************************************/
	private boolean remoteDOSIsContainer(String name)
	{
		// Return if the passed in string is empty.
		if (isEmpty(name) || (netWareDos == null))
		{
			return false;
		}

		return netWareDos.remoteDOSIsContainer(name);
	}
	// End of the remoteDOSIsContainer method.



	/***********************************************************************************
	 * List a directory on the remote DOS/Win95 machine.
	 **********************************************************************************/
	private Enumeration remoteDOSList(String name)
	{
		// Return if the passed in string is empty.
		if (isEmpty(name) || (netWareDos == null))
		{
			return null;
		}

		return netWareDos.remoteDOSList(name);
	}
	// End of the remoteDOSList method.



	/***********************************************************************************
	 * Add '.*' to a pattern that has no '.', or return null if the source name
	 * has no '.'.
	 **********************************************************************************/
	private String normalizePatternToSource(String source, String file)
	{
		// * matches all characters.
		// ? matches any single character.

		// Make sure any given source is in the form of:
		// filename.suffix
		int ndx = source.indexOf (".");
		if (ndx == -1)
		{
			System.out.println("IlsScriptParser.normalizePatternToSource:source had no '.' character: " + source);
			return null;
		}

		ndx = file.indexOf (".");
		if (ndx == -1)
		{
			// A pattern with no '.' gets ".*", so "NW*" is treated as "NW*.*".
			file = file + ".*";
		}

		return file;
	}
	// End of the normalizePatternToSource method.



	/***********************************************************************************
	 * Return true if the file name matches the '*' and '?' pattern.
	 **********************************************************************************/
	private boolean wildCardMatch(String test, String pattern)
	{
		int ndx = 0;

		// Handle the special case of a single * or the
		// very typical and strange *.* case.
		ndx = pattern.indexOf (".");
		// "*" alone is normalized to "*.*", which matches every name, including names with no
		// extension.
		if (ndx == -1)
		{
			pattern = pattern + ".*";
		}

		if (pattern.equals("*") || pattern.equals("*.*"))
		{
			return true;
		}

		// Convert all to uppercase characters may remove a problem
		// of case sensitiveness between NT and NetWare.
		test = test.toUpperCase();
		pattern = pattern.toUpperCase();

		// When the test name has no '.', it can only match a pattern
		// that ends with '.*'.
		ndx = test.indexOf (".");
		// A name with no '.' can match only when the pattern's extension is '*', and it is
		// compared as "NAME.*".
		if (ndx == -1)
		{
			if (pattern.endsWith(".*"))
			{
				test = test + ".*";
			}
			else
			{
				return false;
			}
		}

		int testLen = test.length();
		int patternLen = 0;

		pattern = normalizePatternToSource(test, pattern);
		if (pattern == null)
		{
			return false;
		}
		patternLen = pattern.length();

		// Example: the pattern "ABC*.TXT" (8 characters) against "ABC.TXT" (7 characters). The
		// trailing '*' of "ABC*" is dropped, and "ABC.TXT" then matches.
		if (patternLen > testLen)
		{
			/***********************************
			 * An example is the pattern "NWSNMP*.*" with the file
			 * name "NWSNMP.000". A trailing '*' of the file or
			 * extension part of the pattern may match nothing.
			 ***********************************/
			return checkSpecialCaseMatch(test, testLen, pattern, patternLen);
		}

		// Expand the pattern to the length of the test name.
		char[] ch = getPatternArray(test, testLen, pattern, patternLen);
		if (ch == null)
		{
			return false;
		}

		/********************************/
		// Check each character in the passed in file name matches
		// the expanded pattern.
		for (int ndx2 = 0; ndx2 < testLen; ndx2++)
		{
			char ch1 = test.charAt(ndx2);
			char ch2 = ch[ndx2];
			if ((ch1 != ch2) && (ch2 != '*') && (ch2 != '?'))
			{
				return false;
			}
		}

		return true;
	}
	// End of the wildCardMatch method.



	/***********************************************************************************
	 * The pattern is longer than the file name. A trailing '*' of the file or
	 * extension part of the pattern is dropped, and the result is matched again.
	 **********************************************************************************/
	private boolean checkSpecialCaseMatch(String test, int testLen, String pattern, int patternLen)
	{
		FileInformation tInfo = getFileParts(test);
		FileInformation pInfo = getFileParts(pattern);

		// A pattern part may be at most one character longer than the name part. That one extra
		// character can only be a trailing '*' that stands for nothing.
		if (pInfo.fileLen > tInfo.fileLen + 1)
		{
			return false;
		}

		if (pInfo.extLen > tInfo.extLen + 1)
		{
			return false;
		}

		String filePart = pInfo.file;
		String extPart = pInfo.extension;

		// Do this to truncate part of the pattern if necessary.
		if (pInfo.fileLen > tInfo.fileLen)
		{
			filePart = adjustPattern(pInfo.file);
		}

		// Do this to truncate part of the pattern if necessary.
		if (pInfo.extLen > tInfo.extLen)
		{
			extPart = adjustPattern(pInfo.extension);
		}

		// Let the general case process the shortened pattern.
		String temp = filePart + "." + extPart;
		int tempLen = temp.length();
		// The recursion happens only when the shortened pattern is exactly as long as the name, so
		// it cannot loop.
		if (tempLen == testLen)
		{
			return wildCardMatch(test, temp);
		}

		return false;
	}
	// End of the checkSpecialCaseMatch method.



	/***********************************************************************************
	 * Remove a trailing '*' from a pattern part longer than one character.
	 **********************************************************************************/
	private String adjustPattern(String field)
	{
		// Handle only a single character pattern.
		if (field.equals("*"))
		{
			return field;
		}

		// Handle only a single character pattern.
		if (field.length() < 2)
		{
			return field;
		}

		// Handle only the ending * of the pattern.
		if (field.endsWith("*"))
		{
			field = field.substring(0, field.length() - 1);
		}

		// Return the updated value.
		return field;
	}
	// End of the adjustPattern method.



	/***********************************************************************************
	 * A file name split into its name and extension.
	 **********************************************************************************/
	class FileInformation
	{
		String file;
		int fileLen;
		String extension;
		int extLen;
	}
	// End of the FileInformation data structure.



	/***********************************************************************************
	 * Split the file name at its last '.', or return null if it has no extension.
	 **********************************************************************************/
	private FileInformation getFileParts(String file)
	{
		FileInformation data = new FileInformation();

		int ndx = file.lastIndexOf (".");
		if (ndx != -1)
		{
			data.file = file.substring(0, ndx);
			if (ndx + 1 >= file.length())
			{
				return null;
			}
			data.extension = file.substring(ndx + 1);
			data.fileLen = data.file.length();
			data.extLen = data.extension.length();
		}

		else
		{
			return null;
		}

		return data;
	}
	// End of the getFileParts method.



	/***********************************************************************************
	 * Expand the pattern to a character array as long as the test name.
	 **********************************************************************************/
	private char[] getPatternArray(String test, int testLen, String pattern, int patternLen)
	{
		char[] ch = new char[testLen];
		int ndx = 0;

		/********************************
		 * Handle the case with only ?s.
		 *******************************/
		boolean question = false;
		boolean star = false;

		ndx = pattern.indexOf ("?");
		if (ndx != -1)
		{
			question = true;
		}

		ndx = pattern.indexOf ("*");
		if (ndx != -1)
		{
			star = true;
		}

		// A pattern with only '?' must have the same length as the name, and it is compared one
		// character at a time.
		if (question && !star)
		{
			if (testLen != patternLen)
			{
				return null;
			}

			for (ndx = 0; ndx < testLen; ndx++)
			{
				ch[ndx] = pattern.charAt(ndx);
			}

			return ch;
		}

		/********************************
		 * Get information about the test string and the pattern.
		 *******************************/
		// The test.
		FileInformation tInfo = getFileParts(test);

		// The pattern string.
		FileInformation pInfo = getFileParts(pattern);

		// A pattern part longer than the test part cannot match.
		if (pInfo.fileLen > tInfo.fileLen)
		{
			return null;
		}

		if (pInfo.extLen > tInfo.extLen)
		{
			return null;
		}

		// Fill in a same length as the test string character sequence
		// with characters either '?' or those characters allowed by the
		// pattern.
		char[] ch1 = fillCharArray(tInfo.file, pInfo.file, tInfo.fileLen);
		char[] ch2 = fillCharArray(tInfo.extension, pInfo.extension, tInfo.extLen);

		if (ch1 == null || ch2 == null)
		{
			return null;
		}

		// Place all of the segments in 'ch'.
		for (int ndx2 = 0; ndx2 < tInfo.fileLen; ndx2++)
		{
			ch[ndx2] = ch1[ndx2];
		}

		// Add in the '.' character.
		ch[tInfo.fileLen]= '.';

		for (int ndx2 = 0; ndx2 < tInfo.extLen; ndx2++)
		{
			ch[tInfo.fileLen + 1 + ndx2] = ch2[ndx2];
		}

		return ch;
	}
	// End of the getPatternArray method.



	/***********************************************************************************
	 * Expand one part of the pattern to the length of the test part.
	 **********************************************************************************/
	private char[] fillCharArray(String Test, String Pattern, int len)
	{
		char[] ch = new char[len];

		if (wildCards(Pattern) == false)
		{
			// Without wildcards the parts must be equal.
			if (Pattern.equalsIgnoreCase(Test) == false)
			{
				return null;
			}

			else
			{
				for (int ndx = 0; ndx < len; ndx++)
				{
					ch[ndx] = Test.charAt(ndx);
				}

				return ch;
			}

		}

		// Case where the pattern is all that can be matched.
		// (This is the special case of a single *).
		if (Pattern.equals("*"))
		{
			for (int ndx = 0; ndx < len; ndx++)
			{
				ch[ndx] = '?';
			}

			return ch;
		}

		// Without a '*' the pattern must be as long as the test part.
		int ndx = Pattern.indexOf ("*");

		if (ndx == -1)
		{
			if (Pattern.length() != Test.length())
			{
				return null;
			}
		}

		/********************************/
		// Copy each character from pattern into the char array.
		for (int ndx2 = 0; ndx2 < Pattern.length(); ndx2++)
		{
			ch[ndx2] = Pattern.charAt(ndx2);
		}

		/********************************/

		// Fill the rest of the char array with '?'.
		for (int ndx2 = Pattern.length(); ndx2 < len; ndx2++)
		{
			ch[ndx2] = '?';
		}

		return ch;
	}
	// End of the fillCharArray method.



	/***********************************************************************************
	 * Return true if the string has a '*' or '?' in it.
	 **********************************************************************************/
	private boolean wildCards(String pattern)
	{
		int ndx = pattern.indexOf("*");
		if (ndx != -1)
		{
			return true;
		}

		ndx = pattern.indexOf("?");
		if (ndx != -1)
		{
			return true;
		}

		return false;
	}
	// End of the wildCards method.



	/***********************************************************************************
	 * Convert all \\ strings to be \
	 **********************************************************************************/
	private String cleanDoubleBackSlash(String path)
	{
		// Make sure the path cannot be fixed.
		if (isEmpty(path))
		{
			return path;
		}

		int ndx = path.indexOf("\\\\");
		if (ndx == -1)
		{
			return path;
		}

		String temp = null;
		String temp1 = null;
		String temp2 = null;

		// Each pass removes one backslash from the first doubled pair, until no pair remains.
		// Example: "c:\\\nwserver" (three backslashes) gives "c:\nwserver". A UNC-style leading
		// "\\" is also reduced to one.
		while (true)
		{
			temp = path.substring(0, ndx);
			temp2 = path.substring(ndx + 1);
			temp1 = temp + temp2;

			// Get out of the loop now. 'temp1' has the resulting string
			// and it is clean to return to the caller.
			if ((ndx = temp1.indexOf("\\\\")) == -1)
			{
				break;
			}

			path = temp1;
		}

		return temp1;
	}
	// End of the cleanDoubleBackSlash() method.



	/***********************************************************************************
	 * Return the trimmed text after the first ':' of the line.
	 **********************************************************************************/
	private String getFileNameFromLine(String name)
	{
		if (name == null)
		{
			return null;
		}

		int tmp = name.length();

		// Get the ':' off the 'name'. This is assumed to not be in
		// a file name, which may just not be true.
		int ndx = name.indexOf(":");
		if (ndx == -1)
		{
			return null;
		}

		// Gobble up the leading white space and spaces after the ':'
		// character.
		if (ndx + 1 < tmp)
		{
			// Example: "FILE: INSTALL" gives "INSTALL". Nothing after the colon gives null, and
			// the caller reports that as an include error.
			name = name.substring(ndx + 1);
			if (name == null)
			{
				return null;
			}

			return name.trim();
		}

		return null;
	}
	// End of the getFileNameFromLine method.



	/***********************************************************************************
	 * Return a copy of cmdBuffer with the lines of the named file in place of the
	 * line after the '@IncludeFile' line.
	 **********************************************************************************/
	private Vector insertFileInVector(String name, ParseData parser)
	{
		int size = cmdBuffer.size();

		// Sets up an empty vector
		Vector buffer = new Vector(size + 25, 5);

		// Copy the lines up to and including the '@IncludeFile' line.
		for (int ndx = 0; ndx <= parser.fileLineNum; ndx++)
		{
			buffer.addElement(cmdBuffer.elementAt(ndx));
		}

		try
		{
			String iLine = null;
			InputStream is = srcFileLocation.getInputStream(name);
			BufferedReader bufReader = null;

			if (is != null)
			{
				bufReader = new BufferedReader(new InputStreamReader(is));
			}

			if (bufReader != null)
			{
				// Place each line in a vector.
				while ( (iLine = bufReader.readLine()) != null )
				{
					// Ignore any line that is empty.
					iLine = iLine.trim();
					if (iLine.length() == 0)
					{
						// Not adding this one.
					}
					else
					{
						// Skip over comments for processing.
						if (iLine.startsWith(";"))
						{
							// Do not put one with a comment in it for processing.
						}
						else
						{
							buffer.addElement(iLine);
						}
					}
				}

				try {bufReader.close(); } catch (Exception ee) {}
				bufReader = null;

			}
			else
			{
				throw new Exception("Jump to catch in order to handle file error.");
			}
		}

		// Return the unchanged buffer to the caller.
		catch (Exception e)
		{
			parser.retCode = ERROR;

			// On failure the original buffer is returned unchanged, and retCode tells the caller.
			return cmdBuffer;
		}

		// Jump over the line with the file name.
		for (int ndx = parser.fileLineNum + 2; ndx < cmdBuffer.size(); ndx++)
		{
			buffer.addElement(cmdBuffer.elementAt(ndx));
		}

		parser.retCode = SUCCESS;

		return buffer;
	}
	// End of the insertFileInVector method.



	/***********************************************************************************
	 * Jump to the label named by the first token.
	 **********************************************************************************/
	private int findLabel(ParseData arg)
	{
		arg.skipCount = 0;

		// Check we have all tokens.
		if (arg.numTokens < 1)
		{
			return syntaxError(arg);
		}

		/****************************************************
		 * Get the 0 token.
		 ***************************************************/
		String token0 = null;

		token0 = arg.tokens[0];
		if (token0 == null || token0.equals(""))
		{
			return syntaxError(arg);
		}

		String label = token0;
		return doLabelSearch(label, arg);
	}
	// End of the findLabel method.



	/***********************************************************************************
	 * Show the syntax error message.
	 **********************************************************************************/
	private int syntaxError(ParseData arg)
	{
		// Display a message to the user, and return an error code.
		displayErrorBox (myGetMessage("FileGroup.UndefinedVariable", scriptFileName, "" + commandLine));
		return 1;
	}
	// End of the syntaxError method.



	/***********************************************************************************
	 * Set the skip count so that processing continues at the named label.
	 **********************************************************************************/
	private int doLabelSearch(String label, ParseData arg)
	{
		int skipCount = 0;
		String test = null;
		boolean found = false;

		String tmp = label.toUpperCase();

		// Look for the LABEL value in the cmdBuffer vector.
		for (int ndx = 0; ndx < cmdBuffer.size(); ndx++)
		{
			test = (String)cmdBuffer.elementAt(ndx);
			if (isEmpty(test))
			{
				skipCount++;
				continue;
			}

			test = test.toUpperCase();

			// Any line starting with "LABEL" is checked, and the name is its second
			// space-separated token, for example "Label Done" gives "DONE".
			if (!test.startsWith("LABEL"))
			{
				skipCount++;
				continue;
			}

			// Get the label name out of the 'test' string.
			test = stripLabel(test);
			if (test.equals(tmp))
			{
				found = true;
				break;
			}

			skipCount++;
		}

		int retCode = SUCCESS;

		// If we found the destination, then set the skipCount relative to the current line.
		if (found)
		{
			if (compileMode)
			{
				// In compile mode jumps are not taken, so every line of the script is checked.
				arg.skipCount = 0;
			}

			else
			{
				// Relative offset from the current line. See parse for how it is applied.
				arg.skipCount = skipCount - arg.fileLineNum;
			}

			retCode = SUCCESS;
		}

		// Else no label was found, must be a syntax error.
		else
		{
			// Set the skipCount to 0 so that the ndx gets incremented and nothing affected is going on.
			arg.skipCount = 0;

			// Display a message to the user.
			displayErrorBox (myGetMessage("FileGroup.LabelNotFound", tmp, scriptFileName, "" + commandLine));

			retCode = 1;
		}

		return retCode;
	}
	// End of the doLabelSearch method.



	/***********************************************************************************
	 * This removes the 'Label ' part of the line, and makes the tokens uppercase.
	 **********************************************************************************/
	private String stripLabel(String name)
	{
		if (isEmpty(name))
		{
			return "";
		}

		StringTokenizer sTok = new StringTokenizer(name, " ");
		int num = sTok.countTokens();

		if (num < 2)
		{
			return "";
		}

		// Remove the 'LABEL' token.
		sTok.nextToken();

		// Get the second token.
		String token1 = sTok.nextToken();
		return token1.toUpperCase();
	}
	// End of the stripLabel method.



	/***********************************************************************************
	 * Print the parse data for debugging.
	 **********************************************************************************/
	private void printParseData(ParseData data)
	{
		if (data == null)
		{
			return;
		}

		String tmp = null;

		System.out.println("------------------------------------------------");
		System.out.println("Line Num: " + (data.fileLineNum + 1));
		System.out.println("Int Verb: " + data.verb);

		tmp = data.sVerb;
		if (tmp != null)
		{
			System.out.println("St Verb: " + tmp + " [Len: " + tmp.length() + "]");
		}
		else
		{
			System.out.println("St Verb: null");
		}

		if (data.tokens == null)
		{
			System.out.println("Token Cnt: 0");
		}

		else if (data.tokens.length == 0)
		{
			System.out.println("Token Cnt: 0");
		}

		else
		{
			int i = data.tokens.length;
			System.out.println("Token Cnt: " + i);

			String temp = null;
			for (int ndx2 = 0; ndx2 < i; ndx2++)
			{
				temp = data.tokens[ndx2];
				if (temp == null)
				{
					System.out.println("null");
				}

				else
				{
					System.out.println(temp + " [Len: " + temp.length() + "]");
				}
			}
		}

		System.out.println("Skip Cnt: " + data.skipCount);
		System.out.println("------------------------------------------------");
	}
	// End of the printParseData method.



	/***********************************************************************************
	 * Print the script lines for debugging.
	 **********************************************************************************/
	private void printVector(Vector buffer)
	{
		if (buffer == null)
		{
			return;
		}

		int max = buffer.size();
		if (max < 1)
		{
			return;
		}

		// Display the script contents to the stdio.
		String str = null;
		System.out.println("***************************");

		for (int ndx = 0; ndx < max; ndx++)
		{
			// This prints cmdBuffer, using the passed vector only for the count.
			str = (String)cmdBuffer.elementAt(ndx);
			if (str != null)
			{
				System.out.println(str);
			}
			else
			{
				System.out.println("null");
			}
		}
		System.out.println("***************************");
	}
	// End of the printVector method.



	/***********************************************************************************
	 * Return true if the destination is a NetWare server, either because this runs
	 * on NetWare or because the destination is a remote NetWare path.
	 **********************************************************************************/
	private boolean destinationIsServer(FileLocation dstFL)
	{
		// This sets destIsRemote as a side effect. The constructor depends on that before it
		// creates netWareDos.
		destIsRemote = false;

		if (dstFL == null)
		{
			return false;
		}

		// Check if we are running on NetWare first.
		if (Util.getOStype() == 1)
		{
			return true;
		}

		// Make sure the FileLocation instance has some thing setup
		// for the destination path.
		String tmp = dstFL.getPath();
		if (tmp == null)
		{
			return false;
		}

		if (tmp.toUpperCase().startsWith("NETWARE://"))
		{
			destIsRemote = true;
			return true;
		}

		return false;
	}
	// End of destinationIsServer method.



	/***********************************************************************************
	 * If the 'dstFL' is on a NetWare server over JNDI then it is converted to a
	 * location like:
	 * netware://Servers/server-name/FileSystem
	 **********************************************************************************/
	private FileLocation convertDestinationLocationToServer(FileLocation pathOld)
	{
		// Make sure the passed in FileLocation instance is good to deal with.
		if (pathOld == null)
		{
			return null;
		}

		String tmp = pathOld.getPath();
		if (isEmpty(tmp))
		{
			return null;
		}

		String tmp2 = null;

		// Get the start of the path string.
		tmp = tmp.toUpperCase();

		// Only deal with a network path to convert from.
		if (tmp.startsWith("NETWARE://"))
		{
			try
			{
				// The passed in object uses Trees to select browsed volumes.
				if (tmp.startsWith("NETWARE://TREES"))
				{
					// 'tmp2' now looks like: "netware://Servers/{server name}/FileSystem/volume:\path/"
					tmp2 = convertTreePathToServerPath(pathOld);
					if (tmp2 == null)
					{
						return null;
					}

					pathOld = new FileLocation(tmp2);
				}

				// The passed in object uses servers names to select browsed volumes.
				else
				{
					// 'tmp2' now looks like: "netware://Servers/{server name}/FileSystem"
					tmp2 = stripPathToServer(pathOld.getImplPath());
					if (tmp2 == null)
					{
						return null;
					}

					pathOld = new FileLocation(tmp2);

				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return null;
			}
		}

		return pathOld;
	}
	// End of convertDestinationLocationToServer method.



	/***********************************************************************************
	 * Convert a 'Trees' based JNDI path of the location to a 'Servers' based one.
	 **********************************************************************************/
	private String convertTreePathToServerPath(FileLocation pathOld)
	{
		String path = Util.convertPathFromTreesToServers(pathOld.getPath());
		return path;
	}
	// End of the convertTreePathToServerPath method.



	/***********************************************************************************
	 * A path like:
	 * Servers/MYSERVER/FileSystem/SYS:\dir\file.gif
	 * is converted to:
	 * netware://Servers/MYSERVER/FileSystem
	 **********************************************************************************/
	private String stripPathToServer(String pathOld)
	{
		String path = null;

		if (pathOld == null)
		{
			return path;
		}

		if (pathOld.startsWith("Servers"))
		{
			// This is used to strip the server name off the front of the pathOld string.
			StringTokenizer sTok = new StringTokenizer(pathOld, "/");
			int tmp = sTok.countTokens();

			if (tmp < 2)
			{
				return null;
			}

			// Remove the 'servers' token.
			String token0 = sTok.nextToken();

			// Get the {Server Name}
			String token1 = sTok.nextToken();
			path = "netware://Servers/" + token1 + "/FileSystem";
		}

		return path;
	}
	// End of the stripPathToServer method.



	/***********************************************************************************
	 * Return the value of the named variable, or null if it is not set.
	 **********************************************************************************/
	private String getVarValue(String name, ParseData arg)
	{
		if (name == null)
		{
			return null;
		}

		name = name.trim();
		if (name.equals(""))
		{
			return null;
		}

		// Put the name in upper case for the purpose of indexing it in the
		// varHashTable for get/set operations.
		name = name.toUpperCase();

		// NWSRC.SUBTYPE is the SOURCETYPE variable.
		if ((name.endsWith(".SUBTYPE")) && (name.substring(0, name.indexOf(".SUBTYPE")).equalsIgnoreCase("NWSRC")))
		{
			return (String)varHash.get("SOURCETYPE");
		}

		// Return the entry value in the hash table.
		String value = (String)varHash.get(name);

		// An undefined variable shows an error box here, and callers then report it again as their
		// own error.
		if (value == null)
		{
			displayErrorBox (myGetMessage("FileGroup.ValueLookupError", name, scriptFileName, "" + commandLine));
		}
		else
		{
			// Make sure the path is on the remote target machine if this is a remote install.
			value = adjustForRemotePathIfRequired(name, value);
		}

		return value;
	}
	// End of the getVarValue method.



	/***********************************************************************************
	 * For a remote install, the value of the SYS variable is placed below the
	 * destination location.
	 **********************************************************************************/
	private String adjustForRemotePathIfRequired(String name, String oldValue)
	{
		// If this is a local install, then there is nothing like this to do with it.
		if (!destIsRemote)
		{
			return oldValue;
		}

		// Return if the passed in strings are empty.
		if (isEmpty(name) || isEmpty(oldValue))
		{
			return oldValue;
		}

		String base = dstFileLocation.getPath();
		if (isEmpty(base))
		{
			return oldValue;
		}

		if (!base.startsWith("netware://"))
		{
			return oldValue;
		}

		String str = oldValue;
		if (name.equalsIgnoreCase("SYS"))
		{
			if (oldValue.startsWith("netware://Servers"))
			{
				// A path like:
				// netware://Servers/MYSERVER/FileSystem/SYS:\dir\file.htm
				// is stripped down to: SYS:\dir\file.htm
				str = stripOffJndiSpecification(oldValue);
			}
			else
			{
				// Only the volume name is kept.
				str = stripOffColonsOnVolumes(oldValue);
			}

			str = dstFileLocation.getPath() + "/" + str;
		}

		return str;
	}
	// End of the adjustForRemotePathIfRequired method.



	/***********************************************************************************
	 * Return just the volume name. This is the correct thing to do if the path has
	 * no deeper directory information to it.
	 * This is only applied to non JNDI type strings.
	 **********************************************************************************/
	private String stripOffColonsOnVolumes(String str)
	{
		if (isEmpty(str))
		{
			return str;
		}

		// Get a directory level segement.
		int ndx = str.indexOf(":");
		if (ndx == -1)
		{
			return str;
		}

		// Get the volume name from the path/file string.
		StringTokenizer sTok = new StringTokenizer(str, ":\\");
		int tmp = sTok.countTokens();

		if (tmp < 1)
		{
			return str;
		}

		str = sTok.nextToken();
		return str;
	}
	// End of the stripOffColonsOnVolumes method.



	/***********************************************************************************
	 * Return the part of the JNDI path after "FileSystem/".
	 **********************************************************************************/
	private String stripOffJndiSpecification(String str)
	{
		if (isEmpty(str))
		{
			return str;
		}

		String tmp = "FileSystem/";
		int tmp2 = tmp.length();

		// Take off the server part.
		int ndx = str.indexOf(tmp);
		if (ndx  == -1)
		{
			return str;
		}

		str = str.substring(ndx + tmp2);
		return str;
	}
	// End of the stripOffJndiSpecification method.



	/***********************************************************************************
	 * Set the value of the named variable.
	 **********************************************************************************/
	public void setVarValue(String name, String value)
	{
		if (name == null)
		{
			return;
		}

		name = name.trim();
		if (name.equals(""))
		{
			return;
		}

		if (value == null)
		{
			value = "";
		}

		// Put these in upper case for the purpose of indexing them in the hash
		// table for get/set operations.
		name = name.toUpperCase();
		// varHash is static, so values set by one parser, including an include file, are seen by
		// every later parser in the same JVM.
		varHash.put(name, value);
	}
	// End of the setVarValue method.



	/***********************************************************************************
	 * Convert a 'Trees' based NWSRC path to a 'Servers' based one.
	 **********************************************************************************/
	private boolean checkTreePathCase()
	{
		String value = (String)varHash.get("NWSRC");
		if (value == null)
		{
			return true;
		}

		if (value.startsWith("netware://Trees/") || value.startsWith("Trees/"))
		{
			Util.mlog("IlsScriptParser.checkTreePathCase:Converting path: " + value);
			String converted = Util.convertPathFromTreesToServers(value);
			Util.mlog("IlsScriptParser.checkTreePathCase:Path after conversion: " + converted);
			if (converted == null)
			{
				displayErrorBox(myGetMessage("FileGroup.JndiConvertError", value));
				return false;
			}

			setVarValue("NWSRC", converted);
			return true;
		}

		return true;
	}
	// End of the checkTreePathCase method.



	/***********************************************************************************
	 * Replace each %{name} in the string with the value of the variable.
	 **********************************************************************************/
	private String replaceVariablesInString(String instr, ParseData data)
	{
		String retstr = instr;

		if (isEmpty(instr))
		{
			return null;
		}

		String stringVar = null;

		int count = 0;   // The length of the string.
		int nextOpenBrace;
		int nextClosedBrace;

		while (true)
		{
			// The first '}' in the whole string is used, even one before the "%{". The loop runs
			// again after each replacement, so a value that itself holds %{...} is expanded as
			// well. Example: NWDST "c:\nwserver" makes "%{NWDST}\SYSTEM" into
			// "c:\nwserver\SYSTEM".
			nextOpenBrace = retstr.indexOf("%{");
			if (nextOpenBrace == -1)
			{
				break;
			}

			nextClosedBrace = retstr.indexOf("}");
			if ((nextClosedBrace == -1) || (nextClosedBrace < nextOpenBrace))
			{
				break;
			}

			// Exit if there are no characters between the nextOpenBrace and the nextClosedBrace.
			if (nextOpenBrace + 2 == nextClosedBrace)
			{
				break;
			}

			count = retstr.length();

			stringVar = getVarValue(retstr.substring(nextOpenBrace + 2, nextClosedBrace), data);
			if (stringVar == null)
			{
				// One undefined variable makes the whole string null, and callers treat null as a
				// syntax error.
				return null;

			}

			// The variable name is not at the start of the string.
			else if (nextOpenBrace != 0)
			{
				// The variable name is the end of the string.
				if (nextClosedBrace == count - 1)
				{
					retstr = retstr.substring(0,nextOpenBrace) + stringVar;
				}

				// The variable name is in the middle of the string somewhere.
				else
				{
					retstr = retstr.substring(0, nextOpenBrace) + stringVar + retstr.substring(nextClosedBrace + 1);
				}
			}

			// The variable name is at the start of the string.
			else
			{
				if (nextClosedBrace == count - 1)
				{
					retstr = stringVar;
				}

				else
				{
					retstr = stringVar + retstr.substring(nextClosedBrace + 1);
				}
			}

			/********************************************************************************************/
		} // end of while (true) loop on searching...

		return retstr;
	}
	// End of the replaceVariablesInString method.



	/***********************************************************************************
	 * Put up an error box for the error messages.
	 **********************************************************************************/
	private void displayErrorBox(String msg)
	{

		JFrame frame = Driver.getInstance().getDriverUI();

		if (frame == null)
		{
			frame = new JFrame();
		}

		// The MessageBox instance is actually displayed.
		new MessageBox(frame, myGetMessage("FileGroup.ParserErrorTitle"), msg);
		frame = null;
	}
	// End of the displayErrorBox method.



	/***********************************************************************************
	 * Write a debugging or informational message to the log file.
	 **********************************************************************************/
	private void processLog(String msg, int errorClass)
	{
		if (logFile == null)
		{
			ToolKit toolkit = new ToolKit();
			logFile = toolkit.getLogFile();
		}

		Object[] args = new Object[2];
		args[0] = "";
		args[1] = getClass().getName();

		// args is built but not passed. Only msg is written.
		logFile.writeLogFile(this, 1, 1, errorClass, msg);
	}
	// End of the processLog method.



	/***********************************************************************************
	 * Convenience for the general case.
	 **********************************************************************************/
	private void processLog(String msg)
	{
		processLog(msg, 0);
	}
	// End of the processLog method.



	/**********************************************************
	 *  Common method for getting an output from the localized
	 *  messages.
	 *********************************************************/
	protected String myGetMessage(String key, String arg0, String arg1, String arg2)
	{
		if (mf == null)
		{
			mf = new PropertiesMsgFile();
		}

		String text = null;
		Object[] args = null;

		// The number of arguments is set by the first null. An argument after a null is dropped.
		if ((arg0 == null) && (arg1 == null) && (arg2 == null))
		{
			text = mf.getMessage(key);
		}

		else
		{
			if (arg1 == null)
			{
				args = new Object[1];
				args[0] = arg0;
			}

			else
			{
				if (arg2 == null)
				{
					args = new Object[2];
					args[0] = arg0;
					args[1] = arg1;
				}

				else
				{
					args = new Object[3];
					args[0] = arg0;
					args[1] = arg1;
					args[2] = arg2;
				}

			}

			text = mf.getMessage(key, args);
		}

		return text;
	}
	// End of the myGetMessage method.



	/**********************************************************
	 *  Common method for getting an output from the localized
	 *  messages.
	 *********************************************************/
	protected String myGetMessage(String key, String arg0, String arg1)
	{
		return myGetMessage(key, arg0, arg1, null);
	}
	// End of the myGetMessage method.



	/**********************************************************
	 *  Common method for getting an output from the localized
	 *  messages.
	 *********************************************************/
	protected String myGetMessage(String key, String arg0)
	{
		return myGetMessage(key, arg0, null);
	}
	// End of the myGetMessage method.



	/**********************************************************
	 *  Common method for getting an output from the localized
	 *  messages.
	 *********************************************************/
	protected String myGetMessage(String key)
	{
		return myGetMessage(key, null, null);
	}
	// End of the myGetMessage method.



	/***********************************************************************************
	 * Save the script file name on the stack.
	 **********************************************************************************/
	private void pushOldScriptFileName(String temp)
	{
		if (parentScriptFileNames == null)
		{
			parentScriptFileNames = new Vector();
		}

		parentScriptFileNames.addElement(temp);
	}
	// End of the pushOldScriptFileName method.



	/***********************************************************************************
	 * If no other script is on the stack, then the current name is returned.
	 **********************************************************************************/
	private String popOldScriptFileName()
	{
		if (parentScriptFileNames == null)
		{
			return scriptFileName;
		}

		int num = parentScriptFileNames.size();
		String str = scriptFileName;

		if (num >= 1)
		{
			// Get the last element in the vector.
			str = (String)parentScriptFileNames.lastElement();

			// Reset the size of the vector so that it cannot have this last element returned again.
			parentScriptFileNames.setSize(num - 1);
		}

		return str;
	}
	// End of the popOldScriptFileName method.



	/***********************************************************************************
	 * Set up the system variables in the hash table from the toolkit environment
	 * parameters, or from default values.
	 **********************************************************************************/
	private void setSystemVariables()
	{
		ToolKit toolkit = ToolKit.getDefaultToolKit();

		String name = null;
		String value = null;

		/**********************************************************************/
		// Error condition always case.
		if (toolkit == null)
		{
			System.out.println("IlsScriptParser.setSystemVariables:Could not get default Toolkit.");
			return;
		}

		// Beginning of the toolkit environment parameter retrievals.
		/*************************************/
		name = "OLDNWDST";
		// Each system variable takes the toolkit's environment value, or the default shown when
		// that value is empty. Scripts can rely on all of them being defined.
		value = toolkit.getEnvironmentParam(name);

		if (isEmpty(value))
		{
			setVarValue(name, "c:\\nwserver");
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = (default) c:\\nwserver");
		}
		else
		{
			setVarValue(name, value);
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = " + value);
		}

		/*************************************/
		name = "UPGRADE";
		value = toolkit.getEnvironmentParam(name);

		if (isEmpty(value))
		{
			setVarValue(name, "1");
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = (default) 1");
		}

		else
		{
			setVarValue(name, value);
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = " + value);
		}

		/*************************************/
		name = "SOURCETYPE";
		value = toolkit.getEnvironmentParam(name);

		if (isEmpty(value))
		{
			setVarValue(name, "3");
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = (default) 3");
		}

		else
		{
			setVarValue(name, value);
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = " + value);
		}

		/*************************************/
		name = "FACTORY";
		value = toolkit.getEnvironmentParam(name);

		if (isEmpty(value))
		{
			setVarValue(name, "0");
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = (default) 0");
		}

		else
		{
			setVarValue(name, value);
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = " + value);
		}

		/*************************************/
		name = "CODEPAGE";
		value = toolkit.getEnvironmentParam(name);

		if (isEmpty(value))
		{
			setVarValue(name, "437");
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = (default) 437");
		}

		else
		{
			setVarValue(name, value);
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = " + value);
		}

		/*************************************/
		name = "BACKUP";
		value = toolkit.getEnvironmentParam(name);

		if (isEmpty(value))
		{
			setVarValue(name, "0");
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = (default) 0");
		}

		else
		{
			setVarValue(name, value);
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = " + value);
		}

		/*************************************/
		name = "BACKUPDIR";
		value = toolkit.getEnvironmentParam(name);

		if (isEmpty(value))
		{
			setVarValue(name, "c:\\nwserver.old");
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = (default) c:\\nwserver.old");
		}

		else
		{
			setVarValue(name, value);
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = " + value);
		}

		/*************************************/
		name = "NWBOOT";
		value = toolkit.getEnvironmentParam(name);

		if (isEmpty(value))
		{
			setVarValue(name, "c:\\nwserver");
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = (default) c:\\nwserver");
		}

		else
		{
			setVarValue(name, value);
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = " + value);
		}

		/*************************************/
		name = "NWSRC";
		value = toolkit.getEnvironmentParam(name);

		if (isEmpty(value))
		{
			setVarValue(name, "c:\\sfgsrc");
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = (default) c:\\sfgsrc");
		}

		else
		{
			setVarValue(name, value);
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = " + value);
		}

		/*************************************/
		name = "NWDST";
		value = toolkit.getEnvironmentParam(name);

		if (isEmpty(value))
		{
			setVarValue(name, "c:\\nwserver");
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = (default) c:\\nwserver");
		}

		else
		{
			setVarValue(name, value);
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = " + value);
		}

		/*************************************/
		name = "NWLANG";
		value = toolkit.getEnvironmentParam(name);

		if (isEmpty(value))
		{
			setVarValue(name, "4");
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = (default) 4");
		}

		else
		{
			setVarValue(name, value);
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = " + value);
		}

		/*************************************/
		name = "UPSERVER";
		value = toolkit.getEnvironmentParam(name);

		if (isEmpty(value))
		{
			setVarValue(name, "1");
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = (default) 1");
		}

		else
		{
			setVarValue(name, value);
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = " + value);
		}

		/*************************************/
		name = "FACTORYCOPY";
		value = toolkit.getEnvironmentParam(name);

		if (isEmpty(value))
		{
			setVarValue(name, "0");
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = (default) 0");
		}

		else
		{
			setVarValue(name, value);
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = " + value);
		}

		/*************************************/
		name = "REMOVE4XX";
		value = toolkit.getEnvironmentParam(name);

		if (isEmpty(value))
		{
			setVarValue(name, "0");
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = (default) 0");
		}

		else
		{
			setVarValue(name, value);
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = " + value);
		}

		/*************************************/
		name = "SYS";
		value = toolkit.getEnvironmentParam(name);

		if (isEmpty(value))
		{
			setVarValue(name, "sys:\\");
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = (default) sys:\\");
		}

		else
		{
			setVarValue(name, value);
			Util.mlog("IlsScriptParser.setSystemVariables:" + name + " = " + value);
		}

		/*************************************/
		name = "SAMEBOOTDIR";
		value = toolkit.getEnvironmentParam(name);

		if (isEmpty(value))
		{
			setVarValue(name, "1");
			Util.mlog("IlsScriptParser.setSystemVariables:" + "SameBootDir" + " = (default) 1");
		}

		else
		{
			setVarValue(name, value);
			Util.mlog("IlsScriptParser.setSystemVariables:" + "SameBootDir" + " = " + value);
		}

		/*************************************/
		name = "REMOTEINSTALL";
		value = toolkit.getEnvironmentParam(name);

		if (isEmpty(value))
		{
			setVarValue(name, "0");
			Util.mlog("IlsScriptParser.setSystemVariables:" + "RemoteInstall" + " = (default) 0");
		}

		else
		{
			setVarValue(name, value);
			Util.mlog("IlsScriptParser.setSystemVariables:" + "RemoteInstall" + " = " + value);
		}

	}
	// End of the setSystemVariables method.



	/**********************************************************************
	 * Hook for overriding variable values while debugging.
	 *********************************************************************/
	private void overrideVariblesForDebug()
	{
	}
	//End of the overrideVariblesForDebug method.



	/***********************************************************************************
	 * Read the three little endian 4 byte version values that start at 'ndx'.
	 **********************************************************************************/
	private void getVersion(byte[] buffer, int ndx, long[] version)
	{
		// Little endian: the bytes 04 00 00 00 give 4. Twelve bytes after the marker are read.
		version[0] = (0xFF & buffer[ndx++]) | ((0xFF & buffer[ndx++]) << 8) | ((0xFF & buffer[ndx++]) << 16) | ((0xFF & buffer[ndx++]) << 24);
		version[1] = (0xFF & buffer[ndx++]) | ((0xFF & buffer[ndx++]) << 8) | ((0xFF & buffer[ndx++]) << 16) | ((0xFF & buffer[ndx++]) << 24);
		version[2] = (0xFF & buffer[ndx++]) | ((0xFF & buffer[ndx++]) << 8) | ((0xFF & buffer[ndx++]) << 16) | ((0xFF & buffer[ndx])   << 24);
	}
	// end of getVersion method



	/***********************************************************************************
	 * Read the start of the NLM file, or use the passed in buffer read from a remote
	 * DOS machine, get the version numbers that follow the 'VeRsIoN#' marker, and
	 * return the description stored at NLM_DESCRIPTION_OFFSET. version[0] is set to
	 * -1 if no version is found.
	 **********************************************************************************/
	private String getNlmFileVersionAndDescription(FileLocation fl, String name, long[] version, byte[] dosBuffer)
	{
		// No description.
		String nlmDesc = null;

		int index = 0;
		InputStream is = null;

		int inlen = 0;

		try
		{
			// Use the buffer read from the remote DOS machine.
			if (fl == null)
			{
				// A remote buffer under 100 bytes is treated as having no version. At most maxlen
				// bytes are used.
				if ((dosBuffer == null) || (dosBuffer.length < 100))
				{
					// buffer is static and shared by all parser instances, so this read must not
					// overlap with another one.
					version[0] = -1;
					return null;
				}

				inlen = dosBuffer.length;
				if (inlen > maxlen)
				{
					inlen = maxlen;
				}

				for (int ndx = 0; ndx < inlen; ndx++)
				{
					buffer[ndx] = dosBuffer[ndx];
					if (ndx >= maxlen - 1)
					{
						break;
					}
				}
			}

			else
			{
				is = fl.getInputStream(name);

				if (is != null)
				{
					inlen = is.read(buffer, 0, maxlen);
					if (inlen == -1)
					{
						version[0] = -1;
						return null;
					}

					is.close();
				}
			}

			// Now do the processing of the partial file into a string.
			char[] list = new char[inlen];

			for (int i = 0; i < inlen; i++)
			{
				// Each byte is mapped one to one to a char, so the marker searches work on raw
				// header bytes.
				list[i] = (char)(buffer[i] & 0xFF);
			}

			String junk = new String(list);

			// Check if the incoming data has 'NetWare Loadable Module' in it.
			if (junk.indexOf("NetWare Loadable Module") == -1)
			{
				version[0] = -1;
				return null;
			}

			index = junk.indexOf("VeRsIoN#");
			if (index == -1)
			{
				version[0] = -1;
				return null;
			}

			// The version numbers follow the 8 characters of the marker.
			index = index + 8;
			getVersion(buffer, index, version);

			// Get the description now.
			nlmDesc = getDescription(buffer, NLM_DESCRIPTION_OFFSET, inlen);

			return nlmDesc;
		}

		catch (Exception e)
		{
			// Show no version information found.
			version[0] = -1;
		}

		return null;
	}
	// End of the getNlmFileVersionAndDescription method.



	/***********************************************************************************
	 * Decide the length of the description in the NLM header.
	 **********************************************************************************/
	private int getLengthOfDescription(byte[] buffer, int ndx, int nlmDescLength)
	{
		int total = 0;

		for (int i = ndx; i < nlmDescLength; i++)
		{
			if (buffer[i] == 0)
			{
				break;
			}

			total++;
		}
		return total;
	}
	// End of the getLengthOfDescription method.



	/***********************************************************************************
	 * Return the zero terminated description that starts at 'ndx'.
	 **********************************************************************************/
	private String getDescription(byte[] buffer, int ndx, int nlmDescLength)
	{
		String nlmDesc = null;

		char[] cb = null;

		int descLength = getLengthOfDescription(buffer, ndx, nlmDescLength);

		try
		{
			cb = new char[descLength];

			// Fill in the cb array.
			for (int i = ndx; i < descLength + ndx; i++)
			{
				if (buffer[i] == 0)
				{
					break;
				}

				cb[i - ndx] = (char)(buffer[i] & 0xFF);
			}

			// Put the allocated part of the array into a string.
			nlmDesc = new String(cb);
		}

		catch (Exception e)
		{
			e.printStackTrace();
		}

		return nlmDesc;
	}
	// End of the getDescription method.



	/***********************************************************************************
	 * Show a message on the status bar.
	 **********************************************************************************/
	private void statusUpdate(int state, String linePart1, String linePart2)
	{
		if (statusBar != null)
		{
			statusBar.changeStatus(state, linePart1 + " " + linePart2);
		}
	}
	// End of the statusUpdate method.



	/***********************************************************************************
	 * Return the cancel status of the status bar, waiting while it is paused.
	 **********************************************************************************/
	private int getCancelStatus()
	{
		int state = 0;

		if (statusBar != null)
		{
			state = statusBar.getCancelStatus();

			// Status 1 means paused. This waits in 500 ms steps until the status changes, and then
			// returns it.
			while (state == 1)
			{
				try
				{
					Thread.sleep(500);
				}
				catch (Exception e) {}

				state = statusBar.getCancelStatus();
			}
		}

		return state;
	}
	// End of the getCancelStatus method.
}
