/*
 * Reads and edits the role assignments and collection ownership of one directory entry in two
 * parallel schemas, chosen by an int version. Version 1 uses rbsOwnedCollections, rbsAssignedRoles
 * and rbsScope; version 2 uses the same names ending in 2. The readers gather associations from
 * the entry itself, its groups, its ancestor containers, the dynamic groups and the organizational
 * roles it occupies, and some of them keep only the first association per role. The writers create
 * or delete an association and then grant or revoke ACL rights on collection, scope and member
 * objects, either through rbacRole objects when isNVDS is set or through rbsScope objects and
 * classic ACL values. Each NSObject they touch is cached by unrooted name in otherNSObjectsTable,
 * and update() writes every cached object back, so it belongs after a batch of add, delete or set
 * calls.
 */
package com.novell.rbs;

import com.novell.NvdsLdapExtensions.NVDSException;
import com.novell.NvdsLdapExtensions.NvdsLdapExtensions;
import com.novell.NvdsLdapExtensions.RBACRoleInfo;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinVetoException;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * The wrapped entry comes from RBSObject through oe and nsObj, with ns as its namespace; isNVDS
 * selects between the rbacRole rights model and the rbsScope rights model in every writer.
 */
public class RBSAssociatedObject extends RBSObject implements Serializable{
	
	/**
	 * Cache of NSObjects read during add and delete calls, keyed by unrooted name or by the fixed
	 * key [root] for a tree-top scope. One role, scope, collection, rbsScope or rbacRole object is
	 * therefore edited once in memory across many associations. The scope searches enumerate this
	 * cache to reuse matching objects, and update() writes every entry back. No code here removes
	 * entries.
	 */
	private Hashtable otherNSObjectsTable = new Hashtable(10); 
	/**
	 * Holds RBSRole wrappers keyed by role unrooted name. Only the delete path fills and reads it,
	 * so repeated deletions against one role reuse a single wrapper.
	 */
	private HashMap roleHashMap = new HashMap();
	
	/**
	 * Both constructors only hand the entry to RBSObject, and both caches start empty.
	 */
	public RBSAssociatedObject(ObjectEntry oe){
		super(oe);
	}
	public RBSAssociatedObject(NSObject nsObj) {
		super(nsObj);
	}
	
	/**
	 * Returns null, not an empty array, whenever NSModel.getDN gives null for the chosen
	 * attribute.
	 */
	public RBSCollection[] getOwnedCollections() throws SPIException{
		return this.getOwnedCollectionsMain(1);
	}
	
	public RBSCollection[] getOwnedCollections2() throws SPIException{
		return this.getOwnedCollectionsMain(2);
	}
	
	/**
	 * Wraps each DN of the chosen attribute as an RBSCollection, in the order getDN returns them.
	 */
	private RBSCollection[] getOwnedCollectionsMain(int version) throws SPIException {
		verifyNSObject();
		ObjectEntry[] ownedCollections;
		// Any version other than 1 selects the version-2 attribute, here and in every other Main
		// method.
		if (version == 1)
		    ownedCollections = NSModel.getDN(oe, nsObj, "rbsOwnedCollections");
		else
			ownedCollections = NSModel.getDN(oe, nsObj, "rbsOwnedCollections2");
		  
		if (ownedCollections != null) {	
		    RBSCollection[] collections = new RBSCollection[ownedCollections.length];
		    for(int i = 0; i < ownedCollections.length; i++){
		    	collections[i] = new RBSCollection(ownedCollections[i]);
		    }
		    
	        return collections;
		  } else	
		    return null;
	}
	
	
	public void setOwnedCollections(RBSCollection[] collections) throws RBSException, SPIException, SnapinVetoException, ComponentCreationException, NamespaceException{
		this.setOwnedCollectionsMain(collections, 1);
	}
	
	
	public void setOwnedCollections2(RBSCollection[] collections) throws RBSException, SPIException, SnapinVetoException, ComponentCreationException, NamespaceException{
		this.setOwnedCollectionsMain(collections, 2);
	}
	
	/**
	 * Replaces the owned list by reading and deleting the current one first, then adding the new
	 * one. A collection present in both lists therefore has its Owner relation and entry right
	 * removed and then granted again. A null argument only deletes.
	 */
	private void setOwnedCollectionsMain(RBSCollection[] collections, int version) throws RBSException, SPIException, SnapinVetoException, ComponentCreationException, NamespaceException{
		verifyNSObject();
		  
		if (collections == null) {
		    if (version == 1)
			  deleteOwnedCollections(getOwnedCollections());
		    else
		      deleteOwnedCollections2(getOwnedCollections2());
		  } else {
		    if (version == 1){
			  deleteOwnedCollections(getOwnedCollections());
			  addOwnedCollections(collections);
		    } else {
		      deleteOwnedCollections2(getOwnedCollections2());
		      addOwnedCollections2(collections);
		    }
		  } 
	}
	
	
	public void addOwnedCollections(RBSCollection[] collections) throws RBSException, SPIException, SnapinVetoException, ComponentCreationException, NamespaceException{
	    addOwnedCollectionsMain(collections, 1);
	}
		
		
	public void addOwnedCollections2(RBSCollection[] collections) throws RBSException, SPIException, SnapinVetoException, ComponentCreationException, NamespaceException{
		addOwnedCollectionsMain(collections, 2);
	}
		
	/**
	 * For each collection, links the collection's translated Owner attribute and this entry's
	 * owned-collections attribute in both directions, then gives this entry an ACL on the
	 * collection. A null array does nothing. An empty array only runs the aux class check.
	 */
	private void addOwnedCollectionsMain(RBSCollection[] collections, int version) throws SPIException, ComponentCreationException, NamespaceException, SnapinVetoException{
	    verifyNSObject();
		  
		if(collections != null){
			// On NVDS the collection-info aux class is added to this entry when it is missing,
			// before any owned-collections value is linked.
			if(isNVDS && !RBSUtil.doesObjectHaveRBSAuxCollectionInfoClass(nsObj)){
	    		RBSUtil.addRBSAuxCollectionInfoClass(nsObj);
	    	}
			
			// Every ACL granted below names this entry's unrooted name as trustee.
			String ownerName = ns.getUnrootedName(nsObj.getObjectEntry());
			for(int i = 0; i < collections.length; i++){
				ObjectEntry collectionOE = collections[i].getObjectEntry();
			    String collectionName = ns.getUnrootedName(collectionOE);
			    // Looks up the cache by unrooted name. On a miss the details are read once and
			    // stored, so later edits and update() work on the same NSObject.
			    NSObject collectionObj = (NSObject)otherNSObjectsTable.get(collectionName);
			    if(collectionObj == null){
			    	collectionObj = ns.getDetails(collectionOE);
			    	otherNSObjectsTable.put(collectionName, collectionObj);
			    }
			    
			    
			    //create a bi-directional relationship
			    if (version == 1)
				  NSModel.makeDNRelation(collectionObj, nsObj, SchemaUtil.translateNDAPAttr(collectionOE, "Owner"), "rbsOwnedCollections"); 
			    else
			      NSModel.makeDNRelation(collectionObj, nsObj, SchemaUtil.translateNDAPAttr(collectionOE, "Owner"), "rbsOwnedCollections2"); 
			    // Both branches grant the owner the same 16L privilege value, inheritable over the
			    // subtree. The NVDS branch uses an RBSNVDSRights entry with scope wholeSubtree and
			    // modifier 1. The classic branch uses [Entry Rights] with the inheritable and RBS
			    // bits applied by RBSUtil.
			    String trustee;
			    if(isNVDS){
			    	trustee = ownerName;
			    	RBSNVDSRights entryRights = new RBSNVDSRights(trustee, "", "wholeSubtree", "", "", 1, 16L);
			    	RBSUtil.addNVDSACLRights(collectionObj, entryRights);
			    } else {
			    	trustee = ownerName;
			    	RBSRights entryRights = new RBSRights(trustee, "[Entry Rights]", RBSUtil.setInheritableBit("[Entry Rights]", RBSUtil.setRBSBit(16L), "true"));
			    	RBSUtil.addACLRights(collectionObj, entryRights);
			    }
			}
		}
	}
	
	
	public void deleteOwnedCollections(RBSCollection[] collections) throws RBSException, SPIException, SnapinVetoException, ComponentCreationException, NamespaceException{
		deleteOwnedCollectionsMain(collections, 1);
	}
	
	
	public void deleteOwnedCollections2(RBSCollection[] collections) throws RBSException, SPIException, SnapinVetoException, ComponentCreationException, NamespaceException{
		deleteOwnedCollectionsMain(collections, 2);
	}
	
	/**
	 * Mirrors addOwnedCollectionsMain: it removes the two-way Owner relation and a rights value
	 * built exactly as the add path built it, so the same ACL value is targeted. It is public,
	 * unlike the other Main methods, and it leaves the aux class in place.
	 */
	public void deleteOwnedCollectionsMain(RBSCollection[] collections, int version) throws RBSException, SPIException, SnapinVetoException, ComponentCreationException, NamespaceException{
		verifyNSObject();
		  
		if(collections != null){
			String ownerName = ns.getUnrootedName(nsObj.getObjectEntry());
			for(int i = 0; i < collections.length; i++){
				ObjectEntry collectionOE = collections[i].getObjectEntry();
			    String collectionName = ns.getUnrootedName(collectionOE);
			    NSObject collectionObj = (NSObject)otherNSObjectsTable.get(collectionName);
			    if(collectionObj == null){
			    	collectionObj = ns.getDetails(collectionOE);
			    	otherNSObjectsTable.put(collectionName, collectionObj);
			    }
			    
			    
			    //remove a bi-directional relationship
			    if (version == 1)
  				  NSModel.removeDNRelation(collectionObj, nsObj, SchemaUtil.translateNDAPAttr(collectionOE, "Owner"), "rbsOwnedCollections"); 
  			    else
  			      NSModel.removeDNRelation(collectionObj, nsObj, SchemaUtil.translateNDAPAttr(collectionOE, "Owner"), "rbsOwnedCollections2"); 
			    String trustee;
			    if(isNVDS){
			    	trustee = ownerName;
			    	RBSNVDSRights entryRights = new RBSNVDSRights(trustee, "", "wholeSubtree", "", "", 1, 16L);
			    	RBSUtil.removeNVDSACLRights(collectionObj, entryRights);
			    } else{
			    	trustee = ownerName;
			    	RBSRights entryRights = new RBSRights(trustee, "[Entry Rights]", RBSUtil.setInheritableBit("[Entry Rights]", RBSUtil.setRBSBit(16L), "true"));
			    	RBSUtil.removeACLRights(collectionObj, entryRights);
			    }
			}
		}
	}
	
	
	public RBSAssociation[] getAllRoleAssociations() throws SPIException, RBSException, NamespaceException{
		return getAllRoleAssociationsMain(1);
	}
	
	public RBSAssociation[] getAllRoleAssociations2() throws SPIException, RBSException, NamespaceException{
		return getAllRoleAssociationsMain(2);
	}
	
	/**
	 * Collects associations from three sources in priority order: direct, then group memberships,
	 * then the immediate parent container. An earlier association for a role, matched by unrooted
	 * name, hides every later one for that role, so each role appears once with its
	 * highest-priority scope and rights. Returns null when nothing is found.
	 */
	private RBSAssociation[] getAllRoleAssociationsMain(int version) throws SPIException{
		verifyNSObject();
		  
	    // roles works as a set of role names already taken; each value equals its key.
	    Hashtable roles = new Hashtable(); 
	    Vector vector = new Vector();
	    RBSAssociation[] relations;
	    RBSAssociation[] directAssociation = this.getFromDirect(oe, version);
	    int i;
	    if(directAssociation != null){
	    	for(i=0;i<directAssociation.length;i++){
	    		String name = ns.getUnrootedName(directAssociation[i].getRole().getObjectEntry());
	    		// Direct associations are also deduplicated among themselves, so a role assigned
	    		// twice with different scopes keeps only its first association.
	    		if(roles.get(name)==null){
		    		roles.put(name, name);	
		    		vector.add(directAssociation[i]);
		    	} else {
		    		continue;
		    	}
	    	}
	    }
	   
	    // getFromGroups reads only this entry's own groups; a group's own groups are not followed.
	    RBSAssociation[] groupAssociation = this.getFromGroups(version);
	    if(groupAssociation != null){
	    	for(i=0;i<groupAssociation.length;i++){
	    		String name = ns.getUnrootedName(groupAssociation[i].getRole().getObjectEntry());
	    		if(roles.get(name)==null){
		    		roles.put(name, name);	
		    		vector.add(groupAssociation[i]);
		    	} else {
		    		continue;
		    	}
	    		
	    	}
	    }
	   	    
	    // The string container is neither root nor partition, so getFromContainer reads only the
	    // direct parent.
	    RBSAssociation[] containerAssociation =  this.getFromContainer("container", version);
	    if(containerAssociation != null){
	    	for(i=0;i<containerAssociation.length;i++){
	    		String name = ns.getUnrootedName(containerAssociation[i].getRole().getObjectEntry());
	    		if(roles.get(name)==null){
		    		roles.put(name, name);	
		    		vector.add(containerAssociation[i]);
		    	} else {
		    		continue;
		    	}
	    		
	    	}
	    }
	    
	    if(vector.size() == 0)
	    	return null;
	    else{
	    	relations = new RBSAssociation[vector.size()];
	    	vector.copyInto(relations);
	    	return relations;
	    }
	}
	
