/*
 * Creates a new trap target group object in the NDS directory from an HTTP form submission.
 * execute stores the request, result properties and tree namespace in fields, and only when
 * doCreate is "true" does it call doCreateObject. doCreateObject resolves the parent container,
 * checks that the schema lets it hold the requested class, escapes dots in the name and calls
 * MakeNsObject. MakeNsObject collects default attributes (CN, Version, snmpTrapInterval,
 * snmpTrapDisable, snmpTrapDescription, snmpTrapConfig) into a Vector, then creates the object.
 * The private methods read fields that execute sets, so execute must run before them; outcomes go
 * to the user through eMFrameUtils.setMessage.
 */
package com.novell.admin.snmp;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;

/*
 * to create new SNMP trap target group
 */

public class SNMPCreateGroup extends Task
{
	/* input HTTP parameters */
	public static final String HTMLPARAM_CONTEXT = "objContext";
	public static final String HTMLPARAM_OBJ_NAME = "objName";
	public static final String HTMLPARAM_OBJ_CLASS = "objClass";
	public static final String HTMLPARAM_DO_CREATE = "doCreate";

	/**
	 * Written as the initial string value of the new object's Version attribute.
	 */
	private static final String DEFAULT_VERSION = "0";
	private static final String NOVELL_ENTERPRISE_OID = "1.3.6.1.4.1.23.";
	/**
	 * Written as the enterprise OID at the start of every trap record in snmpTrapConfig; its
	 * length, 19 characters plus one byte, sets part of each record's size in the buffer.
	 */
	private static final String TRAP_OID_1 = "1.3.6.1.4.1.23.2.98";

	/* other variables that can be modified by other methods*/
	private HttpServletRequest m_req;
	/**
	 * Kept so the helper methods can build localized messages and record history without taking
	 * the context as a parameter.
	 */
	private TaskContext m_context;
	private Properties m_resultStrings;
	/**
	 * Tree root entry: the base against which the container name is resolved, and the name used in
	 * place of "[root]".
	 */
	private ObjectEntry m_treeOE;
	private NDSNamespace m_namespace;
 	private SchemaDefinition schemaDef;

	// Main entry point for the task, gets executed while running the console
	public boolean execute(TaskContext context, Properties resultStrings)
	{

		// Stale messages from an earlier run are cleared first, so a request that creates nothing
		// shows no old error or success text.
		SNMPUtil.clearLocalErrorMsg(resultStrings);
		SNMPUtil.clearLocalSuccessMsg(resultStrings);

		m_context = context;
		m_resultStrings = resultStrings;
		m_req = context.getHttpServletRequest();
		String doCreate = m_req.getParameter(HTMLPARAM_DO_CREATE);

		AuthenticationBroker broker = m_context.getAuthenticationBroker();
		// The broker supplies the tree root object entry, and the NDS namespace is taken from it;
		// both are needed before any lookup or creation.
		m_treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		m_namespace = (NDSNamespace)(m_treeOE.getNamespace());

		/* create object and return*/
		if ((doCreate != null) && doCreate.equalsIgnoreCase("true"))
			return doCreateObject();

		// Without doCreate=true the task succeeds without touching the directory, for example when
		// the form is first shown.
		return true;
	} // End : Main entry point for the task

