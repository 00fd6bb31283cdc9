/*
 * Runs the web task that renames a directory object and reports the outcome through the shared
 * result strings and messages. execute picks a path from request parameters: scripting mode passes
 * scriptParam1 to 3 straight to doRenameObject, the "doRenameObject" state unpacks the form's
 * source object first, and any other state shows the initial form. doRenameObject finds the tree
 * and source entries, lets a plugin registered for the object class do the rename through
 * renameIfRegistered, or else calls the namespace rename. It then runs doPostRename to update
 * uniqueID, keep the old name and optionally create an alias, and finally updates history, job
 * data and the success message. The fields req, context and resultStrings are set only in execute
 * and read by every other method, so execute must run before any of them, including the public
 * getTargetObjects.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ldap.LDAPNamespace;
import com.novell.admin.ns.ldap.LDAPSyntax;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.JobData;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.Rename;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;

/**
* This class is responsible for handling rename object task
*/
public class RenameObjectTask extends Task {
	private static final long serialVersionUID = 1L;

	public static final String HTMLPARAM_FORMNAME = "RenameObjectForm";

	// Names of HTML components
	public static final String HTMLPARAM_NEWNAME = "RenameNewName";
	/**
	 * Packed source object name from the form; execute unpacks it and uses only the first element.
	 */
	public static final String HTMLPARAM_SRCOBJECT = "RenameObjectName";
	/**
	 * Only presence matters: any non-null value makes saveUniqueID add the new uniqueID beside the
	 * old one, and lets saveName store the old name.
	 */
	public static final String HTMLPARAM_ENABLEOLDNAME = "EnableOldName";
	/**
	 * Any non-null value asks doPostRename to create an alias under the old name.
	 */
	public static final String HTMLPARAM_ENABLECREATEALIAS = "EnableCreateAlias";
	/**
	 * Comma separated list of the allowed object classes, read by getTargetObjects.
	 */
	public static final String STR_TARGETOBJECT = "objectTypeName";
	/**
	 * Result-string key for the icon that getTargetObjects chooses.
	 */
	public static final String HTMLPARAM_GIFNAME = "GifName";
	/**
	 * Result-string key for the display name of the first target class.
	 */
	public static final String HTMLPARAM_TRANSLATEDCLASS = "TranslatedClass";	
	
	//DS Specific
	private static final String L = "L";
	private static final String S = "S"; // state name attribute
	
	/**
	 * Passed through SchemaUtil.translateNDAPClass so LDAP namespaces get their own class name;
	 * objects of this class never get an alias or a saved old name.
	 */
	private static final String ALIAS_CLASS_NAME="Alias";
	/**
	 * Translated by SchemaUtil.translateNDAPAttr before use, like ALIAS_ATTR_NAME.
	 */
	private static final String OBJECT_CLASS_ATTR_NAME="Object Class";
	private static final String ALIAS_ATTR_NAME="Aliased Object Name";

	/**
	 * Set on every execute call; the helper methods read these fields instead of taking them as
	 * parameters.
	 */
	HttpServletRequest  req;
	TaskContext context;
	Properties resultStrings;
	String m_targetNames = null;

	public RenameObjectTask()
	{
	}

