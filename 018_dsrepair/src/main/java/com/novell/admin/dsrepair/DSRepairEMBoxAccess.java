package com.novell.admin.dsrepair;

import com.novell.WebServiceSDK.UPLogin;
import com.novell.WebServiceSDK.WSException;
import com.novell.WebServiceSDK.WSLanguage;
import com.novell.WebServiceSDK.WSMessage;
import com.novell.WebServiceSDK.WSSubscriber;
import com.novell.WebServiceSDK.WebService;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.jclient.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Pending eMBox networking activity. This includes listening for pending ("false synchronous")
 * responses, as well as sharing the eMBox connection.  Initially there is no pending eMBox request.
 * One possible issue is if the central subscriber is inadvertently disposed, but the connection
 * is still live.
 */
public class DSRepairEMBoxAccess
{

	private class DSRepairEMBoxListener
	{

		public String[] m_listenerEvents = null;
		public WSSubscriber m_listener = null;

		public DSRepairEMBoxListener(String event, WSSubscriber listener)
		{
			this(new String[] { event }, listener);
		}

		public DSRepairEMBoxListener(String[] listenerEvents, WSSubscriber listener)
		{
			m_listenerEvents = listenerEvents;
			m_listener = listener;
			
			return;
		}

	}

		private Vector m_listeners = new Vector();

		public DSRepairEMBoxCredential m_eMBoxCredential = null;
		public WebService m_client = null;

		public WSMessage m_pendingEMBoxRequest = null;

		public static final int EMBOX_TIMEOUT_SUBSCRIBE = 0;
		public static final String EMBOX_LIST_TOOLS = "novell.embox.emtoolsmgr.listregisteredemtools";
		public static final String EMBOX_LOGGER_EMPTY_LOG = "logger.emptylog";
		public static final String EMBOX_LOGGER_GET_LOG_INFO = "logger.getloginfo";
		public static final String EMBOX_LOGGER_GET_LOGGER_STATE = "logger.getloggerstate";
		public static final String EMBOX_LOGGER_READ_LOG = "logger.readlog";
		public static final String EMBOX_LOGGER_SET_LOG_INFO = "logger.setloginfo";
		public static final String EMBOX_LOGGER_START = "logger.start";
		public static final String EMBOX_LOGGER_STOP = "logger.stop";
		public static final String EMBOX_REPAIR_ALL_REPLICAS_PROGRESS = "novell.embox.dsrepair.everyReplicaProgress";
		public static final String EMBOX_REPAIR_ALL_REPLICAS = "novell.embox.dsrepair.repairEveryReplica";
		public static final String EMBOX_REPAIR_CANCEL = "novell.embox.dsrepair.cancelOperation";
		public static final String EMBOX_REPAIR_CHECK_EXTERNALS = "novell.embox.dsrepair.checkExternalRefs";
		public static final String EMBOX_REPAIR_CHECK_EXTERNALS_PROGRESS = "novell.embox.dsrepair.checkExternalRefsProgress";
		public static final String EMBOX_REPAIR_DELETE_UNKNOWN_LEAVES = "novell.embox.dsrepair.deleteUnknownLeafObjects";
		public static final String EMBOX_REPAIR_DELETE_UNKNOWN_LEAVES_PROGRESS = "novell.embox.dsrepair.deleteUnknownLeafObjectsProgress";
		public static final String EMBOX_REPAIR_DESIGNATE_NEW_MASTER = "novell.embox.dsrepair.designateNewMaster";
		public static final String EMBOX_REPAIR_DESIGNATE_NEW_MASTER_PROGRESS = "novell.embox.dsrepair.designateNewMasterProgress";
		public static final String EMBOX_REPAIR_DESTROY_REPLICA = "novell.embox.dsrepair.destroySelectedReplica";
		public static final String EMBOX_REPAIR_DESTROY_REPLICA_PROGRESS = "novell.embox.dsrepair.destroySelectedReplicaProgress";
		public static final String EMBOX_REPAIR_LOCAL = "novell.embox.dsrepair.repairLocalDatabase";
		public static final String EMBOX_REPAIR_LOCAL_PROGRESS = "novell.embox.dsrepair.repairLocalDBProgress";
		public static final String EMBOX_REPAIR_NAS_ALL = "novell.embox.dsrepair.repairMultipleServersNetAddresses";
		public static final String EMBOX_REPAIR_NAS_ALL_PROGRESS = "novell.embox.dsrepair.repairMultipleServersNetAddressesProgress";
		public static final String EMBOX_REPAIR_NAS_SINGLE = "novell.embox.dsrepair.repairSingleServerNetAddresses";
		public static final String EMBOX_REPAIR_NAS_SINGLE_PROGRESS = "novell.embox.dsrepair.repairSingleServerNetAddressesProgress";
		public static final String EMBOX_REPAIR_RECEIVE_ALL = "novell.embox.dsrepair.receiveAllObjectsFromMaster";
		public static final String EMBOX_REPAIR_RECEIVE_ALL_PROGRESS = "novell.embox.dsrepair.receiveAllObjectsFromMasterProgress";
		public static final String EMBOX_REPAIR_REMOVE_FROM_RING = "novell.embox.dsrepair.removeServerFromRing";
		public static final String EMBOX_REPAIR_REMOVE_FROM_RING_PROGRESS = "novell.embox.dsrepair.removeServerFromRingProgress";
		public static final String EMBOX_REPAIR_REPLICA = "novell.embox.dsrepair.repairSelectedReplica";
		public static final String EMBOX_REPAIR_REPLICA_PROGRESS = "novell.embox.dsrepair.selectedReplicaProgress";
		public static final String EMBOX_REPAIR_REPORT_SYNC_ALL = "novell.embox.dsrepair.reportSyncStatusAllServers";
		public static final String EMBOX_REPAIR_REPORT_SYNC_ALL_PROGRESS = "novell.embox.dsrepair.reportSyncStatusAllServersProgress";
		public static final String EMBOX_REPAIR_REPORT_SYNC = "novell.embox.dsrepair.reportSyncStatus";
		public static final String EMBOX_REPAIR_REPORT_SYNC_PROGRESS = "novell.embox.dsrepair.reportSyncStatusProgress";
		public static final String EMBOX_REPAIR_RING_EVERY_REPLICA = "novell.embox.dsrepair.repairRingEveryReplica";
		public static final String EMBOX_REPAIR_RING_EVERY_REPLICA_PROGRESS = "novell.embox.dsrepair.repairRingEveryReplicaProgress";
		public static final String EMBOX_REPAIR_SELECTED_RING = "novell.embox.dsrepair.repairSelectedRing";
		public static final String EMBOX_REPAIR_SELECTED_RING_PROGRESS = "novell.embox.dsrepair.repairOneRingProgress";
		public static final String EMBOX_REPAIR_SEND_ALL = "novell.embox.dsrepair.sendAllObjectsToRing";
		public static final String EMBOX_REPAIR_SEND_ALL_PROGRESS = "novell.embox.dsrepair.sendAllObjectsToRingProgress";
		public static final String EMBOX_REPAIR_SINGLE_OBJECT = "novell.embox.dsrepair.repairSingleObject";
		public static final String EMBOX_REPAIR_SINGLE_OBJECT_PROGRESS = "novell.embox.dsrepair.singleObjectProgress";
		public static final String EMBOX_REPAIR_SKULK_STATUS_EVERY = "novell.embox.dsrepair.skulkStatusEveryServer";
		public static final String EMBOX_REPAIR_SKULK_STATUS_EVERY_PROGRESS = "novell.embox.dsrepair.skulkStatusEveryServerProgress";
		public static final String EMBOX_REPAIR_SKULK_STATUS_SINGLE = "novell.embox.dsrepair.skulkStatusSingleServer";
		public static final String EMBOX_REPAIR_SKULK_STATUS_SINGLE_PROGRESS = "novell.embox.dsrepair.skulkStatusSingleServerProgress";
		public static final String EMBOX_REPAIR_SYNC_IMMEDIATE = "novell.embox.dsrepair.syncReplicaImmediately";
		public static final String EMBOX_REPAIR_SYNC_IMMEDIATE_PROGRESS = "novell.embox.dsrepair.syncReplicaImmediatelyProgress";
		public static final String EMBOX_REPAIR_TIME_SYNC = "novell.embox.dsrepair.reportTimeSync";
		public static final String EMBOX_REPAIR_TIME_SYNC_PROGRESS = "novell.embox.dsrepair.reportTimeSyncProgress";
		public static final String EMBOX_REPAIR_TS_AND_NEW_EPOCH = "novell.embox.dsrepair.declareNewEpoch";
		public static final String EMBOX_REPAIR_TS_AND_NEW_EPOCH_PROGRESS = "novell.embox.dsrepair.declareNewEpochProgress";
		public static final String EMBOX_REPAIR_UNATTENDED_FULL = "novell.embox.dsrepair.unattendedFullRepair";
		public static final String EMBOX_REPAIR_UNATTENDED_FULL_PROGRESS = "novell.embox.dsrepair.unattendedFullRepairProgress";
		public static final String EMBOX_SCHEMA_CIRCULAR_CONTAINMENT = "novell.embox.dsschema.schemaCircularContainment";
		public static final String EMBOX_SCHEMA_CIRCULAR_CONTAINMENT_PROGRESS = "novell.embox.dsschema.schemaCircularContainmentProgress";
		public static final String EMBOX_SCHEMA_DECLARE_NEW_EPOCH = "novell.embox.dsschema.declareSchemaEpoch";
		public static final String EMBOX_SCHEMA_DECLARE_NEW_EPOCH_PROGRESS = "novell.embox.dsschema.declareSchemaEpochProgress";
		public static final String EMBOX_SCHEMA_IMPORT_REMOTE_SCHEMA = "novell.embox.dsschema.importRemoteSchema";
		public static final String EMBOX_SCHEMA_IMPORT_REMOTE_SCHEMA_PROGRESS = "novell.embox.dsschema.importRemoteSchemaProgress";
		public static final String EMBOX_SCHEMA_PREP_GLOBAL_SCHEMA_UPDATE = "novell.embox.dsschema.prepGlobalSchemaUpdate";
		public static final String EMBOX_SCHEMA_PREP_GLOBAL_SCHEMA_UPDATE_PROGRESS = "novell.embox.dsschema.prepGlobalSchemaUpdateProgress";
		public static final String EMBOX_SCHEMA_REQUEST_SCHEMA_FROM_TREE = "novell.embox.dsschema.requestSchemaFromTree";
		public static final String EMBOX_SCHEMA_REQUEST_SCHEMA_FROM_TREE_PROGRESS = "novell.embox.dsschema.requestSchemaFromTreeProgress";
		public static final String EMBOX_SCHEMA_RESET_LOCAL_SCHEMA = "novell.embox.dsschema.resetLocalSchema";
		public static final String EMBOX_SCHEMA_RESET_LOCAL_SCHEMA_PROGRESS = "novell.embox.dsschema.resetLocalSchemaProgress";

