package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.Rename;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.debug.Debug;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;

/**
 * Implements the "Rename object" functionality.
 * <P>
* <TABLE CELLPADDING=10 CELLSPACING=0 BORDER=0 BGCOLOR="#DDDDDD" WIDTH="100"><TR>
 * <TD>
  * <P>
 * Form name: <B>"RenameObjectForm"</B>
 * <TABLE CELLPADDING=3>
 * <TR><TD><B>Name</B>
 * <TD><B>Type</B>
 * <TD><B>Description</B>
 * <TR><TD>RenameObjectName<TD>String<TD>The name of the object to rename.
 * <TR><TD>RenameNewName<TD>String<TD>The new name for the object.
 * <TR><TD>EnableOldName<TD>String<TD>This field is optional. If present on
 * the input form, the old name of the object being renamed is saved as an
 * additional value of the object's naming attribute.
 * <TR><TD>EnableCreateAlias<TD>String<TD>This field is optional. If present on
 * the input form, an alias entry with the old name is created for the object
 * being renamed.
 * <TR><TD>scripting<TD>String<TD>This field is optional. If present on the
 * input form and the value of this field is set to the string value
 * &quot;true&quot;, the task will parse the values of three additional
 * fields so that this task can be executed as part of a script.
 * <TR><TD>scriptParam1<TD>String<TD>Provides the name of the object to rename.
 * <TR><TD>scriptParam2<TD>String<TD>Provides the new name for the
 * object.
 * <TR><TD>scriptParam3<TD>String<TD>If present, the old name of the object
 * is saved as an additional value of the object's naming attribute.
 * </TABLE>
 * <BR>
 * Object types registered in &quot;rename.xml&quot; are renamed by the class
 * named there, which extends <TT>com.novell.emframe.dev.Rename</TT>.
 * </TD></TR></TABLE>
 */
public class RenameObjectTask extends Task {

	public static final String HTMLPARAM_FORMNAME = "RenameObjectForm";

	/** The name of the HTML field that contains the new object name specified. */
	public static final String HTMLPARAM_NEWNAME = "RenameNewName";

	/**
	 * The name of the HTML field that contains the name of the object to be
	 * renamed.
	 */
	public static final String HTMLPARAM_SRCOBJECT = "RenameObjectName";

	/**
	 * The name of the HTML field whose presence indicates that the old object
	 * name should be saved as a value of the naming attribute.
	 */
	public static final String HTMLPARAM_ENABLEOLDNAME = "EnableOldName";

	/**
	 * The name of the HTML field whose presence indicates that an alias should
	 * be created for the renamed object.
	 */
	public static final String HTMLPARAM_ENABLECREATEALIAS = "EnableCreateAlias";

	/**
	 * String for the 'L' of Atributes
	 */
	private static final String L = "L"; //$NON-NLS-1$

	/**
	 * String for the 'S' of Atributes
	 */
	private static final String S = "S"; //$NON-NLS-1$
	/**
	 * The class name of alias objects.
	 */
	private static final String ALIAS_CLASS_NAME = "Alias"; //$NON-NLS-1$
	/** The name of the "Alias" class's "Object Class" attribute. */
	private static final String OBJECT_CLASS_ATTR_NAME = "Object Class"; //$NON-NLS-1$

	/**
	 * The name of the Alias objects attribute that stores the DN of the object
	 * being aliaseed.
	 */
	private static final String ALIAS_ATTR_NAME = "Aliased Object Name";
	HttpServletRequest req;
	TaskContext context;
	Properties resultStrings;

