/*
 * Connects to an eMBox server for the ServiceManager panels, sends events to it, and turns what
 * comes back into data those panels can display. connect checks a credential, opens a WebService
 * client (non-SSL first, then SSL), logs in and caches the credential. After that, publish sends
 * events and subscribe records each subscriber in m_listeners. buildDisplayResponses reads each
 * reply into display lines, or stores a question and keeps the reply in m_pendingEMBoxRequest so
 * the answer can be sent for it. disconnect must come last: it drops listeners while m_client
 * still exists, then logs out, closes the client and clears the shared credential. The handlePanel
 * methods chain these steps and choose the next template from pi's error state.
 */
package com.novell.admin.servicemanager;

import com.novell.WebServiceSDK.UPLogin;
import com.novell.WebServiceSDK.WSDebug;
import com.novell.WebServiceSDK.WSException;
import com.novell.WebServiceSDK.WSLanguage;
import com.novell.WebServiceSDK.WSMessage;
import com.novell.WebServiceSDK.WSPublisher;
import com.novell.WebServiceSDK.WSSubscriber;
import com.novell.WebServiceSDK.WebService;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;

import java.util.Hashtable;
import java.util.Vector;

import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCNetworkAddress;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Provide common functions to help connect to/talk through/disconnect from an iManager eMBox.
 * ServiceManager uses WebServiceSDK APIs (e.g. WebService, WSPublisher, WSSubscriber) to listen
 * and talk on an iManager eMBox.
 */
public class ServiceManagerEMBoxAccess
{
	/**
	  * Class to store a single listener's worth of eMBox event subscriptions and listener object.
	  */
	private class ServiceManagerEMBoxListener
	{
		/**
		 * The same array given to addSubscription, kept so a later unsubscribe names exactly the
		 * events this subscriber was given.
		 */
		public String[] m_listenerEvents;
		/**
		 * unsubscribe(WSSubscriber) compares this by identity to find the entry.
		 */
		public WSSubscriber m_listener;

		public ServiceManagerEMBoxListener(String listenerEvent, WSSubscriber listener)
		{
			// Wraps the single event in a one-element array, so every entry holds an array and
			// unsubscribe always receives one.
			this(new String[] { listenerEvent }, listener);
		} //single-event constructor


		public ServiceManagerEMBoxListener(String[] listenerEvents, WSSubscriber listener)
		{
			// Stored by reference, not copied, so changing the caller's array after subscribe
			// changes what a later unsubscribe sends.
			m_listenerEvents = listenerEvents;
			m_listener = listener;
		} //multi-event constructor


	} //ServiceManagerEMBoxListener class


	/** Credential used for this eMBox connection */
	public ServiceManagerEMBoxCredential m_eMBoxCredential;
	/** The object used to communicate with the eMBox server */
	public WebService m_client;
	/** Request holding a pending question received through the eMBox */
	public WSMessage m_pendingEMBoxRequest;
	/** Server associated with this connection */
	public String m_serverName;
	/** Active subscribers, each with the events it listens to */
	private Vector m_listeners = new Vector();

