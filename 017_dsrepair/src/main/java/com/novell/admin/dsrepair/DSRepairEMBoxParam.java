/*
 * Builds an XML parameter block for one of four request kinds (emtools, logger, repair or schema).
 * Each add method appends one tagged element to a growing string, and toString wraps that string
 * in the matching params element. The constructor fixes the kind and rejects any other value. Each
 * add method checks that kind and throws the same localized WSException on a mismatch, so a
 * builder only collects elements meant for its kind. Elements appear in the order the add methods
 * are called.
 */
package com.novell.admin.dsrepair;

import com.novell.WebServiceSDK.WSException;

public class DSRepairEMBoxParam
{
	/**
	 * Used only to reach the task context that localizes the error message thrown on a wrong
	 * parameter type.
	 */
	private DSRepairPanelInfo	m_pi;
	/**
	 * Set only in the constructor. It decides which add methods may be called and which params
	 * wrapper toString uses.
	 */
	private int					m_parameterType;
	/**
	 * Inner XML collected so far. It starts empty and is never cleared, so calling the same add
	 * method twice yields two sibling elements.
	 */
	private String				m_parameterList;

	/**
	 *  Constants for the parameter type
	 */
	public static final int	EMBOX_PARAM_EMTOOLS = 0;
	public static final int	EMBOX_PARAM_LOGGER = 1;
	public static final int	EMBOX_PARAM_REPAIR = 2;
	public static final int	EMBOX_PARAM_SCHEMA = 3;

	/**
	 *  Statics for the XML Strings
	 */
	private static final String EMBOX_EMTOOLS_NAMESONLY_OFF =						"</EMR:NamesOnly>";
	private static final String EMBOX_EMTOOLS_NAMESONLY_ON =						"<EMR:NamesOnly>";
	private static final String EMBOX_EMTOOLS_PARAM_OFF =							"</params>";
	private static final String EMBOX_EMTOOLS_PARAM_ON =							"<params xmlns:EMR=\"emtoolsmgr.dtd\">";

	private static final String EMBOX_LOGGER_LOG_FILE_OFF =							"</logFile>";
	private static final String EMBOX_LOGGER_LOG_FILE_ON =							"<logFile>";
	private static final String EMBOX_LOGGER_LOG_ID_OFF =							"</logId>";
	private static final String EMBOX_LOGGER_LOG_ID_ON =							"<logId>";
	private static final String EMBOX_LOGGER_LOG_OPTION_OFF =						"</logOption>";
	private static final String EMBOX_LOGGER_LOG_OPTION_ON =						"<logOption>";
	private static final String EMBOX_LOGGER_LOG_SIZE_OFF =							"</logSize>";
	private static final String EMBOX_LOGGER_LOG_SIZE_ON =							"<logSize>";
	private static final String EMBOX_LOGGER_PARAM_OFF =							"</params>";
	private static final String EMBOX_LOGGER_PARAM_ON =								"<params>";

	private static final String EMBOX_REPAIR_OBJECT_DN_OFF =						"</DSREPAIR:objectDN>";
	private static final String EMBOX_REPAIR_OBJECT_DN_ON =							"<DSREPAIR:objectDN>";
	private static final String EMBOX_REPAIR_OBJECT_ID_OFF =						"</DSREPAIR:objectID>";
	private static final String EMBOX_REPAIR_OBJECT_ID_ON =							"<DSREPAIR:objectID>";
	private static final String EMBOX_REPAIR_PARAM_OFF =							"</params>";
	private static final String EMBOX_REPAIR_PARAM_ON =								"<params xmlns:DSREPAIR=\"dsrepair.dtd\">";
	private static final String EMBOX_REPAIR_PARTITION_DN_OFF =						"</DSREPAIR:partitionDN>";
	private static final String EMBOX_REPAIR_PARTITION_DN_ON =						"<DSREPAIR:partitionDN>";
	private static final String EMBOX_REPAIR_PARTITION_ID_OFF =						"</DSREPAIR:partitionID>";
	private static final String EMBOX_REPAIR_PARTITION_ID_ON =						"<DSREPAIR:partitionID>";
	private static final String EMBOX_REPAIR_SERVER_DN_OFF =						"</DSREPAIR:serverDN>";
	private static final String EMBOX_REPAIR_SERVER_DN_ON =							"<DSREPAIR:serverDN>";
	private static final String EMBOX_REPAIR_SERVER_ID_OFF =						"</DSREPAIR:serverID>";
	private static final String EMBOX_REPAIR_SERVER_ID_ON =							"<DSREPAIR:serverID>";

	private static final String EMBOX_SCHEMA_PARAM_OFF =							"</params>";
	private static final String EMBOX_SCHEMA_PARAM_ON =								"<params xmlns:DSSCHEMA=\"dsschema.dtd\">";
	private static final String EMBOX_SCHEMA_TARGET_TREE_NAME_OFF =					"</DSSCHEMA:TargetTreeName>";
	private static final String EMBOX_SCHEMA_TARGET_TREE_NAME_ON =					"<DSSCHEMA:TargetTreeName>";