	public RBSAssociation[] getDirectRoleAssociations() throws SPIException, RBSException, NamespaceException{
		return getDirectRoleAssociationsMain(1);
	}
	
	public RBSAssociation[] getDirectRoleAssociations2() throws SPIException, RBSException, NamespaceException{
		return getDirectRoleAssociationsMain(2);
	}
	
	/**
	 * Reads only this entry's own assigned-role values; groups, containers and dynamic groups are
	 * not consulted.
	 */
	private RBSAssociation[] getDirectRoleAssociationsMain(int version) throws SPIException{		  
	    return this.getFromDirect(oe, version);
	}
	
	
	public void setDirectRoleAssociations(RBSAssociation[] roles, String dynamicGroupSearchType) throws RBSException, SPIException, SnapinVetoException, NamespaceException, ComponentCreationException, IOException, JDOMException{
		this.setDirectRoleAssociationsMain(roles, dynamicGroupSearchType, 1);
	}
	
	
	public void setDirectRoleAssociations2(RBSAssociation[] roles, String dynamicGroupSearchType) throws RBSException, SPIException, SnapinVetoException, NamespaceException, ComponentCreationException, IOException, JDOMException{
		this.setDirectRoleAssociationsMain(roles, dynamicGroupSearchType, 2);
	}
	
	/**
	 * Deletes every current direct association of the chosen version, then adds roles. With null
	 * roles the delete still runs and the add returns at once, which removes all direct
	 * associations.
	 */
	private void setDirectRoleAssociationsMain(RBSAssociation[] roles, String dynamicGroupSearchType, int version) throws RBSException, SPIException, SnapinVetoException, NamespaceException, ComponentCreationException, IOException, JDOMException{
		if(version == 1){		
			deleteDirectRoleAssociations(getDirectRoleAssociations(), dynamicGroupSearchType);		    
			addDirectRoleAssociations(roles, dynamicGroupSearchType);
		} else {				
			deleteDirectRoleAssociations2(getDirectRoleAssociations2(), dynamicGroupSearchType);		    
			addDirectRoleAssociations2(roles, dynamicGroupSearchType);
		}
	}
	
		
	public void addDirectRoleAssociations(RBSAssociation[] assc, String dynamicGroupSearchType) throws SPIException, NamespaceException, ComponentCreationException, SnapinVetoException, RBSException, IOException, JDOMException{
		this.addDirectRoleAssociationsMain(assc, dynamicGroupSearchType, 1);
	}
		
	public void addDirectRoleAssociations2(RBSAssociation[] assc, String dynamicGroupSearchType) throws SPIException, NamespaceException, ComponentCreationException, SnapinVetoException, RBSException, IOException, JDOMException{
		this.addDirectRoleAssociationsMain(assc, dynamicGroupSearchType, 2);
	}
	
