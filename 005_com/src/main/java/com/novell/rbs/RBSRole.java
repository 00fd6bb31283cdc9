/*
 * Manages a role object in the directory: the tasks and books it contains, its member associations
 * with their scopes, its category memberships and its parameter string. Adding or removing content
 * or members also writes access-control rights, either onto per-scope helper objects (rbacRole
 * when isNVDS is set, rbsScope or rbsScope2 otherwise) or straight onto the member and the role's
 * parent collection. Related directory objects are loaded once and cached by name in
 * otherNSObjectsTable, and most changes are made on those cached objects. update() then writes the
 * role and every cached object back, and deletes helper objects left without members or context.
 * scopeHashMap holds the helper objects found or created under the role, and the add and delete
 * paths look there before creating new ones.
 */
package com.novell.rbs;

import com.novell.admin.common.exceptions.LDAPSPIException;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.D;

import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * Role wrapper over an NSObject that RBSObject supplies through the inherited oe, nsObj, ns,
 * isNVDS and objectClassName. The class name decides the schema used: "rbsRole2" selects the
 * rbsTask2, rbsScope2 and rbsAssignedRoles2 names, and any other class selects the names without
 * the 2. Mutating methods change the cached NSObjects, and update() writes them back.
 */
public class RBSRole extends RBSObject
{
    //Save other NSObjects (roles, task, members, scopes) in a hashtable
    //to cut down on the number of calls to ns.getDetails().
    private Hashtable otherNSObjectsTable = new Hashtable(20); 

    /**
     * Filled on first use by getAllScopeObjects or getAllRBACRoleObjects, keyed by the lower-cased
     * unrooted name of each helper object. Once it is non-null, both methods answer from it and do
     * not search the directory again. The add and delete member paths also add helper objects to
     * it as they find or create them.
     */
    private HashMap scopeHashMap; //<String, RBSScope or RBACRole>
   
    
    /**
     * Both constructors only pass the entry or the loaded object on to RBSObject. The name cache
     * starts empty, and scopeHashMap stays null until a scope or rbacRole lookup first runs.
     */
    public RBSRole(ObjectEntry roleOE)
    {   
        super(roleOE);
    }
    
    public RBSRole(NSObject roleObj)
    {   
        super(roleObj);
    }
    
    /**
     * Builds wrappers for the objects named in the role's rbsContent attribute. A value becomes an
     * RBSTask when its object class is the task class for this role's schema generation, and an
     * RBSBook in every other case. Returns null when the attribute is absent, and an empty array
     * when it is present with no values.
     */
    public RBSObject[] getContent() throws SPIException
    {
        verifyNSObject();
        
        Vector contentVector = new Vector(10);
        RBSObject[] content = null;
        
        // A null enumeration means the role has no rbsContent attribute, so the method falls
        // through and returns the initial null.
        Enumeration myenum = NSModel.getAttribute(oe, nsObj, "rbsContent");
        ObjectEntry currentOE;
        if(myenum != null)
        {   
            while(myenum.hasMoreElements())
            {   
                // Each rbsContent value is a typed name. Only its object name is used here, and it
                // is resolved against the root of the role's own tree.
                TypedNameFacade facade = (TypedNameFacade)((ValueList)myenum.nextElement()).createFacade();
                currentOE = ns.getObjectEntry(oe.getRoot(), facade.getObject());
                String objectType = currentOE.getObjectType().getName();
                
                // Roles of class rbsRole2 recognise tasks by the rbsTask2 class, and older roles
                // by rbsTask. Anything that fails the test, including an unexpected class, is
                // wrapped as an RBSBook.
                if(objectClassName.equalsIgnoreCase("rbsRole2")) {
                    if(objectType.equalsIgnoreCase("rbsTask2")) 
                        contentVector.addElement(new RBSTask(currentOE));    
                    else
                        contentVector.addElement(new RBSBook(currentOE));
                }
                else {
                    if(objectType.equalsIgnoreCase("rbsTask")) 
                        contentVector.addElement(new RBSTask(currentOE));    
                    else
                        contentVector.addElement(new RBSBook(currentOE));
                }
            }
            
            // The Vector collects wrappers in attribute order, and they are copied into a typed
            // array of the same size.
            content = new RBSObject[contentVector.size()];
            
            for(int i = 0; i < contentVector.size(); i++)
                content[i] = (RBSObject)contentVector.elementAt(i);
        }  
       
        return content;
    }
    
    /**
     * Replaces the role's content as a whole: everything currently listed is removed first, with
     * its rights, and then the given array is added. A null array only clears the content.
     */
    public void setContent(RBSObject[] content, String dynamicGroupSearchType)
                throws SPIException, SnapinVetoException, NamespaceException,
                ComponentCreationException, RBSException, JDOMException, IOException
    {
        verifyNSObject();
        
        //Set the entire content.
        if (content == null) //Delete the current content.
        {
            // The current content is read from the directory-backed attribute, so the rights tied
            // to existing tasks are removed even when the caller supplies nothing new.
            deleteContent(getContent(), dynamicGroupSearchType);
            return;
        }
        
        //Put the content handed in.
        deleteContent(getContent(), dynamicGroupSearchType);
        addContent(content, dynamicGroupSearchType);
    }
    
    /**
     * Links each given task or book to this role in both directions, through rbsContent on the
     * role and rbsContentMembership on the task. When the role already has members, it also grants
     * them the task's or book's rights through RBSUtil. A null array does nothing. Changes stay on
     * the cached NSObjects until update() runs.
     */
    public void addContent(RBSObject[] content, String dynamicGroupSearchType)
                throws SPIException, SnapinVetoException, NamespaceException, 
                ComponentCreationException, RBSException, JDOMException, IOException
    {
        if(content == null) return;
        
        verifyNSObject();

        NSObject taskObj = null;
        ObjectEntry taskOE = null;
        
        //Add the content handed in.
        for(int i = 0; i < content.length; i++)
        {
            taskOE = content[i].getObjectEntry();
            
            // The task's NSObject is cached under its lower-cased unrooted name, so later calls
            // that touch the same task reuse one loaded copy. The edits then accumulate on that
            // copy, and update() writes them all at once.
            String taskName = ns.getUnrootedName(taskOE);
                
            taskObj = (NSObject)otherNSObjectsTable.get(taskName.toLowerCase());
            if (taskObj == null)
            {
                taskObj = ns.getDetails(taskOE);
                otherNSObjectsTable.put(taskName.toLowerCase(),taskObj);
            }
            
            // Adds the typed-name link on both objects. The four zero arguments are passed through
            // unchanged to NSModel.
            NSModel.makeTypedNameRelation(nsObj, taskObj, "rbsContent", "rbsContentMembership", 0,0,0,0);

            //Assign ACl values on every member task
            RBSAssociation[] assc = getMembers();
            // getMembers is read again for every content item. Rights are granted only when the
            // role has at least one resolvable member, and getMembers returns null rather than an
            // empty array when it has none.
            if(assc != null)
            {
                if(content[i] instanceof RBSBook) 
                {
                    RBSUtil.addRightsForBook(this, content[i], otherNSObjectsTable, dynamicGroupSearchType);
                }
                else
                {
                     RBSUtil.addRightsForTask(this, content[i], otherNSObjectsTable, dynamicGroupSearchType);
                }
            } 
        }
    }

    /**
     * Mirror of addContent. It removes the rbsContent and rbsContentMembership link for each item
     * and, when the role has members, removes the book or task rights that RBSUtil granted. A null
     * array does nothing.
     */
    public void deleteContent(RBSObject[] content, String dynamicGroupSearchType) 
            throws SPIException, NamespaceException, SnapinVetoException, ComponentCreationException, RBSException,JDOMException,IOException
    {
        if(content == null) return;
        
        verifyNSObject();
        //Remove the content handed in.
        NSObject taskObj = null;
        ObjectEntry taskOE = null;
        for(int i = 0; i < content.length; i++)
        {
            taskOE = content[i].getObjectEntry();
            String taskName = ns.getUnrootedName(taskOE);
                
            taskObj = (NSObject)otherNSObjectsTable.get(taskName.toLowerCase());
            if (taskObj == null)
            {
                taskObj = ns.getDetails(taskOE);
                otherNSObjectsTable.put(taskName.toLowerCase(),taskObj);
            }

            // The relation is removed on the cached objects, so nothing is written to the
            // directory until update() runs.
            NSModel.removeTypedNameRelation(nsObj, taskObj, "rbsContent", "rbsContentMembership", 0,0,0,0);

            //Take ACL values off every member task
            RBSAssociation[] assc = getMembers();
            // As in addContent, rights are withdrawn only when the role still has members. A role
            // whose members were cleared earlier leaves its task rights untouched here.
            if (assc != null)
            {
                if (content[i] instanceof RBSBook) {
                    RBSUtil.removeRightsForBook(this, content[i], otherNSObjectsTable, dynamicGroupSearchType);
                } 
                else {
                    RBSUtil.removeRightsForTask(this, content[i], otherNSObjectsTable, dynamicGroupSearchType);
                }
            } 
        }
    }
    
    /**
     * Rebuilds the role's member associations by pairing each rbsMember value with the
     * rbsTrusteeOf value that has the same interval number. The trustee value supplies the scope,
     * the inheritance flag and the rights-set flag. Members with no matching trustee interval are
     * left out, and the method returns null when no association is built.
     */
    public RBSAssociation[] getMembers() throws SPIException, RBSException, NamespaceException
    {   
        ns.getAuthenticatedIdentity(oe);
        
        Vector v = new Vector(10);

        ObjectEntry objectOE = null;     //ObjectEntry for the member
        ObjectEntry scopeOE = null;      //ObjectEntry for the scope
        
        String inherit = "false";
        boolean rightsSet = false;
        
        long index = 0;
        
        verifyNSObject();

        // rbsMember supplies the member objects, and rbsTrusteeOf supplies the scopes. The two
        // attributes are joined on the interval field of their typed names.
        Enumeration memberSet = NSModel.getAttribute(oe, nsObj, "rbsMember");    //Get the rbsMember so I can compare the indexes
        ObjectAttribute trusteeAttrib = nsObj.getAttribute("rbsTrusteeOf");     //Get the rbsTrusteeOf to get all trustees

        if (memberSet != null)
         {
            while(memberSet.hasMoreElements())           //Iterate over the rbsMember values, setting the members and indexes
            {
                TypedNameFacade memberFacade = (TypedNameFacade) ((ValueList) memberSet.nextElement()).createFacade();
                // The interval is the join key. For example, a member stored with interval 3 is
                // paired with the first rbsTrusteeOf value whose interval is also 3.
                index = memberFacade.getInterval();
                String objectName = memberFacade.getObject();
                
                objectOE = ns.getObjectEntry(oe.getRoot(), objectName);
                
                // When the role has no rbsTrusteeOf attribute at all, no member can be paired, and
                // the method returns null.
                if(trusteeAttrib != null)
                {
                   scopeOE = null;
                   // scopeOE is reset before each scan, so a member whose interval has no match
                   // leaves it null and is skipped below.
                   Enumeration trusteeSet = trusteeAttrib.getValueComponents();     //Iterate over the rbsTrusteeOf values to find correct index    
                   while (trusteeSet.hasMoreElements())
                   {
                       TypedNameFacade trusteeFacade = (TypedNameFacade) ((ValueList) trusteeSet.nextElement()).createFacade();                        
                       if (index == trusteeFacade.getInterval())              //When I find that, grab the scope
                       {
                           String objName = trusteeFacade.getObject();          //value starts and ends with "." if scope is [Root]
                           // A trustee object name that both starts and ends with a dot is treated
                           // as the tree root, so the root entry is used as the scope.
                           if(objName.startsWith(".") && objName.endsWith("."))
                               scopeOE = oe.getRoot();
                           else
                               scopeOE = ns.getObjectEntry(oe.getRoot(), trusteeFacade.getObject());
                           
                          // The inheritance flag comes from the level field of the trustee value.
                          // isNVDS selects which RBSUtil decoder reads it.
                          if (isNVDS)
                          {
                              inherit = RBSUtil.getNVDSInheritedBitset(trusteeFacade.getLevel());
                          }
                          else
                              inherit = RBSUtil.isInheritedBitset(trusteeFacade.getLevel());
                          
                          // Only rbsRole2 roles store a rights-set flag in the level. Older roles
                          // are always treated as having rights set.
                          if(objectClassName.equalsIgnoreCase("rbsRole2"))
                            rightsSet = RBSUtil.isRightsSet(trusteeFacade.getLevel());
                          else
                            rightsSet = true;
                          break;
                       }
                   }
                
                   // Only members whose interval found a scope become associations. Their flags
                   // come from the trustee value that matched.
                   if (scopeOE != null)
                   {
                       v.addElement(new RBSAssociation(objectOE, this, scopeOE, index, inherit, rightsSet));
                   }
                } 
            }
        } 
                
        // An empty result is reported as null, so callers test for null rather than for length 0.
        if (v.size() != 0)
        {
            RBSAssociation[] assc = new RBSAssociation[v.size()];
            v.copyInto(assc);
            return assc;
        } 
        
        return null;
    }
    
