/*
 * Defines the fixed catalogue of LDAP attribute syntaxes as constants. Each constant pairs a
 * display name, an OID, a value-handling strategy, a binary flag and a numeric id. The private
 * constructor appends every instance to a shared static list during class initialization, so the
 * list holds the constants in declaration order. The static lookups scan that list linearly by OID
 * or by id and return null when nothing matches, while getSyntaxes and getSyntaxCount expose the
 * list itself. Strategy classes point back to their constant through getSyntax, which ties both
 * sides to this class finishing its static initialization.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.Strategy;
import com.novell.admin.ns.Syntax;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The class is final and its constructor private, so no other class can add syntaxes; the set is
 * fixed to the constants declared below.
 */
public final class LDAPSyntax extends Syntax
{
	/**
	 * Matched exactly, case-sensitively, by getSyntax(String); for the standard syntaxes it is the
	 * dotted OID, e.g. 1.3.6.1.4.1.1466.115.121.1.15 for Directory String.
	 */
	private String syntaxOID;
	
	/**
	 * Must stay declared above the first constant: static initializers run in textual order and
	 * each constant's constructor appends to this Vector, so moving it below them would leave it
	 * null at that moment and class initialization would fail with a NullPointerException.
	 */
	private static Vector syntaxes = new Vector();

	/**
	 * Set from the constructor's fourth argument and read back by isBinarySyntax; it is true for,
	 * e.g., ACI, Certificate, JPEG, Octet String and Net Address, and false for Directory String
	 * or DN.
	 */
	private boolean isBinary;
	
	public static final int EDIR_ENCODING = 1;
	
	public static final int GSER_ENCODING = 2;

	/**
	 * Argument order for every constant: display name, OID, strategy instance, binary flag, id.
	 * For the standard syntaxes under 1.3.6.1.4.1.1466.115.121.1 the id equals the last OID arc,
	 * so this one gets 1 and SYN_UTC_TIME's arc .53 gives 53.
	 */
	public static final LDAPSyntax SYN_ACI = new LDAPSyntax("LDAP:ACI",
															"1.3.6.1.4.1.1466.115.121.1.1",
															new ACIStrategy(), 
															true, 
															1);

	public static final LDAPSyntax SYN_ACCESS_POINT = new LDAPSyntax("LDAP:Access Point",
																	  "1.3.6.1.4.1.1466.115.121.1.2",
																	  new AccessPointStrategy(), 
																	  false,
																	  2);

	public static final LDAPSyntax SYN_ATTRIBUTE_TYPE_DESCRIPTION = new LDAPSyntax("LDAP:Attribute Type Description",
																					 "1.3.6.1.4.1.1466.115.121.1.3",
																					 new AttributeTypeDescriptionStrategy(), 
																					 false,
																					 3);

	public static final LDAPSyntax SYN_AUDIO = new LDAPSyntax("LDAP:Audio",
															    "1.3.6.1.4.1.1466.115.121.1.4",
															    new AudioStrategy(), 
															    true, 
															    4);

	public static final LDAPSyntax SYN_BINARY = new LDAPSyntax("LDAP:Binary",
															"1.3.6.1.4.1.1466.115.121.1.5",
															new BinaryStrategy(), 
															true, 
															5);

	public static final LDAPSyntax SYN_BIT_STRING = new LDAPSyntax("LDAP:Bit String",
															  "1.3.6.1.4.1.1466.115.121.1.6",
															  new BitStringStrategy(), 
															  false, 
															  6);

	public static final LDAPSyntax SYN_BOOLEAN = new LDAPSyntax("LDAP:Boolean",
																"1.3.6.1.4.1.1466.115.121.1.7",
																new LDAPBooleanStrategy(), 
																false, 
																7);

	public static final LDAPSyntax SYN_CERTIFICATE = new LDAPSyntax("LDAP:Certificate",
																	"1.3.6.1.4.1.1466.115.121.1.8",
																	new CertificateStrategy(), 
																	true, 
																	8);

