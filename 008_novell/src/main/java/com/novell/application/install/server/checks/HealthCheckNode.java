package com.novell.application.install.server.checks;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ProfileException;
import com.novell.application.install.WizardInterface;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.DateFormatter;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

/*****************************************************************************
* This class is responsible for putting the health check screens in the XUI.
* It delegates the work of actually running the checks to supporting classes.
* It gets it's information about what checks to run from the response file.
* A few responsibilities of the node are to check for Websearch settings
* that would cause an upgrade to fail, turn them off, and then turn them
* back on at install cleanup.  This also includes reading the tomcat
* registry file.  The registry file will tell us where to find
* the SiteList.properties file that we need to update.
******************************************************************************/
public class HealthCheckNode extends InstallProduct
{
	static final long serialVersionUID = -501046416660558153L;

	// mode values; CHECK_UPDATE is used if none is found in the response file.
	private static final int CHECK_ONLY = 100;
	private static final int CHECK_UPDATE = 101;
	private static final int NETWORK = 102;
	private static final int LOCAL = 103;
	private static final int LOCAL_NETWORK = 104;

	private static final String RF_SECTION = "Health Check";

	private transient Vector healthCheckList;	// class names of the checks to run
	private transient Vector healthCheckInfoList;	// list of actual health check objects
	private transient Vector displayableHealthCheckInfoList;	// same as above except groups are in list not each child
	private transient Hashtable groupList;		// logical groups for health checks

	private transient int mode;					// check only or check and update
	private transient boolean displaySummaryScreen;
	private transient boolean displaySelectionScreen;
	private transient boolean ignoreFailure;
	private transient boolean includeNetworkChecks;
	private transient boolean includeLocalChecks;
	private transient boolean separateCheckTypes;
	public transient boolean checkFailed;		// was there critical error
	private transient boolean checkWarnOrFailed;// is there any warnings or failures

	private transient String tree;
	private transient String server;
	// message file for this application
	private transient PropertiesMsgFile msgFile;
	private transient PropertiesMsgFile mf;		// installer message file

	// the values could come from response file
	private transient boolean clearCheckList;	// clear everything from the default list
	private transient String includeList;		// check to always run
	private transient String excludeList;		// check to never run

	private transient boolean initialized;
	private transient boolean cleanRegistered;	// set after we register cleanup
	private transient boolean doClean;			// do cleanup if we modified websearch settings

	/**************************************************************************
	writes the settings of this module to the response file.
	************************************************************************* */
	public boolean FileCopyComplete()
	{
		ResponseFile rsp = ToolKit.getDefaultToolKit().getResponseFile();

		// clear the old values of this section
		if (!rsp.deleteSection(RF_SECTION, false))
			System.out.println("HealthCheckNode.fileCopyComplete:Unexpected error, response file is read-only");

		// This value is overwritten below. The section is left saying true, so a replay starts
		// from an empty default list.
		rsp.putString(RF_SECTION, "Clear Default Check List", "false");

		// put the option of displaying the selection screen
		rsp.putString(RF_SECTION, "Display Selection Screen", new Boolean(displaySelectionScreen).toString());

		// put the option of displaying the summary screen
		rsp.putString(RF_SECTION, "Display Summary Screen", new Boolean(displaySummaryScreen).toString());

		// put the option of prompting the user
		rsp.putString(RF_SECTION, "Prompt", "false");

		// put the option of ignoring a failure
		rsp.putString(RF_SECTION, "Ignore Failures", new Boolean(ignoreFailure).toString());

		// put the option of separating check types
		rsp.putString(RF_SECTION, "Separate Checks", new Boolean(separateCheckTypes).toString());

		// put the option of running network checks
		rsp.putString(RF_SECTION, "Include Network Checks", new Boolean(includeNetworkChecks).toString());

		// put the option of running local checks
		rsp.putString(RF_SECTION, "Include Local Checks", new Boolean(includeLocalChecks).toString());

		// check only
		String updateValue = null;
		// Any mode other than check only is written as an update.
		if (mode == CHECK_ONLY)
			updateValue = "false";
		else
			updateValue = "true";
		rsp.putString(RF_SECTION, "Update", updateValue);

		// put the class names of the selected checks
		Vector chosen = new Vector();
		Vector infoList = getHealthCheckInfoList();
		for (int i=0; i<infoList.size(); i++)
		{
			HealthCheckInfo hci = (HealthCheckInfo)infoList.elementAt(i);
			if (hci.getSelected())
				addToList(chosen, hci.getClassname());
		}
		rsp.putString(RF_SECTION, "Include Check", dumpVector(chosen));

		rsp.putString(RF_SECTION, "Clear Default Check List", "true");

		return true;
	}

