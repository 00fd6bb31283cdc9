/*
 * Turns directory user and group objects into POSIX-enabled ones by adding auxiliary classes
 * (posixAccount, uamPosixUser, posixGroup, uamPosixGroup) with uid and gid numbers, home directory
 * and shell. It also grants [Public] property rights on those attributes and keeps group and
 * workstation links in step. enableUsers is the user entry point: it fills the cached
 * schema-definition fields from the first user, enables each user that lacks POSIX attributes,
 * then sets primary groups and Member values. makeUserALUMUser reads those cached fields, so
 * setLUMDefinitions must have run first. The UID/GID allocator in namid is built once, from the
 * first entry passed to getNamId, and every later user or group allocation goes through it.
 */
package com.novell.LinuxUserManagement;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.dev.rights.eDirPropertyRightsData;
import com.novell.emframe.dev.rights.eDirRightsObject;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

public class LinuxUserEnabler
{
	/**
	 * createWorkstation prepends this to the given name, so "ws1" becomes the object name "UNIX
	 * Workstation - ws1".
	 */
	public static final String UNIX_WORKSTATION_PREFIX = "UNIX Workstation - ";
	
    //Constants for attribute names
    private final String RFC2307_USER_ID = "uidNumber";
    private final String RFC2307_PRIMARY_GROUP_ID = "gidNumber";
    private final String RFC2307_LOGIN_SHELL = "loginShell";
    private final String RFC2307_HOME_DIRECTORY = "homeDirectory";
    private final String RFC2307_COMMENTS = "gecos";
    public final String DEFAULT_SHELL = "/bin/bash";
    /**
     * Group attribute holding workstation names as plain strings; addGroupToWorkstations writes it
     * and getWorkstationsListFromGroup reads it back.
     */
    private final String VER2_UAM_WORKSTATIONS = "uamPosixWorkstationList";
    private final String MEMBER = "Member";
    private final String CN = "CN";
    private static final String GROUP_MEMBERSHIP = "Group Membership";
    /**
     * Used only as a target for [Public] rights in makeGroupALUMGroup.
     */
    private final String UAM_SERVICES_EXCLUDES = "uamPosixPAMServiceExcludeList";

    //Cached schema definitions
    private SchemaDefinition schDef = null;
    /**
     * These definitions stay null until setLUMDefinitions runs and are then shared by every
     * makeUserALUMUser call on this object.
     */
    private ClassDefinition posixAccountClassDef = null;
    private AttributeDefinition cnDef = null;
    private AttributeDefinition uniqueIDDef = null;
    private AttributeDefinition uidNumberDef = null;
    private AttributeDefinition gidNumberDef = null;
    private AttributeDefinition homeDirectoryDef = null;
    private AttributeDefinition loginShellDef = null;
    private AttributeDefinition commentsDef = null;
	private ClassDefinition  uamPosixUserClassDef = null;
	private AttributeDefinition uamPosixSaltDef = null;
	/**
	 * Created lazily by getNamId and never reset, so it stays bound to the first entry it was
	 * built from.
	 */
	private UNIXuidgidAllocation namid = null;
	private NDSNamespace ns = null;

	/**
	 * Every lookup, read and update in this class goes through this namespace, except
	 * makeGroupALUMGroup, which uses the group entry's own namespace.
	 */
	public LinuxUserEnabler(NDSNamespace ns)
	{
		this.ns = ns;
	}
	
    //private helper function for enableUsers and makeUserALUMUser
	private UNIXuidgidAllocation setLUMDefinitions(ObjectEntry userOE) throws SPIException, NamespaceException, ComponentCreationException, SnapinVetoException, UnixConfigObjectNotFoundException
	{
		// Schema is read from the root of this user's tree, so users from another tree passed in
		// the same batch still use these definitions.
		namid = getNamId(userOE);
		schDef = ns.getSchemaDefinition(userOE.getRoot());
		posixAccountClassDef = schDef.getClassDefinition("posixAccount");
		cnDef = schDef.getAttributeDefinition(CN);
		uniqueIDDef = schDef.getAttributeDefinition("uniqueID");
		uidNumberDef = schDef.getAttributeDefinition(RFC2307_USER_ID);
		gidNumberDef = schDef.getAttributeDefinition(RFC2307_PRIMARY_GROUP_ID);
		homeDirectoryDef = schDef.getAttributeDefinition(RFC2307_HOME_DIRECTORY);
		loginShellDef = schDef.getAttributeDefinition(RFC2307_LOGIN_SHELL);
		commentsDef =  schDef.getAttributeDefinition(RFC2307_COMMENTS);
		uamPosixUserClassDef = schDef.getClassDefinition("uamPosixUser");
		uamPosixSaltDef = schDef.getAttributeDefinition("uamPosixSalt");

		return namid;
	}
    