	/**
	 * @see com.novell.emframe.dev.Task#execute(com.novell.emframe.dev.TaskContext,
	 *      java.util.Properties)
	 */
	@Override
	public boolean execute(TaskContext context, Properties resultStrings) {
		// Every request is logged at level 2 so the path taken through execute can be traced.
		Debug.log("iManager", 2, "RenameObjectTask::execute start"); //$NON-NLS-1$

		boolean returnValue = false;
		this.context = context;
		this.resultStrings = resultStrings;
		req = context.getHttpServletRequest();

		String scripting = req.getParameter("scripting");

		// Scripted calls read the three scriptParam fields instead of the form fields and never
		// create an alias, because enableCreateAlias is passed as null.
		if ((scripting != null) && scripting.equalsIgnoreCase("true")) {
			String srcObject = req.getParameter("scriptParam1");
			String newObject = req.getParameter("scriptParam2");
			String saveOldName = req.getParameter("scriptParam3");
			String enableCreateAlias = null;
			return doRenameObject(srcObject, newObject, saveOldName,
					enableCreateAlias);
		} else {
			// request is not for scripting but for display

			String nextState = req.getParameter("nextState");
			Debug.log("iManager", 2, "nextState = " + nextState); //$NON-NLS-1$ //$NON-NLS-2$

			// The display path depends on nextState: "initialState" shows the form,
			// "doRenameObject" performs the rename, and any other value falls back to the initial
			// form.
			if (nextState.equalsIgnoreCase("initialState")) {
				returnValue = showInitialForm();
			} else if (nextState
					.equalsIgnoreCase("doRenameObject")) {
				try {
					Debug.log("iManager", 2, "doRenameObject");
					// get the name of the object to rename
					String srcObject = req.getParameter(HTMLPARAM_SRCOBJECT);

					// get the new name of the object being renamed
					String newObject = req.getParameter(HTMLPARAM_NEWNAME);
					String saveOldName = req.getParameter(HTMLPARAM_ENABLEOLDNAME);
					String createAlias = req.getParameter(HTMLPARAM_ENABLECREATEALIAS);

					returnValue = doRenameObject(srcObject, newObject,
							saveOldName, createAlias);
				} catch (Exception e) {
					Debug.log("iManager", 2, e);
					returnValue = false;
				}
			} else {
				Debug.log("iManager", 2, "Task received invalid state "
						+ nextState);
				// go back to inital state
				returnValue = showInitialForm();
			}
		}

		return returnValue;
	}

	/**
	 * Passes the first object of the "targetNames" field, which is sent when
	 * rename is called from Object View, on to the result strings.
	 */
	private boolean showInitialForm() {

		String[] ovSelectedObject = null;

		// Only the first of the packed Object View targets is passed on, so selecting several
		// objects preselects just one.
		String ovTargets = req.getParameter("targetNames");
		if ((null != ovTargets) && (ovTargets.length() > 0)) {
			ovSelectedObject = eMFrameUtils.unpack(ovTargets, context);
			resultStrings.put("targetNames", ovSelectedObject[0]);
		}
		return true;
	}

	/**
	 * Perform the actual work of renaming the object using
	 * com.novell.admin.ns.AdminNamespace.rename() or a class registered in
	 * rename.xml.
	 *
	 * @return <code>true</code> if no errors are encountered and the rename was
	 *         successful, <code>false</code> otherwise.
	 */
	private boolean doRenameObject(String strObjectName, String newName,
			String saveOldName, String enableCreateAlias) {

		ObjectFlags of = null;
		long objFlags = 0;
		String strException = null;

		// Setup the namespace
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
		NDSNamespace namespace = (NDSNamespace) treeOE.getNamespace();
		// The tree root cannot be renamed. The comparison ignores case, so a differently cased
		// tree name is still refused.
		if (treeOE.getName().equalsIgnoreCase(strObjectName)) {
			String strTitle = eMFrameUtils.getLocalizedString("FwResources",
					"RenameObject.Failure", context); //$NON-NLS-1$
			String strBody = eMFrameUtils.getLocalizedString("FwResources",
					"RenameObject.CannotRenameTree", context); //$NON-NLS-1$
			eMFrameUtils.setMessage("error", strTitle, strBody, context);
			return false;
		}

		// Get the object specified
		ObjectEntry srcObjectOE = null;
		try {
			// A name that cannot be resolved produces a "not found" message carrying the requested
			// name.
			srcObjectOE = namespace.getObjectEntry(treeOE, strObjectName);
		} catch (SPIException e) {
			Debug.log("iManager", 2, e);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources",
					"RenameObject.Failure", context); //$NON-NLS-1$
			String strBody = eMFrameUtils.getLocalizedString("FwResources",
					"RenameObject.NotFound", context); //$NON-NLS-1$
			eMFrameUtils.setMessage("error", strTitle, eMFrameUtils
					.formatMessage(strBody, new String[] { strObjectName }),
					context);
			return false;
		}