	/**************************************************************************
	 method to pull the health checks that belong in a group together
	 into a group object
	 ************************************************************************* */
	private HealthCheckInfo addToGroup(String groupName, HealthCheckInfo hci)
	{
		HealthCheckGroup hcg = null;
		// The first call creates the table. Later calls reuse the group stored under this name or
		// start a new one.
		if (groupList == null)
		{
			// few groups are expected, so start small
			groupList = new Hashtable(2, (float)2.0);
			hcg = new HealthCheckGroup(hci);
		}
		else
		{
			hcg = getGroupFromList(groupName);
			if (hcg == null)
				hcg = new HealthCheckGroup(hci);
			else
				hcg.addItem(hci);
		}

		groupList.put(groupName, hcg);
		return hcg;
	}

	/**************************************************************************
	adds a check to the list (Vector) passed.
 	************************************************************************** */
 	private void addToList(Vector list, String value)
 	{
		// Keeps the list free of duplicate class names.
		boolean found = false;
	 	String item = new String();

	 	for (int i=0; i<list.size(); i++)
		{
			item = (String)list.elementAt(i);
			if (value.equals(item))
			{
				found = true;
				break;
			}
		}

		if (!found)
			list.addElement(value);
	}

	/**************************************************************************
	run this method if you want to add something to log for health checks.
	************************************************************************* */
	private void addToLog(String stringToWrite)
	{
		String path = null;
		// Log entries go to the data folder under the install target path, and the file is left
		// open between writes.
		String logFileName = msgFile.getMessage("HealthCheckLog.fileName");

		ToolKit tk = ToolKit.getDefaultToolKit();
		path = new StringBuffer(String.valueOf(tk.getNITargetPath())).append("\\data").toString();

		// write to the log file...don't close it after we write to it.
		Util.writeToLog(logFileName, path, stringToWrite, false);
	}

	/**************************************************************************
	shallow copy of this node.
	************************************************************************* */
	public Object clone() throws CloneNotSupportedException
	{
		// Only the object is copied. The lists and tables stay shared with the original.
		HealthCheckNode n = (HealthCheckNode)super.clone();

		return n;
	}

	/**************************************************************************
	 copies the log file from the nw install area to the root of the server
	 where we are installing the product
	 ************************************************************************* */
	 private void copyLogFile()
	 {
		try
		{
		   	String path = new StringBuffer(String.valueOf(ToolKit.getDefaultToolKit().getNITargetPath())).append("\\data").toString();
		 	String logFileName = msgFile.getMessage("HealthCheckLog.fileName");
	   	 	String sep = System.getProperty("file.separator");
			String servername = getServerName();
			NetWareDos nd = new NetWareDos(servername, false);
			// The log is copied to C:\NWUPDATE on the target server. Copy failures are reported
			// only on the console.
			nd.remoteDOScreateDir("C:\\NWUPDATE");
			if (!nd.copyToDos(path, logFileName, "C:\\NWUPDATE", logFileName, -1))
				System.out.println("HealthCheckSummary.copyLogFile:Could not copy log file to C:\\NWUPDATE");
		}
		catch (InstallException e)
		{
			e.printStackTrace();
		}
	}

	/**************************************************************************
	 create list of actual checks to run.  get a summary on all of them.  this
	 list includes information on how to run the check
	 ************************************************************************* */
	 private Vector createCheckInfoList(Vector list)
	 {
	 	Vector infoList = new Vector();

        for (int i=0; i< list.size(); i++)
       	{
       		try
       		{
        	    String classname = (String)list.elementAt(i);
        		HealthCheckInterface hci = (HealthCheckInterface)Class.forName(classname).newInstance();
				// Each check class may supply several checks, and every index from 0 to
				// getCheckCnt minus 1 becomes a separate entry in the info list.
				for (int j=0; j < hci.getCheckCnt(); j++)
				{
					HealthCheckInfo test = hci.getCheckInfo(j);
					// A null entry is logged and left out of the list.
					if (test == null)
						System.out.println(new StringBuffer("HealthCheckNode.createCheckInfoList:getCheckInfo returned null j=").append(j).toString());
					else
						infoList.addElement(test);
				}
			}
			catch (ClassNotFoundException cnfe)
			{
				cnfe.printStackTrace();
				// log error
				Object [] args = new Object[1];
				args[0] = (String)list.elementAt(i);
				String message = msgFile.getMessage("HealthCheckNode.classNotFound", args);
				addToLog(message);

				// set connect error flag
				checkFailed = true;
			}
			catch (Exception ie)
			{
				ie.printStackTrace();
				// log error
				Object [] args = new Object[1];
				args = new Object[1];
				args[0] = list.elementAt(i);
				String message = msgFile.getMessage("HealthCheckNode.invalidClass", args);
				addToLog(message);

				System.out.println("HealthCheckNode.preCopyValidate:Exception, class is bad.");
				checkFailed = true;
			}
       	}

       	return infoList;
	 }