	/**
	 * Handles each association in turn. It caches the role and scope objects and records the
	 * association through RBSUtil.createAssociation. It then gives the member a way to hold the
	 * role's rights: static membership of an rbacRole on NVDS, membership of an rbsScope
	 * otherwise, or direct ACLs for special member types. When the association carries rights, it
	 * copies the role's task rights onto the scope object and applies secondary sets. A null assc
	 * returns at once.
	 */
	private void addDirectRoleAssociationsMain(RBSAssociation[] assc, String dynamicGroupSearchType, int version) throws SPIException, NamespaceException, ComponentCreationException, SnapinVetoException, RBSException, IOException, JDOMException{	
		verifyNSObject();
		
		if(assc == null)
			return;

		// Records the subjects whose secondary rights were already set in this call; it is shared
		// by all associations in assc.
		Hashtable secondaryRightsTable = new Hashtable();
	    
	    // On NVDS the role-info aux class is added to this entry when it is missing, before any
	    // association is created.
	    if (isNVDS && !RBSUtil.doesObjectHaveRBSAuxRoleInfoClass(nsObj)){
    		RBSUtil.addRBSAuxRoleInfoClass(nsObj);
    	}
	    
	    // This entry's unrooted name, used as trustee wherever the member itself is granted
	    // rights.
	    String memberName = ns.getUnrootedName(getObjectEntry());
	    int i; 
	    for(i=0; i<assc.length; i++){
	    	RBSScope rbsScope = null;
	    	RBACRole rbacRole = null;
	    	ObjectEntry roleOE = assc[i].getRole().getObjectEntry();
	    	String roleName = ns.getUnrootedName(roleOE);
	    	NSObject roleObj = (NSObject)otherNSObjectsTable.get(roleName);
		    if(roleObj == null){
		    	roleObj = ns.getDetails(roleOE);
		    	otherNSObjectsTable.put(roleName, roleObj);
		    }
		    
		    // Read from the role's parameters. When true, the task rights below get the subject
		    // [This] instead of a role or scope object, and the self/admin split applies.
		    boolean selfProvisioning = RBSUtil.getSelfProvisioningFromParameters(roleOE, roleObj);
		    
		    ObjectEntry scopeOE = assc[i].getScope();
		    String scopeName = null;
		    String scopeOT = scopeOE.getObjectType().getName();
		    // A tree-top scope is cached under the fixed key [root] instead of an unrooted name.
		    // The context comparisons below treat an empty stored context as matching that same
		    // key.
		    if (scopeOT.equals(SchemaUtil.translateNDAPClass(roleOE, "Top"))) {
		      scopeName = "[root]";
		    } else {
	      	    scopeName = ns.getUnrootedName(scopeOE);
	      	    
		    }
		    NSObject scopeObj = (NSObject)otherNSObjectsTable.get(scopeName);
		    if(scopeObj == null){
		    	scopeObj = ns.getDetails(scopeOE);
		    	otherNSObjectsTable.put(scopeName, scopeObj);
		    }
		    
		    RBSUtil.createAssociation(assc[i], nsObj, roleObj);	
		    
		    /* First evaluate the rights and then do the member stuff */
		    RBSRole rbsRole = new RBSRole(roleObj);
		    // Searches the cache for an rbacRole that already serves this role, scope and
		    // inheritance setting. A match must be a child of the role entry. Its context must
		    // equal the scope name, and an empty context matches only [root]. Its inheritable
		    // value must equal the association's inheritance scope. All three comparisons ignore
		    // case. The first match in Hashtable enumeration order wins. Example: a cached
		    // rbacRole under this role with context equal to the scope and inheritable true is
		    // reused for an association with inheritance scope true.
		    if(isNVDS){
		    	// check if there is already an rbacRole 
		    	Enumeration myenum = otherNSObjectsTable.elements();
		    	while(myenum.hasMoreElements()){
		    		NSObject otherObj = (NSObject)myenum.nextElement();
		    		String otherOT = otherObj.getObjectEntry().getObjectType().getName();
		    		String compareStr = "rbacRole";
		    		if (!otherOT.equalsIgnoreCase(compareStr))
		    		    continue;
		    		RBACRole role = new RBACRole(otherObj);
		    		ObjectEntry rbacRoleParentOE = otherObj.getObjectEntry().getParent();
		    		String rbacRoleParent = ns.getUnrootedName(rbacRoleParentOE);
		    		if (!roleName.equalsIgnoreCase(rbacRoleParent))
		    			continue;
		    		String rbacRoleString = role.getContext();
		    		if (rbacRoleString.equalsIgnoreCase("")) {
		    			if (!scopeName.equalsIgnoreCase("[root]"))
		    				continue;
		    			if (!role.getInheritable().equalsIgnoreCase(assc[i].getInheritanceScope()))
		    				continue;
		    			rbacRole = role;
		    			break;
		    		} else {
		    			if (!scopeName.equalsIgnoreCase(rbacRoleString))
		    				continue;
		    			if (!role.getInheritable().equalsIgnoreCase(assc[i].getInheritanceScope()))
		    				continue;
		    			rbacRole = role;
		    		    break;
		    		}
		    	}
		    	
		    	if (rbacRole == null) {
		    		// No matching rbacRole is cached: look up an existing one, or create a new one
		    		// only if rights are being added; otherwise an acl is created on the collection.
		    		NSObject rbacRoleObj = null;
		    		// Asks the role for a stored rbacRole for this scope and inheritance. The
		    		// result is re-read with getDetails, rewrapped and cached under its unrooted
		    		// name, so later associations in this call find it in the search above.
		    		rbacRole = rbsRole.getRBACRoleObject(scopeOE, assc[i].getInheritanceScope());
		    		if(rbacRole !=null){
		    			rbacRoleObj = ns.getDetails(rbacRole.getObjectEntry());
  		    		    rbacRole = new RBACRole(rbacRoleObj);
		    		    ObjectEntry rbacRoleOE = rbacRoleObj.getObjectEntry();
		    	        String rbacRoleName = ns.getUnrootedName(rbacRoleOE);
		    	        otherNSObjectsTable.put(rbacRoleName, rbacRoleObj);
		    		} else if(assc[i].isRightsSet()) {
				      // A new rbacRole is created only when the association carries rights. It is
				      // named after the scope's short name, or [root] for the tree top, and gets
				      // the scope as context and the RBS role as a role member. It also gets an
				      // rbs-xml-info document whose rbs-Inheritable text is the association's
				      // inheritance scope.
				      String name = null;
				      if (scopeOT.equals(SchemaUtil.translateNDAPClass(scopeOE, "Top"))) {
				        name = "[root]";
				      } else {
				        name = scopeOE.getName();
				      } 
				      rbacRoleObj = rbsRole.createRBACRoleObject(rbsRole.getObjectEntry(), name);
				      rbacRole = new RBACRole(rbacRoleObj);
				      rbacRole.setContext(scopeOE);
				      rbacRole.addRoleMember(rbsRole.getObjectEntry());
				      Document doc = new Document(new Element("rbs-xml-info"));
				      doc.getRootElement().addContent((new Element("rbs-Inheritable")).setText(assc[i].getInheritanceScope()));
				      rbacRole.setrbsXMLInfo(doc);
				      ObjectEntry collectionOE = roleOE.getParent();
				      String collectionName = ns.getUnrootedName(collectionOE);
				      NSObject collectionObj = (NSObject)otherNSObjectsTable.get(collectionName);
				      if(collectionObj == null){
				    	  collectionObj = ns.getDetails(collectionOE);
				    	  otherNSObjectsTable.put(collectionName, collectionObj);
				      }
				      // The new rbacRole, not the member, is granted the 2L value with scope
				      // wholeSubtree on the collection that holds the role, which is the role's
				      // parent entry.
				      String trustee = ns.getUnrootedName(rbacRole.getObjectEntry());
				      RBSNVDSRights attrRights = new RBSNVDSRights(trustee, "", "wholeSubtree", "", "any", 0, 2L);
				      RBSUtil.addNVDSACLRights(collectionObj, attrRights);
				      ObjectEntry rbacRoleOE = rbacRoleObj.getObjectEntry();
			          String rbacRoleName = ns.getUnrootedName(rbacRoleOE);
			          otherNSObjectsTable.put(rbacRoleName, rbacRoleObj);
				    }
		    	}
		    	// With rights, the member becomes a static member of the rbacRole. Without rights,
		    	// rbacRole can still be null here, and the member itself is granted the 2L
		    	// wholeSubtree value on the role's collection instead.
		    	if(assc[i].isRightsSet()){
		    		rbacRole.addStaticRoleMember(nsObj.getObjectEntry());
		    	}
		    	else{
		    		ObjectEntry collectionOE = roleOE.getParent();
				    String collectionName = ns.getUnrootedName(collectionOE);
				    NSObject collectionObj = (NSObject)otherNSObjectsTable.get(collectionName);
				    if(collectionObj == null){
				    	collectionObj = ns.getDetails(collectionOE);
				    	otherNSObjectsTable.put(collectionName, collectionObj);
				    }	
			    	RBSNVDSRights attrRights = new RBSNVDSRights(memberName, "", "wholeSubtree", "", "any", 0, 2L);
			    	RBSUtil.addNVDSACLRights(collectionObj, attrRights);	  	
		    	}
		    }
		    
		    /* Members that are not of a special type get their rights through an rbsScope object. */
		    else if(!RBSUtil.checkSpecialTypes(getObjectEntry(), dynamicGroupSearchType)){
		    	/* Try to see if an already existing rbsScope object in other Objects Table has the match..
			     * to the current one making it possible to have the change at one place i.e. at rbsScope level.
			     * Else add one to the other Objects table. 
			     */
			    Enumeration myenum = otherNSObjectsTable.elements();
			    // Uses the same cache search as the NVDS branch, but looks for rbsScope objects in
			    // version 1 and rbsScope2 objects in version 2. The parent must be the role, the
			    // context must equal the scope name (an empty context means [root]), and the
			    // inheritable value must equal the association's inheritance scope.
			    while(myenum.hasMoreElements()){
			    	NSObject otherObj = (NSObject)myenum.nextElement();
			    	String otherOT = otherObj.getObjectEntry().getObjectType().getName();
			    	String compareStr = null;
			    	if(version == 1)
			    	    compareStr = "rbsScope";
			    	else
			    		compareStr = "rbsScope2";
			    	if (!otherOT.equalsIgnoreCase(compareStr))
			    	    continue;
			    	RBSScope scope = new RBSScope(otherObj);
			    	ObjectEntry rbsScopeParentOE = otherObj.getObjectEntry().getParent();
			    	String rbsScopeParent = ns.getUnrootedName(rbsScopeParentOE);
			    	if (!roleName.equalsIgnoreCase(rbsScopeParent))
			    		continue;
			    	String rbsScopeString = scope.getContext();
			    	if (rbsScopeString.equalsIgnoreCase("")) {
			    		if (!scopeName.equalsIgnoreCase("[root]"))
			    			continue;
			    		if (!scope.getInheritable().equalsIgnoreCase(assc[i].getInheritanceScope()))
			    			continue;
			    		rbsScope = scope;
			    		break;
			    	} else {
			    		if (!scopeName.equalsIgnoreCase(rbsScopeString))
			    			continue;
			    		if (!scope.getInheritable().equalsIgnoreCase(assc[i].getInheritanceScope()))
			    			continue;
			    		rbsScope = scope;
			    	    break;
			    	}
			    }
			    
			    // When no cached scope matches, the role is asked for an existing one, and a new
			    // one is created only for associations that carry rights. A rightless association
			    // can therefore leave rbsScope null; the code below then grants the member
			    // directly and never dereferences rbsScope.
			    if(rbsScope == null){
				    NSObject rbsScopeObj = null;
			    	rbsScope = rbsRole.getScopeObject(scopeOE, assc[i].getInheritanceScope());
			    	if(rbsScope !=null){
			    		rbsScopeObj = ns.getDetails(rbsScope.getObjectEntry());
  		    		    rbsScope = new RBSScope(rbsScopeObj);
		    		    ObjectEntry rbsScopeOE = rbsScopeObj.getObjectEntry();
		    	        String rbsScopeName = ns.getUnrootedName(rbsScopeOE);
		    	        otherNSObjectsTable.put(rbsScopeName, rbsScopeObj);
			    	} else if(assc[i].isRightsSet()){
				      /* Now create another rbsScope object and append the necessary stuff to the other objects table. */
				      String name = null;
				      if (scopeOT.equals(SchemaUtil.translateNDAPClass(scopeOE, "Top"))) {
				        name = "[root]";
				      } else {
				        name = scopeOE.getName();
				      }
				      rbsScopeObj = rbsRole.createRBSScopeObject(rbsRole.getObjectEntry(), name);
				      rbsScope = new RBSScope(rbsScopeObj);
				      rbsScope.setContext(scopeOE);
				      Document doc = new Document(new Element("rbs-xml-info"));
				      doc.getRootElement().addContent((new Element("rbs-Inheritable")).setText(assc[i].getInheritanceScope()));
				      // Setting the XML info can raise a UniqueSPIException with error code -603.
				      // That one case is ignored and the new scope object is still used. Any other
				      // SPIException propagates and ends the loop for the remaining associations.
				      try {
				      	rbsScope.setrbsXMLInfo(doc);
				      } catch (SPIException e) {
				        if(e instanceof UniqueSPIException && e.getErrorCode() == -603){
				          //ignore
				        } else {
				          throw e;
				        }
				      }
				      ObjectEntry collectionOE = roleOE.getParent();
				      String collectionName = ns.getUnrootedName(collectionOE);
				      NSObject collectionObj = (NSObject)otherNSObjectsTable.get(collectionName);
				      if(collectionObj == null){
				    	  collectionObj = ns.getDetails(collectionOE);
				    	  otherNSObjectsTable.put(collectionName, collectionObj);
				      }
				      // The rbsScope is the trustee on the collection, with [All Attributes
				      // Rights] and privilege 2L, plus the inheritable and RBS bits applied by
				      // RBSUtil.
				      String trustee = ns.getUnrootedName(rbsScope.getObjectEntry());
				      RBSRights attrRights = new RBSRights(trustee, "[All Attributes Rights]", RBSUtil.setRBSBit(RBSUtil.setInheritableBit("[All Attributes Rights]", 2L, "true")));
				      RBSUtil.addACLRights(collectionObj, attrRights);
				      ObjectEntry rbsScopeOE = rbsScopeObj.getObjectEntry();
			          String rbsScopeName = ns.getUnrootedName(rbsScopeOE);
			          otherNSObjectsTable.put(rbsScopeName, rbsScopeObj);
				    }
			    }
			    
			    // With rights, the member joins the rbsScope. Without rights, the member gets the
			    // same [All Attributes Rights] value directly on the role's collection. The delete
			    // path revokes that grant only when the member's stored rightless associations do
			    // not outnumber those being deleted.
			    if(assc[i].isRightsSet())
			       rbsScope.addMember(nsObj);
			    else {
			    	ObjectEntry collectionOE = roleOE.getParent();
			    	String collectionName = ns.getUnrootedName(collectionOE);
			        NSObject collectionObj = (NSObject)otherNSObjectsTable.get(collectionName);
			    	if(collectionObj == null){
			    	   collectionObj = ns.getDetails(collectionOE);
			    	   otherNSObjectsTable.put(collectionName, collectionObj);
			    	}	   	   
			    	RBSRights attrRights = new RBSRights(memberName, "[All Attributes Rights]", RBSUtil.setRBSBit(RBSUtil.setInheritableBit("[All Attributes Rights]", 2L, "true")));
			    	RBSUtil.addACLRights(collectionObj, attrRights);		   	
			    }    		    
		    }
		    else {
		    	// Special member types get no scope membership. Instead the member is granted
		    	// rights directly on the role's collection, on this entry's assigned-roles
		    	// attribute for the version, and on a third attribute.
		    	ObjectEntry collectionOE = roleOE.getParent();
		    	String collectionName = ns.getUnrootedName(collectionOE);
		        NSObject collectionObj = (NSObject)otherNSObjectsTable.get(collectionName);
		    	if(collectionObj == null){
		    	   collectionObj = ns.getDetails(collectionOE);
		    	   otherNSObjectsTable.put(collectionName, collectionObj);
		    	}
		    	// The privilege value depends on the member. Dynamic groups, or entries with the
		    	// dynamic-group aux, get 536870914L, which is 2L with bit 0x20000000 also set.
		    	// Nested-group aux entries get -2147483646L, which is 2L with the bits of
		    	// 0xffffffff80000000 set. All others get plain 2L. The dynamic-group test runs
		    	// first, so an entry with both aux classes gets the dynamic value.
		    	if(getObjectEntry().getObjectType().getName().equals(SchemaUtil.translateNDAPClass(getObjectEntry(), "dynamicGroup")) || RBSUtil.checkIfDynamicGroupAuxExist(getObjectEntry())){
		    		RBSUtil.addACLRights(collectionObj, new RBSRights(memberName, "[All Attributes Rights]", RBSUtil.setRBSBit(RBSUtil.setInheritableBit("[All Attributes Rights]", 536870914L, "true"))));					
					if(version == 1)
			    	    RBSUtil.addACLRights(nsObj, new RBSRights(memberName, "rbsAssignedRoles", RBSUtil.setRBSBit(536870914L)));
			    	else
			    	    RBSUtil.addACLRights(nsObj, new RBSRights(memberName, "rbsAssignedRoles2", RBSUtil.setRBSBit(536870914L)));
			    	// The third grant is on the Member attribute, translated through the role
			    	// entry.
			    	RBSUtil.addACLRights(nsObj, new RBSRights(memberName, SchemaUtil.translateNDAPAttr(roleOE, "Member"), RBSUtil.setRBSBit(536870914L)));
		    	}else if(RBSUtil.checkIfNestedGroupAuxExist(getObjectEntry())){
		    		RBSUtil.addACLRights(collectionObj, new RBSRights(memberName, "[All Attributes Rights]", RBSUtil.setRBSBit(RBSUtil.setInheritableBit("[All Attributes Rights]", -2147483646L, "true"))));					
					if(version == 1)
			    	    RBSUtil.addACLRights(nsObj, new RBSRights(memberName, "rbsAssignedRoles", RBSUtil.setRBSBit(-2147483646L)));
			    	else
			    	    RBSUtil.addACLRights(nsObj, new RBSRights(memberName, "rbsAssignedRoles2", RBSUtil.setRBSBit(-2147483646L)));
			    	RBSUtil.addACLRights(nsObj, new RBSRights(memberName, SchemaUtil.translateNDAPAttr(roleOE, "Member"), RBSUtil.setRBSBit(-2147483646L)));
		    	}else{
			    	RBSUtil.addACLRights(collectionObj, new RBSRights(memberName, "[All Attributes Rights]", RBSUtil.setRBSBit(RBSUtil.setInheritableBit("[All Attributes Rights]", 2L, "true"))));					
					if(version == 1)
			    	    RBSUtil.addACLRights(nsObj, new RBSRights(memberName, "rbsAssignedRoles", RBSUtil.setRBSBit(2L)));
			    	else
			    	    RBSUtil.addACLRights(nsObj, new RBSRights(memberName, "rbsAssignedRoles2", RBSUtil.setRBSBit(2L)));
			    	// Only when this entry's type name equals the translated Organizational Role
			    	// name is the Role Occupant attribute granted as well.
			    	if(getObjectEntry().getObjectType().getName().equals(SchemaUtil.translateNDAPAttr(roleOE, "Organizational Role")))
			    		RBSUtil.addACLRights(nsObj, new RBSRights(memberName, SchemaUtil.translateNDAPAttr(oe, "Role Occupant"), RBSUtil.setRBSBit(2L)));
		    	}
		    }
		    
		    // When the association carries rights, every task in the role's content has its rights
		    // rewritten for this member and scope and written as ACL values on the scope object.
		    // Each content element is cast to RBSTask, and the cast fails for any element that is
		    // not a task.
		    if(assc[i].isRightsSet()){
		    	
			    RBSObject[] rbsObjects = rbsRole.getContent();
			    if (rbsObjects != null) {
		    	  int j = 0, k = 0;
		          for (j = 0; j < rbsObjects.length; j++) {
		        	  RBSRights[] taskValues = ((RBSTask)rbsObjects[j]).getRights();
		        	  if (taskValues != null) {
		        		  Vector selfValues = new Vector();
		        		  Vector adminValues = new Vector();
		        	      for (k = 0; k  < taskValues.length; k++) {
		        	    	boolean dynamicGroupBit = false;
		        	    	boolean nestedGroupBit = false;
		        	        // Picks the subject for each right. Self-provisioning roles get
		        	        // [This]. On NVDS the subject is the rbacRole, with [Entry Rights]
		        	        // mapped to an empty name plus modifier 1 and [All Attributes Rights]
		        	        // mapped to any. Special member types get the member itself, and the
		        	        // dynamic-group or nested-group flag is noted. Everything else gets
		        	        // the rbsScope.
		        	        if(selfProvisioning)
		        	        	taskValues[k].setSubjectName("[This]");
		        	        else{
		        	        	if(isNVDS){
		        	        		taskValues[k].setSubjectName(ns.getUnrootedName(rbacRole.getObjectEntry())); 
		        	        		// An NVDS right with no scope name takes the association's
		        	        		// inheritance scope here. The inheritance check below can then
		        	        		// overwrite it with wholeSubtree or baseObject.
		        	        		if(((RBSNVDSRights)taskValues[k]).getScopeName() == null)
		        	        			((RBSNVDSRights)taskValues[k]).setScopeName(assc[i].getInheritanceScope());
		        	        		if(taskValues[k].getProtectedAttrName().equalsIgnoreCase("[Entry Rights]")){
		        	        			taskValues[k].setProtectedAttrName("");
		        	        			((RBSNVDSRights)taskValues[k]).setModifier(1L);
		        	        		}
		        	            	if(taskValues[k].getProtectedAttrName().equalsIgnoreCase("[All Attributes Rights]")){
		        	            		taskValues[k].setProtectedAttrName("any");
		        	            	}
		        	        	}
		        	        	else if(RBSUtil.checkSpecialTypes(assc[i].getMember(), dynamicGroupSearchType)){
		        	        		taskValues[k].setSubjectName(ns.getUnrootedName(assc[i].getMember()));
		        	        		if (assc[i].getMember().getObjectType().getName().equals(SchemaUtil.translateNDAPClass(getObjectEntry(), "dynamicGroup")) || RBSUtil.checkIfDynamicGroupAuxExist(assc[i].getMember()))
          	                      		dynamicGroupBit = true;
        	        		if (RBSUtil.checkIfNestedGroupAuxExist(assc[i].getMember()))
        	        			nestedGroupBit = true;        	        					        	        	
		        	        	}
		        	            else taskValues[k].setSubjectName(ns.getUnrootedName(rbsScope.getObjectEntry()));      	            
		        	        }
		        	    	String attribute = taskValues[k].getProtectedAttrName();
		        	    	long privileges = taskValues[k].getPrivileges();
		        	    	/* If the inheritance scope is true or false, put this in the inheritance scope array in the acl.
		        	    	 * Else it is null, so don't put this in the inheritance scope array attribute, thereby indicating that
		        	    	 * there is no change in scope. 
		        	    	 */
		        	    	if (assc[i].getInheritanceScope().equals("true")) {
		        	    		if(isNVDS)
		        	    			((RBSNVDSRights)taskValues[k]).setScopeName("wholeSubtree");
		        	    		else	           	      
			        	            privileges = RBSUtil.setInheritableBit(attribute, privileges, "true");
		        	      	} else if (assc[i].getInheritanceScope().equals("false")) {
		        	    		if(isNVDS)
		        	    			((RBSNVDSRights)taskValues[k]).setScopeName("baseObject");
		        	    		else
			        	      		privileges = RBSUtil.setInheritableBit(attribute, privileges, "false");
		        	      	}     
		        	    	// Splits the rights by their upper bits: (privileges & ~0x7fffffffL)
		        	    	// equals -2147483648L only when bits 31 to 63 are all set. Example:
		        	    	// -2147483646 masks to -2147483648, so under self-provisioning it
		        	    	// becomes -2147483646 + 2147483648 = 2 and joins selfValues. A plain 2
		        	    	// masks to 0 and joins adminValues unchanged. Without
		        	    	// self-provisioning, rights with those bits are dropped, and the rest
		        	    	// get the dynamic (0x20000000) or nested (0xffffffff80000000) flag
		        	    	// before joining adminValues.
		        	    	if(selfProvisioning){
		        	    		if ((privileges & ~0x7fffffffL) == -2147483648L){
		        	    			privileges -= -2147483648L;
		        	    			taskValues[k].setPrivileges(privileges);
		        	    			selfValues.add(taskValues[k]);
		        	    		} else {
		        	    			taskValues[k].setPrivileges(privileges);
	        	    				adminValues.add(taskValues[k]);
		        	    		}
		        	    	}else{
		        	    		if ((privileges & ~0x7fffffffL) != -2147483648L){
		        	    			if(dynamicGroupBit)
		        	    				privileges |= 0x20000000L;
		        	    			if(nestedGroupBit)
		        	    				privileges |= 0xffffffff80000000L;
		        	    			taskValues[k].setPrivileges(privileges);
		        	    			adminValues.add(taskValues[k]);
		        	    		}
		        	    	}
		        	      }
		        	      
		        	      	// Self-provisioning writes only the self list. If that list is empty,
		        	      	// the admin list is used instead. A lone self value protecting [No
		        	      	// Self Rights Assignment] becomes an empty array. Otherwise the admin
		        	      	// list is copied, into an RBSNVDSRights[] on NVDS.
		        	      	if(selfProvisioning){
		        	      		taskValues = new RBSRights[selfValues.size()];
			        	      	selfValues.copyInto(taskValues);
			        	      	if(taskValues.length == 0){
			        	      		//use the adminValues
			        	      		taskValues = new RBSRights[adminValues.size()];
			        	      		adminValues.copyInto(taskValues);
			        	      	}else if(taskValues.length == 1 && taskValues[0].getProtectedAttrName().equals("[No Self Rights Assignment]")){
			        	      		//delete all values of self i.e. subject=this
			        	      		taskValues = new RBSRights[0];
			        	      	}
		        	      	}
		        	      	else {
		        	      		if(isNVDS){
		        	      			taskValues = new RBSNVDSRights[adminValues.size()];
		        	      			adminValues.copyInto(taskValues);
		        	      		}
		        	      		else{
			        	      		taskValues = new RBSRights[adminValues.size()];
			        	      		adminValues.copyInto(taskValues);
		        	      		}
		        	      	}
		        	      // Arrays.asList(...).toArray(new RBSNVDSRights[0]) yields an array of
		        	      // runtime type RBSNVDSRights[] even when taskValues was built as
		        	      // RBSRights[] in the self-provisioning branch. Any element that is not
		        	      // an RBSNVDSRights raises ArrayStoreException here.
		        	      if(isNVDS)
	        	        	RBSUtil.addNVDSACLValuesToScope(scopeObj, java.util.Arrays.asList(taskValues).toArray(new RBSNVDSRights[0]));
	        	          else	  
		        	      	RBSUtil.addACLValuesToScope(scopeObj, taskValues);
		        	  }
		          }
		          
		          /* Now process the secondary sets */
		          Element[] secondarySetElements = RBSUtil.getSecondarySetElements(rbsObjects);
		          if (secondarySetElements != null) {
			        // The secondary subject is the object that carries the member's rights: the
			        // rbacRole on NVDS, or the rbsScope otherwise. It falls back to the member
			        // when that object is null, as it is for special member types in the classic
			        // branch.
			        ObjectEntry subjectOE = null;
			        if (isNVDS){
			        	if(rbacRole == null)
			        		subjectOE = assc[i].getMember();
			        	else
			        		subjectOE = rbacRole.getObjectEntry();
			        }
			        else{
			        	if(rbsScope == null)
			        		subjectOE = assc[i].getMember();
			        	else
			        		subjectOE = rbsScope.getObjectEntry();
			        }
		            String subjectName = ns.getUnrootedName(subjectOE);
	 	            			        
		            /* Secondary rights are set only once per subject, tracked in the table. */
		        	if (secondaryRightsTable.get(subjectName) == null) {
		        	  secondaryRightsTable.put(subjectName, subjectName);
		              // Receives otherNSObjectsTable, the same cache that update() writes back.
		              RBSUtil.setSecondaryRights(secondarySetElements, subjectOE, otherNSObjectsTable);
		        	}
		            
		          }
		          /* End of process secondary sets */
		        }
			} 
	    }
	}
	
	
	public void deleteDirectRoleAssociations(RBSAssociation[] assc, String dynamicGroupSearchType) throws SPIException, NamespaceException, ComponentCreationException, RBSException, SnapinVetoException, JDOMException, IOException{
		this.deleteDirectRoleAssociationsMain(assc, dynamicGroupSearchType, 1);
	}
		
