/*
 * Turns eDirectory users and groups into POSIX accounts and groups, links groups to workstation
 * objects, and removes that setup from groups again. Users get the posixAccount and uamPosixUser
 * auxiliary classes with uid, gid, home and shell values. Groups get posixGroup and uamPosixGroup
 * with cn and gidNumber. Lookups and saves go through the NDSNamespace given to the constructor,
 * except where a method takes the namespace from the object itself. enableUsers first caches
 * schema definitions in the instance fields and then reuses them for each user, so those fields
 * are shared state that makeUserALUMUser reads. Changes are made to NSObjects in memory and
 * persisted by ns.update or DirUtils.updateAndSyncBackLinks, either in the same method or, for
 * addGroupToUser and setUserPrimaryGroup, by the caller.
 */
package com.novell.LinuxUserManagement.modules;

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

public class LinuxEnabler {

  /**
   * Prepended by createWorkstation to the short workstation name, so "ws1" becomes the object
   * "UNIX Workstation - ws1".
   */
  public static final String UNIX_WORKSTATION_PREFIX = "UNIX Workstation - "; 
    
  // need the schema information to set up attributes
  private final String RFC2307_USER_ID = "uidNumber";
  private final String RFC2307_PRIMARY_GROUP_ID = "gidNumber";
  private final String RFC2307_LOGIN_SHELL = "loginShell";
  private final String RFC2307_HOME_DIRECTORY = "homeDirectory";

  private final String RFC2307_COMMENTS = "gecos";

  /**
   * Login shell used when enableUsers is called without a shell argument.
   */
  public final String DEFAULT_SHELL = "/bin/bash";

  // version two ULM
  private final String VER2_UAM_WORKSTATIONS = "uamPosixWorkstationList";
  private final String VER2_UAM_EXCLUDES = "uamPosixPAMServiceExcludeList";
  
  private final String MEMBER = "Member";
  private final String CN = "CN";
  
  /**
   * Attribute name shared by users and workstations: removeGroupFromItsWorkstations removes group
   * names from it on workstations, addGroupToUser appends to it on users, and [Public] gets read
   * rights on it for both.
   */
  private static final String groupMembershipAttribute="Group Membership";
  /**
   * Holds the same name as MEMBER; used when reading or creating a group's member list in
   * addUsersToGroupMembershipAttr.
   */
  private static final String memberAttribute = "Member";
  
  /**
   * Namespace for object lookups, schema reads and saves, unless a method fetches the object's own
   * namespace instead.
   */
  NDSNamespace ns;
  /**
   * These definitions stay null until prepareForBulkMakeUserALUMUser fills them from the first
   * user's schema; makeUserALUMUser dereferences them, so calling it before that step throws a
   * NullPointerException.
   */
  SchemaDefinition schDef = null;	
  ClassDefinition posixAccountClassDef = null;		
  AttributeDefinition cnDef = null;
  AttributeDefinition uniqueIDDef = null;
  AttributeDefinition uidNumberDef = null;
  AttributeDefinition gidNumberDef = null;
  AttributeDefinition homeDirectoryDef = null;
  AttributeDefinition loginShellDef = null;
  AttributeDefinition commentsDef = null;
  
  /**
   * Filled in the same step as the posixAccount definitions and read only by makeUserALUMUser.
   */
  ClassDefinition uamPosixUserClassDef = null;	
  AttributeDefinition uamPosixSaltDef = null;

  
  /**
   * Stores the namespace only; no schema is loaded until users are enabled.
   */
  public LinuxEnabler( NDSNamespace ns )
  {
      this.ns = ns;  
  }
  
  /**
   * Delegates with DEFAULT_SHELL, so each user gets /bin/bash as login shell.
   */
  public void enableUsers( String[] users, String primaryGroup ) throws Exception
  {
    enableUsers(users, primaryGroup, DEFAULT_SHELL );
  }
  