	/**
	 * Returns false for failures, but showInitialForm always returns true, so an unknown or
	 * missing state still counts as success.
	 */
	public boolean execute(TaskContext context, Properties resultStrings)
	{
		D.log("RenameObjectTask::execute start", 3);
		this.context = context;
		this.resultStrings = resultStrings;

		// Get the next state to go to from the http parameters
		req = context.getRequest();

		// In scripting mode createAlias is null, so no alias is ever created on this path, and
		// exceptions are not caught here.
		String scripting = req.getParameter("scripting");
		if (scripting != null && scripting.equalsIgnoreCase("true"))
		{
			String srcObject = req.getParameter("scriptParam1");
			String newObject = req.getParameter("scriptParam2");
			String saveOldName = req.getParameter("scriptParam3");
			return doRenameObject(srcObject, newObject, saveOldName, null);
		}

		// If no state is supplied then go to initial state
		String nextState = req.getParameter("nextState");
		D.log("nextState = " + nextState, 3);
		// A missing nextState is treated like "initialState", so the first request needs no
		// parameters.
		if (nextState == null || nextState.equalsIgnoreCase("initialState"))
		{
			// We are entering the task for the first time; show the initial form to fill out
			return showInitialForm();
		}
		else
		{
			if (nextState.equalsIgnoreCase("doRenameObject"))
			{
				try {
					D.log("doRenameObject", 3);

					String srcunpacked[] = new String[1];
					String srcObject = req.getParameter(HTMLPARAM_SRCOBJECT);
					String newObject = req.getParameter(HTMLPARAM_NEWNAME);
					String saveOldName = req.getParameter(HTMLPARAM_ENABLEOLDNAME);
					String createAlias = req.getParameter(HTMLPARAM_ENABLECREATEALIAS);
					// An exception here, including an empty unpack result where index 0 fails, is
					// caught below.
					srcunpacked = eMFrameUtils.unpack(srcObject, context);
					return doRenameObject(srcunpacked[0], newObject, saveOldName, createAlias);
				}
				catch (Exception e)
				{
					// No user message is set on this path; the caller only sees false.
					D.log(e);
					return false;
				}
			}
			else
			{
				// We got an unknown state passed, go to initial state
				D.log("Task received invalid state " + nextState, 3);
				return showInitialForm();
			}
		}
	}


