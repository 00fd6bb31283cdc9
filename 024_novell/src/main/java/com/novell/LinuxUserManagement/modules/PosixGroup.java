/*
 * Drives a property page that turns Linux (LUM) support on or off for a directory group, edits the
 * workstations listed in its uamPosixWorkstationList attribute and gets it a GID. show reads the
 * directory into cached lists and table cells and publishes them as request attributes. cache
 * reads the submitted form, records adds, removes or a new GID in those caches and marks the table
 * stale so the next show rebuilds it. commit enables or disables the group through the base class,
 * then writes the difference between the stored and edited workstation lists onto both the group
 * and each workstation. State lasts between requests in fields, several of them static in the base
 * class, so calls must run in the order show, cache, commit.
 */
package com.novell.LinuxUserManagement.modules;

import com.novell.LinuxUserManagement.LUMConfiguration;
import com.novell.LinuxUserManagement.LinuxGroupEnabler;
import com.novell.LinuxUserManagement.LinuxServer;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.TargetObjects;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TextTableCell;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;

public class PosixGroup extends 
					  PosixGroupPropertyBookPage
{
	private final String posixWorkstationAttribute = "uamPosixWorkstationList";
	private final String groupMembershipAttr = "Group Membership";
	private final String descriptionAttribute = "Description";
	private final String DEFAULT_LINUX_SERVER_TABLE_COLUMN = "0";
	private final String SORT_ASCENDING = "Ascending";
	private final String SORT_DESCENDING = "Descending";
	/**
	 * Workstation names as last read from the directory attribute. A null value makes the next
	 * show read them again.
	 */
	private ArrayList origList;
	/**
	 * The user's edited workstation names. show seeds it as a copy of origList, so edits never
	 * change origList. addServers grows it and removeServers shrinks it.
	 */
	private ArrayList currentList;
	/**
	 * Distinct, named LUMConfiguration objects of the servers now in linuxServers, rebuilt by
	 * getConfigObjectList.
	 */
	private ArrayList configObjList;
	/**
	 * Rows of three cells: server name, configuration name and last GID used. A null value marks
	 * the table stale, so show rebuilds it along with linuxServers and configObjList.
	 */
	private TableCell[][] linuxServersTableData;
	private TableCell[][] emptyServersTableData;
	/**
	 * Published to the page as a string. cache sets it back to false whenever the group is
	 * submitted as enabled.
	 */
	private boolean setConfigOnEnable = false;
	
	/**
	 * Turns each value of an attribute into its string form. A null attribute gives an empty list,
	 * so callers need no null check.
	 */
	private ArrayList getList(ObjectAttribute attr)
	{
		ArrayList list = new ArrayList();
		if (attr == null)
		{
			return list;
		}
		Enumeration vcEnum = attr.getValueComponents();
		while (vcEnum.hasMoreElements())
		{
			list.add(vcEnum.nextElement().toString());
		}
		return list;
	}

	public void init(TaskContext context, Document doc)
	{
		super.init(context, doc);
	}

	
	/**
	 * Computes each cached value only while its field is null, so edits made by cache survive a
	 * redisplay. Any exception is printed, and the base show still runs with whatever state was
	 * reached.
	 */
	public void show(PropertyPageContext context) throws PageException
	{
		HttpServletRequest req = context.getRequest();
		try 
		{
			if (currentGroupObj == null)
			{
				currentGroupObj = getDirPropertyBook().getNSObject();
			}
			
			// While an enable or disable change is pending, the checkbox choice that cache stored
			// is kept instead of the directory's state.
			if (!isDirty) //update our variables only if we are not in the process of updating
			{
				LinuxGroupEnabler groupEnabler = new LinuxGroupEnabler();
				isLinuxEnabled = groupEnabler.isLUMEnabled(currentGroupObj);
			}
		
			req.setAttribute("isLUMGroup", Boolean.toString(isLinuxEnabled));
			
			// Column and direction default to column 0 ascending. They are only echoed back to the
			// page.
			String sortColumn = req.getParameter("sortColumn");
			if (sortColumn == null)
			{
				sortColumn = DEFAULT_LINUX_SERVER_TABLE_COLUMN;
			}
			
			String sortDirection = req.getParameter("sortDirection");
			if (sortDirection == null)
			{
				sortDirection = SORT_ASCENDING;
			}
			if (emptyServersTableData == null)
			{
				emptyServersTableData = new TableCell[0][0];
			}
			if (isLinuxEnabled)
			{
				if (origList == null)
				{
					ObjectAttribute workstationList = currentGroupObj.getAttribute(posixWorkstationAttribute);
					origList = getList(workstationList);
				}
				
				if (currentList == null)
				{
					currentList = new ArrayList(origList); //make the currentList from the origList
				}
				
				// Rebuilding the table also rebuilds linuxServers and configObjList from
				// currentList, so all three describe the same servers.
				if (linuxServersTableData == null)
				{
					NDSNamespace ns = (NDSNamespace)currentGroupObj.getObjectEntry().getNamespace();
					getLinuxServersfromCurrentList(ns, context);
					
					getConfigObjectList();
					
					LinuxServer[] sortedServers = sortLinuxServers(sortColumn, sortDirection);
					getTableDataFromLinuxServers(sortedServers);
				}
				//gid value for enabled group
				if (originalGID == null)
				{
					ObjectAttribute getGIDNumber = currentGroupObj.getAttribute(gidNumberAttribute);
					if (null != getGIDNumber){
						ValueComponent origGIDVal = (ValueComponent)getGIDNumber.getValueComponents().nextElement();
						originalGID = origGIDVal.toString();
					}
				}
				// Copied only while currentGID is null, so a GID that updateGID allocated is not
				// overwritten on redisplay.
				if (currentGID == null && originalGID != null)
				{
					currentGID = originalGID.toString();
				}
				req.setAttribute("GIDNumber", currentGID);
				String description = null;
				ObjectAttribute descriptionAttr = currentGroupObj.getAttribute(descriptionAttribute);
				if (descriptionAttr != null)
				{
					Enumeration iter = descriptionAttr.getValueComponents();
					if (iter.hasMoreElements())
					{
						ValueComponent descriptionVal = (ValueComponent)iter.nextElement();
						description = descriptionVal.toString();
					}
				}
				req.setAttribute("description", description);
			}

			// A disabled group gets an empty 0-by-0 table rather than null, so the page always
			// receives an array.
			if (linuxServersTableData == null)
			{
				linuxServersTableData = new TableCell[0][0];
			}
			
			// An empty string does not count as a cached GID. This check runs even when the group
			// is disabled.
			boolean hasCachedGID = currentGID != null && currentGID.length() > 0;
			if (hasCachedGID)
			{
				req.setAttribute("GIDNumber", currentGID);
			}
			req.setAttribute("hasCachedGID", Boolean.toString(hasCachedGID));
			
			req.setAttribute("linuxServerTableData", linuxServersTableData);
			req.setAttribute("emptyServerTableData", emptyServersTableData);
			req.setAttribute("sortColumn", sortColumn);
			req.setAttribute("sortDirection", sortDirection);
			req.setAttribute("configObjList", configObjList);
			req.setAttribute("setConfigOnEnable", Boolean.toString(setConfigOnEnable));
		}
		catch (Exception e) 
		{
			System.out.println("Problem in PosixGroup:show");
			e.printStackTrace();
		}
		super.show(context);
	}

	/**
	 * Walks linuxServers in order and skips servers whose configuration is missing or has no name.
	 * Each configuration is kept once, judged by its equals, so servers sharing one configuration
	 * give one entry. Example: configurations X, X and null give [X].
	 */
	private void getConfigObjectList() 
	{
		configObjList = new ArrayList();
		int length = linuxServers.length;
		
		for (int i=0; i < length; i++)
		{
			LUMConfiguration configObj = linuxServers[i].getLUMConfiguration();
			if (configObj == null)
			{
				continue;
			}
			String configObjName = configObj.getName(); 
			if (configObjName == null || configObjName.length() == 0)
			{
				continue;
			}

			if (!configObjList.contains(configObj))
			{
				configObjList.add(configObj);
			}
		}
	}

	private LinuxServer[] sortLinuxServers(String sortColumn, String sortDirection)
	{
		// servers are returned in list order; no sorting is applied
		return linuxServers;
	}

	/**
	 * Builds one LinuxServer per name in currentList, index for index, and replaces the shared
	 * linuxServers array. An empty list gives an empty array.
	 */
	private void getLinuxServersfromCurrentList(NDSNamespace ns, PropertyPageContext context)
	{	
		int size = currentList.size();
		linuxServers = new LinuxServer[size];
		
		for (int i=0; i < size; i++)
		{
			linuxServers[i] = new LinuxServer(ns, context, (String)currentList.get(i));
		}
	}

	/**
	 * One row per server, in the order of the given array. A server without a configuration gets
	 * null in its last two cells.
	 */
	private void getTableDataFromLinuxServers(LinuxServer[] sortedServers) 
	{
		int length = sortedServers.length;
		
		// Each row starts with zero columns and is replaced below by a three-cell row.
		linuxServersTableData = new TableCell[length][0];
		
		for (int i=0; i < length; i++)
		{
			linuxServersTableData[i] = new TableCell[3];
			
			String name = sortedServers[i].getName();
			linuxServersTableData[i][0] = new TextTableCell(name, name); // (value,displayValue)

			LUMConfiguration config = sortedServers[i].getLUMConfiguration();
			String configName = null;
			String lastGIDUsed = null;
			if (config != null)
			{
				configName = config.getName();
				lastGIDUsed = config.getLastGIDUsed();
			}
			linuxServersTableData[i][1] = new TextTableCell(configName, configName);//(value,displayValue)
			linuxServersTableData[i][2] = new TextTableCell(lastGIDUsed, lastGIDUsed);
		}
	}
	
	
	/**
	 * Stores the submitted form in the cached state and writes nothing to the directory. An absent
	 * checkbox parameter means unchecked. When enabled, menuAction picks the edit: remove and add
	 * change currentList and mark caches stale, and updateGID allocates a GID. Exceptions are
	 * printed, and the base cache still runs.
	 */
	public void cache (PropertyPageContext context)
		throws
			PageException
	{
		HttpServletRequest req = context.getRequest();
		
		String isLinuxEnabledParam = req.getParameter("enableLinuxCheckbox");
		boolean newIsLinuxEnabled;
		if (isLinuxEnabledParam == null)
		{
			newIsLinuxEnabled = false;
		}
		else
		{
			newIsLinuxEnabled = true;
		}
		
		// isDirty is what makes linuxEnableGroup or linuxDisableGroup act at commit.
		if (isLinuxEnabled != newIsLinuxEnabled)
		{
			isDirty = true;
		}
		isLinuxEnabled = newIsLinuxEnabled;
		
		if (isLinuxEnabled)
		{
			setConfigOnEnable = false;

			String menuAction = req.getParameter("menuAction");
			
			if (menuAction.equals("remove"))
			{
				removeServers(req, context);
				try 
				{
					cacheAttributes();
				} catch (ComponentCreationException e) {
					e.printStackTrace();
				} catch (PluginException e) {
					e.printStackTrace();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if (menuAction.equals("add"))
			{
				try
				{
					// With no GID yet, the group is being enabled through its first add, so
					// addNewServers starts fresh lists and tries to allocate a GID. Otherwise the
					// picked servers are only appended.
					if (currentGID == null)
					{
						addNewServers(req, context);
					}
					else
					{
						addServers(req, context);
					}
					cacheAttributes();
				} catch (SPIException e) {
					e.printStackTrace();
				} catch (PluginException e) {
					e.printStackTrace();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if (menuAction.equals("updateGID"))
			{
				try
				{
					updateGID(req);
					// Clearing the table makes the next show rebuild servers and configurations
					// with the new GID.
					linuxServersTableData = null;
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		super.cache(context);
	}
	
	/**
	 * Nulling origList makes show read it again from the directory. currentList is still non-null,
	 * so the user's edits are kept.
	 */
	private void cacheAttributes() throws Exception
	{
		origList = null;
		linuxServersTableData = null;
	}
	
	/**
	 * Empties both lists, adds the picked servers, builds linuxServers for them and then tries to
	 * allocate a GID from their configurations. The lists are replaced first because addServers
	 * appends to currentList.
	 */
	private void addNewServers(HttpServletRequest req, PropertyPageContext context) throws Exception
	{
		NSObject groupObj = getDirPropertyBook().getNSObject();
		ObjectEntry groupOE = groupObj.getObjectEntry();
		
		NDSNamespace ns = (NDSNamespace)groupOE.getNamespace();
		origList = new ArrayList();
		currentList = new ArrayList();
		addServers(req, context);
		getLinuxServersfromCurrentList(ns, context);
		getNewGID(req);
	}
	
	/**
	 * Several configurations: the page is asked to let the user pick one. Exactly one: its name is
	 * handed to updateGID through a request attribute. None: nothing happens and currentGID stays
	 * null.
	 */
	private void getNewGID(HttpServletRequest req) throws Exception
	{
		getConfigObjectList();
		int size = configObjList.size();
		if (size > 1)
		{
			req.setAttribute("selectConfigOnEnable", "true");
		}
		else if (size == 1)
		{
			req.setAttribute("configObj", ((LUMConfiguration)configObjList.get(0)).getName());
			updateGID(req);
		}
		
	}
	
	/**
	 * Takes the configuration name from the request parameter, or else from the attribute set by
	 * getNewGID. If building the allocator from that name throws, the error is swallowed and an
	 * allocator based on the group entry is used. The GID is recorded and cached in currentGID,
	 * and it reaches the group only at commit.
	 */
	private void updateGID(HttpServletRequest req) throws Exception
	{
		NSObject groupObj = getDirPropertyBook().getNSObject();
		ObjectEntry groupOE = groupObj.getObjectEntry();
		UNIXuidgidAllocation namid = null;
		
		String configObjName = req.getParameter("configObj");
		if (configObjName == null || configObjName.length() == 0)
		{
			configObjName = (String)req.getAttribute("configObj");
		}
		boolean configFromCIMLUMObjectFound = false;
		if (configObjName != null && configObjName.length() > 0)
		{
			try
			{
				namid = new UNIXuidgidAllocation(configObjName, groupOE);
				configFromCIMLUMObjectFound = true;
			}
			catch (Exception e)
			{
			}
		}
		
		if (!configFromCIMLUMObjectFound)
		{
			namid = new UNIXuidgidAllocation(groupOE, "groupObj");
		}
		if (namid != null)
		{
			String gid = namid.allocateGID();
			namid.updateLastAssignedGIDAttribute(gid); // record the allocated gid as the last one assigned
			currentGID = gid;
		}
	}
	
	/**
	 * Reads the objects picked for the addLinuxServers target and stores each one by its unrooted
	 * name. A name already in currentList is skipped, so adding a server twice gives no duplicate.
	 * Each pick also goes into the context history.
	 */
	private void addServers(HttpServletRequest req, PropertyPageContext context) throws SPIException, PluginException
	{
		TargetObjects targetObjects = TargetObjects.createInstance("addLinuxServers", context);
			
		ObjectEntryEnumeration serversEnum = targetObjects.getObjectEntryEnumeration();
		
		NSObject groupObj = getDirPropertyBook().getNSObject();
		NDSNamespace ns = (NDSNamespace)groupObj.getObjectEntry().getNamespace();
		
		while (serversEnum.hasMoreElements())
		{
			ObjectEntry serverOE = serversEnum.next();
			context.addToHistory(serverOE);
			
			String serverName = ns.getUnrootedName(serverOE);
			
			if (!currentList.contains(serverName))
			{
				currentList.add(serverName);
			}
		}
	}
	
	/**
	 * Removes each selected name from currentList. A name that is not in the list is ignored by
	 * ArrayList.remove. A missing or empty selection does nothing.
	 */
	private void removeServers(HttpServletRequest req, PropertyPageContext context) 
	{
		String[] selectedGroups = getSelectedNamesToRemove(req, context);
		if (selectedGroups == null)
		{
			return;
		}
		int length = selectedGroups.length;
		for (int i=0; i < length; i++)
		{
			currentList.remove(selectedGroups[i]);
			
			NSObject groupObj = getDirPropertyBook().getNSObject();
			NDSNamespace ns = (NDSNamespace)groupObj.getObjectEntry().getNamespace();
			try 
			{
				ObjectEntry serverOE = ns.getObjectEntry(linuxServers[i].getName());
				context.addToHistory(serverOE);
			} catch (SPIException se) {
			}
		}
	}
	
	/**
	 * Returns null when the selectedServers parameter is missing or empty. Otherwise
	 * eMFrameUtils.unpack splits the packed value.
	 */
	private String[] getSelectedNamesToRemove(HttpServletRequest req, PropertyPageContext context)
	{
		String[] result = null;
		
		String selGroupsPacked = req.getParameter("selectedServers");
	
		if (selGroupsPacked != null && selGroupsPacked.length() > 0)
		{
			result = eMFrameUtils.unpack(selGroupsPacked, context);
		}
		return result;
	}
	
	/**
	 * Enabled: the group is enabled or gets its new GID. The edited list is then compared with the
	 * workstation attribute as the group holds it now, not with origList, and both sides of each
	 * link are updated before the base commit. Disabled: the group is un-enabled. reset runs only
	 * after success, so on an exception the cached state stays.
	 */
	public void commit(PropertyPageContext context) throws PageException 
	{
		
		NSObject groupObj = getDirPropertyBook().getNSObject();
		if (isLinuxEnabled)
		{
			try 
			{
				super.linuxEnableGroup(groupObj);
				
				ObjectAttribute groupMembership = groupObj.getAttribute(posixWorkstationAttribute);
				ArrayList originalList = getList(groupMembership);
				
				updateLinks(groupObj, originalList, currentList,true);
				
				super.commit(context);
				reset();
				
			} catch (ComponentCreationException e) {
				e.printStackTrace();
			} catch (PluginException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			try 
			{
				super.linuxDisableGroup(groupObj);
				super.commit(context);
				reset();
			} catch (SPIException e) {
				e.printStackTrace();
			} catch (NamespaceException e) {
				e.printStackTrace();
			} catch (ComponentCreationException e) {
				e.printStackTrace();
			} catch (PluginException e) {
				e.printStackTrace();
			} catch (SnapinVetoException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Removals come first: each name leaves the group's attribute and the group leaves that
	 * workstation's Group Membership. Additions follow, but the workstation side and the final
	 * sync of the group happen only when saveNow is true. Example: original [A,B] and new [B,C]
	 * remove A and add C.
	 */
	void updateLinks(NSObject groupObject,ArrayList originalList, ArrayList newList, boolean saveNow) 
	throws ComponentCreationException, PluginException
	{
		
		ArrayList tempList = getRemoveWorkstations(originalList, newList);	
		removeWorkstationsFromGroup(groupObject, tempList);
		removeGroupFromWorkstations(groupObject, tempList);
		
		tempList = getAddWorkstations(originalList, newList);
		if (saveNow)
		{
			addGroupToWorkstations(groupObject, tempList);
		}
		addWorkstationsToGroup(groupObject, tempList);
		
		if (saveNow)
		{
			DirUtils.updateAndSyncBackLinks(groupObject);
		}
	}
	
	/**
	 * Loads each workstation, appends the group's distinguished name to its Group Membership,
	 * creating the attribute if it is missing, and saves that workstation at once. A failure on
	 * one workstation is printed and the loop moves on.
	 */
	private void addGroupToWorkstations(NSObject groupObject, ArrayList addList)
		throws
		ComponentCreationException
	{
		ObjectEntry groupOE = groupObject.getObjectEntry();
		NDSNamespace namespace = (NDSNamespace) groupOE.getNamespace();
		ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(namespace.getUnrootedName(groupOE));
		ObjectAttribute objAttr;
		
		Iterator itr = addList.iterator();
		while (itr.hasNext())
		{
			String name = (String) itr.next();
			try
			{
				NSObject tempObj = namespace.getDetails(namespace.getObjectEntry(groupOE.getRoot(), name));
				objAttr = tempObj.getAttribute(groupMembershipAttr);
				if (objAttr == null )
                {
					NDSAttributeDefinition ndsattributedefinition = (NDSAttributeDefinition) namespace.getAttributeDefinition(groupOE,groupMembershipAttr);
					objAttr = new NDSObjectAttribute(ndsattributedefinition);
					objAttr.addComponent(vc);
					tempObj.addAttribute(objAttr);
				}
				else
				{
					objAttr.addComponent(vc);
				}
				DirUtils.updateAndSyncBackLinks(tempObj);
			} catch (SPIException e)
			{
				e.printStackTrace();
			} catch (NamespaceException e)
			{
				e.printStackTrace();
			} catch (PluginException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Drops the group's name from each workstation's Group Membership and saves only when that
	 * attribute exists. Failures on a single workstation are printed and skipped.
	 */
	private void removeGroupFromWorkstations(NSObject groupObject, ArrayList removeList)
	throws
		ComponentCreationException
	{
		
		ObjectEntry groupOE = groupObject.getObjectEntry();
		NDSNamespace namespace = (NDSNamespace) groupOE.getNamespace();
		ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(namespace.getUnrootedName(groupOE));
		ObjectAttribute objAttr;
		Iterator itr = removeList.iterator();
		while (itr.hasNext())
		{
			String name = (String) itr.next();
			try
			{
				NSObject tempObj = namespace.getDetails(namespace.getObjectEntry(groupOE.getRoot(), name));
				objAttr = tempObj.getAttribute(groupMembershipAttr);
				if (objAttr != null )
				{
					objAttr.removeComponent(vc);
					DirUtils.updateAndSyncBackLinks(tempObj);
				}
			} catch (SPIException e)
			{
				e.printStackTrace();
			} catch (PluginException e2)
			{
				e2.printStackTrace();
			}
		}
	}
	
	/**
	 * Changes the group's workstation attribute in memory only; the first name creates the
	 * attribute from the group's schema. Nothing is saved here.
	 */
	private void addWorkstationsToGroup(NSObject groupObject, ArrayList addList)
	{
		ObjectEntry groupOE = groupObject.getObjectEntry();
		NDSNamespace namespace = (NDSNamespace) groupOE.getNamespace();
		Iterator itr = addList.iterator();
		while (itr.hasNext())
		{
			String name = (String) itr.next();
			try
			{
					ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(name);
					ObjectAttribute objAttr = groupObject.getAttribute(posixWorkstationAttribute);
					if (objAttr == null)
					{
						NDSAttributeDefinition ndsattributedefinition = (NDSAttributeDefinition) namespace.getAttributeDefinition(groupOE,posixWorkstationAttribute);
						objAttr = new NDSObjectAttribute(ndsattributedefinition);
						objAttr.addComponent(vc);
						groupObject.addAttribute(objAttr);
					}
					else
					{
						objAttr.addComponent(vc);
					}
			} catch (ComponentCreationException e)
			{
				e.printStackTrace();
			} catch (SPIException e)
			{
				e.printStackTrace();
			} catch (NamespaceException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Removes each name from the group's attribute in memory. If the group has no such attribute,
	 * nothing happens.
	 */
	private void removeWorkstationsFromGroup(NSObject groupObject, ArrayList removeList)
	{
		
		Iterator itr = removeList.iterator();
		while (itr.hasNext())
		{
			String name = (String) itr.next();
			ObjectAttribute objAttr = groupObject.getAttribute(posixWorkstationAttribute);
			if (objAttr != null)
			{
				try
				{
					ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(name);
					objAttr.removeComponent(vc);
				} catch (ComponentCreationException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Names in newList but not in originalList, in newList's order. With [A,B] and [B,C] the
	 * result is [C].
	 */
	private static ArrayList getAddWorkstations(ArrayList originalList, ArrayList newList)
	{
		ArrayList result = new ArrayList(newList);	
		result.removeAll(originalList);	
		return result;
	}
	
	/**
	 * Names in originalList but not in newList. With [A,B] and [B,C] the result is [A]. removeAll
	 * drops every copy of a matched name.
	 */
	private static ArrayList getRemoveWorkstations(ArrayList originalList, ArrayList newList)
	{
		ArrayList result = new ArrayList(originalList);	
		result.removeAll(newList);	
		return result;
	}
}
