/*
 * Static helpers for creating a directory user object, often by copying a Template or an existing
 * User. doPreCreateClone runs before creation: it fills the caller's initial attribute list from
 * the source object and stores the source's password expiration and minimum-length attributes in
 * the MContext. doPostCreateClone runs after the object exists and applies rights, ACL rewrites
 * and back-links on related objects. updatePwdExpirationTime and getTemplatePwdMinimumLength read
 * and remove those stored context values, so they only see data after doPreCreateClone has run.
 * The other helpers set passwords, check containment, build container filters, handle home
 * directories, file trustees and volume limits, map locales, and run registered silent post-create
 * plugins.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.FacadeParameterException;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSFileNamespace;
import com.novell.admin.ns.NSFileObject;
import com.novell.admin.ns.NSFileRights;
import com.novell.admin.ns.NSFileTrustee;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.CreatorSilent;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.dev.rights.eDirPropertyRightsData;
import com.novell.emframe.dev.rights.eDirRightsObject;
import com.novell.nps.utils.Utils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import org.jdom.Document;

/**
 * Holds only static members and static final constants; any state shared between calls travels in
 * the MContext or the directory objects passed in.
 */
public class CreateObjectUtils
{
	/**
	 * Attribute names read from the source template object; Members Of Template is also written
	 * back to the template by updateMembersOfTemplate.
	 */
	private static final String MEMBERS_OF_TEMPLATE = "Members Of Template";
	private static final String NEW_OBJECTS_DS_RIGHTS = "New Object's DS Rights";
	private static final String TRUSTEES_OF_NEW_OBJECT = "Trustees Of New Object";
	private static final String NEW_OBJECTS_SELF_RIGHTS = "New Object's Self Rights";
	private static final String HOME_DIR_RIGHTS = "Home Directory Rights";
	private static final String PASSWORD_EXPTIME = "Password Expiration Time";
	private static final String PASSWORD_MINIMUM_LENGTH = "Password Minimum Length";
	private static final String NEW_OBJECTS_FS_RIGHTS = "New Object's FS Rights";
	private static final String VOLUME_SPACE_RESTRICTIONS = "Volume Space Restrictions";

	// Nloc values
	private static final String ENGLISH = "ENGLISH";
	private static final String PORTUGESE = "PORTUGE";
	private static final String FRENCH = "FRANCAIS";
	private static final String ITALIAN = "ITALIANO";
	private static final String GERMAN = "DEUTSCH";
	private static final String SPANISH = "ESPANOL";
	private static final String JAPANESE = "NIHONGO";
	private static final String CHINESE_SIMPLIFIED = "CHINESES";
	private static final String CHINESE_TRADITIONAL = "CHINESET";
	private static final String RUSSIAN = "RUSSKI";

	/**
	 * Precondition: the new User object must already exist under containerName with the name
	 * username. It is read back as newNSObj and changed according to the source's type name. Any
	 * exception in any step, including those from the helper methods that rethrow, is wrapped in a
	 * PluginException.
	 */
	public static void doPostCreateClone(
			String containerName,
			String username,
			NSObject sourceNSObj,
			AdminNamespace ns,
			MContext context) throws PluginException
	{
		try
		{
			// get the objectEntry of the initial eDirectory object
			ObjectEntry sourceOE = sourceNSObj.getObjectEntry();

			// extract details of the newly created object
			ObjectEntry targetOE = ns.createObjectEntry(
					ns.getObjectEntry( containerName),
					username, "User");
			NSObject newNSObj = ns.getDetails(targetOE);

			// Only an exact type name of Template takes this branch. Members Of Template is
			// written to the template itself, DS rights are written on the subject objects, and
			// trustees and self rights are set on the new object.
			if (sourceOE.getObjectType().getName().equals("Template"))
			{
				// update attributes from template
				updateMembersOfTemplate(ns, targetOE, sourceNSObj );
				newObjectDSRights(ns, newNSObj, sourceNSObj);
				trusteesOfNewObject (newNSObj, sourceNSObj);
				// newObjectSelfRights consults rights already assigned on newNSObj, so it runs
				// after trusteesOfNewObject has set rights and the object has been written once.
				ns.update( newNSObj);
				// the self rights are applied in a second update
				newObjectSelfRights(ns,newNSObj, sourceNSObj);
				ns.update( newNSObj);
			}

			// if we are cloning a user
			if (sourceOE.getObjectType().getName().equals("User"))
			{	// point the ACL entries of the source at the new object
				ObjectAttribute acl = sourceNSObj.getAttribute("ACL");
				if (acl != null)
				{
					// Renames, through facades built from the source ACL's value lists, every
					// entry whose subject is the source so that it names the new object instead.
					modifyACL(ns.getUnrootedName(sourceOE),
							ns.getUnrootedName(targetOE),acl);
					// The new object's ACL is removed and committed first, then the rewritten
					// source ACL is added and committed. The stored value therefore comes from the
					// source ACL and not from what creation produced.
					newNSObj.deleteAttribute("ACL");
					ns.update(newNSObj);
					newNSObj.addAttribute(acl);
					ns.update (newNSObj);
				}
			}

			// finally add any remaining security equals/group membership links from the template
			makeSecurityEqualsLinks( ns, newNSObj, sourceNSObj);
			makeGroupMembershipLinks( ns, newNSObj, sourceNSObj);
		}
		catch (Exception e)
		{
			throw new PluginException(e);
		}
	}

	/**
	 * Rewrites acl in place: each entry whose subject equals source, ignoring case, gets target as
	 * its subject. For example, source A.o and target B.o turn the entry (CN, A.o, 2) into (CN,
	 * B.o, 2). A FacadeParameterException leaves that entry unchanged and the loop continues. A
	 * null acl does nothing.
	 */
	public static void modifyACL(String source, String target, ObjectAttribute acl)
	{
		if ( acl != null)
		{
			Enumeration myenum = acl.getValueComponents();
			while (myenum.hasMoreElements())
			{
				ValueList list = (ValueList)myenum.nextElement();
				ObjectACLFacade oacl = (ObjectACLFacade)list.createFacade();
				if (oacl.getSubjectName().equalsIgnoreCase(source))
				{
					try {
						oacl.setSubjectName(target);
					} catch (FacadeParameterException fpe) {}
				}
			}
		}
	}