	/**
	 * Only the first call builds the allocator, from that entry and its type name; later entries
	 * are ignored and the cached instance is returned.
	 */
	private UNIXuidgidAllocation getNamId(ObjectEntry userOE) throws SPIException, NamespaceException, ComponentCreationException, SnapinVetoException, UnixConfigObjectNotFoundException {
			if(namid==null)
		     namid = new UNIXuidgidAllocation(userOE,userOE.getTypeName());
	  return namid; 
	}

	//Method to enable users: makes each non-LUM user a LUM user, then adds all users to the primary group
	public void enableUsers(ObjectEntry[] users, ObjectEntry primaryGroupOE, String shelltype) throws SPIException, NamespaceException, ComponentCreationException, SnapinVetoException, UnixConfigObjectNotFoundException, PluginException
	{
		// Definitions are loaded once, from users[0]; an empty array skips the loop, and
		// addUsersToGroup then does nothing either.
		for (int i = 0; i < users.length; i++)
		{
			if (i == 0)
			{
				namid = setLUMDefinitions(users[i]);
			}
			// Users that already have uidNumber, gidNumber and homeDirectory keep their IDs, but
			// every user, enabled or not, still goes to addUsersToGroup.
			if (!isUserLUMEnabled(users[i]))
			{
				makeUserALUMUser(users[i], primaryGroupOE, shelltype);
			}
		}
		addUsersToGroup(users, primaryGroupOE);
	}
	
    //Method to add users to a group
	public void addUsersToGroup(ObjectEntry[] users, ObjectEntry groupOE) throws ComponentCreationException, NamespaceException, SPIException, SnapinVetoException, PluginException
	{
		//Only if there is a user selection
		if(users.length > 0)
		{
			for (int i = 0; i < users.length; i++)
			{
				// The || short-circuits, so haveToResetInvalidPrimaryGroup runs only for users
				// that already have gidNumber; it needs that, because getPrimaryGroupID reads that
				// attribute without a null check.
				NSObject userObj = ns.getDetails(users[i]);
				//set the primary group if the user has none or its primary group is no longer valid
				if ((!hasPrimaryGroup(userObj))||(haveToResetInvalidPrimaryGroup(userObj)))
				{
					setUserPrimaryGroup(users[i], groupOE);
				}
			}
			//SETTING the memberattributes in group object.
			addUsersToGroupMembershipAttr(users, groupOE);
		}
	}
	
	/**
	 * Only the attribute's presence counts; its value is not checked against any group.
	 */
	private boolean hasPrimaryGroup(NSObject userObj) throws SPIException
	{
		return(userHasAttribute(userObj,RFC2307_PRIMARY_GROUP_ID));
		
	}

	//when Group ID of primary group has changed on the group end.
	private boolean haveToResetInvalidPrimaryGroup (NSObject userObj) throws SPIException{
		// Walks the user's Group Membership values, loads each group by name and compares its
		// first gidNumber with the user's gidNumber as strings, stopping at the first match. For
		// example, user gid 1000 and a member group with gid 1000 gives false. If no group
		// matches, or the user has no Group Membership attribute, the result is true and the
		// caller reassigns the primary group.
		ValueComponent primaryGroupID= getPrimaryGroupID(userObj);
		ObjectAttribute primaryGroupIDAttribute = userObj.getAttribute(GROUP_MEMBERSHIP);
		boolean noGroupFound = true;
		if (primaryGroupIDAttribute != null)
		{
			Enumeration values = primaryGroupIDAttribute.getValueComponents();
			while (values.hasMoreElements() && noGroupFound)
			{
				ValueComponent value= (ValueComponent) values.nextElement();
				String groupName= value.toString();
			
				//Need to get group object from group name and get the gidNumber attribute
				//from the group.
				ObjectEntry groupOE = ns.getObjectEntry(groupName);
				NSObject groupObj = ns.getDetails(groupOE);
				// A group without gidNumber yields null here, and equals(null) is false, so such a
				// group never counts as a match.
				String groupLUMID= getGIDFromGroup(groupObj);
				if (primaryGroupID.toString().equals(groupLUMID))
				{
					noGroupFound = false;
				}
			}
			// If no member group carries the primary group ID,
			// remove that value from the Group Membership attribute.
			if (noGroupFound)
			{
				primaryGroupIDAttribute.removeComponent(primaryGroupID);
			}
		}
	return noGroupFound;
}