	/**
	* showInitialForm: show the initial "What do you want to rename" form.
	* @return Boolean True if successful
	*/
	private boolean showInitialForm() {
		String [] ovSelectedObject = null;
		// grab the selected object from the OV
		String ovTargets = req.getParameter("targetNames");
		int i = 0;
		// getTargetObjects also writes the gif and translated class into resultStrings, so the
		// form has them even without an OV selection.
		String target = getTargetObjects(req);
		//check if someone is set OV Name
		if ((null != ovTargets) && (ovTargets.length()>0)) {
			// Only the first unpacked name is offered as the preselected target.
			ovSelectedObject = eMFrameUtils.unpack(ovTargets, context);
			resultStrings.put("targetNames", ovSelectedObject[0]);
		}
		resultStrings.put("OSSearchFilter",getTargetObjects(req));
		
		// The token count sizes the array exactly; with no objectTypeName parameter the target is
		// "*", so the chooser gets a single wildcard entry.
		StringTokenizer st = new StringTokenizer(target, ",");
		String [] targets = new String[st.countTokens()];
		while (st.hasMoreTokens())
		{
			 targets[i] = st.nextToken();
			 i++;
		}		
		eMFrameUtils.setupTargetChooser(targets,context);
		//disable create alias check box, if create alias is not supported by the NS.
		ObjectEntry treeOE;		
		// Namespaces that report "NVDS" support get aliasCreation=false; lookup errors are only
		// logged and the form is still shown.
		try {
			AuthenticationBroker broker = context.getAuthenticationBroker();	
			treeOE = (ObjectEntry)broker.getProtocolObject("AdminNamespace");
			AdminNamespace namespace = treeOE.getAdminNamespace();
			if (namespace.isSupported("NVDS"))
			   resultStrings.put("aliasCreation", "false");					
		}	catch (AuthBrokerException e) {
		    D.log(e.getMessage());
		} catch (SPIException e) {
			D.log(e.getMessage());
		} catch ( NamespaceException e) {
			D.log(e.getMessage());
		}	
		return true;
	}
	/**
	* doRenameObject: do rename object.
	* @param strObjectName     - the name of the object to rename
	* @param newName           - the new name that the object will take
	* @param saveOldName       - either: null = do not save old name,
	*                                    not null = save old name
	* @param enableCreateAlias - either: not null = enable create alias,
	*                                    null = do not enable create alias
	* @return Boolean True if successful
	*/
	private boolean doRenameObject(String strObjectName, String newName, String saveOldName, String enableCreateAlias)
	{
		// A non-null value marks a failure that falls through to the common error message at the
		// end.
		String strException = null;
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = null;
		try {
			treeOE = (ObjectEntry)broker.getProtocolObject("AdminNamespace");
		} catch (AuthBrokerException e) {
		    D.log(e);
			}
		AdminNamespace namespace = treeOE.getAdminNamespace();
		// The tree name is compared without regard to case, so any spelling of the tree root is
		// refused.
		if (treeOE.getName().equalsIgnoreCase(strObjectName))
		{
			// Cannot rename the tree
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RenameObject.Failure", context);
			String strBody  = eMFrameUtils.getLocalizedString("FwResources", "RenameObject.CannotRenameTree", context);
			eMFrameUtils.setMessage("error", strTitle, strBody, context);
			return false;
		}

		ObjectEntry srcObjectOE = null;
		try
		{
			// A failed lookup ends with the NotFound message, filled in with the requested name.
			srcObjectOE = namespace.getObjectEntry(treeOE, strObjectName);
		}
		catch (SPIException e)
		{
		    D.log(e);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RenameObject.Failure", context);
			String strBody  = eMFrameUtils.getLocalizedString("FwResources", "RenameObject.NotFound", context);
			// Put object name in body string
			eMFrameUtils.setMessage("error", strTitle, eMFrameUtils.formatMessage(strBody, new String[] { strObjectName }), context);
			return false;
		}

		// All later rename and update calls use the namespace of the object's own type, not the
		// tree's handle.
		AdminNamespace adminns = (AdminNamespace)srcObjectOE.getObjectType().getNamespace();
		String newObjectName = newName;
		String oldName = srcObjectOE.getName();
		ObjectEntry newOE = null;		
		boolean success = false;
		// newOE starts as the source entry, so when a plugin handles the rename, post-rename work
		// and history use the original entry.
		newOE = srcObjectOE;
		try
		{
			// If a plugin returns true, success is already true and the namespace rename and OV
			// refresh are skipped.
			if (!(success=renameIfRegistered(srcObjectOE,newObjectName))) {
                newOE = adminns.rename(srcObjectOE, newObjectName);
                success = true;
            
                eMFrameUtils.refreshOV(context);
            }
		}
		catch (SPIException e)
		{
		    // Three outcomes: other SPI exceptions use the exception's own message;
		    // SimpleSPIException with errorId "spi1" reports NotFound; any other
		    // SimpleSPIException reports InvalidTargetObject. Each returns false right away.
		    if (!(e instanceof com.novell.admin.common.exceptions.SimpleSPIException)) {
		       D.log(e);
		       eMFrameUtils.setErrorMessage(e, context);
		       return false;
		    }
		    else {
		       SimpleSPIException sx = (SimpleSPIException) e;
		       if (sx != null){
		         if ((sx.getErrorId() != null) && sx.getErrorId().equals("spi1")) {				
			        D.log(e);
			        String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RenameObject.Failure", context);
			        String strBody = eMFrameUtils.getLocalizedString("FwResources", "RenameObject.NotFound", context);
			        // Put object name in body string
			        eMFrameUtils.setMessage("error", strTitle, eMFrameUtils.formatMessage(strBody, new String[] { strObjectName }), context);
			        return false;	
		         }
		         else {
		       		D.log(e);
		          	String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RenameObject.Failure", context);
		          	String strBody  = eMFrameUtils.getLocalizedString("FwResources", "RenameObject.InvalidTargetObject", context);
		          	// Put object name in body string
		          	eMFrameUtils.setMessage("error", strTitle, eMFrameUtils.formatMessage(strBody, new String[] { strObjectName }), context);
		          	return false;	
		         }	         
		      }
		   }
		}
		catch (SnapinVetoException e)
		{
			D.log(e);
			strException = eMFrameUtils.getExceptionMessage(e,context);
		}
		catch(ClassNotFoundException cx) {
			// A rename.xml entry naming a class that cannot be loaded ends up here through
			// renameIfRegistered.
			D.log("Wrong package name is being used in rename.xml!!!",3);
			D.log(cx);			
			String strBody  = eMFrameUtils.getLocalizedString("BaseResources", "RenameObject.ClassNotFound", context);
            strException = eMFrameUtils.formatMessage(strBody,new String[] {"rename.xml"});			
		}
		catch (PluginException pe) {
			D.log(pe);
			strException = pe.getHeader() + " : " + pe.getBody(); 
		}
		
		if (null == strException && success) {
			// true only when an alias was requested and could not be created; the rename itself
			// still counts as a success.
			boolean createAliasFailed = doPostRename(adminns, newOE, saveOldName, oldName, enableCreateAlias);
            // The new entry is added and the old unrooted name is removed, so history shows only
            // the current name.
            context.addToHistory(newOE);
			context.removeFromHistory(namespace.getUnrootedName(srcObjectOE));
			// pass new object name back to framework  
			JobData data = JobData.getJobData(this);
			if (null != data) {
				data.setObjectNames(new String[]{namespace.getUnrootedName(newOE)});
			}
			//get new full name from new objectentry(in case cn changed)
			String objName = newOE.getFullName();		 			
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RenameObject.Success", context);
			String strBody;
			if (createAliasFailed)
				strBody = eMFrameUtils.getLocalizedString("FwResources", "RenameObject.SuccessRenameErrorAlias", context);
			else	
				strBody = eMFrameUtils.getLocalizedString("FwResources", "RenameObject.SuccessForObject", context);
			eMFrameUtils.setMessage("success", strTitle, eMFrameUtils.formatMessage(strBody, new String[] { objName }), context);        
			D.log("RenameObjectTask::Rename Object succeeded: " + objName, 3);
			return true;
		}
        
		// Reached when strException is set; the exception text fills the FailureExplain template.
		String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RenameObject.Failure", context);
		String strBody = eMFrameUtils.getLocalizedString("BaseResources","Common.FailureExplain", context);
		// Use the exception message as argument
		eMFrameUtils.setMessage("error", strTitle, eMFrameUtils.formatMessage(strBody, new String[] { strException }), context);
		return false;
	}

