/*
 * Builds the default attribute values for newly created LDAP Group and LDAP Server objects, as
 * Vectors of NDSObjectAttribute that the caller receives. Both methods follow the same path. They
 * first get the new object's NDS schema definition. For each setting they then read an attribute
 * name from the "templates.LDAPResources" bundle through the task context, look up its definition
 * in the schema, wrap one value in an attribute and append it to the Vector. The group method also
 * fills two list attributes from the two static mapping tables by passing them to
 * LDAPUtil.prepareCIListAttr. The only shared state is those tables, and no call order between the
 * methods is needed.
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
 * Holds only static members, so instances carry no state and callers use the two configure methods
 * directly without constructing anything.
 */
public class FalconPlusUtil {
    private static String filename = "FalconPlusUtil";
    /**
     * Attribute mapping table used to fill a new group's attribute list. Each row has exactly two
     * strings: "NDSName=" plus an NDS attribute name, then "LDAPNames=" plus one or more LDAP
     * names joined by '$'. For example, the CN row pairs with "cn$commonName". Some names carry a
     * ";binary" suffix, as in "userCertificate;binary$userCertificate", where the suffixed form
     * comes first. A new mapping must keep this two-string shape because the whole array goes to
     * LDAPUtil.prepareCIListAttr.
     */
    private static String[][] m_CIListAttrMappings = { { "NDSName=authorityRevocationList", "LDAPNames=authorityRevocationList;binary$authorityRevocationList" }, { "NDSName=C", "LDAPNames=c$countryName" }, { "NDSName=cACertificate", "LDAPNames=cACertificate;binary$cACertificate" }, { "NDSName=certificateRevocationList", "LDAPNames=certificateRevocationList;binary$certificateRevocationList" }, { "NDSName=CN", "LDAPNames=cn$commonName" }, { "NDSName=Cross Certificate Pair", "LDAPNames=ndsCrossCertificatePair" }, { "NDSName=crossCertificatePair", "LDAPNames=crossCertificatePair;binary$crossCertificatePair" }, { "NDSName=dc", "LDAPNames=dc" }, { "NDSName=deltaRevocationList", "LDAPNames=deltaRevocationList;binary$deltaRevocationList" }, { "NDSName=Description", "LDAPNames=description$multiLineDescription" }, { "NDSName=DS Revision", "LDAPNames=dsRevision" }, { "NDSName=enhancedSearchGuide", "LDAPNames=enhancedSearchGuide" }, { "NDSName=Generational Qualifier", "LDAPNames=generationQualifier" }, { "NDSName=GID", "LDAPNames=groupID" }, { "NDSName=Home Directory", "LDAPNames=ndsHomeDirectory" }, { "NDSName=Initials", "LDAPNames=initials" }, { "NDSName=Internet EMail Address", "LDAPNames=mail" }, { "NDSName=L", "LDAPNames=l$localityname" }, { "NDSName=LDAP Allow Clear Text Password", "LDAPNames=ldapAllowClearTextPassword" }, { "NDSName=LDAP Anonymous Identity", "LDAPNames=ldapAnonymousIdentity" }, { "NDSName=LDAP Attribute Map v11", "LDAPNames=ldapAttributeMap" }, { "NDSName=LDAP Class Map v11", "LDAPNames=ldapClassMap" }, { "NDSName=LDAP Enable SSL", "LDAPNames=ldapEnableSSL" }, { "NDSName=LDAP Enable TCP", "LDAPNames=ldapEnableTCP" }, { "NDSName=LDAP Group", "LDAPNames=ldapGroupDN" }, { "NDSName=LDAP Host Server", "LDAPNames=ldapHostServer" }, { "NDSName=LDAP Referral", "LDAPNames=ldapReferral" }, { "NDSName=LDAP Screen Level", "LDAPNames=ldapTraceLevel" }, { "NDSName=LDAP Server", "LDAPNames=ldapServerDN" }, { "NDSName=LDAP Server Bind Limit", "LDAPNames=ldapServerBindLimit" }, { "NDSName=LDAP Server Idle Timeout", "LDAPNames=ldapServerIdleTimeout" }, { "NDSName=LDAP Server List", "LDAPNames=ldapServerList" }, { "NDSName=LDAP SSL Port", "LDAPNames=ldapSSLPort" }, { "NDSName=LDAP TCP Port", "LDAPNames=ldapTCPPort" }, { "NDSName=LDAP:keyMaterialName", "LDAPNames=ldapKeyMaterialName" }, { "NDSName=LDAP:searchReferralUsage", "LDAPNames=ldapSearchReferralUsage" }, { "NDSName=Login Allowed Time Map", "LDAPNames=loginAllowedTimeMap" }, { "NDSName=Member", "LDAPNames=member$uniqueMember" }, { "NDSName=Notify", "LDAPNames=notify" }, { "NDSName=NSCP:administratorContactInfo", "LDAPNames=administratorContactInfo" }, { "NDSName=NSCP:adminURL", "LDAPNames=adminURL" }, { "NDSName=NSCP:AmailAccessDomain", "LDAPNames=mailAccessDomain" }, { "NDSName=NSCP:AmailAlternateAddress", "LDAPNames=mailAlternateAddress" }, { "NDSName=NSCP:AmailAutoReplyMode", "LDAPNames=mailAutoReplyMode" }, { "NDSName=NSCP:AmailAutoReplyText", "LDAPNames=mailAutoReplyText" }, { "NDSName=NSCP:AmailDeliveryOption", "LDAPNames=mailDeliveryOption" }, { "NDSName=NSCP:AmailForwardingAddress", "LDAPNames=mailForwardingAddress" }, { "NDSName=NSCP:AmailHost", "LDAPNames=mailHost" }, { "NDSName=NSCP:AmailMessageStore", "LDAPNames=mailMessageStore" }, { "NDSName=NSCP:AmailProgramDeliveryInfo", "LDAPNames=mailProgramDeliveryInfo" }, { "NDSName=NSCP:AmailQuota", "LDAPNames=mailQuota" }, { "NDSName=NSCP:AnsLicensedFor", "LDAPNames=nsLicensedFor" }, { "NDSName=NSCP:AnsLicenseEndTime", "LDAPNames=nsLicenseEndTime" }, { "NDSName=NSCP:AnsLicenseStartTime", "LDAPNames=nsLicenseStartTime" }, { "NDSName=NSCP:employeeNumber", "LDAPNames=employeeNumber" }, { "NDSName=NSCP:installationTimeStamp", "LDAPNames=installationTimeStamp" }, { "NDSName=NSCP:mailRoutingAddress", "LDAPNames=mailRoutingAddress" }, { "NDSName=NSCP:memberCertificateDesc", "LDAPNames=memberCertificateDescription" }, { "NDSName=NSCP:mgrpRFC822mailmember", "LDAPNames=mgrpRFC822mailmember" }, { "NDSName=NSCP:ngcomponentCIS", "LDAPNames=ngcomponent" }, { "NDSName=NSCP:nsaclrole", "LDAPNames=nsaclrole" }, { "NDSName=NSCP:nscreator", "LDAPNames=nscreator" }, { "NDSName=NSCP:nsflags", "LDAPNames=nsflags" }, { "NDSName=NSCP:nsnewsACL", "LDAPNames=nsnewsACL" }, { "NDSName=NSCP:nsprettyname", "LDAPNames=nsprettyname" }, { "NDSName=NSCP:serverHostName", "LDAPNames=serverHostName" }, { "NDSName=NSCP:serverProductName", "LDAPNames=serverProductName" }, { "NDSName=NSCP:serverRoot", "LDAPNames=serverRoot" }, { "NDSName=NSCP:serverVersionNumber", "LDAPNames=serverVersionNumber" }, { "NDSName=NSCP:subtreeACI", "LDAPNames=subtreeACI" }, { "NDSName=O", "LDAPNames=o$organizationname" }, { "NDSName=Object Class", "LDAPNames=objectClass" }, { "NDSName=Operator", "LDAPNames=operator" }, { "NDSName=OU", "LDAPNames=ou$organizationalUnitName" }, { "NDSName=Owner", "LDAPNames=owner" }, { "NDSName=Path", "LDAPNames=path" }, { "NDSName=Physical Delivery Office Name", "LDAPNames=physicalDeliveryOfficeName" }, { "NDSName=Postal Address", "LDAPNames=postalAddress" }, { "NDSName=Postal Code", "LDAPNames=postalCode" }, { "NDSName=Postal Office Box", "LDAPNames=postOfficeBox" }, { "NDSName=preferredDeliveryMethod", "LDAPNames=preferredDeliveryMethod" }, { "NDSName=presentationAddress", "LDAPNames=presentationAddress" }, { "NDSName=Printer", "LDAPNames=printer" }, { "NDSName=Printer Configuration", "LDAPNames=printerConfiguration" }, { "NDSName=protocolInformation", "LDAPNames=protocolInformation" }, { "NDSName=Queue", "LDAPNames=queue" }, { "NDSName=registeredAddress", "LDAPNames=registeredAddress" }, { "NDSName=Revision", "LDAPNames=revision" }, { "NDSName=S", "LDAPNames=st$stateOrProvinceName" }, { "NDSName=SA", "LDAPNames=street" }, { "NDSName=searchGuide", "LDAPNames=searchGuide" }, { "NDSName=Serial Number", "LDAPNames=serialNumber" }, { "NDSName=Server", "LDAPNames=server" }, { "NDSName=Status", "LDAPNames=status" }, { "NDSName=supportedAlgorithms", "LDAPNames=supportedAlgorithms" }, { "NDSName=supportedApplicationContext", "LDAPNames=supportedApplicationContext" }, { "NDSName=Surname", "LDAPNames=sn$surname" }, { "NDSName=Telephone Number", "LDAPNames=telephoneNumber" }, { "NDSName=teletexTerminalIdentifier", "LDAPNames=teletexTerminalIdentifier" }, { "NDSName=telexNumber", "LDAPNames=telexNumber" }, { "NDSName=Title", "LDAPNames=title" }, { "NDSName=uniqueID", "LDAPNames=uid$userId" }, { "NDSName=userCertificate", "LDAPNames=userCertificate;binary$userCertificate" }, { "NDSName=x500UniqueIdentifier", "LDAPNames=x500UniqueIdentifier" }, { "NDSName=memberQuery", "LDAPNames=memberQueryURL" } };
    /**
     * Class mapping table, with the same two-string row shape as the attribute table, used for a
     * new group's class list. One NDS class may map to several '$'-joined LDAP names: Group maps
     * to three, and User maps to inetOrgPerson.
     */
    private static String[][] m_CIListClassMappings = { { "NDSName=Alias", "LDAPNames=alias$aliasObject" }, { "NDSName=certificationAuthorityVer2", "LDAPNames=certificationAuthority-V2" }, { "NDSName=Computer", "LDAPNames=computer" }, { "NDSName=Country", "LDAPNames=country" }, { "NDSName=cRLDistributionPoint", "LDAPNames=cRLDistributionPoint" }, { "NDSName=Device", "LDAPNames=device" }, { "NDSName=Group", "LDAPNames=groupOfNames$groupOfUniqueNames$group" }, { "NDSName=LDAP Group", "LDAPNames=ldapGroup" }, { "NDSName=LDAP Server", "LDAPNames=ldapServer" }, { "NDSName=Locality", "LDAPNames=locality" }, { "NDSName=NCP Server", "LDAPNames=ncpServer" }, { "NDSName=NSCP:groupOfCertificates", "LDAPNames=groupOfCertificates" }, { "NDSName=NSCP:mailGroup1", "LDAPNames=mailGroup$rfc822mailGroup" }, { "NDSName=NSCP:mailRecipient", "LDAPNames=mailRecipient" }, { "NDSName=NSCP:NetscapeMailServer5", "LDAPNames=netscapeMailServer" }, { "NDSName=NSCP:NetscapeServer5", "LDAPNames=netscapeServer" }, { "NDSName=NSCP:nginfo3", "LDAPNames=nginfo" }, { "NDSName=NSCP:nsLicenseUser", "LDAPNames=nsLicenseUser" }, { "NDSName=Organization", "LDAPNames=organization" }, { "NDSName=Person", "LDAPNames=person" }, { "NDSName=Printer", "LDAPNames=printer" }, { "NDSName=Resource", "LDAPNames=resource" }, { "NDSName=Server", "LDAPNames=server" }, { "NDSName=Top", "LDAPNames=top" }, { "NDSName=Unknown", "LDAPNames=unknown" }, { "NDSName=User", "LDAPNames=inetOrgPerson" }, { "NDSName=Volume", "LDAPNames=volume" } };

