/*
 * Holds the top-level settings of an install tree: which screen classes to show, their help files
 * and titles, file-copy and reboot flags, install mode and log level. Values start from
 * constructor defaults. initialize can override them from the driver's response file, and
 * saveSettingsToResponseFile writes them back under the same keys. The generic attribute methods
 * read or change them by name, and they place this class's 51 attribute descriptors after the
 * parent's. Screens are named by class name, built by reflection on first request and cached in
 * transient fields, while many getters fill null fields with defaults so objects read from older
 * serialized streams still work.
 */
package com.novell.application.install;

import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Acts as the root of an install node tree: dbValidate allows at most one child and no source or
 * destination locations, and dbValidRelationship only admits product and bundle nodes.
 */
public class RootNode extends InstallContainer implements Serializable, RootNodeProxy {

	/**
	 * Fixed stream identifier, so stored instances can still be read after the class changes;
	 * altering it makes existing serialized roots unreadable.
	 */
	static final long serialVersionUID = 6192921282157749459L;

	/**
	 * Each of these screen fields holds a fully qualified class name, not a screen object; the
	 * matching getter loads that class by reflection, so a misspelled name only fails when the
	 * screen is first requested.
	 */
	String		choiceScreen;		// install choice screen
	String		summaryScreen;		// summary screen
	String		welcomeScreen;		// welcome screen
	String		licenseAgreementScreen; // license agreement screen
	String		customChoiceScreen;	// custom choice panel
	String		languageScreen;		// language select screen
	String		wizardScreen;		// wizard screen
	String		closeScreen;		// close screen
	String		licenseEnvelopeScreen; // license envelope screen
	/**
	 * These Boolean flags are objects rather than primitives, so a stream written before a field
	 * existed leaves it null; getters that call booleanValue without a null check rely on the
	 * constructor, initialize or readObject having set them.
	 */
	Boolean		allowCustomization;	// allow the user to customize product
	Boolean		allowLicenseAgreement; // allow license agreement panel
	Boolean		allowSummary;		// allow the summary screen
	Boolean		allowReadme;		// allow readme panel
	Boolean		allowCloseScreen;	// allow the close screen
	Boolean		allowStatusBar;		// allow status bar
	String		defaultImage;		// default image for application
	String		licenseAgreeFile;	// name of file containing license agree text
	String		readmeFile;		// name of file containing readme text
	/**
	 * TranslatableString fields start as message-key strings; getAttribute resolves them against a
	 * properties file before returning them.
	 */
	TranslatableString	welcomeScreenText;	// text that appears on welcome screen
	TranslatableString	customizeScreenTitle;	// title that appears on customize screen
	TranslatableString	welcomeScreenTitle;	// title that appears on welcome screen
	String			licensePath;	// path to the default license agreement file
	/**
	 * Created on first use by registerVendorName and, not being transient, stored with the node,
	 * so registered vendor objects survive serialization.
	 */
	LinkArray	vendorNames;		// register copy of vendor names for an engine
	/**
	 * Defaults to 4 in the constructor; getLogLevel unboxes it without a null check.
	 */
	Integer		logLevel;		// the level of the logging for the product
	Boolean		showWelcomeScreen;	// whether to show welcome screen or not
	Boolean		installSilentModeOverwrite; // set to overwrite the install database in silent mode - default = true
	Boolean		silent;			// set silent mode for producing response files - default is not silent
	Boolean		installSilentModeOverwriteConfigFile; // set to overwrite the install database config file in silent mode - default = true
	String		welcomeScreenHelp;	// help file for welcome screen
	String		summaryScreenHelp;	// help file for summary screen
	String		licAgreeScreenHelp;	// help file for license agreement screen
	String		choiceScreenHelp;	// help file for choice screen
	String		filterScreenHelp;	// help file for bundle selection screen
	String		locationScreenHelp;	// help file for location screen
	String		licEnvScreenHelp;	// help file for license envelope screen
	String		customizeScreenHelp;	// help file for customize screen
	TranslatableString	licEnvScreenTitle;	// title for license envelope title
	TranslatableString	summaryScreenTitle;	// title for the summary screen
	TranslatableString	licAgreeScreenTitle;	// title for the license agreement screen
	TranslatableString	locationScreenTitle;	// title for the location screen
	TranslatableString	choiceScreenTitle;	// title for the install choice screen
	String		brandGif;		// name of the brand .gif file
	String		titleGif;		// name of the title .gif file
	/**
	 * Holds one of the mode constants below; the constructor sets PRODUCT_INSTALL (2), and
	 * getInstallMode and getAttribute fall back to it when the field is null.
	 */
	Integer		installMode;		// mode of installation
	public static final int EXPRESS_UPGRADE = 0;
	public static final int CUSTOM_UPGRADE = 1;
	public static final int PRODUCT_INSTALL = 2;
	public static final int PATCH_INSTALL = 3;
	public static final int EXPRESS_NEW_INSTALL = 4;
	public static final int CUSTOM_NEW_INSTALL = 5;
	public static final int EXPRESS_MIGRATION = 6;
	public static final int CUSTOM_MIGRATION = 7;
	public static final int NEW_INSTALL = 8;
	Boolean		overWriteNewerFile;	// whether to overwrite newer versions of files
	Boolean		overWriteNewerFilePrompt; // whether to prompt user to overwrite newer versions of files
	Boolean		copyToRemoteDestination; // whether to copy files to remote location
	Boolean		copyToLocalDestination;  // whether to copy files to local location
	/**
	 * Set to V21 by the constructor and by no other shown code; getDBVersion substitutes V13 when
	 * the field is null, as happens for an object read from a stream that lacks it.
	 */
	Integer		dbVersion;		// version of the installer database
	public static final int V21 = 21;
	public static final int V141 = 141;
	public static final int V13 = 13;
	
	// if this is a patch or prod rel then this holds the location of the pdb.
	String pdbDirectory;
	
	// if this is a patch then this denotes whether the patch should copy all the files in the payload regardless of 
	// what may already reside on the target system.
	Boolean	copyAll;
	
	// if set to true, a reboot is required as part of the bundle's installation or uninstallation process, after all
	// files are copied into the install directories.  This will reboot the machine!
	Boolean rebootAfterFileCopy;
	
	// Flag used to asume whether or not the engine should reboot the machine when a bundle performs an action that
	// requires the machine to be rebooted.
	Boolean automaticReboot;
	
	/**
	 * Descriptors for this class's own attributes, built once by checkAndInitAttributeList and
	 * shared by every instance because the field is static.
	 */
	private static ClassInfo attributeList[] = null;

	/**
	 * Cached screen objects are transient, so they are not serialized and start out null in a
	 * deserialized node; each getter builds its screen again on the next request.
	 */
	transient PropertyPanel  ppchoiceScreen = null;
	transient PropertyPanel  ppsummaryScreen = null;
	transient PropertyPanel  ppwelcomeScreen = null;
	transient PropertyPanel  pplicenseAgreementScreen = null;
	transient CustomChoicePanel ppcustomChoiceScreen = null;
	transient SelectLanguage pplanguageScreen = null;
	transient	WizardFrame	ppdriverScreen = null;
	transient	JFrame		ppcloseScreen = null;
	transient	LicenseEnvelope pplicenseEnvelopeScreen = null;
	/**
	 * Supplies the message file for getCloseScreen; being transient it is lost on serialization,
	 * which is why readObject creates a new one.
	 */
	transient	ToolKit		toolKit = null;

