package com.novell.nps.gadgetManager;

import com.novell.nps.debug.Debug;
import com.novell.nps.i18n.ResourceFileManager;
import com.novell.nps.i18n.ResourceFileMap;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 * Gadget that lets a request pick the skin for the session and marks that the choice overrides the
 * default; it renders only an empty tag carrying its state.
 */
public class SkinSwitcher extends BaseGadgetInstance {

    //===============================================================================================================
    // Constants

    public static final String DT = "SkinSwitcher";

    public static final String PARAM_SKIN_NAME = "name";
    public static final String ACTION_SET_SKIN = "setSkin";
    public static final String STATE_NORMAL = "normal";
    public static final String SESSION_SKIN_OVERRIDE = "SkinSwitcher.SkinOverride";

    //===============================================================================================================
    // Gadget Instance methods

    /* (non-Javadoc)
     * @see com.novell.nps.gadgetManager.GadgetInstance#init(java.lang.String[])
     */
    public void init(String[] initArgs) {
        setState(STATE_NORMAL); // Set default state
        // Registers this instance for the setSkin action so requests naming it are routed here.
        addActionListener(this, ACTION_SET_SKIN);
    }
    
    /* (non-Javadoc)
     * @see com.novell.nps.gadgetManager.BaseGadgetInstance#getNormalData(javax.servlet.http.HttpServletRequest, java.io.BufferedWriter, org.w3c.dom.Document)
     */
    public void getNormalData(HttpServletRequest req, BufferedWriter out,
                              Document domDocument) throws GadgetInstanceException
    {
        getData(req, out, domDocument);
    }
    

    /* (non-Javadoc)
     * @see com.novell.nps.gadgetManager.BaseGadgetInstance#getnormalData(javax.servlet.http.HttpServletRequest, java.io.BufferedWriter, org.w3c.dom.Document)
     */
    public void getnormalData(HttpServletRequest req, BufferedWriter out,
                              Document domDocument) throws GadgetInstanceException
    {
        // Both spellings of the normal-data hook delegate to getData, so the output is the same.
        getData(req, out, domDocument);
    }

    /* (non-Javadoc)
     * @see com.novell.nps.gadgetManager.GadgetInstance#getData(javax.servlet.http.HttpServletRequest, java.io.BufferedWriter, org.w3c.dom.Document)
     */
    public void getData(HttpServletRequest req, BufferedWriter out,
                        Document domDocument) throws GadgetInstanceException
    {
        try
        {
            writeGadgetXMLStartTagWithState(out);
            writeGadgetXMLEndTag(out);
        }
        catch (IOException e)
        {
            // Only the message text is kept; the IOException itself is not attached as a cause.
            throw new GadgetInstanceException(e.getLocalizedMessage());
        }
    }

    /*
     * Writes the start tag named after this class, with the current state as attribute if one is set.
     */
    public void writeGadgetXMLStartTagWithState(BufferedWriter out) throws IOException
    {
        // Initialize variables
        StringBuffer xmlTag = new StringBuffer(60);                     // String to store XML Start Tag

        // Build Start XML Tag
        xmlTag.append("<");
        // The tag name is the fully qualified runtime class name, so a subclass writes a different
        // tag.
        xmlTag.append(getClass().getName());
        String state = this.getState();
        if (state != null)
        {
            xmlTag.append(" state=\"");
            // The state is written as it is, with no escaping.
            xmlTag.append(state);
            xmlTag.append("\"");
        }
        xmlTag.append(">");
       
        // Write XML Tag
        out.write(xmlTag.toString());        
    }

    //===============================================================================================================
    // Gadget methods that alter state.

    /**
     * This method is called to set the skin in the session.
     * 
     * Accepted HTTP Parameters:
     * name - the skin to use
     * 
     * @param req
     * @throws GadgetInstanceException
     */
    public void onSetSkinAction(HttpServletRequest req) throws GadgetInstanceException
    {
        // Retrieve skin name
        String skinName = req.getParameter(PARAM_SKIN_NAME);
        // Check for a valid skin name
        if ((skinName != null) && (isValidSkin(skinName)) )
        {
            // Set skin into session
            session.setSkin(skinName);
            // Set only after a valid skin has been applied, so the flag is never true unless
            // setSkin ran; there is no path here that clears it.
            session.setAttribute(SESSION_SKIN_OVERRIDE, "true");
        }
        else
        {
            // Debugging
            if (Debug.isLoggable(1))
            {
                // Null and unknown names leave both the skin and the override flag as they were.
                Debug.log(DT, "The skin specified (" + skinName + ") is not a valid skin available to the portal.");
            }
        }

    }
    
    //===============================================================================================================
    // Gadget Instance methods that alter state.

    /* (non-Javadoc)
     * @see com.novell.nps.gadgetManager.BaseGadgetInstance#processRequest(javax.servlet.http.HttpServletRequest)
     */
    public void processRequest(HttpServletRequest req) throws GadgetInstanceException
    {
        // Every request handled by this gadget is treated as a set-skin request.
        onSetSkinAction(req);
    }

    private boolean isValidSkin(String skinName)
    {
        // A missing resource map, a null skin list or a name that is not an exact match all count
        // as invalid.
        ResourceFileMap rfm = ResourceFileManager.getSystemResourceFileMap();
        if (rfm != null)
        {
            Collection systemSkins = rfm.getAvailableSkins();
            if ((systemSkins != null) && (systemSkins.contains(skinName)))
            {
                return true;
            }
        }
        return false;
    }
}