	public static final LDAPSyntax SYN_CERTIFICATE_LIST = new LDAPSyntax("LDAP:Certificate List",
																	     "1.3.6.1.4.1.1466.115.121.1.9",
																	     new CertificateListStrategy(), 
																	     true, 
																	     9);

	public static final LDAPSyntax SYN_CERTIFICATE_PAIR = new LDAPSyntax("LDAP:Certificate Pair",
																	     "1.3.6.1.4.1.1466.115.121.1.10",
																	     new CertificatePairStrategy(), 
																	     true, 
																	     10);

	public static final LDAPSyntax SYN_COUNTRY_STRING = new LDAPSyntax("LDAP:Country String",
																	    "1.3.6.1.4.1.1466.115.121.1.11",
																	    new CountryStringStrategy(), 
																	    false, 
																	    11);

	public static final LDAPSyntax SYN_DN = new LDAPSyntax("LDAP:DN",
														   "1.3.6.1.4.1.1466.115.121.1.12",
														    new DNStrategy(), 
														    false, 
														    12);

	public static final LDAPSyntax SYN_DATA_QUALITY_SYNTAX = new LDAPSyntax("LDAP:Data Quality Syntax",
																		    "1.3.6.1.4.1.1466.115.121.1.13",
																			new DataQualitySyntaxStrategy(), 
																			false, 
																			13);

	public static final LDAPSyntax SYN_DELIVERY_METHOD = new LDAPSyntax("LDAP:Delivery Method",
																	    "1.3.6.1.4.1.1466.115.121.1.14",
																	    new DeliveryMethodStrategy(), 
																	    false, 
																	    14);

	public static final LDAPSyntax SYN_DIRECTORY_STRING = new LDAPSyntax("LDAP:Directory String",
																		 "1.3.6.1.4.1.1466.115.121.1.15",
																		 new DirectoryStringStrategy(), 
																		 false, 
																		 15);

	public static final LDAPSyntax SYN_DIT_CONTENT_RULE_DESCRIPTION = new LDAPSyntax("LDAP:Dit Content Rule Description",
																				     "1.3.6.1.4.1.1466.115.121.1.16",
																				     new DitContentRuleDescriptionStrategy(), 
																				     false, 
																				     16);

	public static final LDAPSyntax SYN_DIT_STRUCTURAL_RULE_DESCRIPT = new LDAPSyntax("LDAP:Dit Structural Rule Descript",
																				     "1.3.6.1.4.1.1466.115.121.1.17",
																				     new DitStructuralRuleDescriptStrategy(), 
																				     false, 
																				     17);

	public static final LDAPSyntax SYN_DL_SUBMIT_PERMISSION = new LDAPSyntax("LDAP:DL Submit Permission",
																		     "1.3.6.1.4.1.1466.115.121.1.18",
																		     new DLSubmitPermissionStrategy(), 
																		     false, 
																		     18);

	public static final LDAPSyntax SYN_DSA_QUALITY_SYNTAX = new LDAPSyntax("LDAP:DSA Quality Syntax",
																		   "1.3.6.1.4.1.1466.115.121.1.19",
																		   new DSAQualitySyntaxStrategy(), 
																		   false, 
																		   19);

	public static final LDAPSyntax SYN_DSE_TYPE = new LDAPSyntax("LDAP:DSE Type",
																 "1.3.6.1.4.1.1466.115.121.1.20",
																 new DSETypeStrategy(), 
																 false, 
																 20);

	public static final LDAPSyntax SYN_ENHANCED_GUIDE = new LDAPSyntax("LDAP:Enhanced Guide",
																	   "1.3.6.1.4.1.1466.115.121.1.21",
																	   new EnhancedGuideStrategy(), 
																	   false, 
																	   21);

	public static final LDAPSyntax SYN_FAX_NUMBER = new LDAPSyntax("LDAP:Facsimile Telephone Number",
																	"1.3.6.1.4.1.1466.115.121.1.22",
																	new FaxNumberStrategy(), 
																	false, 
																	22);

