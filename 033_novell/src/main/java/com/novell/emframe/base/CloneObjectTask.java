/*
 * Handles a web request that copies a directory object's attributes, either into a new object of
 * the same class or into an existing object of the same class. execute picks a step from the
 * "nextState" request parameter, then either echoes the selected target back or runs
 * doCloneObject. doCloneObject reads the form fields and gets the NDS namespace from the
 * authentication broker. It switches alias dereferencing for the whole operation and copies the
 * attributes that isCloneableAttr accepts, writing the ACL separately. It can also add ACL entries
 * on other objects that reference the source, then reports a localized result. execute must run
 * first, because it sets req, context and resultStrings, which the other methods read; ns is set
 * in doCloneObject and read by isReadOnlyAttr.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSFilterResultModifier;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.JobData;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.CreateObjectUtils;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * This class clones the given object.
 *
 */

public class CloneObjectTask extends Task
{
	/**
	 * Request parameter names read by doCloneObject; a copytype of "create" (any case) makes a new
	 * object, and any other value updates the object named by UpdateObjectName.
	 */
	public static final String HTMLPARAM_SOURCEOBJECT	= "SourceObjectName";
	public static final String HTMLPARAM_COPYTYPE	= "copytype";
	public static final String HTMLPARAM_TARGETOBJECT	= "TargetObjectName";
	public static final String HTMLPARAM_TARGETCONTEXT	= "TargetContextName";
	public static final String HTMLPARAM_UPDATEOBJECT	= "UpdateObjectName";
	/**
	 * Only its presence is checked: any non-null value turns on the search that adds ACL entries
	 * to other objects.
	 */
	public static final String HTMLPARAM_UPDATEACLS	= "UpdateExpAcls";	// copy expanded ACL	
	public static final String HTMLPARAM_SEARCHCONTEXT = "SearchContextName";
	

	// Member variables
	HttpServletRequest	req;
	/**
	 * Per-request state, overwritten by each execute call and read by the private methods.
	 */
	TaskContext			context;
	Properties			resultStrings;
	/**
	 * Assigned in doCloneObject before isCloneableAttr and isReadOnlyAttr use it.
	 */
	NDSNamespace        ns;

	// -------------------------------------------------------------------------
	/**
	 *	Entry point for the task. User request is handled here.
	 *
	 *	@param	c	contains context of the task plus user request
	 *	@param	rs	result strings
	 *
	 *	@return	true if the task was successful, false otherwise
	 */

	public boolean execute(TaskContext c, Properties rs)
	{
		D.log("execute start");
		context = c;
		resultStrings = rs;
		req = context.getHttpServletRequest();
		// nextState selects the step: "initialState" shows the form, "doCloneObject" runs the
		// copy, and anything else falls back to the form.
		String nextState = req.getParameter("nextState");
		D.log("nextState = " + nextState);

		if (nextState.equalsIgnoreCase("initialState"))
		{
			return showInitialForm();
		}
		else if (nextState.equalsIgnoreCase("doCloneObject"))
		{
			try
			{
				D.log("doCloneObject");
				// Any exception escaping doCloneObject is logged and turned into an error message
				// on the context, and the task returns false.
				return doCloneObject();
			}
			catch (Exception e)
			{
				D.log(e);
				eMFrameUtils.setErrorMessage(e, c);
			}
			return false;
		}
		else
		{
			D.log("Task received invalid state " + nextState);
			return showInitialForm();
		}
	}
	
	// -------------------------------------------------------------------------
	/*
	 * 	Show form to query the user
	 *	
	 */
	private boolean showInitialForm()
	{
		String ovTargets = null;
		String[] ovSelectedObject = null;

		// targetNames arrives packed; only the first unpacked name is put back into the results
		// under the same key.
		ovTargets = req.getParameter("targetNames");
		if (null != ovTargets && ovTargets.length() > 0) {
		    ovSelectedObject = eMFrameUtils.unpack(ovTargets, context);
		    resultStrings.put("targetNames", ovSelectedObject[0]);
		}
		return true;
	}