	/** Timeout value for subscriptions */
	public static final int EMBOX_TIMEOUT_SUBSCRIBE = 0;
	/** Eventname to list the registered EMTools */
	public static final String EMBOX_LIST_TOOLS = "novell.embox.emtoolsmgr.listregisteredemtools";
	/** Eventname to empty an EMTool's log */
	public static final String EMBOX_LOGGER_EMPTY_LOG = "logger.emptylog";
	/** Eventname to read an EMTool's log info */
	public static final String EMBOX_LOGGER_GET_LOG_INFO = "logger.getloginfo";
	/** Eventname to get an EMTool's logger state */
	public static final String EMBOX_LOGGER_GET_LOGGER_STATE = "logger.getloggerstate";
	/** Eventname to read an EMTool's log file */
	public static final String EMBOX_LOGGER_READ_LOG = "logger.readlog";
	/** Eventname to set an EMTool's log info */
	public static final String EMBOX_LOGGER_SET_LOG_INFO = "logger.setloginfo";
	/** Eventname to start an EMTool's logger */
	public static final String EMBOX_LOGGER_START = "logger.start";
	/** Eventname to stop an EMTool's logger */
	public static final String EMBOX_LOGGER_STOP = "logger.stop";
	/** Eventname to get the progress of repairing every replica */
	public static final String EMBOX_REPAIR_ALL_REPLICAS_PROGRESS = "novell.embox.dsrepair.everyReplicaProgress";
	/** Eventname to repair every replica */
	public static final String EMBOX_REPAIR_ALL_REPLICAS = "novell.embox.dsrepair.repairEveryReplica";
	/** Eventname to cancel the running DS repair operation */
	public static final String EMBOX_REPAIR_CANCEL = "novell.embox.dsrepair.cancelOperation";
	/** Eventname to check external references */
	public static final String EMBOX_REPAIR_CHECK_EXTERNALS = "novell.embox.dsrepair.checkExternalRefs";
	/** Eventname to get the progress of checking external references */
	public static final String EMBOX_REPAIR_CHECK_EXTERNALS_PROGRESS = "novell.embox.dsrepair.checkExternalRefsProgress";
	/** Eventname to delete unknown leaf objects */
	public static final String EMBOX_REPAIR_DELETE_UNKNOWN_LEAVES = "novell.embox.dsrepair.deleteUnknownLeafObjects";
	/** Eventname to get the progress of deleting unknown leaf objects */
	public static final String EMBOX_REPAIR_DELETE_UNKNOWN_LEAVES_PROGRESS = "novell.embox.dsrepair.deleteUnknownLeafObjectsProgress";
	/** Eventname to designate a new master replica */
	public static final String EMBOX_REPAIR_DESIGNATE_NEW_MASTER = "novell.embox.dsrepair.designateNewMaster";
	/** Eventname to get the progress of designating a new master replica */
	public static final String EMBOX_REPAIR_DESIGNATE_NEW_MASTER_PROGRESS = "novell.embox.dsrepair.designateNewMasterProgress";
	/** Eventname to get the progress of destroying the selected replica */
	public static final String EMBOX_REPAIR_DESTROY_REPLICA_PROGRESS = "novell.embox.dsrepair.destroySelectedReplicaProgress";
	/** Eventname to destroy the selected replica */
	public static final String EMBOX_REPAIR_DESTROY_REPLICA = "novell.embox.dsrepair.destroySelectedReplica";
	/** Eventname to repair the local database */
	public static final String EMBOX_REPAIR_LOCAL = "novell.embox.dsrepair.repairLocalDatabase";
	/** Eventname to get the progress of repairing the local database */
	public static final String EMBOX_REPAIR_LOCAL_PROGRESS = "novell.embox.dsrepair.repairLocalDBProgress";
	/** Eventname to repair network addresses on multiple servers */
	public static final String EMBOX_REPAIR_NAS_ALL = "novell.embox.dsrepair.repairMultipleServersNetAddresses";
	/** Eventname to get the progress of repairing network addresses on multiple servers */
	public static final String EMBOX_REPAIR_NAS_ALL_PROGRESS = "novell.embox.dsrepair.repairMultipleServersNetAddressesProgress";
	/** Eventname to repair network addresses for a single server */
	public static final String EMBOX_REPAIR_NAS_SINGLE = "novell.embox.dsrepair.repairSingleServerNetAddresses";
	/** Eventname to get the progress of repairing network addresses for a single server */
	public static final String EMBOX_REPAIR_NAS_SINGLE_PROGRESS = "novell.embox.dsrepair.repairSingleServerNetAddressesProgress";
	/** Eventname to receive all objects from the master replica */
	public static final String EMBOX_REPAIR_RECEIVE_ALL = "novell.embox.dsrepair.receiveAllObjectsFromMaster";
	/** Eventname to get the progress of receiving all objects from the master replica */
	public static final String EMBOX_REPAIR_RECEIVE_ALL_PROGRESS = "novell.embox.dsrepair.receiveAllObjectsFromMasterProgress";
	/** Eventname to get the progress of removing a server from a replica ring */
	public static final String EMBOX_REPAIR_REMOVE_FROM_RING_PROGRESS = "novell.embox.dsrepair.removeServerFromRingProgress";
	/** Eventname to remove a server from a replica ring */
	public static final String EMBOX_REPAIR_REMOVE_FROM_RING = "novell.embox.dsrepair.removeServerFromRing";
	/** Eventname to get the progress of repairing the selected replica */
	public static final String EMBOX_REPAIR_REPLICA_PROGRESS = "novell.embox.dsrepair.selectedReplicaProgress";
	/** Eventname to repair the selected replica */
	public static final String EMBOX_REPAIR_REPLICA = "novell.embox.dsrepair.repairSelectedReplica";
	/** Eventname to report the synchronization status of all servers */
	public static final String EMBOX_REPAIR_REPORT_SYNC_ALL = "novell.embox.dsrepair.reportSyncStatusAllServers";
	/** Eventname to get the progress of reporting the synchronization status of all servers */
	public static final String EMBOX_REPAIR_REPORT_SYNC_ALL_PROGRESS = "novell.embox.dsrepair.reportSyncStatusAllServersProgress";
	/** Eventname to report the synchronization status */
	public static final String EMBOX_REPAIR_REPORT_SYNC = "novell.embox.dsrepair.reportSyncStatus";
	/** Eventname to get the progress of reporting the synchronization status */
	public static final String EMBOX_REPAIR_REPORT_SYNC_PROGRESS = "novell.embox.dsrepair.reportSyncStatusProgress";
	/** Eventname to repair the ring of every replica */
	public static final String EMBOX_REPAIR_RING_EVERY_REPLICA = "novell.embox.dsrepair.repairRingEveryReplica";
	/** Eventname to get the progress of repairing the ring of every replica */
	public static final String EMBOX_REPAIR_RING_EVERY_REPLICA_PROGRESS = "novell.embox.dsrepair.repairRingEveryReplicaProgress";
	/** Eventname to get the progress of repairing the selected replica ring */
	public static final String EMBOX_REPAIR_SELECTED_RING_PROGRESS = "novell.embox.dsrepair.repairOneRingProgress";
	/** Eventname to repair the selected replica ring */
	public static final String EMBOX_REPAIR_SELECTED_RING = "novell.embox.dsrepair.repairSelectedRing";
	/** Eventname to get the progress of sending all objects to the ring */
	public static final String EMBOX_REPAIR_SEND_ALL_PROGRESS = "novell.embox.dsrepair.sendAllObjectsToRingProgress";
	/** Eventname to send all objects to the ring */
	public static final String EMBOX_REPAIR_SEND_ALL = "novell.embox.dsrepair.sendAllObjectsToRing";
	/** Eventname to repair a single object */
	public static final String EMBOX_REPAIR_SINGLE_OBJECT = "novell.embox.dsrepair.repairSingleObject";
	/** Eventname to get the progress of repairing a single object */
	public static final String EMBOX_REPAIR_SINGLE_OBJECT_PROGRESS = "novell.embox.dsrepair.singleObjectProgress";
	/** Eventname to report the skulk status of every server */
	public static final String EMBOX_REPAIR_SKULK_STATUS_EVERY = "novell.embox.dsrepair.skulkStatusEveryServer";
	/** Eventname to get the progress of reporting the skulk status of every server */
	public static final String EMBOX_REPAIR_SKULK_STATUS_EVERY_PROGRESS = "novell.embox.dsrepair.skulkStatusEveryServerProgress";
	/** Eventname to report the skulk status of a single server */
	public static final String EMBOX_REPAIR_SKULK_STATUS_SINGLE = "novell.embox.dsrepair.skulkStatusSingleServer";
	/** Eventname to get the progress of reporting the skulk status of a single server */
	public static final String EMBOX_REPAIR_SKULK_STATUS_SINGLE_PROGRESS = "novell.embox.dsrepair.skulkStatusSingleServerProgress";
	/** Eventname to get the progress of synchronizing a replica immediately */
	public static final String EMBOX_REPAIR_SYNC_IMMEDIATE_PROGRESS = "novell.embox.dsrepair.syncReplicaImmediatelyProgress";
	/** Eventname to synchronize a replica immediately */
	public static final String EMBOX_REPAIR_SYNC_IMMEDIATE = "novell.embox.dsrepair.syncReplicaImmediately";
	/** Eventname to get the progress of reporting time synchronization */
	public static final String EMBOX_REPAIR_TIME_SYNC_PROGRESS = "novell.embox.dsrepair.reportTimeSyncProgress";
	/** Eventname to report time synchronization */
	public static final String EMBOX_REPAIR_TIME_SYNC = "novell.embox.dsrepair.reportTimeSync";
	/** Eventname to get the progress of declaring a new epoch */
	public static final String EMBOX_REPAIR_TS_AND_NEW_EPOCH_PROGRESS = "novell.embox.dsrepair.declareNewEpochProgress";
	/** Eventname to declare a new epoch */
	public static final String EMBOX_REPAIR_TS_AND_NEW_EPOCH = "novell.embox.dsrepair.declareNewEpoch";
	/** Eventname to get the progress of an unattended full repair */
	public static final String EMBOX_REPAIR_UNATTENDED_FULL_PROGRESS = "novell.embox.dsrepair.unattendedFullRepairProgress";
	/** Eventname to run an unattended full repair */
	public static final String EMBOX_REPAIR_UNATTENDED_FULL = "novell.embox.dsrepair.unattendedFullRepair";
	/** Eventname to check the schema for circular containment */
	public static final String EMBOX_SCHEMA_CIRCULAR_CONTAINMENT = "novell.embox.dsschema.schemaCircularContainment";
	/** Eventname to get the progress of checking the schema for circular containment */
	public static final String EMBOX_SCHEMA_CIRCULAR_CONTAINMENT_PROGRESS = "novell.embox.dsschema.schemaCircularContainmentProgress";
	/** Eventname to declare a new schema epoch */
	public static final String EMBOX_SCHEMA_DECLARE_NEW_EPOCH = "novell.embox.dsschema.declareSchemaEpoch";
	/** Eventname to get the progress of declaring a new schema epoch */
	public static final String EMBOX_SCHEMA_DECLARE_NEW_EPOCH_PROGRESS = "novell.embox.dsschema.declareSchemaEpochProgress";
	/** Eventname to import remote schema */
	public static final String EMBOX_SCHEMA_IMPORT_REMOTE_SCHEMA = "novell.embox.dsschema.importRemoteSchema";
	/** Eventname to get the progress of importing remote schema */
	public static final String EMBOX_SCHEMA_IMPORT_REMOTE_SCHEMA_PROGRESS = "novell.embox.dsschema.importRemoteSchemaProgress";
	/** Eventname to prepare for a global schema update */
	public static final String EMBOX_SCHEMA_PREP_GLOBAL_SCHEMA_UPDATE = "novell.embox.dsschema.prepGlobalSchemaUpdate";
	/** Eventname to get the progress of preparing for a global schema update */
	public static final String EMBOX_SCHEMA_PREP_GLOBAL_SCHEMA_UPDATE_PROGRESS = "novell.embox.dsschema.prepGlobalSchemaUpdateProgress";
	/** Eventname to request schema from the tree */
	public static final String EMBOX_SCHEMA_REQUEST_SCHEMA_FROM_TREE = "novell.embox.dsschema.requestSchemaFromTree";
	/** Eventname to get the progress of requesting schema from the tree */
	public static final String EMBOX_SCHEMA_REQUEST_SCHEMA_FROM_TREE_PROGRESS = "novell.embox.dsschema.requestSchemaFromTreeProgress";
	/** Eventname to reset the local schema */
	public static final String EMBOX_SCHEMA_RESET_LOCAL_SCHEMA = "novell.embox.dsschema.resetLocalSchema";
	/** Eventname to get the progress of resetting the local schema */
	public static final String EMBOX_SCHEMA_RESET_LOCAL_SCHEMA_PROGRESS = "novell.embox.dsschema.resetLocalSchemaProgress";

	/**
	 * Create the eMBox access object for the given credential
	 *
	 * @param eMBoxCredential previously-built credential to be used with this eMBox connection
	 */
	public ServiceManagerEMBoxAccess(ServiceManagerEMBoxCredential eMBoxCredential)
	{
		// Only the credential is set here; m_client stays null until connect creates it, so
		// publish and subscribe return null on an object built only by this constructor. The
		// credential is the caller's own object, and disconnect later clears its fields in place.
		m_eMBoxCredential = eMBoxCredential;
	} //constructor


