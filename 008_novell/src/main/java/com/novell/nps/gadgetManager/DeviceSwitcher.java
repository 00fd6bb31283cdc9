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
 * Gadget that lets the user switch the device type stored in the session.
 */
public class DeviceSwitcher extends BaseGadgetInstance
{
	/**
	 * Data-type identifier of this gadget.
	 */
	public static final String DT = "DeviceSwitcher";

	public static final String PARAM_DEVICE_NAME = "name";
	
	/**
	 * Accepts a string defining the new device to switch to from the
	 * parameter <c>PARAM_DEVICE_NAME</c>
	 */
	public static final String ACTION_SET_DEVICE = "setDevice";
	
	public static final String STATE_NORMAL = "normal";


	/**
	 * The setDevice action is routed to onSetDevice by the listener registered here.
	 */
	public void init(String[] args)
	{
		setState(STATE_NORMAL);
		this.addActionListener(this, ACTION_SET_DEVICE);
	}
	
	public void getNormalData(HttpServletRequest req, BufferedWriter out, Document domDocument) throws GadgetInstanceException
	{
		getData(req, out, domDocument);
	}
	
	/**
	 * Lower-case variant for a handler name built from the state "normal"; both spellings render
	 * the same data.
	 */
	public void getnormalData(HttpServletRequest req, BufferedWriter out, Document domDocument) throws GadgetInstanceException
	{
		getData(req, out, domDocument);
	}

	/**
	 * Output is only the start tag with state and the end tag, with no body.
	 */
	public void getData(HttpServletRequest req, BufferedWriter out, Document domDocument) throws GadgetInstanceException
	{
		try 
		{
			// Write the gadget starting tag with user state
			writeGadgetXMLStartTagWithState(out);

			writeGadgetXMLEndTag(out);
		} catch (IOException e)
		{
			throw new GadgetInstanceException(e.getLocalizedMessage());
		}
	}

	
	/**
	 * While writing the gadget data XML object, write the start tag and include
	 * the state attribute if there is one.
	 * 
	 * @param out
	 *            Where to write the markup data.
	 * @throws IOException
	 *             If IOException occurs in writing the start tag.
	 */
	public void writeGadgetXMLStartTagWithState( BufferedWriter out ) throws IOException
	{
		StringBuffer xmlTag = new StringBuffer();

		xmlTag.append( "<" );
		// The element name is the fully qualified class name of the runtime class.
		xmlTag.append( this.getClass().getName() );

		// append the state
		String state = this.getState();
		if (state != null)
		{
			xmlTag.append(" state=\"");
			// The state is written without XML escaping.
			xmlTag.append(state);
			xmlTag.append("\"");
		}

		xmlTag.append( ">" );
		out.write( xmlTag.toString() );
	}
	
	/**
	* Used as a default mechanism to set a device preference
	* specified by the <c>PARAM_DEVICE_NAME</c> parameter
	* in the HttpServletRequest.
	* 
	* @param req is used to get the parameter through <c>PARAM_DEVICE_NAME</c>
	 * @throws GadgetInstanceException 
	*/
	public void onSetDevice(HttpServletRequest req) throws GadgetInstanceException
	{
		String deviceName = req.getParameter(PARAM_DEVICE_NAME);

		// reset the device to default and take the platform from the browser's user-agent
		if (deviceName != null && deviceName.equalsIgnoreCase("RESETDEVICESETTINGS"))
		{
			session.setAttribute("DEVICE_TYPE", "default");
			session.setAttribute("DeviceType", "default");

			String value = req.getHeader("User-Agent");
			if (value == null)
				value = req.getHeader("user-agent");
	
			if (value != null)
			{
				session.setAttribute("BROWSER_PLATFORM", value);
				session.setDeviceType(value);
			}
		}
		else if (deviceName != null && isValidDevice(deviceName))
		{
			// Use the device passed in if its valid
			session.setAttribute("DEVICE_TYPE", deviceName);
			session.setAttribute("DeviceType", deviceName);
		} 		
		else
		{
			// An unknown or null device leaves the session unchanged and is only logged.
			if (Debug.isLoggable(1))
			{
				Debug.log("DeviceSwitcher", "The device specified (" + deviceName + ") is not a valid device available to the portal.");
			}					
		}
	}
	
	
	public void processRequest(HttpServletRequest req) throws GadgetInstanceException
	{
		onSetDevice(req);
	}


	/**
	 * Checks to see if the device is a valid device for the portal
	 */
	private boolean isValidDevice(String deviceName) 
	{
		ResourceFileMap rfm = ResourceFileManager.getSystemResourceFileMap();
			
		if( rfm != null )
		{
			Collection systemDevices = rfm.getAvailableDevices();
			
			if (systemDevices != null && systemDevices.contains(deviceName))
				return true;
		}
		
		return false;
	}
}