	/**************************************************************************
	creates a list of names of classes to run for checks.  the include list
	is added to the list passed and the exclude list is removed from it.
	************************************************************************* */
	private Vector createCheckList(Vector list, String include, String exclude)
	{
		if (include != null)
		{
			StringTokenizer st = new StringTokenizer(include, ",");
			while (st.hasMoreTokens())
				this.addToList(list, st.nextToken());
		}

		if (exclude != null)
		{
			StringTokenizer st = new StringTokenizer(exclude, ",");
			while (st.hasMoreTokens())
				this.removeFromList(list, st.nextToken());
		}
		else
			return list;

		return list;
	}

	/**************************************************************************
	 create a list of checks that we will give capability to the user to modify
	 ************************************************************************* */
	 private Vector createDisplayableCheckInfoList(Vector list)
	 {
	 	Vector displayableInfoList = new Vector();

	 	// currently, we will handle failed checks first
       	for (int i=0; i< list.size(); i++)
       	{
       		try
       		{
				HealthCheckInfo hci = (HealthCheckInfo)list.elementAt(i);
				// checks that ran and did not succeed
				if (hci.getRunStatus() && hci.getSuccessStatus() != 0)
					displayableInfoList.addElement(hci);
			}
			catch (Exception ie)
			{
				ie.printStackTrace();
				// log error
				String message = msgFile.getMessage("HealthCheckNode.generalError");
				addToLog(message);

				System.out.println("HealthCheckNode.createDisplabyableCheckInfoList:Exception, class is bad.");
				checkFailed = true;
			}
       	}

       	// then checks that passed or did not run, grouped where they belong to a group
       	for (int i=0; i< list.size(); i++)
       	{
       		try
       		{
				HealthCheckInfo hci = (HealthCheckInfo)list.elementAt(i);
				// Second pass: checks that passed or never ran. Ungrouped, non-hidden checks are
				// listed singly, while grouped checks are folded into one group entry per group
				// name.
				if (hci.getRunStatus() && hci.getSuccessStatus() == 0 || !hci.getRunStatus())
				{
					String group = hci.getGroupName();
					if (group == null || group.equals(""))
					{
						if (!hci.getHidden())
							displayableInfoList.addElement(hci);
					}
					else
					{
						// add to the group, listing the group only once
						HealthCheckInfo ghci = addToGroup(group, hci);
						// addToGroup returns the same group object for a name, so contains keeps a
						// group from being listed twice.
						if (!displayableInfoList.contains(ghci))
							displayableInfoList.addElement(ghci);
					}
				}
			}
			catch (Exception ie)
			{
				ie.printStackTrace();
				// log error
				String message = msgFile.getMessage("HealthCheckNode.generalError");
				addToLog(message);

				System.out.println("HealthCheckNode.createDisplabyableCheckInfoList:Exception, class is bad.");
				checkFailed = true;
			}
       	}

       	return displayableInfoList;
	 }

	/**************************************************************************
	no database validation is needed for this node.
	************************************************************************* */
	public boolean dbValidate(InstallLog log)
	{
		return true;
	}

	/**************************************************************************
	takes in a list (Vector) of healthCheckInfo and the current check that
	we are looking at (HealthCheckInfo).  it then goes through the list of
	checks and returns false if any dependent check in the list did not run
	or did not pass.
	************************************************************************* */
	private boolean dependentChecksPassed(Vector hciList, HealthCheckInfo current)
	{
		boolean success = true;

		// if null, we do not have any dependent checks, so return true
		Vector list = current.getDependentHealthChecks();
		// A null dependency list means the check has no prerequisites.
		if (list == null)
			return success;

		// loop through the dependencies list for the current check
		for (int i=0; i < list.size(); i++)
		{
			String name = (String)list.elementAt(i);

			boolean found = false;
			// loop through the checks that we ran
			for (int j=0; j<hciList.size(); j++)
			{
				HealthCheckInfo hci = (HealthCheckInfo)hciList.elementAt(j);
				String name2 = hci.getName();
				// if the dependent check was in our list, we first want to make
				// sure that the check ran and finally it was successful
				if (name.equals(name2)
				 && (!hci.getRunStatus() || hci.getSuccessStatus() != 0))
				{
					success =  false;
					break;
				}

			}

			// was it successful
			if (!success)
				break;
		}

		return success;
	}

	/**************************************************************************
	turns the selected flag off for all checks of the given type.
	************************************************************************* */
	private void	deselectCheck(int type, Vector list)
	{
		for (int i=0; i<list.size(); i++)
		{
			HealthCheckInfo hci = (HealthCheckInfo)list.elementAt(i);
			if (hci.getType() == type)
				hci.setSelected(false);
		}
	}