	// Function to create the instance of the object and set its values
	private boolean doCreateObject()
	{
		boolean bRetVal = true;
		String errorStringId = null;
		Object[] args = {null, null, null, null};
		String msg = null;

		/* get listed parameters */
		String strContext = m_req.getParameter(HTMLPARAM_CONTEXT);
		String strName = m_req.getParameter(HTMLPARAM_OBJ_NAME);
		String strObjClass = m_req.getParameter(HTMLPARAM_OBJ_CLASS);

		// Holds the raw name unless the name contains a dot, in which case it is replaced by the
		// namespace's escaped form before creation.
		String newStrName = strName;	// to escape the RDN dot

		NSObject nsObj = null;

		// The pseudo-container "[root]", matched in any case, stands for the tree itself, so the
		// tree's own name is used for the lookup.
		if (strContext.equalsIgnoreCase("[root]"))
			strContext = m_treeOE.getName();

		/* get the parent object entry */
		ObjectEntry parentEntry;

		try
		{
			// The container name is resolved relative to the tree root entry.
			parentEntry = m_namespace.getObjectEntry(m_treeOE, strContext);
		}
		catch(SPIException e)
		{
			// A failed lookup and a null result (below) give the same "container not found"
			// message and stop the creation.
			eMFrameUtils.setMessage("error", eMFrameUtils.getLocalizedString("templates.snmpResources", "snmpSnapin.ErrTitle.CreateFailed", m_context),
				eMFrameUtils.getLocalizedString("templates.snmpResources", "snmpSnapin.Err.ContainerNotFound", m_context), m_context);

			return false;
		}

		if (null == parentEntry)
		{
			eMFrameUtils.setMessage("error", eMFrameUtils.getLocalizedString("templates.snmpResources", "snmpSnapin.ErrTitle.CreateFailed", m_context),
				eMFrameUtils.getLocalizedString("templates.snmpResources", "snmpSnapin.Err.ContainerNotFound", m_context), m_context);

			return false;
		}

		/* create the object */
		String strException = null;

		try
		{
			SchemaDefinition sd = null;

			sd = m_namespace.getSchemaDefinition(parentEntry);

			// Compares the parent's class name with the requested class in the schema, so an
			// object is never created where the schema does not let the container hold it.
			boolean canContain = sd.canContain(parentEntry.getObjectType().getName(), strObjClass);

			if (!canContain)
			{
				eMFrameUtils.setMessage("error", eMFrameUtils.getLocalizedString("templates.snmpResources", "snmpSnapin.ErrTitle.CreateFailed", m_context),
				eMFrameUtils.getLocalizedString("templates.snmpResources", "snmpSnapin.Err.InvalidObjectType", m_context), m_context);

				return false;
			}

			// escaping RDN dot
			if (strName.indexOf(".") != -1)
				newStrName = m_namespace.escapeTheRDNDot(strName);

			// Any NamespaceException, SPIException or SnapinVetoException thrown here or by the
			// schema calls above is turned into a localized message and reported after the try
			// block.
			nsObj = MakeNsObject(parentEntry, newStrName, strObjClass);
		}
		catch(NamespaceException e)
		{
			strException = eMFrameUtils.getExceptionMessage(e, m_context);
		}
		catch(SPIException e)
		{
			strException = eMFrameUtils.getExceptionMessage(e, m_context);
		}
		catch(SnapinVetoException e)
		{
			strException = eMFrameUtils.getExceptionMessage(e, m_context);
		}


		if (null != strException)
		{
			// A single error path for all three exception types: the exception text is shown under
			// the "create failed" title.
			eMFrameUtils.setMessage("error", eMFrameUtils.getLocalizedString("templates.snmpResources", "snmpSnapin.ErrTitle.CreateFailed", m_context), strException, m_context);

			return false;
		}

		// The success message uses the new object's unrooted name as its title.
		eMFrameUtils.setMessage("success", m_namespace.getUnrootedName(nsObj.getObjectEntry()), eMFrameUtils.getLocalizedString("templates.snmpResources", "snmpSnapin.Success.ObjectCreated", m_context), m_context);

		// These two properties ask the result page to offer editing of the new object, whose
		// unrooted name is passed packed by eMFrameUtils.
		m_resultStrings.put("GeneralMsg.ShowModifyObject", "true");
		m_resultStrings.put("GeneralMsg.ModifyObjectName", eMFrameUtils.pack(new String[]{m_namespace.getUnrootedName(nsObj.getObjectEntry())}, m_context));

		// Both the new object and its parent container are added to the console history.
		m_context.addToHistory(nsObj.getObjectEntry());
		m_context.addToHistory(parentEntry);

		return true;
	} // End : Function to create the instance of the object and set its values

	// Function to build and create the new object with its default attributes
	private NSObject MakeNsObject(ObjectEntry parentEntry, String objectName, String objectClass) throws NamespaceException, SPIException, SnapinVetoException
	{
	  // Collects the attributes the object will be created with; CN is added first and each helper
	  // then appends its own attributes.
	  Vector objectAttributes = new Vector();
	  NDSNamespace ns = (NDSNamespace)(parentEntry.getObjectType().getNamespace());
	  NDSSchemaDefinition schema = (NDSSchemaDefinition)(ns.getSchemaDefinition(parentEntry));
	  String strDisplayName = m_req.getParameter("objContext");
	  NDSClassDefinition classDef = (NDSClassDefinition)(schema.getClassDefinition(objectClass));
	  ObjectEntry newObjEntry = null;

	  // Builds only the entry for the new name under the parent; nothing is written to the
	  // directory until ns.create below.
	  newObjEntry = ns.createObjectEntry(parentEntry, objectName, objectClass);
	  ValueComponent strVals[] = new ValueComponent[1];
	  // CN is set to the name passed in, which is the escaped form when the original contained a
	  // dot.
	  strVals[0] = new StringValue(NDSSyntax.SYN_CI_STRING, objectName);
	  NDSObjectAttribute nameAttr = new NDSObjectAttribute((NDSAttributeDefinition)(schema.getAttributeDefinition("CN")), strVals);
	  objectAttributes.addElement(nameAttr);

	  // Each helper catches NamespaceException from the schema lookup itself, so a missing
	  // attribute definition leaves that attribute out instead of failing the creation.
	  addTrapVersion(schema, objectAttributes);

	  addTrapInterval(schema, objectAttributes);

	  addTrapDisabled(schema, objectAttributes);

	  addTrapConfigAndDescription(schema, objectAttributes);

	  NSObject nsObject = ns.createNSObject(newObjEntry, objectAttributes);
	  // Writes the object with all collected attributes to the directory; failures propagate to
	  // doCreateObject as exceptions.
	  ns.create(nsObject);

	  return nsObject;
	} // End : Function to build and create the new object with its default attributes

