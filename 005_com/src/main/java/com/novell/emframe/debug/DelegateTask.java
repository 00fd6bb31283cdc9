/*
 * Writes a minimal XML document that holds only the gadget instance ID and registers
 * DelegateTask.xsl to render it. No request processing is done here.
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
 * Specifying a getData URL.
 * 
 */
public class DelegateTask extends BaseGadgetInstance
{
    private static final long serialVersionUID = 1L;
    
    private static final String GADGET_TAG = "com.novell.emframe.debug.DelegateTask";
    
    /**
     * getData - Writes only the gadget instance ID. getData URL will do work.
     * 
     */
    
    public void getData( HttpServletRequest req, BufferedWriter out, Document domTree ) throws GadgetInstanceException
    { 
        try
        {
            // The output nests the root element, then GetData, then GI_ID. The end tags below
            // close them in reverse order, which keeps the XML well formed; reordering any write
            // would break that nesting.
            XmlUtils.writeStartTag( DelegateTask.GADGET_TAG, out );
            XmlUtils.writeStartTag("GetData", out);
            
            // Get the GI_ID used to track this gadget instance so any error/info messages can be tied to a GI as needed.
            XmlUtils.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
            
            XmlUtils.writeEndTag("GetData", out);
            
            XmlUtils.writeEndTag( DelegateTask.GADGET_TAG, out );
        }
        catch ( IOException ioe )
        {}
    }
    
    /**
     * Returns a list of stylesheets and resources used for this gadget's UI rendering
     * 
     */
    public void getStylesheetAndResourceSets( HttpServletRequest req, StylesheetSetMap ssMap, ResourceSetMap rsMap )
    {
        // Only the stylesheet map is filled; rsMap is ignored.
        StylesheetSet ssSet = new StylesheetSet( "debug" );
        ssSet.add( "DelegateTask.xsl" );
        ssMap.put( ssSet );
    }
}