	/**
	 * Builds a new ACL attribute using the ACL definition of targetOE and leaves acl unchanged.
	 * Entries for source are re-issued for target, entries already naming target are dropped, and
	 * all others are copied. Example with source A.o and target B.o:
	 * (CN,A.o,2),(CN,B.o,6),(ACL,C.o,1) becomes (CN,B.o,2),(ACL,C.o,1). Returns null when acl is
	 * null or a facade rejects a parameter.
	 */
	public static ObjectAttribute replaceACL(String source, ObjectEntry targetOE, ObjectAttribute acl, AdminNamespace ns) throws NamespaceException, ComponentCreationException, SPIException
	{
		Vector components = new Vector();
		try
		{
			if ( acl == null ) return null;
			AttributeDefinition attrDef = ns.getAttributeDefinition(targetOE, "ACL");
			ObjectAttribute tmpACL = new ObjectAttribute(attrDef);
			Enumeration myenum = acl.getValueComponents();
			String target = ns.getUnrootedName(targetOE);
			while (myenum.hasMoreElements())
			{
				ValueList vl = (ValueList)myenum.nextElement();
				ObjectACLFacade oacl = (ObjectACLFacade)vl.createFacade();
				if (oacl.getSubjectName().equalsIgnoreCase(source))
				{
					// Each ACL value is built from a three-element vector: protected attribute
					// name, subject name, privileges as a Long.
					Vector list = new Vector();
					list.addElement(oacl.getProtectedAttrName());
					list.addElement(target);
					list.addElement(new Long(oacl.getPrivileges()));
					components.addElement(attrDef.getSyntax().createValueComponent(list));
				}
				else
				{
					// Look to ensure plugin does not add it's own entry i.e. when cloning "Admin" user.
					// Look for a duplicate entry in the ACL
					if ((!oacl.getSubjectName().equalsIgnoreCase(target)) && (!oacl.getSubjectName().equalsIgnoreCase(source)))
					{
						Vector list = new Vector();
						list.addElement(oacl.getProtectedAttrName());
						list.addElement(oacl.getSubjectName());
						list.addElement(new Long(oacl.getPrivileges()));
						components.addElement(attrDef.getSyntax().createValueComponent(list));
					}
				}
			}
			// Components are collected in a Vector first and copied into an array sized from it,
			// because addComponents takes an array.
			ValueComponent[] vc = new ValueComponent[components.size()];
			components.copyInto(vc);
			tmpACL.addComponents(vc);
			return tmpACL;
		}
		catch (FacadeParameterException fpe)
		{
			return null;
		}
	}

	/**
	 * For each Trustees Of New Object entry on the template, grants that entry's subject the
	 * listed rights on the new object's protected attribute, passing the template privileges as
	 * both rights values. Unlike newObjectDSRights, it makes no updateData call; the caller
	 * follows with ns.update(newNSObj). An absent attribute leaves the object unchanged.
	 */
	private static void trusteesOfNewObject (NSObject newNSO, NSObject templateObj)
	{
		// need to pull the attribute from newly created target, and then update for the new one
		eDirRightsObject rObj = new eDirRightsObject(newNSO);

		NDSObjectAttribute attr = (NDSObjectAttribute)templateObj.getAttribute(TRUSTEES_OF_NEW_OBJECT);
		if (attr != null)
		{
			Enumeration e = attr.getValueComponents();

			while (e.hasMoreElements())
			{
				ValueList vl = (ValueList)e.nextElement();
				ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
				// The long privileges value is narrowed to int for both arguments.
				rObj.setPropertyRights(
						facade.getProtectedAttrName(),
						facade.getSubjectName(),
						(int) facade.getPrivileges(),
						(int) facade.getPrivileges());
			}
		}
	}

