/*
 * Runs an install wizard as a state machine over a product tree loaded from a shipping profile.
 * The command-line constructor parses switches and opens a log. It then runs work() on a child
 * thread and blocks on its own thread's monitor until terminateExecution notifies it. work() loads
 * the response file, profile, node selections and display language, then hands control to the
 * wizard screen, which calls mainHallway repeatedly. Each call advances the integer state from
 * license through file copy, reconnect, interview, configure and close, and returns whenever a
 * panel must be shown; a back stack of StackItem snapshots lets getPreviousNode rewind. A failure
 * inside a product that the response file does not list as essential deselects only that product;
 * any other failure goes to abortError, which reports, cleans up and terminates.
 */
package com.novell.application.install;

import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.CreateRemoveCFG;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallMediaCancelException;
import com.novell.application.install.util.InstallRuntimeCancelException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PleaseWaitBoxFrame;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.RetryPrompter;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.windows.NINativeWin;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.help.BadIDException;
import javax.help.DefaultHelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

public class Driver implements RetryPrompter, Runnable
{

	/**
	 * Response-file names used by selectTree and initSelectedNode: the Selected Nodes section maps
	 * a parent node ID to a comma-separated list of child IDs, or to NONE or ALL.
	 */
	public static final String RFSELECTED = "Selected Nodes";
	public static final String FISELECTED = "Filters";
	public static final String NONE = "NONE";
	public static final String ALL = "ALL";
	public static final String SELECT_DELIMIT = ",";
	/**
	 * Static, so the log is shared by every caller of getLogFile; closeLogFile and
	 * terminateExecution set it to null, after which getLogFile opens a new one.
	 */
	static LogFile log = null;

	/**
	 * When true, printTime runs during construction and initLogFile builds the log with first
	 * argument 4 instead of 1.
	 */
	protected boolean DEBUG = true;

	/**
	 * The working response file in the log directory; a /TEMPLATE file is copied over it first, so
	 * every later read and write goes to this one copy.
	 */
	ResponseFile rspFile;

	/**
	 * Shipping profile from initShippingProfile, merged when several are found; its top of tree is
	 * rootNode.
	 */
	Profile sp;

	/**
	 * Parallel to serverNames: element i is the installed profile opened for the server at element
	 * i; handleIpList closes them and then clears this list.
	 */
	Vector ipList;

	Vector serverNames;

	InstallLocale displayLocale;

	public InstallStatus status;

	/**
	 * Cached first child of the root node; getRootProductNode fills it once and returns it on
	 * every later call.
	 */
	protected InstallNodeProxy rootProductNode;

	protected RootNode rootNode;

	protected Font font;

	String dbPath = null; // set via /DBPATH on the command line

	String inputRspFileName = null; // set via /TEMPLATE on the command line

	public boolean dump = false; // set via /DUMP on the command line

	PropertiesMsgFile mf;

	/**
	 * Cleared once a display language has come from /LANGUAGE or the response file, so
	 * setDisplayLanguage reloads the message file only the first time.
	 */
	boolean promptForLocale = true;

	/**
	 * Location of the log directory, built by initLogFile; the response file and nioutput.txt also
	 * live here, and terminateExecution renames it after the server.
	 */
	InstallLocationProxy logDestLocation;

	NSIAuthenticator nsiA = null;

	boolean skipMissingFiles;

	/**
	 * Lower-cased tags from /DEBUG, each mapped to "true"; isDebugTypeSpecified tests whether a
	 * tag is present.
	 */
	Hashtable debugHash;

	/**
	 * Set when the Selected Nodes section has prompt=false; nodeSelected then marks every selected
	 * node as already displayed.
	 */
	boolean doNotShowChoiceScreen = false;

	public static final int SETUP = 1;

	public static final int NWCONFIG = 2;

	public static final int NISETUP = 3;

	/**
	 * Static, so setStartType on any instance changes the start type seen by all.
	 */
	static int startType = SETUP;

	/**
	 * Values of direction: FORWARD makes showList ask the panel manager for the next panel, BACK
	 * for the previous one and makes mainHallway rewind the back stack first.
	 */
	static final int FORWARD = 1;

	static final int BACK = 2;

	// Current wizard screen
	public static final int MAIN = 1;

	public static final int CUSTOM = 2;

	public static final int POST_INSTALL = 3;

	// Size of wizard Frame
	public static final int HEIGHT = 440;

	public static final int WIDTH = 600;

	// Internal wizard states processed by mainHallway
	static final int LICENSE_SCREEN = 0;

	/**
	 * The wizard states run from 0 to 21 in order because mainHallway moves on with state++
	 * whenever advanceState is set; inserting or reordering a value changes the order of the
	 * wizard.
	 */
	static final int SHOW_LICENSE_SCREEN = 1;

	static final int ROOT_STATE = 2;

	static final int NODE_PRE_FILE_COPY = 3;

	static final int NODE_SHOW_PRE_FILE_COPY = 4;

	static final int PRE_FILE_COPY = 5;

	static final int SHOW_PRE_FILE_COPY = 6;

	static final int NEXT_NODE = 7;

	static final int VALIDATE = 8;

	static final int FILE_COPY = 9;

	static final int COMPLETE = 10; /* Do post file copy processing */

	static final int RECONNECT = 11;

	static final int INITIALIZE_TREE = 12;

	static final int NODE_INTERVIEW = 13;

	static final int NODE_SHOW_INTERVIEW = 14;

	static final int INTERVIEW = 15;

	static final int SHOW_INTERVIEW = 16;

	static final int NEXT_INTERVIEW_NODE = 17;

	static final int INTERVIEW_COMPLETE = 18;

	static final int CONFIGURE = 19;

	static final int END_STATE = 20;

	static final int SHOW_CLOSE = 21;

	/*
	 * User Response definitions
	 */

	static final int END_OF_PROCESSING = 0;

	/**
	 * Status values placed in retVal by mainHallway: END_OF_PROCESSING when the run ends or
	 * aborts, SHOW_SCREEN when a panel is to be shown, EMPTY_STACK when going back finds no
	 * earlier entry.
	 */
	static final int SHOW_SCREEN = 1;

	static final int EMPTY_STACK = 2;

	FileLocation srcLocation;

	/**
	 * Set by showList when a panel is ready; mainHallway then stops looping and returns
	 * SHOW_SCREEN.
	 */
	boolean displayedFlag;

	int direction;

	/**
	 * Current mainHallway state; it persists between calls so the next call resumes where the last
	 * one returned.
	 */
	protected int state;

	/**
	 * Node whose panels or processing the current state handles; state handlers and getNextNode
	 * replace it.
	 */
	protected InstallNodeProxy node;

	WizardInterface wizard;

	/**
	 * Set by a state handler to move mainHallway to state + 1 after the handler returns.
	 */
	protected boolean advanceState;

	/**
	 * Pending nodes of the tree walk; getNextNode pushes children here and pops the next node to
	 * visit.
	 */
	WalkTreeStack walkStack;

	/**
	 * Snapshots pushed each time a screen is shown, popped by getPreviousNode when the user goes
	 * back.
	 */
	BackStack backStack;

	PropertyPanel summary;

	PropertyPanel customize = null;

	Vector licList;

	String rspFileName = "response.rsp";

	static Driver driver; // current instance of the true driver.

	boolean showWelcomeScreen = true;

	Vector prompts;

	ProductLicenseAgreement licAgreementScreen = null;

	PropertyPanel choicePanel = null;

	boolean showLicAgreementScreen = true;

	// the envelope screen that contains the node screens that comprise the
	// licensing screen
	public LicenseEnvelope licenseEnvelope = null;

	/*
	 * Constants
	 */
	public static final String RFSECTION = "Initialization";

	public static final String DISPLAYLANG = "DisplayLanguage";

	public static final String VERSIONKEY = "Version";

	public static final String SPLOCATIONKEY = "SPLocation";

	public static final String IPLOCATIONKEY = "IPLocation";

	public static final String INSTALL_STATEKEY = "Install State";

	public static final String KEEP_PDB_FILES = "Keep PDB Files";

	public static final String DEFAULT_RESPONSEFILE = "response.rsp";

	private long totalDiskSpaceNeeded;

	private static String errorString;

	/**
	 * One of Install, Uninstall, Silent or Interview; command-line switches set it first, and the
	 * InstallationMode response-file key, read later in work(), overrides them.
	 */
	private String installationMode = "Install";

	public static final String INSTALLATIONMODE = "InstallationMode";

	boolean overwriteNewerVersion = false;

	public final static String YES_STR = "YES";

	/**
	 * Registered cleanup objects filled up to clean_length; arrayGrow adds three slots when full
	 * and callCleanUpMethods resets the array to one empty slot after running them.
	 */
	Object clean[] = new Object[3];

	// number of cleanup objects stored in clean
	int clean_length = 0;

	PleaseWaitBox waiting = null;

	PleaseWaitBoxFrame waitingF = null;

	/**
	 * The constructor's thread waits on parent's monitor while child runs work();
	 * terminateExecution notifies parent so the constructor can return or exit.
	 */
	Thread parent = null;

	Thread child = null;

	int exitStatus = 0;

	/**
	 * Set by main; makes the constructor end with System.exit and makes terminateExecution skip
	 * restoring System.out and System.err.
	 */
	static boolean standalone = false;

	boolean licenseDisplayed = false;

	PanelManager pm;

	/**
	 * Node and state of the last back-stack push; pushOnBackStack compares against them to avoid
	 * storing the same screen twice.
	 */
	InstallNodeProxy lastNode = null;

	int lastState = -1;

	/**
	 * Kept so initRootNodeAttributes can rescan for switches that need the root node, which does
	 * not exist yet when processCmdParams runs.
	 */
	String[] commandParams;

	/**
	 * Cached path pieces built lazily by their getters; setNITargetRelativeDirectory clears them
	 * so they are rebuilt with the new relative name.
	 */
	String niTargetBaseDirectory = null;

	String niTargetRelativeDirectory = null;

	String niTargetDirectory = null;

	String niSourceDirectory = null;

	ConflictManager cm = null;

	String currentDir;

	String fileSep;

	ToolKit toolKit;

	String waitingMsgFile = null; // name of the alternate message file
									// specified on the command line.

	private boolean output_to_file = false; // if set via command line, send
											// System.out to a file.

	private boolean thisInstallCancelled = false;

	DriverApplet driverApplet = null;

	/**
	 * Set by /APPLET: work() runs on the constructor's thread, the wizard becomes a WizardBrowser
	 * and setFont uses a fixed font.
	 */
	boolean applet = false;

	private int progressWidth = 0; // width of progress area.

	private int progressHeight = 0; // height of progress area.

	private RegistryKeyFactory rkf = null;

	/**
	 * Common files directory from the registry, or drive plus Program Files\COMMON FILES when
	 * absent; used to build the OS type 2 target base directory.
	 */
	private String commonfiles = null;

	private HelpSet hs = null;

	private DefaultHelpBroker hb = null;

	/**
	 * Once true, showJavaHelp stops trying to load the help set.
	 */
	private boolean nohelpfile = false;

	/**
	 * A single result object reused by every mainHallway call.
	 */
	DriverReturn retVal;

	static final String licAgreeID = "licAgree";

	static final String rebootID = "rebootWarning";

	static final String choiceID = "choice";

	/**
	 * Result of the node's last panel-registration call; with advanceState in a SHOW state,
	 * mainHallway goes back to the register state for another round.
	 */
	boolean continueState = false;

	/**
	 * Number of registration rounds for the current node and state; each register state increments
	 * it and passes it to the node, and it is reset to 0 when a new node starts.
	 */
	int registerCounter = 0;

	int lastRegisterCounter = -1;

	/**
	 * Original streams saved before redirection, restored by terminateExecution.
	 */
	PrintStream stdout;

	PrintStream stderr;

	/**
	 * Server name to FileLocation, first recorded by getInstalledProfile; its path type decides
	 * how handleIpList and copyNISFilesToServer copy files.
	 */
	private Hashtable serverhash = new Hashtable();

	/**
	 * -1 until getInstallMode first computes it from the root node and response file.
	 */
	private int installMode = -1;

	/**
	 * True when the response file says Install State or OEM State is Second; selects the interview
	 * path and changes how children are chosen.
	 */
	public boolean secondHalf = false;

	/**
	 * State restored by getPreviousNode when the back stack runs out; ROOT_STATE in the second
	 * half, so Back cannot reach the license screen.
	 */
	int initialState;

	/**
	 * Counts the root product plus each product or bundle seen by interviewComplete; sizes the
	 * status bar in doInstallSettings.
	 */
	int nodeCount = 0;

	boolean rebootWarningShown = false;

	boolean skipFileCopy = false;

	boolean skipScriptCopy = false;

	// for OEM to have the option of not copying NI files to server.
	boolean skipNISCopy = false;

	// for OEM to have the option of performing file copy, but not reboot
	// server.
	boolean skipReboot = false;

	// if not null it contains the names of the nodes that are regarded as
	// essential.
	// if they fail to install then we fail also.
	Vector essentialList = null;

	// set when the install was canceled
	boolean cancelFlag = false;

	// source constants
	static final int RUN_FROM_CD = 1;

	static final int RUN_FROM_DISK = 2;

	/**
	 * Result values of checkRunFormat, which picks whether installer files must be copied from the
	 * compressed layout.
	 */
	static final int UNKNOWN = 3;

	// object used by applications to qualify locations
	private static Object qualifyObject = null;

	/**
	 * Driver main method
	 */

	public static void main(String[] args) throws InstallException, IOException
	{
		// Standalone runs end with System.exit in the constructor and keep the redirected output
		// streams.
		standalone = true;
		// The constructor blocks until terminateExecution notifies it and then exits, so d is
		// never used.
		Driver d = new Driver(args);
	}

	/**
	 * Builds an instance without command line, log or worker thread: it becomes the shared
	 * instance, resolves the common files directory, loads messages and makes a placeholder wizard
	 * frame.
	 */
	public Driver()
	{
		// Registered first so static lookups through getInstance work while the rest of setup
		// runs.
		driver = this;
		toolKit = new ToolKit();

		currentDir = getCurrentDirectory();
		fileSep = Util.getFileSeparator();

		displayLocale = new InstallLocale();
		setUIManagerSettings();
		// The registry lookup runs only for OS types other than 1 and 3, which getInstalledProfile
		// maps to the NetWare and Unix path types.
		if ((Util.getOSType() != 1)
				&& (Util.getOSType() != 3))
		{
			rkf = new RegistryKeyFactory();
			try
			{
				// Opens a registry root with the given handle and access values and reads
				// CommonFilesDir under the Windows CurrentVersion key.
				RegistryKey rk = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
				rk = rk.lookup("Software\\Microsoft\\Windows\\CurrentVersion");
				commonfiles = rk.getStringValue("CommonFilesDir");
				// A missing value falls back to drive + Program Files + COMMON FILES, the same as
				// a registry failure below.
				if (commonfiles == null)
				{
					// fall back to the default location.
					NINativeRoutines natives = new NINativeRoutines();
					String winDir = natives.getWindowsDrive();
					String fSep = Util.getFileSeparator();
					commonfiles = winDir
							+ fSep + "Program Files" + fSep + "COMMON FILES";
				}
			}
			catch (RegistryException e)
			{
				e.printStackTrace();
				// fall back to the default location.
				NINativeRoutines natives = new NINativeRoutines();
				String winDir = natives.getWindowsDrive();
				String fSep = Util.getFileSeparator();
				commonfiles = winDir
						+ fSep + "Program Files" + fSep + "COMMON FILES";
			}
		}
		// The message file is built after displayLocale so it loads the default locale's messages.
		mf = new PropertiesMsgFile(displayLocale, "NIMsg");
		setFont();
		wizard = new WizardFrame("tmp");
	}

	public Driver(String[] main_args)
	{
		// Same common-files lookup as the no-argument constructor; it must precede initLogFile,
		// whose log path on OS type 2 is built from commonfiles.
		if ((Util.getOSType() != 1)
				&& (Util.getOSType() != 3))
		{
			rkf = new RegistryKeyFactory();
			try
			{
				RegistryKey rk = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
				rk = rk.lookup("Software\\Microsoft\\Windows\\CurrentVersion");
				commonfiles = rk.getStringValue("CommonFilesDir");
				if (commonfiles == null)
				{
					// fall back to the default location.
					NINativeRoutines natives = new NINativeRoutines();
					String winDir = natives.getWindowsDrive();
					String fSep = Util.getFileSeparator();
					commonfiles = winDir
							+ fSep + "Program Files" + fSep + "COMMON FILES";
				}
			}
			catch (RegistryException e)
			{
				e.printStackTrace();
				// fall back to the default location.
				NINativeRoutines natives = new NINativeRoutines();
				String winDir = natives.getWindowsDrive();
				String fSep = Util.getFileSeparator();
				commonfiles = winDir
						+ fSep + "Program Files" + fSep + "COMMON FILES";
			}
		}

		setUIManagerSettings();
		driver = this;

		toolKit = new ToolKit();
		fileSep = Util.getFileSeparator();

		commandParams = main_args;
		currentDir = getCurrentDirectory();
		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(displayLocale, "NIMsg");

		setFont();

		int mode = 0;
		try
		{

			// log is static, so a log left open by an earlier instance is closed before a new one
			// is created.
			if (log != null)
			{
				log.closeLogFile();
			}
			initLogFile();

			// initLogFile may set log to null when the directory cannot be prepared; this call
			// then throws and goes to abortError below.
			log.writeLogFile(driver, 1, 0, mf.getMessage("Driver.Constructor"));

			// parse command parameters
			processCmdParams(main_args);
			setFont(); // sets font type and size based on locale
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			try
			{
				// The stack trace is also written to a fixed file before abortError, so something
				// is left even if no log exists.
				String filename = "c:\\temp\\ni_err.out";
				PrintStream stderr = new PrintStream(new FileOutputStream(filename));
				e.printStackTrace(stderr);
				stderr.close();
			}
			catch (Throwable t)
			{

			}
			abortError(e);
		}

		pm = new PanelManager();

		// override the standalone if set for debug purposes
		if (output_to_file)
		{
			// Clearing standalone makes terminateExecution restore the streams that work()
			// redirects to nioutput.txt.
			standalone = false;
		}

		if (DEBUG)
		{
			printTime();
		}

		// The wait message key depends on the mode chosen on the command line; a /WAITMSG file,
		// when given, supplies the text instead of NIMsg.
		String waitMessage = new String("Driver.Initializing");
		if (installationMode.equals("Uninstall"))
		{
			waitMessage = new String("Driver.UnInstall");
		}

		String infiniteMessage;
		if (waitingMsgFile != null)
		{
			PropertiesMsgFile tmpMsgFile = null;
			tmpMsgFile = new PropertiesMsgFile(displayLocale, waitingMsgFile);
			if (tmpMsgFile != null)
			{
				infiniteMessage = tmpMsgFile.getMessage(waitMessage);
				tmpMsgFile = null;
			}
			else
			{
				infiniteMessage = mf.getMessage(waitMessage);
			}
		}
		else
		{
			infiniteMessage = mf.getMessage(waitMessage);
		}

		try
		{
			wizard = new WizardFrame("tmp");
			// The placeholder frame parents the wait box; work() later replaces wizard with the
			// real screen.
			waiting = new PleaseWaitBox(((JFrame) wizard),
					mf.getMessage("Driver.Wait"), infiniteMessage);
		}
		catch (Throwable e)
		{
			abortError(e);
			return;
		}
		// A normal run starts at LICENSE_SCREEN; applyResponseFile moves both values to ROOT_STATE
		// for a second-half run.
		state = Driver.LICENSE_SCREEN;
		initialState = Driver.LICENSE_SCREEN;
		direction = Driver.FORWARD;

		// Fresh walk and back stacks; retVal is reused for every mainHallway result.
		walkStack = new WalkTreeStack(1);
		backStack = new BackStack();
		retVal = new DriverReturn("", 0, 0);

		if (applet)
		{
			// In applet mode work() runs on this thread and the constructor returns when it does.
			work();
		}
		else
		{
			// Otherwise work() runs on a child thread and this thread waits on its own monitor;
			// terminateExecution notifies it at the end of the run.
			parent = Thread.currentThread();
			child = new Thread(this);
			child.start();
			try
			{
				synchronized (parent)
				{
					parent.wait();
				}
			}
			catch (InterruptedException e)
			{
			}
		}
		// Standalone runs leave the JVM here once the install has finished or aborted.
		if (standalone)
		{
			System.exit(0);
		}
	}

	/**
	 * Sets Swing colour defaults before any wizard component is built, since components take
	 * UIManager values when they are created.
	 */
	private void setUIManagerSettings()
	{
		UIManager.put("Label.foreground", new ColorUIResource(Color.black));
		UIManager.put("TitledBorder.titleColor", new ColorUIResource(
				Color.black));
		UIManager.put("ScrollPane.background", new ColorUIResource(Color.white));
		UIManager.put("Panel.background", new ColorUIResource(Color.white));
		UIManager.put("RadioButton.background", new ColorUIResource(Color.white));
		UIManager.put("CheckBox.background", new ColorUIResource(Color.white));
		UIManager.put("ToggleButton.background", new ColorUIResource(
				Color.white));
		UIManager.put("TabbedPane.background", new ColorUIResource(Color.white));
		UIManager.put("Desktop.background", new ColorUIResource(Color.white));
		UIManager.put("EditorPane.background", new ColorUIResource(Color.white));
		UIManager.put("List.background", new ColorUIResource(Color.white));
		UIManager.put("Table.background", new ColorUIResource(Color.white));
		UIManager.put("Button.background", new ColorUIResource(223, 223, 223));
		UIManager.put("Button.foreground", new ColorUIResource(Color.black));
		UIManager.put("Separator.foreground", new ColorUIResource(Color.black));
		UIManager.put("TextField.background", new ColorUIResource(Color.white));
		UIManager.put("Label.background", new ColorUIResource(Color.white));
		UIManager.put("Component.background", new ColorUIResource(Color.white));
		UIManager.put("Slider.highlight", new ColorUIResource(228, 31, 31));
		UIManager.put("ToolTip.foreground", new ColorUIResource(228, 31, 31));
		UIManager.put("InternalFrame.activeTitleBackground", new ColorUIResource(228, 31, 31));
	}

	public JPanel getPanel()
	{
		if (wizard != null)
		{
			// Returns the wizard's property panel manager, or null before a wizard exists.
			return wizard.getPropertyPanelManager();
		}
		else
		{
			return null;
		}
	}

	public int getMainHallwayState()
	{
		return state;
	}

	public int getMainHallwayRegisterCount()
	{
		return registerCounter;
	}

	public void setDriverApplet(DriverApplet da)
	{
		driverApplet = da;
	}

	public DriverApplet getDriverApplet()
	{
		return driverApplet;
	}

	public PanelManager getPM()
	{
		return pm;
	}

	/**
	 * Entry point of the child thread started by the constructor.
	 */
	public void run()
	{
		work();
	}

