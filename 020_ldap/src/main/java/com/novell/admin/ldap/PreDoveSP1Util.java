/*
 * Builds the default attribute values for a new LDAP Group object and a new LDAP Server object in
 * an NDS namespace. Each public method first fetches the schema definition for the given entry.
 * Then, for each setting, it resolves the attribute name from a localized key in
 * "templates.LDAPResources", looks up that attribute's definition, wraps one default value of the
 * matching NDS syntax in an NDSObjectAttribute and appends it to a Vector in a fixed order. The
 * group method also stores the two static name tables, each passed through
 * LDAPUtil.setMappingsV11, as octet-string values. The two static tables are the only state shared
 * between calls, and neither method depends on the other having run first.
 */
package com.novell.admin.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Vector;

/**
 * This class holds the defaults for V11 LDAP objects.
 */
public class PreDoveSP1Util
{
	private static String filename = "PreDoveSP1Util";

	/**
	 * Attribute name pairs: the left string of each row is an LDAP-style name and the right one
	 * the NDS attribute name it goes with. Several left names share one right name: "c" and
	 * "countryName" both give "C", "sn" and "surname" both give "Surname", and each ";binary"
	 * certificate name pairs with the same name as its plain form. The whole table becomes the
	 * default attribute-map value of every new group, so editing a row changes that default for
	 * all groups created afterwards.
	 */
	private static String [][] m_v11attrMappings =
	{
        {"aliasedObjectName", "Aliased Object Name"},
        {"c", "C"},
        {"countryName", "C"},
        {"cn", "CN"},
        {"uid", "uniqueID"},
        {"commonName", "CN"},
        {"description", "Description"},
        {"multiLineDescription", "Description"},
        {"facsimileTelephoneNumber", "Facsimile Telephone Number"},
        {"givenName", "Given Name"},
        {"initials", "Initials"},
        {"l", "L"},
        {"localityname", "L"},
        {"mail", "Internet EMail Address"},
        {"uniqueMember", "Member"},
        {"member", "Member"},
        {"o", "O"},
        {"organizationname", "O"},
        {"objectClass", "Object Class"},
        {"ou", "OU"},
        {"organizationalUnitName", "OU"},
        {"owner", "Owner"},
        {"physicalDeliveryOfficeName", "Physical Delivery Office Name"},
        {"postalAddress", "Postal Address"},
        {"postalCode", "Postal Code"},
        {"dc", "dc"},
        {"postOfficeBox", "Postal Office Box"},
        {"roleOccupant", "Role Occupant"},
        {"seeAlso", "See Also"},
        {"sn", "Surname"},
        {"surname", "Surname"},
        {"st", "S"},
        {"stateOrProvinceName", "S"},
        {"street", "SA"},
        {"telephoneNumber", "Telephone Number"},
        {"title", "Title"},
        {"notify", "Notify"},
        {"partitionControl", "Partition Control"},
        {"printServer", "Print Server"},
        {"printer", "Printer"},
        {"queue", "Queue"},
        {"loginIntruderAddress", "Login Intruder Address"},
        {"networkAddress", "Network Address"},
        {"networkAddressRestriction", "Network Address Restriction"},
        {"path", "Path"},
        {"homeDirectory", "Home Directory"},
        {"messagingDatabaseLocation", "Messaging Database Location"},
        {"adminURL", "NSCP:adminURL"},
        {"administratorContactInfo", "NSCP:administratorContactInfo"},
        {"installationTimeStamp", "NSCP:installationTimeStamp"},
        {"mailAccessDomain", "NSCP:AmailAccessDomain"},
        {"mailAlternateAddress", "NSCP:AmailAlternateAddress"},
        {"mailAutoReplyMode", "NSCP:AmailAutoReplyMode"},
        {"mailAutoReplyText", "NSCP:AmailAutoReplyText"},
        {"mailDeliveryOption", "NSCP:AmailDeliveryOption"},
        {"mailForwardingAddress", "NSCP:AmailForwardingAddress"},
        {"mailHost", "NSCP:AmailHost"},
        {"mailMessageStore", "NSCP:AmailMessageStore"},
        {"mailProgramDeliveryInfo", "NSCP:AmailProgramDeliveryInfo"},
        {"mailQuota", "NSCP:AmailQuota"},
        {"mgrpRFC822mailmember", "NSCP:mgrpRFC822mailmember"},
        {"nsLicensedFor", "NSCP:AnsLicensedFor"},
        {"nsLicenseStartTime", "NSCP:AnsLicenseStartTime"},
        {"nsLicenseEndTime", "NSCP:AnsLicenseEndTime"},
        {"nsaclrole", "NSCP:nsaclrole"},
        {"nscreator", "NSCP:nscreator"},
        {"nsflags", "NSCP:nsflags"},
        {"nsnewsACL", "NSCP:nsnewsACL"},
        {"nsprettyname", "NSCP:nsprettyname"},
        {"serverHostName", "NSCP:serverHostName"},
        {"serverRoot", "NSCP:serverRoot"},
        {"serverVersionNumber", "NSCP:serverVersionNumber"},
        {"subtreeACI", "NSCP:subtreeACI"},
        {"ngcomponent", "NSCP:ngcomponentCIS"},
        {"certificateRevocationList;binary",
            "certificateRevocationList"},
        {"certificateRevocationList", "certificateRevocationList"},
        {"authorityRevocationList;binary", "authorityRevocationList"},
        {"authorityRevocationList", "authorityRevocationList"},
        {"deltaRevocationList;binary", "deltaRevocationList"},
        {"deltaRevocationList", "deltaRevocationList"},
        {"cACertificate;binary", "cACertificate"},
        {"cACertificate", "cACertificate"},
        {"crossCertificatePair;binary", "crossCertificatePair"},
        {"crossCertificatePair", "crossCertificatePair"},
        {"userCertificate;binary", "userCertificate"},
        {"userCertificate", "userCertificate"},
        {"attributeCertificate", "attributeCertificate"},
        {"employeeNumber", "NSCP:employeeNumber"},
        {"hostServer", "Host Server"},
        {"groupID", "GID"},
        {"fullName", "Full Name"},
        {"groupMembership", "Group Membership"},
        {"operator", "Operator"},
        {"server", "Server"},
        {"status", "Status"},
        {"supportedServices", "Supported Services"},
        {"dsRevision", "DS Revision"},
        {"revision", "Revision"},
        {"serialNumber", "Serial Number"},
        {"knowledgeInformation", "knowledgeInformation"},
        {"searchGuide", "searchGuide"},
        {"businessCategory", "businessCategory"},
        {"telexNumber", "telexNumber"},
        {"teletexTerminalIdentifier", "teletexTerminalIdentifier"},
        {"x121Address", "x121Address"},
        {"internationaliSDNNumber", "internationaliSDNNumber"},
        {"registeredAddress", "registeredAddress"},
        {"destinationIndicator", "destinationIndicator"},
        {"preferredDeliveryMethod", "preferredDeliveryMethod"},
        {"presentationAddress", "presentationAddress"},
        {"supportedApplicationContext",
            "supportedApplicationContext"},
        {"generationQualifier", "generationQualifier"},
        {"x500UniqueIdentifier", "x500UniqueIdentifier"},
        {"dnQualifier", "dnQualifier"},
        {"enhancedSearchGuide", "enhancedSearchGuide"},
        {"protocolInformation", "protocolInformation"},
        {"houseIdentifier", "houseIdentifier"},
        {"supportedAlgorithms", "supportedAlgorithms"},
        {"dmdName", "dmdName"},
        {"roomNumber", "roomNumber"},
        {"memberCertificateDescription",
            "NSCP:memberCertificateDesc"},
        {"mailRoutingAddress", "NSCP:mailRoutingAddress"},
        {"associatedName", "associatedName"},
        {"securityEquals", "Security Equals"},
        {"equivalentToMe", "Equivalent To Me"},
        {"accountBalance", "Account Balance"},
        {"defaultQueue", "Default Queue"},
        {"detectIntruder", "Detect Intruder"},
		{"hostDevice", "Host Device"},
		{"hostResourceName", "Host Resource Name"},
		{"intruderAttemptResetInterval", "Intruder Attempt Reset Interval"},
		{"intruderLockoutResetInterval", "Intruder Lockout Reset Interval"},
		{"lastLoginTime", "Last Login Time"},
		{"lockedByIntruder", "Locked By Intruder"},
		{"lockoutAfterDetection", "Lockout After Detection"},
		{"loginAllowedTimeMap", "Login Allowed Time Map"},
		{"loginDisabled", "Login Disabled"},
		{"loginExpirationTime", "Login Expiration Time"},
		{"loginGraceLimit", "Login Grace Limit"},
		{"loginGraceRemaining", "Login Grace Remaining"},
		{"loginIntruderAttempts", "Login Intruder Attempts"},
		{"loginIntruderLimit", "Login Intruder Limit"},
		{"loginIntruderResetTime", "Login Intruder Reset Time"},
		{"loginMaximumSimultaneous", "Login Maximum Simultaneous"},
		{"loginScript", "Login Script"},
		{"loginTime", "Login Time"},
		{"messageServer", "Message Server"},
		{"minimumAccountBalance", "Minimum Account Balance"},
		{"pageDescriptionLanguage", "Page Description Language"},
		{"passwordAllowChange", "Password Allow Change"},
		{"passwordExpirationInterval", "Password Expiration Interval"},
		{"passwordExpirationTime", "Password Expiration Time"},
		{"passwordMinimumLength", "Password Minimum Length"},
		{"passwordRequired", "Password Required"},
		{"passwordUniqueRequired", "Password Unique Required"},
		{"printJobConfiguration", "Print Job Configuration"},
		{"printerConfiguration", "Printer Configuration"},
		{"printerControl", "Printer Control"},
		{"queueDirectory", "Queue Directory"},
		{"supportedConnections", "Supported Connections"},
		{"supportedTypefaces", "Supported Typefaces"},
		{"typeCreatorMap", "Type Creator Map"},
		{"unknownBaseClass", "Unknown Base Class"},
		{"ldapHostServer", "LDAP Host Server"},
		{"ldapGroupDN", "LDAP Group"},
		{"ldapTraceLevel", "LDAP Screen Level"},
		{"ldapServerBindLimit", "LDAP Server Bind Limit"},
		{"noOfThreads", "ldapLBURPNumWriterThreads"},
		{"ldapServerIdleTimeout", "LDAP Server Idle Timeout"},
		{"ldapEnableTCP", "LDAP Enable TCP"},
		{"ldapEnableUDP", "LDAP Enable UDP"},
		{"ldapEnableSSL", "LDAP Enable SSL"},
		{"ldapTCPPort", "LDAP TCP Port"},
		{"ldapUDPPort", "LDAP UDP Port"},
		{"ldapSSLPort", "LDAP SSL Port"},
		{"ldapReferral", "LDAP Referral"},
		{"ldapServerList", "LDAP Server List"},
		{"ldapAttributeMap", "LDAP Attribute Map v11"},
		{"ldapClassMap", "LDAP Class Map v11"},
		{"ldapAllowClearTextPassword", "LDAP Allow Clear Text Password"},
		{"ldapAnonymousIdentity", "LDAP Anonymous Identity"},
		{"ldapServerDN", "LDAP Server"},
		{"ldapKeyMaterialName", "LDAP:keyMaterialName"},
		{"ldapSearchReferralUsage", "LDAP:searchReferralUsage"},
		{"secureChain", "ldapChainSecureRequired"}
	};

