package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.HashMap;

/** This class provides schema-specific utilities that are used by the tree/namespace
  * snapins.
  */
public class SchemaUtil {

  /**
   * Static maps shared by all namespaces, keyed by lower-cased NDAP name; successful lookups of
   * stripped names are added at runtime.
   */
  private static HashMap ndapToLdapClassMap;
  private static HashMap ndapToLdapAttrMap;

  static {
    ndapToLdapClassMap = new HashMap();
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

    ndapToLdapAttrMap = new HashMap();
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
    ndapToLdapAttrMap.put("[All Attributes Rights]".toLowerCase(), "[All Attributes Rights]");
    ndapToLdapAttrMap.put("[Entry Rights]".toLowerCase(), "[Entry Rights]");
    ndapToLdapAttrMap.put("BaseClass".toLowerCase(), "objectClass");
  }

  /**
   * Converts the NDAP class name to the equivalent LDAP class name.
   * Looks the class name up in the namespace's schema definition.
   * Then optimizes future retrievals by adding to the internal map.
   * If all else fails, just removes spaces and colons.
   * @param oe the object to be translated
   * @param ndapClass the class name to translate
   * @return the equivalent LDAP class name
   */
  public static String translateNDAPClass(ObjectEntry oe, String ndapClass) {
    // oe must not be null; its namespace decides whether any translation happens.
    AdminNamespace ns = oe.getAdminNamespace();

    // If the namespace is NDS, don't bother translating.
    if (ns.getUniqueID().equals("NDS"))
      return ndapClass;

    // The NDS check runs before the null check, so a null name is returned as is either way.
    if (ndapClass == null)
      return ndapClass;

    String newClass;
    SchemaDefinition schemaDef = null;
    try {
      schemaDef = ns.getSchemaDefinition(oe);
      try {
        ClassDefinition cd = schemaDef.getClassDefinition(ndapClass);
        newClass = cd.getName();
        return newClass;
      } catch (NamespaceException nse) {
        // do nothing, shouldn't matter
      }
    } catch (SPIException spie) {
      // do nothing, shoulnd't matter
    }
    // Reached when the schema cannot be obtained or does not define the name.
    newClass = (String)ndapToLdapClassMap.get(ndapClass.toLowerCase());
    if (newClass != null) {
      return newClass;
    }

    newClass = removeColonsAndSpaces(ndapClass);

    // Only when stripping changed the name is the schema asked again, e.g. "IPX Server" becomes
    // "IPXServer".
    if ((ndapClass.length() != newClass.length()) && (schemaDef != null)) {
      try {
        ClassDefinition cd = schemaDef.getClassDefinition(newClass);
        newClass = cd.getName();
        // Caches the schema's spelling so later calls skip the stripping step.
        ndapToLdapClassMap.put(ndapClass.toLowerCase(), newClass);
      } catch (NamespaceException nse2) {
        // this failed too
        return newClass;
      }
    }
    return newClass;
  }

  /**
   * Converts the NDAP attribute name to the equivalent LDAP attribute name.
   * Looks the attribute name up in the namespace's schema definition.
   * Then optimizes future retrievals by adding to the internal map.
   * If all else fails, just removes spaces and colons.
   * @param oe the object to be translated
   * @param ndapAttr the attribute name to translate
   * @return the equivalent LDAP attribute name
   */
  public static String translateNDAPAttr(ObjectEntry oe, String ndapAttr) {
    AdminNamespace ns = oe.getAdminNamespace();

    // if the namespace is NDS, don't bother translating
    if (ns.getUniqueID().equals("NDS"))
      return ndapAttr;

    if (ndapAttr == null)
      return ndapAttr;

    String newAttr;
    SchemaDefinition schemaDef = null;
    try {
      schemaDef = ns.getSchemaDefinition(oe);
      try {
        AttributeDefinition ad = schemaDef.getAttributeDefinition(ndapAttr);
        newAttr = ad.getName();
        return newAttr;
      } catch (NamespaceException nse) {
        //do nothing; doesn't really matter.
      }
    } catch (SPIException spie) {
      //do nothing.
    }
    newAttr = (String)ndapToLdapAttrMap.get(ndapAttr.toLowerCase());
    if (newAttr != null) {
      return newAttr;
    }

    newAttr = removeColonsAndSpaces(ndapAttr);

    // Same order as for classes: schema, static map, stripped name, then schema again with the
    // stripped name.
    if ((ndapAttr.length() != newAttr.length()) && (schemaDef != null)) {
      try {
        AttributeDefinition ad = schemaDef.getAttributeDefinition(newAttr);
        newAttr = ad.getName();
        // The cached value is the schema's real name, found under the original lower-cased NDAP
        // name.
        ndapToLdapAttrMap.put(ndapAttr.toLowerCase(), newAttr);
      } catch (NamespaceException nse2) {
        // this failed too.
        return newAttr;
      }
    }
    return newAttr;
  }

  /**
   * Removes colons and spaces from the name.
   * @param name the string to convert
   * @return the converted string
   */
  private static String removeColonsAndSpaces(String name) {
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < name.length(); i++) {
      char c = name.charAt(i);
      if ((c != ':') && (c != ' ')) {
        buf.append(c);
      }
    }
    return buf.toString();
  }
}
