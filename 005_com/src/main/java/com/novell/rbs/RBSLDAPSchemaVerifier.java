/*
 * Checks whether a directory tree's schema already holds the RBS attribute and class extensions
 * and the rbacRole class that the console extension relies on. The constructor fetches the tree's
 * schema through its admin namespace, then builds in-memory definitions of the expected attributes
 * and of the classes that use them. isSchemaValid walks those expectations against the fetched
 * schema and returns false at the first one that is missing. Only names are compared: an attribute
 * or class counts as present when the schema reports that name as defined, and each class must
 * also list every expected optional attribute name.
 */
package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.ldap.LDAPAttributeDefinition;
import com.novell.admin.ns.ldap.LDAPAttributeFlags;
import com.novell.admin.ns.ldap.LDAPClassDefinition;
import com.novell.admin.ns.ldap.LDAPClassFlags;
import com.novell.admin.ns.ldap.LDAPSchemaDefinition;
import com.novell.admin.ns.ldap.LDAPSyntax;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * Utility to ensure that the NDS Role Based Services schema has been run and
 * to extend the schema if required for the current tree.
 */
 
public class RBSLDAPSchemaVerifier
{
    /**
     * Tree entry the verifier was built for; the setup methods pass it to SchemaUtil so that
     * standard attribute and class names are translated for this tree.
     */
    private ObjectEntry oe;
    /**
     * Namespace taken from the tree entry, used once in the constructor to fetch the schema
     * definition.
     */
    private AdminNamespace ns;
    /**
     * Schema definition fetched once in the constructor and reused for every lookup and every
     * check, including the CN, Description and Owner lookups in setupAttributes.
     */
    private LDAPSchemaDefinition schemaDef;
    /**
     * Expected RBS attributes at indexes 0 to 17; each entry is also held by one of the RBS_
     * fields below so the optional lists can name it. Adding an attribute means growing the array
     * size set in setupAttributes.
     */
    private LDAPAttributeDefinition[] attribs;
    /**
     * Named aliases for entries of attribs, each assigned right after its array slot is filled.
     */
    private LDAPAttributeDefinition RBS_ASSIGNED_ROLES2;
    private LDAPAttributeDefinition RBS_CONTENT;
    private LDAPAttributeDefinition RBS_CONTENT_MEMBERSHIP;
    private LDAPAttributeDefinition RBS_ENTRY_POINT;
    private LDAPAttributeDefinition RBS_MEMBER;
    private LDAPAttributeDefinition RBS_OWNED_COLLECTIONS2;
    private LDAPAttributeDefinition RBS_PATH;
    private LDAPAttributeDefinition RBS_PARAMETERS;
    private LDAPAttributeDefinition RBS_TASK_RIGHTS;
    private LDAPAttributeDefinition RBS_TRUSTEE_OF;
    private LDAPAttributeDefinition RBS_TYPE;
    private LDAPAttributeDefinition RBS_PAGE_MEMBERSHIP;
    private LDAPAttributeDefinition RBS_TARGET_OBJECT_TYPE;
    private LDAPAttributeDefinition RBS_CONTEXT;
    private LDAPAttributeDefinition RBS_XML_INFO;
    private LDAPAttributeDefinition RBS_ROLE_MEMBER;
    private LDAPAttributeDefinition RBS_CATEGORY_MEMBERSHIP;
    private LDAPAttributeDefinition RBS_RBAC_ROLE_MEMBER;
    /**
     * Expected RBS classes at indexes 0 to 9; isSchemaValid reads only each one's name and
     * optional attribute list.
     */
    private LDAPClassDefinition[] classes;
    /**
     * Optional attribute lists, one per expected class, built at the end of setupAttributes and
     * handed to a single class definition each in setupClasses.
     */
    private AttributeDefinition[] OPTIONAL_RBS_EXTERNAL_SCOPE;
    private AttributeDefinition[] OPTIONAL_RBS_MODULE;
    private AttributeDefinition[] OPTIONAL_RBS_ROLE;
    private AttributeDefinition[] OPTIONAL_RBS_TASK;
    private AttributeDefinition[] OPTIONAL_RBS_BOOK;
    private AttributeDefinition[] OPTIONAL_RBS_COLLECTION;
    private AttributeDefinition[] OPTIONAL_RBS_CATEGORY;
    private AttributeDefinition[] OPTIONAL_RBS_AUX_ROLE_INFO;
    private AttributeDefinition[] OPTIONAL_RBS_AUX_COLLECTION_INFO;
    private AttributeDefinition[] OPTIONAL_RBS_RBAC_ROLE_AUX_INFO;
    /**
     * Standard attributes fetched from the tree's own schema rather than built here, so they carry
     * this tree's names.
     */
    private AttributeDefinition CN;
    private AttributeDefinition DESCRIPTION;
    private AttributeDefinition OWNER;
    
