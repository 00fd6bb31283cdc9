/*
 * Creates a directory Alias object that points at an existing object, driven by a web task
 * request. execute stores the context and result properties, then either takes scripted parameters
 * straight to doCreateAlias or branches on the request's nextState to show the input form or
 * create the alias. doCreateAlias resolves the parent container and the target from the NDS
 * namespace held by the authentication broker. It checks through the schema that the container may
 * hold the target's type, then calls createAlias to build and store the new object. Outcomes reach
 * the page through eMFrameUtils messages, resultStrings entries and the boolean return, so execute
 * must set req, context and resultStrings before any helper runs.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class CreateAliasTask extends Task
{
    public CreateAliasTask() {
	super();
    }

    public static final String HTMLPARAM_FORMNAME =  "CreateAliasForm";
    public static final String HTMLPARAM_ALIASOBJECT = "CreateAliasObject";
    public static final String HTMLPARAM_ALIASNAME = "CreateAliasName";
    public static final String HTMLPARAM_ALIASCONTEXT = "CreateAliasContext";
    public static final String HTMLPARAM_SELECTEDCLASS = "SelectedClass";
    public static final String HTMLPARAM_TRANSLATEDCLASS = "TranslatedClass";
    public static final String HTMLPARAM_GIFNAME = "GifName";
    /**
     * Per-call state shared by execute and the helpers; objectClass is written by the scripted
     * path and by showInitialForm, and read again in the doCreateAlias state.
     */
    HttpServletRequest req;
    TaskContext context;
    Properties resultStrings;
    String objectClass = null;
    private static final String ALIAS_CLASS_NAME = "Alias";
    private static final String OBJECT_CLASS_ATTR_NAME = "Object Class";
    private static final String ALIAS_ATTR_NAME = "Aliased Object Name";

    public boolean execute( TaskContext context, Properties resultStrings
	) {
	D.log("CreateAliasTask::execute start");
	// save context and properties objects for later use...
	this.context = context;
	this.resultStrings = resultStrings;

	// get the http request object...
	req = (javax.servlet.http.HttpServletRequest)
		context.getHttpServletRequest();

	// check if called from script...
	String scripting = req.getParameter("scripting");
	// Scripted calls skip the state machine: scriptParam1, scriptParam2 and scriptParam3 carry the
	// target object, the alias name and the context in that order.
	if (scripting != null && scripting.equalsIgnoreCase("true"))
	{
            String aliasObject = req.getParameter("scriptParam1");
            String id = req.getParameter("scriptParam2");
            String aliasContext = req.getParameter("scriptParam3");
            objectClass = req.getParameter(HTMLPARAM_SELECTEDCLASS);
            if (objectClass == "")
		objectClass = ALIAS_CLASS_NAME;
	    return doCreateAlias(objectClass, aliasObject, id, aliasContext);
	}

	// fields passed to the next state...
	String nextState = req.getParameter("nextState");
	D.log("nextState = " + nextState);
	// Perform the action based on the state
	if (nextState.equalsIgnoreCase("initialState"))
	{
	    return showInitialForm();
	}

	// This state passes the objectClass field rather than a request parameter, so it carries
	// whatever an earlier call on this instance stored there.
	if (nextState.equalsIgnoreCase("doCreateAlias"))
	{
	    try
            {
                D.log("doCreateAlias");
                String aliasObject = req.getParameter(HTMLPARAM_ALIASOBJECT);
                String id = req.getParameter(HTMLPARAM_ALIASNAME);
                String aliasContext = req.getParameter(HTMLPARAM_ALIASCONTEXT);
		return doCreateAlias(objectClass, aliasObject, id, aliasContext);
            }
	    catch(Exception e)
	    {
		D.log(e);
		return false;
	    }
	}
	else
	{
	    D.log("Task received invalid state " + nextState);
	    return showInitialForm();
	}
    }

    private boolean showInitialForm()
    {
	objectClass = req.getParameter(HTMLPARAM_SELECTEDCLASS);
	// A missing or empty class falls back to Alias, so the display name and icon shown are those
	// of the Alias type.
	if (objectClass == null || objectClass.length() == 0)
	    objectClass = "Alias";

	resultStrings.put( HTMLPARAM_TRANSLATEDCLASS,
		    context.getDirUtils().getObjectTypeDisplayName(objectClass, context));
	resultStrings.put(HTMLPARAM_GIFNAME,
		context.getDirUtils().getObjectTypeImageName(objectClass));

	String [] ovSelectedObject = null;
	String ovTargets = req.getParameter("targetNames");
	// targetNames arrives packed; only the first unpacked name is handed back to the form.
	if((null != ovTargets) && (ovTargets.length()>0))
	{
	    ovSelectedObject = eMFrameUtils.unpack(ovTargets, context);
	    resultStrings.put("targetNames", ovSelectedObject[0]);
	}

	return true;
    }

    private boolean doCreateAlias(String objectClass,
		String strObject, String strAliasName, String strContext)
    {
	AuthenticationBroker broker =
	    context.getAuthenticationBroker();
	ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
	NDSNamespace namespace = (NDSNamespace) treeOE.getNamespace();
	ObjectEntry parentEntry;
	String strAlias;
	String strContainer;
	ObjectEntry objEntry;
	String strException = null;

	strAlias = strAliasName;
	// "[root]" stands for the tree itself and is replaced by the tree entry's name, so the name
	// comparison below picks the lookup without a base entry.
	if (strContext.equalsIgnoreCase("[root]"))
		strContext = treeOE.getName();
	D.log("CreateAliasTask: Creating: Name: " + strAlias + ", Object: "
	    + strObject + ", Context: " + strContext);
	strContainer = strContext;
	parentEntry = null;
	// Get the parent container for the specified object...
	try
	{
	    if(treeOE.getName().equalsIgnoreCase(strContext))
		parentEntry = namespace.getObjectEntry(strContext);
	    else
		parentEntry = namespace.getObjectEntry(treeOE, strContext);
	    // Resolved entries are recorded in the context history before the target is looked up.
	    context.addToHistory(parentEntry);
	}
	catch(SPIException e)
	{
	    D.log(e);
	    String strTitle = eMFrameUtils.getLocalizedString(
				    "BaseResources",
				    "CreateAlias.Failure", context);
	    String strBody = eMFrameUtils.getLocalizedString(
				    "BaseResources",
				    "Common.ContainerNotFound", context);
	    eMFrameUtils.setMessage( "error", strTitle,
	    	    eMFrameUtils.formatMessage(strBody,
				new String[] { strContainer }), context);
	    return false;
	}

	// get a object entry for the item to be aliased...
	objEntry = null;
	try
	{
	    // The target name is resolved relative to the tree entry, like a non-root container.
	    objEntry = namespace.getObjectEntry(treeOE, strObject);
	    context.addToHistory(objEntry);

	    // make sure the parent object can contain the aliased object's type...
	    SchemaDefinition sd = null;
	    String strObjectType = objEntry.getObjectType().getName();
	    sd = namespace.getSchemaDefinition(parentEntry);

	    // The schema check asks whether the parent's class may contain the target's class, not the
	    // Alias class; a false answer ends the task with an invalid-object-type message naming the
	    // target type.
	    boolean canContain = sd.canContain(parentEntry.getObjectType().getName(),
		    strObjectType);

	    if (canContain == false)
	    {
		String strFailure = eMFrameUtils.getLocalizedString(
					"BaseResources",
					"CreateAlias.Failure", context);
		String strBadParentType = eMFrameUtils.getLocalizedString(
					"FwResources",
					"FwConsts.RES_INVALID_OBJECTTYPE", context);
		eMFrameUtils.setMessage("error", strFailure,
			eMFrameUtils.formatMessage(strBadParentType,
					new String[]{strObjectType}), context);
		return false;
	    }
	}
	catch(SPIException e)
	{
	    D.log(e);
	    eMFrameUtils.setErrorMessage(e, context);

	    return false;
	}

	// Now try to create the alias...
	try {
	    // The admin namespace comes from the parent's object type and is only used to build the
	    // NSObject inside createAlias.
	    AdminNamespace adminns = (AdminNamespace)parentEntry.getObjectType().getNamespace();
	    createAlias(parentEntry, strAlias, objEntry, adminns);
	}
	catch (NamespaceException nse)
	{
	    D.log(nse);
	    strException = eMFrameUtils.getExceptionMessage(nse, context);
	}
	catch (SPIException spie)
	{
	    D.log(spie);
	    // A UniqueSPIException with error code -613 gets a special message only when the target's
	    // type is named "Country" or "C"; every other SPIException goes through setErrorMessage
	    // and returns false.
	    if(spie instanceof UniqueSPIException
		    && ((UniqueSPIException)spie).getErrorCode() == -613)
	    {
                    if(objEntry.getObjectType().getName().equals("Country")||
                        objEntry.getObjectType().getName().equals("C"))
                    {
                        String strTitle = eMFrameUtils.getLocalizedString(
							"BaseResources",
							"CreateAlias.Failure", context);
                        String strBody = eMFrameUtils.getLocalizedString(
							"BaseResources",
							"CreateAlias.InvalidCountryName", context);
                        eMFrameUtils.setMessage("error",
			    strTitle, eMFrameUtils.formatMessage(strBody,
				new String[]{strAliasName}), context);
                        return false;
                    }
		eMFrameUtils.setErrorMessage(spie, context);
		return false;
	    }
	    else
	    {
		// print out the appropriate error message...
		eMFrameUtils.setErrorMessage(spie, context);
		return false;
	    }
	}
	catch (SnapinVetoException sve)
	{
		D.log(sve);
		strException = eMFrameUtils.getExceptionMessage(sve, context);
	}
	catch (ComponentCreationException e)
	{
		D.log(e);
		strException = eMFrameUtils.getExceptionMessage(e, context);
	}

	// handle any exceptions...
	if (null != strException)
	{
		String strTitle = eMFrameUtils.getLocalizedString(
					"BaseResources",
					"CreateAlias.Failure", context);
		String strBody = eMFrameUtils.getLocalizedString(
					"BaseResources",
					"Common.FailureExplain", context);
		eMFrameUtils.setMessage("error", strTitle,
			eMFrameUtils.formatMessage(strBody, new String[] {strException}), context);
		return false;
	}

	//
	// Creation succeeded display message
	//
	String strTitle = eMFrameUtils.getLocalizedString(
			"BaseResources",
			"CreateAlias.Success", context);
	String strBody = eMFrameUtils.getLocalizedString(
			"BaseResources",
				"CreateAlias.SuccessForAlias", context);
	String strAliasName2, modifyName;
	// Under a parent of type Top the alias name is joined to the context with no separator, an
	// object-view refresh is requested, and the name to modify is the bare alias name. Otherwise,
	// for alias "Bob" under a container whose full name is "Sales.Acme", the message shows
	// "Bob.Sales.Acme" and the name to modify is "Bob." plus the context string.
	if(parentEntry.getObjectType().getName().equals("Top"))
        {
	    resultStrings.put(
		"dev.refreshOV", "true");
    	    strAliasName2 = strAliasName + strContext;
	    modifyName = strAliasName;
        } else {
            strAliasName2 = strAliasName + '.' + parentEntry.getFullName();
	    modifyName = strAliasName + '.' + strContext;
        }

	eMFrameUtils.setMessage( "success", strTitle,
			    eMFrameUtils.formatMessage(strBody,
			    new String[] {strAliasName2}), context);
	// These entries ask the result page to offer editing the new object, with its name packed by
	// eMFrameUtils.pack.
	resultStrings.put(
		"GeneralMsg.ShowModifyObject", "true");
	resultStrings.put(
		"GeneralMsg.ModifyObjectName",
		    eMFrameUtils.pack(new String[] {modifyName}, context));
	D.log("CreateAliasTask::CreateAlias Create alias succeeded");

	return true;
    }


	   /**
	   * create a new alias object
	   * @param parentEntry parent object(Container)
	   * @param newObjectName new object name
	   * @param oldOE alias reference object
	   *
	   * @throws NamespaceException when a namespace specific error occured
	   * @throws SPIException when a More General error occured
	   */
    private void createAlias(ObjectEntry parentEntry, String newObjectName, ObjectEntry oldOE,
			AdminNamespace adminns)
		    throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException
    {
    // Builds the Alias object from two attributes and writes it through the NDS namespace;
    // exceptions pass up to doCreateAlias, which turns each into a message.
    ObjectEntry newOE = null;

	AuthenticationBroker broker =
	    context.getAuthenticationBroker();
	// The NDS namespace is fetched again from the broker; it supplies the attribute definitions,
	// the entry and the final create call.
	ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
	NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();

        // Characterize the new object by specifying
        // The object name and Value.
        // e.g. ObjectclassName,Alias.
        ValueComponent[] aliasNameVals = new ValueComponent[1];
        // The Object Class attribute holds a single class-name value, "Alias".
        ValueComponent aliasNameVal = NDSSyntax.SYN_CLASS_NAME.createValueComponent(ALIAS_CLASS_NAME);
        aliasNameVals[0] = aliasNameVal;
        // Attribute definitions are looked up against the target entry oldOE, not the new entry.
        NDSObjectAttribute objClassAttr = new NDSObjectAttribute(
                (NDSAttributeDefinition)ns.getAttributeDefinition( oldOE, OBJECT_CLASS_ATTR_NAME)
                ,aliasNameVals);
        ValueComponent[] distNameVals = new ValueComponent[1];
        // The Aliased Object Name attribute holds the target's distinguished name in unrooted
        // form.
        ValueComponent distNameVal = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(oldOE));
        distNameVals[0] = distNameVal;
        NDSObjectAttribute aliasNameAttr = new NDSObjectAttribute( (NDSAttributeDefinition)ns.getAttributeDefinition( oldOE, ALIAS_ATTR_NAME),
                distNameVals);
        Vector attrNDSOV = new Vector();
        attrNDSOV.addElement(aliasNameAttr);
        attrNDSOV.addElement(objClassAttr);
        // The new entry is named newObjectName under the parent with class Alias; it is combined
        // with the attribute vector into an NSObject and written by create.
        ObjectEntry aliasObjectEntry = ns.createObjectEntry( parentEntry, newObjectName, ALIAS_CLASS_NAME );
	NSObject aliasObj = adminns.createNSObject(aliasObjectEntry, attrNDSOV);
	ns.create(aliasObj);
        // The new entry reaches the history only after create returns without throwing.
        context.addToHistory(aliasObjectEntry);
    }

}
