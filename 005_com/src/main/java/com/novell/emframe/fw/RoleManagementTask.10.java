package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ldap.LDAPSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSAssociation;
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSRights;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSTask;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public final class RoleManagementTask extends Task {

   private HttpServletRequest  m_req;
   
   private TaskContext        m_context;
   private Properties         m_resultStrings;

   private AdminNamespace m_ns = null;
   private ObjectEntry    m_treeOE = null;
   private ArrayList      m_availableCategoryList = new ArrayList();
   private ArrayList      m_assignedCategoryList = new ArrayList();
   private String    m_sException;
    
    private boolean verifyTaskAttributesExist( RBSTask securityTask ){
        
        ObjectEntry taskOE = securityTask.getObjectEntry();
        SchemaDefinition schemaDef = null;
        RBSRights[] rights = null;
        boolean addToRole = true;
        
        try {
            schemaDef = m_ns.getSchemaDefinition(taskOE);
            rights = securityTask.getRights();
        } catch (SPIException e) {
            D.log( e );
            m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
            eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
        }
        
        // If reading the schema or the rights failed, rights stays null and the task is kept (true
        // is returned). The schema is only consulted when rights were read, and both come from the
        // same try block.
        if (( rights != null )&&( rights.length > 0 )) {
            
            for ( int i = 0; i < rights.length; i++ ) {
                
                // These three bracketed names are pseudo-attributes that the schema never defines,
                // so they are accepted without a schema check. Any other protected attribute must
                // exist in the schema of the task's object.
                if (( rights[i].getProtectedAttrName().equalsIgnoreCase("[Entry Rights]") ) ||
                    ( rights[i].getProtectedAttrName().equalsIgnoreCase("[All Attributes Rights]") )||
                    ( rights[i].getProtectedAttrName().equalsIgnoreCase("[No Self Rights Assignment]") )) {
                    
                } else if ( !schemaDef.isAttributeDefined( rights[i].getProtectedAttrName() )) {
               		// A single undefined attribute is enough to exclude the task from the role, so
               		// the scan stops at the first one.
               		D.log(new StringBuffer().append("--  Discarding task: ").append(m_ns.getUnrootedName(taskOE)).append(" attribute undefined: ").append(rights[i].getProtectedAttrName()).toString());
                    addToRole = false;
                    break;
                }
            }  
        } 
        
        return addToRole;
    }    
    
    
    private void addObjectToHistory( ObjectEntry objectEntry ) {

        if ( objectEntry != null ) {
            
            // Objects of class "Top" are added to history by type name and object name rather than
            // as an entry.
            if( objectEntry.getObjectType().getName().equalsIgnoreCase( "Top" ))
                m_context.addToHistory( "Top", objectEntry.getName() );
            else
                m_context.addToHistory( objectEntry );
        }
    } 
    
    private boolean getDynamicGroupFlagValue()  {

        SystemConfig systemConfig = SystemConfig.getSystemConfig(m_context);
        String dynamicGroupEnabled = 
                systemConfig.getSetting( "Provider.eMFrame.DynamicGroup.enable" );

        // The setting is off unless it is present and equals "true", ignoring case.
        if ((dynamicGroupEnabled != null) && (dynamicGroupEnabled.equalsIgnoreCase("true"))) {
            return true;
        }
        return false;
    }

    /**
     *  Puts the role member filter into the result strings.
     *
     */
    private void setRoleMemberFilter() {
        
        //  Determine if this role is an RBSSelfProvisioningRole
        RoleManagementInfo roleInfoObject = (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");

        // The member filter depends on whether this flag equals "true", ignoring case. If building
        // the filter fails, an empty filter is stored.
        String sSelfProvisioningRole = roleInfoObject.getSelfProvisioningRole();
        String roleMemberFilter = "";
        try {
            roleMemberFilter = RBSUtil.
                    getRoleMemberObjectTypes(m_context, m_ns, sSelfProvisioningRole.equalsIgnoreCase("true"));
        } catch ( Exception exc ) {
            D.log( exc );
        }
		m_resultStrings.put("RoleMemberFilter", roleMemberFilter);
    }

    private void setRoleScopeFilter( String roleName ) {

        RoleManagementInfo roleInfoObject = (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");
        
        //  Create the required scope filter objects
        StringBuffer sbScopeFilter = new StringBuffer("[root],[containers]");

        RBSObject[] tasksArray = null;
        String parameters = null;
        String leafObjectSupport = null;
        String[] saLeafObjectTypes = null;
        RBSTask task;

        if ( roleName != null ) {

            ObjectEntry roleOE = getObjectEntryFromString(roleName);
            
            RBSRole role = new RBSRole(roleOE);
            try {
                tasksArray = role.getContent();
            } catch (SPIException e) {
                D.log( e );
                m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
                String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
                eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
            }
                        
        } else {
        
            String newTasks = roleInfoObject.getAssignedTasks();
            
            StringTokenizer izer = new StringTokenizer( newTasks, ";", false);
             
            // The array is sized from the token count before any lookup runs. A token whose lookup
            // throws leaves a null slot at the end, and the cast in the loop above assumes every
            // slot holds an RBSTask.
            tasksArray = new RBSObject[izer.countTokens()];
            
            ObjectEntry taskOE = null;
            int tokenCount = 0;

            while (izer.hasMoreTokens()){

                try {
                    taskOE = m_ns.getObjectEntry(m_treeOE, (String) izer.nextToken());
                    task = new RBSTask(taskOE);
                    tasksArray[tokenCount] = task;
                    tokenCount++;
                } catch (SPIException e) {
                    D.log( e );
                    m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
                    String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
                    eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
                } 
            }
        }
        try {
            if ( tasksArray != null )
                saLeafObjectTypes = RBSUtil.getLeafObjectTypes(tasksArray);
            

            // see if any tasks are flagged as referrals AND overwritable
            if ( saLeafObjectTypes != null ) {
                
                // Runs only when leaf types were found, so an empty or missing task list leaves
                // the default "[root],[containers]" filter untouched.
                for (int j = 0; j < tasksArray.length; j++) {
                    parameters = ((RBSTask)tasksArray[j]).getParameters();
                    leafObjectSupport = RBSUtil.getLeafObjectSupportParameter(parameters);
                    // if this task is overwritable, clear the scope filter built so far
                    if (leafObjectSupport != null &&
                             leafObjectSupport.equals("overwritable")) {
                        // One task whose leaf-object-support parameter is exactly "overwritable"
                        // empties the whole filter, dropping "[root],[containers]" as well; the
                        // loop stops at the first such task, so the order of tasks does not
                        // matter.
                        sbScopeFilter.delete(0, sbScopeFilter.length());
                        break;
                    }
                }
    

                
                // Leaf types are appended with a leading comma even after the filter was cleared,
                // so an overwritten filter starts with ",". For example, types User and Group give
                // ",User,Group" instead of "[root],[containers],User,Group".
                for (int i = 0; i < saLeafObjectTypes.length; i++) {
                    if (!isTypeNameInExcludeFilterList(saLeafObjectTypes[i]))
                        sbScopeFilter.append(("," + saLeafObjectTypes[i]));
                }
            }
        }
        catch (SPIException e) {
            D.log( e );
            m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
            eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
        }
        
        m_resultStrings.put("RoleScopeFilter", sbScopeFilter.toString());
    }
    
    /**
     * Organization, Organizational Unit, Country, Locality, domain and ndsLoginProperties are
     * mapped to this tree's class names before comparing. Those types are then kept out of the
     * leaf list appended to the scope filter; containers are already covered by "[containers]".
     */
    private boolean isTypeNameInExcludeFilterList(String objectName) {

        ArrayList alExcludeObjects = new ArrayList(6);

        alExcludeObjects.add(SchemaUtil.translateNDAPClass( m_treeOE, "Organization"));
        alExcludeObjects.add(SchemaUtil.translateNDAPClass( m_treeOE, "Organizational Unit"));
        alExcludeObjects.add(SchemaUtil.translateNDAPClass( m_treeOE, "Country"));
        alExcludeObjects.add(SchemaUtil.translateNDAPClass( m_treeOE, "Locality"));
        alExcludeObjects.add(SchemaUtil.translateNDAPClass( m_treeOE, "domain"));
        alExcludeObjects.add(SchemaUtil.translateNDAPClass( m_treeOE, "ndsLoginProperties"));

        return alExcludeObjects.contains(objectName);
    }
    
    private static class RBSObjectComparator implements java.util.Comparator {
        private java.util.Comparator caseIgnoreCompare = null;
        
        RBSObjectComparator( java.util.Locale locale ) {
            caseIgnoreCompare =
            java.text.Collator.getInstance( locale );
        }
        
        /**
         * The Collator compares names by locale rules. Only the first argument is type-checked: if
         * it is an RBSAssociation, the second is cast the same way. Pairs with a null element
         * trigger the assertion and are treated as equal.
         */
        public int compare(Object rbs1, Object rbs2) {
                    
            if (( rbs1 != null ) && ( rbs2 != null )) {
                if ( rbs1 instanceof RBSAssociation ) {
                    return caseIgnoreCompare.compare(((RBSAssociation)rbs1).getRole().getObjectEntry().getName(), ((RBSAssociation)rbs2).getRole().getObjectEntry().getName());
                } else {
                    return caseIgnoreCompare.compare(((RBSObject)rbs1).getObjectEntry().getName(),((RBSObject)rbs2).getObjectEntry().getName());
                }
            } else {
                D.assrt(false,
                   "RBSObjectComparator: One or both of the elements being compared are null.");
                return 0;
            }
        }
    }
    
    private static class RoleAssocComparator implements java.util.Comparator {
        private java.util.Comparator caseIgnoreCompare = null;
        
        RoleAssocComparator( java.util.Locale locale ) {
            caseIgnoreCompare =
            java.text.Collator.getInstance( locale );
        }
        
        /**
         * Elements must be RoleAssocObject instances. A null element triggers the assertion and
         * compares as equal, so sorting does not throw.
         */
        public int compare(Object rbs1, Object rbs2) {
                    
            if (( rbs1 != null ) && ( rbs2 != null )) {
                return caseIgnoreCompare.compare(((RoleAssocObject)rbs1).getName(), ((RoleAssocObject)rbs2).getName());
            } else {
                D.assrt(false,
                   "RoleAssocComparator: One or both of the elements being compared are null.");
                return 0;
            }
        }
    }

    
    private void putAvailableCategories() {


        // Keys are numbered from zero, for example AvailableCategories.0.ShortName, up to Count
        // minus one. Count is written first so readers know the range.
        m_resultStrings.put("AvailableCategories.Count",
                Integer.toString(m_availableCategoryList.size()));
        
        for (int i = 0; i < m_availableCategoryList.size(); i++) {

            CategoryData categoryData =
            (CategoryData) m_availableCategoryList.get(i);

            m_resultStrings.put("AvailableCategories." + i + ".ShortName",
                    categoryData.getDisplayName());
            m_resultStrings.put("AvailableCategories." + i + ".FullName",
                    categoryData.getObjectFDN());
            m_resultStrings.put("AvailableCategories." + i + ".Description",
                categoryData.getCategoryDesc());
        }
    }

    private void putAssignedCategories() {

        m_resultStrings.put("AssignedCategories.Count",
                Integer.toString(m_assignedCategoryList.size()));
        for (int i = 0; i < m_assignedCategoryList.size(); i++) {
            
            CategoryData categoryData =
                    (CategoryData) m_assignedCategoryList.get(i);

            m_resultStrings.put("AssignedCategories." + i + ".ShortName",
                    categoryData.getDisplayName());
            m_resultStrings.put("AssignedCategories." + i + ".FullName",
                    categoryData.getObjectFDN());
            m_resultStrings.put("AssignedCategories." + i + ".Description",
                categoryData.getCategoryDesc());
        }
    }
    private void getAvailableCategories() {
        
        // The list is cleared first so a request whose lists do not match yields no categories,
        // not stale ones left from an earlier call.
        m_availableCategoryList.clear();
        
        String availableRoleFullName = 
                m_req.getParameter("AvailableCategoryFullName");
        String availableRoleShortName = 
                m_req.getParameter("AvailableCategoryShortName");
        String availableRoleDescription = 
        	m_req.getParameter("AvailableCategoryDescription");
        
        StringTokenizer fullNameTokenizer = new StringTokenizer(availableRoleFullName, ";");
        StringTokenizer shortNameTokenizer = new StringTokenizer(availableRoleShortName, ";");
        StringTokenizer descriptionTokenizer = new StringTokenizer(availableRoleDescription, ";");
        
        // All three lists must have the same nonzero number of ";"-separated entries. Otherwise
        // the list stays empty rather than pairing names with the wrong descriptions. Each token
        // is URL-decoded on its own, after splitting, so an encoded ";" inside a value does not
        // split it.
        if (( fullNameTokenizer.countTokens() == shortNameTokenizer.countTokens() )&&
            ( fullNameTokenizer.countTokens() == descriptionTokenizer.countTokens() )&&
            ( shortNameTokenizer.countTokens() == descriptionTokenizer.countTokens() )&&
            ( shortNameTokenizer.countTokens() > 0 )) {

            while( shortNameTokenizer.hasMoreTokens() ) {
                CategoryData categoryData = new CategoryData();
                categoryData.setDisplayName(eMFrameUtils.urlDecode((String) shortNameTokenizer.nextToken(),m_req.getCharacterEncoding()));
                categoryData.setObjectFDN(eMFrameUtils.urlDecode((String)fullNameTokenizer.nextToken(),m_req.getCharacterEncoding()));
                categoryData.setCategoryDesc(eMFrameUtils.urlDecode((String)descriptionTokenizer.nextToken(),m_req.getCharacterEncoding()));
                m_availableCategoryList.add(categoryData);
            }
        }   
    }
  
    private void getAssignedCategories() {
        
        m_assignedCategoryList.clear();
        
        String assignedRoleFullName = m_req.getParameter("AssignedCategoryFullName");
        String assignedRoleShortName = m_req.getParameter("AssignedCategoryShortName");
        String assignedRoleDescription = m_req.getParameter("AssignedCategoryDescription");
        
        StringTokenizer fullNameTokenizer = new StringTokenizer(assignedRoleFullName, ";");
        StringTokenizer shortNameTokenizer = new StringTokenizer(assignedRoleShortName, ";");
        StringTokenizer descriptionTokenizer = new StringTokenizer(assignedRoleDescription, ";");
        
        // Same rule as for the available categories: the three counts must match and be above
        // zero, or nothing is assigned.
        if (( fullNameTokenizer.countTokens() == shortNameTokenizer.countTokens() )&&
            ( fullNameTokenizer.countTokens() == descriptionTokenizer.countTokens() )&&
            ( shortNameTokenizer.countTokens() == descriptionTokenizer.countTokens() )&&
            ( shortNameTokenizer.countTokens() > 0 )) {

            while( shortNameTokenizer.hasMoreTokens() ) {
                 
                CategoryData categoryData = new CategoryData();
                categoryData.setDisplayName(eMFrameUtils.urlDecode((String) shortNameTokenizer.nextToken(),m_req.getCharacterEncoding()));               
                categoryData.setObjectFDN(eMFrameUtils.urlDecode((String)fullNameTokenizer.nextToken(),m_req.getCharacterEncoding()));
                categoryData.setCategoryDesc(eMFrameUtils.urlDecode((String)descriptionTokenizer.nextToken(),m_req.getCharacterEncoding()));
                m_assignedCategoryList.add(categoryData);
            }
        }
    }

    /**
     * The object class and CN values are built from this tree's schema syntaxes. The entry itself
     * is always qualified as rbsRole2, whatever className is passed.
     */
    private NSObject  createRBSObject(ObjectEntry oe, String name, String className) throws SPIException, SnapinVetoException, ComponentCreationException,NamespaceException 
    { 

        ValueComponent vals[] = new ValueComponent[1]; 
	    ValueComponent nameVal[] = new ValueComponent[1]; 

	    // Get the schema definition for the Object Class attribute
	    AttributeDefinition objClassAttrDef = m_ns.getAttributeDefinition(oe, SchemaUtil.translateNDAPAttr(oe, "Object Class"));

	    Syntax objClassSyn = objClassAttrDef.getSyntax(); 
	     
	    // create a Java String object Value Component containing the Object Class Name 
	    vals[0] = objClassSyn.createValueComponent(className); 

	    // create the object's Object Class Attribute 
	    ObjectAttribute attrObj = new ObjectAttribute(objClassAttrDef,vals); 

	    // Get the schema definition for the CN attribute
	    AttributeDefinition cnAttrDef = m_ns.getAttributeDefinition(oe, SchemaUtil.translateNDAPAttr(oe, "CN"));

	    Syntax cnSyn = cnAttrDef.getSyntax(); 
	     
	    // create a Java String object Value Component containing the rdn 
	    nameVal[0] = cnSyn.createValueComponent(name); 

	    // create the object's rdn Attribute 
	    ObjectAttribute objNameAttr = new ObjectAttribute(cnAttrDef,nameVal); 

	    // Add the individual object attributes to a vector 
	    Vector attrOV = new Vector(); 

	    // The vector holds the Object Class attribute first, then the naming CN attribute, and is
	    // then used to create the object.
	    attrOV.addElement((Object) attrObj); 
	    attrOV.addElement((Object) objNameAttr); 

	    // Create an object entry containing the rdn and its class qualifier, rbsRole2 
	    ObjectEntry roleOE = m_ns.createObjectEntry(oe,name,"rbsRole2"); 
	     
	    // Create the object, obj 
	    NSObject roleObj = m_ns.createNSObject(roleOE, attrOV); 
	     
	    // Add the object, obj, to the Object Space 
	    m_ns.create(roleObj); 
	     
	    return roleObj; 
	} 

    private boolean isNVDS() {
        boolean rval = false;
        // Any failure while querying support counts as not NVDS, so the caller falls back to the
        // two default scopes.
        try { rval = m_ns.isSupported("NVDS");} catch (Exception ex) {}
        return rval;
    }
    
    /**
     * "baseObject" and "wholeSubtree" are always offered. Extra scopes are added only when the
     * namespace reports NVDS support and its schema lists further ACL scopes.
     */
    private Object[] getAclScopeValues () {
        Vector scopeVector = new Vector(2);
        scopeVector.addElement("baseObject");
        scopeVector.addElement("wholeSubtree");
        String[] aclScopes = null;
        if (isNVDS()) {
            try {
                SchemaDefinition sd = m_ns.getSchemaDefinition(m_treeOE);
                // The cast assumes an NVDS namespace always returns an LDAP schema definition.
                aclScopes = ((LDAPSchemaDefinition)sd).aclScopes();
            } catch (SPIException e) {
                D.log( e );
                m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
                String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
                eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
            }
            if (aclScopes != null)  {
                for (int i=0; i<aclScopes.length; i++) {
                    // filter out the inherited rights filter scopes and duplicates
                    if (!aclScopes[i].equalsIgnoreCase("inheritedRightsFilterWholeSubtree")
                        && !aclScopes[i].equalsIgnoreCase("inheritedRightsFilterSubordinateSubtree")
                        && !scopeVector.contains(aclScopes[i]) ) {
                        scopeVector.addElement(aclScopes[i]);
                    }
                }
            }
        }
        Object[] aclScopeValueArray = scopeVector.toArray();
        return aclScopeValueArray;
    }
    
    private String getDescFromAttr(ObjectEntry objectEntry) throws SPIException  {
        
        String categoryDescription = null;
        
        ObjectAttribute categoryDescAttr = m_ns.getAttribute(objectEntry, SchemaUtil.translateNDAPAttr(objectEntry, "Description"));
        
        // The Description attribute takes priority. When it is absent, a localized description is
        // used in its place.
        if( categoryDescAttr != null ) {
            categoryDescription = categoryDescAttr.toString();
        } else categoryDescription = RBSUtil.getLocalizedDescriptionName(m_context, objectEntry);
        return categoryDescription;
    }
    
    
}