  public void enableUsers( String[] users, String primaryGroup, String shelltype ) throws Exception
  {
    // The group is read once; its gidNumber is reused for every user, and the same in-memory
    // object later receives all the new member values.
    ObjectEntry groupOE = ns.getObjectEntry( primaryGroup ); 
    DirUtils du = new DirUtils();

    // Stays null until the first user is processed; with an empty users array no allocator or
    // schema is created and only the group sync at the end runs.
    UNIXuidgidAllocation namid = null;
    NSObject groupObj = ns.getDetails(groupOE);

    // Users
    for(int i=0; i<users.length; i++)
    {
      ObjectEntry  userOE = ns.getObjectEntry( users[i] );

      // prepare for bulk loading of users
      if( i==0 )
      {
        // Schema definitions and the uid allocator come from the first user only and are reused
        // for every later user in this call.
        namid = prepareForBulkMakeUserALUMUser( userOE );
      }
      
      makeUserALUMUser(userOE, groupObj, namid, du, shelltype);
    }  
    
    // Now add the users to the primary group.
    addUsersToGroupMembershipAttr(users, primaryGroup, groupObj);
    // The group is saved once, after all users were processed, so its member values are written
    // together.
    DirUtils.updateAndSyncBackLinks(groupObj);
  }
    
  /**
   * Builds a uid allocator bound to the given user, tagged "userObj", and loads the posixAccount
   * and uamPosixUser class definitions plus the needed attribute definitions into the instance
   * fields for makeUserALUMUser.
   */
  private UNIXuidgidAllocation prepareForBulkMakeUserALUMUser( ObjectEntry  userOE ) throws Exception
  {
    // allocator for the uids of the users
    UNIXuidgidAllocation namid = 
        new UNIXuidgidAllocation( userOE, "userObj" );
    
    // The schema is looked up through this user's entry and kept in the schDef field.
    schDef = ns.getSchemaDefinition(userOE);	
    posixAccountClassDef = schDef.getClassDefinition("posixAccount");		
    
    cnDef = schDef.getAttributeDefinition(CN);
    uniqueIDDef = schDef.getAttributeDefinition("uniqueID");
    uidNumberDef = schDef.getAttributeDefinition(RFC2307_USER_ID);
    gidNumberDef = schDef.getAttributeDefinition(RFC2307_PRIMARY_GROUP_ID);
    homeDirectoryDef = schDef.getAttributeDefinition(RFC2307_HOME_DIRECTORY);
    loginShellDef = schDef.getAttributeDefinition(RFC2307_LOGIN_SHELL);
    commentsDef = schDef.getAttributeDefinition(RFC2307_COMMENTS);
    
    uamPosixUserClassDef = schDef.getClassDefinition("uamPosixUser");	
    uamPosixSaltDef = schDef.getAttributeDefinition("uamPosixSalt");

    return namid;
  }
  