		AdminNamespace adminns = (AdminNamespace) srcObjectOE.getObjectType()
				.getNamespace();

		srcObjectOE.getParent();

		String newObjectName;
		// A dot in the new name is escaped so the whole value stays a single RDN and is not read
		// as a container path.
		if (newName.indexOf(".") != -1) {
			newObjectName = namespace.escapeTheRDNDot(newName);
		} else {
			newObjectName = newName;
		}

		String strTitle;
		String oldName = srcObjectOE.getName();
		boolean success = false;
		// newOE starts as the source entry. A registered Rename class leaves it unchanged, because
		// only adminns.rename returns a new entry.
		ObjectEntry newOE = srcObjectOE;

		try {
			// rename the object
			if (!(success = renameIfRegistered(srcObjectOE, newObjectName)))
			{
				newOE = adminns.rename(srcObjectOE, newObjectName);
				success = true;
			}
		} catch (SPIException e) {
			// Only SimpleSPIException with id "spi1" gets the "not found" message. Any other
			// SimpleSPIException leaves success false and ends in the generic failure message.
			if (!(e instanceof SimpleSPIException)) {
				Debug.log("iManager", 2, e);
				eMFrameUtils.setErrorMessage(e, context);
				return false;
			} else {
				SimpleSPIException sx = (SimpleSPIException) e;
				// It should be one of 2 error conditions:
				// 1. The old object does not exist at time of rename
				// 2. The new object already exists and we're trying to rename
				// to it
				if (sx.getErrorId().equals("spi1")) { //$NON-NLS-1$
					// The old object no longer exists
					Debug.log("iManager", 2, e);

					strTitle = eMFrameUtils.getLocalizedString("FwResources",
							"RenameObject.Failure", context); //$NON-NLS-1$
					String strBody = eMFrameUtils.getLocalizedString(
							"FwResources", "RenameObject.NotFound", context); //$NON-NLS-1$
					eMFrameUtils
							.setMessage("error", strTitle, eMFrameUtils
									.formatMessage(strBody,
											new String[] { strObjectName }),
									context);
					return false;
				}
			}
		} catch (SnapinVetoException e) {
			Debug.log("iManager", 2, e);
			strException = eMFrameUtils.getExceptionMessage(e, context);
		} catch (ClassNotFoundException cx) {
			Debug.log("iManager", 2, "Wrong package name is being used in rename.xml!!!");
			Debug.log("iManager", 2, cx);
			String strBody = eMFrameUtils.getLocalizedString("BaseResources", "RenameObject.ClassNotFound", context);
			strException = eMFrameUtils.formatMessage(strBody, new String[] { "rename.xml" });

		} catch (PluginException pe) {
			Debug.log("iManager", 2, pe);
			strException = pe.getHeader() + " : " + pe.getBody();
		}

		// Every outcome except a completed rename ends here and returns false.
		if (null != strException || !success) {
			strTitle = eMFrameUtils.getLocalizedString("FwResources",
					"RenameObject.Failure", context); //$NON-NLS-1$
			String strBody = eMFrameUtils.getLocalizedString("BaseResources",
					"Common.FailureExplain", context); //$NON-NLS-1$
			eMFrameUtils.setMessage("error", strTitle, eMFrameUtils
					.formatMessage(strBody, new String[] { strException }),
					context);
			return false;
		} else {
			// At this point the object has been successfully renamed

			String classType = newOE.getObjectType().getName();
			// Country and Alias objects never receive the old name as an extra naming value.
			if (null != saveOldName) {
				// Add the old name as a value of the naming attribute
				if (!classType.equals("Country")) {
					if (!classType.equals("Alias")) {
						saveName(oldName, newOE, adminns);
					}
				}
			}

			boolean createAliasFailed = false;
			if (null != enableCreateAlias) {
				// No alias is created when the renamed object is itself an Alias. A failed alias
				// does not undo the rename; it only changes the success message.
				if (!classType.equals("Alias")) {
					if (!createAlias(newOE, oldName, adminns)) {
						createAliasFailed = true;
					}
				}
			}

			// Update broker's history list
			//
			context.addToHistory(newOE);

			// Update broker's history list
			//
			context.removeFromHistory(namespace
					.getUnrootedName(srcObjectOE));

			String objName = newOE.getFullName();
			strTitle = eMFrameUtils.getLocalizedString("FwResources",
					"RenameObject.Success", context); //$NON-NLS-1$
			String strBody;
			if (createAliasFailed) {
				strBody = eMFrameUtils.getLocalizedString("FwResources",
						"RenameObject.SuccessRenameErrorAlias", context); //$NON-NLS-1$
			} else {
				strBody = eMFrameUtils.getLocalizedString("FwResources",
						"RenameObject.SuccessForObject", context); //$NON-NLS-1$
			}
			eMFrameUtils.setMessage("success", strTitle, eMFrameUtils
					.formatMessage(strBody, new String[] { objName }), context);

			Debug.log("iManager", 2, "RenameObjectTask::Rename Object succeeded: "
					+ objName); //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
	}