		// Connection mode chosen on the server panel; decides how a portal address is passed along.
		public static String myConnectionMode = "";


		public DSRepairEMBoxAccess(DSRepairEMBoxCredential cred)
		{
			m_eMBoxCredential = cred;
			return;
		}


		public static boolean buildDisplayResponses(	DSRepairPanelInfo info,
														DSRepairEMBoxHooks hooks,
														Vector messages,
														WSMessage response,
														String expectedAnswer)
		{
			boolean done = true;
			
			DSRepairEMBoxAccess access = null;
			
			boolean question = false;
			
			
			// The ever popular ... null == response.  We've seen this before.  So now checking
			// for that explicitly...
			
			if (null == response)
			{
				info.setError("DSRepair.InternalError.BogusEMBoxResponse");
				return true;
			}
			
			// response is fine, access the hooks...
			
			access = hooks.getEMBoxAccess();
			
			// Every failure inside is swallowed; done keeps its last value, true unless a question
			// was being processed, so a failure usually ends the progress loop.
			try
			{
				// Add any error message...
				
				String error = getEMBoxErrorMessage(info, response);
				
				if (DSRepairUtil.hasString(error))
				{
					info.setError("DSRepair.Error.ServerError", error);
				}
				
				// Get response DOM doc and params node.  We need both.
				
				Document doc = response.getSoapDocument();
				Element params = response.getParamsElement();
				
				if (	(null == doc) ||
						(null == params) )
				{
					info.setError("DSRepair.InternalError.BogusEMBoxResponse");
					return true;
				}
				
				
				// See if the response is a question...
				
				question = response.isQuestion();
				
				
				// If the response is a question handle it now...
				
				if (question)
				{
					// Is it a question?
					
					Node question_node = DSRepairXMLUtil.getFirstChildOfType(params, "Question");
					
					if (null == question_node)
					{
						info.setError("DSRepair.InternalError.BogusEMBoxResponse");
						return true;
					}
					
					// Yes, it is a question.  Get the question and create pending request...

					Node questionMessage_node = DSRepairXMLUtil.getFirstChildOfType(question_node, "QuestionMessage");
					
					if (null == questionMessage_node)
					{
						info.setError("DSRepair.InternalError.BogusEMBoxResponse");
						return true;
					}
					
					String question_value = DSRepairXMLUtil.getTextNodeChild_Value(questionMessage_node);
					
					if (! DSRepairUtil.hasString(question_value))
					{
						info.setError("DSRepair.InternalError.BogusEMBoxResponse");
						return true;
					}
					
					if (DSRepairXMLUtil.getAttributeValue_NonNull(questionMessage_node, "dt").equals("Binary"))
					{
						// Is this at all legal???
						
						question_value = (new String(DSRepairXMLUtil.base64Decode(question_value)));
					}
					
					info.m_requestProperties.put("Question_Message", question_value);
					
					
					// Grab the question type (YesNo, Input or List)...
					
					String questionType = DSRepairXMLUtil.getAttributeValue_NonNull(question_node, "type");
					String type = null;
					
					if (questionType.equalsIgnoreCase("YesNo"))
					{
						type = "yesNo";
					}
					else if (questionType.equalsIgnoreCase("List"))
					{
						type = "list";
						
						// The question is a list, get the list items...
						
						NodeList children = question_node.getChildNodes();
						
						int count = (null == children) ? 0 : children.getLength();
						
						int itemCount = 0;
						
						String value = "";
						
						for (int i = 0;
							 i < count;
							 i++)
						{
							Node child = children.item(i);
							
							if (child.getNodeName().equalsIgnoreCase("Item"))
							{
								String item = DSRepairXMLUtil.getTextNodeChild_Value(child);
								
								if (DSRepairUtil.hasString(item))
								{
									// (Don't allow an empty line.)
									
									itemCount++;
									
									// Each item is encoded as its length, "=", then the text, so
									// items need no separator; e.g. "Yes" and "No" become
									// "3=Yes2=No".
									value = value + 
											((new Integer(item.length())).toString()) +
											"=" +
											item;
								}
							}
						}
						
						// A list question with no non-empty Item children cannot be answered, so
						// it is rejected as a malformed response.
						if (0 >= itemCount)
						{
							info.setError("DSRepair.InternalError.BogusEMBoxResponse");
							return true;
						}
						
						info.m_requestProperties.put("Question_List", value);
						info.m_requestProperties.put("Question_List_Count", ((new Integer(itemCount)).toString()));
					}
					else if (questionType.equalsIgnoreCase("Input"))
					{
						type = "input";
					}
					else
					{
						// Bogus message type...
						
						info.setError("DSRepair.InternalError.BogusEMBoxResponse");
						return true;
					}
					
					info.m_requestProperties.put("Question_Type", type);
					
					
					// The max input, 1 if there is no usable maxInput attribute...
					
					int maxInput = safeSToI(DSRepairXMLUtil.getAttributeValue(question_node, "maxInput"), 1);
					
					info.m_requestProperties.put("Question_MaxInput", (new Integer(maxInput)).toString());
					
					
					// Save the pending eMBox request (for which we are waiting for an answer).
					
					access.m_pendingEMBoxRequest = response;
					
					// Set done & return (question response processed).
					
					done = false;
					return done;
				}	// end...if (question)
				
				// Not a question.  Get all elements with the specified tag and prepare the text as a message.
				
				Element docElement = doc.getDocumentElement();
				
				NodeList children = docElement.getElementsByTagName(expectedAnswer);
				
				int count = (null == children) ? 0 : children.getLength();
				
				for (int i = 0;
					 i < count;
					 i++)
				{
					Node child = children.item(i);
					
					String message = DSRepairXMLUtil.getTextNodeChild_Value(child);
					
					if (DSRepairUtil.hasString(message))
					{
						if (DSRepairXMLUtil.getAttributeValue_NonNull(child, "dt").equals("Binary"))
						{
							message = (new String(DSRepairXMLUtil.base64Decode(message)));
						}
						
						// Process the message into lines, adding each line to the list of messages.
						
						int index = message.indexOf((char) 10);
						
						// Splits on LF only; any CR left before the LF is removed by cleanMessage.
						// A message with no LF is added as a single line below.
						for (;
							 0 <= index;
							 index = message.indexOf((char) 10))
						{
							String oneLine = message.substring(0, index);
							
							message = message.substring(index + 1);
							
							messages.addElement(cleanMessage(oneLine));
						}
						
						// Add last line to the list of messages.
						
						messages.addElement(cleanMessage(message));
					}
				}
				
				// Get the progress event status...
				
				String eventEnd = params.getAttribute("EventEnd");
				
				// Done only when the params element carries EventEnd="true"; a missing attribute
				// gives an empty string, so progress keeps polling.
				done = ((null != eventEnd) && eventEnd.equals("true"));
				
			} // end...try
			catch (Throwable t)
			{
				// We don't handle or rethrow any exceptions here.  Any failture really should be done without
				// throwing any back to the calling application (just abort the repair efforts).
			}
			finally
			{
				// Progress_Type is written only while the operation is still running, either as a
				// question or as status.
				if (! done)
				{
					info.m_requestProperties.put("Progress_Type", (question ? "question" : "status"));
				}
			}
			
			return done;
		}	// end...buildDisplayResponses()