	/**
	 * Class name pairs in the same two-column form as the attribute table. This table is also
	 * many-to-one: "groupOfNames", "groupOfUniqueNames" and "group" all give "Group", and
	 * "mailGroup" and "rfc822mailGroup" both give "NSCP:mailGroup1". The whole table becomes the
	 * default class-map value of every new group.
	 */
	private static String [][] m_v11classMappings =
	{
        {"alias", "Alias"},
        {"country", "Country"},
        {"groupOfNames", "Group"},
        {"inetOrgPerson", "User"},
        {"locality", "Locality"},
        {"organization", "Organization"},
        {"organizationalPerson", "Organizational Person"},
        {"organizationalRole", "Organizational Role"},
        {"organizationalUnit", "Organizational Unit"},
        {"person", "Person"},
        {"top", "Top"},
        {"dcObject", "dcObject"},
        {"groupOfUniqueNames", "Group"},
        {"mailGroup", "NSCP:mailGroup1"},
        {"netscapeServer", "NSCP:NetscapeServer5"},
        {"netscapeMailServer", "NSCP:NetscapeMailServer5"},
        {"rfc822mailGroup", "NSCP:mailGroup1"},
        {"strongAuthenticationUser", "strongAuthenticationUser"},
        {"mailRecipient", "NSCP:mailRecipient"},
        {"nsLicenseUser", "NSCP:nsLicenseUser"},
        {"nginfo", "NSCP:nginfo3"},
        {"cRLDistributionPoint", "cRLDistributionPoint"},
        {"pkiCA", "pkiCA"},
        {"pkiUser", "pkiUser"},
        {"computer", "Computer"},
        {"group", "Group"},
        {"ncpServer", "NCP Server"},
        {"resource", "Resource"},
        {"server", "Server"},
        {"treeRoot", "Tree Root"},
        {"unknown", "Unknown"},
        {"volume", "Volume"},
        {"domain", "domain"},
        {"device", "Device"},
        {"applicationProcess", "applicationProcess"},
        {"applicationEntity", "applicationEntity"},
        {"dSA", "dSA"},
        {"certificationAuthority", "certificationAuthority"},
        {"userSecurityInformation", "userSecurityInformation"},
        {"groupOfCertificates", "NSCP:groupOfCertificates"},
        {"dmd", "dmd"},
        {"directoryMap", "Directory Map"},
        {"ldapServer", "LDAP Server"},
        {"ldapGroup", "LDAP Group"}
	};

