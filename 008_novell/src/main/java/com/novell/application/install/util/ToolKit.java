package com.novell.application.install.util;

import com.novell.application.install.ConflictManager;
import com.novell.application.install.CustomChoicePanel;
import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallStatus;
import com.novell.application.install.LicenseEnvelope;
import com.novell.application.install.PanelManager;
import com.novell.application.install.Profile;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.WizardInterface;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.windows.NINativeWin;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKeyFactory;

import java.awt.Dimension;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Facade over the Driver singleton. Nearly every getter forwards to the driver when one exists and
 * otherwise returns a fixed fallback, so callers can run without a driver.
 */
public class ToolKit 
{

public ToolKit()
	{
		driver = Driver.getInstance();
	}
	
	public static ToolKit getDefaultToolKit()
	{
	    if(defaultToolKit == null)	    	
	    	defaultToolKit = new ToolKit();
	    
	    // Re-reads Driver.getInstance() on every call, so a toolkit created before the driver
	    // existed picks the driver up later. There is one shared instance, created on first use.
	    defaultToolKit.driver = Driver.getInstance();
	    return defaultToolKit;
	}

	/** get the message file */
	public PropertiesMsgFile getMsgFile()
	{
		if(driver != null)
			return driver.getMsgFile();
		
		// an exception case
		return new PropertiesMsgFile(new InstallLocale(), "NIMsg");
	}
	
	/**
	 * Returns the font
	 */
	public Font getFont()
	{
		if(driver != null)
			return driver.getFont();

		//an exception case 
		PropertiesMsgFile msg = this.getMsgFile();
		// The message must parse as an integer; otherwise NumberFormatException propagates to the
		// caller.
		Integer i = new Integer(msg.getMessage("NINotTranslatable.FontSize"));
		int fontSize = i.intValue();
		String fontName = msg.getMessage("NINotTranslatable.FontName");
		return new Font(fontName, Font.PLAIN, fontSize);
	}
	
	public InstallStatus getStatus()
	{
		if(driver != null)
			return driver.getStatus();
		
		// an exception case
		return null;
	}
	
	public ConflictManager getConflictManager()
	{	
		if(driver != null)
			return driver.getConflictManager();
	
		return null;
	}
	
	public boolean getCancelFlag()
	{
		if(driver != null)
			return driver.getCancelFlag();
		
		// an exception case
		return false;
	}
	/** get the log file */
	public InstallLog getLogFile()
	{
		// With a driver, the log and its location are refreshed from the driver on every call.
		// Without one, every call reruns initLogFile and builds a new InstallLog.
		if(driver != null)
		{
			log =  driver.getLogFile();
			logDestLocation = driver.getLogDestination();
		}
		else
			initLogFile();	// Will set log and logDestLocation.
		
		return log;
	}

	/** get the log file's location.  Will init the log file if not yet done. */
	public FileLocation getLogLocation()
	{
		// Without a driver, initialization runs only while the location is still null. Later calls
		// return the cached location.
		if (logDestLocation == null)
			getLogFile();		// Will set logDestLocation if no driver.
		return logDestLocation;
	}