		/**
		 * Trims NUL, CR, TAB and LF from both ends and leaves inner characters alone; null comes
		 * back as null, and a string made only of these characters becomes empty.
		 */
		public static String cleanMessage(String message)
		{
			int length = (null == message) ? 0 : message.length();
			
			char c;
			
			// Walks backwards from the end, cutting one trailing control character at a time until
			// the first other character.
			for (int i = (length - 1);
				 0 <= i;
				 i--)
			{
				c = message.charAt(i);
				
				if ( (((char) 0) == c) ||
					 (((char) 13) == c) ||
					 (((char) 9) == c) ||
					 (((char) 10) == c))
				{
					// Strip off the trailing NULL & CR's.
					
					message = message.substring(0, i);
				}
				else
				{
					break;
				}
			}
			
			length = (null == message) ? 0 : message.length();
			
			// Finds the first character that is not one of the four and cuts everything in front
			// of it in a single substring call.
			for (int i = 0;
				 i < length;
				 i++)
			{
				c = message.charAt(i);
				
				if ( (((char) 0) == c) ||
					 (((char) 13) == c) ||
					 (((char) 9) == c) ||
					 (((char) 10) == c))
				{
					// Strip off the beginning NULL, tab or CR's. 
				}
				else
				{
					// Trim the beginning up to the 'i' char.
					
					if (0 < i)
					{
						message = message.substring(i);
					}
					
					break;
				}
			}
			
			return message;
		}	// end...cleanMessage()