    /****************************************************
     * Routines to return a default LDAP Group Object *
     ****************************************************/
    public static Vector configureNewLDAPGroupObject(ObjectEntry newLDAPEntry, TaskContext context, String version) throws NamespaceException, ComponentCreationException
	{
        //1. Get the schema definition
        SchemaDefinition schemaDef;
        // The list is created before the schema lookup so that the SPIException path can return it
        // empty. On success it holds six or seven entries, in this order: version, attribute map,
        // class map, clear-text passwords, search referral, other referral, and secure chain if
        // that lookup succeeds.
        Vector attrs =  new Vector();

        // Only an SPIException from the schema lookup is handled here. It ends the method with the
        // empty list instead of an error, so an empty Vector from this method means the schema
        // could not be read.
        try
        {
            // The namespace comes from the entry's own object type and is cast to NDSNamespace.
            // The schema is fetched again on every call and is not kept between calls.
            schemaDef = (NDSSchemaDefinition)
            ((NDSNamespace)newLDAPEntry.getObjectType()
             .getNamespace()).getSchemaDefinition(newLDAPEntry);
        }
        catch (SPIException se)
        {
            // No exception reaches the caller on this path, so a caller must check for the empty
            // list before using the result.
            return attrs;
        }

        // Only the Secure Chain step has its own catch. A NamespaceException or
        // ComponentCreationException from any earlier step goes to the outer catch, which prints
        // it and rethrows it, so no partial Vector reaches the caller.
        try
        {
            // 5. Version Attribute
            AttributeDefinition attrDef = schemaDef.getAttributeDefinition(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
                            "LDAPConstants.A_VERSION",context));
            // Every step follows the same pattern: resolve the localized attribute name, get its
            // definition from the schema, build an NDSObjectAttribute on that definition cast to
            // NDSAttributeDefinition, add exactly one value component, then append it to the list.
            ObjectAttribute objAttr = new NDSObjectAttribute(
                    (NDSAttributeDefinition)attrDef);
            // The version string is stored under SYN_CI_STRING exactly as the caller passed it.
            // This method neither checks nor reformats it.
            objAttr.addComponent(
            NDSSyntax.SYN_CI_STRING.createValueComponent(
                    version));
            // The append comes only after addComponent returns, so an attribute whose component
            // failed to build never enters the list.
            attrs.addElement(objAttr);

            // 6. Attribute Mappings
            attrDef = schemaDef.getAttributeDefinition(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
                            "LDAPConstants.Group.ATTRIBUTE_MAP",context));
            objAttr = new NDSObjectAttribute(
                    (NDSAttributeDefinition)attrDef);
            // setMappingsV11 turns the whole attribute table into one value, stored as a single
            // octet-string component rather than one component per row.
            objAttr.addComponent(
            NDSSyntax.SYN_OCTET_STRING.createValueComponent(
                    LDAPUtil.setMappingsV11(m_v11attrMappings)));
            attrs.addElement(objAttr);

