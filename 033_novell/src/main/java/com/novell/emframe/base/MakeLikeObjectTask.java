package com.novell.emframe.base;

import com.novell.admin.common.exceptions.FacadeParameterException;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSFilterResultModifier;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * WebAdmin task that makes one object&nbsp;like another.  "Like" means that the
 * cloneable attribute values of the source object are copied to the target
 * object, and ACL entries naming the source are made to name the target.
 *
 *<p>The administrator uses two fields to specify the two objects,
 * the source object for properties and the target object to modify.</p>
 *
 * <p>A third field asks the administrator whether expanded format ACLs
 * should be updated.  See docs for {@link #doMakeLikeObject }</p>
 */
public class MakeLikeObjectTask extends Task
{
	//the HTML parm names
    /**
     * Name of the source object.
     */
    public static final String HTMLPARAM_SOURCEUSER = "SourceObjectName";
    /**
     * Name of the target object.
     */
    public static final String HTMLPARAM_TARGETUSER = "TargetObjectName";
	/**
	 *If the admin user checks this box, "Make like object" will search
	 *the User objects directly under the search context.  For each one that
	 *has the source object in its ACL, an ACL entry with the same rights
	 *for the target object is added.
	 */
	public static final String HTMLPARAM_UPDATEACLS = "UpdateExpAcls";
	/**
	 * Used to tell us where to start the search.
	 */
	public static final String HTMLPARAM_SEARCHCONTEXT = "SearchContextName";

	//other fields
	/**
	 * The HttpServletRequest that represents the current client
	 */
	HttpServletRequest req;

	/**
	 * The TaskContext of the current execution.
	 */
	TaskContext context;

	/**
	 * Result strings shown to the user
	 */
	Properties resultStrings;

	/**
	 * For access to IDS
	 */
	NDSNamespace ns;

	/**
	 * The WebAdmin Task entry point: figure out what should be
	 * done, then call a helper method to do it.
	 * @param context	Holds details about the destination of the task
	 * @param resultStrings	Details about what the user should
	 * see if the method succeeds.
	 * @return	Whether the method succeeded
	 */
	public boolean execute(TaskContext context, Properties resultStrings)
    {
        D.log("MakeLikeObjectTask::execute start");

        this.context = context; // save at global level for later use
        this.resultStrings = resultStrings;

        req = context.getHttpServletRequest(); // save in instance var for later
                                               // use

		/*
		  Fetch and process the hidden field nextState, which
		  tells what should be done at this execution
		  cycle.
		 */
		String nextState = req.getParameter("nextState");
		D.log("nextState = " + nextState);
		// A request without nextState makes this throw before any state is chosen.
		if (nextState.equalsIgnoreCase("initialState"))
			return showInitialForm();
		else if (nextState.equalsIgnoreCase("doMakeLikeObject")) {
			try {
				D.log("doMakeLikeObject");
				return doMakeLikeObject();
			} catch (Exception e) {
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

	/**
	 * Does nothing.
	 */
	private boolean showInitialForm() {
		return true;
	}

	/**
	 * Does the actual work of this task, namely making the
	 * target object like the source object.
	 *
	 * <p>First, get the details on the two objects.</p>
	 *
	 * <p>Then look in the source object for attributes that can be
	 * cloned.  For each one, set the same values in the target.</p>
	 *
	 * <p>Next, read the ACL values of the source object, change every
	 * entry whose subject is the source to name the target, and write
	 * that ACL to the target object.</p>
	 *
	 * <p>If the administrator asked for expanded ACLs to be updated,
	 * find the User objects under the search context whose ACL names
	 * the source, and add matching entries for the target.</p>
	 */
    private boolean doMakeLikeObject()
    {
        D.log("MakeLikeObjectTask::doMakeLikeObject::start");

		//Get the HTML parms
		String source = req.getParameter(HTMLPARAM_SOURCEUSER);
		String target = req.getParameter(HTMLPARAM_TARGETUSER);
		String updateExpAcls = req.getParameter(HTMLPARAM_UPDATEACLS);
		String searchContext = req.getParameter(HTMLPARAM_SEARCHCONTEXT);

		//Get access to the IDS. The broker establishes a namespace connection
		//to the IDS.
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		ns = (NDSNamespace)treeOE.getNamespace();

		try {
			//Get the details about the source & target
			ObjectEntry soe = ns.getObjectEntry(source);
			NSObject snso = ns.getDetails(soe);
			ObjectEntry toe = ns.getObjectEntry(target);
			NSObject tnso = ns.getDetails(toe);

			boolean update = false;
			//Set fields in the target object
			String[] sourceAttrs = snso.getAttributes();
			for (int i=0; i<sourceAttrs.length; i++) {
				//Only a few attributes can be cloned
				if (isCloneableAttr(toe, sourceAttrs[i])) {
					update = true;
					ObjectAttribute soa = snso.getAttribute(sourceAttrs[i]);
					// When the target lacks the attribute, the source's attribute object itself is
					// added; otherwise the target's values are cleared and replaced by the
					// source's components.
					if (tnso.getAttribute(sourceAttrs[i]) == null)
						tnso.addAttribute(soa);
					else {
						ObjectAttribute toa = tnso.getAttribute(sourceAttrs[i]);
						toa.removeAllComponents();
						Enumeration valueComponents = soa.getValueComponents();
						while (valueComponents.hasMoreElements())
							toa.addComponent((ValueComponent)valueComponents.nextElement());
					}
				}
			}
			// The target is written only when at least one attribute was cloneable, so nothing is
			// sent for an object whose attributes are all excluded.
			if (update)
				ns.update(tnso);


			//Take the source's ACL, make entries naming the source name the
			//target instead, and replace the target's ACL with it.
			ObjectAttribute acl = snso.getAttribute("ACL");
			// The facades edit the value components of the source's ACL attribute in place, so
			// this same attribute object now carries the target as subject and is what gets
			// written to the target below.
			modifyACL(source, target, acl);
			// Details are fetched again rather than reusing tnso, so the ACL change starts from
			// the target as stored after the attribute copy above.
			NSObject modNSO = ns.getDetails(toe);
			// The ACL is deleted and the target saved before the modified source ACL is added and
			// saved again, so the target ends up with exactly the source's entries rather than a
			// merge with its old ones. If the first update succeeds and the second fails, the
			// target is left with no ACL.
			modNSO.deleteAttribute("ACL");
			ns.update(modNSO);
			modNSO.addAttribute(acl);
			ns.update(modNSO);

			//At this point, we're done if expanded ACLs need not be taken care of
			if (updateExpAcls != null) {
				//Look in the users under the search context, find ones that have
				//the source in their ACL, and update the ACL.
				//--- search out user objects that have source in ACL by doing
				//a filter
				FilterResultModifier.FilterItemGroup filterItem = new FilterResultModifier.FilterItemGroup();
				filterItem.addFilterItem("Object Class", FilterResultModifier.EQUAL, "User",
					FilterResultModifier.AND);
				// Matches objects whose ACL holds a value naming the source with the subtree form
				// shown; other ACL forms for the source are not found by this filter.
				filterItem.addFilterItem( "ACL", "~=",
					"0#subtree#" + source + "#*",
					null);
				FilterResultModifier.Filter filter = new FilterResultModifier.Filter();
				filter.addFilterItemGroupPair(filterItem, null);
				NDSFilterResultModifier resultModifier = new NDSFilterResultModifier("",filter, true);
				ObjectEntry oe = ns.getObjectEntry(searchContext);// to do an immediate sub level search use children and the modifier
				// getChildren searches only the immediate level below the search context, not the
				// whole subtree.
				ObjectEntryEnumeration oee = ns.getChildren(oe,resultModifier);
				//--- search out ACL attribute, all values
				while (oee.hasMoreElements() )
                {
					ObjectEntry ooe = oee.next();
					//Skip the source object itself
					if (!ooe.getName().equalsIgnoreCase(source)) {
						NSObject nso = ns.getDetails(ooe);
						ObjectAttribute objAcl = nso.getAttribute("ACL");
						appendACL(source, target, objAcl);
						// Same delete, update, add, update order as for the target, so each
						// matched object keeps its old entries plus the appended ones.
						nso.deleteAttribute("ACL");
						ns.update(nso);
						nso.addAttribute(objAcl);
						ns.update(nso);
					}
				}
			}
		} catch (SPIException spie) {
            D.log(spie);
			return false;
		} catch (Exception e) {
            D.log(e);
			return false;
		}

		//Show that IDS update was successful
		resultStrings.put("GeneralMsg.MsgTitle",
			eMFrameUtils.getLocalizedString("BaseResources", "MakeLikeObject.Success", context) );
		resultStrings.put("GeneralMsg.MsgBody",
			eMFrameUtils.formatMessage(
				eMFrameUtils.getLocalizedString("BaseResources", "MakeLikeObject.SuccessForObject", context),
				new String[] {source, target} ) );
        D.log("MakeLikeObjectTask::MakeLikeObject succeeded");
		return true;
	}

	/**
	 * Determines whether the attribute can be set.
	 */
	private boolean isCloneableAttr(ObjectEntry targetOE, String attr)
		throws SPIException, NamespaceException {

		//Can't change CN or ACL.  "ACL" brings its own logic
		if (attr.equalsIgnoreCase("CN") || attr.equalsIgnoreCase("Common Name")
			|| attr.equalsIgnoreCase("commonName") || attr.equalsIgnoreCase("ACL"))
			return false;
		//Read-only attributes are skipped.
		else if (isReadOnlyAttr(targetOE, attr))
			return false;

		//Attr passed all tests, so it can be set
		return true;
	}

	/**
	 * Determines whether the attribute definition says this attr
	 * should not be set.
	 */
	private boolean isReadOnlyAttr(ObjectEntry targetOE, String attr)
		throws SPIException, NamespaceException {
		// Read-only status is taken from the attribute definition as seen through the target
		// entry.
		return ns.getAttributeDefinition(targetOE, attr).isReadOnly();
	}

	/**
	 * Looks through the ACL of the source object, finds all values where
	 * the source is the subject-name, and modifies each to assign the
	 * privilege to the target instead of the source.
	 */
	private void modifyACL(String source, String targetDN, ObjectAttribute acl) {
		//Look through all the ACL values for this one.
		Enumeration valueComponents = acl.getValueComponents();
		while (valueComponents.hasMoreElements()) {
			//One of the ACL values:
			ObjectACLFacade oacl = (ObjectACLFacade)((ValueList)valueComponents.nextElement()).createFacade();
			//Find whether the subject is the source; if so, point to target instead
			if (oacl.getSubjectName().equalsIgnoreCase(source)) {
				// A subject the facade rejects is left naming the source, and the loop goes on
				// with the next value.
				try {
					oacl.setSubjectName(targetDN);
				} catch (FacadeParameterException fpe) {}
			}
		}
	}

	/**
	 * Looks through the ACL of an object, finds all values where
	 * the source is the subject-name, and then appends a new ACL value
	 * that assigns the same privilege to the target.
	 */
	private void appendACL(String source, String targetDN, ObjectAttribute acl)
		throws ComponentCreationException, NamespaceException {

		//Look through all the ACL values for this one.
		Enumeration valueComponents = acl.getValueComponents();
		// New values are added to the same attribute while its components are enumerated; each
		// added entry names the target, so it never matches the source again.
		while (valueComponents.hasMoreElements()) {
			//One of the ACL values:
			ObjectACLFacade oacl = (ObjectACLFacade)((ValueList)valueComponents.nextElement()).createFacade();
			//Find whether the subject is the source; if so, add the same entry for the target
			if (oacl.getSubjectName().equalsIgnoreCase(source)) {
				Vector list = new Vector();
				list.addElement(oacl.getProtectedAttrName());
				list.addElement(targetDN);
				// A value list of protected attribute name, subject, then privileges, in that
				// order, builds the new object ACL value.
				list.addElement(new Long(oacl.getPrivileges()));
				acl.addComponent(NDSSyntax.SYN_OBJECT_ACL.createValueComponent(list));
			}
		}
	}
}
