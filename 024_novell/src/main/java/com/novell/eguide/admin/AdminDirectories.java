/*
 * Renders the directory configuration page and handles its two kinds of submit. A Directory.remove
 * subAction drops the named directory from the directory manager, the Schemer and the attribute
 * schema reader. A Directory.save submit can switch the authentication server, then rewrites the
 * search-active and auth-group flags of every configured directory from the posted checkboxes.
 * Either path calls refreshDirectoryGroup before getConfiguredDirectories lists the directories
 * from m_directoryManager, which execute takes from the group first. m_sStatusMsg carries the
 * server-switch warning through to the final Status pair.
 */
package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.ldap.DirectoryConstants;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.eGuideDirectoryManager;
import com.novell.eguide.schema.AttributeSchemaReader;
import com.novell.eguide.schema.Schemer;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class AdminDirectories extends AdminBaseCommand implements AdminConstants, DirectoryConstants
{
	/**
	 * Set from the group at the start of each execute; getConfiguredDirectories reads it, so it
	 * must not run before that.
	 */
	private eGuideDirectoryManager m_directoryManager = null;
	private String m_sStatusMsg = null;

	// PUBLIC CONSTRUCTOR
	public AdminDirectories()
	{
		super();
	}

	// ACCESSORS
	public String getFileName()
	{
		return "adminconfigdetail";
	}

	// EXECUTION
	public void execute(DirectoryGroup group, Hashtable cmd, HttpServletRequest req) throws Exception
	{
		super.execute(group, cmd, req);
		m_directoryManager = group.getDirectoryManager();

		openXMLSectionHeader("ConfigDetail");
			addLocXMLKeyPair("Title.Label", "Admin.ConfigDirectories.Label");
				addLocXMLKeyPair("Admin.AreYouSureLabel", "Admin.AreYouSureLabel");
			openXMLSectionHeader("MenuSection");
               addLocXMLKeyPair("Description", "Admin.Directories.Description");       

			// subAction is checked first: a request that carries both subAction and Directory.save
			// runs only the subAction branch.
			if (cmd.containsKey("subAction"))
			{
				String sAction = getCommandValue(cmd, "subAction");

				// Remove a Directory
				if ( sAction.equals( "Directory.remove" ) )
				{
					String sDir = null;
					// A null id goes to the else branch and throws, so the page fails instead of
					// rendering.
					String sDirectoryUid = getRequiredCommandValue(cmd, "Directory.uid");				
					if ( sDirectoryUid != null )
					{
						// Remove the Directory
						m_directoryManager.removeDirectory(sDirectoryUid);
						// Remove the DirectoryScheme
						Schemer.getInstance().removeDirectoryScheme(sDirectoryUid);
						// The directory manager, Schemer and schema reader are all keyed by the
						// same directory uid.
						AttributeSchemaReader.getInstance(m_log).removeAttrTable(sDirectoryUid);
						refreshDirectoryGroup(); 
					}
					else
						throw(new Exception("Error: Unable to remove Directory because of missing id."));
				}						
			}
			else if (cmd.containsKey("Directory.save"))
			{
				// see if we are changing an authenticator
				String sOrig = m_admin.getAuthenticationServerName();
				// The Auth.server radio group, written in getConfiguredDirectories, carries the
				// chosen authentication directory.
				String sNew = getRequiredCommandValue(cmd, "Auth.server");
				
				Hashtable ht = new Hashtable();
				// Only a different server triggers the switch, and the proxy search base, proxy DN
				// and proxy password are then stored as empty strings with the new server name.
				if (sNew != null && sOrig.equals(sNew) == false)
				{
					ht.put("AuthenticationServer", sNew);
					ht.put("ProxyAuthenticationSearchBase", "");
					ht.put("ContextProxyDN", "");
					ht.put("ContextProxyPassword", "");
					m_admin.setProperties(ht);
				
					m_sStatusMsg = m_servletUtil.getLocString(cmd, "Admin.Directories.Warning");
				}

				// The keys are copied into a new vector, so the loop walks a fixed snapshot even
				// if updating attributes changes the manager's own key vector.
				Vector oldvect = m_directoryManager.getDirectoryKeysVector();
				Vector duplicateoldvector = new Vector();
				for ( int i =0 ; i < oldvect.size(); i++)
				{
					duplicateoldvector.addElement(( new String((String) oldvect.elementAt(i))) );
				}	
				
				for ( int i =0 ; i < duplicateoldvector.size(); i++)
				{
					String attr = new String();
					String dirname = (String) duplicateoldvector.elementAt(i);
					Hashtable directoryAttrHash = m_directoryManager.getDirectoryAttributes(dirname);
					// The field names are the directory key plus a suffix and match those written
					// by getConfiguredDirectories; an unchecked box is not posted and reads as
					// null, which stores false.
					attr = dirname + "_CHECKBOX";
					String sNewCheckBox = getRequiredCommandValue(cmd, attr);
					if(sNewCheckBox != null)
						directoryAttrHash.put("BookSearchActiveKey" , "true");
					else
						directoryAttrHash.put("BookSearchActiveKey" , "false");
					
					// See if we are changing the auth group
					attr = dirname + "_AUTHGROUP";
					sNewCheckBox = getRequiredCommandValue(cmd, attr);
					if(sNewCheckBox != null)
						directoryAttrHash.put("BookAuthGroupKey" , "true");
					else if (dirname.equals(sNew))
						directoryAttrHash.put("BookAuthGroupKey" , "true");
					else
						directoryAttrHash.put("BookAuthGroupKey" , "false");
				
					debug("Updating Directory Attributes for "+dirname);
					m_directoryManager.updateDirectoryAttributes(dirname,directoryAttrHash);
					for (int m  = 0; m < 10000; m++) {}
				}
				
				// Refreshed once, after every directory has been updated.
				refreshDirectoryGroup();
				
				// The auth-server warning, if set above, takes the place of the generic success
				// message.
				if (m_sStatusMsg == null)
					m_sStatusMsg = m_servletUtil.getLocString(cmd, "Admin.ModifiedSuccess.Label");
				addXMLKeyPair("Status", m_sStatusMsg);
			}
			
			getConfiguredDirectories();

			openXMLSectionHeader("Buttons");
			// Unlike the CDATA-wrapped actions, this action escapes its & as &amp; to stay valid
			// XML.
			addXMLOtherButton(m_servletUtil.getLocString(m_hParams, "Admin.New.Label"), "com.novell.eguide.admin.AdminDirSettings&amp;subAction=Directory.new", "Directory.new");
			addXMLSubmitButton("Admin.Save.Label", "com.novell.eguide.admin.AdminDirectories", "Directory.save");
			openXMLSectionHeader("LinkText");
			addLocXMLKeyPair("Button.Label", "Admin.Help.Label");	
			addXMLKeyPair("Button.Action", "<![CDATA[" + getHelpDocURL("ad_directories.htm") + "]]>");						
			closeXMLSectionHeader("LinkText");
			closeXMLSectionHeader("Buttons");
			closeXMLSectionHeader("MenuSection");
		closeXMLSectionHeader("ConfigDetail");
	}
	
	/**
	 * Writes one row per directory, sorted via m_servletUtil, with columns in SectionTitle order:
	 * name, auth-server radio, auth-group checkbox, search-active checkbox, edit link and remove
	 * link. The current authentication server gets the selected radio and a not-applicable label
	 * instead of a remove link, so it cannot be removed from this page.
	 */
	private void getConfiguredDirectories()
	{
		Hashtable ht = new Hashtable();
		Object key;		
		Vector v = m_directoryManager.getDirectoryKeysVector();
		String s=new String();
		m_servletUtil.sort( v, m_hParams );

		openXMLSectionHeader( "SectionTitle" );
        	addLocXMLKeyPair( "Value", "Admin.DirectoryName.Label" );
        	addLocXMLKeyPair( "Value", "Admin.AuthServer.Label" );
			addLocXMLKeyPair( "Value", "Admin.Directory.BookAuthGroup.Label" );
			addLocXMLKeyPair( "Value", "Admin.ActiveServer.Label" );
        	addLocXMLKeyPair( "Value", "Admin.Prop.Label" );
        	addLocXMLKeyPair( "Value", "Admin.Remove.Label" );
        closeXMLSectionHeader( "SectionTitle" );        

		for ( int i =0 ; i < v.size(); i++)
		{	
			key = v.elementAt(i);	
			
			Hashtable directoryAttrHash = m_directoryManager.getDirectoryAttributes((String) key);
			openXMLSectionHeader( "SectionEntries" );
				addXMLNonLocLabelEntry((String) key);
				addXMLRadioEntry("Auth.server", (String) key, ((String) key).equals(m_admin.getAuthenticationServerName()));
				addXMLCheckboxEntry((String) key + "_AUTHGROUP", (String)directoryAttrHash.get("BookAuthGroupKey"));
				addXMLCheckboxEntry((String) key + "_CHECKBOX", (String)directoryAttrHash.get("BookSearchActiveKey"));
				// Edit and Remove actions are wrapped in CDATA because they contain raw &
				// separators.
				addXMLActionEntry("Admin.Edit.Label", "<![CDATA[" + "com.novell.eguide.admin.AdminDirSettings" + "&" + "Directory.uid" + "=" + (String) key + "&" + "subAction" + "=" + "Directory.edit" + "]]>");
				
				// see if we need to make the remove N/A
				if (((String) key).equals(m_admin.getAuthenticationServerName()))
					addXMLLabelEntry("Admin.NotApplicable.Label");
				else
					addXMLActionEntry("Admin.Remove.Label", "<![CDATA[" + "com.novell.eguide.admin.AdminDirectories" + "&" + "Directory.uid" + "=" + (String) key + "&" + "subAction" + "=" + "Directory.remove" + "]]>");
			closeXMLSectionHeader( "SectionEntries" );
		}
	}
}