	public void deleteDirectRoleAssociations2(RBSAssociation[] assc, String dynamicGroupSearchType) throws SPIException, NamespaceException, ComponentCreationException, RBSException, SnapinVetoException, JDOMException, IOException{
		this.deleteDirectRoleAssociationsMain(assc, dynamicGroupSearchType, 2);
	}
	
	/**
	 * Undoes addDirectRoleAssociationsMain for each association. It deletes the association, then
	 * removes the member from an existing rbacRole or rbsScope, or revokes the direct ACLs given
	 * to special member types. For rightless associations it revokes the collection grant once
	 * none remain. For classic self-provisioning or special-member associations it also removes
	 * the role's task values from the scope. Unlike the add path, it never creates rbacRole or
	 * rbsScope objects and never checks aux classes.
	 */
	private void deleteDirectRoleAssociationsMain(RBSAssociation[] assc, String dynamicGroupSearchType, int version) throws SPIException, NamespaceException, ComponentCreationException, RBSException, SnapinVetoException, JDOMException, IOException{	
		verifyNSObject();
		if(assc == null)
			return;
		Hashtable secondaryRightsTable = new Hashtable();
	    
	    String memberName = ns.getUnrootedName(getObjectEntry());
	    int i; 
	    for(i=0; i<assc.length; i++){
	    	RBSScope rbsScope = null;
	    	RBACRole rbacRole = null;
	    	ObjectEntry roleOE = assc[i].getRole().getObjectEntry();
	    	String roleName = ns.getUnrootedName(roleOE);
	    	NSObject roleObj = (NSObject)otherNSObjectsTable.get(roleName);
		    if(roleObj == null){
		    	roleObj = ns.getDetails(roleOE);
		    	otherNSObjectsTable.put(roleName, roleObj);
		    }
		    
		    boolean selfProvisioning = RBSUtil.getSelfProvisioningFromParameters(roleOE, roleObj);
		    
		    ObjectEntry scopeOE = assc[i].getScope();
		    String scopeName = null;
		    String scopeOT = scopeOE.getObjectType().getName();
		    if (scopeOT.equals(SchemaUtil.translateNDAPClass(scopeOE, "Top"))) {
		      scopeName = "[root]";
		    } else {
	      	    scopeName = ns.getUnrootedName(scopeOE);
	      	    
		    }
		    NSObject scopeObj = (NSObject)otherNSObjectsTable.get(scopeName);
		    if(scopeObj == null){
		    	scopeObj = ns.getDetails(scopeOE);
		    	otherNSObjectsTable.put(scopeName, scopeObj);
		    }
		    
		    RBSUtil.deleteAssociation(assc[i], nsObj, roleObj);
		    
		    /* First evaluate the rights and then do the member stuff */
		    RBSRole rbsRole = (RBSRole)roleHashMap.get(roleName);
		    if(rbsRole == null){
		      rbsRole = new RBSRole(roleObj);
		      roleHashMap.put(roleName, rbsRole);
		    }
		    if(isNVDS){
		    	// check if there is already an rbacRole 
		    	Enumeration myenum = otherNSObjectsTable.elements();
		    	// Uses the same cache search for a matching rbacRole as the add path: parent role,
		    	// context or [root], and inheritable value.
		    	while(myenum.hasMoreElements()){
		    		NSObject otherObj = (NSObject)myenum.nextElement();
		    		String otherOT = otherObj.getObjectEntry().getObjectType().getName();
		    		String compareStr = "rbacRole";
		    		if (!otherOT.equalsIgnoreCase(compareStr))
		    		    continue;
		    		RBACRole role = new RBACRole(otherObj);
		    		ObjectEntry rbacRoleParentOE = otherObj.getObjectEntry().getParent();
		    		String rbacRoleParent = ns.getUnrootedName(rbacRoleParentOE);
		    		if (!roleName.equalsIgnoreCase(rbacRoleParent))
		    			continue;
		    		String rbacRoleString = role.getContext();
		    		if (rbacRoleString.equalsIgnoreCase("")) {
		    			if (!scopeName.equalsIgnoreCase("[root]"))
		    				continue;
		    			if (!role.getInheritable().equalsIgnoreCase(assc[i].getInheritanceScope()))
		    				continue;
		    			rbacRole = role;
		    			break;
		    		} else {
		    			if (!scopeName.equalsIgnoreCase(rbacRoleString))
		    				continue;
		    			if (!role.getInheritable().equalsIgnoreCase(assc[i].getInheritanceScope()))
		    				continue;
		    			rbacRole = role;
		    		    break;
		    		}
		    	}
		    	
		    	// A stored rbacRole is looked up only for associations with rights, since only
		    	// then is the member removed from one below. setNSObject attaches fresh details to
		    	// the returned wrapper instead of building a new wrapper.
		    	if (rbacRole == null && assc[i].isRightsSet()) {
		    		NSObject rbacRoleObj = null;
		    		rbacRole = rbsRole.getRBACRoleObject(scopeOE, assc[i].getInheritanceScope());
		    		if(rbacRole !=null){
		    			rbacRoleObj = ns.getDetails(rbacRole.getObjectEntry());
		    			rbacRole.setNSObject(rbacRoleObj);
  		    		    ObjectEntry rbacRoleOE = rbacRoleObj.getObjectEntry();
		    	        String rbacRoleName = ns.getUnrootedName(rbacRoleOE);
		    	        otherNSObjectsTable.put(rbacRoleName, rbacRoleObj);
		    		}
			    }
		    	if(rbacRole != null){
		    		if(assc[i].isRightsSet())
		    			rbacRole.deleteStaticRoleMember(nsObj.getObjectEntry());
		    	} 	
		    }
		    
		    // Members that are not of a special type had their rights granted through an rbsScope object.
		    else if(!RBSUtil.checkSpecialTypes(getObjectEntry(), dynamicGroupSearchType)){	    	
			    /* Try to see if an already existing rbsScope object in other Objects Table has the match..
			     * to the current one making it possible to have the change at one place i.e. at rbsScope level.
			     * Else add one to the other Objects table. 
			     */
			    Enumeration myenum = otherNSObjectsTable.elements();
			    // Uses the same cache search for rbsScope or rbsScope2 objects as the add path.
			    while(myenum.hasMoreElements()){
			    	NSObject otherObj = (NSObject)myenum.nextElement();
			    	String otherOT = otherObj.getObjectEntry().getObjectType().getName();
			    	String compareStr = null;
			    	if(version == 1)
			    	    compareStr = "rbsScope";
			    	else
			    		compareStr = "rbsScope2";
			    	if (!otherOT.equalsIgnoreCase(compareStr))
			    	    continue;
			    	RBSScope scope = new RBSScope(otherObj);
			    	ObjectEntry rbsScopeParentOE = otherObj.getObjectEntry().getParent();
			    	String rbsScopeParent = ns.getUnrootedName(rbsScopeParentOE);
			    	if (!roleName.equalsIgnoreCase(rbsScopeParent))
			    		continue;
			    	String rbsScopeString = scope.getContext();
			    	if (rbsScopeString.equalsIgnoreCase("")) {
			    		if (!scopeName.equalsIgnoreCase("[root]"))
			    			continue;
			    		if (!scope.getInheritable().equalsIgnoreCase(assc[i].getInheritanceScope()))
			    			continue;
			    		rbsScope = scope;
			    		break;
			    	} else {
			    		if (!scopeName.equalsIgnoreCase(rbsScopeString))
			    			continue;
			    		if (!scope.getInheritable().equalsIgnoreCase(assc[i].getInheritanceScope()))
			    			continue;
			    		rbsScope = scope;
			    	    break;
			    	}
			    }
		    	
			    // As with rbacRole, a stored scope is fetched only when rights are set; nothing is
			    // ever created on this path.
			    if(rbsScope == null && assc[i].isRightsSet()){
				    NSObject rbsScopeObj = null;
			    	rbsScope = rbsRole.getScopeObject(scopeOE, assc[i].getInheritanceScope());
			    	if(rbsScope !=null){
			    		rbsScopeObj = ns.getDetails(rbsScope.getObjectEntry());
			    		rbsScope.setNSObject(rbsScopeObj);
  		    		    ObjectEntry rbsScopeOE = rbsScopeObj.getObjectEntry();
		    	        String rbsScopeName = ns.getUnrootedName(rbsScopeOE);
		    	        otherNSObjectsTable.put(rbsScopeName, rbsScopeObj);
			    	}
			    }
			    	
			    	
			    // When no matching scope exists, nothing is removed here. The scope's own ACL
			    // values stay in place, and update() later runs the unused-scope cleanup for
			    // cached rbsRole and rbsRole2 objects.
			    if(rbsScope != null && assc[i].isRightsSet())
			       rbsScope.deleteMember(nsObj);
			    
		    } else {
		    	ObjectEntry collectionOE = roleOE.getParent();
		    	String collectionName = ns.getUnrootedName(collectionOE);
		        NSObject collectionObj = (NSObject)otherNSObjectsTable.get(collectionName);
		    	if(collectionObj == null){
		    	   collectionObj = ns.getDetails(collectionOE);
		    	   otherNSObjectsTable.put(collectionName, collectionObj);
		    	}
		    	// Revokes the three direct grants that the add path gave special member types,
		    	// rebuilt with the same privilege values: the dynamic-group value first, then the
		    	// nested-group value, then plain 2L.
		    	if(getObjectEntry().getObjectType().getName().equals(SchemaUtil.translateNDAPClass(getObjectEntry(), "dynamicGroup")) || RBSUtil.checkIfDynamicGroupAuxExist(getObjectEntry())){
		    		RBSUtil.removeACLRights(collectionObj, new RBSRights(memberName, "[All Attributes Rights]", RBSUtil.setRBSBit(RBSUtil.setInheritableBit("[All Attributes Rights]", 536870914L, "true"))));					
					if(version == 1)
			    	    RBSUtil.removeACLRights(nsObj, new RBSRights(memberName, "rbsAssignedRoles", RBSUtil.setRBSBit(536870914L)));
			    	else
			    	    RBSUtil.removeACLRights(nsObj, new RBSRights(memberName, "rbsAssignedRoles2", RBSUtil.setRBSBit(536870914L)));
			    	RBSUtil.removeACLRights(nsObj, new RBSRights(memberName, SchemaUtil.translateNDAPAttr(oe, "Member"), RBSUtil.setRBSBit(536870914L)));
		    	}else if(RBSUtil.checkIfNestedGroupAuxExist(getObjectEntry())){
		    		RBSUtil.removeACLRights(collectionObj, new RBSRights(memberName, "[All Attributes Rights]", RBSUtil.setRBSBit(RBSUtil.setInheritableBit("[All Attributes Rights]", -2147483646L, "true"))));					
					if(version == 1)
			    	    RBSUtil.removeACLRights(nsObj, new RBSRights(memberName, "rbsAssignedRoles", RBSUtil.setRBSBit(-2147483646L)));
			    	else
			    	    RBSUtil.removeACLRights(nsObj, new RBSRights(memberName, "rbsAssignedRoles2", RBSUtil.setRBSBit(-2147483646L)));
			    	RBSUtil.removeACLRights(nsObj, new RBSRights(memberName, SchemaUtil.translateNDAPAttr(oe, "Member"), RBSUtil.setRBSBit(-2147483646L)));
		    	}else{
			    	RBSUtil.removeACLRights(collectionObj, new RBSRights(memberName, "[All Attributes Rights]", RBSUtil.setRBSBit(RBSUtil.setInheritableBit("[All Attributes Rights]", 2L, "true"))));					
					if(version == 1)
			    	    RBSUtil.removeACLRights(nsObj, new RBSRights(memberName, "rbsAssignedRoles", RBSUtil.setRBSBit(2L)));
			    	else
			    	    RBSUtil.removeACLRights(nsObj, new RBSRights(memberName, "rbsAssignedRoles2", RBSUtil.setRBSBit(2L)));
			    	if(getObjectEntry().getObjectType().getName().equals(SchemaUtil.translateNDAPAttr(oe, "Organizational Role")))
				    	RBSUtil.removeACLRights(nsObj, new RBSRights(memberName, SchemaUtil.translateNDAPAttr(oe, "Role Occupant"), RBSUtil.setRBSBit(2L)));
		    	}
		    	
		    }
		    
		    // If the rights are not set in the association then COMPARE right was already added to 
			   // All Attr. Rights while adding it.
		    if(!assc[i].isRightsSet()){
		    	// Uses a fresh wrapper to read this entry's stored version-2 direct associations
		    	// and counts those without rights as countAll, whatever version is. countThis
		    	// counts this member's rightless associations in assc. The direct grant on the
		    	// role's collection is revoked only when countAll <= countThis. Example: 3 stored
		    	// rightless associations with 2 in assc keep the grant; with all 3 in assc it is
		    	// removed.
		    	RBSAssociatedObject memberAO = new RBSAssociatedObject(nsObj);
		    	  
		    	RBSAssociation[] memberAssoc = memberAO.getDirectRoleAssociations2();
		    	int countThis = 0;
		    	int countAll = 0;
		    	if(memberAssoc != null){
		    		for(int m = 0; m < memberAssoc.length; m++){
		    			if(!memberAssoc[m].isRightsSet()){
		    				countAll++;
		    			}
		    		}
		    	}
		    	for(int n = 0; n < assc.length; n++){
		    		if(memberName.equalsIgnoreCase(ns.getUnrootedName(assc[n].getMember())) && !assc[n].isRightsSet())
		    			countThis++;
		    	}
		    	if(countAll <= countThis){		    		
			      ObjectEntry collectionOE = roleOE.getParent();
			      String collectionName = ns.getUnrootedName(collectionOE);
			      NSObject collectionObj = (NSObject)otherNSObjectsTable.get(collectionName);
			      if(collectionObj == null){
			    	  collectionObj = ns.getDetails(collectionOE);
			    	  otherNSObjectsTable.put(collectionName, collectionObj);
			      }
			      // Each branch revokes the shape its own tree type granted: the NVDS wholeSubtree
			      // entry on any attribute with 2L, or [All Attributes Rights] with the
			      // inheritable and RBS bits.
			      if(isNVDS){			   
			    	RBSNVDSRights attrRights = new RBSNVDSRights(memberName, "", "wholeSubtree", "", "any", 0, 2L);
			        RBSUtil.removeNVDSACLRights(collectionObj, attrRights);
			      }
			      else{
			        RBSRights attrRights = new RBSRights(memberName, "[All Attributes Rights]", RBSUtil.setRBSBit(RBSUtil.setInheritableBit("[All Attributes Rights]", 2L, "true")));
			      
			      RBSUtil.removeACLRights(collectionObj, attrRights);
			      }
		    	}
		    }
		    // Task ACL values are removed from the scope only on classic trees, and only when the
		    // rights were written with the member or [This] as subject: self-provisioning roles or
		    // special member types. Other classic associations only lose their rbsScope membership
		    // above, and NVDS task values are left as they are.
		    if(assc[i].isRightsSet() && !isNVDS){
			    if(selfProvisioning || RBSUtil.checkSpecialTypes(assc[i].getMember(), dynamicGroupSearchType)){
			    RBSObject[] rbsObjects = rbsRole.getContent();
			    if (rbsObjects != null) {
			      int j = 0, k = 0;
			      for (j = 0; j < rbsObjects.length; j++) {
		        	RBSRights[] taskValues = ((RBSTask)rbsObjects[j]).getRights();
		        	if (taskValues != null) {
		        		Vector selfValues = new Vector();
		        		Vector adminValues = new Vector();
		        	      for (k = 0; k  < taskValues.length; k++) {
		        	    	boolean dynamicGroupBit = false;
		        	    	boolean nestedGroupBit = false;
		        	        // Self-provisioning gives [This]; within this block every other right
		        	        // takes the member's unrooted name as subject, noting the
		        	        // dynamic-group and nested-group flags.
		        	        if(selfProvisioning)
		        	        	taskValues[k].setSubjectName("[This]");
		        	        else if(RBSUtil.checkSpecialTypes(assc[i].getMember(), dynamicGroupSearchType)){
		        	        	taskValues[k].setSubjectName(ns.getUnrootedName(assc[i].getMember()));
		        	        	if (assc[i].getMember().getObjectType().getName().equals(SchemaUtil.translateNDAPClass(getObjectEntry(), "dynamicGroup")) || RBSUtil.checkIfDynamicGroupAuxExist(assc[i].getMember()))
  	                          		dynamicGroupBit = true;
        	        		if (RBSUtil.checkIfNestedGroupAuxExist(assc[i].getMember()))
        	        			nestedGroupBit = true;
		        	        }
		        	            else taskValues[k].setSubjectName(ns.getUnrootedName(assc[i].getMember()));      	            
		        	        String attribute = taskValues[k].getProtectedAttrName();
		        	    	long privileges = taskValues[k].getPrivileges();
		        	        // Unlike the add path, any inheritance scope other than true is
		        	        // handled as false, and setRBSBit is applied to every value before the
		        	        // split.
		        	        if (assc[i].getInheritanceScope().equals("true")) {
		        	            privileges = RBSUtil.setInheritableBit(attribute, privileges, "true");
		        	      	} else {
		        	      		privileges = RBSUtil.setInheritableBit(attribute, privileges, "false");
		        	      	}     
		        	        privileges = RBSUtil.setRBSBit(privileges);
		        	    	// Splits the same way as the add path: under self-provisioning, values
		        	    	// with bits 31 to 63 all set have 2147483648 added and join
		        	    	// selfValues; otherwise such values are skipped.
		        	    	if(selfProvisioning){
		        	    		if ((privileges & ~0x7fffffffL) == -2147483648L){
		        	    			privileges -= -2147483648L;
		        	    			taskValues[k].setPrivileges(privileges);
		        	    			selfValues.add(taskValues[k]);
		        	    		} else {
		        	    			taskValues[k].setPrivileges(privileges);
	        	    				adminValues.add(taskValues[k]);
		        	    		}
		        	    	}else{
		        	    		if ((privileges & ~0x7fffffffL) != -2147483648L){
		        	    			if(dynamicGroupBit)
		        	    				privileges |= 0x20000000L;
		        	    			if(nestedGroupBit)
		        	    				privileges |= 0xffffffff80000000L;
		        	    			taskValues[k].setPrivileges(privileges);
		        	    			adminValues.add(taskValues[k]);
		        	    		}
		        	    	}
		        	    	
		        	      }
		        	      // Chooses which values to remove the same way the add path chose which
		        	      // to write: the self list, falling back to the admin list, or none for a
		        	      // lone [No Self Rights Assignment] value.
		        	      if(selfProvisioning){
		        	      	taskValues = new RBSRights[selfValues.size()];
		        	      	selfValues.copyInto(taskValues);
		        	      	if(taskValues.length == 0){
		        	      		//use the adminValues
		        	      		taskValues = new RBSRights[adminValues.size()];
		        	      		adminValues.copyInto(taskValues);
		        	      	}else if(taskValues.length == 1 && taskValues[0].getProtectedAttrName().equals("[No Self Rights Assignment]")){
		        	      		//delete all values of self i.e. subject=this
		        	      		taskValues = new RBSRights[0];
		        	      	}
		        	      }else{
		        	      	taskValues = new RBSRights[adminValues.size()];
		        	      	adminValues.copyInto(taskValues);
		        	      }
		        	      
		        	      RBSUtil.removeACLValuesFromScope(scopeObj, taskValues);
		        	  }
			      }
			      
			      /* Now process the secondary sets */
			      Element[] secondarySetElements = RBSUtil.getSecondarySetElements(rbsObjects);
			      if (secondarySetElements != null) {
			        // The secondary subject is the rbsScope if one was found; otherwise it is the
			        // member. Each subject is handled once per call.
			        ObjectEntry subjectOE = null;
			        if (rbsScope == null)
			        	subjectOE = assc[i].getMember();
			        else
			        	subjectOE = rbsScope.getObjectEntry();
			        String subjectName = ns.getUnrootedName(subjectOE);
			        /* Secondary rights are removed only once per subject, tracked in the table. */
			        if (secondaryRightsTable.get(subjectName) == null) {
			          secondaryRightsTable.put(subjectName, subjectName);
			          RBSUtil.removeSecondaryRights(secondarySetElements, subjectOE, otherNSObjectsTable);
			        }
			      }
			    }
			    }
			  }
	    }
	}
	