    /**
     * Replaces the whole membership: the current associations are removed first, with their
     * rights, and then the given ones are added. A null array leaves the role with no members.
     */
    public void setMembers(RBSAssociation[] members, String dynamicGroupSearchType)
            throws SPIException, RBSException, SnapinVetoException, NamespaceException, ComponentCreationException,IOException,JDOMException
    {
        verifyNSObject();
        
        if (members == null)  //Get rid of the role members on the rbsRole object.
        {
            deleteMembers(getMembers(), dynamicGroupSearchType);
        } 
        else 
        {
            deleteMembers(getMembers(), dynamicGroupSearchType);   //Delete them all first
            
            addMembers(members, dynamicGroupSearchType);  //Now add the role members on the rbsRole object. 
        }
    }
    
    /**
     * For each association this method loads and caches the member and scope objects, records the
     * membership link and grants rights. When rights are set, the member joins a per-scope helper
     * object, found in the cache, then among the role's children, and otherwise created. When
     * rights are not set, the member receives attribute rights on the role's parent collection
     * instead. Dynamic and nested groups on the non-isNVDS path receive rights directly. Finally,
     * every task's rights are copied onto the scope object and secondary rights are applied once
     * per subject.
     */
    public void addMembers(RBSAssociation[] assc, String dynamicGroupSearchType)
        throws SPIException, NamespaceException, ComponentCreationException, RBSException,
        SnapinVetoException,IOException,JDOMException
    {   
        verifyNSObject();

        
        if (assc == null) return;
        
        // Records the subjects that have already received secondary rights during this call, so
        // each subject is processed once even when several associations resolve to it.
        Hashtable secondaryRightsTable = new Hashtable();
        
        // Read once per call. When it is true, task rights are written with the subject "[This]"
        // instead of a helper object or group.
        boolean selfProvisioning = RBSUtil.getSelfProvisioningFromParameters(oe, nsObj);
        
        for (int i = 0; i < assc.length; i++)
        {
            RBSScope rbsScope = null;
            RBACRole rbacRole = null;
            
            ObjectEntry memberOE = assc[i].getMember();
            
            // The member's unrooted name serves both as the cache key, lower-cased, and as the
            // trustee name in the rights written below.
            String memberName = ns.getUnrootedName(memberOE);
            NSObject memberObj = (NSObject)otherNSObjectsTable.get(memberName.toLowerCase());
            if (memberObj == null)
            {
                memberObj = ns.getDetails(memberOE);
                otherNSObjectsTable.put(memberName.toLowerCase(),memberObj);
            }
            
            ObjectEntry scopeOE = assc[i].getScope();
            String scopeName = null;
            
            String scopeOT = scopeOE.getObjectType().getName();

            // A scope whose class is the tree root class is named "[root]" rather than by its
            // unrooted name. That is the form the helper-object matching below compares against.
            if (scopeOT.equals(SchemaUtil.translateNDAPClass(scopeOE, "Top")))
            {
                scopeName = "[root]";
            }
            else
            {
                scopeName = ns.getUnrootedName(scopeOE);
            }

            NSObject scopeObj = (NSObject)otherNSObjectsTable.get(scopeName.toLowerCase());
            if (scopeObj == null)
            {
                scopeObj = ns.getDetails(scopeOE);
                otherNSObjectsTable.put(scopeName.toLowerCase(),scopeObj);
            }
            
            // On isNVDS the member must carry the rbs auxiliary class before role information can
            // be stored on it, so the class is added only when it is missing.
            if(isNVDS &&  (!RBSUtil.doesObjectHaveRBSAuxRoleInfoClass(memberObj)))
            {   
                RBSUtil.addRBSAuxRoleInfoClass(memberObj);
            }

            //Make DN membership relations
            RBSUtil.createAssociation(assc[i], memberObj, nsObj);
            
            // isNVDS path: the helper object is an rbacRole. It is looked for first among the
            // objects already in otherNSObjectsTable, which avoids a directory read when an
            // earlier association or call has loaded it.
            if(isNVDS)
            {
                Enumeration myenum = otherNSObjectsTable.elements();
                while (myenum.hasMoreElements())   //Iterate over all the other objects, looking for an rbacRole object with the same context
                {
                    NSObject otherObj = (NSObject)myenum.nextElement();
                    String otherOT = otherObj.getObjectEntry().getObjectType().getName();
                    if(otherOT.equalsIgnoreCase("rbacRole"))
                    {
                         RBACRole rbacRoleOther = new RBACRole(otherObj);
                         String rbacRoleString = rbacRoleOther.getContext();
                         // An rbacRole with an empty context stands for the root, so it can match
                         // only an association whose scope is "[root]". In every case the
                         // inheritable value must also match the association's inheritance scope,
                         // ignoring case.
                         if(rbacRoleString.equalsIgnoreCase(""))
                         {
                             if(scopeName.equalsIgnoreCase("[root]") && rbacRoleOther.getInheritable().equalsIgnoreCase(assc[i].getInheritanceScope()))
                             {
                                 rbacRole = rbacRoleOther;
                                 break;   //Found one
                             }
                         }
                         else
                         {
                             if(scopeName.equalsIgnoreCase(rbacRoleString) && rbacRoleOther.getInheritable().equalsIgnoreCase(assc[i].getInheritanceScope()))
                             {
                                rbacRole = rbacRoleOther;
                                break;   //Found one
                             }
                         }
                    }
                }
        
                //No matching RBACRole object found in the list
                if (rbacRole == null)   
                {
                    NSObject rbacRoleObj = null;
                    // getRBACRoleObject runs getAllRBACRoleObjects, which creates scopeHashMap
                    // when it is still null. That is why the puts into the map below never find it
                    // unset.
                    rbacRole = getRBACRoleObject(scopeOE, assc[i].getInheritanceScope());
                    if(rbacRole != null)  //Found one in NDS
                    {
                        // The wrapper returned by the lookup is rebuilt around freshly loaded
                        // details, and those details are cached under the rbacRole's name so later
                        // associations find it in the first loop.
                        rbacRoleObj = ns.getDetails(rbacRole.getObjectEntry());
                        rbacRole = new RBACRole(rbacRoleObj);
                        
                        ObjectEntry rbacRoleOE = rbacRoleObj.getObjectEntry();
                        String rbacRoleName = ns.getUnrootedName(rbacRoleOE);

                        otherNSObjectsTable.put(rbacRoleName.toLowerCase(), rbacRoleObj);
                        scopeHashMap.put(rbacRoleName.toLowerCase(), rbacRole);
                    }
                    else                       //Didn't find a rbacRole anywhere, so create one!
                    {
                       // A new rbacRole is created only for associations that have rights set.
                       // When rights are not set, no helper object is needed, because the member
                       // gets collection rights directly in the else branch below.
                       if(assc[i].isRightsSet())
                       {
                            String name = null;
                           if (scopeOT.equals(SchemaUtil.translateNDAPClass(scopeOE, "Top")))
                           {
                               name = "[root]";
                           }
                           else
                           {
                               // A root scope gives "[root]". Any other scope passes its entry
                               // name, which createRBACRoleObject reduces to the part after "="
                               // and prefixes with "cn=".
                               name = scopeOE.getName();
                           }

                            rbacRoleObj = createRBACRoleObject(this.getObjectEntry(), name);

                            rbacRole = new RBACRole(rbacRoleObj);
                            rbacRole.setContext(scopeOE);

                            // The role itself becomes a member of the new rbacRole, linking the
                            // helper object back to the role that owns it.
                            rbacRole.addRoleMember(this.getObjectEntry());
                          
                            // The inheritance scope is stored as XML in
                            // rbs-xml-info/rbs-Inheritable. getInheritable is compared against the
                            // same value, so later lookups can find this object.
                            Document doc = new Document(new Element("rbs-xml-info"));
                            doc.getRootElement().addContent(new Element("rbs-Inheritable").setText(assc[i].getInheritanceScope()));
                            rbacRole.setrbsXMLInfo(doc);
                            
                            ObjectEntry roleOE = this.getObjectEntry();
                            ObjectEntry collectionOE = roleOE.getParent();
                            String collectionName = ns.getUnrootedName(collectionOE);
                            NSObject collectionObj = (NSObject)otherNSObjectsTable.get(collectionName.toLowerCase());
                            if (collectionObj == null)
                            {
                                collectionObj = ns.getDetails(collectionOE);
                                otherNSObjectsTable.put(collectionName.toLowerCase(), collectionObj);
                            }
                            String trustee = ns.getUnrootedName(rbacRole.getObjectEntry());
                            
                            // The new rbacRole is given two ACL entries on the role's parent
                            // collection across the whole subtree. The first uses the protected
                            // attribute "any", and the second is built with the values named
                            // browseRights.
                            RBSNVDSRights attrRights = new RBSNVDSRights(trustee,"","wholeSubtree","","any",0L,2L);
                            RBSUtil.addNVDSACLRights(collectionObj, attrRights);
                            
                            RBSNVDSRights browseRights = new RBSNVDSRights(trustee,"","wholeSubtree","","",1L,1L);
                            RBSUtil.addNVDSACLRights(collectionObj, browseRights);
                            
                            ObjectEntry rbacRoleOE = rbacRoleObj.getObjectEntry();
                            String rbacRoleName = ns.getUnrootedName(rbacRoleOE);

                            otherNSObjectsTable.put(rbacRoleName.toLowerCase(), rbacRoleObj);
                            scopeHashMap.put(rbacRoleName.toLowerCase(), rbacRole);
                       }
                    }
                }
                
                // With rights set, the member is added as a static member of the rbacRole, and the
                // scope rights written later reach it through that object. Without rights set, it
                // only receives attribute rights on the collection.
                if(assc[i].isRightsSet())
                    rbacRole.addStaticRoleMember(memberObj.getObjectEntry());
                else
                {
                    //Put All Attributes Rights on the collection for the member object
                    ObjectEntry roleOE = this.getObjectEntry();
                    ObjectEntry collectionOE = roleOE.getParent();
                    String collectionName = ns.getUnrootedName(collectionOE);
                    NSObject collectionObj = (NSObject)otherNSObjectsTable.get(collectionName.toLowerCase());
                    if (collectionObj == null)
                    {
                        collectionObj = ns.getDetails(collectionOE);
                        otherNSObjectsTable.put(collectionName.toLowerCase(), collectionObj);
                    }

                    // The trustee here is the member itself, because no rbacRole stands between
                    // member and collection when rights are not set.
                    RBSNVDSRights attrRights = new RBSNVDSRights(memberName,"","wholeSubtree","","any",0L,2L);
                    RBSUtil.addNVDSACLRights(collectionObj, attrRights);
                }
            }
            else
            {
                // Non-isNVDS path for ordinary members. Dynamic and nested groups, as judged by
                // checkSpecialTypes with the given search type, take the else branch and receive
                // rights directly.
                if(!RBSUtil.checkSpecialTypes(memberOE, dynamicGroupSearchType))
                {
                    Enumeration myenum = otherNSObjectsTable.elements();
                    while (myenum.hasMoreElements())   //Iterate over all the other objects, looking for a scope object with the same context
                    {
                        NSObject otherObj = (NSObject)myenum.nextElement();
                        String otherOT = otherObj.getObjectEntry().getObjectType().getName();
                        // Both generations of the scope class are accepted from the cache,
                        // whichever schema the role uses.
                        if(otherOT.equalsIgnoreCase("rbsScope") || otherOT.equalsIgnoreCase("rbsScope2"))
                        {
                            RBSScope scope = new RBSScope(otherObj);
                            String rbsScopeString = scope.getContext();
                            if(rbsScopeString.equalsIgnoreCase(""))
                            {
                                if(scopeName.equalsIgnoreCase("[root]") && scope.getInheritable().equalsIgnoreCase(assc[i].getInheritanceScope()))
                                {
                                    rbsScope = scope;
                                    break;   //Found one
                                }
                            }
                            else
                            {
                                if(scopeName.equalsIgnoreCase(rbsScopeString) && scope.getInheritable().equalsIgnoreCase(assc[i].getInheritanceScope()))
                                {
                                   rbsScope = scope;
                                   break;   //Found one
                                }
                            }
                        }
                    }
            
                    //No matching RBSScope object found in the list
                    if (rbsScope == null)   
                    {
                        NSObject rbsScopeObj = null;
                        // getScopeObject runs getAllScopeObjects, which creates scopeHashMap when
                        // it is null. The puts at both branches below rely on that.
                        rbsScope = getScopeObject(scopeOE, assc[i].getInheritanceScope());
                        if(rbsScope != null)  //Found one in NDS
                        {
                            rbsScopeObj = ns.getDetails(rbsScope.getObjectEntry());
                            rbsScope = new RBSScope(rbsScopeObj);

                            ObjectEntry rbsScopeOE = rbsScopeObj.getObjectEntry();
                            String rbsScopeName = ns.getUnrootedName(rbsScopeOE);

                            otherNSObjectsTable.put(rbsScopeName.toLowerCase(), rbsScopeObj);
                            scopeHashMap.put(rbsScopeName.toLowerCase(), rbsScope);
                        }
                        else                       //Didn't find a scope anywhere, so create one!
                        {
                           // A scope object is created only when the association has rights set,
                           // matching the isNVDS path.
                           if(assc[i].isRightsSet())
                           {
                                String name = null;

                               if (scopeOT.equals(SchemaUtil.translateNDAPClass(scopeOE, "Top")))
                               {
                                   name = "[root]";
                                }
                                else
                                {
                                    name = scopeOE.getName();
                                }

                                rbsScopeObj = createRBSScopeObject(this.getObjectEntry(), name);

                                rbsScope = new RBSScope(rbsScopeObj);
                                rbsScope.setContext(scopeOE);
                                
                                Document doc = new Document(new Element("rbs-xml-info"));
                                doc.getRootElement().addContent(new Element("rbs-Inheritable").setText(assc[i].getInheritanceScope()));
                                
                                // Writing the XML info can fail with a UniqueSPIException. Error
                                // code -603 from that exception is swallowed, and every other
                                // error, including other codes, propagates.
                                try
                                {
                                    rbsScope.setrbsXMLInfo(doc);
                                }
                                catch (SPIException spie)
                                {
                                    //a UniqueSPIException with error -603 is ignored
                                    if(spie instanceof UniqueSPIException) 
                                    {
                                        if(spie.getErrorCode() != -603)
                                            throw spie;
                                    }
                                    else throw spie;
                                }

                                ObjectEntry roleOE = this.getObjectEntry();
                                ObjectEntry collectionOE = roleOE.getParent();
                                String collectionName = ns.getUnrootedName(collectionOE);
                                NSObject collectionObj = (NSObject)otherNSObjectsTable.get(collectionName.toLowerCase());
                                if (collectionObj == null)
                                {
                                   collectionObj = ns.getDetails(collectionOE);
                                   otherNSObjectsTable.put(collectionName.toLowerCase(), collectionObj);
                                }
                                String trustee = ns.getUnrootedName(rbsScope.getObjectEntry());

                                // The new scope object is given "[All Attributes Rights]" on the
                                // parent collection. The RBSUtil helpers apply the inheritable and
                                // rbs bits before the entry is added.
                                RBSRights attrRights = new RBSRights(trustee,"[All Attributes Rights]",
                                    RBSUtil.setRBSBit(RBSUtil.setInheritableBit("[All Attributes Rights]", 2L, "true")));
                                RBSUtil.addACLRights(collectionObj, attrRights);
                                
                                ObjectEntry rbsScopeOE = rbsScopeObj.getObjectEntry();
                                String rbsScopeName = ns.getUnrootedName(rbsScopeOE);

                                otherNSObjectsTable.put(rbsScopeName.toLowerCase(), rbsScopeObj);
                                scopeHashMap.put(rbsScopeName.toLowerCase(), rbsScope);
                           }
                        }
                    }

                    // With rights set, the member joins the rbsScope object. Otherwise it gets the
                    // same collection rights directly, with itself as trustee.
                    if (assc[i].isRightsSet())
                        rbsScope.addMember(memberObj);
                    else
                    {
                        //Put All Attributes Rights on the collection for the member object
                        ObjectEntry roleOE = this.getObjectEntry();
                        ObjectEntry collectionOE = roleOE.getParent();
                        String collectionName = ns.getUnrootedName(collectionOE);
                        NSObject collectionObj = (NSObject)otherNSObjectsTable.get(collectionName.toLowerCase());
                        if (collectionObj == null)
                        {
                            collectionObj = ns.getDetails(collectionOE);
                            otherNSObjectsTable.put(collectionName.toLowerCase(), collectionObj);
                        }

                        RBSRights attrRights = new RBSRights(memberName,"[All Attributes Rights]",
                            RBSUtil.setRBSBit(RBSUtil.setInheritableBit("[All Attributes Rights]", 2L, "true")));
                        RBSUtil.addACLRights(collectionObj, attrRights);
                    }
                }
                else
                {
                    //Adding member is a dynamic or nested group
                    ObjectEntry collectionOE = this.getObjectEntry().getParent();
                    String collectionName = ns.getUnrootedName(collectionOE);
                    NSObject collectionObj = (NSObject)otherNSObjectsTable.get(collectionName.toLowerCase());
                    if (collectionObj == null)
                    {
                        collectionObj = ns.getDetails(collectionOE);
                        otherNSObjectsTable.put(collectionName.toLowerCase(), collectionObj);
                    }

                    // A member counts as a dynamic group when its class is the translated
                    // "dynamicGroup" class or when it carries the dynamic group auxiliary class.
                    // Nested-group detection is checked only when this test fails.
                    if(memberOE.getObjectType().getName().equals(SchemaUtil.translateNDAPClass(memberOE, "dynamicGroup")) 
                            || RBSUtil.checkIfDynamicGroupAuxExist(memberOE))
                    {
                        // The privilege value passed for dynamic groups differs from the
                        // plain-member value in the last branch. All three entries written for the
                        // group use it, on the collection and on the group itself.
                        RBSUtil.addACLRights(collectionObj,   //give collection object all attributes rights including the dynamic group bit
                            new RBSRights(memberName,"[All Attributes Rights]", 
                               RBSUtil.setRBSBit(RBSUtil.setInheritableBit("[All Attributes Rights]",536870914L,"true"))));

                        // The assigned-roles attribute protected on the group follows the role's
                        // schema generation: rbsAssignedRoles2 for rbsRole2 roles, and
                        // rbsAssignedRoles otherwise.
                        if(objectClassName.equalsIgnoreCase("rbsRole2"))
                            RBSUtil.addACLRights(memberObj,               //add read and the dynamic group bit to the group object
                                new RBSRights(memberName,"rbsAssignedRoles2", RBSUtil.setRBSBit(536870914L)));
                        else
                            RBSUtil.addACLRights(memberObj,               //add read and the dynamic group bit to the group object
                                new RBSRights(memberName,"rbsAssignedRoles", RBSUtil.setRBSBit(536870914L)));

                        RBSUtil.addACLRights(memberObj,               //add read and the dynamic group bit to the group object
                            new RBSRights(memberName, SchemaUtil.translateNDAPAttr(memberOE, "Member"), RBSUtil.setRBSBit(536870914L)));
                    }
                    else if(RBSUtil.checkIfNestedGroupAuxExist(memberOE))
                    {
                        // Nested groups are handled like dynamic groups but with their own
                        // privilege value, passed in the same three places.
                        RBSUtil.addACLRights(collectionObj,   //give collection object all attributes rights including the nested group bit
                            new RBSRights(memberName,"[All Attributes Rights]", 
                               RBSUtil.setRBSBit(RBSUtil.setInheritableBit("[All Attributes Rights]",-2147483646L,"true"))));

                        if(objectClassName.equalsIgnoreCase("rbsRole2"))
                            RBSUtil.addACLRights(memberObj,               //add read and the nested group bit to the group object
                                new RBSRights(memberName,"rbsAssignedRoles2", RBSUtil.setRBSBit(-2147483646L)));
                        else
                            RBSUtil.addACLRights(memberObj,               //add read and the nested group bit to the group object
                                new RBSRights(memberName,"rbsAssignedRoles", RBSUtil.setRBSBit(-2147483646L)));

                        RBSUtil.addACLRights(memberObj,               //add read and the nested group bit to the group object
                            new RBSRights(memberName, SchemaUtil.translateNDAPAttr(memberOE, "Member"), RBSUtil.setRBSBit(-2147483646L)));
                    }
                    else //Now the Object is neither a dynamic nor a nested group
                    {
                        // A special-type member that is neither a dynamic nor a nested group
                        // receives the same rights as an ordinary member without rights set, plus
                        // read on its own assigned-roles attribute.
                        RBSUtil.addACLRights(collectionObj,
                             new RBSRights(memberName,"[All Attributes Rights]", 
                                RBSUtil.setRBSBit(RBSUtil.setInheritableBit("[All Attributes Rights]",2L,"true"))));

                        if(objectClassName.equalsIgnoreCase("rbsRole2"))
                            RBSUtil.addACLRights(memberObj,
                                new RBSRights(memberName,"rbsAssignedRoles2", RBSUtil.setRBSBit(2L)));
                         else
                            RBSUtil.addACLRights(memberObj,
                                new RBSRights(memberName,"rbsAssignedRoles", RBSUtil.setRBSBit(2L)));

                        //if the member is an Organizational Role, also give the member rights
                        //to the Role Occupant attribute of that object
                         if(memberOE.getObjectType().getName().equals(SchemaUtil.translateNDAPAttr(memberOE, "Organizational Role")))
                         {
                             RBSUtil.addACLRights(memberObj,
                                new RBSRights(memberName,SchemaUtil.translateNDAPAttr(memberOE, "Role Occupant"), RBSUtil.setRBSBit(2L)));
                         }
                    }
                }
            }
            //
            //Give the task rights on the scope
            //
            if (assc[i].isRightsSet())
            {
                    // Rights are copied onto the scope only for associations with rights set. The
                    // role's content is re-read for each association because getRights results are
                    // edited in place below.
                    RBSObject[] rbsObjects = getContent();
                    if(rbsObjects != null)
                    {
                        for(int j = 0; j < rbsObjects.length; j++)
                        {
                            // Every content item is cast to RBSTask here, so this loop expects
                            // task-compatible objects.
                            RBSRights[] taskValues = ((RBSTask)rbsObjects[j]).getRights();
                
                            if (taskValues != null)
                            {
                                Vector selfValues = new Vector();
                                Vector adminValues = new Vector();

                                for (int k = 0; k < taskValues.length; k++)
                                {
                                    boolean dynamicGroupBit = false;
                                    boolean nestedGroupBit = false;
                                    
                                    // The subject of each copied right is chosen in priority
                                    // order: "[This]" under self-provisioning, then the rbacRole
                                    // on isNVDS, then the group itself for dynamic or nested
                                    // groups, and otherwise the rbsScope object.
                                    if (selfProvisioning) {
                                        taskValues[k].setSubjectName("[This]");
                                    }
                                    else if (isNVDS) 
                                    {
                                        // isNVDS rights get the rbacRole as subject. A missing
                                        // scope name defaults to the association's inheritance
                                        // scope.
                                        taskValues[k].setSubjectName(ns.getUnrootedName(rbacRole.getObjectEntry()));
                                        if(((RBSNVDSRights)taskValues[k]).getScopeName() == null)
                                            ((RBSNVDSRights)taskValues[k]).setScopeName(assc[i].getInheritanceScope());
                                        // On isNVDS the pseudo-attributes are rewritten: "[Entry
                                        // Rights]" becomes an empty protected attribute with
                                        // modifier 1, and "[All Attributes Rights]" becomes "any"
                                        // with modifier 0. Other attribute names pass through
                                        // unchanged.
                                        if(taskValues[k].getProtectedAttrName().equalsIgnoreCase("[Entry Rights]"))
                                        {
                                            taskValues[k].setProtectedAttrName("");
                                            ((RBSNVDSRights)taskValues[k]).setModifier(1L);
                                        }
                                        else if(taskValues[k].getProtectedAttrName().equalsIgnoreCase("[All Attributes Rights]"))
                                        {
                                            taskValues[k].setProtectedAttrName("any");
                                            ((RBSNVDSRights)taskValues[k]).setModifier(0L);
                                        }
                                    }            
                                    else if (RBSUtil.checkSpecialTypes(assc[i].getMember(), dynamicGroupSearchType)) {
                                        taskValues[k].setSubjectName(ns.getUnrootedName(assc[i].getMember()));
                                        if(assc[i].getMember().getObjectType().getName().equals(SchemaUtil.translateNDAPClass(assc[i].getMember(), "dynamicGroup")) 
                                                || RBSUtil.checkIfDynamicGroupAuxExist(assc[i].getMember()))
                                            dynamicGroupBit = true;
                                        if(RBSUtil.checkIfNestedGroupAuxExist(assc[i].getMember()))
                                            nestedGroupBit = true;
                                    }
                                    else {
                                        taskValues[k].setSubjectName(ns.getUnrootedName(rbsScope.getObjectEntry()));
                                    }
                                    // The attribute name is read after any isNVDS rewrite, so
                                    // setInheritableBit below sees the final name.
                                    String attribute = taskValues[k].getProtectedAttrName();
                                    long privileges = taskValues[k].getPrivileges();
                                    
                                    // Only non-isNVDS rights carry the inheritable bit. It is set
                                    // when the association's inheritance scope is "true", ignoring
                                    // case, and cleared otherwise.
                                    if(!isNVDS)
                                    {
                                        if(assc[i].getInheritanceScope().equalsIgnoreCase("true"))
                                            privileges = RBSUtil.setInheritableBit(attribute, privileges, "true");
                                        else
                                            privileges = RBSUtil.setInheritableBit(attribute, privileges, "false");
                                    }

                                    if (selfProvisioning)
                                    {   //Self rights go to selfValues, the rest to adminValues
                                        // The test holds only when every bit above the low 31
                                        // matches the mask exactly. For example, privileges
                                        // -2147483642 masked gives -2147483648, so the value goes
                                        // to selfValues, and the subtraction leaves 6.
                                        if ((privileges & ~0x7fffffffL) == -2147483648L)
                                        {   //remove the self bit from the rights
                                            privileges -= -2147483648L;
                                            taskValues[k].setPrivileges(privileges);
                                            selfValues.add(taskValues[k]);
                                        } 
                                        else
                                        {
                                            taskValues[k].setPrivileges(privileges);
                                            adminValues.add(taskValues[k]);
                                        }
                                    }
                                    else 
                                    {
                                        // Outside self-provisioning, values whose high bits equal
                                        // the self pattern are dropped entirely. The rest may have
                                        // the group flag bits OR-ed in before they are kept as
                                        // admin values.
                                        if ((privileges & ~0x7fffffffL) != -2147483648L)
                                        {
                                            if(dynamicGroupBit)
                                            {
                                                privileges |= 0x20000000L;
                                            }
                                            if(nestedGroupBit)
                                            {
                                                privileges |= 0xffffffff80000000L;
                                            }

                                            taskValues[k].setPrivileges(privileges);
                                            adminValues.add(taskValues[k]);
                                        }
                                    }
                                }
            
                                // Under self-provisioning the self values are written when there
                                // are any. When there are none, the admin values are written
                                // instead. When the only self value is "[No Self Rights
                                // Assignment]", an empty array is written, which grants nothing.
                                if (selfProvisioning)
                                {
                                    taskValues = new RBSRights[selfValues.size()];
                                    selfValues.copyInto(taskValues);

                                    if (taskValues.length == 0)
                                    {
                                        //No Self Values, need to add admin values
                                        taskValues = new RBSRights[adminValues.size()];
                                        adminValues.copyInto(taskValues);
                                    }
                                    else if ((taskValues.length == 1) &&
                                        (taskValues[0].getProtectedAttrName().equals("[No Self Rights Assignment]")))
                                    {
                                        taskValues = new RBSRights[0];
                                    }
                                } 
                                else if (isNVDS)
                                {
                                    taskValues = new RBSNVDSRights[adminValues.size()];
                                    adminValues.copyInto(taskValues);
                                }
                                else
                                {
                                    taskValues = new RBSRights[adminValues.size()];
                                    adminValues.copyInto(taskValues);
                                }
                                // On NVDS the values are copied into an RBSNVDSRights array,
                                // whichever branch built the array.
                                if(isNVDS)
                                {
                                    // addNVDSACLValuesToScope takes an RBSNVDSRights array, so the
                                    // values are copied element by element into one of that type.
                                    RBSNVDSRights[] nvdsValues = new RBSNVDSRights[taskValues.length];
                                    System.arraycopy(taskValues, 0, nvdsValues, 0, taskValues.length);
                                    RBSUtil.addNVDSACLValuesToScope(scopeObj, nvdsValues);
                                }
                                else
                                    RBSUtil.addACLValuesToScope(scopeObj, taskValues);
                            }
                        }
                        //    
                        //Give Secondary Rights
                        //
                        Element[] secondarySetElements = RBSUtil.getSecondarySetElements(rbsObjects);        
                        // Secondary rights go to the helper object when one was found or created,
                        // and to the member itself otherwise.
                        if (secondarySetElements != null)
                        {
                            ObjectEntry subjectOE = null;
                            if(isNVDS)
                            {
                                if(rbacRole == null)
                                    subjectOE = assc[i].getMember();
                                else
                                    subjectOE = rbacRole.getObjectEntry();
                            }
                            else
                            {
                                if(rbsScope == null)
                                    subjectOE = assc[i].getMember();
                                else
                                    subjectOE = rbsScope.getObjectEntry();
                            }
                            
                            String subjectName = ns.getUnrootedName(subjectOE);
                            // Keyed by the exact unrooted name. A second association that reaches
                            // the same subject during this call skips the secondary rights.
                            if(secondaryRightsTable.get(subjectName) == null)
                            {
                                secondaryRightsTable.put(subjectName, subjectName);
                                RBSUtil.setSecondaryRights(secondarySetElements, subjectOE, otherNSObjectsTable);
                            }
                        }
                    }
            }
        }
    } 
    
