package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * Maps NDAP (NDS-style) class and attribute names to LDAP schema names for non-NDS namespaces.
 */
public class SchemaUtil
{

    /**
     * Keys are lower case; these maps are static and grow when names are learned at run time, with
     * no synchronization, shared across every namespace and schema.
     */
    private static HashMap  ndapToLdapClassMap = new HashMap();
    private static HashMap  ndapToLdapAttrMap = new HashMap();
    
    static
    {
        //Populate new map entries
        //names that translate by only removing spaces and ':'s are not listed here;
        //they are handled by removeColonsAndSpaces
        ndapToLdapClassMap.put("Application (DOS)".toLowerCase(), "applicationDOS");
        ndapToLdapClassMap.put("certificationAuthorityVer2".toLowerCase(), "certificationAuthority-V2");
        ndapToLdapClassMap.put("IPXGW:IPX/IP Gateway Server".toLowerCase(), "iPXGWIPXIPGatewayServer");
        ndapToLdapClassMap.put("3x Client Config Policy".toLowerCase(), "xClientConfigPolicy");
        ndapToLdapClassMap.put("3x Computer System Policy".toLowerCase(), "xComputerSystemPolicy");
        ndapToLdapClassMap.put("Application (Windows NT)".toLowerCase(), "applicationWindowsNT");
        ndapToLdapClassMap.put("95 Computer System Policies".toLowerCase(), "computerSystemPolicies");
        ndapToLdapClassMap.put("Group".toLowerCase(), "groupOfNames");
        ndapToLdapClassMap.put("95 User System Policies".toLowerCase(), "userSystemPolicies");
        ndapToLdapClassMap.put("95 Computer Printer".toLowerCase(), "computerPrinter");
        ndapToLdapClassMap.put("Application (Windows 95)".toLowerCase(), "applicationWindows95");
        ndapToLdapClassMap.put("95 Client Config Policy".toLowerCase(), "clientConfigPolicy");
        ndapToLdapClassMap.put("95 Desktop Preferences".toLowerCase(), "desktopPreferences");
        ndapToLdapClassMap.put("95 RAS Config Policy".toLowerCase(), "rASConfigPolicy");
        ndapToLdapClassMap.put("User".toLowerCase(), "inetOrgPerson");
        
        ndapToLdapAttrMap.put("New Object\u0017s FS Rights".toLowerCase(), "newObjectSFSRights");
        ndapToLdapAttrMap.put("Postal Office Box".toLowerCase(), "postOfficeBox");
        ndapToLdapAttrMap.put("Surname".toLowerCase(), "sn");
        ndapToLdapAttrMap.put("LDAP Attribute Map v11".toLowerCase(), "ldapAttributeMap");
        ndapToLdapAttrMap.put("Cross Certificate Pair".toLowerCase(), "ndsCrossCertificatePair");
        ndapToLdapAttrMap.put("NSCP:memberCertificateDesc".toLowerCase(), "memberCertificateDescription");
        ndapToLdapAttrMap.put("Generational Qualifier".toLowerCase(), "generationQualifier");
        ndapToLdapAttrMap.put("New Object\u0017s DS Rights".toLowerCase(), "newObjectSDSRights");
        ndapToLdapAttrMap.put("SA".toLowerCase(), "street");
        ndapToLdapAttrMap.put("uniqueID".toLowerCase(), "uid");
        ndapToLdapAttrMap.put("NSCP:employeeNumber".toLowerCase(), "employeeNumber");
        ndapToLdapAttrMap.put("IPXGW:IPX/IP Gateway Access".toLowerCase(), "iPXGWIPXIPGatewayAccess");
        ndapToLdapAttrMap.put("LDAP Group".toLowerCase(), "ldapGroupDN");
        ndapToLdapAttrMap.put("New Object\u0017s Self Rights".toLowerCase(), "newObjectSSelfRights");
        ndapToLdapAttrMap.put("S".toLowerCase(), "st");
        ndapToLdapAttrMap.put("LDAP Screen Level".toLowerCase(), "ldapTraceLevel");
        ndapToLdapAttrMap.put("Home Directory".toLowerCase(), "ndsHomeDirectory");
        ndapToLdapAttrMap.put("LDAP Class Map v11".toLowerCase(), "ldapClassMap");
        ndapToLdapAttrMap.put("GID".toLowerCase(), "groupID");
        ndapToLdapAttrMap.put("memberQuery".toLowerCase(), "memberQueryURL");
        ndapToLdapAttrMap.put("LDAP Server".toLowerCase(), "ldapServerDN");
        ndapToLdapAttrMap.put("Internet EMail Address".toLowerCase(), "mail");
        ndapToLdapAttrMap.put("UID".toLowerCase(), "uidNumber");
        ndapToLdapAttrMap.put("Login Disabled".toLowerCase(), "accountDisabled");
        ndapToLdapAttrMap.put("Login Expiration Time".toLowerCase(), "accountDisabledUntil");
        // These pseudo attributes map to themselves so that they are neither altered nor looked up
        // in the schema.
        ndapToLdapAttrMap.put("[All Attributes Rights]".toLowerCase(), "[All Attributes Rights]");
        ndapToLdapAttrMap.put("[Entry Rights]".toLowerCase(), "[Entry Rights]");
        ndapToLdapAttrMap.put("BaseClass".toLowerCase(), "objectClass");
    }