	/**
	 * Read a response set from the input eMBox request into an output list of strings,
	 * or load a question found in it into the request properties.
	 * <P>
	 * We go through the message's elements named msgTag, splitting each text at newlines
	 * and cleaning control characters from both ends of each piece.
	 *
	 * @param pi the caller's panel info
	 * @param eMBoxHooks the task's stored eMBox hooks
	 * @param responseVector output list of response messages
	 * @param eMBoxRequest the eMBox response to be read
	 * @param msgTag the element tag to be read for messages
	 * @return true if the server is done (or the response was bad), false if the caller should call back for more
	 */
	public static boolean buildDisplayResponses(ServiceManagerPanelInfo pi, ServiceManagerEMBoxHooks eMBoxHooks, Vector responseVector, WSMessage eMBoxRequest, String msgTag)
	{
		// Starts as done. Every early exit or failed check leaves it true; only a complete
		// question, or messages without EventEnd="true", set it false, which tells the caller to
		// poll again.
		boolean reply = true;
		Document requestDocument;
		Element requestParamsElement;
		Node msgNode, itemNode, qNode, qMsgNode;
		NodeList msgNodeList, itemNodeList;
		int msgEnd, msgs, items, itemsStored, maxInputI;
		String eMBoxError, msgText_Split, qTypeValue, qMsgText, dtAttr, eventEndStr, typeS, maxInputS, itemS, itemsList;
		String msgText = null;
		boolean question = false;

		// A missing response is reported as bogus and treated as finished, so the caller stops
		// polling instead of looping on nothing.
		if (null == eMBoxRequest)
		{
			pi.setError("ServiceManager.InternalError.BogusEMBoxResponse");
			return true;
		}

		// Fetched up front because a valid question stores the response on this shared access
		// object, so the later answer can be sent for it.
		ServiceManagerEMBoxAccess eMBoxAccess = eMBoxHooks.getEMBoxAccess();

		try
		{
			//If an error is present, add that before any eventual response elements
			eMBoxError = ServiceManagerEMBoxAccess.getEMBoxErrorMessage(pi, eMBoxRequest);
			// A server error does not stop processing: it is recorded on pi, and any messages or
			// question in the same response are still read below.
			if (ServiceManagerUtil.hasString(eMBoxError))
			{
				pi.setError("ServiceManager.Error.ServerError", eMBoxError);
			} //found/loaded error message

			//Figure out if this is a message or a question
			requestDocument = eMBoxRequest.getSoapDocument();
			requestParamsElement = eMBoxRequest.getParamsElement();
			// Both parts are needed: messages come from the whole document, while the question and
			// the EventEnd flag come from the params element.
			if ((null == requestDocument) || (null == requestParamsElement))
			{
				pi.setError("ServiceManager.InternalError.BogusEMBoxResponse");
				reply = true;
			}
			else
			{
				question = eMBoxRequest.isQuestion();

				if (question)
				{
					//Load the question text into the request properties storage
					qNode = ServiceManagerXMLUtil.getFirstChildOfType(requestParamsElement, "Question");
					// Each missing piece (Question, QuestionMessage, or its text) is reported as a
					// bogus response and ends the call as done, so a partial question is never
					// stored as pending.
					if (null == qNode)
					{
						pi.setError("ServiceManager.InternalError.BogusEMBoxResponse");
						reply = true;
					}
					else
					{
						qMsgNode = ServiceManagerXMLUtil.getFirstChildOfType(qNode, "QuestionMessage");
						if (null == qMsgNode)
						{
							pi.setError("ServiceManager.InternalError.BogusEMBoxResponse");
							reply = true;
						}
						else
						{
							qMsgText = ServiceManagerXMLUtil.getTextNodeChild_Value(qMsgNode);
							if (!ServiceManagerUtil.hasString(qMsgText))
							{
								pi.setError("ServiceManager.InternalError.BogusEMBoxResponse");
								reply = true;
							}
							else
							{
								//decode binaries
								dtAttr = ServiceManagerXMLUtil.getAttributeValue_NonNull(qMsgNode, "dt");
								// Only a dt attribute of exactly "Binary" (case-sensitive) marks
								// base64 text; it is decoded and turned back into a String with
								// the platform default charset. Any other dt value keeps the text
								// as it is.
								if (dtAttr.equals("Binary"))
									qMsgText = new String(ServiceManagerXMLUtil.base64Decode(qMsgText));

								pi.m_requestProperties.put("Question_Message", qMsgText);

								//stays null if the question type is bad
								qTypeValue = null;
								// The type attribute is matched without regard to case and mapped
								// to the stored value: YesNo to yesNo, List to list, Input to
								// input. Any other type is bogus and leaves qTypeValue null.
								typeS = ServiceManagerXMLUtil.getAttributeValue_NonNull(qNode, "type");
								if (typeS.equalsIgnoreCase("YesNo"))
								{
									qTypeValue = "yesNo";
								}
								else
								if (typeS.equalsIgnoreCase("List"))
								{
									itemNodeList = qNode.getChildNodes();
									// A missing child list counts as zero items, which falls
									// through to the bogus-response error below.
									items = (null == itemNodeList ? 0 : itemNodeList.getLength());
									itemsList = "";
									itemsStored = 0;
									for (int i = 0; i < items; i++)
									{
										itemNode = itemNodeList.item(i);
										// Only children named Item, in any case, count. Other
										// children and items with empty text are skipped and not
										// counted.
										if (itemNode.getNodeName().equalsIgnoreCase("Item"))
										{
											itemS = ServiceManagerXMLUtil.getTextNodeChild_Value(itemNode);
											if (ServiceManagerUtil.hasString(itemS))
											{
												// Each item is written as its length, an equals
												// sign, then its text, with no separator. The length
												// tells a reader where each item ends even if the
												// text has '=' or digits. For items Yes and No the
												// result is 3=Yes2=No, with a count of 2.
												itemsList = new StringBuffer().append(itemsList).append(itemS.length()).append("=").append(itemS).toString();
												itemsStored++;
											} //got valid item text
										} //found item
									} //loop thru looking for items
									// A List question with no usable items is bogus. qTypeValue
									// stays null, so no question type, max input or pending
									// request is stored.
									if (0 >= itemsStored)
									{
										pi.setError("ServiceManager.InternalError.BogusEMBoxResponse");
										reply = true;
									}
									else
									{
										pi.m_requestProperties.put("Question_List", itemsList);
										pi.m_requestProperties.put("Question_List_Count", new Integer(itemsStored).toString());
										qTypeValue = "list";
									} //got complete list
								}
								else
								if (typeS.equalsIgnoreCase("Input"))
								{
									qTypeValue = "input";
								}
								else
								{
									pi.setError("ServiceManager.InternalError.BogusEMBoxResponse");
									reply = true;
								} //on question type
								// Only a recognized type gets here, so the question properties are
								// complete and the call will report not done, letting the caller
								// show the question.
								if (null != qTypeValue)
								{
									pi.m_requestProperties.put("Question_Type", qTypeValue);

									maxInputS = ServiceManagerXMLUtil.getAttributeValue(qNode, "maxInput");
									// A missing or non-numeric maxInput attribute becomes 1. For
									// example, maxInput="40" stores "40" and maxInput="x" stores
									// "1".
									maxInputI = ServiceManagerEMBoxAccess.safeSToI(maxInputS, 1);
									pi.m_requestProperties.put("Question_MaxInput", new Integer(maxInputI).toString());

									//Keep the request so the answer can be sent back for it
									eMBoxAccess.m_pendingEMBoxRequest = eMBoxRequest;
									reply = false;
								} //passed question type checks
							} //passed qMsg checks
						} //found qMsg
					} //found qNode
				} //was question
				else
				{
					//Get all the messages into the response list
					msgNodeList = requestDocument.getDocumentElement().getElementsByTagName(msgTag);
					msgs = (null == msgNodeList ? 0 : msgNodeList.getLength());
					for (int i = 0; i < msgs; i++)
					{
						msgNode = msgNodeList.item(i);
						msgText = ServiceManagerXMLUtil.getTextNodeChild_Value(msgNode);
						// Missing or empty text adds nothing, so empty elements produce no blank
						// lines.
						if (ServiceManagerUtil.hasString(msgText))
						{
							//decode binaries
							dtAttr = ServiceManagerXMLUtil.getAttributeValue_NonNull(msgNode, "dt");
							if (dtAttr.equals("Binary"))
								msgText = new String(ServiceManagerXMLUtil.base64Decode(msgText));

							//innerloop breaks up newline embedded messages
							for (msgEnd = msgText.indexOf('\n'); 0 <= msgEnd; msgEnd = msgText.indexOf('\n'))
							{
								msgText_Split = msgText.substring(0, msgEnd);
								msgText = msgText.substring(msgEnd + 1);
								// cleanMessage also drops a trailing carriage return, so CR-LF
								// text splits into lines without a stray \r at the end.
								responseVector.addElement(ServiceManagerEMBoxAccess.cleanMessage(msgText_Split));
							} //break up multi-line

							// The text after the last newline, or the whole text when it had none,
							// is always added, even when it is empty.
							responseVector.addElement(ServiceManagerEMBoxAccess.cleanMessage(msgText));

						} //found any text
					} //loop thru for messages

					//Check whether the server is done
					eventEndStr = requestParamsElement.getAttribute("EventEnd");
					// Only the exact string "true" ends the exchange. DOM getAttribute returns an
					// empty string for a missing attribute, so an absent EventEnd means more is
					// coming.
					reply = (null != eventEndStr && eventEndStr.equals("true"));
				} //message
			} //request/requestParams found
		} //general exception handling for reading possibly bad server info
		catch (Throwable e)
		{
			//keep the reply reached so far
		} //handle general exception

		// Progress_Type is set only when the caller must come back: "question" after a stored
		// question, "status" when more messages are expected. A throwable before reply became
		// false leaves this skipped.
		if (!reply)
		{
			pi.m_requestProperties.put("Progress_Type", (question ? "question" : "status"));
		} //maybe set progress type

		return reply;
	} //buildDisplayResponses