    /**
     * Initialize this instance of the RBSLDAPSchemaVerifier.  Get the current 
     * schema definition for the tree read it into memory to run comparisons
     * against the neccesary schema extensions for the RBS Console Extension to
     * function properly.
     */
    public RBSLDAPSchemaVerifier( ObjectEntry treeOE ) throws NamespaceException, 
    	SPIException
    {
        oe = treeOE;
        ns = oe.getAdminNamespace(); 
        // The cast assumes the namespace returns an LDAP schema definition; any other kind throws
        // ClassCastException here.
        schemaDef = (LDAPSchemaDefinition)ns.getSchemaDefinition( oe );

        // Order matters: setupClasses reads CN and the OPTIONAL_ arrays that setupAttributes
        // assigns, so running it first would pass null values into every class definition.
        setupAttributes();
        setupClasses();
    }
    
    /**
     * Compare the RBS Schema extensions against the RBS attribute and class
     * extensions that are required in order for the RBS Console extension to 
     * work properly.
     * @return <code>true if the RBS schema has been extended</code>
     * @throws NamespaceException
     */
    public boolean isSchemaValid() throws NamespaceException
    {
        // verify attributes
        if ( attribs != null )
        {
            // Attributes are checked first, in array order; the first name the schema does not
            // define ends the whole check.
            for (int i=0; i<attribs.length; i++)
            {
                // Only the name is looked up; syntax, bounds, flags and identifier of the expected
                // definition are not compared with the tree.
                if ( !schemaDef.isAttributeDefined(attribs[i].getName()) )
                    return false; 
            }
        }

        // verify classes...
        if ( classes != null )
        {
            // Classes are checked after all attributes passed, in index order from rbsCollection2
            // to rbsRBACRoleAuxInfo.
            for (int i=0; i<classes.length; i++)
            {
                // Lookup uses the literal names given in setupClasses, such as rbsCollection2, not
                // translated names.
                if ( !schemaDef.isClassDefined(classes[i].getName()) )
                    return false; 

                // check to see that all the optional attributes are added
                ClassDefinition classDef = 
                    schemaDef.getClassDefinition(classes[i].getName());

                // The expected definition is compared with the tree's definition of the same name.
                // Extra optional attributes in the tree are allowed, but each expected one must
                // appear.
                if ( ! areAllOptionalAttributesAssigned(classes[i], classDef) )
                    return false;
            }
        }
        
        // Checked last, so it runs only when every RBS attribute and class has passed.
        if ( !isRBACRoleValid() )
            return false;
        
        return true;
    }
    
    
    /**
     * Extend the LDAP schema for the current tree to include RBS extensions
     * that are required to run the RBS Console Extension.
     *
     * NOTE: THIS METHOD IS NOT IMPLEMENTED YET!
     */
    public void extendSchema()
    {
    }
    
