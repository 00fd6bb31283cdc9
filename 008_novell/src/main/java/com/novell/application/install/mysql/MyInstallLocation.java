package com.novell.application.install.mysql;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.InstallException;

import java.io.Serializable;
import java.util.Vector;

/**
 * This subclass of InstallLocation (class)
 * is used to browse and select a fully
 * qualified directory for installation.
 * It is also used to browse and select 
 * a standalone server if the given server
 * name is null.  Otherwise, the
 * browser will allow only the server
 * specified to be selected.
 */
public class MyInstallLocation extends InstallLocation implements Serializable
{
	static final long			serialVersionUID	= -4982201077480455450L;					
	/**
	 * These are transient, so after deserialization serverName is null and isLocalInstall is
	 * false, which allows any server and only non-local namespaces.
	 */
	private transient String	serverName			= null;
	private transient boolean	isLocalInstall		= true;


	public MyInstallLocation(String serverName, boolean isLocal)
	{
		this.serverName = serverName;
		this.isLocalInstall = isLocal;
	}//constructor
	
	
	/**
	 * Launches a Browser instance.
	 *
	 * @return Full path name to destination directory.
	 */
	public String browse(String path)
	{
		setLocUI(null);

		if (path == null || path.equals(""))
		{
			// An empty path starts the browse at the server list.
			path = "netware://Servers";
		}
		setPath(path);
		getFileLocationObject();

		try
		{
			// Browsing errors are only printed; the method then returns whatever path was set
			// before the browse.
			setBrowser(new Browser(getFileLocation(), 
					Driver.getInstance().getDriverUI()));

			getBrowser().browse();

			// Update path from last browsing location.
			setPath(getFileLocation().getPath());
		}
		catch (InstallException e)
		{
			e.printStackTrace();
		}
		return getPath();
	}//browse()
	
	/**
	 * Determines whether a component may be selected by 
	 * the user given the context.
	 * 
	 * This method will prohibit selection of 
	 * the following objects:
	 * 		The Internet and Novell Directory Services namespaces
	 * 		Server objects except for the one specified 
	 * 			(by serverName) to browse
	 * 		Files (but their parent directories may be selected) 
	 * 		Locations rejected by a node pointing at this destination
	 * @param b browsable object associated with FileLocationUI.
	 * @param s name of selected object. 
	 * 		Can get object type via b.getType(s).
	 * @return true if path object is OK as a selection; 
	 * 		else false.
	 * @throws InstallException
	 */
	public boolean qualify(Browsable b, String s) throws InstallException
	{
		//Disallow selection of Internet node for now.
		if (b.getType(s).equalsIgnoreCase("Namespace"))
		{
			if (s.equals("Internet"))
			{
				return false;
			}
			else if (s.equals("Novell Directory Services"))
			{
				return false; 
			}
			else if (s.equalsIgnoreCase("Novell Network"))
			{
				// Network locations are allowed only for a remote install and local files only for
				// a local install.
				return (!this.isLocalInstall);
			}
			else if (s.equalsIgnoreCase("Local Files"))
			{
				return (this.isLocalInstall);
			}
		}
		
		//Allow selection of Servers only if they match the specified name (if any)
		if(b.getType(s).equalsIgnoreCase("Server") 
				&& (this.serverName != null)
					&& (!this.serverName.equalsIgnoreCase(s)))
		{
			return false;
		}

		//Disallow selection of files but allow selection of their parent directories.
		if (b.getType(s).equals("File"))
		{
			return false;
		}

		Vector nodes = getNodesPointingAtThisDestinationLocation();
		if (nodes == null || nodes.size() == 0)
		{
			//No node points at this location, so nothing else can reject it.
			return true;
		}

		int size = nodes.size();
		InstallNodeProxy node = null;
		for(int cntr = 0; cntr < size; cntr++)
		{
			// Any single node that rejects the location vetoes it; null entries are skipped.
			node = (InstallNodeProxy)nodes.elementAt(cntr);
			if (node != null)
			{

				if(node.qualifyDestinationLocation(b, s) == false)
				{
					return false;
				}
			}
		}
		return true;
	}//qualify()

}
