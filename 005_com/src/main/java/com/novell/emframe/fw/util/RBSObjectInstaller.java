/*
 * Installs or updates the role-based-services objects that a module descriptor defines in a
 * directory namespace. It places a module container under a collection entry, puts categories and
 * roles directly under the collection, and puts tasks and books under the module. install records
 * the collection entry and the dynamic-group search type, then runs a fixed sequence: module,
 * categories, roles, tasks, books, and finally book add-ons. Categories and roles created earlier
 * are cached by descriptor name in two tables, so the later role, task and book steps can link to
 * them without a new directory lookup. Each object is created with only its class and CN if it is
 * absent, or read back if it exists; a matching update method then copies the descriptor's fields
 * onto it and writes only when some field changed.
 */
package com.novell.emframe.fw.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.RBSUtil;
import com.novell.emframe.fw.VersionInfo;
import com.novell.emframe.fw.iManager;
import com.novell.emframe.fw.servlet.AuthenticatorServlet;
import com.novell.emframe.fw.xmlinfos.BookAddOnClassObject;
import com.novell.emframe.fw.xmlinfos.BookClassObject;
import com.novell.emframe.fw.xmlinfos.CategoryClassObject;
import com.novell.emframe.fw.xmlinfos.ModuleClassObject;
import com.novell.emframe.fw.xmlinfos.RoleClassObject;
import com.novell.emframe.fw.xmlinfos.TaskClassObject;
import com.novell.rbs.RBSBook;
import com.novell.rbs.RBSCategory;
import com.novell.rbs.RBSException;
import com.novell.rbs.RBSModule;
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSRights;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSTask;

import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Element;
import org.jdom.JDOMException;

public class RBSObjectInstaller 
{
	 /**
	  * Tree entry that the namespace comes from; it is also passed to FwUtils.getPagesRights
	  * whenever page rights are computed for books and add-ons.
	  */
	 private ObjectEntry treeOE;
	 /**
	  * Parsed module descriptor; every create and update step reads its names, versions, lists and
	  * XML elements from here.
	  */
	 private ModuleClassObject moduleClassObject;
	 private AdminNamespace m_ns;
	 /**
	  * Collection entry that install resolves from the given context; the module container,
	  * categories and roles are created directly under it, so it must be set before any create
	  * step runs.
	  */
	 private ObjectEntry rbsCollectionOE;
	 /**
	  * Module container entry, set by createTheRBSModuleContainer on both its create and update
	  * paths; tasks and books are looked up and created under it, so that step has to run before
	  * them.
	  */
	 private ObjectEntry rbsModuleOE;
	 /**
	  * Category objects keyed by the descriptor's category name as getName returns it;
	  * createAllTheCategories fills it and updateRBSRole reads it when linking roles to
	  * categories.
	  */
	 private Hashtable rbsCategoryNSObjectTable;
	 /**
	  * Role objects keyed by the descriptor's role name; a role skipped by its version window
	  * returns null and is never put here, so tasks and books then fall back to a directory lookup
	  * for it.
	  */
	 private Hashtable rbsRoleNSObjectTable;
	 /**
	  * Dynamic group search type from install, passed with every content membership write on tasks
	  * and books.
	  */
	 private String dynamicGroupSearchType;
	 /**
	  * Forces updates regardless of stored versions. install sets it from its argument, and the
	  * create methods for categories, roles, tasks and books set it to true whenever they meet an
	  * existing object; it keeps that value until the next install call.
	  */
	 private boolean reinstallModule = false;
	 /**
	  * True when the namespace's unique ID equals "LDAP" in any case; then every category, role,
	  * task, book and module name gets a "cn=" prefix before it is looked up or created.
	  */
	 private boolean isLDAP = false;



	 /**
	  * Resolves the namespace and the LDAP flag once. The two object tables start empty and
	  * install never clears them, so a second install on the same instance still sees the entries
	  * from the first.
	  */
	 public RBSObjectInstaller(ObjectEntry tOE, ModuleClassObject mClassObject )
	 { 
		 treeOE = tOE;
		 m_ns = treeOE.getAdminNamespace();
		 moduleClassObject = mClassObject;
		 rbsCategoryNSObjectTable = new Hashtable();
		 rbsRoleNSObjectTable = new Hashtable();
		 isLDAP = m_ns.getUniqueID().equalsIgnoreCase("LDAP");
	 }
	 
	 /**
	  * Same as the three-argument form with reinstall false, so on this path the module object is
	  * rewritten only when its stored version calls for an update.
	  */
	 public void install(String rbsCollectionContext, String dGSearchType) throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException, RBSException, JDOMException, IOException
	 {
		 install(rbsCollectionContext, dGSearchType, false);
	 }
	 
	 /**
	  * Runs every step in a fixed order, and any exception stops the remaining steps while objects
	  * written so far stay written. The order is needed: roles read the category table, tasks and
	  * books read the role table and rbsModuleOE, and add-ons expect books to exist.
	  */
	 public void install(String rbsCollectionContext, String dGSearchType, boolean reinstall) throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException, RBSException, JDOMException, IOException
	 {
		dynamicGroupSearchType = dGSearchType;
		reinstallModule = reinstall;
		// The context is resolved relative to the tree entry, and every later step depends on the
		// resulting collection entry.
		rbsCollectionOE =  m_ns.getObjectEntry(treeOE, rbsCollectionContext);
		createTheRBSModuleContainer();
		createAllTheCategories();
		createAllTheRoles();
		createAllTheTasks();
		createAllTheBooks();
		addAllTheBookAddOns();
	 }
	 
	 /**
	  * Creates the module entry when it is missing. Otherwise it updates the entry only if
	  * reinstall is forced or RBSUtil.isUpdateNeeded ranks the descriptor version above the stored
	  * one. Either way, rbsModuleOE ends up pointing at the module entry.
	  */
	 private void createTheRBSModuleContainer() throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException, IOException, JDOMException
	 {
		 String moduleName  = moduleClassObject.getModuleName();
		 if (isLDAP)
		 {
			 // On LDAP namespaces the relative name carries the naming attribute, so a module
			 // "MyMod" is looked up and created as "cn=MyMod".
			 moduleName = "cn=".concat(moduleName);
		 }
		 if (moduleName != "" && !m_ns.doesExist(rbsCollectionOE, moduleName))
		 {
			 // A new entry starts with exactly two attributes, Object Class rbsModule2 and CN. The
			 // attribute names go through SchemaUtil.translateNDAPAttr so they match the
			 // namespace's own schema naming.
			 ValueComponent[] vals = new ValueComponent[1];
			 ValueComponent[] nameVal = new ValueComponent[1];
			 
			 //Object Class
			 AttributeDefinition objClassAttrDef = m_ns.getAttributeDefinition(rbsCollectionOE, 
					 SchemaUtil.translateNDAPAttr(rbsCollectionOE, "Object Class"));
			 Syntax objClassSyn = objClassAttrDef.getSyntax();
			 vals[0] = objClassSyn.createValueComponent("rbsModule2");
			 ObjectAttribute attrObj = new ObjectAttribute(objClassAttrDef, vals);
			 
			 // CN
			 AttributeDefinition cnAttrDef = m_ns.getAttributeDefinition(rbsCollectionOE,
					 SchemaUtil.translateNDAPAttr(rbsCollectionOE, "CN"));
			 Syntax cnSyn = cnAttrDef.getSyntax();
			 nameVal[0] = cnSyn.createValueComponent(moduleName);
			 ObjectAttribute objNameAttr = new ObjectAttribute(cnAttrDef, nameVal);
			 
			 Vector attrOV = new Vector();
			 attrOV.addElement(attrObj);
			 attrOV.addElement(objNameAttr);

			 // The entry, then the NSObject holding the two attributes, then the directory create;
			 // updateRBSModule then writes the remaining descriptor fields onto the object that
			 // was just created.
			 rbsModuleOE = m_ns.createObjectEntry(rbsCollectionOE, moduleName, "rbsModule2");
			 NSObject taskModuleObj = m_ns.createNSObject(rbsModuleOE, attrOV);
			 m_ns.create(taskModuleObj); 
			 updateRBSModule(taskModuleObj);
		 }
		 else // update RBS module object
		 {
			 // Existing module: its details are read so the stored version can be compared with
			 // the descriptor before anything is written.
			 rbsModuleOE = m_ns.getObjectEntry(rbsCollectionOE, moduleName);
			 NSObject moduleObj = m_ns.getDetails(rbsModuleOE);
			 RBSModule rbsModule = new RBSModule(moduleObj);
			 // The stored version comes from the version element in the module's rbs-xmlinfo, the
			 // same element that updateRBSModule writes.
			 String oldVersion = RBSUtil.getVersionFromElement(rbsModule.getrbsXMLInfo("version"));
			 if (oldVersion == null)
			 {
				 D.log("The version element for " + m_ns.getUnrootedName(rbsModuleOE) + " has not been set.  Initializing to 0.0.0.");
				 // A missing version counts as 0.0.0, so any descriptor version that
				 // isUpdateNeeded ranks above 0.0.0 triggers a rewrite of the module.
				 oldVersion = "0.0.0";
			 } 
				 
			 if (reinstallModule || RBSUtil.isUpdateNeeded(oldVersion, moduleClassObject.getVersion()))
			 {
				 updateRBSModule(moduleObj);
			 }		
		 }
	 }
	  