	/**
	 * Both fields are assigned before the check, so m_pi is already available to localize the
	 * exception. The switch falls through for the four valid constants; any other value, such as 4
	 * or -1, throws.
	 */
	public DSRepairEMBoxParam(DSRepairPanelInfo pi, int parameterType)
	throws WSException
	{
		m_parameterType = parameterType;
		m_pi = pi;
		m_parameterList = "";

		switch (m_parameterType)
		{
			case EMBOX_PARAM_EMTOOLS:
			case EMBOX_PARAM_LOGGER:
			case EMBOX_PARAM_REPAIR:
			case EMBOX_PARAM_SCHEMA:
				break;

			default:
				throw new WSException(DSRepairStrings.getString("DSRepair.Java.EMBOX_PARAM_BOGUS_TYPE", m_pi.m_taskContext));
		}
	}

	public void addEMToolsNameOnly(int value)
	throws WSException
	{
		if (EMBOX_PARAM_EMTOOLS != m_parameterType)
		{
			throw new WSException(DSRepairStrings.getString("DSRepair.Java.EMBOX_PARAM_BOGUS_TYPE", m_pi.m_taskContext));
		}
		// The int is written in decimal, so a value of 1 gives <EMR:NamesOnly>1</EMR:NamesOnly>.
		m_parameterList += (EMBOX_EMTOOLS_NAMESONLY_ON + new Integer(value).toString() + EMBOX_EMTOOLS_NAMESONLY_OFF);
	}

	public void addLogFile(String value)
	throws WSException
	{
		if (EMBOX_PARAM_LOGGER != m_parameterType)
		{
			throw new WSException(DSRepairStrings.getString("DSRepair.Java.EMBOX_PARAM_BOGUS_TYPE", m_pi.m_taskContext));
		}
		// The file name goes between the tags unencoded. Only the DN and tree-name methods pass
		// their value through DSRepairUtil.htmlEncode.
		m_parameterList += (EMBOX_LOGGER_LOG_FILE_ON + value + EMBOX_LOGGER_LOG_FILE_OFF);
	}

	public void addLogID(int value)
	throws WSException
	{
		if (EMBOX_PARAM_LOGGER != m_parameterType)
		{
			throw new WSException(DSRepairStrings.getString("DSRepair.Java.EMBOX_PARAM_BOGUS_TYPE", m_pi.m_taskContext));
		}
		// Formats the int the same way as addEMToolsNameOnly, so 7 becomes <logId>7</logId>.
		m_parameterList += (EMBOX_LOGGER_LOG_ID_ON + new Integer(value).toString() + EMBOX_LOGGER_LOG_ID_OFF);
	}

	public void addLogOption(String value)
	throws WSException
	{
		if (EMBOX_PARAM_LOGGER != m_parameterType)
		{
			throw new WSException(DSRepairStrings.getString("DSRepair.Java.EMBOX_PARAM_BOGUS_TYPE", m_pi.m_taskContext));
		}
		// The option string is placed between the tags exactly as given.
		m_parameterList += (EMBOX_LOGGER_LOG_OPTION_ON + value + EMBOX_LOGGER_LOG_OPTION_OFF);
	}

	public void addLogSize(int value)
	throws WSException
	{
		if (EMBOX_PARAM_LOGGER != m_parameterType)
		{
			throw new WSException(DSRepairStrings.getString("DSRepair.Java.EMBOX_PARAM_BOGUS_TYPE", m_pi.m_taskContext));
		}
		// A size of 1024 becomes <logSize>1024</logSize>. A negative value is written with its
		// minus sign, since nothing checks the range.
		m_parameterList += (EMBOX_LOGGER_LOG_SIZE_ON + new Integer(value).toString() + EMBOX_LOGGER_LOG_SIZE_OFF);
	}

	public void addRepairObjectDN(String value)
	throws WSException
	{
		if (EMBOX_PARAM_REPAIR != m_parameterType)
		{
			throw new WSException(DSRepairStrings.getString("DSRepair.Java.EMBOX_PARAM_BOGUS_TYPE", m_pi.m_taskContext));
		}
		// The DN goes through DSRepairUtil.htmlEncode before it is placed between the objectDN
		// tags. The ID-style repair values below are not encoded.
		m_parameterList += (EMBOX_REPAIR_OBJECT_DN_ON + DSRepairUtil.htmlEncode(value) + EMBOX_REPAIR_OBJECT_DN_OFF);
	}

	public void addRepairObjectID(String value)
	throws WSException
	{
		if (EMBOX_PARAM_REPAIR != m_parameterType)
		{
			throw new WSException(DSRepairStrings.getString("DSRepair.Java.EMBOX_PARAM_BOGUS_TYPE", m_pi.m_taskContext));
		}
		// The object ID is inserted as given, with no encoding.
		m_parameterList += (EMBOX_REPAIR_OBJECT_ID_ON + value + EMBOX_REPAIR_OBJECT_ID_OFF);
	}