	/**
	 * Steps run in this order because getDetails reads the attributes, saveUniqueID and saveName
	 * change them only in memory, createAlias writes a separate object at once, and update writes
	 * the changes last. Any exception is logged and swallowed, which skips the update and returns
	 * whatever createAliasFailed holds so far.
	 */
	private boolean doPostRename(AdminNamespace adminns, ObjectEntry newOE, String saveOldName,
        String oldName, String enableCreateAlias) { 		
		boolean createAliasFailed = false;
		NSObject nsObject = null;
		try  {            
			nsObject = adminns.getDetails(newOE);
			//E-Directory specific code to hold old name
			saveUniqueID(oldName, newOE, nsObject, saveOldName);
			//E-Directory specific code to save name
			saveName(oldName, newOE, nsObject, saveOldName);
			// Objects whose class is Alias are never given an alias of their own.
			if (null != enableCreateAlias && !(newOE.getObjectType().getName()).equals(ALIAS_CLASS_NAME)) {
				if (!createAlias(newOE, oldName, adminns))
					createAliasFailed = true;
			}
			AdminNamespace ns = adminns;
			ns.update(nsObject);						
		}	catch (Exception e) {
		    D.log(e);
		}
		return createAliasFailed;
	}		 

	/**
	 * Keeps the uniqueID attribute in line with the new name, but only when the object's class
	 * uses uniqueID. Names are passed through replaceWith for the \. and \= forms, so escaped and
	 * plain spellings compare alike.
	 */
	private void saveUniqueID(String oldName, ObjectEntry newOE, NSObject nsObj, String saveOldName)	throws NamespaceException, ComponentCreationException, SPIException {
		ObjectAttribute uniqueIDAttrib = nsObj.getAttribute(SchemaUtil.translateNDAPAttr(newOE, "uniqueID"));
		String tmp = newOE.getName();
		tmp = eMFrameUtils.replaceWith(tmp,"\\.",".");
		tmp = eMFrameUtils.replaceWith(tmp,"\\=","=");
		boolean foundOldUID=false;
		boolean isSupported=false;
		
		AdminNamespace ns = (AdminNamespace) newOE.getObjectType().getNamespace();
		ClassDefinition cDef = ns.getClassDefinition(newOE, newOE.getObjectType().getName());
		// When the class does not use uniqueID, the method does nothing.
		isSupported = cDef.isClassUsingAttribute(SchemaUtil.translateNDAPAttr(newOE, "uniqueID"));
			
		if (isSupported) {
			if (null != uniqueIDAttrib) {
				ValueComponent newValue = uniqueIDAttrib.getAttributeDefinition().getSyntax().createValueComponent(tmp);
				// Example: uniqueID holds {jsmith}, renamed from jsmith to jdoe; with saveOldName
				// set it becomes {jsmith, jdoe}, without it the loop replaces the match and gives
				// {jdoe}.
				if (null != saveOldName) {
					uniqueIDAttrib.addComponent(newValue);					
					foundOldUID = true;
				}
				else {
					//Handle multiple OID
					String oldTmp = eMFrameUtils.replaceWith(oldName, "\\.", ".");
					oldTmp = eMFrameUtils.replaceWith(oldTmp, "\\=", "=");
					ValueComponent oldNameVc = uniqueIDAttrib.getAttributeDefinition().getSyntax().createValueComponent(oldTmp);
					Enumeration valueSet = uniqueIDAttrib.getValueComponents();                    
					while (valueSet.hasMoreElements()) {
						ValueComponent oldValue = (ValueComponent)valueSet.nextElement();
						String oldUID =  oldValue.toString();
						oldUID = eMFrameUtils.replaceWith(oldUID, "\\.", ".");
						oldUID = eMFrameUtils.replaceWith(oldUID, "\\=", "=");
						ValueComponent oldUIDvc = uniqueIDAttrib.getAttributeDefinition().getSyntax().createValueComponent(oldUID);
						// The comparison uses value components built by the attribute's syntax, so
						// matching follows that syntax's rules rather than plain string equality.
						if (oldUIDvc.equals(oldNameVc)){
							uniqueIDAttrib.replaceComponent(oldValue,newValue);						
							foundOldUID=true;
						}		
					}
					// If no value matched the old name, the new name is added so the object still
					// gets a matching uniqueID.
					if (!foundOldUID)
						uniqueIDAttrib.addComponent(newValue);
				}		
			}
			//if no uniqueID, schema support because it gets to this point, lets
			//set the new objectname to be the UID.
			else {
				// The attribute is missing but the class allows it, so it is created with the new
				// name as its only value.
				AttributeDefinition def = ns.getAttributeDefinition(newOE,SchemaUtil.translateNDAPAttr(newOE, "uniqueID"));
				uniqueIDAttrib = new ObjectAttribute(def);
				ValueComponent vc = uniqueIDAttrib.getAttributeDefinition().getSyntax().createValueComponent(tmp);
				uniqueIDAttrib.addComponent(vc);
				nsObj.addAttribute(uniqueIDAttrib);
			}
		}
	}

