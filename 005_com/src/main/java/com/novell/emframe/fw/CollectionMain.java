/*
 * Runs a multi-step page flow for managing role-based collections, their modules, roles, tasks,
 * books and categories. execute reads nextState from the request and calls one handler per state.
 * Each handler fills request attributes such as tableData, the cached lists and the sort settings
 * for the page to render. The task instance lives across requests, so its fields hold the loaded
 * lists, the selected collection, role and tab, and each table's sort order. Delegated sub-tasks
 * start through a frameservice URL. processSecondaryGadgetResults then sets the parameters that
 * decide which state the next request runs.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.dataTable.IconTableCell;
import com.novell.emframe.dev.dataTable.LinkTableCell;
import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TextTableCell;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.eMFrameComponentInstall;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSBook;
import com.novell.rbs.RBSCategory;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSModule;
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSSchemaVerifier;
import com.novell.rbs.RBSTask;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * One instance serves the successive requests of the task, so each m_ field below carries state
 * from one request to the next. execute replaces m_context, m_ns, m_treeOE and m_req at the start
 * of every request, and every handler relies on those four having been set first.
 */
public class CollectionMain extends Task
{

private static final long serialVersionUID = 1L;

private TaskContext m_context;
/**
 * Result map of the current request. The delegate methods and createPropertyBook put the launch
 * URL under UrlTask.url here for fw/UrlTask.jsp to use.
 */
private java.util.Properties   m_resultStrings;
private AdminNamespace m_ns;
private com.novell.application.console.snapin.ObjectEntry m_treeOE;

private HttpServletRequest m_req;

/**
 * Unrooted FDN of the collection being browsed. The module status views and collectionSelected
 * take it from the request. processSecondaryGadgetResults sends it back as the
 * selectedCollectionName parameter when a delegated task returns to a collection view.
 */
private String m_selectedCollectionName;
/**
 * Unrooted name of the role whose content is listed. roleSelected and removeTasksFromRole both use
 * it to look up the role entry in the namespace.
 */
private String m_selectedRoleName;
/**
 * Status handed back by the last delegated task, or null. With null, initialState,
 * collectionSelected and roleSelected reload data from the directory. With a stored status they
 * redisplay the cached lists and then set it back to null, so the status affects one request only.
 */
private String m_delegatedTaskStatus;
/**
 * Detail tab of the selected collection. setSelectedTabMenu maps roletab, tasktab, booktab,
 * moduletab and categorytab to a table builder. initialState and backToCollectionList put it back
 * to roletab.
 */
private String m_selectedTab;
/**
 * Which collection list is shown, collection2Tab or collection1Tab. initialState sets
 * collection2Tab only while this is null, so the user's choice survives later returns to the list.
 */
private String m_collectionTab;

/**
 * Detail lists of the selected collection. collectionSelected rebuilds them, and the sort handlers
 * and cancelled delegations redraw from them without going back to the directory.
 */
private ArrayList m_categoryList = new ArrayList();
private ArrayList m_roleList = new ArrayList();
private ArrayList m_taskList = new ArrayList();
private ArrayList m_bookList = new ArrayList();
private ArrayList m_moduleList = new ArrayList();

/**
 * Collections returned by getAllOwnedCollections2, each with its module status groups. The four
 * module status views look up the selected collection here by FDN.
 */
private ArrayList m_collectionList2 = new ArrayList();
/**
 * Collections returned by getOwnedCollections. Each entry holds only its FDN, shown by
 * setCollection1Menu.
 */
private ArrayList m_collectionList1 = new ArrayList();
/**
 * Content objects of the selected role. roleSelected fills it and backToRoleList empties it.
 */
private ArrayList m_contentList = new ArrayList();

/**
 * Result of the schema check in initialState. It is set to true when the verifier throws, and by
 * checkRBSSchema after a successful schema extension.
 */
private boolean m_isRBSSchemaValid = false;
private boolean m_isRBSInstalled = false;

private String m_selectedRoleDisplayName;

/**
 * Packed names of the selected collection's modules. collectionSelected sets it and
 * createPropertyBook passes it on in its URL.
 */
private String m_packedModuleNameList;
private String m_roleType;
private String m_selfProvisioningRole;

// XML info related fields
private boolean m_readXMLInfo = false;

// UrlActionHandler related fields
private String m_merge;
/**
 * m_merge and this field hold the page and state that a module-status delegation returns to. The
 * delegate methods set them from delegatedFrom, and the module branches of
 * processSecondaryGadgetResults put them back into the request.
 */
private String m_nextState;

// Table related fields
private String m_sortModuleStatusColumn = "1";
/**
 * Sort columns are kept as the one-based column strings the page sends, and directions as the
 * strings handed to RBSObjectDataSort. "1" with "Descending" is the default. This module-status
 * pair is shared by all four module status views, so a sort made in one view carries over to the
 * others.
 */
private String m_sortModuleStatusDirection = "Descending";

private String m_sortCollection1Column= "1";
private String m_sortCollection1Direction = "Descending";
private String m_sortCollection2Column= "1";
private String m_sortCollection2Direction = "Descending";

private String m_sortContentColumn = "1";
private String m_sortContentDirection = "Descending";

private String m_sortRoleColumn = "1";
private String m_sortRoleDirection = "Descending";

private String m_sortTaskColumn = "1";
private String m_sortTaskDirection = "Descending";

private String m_sortBookColumn = "1";
private String m_sortBookDirection = "Descending";

private String m_sortModuleColumn = "1";
private String m_sortModuleDirection = "Descending";

private String m_sortCategoryColumn = "1";
private String m_sortCategoryDirection = "Descending";

/**
 * Set on every request when the namespace unique ID equals LDAP, ignoring case. When true,
 * getAllCollectionInfo drops the first three characters of each module object name before matching
 * it against plugin module IDs.
 */
private boolean m_isLDAP = false;
/**
 * Set only when a module deletion returns. It makes the next collectionSelected call reload all
 * collection info once, then it is cleared.
 */
private boolean m_readCollectionInfo = false;
/**
 * These two flags each last one request. A delegate method or removeTasksFromRole sets one so the
 * next view reuses the stored name instead of reading it from the request, and that view then
 * clears the flag.
 */
private boolean m_haveSelectedCollectionName = false;
private boolean m_haveSelectedRoleName = false;

// ---------------------------------------------------------------------------
// Routes the results of a delegated task back to the matching page
// ---------------------------------------------------------------------------
public void processSecondaryGadgetResults( HttpServletRequest req, 
										   GadgetInstance secondaryGadgetInstance, 
										   String status, 
										   Object results )
{
	// Branches are tried in order, by prefix of the returning gadget's instance ID. An ID that
	// matches no prefix changes neither the request nor any field. Most branches send the flow
	// back to the RoleMain collectionSelected state with the stored collection name and tab, so
	// the detail page reappears on the same tab.
	if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Create eDirectory Role" ) ) {
		setRequestParam( req, "merge", "fw.RoleMain" );
		setRequestParam( req, "nextState", "collectionSelected" );
		setRequestParam( req, "selectedCollectionName", m_selectedCollectionName );
		setRequestParam( req, "selectedTab", m_selectedTab );

		// A stored "cancel" status makes the next state handler redisplay its cached lists instead
		// of reloading them.
		m_delegatedTaskStatus = status;
	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Create eGuide Role" ) ||
			  secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Create eGuide Task" ) ||
			  secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Create iManager Task" ) ) {
		setRequestParam( req, "merge", "fw.RoleMain" );
		setRequestParam( req, "nextState", "collectionSelected" );
		setRequestParam( req, "selectedCollectionName", m_selectedCollectionName );
		setRequestParam( req, "selectedTab", m_selectedTab );

		m_delegatedTaskStatus = status;
	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Create Property Book" ) ) {
		setRequestParam( req, "merge", "fw.RoleMain" );
		setRequestParam( req, "nextState", "collectionSelected" );
		setRequestParam( req, "selectedCollectionName", m_selectedCollectionName );
		setRequestParam( req, "selectedTab", m_selectedTab );

		m_delegatedTaskStatus = status;
	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Delete Roles" ) ||
			  secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Delete Tasks" ) ||
			  secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Delete Categories" ) ||
			  secondaryGadgetInstance.getGadgetInstanceID().startsWith( "base.createrbsModule" )) {
		setRequestParam( req, "merge", "fw.RoleMain" );
		setRequestParam( req, "nextState", "collectionSelected" );
		setRequestParam( req, "selectedCollectionName", m_selectedCollectionName );
		setRequestParam( req, "selectedTab", m_selectedTab );

		m_delegatedTaskStatus = status;
	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Delete Module" ) ) {
		setRequestParam( req, "merge", "fw.RoleMain" );
		setRequestParam( req, "nextState", "collectionSelected" );
		setRequestParam( req, "selectedCollectionName", m_selectedCollectionName );
		setRequestParam( req, "selectedTab", m_selectedTab );

		// A module deletion changes the collection's module set. This flag makes
		// collectionSelected call getAllCollectionInfo before it rebuilds the detail lists.
		m_readCollectionInfo = true;
		m_delegatedTaskStatus = status;
	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Delete Books" ) ) {
		setRequestParam( req, "merge", "fw.RoleMain" );
		setRequestParam( req, "nextState", "collectionSelected" );
		setRequestParam( req, "selectedCollectionName", m_selectedCollectionName );
		setRequestParam( req, "selectedTab", m_selectedTab );

		m_delegatedTaskStatus = status;
	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Modify Book Role Assignment" ) ||
			  secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Modify Category Role Assigment" ) ||
			  secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Modify Role Category Assigment" ) ||
			  secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Modify Task Role Assignment" ) ) {
		setRequestParam( req, "merge", "fw.RoleMain" );
		setRequestParam( req, "nextState", "collectionSelected" );
		setRequestParam( req, "selectedCollectionName", m_selectedCollectionName );
		setRequestParam( req, "selectedTab", m_selectedTab );

		m_delegatedTaskStatus = status;
	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Modify Page List" ) ) {
		setRequestParam( req, "merge", "fw.RoleMain" );
		setRequestParam( req, "nextState", "collectionSelected" );
		setRequestParam( req, "selectedCollectionName", m_selectedCollectionName );
		setRequestParam( req, "selectedTab", m_selectedTab );

		m_delegatedTaskStatus = status;
	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Modify Object Type" ) ) {
		setRequestParam( req, "merge", "fw.RoleMain" );
		setRequestParam( req, "nextState", "collectionSelected" );
		setRequestParam( req, "selectedCollectionName", m_selectedCollectionName );
		setRequestParam( req, "selectedTab", m_selectedTab );

		m_delegatedTaskStatus = status;
	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Modify Role Description" ) ||
			  secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Modify Task Description" ) ||
			  secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Modify Book Description" ) ||
			  secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Modify Category Description" ) ||
			  secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Modify Module Description" ) ) {
		setRequestParam( req, "merge", "fw.RoleMain" );
		setRequestParam( req, "nextState", "collectionSelected" );
		setRequestParam( req, "selectedCollectionName", m_selectedCollectionName );
		setRequestParam( req, "selectedTab", m_selectedTab );

		m_delegatedTaskStatus = status;
	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Modify Role Task" ) ) {
		setRequestParam( req, "merge", "fw.ContentMain" );
		setRequestParam( req, "nextState", "roleSelected" );
		// The names are URL-encoded and packed because roleSelected unpacks these two parameters
		// and URL-decodes their first element.
		setRequestParam( req, "SelectedRoleFullName", RBSUtil.urlEncodePack(m_selectedRoleName, m_context) );
		setRequestParam( req, "SelectedRoleDisplayName", RBSUtil.urlEncodePack(m_selectedRoleDisplayName, m_context) );

		// A null status makes roleSelected reload the role's content from the directory instead of
		// redisplaying the cached content list.
		m_delegatedTaskStatus = null;
	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Modify eGuide Roles" ) ||
			  secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Modify eDirectory Roles" ) ) {
		setRequestParam( req, "merge", "fw.RoleMain" );
		setRequestParam( req, "nextState", "collectionSelected" );
		setRequestParam( req, "selectedCollectionName", m_selectedCollectionName );
		setRequestParam( req, "selectedTab", m_selectedTab );

		m_delegatedTaskStatus = status;
	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Delete Collection" ) ) {
		// Collection-level delegations return to initialState of this page and carry only the
		// collection tab. Whether initialState reloads depends on the status stored in the field.
		setRequestParam( req, "merge", "fw.CollectionMain" );
		setRequestParam( req, "nextState", "initialState" );
		setRequestParam( req, "collectionTab", m_collectionTab );

		m_delegatedTaskStatus = status;
	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Modify Collection Owners" ) ) {
		setRequestParam( req, "merge", "fw.CollectionMain" );
		setRequestParam( req, "nextState", "initialState" );
		setRequestParam( req, "collectionTab", m_collectionTab );

		m_delegatedTaskStatus = status;
	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Create Collection" ) ){
		setRequestParam( req, "merge", "fw.CollectionMain" );
		setRequestParam( req, "nextState", "initialState" );
		setRequestParam( req, "collectionTab", m_collectionTab );

		// Null here forces the full reload path in initialState. That path refetches the owned
		// collections, as does the configuration wizard branch below.
		m_delegatedTaskStatus = null;

	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Extend Schema" ) ) {
		setRequestParam( req, "merge", "fw.CollectionMain" );
		setRequestParam( req, "nextState", "initialState" );
		setRequestParam( req, "collectionTab", m_collectionTab );

		m_delegatedTaskStatus = status;
	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Modify Collection Description" ) ) {
		setRequestParam( req, "merge", "fw.CollectionMain" );
		setRequestParam( req, "nextState", "initialState" );
		setRequestParam( req, "collectionTab", m_collectionTab );

		m_delegatedTaskStatus = status;
	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.iManagerConfigurationWizard" ) ) {
		setRequestParam( req, "merge", "fw.CollectionMain" );
		setRequestParam( req, "nextState", "initialState" );
		setRequestParam( req, "collectionTab", m_collectionTab );

		m_delegatedTaskStatus = null;
	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Out Of Date Modules" ) ) {
		// Module-status delegations return to the page and state recorded in m_merge and
		// m_nextState, for example fw.InstalledModules with refreshInstalledModules. The
		// collection name comes back unencoded, which is why the views use the
		// m_haveSelectedCollectionName flag.
		setRequestParam( req, "merge", m_merge );
		setRequestParam( req, "nextState", m_nextState );
		setRequestParam( req, "selectedCollectionName", m_selectedCollectionName );
		setRequestParam( req, "collectionTab", m_collectionTab );

		m_delegatedTaskStatus = status;
	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Not Installed Modules" ) ) {
		setRequestParam( req, "merge", m_merge );
		setRequestParam( req, "nextState", m_nextState );
		setRequestParam( req, "selectedCollectionName", m_selectedCollectionName );
		setRequestParam( req, "collectionTab", m_collectionTab );

		m_delegatedTaskStatus = status;
	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Installed Modules" ) ) {
		setRequestParam( req, "merge", m_merge );
		setRequestParam( req, "nextState", m_nextState );
		setRequestParam( req, "selectedCollectionName", m_selectedCollectionName );
		setRequestParam( req, "collectionTab", m_collectionTab );

		m_delegatedTaskStatus = status;
	}
	else if ( secondaryGadgetInstance.getGadgetInstanceID().startsWith( "fw.Create Category" ) ) {
		setRequestParam( req, "merge", "fw.RoleMain" );
		setRequestParam( req, "nextState", "collectionSelected" );
		setRequestParam( req, "selectedCollectionName", m_selectedCollectionName );
		setRequestParam( req, "selectedTab", m_selectedTab );

		m_delegatedTaskStatus = status;
	}

}