    /**
     * Reverses addMembers for each association. It removes the membership link and the member's
     * place in the matching helper object, and it removes collection rights only when no other
     * role still needs them. For special-type or self-provisioned members on the non-isNVDS path,
     * it also removes the task rights from the scope, unless another assigned role is a trustee of
     * the same scope.
     */
    public void deleteMembers(RBSAssociation[] assc, String dynamicGroupSearchType)
            throws SPIException, NamespaceException, SnapinVetoException, ComponentCreationException,
             RBSException,JDOMException,IOException
    {   
        verifyNSObject();
        if (assc == null) return;
        
        Hashtable secondaryRightsTable = new Hashtable();
        
        boolean selfProvisioning = RBSUtil.getSelfProvisioningFromParameters(oe, nsObj);

        for (int i = 0; i < assc.length; i++)
        {
            RBSScope rbsScope = null;
            RBACRole rbacRole = null;
            
            ObjectEntry memberOE = assc[i].getMember();
            String memberName = ns.getUnrootedName(memberOE);
            NSObject memberObj = (NSObject)otherNSObjectsTable.get(memberName.toLowerCase());
            if (memberObj == null)
            {
                memberObj = ns.getDetails(memberOE);
                otherNSObjectsTable.put(memberName.toLowerCase(),memberObj);
            }
            
            // Read before deleteAssociation runs. The later checks use this attribute to decide
            // whether other roles still rely on rights that would otherwise be removed.
            ObjectAttribute assignedRoles = memberObj.getAttribute("rbsAssignedRoles2");
            
            ObjectEntry scopeOE = assc[i].getScope();
            String scopeName = null;

            String scopeOT = scopeOE.getObjectType().getName();

            // The same "[root]" naming as addMembers, so cached and directory helper objects match
            // in the same way.
            if (scopeOT.equals(SchemaUtil.translateNDAPClass(scopeOE, "Top")))
            {
                scopeName = "[root]";
            }
            else
            {
                scopeName = ns.getUnrootedName(scopeOE);
            }

            NSObject scopeObj = (NSObject)otherNSObjectsTable.get(scopeName.toLowerCase());
            if (scopeObj == null)
            {
                scopeObj = ns.getDetails(scopeOE);
                otherNSObjectsTable.put(scopeName.toLowerCase(),scopeObj);
            }
            
            //Remove DN membership relationships
            RBSUtil.deleteAssociation(assc[i], memberObj, nsObj);
            
            // isNVDS path: the matching rbacRole is looked up in the cache by context and
            // inheritability. Nothing is ever created here.
            if (isNVDS)
            {
                Enumeration myenum = otherNSObjectsTable.elements();
                while (myenum.hasMoreElements())   //Iterate over all the other objects, looking for an rbacRole object with the same context
                {
                    NSObject otherObj = (NSObject)myenum.nextElement();
                    String otherOT = otherObj.getObjectEntry().getObjectType().getName();
                    if(otherOT.equalsIgnoreCase("rbacRole"))
                    {
                        RBACRole role = new RBACRole(otherObj);
                        String rbacRoleString = role.getContext();
                        if(rbacRoleString.equalsIgnoreCase(""))
                        {
                            if(scopeName.equalsIgnoreCase("[root]") && role.getInheritable().equalsIgnoreCase(assc[i].getInheritanceScope()))
                            {
                                rbacRole = role;
                                break;   //Found one
                            }
                        }
                        else
                        {
                            if(scopeName.equalsIgnoreCase(rbacRoleString) && role.getInheritable().equalsIgnoreCase(assc[i].getInheritanceScope()))
                            {
                               rbacRole = role;
                               break;   //Found one
                            }
                        }
                    }
                }

       
                //No matching RBACRole object found in the list
                if (rbacRole == null && assc[i].isRightsSet())   
                {
                    // The directory is searched only when rights are set, because only then is
                    // there a static membership to remove.
                    rbacRole = getRBACRoleObject(scopeOE, assc[i].getInheritanceScope());
                    if(rbacRole != null)  //Found one in NDS
                    {
                        NSObject rbacRoleObj = ns.getDetails(rbacRole.getObjectEntry());
                        // Unlike addMembers, the wrapper from the lookup keeps its identity, and
                        // the freshly loaded details are attached to it with setNSObject.
                        rbacRole.setNSObject(rbacRoleObj);

                        ObjectEntry rbacRoleOE = rbacRoleObj.getObjectEntry();
                        String rbacRoleName = ns.getUnrootedName(rbacRoleOE);
                        otherNSObjectsTable.put(rbacRoleName.toLowerCase(), rbacRoleObj);
                        scopeHashMap.put(rbacRoleName.toLowerCase(), rbacRole);
                    }
                }
                
                // The static membership is removed only for associations with rights set. Such an
                // association with no matching rbacRole is skipped without error.
                if(rbacRole != null)
                {
                    if((assc[i].isRightsSet()))
                    {
                        rbacRole.deleteStaticRoleMember(memberObj.getObjectEntry());
                    }
                }
                
                if(!assc[i].isRightsSet())
                {
                    //figure out how many roles the member is associated with where
                    //ALL ATTRIBUTES RIGHTS has been set.  Only remove the Browse/All Attr
                    //Rights if there are no more roles left where the rights were granted

                    RBSAssociatedObject memberAO = new RBSAssociatedObject(memberObj);
                    // The member's current direct role associations are read from the directory.
                    // As the comment above notes, this count still includes associations that are
                    // being deleted in this call.
                    RBSAssociation[] memberAssoc = memberAO.getDirectRoleAssociations2();

                    //count of the roles where All Attributes Rights are set
                    int countThis = 0;
                    int countAll = 0;

                    //# retrieved from ndap, includes the association objects being put into the list
                    //for this account membership
                    if(memberAssoc != null)
                    {
                        // countAll counts the member's associations, across all roles, that do not
                        // have rights set.
                        for(int m = 0; m < memberAssoc.length; m++)
                        {
                            if(!memberAssoc[m].isRightsSet())
                                countAll++;
                        }
                    }

                    //# in the association array for this account membership
                    for(int n = 0; n < assc.length; n++)
                    {
                        // countThis counts the entries in this call's array that belong to the
                        // same member, compared by unrooted name ignoring case, and that do not
                        // have rights set.
                        if(memberName.equalsIgnoreCase(ns.getUnrootedName(assc[n].getMember())))
                        {
                            if(!assc[n].isRightsSet())
                                countThis++;
                        }
                    }


                    // For example, if the member has three such associations and two are being
                    // deleted now, 3 > 2, so the collection rights stay. If both counts are 2, the
                    // rights are removed.
                    if(countAll <= countThis)
                    {
                        ObjectEntry roleOE = this.getObjectEntry();
                        ObjectEntry collectionOE = roleOE.getParent();
                        String collectionName = ns.getUnrootedName(collectionOE);
                        NSObject collectionObj = (NSObject)otherNSObjectsTable.get(collectionName.toLowerCase());
                        if (collectionObj == null)
                        {
                            collectionObj = ns.getDetails(collectionOE);
                            otherNSObjectsTable.put(collectionName.toLowerCase(), collectionObj);
                        }

                        // isNVDS removes both entries that addMembers can write, the "any"
                        // attribute entry and the browse entry. The non-isNVDS branch removes the
                        // single "[All Attributes Rights]" entry.
                        if (isNVDS)
                        {
                            RBSNVDSRights attrRights = new RBSNVDSRights(memberName,"","wholeSubtree","","any",0L,2L);
                            RBSUtil.removeNVDSACLRights(collectionObj, attrRights);

                            RBSNVDSRights browseRights = new RBSNVDSRights(memberName,"","wholeSubtree","","",1L,1L);
                            RBSUtil.removeNVDSACLRights(collectionObj, browseRights);
                        }
                        else
                        {
                            RBSRights attrRights = new RBSRights(memberName,"[All Attributes Rights]",RBSUtil.setRBSBit(RBSUtil.setInheritableBit("[All Attributes Rights]", 2L, "true")));
                            RBSUtil.removeACLRights(collectionObj, attrRights);
                        }
                    }
                }
            }
            else
            {
                // Non-isNVDS ordinary members follow the same pattern as the isNVDS path, using
                // rbsScope objects in place of rbacRole.
                if(!RBSUtil.checkSpecialTypes(memberOE, dynamicGroupSearchType))
                {
                    //look for the scope object among the objects already read first
                    Enumeration myenum = otherNSObjectsTable.elements();
                    while (myenum.hasMoreElements())   //Iterate over all the other objects, looking for a scope object with the same context
                    {
                        NSObject otherObj = (NSObject)myenum.nextElement();
                        String otherOT = otherObj.getObjectEntry().getObjectType().getName();
                        if(otherOT.equalsIgnoreCase("rbsScope") || otherOT.equalsIgnoreCase("rbsScope2"))
                        {
                            RBSScope scope = new RBSScope(otherObj);
                            String rbsScopeString = scope.getContext();
                            if(rbsScopeString.equalsIgnoreCase(""))
                            {
                                if(scopeName.equalsIgnoreCase("[root]") && scope.getInheritable().equalsIgnoreCase(assc[i].getInheritanceScope()))
                                {
                                    rbsScope = scope;
                                    break;   //Found one
                                }
                            }
                            else
                            {
                                if(scopeName.equalsIgnoreCase(rbsScopeString) && scope.getInheritable().equalsIgnoreCase(assc[i].getInheritanceScope()))
                                {
                                   rbsScope = scope;
                                   break;   //Found one
                                }
                            }
                        }
                    }
                    
                    //if that's not enough I will look one on server
               
                    //No matching RBSScope object found in the list
                    if (rbsScope == null && assc[i].isRightsSet())   
                    {
                        // As on the isNVDS path, the directory lookup runs only when rights are
                        // set. Because getScopeObject has already run, scopeHashMap is non-null
                        // for the put below.
                        rbsScope = getScopeObject(scopeOE, assc[i].getInheritanceScope());
                        if(rbsScope != null)  //Found one in NDS
                        {
                            NSObject rbsScopeObj = ns.getDetails(rbsScope.getObjectEntry());
                            rbsScope.setNSObject(rbsScopeObj);

                            ObjectEntry rbsScopeOE = rbsScopeObj.getObjectEntry();
                            String rbsScopeName = ns.getUnrootedName(rbsScopeOE);
                            otherNSObjectsTable.put(rbsScopeName.toLowerCase(), rbsScopeObj);
                            scopeHashMap.put(rbsScopeName.toLowerCase(), rbsScope);
                        }
                    }
                   
                    if(rbsScope != null)
                    {
                        if((assc[i].isRightsSet()))
                        {
                            rbsScope.deleteMember(memberObj);
                        }
                    }

                    if(!assc[i].isRightsSet())
                    {
                        //figure out how many roles the member is associated with where
                        //ALL ATTRIBUTES RIGHTS has been set.  Only remove the Browse/All Attr
                        //Rights if there are no more roles left where the rights were granted

                        RBSAssociatedObject memberAO = new RBSAssociatedObject(memberObj);
                        // Same counting rule as the isNVDS branch. Collection rights are withdrawn
                        // only when the deletions in this call account for every association of
                        // this member that has no rights set.
                        RBSAssociation[] memberAssoc = memberAO.getDirectRoleAssociations2();

                        //count of the roles where All Attributes Rights are set
                        int countThis = 0;
                        int countAll = 0;

                        //# retrieved from ndap, includes the association objects being put into the list
                        //for this account membership
                        if(memberAssoc != null)
                        {
                            for(int m = 0; m < memberAssoc.length; m++)
                            {
                                if(!memberAssoc[m].isRightsSet())
                                    countAll++;
                            }
                        }

                        //# in the association array for this account membership
                        for(int n = 0; n < assc.length; n++)
                        {
                            if(memberName.equalsIgnoreCase(ns.getUnrootedName(assc[n].getMember())))
                            {
                                if(!assc[n].isRightsSet())
                                    countThis++;
                            }
                        }


                        if(countAll <= countThis)
                        {
                            ObjectEntry roleOE = this.getObjectEntry();
                            ObjectEntry collectionOE = roleOE.getParent();
                            String collectionName = ns.getUnrootedName(collectionOE);
                            NSObject collectionObj = (NSObject)otherNSObjectsTable.get(collectionName.toLowerCase());
                            if (collectionObj == null)
                            {
                                collectionObj = ns.getDetails(collectionOE);
                                otherNSObjectsTable.put(collectionName.toLowerCase(), collectionObj);
                            }
                            RBSRights attrRights = new RBSRights(memberName,"[All Attributes Rights]",RBSUtil.setRBSBit(RBSUtil.setInheritableBit("[All Attributes Rights]", 2L, "true")));
                            RBSUtil.removeACLRights(collectionObj, attrRights);
                        }
                    }
                }
                else    
                {   //We have to check whether the object deleted is a "special type" , in this case a dynamic or nested group

                     // Special-type members on the non-isNVDS path had their rights written
                     // directly, so those same entries are removed here, built with the same
                     // privilege values that addMembers used.
                     ObjectEntry collectionOE = this.getObjectEntry().getParent();
                     String collectionName = ns.getUnrootedName(collectionOE);
                     NSObject collectionObj = (NSObject)otherNSObjectsTable.get(collectionName.toLowerCase());
                     if (collectionObj == null)
                     {
                         collectionObj = ns.getDetails(collectionOE);
                         otherNSObjectsTable.put(collectionName.toLowerCase(), collectionObj);
                     }

                     // The dynamic-group test matches the one in addMembers, so the removal uses
                     // the same privilege value that the grant used.
                     if(memberOE.getObjectType().getName().equals(SchemaUtil.translateNDAPClass(memberOE, "dynamicGroup")) || RBSUtil.checkIfDynamicGroupAuxExist(memberOE))
                     {
                         RBSUtil.removeACLRights(collectionObj,   //take away dynamic group bit from collection object
                             new RBSRights(memberName,"[All Attributes Rights]",
                                RBSUtil.setRBSBit(RBSUtil.setInheritableBit("[All Attributes Rights]",536870914L,"true"))));

                         if(objectClassName.equalsIgnoreCase("rbsRole2"))
                             RBSUtil.removeACLRights(memberObj,               //remove read and the dynamic group bit from the dg object
                                 new RBSRights(memberName,"rbsAssignedRoles2", RBSUtil.setRBSBit(536870914L)));
                         else
                             RBSUtil.removeACLRights(memberObj,               //remove read and the dynamic group bit from the dg object
                                 new RBSRights(memberName,"rbsAssignedRoles", RBSUtil.setRBSBit(536870914L)));

                         RBSUtil.removeACLRights(memberObj,               //remove read and the dynamic group bit from the dg object
                                 new RBSRights(memberName, SchemaUtil.translateNDAPAttr(memberOE, "Member"), RBSUtil.setRBSBit(536870914L)));
                     }
                     else if(RBSUtil.checkIfNestedGroupAuxExist(memberOE))
                     {
                         RBSUtil.removeACLRights(collectionObj,   //take away nested group bit from collection object
                             new RBSRights(memberName,"[All Attributes Rights]",
                                RBSUtil.setRBSBit(RBSUtil.setInheritableBit("[All Attributes Rights]",-2147483646L,"true"))));

                         if(objectClassName.equalsIgnoreCase("rbsRole2"))
                             RBSUtil.removeACLRights(memberObj,               //remove read and the nested group bit from the group object
                                 new RBSRights(memberName,"rbsAssignedRoles2", RBSUtil.setRBSBit(-2147483646L)));
                         else
                             RBSUtil.removeACLRights(memberObj,               //remove read and the nested group bit from the group object
                                 new RBSRights(memberName,"rbsAssignedRoles", RBSUtil.setRBSBit(-2147483646L)));

                         RBSUtil.removeACLRights(memberObj,               //remove read and the nested group bit from the group object
                                 new RBSRights(memberName, SchemaUtil.translateNDAPAttr(memberOE, "Member"), RBSUtil.setRBSBit(-2147483646L)));
                     }
                     else
                     {
                         // Both flags start true. Finding any other assigned role clears
                         // removeRbsRights, and finding another role in this role's collection
                         // clears removeCollObjRights as well.
                         boolean removeCollObjRights = true;
                         boolean removeRbsRights = true;
                         
                         //now I need to read the AssignedRolesObject field of the member and see if they are members of other browse roles
                         //on this container if they are then I shouldn't  delete the 
                         //"collection obj" Browse All Attr rights from the member obj
                         if(assignedRoles!=null && assignedRoles.getComponentCount() > 0)
                         {
                             // Each value names a role. The roles other than this one show whether
                             // the member still needs read on its assigned-roles attribute or
                             // rights on the collection.
                             Enumeration myEnum = assignedRoles.getValueComponents();
                             try
                             {
                                 while (myEnum.hasMoreElements())
                                 {
                                     TypedNameFacade facade = (TypedNameFacade) ((ValueList) myEnum.nextElement()).createFacade();

                                     String name = facade.getObject();
                                     ObjectEntry roleOE = ns.getObjectEntry(name);
                                     
                                     if(!roleOE.getFullName().equalsIgnoreCase(this.getObjectEntry().getFullName()))
                                     {
                                         removeRbsRights = false;
                                         // The collection is taken as everything after the first
                                         // dot of the role's name. For example, "R2.Coll.Org"
                                         // gives "Coll.Org", which is then compared with this
                                         // role's collection name.
                                         String collName = name.substring(name.indexOf(".") + 1, name.length());
                                         if(collName.equalsIgnoreCase(collectionName))
                                         {
                                             removeCollObjRights=false;
                                             break;
                                         }
                                     }
                                 }
                             }
                             catch (Exception e)
                             {
                                 // A failure while reading the assigned roles is logged and ends
                                 // the scan, and both flags keep the values they had reached.
                                 D.log(e);
                             }
                         }
                         
                         if(removeCollObjRights)
                         {
                             RBSUtil.removeACLRights(collectionObj,
                                 new RBSRights(memberName,"[All Attributes Rights]",
                                        RBSUtil.setRBSBit(RBSUtil.setInheritableBit("[All Attributes Rights]", 2L, "true"))));
                         }
                         if(removeRbsRights)
                         {
                             if(objectClassName.equalsIgnoreCase("rbsRole2"))
                             {
                                 // For rbsRole2 roles on isNVDS, the read entry is removed in the
                                 // isNVDS rights form. Every other case uses the standard ACL
                                 // form.
                                 if(isNVDS) RBSUtil.removeNVDSACLRights(memberObj,
                                     new RBSNVDSRights(memberName,"","wholeSubtree","","rbsAssignedRoles2",0L,2L));
                                 else RBSUtil.removeACLRights(memberObj,
                                     new RBSRights(memberName,"rbsAssignedRoles2", RBSUtil.setRBSBit(2L)));
                             }
                             else
                                  RBSUtil.removeACLRights(memberObj,
                                         new RBSRights(memberName,"rbsAssignedRoles", RBSUtil.setRBSBit(2L)));


                              // Organizational Role members also lose the Role Occupant entry that
                              // addMembers granted them.
                              if(memberOE.getObjectType().getName().equals(SchemaUtil.translateNDAPAttr(memberOE, "Organizational Role")))
                                  RBSUtil.removeACLRights(memberObj,
                                     new RBSRights(memberName,SchemaUtil.translateNDAPAttr(memberOE, "Role Occupant"), RBSUtil.setRBSBit(2L)));
                         }
                     }
                }
            }
            
            //
            //Remove Secondary Rights
            //
            if (assc[i].isRightsSet() && (!isNVDS) && 
                 (selfProvisioning || RBSUtil.checkSpecialTypes(assc[i].getMember(), dynamicGroupSearchType)))
            {

                // Sized to the number of assigned-role values. Values that name this role, or that
                // fail to load, leave null slots at the end, and the scope check below skips those
                // slots.
                RBSRole[] roles = new RBSRole[assignedRoles == null ? 0 : assignedRoles.getComponentCount()];
                int roleCount = 0;
                if(assignedRoles!=null && assignedRoles.getComponentCount() > 0)
                {
                    Enumeration myEnum = assignedRoles.getValueComponents();
                    while (myEnum.hasMoreElements())
                    {
                        try
                        {
                            TypedNameFacade facade = (TypedNameFacade) ((ValueList) myEnum.nextElement()).createFacade();

                            String name = facade.getObject();
                            ObjectEntry roleOE = ns.getObjectEntry(name);
                            // This role is left out of the list, so its own trustee entry cannot
                            // stop the removal of its own rights.
                            if(!roleOE.getFullName().equalsIgnoreCase(this.getObjectEntry().getFullName()))
                            {
                                NSObject roleObj = ns.getDetails(roleOE);
                                roles[roleCount] = new RBSRole(roleObj);
                                roleCount++;
                            }
                        }
                        catch (Exception e)
                        {
                            D.log(e);
                        }
                    }
                }
                
                // The rights are rebuilt the same way addMembers built them, so that
                // removeACLValuesFromScope is given the same values that were added.
                RBSObject[] rbsObjects = getContent();
                if(rbsObjects != null)
                {
                    for(int j = 0; j < rbsObjects.length; j++)
                    {
                        RBSRights[] taskValues = ((RBSTask)rbsObjects[j]).getRights();
            
                        if (taskValues != null)
                        {
                            Vector selfValues = new Vector();
                            Vector adminValues = new Vector();
                            
                            for (int k = 0; k < taskValues.length; k++)
                            {
                                boolean dynamicGroupBit = false;
                                boolean nestedGroupBit = false;
                                
                                // Unlike the add path, there is no helper-object subject here. A
                                // right that is neither self-provisioned nor for a special type
                                // names the member itself.
                                if (selfProvisioning) {
                                    taskValues[k].setSubjectName("[This]");
                                }
                                else if (RBSUtil.checkSpecialTypes(assc[i].getMember(), dynamicGroupSearchType)) {
                                    taskValues[k].setSubjectName(ns.getUnrootedName(assc[i].getMember()));
                                    if(assc[i].getMember().getObjectType().getName().equals(SchemaUtil.translateNDAPClass(assc[i].getMember(), "dynamicGroup")) 
                                            || RBSUtil.checkIfDynamicGroupAuxExist(assc[i].getMember()))
                                        dynamicGroupBit = true;
                                    if(RBSUtil.checkIfNestedGroupAuxExist(assc[i].getMember()))
                                        nestedGroupBit = true;
                                }
                                else {
                                    taskValues[k].setSubjectName(ns.getUnrootedName(assc[i].getMember()));
                                }          
                                String attribute = taskValues[k].getProtectedAttrName();
                                long privileges = taskValues[k].getPrivileges();
                                
                                if(assc[i].getInheritanceScope().equalsIgnoreCase("true"))
                                    privileges = RBSUtil.setInheritableBit(attribute, privileges, "true");
                                else
                                    privileges = RBSUtil.setInheritableBit(attribute, privileges, "false");
                                // setRBSBit is applied to every value before the self check. The
                                // same mask test then decides between selfValues and adminValues,
                                // as in addMembers.
                                privileges = RBSUtil.setRBSBit(privileges);
                                if (selfProvisioning) 
                                {   //Self rights go to selfValues, the rest to adminValues
                                    if ((privileges & ~0x7fffffffL) == -2147483648L)
                                    {   //remove the self bit from the rights
                                        privileges -= -2147483648L;
                                        taskValues[k].setPrivileges(privileges);
                                        selfValues.add(taskValues[k]);
                                    } 
                                    else
                                    {
                                        taskValues[k].setPrivileges(privileges);
                                        adminValues.add(taskValues[k]);
                                    }
                                }
                                else 
                                {
                                    if ((privileges & ~0x7fffffffL) != -2147483648L)
                                    {
                                        if(dynamicGroupBit)
                                        {
                                            privileges |= 0x20000000L;
                                        }
                                        if(nestedGroupBit)
                                        {
                                            privileges |= 0xffffffff80000000L;
                                        }
                                        taskValues[k].setPrivileges(privileges);
                                        adminValues.add(taskValues[k]);
                                    }
                                }
                            }
        
                            if (selfProvisioning)
                            {
                                taskValues = new RBSRights[selfValues.size()];
                                selfValues.copyInto(taskValues);

                                if (taskValues.length == 0)
                                {
                                    //No Self Values, need to add admin values
                                    taskValues = new RBSRights[adminValues.size()];
                                    adminValues.copyInto(taskValues);
                                }
                                else if ((taskValues.length == 1) &&
                                    (taskValues[0].getProtectedAttrName().equals("[No Self Rights Assignment]")))
                                {
                                    taskValues = new RBSRights[0];
                                }
                            } 
                            else
                            {
                                taskValues = new RBSRights[adminValues.size()];
                                adminValues.copyInto(taskValues);
                            }
                            
                            //only remove the rights from the scope if no other role
                            //assigned to the member is a trustee of the same scope
                            boolean dupScope = false;
                            try
                            {
                                // dupScope turns true when any other assigned role has an
                                // rbsTrusteeOf value whose object name equals the scope entry's
                                // name, ignoring case. In that case the shared scope keeps its
                                // rights.
                                for(int m = 0; roles != null && m < roles.length; m++)
                                {
                                    boolean found = false;
                                    if(roles[m] != null)
                                    {
                                        ObjectEntry roleOE = roles[m].getObjectEntry();
                                        ObjectAttribute trusteeAttrib = ns.getAttribute(roleOE,"rbsTrusteeOf");
                                        if(trusteeAttrib!=null)
                                        {
                                            Enumeration trusteeSet = trusteeAttrib.getValueComponents();
                                            while(trusteeSet.hasMoreElements())
                                            {
                                                TypedNameFacade trusteeFacade = (TypedNameFacade) ((ValueList) trusteeSet.nextElement()).createFacade();
                                                String objName = trusteeFacade.getObject();

                                                if(scopeOE.getName().equalsIgnoreCase(objName))
                                                {
                                                    dupScope = true;
                                                    found = true;
                                                    break;
                                                }
                                            }
                                            if(found) break;
                                        }
                                    }
                                }
                                // Rights come off the scope only when no other assigned role is a
                                // trustee of it. Any exception during the check or the removal is
                                // logged, and processing moves on to the next task.
                                if(!dupScope)
                                {
                                    RBSUtil.removeACLValuesFromScope(scopeObj, taskValues);
                                }
                            }
                            catch (Exception e)
                            {
                                D.log(e);
                            }
                        }
                    }
                
                    Element[] secondarySetElements = RBSUtil.getSecondarySetElements(rbsObjects);        
                    if (secondarySetElements != null)
                    {
                        ObjectEntry subjectOE = null;
                        // The subject for secondary rights follows the add path: the rbsScope
                        // object when one was found, and otherwise the member.
                        if(rbsScope == null)
                            subjectOE = assc[i].getMember();
                        else
                            subjectOE = rbsScope.getObjectEntry();

                        String subjectName = ns.getUnrootedName(subjectOE);
                        // Each subject's secondary rights are removed at most once per call,
                        // tracked by its exact unrooted name.
                        if(secondaryRightsTable.get(subjectName) == null)
                        {
                            secondaryRightsTable.put(subjectName, subjectName);
                            RBSUtil.removeSecondaryRights(secondarySetElements, subjectOE, otherNSObjectsTable);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Reports whether a task or book with the same full name, compared ignoring case, appears in
     * the role's current content. Returns false when the role has no content.
     */
    public boolean contains(RBSObject task) throws SPIException
    {
        RBSObject[] content = this.getContent();
        if (content == null)
            return false;
        
        ObjectEntry taskOE = task.getObjectEntry();
        String taskFullName = taskOE.getFullName();
        
        for (int i = 0; i < content.length; i++)
        {
            if (taskFullName.equalsIgnoreCase((content[i].getObjectEntry()).getFullName()))
                return true;
        }
        
        return false;
    }
    
    /**
     * Saves the role through RBSObject, then writes back every cached related object, then deletes
     * the helper objects that have no members or no context. Changes made by the content, member
     * and category methods reach the directory only through this method.
     */
    public void update() throws SPIException, SnapinVetoException, NamespaceException
    {
        super.update();
        
        NSObject memberObj = null;
        
        Enumeration myenum = otherNSObjectsTable.elements();
        while (myenum.hasMoreElements())
        {
            memberObj = (NSObject)myenum.nextElement();
            // Every cached object is written, including those only read for lookups.
            ns.update(memberObj);
        } 
        
        //Remove any unused rbacRole or rbsScope objects
        if (isNVDS)
            removeUnusedRBACRoleObjects();
        else
            removeUnusedRBSScopeObjects();
    } 
    
    /**
     * Deletes each scope object from scopeHashMap, or from a fresh search of the role's children
     * when the map is unset, whose members or context come back null. Deletion goes through the
     * namespace of the scope's own object type.
     */
    protected void removeUnusedRBSScopeObjects() throws SPIException, SnapinVetoException
    {   
        //get all of the scope objects
        //and find the ones that have blank memberships and remove them
        RBSScope[] rbsScope = getAllScopeObjects();
        if(rbsScope != null)
        {
            for(int i = 0; i< rbsScope.length; i++)
            {
                // A scope counts as unused when getMembers returns null or it has no context.
                // Either condition alone is enough to delete it.
                if(rbsScope[i].getMembers() == null || rbsScope[i].getContext()==null)
                    ((AdminNamespace)rbsScope[i].getObjectEntry().getObjectType().getNamespace()).delete(rbsScope[i].getObjectEntry());
            }
        }
    }
    
    /**
     * Returns only the first value of the multi-valued rbsParameters attribute, or null when it
     * has none.
     */
    public String getParameters() throws SPIException
    {
        verifyNSObject();
            
        String[] strings = NSModel.getStrings(oe, nsObj, "rbsParameters");
        if( strings != null )
            return strings[0];
        else
            return null;
    } 
    
    /**
     * A null or empty string clears rbsParameters. Any other string replaces every value with that
     * single string.
     */
    public void setParameters(String parameters)
            throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException
    {   
        verifyNSObject();
        if (parameters == null || parameters.length() == 0)
            NSModel.setStrings(oe, nsObj, "rbsParameters", null);
        else
        {
            NSModel.setStrings(oe, nsObj, "rbsParameters", new String[]{parameters});        
        }
    } 
    
    /**
     * Returns the scope objects stored under the role. On first use it searches the role's
     * children for the scope class of this role's generation, loads each one and fills
     * scopeHashMap. Later calls return the cached values, in no fixed order.
     */
    public RBSScope[] getAllScopeObjects() throws SPIException
    {
        RBSScope[] scopes = null;
                
        // The map is created before the search, so even an empty result leaves a non-null map, and
        // later calls return null from the cache without searching again.
        if(scopeHashMap == null)
        {
            scopeHashMap = new HashMap();   //<String, RBSScope>
        
            ResultModifier rm = new ResultModifier("");

            // The "*" name filter with one class restricts the children search to scope objects of
            // this role's schema generation.
            if(objectClassName.equalsIgnoreCase("rbsRole2"))
                rm.addFilter(new ResultModifierFilterEntry("*", new String[] {"rbsScope2"}));
            else
                rm.addFilter(new ResultModifierFilterEntry("*", new String[] {"rbsScope"}));

            // The local ns here is the entry's admin namespace and hides the inherited field for
            // the rest of this branch.
            AdminNamespace ns = getObjectEntry().getAdminNamespace();
            ObjectEntryEnumeration children = ns.getChildren(getObjectEntry(), rm);

            Vector entries = new Vector(10);

            while (children.hasMoreElements())
            {
                entries.addElement(children.nextElement());
            }

            if (entries.size() == 0)
                return null;
            else 
            {
                scopes = new RBSScope[entries.size()];
                for (int i = 0; i < entries.size(); i++)
                {
                    NSObject scopeObj = ns.getDetails((ObjectEntry)entries.elementAt(i));
                    scopes[i] = new RBSScope(scopeObj);
                    String scopeName = ns.getUnrootedName(scopes[i].getObjectEntry());
                    scopeHashMap.put(scopeName.toLowerCase(), scopes[i]);
                }
                return scopes;
            }
        }
        else
        {
            // The array holds whatever objects the map contains at this moment, including helper
            // objects that the member methods added.
            Collection coll = scopeHashMap.values();
            if(coll.size() > 0)
            {
                scopes = (RBSScope[])coll.toArray(new RBSScope[coll.size()]);
                
                return scopes;
            }
            else
            {
                return null;
            }
        }
    }  
    
    /**
     * Returns the scope object under this role whose context names the same scope as scopeOE and
     * whose inheritable value equals the argument, both compared ignoring case. Returns null when
     * there is none.
     */
    public RBSScope getScopeObject(ObjectEntry scopeOE, String inheritable)
            throws SPIException, JDOMException,IOException
    {   
        String scopeName = null;
        
        if (scopeOE.getObjectType().getName().equals(SchemaUtil.translateNDAPClass(scopeOE, "Top")))
        {
            scopeName = "[root]";
        }
        else
        {
            scopeName = ns.getUnrootedName(scopeOE);
        }
       
        RBSScope[] scopes = getAllScopeObjects();
        if(scopes != null) 
        {
            for(int i = 0; i < scopes.length; i++)
            {
                String tempString = scopes[i].getContext();
                // A scope with no context is never matched. An empty context counts as "[root]",
                // the same form used for the root scope entry.
                if(tempString != null) {
                    String tempStr = null;
                    if(tempString.equalsIgnoreCase(""))
                        tempStr = "[root]";
                    else 
                        tempStr = tempString;
                          
                    if(scopeName.equalsIgnoreCase(tempStr) && scopes[i].getInheritable().equalsIgnoreCase(inheritable))
                        return scopes[i];
                }
            }
        }
        return null;
    }
      
    /**
     * Creates a scope object of this role's generation under roleOE with the given CN. While the
     * directory reports that the name is taken, it retries with a counter suffix. The object is
     * returned as created, without being reloaded.
     */
    public NSObject createRBSScopeObject(ObjectEntry roleOE, String sName)
            throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException
    {
        NSObject scopeObj = null;
        String scopeName = null;
        
        scopeName = new String(sName);
        
        boolean flag = true;
        int count = 1;
                
        do
        {   
            try 
            {
                ValueComponent[] vals = new ValueComponent[1];
                ValueComponent[] nameVal = new ValueComponent[1];

                // The new object is described by its object class and CN attributes, using the
                // schema names translated for the role's tree.
                AttributeDefinition objClassAttrDef = ns.getAttributeDefinition(roleOE, SchemaUtil.translateNDAPAttr(roleOE, "Object Class"));
                Syntax objClassSyn = objClassAttrDef.getSyntax();
                if(objectClassName.equalsIgnoreCase("rbsRole2"))
                    vals[0] = objClassSyn.createValueComponent("rbsScope2");
                else
                    vals[0] = objClassSyn.createValueComponent("rbsScope");
                ObjectAttribute attrObj = new ObjectAttribute(objClassAttrDef, vals);
        
                AttributeDefinition cnAttrDef = ns.getAttributeDefinition(roleOE, SchemaUtil.translateNDAPAttr(roleOE, "CN"));
                Syntax cnSyn = cnAttrDef.getSyntax();
                 
                nameVal[0] = cnSyn.createValueComponent(scopeName);
                ObjectAttribute objNameAttr = new ObjectAttribute(cnAttrDef, nameVal);
                
                Vector attrOV = new Vector();
                attrOV.addElement(attrObj);
                attrOV.addElement(objNameAttr);
            
                ObjectEntry scopeOE = null;
                // The entry is created under roleOE, so scope objects are children of the role.
                // That is where getAllScopeObjects searches.
                if(objectClassName.equalsIgnoreCase("rbsRole2"))
                    scopeOE = ns.createObjectEntry(roleOE, scopeName, "rbsScope2");
                else
                    scopeOE = ns.createObjectEntry(roleOE, scopeName, "rbsScope");
                
                scopeObj = ns.createNSObject(scopeOE, attrOV);
                
                ns.create(scopeObj);
                
                flag = false;
            }
            catch(SPIException spie)
            {
                if(spie instanceof UniqueSPIException) 
                {
                    // When the name exists already (-606), the next try appends a counter: "Users"
                    // becomes "Users_1", then "Users_2". Any other error propagates and ends the
                    // loop.
                    if(spie.getErrorCode() ==  -606)   // obj alredy exists
                    {
                        scopeName = new String(sName + "_" + count);
                        count++;
                    }
                    else throw spie;
                }
                else throw spie;
            }
           
        } while(flag);
        
        return scopeObj;
    }    
    
    /**
     * Returns the category entries listed in the role's rbsCategoryMembership attribute, as read
     * through NSModel.
     */
    public ObjectEntry[] getCategoryMembership() throws SPIException
    {
        verifyNSObject();
        return NSModel.getDN(oe, nsObj, "rbsCategoryMembership");
    }
    
    /**
     * Replaces all category memberships: the current ones are removed first, then the given ones
     * are added. A null array only removes.
     */
    public void setCategoryMembership(ObjectEntry[] categoryMembership) 
        throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException, RBSException
    {
        verifyNSObject();
        if (categoryMembership == null)  //Get rid of the category memberships on the object.
        {
            deleteCategoryMembership(getCategoryMembership());
        } 
        else 
        {
            deleteCategoryMembership(getCategoryMembership());   //Delete them all first

            addCategoryMembership(categoryMembership);  //Now add the category memberships on the object. 
        }
    }
    
    /**
     * Removes the DN link between the role's rbsCategoryMembership and each category's
     * rbsRoleMember, working on cached category objects that update() later writes.
     */
    public void deleteCategoryMembership(ObjectEntry[] categoryMembership)
            throws SPIException, NamespaceException, SnapinVetoException, ComponentCreationException, RBSException
    {   
        verifyNSObject();
        if (categoryMembership != null)
        {
            for (int i = 0; i < categoryMembership.length; i++)
            {
                String categoryName = ns.getUnrootedName(categoryMembership[i]);
                // Category objects are cached under the name exactly as returned, not lower-cased
                // as elsewhere in this class.
                NSObject categoryObj = (NSObject)otherNSObjectsTable.get(categoryName);
                if (categoryObj == null)
                {
                    categoryObj = ns.getDetails(categoryMembership[i]);
                    otherNSObjectsTable.put(categoryName, categoryObj);
                } 
                //Remove DN membership relationships.
                NSModel.removeDNRelation (this.nsObj, categoryObj, "rbsCategoryMembership", "rbsRoleMember");
            }
        }
    } 
    
    /**
     * Adds the DN link between the role's rbsCategoryMembership and each category's rbsRoleMember.
     * A null array does nothing.
     */
    public void addCategoryMembership(ObjectEntry[] categoryMembership) 
        throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException
    {   
        verifyNSObject();
        if (categoryMembership != null)
        {
            for (int i = 0; i < categoryMembership.length; i++)
            {
                String categoryName = ns.getUnrootedName(categoryMembership[i]);
                NSObject categoryObj = (NSObject)otherNSObjectsTable.get(categoryName);
                if (categoryObj == null)
                {
                    categoryObj = ns.getDetails(categoryMembership[i]);
                    otherNSObjectsTable.put(categoryName, categoryObj);
                } 
                //Make DN membership relations.
                NSModel.makeDNRelation (this.nsObj, categoryObj, "rbsCategoryMembership", "rbsRoleMember");
            }
        }
    }  

    /**
     * isNVDS counterpart of getScopeObject. It finds the rbacRole under this role whose context,
     * with empty meaning "[root]", and whose inheritable value match the arguments, ignoring case.
     * Returns null when there is none.
     */
    public RBACRole getRBACRoleObject(ObjectEntry scopeOE, String inheritable)
            throws SPIException, JDOMException,IOException
    {   
        String scopeName = null;
        
        if (scopeOE.getObjectType().getName().equals(SchemaUtil.translateNDAPClass(scopeOE, "Top")))
        {
            scopeName = "[root]";
        }
        else
        {
            scopeName = ns.getUnrootedName(scopeOE);
        }
       
        RBACRole[] rbacRoles = getAllRBACRoleObjects();
        if(rbacRoles != null) 
        {
            for(int i = 0; i < rbacRoles.length; i++)
            {
                String tempString = rbacRoles[i].getContext();
                if(tempString != null) {
                    String tempStr = null;
                    if(tempString.equalsIgnoreCase(""))
                        tempStr = "[root]";
                    else 
                        tempStr = tempString;
                          
                    if(scopeName.equalsIgnoreCase(tempStr) && rbacRoles[i].getInheritable().equalsIgnoreCase(inheritable))
                        return rbacRoles[i];
                }
            }
        }
        return null;
    }
    
    /**
     * Like getAllScopeObjects but searches for rbacRole children, and it fills and reads the same
     * scopeHashMap field. Whichever of the two methods runs first decides what the map holds.
     */
    public RBACRole[] getAllRBACRoleObjects() throws SPIException
    {
        RBACRole[] rbacRoles = null;
                
        if(scopeHashMap == null)
        {
            scopeHashMap = new HashMap();   //<String, RBACRole>
        
            ResultModifier rm = new ResultModifier("");

            // The search filter uses the single class "rbacRole", whatever the role's generation.
            rm.addFilter(new ResultModifierFilterEntry("*", new String[] {"rbacRole"}));

            AdminNamespace ns = getObjectEntry().getAdminNamespace();
            ObjectEntryEnumeration children = ns.getChildren(getObjectEntry(), rm);

            Vector entries = new Vector(10);

            while (children.hasMoreElements())
            {
                entries.addElement(children.nextElement());
            }

            if (entries.size() == 0)
                return null;
            else 
            {
                rbacRoles = new RBACRole[entries.size()];
                
                for (int i = 0; i < entries.size(); i++)
                {
                    rbacRoles[i] = new RBACRole((ObjectEntry)entries.elementAt(i));
                    // Each entry's full details are loaded, and the wrapper stored in the map and
                    // the array is built from them.
                    NSObject rbacRoleObj = ns.getDetails((ObjectEntry)entries.elementAt(i));
                    rbacRoles[i] = new RBACRole(rbacRoleObj);
                    String rbacRoleName = ns.getUnrootedName(rbacRoles[i].getObjectEntry());
                    
                    scopeHashMap.put(rbacRoleName.toLowerCase(), rbacRoles[i]);
                }
            }
            return rbacRoles;
        }
        else
        {
            Collection coll = scopeHashMap.values();
            if(coll.size() > 0)
            {
                rbacRoles = (RBACRole[])coll.toArray(new RBACRole[coll.size()]);
                
                return rbacRoles;
            }
            else
            {
                return null;
            }
        }
    }  
    
    /**
     * Creates an rbacRole under roleOE named "cn=" plus the part of sName after its first "=". It
     * retries with a counter suffix while creation fails in the handled ways, then reloads the
     * object and adds the rbacRole auxiliary class to it.
     */
    public NSObject createRBACRoleObject(ObjectEntry roleOE, String sName)
            throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException
    {
        NSObject rbacRoleObj = null;
        String scopeName = null;
        
        // For example, "ou=Sales" gives "cn=Sales". A name with no "=" has index -1, so the whole
        // name is kept, and "[root]" gives "cn=[root]".
        int index = sName.indexOf("=");
        scopeName = sName.substring(index+1);
        scopeName = "cn=".concat(scopeName);
        
        boolean flag = true;
        int count = 1;
                
        do
        {   
            try 
            {
                ValueComponent[] vals = new ValueComponent[1];
                ValueComponent[] nameVal = new ValueComponent[1];

                AttributeDefinition objClassAttrDef = ns.getAttributeDefinition(roleOE, SchemaUtil.translateNDAPAttr(roleOE, "Object Class"));
                Syntax objClassSyn = objClassAttrDef.getSyntax();
                vals[0] = objClassSyn.createValueComponent("rbacRole");
                ObjectAttribute attrObj = new ObjectAttribute(objClassAttrDef, vals);

                AttributeDefinition cnAttrDef = ns.getAttributeDefinition(roleOE, SchemaUtil.translateNDAPAttr(roleOE, "CN"));
                Syntax cnSyn = cnAttrDef.getSyntax();

                nameVal[0] = cnSyn.createValueComponent(scopeName);
                ObjectAttribute objNameAttr = new ObjectAttribute(cnAttrDef, nameVal);

                Vector attrOV = new Vector();
                attrOV.addElement(attrObj);
                attrOV.addElement(objNameAttr);

                ObjectEntry scopeOE = null;
                scopeOE = ns.createObjectEntry(roleOE, scopeName, "rbacRole");
                
                rbacRoleObj = ns.createNSObject(scopeOE, attrOV);
                
                ns.create(rbacRoleObj);
                
                flag = false;
            }
            catch(SPIException spie)
            {
                // On isNVDS every LDAPSPIException is treated as a name clash, and the name is
                // rebuilt with a counter: "cn=Sales_1", then "cn=Sales_2".
                if(isNVDS)
                {
                    if(spie instanceof LDAPSPIException) 
                    {
                        //Object already exists
                        int i = sName.indexOf("=");
                        scopeName = sName.substring(i+1);
                        scopeName = "cn=".concat(scopeName);
                        scopeName = new String(scopeName + "_" + count);
                        count++;
                    }
                    else throw spie;
                }
                else
                {   //Object already exists
                    // On the other path only UniqueSPIException -606 is retried, and the next name
                    // is sName followed by "_" and the counter.
                    if(spie instanceof UniqueSPIException) 
                    {
                        if(spie.getErrorCode() ==  -606)  
                        {
                            scopeName = new String(sName + "_" + count);
                            count++;
                        }
                        else throw spie;
                    }
                    else throw spie;
                }
            } 
        } while(flag);
        
        // The object is reloaded from the directory before the auxiliary class is added, so the
        // caller receives that reloaded copy.
        rbacRoleObj = ns.getDetails(rbacRoleObj.getObjectEntry());
        RBSUtil.addRBACRoleAuxInfoClass(rbacRoleObj);
        
        return rbacRoleObj;
    } 
    
    /**
     * Deletes each rbacRole from the cached or freshly searched list when it has no static role
     * members or no context.
     */
    protected void removeUnusedRBACRoleObjects() throws SPIException, SnapinVetoException
    {   
        //get all of the rbacRole objects
        //and find the ones that have blank memberships and remove them
        RBACRole[] rbacRole = getAllRBACRoleObjects();
        if(rbacRole != null)
        {
            for(int i = 0; i< rbacRole.length; i++)
            {
                if(rbacRole[i].getStaticRoleMembers() == null || rbacRole[i].getContext() == null)
                    ((AdminNamespace)rbacRole[i].getObjectEntry().getObjectType().getNamespace()).delete(rbacRole[i].getObjectEntry());
            }
        }
    }
    
    /**
     * Lists all direct children of the role entry, with no class filter. Returns null rather than
     * an empty array when there are none.
     */
    public ObjectEntry[] getChildren() throws SPIException
    {   
        ObjectEntryEnumeration children = ns.getChildren(oe);

        Vector entries = new Vector(10);

        while (children.hasMoreElements())
        {
            entries.addElement(children.nextElement());
        }

        if (entries.size() == 0) 
            return null;
        
        ObjectEntry[] oes = new ObjectEntry[entries.size()];

        for (int i = 0; i < entries.size(); i++)
        {
            oes[i] = (ObjectEntry)entries.elementAt(i);
        }
        
        return oes;
    }

}