	/**
	 * Reads only the first gidNumber value; a group with no gidNumber attribute gives null.
	 */
	private String getGIDFromGroup(NSObject groupObj) {
	ObjectAttribute primaryGroupIDAttribute = groupObj.getAttribute(RFC2307_PRIMARY_GROUP_ID);
	if (primaryGroupIDAttribute == null)
		return null;
	Enumeration values = primaryGroupIDAttribute.getValueComponents();
	ValueComponent value= (ValueComponent)values.nextElement();
	String result = value.toString();
	return result;
}

	/**
	 * Precondition: the user must have gidNumber, since the attribute is used without a null
	 * check; only the first value is returned.
	 */
	private ValueComponent getPrimaryGroupID(NSObject userObj)
	{
		ObjectAttribute primaryGroupIDAttribute = userObj.getAttribute(RFC2307_PRIMARY_GROUP_ID);
		//there should only be one value
		Enumeration values = primaryGroupIDAttribute.getValueComponents();
		ValueComponent value = (ValueComponent)values.nextElement();
		return value;
	}	

    //Method to check to see if a user is an ALUM user or not
	public boolean isUserLUMEnabled(ObjectEntry userOE) throws SPIException
	{
		// Enabled means uidNumber, gidNumber and homeDirectory are all present; loginShell and
		// gecos are not checked, and values are not inspected.
		NSObject userObj = ns.getDetails(userOE);
		boolean userHasUIDNumber = userHasAttribute(userObj,RFC2307_USER_ID);
		boolean userHasGIDNumber = userHasAttribute(userObj,RFC2307_PRIMARY_GROUP_ID);
		boolean userHasHomeDir = userHasAttribute(userObj,RFC2307_HOME_DIRECTORY);
		if (userHasUIDNumber&&userHasGIDNumber&&userHasHomeDir)
			return true;
		else
			return false;
	}
	
	/**
	 * True whenever the attribute exists on the loaded object, even if it holds no values.
	 */
	private boolean userHasAttribute(NSObject fullUserObj, String attributeName)
	{
		boolean result = false;
		ObjectAttribute attribute = fullUserObj.getAttribute(attributeName);
		result = (attribute!=null);
		return result;
	}

