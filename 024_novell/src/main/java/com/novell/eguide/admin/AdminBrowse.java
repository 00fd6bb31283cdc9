/*
 * Renders and updates one named administrator list, whose name comes from the AdminList parameter.
 * execute looks up the authentication server, handles an optional save or search sub-action, and
 * then draws a search field. It can also draw two selection boxes: available DNs taken from an
 * LDAP search, and the list's current members. searchForDNs queries the authentication directory
 * for USER entries whose login attribute matches the search text, and convertLDAPResults turns
 * those results into DN strings. saveAdminList stores the submitted selection under the list name
 * and refreshes admin roles.
 */
package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.AdminManager;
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

/**
 * Implementation for handling administrative list updates
 */
public class AdminBrowse extends AdminBaseCommand implements AdminConstants, DirectoryConstants
{
    /**
     * Authentication Server (single)
     */
    private String m_sAuthServer = null;

    /**
     * Command execute
     *
     * @param dir           <code>DirectoryGroup</code>
     * @param hParams       <code>Hashtable</code> passed to the command
     * @param request       <code>HttpServletRequest</code>
     *
     */
    public void execute (DirectoryGroup dir, Hashtable hParams, HttpServletRequest request)
        throws Exception
    {
        Directory authDirectory = null;
        super.execute( dir, hParams, request );

        debug("Inside execute() method");

        // Searches run against this one server, so without it neither search nor save can proceed.
        m_sAuthServer = AdminManager.getInstance().getAuthenticationServerName();

        if ( m_sAuthServer == null ) {
            throw new Exception( "Error: Authentication Server must exist to perform this operation." );
        }

        // The list name is reused as the property key on save and echoed into the button actions.
        String sAdminList = getRequiredCommandValue(hParams, "AdminList");

        if ( sAdminList == null ) {
            throw new Exception( "Required Admin List was not specified" );
        }

        openXMLSectionHeader("ConfigDetail");

        String sDescriptionLabel = "";
        String sTitleLabel = "";

        // Only these two list names get labels; any other name leaves the title and description
        // keys empty.
        if ( sAdminList.equals( "AdminModifyUsers" ) ) {
            sTitleLabel = "Admin.AdminUsers.AdminModifyUsers.Label";
            sDescriptionLabel = "Admin.AdminModifyList.Description";
        } else if ( sAdminList.equals( "AdminUsers" ) ) {
            sTitleLabel = "Admin.AdminUsers.AdminUsers.Label";
            sDescriptionLabel = "Admin.AdminList.Description";
        }

        String sTitle = new StringBuffer().append(m_servletUtil.getLocString(m_hParams, 
                                                     "Admin.Users.Label")).append(" : ").append(m_servletUtil.getLocString(m_hParams, sTitleLabel)).toString();

        addXMLKeyPair( "Title.Label", sTitle );

        openXMLSectionHeader("EditSection");
        addLocXMLKeyPair( "Description", sDescriptionLabel );
        addLocXMLKeyPair( "Description", "Admin.AdminList.SearchHint" );


        boolean bSearch = false;
        // A save is processed before the page is drawn, so the selected box below shows the stored
        // list.
        String sOp = getRequiredCommandValue(hParams, "subAction");

        if ( sOp != null ) {
            if ( sOp.equals( "AdminList.Save" ) ) {
                saveAdminList( sAdminList, hParams );
            } else if ( sOp.equals( "AdminList.Search" ) ) {
                bSearch = true;
                searchForDNs( hParams );
            }
        }

        // The previous search text is written back into the field so the user can refine it.
        String sSearch = getRequiredCommandValue( hParams, "SearchField" );

        if ( sSearch == null ) {
            sSearch = "";
        }

        addXMLTextSetting( "SearchField", 
                           m_servletUtil.getLocString(hParams, "Admin.Browse.Label"),
                           sSearch );


        openXMLSectionHeader ("Buttons");

        openXMLSectionHeader("SubmitButton");
        addXMLKeyPair ("Button.Label", m_servletUtil.getLocString(hParams, "Admin.SearchButton.Label"));
        addXMLKeyPair ("Button.Action", new StringBuffer().append("<![CDATA[com.novell.eguide.admin.AdminBrowse&subAction=AdminList.Search&AdminList=").append(cdataValue(sAdminList)).append("]]>").toString());
        closeXMLSectionHeader ("SubmitButton");
    
        openXMLSectionHeader("LinkText");
        addLocXMLKeyPair ("Button.Label", "Admin.Help.Label");
        addXMLKeyPair ("Button.Action", new StringBuffer().append("<![CDATA[").append(getHelpDocURL("ad_modifying_administrator_list.htm")).append("]]>").toString());
        closeXMLSectionHeader ("LinkText");

        closeXMLSectionHeader ("Buttons");
        closeXMLSectionHeader("EditSection");

        openXMLSectionHeader("EditSection");

        // Read after any save above, so it returns the updated members.
        Vector vAdmins = AdminManager.getInstance().getAdministrators( sAdminList );

        //no admins and no search: skip the selection lists
        if ( vAdmins.size() == 0 && bSearch == false ) {
            debug( "Not building SuperSelect because no admins are defined yet." ); 
        } else {
            Vector vAvail = null; 
            
            // With no search, the available box is empty and only current members are listed.
            if ( bSearch == true ) {
                vAvail = searchForDNs( hParams );
            } else {
                vAvail = new Vector();
            }

            // Both boxes are drawn only when there are members or a search ran; otherwise the save
            // button is left out as well.
            addXMLSuperOptionSetting( "AvailableBox", "Admin.Available.Label", "", vAvail );
            addXMLSuperOptionSetting( "SelectedBox", "Admin.Selected.Label", "", vAdmins );

            openXMLSectionHeader("Buttons");
            openXMLSectionHeader("SubmitButton");
            addXMLKeyPair ("Button.Label", m_servletUtil.getLocString(hParams, "Admin.Save.Label"));
            addXMLKeyPair ("Button.Action", new StringBuffer().append("<![CDATA[com.novell.eguide.admin.AdminBrowse&subAction=AdminList.Save&AdminList=").append(cdataValue(sAdminList)).append("]]>").toString());
            closeXMLSectionHeader("SubmitButton");
            closeXMLSectionHeader("Buttons");
        }
    
        closeXMLSectionHeader("EditSection");
        closeXMLSectionHeader("ConfigDetail");
    
        addLocXMLKeyPair("Admin.AddSelected");
        addLocXMLKeyPair("Admin.RemoveSelected");
    }