	/**
	 * Calls RBSObject.update() for this entry first, then ns.update on every cached object. Only
	 * after that does it prune unused rbacRole objects (NVDS) or rbsScope objects from each cached
	 * role, so pruning sees the membership changes already written. The cache is not cleared, so a
	 * second update() writes the same objects again.
	 */
	public void update() throws SPIException, SnapinVetoException, NamespaceException {
	    super.update();
	    Enumeration myenum = otherNSObjectsTable.elements();
	    while(myenum.hasMoreElements()){
		      NSObject roleObj = (NSObject)myenum.nextElement();
		      ns.update(roleObj);
		    }
	    Enumeration enumer = otherNSObjectsTable.elements();
	    while(enumer.hasMoreElements()){
	      NSObject roleObj = (NSObject)enumer.nextElement();
	      String objectType = roleObj.getObjectEntry().getObjectType().getName();
	      // Type names are compared without case. Each role object gets a fresh RBSRole wrapper
	      // rather than one from roleHashMap.
	      if(objectType.equalsIgnoreCase("rbsRole") ||
	         objectType.equalsIgnoreCase("rbsRole2")){
	        RBSRole rbsRole = new RBSRole(roleObj);
	        if(isNVDS)
	            rbsRole.removeUnusedRBACRoleObjects();
	        else
		        rbsRole.removeUnusedRBSScopeObjects();
	      }	      
	    }
	}
	
