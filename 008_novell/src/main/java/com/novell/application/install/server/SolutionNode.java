/*
 * Acts as the solution-bundle node whose children are patterns; choosing a pattern drives product
 * selection in the sibling ProductBundle. displaySolutionScreen opens the product database for the
 * toolkit's server. It returns true when the product with the given id has the localized basic or
 * migration pattern description, and it also writes the debug descriptions. selectPattern lets the
 * superclass apply the pattern first. It then passes the pattern's productList attribute and
 * ignore-default flag to the first ProductBundle among the parent's children, and runs a
 * disk-space check on that bundle.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallObject;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.ProfileException;
import com.novell.application.install.SolutionBundle;
import com.novell.application.install.TranslatableString;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;

public class SolutionNode extends SolutionBundle
{
	static final long serialVersionUID = 3584067243965562694L;
	private transient InstallLog log;
	private transient ToolKit tk;
	private transient boolean initialized;
	/**
	 * Static; displaySolutionScreen assigns it before calling printDescriptions, which reads it
	 * for the MB label.
	 */
	private static transient PropertiesMsgFile mf;
	private transient InstallLocale displayLocale;
	private transient boolean upgrade;

	public SolutionNode(){
		super();
	}

	public Object clone() throws CloneNotSupportedException
	{
		SolutionNode n = (SolutionNode)super.clone();
		return n;
	}

	private void deselectChildren()
	{
		int childCnt = (int)getChildCnt();
		InstallNodeProxy childNode;
		for(int i = 0; i < childCnt; i++)
		{
			childNode = getChild(i);
			childNode.setSelected(false);
		}
	}

	/**
	 * Returns false when the database cannot be opened, the id is not found, or there is no
	 * description; close is attempted only after a successful open, and a close failure is only
	 * printed.
	 */
	public boolean displaySolutionScreen(String id)
	{
        String serverName = ToolKit.getDefaultToolKit().getServerName();
		NInPDB pdb = new NInPDB(serverName);
        boolean ret = false;
        InstallLocale displayLocale = new InstallLocale();
        String descrip;
        mf = new PropertiesMsgFile(displayLocale, "NWIInstall", null);
        int retCode;
        if((retCode = pdb.open()) == 0)
        {
        	if((retCode = pdb.getProductInfo(id)) == 0)
        	{
        		descrip = pdb.getStringProductDescription();
        		if(descrip != null)
        		{
        			String desc = mf.getMessage("BasicPatterns.descriptiveName");
        			// The installed description is compared, ignoring case, with both localized
        			// pattern names; either match gives true.
        			if(desc.equalsIgnoreCase(descrip)) ret = true;
        			desc = mf.getMessage("MigrationPatterns.descriptiveName");
        			if(desc.equalsIgnoreCase(descrip)) ret = true;
        		}
        	}

        	if((retCode = pdb.close()) != 0)
        		System.out.println("SolutionBundle.displaySolutionScreen:error closing products.dat");
        }

        // Debug descriptions are written whatever the database lookup returned.
        printDescriptions();
        return(ret);
	}
	
	public void postRead()
	{
		// Called from readObject so that transient state is treated as not yet set up after
		// deserialization.
		initialized = false;
	}
	
	public void printDescriptions()
	{
		// Uses the same debug output format as ProductBundle, adds each child's configuration
		// attribute, and lists the child names under "Patterns=", each prefixed with a comma.
		ResponseFile rf = Driver.getInstance().getResponseFile();

		if(rf == null) return;

		String tmp1 = rf.getString("Debug", "Print Object Descriptions");
		if(tmp1 != null && tmp1.toLowerCase().equals("true"))
		{
			String file = "Debug.txt";
			tmp1 = rf.getString("Debug", "Log File");
			if(tmp1 != null) file = tmp1;
		
			FileLocation fl = ToolKit.getDefaultToolKit().getLogLocation();
			String path = fl.getLocalPath();
			InstallNodeProxy child;
			TranslatableString name;
			TranslatableString desc;
            TranslatableString config;
			StringBuffer list = new StringBuffer("");

			for(int i = 0; i < getChildCnt(); i++)
			{
				child = getChild(i);
				name = (TranslatableString)((InstallObjectProxy)child).getAttribute("descriptiveName");
				desc = (TranslatableString)((InstallObjectProxy)child).getAttribute("longDescription");
				// Each child is cast to SolutionBundle to read its configuration attribute;
				// missing values are written as an empty field.
				config = (TranslatableString)((SolutionBundle)child).getAttribute("configuration");
				Util.writeToLog(file, path, "["+((InstallObjectProxy)child).getName()+"]", false);
				Util.writeToLog(file, path, "Name="+name.toString(), false);
				if(desc != null)
					Util.writeToLog(file, path, "Description="+desc.toString(), false);
				else
					Util.writeToLog(file, path, "Description=", false);

				if(config != null)
					Util.writeToLog(file, path, "Configuration="+config.toString(), false);
				else
					Util.writeToLog(file, path, "Configuration=", false);
				
				Util.writeToLog(file, path, "Order="+((InstallObject)child).getChildOrder(), false);

                String space;
                long diskSpace = child.getCumulativeDiskSpace();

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

                Util.writeToLog(file, path, "Space="+space, false);
                list.append(",").append(((InstallObjectProxy)child).getName());
			}
			Util.writeToLog(file, path, "[Initialization]", false);
			Util.writeToLog(file, path, "Patterns="+list, false);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, ProfileException
	{
		in.defaultReadObject();
		postRead();
	}

	public boolean selectPattern(SolutionBundle node)
	{
		boolean retCode = true;
		// A null node returns true with nothing selected.
		if(node == null) return(retCode);
		retCode = super.selectPattern(node);
		String list = (String)node.getAttribute("productList");
		// Trimming means " ALL " is treated as "ALL" by ProductBundle.selectPattern.
		if(list != null) list = list.trim();

		// Only the first parent is searched, and the loop stops at its first ProductBundle child;
		// child keeps that node for the disk check.
		InstallNodeProxy parent = getParent(0L);
		int cnt = (int)parent.getChildCnt();
		InstallNodeProxy child = null;
		ProductBundle productNode = null;

		for(int i = 0; i < cnt; i++)
		{
			child = parent.getChild(i);
			if(child instanceof ProductBundle)
			{
				productNode = (ProductBundle)child;
				break;
			}
		}

		if(productNode != null)
		{
			// The "Pattern Type" environment parameter is set to the pattern's name before the
			// products are selected.
			ToolKit.getDefaultToolKit().setEnvironmentParam("Pattern Type",((InstallObject)node).getName());
			// The disk space check replaces the superclass result only when a list was actually
			// applied; for a null or "ALL" list, or when no ProductBundle is found, the superclass
			// result is returned.
			if(productNode.selectPattern(list, node.getIgnoreDefaultList()))
				retCode = Util.performDiskSpaceCheck(child);
		}

		return(retCode);

	}
	
	public void spApplySettings()
	{
    }
}
