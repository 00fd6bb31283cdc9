package com.novell.admin.snmp;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.nds.NDSFilterResultModifier;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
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

/**
 * Task that lists the tree's snmpGroup objects and deletes the ones posted back. The list of group
 * DNs is held in an instance field between the listing request and the delete request.
 */
public class SNMPDeleteGroup extends Task
{
	//Global variables
	private static NDSNamespace	m_ndsNamespace = null;
	private	Vector				m_vSNMPGroupDNs = null;

	public SNMPDeleteGroup()
	{
	}
	
	/**
	 * A posted action of "doDelete" runs the delete; any other request, including one with no
	 * action, lists the groups. The result flag only decides whether a success message is set, and
	 * false is always returned.
	 */
	public boolean execute(	TaskContext	context,
							Properties	resultStrings )
	{
		boolean bRetVal = true;
		HttpServletRequest 	httpSrvReq = context.getHttpServletRequest();

		SNMPUtil.clearLocalErrorMsg( resultStrings );
		SNMPUtil.clearLocalSuccessMsg( resultStrings );
		
		// Check for post
		String strAction = httpSrvReq.getParameter("action");
		if ( ( strAction != null ) && strAction.equalsIgnoreCase("doDelete") )
		{
	 		bRetVal = doDeleteObjects( context, resultStrings );
			if ( bRetVal )
			{
				eMFrameUtils.setMessage(
					"success",
					" ",
					eMFrameUtils.getLocalizedString( 
						 "templates.snmpResources",
						 "snmpSnapin.Success.ObjectDeleted",
						 context ), context );
			}
		}
		else
		{
	 		bRetVal = findSNMPObjects( context, resultStrings );
		}

		// The result of either branch is not passed back to the caller; errors reach the page only
		// through the messages already set.
		return false;
	}

	/**
	 * Fills the properties with "snmpObjects.snmpGroup.N" (unrooted DN) for N from 0, plus
	 * "snmpObjects.snmpGroup.count", and rebuilds the cached DN list in the same order. With three
	 * groups found the keys are .0, .1, .2 and the count is "3". On any exception an error message
	 * is set and false is returned.
	 */
	private boolean findSNMPObjects(	TaskContext	context,
										Properties	properties )
	{
		boolean 				bRetVal = true;
		String 					errorStringId = null;
		Object					args[] = { null, null, null, null };
		String 					msg = null;

		// Find all the SNMP objects on the tree.  Display them with buttons to be selected for delete
		try
		{
			// Get the authentication context which will have the server connection
			AuthenticationBroker	broker = context.getAuthenticationBroker();
			ObjectEntry				oeRoot = (ObjectEntry)(broker.getAPIObject(
												"NDSNamespace"));
			NDSNamespace 			ndsNamespace = (NDSNamespace)oeRoot.getNamespace();
			FilterResultModifier.Filter						filter = null;
			FilterResultModifier.FilterItemGroup			filterItemGroup = null;

			// Get all "snmpGroup" objects
			filterItemGroup = new FilterResultModifier.FilterItemGroup();
			// Only entries whose object class equals snmpGroup are returned.
			filterItemGroup.addFilterItem("Object Class", "=", "snmpGroup", null);
			filter = new FilterResultModifier.Filter();
			filter.addFilterItemGroupPair(filterItemGroup, null);
			ObjectEntryEnumeration	enumObjects = ndsNamespace.getChildren(
													oeRoot, 
													new NDSFilterResultModifier(
														"",
														filter,
														true ) );

			int		idex = 0;
			String	strObjDN = "";
			String	itemKey = "snmpObjects";
			ObjectEntry	oe;
			
			// The cache is replaced, not appended to, so a repeated listing does not produce
			// duplicate entries.
			m_vSNMPGroupDNs = new Vector();
			while ( enumObjects.hasMoreElements() )
			{
				// Get the next DN
				oe = enumObjects.next();
				strObjDN = ndsNamespace.getUnrootedName( oe );
				// The key index is the list size before the add, so keys stay contiguous and match
				// the list positions.
				properties.put( itemKey +
								".snmpGroup." +
								m_vSNMPGroupDNs.size(),
								strObjDN );
				m_vSNMPGroupDNs.addElement( strObjDN );
				idex++;
			}
			
			properties.put( itemKey +
							".snmpGroup.count",
							(new Integer( m_vSNMPGroupDNs.size())).toString() );
			
		}
		catch( SPIException e )
		{
			bRetVal = false;
			errorStringId = "snmpSnapin.Err.Exception";
			msg = e.toString();
			args[ 0 ] = msg;
		}
		catch ( Exception e )
		{
			bRetVal = false;
			errorStringId = "snmpSnapin.Err.Exception";
			msg = e.toString();
			args[ 0 ] = msg;
		}

		if ( !bRetVal && ( errorStringId != null ) )
		{
			// Set the error message for the exception which occured.
			eMFrameUtils.setMessage(
				"error",
				eMFrameUtils.getLocalizedString( 
					 "templates.snmpResources",
					 "snmpSnapin.ErrTitle.CantReadObjects",
					 context ),
					 eMFrameUtils.getLocalizedString(
					    "templates.snmpResources",
						errorStringId, context), context);
		}
		
		return bRetVal;
	}
	