// Set as a parameter (and attribute): the framework's Task starts a request without a nextState parameter in the
// initial state, so a state set only as an attribute would be lost on the return from a delegated task.
private void setRequestParam( HttpServletRequest req, String sKey, String sValue)
{
	((I18NServletRequest) req).setParameter(sKey, sValue);
}

/**
 * Request attributes win over parameters, so a value set earlier in the same request with
 * setAttribute hides what the browser sent. It returns null when the key exists as neither.
 */
private String getRequestAttributeOrParameter( String sKey )
{
	String sValue = (String)m_req.getAttribute( sKey );
	if ( sValue == null ) {
		sValue = m_req.getParameter( sKey );
	}
	return sValue;
}


// ---------------------------------------------------------------------------
// Main controller for the task.
// ---------------------------------------------------------------------------
@Override
public boolean execute( TaskContext context, java.util.Properties resultStrings )
{
	// These fields are replaced on every request, because the context, namespace and request
	// object belong to the current request only.
	m_context = context;
	m_resultStrings = resultStrings;
	
	m_treeOE = RBSUtil.getTreeOE( m_context );
	m_ns = m_treeOE.getAdminNamespace();
	m_req = m_context.getRequest();
	// Read before dispatch. A missing nextState is treated the same as initialState.
	String nextState = getRequestAttributeOrParameter( "nextState" );

	// Computed before dispatch because getAllCollectionInfo, reached from several states, depends
	// on it.
	m_isLDAP = m_treeOE.getAdminNamespace().getUniqueID().equalsIgnoreCase("LDAP") ? true : false;
	
	// When a merge page arrives only as an attribute, it is applied here with setUIPage. When a
	// merge parameter is present, this call is skipped.
	if ( m_req.getParameter( "merge" ) == null && m_req.getAttribute( "merge" ) != null ) {
		setUIPage( (String)m_req.getAttribute( "merge" ) );
	}
	
	// The three plain module-status states pass true so the sort column and direction are read
	// from the request. The refresh variants reload the data and pass false to keep the stored
	// sort.
	if ( nextState == null || nextState.equals("initialState") ) {
		return initialState();
	}
	else if ( nextState.equals( "collectionSelected" ) ) {
		return collectionSelected();
	}
	else if ( nextState.equals( "roleSelected" ) ) {  
		return roleSelected();
	}
	else if ( nextState.equals( "setSelectedTab" ) ) {
		return setSelectedTab();
	}
	else if ( nextState.equals( "setCollectionTab" ) ) {
		return setCollectionTab();
	}
	else if ( nextState.equals( "backToCollectionList" ) ) {
		return backToCollectionList();
	}
	else if ( nextState.equals( "backToRoleList" ) ) {
		return backToRoleList();
	}
	else if (nextState.equals( "removeTasksFromRole" ) ) {
		return removeTasksFromRole();
	}
	else if ( nextState.equals( "outOfDateModules" ) ) {
		return outOfDateModules( true );
	}	
	else if ( nextState.equals( "notInstalledModules" ) ) {
		return notInstalledModules( true );
	}
	else if ( nextState.equals( "installedModules" ) ) {
		return installedModules( true );
	}
	else if ( nextState.equals( "refreshOutOfDateModules" ) ) {
		return refreshOutOfDateModules();
	}
	else if ( nextState.equals( "refreshNotInstalledModules" ) ) {
		return refreshNotInstalledModules();
	}
	else if ( nextState.equals( "refreshInstalledModules" ) ) {
		return refreshInstalledModules();
	}
	else if ( nextState.equals( "delegateInstalledModules" ) ) {
		return delegateInstalledModules();
	}
	else if ( nextState.equals( "availableModules" ) ) {
		return availableModules( true );
	}
	else if ( nextState.equals( "refreshAvailableModules" ) ) {
		return refreshAvailableModules();
	}
	else if ( nextState.equals( "delegateNotInstalledModules" ) ) {
		return delegateNotInstalledModules();
	}
	else if ( nextState.equals( "delegateOutOfDateModules" ) ) {
		return delegateOutOfDateModules();
	}
	else if ( nextState.equals( "collectionSort" ) ) {
		return collectionSort();
	}
	else if ( nextState.equals( "contentSort" ) ) {
		return contentSort();
	}
	else if ( nextState.equals( "roleSortHandler" ) ) {
		return roleSortHandler();
	}
	else if ( nextState.equals( "taskSortHandler" ) ) {
		return taskSortHandler();
	}
	else if ( nextState.equals( "bookSortHandler" ) ) {
		return bookSortHandler();
	}
	else if ( nextState.equals( "moduleSortHandler" ) ) {
		return moduleSortHandler();
	}
	else if ( nextState.equals( "categorySortHandler" ) ) {
		return categorySortHandler();
	}
	else if ( nextState.equals( "createPropertyBook" ) ) {
		return createPropertyBook();
	}
	
	// An unknown nextState value returns false without setting any attribute.
	return false;
}

public boolean initialState()
{
	// Without a pending delegation status, the page is fully initialized: owner check, reset of
	// tabs and sorts, schema check, and a fresh load of the collections.
	if ( m_delegatedTaskStatus == null ) {
		// Stops with false when the signed-in identity is not a permitted collection owner type.
		// isValidCollectionOwnerObjectType has already set the error message.
		if ( !isValidCollectionOwnerObjectType() ) {
			return false;
		}
		
		// Cleared before loading so an early return cannot leave lists from an earlier request.
		m_collectionList2.clear();
		m_collectionList1.clear();
		
		// The detail tab always starts at roletab, while the collection tab keeps any earlier
		// choice.
		m_selectedTab = "roletab";
		
		if ( m_collectionTab == null ) {
			m_collectionTab = "collection2Tab";
		}

		// Initialize to default sort value 
		m_sortModuleStatusColumn = "1";
		m_sortModuleStatusDirection = "Descending";
		m_sortRoleColumn = "1";
		m_sortRoleDirection = "Descending";
		m_sortTaskColumn = "1";
		m_sortTaskDirection = "Descending";
		m_sortBookColumn = "1";
		m_sortBookDirection = "Descending";
		m_sortModuleColumn = "1";
		m_sortModuleDirection = "Descending";
		m_sortCategoryColumn = "1";
		m_sortCategoryDirection = "Descending";

		m_req.setAttribute( "sortModuleStatusColumn", m_sortModuleStatusColumn );
		m_req.setAttribute( "sortModuleStatusDirection", m_sortModuleStatusDirection );
	
		m_req.setAttribute( "selectedTab", m_selectedTab );
		m_req.setAttribute( "collectionTab", m_collectionTab );
	
		// The collection sort fields are not reset above, so the collection tables keep their last
		// ordering across returns to this state.
		m_req.setAttribute( "sortCollection1Column", m_sortCollection1Column );
		m_req.setAttribute( "sortCollection1Direction", m_sortCollection1Direction );
		m_req.setAttribute( "sortCollection2Column", m_sortCollection2Column );
		m_req.setAttribute( "sortCollection2Direction", m_sortCollection2Direction);
	
		// When the verifier throws, the schema is treated as valid, so the page is still shown
		// instead of failing.
		try {
			RBSSchemaVerifier rbsSchemaVerifier = new RBSSchemaVerifier( m_treeOE );
			m_isRBSSchemaValid = rbsSchemaVerifier.isSchemaValid();
		}
		catch( Exception exc ) {
			m_isRBSSchemaValid = true;
		}

		try {
			// A load failure turns into a localized error message and a false return. The tab menu
			// and the installed flag are then not set.
			getAllCollectionInfo();
		}
		catch( Exception exc ) {
			String strException = eMFrameUtils.getExceptionMessage(exc, m_context);
			String strTitle = eMFrameUtils.getLocalizedString( "FwResources", "Error", m_context.getLocale() );
			eMFrameUtils.setMessage( "error", strTitle, strException, m_context );
			return false;
		}  

		// Builds tableData for the current collection tab from the lists just loaded.
		setCollectionTabMenu(m_collectionTab);   
	 
		m_isRBSInstalled = RBSUtil.isRBSInstalled(m_context);
		m_req.setAttribute( "isRBSSchemaValid", (m_isRBSSchemaValid) ? "true" : "false" );
		m_req.setAttribute( "isRBSInstalled", (m_isRBSInstalled) ? "true" : "false" );
	}
	else {
		// A cancelled delegation redisplays the cached collection lists without reading the
		// directory, then clears the status.
		if (m_delegatedTaskStatus.equals("cancel")) {
		setCollectionTabMenu(m_collectionTab); 
		
		m_req.setAttribute( "collectionList2", m_collectionList2 );
		m_req.setAttribute( "collectionList1", m_collectionList1 );
		m_req.setAttribute( "isRBSSchemaValid", (m_isRBSSchemaValid) ? "true" : "false" );
		m_req.setAttribute( "isRBSInstalled", (m_isRBSInstalled) ? "true" : "false" );

		m_req.setAttribute( "sortModuleStatusColumn", m_sortModuleStatusColumn );
		m_req.setAttribute( "sortModuleStatusDirection", m_sortModuleStatusDirection );
		
		m_req.setAttribute( "sortCollection1Column", m_sortCollection1Column );
		m_req.setAttribute( "sortCollection1Direction", m_sortCollection1Direction );
		m_req.setAttribute( "sortCollection2Column", m_sortCollection2Column );
		m_req.setAttribute( "sortCollection2Direction", m_sortCollection2Direction);
	
		m_delegatedTaskStatus = null;		
		}
		else if ( m_delegatedTaskStatus.equals( "finished" ) ) {
			setCollectionTabMenu(m_collectionTab);
			
			m_req.setAttribute( "collectionList2", m_collectionList2 );
			m_req.setAttribute( "collectionList1", m_collectionList1 );
			
			m_req.setAttribute( "sortModuleStatusColumn", m_sortModuleStatusColumn );
			m_req.setAttribute( "sortModuleStatusDirection", m_sortModuleStatusDirection );
			
			m_req.setAttribute( "sortCollection1Column", m_sortCollection1Column );
			m_req.setAttribute( "sortCollection1Direction", m_sortCollection1Direction );
			m_req.setAttribute( "sortCollection2Column", m_sortCollection2Column );
			m_req.setAttribute( "sortCollection2Direction", m_sortCollection2Direction);
	
			m_delegatedTaskStatus = null;
		}
	}
	return true;
}

public boolean refreshInstalledModules() 
{
	// Reloads every owned collection's module status, then redraws the installed view with the
	// stored sort. The view's own return value is not passed on, so a successful load always
	// returns true.
	try {
		getAllCollectionInfo();
	}
	catch( Exception exc ) {
		String strException = eMFrameUtils.getExceptionMessage(exc, m_context);
		String strTitle = eMFrameUtils.getLocalizedString( "FwResources", "Error", m_context.getLocale() );
		eMFrameUtils.setMessage( "error", strTitle, strException, m_context );
		return false;
	}
	
	installedModules(false);
	
	return true;
}