    /**
     * Setup all the RBS attributes that are neccesary for the console extension
     * to interact with the back end schema extensions for the current tree.
     */
    private void setupAttributes() throws NamespaceException
    {
        // Each definition differs only in name, syntax, flags, bounds and dotted identifier;
        // isSchemaValid uses just the name.
        attribs = new LDAPAttributeDefinition[18];
        
        attribs[0] = 
            new LDAPAttributeDefinition( "rbsAssignedRoles2",
                LDAPSyntax.SYN_TYPED_NAME,
                0L,
                0L,
                null,
                new LDAPAttributeFlags(0),
                "2.16.840.1.113719.1.135.4.51",
                null);
        // Alias assigned immediately so the optional lists built later in this method see a
        // non-null value.
        RBS_ASSIGNED_ROLES2 = attribs[0];
        
        attribs[1] = 
            new LDAPAttributeDefinition( "rbsContent",
                LDAPSyntax.SYN_TYPED_NAME,
                0L,
                0L,
                null,
                new LDAPAttributeFlags(0),
                "2.16.840.1.113719.1.135.4.31",
                null);
        RBS_CONTENT = attribs[1];
        
        attribs[2] = 
            new LDAPAttributeDefinition( "rbsContentMembership",
                LDAPSyntax.SYN_TYPED_NAME,
                0L,
                0L,
                null,
                new LDAPAttributeFlags(0),
                "2.16.840.1.113719.1.135.4.32",
                null);
        RBS_CONTENT_MEMBERSHIP = attribs[2];
        
        attribs[3] = 
            new LDAPAttributeDefinition( "rbsEntryPoint",
                LDAPSyntax.SYN_DIRECTORY_STRING,
                0L,
                0L,
                null,
                new LDAPAttributeFlags(1),
                "2.16.840.1.113719.1.135.4.33",
                null);
        RBS_ENTRY_POINT = attribs[3];
        
        attribs[4] = 
            new LDAPAttributeDefinition( "rbsMember",
                LDAPSyntax.SYN_TYPED_NAME,
                0L,
                0L,
                null,
                new LDAPAttributeFlags(0),
                "2.16.840.1.113719.1.135.4.34",
                null);
        RBS_MEMBER = attribs[4];
                
        attribs[5] = 
            new LDAPAttributeDefinition( "rbsOwnedCollections2",
                LDAPSyntax.SYN_DN,
                0L,
                0L,
                null,
                new LDAPAttributeFlags(0),
                "2.16.840.1.113719.1.135.4.52",
                null);
        RBS_OWNED_COLLECTIONS2 = attribs[5];
        
        attribs[6] = 
            new LDAPAttributeDefinition( "rbsPath",
                LDAPSyntax.SYN_TYPED_NAME,
                0L,
                0L,
                null,
                new LDAPAttributeFlags(0),
                "2.16.840.1.113719.1.135.4.36",
                null);
        RBS_PATH = attribs[6];
                        
        attribs[7] = 
            new LDAPAttributeDefinition( "rbsParameters",
                LDAPSyntax.SYN_DIRECTORY_STRING,
                0L,
                0L,
                null,
                new LDAPAttributeFlags(0),
                "2.16.840.1.113719.1.135.4.37",
                null);
        RBS_PARAMETERS = attribs[7];
                                
        attribs[8] = 
            new LDAPAttributeDefinition( "rbsTaskRights",
                LDAPSyntax.SYN_OCTET_STRING,
                0L,
                0L,
                null,
                new LDAPAttributeFlags(0),
                "2.16.840.1.113719.1.135.4.38",
                null);
        RBS_TASK_RIGHTS = attribs[8];
                                        
        attribs[9] = 
            new LDAPAttributeDefinition( "rbsTrusteeOf",
                LDAPSyntax.SYN_TYPED_NAME,
                0L,
                0L,
                null,
                new LDAPAttributeFlags(0),
                "2.16.840.1.113719.1.135.4.39",
                null);
        RBS_TRUSTEE_OF = attribs[9];
                                                
        // Unlike the other entries, rbsType is built with bounds of 1 and 256 and its own flag
        // value; these stay in the object, and the verifier still tests only whether the name
        // exists.
        attribs[10] = 
            new LDAPAttributeDefinition( "rbsType",
                LDAPSyntax.SYN_CI_STRING,
                1L,
                256L,
                null,
                new LDAPAttributeFlags(3),
                "2.16.840.1.113719.1.135.4.40",
                null);
        RBS_TYPE = attribs[10];
        
        attribs[11] = 
            new LDAPAttributeDefinition( "rbsPageMembership",
                LDAPSyntax.SYN_DIRECTORY_STRING,
                0L,
                0L,
                null,
                new LDAPAttributeFlags(0),
                "2.16.840.1.113719.1.135.4.45",
                null);
        RBS_PAGE_MEMBERSHIP = attribs[11];
        
        attribs[12] = 
            new LDAPAttributeDefinition( "rbsTargetObjectType",
                LDAPSyntax.SYN_CI_STRING,
                0L,
                0L,
                null,
                new LDAPAttributeFlags(0),
                "2.16.840.1.113719.1.135.4.46",
                null);
        RBS_TARGET_OBJECT_TYPE = attribs[12];
        
        attribs[13] = 
            new LDAPAttributeDefinition( "rbsContext",
                LDAPSyntax.SYN_DN,
                0L,
                0L,
                null,
                new LDAPAttributeFlags(1),
                "2.16.840.1.113719.1.135.4.47",
                null);
        RBS_CONTEXT = attribs[13];
        
        attribs[14] = 
            new LDAPAttributeDefinition( "rbsXMLInfo",
                LDAPSyntax.SYN_CI_STRING,
                0L,
                0L,
                null,
                new LDAPAttributeFlags(1),
                "2.16.840.1.113719.1.135.4.48",
                null);
        RBS_XML_INFO = attribs[14];
        
        attribs[15] = 
            new LDAPAttributeDefinition( "rbsRoleMember",
                LDAPSyntax.SYN_DN,
                0L,
                0L,
                null,
                new LDAPAttributeFlags(0),
                "2.16.840.1.113719.1.135.4.53",
                null);
        RBS_ROLE_MEMBER = attribs[15];
        
        attribs[16] = 
            new LDAPAttributeDefinition( "rbsCategoryMembership",
                LDAPSyntax.SYN_DN,
                0L,
                0L,
                null,
                new LDAPAttributeFlags(0),
                "2.16.840.1.113719.1.135.4.54",
                null);
        RBS_CATEGORY_MEMBERSHIP = attribs[16];
        
        attribs[17] = 
            new LDAPAttributeDefinition( "rbsRBACRoleMember",
                LDAPSyntax.SYN_DN,
                0L,
                0L,
                null,
                new LDAPAttributeFlags(0),
                "2.16.840.1.113719.1.135.4.55",
                null);
        RBS_RBAC_ROLE_MEMBER = attribs[17];
        
        
        // not rbs attribs just pre-defined to be used in any optional attribute
        // list required for the new class defs
        
        // get the CN attribute - we will use this for filters and name attributes
        // get the translated name based on the treetype
        String CNTrans = SchemaUtil.translateNDAPAttr(oe, "CN");
        // CN, DESCRIPTION and OWNER come from the tree itself, so their names in the optional
        // lists are the tree's own, and areAllOptionalAttributesAssigned compares them as such.
        CN = schemaDef.getAttributeDefinition(CNTrans);
        String descTrans = SchemaUtil.translateNDAPAttr(oe, "Description");
        DESCRIPTION = schemaDef.getAttributeDefinition(descTrans);
        String ownerTrans = SchemaUtil.translateNDAPAttr(oe, "Owner");
        OWNER = schemaDef.getAttributeDefinition(ownerTrans);
        
        // now setup the optional attribute lists...
        
        OPTIONAL_RBS_COLLECTION =  
            new AttributeDefinition[] { OWNER, RBS_PARAMETERS, DESCRIPTION,
            RBS_XML_INFO};
                       
        // These arrays copy the field values as they are at this moment, so they must be built
        // after every RBS_ alias and the three standard lookups; a later assignment to an alias
        // would not reach the lists.
        OPTIONAL_RBS_EXTERNAL_SCOPE = 
            new AttributeDefinition[] { DESCRIPTION, RBS_XML_INFO};
         
        // rbsModule2's list, also passed by name as the parent for rbsTask2 and rbsBook2.
        OPTIONAL_RBS_MODULE =  
            new AttributeDefinition[] {RBS_PATH, RBS_TYPE, DESCRIPTION, RBS_XML_INFO};
        
        // Widest list, eight names; for a tree's rbsRole2 to pass, all eight must be among its
        // optional attributes.
        OPTIONAL_RBS_ROLE = 
            new AttributeDefinition[] { RBS_CONTENT, RBS_MEMBER, RBS_TRUSTEE_OF,
            RBS_PARAMETERS, DESCRIPTION,
            RBS_CATEGORY_MEMBERSHIP, RBS_RBAC_ROLE_MEMBER, RBS_XML_INFO };

        // rbsTask2 shares RBS_TYPE with the module list and RBS_PARAMETERS with several others;
        // the same definition objects are reused across arrays.
        OPTIONAL_RBS_TASK =
            new AttributeDefinition[] { RBS_CONTENT_MEMBERSHIP, RBS_TYPE,
            RBS_TASK_RIGHTS, RBS_ENTRY_POINT, RBS_PARAMETERS, DESCRIPTION, RBS_XML_INFO };

        // No description or XML info here, so a tree's rbsBook2 passes with just
        // rbsTargetObjectType and rbsPageMembership among its optional attributes.
        OPTIONAL_RBS_BOOK = 
            new AttributeDefinition[] { RBS_TARGET_OBJECT_TYPE, RBS_PAGE_MEMBERSHIP };

        OPTIONAL_RBS_CATEGORY = 
            new AttributeDefinition[] { RBS_ROLE_MEMBER, RBS_PARAMETERS,
            DESCRIPTION, RBS_XML_INFO };
        
        // Each auxiliary list holds the single attribute that the matching auxiliary class must
        // carry.
        OPTIONAL_RBS_AUX_ROLE_INFO =
            new AttributeDefinition[] { RBS_ASSIGNED_ROLES2 };
        
        OPTIONAL_RBS_AUX_COLLECTION_INFO =
            new AttributeDefinition[] { RBS_OWNED_COLLECTIONS2 };
        
        // rbsRoleMember appears both here and in the category list, as one shared definition
        // object.
        OPTIONAL_RBS_RBAC_ROLE_AUX_INFO =
            new AttributeDefinition[] { RBS_XML_INFO, RBS_CONTEXT, RBS_ROLE_MEMBER };
    }
    