	 /**
	  * Each task descriptor is handled on its own; a task skipped by its version window yields
	  * null and nothing further is recorded for it.
	  */
	 private void createAllTheTasks() throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException, RBSException, JDOMException, IOException
	 {
		 Vector taskList = moduleClassObject.getTasks();
		 for (int i = 0; i < taskList.size(); i ++)
		 {
			 TaskClassObject tList = (TaskClassObject) taskList.elementAt(i);
			 createRBSTask(tList);
		 }
	 }
	 
	 /**
	  * Books are handled after tasks and roles, so role links made here can use the role table
	  * filled earlier in the same install.
	  */
	 private void createAllTheBooks() throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException, RBSException, JDOMException, IOException
	 {
		 Vector bookList = moduleClassObject.getBooks();
		 for (int i = 0; i < bookList.size(); i ++)
		 {
			 BookClassObject bList = (BookClassObject) bookList.elementAt(i);
			 createRBSBook(bList);
		 }
	 }
	 /**
	  * The task name is the part after the first dot of the descriptor name, so "mymod.EditUser"
	  * becomes "EditUser" (or "cn=EditUser" on LDAP). Returns the task's NSObject, or null when a
	  * new task falls outside the running iManager version window.
	  */
	 private NSObject createRBSTask(TaskClassObject taskClassObject) throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException, RBSException, JDOMException, IOException
	 {
		 NSObject taskObj = null;
		 String tempName = new String(taskClassObject.getName());
		 String taskName = null;
		 
		 int indexOfDelemeter = tempName.indexOf(".");
		 if (indexOfDelemeter != -1)
		 taskName = tempName.substring(indexOfDelemeter + 1);
		 else
		 taskName = tempName;
		
		 if (isLDAP)
			 taskName = "cn=".concat(taskName);

		 if (!m_ns.doesExist(rbsModuleOE, taskName))
		 {
			 
			 ValueComponent[] vals = new ValueComponent[1];
			 ValueComponent[] nameVal = new ValueComponent[1];
			 
			 //Object Class
			 AttributeDefinition objClassAttrDef = m_ns.getAttributeDefinition(rbsModuleOE, 
				 SchemaUtil.translateNDAPAttr(rbsModuleOE, "Object Class"));
			 Syntax objClassSyn = objClassAttrDef.getSyntax();
			 vals[0] = objClassSyn.createValueComponent("rbsTask2");
			 ObjectAttribute attrObj = new ObjectAttribute(objClassAttrDef, vals);
			 
			 // CN
			 AttributeDefinition cnAttrDef = m_ns.getAttributeDefinition(rbsModuleOE,
					 SchemaUtil.translateNDAPAttr(rbsModuleOE, "CN"));
			 Syntax cnSyn = cnAttrDef.getSyntax();
			 nameVal[0] = cnSyn.createValueComponent(taskName);
			 ObjectAttribute objNameAttr = new ObjectAttribute(cnAttrDef, nameVal);
			 
			 Vector attrOV = new Vector();
			 attrOV.addElement(attrObj);
			 attrOV.addElement(objNameAttr);
			 
			 // Version limits apply only to tasks that do not exist yet, and they are checked
			 // after the attribute vector is built. A required version that compareVersions ranks
			 // above iManager.getVersionString skips creation entirely.
			 if (taskClassObject.getRequiredVersion().length() > 0)
				 if(InfoFactory.compareVersions(taskClassObject.getRequiredVersion(), iManager.getVersionString()) > 0)//ignore this task
				 	return null; 
			 // The expiry test uses <= 0, so an expired version equal to the running iManager
			 // version also skips the task.
			 if (taskClassObject.getExpiredVersion().length() > 0)
				 if(InfoFactory.compareVersions(taskClassObject.getExpiredVersion(), iManager.getVersionString()) <= 0) //ignore this task
				 	return null;

			 // The new task is created under the module entry, and then updateRBSTask fills in its
			 // entry point, parameters, rights and roles.
			 ObjectEntry taskOE = m_ns.createObjectEntry(rbsModuleOE, taskName, "rbsTask2");
			 taskObj = m_ns.createNSObject(taskOE, attrOV);
			 m_ns.create(taskObj);		 
			 updateRBSTask(taskObj,  taskClassObject);
		 }
		 else
		 {
			 ObjectEntry taskOE = m_ns.getObjectEntry(rbsModuleOE, taskName);
			 
			 taskObj = m_ns.getDetails(taskOE);
			 RBSTask rbsTask = new RBSTask(taskObj);
			 // For an existing task, the old version is the "version" entry of its parameters
			 // string, parsed with ';' as the separator; it is null when that entry is absent.
			 String oldVersion = getVersionFromParameters(rbsTask.getParameters());
			 // Setting reinstallModule to true makes the following test pass whatever the versions
			 // are, so every existing task is rewritten by updateRBSTask.
			 reinstallModule = true;
			 if (reinstallModule || RBSUtil.isUpdateNeeded(oldVersion, taskClassObject.getVersion()))
			 {
				 updateRBSTask(taskObj,  taskClassObject);
			 }
		 }
		 return taskObj;
	 }
			 