	/**
	 * Adds the old name as an additional value of the renamed object's
	 * naming attribute.
	 */
	private void saveName(String oldName, ObjectEntry newOE,
			AdminNamespace adminns) {

		// Get the Class Definition for the object class specified and figure
		// out what we will name it.
		String objectTypeName = null;
		boolean mandatoryAttrFlag = false;
		boolean namingAttrFlag = false;
		boolean foundLocalityFlag = false;
		String strException = null;
		try {
			NSObject nsObj = adminns.getDetails(newOE);
			NDSClassDefinition cd = (NDSClassDefinition) nsObj.getClassDefinitions()[0];
			AttributeDefinition[] namingAttrs = cd.getNamingAttributes();
			for (int i = 0; i < namingAttrs.length; i++) {
				// check to see if the naming attrs are mandatory
				if (nsObj.isAttributeMandatory((String) namingAttrs[i]
						.getName())) {
					objectTypeName = namingAttrs[i].getName();
					mandatoryAttrFlag = true;
					break;
				}
			}
			// This loop runs only when no naming attribute is mandatory.
			if (!mandatoryAttrFlag)
				for (int i = 0; i < namingAttrs.length; i++) {
					if (newOE.getObjectType().getName().equals("Locality")) {
						if (!foundLocalityFlag) {
							ObjectAttribute localityNameAttrib = nsObj
									.getAttribute(L);
							if (localityNameAttrib != null) {
								Enumeration e = localityNameAttrib
										.getValueComponents();
								if (e != null) {
									while (e.hasMoreElements()) {
										String s = (String) e
												.nextElement().toString();
										if (s.equals(newOE.getName())) {
											objectTypeName = L;
											foundLocalityFlag = true;
											break;
										}
									}
								}
							} else {
								objectTypeName = S;
								foundLocalityFlag = true;
							}
						}
					} else {
						objectTypeName = namingAttrs[0].getName();
						continue;
					}
				}
			// When no candidate is found (for example a Locality whose L values all differ from
			// the new name), objectTypeName stays null.
			ObjectAttribute otherNameAttrib = nsObj
					.getAttribute(objectTypeName);
			StringValue sv = new StringValue(NDSSyntax.SYN_CI_STRING, oldName);
			otherNameAttrib.addComponent(sv);

			NDSNamespace ns = (NDSNamespace) adminns;

			ns.update(nsObj);
		} catch (SPIException e) {
			Debug.log("iManager", 2, e);
			strException = eMFrameUtils.getExceptionMessage(e, context);
		} catch (NamespaceException e) {
			Debug.log("iManager", 2, e);
			strException = eMFrameUtils.getExceptionMessage(e, context);
		} catch (SnapinVetoException e) {
			Debug.log("iManager", 2, e);
			strException = eMFrameUtils.getExceptionMessage(e, context);
		}

		String strTitle;
		if (null != strException) {
			strTitle = eMFrameUtils.getLocalizedString("FwResources",
					"RenameObject.Failure", context); //$NON-NLS-1$
			String strBody = eMFrameUtils.getLocalizedString("FwResources",
					"Common.FailureExplain", context); //$NON-NLS-1$
			eMFrameUtils.setMessage("error", strTitle, eMFrameUtils
					.formatMessage(strBody, new String[] { strException }),
					context);
			return;
		}
	}