  /**
   * Adds posixAccount with six values and then uamPosixUser to one user, grants [Public] rights on
   * its POSIX attributes, then saves the user; it expects prepareForBulkMakeUserALUMUser to have
   * run and a group that already carries a gidNumber.
   */
  public void makeUserALUMUser( ObjectEntry user, NSObject groupObj, UNIXuidgidAllocation namid, DirUtils du, String shellType ) 
  throws Exception
  {
    NSObject userObj =  ns.getDetails(user);    
	
    ValueComponent[] cnValComp = new ValueComponent[1];
    ValueComponent[] uniqueIDValComp = new ValueComponent[1];
    ValueComponent[] uidNumberValComp = new ValueComponent[1];
    ValueComponent[] gidNumberValComp = new ValueComponent[1];
    ValueComponent[] homeDirectoryValComp = new ValueComponent[1];
    ValueComponent[] loginShellValComp = new ValueComponent[1];
    ObjectAttribute[] attrsAdded = null;
    // The relative entry name feeds three values: cn as-is, uniqueID after unescaping, and the
    // home directory path.
    String strUniqueID = user.getName();
    
    // cn keeps the escaped form of the name while uniqueID gets the unescaped one; for "a\.b" cn
    // is "a\.b" and uniqueID is "a.b".
    cnValComp[0] = new StringValue(cnDef.getSyntax(), strUniqueID );
    
    strUniqueID = eMFrameUtils.replaceWith(strUniqueID, "\\.", "."); // dots and equals signs are escaped in the name, so remove the extra level of escaping
    strUniqueID = eMFrameUtils.replaceWith(strUniqueID, "\\=", "=");
    
    uniqueIDValComp[0] = new StringValue(uniqueIDDef.getSyntax(), strUniqueID );
    
    // The allocated uid is passed to updateLastAssignedUIDAttribute before it is used, and
    // Long.valueOf below throws NumberFormatException if it is not a decimal number.
    String uid = namid.allocateUID();
    namid.updateLastAssignedUIDAttribute(uid);
    
    uidNumberValComp[0] =  new LongValue(uidNumberDef.getSyntax(), Long.valueOf(uid));
    // get the 1st comp of the gidNumber attr of the group
    String gid = groupObj.getAttribute(RFC2307_PRIMARY_GROUP_ID).getValueComponents().nextElement().toString();
    // Only the first gidNumber value of the group is used.
    gidNumberValComp[0] =  new LongValue(gidNumberDef.getSyntax(), Long.valueOf(gid));
    
    // The home directory is /home/ plus the entry name, so a user named "user1" gets
    // "/home/user1"; the name here skips the unescaping applied to uniqueID.
    homeDirectoryValComp[0] =  new StringValue(homeDirectoryDef.getSyntax(), "/home/" + user.getName());
    loginShellValComp[0] =  new StringValue(loginShellDef.getSyntax(), shellType);
    
    // All six values are handed over in one array together with posixAccount, so the class and its
    // attributes are added in a single call.
    attrsAdded = new ObjectAttribute[6];
    attrsAdded[0] = new NDSObjectAttribute(cnDef, cnValComp);
    attrsAdded[1] = new NDSObjectAttribute(uniqueIDDef, uniqueIDValComp);
    attrsAdded[2] = new NDSObjectAttribute(uidNumberDef, uidNumberValComp);
    attrsAdded[3] = new NDSObjectAttribute(gidNumberDef, gidNumberValComp);
    attrsAdded[4] = new NDSObjectAttribute(homeDirectoryDef, homeDirectoryValComp);
    attrsAdded[5] = new NDSObjectAttribute(loginShellDef, loginShellValComp);
    
    boolean done = userObj.addAuxiliaryClassDefinition(posixAccountClassDef, attrsAdded);	
    
   // make the user a uamPosixUser
    ValueComponent[] uamPosixSaltValComp = new ValueComponent[1];
    uamPosixSaltValComp[0] = new StringValue(uamPosixSaltDef.getSyntax(), "uamPosixSalt");
    attrsAdded = new ObjectAttribute[1];
    attrsAdded[0] = new NDSObjectAttribute(uamPosixSaltDef, uamPosixSaltValComp);
    done = userObj.addAuxiliaryClassDefinition(uamPosixUserClassDef, null);
    
    // Rights
    assignTrustee(RFC2307_USER_ID,"[Public]", 2, userObj ); 
    // Each call adds read (2) for [Public] on one attribute while keeping any rights already held.
    assignTrustee(RFC2307_PRIMARY_GROUP_ID,"[Public]", 2, userObj ); 
    assignTrustee(RFC2307_LOGIN_SHELL,"[Public]", 2, userObj ); 
    assignTrustee(RFC2307_HOME_DIRECTORY,"[Public]", 2, userObj ); 
    assignTrustee(RFC2307_COMMENTS,"[Public]", 2, userObj );
    assignTrustee(groupMembershipAttribute,"[Public]", 2, userObj ); 
    // CN gets only compare (1) added; any read right [Public] already held is kept by the merge in
    // assignTrustee.
    assignTrustee(CN,"[Public]", 1, userObj ); 
   
    // Writes the new classes, values and rights of the user.
    DirUtils.updateAndSyncBackLinks(userObj);
  }

  
  /**
   * Adds posixGroup with cn and a freshly allocated gidNumber, then uamPosixGroup with no values,
   * grants [Public] rights and always saves; the overload below takes the gid from the caller
   * instead.
   */
  public void makeGroupALUMGroup( ObjectEntry group, NSObject groupObj ) 
      throws Exception
  {   
    // add the posixGroup aux class with cn and gidNumber
    SchemaDefinition schDef = ns.getSchemaDefinition(group);	
    // Local schema and definitions shadow the instance fields, so this method does not depend on
    // prepareForBulkMakeUserALUMUser.
    ClassDefinition posixGroupClassDef = schDef.getClassDefinition("posixGroup");		
    AttributeDefinition cnDef = schDef.getAttributeDefinition(CN);
    AttributeDefinition gidNumberDef = schDef.getAttributeDefinition(RFC2307_PRIMARY_GROUP_ID);
    ValueComponent[] cnValComp = new ValueComponent[1];
    ValueComponent[] gidNumberValComp = new ValueComponent[1];
    ObjectAttribute[] attrsAdded = null;
    cnValComp[0] =  new StringValue(cnDef.getSyntax(), group.getName());    

    // The allocator is tagged "groupObj" here, versus "userObj" for users, and the new gid is
    // passed to updateLastAssignedGIDAttribute before being parsed.
    UNIXuidgidAllocation namid = 
      new UNIXuidgidAllocation( group, "groupObj" );
    String gid = namid.allocateGID();
    namid.updateLastAssignedGIDAttribute(gid);    
    gidNumberValComp[0] =  new LongValue(gidNumberDef.getSyntax(), Long.valueOf(gid));
    
    attrsAdded = new ObjectAttribute[2];
    attrsAdded[0] = new NDSObjectAttribute(cnDef, cnValComp);
    attrsAdded[1] = new NDSObjectAttribute(gidNumberDef, gidNumberValComp);
    
    boolean done = groupObj.addAuxiliaryClassDefinition(posixGroupClassDef, attrsAdded);	
    
    // add the uamPosixGroup class to the group's aux classes.
    ClassDefinition uamPosixGroupClassDef = schDef.getClassDefinition("uamPosixGroup");
    attrsAdded = new ObjectAttribute[0];    
    done = groupObj.addAuxiliaryClassDefinition(uamPosixGroupClassDef, attrsAdded);
    
    // Rights
    assignTrustee(RFC2307_PRIMARY_GROUP_ID,"[Public]", 2, groupObj);
    // Read on gidNumber, the workstation list, the exclude list and Member; compare only on CN.
    assignTrustee(VER2_UAM_WORKSTATIONS,"[Public]", 2, groupObj );
    assignTrustee(MEMBER,"[Public]", 2, groupObj );
    assignTrustee(CN,"[Public]", 1, groupObj );
    assignTrustee(VER2_UAM_EXCLUDES,"[Public]", 2, groupObj );
    
    // Writes the group's new classes, values and rights.
    DirUtils.updateAndSyncBackLinks(groupObj);
  }
  