	/**
	 * Clean up the input message by removing control characters (NUL, CR, tab, newline)
	 * at the beginning and end. If there are none, it is returned as-is.
	 *
	 * @param s the message string to be cleaned
	 * @return the "s" string adjusted to remove control characters at either end
	 */
	public static String cleanMessage(String s)
	{
		char c;
		// A null input gives length 0, so both loops are skipped and null is returned unchanged.
		int l = ((null == s) ? 0 : s.length());

		//check and remove at end first
		for (int i = (l - 1); i >= 0; i--)
		{
			// Trailing NUL, CR, tab and newline characters are cut one at a time from the end. The
			// first other character, including a space, stops the scan.
			c = s.charAt(i);
			if (('\0' == c) || ('\r' == c) || ('\t' == c) || ('\n' == c))
				s = s.substring(0, i);
			else
				break;
		} //loop thru each check character from the end

		//check and remove at beginning
		l = ((null == s) ? 0 : s.length());
		// The length is read again because the end pass may have shortened s. If that pass emptied
		// s, this loop does nothing and an empty string is returned.
		for (int i = 0; i < l; i++)
		{
			c = s.charAt(i);
			if (('\0' == c) || ('\r' == c) || ('\t' == c) || ('\n' == c))
				continue;
			else
			{
				// Leading control characters are passed over by index and cut with one substring:
				// for "\t\tabc" the scan stops at i=2 and returns "abc". A non-control character
				// is always found when l > 0, because the end pass already emptied an all-control
				// string.
				if (0 < i)
					s = s.substring(i);
				break;
			} //found non-control character
		} //loop thru each check character from the start

		return s;
	} //cleanMessage


	/**
	 * Create a connection to the server named in the request and return an active session.
	 * The caller is responsible for disconnect() on success.
	 *
	 * @param pi the caller's panel info
	 * @return the logged in session
	 */
	public static ServiceManagerEMBoxAccess connect(ServiceManagerPanelInfo pi)
	{
		boolean knownToIManagerB;

		// Anything except a missing parameter or "false" (in any case) counts as true, so "0" and
		// an empty value also give true.
		String knownToIManagerS = pi.m_httpRequest.getParameter("ServiceManager_Hidden_iManagerServer");
		knownToIManagerB = (null != knownToIManagerS) && (!knownToIManagerS.equalsIgnoreCase("false"));

		// The request's hidden server fields and authentication fields are passed in the order the
		// credential constructor takes them. The two-argument connect then validates and uses the
		// result.
		return ServiceManagerEMBoxAccess.connect(pi, new ServiceManagerEMBoxCredential(
			pi.m_httpRequest.getParameter("ServiceManager_Hidden_Server"),
			pi.m_httpRequest.getParameter("ServiceManager_Hidden_Port"),
			pi.m_httpRequest.getParameter("AuthenticationUserName"),
			pi.m_httpRequest.getParameter("AuthenticationContext"),
			pi.m_httpRequest.getParameter("AuthenticationPassword"),
			knownToIManagerB, pi.m_httpRequest.getParameter("ServiceManager_Hidden_Connection")));
	} //connect


	/**
	 * Create a connection to the targeted server and return an active session.
	 * The caller is responsible for disconnect() on success.
	 *
	 * @param pi the caller's panel info
	 * @param eMBoxCredential the connection values to be used for login
	 * @return the logged in session
	 */
	public static ServiceManagerEMBoxAccess connect(ServiceManagerPanelInfo pi, ServiceManagerEMBoxCredential eMBoxCredential)
	{
		ServiceManagerEMBoxAccess reply;
		String server;
		String port;
		boolean tryClear, trySSL;
		Vector exceptions;
		WSException connectEx;
		int c;

		// The checks run as an else-if chain, so only the first missing value is reported. A
		// missing context is accepted only for the user name SAdmin, in any case.
		if (null == eMBoxCredential)
			pi.setError("ServiceManager.Error.NoCredential");
		else
		if (!ServiceManagerUtil.hasString(eMBoxCredential.m_userName))
			pi.setError("ServiceManager.Error.NoUserName");
		else
		if (!ServiceManagerUtil.hasString(eMBoxCredential.m_context))
		{
			if (!eMBoxCredential.m_userName.equalsIgnoreCase("SAdmin"))
				pi.setError("ServiceManager.Error.NoContext");
		} //only SAdmin can be without a context
		else
		if (!ServiceManagerUtil.hasString(eMBoxCredential.m_password))
			pi.setError("ServiceManager.Error.NoPassword");
		else
		if (!ServiceManagerUtil.hasString(eMBoxCredential.m_port))
			pi.setError("ServiceManager.Error.NoPort");
		else
		if (!ServiceManagerUtil.hasString(eMBoxCredential.m_server))
			pi.setError("ServiceManager.Error.NoServerName");

		// pi's error state is checked, not a local flag, so an error set before this call also
		// stops the attempt and returns null.
		if (pi.errorSet())
			reply = null;
		else
		{
			reply = new ServiceManagerEMBoxAccess(eMBoxCredential);
			try
			{
				// If creating the client throws, the stack trace is printed and m_client stays
				// null. The setLanguage call below then throws, and the general catch turns that
				// into an error.
				reply.m_client = new WebService();
			} //try-catch out all problems doing the work
			catch (Throwable e)
			{
				e.printStackTrace();
			} //just dump it for now

			connectEx = null;
			try
			{
				// The client language comes from the ServiceManager.Lang string for the task's
				// context.
				reply.m_client.setLanguage(new WSLanguage[] { new WSLanguage(ServiceManagerStrings.getString("ServiceManager.Lang", pi.m_taskContext)) });

				//connect and login
				server = reply.m_eMBoxCredential.m_server;
				port = reply.m_eMBoxCredential.m_port;
				// Both flags come from the credential, but the attempts below may override trySSL.
				tryClear = reply.m_eMBoxCredential.tryClear();
				trySSL = reply.m_eMBoxCredential.trySSL();
				exceptions = new Vector();
				
				if (tryClear)
				{
					try
					{
						reply.m_client.connect(server, port, false);
						// Connection value 1 records that the non-SSL attempt succeeded. trySSL is
						// then forced false, so no SSL attempt follows.
						reply.m_eMBoxCredential.m_connection = 1;
						exceptions.removeAllElements();
						trySSL = false;
					} //clear socket open succeeded
					catch (WSException e)
					{
						exceptions.addElement(new WSException(ServiceManagerStrings.getFormattedString("ServiceManager.Java.EMBOX_ACCESS_CONNECT_EXCEPTION", new String[] {
								ServiceManagerStrings.getString("ServiceManager.Java.EMBOX_ACCESS_CONNECT_CLEAR", pi.m_taskContext),
								ServiceManagerEMBoxAccess.stripWS(e.toString()) }, pi.m_taskContext)));
						// A failed non-SSL attempt always falls back to SSL, even when the
						// credential did not ask for SSL.
						trySSL = true;
					} //remember the exception and fall back to ssl
				} //to try clear socket

				if (trySSL)
				{
					try
					{
						reply.m_client.connect(server, port, true);
						// Connection value 2 records SSL. Clearing the list also drops the earlier
						// non-SSL failure, so a fallback that works reports no error.
						reply.m_eMBoxCredential.m_connection = 2;
						exceptions.removeAllElements();
					} //ssl socket open succeeded
					catch (WSException e)
					{
						exceptions.addElement(new WSException(ServiceManagerStrings.getFormattedString("ServiceManager.Java.EMBOX_ACCESS_CONNECT_EXCEPTION", new String[] {
								ServiceManagerStrings.getString("ServiceManager.Java.EMBOX_ACCESS_CONNECT_SSL", pi.m_taskContext),
								ServiceManagerEMBoxAccess.stripWS(e.toString()) }, pi.m_taskContext)));
					} //remember the exception
				} //to try ssl socket

				//if either of them failed, mash the exception strings into a single exception
				c = exceptions.size();
				// One failure is thrown as it is. Two are merged into one exception whose text
				// holds both messages with their WS: prefixes stripped, non-SSL first and SSL
				// second.
				if (0 < c)
				{
					if (1 == c)
						connectEx = (WSException)exceptions.elementAt(0);
					else
						connectEx = new WSException(ServiceManagerStrings.getFormattedString("ServiceManager.Java.EMBOX_ACCESS_DOUBLE_EXCEPTION", new String[] {
							ServiceManagerEMBoxAccess.stripWS(((WSException)exceptions.elementAt(0)).toString()),
							ServiceManagerEMBoxAccess.stripWS(((WSException)exceptions.elementAt(1)).toString()) }, pi.m_taskContext));
					exceptions.removeAllElements();
					exceptions = null;
					// Thrown straight into the catch below, which sets the error and tears down
					// the partly built access object.
					throw connectEx;
				} //had an exception

				// Login runs only after a socket opened; a login failure goes to the same catch.
				reply.m_client.login(reply.m_eMBoxCredential.getUPLogin());

				WSDebug.setAllDebug(true);
			} //try-catch out all problems doing the work
			catch (Throwable t)
			{
				// Web service failures and all other throwables get different error keys; both
				// carry the exception text.
				if (t instanceof WSException)
					pi.setError("ServiceManager.Error.eMBoxException", ((WSException)t).toString());
				else
					pi.setError("ServiceManager.Error.UnhandledException", t.toString());

				// disconnect also clears the credential the caller passed in, because the
				// constructor stored that same object rather than a copy.
				reply.disconnect();
				reply = null;
			} //try-catch out all problems doing the work
		} //got credential

		// A result without a client is torn down and dropped, so callers never receive an access
		// object that cannot publish.
		if (null != reply && null == reply.m_client)
		{
			reply.disconnect();
			reply = null;
		} //the web service client couldn't be created
		
		// Only a successful login is cached and marked as the last connection, and serverName is
		// passed along for history keeping on the next panel.
		if (null != reply)
		{
			ServiceManagerEMBoxCredential.cacheCredential(pi, reply);
			ServiceManagerEMBoxCredential.makeLastConnected(pi, reply);

			//Support passing the server name along for use in history keeping
			pi.passAlong("serverName");
		} //pushed valid, fresh credential into the cache

		return reply;
	} //connect