	/** No driver - initialize our own log file. */
	public void initLogFile()
	{
		// Avoid recursion when an error occurs creating the log file (which
		// causes a show message dialog which gets here again)
		if (inInitLog)
		{
			// A nested call during initialization yields a null log rather than a second,
			// half-built one.
			log = null;
			return;
		}
		inInitLog = true;
		
		//get log file destination
		log = new InstallLog(4, 1);
		String path = null;
		// OS type 1 logs to a fixed server path. Any other type builds a path under the Windows
		// common files directory.
		if(Util.getOStype() == 1)
			//log on the server
			path = "sys:/ni/data";
		else
		{	
			RegistryKeyFactory factory = new RegistryKeyFactory();

			String commonFilesPath = null;
			String fileSeparator = Util.getFileSeparator();
		
			try 
			{
				//get the common files directory
				commonFilesPath = RegistryKeyFactory.getRegistryKey(-2147483646, 63)
						.lookup("Software\\Microsoft\\Windows\\CurrentVersion").getStringValue("CommonFilesDir");
				// A missing registry value falls back to the same drive-based path that is used
				// when the registry lookup throws.
				if(commonFilesPath == null)
				{
					NINativeWin nis = new NINativeWin();
					commonFilesPath = nis.getWindowsDrive()+fileSeparator+
						"Program Files"+fileSeparator+"COMMON FILES";
				}
			}
			catch(RegistryException re )
			{
				re.printStackTrace();
				//try to use the native api
				NINativeRoutines nis = new NINativeRoutines();
				commonFilesPath = nis.getWindowsDrive()+fileSeparator+
					"Program Files"+fileSeparator+"COMMON FILES";
			}
			// For example, a common files path ending in "COMMON FILES" becomes "...COMMON
			// FILES\novell\ni\data" when the separator is a backslash.
			path = commonFilesPath+fileSeparator+"novell"+fileSeparator+"ni"+fileSeparator+"data";
		}
		
		try
		{
			FileLocation location = new FileLocation(path);
			location.validate(false, true);
			// The location is stored before the log file is created. If createLogFile throws,
			// logDestLocation stays set while log becomes null.
			logDestLocation = location;
			log.createLogFile(location.getLocalPath(), "NI.LOG", 500000);	
		}
		catch(Exception e)
		{
			System.out.println("Could not initialize log file "+path);
			log = null;
		}
		
		inInitLog = false;
	}
	
	public int getCurrentSection()
	{
		return currentSection;
	}

	public void setCurrentSection(int section)
	{
		currentSection = section;
	}
	public CustomChoicePanel getCustomChoicePanel()
	{
		// Throws ClassCastException if the stored panel is not a CustomChoicePanel. A null panel
		// is returned as null.
		return (CustomChoicePanel)customizePanel;
	}
	
	public void setCustomChoicePanel(PropertyPanel customizePanel)
	{
		this.customizePanel = customizePanel;
	}
	
	/**
	 * Returns the NI source directory.
	 */
	public String getNISourcePath()
	{
		if(driver != null)
			return driver.getNISourceDirectory();

		if(Util.getOStype() == 1)
			return "sys:/ni";
		else
			return "..";
	}
	
	public boolean getSecondHalf()
	{
		if(driver != null)
			return driver.getSecondHalf();
		else
			return false;
	}
	
	public String getSourcePath()
	{
		String path = null;
		// The second half reads from a "tmp" directory under the target path. Otherwise the source
		// path comes from CpData.
		if(getSecondHalf())
			path = getNITargetPath()+Util.getFileSeparator()+"tmp";
		else
		{
			path = CpData.getData("SrcPath");
			// An empty path is treated the same as a missing one.
			if(path == null || path.equals(""))
			{
				// If we didn't find the srcPath, try resiliency loading it.
				Profile sp = getShippingProfile();
				if(sp != null)
				{
					try
					{
						com.novell.application.install.Enum cred = sp.findObjects("com.novell.application.install.InstallLocation", null, null);
						InstallLocation loc;
						while(cred.hasMoreElements())
						{
							loc = (InstallLocation)cred.nextElement();
							// Only locations whose initialization source is 1 are touched.
							// getFileLocation() is called for its side effect of storing SrcPath,
							// which is then re-read below and may still be null or empty.
							if(loc.getInitializationSource() == 1)
							{
								loc.getFileLocation(); // just to trigger the InstallLocation to set the source path
							}
						}
					}
					catch(Exception ex)
					{                                            
						ex.printStackTrace();
					}                      

				}
				path = CpData.getData("SrcPath");
			}
		}
		return path;
	}
	
	/**
	 * This location is either on the server or locally.
	 */
	public String getNITargetPath()
	{
		if(driver != null)
			return driver.getNITargetDirectory();
		
		if(Util.getOStype() == 1)
		{			
			return "sys:/ni";
		}
		else
		{
			NINativeRoutines nis = new NINativeRoutines();
			return nis.getWindowsDrive()+"\\Novell\\ni\\data";
		}
		
	}