public boolean refreshNotInstalledModules() 
{
	// Same reload-then-redraw sequence as refreshInstalledModules, for the not-installed view.
	try {
		getAllCollectionInfo();
	}
	catch( Exception exc ) {
		String strException = eMFrameUtils.getExceptionMessage(exc, m_context);
		String strTitle = eMFrameUtils.getLocalizedString( "FwResources", "Error", m_context.getLocale() );
		eMFrameUtils.setMessage( "error", strTitle, strException, m_context );
		return false;
	}
	
	notInstalledModules(false);
	
	return true;
}

public boolean refreshOutOfDateModules() 
{
	// Same reload-then-redraw sequence, for the out-of-date view.
	try {
		getAllCollectionInfo();
	}
	catch( Exception exc ) {
		String strException = eMFrameUtils.getExceptionMessage(exc, m_context);
		String strTitle = eMFrameUtils.getLocalizedString( "FwResources", "Error", m_context.getLocale() );
		eMFrameUtils.setMessage( "error", strTitle, strException, m_context );
		return false;
	}
	
	outOfDateModules(false);
	
	return true;
}

private boolean checkRBSSchema() 
{
	// It returns true whenever no schema extension is requested. It does not verify the schema
	// itself; that verification happens only in initialState.
	boolean valid = true;
	
	// First see if we are updating the schema
	String extendRBSSchema = getRequestAttributeOrParameter( "extendRBSSchema" );
	// Only the exact value true, ignoring case, starts the extension. Any other value, or none at
	// all, skips it.
	if ( extendRBSSchema != null && extendRBSSchema.equalsIgnoreCase("true") ) {
		eMFrameComponentInstall install = new eMFrameComponentInstall( m_treeOE, m_context );
		try {
			install.extendSchema();
			m_isRBSSchemaValid = true;
		}
		catch( Exception exc ) {
			// On failure the exception is logged and shown as an error message. The false return
			// makes every module view and collectionSelected stop before building its table.
			D.log( exc );
			eMFrameUtils.setErrorMessage( exc, m_context );
			valid = false;
		}
	}
	
	return valid;
}

public boolean notInstalledModules( boolean readSortParams )
{
	if ( !checkRBSSchema() ) {
		return false;
	}
	
	if ( readSortParams ) {
		// The column value is compared with the stored one. For example, with "1" stored and "2"
		// requested, the direction resets to Descending. With "1" requested again, the direction
		// comes from the request, which lets the page toggle it. The parameter must be present,
		// since equalsIgnoreCase is called on it.
		String sortModuleStatusColumn = getRequestAttributeOrParameter( "sortModuleStatusColumn" );
		if ( !sortModuleStatusColumn.equalsIgnoreCase( m_sortModuleStatusColumn ) ) {
			m_sortModuleStatusDirection = "Descending";
		}
		else
			m_sortModuleStatusDirection = getRequestAttributeOrParameter("sortModuleStatusDirection");
		m_sortModuleStatusColumn = sortModuleStatusColumn;
	}
	
	// After a delegation, the flag makes this view keep the stored collection name. The returning
	// request carries that name unencoded, so decoding it again is skipped.
	if ( m_haveSelectedCollectionName ) {
		m_haveSelectedCollectionName = false;
	} else {
		String selectedCollection = getRequestAttributeOrParameter( "selectedCollectionName" );
		m_selectedCollectionName = eMFrameUtils.urlDecode( selectedCollection, m_context );
	
		m_req.setAttribute( "selectedCollectionName", m_selectedCollectionName );
	}
	
	// The search matches FDNs ignoring case and stops at the first match, leaving collectionData
	// on that entry.
	CollectionData collectionData = null;
	List theList = m_collectionList2;
	Iterator iterator = theList.iterator();
	while ( iterator.hasNext() ) {
		collectionData = (CollectionData)iterator.next();
		if ( m_selectedCollectionName.equalsIgnoreCase( collectionData.getObjectFDN() ) ) {
			break;
		}
	}

	// The collection's own list is sorted in place, so the order stays in the cached
	// CollectionData for later redraws.
	theList = collectionData.getNotInstalledArrayList();
	String sortColumn = null;
	// Column 1 sorts by display name and column 2 by available version. Any other number leaves
	// the list in its current order.
	int column = new Integer( m_sortModuleStatusColumn ).intValue();
	if ( column == 1 )
		sortColumn = "sortDisplayName";
	else if ( column == 2 )
		sortColumn = "sortAvailableVersion";
	if ( sortColumn != null ) {
		Collections.sort(theList, new RBSObjectDataSort(m_context, sortColumn, m_sortModuleStatusDirection) );
	}

	// One row per module, with an icon cell, the display name paired with the module FDN, and the
	// available version.
	TableCell[][] tableData = new TableCell[theList.size()][];
	int index = 0;
	ModuleData element;
	iterator = theList.iterator(); 
	while ( iterator.hasNext() ) {
		element = (ModuleData)iterator.next();

		tableData[index] = new TableCell[3];		

		String iconUrl = "dev/dir/rbsModule2.gif";
		tableData[index][0] = new IconTableCell(eMFrameUtils.getLocalizedString( "FwResources", "RBS.Module", m_context.getLocale() ), iconUrl, "module");		
		tableData[index][1] = new TextTableCell( element.getDisplayName(), element.getObjectFDN()); 		
		tableData[index][2] = new TextTableCell( element.getAvailableVersion(), element.getAvailableVersion());

		index++;
	}	

	m_req.setAttribute( "sortModuleStatusColumn", m_sortModuleStatusColumn );
	m_req.setAttribute( "sortModuleStatusDirection", m_sortModuleStatusDirection );
	
	// tableData replaces whatever table an earlier handler may have set in this request.
	m_req.setAttribute( "tableData", tableData );

	return true;
}

/**
 * Same flow as notInstalledModules, over the installed group, with a column for the installed
 * version.
 */
public boolean installedModules( boolean readSortParams ) 
{
	if ( !checkRBSSchema() ) {
		return false;
	}
	
	if ( readSortParams ) {
		String sortModuleStatusColumn = getRequestAttributeOrParameter( "sortModuleStatusColumn" );
		if ( !sortModuleStatusColumn.equalsIgnoreCase( m_sortModuleStatusColumn ) ) {
			m_sortModuleStatusDirection = "Descending";
		}
		else
			m_sortModuleStatusDirection = getRequestAttributeOrParameter("sortModuleStatusDirection");
		m_sortModuleStatusColumn = sortModuleStatusColumn;
	}
	
	if ( m_haveSelectedCollectionName ) {
		m_haveSelectedCollectionName = false;
	} else {
		String selectedCollection = getRequestAttributeOrParameter( "selectedCollectionName" );
		m_selectedCollectionName = eMFrameUtils.urlDecode( selectedCollection, m_context );
	
		m_req.setAttribute( "selectedCollectionName", m_selectedCollectionName );
	}
	
	CollectionData collectionData = null;
	List theList = m_collectionList2;
	Iterator iterator = theList.iterator();
	while ( iterator.hasNext() ) {
		collectionData = (CollectionData)iterator.next();
		if ( m_selectedCollectionName.equalsIgnoreCase( collectionData.getObjectFDN() ) )
			break;
	}
	
	theList = collectionData.getInstalledArrayList();
	String sortColumn = null;
	// Column 1 sorts by name, 2 by installed version and 3 by available version. Other values keep
	// the current order.
	int column = new Integer( m_sortModuleStatusColumn ).intValue();
	if ( column == 1 )
		sortColumn = "sortDisplayName";
	else if ( column == 2 )
		sortColumn = "sortInstalledVersion";
	else if ( column == 3 )
		sortColumn = "sortAvailableVersion";
	if ( sortColumn != null ) {
		Collections.sort(theList, new RBSObjectDataSort(m_context, sortColumn, m_sortModuleStatusDirection) );
	}	
	
	TableCell[][] tableData = new TableCell[theList.size()][];
	int index = 0;
	ModuleData element;	
	iterator = theList.iterator();

	while ( iterator.hasNext() ) {
		element = (ModuleData)iterator.next();
		// Four cells per row: icon, name with FDN, installed version and available version.
		tableData[index] = new TableCell[4];
		
		String iconUrl = "dev/dir/rbsModule2.gif";
		tableData[index][0] = new IconTableCell(eMFrameUtils.getLocalizedString( "FwResources", "RBS.Module", m_context.getLocale() ), iconUrl, "module");
		tableData[index][1] = new TextTableCell( element.getDisplayName(), element.getObjectFDN());
		tableData[index][2] = new TextTableCell( element.getInstalledVersion(), element.getInstalledVersion());		
		tableData[index][3] = new TextTableCell( element.getAvailableVersion(), element.getAvailableVersion());

        index++;
	}
	
	m_req.setAttribute( "sortModuleStatusColumn", m_sortModuleStatusColumn );
	m_req.setAttribute( "sortModuleStatusDirection", m_sortModuleStatusDirection );
	
	m_req.setAttribute( "tableData", tableData );

	return true;
}

/**
 * Same flow as installedModules, over the out-of-date group. Here the installed version is the one
 * stored on the module object, and the available version comes from the plugin.
 */
public boolean outOfDateModules( boolean readSortParams ) 
{
	if ( !checkRBSSchema() ) {
		return false;
	}
	
	if ( readSortParams ) {
		String sortModuleStatusColumn = getRequestAttributeOrParameter( "sortModuleStatusColumn" );
		if ( !sortModuleStatusColumn.equalsIgnoreCase( m_sortModuleStatusColumn ) ) {
			m_sortModuleStatusDirection = "Descending";
		}
		else
			m_sortModuleStatusDirection = getRequestAttributeOrParameter("sortModuleStatusDirection");
		m_sortModuleStatusColumn = sortModuleStatusColumn;
	}
	
	if ( m_haveSelectedCollectionName ) {
		m_haveSelectedCollectionName = false;
	} else {
		String selectedCollection = getRequestAttributeOrParameter( "selectedCollectionName" );
		m_selectedCollectionName = eMFrameUtils.urlDecode( selectedCollection, m_context );
	
		m_req.setAttribute( "selectedCollectionName", m_selectedCollectionName );
	}
	
	CollectionData collectionData = null;
	List theList = m_collectionList2;
	Iterator iterator = theList.iterator();
	while ( iterator.hasNext() ) {
		collectionData = (CollectionData)iterator.next();
		if ( m_selectedCollectionName.equalsIgnoreCase( collectionData.getObjectFDN() ) )
			break;
	}
	
	theList = collectionData.getOutOfDateArrayList();
	String sortColumn = null;
	// The column numbering matches installedModules, because both tables show the same four cells.
	int column = new Integer( m_sortModuleStatusColumn ).intValue();
	if ( column == 1 )
		sortColumn = "sortDisplayName";
	else if ( column == 2 )
		sortColumn = "sortInstalledVersion";
	else if ( column == 3 )
		sortColumn = "sortAvailableVersion";
	if ( sortColumn != null ) {
		Collections.sort(theList, new RBSObjectDataSort(m_context, sortColumn, m_sortModuleStatusDirection) );
	}	
	
	TableCell[][] tableData = new TableCell[theList.size()][];
	int index = 0;
	ModuleData element;	
	iterator = theList.iterator();

	while ( iterator.hasNext() ) {
		element = (ModuleData)iterator.next();
		tableData[index] = new TableCell[4];
		
		String iconUrl = "dev/dir/rbsModule2.gif";
		tableData[index][0] = new IconTableCell(eMFrameUtils.getLocalizedString( "FwResources", "RBS.Module", m_context.getLocale() ), iconUrl, "module");
		tableData[index][1] = new TextTableCell( element.getDisplayName(), element.getObjectFDN());
		tableData[index][2] = new TextTableCell( element.getInstalledVersion(), element.getInstalledVersion());		
		tableData[index][3] = new TextTableCell( element.getAvailableVersion(), element.getAvailableVersion());		

        index++;
	} 	
	
	m_req.setAttribute( "sortModuleStatusColumn", m_sortModuleStatusColumn );
	m_req.setAttribute( "sortModuleStatusDirection", m_sortModuleStatusDirection );
	
	m_req.setAttribute( "tableData", tableData );

	return true;
}

public boolean refreshAvailableModules() 
{
	try {
		getAllCollectionInfo();
	}
	catch( Exception exc ) {
		String strException = eMFrameUtils.getExceptionMessage(exc, m_context);
		String strTitle = eMFrameUtils.getLocalizedString( "FwResources", "Error", m_context.getLocale() );
		eMFrameUtils.setMessage( "error", strTitle, strException, m_context );
		return false;
	}
	
	availableModules(false);
	
	return true;
}

/**
 * Same flow over the combined list of every module in the three groups of the selected collection,
 * with an added status column.
 */
