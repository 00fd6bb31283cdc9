/*
 * Runs a command-line tool that copies a portal's configuration between a directory server and a
 * zip archive, turns an archive into a report, sets a portal object's password or extends the
 * directory schema. main reads the arguments with a small state machine, where a flag decides
 * which setting the next argument fills. It then fills any setting still missing from a properties
 * file. For every mode except view, it opens a PortalConnection, logs in, calls the one handler
 * for the chosen mode and logs out; view reads the archive alone, with no connection. All handlers
 * report progress and failures through DumpLog.
 */
import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.LoginException;
import com.novell.nps.authentication.LogoutException;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Properties;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/*
 * SimplCon.java
 *
 * Provides the command line user interface (CLI).
 */
public class SimplCon {

	/**
	 * When this name contains no file separator, it is resolved against the working directory; -p
	 * replaces it.
	 */
	public static final String DEFAULT_PROP_FILE = "NPSDump.properties";
	/**
	 * The zip archive is the output of read mode and the input of write and view modes; -f or the
	 * f property replaces it.
	 */
	public static final String DEFAULT_OP_FILE = "NPSDump.zip";

	/**
	 * Parser states that name which setting the next plain argument fills. 0 means no value is
	 * pending, and the state returns to 0 after each value is taken.
	 */
	public static final int CMD_STATE_READ = 1;
	public static final int CMD_STATE_WRITE = 2;
	public static final int CMD_STATE_PROPERTIES = 3;
	public static final int CMD_STATE_FILE = 4;
	public static final int CMD_STATE_LOG = 5;
	public static final int CMD_STATE_SP_PORTAL = 6;
	public static final int CMD_STATE_SP_PASSWORD = 7;
	public static final int CMD_STATE_SERVER_NAME = 8;
	public static final int CMD_STATE_USER_NAME = 9;
	public static final int CMD_STATE_USER_PASSWORD = 10;

	/**
	 * The operation to run. 0 means none is chosen yet, and a second -r, -w, -sp, -v or -x stops
	 * the run with a syntax error, so only one mode is accepted per run.
	 */
	public static final int MODE_READ = 1;
	public static final int MODE_WRITE = 2;
	public static final int MODE_VIEW = 3;
	public static final int MODE_EXTEND = 4;
	public static final int MODE_SET_PASSWORD = 5;