	/**
	 * Two fax syntaxes are kept apart: Facsimile Telephone Number (id 22) is non-binary with
	 * FaxNumberStrategy, while Fax (id 23) is binary with FaxStrategy.
	 */
	public static final LDAPSyntax SYN_FAX = new LDAPSyntax("LDAP:Fax",
															"1.3.6.1.4.1.1466.115.121.1.23",
															new FaxStrategy(), 
															true, 
															23);

	public static final LDAPSyntax SYN_GENERALIZEDTIME = new LDAPSyntax("LDAP:Generalized Time",
																		"1.3.6.1.4.1.1466.115.121.1.24",
																		new GeneralizedTimeStrategy(), 
																		false, 
																		24);

	public static final LDAPSyntax SYN_GUIDE = new LDAPSyntax("LDAP:Guide",
															  "1.3.6.1.4.1.1466.115.121.1.25",
															  new GuideStrategy(), 
															  false, 
															  25);

	public static final LDAPSyntax SYN_IA5_STRING = new LDAPSyntax("LDAP:IA5 String",
																   "1.3.6.1.4.1.1466.115.121.1.26",
																   new IA5Strategy(), 
																   false, 
																   26);

	public static final LDAPSyntax SYN_INTEGER = new LDAPSyntax("LDAP:Integer",
																    "1.3.6.1.4.1.1466.115.121.1.27",
																    new LDAPIntegerStrategy(), 
																    false, 
																    27);

	public static final LDAPSyntax SYN_JPEG = new LDAPSyntax("LDAP:JPEG",
															"1.3.6.1.4.1.1466.115.121.1.28",
															 new JPEGStrategy(), 
															 true, 
															 28);

	public static final LDAPSyntax SYN_MASTER_SHADOW_ACCESS_POINTS = new LDAPSyntax("LDAP:Master Shadow Access Points",
																				     "1.3.6.1.4.1.1466.115.121.1.29",
																					new MasterShadowAccessPointsStrategy(), 
																					false, 
																					29);

	public static final LDAPSyntax SYN_MATCHING_RULE_DESCRIPTION = new LDAPSyntax("LDAP:Matching Rule Description",
																				  "1.3.6.1.4.1.1466.115.121.1.30",
																				  new MatchingRuleDescriptionStrategy(), 
																				  false, 
																				  30);

	public static final LDAPSyntax SYN_MATCHING_RULE_USE_DESCRIPTION = new LDAPSyntax("LDAP:Matching Rule Use Description",
																					   "1.3.6.1.4.1.1466.115.121.1.31",
																					   new MatchingRuleUseDescriptionStrategy(), 
																					   false, 
																					   31);

	public static final LDAPSyntax SYN_MAIL_PREFERENCE = new LDAPSyntax("LDAP:Mail Preference",
																		"1.3.6.1.4.1.1466.115.121.1.32",
																		new MailPreferenceStrategy(), 
																		false, 
																		32);

	public static final LDAPSyntax SYN_MHS_OR_ADDRESS = new LDAPSyntax("LDAP:MHS OR Address",
																	   "1.3.6.1.4.1.1466.115.121.1.33",
																	   new MHSOrAddressStrategy(), 
																	   false, 
																	   33);

	public static final LDAPSyntax SYN_NAME_UID = new LDAPSyntax("LDAP:Name And Optional UID",
																  "1.3.6.1.4.1.1466.115.121.1.34",
																  new NameAndUIDStrategy(), 
																  false, 
																  34);

	public static final LDAPSyntax SYN_NAME_FORM_DESCRIPTION = new LDAPSyntax("LDAP:Name Form Description",
																			  "1.3.6.1.4.1.1466.115.121.1.35",
																			  new NameFormDescriptionStrategy(), 
																			  false, 
																			  35);

