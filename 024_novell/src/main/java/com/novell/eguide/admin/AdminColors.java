/*
 * Lists the color scheme files found in the current theme's browser template folder and lets the
 * admin choose the active one or delete others. execute first handles a remove or save sub-action,
 * then getColorSchemes renders one row per scheme with a radio button and a remove link.
 * getColorPath builds the folder path from AdminManager settings, and both the delete step and the
 * listing use it. Saving stores the chosen file name in AdminManager and resets its cached color
 * XML.
 */
package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.AdminManager;
import com.novell.eguide.ldap.DirectoryConstants;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.eGuideDirectoryManager;

import java.io.File;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Implementation for handling administrative color scheme selection
 */
public class AdminColors extends AdminBaseCommand implements AdminConstants, DirectoryConstants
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

        super.execute( dir, hParams, request );

        // Stored in a field because getColorSchemes reads it later.
        m_directoryManager = dir.getDirectoryManager();

        openXMLSectionHeader("ConfigDetail");
        addLocXMLKeyPair ("Title.Label", "Admin.Colors.Label");
        addLocXMLKeyPair ("Admin.AreYouSureLabel", "Admin.AreYouSureLabel");

        openXMLSectionHeader("MenuSection");
        addLocXMLKeyPair( "Description", "Admin.Colors.Description" );


        // Named by the remove link of each row; only the remove action requires it.
        String sColorScheme = getRequiredCommandValue( m_hParams, "ColorScheme" );

        /***
         * PROCESS INCOMING CHANGES (IF SPECIFIED)
         ***/
        if ( hParams.containsKey( "subAction" ) ) {
        String sSubAction = getCommandValue( hParams, "subAction" );
    
        if ( sSubAction.equals( "ColorScheme.remove" ) ) {
        
            if ( sColorScheme == null ) {
                throw new Exception("Error: ColorScheme=Val must be passed to AdminColors");
            }
        
            // only a plain file name inside the color directory may be deleted
            File deleteFile = new File( new StringBuffer().append(getColorPath()).append("/").append(new File( sColorScheme ).getName()).toString() );
        
            // new File(...).getName() drops any folder part, so "a/b.colors.xml" deletes only
            // "b.colors.xml" in the color folder; a missing file is logged and ignored.
            if ( deleteFile.exists() ) {
                debug(new StringBuffer().append("Deleting color scheme: ").append(sColorScheme).toString());
                deleteFile.delete();
            } else {
                debug(new StringBuffer().append("Warning: Color scheme does not exist to delete: ").append(sColorScheme).toString());
            }
        } else if ( sSubAction.equals( "ColorScheme.save" ) ) {
        
            String sTemplateColorXML = getRequiredCommandValue(m_hParams, "RadioColors" );
        
            if ( sTemplateColorXML == null ) {
                throw new Exception("Error: No color xml file specified!");
            }
        
            //Set the new template color in AdminManager to the selected color value
            debug( new StringBuffer().append( "Changing template color selection: " ).append( sTemplateColorXML).toString() );    
            // The value is the file name from the chosen radio button; resetColorXML follows so
            // the new colors are loaded again.
            AdminManager.getInstance().setTemplateColors( sTemplateColorXML );
            AdminManager.getInstance().resetColorXML();
            
            addLocXMLKeyPair( "Status", "Admin.ModifiedSuccess.Label" );
        
        }  //if/else remove/save color scheme
        
    }  // if subAction given
    
        // Runs after any change, so the listing shows the new active scheme and no longer shows a
        // deleted file.
        getColorSchemes();

        openXMLSectionHeader("Buttons");
        openXMLSectionHeader("SubmitButton");
        addLocXMLKeyPair( "Button.Label", "Admin.Save.Label" );
        addXMLKeyPair ("Button.Action", "<![CDATA[com.novell.eguide.admin.AdminColors&subAction=ColorScheme.save]]>");
        closeXMLSectionHeader("SubmitButton");
        openXMLSectionHeader("LinkText");
        addLocXMLKeyPair("Button.Label", "Admin.Help.Label");
        addXMLKeyPair ("Button.Action", new StringBuffer().append("<![CDATA[").append(getHelpDocURL("ad_colors.htm")).append("]]>").toString());
        closeXMLSectionHeader("LinkText");
        closeXMLSectionHeader("Buttons");
        closeXMLSectionHeader("MenuSection");
        closeXMLSectionHeader("ConfigDetail");
  }

    /**
     * Lists the available color schemes with their active and remove controls.
     */
    private void getColorSchemes ( )
        throws Exception
    {
        Hashtable hAttrValues = new Hashtable();
        // The sorted directory keys are not used further in this method.
        Vector vDirectories = m_directoryManager.getDirectoryKeysVector();
        String sSelectedIndex = new String();

        m_servletUtil.sort( vDirectories, m_hParams );
        boolean bFoundActive = false;
 
        openXMLSectionHeader("SectionTitle");
        addLocXMLKeyPair("Value", "Admin.ColorScheme.Label" );
        addLocXMLKeyPair("Value", "Admin.Active.Label" );
        addLocXMLKeyPair("Value", "Admin.Remove.Label" );
        closeXMLSectionHeader("SectionTitle");
  
        AdminManager ad = AdminManager.getInstance();

        //directory holding the color scheme files

        File dir = new File( getColorPath() );
  
        // The color folder must exist, or no scheme can be listed.
        if ( dir.isDirectory() == false ) {
            throw new Exception( "Error: Template path not located." );
        }        

        String sActiveScheme = AdminManager.getInstance().getTemplateColors();

        // Files are taken in the order listFiles returns them; this order decides the fallback
        // choice below.
        File[] file = dir.listFiles();
  
        for( int i = 0; i < file.length; i++ ) {
            boolean bSelected = false; 
            // Only files whose names contain "colors.xml" count as schemes.
            if ( file[i].getName().indexOf("colors.xml") == -1 ) {
                continue;
            } 

            debug( new StringBuffer().append( "Located ColorScheme file: " ).append( file[i].getName() ).toString());    

            openXMLSectionHeader("SectionEntries");

            StringTokenizer stok = new StringTokenizer( file[i].getName(), "." );  
            String sTemp = file[i].getName();

            // The label is the text before the first dot, so "Blue.colors.xml" shows as "Blue".
            addXMLNonLocLabelEntry( stok.nextToken() );  
            // The radio value is the full file name, the same form that save stores and that is
            // compared here.
            if ( sTemp.equals( sActiveScheme ) ) {
                addXMLRadioEntry( "RadioColors", sTemp, true );
                bFoundActive = true;
                bSelected = true;
            } else if ( bFoundActive == false && i == file.length - 1 ) {
                addXMLRadioEntry( "RadioColors", sTemp, true );
                AdminManager.getInstance().setTemplateColors( sTemp );
                bSelected = true;
            } else {
                addXMLRadioEntry( "RadioColors", sTemp, false );
            }

            // Neither the built-in default scheme named here nor the selected scheme gets a remove
            // link; those rows show a not-applicable label.
            if ( sTemp.equals( "Novell-Management.colors.xml") == false && bSelected == false ) {
                addXMLActionEntry( "Admin.Remove.Label", new StringBuffer().append("<![CDATA[com.novell.eguide.admin.AdminColors&ColorScheme=").append(file[i].getName()).append("&subAction=ColorScheme.remove]]>").toString());
            } else {
                addXMLLabelEntry( "Admin.NotApplicable.Label" );
            }
            
            closeXMLSectionHeader("SectionEntries");
        } // for
    }

    /**
     * Path is <template path>/<render type>/<theme name>/browser.
     */
    private String getColorPath() {

        AdminManager ad = AdminManager.getInstance();
        
        return new StringBuffer().append(ad.getTemplatePath()).append("/").append(ad.getRenderType()).append("/").append(ad.getThemeName()).append("/").append("browser").toString();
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