	//Adds the users to the group's Member attribute, creating the attribute if needed
	private void addUsersToGroupMembershipAttr(ObjectEntry[] users, ObjectEntry groupOE) throws ComponentCreationException, SPIException, NamespaceException, PluginException
	{
		// Builds one distinguished-name value per user from the unrooted name and adds them all in
		// a single call. If the group has no Member attribute yet, one is created from the schema
		// definition and attached.
		NSObject groupObj = ns.getDetails(groupOE);
		if (users.length > 0)
		{
			ObjectAttribute memberAttr = groupObj.getAttribute(MEMBER);
			ArrayList vcList = new ArrayList(users.length);
			for (int i = 0; i < users.length; i++)
			{
				ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(users[i]));
				vcList.add(vc);
			}
			ValueComponent[] vcArray = (ValueComponent[])vcList.toArray(new ValueComponent[0]);
			if (memberAttr == null)
			{
				// The cast goes through Object so it compiles against the declared return type; at
				// run time the definition must really be an NDSAttributeDefinition.
				NDSAttributeDefinition def = (NDSAttributeDefinition)(Object)ns.getAttributeDefinition(groupOE, MEMBER);
				memberAttr = new NDSObjectAttribute(def);
				memberAttr.addComponents(vcArray);
				groupObj.addAttribute(memberAttr);
			}
			else
			{
				memberAttr.addComponents(vcArray);
			}
			vcList.clear();
			for (int i = 0; i < vcArray.length; i++)
			{
				vcArray[i] = null;
			}
			// The group's changes are written through DirUtils.updateAndSyncBackLinks rather than
			// ns.update.
			DirUtils.updateAndSyncBackLinks(groupObj);
		}
	}

	//Method to enable groups.  Enables the group and then adds it to the given workstations.
	public void enableGroups(String[] groups, String[] workstations) throws Exception
	{
		// Groups are given by name; each one gets posixGroup and a new gid first, then the
		// uamPosixGroup workstation list and workstation links.
		for (int i = 0; i < groups.length; i++)
		{
			ObjectEntry groupOE = ns.getObjectEntry(groups[i]);
			NSObject groupObj = ns.getDetails(groupOE);
			makeGroupALUMGroup(groupOE);
			// The group is fetched again after makeGroupALUMGroup has written posixGroup, so the
			// object passed on reflects that change.
			groupObj = ns.getDetails(groupOE);
			addGroupToWorkstations(groupObj, workstations);
		}
	}

	/**
	 * Overload that resolves the group by name and delegates to the NSObject version.
	 */
	public void addGroupToWorkstations(String group, String[] workstations) throws Exception
	{
		ObjectEntry groupOE = ns.getObjectEntry(group);
		NSObject groupObj = ns.getDetails(groupOE);
		addGroupToWorkstations(groupObj, workstations);
	}

	/**
	 * Adds uamPosixGroup with one string value per workstation name, links the group into each
	 * workstation, then writes the group. An empty list gives an attribute with no values and
	 * touches no workstation.
	 */
	public void addGroupToWorkstations(NSObject groupObj, String[] workstationList) throws Exception
	{
		SchemaDefinition schDef = ns.getSchemaDefinition(groupObj.getObjectEntry());
		ClassDefinition uamPosixGroupClassDef = schDef.getClassDefinition("uamPosixGroup");
		AttributeDefinition uamPosixWorkstationListDef = schDef.getAttributeDefinition(VER2_UAM_WORKSTATIONS);

		ValueComponent[] uamPosixWorkstationListValComp = new ValueComponent[workstationList.length];
		for (int x = 0; x < workstationList.length; x++)
		{
			uamPosixWorkstationListValComp[x] = new StringValue(uamPosixWorkstationListDef.getSyntax(), workstationList[x]);
		}

		ObjectAttribute[] attrsAdded = new ObjectAttribute[1];
		attrsAdded[0] = new NDSObjectAttribute(uamPosixWorkstationListDef, uamPosixWorkstationListValComp);
		groupObj.addAuxiliaryClassDefinition(uamPosixGroupClassDef, attrsAdded);

		//Link the group into each workstation's Group Membership attribute
		ArrayList oldList = new ArrayList();
		ArrayList newList = new ArrayList();
		for (int x = 0; x < workstationList.length; x++)
		{
			newList.add(workstationList[x]);
		}
		PosixWorkstation.updateLinks(groupObj, oldList, newList, GROUP_MEMBERSHIP);
		ns.update(groupObj);
	}


    //Method to make users ALUM users
	public void makeUserALUMUser(ObjectEntry user, ObjectEntry groupOE, String shellType) throws SPIException, NamespaceException, PluginException, ComponentCreationException, SnapinVetoException, UnixConfigObjectNotFoundException
	{
		// Precondition: setLUMDefinitions must have run, because every attribute definition used
		// below comes from the cached fields.
		NSObject userObj = ns.getDetails(user);
        ValueComponent[] cnValComp = new ValueComponent[1];
        ValueComponent[] uniqueIDValComp = new ValueComponent[1];
        ValueComponent[] uidNumberValComp = new ValueComponent[1];
        ValueComponent[] gidNumberValComp = new ValueComponent[1];
        ValueComponent[] homeDirectoryValComp = new ValueComponent[1];
        ValueComponent[] loginShellValComp = new ValueComponent[1];
    
		String strUniqueID = user.getName();
		// cn takes the name exactly as the entry reports it; only the uniqueID value below is
		// unescaped.
		cnValComp[0] = new StringValue(cnDef.getSyntax(), strUniqueID);
    
		//Unescape '.' and '=' in the typed name for the uniqueID value
		strUniqueID = eMFrameUtils.replaceWith(strUniqueID, "\\.", ".");
		strUniqueID = eMFrameUtils.replaceWith(strUniqueID, "\\=", "=");
		uniqueIDValComp[0] = new StringValue(uniqueIDDef.getSyntax(), strUniqueID);

        //Get the user's uidNumber
		String uid = getNamId(user).allocateUID();
		getNamId(user).updateLastAssignedUIDAttribute(uid);
        uidNumberValComp[0] = new LongValue(uidNumberDef.getSyntax(), Long.valueOf(uid));

		NSObject groupObj = ns.getDetails(groupOE); 
		// Precondition: the group must already have gidNumber, because its first value is read
		// without a null check.
		String gid = groupObj.getAttribute(RFC2307_PRIMARY_GROUP_ID).getValueComponents().nextElement().toString();
        gidNumberValComp[0] = new LongValue(gidNumberDef.getSyntax(), Long.valueOf(gid));

		// Built from the raw entry name, so user "jdoe" gets "/home/jdoe"; the unescaping applied
		// to uniqueID is not applied here.
		homeDirectoryValComp[0] = new StringValue(homeDirectoryDef.getSyntax(), "/home/" + user.getName());

        // The shell is stored as passed; no default is substituted for a null or empty value.
        loginShellValComp[0] = new StringValue(loginShellDef.getSyntax(), shellType);

        ObjectAttribute[] attrsAdded = new ObjectAttribute[6];
        attrsAdded[0] = new NDSObjectAttribute(cnDef, cnValComp);
        attrsAdded[1] = new NDSObjectAttribute(uniqueIDDef, uniqueIDValComp);
        attrsAdded[2] = new NDSObjectAttribute(uidNumberDef, uidNumberValComp);
        attrsAdded[3] = new NDSObjectAttribute(gidNumberDef, gidNumberValComp);
        attrsAdded[4] = new NDSObjectAttribute(homeDirectoryDef, homeDirectoryValComp);
        attrsAdded[5] = new NDSObjectAttribute(loginShellDef, loginShellValComp);
        boolean done = userObj.addAuxiliaryClassDefinition(posixAccountClassDef, attrsAdded);
		ValueComponent[] uamPosixSaltValComp = new ValueComponent[1];
		uamPosixSaltValComp[0] = new StringValue(uamPosixSaltDef.getSyntax(), "uamPosixSalt");
		
		attrsAdded = new ObjectAttribute[1];
		attrsAdded[0] = new NDSObjectAttribute(uamPosixSaltDef,uamPosixSaltValComp);
		
		done = userObj.addAuxiliaryClassDefinition(uamPosixUserClassDef,null);

		//add rights assignments
		assignTrustee(RFC2307_USER_ID, "[Public]", 2, userObj);
		assignTrustee(RFC2307_PRIMARY_GROUP_ID, "[Public]", 2, userObj);		
		assignTrustee(RFC2307_LOGIN_SHELL, "[Public]", 2, userObj);		
		assignTrustee(RFC2307_HOME_DIRECTORY, "[Public]", 2, userObj);		
		assignTrustee(RFC2307_COMMENTS, "[Public]", 2, userObj);
		assignTrustee(GROUP_MEMBERSHIP, "[Public]", 2, userObj);
		assignTrustee(CN, "[Public]", 1, userObj);
		DirUtils.updateAndSyncBackLinks(userObj);
	}

	//takes care of makeing group to enable
	public void makeGroupALUMGroup(ObjectEntry groupOE) throws Exception
	{
		// Reads its own schema definitions, so unlike makeUserALUMUser it does not depend on
		// setLUMDefinitions; the local cnDef and gidNumberDef shadow the fields.
		SchemaDefinition schDef = this.ns.getSchemaDefinition(groupOE);
		ClassDefinition posixGroupClassDef = schDef.getClassDefinition("posixGroup");
		AttributeDefinition cnDef = schDef.getAttributeDefinition(CN);				
		AttributeDefinition gidNumberDef = schDef.getAttributeDefinition(RFC2307_PRIMARY_GROUP_ID);
		
		ValueComponent[] cnValComp = new ValueComponent[1];
		cnValComp[0] = new StringValue(cnDef.getSyntax(), groupOE.getName());

		// If a user was enabled earlier through this object, this reuses that cached allocator
		// rather than building one from the group entry.
		UNIXuidgidAllocation namid = getNamId(groupOE);
		String gid = namid.allocateGID();
		namid.updateLastAssignedGIDAttribute(gid);

		ValueComponent[] gidNumberValComp = new ValueComponent[1];
		gidNumberValComp[0] = new LongValue(gidNumberDef.getSyntax(), Long.valueOf(gid));

		ObjectAttribute[] attrsAdded = new ObjectAttribute[2];
		attrsAdded[0] = new NDSObjectAttribute(cnDef, cnValComp);
		attrsAdded[1] = new NDSObjectAttribute(gidNumberDef, gidNumberValComp);
		// This local ns shadows the field and comes from the group entry itself.
		NDSNamespace ns = (NDSNamespace)groupOE.getNamespace();
		NSObject groupObj = ns.getDetails(groupOE);
		groupObj.addAuxiliaryClassDefinition(posixGroupClassDef, attrsAdded);
		// [Public] gains read on gidNumber, the workstation list, Member and the service exclude
		// list, and compare on CN.
		assignTrustee(RFC2307_PRIMARY_GROUP_ID, "[Public]", 2, groupObj);
		assignTrustee(VER2_UAM_WORKSTATIONS, "[Public]", 2, groupObj);
		assignTrustee(MEMBER, "[Public]", 2, groupObj);	
		assignTrustee(UAM_SERVICES_EXCLUDES, "[Public]", 2, groupObj);	
		assignTrustee(CN, "[Public]", 1, groupObj);	
		DirUtils.updateAndSyncBackLinks(groupObj);
	}
	