	/**
	 * Parses command line parameters and calls the specified function.
	 * 
	 * @param args
	 *            command line parameters.
	 */
	public static void main(String[] args) {

		// Holds the current argument while parsing, then a property value, and finally the text
		// that prefixes an error from the chosen operation.
		String sTemp = null;

		String sPortalObject = null;
		String sPortalPassword = null;

		// The defaults stay unless -p or -f supply a value; when -f is absent, the f property can
		// also supply the archive name.
		String sPropFile = DEFAULT_PROP_FILE;
		String sOpFile = DEFAULT_OP_FILE;

		String sServer = null;
		String sUser = null;
		String sPassword = null;

		int iCmdState = 0;
		int iMode = 0;
		// Bit set passed to each handler: 1 selects read/write records (+rw or the rw property)
		// and 2 selects secret store records (+ss or the ss property), so both together give 3.
		int iOptions = 0;
		// These flags record which settings the command line gave, so the properties file only
		// fills in the rest.
		boolean bLogSet = false;
		boolean bFileSet = false;
		boolean bRWSet = false;
		boolean bSSSet = false;

		// The working directory is used to resolve a bare properties file name and is the base
		// folder given to WebappUtil.init.
		String sDir = System.getProperty("user.dir");

		for (int i = 0; i < args.length; i++) {

			sTemp = args[i];

			// A help flag anywhere in the arguments prints usage and ends the run at once, even
			// after other arguments.
			if (sTemp.equalsIgnoreCase("/?") || sTemp.equalsIgnoreCase("?")
					|| sTemp.equalsIgnoreCase("-?")
					|| sTemp.equalsIgnoreCase("/h")
					|| sTemp.equalsIgnoreCase("-h")) {
				displayUsage();
				return;
			}
			if (sTemp.equalsIgnoreCase("-r")) {
				// A flag is refused while an earlier flag still waits for its value, so for
				// example -p -r stops with this message.
				if (iCmdState != 0) {
					DumpLog.log("Invalid syntax: Check the order of parameters");
					displayUsage();
					return;
				}
				if (iMode != 0) {
					DumpLog
							.log("Invalid syntax: Another mode has already been specified.");
					displayUsage();
					return;
				}
				// -r takes the portal object name as its next argument.
				iCmdState = CMD_STATE_READ;
				iMode = MODE_READ;
			} else if (sTemp.equalsIgnoreCase("-w")) {
				if (iCmdState != 0) {
					DumpLog.log("Invalid syntax: Check the order of parameters");
					displayUsage();
					return;
				}
				if (iMode != 0) {
					DumpLog
							.log("Invalid syntax: Another mode has already been specified.");
					displayUsage();
					return;
				}
				// -w takes the password to set on the written portal as its next argument, not an
				// object name.
				iCmdState = CMD_STATE_WRITE;
				iMode = MODE_WRITE;
			} else if (sTemp.equalsIgnoreCase("-sp")) {
				if (iCmdState != 0) {
					DumpLog.log("Invalid syntax: Check the order of parameters");
					displayUsage();
					return;
				}
				if (iMode != 0) {
					DumpLog
							.log("Invalid syntax: Another mode has already been specified.");
					displayUsage();
					return;
				}
				iCmdState = CMD_STATE_SP_PORTAL;
				iMode = MODE_SET_PASSWORD;
			} else if (sTemp.equalsIgnoreCase("-pwd")) {
				if (iCmdState != 0) {
					DumpLog.log("Invalid syntax: Check the order of parameters");
					displayUsage();
					return;
				}
				// -pwd chooses no mode, so it can follow -sp and supply the password that
				// set-password mode needs.
				iCmdState = CMD_STATE_SP_PASSWORD;
			} else if (sTemp.equalsIgnoreCase("-v")) {
				if (iCmdState != 0) {
					DumpLog.log("Invalid syntax: Check the order of parameters");
					displayUsage();
					return;
				}
				if (iMode != 0) {
					DumpLog
							.log("Invalid syntax: Another mode has already been specified.");
					displayUsage();
					return;
				}
				// -v and -x take no value and leave iCmdState at 0, so a plain argument after them
				// reaches the default case and is rejected.
				iMode = MODE_VIEW;
			} else if (sTemp.equalsIgnoreCase("-x")) {
				if (iCmdState != 0) {
					DumpLog.log("Invalid syntax: Check the order of parameters");
					displayUsage();
					return;
				}
				if (iMode != 0) {
					DumpLog
							.log("Invalid syntax: Another mode has already been specified.");
					displayUsage();
					return;
				}
				iMode = MODE_EXTEND;
			} else if (sTemp.equalsIgnoreCase("-p")) {
				if (iCmdState != 0) {
					DumpLog.log("Invalid syntax: Check the order of parameters");
					displayUsage();
					return;
				}
				// -p only changes which properties file is read afterwards; no explicit-setting
				// flag is needed because the path is used directly.
				iCmdState = CMD_STATE_PROPERTIES;
			} else if (sTemp.equalsIgnoreCase("-f")) {
				if (iCmdState != 0) {
					DumpLog.log("Invalid syntax: Check the order of parameters");
					displayUsage();
					return;
				}
				iCmdState = CMD_STATE_FILE;
				bFileSet = true;
			} else if (sTemp.equalsIgnoreCase("-l")
					|| sTemp.equalsIgnoreCase("-log")) {
				if (iCmdState != 0) {
					DumpLog.log("Invalid syntax: Check the order of parameters");
					displayUsage();
					return;
				}
				iCmdState = CMD_STATE_LOG;
				bLogSet = true;

			} else if (sTemp.equalsIgnoreCase("+rw")) {
				// read/write records flag
				iOptions |= 1;
				// Marks +rw as given on the command line, so the rw property is not consulted
				// later.
				bRWSet = true;
			} else if (sTemp.equalsIgnoreCase("+ss")) {
				// secret store records flag
				iOptions |= 2;
				bSSSet = true;
			} else if (sTemp.equalsIgnoreCase("-server")) {
				if (iCmdState != 0) {
					DumpLog.log("Invalid syntax: Check the order of parameters");
					displayUsage();
					return;
				}
				iCmdState = CMD_STATE_SERVER_NAME;
			} else if (sTemp.equalsIgnoreCase("-user")) {
				if (iCmdState != 0) {
					DumpLog.log("Invalid syntax: Check the order of parameters");
					displayUsage();
					return;
				}
				iCmdState = CMD_STATE_USER_NAME;
			} else if (sTemp.equalsIgnoreCase("-password")) {
				if (iCmdState != 0) {
					DumpLog.log("Invalid syntax: Check the order of parameters");
					displayUsage();
					return;
				}
				iCmdState = CMD_STATE_USER_PASSWORD;
			} else {
				// A plain argument is stored in the setting named by the pending flag. For
				// example, -p my.properties stores my.properties in sPropFile. With no pending
				// flag the argument is rejected.
				switch (iCmdState) {
				case CMD_STATE_READ:
					sPortalObject = sTemp;
					break;
				case CMD_STATE_WRITE:
					sPortalPassword = sTemp;
					break;
				case CMD_STATE_SP_PORTAL:
					sPortalObject = sTemp;
					break;
				case CMD_STATE_SP_PASSWORD:
					sPortalPassword = sTemp;
					break;
				case CMD_STATE_PROPERTIES:
					sPropFile = sTemp;
					break;
				case CMD_STATE_FILE:
					sOpFile = sTemp;
					break;
				case CMD_STATE_LOG:
					// DumpLog.init runs right here during parsing, not after all arguments have
					// been read.
					setupLogOptions(sTemp);
					break;
				case CMD_STATE_SERVER_NAME:
					sServer = sTemp;
					break;
				case CMD_STATE_USER_NAME:
					sUser = sTemp;
					break;
				case CMD_STATE_USER_PASSWORD:
					sPassword = sTemp;
					break;
				default:
					System.out.println("Invalid argument: [" + sTemp + "]");
					displayUsage();
					return;
				}
				// Clears the pending state, so the next argument must be a flag again.
				iCmdState = 0;
			}
		}

		String sPath = null;
		boolean bFileFound = false;

		/*
		 * Read the properties file if there is one.
		 */

		// Check if path was specified as part of the file name
		if (sPropFile.indexOf(File.separator) == -1) {
			// A name without the platform separator is looked up in the working directory, so -p
			// my.properties becomes the working directory plus the separator plus my.properties. A
			// name that contains a separator is used as given.
			sPath = sDir + File.separator + sPropFile;
		} else {
			sPath = sPropFile;
		}

		try {
			Properties prop = null;
			// bFileFound is set only after the file has opened and loaded. sPath is kept for later
			// messages and for writing a default file.
			prop = DumpPortal.loadProperties(new FileInputStream(sPath));
			bFileFound = true;

			/*
			 * Check r, w, sp, v, x, l/log, f, rw, ss, pwd, Server, User and
			 * Password. These are parameters that can be specified in the
			 * properties file.
			 */

			if (iMode == 0) {
				// When no mode flag was given, the first of the properties r, w, sp, v and x that
				// exists picks the mode, checked in that order. r and sp also supply the portal
				// object name, and w supplies the portal password.
				if ((sTemp = prop.getProperty("r")) != null) {
					iMode = MODE_READ;
					sPortalObject = sTemp;
				} else if ((sTemp = prop.getProperty("w")) != null) {
					iMode = MODE_WRITE;
					sPortalPassword = sTemp;
				} else if ((sTemp = prop.getProperty("sp")) != null) {
					iMode = MODE_SET_PASSWORD;
					sPortalObject = sTemp;
				} else if ((sTemp = prop.getProperty("v")) != null) {
					iMode = MODE_VIEW;
				} else if ((sTemp = prop.getProperty("x")) != null) {
					iMode = MODE_EXTEND;
				}
			}

			// The l property is checked before log, so l wins when both are present.
			if (!bLogSet) {
				sTemp = prop.getProperty("l");
				if (sTemp == null) {
					sTemp = prop.getProperty("log");
				}
				if (sTemp != null) {
					setupLogOptions(sTemp);
				}
			}

			if (!bFileSet) {
				sTemp = prop.getProperty("f");
				if (sTemp != null) {
					sOpFile = sTemp;
				}
			}

			if (!bRWSet) {
				sTemp = prop.getProperty("rw");
				if (sTemp != null) {
					iOptions |= 1;
				}
			}
			if (!bSSSet) {
				sTemp = prop.getProperty("ss");
				if (sTemp != null) {
					iOptions |= 2;
				}
			}

			// pwd supplies the portal password only if -w, -pwd or the w property has not already
			// set it.
			if (sPortalPassword == null) {
				sPortalPassword = prop.getProperty("pwd");
			}

			// Server is trimmed of surrounding whitespace; User and Password are used exactly as
			// stored.
			if (sServer == null) {
				sServer = prop.getProperty("Server");
				if (sServer != null) {
					sServer = sServer.trim();
				}
			}

			if (sUser == null) {
				sUser = prop.getProperty("User");
			}

			if (sPassword == null) {
				sPassword = prop.getProperty("Password");
			}

		} catch (FileNotFoundException e) {
			// If the load of properties file fails
			// we continue but we will print an error message later.
		} catch (IOException f) {
		}

		/*
		 * Check the command line state.
		 */
		DumpLog.printState();

		// Each mode's required values are checked here, after the properties file has had its
		// chance to supply them.
		if (iMode == 0) {
			System.out
					.println("Invalid command, you must specify read or write.");
			displayUsage();
			return;
		}
		if (iMode == MODE_READ) {
			if (sPortalObject == null) {
				System.out.println("Missing parameter: [portalObjectName]");
				displayUsage();
				return;
			}
			DumpLog.log("Reading portal configuration:");
			DumpLog.log("  Portal object: [" + sPortalObject + "]");
			DumpLog.log("  Output file: [" + sOpFile + "]");
		} else if (iMode == MODE_WRITE) {
			if (sPortalPassword == null) {
				System.out.println("Missing parameter: [portalPassword]");
				displayUsage();
				return;
			}
			DumpLog.log("Writing portal configuration:");
			DumpLog.log("  Input file: [" + sOpFile + "]");
			// The portal password is masked in the log; only its presence is confirmed.
			DumpLog.log("  Portal password: [********]");
		} else if (iMode == MODE_VIEW) {
			DumpLog.log("View portal report:");
			DumpLog.log("  Input file: [" + sOpFile + "]");
		} else if (iMode == MODE_EXTEND) {
			DumpLog.log("Extend Schema:");
		} else if (iMode == MODE_SET_PASSWORD) {
			if (sPortalObject == null) {
				System.out.println("Missing parameter: [portalObjectName]");
				displayUsage();
				return;
			}
			if (sPortalPassword == null) {
				System.out.println("Missing parameter: [portalPassword]");
				displayUsage();
				return;
			}
			DumpLog.log("Setting portal password:");
			DumpLog.log("  Portal object: [" + sPortalObject + "]");
			DumpLog.log("  Portal password: [********]");
		}

		PortalConnection pc = null;
		boolean bAuthenticated = false;

		// Every mode except view needs an authenticated directory connection.
		if (iMode == MODE_READ || iMode == MODE_WRITE || iMode == MODE_EXTEND
				|| iMode == MODE_SET_PASSWORD) {

			if (bFileFound) {
				DumpLog
						.log("  Directory configuration: [" + sPath + "]");
			} else {
				// A template with empty Server, User and Password entries is written only when the
				// properties file could not be loaded and the command line gave none of the three.
				// The server check below then stops the run and tells the user which entry to fill
				// in.
				if (sServer == null && sUser == null && sPassword == null) {
					createDefaultPropertiesFile(sPath);
					DumpLog
							.log("A default properties file has been created in :" + sPath);
				}
			}

			// An empty value counts as missing, which is what the generated template holds.
			if (sServer == null || sServer.length() == 0) {
				DumpLog.log("You must specify a server name in [" + sPath + "]");
				DumpLog
						.log("Include the DNS name or IP address of the LDAP server under Server=");
				return;
			}
			if (sUser == null || sUser.length() == 0) {
				DumpLog.log("You must specify a user name in [" + sPath + "]");
				DumpLog
						.log("Include the name of the LDAP user under User=");
				return;
			}
			if (sPassword == null || sPassword.length() == 0) {
				DumpLog.log("You must specify a password in [" + sPath + "]");
				DumpLog.log("Include the password for the LDAP user under Password=");
				return;
			}

			// The connection reads its system settings (WEB-INF/config.xml) below the web
			// application folder; outside the web application that is the working folder.
			WebappUtil.init(sDir);
			// The credentials come from -server, -user and -password, or from the Server, User and
			// Password properties when those flags are absent.
			pc = new PortalConnection(sServer, sUser, sPassword);

			DumpLog.log();
			DumpLog.log("Authenticating to [" + sServer + "] as [" + sUser
					+ "]...");
			try {
				// A failed login logs the message and the exception, then ends the run, so no
				// handler runs and no logout is tried.
				pc.login();
				bAuthenticated = true;
			} catch (LoginException e) {
				String errMsg = e.getLocalizedMessage();
				DumpLog.log(errMsg);
				DumpLog.log(e);
				return;
			}
			DumpLog.log("Authenticated!");
			DumpLog.log();
		}

		// sTemp is set before each call so that a PortalDirectoryException is logged together with
		// the operation it came from. pc is still null in view mode, and viewPortalCfg does not
		// take it.
		try {
			if (iMode == MODE_READ) {
				sTemp = "reading portal configuration: ";
				readPortalCfg(pc, sPortalObject, sOpFile, iOptions);
			} else if (iMode == MODE_WRITE) {
				sTemp = "writing portal configuration: ";
				writePortalCfg(pc, sPortalPassword, sOpFile, iOptions);
			} else if (iMode == MODE_VIEW) {
				// The report is written under a fixed name, relative to the working directory.
				String sRptFile = "npsdump.xml";
				sTemp = "generating portal configuration report: ";
				viewPortalCfg(sOpFile, sRptFile, iOptions);
			} else if (iMode == MODE_EXTEND) {
				sTemp = "extending portal schema: ";
				extendSchema(pc, iOptions);
			} else if (iMode == MODE_SET_PASSWORD) {
				sTemp = "setting portal password: ";
				writePortalPassword(pc, sPortalObject, sPortalPassword,
						iOptions);
			}
		} catch (PortalDirectoryException e) {
			DumpLog.log("Error while " + sTemp);
			DumpLog.log(e);
		}

		// Logout runs only after a successful login, so view mode skips it.
		if (bAuthenticated) {
			try {
				pc.logout();
				bAuthenticated = false;
			} catch (LogoutException e) {
				String errMsg = e.getLocalizedMessage();
				DumpLog.log(errMsg);
				DumpLog.log(e);
			}
		}

		DumpLog.close();
	}