	public static final LDAPSyntax SYN_NUMERIC_STRING = new LDAPSyntax("LDAP:Numeric String",
																		"1.3.6.1.4.1.1466.115.121.1.36",
																		new NumericStringStrategy(), 
																		false, 
																		36);


	public static final LDAPSyntax SYN_OBJECT_CLASS_DESCRIPTION = new LDAPSyntax("LDAP:Object Class Description",
																				 "1.3.6.1.4.1.1466.115.121.1.37",
																				 new ObjectClassDescriptionStrategy(), 
																				 false, 
																				 37);

	public static final LDAPSyntax SYN_OID = new LDAPSyntax("LDAP:OID",
								  							"1.3.6.1.4.1.1466.115.121.1.38",
								  							new OIDStrategy(), 
								  							false, 
								  							38);

	public static final LDAPSyntax SYN_OTHER_MAILBOX = new LDAPSyntax("LDAP:Other Mailbox",
																	  "1.3.6.1.4.1.1466.115.121.1.39",
																	  new OtherMailboxStrategy(), 
																	  false, 
																	  39);

	public static final LDAPSyntax SYN_OCTET_STRING = new LDAPSyntax("LDAP:Octet String",
																	 "1.3.6.1.4.1.1466.115.121.1.40",
																	 new OctetStringStrategy(), 
																	 true, 
																	 40);

	public static final LDAPSyntax SYN_POSTAL_ADDRESS = new LDAPSyntax("LDAP:Postal Address",
																	    "1.3.6.1.4.1.1466.115.121.1.41",
																	    new PostalAddressStrategy(), 
																	    false, 
																	    41);

	/**
	 * Protocol Information, Presentation Address and Printable String each get their own
	 * PrintableStringStrategy instance instead of a dedicated strategy class, so all three share
	 * that class's value handling.
	 */
	public static final LDAPSyntax SYN_PROTOCOL_INFORMATION = new LDAPSyntax("LDAP:Protocol Information",
																			  "1.3.6.1.4.1.1466.115.121.1.42",
																			  new PrintableStringStrategy(), 
																			  false, 
																			  42);

	public static final LDAPSyntax SYN_PRESENTATION_ADDRESS = new LDAPSyntax("LDAP:Presentation Address",
																	    	  "1.3.6.1.4.1.1466.115.121.1.43",
																	   		  new PrintableStringStrategy(), 
																	   		  false, 
																	   		  43);

	public static final LDAPSyntax SYN_PRINTABLE_STRING = new LDAPSyntax("LDAP:Printable String",
																	      "1.3.6.1.4.1.1466.115.121.1.44",
																	      new PrintableStringStrategy(), 
																	      false, 
																	      44);

	public static final LDAPSyntax SYN_SUBTREE_SPECIFICATION = new LDAPSyntax("LDAP:Subtree Specification",
																			   "1.3.6.1.4.1.1466.115.121.1.45",
																			   new SubtreeSpecificationStrategy(), 
																			   false, 
																			   45);

	public static final LDAPSyntax SYN_SUPPLIER_INFORMATION = new LDAPSyntax("LDAP:Supplier Information",
																			  "1.3.6.1.4.1.1466.115.121.1.46",
																			  new SupplierInformationStrategy(), 
																			  false, 
																			  46);

	public static final LDAPSyntax SYN_SUPPLIER_OR_CONSUMER = new LDAPSyntax("LDAP:Supplier Or Consumer",
																			  "1.3.6.1.4.1.1466.115.121.1.47",
																			  new SupplierOrConsumerStrategy(), 
																			  false, 
																			  47);

	public static final LDAPSyntax SYN_SUPPLIER_AND_CONSUMER = new LDAPSyntax("LDAP:Supplier And Consumer",
																		       "1.3.6.1.4.1.1466.115.121.1.48",
																		       new SupplierAndConsumerStrategy(), 
																		       false, 
																		       48);

