/*
 * Maps each DS Repair UI message to a fixed resource key, and turns keys into localized text from
 * the templates.DSRepairResources bundle through eMFrameUtils, using the caller's TaskContext.
 * Callers pass one of the constants below as the name. getString returns the looked-up text as it
 * is. getFormattedString also runs the text through java.text.MessageFormat to fill its {n}
 * placeholders from an argument array. Both methods are static and keep no state, so they can be
 * called in any order.
 */
package com.novell.admin.dsrepair;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.text.MessageFormat;

/**
* DS Repair UI text strings.
*/
public class DSRepairStrings {
	public final static String NO_SERVER =
		"DSRepair.Java.NO_SERVER";
	public final static String NO_SERVER_IMON =
		"DSRepair.Java.NO_SERVER_IMON";
	public final static String SPI_EXCEPTION =
		"DSRepair.Java.SPI_EXCEPTION";

	public final static String BASIC_REPAIR_ACTIVE =
		"DSRepair.Java.BASIC_REPAIR_ACTIVE";
	public final static String BASIC_REPAIR_SUCCESS =
		"DSRepair.Java.BASIC_REPAIR_SUCCESS";
	public final static String EMBOX_ACCESS_CONNECT_CLEAR =
		"DSRepair.Java.EMBOX_ACCESS_CONNECT_CLEAR";
	public final static String EMBOX_ACCESS_CONNECT_EXCEPTION =
		"DSRepair.Java.EMBOX_ACCESS_CONNECT_EXCEPTION";
	public final static String EMBOX_ACCESS_CONNECT_SSL =
		"DSRepair.Java.EMBOX_ACCESS_CONNECT_SSL";
	public final static String EMBOX_ACCESS_CONNECT_UNKNOWN =
		"DSRepair.Java.EMBOX_ACCESS_CONNECT_UNKNOWN";
	public final static String EMBOX_ACCESS_DOUBLE_EXCEPTION =
		"DSRepair.Java.EMBOX_ACCESS_DOUBLE_EXCEPTION";
	public final static String EMBOX_ACCESS_ERROR_MESSAGE =
		"DSRepair.Java.EMBOX_ACCESS_ERROR_MESSAGE";
	/**
	 * Unlike the other keys, this one has no DSRepair.Java. prefix, so it names a separate entry
	 * in the same bundle.
	 */
	public final static String EMBOX_ACCESS_LANGUAGE =
		"DSRepair.Lang";
	public final static String EMBOX_ACCESS_TEMPLATE =
		"DSRepair.Java.EMBOX_ACCESS_TEMPLATE";
	public final static String EMBOX_ACCESS_TEMPLATE_NO_CONTEXT =
		"DSRepair.Java.EMBOX_ACCESS_TEMPLATE_NO_CONTEXT";
	public final static String EMBOX_PARAM_BOGUS_TYPE =
		"DSRepair.Java.EMBOX_PARAM_BOGUS_TYPE";
	public final static String LOGFILE_ACTIVE =
		"DSRepair.Java.LOGFILE_ACTIVE";
	public final static String LOGFILE_ERROR =
		"DSRepair.Java.LOGFILE_ERROR";
	public final static String LOGFILE_FATAL =
		"DSRepair.Java.LOGFILE_FATAL";
	public final static String LOGFILE_SUCCESS =
		"DSRepair.Java.LOGFILE_SUCCESS";
	public final static String LOGFILE_WARNING =
		"DSRepair.Java.LOGFILE_WARNING"; 
	public final static String REPLICA_REPAIR_ACTIVE =
		"DSRepair.Java.REPLICA_REPAIR_ACTIVE";
	public final static String REPLICA_REPAIR_SUCCESS =
		"DSRepair.Java.REPLICA_REPAIR_SUCCESS";
	public final static String RR_RECEIVE_PARTITION_HEADER =
		"DSRepair.Java.RR_RECEIVE_PARTITION_HEADER";
	public final static String RR_RECEIVE_SERVER_HEADER =
		"DSRepair.Java.RR_RECEIVE_SERVER_HEADER";
	public final static String RR_REMOVE_PARTITION_HEADER =
		"DSRepair.Java.RR_REMOVE_PARTITION_HEADER";
	public final static String RR_REMOVE_SERVER_HEADER =
		"DSRepair.Java.RR_REMOVE_SERVER_HEADER";
	public final static String RR_REPAIR_ACTIVE =
		"DSRepair.Java.RR_REPAIR_ACTIVE";
	public final static String RR_REPAIR_SUCCESS =
		"DSRepair.Java.RR_REPAIR_SUCCESS";
	public final static String RR_SEND_PARTITION_HEADER =
		"DSRepair.Java.RR_SEND_PARTITION_HEADER";
	public final static String RR_SEND_SERVER_HEADER =
		"DSRepair.Java.RR_SEND_SERVER_HEADER";
	public final static String SCHEMA_REPAIR_ACTIVE =
		"DSRepair.Java.SCHEMA_REPAIR_ACTIVE";
	public final static String SCHEMA_REPAIR_SUCCESS =
		"DSRepair.Java.SCHEMA_REPAIR_SUCCESS";
	public final static String SERVER_REPAIR_ACTIVE =
		"DSRepair.Java.SERVER_REPAIR_ACTIVE";
	public final static String SERVER_REPAIR_SUCCESS =
		"DSRepair.Java.SERVER_REPAIR_SUCCESS";
	public final static String SYNC_ALL_PARTITION_HEADER =
		"DSRepair.Java.SYNC_ALL_PARTITION_HEADER";
	public final static String SYNC_IMMEDIATE_PARTITION_HEADER =
		"DSRepair.Java.SYNC_IMMEDIATE_PARTITION_HEADER";
	public final static String SYNC_REPAIR_ACTIVE =
		"DSRepair.Java.SYNC_REPAIR_ACTIVE";
	public final static String SYNC_REPAIR_SUCCESS =
		"DSRepair.Java.SYNC_REPAIR_SUCCESS";
	public final static String SYNC_REPORT_ALL_PARTITION_HEADER =
		"DSRepair.Java.SYNC_REPORT_ALL_PARTITION_HEADER";
	public final static String SYNC_SELECT_PARTITION_HEADER =
		"DSRepair.Java.SYNC_SELECT_PARTITION_HEADER";
	public final static String SYNC_SELECT_SERVER_HEADER =
		"DSRepair.Java.SYNC_SELECT_SERVER_HEADER";