	/**
	 * Creates the reverse side of equivalence for the new object in two passes. Each object named
	 * in the template's Equivalent To Me gets the new object added to its Security Equals. Each
	 * object named in the template's Security Equals gets the new object added to its Equivalent
	 * To Me. A failure on one named object is logged, and the loop moves on to the next.
	 */
	private static void makeSecurityEqualsLinks(AdminNamespace ns, NSObject newObject, NSObject templateObj)
	{
		ObjectAttribute toMeAttrib = templateObj.getAttribute("Equivalent To Me");
		try
		{
			// Copies the equvalent to me users to security equals
			if ( (toMeAttrib != null) && (newObject != null) == true )
			{
				Enumeration e = toMeAttrib.getValueComponents();
				while (e.hasMoreElements())
				{
					try
					{
					ValueComponent vc = (ValueComponent) e.nextElement();
					// Each value's string form is resolved as a name relative to the tree root of
					// the new object.
					ObjectEntry oe = ns.getObjectEntry(newObject.getObjectEntry().getRoot(),vc.toString());
					NSObject nsobj = ns.getDetails(oe);
					// adding new Security Equals Stuff
					ObjectAttribute attr = nsobj.getAttribute("Security Equals");
					if (attr == null)
					{
						// When the target object lacks the attribute, the attribute definition is
						// taken from the new object's entry, and the attribute is created with the
						// new object's name as its only value.
						attr = new NDSObjectAttribute((NDSAttributeDefinition)ns.getAttributeDefinition(newObject.getObjectEntry(), "Security Equals"));
						attr.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(newObject.getObjectEntry())));
						nsobj.addAttribute(attr);
					}
					else
					{
						attr.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(newObject.getObjectEntry())));
					}
					// Each related object is written separately, so an earlier success stays in
					// place even if a later object fails.
					ns.update(nsobj);
					}
					catch (Exception exception) { D.log(exception); }
				}
			}
			// Copies the security equals to equals to me
			ObjectAttribute equalsAttrib = templateObj.getAttribute("Security Equals");
			if ( (equalsAttrib != null) && (newObject != null) == true )
			{
				Enumeration e = equalsAttrib.getValueComponents();
				while (e.hasMoreElements())
				{
					try
					{
					ValueComponent vc = (ValueComponent) e.nextElement();
					ObjectEntry oe = ns.getObjectEntry(newObject.getObjectEntry().getRoot(),vc.toString());
					NSObject nsobj = ns.getDetails(oe);
					// adding new Equivalent To Me stuff
					ObjectAttribute attr = nsobj.getAttribute("Equivalent To Me");
					if (attr == null)
					{
						attr = new NDSObjectAttribute((NDSAttributeDefinition)ns.getAttributeDefinition(newObject.getObjectEntry(), "Equivalent To Me"));
						attr.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(newObject.getObjectEntry())));
						nsobj.addAttribute(attr);
					}
					else
					{
						attr.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(newObject.getObjectEntry())));
					}
					ns.update(nsobj);
					}
					catch (Exception exception) { D.log(exception); }
				}
			}
		}
		catch (Exception e) { D.log(e); }
	}

	/**
	 * For each group in the template's Group Membership, adds the new object's unrooted name to
	 * that group's Member attribute, creating the attribute if it is missing. Only the group side
	 * is written here. Per-group failures are logged and skipped.
	 */
	private static void makeGroupMembershipLinks(AdminNamespace ns, NSObject newObject, NSObject templateObj)
	{
		// Adds the new object as a member of the template's groups
		ObjectAttribute attrib = templateObj.getAttribute("Group Membership");
		if ( (attrib != null) && (newObject != null) == true )
		{
			Enumeration e = attrib.getValueComponents();
			while (e.hasMoreElements())
			{
				try
				{
					ValueComponent vc = (ValueComponent) e.nextElement();
					ObjectEntry oe = ns.getObjectEntry(newObject.getObjectEntry().getRoot(),vc.toString());
					NSObject nsobj = ns.getDetails(oe);
					// adding new group membership stuff
					ObjectAttribute attr = nsobj.getAttribute("Member");
					if (attr == null)
					{
						attr = new NDSObjectAttribute((NDSAttributeDefinition)ns.getAttributeDefinition(newObject.getObjectEntry(), "Member"));
						attr.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(newObject.getObjectEntry())));
						nsobj.addAttribute(attr);
					}
					else
					{
						attr.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(newObject.getObjectEntry())));
					}
					ns.update(nsobj);
				}
				catch (Exception exception) { D.log(exception); }
			}
		}
	}

	/**
	 * Gives the new object rights to itself for each protected attribute in the template's New
	 * Object's Self Rights, using its own unrooted name as the subject. Without rights already
	 * assigned, both values are the template privileges. Otherwise the second value keeps the
	 * first assigned entry's rights. For example, template privileges 6 with an existing
	 * assignment of 2 gives setPropertyRights(attr, self, 6, 2).
	 */
	private static void newObjectSelfRights(AdminNamespace ns, NSObject newNSO, NSObject templateObj)
	{
		// need to pull the attribute from newly created target, and then update for the new one
		eDirRightsObject rObj = new eDirRightsObject(newNSO);

		ObjectAttribute attr = templateObj.getAttribute(NEW_OBJECTS_SELF_RIGHTS);
		if (attr != null)
		{
			Enumeration e = attr.getValueComponents();
			while (e.hasMoreElements())
			{
				ValueList vl = (ValueList)e.nextElement();
				ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
				Vector v = rObj.getAssignedPropertyRights(ns.getUnrootedName(newNSO.getObjectEntry()), facade.getProtectedAttrName());
				if (v == null)
				{
					// there are no rights, we must update with final rights
					rObj.setPropertyRights(
							facade.getProtectedAttrName(),
							ns.getUnrootedName(newNSO.getObjectEntry()),
							(int) facade.getPrivileges(),
							(int) facade.getPrivileges());
				}
				else
				{
					// keep the rights already assigned as the second value
					rObj.setPropertyRights(
							facade.getProtectedAttrName(),
							ns.getUnrootedName(newNSO.getObjectEntry()),
							(int) facade.getPrivileges(),
							((eDirPropertyRightsData)v.elementAt(0)).getRights());

				}
			}
		}
	}

	/**
	 * Each New Object's DS Rights entry names a subject object. On that object the new object is
	 * made a trustee of the protected attribute, and each subject is committed with its own
	 * updateData call. A subject that resolves to null is skipped. An SPIException from the lookup
	 * or update is logged, and the loop continues.
	 */
	private static void newObjectDSRights(AdminNamespace ns, NSObject newNSO, NSObject templateObj)
	{
		ObjectAttribute attr = templateObj.getAttribute(NEW_OBJECTS_DS_RIGHTS);
		if (attr != null)
		{
			Enumeration e = attr.getValueComponents();
			while (e.hasMoreElements())
			{
				ValueList vl = (ValueList)e.nextElement();
				ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
				try
				{
					ObjectEntry oeParent = newNSO.getObjectEntry().getRoot();
					ObjectEntry oe = ns.getObjectEntry(oeParent, facade.getSubjectName());
					// if object does not exists our object that used to have rights
					//  no longer exists
					if (oe != null)
					{
						eDirRightsObject rObj = new eDirRightsObject (ns.getDetails(oe));
						// Note set both to the final Rights
						rObj.setPropertyRights(
								facade.getProtectedAttrName(),
								ns.getUnrootedName(newNSO.getObjectEntry()),
								(int) facade.getPrivileges(),
								(int) facade.getPrivileges());
						rObj.updateData();
					}
				}
				catch (SPIException spie)
				{  // the object does not exist
					D.log( spie);
				}
			}
		}
	}

	// updates members of template with newOE
	private static void updateMembersOfTemplate(AdminNamespace ns, ObjectEntry newOE, NSObject templateObj)
	{
		try
		{
			String newName = ns.getUnrootedName(newOE);
			ObjectAttribute attrib = templateObj.getAttribute( MEMBERS_OF_TEMPLATE);
			if (attrib != null)
			{
				ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(newName);
				attrib.addComponent( vc);
			}
			else
			{
				AttributeDefinition def = ns.getAttributeDefinition(newOE, MEMBERS_OF_TEMPLATE);
				attrib = new ObjectAttribute(def);
				ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(newName);
				attrib.addComponent(vc);
				templateObj.addAttribute(attrib);
			}
			ns.update( templateObj);
		}
		catch (Exception e) { D.log(e); }
	}

	// Updates the value of a new created eDirectory object
	// with the value of the password expiration time from
	// the template used
	public static void updatePwdExpirationTime(AdminNamespace ns, NSObject newObjNS, MContext context)
	{
		try
		{
			// Get the ObjectAttribute Password Expiration Time
			// from the temporart context
			ObjectAttribute attribTemplate = getTemplatePwdExpirationTime(context);
			// Get the ObjectAttribute Password Expiration Time
			// from the new object created on the repo.
			ObjectAttribute attrib = newObjNS.getAttribute(PASSWORD_EXPTIME);

			if (attrib != null)
			{
				// Enumerates the newObjNS ValueSet
				Enumeration valueSet = attrib.getValueComponents();

				if (valueSet.hasMoreElements())
				{
					// values that now exists in the eDirectory repo.
					ValueComponent old = (ValueComponent) valueSet.nextElement();
					// new values
					ValueComponent newvc = (ValueComponent)attribTemplate.getValueComponents().nextElement();
					if (!old.equals(newvc))
					{
						// Replace the old values with the new value
						// so the newObjNS is updated before be sent to the repo.
						attrib.replaceComponent(old, newvc);
					}
				}
				else
				{
					// the ValueSet is empty.
					ValueComponent newvc = (ValueComponent)attribTemplate.getValueComponents().nextElement();
					// add the values from the User Template
					attrib.addComponent(newvc);
				}
			}
			ns.update(newObjNS);
		}
		catch (Exception e)
		{
			D.log(e);
		}
	}

	/**
	 * The namespace comes from the broker's AdminNamespace protocol object and must be an
	 * AuthenticationNamespace. That lookup sits outside the try, so its failures are not
	 * converted. An SPIException is mapped to a localized PluginException for error codes -216 and
	 * -222 and for error id spi16, and any other SPIException is wrapped directly.
	 */
	public static void setPassword(ObjectEntry targetOE, String password, MContext context) throws PluginException
	{
		String title;
		String body ;
		ObjectEntry treeOE = (ObjectEntry)context.getAuthenticationBroker().getProtocolObject("AdminNamespace");
		AdminNamespace namespace = treeOE.getAdminNamespace();
		try
		{
			// A null password is sent as an empty string; an empty password is sent unchanged.
			if ((password == null) || (password.length() == 0))
			{
				password = "";

			}
			((AuthenticationNamespace)namespace).setPassword(targetOE,password);
		}
		catch (SPIException e)
		{
			D.log(e);
			if (e instanceof UniqueSPIException && ((UniqueSPIException) e).getErrorCode() == -216)
			{
				String format = eMFrameUtils.getLocalizedString("BaseResources","CreateUser.MinPasswordRequired", context);
				title = eMFrameUtils.getLocalizedString("BaseResources","CreateUser.CredentialFailure", context);
				String details = eMFrameUtils.getLocalizedString("BaseResources","CreateUser.CredentialFailureExplain", context);
				// The message is built in two stages: the object's name is formatted into the
				// explanation text, and that text is then formatted into the outer message. The
				// error code -216 is passed on to the PluginException.
				String formatDetails = eMFrameUtils.formatMessage(details, new String[] {targetOE.getName()});
				body = eMFrameUtils.formatMessage(format, new String[] {formatDetails});
				throw new PluginException(title, body, -216);
			}
			if (e instanceof UniqueSPIException && ((UniqueSPIException) e).getErrorCode() == -222)
			{
				title = eMFrameUtils.getLocalizedString("BaseResources","CreateUser.CredentialFailure", context);
				body = eMFrameUtils.getLocalizedString("BaseResources","CreateUser.CredentialPolicyFailure", context);
				throw new PluginException(title, body, -222);
			}
			if (e instanceof SimpleSPIException && ((SimpleSPIException) e).getErrorId() == "spi16")
			{
				title = eMFrameUtils.getLocalizedString("BaseResources","CreateUser.CredentialFailure", context);
				body = eMFrameUtils.getLocalizedString("BaseResources","CreateUser.CredentialLinkageError", context);
				// The original exception message is appended directly after the localized linkage
				// text.
				body = body + e.getMessage();
				throw new PluginException(title, body);
			}
			throw new PluginException(e);
		}
	}

	/**
	 * Null or empty passwords return at once without touching the directory. Otherwise DirUtils
	 * receives the tree name, the target's full name, the password and true. A PluginException
	 * from that call is rethrown with a localized title and body, followed by a newline and the
	 * original message.
	 */
	public static void setSimplePassword(ObjectEntry targetOE, String simplepassword, MContext context) throws PluginException
	{
		String title;
		String body ;
		try
		{
			// make sure that we do not attepmt to set an empty password
			if ((simplepassword == null) || (simplepassword.length() == 0))
			{
				return;
			}

			ObjectEntry treeOE = (ObjectEntry)context.getAuthenticationBroker().getProtocolObject("AdminNamespace");
			DirUtils dirUtils = context.getDirUtils();
			dirUtils.setSimplePassword(treeOE.getName(),targetOE.getFullName(), simplepassword, true);
		}
		catch ( PluginException e)
		{
			D.log(e);
			title = eMFrameUtils.getLocalizedString("BaseResources", "SimplePassword.SimplePasswordFailure", context);
			body = eMFrameUtils.getLocalizedString("BaseResources", "SimplePassword.SimplePasswordFailureExplain", context);
			body = body + "\n" + e.getMessage();
			throw new PluginException(title, body);
		}
	}

	// returns the searchfilter used for containment of an object, will return a "any" filter if
	// there was a failure in support classes for containment
	public static String buildSearchFilter(String objectClass, MContext context)
	{
		// get the details of the currently selected root
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
		NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();
		// Starts with an empty array, so if the schema call never assigns it the loop adds nothing
		// and "*" is returned.
		ClassDefinition[] containment = new ClassDefinition[0];
		try
		{
			NDSSchemaDefinition schemaDef = (NDSSchemaDefinition)ns.getSchemaDefinition(treeOE);
			containment = schemaDef.getContainmentClasses(objectClass);
		}
		catch (SPIException e) { D.log(e); return "*"; }
		catch (NamespaceException e) { D.log(e); return "*";	}
		String creatorFilter = "";
		for (int m=0; m<containment.length; m++)
		{
			if (containment[m].getName().equals("Tree Root"))
			{
				creatorFilter += "[root],";
			}
			else
			{	// don't allow for people to put things under top
				if (!containment[m].getName().equals("Top"))
				{
					creatorFilter += containment[m].getName()+",";
				}
			}
		}

		if (creatorFilter.equals(""))
		{
			creatorFilter = "*";
		}

		return creatorFilter;
	}

	/**
	 * Adds a target copy of each source entry to acl itself and keeps the originals. Example:
	 * (CN,A.o,2),(ACL,C.o,1) with source A.o and target B.o gains (CN,B.o,2), giving three
	 * entries. New values are collected first and added after the loop, so the enumeration only
	 * walks the original entries. acl must be non-null.
	 */
	public static void appendACL(String source, String target, ObjectAttribute acl) throws ComponentCreationException, NamespaceException
	{
		Vector components = new Vector();
		Enumeration myenum = acl.getValueComponents();
		while (myenum.hasMoreElements())
		{
			ValueList vl = (ValueList)myenum.nextElement();
			ObjectACLFacade oacl = (ObjectACLFacade)vl.createFacade();
			if (oacl.getSubjectName().equalsIgnoreCase(source))
			{
				Vector list = new Vector();
				list.addElement(oacl.getProtectedAttrName());
				list.addElement(target);
				list.addElement(new Long(oacl.getPrivileges()));
				components.addElement(NDSSyntax.SYN_OBJECT_ACL.createValueComponent(list));
			}
		}

		ValueComponent[] vc = new ValueComponent[components.size()];
		components.copyInto(vc);
		acl.addComponents(vc);
	}

	// util methods for cloning
	public static void doPreCreateClone(
			String source,
			ObjectEntry targetOE,
			Vector nonCloneAttrs,
			Vector initalAttributes,
			MContext context)
	throws SPIException, PluginException, NamespaceException, ComponentCreationException
	{
		// Resolves source, records it in the context history, and rejects any type that is neither
		// exactly Template nor a User type. It then appends to the caller-owned initalAttributes
		// an Object Class attribute and the source attributes that the new object can carry.
		// Password expiration time and minimum length, when copied, are also stored in the context
		// for later use.
		ObjectEntry treeOE = (ObjectEntry)context.getAuthenticationBroker().getAPIObject("NDSNamespace");
		NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();

		ObjectEntry sourceOE = ns.getObjectEntry(source);
		context.addToHistory(sourceOE);

		String sourceType = sourceOE.getObjectType().getName();
		if ((!sourceType.equals("Template"))&&(!DirUtils.isOfType(sourceOE.getObjectType(),"User",true)))
		{
			String title = eMFrameUtils.getLocalizedString("BaseResources","CreateUser.Failure",context);
			String format = eMFrameUtils.getLocalizedString("BaseResources","CreateUser.InvalidObjectType",context);
			String body = eMFrameUtils.formatMessage(format, new String[] {sourceType});
			throw new PluginException(title, body);
		}
		NSObject sourceNSObj = ns.getDetails(sourceOE);
		// adding the objectclass
		ArrayList classList = new ArrayList();

		// the target's type and its subtypes
		classList.add(targetOE.getObjectType().getName());
		// The new object's class list is its own type, its subtypes, and, further on, the
		// auxiliary classes of the source.
		ObjectType[] ot = targetOE.getSubTypes();
		for (int i=0; i<ot.length; i++)
		{
			classList.add(ot[i].getName());
		}

		// sort out the auxilary classes on the source object
		ObjectAttribute sourceOC = sourceNSObj.getAttribute("Object Class");
		if (sourceOC != null)
		{
			String classname;
			// we have object class attribute, process the classes
			for (Enumeration enumValueComponents = sourceOC.getValueComponents();
			enumValueComponents.hasMoreElements();)
			{
				classname = enumValueComponents.nextElement().toString();
				ClassDefinition cd = ns.getSchemaDefinition(treeOE).getClassDefinition(classname);
				// Only auxiliary classes of the source are added, so attributes they define pass
				// the class check below; the source's other classes are ignored.
				if (cd.isAuxiliary())
					classList.add(classname);
			}
		}

		// create the object class attribute from the list
		ValueComponent vc[] = new ValueComponent[classList.size()];
		for (int i=0; i<vc.length; i++)
		{
			vc[i] = NDSSyntax.SYN_CLASS_NAME.createValueComponent(classList.get(i));
		}
		AttributeDefinition attrdef = ns.getSchemaDefinition(treeOE).getAttributeDefinition("Object Class");
		ObjectAttribute oa = new ObjectAttribute(attrdef, vc);
		initalAttributes.addElement( oa);

		// get a list of class definitions
		ClassDefinition[] classDefs = new ClassDefinition[classList.size()];
		for (int i=0; i<classDefs.length; i++)
		{
			classDefs[i] = ns.getSchemaDefinition(treeOE).getClassDefinition((String)classList.get(i));
		}

		// get a list of source attributes to clone
		String[] sourceAttrs = sourceNSObj.getAttributes();

			// An attribute is copied only when it is writable by the target's definition, is not
			// in nonCloneAttrs, and is used by at least one class in classDefs.
			for (int i=0; i<sourceAttrs.length; i++)
			{
				// attribute is not contained under any of the classes on our target
				// object, don't add to list
				boolean readonly = (ns.getAttributeDefinition(targetOE, sourceAttrs[i]).isReadOnly());
				if ((!readonly) && (!nonCloneAttrs.contains(sourceAttrs[i])))
				{
					boolean validAttr = false;

					// The label lets the search stop at the first class that uses the attribute.
					ATTRLOOP:

						for (int j=0; j<classDefs.length; j++)
						{
							if (classDefs[j].isClassUsingAttribute(sourceAttrs[i]))
							{
								validAttr = true;
								break ATTRLOOP;
							}
						}
					if (validAttr)
					{
						initalAttributes.addElement(sourceNSObj.getAttribute(sourceAttrs[i]));
						D.log( sourceAttrs[i], 2);
						// without a Login Grace Remaining on the source, add one
						// with the value of Login Grace Limit
						if (sourceAttrs[i].equals("Login Grace Limit"))
						{
							ObjectAttribute tmpAttr = sourceNSObj.getAttribute("Login Grace Remaining");
							if (tmpAttr == null)
							{
								Enumeration e = sourceNSObj.getAttribute(sourceAttrs[i]).getValueComponents();
								if (e.hasMoreElements())
								{
									ValueComponent newvc =(ValueComponent)e.nextElement();
									LongValue lv = (LongValue)newvc;
									AttributeDefinition ad =
										ns.getAttributeDefinition(targetOE,"Login Grace Remaining");
									ValueComponent[] vcArray = new ValueComponent[1];
									// Only the first Login Grace Limit value is used. For example,
									// a limit of 6 gives a Login Grace Remaining counter of 6 on
									// the new object.
									vcArray[0] = NDSSyntax.SYN_COUNTER.createValueComponent(lv.getLongValue());
									NDSObjectAttribute loginGraceRemainingAttr = new NDSObjectAttribute(ad, vcArray);
									initalAttributes.addElement(loginGraceRemainingAttr);
								}
							}
						}
						if (sourceAttrs[i].equals(PASSWORD_EXPTIME))
						{
							// Make sure that we grab the value of what the value is
							// on the source obectentry and assigned it to a tmp
							// objectenty ourside the scope of the for
							ObjectAttribute PwdExpirationTime =
								sourceNSObj.getAttribute(sourceAttrs[i]);
							// Read once and removed by getTemplatePwdExpirationTime through
							// updatePwdExpirationTime. It is stored only when the attribute passed
							// the filters above.
							context.setAuthAttribute("Password_Expiration_Time", PwdExpirationTime);
						}
						if (sourceAttrs[i].equals(PASSWORD_MINIMUM_LENGTH))
						{
							// Make sure that we grab the value of what the value is
							// on the source obectentry and assigned it to a tmp
							// objectenty ourside the scope of the for
							ObjectAttribute PwdMinLen =
								sourceNSObj.getAttribute(sourceAttrs[i]);
							// Read once and removed by getTemplatePwdMinimumLength.
							context.setAuthAttribute("Password_Minimum_Length", PwdMinLen);
						}
					}
				}
			}
	}
	/**
	 * Returns the stored attribute and removes it from the context; returns null when it was never
	 * stored or was already taken.
	 */
	private static ObjectAttribute getTemplatePwdExpirationTime (MContext context)
	{
		ObjectAttribute tmp =
			(ObjectAttribute) context.getAuthAttribute("Password_Expiration_Time");
		context.removeAuthAttribute("Password_Expiration_Time");
		return tmp;
	}
	/**
	 * Removes the stored attribute whether or not it holds a value. Returns its first value as a
	 * long, or 0 when it is absent, already taken or empty. For example, a stored length of 8
	 * returns 8 on the first call and 0 on the next.
	 */
	public static long getTemplatePwdMinimumLength (MContext context)
	{
		ObjectAttribute objAttr =
			(ObjectAttribute) context.getAuthAttribute("Password_Minimum_Length");
		context.removeAuthAttribute("Password_Minimum_Length");

		if (null != objAttr)
		{
			long tmp = 0;
			Enumeration myenum = objAttr.getValueComponents();

			if (myenum.hasMoreElements())
			{
				ValueComponent newvc =(ValueComponent)myenum.nextElement();
				LongValue lv = (LongValue)newvc;
				tmp = lv.getValue();

				return tmp;
			}
		}
		return 0;
	}
	/**
	 * Builds a PluginException whose body is the localized format with param0 as its only
	 * argument.
	 */
	private static PluginException makePluginException(String bundle, String titleKey, String bodyFormatKey, String param0, MContext context)
	{
		String title = eMFrameUtils.getLocalizedString(bundle, titleKey, context);
		String format = eMFrameUtils.getLocalizedString(bundle, bodyFormatKey, context);
		String body = eMFrameUtils.formatMessage(format, new String[] {param0});
		return new PluginException(title, body);
	}
	/**
	 * Checks that an object of objectClass may be created under strContext. Empty or [root] in any
	 * case means the tree itself. A failed lookup gives ContainerNotFound, a non-container gives
	 * NotAContainer, and a schema refusal gives the invalid object type message. The resolved
	 * container is added to the context history.
	 */
	public static void validateContainment(
			String objectClass,
			String strContext,
			MContext context)
	throws PluginException
	{
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry)broker.getProtocolObject("AdminNamespace");
		AdminNamespace m_ns = treeOE.getAdminNamespace();

		if ((strContext.equalsIgnoreCase("[root]")) || (strContext.equals("")))
		{
			strContext = treeOE.getName();
		}
		ObjectEntry parentEntry = null;
		try
		{
			// The tree's own name is resolved directly; any other context is resolved relative to
			// the tree entry.
			if (treeOE.getName().equalsIgnoreCase(strContext))
				parentEntry = m_ns.getObjectEntry(strContext);
			else
				parentEntry = m_ns.getObjectEntry(treeOE, strContext);
			context.addToHistory(parentEntry);
		}
		catch (SPIException e)
		{
			D.log(e);
			throw makePluginException("BaseResources", "CreateUser.Failure",
					"Common.ContainerNotFound", strContext, context);
		}
		ObjectType ot = parentEntry.getObjectType();
		if (!ot.isContainer()) throw makePluginException("BaseResources", "CreateUser.Failure",
				"Common.NotAContainer", strContext, context);

		try
		{
			String strParentType = parentEntry.getObjectType().getName();
			SchemaDefinition sd = m_ns.getSchemaDefinition(parentEntry);

			boolean canContain = sd.canContain(strParentType, objectClass);
			if (!canContain)
			{
				String title = eMFrameUtils.getLocalizedString("BaseResources","CreateUser.Failure",context);
				String format = eMFrameUtils.getLocalizedString("FwResources","FwConsts.RES_INVALID_OBJECTTYPE",context);
				String body = eMFrameUtils.formatMessage(format, new String[] {objectClass});
				// Only SPIException is caught below, so this PluginException reaches the caller
				// unchanged.
				throw new PluginException(title, body);
			}
		}
		catch (SPIException e)
		{
			D.log(e);
			throw new PluginException(e);
		}
	}
	// Trims the leading or trailing backslashes
	// and if it is only a slash, a backslash or empty, return ""
	// Also converts "/" to "\"
	public static String fixPath(String pathStr)
	{
		// pathStr must be non-null. Example: "/vol/home/" becomes "\vol\home\" after the separator
		// swap, and then "vol\home". At most one leading and one trailing backslash are removed,
		// so "\\a" becomes "\a".
		String newpath = pathStr;
		if (pathStr.equals("\\") || pathStr.equals("") || pathStr.equals("/"))
		{
			return "";
		}

		newpath = Utils.replaceWith(newpath, "/","\\");

		int len = newpath.length();

		// trim off trailing "\"
		if (newpath.substring(len-1).equals("\\"))
		{  // remove the trailing 1
		// The early return has already handled single-character separators, so the path is
		// non-empty here and the length checks stay in range.
		newpath = newpath.substring(0, len-1);
		}
		// remove leading "\"
		if (newpath.substring(0,1).equals("\\"))
		{  // remove first char
		newpath = newpath.substring(1,newpath.length());
		}
		return newpath;
	}

	// Get the corresponding NLOC language name
	// get the java "locale" info for NDS -- used during
	// federation to set NDS language
	public static String getNWLanguage(Locale loc)
	{
		// Only the language code decides the result, except for zh, where the country also counts.
		// Unlisted languages fall back to ENGLISH; for example, Locale("pt","BR") gives PORTUGE
		// and Locale("ko") gives ENGLISH.
		String lang = loc.getLanguage();

		if (lang.equals("en"))
		{
			return ENGLISH;
		}

		if (lang.equals("pt"))
		{
			return PORTUGESE;
		}

		if (lang.equals("fr"))
		{
			return FRENCH;
		}

		if (lang.equals("it"))
		{
			return ITALIAN;
		}

		if (lang.equals("de"))
		{
			return GERMAN;
		}

		if (lang.equals("es"))
		{
			return SPANISH;
		}

		if (lang.equals("ja"))
		{
			return JAPANESE;
		}

		if (lang.equals("zh"))
		{
			// Only country CN gives the simplified value; zh with any other country, or with none,
			// gives the traditional value.
			if (loc.getCountry().equals("CN"))
			{
				return CHINESE_SIMPLIFIED;
			}
			else
			{
				return CHINESE_TRADITIONAL;
			}
		}

		if (lang.equals("ru"))
		{
			return RUSSIAN;
		}

		return ENGLISH;
	}

	/**
	 * Each registered document for objType names a class in its class-name child. That class is
	 * loaded, created through its no-argument constructor, cast to CreatorSilent, and called with
	 * oe. The three reflection failures are logged per plugin, and the loop continues. Other
	 * exceptions, such as a failed cast, are not caught here and end the loop.
	 */
	public static void runSilentPostCreationRegistration( ObjectEntry oe, String objType, MContext context)
	{
		Document silentCreatorDoc = null;
		ArrayList silentCreatorArray = Registry.getRegistry("Global").getCreatorSilentChainingPlugins(objType);

		for ( int j = 0; j < silentCreatorArray.size(); j++ )
		{
			try
			{
				silentCreatorDoc = (Document)silentCreatorArray.get( j );
				String silentClassName = silentCreatorDoc.getRootElement().getChildTextTrim("class-name");

				Class c = Class.forName( silentClassName);
				CreatorSilent newCreator = (CreatorSilent)c.newInstance();
				newCreator.doSilentPostCreate( oe, context);
			}
			catch (InstantiationException e)
			{
				D.log( "CreateUserAcctTask:InstantiationException for one of the registered silent creator plugins", 2);
				D.log (e);
			}
			catch (IllegalAccessException e)
			{
				D.log( "CreateUserAcctTask:IllegalAccessException for one of the registered silent creator plugins", 2);
				D.log (e);
			}
			catch (ClassNotFoundException e)
			{
				D.log( "CreateUserAcctTask:ClassNotFoundException for one of the registered silent creator plugins", 2);
				D.log (e);
			}
		}
	}

	/**
	 * For each New Object's FS Rights entry on the template, makes the user a trustee of the given
	 * volume path, with rights taken from the entry's type value. The user's namespace must also
	 * be an NSFileNamespace. A path without a backslash, such as "docs", is used as it is. A
	 * failure on one entry is logged, and the loop moves on.
	 */
	public static void setNewObjectFSRights(ObjectEntry userOE, NSObject templateNSObj)
	{
		if ((templateNSObj != null))
		{
			ObjectAttribute fsRightsAttr = templateNSObj.getAttribute(NEW_OBJECTS_FS_RIGHTS);
			if (null != fsRightsAttr)
			{
				AdminNamespace ns = userOE.getAdminNamespace();
				NSFileNamespace filens = (NSFileNamespace)ns;
				Enumeration myenum = fsRightsAttr.getValueComponents();
				while (myenum.hasMoreElements())
				{
					ValueList vl = (ValueList)myenum.nextElement();
					PathFacade facade = (PathFacade)vl.createFacade();
					String path = "";
					try
					{
						// Volume names are resolved relative to the user's tree root.
						ObjectEntry volumeOE = ns.getObjectEntry(userOE.getRoot(), facade.getVolume());
						if (facade.getPath().indexOf("\\") != -1)
						{
							// drop the first element of the path, A\B\C becomes /B/C
							path = facade.getPath().substring(facade.getPath().indexOf("\\"));
							path = path.replace('\\', '/');
						}
						else
						{
							path = facade.getPath();
						}
						Long rights = new Long(facade.getType());
						NSFileRights fileRights = filens.newNSFileRights(rights.intValue());
						NSFileTrustee trusteeObject = filens.newNSFileTrustee(ns.getUnrootedName(userOE), fileRights);
						NSFileObject fileObject = filens.newNSFileObject(path);
						filens.addNSFileTrustee(volumeOE, fileObject, trusteeObject, 45);
					}
					catch (SPIException spi)
					{
						D.log("Could not set the File System Trustees for directory:  "+facade.getVolume()+":"+path);
						D.log(spi);
					}
				}
			}
		}
	}

	/**
	 * Creates pathStr on the named volume and, when rights are given, adds the user as trustee of
	 * that new directory. The trustee step runs only after creation succeeds. Any SPIException
	 * becomes a localized directory-creation PluginException.
	 */
	public static void createHomeDirectoryAndSetRights(String volumeStr, String pathStr, ObjectEntry userOE, NSFileRights homeDirectoryRights, MContext context) throws PluginException
	{
		try
		{
			AdminNamespace ns = userOE.getAdminNamespace();
			ObjectEntry volOE = ns.getObjectEntry(userOE.getRoot(), volumeStr);
			NSFileNamespace filens = (NSFileNamespace)ns;

			NSFileObject fileObject = filens.newNSFileObject(pathStr, 2);
			filens.createNSFileObject(volOE, fileObject);
			if (homeDirectoryRights != null)
			{
				NSFileTrustee trusteeObject = filens.newNSFileTrustee(ns.getUnrootedName(userOE), homeDirectoryRights);
				filens.addNSFileTrustee(volOE, fileObject, trusteeObject, 45);
			}
		}
		catch (SPIException e)
		{
			D.log(e);
			String title = eMFrameUtils.getLocalizedString("BaseResources","CreateUser.CreateDirFailure",context);
			String body = eMFrameUtils.getLocalizedString("BaseResources","CreateUser.CreateDirFailureExplain",context);
			throw new PluginException(title, body);
		}
	}

	/**
	 * For each Volume Space Restrictions entry on the template, applies that entry's type value as
	 * the user's space limit on the named volume. A failure on one volume is logged, and the loop
	 * continues.
	 */
	public static void setVolumeSpaceRestrictions(ObjectEntry userOE, NSObject templateNSObj)
	{
		if ((templateNSObj != null))
		{
			ObjectAttribute volumeSpaceRestrictionsAttr = templateNSObj.getAttribute(VOLUME_SPACE_RESTRICTIONS);
			if (null != volumeSpaceRestrictionsAttr)
			{
				AdminNamespace ns = userOE.getAdminNamespace();
				NSFileNamespace filens = (NSFileNamespace)ns;
				Enumeration myenum = volumeSpaceRestrictionsAttr.getValueComponents();

				while (myenum.hasMoreElements())
				{
					ValueList vl = (ValueList)myenum.nextElement();
					PathFacade facade = (PathFacade)vl.createFacade();
					try
					{
						ObjectEntry volumeOE = ns.getObjectEntry(userOE.getRoot(), facade.getVolume());
						Long limit = new Long(facade.getType());
						filens.setTrusteeRestriction(volumeOE, userOE, limit.intValue());
					}
					catch (SPIException spi)
					{
						D.log("Could not set the Volume Space Restrictions for:  "+facade.getVolume());
						D.log(spi);
					}
				}
			}
		}
	}

	/**
	 * Converts the template's Home Directory Rights into NSFileRights, or falls back to the
	 * default below when the template or attribute is absent. The namespace cast sits outside the
	 * try and is not caught. Any exception inside the try is logged, and null is returned if no
	 * rights were built by then.
	 */
	public static NSFileRights getHomeDirectoryRightsAttribute(AdminNamespace ns, NSObject templateNSObj)
	{
		NSFileRights fileRights = null;
		NSFileNamespace filens = (NSFileNamespace)ns;

		try
		{
			if ((templateNSObj != null))
			{
				ObjectAttribute homeDirRightsAttr = templateNSObj.getAttribute(HOME_DIR_RIGHTS);
				if (homeDirRightsAttr != null)
				{
					fileRights = filens.newNSFileRights(homeDirRightsAttr);
				}
			}

			if (fileRights == null)
			{
				// if we do not have Home Directory Rights, use default rights
				// 0xFB = "Read, Write, Create, Erase, Modify File
				// Status Flags, File Scan, and Access Control Rights"
				int newRights = 0xFB;
				fileRights = filens.newNSFileRights(newRights);
			}
		}
		catch (Exception e)
		{
			D.log ("Cannot get the \"Home Diectory Rights\" from the template object.",2);
			D.log (e);
		}

		return fileRights;
	}
}