	/**
	 * Builds associations for any entry passed in, not only this one; the parameter oe shadows the
	 * field. For each role named in that entry's assigned-roles attribute, it finds rbsMember
	 * values naming the entry and pairs each with the first rbsTrusteeOf value that shares its
	 * interval number, which supplies the scope. A member value with no matching trustee value
	 * yields nothing. Returns null when nothing is found.
	 */
	private RBSAssociation[] getFromDirect(ObjectEntry oe, int version) throws SPIException{
		  String thisName = ns.getUnrootedName(oe);
		  String roleName;
		  ObjectEntry roleOE;
		  ObjectEntry scopeOE = null;
		  // inherit, scopeOE and rightsSet carry over between values, but all three are reassigned
		  // whenever a trustee value matches, so each created association uses its own values.
		  String inherit = "false";
		  boolean rightsSet = false;
		  Enumeration valueSet;
		  Vector v = new Vector(10);
		  if(version == 1)
		      valueSet = NSModel.getAttribute(oe, null, "rbsAssignedRoles");
		  else
			  valueSet = NSModel.getAttribute(oe, null, "rbsAssignedRoles2");
		  if (valueSet != null) {
			while(valueSet.hasMoreElements()) {
		      TypedNameFacade facade = (TypedNameFacade)((ValueList)valueSet.nextElement()).createFacade();
		      roleName = facade.getObject();
	  		  roleOE = ns.getObjectEntry(oe.getRoot(), roleName);
			  ObjectAttribute memberAttrib = ns.getAttribute(roleOE, "rbsMember");
			  ObjectAttribute trusteeAttrib = ns.getAttribute(roleOE, "rbsTrusteeOf");
			  if (memberAttrib != null) {
			     Enumeration memberSet = memberAttrib.getValueComponents();
			     while (memberSet.hasMoreElements()) {
			       TypedNameFacade memberFacade = (TypedNameFacade)((ValueList)memberSet.nextElement()).createFacade();
			       if (thisName.equalsIgnoreCase(memberFacade.getObject())) {
			         // The interval number ties a member value to its trustee value. Example: a
			         // member value with interval 3 pairs with the rbsTrusteeOf value of interval
			         // 3 and ignores the rest. Several member values for the entry on one role
			         // give several associations.
			         long index = memberFacade.getInterval();
			         if (trusteeAttrib != null) {
					   Enumeration trusteeSet = trusteeAttrib.getValueComponents();
					   boolean found = false;
					   while (trusteeSet.hasMoreElements()) {
					     TypedNameFacade trusteeFacade = (TypedNameFacade)((ValueList)trusteeSet.nextElement()).createFacade();
					     if(index != trusteeFacade.getInterval())
					     	continue;
					     found = true;
					     String objName = trusteeFacade.getObject();
					     // A trustee name that starts and ends with a dot is mapped to
					     // oe.getRoot() instead of being looked up by name.
					     if(objName.startsWith(".") && objName.endsWith(".")){
					    	 scopeOE = oe.getRoot();
					     } else 
					       scopeOE = ns.getObjectEntry(oe.getRoot(), trusteeFacade.getObject());
					     // Inheritance is read from the trustee value's level by the NVDS or the
					     // classic helper. Version 1 always reports rights as set; version 2 also
					     // reads that from the level.
					     if(isNVDS)
					    	  inherit = RBSUtil.getNVDSInheritedBitset(trusteeFacade.getLevel());
					     else
					     	  inherit = RBSUtil.isInheritedBitset(trusteeFacade.getLevel());
					     if(version == 1)
				    		   rightsSet = true;
					     else 
					       rightsSet = RBSUtil.isRightsSet(trusteeFacade.getLevel());
					     break;
					   }
					   if (found) {
					     v.addElement(new RBSAssociation(oe, new RBSRole(roleOE), scopeOE, index, inherit, rightsSet));
					   }
			         }
			       }
			     }
			  }
		    }
		  }
		  if(v.size() == 0)
		    return null;
		  else {
		    RBSAssociation[] relations = new RBSAssociation[v.size()];
		    v.copyInto(relations);
		    return relations;
		  }
	}
	
	/**
	 * Concatenates getFromDirect for each DN in this entry's translated Group Membership
	 * attribute, in attribute order and without deduplication. Returns null when there are no
	 * groups or no associations.
	 */
	private RBSAssociation[] getFromGroups(int version) throws SPIException{
		  verifyNSObject();
		  ObjectEntry[] groups = NSModel.getDN(oe, nsObj, SchemaUtil.translateNDAPAttr(oe, "Group Membership"));
		  if (groups != null) {
		    	Vector v = new Vector(20);		    	
		    	RBSAssociation[] relations;
		    	int i, j;
		    	for(i=0;i<groups.length;i++){
		    		relations = this.getFromDirect(groups[i], version);
		    		if(relations != null){
		    			for(j=0;j<relations.length;j++){
		    	    		v.addElement(relations[j]);
		    	    	}		    			
		    		}
		    	}
		    	
		    	if(v.size() == 0)
		    		return null;
		    	RBSAssociation[] rval = new RBSAssociation[v.size()];
		    	v.copyInto(rval);
			    return rval;
		    }
		    else
		    	return null;
	}
	
	/**
	 * With levelUp root it walks every ancestor up to the top; with partition it walks up to and
	 * including the first ancestor flagged as a partition root; any other value reads only the
	 * parent. levelUp must be non-null. Associations are appended nearest container first.
	 */
	private RBSAssociation[] getFromContainer(String levelUp, int version) throws SPIException{
        verifyNSObject();
        
        Vector vector = new Vector();
        ObjectEntry currentOE = oe.getParent();
        RBSAssociation[] relations;
        int i;
        if (levelUp.equalsIgnoreCase("root")) {
        	while (currentOE != null) {
        		relations = getFromDirect(currentOE, version);
        		if(relations !=null){
        			for(i = 0; i < relations.length;i++)
        				vector.addElement(relations[i]);
        		}
        		currentOE = currentOE.getParent();
        	}
        } else if (levelUp.equalsIgnoreCase("partition")) {
        	while (currentOE != null) {
        		relations = getFromDirect(currentOE, version);
        		if(relations != null){
        			for(i = 0; i < relations.length;i++)
        				vector.addElement(relations[i]);
        		}
        		// The partition root itself is read before the walk stops.
        		if (ObjectFlags.isPartition(currentOE.getObjectFlags())) 
        			break;
        		currentOE = currentOE.getParent();
        	}
        } else {
        	// A null parent, as for the tree top, gives no associations.
        	if (currentOE != null){
        		RBSAssociation[] association = getFromDirect(currentOE, version);
			    if (association != null) {
			      for (i = 0; i < association.length; i++)
				    vector.add(association[i]);
			    }
        	}
        }  
        if(vector.size() == 0)
        	return null;
        relations = new RBSAssociation[vector.size()];
        vector.copyInto(relations);
        return relations;
	}
	
	
	/**
	 * Finds the dynamic groups whose Member attribute lists the namespace's authenticated identity
	 * and collects their direct associations. If either string parameter is null, it returns null
	 * at once. The filter matches entries whose base class is the dynamic-group class, ORed with
	 * entries carrying the dynamic-group aux class when the search type is
	 * DynamicGroupObjects&AuxClasses.
	 */
	private RBSAssociation[] getFromDynamicGroups(String dynamicGroupDiscoveryDomain, String dynamicGroupSearchType, int version) throws SPIException, NamespaceException, ComponentCreationException{
		  if (dynamicGroupDiscoveryDomain == null || dynamicGroupSearchType == null)
			  return null;
		  verifyNSObject();
		  // ns must be an AuthenticationNamespace; the cast fails otherwise.
		  AuthenticationNamespace authNS = (AuthenticationNamespace)ns;
		  Vector dgAsscV = new Vector();
		  RBSAssociation[] dgAssc;
		  int j;
		  FilterResultModifier.Filter filter = new FilterResultModifier.Filter();
		    
		  FilterResultModifier.FilterItemGroup filterItem = new FilterResultModifier.FilterItemGroup();
		  filterItem.addFilterItem(SchemaUtil.translateNDAPAttr(getObjectEntry(), "BaseClass"), "=", SchemaUtil.translateNDAPClass(getObjectEntry(), "dynamicGroup"), null);
		  if(dynamicGroupSearchType.equalsIgnoreCase("DynamicGroupObjects&AuxClasses")){
		  	filter.addFilterItemGroupPair(filterItem, "|");
		  	filterItem = new FilterResultModifier.FilterItemGroup();
		  	filterItem.addFilterItem(SchemaUtil.translateNDAPAttr(getObjectEntry(), "Object Class"), "=", SchemaUtil.translateNDAPClass(getObjectEntry(), "dynamicGroupAux"), null);
		  }
		  	    
		  filter.addFilterItemGroupPair(filterItem, null);
		    
		  FilterResultModifier resultModifier = new FilterResultModifier("", filter, true);

		  // Sets the search base: the tree root for root, the nearest ancestor flagged as a
		  // partition for partition (null when none is found), and the parent for anything else.
		  ObjectEntry startOE = null;
		  if(dynamicGroupDiscoveryDomain.equalsIgnoreCase("root"))
			  startOE = oe.getRoot();
		  else if(dynamicGroupDiscoveryDomain.equalsIgnoreCase("partition")){
			  startOE = oe.getParent();
			  while (startOE != null) {
		        if (ObjectFlags.isPartition(startOE.getObjectFlags())) 
		          break;
		        startOE = startOE.getParent();
			  }
		  } else
			  startOE = oe.getParent();
		    
		  // Membership is compared against the authenticated identity's unrooted name, so the
		  // result describes the logged-in identity; getDynamicGroupRoleReport compares this
		  // entry's name instead.
		  ObjectEntry authenticatedOE = authNS.getAuthenticatedIdentity(this.oe.getRoot());
		  ObjectEntry dgOE;
		  String whoami = ns.getUnrootedName(authenticatedOE);
		  ObjectEntryEnumeration myenum = ns.getChildren(startOE, resultModifier);
		  while(myenum.hasMoreElements()){
			  dgOE = myenum.next();
			  if(NSModel.compareAttribute(dgOE, SchemaUtil.translateNDAPAttr(dgOE, "Member"), whoami)){
				  dgAssc = this.getFromDirect(dgOE, version);
				  if(dgAssc != null){
					  for(j=0;j<dgAssc.length;j++)
						  dgAsscV.add(dgAssc[j]);
				  }
			  }
		  }
		  if(dgAsscV.size() == 0)
			  return null;
		    
		  RBSAssociation[] relations = new RBSAssociation[dgAsscV.size()];
		  dgAsscV.copyInto(relations);
		  return relations;
	}
	
	/**
	 * For each Security Equals entry of organizational-role type, checks whether its Role Occupant
	 * list names this entry, ignoring case. If it does, that role entry's direct associations are
	 * appended once, because the occupant loop breaks at the first match. Returns null when there
	 * are no Security Equals values or no associations.
	 */
	private RBSAssociation[] getFromOrgRoles(int version) throws SPIException{
	    verifyNSObject();
	    ObjectEntry[] securityEqualsOE = NSModel.getDN(oe, nsObj, SchemaUtil.translateNDAPAttr(oe, "Security Equals"));
	    if (securityEqualsOE != null) {
	    	String loggedInUser = ns.getUnrootedName(getObjectEntry());
	    	Vector v = new Vector(20);
	    	RBSAssociation[] relations;
	    	int i, j;
	    	for(i=0;i<securityEqualsOE.length;i++){
	    		if(RBSUtil.isOfType(securityEqualsOE[i].getObjectType() , SchemaUtil.translateNDAPAttr(securityEqualsOE[i], "Organizational Role"), true)){
	    			ObjectEntry[] roleOccupantOE = NSModel.getDN(securityEqualsOE[i], null, SchemaUtil.translateNDAPAttr(securityEqualsOE[i], "Role Occupant"));
	    			if(roleOccupantOE !=null){
	    				for(int k=0;k<roleOccupantOE.length;k++){
	    				   String occupant = ns.getUnrootedName(roleOccupantOE[k]);
	    				   if(occupant.equalsIgnoreCase(loggedInUser)){
	    					   relations = this.getFromDirect(securityEqualsOE[i], version);
	    	    		       if(relations != null){
	    	    			       for(j=0;j<relations.length;j++){
	    	    		              v.addElement(relations[j]);
	    	    	               }
	    	    		       }
	    	    		       break;
	    				   }
	    				}
	    			}
	    		}
	    	}

		    if(v.size() == 0)
		      return null;
		    RBSAssociation[] rval = new RBSAssociation[v.size()];
		    v.copyInto(rval);
		    return rval;
		 }
		 else
		    return null;
	}
	
	public RBSAssociation[] getSpecifiedRoleAssociations(String[] types, String lvlUp, String dynamicGroupDiscoveryDomain, String dynamicGroupSearchType) throws SPIException, NamespaceException, ComponentCreationException, JDOMException, NVDSException, IOException, NamingException, RBSException{
	    return this.getSpecifiedRoleAssociationsMain(types, lvlUp, dynamicGroupDiscoveryDomain, dynamicGroupSearchType, 1);
	}
	
	public RBSAssociation[] getSpecifiedRoleAssociations2(String[] types, String lvlUp, String dynamicGroupDiscoveryDomain, String dynamicGroupSearchType) throws SPIException, NamespaceException, ComponentCreationException, JDOMException, NVDSException, IOException, NamingException, RBSException{
	    return this.getSpecifiedRoleAssociationsMain(types, lvlUp, dynamicGroupDiscoveryDomain, dynamicGroupSearchType, 2);
	}
	
