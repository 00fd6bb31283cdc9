/*
 * Resolves the index manager's user-facing text. The string constants are keys into the
 * templates.IndexManagementResources bundle. getString turns a key into localized text for the
 * caller's task context, and getFormattedStringByID then fills that text's MessageFormat
 * placeholders with arguments. setErrorMsg writes a title and body into a Properties collection
 * under the three GeneralMsg keys.
 */
package com.novell.admin.IndexManagement;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.text.MessageFormat;
import java.util.Properties;

public class IMRes
{	
	/**
	 * setErrorMsg uses these three keys as property names in the caller's collection; they are not
	 * looked up through getString.
	 */
	public static final String EMF_GENERALMSG_TITLE   = "GeneralMsg.MsgTitle";
	public static final String EMF_GENERALMSG_MSGBODY = "GeneralMsg.MsgBody";
	public static final String EMF_GENERALMSG_DETAILS = "GeneralMsg.MsgDetails";
	/**
	 * The IndexManager keys below are resource IDs, passed to IMErr setters or to getString, which
	 * resolves them against PROPERTIES.
	 */
	public static final String ERR_NO_DN                  = "IndexManager.ERR_NO_DN";
	public static final String ERR_NO_NAME                = "IndexManager.ERR_NO_NAME";	
	public static final String ERR_NO_RULE                = "IndexManager.ERR_NO_RULE";
	public static final String ERR_NO_ATTRIBUTENAME       = "IndexManager.ERR_NO_ATTRIBUTENAME";						
	public static final String ERR_ATTRIBUTEDEFINITIONNOTFOUND = "IndexManager.ERR_ATTRIBUTEDEFINITIONNOTFOUND";
	public static final String ERR_INVALIDRULESPECIFIED = "IndexManager.ERR_INVALIDRULESPECIFIED";
	public static final String ERR_INVALIDRULEFORINDEX = "IndexManager.ERR_INVALIDRULEFORINDEX";
	public static final String ERR_EXCEPTION = "IndexManager.ERR_EXCEPTION";
	public static final String ERR_NAMESPACEEXCEPTION = "IndexManager.ERR_NAMESPACEEXCEPTION";
	public static final String ERR_TITLE_GENERAL                 = "IndexManager.ERR_TITLE_GENERAL";
	public static final String ERR_TITLE_UNABLETOREADINDEXES     = "IndexManager.ERR_TITLE_UNABLETOREADINDEXES";
	public static final String ERR_TITLE_UNABLETOCREATEINDEX     = "IndexManager.ERR_TITLE_UNABLETOCREATEINDEX";
	public static final String ERR_TITLE_UNABLETODELETEINDEX     = "IndexManager.ERR_TITLE_UNABLETODELETEINDEX";
	public static final String ERR_TITLE_UNABLETOCHANGEINDEXSTATE =     "IndexManager.ERR_TITLE_UNABLETOCHANGEINDEXSTATE";
	public static final String ERR_TITLE_ERROR = "IndexManager.ERR_TITLE_ERROR";
	public static final String ERR_INDEXMUSTBESELECTED = "IndexManager.ERR_INDEXMUSTBESELECTED";
	public static final String ERR_CANNOTDELETEINDEXOFTYPE = "IndexManager.ERR_CANNOTDELETEINDEXOFTYPE";
	public static final String ERR_CANNOTCHANGESTATEOFINDEXTYPE = "IndexManager.ERR_CANNOTCHANGESTATEOFINDEXTYPE";
	public static final String ERR_PENDINGSTATECHANGE = "IndexManager.ERR_PENDINGSTATECHANGE";
	public static final String ERR_INDEXSAMENAME   = "IndexManager.ERR_INDEXSAMENAME";
	public static final String ERR_INDEXATTRRULESAME = "IndexManager.ERR_INDEXATTRRULESAME";
	public static final String ERR_UNABLETOSTARTLIMBER = "IndexManager.ERR_UNABLETOSTARTLIMBER";
	public static final String ERR_UNABLETOFINDSERVER = "IndexManager.ERR_UNABLETOFINDSERVER";
	public static final String ERR_VETOED = "IndexManager.ERR_VETOED";
	public static final String ERR_UNABLETOCREATEOBJECT = "IndexManager.ERR_UNABLETOCREATEOBJECT";
	
							
	/**
	 * Display keys for index rules, types and states, in the same IndexManager key space as the
	 * error keys.
	 */
	public static final String FIRULE_VALUE = "IndexManager.FIRULE_VALUE";
	public static final String FIRULE_SUBSTRING = "IndexManager.FIRULE_SUBSTRING";
	public static final String FIRULE_PRESENCE = "IndexManager.FIRULE_PRESENCE";
	
	public static final String FITYPE_USER = "IndexManager.FITYPE_USER";
	public static final String FITYPE_AUTO = "IndexManager.FITYPE_AUTO";
	public static final String FITYPE_OPERATIONAL = "IndexManager.FITYPE_OPERATIONAL";
	public static final String FITYPE_SYSTEM = "IndexManager.FITYPE_SYSTEM";
	
	public static final String FISTATE_ONLINE = "IndexManager.FISTATE_ONLINE";
	public static final String FISTATE_OFFLINE = "IndexManager.FISTATE_OFFLINE";
	public static final String FISTATE_PENDING = "IndexManager.FISTATE_PENDING";
	
	/**
	 * Bundle base name handed to eMFrameUtils.getLocalizedString; every lookup in this class,
	 * including getFormattedStringByID, reaches it through getString.
	 */
	public static final String PROPERTIES = "templates." + "IndexManagementResources";
	
	public static String getString(String str_id, TaskContext taskContext)
	{
		return eMFrameUtils.getLocalizedString(PROPERTIES, str_id, taskContext);
	}
		
	public static String getFormattedString(String str_id, Object[] objectArray)
	{	
		// str_id is the pattern text itself, not a resource key; callers holding a key should use
		// getFormattedStringByID. Placeholders are replaced by array position: pattern "Cannot
		// delete {0}" with {"idx1"} yields "Cannot delete idx1". A single quote in the pattern
		// starts a quoted section and is not printed as-is.
		MessageFormat format = new MessageFormat(str_id);
		String finalString = format.format(objectArray);
		
		return finalString;
	}
	
	public static String getFormattedStringByID(String a_strID, Object[] a_args, TaskContext a_taskContext)
	{
		// The key is looked up first, and the localized text then serves as the pattern, so each
		// translation decides where the arguments appear in its sentence.
		String bodyText = getString(a_strID, a_taskContext);
		return getFormattedString(bodyText, a_args);
	}
	
   /**  Initializes the 'msgTitle', 'msgBody', and 'msgDetails'
    *   items of the collection specified by the calling parameters
    */
   public static void setErrorMsg (String a_msgTitle, String a_msgBody,
                                   Properties a_msgProps)
    {
        // Removing before putting leaves only the new values. Properties rejects null values, so a
        // null title or body throws NullPointerException after the old entries have already been
        // removed.
        a_msgProps.remove(IMRes.EMF_GENERALMSG_TITLE);
        a_msgProps.remove(IMRes.EMF_GENERALMSG_MSGBODY);
        a_msgProps.remove(IMRes.EMF_GENERALMSG_DETAILS);
        a_msgProps.put(IMRes.EMF_GENERALMSG_TITLE, a_msgTitle);
        a_msgProps.put(IMRes.EMF_GENERALMSG_MSGBODY, a_msgBody);
        // Details are always reset to an empty string, so details left by an earlier message do
        // not carry over.
        a_msgProps.put(IMRes.EMF_GENERALMSG_DETAILS, "");
    }
}