	 /**
	  * Copies each non-empty descriptor field onto the task and writes it once at the end if
	  * anything changed. It also decides through addToRole whether the task may join its roles: a
	  * right protecting an attribute not defined in the schema keeps the task out of all roles,
	  * although the rights themselves are still stored on it.
	  */
	 private void updateRBSTask(NSObject taskObj,  TaskClassObject taskClassObject) throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException, RBSException, JDOMException, IOException
	 {
		 ObjectEntry taskOE = taskObj.getObjectEntry();
		 AdminNamespace namespace = taskOE.getAdminNamespace();
		 // Schema definition at the task's own entry, used to test every protected attribute name
		 // in secondary and explicit rights.
		 SchemaDefinition schemaDef = namespace.getSchemaDefinition(taskOE);

		 boolean update = false;
		 boolean addToRole = true;
		 RBSTask rbsTask = new RBSTask(taskObj);
		 //entry point			
		 if (taskClassObject.getClassPath().length() > 0)		 
		 {
		 	// Each setter below runs only for non-empty descriptor values, so an empty value
		 	// leaves the stored field as it is.
		 	rbsTask.setEntryPoint(taskClassObject.getClassPath());
		 	update = true;
		 }
		 // parameters
		 if (taskClassObject.getParameters().length() > 0)
		 {
			rbsTask.setParameters(taskClassObject.getParameters());
			update = true;
		 }
		 //rbs-xmlinfo
		 if (taskClassObject.getRBSXMLInfo() != null)
		 {
			 rbsTask.setrbsXMLInfo(taskClassObject.getRBSXMLInfo());
			 update = true;
		 }

		 //auth cfg file		 
		 Element[] authAssignmentElements = taskClassObject.getAuthAssignmentElement();
		 // A null array leaves the stored auth assignments untouched; an empty non-null array
		 // still rewrites the imanager element and marks the task for update.
		 if(authAssignmentElements != null)
		 {
			 Element iManagerElement = rbsTask.getrbsXMLInfo("imanager");
			 if (iManagerElement == null)
			 {			 			 
				 // With no imanager element yet, a new one is built holding only the descriptor's
				 // auth-assignment elements.
				 iManagerElement = new Element("imanager"); 
				 for (int i = 0; i < authAssignmentElements.length; i++){
					  iManagerElement.addContent(authAssignmentElements[i]);
					  }			 
			 }
			 else
			 {				
				 // All existing auth-assignment children are replaced by the descriptor's set.
				 // The live JDOM child list is walked from its end so that removals skip no element.
				 List authAssignmentList = iManagerElement.getChildren("auth-assignment");
				 if (authAssignmentList != null)
				 {
					 for (int i = authAssignmentList.size() - 1; i >= 0; i --)
					 {
						 Element authAssignmentElement = (Element) authAssignmentList.get(i);
						 iManagerElement.removeContent(authAssignmentElement);
					 }
				 }				 			 				 
				 for (int i = 0; i < authAssignmentElements.length; i++){
					  iManagerElement.addContent(authAssignmentElements[i]);
					  }				 
			 }
			 // The edited imanager element is handed back as a whole through setrbsXMLInfo in both
			 // cases.
			 rbsTask.setrbsXMLInfo(iManagerElement);
			 update = true;
		 } 
		 
		 
		// secondary rights		 
		 if (taskClassObject.getSecondaryRightsElement() != null)
		 {
			 // Only the first secondary-rights child, the one getChild returns, is removed before
			 // the descriptor's element is added; if the task has no imanager element, a new one
			 // is started with just that child.
			 Element secondaryRights = null;
			 Element iManagerElement = rbsTask.getrbsXMLInfo("imanager");
			 if (iManagerElement == null)			 			 
				 iManagerElement = new Element("imanager").addContent(taskClassObject.getSecondaryRightsElement());			 
			 else 
			 {				
				 secondaryRights = iManagerElement.getChild("secondary-rights");
				 if (secondaryRights != null)
				 {	
					   iManagerElement.removeContent(secondaryRights);
					  				    
				 }				 		  
				 iManagerElement.addContent(taskClassObject.getSecondaryRightsElement());
			 }
			 rbsTask.setrbsXMLInfo(iManagerElement);
			 update = true;
			
			 // The secondary set elements are taken from the task through
			 // RBSUtil.getSecondarySetElements after the new imanager element has been set on it;
			 // a null result skips the schema check.
			 Element[] secondarySetElements = com.novell.rbs.RBSUtil.getSecondarySetElements(new RBSObject[]{rbsTask});
			 if (secondarySetElements != null)
			 {
				  for (int i = 0; i < secondarySetElements.length && addToRole; i++)
				  {
					  Element currentSetElement = secondarySetElements[i];
					  List rightsAssignmentChildren = currentSetElement.getChildren("rights-assignment");
					  // Each set's rights-assignment children are turned into RBSRights objects so
					  // their protected attribute names can be checked against the schema.
					  RBSRights[] rights = com.novell.rbs.RBSUtil.getRightsAssignment(rightsAssignmentChildren, "");
					  if (rights != null)
					  {
						  for (int j = 0; j < rights.length; j++)
						  {
							  // The three bracketed names are pseudo-attributes and pass without a
							  // schema check; any other name must be defined in the schema. The
							  // first undefined name logs, clears addToRole and breaks the inner
							  // loop, and the cleared flag ends the outer loop too.
							  if (!rights[j].getProtectedAttrName().equalsIgnoreCase("[Entry Rights]") &&  
									  !rights[j].getProtectedAttrName().equalsIgnoreCase("[All Attributes Rights]") &&
									  !rights[j].getProtectedAttrName().equalsIgnoreCase("[No Self Rights Assignment]") &&
									  !schemaDef.isAttributeDefined(rights[j].getProtectedAttrName()))
							  {
								  D.log("--  Discarding task: " + m_ns.getUnrootedName(taskOE) + " attribute undefined: "  
										  + rights[j].getProtectedAttrName());
								  addToRole = false;
								  break;
							  }
						  }
					  }
				  }

			 }
		 } 

		 //description
		 if (taskClassObject.getDescData().length() > 0)
		 {
			 rbsTask.setDescription(taskClassObject.getDescData());
			 update = true;
		 }
		 //rights	
		 RBSRights[] rights = taskClassObject.getRights();
		 // Explicit rights are stored whenever present. Their schema check runs only if the
		 // secondary-rights check left addToRole true, and it can still clear that flag.
		 if (rights != null && rights.length > 0)
		 {
			 rbsTask.setRights(rights);
			 update = true;
			 if (addToRole)
			 {
				 for (int i = 0; i < rights.length; i ++)
				 {
					 if (!rights[i].getProtectedAttrName().equalsIgnoreCase("[Entry Rights]") &&  
							 !rights[i].getProtectedAttrName().equalsIgnoreCase("[All Attributes Rights]") &&
							 !rights[i].getProtectedAttrName().equalsIgnoreCase("[No Self Rights Assignment]") &&
						  !schemaDef.isAttributeDefined(rights[i].getProtectedAttrName()))
					 {
						 D.log("--  Discarding task: " + m_ns.getUnrootedName(taskOE) + " attribute undefined: "  
							+ rights[i].getProtectedAttrName());
						 addToRole = false;
						 break;
					 }
				 }
			 }
		 }
		 
		 // type of dynamic group search to be performed
		 rbsTask.setContentMembership(null, dynamicGroupSearchType);
		 // role membership
		 if (addToRole)
		 {
			 // Before this, setContentMembership is called with null roles and the search type,
			 // whether or not the task joins roles. Role names are first looked up in the table
			 // from createAllTheRoles; a name missing there is looked up under the collection, and
			 // a name that throws SPIException is skipped.
			 String[] roleList = taskClassObject.getRoleList();
			 if (roleList != null && roleList.length > 0)
			 {
				 Vector rolesV = new Vector();
				 for (int j = 0; j < roleList.length; j++)
				 {
					 NSObject roleObj = (NSObject) rbsRoleNSObjectTable.get(roleList[j]);
					 if (roleObj != null)
					 rolesV.add(new RBSRole(roleObj));
					 else
					 {
						 ObjectEntry oe = null;
						 try 
						 {
							oe = m_ns.getObjectEntry(rbsCollectionOE, roleList[j]);
						 } 							 
						catch (SPIException e) 
						{
							continue; 
						} 
						rolesV.add(new RBSRole(oe));
					 }
				 }
				 // If no listed role could be resolved, content membership is left as the earlier
				 // call set it.
				 if (rolesV.size() > 0)
				 {
					 RBSRole[] currentRoles = rbsTask.getContentMembership();
					 Vector mergedV = new Vector();
					 // A null or empty stored membership is treated alike, and the resolved list
					 // is set as it is.
					 if (currentRoles == null || currentRoles.length == 0)
					 { 
						 RBSRole[] roles = new RBSRole[rolesV.size()];
						 rolesV.copyInto(roles);
						 rbsTask.setContentMembership(roles, dynamicGroupSearchType);
						 update = true;
					 }
					 else //merge assigned roles with existing ones
					 {
							// Otherwise a role is added only if no stored role has the same
							// unrooted name, ignoring case, and stored roles stay first. Example:
							// stored [A, B] and new [b, C] give [A, B, C], and nothing is written
							// if every new role is already stored.
							boolean updateRole = false;				 
							for (int i = 0; i < rolesV.size(); i++)
							{
								boolean add = true;
								RBSRole newRole = (RBSRole) rolesV.elementAt(i);
								ObjectEntry newRoleOE = newRole.getObjectEntry();
								String newRoleName = m_ns.getUnrootedName(newRoleOE);
								RBSRole oldRole = null;
								for (int j = 0; j < currentRoles.length; j++)
								{
									oldRole = currentRoles[j];
									ObjectEntry oldRoleOE = oldRole.getObjectEntry();
									String oldRoleName = m_ns.getUnrootedName(oldRoleOE);			
									if (newRoleName.equalsIgnoreCase(oldRoleName))
									{
										add = false;
										break;
									}
								}
								if (add)
								{
									updateRole = true;
									mergedV.add(newRole);
								}	
							}

							if (updateRole)
							{
								mergedV.addAll(0, Arrays.asList(currentRoles));
								RBSRole[] roles = new RBSRole[mergedV.size()];
								mergedV.copyInto(roles);
								rbsTask.setContentMembership(roles, dynamicGroupSearchType);
								update = true;
							}
					 }
				}
				 
			}
		}
		 // A single update call writes all of the changes above; when no field was set, nothing is
		 // written.
		 if (update)
			 rbsTask.update();

	 }
			 