	private RBSAssociation[] getSpecifiedRoleAssociationsMain(String[] types, String lvlUp, String dynamicGroupDiscoveryDomain, String dynamicGroupSearchType, int version) throws SPIException, NamespaceException, ComponentCreationException, JDOMException, NVDSException, IOException, NamingException, RBSException{
		  verifyNSObject();
		  // On NVDS the whole lookup goes through the RBAC role path, and lvlUp and both
		  // dynamic-group parameters are ignored.
		  if(isNVDS)
		  	  return this.getSpecifiedRoleAssociationsFromRBACRoles(types);
		  Hashtable roles = new Hashtable(); 
		  Vector vector = new Vector();
		  RBSAssociation[] relations;
		  int j;
		  String type;
		  String[] theTypes = types;
		  // A null types becomes a single default type name, and a null lvlUp becomes container,
		  // which means the parent only.
		  if(theTypes == null)
			  theTypes = new String[]{"iManager"};
		  String levelUp = lvlUp;
		  if(levelUp == null)
			  levelUp = new String("container");
		  RBSAssociation[] directAssociation = this.getFromDirect(oe, version);
		  int i;
		  if(directAssociation != null){
		    	for(i=0;i<directAssociation.length;i++){
		    		// An association is kept when its role's type parameter equals any requested
		    		// type, ignoring case. The type loop stops at the first match. Across sources
		    		// the first association per role name wins, in the order direct, groups,
		    		// containers, dynamic groups, organizational roles.
		    		type = RBSUtil.getTypeFromParameters(directAssociation[i].getRole().getObjectEntry());
		    		for(j=0;j<theTypes.length;j++){
		    			if (type.equalsIgnoreCase(theTypes[j])) {
		    				String name = ns.getUnrootedName(directAssociation[i].getRole().getObjectEntry());
		    				if(roles.get(name)==null){
			    				roles.put(name, name);	
			    				vector.add(directAssociation[i]);
			    			}
		    				break;
		    			}
		    		}
		    	}
		  }
		   
		  RBSAssociation[] groupAssociation = this.getFromGroups(version);
		  if(groupAssociation != null){
		    	for(i=0;i<groupAssociation.length;i++){
		    		type = RBSUtil.getTypeFromParameters(groupAssociation[i].getRole().getObjectEntry());
		    		for(j=0;j<theTypes.length;j++){
		    			if (type.equalsIgnoreCase(theTypes[j])) {					
		    				String name = ns.getUnrootedName(groupAssociation[i].getRole().getObjectEntry());
		    				if(roles.get(name)==null){
			    				roles.put(name, name);	
			    				vector.add(groupAssociation[i]);
			    			}
		    				break;
		    			}
		    		}
		    	}
		  }
		   		    
		  RBSAssociation[] containerAssociation = this.getFromContainer(levelUp, version);
		  if(containerAssociation != null){
		    	for(i=0;i<containerAssociation.length;i++){
		    		type = RBSUtil.getTypeFromParameters(containerAssociation[i].getRole().getObjectEntry());
		    		for(j=0;j<theTypes.length;j++){
		    			if (type.equalsIgnoreCase(theTypes[j])) {		
		    				String name = ns.getUnrootedName(containerAssociation[i].getRole().getObjectEntry());
		    				if(roles.get(name)==null){
			    				roles.put(name, name);	
			    				vector.add(containerAssociation[i]);
			    			}
		    				break;
		    			}
		    		}
		    	}
		  }
		    
		  // Dynamic groups are searched only when both the discovery domain and the search type
		  // are non-null.
		  RBSAssociation[] dynamicGroupAssociation = this.getFromDynamicGroups(dynamicGroupDiscoveryDomain, dynamicGroupSearchType, version);
		  if(dynamicGroupAssociation != null){
		    	for(i=0;i<dynamicGroupAssociation.length;i++){
		    		type = RBSUtil.getTypeFromParameters(dynamicGroupAssociation[i].getRole().getObjectEntry());
		    		for(j=0;j<theTypes.length;j++){
		    			if (type.equalsIgnoreCase(theTypes[j])) {		
		    				String name = ns.getUnrootedName(dynamicGroupAssociation[i].getRole().getObjectEntry());
		    				if(roles.get(name)==null){
			    				roles.put(name, name);	
			    				vector.add(dynamicGroupAssociation[i]);
			    			}
		    				break;
		    			}
		    		}
		    	}
		  }
		  
		  // Organizational-role associations are not filtered by type, unlike the other four
		  // sources; they are only deduplicated.
		  RBSAssociation[] orgRoleAssociation = this.getFromOrgRoles(version);
		  if(orgRoleAssociation != null){
			  for(i=0;i<orgRoleAssociation.length;i++){
				  String name = ns.getUnrootedName(orgRoleAssociation[i].getRole().getObjectEntry());
				  if(roles.get(name)==null){
		    			roles.put(name, name);	
		    			vector.add(orgRoleAssociation[i]);
		    		} else {
		    			continue;
		    		}
			  }
		  }
		    			    
		  if(vector.size() == 0)
		    	return null;
		  else{
		    	relations = new RBSAssociation[vector.size()];
		    	vector.copyInto(relations);
		    	return relations;
		  }
	}
	
	/**
	 * Returns five vectors indexed by source: 0 direct, 1 groups, 2 containers, 3 dynamic groups,
	 * 4 organizational roles. Nothing is deduplicated within or across sources. types and lvlUp
	 * are not defaulted and must be non-null. Each requested type equal to a role's type adds the
	 * association once more. Index 4 is not filtered by type.
	 */
	public Vector[] getRoleAssociations(String[] types, String lvlUp, String dynamicGroupDiscoveryDomain, String dynamicGroupSearchType, int version) throws SPIException, RBSException, NamespaceException, ComponentCreationException{
		Vector[] roleAssociations = new Vector[5];
		Vector v1 = new Vector();
		RBSAssociation[] directAssociation = this.getFromDirect(oe, version);
		if(directAssociation != null){
			  String type;
			  for(int i=0;i<directAssociation.length;i++){
				  type = RBSUtil.getTypeFromParameters(directAssociation[i].getRole().getObjectEntry());
				  for(int j=0;j<types.length;j++){
					  if(type.equalsIgnoreCase(types[j]))
						  v1.add(directAssociation[i]);
				  }
			  }
		}
		roleAssociations[0] = v1;
		
		Vector v2 = new Vector();
		RBSAssociation[] groupAssociation = this.getFromGroups(version);
		if(groupAssociation != null){
			String type;
			for(int i=0;i<groupAssociation.length;i++){
				type = RBSUtil.getTypeFromParameters(groupAssociation[i].getRole().getObjectEntry());
				for(int j=0;j<types.length;j++){
					if(type.equalsIgnoreCase(types[j]))
						v2.add(groupAssociation[i]);
				}
			}
		}
		roleAssociations[1] = v2;
		
		Vector v3 = new Vector();
		RBSAssociation[] containerAssociation = this.getFromContainer(lvlUp, version);
		if(containerAssociation != null){
			String type;
			for(int i=0;i<containerAssociation.length;i++){
				type = RBSUtil.getTypeFromParameters(containerAssociation[i].getRole().getObjectEntry());
				for(int j=0;j<types.length;j++){
					if(type.equalsIgnoreCase(types[j]))
						v3.add(containerAssociation[i]);
				}
			}
		}
		roleAssociations[2] = v3;
			
		Vector v4 = new Vector();
		RBSAssociation[] dynamicGroupAssociation = this.getFromDynamicGroups(dynamicGroupDiscoveryDomain, dynamicGroupSearchType, version);
		if(dynamicGroupAssociation != null){
			String type;
			for(int i=0;i<dynamicGroupAssociation.length;i++){
				type = RBSUtil.getTypeFromParameters(dynamicGroupAssociation[i].getRole().getObjectEntry());
				for(int j=0;j<types.length;j++){
					if(type.equalsIgnoreCase(types[j]))
						v4.add(dynamicGroupAssociation[i]);
				}
			}
		}
		roleAssociations[3] = v4;
		  
		Vector v5 = new Vector();
		RBSAssociation[] orgRoleAssociation = this.getFromOrgRoles(version);
		if(orgRoleAssociation != null){
			for(int i=0;i<orgRoleAssociation.length;i++)
				v5.add(orgRoleAssociation[i]);
		}
		roleAssociations[4] = v5;
		
		return roleAssociations;
	}
	
	
	
	/**
	 * Matches the same way as getFromDirect, but always uses the version-2 attributes and always
	 * reads the rights flag from the trustee level. Each match becomes an RBSRoleReport with this
	 * entry's name, the role's short and unrooted names, and the scope's display name. It also
	 * carries the source entry's type with spaces replaced by underscores (A B becomes A_B), the
	 * source's unrooted name, the inheritance and rights flags, and whether the source has the
	 * dynamic-group aux class.
	 */
	public RBSRoleReport[] getDirectRoleReport(ObjectEntry oe) throws SPIException, RBSException{
		  String thisName = ns.getUnrootedName(oe);
		  String roleName;
		  ObjectEntry roleOE;
		  ObjectEntry scopeOE = null;
		  String inherit = "false";		  
		  boolean rightsSet = false;
		  
		  Vector vector = new Vector(10);
		  
		  Enumeration valueSet = NSModel.getAttribute(oe, null, "rbsAssignedRoles2");
		  if (valueSet != null) {
			while(valueSet.hasMoreElements()) {
		      TypedNameFacade facade = (TypedNameFacade)((ValueList)valueSet.nextElement()).createFacade();
		      roleName = facade.getObject();
	  		  roleOE = ns.getObjectEntry(oe.getRoot(), roleName);
			  ObjectAttribute memberAttrib = ns.getAttribute(roleOE, "rbsMember");
			  ObjectAttribute trusteeAttrib = ns.getAttribute(roleOE, "rbsTrusteeOf");
			  if (memberAttrib != null) {
			     Enumeration memberSet = memberAttrib.getValueComponents();
			     while (memberSet.hasMoreElements()) {
			       TypedNameFacade memberFacade = (TypedNameFacade)((ValueList)memberSet.nextElement()).createFacade();
			       if (thisName.equalsIgnoreCase(memberFacade.getObject())) {
			         long index = memberFacade.getInterval();
			         if (trusteeAttrib != null) {
					   Enumeration trusteeSet = trusteeAttrib.getValueComponents();
					   boolean found = false;
					   while (trusteeSet.hasMoreElements()) {
					     TypedNameFacade trusteeFacade = (TypedNameFacade)((ValueList)trusteeSet.nextElement()).createFacade();
					     if(index != trusteeFacade.getInterval())
					     	continue;
					     found = true;
					     String objName = trusteeFacade.getObject();
					     if(objName.startsWith(".") && objName.endsWith(".")){
					    	 scopeOE = oe.getRoot();
					     } else {
					       scopeOE = ns.getObjectEntry(oe.getRoot(), trusteeFacade.getObject());
					     }
					     inherit = RBSUtil.isInheritedBitset(trusteeFacade.getLevel());					     
					     rightsSet = RBSUtil.isRightsSet(trusteeFacade.getLevel());
					     break;
					   }
					   if (found) {
						   // isDGAuxClass reads the source entry's details for every matched
						   // association, one extra read per report.
						   boolean isDGAux = this.isDGAuxClass(oe);
						   RBSRoleReport report = new RBSRoleReport(ns.getUnrootedName(this.oe), roleOE.getName(),  ns.getUnrootedName(roleOE), this.getDisplayName(scopeOE), oe.getObjectType().getName().replace(' ', '_'), ns.getUnrootedName(oe), inherit, rightsSet, isDGAux);
						   vector.addElement(report);
					   }
			         }
			       }
			     }
			  }
		    }
		  }
		  if(vector.size() == 0)
		    return null;
		  else {
			RBSRoleReport[] rbsRoleReport = new RBSRoleReport[vector.size()];
			vector.copyInto(rbsRoleReport);
			return rbsRoleReport;
		  }
	}
	
	/**
	 * Concatenates getDirectRoleReport for each group in the translated Group Membership
	 * attribute; returns null when there are no groups or no reports.
	 */
	public RBSRoleReport[] getGroupRoleReport() throws SPIException, RBSException{
		  verifyNSObject();
		  ObjectEntry[] groups = NSModel.getDN(oe, nsObj, SchemaUtil.translateNDAPAttr(oe, "Group Membership"));
		  if (groups != null) {
			    int i, j;
		    	Vector vector = new Vector();		    	
		    	RBSRoleReport[] rbsRoleReport;
		    	for(i = 0; i < groups.length; i++){
		    		rbsRoleReport = this.getDirectRoleReport(groups[i]);
		    		if(rbsRoleReport != null){
		    			for(j = 0; j < rbsRoleReport.length; j++){
		    	    		vector.addElement(rbsRoleReport[j]);
		    	    	}		    			
		    		}
		    	}
		    	
		    	if(vector.size() == 0)
		    		return null;
		    	
		    	rbsRoleReport = new RBSRoleReport[vector.size()];
		    	vector.copyInto(rbsRoleReport);
			    return rbsRoleReport;
		    }
		    else
		    	return null;
	}
	
