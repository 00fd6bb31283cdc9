/*
 * Builds, once per session, the list of roles a user is given through RBS, then answers role and
 * task lookups from that list. updateRolesFromNDS calls doUpdate only while a session-cache flag
 * is unset. doUpdate reads the discovery settings from the config properties and collects roles
 * from associations and from owned collections as RoleInfoLight entries. It merges entries that
 * share an id, converts each to a RoleInfo with sorted tasks, registers private services on the
 * portal session and sorts the roles. getRole, getTask and isCollectionOwnerMode read what
 * doUpdate leaves behind.
 */
package com.novell.emframe.fw;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.fw.util.D;
import com.novell.emframe.fw.util.EmptyEnumeration;
import com.novell.emframe.fw.util.infos.RoleInfo;
import com.novell.emframe.fw.util.infos.RoleInfoLight;
import com.novell.emframe.fw.util.infos.TaskInfoLight;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSAssociation;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSRole;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.jdom.Document;

/**
 * Get or update association info for a principal.
 */
public class PrincipalRoleList
{
	/**
	 * Sorted RoleInfo list built by doUpdate. Each update replaces it with a new Vector, so
	 * callers that still hold the old Vector keep the earlier roles.
	 */
	private Vector m_vRoles = new Vector();
	// Provides access to all RBS apis in respect to the associated object
	// i.e. the user
	private RBSAssociatedObject m_rbsUserAssocObject=null;
	private ObjectEntry user = null;
	/**
	 * Set true once doUpdate has gathered roles, even if its RBS calls failed;
	 * isCollectionOwnerMode then returns m_collectionOwner instead of querying again.
	 */
	public boolean rolesValid = false;
	
	/**
	 * True only when owned-collection roles are enabled and the last doUpdate found at least one
	 * owned collection.
	 */
	private boolean m_collectionOwner;

	public PrincipalRoleList(ObjectEntry user)
	{
		this.user= user;
	}
	
	/**
	 * Runs doUpdate only if the session cache has no true "fw.rolesCached" flag, and first puts a
	 * new empty "fw.HiddenTasks" list in the cache. It then sets the flag, so later calls in the
	 * same session do nothing.
	 */
	public void updateRolesFromNDS(PluginContext context)
	{
		Hashtable sessionCache = context.getSessionCache();
		Boolean bool = (Boolean)sessionCache.get("fw.rolesCached");
		if (bool == null || !bool.booleanValue())
		{
			ArrayList hiddenTasks = new ArrayList();
			context.getSessionCache().put("fw.HiddenTasks", hiddenTasks); //clear and init the overall hidden task list
			doUpdate(context, hiddenTasks);
		}
		sessionCache.put("fw.rolesCached", new Boolean(true));
	}
	
