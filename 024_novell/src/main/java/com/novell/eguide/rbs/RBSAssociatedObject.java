package com.novell.eguide.rbs;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class RBSAssociatedObject extends RBSObject implements Serializable{
  private Hashtable otherNSObjectsTable;
  private DirContext root;
  
  /** Constructor. 
  @param entry the DirContext of the object entry in the NDS tree
  @param root the DirContext of the root of the tree
  */
  public RBSAssociatedObject(DirContext entry, DirContext root){
    // otherNSObjectsTable starts empty.
    super(entry);
    this.root = root;
    otherNSObjectsTable = new Hashtable(10);
  }

  public RBSAssociation[] getAllRoleAssociations() throws NamingException, RBSException{
    return getAllRoleAssociationsMain(1);
  }

  /** Returns all Role Associations the object is related to.
  @return the Role Associations referencing this object as a member
  @exception NamingException
  */
  public RBSAssociation[] getAllRoleAssociations2() throws NamingException, RBSException{
    return getAllRoleAssociationsMain(2);
  }

  /**
   * Merges direct, group and container associations, in that order, so when a role is found more
   * than once the earlier source is the one kept. Container lookup here covers only the immediate
   * parent. Returns null when nothing is found.
   */
  public RBSAssociation[] getAllRoleAssociationsMain(int version) throws NamingException, RBSException{
    verifyNSObject();
    Hashtable roles = new Hashtable();
    Vector postProcVector = new Vector();
    RBSAssociation[] directAssociation = getFromDirect(oe, version);

    if(directAssociation != null){
      for(int i=0; i<directAssociation.length; i++){
        String name = directAssociation[i].getRole().getObjectEntry().getNameInNamespace();
        String scope = directAssociation[i].getScope().getNameInNamespace();

        // Direct associations are keyed on role plus scope, so one role assigned at two scopes
        // yields two entries. Example: role "R" at scopes "A" and "B" gives keys "R_A" and "R_B".
        if(roles.get(name+"_"+scope) == null){
          roles.put(name+"_"+scope,name+"_"+scope);
          postProcVector.add(directAssociation[i]);
        }
      }
    }    

    RBSAssociation[] groupAssociation = getFromGroups(version);

    if(groupAssociation != null){
      for(int i=0; i<groupAssociation.length; i++){
        String name = groupAssociation[i].getRole().getObjectEntry().getNameInNamespace();
        // Group associations are keyed on the role name alone, so a role already kept from the
        // direct pass at any scope is still added here. After the first group entry for a role,
        // later entries for that role are dropped whatever their scope.
        if(roles.get(name) == null){
          roles.put(name, name);
          postProcVector.add(groupAssociation[i]);
        }
      }
    }

    RBSAssociation[] containerAssociation = getFromContainer("container", version);

    if(containerAssociation != null){
      for(int i=0; i<containerAssociation.length; i++){
        String name = containerAssociation[i].getRole().getObjectEntry().getNameInNamespace();
        // Container associations share the role-name-only keys with the group pass, so a role
        // already seen through a group is skipped here.
        if(roles.get(name) == null){
          roles.put(name, name);
          postProcVector.add(containerAssociation[i]);
        }
      }
    }
    if(postProcVector.size() == 0){
      return null;
    }
    RBSAssociation[] relations = new RBSAssociation[postProcVector.size()];
    postProcVector.copyInto(relations);
    return relations;
  }


  /** Returns an array of all Role Associations for roles directly assigned to this object. 
  @return the Role Associations referencing this object as a member
  @exception NamingException
  */
  public RBSAssociation[] getDirectRoleAssociations() throws NamingException, RBSException{
    return getDirectRoleAssociationsMain(1);
  }

  /** Returns an array of all Role Associations for roles directly assigned to this object. 
  @return the Role Associations referencing this object as a member
  @exception NamingException
  */
  public RBSAssociation[] getDirectRoleAssociations2() throws NamingException, RBSException{
    return getDirectRoleAssociationsMain(2);
  }

  public RBSAssociation[] getDirectRoleAssociationsMain(int version) throws NamingException, RBSException{
    return getFromDirect(oe, version);
  }

  /**
   * Collects associations for the object passed in, which may be this object, one of its groups, a
   * parent container, or a dynamic group. Returns null instead of an empty array when nothing
   * matches.
   */
  private RBSAssociation[] getFromDirect(DirContext oe, int version) throws NamingException, RBSException{
    // Collect the associations of the roles assigned to the given object
    NamingEnumeration valueSet;
    String theDN;
    String roleName;
    String thisName = oe.getNameInNamespace();
    DirContext scopeOE = null;
    Attribute memberAttrib,trusteeAttrib;
    Vector v = new Vector(10);
    boolean inherit = false, rightsSet = false;
    
    // Version 1 reads "rbsAssignedRoles" and any other version reads "rbsAssignedRoles2". The same
    // switch decides how the trustee level is read below.
    if(version == 1)
      valueSet = NSModel.getAttribute(oe,null,"rbsAssignedRoles");
    else // version 2
      valueSet = NSModel.getAttribute(oe,null,"rbsAssignedRoles2");
    
    if(valueSet != null){
      while(valueSet.hasMore()){
        // Get assigned Role DN
        theDN = (String)valueSet.next();
        TypedName facade = new TypedName(theDN);
        roleName = facade.getObjectName();
        // Get Role attrib
        DirContext rbsrole = (DirContext)root.lookup(roleName);
        Attributes nsObj = rbsrole.getAttributes("");
        memberAttrib = nsObj.get("rbsMember");
        trusteeAttrib = nsObj.get("rbsTrusteeOf");

        // A role without "rbsMember" values stops the whole lookup with an exception. Roles found
        // earlier in the loop are not returned.
        if(memberAttrib == null){
          throw new RBSException(3);
        }
        // Search member attrib for the index
        NamingEnumeration memberSet = memberAttrib.getAll();
        while(memberSet.hasMore()){
          facade = new TypedName((String)memberSet.next());
          String memberDN = facade.getObjectName();
          // A member value matches this object only when its object name equals this object's full
          // name, compared without case. Its interval is the index that links the member to a
          // trustee value.
          if(thisName.equalsIgnoreCase(memberDN)){
            long index = facade.getInterval();
            // Search trustee attrib for index
            if(trusteeAttrib == null){
              // No scope defined
              continue;
            }
            NamingEnumeration trusteeSet = null;
            trusteeSet = trusteeAttrib.getAll();
            boolean found = false;
            while(trusteeSet.hasMore()){
              facade = new TypedName((String)trusteeSet.next());
              // The first trustee value with the same interval supplies the scope and flags for
              // the association. Any later values with that interval are ignored.
              if(index == facade.getInterval()){
                found=true;
                int inheritLevel = (int) facade.getLevel();
                String objName = facade.getObjectName();
                // Version 1 always marks rights as set and reads only the inherit bit from the
                // level. Version 2 reads both the rights flag and the inherit bit from the level.
                if(version == 1){
                  rightsSet = true;
                  scopeOE = (DirContext)root.lookup(objName);
                  inherit=RBSUtil.isInheritedBitset (inheritLevel);
                }
                else{
                  scopeOE = (DirContext)root.lookup(objName);
                  rightsSet = RBSUtil.isRightsSet(inheritLevel);
                  inherit=RBSUtil.isInheritedBitset(inheritLevel);
                }
                break;
              }
            }
            // A member match whose index has no trustee value produces no association. It is
            // skipped the same way as a role with no "rbsTrusteeOf" attribute.
            if(found){
              // Get the self provisioning flag from the parameters of the Role
              boolean bSelf = RBSUtil.getSelfProvisioningFromParameters(rbsrole);

              v.addElement(new RBSAssociation(oe, new RBSRole(rbsrole, root), scopeOE, index, inherit, bSelf, rightsSet));
            }
          }
        }
      }
    }
    if(v.size() == 0){
      return null;
    }
    else{
      RBSAssociation[] relations = new RBSAssociation[v.size()];
      v.copyInto(relations);
      return relations;
    }
  }

    private RBSAssociation[] getFromGroups(int version) throws NamingException, RBSException{
    RBSAssociation[] groupAssociation;
    verifyNSObject();
    // Uses the cached attributes, so groupMembership comes from them when present. Each group's
    // own assigned roles are collected with getFromDirect.
    DirContext[] groups = NSModel.getDN(root,oe,nsObj,"groupMembership");

    if(groups == null)
      return null;
    else{
      Vector v = new Vector(20);
      for(int i=0; i<groups.length; i++){
        groupAssociation = getFromDirect(groups[i], version);
        if(groupAssociation != null){
          for(int j=0; j<groupAssociation.length; j++){
            v.addElement(groupAssociation[j]);
          }
        }
      }
      if(v.size() == 0){
        return null;
      }
      RBSAssociation[] rval = new RBSAssociation[v.size()];
      v.copyInto(rval);
      return rval;
    }
  }
  
  private RBSAssociation[] getFromContainer(String levelUp,int version) throws NamingException, RBSException{
    RBSAssociation[] containerAssociation;
    verifyNSObject();
    Vector vector = new Vector();
    DirContext currentOE = RBSUtil.getParent(oe, root);

    // "root" walks every parent up to the top and "partition" stops after the first partition
    // root. Any other value, "container" included, reads only the immediate parent.
    if(levelUp.equalsIgnoreCase("root")){
      while(currentOE != null){
        //get assoc, up the tree
        containerAssociation = getFromDirect(currentOE, version);
        if(containerAssociation != null){
          for(int i=0; i<containerAssociation.length; i++){
            vector.addElement(containerAssociation[i]);
          }
        }
        currentOE = RBSUtil.getParent(currentOE, root);
      }
    }
    else if(levelUp.equalsIgnoreCase("partition")){
      while(currentOE != null){

        containerAssociation = getFromDirect(currentOE, version);
        if(containerAssociation != null){
          for(int i=0; i<containerAssociation.length; i++){
            vector.addElement(containerAssociation[i]);
          }
        }

        // Break out after including direct assocs for the first 
        // partition root oe in the parentage
        if(RBSUtil.isPartitionRoot(currentOE)){
          break;
        }
        currentOE = RBSUtil.getParent(currentOE, root);
      }
    }
    else{
      // If there is no parent, currentOE is null here and no container associations are read.
      containerAssociation = (currentOE == null) ? null : getFromDirect(currentOE, version);
      if(containerAssociation != null){
        for(int i=0; i<containerAssociation.length; i++){
          vector.add(containerAssociation[i]);
        }
      }
    }
    if(vector.size() == 0){
      return null;
    }
    RBSAssociation[] relations = new RBSAssociation[vector.size()];
    vector.copyInto(relations);
    return relations;
  }

  private RBSAssociation[] getFromDynamicGroups(String dynamicGroupDiscoveryDomain, String dynamicGroupSearchType, int version) throws RBSException, NamingException{
    RBSAssociation[] dgAssociation;
    DirContext dgOE;
    DirContext startOE = null;
    Vector dgAsscV = new Vector();
    String searchFilter = "(objectclass=dynamicGroup)";
   
    // Either argument being null turns off the dynamic-group search completely.
    if (dynamicGroupDiscoveryDomain == null || dynamicGroupSearchType == null) {
      return null;
    }

    verifyNSObject();

    if (dynamicGroupSearchType.equalsIgnoreCase("DynamicGroupObjects&AuxClasses")) {
        searchFilter = "(|(objectClass=dynamicGroupAux)(objectClass=dynamicGroup))";
    }
    
    startOE = RBSUtil.getParent(oe, root);   
        
    // Any domain other than "root" or "partition" searches from the immediate parent. A search
    // start that ends up null falls back to the tree root.
    if(dynamicGroupDiscoveryDomain.equalsIgnoreCase("root")){
  
      startOE = root;
    }
    else if(dynamicGroupDiscoveryDomain.equalsIgnoreCase("partition")){

      while((startOE != null) && (!RBSUtil.isPartitionRoot(startOE))){
        startOE = RBSUtil.getParent(startOE, root);
      }
    }
    if(startOE == null){
      startOE = root;
    }

    String whoami = getObjectEntry().getNameInNamespace();
    String start = startOE.getNameInNamespace();
   
    // Subtree search with no count limit, a 1000 ms time limit, all attributes returned, and the
    // entry objects returned. The returned objects are used by getObject below.
    SearchControls cons = new SearchControls(2, 0L, 1000, null, true, true);
    NamingEnumeration enumeration = root.search(start, searchFilter, cons);

    while(enumeration.hasMore()) {
      System.out.println("The following is a list of DG's and Aux Class DG's:");
      SearchResult result = (SearchResult)enumeration.next();
      Attributes attrs = result.getAttributes();
      String dgName = ((DirContext)result.getObject()).getNameInNamespace();
      Attribute dgMembers = attrs.get("uniquemember");

      if(dgMembers == null) {
        continue;
      }
      NamingEnumeration enumAttr = dgMembers.getAll();

      while(enumAttr.hasMore()) {
        String member = (String)enumAttr.next();
        // Membership is matched only through "uniquemember" values, compared without case. The
        // break stops scanning once this object is found, so each group is counted once.
        if(whoami.equalsIgnoreCase(member)){
          //If whoami is in the list of members, collect the direct associations 
          //of the dynamic group
          dgOE = (DirContext)root.lookup(dgName);
          dgAssociation = getFromDirect(dgOE, version);
          //add the associations to the total vector
          if(dgAssociation != null){
            for(int j=0; j<dgAssociation.length; j++){
              dgAsscV.add(dgAssociation[j]);
            }
          }
          break;
        }
      }
    }
    if(dgAsscV.size() == 0){
      return null;
    }
    else{
      RBSAssociation[] relations = new RBSAssociation[dgAsscV.size()];
      dgAsscV.copyInto(relations);
      return relations;
    }
  }
  private RBSAssociation[] getFromOrgRoles(int version) throws RBSException, NamingException{
    verifyNSObject();
    RBSAssociation[] orgRoleAssociation;
    DirContext[] securityEqualsOE = NSModel.getDN(root,oe,nsObj,"SecurityEquals");
    if(securityEqualsOE != null){
      String loggedInUser = getObjectEntry().getNameInNamespace();

      Vector v = new Vector(20);
      for(int i=0; i < securityEqualsOE.length; i++){
        String str = ("Organizational Role");
     
         boolean bOfType = RBSUtil.isOfType(securityEqualsOE[i], str, true);
     
        // Only organizational roles whose RoleOccupant list includes this object contribute
        // associations. Listing such a role in SecurityEquals is not enough on its own.
        if (bOfType == true){
          DirContext[] roleOccupantOE = NSModel.getDN(root,securityEqualsOE[i],null,"RoleOccupant");
          if(roleOccupantOE != null){
            for(int k=0; k < roleOccupantOE.length; k++){
              String occupant = roleOccupantOE[k].getNameInNamespace();
              if(occupant.equalsIgnoreCase(loggedInUser)){
                orgRoleAssociation = getFromDirect(securityEqualsOE[i], version);
                if(orgRoleAssociation != null){
                  for(int j=0; j<orgRoleAssociation.length; j++){
                     v.addElement(orgRoleAssociation[j]);
                  }
                }
                break;
              }
            }
          }
        }
      }
      if(v.size() == 0){
        return null;
      }
      RBSAssociation[] rval = new RBSAssociation[v.size()];
      v.copyInto(rval);
      return rval;
    }
    else{
      return null;
    }
  }

  
  /**Returns a subset of all Role Associations the object is related to. Only the roles
  specified are returned if they are related at the specified scope.
  @param types the types of roles to return. The recommended values are: standard (this descrtibes basic associations used for iManager 2.0 functionalityt), iManager (this value describes ony tasks needed to support iManager 1.x functionality). More than one type can be requested  as array element values. If no string array is supplied the type "iManager" is used.
  @param lvlUp where to scope the parentage to look for containr associations of the roles specified. The valid arguments are "container", "partition", "root". These values are case insensitive. If null, "container" is used.
  @param dynamicGroupDiscoveryDomain scope from which to search for dynamic groups of which the specified role-associated object is a member. The valid values mean "from the top of this parent tree", "from the top of this database partition", and "from the root". These values are case insensitive.
  @param dynamicGroupSearchType determines whether dynamic groups or dynamic auxiliary groups are searched to find associations with roles this object is a member of. The value "DynamicGroupObjects&AuxClasses" searches "dynamicgroup" objects and "dynamicgroup" auxiliary objects; any other value searches "dynamicgroup" objects only. These values are case insensitive. If this or dynamicGroupDiscoveryDomain is null, no dynamic groups are searched.
  @return the Role Associations referencing this object as a member
  @throws NamingException
  @throws RBSException
  */
  public RBSAssociation[] getSpecifiedRoleAssociations(String[] types, String lvlUp, String dynamicGroupDiscoveryDomain, String dynamicGroupSearchType) throws NamingException, RBSException{
    return getSpecifiedRoleAssociationsMain(types, lvlUp, dynamicGroupDiscoveryDomain, dynamicGroupSearchType, 1);
  }

  /**Returns a subset of all Role Associations the object is related to. Only the roles
  specified are returned if they are related at the specified scope.
  @param types the types of roles to return. The recommended values are: standard (this descrtibes basic associations used for iManager 2.0 functionalityt), iManager (this value describes ony tasks needed to support iManager 1.x functionality). More than one type can be requested  as array element values. If no string array is supplied the type "iManager" is used.
  @param lvlUp where to scope the parentage to look for containr associations of the roles specified. The valid arguments are "container", "partition", "root". These values are case insensitive. If null, "container" is used.
  @param dynamicGroupDiscoveryDomain scope from which to search for dynamic groups of which the specified role-associated object is a member. The valid values mean "from the top of this parent tree", "from the top of this database partition", and "from the root". These values are case insensitive.
  @param dynamicGroupSearchType determines whether dynamic groups or dynamic auxiliary groups are searched to find associations with roles this object is a member of. The value "DynamicGroupObjects&AuxClasses" searches "dynamicgroup" objects and "dynamicgroup" auxiliary objects; any other value searches "dynamicgroup" objects only. These values are case insensitive. If this or dynamicGroupDiscoveryDomain is null, no dynamic groups are searched.
  @return the Role Associations referencing this object as a member
  @throws NamingException
  @throws RBSException
  */
  public RBSAssociation[] getSpecifiedRoleAssociations2(String[] types, String lvlUp, String dynamicGroupDiscoveryDomain, String dynamicGroupSearchType) throws NamingException, RBSException{
    return getSpecifiedRoleAssociationsMain(types, lvlUp, dynamicGroupDiscoveryDomain,  dynamicGroupSearchType, 2);
  }


  /**
   * A null types array means only "iManager" roles are kept and a null lvlUp means "container".
   * Direct, group, container, dynamic-group and organizational-role passes run in that order, and
   * the earlier pass wins on a duplicate key. Organizational-role associations are not filtered by
   * type.
   */
  public RBSAssociation[] getSpecifiedRoleAssociationsMain(String[] types, String lvlUp, String dynamicGroupDiscoveryDomain, String dynamicGroupSearchType, int version) throws NamingException, RBSException{
    RBSAssociation[] directAssociation, groupAssociation, containerAssociation, dynamicGroupAssociation, orgRoleAssociation;
    verifyNSObject();
    String name, scope, type;
    // store role and scope for filtering
    Hashtable roles = new Hashtable();
    Vector postProcVector = new Vector();
    String[] theTypes = types;
    if(theTypes == null){
      // default 
      theTypes = new String[1];
      theTypes[0] = "iManager";
    }
    String levelUp = lvlUp;

    if(levelUp == null){
      // default 
      levelUp = new String("container");
    }
    directAssociation = getFromDirect(oe, version);
    if(directAssociation != null){
        for(int i=0; i<directAssociation.length; i++){
          type = RBSUtil.getTypeFromParameters(directAssociation[i].getRole().getObjectEntry());
          for(int j=0; j<theTypes.length; j++){
            // An association is kept when its role type matches any requested type, compared
            // without case. The break stops it from being counted twice.
            if(type.equalsIgnoreCase(theTypes[j])){
              name = directAssociation[i].getRole().getObjectEntry().getNameInNamespace();
              scope = directAssociation[i].getScope().getNameInNamespace();
              if(roles.get(name+"_"+scope) == null){
                roles.put(name+"_"+scope,name+"_"+scope);
                postProcVector.add(directAssociation[i]);
              }
              break;
            }
          }
        }
    }
    groupAssociation = getFromGroups(version);

    if(groupAssociation != null){
        for(int i=0; i<groupAssociation.length; i++){
          type = RBSUtil.getTypeFromParameters(groupAssociation[i].getRole().getObjectEntry());
          for(int j=0; j<theTypes.length; j++){
            if(type.equalsIgnoreCase(theTypes[j])){
              name = groupAssociation[i].getRole().getObjectEntry().getNameInNamespace();
              scope = groupAssociation[i].getScope().getNameInNamespace();
              //key on role and scope both                  
              if(roles.get(name+"_"+scope) == null){
                roles.put(name+"_"+scope,name+"_"+scope);
                postProcVector.add(groupAssociation[i]);
              }
              break;
            }
          }
        }
    }

    containerAssociation = getFromContainer(levelUp, version);

    if(containerAssociation != null){
        for(int i=0; i<containerAssociation.length; i++){
          type = RBSUtil.getTypeFromParameters(containerAssociation[i].getRole().getObjectEntry());
          for(int j=0; j<theTypes.length; j++){
            if(type.equalsIgnoreCase(theTypes[j])){
              name = containerAssociation[i].getRole().getObjectEntry().getNameInNamespace();
              scope = containerAssociation[i].getScope().getNameInNamespace();
              //key on role and scope both
              if(roles.get(name+"_"+scope) == null){
                roles.put(name+"_"+scope,name+"_"+scope);
                postProcVector.add(containerAssociation[i]);
              }
              break;
            }
          }
        }
    }
    dynamicGroupAssociation = getFromDynamicGroups(dynamicGroupDiscoveryDomain, dynamicGroupSearchType, version);

    if(dynamicGroupAssociation != null){
      for(int i=0; i<dynamicGroupAssociation.length; i++){
        type = RBSUtil.getTypeFromParameters(dynamicGroupAssociation[i].getRole().getObjectEntry());
        for(int j=0; j<theTypes.length; j++){
          if(type.equalsIgnoreCase(theTypes[j])){
            name = dynamicGroupAssociation[i].getRole().getObjectEntry().getNameInNamespace();
            // Dynamic-group associations are keyed on role name alone, while the other passes use
            // role plus scope. A dynamic-group entry is therefore kept even when the same role was
            // already added with a scope.
            if(roles.get(name) == null){
              roles.put(name,name);
              postProcVector.add(dynamicGroupAssociation[i]);
            }
            break;
          }
        }
      }
    }

    orgRoleAssociation = getFromOrgRoles(version);

    if(orgRoleAssociation != null){
        for(int i=0; i<orgRoleAssociation.length; i++){
          name = orgRoleAssociation[i].getRole().getObjectEntry().getNameInNamespace();
          scope = orgRoleAssociation[i].getScope().getNameInNamespace();
          //key on role and scope both                  
          if(roles.get(name+"_"+scope) == null){
            roles.put(name+"_"+scope,name+"_"+scope);
            postProcVector.add(orgRoleAssociation[i]);
          }
        }
    }

    if(postProcVector.size() == 0){
      return null;
    }
    else{
      RBSAssociation[] rval = new RBSAssociation[postProcVector.size()];
      postProcVector.copyInto(rval);
      return rval;
    }
  }

/** Test the RBSAssociatedObject Class */
  public static void main(String[] args) {
    // Construct Input Props
    Properties env = new Properties();
    env.put("java.naming.factory.initial",
            "com.sun.jndi.ldap.LdapCtxFactory");
    env.put("java.naming.provider.url",
            "ldap://203.0.113.10:389");
    env.put("java.naming.security.principal", "cn=admin,o=example");
    env.put("java.naming.security.credentials", "PASSWORD_PLACEHOLDER");

    try{
    // Create the root
    DirContext root = new InitialDirContext(env);
    // Get a handle to the user Entry
    DirContext entry = (DirContext)root.lookup("cn=admin,o=example");

    RBSAssociatedObject rbsao = new RBSAssociatedObject(entry, root);
    RBSAssociation[] rbsa = rbsao.getAllRoleAssociations();

    System.out.println("========================================");
    // rbsa is null when no associations are found.
    System.out.println(rbsa.length+" Role Associations for: cn=admin,o=example");

    for(int i=0; i<rbsa.length; i++){
      DirContext member = rbsa[i].getMember();
      DirContext scope = rbsa[i].getScope();
      RBSRole role = rbsa[i].getRole();
      System.out.println("\n----------------------------------------");
      System.out.println("Role Association "+i);
      System.out.println("member.....: "+member.getNameInNamespace());
      System.out.println("scope......: "+scope.getNameInNamespace());
      System.out.println("index......: "+rbsa[i].getIndex());
      System.out.println("isInherited: "+rbsa[i].isInherited());

      System.out.println("RBSRole:");
      RBSObject[] rbso = role.getContent();
      RBSAssociation[] rbsra = role.getMembers();
      System.out.println("parameters: "+role.getParameters());
      if(rbso.length > 0){
      System.out.println("\ncontains: "+role.contains(rbso[0]));
      }
      System.out.println("\ncontent:"+rbso.length+" RBSObjects");
      for(int j=0; j<rbso.length; j++){
        System.out.println("  RBSObject: "+rbso[j]);
        if(rbso[j] instanceof RBSTask){
          ((RBSTask)rbso[j]).getContentMembership();
          ((RBSTask)rbso[j]).getModule();
          System.out.println("    EntryPoint: "+((RBSTask)rbso[j]).getEntryPoint());
          System.out.println("    Parameters: "+((RBSTask)rbso[j]).getParameters());
        }
        if(rbso[j] instanceof RBSBook){
          ((RBSBook)rbso[j]).getPageMemebership();
          ((RBSBook)rbso[j]).getTargetObjectType();
        }
      }
      System.out.println("\nmembers:"+rbsra.length+" RBSAssociations");
      for(int k=0; k<rbsra.length; k++){
        System.out.println("  RBSAssociation: "+rbsra[k]);
      }
    }
    }catch(NamingException ne){
      ne.printStackTrace();
    }catch(RBSException rbse){
      System.out.println("RBSException...");
    }
  }
}
