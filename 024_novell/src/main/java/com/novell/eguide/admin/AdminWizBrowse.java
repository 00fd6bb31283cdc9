/*
 * Builds the XML for the administrator-list page of the admin wizard. The page lets the user
 * search the authentication directory for user DNs and choose which of them become administrators.
 * execute first handles an optional sub-action: it either saves the posted selection or searches
 * by the login attribute. It then writes the search field, and it writes the available and
 * selected boxes with the Prev/Next buttons only when admins already exist or a search was asked
 * for. execute stores the authentication server name for searchForDNs to use later, and it and
 * saveAdminList set the flag that getStatus reports.
 */
package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.AdminManager;
import com.novell.eguide.ServletUtil;
import com.novell.eguide.VerifyProxyAuthenticationCredentials;
import com.novell.eguide.ldap.Directory;
import com.novell.eguide.ldap.DirectoryConstants;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.schema.Schemer;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPSearchResults;

public class AdminWizBrowse
    extends AdminBaseCommand
    implements AdminConstants, DirectoryConstants
{
    /**
     * Name of the authentication server, set on each execute call before any search runs.
     */
    private String m_sAuthServer = null;
    /**
     * Result flag read through getStatus; it holds whatever value was assigned last during
     * execute.
     */
    private boolean m_bStatus = false;

    /**
     * Execute this Command
     * 
     * @param directoryGroup the DirectoryGroup which contains all of the Directories that we query
     * @param params a mapping of all of the HTTP parameters and their value
     * @param request the HTTP request being handled
     * @exception Exception if no authentication server exists or the LDAP search fails
     */
    public void execute(DirectoryGroup directoryGroup, Hashtable params, HttpServletRequest request) throws Exception
    {
        Vector curAdmins = null;
        
        // Base setup runs first, before this command reads its inherited fields.
        super.execute(directoryGroup, params, request);
        
        // The same property name is used to read the current administrators and to save the new
        // list.
        String listProp = "AdminUsers";
        
        debug("Inside execute() method");

        m_sAuthServer = AdminManager.getInstance().getAuthenticationServerName();
        // The check comes before this command opens any section, so a missing server throws before
        // any page body is written.
        if (m_sAuthServer == null)
        {
            throw new Exception ("Error: Authentication Server must exist to perform this operation.");
        }
        
        openXMLSectionHeader ("ConfigDetail");
        addXMLKeyPair("Title.Label", ServletUtil.getLocString(m_hParams, "Admin.Users.Label") + " : " + ServletUtil.getLocString(m_hParams, "Admin.AdminUsers.AdminUsers.Label"));
        
        openXMLSectionHeader("EditSection");
        
        // handle the requested sub-action
        boolean populated = false;
        // With no subAction, as on first display, neither branch runs and only the page is
        // rendered.
        String subAction = getRequiredCommandValue(params, "subAction");
        if (subAction != null)
        {
            if (subAction.equals("AdminList.Save"))
            {
                saveAdminList(listProp, params);
            }
            else if (subAction.equals("AdminList.Search"))
            {
                populated = true;
                searchForDNs(params);
            }
        }
        
        addLocXMLKeyPair("Description", "Admin.AdminList.Description");
        addLocXMLKeyPair("Description", "Admin.AdminList.SearchHint");

        String search = getRequiredCommandValue(params, "SearchField");
        if (search == null)
            search = "";
        // Echoes the previous search text back into the field, or an empty value on first load.
        addXMLTextSetting("SearchField", ServletUtil.getLocString(params,"Admin.Browse.Label"), search);
        
        openXMLSectionHeader("Buttons");
        openXMLSectionHeader("SubmitButton");
        addLocXMLKeyPair("Button.Label", "Admin.SearchButton.Label");
        // The action is wrapped in CDATA so the "&" between parameters is not parsed as an XML
        // entity.
        addXMLKeyPair("Button.Action", "<![CDATA[com.novell.eguide.admin.AdminWizBrowse" + "&" + "subAction" + "=" + "AdminList.Search]]>");
        closeXMLSectionHeader("SubmitButton");        
        closeXMLSectionHeader("Buttons");
        
        closeXMLSectionHeader("EditSection");
        
        // retrieve current list of AdminUsers
        openXMLSectionHeader("EditSection");
        curAdmins = AdminManager.getInstance().getAdministrators(listProp);
        // The boxes are skipped only when no administrators are defined and no search was asked
        // for.
        if ((curAdmins.size() == 0) && (populated == false))
        {
            debug("Not building SuperSelect because no admins are defined yet.");
        }
        else
        {
            m_bStatus = true;
            Vector userLogins = null;
            // The available box gets search results only after a search request, and stays empty
            // otherwise.
            if (populated)
                userLogins = searchForDNs(params);
            else
                userLogins = new Vector();
            addXMLSuperOptionSetting("AvailableBox", "Admin.Available.Label", "", userLogins);
            addXMLSuperOptionSetting("SelectedBox", "Admin.Selected.Label", "", curAdmins);

            // buttons at the bottom of the page
            openXMLSectionHeader("Buttons");
            addXMLOtherButton(ServletUtil.getLocString(params, "Admin.Previous.Label"), "<![CDATA[" + "com.novell.eguide.admin.AdminWizard" + "&" + "PageName" + "=" +  "AdminWizBrowse" + "]]>", "Prev");
            // Next carries the save sub-action, so moving forward stores the posted SelectedList
            // through saveAdminList.
            addXMLSubmitButton("Admin.Next.Label", "<![CDATA[" + "com.novell.eguide.admin.AdminWizard" + "&" + "PageName" + "=" +  "AdminWizBrowse" + "&" + "subAction" + "=AdminList.Save" + "]]>", "Next");
            closeXMLSectionHeader("Buttons");
        }
        closeXMLSectionHeader("EditSection");

        closeXMLSectionHeader("ConfigDetail");

        addLocXMLKeyPair("Admin.AddSelected");
        addLocXMLKeyPair("Admin.RemoveSelected");
    }

    /**
     * Save the Admins that were selected in AdminList.
     * 
     * @param listProp the admin list property to update
     * @param params Hashtable The HTTP parameters placed in a Hashtable
     */
    private void saveAdminList(String listProp, Hashtable params) throws Exception
    {
        String sFullAdminList = getRequiredCommandValue(params, "SelectedList");
        // A missing value, an empty value or the exact string "00" counts as no selection, and
        // nothing is stored.
        if ((sFullAdminList == null) || (sFullAdminList.length() == 0) || sFullAdminList.equals("00"))
        {
            addLocXMLKeyPair("Status.Error", "Admin.NoUserSelected.Label");
            m_bStatus = false;
        }
        else
        {
            m_bStatus = true;
            debug("Full AdminList: " + sFullAdminList);
            Hashtable props = new Hashtable();
            // The posted list string is stored unchanged as the value of listProp.
            props.put(listProp, sFullAdminList);
            AdminManager.getInstance().setProperties(props);
            addXMLKeyPair("Status", "Successfully Updated Admin list: " + listProp);
        }
    }
    
    public boolean getStatus()
    {
        return m_bStatus;
    }
    
    private Vector searchForDNs(Hashtable params) throws Exception
    {
        String filter = getRequiredCommandValue(params, "SearchField");
        Vector dns = null;
        Directory authDirectory = m_directoryGroup.getDirectory(m_sAuthServer);
        LDAPSearchResults ldapResults = null;
        try
        {
            // A new Directory is built from the auth server's UID, attributes and scheme, and is
            // detached after the search.
            Directory directory = new Directory(authDirectory.getUID(), 
                                                 m_directoryGroup.getDirectoryManager().getDirectoryAttributes(authDirectory.getUID()),
                                                 Schemer.getInstance().getDirectoryScheme(authDirectory.getUID()),m_log );
            if (directory == null)
            {
                throw new Exception("Error: Could not locate Authentication Directory: " + m_sAuthServer);
            }
            
	        // set up to filter a list	        
	        if (directory.setObjectScheme("USER") == false)
	        {
	            throw new Exception ("Critical error:  USER scheme was not found.");
	        }

            String[] wantAttrs = {"DN"};
            
            // An empty search text becomes "*". A missing SearchField makes this line throw, and
            // the catch below turns that into the localized error.
            if (filter.equals(""))
            {
                debug("No search criteria specified for search. Using *");
                filter = "*";
            }
            else
            {
                debug("Filtering for: " + filter);
            }
            
            // Builds a single numbered criterion (crit1/attr1/val1) that compares the admin
            // login-key attribute with the search text.
            Hashtable myParams = new Hashtable();
            m_servletUtil.addParamValue(myParams, "crit1", "co");
            m_servletUtil.addParamValue(myParams, "attr1", m_admin.getLoginKey());
            m_servletUtil.addParamValue(myParams, "val1", filter);
            
            directory.setFilter(myParams);
            // The search runs as the proxy user returned by the credential verifier.
            directory.setUser(VerifyProxyAuthenticationCredentials.getInstance(directory, m_log).getProxyUser());

            ldapResults = directory.searchWait(m_directoryGroup.getBatchSize());

            // convert from ldap results
            dns = convertLDAPResults(ldapResults);
            directory.detach();
        }
        catch (Exception e)
        {
            // Every failure in the try block, including the scheme error above, is replaced by one
            // localized communication message, and the original text is not kept.
            throw new Exception(ServletUtil.getLocString(m_hParams,"CouldNotCommunicateLDAP.Label"));
        } 
        
        return dns;
    }

    private Vector convertLDAPResults(LDAPSearchResults ldapResults)
    {
        Vector dns = new Vector();
        try
        {
            // Collects the DN of each entry in result order. If reading fails partway, it stops
            // quietly and returns the DNs gathered so far.
            while (ldapResults.hasMoreElements())
            {
                LDAPEntry entry = ldapResults.next();
                dns.addElement(entry.getDN());
            }
        }
        catch (Exception e)
        {}
        
        return dns;
    }
    
    /**
     * Method getFileName
     *
     * @return the name of the output file
     */
    public String getFileName()
    {
        // Fixed name of the output file used to render this page.
        return "adminconfigdetail";
    }

}