	/**
	 * Walks the same way as getFromContainer for root and partition. For any other value only the
	 * parent is reported.
	 */
	public RBSRoleReport[]	getContainerRoleReport(String levelUp) throws SPIException, RBSException{
		verifyNSObject();
        
        Vector vector = new Vector();
        ObjectEntry currentOE = oe.getParent();
        RBSRoleReport[] rbsRoleReport;
        int i;
        if (levelUp.equalsIgnoreCase("root")) {
        	while (currentOE != null) {
        		rbsRoleReport = this.getDirectRoleReport(currentOE);
        		if(rbsRoleReport !=null){
        			for(i = 0; i < rbsRoleReport.length;i++)
        				vector.addElement(rbsRoleReport[i]);
        		}
        		currentOE = currentOE.getParent();
        	}
        } else if (levelUp.equalsIgnoreCase("partition")) {
        	while (currentOE != null) {
        		rbsRoleReport = this.getDirectRoleReport(currentOE);
        		if(rbsRoleReport != null){
        			for(i = 0; i < rbsRoleReport.length;i++)
        				vector.addElement(rbsRoleReport[i]);
        		}
        		if (ObjectFlags.isPartition(currentOE.getObjectFlags())) 
        			break;
        		currentOE = currentOE.getParent();
        	}
        } else {
        	rbsRoleReport = this.getDirectRoleReport(currentOE);
		    if (rbsRoleReport != null) {
		      for (i = 0; i < rbsRoleReport.length; i++)
			    vector.add(rbsRoleReport[i]);
		    }
        }  
        if(vector.size() == 0)
        	return null;
        rbsRoleReport = new RBSRoleReport[vector.size()];
        vector.copyInto(rbsRoleReport);
        return rbsRoleReport;		
	}
	
	/**
	 * Uses the same filter and search base as getFromDynamicGroups, with three differences:
	 * membership is compared against this entry's unrooted name, the aux class name is passed
	 * untranslated, and direct role reports are collected instead of associations.
	 */
	public RBSRoleReport[] getDynamicGroupRoleReport(String dynamicGroupDiscoveryDomain, String dynamicGroupSearchType) throws SPIException, RBSException, ComponentCreationException, NamespaceException{
		  if (dynamicGroupDiscoveryDomain == null || dynamicGroupSearchType == null)
			  return null;
		  verifyNSObject();
		  Vector dgAsscV = new Vector();
		  RBSRoleReport[] dgAssc;
		  int j;
		  FilterResultModifier.Filter filter = new FilterResultModifier.Filter();
		    
		  FilterResultModifier.FilterItemGroup filterItem = new FilterResultModifier.FilterItemGroup();
		  filterItem.addFilterItem(SchemaUtil.translateNDAPAttr(oe, "BaseClass"), "=", SchemaUtil.translateNDAPClass(oe, "dynamicGroup"), null);
		  if(dynamicGroupSearchType.equalsIgnoreCase("DynamicGroupObjects&AuxClasses")){
		  	filter.addFilterItemGroupPair(filterItem, "|");
		  	filterItem = new FilterResultModifier.FilterItemGroup();
		  	filterItem.addFilterItem(SchemaUtil.translateNDAPAttr(oe, "Object Class"), "=", "dynamicGroupAux", null);
		  }
		  	    
		  filter.addFilterItemGroupPair(filterItem, null);
		    
		  FilterResultModifier resultModifier = new FilterResultModifier("", filter, true);

		  ObjectEntry startOE = null;
		  if(dynamicGroupDiscoveryDomain.equalsIgnoreCase("root"))
			  startOE = oe.getRoot();
		  else if(dynamicGroupDiscoveryDomain.equalsIgnoreCase("partition")){
			  startOE = oe.getParent();
			  while (startOE != null) {
		        if (ObjectFlags.isPartition(startOE.getObjectFlags())) 
		          break;
		        startOE = startOE.getParent();
			  }
		  } else
			  startOE = oe.getParent();
		    
		  ObjectEntry dgOE;
		  String whoami = ns.getUnrootedName(oe);
		  ObjectEntryEnumeration myenum = ns.getChildren(startOE, resultModifier);
		  while(myenum.hasMoreElements()){
			  dgOE = myenum.next();
			  if(NSModel.compareAttribute(dgOE, SchemaUtil.translateNDAPAttr(dgOE, "Member"), whoami)){
				  dgAssc = this.getDirectRoleReport(dgOE);
				  if(dgAssc != null){
					  for(j = 0; j < dgAssc.length; j++)
						  dgAsscV.add(dgAssc[j]);
				  }
			  }
		  }
		  if(dgAsscV.size() == 0)
			  return null;
		    
		  RBSRoleReport[] rbsRoleReport = new RBSRoleReport[dgAsscV.size()];
		  dgAsscV.copyInto(rbsRoleReport);
		  return rbsRoleReport;
	}
	
	/**
	 * Walks the same way as getFromOrgRoles but collects role reports; each occupied
	 * organizational role contributes once.
	 */
	public RBSRoleReport[] getOrgRolesRoleReport() throws SPIException, RBSException{
	    verifyNSObject();
	    ObjectEntry[] securityEqualsOE = NSModel.getDN(oe, nsObj, SchemaUtil.translateNDAPAttr(oe, "Security Equals"));
	    if (securityEqualsOE != null) {
	    	String loggedInUser = ns.getUnrootedName(getObjectEntry());
	    	Vector vector = new Vector();
	    	RBSRoleReport[] relations;
	    	int i, j;
	    	for(i = 0; i < securityEqualsOE.length; i++){
	    		if(RBSUtil.isOfType(securityEqualsOE[i].getObjectType() , SchemaUtil.translateNDAPAttr(securityEqualsOE[i], "Organizational Role"), true)){
	    			ObjectEntry[] roleOccupantOE = NSModel.getDN(securityEqualsOE[i], null, SchemaUtil.translateNDAPAttr(securityEqualsOE[i], "Role Occupant"));
	    			if(roleOccupantOE !=null){
	    				for(int k=0;k<roleOccupantOE.length;k++){
	    				   String occupant = ns.getUnrootedName(roleOccupantOE[k]);
	    				   if(occupant.equalsIgnoreCase(loggedInUser)){
	    					   relations = this.getDirectRoleReport(securityEqualsOE[i]);
	    	    		       if(relations != null){
	    	    			       for(j = 0 ; j < relations.length; j++){
	    	    		              vector.addElement(relations[j]);
	    	    	               }
	    	    		       }
	    	    		       break;
	    				   }
	    				}
	    			}
	    		}
	    	}

		    if(vector.size() == 0)
		      return null;
		    RBSRoleReport[] rbsRoleReport = new RBSRoleReport[vector.size()];
		    vector.copyInto(rbsRoleReport);
		    return rbsRoleReport;
		 }
		 else
		    return null;
	}
	
	/**
	 * Fetches the full details of memberOE and checks its class definitions for the exact,
	 * case-sensitive name dynamicGroupAux.
	 */
	private boolean isDGAuxClass(ObjectEntry memberOE) throws SPIException{
		NSObject memberObj = ns.getDetails(memberOE);
		ClassDefinition[] classDefinition = memberObj.getClassDefinitions();
		for (int j = 0 ; j < classDefinition.length ; j++) {
			if (classDefinition[j].getName().equals("dynamicGroupAux")) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * An entry of the tree-top class returns its own name; any other entry returns its unrooted
	 * name from its own admin namespace.
	 */
	private String getDisplayName(ObjectEntry oe){
		String displayName;
		if (oe.getObjectType().getName().equalsIgnoreCase(SchemaUtil.translateNDAPClass(oe, "Top"))) {
		  displayName = oe.getName();
		} else {
			displayName = oe.getAdminNamespace().getUnrootedName(oe);
	    }
		return displayName;
	}
	
	/**
	 * Works only on NVDS and returns null otherwise. It fetches the RBAC roles that
	 * getAssignedRBACRoles reports for ns and activates them through activateRBACRoles before
	 * reading them. Each RBAC role's RBS role members are expanded into all of their associations.
	 * An association is kept when its role type matches and its member is this entry, and the
	 * first association per role name wins.
	 */
	public RBSAssociation[] getSpecifiedRoleAssociationsFromRBACRoles(String[] types) throws SPIException, JDOMException, NVDSException, IOException, NamingException, RBSException, NamespaceException{
		  if(!isNVDS)
			  return null;
		  verifyNSObject();
		  Hashtable roles = new Hashtable(); 
		  Vector vector = new Vector();
		  String loggedInUserName = ns.getUnrootedName(oe);
		  String type;
		  String[] theTypes = types;
		  if(theTypes == null)
			  theTypes = new String[]{"iManager"};
		  		  
		  RBACRoleInfo[] rbacRoleInfo = NvdsLdapExtensions.getAssignedRBACRoles(ns);
		  if(rbacRoleInfo != null){
			  NvdsLdapExtensions.activateRBACRoles(ns, rbacRoleInfo);
		      for(int i = 0; i < rbacRoleInfo.length; i++){
		    	  String rbacRoleName = rbacRoleInfo[i].getRoleName();
		    	  // RBAC roles with a null name are skipped.
		    	  if(rbacRoleName != null){
		    	    ObjectEntry rbacRoleOE = ns.getObjectEntry(oe.getRoot(), rbacRoleName);
		    	    RBACRole rbacRole = new RBACRole(rbacRoleOE);
		    	    ObjectEntry[] rbsRoleOE = rbacRole.getRoleMember();
		    	    if(rbsRoleOE != null){
		    	    	for(int j = 0; j < rbsRoleOE.length; j++){
		    	    		RBSRole rbsRole = new RBSRole(rbsRoleOE[j]);
		    	    		RBSAssociation[] rbsAssociation = rbsRole.getMembers();
		    	    		if(rbsAssociation != null){
		    	    			for(int k = 0; k < rbsAssociation.length; k++){
		    	    				type = RBSUtil.getTypeFromParameters(rbsAssociation[k].getRole().getObjectEntry());		    	    				
		    	    				for(int m = 0; m < theTypes.length; m++){
		    		    	    		if (type.equalsIgnoreCase(theTypes[m])) {
		    		    	    			String memberName = ns.getUnrootedName(rbsAssociation[k].getMember());
		    		    	    			// Matches members by this entry's unrooted name, so
		    		    	    			// associations of the RBS role with other members are
		    		    	    			// ignored. The type loop breaks only once a type
		    		    	    			// matched and this entry is the member.
		    		    	    			if(loggedInUserName.equalsIgnoreCase(memberName)){
				    		    	    		String name = ns.getUnrootedName(rbsAssociation[k].getRole().getObjectEntry());
				    		    	    		if(roles.get(name)==null){
				    		    	    			roles.put(name, name);	
				    		    	    			vector.add(rbsAssociation[k]);
				    		    	    		}
				    		    	    		break;
		    		    	    			}
		    		    	    		}
		    	    				}
		    	    			}
		    	    		}
		    	    	}
		    	    }
		    	  }
		    	}
		  }
		    			    
		  if(vector.size() == 0)
		    	return null;
		  else{
		    	RBSAssociation[] relations = new RBSAssociation[vector.size()];
		    	vector.copyInto(relations);
		    	return relations;
		  }
	}
	
	/**
	 * Merges this entry's rbsOwnedCollections2 with those of its groups, keyed by collection
	 * unrooted name, so each collection appears once. Own collections are stored first, and group
	 * collections only fill gaps. Groups are read only when ns reports support for the feature
	 * name given to isSupported, and the group attribute name is used untranslated. The result
	 * follows HashMap iteration order, not attribute order, and is null when empty.
	 */
	public RBSCollection[] getAllOwnedCollections2() throws SPIException, NamespaceException{
		verifyNSObject();
		HashMap collectionMap = new HashMap();
		ObjectEntry[] ownedCollections = NSModel.getDN(oe, nsObj, "rbsOwnedCollections2");
		if (ownedCollections != null) {
			for (int i = 0; i < ownedCollections.length; i++){
		    	RBSCollection collection = new RBSCollection(ownedCollections[i]);
		    	String collectionName = ns.getUnrootedName(ownedCollections[i]);
		    	collectionMap.put(collectionName, collection);
		    }
		}
	      
	    if(ns.isSupported("eDir")){
	    	ObjectEntry[] groupOEs = NSModel.getDN(oe, nsObj, "Group Membership");
	    	if (groupOEs != null) {
	    		for (int i = 0; i < groupOEs.length; i++){
	    			// Each group is wrapped in a new RBSAssociatedObject and read through
	    			// getOwnedCollections2, so only the group's own collections count, not those
	    			// of its groups.
	    			RBSAssociatedObject rbsGroupAssociatedObject = new RBSAssociatedObject(groupOEs[i]);
	    			RBSCollection[] rbsGroupCollections = rbsGroupAssociatedObject.getOwnedCollections2();
	    			if(rbsGroupCollections != null){
	    				for(int j = 0; j < rbsGroupCollections.length; j++){
	    					String collectionName = ns.getUnrootedName(rbsGroupCollections[j].getObjectEntry());
	    					if(collectionMap.get(collectionName) == null)
	    						collectionMap.put(collectionName, rbsGroupCollections[j]);
	    				}
	    			}
	    		}
	    	}
	    }
	      
	    if(collectionMap.size() > 0){
	       	Collection collection = collectionMap.values();
	       	if(collection.size() > 0){
	       		RBSCollection[] collections = (RBSCollection[])collection.toArray(new RBSCollection[collection.size()]);
	           	return collections;
	        }
	     }
	     return null;
	}
}
