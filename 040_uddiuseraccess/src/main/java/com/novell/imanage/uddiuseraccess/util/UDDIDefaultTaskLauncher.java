/*
 * Handles one request of the UDDI task by reading the "nextState" request parameter and
 * dispatching on it. "initialState" copies the cached e-mail and server name into resultStrings.
 * "setScope" reloads the session cache through SessionCacheLoader when the chosen server differs
 * from the cached one, then fills the same form. "getQuota" reads the server's quota attributes
 * into resultStrings. execute must run before the helpers, since it sets the context,
 * resultStrings, req and ht fields they read.
 */
package com.novell.imanage.uddiuseraccess.util;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.imanage.uddi.Server;
import com.novell.imanage.uddi.SessionCacheLoader;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
   Default task implementation used by the UDDI-UA framework.
   This task shows the default page.
 */
public class UDDIDefaultTaskLauncher extends Task
{
    private TaskContext             context;
    private HttpServletRequest      req;
    private Properties              resultStrings;
    private SessionCacheLoader      setScope = null;
    private Vector	              UDDIattributeVector = null;
    private Hashtable	              ht;
    private String		      tempStr;
	private GlobalObjectManager	globalObject;
	


    /**
     * Copies session values into the page's result strings; an absent session value leaves its key
     * unset rather than blank, and the method always returns true.
     */
    private boolean showInitialForm(){
	String uddiServerName = (String)ht.get("uddiServerName");
	
	String valueInsession = (String)ht.get("eMail");
	if(valueInsession != null){
	    resultStrings.put("adminEmailID", valueInsession);	
	}
	
	
	if(uddiServerName != null){
	    resultStrings.put("SSetting.USFDN", uddiServerName);
	}

	return true;
    }

    public boolean execute(TaskContext context, Properties resultStrings)
    {
	this.context	    = context;
	this.resultStrings  = resultStrings;
	req		    = context.getHttpServletRequest();
	ht		    = context.getSessionCache();
	    
	String nextState = req.getParameter("nextState");
	// A request with no nextState produces nothing for the page and still counts as success.
	if(nextState == null) return true;
	    
	// Only "initialState" is matched ignoring case; "setScope" and "getQuota" must match exactly,
	// and any other value falls through to return true.
	if(nextState.equalsIgnoreCase("initialState")){
	    return showInitialForm();
	}
	else if(nextState.equals("setScope")){
	    String UddiServerName = req.getParameter("UddiServerName");
	    tempStr = (String)ht.get("uddiServerName");

	    // Reload the session cache only when the selected server changed
	    if(tempStr == null || !tempStr.equalsIgnoreCase(UddiServerName)){

		setScope = new SessionCacheLoader(context, resultStrings);
		// If the loader fails, the method returns false without filling the form.
		if(!setScope.setValues(UddiServerName.trim())) {
		    return false;
		}
	    }
			
	    return this.showInitialForm();
	}else if(nextState.equals("getQuota")){
		GlobalObjectManager globalObject = null;
	    String uddiServerName = (String)ht.get("uddiServerName");
	    // The server name comes from the session cache, not from a request parameter.
	    return getUserQuota(uddiServerName);
	}

      
	return true;
    }
    
	private boolean getUserQuota(String uddiServerName) {
		boolean rc = true;
	
		try {
			Server UDDIServer	= new Server(context, uddiServerName);
		
			// Each attribute is marked before the single readAllAttributes call; the operator name
			// is marked but not copied into the results.
			UDDIServer.uddiConfigOperatorsName.markToRead();
			UDDIServer.uddiConfigMaxBusinessEntities.markToRead();
			UDDIServer.uddiConfigMaxBusinessServices.markToRead();
			UDDIServer.uddiConfigMaxBindingTemplates.markToRead();
			UDDIServer.uddiConfigMaxTModels.markToRead();
			UDDIServer.uddiConfigMaxSearchResults.markToRead();
			UDDIServer.uddiConfigMaxNames.markToRead();
		
			UDDIServer.readAllAttributes();
				 
			// Only the first value of each attribute is used: a vector of ["100"] gives MaxBE =
			// "100", and an empty vector gives "not-specified".
			UDDIattributeVector = UDDIServer.uddiConfigMaxBusinessEntities.getVectorValue();

			if(!UDDIattributeVector.isEmpty()) {
				resultStrings.put("MaxBE", (String)UDDIattributeVector.elementAt(0));
			}else{
				resultStrings.put("MaxBE", "not-specified");
			}
		 
			UDDIattributeVector = UDDIServer.uddiConfigMaxBusinessServices.getVectorValue();
			if(!UDDIattributeVector.isEmpty()) {
				resultStrings.put("MaxBS", (String)UDDIattributeVector.elementAt(0));
			}else{
				resultStrings.put("MaxBS", "not-specified");
			}
		 
			UDDIattributeVector = UDDIServer.uddiConfigMaxBindingTemplates.getVectorValue();
			if(!UDDIattributeVector.isEmpty()) {
				resultStrings.put("MaxBT", (String)UDDIattributeVector.elementAt(0));
			}else{
				resultStrings.put("MaxBT", "not-specified");
			}
		 
			UDDIattributeVector = UDDIServer.uddiConfigMaxTModels.getVectorValue();
			if(!UDDIattributeVector.isEmpty()) {
				resultStrings.put("MaxTM", (String)UDDIattributeVector.elementAt(0));
			}else{
				resultStrings.put("MaxTM", "not-specified");
			}
		 
			UDDIattributeVector = UDDIServer.uddiConfigMaxSearchResults.getVectorValue();
			if(!UDDIattributeVector.isEmpty()) {
				resultStrings.put("MaxSR", (String)UDDIattributeVector.elementAt(0));
			}else{
				resultStrings.put("MaxSR", "not-specified");
			}
		 
			UDDIattributeVector = UDDIServer.uddiConfigMaxNames.getVectorValue();
			if(!UDDIattributeVector.isEmpty()) {
				resultStrings.put("MaxCN", (String)UDDIattributeVector.elementAt(0));
			}else{
				resultStrings.put("MaxCN", "not-specified");
		 }
		} catch (Exception e){
			e.printStackTrace();
			rc = false;
		}
		return rc;
	}
}
