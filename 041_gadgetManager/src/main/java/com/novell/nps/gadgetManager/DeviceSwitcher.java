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
 * Gadget that lets a request pick the device type stored in the session; it renders only an empty
 * tag carrying its state and does its work in onSetDeviceAction.
 */
public class DeviceSwitcher extends BaseGadgetInstance {
    //===============================================================================================================
    // Constants
    public static final String DT = "DeviceSwitcher";

    public static final String PARAM_DEVICE_NAME = "name";
    public static final String ACTION_SET_DEVICE = "setDevice";
    public static final String STATE_NORMAL = "normal";

    //===============================================================================================================
    // Gadget Instance methods

    /* (non-Javadoc)
     * @see com.novell.nps.gadgetManager.GadgetInstance#init(java.lang.String[])
     */
    public void init(String[] initArgs) {
        setState(STATE_NORMAL); // Set default state
        // Registers this instance for the setDevice action so requests naming it are routed here.
        addActionListener(this, ACTION_SET_DEVICE);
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
        // Both spellings of the normal-data hook delegate to getData, so the output is the same
        // whichever one the caller uses.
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
        StringBuffer xmlTag = new StringBuffer();                       // String to store XML Start Tag

        // Build Start XML Tag
        xmlTag.append("<");
        // The tag name is the fully qualified runtime class name, so a subclass writes a different
        // tag.
        xmlTag.append(getClass().getName());
        String state = this.getState();
        // With no state set, the tag is written without a state attribute rather than with an
        // empty one.
        if (state != null)
        {
            xmlTag.append(" state=\"");
            // The state is written as it is, with no escaping of quotes or angle brackets.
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
     * This method is called to set the device type in the session.
     * 
     * Accepted HTTP Parameters:
     * name - the device to use, or RESETDEVICESETTINGS to go back to the default device
     * 
     * @param req
     * @throws GadgetInstanceException
     */
    public void onSetDeviceAction(HttpServletRequest req) throws GadgetInstanceException
    {
        // Retrieve device name
        String deviceName = req.getParameter(PARAM_DEVICE_NAME);
        // if device name is RESETDEVICESETTINGS then reset the device settings to the default
        if((deviceName != null) &&(deviceName.equalsIgnoreCase("RESETDEVICESETTINGS")))
        {
            // Both session keys are written every time, so code reading either name sees the same
            // device type.
            session.setAttribute("DEVICE_TYPE", "default");
            session.setAttribute("DeviceType", "default");
            
            // A null header leads to a second lookup with the lower-case name.
            String userAgent = req.getHeader("User-Agent");
            if(userAgent == null)
            {
                userAgent = req.getHeader("user-agent");
            }
            // Without a User-Agent header the keys above are still reset, but Browser.id and the
            // session device type stay as they were.
            if(userAgent != null)
            {
                session.setAttribute("Browser.id", userAgent);
                session.setDeviceType(userAgent);
            }            
            
        }
        // Otherwise check for a valid device name
        else if ((deviceName != null) && (isValidDevice(deviceName)) )
        {
            // Set device into session
        	session.setAttribute("DEVICE_TYPE", deviceName);
        	// A name found in the system device list is stored as given, with no change of case;
        	// the reset word, by contrast, matches in any case.
        	session.setAttribute("DeviceType", deviceName);
        }
        else
        {
            // Debugging
            if (Debug.isLoggable(1))
            {
                // Null, unknown and rejected names all end here and leave the session unchanged;
                // the message is written only at debug level 1 or higher.
                Debug.log(DT, "The device specified (" + deviceName + ") is not a valid device available to the portal.");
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
        // Every request handled by this gadget is treated as a set-device request.
        onSetDeviceAction(req);
    }

    private boolean isValidDevice(String deviceName)
    {
        // A missing resource map, a null device list or a name that is not an exact match all
        // count as invalid.
        ResourceFileMap rfm = ResourceFileManager.getSystemResourceFileMap();
        if (rfm != null)
        {
            Collection systemDevices = rfm.getAvailableDevices();
            if ((systemDevices != null) && (systemDevices.contains(deviceName)))
            {
                return true;
            }
        }
        return false;
    }
}