	/**
	 * Creates an Alias object with the old name in the container of the
	 * renamed object, pointing to the renamed object.
	 *
	 * @return false if the entry creation did not succeed, otherwise true.
	 */
	private boolean createAlias(ObjectEntry newOE, String oldObjName,
			AdminNamespace adminns) {

		try {
			NDSNamespace ns = (NDSNamespace) newOE.getObjectType().getNamespace();
			ValueComponent[] aliasNameVals = new ValueComponent[1];
			ValueComponent aliasNameVal = NDSSyntax.SYN_CLASS_NAME.createValueComponent(ALIAS_CLASS_NAME);
			aliasNameVals[0] = aliasNameVal;
			NDSObjectAttribute objClassAttr = new NDSObjectAttribute((NDSAttributeDefinition) ns.getAttributeDefinition(newOE, OBJECT_CLASS_ATTR_NAME), aliasNameVals);

			ValueComponent[] distNameVals = new ValueComponent[1];
			ValueComponent distNameVal = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(newOE));
			distNameVals[0] = distNameVal;
			NDSObjectAttribute aliasNameAttr = new NDSObjectAttribute((NDSAttributeDefinition) ns.getAttributeDefinition(newOE, ALIAS_ATTR_NAME), distNameVals);

			Vector attrNDSOV = new Vector();
			attrNDSOV.addElement(aliasNameAttr);
			attrNDSOV.addElement(objClassAttr);
			ObjectEntry aliasObjectEntry = ns.createObjectEntry(newOE.getParent(), oldObjName, ALIAS_CLASS_NAME);
			NSObject aliasObj = adminns.createNSObject(aliasObjectEntry, attrNDSOV);
			ns.create(aliasObj);
			return true;
		} catch (SPIException e) {
			Debug.log("iManager", 2, e);	//$NON-NLS-1$
		} catch (SnapinVetoException e) {
			Debug.log("iManager", 2, e);	//$NON-NLS-1$
		} catch (ComponentCreationException e) {
			Debug.log("iManager", 2, e);	//$NON-NLS-1$
		} catch (NamespaceException e) {
			Debug.log("iManager", 2, e);	//$NON-NLS-1$
		}
		return false;
	}

	/**
	 * Returns true only after a registered Rename class has run doRename. Aliases, unregistered
	 * types and classes that cannot be instantiated or accessed return false, so the caller falls
	 * back to AdminNamespace.rename.
	 */
	public boolean renameIfRegistered(ObjectEntry oe, String newObjectName)
			throws ClassNotFoundException, PluginException {
		String objectClass = oe.getObjectType().getName();
		ObjectFlags of = null;
		long objFlags = 0;
		objFlags = oe.getObjectFlags();

		// Alias objects always bypass rename.xml.
		if (ObjectFlags.isAlias(objFlags)) { // Rename not supported for alias right now
			return false;
		}

		String oeFullName = oe.getFullName();
		try {
			//logic to check whether this object is in in rename.xml and find the rename class for it
			Document renameDoc = GlobalRegistry.getRenameDoc(objectClass); // try to retrieve entry from the global registry
			if(renameDoc != null) {
				String renameClass = eMFrameUtils.getClassName(renameDoc);
				Rename newRename = new Rename();
				// The class is loaded by name from the registry entry. A ClassNotFoundException
				// reaches the caller, while instantiation and access errors are swallowed here.
				Class c = Class.forName(renameClass);
				newRename = (Rename) c.newInstance();
				newRename.doRename(oe, newObjectName, context);
				Debug.log("iManager", 2, "This object type is registered in rename.xml : "+oeFullName+"("+oe.getObjectType().getName()+")");
				return true;			
			}
			else {
				Debug.log("iManager", 2, "No registration found for renaming the selected object type: "+oe.getObjectType().getName());
			}
		} catch (InstantiationException e) {
			Debug.log("iManager", 2, e);
		} catch (IllegalAccessException e) {
			Debug.log("iManager", 2, e);
		}
		return false;
	}

}