	public String getDataLocationPath()
	{
		String fs = Util.getFileSeparator();
        String dataPath = getNISourcePath() + fs + "data";
        return dataPath;
	}
	
	public int getStartType()
	{
		if(driver != null)
			return driver.getStartType();
		
		// an exception case
		return 1;
	}
	
	public ResponseFile getResponseFile()
	{
		if(driver != null)
			return driver.getResponseFile();

		try
		{
			// create a response file using ToolKit's log location
			if (logDestLocation == null)
				getLogFile();
			// The response file sits beside the log. If logDestLocation is still null, the
			// resulting exception is caught below and null is returned.
			ResponseFile rf = new ResponseFile(logDestLocation.getLocalPath()+ "/response.ni");
			rf.initialize(true, false);
			return rf;
		}
		catch(Throwable t)
		{
			t.printStackTrace();
			// The driver is always null on this path, so abortError does nothing and null is
			// returned.
			abortError(t);
		}

		// an exception case
		return null;
	}
	
	public boolean isSilentInstall()
	{
		if(driver != null)
			return driver.getSilentMode();
		
		// an exception case
		return false;
	}
	
	/** Get the silent mode flag. */
	public boolean getSilentMode()
	{
		return isSilentInstall();
	}

	public Dimension getCustomWorkArea()
	{
		if(driver != null)
			return driver.getCustomWorkArea();
		
		// an exception case
		return new Dimension(570, 280);
	}

	public Dimension getMainWorkArea()
	{
		if(driver != null)
			return driver.getMainWorkArea();
		
		// an exception case
		return new Dimension(420, 280);
	}
	
	public void abortError(Throwable t )
	{
		if(driver != null)
			driver.abortError(t);
		
		// an exception case - do nothing
	}
	
	public LicenseEnvelope getLicenseEnvelope()
	{
		if(driver != null)
			return driver.getLicenseEnvelope();
				
		return null;
	}
	
	public Profile getShippingProfile()
	{
		if(driver != null)
		{
			Profile sp = driver.getShippingProfile();
			if(sp == null)
				System.out.println("ToolKit.getShippingProfile: driver returned a null for sp");
			return sp;
		}	
		
		System.out.println("ToolKit.getShippingProfile: driver is null");
		return null;
	}
	
	public Profile getInstalledProfile()
	{
		if(driver != null)
			return driver.getInstalledProfile();

		return null;
	}

    public boolean isDebugTypeSpecified(String debugType)
    {
 		if(driver != null)
		{
            return driver.isDebugTypeSpecified(debugType);
		}
        return false;
    }

	
	public javax.swing.JFrame getCurrentFrame()
	{   
		javax.swing.JFrame frame = null;
		
		// Without a driver the frame is always null. It is also null when there is no panel
		// manager.
		if(driver != null)
		{
			PanelManager pm = getPanelManager();
			if(pm != null)
				frame = pm.getCurrentFrame();
			// If the frame is not showing and we are installing,
			// use the Progress frame instead, if there is one.
			if (frame != null && ! frame.isShowing() && getStatus() != null)
			{
				if (InstallStatus.progress != null)
					frame = InstallStatus.progress;
			}
		}
		
		return frame;
	}
	
	public WizardFrame getDriverUI()
	{
		if(driver != null)
			return driver.getDriverUI();

		// an exception case
		return null;
	}
	
	public WizardInterface  getWizard()
	{
		if(driver != null)
			return driver.getWizard();

		// an exception case
		return null;
	}
	
	public boolean getShowWelcomeScreen()
	{
		if(driver != null)
			return driver.getShowWelcomeScreen();

		// an exception case
		return true;
	}

	public boolean getOverwriteConfigFile()
	{
		if(driver != null)
			return driver.getOverwriteConfigFile();

		// an exception case
		return false;
	}
	
	public boolean getOverwriteNewerVersion()
	{
		if(driver != null)
			return driver.getOverwriteNewerVersion();

		// an exception case
		return false;
	}
	
	public boolean getCopyToRemoteDestination()
	{
		if(driver != null)
			return driver.getCopyToRemoteDestination();

		// an exception case
		return true;
	}
	public boolean getCopyToLocalDestination()
	{
		if(driver != null)
			return driver.getCopyToLocalDestination();

		// an exception case
		return true;
	}
	
