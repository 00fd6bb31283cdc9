/*
 * Keeps the list of groups a workstation object belongs to and keeps each group's workstation list
 * in step with it. show loads the "Group Membership" values once into origList, copies them into
 * currentList and shows currentList as a one-column table in the request attribute "groupsData".
 * cache applies the add or remove menu action to currentList only. commit reads the membership
 * again, compares it with currentList, writes the changes to the affected groups and then to the
 * workstation, and clears both lists so the next show reloads from the object. cache needs a show
 * first, because currentList is created there.
 */
package com.novell.LinuxUserManagement.modules;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.PropertyBookPage;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.TargetObjects;
import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TextTableCell;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Property page that manages the group membership of a PosixWorkstation
 * NSObject and keeps the workstation list of each group in step with it.
 */
public class PosixWorkstation
	extends DirPropertyBookPage
{
	private final String posixWorkstationAttribute = "uamPosixWorkstationList";
	private final String groupMembershipAttr       = "Group Membership";

	/**
	 * Group names as strings, loaded on the first show after construction or commit; it only seeds
	 * currentList.
	 */
	private ArrayList origList = null;
    /**
     * Working copy that add and remove edit; commit compares it with a fresh read, not with
     * origList.
     */
    private ArrayList currentList = null;
	/**
	 * Rebuilt from currentList on every show.
	 */
	private TableCell[][] groupsTableData = null;

	/**
	 * Runs the base check, then looks up the "posixAccount" class definition in the tree's schema;
	 * any exception thrown on the way reaches the caller.
	 */
	public static void shouldRun(
		HttpServletRequest req,
		String serviceName)
		throws Exception {
		PropertyBookPage.shouldRun(req, serviceName);
		HttpSession session = req.getSession();
		ManagementServiceSet mss =
			ManagementServiceSet.getManagementServiceSet(session);
		final ObjectEntry treeOE = (ObjectEntry) mss.getAuthenticationBroker().getAPIObject("NDSNamespace");
		final NDSNamespace ndsNS = (NDSNamespace) treeOE.getNamespace();
		final SchemaDefinition schDef = ndsNS.getSchemaDefinition(treeOE);
		schDef.getClassDefinition("posixAccount");
	}

	/**
	 * Turns each value component into its toString text; a null attribute gives an empty list, so
	 * an object with no membership shows an empty table.
	 */
	private ArrayList getList(ObjectAttribute attr){
		ArrayList list = new ArrayList();
		if (attr == null) return list;
		Enumeration valueComponents = attr.getValueComponents();
		while(valueComponents.hasMoreElements())
			list.add(valueComponents.nextElement().toString());
		return list;
	}

    // This gets called from the properties page to display info.
	public void show(PropertyPageContext context)
		throws PageException {
		HttpServletRequest req;
		req = context.getRequest();
		try {
			NSObject nsObject = getDirPropertyBook().getNSObject();
			// get groups from the Group Membership attribute.
			if(origList == null){
				ObjectAttribute groupMembership = nsObject.getAttribute(groupMembershipAttr);
				origList =  getList(groupMembership);
			}
            //Copy origList to current list. This list is for working on.
            if(currentList == null){
                currentList =  new ArrayList(origList);
            }

			getGroupsTableDatafromGroupsList(currentList);
			if (groupsTableData == null) {
				groupsTableData = new TableCell[0][0];
			}
			req.setAttribute("groupsData", groupsTableData);
			
		} catch (Exception e) {
			System.out.println("Problem in PosixWorkstation:show");
			e.printStackTrace();
		}
		super.show(context);
	}

	/**
	 * Builds a size-by-1 table whose cell text and value are both the group name; ["A","B"] gives
	 * two rows, and an empty list gives a zero-row table.
	 */
	private void getGroupsTableDatafromGroupsList(ArrayList groupsList){

		int size = groupsList.size();
		groupsTableData = new TableCell[size][];

		for (int i = 0; i < size; i++) {
			groupsTableData[i] = new TableCell[1];
			String name = (String)groupsList.get(i);
			groupsTableData[i][0] = new TextTableCell(name, name);
		}

	}

	// Save the page data.
	public void cache(PropertyPageContext context)
		throws PageException {
            HttpServletRequest req = context.getRequest();
            // Only "remove" and "add" change currentList; any other value just passes to the base
            // cache.
            String menuAction = req.getParameter("menuAction");
            if ("remove".equals(menuAction)) {
                removeGroups(req, context);
            } 
            else if ("add".equals(menuAction)) {
                // Errors from picking groups are printed and dropped, so groups added before the
                // failure stay in currentList.
                try{
                    addGroups(req, context);
                } catch (SPIException e) {
                    e.printStackTrace();
                } catch (PluginException e) {
                    e.printStackTrace();
                }
            }
		super.cache(context);
	}


	/**
	 * Takes the entries chosen under "addLUMGroups" and stores their unrooted names. A name
	 * already present is skipped, so currentList holds each name once; with ["G1"] and picks G1
	 * and G2 the result is ["G1","G2"], and only G2 goes into the history.
	 */
	private void addGroups(HttpServletRequest req, PropertyPageContext context)
		throws SPIException, PluginException{

		TargetObjects targetObjects =
			TargetObjects.createInstance("addLUMGroups", context);

		ObjectEntryEnumeration groupsEnum = targetObjects.getObjectEntryEnumeration();
        NSObject workspaceObj = getDirPropertyBook().getNSObject();
        NDSNamespace ns = (NDSNamespace)workspaceObj.getObjectEntry().getNamespace();
		String groupName;
		while(groupsEnum.hasMoreElements()){
            ObjectEntry groupOE = groupsEnum.next();
            groupName = ns.getUnrootedName(groupOE);
            if(!currentList.contains(groupName)){
	            currentList.add(groupName);
	            context.addToHistory(groupOE);
            }
		}
	}
	
	/**
	 * With nothing selected the list is left alone; a selected name that is not in currentList is
	 * a no-op for ArrayList.remove.
	 */
	private void removeGroups(HttpServletRequest req,PropertyPageContext context){
		String[] selectedGroups = getSelectedNamesToRemove(req, context);
		if (selectedGroups == null) {
			return;
		}
		int length = selectedGroups.length;
		for (int i=0; i < length; i++) {
			currentList.remove(selectedGroups[i]);

            NSObject workstationObj = getDirPropertyBook().getNSObject();
            NDSNamespace ns = (NDSNamespace)workstationObj.getObjectEntry().getNamespace();
            try {
                // If the lookup throws, the name is still gone from currentList but no history
                // entry is added.
                ObjectEntry groupOE = ns.getObjectEntry(selectedGroups[i]);
                context.addToHistory(groupOE);
            }catch(SPIException e){
                //Error case
            }
		}
	}
    
	/**
	 * Reads the packed "selectedGroups" parameter and unpacks it with eMFrameUtils.unpack; a
	 * missing or empty value gives null.
	 */
	private String[] getSelectedNamesToRemove(
        HttpServletRequest req,
		PropertyPageContext context) {
		String[] result = null;
		String selGroupsPacked = req.getParameter("selectedGroups");
		if (selGroupsPacked != null && selGroupsPacked.length() > 0) {
			result = eMFrameUtils.unpack(selGroupsPacked,context);
		}
		return result;
	}
    
	/**
	 * Commits the page. Writes the changed group membership of the
	 * workstation and of the affected groups to the directory.
	 */
	public void commit(PropertyPageContext context)
		throws PageException {
		try {
                    NSObject nsObject = getDirPropertyBook().getNSObject();
                    // Reads the membership from the object at commit time rather than using
                    // origList, so the difference reflects the object as it stands now.
                    ObjectAttribute groupMembership = nsObject.getAttribute(groupMembershipAttr);
                    ArrayList originalList =  getList(groupMembership);

                    // Writes the groups and the workstation through the namespace before the base
                    // commit runs.
                    updateLinks(nsObject, originalList, currentList);

                    
                    super.commit(context);
            // Clearing both lists makes the next show reload the membership from the directory.
            origList = null;
            currentList = null;
		}
		
		catch (Exception e) {
			// Any failure, including the RuntimeException raised for a group that cannot be
			// updated, becomes a PageException, and the lists are left as they were.
			throw new PageException(e);
		}
	}
	
	
	/**
	 * Computes the removals and additions, for example original [A,B] and new [B,C] give remove
	 * [A] and add [C]. Each group object is written at once by DirUtils.updateAndSyncBackLinks in
	 * the helpers. The workstation's own attribute is changed only in memory and written last by
	 * ns.update.
	 */
	void updateLinks(NSObject workstationObject, ArrayList originalList, ArrayList newList) throws Exception{
		//Remove workstation from group
		ArrayList removeList = getRemoveGroups(originalList, newList);
		removeGroupsFromWorkstation(workstationObject,removeList);
		removeWorkstationFromGroup(workstationObject,removeList);
		//Add workstation to group
		ArrayList addList = getAddGroups(originalList, newList);
		addGroupsToWorkstation(workstationObject,addList);
		addWorkstationToGroups(workstationObject,addList);

		NDSNamespace ns = (NDSNamespace)workstationObject.getObjectEntry().getNamespace();
		ns.update(workstationObject);
	}

	/**
	 * Builds one distinguished-name value from the workstation's unrooted name and adds it to the
	 * workstation list of each group in addList. Groups written before a failure stay written,
	 * because each one is saved on its own.
	 */
	private void addWorkstationToGroups(NSObject workstationObject,ArrayList addList) throws ComponentCreationException{
		ObjectEntry workstationOE = workstationObject.getObjectEntry();
		NDSNamespace namespace = (NDSNamespace)workstationOE.getNamespace();

		ValueComponent vc =
			NDSSyntax.SYN_DIST_NAME.createValueComponent(namespace.getUnrootedName(workstationOE));

		Iterator itr = addList.iterator();
		while(itr.hasNext()){
			String name = (String) itr.next();
			try {
				// Each group is fetched from the workstation's own root by its unrooted name; a
				// failure for one group is passed on and stops the commit.
				NSObject tempObj = namespace.getDetails(namespace.getObjectEntry(workstationOE.getRoot(),name));
				ObjectAttribute objAttr = tempObj.getAttribute(posixWorkstationAttribute);
				// A group without the attribute gets a new one built from the definition looked up
				// through the workstation's entry.
				if(objAttr == null){
					NDSAttributeDefinition attributeDefinition =
						(NDSAttributeDefinition)namespace.getAttributeDefinition(workstationOE, posixWorkstationAttribute);
					objAttr = new NDSObjectAttribute(attributeDefinition);
					objAttr.addComponent(vc);
					tempObj.addAttribute(objAttr);
				}else{
					objAttr.addComponent(vc);
				}
				DirUtils.updateAndSyncBackLinks(tempObj);
			} catch (SPIException e) {
				throw new RuntimeException(e);
			} catch (NamespaceException e) {
				throw new RuntimeException(e);
			} catch (PluginException e) {
				throw new RuntimeException(e);
			}
		}
	}


	/**
	 * Unlike the add path, a failure here is printed and the loop goes on to the next group. A
	 * group that has no workstation list is skipped and not written.
	 */
	private void removeWorkstationFromGroup(NSObject workstationObject, ArrayList removeList)throws ComponentCreationException{
		ObjectEntry workstationOE = workstationObject.getObjectEntry();
		NDSNamespace namespace = (NDSNamespace)workstationOE.getNamespace();
		ValueComponent vc =
			NDSSyntax.SYN_DIST_NAME.createValueComponent(namespace.getUnrootedName(workstationOE));

		Iterator itr = removeList.iterator();
		while(itr.hasNext()){
			String name = (String) itr.next();
			try {
				NSObject tempObj = namespace.getDetails(namespace.getObjectEntry(workstationOE.getRoot(),name));
				ObjectAttribute objAttr = tempObj.getAttribute(posixWorkstationAttribute);
				if(objAttr != null){
					objAttr.removeComponent(vc);
					DirUtils.updateAndSyncBackLinks(tempObj);
				}
			} catch (SPIException e) {
				e.printStackTrace();
			} catch (PluginException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Changes only the in-memory workstation object and creates "Group Membership" if it is
	 * absent; each error is printed and that name is skipped.
	 */
	private void addGroupsToWorkstation(
		NSObject workstationObject,
		ArrayList addList) {

		ObjectEntry workstationOE = workstationObject.getObjectEntry();
		NDSNamespace namespace = (NDSNamespace)workstationOE.getNamespace();

		Iterator itr = addList.iterator();
		while(itr.hasNext()){
			String name = (String) itr.next();
			try {
				ValueComponent vc =
					NDSSyntax.SYN_DIST_NAME.createValueComponent(name);
				// The attribute is fetched again on every pass, so after the first name creates
				// it, later names are appended to it.
				ObjectAttribute objAttr = workstationObject.getAttribute(groupMembershipAttr);
				if(objAttr == null){
					NDSAttributeDefinition attributeDefinition =
						(NDSAttributeDefinition)namespace.getAttributeDefinition(workstationOE, groupMembershipAttr);
					objAttr = new NDSObjectAttribute(attributeDefinition);
					objAttr.addComponent(vc);
					workstationObject.addAttribute(objAttr);
				}else{
					objAttr.addComponent(vc);
				}
			} catch (ComponentCreationException e) {
				e.printStackTrace();
			} catch (SPIException e) {
				e.printStackTrace();
			} catch (NamespaceException e) {

				e.printStackTrace();
			}
		}
	}


	/**
	 * In memory only; if the workstation has no "Group Membership" attribute, nothing is removed.
	 */
	private void removeGroupsFromWorkstation(NSObject workstationObject,ArrayList removeList){
		Iterator itr = removeList.iterator();
		while(itr.hasNext()){
			String name = (String) itr.next();
			ObjectAttribute objAttr = workstationObject.getAttribute(groupMembershipAttr);
			if(objAttr != null){
				try {
					ValueComponent vc =
						NDSSyntax.SYN_DIST_NAME.createValueComponent(name);
					objAttr.removeComponent(vc);
				} catch (ComponentCreationException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Names in newList but not in originalList; removeAll drops every occurrence of a matching
	 * name.
	 */
	private static ArrayList getAddGroups(ArrayList originalList, ArrayList newList){
		ArrayList result = new ArrayList(newList);
		result.removeAll(originalList);
		return result;
	}

	/**
	 * Names in originalList that are no longer in newList.
	 */
	private static ArrayList getRemoveGroups(ArrayList originalList, ArrayList newList){
		ArrayList result = new ArrayList(originalList);
		result.removeAll(newList);
		return result;
	}
}