  /**
   * Same steps as the overload above, but uses the gid supplied by the caller and allocates
   * nothing; when updateNow is false the caller must save groupObj itself.
   */
  public void makeGroupALUMGroup( NSObject groupObj, String gid, boolean updateNow) 
        throws Exception
  {   
    ObjectEntry group = groupObj.getObjectEntry();
	  SchemaDefinition schDef = ns.getSchemaDefinition(group);	

    ClassDefinition posixGroupClassDef = schDef.getClassDefinition("posixGroup");		
    AttributeDefinition cnDef = schDef.getAttributeDefinition(CN);
    AttributeDefinition gidNumberDef = schDef.getAttributeDefinition(RFC2307_PRIMARY_GROUP_ID);
    ValueComponent[] cnValComp = new ValueComponent[1];
    ValueComponent[] gidNumberValComp = new ValueComponent[1];
    ObjectAttribute[] attrsAdded = null;
    cnValComp[0] =  new StringValue(cnDef.getSyntax(), group.getName());    
    
    // gid must be a decimal string; Long.valueOf throws NumberFormatException otherwise, before
    // any class is added.
    gidNumberValComp[0] =  new LongValue(gidNumberDef.getSyntax(), Long.valueOf(gid));
    
    attrsAdded = new ObjectAttribute[2];
    attrsAdded[0] = new NDSObjectAttribute(cnDef, cnValComp);
    attrsAdded[1] = new NDSObjectAttribute(gidNumberDef, gidNumberValComp);
    
    boolean done = groupObj.addAuxiliaryClassDefinition(posixGroupClassDef, attrsAdded);	

    // add the uamPosixGroup class to the group's aux classes.
    ClassDefinition uamPosixGroupClassDef = schDef.getClassDefinition("uamPosixGroup");
    attrsAdded = new ObjectAttribute[0];    
    done = groupObj.addAuxiliaryClassDefinition(uamPosixGroupClassDef, attrsAdded);
    
    //RIGHTS
    assignTrustee(RFC2307_PRIMARY_GROUP_ID,"[Public]", 2, groupObj );
    assignTrustee(VER2_UAM_WORKSTATIONS,"[Public]", 2, groupObj );
    assignTrustee(VER2_UAM_EXCLUDES,"[Public]", 2, groupObj );
    assignTrustee(MEMBER,"[Public]", 2, groupObj );
    assignTrustee(CN,"[Public]", 1, groupObj ); 
    
    if( updateNow )
    {
      DirUtils.updateAndSyncBackLinks(groupObj);
    }    
  }
  