	public int getLogLevel()
	{
		if(driver != null)
			return driver.getLogLevel();

		// an exception case
		return 1;
	}
	
	public PanelManager getPanelManager()
	{
		if(driver != null)
			return driver.getPM();

		// an exception case
		return null;
	}
	
	public boolean getAllowCustomization()
	{
		if(driver != null)
			return driver.getAllowCustomization();

		// an exception case
		return true;
	}

	public boolean getAllowSummary()
	{
		if(driver != null)
			return driver.getAllowSummary();

		// an exception case
		return true;
	}
	
	// the Summary screen could be turned on and off during INI execution
	public void setAllowSummary(boolean allowSummary)
	{
		if(driver != null)
			driver.setAllowSummary(allowSummary);
	}
	
	public boolean getAllowReadme()
	{
		if (driver != null)
			return driver.getAllowReadme();

		// an exception case
		return true;
	}

	public boolean getAllowCloseScreen()
	{
		if(driver != null)
			return driver.getAllowCloseScreen();

		// an exception case
		return true;
	}

	public boolean getAllowStatusBar()
	{
		if(driver != null)
			return driver.getAllowStatusBar();

		// an exception case
		return true;
	}	
	
	public boolean getOverWriteNewerFile()
	{
		if(driver != null)
			return driver.getOverWriteNewerFile();

		// an exception case
		return false;
	}

	public boolean getOverWriteNewerFilePrompt()
	{
		if(driver != null)
			return driver.getOverWriteNewerFilePrompt();

		// an exception case
		return true;
	}
	
	public String getDefaultImage()
	{
		if(driver != null)
			return driver.getDefaultImage();

		// an exception case
		return "banner2.gif";
	}
	
	public String getLicenseAgreeFile()
	{
		if(driver != null)
			return driver.getLicenseAgreeFile();

		// an exception case
		return "license.txt";
	}
	
	public String getReadmeFile()
	{
		if(driver != null)
			return driver.getReadmeFile();

		// an exception case
		return "nwnfs.htm";
	}
	
	public String getLicensePath()
	{
		if(driver != null)
			return driver.getLicensePath();

		// an exception case
		return "";
	}
	
	public boolean getAllowLicenseAgreement()
	{
		if(driver != null)
			return driver.getAllowLicenseAgreement();
		
		return true;
	}

	public String getWelcomeScreenText()
	{
		if(driver != null)
			return driver.getWelcomeScreenText();

		// an exception case
		return "";
	}

	public String getWelcomeScreenTitle()
	{
		if(driver != null)
			return driver.getWelcomeScreenTitle();

		// an exception case
		return "";
	}

	public String getCustomizeScreenTitle()
	{
		if(driver != null)
			return driver.getCustomizeScreenTitle();

		// an exception case
		return "";
	}
	
	public String getWelcomeScreenHelp()
	{
		if(driver != null)
			return driver.getWelcomeScreenHelp();

		// an exception case
		return "welcome.html";
	}

	public String getSummaryScreenHelp()
	{
		if(driver != null)
			return driver.getSummaryScreenHelp();

		// an exception case
		return "summary.html";
	}

	public String getLicAgreeScreenHelp()
	{
		if(driver != null)
			return driver.getLicAgreeScreenHelp();

		// an exception case
		return "licAgree.html";
	}

	public String getCustomizeScreenHelp()
	{
		if(driver != null)
			return driver.getCustomizeScreenHelp();

		// an exception case
		return "custom.html";
	}
	
	public String getChoiceScreenHelp()
	{
		if(driver != null)
			return driver.getChoiceScreenHelp();

		// an exception case
		return "choice.html";
	}
	
	public String getFilterScreenHelp()
	{
		if(driver != null)
			return driver.getFilterScreenHelp();

		// an exception case
		return "filter.html";
	}
	
	public String getLocationScreenHelp()
	{
		if(driver != null)
			return driver.getLocationScreenHelp();

		// an exception case
		return "location.html";
	}
	