	// Function to set the version of the trap to the default one
	private void addTrapVersion(NDSSchemaDefinition schema, Vector objectAttributes)
	{
		try{
			ValueComponent strVals[] = new ValueComponent[1];

			strVals[0] = new StringValue(NDSSyntax.SYN_CI_STRING, DEFAULT_VERSION);

			// Adds the Version attribute as a case-insensitive string holding DEFAULT_VERSION.
			NDSObjectAttribute nameAttr = new NDSObjectAttribute((NDSAttributeDefinition)(schema.getAttributeDefinition("Version")), strVals);
			objectAttributes.addElement(nameAttr);
		}
		catch(NamespaceException e)
		{}
	}

	// Function to set the interval for considering the duplicate traps to default one
	private void addTrapInterval(NDSSchemaDefinition schema, Vector objectAttributes)
	{
		try{
			ValueComponent intVals[] = new ValueComponent[1];

			// The duplicate-trap interval defaults to the integer 5.
			intVals[0] = new LongValue(NDSSyntax.SYN_INTEGER, 5);

			NDSObjectAttribute nameAttr = new NDSObjectAttribute((NDSAttributeDefinition)(schema.getAttributeDefinition("snmpTrapInterval")), intVals);
			objectAttributes.addElement(nameAttr);
		}
		catch(NamespaceException e)
		{}

	}

	// Function to set the default value of trap disabling to false
	private void addTrapDisabled(NDSSchemaDefinition schema, Vector objectAttributes)
	{
		try{
			ValueComponent boolVals[] = new ValueComponent[1];

			// Trap sending is not disabled on a new group: snmpTrapDisable starts as false.
			boolVals[0] = new BooleanValue(NDSSyntax.SYN_BOOLEAN, false);

			NDSObjectAttribute nameAttr = new NDSObjectAttribute((NDSAttributeDefinition)(schema.getAttributeDefinition("snmpTrapDisable")), boolVals);
			objectAttributes.addElement(nameAttr);
		}
		catch(NamespaceException e)
		{}

	}