	public static final LDAPSyntax SYN_SUPPORTED_ALGORITHM = new LDAPSyntax("LDAP:Supported Algorithm",
																			 "1.3.6.1.4.1.1466.115.121.1.49",
																			 new SupportedAlgorithmStrategy(), 
																			 true, 
																			 49);

	public static final LDAPSyntax SYN_TELEPHONE_NUMBER = new LDAPSyntax("LDAP:Telephone Number",
																		  "1.3.6.1.4.1.1466.115.121.1.50",
																		  new TelephoneNumberStrategy() ,
																		  false, 
																		  50);

	public static final LDAPSyntax SYN_TELETEX_TERMINAL_IDENTIFIER = new LDAPSyntax("LDAP:Teletex Terminal Identifier",
																					 "1.3.6.1.4.1.1466.115.121.1.51",
																					new TeletexTerminalIdentifierStrategy(), 
																					false, 
																					51);

	public static final LDAPSyntax SYN_TELEX_NUMBER = new LDAPSyntax("LDAP:Telex Number",
																	 "1.3.6.1.4.1.1466.115.121.1.52",
																	 new TelexNumberStrategy(), 
																	 false, 
																	 52);

	public static final LDAPSyntax SYN_UTC_TIME = new LDAPSyntax("LDAP:UTC Time",
																	  "1.3.6.1.4.1.1466.115.121.1.53",
																	  new UTCTimeStrategy(), 
																	  false, 
																	  53);
	
	/**
	 * Server-specific syntaxes under 2.16.840.1.113719.1.1.5.1 take 1000 plus the last OID arc as
	 * id: arc .6 gives 1006 here and arc .44 gives 1044 for SYN_NVDS_TYPED_NAME. This keeps them
	 * clear of the 1 to 53 standard range.
	 */
	public static final LDAPSyntax SYN_CI_LIST = new LDAPSyntax("LDAP:Case Ignore List",
																"2.16.840.1.113719.1.1.5.1.6",
																new CaseIgnoreListStrategy(),
																false,
																1006);
	
	public static final LDAPSyntax SYN_NET_ADDRESS = new LDAPSyntax("LDAP:Net Address",
																	"2.16.840.1.113719.1.1.5.1.12",
																	new NetAddressStrategy(), 
																	true, 
																	1012);
	
	public static final LDAPSyntax SYN_OCTET_LIST = new LDAPSyntax("LDAP:Octet List",
																    "2.16.840.1.113719.1.1.5.1.13",
																    new OctetListStrategy(), 
																    true, 
																    1013);	
	
	/**
	 * The tagged-string, tagged-name-and-string, tagged-name and typed-name strategies are all
	 * built with 2. The NDS and NVDS variant of each uses the same strategy class with the same
	 * argument, so the pairs differ here only in name, OID and id.
	 */
	public static final LDAPSyntax SYN_TAGGED_STRING = new LDAPSyntax("LDAP:Tagged String",
																      "2.16.840.1.113719.1.1.5.1.14",
																      new TaggedStringStrategy(2), 
																      false, 
																      1014);	

	public static final LDAPSyntax SYN_NVDS_TAGGED_STRING = new LDAPSyntax("LDAP:NVDS Tagged String",
															  		    "2.16.840.1.113719.1.1.5.1.40",
															  		    new TaggedStringStrategy(2), 
															  		    false, 
															  		    1040);	

	public static final LDAPSyntax SYN_TAGGED_NAME_AND_STRING = new LDAPSyntax("LDAP:Tagged Name And String",
																  				"2.16.840.1.113719.1.1.5.1.15",
																  				new TaggedNameAndStringStrategy(2), 
															          			false, 
															          			1015);	
	
	public static final LDAPSyntax SYN_NVDS_TAGGED_NAME_AND_STRING = new LDAPSyntax("LDAP:NVDS Tagged Name And String",
																    			 "2.16.840.1.113719.1.1.5.1.41",
																    			 new TaggedNameAndStringStrategy(2), 
															          			false, 
															          			1041);
	