	/**
	 * Logout the session, kill all active listeners and disconnect from the web server.
	 */
	public void disconnect()
	{
		//Get rid of any active listeners
		disconnectAllListeners();

		// Listeners were removed above while m_client was still set. The order matters:
		// disconnectAllListeners skips the server unsubscribe once m_client is null.
		if (null != m_client)
		{
			//Logout of the server
			try
			{
				// Logout is tried with a new UPLogin object, and any failure is ignored so the
				// client is still disconnected below.
				m_client.logout(new UPLogin());
			} //try to kill the login session gracefully, but just disconnect if we have to
			catch (Throwable e)
			{
				//just disconnect() below....
			} //logout ignore problem

			//Disconnect from the server
			m_client.disconnect();
			// With the client null, later publish, subscribe and doCancel calls do nothing, and a
			// second disconnect skips this block.
			m_client = null;

		} //had some connection to remove

		if (null != m_eMBoxCredential)
		{
			//null out all the sensitive credential information
			m_eMBoxCredential.m_userName = m_eMBoxCredential.m_context = m_eMBoxCredential.m_server = m_eMBoxCredential.m_password = m_eMBoxCredential.m_port = null;
			m_eMBoxCredential.m_index = -1;
			m_eMBoxCredential.m_lastConnected = false;
			m_eMBoxCredential.m_connection = 0;
			m_eMBoxCredential = null;

		} //trash credential stuff
	} //disconnect


	/**
	 * Forget about any listens the session has. We try a nice unsubscribe first, before trashing the listener information.
	 */
	public void disconnectAllListeners()
	{
		ServiceManagerEMBoxListener l;
		int listeners = (null == m_listeners ? 0 : m_listeners.size());
		// Walks from the end so removeElementAt never shifts entries that have not been visited
		// yet.
		for (int i = listeners - 1; i >= 0; i--)
		{
			// With no client the server is not told, but the entry is still dropped.
			if (null != m_client)
			{
				try
				{
					l = (ServiceManagerEMBoxListener)m_listeners.elementAt(i);
					// Unsubscribes the exact events recorded at subscribe time. A WSException is
					// ignored, so one failing listener does not keep the others.
					l.m_listener.unsubscribe(l.m_listenerEvents);
				} //tell the active subscriber it should unsubscribe
				catch (WSException e)
				{
					//ignored - the listener is dropped anyway
				} //unsubscribe problem
			} //got a connection to unsubscribe through
			m_listeners.removeElementAt(i);
		} //loop thru all listeners for removal
		// A fresh list replaces the one the loop already emptied, so the field is never left null
		// for subscribe.
		m_listeners = new Vector();

	} //disconnectAllListeners


	/**
	 * Ask the eMBox server to stop processing its current request
	 */
	public void doCancel(String cancelEvent)
	{
		// With no client there is nothing to send the cancel through, so the call returns at once.
		if (null == m_client)
			return;

		//publish() may throw an exception, but we don't care -- it will either get there or it won't
		try
		{
			// The event goes out with no parameters, and any throwable is absorbed. An empty event
			// name sends nothing, because publish returns null for it.
			publish(cancelEvent);
		} //make the request
		catch (Throwable t)
		{
			//doesn't matter...
		} //just absorb it

		//now give the server a chance to actually process the cancel...
		try
		{
			// Blocks the calling thread for 250 milliseconds so the server can act on the cancel
			// before the caller goes on.
			Thread.sleep(250);
		} //wait 1/4 second...
		catch (InterruptedException e)
		{
			//doesn't matter...
		} //just return
	} //doCancel


	/**
	 * Translate an error message from an input response.
	 *
	 * @param pi the caller's panel info
	 * @param eMBoxMessage the eMBox response to be read
	 * @return the formatted error message, or null if there was no error
	 */
	public static String getEMBoxErrorMessage(ServiceManagerPanelInfo pi, WSMessage eMBoxMessage)
	{
		String reply, errorMessage;
		int errorCode;

		if (null == eMBoxMessage)
			reply = null;
		else
		{
			errorCode = eMBoxMessage.getResultCode();
			// Result code 0 means no error and gives null, which buildDisplayResponses takes as
			// nothing to report.
			if (0 == errorCode)
				reply =  null;
			else
 			{
				errorMessage = eMBoxMessage.getErrorMessage();
 				// A code with no text still gives a message: code 5 with a null error message is
 				// formatted with the arguments "5" and "".
 				reply = ServiceManagerStrings.getFormattedString("ServiceManager.Java.EMBOX_ACCESS_ERROR_MESSAGE", new String[] { String.valueOf(errorCode), (null == errorMessage ? "" : errorMessage) }, pi.m_taskContext);
			} //had an error code
		} //got a message

		return reply;
	} //getEMBoxErrorMessage