    /**
     * Splits any CDATA end marker in the value so it stays inside the section.
     */
    private static String cdataValue( String s ) {
        StringBuffer sb = new StringBuffer();
        int start = 0;
        int idx;
        // For example "x]]>y" becomes "x]]]]><![CDATA[>y", which keeps the value inside the CDATA
        // text.
        while ( (idx = s.indexOf( "]]>", start )) != -1 ) {
            sb.append( s.substring( start, idx ) ).append( "]]]]><![CDATA[>" );
            start = idx + 3;
        }
        return sb.append( s.substring( start ) ).toString();
    }

    /**
     * Stores the submitted selection for the given list and confirms it on the page.
     */
    private void saveAdminList( String sAdminList, Hashtable hParams ) 
        throws Exception
    {      

        String sListField = getRequiredCommandValue( hParams, "SelectedList" );

        // Has to be at least one entry in the list
        if ( sListField == null || sListField.length() == 0 || sListField.equals("00") ) { 
            throw new Exception( m_servletUtil.getLocString(hParams, "Admin.NoUserSelected.Label") );
        }

        debug(new StringBuffer().append("Full AdminList: ").append(sListField).toString());
  
        Hashtable hProps = new Hashtable();
  
        // The property key is the list name itself, for example "AdminUsers".
        hProps.put( sAdminList, sListField );
  
        AdminManager.getInstance().setProperties( hProps );  
    
        addLocXMLKeyPair( "Status", "Admin.ModifiedSuccess.Label" );

        // Runs after the properties are written, so role checks pick up the new members.
        refreshAdminRoles();
    }

    /**
     * Search for DNs.
     */
    private Vector searchForDNs( Hashtable hParams )
        throws Exception
    {
    // Empty or absent text is replaced by "*" below, matching every entry.
    String sWhere = getRequiredCommandValue( hParams, "SearchField" );
    Directory authDir = m_directoryGroup.getDirectory( m_sAuthServer );
    // Builds a separate Directory for the auth server from its UID, attributes and scheme, so the
    // group's shared instance is not changed.
    Directory dir = new Directory( authDir.getUID(), m_directoryGroup.getDirectoryManager().getDirectoryAttributes( authDir.getUID() ), Schemer.getInstance().getDirectoryScheme( authDir.getUID() ), m_log );

    if ( dir == null ) {
      throw new Exception( new StringBuffer().append("Error: Could not locate Authentication Directory: ").append(m_sAuthServer).toString() );
    }
  
    // The USER object scheme must exist, because the filter below is built against it.
    if ( dir.setObjectScheme( "USER" ) == false ) {
        throw new Exception( "Critical error:  USER scheme was not found." );  
    }


    if ( sWhere == null || sWhere.equals("")) {
    debug("No search criteria specified for search. Using *");
    sWhere = "*";
    } else {
        debug(new StringBuffer().append("Filtering for: ").append(sWhere).toString());
    }
  
    String[] allFields = new String [1];
    allFields[0] = new String ("DN");



    // A single criterion: the admin login key attribute compared with the search text using the
    // "co" criterion code.
    Hashtable hOptions = new Hashtable();
    m_servletUtil.addParamValue (hOptions, "crit1", "co");
    m_servletUtil.addParamValue (hOptions, "attr1", m_admin.getLoginKey());
    m_servletUtil.addParamValue (hOptions, "val1", sWhere);
    dir.setFilter (hOptions);

    // Set user before internally executing the query
    dir.setUser(VerifyProxyAuthenticationCredentials.getInstance( dir, m_log).getProxyUser());
    // The proxy user is set first, and the result count is capped by the group's batch size.
    Vector v = convertLDAPResults ( dir.searchWait(m_directoryGroup.getBatchSize()) );

    // Releases the separate directory once its results have been turned into plain strings.
    dir.detach();
    
    return v;  
    }

    /**
     * Converts the result of the LDAP search into a vector of DN strings
     *
     * @return Vector containing the entry DNs
     */
    private Vector convertLDAPResults( LDAPSearchResults results ) {
    
        Vector vRet = new Vector();
    try {
      // Collects each entry's DN in result order; an exception while reading ends the loop, and
      // the DNs gathered so far are returned.
      while( results.hasMoreElements() ) {
            LDAPEntry entry = results.next();
            vRet.addElement( entry.getDN() );
      }
    } catch (Exception e) {}

    return vRet;
  }


    /**
     * Return the base filename for the XSL processor
     */
    public String getFileName()
    {
        // Names the XSL stylesheet that renders this command's XML.
        return "adminconfigdetail";
    }

};