		/**
		 * Builds a credential from the hidden form fields of the request. iManager is true when
		 * the field is present and holds anything other than "false".
		 */
		public static DSRepairEMBoxAccess connect(DSRepairPanelInfo info)
		{
			// Get the server credential and connect...
			
			
			// Use the property cache...
			
			String temp = info.m_httpRequest.getParameter("DSRepair_Hidden_iManagerServer");
			boolean iManager = (null != temp) && (! temp.equalsIgnoreCase("false"));
			
			DSRepairEMBoxCredential cred = new DSRepairEMBoxCredential(info.m_httpRequest.getParameter("DSRepair_Hidden_Server"),
																	   info.m_httpRequest.getParameter("DSRepair_Hidden_Port"),
																	   info.m_httpRequest.getParameter("AuthenticationUserName"),
																	   info.m_httpRequest.getParameter("AuthenticationContext"),
																	   info.m_httpRequest.getParameter("AuthenticationPassword"),
																	   iManager,
																	   info.m_httpRequest.getParameter("DSRepair_Hidden_Connection"));
			
			
			// Connect and return...
			
			return connect(info, cred);
		}


		/**
		 * Returns a logged-in access, or null with an error set on info. Only the first missing
		 * credential field is reported.
		 */
		public static DSRepairEMBoxAccess connect(	DSRepairPanelInfo info,
													DSRepairEMBoxCredential cred)
		{
			// Verify the credential...
			
			if (null == cred)
			{
				info.setError("DSRepair.Error.NoCredential");
			}
			else if (! DSRepairUtil.hasString(cred.m_context))
			{
				// One exception in the context case, if the user is sadmin, an empty/null
				// context is legal...
				
				if (! cred.m_userName.equalsIgnoreCase("sadmin"))
				{
					info.setError("DSRepair.Error.NoContext");
				}
			}
			else if (! DSRepairUtil.hasString(cred.m_password))
			{
				info.setError("DSRepair.Error.NoPassword");
			}
			else if (! DSRepairUtil.hasString(cred.m_port))
			{
				info.setError("DSRepair.Error.NoPort");
			}
			else if (! DSRepairUtil.hasString(cred.m_server))
			{
				info.setError("DSRepair.Error.NoServerName");
			}
			else if (! DSRepairUtil.hasString(cred.m_userName))
			{
				info.setError("DSRepair.Error.NoUserName");
			}
			
			if (info.errorSet())
			{
				return null;
			}
			
			// Create the access object w/ credential.  After this point we have an object to connect
			// with, which we will disconnect on any failure.
			
			DSRepairEMBoxAccess access = new DSRepairEMBoxAccess(cred);
			
			access.m_client = new WebService();
			WSException toThrow = null;
			try
			{
				// Set the language...
				
				access.m_client.setLanguage(new WSLanguage[ ] { new WSLanguage(DSRepairStrings.getString("DSRepair.Lang", info.m_taskContext)) });
				
				
				// Connect.  We may try clear followed by SSL.  If no attempt succeeds (clear, SSL, both),
				// we will throw a WSException.
				
				String server = access.m_eMBoxCredential.m_server;
				String port = access.m_eMBoxCredential.m_port;
				
				// Clear is tried first. If it succeeds SSL is skipped; if it fails SSL is always
				// tried, whatever the credential's cache says.
				boolean tryClear = access.m_eMBoxCredential.tryClear();
				boolean trySSL = access.m_eMBoxCredential.trySSL();
				
				Vector errors = new Vector();
				
				if (tryClear)
				{
					try
					{
						access.m_client.connect(server, port, false);
						access.m_eMBoxCredential.m_connection = 1;
						// A success clears the errors from any earlier attempt, so only the
						// attempts of a failed connection are reported.
						errors.removeAllElements();
						
						trySSL = false;		// regardless of cache info, we made it clear...
					}
					catch (WSException wse)
					{
						errors.addElement(new WSException(	DSRepairStrings.getFormattedString("DSRepair.Java.EMBOX_ACCESS_CONNECT_EXCEPTION",
																							   new String[ ]
																							   	{
																									DSRepairStrings.getString("DSRepair.Java.EMBOX_ACCESS_CONNECT_CLEAR", info.m_taskContext),
																									stripWS(wse.toString())
																							   	}, info.m_taskContext)));
						
						trySSL = true;
					}
				}
				
				if (trySSL)
				{
					try
					{
						access.m_client.connect(server, port, true);
						access.m_eMBoxCredential.m_connection = 2;
						errors.removeAllElements();
					}
					catch (WSException wse)
					{
						errors.addElement(new WSException(	DSRepairStrings.getFormattedString("DSRepair.Java.EMBOX_ACCESS_CONNECT_EXCEPTION",
																							   new String[ ]
																							   	{
																									DSRepairStrings.getString("DSRepair.Java.EMBOX_ACCESS_CONNECT_SSL", info.m_taskContext),
																									stripWS(wse.toString())
																							   	}, info.m_taskContext)));
					}
				}
				
				// If one error, it is the WS exception to throw.  Otherise create a WS exception detailing
				// both attempts...
				
				int size = errors.size();
				
				// One error means a single attempt that failed; two means clear and SSL both
				// failed, and they are merged into one exception.
				if (0 < size)
				{
					if (1 == size)
					{
						toThrow = (WSException) errors.elementAt(0);
					}
					else
					{
						toThrow = new WSException(	DSRepairStrings.getFormattedString("DSRepair.Java.EMBOX_ACCESS_DOUBLE_EXCEPTION",
																					   new String[ ]
																					   	{
																							stripWS(((WSException) errors.elementAt(0)).toString()),
																							stripWS(((WSException) errors.elementAt(1)).toString())
																					   	}, info.m_taskContext));
					}
					
					errors.removeAllElements();
					errors = null;
					
					throw toThrow;
				}
				
				
				// Log in...
				
				access.m_client.login(access.m_eMBoxCredential.getUPLogin());
			}
			catch (Throwable t)
			{
				// On t, set the error and return null...
				
				if (t instanceof WSException)
				{
					info.setError("DSRepair.Error.eMBoxException", ((WSException) t).toString());
				}
				else
				{
					info.setError("DSRepair.Error.UnhandledException", t.toString());
				}
				
				// disconnect also wipes the credential's fields, so a failed connect leaves cred
				// empty as well.
				access.disconnect();
				access = null;
			}
			
			
			// If we have an access than it is correct to set as the default in the credential cache.
			// Below find the access, not null, so cache the credential.
			
			if (	(null != access) &&
					(null == access.m_client) )
			{
				// Kill it!
				
				access.disconnect();
				access = null;
			}
			
			if (null != access)
			{
				DSRepairEMBoxCredential.cacheCredential(info, access);
				DSRepairEMBoxCredential.makeLastConnected(info, access);
			}
			
			return access;
		}	// end...connect()


