/*
 * Renders the admin page for ordering the search attributes of one object scheme, such as User or
 * Group, and can save a new order first. execute optionally calls saveAttributeOrdering, then
 * walks every directory scheme that defines the object. For each search attribute it reads the
 * stored order value through getAttrSearchValue and hands the key-to-order map to the ordered list
 * widget. saving writes each attribute's position into every matching scheme, writes those schemes
 * to disk and stores the raw list as an admin property. The save runs before the read, so the page
 * shows the order just saved.
 */
package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.AdminManager;
import com.novell.eguide.ldap.DirectoryConstants;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.eGuideDirectoryManager;
import com.novell.eguide.schema.AttributeScheme;
import com.novell.eguide.schema.DirectoryScheme;
import com.novell.eguide.schema.ObjectScheme;
import com.novell.eguide.schema.Schemer;

import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * Implementation for handling Administration modification of the search
 * attribute ordering.
 *
 * This class is used to modify Global information for an object scheme 
 * (i.e., User, Group, etc).
 */
public class AdminAttrSearchOrdering extends AdminBaseCommand 
    implements AdminConstants, DirectoryConstants
{
    /**
     *  eGuideDirectoryManager
     */
    private eGuideDirectoryManager  m_directoryManager = null;

    /**
     * Command execute
     *
     * @param dir           <code>DirectoryGroup</code>
     * @param hParams       <code>Hashtable</code> passed to the command
     * @param request       <code>HttpServletRequest</code>
     */
    public void execute (DirectoryGroup dir, Hashtable hParams, HttpServletRequest request)
        throws Exception
    {
        // The base call must run first; it sets up m_hParams, m_servletUtil and the XML output
        // that every later step uses.
        super.execute( dir, hParams, request );
        debug("Inside execute() method");

        boolean bFound = false;

        // Both values come from the request, and a missing object uid stops the command before any
        // XML is opened.
        String sObjectUID = getRequiredCommandValue( hParams, "Object.uid" );
        String sSubAction = getRequiredCommandValue( hParams, "subAction" );
        
        String sUID = null;

        if ( sObjectUID == null ) {
            throw new Exception( m_servletUtil.getLocString( m_hParams, "MissingObjectUID.Label" ) );
        }
    
        // Holds the schemes of all configured directories; the same array is fetched again by the
        // helper methods below.
        DirectoryScheme[] dirSchemes = Schemer.getInstance().getDirectorySchemesArray();
    
        if ( dirSchemes == null ) {
            throw new Exception( "No DirectorySchemes defined." );
        }
    
        openXMLSectionHeader("ConfigDetail");

        addXMLKeyPair ("Title.Label", new StringBuffer().append(m_servletUtil.getLocString(m_hParams, 
                                                                   "Admin.GlobalContent.Label")).append(": ").append(sObjectUID).toString());
        addTabMenuForLayout( sObjectUID, 0 );

        openXMLSectionHeader("EditSection");
        addLocXMLKeyPair( "Description", "Admin.Search.AttrOrdering.Description" );
    
        // Saving happens before the attribute values are read, so the list built below already
        // reflects the new order.
        if ( sSubAction != null && sSubAction.equals( "Save.Attribute.Order") ) {
            saveAttributeOrdering(sObjectUID, hParams);
            addLocXMLKeyPair( "Status", "Admin.ModifiedSuccess.Label" );
        }    

        // Maps each search attribute key to its order value as a string, for example "cn" -> "0";
        // a key found in several directories is stored once, with the later put winning.
        Hashtable refinedValues = new Hashtable();

        debug(new StringBuffer().append("Enumerating through all directories for ObjectScheme: ").
                 append(sObjectUID).toString());
        
        // An object scheme may exist in only some directories; the others are logged and skipped
        // without error.
        for( int idx = 0; idx < dirSchemes.length; idx++ ) {

            ObjectScheme objScheme = dirSchemes[idx].getObjectScheme( sObjectUID );
        
            if ( objScheme == null ) {
          
                debug(new StringBuffer().append("Warning: ObjectScheme: ").append(sObjectUID).append("> does not exist in DirectoryScheme: ").append(dirSchemes[idx].getDirectoryID()).append(". Ignoring.").toString());
            } else {
          
                debug(new StringBuffer().append("Located ObjectScheme at indexed directory: ").append(dirSchemes[idx].getDirectoryID()).toString());
          
                AttributeScheme[] attributeSchemes = 
                    objScheme.getSearchAttributes();
          
                if ( attributeSchemes != null ) {  

                    debug(new StringBuffer().append("Detected number of Search attributes: ").append(attributeSchemes.length).toString());           
                    // Set only when a scheme actually returns a search attribute array, so the
                    // error below fires when no directory defines one.
                    bFound = true;
            
                    for( int i = 0; i < attributeSchemes.length; i++ ) {

                        sUID = attributeSchemes[ i ].getKeyName();
                
                        if ( sUID == null ) {
                            throw new Exception( "Error: Null name returned from getKeyName() method" );
                        }
                
                        // The order value is looked up again by key across all directories, so the
                        // value shown is the first match found, not necessarily one from this
                        // scheme.
                        refinedValues.put( sUID, "" + getAttrSearchValue( sObjectUID, sUID ) );

            
                    }  //for:  attributeSchemes
                } else {
                    debug("No Search attributes returned. Ignoring.");
                }
            }
        }  //for:  directory schemes

        if ( bFound == false ) {
            throw new Exception( m_servletUtil.getLocString( m_hParams, "NoSearchAttrs.Label" ) );
        }

        // sUID here holds the key of the last attribute visited by the loops.
        addXMLSuperOptionSettingRev( "OrderedSearchAttrs", 
                                     "Admin.AttrOrdering.List.Label",
                                     sUID,
                                     refinedValues );

    
        openXMLSectionHeader("Buttons");
        openXMLSectionHeader("SubmitButton");
        addLocXMLKeyPair("Button.Label", "Admin.Save.Label" );
        // The object uid is passed through cdataValue so it cannot close the CDATA section early.
        addXMLKeyPair("Button.Action", new StringBuffer().append("<![CDATA[com.novell.eguide.admin.AdminAttrSearchOrdering&Object.uid=").append(cdataValue(sObjectUID)).append("&subAction=Save.Attribute.Order").append("]]>").toString());
        closeXMLSectionHeader("SubmitButton");
        openXMLSectionHeader("LinkText");
        addLocXMLKeyPair("Button.Label", "Admin.Help.Label");
        addXMLKeyPair("Button.Action", new StringBuffer().append("<![CDATA[").append(getHelpDocURL("ad_search_form.htm")).append("]]>").toString());
        closeXMLSectionHeader("LinkText");
        closeXMLSectionHeader("Buttons");
        closeXMLSectionHeader("EditSection");
        closeXMLSectionHeader("ConfigDetail");

        // These move-up and move-down labels are written after the config section is closed.
        addLocXMLKeyPair( "Admin.MoveUp.Label" );
        addLocXMLKeyPair( "Admin.MoveDown.Label" );
    
    }//execute
    

    /**
     * Splits any CDATA end marker in the value so it stays inside the section.
     */
    private static String cdataValue( String s ) {
        // Each "]]>" is split across two CDATA sections; for example "a]]>b" becomes
        // "a]]]]><![CDATA[>b", which a parser reads back as "a]]>b".
        StringBuffer sb = new StringBuffer();
        int start = 0;
        int idx;
        while ( (idx = s.indexOf( "]]>", start )) != -1 ) {
            sb.append( s.substring( start, idx ) ).append( "]]]]><![CDATA[>" );
            start = idx + 3;
        }
        return sb.append( s.substring( start ) ).toString();
    }

    /**
     * Returns the search order value of the first directory whose object scheme knows the
     * attribute key, scanning directories in array order.
     */
    private int getAttrSearchValue( String sObjectUID, String sAttrName ) {
        DirectoryScheme[] dirSchemes = Schemer.getInstance().getDirectorySchemesArray();
        ObjectScheme objScheme = null;
        AttributeScheme attributeScheme = null;

        for( int idx = 0; idx < dirSchemes.length; idx++ ) {

            if ( (objScheme = dirSchemes[idx].getObjectScheme( sObjectUID ) ) != null ) {
                debug( new StringBuffer().append("Returned objectscheme: ").append(sObjectUID).append(" for attr: ").append(sAttrName).toString());

                if ( (attributeScheme = objScheme.getAttributeSchemeByKey( sAttrName ) ) != null ) {
                    debug( new StringBuffer().append( "Identified Attribute order for " ).append( sAttrName ).append( ": " ).append( attributeScheme.getSearchOrderValue() ).toString() );
                    return attributeScheme.getSearchOrderValue();
                } else {
                    debug( new StringBuffer().append( "AttributeScheme returned as null... Ignoring: " ).append( sAttrName ).toString() );    
                }
            }
        }  // for:  directory schemes

        debug( new StringBuffer().append( "Warning: Search Attribute not located in any directory: " ).append( sAttrName ).toString() );    

        // 100 is the fallback order when no directory has the attribute.
        return 100;
    }


    /**
     * Save Attribute ordering for search.
     */
    public void saveAttributeOrdering( String sObjectUID, Hashtable hParams )
        throws Exception
    {

        // The list holds attribute keys separated by "|", in the order they should appear.
        String sSelectedList = m_servletUtil.getRequiredCommandValue( hParams, "SelectedList" );

        if ( sSelectedList == null ) {
            throw new Exception( m_servletUtil.getLocString( m_hParams, "MissingSelectedListParam.Label" ) );
        }
    
        // Only "|" is a separator here; for "cn|mail|sn" the array becomes {cn, mail, sn}.
        StringTokenizer tokens = new StringTokenizer( sSelectedList, "|" );

        int size = tokens.countTokens();
        String[] attrNames = new String[ size ];
      
        for( int i = 0; i < size; i++ ) {
          attrNames[i] = tokens.nextToken();
        }
    
        DirectoryScheme[] dirSchemes = Schemer.getInstance().getDirectorySchemesArray();
        ObjectScheme objScheme = null;
        AttributeScheme attrScheme = null;

        // Every directory defining the object scheme gets the same positions, so the order matches
        // across directories.
        for( int idx = 0; idx < dirSchemes.length; idx++ ) {        
            if ( (objScheme = dirSchemes[idx].getObjectScheme( sObjectUID ) ) != null ) {
                for( int i = 0; i < attrNames.length; i++ ) {
            
                    if ( (attrScheme = objScheme.getAttributeSchemeByKey( attrNames[ i ] ) ) != null ) {
                        // The order value is the position in the submitted list: cn=0, mail=1,
                        // sn=2 for the example above; keys the scheme does not know are skipped,
                        // leaving gaps in the numbering.
                        attrScheme.setSearchOrderValue( i );
                    }
            
                }
          
                // Each changed scheme is written to disk right away, once per matching directory.
                Schemer.getInstance().refreshDirectorySchemeToDisk( dirSchemes[idx] );
            }  // if: objScheme not null
        }  // for:  directories enumerated
        
        //replace commas in SelectedList with pipes

        sSelectedList = (sSelectedList.replace( ',', '|') ).toString();
        
        //store the ordering under the Search.<object>.Attributes key
        sObjectUID = new StringBuffer().append( "Search." ).append( sObjectUID ).append( ".Attributes" ).toString();

        // The list is also stored as the property "Search.<object>.Attributes", for example
        // "Search.USER.Attributes".
        Properties props = new Properties();
    
        props.put( sObjectUID, sSelectedList );
        AdminManager.getInstance().setProperties( props );
    
    
    }//saveAttributeOrdering
    
  
    /**
     * Return the base filename for the XSL processor
     */
    public String getFileName()
    {
        // Names the XSL stylesheet that renders this command's XML.
        return "adminconfigdetail";
    }

}