	/**
	 * Only with saveOldName set, and never for Country or Alias objects, the old name is added as
	 * a case-insensitive string to one naming attribute. The attribute is chosen in this order:
	 * the first mandatory naming attribute of the first class definition; for Locality, L if one
	 * of its values equals the new name, or S when L is absent; otherwise the first naming
	 * attribute.
	 */
	private void saveName(String oldName, ObjectEntry newOE, NSObject nsObj, String saveOldName)
		throws NamespaceException {
		String objectTypeName=null;
		boolean mandatoryAttrFlag=false;
		boolean foundLocalityFlag=false;

		String classType = newOE.getObjectType().getName();
		if (null != saveOldName && !classType.equals("Country") && !classType.equals(ALIAS_CLASS_NAME)) {
			NDSClassDefinition cd = (NDSClassDefinition)nsObj.getClassDefinitions()[0];
			AttributeDefinition[] namingAttrs = cd.getNamingAttributes();
			// The mandatory naming attribute is the first choice.
			for (int i = 0; i < namingAttrs.length; i++) {
				if (nsObj.isAttributeMandatory(namingAttrs[i].getName())) {
					objectTypeName = namingAttrs[i].getName();
					mandatoryAttrFlag = true;
					break;
				}
			}
			if (!mandatoryAttrFlag) { // Not mandatory attributes
				for (int i = 0; i < namingAttrs.length; i++) {
					// For a Locality whose L exists but has no value equal to the new name,
					// objectTypeName stays null and nothing is stored.
					if (newOE.getObjectType().getName().equals("Locality")) {
						if (!foundLocalityFlag) {
							ObjectAttribute localityNameAttrib = nsObj.getAttribute(L);
							if (localityNameAttrib != null) {
								//Get value
								Enumeration e = localityNameAttrib.getValueComponents();
								if (e != null) {
									while (e.hasMoreElements()) {
										String s = e.nextElement().toString();
										if (s.equals(newOE.getName())) {
											objectTypeName = L;
											foundLocalityFlag = true;
											break;
										}
									}
								}
							} else {
								objectTypeName = "S"; // Set the State Name
								foundLocalityFlag = true;
								break;
							}
						}
					} else {
						// With no naming attributes the loop never runs and objectTypeName stays
						// null.
						objectTypeName = namingAttrs[0].getName(); // Set the first one in the naming attributes
						break;
					}
				}
			}
			// Get the other name attribute
			ObjectAttribute otherNameAttrib = (objectTypeName == null) ? null : nsObj.getAttribute(objectTypeName);
			StringValue sv = new StringValue(com.novell.admin.ns.nds.NDSSyntax.SYN_CI_STRING, oldName);
			if (otherNameAttrib != null)
				otherNameAttrib.addComponent(sv);
		} // if newOE is a country then we do nothing.
	}

