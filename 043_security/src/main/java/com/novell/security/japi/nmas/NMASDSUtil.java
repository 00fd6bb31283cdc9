/*
 * Manages directory objects for a login-method setup through an NDSNamespace: a security object,
 * its login method container, post-login method container and login policy children, and login
 * method objects inside a login method container. Each lookup first reads a DN attribute on the
 * security object; when that attribute is empty, it scans the security object's children by object
 * type and writes the found child's unrooted name back into that attribute, so the next call
 * resolves it directly. The creation methods build a Vector of attributes, call createNSObject and
 * then create, and the container and policy creators then record the new child's name on the
 * security object. createLoginMethod reads a configuration file into a LoginMethodModel and then
 * either creates a method object or overwrites the attributes of an existing one. addRights and
 * incrementLoginPolicyUpdateCounter each edit one attribute on an object fetched with getDetails
 * and commit the change with a single update call.
 */
package com.novell.security.japi.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.MODObject;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.admin.nmas.ndstoolkit.SchemaUtil;
import com.novell.admin.nmas.ndstoolkit.StreamAttributeFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class NMASDSUtil
{
	/**
	 * Gates the System.out tracing in the lookup methods and in addLoginPolicy. Nothing in this
	 * class assigns it, so those traces stay off unless the initializer is edited.
	 */
	private static boolean debug = false;
	/**
	 * Attribute name that addRights uses both to read the object's existing ACL attribute and to
	 * fetch the schema definition when it has to create one.
	 */
	public static final String NDS_ACL_STRING = "ACL";
	/**
	 * Adds one ACL value granting subject the given rights over privilegeAttr on the object of
	 * methodOE, replacing an identical existing value where one is found, and commits the whole
	 * object with nds.update. It always returns true; any failure surfaces as one of the declared
	 * exceptions instead.
	 */
	public static boolean addRights(
		NDSNamespace nds,
		ObjectEntry methodOE,
		String privilegeAttr,
		String subject,
		int    rights )
	throws SPIException, NamespaceException, ComponentCreationException,
		SnapinVetoException
	{
		// The vector is passed unchanged to SYN_OBJECT_ACL.createValueComponent, so its element
		// order is what that factory receives: the protected attribute name first, then the
		// subject, then the rights.
		Vector aclProps = new Vector();
		aclProps.addElement( privilegeAttr );
		aclProps.addElement( subject );

		// The rights are stored as a Long here, while the lookup in the else branch compares them
		// as an Integer of the same int against the facade's privileges.
		aclProps.addElement(new Long(rights));
		NDSObjectAttribute NDSobjAttr = null;
		ObjectAttribute acl  = null;
		// All edits go into this fetched NSObject and reach the directory only through the update
		// call at the end, so an exception thrown before that point leaves the directory
		// unchanged.
		NSObject nsObj = nds.getDetails(methodOE);
		acl = nsObj.getAttribute(NDS_ACL_STRING);

		//If acl value is null ie, it is a new attribute create one
		if (acl == null)
		{
			// No ACL attribute exists on the object yet, so one is built from the schema
			// definition of "ACL" for this entry, holding only the new value, and attached to
			// nsObj.
			NDSAttributeDefinition  attrType =
				(NDSAttributeDefinition)nds.getAttributeDefinition( methodOE, NDS_ACL_STRING);
			NDSobjAttr = new NDSObjectAttribute( attrType );
			ValueComponent vc = NDSSyntax.SYN_OBJECT_ACL.createValueComponent(aclProps);
			NDSobjAttr.addComponent( vc );
			nsObj.addAttribute( NDSobjAttr );
		}
		else //already existing attribute, just modify
		{
			ValueComponent existVal = null;
			ValueComponent newVal = NDSSyntax.SYN_OBJECT_ACL.createValueComponent(aclProps);
			// Because instanceof binds tighter than ==, this reads as "nsObj is not a MODObject",
			// and only then is a matching value searched for. For a MODObject existVal stays null,
			// so the new value is always appended rather than replaced.
			if (false == nsObj instanceof MODObject)
			existVal = getACLValueComponent(acl, privilegeAttr, subject, new Integer(rights));
			if ( existVal != null)
			acl.replaceComponent(existVal,newVal);
			else
			acl.addComponent(newVal);
		}
		// This single update writes every attribute change made to nsObj above, whether a new ACL
		// attribute was added or an existing one was edited.
		nds.update(nsObj);

		return true;
	}

	/**
	 * Returns the first ACL value that passes every non-null filter, or null when none does. A
	 * null compFilter accepts any protected attribute. A null subject returns the first value that
	 * passed the attribute filter, and a null rights returns the first value whose subject also
	 * matches. Components that are not ValueList instances are skipped entirely.
	 */
	private static ValueComponent getACLValueComponent(
		ObjectAttribute acl,
		String compFilter,
		String subject,
		Integer rights )
	{
		if( acl == null )
		{
			return null;
		}
		// Both a null attribute and a null enumeration are treated the same as an attribute with
		// no values, and the method returns null for each.
		Enumeration comps = acl.getValueComponents();
		if( comps == null )
		{
			return null;
		}
		ObjectACLFacade aclVal;
		ValueComponent vc;
		while( comps.hasMoreElements() )
		{
			vc = (ValueComponent)comps.nextElement();
			// The instanceof test also rejects null. The cast on the next line relies on a
			// ValueList from an ACL attribute producing an ObjectACLFacade; any other facade type
			// would throw ClassCastException.
			if ( (vc != null) && (vc instanceof ValueList) )
			{
				aclVal = (ObjectACLFacade)((ValueList)vc).createFacade();
				// The protected attribute name is compared case-sensitively here, while the
				// subject below is compared with equalsIgnoreCase.
				if( (compFilter != null) && !compFilter.equals( aclVal.getProtectedAttrName() ) )
				{
					continue;
				}
				if( subject == null )
				{ // first matching component on the ProtectedAttrName
					return vc;
				}
				// A subject mismatch, or a rights mismatch inside this block, falls through to the
				// next component rather than ending the search.
				if( subject.equalsIgnoreCase( aclVal.getSubjectName() ) )
				{
					if( rights == null )
					{ // first matching component on the ProtectedAttrName and subject
						return vc;
					}
					// For example, rights 6 matches a value whose privileges are 6, while a value
					// with privileges 7 is passed over and the loop continues.
					if( rights.intValue() == aclVal.getPrivileges() )
					{ // matching the filter components exactly
						return vc;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first value of the security object's "SAS:Login Method Container DN" attribute
	 * as a string. It returns null when the object, the attribute or any value is missing. Its
	 * caller treats null and an empty string alike, and both send it down the child-scan path.
	 */
	public static String getLoginMethodContainerName( NDSNamespace ns, ObjectEntry sasoe )
		throws SPIException
	{

		NSObject nsObj = ns.getDetails(sasoe);
		if (nsObj == null)
		{
			return null;
		}
		// The cast assumes the namespace hands back NDSObjectAttribute instances; any other
		// attribute class would throw ClassCastException here.
		NDSObjectAttribute acl = (NDSObjectAttribute)nsObj.getAttribute("SAS:Login Method Container DN");
		if( acl != null )
		{
			// interested only in the first component
			Enumeration comps = acl.getValueComponents();
			if( (comps != null) && comps.hasMoreElements() )
			{
				// Only the first value is read, even when the attribute holds several. Its
				// toString is the name that getLoginMethodContainerObject later resolves against
				// the security object's parent.
				return comps.nextElement().toString();
			}
		}

		return null;
	}
	/**
	 * Same flow as getLoginMethodContainerName but reads "sasPostLoginMethodContainerDN". Its only
	 * caller here is getPostLoginMethodContainerObject.
	 */
	public static String getPostLoginMethodContainerName( NDSNamespace ns, ObjectEntry sasoe )
		throws SPIException
	{

		NSObject nsObj = ns.getDetails(sasoe);
		if (nsObj == null)
		{
			return null;
		}
		NDSObjectAttribute acl = (NDSObjectAttribute)nsObj.getAttribute("sasPostLoginMethodContainerDN");
		if( acl != null )
		{
			// interested only in the first component
			Enumeration comps = acl.getValueComponents();
			if( (comps != null) && comps.hasMoreElements() )
			{
				return comps.nextElement().toString();
			}
		}

		return null;
	}

	/**
	 * Resolves the login method container for the security object sasoe. When a name is stored, it
	 * is looked up relative to sasoe's parent. Otherwise the first child of type "SAS:Login Method
	 * Container" is taken, and its unrooted name is stored so the next call takes the stored-name
	 * path. Returns null when no name is stored and no such child exists.
	 */
	public static ObjectEntry getLoginMethodContainerObject( NDSNamespace ns, ObjectEntry sasoe )
		throws SPIException
	{
		ObjectEntry lmObjectEntry = null;

		String lmName = getLoginMethodContainerName(ns, sasoe);
		if (debug)
		{
			System.out.println("getLoginPolicyName() returned: " + lmName);
		}
		if ((lmName == null) || (lmName.equals("")))
		{
			if (debug)
			{
				System.out.println("Searching for Login Policy Object under Security Container");
			}
			// OE keeps the last child examined even when none matches, which is why the found
			// flag, and not OE != null, decides the outcome.
			ObjectEntryEnumeration e = ns.getChildren(sasoe);
			boolean found = false;
			ObjectEntry OE = null;

			// A null enumeration is treated as having no children, so found stays false and the
			// method returns null.
			while ((null != e) && (e.hasMoreElements()))
			{
				OE = e.next();
				if (OE.getObjectType().getName().equals("SAS:Login Method Container"))
				{
					found = true;
					break;
				}
			}

			if (debug)
			{
				if (found)
				{
					System.out.println("Found Login Policy Object");
				}
				else
				{
					System.out.println("Unable to find the Login Policy Object");
				}
			}

			if(found)
			{
				lmObjectEntry = OE;
				// Storing the DN is best-effort: NamespaceException and ComponentCreationException
				// are swallowed, so the found entry is still returned even when the attribute
				// could not be written.
				try
				{
					NSObject nsObj = ns.getDetails(sasoe);

					// The attribute is re-read from a fresh getDetails rather than reused from the
					// name lookup at the start of the method.
					ObjectAttribute acl = nsObj.getAttribute("SAS:Login Method Container DN");

					if (acl == null)
					{
						if (debug)
						System.out.println("Creating new SAS:Login Method Container DN attribute: ");
						acl = new ObjectAttribute(ns.getAttributeDefinition(sasoe, "SAS:Login Method Container DN"));
					}
					else
					{
						if (debug)
						System.out.println("Using Existing SAS:Login Method Container DN attribute: ");
						// Clearing any stale value before adding the new one leaves the attribute
						// holding exactly one value, the found child's unrooted name.
						acl.removeAllComponents();
					}
					// This unrooted name is what getLoginMethodContainerName returns on the next
					// call, and the else branch then passes it to getObjectEntry together with
					// sasoe's parent.
					acl.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(lmObjectEntry)));
					// setAttribute writes just this one attribute directly, unlike addRights,
					// which edits the fetched object and then calls update.
					ns.setAttribute(sasoe, acl);

					if (debug)
					{
						System.out.println("Set DN Attribute on Security Container");
					}
				}
				catch(NamespaceException ne)
				{
					//continue on with the policy....
				}
				catch (ComponentCreationException ce)
				{
					//continue on with the policy....
				}
			}
		}
		else
		{
			// The stored name is resolved relative to sasoe's parent, not sasoe itself, and the
			// result of getObjectEntry is returned as-is.
			lmObjectEntry = ns.getObjectEntry(sasoe.getParent(), lmName);

		}
		return lmObjectEntry;
	}
	/**
	 * Same resolve-or-scan flow as getLoginMethodContainerObject, but it matches children of type
	 * "sasPostLoginMethodContainer" and stores their name in "sasPostLoginMethodContainerDN".
	 * Failures to store the DN are swallowed here too.
	 */
	public static ObjectEntry getPostLoginMethodContainerObject( NDSNamespace ns, ObjectEntry sasoe )
		throws SPIException
	{
		ObjectEntry lmObjectEntry = null;

		String lmName = getPostLoginMethodContainerName(ns, sasoe);
		if (debug)
		{
			System.out.println("getPostLoginMethodContainerName() returned: " + lmName);
		}
		if ((lmName == null) || (lmName.equals("")))
		{
			if (debug)
			{
				System.out.println("Searching for Login Policy Object under Security Container");
			}
			ObjectEntryEnumeration e = ns.getChildren(sasoe);
			boolean found = false;
			ObjectEntry OE = null;

			while ((null != e) && (e.hasMoreElements()))
			{
				OE = e.next();
				// The exact type name is matched; the first child of that type wins even when
				// several exist.
				if (OE.getObjectType().getName().equals("sasPostLoginMethodContainer"))
				{
					found = true;
					break;
				}
			}

			if (debug)
			{
				if (found)
				{
					System.out.println("Found Login Policy Object");
				}
				else
				{
					System.out.println("Unable to find the Login Policy Object");
				}
			}

			if(found)
			{
				lmObjectEntry = OE;
				try
				{
					NSObject nsObj = ns.getDetails(sasoe);

					ObjectAttribute acl = nsObj.getAttribute("sasPostLoginMethodContainerDN");

					if (acl == null)
					{
						if (debug)
						System.out.println("Creating new SAS:Login Method Container DN attribute: ");
						acl = new ObjectAttribute(ns.getAttributeDefinition(sasoe, "sasPostLoginMethodContainerDN"));
					}
					else
					{
						if (debug)
						System.out.println("Using Existing SAS:Login Method Container DN attribute: ");
						// Clearing first means the post-login DN attribute ends up with one value,
						// the child just found by the scan.
						acl.removeAllComponents();
					}
					acl.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(lmObjectEntry)));
					ns.setAttribute(sasoe, acl);

					if (debug)
					{
						System.out.println("Set DN Attribute on Security Container");
					}
				}
				catch(NamespaceException ne)
				{
					//continue on with the policy....
				}
				catch (ComponentCreationException ce)
				{
					//continue on with the policy....
				}
			}
		}
		else
		{
			lmObjectEntry = ns.getObjectEntry(sasoe.getParent(), lmName);
		}
		return lmObjectEntry;
	}
	/**
	 * Returns the first value of the security object's "SAS:Login Policy DN" attribute as a
	 * string, or null when the object or attribute is missing or has no values.
	 */
	public static String getLoginPolicyName( NDSNamespace ns, ObjectEntry sasoe )
		throws SPIException
	{

		NSObject nsObj = ns.getDetails(sasoe);
		if (nsObj == null)
		{
			return null;
		}
		NDSObjectAttribute acl = (NDSObjectAttribute)nsObj.getAttribute("SAS:Login Policy DN");
		if( acl != null )
		{
			// interested only in the first component
			Enumeration comps = acl.getValueComponents();
			if( comps.hasMoreElements() )
			{
				return comps.nextElement().toString();
			}
		}

		return null;
	}
	/**
	 * Same resolve-or-scan flow for children of type "SAS:Login Policy", recording the result in
	 * "SAS:Login Policy DN". addLoginPolicy and incrementLoginPolicyUpdateCounter both find the
	 * policy through this method, so either of them may store the DN as a side effect.
	 */
	public static ObjectEntry getLoginPolicyObject( NDSNamespace ns, ObjectEntry sasoe )
		throws SPIException
	{
		ObjectEntry lpObjectEntry = null;

		String lpName = getLoginPolicyName(ns, sasoe);
		if (debug)
		{
			System.out.println("getLoginPolicyName() returned: " + lpName);
		}
		if ((lpName == null) || (lpName.equals("")))
		{
			if (debug)
			{
				System.out.println("Searching for Login Policy Object under Security Container");
			}
			ObjectEntryEnumeration e = ns.getChildren(sasoe);
			boolean found = false;
			ObjectEntry OE = null;

			while ((null != e) && (e.hasMoreElements()))
			{
				OE = e.next();
				if (OE.getObjectType().getName().equals("SAS:Login Policy"))
				{
					found = true;
					break;
				}
			}

			if (debug)
			{
				if (found)
				{
					System.out.println("Found Login Policy Object");
				}
				else
					System.out.println("Unable to find the Login Policy Object");
			}

			if(found)
			{
				lpObjectEntry = OE;
				try
				{
					NSObject nsObj = ns.getDetails(sasoe);

					ObjectAttribute acl = nsObj.getAttribute("SAS:Login Policy DN");

					if (acl == null)
					{
						if (debug)
						System.out.println("Creating new SAS:Login Method Container DN attribute: ");
						acl = new ObjectAttribute(ns.getAttributeDefinition(sasoe, "SAS:Login Policy DN"));
					}
					else
					{
						if (debug)
						System.out.println("Using Existing SAS:Login Policy DN attribute: ");
						// Any previous policy name is dropped, so the attribute points only at the
						// policy found by the scan.
						acl.removeAllComponents();
					}
					acl.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(lpObjectEntry)));
					ns.setAttribute(sasoe, acl);

					if (debug)
					{
						System.out.println("Set DN Attribute on Security Container");
					}
				}
				catch(NamespaceException ne)
				{
					//continue on with the policy....
				}
				catch (ComponentCreationException ce)
				{
					//continue on with the policy....
				}
			}
		}
		else
		{
			lpObjectEntry = ns.getObjectEntry(sasoe.getParent(), lpName);
		}
		return lpObjectEntry;
	}
	/**
	 * Creates a child named "Security" of type "SAS:Security" under prospectiveParent and returns
	 * its entry. It returns null when createNSObject returns null, and in that case create is
	 * never called. createObjectEntry only yields an entry handle; the object is written to the
	 * directory by create.
	 */
	public static ObjectEntry createSecurityObject(NDSNamespace ns, ObjectEntry prospectiveParent) throws
		SPIException, NamespaceException, SnapinVetoException, ComponentCreationException
	{

		ObjectEntry securityContainerObjectEntry = ns.createObjectEntry(prospectiveParent, "Security", "SAS:Security");
		NDSObjectAttribute attr;
		NDSAttributeDefinition  attrType =
		(NDSAttributeDefinition)
			ns.getAttributeDefinition( securityContainerObjectEntry, "CN");

		// The CN value is the same literal as the entry name given to createObjectEntry above.
		ValueComponent vc = NDSSyntax.SYN_CI_STRING.createValueComponent("Security");
		attr = new NDSObjectAttribute(attrType);
		attr.addComponent(vc);
		Vector attrs = new Vector(1);
		attrs.addElement(attr);

		NSObject nsObj = null;
		nsObj = ns.createNSObject(securityContainerObjectEntry, attrs);
		if (nsObj == null)
		{
			System.err.println("createSecurityObject: ERROR-> createNSObject returned null");
			return null;
		}
		ns.create(nsObj);
		return securityContainerObjectEntry;

	}

	/**
	 * Creates a child lmName of type "SAS:Login Method Container" under a "SAS:Security" entry and
	 * gives it CN lmName. It then overwrites the security object's "SAS:Login Method Container DN"
	 * so the name lookup resolves to the new container. If securityOE has any other type, it
	 * prints an error and returns null without touching the directory.
	 */
	public static ObjectEntry createLoginMethodContainer(NDSNamespace ns, ObjectEntry securityOE, String lmName) throws
		SPIException, NamespaceException, SnapinVetoException, ComponentCreationException
	{
		NSObject nsObj = null;

		// The check compares the exact object type name, so any entry whose type name differs is
		// rejected here.
		if (!securityOE.getObjectType().getName().equals("SAS:Security"))
		{
			System.err.println("Error, securityOE ObjectEntry sent to createLoginPolicy is not of type SAS:Security: " + securityOE.getObjectType().getName());
			return null;
		}

		ObjectEntry loginMethodContainerOE = null;
		NDSObjectAttribute attr;
		loginMethodContainerOE = ns.createObjectEntry(securityOE, lmName, "SAS:Login Method Container");
		System.out.println("created :loginMethodContainerOE");
		NDSAttributeDefinition  attrType =
		(NDSAttributeDefinition)
			ns.getAttributeDefinition( loginMethodContainerOE, "CN");

		attr = new NDSObjectAttribute(attrType);
		attr.addComponent(NDSSyntax.SYN_CI_STRING.createValueComponent(lmName));
		Vector attrs = new Vector(1);

		attrs.addElement(attr);
		System.out.println("created :LoginMethodContainer attributes");
		nsObj = ns.createNSObject(loginMethodContainerOE, attrs);
		System.out.println("created :loginMethodContainerObject");
		// An exception from create propagates before the security object's DN attribute is
		// touched, so a failed creation leaves any recorded container name unchanged.
		ns.create(nsObj);
		System.out.println("added :loginMethodContainerObject");


		if (nsObj == null)
		{
			System.err.println("createLoginMethod Container: ERROR-> createNSObject returned null");
			return null;
		}

		// The security object is re-read here to obtain its current DN attribute, which is edited
		// separately from the new container.
		nsObj = ns.getDetails(securityOE);
		ObjectAttribute acl = nsObj.getAttribute("SAS:Login Method Container DN");

		if (acl == null)
		{
			System.out.println("Creating new SAS:Login Method Container DN attribute: ");
			acl = new ObjectAttribute(ns.getAttributeDefinition(securityOE, "SAS:Login Method Container DN"));
		}
		else
		{
			System.out.println("Using Existing SAS:Login Method Container DN attribute: ");
		}
		// Existing values are cleared whether the attribute was found or newly built, so any
		// previously recorded container is replaced by the new one.
		acl.removeAllComponents();
		acl.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(loginMethodContainerOE)));
		ns.setAttribute(securityOE, acl);

		System.out.println("added Login Method Container Name to Security Container: " + loginMethodContainerOE.getFullName());


		System.out.println("Successfully created LoginMethodContainer...");

		return loginMethodContainerOE;

	}
	/**
	 * Post-login counterpart of createLoginMethodContainer: it creates a
	 * "sasPostLoginMethodContainer" child and records its unrooted name in
	 * "sasPostLoginMethodContainerDN" on the security object.
	 */
	public static ObjectEntry createPostLoginMethodContainer(NDSNamespace ns, ObjectEntry securityOE, String lmName) throws
		SPIException, NamespaceException, SnapinVetoException, ComponentCreationException
	{
		NSObject nsObj = null;

		if (!securityOE.getObjectType().getName().equals("SAS:Security"))
		{
			System.err.println("Error, securityOE ObjectEntry sent to createLoginPolicy is not of type SAS:Security: " + securityOE.getObjectType().getName());
			return null;
		}

		ObjectEntry loginMethodContainerOE = null;
		NDSObjectAttribute attr;
		loginMethodContainerOE = ns.createObjectEntry(securityOE, lmName,  "sasPostLoginMethodContainer");
		System.out.println("created :loginMethodContainerOE");
		NDSAttributeDefinition  attrType =
		(NDSAttributeDefinition)
			ns.getAttributeDefinition( loginMethodContainerOE, "CN");

		attr = new NDSObjectAttribute(attrType);
		attr.addComponent(NDSSyntax.SYN_CI_STRING.createValueComponent(lmName));
		Vector attrs = new Vector(1);

		attrs.addElement(attr);
		System.out.println("created :LoginMethodContainer attributes");
		nsObj = ns.createNSObject(loginMethodContainerOE, attrs);
		System.out.println("created :loginMethodContainerObject");
		ns.create(nsObj);
		System.out.println("added :loginMethodContainerObject");


		if (nsObj == null)
		{
			System.err.println("createPostLoginMethod Container: ERROR-> createNSObject returned null");
			return null;
		}

		nsObj = ns.getDetails(securityOE);
		ObjectAttribute acl = nsObj.getAttribute("sasPostLoginMethodContainerDN");

		if (acl == null)
		{
			System.out.println("Creating new SAS:Login Method Container DN attribute: ");
			acl = new ObjectAttribute(ns.getAttributeDefinition(securityOE, "sasPostLoginMethodContainerDN"));
		}
		else
		{
			System.out.println("Using Existing SAS:Post Login Method Container DN attribute: ");
		}
		// Clearing first makes the new post-login container the only value of the DN attribute on
		// the security object.
		acl.removeAllComponents();
		acl.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(loginMethodContainerOE)));
		ns.setAttribute(securityOE, acl);

		System.out.println("added Post Login Method Container Name to Security Container: " + loginMethodContainerOE.getFullName());


		System.out.println("Successfully created LoginMethodContainer...");

		return loginMethodContainerOE;

	}
	/**
	 * Ensures a login policy exists under securityOE. When none is found, it creates one and
	 * returns true only if createLoginPolicy returned an entry. When one already exists,
	 * LoginPolicyName and Description are ignored, and LoginSequence is written only if the policy
	 * has no "SAS:Login Sequence" attribute yet. In that existing-policy case it always returns
	 * true.
	 */
	public static boolean addLoginPolicy(NDSNamespace ns,
										 ObjectEntry securityOE,
										 String LoginPolicyName,
										 String Description,
										 String LoginSequence) throws SPIException, NamespaceException, SnapinVetoException, ComponentCreationException
	{
		NSObject nsObj = null;

		if (debug)
		{
			System.out.println("Adding login policy");
		}

		// Finding the policy by the child scan also stores its name in "SAS:Login Policy DN" on
		// securityOE as a side effect.
		ObjectEntry loginPolicyOE = getLoginPolicyObject(ns, securityOE);

		if (loginPolicyOE == null)
		{
			loginPolicyOE = createLoginPolicy(ns,securityOE,LoginPolicyName,Description,LoginSequence);
			if (loginPolicyOE != null)
			{
					return true;
			}
			else
			{
				if (debug)
				{
					System.err.println("Error, unable to find/create SAS:Login Policy");
				}
				return false;
			}
		}

		nsObj = ns.getDetails(loginPolicyOE);
		NDSObjectAttribute attr = null;

		attr = (NDSObjectAttribute)nsObj.getAttribute("SAS:Login Sequence");
		// An existing sequence attribute is kept as it is, even when LoginSequence differs from
		// the stored value.
		if( attr == null )
		{ // no values

			NDSAttributeDefinition  attrType =
				(NDSAttributeDefinition)
				ns.getAttributeDefinition( loginPolicyOE, "SAS:Login Sequence");

			attr = new NDSObjectAttribute( attrType );
			attr.addComponent(NDSSyntax.SYN_CI_STRING.createValueComponent(LoginSequence));
			ns.setAttribute(loginPolicyOE,attr);
		}
		return true;
	}
	/**
	 * Creates a child LoginPolicyName of type "SAS:Login Policy" under a "SAS:Security" entry,
	 * with CN plus optional Description and "SAS:Login Sequence" attributes. It then points
	 * "SAS:Login Policy DN" on securityOE at the new object. Returns null when securityOE has any
	 * other type.
	 */
	public static ObjectEntry createLoginPolicy(NDSNamespace ns,
										 ObjectEntry securityOE,
										 String LoginPolicyName,
										 String Description,
										 String LoginSequence) throws NamespaceException, SnapinVetoException, SPIException, ComponentCreationException
	{
		NSObject nsObj = null;

		if (!securityOE.getObjectType().getName().equals("SAS:Security"))
		{
			System.err.println("Error, securityOE ObjectEntry sent to createLoginPolicy is not of type SAS:Security: " + securityOE.getObjectType().getName());
			return null;
		}

		ObjectEntry loginPolicyOE = ns.createObjectEntry(securityOE, LoginPolicyName, "SAS:Login Policy");
		System.out.println("created :loginPolicyOE");
		NDSObjectAttribute attr = null;
		Vector attrs = new Vector();
		NDSAttributeDefinition  attrType =
		(NDSAttributeDefinition)
			ns.getAttributeDefinition( loginPolicyOE, "CN");

		attr = new NDSObjectAttribute(attrType);
		ValueComponent vc = NDSSyntax.SYN_CI_STRING.createValueComponent(LoginPolicyName);
		attr.removeAllComponents();
		attr.addComponent(vc);
		attrs.addElement(attr);

		// A null or empty Description omits the attribute entirely rather than storing an empty
		// string; for example, passing "" adds nothing. LoginSequence below follows the same rule.
		if ((Description != null) && (!Description.equals("")) )
		{
			System.out.println("Adding Login Policy Description");
			attrType =
			(NDSAttributeDefinition)
				ns.getAttributeDefinition( loginPolicyOE, "Description");

			attr = new NDSObjectAttribute(attrType);
			vc = NDSSyntax.SYN_CI_STRING.createValueComponent(Description);
			attr.removeAllComponents();
			attr.addComponent(vc);
			attrs.addElement(attr);
		}

		if ((LoginSequence != null) && (!LoginSequence.equals(""))  )
		{
			System.out.println("Adding Login Policy Sequence");
			attrType =
			(NDSAttributeDefinition)
				ns.getAttributeDefinition( loginPolicyOE, "SAS:Login Sequence");

			attr = new NDSObjectAttribute(attrType);
			vc = NDSSyntax.SYN_CI_STRING.createValueComponent(LoginSequence);
			attr.removeAllComponents();
			attr.addComponent(vc);
			attrs.addElement(attr);
		}
		System.out.println("created :LoginPolicy attributes");


		// All the attributes gathered above go into a single createNSObject call, and create
		// writes the whole object to the directory in one step.
		nsObj = ns.createNSObject(loginPolicyOE, attrs);
		System.out.println("created :loginPolicy Object");
		ns.create(nsObj);
		System.out.println("added :loginPolicy Object");


		if (nsObj == null)
		{
			System.err.println("createLoginMethod Container: ERROR-> createNSObject returned null");
			return null;
		}

		// The security object is re-read here to fetch its current policy DN attribute for
		// editing.
		nsObj = ns.getDetails(securityOE);
		ObjectAttribute acl = nsObj.getAttribute("SAS:Login Policy DN");

		if (acl == null)
		{
			System.out.println("Creating new SAS:Login Method Container DN attribute: ");
			acl = new ObjectAttribute(ns.getAttributeDefinition(securityOE, "SAS:Login Policy DN"));
		}
		else
		{
			System.out.println("Using Existing SAS:Login Policy DN attribute: ");
		}
		// Clearing the attribute first makes the new policy the only one recorded on the security
		// object, replacing any earlier value.
		acl.removeAllComponents();
		acl.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(loginPolicyOE)));
		ns.setAttribute(securityOE, acl);

		System.out.println("added Login Policy Name to Security Container: " + ns.getUnrootedName(loginPolicyOE));


		System.out.println("Successfully created LoginPolicy...");

		return loginPolicyOE;
	}


	/**
	 * Create new Login Method Object in nds.
	 * @return false if there was an error
	 */
	public static boolean createLoginMethod( NDSNamespace    nds,
			ObjectEntry      parentOE,
			String           methodName,
			String           configFileName,
			String           configDir
			)
		throws NamespaceException, SnapinVetoException, SPIException,
				ComponentCreationException, IOException
	{
		// Delegates to the six-argument overload with verbose set to false.
		return createLoginMethod( nds, parentOE, methodName, configFileName, configDir, false );
	}
	/**
	 * Create new Login Method Object in nds.
	 * @return false if there was an error
	 */
	public static boolean createLoginMethod( NDSNamespace    nds,
											 ObjectEntry      parentOE,
											 String           methodName,
											 String           configFileName,
											 String           configDir,
											 boolean          verbose
										   )
		throws NamespaceException, SnapinVetoException, SPIException,
				ComponentCreationException, IOException
	{
		// Requires parentOE to be of type "SAS:Login Method Container"; otherwise it prints an
		// error and returns false. The configuration file is read into a LoginMethodModel, and
		// that one model then drives either the create path or the modify path, chosen by whether
		// methodName already exists directly under parentOE.
		ObjectEntry methodOE = null;

	    // parentOE should be type Login Method Container
		if (!parentOE.getObjectType().getName().equals( "SAS:Login Method Container" ))
		{
			System.err.println("Error, parentOE must be of type SAS:Login Method Container");
			return false;
		}

		// A return of 0 from readMethodConfigurationFile is treated as success; any other value
		// returns false before the directory is touched.
		int result = 0;
		// The path is built as configDir, then the platform file separator, then configFileName;
		// for example, "cfg" and "m.cfg" give "cfg/m.cfg" where the separator is "/".
		String strSeparator = System.getProperty("file.separator");
		LoginMethodModel LMModel = new LoginMethodModel();
		result = NMASUtil.readMethodConfigurationFile(LMModel, (configDir + strSeparator + configFileName), verbose);
		if( result != 0 )
		{
			System.err.println("Error, unable to get required information from the configuration file: "
				+ configFileName );
			return false;
		}

		System.out.println("Looking for: " + methodName);
		// Only an entry named exactly methodName directly under parentOE counts as existing. If
		// one exists, its attributes are overwritten instead of a new object being created.
		methodOE = nds.getObjectEntry(parentOE, methodName);
		if (methodOE == null)
		{
			// create new object
			return createLoginMethodObject(nds, parentOE, methodName, LMModel, verbose);
		}
		else
		{
			// a Login Method of this name already exists in nds, modify it
			return modifyLoginMethodObject(nds, parentOE, methodOE, methodName, LMModel, verbose);
		}
	}
	/**
	 * create a new Login Method Object
	 */
	public static boolean createLoginMethodObject( NDSNamespace    nds,
												   ObjectEntry      parentOE,
												   String           methodName,
												   LoginMethodModel LMModel
												 )
		throws NamespaceException, SnapinVetoException, SPIException,
				ComponentCreationException
	{
		// Delegates to the five-argument overload with verbose set to false.
		return createLoginMethodObject( nds, parentOE, methodName, LMModel, false );
	}
	/**
	 * create a new Login Method Object
	 */
	public static boolean createLoginMethodObject( NDSNamespace    nds,
												   ObjectEntry      parentOE,
												   String           methodName,
												   LoginMethodModel LMModel,
												   boolean          verbose
												 )
		throws NamespaceException, SnapinVetoException, SPIException,
				ComponentCreationException
	{
		// Builds the attribute list for a new "SAS:NMAS Login Method" object from LMModel.
		// Attributes are added only when a value is present: the method id when non-empty, the
		// version when not -1, the vendor and grade when non-empty, the description when its file
		// can be read, and each platform byte array when non-null. It returns true, and every
		// failure propagates as an exception.
		ObjectEntry methodOE = null;

		Vector attrs = new Vector();
		NSObject nsObj = null;
		if (verbose)
		{
			System.out.println("Creating new login method object with name -> " +
				methodName + " Type: " + "SAS:NMAS Login Method");
		}

		String strSchemaFilePathName = null;

		strSchemaFilePathName = LMModel.getSchemaFile();

		// When the model names a schema file, the schema is extended before createObjectEntry and
		// before the getAttributeDefinition calls below, so any definitions it adds are already
		// present for them.
		if (strSchemaFilePathName != null)
		{
			String [] fileNames = new String[1];
			fileNames[0] = strSchemaFilePathName;
			SchemaUtil.extendSchema(nds, parentOE,fileNames);

		}

		// This only creates the entry handle; nothing is written to the directory until nds.create
		// at the end of the method.
		methodOE = nds.createObjectEntry(parentOE, methodName, "SAS:NMAS Login Method" );

		if (verbose)
		{
			System.out.println("NMASDSUtil.createLoginMethod-> created Login Method Object Entry");
		}

		NDSAttributeDefinition  attrType = null;
		NDSObjectAttribute attr1;

		//get cn and add to attrs
		System.out.println("Creating attributes");
		attrType = (NDSAttributeDefinition)nds.getAttributeDefinition(methodOE, "CN");
		attr1 = new NDSObjectAttribute(attrType);
		attr1.removeAllComponents();
		attr1.addComponent(NDSSyntax.SYN_CI_STRING.createValueComponent(methodName));
		attrs.addElement(attr1);

		byte[] encodedMethodIdentifier = LMModel.getMethodIdEncoded();

		System.out.println("Method ID = " + LMModel.getMethodId());
		// The encoded identifier is stored as an octet string. A null or zero-length array leaves
		// the attribute out, although the plain id is still printed on the line above.
		if ((encodedMethodIdentifier != null) && (encodedMethodIdentifier.length > 0))
		{
			attrType = (NDSAttributeDefinition)nds.getAttributeDefinition(methodOE, "SAS:Method Identifier");
			attr1 = new NDSObjectAttribute(attrType);
			ValueComponent MethodID = NDSSyntax.SYN_OCTET_STRING.createValueComponent(encodedMethodIdentifier);
			attr1.removeAllComponents();
			attr1.addComponent(MethodID);
			attrs.addElement(attr1);
		}

		int iMethodVersion = LMModel.getMethodVersion();
		System.out.println("Method Version = " + LMModel.getMethodVersion());
		// A version of -1 is skipped; any other value, including 0, is stored as an integer.
		if (iMethodVersion != -1)
		{
			attrType = (NDSAttributeDefinition)nds.getAttributeDefinition(methodOE, "sasMethodVersion");
			attr1 = new NDSObjectAttribute(attrType);
			ValueComponent methodVersion = NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(iMethodVersion));
			attr1.removeAllComponents();
			attr1.addComponent(methodVersion);
			attrs.addElement(attr1);
		}

		String mVendor = LMModel.getMethodVendor();
		if (verbose)
		{
			System.out.println("Vendor = " + mVendor);
		}

		// getMethodVendor is dereferenced without a null check, so the model must supply a
		// non-null vendor. An empty string leaves the vendor attribute out.
		if (mVendor.length() > 0)
		{
			attrType = (NDSAttributeDefinition)nds.getAttributeDefinition(methodOE, "SAS:Method Vendor");
			attr1 = new NDSObjectAttribute(attrType);
			ValueComponent vc = NDSSyntax.SYN_CI_STRING.createValueComponent(mVendor);
			attr1.removeAllComponents();
			attr1.addComponent(vc);
			attrs.addElement(attr1);
		}

		/////// read description file:
		String descriptionFilePathName = LMModel.getDescriptionFile();
		// The description text is read from a support file. Both FileNotFoundException and
		// IOException are swallowed, so a missing or unreadable file only omits the Description
		// attribute.
		if (descriptionFilePathName != null)
		{
			try
			{
				String descriptionText = NMASUtil.readSupportFile(descriptionFilePathName, false);
				attrType = (NDSAttributeDefinition)nds.getAttributeDefinition( methodOE, "Description");
				attr1 = new NDSObjectAttribute(attrType);
				ValueComponent vc = NDSSyntax.SYN_CI_STRING.createValueComponent(descriptionText);
				attr1.removeAllComponents();
				attr1.addComponent(vc);
				attrs.addElement(attr1);
			}
			catch( FileNotFoundException e )
			{
				// This is okay
			}
			catch( IOException e ) { }
		}
		/////// read description file done ///////

		String methodGrade = LMModel.getMethodGrade();

		// The grade is stored only when it is non-null and non-empty, as a case-ignore string.
		if ((methodGrade != null) && (methodGrade.length() > 0) )
		{
			System.out.println("Creating method grade attrib");
			attrType = (NDSAttributeDefinition)nds.getAttributeDefinition(methodOE,"SAS:Advisory Method Grade");
			attr1 = new NDSObjectAttribute(attrType);
			ValueComponent vc = NDSSyntax.SYN_CI_STRING.createValueComponent(methodGrade);
			attr1.removeAllComponents();
			attr1.addComponent(vc);
			attrs.addElement(attr1);
		}
		// Each of the twelve platform blocks from here on follows one pattern: wrap the bytes in a
		// StreamAttributeFactory, make a stream-syntax value from it, and add the attribute whose
		// name selects that client or server slot. Only null omits an attribute, so an empty array
		// is still stored. The attribute names mix "SAS:" and "sas" forms and must match the
		// schema exactly.
		byte[] binLCMWinnt = null;

		binLCMWinnt = LMModel.getLoginClientMethodWINNT();
		if (binLCMWinnt != null)
		{
			System.out.println("Creating LCM Winnt");
			attrType = (NDSAttributeDefinition)nds.getAttributeDefinition(methodOE, "SAS:Login Client Method WINNT");
			attr1 = new NDSObjectAttribute(attrType);
			StreamAttributeFactory lcmWINNTFactory = new StreamAttributeFactory(binLCMWinnt);
			ValueComponent vc = NDSSyntax.SYN_STREAM.createValueComponent( lcmWINNTFactory );
			attr1.removeAllComponents();
			attr1.addComponent(vc);
			attrs.addElement(attr1);
		}
		byte[] binLSMWinnt = null;
		binLSMWinnt = LMModel.getLoginServerMethodWINNT();

		if (binLSMWinnt != null)
		{
			System.out.println("Creating LSM Winnt");
			attrType = (NDSAttributeDefinition)nds.getAttributeDefinition(methodOE, "SAS:Login Server Method WINNT");
			attr1 = new NDSObjectAttribute(attrType);
			StreamAttributeFactory lsmWINNTFactory = new StreamAttributeFactory(binLSMWinnt);
			ValueComponent vc = NDSSyntax.SYN_STREAM.createValueComponent( lsmWINNTFactory );
			attr1.removeAllComponents();
			attr1.addComponent(vc);
			attrs.addElement(attr1);
		}
		byte[] binLCMNW = null;
		binLCMNW = LMModel.getLoginClientMethodNetWare();
		if (binLCMNW != null)
		{
			System.out.println("Creating LCM NW");
			attrType = (NDSAttributeDefinition)nds.getAttributeDefinition(methodOE, "SAS:Login Client Method NetWare");
			attr1 = new NDSObjectAttribute(attrType);
			StreamAttributeFactory lcmNWFactory = new StreamAttributeFactory(binLCMNW);
			ValueComponent vc = NDSSyntax.SYN_STREAM.createValueComponent( lcmNWFactory );
			attr1.removeAllComponents();
			attr1.addComponent(vc);
			attrs.addElement(attr1);
		}
		byte[] binLSMNW = null;
		binLSMNW = LMModel.getLoginServerMethodNetWare();
		if (binLSMNW != null)
		{
			System.out.println("Creating LSM NW");
			attrType = (NDSAttributeDefinition)nds.getAttributeDefinition(methodOE, "SAS:Login Server Method NetWare");
			attr1 = new NDSObjectAttribute(attrType);
			StreamAttributeFactory lsmNWFactory = new StreamAttributeFactory(binLSMNW);
			ValueComponent vc = NDSSyntax.SYN_STREAM.createValueComponent( lsmNWFactory );
			attr1.removeAllComponents();
			attr1.addComponent(vc);
			attrs.addElement(attr1);
		}
		byte[] binLCMsolaris = null;
		binLCMsolaris = LMModel.getLoginClientMethodSolaris();
		if (binLCMsolaris != null)
		{
			System.out.println("Creating LCM Solaris");
			attrType = (NDSAttributeDefinition)nds.getAttributeDefinition(methodOE, "sasLoginClientMethodSolaris");
			attr1 = new NDSObjectAttribute(attrType);
			StreamAttributeFactory lcmSOLARISFactory = new StreamAttributeFactory(binLCMsolaris);
			ValueComponent vc = NDSSyntax.SYN_STREAM.createValueComponent( lcmSOLARISFactory );
			attr1.removeAllComponents();
			attr1.addComponent(vc);
			attrs.addElement(attr1);
		}
		byte[] binLSMsolaris = null;
		binLSMsolaris = LMModel.getLoginServerMethodSolaris();
		if (binLSMsolaris != null)
		{
			System.out.println("Creating LSM Solaris");
			attrType = (NDSAttributeDefinition)nds.getAttributeDefinition(methodOE, "sasLoginServerMethodSolaris");
			attr1 = new NDSObjectAttribute(attrType);
			StreamAttributeFactory lsmSOLARISFactory = new StreamAttributeFactory(binLSMsolaris);
			ValueComponent vc = NDSSyntax.SYN_STREAM.createValueComponent( lsmSOLARISFactory );
			attr1.removeAllComponents();
			attr1.addComponent(vc);
			attrs.addElement(attr1);
		}
		byte[] binLCMlinux = null;
		binLCMlinux = LMModel.getLoginClientMethodLinux();
		if (binLCMlinux != null)
		{
			System.out.println("Creating LCM Linux");
			attrType = (NDSAttributeDefinition)nds.getAttributeDefinition(methodOE, "sasLoginClientMethodLinux");
			attr1 = new NDSObjectAttribute(attrType);
			StreamAttributeFactory lcmLINUXFactory = new StreamAttributeFactory(binLCMlinux);
			ValueComponent vc = NDSSyntax.SYN_STREAM.createValueComponent( lcmLINUXFactory );
			attr1.removeAllComponents();
			attr1.addComponent(vc);
			attrs.addElement(attr1);
		}
		byte[] binLSMlinux = null;
		binLSMlinux = LMModel.getLoginServerMethodLinux();
		if (binLSMlinux != null)
		{
			System.out.println("Creating LSM Linux");
			attrType = (NDSAttributeDefinition)nds.getAttributeDefinition(methodOE, "sasLoginServerMethodLinux");
			attr1 = new NDSObjectAttribute(attrType);
			StreamAttributeFactory lsmLINUXFactory = new StreamAttributeFactory(binLSMlinux);
			ValueComponent vc = NDSSyntax.SYN_STREAM.createValueComponent( lsmLINUXFactory );
			attr1.removeAllComponents();
			attr1.addComponent(vc);
			attrs.addElement(attr1);
		}
		byte[] binLCMaix = null;
		binLCMaix = LMModel.getLoginClientMethodAIX();
		if (binLCMaix != null)
		{
			System.out.println("Creating LCM AIX");
			attrType = (NDSAttributeDefinition)nds.getAttributeDefinition(methodOE, "sasLoginClientMethodAIX");
			attr1 = new NDSObjectAttribute(attrType);
			StreamAttributeFactory lcmAIXFactory = new StreamAttributeFactory(binLCMaix);
			ValueComponent vc = NDSSyntax.SYN_STREAM.createValueComponent( lcmAIXFactory );
			attr1.removeAllComponents();
			attr1.addComponent(vc);
			attrs.addElement(attr1);
		}
		byte[] binLSMaix = null;
		binLSMaix = LMModel.getLoginServerMethodAIX();
		if (binLSMaix != null)
		{
			System.out.println("Creating LSM AIX");
			attrType = (NDSAttributeDefinition)nds.getAttributeDefinition(methodOE, "sasLoginServerMethodAIX");
			attr1 = new NDSObjectAttribute(attrType);
			StreamAttributeFactory lsmAIXFactory = new StreamAttributeFactory(binLSMaix);
			ValueComponent vc = NDSSyntax.SYN_STREAM.createValueComponent( lsmAIXFactory );
			attr1.removeAllComponents();
			attr1.addComponent(vc);
			attrs.addElement(attr1);
		}
		byte[] binLCMhpux = null;
		binLCMhpux = LMModel.getLoginClientMethodHPUX();
		if (binLCMhpux != null)
		{
			System.out.println("Creating LCM HPUX");
			attrType = (NDSAttributeDefinition)nds.getAttributeDefinition(methodOE, "sasLoginClientMethodHPUX");
			attr1 = new NDSObjectAttribute(attrType);
			StreamAttributeFactory lcmHPUXFactory = new StreamAttributeFactory(binLCMhpux);
			ValueComponent vc = NDSSyntax.SYN_STREAM.createValueComponent( lcmHPUXFactory );
			attr1.removeAllComponents();
			attr1.addComponent(vc);
			attrs.addElement(attr1);
		}
		byte[] binLSMhpux = null;
		binLSMhpux = LMModel.getLoginServerMethodHPUX();
		if (binLSMhpux != null)
		{
			System.out.println("Creating LSM HPUX");
			attrType = (NDSAttributeDefinition)nds.getAttributeDefinition(methodOE, "sasLoginServerMethodHPUX");
			attr1 = new NDSObjectAttribute(attrType);
			StreamAttributeFactory lsmHPUXFactory = new StreamAttributeFactory(binLSMhpux);
			ValueComponent vc = NDSSyntax.SYN_STREAM.createValueComponent( lsmHPUXFactory );
			attr1.removeAllComponents();
			attr1.addComponent(vc);
			attrs.addElement(attr1);
		}
		// The entry and the collected attributes are combined into one NSObject, which create then
		// writes in a single step.
		nsObj = nds.createNSObject(methodOE, attrs);
		if (nsObj != null)
		{
			System.out.println("NMASDSUtil.createLoginMethod-> created Login Method NSObject");
		  }
		nds.create(nsObj);
		System.out.println("NMASDSUtil.createLoginMethod-> wrote new object to namespace");

		System.out.println("Successfully added Login Method Object: " + methodName);

		return true;
	}
	/**
	 * Rewrites the vendor and the twelve platform stream attributes of an existing method object,
	 * one setAttribute call each. Every attribute is cleared first, so a null model value, or an
	 * empty vendor, writes that attribute back with no values instead of keeping the old one. The
	 * method id, version, description, grade and schema file are not applied on this path. It
	 * returns true.
	 */
	private static boolean modifyLoginMethodObject(
			NDSNamespace    nds,
			ObjectEntry		parentOE,
			ObjectEntry     methodOE,
			String          methodName,
			LoginMethodModel LMModel,
			boolean         verbose
			) throws NamespaceException, SPIException, ComponentCreationException
	{

		NSObject nsObj = null;

		NDSObjectAttribute attr;
		if (verbose)
		{
			System.out.println("Modifying existing login method object named -> " + methodName);
		}
		// nsObj is read once and used only to look up current attribute objects; every write goes
		// through setAttribute rather than update.
		nsObj = nds.getDetails(methodOE);
		String mVendor = LMModel.getMethodVendor();
		if (verbose)
		{
			System.out.println("Vendor = " + mVendor);
		}

		attr = (NDSObjectAttribute)nsObj.getAttribute("SAS:Method Vendor");

		// When the attribute is absent, a new one is built from the schema definition so that
		// setAttribute can add it.
		if (attr == null)
		{
			//create a new one
			NDSAttributeDefinition  attrType =
			(NDSAttributeDefinition)
				nds.getAttributeDefinition( methodOE, "SAS:Method Vendor");

			attr = new NDSObjectAttribute(attrType);
		}
		ValueComponent vc = null;
		attr.removeAllComponents();
		// The vendor is dereferenced without a null check here as well, and an empty string leaves
		// the cleared attribute with no value.
		if (mVendor.length() > 0)
		{
			vc = NDSSyntax.SYN_CI_STRING.createValueComponent(mVendor);
			attr.addComponent(vc);
		}
		nds.setAttribute(methodOE, attr);

		// The same clear-then-fill step repeats for each platform attribute: take the existing
		// attribute or a new one from the schema, remove every value, add a stream value only when
		// the model's bytes are non-null, and write it.
		attr = (NDSObjectAttribute)nsObj.getAttribute("SAS:Login Client Method WINNT");
		if ( attr == null)
		{
			NDSAttributeDefinition  attrType =
			(NDSAttributeDefinition)
					nds.getAttributeDefinition( methodOE, "SAS:Login Client Method WINNT");
			attr = new NDSObjectAttribute(attrType);
		}
		attr.removeAllComponents();
		byte[] binLCMWinnt = LMModel.getLoginClientMethodWINNT();
		if (binLCMWinnt != null)
		{
			StreamAttributeFactory attrFactory = new StreamAttributeFactory(binLCMWinnt);
			vc = NDSSyntax.SYN_STREAM.createValueComponent( attrFactory );
			attr.addComponent(vc);
		}
		nds.setAttribute(methodOE, attr);

		attr = (NDSObjectAttribute)nsObj.getAttribute("SAS:Login Server Method WINNT");
		if ( attr == null)
		{
			NDSAttributeDefinition  attrType =
			(NDSAttributeDefinition)
					nds.getAttributeDefinition( methodOE, "SAS:Login Server Method WINNT");
			attr = new NDSObjectAttribute(attrType);
		}
		attr.removeAllComponents();
		byte[] binLSMWinnt = LMModel.getLoginServerMethodWINNT();
		if (binLSMWinnt != null)
		{
			StreamAttributeFactory attrFactory = new StreamAttributeFactory(binLSMWinnt);
			vc = NDSSyntax.SYN_STREAM.createValueComponent( attrFactory );
			attr.addComponent(vc);
		}
	    nds.setAttribute(methodOE, attr);

		attr = (NDSObjectAttribute)nsObj.getAttribute("SAS:Login Client Method NetWare");
		if ( attr == null)
		{
			NDSAttributeDefinition  attrType =
			(NDSAttributeDefinition)
					nds.getAttributeDefinition( methodOE, "SAS:Login Client Method NetWare");
			attr = new NDSObjectAttribute(attrType);
		}
		attr.removeAllComponents();
		byte[] binLCMNW = LMModel.getLoginClientMethodNetWare();
		if (binLCMNW != null)
		{
			StreamAttributeFactory attrFactory = new StreamAttributeFactory(binLCMNW);
			vc = NDSSyntax.SYN_STREAM.createValueComponent( attrFactory );
			attr.addComponent(vc);
		}
		nds.setAttribute(methodOE, attr);

		attr = (NDSObjectAttribute)nsObj.getAttribute("SAS:Login Server Method NetWare");
		if ( attr == null)
		{
			NDSAttributeDefinition  attrType =
			(NDSAttributeDefinition)
					nds.getAttributeDefinition( methodOE, "SAS:Login Server Method NetWare");
			attr = new NDSObjectAttribute(attrType);
		}
		attr.removeAllComponents();
		byte[] binLSMNW = LMModel.getLoginServerMethodNetWare();
		if (binLSMNW != null)
		{
			StreamAttributeFactory attrFactory = new StreamAttributeFactory(binLSMNW);
			vc = NDSSyntax.SYN_STREAM.createValueComponent( attrFactory );
			attr.addComponent(vc);
		}
		nds.setAttribute(methodOE, attr);

		attr = (NDSObjectAttribute)nsObj.getAttribute("sasLoginClientMethodSolaris");
		if ( attr == null)
		{
			NDSAttributeDefinition  attrType =
			(NDSAttributeDefinition)
					nds.getAttributeDefinition( methodOE, "sasLoginClientMethodSolaris");
			attr = new NDSObjectAttribute(attrType);
		}
		attr.removeAllComponents();
		byte[] binLCMsolaris = LMModel.getLoginClientMethodSolaris();
		if (binLCMsolaris != null)
		{
			StreamAttributeFactory attrFactory = new StreamAttributeFactory(binLCMsolaris);
			vc = NDSSyntax.SYN_STREAM.createValueComponent( attrFactory );
			attr.addComponent(vc);
		}
		nds.setAttribute(methodOE, attr);


		attr = (NDSObjectAttribute)nsObj.getAttribute("sasLoginServerMethodSolaris");
		if ( attr == null)
		{
			NDSAttributeDefinition  attrType =
			(NDSAttributeDefinition)
					nds.getAttributeDefinition( methodOE, "sasLoginServerMethodSolaris");
			attr = new NDSObjectAttribute(attrType);
		}
		attr.removeAllComponents();
		byte[] binLSMsolaris = LMModel.getLoginServerMethodSolaris();
		if (binLSMsolaris != null)
		{
			StreamAttributeFactory attrFactory = new StreamAttributeFactory(binLSMsolaris);
			vc = NDSSyntax.SYN_STREAM.createValueComponent( attrFactory );
			attr.addComponent(vc);
		}
		nds.setAttribute(methodOE, attr);

		attr = (NDSObjectAttribute)nsObj.getAttribute("sasLoginClientMethodLinux");
		if ( attr == null)
		{
			NDSAttributeDefinition  attrType =
			(NDSAttributeDefinition)
					nds.getAttributeDefinition( methodOE, "sasLoginClientMethodLinux");

			attr = new NDSObjectAttribute(attrType);
		}
		attr.removeAllComponents();
		byte[] binLCMLinux = LMModel.getLoginClientMethodLinux();
		if (binLCMLinux != null)
		{
			StreamAttributeFactory attrFactory = new StreamAttributeFactory(binLCMLinux);
			vc = NDSSyntax.SYN_STREAM.createValueComponent( attrFactory );
			attr.addComponent(vc);
		}
		nds.setAttribute(methodOE, attr);

		attr = (NDSObjectAttribute)nsObj.getAttribute("sasLoginServerMethodLinux");
		if ( attr == null)
		{
			NDSAttributeDefinition  attrType =
			(NDSAttributeDefinition)
					nds.getAttributeDefinition( methodOE, "sasLoginServerMethodLinux");
			attr = new NDSObjectAttribute(attrType);
		}
		attr.removeAllComponents();
		byte[] binLSMLinux = LMModel.getLoginServerMethodLinux();
		if (binLSMLinux != null)
		{
			StreamAttributeFactory attrFactory = new StreamAttributeFactory(binLSMLinux);
			vc = NDSSyntax.SYN_STREAM.createValueComponent( attrFactory );
			attr.addComponent(vc);
		}
		nds.setAttribute(methodOE, attr);

		attr = (NDSObjectAttribute)nsObj.getAttribute("sasLoginClientMethodAIX");
		if ( attr == null)
		{
			NDSAttributeDefinition  attrType =
			(NDSAttributeDefinition)
					nds.getAttributeDefinition( methodOE, "sasLoginClientMethodAIX");

			attr = new NDSObjectAttribute(attrType);
		}
		attr.removeAllComponents();
		byte[] binLCMAix = LMModel.getLoginClientMethodAIX();
		if (binLCMAix != null)
		{
			StreamAttributeFactory attrFactory = new StreamAttributeFactory(binLCMAix);
			vc = NDSSyntax.SYN_STREAM.createValueComponent( attrFactory );
			attr.addComponent(vc);
		}
		nds.setAttribute(methodOE, attr);

		attr = (NDSObjectAttribute)nsObj.getAttribute("sasLoginServerMethodAIX");
		if ( attr == null)
		{
			NDSAttributeDefinition  attrType =
			(NDSAttributeDefinition)
					nds.getAttributeDefinition( methodOE, "sasLoginServerMethodAIX");
			attr = new NDSObjectAttribute(attrType);
		}
		attr.removeAllComponents();
		byte[] binLSMAix = LMModel.getLoginServerMethodAIX();
		if (binLSMAix != null)
		{
			StreamAttributeFactory attrFactory = new StreamAttributeFactory(binLSMAix);
			vc = NDSSyntax.SYN_STREAM.createValueComponent( attrFactory );
			attr.addComponent(vc);
		}
		nds.setAttribute(methodOE, attr);

		attr = (NDSObjectAttribute)nsObj.getAttribute("sasLoginClientMethodHPUX");
		if ( attr == null)
		{
			NDSAttributeDefinition  attrType =
			(NDSAttributeDefinition)
					nds.getAttributeDefinition( methodOE, "sasLoginClientMethodHPUX");

			attr = new NDSObjectAttribute(attrType);
		}
		attr.removeAllComponents();
		byte[] binLCMHpux = LMModel.getLoginClientMethodHPUX();
		if (binLCMHpux != null)
		{
			StreamAttributeFactory attrFactory = new StreamAttributeFactory(binLCMHpux);
			vc = NDSSyntax.SYN_STREAM.createValueComponent( attrFactory );
			attr.addComponent(vc);
		}
		nds.setAttribute(methodOE, attr);

		attr = (NDSObjectAttribute)nsObj.getAttribute("sasLoginServerMethodHPUX");
		if ( attr == null)
		{
			NDSAttributeDefinition  attrType =
			(NDSAttributeDefinition)
					nds.getAttributeDefinition( methodOE, "sasLoginServerMethodHPUX");
			attr = new NDSObjectAttribute(attrType);
		}
		attr.removeAllComponents();
		byte[] binLSMHpux = LMModel.getLoginServerMethodHPUX();
		if (binLSMHpux != null)
		{
			StreamAttributeFactory attrFactory = new StreamAttributeFactory(binLSMHpux);
			vc = NDSSyntax.SYN_STREAM.createValueComponent( attrFactory );
			attr.addComponent(vc);
		}
		nds.setAttribute(methodOE, attr);

		return true;
	}
	/**
	 * Increments the integer "SAS:Login Policy Update" on the login policy found under thisOE's
	 * parent. A missing attribute is created holding 1; otherwise the first value plus one
	 * replaces it, so 41 becomes 42. Returns false when no policy or no details can be found, and
	 * true after the update.
	 */
	public static boolean incrementLoginPolicyUpdateCounter(Shell sh, ObjectEntry thisOE)
		throws NamespaceException, SPIException, ComponentCreationException, SnapinVetoException
	{
		NDSObjectAttribute attr = null;
		NSObject nsObj = null;
		Integer version;
		Integer newVersion;
		boolean newCounter = false;
		ValueComponent oldCounter = null;
		ValueComponent newCounterVC = null;
		// The namespace comes from thisOE's object type and is cast to NDSNamespace, so any other
		// namespace type throws ClassCastException.
		NDSNamespace ns = (NDSNamespace)thisOE.getObjectType().getNamespace();
		thisOE.getFullName();
		// thisOE's parent is used as the security object. This lookup can also store the policy DN
		// on that parent as a side effect.
		ObjectEntry lpOE = getLoginPolicyObject(ns,thisOE.getParent());
		if (lpOE == null)
		{
			return false;
		}
		nsObj = ns.getDetails(lpOE);
		if (nsObj == null)
		{
			return false;
		}
		attr = (NDSObjectAttribute)nsObj.getAttribute("SAS:Login Policy Update");
		if (attr == null)
		{
			//Attribute is not set
			newCounter = true;
			NDSAttributeDefinition  attrType =
			(NDSAttributeDefinition)
				ns.getAttributeDefinition( lpOE, "SAS:Login Policy Update");
				attr = new NDSObjectAttribute(attrType);
		}
		else
		{
			// Only the first value is read. Its toString must parse as an integer or the Integer
			// constructor throws NumberFormatException, and an empty attribute makes nextElement
			// throw. At 2147483647 the addition wraps to -2147483648.
			oldCounter = (ValueComponent)attr.getValueComponents().nextElement();
			version = new Integer(oldCounter.toString());
			newVersion = new Integer(version.intValue() + 1);
			newCounterVC = NDSSyntax.SYN_INTEGER.createValueComponent(newVersion);
		}
		// A new attribute gets the value 1 and is attached to nsObj, while an existing one has its
		// old value swapped in place. Both cases reach the directory through the single update
		// call below.
		if (newCounter)
		{
			attr.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(1)));
			nsObj.addAttribute(attr);
		}
		else
		{
			attr.replaceComponent(oldCounter,newCounterVC);
		}
		ns.update(nsObj);
		return true;
	}
}