    /**
     * Setup all the RBS class extensions that are neccesary for the console 
     * extension to interact with the RBS backend schema extensions for the 
     * current tree 
     */
    private void setupClasses()
    {
        // Ten definitions at indexes 0 to 9, checked by isSchemaValid in this order.
        classes = new LDAPClassDefinition[10];
                
        // Standard classes go through translateNDAPClass so they match this tree's names, while
        // RBS class names in the later definitions are passed as literals.
        classes[0] = new LDAPClassDefinition( "rbsCollection2",
            null,
            new LDAPClassFlags(5),
            new String[] {SchemaUtil.translateNDAPClass(oe, "Country"),
                SchemaUtil.translateNDAPClass(oe, "Locality"),
                SchemaUtil.translateNDAPClass(oe, "Organizational Unit"),
                SchemaUtil.translateNDAPClass(oe, "Organization"),
                SchemaUtil.translateNDAPClass(oe, "domain")
            },
            new String[] { SchemaUtil.translateNDAPClass(oe, "Top") },
            new AttributeDefinition[] { CN },
            new AttributeDefinition[] { CN },
            OPTIONAL_RBS_COLLECTION,
            "2.16.840.1.113719.1.135.6.45.1",
            null,
            schemaDef);  
        
        // rbsCollection2 is named here only as a string, so this definition does not depend on
        // classes[0] having been built first.
        classes[1] = new LDAPClassDefinition( "rbsExternalScope2",
            null,
            new LDAPClassFlags(0),
            new String[] { "rbsCollection2" },
            new String[] { SchemaUtil.translateNDAPClass(oe, "Top") },
            new AttributeDefinition[] { CN },
            new AttributeDefinition[] { CN },
            OPTIONAL_RBS_EXTERNAL_SCOPE, 
            "2.16.840.1.113719.1.135.6.38.1",
            null,
            schemaDef);
        
        classes[2] = new LDAPClassDefinition( "rbsModule2",
            null,
            new LDAPClassFlags(5),
            new String[] { "rbsCollection2" },
            new String[] { SchemaUtil.translateNDAPClass(oe, "Top") },
            new AttributeDefinition[] { CN },
            new AttributeDefinition[] { CN },
            OPTIONAL_RBS_MODULE, // optional attributes required for rbsModule
            "2.16.840.1.113719.1.135.6.39.1",
            null,
            schemaDef);

        classes[3] = new LDAPClassDefinition( "rbsRole2",
            null,
            new LDAPClassFlags(5),
            new String[] { "rbsCollection2" },
            new String[] { SchemaUtil.translateNDAPClass(oe, "Top") },
            new AttributeDefinition[] { CN },
            new AttributeDefinition[] { CN },
            OPTIONAL_RBS_ROLE,
            "2.16.840.1.113719.1.135.6.40.1",
            null,
            schemaDef);

        classes[4] = new LDAPClassDefinition( "rbsTask2",
            null,
            new LDAPClassFlags(1), // structural, not auxillary
            new String[] { "rbsModule2" },
            new String[] { SchemaUtil.translateNDAPClass(oe, "Top") },
            new AttributeDefinition[] { CN },
            new AttributeDefinition[] { CN },
            OPTIONAL_RBS_TASK,
            "2.16.840.1.113719.1.135.6.41.1",
            null,
            schemaDef);

        // rbsBook2 passes null for both attribute arrays that the other structural classes fill
        // with CN, and names rbsTask2 where the others use the translated Top.
        classes[5] = new LDAPClassDefinition( "rbsBook2",
            null,
            new LDAPClassFlags(1), // structural, not auxillary
            new String[] { "rbsModule2" },
            new String[] { "rbsTask2" },
            null,
            null,
            OPTIONAL_RBS_BOOK,
            "2.16.840.1.113719.1.135.6.42.1",
            null,
            schemaDef);
        
        classes[6] = new LDAPClassDefinition( "rbsCategory2",
            null,
            new LDAPClassFlags(1), // structural, not auxillary
            new String[] { "rbsCollection2" },
            new String[] { SchemaUtil.translateNDAPClass(oe, "Top") },
            new AttributeDefinition[] { CN }, // naming attributes
            new AttributeDefinition[] { CN }, // required or mandatory attributes
            OPTIONAL_RBS_CATEGORY,
            "2.16.840.1.113719.1.135.6.46.1",
            null,
            schemaDef);
        
        // The auxiliary classes pass null for every name and attribute array except the optional
        // list, which is all isSchemaValid inspects.
        classes[7] = new LDAPClassDefinition( "rbsAuxRoleInfo2",
            null, 
            new LDAPClassFlags(2),   // auxillary not structural class
            null,
            null,
            null,
            null,
            OPTIONAL_RBS_AUX_ROLE_INFO,
            "2.16.840.1.113719.1.135.6.48.1",
            null,
            schemaDef);
        
        classes[8] = new LDAPClassDefinition( "rbsAuxCollectionInfo2",
            null, 
            new LDAPClassFlags(2),   // auxillary not structural class
            null,
            null,
            null,
            null,
            OPTIONAL_RBS_AUX_COLLECTION_INFO,
            "2.16.840.1.113719.1.135.6.49.1",
            null,
            schemaDef);
        
        // Unlike the two entries above, this class name has no trailing 2.
        classes[9] = new LDAPClassDefinition( "rbsRBACRoleAuxInfo",
            null, 
            new LDAPClassFlags(2),   // auxillary not structural class
            null,
            null,
            null,
            null,
            OPTIONAL_RBS_RBAC_ROLE_AUX_INFO,
            "2.16.840.1.113719.1.135.6.47.1",
            null,
            schemaDef);
    }
    