	/**
	 * Reads "deleteObjects.count" and "deleteObjects.0" onward from the request and deletes each
	 * object in order. It stops at the first missing name, lookup failure or delete failure, so
	 * objects already deleted stay deleted. Each success is recorded as "wasDeleted.i", and the
	 * total is recorded as "wasDeleted.count" even when the method returns early.
	 */
	private boolean doDeleteObjects(	TaskContext	context,
										Properties	properties )
	{
		boolean bRetVal = true;
		String	errorStringId = null;
		Object	args[] = { null, null, null, null };
		String 	msg = null;
		int		numDeleted = 0;
		
		try
		{
			// Get the authentication context which will have the server connection
			AuthenticationBroker	broker = context.getAuthenticationBroker();
			ObjectEntry				treeOE = (ObjectEntry)(broker.getAPIObject(
												"NDSNamespace"));
			NDSNamespace 			namespace = (NDSNamespace)treeOE.getNamespace();

			int 				i = 0;
			String 				strError = null;
			String 				objName;
			String 				objDNcount;
			HttpServletRequest 	httpSrvReq = context.getHttpServletRequest();


			// Got here so get all the objects to delete
			objDNcount = httpSrvReq.getParameter("deleteObjects.count" );
			// An absent or empty count is treated as an error before anything is deleted.
			if ( ( objDNcount == null ) || ( objDNcount.length() < 1) )
			{
				// Bad DN set the error message
				bRetVal = false;
				errorStringId = "snmpSnapin.Err.NoDN";
				// Set the error message for the exception which occured.
				eMFrameUtils.setMessage(
					"error",
					eMFrameUtils.getLocalizedString( 
						 "templates.snmpResources",
						 "snmpSnapin.ErrTitle.DeleteFailed",
						 context ),
						 eMFrameUtils.getLocalizedString(
						    "templates.snmpResources",
							"snmpSnapin.Err.NoDN", context), context);

				return bRetVal;
			}

			// A non-numeric count throws NumberFormatException here; it is swallowed by the
			// Throwable catch below, so bRetVal stays true with nothing deleted.
			int	iObjDNcount = new Integer( objDNcount );

			// LOOP	
			for ( i = 0; i < iObjDNcount; i++)
			{
				objName = httpSrvReq.getParameter(
					"deleteObjects." + i );
				if ( ( objName == null ) || ( objName.length() < 1) )
				{
					// Bad DN set the error message
					bRetVal = false;
					errorStringId = "snmpSnapin.Err.NoDN";
					// Set the error message for the exception which occured.
					eMFrameUtils.setMessage(
						"error",
						eMFrameUtils.getLocalizedString( 
							 "templates.snmpResources",
							 "snmpSnapin.ErrTitle.DeleteFailed",
							 context ),
							 eMFrameUtils.getLocalizedString(
							    "templates.snmpResources",
								"snmpSnapin.Err.NoDN", context), context);

					return bRetVal;
				}

				ObjectEntry	objectOE = null;	
				
				// Get the object 
				try
				{
					objectOE = namespace.getObjectEntry(treeOE, objName );
				}
				catch ( SPIException spie )
				{
					bRetVal = false;
					errorStringId = "snmpSnapin.Err.ObjectNotFound";
					// Set the error message for the exception which occured.
					eMFrameUtils.setMessage(
						"error",
						eMFrameUtils.getLocalizedString( 
							 "templates.snmpResources",
							 "snmpSnapin.ErrTitle.DeleteFailed",
							 context ),
							 eMFrameUtils.getLocalizedString(
							    "templates.snmpResources",
								"snmpSnapin.Err.ObjectNotFound", context), context);

					return bRetVal;
				} 

				// Got the object so clean up and try to delete it
				try
				{
					// Perform clean up necessary before deleting SNMP Group object
					SNMPServerList.prepareToDeleteGroup(namespace, objectOE);
					namespace.delete( objectOE );
					
					// remove group object DN from list
					if ( m_vSNMPGroupDNs.contains( objName ) )
					{
						// Remove the object from server list
						m_vSNMPGroupDNs.removeElement( objName );
					}
					
					properties.put("wasDeleted." + i, objName);
					numDeleted++;
				}
				catch ( SPIException spie )
				{
					bRetVal = false;
					// Set the error message for the exception which occured.
					eMFrameUtils.setMessage(
						"error",
						eMFrameUtils.getLocalizedString( 
							 "templates.snmpResources",
							 "snmpSnapin.ErrTitle.DeleteFailed",
							 context ),
						 eMFrameUtils.getExceptionMessage( 
							 spie, context ), context );

					return bRetVal;
				}
				catch ( SnapinVetoException sve )
				{
					bRetVal = false;	
					// Set the error message for the exception which occured.
					eMFrameUtils.setMessage(
						"error",
						eMFrameUtils.getLocalizedString( 
							 "templates.snmpResources",
							 "snmpSnapin.ErrTitle.DeleteFailed",
							 context ),
						 eMFrameUtils.getExceptionMessage( 
							 sve, context ), context );

						return bRetVal;
				}
				
			}

		}// end TRY
		catch(Throwable t)
		{
		}
		finally
		{
			// set value of number for which delete success
			properties.put("wasDeleted.count", (new Integer(numDeleted)).toString());
			// Runs on every exit path, so the listing properties are rebuilt from the cache
			// without the deleted groups.
			updateProperties( context, properties );
		}

		return bRetVal;
	}
	
	/**
	 * Writes the cached DNs back as listing properties, using the same key layout as
	 * findSNMPObjects.
	 */
	private void updateProperties(	TaskContext	context,
									Properties	properties )
	{
		String itemKey = "snmpObjects";

		for ( int idex = 0; idex < m_vSNMPGroupDNs.size(); idex++ )
		{
			// Get the next DN
			properties.put( itemKey +
							".snmpGroup." +
							idex,
							(String)m_vSNMPGroupDNs.elementAt( idex ) );
		}
		
		properties.put( itemKey +
						".snmpGroup.count",
						(new Integer( m_vSNMPGroupDNs.size())).toString() );
					
	}

	/**
	 * The task is offered only when the SNMP schema exists and the merge template named in the
	 * document is present for the device.
	 */
	public static boolean isDeviceSupported(PluginContext context, Document doc) {
		
		if (SNMPUtil.isSchemaInstalled(context) == false)
		{
			return false;
		}
		
		String strMergeTemplate = doc.getRootElement().getChildTextTrim("merge-template");
		return eMFrameUtils.verifyTemplateExistsForDevice(context, strMergeTemplate);
	}
}
