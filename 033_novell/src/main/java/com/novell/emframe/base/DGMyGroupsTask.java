/*
 * Lists the groups owned by the signed-in user and hands them to a JSP view. execute simply
 * delegates to findGroupObjects, which gets the root entry from the AdminNamespace protocol object
 * and looks up the authenticated identity. It then builds a two-part filter: base class Group or
 * dynamicGroup, and Owner equal to that identity's unrooted name. It enumerates the matching
 * children of the root, stores the list and the namespace under "groups" and "namespace", and sets
 * the UI page only when this succeeds.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class DGMyGroupsTask extends Task {

	public boolean execute(TaskContext context, Properties resultStrings)
	{
		boolean bRetVal = true;		//return value
		// The result is false only when the lookup threw, and on that path neither "groups" nor
		// the UI page is set.
		bRetVal = findGroupObjects(context, resultStrings);
	    return bRetVal;
	}

	//	It filters on baseclass Group or dynamicGroup and owner=authenticatedID and puts
	//	the list of ObjectEntry into the properties.
	private boolean findGroupObjects(TaskContext context, Properties properties)
	{
    	boolean bRetVal = true;		//return value
        Object[] args = {null, null, null, null};
        String msg = null;
        
    	try
        {
    		AuthenticationBroker broker      = context.getAuthenticationBroker();
    		ObjectEntry oeRoot = (ObjectEntry) broker.getProtocolObject("AdminNamespace");
    		AdminNamespace namespace = oeRoot.getAdminNamespace();
                // The admin namespace must also be an AuthenticationNamespace; otherwise the cast
                // fails, the generic catch takes it, and the method returns false.
                AuthenticationNamespace authNS = (AuthenticationNamespace) namespace;
    		ObjectEntry user = authNS.getAuthenticatedIdentity(oeRoot);
        	FilterResultModifier.Filter filter = null;
        	FilterResultModifier.FilterItemGroup filterItemGroup1 = null;
        	FilterResultModifier.FilterItemGroup filterItemGroup2 = null;

        	filterItemGroup1 = new FilterResultModifier.FilterItemGroup();
        	filterItemGroup2 = new FilterResultModifier.FilterItemGroup();
        	// The "|" after this item joins it to the next item in the same group, while the last
        	// item passes null because nothing follows it.
        	filterItemGroup1.addFilterItem("BaseClass", "=", "Group", "|");
        	//we are using basclass instead of object class since object class is multi-valued
            filterItemGroup1.addFilterItem("BaseClass", "=", "dynamicGroup", null);

            filterItemGroup2.addFilterItem("Owner", "=", namespace.getUnrootedName(user), null);

        	filter = new FilterResultModifier.Filter();
        	// "&" joins the base-class group with the owner group, so a result must be one of the
        	// two classes and also be owned by the user.
        	filter.addFilterItemGroupPair(filterItemGroup1, "&");
        	filter.addFilterItemGroupPair(filterItemGroup2, null);
        	
        	FilterResultModifier modifiers;
        	modifiers = new FilterResultModifier("", filter, true);
        	ObjectEntryEnumeration enumObjects = namespace.getChildren(oeRoot, modifiers);
        	
        	java.util.List groupList = new ArrayList();
        	
        	    // All matches are copied into a list before anything is stored, so the JSP
        	    // receives a plain List rather than the enumeration.
        	    while (enumObjects.hasMoreElements()) {
        	    	groupList.add(enumObjects.next());
        	    }
        	    
        	    properties.put("groups", groupList);
        	    properties.put("namespace", namespace);
                setUIPage("base/DGViewMyGroups.jsp");
    		}
        	catch(SPIException spie)
          	{
          	   bRetVal = false;
       		   msg = spie.toString();
               args[0] = msg;
         	}
        	catch(Exception ex)
          	{
         	   bRetVal = false;
      		   msg = ex.toString();
              args[0] = msg;
         	}
       return bRetVal;
	}
	
	
	
	// Delegates to the check of the Task base class.
    public static void shouldRun (HttpServletRequest req, String sServiceName) throws Exception {
        Task.shouldRun(req, sServiceName);        
    }
    
    
}