    /** Translates (if necessary) an NDAP class name into the class name used by the
    * object's namespace.
    * &nbsp;The name is first looked up in the schema, then in the table of known
    * translations; otherwise spaces and colons are removed and the result is looked up
    * in the schema again.
    * &nbsp;For the NDS namespace, or if <code>ndapClass</code> is <code>null</code>,
    * the class name is returned unchanged.
    * @param ndapClass - the raw class name in NDAP namespace passed in to be translated 
    * @return String - the translated class name for the appropriate namespace
    */
    public static String translateNDAPClass(ObjectEntry oe, String ndapClass)
    {
        AdminNamespace ns = oe.getAdminNamespace();
        // if it is an nds namespace then just return the class name
        if (ns.getUniqueID().equals("NDS"))
        {
            return ndapClass;
        }
        if(ndapClass == null)
        {
            return ndapClass;
        }
        //otherwise must be type ndap..need to do translation
        
        SchemaDefinition schemaDef = null;
        //try to get schemaObject classname
        try
        {
            schemaDef = ns.getSchemaDefinition(oe);
            try
            {
                // The schema lookup goes first, so a name the schema already defines, either
                // directly or through an alias, wins over the table.
                String className = schemaDef.getClassDefinition(ndapClass).getName();
                return className;
            }
            catch(NamespaceException nse) //not a schema class
            {
            }
        }
        catch(SPIException spie)
        {
        }
        String newClass;
        // look the raw class name up in the table of known translations
        newClass = (String)ndapToLdapClassMap.get(ndapClass.toLowerCase());
        
        if(newClass != null) //found it in translation HashMap
        {
            return newClass;
        }
        // or try to create a translated class name from the raw class name by
        // removing spaces and colons; if the schema knows that name, it is put into the
        // translation HashMap for re-use, otherwise the created name is returned as a best effort.
        newClass = removeColonsAndSpaces(ndapClass);
        // If nothing was stripped, the name would be looked up again unchanged, so the lookup is
        // skipped; the result is only written to the map when the schema confirms it.
        if( (ndapClass.length() != newClass.length()) && (schemaDef!=null))
        {
            // is a name with spaces/colons so -removing_spaces_and_colons-
            // may be defined so search the schema for it.
            try
            {
                String className = schemaDef.getClassDefinition(newClass).getName();
                newClass = className; //found it
                ndapToLdapClassMap.put(ndapClass.toLowerCase(), newClass); //so next time it's found in 'Map'
            }
            catch(NamespaceException nse)
            {
                    //newClass is unchanged
            }
        }
        // Unconfirmed names are returned without spaces and colons, for example "Foo Bar" becomes
        // "FooBar".
        return newClass;
    }
    