public boolean availableModules( boolean readSortParams ) 
{
	if ( !checkRBSSchema() ) {
		return false;
	}
	
	if ( readSortParams ) {
		String sortModuleStatusColumn = getRequestAttributeOrParameter( "sortModuleStatusColumn" );
		if ( !sortModuleStatusColumn.equalsIgnoreCase( m_sortModuleStatusColumn ) ) {
			m_sortModuleStatusDirection = "Descending";
		}
		else
			m_sortModuleStatusDirection = getRequestAttributeOrParameter("sortModuleStatusDirection");
		m_sortModuleStatusColumn = sortModuleStatusColumn;
	}
	
	if ( m_haveSelectedCollectionName ) {
		m_haveSelectedCollectionName = false;
	} else {
		String selectedCollection = getRequestAttributeOrParameter( "selectedCollectionName" );
		m_selectedCollectionName = eMFrameUtils.urlDecode( selectedCollection, m_context );
	
		m_req.setAttribute( "selectedCollectionName", m_selectedCollectionName );
	}
	
	CollectionData collectionData = null;
	List theList = m_collectionList2;
	Iterator iterator = theList.iterator();
	while ( iterator.hasNext() ) {
		collectionData = (CollectionData)iterator.next();
		if ( m_selectedCollectionName.equalsIgnoreCase( collectionData.getObjectFDN() ) )
			break;
	}
	theList = collectionData.getAvailableArrayList();
	String sortColumn = null;
	int column = new Integer( m_sortModuleStatusColumn ).intValue();
	// Column 2 sorts by status, so the installed, out-of-date and not-installed modules group
	// together. Columns 3 and 4 sort by version.
	if ( column == 1 )
		sortColumn = "sortDisplayName";
	else if ( column == 2 )
		sortColumn = "sortStatus";
	else if ( column == 3 )
		sortColumn = "sortInstalledVersion";
	else if ( column == 4 )
		sortColumn = "sortAvailableVersion";
	if ( sortColumn != null ) {
		Collections.sort(theList, new RBSObjectDataSort(m_context, sortColumn, m_sortModuleStatusDirection) );
	}	
	
	TableCell[][] tableData = new TableCell[theList.size()][];
	int index = 0;
	ModuleData element;	
	iterator = theList.iterator();

	while ( iterator.hasNext() ) {
		element = (ModuleData)iterator.next();
		tableData[index] = new TableCell[5];
		
		String iconUrl = "dev/dir/rbsModule2.gif";
		tableData[index][0] = new IconTableCell(eMFrameUtils.getLocalizedString( "FwResources", "RBS.Module", m_context.getLocale() ), iconUrl, "module");		
		tableData[index][1] = new TextTableCell( element.getDisplayName(), element.getObjectFDN());
		// The status cell shows the localized status text, with the status code (Installed,
		// OutOfDate or NotInstalled) as its second value.
		tableData[index][2] = new TextTableCell( element.getLocalizedStatus(), element.getModuleStatus());
		tableData[index][3] = new TextTableCell( element.getInstalledVersion(), element.getInstalledVersion());		
		tableData[index][4] = new TextTableCell( element.getAvailableVersion(), element.getAvailableVersion());		

        index++;
	} 

	m_req.setAttribute( "sortModuleStatusColumn", m_sortModuleStatusColumn );
	m_req.setAttribute( "sortModuleStatusDirection", m_sortModuleStatusDirection );

	// Set on both branches above, so the page always gets the collection name, including after a
	// delegation reused the stored one.
	m_req.setAttribute( "selectedCollectionName", m_selectedCollectionName );
	m_req.setAttribute( "tableData", tableData );

	return true;	
}

/**
 * Builds the role, task, book, module and category lists for one collection, then renders the
 * current detail tab.
 */
private boolean collectionSelected()
{
	// Any status other than cancel, such as finished, is dropped here and leads to a full reload,
	// so only a cancel reuses the cached lists.
	if ( m_delegatedTaskStatus != null && !m_delegatedTaskStatus.equals( "cancel" ) ) {
		m_delegatedTaskStatus = null;
	}
	if ( m_delegatedTaskStatus == null ) {
		if ( !checkRBSSchema() ) {
			return false;
		}
		
		// A reload is requested only after a module deletion, because the module status data in
		// the collection lists would otherwise be stale.
		if ( m_readCollectionInfo ) {
			try {
				getAllCollectionInfo();
			}
			catch( Exception exc ) {
				String strException = eMFrameUtils.getExceptionMessage(exc, m_context);
				String strTitle = eMFrameUtils.getLocalizedString( "FwResources", "Error", m_context.getLocale() );
				eMFrameUtils.setMessage( "error", strTitle, strException, m_context );
				return false;
			}  
			m_readCollectionInfo = false;
		}
		
		// The request value is decoded and stored only when selectedCollectionNameEncoded is
		// "true". Otherwise the stored name, for example one sent back by
		// processSecondaryGadgetResults, stays in use.
		String selectedCollectionNameEncoded = getRequestAttributeOrParameter( "selectedCollectionNameEncoded" );
		if ( selectedCollectionNameEncoded != null && selectedCollectionNameEncoded.equals("true") ) {
			String selectedCollection = getRequestAttributeOrParameter( "selectedCollectionName" );
			m_selectedCollectionName = eMFrameUtils.urlDecode( selectedCollection, m_context );		
		}
	
		ObjectEntry collectionOE = null; 
	
		// All five lists are emptied before reading. If the directory read below throws, the
		// method returns false with the lists holding whatever was read so far.
		m_categoryList.clear();
		m_roleList.clear();
		m_taskList.clear();
		m_bookList.clear();
		m_moduleList.clear();
	
		try {
			collectionOE = m_ns.getObjectEntry( m_treeOE, m_selectedCollectionName);
			RBSCollection rbsCollection = new RBSCollection( collectionOE );
		
			CategoryData categoryData;
			RBSCategory[] rbsCategory = rbsCollection.getCategories();
			if ( rbsCategory != null ) {
				for ( int count=0; count<rbsCategory.length; count++ ) {
					// Category info
					categoryData = new CategoryData();
					// Every entry stores the unrooted name, so the FDNs in the tables and in later
					// lookups are relative to the tree.
					categoryData.setObjectFDN( m_ns.getUnrootedName(rbsCategory[count].getObjectEntry()));
					String parameters = rbsCategory[count].getParameters();

					String categoryDisplayName = RBSUtil.getLocalizedDisplayName(m_context, rbsCategory[count].getObjectEntry());     			
	    			categoryData.setDisplayName(categoryDisplayName);
	    			// The module display name comes from the module key of the object's
	    			// parameters. Without that key, the localized custom label is used, and
	    			// "Custom" when the resource is empty. Roles, books and tasks below repeat
	    			// this rule.
	    			String moduleName = getKeyFromParameters(parameters, "module");
	    			if ( moduleName != null ) {
						String moduleDisplayName = RBSUtil.getLocalizedModuleDisplayName(m_context, moduleName);
						categoryData.setModuleDisplayName( moduleDisplayName );				
	    			} else {
	    				String displayName = eMFrameUtils.getLocalizedString( "FwResources", "RBS.CustomDisplayName", m_context.getLocale() );
	    				if ( displayName == null || displayName.length() == 0 )
	    					displayName = "Custom";
	    				categoryData.setModuleDisplayName( displayName );
	    			}
					m_categoryList.add(categoryData);          
	    		}
			}
		
			// Role info
			RoleData roleData;
			// The first role type always gets the self-manage value false. The second type below
			// takes it from the self-provisioning parameter and keeps the RoleData default when
			// that key is missing.
			RBSRole[] rbsRole = rbsCollection.getSpecifiedRoles(new String[]{"iManager"});
			if ( rbsRole != null ) {
				for ( int count=0; count<rbsRole.length; count++ ) {
					roleData = new RoleData();
					roleData.setRoleType( "iManager" );
					roleData.setSelfManageRole("false");
					roleData.setObjectFDN(m_ns.getUnrootedName(rbsRole[count].getObjectEntry()));
					String parameters = rbsRole[count].getParameters();
					String roleDisplayName =  RBSUtil.getLocalizedDisplayName(m_context, rbsRole[count].getObjectEntry());     			
	    			roleData.setDisplayName(roleDisplayName);
	    			String moduleName = getKeyFromParameters(parameters, "module");
	    			if ( moduleName != null ) {
						String moduleDisplayName = RBSUtil.getLocalizedModuleDisplayName(m_context, moduleName);
						roleData.setModuleDisplayName( moduleDisplayName );				
	    			} else {
	    				String displayName = eMFrameUtils.getLocalizedString( "FwResources", "RBS.CustomDisplayName", m_context.getLocale() );
	    				if ( displayName == null || displayName.length() == 0 )
	    					displayName = "Custom";
	    				roleData.setModuleDisplayName( displayName );
	    			}
					// The required-version and expired-version parameters fill the initial and
					// expired version columns only when present, so missing keys leave the data
					// object's defaults.
					String initialVersion = getKeyFromParameters(parameters, "required-version");
					if ( initialVersion != null )
						roleData.setInitialVersion(initialVersion);
					String expiredVersion = getKeyFromParameters(parameters, "expired-version");
					if ( expiredVersion != null )
						roleData.setExpiredVersion(expiredVersion);
					// The role's link cell carries four packed values: FDN, display name, role
					// type and self-manage flag. setRoleMenu puts this packed string into the link
					// cell.
					roleData.setPackedData( eMFrameUtils.pack(new String[] {roleData.getObjectFDN(), roleData.getDisplayName(), roleData.getRoleType(),roleData.getSelfManageRole()}, m_context) );
					m_roleList.add(roleData);          
	    		}
			}
			
			rbsRole = rbsCollection.getSpecifiedRoles(new String[]{"eGuide"});
			if ( rbsRole != null ) {
				for ( int count=0; count<rbsRole.length; count++ ) {
					roleData = new RoleData();
					roleData.setRoleType( "eGuide" );
					roleData.setObjectFDN(m_ns.getUnrootedName(rbsRole[count].getObjectEntry()));
					String parameters = rbsRole[count].getParameters();
					String roleDisplayName =  RBSUtil.getLocalizedDisplayName(m_context, rbsRole[count].getObjectEntry());     			
	    			roleData.setDisplayName(roleDisplayName);
	    			String moduleName = getKeyFromParameters(parameters, "module");
	    			if ( moduleName != null ) {
						String moduleDisplayName = RBSUtil.getLocalizedModuleDisplayName(m_context, moduleName);
						roleData.setModuleDisplayName( moduleDisplayName );				
	    			} else {
	    				String displayName = eMFrameUtils.getLocalizedString( "FwResources", "RBS.CustomDisplayName", m_context.getLocale() );
	    				if ( displayName == null || displayName.length() == 0 )
	    					displayName = "Custom";
	    				roleData.setModuleDisplayName( displayName );
	    			}
					String selfProvisioning = getKeyFromParameters(parameters, "self-provisioning");
					if ( selfProvisioning != null )
						roleData.setSelfManageRole(selfProvisioning);
					String initialVersion = getKeyFromParameters(parameters, "required-version");
					if ( initialVersion != null )
						roleData.setInitialVersion(initialVersion);
					String expiredVersion = getKeyFromParameters(parameters, "expired-version");
					if ( expiredVersion != null )
						roleData.setExpiredVersion(expiredVersion);
					roleData.setPackedData( eMFrameUtils.pack(new String[] {roleData.getObjectFDN(), roleData.getDisplayName(), roleData.getRoleType(),roleData.getSelfManageRole()}, m_context) );
					m_roleList.add(roleData);          
	    		}
			}

			// Book and task info
			RBSObject[] rbsObject = rbsCollection.getAllTasksAndBooks();
			if ( rbsObject != null ) {
				for ( int count=0; count<rbsObject.length; count++ ) {
					// Objects whose type name is rbsBook2 become books. Every other object is read
					// as a task.
					if ( rbsObject[count].getObjectEntry().getObjectType().getName().equals("rbsBook2") ) {
						BookData bookData = new BookData(); 
						bookData.setObjectFDN(m_ns.getUnrootedName(rbsObject[count].getObjectEntry()));
						RBSBook rbsBook = new RBSBook(rbsObject[count].getObjectEntry());
						String parameters = rbsBook.getParameters();
						String bookDisplayName = RBSUtil.getLocalizedDisplayName(m_context, rbsObject[count].getObjectEntry());     			
		    			bookData.setDisplayName(bookDisplayName);
		    			String moduleName = getKeyFromParameters(parameters, "module");
		    			if ( moduleName != null ) {
							String moduleDisplayName = RBSUtil.getLocalizedModuleDisplayName(m_context, moduleName);
							bookData.setModuleDisplayName( moduleDisplayName );
		    			} else {
		    				String displayName = eMFrameUtils.getLocalizedString( "FwResources", "RBS.CustomDisplayName", m_context.getLocale() );
		    				if ( displayName == null || displayName.length() == 0 )
		    					displayName = "Custom";
		    				bookData.setModuleDisplayName( displayName );
		    			}
						String initialVersion = getKeyFromParameters(parameters, "required-version");
						if ( initialVersion != null )
							bookData.setInitialVersion(initialVersion);
						String expiredVersion = getKeyFromParameters(parameters, "expired-version");
						if ( expiredVersion != null )
							bookData.setExpiredVersion(expiredVersion);
						m_bookList.add(bookData);          
					} else {				
						RBSTask rbsTask = new RBSTask(rbsObject[count].getObjectEntry());
						String parameters = rbsTask.getParameters();		
						String taskType = getKeyFromParameters(parameters, "type");
		
						// Tasks whose type parameter is eGuide and all other tasks are built the
						// same way and go into the same list. The type only selects the branch.
						if ( taskType != null && taskType.equals("eGuide") ) {
			     			TaskData eGuideTaskData = new TaskData();
							eGuideTaskData.setObjectFDN(m_ns.getUnrootedName(rbsObject[count].getObjectEntry()));
			     			String eGuideTaskDisplayName = RBSUtil.getLocalizedDisplayName(m_context, rbsObject[count].getObjectEntry());
			     			eGuideTaskData.setDisplayName(eGuideTaskDisplayName);
			     			String moduleName = getKeyFromParameters(parameters, "module");
			     			if ( moduleName != null ) {
								String moduleDisplayName = RBSUtil.getLocalizedModuleDisplayName(m_context, moduleName);
								eGuideTaskData.setModuleDisplayName( moduleDisplayName );
			     			} else {
			     				String displayName = eMFrameUtils.getLocalizedString( "FwResources", "RBS.CustomDisplayName", m_context.getLocale() );
			     				if ( displayName == null || displayName.length() == 0 )
			     					displayName = "Custom";
			     				eGuideTaskData.setModuleDisplayName( displayName );
			     			}
							String initialVersion = getKeyFromParameters(parameters, "required-version");
							if ( initialVersion != null )
								eGuideTaskData.setInitialVersion(initialVersion);
							String expiredVersion = getKeyFromParameters(parameters, "expired-version");
							if ( expiredVersion != null )
								eGuideTaskData.setExpiredVersion(expiredVersion);
				     		m_taskList.add(eGuideTaskData);
						}
						else {
							TaskData taskData = new TaskData();
							taskData.setObjectFDN(m_ns.getUnrootedName(rbsObject[count].getObjectEntry()));
			     			String taskDisplayName = RBSUtil.getLocalizedDisplayName(m_context, rbsObject[count].getObjectEntry());
			     			taskData.setDisplayName(taskDisplayName);
			     			String moduleName = getKeyFromParameters(parameters, "module");
			     			if ( moduleName != null ) {
								String moduleDisplayName = RBSUtil.getLocalizedModuleDisplayName(m_context, moduleName);
								taskData.setModuleDisplayName( moduleDisplayName );
			     			} else {
			     				String displayName = eMFrameUtils.getLocalizedString( "FwResources", "RBS.CustomDisplayName", m_context.getLocale() );
			     				if ( displayName == null || displayName.length() == 0 )
			     					displayName = "Custom";
			     				taskData.setModuleDisplayName( displayName );
			     			}
							String initialVersion = getKeyFromParameters(parameters, "required-version");
							if ( initialVersion != null )
								taskData.setInitialVersion(initialVersion);
							String expiredVersion = getKeyFromParameters(parameters, "expired-version");
							if ( expiredVersion != null )
								taskData.setExpiredVersion(expiredVersion);
				     		m_taskList.add(taskData);          
			     		}
					}						
		    	}
			}
		
			// Module data
			ModuleData moduleData;
			RBSModule[] rbsModule = rbsCollection.getAllModules();
			String[] moduleNameList = null;
			
			if ( rbsModule != null ) {
				// moduleNameList stays null when the collection returns no modules, and that null
				// is what gets packed into m_packedModuleNameList.
				moduleNameList = new String[rbsModule.length];
				for ( int count=0; count<rbsModule.length; count++ ) {
					moduleData = new ModuleData();
					// The raw object name, not the unrooted FDN, is used for the localized display
					// name and for the packed name list.
					String moduleName = rbsModule[count].getObjectEntry().getName();
					moduleData.setObjectFDN(m_ns.getUnrootedName(rbsModule[count].getObjectEntry()));
					String moduleDisplayName = RBSUtil.getLocalizedModuleDisplayName(m_context, moduleName);
					moduleData.setDisplayName(moduleDisplayName);
					m_moduleList.add(moduleData);
	    			
					moduleNameList[count] = moduleName;
				}
			}	
			m_packedModuleNameList = eMFrameUtils.pack( moduleNameList, m_context );	
		}
		catch( Exception exc ) {
			String strException = eMFrameUtils.getExceptionMessage(exc, m_context);
			String strTitle = eMFrameUtils.getLocalizedString( "FwResources", "Error", m_context.getLocale() );
			eMFrameUtils.setMessage( "error", strTitle, strException, m_context );
			return false;
		}
		
		m_req.setAttribute( "selectedCollectionName", m_selectedCollectionName );
	
		m_req.setAttribute( "categoryList", m_categoryList );
		m_req.setAttribute( "roleList", m_roleList );
		m_req.setAttribute( "taskList", m_taskList );
		m_req.setAttribute( "bookList", m_bookList );
		m_req.setAttribute( "moduleList", m_moduleList );

		// The detail tab is kept from earlier requests, so after a delegation the page reopens on
		// the same tab.
		m_req.setAttribute("selectedTab", m_selectedTab );		
			
		setSelectedTabMenu(m_selectedTab);
	}
	else if ( m_delegatedTaskStatus.equals( "cancel" ) ) {
		m_req.setAttribute( "selectedCollectionName", m_selectedCollectionName );
	
		m_req.setAttribute( "categoryList", m_categoryList );
		m_req.setAttribute( "roleList", m_roleList );
		m_req.setAttribute( "taskList", m_taskList );
		m_req.setAttribute( "bookList", m_bookList );
		m_req.setAttribute( "moduleList", m_moduleList );

		m_req.setAttribute("selectedTab", m_selectedTab );		
			
		setSelectedTabMenu(m_selectedTab);     
	    
		m_delegatedTaskStatus = null;  
	}
	
	return true;
}