	// Function to populate the trap-configuration and trap-description with the default values
	private void addTrapConfigAndDescription(NDSSchemaDefinition schema, Vector objectAttributes)
	{

		// One row per trap: event name, the value encoded as "general trap" and the value encoded
		// as "duplicate trap". Row position sets the specific trap number, so row 0
		// (ndsCreateEntry) becomes specific trap 1 and row 1 (ndsDeleteEntry) becomes 2 with both
		// flags 1.
		String snmpDefaultTrap[][] = new String[][]{
			{"ndsCreateEntry" , "0", "0"},
			{"ndsDeleteEntry", "1", "1"},
			{"ndsRenameEntry", "0", "0"},
			{"ndsMoveSourceEntry", "0", "0"},
			{"ndsAddValue", "0", "0"},
			{"ndsDeleteValue", "1", "1"},
			{"ndsCloseStream", "0", "0"},
			{"ndsDeleteAttribute", "0", "0"},
			{"ndsCheckSecurityEquiv", "0", "0"},
			{"ndsUpdateSecurityEquiv", "0", "0"},
			{"ndsMoveDestEntry", "0", "0"},
			{"ndsDeleteUnusedExtref", "0", "0"},
			{"ndsAgentOpenLocal", "1", "1"},
			{"ndsAgentCloseLocal", "1", "0"},
			{"ndsDSABadVerb", "1", "0"},
			{"ndsMoveSubtree", "0", "0"},
			{"ndsNoReplicaPointer", "0", "0"},
			{"ndsSyncInEnd", "0", "0"},
			{"ndsBacklinkSecurEquiv", "0", "0"},
			{"ndsBacklinkOperPrivChg", "0", "0"},
			{"ndsDeleteSubtree", "0", "0"},
			{"ndsReferral", "0", "0"},
			{"ndsUpdateClassDef", "0", "0"},
			{"ndsUpdateAttributeDef", "0", "0"},
			{"ndsLostEntry", "0", "0"},
			{"ndsPurgeEntryFail", "0", "0"},
			{"ndsPurgeStart", "0", "0"},
			{"ndsPurgeEnd", "0", "0"},
			{"ndsLimberDone", "0", "0"},
			{"ndsPartitionSplitDone", "0", "0"},
			{"ndsSyncServerOutStart", "0", "0"},
			{"ndsSyncServerOutEnd", "0", "0"},
			{"ndsSyncPartitionStart", "0", "0"},
			{"ndsSyncPartitionEnd", "0", "0"},
			{"ndsMoveTreeStart", "0", "0"},
			{"ndsMoveTreeEnd", "0", "0"},
			{"ndsJoinPartitionDone", "0", "0"},
			{"ndsPartitionLocked", "0", "0"},
			{"ndsPartitionUnlocked", "0", "0"},
			{"ndsSchemaSync", "1", "1"},
			{"ndsNameCollision", "1", "0"},
			{"ndsNLMLoaded", "0", "0"},
			{"ndsChangeModuleState", "0", "0"},
			{"ndsLumberDone", "0", "0"},
			{"ndsBacklinkProcDone", "0", "0"},
			{"ndsServerRename", "0", "0"},
			{"ndsSyntheticTime", "1", "0"},
			{"ndsServerAddressChange", "1", "0"},
			{"ndsDSARead", "0", "0"},
			{"ndsLogin", "1", "1"},
			{"ndsChangePassword", "0", "0"},
			{"ndsLogout", "0", "0"},
			{"ndsAddReplica", "0", "0"},
			{"ndsRemoveReplica", "0", "0"},
			{"ndsSplitPartition", "0", "0"},
			{"ndsJoinPartition", "0", "0"},
			{"ndsChangeReplicaType", "1", "0"},
			{"ndsAddEntry", "0", "0"},
			{"ndsAbortPartitionOp", "0", "0"},
			{"ndsRecvReplicaUpdates", "0", "0"},
			{"ndsRepairTimeStamps", "0", "0"},
			{"ndsSendReplicaUpdates", "0", "0"},
			{"ndsVerifyPass", "0", "0"},
			{"ndsBackupEntry", "0", "0"},
			{"ndsRestoreEntry", "0", "0"},
			{"ndsDefineAttributeDef", "0", "0"},
			{"ndsRemoveAttributeDef", "0", "0"},
			{"ndsRemoveClassDef", "0", "0"},
			{"ndsDefineClassDef", "0", "0"},
			{"ndsModifyClassDef", "0", "0"},
			{"ndsResetDSCounters", "0", "0"},
			{"ndsRemoveEntryDir", "0", "0"},
			{"ndsCompAttributeValue", "0", "0"},
			{"ndsOpenStream", "0", "0"},
			{"ndsListSubordinates", "0", "0"},
			{"ndsListContainerClasses", "0", "0"},
			{"ndsInspectEntry", "0", "0"},
			{"ndsResendEntry", "0", "0"},
			{"ndsMutateEntry", "0", "0"},
			{"ndsMergeEntries", "0", "0"},
			{"ndsMergeTree", "0", "0"},
			{"ndsCreateSubref", "0", "0"},
			{"ndsListPartitions", "0", "0"},
			{"ndsReadAttribute", "0", "0"},
			{"ndsReadReferences", "0", "0"},
			{"ndsUpdateReplica", "0", "0"},
			{"ndsStartUpdateReplica", "0", "0"},
			{"ndsEndUpdateReplica", "0", "0"},
			{"ndsSyncPartition", "0", "0"},
			{"ndsSyncSchema", "0", "0"},
			{"ndsCreateBacklink", "0", "0"},
			{"ndsCheckConsoleOperator", "0", "0"},
			{"ndsChangeTreeName", "0", "0"},
			{"ndsStartJoinPartition", "0", "0"},
			{"ndsAbortJoinPartition", "0", "0"},
			{"ndsUpdateSchema", "0", "0"},
			{"ndsStartUpdateSchema", "0", "0"},
			{"ndsEndUpdateSchema", "0", "0"},
			{"ndsMoveTree", "0", "0"},
			{"ndsReloadDS", "0", "0"},
			{"ndsConnectToAddress", "1", "1"},
			{"ndsSearch", "0", "0"},
			{"ndsPartitionStateChange", "0", "0"},
			{"ndsRemoveBacklink", "0", "0"},
			{"ndsLowLevelJoinPart", "0", "0"},
			{"ndsCreateNamebase", "0", "0"},
			{"ndsChangeSecurityEquals", "0", "0"},
			{"ndsRemoveEntry", "0", "0"},
			{"ndsCrcFailure", "1", "0"},
			{"ndsModifyEntry", "0", "0"},
			{"ndsNewSchema", "0", "0"},
			{"ndsLowLevelSplitPart", "0", "0"},
			{"ndsReplicaInTransition", "0", "0"},
			{"ndsAclModify", "0", "0"},
			{"ndsLoginEnable", "0", "0"},
			{"ndsLoginDisable", "0", "0"},
			{"ndsDetectIntruder", "0", "0"},
		};


			// A NamespaceException from either schema lookup ends this block; if it is the
			// description lookup that fails, the config attribute is skipped as well.
			try{

				/*
				 * make the trap-description
				 */

				int descSize = 0;
				// Buffer size is each name's length plus one byte, summed over all rows; for
				// example "ndsCreateEntry" takes 14 + 1 = 15 bytes.
				for (int i=0; i<snmpDefaultTrap.length; i++)
				{
					descSize += snmpDefaultTrap[i][0].length() + 1;
				}

				byte descriptions[] = new byte[descSize];
				// The encoder writes the names one after another into descriptions, in table
				// order, so description n matches config record n.
				SNMPTrapEncode encoder = new SNMPTrapEncode(descriptions);

					for (int i=0; i<snmpDefaultTrap.length; i++)
					{
						encoder.encodeString(snmpDefaultTrap[i][0]);
					}

				ValueComponent vals[] = new ValueComponent[1];
				// The whole encoded buffer becomes a single octet-string value of
				// snmpTrapDescription.
				vals[0] = new HexValue(NDSSyntax.SYN_OCTET_STRING, descriptions);

				NDSObjectAttribute nameAttr = new NDSObjectAttribute((NDSAttributeDefinition)(schema.getAttributeDefinition("snmpTrapDescription")), vals);
				objectAttributes.addElement(nameAttr);

				/*
				 * make the trap-config
				 */

				int trapSize = 0;

				/* enterprise oid */
				trapSize += snmpDefaultTrap.length * (TRAP_OID_1.length() + 1);
				/* four 32-bit integers per trap */
				trapSize += snmpDefaultTrap.length * 16;

				// Each record takes the OID (19 + 1 = 20 bytes) plus four 32-bit integers (16
				// bytes), so 36 bytes per table row.
				byte trapData[] = new byte[trapSize];
				// A new encoder is needed because the previous one wrote into the description
				// buffer.
				encoder = new SNMPTrapEncode(trapData);

				for (int i=0; i<snmpDefaultTrap.length; i++)
				{
                  	/* enterprise OID */
					encoder.encodeString(TRAP_OID_1);

					/* specific trap */
					encoder.encodeInt32(i+1);

					/* general trap */
					encoder.encodeInt32(new Integer(snmpDefaultTrap[i][1]));

					/* duplicate trap */
					encoder.encodeInt32(new Integer(snmpDefaultTrap[i][2]));

					// The fourth integer of every record is always 0, filling the last of the four
					// slots counted in trapSize.
					encoder.encodeInt32(0);
				}

				vals[0] = new HexValue(NDSSyntax.SYN_OCTET_STRING, trapData);

				nameAttr = new NDSObjectAttribute((NDSAttributeDefinition)(schema.getAttributeDefinition("snmpTrapConfig")), vals);
				objectAttributes.addElement(nameAttr);
			}
			catch(NamespaceException e)
			{}

	}

        /**
         *	Used by Platform console to determine if this task is supported on the device.
         */
        public static boolean isDeviceSupported(PluginContext context, org.jdom.Document doc)
        {
            // Offered only when the SNMP schema is installed; otherwise false is returned without
            // reading the document.
            if (SNMPUtil.isSchemaInstalled(context))
            {
                // The template name is the trimmed text of the root's merge-template child, and
                // the task is supported only if that template exists for the device.
                String template = doc.getRootElement().getChildTextTrim("merge-template");
                return eMFrameUtils.verifyTemplateExistsForDevice( context, template );
            }
            else
                return false;
        }
}