	/**
	 * Establish a connection for use by other iManager panels, using the
	 * authentication information gathered in the request.
	 *
	 * @param pi the caller's panel info
	 * @param eMBoxHooks the task's stored eMBox hooks
	 * @param nextTemplate the template to be used if the connection succeeded
	 * @return the template to be presented next
	 */
	public static String handlePanel_EMBoxAuthenticate(ServiceManagerPanelInfo pi, ServiceManagerEMBoxHooks eMBoxHooks, String nextTemplate)
	{
		ServiceManagerEMBoxAccess eMBoxAccess;
		String reply = null;

		D.log("handlePanel_EMBoxAuthenticate");
		
		try
		{
			// Builds the credential from the request fields. On success, connect has already
			// cached it and marked it last connected.
			eMBoxAccess = ServiceManagerEMBoxAccess.connect(pi);

			if (null != eMBoxAccess)
			{
				//Store the connection to the iManager session for later returns
				eMBoxHooks.setEMBoxAccess(eMBoxAccess);

				// The friendly name comes from the server address. The port is passed but not used
				// by the lookup, and a failed lookup stores an empty name.
				eMBoxAccess.m_serverName = new String(ServiceManagerEMBoxAccess.ipToServerName(eMBoxAccess.m_eMBoxCredential.m_server, eMBoxAccess.m_eMBoxCredential.m_port));
			}
		}
		catch (Throwable e)
		{
		}

		// reply is never set above, so only pi's error state decides: any error returns to the
		// authenticate panel, otherwise nextTemplate follows. Throwables caught above set no error
		// of their own.
		if (null == reply)
		{
			if (pi.errorSet())
				reply = "SrvcMgr.ServiceManagerEMBoxAuthenticate";
			else
				reply = nextTemplate;
		} //pick the next template

		return reply;
	} //handlePanel_EMBoxAuthenticate


	/**
	 * Look up the name of the server at the given IP address.
	 *
	 * @param strAddress the server's IP address
	 * @param strPort the server's port (not used for the lookup)
	 * @return the server name, or "" if it couldn't be read
	 */
	public static String ipToServerName(String strAddress, String strPort)
	{
		// A new context is made for each call and freed in the finally block whether or not the
		// lookup worked.
		JCContext context = new JCContext();
		String strName = "";
		try
		{
			context.setBaseDN(null, "11..+=*\\");
			// strPort plays no part here; only strAddress is combined with fixed values into the
			// network address.
			context.connect(0L, new JCNetworkAddress(9, strAddress, 524L));
			// Any JCException leaves an empty name, so callers always get a non-null string.
			strName = context.getServerName();
		} //logged in enough to get data
		catch (JCException e)
		{ strName = "";
		}
		finally
		{
			context.free();
		} //always free the context

		return strName;
	} //ipToServerName


	/**
	 * Handle the server selection panel: connect from a cached credential, or
	 * pass along the server picked from DS or by name.
	 *
	 * @param pi the caller's panel info
	 * @param eMBoxHooks the task's stored eMBox hooks
	 * @param nextTemplate the template to be used if a connection was made
	 * @return the template to be presented next
	 */
	public static String handlePanel_EMBoxServer(ServiceManagerPanelInfo pi, ServiceManagerEMBoxHooks eMBoxHooks, String nextTemplate)
	{
		String reply = null;
		String serverPortalURL, host, port, hostName, indexS, connectionMode;
		ObjectEntry serverOE;
		ServiceManagerEMBoxCredential eMBoxCredential;
		ServiceManagerEMBoxAccess eMBoxAccess = null;
		int index;

		D.log("handlePanel_EMBoxServer");

		try
		{
			// ConnectionMode picks one of three sources. A missing parameter throws here, and the
			// catch below reports it as an unhandled exception.
			connectionMode = pi.m_httpRequest.getParameter("ConnectionMode");
			if (connectionMode.equalsIgnoreCase("serverFromCache"))
			{
				indexS = pi.m_httpRequest.getParameter("ServiceManager_Hidden_CachedCredentialIndex");
				// A non-numeric index throws NumberFormatException, which the catch below turns
				// into an error on pi.
				index = new Integer(indexS).intValue();

				eMBoxCredential = ServiceManagerEMBoxCredential.findCachedCredential(pi, index);
				// A cached credential goes through the same validation and non-SSL-then-SSL
				// connect as one typed in.
				eMBoxAccess = ServiceManagerEMBoxAccess.connect(pi, eMBoxCredential);
				if (null == eMBoxAccess)
				{
					pi.setError("ServiceManager.Error.eMBoxCachedConnectionFailed");
					reply = "SrvcMgr.ServiceManagerEMBoxServer";
				}
				else
				{
					//Store the connection to the iManager session for later returns
					eMBoxHooks.setEMBoxAccess(eMBoxAccess);

					// Server and port are put back into the request so the following panels keep
					// targeting this server.
					pi.m_requestProperties.put("ServiceManager_Hidden_Server", eMBoxCredential.m_server);
					pi.m_requestProperties.put("ServiceManager_Hidden_Port", eMBoxCredential.m_port);

					//Also pass the server's friendly name
					eMBoxAccess.m_serverName = new String(ServiceManagerEMBoxAccess.ipToServerName(eMBoxCredential.m_server, eMBoxCredential.m_port));
					pi.m_requestProperties.put("serverName", eMBoxAccess.m_serverName);
				}
			}
			else if (connectionMode.equalsIgnoreCase("serverFromDS"))
			{
				// This branch only works out the server's address and makes no connection, so with
				// no error the finally block sends the user to the authenticate panel.
				serverOE = pi.m_ndsNS.getObjectEntry(pi.m_httpRequest.getParameter("ServerFromDS"));
				if (!ServiceManagerDSUtil.isOEEMBoxServer(serverOE))
				{
					pi.setError("ServiceManager.Error.NotEMBoxServer");
					reply = "SrvcMgr.ServiceManagerEMBoxServer";
				}
				else
				{
					//Add the server to the history
					pi.addHistory(serverOE);

					//Prefer the https portal address, falling back to http if it is empty
					serverPortalURL = ServiceManagerDSUtil.readServerNetworkAddressURL(pi.m_ndsNS, serverOE, "https://", "/portal");
					// The http lookup is tried only when the https lookup returned an empty
					// string; a null from https skips the retry.
					if ((null != serverPortalURL) && (0 == serverPortalURL.length()))
						serverPortalURL = ServiceManagerDSUtil.readServerNetworkAddressURL(pi.m_ndsNS, serverOE, "http://", "/portal");
					if (!ServiceManagerUtil.hasString(serverPortalURL))
					{
						// A null address gets the NoServer key and an empty one gets
						// NoServerEMBox, so each case has its own message.
						pi.setError(null == serverPortalURL ? "ServiceManager.Error.NoServer" : "ServiceManager.Error.NoServerEMBox");
						reply = "SrvcMgr.ServiceManagerEMBoxServer";
					}
					else
						ServiceManagerEMBoxAccess.parseAndPassPortalAddr(pi, serverPortalURL);
				} //found an eMBox server
			} //server from DS
			else if (connectionMode.equalsIgnoreCase("serverFromName"))
			{
				// Host and port come from the typed fields through passAlong. As in the DS branch,
				// no connection is made here.
				host = pi.passAlong("ServerFromName", "ServiceManager_Hidden_Server");
				port = pi.passAlong("Port", "ServiceManager_Hidden_Port");

				//Support passing the server name along for use in history keeping
				hostName = ServiceManagerEMBoxAccess.ipToServerName(host, port);
				// The looked-up name is passed for history keeping; an empty name is stored when
				// the lookup fails.
				pi.m_requestProperties.put("serverName", hostName);

			} //server from name
			else
			{
				// An unknown mode sets an internal error, so the finally block returns to the
				// server panel.
				pi.setError("ServiceManager.InternalError.UnknownRB");
			} //unknown mode
		} //let a Throwable kill the connection
		catch (Throwable t)
		{
			// Any failure in the three branches lands here and sets an error, so the finally block
			// below chooses the server panel.
			if (t instanceof WSException)
				pi.setError("ServiceManager.Error.eMBoxException", ((WSException)t).toString());
			else
				pi.setError("ServiceManager.Error.UnhandledException", t.toString());
		} //let a Throwable kill the connection
		finally
		{
			// A reply set by a failed branch wins. Otherwise an error returns to this panel, a
			// made connection goes on to nextTemplate, and a server picked without connecting goes
			// to the authenticate panel.
			if (null == reply)
			{
				if (pi.errorSet())
					reply = "SrvcMgr.ServiceManagerEMBoxServer";
				else
				if (null != eMBoxAccess)
					reply = nextTemplate;
				else
					reply = "SrvcMgr.ServiceManagerEMBoxAuthenticate";
			} //pick the next template
		} //where we should always end up

		return reply;
	} //handlePanel_EMBoxServer