  /**
   * Removes posixGroup, strips this group from the Group Membership of every workstation in its
   * uamPosixWorkstationList, then removes uamPosixGroup; workstations are saved inside
   * removeGroupFromItsWorkstations regardless of updateNow, which controls only the save of the
   * group.
   */
  public void unLUMEnableGroup( NSObject groupObj, boolean updateNow ) 
  throws SPIException, NamespaceException, ComponentCreationException, PluginException, SnapinVetoException
  {
	  ObjectEntry group = groupObj.getObjectEntry();

    SchemaDefinition schDef = ns.getSchemaDefinition(group);	

    ClassDefinition posixGroupClassDef = schDef.getClassDefinition("posixGroup");
    groupObj.deleteAuxiliaryClassDefinition(posixGroupClassDef);
    
    ClassDefinition uamPosixGroupClassDef = schDef.getClassDefinition("uamPosixGroup");
    
    // remove group from workstations
    removeGroupFromItsWorkstations(groupObj);
    
    // The workstation list has already been read from groupObj before uamPosixGroup is deleted
    // here.
    groupObj.deleteAuxiliaryClassDefinition(uamPosixGroupClassDef);
    
    if( updateNow )
    {
      // Uses the group's own namespace, shadowing the field.
      NDSNamespace ns = (NDSNamespace)group.getNamespace();
      ns.update(groupObj);
    }
  }
  
  /**
   * Reads the rights subject already holds on the attribute, ORs in rt and writes the combined
   * set, so rights are only ever added; with read and compare held (2|1 = 3) and rt 2 the result
   * stays 3, and with nothing held and rt 1 it becomes 1.
   */
  void assignTrustee(String attribute, String subject, int rt, NSObject nsObj 
      ) 
    throws SPIException
  {
    eDirRightsObject rObj = new eDirRightsObject(nsObj);
    
    // rights bits: 1 compare, 2 read, 4 write, 8 self, 0x20 supervisor, 0x40 inheritable
    int oldRights = 0;
    // On null, oldRights stays 0 and the new mask is just rt.
    Vector assignedRights = rObj.getAssignedPropertyRights(subject, attribute);
    if( assignedRights != null)
    {
      // Only the first rights entry is translated into bits.
      eDirPropertyRightsData ar1 = ((eDirPropertyRightsData)assignedRights.elementAt(0));
    
      if (ar1.hasReadRights()) oldRights |= 2;
      if (ar1.hasWriteRights())     oldRights |= 4;
      if (ar1.hasCompareRights())      oldRights |= 1;
      if (ar1.hasSelfRights()) oldRights |= 8;
      if (ar1.hasSupervisorRights())      oldRights |= 0x20;
      if (ar1.hasInheritableRights())   oldRights |=  0x40;
    }
    
    
    int newRights = rt | oldRights;

    // Both the merged mask and the previous mask are passed to setPropertyRights.
    rObj.setPropertyRights( attribute, subject, newRights, oldRights );
  }
  
