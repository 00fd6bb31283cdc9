/*
 * Gadget that shows and edits two configuration settings. getData writes an XML block with the
 * instance ID and each non-empty setting, which the stylesheet registered in
 * getStylesheetAndResourceSets renders. processRequest stores the submitted values and persists
 * them when the request carries a WriteConfig flag. As a result, a save request changes what the
 * next getData writes.
 */
package com.novell.emframe.debug;

import com.novell.emframe.dev.XmlUtils;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.ResourceSetMap;
import com.novell.nps.gadgetManager.StylesheetSet;
import com.novell.nps.gadgetManager.StylesheetSetMap;

import java.io.BufferedWriter;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 *
 * Using Gadget Manager to display configuration data.
 * 
 */
public class ConfigurationTask extends BaseGadgetInstance
{
    private static final long serialVersionUID = 1L;
    
    // Configuration setting names
    public static final String CONFIG1 = "Config1";
    public static final String CONFIG2 = "Config2";
    
    /**
     * Root element of the XML that getData writes; it wraps the instance ID and the settings.
     */
    private static final String GADGET_TAG = "com.novell.emframe.debug.ConfigurationTask";
    
    /**
     * getData - Respond to a gadget manager request to get data to render HTML to show information
     * or allow the user to update configuration settings. Use XSL or XIS to render HTML.
     * 
     */
    
    public void getData( HttpServletRequest req, BufferedWriter out, Document domTree ) throws GadgetInstanceException
    { 
        try
        {
            // Get the GI_ID used to track this gadget instance so any error/info messages can be tied to a GI as needed.
            XmlUtils.writeStartTag( ConfigurationTask.GADGET_TAG, out );
            XmlUtils.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
            
            // Write User Modifiable Configuration Data
           
            // Configuration setting 1
            String sConfig1 = getConfigSetting( ConfigurationTask.CONFIG1 );
            // A null or empty setting is left out instead of being written as an empty tag, so the
            // output holds zero, one or two setting elements.
            if ( sConfig1 != null && sConfig1.length() != 0 )
            {
                XmlUtils.writeCDataTag( ConfigurationTask.CONFIG1, sConfig1, out );
            }
            
            // Configuration setting 2
            String sConfig2 = getConfigSetting( ConfigurationTask.CONFIG2 );
            if ( sConfig2 != null && sConfig2.length() != 0 )
            {
                XmlUtils.writeCDataTag( ConfigurationTask.CONFIG2, sConfig2, out );
            }
            
            XmlUtils.writeEndTag( ConfigurationTask.GADGET_TAG, out );
        }
        catch ( IOException ioe )
        {}
    }
    
    /**
     * 
     * processRequest - Determine if request contains updates to any configuration settings.
     * If so, update configuration settings and write to disk.
     * 
     */
    public void processRequest( HttpServletRequest req ) throws GadgetInstanceException
    {
        // Is this request attempting to write config data
        String sWrite = req.getParameter("WriteConfig");
        // Any non-empty WriteConfig value triggers the save; its content is never inspected.
        if ( sWrite != null && sWrite.length() != 0 )
        {
            String sConfig1 = req.getParameter( ConfigurationTask.CONFIG1);
            // Both settings are set even when they are absent from the request, in which case
            // getParameter returns null and that null is passed to setConfigSetting.
            setConfigSetting(ConfigurationTask.CONFIG1, sConfig1);
            String sConfig2 = req.getParameter( ConfigurationTask.CONFIG2);
            setConfigSetting(ConfigurationTask.CONFIG2, sConfig2);
            
            // Persist config changes
            writeConfig();
        }
    }
    
    /**
     * Returns a list of stylesheets and resources used for this gadget's UI rendering
     * 
     */
    public void getStylesheetAndResourceSets( HttpServletRequest req, StylesheetSetMap ssMap, ResourceSetMap rsMap )
    {
        // A single stylesheet set named "debug" holds the one sheet; rsMap is left untouched, so
        // no extra resources are listed.
        StylesheetSet ssSet = new StylesheetSet( "debug" );
        ssSet.add( "ConfigurationTask.xsl" );
        ssMap.put( ssSet );
    }
}
