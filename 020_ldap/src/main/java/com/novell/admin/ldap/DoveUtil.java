/*
 * Builds the initial attribute sets for newly created LDAP Group and LDAP Server directory
 * objects. Each public method resolves the NDS schema for the given ObjectEntry and looks up each
 * attribute definition by a name read from the templates.LDAPResources bundle for the supplied
 * TaskContext. It wraps a default value in an NDSObjectAttribute and appends it to a Vector that
 * is handed back to the caller. The two static tables pair NDS attribute and class names with LDAP
 * names, and they feed the group's attribute-map and class-map values through
 * LDAPUtil.prepareCIListAttr. If the schema lookup fails, the caller gets an empty Vector; a
 * missing optional attribute is printed and skipped, and any other namespace or component error is
 * printed and rethrown, so no partial result escapes.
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
 * Offers only static members, so callers use it without creating an instance; the two configure
 * methods share nothing but the mapping tables and the resource-bundle lookup pattern.
 */
public class DoveUtil {

    private static String filename = "DoveUtil";

    /**
     * Maps NDS attribute names to LDAP attribute names for the LDAP Group attribute list. Each row
     * is four "key=value" strings in a fixed order: NDSName, LDAPNames, Obsolete and Description,
     * the last two left empty in every row here. LDAPNames may hold several names joined by '$',
     * as in "cn$commonName" for NDSName CN. Binary attributes list the ";binary" form first and
     * then the plain name, as in "userCertificate;binary$userCertificate". The rows go unchanged
     * to LDAPUtil.prepareCIListAttr, so a new row should keep the same key prefixes and field
     * order.
     */
    private static String[][] m_CIListAttrMappings = {
            {"NDSName=authorityRevocationList", 
             "LDAPNames=authorityRevocationList;binary$authorityRevocationList",
             "Obsolete=", "Description="
            },
            {"NDSName=C",                       
             "LDAPNames=c$countryName",
             "Obsolete=", "Description="                                            
            },                       
            {"NDSName=cACertificate",           
             "LDAPNames=cACertificate;binary$cACertificate",
             "Obsolete=", "Description="
            },                   
            {"NDSName=certificateRevocationList",
             "LDAPNames=certificateRevocationList;binary$certificateRevocationList",
             "Obsolete=", "Description="                                     
            },          
            {"NDSName=CN",                      
             "LDAPNames=cn$commonName",
             "Obsolete=", "Description="                                   
            },                      
            {"NDSName=Cross Certificate Pair",  
             "LDAPNames=ndsCrossCertificatePair",
             "Obsolete=", "Description="                            
            },  
            {"NDSName=crossCertificatePair",    
             "LDAPNames=crossCertificatePair;binary$crossCertificatePair",
             "Obsolete=", "Description="
            },    
            {"NDSName=dc",                      
             "LDAPNames=dc",
             "Obsolete=", "Description="                              
            },
            {"NDSName=deltaRevocationList",     
             "LDAPNames=deltaRevocationList;binary$deltaRevocationList",
             "Obsolete=", "Description="                                 
            },
            {"NDSName=Description",             
             "LDAPNames=description$multiLineDescription",
             "Obsolete=", "Description="                                   
            },             
            {"NDSName=DS Revision",             
             "LDAPNames=dsRevision",
             "Obsolete=", "Description="                                    
            },             
            {"NDSName=enhancedSearchGuide",     
             "LDAPNames=enhancedSearchGuide",
             "Obsolete=", "Description="                             
            },     
            {"NDSName=Generational Qualifier",  
             "LDAPNames=generationQualifier",
             "Obsolete=", "Description="                           
            },  
            {"NDSName=GID",                     
             "LDAPNames=groupID",
             "Obsolete=", "Description="                                   
            },                     
            {"NDSName=Home Directory",          
             "LDAPNames=ndsHomeDirectory",
             "Obsolete=", "Description="                    
            },          
            {"NDSName=Initials",                
             "LDAPNames=initials",
             "Obsolete=", "Description="                            
            },                
            {"NDSName=Internet EMail Address",  
             "LDAPNames=mail",
             "Obsolete=", "Description="                            
            },
            {"NDSName=L",                       
             "LDAPNames=l$localityname",
             "Obsolete=", "Description="                                  
            },                       
            {"NDSName=LDAP Allow Clear Text Password",
             "LDAPNames=ldapAllowClearTextPassword",
             "Obsolete=", "Description="
             },
            {"NDSName=LDAP Anonymous Identity",
             "LDAPNames=ldapAnonymousIdentity",
             "Obsolete=", "Description="
             },
            {"NDSName=LDAP Attribute Map v11",  
             "LDAPNames=ldapAttributeMap",
             "Obsolete=", "Description="                           
            },  
            {"NDSName=LDAP Class Map v11",      
             "LDAPNames=ldapClassMap",
             "Obsolete=", "Description="                                
            },      
            {"NDSName=LDAP Enable SSL",         
             "LDAPNames=ldapEnableSSL",
             "Obsolete=", "Description="                               
            },         
            {"NDSName=LDAP Enable TCP",         
             "LDAPNames=ldapEnableTCP",
             "Obsolete=", "Description="                               
            },         
            {"NDSName=LDAP Group",              
             "LDAPNames=ldapGroupDN",
             "Obsolete=", "Description="                                  
            },              
            {"NDSName=LDAP Host Server",        
             "LDAPNames=ldapHostServer",
             "Obsolete=", "Description="                            
            },        
            {"NDSName=LDAP Referral",           
             "LDAPNames=ldapReferral",
             "Obsolete=", "Description="                               
            },           
            {"NDSName=LDAP Screen Level",       
             "LDAPNames=ldapTraceLevel",
             "Obsolete=", "Description="                             
            },       
            {"NDSName=LDAP Server",             
             "LDAPNames=ldapServerDN",
             "Obsolete=", "Description="                                 
            },             
            {"NDSName=ldapLBURPNumWriterThreads",
             "LDAPNames=noOfThreads",
             "Obsolete=", "Description="
            },
            {"NDSName=ldapChainSecureRequired",  
             "LDAPNames=secureChain",
             "Obsolete=", "Description="                       
            },  
            {"NDSName=LDAP Server Bind Limit",  
             "LDAPNames=ldapServerBindLimit",
             "Obsolete=", "Description="    
            },
            {"NDSName=LDAP Server Idle Timeout",  
             "LDAPNames=ldapServerIdleTimeout",
             "Obsolete=", "Description="
            },
            {"NDSName=LDAP Server List",  
             "LDAPNames=ldapServerList",
             "Obsolete=", "Description="    
            },
            {"NDSName=LDAP SSL Port",  
             "LDAPNames=ldapSSLPort",
             "Obsolete=", "Description="    
            }, 
            {"NDSName=LDAP TCP Port",  
             "LDAPNames=ldapTCPPort",
             "Obsolete=", "Description="    
            },  
            {"NDSName=LDAP:keyMaterialName",   
             "LDAPNames=ldapKeyMaterialName",
             "Obsolete=", "Description="    
            },
            {"NDSName=LDAP:searchReferralUsage",
             "LDAPNames=ldapSearchReferralUsage",
             "Obsolete=", "Description="
            },
            {"NDSName=Login Allowed Time Map", 
             "LDAPNames=loginAllowedTimeMap",
             "Obsolete=", "Description="
            },
            {"NDSName=Member",                 
             "LDAPNames=uniqueMember$member",
             "Obsolete=", "Description="
            },
            {"NDSName=Notify",                 
             "LDAPNames=notify",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:administratorContactInfo", 
             "LDAPNames=administratorContactInfo",
             "Obsolete=", "Description="
            }, 
            {"NDSName=NSCP:adminURL",          
             "LDAPNames=adminURL",
             "Obsolete=", "Description="
            }, 
            {"NDSName=NSCP:AmailAccessDomain", 
             "LDAPNames=mailAccessDomain",
             "Obsolete=", "Description="
            },                        
            {"NDSName=NSCP:AmailAlternateAddress",    
             "LDAPNames=mailAlternateAddress",
             "Obsolete=", "Description="
            }, 
            {"NDSName=NSCP:AmailAutoReplyMode",       
             "LDAPNames=mailAutoReplyMode",
             "Obsolete=", "Description="
            }, 
            {"NDSName=NSCP:AmailAutoReplyText",       
             "LDAPNames=mailAutoReplyText",
             "Obsolete=", "Description="
            }, 
            {"NDSName=NSCP:AmailDeliveryOption",      
             "LDAPNames=mailDeliveryOption",
             "Obsolete=", "Description="
            }, 
            {"NDSName=NSCP:AmailForwardingAddress",
             "LDAPNames=mailForwardingAddress",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:AmailHost",         
             "LDAPNames=mailHost",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:AmailMessageStore", 
             "LDAPNames=mailMessageStore",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:AmailProgramDeliveryInfo",
             "LDAPNames=mailProgramDeliveryInfo",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:AmailQuota",        
             "LDAPNames=mailQuota",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:AnsLicensedFor",    
             "LDAPNames=nsLicensedFor",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:AnsLicenseEndTime", 
             "LDAPNames=nsLicenseEndTime",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:AnsLicenseStartTime",
             "LDAPNames=nsLicenseStartTime",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:employeeNumber",    
             "LDAPNames=employeeNumber",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:installationTimeStamp", 
             "LDAPNames=installationTimeStamp",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:mailRoutingAddress", 
             "LDAPNames=mailRoutingAddress",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:memberCertificateDesc", 
             "LDAPNames=memberCertificateDescription",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:mgrpRFC822mailmember", 
             "LDAPNames=mgrpRFC822mailmember",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:ngcomponentCIS",    
             "LDAPNames=ngcomponent",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:nsaclrole",         
             "LDAPNames=nsaclrole",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:nscreator",         
             "LDAPNames=nscreator",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:nsflags",           
             "LDAPNames=nsflags",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:nsnewsACL",         
             "LDAPNames=nsnewsACL",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:nsprettyname",      
             "LDAPNames=nsprettyname",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:serverHostName",    
             "LDAPNames=serverHostName",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:serverProductName", 
             "LDAPNames=serverProductName",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:serverRoot",        
             "LDAPNames=serverRoot",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:serverVersionNumber",
             "LDAPNames=serverVersionNumber",
             "Obsolete=", "Description="
            },
            {"NDSName=NSCP:subtreeACI",        
             "LDAPNames=subtreeACI",
             "Obsolete=", "Description="
            },
            {"NDSName=O",                      
             "LDAPNames=o$organizationname",
             "Obsolete=", "Description="
            },
            {"NDSName=Object Class",           
             "LDAPNames=objectClass",
             "Obsolete=", "Description="
            },
            {"NDSName=Operator",               
             "LDAPNames=operator",
             "Obsolete=", "Description="
            },
            {"NDSName=OU",                     
             "LDAPNames=ou$organizationalUnitName",
             "Obsolete=", "Description="
            },                     
            {"NDSName=Owner",                  
             "LDAPNames=owner",
             "Obsolete=", "Description="
            },
            {"NDSName=Path",                   
             "LDAPNames=path",
             "Obsolete=", "Description="
            },                   
            {"NDSName=Physical Delivery Office Name", 
             "LDAPNames=physicalDeliveryOfficeName",
             "Obsolete=", "Description="
            }, 
            {"NDSName=Postal Address",         
             "LDAPNames=postalAddress",
             "Obsolete=", "Description="
            }, 
            {"NDSName=Postal Code",            
             "LDAPNames=postalCode",
             "Obsolete=", "Description="
            }, 
            {"NDSName=Postal Office Box",      
             "LDAPNames=postOfficeBox",
             "Obsolete=", "Description="
            }, 
            {"NDSName=preferredDeliveryMethod",
             "LDAPNames=preferredDeliveryMethod",
             "Obsolete=", "Description="
            },
            {"NDSName=presentationAddress",    
             "LDAPNames=presentationAddress",
             "Obsolete=", "Description="
            },
            {"NDSName=Printer",                
             "LDAPNames=printer",
             "Obsolete=", "Description="
            },
            {"NDSName=Printer Configuration",  
             "LDAPNames=printerConfiguration",
             "Obsolete=", "Description="
            },
            {"NDSName=protocolInformation",    
             "LDAPNames=protocolInformation",
             "Obsolete=", "Description="
            },
            {"NDSName=Queue",                  
             "LDAPNames=queue",
             "Obsolete=", "Description="
            },
            {"NDSName=registeredAddress",      
             "LDAPNames=registeredAddress",
             "Obsolete=", "Description="
            },
            {"NDSName=Revision",               
             "LDAPNames=revision",
             "Obsolete=", "Description="
            },
            {"NDSName=S",                      
             "LDAPNames=st$stateOrProvinceName",
             "Obsolete=", "Description="
            },                      
            {"NDSName=SA",                     
             "LDAPNames=street",
             "Obsolete=", "Description="
            },                     
            {"NDSName=searchGuide",            
             "LDAPNames=searchGuide",
             "Obsolete=", "Description="
            },
            {"NDSName=Serial Number",          
             "LDAPNames=serialNumber",
             "Obsolete=", "Description="
            },
            {"NDSName=Server",                 
             "LDAPNames=server",
             "Obsolete=", "Description="
            },
            {"NDSName=Status",                 
             "LDAPNames=status",
             "Obsolete=", "Description="
            },
            {"NDSName=supportedAlgorithms",    
             "LDAPNames=supportedAlgorithms",
             "Obsolete=", "Description="
            },
            {"NDSName=supportedApplicationContext", 
             "LDAPNames=supportedApplicationContext",
             "Obsolete=", "Description="
            }, 
            {"NDSName=Surname",                
             "LDAPNames=sn$surname",
             "Obsolete=", "Description="
            },                
            {"NDSName=Telephone Number",       
             "LDAPNames=telephoneNumber",
             "Obsolete=", "Description="
            },
            {"NDSName=teletexTerminalIdentifier",
             "LDAPNames=teletexTerminalIdentifier",
             "Obsolete=", "Description="
            },
            {"NDSName=telexNumber",            
             "LDAPNames=telexNumber",
             "Obsolete=", "Description="
            },
            {"NDSName=Title",                  
             "LDAPNames=title",
             "Obsolete=", "Description="
            },
            {"NDSName=uniqueID",               
             "LDAPNames=uid",
             "Obsolete=", "Description="
            },
            {"NDSName=userCertificate",        
             "LDAPNames=userCertificate;binary$userCertificate",
             "Obsolete=", "Description="
            },
            {"NDSName=x500UniqueIdentifier",   
             "LDAPNames=x500UniqueIdentifier",
             "Obsolete=", "Description="
            }
    };