	/**
	 * Looks up szName in the same bundle as getString, then treats the returned text as a
	 * MessageFormat pattern: the pattern "Repaired {0} of {1}" with the array {"3", "5"} gives
	 * "Repaired 3 of 5". Because the text is parsed as a pattern, a single quote starts quoted
	 * text and is dropped unless it is doubled, and a malformed pattern makes the MessageFormat
	 * constructor throw IllegalArgumentException.
	 */
	static public String getFormattedString(
		String szName,
		Object[] szObjectArray,
		TaskContext context) {
		String				szValue;
		MessageFormat	oFormatter;
		szValue = eMFrameUtils.getLocalizedString(
			"templates.DSRepairResources",
			szName,
			context);
		// A new formatter is built on each call and kept in a local variable, so no formatter is
		// shared between calls.
		oFormatter =
			new MessageFormat(
			szValue);
		// apply replacements
		szValue = oFormatter.format(szObjectArray);
		return szValue;
	}

	/**
	 * Applies no MessageFormat processing, so this method leaves braces and single quotes in the
	 * localized text untouched.
	 */
	static public String getString(String szName, TaskContext context) {
		String szValue;
		szValue = eMFrameUtils.getLocalizedString(
			"templates.DSRepairResources",
			szName, 
			context
		);
		return szValue;
	}
}