	// -------------------------------------------------------------------------
	/*
	 * 	Perform the clone operation. Returns true if successful, false otherwise
	 *	
	 */
	private boolean doCloneObject()
	{
		D.log("doCloneObject::start");
		String sourceObject = req.getParameter(HTMLPARAM_SOURCEOBJECT);
		// This value decides which branch runs below: create a new object or update an existing
		// one.
		boolean create = req.getParameter(HTMLPARAM_COPYTYPE).equalsIgnoreCase("create");
		String targetObject = req.getParameter(HTMLPARAM_TARGETOBJECT);
		String targetContext = req.getParameter(HTMLPARAM_TARGETCONTEXT);
		String updateObject = req.getParameter(HTMLPARAM_UPDATEOBJECT);
        String updateExpAcls = req.getParameter(HTMLPARAM_UPDATEACLS);
        String searchContext = req.getParameter(HTMLPARAM_SEARCHCONTEXT);        
        
		AuthenticationBroker b = context.getAuthenticationBroker();   
        // treeOE is the tree's root entry; its name is also used to resolve "[root]" and relative
        // target contexts.
        ObjectEntry treeOE = (ObjectEntry)b.getAPIObject("NDSNamespace");  
		ns = (NDSNamespace)treeOE.getNamespace();
		
		ObjectEntry targetOE=null,uoe=null;
		// Default that the finally block restores if reading the current setting fails.
		int derefAlias = 1;
		// The previous alias dereference setting is restored when done
		try
        {
            derefAlias = ns.getAliasDereference();
        	// Value 2 stays in force for the whole copy; the finally block puts the earlier value
        	// back on every exit, including the early returns.
        	ns.setAliasDereference(2);
			ObjectEntry soe;
			NSObject snso;
			
			try
			{
				// A failed source lookup is reported as SourceNotFound with the source name, and
				// the method returns false.
				soe = ns.getObjectEntry(sourceObject);
				snso = ns.getDetails(soe);
			}
			catch (SPIException e)
			{
				D.log(e);
				String strTitle = eMFrameUtils.getLocalizedString("BaseResources", "CloneObject.CreateError", context);
				String strBody = eMFrameUtils.getLocalizedString("BaseResources", "CloneObject.SourceNotFound", context);
				eMFrameUtils.setMessage("error", 
					strTitle,
					eMFrameUtils.formatMessage(strBody, new String[]{sourceObject}),
					context);
				return false;
			}

			ClassDefinition classDefs[] = snso.getClassDefinitions();
			// Only the first class definition is used: a new object is created with this class,
			// and an update target must have the same class name.
			String classType = classDefs[0].getName();
			D.log("doCloneObject::classType: " + classType);
			
			// isCloneableAttr never copies these naming attributes; new naming values come from
			// the target name instead.
			AttributeDefinition[] namingAttrs = classDefs[0].getNamingAttributes();
			if (create)
			{
				ObjectEntry parentEntry;
				try
				{
					// "[root]" maps to the tree name; the tree name itself is looked up directly,
					// and any other context is resolved relative to treeOE.
					if (targetContext.equalsIgnoreCase("[root]"))
						targetContext = treeOE.getName();
					if (treeOE.getName().equalsIgnoreCase(targetContext))
						parentEntry = ns.getObjectEntry(targetContext);
					else
						parentEntry = ns.getObjectEntry(treeOE, targetContext);
				}
				catch (SPIException e)
				{
					D.log(e);
					String strTitle = eMFrameUtils.getLocalizedString("BaseResources", "CloneObject.CreateError", context);
					String strBody = eMFrameUtils.getLocalizedString("BaseResources", "CloneObject.ContainerNotFound", context);
					eMFrameUtils.setMessage("error", 
						strTitle,
						eMFrameUtils.formatMessage(strBody, new String[]{targetContext}),
						context);
					return false;
				}
				
				try
				{
					// createObjectEntry only builds the entry; nothing is written to the directory
					// until ns.create below.
					targetOE = ns.createObjectEntry(parentEntry, targetObject, classType);
				}
				catch (SPIException e)
				{
					D.log(e);
					String strTitle = eMFrameUtils.getLocalizedString("BaseResources", "CloneObject.CreateError", context);
					String strBody = eMFrameUtils.getLocalizedString("BaseResources", "CloneObject.CreateErrorMsg", context);
					eMFrameUtils.setMessage("error", 
						strTitle,
						eMFrameUtils.formatMessage(strBody, new String[]{targetObject}),
						context);
					ns.setAliasDereference(derefAlias);
					return false;
				}

				Vector targetAttrs = new Vector();
				String[] sourceAttrs = snso.getAttributes();
				// Read-only checks here use the source entry soe, while the update branch checks
				// against the target entry.
				for (int i=0; i < sourceAttrs.length; i++)
				{
					if (isCloneableAttr(soe, namingAttrs, sourceAttrs[i]))
						targetAttrs.addElement(snso.getAttribute(sourceAttrs[i]));
				}
				
				// Each attribute the class is named by gets the target name as a case-insensitive
				// string value; for a class named by CN, a target name "clone1" gives CN = clone1.
				if (namingAttrs.length > 0)
					for (int i=0; i < namingAttrs.length; i++)
						if (classDefs[0].isNamedBy(namingAttrs[i].getName()))
							targetAttrs.addElement(new NDSObjectAttribute(
								ns.getAttributeDefinition(targetOE, namingAttrs[i].getName()),
								new ValueComponent[]{NDSSyntax.SYN_CI_STRING.createValueComponent(targetObject)}));
				
				try
				{
					// After the create succeeds, the new entry goes into history, the result
					// requests a refresh, and any job data records the new object's unrooted name.
					ns.create(ns.createNSObject(targetOE, targetAttrs));
					context.addToHistory(targetOE);
					resultStrings.put("dev.refreshOV", "true");
    				
                    JobData data = JobData.getJobData(this);
                    if (null != data)
                    {
                        // store new object name in the job data
                        data.setObjectNames(new String[] {ns.getUnrootedName(targetOE)});
                    }
				}
				catch (Exception e)
				{
					D.log(e);
					String strTitle = eMFrameUtils.getLocalizedString("BaseResources", "CloneObject.CreateError", context);
					String strBody = eMFrameUtils.getLocalizedString("BaseResources", "CloneObject.CreateErrorMsg", context);
					eMFrameUtils.setMessage("error", 
						strTitle,
						eMFrameUtils.formatMessage(strBody, new String[]{targetOE.getName()}),
						context);
					ns.setAliasDereference(derefAlias);
					return false;
				}
				
				// ACL is left out of the attribute copy and handled here, once the object exists.
				// modifyACL gets the source name, the new unrooted name and the source ACL
				// attribute, and that same attribute is then written. It is written in two
				// updates: the first removes whatever ACL the new object holds, the second adds
				// the copied one.
				ObjectAttribute acl = snso.getAttribute("ACL");
				if (acl != null) {
				    D.log("doCloneObject::Reading ACLs");
					CreateObjectUtils.modifyACL(sourceObject, ns.getUnrootedName(targetOE), acl);
					
					// Re-read the new object and rewrite its ACL
					NSObject modNSO = ns.getDetails(targetOE);
					modNSO.deleteAttribute("ACL");
					ns.update(modNSO);
					modNSO.addAttribute(acl);
					ns.update(modNSO);
				}
			}
			else
			{				
				// Update existing object
				uoe = ns.getObjectEntry(updateObject);
				NSObject unso = ns.getDetails(uoe);
				ClassDefinition updateClassDefs[] = unso.getClassDefinitions();
				String updateClassType = updateClassDefs[0].getName();
				D.log("doCloneObject::updateClassType: " + updateClassType);
				
				//check if class types match
				if (!classType.equalsIgnoreCase(updateClassType))
				{
					D.log("doCloneObject::mismatched class types");
					String strTitle = eMFrameUtils.getLocalizedString("BaseResources", "CloneObject.TypeMismatchError", context);
					String strBody = eMFrameUtils.getLocalizedString("BaseResources", "CloneObject.TypeMismatchErrorMsg", context);
					eMFrameUtils.setMessage("error", 
						strTitle,
						strBody,
						context);
					return false;
				}

				// update existing attributes
				boolean update = false;
				String[] sourceAttrs = snso.getAttributes();
				for (int i=0; i < sourceAttrs.length; i++)
				{
					// A cloneable attribute missing on the target is added whole; an existing one
					// has all its values replaced by the source's values.
					if (isCloneableAttr(uoe, namingAttrs, sourceAttrs[i]))
					{
						update = true;
						ObjectAttribute soa = snso.getAttribute(sourceAttrs[i]);
						if (unso.getAttribute(sourceAttrs[i]) == null)
						{
							unso.addAttribute(soa);
						}
						else
						{
							ObjectAttribute toa = unso.getAttribute(sourceAttrs[i]);
							toa.removeAllComponents();
							Enumeration valueComponents = soa.getValueComponents();
							while (valueComponents.hasMoreElements())
								toa.addComponent((ValueComponent)valueComponents.nextElement());
						}
					}
				}
				
				// The update flag skips the write when no attribute qualified.
				if (update)
					ns.update(unso);
				
				ObjectAttribute acl = snso.getAttribute("ACL");
				if (acl != null)
				{
					// replaceACL builds the ACL to write, which is then applied with the same
					// delete-then-add sequence as in the create branch.
					ObjectAttribute tmpACL = CreateObjectUtils.replaceACL( sourceObject, uoe, acl, ns ); 
										
					// Now add the ACL as the last thing to be done
					NSObject modNSO = ns.getDetails(uoe);
					modNSO.deleteAttribute("ACL");
					ns.update(modNSO);
					modNSO.addAttribute(tmpACL);
					ns.update(modNSO);
				}
			}
			
			// Search for all occurrences of source object in ACL's & create/update ACL's
			if ( updateExpAcls != null )
			{
				FilterResultModifier.FilterItemGroup filterItem = new FilterResultModifier.FilterItemGroup();
				// The filter pattern is built by joining a fixed prefix and suffix around the
				// source name from the request.
				filterItem.addFilterItem( "ACL","~=", "0#subtree#"+ sourceObject +"#*", null);
				
				FilterResultModifier.Filter filter = new FilterResultModifier.Filter();
				filter.addFilterItemGroupPair( filterItem, null );
				NDSFilterResultModifier resultModifier = new NDSFilterResultModifier("", filter, true);

				ObjectEntry oe = ns.getObjectEntry( searchContext );
				// The search context entry is added to history before its matches are enumerated.
				context.addToHistory( oe );

			    ObjectEntryEnumeration oee = ns.getChildren( oe, resultModifier );
			    while ( oee.hasMoreElements() )
			    {
			        ObjectEntry ooe = oee.next();
			        // The source object itself is skipped, matched by comparing names
			        // case-insensitively.
			        if ( !ooe.getName().equalsIgnoreCase( sourceObject ) )
			        {
			            NSObject nso = ns.getDetails( ooe );
			            ObjectAttribute objAcl = nso.getAttribute( "ACL" );
		                if ( create ) {
							// In create mode the new object's unrooted name is passed; in update
							// mode it is the UpdateObjectName value exactly as sent.
							CreateObjectUtils.appendACL( sourceObject, ns.getUnrootedName(targetOE), objAcl );
		                } else
			                CreateObjectUtils.appendACL( sourceObject, updateObject, objAcl ); 
		                
		                ns.update( nso );
			        }
			    }
			}			
		}
		catch (Exception e)
		{
			D.log(e);
			eMFrameUtils.setErrorMessage(e, context);
			return false;
		}
		finally
		{
		    try
		    {
		        // If restoring the setting throws NamespaceException, the method returns false.
		        ns.setAliasDereference(derefAlias);
            }
            catch (com.novell.admin.ns.NamespaceException ne)
            {
                return false;
            }
		}
        
        // display[0] is the source name and display[1] is the unrooted name of the object written;
        // the success message uses both.
        String[] display = null;        
        if (create)
            display = new String[] {sourceObject, ns.getUnrootedName(targetOE)};
        else
            display = new String[] {sourceObject, ns.getUnrootedName(uoe)};
        
        if ( create )
            context.addToHistory(targetOE.getObjectType().getName(), display[0]);
        else
            context.addToHistory(uoe.getObjectType().getName(), display[1]);
		
		String strTitle = eMFrameUtils.getLocalizedString("BaseResources", "CloneObject.Success", context);
		String strBody = eMFrameUtils.getLocalizedString("BaseResources", "CloneObject.SuccessForObject", context);
		eMFrameUtils.setMessage("success", 
			strTitle,
			eMFrameUtils.formatMessage(strBody, new String[]{display[0], display[1]}),
			context);
		resultStrings.put("GeneralMsg.ShowModifyObject", "true");
		// The written object's name is packed into ModifyObjectName alongside the ShowModifyObject
		// flag.
		resultStrings.put("GeneralMsg.ModifyObjectName", eMFrameUtils.pack(new String[]{display[1]}, context));


		D.log("doCloneObject: Clone object succeeded");
		return true;
	}
	