/**
 * Lists the content of one role. Roles live in the collection chosen earlier, so the directory
 * lookup uses the stored role name.
 */
private boolean roleSelected()
{
	if ( m_delegatedTaskStatus == null ) {
		m_contentList.clear();

		// After removeTasksFromRole the flag makes this call reuse the stored role names, because
		// that request carries no packed role parameters.
		if ( m_haveSelectedRoleName ) {
			m_haveSelectedRoleName = false;
		} else {
			// Both parameters are packed. Only the first unpacked element is URL-decoded and kept,
			// which matches how processSecondaryGadgetResults encodes them.
			String selectedRole = getRequestAttributeOrParameter( "SelectedRoleFullName" );
			String[] strings = eMFrameUtils.unpack(selectedRole, m_context);
			m_selectedRoleName = eMFrameUtils.urlDecode(strings[0], m_context);

			selectedRole = getRequestAttributeOrParameter( "SelectedRoleDisplayName" );
			strings = eMFrameUtils.unpack(selectedRole, m_context);
			m_selectedRoleDisplayName = eMFrameUtils.urlDecode(strings[0], m_context);
		}
	
		ObjectEntry roleOE = null; 
	
		try {
			ContentData contentData;
			roleOE = m_ns.getObjectEntry( m_treeOE, m_selectedRoleName);
			RBSRole rbsRole = new RBSRole( roleOE );
	    	
			RBSObject[] rbsObject = rbsRole.getContent();
			if ( rbsObject != null ) {
				for ( int count=0; count<rbsObject.length; count++ ) {
					contentData = new ContentData();
					contentData.setObjectFDN(m_ns.getUnrootedName(rbsObject[count].getObjectEntry()));
					// RBSBook instances are marked as books and every other content object as a
					// task. setContentMenu uses this type to choose the icon.
					if ( rbsObject[count] instanceof RBSBook )
						contentData.setContentType( "book" );
					else
						contentData.setContentType( "task" );
					String parameters = ((RBSTask)rbsObject[count]).getParameters();
					String contentDisplayName = RBSUtil.getLocalizedDisplayName(m_context, rbsObject[count].getObjectEntry());     			
	    			contentData.setDisplayName(contentDisplayName);
					String initialVersion = getKeyFromParameters( parameters, "required-version" );
					if ( initialVersion != null )
						contentData.setInitialVersion(initialVersion);
					String expiredVersion = getKeyFromParameters( parameters, "expired-version" );
					if ( expiredVersion != null )
						contentData.setExpiredVersion(expiredVersion);
					m_contentList.add(contentData);          
	    		}
			}
		}
		catch( Exception exc ) {
			String strException = eMFrameUtils.getExceptionMessage(exc, m_context);
			String strTitle = eMFrameUtils.getLocalizedString( "FwResources", "Error", m_context.getLocale() );
			eMFrameUtils.setMessage( "error", strTitle, strException, m_context );
			return false;
		}
		
		m_req.setAttribute( "SelectedRoleDisplayName", m_selectedRoleDisplayName );
		m_req.setAttribute( "SelectedRoleFullName", m_selectedRoleName );
		// The role type and self-provisioning values come from the request and are stored, so
		// later sorts and redisplays can send them back without the browser resending them.
		m_roleType = getRequestAttributeOrParameter( "RBSAdmin_RoleType" );
		m_req.setAttribute("RBSAdmin_RoleType", m_roleType );
		m_selfProvisioningRole = getRequestAttributeOrParameter( "SelfProvisioningRole" );
		m_req.setAttribute("SelfProvisioningRole", m_selfProvisioningRole );

		// The content table is built with the stored content sort, which backToRoleList and
		// backToCollectionList reset.
		setContentMenu();	
	}
	else {
		m_req.setAttribute("contentList", m_contentList );
	
		m_req.setAttribute("SelectedRoleDisplayName", m_selectedRoleDisplayName );
		m_req.setAttribute("SelectedRoleFullName", m_selectedRoleName );
		m_req.setAttribute("RBSAdmin_RoleType", m_roleType );
		m_req.setAttribute("SelfProvisioningRole", m_selfProvisioningRole );

		m_req.setAttribute( "sortContentColumn", m_sortContentColumn);
		m_req.setAttribute( "sortContentDirection", m_sortContentDirection);

		m_delegatedTaskStatus = null; 
	}			

	return true;
}

private boolean setSelectedTab()
{
	// The tab named in the request becomes the stored tab. setSelectedTabMenu draws a table only
	// for the five known tab names.
	m_selectedTab = getRequestAttributeOrParameter( "selectedTab" );

	m_req.setAttribute("selectedTab", m_selectedTab );
	m_req.setAttribute("selectedCollectionName", m_selectedCollectionName );
	setSelectedTabMenu(m_selectedTab);
	
	return true;
}

private boolean setCollectionTab()
{
	// The chosen collection tab is stored. Only collectionList1 is republished here, while
	// tableData for either tab is built by setCollectionTabMenu.
	m_collectionTab = getRequestAttributeOrParameter( "collectionTab" );
	m_req.setAttribute( "collectionTab", m_collectionTab );
	
	m_req.setAttribute( "collectionList1", m_collectionList1 );
	m_req.setAttribute( "isRBSSchemaValid", (m_isRBSSchemaValid) ? "true" : "false" );
	m_req.setAttribute( "isRBSInstalled", (m_isRBSInstalled) ? "true" : "false" );
	setCollectionTabMenu(m_collectionTab);
	
	return true;
}

private boolean delegateNotInstalledModules()
{
	// The packed module list from the page is passed through unchanged. The collection name is
	// packed here before it goes into the URL.
	String moduleListPacked = getRequestAttributeOrParameter( "ModuleListPacked" );
	String selectedCollectionName = getRequestAttributeOrParameter("selectedCollectionName");
	selectedCollectionName = eMFrameUtils.pack( new String[] { selectedCollectionName }, m_context );

	String delegatedFrom = getRequestAttributeOrParameter("delegatedFrom");
	String reinstallModule = getRequestAttributeOrParameter("reinstallModule");
	
	// The flag is set before launching, so the first module view after the return keeps the stored
	// collection name.
	m_haveSelectedCollectionName = true;

	// The URL launches the not-installed delegate through the launch service with a Recreate
	// lifecycle, starting it at its initialState. The values are appended without further
	// encoding.
	StringBuffer url = new StringBuffer();
	url.append("frameservice?");
	url.append("NPService").append("=fw.LaunchService").append("&");
	url.append("NPAction").append("=Delegate").append("&");		
	url.append("delegate").append("=fw.Not Installed Modules").append("&");	
	url.append("launcher").append("=").append(getRequestAttributeOrParameter("taskId")).append("&");	
	url.append("lifecycle").append("=Recreate").append("&");
	url.append("nextState").append("=initialState").append("&");
	url.append("ModuleListPacked").append("=").append(moduleListPacked).append("&");
	// Only this delegation forwards reinstallModule.
	url.append("reinstallModule").append("=").append(reinstallModule).append("&");
	url.append("selectedCollectionNameModule").append("=").append(selectedCollectionName);

	m_resultStrings.put("UrlTask.url", url.toString());
	// The page that opens the delegate URL is rendered in place of this task's page.
	setUIPage("fw/UrlTask.jsp");
	
	// delegatedFrom decides the return page: the not-installed or installed list with its refresh
	// state, and the available list for any other value. The value must be present, because
	// equalsIgnoreCase is called on it.
	if ( delegatedFrom.equalsIgnoreCase("NotInstalledModules") ) {
		m_merge = "fw.NotInstalledModules";
		m_nextState = "refreshNotInstalledModules";
	}
	else if ( delegatedFrom.equalsIgnoreCase("InstalledModules") ) {
		m_merge = "fw.InstalledModules";
		m_nextState = "refreshInstalledModules";
	}
	else {
		m_merge = "fw.AvailableModules";
		m_nextState = "refreshAvailableModules";
	}
		
	return true;
}