	/**
	 * Main method for running the installation wizard
	 */
	public void work()
	{
		int max_languages = 0; // number of language prompts; default to 0
								// to avoid an NPE.
		try
		{
			// Records the JVM's user.dir as the source location before the response file is
			// resolved.
			setLocation();

			// Get the user input settings
			if (inputRspFileName != null)
			{
				// A /TEMPLATE file is searched through findDataFile, which returns the name
				// unchanged when no candidate exists.
				CopyEngine engine = new CopyEngine();
				int status = 0;

				// setup for source file the custom response file
				FileLocation locationSrc = new FileLocation(
						findDataFile(inputRspFileName));
				locationSrc.initialize(); // to resolve string path into
											// components
				String[] lastfile = locationSrc.parse();
				String locationFileName = lastfile[lastfile.length - 1];
				locationSrc.remove(); // removes the last element of path

				if (lastfile.length <= 1) // no directory part in the path
				{
					locationSrc = logDestLocation.getFileLocation(); // the log
																		// file
																		// location,
																		// see
																		// initLogFile()
				}

				// target file location is the same as the log file location
				FileLocation locationTarg = logDestLocation.getFileLocation();

				// copy the input response file to the log file location
				// always copy this file to rspFileName otherwise we get a nasty
				// case where we will read 2 different response files
				if (!locationSrc.getPath().equalsIgnoreCase(
						logDestLocation.getFileLocation().getPath())
						|| !locationFileName.equalsIgnoreCase(rspFileName))
				{
					// The copy is skipped only when both directory and name already match,
					// ignoring case; e.g. a template that already is response.rsp in the log
					// directory is used in place.
					status = engine.copy(locationSrc, // source location
							logDestLocation.getFileLocation(), // target location
							locationFileName, // source name
							rspFileName); // target name
				}

				// The attribute bits are applied even when no copy ran, so a template already in
				// place gets the same stream attributes.
				BitSet hideBits = new BitSet();
				hideBits.set(3);
				hideBits.set(4);
				hideBits.set(1);
				hideBits.set(2);
				locationTarg.setStreamAttributes(rspFileName, hideBits);
				// On a copy failure the user is told and inputRspFileName is cleared, so the
				// response file below is initialized as if no template had been given.
				if (status != 0)
				{
					Object[] args =
					{ inputRspFileName };
					String m = mf.getMessage("Driver.NoResponseFile", args);
					JFrame jframe = null;
					if (wizard instanceof JFrame)
					{
						jframe = (JFrame) wizard;
					}
					else
					{
						jframe = new JFrame();
					}
					MessageBox messageBox = new MessageBox(
							jframe, mf.getMessage("Driver.ErrorTitle"),
							m, 3, 3);
					inputRspFileName = null;
				}
				else
				{
					log.writeLogFile(this, 1, 0, "Input response file was " + locationFileName + " found in location " + locationSrc.getPath());
				}
			}

			// The response file is always opened from the log directory under rspFileName, whether
			// or not a template was copied there.
			rspFile = new ResponseFile(logDestLocation.getFileLocation().getLocalPath() + "/" + rspFileName);

			if (inputRspFileName != null)
			{
				// The first initialize flag is false when a template was supplied and true
				// otherwise; the base path is two levels above the current directory.
				rspFile.initialize(false, false, true, getCurrentDirectory() + "/../..");
			}
			else
			{
				rspFile.initialize(true, false, true, getCurrentDirectory() + "/../..");
			}

		}
		catch (Throwable e)
		{
			e.printStackTrace();
			abortError(e);
			return;
		}
		if (rspFile != null)
		{
			// NIOutput=screen or NIOutput=file overrides /OUTPUT_TO_FILE; any other value, or
			// none, leaves the command-line setting.
			String output_direction = rspFile.getString(RFSECTION, "NIOutput");
			System.out.println("NIOutput value is: " + output_direction);
			if (output_direction != null)
			{
				if (output_direction.equalsIgnoreCase("screen"))
				{
					output_to_file = false;
				}
				else if (output_direction.equalsIgnoreCase("file"))
				{
					output_to_file = true;
				}
			}
		}

		// Both streams go to nioutput.txt in the log directory; the originals are saved so
		// terminateExecution can restore them. A failure leaves output on the screen.
		if (output_to_file)
		{
			System.out.println("Redirecting System.out to nioutput.txt.");
			try
			{
				String logFileDir;
				String fSep = Util.getFileSeparator();

				logFileDir = logDestLocation.getFileLocation().getLocalPath();
				String logfilename = logFileDir + fSep + "nioutput.txt";

				PrintStream fileStream = new PrintStream(
						new FileOutputStream(logfilename));

				stdout = System.out;
				stderr = System.err;

				System.setOut(fileStream);
				System.setErr(fileStream);
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			System.out.println("System.out will go to the screen.");
		}

		// An empty or missing NISubdirectory falls back to nis30.
		String usersDir = rspFile.getString(RFSECTION, "NISubdirectory");
		if (usersDir == null || usersDir.equals(""))
		{
			usersDir = "nis30"; // default directory
		}
		// Resetting the relative directory drops target paths cached while the log was set up, so
		// later lookups include this name.
		setNITargetRelativeDirectory(usersDir);

		try
		{
			// The response file's InstallationMode is applied here, after the command line, and
			// wins over it.
			setInstallationMode();
			if (installationMode.equals("Uninstall"))
			{
				// Uninstall never shows the wizard: the node is removed, cleanup objects run and
				// the run is terminated.
				removeNode();
				cleanup(0);
				terminateExecution(0, true);
				return;
			}
		}

		catch (Throwable e)
		{
			e.printStackTrace();
			abortError(e);
			return;
		}

		try
		{
			// Order matters: the profile must be loaded before the response file's flags are
			// applied, the tree selected, root attributes read and the language filter set.
			initShippingProfile();

			if (inputRspFileName != null)
			{
				applyResponseFile();
			}

			selectTree();
			initRootNodeAttributes();

			// check to see if /DUMP was input on the command line
			if (dump)
			{
				dumpTree();
			}

			// Selects the FilterItem for the server language in the shipping profile, so it needs
			// sp loaded.
			setLanguageFilter();
		}
		catch (Throwable e1)
		{
			e1.printStackTrace();
			abortError(e1);
		}
		if (prompts != null)
		{
			max_languages = prompts.size();
		}

		// The first selected language prompt, if any, replaces the locale, messages, font and
		// default locale.
		for (int index = 0; index < max_languages; index++)
		{
			PromptItem item = (PromptItem) prompts.elementAt(index);
			if (item.selected)
			{
				displayLocale = new InstallLocale(
						item.locale.getLanguageCode(),
						item.locale.getCountryCode(), null);
				mf = new PropertiesMsgFile(displayLocale, "NIMsg");
				setFont();
				InstallLocale.setDefault(displayLocale);
				break;
			}
		}

		// first time initialization
		try
		{
			if (getSilentMode())
			{
				// Silent runs hide the welcome screen through the root node attribute.
				rootNode.setAttribute("showWelcomeScreen",
						new Boolean(false));
			}
			if (applet)
			{
				wizard = new WizardBrowser();
			}
			else
			{
				// The root node supplies the wizard screen; from here on the wizard drives
				// mainHallway.
				wizard = rootNode.getDriverScreen();
			}
			if (waiting != null)
			{
				waiting.dispose();
				waiting = null;
			}

			// With no welcome screen, onNext is called directly so the wizard starts on its first
			// real step.
			if (getShowWelcomeScreen() == false)
			{
				wizard.onNext();
			}
		}
		catch (Throwable e)
		{
			abortError(e);
		}
	}

	/**
	 * Maps InstallationMode case-insensitively: Remove and Uninstall both give Uninstall, Silent
	 * and Interview keep their names, and any other value or a missing key leaves the current
	 * mode.
	 */
	private void setInstallationMode()
	{
		String installModeVal = rspFile.getString(RFSECTION, INSTALLATIONMODE);
		if (installModeVal != null)
		{
			if (installModeVal.equalsIgnoreCase("Remove"))
			{
				installationMode = "Uninstall";
			}
			else if (installModeVal.equalsIgnoreCase("Uninstall"))
			{
				installationMode = "Uninstall";
			}
			else if (installModeVal.equalsIgnoreCase("Silent"))
			{
				installationMode = "Silent";
			}
			else if (installModeVal.equalsIgnoreCase("Interview"))
			{
				installationMode = "Interview";
			}

		}
	}

	public String getInstallationMode()
	{
		return installationMode;
	}

	/**
	 * returns the install mode
	 */
	public int getInstallMode()
	{
		// if this is not set then set it based on a rsp file entry
		if (installMode == -1)
		{
			// Computed once from NWI:Install Options keys. Upgrade=true with Express=false gives
			// 1, Upgrade=true otherwise 0, Express=false alone 5, neither 4; then Migration=true
			// sets 6 and ProductInstall=true sets 2, the later key winning.
			installMode = rootNode.getInstallMode();

			String upgrade = rspFile.getString("NWI:Install Options",
					"Upgrade");
			String express = rspFile.getString("NWI:Install Options",
					"Express");
			if (upgrade != null && upgrade.equalsIgnoreCase("true"))
			{
				if (express != null && express.equalsIgnoreCase("false"))
				{
					installMode = 1;
				}
				else
				{
					installMode = 0;
				}
			}
			else if (express != null && express.equalsIgnoreCase("false"))
			{
				installMode = 5;
			}
			else
			{
				installMode = 4;
			}

			String migrate = rspFile.getString("NWI:Install Options",
					"Migration");
			if (migrate != null && migrate.equalsIgnoreCase("true"))
			{
				installMode = 6;
			}
			String setMode = rspFile.getString("NWI:Install Options",
					"ProductInstall");
			if (setMode != null && setMode.equalsIgnoreCase("true"))
			{
				installMode = 2;
			}
		}
		return installMode;
	}

	/**
	 * returns the database version attribute
	 */
	public int getDBVersion()
	{
		return rootNode.getDBVersion();
	}

	/**
	 * returns the OverWriteNewerFile attribute
	 */
	public boolean getOverWriteNewerFile()
	{
		return rootNode.getOverWriteNewerFile();
	}

	public boolean getCopyToRemoteDestination()
	{
		return rootNode.getCopyToRemoteDestination();
	}

	public boolean getCopyToLocalDestination()
	{
		return rootNode.getCopyToLocalDestination();
	}

	public boolean getOverWriteNewerFilePrompt()
	{
		return rootNode.getOverWriteNewerFilePrompt();
	}

	/**
	 * Sets the install mode
	 * 
	 * @param mode -
	 *            the install mode
	 */
	public void setInstallMode(int mode) throws ProfileException
	{
		// Modes outside 0 to 8 are ignored without error; getRootNode is called only to load
		// rootNode.
		if (mode < 0 || mode > 8)
		{
			return;
		}
		if (rootNode == null)
		{
			getRootNode();
		}
		rootNode.setAttribute("installMode", new Integer(mode));
	}

	public int getExitStatus()
	{
		return exitStatus;
	}

	/**
	 * Cleans up all resources to prepare for exit
	 */

	public void cleanup(int code)
	{
		// Code 0 leaves final shutdown to the caller; any other code reaches terminateExecution
		// from the finally block.
		exitStatus = code;

		if (wizard != null)
		{
			wizard.dispose();
		}
		if (status != null)
		{
			status.endStatus();
			status.setVisible(false);
			status.dispose();
			status = null;
		}
		try
		{
			// Installed profiles are closed and copied back before the cleanup objects run.
			handleIpList();
			CpData.setData("SrcPath", "");

			callCleanUpMethods();
			// When no server reboot is pending and the cached installMode is 2, remote connections
			// to the SERVER_NAME server are dropped.
			if (!toolKit.getRebootServer() && installMode == 2)
			{
				String destServer = toolKit.getEnvironmentParam("SERVER_NAME");
				RemoteNLMProxy priorServerProxy = new RemoteNLMProxy(destServer);
				priorServerProxy.disconnectAll();
			}
			if (waiting != null)
			{
				waiting.dispose();
			}
			if (waitingF != null)
			{
				waitingF.dispose();
			}
		}
		catch (Throwable t)
		{
			// Errors here are logged, or printed when no log exists, and never stop the rest of
			// cleanup.
			if (log != null)
			{
				log.writeLogFile(this, 1, 1, t);
			}
			else
			{
				t.printStackTrace();
			}
		}
		finally
		{
			if (exitStatus != 0)
			{
				terminateExecution(exitStatus, false);
			}
		}
	}

	/**
	 * Final shutdown: on success it runs cleanup steps again, closes the profile and log, restores
	 * output streams, moves the log directory to one named after the server, and always notifies
	 * the waiting constructor thread.
	 */
	private void terminateExecution(int status, boolean cleanProfiles)
	{
		try
		{
			String destServer = toolKit.getEnvironmentParam("SERVER_NAME");
			if (destServer == null)
			{
				// Without SERVER_NAME the log directory is renamed to logFiles.
				destServer = "logFiles";
			}

			if (status == 0) // successful installation
			{
				// Only cleanup objects registered since the last run are invoked, because
				// callCleanUpMethods empties the array each time.
				callCleanUpMethods();
				if (!toolKit.getRebootServer() && installMode == 2)
				{
					String tmp_destServer = toolKit.getEnvironmentParam("SERVER_NAME");
					RemoteNLMProxy priorServerProxy = new RemoteNLMProxy(
							tmp_destServer);
					priorServerProxy.disconnectAll();
				}
				if (waiting != null)
				{
					waiting.dispose();
				}
				if (waitingF != null)
				{
					waitingF.dispose();
				}
			}

			if (sp != null)
			{
				// Profiles are cleaned only when Keep PDB Files is missing or false, the OS type
				// is 1 and cleanProfiles is set; e.g. Keep PDB Files=true keeps them.
				String keep_PDB_files = rspFile.getString(RFSECTION, KEEP_PDB_FILES);
				if (keep_PDB_files == null
						|| keep_PDB_files.equalsIgnoreCase("false"))
				{
					// if OStype is NW then we need to clean up
					if (Util.getOSType() == 1 && cleanProfiles)
					{
						sp.cleanUpProfiles(dbPath);
					}
				}
				sp.close();
				sp = null;
			}
			// The log is closed before its directory is renamed below.
			if (log != null)
			{
				log.closeLogFile();
				log = null;
			}
			if (!standalone)
			{
				// Restores the saved streams and closes whatever System.out was, such as
				// nioutput.txt.
				PrintStream tmp = System.out;
				System.setOut(stdout);
				System.setErr(stderr);
				tmp.close();
			}

			// move the log files into a directory named after the server
			if (Util.getOSType() != 1)
			{
				// Worked example: a log directory data\tmp123 becomes data\SERVER1; an existing
				// SERVER1 directory is emptied and deleted first, then the temporary one is
				// renamed onto it.
				File org_log_file_location = new File(logDestLocation.getFileLocation().getLocalPath());
				logDestLocation.getFileLocation().removeLastElement();
				logDestLocation.getFileLocation().append(destServer);
				File new_log_file_location = new File(logDestLocation.getFileLocation().getLocalPath());
				if (new_log_file_location.exists())
				{
					String files[] = new_log_file_location.list();

					if (files != null)
					{
						FileLocation fl = new FileLocation(
								new_log_file_location.getAbsolutePath());
						for (int i = 0; i < files.length; i++)
						{
							fl.unlink(files[i]);
						}
					}
					new_log_file_location.delete();
				}
				org_log_file_location.renameTo(new_log_file_location);
				logDestLocation.validate(true);
			}
		}
		catch (Throwable mt)
		{
			// Any failure during shutdown is shown in a box rather than thrown.
			MessageBox m = new MessageBox(new JFrame(), "exception",
					mt.getMessage());
		}
		finally
		{
			// Notifying in finally ends the constructor's wait even when shutdown failed.
			if (parent != null)
			{
				synchronized (parent)
				{
					parent.notify();
				}
			}
		}

	}

	/**
	 * Rescans for profiles from dbPath relative to the current shipping profile and path, merging
	 * when more than one comes back; an empty result throws on p[0], is swallowed, and sp is left
	 * as it was.
	 */
	public void resetShippingProfile(String path)
	{
		try
		{
			Profile[] p = Profile.rescanForProfiles(dbPath, sp, path);
			for (int i = 0; i < p.length; i++)
			{
				System.out.println("2 Profile " + i + " = " + p[i].toString());
			}

			if (p.length > 1)
			{
				sp = p[0].mergeProfiles(p);
			}
			else
			{
				sp = p[0];
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Closes each installed profile and, for a remote NetWare server other than this host, copies
	 * its ip.db back from the local staging directory. A cancelled run copies nothing back.
	 */
	private void handleIpList() throws Exception
	{
		if (ipList == null)
		{
			return;
		}
		for (int i = 0; i < ipList.size(); i++)
		{
			// serverNames and ipList are filled together by getInstalledProfile, so index i names
			// the server of profile i.
			String name = (String) serverNames.elementAt(i);
			Profile p = (Profile) ipList.elementAt(i);
			p.close(true);
			CopyEngine engine = new CopyEngine();
			// The serverhash entry for the name must exist; getInstalledProfile records it when
			// the profile is first opened.
			if ((((FileLocation) serverhash.get(name)).pathType() == FileLocation.PATH_TYPE_REMOTENETWARE)
					&& !thisInstallCancelled
					&& !name
							.equalsIgnoreCase((new NINativeRoutines()).getHostName()))
			{
				String srcPath = getNITargetDirectory() + fileSep
						+ "data" + fileSep + name + fileSep;

				String destPath = "netware://Servers/" + name + "/FileSystem/sys/ni/"
						+ getNITargetRelativeDirectory() + "/";

				engine.copy("ip.db", srcPath, destPath + "data");
				// The local staging copy is removed once the remote copy is done.
				FileLocation remoteAccess = new FileLocation(srcPath);
				remoteAccess.unlink("ip.db");
			}

			// Runs for every installed profile; each copy branch clears its root-node flag, so
			// later iterations skip copies already made.
			if (getInstallationMode().equalsIgnoreCase("Install")
					&& !standalone)
			{
				copyNISFilesToServer();
			}
		}
		// Clearing the list makes a second call a no-op.
		ipList = null;
	}

	/**
	 * Copies the installer's own files to the destination server after a normal install, unless
	 * the OS type is 1, the run was cancelled or Skip NIS Copy was set; the route depends on the
	 * server's recorded path type.
	 */
	private void copyNISFilesToServer()
	{
		FileLocation srcLocation = null;

		CopyEngine engine = new CopyEngine();
		String destServer1 = null;
		int runState = 0;
		if (Util.getOSType() != 1 && !thisInstallCancelled
				&& !skipNISCopy)
		{
			waiting = new PleaseWaitBox((JFrame) wizard,
					mf.getMessage("Driver.Wait"), mf.getMessage("Driver.CopyInstall"));
			// The destination server comes from the toolkit, and its serverhash entry must already
			// have been recorded by getInstalledProfile.
			destServer1 = toolKit.getServerName();
			String destPath = "netware://Servers/" + destServer1
					+ "/FileSystem/sys/ni/" + getNITargetRelativeDirectory() + "/";

			String srcPath = getNITargetBaseDirectory();
			try
			{
				// From the compressed layout the source is the ni directory two levels above the
				// current one; otherwise the target base directory is used.
				runState = checkRunFormat();
				if (runState == RUN_FROM_CD) // files are in a compressed format
											// needing to be unzipped.
				{
					String tmp = getCurrentDirectory() + "\\..\\..\\ni";
					srcLocation = new FileLocation(tmp);
				}
				else
				{
					srcLocation = new FileLocation(srcPath);
				}
				srcLocation.validate(true, false);
				srcPath = srcLocation.getPath();

			}
			catch (Exception e)
			{
				MessageBox m = new MessageBox(new JFrame(), mf.getMessage("Driver.ErrorTitle"), mf.getMessage("Driver.CopyNISError"), 3,
						3);
				waiting.dispose();
				waiting = null;
				return;
			}
			FileLocation destLocation1 = null;
			String targetPath = "";
			int pathType = ((FileLocation) serverhash.get(destServer1)).pathType();

			// Windows and Unix destinations are the parent of the target directory; any other path
			// type uses the remote sys/ni/<relative> path.
			if (pathType == FileLocation.PATH_TYPE_WINDOWS)
			{
				destLocation1 = new FileLocation(getNITargetDirectory()
						+ "\\..");
			}
			else if (pathType == FileLocation.PATH_TYPE_UNIX)
			{
				destLocation1 = new FileLocation(getNITargetDirectory()
						+ "/../");
			}
			else
			{
				destLocation1 = new FileLocation(destPath);
			}
			targetPath = destLocation1.getPath();
			try
			{
				destLocation1.validate(true, false);
			}
			catch (Exception e)
			{
				MessageBox m = new MessageBox(new JFrame(), mf.getMessage("Driver.ErrorTitle"), mf.getMessage("Driver.CopyNISError"), 3,
						3);
				waiting.dispose();
				waiting = null;
				return;
			}
			if (destLocation1.pathType() == FileLocation.PATH_TYPE_REMOTENETWARE)
			{
				// Remote copy happens only while the root node's copyToRemoteDestination flag is
				// set, and clears it afterwards so it runs once.
				if (getCopyToRemoteDestination())
				{
					System.out.println("Src path set is to "
							+ srcLocation.getPath());
					copyDirectory("bin", srcLocation, destLocation1,
							destServer1);
					copyDirectory("lib", srcLocation, destLocation1,
							destServer1);
					copyDirectory("data", srcLocation, destLocation1,
							destServer1);
					copyDirectory("help", srcLocation, destLocation1,
							destServer1);
					try
					{
						FileLocation partialPath = new FileLocation("netware://Servers/" + destServer1 + "/FileSystem/sys/ni");
						// The two NLMs go to sys/ni/bin, above the relative directory that
						// receives the trees.
						int status = engine.copy("nisetup.nlm", "nisetup.nlm", srcLocation.getPath() + "\\bin", partialPath.getPath() + "/bin", 8);
						status = engine.copy("nidelay.nlm", "nidelay.nlm", srcLocation.getPath() + "\\bin", partialPath.getPath() + "/bin", 8);
					}
					catch (Exception e1)
					{
						MessageBox m = new MessageBox(new JFrame(), mf.getMessage("Driver.ErrorTitle"), mf.getMessage("Driver.CopyNISError"), 3,
								3);
						waiting.dispose();
						waiting = null;
						return;
					}
					rootNode.setAttribute("copyToRemoteDestination", new Boolean(false));
				}
			}
			else
			// local or a mapped drive
			{
				if (getCopyToLocalDestination())
				{
					// A local or mapped destination gets the ni and jre trees only from the
					// compressed layout; otherwise the files are treated as already unpacked.
					if (runState == RUN_FROM_CD)
					{
						String tmp = getCurrentDirectory();
						srcLocation = new FileLocation(tmp + "\\..\\..\\");
						destLocation1.setPath(targetPath + "\\" + "ni");
						copyDirectory("ni", srcLocation, destLocation1, destServer1);
						destLocation1.setPath(targetPath + "\\" + "jre");
						copyDirectory("jre", srcLocation, destLocation1, destServer1);
					}
					else
					{
						System.out.println("Did not copy files since files already unzipped ");
					}

					rootNode.setAttribute("copyToLocalDestination", new Boolean(false));
				}
				// The config helper is loaded by name and registered so its do_cleanup runs during
				// cleanup; any failure is ignored.
				Class createRemoveCFG = null;
				try
				{
					createRemoveCFG = Class.forName("com.novell.application.install.util.CreateRemoveCFG");
					Object cFG = createRemoveCFG.newInstance();
					if (cFG != null)
					{
						setCleanUp(cFG);
					}
				}
				catch (Exception e1)
				{
				}
			}
			// A separate helper runs its cleanup immediately, in addition to the one registered
			// above.
			CreateRemoveCFG nninstTimeStampCFG = new CreateRemoveCFG();
			nninstTimeStampCFG.do_cleanup();
			nninstTimeStampCFG = null;
			engine = null;
			waiting.dispose();
			waiting = null;

		}
	}

	/**
	 * Classifies the launch layout two directories above the current one: a jre directory there
	 * gives RUN_FROM_CD, else an ni\windows directory gives RUN_FROM_DISK, else UNKNOWN.
	 */
	private int checkRunFormat() throws Exception
	{
		int rt = UNKNOWN;
		String directory = null;
		FileLocation cdLoc;
		String tmp = getCurrentDirectory();
		// OS type 2 builds the path with backslashes, the others with forward slashes.
		if (Util.getOSType() == 2)
		{
			cdLoc = new FileLocation(tmp + "\\..\\..\\"); // two levels up
		}
		else
		{
			cdLoc = new FileLocation(tmp + "/../../"); // two levels up
		}
		cdLoc.validate(true, false);
		directory = cdLoc.getPath();
		if (cdLoc.isContainer("jre"))
		{
			rt = RUN_FROM_CD;
		}
		else
		{
			cdLoc
					.setPath((directory + "\\ni"));
			if (cdLoc.isContainer("windows"))
			{
				rt = RUN_FROM_DISK;
			}
		}
		return rt;
	}

	/**
	 * Recursively copies the branch subdirectory of srcLocation into destLocation, filtering files
	 * by the destination's path type. Both locations are changed during the walk and put back,
	 * destLocation after each subdirectory and srcLocation in finally.
	 */
	private void copyDirectory(String branch, FileLocation srcLocation,
			FileLocation destLocation, String destServer1)
	{
		String srcPath = srcLocation.getPath();
		try
		{
			CopyEngine engine = new CopyEngine();
			if (srcLocation.pathType() == FileLocation.PATH_TYPE_UNIX)
			{
				// srcLocation now points inside branch; every return path puts the original path
				// back.
				srcLocation.setPath(srcPath + "/" + branch);
			}
			else
			{
				srcLocation.setPath(srcPath + "\\" + branch);
			}
			Enumeration elements = srcLocation.list();
			if (elements == null)
			{
				return;
			}
			while (elements.hasMoreElements())
			{
				String currentName = (String) elements.nextElement();
				// Worked: branch bin with subdirectory x sets the destination to dest/bin/, then
				// the recursive call appends x to both source and destination.
				if (srcLocation.isContainer(currentName) == true)
				{
					String targetPath = destLocation.getPath();
					if (!targetPath.endsWith("/"))
					{
						destLocation.setPath(targetPath + "/" + branch + "/");
					}
					else
					{
						destLocation.setPath(targetPath + branch + "/");
					}
					copyDirectory(currentName, srcLocation, destLocation, destServer1);
					destLocation.setPath(targetPath);
				}
				else
				{
					int status = 0;
					if (destLocation.pathType() == FileLocation.PATH_TYPE_REMOTENETWARE)
					{
						// Remote NetWare destinations skip dll, exe, cfg, bmp, so and ver files
						// and the two named jars.
						if (!(currentName.endsWith("dll")
								|| currentName.endsWith("exe")
								|| currentName.endsWith("cfg")
								|| currentName.equalsIgnoreCase("njcl.jar")
								|| currentName.equalsIgnoreCase("jndi.jar")
								|| currentName.endsWith("bmp")
								|| currentName.endsWith("so") || currentName
								.endsWith("ver")))
						{
							if (!destLocation.getPath().endsWith("/"))
							{
								status = engine.copy(currentName, currentName, srcLocation.getPath(), destLocation.getPath() + "/" + branch, 8);
							}
							else
							{
								status = engine.copy(currentName, currentName, srcLocation.getPath(), destLocation.getPath() + branch, 8);
							}
						}
					}
					else if (destLocation.pathType() == FileLocation.PATH_TYPE_WINDOWS)
					{
						// Windows destinations skip nlm, ncf, so and class files.
						if (!(currentName.endsWith("nlm")
								|| currentName.endsWith("ncf")
								|| currentName.endsWith("so") || currentName
								.endsWith("class")))
						{
							status = engine.copy(currentName, currentName, srcLocation.getPath(), destLocation.getPath() + branch, 8);
						}
					}
					else if (destLocation.pathType() == FileLocation.PATH_TYPE_UNIX)
					{
						// Unix destinations skip dll, cfg, bmp, nlm, ncf and class files.
						if (!(currentName.endsWith("dll")
								|| currentName.endsWith("cfg")
								|| currentName.endsWith("bmp")
								|| currentName.endsWith("nlm")
								|| currentName.endsWith("ncf") || currentName
								.endsWith("class")))
						{
							status = engine.copy(currentName, currentName, srcLocation.getPath(), destLocation.getPath() + "/" + branch, 8);
						}
					}
				}
			}
			srcLocation.setPath(srcPath);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Restoring in finally keeps the caller's srcLocation unchanged even after a copy
			// error.
			srcLocation.setPath(srcPath);
		}
	}

	/**
	 * Sets the object used to qualify locations.
	 */
	public void setQualify(Object o)
	{
		// A null argument is ignored; the object is static and shared by all instances.
		if (o != null)
		{
			qualifyObject = o;
			System.out.println("Driver.setQualify:Location qualify class set to: " + o);
		}
	}

	/**
	 * Calls the do_cleanup method of every registered cleanup object.
	 */
	private void callCleanUpMethods()
	{
		// For each registered object, looks up a method named do_cleanup (ignoring case) among its
		// own class's declared methods and invokes it with no arguments; failures go to
		// abortError.
		if (clean == null)
		{
			return;
		}
		Class driverClass = null;
		Method[] pointer;
		Method cleaner = null;
		for (int i = 0; i < clean.length; i++)
		{
			if (clean[i] != null)
			{
				driverClass = clean[i].getClass();
				pointer = driverClass.getDeclaredMethods();
				int length = pointer.length;
				for (int k = 0; k < length; k++)
				{
					// Only methods declared by the object's exact class are searched, so an
					// inherited do_cleanup is not found.
					if (pointer[k].getName().equalsIgnoreCase("do_cleanup"))
					{
						cleaner = pointer[k];
					}
				}

				if (cleaner != null)
				{
					try
					{
						cleaner.invoke(clean[i], null);
					}
					catch (InvocationTargetException ite)
					{
						abortError(ite.getTargetException());
					}
					catch (Exception e)
					{
						abortError(e);
					}
				}
			}
		}
		// The array is reset after each run, so objects are not cleaned up twice.
		clean = new Object[1];
		clean[0] = null;
		clean_length = 0;
	}

	public void setNITargetRelativeDirectory(String newName)
	{
		// Clearing the derived names makes their getters rebuild them with the new relative
		// directory.
		niTargetRelativeDirectory = newName;

		// reset some of the other intermediate target directory
		// names that depend on this value.
		niTargetDirectory = null;
		niSourceDirectory = null;
		niTargetBaseDirectory = null;
	}

	public String getNITargetRelativeDirectory()
	{
		return niTargetRelativeDirectory;
	}

	public String getNITargetBaseDirectory()
	{
		// Built once per relative-directory change. OS type 1 gives sys:/ni; OS type 2 gives the
		// common files directory plus two components ending in NIS30 when the relative name is
		// null or nis30, otherwise ni; OS type 3 a fixed /usr path ending in ni; other types null.
		if (niTargetBaseDirectory == null)
		{
			String fSep = Util.getFileSeparator();
			if (Util.getOStype() == 1)
			{
				niTargetBaseDirectory = "sys:" + fSep + "ni";
			}
			else if (Util.getOStype() == 2)
			{
				String niDir = getNITargetRelativeDirectory();
				if (niDir == null)
				{
					niDir = "NIS30"; // default portion of directory name.
				}
				else
				{
					if (!niDir.equalsIgnoreCase("NIS30"))
					{
						niDir = "ni"; // any other name maps to ni
					}
				}
				niTargetBaseDirectory = commonfiles + fSep + "Novell" + fSep + niDir;
			}
			else if (Util.getOStype() == 3)
			{
				niTargetBaseDirectory = fSep + "usr" + fSep + "novell" + fSep + "ni";
			}
			else
			{
				niTargetBaseDirectory = null;
			}
		}

		return niTargetBaseDirectory;
	}

	public String getNITargetDirectory()
	{
		// On OS type 2 the base directory is used unchanged; elsewhere the relative name is
		// appended, e.g. sys:/ni plus nis30 gives sys:/ni/nis30.
		if (niTargetDirectory == null)
		{
			String baseDir = getNITargetBaseDirectory();
			String relDir = getNITargetRelativeDirectory();
			String fSep = Util.getFileSeparator();

			if (Util.getOStype() == 2)
			{
				niTargetDirectory = baseDir;
			}
			else if (relDir == null)
			{
				niTargetDirectory = baseDir;
			}
			else
			{
				niTargetDirectory = baseDir + fSep + relDir;
			}
		}
		return niTargetDirectory;
	}

	public String getNISourceDirectory()
	{
		// OS type 1 uses the target directory; others use the NIPATH environment variable, or one
		// level above the current directory when it is unset.
		if (niSourceDirectory == null)
		{
			if (Util.getOStype() == 1)
			{
				niSourceDirectory = getNITargetDirectory();
			}
			else
			{
				NINativeRoutines natives = new NINativeRoutines();
				niSourceDirectory = natives.getEnvironmentVariable("NIPATH");
				if (niSourceDirectory == null)
				{
					niSourceDirectory = getCurrentDirectory() + fileSep + "..";
				}
			}
		}
		return niSourceDirectory;
	}

	public void applyResponseFile() throws ProfileException, InstallException,
			IOException
	{
		// The display language is applied first, so the flags below are read in the chosen
		// locale's run.
		setDisplayLanguage(rspFile);
		String installState = rspFile.getString(RFSECTION, INSTALL_STATEKEY);
		System.out.println("the section Initialization" + " key " + INSTALL_STATEKEY + " was " + installState);
		// Install State=Second starts mainHallway at ROOT_STATE and sets initialState so Back
		// cannot return to the license screen.
		if (installState != null && installState.length() > 0
				&& installState.equalsIgnoreCase("Second"))
		{
			secondHalf = true;
			state = Driver.ROOT_STATE;
			initialState = Driver.ROOT_STATE;
		}
		// OEM State=Second marks the second half without changing the start state.
		String oemType = rspFile.getString(RFSECTION, "OEM State");
		if (oemType != null && oemType.length() > 0
				&& oemType.equalsIgnoreCase("Second"))
		{
			secondHalf = true;
		}
		// Each skip flag is set only by the value true, ignoring case; any other value leaves it
		// false.
		String skipScript = rspFile.getString(RFSECTION, "Skip Script Copy");
		if ((skipScript != null) && (skipScript.length() > 0)
				&& skipScript.equalsIgnoreCase("true"))
		{
			skipScriptCopy = true;
		}

		String skipFile = rspFile.getString(RFSECTION, "Skip File Copy");
		if ((skipFile != null) && (skipFile.length() > 0)
				&& skipFile.equalsIgnoreCase("true"))
		{
			skipFileCopy = true;
		}

		String skipNis = rspFile.getString(RFSECTION, "Skip NIS Copy");
		if ((skipNis != null) && (skipNis.length() > 0)
				&& skipNis.equalsIgnoreCase("true"))
		{
			skipNISCopy = true;
		}

		String reboot = rspFile.getString(RFSECTION, "Skip Reboot");
		if ((reboot != null) && (reboot.length() > 0)
				&& reboot.equalsIgnoreCase("true"))
		{
			skipReboot = true;
		}
	}

	private void setDisplayLanguage(ResponseFile rspFile)
	{
		// An empty or missing DisplayLanguage keeps the current locale.
		String displayString = rspFile.getString(RFSECTION, DISPLAYLANG);
		if ((displayString != null) && (displayString.length() > 0))
		{
			displayLocale.setLocaleFromString(displayString);
			InstallLocale.setDefault(displayLocale);
			// The locale changes either way, but messages and font are reloaded only if no
			// language was chosen earlier.
			if (promptForLocale)
			{
				mf = new PropertiesMsgFile(displayLocale, "NIMsg");
				promptForLocale = false;
				setFont();
			}
		}
	}

	public void setLocation() throws InstallException
	{
		srcLocation = new FileLocation(Util.getSystemAttribute("user.dir"),
				null, null);
	}

	/**
	 * Opens or creates the installed-profile database ip.db for a destination. Local destinations
	 * (none, or the host's own name) use the IPLocation key or the target data directory; remote
	 * ones stage the server's ip.db under target/data/<server>/.
	 */
	private Profile initInstalledProfile(InstallLocationProxy destLoc)
			throws InstallException, ProfileException
	{
		String fileToCopy = null;
		Profile ipProfile;
		String destination = null;
		NINativeRoutines nr = new NINativeRoutines();
		String machineName = nr.getHostName();
		if (destLoc != null)
		{
			destination = destLoc.getServerName();
			// A destination naming this host, ignoring case, is treated as local.
			if (machineName != null
					&& machineName.equalsIgnoreCase(destination))
			{
				destination = null;
			}
		}
		if (destination == null)
		{
			String locationPath = rspFile.getString(RFSECTION, IPLOCATIONKEY);
			if (locationPath != null)
			{
				// IPLocation is joined directly to ip.db, so it must end with a separator, e.g.
				// C:\x\ gives C:\x\ip.db.
				fileToCopy = locationPath + "ip.db";
			}
			else
			{
				String fSep = Util.getFileSeparator();
				fileToCopy = getNITargetDirectory() + fSep + "data" + fSep + "ip.db";
			}

		}
		else
		{
			String locationPath = getNITargetDirectory() + fileSep + "data" + fileSep + destination + fileSep;
			String srcLocation = "netware://Servers/" + destination + "/FileSystem/sys/ni/" + getNITargetRelativeDirectory() + "/data/";
			FileLocation srcRemoteLocationData = new FileLocation(srcLocation);
			srcRemoteLocationData.validate(false, true);

			// When the server has no ip.db yet, only the local staging directory is created so
			// createIP below starts a new file.
			if (srcRemoteLocationData.fileExists("ip.db"))
			{
				CopyEngine engine = new CopyEngine();
				int status = engine.copy("ip.db", srcLocation, locationPath);
			}
			else
			// just create the local directory so a new ip.db file is created
			{
				FileLocation localImageFileLocation = new FileLocation(locationPath);
				localImageFileLocation.validate(false, true);
			}
			fileToCopy = locationPath + "ip.db";

		}
		// The file is opened with mode 2; if that fails, createIP deletes any file there and
		// creates a new profile with mode 0.
		ipProfile = openIP(fileToCopy);
		if (ipProfile == null)
		{
			ipProfile = createIP(fileToCopy);

		}
		if (ipProfile == null)
		{
			log.writeLogFile(driver, 4, 0, "initInstalledProfile failed");
			throw new InstallException(mf.getMessage("Driver.errorInitInstalledProfile",
					"Error initializing installed profile. Profile not available."));
		}
		else
		{
			Class clazz = null;
			InstallNodeProxy root = null;
			// A profile with no tree gets a RootNode named ROOT, version 1.2.0, built by
			// reflection.
			if ((InstallNodeProxy) ipProfile.getTopOfTree() == null)
			{
				try
				{
					clazz = Class.forName("com.novell.application.install.RootNode");
					root = (InstallNodeProxy) clazz.newInstance();
				}
				catch (ClassNotFoundException e)
				{
					throw new InstallException(mf.getMessage("Driver.errorInitInstalledProfileRootNode", "Error initializing installed profile. RootNode class not found"));
				}
				catch (InstantiationException e)
				{
					throw new InstallException(mf.getMessage("Driver.errorInitInstalledProfileInstantiation", "Error initializing installed profile. RootNode could not instantiated"));
				}
				catch (IllegalAccessException e)
				{
					throw new InstallException(mf.getMessage("BeDriver.errorInitInstalledProfileIllegalAccess", "Error initializing installed profile. IllegalAccessException thrown"));
				}

				root.setName("ROOT");
				root.setVendorName("NOVELL");
				root.setMajorVersion(1);
				root.setMinorVersion(2);
				root.setRevision(0);
				ipProfile.setTopOfTree(root);
			}
		}
		return ipProfile;
	}

	/**
	 * @see Profile
	 */
	public void initShippingProfile()
	{
		// dbPath comes from /DBPATH, else the SPLocation key; findDataFile returns the name
		// unchanged when not found, so sp.db is used only when neither gave a value.
		log.writeLogFile(driver, 1, 0, Profile.getProfileVersionString());
		if (dbPath == null || dbPath == "")
		{
			dbPath = rspFile.getString(RFSECTION, SPLOCATIONKEY);
		}
		dbPath = findDataFile(dbPath);
		if ((dbPath == null || dbPath == ""))
		{
			dbPath = findDataFile("sp.db");
		}

		try
		{
			String p = dbPath;

			System.out.println("profile path = " + p);
			// Several profiles found at the path are merged; an empty result throws on pf[0] and
			// goes to abortError.
			Profile[] pf = Profile.scanForProfiles(p);
			for (int i = 0; i < pf.length; i++)
			{
				System.out.println("Profile " + i + " = " + pf[i].toString());
			}

			if (pf.length > 1)
			{
				sp = pf[0].mergeProfiles(pf);
			}
			else
			{
				sp = pf[0];
			}
		}
		catch (Exception e)
		{
			String[] args =
			{ "driver.initShippingProfile()" };
			log.writeLogFile(driver, 1, 3, mf.getMessage("Error.InitSP", args));
			abortError(e);
		}
	}

	/**
	 * @see Profile
	 */
	private Profile openIP(String fileName)
	{
		// Mode 2 is the open mode; any exception is logged and gives null so the caller can create
		// the file instead.
		try
		{
			Profile p = new Profile(fileName, 2);

			return p;
		}

		catch (Exception e)
		{
			log.writeLogFile(driver, 1, 0, "Driver exception: " + e.getMessage());
			return null;
		}

	}

	/**
	 * @see Profile
	 */
	private Profile createIP(String path)
	{
		// An existing file at the path is deleted before a new profile is created with mode 0.
		if (path == null)
		{
			return null;
		}

		File file = new File(path);
		if (file.isFile() && file.exists())
		{
			file.delete();
		}
		try
		{
			Profile p = new Profile(path, 0);
			return p;
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
			log.writeLogFile(driver, 1, 0, "Driver exception: " + e.getMessage());
			return null;
		}
	}

	/*
	 * mainHallway Purpose: serves as a central point of execution with
	 * appropriate delegations to specific methods to handle all installation
	 * processing of nodes.
	 */
	public DriverReturn mainHallway()
	{
		// Both flags start clear on each call; handlers set advanceState to move to state + 1, and
		// showList sets displayedFlag to return a screen.
		advanceState = false;
		displayedFlag = false;
		// Going back rewinds through getPreviousNode first; with nothing to rewind, EMPTY_STACK is
		// returned without running any state.
		if (direction == Driver.BACK)
		{
			if (!getPreviousNode())
			{
				retVal.setStatus(Driver.EMPTY_STACK);
				return retVal;
			}
		}
		// States run one after another without returning until a panel must be shown, the run
		// ends, or an error aborts.
		while (true)
		{
			try
			{
				switch (state)
				{

				case Driver.LICENSE_SCREEN:
					// License panels are registered, then SHOW_LICENSE_SCREEN shows them one by
					// one.
					doLicenseScreen();
					advanceState = true;
					break;

				case Driver.SHOW_LICENSE_SCREEN:
					showList();
					break;

				case Driver.ROOT_STATE:
					doRootState();
					// Counters restart at zero so the root product's first registration round is
					// 1.
					registerCounter = 0;
					lastRegisterCounter = 0;
					break;

				case Driver.NODE_PRE_FILE_COPY:
					doPreFileCopy(true);
					break;

				case Driver.NODE_SHOW_PRE_FILE_COPY:
					showList();
					// When the panels run out and the node asked for another round, go back to
					// NODE_PRE_FILE_COPY for the next registerCounter; otherwise advance with
					// counters reset for the node-wide round.
					if (advanceState && continueState)
					{
						advanceState = false;
						state = Driver.NODE_PRE_FILE_COPY;
					}
					else if (advanceState)
					{
						// need to support revisiting node.
						registerCounter = 0;
						lastRegisterCounter = 0;
					}
					break;

				case Driver.PRE_FILE_COPY:
					doPreFileCopy(false);
					break;

				case Driver.SHOW_PRE_FILE_COPY:
					showList();
					if (advanceState && continueState)
					{
						advanceState = false;
						state = Driver.PRE_FILE_COPY;
					}
					break;

				case Driver.NEXT_NODE:
					// No further node means advance to VALIDATE; otherwise the new node starts at
					// NODE_PRE_FILE_COPY with counters reset.
					if (!getNextNode())
					{
						advanceState = true;
					}
					else
					{
						System.out.println("*****  current node=" + node.getName() + "  " + node.getIDName());
						advanceState = false;
						registerCounter = 0;
						lastRegisterCounter = 0;
						state = Driver.NODE_PRE_FILE_COPY;
					}
					break;

				case Driver.VALIDATE:
					driverValidate();
					break;

				case Driver.FILE_COPY:
					// A false result from install means the user cancelled, and is handled like a
					// cancel exception.
					if (!install())
					{
						throw new InstallRuntimeCancelException(
								mf.getMessage("Driver.InstallCanceled"));
					}
					break;

				case Driver.COMPLETE:
					doCompleteState();
					break;

				case Driver.RECONNECT:
					doReconnectState();
					break;

				case Driver.INITIALIZE_TREE:
					doInitializeTreeState();
					break;

				case Driver.NODE_SHOW_INTERVIEW:
					showList();
					if (advanceState && continueState)
					{
						advanceState = false;
						state = Driver.NODE_INTERVIEW;
					}
					else if (advanceState)
					{
						// need to support revisiting node.
						registerCounter = 0;
						lastRegisterCounter = 0;
					}
					break;

				case Driver.NODE_INTERVIEW:
					doInterviewState(true);
					break;

				case Driver.INTERVIEW:
					doInterviewState(false);
					break;

				case Driver.SHOW_INTERVIEW:
					showList();
					if (advanceState && continueState)
					{
						advanceState = false;
						state = Driver.INTERVIEW;
					}
					break;

				case Driver.NEXT_INTERVIEW_NODE:
					if (!getNextNode())
					{
						advanceState = true;
					}
					else
					{
						// In the interview pass each node is initialized for the second half
						// before its panels are registered.
						node.nodeInitialize(true);
						System.out.println("2nd half current node="
								+ node.getName());
						// need to support revisiting node.
						registerCounter = 0;
						lastRegisterCounter = 0;
						advanceState = false;
						state = Driver.NODE_INTERVIEW;
					}
					break;

				case Driver.INTERVIEW_COMPLETE:
					interviewComplete();
					advanceState = true;
					break;

				case Driver.CONFIGURE:
					// do the settings if there are any for this node
					if (wizard instanceof JFrame)
					{
						((WizardFrame) wizard).showIconMsg(false);
					}
					// The wizard is hidden while settings are applied.
					wizard.hideWindow();
					doInstallSettings();
					advanceState = true;
					break;

				case Driver.END_STATE:
					installComplete();
					advanceState = true;
					break;

				case Driver.SHOW_CLOSE:
					displayClose();
					// The close screen ends the run; mainHallway reports END_OF_PROCESSING.
					terminateExecution(0, true);
					retVal.setStatus(Driver.END_OF_PROCESSING);
					return retVal;

				}
				if (displayedFlag)
				{
					if (waiting != null)
					{
						waiting.dispose();
						waiting = null;
					}
					// Before returning a screen, the wait box goes, the screen is pushed on the
					// back stack and, when advancing, state moves on so the next call starts at
					// the following state.
					pushOnBackStack();
					retVal.setState(state);
					retVal.setStatus(Driver.SHOW_SCREEN);
					displayedFlag = false;
					// set it up so the next node can be filled in in the wizard
					if (advanceState)
					{
						state++;
					}
					return retVal;
				}
				// advance to the next state and try it
				if (advanceState)
				{
					// No screen was shown, so the loop runs the next state at once.
					state++;
				}
			}
			catch (Throwable e)
			{
				if (e instanceof InstallRuntimeCancelException)
				{
					// A cancel is never contained as a product failure.
					cancelFlag = true;
				}
				InstallNode productNode = null;
				if (node != null)
				{
					productNode = ((InstallNode) node).getProductParent();
				}

				if (productNode != null)
				{
					// A failure in a product not listed as essential deselects it, moves state to
					// the next node, strips its subtree from walkStack and carries on.
					if (!cancelFlag
							&& unessential(productNode.getName()))
					{
						fixFailedProduct(productNode, node, e);
						fixFailedProductState();
						cleanStack(walkStack, productNode);
						continue;
					}
				}

				// display error to user
				System.out.println("we had an essential product have an error");
				if (node != null)
				{
					MessageBox m = new MessageBox((JFrame) wizard,
							mf.getMessage("Driver.WarningTitle"),
							"Fatal error in product " + node.getName(),
							3, 1);
					System.out.println("node is " + node.getName());
				}

				// Essential failures and cancels abort the run.
				abortError(e);
				retVal.setStatus(Driver.END_OF_PROCESSING);
				return retVal;
			}
		}
	}

	// Deselects a failed product and its children and reports the failure.
	public void fixFailedProduct(InstallNode productNode,
			InstallNodeProxy child, Throwable e)
	{
		Object[] args = null;
		String message;
		// A failure below the product names both the product and the failing child; a failure in
		// the product itself names only the product.
		if (child != productNode)
		{
			productNode.select(false); // prevents product from showing in
										// summary
			args = new Object[3];
			args[0] = productNode.getDescriptiveName();
			args[1] = child.getDescriptiveName();
			args[2] = e.getMessage();
			message = mf.getMessage("Driver.FailedProduct2", args);
		}
		else
		{
			child.select(false); // prevents product from showing in summary
			args = new Object[2];
			args[0] = productNode.getDescriptiveName();
			args[1] = e.getMessage();
			message = mf.getMessage("Driver.FailedProduct1", args);
		}
		// Only the direct children of the failing node are deselected.
		clearChildren(child);

		if (getSilentMode() == false)
		{
			MessageBox m = new MessageBox((JFrame) wizard,
					mf.getMessage("Driver.WarningTitle"), message,
					3, 1);
		}
		e.printStackTrace();
		log.writeLogFile(driver, 1, 3, message);
	}

	// this method sees what the current state is and adjusts the next
	// state if necessary.
	public void fixFailedProductState()
	{
		// Pre-copy states go to NEXT_NODE and interview states to NEXT_INTERVIEW_NODE, so the walk
		// resumes after the failed product; other states are left as they are.
		switch (state)
		{
		case PRE_FILE_COPY:
		case SHOW_PRE_FILE_COPY:
		case NODE_PRE_FILE_COPY:
		case NODE_SHOW_PRE_FILE_COPY:
		case NEXT_NODE:
			state = Driver.NEXT_NODE;
			break;
		case INTERVIEW:
		case SHOW_INTERVIEW:
		case NODE_INTERVIEW:
		case NODE_SHOW_INTERVIEW:
		case NEXT_INTERVIEW_NODE:
			state = Driver.NEXT_INTERVIEW_NODE;
			break;
		}

	}

	/**
	 * Walks the product's subtree with a separate stack and removes each node from ws, so the
	 * failed product is not visited again.
	 */
	private void cleanStack(WalkTreeStack ws, InstallNode productParent)
	{
		WalkTreeStack tmp = new WalkTreeStack(0);
		tmp.push(productParent);
		InstallNodeProxy n = null;
		while ((n = tmp.getNextNode()) != null)
		{
			System.out.println("Removing node from stack " + (n.getName()));
			ws.remove(n);
		}
	}

	/**
	 * Deselects the direct children, last to first; grandchildren are untouched.
	 */
	private void clearChildren(InstallNodeProxy parent)
	{
		int childCnt = (int) parent.getChildCnt();
		for (int i = childCnt - 1; i >= 0; i--)
		{
			InstallNodeProxy point = parent.getChild(i);
			if (point != null)
			{
				point.select(false);
			}
		}
	}

	/**
	 * Returns true when the name is not in the Essential Products list, ignoring case. When the
	 * key is missing the result is false, so every product is treated as essential and any failure
	 * aborts.
	 */
	private boolean unessential(String name)
	{
		if (essentialList == null)
		{
			essentialList = getEssentialProducts();
		}
		if (essentialList == null)
		{
			return false;
		}
		boolean ret = true;
		for (int i = 0; i < essentialList.size(); i++)
		{
			String point = (String) essentialList.elementAt(i);
			// Tokens are not trimmed, so a space after a comma becomes part of the name and it no
			// longer matches.
			if (point.equalsIgnoreCase(name))
			{
				ret = false;
				break;
			}
		}
		return ret;
	}

	public Vector getEssentialProducts()
	{
		// Null when the Product List section has no Essential Products key; otherwise each
		// comma-separated token in order.
		String nonEssential = rspFile.getString("Product List", "Essential Products");
		System.out.println("Non essential list=" + nonEssential);
		if (nonEssential == null)
		{
			return null;
		}
		StringTokenizer tokens = new StringTokenizer(nonEssential, ",");
		Vector list = new Vector(9, 3);
		while (tokens.hasMoreElements())
		{
			String point = tokens.nextToken();
			System.out.println("adding " + point + " to list");
			list.addElement(point);
		}
		return list;
	}

	/**
	 * The authenticator is created once and revalidated before each child in doInstallSettings;
	 * failures are only logged.
	 */
	private void validateAdminConnection()
	{
		try
		{
			if (nsiA == null)
			{
				nsiA = new NSIAuthenticator();
			}
			if (nsiA != null)
			{
				nsiA.validateAdminConnection();
			}
		}
		catch (Throwable t)
		{
			Util.mlog("Driver.validateAdminConnection:Exception.", t);
		}

	}

	private void doRootState() throws ProfileException, InstallException
	{
		// The root product becomes current, sets the background image, and is analysed and its
		// selection validated before any panel is registered.
		node = getRootProductNode();
		String image = node.getImage();
		wizard.setImage(image);
		Object[] args =
		{ node.getDescriptiveName() };
		log.writeLogFile(driver, 1, 0, mf.getMessage("Driver.RootState", args));
		node.nodeAnalyze();
		((InstallNode) node).nodeValidateSelectionState(true, false);
		advanceState = true;
		// A second-half run goes straight to the interview states and revalidates the destination
		// locations.
		if (secondHalf)
		{
			advanceState = false;
			state = Driver.NODE_INTERVIEW;
			registerCounter = 0;
			lastRegisterCounter = 0;
			locationRevalidate(); // revalidate location objects so second half
									// works
		}
	}

	private void doPreFileCopy(boolean nodeSpecific)
			throws InstallException, ProfileException
	{
		// Each round increments registerCounter, removes panels from an earlier visit to the same
		// node, state and round, and asks the node to register; its answer decides whether another
		// round follows.
		continueState = true;
		registerCounter++;
		pm.removePanels(node.getIDName(), state, registerCounter);
		pm.initialize();
		if (nodeSpecific)
		{
			continueState = ((InstallNode) node).nodePreCopyValidate(
					registerCounter, pm);
		}
		else
		{
			continueState = ((InstallNode) node).preCopyValidate(
					registerCounter, pm);
		}
		advanceState = true;
	}

	private void doInterviewState(boolean nodeSpecific)
			throws InstallException, ProfileException
	{
		// Same as doPreFileCopy, but the node registers interview panels, all panels in the
		// node-specific round and settings panels otherwise.
		continueState = true;
		registerCounter++;
		pm.removePanels(node.getIDName(), state, registerCounter);
		pm.initialize();
		if (nodeSpecific)
		{
			continueState = ((InstallNode) node).registerAllPanels(
					registerCounter, pm);
		}
		else
		{
			continueState = ((InstallNode) node).registerSettingsPanels(
					registerCounter, pm);
		}
		advanceState = true;
	}

	private void pushOnBackStack()
	{
		// A screen is stored when node or state differs from the last push, or when the same node
		// and state reach a new registerCounter; e.g. redisplaying round 2 of a node twice stores
		// it once.
		boolean store = false;
		if (lastNode == node && lastState == state)
		{
			// if we have the same node and state then only store an item if
			// we advance registration counts.
			if (lastNode == node && registerCounter != lastRegisterCounter)
			{
				store = true;
			}
		}
		else
		// different state and/ or different node, either way we want to store.
		{
			store = true;
		}
		if (store)
		{
			lastNode = node;
			lastState = state;
			lastRegisterCounter = registerCounter;
			// The entry keeps a reference to the current walkStack and image so getPreviousNode
			// can restore them.
			StackItem item = new StackItem(node, state, registerCounter,
					walkStack, wizard.getImage());
			backStack.push(item);
		}
	}

	/**
	 * Undoes the registration of a back-stack entry being left: panels are removed under state -
	 * 1, the register state before each SHOW state, children's choice flags are cleared, and the
	 * license envelope is dropped if the node used one.
	 */
	private void clearNodePanels(InstallNodeProxy nodeToTrash, int localState,
			int localCount)
	{
		switch (localState)
		{
		case Driver.SHOW_LICENSE_SCREEN:
			// SHOW_LICENSE_SCREEN - 1 is LICENSE_SCREEN, where doLicenseScreen added the agreement
			// panels.
			pm.removePanels(licAgreeID, (localState - 1)); // decrement state
			break;

		case Driver.NODE_PRE_FILE_COPY:
		case Driver.NODE_SHOW_PRE_FILE_COPY:
		case Driver.NODE_SHOW_INTERVIEW:
		case Driver.PRE_FILE_COPY:
		case Driver.SHOW_PRE_FILE_COPY:
		case Driver.NODE_INTERVIEW:
		case Driver.INTERVIEW:
		case Driver.SHOW_INTERVIEW:

			if (nodeToTrash != null)
			{
				pm.removePanels(nodeToTrash.getIDName(), (localState - 1),
						localCount);
				long childCount = nodeToTrash.getChildCnt();
				for (long j = childCount - 1; j >= 0; j--)
				{
					((InstallNode) nodeToTrash.getChild(j)).setChoiceFlag(
							false, nodeToTrash.getIDName());
				}
				if (nodeToTrash.wantsLicenseEnvelope())
				{
					licenseEnvelope = null;
					licenseDisplayed = false;
				}
			}
			break;
		}
	}

	/**
	 * Pops the entry for the screen now showing and clears its panels, then pops the entry before
	 * it and restores node, state, counter, walk stack and image; that entry is pushed again when
	 * shown.
	 */
	public boolean getPreviousNode()
	{
		StackItem item = popBackStack();
		wizard.setNextLabel(mf.getMessage("FeButton.Next"));
		if (item != null)
		{
			node = item.node;
			state = item.state;
			registerCounter = item.registerCounter;
			clearNodePanels(node, state, registerCounter);
		} // else this item is null below and we return false.
		item = popBackStack();
		if (item == null)
		{
			// Nothing earlier remains, so the wizard restarts from initialState with an empty
			// walk.
			state = initialState;
			walkStack.initialize();
			node = null;
			lastState = -1;
			return false;
		}
		node = item.node;
		state = item.state;
		registerCounter = item.registerCounter;
		if (registerCounter < 5)
		{
			// Rounds below 5 restore continueState to true.
			continueState = true;
		}
		walkStack = item.walkStack;
		wizard.setImage(item.image);

		switch (state)
		{
		case Driver.SHOW_LICENSE_SCREEN:
			// The restored entry's panels are registered again with false, under the register
			// state before it.
			pm.registerPanels(licAgreeID, (state - 1), registerCounter, false);
			break;
		case Driver.NODE_PRE_FILE_COPY:
		case Driver.NODE_SHOW_PRE_FILE_COPY:
		case Driver.NODE_SHOW_INTERVIEW:
		case Driver.PRE_FILE_COPY:
		case Driver.SHOW_PRE_FILE_COPY:
		case Driver.NODE_INTERVIEW:
		case Driver.INTERVIEW:
		case Driver.SHOW_INTERVIEW:
			long childCount = node.getChildCnt();
			for (long j = childCount - 1; j >= 0; j--)
			{
				((InstallNode) node.getChild(j)).setChoiceFlag(false, node.getIDName());
			}
			pm.registerPanels(node.getIDName(), (state - 1), registerCounter,
					false);
			break;
		}
		return true;
	}

	public StackItem popBackStack()
	{
		StackItem item = new StackItem();
		// Returns null on an empty stack; otherwise fills a new StackItem from the top entry.
		if (backStack.isEmpty())
		{
			return null;
		}
		else
		{
			backStack.pop(item);
			InstallNodeProxy dbgNode = item.node;
			int state_debug = item.state;
			return item;
		}
	}

	/**
	 * Pushes the current node's children (all of them in a first-half copy-all run, else only
	 * selected ones) last to first, then pops; e.g. children A, B, C pop as A next, and A's
	 * children go above B and C.
	 */
	public boolean getNextNode()
	{
		int childCount = 0;
		if ((rootNode.getCopyAll() && !secondHalf))
		{
			childCount = (int) node.getChildCnt();
		}
		else
		{
			childCount = node.getSelectedChildCnt();
		}

		for (int j = childCount - 1; j >= 0; j--)
		{
			InstallNodeProxy point = null;
			if ((rootNode.getCopyAll() && !secondHalf))
			{
				point = node.getChild(j);
			}
			else
			{
				point = node.getSelectedChild(j);
			}
			if (point != null)
			{
				walkStack.push(point);
			}
		}

		node = walkStack.pop();
		if (node == null)
		{
			return false;
		}
		String image = node.getImage();
		// Nodes without an image use the root node's default image.
		if (image == null || image.equals(""))
		{
			image = getDefaultImage();
		}
		wizard.setImage(image);
		return true;

	}

	public void doLicenseScreen() throws InstallException
	{
		// Agreement panels are added only outside silent mode when the root node allows them, one
		// per listed file that agrees to register.
		if ((!getSilentMode()) && rootNode.getAllowLicenseAgreement())
		{
			pm.initialize();
			Vector licenseFileList = Util.createList(rootNode.getLicenseAgreeFile());
			for (int i = 0; i < licenseFileList.size(); i++)
			{
				licAgreementScreen = new ProductLicenseAgreement(null, (String) licenseFileList.elementAt(i), null);
				if (licAgreementScreen.okToRegisterPanel() == true)
				{
					pm.addPanel(licAgreeID, licAgreementScreen);
				}
			}
		}
	}

	public void showList()
	{
		int direction;
		// Silent runs show nothing and advance.
		if (getSilentMode())
		{
			advanceState = true;
			return;
		}

		if (this.direction == Driver.BACK)
		{
			direction = wizard.getPropertyPanelManager().getPrevious();
		}
		else
		{
			if (wizard.getPropertyPanelManager() == null)
			{
				System.out.println("wizard.ppm was null!!!!!");
			}
			direction = wizard.getPropertyPanelManager().getNext();
		}
		// -1 means no further panel in that direction, so the state advances; otherwise a panel is
		// shown.
		if (direction == -1)
		{
			advanceState = true;
			return;
		}
		displayedFlag = true;
		advanceState = false;
	}

	/**
	 * Runs file copy completion on the root node and every node of the
	 * product tree, then records the install settings in the response file.
	 */
	public void doCompleteState() throws InstallException, ProfileException, Throwable
	{
		// Runs file-copy completion on the root node and every node of the walk, then records the
		// install settings; the walk mode follows the root node's copy-all flag.
		WalkTreeStack ws;
		if ((rootNode.getCopyAll()))
		{
			ws = new WalkTreeStack(0);
		}
		else
		{
			ws = new WalkTreeStack(1);
		}
		rootNode.nodeFileCopyComplete();
		node = getRootProductNode();

		// The root product's ID is written below as the Version key.
		String version = node.getIDName();
		Object[] args =
		{ node.getDescriptiveName() };
		log.writeLogFile(driver, 1, 0, mf.getMessage("Driver.fileCopyCompleteState", args));

		ws.push(node);
		while ((node = ws.getNextNode()) != null)
		{
			args[0] = node.getDescriptiveName();
			log.writeLogFile(driver, 1, 0, mf.getMessage("Driver.fileCopyCompleteState", args));
			// A failure in a non-essential product deselects it and drops its subtree from this
			// walk; an essential failure is rethrown.
			try
			{
				((InstallNode) node).nodeFileCopyComplete();
			}
			catch (Throwable e)
			// give this one product that has had a problem a chance
			// to recover
			{
				InstallNode point = ((InstallNode) node).getProductParent();
				if (unessential(point.getName()))
				{
					fixFailedProduct(point, node, e);
					cleanStack(ws, point);
					continue;
				}
				else
				{
					throw e;
				}
			}
		}
		// The locale, version and profile path are written so a later run can pick them up.
		rspFile.putString(RFSECTION, DISPLAYLANG, displayLocale.toString());
		rspFile.putString(RFSECTION, VERSIONKEY, version);
		rspFile.putString(RFSECTION, SPLOCATIONKEY, dbPath);
		if (status != null)
		{
			status.endStatus();
			status.setVisible(false);
			status.dispose();
			status = null;
		}
		return;
	}

	/**
	 * When rebootAfterFileCopy is set: marks the response file for a second-half run, fixes the
	 * profile path for upgrades, copies the response file to the server, copies installer files,
	 * points dosetup.ncf at the response file, then reboots or asks the user to.
	 */
	public void doReconnectState() throws ProfileException, InstallException, InstallRuntimeCancelException
	{
		Boolean reboot = (Boolean) rootNode.getAttribute("rebootAfterFileCopy");
		System.out.println("reboot = " + reboot);

		if (reboot)
		{
			InstallLocationProxy location = getRootProductNode().getDestinationLocation(0);
			String destServer = location.getServerName();
			String usersPath = getRootProductNode().getDestinationLocation(0).getPath();

			RemoteNLMProxy priorServerProxy = new RemoteNLMProxy(destServer);

			rspFile.putString(RFSECTION, INSTALL_STATEKEY, "Second");
			// putString with all nulls writes the pending entries out.
			rspFile.putString(null, null, null);

			// now make sure that if this is an upgrade that the dbpath has
			// been changed to the sys: version of the path.
			String upgrade = toolKit.getEnvironmentParam("UPGRADE");
			if (upgrade != null && upgrade.equalsIgnoreCase("1"))
			{
				// Worked: UPGRADE=1 on OS type 2 with dbPath C:\x\sp.db and nis30 stores
				// sys:\ni\nis30\data\sp.db; a path with no backslash uses upgrade.db.
				if (Util.getOSType() == 2)
				{
					// take the database file name from the full path
					String dbName;
					int index = dbPath.lastIndexOf("\\");
					if (index > -1)
					{
						dbName = dbPath.substring(index + 1);
					}
					else
					{
						dbName = "upgrade.db";
					}
					rspFile.putString(RFSECTION, SPLOCATIONKEY, "sys:\\ni\\" + getNITargetRelativeDirectory() + "\\data\\" + dbName);
					rspFile.putString(null, null, null);

				}
			}
			copyRspFileToDos(destServer);

			if (Util.getOSType() == 2)
			{
				copyNISFilesToServer();
			}
			ConfigFileEditor writeConfig = ConfigFile.open(destServer, "sys:\\system", "dosetup.ncf");
			// Worked: "load NIDelay template=old.rsp -x" becomes "load NIDelay
			// template=response.rsp -x"; the value runs up to the next space or line end.
			int lineNo = writeConfig.search("load NIDelay");
			if (lineNo != -1)
			{
				String tmp = writeConfig.readLine(lineNo);
				int templatePos = tmp.indexOf("template=");
				int templateEqualPos = tmp.indexOf("=", templatePos);
				StringBuffer newstr = new StringBuffer(tmp.substring(0,
						templateEqualPos + 1));
				newstr.append(rspFileName);

				int key_word_end = tmp.indexOf(" ", templateEqualPos);
				if (key_word_end == -1)
				{
					key_word_end = tmp.length();
				}
				newstr.append(tmp.substring(key_word_end, tmp.length()));
				writeConfig.writeLine(newstr.toString(), lineNo);
				writeConfig.insertLine("startx", "BEGIN");
			}
			writeConfig.close();
			Boolean automaticReboot = (Boolean) rootNode.getAttribute("automaticReboot");

			String auto = toolKit.getEnvironmentParam("AutomaticReboot");
			Boolean reboot2;
			// The AutomaticReboot environment value, when present, overrides the root node
			// attribute.
			if (auto != null)
			{
				reboot2 = new Boolean(auto.equalsIgnoreCase("true"));
			}
			else
			{
				reboot2 = (Boolean) rootNode.getAttribute("automaticReboot");
			}

			// Without automatic reboot the user is told to reboot by hand.
			if (!reboot2)
			{
				MessageBox m;
				JFrame jframe = null;
				if (wizard instanceof JFrame)
				{
					jframe = (JFrame) wizard;
				}
				else
				{
					jframe = new JFrame();
				}
				m = new MessageBox(jframe, mf.getMessage("Driver.RebootTitle"), mf.getMessage("Driver.RebootMessage"), 3,
						1);
			}
			else
			{
				String language = toolKit.getEnvironmentParam("NWLANG");
				if (language == null)
				{
					language = "4"; // default to English
				}
				if (!skipReboot)
				{
					// Worked: with NWLANG unset the command is showLogo.nlm -fnls\4\reboot.bmp.
					priorServerProxy.loadRemoteNLM("showLogo.nlm -fnls\\" + language + "\\reboot.bmp");
					if (Util.getOSType() != 1)
					{
						try
						{
							// The server proxy is loaded by name and its disconnectAll invoked;
							// any failure, such as the class being absent, is ignored.
							Class serverProxyClass = Class.forName("com.novell.application.install.server.upgrade.ServerProxy");
							Class[] paramClass =
							{};

							Object instance = serverProxyClass.newInstance();
							Method method = instance.getClass().getDeclaredMethod("disconnectAll", paramClass);
							Object[] argsMethod = {};
							method.invoke(instance, argsMethod);
						}
						catch (Exception e)
						{
						}
					}
					priorServerProxy.loadRemoteNLM("javawtch.nlm");
					priorServerProxy.disconnectAll();
				}
			}

			switch (Util.getOSType())
			{
			// OS type 1 ends the run here; displayedFlag makes mainHallway return to the wizard
			// instead of running later states.
			case 1:
				if (!skipReboot)
				{
					cleanup(0);
					terminateExecution(0, false);
					displayedFlag = true;
				}
				break;
			case 2:
				if (!skipReboot)
				{
					// On OS type 2 a reconnect result of 1 is treated as a user cancel.
					if (Util.reconnectToDestinationServer() == 1)
					{
						throw new InstallRuntimeCancelException(
								mf.getMessage("Driver.InstallCanceled"));
					}
				}
				break;
			}
		}
	}

	/**
	 * Copies the response file to c:\nwinst.tmp\response.tmp on the server; failures are only
	 * printed.
	 */
	private void copyRspFileToDos(String serverName)
	{
		try
		{
			System.out.println("copied response file to c:\\nwinst.tmp");
			NetWareDos dos = new NetWareDos(serverName, false, false);
			String source = logDestLocation.getFileLocation().getPath();
			boolean ok = dos.copyToDos(source, rspFileName, "c:\\nwinst.tmp", "response.tmp");

			if (ok == false)
			{
				System.out.println("copy of response file " + source + "\\" + rspFileName + " to c:\\nwinst.tmp\\response.tmp failed ");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Starts the interview pass with new walk and back stacks, so Back cannot reach first-pass
	 * screens, reinitialized panels, the root product current, the display count reset and Back
	 * hidden.
	 */
	public void doInitializeTreeState() throws ProfileException
	{
		registerCounter = 0;
		lastRegisterCounter = 0;
		walkStack = new WalkTreeStack(1);
		pm.reInitialize();

		backStack = new BackStack();
		node = getRootProductNode();
		String image = node.getImage();
		wizard.setImage(image);
		Object[] args =
		{ node.getDescriptiveName() };
		log.writeLogFile(driver, 1, 0, mf.getMessage("Driver.RootState", args));
		((WizardFrame) wizard).resetDisplayCnt(1);
		((WizardFrame) wizard).setBackVisible(false);
	}

	public void interviewComplete() throws InstallException, ProfileException, Throwable
	{
		WalkTreeStack ws;
		ws = new WalkTreeStack(1);

		// The root node completes first; every walked node follows, and nodeCount counts the root
		// product plus each product or bundle that completes.
		rootNode.interviewComplete();
		nodeCount = 0;
		node = getRootProductNode();
		String version = node.getIDName();
		Object[] args =
		{ node.getDescriptiveName() };
		log.writeLogFile(driver, 1, 0, mf.getMessage("Driver.CompleteState", args));
		nodeCount++;
		ws.push(node);
		while ((node = ws.getNextNode()) != null)
		{
			args[0] = node.getDescriptiveName();
			log.writeLogFile(driver, 1, 0, mf.getMessage("Driver.CompleteState", args));
			try
			{
				node.interviewComplete();
			}
			catch (Throwable e)
			// give this one product a chance to recover
			{
				InstallNode point = ((InstallNode) node).getProductParent();
				System.out.println("Error in interview complete node = " + point.getName());
				// A failure in a non-essential product deselects it, drops its subtree from this
				// walk and does not count it.
				if (unessential(point.getName()))
				{
					fixFailedProduct(point, node, e);
					cleanStack(ws, point);
					continue;
				}
				else
				{
					System.out.println("bummer, I have to pass up the error");
					throw e;
				}
			}
			if (node instanceof InstallProduct
					|| node instanceof InstallBundle)
			{
				nodeCount++;
			}
		}
		rspFile.putString(RFSECTION, DISPLAYLANG, displayLocale.toString());
		rspFile.putString(RFSECTION, VERSIONKEY, version);
		rspFile.putString(RFSECTION, SPLOCATIONKEY, dbPath);

		// flush pending entries to the response file.
		rspFile.putString(null, null, null);
		return;
	}

	public LicenseEnvelope getLicenseEnvelope()
	{
		return licenseEnvelope;
	}

	/**
	 * Registers the license panels of the current node.
	 */
	public void doLicenses() throws InstallException, ProfileException
	{
		// The first node that wants the license envelope registers it once per run;
		// clearNodePanels clears licenseDisplayed when that node is backed out. Other nodes
		// register their own license panels.
		if (node.wantsLicenseEnvelope() && !licenseDisplayed)
		{
			if (licenseEnvelope == null)
			{
				licenseEnvelope = rootNode.getLicenseEnvelopeScreen();
			}
			if (licenseEnvelope != null)
			{
				licenseDisplayed = true;
				// Database version 141 registers the envelope under the node ID with a pre prefix.
				if (rootNode.getDBVersion() == 141)
				{

					licenseEnvelope.registerPanels(pm, 0, "pre" + node.getIDName());
				}
				else
				{
					licenseEnvelope.registerPanels(pm, 0, node.getIDName());
				}
			}
		}
		else
		{
			node.registerLicensePanels(pm);
		}

	}

	/**
	 * getDirection
	 * 
	 * @return int
	 */
	public int getDirection()
	{
		return direction;
	}

	/**
	 * setDirection
	 * 
	 * @param i
	 *            int
	 */
	public void setDirection(int i)
	{
		direction = i;
	}

	/**
	 * sets the displayed flag to true when a panel is displayed
	 */
	public void setDisplayedFlag()
	{
		displayedFlag = true;
	}

	/**
	 * @return srcLocation
	 */
	public FileLocation getSourceLocation()
	{
		return srcLocation;
	}

	public Dimension getMainWorkArea()
	{
		// Fixed work-area sizes for the main and custom screens.
		return new Dimension(420, 360); // work area of the main screens
	}

	public Dimension getCustomWorkArea()
	{
		return new Dimension(570, 360); // work area of the custom screens
	}

	/*
	 * Returns the wizard frame, or a new placeholder frame when the wizard is
	 * not a frame.
	 */
	public WizardFrame getDriverUI()
	{
		// When the wizard is not a frame, a new placeholder frame is returned on every call.
		if (wizard instanceof JFrame)
		{
			return (WizardFrame) wizard;
		}
		else
		{
			return new WizardFrame("tmp");
		}
	}

	public WizardInterface getWizard()
	{
		return wizard;
	}

	/**
	 * Purpose: Used for displaying welcome screen from WizardFrame
	 * 
	 * @return PropertyPanel displays welcome screen on RootNode.
	 */
	public PropertyPanel getWelcomeScreen() throws InstallException
	{
		return rootNode.getWelcomeScreen();
	}

	/**
	 * Purpose: Used for displaying GIF on WizardFrame
	 * 
	 * @return String GIF
	 */
	public String getBrandGif()
	{
		return (String) rootNode.getAttribute("brandGif");
	}

	/**
	 * Purpose: Used for displaying GIF on WizardFrame
	 * 
	 * @return String GIF
	 */
	public String getTitleGif()
	{
		return (String) rootNode.getAttribute("titleGif");
	}

	/**
	 * Purpose: Used for displaying choice screen on WizardFrame
	 * 
	 * @return CustomChoicePanel the choice screen of the RootNode.
	 */
	public CustomChoicePanel getCustomChoiceScreen() throws InstallException
	{
		return rootNode.getCustomChoiceScreen();
	}

	public void setLanguageFilter()
	{
		// A Server Language entry wins; otherwise the locale maps to an ID, e.g. fr_CA gives 6,
		// fr_FR 0, zh_TW 16, zh_CN 1, and any unlisted language 4, the same as en.
		int serverLangID = rspFile.getInt("NWI:Language", "Server Language", -1);
		if (serverLangID == -1)
		{
			String dispLang = displayLocale.toString();
			StringTokenizer st = new StringTokenizer(dispLang, "_");
			if (st.hasMoreTokens())
			{
				dispLang = st.nextToken();
			}
			String country = "";
			if (st.hasMoreTokens())
			{
				country = st.nextToken();
			}
			if (dispLang.equals("fr"))
			{
				if (country.equals("CA"))
				{
					serverLangID = 6;
				}
				else
				{
					serverLangID = 0;
				}
			}
			else if (dispLang.equals("zh"))
			{
				if (country.equals("TW"))
				{
					serverLangID = 16;
				}
				else
				{
					serverLangID = 1;
				}
			}
			else if (dispLang.equals("da"))
			{
				serverLangID = 2;
			}
			else if (dispLang.equals("nl"))
			{
				serverLangID = 3;
			}
			else if (dispLang.equals("en"))
			{
				serverLangID = 4;
			}
			else if (dispLang.equals("fi"))
			{
				serverLangID = 5;
			}
			else if (dispLang.equals("de"))
			{
				serverLangID = 7;
			}
			else if (dispLang.equals("it"))
			{
				serverLangID = 8;
			}
			else if (dispLang.equals("ja"))
			{
				serverLangID = 9;
			}
			else if (dispLang.equals("ko"))
			{
				serverLangID = 10;
			}
			else if (dispLang.equals("no"))
			{
				serverLangID = 11;
			}
			else if (dispLang.equals("pt"))
			{
				serverLangID = 18;
			}
			else if (dispLang.equals("ru"))
			{
				serverLangID = 13;
			}
			else if (dispLang.equals("sv"))
			{
				serverLangID = 15;
			}
			else if (dispLang.equals("pl"))
			{
				serverLangID = 17;
			}
			else if (dispLang.equals("es"))
			{
				serverLangID = 14;
			}
			else if (dispLang.equals("hu"))
			{
				serverLangID = 20;
			}
			else if (dispLang.equals("cs"))
			{
				serverLangID = 21;
			}
			else
			{
				serverLangID = 4;
			}
		}
		setLanguageFilterItem(serverLangID);
	}

	/**
	 * Selects the FilterItem named LangID followed by the number, e.g. 6 gives LangID6; it is
	 * selected only when exactly one such item exists.
	 */
	public void setLanguageFilterItem(int serverLangID)
	{
		String classname = "com.novell.application.install.FilterItem";
		String attributeName = "name";
		String attributeValueAsString = null;
		attributeValueAsString = "LangID" + serverLangID;
		int numFound = 0;
		InstallObjectProxy node = null;
		if (sp != null)
		{
			try
			{
				Enumeration enum_ = sp.findObjects(classname, attributeName, attributeValueAsString);
				while (enum_.hasMoreElements())
				{
					node = (InstallObjectProxy) enum_.nextElement();
					numFound++;
				}
				// Zero or several matches leave all filter items unchanged.
				if (numFound < 1)
				{
					node = null;
				}
				else if (numFound > 1)
				{
					node = null;
				}
				if (node != null)
				{
					((FilterItem) node).setIsSelected(true);
				}
			}
			catch (ProfileException e)
			{
				log.writeLogFile(this, 1, 0, e);
			}
		}
	}

	public boolean getCancelFlag()
	{
		return cancelFlag;
	}

	/**
	 * Reports the error to the user and log, then cleans up.
	 * 
	 * @param e
	 *            Throwable
	 */

	public void abortError(Exception e)
	{
		abortError((Throwable) e);
	}

	/**
	 * Handles failures: a cancel exception sets cancelFlag and suppresses stack traces and the
	 * error box; otherwise the error is logged and shown. It then calls cleanup(1) for a cancel or
	 * cleanup(-1), both of which reach terminateExecution.
	 */
	public void abortError(Throwable e)
	{
		int method_called_level = 3;

		if (e instanceof InstallRuntimeCancelException)
		{
			cancelFlag = true;
		}
		// Marks the run as cancelled so handleIpList and copyNISFilesToServer skip their copies.
		thisInstallCancelled = true;
		if (log != null)
		{
			log.writeLogFile(driver, 1, method_called_level, e.getMessage());
			if (cancelFlag == false)
			{
				log.writeLogFile(driver, 1, method_called_level, e);
			}
		}
		else
		{
			if (cancelFlag == false)
			{
				e.printStackTrace();
			}
		}

		if (cancelFlag == false)
		{

			Object[] args = new Object[1];
			try
			{
				String logFileDir;
				String destServer = toolKit.getEnvironmentParam("SERVER_NAME");
				if (destServer == null)
				{
					destServer = "logFiles";
				}
				// Names the directory the log will be moved to, e.g. data\tmp123 gives
				// data\SERVER1\; on any failure args[0] stays null.
				FileLocation newLocation = new FileLocation(logDestLocation.getFileLocation().getLocalPath());

				newLocation.removeLastElement();
				logFileDir = newLocation.getLocalPath() + Util.getFileSeparator() + destServer + Util.getFileSeparator();
				args[0] = logFileDir;
			}
			catch (Exception exe)
			{
			}

			try
			{
				JFrame jframe = null;

				if (wizard instanceof JFrame)
				{
					jframe = (JFrame) wizard;
				}
				else
				{
					jframe = new JFrame();
				}

				MessageBox m = new MessageBox(jframe,
						mf.getMessage("Driver.ErrorTitle"),
						mf.getMessage("Driver.abortError", args) + "\n" + e.getMessage(),
						3, 3);
			}
			catch (Throwable t)
			{
				t.printStackTrace();
				if (log != null)
				{
					log.writeLogFile(driver, 1, method_called_level, t.getMessage());
					log.writeLogFile(driver, 1, method_called_level, t);
				}
			}
		}
		if (cancelFlag == true)
		{
			cleanup(1); // exit status of 1 signals a cancel.
		}
		else
		{
			cleanup(-1);
		}
	}

	/**
	 * Redirects System.err to nierror.log in the log directory, saving the current stream for
	 * terminateExecution; failures are ignored.
	 */
	public void printErrorToLog(Throwable thrw)
	{
		try
		{
			StringBuffer sb = new StringBuffer(logDestLocation.getFileLocation().getLocalPath());
			sb.append(Util.getFileSeparator());
			sb.append("nierror.log");

			PrintStream errStream = new PrintStream(new FileOutputStream(new String(sb)));

			stderr = System.err;
			System.setErr(errStream);

		}
		catch (Exception exception)
		{
		}
	}

	public void setStartType(int type)
	{
		startType = type;
	}

	public int getStartType()
	{
		return startType;
	}

	/**
	 * Applet runs use a fixed 12-point font; otherwise name and size come from the message file,
	 * and a size that is not a number throws NumberFormatException.
	 */
	public void setFont()
	{
		Integer fontSize = new Integer(12);
		String fontType = "Futura";
		if (applet == false)
		{
			fontSize = Integer.valueOf(mf.getMessage("NINotTranslatable.FontSize"));
			fontType = mf.getMessage("NINotTranslatable.FontName");
		}

		font = new Font(fontType, Font.PLAIN, fontSize.intValue());
	}

	/**
	 * Returns the current instance. Only one instance can be active at any one
	 * time in the same classloader.
	 */
	public static Driver getInstance()
	{
		// Returns the last instance constructed, since each constructor overwrites the static
		// field.
		return driver;
	}

	/**
	 * @see RetryPrompter
	 */
	public static RetryPrompter getRetryPrompter()
	{
		return driver;
	}

	/**
	 * Displays a retry / skip / cancel prompt to the user.
	 */

	public int prompt(String message)
	{
		// Shows a Retry, Skip, Cancel box and maps its result: 7 gives 2, 8 gives 3 with a log
		// line, anything else 1. A result of 9 opens the quit box; if that returns 3 the loop ends
		// and 1 is returned, otherwise the prompt is shown again.
		int status;
		int quitStatus = 0;
		JFrame jframe = null;
		boolean userScreenMode = false;
		InstallStatus status_local = null;
		InstallLog log_local = null;
		Thread status_thread = null;
		do
		{
			if (userScreenMode == false)
			{
				// The progress window is told about the dialog while it is open and reset
				// afterwards.
				status_local = getStatus();
				if (status_local != null)
				{
					status_thread = status_local.getStatusThread();
				}
			}
			MessageBox m;
			if (wizard != null && wizard instanceof JFrame)
			{
				m = new MessageBox((JFrame) wizard,
						mf.getMessage("Driver.DefaultTitle"), message,
						2, 0);
			}
			else
			{
				m = new MessageBox(
						mf.getMessage("Driver.DefaultTitle"), message,
						2, 0);
			}

			m.setButtonLabel(0,
					mf.getMessage("Driver.Retry"));
			m.setButtonLabel(1, mf.getMessage("Driver.Skip"));
			m.setButtonLabel(2,
					mf.getMessage("Driver.Cancel"));
			jframe = m.getFrame();
			JDialog jdialog = m.getDialog();
			if (status_local != null)
			{
				status_local.setUserScreen(jframe, jdialog);
			}
			status = m.display();
			if (status_local != null)
			{
				status_local.resetUserScreen();
			}
			m.dispose();
			m = null;
			if (status != 9)
			{
				break;
			}
			MessageBox mb = new MessageBox(
					(JFrame) wizard,
					mf.getMessage("QuitBox.Title"),
					mf.getMessage("QuitBox.Text"),
					6, 0);
			quitStatus = mb.display();
			mb.dispose();
		}
		while (quitStatus != 3);

		if (userScreenMode == true)
		{
			status_local.safeResume(Thread.currentThread());
			synchronized (status_thread)
			{
				status_thread.notify();
			}
		}

		if (status == 7)
		{
			return 2;
		}
		else if (status == 8) // skip
		{
			log_local = getLogFile();
			if (log_local != null)
			{
				log_local.writeLogFile(driver, 1, 3, mf.getMessage("Driver.SkipSelected"));
			}
			return 3;
		}

		return 1;
	}

	public PropertiesMsgFile getMsgFile()
	{
		return mf;
	}

	public ResponseFile getResponseFile()
	{
		return rspFile;
	}

	/**
	 * @see Profile
	 */
	public Profile getShippingProfile()
	{
		return sp;
	}

	/**
	 * Get the installed profiles
	 */
	public Profile getInstalledProfile()
	{
		return getInstalledProfile(null);
	}

	/**
	 * Get the installed profile associated with a location;
	 */
	public Profile getInstalledProfile(InstallLocationProxy location)
	{
		// The first call creates the lists, records the server's path type in serverhash and opens
		// its profile; later calls return the first profile in the list whatever the location.
		Profile instProf = null;
		String machineName = null;
		try
		{
			if (ipList == null)
			{
				ipList = new Vector(1, 1);
				serverNames = new Vector(1, 1);
				// Without a location the local host name, or Local, is recorded with the path type
				// of this OS: 1 local NetWare, 2 Windows, 3 Unix, else unknown.
				if (location == null)
				{
					NINativeRoutines nr = new NINativeRoutines();
					machineName = nr.getHostName();
					if (machineName == null)
					{
						machineName = "Local";
					}
					FileLocation fl = new FileLocation();
					if (Util.getOSType() == 1)
					{
						fl.setPathType(FileLocation.PATH_TYPE_LOCALNETWARE);
					}
					else if (Util.getOSType() == 2)
					{
						fl.setPathType(FileLocation.PATH_TYPE_WINDOWS);
					}
					else if (Util.getOSType() == 3)
					{
						fl.setPathType(FileLocation.PATH_TYPE_UNIX);
					}
					else
					{
						fl.setPathType(FileLocation.PATH_TYPE_UNKNOWN);
					}
					serverhash.put(machineName, fl);
				}
				else
				{
					machineName = location.getServerName();
					if (machineName == null)
					{
						machineName = "Local";
					}
					FileLocation fl = location.getFileLocationObject();
					FileLocation tmp = (FileLocation) serverhash.get(machineName);
					// The first FileLocation recorded for a server name is kept.
					if (tmp == null)
					{
						fl.setPathType(fl.pathType());
						serverhash.put(machineName, fl);
					}
				}
			}
			else
			// reuse the first installed profile.
			{
				int index = 0;
				if (index < ipList.size())
				{
					instProf = (Profile) ipList.elementAt(index);
				}
			}

			if (instProf == null)
			{
				// A newly opened profile is stored with its server name at the same index.
				instProf = initInstalledProfile(location);
				ipList.addElement(instProf);
				serverNames.addElement(machineName);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			// On failure the run aborts and null is returned.
			abortError(e);
		}
		return instProf;
	}

	/**
	 * Gets the Font
	 */
	public Font getFont()
	{
		return font;
	}

	public InstallStatus getStatus()
	{
		return status;
	}

	public String getDestHostName() throws Exception
	{
		return getRootProductNode().getDestinationLocation(0).getServerName();
	}

	public boolean getSkipFileCopy()
	{
		return skipFileCopy;
	}

	public boolean getSkipScriptCopy()
	{
		return skipScriptCopy;
	}

	// used by non Driver classes to instanciate a log file object.
	// subsequent calls to get the log will return the existing object.
	public void initLogFile()
	{
		// Creates the log with first argument 4 when DEBUG is set, else 1.
		if (DEBUG)
		{
			log = new LogFile(4, 1);
		}
		else
		{
			log = new LogFile(1, 1);
		}
		String fSep = Util.getFileSeparator();

		Random random = new Random();
		// Worked: a random value 123 gives base\data\tmp123, a temporary directory renamed after
		// the server at shutdown; OS type 1 uses base/data directly.
		String serverName = "tmp" + Integer.toString(random.nextInt());

		String tmpName = getNITargetBaseDirectory() + fSep + "data" + fSep + serverName;
		if (Util.getOSType() == 1)
		{
			tmpName = getNITargetBaseDirectory() + fSep + "data";
		}

		// The location is built once; later calls reuse it and only create a new log file.
		if (logDestLocation == null)
		{
			logDestLocation = new InstallLocation();
			logDestLocation.setPath(tmpName);
			logDestLocation.setAttribute("name", "Destination Location");
			logDestLocation.setDestination();
			logDestLocation.setAbsolute();
			logDestLocation.unSetDisplayInMain();
			logDestLocation.unSetDisplayInCustom();
		}

		try
		{
			logDestLocation.validate(true);
			log.createLogFile(logDestLocation.getFileLocation().getLocalPath(), "NI.LOG", 500000);
		}
		catch (Exception e)
		{
			// On failure the error goes to the new log object, which is then dropped, so log is
			// null afterwards.
			log.writeLogFile(this, 1, 0, e);
			log = null;
		}
	}

	public FileLocation getLogDestination()
	{
		FileLocation loc = null;
		try
		{
			// Null when the location cannot produce a FileLocation.
			loc = logDestLocation.getFileLocation();
		}
		catch (Exception e)
		{

		}
		return loc;
	}

	public void closeLogFile()
	{
		log.closeLogFile();
		log = null;
	}

	public InstallLog getLogFile()
	{
		if (log == null)
		{
			// Reopens the log lazily after it has been closed.
			initLogFile();
		}
		return log;
	}

	private Vector vectorList(String listStr, String delimStr)
	{
		StringTokenizer tokenizer = null;
		int count = 0;
		Vector vect = null;
		// Empty tokens are skipped, e.g. "A,,B" with "," gives A and B.
		tokenizer = new StringTokenizer(listStr, delimStr);
		count = tokenizer.countTokens();
		vect = new Vector(count, 2); // initial capacity, increment 2
		for (int i = 0; i < count; i++)
		{
			vect.addElement(tokenizer.nextToken());
		}
		return vect;
	}

	private void unSelectChildren(InstallNodeProxy parent)
			throws ProfileException
	{
		long childCnt = 0;
		childCnt = parent.getChildCnt();
		for (int i = 0; i < childCnt; i++)
		{
			parent.getChild(i).select(false);
		}
	}

	/*
	 * Purpose: Selects children from the response file. Parameters: Node
	 * Returns: none
	 */

	private void initSelectedNode(InstallNodeProxy parent)
			throws ProfileException
	{
		// Selects parent, then reads its Selected Nodes entry: missing or blank leaves the
		// profile's choices, NONE deselects all children, ALL selects each child and its
		// already-selected descendants, otherwise listed children recurse and unlisted ones are
		// deselected.
		nodeSelected(parent);
		String parentID = parent.getIDName();
		String value = rspFile.getString(RFSELECTED, parentID);

		if (value == null)
		{
			return;
		}
		String nsiValue = value.trim();

		if (nsiValue.equals(""))
		{
			return;
		}
		if (nsiValue.equalsIgnoreCase(NONE))
		{
			unSelectChildren(parent);
			return;
		}

		// Worked: "A,B" with children A, B and C selects A and B recursively and deselects C; a
		// child also matches by its old ID.
		Vector selectVector = vectorList(nsiValue, SELECT_DELIMIT);

		long childCnt = parent.getChildCnt();
		InstallNodeProxy child = null;
		for (int i = 0; i < childCnt; i++)
		{
			child = parent.getChild(i);
			String childID = child.getIDName();
			String oldID = getOldNodeID(child);
			// ALL is compared ignoring case, as NONE is above.
			if (nsiValue.equalsIgnoreCase(ALL))
			{
				selectTreeFromSP(child);
			}
			else if (selectVector.contains(childID)
					|| selectVector.contains(oldID))
			{
				initSelectedNode(child);
			}
			else
			{
				child.select(false);
			}
		}
	}

	public String getOldNodeID(InstallNodeProxy node)
	{
		// Builds vendor:name:major.minor.revision, e.g. V:Prod:1.2.0, so older response files
		// still match.
		StringBuffer buf = new StringBuffer();
		buf.append(node.getVendorName());
		buf.append(":");
		buf.append(node.getName());
		buf.append(":");
		buf.append(node.getMajorVersion());
		buf.append(".");
		buf.append(node.getMinorVersion());
		buf.append(".");
		buf.append(node.getRevision());
		return (buf.toString());
	}

	public void selectTreeFromSP(InstallNodeProxy parent)
	{
		// Selects parent and recurses only into children that are already selected and whose
		// parent link is not marked to skip processing.
		nodeSelected(parent);
		long childCnt = parent.getChildCnt();
		NNLProxy nnl;
		for (int index = 0; index < childCnt; index++)
		{
			nnl = parent.getChildNNL(index);
			if (nnl != null && !nnl.skipProcessing())
			{
				InstallNodeProxy child = parent.getChild(index);
				boolean is_selected = child.selected();
				if (is_selected)
				{
					selectTreeFromSP(child);
				}
			}
		}
	}

	public void nodeSelected(InstallNodeProxy child)
	{
		// Selecting also initializes the node for the current half of the run.
		if (doNotShowChoiceScreen)
		{
			child.setDisplayedFlag(true);
		}
		child.select(true);
		child.nodeInitialize(secondHalf);
	}

	/*
	 * Selects the tree from the response file entries, or from the shipping
	 * profile when the response file names no selected nodes.
	 */

	public void selectTree() throws ProfileException
	{
		// get entire sp tree and mark parent touch and selected
		InstallNodeProxy parent = getRootNode();
		// The root is always selected; without Selected Nodes entries the product tree follows the
		// profile's own selections, otherwise the response file's.
		if (parent != null)
		{
			nodeSelected(parent);
		}

		// now get info from RspFile
		Vector responses = rspFile.getKeyList(RFSELECTED, null);
		String show = rspFile.getString(RFSELECTED, "prompt");
		if (show != null)
		{
			if (show.equals("false"))
			{
				doNotShowChoiceScreen = true;
			}
		}
		if (responses == null || responses.size() == 0)
		{
			parent = getRootProductNode();
			if (parent != null)
			{
				selectTreeFromSP(parent);
			}
		}
		else
		{
			parent = getRootProductNode();
			if (parent != null)
			{
				initSelectedNode(parent);
			}
		}
	}

	public InstallNodeProxy getRootProductNode() throws ProfileException
	{
		try
		{
			// Fills rootNode as well; the root product is the root's first child. Any failure is
			// logged and wrapped in ProfileException.
			if (rootProductNode != null)
			{
				return rootProductNode;
			}
			rootNode = (RootNode) sp.getTopOfTree();
			if (rootNode != null)
			{
				rootProductNode = rootNode.getChild(0);
			}
			else
			{
				throw new Exception("Root node is null");
			}
			return rootProductNode;
		}
		catch (Exception e)
		{
			log.writeLogFile(driver, 1, 3, "ProfileException error caught in getRootProductNode");
			throw new ProfileException(e);
		}
	}

	protected InstallNodeProxy getRootNode() throws ProfileException
	{
		// Loads rootNode from the shipping profile once; a profile without a tree gives
		// ProfileException.
		log.writeLogFile(driver, 4, 0, "getRootNode");
		try
		{
			if (rootNode != null)
			{
				return rootNode;
			}
			rootNode = (RootNode) sp.getTopOfTree();
			if (rootNode == null)
			{
				throw new Exception("Root node is null");
			}
			return rootNode;
		}
		catch (Exception e)
		{
			log.writeLogFile(driver, 1, 3, "ProfileException error caught in getRootProductNode");
			throw new ProfileException(e);
		}
	}

	/**
	 * Null when no response file is loaded; otherwise every entry of the section in file order.
	 */
	public Vector getSectionKeys(String section)
	{
		Vector rv = new Vector(3, 1);
		if (rspFile == null)
		{
			return null;
		}

		String point = rspFile.getFirstEntry(section);
		while (point != null)
		{
			rv.addElement(point);
			point = rspFile.getNextEntry();
		}
		return rv;
	}

	private boolean isIndexInList(Vector list, int value)
	{
		// True when any ParamString in the list has index value.
		ParamString p;
		for (int i = 0; i < list.size(); i++)
		{
			p = (ParamString) list.elementAt(i);
			if (p.i == value)
			{
				return true;
			}
		}
		return false;
	}

	public void processCmdParams(String[] args) throws ProfileException,
			InstallException
	{

		// Each argument is split on space and =, and its first token upper-cased and matched.
		// findValue takes a switch's value from the same argument or one of the next two and
		// advances i past them. Only the first of the four mode switches counts.
		boolean installModeSpecified = false;
		boolean invalidInstallMode = false;
		if (args == null)
		{
			return;
		}

		StringTokenizer st = null;
		String str = null;
		String token = null;
		for (int i = 0; i < args.length; i++)
		{
			st = new StringTokenizer(args[i], " =");
			// An argument made only of spaces or = throws NoSuchElementException here.
			token = st.nextToken();
			token = token.toUpperCase();
			if (token.equals("/LANGUAGE"))
			{
				ParamString ps = findValue(st, args, i);
				i = ps.i;
				str = ps.str;
				displayLocale.setLocaleFromString(str);
				InstallLocale.setDefault(displayLocale);
				mf = new PropertiesMsgFile(displayLocale, "NIMsg");
				promptForLocale = false;
				log.writeLogFile(driver, 1, 1, "Illegal command line parameter, " + token
						+ " has no value following");
			}

			else if (token.equals("/TEMPLATE"))
			{
				ParamString ps = findValue(st, args, i);
				i = ps.i;
				str = ps.str;
				if (str.equals(""))
				{
					log.writeLogFile(driver, 1, 1, "Illegal command line parameter, " + token
							+ " has no value following");
				}
				else
				{
					inputRspFileName = str;
					log.writeLogFile(driver, 1, 0, "Input response file is: " + inputRspFileName);
				}
			}

			else if (token.equals("/DBPATH"))
			{
				ParamString ps = findValue(st, args, i);
				i = ps.i;
				str = ps.str;
				if (str.equals(""))
				{
					log.writeLogFile(driver, 1, 1, "Illegal command line parameter, " + token
							+ " has no value following");
				}
				else
				{
					dbPath = str;
				}
			}

			else if (token.equals("/DUMP"))
			{
				dump = true;
			}
			else if (token.equals("/SKIP_MISSING_FILES"))
			{
				skipMissingFiles = true;
			}

			else if (token.equals("/DEBUG"))
			{
				ParamString ps = findValue(st, args, i);
				i = ps.i;
				str = ps.str;
				StringTokenizer st1;
				if (str.equals(""))
				{
					log.writeLogFile(driver, 1, 1, "Illegal command line parameter, " + token
							+ " has no value following");
				}
				else
				{
					debugHash = new Hashtable(10);
					// Worked: /DEBUG=NodeValidate,mem is upper-cased by findValue and stored as
					// nodevalidate and mem.
					st1 = new StringTokenizer(str, ",;");
					while (st1.hasMoreTokens())
					{
						debugHash.put(st1.nextToken().toLowerCase(), "true");
					}
				}
			}

			else if (token.equals("/NISETUP"))
			{
				setStartType(NISETUP);
			}

			else if (token.equals("/NWCONFIG"))
			{
				setStartType(NWCONFIG);
			}

			else if (token.equals("/INTERVIEW"))
			{
				if (installModeSpecified == false)
				{
					installationMode = "Interview";
					installModeSpecified = true;
				}
				else
				{
					// A second mode switch keeps the first mode and is reported after the loop.
					invalidInstallMode = true;
				}
			}

			else if (token.equals("/SILENT"))
			{
				if (installModeSpecified == false)
				{
					installationMode = "Silent";
					installModeSpecified = true;
				}
				else
				{
					invalidInstallMode = true;
				}
			}

			else if (token.equals("/REMOVE"))
			{
				if (installModeSpecified == false)
				{
					installationMode = "Uninstall";
					installModeSpecified = true;
				}
				else
				{
					invalidInstallMode = true;
				}
			}

			else if (token.equals("/UNINSTALL"))
			{
				if (installModeSpecified == false)
				{
					installationMode = "Uninstall";
					installModeSpecified = true;
				}
				else
				{
					invalidInstallMode = true;
				}
			}

			else if (token.equals("/OUTPUT_TO_FILE"))
			{
				output_to_file = true;
			}

			else if (token.equals("/APPLET"))
			{
				applet = true;
			}
			else if (token.equals("/WAITMSG"))
			{
				ParamString ps = findValue(st, args, i);
				i = ps.i;
				str = ps.str;
				if (str.equals(""))
				{
					log.writeLogFile(driver, 1, 1, "Illegal command line parameter, " + token
							+ " has no value following");
				}
				else
				{
					waitingMsgFile = str;
				}
			}
			else if (token.equals("/CWD"))
			{
				ParamString ps = findValue(st, args, i);
				i = ps.i;
				str = ps.str;
				if (str.equals(""))
				{
					log.writeLogFile(driver, 1, 1, "Illegal command line parameter, " + token
							+ " has no value following");
				}
				else
				{
					// /CWD replaces the cached current directory used by all file lookups.
					setCurrentDirectory(str);
				}
			}
		}
		if (invalidInstallMode == true)
		{
			log.writeLogFile(driver, 1, 1, "Invalid InstallationMode set improperly.  Command line specification disreguarded");
		}
	}

	/**
	 * Returns the value and the index of the last argument read: the rest of the same argument,
	 * else the next argument, else the one after. Worked: {"/TEMPLATE", "=", "my.rsp"} gives
	 * MY.RSP and index 2; a missing value gives an empty string.
	 */
	private ParamString findValue(StringTokenizer st, String[] args, int pos)
	{
		String values = ""; // initialize
		try
		{
			if (st.hasMoreTokens())
			{
				values = st.nextToken(); // check the same line
			}
			else
			{
				if (args.length < ++pos)
				{
					throw new Exception();
				}
				StringTokenizer nextst = new StringTokenizer(args[pos], " =");
				if (nextst.hasMoreTokens())
				{
					values = nextst.nextToken(); // check the next entry in args
				}
				else
				{
					if (args.length < ++pos)
					{
						throw new Exception();
					}
					nextst = new StringTokenizer(args[pos], " =");
					if (nextst.hasMoreTokens())
					{
						values = nextst.nextToken(); // check one entry beyond
					}									// in args
					else
					{
						throw new Exception();
					}
				}
			}
		}
		catch (Exception e1)
		{
			log.writeLogFile(driver, 1, 1, "Illegal command line parameter");
		}
		finally
		{
			// Values are upper-cased except on OS type 3.
			if (Util.getOSType() != 3)
			{
				values = values.toUpperCase();
			}
			ParamString ps = new ParamString();
			ps.str = values;
			ps.i = pos;
			return ps;
		}
	}

	public int convertLogLevel(String level)
	{
		// QUIET 0, GENERAL 1, DETAIL 2, DEBUG 3, DEBUG_DETAIL 4, ignoring case; null or unknown
		// text gives 1.
		if (level != null)
		{
			String levelStr = level.toUpperCase();
			if (levelStr.equals("QUIET"))
			{
				return 0;
			}
			else if (levelStr.equals("DEBUG"))
			{
				return 3;
			}
			else if (levelStr.equals("DEBUG_DETAIL"))
			{
				return 4;
			}
			else if (levelStr.equals("DETAIL"))
			{
				return 2;
			}
			else
			{
				return 1;
			}
		}
		else
		{
			return 1;
		}

	}

	public String convertLogLevelInt(int logLevel)
	{
		// Inverse of convertLogLevel; 1 and any unknown value give GENERAL.
		if (logLevel == 0)
		{
			return "QUIET";
		}
		else if (logLevel == 3)
		{
			return "DEBUG";
		}
		else if (logLevel == 4)
		{
			return "DEBUG_DETAIL";
		}
		else if (logLevel == 2)
		{
			return "DETAIL";
		}
		else
		{
			return "GENERAL";
		}

	}

	public InstallLocale getDriverLocale()
	{
		return displayLocale;
	}

	public InstallLocale getLocale()
	{
		return displayLocale;
	}

	public boolean skipMissingFiles()
	{
		return skipMissingFiles;
	}

	// is this debug type set as being active
	public boolean isDebugTypeSpecified(String debugTag)
	{
		// not specified if no attributes.
		if (debugHash == null)
		{
			// Tags are stored lower-cased, so callers must pass lower-case names.
			return false;
		}

		// debug for tag was specified.
		if (debugHash.get(debugTag) != null)
		{
			return true;
		}

		// not specified
		return false;
	}

	// is nodeValidate debugging turned on
	public static boolean debugNodeValidate()
	{
		// Needs an instance to have been constructed, since getInstance returns the static field.
		Driver driver = Driver.getInstance();
		return driver.isDebugTypeSpecified("nodevalidate");
	}

	// is nodeAdd debugging turned on
	public static boolean debugNodeAdd()
	{
		Driver driver = Driver.getInstance();
		return driver.isDebugTypeSpecified("nodeadd");
	}

	// is summary debugging turned on
	public static boolean debugSummary()
	{
		Driver driver = Driver.getInstance();
		return driver.isDebugTypeSpecified("summary");
	}

	public static boolean printMemoryDiagnostics()
	{
		Driver driver = Driver.getInstance();
		return driver.isDebugTypeSpecified("mem");
	}

	// is path diagnostics turned on
	public static boolean printPathDiagnostics()
	{
		Driver driver = Driver.getInstance();
		return driver.isDebugTypeSpecified("path");
	}

	void dumpTree() throws ProfileException
	{
		// Prints the installed profile's tree; opening it also fills ipList.
		Profile prof = getInstalledProfile();
		if (prof != null)
		{
			InstallNodeProxy r = (InstallNodeProxy) prof.getTopOfTree();
			if (r != null)
			{
				System.out.println("***Installed Profile***");
				r.dumpAll(0);
			}
		}
	}

	public void locationRevalidate() throws ProfileException, InstallException
	{
		InstallLocationProxy location;
		// Validates each node's first destination location once, however many nodes share it;
		// failures abort the run.
		log.writeLogFile(driver, 4, 0, "revalidate");
		Vector locationList = new Vector(5, 3);
		WalkNodeLocationTreeStack nlts = new WalkNodeLocationTreeStack(1, getRootProductNode());
		InstallNodeLocationPair p;
		try
		{
			while ((p = nlts.getNextPair()) != null)
			{
				if (p.node.getDestinationLocationCnt(false) > 0)
				{
					location = p.node.getDestinationLocation(0);
					if (location != null && !locationList.contains(location))
					{
						locationList.addElement(location);
						location.validate();
					}
				}
			}
		}
		catch (Throwable e)
		{
			abortError(e);
		}
	}

	/**
	 * overall validate method.
	 */
	public void driverValidate() throws ProfileException, InstallException
	{
		// Validates each distinct first destination location with its disk space reset, calls
		// nodeValidate on every node, resolves conflicts, then totals the space needed across
		// locations.
		InstallLocationProxy location;
		log.writeLogFile(driver, 4, 0, "validate");
		long nodeCount = 0;

		try
		{
			// Without a conflict manager validation still runs; only conflict resolution is
			// skipped.
			cm = new ConflictManager();
		}
		catch (Exception e)
		{
			log.writeLogFile(this, 1, 1, e);
			e = null;
		}
		if (debugNodeValidate())
		{
			System.out.println("Driver.driverValidate");
		}

		Vector locationList = new Vector(5, 3);
		Vector nodeList = new Vector(5, 3);
		WalkNodeLocationTreeStack nlts = new WalkNodeLocationTreeStack(1, getRootProductNode());
		if (debugNodeValidate())
		{
			System.out.println("Root product node " + getRootProductNode());
		}
		long diskSpaceNeeded = 0;

		try
		{
			while (true)
			{
				InstallNodeLocationPair p;
				if ((p = nlts.getNextPair()) != null)
				{
					if (debugNodeValidate())
					{
						System.out.println("Validating node " + p.node);
					}

					if (p.node.getDestinationLocationCnt(false) > 0)
					{
						location = p.node.getDestinationLocation(0);
						if (!locationList.contains(location))
						{
							locationList.addElement(location);
							location.initDiskSpace();
							location.validate();

							if (debugNodeValidate())
							{
								System.out.println("location validate: "
										+ location.getIDName());
							}
						}
					}

					if (p.location == null && debugNodeValidate())
					{
						System.out.println("Driver.validate: node " + this
								+ " has a null location.");
					}
					p.node.nodeValidate(p.location);
					nodeCount++;

				}
				else
				{
					break;
				}
			}
			if (cm != null)
			{
				cm.resolveConflicts();
			}
			if (printMemoryDiagnostics())
			{
				System.out.println("Total validated nodes = " + nodeCount);
			}
			int slen = locationList.size();
			for (int i = 0; i < slen; i++)
			{
				location = (InstallLocationProxy) locationList.elementAt(i);
				diskSpaceNeeded = location.getDiskSpaceNeeded();
				long space = location.getDiskSpaceAvail();
				// A shortage is only logged, e.g. 500 needed and 300 available; a negative
				// available value skips the check.
				if (space >= 0 && diskSpaceNeeded > space)
				{
					String path = location.getFullPath();
					log.writeLogFile(driver, 4, 0, "validate: Not enough disk space on : " + path + " NeededSpace = " + diskSpaceNeeded + " availSpace = " + space);
				}
				// The total sizes the progress bar in install().
				totalDiskSpaceNeeded += diskSpaceNeeded;
			}

		}
		catch (Throwable e)
		{
			abortError(e);
		}
	}

	public ConflictManager getConflictManager()
	{
		return cm;
	}

	/**
	 * sets the contents for a WizardFrame tree
	 */
	public void setTreeContents(String start)
	{
		// Fills the wizard road map under start with each displayable product, by descriptive name
		// and once only; bundles and other nodes get no entry.
		InstallNodeProxy node = null;
		Vector vect = new Vector();
		boolean first = false;

		wizard.makeCurrent(null, start);

		WalkTreeStack wk = new WalkTreeStack(1);

		Vector nodeList = new Vector();

		try
		{
			node = getRootProductNode();
		}
		catch (Exception e)
		{
		}

		WalkTreeStack stack = new WalkTreeStack(1);
		stack.push(node);
		InstallNodeProxy nodeToProcess = null;
		while ((nodeToProcess = stack.getNextNode()) != null)
		{
			if (!(nodeToProcess instanceof InstallProduct)
					&& !(nodeToProcess instanceof InstallBundle))
			{
				continue;
			}
			if (nodeToProcess instanceof InstallProduct)
			{
				if (nodeToProcess.displayable())
				{
					if (!nodeList.contains(nodeToProcess))
					{
						wizard.addNode(start, nodeToProcess.getDescriptiveName());
						if (first == false)
						{
							first = true;
						}
						nodeList.addElement(nodeToProcess);
					}
					else
					{
						continue;
					}
				}
			}

		}
	}

	/**
	 * Adds the selected nodes of the shipping profile to the installed
	 * profiles.
	 * 
	 * @return false if the install was canceled
	 */
	public boolean install() throws ProfileException, InstallException, Throwable
	{
		InstallNodeProxy[] installedProfRootArray;
		InstallLocationProxy desination = null;
		Profile installedProf;
		boolean proceed = true;

		// The wizard is hidden during file copy.
		Boolean rb = (Boolean) rootNode.getAttribute("rebootAfterFileCopy");
		displayedFlag = false;
		advanceState = true;

		wizard.hideWindow();

		log.writeLogFile(driver, 4, 0, "install");

		setTreeContents(mf.getMessage("RoadMap.Install"));

		InstallNodeProxy topOfTree = (InstallNodeProxy) sp.getTopOfTree();
		if (topOfTree == null)
		{
			throw new ProfileException(
					"sp.getTopOfTree returned null.  Invalid Shipping Profile");

		}
		if (getAllowStatusBar() == true)
		{
			// totalDiskSpaceNeeded from driverValidate sizes the status bar; the bar's area comes
			// from setStatusBarSize.
			status = new InstallStatus(totalDiskSpaceNeeded, rspFile, progressWidth, progressHeight, true);
		}

		if ((status != null) && debugNodeAdd())
		{
			status.setDebug(true);
		}

		InstallNodeProxy rootProdNode = getRootProductNode();
		// Without a destination location the root product is added into the roots of every
		// installed profile it lists; otherwise into the one profile for its first destination.
		if ((rootProdNode.getDestinationLocationCnt(true)) <= 0)
		{
			Vector tmpListOfInstalledProfiles = rootProdNode.getListOfInstalledProfiles();
			installedProfRootArray = new InstallNodeProxy[tmpListOfInstalledProfiles.size()];
			for (int index = 0; index < tmpListOfInstalledProfiles.size(); index++)
			{
				installedProfRootArray[index] = (InstallNodeProxy) ((Profile) tmpListOfInstalledProfiles.elementAt(index)).getTopOfTree();
			}
		}
		else
		{
			desination = rootProdNode.getDestinationLocation(0); // just grabs
																	// the first
																	// one
			installedProf = getInstalledProfile(desination);

			if (installedProf == null)
			{
				throw new ProfileException("Driver unable to load installed Profile");
			}
			installedProfRootArray = new InstallNodeProxy[1];
			installedProfRootArray[0] = (InstallNodeProxy) installedProf.getTopOfTree();
		}
		if (waitingF != null)
		{
			waitingF.dispose();
			waitingF = null;
		}

		node = null;
		// The walk starts from the root product, with the profile's top node as its parent.
		proceed = addNodes((byte) 0, topOfTree,
				installedProfRootArray,
				rootProdNode, desination, ((RootNode) topOfTree).getCopyAll());

		if (proceed && status != null)
		{
			status.statusBarMaximize();
		}
		log.writeLogFile(driver, 4, 0, "install ended");
		return proceed;
	}

	/*
	 * Adds currentNode to each of the installed profile roots, then adds its
	 * children recursively. Returns false if the install was canceled.
	 */

	private boolean addNodes(byte modSession, InstallNodeProxy parent,
			InstallNodeProxy[] installedProfRootArray,
			InstallNodeProxy currentNode,
			InstallLocationProxy parentDestLocation, boolean copyAll)
			throws ProfileException, InstallException, Throwable
	{
		// Calls nodeAdd once per installed-profile root, keeping each result root in tmp; result 1
		// is a cancel and returns false. When the last result is 0 the children are added
		// recursively, and a failure caught from a child ends the loop over the remaining
		// children.
		InstallNodeProxy installedProfRoot;
		InstallNodeProxy[] tmp = new InstallNodeProxy[installedProfRootArray.length];
		InstallNodeProxy[] resultRoot = new InstallNodeProxy[1];
		int result = 0;

		log.writeLogFile(driver, 4, 0, "install:" + currentNode.getIDName());

		for (int index = 0; index < installedProfRootArray.length; index++)
		{
			installedProfRoot = installedProfRootArray[index];
			wizard.makeCurrent(mf.getMessage("RoadMap.Install"),
					currentNode.getDescriptiveName());
			try
			{
				result = currentNode.nodeAdd(modSession, parentDestLocation,
						parent, installedProfRoot, resultRoot);
			}
			catch (Throwable e)
			{
				// A failing node in a non-essential product deselects the product and continues;
				// essential failures propagate.
				InstallNode point = ((InstallNode) currentNode).getProductParent();
				if (unessential(point.getName()))
				{
					fixFailedProduct(point, currentNode, e);
					cleanStack(walkStack, point);
				}
				else
				{
					throw e;
				}
			}

			tmp[index] = resultRoot[0];

			if (result == 1) // canceled
			{
				if (debugNodeAdd())
				{
					System.out.println("---Driver.addNodes: Install canceled after node " + currentNode);
				}
				return false;
			}

		}

		if (result == 0)
		{
			int childCnt = 0;
			if (copyAll)
			{
				childCnt = (int) currentNode.getChildCnt();
			}
			else
			{
				childCnt = currentNode.getSelectedChildCnt();
			}
			int index = 0;
			while (index < childCnt)
			{
				InstallNodeProxy point = null;
				if (copyAll)
				{
					point = currentNode.getChild(index);
				}
				else
				{
					point = currentNode.getSelectedChild(index);
				}
				if (point == null)
				{
					break;
				}
				InstallLocationProxy parentDest;

				// pass the child the installed profile roots for its own
				// destination location
				if (point.getDestinationLocationCnt(false) > 0)
				{
					// A child with its own destination is added into that destination's installed
					// profile, reusing the matching root from this level when the profile is the
					// same.
					parentDest = point.getDestinationLocation(0);
					Profile childInstalledProf = null;
					childInstalledProf = getInstalledProfile(parentDest);

					int haveInstalledProfRoot = 0;
					for (int i = 0; i < tmp.length; i++)
					{
						if (tmp[i].getMyProfile() == childInstalledProf)
						{
							resultRoot[0] = tmp[i];
							haveInstalledProfRoot = 1;
						}
					}
					if (haveInstalledProfRoot == 0)
					{
						resultRoot[0] = (InstallNodeProxy) childInstalledProf.getTopOfTree();
					}
				}
				else
				{
					parentDest = parentDestLocation;
					// Otherwise the child shares this level's result roots and destination.
					resultRoot = tmp;
				}

				try
				{
					if (!addNodes(modSession, currentNode, resultRoot, point, parentDest, copyAll))
					{
						if (debugNodeAdd())
						{
							System.out.println("Driver.addNodes: node " + currentNode + " returned false on add.");
						}
						return false;
					}
					index++;
					continue;
				}
				catch (Throwable e)
				{
					// A cancelled media change inside a product or bundle prunes it: the user is
					// told, result becomes 2 and the remaining children are skipped.
					if (e instanceof InstallMediaCancelException) // the media
																	// change was
																	// canceled;
																	// skip this
																	// product
					{
						if ((currentNode instanceof InstallBundle)
								|| currentNode instanceof InstallProduct)
						{
							Object[] args =
							{ (currentNode.getDescriptiveName()) == null
									|| currentNode.getDescriptiveName().equals("") ? currentNode.getName() : currentNode.getDescriptiveName() };
							String message = mf.getMessage("Driver.ProductCancel", args);
							log.writeLogFile(driver, 1, 3, message);
							MessageBox m = new MessageBox((JFrame) wizard, mf.getMessage("Driver.ProductCancelTitle"), message, 3, 0);
							result = 2;
						}
						else
						{
							throw e;
						}
					}
					else
					{
						if (node == null)
						{
							node = currentNode;

							e.printStackTrace();
						}
						// Other failures are contained only when the failing child's product is
						// this node and it is not essential; the product is deselected and the
						// loop stops.
						InstallNode productNode = ((InstallNode) currentNode).getProductParent();
						if (!unessential(productNode.getName()))
						{
							throw e;
						}
						if (productNode != currentNode)
						{
							throw e;
						}
						fixFailedProduct(productNode, productNode, e);

						node = null;
						if (copyAll == false)
						{
							int tmpchildCnt = currentNode.getSelectedChildCnt();
						}
						index--;
					}
				}
				break;
			}
			// Children are garbage-collected once the loop over them ends.
			currentNode.gcChildren();
		}

		if (result == 2 && debugNodeAdd())
		{
			System.out.println("Driver.addNodes: Node " + currentNode + " pruned.");
		}
		if (result == 1)
		{
			return false;
		}
		return true;
	}

	public void doInstallSettings() throws ProfileException, Throwable
	{
		// The status bar is sized by nodeCount from interviewComplete; settings are applied from
		// the root node down.
		if (getAllowStatusBar() == true)
		{
			status = new InstallStatus(nodeCount, null, false);
		}

		if (status != null && debugNodeAdd())
		{
			status.setDebug(true);
		}
		node = null;
		doInstallSettings(getRootNode());
	}

	/**
	 * A method to apply the settings of the node and its selected children.
	 * 
	 * @param node
	 *            node
	 * 
	 * @return -1 if the node failed and was deselected, otherwise 0
	 */

	public int doInstallSettings(InstallNodeProxy node) throws ProfileException,
			Throwable
	{
		// Applies settings after the children's, so the tree is handled bottom-up, then copies
		// them to each installed clone. Returns -1 when the node was itself a non-essential
		// product that failed and was deselected.
		Object args[] = new Object[1];
		System.out.println(node.getName() + " is the current node in apply settings");
		try
		{
			// iterate through all selected children; the count is re-read
			// since failed children are deselected.
			int childCount = 0;
			childCount = node.getSelectedChildCnt();
			for (int index = 0; index < childCount; childCount = node.getSelectedChildCnt(), index++)
			{
				InstallNodeProxy childNode = node.getSelectedChild(index);
				validateAdminConnection();
				// A failed child is deselected, so the next one shifts down; index-- keeps the
				// position, e.g. selected A, B, C with B failing makes C index 1.
				if (doInstallSettings(childNode) == -1)
				{
					index--;
				}
			}

			if (status != null)
			{
				if (node instanceof InstallProduct
						|| node instanceof InstallBundle)
				{
					args[0] = node.getDescriptiveName();
					status.updateMessage(mf.getMessage("Progress.Configuring", args));
					status.incrementStatus(1);
				}
			}

			node.spApplySettings(); // apply the sp settings
			Vector tmp = node.getListOfInstalledClones();

			if (tmp != null)
			{
				for (int index = 0; index < tmp.size(); index++)
				{
					InstallNodeProxy altEgo = (InstallNodeProxy) tmp.elementAt(index);
					if (altEgo != null)
					{
						altEgo.ipApplySettings(node);
					}
				}
			}
		}
		catch (Throwable e)
		{
			System.out.println("node1.getname=" + node.getName());
			// The first failing node is kept in this.node for the error message.
			if (this.node == null)
			{
				this.node = node;
				e.printStackTrace();
			}
			System.out.println("caught execption " + e.getMessage());
			InstallNode productNode = ((InstallNode) node).getProductParent();
			if (unessential(productNode.getName()))
			{
				// A failing sub-node of a non-essential product is rethrown so the product's own
				// call deselects the product; an essential failure aborts the run.
				if (productNode == node)
				{
					fixFailedProduct(productNode, productNode, e);
					this.node = null;
					return -1;
				}
				else
				{
					System.out.println("productNode.getname=" + productNode.getName() + " node1.getname=" + node.getName());
					throw e;
				}
			}
			else
			{
				System.out.println("productNode " + productNode.getName() + " was essential");
				abortError(e);
			}
		}

		return 0;
	}

	public void installComplete() throws InstallException, ProfileException
	{
		// Closes the status bar, shows a wait frame, calls installComplete on every node and
		// location, drops the setup line from autoexec.ncf after a reboot install, marks the
		// response file Finished and cleans up.
		log.writeLogFile(driver, 4, 0, "complete");

		if (status != null)
		{
			status.endStatus();
			status.setVisible(false);
			status.dispose();
			status = null;
		}

		waitingF = new PleaseWaitBoxFrame(mf.getMessage("Driver.Wait"), mf.getMessage("Driver.WaitForExit"));
		InstallNodeProxy node = getRootProductNode();
		InstallNodeLocationPair np;

		WalkNodeLocationTreeStack nlts = new WalkNodeLocationTreeStack(
				1, node);

		while ((np = nlts.getNextPair()) != null)
		{
			np.node.installComplete(np.location);
		}

		Object[] args =
		{ getRootProductNode().getDescriptiveName() };
		log.writeLogFile(this, 1, 0, mf.getMessage("driver.interviewComplete", args));

		Boolean rb = (Boolean) rootNode.getAttribute("rebootAfterFileCopy");
		if (rb)
		{
			ConfigFileEditor writeConfig = ConfigFile.open(node.getDestinationLocation(0).getServerName(), "sys:\\system", "autoexec.ncf");
			int lineNo = writeConfig.search("dosetup.ncf");
			if (lineNo != -1)
			{
				writeConfig.deleteLine(lineNo);
			}
			writeConfig.close();
		}

		rspFile.putString(RFSECTION, INSTALL_STATEKEY, "Finished");
		rspFile.putString(null, null, null);

		cleanup(0); // exit code of 0 means complete and successful

		waitingF.dispose();
		waitingF = null;
	}

	public void displayClose() throws InstallException, ProfileException
	{
		// Shows the close screen when allowed; otherwise registers the config helper for cleanup.
		InstallNodeProxy node = getRootProductNode();

		if (getAllowCloseScreen())
		{
			rootNode.getCloseScreen(node);
			waitingF = new PleaseWaitBoxFrame(mf.getMessage("Driver.Wait"), mf.getMessage("Driver.WaitForExit"));
		}
		else
		{
			Object temp = null;
			try
			{
				temp = Class.forName("com.novell.application.install.util.CreateRemoveCFG").newInstance();
			}
			catch (Exception e)
			{
				log.writeLogFile(this, 1, 0, "Could not instantiate com.novell.application.install.util.CreateRemoveCFG class or its instance");
				abortError(e);
			}
			if (temp != null)
			{
				setCleanUp(temp);
			}
		}
	}

	/**
	 * Registers a cleanup object. Its do_cleanup method is called at cleanup
	 * time.
	 */
	public void setCleanUp(Object obj)
	{
		// Worked: the array starts with 3 slots, so a fourth registration grows it to 6; after
		// callCleanUpMethods it has 1 slot, so the second one grows it to 4.
		if (clean.length == clean_length)
		{
			clean = (Object[]) arrayGrow(clean);
		}
		if (clean != null)
		{
			clean[clean_length] = obj;
			clean_length++;
		}
	}

	/**
	 * Registers a cleanup object whose do_cleanup method is called before those of the others.
	 */
	public void setCleanUpFirst(Object obj)
	{
		// Appends obj, then shifts the earlier entries right by one and puts obj first, e.g. [a,
		// b] plus c gives [c, a, b].
		setCleanUp(obj);
		System.arraycopy(clean, 0, clean, 1, clean_length - 1);
		clean[0] = obj;
	}

	/**
	 * Returns a copy of the array with three more slots, or null when the argument is not an
	 * array.
	 */
	private Object arrayGrow(Object cleanArg)
	{
		// create a larger Array
		Object temp = null;

		if (!cleanArg.getClass().isArray())
		{
			return null;
		}
		int newSize = Array.getLength(cleanArg);
		temp = Array.newInstance(cleanArg.getClass().getComponentType(), newSize + 3);
		System.arraycopy(cleanArg, 0, temp, 0, newSize);
		return temp;
	}

	public boolean getInterviewMode()
	{
		boolean retval = false;
		if (installationMode.equals("Interview"))
		{
			retval = true;
		}
		return retval;
	}

	public boolean getSilentMode()
	{
		boolean retval = false;
		if (installationMode.equals("Silent"))
		{
			retval = true;
		}
		return retval;
	}

	public void setSilentMode()
	{
		installationMode = "Silent";
	}

	/**
	 * Rescans the command line for switches that need the root node: /LOG_LEVEL, /NOLICENSE and
	 * /SILENT. A silent root attribute then turns Install mode into Silent, and the log verbosity
	 * is taken from the root node.
	 */
	private void initRootNodeAttributes() throws ProfileException
	{
		rootNode = (RootNode) getRootNode();

		if (rootNode == null)
		{
			return;
		}

		// check to see if /LOG_LEVEL was input on the command line
		// if so it will override all others
		if (commandParams == null)
		{
			return;
		}
		for (int i = 0; i < commandParams.length; i++)
		{
			StringTokenizer st = new StringTokenizer(commandParams[i], " =");
			String token = st.nextToken();
			token = token.toUpperCase();
			if (token.equals("/LOG_LEVEL"))
			{
				ParamString ps = findValue(st, commandParams, i);
				i = ps.i;
				String str = ps.str;
				if (str.equals(""))
				{
					log.writeLogFile(driver, 1, 1, "Illegal command line parameter, " + token
							+ " has no value following");
				}
				else
				{
					rootNode.setLogLevel(convertLogLevel(str));
				}
			}
			else if (token.equals("/NOLICENSE"))
			{
				rootNode.setAttribute("allowLicenseAgreement", new Boolean(false));
			}
			else if (token.equals("/SILENT"))
			{
				rootNode.setAttribute("silent", new Boolean(true));
			}
		}
		// Only a plain Install run becomes silent here; Interview and Uninstall keep their mode.
		if (installationMode.equals("Install"))
		{
			if (rootNode.getSilent())
			{
				setSilentMode();
				if (getInstallSilentModeOverwrite())
				{
					overwriteNewerVersion = true;
				}
			}
		}
		log.setAllowableVerbosity(rootNode.getLogLevel());
	}

	/**
	 * Reads the product to remove from the Initialization section; with no installed profile, or
	 * when removal throws InstallException, the product's registry or products-database record is
	 * cleared by ProductID instead. The marker file is removed in every case.
	 */
	private boolean removeNode()
	{
		String name = null;
		String version = null;
		String locationName = null;
		int session = 1;
		Profile profile = null;
		int method_result = 0;
		try
		{
			String section = RFSECTION;
			name = rspFile.getString(section, "Product");
			locationName = rspFile.getString(section, "ProductLocation");
			session = rspFile.getInt(section, "ProductLocationSession", 0);
			version = rspFile.getString(section, "ProductID");
			if (name == null)
			{
				log.writeLogFile(driver, 1, 3, "Product to un-install not found in response file.");
				return false;
			}

			profile = getInstalledProfile();

			if (profile == null)
			{
				System.out.println("Driver.RemoveNode:getInstalledProfile()==null");

				if (Util.getOStype() == 1)
				{
					removeEntryFromProductsDat(version);
				}
				else if (Util.getOStype() == 2)
				{
					removeFromWinRegistry(version);
				}

			}
			else
			{
				// the result of the removal is not reported
				removeNode(profile, name, locationName, version, session);
			}
		}
		catch (ProfileException e)
		{
			log.writeLogFile(driver, 1, 3, e.getMessage());
			method_result = 0;
		}
		catch (InstallException e) // thrown from nodeRemove
		{
			log.writeLogFile(driver, 1, 3, e.getMessage());
			if (Util.getOStype() == 1)
			{
				removeEntryFromProductsDat(version);
			}
			else if (Util.getOStype() == 2)
			{
				e.printStackTrace();
				removeFromWinRegistry(version);
			}
			method_result = 0;
		}
		finally
		{
			removeMarkerFile();
		}
		return (method_result > 0);
	}

	// returns true if the node was found and removed
	public boolean removeNode(Profile profile, String name, String locationName, String uninstallRef, int locationSession) throws ProfileException, InstallException
	{
		// Removes the node only when every parent link is optional: it is detached from all
		// parents, last to first, and nodeRemove runs with its first destination location. A
		// required link or a nonzero nodeRemove result gives false.
		boolean proceed = false;
		boolean removeAll;
		InstallNodeProxy node = null;
		InstallLocationProxy location;
		InstallNodeProxy parent;

		proceed = true;

		node = Profile.findNode(profile, name, locationName, locationSession);
		if (node != null)
		{
			// determine type of remove
			System.out.println("Driver.RemoveNode:found node " + name);

			long parentSize = node.getParentCnt();
			removeAll = true;

			for (int index = 0; index < parentSize; index++)
			{
				NNLProxy nnl = node.getParentNNL(index);

				// A missing link counts as required.
				if (nnl == null || !(nnl.optional()))
				{
					removeAll = false;
				}
			}
			if (removeAll == true) // remove from all parents
			{
				parentSize = node.getParentCnt();
				while (parentSize > 0)
				{
					parent = node.getParent(parentSize - 1);
					parent.removeChild(node);
					parentSize--;
				}

				// need to call nodeRemove now.
				location = null;
				if (node.getDestinationLocationCnt(true) > 0)
				{
					location = node.getDestinationLocation(0);
				}
				System.out.println("Driver.RemoveNode:calling nodeRemove for " + name);
				int nodeRemoveResult = node.nodeRemove((byte) 3, location);

				if (nodeRemoveResult != 0)
				{
					proceed = false;
				}
			}
			else
			{
				proceed = false;
				log.writeLogFile(driver, 1, 3, "This product has a non-optional relationship " + "with one or more other products.");
			}
		}
		else
		{
			System.out.println("Driver.RemoveNode:did not find node " + name);
			// A node not in the profile still has its product record cleared by the uninstall
			// reference, and false is returned.
			if (Util.getOStype() == 1)
			{
				removeEntryFromProductsDat(uninstallRef);
			}
			else if (Util.getOStype() == 2)
			{
				removeFromWinRegistry(uninstallRef);
			}
			proceed = false;
		}

		return proceed;
	}

	void removeMarkerFile() // only acts on NetWare
	{

		// On OS type 1 the marker file is deleted and uninstalldone recorded.
		if (Util.getOStype() == 1)
		{
			String marker = "sys:/system/nirmv.mrk";
			File f = new File(marker);
			if (f.exists())
			{
				f.delete();
			}
			CpData.setData("uninstalldone", "yes");
		}
	}

	/**
	 * Deletes the uninstall subkey named id under the Windows CurrentVersion key; errors are only
	 * logged.
	 */
	private void removeFromWinRegistry(String id)
	{
		new RegistryKeyFactory();
		RegistryKey rk = null;
		RegistryKey rk2 = null;
		try
		{
			rk = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
			rk = rk.lookup("SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall");
			rk2 = rk.lookup(id);
			rk.delete(id);
		}
		catch (RegistryException re)
		{
			log.writeLogFile(this, 1, 0, mf.getMessage("InstallProduct.RemoveEntryException"));
		}
		catch (java.lang.Throwable t)
		{
			t.printStackTrace();
			log.writeLogFile(this, 1, 0, mf.getMessage("InstallProduct.RemoveThrowable"));
		}
	}

	/**
	 * Opens the products database on the default server, blanks five fields of the product's
	 * record and writes it back; failures are printed only under nodeadd debugging.
	 */
	private void removeEntryFromProductsDat(String productName)
	{

		NInPDB productsData;
		int status = 0;
		productsData = new NInPDB(ToolKit.getDefaultToolKit().getServerName());

		status = productsData.open();
		if (status == 0)
		{
			status = productsData.getProductInfo(productName);
			if (status == 0)
			{
				// clear the NI record properties.
				productsData.setProductVersion("");
				productsData.setProductDescription("");
				productsData.setConfigNLM("");
				productsData.setConfigTextFile("");
				productsData.setUninstallNLM("");

				status = productsData.updateProductInfo();
				if (status != 0)
				{
					if (debugNodeAdd())
					{
						System.out.println("InstallProduct.nodeRemove: Product " + productName + " remove failed for Products.Dat database.");
					}
				}
			}
			else
			{
				if (debugNodeAdd())
				{
					System.out.println("InstallProduct.nodeRemove: Product " + productName + " not found in Products.Dat database.");
				}
			}

			status = productsData.close();

			if (status != 0)
			{
				if (debugNodeAdd())
				{
					System.out.println("InstallProduct.nodeRemove: Product " + productName + " close failed for Products.Dat database.");
				}
			}
		}
		else
		{
			if (debugNodeAdd())
			{
				System.out.println("InstallProduct.nodeRemove: Product " + productName + " open failed for Products.Dat database.");
			}
		}
	}

	public boolean getOverwriteNewerVersion()
	{
		return overwriteNewerVersion;
	}

	/*
	 * Purpose: Welcome Screen Help Parameters: none Returns: (String) Location
	 * of Welcome Screen Help
	 */
	public String getWelcomeScreenHelp()
	{
		return (String) rootNode.getAttribute("welcomeScreenHelp");
	}

	/*
	 * Purpose: Summary Screen Help Parameters: none Returns: (String) Location
	 * of Summary Screen Help
	 */
	public String getSummaryScreenHelp()
	{
		return (String) rootNode.getAttribute("summaryScreenHelp");
	}

	/*
	 * Purpose: LicAgree Screen Help Parameters: none Returns: (String) Location
	 * of LicAgree Screen Help
	 */
	public String getLicAgreeScreenHelp()
	{
		return (String) rootNode.getAttribute("licAgreeScreenHelp");
	}

	/*
	 * Purpose: Customize Screen Help Parameters: none Returns: (String)
	 * Location of Customize Screen Help
	 */
	public String getCustomizeScreenHelp()
	{
		return (String) rootNode.getAttribute("customizeScreenHelp");
	}

	/*
	 * Purpose: Choice Screen Help Parameters: none Returns: (String) Location
	 * of Choice Screen Help
	 */
	public String getChoiceScreenHelp()
	{
		return (String) rootNode.getAttribute("choiceScreenHelp");
	}

	/*
	 * Purpose: Filter Screen Help Parameters: none Returns: (String) Location
	 * of Filter Screen Help
	 */
	public String getFilterScreenHelp()
	{
		return (String) rootNode.getAttribute("filterScreenHelp");
	}

	/*
	 * Purpose: Location Screen Help Parameters: none Returns: (String) Location
	 * of Location Screen Help
	 */
	public String getLocationScreenHelp()
	{
		return (String) rootNode.getAttribute("locationScreenHelp");
	}

	/*
	 * Purpose: LicEnv Screen Help Parameters: none Returns: (String) Location
	 * of LicEnv Screen Help
	 */
	public String getLicEnvScreenHelp()
	{
		return (String) rootNode.getAttribute("licEnvScreenHelp");
	}

	/**
	 * Purpose: LicEnv Screen Title
	 * Parameters: none
	 * Returns: (String) Title of LicEnvScreen
	 */
	public String getLicEnvScreenTitle()
	{
		TranslatableString object = (TranslatableString) rootNode.getAttribute("licEnvScreenTitle");
		// A missing title attribute gives an empty string rather than null.
		if (object != null)
		{
			return object.getMessage();
		}
		else
		{
			return "";
		}
	}

	/**
	 * Purpose: Summary Screen Title
	 * Parameters: none
	 * Returns: (String) Title of Summary Screen
	 */
	public String getSummaryScreenTitle()
	{
		TranslatableString object = (TranslatableString) rootNode.getAttribute("summaryScreenTitle");
		if (object != null)
		{
			return object.getMessage();
		}
		else
		{
			return "";
		}
	}

	/**
	 * Purpose: LicAgree Screen Title
	 * Parameters: none
	 * Returns: (String) Title of LicAgree Screen
	 */
	public String getLicAgreeScreenTitle()
	{
		TranslatableString object = (TranslatableString) rootNode.getAttribute("licAgreeScreenTitle");
		if (object != null)
		{
			return object.getMessage();
		}
		else
		{
			return "";
		}
	}

	/**
	 * Purpose: Location Screen Title
	 * Parameters: none
	 * Returns: (String) Title of Location Screen
	 */
	public String getLocationScreenTitle()
	{
		TranslatableString object = (TranslatableString) rootNode.getAttribute("locationScreenTitle");
		if (object != null)
		{
			return object.getMessage();
		}
		else
		{
			return "";
		}
	}

	/**
	 * Purpose: Choice Screen Title
	 * Parameters: none
	 * Returns: (String) Title of Choice Screen
	 */
	public String getChoiceScreenTitle()
	{
		TranslatableString object = (TranslatableString) rootNode.getAttribute("choiceScreenTitle");
		if (object != null)
		{
			return object.getMessage();
		}
		else
		{
			return "";
		}
	}

	/**
	 * Purpose: Welcome screen: never shown in the second half
	 * Parameters: none
	 * Returns: boolean showWelcomeScreen
	 */
	public boolean getShowWelcomeScreen()
	{
		if (secondHalf)
		{
			return false;
		}
		else
		{
			return rootNode.getShowWelcomeScreen();
		}
	}

	/**
	 * Purpose: Install UI Silent Install Overwrite
	 * Parameters: none
	 * Returns: boolean InstallSilentModeOverwrite
	 */
	public boolean getInstallSilentModeOverwrite()
	{
		return rootNode.getInstallSilentModeOverwrite();
	}

	/**
	 * Purpose: Install UI Overwrite Config File, whether or not to replace
	 * existing configuration file
	 * Parameters: none
	 * Returns: boolean OverwriteConfigFile
	 */
	public boolean getOverwriteConfigFile()
	{
		return rootNode.getOverwriteConfigFile();
	}

	/**
	 * Purpose: Install UI Log Level
	 * Parameters: none
	 * Returns: int log level
	 */
	public int getLogLevel()
	{
		return rootNode.getLogLevel();
	}

	/**
	 * Purpose: Install UI Show Customize Screen
	 * Parameters: none
	 * Returns: boolean AllowCustomization
	 */
	public boolean getAllowCustomization()
	{
		return rootNode.getAllowCustomization();
	}

	/**
	 * Purpose: Install UI Show Summary Screen
	 * Parameters: none
	 * Returns: boolean AllowSummary
	 */
	public boolean getAllowSummary()
	{
		return rootNode.getAllowSummary();
	}

	public void setAllowSummary(boolean value)
	{
		rootNode.setAllowSummary(value);
	}

	/**
	 * Purpose: Install UI Show ReadMe Screen
	 * Parameters: none
	 * Returns: boolean "whether or not to show ReadMe screen"
	 */
	public boolean getAllowReadme()
	{
		return rootNode.getAllowReadme();
	}

	/**
	 * Purpose: Install UI Allow Close Screen
	 * Parameters: none
	 * Returns: boolean AllowCloseScreen
	 */
	public boolean getAllowCloseScreen()
	{
		return rootNode.getAllowCloseScreen();
	}

	/**
	 * Purpose: Install UI Allow Status Bar
	 * Parameters: none
	 * Returns: boolean AllowStatusBar
	 */
	public boolean getAllowStatusBar()
	{
		return rootNode.getAllowStatusBar();
	}

	/**
	 * Purpose: Install UI Default Background Image
	 * Parameters: none
	 * 
	 * @return String default image name
	 */
	public String getDefaultImage()
	{
		return rootNode.getDefaultImage();
	}

	/**
	 * Purpose: Install UI Location of License Agreement File
	 * Parameters: none
	 * 
	 * @return (String) Location of License Agreement text file
	 */
	public String getLicenseAgreeFile()
	{
		return rootNode.getLicenseAgreeFile();
	}

	/**
	 * Purpose: Install UI Filename of readme html page
	 * Parameters: none
	 * 
	 * @return String readme file name
	 */
	public String getReadmeFile()
	{
		return rootNode.getReadmeFile();
	}

	/**
	 * Purpose: Install UI Directory of License files
	 * Parameters: none
	 * 
	 * @return (String) "Directory of License Files"
	 */
	public String getLicensePath()
	{
		return rootNode.getLicensePath();
	}

	/**
	 * Purpose: Install UI Show LicAgree Screen
	 * Parameters: none
	 * 
	 * @return boolean "whether or not to show LicAgree screen"
	 */
	public boolean getAllowLicenseAgreement()
	{
		return rootNode.getAllowLicenseAgreement();
	}

	/*
	 * Purpose: Install UI Welcome Screen Text Parameters: none Returns: (String)
	 * Welcome Screen Text
	 */
	public String getWelcomeScreenText()
	{
		return rootNode.getWelcomeScreenText();
	}

	/*
	 * Purpose: Install UI Welcome Screen Title Parameters: none Returns:
	 * (String) Welcome Screen Title
	 */
	public String getWelcomeScreenTitle()
	{
		return rootNode.getWelcomeScreenTitle();
	}

	/*
	 * Purpose: Install UI Customize Screen Title Parameters: none Returns:
	 * (String) Customize Screen Title
	 */
	public String getCustomizeScreenTitle()
	{
		return rootNode.getCustomizeScreenTitle();
	}

	/*
	 * Purpose: Is the driver doing the second half of the driver or the first.
	 * Returns: True if this is the second half false for first half.
	 */
	public boolean getSecondHalf()
	{
		return secondHalf;
	}

	public String getCurrentDirectory()
	{
		// Read once from native routines and cached; "." stands in when unavailable, and /CWD can
		// replace it.
		if (currentDir != null)
		{
			return currentDir;
		}

		// only get it once.
		NINativeRoutines natives = new NINativeRoutines();
		currentDir = natives.getCurrentDirectory();

		if (currentDir == null)
		{
			currentDir = "."; // backstop
		}

		return currentDir;
	}

	public void setCurrentDirectory(String value)
	{
		currentDir = value;
		if (printPathDiagnostics())
		{
			System.out.println("Set current directory to " + currentDir);
		}
		if (log != null && mf != null)
		{
			Object[] args =
			{ value };
			log.writeLogFile(this, 1, 0, mf.getMessage("Driver.SetCurrentDir", args));
		}
	}

	/**
	 * Exceptions count as not found; only files that are found are logged.
	 */
	private boolean fileExists(String filePath)
	{
		FileLocation fl = new FileLocation(filePath);

		boolean found = false;

		try
		{
			found = fl.fileExists();
		}
		catch (InstallException ddd)
		{
			// don't care
		}

		if (printPathDiagnostics())
		{
		}
		if (log != null && mf != null)
		{
			Object[] args =
			{ fl.getPath() };
			if (found)
			{
				log.writeLogFile(this, 1, 0, mf.getMessage("Driver.FoundFile", args));
			}
		}
		return found;
	}

	/**
	 * A name containing a colon is returned unchecked as a full path. Otherwise tries
	 * base/targetFilesDir then its language subdirectory, e.g. base/help/x.html.
	 */
	public String locateNIFileOnTarget(String filename, String targetFilesDir)
	{
		StringBuffer buf = new StringBuffer();
		String candidateFilename = null;

		if (filename == null)
		{
			return null;
		}

		if (filename.indexOf(':') != -1) // its a full path already
		{
			return filename;
		}

		// try some alternative paths
		for (int i = 0; i < 2; i++)
		{
			buf.setLength(0);

			switch (i)
			{
			case 0:
				buf.append(getNITargetBaseDirectory());
				buf.append(fileSep);
				buf.append(targetFilesDir);
				break;

			case 1:
				buf.append(getNITargetBaseDirectory());
				buf.append(fileSep);
				buf.append(targetFilesDir);
				buf.append(fileSep);
				buf.append(mf.getMessage("Driver.LanguageDir"));
				break;
			}

			buf.append(fileSep).append(filename);

			// and now try to open the file.
			candidateFilename = buf.toString();
			if (fileExists(candidateFilename))
			{
				return candidateFilename;
			}
		}

		// didn't find it return null
		return null;
	}

	/**
	 * A name containing a colon is returned unchecked. Otherwise tries the current directory's
	 * language subdirectory, the current directory, source/targetFilesDir/language, then
	 * source/targetFilesDir, returning the first that exists or null.
	 */
	public String locateNIFile(String filename, String targetFilesDir)
	{
		StringBuffer buf = new StringBuffer();
		String candidateFilename = null;

		if (filename == null)
		{
			return null;
		}

		if (filename.indexOf(':') != -1) // its a full path already
		{
			return filename;
		}

		// try some alternative paths
		for (int i = 0; i < 4; i++)
		{
			buf.setLength(0);

			switch (i)
			{

			case 0:
				buf.append(currentDir);
				buf.append(fileSep);
				buf.append(mf.getMessage("Driver.LanguageDir"));
				break;

			case 1:
				buf.append(currentDir);
				break;

			case 2:
				buf.append(getNISourceDirectory());
				buf.append(fileSep);
				buf.append(targetFilesDir);
				buf.append(fileSep);
				buf.append(mf.getMessage("Driver.LanguageDir"));
				break;

			case 3:
				buf.append(getNISourceDirectory());
				buf.append(fileSep);
				buf.append(targetFilesDir);
				break;
			}

			buf.append(fileSep).append(filename);

			// and now try to open the file.
			candidateFilename = buf.toString();
			if (fileExists(candidateFilename))
			{
				return candidateFilename;
			}
		}

		// didn't find it return null
		return null;
	}

	/**
	 * Null on OS type 1. Tries the common files path plus the relative directory name and
	 * targetFilesDir, then its language subdirectory.
	 */
	public String locateWindowsNIFile(String filename, String targetFilesDir)
	{
		if (Util.getOSType() == 1)
		{
			return null;
		}
		if (filename == null)
		{
			return null;
		}

		if (filename.indexOf(':') != -1) // its a full path already
		{
			return filename;
		}

		// try some alternative paths
		String commonPath = getCommonPathFromRegistry();
		String WTargetDir = getNITargetRelativeDirectory();

		String path = commonPath + fileSep + "Novell" + fileSep + WTargetDir + fileSep + targetFilesDir;
		StringBuffer buf = new StringBuffer();
		String candidateFilename = null;
		for (int i = 0; i < 2; i++)
		{
			buf.setLength(0);

			switch (i)
			{

			case 0:
				buf.append(path);
				break;

			case 1:
				buf.append(path);
				buf.append(fileSep);
				buf.append(mf.getMessage("Driver.LanguageDir"));
				break;
			}

			buf.append(fileSep).append(filename);

			// and now try to open the file.
			candidateFilename = buf.toString();
			if (fileExists(candidateFilename))
			{
				return candidateFilename;
			}
		}

		// didn't find it return null
		return null;
	}

	/**
	 * Same registry lookup and fallback as the constructors, run on every call.
	 */
	private String getCommonPathFromRegistry()
	{
		String returnValue;
		rkf = new RegistryKeyFactory();
		RegistryKey rk = null;
		try
		{
			rk = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
			rk = rk.lookup("Software\\Microsoft\\Windows\\CurrentVersion");
			returnValue = rk.getStringValue("CommonFilesDir");
			if (returnValue == null)
			{
				// fall back to the default location.
				NINativeWin natives = new NINativeWin();
				String winDir = natives.getWindowsDrive();
				String fSep = Util.getFileSeparator();
				returnValue = winDir
						+ fSep + "Program Files" + fSep + "COMMON FILES";
			}
		}
		catch (RegistryException e)
		{
			e.printStackTrace();
			// fall back to the default location.
			NINativeWin natives = new NINativeWin();
			String winDir = natives.getWindowsDrive();
			String fSep = Util.getFileSeparator();
			returnValue = winDir
					+ fSep + "Program Files" + fSep + "COMMON FILES";
		}
		return returnValue;
	}

	/**
	 * Tries the target license directories, then the source ones, then falls back to findDataFile,
	 * which returns the name unchanged when nothing is found.
	 */
	public String findLicenseFile(String basename)
	{
		String candidatename = null;

		// go see if we safely got a file name. If so return it.
		candidatename = locateNIFileOnTarget(basename, "license");
		if (candidatename == null)
		{
			candidatename = locateNIFile(basename, "license");
		}
		if (candidatename != null)
		{
			return candidatename;
		}

		// go see if we can possibly find the file using the
		// logic found in our data file search.
		return findDataFile(basename);
	}

	/**
	 * A method used to find the readme file. Looks one directory up, in the
	 * readme directory, in the readme directory one and two levels up, and
	 * finally in the data directories.
	 * 
	 * @param basename
	 *            the base name of the file or full path of the file.
	 * 
	 * @return String the full path to the file if it was found
	 */
	public String findReadmeFile(String basename)
	{
		String candidatename = null;

		candidatename = locateNIFile(basename, ".."); // one
														// directory
														// up
		if (candidatename != null)
		{
			return candidatename;
		}
		candidatename = locateNIFile(basename, "readme");
		if (candidatename != null)
		{
			return candidatename;
		}
		candidatename = locateNIFile(basename, ".." + fileSep + "readme");
		if (candidatename != null)
		{
			return candidatename;
		}
		candidatename = locateNIFile(basename, ".." + fileSep + ".." + fileSep
				+ "readme");
		if (candidatename != null)
		{
			return candidatename;
		}

		// go see if we can possibly find the file using the
		// logic found in our data file search.
		return findDataFile(basename);
	}

	/**
	 * find a data file.
	 * 
	 * @param basename
	 *            the name of the file to find or the full path.
	 * 
	 * @return the full path, or basename if the file is not found
	 */
	public String findDataFile(String basename)
	{
		// Search order: locateNIFile with data (which also accepts a full path), target/data, on
		// OS type 2 the NIS30 data directory under common files, then base/data; the name itself
		// when none exists.
		String candidatename = null;

		// if a null is passed in we'll return null
		if (basename == null)
		{
			return null;
		}

		// go see if it is local to the source directory.
		// note that a full path passed in is handled in this method.
		candidatename = locateNIFile(basename, "data");
		if (candidatename != null)
		{
			return candidatename;
		}

		// build the full path to where we should find the file
		// and see if it exists and return it if it does
		StringBuffer buf = new StringBuffer(getNITargetDirectory());
		buf.append(fileSep).append("data");
		candidatename = buf.append(fileSep).append(basename).toString();
		if (fileExists(candidatename))
		{
			return candidatename;
		}

		String fSep = Util.getFileSeparator();
		if (Util.getOStype() == 2)
		{

			Util.mlog("Driver.findDataFile: 4");
			candidatename = commonfiles + fSep + "Novell" + fSep + "NIS30" + fSep + "data" + fSep + basename;
			if (fileExists(candidatename))
			{
				return candidatename;
			}

		}

		// build the full path to where we should find the file
		// and see if it exists and return it if it does
		StringBuffer buf4 = new StringBuffer(
				getNITargetBaseDirectory());
		buf4.append(fSep).append("data");
		candidatename = buf4.append(fSep).append(basename).toString();
		if (fileExists(candidatename))
		{
			return candidatename;
		}

		// we didn't find it; return the original name passed in.
		return basename;
	}

	/**
	 * find a response file.
	 * 
	 * basically a forwarding method.
	 * 
	 * @param basename
	 *            the name of the file to find or the full path.
	 * 
	 * @return the full path, or basename if the file is not found
	 */
	public String findResponseFile(String basename)
	{
		return findDataFile(basename);
	}

	/**
	 * Shows a help file in the wizard frame.
	 * 
	 * @param helpfile
	 *            name of the help file
	 */
	public void showHelp(String helpfile)
	{
		showJavaHelp(getDriverUI(), helpfile);
	}

	/**
	 * Shows a help file for the given window.
	 * 
	 * @param helpfile
	 *            name of the help file
	 */
	public void showHelp(Window wdow, String helpfile)
	{
		showJavaHelp(wdow, helpfile);
	}

	/**
	 * JavaHelp implementation to show help files. The help set is loaded once;
	 * if it cannot be loaded help is disabled.
	 */
	private void showJavaHelp(Window wdow, String helpfile)
	{
		// Loads master.hs through the class loader once; if that fails, help is disabled for the
		// rest of the run after one message. Each call then opens the file found in the source
		// help directories, then the target ones, then noHelp.html.
		String hsPath;
		URL url = null;
		ClassLoader cloader = null;
		if (cloader == null)
		{
			cloader = this.getClass().getClassLoader();
		}
		if (hs == null && nohelpfile == false)
		{
			url = HelpSet.findHelpSet(cloader, "master.hs",
					Locale.getDefault());
			if (url == null)
			{
				Object[] args =
				{ "master", "ni" + "\\" + "help" };
				String m = mf.getMessage("Driver.NoJavaHelp", args);
				log.writeLogFile(this, 1, 0, m);
				nohelpfile = true;
				MessageBox mb = new MessageBox((JFrame) wizard, null,
						mf.getMessage("Driver.NoJavaHelp", args));
				url = null;
				return;
			}

			try
			{
				hs = new HelpSet(cloader, url);
			}
			catch (HelpSetException ee)
			{
				ee.printStackTrace();
				hs = null;
			}
			if (hs != null)
			{
				hb = new DefaultHelpBroker();
			}
			if (hs == null || hb == null)
			{
				Object[] args =
				{ url.toString() };
				String hs2mess = mf.getMessage("Driver.NoHsOrBroker", args);
				log.writeLogFile(this, 1, 0, hs2mess);
				nohelpfile = true;
				MessageBox mb = new MessageBox((JFrame) wizard, null,
						hs2mess);
				hs = null;
				return;
			}
		}
		if (nohelpfile == false)
		{
			try
			{
				hb.setLocale(Locale.getDefault());
				hb.setHelpSet(hs);
				if (wdow != null)
				{
					hb.setActivationWindow(wdow);
				}
				hb.initPresentation();
				hsPath = helpfile;
				hsPath = locateNIFile(helpfile, "help");
				if (hsPath == null)
				{
					hsPath = locateNIFileOnTarget(helpfile, "help");
				}
				if (hsPath == null)
				{
					hsPath = locateNIFileOnTarget("noHelp.html", "help");
				}
				// The found path is opened as a file:/ URL, e.g. C:\x\help\a.html gives
				// file:/C:\x\help\a.html.
				hb.setCurrentURL(new URL("file:/" + hsPath));
				hb.setDisplayed(true);
			}
			catch (BadIDException bhid)
			{
				// An unknown help ID falls back to the noHelp entry.
				hb.setCurrentID("noHelp");
				hb.setDisplayed(true);
			}
			catch (Exception mue)
			{
				mue.printStackTrace();
			}
		}
	}

	/**
	 * A method used to find a binary file. Looks in the Windows NI directory
	 * first, then in the bin directories of the source.
	 * 
	 * @param basename
	 *            the base name of the file or full path of the file.
	 * 
	 * @return String the full path to the file if it was found, otherwise null
	 */
	public String findBinFile(String basename)
	{
		// Tries the Windows bin directory first, then the source bin directories; null when
		// neither has the file.
		String candidatename = null;

		candidatename = locateWindowsNIFile(basename, "bin");
		if (candidatename == null)
		{
			candidatename = locateNIFile(basename, "bin");
		}
		return candidatename;
	}

	public Object getQualifyObject()
	{
		return qualifyObject;

	}

	/**
	 * Sets the progress area size that install() passes to InstallStatus.
	 */
	public void setStatusBarSize(int width, int height)
	{
		progressWidth = width;
		progressHeight = height;
	}

	/**
	 * Reads a start time in seconds from a fixed file; a missing file or unreadable value is
	 * ignored.
	 */
	private void printTime()
	{
		long curTime = new Date().getTime() / 1000;
		long startTime = 0;
		try
		{
			BufferedReader file = new BufferedReader(new FileReader("c:\\nnnstal"));
			if (file != null)
			{
				String val;
				Long lval = null;
				try
				{
					if ((val = file.readLine()) != null)
					{
						lval = new Long(val);
						file.close();
					}
					startTime = lval.longValue();

				}
				catch (IOException e)
				{
				}
			}
		}

		catch (FileNotFoundException e)
		{
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	/**
	 * @return the path type recorded for the server, or PATH_TYPE_UNKNOWN
	 */
	public int getPathType(String server)
	{
		// Null or unrecorded servers give PATH_TYPE_UNKNOWN; known ones give the type stored when
		// their profile was opened.
		if (server == null)
		{
			return FileLocation.PATH_TYPE_UNKNOWN;
		}

		FileLocation tmp = (FileLocation) serverhash.get(server);
		if (tmp == null)
		{
			return FileLocation.PATH_TYPE_UNKNOWN;
		}
		return tmp.pathType();
	}

}
