/*
 * Deletes trap target groups by extending the framework's delete-object task. With no nextState,
 * or "initialState", the superclass runs and true is returned. With "doDeleteObject",
 * deleteSNMPObjects first prepares each selected group through
 * SNMPServerList.prepareToDeleteGroup, and then the superclass performs the delete and its result
 * is returned.
 */
package com.novell.admin.snmp;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.DeleteObjectTask;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class SNMPDeleteGroup extends DeleteObjectTask 
{
	HttpServletRequest req = null;
	String nextState = null;
	NDSNamespace namespace = null;
	
	/* Main entry point for the task, gets executed while running the console
	 */ 	
	
	public boolean execute(TaskContext context, Properties resultStrings)
	{
		System.out.println("Inside the execute function");
		req = context.getHttpServletRequest();
		nextState = req.getParameter("nextState");
		if (nextState == null || nextState.equalsIgnoreCase("initialState")){
			// The superclass result is not used on this path; the method still returns true.
			super.execute(context,resultStrings);
		} else if (nextState.equalsIgnoreCase("doDeleteObject")) {
			// Preparation must come before super.execute, while the group objects still exist to
			// be resolved.
			deleteSNMPObjects(context);
			System.out.println("Inside the delete function");
			return super.execute(context,resultStrings);
		}
		return true;
	}
	/* Function to prepare the selected snmp groups for deletion
	 */
	public void deleteSNMPObjects(TaskContext context)
	{
		System.out.println("Inside the delete function");
		// DeleteObjectName holds the selected object names in one packed string, which
		// eMFrameUtils.unpack splits.
		String objsToDelete = req.getParameter("DeleteObjectName");
		System.out.println("Object :"+objsToDelete);
		String tempArr[] = null;
		ObjectEntry objectOE;		
	      try
	      {
			AuthenticationBroker broker = context.getAuthenticationBroker();
			ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
			NDSNamespace namespace = (NDSNamespace)(treeOE.getNamespace());
			objectOE = null;
			// The names are unpacked only when the packed string is longer than two characters;
			// otherwise nothing is prepared.
			if(objsToDelete.length() > 2) {
			  tempArr = eMFrameUtils.unpack(objsToDelete,context);
		      for (int i = 0; i < tempArr.length; i++) {
				   // Each name is resolved against the tree root before SNMPServerList prepares
				   // that group for deletion.
				   objectOE = namespace.getObjectEntry(treeOE,tempArr[i]);
			       SNMPServerList.prepareToDeleteGroup(namespace, objectOE);
			  }
			}
		  }catch(Exception e){}
		System.out.println("##############Deleting the objects############");		
	}
	/* Function to print the parameters got and their values to stdout
	 */
	private void dumpAll()
	{
	      // Prints every request parameter with all of its values to standard output.
	      System.out.println("The following are the HTTP parameters got and their values");
	      Enumeration e = null;
	      e = req.getParameterNames();
		while (e.hasMoreElements())
	      {
	            String key = (String) e.nextElement();
	            String[] values = req.getParameterValues(key);
	            System.out.println(" " +key+" = ");
	            for (int i=0; i<values.length; i++)
	            {
	                  System.out.println("" +values[i] +" ");
	            }
	            System.out.println();
	      }
	}
}