    /**
     * Verify that all the optionalAttributes in subClass are present in the 
     * schema definition of the superClass
     * @param subClass the class definition that is checked against the 
     * schema definition for the superClass
     * @param superClass the class definition that is used to validate the 
     * subclass optional attribute list.
     * @return <code>true</code> if all the optional attributes in the subClass are found in the 
     * superclass definition
     */
    private boolean areAllOptionalAttributesAssigned(LDAPClassDefinition subClass, 
        ClassDefinition superClass)
    {
        // Starts true so an empty expected list passes; set to false at the first expected name
        // with no match.
        boolean returnValue = true;
        
        // subAttrs comes from the definition built in setupClasses, superAttrs from the tree's
        // schema.
        AttributeDefinition[] subAttrs = subClass.getOptionalAttributes();
        AttributeDefinition[] superAttrs = superClass.getOptionalAttributes();
        
        // Example: for rbsCategory2 the four expected names are searched in turn; if the tree
        // lists rbsRoleMember, rbsParameters and Description but not rbsXMLInfo, the first three
        // match and the fourth makes the result false.
        for (int i=0; i<subAttrs.length; i++)
        {
            boolean attrMatches = false;
            // Linear scan of the tree's list for each expected name, so the work grows with the
            // product of the two list lengths.
            for (int j=0; j<superAttrs.length; j++)
            {
                // Names are compared with case-sensitive String.equals, so a name the tree reports
                // in different case counts as missing.
                if ( subAttrs[i].getName().equals(superAttrs[j].getName()) )
                {
                    // ok, found a match so lets get out of the inner loop
                    attrMatches = true;
                    // Stops at the first match; duplicate names in the tree's list make no
                    // difference.
                    break;
                }
            }
            
            // if we never found a match then we can fail out of the process here
            if (!attrMatches)
            {
                // One missing attribute is enough to fail the class, so the outer loop stops as
                // well.
                returnValue = false;
                break;
            }
        }
        
        // A single exit point returns the flag set by the loops.
        return returnValue;
    }
    
    /**
     * Ensure that the RBAC Schema Extension has been run or verified...
     */
    private boolean isRBACRoleValid()
    {
        // Only the class name rbacRole is tested; unlike the RBS classes, its attributes are not
        // compared.
        if ( !schemaDef.isClassDefined("rbacRole") )
            return false;
        else
            return true;
    }
}