	/**
	 * Creates a default properties file
	 * 
	 * @param sPropFile
	 *            the properties file name to create.
	 */
	public static void createDefaultPropertiesFile(String sPropFile) {
		// Stores three empty keys for the user to fill in with the directory credentials. A
		// failure is logged with the file name instead of being thrown, and main then stops anyway
		// because no server name was given.
		try {
			Properties prop = new Properties();
			prop.setProperty("Server", "");
			prop.setProperty("User", "");
			prop.setProperty("Password", "");
			prop.store(new FileOutputStream(sPropFile), null);
		} catch (FileNotFoundException e) {
			DumpLog.log("File: " + sPropFile);
			DumpLog.log(e.getLocalizedMessage());
		} catch (IOException f) {
			DumpLog.log("File: " + sPropFile);
			DumpLog.log(f.getLocalizedMessage());
		}
	}

	/**
	 * Reads the configuration from the directory and writes it to the output
	 * file.
	 * 
	 * @param pc
	 *            the connection to the directory.
	 * @param sPortalObject
	 *            the portal object to begin reading.
	 * @param sOpFile
	 *            the output file name.
	 * @param iOptions
	 *            flags to control the output of the read.
	 */
	public static void readPortalCfg(PortalConnection pc, String sPortalObject,
			String sOpFile, int iOptions) {

		try {
			// Only an object whose type equals bhPortal, ignoring case, is read. Any directory
			// error during the type lookup is reported as the portal not being found.
			String sClass = pc.getObjectType(sPortalObject);
			if (!sClass.equalsIgnoreCase("bhPortal")) {
				DumpLog.log("Object: [" + sPortalObject
						+ "] is not a portal object.");
				return;
			}
		} catch (PortalDirectoryException e) {
			DumpLog.log("Portal [" + sPortalObject + "] not found.");
			return;
		}

		DumpPortal dp = null;

		try {
			DumpLog.log("Reading portal information from the directory...");

			// The DumpPortal constructor performs the whole directory read, so dp is used only
			// after it returns without an exception.
			dp = new DumpPortal(pc, sPortalObject, iOptions);

			DumpLog.log("Finished reading portal information.");
			DumpLog.log();

		} catch (PortalDirectoryException e) {
			DumpLog.log("Unable to read portal configuration: ["
					+ sPortalObject + "]");
			DumpLog.log(e);
			return;
		}

		try {
			File zipFile = new File(sOpFile);
			// Removes any earlier archive first; for a missing file, delete just returns false,
			// which is not checked.
			zipFile.delete();

			ZipOutputStream zipStream = new ZipOutputStream(
					new BufferedOutputStream(new FileOutputStream(zipFile)));

			DumpLog.log("Writing portal information file: [" + sOpFile + "]");

			// The archive contents come entirely from dp. Closing the stream afterwards finishes
			// the zip entries and flushes the buffer.
			dp.writeZip(zipStream, iOptions);

			zipStream.close();

			DumpLog.log("Finished creating portal information file: ["
					+ sOpFile + "]");

		} catch (ZipException ze) {
			// ZipException is caught before IOException because it is a subclass of it. The final
			// Exception clause also logs unchecked errors from writeZip.
			String errMsg = ze.getLocalizedMessage();
			DumpLog.log("Error writing to output file: ");
			DumpLog.log(errMsg);
			DumpLog.log(ze);
		} catch (IOException ioe) {
			String errMsg = ioe.getLocalizedMessage();
			DumpLog.log("Error writing to output file: ");
			DumpLog.log(errMsg);
			DumpLog.log(ioe);
		} catch (Exception e) {
			String errMsg = e.getLocalizedMessage();
			DumpLog.log("Error writing to output file: ");
			DumpLog.log(errMsg);
			DumpLog.log(e);
		}
	}