	/**
	 * Read and store the roles and tasks that, according to the current
	 * authenticated user, are assigned via rbs.
	 */
	public void doUpdate(PluginContext context, ArrayList hiddenTasks)
	{
		// Removed so no tasks-by-type entry from an earlier role list stays in the session.
		context.getSessionCache().remove("fw.tasksByType");
		// Full names of roles already taken from associations, so a role reached through two
		// associations is added once.
		Set roles = new HashSet();
		m_vRoles = new Vector();
		 
		// get the rbs roles/tasks available to the current user.
		ArrayList lightRoles = new ArrayList();
		// A failure anywhere in this block is caught below; roles gathered up to that point are
		// kept and the owned-collection step still runs.
		try
		{	
			// create an instance of the RBSAssociatedObject class
			// for the current user
			m_rbsUserAssocObject = new RBSAssociatedObject(user);
			
			
			Properties eMfcp = context.geteMFrameConfigProperties();
			
			String roleDiscoveryDomain = eMfcp.getProperty("Provider.eMFrame.Role.discoveryDomain");		
			// Any value other than exactly "parent", "partition" or "root" falls back to "parent".
			// Unlike the dynamic-group settings, this check is case-sensitive, so "Root" becomes
			// "parent".
			if ((roleDiscoveryDomain == null) || 
					(!((roleDiscoveryDomain.equals("parent")) || (roleDiscoveryDomain.equals("partition")) || (roleDiscoveryDomain.equals("root")))))
			{
				D.out("PrincipalRoleList:: Provider.eMFrame.Role.discoveryDomain not valid in config file, setting to parent, value is:"+roleDiscoveryDomain);
				roleDiscoveryDomain = "parent";
			}

			// get the dynamic group search parameters
			String dynamicGroupDiscoveryDomain = null;
			String dynamicGroupSearchType = null;
			String dynamicGroupEnabled = eMfcp.getProperty("Provider.eMFrame.DynamicGroup.enable");
			// The flag must be "true" or "false" in any letter case. A missing or other value
			// leaves both dynamic-group parameters null, the same as "false".
			if ((dynamicGroupEnabled == null) || !((dynamicGroupEnabled.equalsIgnoreCase("false")) || (dynamicGroupEnabled.equalsIgnoreCase("true"))))
			{
				D.out("PrincipalRoleList:: Provider.eMFrame.DynamicGroup.enable not valid in config file, dynamic groups will not be used for role discovery, value is:"+dynamicGroupEnabled);
			}
			else if (dynamicGroupEnabled.equalsIgnoreCase("true"))
			{
				D.out("dynamicGroupEnabled is true.");
				dynamicGroupDiscoveryDomain = eMfcp.getProperty("Provider.eMFrame.DynamicGroup.discoveryDomain");
				if ((dynamicGroupDiscoveryDomain == null) || 
					(!((dynamicGroupDiscoveryDomain.equalsIgnoreCase("parent")) || (dynamicGroupDiscoveryDomain.equalsIgnoreCase("partition")) || (dynamicGroupDiscoveryDomain.equalsIgnoreCase("root")))))
				{
					D.out("PrincipalRoleList:: Provider.eMFrame.DynamicGroup.discoveryDomain not valid in config file, setting to parent, value is:"+dynamicGroupDiscoveryDomain);
					dynamicGroupDiscoveryDomain = "parent";
				}
				
				// The property key is spelled "Searchtype". Any value other than the two accepted
				// search types, compared ignoring case, becomes "DynamicGroupObjectsOnly".
				dynamicGroupSearchType = eMfcp.getProperty("Provider.eMFrame.DynamicGroup.Searchtype");
				if ((dynamicGroupSearchType == null) || 
					(!((dynamicGroupSearchType.equalsIgnoreCase("DynamicGroupObjectsOnly")) || (dynamicGroupSearchType.equalsIgnoreCase("DynamicGroupObjects&AuxClasses")))))
				{
					D.out("PrincipalRoleList:: Provider.eMFrame.DynamicGroup.Searchtype not valid in config file, setting to DynamicGroupObjectsOnly, value is:"+dynamicGroupSearchType);
					dynamicGroupSearchType = "DynamicGroupObjectsOnly";
				} 
			}
			else {
				D.out("dynamicGroupEnabled is false.");
			}


			// Cleared before roles are read, so an assigned-task list from an earlier update does
			// not survive this one.
			context.getSessionCache().remove("fw.AssignedTasks");

			// retrieve the rbs roles assigned to the current user
			RBSAssociation[] assc = m_rbsUserAssocObject.getSpecifiedRoleAssociations2(new String[] { "iManager" }, roleDiscoveryDomain, dynamicGroupDiscoveryDomain, dynamicGroupSearchType);
			// A null association array adds no roles; only "iManager" associations were requested.
			if (assc != null)
			{
				for (int i = 0; i < assc.length; i++)
				{
					// get the roles from the association
					RBSRole role = assc[i].getRole();
					String name = role.getObjectEntry().getFullName();
					if (roles.contains(name))
                    {
                        D.out("PrincipalRoleList::Not adding duplicate role to users roles list - " + name);
                    }
                    else
                    {
                        roles.add(name);
                        lightRoles.add(new RoleInfoLight(role.getObjectEntry(), role, name, true, context));
                    }
				}
			}
		}
		catch (Exception e)
		{
			D.out("PrincipalRoleList RBS Exception: " + e.toString());
			D.out(e);
		}

		// get owned collection roles
		try {
			Properties eMfcp = context.geteMFrameConfigProperties();
			// Owned-collection roles are added unless this property is exactly "false"; a missing
			// value enables them.
			String s = (String)eMfcp.get("Provider.eMFrame.ShowRolesInOwnedCollections.enable");
			if (s != null && s.equals("false")) {
				m_collectionOwner = false;
			} else {
				RBSCollection[] collections = m_rbsUserAssocObject.getOwnedCollections2();
				if((collections == null) || (collections.length == 0)){
					m_collectionOwner = false;
				} else {
					m_collectionOwner = true;
					// Every role of every owned collection is appended after the association
					// roles, so the same role id can now appear more than once.
					for (int i=0; i < collections.length; i++) {
						RBSCollection collection = collections[i];
						ArrayList collectionRoles = RoleInfoLight.getRoles(collection);
						lightRoles.addAll(collectionRoles);
					}
				}
			}
		} catch (Exception e) {
			D.out(e);
		}
		rolesValid = true;

		// eliminate duplicates
		lightRoles = removeDuplicates(lightRoles);
		
		// register eMFrame private services.
		PortalSession session = (PortalSession) context.getRequest().getSession();
		// The session attribute is removed before conversion. The map passed to
		// registerPrivateServices comes from the session cache instead, or is an empty map when
		// absent.
		session.removeAttribute("fw.NPSRegCache");

		for(Iterator i = lightRoles.iterator(); i.hasNext();)
		{
			RoleInfoLight roleInfoLight = (RoleInfoLight) i.next();
			// Each merged light role becomes a full RoleInfo with sorted tasks before it joins
			// m_vRoles.
			RoleInfo roleInfo = roleInfoLight.convert(context);
				
	        roleInfo.sortTasks(context);
			m_vRoles.addElement(roleInfo);
		}		
		Hashtable treeBasedTable = context.getSessionCache();
		HashMap npsMap = (HashMap) treeBasedTable.get("fw.NPSRegCache");
		if (npsMap == null) {
			npsMap = new HashMap();
		}
		ConfigManager.registerPrivateServices(session, npsMap);
		
		// Sorting happens last, so m_vRoles follows RoleInfoComparator: ascending order, then the
		// display name for the browser locale.
		Collections.sort(m_vRoles, new RoleInfoComparator(context));	

	}