            // 7. Class Mappings
            attrDef = schemaDef.getAttributeDefinition(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
                            "LDAPConstants.Group.CLASS_MAP",context));
            objAttr = new NDSObjectAttribute(
                    (NDSAttributeDefinition)attrDef);
            // The class table goes through the same setMappingsV11 call as the attribute table, so
            // both map values are produced the same way.
            objAttr.addComponent(
                NDSSyntax.SYN_OCTET_STRING.createValueComponent(
                    LDAPUtil.setMappingsV11(m_v11classMappings)));
            attrs.addElement(objAttr);

            // 8. Allow Clear Text Passwords
            attrDef = schemaDef.getAttributeDefinition(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
                            "LDAPConstants.Group.ALLOW_CLEAR_TEXT_PASSWORD",context));
            objAttr = new NDSObjectAttribute(
                (NDSAttributeDefinition) attrDef);
            // A new group does not allow clear-text passwords by default.
            boolean tempval = false;
            objAttr.addComponent(
                NDSSyntax.SYN_BOOLEAN.createValueComponent(
                    new Boolean(tempval)));
            attrs.addElement(objAttr);

            // --- Reserved Attributes ---
            // 10. Search Referral
            attrDef = schemaDef.getAttributeDefinition(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
                            "LDAPConstants.Group.SEARCH_REFERRAL_USAGE",context));
            objAttr = new NDSObjectAttribute(
                (NDSAttributeDefinition) attrDef);
            // Search referral usage defaults to the integer 1. It is written as given, with no
            // range check in this method.
            int tempSReferral = 1;
            objAttr.addComponent(
                NDSSyntax.SYN_INTEGER.createValueComponent(
                    new Integer(tempSReferral)));
            attrs.addElement(objAttr);

            // 11. Other Referral
            attrDef = schemaDef.getAttributeDefinition(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
                            "LDAPConstants.Group.OTHER_REFERRAL_USAGE",context));
            objAttr = new NDSObjectAttribute(
                (NDSAttributeDefinition) attrDef);
            // Other referral usage also defaults to 1, but it is a separate attribute, so changing
            // this default leaves the search referral default unchanged.
            int tempORefferal = 1;
            objAttr.addComponent(
                NDSSyntax.SYN_INTEGER.createValueComponent(
                    new Integer(tempORefferal)));
            attrs.addElement(objAttr);

            // This step may fail without failing the whole method. A NamespaceException raised in
            // this block is caught, and the list keeps only its first six entries. A
            // ComponentCreationException is not caught here and still reaches the outer handler.
            try
            {
                // 12. Secure Chain Required
                attrDef = schemaDef.getAttributeDefinition(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
                            "LDAPConstants.Group.SECURE_CHAIN",context));
                objAttr = new NDSObjectAttribute(
                    (NDSAttributeDefinition) attrDef);
                objAttr.addComponent(
                    NDSSyntax.SYN_BOOLEAN.createValueComponent(
                    new Boolean(false)));
                // When this step succeeds, the secure-chain attribute is the seventh and last
                // entry in the list.
                attrs.addElement(objAttr);
            }
            catch (NamespaceException e)
            {
                // Nothing is added to the list on this path, and execution goes on to the return
                // with six attributes.
                System.out.println("looking for secure chain attribute..failed..its ok");
            }
        }
        catch (NamespaceException ne)
        {
            System.out.println("NamespaceException: "+ne.toString());
            // Rethrowing the same exception object keeps its original stack trace and type for the
            // caller.
            throw ne;
        }
        catch (ComponentCreationException ce)
        {
            System.out.println("ComponentCreationException: "+ce.toString());
            // As with the namespace case, the same object is rethrown, and the list built so far
            // is dropped.
            throw ce;
        }

        // Each call returns a newly created Vector, so one caller's changes to it do not affect
        // another caller's result.
        return attrs;
    }

	/****************************************************
	 * Routines to return a default LDAP Server Object *
	 ****************************************************/
    public static Vector configureNewLDAPServerObject(ObjectEntry serverEntry, TaskContext context, String version) throws NamespaceException, ComponentCreationException
	{
		// These locals hold the defaults written below, each one read exactly once. Screen level,
		// bind limit, idle timeout, LBURP threads, search size limit, search time limit and
		// filtered replica usage all default to zero, and no value is range-checked before it is
		// stored.
		int screenLevel	= 0;
		int serverBindLimit = 0;
		int idleTimeout = 0;
		int lburpThreadLimit = 0;
		// Both TCP and SSL are enabled on a new server by default.
		boolean enableTcp = true;
		boolean enableSsl = true;
		// 389 and 636 are the standard ports for plain LDAP and for LDAP over SSL.
		int tcpPort = 389;
		int sslPort = 636;
		int searchSizeLimit = 0;
		int searchTimeLimit = 0;
		int filteredReplicaUsage = 0;
		// Mutual authentication for SSL is off by default.
		boolean enableMutualAuth = false;

        //1. Get the NDSSchemaDefinition
        NDSSchemaDefinition schemaDef;
        // On success the list holds thirteen entries, or twelve if the LBURP lookup fails. The
        // order is: version, screen level, bind limit, idle timeout, LBURP threads, enable TCP,
        // TCP port, enable SSL, SSL port, search size limit, search time limit, filtered replica
        // usage, mutual authentication. Because the LBURP entry may be missing, the later entries
        // have no fixed index.
        Vector attrs =  new Vector();

        try
        {
            // The namespace is found through the entry in the same way as in the group method. The
            // schema is held here as NDSSchemaDefinition rather than the wider SchemaDefinition
            // type.
            schemaDef = (NDSSchemaDefinition)
            ((NDSNamespace)serverEntry.getObjectType()
             .getNamespace()).getSchemaDefinition(serverEntry);
        }
        catch (SPIException se)
        {
            // As in the group method, an empty list is returned only when the schema lookup throws
            // SPIException.
            return attrs;
        }

        // Like the group method, this block rethrows, here after printing the stack trace. Apart from
        // LBURP Threads, a failed lookup or component creation ends the whole call, and no partial
        // list is returned.
        try
        {
            // 3. Version Attribute
            AttributeDefinition attrDef = schemaDef.getAttributeDefinition(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
                            "LDAPConstants.A_VERSION",context));
            // The version attribute uses the same resource key, "LDAPConstants.A_VERSION", as the
            // group method, so both object kinds resolve the same attribute name.
            ObjectAttribute objAttr = new NDSObjectAttribute(
                    (NDSAttributeDefinition)attrDef);
            objAttr.addComponent(
            NDSSyntax.SYN_CI_STRING.createValueComponent(
                    version));
            attrs.addElement(objAttr);

            // 4. Screen Level
            attrDef = schemaDef.getAttributeDefinition(
		            eMFrameUtils.getLocalizedString("templates.LDAPResources",
								"LDAPConstants.Server.SCREEN_LEVEL",context));
            objAttr = new NDSObjectAttribute(
                    (NDSAttributeDefinition)attrDef);
            // Screen level is stored with integer syntax, defaulting to zero.
            objAttr.addComponent(
                NDSSyntax.SYN_INTEGER.createValueComponent(
                    new Integer(screenLevel)));
            attrs.addElement(objAttr);

            // 5. Server Bind Limit
            attrDef = schemaDef.getAttributeDefinition(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
							"LDAPConstants.Server.SERVER_BIND_LIMIT",context));
            objAttr = new NDSObjectAttribute(
                    (NDSAttributeDefinition)attrDef);
            // The bind limit default of zero is passed through unchanged.
            objAttr.addComponent(
                NDSSyntax.SYN_INTEGER.createValueComponent(
                    new Integer(serverBindLimit)));
            attrs.addElement(objAttr);

            // 6. Idle Timeout
            attrDef = schemaDef.getAttributeDefinition(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
							"LDAPConstants.Server.SERVER_IDLE_TIMEOUT",context));
            objAttr = new NDSObjectAttribute(
                    (NDSAttributeDefinition)attrDef);
            // The idle timeout default of zero is passed through unchanged.
            objAttr.addComponent(
                NDSSyntax.SYN_INTEGER.createValueComponent(
                    new Integer(idleTimeout)));
            attrs.addElement(objAttr);

            // This is the only step in this method that may fail without failing the method. A
            // NamespaceException is caught and execution continues at Enable TCP with no LBURP
            // entry. A ComponentCreationException still goes to the outer handler and ends the
            // call.
            try
            {
                // 7. LBURP Threads
                attrDef = schemaDef.getAttributeDefinition(
                                                      eMFrameUtils.getLocalizedString("templates.LDAPResources",
                                                              "LDAPConstants.Server.LBURP_THREAD_LIMIT",context));
                objAttr = new NDSObjectAttribute(
                    (NDSAttributeDefinition)attrDef);
                objAttr.addComponent(
                    NDSSyntax.SYN_INTEGER.createValueComponent(
                        new Integer(lburpThreadLimit)));
                // This entry is the fifth in the list only when the LBURP lookup succeeds.
                attrs.addElement(objAttr);
            }
            catch (NamespaceException e)
			{
                // The message goes to standard output, and the remaining attributes are still
                // built.
                System.out.println("looking for lburp threads attribute..failed..its ok");
			}


            // 8. Enable TCP
            attrDef = schemaDef.getAttributeDefinition(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
							"LDAPConstants.Server.ENABLE_TCP",context));
            objAttr = new NDSObjectAttribute(
                (NDSAttributeDefinition) attrDef);
            // The enableTcp default, true, is wrapped in a Boolean for boolean syntax.
            objAttr.addComponent(
                NDSSyntax.SYN_BOOLEAN.createValueComponent(
                    new Boolean(enableTcp)));
            attrs.addElement(objAttr);

            // 9. TCP Port
            attrDef = schemaDef.getAttributeDefinition(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
							"LDAPConstants.Server.TCP_PORT",context));
            objAttr = new NDSObjectAttribute(
                    (NDSAttributeDefinition)attrDef);
            // The TCP port is stored as the integer 389.
            objAttr.addComponent(
                NDSSyntax.SYN_INTEGER.createValueComponent(
                    new Integer(tcpPort)));
            attrs.addElement(objAttr);

            // 10. Enable SSL
            attrDef = schemaDef.getAttributeDefinition(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
							"LDAPConstants.Server.ENABLE_SSL",context));
            objAttr = new NDSObjectAttribute(
                (NDSAttributeDefinition) attrDef);
            // The enableSsl default, true, is stored the same way as enableTcp.
            objAttr.addComponent(
                NDSSyntax.SYN_BOOLEAN.createValueComponent(
                    new Boolean(enableSsl)));
            attrs.addElement(objAttr);

            // 11. SSL Port
            attrDef = schemaDef.getAttributeDefinition(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
							"LDAPConstants.Server.SSL_PORT",context));
            objAttr = new NDSObjectAttribute(
                    (NDSAttributeDefinition)attrDef);
            // The SSL port is stored as the integer 636.
            objAttr.addComponent(
                NDSSyntax.SYN_INTEGER.createValueComponent(
                    new Integer(sslPort)));
            attrs.addElement(objAttr);

            // 13. Search Size Limit
            attrDef = schemaDef.getAttributeDefinition(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
							"LDAPConstants.Server.SEARCH_SIZE_LIMIT",context));
            objAttr = new NDSObjectAttribute(
                    (NDSAttributeDefinition)attrDef);
            // The search size limit default of zero is stored with integer syntax.
            objAttr.addComponent(
                NDSSyntax.SYN_INTEGER.createValueComponent(
                    new Integer(searchSizeLimit)));
            attrs.addElement(objAttr);

            // 14. Search Time Limit
            attrDef = schemaDef.getAttributeDefinition(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
							"LDAPConstants.Server.SEARCH_TIME_LIMIT",context));
            objAttr = new NDSObjectAttribute(
                    (NDSAttributeDefinition)attrDef);
            // The search time limit default of zero is stored with integer syntax.
            objAttr.addComponent(
                NDSSyntax.SYN_INTEGER.createValueComponent(
                    new Integer(searchTimeLimit)));
            attrs.addElement(objAttr);

            // 15. Filtered Replica Usage
            attrDef = schemaDef.getAttributeDefinition(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
							"LDAPConstants.Server.FILTERED_REPLICA_USAGE",context));
            objAttr = new NDSObjectAttribute(
                (NDSAttributeDefinition) attrDef);
            // Filtered replica usage defaults to zero and is written with no check.
            objAttr.addComponent(
                NDSSyntax.SYN_INTEGER.createValueComponent(
                    new Integer(filteredReplicaUsage)));
            attrs.addElement(objAttr);

            // 16. SSL Enable Mutual Auth
            attrDef = schemaDef.getAttributeDefinition(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
							"LDAPConstants.Server.SSL_ENABLE_MUTUAL_AUTH",context));
            objAttr = new NDSObjectAttribute(
                    (NDSAttributeDefinition)attrDef);
            // The mutual authentication default, false, is the last attribute in the list.
            objAttr.addComponent(
                NDSSyntax.SYN_BOOLEAN.createValueComponent(
                    new Boolean(enableMutualAuth)));
            attrs.addElement(objAttr);
        }
        catch (NamespaceException ne)
        {
            // printStackTrace writes to the standard error stream, while the group method reports
            // its failures on standard output.
            ne.printStackTrace();
            throw ne;
        }
        catch (ComponentCreationException ce)
        {
            ce.printStackTrace();
            // The same exception object is rethrown, so the caller sees its original type and
            // trace.
            throw ce;
        }

        // Each call returns a newly created Vector that is not shared with any other call.
        return attrs;
	}
}