	/**
	 * Sets every default, including the class names of the package's standard screens, so a fresh
	 * node can run without a response file; initialize later replaces only the values the response
	 * file supplies.
	 */
	public RootNode()
	{
		toolKit = new ToolKit();

		// set default screens to the standard screens...
		choiceScreen = "com.novell.application.install.ChoicePanel";
		summaryScreen = "com.novell.application.install.Summary";
		welcomeScreen = "com.novell.application.install.Welcome";
		licenseAgreementScreen = "com.novell.application.install.ProductLicenseAgreement";
		customChoiceScreen = "com.novell.application.install.CustomChoicePanel";
		languageScreen = "com.novell.application.install.SelectLanguage";
		wizardScreen = "com.novell.application.install.WizardFrame";
		closeScreen = "com.novell.application.install.CloseScreen";
		licenseEnvelopeScreen = "com.novell.application.install.LicenseEnvelope";
		showWelcomeScreen = new Boolean(true);	// whether to show welcome screen or not
		installSilentModeOverwrite = new Boolean(true);	// set to overwrite the install database in silent mode - default = true
		silent = new Boolean(false);	// set silent mode for producing response files - default is not silent
		installSilentModeOverwriteConfigFile = new Boolean(true); 	// set to overwrite the install database config file in silent mode - default = true

		allowCustomization = new Boolean(true);
		allowLicenseAgreement = new Boolean(true);
		allowSummary = new Boolean(true);
		allowReadme = new Boolean(true);
		allowCloseScreen = new Boolean(true);
		allowStatusBar = new Boolean(true);
		overWriteNewerFile = new Boolean(false);
		overWriteNewerFilePrompt = new Boolean(true);
		copyToRemoteDestination = new Boolean(true);
		copyToLocalDestination = new Boolean(true);
		defaultImage = "banner2.gif";
		licenseAgreeFile = "license.txt";
		readmeFile = "readme.html";
		licensePath = "none";
		logLevel = new Integer(4);
		welcomeScreenTitle = new TranslatableString("$NIMsg:RootNode.welcomeScreenTitle");
		welcomeScreenText = new TranslatableString("$NIMsg:RootNode.welcomeScreenText");
		customizeScreenTitle = new TranslatableString("$NIMsg:RootNode.customizeScreenTitle");
		welcomeScreenHelp = "welcome.html";
		summaryScreenHelp = "summary.html";
		licAgreeScreenHelp = "licAgree.html";
		choiceScreenHelp = "choice.html";
		filterScreenHelp = "filter.html";
		locationScreenHelp = "location.html";
		licEnvScreenHelp = "license.html";
		customizeScreenHelp = "custom.html";
		summaryScreenTitle = new TranslatableString("$NIMsg:RootNode.summaryScreenTitle");
		licEnvScreenTitle = new TranslatableString("$NIMsg:RootNode.licEnvScreenTitle");
		licAgreeScreenTitle = new TranslatableString("$NIMsg:RootNode.licAgreeScreenTitle");
		choiceScreenTitle = new TranslatableString("$NIMsg:RootNode.choiceScreenTitle");
		locationScreenTitle = new TranslatableString("$NIMsg:RootNode.locationScreenTitle");
		installMode = new Integer(PRODUCT_INSTALL);
		dbVersion = new Integer(V21);
		pdbDirectory = "";
		brandGif = "Logo.gif";
		titleGif = "ProductTitle.gif";
		copyAll = new Boolean(false);
		rebootAfterFileCopy = new Boolean(false);
		automaticReboot = new Boolean(true);
	}

	/**
	 * Fills the static descriptor table on first call only; order matters, because
	 * getAttrItem(int) maps positions straight into this array. Class.forName on platform or
	 * package classes is why the method declares ClassNotFoundException.
	 */
	private static void checkAndInitAttributeList() throws ClassNotFoundException
	{
		if (attributeList == null)
		{
			// The size must match the number of entries assigned below (indices 0 to 50); adding
			// an attribute means growing this, adding a setAttribute and getAttribute branch, and
			// usually response file handling.
			attributeList = new ClassInfo[51];
			attributeList[0] = new ClassInfo("choiceScreen", Class.forName("java.lang.String"),null,null);
			attributeList[1] = new ClassInfo("summaryScreen", Class.forName("java.lang.String"),null,null);
			attributeList[2] = new ClassInfo("welcomeScreen", Class.forName("java.lang.String"),null,null);
			attributeList[3] = new ClassInfo("licenseAgreementScreen", Class.forName("java.lang.String"),null,null);
			attributeList[4] = new ClassInfo("customChoiceScreen", Class.forName("java.lang.String"),null,null);
			attributeList[5] = new ClassInfo("languageScreen", Class.forName("java.lang.String"),null,null);
			attributeList[6] = new ClassInfo("allowCloseScreen", Class.forName("java.lang.Boolean"),null,null);
			attributeList[7] = new ClassInfo("wizardScreen", Class.forName("java.lang.String"),null,null);
			attributeList[8] = new ClassInfo("closeScreen", Class.forName("java.lang.String"),null,null);
			attributeList[9] = new ClassInfo("licenseEnvelopeScreen", Class.forName("java.lang.String"),null,null);
			attributeList[10] = new ClassInfo("logLevel", Class.forName("java.lang.Integer"),null,null);
			attributeList[11] = new ClassInfo("showWelcomeScreen", Class.forName("java.lang.Boolean"),null,null);
			attributeList[12] = new ClassInfo("installSilentModeOverwrite", Class.forName("java.lang.Boolean"),null,null);
			attributeList[13] = new ClassInfo("silent", Class.forName("java.lang.Boolean"),null,null);
			attributeList[14] = new ClassInfo("installSilentModeOverwriteConfigFile", Class.forName("java.lang.Boolean"),null,null);
			attributeList[15] = new ClassInfo("allowCustomization", Class.forName("java.lang.Boolean"), null, null);
			attributeList[16] = new ClassInfo("allowLicenseAgreement", Class.forName("java.lang.Boolean"), null, null);
			attributeList[17] = new ClassInfo("welcomeScreenText", Class.forName("com.novell.application.install.TranslatableString"), null, null);
			attributeList[18] = new ClassInfo("allowSummary", Class.forName("java.lang.Boolean"), null, null);
			attributeList[19] = new ClassInfo("defaultImage", Class.forName("java.lang.String"), null, null);
			attributeList[20] = new ClassInfo("licenseAgreeFile", Class.forName("java.lang.String"), null, null);
			attributeList[21] = new ClassInfo("readmeFile", Class.forName("java.lang.String"), null, null);
			attributeList[22] = new ClassInfo("welcomeScreenTitle", Class.forName("com.novell.application.install.TranslatableString"), null, null);
			attributeList[23] = new ClassInfo("licensePath", Class.forName("java.lang.String"), null, null);
			attributeList[24] = new ClassInfo("allowReadme", Class.forName("java.lang.Boolean"), null, null);
			attributeList[25] = new ClassInfo("welcomeScreenHelp", Class.forName("java.lang.String"),null,null);
			attributeList[26] = new ClassInfo("summaryScreenHelp", Class.forName("java.lang.String"),null,null);
			attributeList[27] = new ClassInfo("licAgreeScreenHelp", Class.forName("java.lang.String"),null,null);
			attributeList[28] = new ClassInfo("choiceScreenHelp", Class.forName("java.lang.String"),null,null);
			attributeList[29] = new ClassInfo("filterScreenHelp", Class.forName("java.lang.String"),null,null);
			attributeList[30] = new ClassInfo("locationScreenHelp", Class.forName("java.lang.String"),null,null);
			attributeList[31] = new ClassInfo("licEnvScreenHelp", Class.forName("java.lang.String"),null,null);
			attributeList[32] = new ClassInfo("customizeScreenHelp", Class.forName("java.lang.String"),null,null);
			attributeList[33] = new ClassInfo("licEnvScreenTitle", Class.forName("com.novell.application.install.TranslatableString"),null,null);
			attributeList[34] = new ClassInfo("summaryScreenTitle", Class.forName("com.novell.application.install.TranslatableString"),null,null);
			attributeList[35] = new ClassInfo("licAgreeScreenTitle", Class.forName("com.novell.application.install.TranslatableString"),null,null);
			attributeList[36] = new ClassInfo("locationScreenTitle", Class.forName("com.novell.application.install.TranslatableString"),null,null);
			attributeList[37] = new ClassInfo("choiceScreenTitle", Class.forName("com.novell.application.install.TranslatableString"),null,null);
			attributeList[38] = new ClassInfo("allowStatusBar", Class.forName("java.lang.Boolean"), null, null);
			attributeList[39] = new ClassInfo("customizeScreenTitle", Class.forName("com.novell.application.install.TranslatableString"),null,null);
			attributeList[40] = new ClassInfo("installMode", Class.forName("java.lang.Integer"), null, null);
			attributeList[41] = new ClassInfo("overWriteNewerFile", Class.forName("java.lang.Boolean"), null, null);
			attributeList[42] = new ClassInfo("overWriteNewerFilePrompt", Class.forName("java.lang.Boolean"), null, null);
			attributeList[43] = new ClassInfo("copyToRemoteDestination", Class.forName("java.lang.Boolean"), null, null);
			attributeList[44] = new ClassInfo("copyToLocalDestination", Class.forName("java.lang.Boolean"), null, null);
			attributeList[45] = new ClassInfo("pdbDirectory", Class.forName("java.lang.String"), null, null);
			attributeList[46] = new ClassInfo("brandGif", Class.forName("java.lang.String"), null, null);
			attributeList[47] = new ClassInfo("titleGif", Class.forName("java.lang.String"), null, null);
			attributeList[48] = new ClassInfo("copyAll", Class.forName("java.lang.Boolean"), null, null);
			attributeList[49] = new ClassInfo("rebootAfterFileCopy", Class.forName("java.lang.Boolean"), null, null);
			attributeList[50] = new ClassInfo("automaticReboot", Class.forName("java.lang.Boolean"), null, null);
		}
	}

