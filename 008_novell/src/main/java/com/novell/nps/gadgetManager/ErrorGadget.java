/*
 * Writes an error block for a task or service that was not found, using the session user's
 * resource bundle and an instance ID left in the session under ERROR_GADGET_BAD_INSTANCE_ID, then
 * clears that ID.
 */
package com.novell.nps.gadgetManager;

import com.novell.nps.configManager.AdminAPI;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

public class ErrorGadget extends BaseGadgetInstance
{
	public static String ERROR_GADGET_BAD_INSTANCE_ID = "ErrorGadgetBadInstanceID";

	public void getData(HttpServletRequest req, BufferedWriter out,Document domTree) throws GadgetInstanceException
	{
		try
		{
			ResourceBundle res = ConfigManager.getUserResourceBundle(session);
			String sBadInstanceID = (String)session.getAttribute( ERROR_GADGET_BAD_INSTANCE_ID );
			// A null or empty ID gives only the localized message; otherwise the ID is appended in
			// parentheses and logged at level 1.
			if( sBadInstanceID == null || sBadInstanceID.length() == 0)
			{
				AdminAPI.writeErrorData( out, res.getString("Service_Not_Found"), null, 0 );
			}
			else
			{
				AdminAPI.writeErrorData( out, res.getString("Service_Not_Found") + "(" + sBadInstanceID + ")", null, 0 );
				Debug.log(1, "ErrorGadget", "Task or Service Not Found: " + sBadInstanceID ); 
			}
			
			// Removal follows a successful write, so the next render shows the plain message
			// unless the ID is set again.
			session.removeAttribute( ERROR_GADGET_BAD_INSTANCE_ID );			
		}
		catch(IOException e){}
	}
}