    public FalconPlusUtil() {
    }

    /**
     * Collects the default attributes for a new LDAP Group: the config version, the attribute and
     * class mapping lists, clear-text password permission and three referral settings. If the
     * schema definition cannot be obtained, an empty Vector is returned. If a namespace or
     * component error occurs later, the exception is printed and then rethrown, so no partial
     * list reaches the caller.
     */
    public static Vector configureNewLDAPGroupObject(ObjectEntry newObj, TaskContext context, String nds_version) throws NamespaceException, ComponentCreationException{
        // Elements are added in a fixed order, and this same Vector is returned either empty or
        // fully filled.
        Vector newComps = new Vector();
        // Declared with the general SchemaDefinition type although an NDSSchemaDefinition is
        // assigned. Only getAttributeDefinition is called on it, which the general type offers.
        SchemaDefinition schemaDef = null;

        try {
            // Assumes the object's type belongs to an NDSNamespace. Any other namespace makes this
            // cast throw ClassCastException, which is not caught, because only SPIException is
            // handled here.
            schemaDef = (NDSSchemaDefinition) ((NDSNamespace) newObj.getObjectType().getNamespace()).getSchemaDefinition(newObj);
        } catch (SPIException spie) {
            // The caller gets no exception in this case, so an empty Vector is its only sign that
            // the schema could not be read.
            return newComps;
        }
        
        // Six attributes are built in this order: config version, attribute list, class list,
        // clear-text password flag, search referral usage, other referral usage and default
        // referral behavior. Each is added to newComps only after its value has been created, so a
        // failure leaves the block before that attribute is added.
        try {
            //configuring current Group object
            AttributeDefinition ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.A_CONFIG_VERSION", context));
            // The cast requires the schema to return an NDSAttributeDefinition. The attribute name
            // comes from the bundle key, so renaming the attribute means editing the bundle rather
            // than this class.
            ObjectAttribute oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            // The version String goes to the integer syntax unchanged. Any
            // ComponentCreationException from the conversion reaches the matching catch below.
            oaAttr.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(nds_version));
            newComps.addElement(oaAttr);

            //add attrList to new Group
            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Group.ATTRIBUTE_LIST", context));
            // The attribute starts with no components. The call below fills it from the attribute
            // mapping table before it is added.
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            // Receives the full attribute table, all of its rows at once. If the call throws a
            // NamespaceException or ComponentCreationException, the attribute list is never added.
            LDAPUtil.prepareCIListAttr((NDSObjectAttribute)oaAttr, m_CIListAttrMappings);
            newComps.addElement(oaAttr);

            //add classList to new Group
            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Group.CLASS_LIST", context));
            // A fresh NDSObjectAttribute is created for each setting and reuses the oaAttr
            // variable. The attribute added on the previous line stays in the Vector, unaffected.
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            // Same step as the attribute list, but fed from the class mapping table.
            LDAPUtil.prepareCIListAttr((NDSObjectAttribute)oaAttr, m_CIListClassMappings);
            newComps.addElement(oaAttr);

            //add allowClearText to new Group
            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Group.ALLOW_CLEAR_TEXT_PASSWORD", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            // Clear-text passwords start disallowed: a single boolean false component.
            oaAttr.addComponent(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(false)));
            newComps.addElement(oaAttr);

