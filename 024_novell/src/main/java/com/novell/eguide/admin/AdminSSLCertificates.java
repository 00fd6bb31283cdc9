package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.ldap.DirectoryConstants;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.eGuideDirectoryManager;
import com.novell.eguide.security.CertAliasPair;
import com.novell.eguide.security.DeleteCertificate;
import com.novell.eguide.security.ImportCertificate;
import com.novell.eguide.security.ListCertificates;
import com.novell.eguide.security.RetrieveHostCertificates;

import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * AdminSSLCertificates is the class which displays the installed SSL certificates,
 * and allows the user to add and remove certificates to this list
 */
public class AdminSSLCertificates extends AdminBaseCommand implements AdminConstants,
DirectoryConstants
{
    private eGuideDirectoryManager m_directoryManager = null;
    private String sObjectName = null;

    /**
    * Constructs AdminSSLCertificates for displaying and modifying existing trusted SSL certificates
    */
    public AdminSSLCertificates()
    {
    }

    /**
    * Perform execution of the base command.
    *
    * @param dGroup which is the DirectoryGroup for this operation.
    * @param hParams which are the parameters sent up from the UI.
    * @param req which is the request that came into the servlet.
    * @exception Exception
    */
    public void execute( DirectoryGroup dGroup, Hashtable hParams,
        HttpServletRequest req ) throws Exception
    {
        // Index of the SSL setup sub-tab to mark as selected; the certificate page passes 1, the
        // provider page passes 0.
        int what = 1;

        // Sets up base data, switch to edit and menu mode
        super.execute( dGroup, hParams, req );

        debug ( "Inside execute() method" );

        openXMLSectionHeader( "ConfigDetail" );

        addXMLKeyPair( "Title.Label", m_servletUtil.getLocString( m_hParams, "Admin.SSLSetup.Label" ) );

        addLocXMLKeyPair("Admin.AreYouSureLabel", "Admin.AreYouSureLabel");

        // Setup the subtabs with Certificates selected.
        addTabMenuForSSLSetup( what );

        // Only one state runs per request, checked in the order remove, new, retrieve, import. A
        // request that carries several keys acts on the first match only.
        try{
            // Commit any changes
            openXMLSectionHeader( "EditSection" );
            
            // Modify the certificate list (assumes subcommands)
            
            // State 1: Remove
            if( hParams.containsKey( "Certificate.remove" ) )
            {
                // Runs before the list is rebuilt further down, so the listing shown on this same
                // response already reflects the deletions.
                removeCerts( hParams );
                addLocXMLKeyPair( "Status", "Admin.ModifiedSuccess.Label" );
            }
            // State 2: New
            else if( hParams.containsKey( "Certificate.new" ) )
            {
                // The new and retrieve states render their own form and return early. They must
                // close EditSection and ConfigDetail themselves, because the closing code at the
                // end of execute is never reached.
                newCerts( hParams );
                closeXMLSectionHeader( "EditSection" );
                // Exit early without any showing list as that is next step
                closeXMLSectionHeader( "ConfigDetail" );
                return;
            }
            // State 3: Retrieve
            else if( hParams.containsKey( "Certificate.retrieve" ) )
            {
                // This writes the import form from certificates fetched from the given host. The
                // fetched array is kept in the session cache for the later import request.
                retrieveCerts( hParams );
                closeXMLSectionHeader( "EditSection" );
                // Exit early without any showing list as that is next step
                closeXMLSectionHeader( "ConfigDetail" );
                return;
            }
            // State 4: Import
            else if( hParams.containsKey( "Certificate.import" ) )
            {
                // After an import the page falls through to the list, so the freshly imported
                // alias shows up in the same response.
                importCerts( hParams );
                // Continue to showing list as found next step
            }
            closeXMLSectionHeader( "EditSection" );
        }
        catch ( Exception e )
        {
            // Any failure in a state is shown as an error line and the list is still drawn. The
            // early-return branches also land here when they throw, so their forms may be left
            // half written.
            addXMLKeyPair( "Status.Error", e.getMessage() );
            closeXMLSectionHeader( "EditSection" );
        }

        // Show list of certificates
        openXMLSectionHeader( "MenuSection" );
        addLocXMLKeyPair( "Description", "Admin.SSLCertificatesDescription.Label" );

        openXMLSectionHeader( "SectionTitle" );
        addLocXMLKeyPair( "Value", "Admin.Remove.Label" );
        addLocXMLKeyPair( "Value", "Admin.Alias.Label" );
        addLocXMLKeyPair( "Value", "Admin.SubjectDN.Label" );
        addLocXMLKeyPair( "Value", "Admin.Info.Label" );
        closeXMLSectionHeader( "SectionTitle" );

        // List existing certificates
        listCerts();

        // Add/Remove
        openXMLSectionHeader( "Buttons" );
        addXMLOtherButton( m_servletUtil.getLocString( m_hParams, "Admin.New.Label" ),
            "com.novell.eguide.admin.AdminSSLCertificates&amp;Certificate.new=true", "Certificate.new" );
        addXMLSubmitButton( "Admin.Remove.Label", "<![CDATA[com.novell.eguide.admin.AdminSSLCertificates]]>",
            "Certificate.remove" );
        closeXMLSectionHeader( "Buttons" );
        closeXMLSectionHeader( "MenuSection" );
        closeXMLSectionHeader( "ConfigDetail" );
    }

    /**
    * This method delivers the XML fragment in th display menu.
    *
    * @exception Exception error occurred.
    */
    private void listCerts() throws Exception
    {
        // The keystore is read again on every call, so the listing shows what the store holds
        // after any remove or import made earlier in this request.
        ListCertificates lc = new ListCertificates();
        lc.execute();
        Enumeration certList = lc.getCertificates();
        while( certList.hasMoreElements() )
        {
            CertAliasPair m_aliasPair = (CertAliasPair) certList.nextElement();
            String alias = m_aliasPair.getAlias();
            X509Certificate cert = (X509Certificate) m_aliasPair.getCertificate();

            openXMLSectionHeader( "SectionEntries" );

            // The checkbox is named by the alias. A later remove request finds the checked
            // certificates by looking up each stored alias as a key in the request parameters.
            addXMLCheckboxEntry( alias, "false" );

            // Alias
            addXMLNonLocLabelEntry( alias );

            // Subject
            addXMLNonLocLabelEntry( cert.getSubjectDN().getName() );

            // Info
            addXMLPopupWindowLinkEntry( "Admin.View.Label",
                "<![CDATA[com.novell.eguide.admin.AdminSSLCertificateView&Alias_Name="+alias+"]]>" );
            closeXMLSectionHeader( "SectionEntries" );
        }
    }

    /**
    * This method removes the selected certificates
    *
    * @param hParams which is the hashed values sent in from the UI.
    * @exception Exception error occurred.
    */
    private void removeCerts( Hashtable hParams ) throws Exception
    {
        // Only aliases that really exist in the store are tried. Request keys that match no stored
        // alias are ignored, not deleted.
        ListCertificates lc = new ListCertificates();
        lc.execute();
        Enumeration certList = lc.getCertificates();
        while( certList.hasMoreElements() )
        {
            String alias = ((CertAliasPair) certList.nextElement()).getAlias();
            // Delete each of those that are located in request
            if( hParams.containsKey( alias ) )
            {
                DeleteCertificate dc = new DeleteCertificate( alias );
                dc.execute();
            }
        }
    }

    /**
    * This method starts the addition of new certificates
    *
    * @param hParams which is the hashed values sent in from the UI.
    * @exception Exception error occurred.
    */
    private void newCerts( Hashtable hParams ) throws Exception
    {
        addLocXMLKeyPair( "Description", "Admin.SSLAddCertificatesDescription.Label" );
        // These are form defaults only: a local host and port 636. The admin can change both
        // before retrieving.
        addXMLTextSetting( "BookServerKey", m_servletUtil.getLocString( m_hParams,
            "Admin.Directory.BookServerKey.Label" ), "127.0.0.1" );
        addXMLTextSetting( "BookPortKey", m_servletUtil.getLocString( m_hParams,
            "Admin.Directory.BookSecurePortKey.Label" ), "636" );

        // Regular Save
        openXMLSectionHeader( "Buttons" );
        // On submit the form posts back with Certificate.retrieve, which moves the flow on to
        // retrieveCerts.
        addXMLSubmitButton( "Admin.Save.Label", "<![CDATA[com.novell.eguide.admin.AdminSSLCertificates]]>",
            "Certificate.retrieve" );

        // Help
        openXMLSectionHeader( "LinkText" );
        addLocXMLKeyPair( "Button.Label", "Admin.Help.Label" );
        addXMLKeyPair( "Button.Action",
                        "<![CDATA["+ getHelpDocURL("") + "]]>" );
        closeXMLSectionHeader( "LinkText" );
        closeXMLSectionHeader( "Buttons" );
    }

    /**
    * This method retrieves the certificates from the specified server
    *
    * @param hParams which is the hashed values sent in from the UI.
    * @exception Exception error occurred.
    */
    private void retrieveCerts( Hashtable hParams ) throws Exception
    {
        String bookServer;
        String port;
        X509Certificate[] certs;
        
        if( m_servletUtil.getRequiredCommandValue( hParams, "BookServerKey" ) != null )
        {
            bookServer = m_servletUtil.getRequiredCommandValue( hParams, "BookServerKey" );
        }
        else
        {
            throw new Exception( m_servletUtil.getLocString( m_hParams, "MissingHostName.Label" ) );
        }
        if( m_servletUtil.getRequiredCommandValue( hParams, "BookPortKey" ) != null )
        {
            try
            {
                // The port is parsed here only to check it. A value that is not a number gets the
                // localized message instead of a raw NumberFormatException, and the string is
                // parsed again when the retrieve object is built.
                Integer.parseInt( m_servletUtil.getRequiredCommandValue( hParams, "BookPortKey" ) );
            }
            catch ( NumberFormatException e )
            {
                throw new Exception( m_servletUtil.getLocString( m_hParams, "PortMustBeNumber.Label" ) );
            }
            port = m_servletUtil.getRequiredCommandValue( hParams, "BookPortKey" );
        }
        else
        {
            // This message reads its label from hParams, not m_hParams, unlike the other checks in
            // this method.
            throw new Exception( m_servletUtil.getLocString( hParams, "Admin.Directory.BookSecurePortKey.Label" )
                + " is a required field. " );
        }

        try
        {
            RetrieveHostCertificates rhc = new RetrieveHostCertificates( bookServer, Integer.parseInt( port ) );
            rhc.execute();
            certs = rhc.getCertificates();
            
            // List them, we will need list of names for the options
            Vector names = new Vector();
            if( certs != null )
            {
                // The whole chain is cached under "Certificates". importCerts reads it back on the
                // next request, matching entries by subject DN.
                getSessionCache().put( "Certificates", certs );
                for( int i = 0; i < certs.length; i++ )
                {
                    // Subject DNs are the option values. importCerts matches the chosen value
                    // against the cached certificates by DN, ignoring case.
                    names.addElement( certs[i].getSubjectDN().toString() );
                }
            }
            else
            {
                // A null chain becomes an exception here, so certs[0] below is always reached with
                // a non-null array. An empty array would still fail at certs[0], and the catch
                // turns that into the generic retrieve failure.
                throw new Exception( "No certs found." );
            }

            addLocXMLKeyPair( "Description", "Admin.SSLImportCertificatesDescription.Label" );
            addXMLTextSetting( "AliasKey", m_servletUtil.getLocString( m_hParams, "Admin.AliasDesc.Label" ), "ldap" );
            // The first certificate in the chain is the preselected option.
            addXMLOptionSetting( "CertKey", m_servletUtil.getLocString( m_hParams, "Admin.Cert.Label" ), certs[0].getSubjectDN().toString(), names );

            // Regular Save
            openXMLSectionHeader( "Buttons" );
            addXMLSubmitButton( "Admin.Save.Label", "<![CDATA[com.novell.eguide.admin.AdminSSLCertificates]]>",
                "Certificate.import" );

            // Help
            openXMLSectionHeader( "LinkText" );
            addLocXMLKeyPair( "Button.Label", "Admin.Help.Label" );
            addXMLKeyPair( "Button.Action",
                        "<![CDATA["+ getHelpDocURL("") + "]]>" );
            closeXMLSectionHeader( "LinkText" );
            closeXMLSectionHeader( "Buttons" );
        }
        catch ( Exception e )
        {
            m_log.logError(e.toString(), "AdminSSLCertificate", "retrieveCerts");
            // Every failure in this block, including "No certs found.", is logged and then
            // replaced by one localized message, so the user never sees the underlying cause.
            throw new Exception( m_servletUtil.getLocString( m_hParams, "Admin.FailedToRetrieveCertificates.Label" ) );
        }
    }

    /**
    * This method imports a particular certificate from the browser options
    *
    * @param hParams which is the hashed values sent in from the UI.
    * @exception Exception error occurred.
    */
    private void importCerts( Hashtable hParams ) throws Exception
    {
        String subjectDN;
        String reqAlias;
        X509Certificate[] certs;
        
        if( m_servletUtil.getRequiredCommandValue( hParams, "CertKey" ) != null )
        {
            subjectDN = m_servletUtil.getRequiredCommandValue( hParams, "CertKey" );
        }
        else
        {
            // The missing-DN and missing-alias checks both reuse the host-name message.
            throw new Exception( m_servletUtil.getLocString( m_hParams, "MissingHostName.Label" ) );
        }
        if( m_servletUtil.getRequiredCommandValue( hParams, "AliasKey" ) != null )
        {
            reqAlias = m_servletUtil.getRequiredCommandValue( hParams, "AliasKey" );
        }
        else
        {
            throw new Exception( m_servletUtil.getLocString( m_hParams, "MissingHostName.Label" ) );
        }
        X509Certificate cert;
        try
        {
            // This relies on the session entry written by retrieveCerts. Without a prior retrieve
            // in this session the lookup is null, "Missing certs" is raised, and the user sees the
            // localized import-failure message.
            certs = (X509Certificate[]) getSessionCache().get( "Certificates" );
            if( certs != null )
            {
                // Look through list for ones with same subjectDN
                for( int i = 0; i < certs.length; i++ )
                {
                    cert = certs[i];
                    // Every cached certificate whose DN matches is imported under the same
                    // requested alias. When more than one matches, each import reuses that alias,
                    // and ImportCertificate decides what that does.
                    if( cert.getSubjectDN().toString().equalsIgnoreCase( subjectDN.trim() ) )
                    {
                        ImportCertificate ic = new ImportCertificate( reqAlias, cert );
                        ic.execute();
                    }
                }
            }
            else
            {
                throw new Exception( "Missing certs" );
            }
        }
        catch ( Exception e )
        {
            m_log.logError(e.toString(), "AdminSSLCertificate", "importCerts");
            throw new Exception( m_servletUtil.getLocString( m_hParams, "Admin.FailedToImportCertificate.Label" ) );
        }
    }

    /**
    * Returns the name of the template which determines the constants within
    * this command file.
    *
    * @return filename.
    */
    public String getFileName()
    {
            return "adminconfigdetail";
    }
}