	public void addRepairOption(String option)
	throws WSException
	{
		if (EMBOX_PARAM_REPAIR != m_parameterType)
		{
			throw new WSException(DSRepairStrings.getString("DSRepair.Java.EMBOX_PARAM_BOGUS_TYPE", m_pi.m_taskContext));
		}
		// The caller's string becomes the name of an empty element, so "X" gives <X/>. The name is
		// not checked, and a caller that wants a prefixed name such as DSREPAIR must include the
		// prefix in the string.
		m_parameterList += ("<" + option + "/>");
	}

	public void addRepairPartitionDN(String value)
	throws WSException
	{
		if (EMBOX_PARAM_REPAIR != m_parameterType)
		{
			throw new WSException(DSRepairStrings.getString("DSRepair.Java.EMBOX_PARAM_BOGUS_TYPE", m_pi.m_taskContext));
		}
		// The partition DN is encoded the same way as the object DN before it is wrapped.
		m_parameterList += (EMBOX_REPAIR_PARTITION_DN_ON + DSRepairUtil.htmlEncode(value) + EMBOX_REPAIR_PARTITION_DN_OFF);
	}

	public void addRepairPartitionID(String value)
	throws WSException
	{
		if (EMBOX_PARAM_REPAIR != m_parameterType)
		{
			throw new WSException(DSRepairStrings.getString("DSRepair.Java.EMBOX_PARAM_BOGUS_TYPE", m_pi.m_taskContext));
		}
		// The partition ID is inserted as given, like the object and server IDs.
		m_parameterList += (EMBOX_REPAIR_PARTITION_ID_ON + value + EMBOX_REPAIR_PARTITION_ID_OFF);
	}

	public void addRepairServerDN(String value)
	throws WSException
	{
		if (EMBOX_PARAM_REPAIR != m_parameterType)
		{
			throw new WSException(DSRepairStrings.getString("DSRepair.Java.EMBOX_PARAM_BOGUS_TYPE", m_pi.m_taskContext));
		}
		// The server DN is encoded with DSRepairUtil.htmlEncode before it is wrapped.
		m_parameterList += (EMBOX_REPAIR_SERVER_DN_ON + DSRepairUtil.htmlEncode(value) + EMBOX_REPAIR_SERVER_DN_OFF);
	}

	public void addRepairServerID(String value)
	throws WSException
	{
		if (EMBOX_PARAM_REPAIR != m_parameterType)
		{
			throw new WSException(DSRepairStrings.getString("DSRepair.Java.EMBOX_PARAM_BOGUS_TYPE", m_pi.m_taskContext));
		}
		// The server ID is inserted as given, with no encoding.
		m_parameterList += (EMBOX_REPAIR_SERVER_ID_ON + value + EMBOX_REPAIR_SERVER_ID_OFF);
	}

	public void addSchemaTargetTreeName(String value)
	throws WSException
	{
		if (EMBOX_PARAM_SCHEMA != m_parameterType)
		{
			throw new WSException(DSRepairStrings.getString("DSRepair.Java.EMBOX_PARAM_BOGUS_TYPE", m_pi.m_taskContext));
		}
		// This is the only schema element. The tree name is encoded with DSRepairUtil.htmlEncode
		// before it is wrapped.
		m_parameterList += (EMBOX_SCHEMA_TARGET_TREE_NAME_ON + DSRepairUtil.htmlEncode(value) + EMBOX_SCHEMA_TARGET_TREE_NAME_OFF);
	}

	/**
	 * Wraps the collected elements in the params element for the kind. For example, a repair
	 * builder given object ID "5" returns <params
	 * xmlns:DSREPAIR="dsrepair.dtd"><DSREPAIR:objectID>5</DSREPAIR:objectID></params>. With no
	 * elements added, it returns just the open and close params tags. The null default is never
	 * reached, because the constructor only accepts the four kinds and nothing else sets the
	 * field.
	 */
	public String toString()
	{
		String parameters = null;

		switch (m_parameterType)
		{
			case EMBOX_PARAM_EMTOOLS:
				parameters = EMBOX_EMTOOLS_PARAM_ON + m_parameterList + EMBOX_EMTOOLS_PARAM_OFF;
				break;

			case EMBOX_PARAM_LOGGER:
				// The logger wrapper is the only one that declares no namespace, which matches its
				// unprefixed child tags.
				parameters = EMBOX_LOGGER_PARAM_ON + m_parameterList + EMBOX_LOGGER_PARAM_OFF;
				break;

			case EMBOX_PARAM_REPAIR:
				parameters = EMBOX_REPAIR_PARAM_ON + m_parameterList + EMBOX_REPAIR_PARAM_OFF;
				break;

			case EMBOX_PARAM_SCHEMA:
				parameters = EMBOX_SCHEMA_PARAM_ON + m_parameterList + EMBOX_SCHEMA_PARAM_OFF;
				break;

			default:
				parameters = null;
				break;
		}

		return parameters;
	}

}