	/**
	 * Total count is the parent's attributes plus this class's 51; for example, a parent with 10
	 * gives 61.
	 */
	public int getAttrCount() throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		return(attributeList.length + super.getAttrCount());
	}

	/**
	 * Parent attributes come first, then this class's; with a parent count of 10, index 5 goes to
	 * the parent, index 10 returns choiceScreen, index 60 returns automaticReboot, and index 61 or
	 * higher returns null.
	 */
	public ClassInfoProxy getAttrItem(int i) throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		int baseAttrCount = super.getAttrCount();
		if(i < baseAttrCount)
			return(super.getAttrItem(i));
		else if(i < (baseAttrCount + attributeList.length))
			return(attributeList[i - baseAttrCount]);
		else
			return(null);
	}

	/**
	 * Searches this class's descriptors before the parent's, so a name defined here shadows a
	 * parent attribute with the same name; an unknown name is passed on to the parent.
	 */
	public ClassInfoProxy getAttrItem(String s) throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		for(int i = 0; i < attributeList.length; i++)
		{
			ClassInfoProxy a = attributeList[i];
			if(a.getName().equals(s))
				return(a);
		}
			// Reached only after every local descriptor failed to match.
			return(super.getAttrItem(s));
	}

	/**
	 * Assigns by exact, case-sensitive name and casts the value to the field's type, so a value of
	 * the wrong type throws ClassCastException and a null name throws NullPointerException. Names
	 * not listed here go to the parent. Changing a screen class name does not replace a screen
	 * that a getter has already cached, and dbVersion and vendorNames cannot be set this way.
	 */
	public void setAttribute(String name, Object value)
	{
		if (name.equals("choiceScreen"))
			choiceScreen = (String)value;
		else if (name.equals("summaryScreen"))
			summaryScreen = (String)value;
		else if (name.equals("welcomeScreen"))
			welcomeScreen = (String)value;
		else if (name.equals("licenseAgreementScreen"))
			licenseAgreementScreen = (String)value;
		else if (name.equals("customChoiceScreen"))
			customChoiceScreen = (String)value;
		else if (name.equals("languageScreen"))
			languageScreen = (String)value;
		else if (name.equals("wizardScreen"))
			wizardScreen = (String)value;
		else if (name.equals("closeScreen"))
			closeScreen = (String)value;
		else if (name.equals("licenseEnvelopeScreen"))
			licenseEnvelopeScreen = (String)value;
		else if (name.equals("logLevel"))
			logLevel = (Integer)value;
		else if (name.equals("showWelcomeScreen"))
			showWelcomeScreen = (Boolean)value;
		else if (name.equals("installSilentModeOverwrite"))
			installSilentModeOverwrite = (Boolean)value;
		else if (name.equals("silent"))
			silent = (Boolean)value;
		else if (name.equals("installSilentModeOverwriteConfigFile"))
			installSilentModeOverwriteConfigFile = (Boolean)value;
		else if (name.equals("allowCustomization"))
			allowCustomization = (Boolean)value;
		else if (name.equals("allowSummary"))
			allowSummary = (Boolean)value;
		else if (name.equals("allowReadme"))
			allowReadme = (Boolean)value;
		else if (name.equals("allowCloseScreen"))
			allowCloseScreen = (Boolean)value;
		else if (name.equals("allowLicenseAgreement"))
			allowLicenseAgreement = (Boolean)value;
		else if (name.equals("welcomeScreenText"))
			welcomeScreenText = (TranslatableString)value;
		else if (name.equals("welcomeScreenTitle"))
			welcomeScreenTitle = (TranslatableString)value;
		else if (name.equals("customizeScreenTitle"))
			customizeScreenTitle = (TranslatableString)value;

		else if (name.equals("defaultImage"))
			defaultImage = (String)value;
		else if (name.equals("licenseAgreeFile"))
			licenseAgreeFile = (String)value;
		else if (name.equals("readmeFile"))
			readmeFile = (String)value;
		else if (name.equals("licensePath"))
			licensePath = (String)value;
		else if (name.equals("welcomeScreenHelp"))
			welcomeScreenHelp = (String)value;
		else if (name.equals("summaryScreenHelp"))
			summaryScreenHelp = (String)value;
		else if (name.equals("licAgreeScreenHelp"))
			licAgreeScreenHelp = (String)value;
		else if (name.equals("choiceScreenHelp"))
			choiceScreenHelp = (String)value;
		else if (name.equals("filterScreenHelp"))
			filterScreenHelp = (String)value;
		else if (name.equals("licEnvScreenHelp"))
			licEnvScreenHelp = (String)value;
		else if (name.equals("customizeScreenHelp"))
			customizeScreenHelp = (String)value;
		else if (name.equals("locationScreenHelp"))
			locationScreenHelp = (String)value;
		else if (name.equals("licEnvScreenTitle"))
			licEnvScreenTitle = (TranslatableString)value;
		else if (name.equals("summaryScreenTitle"))
			summaryScreenTitle= (TranslatableString)value;
		else if (name.equals("licAgreeScreenTitle"))
			licAgreeScreenTitle = (TranslatableString)value;
		else if (name.equals("locationScreenTitle"))
			locationScreenTitle = (TranslatableString)value;
		else if (name.equals("choiceScreenTitle"))
			choiceScreenTitle = (TranslatableString)value;
		else if (name.equals("allowStatusBar"))
			allowStatusBar = (Boolean)value;
		else if (name.equals("installMode"))
			installMode = (Integer)value;
		else if (name.equals("overWriteNewerFile"))
			overWriteNewerFile = (Boolean)value;
		else if (name.equals("overWriteNewerFilePrompt"))
			overWriteNewerFilePrompt = (Boolean)value;
		else if (name.equals("copyToRemoteDestination"))
			copyToRemoteDestination = (Boolean)value;
		else if (name.equals("copyToLocalDestination"))
			copyToLocalDestination = (Boolean)value;
		else if (name.equals("pdbDirectory"))
			pdbDirectory = (String)value;
		else if (name.equals("brandGif"))
			brandGif = (String)value;
		else if (name.equals("titleGif"))
			titleGif = (String)value;
		else if (name.equals("copyAll"))
			copyAll = (Boolean)value;
		else if (name.equals("rebootAfterFileCopy"))
			rebootAfterFileCopy = (Boolean)value;
		else if (name.equals("automaticReboot"))
			automaticReboot = (Boolean)value;
		else
			super.setAttribute(name, value);
	}

	/**
	 * Returns the stored object for a known name and defers to the parent otherwise. Title and
	 * text attributes are resolved first through getTranslatableString, and several branches
	 * replace a null field with its constructor default, storing it before returning it.
	 */
	public Object getAttribute(String name)
	{
		if (name.equals("choiceScreen"))
			return (choiceScreen);
		else if (name.equals("summaryScreen"))
			return (summaryScreen);
		else if (name.equals("welcomeScreen"))
			return (welcomeScreen);
		else if (name.equals("licenseAgreementScreen"))
			return (licenseAgreementScreen);
		else if (name.equals("customChoiceScreen"))
			return (customChoiceScreen);
		else if (name.equals("languageScreen"))
			return (languageScreen);
		else if (name.equals("wizardScreen"))
			return (wizardScreen);
		else if (name.equals("closeScreen"))
			return (closeScreen);
		else if (name.equals("licenseEnvelopeScreen"))
			return (licenseEnvelopeScreen);
		else if (name.equals("logLevel"))
			return (logLevel);
		else if (name.equals("showWelcomeScreen"))
			return (showWelcomeScreen);
		else if (name.equals("installSilentModeOverwrite"))
			return (installSilentModeOverwrite);
		else if (name.equals("silent"))
			return (silent);
		else if (name.equals("installSilentModeOverwriteConfigFile"))
			return (installSilentModeOverwriteConfigFile);
		else if (name.equals("allowCustomization"))
			return (allowCustomization);
		else if (name.equals("allowSummary"))
			return (allowSummary);
		else if (name.equals("allowReadme"))
			return (allowReadme);
		else if (name.equals("allowCloseScreen"))
			return (allowCloseScreen);
		else if (name.equals("allowLicenseAgreement"))
			return (allowLicenseAgreement);
		else if (name.equals("welcomeScreenText"))
			return (getTranslatableString(welcomeScreenText));
		else if (name.equals("customizeScreenTitle"))
			return (getTranslatableString(customizeScreenTitle));
		else if (name.equals("welcomeScreenTitle"))
			return (getTranslatableString(welcomeScreenTitle));
		else if (name.equals("defaultImage"))
			return (defaultImage);
		else if (name.equals("licenseAgreeFile"))
			return (licenseAgreeFile);
		else if (name.equals("readmeFile"))
			return (readmeFile);
		else if (name.equals("licensePath"))
			return (licensePath);
		else if (name.equals("welcomeScreenHelp"))
			return (welcomeScreenHelp);
		else if (name.equals("summaryScreenHelp"))
			return (summaryScreenHelp);
		else if (name.equals("licAgreeScreenHelp"))
			return (licAgreeScreenHelp);
		else if (name.equals("choiceScreenHelp"))
			return (choiceScreenHelp);
		else if (name.equals("filterScreenHelp"))
			return (filterScreenHelp);
		else if (name.equals("licEnvScreenHelp"))
			return (licEnvScreenHelp);
		else if (name.equals("customizeScreenHelp"))
		{
			// Restores the constructor default when the field is null, for example in an object
			// read from an older stream; the default is kept in the field, not just returned.
			if (customizeScreenHelp == null)
				customizeScreenHelp = "custom.html";
			return (customizeScreenHelp);
		}
		else if (name.equals("locationScreenHelp"))
			return (locationScreenHelp);
		else if (name.equals("licEnvScreenTitle"))
			return (getTranslatableString(licEnvScreenTitle));
		else if (name.equals("summaryScreenTitle"))
			return (getTranslatableString(summaryScreenTitle));
		else if (name.equals("licAgreeScreenTitle"))
			return (getTranslatableString(licAgreeScreenTitle));
		else if (name.equals("locationScreenTitle"))
			return (getTranslatableString(locationScreenTitle));
		else if (name.equals("choiceScreenTitle"))
			return (getTranslatableString(choiceScreenTitle));
		else if (name.equals("allowStatusBar"))
			return (allowStatusBar);
		else if (name.equals("installMode"))
		{
			// Falls back to PRODUCT_INSTALL, the same default as the constructor and
			// getInstallMode.
			if (installMode == null)
				installMode = new Integer(PRODUCT_INSTALL);
			return (installMode);
		}
		else if (name.equals("overWriteNewerFile"))
		{
			if (overWriteNewerFile == null)
				overWriteNewerFile = new Boolean(false);
			return(overWriteNewerFile);
		}
		else if (name.equals("overWriteNewerFilePrompt"))
		{
			if (overWriteNewerFilePrompt == null)
				overWriteNewerFilePrompt = new Boolean(true);
			return(overWriteNewerFilePrompt);
		}
		else if (name.equals("copyToRemoteDestination"))
			return(copyToRemoteDestination);
		else if (name.equals("copyToLocalDestination"))
			return(copyToLocalDestination);
		else if (name.equals("pdbDirectory"))
		{
			// An empty string stands for no directory here, matching the constructor and
			// getPDBDirectory.
			if (pdbDirectory == null)
				pdbDirectory = new String("");
			return(pdbDirectory);
		} 
		else if (name.equals("brandGif"))
		{
			if (brandGif == null)
				brandGif = "Logo.gif";
			return(brandGif);
		}
		else if (name.equals("titleGif"))
		{
			if (titleGif == null)
				titleGif = "ProductTitle.gif";
			return(titleGif);
		}
		else if (name.equals("copyAll"))		       
		{
			return(copyAll);		
		}
		else if (name.equals("rebootAfterFileCopy"))
		{
			return(rebootAfterFileCopy);
		}
		else if (name.equals("automaticReboot"))
		{
			return(automaticReboot);
		}
		else
			return (super.getAttribute(name));
	}
	
	/**
	 * Resolves the string in place and returns the same instance: it parses the stored message,
	 * and if that yields both a property file root and a key, it loads that file and looks up the
	 * key. When a text is found it is stored back and parsed again; when the lookup returns null
	 * the string is left as parsed. A null argument throws NullPointerException.
	 */
	private TranslatableString getTranslatableString(TranslatableString tstring)
	{
		tstring.parseMessage();
		if (tstring.getPropertyFileRootName() != null && tstring.getKeyName() != null)
		{
			PropertiesMsgFile pmf = new PropertiesMsgFile(tstring.getPropertyFileRootName());
			String msg = pmf.getMessage(tstring.getKeyName(), false);
			if (msg != null)
			{
				tstring.setMessage(tstring.getPropertyFileRootName(), tstring.getKeyName(), msg);	
				tstring.parseMessage();
			}
		}

		return tstring;
	}

	/**
	 * Both checks always run, so one call can write two log entries; the result is false if either
	 * fails.
	 */
	public boolean dbValidate(InstallLog log)
	{
		boolean valid = true;

		// A root may hold at most one child; two or more children make the node invalid.
		if(getChildCnt() > 1)
		{
			valid = false;
			log.writeLogFile(this, 1,
					4,
					3,
					new PropertiesMsgFile().getMessage(
					"RootNode.RootNodeHasMultipleChildren"));
		}

		// The root must have no destination locations and no source location of its own; either
		// one makes it invalid.
		long numberDestinationLocations = getDestinationLocationCnt();
		InstallLocationProxy sourceLocation = getSourceLocation(false);

		if(numberDestinationLocations != 0 ||
		   sourceLocation != null)
		{
			valid = false;
			log.writeLogFile(this, 1,
					4,
					3,
					new PropertiesMsgFile().getMessage(
					"RootNode.RootNodeHasLocations"));
		}

		return(valid);

	}

	/**
	 * The node being checked must be a product or a bundle; any other type is rejected before the
	 * parent's rules are consulted.
	 */
	public boolean dbValidRelationship(InstallNodeProxy thisNode,
			InstallNodeProxy parentNode)
	{
		if(!(thisNode instanceof InstallProduct) &&
			!(thisNode instanceof InstallBundle))
			return(false);
		else
			return(super.dbValidRelationship(thisNode, parentNode));

	}

	/**
	 * Unboxes without a null check, so the field must have been set by the constructor,
	 * setAttribute or initialize.
	 */
	public boolean getShowWelcomeScreen()
	{
		return(showWelcomeScreen.booleanValue());
	}

	public boolean getInstallSilentModeOverwrite()
	{
		return (installSilentModeOverwrite.booleanValue());
	}

	public boolean getOverwriteConfigFile()
	{
		return (installSilentModeOverwriteConfigFile.booleanValue());
	}

	public boolean getSilent()
	{
		return (silent.booleanValue());
	}

	/**
	 * Stores a new Integer, so any int is accepted without range checking.
	 */
	public void setLogLevel(int level)
	{
		logLevel = new Integer(level);
	}

	public int getLogLevel()
	{
		return(logLevel.intValue());
	}

	/**
	 * Substitutes PRODUCT_INSTALL when the field is null and keeps that value, so later reads and
	 * saveSettingsToResponseFile see it.
	 */
	public int getInstallMode()
	{
		if (installMode == null)
			installMode = new Integer(PRODUCT_INSTALL);
		return(installMode.intValue());
	}

	/**
	 * Note the fallback V13 differs from the constructor default V21; only a null field, as from
	 * an older stream, yields V13.
	 */
	public int getDBVersion()
	{
		if (dbVersion == null)
			dbVersion = new Integer(V13);			
		return(dbVersion.intValue());
	}

	/**
	 * Return Allow Customization attribute
	 */

	public boolean getAllowCustomization()
		{ return( allowCustomization.booleanValue()); }

	/**
	 * Return allow summary attribute
	 */
	public boolean getAllowSummary()
		{ return(allowSummary.booleanValue()); }

	/**
	 * Set allow summary attribute
	 */
	public void setAllowSummary(boolean value)
		{ allowSummary = new Boolean(value); }

	/**
	 * Method to return overWriteNewerFile
	 *
	 * @return whether to overwrite newer files
	 */
	public boolean getOverWriteNewerFile()
	{
		// A missing value defaults to false, matching the constructor.
		if (overWriteNewerFile == null)
			overWriteNewerFile = new Boolean(false);
		return(overWriteNewerFile.booleanValue());
	}

	/**
	 * Method to return overWriteNewerFilePrompt
	 *
	 * @return whether to prompt for overwriting newer files
	 */
	public boolean getOverWriteNewerFilePrompt()
	{
		// A missing value defaults to true, matching the constructor.
		if (overWriteNewerFilePrompt == null)
			overWriteNewerFilePrompt = new Boolean(true);
		return(overWriteNewerFilePrompt.booleanValue());
	}

	/**
	 * Method to return copyToRemoteDestination
	 *
	 * @return whether to copy files to remote location
	 */
	public boolean getCopyToRemoteDestination()
	{
		// readObject fills this with true when the stream lacks it, so unboxing is safe only after
		// the constructor or readObject.
		return(copyToRemoteDestination.booleanValue());
	}

	/**
	 * Method to return copyToLocalDestination
	 *
	 * @return whether to copy files to local location
	 */
	public boolean getCopyToLocalDestination()
	{
		return(copyToLocalDestination.booleanValue());
	}

	/**
	 * Return Allow Readme attribute
	 */

	public boolean getAllowReadme()
		{ return(allowReadme.booleanValue()); }


	/**
	 * Return Allow Close Screen attribute
	 */
	public boolean getAllowCloseScreen()
		{ return( allowCloseScreen.booleanValue()); }

	/**
	 * Return Allow Status Bar attribute
	 */
	public boolean getAllowStatusBar()
	{
		// Null defaults to true and the default is stored, so saveSettingsToResponseFile will then
		// write it too.
		if (allowStatusBar == null)
			allowStatusBar = new Boolean(true);

		return( allowStatusBar.booleanValue());
	}

	/**
	 * Return default image
	 */
	public String getDefaultImage()
	{
		// The constructor default banner2.gif, null and the empty string all lead to banner5.gif,
		// which is stored in the field; any other name is returned unchanged.
		if (defaultImage == null || defaultImage.equals("") || defaultImage.equals("banner2.gif"))
		{
			double r = Math.random();

			int randomImage =  Math.round((int)(r *10));

			if (randomImage < 1)
				randomImage = 1;
			else if (randomImage >= 10)
				randomImage = 6;
			else if (randomImage == 9)
				randomImage = 5;
			else if (randomImage == 8)
				randomImage = 4;
			else if (randomImage == 7)
				randomImage = 3;
		
			defaultImage = "banner" + randomImage + ".gif";

			// the random choice is overridden with a fixed image
			defaultImage = "banner5.gif";
		}
		return(defaultImage);
	}

	/**
	 * Return name of license agree file
	 */
	public String getLicenseAgreeFile()
		{ return( licenseAgreeFile); }

	/**
	 * Return name of readme file
	 */
	public String getReadmeFile()
		{ return(readmeFile); }

	/**
	 * Return path to default license agreement file
	 */
	public String getLicensePath()
		{ return(licensePath); }

	/**
	 * Return allow license agreement attribute
	 */
	public boolean getAllowLicenseAgreement()
		{ return( allowLicenseAgreement.booleanValue()); }

	/**
	 * Return welcome screen text
	 */
	public String getWelcomeScreenText()
		{ return(welcomeScreenText.getMessage()); }

	/**
	 * Return welcome screen title
	 */
	public String getWelcomeScreenTitle()
		{ return(welcomeScreenTitle.getMessage()); }
	/**
	 * Return customize screen title
	 */
	public String getCustomizeScreenTitle()
	{
		// Recreates the constructor's message key when the field is null, so older objects still
		// get a title.
		if (customizeScreenTitle == null)
		{
			customizeScreenTitle = new TranslatableString("$NIMsg:RootNode.customizeScreenTitle");
		}

		return(customizeScreenTitle.getMessage());
	}

	/**
	 * Return choice panel
	 */
	public PropertyPanel getChoiceScreen() throws InstallException
	{
		throw(new InstallException("Method not implemented"));
	}

	/**
	 * Return summary panel
	 */
	public PropertyPanel getSummaryScreen() throws InstallException
	{
		// Loads the class named by summaryScreen and calls its public no-argument constructor; any
		// failure, including a bad name or a class that is not a PropertyPanel, is wrapped in
		// InstallException. The first instance is cached, so later calls return it even if
		// summaryScreen has changed.
		if (ppsummaryScreen == null)
		{
			try
			{
				Class c = Class.forName(summaryScreen);
				ppsummaryScreen = (PropertyPanel)c.newInstance();
			}
			catch(Exception e)
			{
				throw(new InstallException(e));
			}
		}
		return(ppsummaryScreen);
	}

	/**
	 * Return welcome panel
	 */
	public PropertyPanel getWelcomeScreen() throws InstallException
	{
		// Same lazy reflective build and cache as getSummaryScreen, driven by welcomeScreen.
		if (ppwelcomeScreen == null)
		{
			try
			{
				Class c = Class.forName(welcomeScreen);
				ppwelcomeScreen = (PropertyPanel)c.newInstance();
			}
			catch(Exception e)
			{
				throw(new InstallException(e));
			}
		}
		return(ppwelcomeScreen);
	}

	/**
	 * Return license agreement panel
	 */
	public PropertyPanel getLicenseAgreementScreen() throws InstallException
	{
		// Same lazy reflective build and cache, driven by licenseAgreementScreen.
		if (pplicenseAgreementScreen == null)
		{
			try
			{
				Class c = Class.forName(licenseAgreementScreen);
				pplicenseAgreementScreen = (PropertyPanel)c.newInstance();
			}
			catch(Exception e)
			{
				throw(new InstallException(e));
			}
		}
		return(pplicenseAgreementScreen);
	}

	/**
	 * Return custom choice panel
	 */
	public CustomChoicePanel getCustomChoiceScreen() throws InstallException
	{
		// Same pattern, but the result must be a CustomChoicePanel or the cast fails and is
		// wrapped in InstallException.
		if (ppcustomChoiceScreen == null)
		{
			try
			{
				Class c = Class.forName(customChoiceScreen);
				ppcustomChoiceScreen = (CustomChoicePanel)c.newInstance();
			}
			catch(Exception e)
			{
				throw(new InstallException(e));
			}
		}
		return(ppcustomChoiceScreen);
	}

	/**
	 * Return language select panel.
	 */
	public SelectLanguage getLanguageScreen(Vector vec)
		throws InstallException
	{
		// The vector is used only on the first call; after that the cached screen is returned and
		// the argument is ignored.
		if (pplanguageScreen == null)
		{
			try
			{
				Class args[] = new Class[1];
				Object obs[] = new Object[1];

				obs[0] = vec;
				// getConstructor matches parameter types exactly, so the screen class needs a
				// public constructor taking the vector's runtime class; a null vector throws
				// inside the try and surfaces as InstallException.
				args[0] = vec.getClass();

				Class c = Class.forName(languageScreen);
				Constructor cons = c.getConstructor(args);
				pplanguageScreen = (SelectLanguage)cons.newInstance(obs);

			}
			catch(Exception e)
			{
				throw (new InstallException(e));
			}
		}
		return(pplanguageScreen);
	}

	public WizardFrame getDriverScreen()
		throws InstallException
	{
		// Builds the frame from wizardScreen through its no-argument constructor and caches it;
		// failures become InstallException.
		if (ppdriverScreen == null)
		{
			try
			{
				Class c = Class.forName(wizardScreen);
				ppdriverScreen = (WizardFrame)c.newInstance();

			}
			catch(Exception e)
			{
				throw (new InstallException(e));
			}
		}
		return(ppdriverScreen);

	}

	/**
	 * The node supplies the name shown on the close screen, but only on the first call, because
	 * the frame is cached afterwards.
	 */
	public JFrame getCloseScreen(InstallNodeProxy node)
		throws InstallException
	{
		if (ppcloseScreen == null)
		{
			try
			{
				// Uses the transient toolKit, which readObject recreates, so this also works on a
				// deserialized node.
				PropertiesMsgFile pmf = toolKit.getMsgFile();

				Class args[] = new Class[2];
				Object obs[] = new Object[2];

				obs[0] = pmf.getMessage("Driver.InstallComplete");
				// Prefers the descriptive name and falls back to the display name only when it is
				// null.
				String temp = node.getDescriptiveName();	
				if (temp == null)
					temp = node.getDisplayName();

				obs[1] = temp;

				args[0] = String.class;
				args[1] = String.class;

				// The screen class must offer a public constructor taking two Strings, the
				// completion message first and the node name second.
				Class c = Class.forName(closeScreen);
				Constructor cons = c.getConstructor(args);
				ppcloseScreen = (JFrame)cons.newInstance(obs);
			}
			catch(Exception e)
			{
				throw (new InstallException(e));
			}
		}
		return(ppcloseScreen);
	}

	/**
	 * Unlike the other screen getters this one does not throw: any failure to load or construct
	 * the named class falls back to a plain LicenseEnvelope.
	 */
	public LicenseEnvelope getLicenseEnvelopeScreen()
	{
		if (pplicenseEnvelopeScreen == null)
		{
			try
			{
				Class c = Class.forName(licenseEnvelopeScreen);
				pplicenseEnvelopeScreen = (LicenseEnvelope)c.newInstance();

			}
			catch (Exception e)
			{
				//default screen
				pplicenseEnvelopeScreen = new LicenseEnvelope();
			}
		}

		return(pplicenseEnvelopeScreen);
	}

	/**
	 * Keeps one shared vendor object per distinct string. A name already marked shared is returned
	 * as is; otherwise the list is searched by string equality and a match is returned. For
	 * example, registering two unshared names with the same text returns the same shared object
	 * both times, created on the first call.
	 */
	public VendorStringProxy registerVendorName(VendorStringProxy name)
	{
		int i, s;
		VendorStringProxy vs;

		if(name.isShared())
			return(name);

		if(vendorNames == null)
			vendorNames = new LinkArray();

		// Search throug the list (which should always be short) for a
		// vendor. If it exists then return the registered vendor object.
		s = vendorNames.size();

		for(i = 0; i < s; i++)
		{
			// Entries are cast to VendorString, so anything else placed in vendorNames would throw
			// ClassCastException here.
			vs = (VendorString)(vendorNames.get(i));

			if(vs.getString().equals(name.getString()))
				return(vs);
		}

		// New vendor
		vs = new VendorString(name.getString());
		// Marking the copy shared means passing it back in later returns it immediately without a
		// search.
		vs.setShared(true);
		vendorNames.add(vs);
		return(vs);
	}

	/**
	 * Null becomes the empty string and is stored, matching the constructor default.
	 */
	public String getPDBDirectory()
	{
		if (pdbDirectory == null)
		{
			pdbDirectory =  "";
		}
		return(pdbDirectory);
	}

	public boolean getCopyAll()
	{
		return(copyAll.booleanValue());
	}
	
	/**
	 * Reads this node's section of the driver's response file, keyed by node ID, and overwrites a
	 * field only when its key is present. Boolean values come from new Boolean(String), which is
	 * true only for "true" in any case, so any other text gives false. Cached screens are not
	 * rebuilt, so screen class changes only take effect for screens not yet requested.
	 */
	public void initialize()
	{
		String nodeID = getNodeID();
		ResponseFile responseFile = Driver.getInstance().getResponseFile();

		String val;
		val = responseFile.getString(nodeID, "welcomeScreen");
		if(val != null)
			welcomeScreen = val;

		val = responseFile.getString(nodeID, "choiceScreen");
		if(val != null)
			choiceScreen = val;

		val = responseFile.getString(nodeID, "summaryScreen");
		if(val != null)
			summaryScreen = val;

		val = responseFile.getString(nodeID, "licenseAgreementScreen");
		if(val != null)
			licenseAgreementScreen = val;

		val = responseFile.getString(nodeID, "languageScreen");
		if(val != null)
			languageScreen = val;

		val = responseFile.getString(nodeID, "customChoiceScreen");
		if(val != null)
			customChoiceScreen = val;

		val = responseFile.getString(nodeID, "wizardScreen");
		if(val != null)
			wizardScreen = val;	

		val = responseFile.getString(nodeID, "licenseEnvelopeScreen");
		if(val != null)
			licenseEnvelopeScreen = val;

		val = responseFile.getString(nodeID, "closeScreen");
		if(val != null)
			closeScreen = val;

		// silent is read before allowCloseScreen on purpose, because the close screen default
		// below depends on its value from the response file.
		val = responseFile.getString(nodeID, "silent");
		if(val != null)
			silent = new Boolean(val);

		val = responseFile.getString(nodeID, "showWelcomeScreen");
		if(val != null)
			showWelcomeScreen = new Boolean(val);

		val = responseFile.getString(nodeID, "installSilentModeOverwrite");
		if(val != null)
			installSilentModeOverwrite = new Boolean(val);

		val = responseFile.getString(nodeID, "installSilentModeOverwriteConfigFile");
		if(val != null)
			installSilentModeOverwriteConfigFile = new Boolean(val);

		val = responseFile.getString(nodeID, "allowCustomization");
		if(val != null)
			allowCustomization = new Boolean(val);

		val = responseFile.getString(nodeID, "allowSummary");
		if(val != null)
			allowSummary = new Boolean(val);

		val = responseFile.getString(nodeID, "allowReadme");
		if(val != null)
			allowReadme = new Boolean(val);

		// Without an explicit allowCloseScreen entry, the close screen is turned off when this
		// node's silent flag is true or the driver runs in silent mode; otherwise the existing
		// value is kept.
		val = responseFile.getString(nodeID, "allowCloseScreen");
		if(val != null)
			allowCloseScreen = new Boolean(val);
		else
		{
			if (silent.booleanValue())
				allowCloseScreen = new Boolean(false);
			else if (Driver.getInstance().getSilentMode())
				allowCloseScreen = new Boolean(false);
		}

		val = responseFile.getString(nodeID, "allowStatusBar");
		if(val != null)
			allowStatusBar = new Boolean(val);

		val = responseFile.getString(nodeID, "allowLicenseAgreement");
		if(val != null)
			allowLicenseAgreement = new Boolean(val);

		// The raw value becomes a new TranslatableString and is resolved later by getAttribute,
		// like the constructor's keys.
		val = responseFile.getString(nodeID, "welcomeScreenText");
		if(val != null)
			welcomeScreenText = new TranslatableString(val);

		val = responseFile.getString(nodeID, "welcomeScreenTitle");
		if(val != null)
			welcomeScreenTitle = new TranslatableString(val);

		val = responseFile.getString(nodeID, "customizeScreenTitle");
		if(val != null)
			customizeScreenTitle = new TranslatableString(val);

		val = responseFile.getString(nodeID, "defaultImage");
		if(val != null)
			defaultImage = val;

		val = responseFile.getString(nodeID, "licenseAgreeFile");
		if(val != null)
			licenseAgreeFile = val;

		val = responseFile.getString(nodeID, "readmeFile");
		if(val != null)
			readmeFile = val;

		val = responseFile.getString(nodeID, "licensePath");
		if(val != null)
			licensePath = val;

		val = responseFile.getString(nodeID, "welcomeScreenHelp");
		if(val != null)
			welcomeScreenHelp = val;

		val = responseFile.getString(nodeID, "summaryScreenHelp");
		if(val != null)
			summaryScreenHelp = val;

		val = responseFile.getString(nodeID, "licAgreeScreenHelp");
		if(val != null)
			licAgreeScreenHelp = val;

		val = responseFile.getString(nodeID, "choiceScreenHelp");
		if(val != null)
			choiceScreenHelp = val;

		val = responseFile.getString(nodeID, "filterScreenHelp");
		if(val != null)
			filterScreenHelp = val;

		val = responseFile.getString(nodeID, "licEnvScreenHelp");
		if(val != null)
			licEnvScreenHelp = val;

		val = responseFile.getString(nodeID, "customizeScreenHelp");
		if(val != null)
			customizeScreenHelp = val;

		val = responseFile.getString(nodeID, "locationScreenHelp");
		if(val != null)
			locationScreenHelp = val;

		val = responseFile.getString(nodeID, "licEnvScreenTitle");
		if(val != null)
			licEnvScreenTitle = new TranslatableString(val);

		val = responseFile.getString(nodeID, "summaryScreenTitle");
		if(val != null)
			summaryScreenTitle = new TranslatableString(val);

		val = responseFile.getString(nodeID, "licAgreeScreenTitle");
		if(val != null)
			licAgreeScreenTitle = new TranslatableString(val);

		val = responseFile.getString(nodeID, "locationScreenTitle");
		if(val != null)
			locationScreenTitle = new TranslatableString(val);

		val = responseFile.getString(nodeID, "choiceScreenTitle");
		if(val != null)
			choiceScreenTitle = new TranslatableString(val);

		// Parsed with new Integer, so a non-numeric value throws NumberFormatException out of
		// initialize.
		val = responseFile.getString(nodeID, "installMode");
		if(val != null)
			installMode = new Integer(val);

		val = responseFile.getString(nodeID, "overWriteNewerFile");
		if(val != null)
			overWriteNewerFile = new Boolean(val);

		val = responseFile.getString(nodeID, "overWriteNewerFilePrompt");
		if(val != null)
			overWriteNewerFilePrompt = new Boolean(val);

		val = responseFile.getString(nodeID, "copyToRemoteDestination");
		if(val != null)
			copyToRemoteDestination = new Boolean(val);

		val = responseFile.getString(nodeID, "copyToLocalDestination");
		if(val != null)
			copyToLocalDestination = new Boolean(val);

		val = responseFile.getString(nodeID, "pdbDirectory");
		if(val != null)
			pdbDirectory = val;

		val = responseFile.getString(nodeID, "copyAll");
		if(val != null)
			copyAll = new Boolean(val);
		       
		val = responseFile.getString(nodeID, "rebootAfterFileCopy");
		if(val != null)
			rebootAfterFileCopy = new Boolean(val);
		
		val = responseFile.getString(nodeID, "automaticReboot");
		if(val != null)
			automaticReboot = new Boolean(val);
	}

	/**
	 * Writes the parent's settings first, then every field of this class under the same key
	 * initialize reads, so a saved file can be read back into an equal configuration. Fields
	 * written without a null check call toString or getMessage and must be non-null; the guarded
	 * ones are those that older streams may leave null.
	 */
	public void saveSettingsToResponseFile()
	{
		super.saveSettingsToResponseFile();
		String nodeID = getNodeID();
		ResponseFile responseFile = Driver.getInstance().getResponseFile();

		responseFile.putString(nodeID, "welcomeScreen", welcomeScreen);

		responseFile.putString(nodeID, "choiceScreen", choiceScreen);

		responseFile.putString(nodeID, "summaryScreen", summaryScreen);

		responseFile.putString(nodeID, "licenseAgreementScreen", licenseAgreementScreen);

		responseFile.putString(nodeID, "languageScreen", languageScreen);

		responseFile.putString(nodeID, "customChoiceScreen", customChoiceScreen);

		responseFile.putString(nodeID, "wizardScreen", wizardScreen);

		responseFile.putString(nodeID, "licenseEnvelopeScreen", licenseEnvelopeScreen);

		responseFile.putString(nodeID, "closeScreen", closeScreen);

		responseFile.putString(nodeID, "silent", silent.toString());

		responseFile.putString(nodeID, "showWelcomeScreen", showWelcomeScreen.toString());

		responseFile.putString(nodeID, "installSilentModeOverwrite", installSilentModeOverwrite.toString());

		responseFile.putString(nodeID, "installSilentModeOverwriteConfigFile", installSilentModeOverwriteConfigFile.toString());

		responseFile.putString(nodeID, "allowCustomization", allowCustomization.toString());

		responseFile.putString(nodeID, "allowSummary", allowSummary.toString());

		responseFile.putString(nodeID, "allowReadme", allowReadme.toString());

		responseFile.putString(nodeID, "allowCloseScreen", allowCloseScreen.toString());

		// Guarded because older serialized objects may have no value here; when null, the key is
		// simply not written.
		if (allowStatusBar != null)
			responseFile.putString(nodeID, "allowStatusBar", allowStatusBar.toString());

		responseFile.putString(nodeID, "allowLicenseAgreement", allowLicenseAgreement.toString());

		// Writes the text from getMessage rather than the TranslatableString, and initialize turns
		// it back into a TranslatableString.
		responseFile.putString(nodeID, "welcomeScreenText", welcomeScreenText.getMessage());

		responseFile.putString(nodeID, "welcomeScreenTitle", welcomeScreenTitle.getMessage());

		if (customizeScreenTitle != null)
			responseFile.putString(nodeID, "customizeScreenTitle", customizeScreenTitle.getMessage());

		responseFile.putString(nodeID, "defaultImage", defaultImage);

		responseFile.putString(nodeID, "licenseAgreeFile", licenseAgreeFile);

		responseFile.putString(nodeID, "readmeFile", readmeFile);

		responseFile.putString(nodeID, "licensePath", licensePath);

		responseFile.putString(nodeID, "welcomeScreenHelp", welcomeScreenHelp);

		responseFile.putString(nodeID, "summaryScreenHelp", summaryScreenHelp);

		responseFile.putString(nodeID, "licAgreeScreenHelp", licAgreeScreenHelp);

		responseFile.putString(nodeID, "choiceScreenHelp", choiceScreenHelp);

		responseFile.putString(nodeID, "filterScreenHelp", filterScreenHelp);

		responseFile.putString(nodeID, "licEnvScreenHelp", licEnvScreenHelp);

		responseFile.putString(nodeID, "customizeScreenHelp", customizeScreenHelp);

		responseFile.putString(nodeID, "locationScreenHelp", locationScreenHelp);

		responseFile.putString(nodeID, "licEnvScreenTitle", licEnvScreenTitle.getMessage());

		responseFile.putString(nodeID, "summaryScreenTitle", summaryScreenTitle.getMessage());

		responseFile.putString(nodeID, "licAgreeScreenTitle", licAgreeScreenTitle.getMessage());

		responseFile.putString(nodeID, "locationScreenTitle", locationScreenTitle.getMessage());

		responseFile.putString(nodeID, "choiceScreenTitle", choiceScreenTitle.getMessage());

		if (installMode != null)
			responseFile.putString(nodeID, "installMode", installMode.toString());

		if (overWriteNewerFile != null)
			responseFile.putString(nodeID, "overWriteNewerFile", overWriteNewerFile.toString());

		if (overWriteNewerFilePrompt != null)
			responseFile.putString(nodeID, "overWriteNewerFilePrompt", overWriteNewerFilePrompt.toString());

		if (copyToRemoteDestination != null)
			responseFile.putString(nodeID, "copyToRemoteDestination", copyToRemoteDestination.toString());

		if (copyToLocalDestination != null)
			responseFile.putString(nodeID, "copyToLocalDestination", copyToLocalDestination.toString());

		if (pdbDirectory != null)
			responseFile.putString(nodeID, "pdbDirectory", pdbDirectory);

		responseFile.putString(nodeID, "copyAll", copyAll.toString());  

		responseFile.putString(nodeID, "rebootAfterFileCopy", rebootAfterFileCopy.toString());

		if(automaticReboot != null)
			responseFile.putString(nodeID, "automaticReboot", automaticReboot.toString());
	}

	/**
	 * Return Image
	 */
	public String getImage()
		{ return(getDefaultImage()); }

	/**
	 * Builds the parallel IpRootNode only once and caches it in serialIpObject; later calls return
	 * that same object, so attribute changes made after the first call are not copied into it.
	 */
	public InstallObjectProxy serialClone()
	{
		if (serialIpObject != null)
		{
			return serialIpObject;
		}

		IpRootNode ipn = new IpRootNode();
		fillAttributes(ipn);
		serializeCustom(ipn);
		serialIpObject = ipn;
		return ipn;
	}

	/**
	 * Custom deserialization hook called by ObjectInputStream in place of plain field reading.
	 */
	private void readObject(ObjectInputStream s)
	throws IOException, ClassNotFoundException, ProfileException
	{
		// Read the fields
		s.defaultReadObject();

		// older serialized objects may lack these fields; default them

		if (copyToRemoteDestination == null)
			copyToRemoteDestination = new Boolean(true);

		// Both copy flags default to true, matching the constructor.
		if (copyToLocalDestination == null)
			copyToLocalDestination = new Boolean(true);
		
		// toolKit is transient and would otherwise be null after reading, which would break
		// getCloseScreen.
		toolKit = new ToolKit();
	}

}
