/*
 * Acts as the install-bundle node that holds the product children. It either registers a product
 * choice screen and a summary panel, or validates the children's selections directly. Lazy setup
 * through initialize or hasChoiceScreen reads the driver's response file for the upgrade flag and
 * for optional debug dumping of child descriptions. After deserialization, readObject calls
 * postRead, which clears the initialized flag so the transient state is rebuilt on next use.
 * selectPattern takes a comma-separated product list, selects the matching children, optionally
 * adds the response file's default pattern products, and turns the choice screen off;
 * registerChoicePanel then honours that.
 */
package com.novell.application.install.server;

import com.novell.application.install.ChoicePanel;
import com.novell.application.install.Driver;
import com.novell.application.install.InstallBundle;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallObject;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ProfileException;
import com.novell.application.install.Summary;
import com.novell.application.install.TranslatableString;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.StringTokenizer;
import java.util.Vector;

public class ProductBundle extends InstallBundle
{
	static final long serialVersionUID = 3584067243965562694L;
	/**
	 * Transient fields are not serialized; they are repopulated by myinitialize once postRead has
	 * cleared initialized.
	 */
	private transient InstallLog log;
	private transient ToolKit tk;
	private transient boolean initialized;
	/**
	 * Static, so every myinitialize call replaces the message file shared by all instances;
	 * printDescriptions needs it set to label sizes in MB.
	 */
	private static transient PropertiesMsgFile mf;
	private transient InstallLocale displayLocale;
	private transient boolean upgrade;
	/**
	 * Starts true and is set back to true by myinitialize or by selectPattern with null or "ALL";
	 * once false, hasChoiceScreen no longer consults the superclass.
	 */
	private transient boolean showChoiceScreen = true;
	private transient ResponseFile rf;
	private transient Summary summaryPanel;

	public ProductBundle(){
		super();
	}

	public Object clone() throws CloneNotSupportedException
	{
		ProductBundle n = (ProductBundle)super.clone();
		return n;
	}
	
	/**
	 * Splits on commas without trimming, so "proxy, mail" yields "proxy" and " mail"; empty tokens
	 * are skipped, so "a,,b" gives two entries and "" gives an empty vector.
	 */
	private Vector createList(String str)
	{
		System.out.println("str="+str);
		StringTokenizer strtok = new StringTokenizer(str, ",");
		Vector list = new Vector<String>(9, 3);

		while(strtok.hasMoreElements())
		{
			String tok = strtok.nextToken();
			System.out.println("adding "+tok+" to list");
			list.addElement(tok);
		}

		return list;
	}

	/**
	 * Returns null when there is no response file or no "Pattern Products" key; selectChild treats
	 * a null list as matching nothing.
	 */
	private Vector getDefaultPattern()
	{
		Vector pattern = null;
		String tmp1;
		if(rf != null)
		{
			tmp1 = rf.getString("Selected Nodes", "Pattern Products");
			if(tmp1 != null)
				pattern = createList(tmp1);
		}

		return(pattern);
	}

	/**
	 * Uses the first destination location; if that lookup throws, the trace is printed and the
	 * name stays null.
	 */
	public String getServerName()
	{
        String targetServer = null;
        InstallLocationProxy location = null;

        try{
            location = getDestinationLocation(0);
        }
        catch(Exception e) {
            e.printStackTrace();
            java.lang.System.out.println("InstallProduct.applySettings:" +
                "Not able to get the Destination Location");
        }
        
        if(location != null) {
            targetServer = location.getServerName();
        }
        int type = Driver.getInstance().getPathType(targetServer);
        // For local or remote NetWare paths, a name equal to this host's name, ignoring case,
        // becomes null, so callers get null both for the local server and when no location was
        // found.
        if (type == FileLocation.PATH_TYPE_LOCALNETWARE || type == FileLocation.PATH_TYPE_REMOTENETWARE){
          // Need to NULL targetServer if it refers to the local server.
          NINativeRoutines nr = new NINativeRoutines();
          String localServerName = nr.getHostName();
          if(targetServer.equalsIgnoreCase(localServerName))
            targetServer = null;
        }        
		return(targetServer);
	}

	public boolean hasChoiceScreen()
	{
		// Initialization runs first because myinitialize resets showChoiceScreen to true, which
		// would otherwise overwrite the answer computed below.
		if(!initialized)
			myinitialize();

		// The superclass is asked only while the flag is still true, and a false answer is kept
		// for later calls.
		if(showChoiceScreen)
			showChoiceScreen = super.hasChoiceScreen();
		
		return(showChoiceScreen);
	}

	public void initialize()
	{
		if(!initialized)
			myinitialize();
	}

	private void myinitialize()
	{
		displayLocale = new InstallLocale();
		log = Driver.getInstance().getLogFile();
		mf = new PropertiesMsgFile(displayLocale, "NWIInstall", null);
		// Flag and defaults are set before the response file is read; without a response file,
		// upgrade keeps its previous value.
		initialized = true;
		showChoiceScreen = true;
		rf = Driver.getInstance().getResponseFile();

		String tmp1;
		if(rf != null)
		{
			tmp1 = rf.getString("NWI:Install Options", "Upgrade");
			upgrade = false;
			// Only the value "true", in any letter case, turns upgrade on.
			if(tmp1 != null && tmp1.toLowerCase().equals("true"))
				upgrade = true;

		}

		printDescriptions(rf);
	}

	public void postRead()
	{
		// Called from readObject, where the transient fields arrive at their defaults; clearing
		// the flag makes the next initialize or hasChoiceScreen rebuild them.
		initialized = false;
	}