	/**
	 * Write the configuration from the input file to the directory.
	 * 
	 * @param pc
	 *            the connection to the directory.
	 * @param sPortalPassword
	 *            the password for the portal object.
	 * @param sOpFile
	 *            the input file name.
	 * @param iOptions
	 *            flags to control the write.
	 * @throws PortalDirectoryException
	 *             if there is an error writing to the directory.
	 */
	public static void writePortalCfg(PortalConnection pc,
			String sPortalPassword, String sOpFile, int iOptions)
			throws PortalDirectoryException {

		try {

			File zipFile = new File(sOpFile);

			// Opening the file as a ZipFile throws an IOException when the file is missing or not
			// a valid zip; that exception is logged below.
			ZipFile zf = new ZipFile(zipFile);

			DumpLog.log("Reading portal information file: [" + sOpFile + "]");

			// The whole archive is parsed into dp before anything is written to the directory.
			DumpPortal dp = new DumpPortal(zf, iOptions);

			DumpLog.log("Finished reading portal information file.");
			DumpLog.log();

			DumpLog.log("Creating portal in the directory...");

			// Directory errors here propagate as PortalDirectoryException to main, which logs them
			// under the writing-portal-configuration prefix.
			dp.writeObject(pc, sPortalPassword, iOptions);

			zf.close();

			DumpLog.log("Finished creating portal.");

		} catch (IOException ioe) {
			String errMsg = ioe.getLocalizedMessage();
			DumpLog.log("Error writing to output file: ");
			DumpLog.log(errMsg);
			DumpLog.log(ioe);
		}
	}

