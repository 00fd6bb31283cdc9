/*
 * Gadget shown in two frames. getData chooses its output from the ParentFrame parameter:
 * "FrameTop" or "FrameBottom", in any case, writes the instance ID wrapped in an element of that
 * name, and anything else wraps it in GetData. All three outputs share the same root tag and
 * differ only in the inner element name. processRequest hands control back to the primary gadget
 * when the request carries FrameTaskReturnInCode.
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
 * gadget_cfg.xml file with "Frame" URL protocol and call GI
 * processRequest methods in response to request parameter events.
 * 
 */
public class FrameTask extends BaseGadgetInstance
{
    private static final long serialVersionUID = 1L;
    
    private static final String GADGET_TAG = "com.novell.emframe.debug.FrameTask";
    
    /**
     * These values match the inner element names that getFrameTopData and getFrameBottomData write
     * as literals, so renaming one without the other makes the parameter and the XML disagree.
     */
    public static final String FRAME_TOP_STATE = "FrameTop";
    public static final String FRAME_BOTTOM_STATE = "FrameBottom";
    
    /**
     * getData - Writes the data for the frame named by the ParentFrame parameter,
     * or only the gadget instance ID otherwise.
     * 
     */
    
    public void getData( HttpServletRequest req, BufferedWriter out, Document domTree ) throws GadgetInstanceException
    { 
        try
        {
            String sFrame = req.getParameter("ParentFrame");
            // A missing parameter falls to the default branch; because case is ignored,
            // ParentFrame=frametop picks the top branch.
            if ( sFrame != null && sFrame.equalsIgnoreCase( FRAME_TOP_STATE ) )
                getFrameTopData( req, out, domTree );
            else if ( sFrame != null && sFrame.equalsIgnoreCase( FRAME_BOTTOM_STATE ) )
                getFrameBottomData( req, out, domTree );
            else
            {
                XmlUtils.writeStartTag( FrameTask.GADGET_TAG, out );
                XmlUtils.writeStartTag("GetData", out);
                
                // Get the GI_ID used to track this gadget instance so any error/info messages can be tied to a GI as needed.
                XmlUtils.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
                
                XmlUtils.writeEndTag("GetData", out);
                
                XmlUtils.writeEndTag( FrameTask.GADGET_TAG, out );
            }
        }
        catch ( IOException ioe )
        {}
    }
    
    /**
     * Writes a complete root element by itself, which is why getData writes no tags of its own
     * before delegating here.
     */
    public void getFrameTopData( HttpServletRequest req, BufferedWriter out, Document domTree ) throws GadgetInstanceException
    {
        try
        {
            XmlUtils.writeStartTag( FrameTask.GADGET_TAG, out );
            XmlUtils.writeStartTag( "FrameTop", out );
            // Get the GI_ID used to track this gadget instance so any error/info messages can be tied to a GI as needed.
            XmlUtils.writeCDataTag( "GI_ID", getGadgetInstanceID(), out );
            XmlUtils.writeEndTag( "FrameTop", out );
            XmlUtils.writeEndTag( FrameTask.GADGET_TAG, out );
        }
        catch ( IOException ioe )
        {}
    }
    
    /**
     * Mirrors getFrameTopData except for the inner element name.
     */
    public void getFrameBottomData( HttpServletRequest req, BufferedWriter out, Document domTree ) throws GadgetInstanceException
    {
        try
        {
            XmlUtils.writeStartTag( FrameTask.GADGET_TAG, out );
            XmlUtils.writeStartTag( "FrameBottom", out );
            // Get the GI_ID used to track this gadget instance so any error/info messages can be tied to a GI as needed.
            XmlUtils.writeCDataTag( "GI_ID", getGadgetInstanceID(), out );
            XmlUtils.writeEndTag( "FrameBottom", out );
            XmlUtils.writeEndTag( FrameTask.GADGET_TAG, out );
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
        // One stylesheet set named "debug" covers all three outputs; rsMap is not touched.
        StylesheetSet ssSet = new StylesheetSet( "debug" );
        ssSet.add( "FrameTask.xsl" );
        ssMap.put( ssSet );
    }
    
    /**
     * 
     * processRequest - Determine if request asks to return in code.
     * If so, return to the primary gadget.
     * 
     */
    public void processRequest( HttpServletRequest req ) throws GadgetInstanceException
    {
        // Is this request attempting to return info to the iMgr shell code
        String sReturnInCode = req.getParameter("FrameTaskReturnInCode");
        // Any non-empty value triggers the return, and the value itself is never read; null is
        // passed as the second argument of returnToPrimary.
        if ( sReturnInCode != null && sReturnInCode.length() != 0 )
        {
            returnToPrimary( req, null);
        }
    }
}