	public void printDescriptions(ResponseFile rf)
	{
        if(rf == null) return;
		String tmp1 = rf.getString("Debug", "Print Object Descriptions");
		// Runs only when the Debug section's "Print Object Descriptions" is "true" in any case;
		// output goes to Debug.txt or to the file named by Debug/Log File, in the toolkit's log
		// directory.
		if(tmp1 != null && tmp1.toLowerCase().equals("true"))
		{
			FileLocation fl = ToolKit.getDefaultToolKit().getLogLocation();
            String path = fl.getLocalPath();
            String file = "Debug.txt";
            tmp1 = rf.getString("Debug", "Log File");
            if(tmp1 != null)
            	file = tmp1;
			
			InstallNodeProxy child;
			TranslatableString name;
			TranslatableString desc;
            StringBuffer list = new StringBuffer("");

			for(int i = 0; i < getChildCnt(); i++)
			{
				child = getChild(i);
				name = (TranslatableString)((InstallObjectProxy)child).getAttribute("descriptiveName");
				desc = (TranslatableString)((InstallObjectProxy)child).getAttribute("longDescription");
				
				Util.writeToLog(file, path, "["+((InstallObjectProxy)child).getName()+"]", false);
				Util.writeToLog(file, path, "Name="+name.toString(), false);
				if(desc != null)
					Util.writeToLog(file, path, "Description="+desc.toString(), false);
				else
					Util.writeToLog(file, path, "Description=", false);
				
				Util.writeToLog(file, path, "Order="+((InstallObject)child).getChildOrder(), false);

                String space;
                long diskSpace = child.getCumulativeDiskSpace();

                // Sizes of 1000 or less give an empty Space value; larger ones are formatted in MB
                // with the message file's unit label.
                if (diskSpace <= 1000)
                {
                    space = "";
                }
                else
                {
                    space = new StringBuffer().append(Util.formatMB(diskSpace))
                                              .append(" ").append(mf.getMessage("MB"))
                                              .append("  ").toString();
                }
                
                Util.writeToLog(file, path,"Space="+space, false);
                // Each name is prefixed with a comma, so two children give ",proxy,mail".
                list.append(",").append(((InstallObjectProxy)child).getName());
			}
			Util.writeToLog(file, path, "[Initialization]", false);
			Util.writeToLog(file, path, "Products="+list, false);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, ProfileException
	{
		in.defaultReadObject();
		postRead();
	}

	public void registerChoicePanel(PanelManager pm)
	{
		// With no choice screen, a silent install or an already displayed bundle, no panels are
		// added; instead the children are processed and each displayable child's current selection
		// is validated.
		if(!hasChoiceScreen() || ToolKit.getDefaultToolKit().isSilentInstall() ||
		   displayed())
		{
			
			boolean retCode = true;
			int cnt;
			InstallNodeProxy child;
                        processNodeChildren();
			cnt = getDisplayableChildCnt();
			for(int i = 0; i < cnt; i++) 
			{
				child = getDisplayableChild(i);
				if(!((InstallNode)child).nodeValidateSelectionState(child.selected(), false))
					retCode = false;
                // In a silent install, once any validation has failed, abortError is called with
                // the product-not-installed message; retCode is not reset between children.
                if(ToolKit.getDefaultToolKit().isSilentInstall()&&!retCode)
                {
                    PropertiesMsgFile mf = new PropertiesMsgFile();
                    ToolKit.getDefaultToolKit().abortError(new InstallException(
                            mf.getMessage("InstallNode.ProductNotInstalled")));
                }
			}

			return;
		}
		//register choice panel
		choicePanel = new ChoicePanel(this);
		choicePanel.initialize();
		pm.addPanel(getIDName(), choicePanel);
		// End Register the Choice Panel
		
		// Register the Summary Panel
		summaryPanel = new Summary(this);		
		pm.addPanel(getIDName(),summaryPanel);
		// End Register Summary Panel
	}

	/** Checks whether the given product name is in the vector of product names.
		@param name The product name to look for
		@param list A vector of product names, may be null
		@return true if the name is included in the vector false otherwise
	*/
	private boolean selectChild(String name, Vector list)
	{
		// Matching ignores case, so "Proxy" matches "proxy", but spaces kept by createList must
		// match exactly.
		if(list == null) return(false);

		String element;
		for(int i = 0; i < list.size(); i++)
		{
			element = (String)list.elementAt(i);
			if(element.equalsIgnoreCase(name)) return(true);
		}

		return(false);
	}

	/** Selects the product nodes included in the selection.
		This method runs through the ProductBundle's children in order
		and checks whether their name exists in the given list.
		@param list A string with list of coma seperated values eg proxy,mail etc
		@param skipDefaults A boolean to determine to skip the default pattern products
		@return true if the list was applied, false if it is null or "ALL"
	*/
	public boolean selectPattern(String list, boolean skipDefaults)
	{
		// Null or "ALL" leaves the current selections untouched and re-enables the choice screen.
		if(list == null || list.equalsIgnoreCase("ALL"))
		{
			showChoiceScreen = true;
			return(false);
		}

		showChoiceScreen = false;
		Vector patternList = createList(list);
		Vector defaultList = getDefaultPattern();
		int childCnt = (int)getChildCnt();
		InstallNodeProxy child;
		
		// Every child is first deselected and then reselected if named in the list or, unless
		// skipDefaults is set, in the default pattern. For example, list "mail" with default
		// "proxy" selects mail and proxy, or only mail with skipDefaults.
		for(int i = 0; i < childCnt; i++)
		{
			child = getChild(i);
			child.select(false);
			if(selectChild(((InstallObjectProxy)child).getName(), patternList))
				child.select(true);
			if(!skipDefaults &&
			   selectChild(((InstallObjectProxy)child).getName(), defaultList))
				child.select(true);
		}

		return(true);
	}
}