private boolean delegateOutOfDateModules()
{
	// Same launch as delegateNotInstalledModules, for the out-of-date delegate, without the
	// reinstall flag.
	String moduleListPacked = getRequestAttributeOrParameter( "ModuleListPacked" );
	String selectedCollectionName = getRequestAttributeOrParameter("selectedCollectionName");
	selectedCollectionName = eMFrameUtils.pack( new String[] { selectedCollectionName }, m_context );

	String delegatedFrom = getRequestAttributeOrParameter("delegatedFrom");
	
	m_haveSelectedCollectionName = true;

	StringBuffer url = new StringBuffer();
	url.append("frameservice?");
	url.append("NPService").append("=fw.LaunchService").append("&");
	url.append("NPAction").append("=Delegate").append("&");		
	url.append("delegate").append("=fw.Out Of Date Modules").append("&");	
	url.append("launcher").append("=").append(getRequestAttributeOrParameter("taskId")).append("&");	
	url.append("lifecycle").append("=Recreate").append("&");
	url.append("nextState").append("=initialState").append("&");
	url.append("ModuleListPacked").append("=").append(moduleListPacked).append("&");
	url.append("selectedCollectionNameModule").append("=").append(selectedCollectionName);

	m_resultStrings.put("UrlTask.url", url.toString());
	setUIPage("fw/UrlTask.jsp");

	// Only an OutOfDateModules origin returns to that list. Every other origin returns to the
	// available list.
	if ( delegatedFrom.equalsIgnoreCase("OutOfDateModules") ) {
		m_merge = "fw.OutOfDateModules"; 
		m_nextState = "refreshOutOfDateModules";
	}
	else {
		m_merge = "fw.AvailableModules"; 
		m_nextState = "refreshAvailableModules";
	}
		
	return true;
}

private boolean delegateInstalledModules()
{
	// Same launch pattern, for the installed-modules delegate.
	String moduleListPacked = getRequestAttributeOrParameter( "ModuleListPacked" );
	String selectedCollectionName = getRequestAttributeOrParameter("selectedCollectionName");
	selectedCollectionName = eMFrameUtils.pack( new String[] { selectedCollectionName }, m_context );

	String delegatedFrom = getRequestAttributeOrParameter("delegatedFrom");

	m_haveSelectedCollectionName = true;

	StringBuffer url = new StringBuffer();
	url.append("frameservice?");
	url.append("NPService").append("=fw.LaunchService").append("&");
	url.append("NPAction").append("=Delegate").append("&");		
	url.append("delegate").append("=fw.Installed Modules").append("&");	
	url.append("launcher").append("=").append(getRequestAttributeOrParameter("taskId")).append("&");	
	url.append("lifecycle").append("=Recreate").append("&");
	url.append("nextState").append("=initialState").append("&");
	url.append("ModuleListPacked").append("=").append(moduleListPacked).append("&");
	url.append("selectedCollectionNameModule").append("=").append(selectedCollectionName);

	m_resultStrings.put("UrlTask.url", url.toString());
	setUIPage("fw/UrlTask.jsp");
	
	// InstalledModules and AvailableModules return to their own lists. Any other origin returns to
	// the out-of-date list.
	if ( delegatedFrom.equalsIgnoreCase("InstalledModules") ) {
		m_merge = "fw.InstalledModules"; 
		m_nextState = "refreshInstalledModules";
	}
	else if ( delegatedFrom.equalsIgnoreCase("AvailableModules") ) {
		m_merge = "fw.AvailableModules"; 
		m_nextState = "refreshAvailableModules";
	}
	else {
		m_merge = "fw.OutOfDateModules"; 
		m_nextState = "refreshOutOfDateModules";
	}
		
	return true;
}

private void setCollectionTabMenu(String collectionTab)
{
	// An unknown tab name builds no tableData.
	if (collectionTab.equals( "collection2Tab") )
		setCollection2Menu();
	else if (collectionTab.equals( "collection1Tab") )
		setCollection1Menu();
}

private void setSelectedTabMenu(String selectedTab)
{
	// Each tab name has its own sort pair. An unknown name builds no table.
	if (selectedTab.equals( "roletab") )
		setRoleMenu();
	else if (selectedTab.equals( "tasktab") )
		setTaskMenu();
	else if (selectedTab.equals( "booktab") )
		setBookMenu();
	else if (selectedTab.equals( "moduletab") )
		setModuleMenu();
	else if (selectedTab.equals( "categorytab") )
		setCategoryMenu();
}

private void setCollection2Menu()
{
	String sortColumn = null;
	// Only column 1, the collection FDN, is sortable. Any other value keeps the list's current
	// order.
	int column = new Integer( m_sortCollection2Column ).intValue();
	if ( column == 1 ) {
		sortColumn = "sortFDNName";
	}
	if ( sortColumn != null ) {
		Collections.sort(m_collectionList2, new RBSObjectDataSort(m_context, sortColumn, m_sortCollection2Direction) );
	}
	
	
	List theCollectionList = m_collectionList2;

	TableCell[][] tableData = new TableCell[theCollectionList.size()][];
	int index = 0;
	CollectionData collection;
	Iterator iterator = theCollectionList.iterator();      
	while ( iterator.hasNext() ) {
		collection = (CollectionData)iterator.next();
		// Six cells per row. The four count cells all link with the collection FDN, so clicking a
		// count opens that collection.
		tableData[index] = new TableCell[6];
		
		String iconUrl = "dev/dir/rbsCollection2.gif";

		tableData[index][0] = new IconTableCell(eMFrameUtils.getLocalizedString( "FwResources", "RBS.Collection", m_context.getLocale() ), iconUrl, "collection");
		tableData[index][1] = new LinkTableCell(collection.getObjectFDN(), collection.getObjectFDN());
		tableData[index][2] = new LinkTableCell( Integer.toString(collection.getAvailableModulesCount()), collection.getObjectFDN());
		tableData[index][3] = new LinkTableCell( Integer.toString(collection.getInstalledModulesCount()), collection.getObjectFDN());
		tableData[index][4] = new LinkTableCell( Integer.toString(collection.getOutOfDateModulesCount()), collection.getObjectFDN());
		tableData[index][5] = new LinkTableCell( Integer.toString(collection.getNotInstalledModulesCount()), collection.getObjectFDN());

		index++;
	}

	// Table control
	m_req.setAttribute( "sortCollection1Column", m_sortCollection1Column );
	// Both collection sort pairs are published together, because the page holds both tables' sort
	// state.
	m_req.setAttribute( "sortCollection1Direction", m_sortCollection1Direction );
	m_req.setAttribute( "sortCollection2Column", m_sortCollection2Column );
	m_req.setAttribute( "sortCollection2Direction", m_sortCollection2Direction);

	m_req.setAttribute( "tableData", tableData );
}

private void setCollection1Menu()
{
	String sortColumn = null;
	// Only column 1, the FDN, sorts this list.
	int column = new Integer( m_sortCollection1Column ).intValue();
	if ( column == 1 )
		sortColumn = "sortFDNName";
	if ( sortColumn != null )
		Collections.sort(m_collectionList1, new RBSObjectDataSort(m_context, sortColumn, m_sortCollection1Direction) );

	List theCollectionList = m_collectionList1; 	

	TableCell[][] tableData = new TableCell[theCollectionList.size()][];
	int index = 0;
		
	CollectionData collection;	
	Iterator iterator = theCollectionList.iterator(); 

	while ( iterator.hasNext() ) {
		collection = (CollectionData)iterator.next();
		// Two cells per row, and the FDN cell is plain text, not a link.
		tableData[index] = new TableCell[2];

		String iconUrl = "dev/dir/rbsCollection2.gif";
		tableData[index][0] = new IconTableCell(eMFrameUtils.getLocalizedString( "FwResources", "RBS.Collection", m_context.getLocale() ), iconUrl, "collection");		
		tableData[index][1] = new TextTableCell(collection.getObjectFDN(), collection.getObjectFDN());
		index++;
	} 

	// Table control
	m_req.setAttribute( "sortCollection1Column", m_sortCollection1Column );
	m_req.setAttribute( "sortCollection1Direction", m_sortCollection1Direction );
	m_req.setAttribute( "sortCollection2Column", m_sortCollection2Column );
	m_req.setAttribute( "sortCollection2Direction", m_sortCollection2Direction);

	m_req.setAttribute( "tableData", tableData );
}

private void setRoleMenu()
{
	String sortColumn = null;
	// Columns 1 to 4 sort by display name, module, initial version and expired version. Other
	// values keep the current order. setTaskMenu and setBookMenu use the same mapping.
	int column = new Integer( m_sortRoleColumn ).intValue();
	if ( column == 1 )
		sortColumn = "sortDisplayName";
	else if ( column == 2 )
		sortColumn = "sortModule";
	else if ( column == 3 )
		sortColumn = "sortInitialVersion";
	else if ( column == 4 )
		sortColumn = "sortExpiredVersion";
	if ( sortColumn != null )
		Collections.sort(m_roleList, new RBSObjectDataSort(m_context, sortColumn, m_sortRoleDirection) );
	
	List theRoleList = m_roleList;

	TableCell[][] tableData = new TableCell[theRoleList.size()][];
	int index = 0;
	RoleData role;		
	Iterator iterator =theRoleList.iterator();
	while ( iterator.hasNext() ) {
		role = (RoleData)iterator.next();
		tableData[index] = new TableCell[5];
		
		String iconUrl = "dev/dir/rbsRole2.gif";
		tableData[index][0] = new IconTableCell(eMFrameUtils.getLocalizedString( "FwResources", "RBS.Role", m_context.getLocale() ), iconUrl, "role");		
		// The link value is the packed role data built in collectionSelected, not the bare FDN.
		// This gives the page everything it needs to open the role.
		tableData[index][1] = new LinkTableCell(role.getDisplayName(), role.getPackedData() );  
		tableData[index][2] = new TextTableCell( role.getModuleDisplayName(), role.getModuleDisplayName() );
		tableData[index][3] = new TextTableCell( role.getInitialVersion(), role.getInitialVersion() );		
		tableData[index][4] = new TextTableCell( role.getExpiredVersion(), role.getExpiredVersion() );		
		
        index++;
	} 	

	// Table control
	m_req.setAttribute( "sortRoleColumn", m_sortRoleColumn );
	m_req.setAttribute( "sortRoleDirection", m_sortRoleDirection );
	
	m_req.setAttribute( "tableData", tableData );
}

private void setTaskMenu()
{
	String sortColumn = null;
	int column = new Integer( m_sortTaskColumn ).intValue();
	if ( column == 1 )
		sortColumn = "sortDisplayName";
	else if ( column == 2 )
		sortColumn = "sortModule";
	else if ( column == 3 )
		sortColumn = "sortInitialVersion";
	else if ( column == 4 )
		sortColumn = "sortExpiredVersion";
	if ( sortColumn != null )
		Collections.sort(m_taskList, new RBSObjectDataSort(m_context, sortColumn, m_sortTaskDirection) );
	
	List theTaskList = m_taskList;

	TableCell[][] tableData = new TableCell[theTaskList.size()][];
	int index = 0;
	TaskData task;		
	Iterator iterator = theTaskList.iterator();
	while ( iterator.hasNext() ) {
		task = (TaskData)iterator.next();
		tableData[index] = new TableCell[5];
		
		String iconUrl = "dev/dir/rbsTask2.gif";
		tableData[index][0] = new IconTableCell(eMFrameUtils.getLocalizedString( "FwResources", "RBS.Task", m_context.getLocale() ), iconUrl, "task");		
		// Task names are plain text cells paired with the task FDN, so unlike roles they do not
		// link.
		tableData[index][1] = new TextTableCell(task.getDisplayName(), task.getObjectFDN() );
		tableData[index][2] = new TextTableCell( task.getModuleDisplayName(), task.getModuleDisplayName() );
		tableData[index][3] = new TextTableCell( task.getInitialVersion(), task.getInitialVersion() );		
		tableData[index][4] = new TextTableCell( task.getExpiredVersion(), task.getExpiredVersion() );		
		
        index++;
	} 	

	// Table control
	m_req.setAttribute( "sortTaskColumn", m_sortTaskColumn );
	m_req.setAttribute( "sortTaskDirection", m_sortTaskDirection );
	
	m_req.setAttribute( "tableData", tableData );
}

private void setBookMenu()
{
	String sortColumn = null;
	int column = new Integer( m_sortBookColumn ).intValue();
	if ( column == 1 )
		sortColumn = "sortDisplayName";
	else if ( column == 2 )
		sortColumn = "sortModule";
	else if ( column == 3 )
		sortColumn = "sortInitialVersion";
	else if ( column == 4 )
		sortColumn = "sortExpiredVersion";
	if ( sortColumn != null )
		Collections.sort(m_bookList, new RBSObjectDataSort(m_context, sortColumn, m_sortBookDirection) );
	
	List theBookList = m_bookList;

	TableCell[][] tableData = new TableCell[theBookList.size()][];
	int index = 0;
	BookData book;		
	Iterator iterator = theBookList.iterator();
	while ( iterator.hasNext() ) {
		book = (BookData)iterator.next();
		tableData[index] = new TableCell[5];
		
		String iconUrl = "dev/dir/rbsBook2.gif";
		tableData[index][0] = new IconTableCell(eMFrameUtils.getLocalizedString( "FwResources", "RBS.PropertyBook", m_context.getLocale() ), iconUrl, "book");		
		// Books use the same five-cell layout as tasks.
		tableData[index][1] = new TextTableCell(book.getDisplayName(), book.getObjectFDN() );
		tableData[index][2] = new TextTableCell( book.getModuleDisplayName(), book.getModuleDisplayName() );
		tableData[index][3] = new TextTableCell( book.getInitialVersion(), book.getInitialVersion() );		
		tableData[index][4] = new TextTableCell( book.getExpiredVersion(), book.getExpiredVersion() );		
		
        index++;
	} 	

	// Table control
	m_req.setAttribute( "sortBookColumn", m_sortBookColumn );
	m_req.setAttribute( "sortBookDirection", m_sortBookDirection );
	
	m_req.setAttribute( "tableData", tableData );
}