  /**
   * Returns the member values of the named group as strings, or an empty array when the group has
   * no member attribute.
   */
  public String[] findUsersInGroup(String group) throws SPIException
  {
    ObjectEntry groupOE = ns.getObjectEntry( group );
    // this next line is hardwired for edir of course
    ObjectAttribute membersOA = ns.getAttribute(groupOE, "member");
    Vector users = new Vector();
    
    if( membersOA != null )
    {
      Enumeration userEnum = membersOA.getValueComponents();
      while( userEnum.hasMoreElements() )
      {
        ValueComponent value = (ValueComponent)userEnum.nextElement();
        users.add( value.toString() );
      }
    }
    
    String[] ret = new String[0];
    
    return (String[])users.toArray(ret);
  }
  
  /**
   * Returns the workstation names stored in the uamPosixWorkstationList
   * attribute of the given object entry.
   * @param groupOE objectEntry of a group
   * @return
   * @throws SPIException
   */
  public String[] getWorkstationsListFromGroup( ObjectEntry groupOE ) throws SPIException
  {
    ArrayList ar = new ArrayList();
    NSObject groupNS = ns.getDetails(groupOE);
    // A group without this attribute yields an empty array.
    ObjectAttribute attr = groupNS.getAttribute(VER2_UAM_WORKSTATIONS);
    
    if( attr != null )
    {
      Enumeration vcEnum = attr.getValueComponents();
      while( vcEnum.hasMoreElements() )
      {
        ValueComponent vc = (ValueComponent)vcEnum.nextElement();
        ar.add(vc.toString());
      }
    }
    
    return (String[]) ar.toArray(new String[0]);
  }

  /**
   * Adds the users to the group's Member attribute, optionally making the group
   * their primary group.
   * @param users
   * @param group
   * @param setAsPrimaryGroup
   * @throws ComponentCreationException
   * @throws NamespaceException
   * @throws SPIException
   * @throws SnapinVetoException
   * @throws PluginException
   */
  public void addUsersToGroup(String[] users, String group, boolean setAsPrimaryGroup) 
    throws ComponentCreationException, NamespaceException, SPIException, SnapinVetoException, PluginException
  {
    // An empty users array does nothing at all: no lookup, update or sync.
    if( users.length > 0 )
    {
      ObjectEntry  groupOE = ns.getObjectEntry( group );   
        
      NSObject groupObj = ns.getDetails(groupOE);
    
      // update each user, optionally setting the primary group
      for(int i=0; i<users.length; i++)
      {
        ObjectEntry  userOE = ns.getObjectEntry( users[i] );
        NSObject userObj =  ns.getDetails( userOE );
        
        if( setAsPrimaryGroup ) 
        {
          setUserPrimaryGroup( userObj, groupObj );
        }
        // Each user is saved individually, even when setAsPrimaryGroup is false and nothing was
        // changed on it.
        ns.update( userObj );
      }
      
      // Member values are added after all users are saved, and the group is then saved once.
      addUsersToGroupMembershipAttr(users, group, groupObj);
      
      DirUtils.updateAndSyncBackLinks( groupObj );
		}
  }
  
  /**
   * Appends groupName as a distinguished-name value to the user's Group Membership, creating the
   * attribute from the schema if the user has none; only the in-memory userObj changes, so the
   * caller must save it.
   */
  void  addGroupToUser( String groupName, NSObject userObj, NSObject groupObj ) 
    throws ComponentCreationException, SPIException, NamespaceException
  {
    ObjectEntry userOE = userObj.getObjectEntry();
    
    // update group membership (group membership)
    ObjectAttribute groupMembershipAttr = 
      userObj.getAttribute(groupMembershipAttribute);		    
    ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(groupName);

    if( groupMembershipAttr == null )
    {
      NDSAttributeDefinition def = (NDSAttributeDefinition)ns.getAttributeDefinition(userOE, groupMembershipAttribute);
      groupMembershipAttr = new NDSObjectAttribute(def);
      groupMembershipAttr.addComponent(vc);      
      userObj.addAttribute(groupMembershipAttr);
    }
    else
    {
      groupMembershipAttr.addComponent(vc);
    }
  }