	/**
	 * Same naming and version-window rules as createRBSTask, applied to rbsBook2 objects under the
	 * module entry. It returns null only for a new book outside the window.
	 */
	private NSObject createRBSBook(BookClassObject bookClassObject) throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException, RBSException, JDOMException, IOException
     {
		 NSObject bookObj = null;
		 String tempName = new String(bookClassObject.getName());
		 String bookName = null;
		 
		 int indexOfDelemeter = tempName.indexOf(".");
		 if (indexOfDelemeter != -1)
		 bookName = tempName.substring(indexOfDelemeter + 1);
		 else
		 bookName = tempName;


		 if (isLDAP)
			 bookName = "cn=".concat(bookName);

		 if (!m_ns.doesExist(rbsModuleOE, bookName))
		 {
			 ValueComponent[] vals = new ValueComponent[1];
			 ValueComponent[] nameVal = new ValueComponent[1];
			 
			 //Object Class
			 AttributeDefinition objClassAttrDef = m_ns.getAttributeDefinition(rbsModuleOE, 
					 SchemaUtil.translateNDAPAttr(rbsModuleOE, "Object Class"));
			 Syntax objClassSyn = objClassAttrDef.getSyntax();
			 vals[0] = objClassSyn.createValueComponent("rbsBook2");
			 ObjectAttribute attrObj = new ObjectAttribute(objClassAttrDef, vals);
			 
			 // CN
			 AttributeDefinition cnAttrDef = m_ns.getAttributeDefinition(rbsModuleOE,
					 SchemaUtil.translateNDAPAttr(rbsModuleOE, "CN"));
			 Syntax cnSyn = cnAttrDef.getSyntax();
			 nameVal[0] = cnSyn.createValueComponent(bookName);
			 ObjectAttribute objNameAttr = new ObjectAttribute(cnAttrDef, nameVal);
			 
			 Vector attrOV = new Vector();
			 attrOV.addElement(attrObj);
			 attrOV.addElement(objNameAttr);
			 
			 // As with tasks, the required and expired versions only stop creation of a new book;
			 // an existing book is always updated.
			 if (bookClassObject.getRequiredVersion().length() > 0)
				 if(InfoFactory.compareVersions(bookClassObject.getRequiredVersion(), iManager.getVersionString()) > 0)//ignore this book
				 	return null; 
			 if (bookClassObject.getExpiredVersion().length() > 0)
				 if(InfoFactory.compareVersions(bookClassObject.getExpiredVersion(), iManager.getVersionString()) <= 0) //ignore this book
				 	return null;


			 ObjectEntry bookOE = m_ns.createObjectEntry(rbsModuleOE, bookName, "rbsBook2");
			 bookObj = m_ns.createNSObject(bookOE, attrOV);
			 m_ns.create(bookObj);		 
			 updateRBSBook(bookObj,  bookClassObject);
		 }
		 else
		 {
			 ObjectEntry bookOE = m_ns.getObjectEntry(rbsModuleOE, bookName);
			 
			 bookObj = m_ns.getDetails(bookOE);
			 RBSBook rbsBook = new RBSBook(bookObj);
			 // The old version comes from the book's parameters string, but the forced
			 // reinstallModule flag makes the comparison irrelevant.
			 String oldVersion = getVersionFromParameters(rbsBook.getParameters());
			 reinstallModule = true;
			 if (reinstallModule || RBSUtil.isUpdateNeeded(oldVersion, bookClassObject.getVersion()))
			 {
				 updateRBSBook(bookObj,  bookClassObject);
			 }
		 }
		 return bookObj;
     }
	 	 
