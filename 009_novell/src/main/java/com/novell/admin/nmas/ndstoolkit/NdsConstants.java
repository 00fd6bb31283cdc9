/*
 * Lookup tables that pair the names used in schema definition text with NDSSyntax values and
 * attribute or class flag bits. ProcessSchemaAttribute searches a line for each name with indexOf.
 * From sntxStrings it keeps the longest name found, and from flagStrings it ORs the values of
 * every name found into one int.
 */
package com.novell.admin.nmas.ndstoolkit;

import com.novell.admin.ns.nds.NDSSyntax;

public class NdsConstants {

	/**
	 * Some names are contained in others: a line with SYN_TIMESTAMP also contains SYN_TIME, and
	 * the longest-match rule picks SYN_TIMESTAMP (13 characters over 8).
	 */
	static final Object[][] sntxStrings = { { "SYN_BACK_LINK", NDSSyntax.SYN_BACK_LINK },
	        { "SYN_BOOLEAN", NDSSyntax.SYN_BOOLEAN }, { "SYN_CE_STRING", NDSSyntax.SYN_CE_STRING },
	        { "SYN_CI_LIST", NDSSyntax.SYN_CI_LIST }, { "SYN_CI_STRING", NDSSyntax.SYN_CI_STRING },
	        { "SYN_CLASS_NAME", NDSSyntax.SYN_CLASS_NAME }, { "SYN_COUNTER", NDSSyntax.SYN_COUNTER },
	        { "SYN_DIST_NAME", NDSSyntax.SYN_DIST_NAME }, { "SYN_EMAIL_ADDRESS", NDSSyntax.SYN_EMAIL_ADDRESS },
	        { "SYN_FAX_NUMBER", NDSSyntax.SYN_FAX_NUMBER }, { "SYN_HOLD", NDSSyntax.SYN_HOLD },
	        { "SYN_INTEGER", NDSSyntax.SYN_INTEGER }, { "SYN_INTERVAL", NDSSyntax.SYN_INTERVAL },
	        { "SYN_NET_ADDRESS", NDSSyntax.SYN_NET_ADDRESS }, { "SYN_NU_STRING", NDSSyntax.SYN_NU_STRING },
	        { "SYN_OBJECT_ACL", NDSSyntax.SYN_OBJECT_ACL }, { "SYN_OCTET_LIST", NDSSyntax.SYN_OCTET_LIST },
	        { "SYN_OCTET_STRING", NDSSyntax.SYN_OCTET_STRING }, { "SYN_PATH", NDSSyntax.SYN_PATH },
	        { "SYN_PO_ADDRESS", NDSSyntax.SYN_PO_ADDRESS }, { "SYN_PR_STRING", NDSSyntax.SYN_PR_STRING },
	        { "SYN_REPLICA_POINTER", NDSSyntax.SYN_REPLICA_POINTER }, { "SYN_STREAM", NDSSyntax.SYN_STREAM },
	        { "SYN_TEL_NUMBER", NDSSyntax.SYN_TEL_NUMBER }, { "SYN_TIME", NDSSyntax.SYN_TIME },
	        { "SYN_TIMESTAMP", NDSSyntax.SYN_TIMESTAMP }, { "SYN_TYPED_NAME", NDSSyntax.SYN_TYPED_NAME },
	        { "SYN_UNKNOWN", NDSSyntax.SYN_UNKNOWN } };

	/**
	 * The class flags reuse the attribute bit values, so DS_CONTAINER_CLASS sets 0x1, the same bit
	 * as DS_SINGLE_VALUED_ATTR. Both spellings of the auxiliary name map to 0x20. Since
	 * DS_NONREMOVABLE is inside DS_NONREMOVABLE_CLASS, both entries match, and 0x4 is set either
	 * way. For example, "DS_SINGLE_VALUED_ATTR | DS_SYNC_IMMEDIATE" yields 0x41.
	 */
	static final Object[][] flagStrings = { { "DS_SINGLE_VALUED_ATTR", new Integer( 0x00000001 ) },
	        { "DS_SIZED", new Integer( 0x00000002 ) }, { "DS_NONREMOVABLE", new Integer( 0x00000004 ) },
	        { "DS_READ_ONLY", new Integer( 0x00000008 ) }, { "DS_HIDDEN", new Integer( 0x00000010 ) },
	        { "DS_STRING", new Integer( 0x00000020 ) }, { "DS_SYNC_IMMEDIATE", new Integer( 0x00000040 ) },
	        { "DS_PUBLIC_READ", new Integer( 0x00000080 ) }, { "DS_SERVER_READ", new Integer( 0x00000100 ) },
	        { "DS_WRITE_MANAGED", new Integer( 0x00000200 ) }, { "DS_PER_REPLICA", new Integer( 0x00000400 ) },
	        { "DS_CONTAINER_CLASS", new Integer( 0x0001 ) }, { "DS_EFFECTIVE_CLASS", new Integer( 0x0002 ) },
	        { "DS_NONREMOVABLE_CLASS", new Integer( 0x0004 ) }, { "DS_AMBIGUOUS_NAMING", new Integer( 0x0008 ) },
	        { "DS_AMBIGUOUS_CONTAINMENT", new Integer( 0x0010 ) }, { "DS_AUXILIARY_CLASS", new Integer( 0x0020 ) },
	        { "DS_AUXILARY_CLASS", new Integer( 0x0020 ) } };

	/**
	 * Private, so the tables are reached only through the class, never through an instance.
	 */
	private NdsConstants() {}
}