            //add searchReferralUsage to new Group
            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Group.SEARCH_REFERRAL_USAGE", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            // Search referral usage starts at the integer 1, and other referral usage below uses
            // the same value.
            oaAttr.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(1)));
            newComps.addElement(oaAttr);

            //add otherReferralUsage to new Group
            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Group.OTHER_REFERRAL_USAGE", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            // Same value of 1 as search referral usage, under a different bundle key.
            oaAttr.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(1)));
            newComps.addElement(oaAttr);

            //add defaultReferralBehavior to new Group
            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Group.DEFAULT_REFERRAL_BEHAVIOR", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            // Default referral behavior starts at 0, unlike the two referral-usage settings above.
            oaAttr.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(0)));
            newComps.addElement(oaAttr);

        } catch (NamespaceException nme) {
            // Errors are reported to standard output and the stack trace, then rethrown.
            System.out.println("NamespaceException: " + nme.toString());
            // The stack trace goes to standard error, while the println above goes to standard
            // output, so the two reports can land in different streams.
            nme.printStackTrace();
            // Rethrows the same exception object, so the caller sees the original type and stack
            // trace. The partly filled newComps is discarded.
            throw nme;
        } catch (ComponentCreationException cce) {
            System.out.println("ComponentCreationException: " + cce.toString());
            cce.printStackTrace();
            // Same handling as the namespace case: print, then rethrow the original exception
            // object.
            throw cce;
        }

        // On success the Vector holds exactly six attributes, config version first.
        return newComps;
    }

    /**
     * Collects the default attributes for a new LDAP Server. As in the group method, namespace
     * and component errors are printed and then rethrown, so no partial list reaches the caller.
     * An unavailable schema definition still yields an empty Vector.
     */
    public static Vector configureNewLDAPServerObject(ObjectEntry newObj, TaskContext context, String nds_version) throws NamespaceException, ComponentCreationException {
        // On success the Vector ends up holding 22 attributes, or 23 when the bind-restrictions
        // block below runs.
        Vector newComps = new Vector();
        // Declared with the NDS type, unlike the group method. Both methods call only
        // getAttributeDefinition on it.
        NDSSchemaDefinition schemaDef = null;

        try {
            // Same lookup as the group method. A namespace that is not an NDSNamespace throws an
            // uncaught ClassCastException, and only SPIException is turned into an empty result.
            schemaDef = (NDSSchemaDefinition) ((NDSNamespace) newObj.getObjectType().getNamespace()).getSchemaDefinition(newObj);
        } catch (SPIException spie) {
            // As in the group method, an empty Vector with no exception is the only failure signal
            // the caller receives.
            return newComps;
        }
        
        // The blocks run in a fixed order. The first attribute whose definition or value cannot be
        // built ends the whole method through the catches below.
        try {
            //configuring current LDAP Server object
            AttributeDefinition ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.A_CONFIG_VERSION", context));
            // The config version attribute is built exactly as in the group method and is the
            // first element added.
            ObjectAttribute oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            // nds_version is passed as a String to the integer syntax. It is compared again near
            // the end to decide whether bind restrictions are added.
            oaAttr.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(nds_version));
            newComps.addElement(oaAttr);

            //default values for the new LDAP Server
            int screenLevel = 0;
            // Integer defaults are 0 except the two ports. The boolean defaults are true for
            // tcpEnable, sslEnable, pSearchEnable, iPSearchLimits and eventMonitoringEnable, and
            // false for sslMutualAuthEnable, nonStdClientSchemaCompatEnable and tlsRequired.
            int bindLimit = 0;
            int idleTimeout = 0;
            int notUsed1 = 0;
            boolean tcpEnable = true;
            boolean sslEnable = true;
            // 389 and 636 are the well-known ports for plain LDAP and LDAP over SSL. Both
            // listeners start enabled.
            int tcpPort = 389;
            int sslPort = 636;
            int searchSizeLimit = 0;
            int searchTimeLimit = 0;
            int filteredReplicaUsage = 0;
            boolean sslMutualAuthEnable = false;
            boolean pSearchEnable = true;
            boolean nonStdClientSchemaCompatEnable = false;
            int pSearchMaxOps = 0;
            boolean iPSearchLimits = true;
            boolean tlsRequired = false;
            boolean eventMonitoringEnable = true;
            int maxEventMonitorLoad = 0;
            int clientCertFlags = 0;
            // Read only inside the version check near the end, so it reaches the Vector only for
            // versions other than the one compared there.
            int bindRestrictions = 0;

            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.SCREEN_LEVEL", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            // screenLevel is boxed as an Integer of 0. The next two settings, bind limit and idle
            // timeout, also start at 0.
            oaAttr.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(screenLevel)));
            newComps.addElement(oaAttr);

            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.SERVER_BIND_LIMIT", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            oaAttr.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(bindLimit)));
            newComps.addElement(oaAttr);

            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.SERVER_IDLE_TIMEOUT", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            oaAttr.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(idleTimeout)));
            newComps.addElement(oaAttr);

            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.ENABLE_TCP", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            // Each enable flag is added directly before its port: TCP flag then TCP port, SSL flag
            // then SSL port.
            oaAttr.addComponent(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(tcpEnable)));
            newComps.addElement(oaAttr);

            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.TCP_PORT", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            oaAttr.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(tcpPort)));
            newComps.addElement(oaAttr);

            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.ENABLE_SSL", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            oaAttr.addComponent(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(sslEnable)));
            newComps.addElement(oaAttr);

            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.SSL_PORT", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            oaAttr.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(sslPort)));
            newComps.addElement(oaAttr);

            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.SEARCH_SIZE_LIMIT", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            // The search size limit and the search time limit below both default to 0.
            oaAttr.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(searchSizeLimit)));
            newComps.addElement(oaAttr);

            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.SEARCH_TIME_LIMIT", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            oaAttr.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(searchTimeLimit)));
            newComps.addElement(oaAttr);

            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.FILTERED_REPLICA_USAGE", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            oaAttr.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(filteredReplicaUsage)));
            newComps.addElement(oaAttr);

            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.NON_STD_CLIENT_SCHEMA_COMPAT_MODE", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            // Schema compatibility mode starts off (false), and SSL mutual authentication, added
            // next, also starts off.
            oaAttr.addComponent(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(nonStdClientSchemaCompatEnable)));
            newComps.addElement(oaAttr);

            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.SSL_ENABLE_MUTUAL_AUTH", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            oaAttr.addComponent(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(sslMutualAuthEnable)));
            newComps.addElement(oaAttr);

            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.ENABLE_PSEARCH", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            // Persistent search starts enabled. It is followed by its maximum-operations count of
            // 0 and its ignore-limits flag of true.
            oaAttr.addComponent(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(pSearchEnable)));
            newComps.addElement(oaAttr);

            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.MAX_PSEARCH_OPS", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            oaAttr.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(pSearchMaxOps)));
            newComps.addElement(oaAttr);

            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.IGNORE_PSEARCH_LIMITS", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            oaAttr.addComponent(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(iPSearchLimits)));
            newComps.addElement(oaAttr);

            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.ENABLE_EVENT_MONITORING", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            // Event monitoring starts enabled, with a maximum event monitor load of 0 added right
            // after.
            oaAttr.addComponent(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(eventMonitoringEnable)));
            newComps.addElement(oaAttr);

            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.MAX_EVENT_MONITOR_LOAD", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            oaAttr.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(maxEventMonitorLoad)));
            newComps.addElement(oaAttr);

            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.TLS_REQUIRED", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            // TLS is not required by default (false), and the client certificate setting that
            // follows starts at 0.
            oaAttr.addComponent(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(tlsRequired)));
            newComps.addElement(oaAttr);

            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.CLIENT_CERT_USAGE", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            oaAttr.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(clientCertFlags)));
            newComps.addElement(oaAttr);

            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.NON_STD_ALL_USERS", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            // Uses the constant Boolean.TRUE directly instead of a local default, so it has no
            // entry in the defaults block above.
            oaAttr.addComponent(NDSSyntax.SYN_BOOLEAN.createValueComponent(Boolean.TRUE));
            newComps.addElement(oaAttr);

            // String.equals is exact and case-sensitive, so bind restrictions are skipped only
            // when nds_version matches the bundle's version string character for character. For
            // example, a value with a trailing space would still add them. A null nds_version
            // throws NullPointerException here.
            if (!nds_version.equals(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Version.FALCON_LDAP_VERSION", context))) {
                ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.BIND_RESTRICTIONS", context));
                oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
                oaAttr.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(bindRestrictions)));
                // Only on this branch does the count reach 23. Otherwise the Vector holds 22
                // attributes.
                newComps.addElement(oaAttr);
            }

            // Runs whatever the version, so this is always the last attribute added, after the
            // optional bind restrictions.
            ad = schemaDef.getAttributeDefinition(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.DEREF_ALIAS", context));
            oaAttr = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            // Alias dereferencing starts off, set with the constant Boolean.FALSE.
            oaAttr.addComponent(NDSSyntax.SYN_BOOLEAN.createValueComponent(Boolean.FALSE));
            newComps.addElement(oaAttr);

        } catch (NamespaceException nme) {
            // Unlike the group method, only the stack trace is printed, with no message line on
            // standard output before the rethrow.
            nme.printStackTrace();
            throw nme;
        } catch (ComponentCreationException cce) {
            cce.printStackTrace();
            // Rethrows the original exception object, so any partly filled Vector is dropped just
            // as in the group method.
            throw cce;
        }

        // On success the attributes come back in the order they were built, config version first
        // and alias dereferencing last.
        return newComps;
    }
}