    /**
     * Uses the same four-field row layout as the attribute table, but for object classes; it feeds
     * the group's class list. One NDS class can map to several LDAP names here too, as Group does
     * to "groupOfNames$groupOfUniqueNames$group", and NDS class User maps to inetOrgPerson. Some
     * NDS names, such as LDAP Group, LDAP Server, Printer and Server, also appear in the attribute
     * table. That is expected, because one table names attributes and the other names classes.
     */
    private static String[][] m_CIListClassMappings = {
            {"NDSName=Alias",                       
             "LDAPNames=alias",
             "Obsolete=", "Description="
            },                 
            {"NDSName=certificationAuthorityVer2",  
             "LDAPNames=certificationAuthority-V2",
             "Obsolete=", "Description="
            }, 
            {"NDSName=Computer",                    
             "LDAPNames=computer",
             "Obsolete=", "Description="
            },                  
            {"NDSName=Country",                     
             "LDAPNames=country",
             "Obsolete=", "Description="
            },                   
            {"NDSName=cRLDistributionPoint",        
             "LDAPNames=cRLDistributionPoint",
             "Obsolete=", "Description="
            },  
            {"NDSName=Device",                      
             "LDAPNames=device",
             "Obsolete=", "Description="
            },                     
            {"NDSName=Group",                       
             "LDAPNames=groupOfNames$groupOfUniqueNames$group",
             "Obsolete=", "Description="
            },                      
            {"NDSName=LDAP Group",                  
             "LDAPNames=ldapGroup",
             "Obsolete=", "Description="
            },                 
            {"NDSName=LDAP Server",                 
             "LDAPNames=ldapServer",
             "Obsolete=", "Description="
            },                
            {"NDSName=Locality",                    
             "LDAPNames=locality",
             "Obsolete=", "Description="
            },                   
            {"NDSName=NCP Server",                  
             "LDAPNames=ncpServer",
             "Obsolete=", "Description="
            },                
            {"NDSName=NSCP:groupOfCertificates",    
             "LDAPNames=groupOfCertificates",
             "Obsolete=", "Description="
            },    
            {"NDSName=NSCP:mailGroup1",             
             "LDAPNames=rfc822mailGroup$mailGroup",
             "Obsolete=", "Description="
            },             
            {"NDSName=NSCP:mailRecipient",          
             "LDAPNames=mailRecipient",
             "Obsolete=", "Description="
            },          
            {"NDSName=NSCP:NetscapeMailServer5",    
             "LDAPNames=netscapeMailServer",
             "Obsolete=", "Description="
            },    
            {"NDSName=NSCP:NetscapeServer5",        
             "LDAPNames=netscapeServer",
             "Obsolete=", "Description="
            },        
            {"NDSName=NSCP:nginfo3",                
             "LDAPNames=nginfo",
             "Obsolete=", "Description="
            },                
            {"NDSName=NSCP:nsLicenseUser",          
             "LDAPNames=nsLicenseUser",
             "Obsolete=", "Description="
            },  
            {"NDSName=Organization",                
             "LDAPNames=organization",
             "Obsolete=", "Description="
            },                
            {"NDSName=Person",                      
             "LDAPNames=person",
             "Obsolete=", "Description="
            },                     
            {"NDSName=Printer",                     
             "LDAPNames=printer",
             "Obsolete=", "Description="
            },                   
            {"NDSName=Resource",                    
             "LDAPNames=resource",
             "Obsolete=", "Description="
            },                  
            {"NDSName=Server",                      
             "LDAPNames=server",
             "Obsolete=", "Description="
            },                     
            {"NDSName=Top",                         
             "LDAPNames=top",
             "Obsolete=", "Description="
            },                        
            {"NDSName=Unknown",                     
             "LDAPNames=unknown",
             "Obsolete=", "Description="
            },                  
            {"NDSName=User",                        
             "LDAPNames=inetOrgPerson",
             "Obsolete=", "Description="
            },                     
            {"NDSName=Volume",                      
             "LDAPNames=volume",
             "Obsolete=", "Description="
            }                    
    };