	/**************************************************************************
	this is where we turn the websearch switch back on during installer
	cleanup, so the user gets back their pre-install websearch settings.
	************************************************************************* */
	public void do_cleanup()
	{
		// nothing to restore
		if (!doClean)
			return;

		try {
			turnOnWebSearchDynamicUpdates();
			System.out.println("HealthCheckNode.do_cleanup:called");
		}
		catch	(Exception e)
		{
			System.out.println("HealthCheckNode.do_cleanup:exception thrown");
			e.printStackTrace();
		}
	}

	/**************************************************************************
	joins the strings of the vector into a comma separated string.
	************************************************************************* */
	private String dumpVector(Vector v)
	{
		String result = "";

		// An empty vector yields an empty string. Otherwise the elements are joined with commas
		// and no trailing comma.
		if (v.size() > 0)
			result = (String)v.elementAt(0);

		for (int i=1; i<v.size(); i++)
			result = new StringBuffer(String.valueOf(result)).append(",").append((String)v.elementAt(i)).toString();

		return result;
	}

	/**************************************************************************
	returns the list of checks to display
	************************************************************************* */
	public Vector getDisplayableHealthCheckInfoList()
	{
		// Never returns null, so panels can iterate before init has run.
		if (displayableHealthCheckInfoList == null)
			displayableHealthCheckInfoList = new Vector();

		return displayableHealthCheckInfoList;
	}

	/**************************************************************************
	takes in a string of the group name and finds and returns the appropriate
	health check group.
	************************************************************************* */
	private HealthCheckGroup getGroupFromList(String groupName)
	{
		HealthCheckGroup hcg = null;
		if (groupList == null || groupName == null)
			return null;

		Enumeration keys = groupList.keys();
		String key = null;

		while (keys.hasMoreElements())
		{
			key = (String)keys.nextElement();
			// Every key is scanned, and the last match wins, though table keys are unique.
			if (key.equals(groupName))
				hcg = (HealthCheckGroup)groupList.get(key);
		}

		return hcg;
	}

	/**************************************************************************
	returns the list of health check objects
	************************************************************************* */
	public Vector getHealthCheckInfoList()
	{
		if (healthCheckInfoList == null)
			healthCheckInfoList = new Vector();

		return healthCheckInfoList;
	}

	/**************************************************************************
	returns the name of the target server
	************************************************************************* */
	public String getServerName()
	{
		return server;
	}

	/**************************************************************************
	we want to wait until all read and external ui printing is finished
	to do init.
	************************************************************************* */
	private void init()
	{
		InstallLocale displayLocale = new InstallLocale();
		msgFile = new PropertiesMsgFile(displayLocale, "HealthCheck", null);
		mf = new PropertiesMsgFile(displayLocale, "nimsg", null);

		// default values
		mode = CHECK_UPDATE;
		displaySummaryScreen = true;
		displaySelectionScreen = true;
		ignoreFailure = false;
		includeNetworkChecks = true;
		includeLocalChecks = true;
		separateCheckTypes = false;
		clearCheckList = false;
		checkFailed = false;

		// get values out of response file
		readResponseFile();

		// the clear check list was already taken (if any) from the response file
		if (clearCheckList)
			healthCheckList = new Vector();
		else
		{
			String checkListNames = msgFile.getMessage("HealthCheckNode.defaultCheckList");
			healthCheckList = loadVector(checkListNames);
		}

		// create run time check list based on default and response file
		healthCheckList = createCheckList(healthCheckList, includeList, excludeList);

		// create list of info objects
		healthCheckInfoList = createCheckInfoList(healthCheckList);

		// create an inflatable information list.  this allows us to
		// be able to hide children which are flattened in the actual infolist.
		displayableHealthCheckInfoList = createDisplayableCheckInfoList(healthCheckInfoList);

		try 
		{
			// Tree and server come from the first destination. They are passed to every check and
			// used for the websearch path.
			InstallLocation dst = (InstallLocation)getDestinationLocation(0);
			tree = dst.getTreeName();
			server = dst.getServerName();
			if (tree == null || server == null)
				System.out.println("HealthCheckNode.init:Bad error occurred to tree or server");
		}
		catch (InstallException e) {
			e.printStackTrace();
		}

		// if local checks are not executed, deselect all local checks
		if (!includeLocalChecks)
			deselectCheck(LOCAL, healthCheckInfoList);

		// if network checks are not executed, deselect all network checks
		if (!includeNetworkChecks)
			deselectCheck(NETWORK, healthCheckInfoList);

		// setup the log file and server name
		initLogFile();

		// we only want the initialization to be execute once
		// in case the pre copy is executed for a 2nd time
		initialized = true;
	}