//private helper function to assign trustees
	void assignTrustee(String attribute, String subject, int rt,NSObject nsObj) throws SPIException
	{
		// Reads the current [Public] rights on the attribute, from the first entry only, and maps
		// them to bits: compare 1, read 2, write 4, self 8, supervisor 0x20, inheritable 0x40. The
		// new mask is rt OR'd with the old one, so rights are only ever added. For example,
		// existing compare (1) with rt 2 gives 3, and existing read+write (6) with rt 2 stays 6.
		eDirRightsObject rObj = new eDirRightsObject(nsObj);
		int oldRights = 0;

		Vector assignedRights = rObj.getAssignedPropertyRights(subject, attribute);
		if(assignedRights != null)
		{
			eDirPropertyRightsData ar1 = (eDirPropertyRightsData)assignedRights.elementAt(0);
			if (ar1.hasReadRights())
				oldRights |= 2;
			if (ar1.hasWriteRights())
				oldRights |= 4;
			if (ar1.hasCompareRights())
				oldRights |= 1;
			if (ar1.hasSelfRights())
				oldRights |= 8;
			if (ar1.hasSupervisorRights())
				oldRights |= 0x20;
			if (ar1.hasInheritableRights())
				oldRights |= 0x40;
		}

		int newRights = rt | oldRights;
		rObj.setPropertyRights(attribute, subject, newRights, oldRights);
	}
	
	/**
	 * Reads the "member" attribute straight from the namespace and returns each value's string
	 * form; a group without it gives an empty array.
	 */
	public String[] findUsersInGroup(String group) throws SPIException
	{
		ObjectEntry groupOE = ns.getObjectEntry(group);
		ObjectAttribute membersOA = ns.getAttribute(groupOE, "member");
		Vector users = new Vector();

		if(membersOA != null)
		{
			Enumeration userEnum = membersOA.getValueComponents();
			while(userEnum.hasMoreElements())
			{
				ValueComponent value = (ValueComponent)userEnum.nextElement();
				users.add(value.toString());
			}
		}

		return (String[])users.toArray(new String[0]);
	}
	
	/**
	 * Returns the plain strings stored by addGroupToWorkstations, or an empty array when the group
	 * has no workstation list.
	 */
	public String[] getWorkstationsListFromGroup(ObjectEntry groupOE) throws SPIException
	{
		ArrayList ar= new ArrayList();
		NSObject groupNS = ns.getDetails(groupOE);
		// Get the group's workstation list attribute
		ObjectAttribute attr = groupNS.getAttribute(VER2_UAM_WORKSTATIONS);
		if(attr!=null){
			Enumeration vcEnum = attr.getValueComponents();
		
			// Build the list
			while(vcEnum.hasMoreElements())
			{
				ValueComponent vc=(ValueComponent)vcEnum.nextElement();
				ar.add(vc.toString());
			}
		}
		
		return((String[])ar.toArray(new String[0]));
	}

    //Method to set the user's primary group
	public void setUserPrimaryGroup(ObjectEntry userOE, ObjectEntry groupOE) throws SPIException, NamespaceException, SnapinVetoException
	{
		// Copies the group's first gidNumber onto the user by adding posixAccount with only that
		// attribute, then writes the user. The group must have gidNumber, since it is read without
		// a null check.
		SchemaDefinition schDef = ns.getSchemaDefinition(userOE);
		ClassDefinition posixAccountClassDef = schDef.getClassDefinition("posixAccount");
		AttributeDefinition gidNumberDef = schDef.getAttributeDefinition(RFC2307_PRIMARY_GROUP_ID);
        
		ValueComponent[] gidNumberValComp = new ValueComponent[1];
		//Getting gidNumber and modifying the user
		NSObject groupObj = ns.getDetails(groupOE);
		String gid = groupObj.getAttribute(RFC2307_PRIMARY_GROUP_ID).getValueComponents().nextElement().toString();
		gidNumberValComp[0] = new LongValue(gidNumberDef.getSyntax(), Long.valueOf(gid));
        
		ObjectAttribute[] attrsAdded = new ObjectAttribute[1];
		attrsAdded[0] = new NDSObjectAttribute(gidNumberDef, gidNumberValComp);
		
		NSObject userObj = ns.getDetails(userOE);
		
		userObj.addAuxiliaryClassDefinition(posixAccountClassDef, attrsAdded);
		
		ns.update(userObj);
	}
	
	/**
	 * Creates a uamPosixWorkstation named with the prefix in the context found by name, using CN
	 * as the naming attribute. It grants [Public] read (2) on Group Membership and on CN, unlike
	 * the compare-only CN right given to users and groups.
	 */
	public void createWorkstation(String workstationName, String workstationContextName, String unixConfigName) throws SPIException, NamespaceException, SnapinVetoException
	{
		ObjectEntry contextOE = null;
		String fullWSObjName = UNIX_WORKSTATION_PREFIX + workstationName;

		contextOE = ns.getObjectEntry(workstationContextName);
		NSObject wsObj = DirUtils.createObject(contextOE, fullWSObjName, "uamPosixWorkstation", CN);

		assignTrustee(GROUP_MEMBERSHIP, "[Public]", 2, wsObj);
		assignTrustee(CN, "[Public]", 2, wsObj);
	
		ns.update(wsObj);
	}

	/**
	 * Compares the user's unrooted name with each Member value's string form and removes the first
	 * match. The group is written only when a match is found; no Member attribute or no match
	 * returns without changes.
	 */
	public void removeUserFromGroup( ObjectEntry userOE, ObjectEntry groupOE)
	throws SPIException, PluginException
	{
		NSObject groupObj = ns.getDetails(groupOE);
		ObjectAttribute attrib = groupObj.getAttribute(MEMBER);
		if (attrib == null)
		{
			// Nobody in group
			return;
		}
		Enumeration memberEnum = attrib.getValueComponents();
		if (memberEnum == null)
		{
			// Nobody in group
			return;
		}
		
		ValueComponent foundComp = null;
		String userName = ns.getUnrootedName(userOE);
		while (memberEnum.hasMoreElements()) {
			ValueComponent testComp = (ValueComponent)memberEnum.nextElement();
			String testUserName = testComp.toString();
			
			// Test for user in group's MEMBER attribute
			if (userName.equals(testUserName)) {
				// Found it, remove that user from MEMBER attribute
				foundComp = testComp;
				break;
			}
		}
		if (foundComp != null) {
			attrib.removeComponent(foundComp);
			DirUtils.updateAndSyncBackLinks(groupObj);
		}
	}

}