		/**
		 * Order: unsubscribe the listeners while m_client is still set, then log out and
		 * disconnect, then clear the credential. Reversing the first two would skip the
		 * unsubscribe calls.
		 */
		public void disconnect()
		{
			// Kill the listeners (in case they are active)...

			disconnectAllListeners();


			// Shut down the client...

			if (null != m_client)
			{
				// To be really nice, log out the client...

				try
				{
					m_client.logout(new UPLogin());
				}
				catch (Throwable t)
				{
					// Anything goes here is fine.  We are "playing nice" by trying to notify the other
					// side that we are gone.  We won't expect too much or really anything from this call,
					// but this is the nice way (if possible) to segway into our shutdown...
				}

				m_client.disconnect();
				m_client = null;
			}


			// Close out the credential...

			if (null != m_eMBoxCredential)
			{
				// The shared credential object is blanked in place, so any other holder of it sees
				// null fields, index -1 and connection 0.
				m_eMBoxCredential.m_context = m_eMBoxCredential.m_password = m_eMBoxCredential.m_port =
						m_eMBoxCredential.m_server = m_eMBoxCredential.m_userName = null;

				m_eMBoxCredential.m_index = -1;
				m_eMBoxCredential.m_lastConnected = false;
				m_eMBoxCredential.m_connection = 0;

				m_eMBoxCredential = null;
			}

			return;
		}	// end...disconnect()


		public void disconnectAllListeners()
		{
			// Tasks to disconnect all listeners (could be stored duplicate
			// events for different listeners) must iterate through all listeners
			// (in a downwards fashon).
			
			for (int i = ((null == m_listeners) ? 0 : m_listeners.size()) - 1;
				 0 <= i;
				 i--)
			{
				// If the client is not null, use it to unsubscribe.
				
				if (null != m_client)
				{
					try
					{
						DSRepairEMBoxListener li = (DSRepairEMBoxListener) m_listeners.elementAt(i);
						
						li.m_listener.unsubscribe(li.m_listenerEvents);
						li = null;
					}
					catch (WSException wse)
					{
						// If we got an exception, we should have already notified the other
						// side of our departure.  Nothing further should be attempted at
						// this point (like logging out)...
					}
				}
				
				m_listeners.removeElementAt(i);
			}
			
			// Replacing the Vector also restores it if it was null.
			m_listeners = new Vector();
			
			return;
		}	// end...disconnectAllListeners()


		// api
		
		public void doCancel(String event)
		{
			if (null == m_client)
			{
				return;
			}
			
			try
			{
				// Publish cancel and give the native code a moment to respond...
				
				publish(event);
			}
			catch (Throwable t)
			{
				// Don't really care what happens here.  This is only about a second to doom.
			}
			
			try
			{
				Thread.sleep(250);
			}
			catch (InterruptedException ie)
			{
				// Same here, don't really care...
			}
			
			return;
		}	// end...doCancel()
		
		
		public static String getEMBoxErrorMessage(	DSRepairPanelInfo info,
													WSMessage msg)
		{
			if (null == msg)
			{
				return null;
			}
			
			// A result code of 0 means success and gives no message; otherwise the code and the
			// server text, empty if null, are formatted together.
			int code = msg.getResultCode();
			
			if (0 == code)
			{
				// No error.
				
				return null;
			}
			
			String embox_msg = msg.getErrorMessage();
			
			if (null == embox_msg)
			{
				embox_msg = "";
			}
			
			return (DSRepairStrings.getFormattedString(	"DSRepair.Java.EMBOX_ACCESS_ERROR_MESSAGE",
														new String[ ]
														 	{
																String.valueOf(code),
																embox_msg
														 	}, info.m_taskContext));
		}	// end...getEMBoxErrorMessage()
		
		
		// Panels...
		
		public static String handlePanel_EMBoxAuthenticate(	DSRepairPanelInfo info,
															DSRepairEMBoxHooks hooks,
															String proceed)
		{
			String error = null;
			
			try
			{
				DSRepairEMBoxAccess access = connect(info);
				
				if (null != access)
				{
					hooks.setEMBoxAccess(access);
				}
			}
			catch (Throwable t)
			{
				// An exception is recorded as an error on info, so the outcome rests only on
				// whether an error is set on info.
				error = null;
				
				if (! info.errorSet())
				{
					info.setError("DSRepair.Error.UnhandledException", t.toString());
				}
			}
			
			if (null == error)
			{
				if (info.errorSet())
				{
					error = "DSRepair.DSRepairEMBoxAuthenticate";
				}
				else
				{
					error = proceed;
				}
			}
			
			return error;
		}