	/**
	 * Orders RoleInfoLight entries by id with String.compareTo, which is case-sensitive and
	 * compares char values.
	 */
	class RoleInfoLightComparator implements Comparator
	{
		public int compare(Object o1, Object o2)
		{
			RoleInfoLight info1=(RoleInfoLight)o1;
			RoleInfoLight info2=(RoleInfoLight)o2;
			return info1.getId().compareTo(info2.getId());
		}
	}

    /**
     * Keeps the first RoleInfoLight for each id, in input order, and folds later entries into it.
     * When a later entry with the same id is not equal to the kept one, each of its tasks whose id
     * the kept role lacks is appended to the kept role's content list in place. Equal entries are
     * dropped. Example: role A with tasks {t1,t2}, then a different entry with A's id holding
     * {t2,t3}, gives one role with {t1,t2,t3}.
     */
    private static ArrayList removeDuplicates(ArrayList roles)
    {
        ArrayList rv = new ArrayList();
        Map map = new HashMap();
    	for(Iterator i = roles.iterator(); i.hasNext();) {
    		RoleInfoLight roleInfo=(RoleInfoLight) i.next();
    		RoleInfoLight existingRole = (RoleInfoLight) map.get(roleInfo.getId());
    		if (existingRole != null) {
    			// merge the tasks of a differing role with the same id into the first one
    			if (!roleInfo.equals(existingRole)) {
    				ArrayList content = roleInfo.getContent();
    				for(Iterator iT = content.iterator(); iT.hasNext();){
    					TaskInfoLight tInfo = (TaskInfoLight) iT.next();
    					boolean found = false;
    					ArrayList existingRoleContent = existingRole.getContent();
    					// Linear search for each task, so a merge costs the product of the two
    					// task-list sizes.
    					for(Iterator iET = existingRoleContent.iterator(); iET.hasNext();){
        					TaskInfoLight eTInfo = (TaskInfoLight) iET.next();
        					if (eTInfo.getId().equals(tInfo.getId())) {
        						found = true;
        						break;
        					}
    					}
    					if (!found) {
    						existingRoleContent.add(tInfo);
    					}
    				}
    			}
    		} else {
    			map.put(roleInfo.getId(), roleInfo);
    			rv.add(roleInfo);
    		}
    	}
    	return rv;
    }

	/**
	 * Provides access to all RbsApis in respect to the associated object.
	 * @return RBSAssociatedObject
	 */
	public RBSAssociatedObject getRBSUserAssociatedObject()
	{
		return m_rbsUserAssocObject;
	}