	 /**
	  * Writes the description and several rbs-xmlinfo elements from the module descriptor, passing
	  * each element through its own setrbsXMLInfo call, then calls update once if at least one
	  * field was non-empty.
	  */
	 private void updateRBSModule(NSObject moduleObj) throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException, IOException, JDOMException
	 {
		 boolean update = false;
		 RBSModule rbsModule = new RBSModule(moduleObj);

		 //description
		 if (moduleClassObject.getDescData().length() > 0)
		 {
			 rbsModule.setDescription(moduleClassObject.getDescData());
			 update = true;
		 }

		 //version
		 if (moduleClassObject.getVersion().length() > 0)
		 {
			  Element versionElement = new Element("version").addContent(moduleClassObject.getVersion());
			  // When the descriptor's check-for-update value is "yes" in any case, VersionInfo
			  // replaces the build part of the version with 1 before the element is stored.
			  if (moduleClassObject.getCheckForUpdate().equalsIgnoreCase("yes"))  //set the build number to 1
			  {
				  String versionNumber = versionElement.getTextTrim();
				  VersionInfo versionInfo = new VersionInfo(versionNumber);
				  versionInfo.setBuild(new Integer(1));
				  versionNumber = versionInfo.getVersionString();
				  versionElement.setText(versionNumber);
			  }
			  rbsModule.setrbsXMLInfo(versionElement);
			  update = true;
		 }
		 
		 // Resource Bundle
		 if (moduleClassObject.getResourceBundle().length() > 0)
		 {
			  // The resource bundle, display name key and iManager version are each stored as
			  // their own named element only when non-empty.
			  Element resourceBundleElement = new Element("resource-properties-file").addContent(moduleClassObject.getResourceBundle());
			  rbsModule.setrbsXMLInfo(resourceBundleElement);
			  update = true;
		 }
		 
		 
		 //Display name key
		 if (moduleClassObject.getDisplayNameKey().length() > 0)
		 {
			  Element displayNameKeyElement = new Element("display-name-key").addContent(moduleClassObject.getDisplayNameKey());
			  rbsModule.setrbsXMLInfo(displayNameKeyElement);
			  update = true;
		 }

		 
		 //iManager version
		 if (moduleClassObject.getiManagerVersion().length() > 0)
		 {
			  Element iManagerVersion = new Element("last-updated-by-imanager-version").addContent(moduleClassObject.getiManagerVersion());
			  rbsModule.setrbsXMLInfo(iManagerVersion);
			  update = true;
		 }

		 
		 //rbs-xmlinfo
		 if (moduleClassObject.getRBSXMLInfo() != null)
		 {
			 rbsModule.setrbsXMLInfo(moduleClassObject.getRBSXMLInfo());
			 update = true;
		 }
		 
		 //auth cfg file		 
		 if (moduleClassObject.getAuthAssignmentElement() != null)		 
		 {
			 // The module descriptor supplies a single auth-assignment element; only the first
			 // existing auth-assignment child is removed before it is added.
			 Element iManagerElement = rbsModule.getrbsXMLInfo("imanager");
			 if (iManagerElement == null)			 			 
				 iManagerElement = new Element("imanager").addContent(moduleClassObject.getAuthAssignmentElement());
			 else 
			 {				
				 Element authAssignment = iManagerElement.getChild("auth-assignment");
				 if (authAssignment != null)
					 iManagerElement.removeContent(authAssignment);
				  iManagerElement.addContent(moduleClassObject.getAuthAssignmentElement());
			 }
			 rbsModule.setrbsXMLInfo(iManagerElement);
			 update = true;
		 }
					 				 				 
		 
		 if (update)
			 rbsModule.update();
	 }	 	 
	 
	
	/**
	 * Works like updateRBSTask but for books: it also sets target object types and pages and
	 * derives rights from the pages it keeps. After its main write, it removes the book from the
	 * roles listed for unassignment in a second write.
	 */
	private void updateRBSBook(NSObject bookObj, BookClassObject bookClassObject) throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException, RBSException, JDOMException, IOException
     {
		 ObjectEntry bookOE = bookObj.getObjectEntry();
		 AdminNamespace namespace = bookOE.getAdminNamespace();
		 // Schema definition at the book's entry, used both to filter pages by their rights and to
		 // check custom rights on global books.
		 SchemaDefinition schemaDef = namespace.getSchemaDefinition(bookOE);

		 boolean update = false;
		 boolean addToRole = true;
		 RBSBook rbsBook = new RBSBook(bookObj);
		 //entry point			
		 if (bookClassObject.getClassPath().length() > 0)		 
		 {
		 	rbsBook.setEntryPoint(bookClassObject.getClassPath());
		 	update = true;
		 }
		 // parameters
		 if (bookClassObject.getParameters().length() > 0)
		 {
			rbsBook.setParameters(bookClassObject.getParameters());
			update = true;
		 }
		 //rbs-xmlinfo
		 if (bookClassObject.getRBSXMLInfo() != null)
		 {
			 rbsBook.setrbsXMLInfo(bookClassObject.getRBSXMLInfo());
			 update = true;
		 }
		 
		 //auth cfg file		 
		 Element[] authAssignmentElements = bookClassObject.getAuthAssignmentElement();
		 if(authAssignmentElements != null)
		 {
			 // Same auth-assignment handling as for tasks: a new imanager element when none
			 // exists, otherwise the existing auth-assignment children are removed and the
			 // descriptor's elements added.
			 Element iManagerElement = rbsBook.getrbsXMLInfo("imanager");
			 if (iManagerElement == null)
			 {			 			 
				 iManagerElement = new Element("imanager"); 
				 for (int i = 0; i < authAssignmentElements.length; i++){
					  iManagerElement.addContent(authAssignmentElements[i]);
					  }
			 }
			 else
			 {				
				 List authAssignmentList = iManagerElement.getChildren("auth-assignment");
				 if (authAssignmentList != null)
				 {
					 for (int i = 0; i < authAssignmentList.size(); i ++)
					 {
						 Element authAssignmentElement = (Element) authAssignmentList.get(i);
						 iManagerElement.removeContent(authAssignmentElement);
					 }
				 }				 			 				 
				 for (int i = 0; i < authAssignmentElements.length; i++){
					  iManagerElement.addContent(authAssignmentElements[i]);
					  }				 
			 }
			 rbsBook.setrbsXMLInfo(iManagerElement);
			 update = true;
		 }
		
		 //description
		 if (bookClassObject.getDescData().length() > 0)
		 {
			 rbsBook.setDescription(bookClassObject.getDescData());
			 update = true;
		 }

		 //target object type
		 if (bookClassObject.getObjectClassType().length > 0)
		 {
			 // getObjectClassType is dereferenced without a null test here and in the
			 // custom-rights branch, so the descriptor must supply an array, which may be empty.
			 rbsBook.setTargetObjectType(bookClassObject.getObjectClassType());
			 update = true;
		 }
		 

		 // pages
		 String[] pageList = bookClassObject.getPageList();
		 // Each page is checked against its own rights from FwUtils.getPagesRights. A page that
		 // protects an undefined attribute is logged and dropped, but unlike custom rights it does
		 // not keep the book out of roles.
		 if (pageList != null && pageList.length > 0)
		 {
			 Vector pagesV = new Vector();
			 for (int i = 0; i < pageList.length; i++)
			 {
				 boolean add = true;
				 RBSRights[] rights = FwUtils.getPagesRights(new String[] { pageList[i] }, treeOE);
				 if (rights != null)
				 {
					 for (int j = 0; j < rights.length; j++)
					 {
						 
						 if (!rights[j].getProtectedAttrName().equalsIgnoreCase("[Entry Rights]") &&  
								 !rights[j].getProtectedAttrName().equalsIgnoreCase("[All Attributes Rights]") &&
								 !rights[j].getProtectedAttrName().equalsIgnoreCase("[No Self Rights Assignment]") &&
								 !schemaDef.isAttributeDefined(rights[j].getProtectedAttrName()))
						 {
							 D.log("--  Discarding page: " + pageList[i] + " in book: " + m_ns.getUnrootedName(bookOE) + " attribute undefined: "  
								+ rights[j].getProtectedAttrName());
							 add = false;
							 break;
						 }
					 }
				 }
				 if (add)
					pagesV.addElement(pageList[i]);
			 }
			 // pageList is reset so that afterwards it is non-null only when at least one page
			 // survived the filter.
			 pageList = null;
			 if (pagesV.size() > 0)
			 {
				 pageList = (String[])pagesV.toArray(new String[pagesV.size()]);
				 rbsBook.setPageMembership(pageList);
				 update = true;
			 }
			 else
			 {
				 // When every page was dropped, page membership and rights are both cleared, and
				 // since pageList stays null, the custom-rights branch below runs as well.
				 rbsBook.setPageMembership(null);
				 rbsBook.setRights(null);//remove rights
				 update = true;
			 }
		 }
		 
		 // rights
		 if (pageList != null) //set page rights
		 {
			 // Rights are recomputed for all kept pages together and replace the book's rights; a
			 // null or empty result leaves the rights as they were.
			 RBSRights[] pageRights = FwUtils.getPagesRights(pageList, treeOE);
			 if (pageRights != null && pageRights.length > 0)
			 {
				 rbsBook.setRights(pageRights);
				 update = true;
			 }
		 }
		 else //set custom rights
		 {	 
			 // Custom rights apply only to a global book whose first object type is "*". With an
			 // empty array or any other first type, no rights are written and addToRole stays
			 // true.
			 String[] objectTypes = bookClassObject.getObjectClassType();
			 if (objectTypes.length > 0 && objectTypes[0].equals("*")) //global object
			 {
				 RBSRights[] rights = bookClassObject.getRights();
				 if (rights != null && rights.length > 0)
				 {
					 rbsBook.setRights(rights);
					 update = true;
					 for (int i = 0; i < rights.length; i ++)
					 {
						 // Here, unlike with pages, an undefined protected attribute keeps the
						 // whole book out of its roles, though the rights were already set on it.
						 if (!rights[i].getProtectedAttrName().equalsIgnoreCase("[Entry Rights]") &&  
								 !rights[i].getProtectedAttrName().equalsIgnoreCase("[All Attributes Rights]") &&
								 !rights[i].getProtectedAttrName().equalsIgnoreCase("[No Self Rights Assignment]") &&
							  !schemaDef.isAttributeDefined(rights[i].getProtectedAttrName()))
						 {
							 D.log("--  Discarding book: " + m_ns.getUnrootedName(bookOE) + " attribute undefined: "  
								+ rights[i].getProtectedAttrName());
							 addToRole = false;
							 break;
						 }
					 }
				 }
			 }
		 }
		 if (addToRole)
		 {
			 // role
			 String[] roleList = bookClassObject.getRoleList();
			 if (roleList != null && roleList.length > 0)
			 {
				 // Role resolution mirrors tasks: the role table first, then the collection,
				 // skipping names that throw SPIException.
				 Vector rolesV = new Vector();
				 for (int j = 0; j < roleList.length; j++)
				 {
					 NSObject roleObj = (NSObject) rbsRoleNSObjectTable.get(roleList[j]);
					 if (roleObj != null)
					 	rolesV.add(new RBSRole(roleObj));
					 else
					 {
						 ObjectEntry oe = null;
						 try 
						 {
							oe = m_ns.getObjectEntry(rbsCollectionOE, roleList[j]);
						 } 							 
						catch (SPIException e) 
						{
							continue; 
						} 
						rolesV.add(new RBSRole(oe));
					 }
				 }
				 if (rolesV.size() > 0)
				 {
					 RBSRole[] currentRoles = rbsBook.getContentMembership();
					 Vector mergedV = new Vector();
					 // As for tasks, an empty non-null membership array is treated like a missing one.
					 if (currentRoles == null || currentRoles.length == 0)
					 {
						 RBSRole[] roles = new RBSRole[rolesV.size()];
						 rolesV.copyInto(roles);
						 rbsBook.setContentMembership(roles, dynamicGroupSearchType);
						 update = true;
					 }
					 else //merge assigned roles with existing ones
					 {
							boolean updateRole = false;				 
							for (int i = 0; i < rolesV.size(); i++)
							{
								boolean add = true;
								RBSRole newRole = (RBSRole) rolesV.elementAt(i);
								ObjectEntry newRoleOE = newRole.getObjectEntry();
								String newRoleName = m_ns.getUnrootedName(newRoleOE);
								RBSRole oldRole = null;
								for (int j = 0; j < currentRoles.length; j++)
								{
									oldRole = currentRoles[j];
									ObjectEntry oldRoleOE = oldRole.getObjectEntry();
									String oldRoleName = m_ns.getUnrootedName(oldRoleOE);			
									if (newRoleName.equalsIgnoreCase(oldRoleName))
									{
										add = false;
										break;
									}
								}
								if (add)
								{
									updateRole = true;
									mergedV.add(newRole);
								}
							
							}
							if (updateRole)
							{
								// Stored roles are put in front of the newly added ones, so the
								// existing order is kept. Example: stored [R1] and new [r1, R2]
								// give [R1, R2].
								mergedV.addAll(0, Arrays.asList(currentRoles));
								RBSRole[] roles = new RBSRole[mergedV.size()];
								mergedV.copyInto(roles);
								rbsBook.setContentMembership(roles, dynamicGroupSearchType);
								update = true;
							}
					 }
				 }
			 }
		}
		// This first write must come before the unassignment below, which works on the book as
		// stored after it.
		if (update)
			rbsBook.update();
		
		// remove the book from the roles listed for unassignment
		String[] removeRoleList = bookClassObject.getUnassignRoleList();
		// Unassignment runs on a new RBSBook over the same NSObject and needs a stored membership.
		// It writes again only if at least one listed role name resolves under the collection.
		if (removeRoleList != null) 
		{
			rbsBook = new RBSBook(bookObj);
			RBSRole[] rbsRoles = rbsBook.getContentMembership(); 
			if (rbsRoles != null)
			{
				Vector currentRoleV = new Vector();
				for (int j = 0; j < rbsRoles.length; j++)
				{
					currentRoleV.add(rbsRoles[j]);
				}
				Vector removeRoleV = new Vector();
				for (int i = 0; i < removeRoleList.length; ++i) 
				{
					String roleName = removeRoleList[i];
					// Names get the "cn=" prefix on LDAP; any exception during lookup just skips
					// that name.
					if (isLDAP)
						roleName = "cn=".concat(roleName);
					ObjectEntry roleOE = null;
					try 
					{
						roleOE = m_ns.getObjectEntry(rbsCollectionOE, roleName);
						removeRoleV.add(roleOE);
					} 							 
					catch (Exception exc) 
					{
						continue; 
					} 
				}
			if (removeRoleV.size() > 0)
			{
					// Each resolved role removes at most the first stored role with the same
					// unrooted name, ignoring case. Example: stored [A, B, C] and unassign [b]
					// leave [A, C].
					for (int j = 0; j < removeRoleV.size(); ++j) 
					{
					ObjectEntry roleOE = (ObjectEntry) removeRoleV.get(j);
					String roleName = m_ns.getUnrootedName(roleOE);
					for (int i = 0; i < currentRoleV.size(); ++i) 
					{							
						RBSRole rbsRole1 = (RBSRole)currentRoleV.get(i);
						String roleName1 = m_ns.getUnrootedName(rbsRole1.getObjectEntry());
						if (roleName.equalsIgnoreCase(roleName1)) 
						{
							currentRoleV.remove(i);
							break;
						}
					} 
				}
				rbsRoles = null;
				// If every role was removed, null is passed, which clears content membership with
				// the search type.
				if (currentRoleV.size() > 0)
				{
					rbsRoles = new RBSRole[currentRoleV.size()];
					currentRoleV.copyInto(rbsRoles);
				}
				rbsBook.setContentMembership(rbsRoles, dynamicGroupSearchType);
				rbsBook.update();
			}
		}

	 }
	}
	/**
	 * Categories run before roles so that updateRBSRole can find them in the table. The table key
	 * is the descriptor's category name without any "cn=" prefix.
	 */
	private void createAllTheCategories() throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException, IOException, JDOMException
	{
		Vector categoryList = moduleClassObject.getCategories();
		for (int i = 0; i < categoryList.size(); i ++)
		{
			CategoryClassObject cList = (CategoryClassObject) categoryList.elementAt(i);
			NSObject categoryObj = createRBSCategory(cList);
			rbsCategoryNSObjectTable.put(cList.getName(), categoryObj);
		}
	}
	 