		/**
		 * Sends any pending answer first, then drains the subscriber until a message marks the
		 * operation done. The listener is dropped once done, and the progress parameters are
		 * stored whenever the panel stays on progress.
		 */
		public static String handlePanel_EMBoxProgress(	DSRepairPanelInfo info,
														DSRepairEMBoxHooks hooks,
														String question_response,
														String missing_listener,
														String progress_response)
		{
			String error = null;
			
			WSSubscriber sub = null;
			
			try
			{
				// Access the listener & progress...
				
				Vector responses = hooks.getEMBoxResponses();
				
				sub = hooks.getEMBoxListener();
				
				DSRepairEMBoxAccess access = hooks.getEMBoxAccess();
				
				
				// If the access has a pending request, we must be in a question context. Get the pending question,
				// gather the response and send it out on the wire to the server...
				
				if (null != access.m_pendingEMBoxRequest)
				{
					// Get the document for future parsing...
					
					Document doc = access.m_pendingEMBoxRequest.getSoapDocument();
					
					
					// Get the response corresponding to this question, then process it (response) to the new request (publish)...
					
					Element answer = doc.createElement("Answer");
					
					// Answers come from form fields DSRepair_Hidden_Answer_0 up to AnswerCount-1;
					// a missing or bad count sends an empty Answer.
					int answerCount = safeSToI(info.m_httpRequest.getParameter("DSRepair_Hidden_AnswerCount"), 0);
					
					for (int i = 0;
						 i < answerCount;
						 i++)
					{
						String value = info.m_httpRequest.getParameter(		"DSRepair_Hidden_Answer_"
																			+ (new Integer(i)).toString());
						
						Text item = doc.createTextNode(value);
						
						Element ie = doc.createElement("Item");
						
						ie.appendChild(item);
						answer.appendChild(ie);
					}
					
					// Append the answer to params, then throw it on the wire...
					
					(access.m_pendingEMBoxRequest.getParamsElement()).appendChild(answer);
					
					(access.m_client.createPublisher()).sendResponse(access.m_pendingEMBoxRequest);
					
					
					// No more pending request from this access...
					
					access.m_pendingEMBoxRequest = null;
					
					
					// Tell the caller (the panel) that we are still operating...
					
					sendRepairMessages(info, (null != sub), responses, question_response, missing_listener);
					
					
					// Back to showing status progress...
					
					info.m_requestProperties.put("Progress_Type", "status");
					
					
					// To keep from just re-doing the response/question loop, wait a little bit before
					// trying to find out what is happenning with the server.  This will help the UI be
					// a little more responsive and will cut down on the number of server calls...
					
					try
					{
						Thread.sleep(250);
					}
					catch (InterruptedException ie)
					{
						// Whatever, just start over...
					}
				}
				
				
				// If we don't have a subscriber, send any messages and return (we aren't going anywhere).
				
				if (null == sub)
				{
					sendRepairMessages(info, (null != sub), responses, question_response, missing_listener);
					error = "DSRepair.DSRepairEMBoxProgress";
					return error;
				}
				
				
				// Take care of incoming messages...
				
				WSMessage rmsg = null;
				
				boolean done = false;
				
				try
				{
					// getMessage(false) is polled, and the loop ends on the first null or on done,
					// so a single call handles only what has already queued.
					rmsg = sub.getMessage(false);
					
					while (	(null != rmsg) &&
							(! done) )
					{
						done = buildDisplayResponses(info, hooks, responses, rmsg, progress_response);
						
						// The pause applies only to status updates; after a question the loop
						// returns at once so the user can answer.
						if ((! done) && (null == access.m_pendingEMBoxRequest))
						{
							// To keep from just going through a question/response loop as fast as the
							// processor can manage (appears wide open to the consumer), wait a little
							// while.
							
							try
							{
								Thread.sleep(100);
							}
							catch (InterruptedException ie)
							{
								// Whatever.
							}
						}
						
						if (null != access.m_pendingEMBoxRequest)
						{
							break;
						}
						
						// Get another message...
						
						rmsg = sub.getMessage(false);
					}
				}
				catch (Throwable t)
				{
					if (t instanceof WSException)
					{
						info.setError("DSRepair.Error.eMBoxException", ((WSException) t).toString());
					}
					else
					{
						info.setError("DSRepair.Error.UnhandledException", t.toString());
					}
					
					done = true;	// strangley, this bails out of the loop...it is weird logic...
					
					// No responses are sent after a failure.
					
					error = "DSRepair.DSRepairEMBoxProgress";
					return error;
				}
				finally
				{
					// Runs on the error return too, since done is set true before returning, so a
					// failure also drops the listener.
					if (done)
					{
						// We have a pending message:
						//
						//      1. If there is an error, handle it.
						//      2. Destroy the listener.
						
						if (null != sub)
						{
							// Null out the listener (so the cache setting will drop it).  Set
							// the local pointer to null as well (kill the outer if too)...
							
							hooks.setEMBoxListener(null);
							sub = null;
						}
					}
				}
				
				
				// If we get here send any responses...
				
				sendRepairMessages(info, (null != sub), responses, question_response, missing_listener);
			}
			catch (Throwable t)
			{
				// Don't rethrow...
				
				if (! info.errorSet())
				{
					info.setError("DSRepair.Error.UnhandledException", t.toString());
				}
			}
			finally
			{
				if (null == error)
				{
					error = "DSRepair.DSRepairEMBoxProgress";
				}
				
				// Only a panel that stays on progress gets DSRepair.Active and the update
				// interval.
				if (error.equalsIgnoreCase("DSRepair.DSRepairEMBoxProgress"))
				{
					storeProgressParams(info, (null != sub));
				}
			}
			
			return error;
		}	// end...handlePanel_EMBoxProgress()


		public static String handlePanel_EMBoxServer(	DSRepairPanelInfo info,
														DSRepairEMBoxHooks hooks,
														String proceed)
		{
			String error = null;
			
			DSRepairEMBoxAccess access = null;
			
			try
			{
				// Grab the radio mode...
				
				String mode = info.m_httpRequest.getParameter("ConnectionMode");
				
				// Stored in the session as well, where parseAndPassPortalAddr reads it.
				myConnectionMode = mode;
				
				Hashtable modeSession = DSRepairPanelInfo.getSessionCache(info);
				
				if ((null != modeSession) && (null != mode))
				{
					modeSession.put("eMBox.ConnectionMode", mode);
				}
				
				if (mode.equalsIgnoreCase("serverFromCache"))
				{
					// Get the credential from cache...
					
					String indyString = info.m_httpRequest.getParameter("DSRepair_Hidden_CachedCredentialIndex");
					
					// A missing or non-numeric index throws here and is reported as an unhandled
					// exception.
					int indy = (new Integer(indyString)).intValue();
					
					DSRepairEMBoxCredential cred = DSRepairEMBoxCredential.findCachedCredential(info, indy);
					
					access = connect(info, cred);
					
					if (null == access)
					{
						info.setError("DSRepair.Error.eMBoxCachedConnectionFailed");
						
						// Bail out, error.
						
						error = "DSRepair.DSRepairEMBoxServer";
						return error;
					}
					
					hooks.setEMBoxAccess(access);
					
					
					// Add the server & port to our request properties...
					
					info.m_requestProperties.put("DSRepair_Hidden_Server", cred.m_server);
					info.m_requestProperties.put("DSRepair_Hidden_Port", cred.m_port);
				}
				else if (mode.equalsIgnoreCase("serverFromDS"))
				{
					String server = info.m_httpRequest.getParameter("ServerFromDS");
					
					ObjectEntry oe  = info.m_ndsNS.getObjectEntry(server);
					
					// Server specified by ServerFromDS.
					
					
					// Is this server even capable of eMBox?
					
					if (! DSRepairDSUtil.isOEEMBoxServer(oe))
					{
						info.setError("DSRepair.Error.NotEMBoxServer");
						
						// Bail out, error.
						
						error = "DSRepair.DSRepairEMBoxServer";
						return error;
					}
					
					
					// First set the server context to be the server DN...
					
					info.addHistory(oe);
					
					
					// Read the OE/server for the portal IP address...
					
					String portal = DSRepairDSUtil.readServerNetworkAddressURL(info,
																			   oe,
																			   "https://",
																			   "/portal");
					
					// An empty result, as opposed to null, leads to a retry with http; null goes
					// straight to the NoServer error.
					if (	(null != portal) &&
							(0 == portal.length()) )
					{
						// Try for http://...
						
						portal = DSRepairDSUtil.readServerNetworkAddressURL(info,
																			oe,
																			"http://",
																			"/portal");
					}
					
					// If no portal address, bail out, this is error...
					
					if (! DSRepairUtil.hasString(portal))
					{
						info.setError( ( (null == portal) ?
										 "DSRepair.Error.NoServer" :
										 "DSRepair.Error.NoServerEMBox" ) );
						
						// Bail out, error.
						error = "DSRepair.DSRepairEMBoxServer";
						return error;
					}
					
					parseAndPassPortalAddr(info, portal);
				}
				else if (mode.equalsIgnoreCase("serverFromName"))
				{
					info.passAlong("ServerFromName", "DSRepair_Hidden_Server");
					info.passAlong("Port", "DSRepair_Hidden_Port");
				}
				else
				{
					// Unknown radio button...
					
					info.setError("DSRepair.InternalError.UnknownRB");
				}
			}
			catch (Throwable t)
			{
				if (t instanceof WSException)
				{
					info.setError("DSRepair.Error.eMBoxException", ((WSException) t).toString());
				}
				else
				{
					info.setError("DSRepair.Error.UnhandledException", t.toString());
				}
			}
			finally
			{
				if (null == error)
				{
					if (info.errorSet())
					{
						// Bail out, error.
						
						error = "DSRepair.DSRepairEMBoxServer";
					}
					else if (null != access)
					{
						// Success.
						
						error = proceed;
					}
					else
					{
						// No error but no access means the user must still enter credentials, so
						// the flow moves to the authenticate panel.
						error = "DSRepair.DSRepairEMBoxAuthenticate";
					}
				}
			}
			
			return error;
		}	// end...handlePanel_EMBoxServer()