	/**
	 * Set the portal object password in the directory.
	 * 
	 * @param pc
	 *            the connection to the directory.
	 * @param sPortalObject
	 *            the portal object name.
	 * @param sPortalPassword
	 *            the portal object password.
	 * @param iOptions
	 *            flags to control the write.
	 * @throws PortalDirectoryException
	 *             if there is an error writing to the directory.
	 */
	public static void writePortalPassword(PortalConnection pc,
			String sPortalObject, String sPortalPassword, int iOptions)
			throws PortalDirectoryException {

		/*
		 * Setting the portal password in the directory.
		 */

		DumpLog.log("Reading portal information: ["
				+ sPortalObject + "]");
		// The object's GUID is looked up first and passed with the new password. A failed lookup
		// throws to main before setPassword is called.
		String sGUID = pc.getObjectGUID(sPortalObject);

		DumpLog.log("Setting portal password in the directory...");
		pc.setPassword(sPortalObject, null, sPortalPassword, sGUID);

		DumpLog.log("Finished setting portal password.");
	}

	/**
	 * Reads the configuration from the input file and writes a report to the
	 * output file.
	 * 
	 * @param sOpFile
	 *            the input file name.
	 * @param sRptFile
	 *            the report file name.
	 * @param iOptions
	 *            flags to control the report file output.
	 */
	public static void viewPortalCfg(String sOpFile, String sRptFile,
			int iOptions) throws PortalDirectoryException {

		try {
			File zipFile = new File(sOpFile);
			ZipFile zf = new ZipFile(zipFile);

			DumpLog.log("Reading portal information file: [" + sOpFile + "]");

			// Parses the archive the same way write mode does, but produces a report instead of
			// touching the directory.
			DumpPortal dp = new DumpPortal(zf, iOptions);

			DumpLog.log("Finished reading portal information file.");
			DumpLog.log();

			DumpLog.log("Creating portal report in [" + sRptFile + "]...");

			// The report is encoded as UTF-8 ("UTF8" is Java's alias for it), and an existing file
			// of the same name is overwritten.
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(sRptFile), "UTF8"));
			// writeReport fills the buffered writer, and bw.close flushes it, so the report file
			// is complete only after the close.
			dp.writeReport(bw, iOptions);
			zf.close();
			bw.close();