	/**
	 * Save a request's update interval into the session cache
	 *
	 * @param pi the caller's panel info
	 */
	public static void loadProgressParams(ServiceManagerPanelInfo pi)
	{
		if ((null != pi) && (null != pi.m_httpRequest))
		{
			String updateInterval = pi.m_httpRequest.getParameter("ServiceManager_Hidden_UpdateInterval");
			// Only a non-empty interval is saved, so a blank field keeps the value stored earlier
			// in the session.
			if (ServiceManagerUtil.hasString(updateInterval))
			{
				Hashtable sessionCache = ServiceManagerPanelInfo.getSessionCache(pi);
				// Stored under eMBox.UpdateInterval, the key storeProgressParams reads back on
				// later requests.
				if (null != sessionCache)
					sessionCache.put("eMBox.UpdateInterval", updateInterval);
			} //got an updateInterval in the current request
		} //got panel request information
	} //loadProgressParams


	/**
	 * Insure that the currently selected/connected Portal server information
	 * is passed back into the request so that the panel can retain the selected
	 * Portal server across multiple panels.
	 */
	public static void passEMBoxServerInfo(ServiceManagerPanelInfo pi)
	{
		// The credential cache is passed first, independently of whether request properties exist.
		ServiceManagerEMBoxCredential.passCredetialCache(pi);

		if (null != pi.m_requestProperties)
		{
			//Only pass the default server if it is an eMBox server
			String serverDN = "";
			String serverIPA = "";
			String serverIPAPort = "";
			// The default server's values are passed only when it is an eMBox server. Otherwise
			// the three properties are set to empty strings rather than left out.
			if (ServiceManagerDSUtil.isOEEMBoxServer(pi.m_defaultServerOE))
			{
				serverDN = pi.m_defaultServerDN;
				serverIPA = pi.m_defaultServerIPA;
				serverIPAPort = pi.m_defaultServerIPAPort;
			}

			pi.m_requestProperties.put("DefaultServerDN", serverDN);
			pi.m_requestProperties.put("DefaultServerIPA", serverIPA);
			pi.m_requestProperties.put("DefaultServerIPAPort", serverIPAPort);

			//Push the session mode flags
			Hashtable sessionCache = ServiceManagerPanelInfo.getSessionCache(pi);
			if (null != sessionCache)
			{
				// Flags missing from the session cache become "false" through bToS.
				Boolean advanced = (Boolean)sessionCache.get("ServiceManager.Advanced");
				Boolean advancedIAgree = (Boolean)sessionCache.get("ServiceManager.Advanced.I.Agree");

				pi.m_requestProperties.put("ServiceManager_Hidden_Advanced", ServiceManagerEMBoxAccess.bToS(advanced));
				pi.m_requestProperties.put("ServiceManager_Hidden_AdvancedIAgree", ServiceManagerEMBoxAccess.bToS(advancedIAgree));
			} //got a session cache
		} //got request parameters
	} //passEMBoxServerInfo


	/**
	 * Sends the event to the eMBox. No progress reporting is performed.
	 * No parameters are passed in with this message.
	 *
	 * @param publishEvent the name of the event
	 * @return the message that was returned from the publish() call
	 * @throws WSException if the publish fails
	 */
	public WSMessage publish(String publishEvent) throws WSException
	{
		// Delegates with null parameters, so the publisher is created with an event name only.
		return publish(publishEvent, null);
	} //publish (1 of 2)


	/**
	 * Sends the event to the eMBox. No progress reporting is performed.
	 *
	 * @param publishEvent the name of the event
	 * @param publishParams the parameters for the event as a string
	 * @return the message that was returned from the publish() call
	 * @throws WSException if the publish fails
	 */
	public WSMessage publish(String publishEvent, String publishParams) throws WSException
	{
		WSMessage reply = null;
		WSPublisher publisher;

		// With no client or an empty event name nothing is sent and null is returned, without an
		// exception.
		if ((null == m_client) || (!ServiceManagerUtil.hasString(publishEvent)))
			reply = null;
		else
		{
			// A new publisher is made for every call; the result is whatever its publish call
			// returns.
			publisher = m_client.createPublisher(publishEvent, publishParams);

			reply = publisher.publish();

		} //got something to send off to the server

		return reply;
	} //publish (2 of 2)


	/**
	 * Send the appropriate repair response messages to the caller.
	 * The response messages are extracted from the eMBoxResponses list
	 * and inserted into the pi list request properties.
	 *
	 * @param pi the calling panel's information
	 * @param bRepairActive set to true if the repair is still ongoing
	 * @param eMBoxResponses the wrapper code's list of eMBox responses
	 * @param activeKey the resource bundle's keystring used when the work is still ongoing
	 * @param successKey the resource bundle's keystring for the text used when the work is completed successfully
	 */
	public static void sendRepairMessages(ServiceManagerPanelInfo pi, boolean bRepairActive, Vector eMBoxResponses, String activeKey, String successKey)
	{
		// A null list counts as empty and takes the single-status branch below.
		int msgs = (null == eMBoxResponses ? 0 : eMBoxResponses.size());
		if (0 != msgs)
		{
			// Each response goes under a numbered key starting at 0: three responses fill
			// Response.0 to Response.2 and Count is set to 3. Entries are cast to String, matching
			// what buildDisplayResponses adds.
			for (int i = 0; i < msgs; i++)
				pi.m_requestProperties.put(new StringBuffer().append("ServiceManager.eMBox.Response.").append(new Integer(i).toString()).toString(), (String)eMBoxResponses.elementAt(i));
		} //got some response messages
		else
		{
			// With no responses, one message is chosen by bRepairActive, activeKey while running
			// and successKey when finished, and Count becomes 1.
			msgs = 1;
			pi.m_requestProperties.put("ServiceManager.eMBox.Response.0", ServiceManagerStrings.getString((bRepairActive ? activeKey : successKey), pi.m_taskContext));
		} //no responses, so give a single status message
		pi.m_requestProperties.put("ServiceManager.eMBox.Response.Count", new Integer(msgs).toString());
	} //sendRepairMessages


	/**
	 * Put the active state and the update interval stored in the session cache
	 * into the request properties.
	 *
	 * @param pi the caller's panel info
	 * @param active whether the work is expected to be in active processing
	 */
	public static void storeProgressParams(ServiceManagerPanelInfo pi, boolean active)
	{
		String updateInterval;

		if ((null != pi) && (null != pi.m_requestProperties))
		{
			//Put the appropriate status key into the request
			pi.m_requestProperties.put("ServiceManager.Active", (active ? "true" : "false"));

			Hashtable sessionCache = ServiceManagerPanelInfo.getSessionCache(pi);
			if (null != sessionCache)
			{
				//Preserve the updateInterval the user previously provided
				updateInterval = (String)sessionCache.get("eMBox.UpdateInterval");
				if (ServiceManagerUtil.hasString(updateInterval))
					pi.m_requestProperties.put("eMBox.UpdateInterval", updateInterval);
			} //got a session cache
		} //got a request to put the key into
	} //storeProgressParams


	/**
	 * Subscribe to a single event and remember the subscriber.
	 *
	 * @param event the type (e.g. EMBOX.* constant) of event for the active subscription
	 * @param timeout the subscription timeout (not used)
	 * @return the subscriber, or null if there is no connection
	 * @throws WSException if the subscription fails
	 */
	public WSSubscriber subscribe(String event, int timeout) throws WSException
	{
		// Wraps the event in a one-element array and delegates. The timeout is passed on but not
		// used.
		return subscribe(new String[] { event }, timeout);
	} //subscribe (1 of 2)