  /**
   * Converts each user name to its unrooted name, wraps it as a distinguished-name value and adds
   * all values to the group's Member attribute in one addComponents call, creating the attribute
   * when missing; only the in-memory groupObj changes, and an empty userNames array changes
   * nothing.
   */
  private void addUsersToGroupMembershipAttr( String[] userNames, String groupName, NSObject groupObj) 
    throws ComponentCreationException, SPIException, NamespaceException
  {
    if( userNames.length > 0 )
    {
      ObjectAttribute memberAttr = groupObj.getAttribute(memberAttribute);
      //    add the user to the group
      ArrayList vcList = new ArrayList(userNames.length);
  
      ObjectEntry userOE; 
      ValueComponent vc;
  
  
      // ** C O N V E R T   U S E R   T O   G R O U P   V A L U   C O M P O N E N T S ***          
  
      for(int i=0; i<userNames.length ; i++)
      {
        userOE =  ns.getObjectEntry(userNames[i]);
        // make a ValueComponent
        vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(userOE));
        vcList.add(vc);
      }
  
      ValueComponent[] vcArray = (ValueComponent[])vcList.toArray(new ValueComponent[0]);

      // ** U P D A T E   M E M B E R   A T T R I B U T E ** 

      if( memberAttr == null )
      {
        ObjectEntry groupOE = groupObj.getObjectEntry();
        NDSAttributeDefinition def = (NDSAttributeDefinition)ns.getAttributeDefinition(groupOE, memberAttribute);
        memberAttr = new NDSObjectAttribute(def);			
        memberAttr.addComponents(vcArray);
        groupObj.addAttribute(memberAttr);
      }
      else
      {
        // add the new components
        memberAttr.addComponents(vcArray);
      }
      
      vcList.clear();
      for( int i=0; i<vcArray.length; i++ ) { vcArray[i] = null;}
    }
  }
  /**
   * Convert the groups into linux groups and put the groups in the workstations
   * @param groups
   * @param workstations
   * @throws Exception
   */
  public void enableGroups(String[] groups, String[] workstations)
  throws Exception
  {
    ObjectEntry groupOE;
    ObjectEntry  workstationOE;
    NSObject groupObj;
    NSObject workstationObj;
    
    // make the groups into posixGroups
    for(int i=0; i<groups.length; i++)
    {
      groupOE = ns.getObjectEntry( groups[i] );
      groupObj = ns.getDetails(groupOE);
      makeGroupALUMGroup( groupOE, groupObj );
    }    
    
    // add the groups to the workstations
    for(int j=0; j<workstations.length; j++)
    {
      // All groups are made POSIX groups before any workstation is touched; each workstation then
      // receives the whole group list.
      workstationOE = ns.getObjectEntry( workstations[j] );
      workstationObj = ns.getDetails(workstationOE);
      
      addGroupsToWorkstation( workstationObj, groups );
    }
  }

  /**
   * Wraps the single group in a one-element array and adds it to every listed workstation, each
   * read fresh from the namespace.
   */
  public void addGroupToWorkstations( String group, String[] workstations ) throws Exception
  {
    ObjectEntry  workstationOE;
    NSObject workstationObj;
    int length = workstations.length;
    String[] groups = new String[1];
    groups[0] = new String(group);
    
    for(int i=0; i<length; i++)
    {
      workstationOE = ns.getObjectEntry( workstations[i] );
      workstationObj = ns.getDetails(workstationOE);
      
      addGroupsToWorkstation( workstationObj, groups );
    }
  }
  
  /** Adds the given groups to the workstation by passing them as the new list,
   * with an empty old list, to PosixWorkstation.updateLinks.
   * @param workstationObj
   * @param groupList
   */
  public void addGroupsToWorkstation(NSObject workstationObj, String[] groupList ) 
  throws Exception
  {
    ArrayList oldList = new ArrayList();
    ArrayList newList = new ArrayList();
    for( int i=0; i<groupList.length; i++)
    {
      // Names are copied as given, so duplicates in groupList reach updateLinks unchanged.
      newList.add( groupList[i] );
    }
    
    PosixWorkstation pw = new PosixWorkstation();
    pw.updateLinks( workstationObj, oldList, newList );  
  }
  
  /**
   * When a group gets unLinux'd it must get all the workstation membership values removed.
   * @param groupObj
   * @throws SPIException
   * @throws ComponentCreationException
   * @throws PluginException
   * @throws SnapinVetoException
   */
  public void  removeGroupFromItsWorkstations( NSObject groupObj ) throws SPIException, ComponentCreationException, PluginException, SnapinVetoException
  {
    ObjectEntry groupOE = groupObj.getObjectEntry();
    // Uses the group's own namespace, not the field.
    NDSNamespace ns = (NDSNamespace)groupOE.getNamespace();
    
    // The unrooted group name is the value removed from each workstation's Group Membership.
    String groupName = ns.getUnrootedName(groupOE);
    ObjectAttribute attr = groupObj.getAttribute(VER2_UAM_WORKSTATIONS);
    NSObject workstationObj;
    String workstationName;
    ObjectEntry workstationOE;
    ObjectAttribute objAttr;
    
    // a group without workstations has nothing to remove
    if( attr == null )
    {
      return;
    }
    
//  we will have to do getDetails to find each workstation. could be a huge list
    Enumeration itr = attr.getValueComponents();
    while( itr.hasMoreElements() )
    {
      ValueComponent val = (ValueComponent)itr.nextElement();
      workstationName = val.toString();
      workstationOE = ns.getObjectEntry( workstationName );
      workstationObj = ns.getDetails( workstationOE );
      objAttr = workstationObj.getAttribute(groupMembershipAttribute);
      
      if( objAttr != null )
      {
        ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(groupName);
        objAttr.removeComponent(vc);
      }
      // Each listed workstation is saved, even when it had no Group Membership attribute.
      ns.update(workstationObj);
    }    
  }

  /**
   * Sets the user's gidNumber to the group's first gidNumber by adding posixAccount with just that
   * value; changes only the in-memory user, which addUsersToGroup then saves.
   */
  public void setUserPrimaryGroup( NSObject userObj, NSObject groupObj) 
    throws SPIException, NamespaceException
  {
    ObjectEntry user = userObj.getObjectEntry();
    SchemaDefinition schDef = ns.getSchemaDefinition(user);	
    ClassDefinition posixAccountClassDef = schDef.getClassDefinition("posixAccount");		
    AttributeDefinition gidNumberDef = schDef.getAttributeDefinition(RFC2307_PRIMARY_GROUP_ID);
    ValueComponent[] gidNumberValComp = new ValueComponent[1];
    ObjectAttribute[] attrsAdded = null;
 
    //get the 1st comp of the gidNumber attr of the group
    String gid = groupObj.getAttribute(RFC2307_PRIMARY_GROUP_ID).getValueComponents().nextElement().toString();
    gidNumberValComp[0] =  new LongValue(gidNumberDef.getSyntax(), Long.valueOf(gid));

    // ATTEMPT TO SET FIELD
    attrsAdded = new ObjectAttribute[1];
    attrsAdded[0] = new NDSObjectAttribute(gidNumberDef, gidNumberValComp);
    
    boolean done = userObj.addAuxiliaryClassDefinition(posixAccountClassDef, attrsAdded);
  }
  

  
  /**
   * Adds a new workstation to eDirectory with the uamPosixWorkstation class 
   * @param workstationName
   * @param workstationContextName
   * @param unixConfigName
   * @throws SPIException
   * @throws NamespaceException
   * @throws SnapinVetoException
   */
  public void createWorkstation(String workstationName, String workstationContextName, String unixConfigName)
    throws SPIException, NamespaceException, SnapinVetoException
  {
    ObjectEntry contextOE = null;
    
    // FULL object name has Unix Workstation prepended
    String fullWSObjName = UNIX_WORKSTATION_PREFIX + workstationName;   
    // The context is looked up by name, and the new object is created under it with class
    // uamPosixWorkstation and CN as naming attribute.
    contextOE = ns.getObjectEntry(workstationContextName);

    NSObject wsObj = DirUtils.createObject(contextOE, fullWSObjName, "uamPosixWorkstation", CN);
    
    // Rights
    assignTrustee(groupMembershipAttribute,"[Public]", 2, wsObj );
    // Unlike users and groups, [Public] gets read (2) on CN here rather than compare only.
    assignTrustee(CN,"[Public]", 2, wsObj );
    
    // Writes the rights set on the new workstation.
    ns.update(wsObj);
  }
}