    /** Translates (if necessary) an NDAP attribute name into the attribute name used by the
    * object's namespace.
    * &nbsp;The name is first looked up in the schema, then in the table of known
    * translations; otherwise spaces and colons are removed and the result is looked up
    * in the schema again.
    * &nbsp;For the NDS namespace, or if <code>ndapAttr</code> is <code>null</code>,
    * the attribute name is returned unchanged.
    * @param ndapAttr - the raw attribute name in NDAP namespace passed in to be translated 
    * @return String - the translated attribute name for the appropriate namespace
    */
    public static String translateNDAPAttr(ObjectEntry oe, String ndapAttr)
    {
        AdminNamespace ns = oe.getAdminNamespace();
        // if it is an nds namespace then just return the attr name
        if (ns.getUniqueID().equals("NDS"))
        {
            return ndapAttr;
        }
        if(ndapAttr == null)
        {
            return ndapAttr;
        }
        //otherwise must be type ndap..need to do translation
        
        SchemaDefinition schemaDef = null;
        String newAttr = null;
        //try to get schemaObject attrname
        try
        {
            schemaDef = ns.getSchemaDefinition(oe);
            try
            {
                newAttr = schemaDef.getAttributeDefinition(ndapAttr).getName();
                return newAttr;
            }
            catch(NamespaceException nse) //not a schema attr
            {
                ;
            }
        }
        catch(SPIException spie)
        {
            ;
        }
        //try the table of known ldap attribute names
        newAttr = (String)ndapToLdapAttrMap.get(ndapAttr.toLowerCase());
        if(newAttr != null) //found it in translation HashMap
            return newAttr;
        else //not defined ... so see if we can just auto-translate
        {
            // remove spaces and colons from the name so that it can be found in the schema
            newAttr = removeColonsAndSpaces(ndapAttr);
            if( (ndapAttr.length() != newAttr.length()) && (schemaDef != null))
            {
                // is a name with spaces/colons so -removing_spaces_and_colons-
                // may be defined so search the schema for it.
                try
                {
                    newAttr = schemaDef.getAttributeDefinition(newAttr).getName();
                    ndapToLdapAttrMap.put(ndapAttr.toLowerCase(), newAttr); //so next time it's found in Map
                    //found it
                }
                catch(NamespaceException nse)
                {
                    ;//newAttr is unchanged
                }
                
            }
            return newAttr;
        }
    }
    
    // removes spaces and ':' chars from a class or attribute name in an ndap namespace since trying to look up class or attr in schema will fail
    // without removing spaces and colons
    private static String removeColonsAndSpaces(String name)
    {
        StringBuffer buf = new StringBuffer();
        char c;
        for (int i = 0; i < name.length(); i++)
        {
            c = name.charAt(i);
            if( (c != ':') && (c != ' '))
                buf.append(c);
        }
        return buf.toString();
    }
    
    //this puts the class name and any subclass names into a linked hashset
    //and calls itself recursively with each subclass name getting passed into the first parameter
    public static void putThisClassAndSubClassesIntoSet(String className, LinkedHashSet classSet,
                                                        SchemaDefinition classSchemaDef)
    {
        // Classes already in the set are searched again, so a class reached by two paths is
        // visited twice, though only added once.
        classSet.add(className);
        if(! className.equalsIgnoreCase("Top"))
        {
            ClassDefinition[] subClassDefs = classSchemaDef.getSubClasses(className);
            if( (subClassDefs != null) && (subClassDefs.length > 0) ){
                for(int ii = 0; ii < subClassDefs.length; ii++)
                    putThisClassAndSubClassesIntoSet(subClassDefs[ii].getName(), classSet, classSchemaDef);
            }
        }
    }
    
    
    /**
     * Returns the index of the first target character not escaped by a backslash, or -1. For
     * example, with target ',' the string "a\\,b,c" gives 4.
     */
    public static int FindUnescapedChar( char target, String str )
    {
        // Search through the string one character at a time.  If we
        // encounter a backslash, then skip the character immediately
        // following it.  If we find target, then return its offset.
        // If no target found, return -1.

        if( str == null )
            return -1;

        for( int i = 0; i < str.length(); i += 1 )
        {
            char ch = str.charAt(i);
            if( ch == '\\' )
                i += 1;     // skip the next char too!!
            else if( ch == target )
                return i;
        }
        return -1;
    }
  
}