	// Create an alias with the old name pointing to the renamed object
	private boolean createAlias(ObjectEntry newOE, String oldObjName,
			AdminNamespace adminns) {
		try {
			AdminNamespace ns = (AdminNamespace) newOE.getObjectType()
					.getNamespace();
			ValueComponent l_aliasNameVal = null;
			ValueComponent l_distNameVal = null;
			ValueComponent[] l_aliasObjClassVal = new ValueComponent[1];
			ValueComponent[] l_distNameVals = new ValueComponent[1];
			// The object class value uses the LDAP or NDS class-name syntax, depending on the
			// namespace type.
			if (ns instanceof LDAPNamespace)
				l_aliasNameVal = LDAPSyntax.SYN_CLASS_NAME
					.createValueComponent(SchemaUtil.translateNDAPClass(newOE, ALIAS_CLASS_NAME));
			else
				l_aliasNameVal = NDSSyntax.SYN_CLASS_NAME
					.createValueComponent(SchemaUtil.translateNDAPClass(newOE, ALIAS_CLASS_NAME));

			l_aliasObjClassVal[0] = l_aliasNameVal;
			ObjectAttribute l_objClassAttr = new ObjectAttribute(ns.getAttributeDefinition(newOE,
					SchemaUtil.translateNDAPAttr(newOE, OBJECT_CLASS_ATTR_NAME)), l_aliasObjClassVal);
			// objectclass

			l_distNameVal = ns.getAttributeDefinition(newOE, SchemaUtil.translateNDAPAttr(newOE, ALIAS_ATTR_NAME))
				.getSyntax().createValueComponent(ns.getUnrootedName(newOE));
			
			l_distNameVals[0] = l_distNameVal;
			// named aliased obj (fully qualified distname to orig object)
			ObjectAttribute l_aliasNameAttr = new ObjectAttribute(ns.getAttributeDefinition(newOE,
					SchemaUtil.translateNDAPAttr(newOE, ALIAS_ATTR_NAME)), l_distNameVals);

			// The NSObject gets exactly two attributes: the aliased object name and the object
			// class.
			Vector l_attrNDSOV = new Vector();
			l_attrNDSOV.addElement(l_aliasNameAttr);
			l_attrNDSOV.addElement(l_objClassAttr);
			// alias objectentry						
			ObjectEntry l_aliasObjectEntry = ns.createObjectEntry(newOE.getParent(), oldObjName, 
				SchemaUtil.translateNDAPClass(newOE, ALIAS_CLASS_NAME));
			// set nsobject using alias oe + attrs
			NSObject l_aliasObj = adminns.createNSObject(l_aliasObjectEntry, l_attrNDSOV);
			// creates alias obj using oe + attr
			ns.create(l_aliasObj);
		} catch (SPIException e) {
		    D.log(e);
			return false;
		} catch (SnapinVetoException e) {
			D.log(e);
			return false;
		} catch (ComponentCreationException e) {
			D.log(e);
			return false;
		} catch (NamespaceException e) {
			D.log(e);
			return false;
		}
		return true;
	}	
	