		public static void loadProgressParams(DSRepairPanelInfo info)
		{
			if (	(null == info) ||
					(null == info.m_httpRequest))
			{
				return;
			}
			
			String interval = info.m_httpRequest.getParameter("DSRepair_Hidden_UpdateInterval");
			
			if (DSRepairUtil.hasString(interval))
			{
				Hashtable session = DSRepairPanelInfo.getSessionCache(info);
				
				if (null != session)
				{
					session.put("eMBox.UpdateInterval", interval);
				}
			}
			
			return;
		}	// end...loadProgressParams()


		public static void passEMBoxServerInfo(DSRepairPanelInfo info)
		{
			Hashtable session = null;
			
			// Move all the credentials to back to "hidden" string parameters...
			
			DSRepairEMBoxCredential.passCredetialCache(info);
			
			
			// If the request is null bail. Pass along the context of the default server.
			
			if (null == info.m_requestProperties)
			{
				return;
			}
			
			
			// Get the defaults...
			
			String dn, ipa;
			
			if (DSRepairDSUtil.isOEEMBoxServer(info.m_defaultServerOE))
			{
				dn = info.m_defaultServerDN;
				ipa = info.m_defaultServerIPA;
			}
			else
			{
				dn = "";
				ipa = "";
			}
			
			info.m_requestProperties.put("DefaultServerDN", dn);
			info.m_requestProperties.put("DefaultServerIPA", ipa);
			
			
			// Also pass along the advanced elements...
			
			session = DSRepairPanelInfo.getSessionCache(info);
			
			if (null != session)
			{
				Boolean advanced = (Boolean) session.get("DSRepair.Advanced");
				Boolean iagree = (Boolean) session.get("DSRepair.Advanced.I.Agree");
				
				
				// Set the properties (as "true" or "false").  By default null must be considered false.
				
				info.m_requestProperties.put("DSRepair_Hidden_Advanced", bToS(advanced));
				info.m_requestProperties.put("DSRepair_Hidden_AdvancedIAgree", bToS(iagree));
			}
			
			return;
		}	// end...passEMBoxServerInfo()


		/**
		 * Returns null and sends nothing when there is no client or the namespace is empty.
		 */
		public WSMessage publish(String namespace) throws WSException
		{
			return publish(namespace, null);
		}


		public WSMessage publish(String namespace, String content) throws WSException
		{
			if ( (null != m_client) &&
				 (DSRepairUtil.hasString(namespace)) )
			{
				return (m_client.createPublisher(namespace, content)).publish();
			}
			
			return null;
		}


		public static void sendRepairMessages(	DSRepairPanelInfo info,
												boolean listener,
												Vector repairs,
												String toUseWhenNoMsg,
												String toUseWhenListener)
		{
			int count = (null == repairs) ? 0 : repairs.size();
			
			if (0 != count)
			{
				String name;
				
				for (int i = 0;
					 i < count;
					 i++)
				{
					name = "DSRepair.eMBox.Response." + (new Integer(i)).toString();
					
					info.m_requestProperties.put(name, (String) repairs.elementAt(i));
				}
			}
			else
			{
				// Ever something...
				
				count = 1;
				info.m_requestProperties.put(	"DSRepair.eMBox.Response.0",
												DSRepairStrings.getString((listener ?
																		   toUseWhenListener :
																		   toUseWhenNoMsg), info.m_taskContext));
			}
			
			// Response count...
			
			info.m_requestProperties.put("DSRepair.eMBox.Response.Count", (new Integer(count)).toString());
			
			return;
		}	// end...sendRepairMessages()


		public static void storeProgressParams(	DSRepairPanelInfo info,
												boolean listener)
		{
			if (	(null == info) ||
					(null == info.m_requestProperties) )
			{
				return;
			}
			
			// Store the listener value (as a String)...
			
			info.m_requestProperties.put("DSRepair.Active", (listener ? "true" : "false"));
			
			
			// If there is an update interval, place it on the URL...
			
			Hashtable session = DSRepairPanelInfo.getSessionCache(info);
			
			if (null != session)
			{
				String interval = (String) session.get("eMBox.UpdateInterval");
				
				if (DSRepairUtil.hasString(interval))
				{
					info.m_requestProperties.put("eMBox.UpdateInterval", interval);
				}
			}
			
			return;
		}	// end...storeProgressParams()


		public WSSubscriber subscribe(String event, int subscribeTimeoutMillis) throws WSException
		{
			return subscribe(new String[ ] { event }, subscribeTimeoutMillis);
		}