	public String getLicEnvScreenHelp()
	{
		if(driver != null)
			return driver.getLicEnvScreenHelp();

		// an exception case
		return "licEnv.html";
	}
	
	public String getLicEnvScreenTitle()
	{
		if(driver != null)
			return driver.getLicEnvScreenTitle();

		// an exception case
		return "";
	}
	
	public String getSummaryScreenTitle()
	{
		if(driver != null)
			return driver.getSummaryScreenTitle();

		// an exception case
		return "";
	}
	
	public String getLicAgreeScreenTitle()
	{
		if(driver != null)
			return driver.getLicAgreeScreenTitle();

		// an exception case
		return "";
	}
	
	public String getLocationScreenTitle()
	{
		if(driver != null)
			return driver.getLocationScreenTitle();

		// an exception case
		return "";
	}

	public String getChoiceScreenTitle()
	{
		if(driver != null)
			return driver.getChoiceScreenTitle();

		// an exception case
		return "";
	}

	public void setStatusBarSize(int percent, int pos)
	{	
		if(driver != null)
		{
			driver.setStatusBarSize(percent, pos);
		}
		// else do nothing
	}
	
	public String getInstallationMode()
	{
		if(driver == null)
			return "Install";
		return driver.getInstallationMode();
	}

	/**
	 * Returns the installation mode; PRODUCT_INSTALL when there is no driver.
	 */
	public int getInstallMode()
	{
		if(driver == null)
			return PRODUCT_INSTALL;

		return driver.getInstallMode();
	}
	

	// get whether it is PRODUCT_INSTALL and then EXPRESS or CUSTOM
	public int getExpressCustom()
	{
		if(driver == null)
		{
			return CUSTOM;
		}
		
		// Maps the driver's install mode to EXPRESS or CUSTOM. For example, mode 6
		// (EXPRESS_MIGRATION) gives EXPRESS, while 5 (CUSTOM_NEW_INSTALL), PRODUCT_INSTALL and
		// PATCH_INSTALL give CUSTOM.
		int rval = CUSTOM;
		int mode = driver.getInstallMode();
		
		switch(mode)
		{
		case EXPRESS_UPGRADE:
		case EXPRESS_NEW_INSTALL:
		case EXPRESS_MIGRATION:
			rval= EXPRESS;
			break;
		default:
			rval= CUSTOM;
			break;		
		}
		 
		return rval; 
	}

	/*
	 * This method returns the version of NetWare product currently running on this server,
	 * or null if it can't be found.
	 * 
	 * @param id is the product id
	 */
	public String getVersion(String id)
	{
		return getVersion(id, null);
	}

	public InstallNodeProxy getRootProductNode()
	{
		try
		{
			if(driver != null){
				return driver.getRootProductNode();
			}
		}catch(Exception ex){
		}
		return null;
	}

    public String getServerName()
    {
        try
        {
            if(driver != null)
            {
                // Any exception, including a null root node or a missing destination location 0,
                // results in null.
                return driver.getRootProductNode().getDestinationLocation(0).getServerName();
            }
        }catch(Exception ex){}
        return null;
    }
    
    /*
     * This method returns the version of NetWare product currently running on this server according to the PDB path
     * @param id is the product id
	 * @param PDBPath is a PDB database path
     */
	public String getVersion(String id, String PDBPath)
	{
		String version = null;

		// Only OS type 1 queries the PDB; every other type returns null. The database is closed
		// only if open() returned 0, and the version stays null if the product lookup fails.
		if(Util.getOStype() == 1)
		{
			NInPDB nis = new NInPDB(PDBPath);

			int status = nis.open();
			if(status == 0)
			{
				status = nis.getProductInfo(id);
				if(status == 0)
					version = nis.getStringProductVersion();

				nis.close();
			}
		}
		
		return version;
	}
	
	public String getNISubDirectory()
	{
		if(driver != null)
			return driver.getNITargetRelativeDirectory();

		// an exception case
		return "";
	}