private void setModuleMenu()
{
	String sortColumn = null;
	// Only column 1, display name, sorts modules.
	int column = new Integer( m_sortModuleColumn ).intValue();
	if ( column == 1 )
		sortColumn = "sortDisplayName";
	if ( sortColumn != null )
		Collections.sort(m_moduleList, new RBSObjectDataSort(m_context, sortColumn, m_sortModuleDirection) );

	List theModuleList = m_moduleList;

	TableCell[][] tableData = new TableCell[theModuleList.size()][];
	int index = 0;
	ModuleData module;		
	Iterator iterator = theModuleList.iterator();

	while ( iterator.hasNext() ) {
		module = (ModuleData)iterator.next();
		tableData[index] = new TableCell[2];
		
		String iconUrl = "dev/dir/rbsModule2.gif";
		tableData[index][0] = new IconTableCell(eMFrameUtils.getLocalizedString( "FwResources", "RBS.Module", m_context.getLocale() ), iconUrl, "module");		
		tableData[index][1] = new TextTableCell(module.getDisplayName(), module.getObjectFDN());		
		
        index++;
	} 	
	
	// Table control
	m_req.setAttribute( "sortModuleColumn", m_sortModuleColumn );
	m_req.setAttribute( "sortModuleDirection", m_sortModuleDirection );
	
	m_req.setAttribute( "tableData", tableData );
}

private void setCategoryMenu()
{
	String sortColumn = null;
	int column = new Integer( m_sortCategoryColumn ).intValue();
	// Column 1 sorts categories by display name and column 2 by module. Categories have no version
	// columns.
	if ( column == 1 )
		sortColumn = "sortDisplayName";
	else if ( column == 2 )
		sortColumn = "sortModule";
	if ( sortColumn != null )
		Collections.sort(m_categoryList, new RBSObjectDataSort(m_context, sortColumn, m_sortCategoryDirection) );
	
	List theCategoryList = m_categoryList;

	TableCell[][] tableData = new TableCell[theCategoryList.size()][];
	int index = 0;
	CategoryData category;		
	Iterator iterator = theCategoryList.iterator();

	while ( iterator.hasNext() ) {
		category = (CategoryData)iterator.next();
		tableData[index] = new TableCell[3];

		String iconUrl = "dev/dir/rbsCategory2.gif";
		tableData[index][0] = new IconTableCell(eMFrameUtils.getLocalizedString( "FwResources", "RBS.Category", m_context.getLocale() ), iconUrl, "category");		
		tableData[index][1] = new TextTableCell(category.getDisplayName(), category.getObjectFDN() );
		tableData[index][2] = new TextTableCell( category.getModuleDisplayName(), category.getModuleDisplayName() );		
		
        index++;
	} 
	
	// Table control
	m_req.setAttribute( "sortCategoryColumn", m_sortCategoryColumn );
	m_req.setAttribute( "sortCategoryDirection", m_sortCategoryDirection );
	
	m_req.setAttribute( "tableData", tableData );
}

private boolean backToCollectionList()
{
	// Returns to the collection list from the cached lists, with no directory read.
	m_req.setAttribute( "isRBSSchemaValid", (m_isRBSSchemaValid) ? "true" : "false" );
	m_req.setAttribute( "collectionList2", m_collectionList2 );
	m_req.setAttribute( "collectionList1", m_collectionList1 );
	
	// The detail tab, the module-status sort and the content sort are reset. Role, task, book,
	// module and category sorts keep their values.
	m_selectedTab = "roletab";
	m_req.setAttribute("selectedTab", m_selectedTab );
	m_req.setAttribute( "collectionTab", m_collectionTab);
	
	m_sortModuleStatusColumn = "1";
	m_sortModuleStatusDirection = "Descending";
	m_req.setAttribute( "sortModuleStatusColumn", m_sortModuleStatusColumn );
	m_req.setAttribute( "sortModuleStatusDirection", m_sortModuleStatusDirection );
	m_sortContentColumn = "1";
	m_sortContentDirection = "Descending";
	
	setCollectionTabMenu( m_collectionTab );
	
	return true;
}

private boolean backToRoleList()
{
	// Leaving a role resets the content sort and empties the content list, so the next
	// roleSelected starts fresh.
	m_sortContentColumn = "1";
	m_sortContentDirection = "Descending";
	m_contentList.clear();
	m_selectedRoleDisplayName = "";

	m_req.setAttribute("selectedTab", m_selectedTab );
	// Only the category and role lists are republished. setSelectedTabMenu still builds tableData
	// from whichever stored list matches the current tab.
	m_req.setAttribute("categoryList", m_categoryList );
	m_req.setAttribute("roleList", m_roleList );
	m_req.setAttribute("SelectedRoleDisplayName", m_selectedRoleDisplayName );
	m_req.setAttribute("selectedCollectionName", m_selectedCollectionName );

	setSelectedTabMenu(m_selectedTab);     
	
	return true;
}

private String getKeyFromParameters(String paramStr, String key)
{
	// An empty or null parameter string, or an empty or null key, returns null without parsing, so
	// a missing key and missing parameters look the same to callers.
	if (paramStr == null || paramStr.length() == 0) return null;
	if (key == null || key.length() == 0) return null;
	
	// The string is split on semicolons by eMFrameUtils.parseParameters. A key that is absent from
	// the result returns null.
	Properties parameters = eMFrameUtils.parseParameters( paramStr, ";" );
	if (parameters == null) return null;

	return (String)parameters.get( key );
}

private boolean removeTasksFromRole()
{
	// The page sends the FDNs of the tasks to keep. The role content is replaced by exactly those
	// entries.
	String tasksToKeepPacked = getRequestAttributeOrParameter("TasksToKeepPacked");
	String[] tasksToKeep = eMFrameUtils.unpack(tasksToKeepPacked, m_context);
	String dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);
	RBSObject[] rbsContent = null;

	try {
		ObjectEntry roleOE = m_ns.getObjectEntry( m_treeOE, m_selectedRoleName);
		RBSRole rbsRole = new RBSRole( roleOE );

		// An empty keep list leaves rbsContent null, and that null is passed to setContent.
		if ( tasksToKeep.length > 0 ) {
			rbsContent = new RBSObject[tasksToKeep.length];
	
			for ( int i=0; i<tasksToKeep.length; i++ ) {
				ObjectEntry contentOE = m_ns.getObjectEntry( m_treeOE, tasksToKeep[i] );
				// Each kept FDN is wrapped as an RBSTask, whatever its object type.
				rbsContent[i] = new RBSTask( contentOE );
			}
		}
		
		// Set content
		rbsRole.setContent(rbsContent, dynamicGroupSearchType);

		// Commit the changes
		rbsRole.update();		
	}
	catch( Exception exc ) {
		// Any lookup, setContent or update failure sets an error message and returns false,
		// without the success message or the role flag.
		eMFrameUtils.setErrorMessage(exc, m_context );
		return false;
	} 
	
	String strTitle = eMFrameUtils.getLocalizedString("BaseResources", "ModifyRole.Title", m_context.getLocale() );
	String strBody = eMFrameUtils.getLocalizedString("BaseResources", "ModifyRole.Success", m_context.getLocale() );
	// The success text is followed directly by the role's name.
	eMFrameUtils.setMessage( "success", strTitle, strBody + m_selectedRoleName, m_context );

	// The next roleSelected then reuses the stored role names.
	m_haveSelectedRoleName = true;

	return true;
}

/**
 * Rebuilds both collection lists for the signed-in identity and publishes them. Each owned
 * collection gets its modules grouped by plugin state.
 */
private void getAllCollectionInfo() throws Exception
{
	m_collectionList2.clear();
	m_collectionList1.clear();

	CollectionData collectionData;
	InstallXMLInfo installInfo;
	ModuleData moduleData;

	RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject(m_ns.getAuthenticatedIdentity(m_treeOE));
	// Plugin descriptions come from getAllPlugins. A null result takes the branch further down,
	// which records only the module names.
	InstallXMLInfo[] installXMLInfo = getAllPlugins();
	if ( installXMLInfo != null ) {
		RBSCollection[] rbsCollections2 = rbsAssociatedObject.getAllOwnedCollections2();
		if ( rbsCollections2 != null ) {
			for ( int count=0; count<rbsCollections2.length; count++ ) {
				Vector installedModules = new Vector();
				Vector outOfDateModules = new Vector();
				Vector notInstalledModules = new Vector();
				Vector noPluginsModule = new Vector(); // get from collection. remove it if it meets criteria.
				Vector allAvailableModules = new Vector();

				collectionData = new CollectionData();
				collectionData.setObjectFDN(m_ns.getUnrootedName(rbsCollections2[count].getObjectEntry()));

				RBSCollection rbsCollection = new RBSCollection( rbsCollections2[count].getObjectEntry() );
				RBSModule[] rbsModules = rbsCollection.getAllModules();
				// For example, suppose a collection holds modules A and X, and the plugins are A
				// and B. A matches and goes to out-of-date or installed according to
				// RBSUtil.isModuleUpdateNeeded. B has no module and goes to not installed. X stays
				// in noPluginsModule.
				if ( rbsModules != null && rbsModules.length > 0 ) {
					for ( int k=0; k<rbsModules.length; k++ ) {
						noPluginsModule.add( rbsModules[k].getObjectEntry().getName() );
					}

					// The outer loop runs over plugins, not modules, so each plugin produces
					// exactly one ModuleData in allAvailableModules.
					for ( int i = 0; i < installXMLInfo.length; i++ ) {
						String fileVersion = installXMLInfo[i].getVersion();
						String moduleID = installXMLInfo[i].getModuleName();
	
						boolean found = false;

						for ( int k = 0; k < rbsModules.length; k++ ) {
							String modName = rbsModules[k].getObjectEntry().getName();
							// Only the copy used for matching is stripped. noPluginsModule still
							// holds the full object names.
							if (m_isLDAP) modName = modName.substring(3);
							// Case-insensitive compare of the plugin module ID and the module object name
							if ( moduleID.equalsIgnoreCase( modName ) ) {
								found = true;
								// A module object without a version element is compared as 0.0.0
								// and logged.
								String objectVersion = RBSUtil.getVersionFromElement( rbsModules[k].getrbsXMLInfo("version") );

								if ( objectVersion == null ) {
									D.log( "The version element for " + m_ns.getUnrootedName(rbsModules[k].getObjectEntry()) +
												 " has not been set.  Initializing to 0.0.0." );
									objectVersion = "0.0.0";
								}

								if ( RBSUtil.isModuleUpdateNeeded( objectVersion, fileVersion) ) {
									// Out of date
									installInfo = installXMLInfo[i].copy();
									installInfo.setIsUpgrade(true);
									moduleData = new ModuleData(installInfo.getModuleName(), installInfo.getDisplayName(), "OutOfDate", 
										eMFrameUtils.getLocalizedString( "FwResources", "RBS.ModuleStausOutOfDate", m_context.getLocale() ),
										objectVersion, fileVersion );
									outOfDateModules.add(moduleData);
									allAvailableModules.add(moduleData);                          
									noPluginsModule.remove(installInfo.getModuleName());
								} else {
									// Installed                          
									installInfo = installXMLInfo[i].copy();
									installInfo.setIsUpgrade(false);
									moduleData = new ModuleData(installInfo.getModuleName(), installInfo.getDisplayName(), "Installed", 
										eMFrameUtils.getLocalizedString( "FwResources", "RBS.ModuleStausInstalled", m_context.getLocale() ),
										objectVersion, fileVersion );
									installedModules.add(moduleData);
									allAvailableModules.add(moduleData);
									noPluginsModule.remove(installInfo.getModuleName());
								}
								// Stops at the first module that matches, so a plugin is
								// classified only once per collection.
								break;
							}
						}
	
						if ( !found ) {
							// Not Installed    
							installInfo = installXMLInfo[i].copy();
							installInfo.setIsUpgrade(false);
							moduleData = new ModuleData(installInfo.getModuleName(), installInfo.getDisplayName(), "NotInstalled", 
								eMFrameUtils.getLocalizedString( "FwResources", "RBS.ModuleStausNotInstalled", m_context.getLocale() ),
								eMFrameUtils.getLocalizedString( "FwResources", "RBSConfiguration.NotApplicable", m_context.getLocale() ),
								fileVersion );
							notInstalledModules.add(moduleData);
							allAvailableModules.add(moduleData);                       
							noPluginsModule.remove(installInfo.getModuleName());
						}
					}
				} else {
					// No modules in the collection: every plugin is listed as not installed
					for ( int i = 0; i < installXMLInfo.length; i++ ) {
						moduleData = new ModuleData(installXMLInfo[i].getModuleName(), installXMLInfo[i].getDisplayName(), "NotInstalled", 
							eMFrameUtils.getLocalizedString( "FwResources", "RBS.ModuleStausNotInstalled", m_context.getLocale() ),
							eMFrameUtils.getLocalizedString( "FwResources", "RBSConfiguration.NotApplicable", m_context.getLocale() ),
							installXMLInfo[i].getVersion());
						notInstalledModules.add(moduleData);
						allAvailableModules.add(moduleData);
					}
				}

				// The setters run only for groups that are not empty, so a collection without,
				// say, out-of-date modules keeps CollectionData's default for that group.
				if ( noPluginsModule.size() > 0 )
					collectionData.setNoPluginModules(noPluginsModule);
				if ( allAvailableModules.size() > 0) 
					collectionData.setAvailableModules(allAvailableModules);					
				if ( installedModules.size() > 0 ) 
					collectionData.setInstalledModules(installedModules);
				if ( notInstalledModules.size() > 0 )
					collectionData.setNotInstalledModules(notInstalledModules);
				if ( outOfDateModules.size() > 0 )	
					collectionData.setOutOfDateModules(outOfDateModules);

				m_collectionList2.add(collectionData);
			}
		}
	}
	else {
		// Without plugin data, every module name of each collection is recorded as having no
		// plugin, and no status groups are built.
		RBSCollection[] rbsCollections2 = rbsAssociatedObject.getAllOwnedCollections2();
		if ( rbsCollections2 != null ) {
			for ( int count=0; count<rbsCollections2.length; count++ ) {
				Vector noPlugins = new Vector();

				collectionData = new CollectionData();
				collectionData.setObjectFDN(m_ns.getUnrootedName(rbsCollections2[count].getObjectEntry()));

				RBSCollection rbsCollection = new RBSCollection( rbsCollections2[count].getObjectEntry() );
				RBSModule[] rbsModules = rbsCollection.getAllModules();
				if ( rbsModules != null && rbsModules.length > 0 ) {
					for ( int k=0; k<rbsModules.length; k++ ) {
						noPlugins.add( rbsModules[k].getObjectEntry().getName() );
						
					}
				}
				if ( noPlugins.size() > 0 )
					collectionData.setNoPluginModules(noPlugins);
				m_collectionList2.add(collectionData);
			}
		}
	}

	// This list is built the same way whether or not plugins were found, and holds only FDNs.
	RBSCollection[] rbsCollections1 = rbsAssociatedObject.getOwnedCollections();
	if ( rbsCollections1 != null ) {
		for ( int count=0; count<rbsCollections1.length; count++ ) {
			collectionData = new CollectionData();
			collectionData.setObjectFDN(m_ns.getUnrootedName(rbsCollections1[count].getObjectEntry()));

			m_collectionList1.add(collectionData);
		}
	} 
	
	m_req.setAttribute( "collectionList2", m_collectionList2 );
	m_req.setAttribute( "collectionList1", m_collectionList1 );
}