		/**
		 * Returns null without a client. Each subscriber is recorded so disconnectAllListeners can
		 * unsubscribe it later.
		 */
		public WSSubscriber subscribe(String[] events, int subscribeTimeoutMillis) throws WSException
		{
			// If the client is null, return null.
			
			if (null == m_client)
			{
				return null;
			}
			
			WSSubscriber listener = m_client.createSubscriber();
			
			if (null != listener)
			{
				listener.addSubscription(events);
				
				m_listeners.addElement(new DSRepairEMBoxListener(events, listener));
			}
			
			return listener;
		}	// end...subscribe()


		/**
		 * Removes only the first entry for this subscriber; the entry is removed even if the
		 * unsubscribe call fails.
		 */
		public void unsubscribe(WSSubscriber listener)
		{
			// If there is nothing to unsubscribe to, there is no need to proceed.
			
			if (null == listener)
			{
				return;
			}
			
			// Walk the list and unsubscribe the first entry for this listener.
			
			DSRepairEMBoxListener li;
			
			int count = (null == m_listeners) ? 0 : m_listeners.size();
			
			for (int i = 0;
				 i < count;
				 i++)
			{
				li = (DSRepairEMBoxListener) m_listeners.elementAt(i);
				
				if (listener == li.m_listener)
				{
					// If the client is not null, use it to unsubscribe.
					
					if (null != m_client)
					{
						try
						{
							li.m_listener.unsubscribe(li.m_listenerEvents);
							li = null;
						}
						catch (WSException wse)
						{
							// If we got an exception, we should have already notified the other
							// side of our departure.  Nothing further should be attempted at
							// this point (like logging out)...
						}
					}
					
					m_listeners.removeElementAt(i);
					return;
				}
			}
			
			return;
		}	// end...unsubscribe()


		// ------------------------- Private Static Methods -------------------------

		private static String bToS(Boolean b)
		{
			// A null Boolean counts as false.
			boolean value = ((null != b) && b.booleanValue());
			
			return value ? "true" : "false";
		}


		private static void parseAndPassPortalAddr(	DSRepairPanelInfo info,
													String portal)
		{
			// portal is something like: https://name:portNumber/portal
			
			String name = "";
			String port = "";
			int protocol = 0;
			
			int index = portal.lastIndexOf(':');
			int start = portal.indexOf("http://");
			int end = portal.indexOf("/portal");
			
			
			// Always make sure there is an end point...
			
			if (0 > end)
			{
				info.setError("DSRepair.Error.BogusPortalURL");
				return;
			}
			
			
			// Is this http?
			
			boolean isHTTP = (0 <= start);
			boolean hasPort;
			
			if (isHTTP)
			{
				start += "http://".length();
				
				
				// If the index is beyond the start, there is a host name and port.
				
				hasPort = (index > start);
				// 1 means clear and 2 means SSL, the same values connect() stores in m_connection
				// and that go out as DSRepair_Hidden_Connection.
				protocol = 1;
			}
			else
			{
				// Assume https?
				
				start = portal.indexOf("https://");
				
				if (0 > start)
				{
					info.setError("DSRepair.Error.BogusPortalURL");
					return;
				}
				
				// Found https://
				
				start += "https://".length();
				
				// If the index is beyond the start, there is a host name and port.
				
				hasPort = (index > start);
				protocol = 2;
			}
			
			
			// There is a slightly different parse of name & port when a port is given...
			
			if (hasPort)
			{
				name = portal.substring(start, index);
				port = portal.substring(index + 1, end);
			}
			else
			{
				name = portal.substring(start, end);
				
				// Default port to correctly based on the protocol.
				
				port = isHTTP ? "80" : "443";
			}
			
			// Add the server name in the right place.  Convert both the port and name to properties.
			
			Hashtable session = DSRepairPanelInfo.getSessionCache(info);
			String mode = (null == session) ? null : (String) session.get("eMBox.ConnectionMode");
			
			if (null == mode)
			{
				mode = myConnectionMode;
			}
			
			if (mode.equalsIgnoreCase("serverFromDS"))
			{
				info.m_requestProperties.put("DSRepair_Hidden_Server", name);
				info.m_httpRequest.setAttribute("DefaultServerIPA2",name);
				try
				{
					info.m_httpRequest.setAttribute("DefaultServerDN2",((NDSNamespaceImpl) info.m_ndsNS).getDefaultServerDN(info.m_rootOE));
				}
				catch (SPIException e)
				{
					e.printStackTrace();
				}
				info.m_requestProperties.put("DSRepair_Hidden_Port", port);
				info.m_requestProperties.put("Port", port);
				info.m_requestProperties.put("DSRepair_Hidden_Connection", String.valueOf(protocol));
			} 
			else if (mode.equalsIgnoreCase("serverFromName")) {
				info.passAlong("serverFromName", name);
				info.passAlong("Port", port);
			}
			
			return;
		}	// end...parseAndPassPortalAddr()


		public static void setHttpPort(DSRepairPanelInfo info) throws SPIException
		{
			// Read the OE/server for the portal IP address...
			ObjectEntry oe = info.m_defaultServerOE;
			info.addHistory(oe);
		
			String portal = DSRepairDSUtil.readServerNetworkAddressURL(info,
																	   oe,
																	   "https://",
																	   "/portal");
			if ((null != portal) && (0 == portal.length()))
			{
				// Try for http://...		
				portal = DSRepairDSUtil.readServerNetworkAddressURL(info,
																	oe,
																	"http://",
																	"/portal");
			}
			
			// If no portal address, bail out, this is error...			
			if (!DSRepairUtil.hasString(portal))
			{
				info.setError( ( (null == portal) ? "DSRepair.Error.NoServer" : "DSRepair.Error.NoServerEMBox"));
				return;
			}
			
			parseAndPassPortalAddr(info, portal);
		}


		// ------------------- Largely Encapsulatable Private Static Methods ------------------

		private static int safeSToI(String string, int def)
		{
			// Check emptyness...
			
			int num = def;
			
			if (DSRepairUtil.hasString(string))
			{
				try
				{
					num = (new Integer(string)).intValue();
				}
				catch (Throwable t)
				{
					num = def;
				}
			}
			
			return num;
		}	// end...safeSToI()


		public static String stripWS(String errorToStrip)
		{
			// If the text contains "WS: ", drop its first "WS: ".length() characters.
			
			if (	DSRepairUtil.hasString(errorToStrip) &&
					(0 <= errorToStrip.indexOf("WS: ")) )
			{
				// Drops the first four characters whenever "WS: " appears anywhere in the text,
				// not only at the start; e.g. "x WS: y" becomes "S: y".
				errorToStrip = errorToStrip.substring("WS: ".length());
			}
			
			return errorToStrip;
		}

}