	public static final LDAPSyntax SYN_NDS_REPLICA_POINTER = new LDAPSyntax("LDAP:NDS Replica Pointer",
																	    	 "2.16.840.1.113719.1.1.5.1.16",
																	    	 new ReplicaPointerStrategy(), 
																	    	 true, 
																	    	 1016);	
	
	/**
	 * Unlike the tagged pairs, the NDS and NVDS ACL syntaxes use different strategy classes,
	 * ObjectACLStrategy and NVDSACLStrategy.
	 */
	public static final LDAPSyntax SYN_NDS_ACL = new LDAPSyntax("LDAP:NDS ACL",
															     "2.16.840.1.113719.1.1.5.1.17",
															     new ObjectACLStrategy(), 
															     false, 
															     1017);	
	
	public static final LDAPSyntax SYN_NVDS_ACL = new LDAPSyntax("LDAP:NVDS ACL",
															      "2.16.840.1.113719.1.1.5.1.39",
															      new NVDSACLStrategy(), 
															      false, 
															      1039);	
	
	/**
	 * The two timestamp syntaxes pass different arguments to the same strategy class: 1 for this
	 * NDS form and 2 for the NVDS form below.
	 */
	public static final LDAPSyntax SYN_NDS_TIMESTAMP = new LDAPSyntax("LDAP:NDS Timestamp",
																     "2.16.840.1.113719.1.1.5.1.19",
																     new TimeStampStrategy(1), 
																     false, 
																     1019);	
	
	public static final LDAPSyntax SYN_NVDS_TIMESTAMP = new LDAPSyntax("LDAP:NVDS Timestamp",
																     "2.16.840.1.113719.1.1.5.1.42",
																     new TimeStampStrategy(2), 
					     				   		     				 false, 
					     				   		     				 1042);	

	/**
	 * Counter reuses LDAPIntegerStrategy, the strategy class of SYN_INTEGER, through a separate
	 * instance.
	 */
	public static final LDAPSyntax SYN_COUNTER = new LDAPSyntax("LDAP:Counter",
															     "2.16.840.1.113719.1.1.5.1.22",
															     new LDAPIntegerStrategy(), 
															     false, 
															     1022);	


	public static final LDAPSyntax SYN_TAGGED_NAME = new LDAPSyntax("LDAP:Tagged Name",
																     "2.16.840.1.113719.1.1.5.1.23",
																     new TaggedNameStrategy(2), 
																     false, 
																     1023);	

	public static final LDAPSyntax SYN_NVDS_TAGGED_NAME = new LDAPSyntax("LDAP:NVDS Tagged Name",
																     "2.16.840.1.113719.1.1.5.1.43",
																     new TaggedNameStrategy(2), 
																     false, 
																     1043);	

	public static final LDAPSyntax SYN_TYPED_NAME = new LDAPSyntax("LDAP:Typed Name",
																    "2.16.840.1.113719.1.1.5.1.25",
																    new TypedNameStrategy(2), 
																    false, 
																    1025);	

	public static final LDAPSyntax SYN_NVDS_TYPED_NAME = new LDAPSyntax("LDAP:NVDS Typed Name",
																    "2.16.840.1.113719.1.1.5.1.44",
																    new TypedNameStrategy(2), 
																    false, 
																    1044);		
	
	/**
	 * Its id 1000 follows the 1000-plus-arc rule from the .0 arc; getSyntax returns null for
	 * unmatched input rather than this constant.
	 */
	public static final LDAPSyntax SYN_UNKNOWN = new LDAPSyntax("LDAP:Unknown",
																"2.16.840.1.113719.1.1.5.1.0",
																new UnknownStrategy(), 
																false, 
																1000);
	
	
	public static final LDAPSyntax SYN_CI_STRING = new LDAPSyntax("LDAP:Case Ignore String",
																  "2.16.840.1.113719.1.1.5.1.3",
																  new CaseIgnoreStringStrategy(), 
																  false, 
																  1003);
	