	/**
	 * Returns true only when the attribute passes every exclusion in order: naming attributes,
	 * read-only in the given entry's schema, a fixed list, ACL, and Member on dynamic groups. The
	 * "rbs" prefix test is case-sensitive, so "rbsTask" is excluded but "RBSTask" is not; the
	 * listed names are compared ignoring case.
	 */
	private boolean isCloneableAttr(ObjectEntry targetOE, AttributeDefinition[] namingAttrs, String attr)
		throws SPIException, NamespaceException
	{
		// Do not modify any naming attributes
		for (int i=0; i < namingAttrs.length; i++)
			if (attr.equalsIgnoreCase(namingAttrs[i].getName()))
				return false;
		
		// Do not modify read only attributes
		if (isReadOnlyAttr(targetOE, attr))
			return false;
			
		// Exclude rbs, group membership and security equivalence related attributes
		if (attr.startsWith("rbs")
			|| attr.equalsIgnoreCase("Security Equals")
			|| attr.equalsIgnoreCase("Group Membership")
			|| attr.equalsIgnoreCase("Member")
			|| attr.equalsIgnoreCase("Equivalent To Me")
			|| attr.equalsIgnoreCase("CN"))
			return false;
		// Exclude ACL
		if (attr.equalsIgnoreCase("ACL"))
			return false;
			
		// Uses the context field set by execute.
		DirUtils du = context.getDirUtils();

		if ((du.isOfAuxClass(targetOE, "dynamicGroupAux")
		    || DirUtils.isOfType(targetOE.getObjectType(), "dynamicGroup", true))
		    && attr.equals("Member"))
				return false;
        
        return true;
	}

	private boolean isReadOnlyAttr(ObjectEntry targetOE, String attr) throws SPIException, NamespaceException
	{
	    // Schema lookup errors propagate as SPIException or NamespaceException to the caller.
	    AttributeDefinition ad = ns.getAttributeDefinition(targetOE, attr);
	    return ad.isReadOnly();
	}
}