	/**
	 * A role whose version window excludes it returns null and is left out of the table; tasks and
	 * books naming it then try the collection directly.
	 */
	private void createAllTheRoles() throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException, RBSException, IOException, JDOMException
	{
		Vector roleList = moduleClassObject.getRoles();
		for (int i = 0; i < roleList.size(); i ++)
		{
			RoleClassObject rList = (RoleClassObject) roleList.elementAt(i);
			NSObject roleObj = createRBSRole(rList);
			if (roleObj != null)
			rbsRoleNSObjectTable.put(rList.getName(), roleObj);
		}
	}
	 
	 /**
	  * Unlike tasks and books, role names are used whole, with no stripping at a dot, and roles
	  * live under the collection rather than the module.
	  */
	 private NSObject createRBSRole(RoleClassObject roleClassObject) throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException, RBSException, IOException, JDOMException
	 {

		 String roleName = roleClassObject.getName();
		 if (isLDAP)
			 roleName = "cn=".concat(roleName);

		 NSObject roleObj = null;
		 ObjectEntry roleOE = null;
		 if (!m_ns.doesExist(rbsCollectionOE, roleName))
		 {
			 ValueComponent[] vals = new ValueComponent[1];
			 ValueComponent[] nameVal = new ValueComponent[1];
			 
			 //Object Class
			 AttributeDefinition objClassAttrDef = m_ns.getAttributeDefinition(rbsCollectionOE, 
					 SchemaUtil.translateNDAPAttr(rbsCollectionOE, "Object Class"));
			 Syntax objClassSyn = objClassAttrDef.getSyntax();
			 vals[0] = objClassSyn.createValueComponent("rbsRole2");
			 ObjectAttribute attrObj = new ObjectAttribute(objClassAttrDef, vals);
			 
			 // CN
			 AttributeDefinition cnAttrDef = m_ns.getAttributeDefinition(rbsCollectionOE,
					 SchemaUtil.translateNDAPAttr(rbsCollectionOE, "CN"));
			 Syntax cnSyn = cnAttrDef.getSyntax();
			 nameVal[0] = cnSyn.createValueComponent(roleName);
			 ObjectAttribute objNameAttr = new ObjectAttribute(cnAttrDef, nameVal);
			 
			 Vector attrOV = new Vector();
			 attrOV.addElement(attrObj);
			 attrOV.addElement(objNameAttr);
			 
			 // The role window uses the initial version in place of a required version: an initial
			 // version above the running iManager version, or an expired version at or below it,
			 // skips creation.
			 if (roleClassObject.getInitialVersion().length() > 0)
				 if(InfoFactory.compareVersions(roleClassObject.getInitialVersion(), iManager.getVersionString()) > 0)//ignore this role
				 	return null; 
			 if (roleClassObject.getExpiredVersion().length() > 0)
				 if(InfoFactory.compareVersions(roleClassObject.getExpiredVersion(), iManager.getVersionString()) <= 0) //ignore this role
				 	return null;

			 roleOE = m_ns.createObjectEntry(rbsCollectionOE, roleName, "rbsRole2");
			 roleObj = m_ns.createNSObject(roleOE, attrOV);
			 m_ns.create(roleObj);		 
			 updateRBSRole(roleObj,  roleClassObject);
		 }
		 else
		 {
			 roleOE = m_ns.getObjectEntry(rbsCollectionOE, roleName);
			 roleObj = m_ns.getDetails(roleOE);
			 
			 RBSRole rbsRole = new RBSRole(roleObj);
			 String oldVersion = getVersionFromParameters(rbsRole.getParameters());
			 // Forcing reinstallModule means every existing role is rewritten, whatever its stored
			 // parameters version.
			 reinstallModule = true;
			 if (reinstallModule || RBSUtil.isUpdateNeeded(oldVersion, roleClassObject.getVersion()))
			 {
				 updateRBSRole(roleObj, roleClassObject);
			 }
		 }

		 return roleObj;
	 }
	 
	
	/**
	 * Writes the description, rbs-xmlinfo, auth assignments, parameters and category links from
	 * the role descriptor, then calls update once if any of them changed.
	 */
	private void updateRBSRole(NSObject roleObj,  RoleClassObject roleClassObject) throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException, RBSException, IOException, JDOMException
	{
		boolean update = false;

		RBSRole rbsRole = new RBSRole(roleObj);
		//description
		if (roleClassObject.getDescData().length() > 0)
		{
			 update = true;
			 rbsRole.setDescription(roleClassObject.getDescData());
		}
		//rbs-xmlinfo
		if (roleClassObject.getRBSXMLInfo() != null)
		{
			 update = true;
			 rbsRole.setrbsXMLInfo(roleClassObject.getRBSXMLInfo());
		}
		
		//auth cfg file		 
		Element[] authAssignmentElements = roleClassObject.getAuthAssignmentElement();
		if(authAssignmentElements != null)
		{
			Element iManagerElement = rbsRole.getrbsXMLInfo("imanager");
			if (iManagerElement == null)
			{			 			 
				iManagerElement = new Element("imanager"); 
				for (int i = 0; i < authAssignmentElements.length; i++){
					iManagerElement.addContent(authAssignmentElements[i]);
				} 
			}
			else
			{				
				// Existing auth-assignment children are removed before the descriptor's elements
				// are added, the same as for books.
				List authAssignmentList = iManagerElement.getChildren("auth-assignment");
				if (authAssignmentList != null)
				{
					for (int i = 0; i < authAssignmentList.size(); i ++)
					{
						Element authAssignmentElement = (Element) authAssignmentList.get(i);
						iManagerElement.removeContent(authAssignmentElement);
					}
				}				 			 				 
				for (int i = 0; i < authAssignmentElements.length; i++){
					iManagerElement.addContent(authAssignmentElements[i]);
				}				 
			}
			rbsRole.setrbsXMLInfo(iManagerElement);
			update = true;
		}
 
		
		// parameters
		if (roleClassObject.getParameters().length() > 0)
		{
			update = true;
			rbsRole.setParameters(roleClassObject.getParameters());
		 }
		 // categories		 
		 String[] categoryList = roleClassObject.getCategoryList();
		 if (categoryList != null && categoryList.length > 0)
		 {
			 Vector newCatOEV = new Vector(); // ObjectEntry
			 for (int j = 0; j < categoryList.length; j++)
			 {
				 String categoryName = categoryList[j];
				 if (isLDAP)
					 categoryName = "cn=".concat(categoryName);

				 // On LDAP the prefixed name is what the table and the collection are searched
				 // with, while the table holds names as createAllTheCategories received them; a
				 // name that throws SPIException in the collection lookup is skipped.
				 NSObject categoryObj = (NSObject) rbsCategoryNSObjectTable.get(categoryName);
				 if (categoryObj != null)
					 newCatOEV.add(categoryObj.getObjectEntry());
				 else
				 {
					 ObjectEntry oe = null;
					 try 
					 {
						 oe = m_ns.getObjectEntry(rbsCollectionOE, categoryName);
					 } 							 
					 catch (SPIException e) 
					 {
						 continue; 
					 } 
					 newCatOEV.add(oe);
				 }
			 }
			 if (newCatOEV.size() > 0)
			 {
				 // With no stored membership, the new list is set. Otherwise stored categories
				 // that are not among the new ones by unrooted name, ignoring case, are appended
				 // after the new ones. Example: new [X] and stored [x, Y] give [X, Y].
				 ObjectEntry[] oldCategoryOE = rbsRole.getCategoryMembership();
				 if (oldCategoryOE == null)
				 {
					 ObjectEntry []categories = new ObjectEntry[newCatOEV.size()];
					 newCatOEV.copyInto(categories);
					 update = true; 
					 rbsRole.setCategoryMembership(categories);
				 }
				 else  // get the old and the new together to setCategoryMembership 
				 {
					 boolean updateNeeded = false;
					 for (int i = 0; i < oldCategoryOE.length; i++)
					 {
						 String oldName = m_ns.getUnrootedName(oldCategoryOE[i]);
						 boolean add = true;
						 for (int j = 0; j < newCatOEV.size(); j++)
						 {
							 // add is reset for each new entry, so after the inner loop it is
							 // false only if some new name matched the stored one.
							 add = true;
							 ObjectEntry oe = (ObjectEntry)newCatOEV.elementAt(j);
							 String newName = m_ns.getUnrootedName(oe);
							 if (newName.equalsIgnoreCase(oldName))
							 {
								 add = false;
								 break;
							 }
						 }
						 if (add)
						 {
							 updateNeeded = true;
							 newCatOEV.add(oldCategoryOE[i]);
						 }
					 }
					 if (updateNeeded)
					 {
						ObjectEntry[] categories = new ObjectEntry[newCatOEV.size()];
						newCatOEV.copyInto(categories);
						update = true; 
						rbsRole.setCategoryMembership(categories);
					 }
				 }
			 }
		}
		if(update)
			rbsRole.update();
	}
	