private InstallXMLInfo[] getAllPlugins() throws SPIException, NamespaceException
{
	// The plugin list is cached in the auth attribute. The first call on a task instance always
	// rereads it, because m_readXMLInfo starts false. Later calls reuse the cache while it is set.
	InstallXMLInfo[] installXMLInfo = (InstallXMLInfo[])m_context.getAuthAttribute("InstallXMLInfo");
	if ( installXMLInfo == null || !m_readXMLInfo ) {  
		m_readXMLInfo = true;
		installXMLInfo = RBSUtil.getAllPlugins( m_context, m_ns); 
		if (installXMLInfo != null) { 
			// A null result is not cached, so the next call reads the plugins again.
			m_context.setAuthAttribute("InstallXMLInfo", installXMLInfo);		    	
		} 
	} 
	return installXMLInfo; 
} 

boolean collectionSort()
{
	// Both collection tables' sort settings are updated on each call, so the request must carry
	// both column parameters. The direction follows the same rule as the other sort handlers: a
	// new column resets it to Descending.
	String sort2Column = getRequestAttributeOrParameter( "sortCollection2Column" );
	if ( !sort2Column.equalsIgnoreCase( m_sortCollection2Column ) ) {
		m_sortCollection2Direction = "Descending";
	}
	else
		m_sortCollection2Direction = getRequestAttributeOrParameter("sortCollection2Direction");
	m_sortCollection2Column = sort2Column;

	String sort1Column = getRequestAttributeOrParameter( "sortCollection1Column" );
	if ( !sort1Column.equalsIgnoreCase( m_sortCollection1Column ) ) {
		m_sortCollection1Direction = "Descending";
	}
	else
		m_sortCollection1Direction = getRequestAttributeOrParameter("sortCollection1Direction");
	m_sortCollection1Column = sort1Column;

	// Only the current collection tab's table is rebuilt. The other table's settings are stored
	// for when it is shown.
	m_req.setAttribute("collectionTab", m_collectionTab);
	setCollectionTabMenu( m_collectionTab );
	
	return true;
}

void setContentMenu()
{
	String sortColumn = null;
	// Column 0 sorts by content type. It matches none of the later branches, so sortType stands.
	// Columns 1 to 3 sort by display name, initial version and expired version.
	int column = new Integer( m_sortContentColumn ).intValue();
	if ( column == 0 ) {
		sortColumn = "sortType";
	}
	if ( column == 1 )
		sortColumn = "sortDisplayName";
	else if ( column == 2 )
		sortColumn = "sortInitialVersion";
	else if ( column == 3 )
		sortColumn = "sortExpiredVersion";
	if ( sortColumn != null )
		Collections.sort(m_contentList, new RBSObjectDataSort(m_context, sortColumn, m_sortContentDirection) );
	
	List theContentList = m_contentList;

	TableCell[][] tableData = new TableCell[theContentList.size()][];
	int index = 0;
	ContentData content;	
	Iterator iterator = theContentList.iterator();
	while ( iterator.hasNext() ) {
		content = (ContentData)iterator.next();
		tableData[index] = new TableCell[4];

		// The icon follows the content type set in roleSelected: task, or book for anything else.
		String iconUrl = content.getContentType().equals("task") ? "dev/dir/rbsTask2.gif" : "dev/dir/rbsBook2.gif";
		tableData[index][0] = new IconTableCell(content.getContentType(), iconUrl, content.getContentType() );		
		tableData[index][1] = new TextTableCell(content.getDisplayName(), content.getObjectFDN()); 
		tableData[index][2] = new TextTableCell( content.getInitialVersion(), content.getInitialVersion() );		
		tableData[index][3] = new TextTableCell( content.getExpiredVersion(), content.getExpiredVersion() );		
		
        index++;
	} 	

	// Table control
	m_req.setAttribute( "sortContentColumn", m_sortContentColumn );
	m_req.setAttribute( "sortContentDirection", m_sortContentDirection );

	m_req.setAttribute( "tableData", tableData );
}

private boolean contentSort()
{
	// The content sort uses the same column-change rule as the other handlers, then redraws from
	// the cached content list.
	String sortColumn = getRequestAttributeOrParameter( "sortContentColumn" );
	if ( !sortColumn.equalsIgnoreCase( m_sortContentColumn ) ) {
		m_sortContentDirection = "Descending";
	} else
		m_sortContentDirection = getRequestAttributeOrParameter("sortContentDirection");
	
	m_sortContentColumn = sortColumn;

	setContentMenu();
 	
	// The role attributes are republished from the stored fields, because the sort request carries
	// only the sort parameters.
	m_req.setAttribute("SelectedRoleDisplayName", m_selectedRoleDisplayName );
	m_req.setAttribute("SelectedRoleFullName", m_selectedRoleName );
	m_req.setAttribute("RBSAdmin_RoleType", m_roleType );
	m_req.setAttribute("SelfProvisioningRole", m_selfProvisioningRole );
	
	return true;
}

private boolean roleSortHandler()
{
	// The role table is re-sorted from the cached list. The tab and collection name are
	// republished for the page header.
	String sortColumn = getRequestAttributeOrParameter( "sortRoleColumn" );
	if ( !sortColumn.equalsIgnoreCase( m_sortRoleColumn ) ) {
		m_sortRoleDirection = "Descending";
	}
	else
		m_sortRoleDirection = getRequestAttributeOrParameter("sortRoleDirection");
	
	m_sortRoleColumn = sortColumn;

	m_req.setAttribute("selectedTab", m_selectedTab );
	m_req.setAttribute("selectedCollectionName", m_selectedCollectionName );
	setRoleMenu();

	return true;
}

private boolean taskSortHandler()
{
	// Same sort rule and redraw, applied to the task list.
	String sortColumn = getRequestAttributeOrParameter( "sortTaskColumn" );
	if ( !sortColumn.equalsIgnoreCase( m_sortTaskColumn ) ) {
		m_sortTaskDirection = "Descending";
	}
	else
		m_sortTaskDirection = getRequestAttributeOrParameter("sortTaskDirection");

	m_sortTaskColumn = sortColumn;

	m_req.setAttribute("selectedTab", m_selectedTab );
	m_req.setAttribute("selectedCollectionName", m_selectedCollectionName );
	setTaskMenu();

	return true;
}

private boolean bookSortHandler()
{
	// Same sort rule and redraw, applied to the book list.
	String sortColumn = getRequestAttributeOrParameter( "sortBookColumn" );
	if ( !sortColumn.equalsIgnoreCase( m_sortBookColumn ) ) {
		m_sortBookDirection = "Descending";
	}
	else
		m_sortBookDirection = getRequestAttributeOrParameter("sortBookDirection");

	m_sortBookColumn = sortColumn;

	m_req.setAttribute("selectedTab", m_selectedTab );
	m_req.setAttribute("selectedCollectionName", m_selectedCollectionName );
	setBookMenu();

	return true;
}

private boolean moduleSortHandler()
{
	// Same sort rule and redraw, applied to the module list.
	String sortColumn = getRequestAttributeOrParameter( "sortModuleColumn" );
	if ( !sortColumn.equalsIgnoreCase( m_sortModuleColumn ) ) {
		m_sortModuleDirection = "Descending";
	}
	else
		m_sortModuleDirection = getRequestAttributeOrParameter("sortModuleDirection");

	m_sortModuleColumn = sortColumn;
	
	m_req.setAttribute("selectedTab", m_selectedTab );
	m_req.setAttribute("selectedCollectionName", m_selectedCollectionName );
	setModuleMenu();

	return true;
}

private boolean categorySortHandler() 
{
	// Same sort rule and redraw, applied to the category list.
	String sortColumn = getRequestAttributeOrParameter( "sortCategoryColumn" );
	if ( !sortColumn.equalsIgnoreCase( m_sortCategoryColumn ) ) {
		m_sortCategoryDirection = "Descending";
	}
	else
		m_sortCategoryDirection = getRequestAttributeOrParameter("sortCategoryDirection");

	m_sortCategoryColumn = sortColumn;

	m_req.setAttribute("selectedTab", m_selectedTab );
	m_req.setAttribute("selectedCollectionName", m_selectedCollectionName );
	setCategoryMenu();

	return true;
}

private boolean createPropertyBook()
{
	// The collection name is URL-encoded and packed. The module list comes from the last
	// collectionSelected call, so that call must have run for the current collection.
	String packedCollectionName = RBSUtil.urlEncodePack( m_selectedCollectionName, m_context );

	StringBuffer url = new StringBuffer();
	url.append("frameservice?");
	url.append("NPService").append("=fw.LaunchService").append("&");
	url.append("NPAction").append("=Delegate").append("&");		
	url.append("delegate").append("=fw.Create Property Book").append("&");	
	url.append("launcher").append("=").append(getRequestAttributeOrParameter("taskId")).append("&");	
	url.append("lifecycle").append("=Recreate").append("&");
	// RBSAdmin_TaskDelegate is added to this launch only. The module-status delegations do not
	// send it.
	url.append("RBSAdmin_TaskDelegate=taskDelegate").append("&");
	url.append("packedModuleNameList=").append(m_packedModuleNameList).append("&");
	url.append("selectedCollectionName=").append(packedCollectionName);

	m_resultStrings.put("UrlTask.url", url.toString());
	setUIPage("fw/UrlTask.jsp");	
	
	return true;
}

private boolean isValidCollectionOwnerObjectType()
{
	String collectionOwnerObjectTypes = null;

	try {
		// Check for the user's object type
		boolean isNVDS = m_ns.isSupported("NVDS");
		collectionOwnerObjectTypes = RBSUtil.getCollectionOwnerObjectTypes( m_context, m_ns );
		// A null list of owner types returns false without setting any message.
		if (collectionOwnerObjectTypes == null) {
			return false;
		}
		String [] validMemberTypes = RBSUtil.tokenizeObjectTypes( collectionOwnerObjectTypes );

		// The signed-in identity's object type is checked against each allowed type, and the first
		// match returns true.
		ObjectEntry whoami = m_ns.getAuthenticatedIdentity(m_treeOE);
		ObjectType objectType = whoami.getObjectType(); 
		String objectTypeName = objectType.getName();
		for ( int i=0; i<validMemberTypes.length; i++ ) {
			if ( isNVDS ) {
				if ( validMemberTypes[i].equalsIgnoreCase(objectTypeName) )
					return true;
			} else {
 				if ( com.novell.rbs.RBSUtil.isOfType(objectType, validMemberTypes[i], true) ) 
					return true;
			}
		}

	} catch( Exception  exc ) {
		// Any failure while checking is reported as a localized error, and the user is refused.
		String strException = eMFrameUtils.getExceptionMessage(exc, m_context);
		String strTitle = eMFrameUtils.getLocalizedString( "FwResources", "Error", m_context.getLocale() );
		eMFrameUtils.setMessage( "error", strTitle, strException, m_context );
		return false;
	}

	// Not valid object type
	String msg = eMFrameUtils.getLocalizedString("FwResources", "RBSConfiguration.InvalidCollectionOwnerObjectType", m_context.getLocale());
	String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBSConfiguration.InvalidCollectionOwnerObjectTypeTitle", m_context.getLocale());

	// When no type matches, the error message lists the allowed owner types as read from RBSUtil.
	msg = eMFrameUtils.formatMessage( msg, new String[]{collectionOwnerObjectTypes} );
	eMFrameUtils.setMessage("error", strTitle, msg, m_context );
	
	return false;
}
}
