/*
 * Looks up the directory identity of the logged-in console user and stores its unrooted name under
 * the LoggedInUserDN property for later task steps.
 */
package com.novell.admin.nmas;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

public class SelectUserTask extends Task
  {
    public boolean execute(TaskContext context, Properties properties)
      {
       ObjectEntry currentUserObject = (ObjectEntry) context.getAuthenticationBroker().getAPIObject("NDSNamespace");
       NDSNamespace currentNamespace = ( NDSNamespace )currentUserObject.getNamespace();
       String loggedInIdentity = null;
		try {
			loggedInIdentity = currentNamespace.getUnrootedName( currentNamespace.getAuthenticatedIdentity( currentUserObject ) );
			
	        // A null or empty name leaves the property unset, while any exception from the lookup
	        // stores an empty string instead; the task returns true either way.
	        if (null != loggedInIdentity && 0 < loggedInIdentity.length())
	        {
	            properties.put("LoggedInUserDN", loggedInIdentity);
	        }
		}
		catch (Exception e)
		{
			properties.put("LoggedInUserDN", "");		    
		}

       return true;
    }
}