	/**
	 * Writes the description, rbs-xmlinfo, a single auth-assignment element and the parameters
	 * from the category descriptor, then refreshes categories for the current request after a
	 * write.
	 */
	private void updateRBSCategory(NSObject categoryObj,  CategoryClassObject categoryClassObject) throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException, IOException, JDOMException
	{
		boolean update = false;
		RBSCategory rbsCategory = new RBSCategory(categoryObj);

		//description
		if (categoryClassObject.getDescData().length() > 0)
		{
			 update = true;
			 rbsCategory.setDescription(categoryClassObject.getDescData());
		}
		//rbs-xmlinfo
		if (categoryClassObject.getRBSXMLInfo() != null)
		{
			 update = true;
			 rbsCategory.setrbsXMLInfo(categoryClassObject.getRBSXMLInfo());
		}

		//auth cfg file		 
		if (categoryClassObject.getAuthAssignmentElement() != null)		 
		{
		 	Element iManagerElement = rbsCategory.getrbsXMLInfo("imanager");
			 if (iManagerElement == null)			 			 
				 iManagerElement = new Element("imanager").addContent(categoryClassObject.getAuthAssignmentElement());
			 else 
			 {				
				 // Only the first existing auth-assignment child is replaced, as in
				 // updateRBSModule.
				 Element authAssignment = iManagerElement.getChild("auth-assignment");
				 if (authAssignment != null)
				  	iManagerElement.removeContent(authAssignment);
				 iManagerElement.addContent(categoryClassObject.getAuthAssignmentElement());
			 }
			 rbsCategory.setrbsXMLInfo(iManagerElement);
			 update = true;
		}				


		// parameters
		if (categoryClassObject.getParameters().length() > 0)
		{
			update = true;
			rbsCategory.setParameters(categoryClassObject.getParameters());
		 }
		if (update)
		{
		 rbsCategory.update();
		 // Only after a write, and only when AuthenticatorServlet reports a current request that
		 // has a task context, are that context's categories refreshed through
		 // FwUtils.refreshCRTCategories.
		 HttpServletRequest req = AuthenticatorServlet.currentRequest();
		 if (req != null)
		 {
			 TaskContext context = eMFrameFactory.getTaskContext(req);
			 if (context != null)
				 FwUtils.refreshCRTCategories(context);
		 }
		}
	}
	