	/**
	 * Sits under a different base, 2.16.840.1.113719.1.1.103.2, and its id 2031 is 2000 plus the
	 * last arc 31 instead of following the 1000-based scheme.
	 */
	public static final LDAPSyntax SYN_CLASS_NAME = new LDAPSyntax("LDAP:Class Name",
																	"2.16.840.1.113719.1.1.103.2.31",
																	new ClassNameStrategy(),
																	false, 
																	2031);	

	/**
	 * The class name of a DSE, handled like a case-ignore string. No server syntax OID for it is
	 * known here, so it carries its name in place of an OID and no lookup by a server's OID finds
	 * it; its id 2032 follows SYN_CLASS_NAME's.
	 */
	public static final LDAPSyntax SYN_DSE_CLASS_NAME = new LDAPSyntax("LDAP:DSE Class Name",
																	"DSE Class Name",
																	new DSEClassNameStrategy(),
																	false,
																	2032);

	/**
	 * Every constant declared here passes a non-null OID literal, which getSyntax(String) relies
	 * on when it calls equals on this result.
	 */
	public String getOID()
	{
		return syntaxOID;
	}

	/**
	 * Scans in declaration order and returns the first constant whose OID equals the argument
	 * exactly, with no trimming or case folding, so an OID with a surrounding space misses. An
	 * unknown oid yields null, not SYN_UNKNOWN, so callers must check the result. Example:
	 * "2.16.840.1.113719.1.1.5.1.22" returns SYN_COUNTER.
	 */
	public static Syntax getSyntax(String oid)
	{
		Enumeration e = syntaxes.elements();
		while(e.hasMoreElements())
		{
			LDAPSyntax syn = (LDAPSyntax)e.nextElement();
			// Calling equals on the stored OID rather than on the argument lets a null argument
			// fall through to the null return instead of throwing.
			if(syn.getOID().equals(oid))
			{
				return syn;
			}
		}
		return null;       
	}

	/**
	 * Uses the same scan, keyed on the id handed to the superclass. The ids of the constants
	 * declared here are all distinct, so the first match is the only one: 1042 returns
	 * SYN_NVDS_TIMESTAMP, while 0 or 54 returns null.
	 */
	public static Syntax getSyntax(int Id)
	{
		Enumeration e = syntaxes.elements();
		while(e.hasMoreElements())
		{
			Syntax syn = (Syntax)e.nextElement();
			if(syn.getId() == Id)
			{
				return syn;
			}
		}
		return null;
	}

	/**
	 * Enumerates the shared registry in declaration order, so SYN_ACI comes first and
	 * SYN_DSE_CLASS_NAME last; an Enumeration gives callers no way to add or remove entries.
	 */
	public static Enumeration getSyntaxes()
	{
		return syntaxes.elements();
	}
	
	/**
	 * Equals the number of constants constructed, since only the private constructor adds to the
	 * registry.
	 */
	public static int getSyntaxCount()
	{
		return syntaxes.size();	
	}

	/**
	 * Returns the flag fixed at construction: true for SYN_OCTET_STRING, SYN_OCTET_LIST and
	 * SYN_NDS_REPLICA_POINTER, false for SYN_DIRECTORY_STRING and SYN_NDS_ACL.
	 */
	public boolean isBinarySyntax()	
	{
		return isBinary;
	}
	
	// Each syntax registers itself in the static list on creation
	private LDAPSyntax(String name, String oid, Strategy strategy, 
						boolean isBinary, int id)               
	{
		// The superclass keeps the name, strategy and id; getSyntax(int) reads the id back through
		// getId.
		super(name, strategy, id);
		syntaxOID = oid;
		// A strategy passed in here must not call its own getSyntax from its constructor. The
		// constant that getSyntax returns is only assigned after this constructor returns, so
		// during class initialization it would read as null.
		syntaxes.addElement(this);
		this.isBinary = isBinary;
	}        
}