	/* return the cmd line's 'environment' parameters */
	public Enumeration listEnvironmentParam()
	{
		// The table is static, so every ToolKit instance shares the same environment parameters.
		return hash.keys();
	}

	public String getEnvironmentParam(String key)
	{
		// A null or empty key returns null without a lookup.
		if(key == null || key.equals(""))
		{
			return null;
		} 
		return (String)hash.get(key);
	}
	
	public void setEnvironmentParam(String key, String value)
	{
		 // Hashtable rejects null values, so a null value is stored as an empty string. A null key
		 // still throws NullPointerException.
		 if(value == null)   
		 	value = new String("");
		 
		 hash.put(key, value);
	}

	/*
	 * This method returns the Locale 
	 */
	public InstallLocale getLocale()
	{
		InstallLocale il = null;
		if(driver != null)
			il = driver.getDriverLocale();
		else
			il = new InstallLocale();

		return il;
	}

	/*
	 * This method sets the language filter display value
	 */
	public void setLanguageFilterItem(int selectedItem)
	{
		if(driver != null)
		{
			driver.setLanguageFilterItem(selectedItem);
		}
	}

	/*
	 * This method sets whether a server reset is necessary to activate any changes made to
	 * an Apache install.
	 */
	public void setResetApache(boolean val)
	{
	    // The reset and reboot flags are static and shared by all instances.
	    ToolKit.resetApache = val;
	}
	
	/*
	 * This method gets whether this environment has been marked for Apache reset.
	 */
	public boolean getResetApache()
	{
	    return resetApache;
	}

	/*
	 * This method sets whether a server reboot is necessary.
	 */
	public void setRebootServer(boolean val)
	{
	    ToolKit.rebootServer = val;
	}
	
	/*
	 * This method gets whether this environment has been marked for server reboot.
	 */
	public boolean getRebootServer()
	{
	    return rebootServer;
	}
	
    /**
     * This method throws up an exception and catches it to print the stack trace.
     * @param message Message to cause the stack trace to be printed out.
     */
    static public void dumpStack (String message)
    {
        try
        {
            // The exception is thrown and caught only to print the current stack; nothing
            // propagates to the caller.
            throw new Exception("Stack trace: " + message);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
	
	Driver driver;
	FileLocation logDestLocation = null;
	InstallLog log = null;
	PropertyPanel customizePanel =  null;

	// The ToolKit to return
	static ToolKit defaultToolKit = null;
	
	// Constants for the current section.
	public static final int WIZARD = 1;
	/**
	 * WIZARD and CUSTOMIZE have the same values as SETUP and NWCONFIG, so the two groups cannot be
	 * told apart by value.
	 */
	public static final int CUSTOMIZE = 2;

    public static final int SETUP = 1;
    public static final int NWCONFIG = 2;
    public static final int NISETUP = 3;


    /*
     * Install mode constants.
     */
    public static final int PRODUCT_INSTALL = 2;
    public static final int CUSTOM_UPGRADE = 1;
    public static final int EXPRESS_UPGRADE = 0;
    public static final int PATCH_INSTALL = 3;
    
    public static final int EXPRESS_NEW_INSTALL = 4;
    public static final int CUSTOM_NEW_INSTALL = 5;
    public static final int EXPRESS_MIGRATION = 6;
    public static final int CUSTOM_MIGRATION = 7;
    

	/**
	 * Alias for CUSTOM_NEW_INSTALL (5).
	 */
	public static final int NEW_INSTALL = CUSTOM_NEW_INSTALL;
	
    // Return values of getExpressCustom()
    public static final int EXPRESS = 1;
    public static final int CUSTOM = 2;
    
    /**
     * Static, so setCurrentSection on any instance changes the section seen by every instance.
     */
    static int currentSection = WIZARD;
    
    // Flag to tell if we're in the initLogFile() code.
    static boolean inInitLog = false;    
    // Will use a Hashtable in order to support multiple names
    private static Hashtable hash = new Hashtable(50);
    
    // Flag to tell if an Apache reset is necessary to complete the current installation.
    static boolean resetApache = false;

    // Flag to tell if a server reboot is necessary to complete the current installation.
    static boolean rebootServer = false;
}