	/**
	 * Enumerates the live m_vRoles, so results reflect the last doUpdate; before any update the
	 * list is empty.
	 */
	public Enumeration getRoles()
	{
		if (m_vRoles == null)	return new EmptyEnumeration();
		return m_vRoles.elements();
	}
	
	public Vector getRolesVector()
	{
		// Returns the internal Vector itself, so changes made by a caller affect this list.
		if (m_vRoles == null)	return new Vector();
		return m_vRoles;
	}

	/**
	 * Find a role object given the role id.
	 */
	public RoleInfo getRole(String roleId)
	{
		Enumeration roles = getRoles();
		while(roles.hasMoreElements())
		{
			RoleInfo thisRole = (RoleInfo)roles.nextElement();
			if (thisRole.getId().compareTo(roleId) == 0)
				return thisRole;
		}

		return null;
	}

	/**
	 * Searches the task documents of every role for a root element with an "id" child whose
	 * trimmed text equals taskId. Returns the first match, or null; a null taskId returns null at
	 * once, and documents without an id child are skipped.
	 */
	public Document getTask(String taskId)
	{
		if (taskId != null)
		{

			// Roles are used to organize tasks.
			Enumeration enumRoles = getRoles();

			// Loop thru all roles.
			while (enumRoles.hasMoreElements())
			{

				// Get role.
				RoleInfo thisRole = (RoleInfo) enumRoles.nextElement();

				// Get all tasks in role's collection.
				Enumeration enumTasks = Collections.enumeration(thisRole.getTaskDocsById().values());

				// Loop thru all tasks looking for one with id we're seeking.
				while (enumTasks.hasMoreElements())
				{
					// Get a task.
					Document doc = (Document) enumTasks.nextElement();

					// Get its id and compare it to the one we're seeking.
					String id = doc.getRootElement().getChildTextTrim("id");
					if (id != null)
					{
						if (id.compareTo(taskId) == 0)
							return doc;
					}
				}
			}
		}

		// Not found.
		return null;			
	}

	/**
	 * After doUpdate has run, returns the stored flag. Otherwise it queries the owned collections
	 * directly and creates the association object if needed. A "false" property, no collections or
	 * any exception all yield false.
	 */
	public boolean isCollectionOwnerMode(TaskContext context){
		if (rolesValid)
			return m_collectionOwner;
		else {
			Properties eMfcp = context.geteMFrameConfigProperties();
			String s = (String)eMfcp.get("Provider.eMFrame.ShowRolesInOwnedCollections.enable");
			if (s != null && s.equals("false")) 
				return false;
			
			if (m_rbsUserAssocObject == null) {
				m_rbsUserAssocObject = new RBSAssociatedObject(user);
			}
			try{
				RBSCollection[] clist = m_rbsUserAssocObject.getOwnedCollections2();
				if((clist == null) || (clist.length == 0))
					return false;
				else
					return true;
			}catch(Exception nse){
				D.out(nse);
			}
			return false;
		}
	}

	/**
	 * Sorts roles by ascending getOrder and breaks ties by comparing display names with a Collator
	 * for the browser locale. Example: orders 1 and 3 give -2, so order 1 comes first; equal
	 * orders fall through to the names.
	 */
	private class RoleInfoComparator implements Comparator
	{

		Collator m_collator = null;
		TaskContext m_context = null;
		public RoleInfoComparator(PluginContext context)
		{
			m_collator = Collator.getInstance(context.getBrowserLocale().getLocale());
			// The PluginContext passed in must also be a TaskContext, or construction throws
			// ClassCastException.
			m_context = (TaskContext)context;
		}
		public int compare(Object o1, Object o2)
		{
			int compare = ((RoleInfo)o1).getOrder()-((RoleInfo)o2).getOrder();
			try
			{
				if(compare==0) 
				{
					String name1="",name2="";
					// A name that cannot be read stays the empty string and is compared as such.
					try {name1 = ((RoleInfo)o1).getDisplayName(m_context);} catch(Exception e) {D.out(e);}
					try {name2 = ((RoleInfo)o2).getDisplayName(m_context);} catch(Exception e) {D.out(e);}
					compare = m_collator.compare(name1,name2);
				}
			}
			catch(Throwable t)
			{
				// If comparing the names fails, compare keeps the order difference, which is 0
				// here, so the two roles compare equal.
				D.out(t);
			}
			return compare;
		}
	}

	
}