	/**
	 * Returns true only when a class named in the rename document for this object class has done
	 * the rename. Alias objects are never passed to a plugin. ClassNotFoundException and
	 * PluginException go to doRenameObject, while instantiation and access errors are logged and
	 * return false, so the namespace rename runs instead.
	 */
	public boolean renameIfRegistered(ObjectEntry oe, String newObjectName)
		throws ClassNotFoundException, PluginException {
			String objectClass = oe.getObjectType().getName();
			long objFlags = 0;
			objFlags = oe.getObjectFlags();
			
			if (ObjectFlags.isAlias(objFlags))
					return false;
			
			String oeFullName = oe.getFullName();
			try { 
				Document renameDoc = GlobalRegistry.getRenameDoc(objectClass);
				if (renameDoc != null) {
					String renameClass = eMFrameUtils.getClassName(renameDoc);
					//if exists call user code 			
					Rename newRename = new Rename();
					Class c = Class.forName(renameClass);
					// The class needs an accessible no-argument constructor, and it must be a
					// Rename or the cast throws ClassCastException, which is not caught here.
					newRename = (Rename)c.newInstance();
					newRename.doRename(oe,newObjectName,context);
					D.log("This object type is registered in rename.xml : "+  
						oeFullName + "("+oe.getObjectType().getName() + ")",3);
					return true;
				}			
				else 				
					D.log("No registration found for renaming the selected object type: " +
						oe.getObjectType().getName(),3);
					return false;
			} catch (InstantiationException e) {
				D.log(e);
			} catch (IllegalAccessException e) {
				D.log(e);
			}
			return false;
	}
	
	/**
	 * Reads the allowed target object classes from the request and sets the
	 * translated class name and gif for the first one.
	 * @return the comma separated target object classes, or "*" if none given
	 */
	public String getTargetObjects(HttpServletRequest req)
	{
		// Get the list of possible values.
		String targetObjects = req.getParameter(STR_TARGETOBJECT);
		
		D.log("Renaming-------------" + targetObjects);
		
		// Holds the requested classes, or the single "*" wildcard when none are given.
		Vector validObjects = new Vector(5);
		
		// Object selector parameters
		if (targetObjects != null)
		{
			StringTokenizer st = new StringTokenizer(targetObjects, ",");
			String strObject = null;
			while (st.hasMoreTokens()) {
				strObject = st.nextToken();
				validObjects.addElement(strObject);
			}
		}
		else
		{
			// If no values described, just treat it as the wildcard 
			targetObjects = "*";
			validObjects.addElement(targetObjects);
		}

		String gifName = "object16.gif";
		// Wildcard defaults: the generic object16.gif icon and the DeleteObject.Objects label.
		String translatedClass = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Objects", context);
		// If one target object then set the translated class name and gif
		if (!((String)validObjects.firstElement()).equals("*"))
		{
			gifName = context.getDirUtils().getObjectTypeImageName((String)validObjects.firstElement());
			translatedClass = context.getDirUtils().getObjectTypeDisplayName((String)validObjects.firstElement(), context);
		}

		resultStrings.put(HTMLPARAM_TRANSLATEDCLASS, translatedClass);
		resultStrings.put(HTMLPARAM_GIFNAME, gifName);
		// Returns the raw parameter, or "*" when it is missing; showInitialForm splits it on
		// commas for the chooser.
		return targetObjects;
	}
}