			DumpLog.log("Finished creating portal report.");

		} catch (IOException ioe) {
			ioe.getLocalizedMessage();
			DumpLog.log("Error writing to output file: ");
			DumpLog.log(ioe);
		}
	}

	/**
	 * Extends the directory schema if necessary.
	 * 
	 * @param pc
	 *            the connection to the directory.
	 * @param iOptions
	 *            flags to control the extend.
	 */
	public static void extendSchema(PortalConnection pc, int iOptions)
			throws PortalDirectoryException {

		DumpLog.log("Extending portal schema");
		// The connection does all the schema work; a PortalDirectoryException propagates to main
		// and is logged there.
		pc.extendSchema();
		DumpLog.log("Finished extending portal schema.");
	}

	/**
	 * Parse the log options and enables output of the log to the specified
	 * locations.
	 * 
	 * @param sOptions
	 *            must contain zero or more of the following elements: file,
	 *            err, or out
	 */
	public static void setupLogOptions(String sOptions) {
		// Options are matched as case-insensitive substrings. For example, "File,Out" gives 4|2 =
		// 6, "stdout" counts as out, and a string with none of the three words passes 0 to
		// DumpLog.init.
		String sLog = sOptions.toLowerCase();
		int iLogOptions = 0;

		// 2 = standard out, 1 = standard error, 4 = log file
		if (sLog.indexOf("out") != -1) {
			iLogOptions |= 2;
		}
		if (sLog.indexOf("err") != -1) {
			iLogOptions |= 1;
		}
		if (sLog.indexOf("file") != -1) {
			iLogOptions |= 4;
		}
		DumpLog.init(iLogOptions);
	}

	/**
	 * Prints an explanation of the command line parameters to the console.
	 */
	public static void displayUsage() {
		// Usage goes straight to standard out rather than through DumpLog, so the help text does
		// not depend on the log options.
		System.out.println();
		System.out
				.println("NPSDump v1.5 SP2 (20030305)");
		System.out.println();
		System.out
				.println("  A directory data import/export utility for Novell Portal Services.");
		System.out.println();
		System.out.println("Usage:");
		System.out.println("  NPSDump -r portalObjectName [-p propertiesFile] [-f file] [+rw] [+ss]");
		System.out.println("  NPSDump -w portalPassword [-p propertiesFile] [-f file] [+rw] [+ss]");
		System.out.println("  NPSDump -sp portalObjectName -pwd portalPassword [-p propertiesFile]");
		System.out.println("  NPSDump -v [-f file]");
		System.out.println("  NPSDump -x [-p propertiesFile]");
		System.out
				.println("    -r portalObjectName - read the portal configuration starting with the");
		System.out.println("        portal object specified.");
		System.out
				.println("      portalObjectName - name of portal object to read.");
		System.out
				.println("    -w portalPassword - write the portal configuration to the directory.");
		System.out
				.println("      portalPassword - password to set on the portal object.");
		System.out
				.println("    -sp portalObjectName -pwd portalPassword - set the portal password.");
		System.out
				.println("      portalObjectName - name of portal object.");
		System.out
				.println("      portalPassword - password to set on the portal object.");
		System.out.println("    -v - view portal report.");
		System.out.println("      Report file name: npsdump.html");
		System.out.println("    -x - extend portal schema.");
		System.out
				.println("    Note: -r, -w, -sp, -v, or -x must be specified.");
		System.out
				.println("    -p propertiesFile - name of properties file to use.");
		System.out
				.println("      propertiesFile must contain the following settings:");
		System.out
				.println("      Server=, User=, and Password=.  These settings are used to authenticate");
		System.out.println("        to the directory.");
		System.out
				.println("      Default is: NPSDump.properties.");
		System.out
				.println("    -f file - file to use for reading or writing.");
		System.out.println("      Default is NPSDump.zip");
		System.out
				.println("    -l \"logOptions\" - log message to file, standard error, or standard out.");
		System.out.println("      logOptions - any combination of file, err, or out");
		System.out.println("        Note: The file out is recorded in npsdump.log");
		System.out.println("    +rw - process read/write records.");
		System.out.println("    +ss - process secret store records.");
		System.out.println();
	}
}