	/**
	 * Categories have no version window, so this returns the category object on both paths, and
	 * createAllTheCategories stores it in the table.
	 */
	private NSObject createRBSCategory(CategoryClassObject categoryClassObject) throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException, IOException, JDOMException
	{

		String categoryName = categoryClassObject.getName();
		if (isLDAP)
			categoryName = "cn=".concat(categoryName);
	 
		NSObject categoryObj = null;
		ObjectEntry categoryOE = null;
		if (!m_ns.doesExist(rbsCollectionOE, categoryName))
		{
			ValueComponent[] vals = new ValueComponent[1];
			ValueComponent[] nameVal = new ValueComponent[1];
			
			//Object Class
			AttributeDefinition objClassAttrDef = m_ns.getAttributeDefinition(rbsCollectionOE, 
				SchemaUtil.translateNDAPAttr(rbsCollectionOE, "Object Class"));
			Syntax objClassSyn = objClassAttrDef.getSyntax();
			vals[0] = objClassSyn.createValueComponent("rbsCategory2");
			ObjectAttribute attrObj = new ObjectAttribute(objClassAttrDef, vals);
			
			// CN
			AttributeDefinition cnAttrDef = m_ns.getAttributeDefinition(rbsCollectionOE,
				SchemaUtil.translateNDAPAttr(rbsCollectionOE, "CN"));
			Syntax cnSyn = cnAttrDef.getSyntax();
			nameVal[0] = cnSyn.createValueComponent(categoryName);
			ObjectAttribute objNameAttr = new ObjectAttribute(cnAttrDef, nameVal);
			
			Vector attrOV = new Vector();
			attrOV.addElement(attrObj);
			attrOV.addElement(objNameAttr);

			categoryOE = m_ns.createObjectEntry(rbsCollectionOE, categoryName, "rbsCategory2");
			categoryObj = m_ns.createNSObject(categoryOE, attrOV);
			m_ns.create(categoryObj);		 
			updateRBSCategory(categoryObj,  categoryClassObject);
		}
		else
		{
			categoryOE = m_ns.getObjectEntry(rbsCollectionOE, categoryName);
			categoryObj = m_ns.getDetails(categoryOE);
			RBSCategory rbsCategory = new RBSCategory(categoryObj);
			 String oldVersion = getVersionFromParameters(rbsCategory.getParameters());
			 // Setting reinstallModule forces the update for every existing category, and the flag
			 // stays true for the roles, tasks and books that follow.
			 reinstallModule = true;
			 if (reinstallModule || RBSUtil.isUpdateNeeded(oldVersion, categoryClassObject.getVersion()))
			 {
				 updateRBSCategory(categoryObj, categoryClassObject);
			 }			
		}
		return categoryObj;
	}

	/**
	 * Parses the stored parameters string with ';' as the separator and returns its "version"
	 * value, or null when there is none.
	 */
	private String getVersionFromParameters(String paramStr)
	{
		Properties parameters = eMFrameUtils.parseParameters(paramStr, ";");
		return (String) parameters.get("version");
	}

//--------------------------------------------- methods for processing the BookAddOn <name> elements
	private void addAllTheBookAddOns()	throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException
	{
		// Add-ons run last because they extend books that earlier steps may have created,
		// including books owned by other modules.
		Vector bookAddOnList = moduleClassObject.getBookAddOns();
		for (int i = 0; i < bookAddOnList.size(); i ++)
		{
			BookAddOnClassObject bAddOnList = (BookAddOnClassObject) bookAddOnList.elementAt(i);
			addBookAddOn(bAddOnList);
		}		
	}
	 
	/**
	 * The add-on name has the form module.book, split at the first dot: "base.Users" gives module
	 * "base" and book "Users". These names get no "cn=" prefix. The target book must already
	 * exist: a UniqueSPIException with error code -601 ends the method silently, and any other
	 * SPIException is logged and rethrown.
	 */
	private void addBookAddOn(BookAddOnClassObject bAddOnList)	throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException
	{
		boolean updateBook = false;
		String tempName = bAddOnList.getName();
		String addOnBookName = null;
		String moduleName = null;
		NSObject rbsAddOnBookObj = null;
	
	
		int indexOfDelemeter = tempName.indexOf(".");
		if (indexOfDelemeter != -1)
		{
			addOnBookName = tempName.substring(indexOfDelemeter + 1);
			moduleName = tempName.substring(0, indexOfDelemeter);
		}  
		
		try 
		{
			ObjectEntry moduleOE = m_ns.getObjectEntry(rbsCollectionOE, moduleName);
			ObjectEntry rbsAddOnBookOE = m_ns.getObjectEntry(moduleOE, addOnBookName);
			rbsAddOnBookObj = m_ns.getDetails(rbsAddOnBookOE);
		} 			
		catch (SPIException spie) 
		{
			if (spie instanceof UniqueSPIException && spie.getErrorCode() == -601) 
			{
				return;
			} 
			else 
			{
				D.log("SPIException: " + addOnBookName + ", "
					  + spie.toString());
				throw spie;
			}
		}

		// The book is read from the directory rather than from the books this install created, so
		// add-ons can target books of other modules.
		RBSBook rbsBook = new RBSBook(rbsAddOnBookObj);
		//check for target object type(s)
		String[] bookObjectTypes = rbsBook.getTargetObjectType();
        String[] addOnTypes = bAddOnList.getObjectClassType();
		
		// Every add-on object type must equal one of the book's target types, case-sensitively.
		// The first type that matches none is logged and abandons the whole add-on before any page
		// is touched.
		for (int i = 0; i < addOnTypes.length; i++) 
		{
			String addOnType = addOnTypes[i];
			boolean found = false;
			for (int j = 0; j < bookObjectTypes.length && !found; j++) 
			{
				// The add-on type must equal at least one of the book's types.
				found = addOnType.equals(bookObjectTypes[j]);
			}
			if (!found) 
			{
				D.log("Object type " + addOnType + " does not exist for book " + addOnBookName);
				return;
			}
		}
		// merge page list
		String[] pageList = rbsBook.getPageMemebership();
		Vector bookPagesV = new Vector();


		// Pages are merged in order: the book's existing pages first, then add-on pages not yet
		// present by exact string match. Example: book [p1, p2] and add-on [p2, p3] give [p1, p2,
		// p3].
		if (pageList != null && pageList.length > 0)
		{
			for (int j = 0; j < pageList.length; j++)
			{
				bookPagesV.add(pageList[j]);
			}

		}
		String[] addOnBookPages = bAddOnList.getPageList();
		if (addOnBookPages != null && addOnBookPages.length > 0)
		{
			for (int j = 0; j < addOnBookPages.length; j++)
			{
				if (!bookPagesV.contains(addOnBookPages[j]))
				{
					bookPagesV.add(addOnBookPages[j]);
					updateBook = true;
				}
			}

			// Only a newly added page causes a write. Rights are then recomputed over the full
			// merged list and stay as stored if that yields none.
			if (updateBook)
			{
				pageList = (String[])bookPagesV.toArray(new String[bookPagesV.size()]);				
				rbsBook.setPageMembership(pageList);
				RBSRights[] pageRights = FwUtils.getPagesRights(pageList, treeOE);
				if (pageRights != null && pageRights.length > 0)
				{
			 		rbsBook.setRights(pageRights);
				}
				rbsBook.update();
			}	
		}
		
	}





}