	/**
	 * Subscribe to the given events and remember the subscriber.
	 *
	 * @param events the type (e.g. EMBOX.* constant) of events for the active subscription
	 * @param timeout the subscription timeout (not used)
	 * @return the subscriber, or null if there is no connection
	 * @throws WSException if the subscription fails
	 */
	public WSSubscriber subscribe(String[] events, int timeout) throws WSException
	{
		WSSubscriber reply = null;

		// With no client nothing is made and null is returned, so callers must check the result
		// before using it.
		if (null == m_client)
			reply = null;
		else
		{
			reply = m_client.createSubscriber();

			if (null != reply)
			{
				reply.addSubscription(events);

				// Recording the subscriber with its events lets unsubscribe and
				// disconnectAllListeners later undo exactly this subscription. A null subscriber
				// is never recorded.
				m_listeners.addElement(new ServiceManagerEMBoxListener(events, reply));
			} //got a subscriber
		} //got a session to get reply information from

		return reply;
	} //subscribe (2 of 2)


	/**
	 * Remove the eMBox subscription immediately.
	 *
	 * @param listener the subscriber to remove. Removed if and only if found in the list.
	 */
	public void unsubscribe(WSSubscriber listener)
	{
		ServiceManagerEMBoxListener l;

		if (null == listener)
			return;
		else
		{
			int listeners = (null == m_listeners ? 0 : m_listeners.size());
			for (int i = 0; i < listeners; i++)
			{
				l = (ServiceManagerEMBoxListener)m_listeners.elementAt(i);
				// Matched by identity, not equals, so only the object subscribe returned will
				// match. A subscriber not in the list causes no server call.
				if (listener == l.m_listener)
				{
					if (null != m_client)
					{
						try
						{
							l.m_listener.unsubscribe(l.m_listenerEvents);
						} //tell the active subscriber it should unsubscribe
						catch (WSException e)
						{
							//ignored - the listener is dropped anyway
						} //unsubscribe problem
					} //got a connection to unsubscribe through
					// Only the first match is removed, and break stops the loop from reading past
					// the shortened list.
					m_listeners.removeElementAt(i);
					break;
				} //removed the matching listener
			} //loop thru the listeners
		} //got a listener to remove
	} //unsubscribe


	/**
	 * Convert a Boolean to "true"|"false"; null gives "false".
	 *
	 * @param b the boolean value to be converted to a string
	 * @return the "true"|"false" conversion
	 */
	private static String bToS(Boolean b)
	{
		// A null Boolean counts as false.
		boolean bv = ((null != b) && b.booleanValue());
		return (bv ? "true" : "false");
	} //bToS


	/**
	 * Break up a portal url and return its port information only.
	 *
	 * @param serverPortalURL the url for the portal with a server prefix and a postfix path
	 * @return the port, or null if the url couldn't be parsed
	 */
	public static String parsePortalAddrForPort(String serverPortalURL)
	{
		boolean headerIsHTTP = false;
		boolean headerIsHTTPS = false;
		boolean hasPort = false;
		int connection, posHeader, posPastHeader, posSlashPortal, posColon;
		String server, port;

		D.log("parsePortalAddrForPort: " + serverPortalURL);

		// The last colon is used, so the colon after http or https is passed over whenever a port
		// follows the host.
		posColon = serverPortalURL.lastIndexOf(':');
		posHeader = serverPortalURL.indexOf("http://");
		posSlashPortal = serverPortalURL.indexOf("/portal");
		// A URL without /portal gives null.
		if (0 > posSlashPortal)
			return null;
		else
		{
			//A colon past the http/https header means a port is given
			headerIsHTTP = (0 <= posHeader);
			if (headerIsHTTP)
			{
				posPastHeader = posHeader + "http://".length();
				hasPort = (posColon > posPastHeader);
				connection = 1;
			}
			else
			{
				posHeader = serverPortalURL.indexOf("https://");
				headerIsHTTPS = (0 <= posHeader);
				if (headerIsHTTPS)
				{
					posPastHeader = posHeader + "https://".length();
					hasPort = (posColon > posPastHeader);
					connection = 2;
				}
				else
					return null;
			} //figure out http header/connection
				   
			if (hasPort)
			{
				server = serverPortalURL.substring(posPastHeader, posColon);
				port = serverPortalURL.substring(posColon + 1, posSlashPortal);
			}
			else
			{
				server = serverPortalURL.substring(posPastHeader, posSlashPortal);
				// Without an explicit port the scheme's default is used: 80 for http, 443 for
				// https.
				port = (headerIsHTTP ? "80" : "443");
			}

			return port;

		} //parse for stuff after the header and before the path
	} //parsePortalAddrForPort


	/**
	 * Break up a portal url, loading the server and port information into the
	 * panel info passed around the template system and saving the http/https
	 * connection value depending on what was found.
	 *
	 * @param pi the caller's panel info
	 * @param serverPortalURL the url for the portal with a server prefix and a postfix path
	 */
	private static void parseAndPassPortalAddr(ServiceManagerPanelInfo pi, String serverPortalURL)
	{
		boolean headerIsHTTP = false;
		boolean headerIsHTTPS = false;
		boolean hasPort = false;
		int connection, posHeader, posPastHeader, posSlashPortal, posColon;
		String server, port;

		D.log("parseAndPassPortalAddr: " + serverPortalURL);

		posColon = serverPortalURL.lastIndexOf(':');
		posHeader = serverPortalURL.indexOf("http://");
		posSlashPortal = serverPortalURL.indexOf("/portal");
		// Parses the same way as parsePortalAddrForPort, but a bad URL sets BogusPortalURL on pi
		// instead of returning null, and nothing is stored.
		if (0 > posSlashPortal)
			pi.setError("ServiceManager.Error.BogusPortalURL");
		else
		{
			//A colon past the http/https header means a port is given
			headerIsHTTP = (0 <= posHeader);
			if (headerIsHTTP)
			{
				posPastHeader = posHeader + "http://".length();
				hasPort = (posColon > posPastHeader);
				// Connection 1 for http and 2 for https, the same values connect stores after a
				// non-SSL or SSL connect.
				connection = 1;
			}
			else
			{
				posHeader = serverPortalURL.indexOf("https://");
				headerIsHTTPS = (0 <= posHeader);
				if (headerIsHTTPS)
				{
					posPastHeader = posHeader + "https://".length();
					hasPort = (posColon > posPastHeader);
					connection = 2;
				}
				else
				{
					pi.setError("ServiceManager.Error.BogusPortalURL");
					return;
				}
			} //figure out http header/connection
				   
			if (hasPort)
			{
				server = serverPortalURL.substring(posPastHeader, posColon);
				port = serverPortalURL.substring(posColon + 1, posSlashPortal);
			}
			else
			{
				server = serverPortalURL.substring(posPastHeader, posSlashPortal);
				port = (headerIsHTTP ? "80" : "443");
			}

			// Stored under the names the one-argument connect reads as request parameters:
			// ServiceManager_Hidden_Server, _Port and _Connection.
			pi.m_requestProperties.put("ServiceManager_Hidden_Server", server);
			pi.m_requestProperties.put("ServiceManager_Hidden_Port", port);
			pi.m_requestProperties.put("ServiceManager_Hidden_Connection", String.valueOf(connection));

		} //parse for stuff after the header and before the path
	} //parseAndPassPortalAddr


	/**
	 * Convert a string to an int, using the default if it is empty or not a number
	 *
	 * @param s the string to be converted
	 * @param defaultI the value used when s can't be converted
	 * @return the converted value
	 */
	private static int safeSToI(String s, int defaultI)
	{
		int reply;

		// Null or empty input skips parsing and returns the default.
		if (ServiceManagerUtil.hasString(s))
		{
			try
			{
				// Any parse failure returns the default: "40" gives 40, while "x" gives defaultI.
				reply = new Integer(s).intValue();
			}
			catch (Throwable t)
			{
				reply = defaultI;
			}
		}
		else
			reply = defaultI;

		return reply;
	} //safeSToI


	/**
	 * Strip text up to and including "WS: " from back-end errors
	 *
	 * @param s the string to be filtered
	 * @return the input string without the "WS: " prefix
	 */
	public static String stripWS(String s)
	{
		if (ServiceManagerUtil.hasString(s))
		{
			// Only the first "WS: " counts, and everything up to and including it is dropped:
			// "Error WS: timed out" becomes "timed out". Text without it is returned unchanged.
			int i = s.indexOf("WS: ");
			if (0 <= i)
				s = s.substring(i + 4);
		} //got a string of some kind

		return s;
	} //stripWS


} //ServiceManagerEMBoxAccess class