    /**
     * Builds the default attribute values for a new LDAP Group object.
     */
    public static Vector configureNewLDAPGroupObject( ObjectEntry entry,
                                                      TaskContext context,
                                                      String version ) 
        throws NamespaceException, ComponentCreationException
    {
        // Every return hands back this Vector, so its element order is the order of the additions
        // below: version, attribute list, class list, clear-text flag, search referral usage,
        // other referral usage, and then secure chain if the schema defines it.
        Vector attributes = new Vector();
        SchemaDefinition sd;

        try {
            // Assumes the entry's object type belongs to an NDS namespace; any other namespace
            // type fails this cast with a ClassCastException, which the SPIException catch does
            // not handle.
            NDSNamespace ns = (NDSNamespace)entry.getObjectType().getNamespace();
            // The cast checks that the schema is the NDS kind even though sd is held as the
            // general SchemaDefinition; after this, only getAttributeDefinition is called on it.
            sd = (NDSSchemaDefinition)ns.getSchemaDefinition( entry );
        }
        catch ( SPIException spie ) {
            // A schema that cannot be fetched is not reported as an exception. Because every
            // successful path adds at least the version attribute, an empty Vector tells the
            // caller that the schema lookup failed.
            return attributes;
        }

        // Everything in this block except the secure chain attribute is mandatory. The first
        // NamespaceException or ComponentCreationException jumps to the outer catches, and the
        // attributes already gathered are dropped along with the Vector.
        try { 
            // The schema attribute name is not hard-coded: it comes from the
            // templates.LDAPResources bundle under key LDAPConstants.A_VERSION for the given
            // context. The bundle entry has to match a name the schema defines, because an unknown
            // name surfaces as a NamespaceException, as the optional blocks below rely on.
            AttributeDefinition vAD = sd.getAttributeDefinition( 
                      eMFrameUtils.getLocalizedString("templates.LDAPResources", 
                                                      "LDAPConstants.A_VERSION", 
                                                      context) );
            // The cast to NDSAttributeDefinition ties this to the NDS schema. The new
            // NDSObjectAttribute holds no value until addComponent supplies one.
            ObjectAttribute vOA = new NDSObjectAttribute( (NDSAttributeDefinition)vAD );
            // The caller's version string is stored as a case-ignore string value; this method
            // does not check it for null or empty before handing it to createValueComponent.
            vOA.addComponent( NDSSyntax.SYN_CI_STRING.createValueComponent( version ) );
            // The version attribute is the first element of the result, ahead of the two list
            // attributes.
            attributes.addElement( vOA );

            // Attribute List
            AttributeDefinition alAD = sd.getAttributeDefinition( 
                      eMFrameUtils.getLocalizedString("templates.LDAPResources", 
                                                      "LDAPConstants.Group.ATTRIBUTE_LIST", 
                                                      context) );
            // Only this attribute and the class list below are built as NDSObjectAttribute
            // variables, because LDAPUtil.prepareCIListAttr takes that type rather than
            // ObjectAttribute.
            NDSObjectAttribute alOA = new NDSObjectAttribute( (NDSAttributeDefinition)alAD );
            // Fills alOA in place from the whole m_CIListAttrMappings table; the attribute is
            // added to the result only after this call returns, so it goes in already populated.
            LDAPUtil.prepareCIListAttr(alOA, m_CIListAttrMappings);
            // Added second, right after the version attribute.
            attributes.addElement(alOA); 

            // Class List
            AttributeDefinition clAD = sd.getAttributeDefinition( 
                      eMFrameUtils.getLocalizedString("templates.LDAPResources", 
                                                      "LDAPConstants.Group.CLASS_LIST", 
                                                      context) );
            // The class list attribute is resolved through the bundle key
            // LDAPConstants.Group.CLASS_LIST, in the same way as the attribute list above.
            NDSObjectAttribute clOA = new NDSObjectAttribute( (NDSAttributeDefinition)clAD );
            // Fills clOA from m_CIListClassMappings rather than the attribute table; swapping the
            // two tables would put class names into the attribute map.
            LDAPUtil.prepareCIListAttr(clOA, m_CIListClassMappings);
            attributes.addElement(clOA); 

            // Allow Clear Password
            AttributeDefinition apAD = sd.getAttributeDefinition(
                      eMFrameUtils.getLocalizedString("templates.LDAPResources",
                                                      "LDAPConstants.Group.ALLOW_CLEAR_TEXT_PASSWORD",
                                                      context) );
            // This and the following single-valued attributes each get exactly one value component
            // before being added.
            ObjectAttribute apOA = new NDSObjectAttribute( (NDSAttributeDefinition)apAD );
            // A new group starts with clear-text passwords disallowed (false).
            apOA.addComponent(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(false)));
            attributes.addElement( apOA );

            // Search Referral Usage
            AttributeDefinition srAD = sd.getAttributeDefinition(
                      eMFrameUtils.getLocalizedString("templates.LDAPResources",
                                                      "LDAPConstants.Group.SEARCH_REFERRAL_USAGE",
                                                      context) );
            ObjectAttribute srOA = new NDSObjectAttribute( (NDSAttributeDefinition)srAD );
            // Search referral usage starts at the integer 1.
            srOA.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(1)));
            attributes.addElement( srOA );

            // Other Referral Usage
            AttributeDefinition orAD = sd.getAttributeDefinition(
                      eMFrameUtils.getLocalizedString("templates.LDAPResources",
                                                      "LDAPConstants.Group.OTHER_REFERRAL_USAGE",
                                                      context) );
            ObjectAttribute orOA = new NDSObjectAttribute( (NDSAttributeDefinition)orAD );
            // Other referral usage gets the same default of 1 as search referral usage.
            orOA.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(1)));
            attributes.addElement( orOA );

            // Secure chain has its own try block because the schema may not define this attribute.
            // Catching NamespaceException here lets the group be built without it, while a
            // ComponentCreationException still reaches the outer catch and aborts the whole build.
            try {
                 // Secure Chain Required
                 AttributeDefinition crAD = sd.getAttributeDefinition(
                           eMFrameUtils.getLocalizedString("templates.LDAPResources",
                                                           "LDAPConstants.Group.SECURE_CHAIN",
                                                           context) );
                 ObjectAttribute crOA = new NDSObjectAttribute( (NDSAttributeDefinition)crAD );
                 // When the attribute exists, a new group starts with secure chaining not required
                 // (false).
                 crOA.addComponent(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(false)));
                 attributes.addElement( crOA );
            }
            catch(NamespaceException e3) {
                 // The failure is only printed to standard output; the result simply has six
                 // elements instead of seven.
                 System.out.println("looking for secure chain attribute..failed..its ok");
            }

        }
        catch(NamespaceException e) {
            // Any mandatory attribute that is missing from the schema, or whose bundle name does
            // not resolve, ends here.
            System.out.println("NamespaceException: " + e.toString());
            // The exception is printed and then rethrown unchanged, so the caller sees the
            // original type and gets no partial Vector.
            throw e;
        }
        catch(ComponentCreationException e2) {
            // A value component that could not be created is handled the same way: it is printed
            // to standard output and rethrown.
            System.out.println("ComponentCreationException: " + e2.toString());
            throw e2;
        }

        // Reached only when all six mandatory attributes were built; the Vector holds six or seven
        // elements, depending on whether secure chain was found.
        return attributes;
    }


    /**
     * Builds the default attribute values for a new LDAP Server object.
     */
    public static Vector configureNewLDAPServerObject( ObjectEntry entry, 
                                                       TaskContext context,
                                                       String version ) 
        throws NamespaceException, ComponentCreationException
    {
        // Default values for LDAP Server attributes
        int screenLevel = 12288;
        // These locals are the only source of the defaults written below; each is boxed into its
        // attribute further down. screenLevel above is written as given, and each limit, count and
        // timeout starts at 0.
        int serverBindLimit = 0;
        int serverIdleTimeout = 0;
        int lburpThreadLimit = 0;
        // TCP and SSL are both enabled by default, so a new server gets both listeners switched on
        // together with the port values below.
        boolean enableTcp = true;
        boolean enableSsl = true;
        // 389 and 636 are the standard ports for LDAP and for LDAP over SSL.
        int tcpPort = 389;
        int sslPort = 636;
        int searchSizeLimit = 0;
        int searchTimeLimit = 0;
        int filteredReplicaUsage = 0;
        // Mutual authentication, persistent search and ignoring persistent-search limits all
        // default to off.
        boolean enableMutualAuth = false;
        boolean enablePSearch = false;
        int psearchMaxOps = 0;
        boolean ignorePSearchLimits = false;
        // Collects up to sixteen attributes: fifteen mandatory ones plus the optional LBURP thread
        // limit, in the order they are added below.
        Vector attributes = new Vector();
        // Unlike the group method, this holds the schema directly as NDSSchemaDefinition.
        NDSSchemaDefinition sd;

        try {
            NDSNamespace ns = (NDSNamespace)entry.getObjectType().getNamespace();
            // If this cast fails because the schema is not the NDS kind, the result is a
            // ClassCastException, not the empty-result path below.
            sd = (NDSSchemaDefinition)ns.getSchemaDefinition( entry );
        }
        catch ( SPIException spie ) {
            // As in the group method, a schema lookup failure returns an empty Vector instead of
            // throwing, and an empty result can come only from this path.
            return attributes;
        }

        // Every attribute in this block is mandatory except the LBURP thread limit. The first
        // NamespaceException or ComponentCreationException outside that inner block leaves through
        // the outer catches, and the partly filled Vector is discarded.
        try { 
            // LDAP Version
            AttributeDefinition vAD = sd.getAttributeDefinition( 
                      eMFrameUtils.getLocalizedString("templates.LDAPResources", 
                                                      "LDAPConstants.A_VERSION", 
                                                      context) );
            ObjectAttribute vOA = new NDSObjectAttribute( (NDSAttributeDefinition)vAD );
            // The caller's version string is stored as a case-ignore string, just as for groups;
            // it is not checked before use.
            vOA.addComponent( NDSSyntax.SYN_CI_STRING.createValueComponent( version ) );
            attributes.addElement( vOA );

            // Screen Level
            AttributeDefinition slAD = sd.getAttributeDefinition( 
                      eMFrameUtils.getLocalizedString("templates.LDAPResources", 
                                                      "LDAPConstants.Server.SCREEN_LEVEL", 
                                                      context) );
            ObjectAttribute slOA = new NDSObjectAttribute( (NDSAttributeDefinition)slAD );
            // screenLevel is boxed and stored as an integer value exactly as set above.
            slOA.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(screenLevel)));
            attributes.addElement( slOA );

            // The LBURP thread limit is optional: a schema without it raises a NamespaceException
            // that is caught right here, so the remaining mandatory attributes are still built. A
            // ComponentCreationException from this block is not caught here and still aborts the
            // method.
            try {
                // LBURP Thread Limit
                AttributeDefinition lburpAD = sd.getAttributeDefinition( 
                          eMFrameUtils.getLocalizedString("templates.LDAPResources", 
                                                          "LDAPConstants.Server.LBURP_THREAD_LIMIT", 
                                                          context) );
                ObjectAttribute lburpOA = new NDSObjectAttribute( (NDSAttributeDefinition)lburpAD );
                // A new server gets 0 as its LBURP thread limit when the attribute exists.
                lburpOA.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(lburpThreadLimit)));
                attributes.addElement( lburpOA ); 
            }
            catch(NamespaceException e3) {
                // The failure is only printed to standard output, and the result then holds
                // fifteen elements.
                System.out.println("looking for lburp threads attribute..failed..its ok");
            }

            // Max Bind Limit
            AttributeDefinition blAD = sd.getAttributeDefinition( 
                      eMFrameUtils.getLocalizedString("templates.LDAPResources", 
                                                      "LDAPConstants.Server.SERVER_BIND_LIMIT", 
                                                      context) );
            ObjectAttribute blOA = new NDSObjectAttribute( (NDSAttributeDefinition)blAD );
            // The bind limit is written as 0 from serverBindLimit.
            blOA.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(serverBindLimit)));
            attributes.addElement( blOA ); 

            // Idle Timeout
            AttributeDefinition itAD = sd.getAttributeDefinition( 
                      eMFrameUtils.getLocalizedString("templates.LDAPResources", 
                                                      "LDAPConstants.Server.SERVER_IDLE_TIMEOUT", 
                                                      context) );
            ObjectAttribute itOA = new NDSObjectAttribute( (NDSAttributeDefinition)itAD );
            // The idle timeout is written as 0 from serverIdleTimeout.
            itOA.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(serverIdleTimeout)));
            attributes.addElement( itOA );

            // Enable TCP
            AttributeDefinition entAD = sd.getAttributeDefinition( 
                      eMFrameUtils.getLocalizedString("templates.LDAPResources", 
                                                      "LDAPConstants.Server.ENABLE_TCP", 
                                                      context) );
            ObjectAttribute entOA = new NDSObjectAttribute( (NDSAttributeDefinition)entAD );
            // The enableTcp flag is written before the TCP port, and enableSsl before the SSL port
            // below, so each port follows its switch in the result.
            entOA.addComponent(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(enableTcp)));
            attributes.addElement( entOA );

            // TCP Port
            AttributeDefinition tpAD = sd.getAttributeDefinition( 
                      eMFrameUtils.getLocalizedString("templates.LDAPResources", 
                                                      "LDAPConstants.Server.TCP_PORT", 
                                                      context) );
            ObjectAttribute tpOA = new NDSObjectAttribute( (NDSAttributeDefinition)tpAD );
            // tcpPort (389) is stored as an integer value.
            tpOA.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(tcpPort)));
            attributes.addElement( tpOA );

            // Enable SSL
            AttributeDefinition essAD = sd.getAttributeDefinition( 
                      eMFrameUtils.getLocalizedString("templates.LDAPResources", 
                                                      "LDAPConstants.Server.ENABLE_SSL", 
                                                      context) );
            ObjectAttribute essOA = new NDSObjectAttribute( (NDSAttributeDefinition)essAD );
            essOA.addComponent(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(enableSsl)));
            attributes.addElement( essOA );

            // SSL Port
            AttributeDefinition spAD = sd.getAttributeDefinition( 
                      eMFrameUtils.getLocalizedString("templates.LDAPResources", 
                                                      "LDAPConstants.Server.SSL_PORT", 
                                                      context) );
            ObjectAttribute spOA = new NDSObjectAttribute( (NDSAttributeDefinition)spAD );
            // sslPort (636) is stored as an integer value.
            spOA.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(sslPort)));
            attributes.addElement( spOA );

            // Search Size Limit
            AttributeDefinition stlAD = sd.getAttributeDefinition( 
                      eMFrameUtils.getLocalizedString("templates.LDAPResources", 
                                                      "LDAPConstants.Server.SEARCH_SIZE_LIMIT", 
                                                      context) );
            ObjectAttribute stlOA = new NDSObjectAttribute( (NDSAttributeDefinition)stlAD );
            // The search size limit starts at 0.
            stlOA.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(searchSizeLimit)));
            attributes.addElement( stlOA );

            // Search Time Limit
            AttributeDefinition silAD = sd.getAttributeDefinition( 
                      eMFrameUtils.getLocalizedString("templates.LDAPResources", 
                                                      "LDAPConstants.Server.SEARCH_TIME_LIMIT", 
                                                      context) );
            ObjectAttribute silOA = new NDSObjectAttribute( (NDSAttributeDefinition)silAD );
            // The search time limit starts at 0.
            silOA.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(searchTimeLimit)));
            attributes.addElement( silOA );

            // Filtered Replica Usage
            AttributeDefinition freAD = sd.getAttributeDefinition( 
                      eMFrameUtils.getLocalizedString("templates.LDAPResources", 
                                                      "LDAPConstants.Server.FILTERED_REPLICA_USAGE", 
                                                      context) );
            ObjectAttribute freOA = new NDSObjectAttribute( (NDSAttributeDefinition)freAD );
            // Filtered replica usage starts at the integer 0.
            freOA.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(filteredReplicaUsage)));
            attributes.addElement( freOA );

            // Enable Mutual Auth
            AttributeDefinition emaAD = sd.getAttributeDefinition( 
                      eMFrameUtils.getLocalizedString("templates.LDAPResources", 
                                                      "LDAPConstants.Server.SSL_ENABLE_MUTUAL_AUTH", 
                                                      context) );
            ObjectAttribute emaOA = new NDSObjectAttribute( (NDSAttributeDefinition)emaAD );
            // SSL mutual authentication is disabled (false) for a new server.
            emaOA.addComponent(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(enableMutualAuth)));
            attributes.addElement( emaOA );

            // Enable PSearch
            AttributeDefinition epsAD = sd.getAttributeDefinition( 
                      eMFrameUtils.getLocalizedString("templates.LDAPResources", 
                                                      "LDAPConstants.Server.ENABLE_PSEARCH", 
                                                      context) );
            ObjectAttribute epsOA = new NDSObjectAttribute( (NDSAttributeDefinition)epsAD );
            // Persistent search is disabled (false) for a new server, and the two attributes after
            // it start at 0 and false.
            epsOA.addComponent(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(enablePSearch)));
            attributes.addElement( epsOA );

            // PSearch Max Operations
            AttributeDefinition pmoAD = sd.getAttributeDefinition( 
                      eMFrameUtils.getLocalizedString("templates.LDAPResources", 
                                                      "LDAPConstants.Server.MAX_PSEARCH_OPS", 
                                                      context) );
            ObjectAttribute pmoOA = new NDSObjectAttribute( (NDSAttributeDefinition)pmoAD );
            pmoOA.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(psearchMaxOps)));
            attributes.addElement( pmoOA );

            // Ignore PSearch Limits 
            AttributeDefinition plAD = sd.getAttributeDefinition( 
                      eMFrameUtils.getLocalizedString("templates.LDAPResources", 
                                                      "LDAPConstants.Server.IGNORE_PSEARCH_LIMITS", 
                                                      context) );
            ObjectAttribute plOA = new NDSObjectAttribute( (NDSAttributeDefinition)plAD );
            // Ignoring persistent-search limits is off (false); this is the last attribute added,
            // so it is the final element of the result.
            plOA.addComponent(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(ignorePSearchLimits)));
            attributes.addElement( plOA );

        }
        catch(NamespaceException e) {
            // Unlike the group method, this prints the full stack trace to standard error, then
            // rethrows the same exception so the caller can react to the original type.
            e.printStackTrace();
            throw e;
        }
        catch(ComponentCreationException e2) {
            // A value component that could not be created is handled the same way: its stack trace
            // is printed and the exception is rethrown.
            e2.printStackTrace();
            throw e2;
        }

        // Reached only when all fifteen mandatory attributes were built; the Vector holds fifteen
        // or sixteen elements, depending on whether the LBURP thread limit was found.
        return attributes;
    }

}
