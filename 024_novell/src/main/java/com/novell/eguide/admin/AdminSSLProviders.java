package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.ldap.DirectoryConstants;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.eGuideDirectoryManager;
import com.novell.eguide.security.AddProvider;
import com.novell.eguide.security.ListProviders;
import com.novell.eguide.security.RemoveProvider;

import java.security.Provider;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * AdminSSLProviders is the class which displays the installed SSL KeyStore providers,
 * and allows the user to add and remove providers from this list
 */
public class AdminSSLProviders extends AdminBaseCommand implements AdminConstants,
DirectoryConstants
{
    private eGuideDirectoryManager m_directoryManager = null;
    private String sObjectName = null;

    /**
    * Constructs AdminSSLProviders for displaying and modifying existing trusted SSL providers
    */
    public AdminSSLProviders()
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
        // Sets up base data, switch to edit and menu mode
        super.execute( dGroup, hParams, req );

        // The early exit for Provider.new returns without closing any section here. newProvider
        // closes both EditSection and ConfigDetail itself, so the two must stay in step.
        debug ( "Inside execute() method" );

        openXMLSectionHeader( "ConfigDetail" );

        addXMLKeyPair( "Title.Label", m_servletUtil.getLocString( m_hParams, "Admin.SSLSetup.Label" ) );

        addTabMenuForSSLSetup( 0 );

        // Like the certificate page, this handles exactly one state per request, checked in the
        // order remove, new, save.
        try{
            // Modify the provider list (assumes subcommands)

            // State 1: Remove
            if( hParams.containsKey( "Provider.remove" ) )
            {
                removeProvider( hParams );
                addLocXMLKeyPair( "Status", "Admin.ModifiedSuccess.Label" );
            }
            // State 2: New
            else if( hParams.containsKey( "Provider.new" ) )
            {
                // Exit early without any showing list as that is next step
                newProvider( hParams );
                return;
            }
            // State 3: Save
            else if( hParams.containsKey( "Provider.save" ) )
            {
                addProvider( hParams );
                // Continue to showing list as found next step
            }
        }
        catch ( Exception e )
        {
            // Unlike the certificate page, this opens EditSection only when an error happens. On
            // success, addProvider writes its own EditSection status line.
            openXMLSectionHeader( "EditSection" );
            addXMLKeyPair( "Status.Error", e.getMessage() );
            closeXMLSectionHeader( "EditSection" );
        }

        // This is added after the state handling, so it is never sent when the Provider.new branch
        // returns early.
        addLocXMLKeyPair( "Admin.AreYouSureLabel", "Admin.AreYouSureLabel" );

        // Show list of providers
        openXMLSectionHeader( "MenuSection" );
        addLocXMLKeyPair( "Description", "Admin.SSLAddProviderDescription.Label" );

        openXMLSectionHeader( "SectionTitle" );
        addLocXMLKeyPair( "Value", "Admin.Remove.Label" );
        addLocXMLKeyPair( "Value", "Admin.Name.Label" );
        addLocXMLKeyPair( "Value", "Admin.Class.Label" );
        addLocXMLKeyPair( "Value", "Admin.Info.Label" );
        closeXMLSectionHeader( "SectionTitle" );

        // List existing providers
        listProviders();

        // Add/Remove
        openXMLSectionHeader( "Buttons" );
        addXMLOtherButton( m_servletUtil.getLocString( m_hParams, "Admin.New.Label" ),
            "com.novell.eguide.admin.AdminSSLProviders&amp;Provider.new=true", "Provider.new" );
        addXMLSubmitButton( "Admin.Remove.Label", "<![CDATA[com.novell.eguide.admin.AdminSSLProviders]]>",
            "Provider.remove" );
        closeXMLSectionHeader( "Buttons" );
        closeXMLSectionHeader( "MenuSection" );
        closeXMLSectionHeader( "ConfigDetail" );
    }

    /**
    * This method delivers the XML fragment in th display menu.
    *
    * @exception Exception error occurred.
    */
    private void listProviders() throws Exception
    {
        Provider[] provList = getProviders();
        if( provList != null )
        {
            for( int i=0; i<provList.length; i++ )
            {
                openXMLSectionHeader( "SectionEntries" );

                // The checkbox is named by the provider name. removeProvider matches the names of
                // installed providers against keys in the request.
                addXMLCheckboxEntry( provList[i].getName(), "false" );

                // Name
                addXMLNonLocLabelEntry( provList[i].getName() );

                // Class
                addXMLNonLocLabelEntry( provList[i].getClass().getName() );

                // Info
                addXMLNonLocLabelEntry( provList[i].getInfo() );
                closeXMLSectionHeader( "SectionEntries" );

            }
        }
        else
        {
            // Null from getProviders is treated as an error. An empty array just shows an empty
            // list.
            throw new Exception( m_servletUtil.getLocString( m_hParams, "Admin.ProviderNotFound.Label" ) );
        }
    }

    /**
    * This method returns list of providers
    *
    * @exception Exception error occurred.
    */
    private Provider[] getProviders() throws Exception
    {
        Provider[] rv = null;
        try
        {
            ListProviders lp = new ListProviders();
            lp.execute();
            rv = lp.getProviders();
        }
        catch( Exception e )
        {
            m_log.logError(e.toString(), "AdminSSLProviders", "getProviders");
            // Any failure from ListProviders is logged and replaced by the localized "not found"
            // message.
            throw new Exception( m_servletUtil.getLocString( m_hParams, "Admin.ProviderNotFound.Label" ) );
        }
        
        return rv;
    }

    /**
    * This method removes the selected providers
    *
    * @param hParams which is the hashed values sent in from the UI.
    * @exception Exception error occurred.
    */
    private void removeProvider( Hashtable hParams ) throws Exception
    {
        Provider[] provList = getProviders();
        if( provList != null )
        {
            for( int i=0; i<provList.length; i++ )
            {
                String name = provList[i].getName();
                // Delete each of those that are located in request
                if( hParams.containsKey( name ) )
                {
                    RemoveProvider rp = new RemoveProvider();
                    rp.setName( name );
                    rp.execute();
                }
            }
        }
        else
        {
            throw new Exception( m_servletUtil.getLocString( m_hParams, "Admin.ProviderNotFound.Label" ) );
        }
    }

    /**
    * This method starts the addition of new providers
    *
    * @param hParams which is the hashed values sent in from the UI.
    * @exception Exception error occurred.
    */
    private void newProvider( Hashtable hParams ) throws Exception
    {
        openXMLSectionHeader( "EditSection" );
        addLocXMLKeyPair( "Description", "Admin.SSLAddProviderDescription.Label" );
        // The class name field starts empty. A save with an empty value adds nothing but still
        // reports success.
        addXMLTextSetting( "ClassKey", m_servletUtil.getLocString( m_hParams, "Admin.ClassName.Label" ), "" );

        // Regular Save
        openXMLSectionHeader( "Buttons" );
        addXMLSubmitButton( "Admin.Save.Label", "<![CDATA[com.novell.eguide.admin.AdminSSLProviders]]>",
            "Provider.save" );

        // Help
        openXMLSectionHeader( "LinkText" );
        addLocXMLKeyPair( "Button.Label", "Admin.Help.Label" );
        addXMLKeyPair( "Button.Action",
                        "<![CDATA["+ getHelpDocURL("") + "]]>" );
        closeXMLSectionHeader( "LinkText" );
        closeXMLSectionHeader( "Buttons" );
        closeXMLSectionHeader( "EditSection" );
        closeXMLSectionHeader( "ConfigDetail" );
    }

    /**
    * This method adds the new provider
    *
    * @param hParams which is the hashed values sent in from the UI.
    * @exception Exception error occurred.
    */
    private void addProvider( Hashtable hParams ) throws Exception
    {
        try
        {
            String provClass = getRequiredCommandValue( hParams, "ClassKey" );
            // Null and empty class names are skipped silently, so the success status below is
            // still shown.
            if( provClass != null && provClass.length() != 0 )
            {
                AddProvider ap = new AddProvider(provClass);
                ap.execute();
            }
            // Add status line
            openXMLSectionHeader( "EditSection" );
            addLocXMLKeyPair( "Status", "Admin.ModifiedSuccess.Label" );
            closeXMLSectionHeader( "EditSection" );
        }
        catch( Exception e )
        {
            m_log.logError(e.toString(), "AdminSSLProvider", "addProvider");
            // A failure to load or register the class is logged, and the user sees only the
            // generic add-failed message.
            throw new Exception( m_servletUtil.getLocString( m_hParams, "Admin.ProviderAddFailed.Label" ) );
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