	/**************************************************************************
	createes the log file and writes the time and server name to the log.
	************************************************************************* */
	private void initLogFile()
	{
	// initialize the log file
	DateFormatter dateFormat = new DateFormatter();
	Object [] args = new Object[1];
	args[0] = dateFormat.format(new Date());
	String message = mf.getMessage("InstallLog.openMessage", args);
	addToLog(message);

	// get name of server machine into log file
	args[0] = getServerName();
	message = msgFile.getMessage("HelathCheckLog.servername", args);
	addToLog(message);
	}

	/**************************************************************************
	converts a string of comma separated values into a vector.
	************************************************************************* */
	private Vector loadVector(String names)
	{
		Vector v = new Vector();

		// Empty tokens are skipped by StringTokenizer, so "a,,b" yields two names.
		StringTokenizer st = new StringTokenizer(names, ",");
		while (st.hasMoreTokens())
			v.addElement(st.nextToken());
			
		return v;
	}

	/**************************************************************************
	builds the full path of the property file on the server and sets its
	websearch value through the server proxy
	************************************************************************* */
	private int modifyPropertyFile(String filePath, String file, boolean val)
	{
		int retCode = -1;
		
		if (filePath == null || filePath.equals("")
		 || file == null || file.equals(""))
			return -1;
		
		// make sure the last character is a slash mark
		if (!filePath.endsWith("\\") && !filePath.endsWith("/"))
			filePath = new StringBuffer(String.valueOf(filePath)).append("/").toString();
		
		// get the name of the server to build the full path
		String srvName = getServerName();
		
		// if our server name is blank, use what we put in cp data
		if (srvName != null && !srvName.equals(""))
			CpData.setData("WEB_SEARCH_SERVER", srvName);
		
		if (srvName == null || srvName.equals(""))
			srvName = CpData.getData("WEB_SEARCH_SERVER");

		// With no server name from either source, -1 is returned and the property file is never
		// touched.
		if (srvName == null || srvName.equals(""))
			return -1;
				
		// The full path has the form server, backslash, directory. The file name is added only at
		// the call.
		String fullPath = new StringBuffer(String.valueOf(srvName)).append("\\").append(filePath).toString();
		System.out.println(new StringBuffer("mtc mtc full path is: ").append(fullPath).toString());
		
		try 
		{
			retCode = TargetNode.getServerProxy().setWebSearchFile((fullPath+file), val);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return retCode;
	}

	
	/**************************************************************************
	 reads a line of the tom cat registry file and pulls out the quoted
	 docBase path from it.
	 ************************************************************************* */
	 String parseLine(String line)
	 {
	 	if (line == null || line.equals(""))
	 		return null;
	 	
		String installedPath = null;
		int index = 0;
		int index2 = 0;

		// The line must contain docBase. The path is taken between the first and the last double
		// quote on the line. For example, docBase="SYS:\x" gives SYS:\x. A line with a single
		// quote gives an empty string, not null.
		index = line.indexOf("docBase");
		if (index != -1)
		{
			index2 = line.indexOf("\"");
			if (index2 != -1)
			{
				index = line.lastIndexOf("\"");
				if (index != -1)
				{
					try 
					{
						installedPath = line.substring((index2+1), index);
					}
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
			}
		}
		
		return installedPath;
	}

	/**************************************************************************
	we want to create checks and display information.  we also want to
	find out from the user what they want to check.
	************************************************************************* */
	public boolean preCopyValidate(int count, PanelManager pm) throws InstallException, ProfileException
	{
		// first panel is numbered 1
		boolean retVal = true;

		// Panels are validated in order 1 to 6, and any other count returns false. Panels 2 and 3
		// show separate local and network screens, and panel 4 shows the combined screen only when
		// types are not separated. Panel 5 runs the checks, and panel 6 shows the summary.
		switch (count)
		{
			case 1:
				// Reset on every pass through the first panel. A failure recorded while building
				// the lists in init is therefore cleared when panel 1 is validated again.
				checkFailed = false;

				// load and run checks
				if (!initialized)
					init();

				// make sure that websearch dynamic update has been taken off
				int retCode = turnOffWebSearchDynamicUpdates();
				
				// if update was sent to true from false, we need to do cleanup
				// to set it back where it was before we got it.
				if (retCode == 0)
				{
					CpData.setData("WEB_SEARCH_RESTORE", "1");
					System.out.println("HealthCheckNode.preCopyValidate:websearch dynamic update set to false from true.");
					
					// set the flag to do cleanup during exit
					doClean = true;
					
					// cleanRegistered keeps registerCleanup from running more than once if panel 1
					// is validated again.
					if (!cleanRegistered)
					{
						cleanRegistered = true;
						registerCleanup();
					}
				}
				else
				{
					// Any other return wipes the websearch cp data, so
					// turnOnWebSearchDynamicUpdates finds no restore key and does nothing.
					resetCpData();
					System.out.println("HealthCheckNode.preCopyValidate:websearch dynamic update not changed.");
				}
		
				retVal = true;
				break;
			case 2:
				//do 103's first
				if (displaySelectionScreen && includeLocalChecks && separateCheckTypes)
				{
					HealthCheckSelection hcs = new HealthCheckSelection(this, LOCAL);
					pm.addPanel(getIDName(), hcs);
				}
				retVal = true;
				break;
			case 3:
				// network checks next
				if (displaySelectionScreen && includeNetworkChecks	&& separateCheckTypes)
				{
					HealthCheckSelection hcs = new HealthCheckSelection(this, NETWORK);
					pm.addPanel(getIDName(), hcs);
				}
				retVal = true;
				break;
			case 4:
				// display all possible checks when we are not segmenting them
				if (displaySelectionScreen && !separateCheckTypes)
				{
					HealthCheckSelection hcs = new HealthCheckSelection(this, LOCAL_NETWORK);
					pm.addPanel(getIDName(), hcs);
				}
				retVal = true;
				break;
			case 5:
				PleaseWaitBox waiting = null;
				String message = msgFile.getMessage("HealthCheckNode.upgradeability");
				WizardInterface wizard = ToolKit.getDefaultToolKit().getWizard();
				waiting = new PleaseWaitBox((JFrame)wizard, mf.getMessage("Driver.Wait"), message);

				runChecks();
				retVal = true;

				waiting.dispose();
				// A warning or failure forces the summary screen back on, even if the response
				// file turned it off.
				if (checkWarnOrFailed)
					displaySummaryScreen = true;

				break;
			case 6:
				// turn off summary screen if no checks are selected
				if (selectedCount(this.healthCheckInfoList) < 1)
					displaySummaryScreen = false;

				if (displaySummaryScreen)
				{
					HealthCheckSummary hcs = new HealthCheckSummary(this);
					pm.addPanel(getIDName(), hcs);
				}

				// copy the log file to the server if there are any checks
				if (healthCheckInfoList.size() > 0)
					copyLogFile();

				retVal = true;
				break;
			default:
				retVal = false;
		}

		return retVal;
	}

	/**************************************************************************
	this method gets the response file values for health check module.  if any
	of the checks look at options, they should do it in their own class not
	here.
	************************************************************************* */
	private void readResponseFile()
	{
		ResponseFile rsp = ToolKit.getDefaultToolKit().getResponseFile();

		// get the response file values for installer plugin
		String value = rsp.getString(RF_SECTION, "Clear Default Check List");
		// Any value other than "false" clears the default list.
		if (value != null && !value.equalsIgnoreCase("false"))
			clearCheckList = true;

		// get the option for whether or not we should show the selection screen
		value = rsp.getString(RF_SECTION, "Display Selection Screen");
		if (value != null && value.equalsIgnoreCase("false"))
			displaySelectionScreen = false;

		// get the option for whether or not we should show the summary screen
		value = rsp.getString(RF_SECTION, "Display Summary Screen");
		if (value != null && value.equalsIgnoreCase("false"))
			displaySummaryScreen = false;

		// Prompt set to false hides both screens, overriding the two display options read above.
		value = rsp.getString(RF_SECTION, "Prompt");
		if (value != null && value.equalsIgnoreCase("false"))
		{
			displaySummaryScreen = false;
			displaySelectionScreen = false;
		}

		// get the option of ignoring failures in a health check
		value = rsp.getString(RF_SECTION, "Ignore Failures");
		if (value != null && value.equalsIgnoreCase("true"))
			ignoreFailure = true;

		// get the option of separating out network and local checks
		value = rsp.getString(RF_SECTION, "Separate Checks");
		if (value != null && value.equalsIgnoreCase("true"))
			separateCheckTypes = true;

		// get the option for including network checks
		value = rsp.getString(RF_SECTION, "Include Network Checks");
		// Leaving out either check type also forces separate screens, so only the included type is
		// offered.
		if (value != null && value.equalsIgnoreCase("false"))
		{
			includeNetworkChecks = false;
			separateCheckTypes = true;
		}

		// get the option for including local checks
		value = rsp.getString(RF_SECTION, "Include Local Checks");
		if (value != null && value.equalsIgnoreCase("false"))
		{
			includeLocalChecks = false;
			separateCheckTypes = true;
		}

		// check only
		value = rsp.getString(RF_SECTION, "Update");
		if (value != null && value.equalsIgnoreCase("false"))
			mode = CHECK_ONLY;

		// get the lists of checks to include and exclude
		includeList = rsp.getString(RF_SECTION, "Include Check");
		// The key is read as spelled here, so a response file must use the same spelling.
		excludeList = rsp.getString(RF_SECTION, "Exlude Check");
	}

	/**************************************************************************
	this reads the node of the registry file which tells us where to find tom cat
	and then returns this to calling function.  it returns null on error.
	************************************************************************* */
	private String readTomCatRegistryFile()
	{
		String path = "SYS:\\tomcat\\33\\conf";
		String file = "nwapps-NSearch.xml";
		
		String dstServer = this.getServerName();
		System.out.println(new StringBuffer("HealthCheckNode.readTomCatRegistryFile:Target server is: ").append(dstServer).toString());
		
		if (dstServer == null || dstServer.equals(""))
			return null;
			
		ConfigFile cf = null;
		String installedPath = null;
		
		try 
		{
			// Any failure to open the file returns null. The caller then skips the property change
			// and returns 0.
			cf = ConfigFile.open(dstServer, path, file, false);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}
		
		if (cf != null)
		{
			System.out.println("HealthCheckNode.readTomCatRegistryFile:Opened config file.");
			// The search uses lower case "docbase", while parseLine looks for "docBase". Only the
			// first matching line is used.
			int lineNum = cf.search("docbase");
			if (lineNum >= 0)
			{
				String line = cf.readLine(lineNum);
				if (line != null && !line.equals(""))
					installedPath = parseLine(line);
			}
		
			cf.close();
			
		}
		
		System.out.println(new StringBuffer("HealthCheckNode.readTomCatRegistryFile:path to file: ").append(installedPath).toString());
		
		return (installedPath);
	}

	/**************************************************************************
	This method is called so that the cleanup will be run first so that the
	User will not have to manually set the websearch switch if we crash.
	************************************************************************* */
	public void	registerCleanup()
	{
		// The node is registered so that its cleanup runs first, restoring the websearch setting
		// before anything else if the install ends early.
		Driver.getInstance().setCleanUpFirst(this);
	}

	/**************************************************************************
	removes the elements that match the target from the list (Vector) passed.
 	************************************************************************** */
 	private Vector removeFromList(Vector list, String target)
	{
	 	String item = new String();

	 	for (int i=0; i<list.size(); i++)
		{
			item = (String)list.elementAt(i);
			if (target.equals(item))
				list.removeElementAt(i);
		}
		
		return list;
	}

	/**************************************************************************
	clears the websearch values stored in cp data.
	************************************************************************* */
	private void resetCpData()
	{
		CpData.setData("WEB_SEARCH_RESTORE", "");
		CpData.setData("TOM_CAT_REG_PATH", "");
		CpData.setData("WEB_SEARCH_SERVER", "");
	}

	/**************************************************************************
	runs the checks for each hci
	************************************************************************* */
	private void runChecks()
	{
		// run the selected checks
		for (int i=0; i<healthCheckInfoList.size(); i++)
		{
			HealthCheckInfo hci = (HealthCheckInfo)healthCheckInfoList.elementAt(i);
			boolean selected = hci.getSelected();

			if (selected)
			{
				Object [] args = new Object[1];

				// A selected check whose dependency ran and did not pass is marked as run and
				// failed with status 1, without being executed.
				if (dependentChecksPassed(healthCheckInfoList, hci))
				{
					try {

					// A new instance is created for each check run, so the status read by
					// getStatus belongs to this run.
					HealthCheckInterface check = (HealthCheckInterface)Class.forName(hci.getClassname()).newInstance();
					// Status 0 means success, 1 a failure and 2 a warning. Failure sets both
					// checkFailed and checkWarnOrFailed, while a warning sets only
					// checkWarnOrFailed.
					int success = check.runCheck(hci.getCheckNum(), hci.getType(), this.tree, this.server);

					if (success == 2)
						checkWarnOrFailed = true;

					if (success == 1)
					{
						checkWarnOrFailed = true;
						checkFailed = true;
					}

					hci.setSuccessStatus(success);
					String retString = check.getStatus();
					hci.setReturnString(retString);
					hci.setRunStatus(true);

					// log the result of the test
					args = new Object[2];
					args[0] = hci.getName();
					args[1] = retString;
					String message = msgFile.getMessage("HealthCheckNode.runStatus", args);
					addToLog(message);
					}
					catch (ClassNotFoundException cnfe)
					{
						cnfe.printStackTrace();
					}
					catch (IllegalAccessException iae)
					{
						iae.printStackTrace();
					}
					catch (InstantiationException ie)
					{
						ie.printStackTrace(); 
						args = new Object[1];
						args[0] = hci.getClassname();
						msgFile.getMessage("HealthCheckNode.invalidClass", args);
						checkFailed = true;
					}
				}
				else
				{
					// set the test to failed
					checkFailed = true;
					hci.setSuccessStatus(1);
					hci.setRunStatus(true);

					// log why we did not run the test
					args = new Object[2];
					args[0] = hci.getName();
					String message = msgFile.getMessage("HealthCheckNode.dependencies", args);
					addToLog(message);
					hci.setReturnString(message);
				}
			}					
		}

		// if any checks failed or showed a warning, let's redo list of info
		// that we want to display as changed.
		if (checkWarnOrFailed)
		{
			groupList = null;
			displayableHealthCheckInfoList = createDisplayableCheckInfoList(healthCheckInfoList);
		}
	}

	/**************************************************************************
	returns: int number of selected items in hci list
	************************************************************************* */
	private int selectedCount(Vector list)
	{
		int count = 0;
		for (int i=0; i<list.size(); i++)
		{
			HealthCheckInfo hci = (HealthCheckInfo)list.elementAt(i);
			boolean selected = hci.getSelected();
			if (selected)
				count++;
		}

		return count;
	}

	/**************************************************************************
	this is where we turn the websearch dynamic update switch off when
	upgrading a 6 pack server.  the path of the properties file is kept in
	cp data so the switch can be turned back on at cleanup.
	returns 0 when cleanup should restore the setting.
	************************************************************************* */
	private int turnOffWebSearchDynamicUpdates()
	{
		System.out.println("HealthCheckNode.turnOffWebSearchDynamicUpdates:Entering.");
		// don't allow 6 pack specific flags to be set on 7 pack
		resetCpData();
		
		int ostype = 0;
		ostype = Util.getOStype();
		
		// An OS type of 1 means the websearch flag is left alone. The same test in
		// turnOnWebSearchDynamicUpdates keeps the two sides matched.
		if (ostype == 1)
		{
			System.out.println("HealthCheckNode.turnOffWebSearchDynamicUpdates:Exiting since we are not running on windows.");
			return -1;
		}

		// check to make sure we are upgrading 6 pack
		try {
			int[] osVersion = TargetNode.getServerProxy().getProductVersion();
			System.out.println(new StringBuffer("HealthCheckNode.turnOffWebSearchDynamicUpdates:Major os ver: ").append(osVersion[0]).toString());
			System.out.println(new StringBuffer("HealthCheckNode.turnOffWebSearchDynamicUpdates:Minor os ver: ").append(osVersion[1]).toString());
			
			// only major version 6 with minor version below 50
			if (osVersion[0] != 6 || osVersion[1] >= 50 )
			{
				System.out.println("HealthCheckNode.turnOffWebSearchDynamicUpdates:Exiting since we are not upgrading 6 Pack.");
				return -1;
			}
		}
		catch (Exception e) 
		{
			System.out.println(new StringBuffer("HealthCheckNode.turnOffWebSearchDynamicUpdates:Exiting due to exception: .").append(e).toString());
			e.printStackTrace();
			return 0;
		}
		
		String filePath = readTomCatRegistryFile();
		System.out.println(new StringBuffer("HealthCheckNode.turnOffWebSearchDynamicUpdates:filepath from readTomCatRegistryfile is: ").append(filePath).toString());
		
		if (filePath == null || filePath.equals(""))
			return 0;
			
		// The path is stored in cp data so that turnOnWebSearchDynamicUpdates can reuse it at
		// cleanup without reading the registry file again.
		CpData.setData("TOM_CAT_REG_PATH", filePath);
		
		// CP tool set the dynamic update to FALSE
		return (modifyPropertyFile(filePath, "SiteList.properties", false));
	}


	/**************************************************************************
	this is where we should turn the websearch switch on
	************************************************************************* */
	public int turnOnWebSearchDynamicUpdates()
	{
		String restore = CpData.getData("WEB_SEARCH_RESTORE");
		
		// if the flag is blank or null, then do nothing
		if (restore == null || restore.equals(""))
		{
			System.out.println("HealthCheckNode.turnOnWebSearchDynamicUpdates:No work done:CpData had no key.");
			return 0;
		}
			
		// if the flag is not 1, do nothing
		if (!restore.equals("1"))
		{
			System.out.println("HealthCheckNode.turnOnWebSearchDynamicUpdates:No work done:CpData key value was not 1.");
			return 0;
		}
		
		System.out.println("HealthCheckNode.turnOnWebSearchDynamicUpdates:Entering.");
		// this is 6 pack specific
		int ostype = 0;
		ostype = Util.getOStype();
		
		if (ostype == 1)
		{
			System.out.println("HealthCheckNode.turnOnWebSearchDynamicUpdates:Exiting since we are not running on windows.");
			return 0;		
		}
			
		// read in the path of the file that we previously stored so that we do not
		// have to try to read it again.
		String filePath = CpData.getData("TOM_CAT_REG_PATH");
		System.out.println(new StringBuffer("HealthCheckNode.turnOnWebSearchDynamicUpdates:filepath from CpData is: ").append(filePath).toString());
		
		if (filePath == null || filePath.equals(""))
			return 0;
			
		// CP tool set the dynamic update to TRUE
		return (modifyPropertyFile(filePath, "SiteList.properties", true));
	}

}
