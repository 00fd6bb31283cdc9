/*
 * Backs a property page that shows and saves the LDAP class-to-NDS class mappings of the object
 * held by the property book. shouldShow displays the page only when the class-map attribute exists
 * and reads as a non-null octet string. show runs taskInit once, then readData fills the two array
 * fields and updateProperties copies them into the request Properties for the page template. save
 * writes the posted mappings back through MappingsV11. Each failure records a detailed message
 * with LDAPUtil.setErrorMsg into m_errProps, and the caller gets a PageException built from the
 * GeneralMsg entries.
 */
package com.novell.admin.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.RuntimePlugin;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

public class ClassMapPage extends LDAPPropertyBookPage implements RuntimePlugin {

	/**
	 * Filled by readData from MappingsV11.readData. updateProperties treats row 0 as LDAP names
	 * and any later row as NDS names, with one mapping per column, and takes the column count from
	 * row 0.
	 */
	private String[][]			m_classMapData = null;	// An array of arrays.
	/**
	 * Filled by readData from LDAPUtil.readNDSClasses and published as ndsNames.0 through
	 * ndsNames.(n-1).
	 */
	private String[]	   		m_NDSClassNames = null;	// Array of NDS class names.

	/** determines whether to display this page
	 * @param nsObject The NDS object for this page.
	*/
	public boolean shouldShow( NSObject nsObject, TaskContext context) {
		//LDAP Group
		String			strAttrName = null;
		// The attribute name is a localized resource string, not a literal, so the lookup depends
		// on the template resources being present.
		NDSObjectAttribute  nsoAttr = null;

		strAttrName = eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Group.CLASS_MAP", context);
		// A missing attribute hides the page, and so does an attribute whose octet string reads
		// back as null.
		if( (nsoAttr = (NDSObjectAttribute)nsObject.getAttribute(strAttrName)) != null) {
			//Check if attribute contains data
			if(LDAPUtil.ndsReadOctetString(nsoAttr) == null)
				return false;
			return true;
		} else
			return false;

	}


	// *****************************************************************
	/** shows the ClassMapPage*/
	public void show(TaskContext context, Properties request ) throws PageException {
		boolean				success = true;
		String				id = null;
		String				detailedErr = null;
		// Only args[0] is filled on the error paths below, holding the exception text.
		Object[]			args = {null, null, null, null};
		
		// Initialization
		// ------------------------------------------------------------------
		if( (!m_bInited) && (!taskInit(context, request))) {
			// Didn't init, throw error.
			throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"),
									m_errProps.getProperty("GeneralMsg.MsgBody"));
		}
		
		// Prepare table values.
		// -----------------------------------------------------------------
		try {
			// Read the data from the Servlet
			success = readData(context, request);
			
			// A failed read stops here, before updateProperties runs. readData has already
			// recorded its own detailed message.
			if(!success) {				
				throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"),
						m_errProps.getProperty("GeneralMsg.MsgBody"));
			}
			
			// Update the properties with the new values.
			success = updateProperties(context, request);
			
		} catch (Exception e) {
			success = false;
			detailedErr = e.toString();			
			args[0] = detailedErr;
			id = "LDAP.ErrMsg.Exception";
			if( id != null)
				LDAPUtil.setErrorMsg(m_errProps, "LDAP.ErrTitle.ExecuteServlet", id, args, context);
		}
		
		// Both a false result and a caught exception end in the same generic PageException.
		if(!success) {
			throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"),
									m_errProps.getProperty("GeneralMsg.MsgBody"));
		}		
	}


	// *****************************************************************
	/** saves the ClassMapPage*/
	public void save(TaskContext context, Properties request ) throws PageException
	{		
		String				id = null;
		Object[]			args = {null, null, null, null};

		boolean success = true;
		
		// Without an object there is nothing to save, so the NoDN message is recorded instead.
		NSObject nsObject = getDirPropertyBook().getNSObject();
		if(nsObject != null) {
			// MappingsV11 is built with the same 2 that readData uses. saveData takes its input
			// from the raw HTTP request, not from the request Properties.
			try
			{		
				(new MappingsV11(2, nsObject, context)).saveData(context.getHttpServletRequest());
			}
			catch(SPIException spie)
			{
				// SPIException contributes its localized message; any other exception contributes
				// its toString.
				success = false;
				id = "LDAP.ErrMsg.Exception";				
				args[0] = spie.getLocalizedMessage();
				
			}
			catch(Exception e)
			{
				success = false;				
				id = "LDAP.ErrMsg.Exception";
				args[0] = e.toString();				
			}
		}
		else {
			success = false;			
			id = "LDAP.ErrMsg.NoDN";
		}
		if(!success)
		{			
			if( id != null)
			    LDAPUtil.setErrorMsg(m_errProps, "LDAP.ErrTitle.SavingAttrs", id, args, context);
			// Throw exception.
			throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"),
			 						m_errProps.getProperty("GeneralMsg.MsgBody"));
		}
	}	

	/** 
	 * Reads the class mappings and the NDS class names of the object.
	 */
	private boolean readData(TaskContext context, Properties request )
	{
		boolean				success = true;
		String				id = null;
		Object[]			args = {null, null, null, null};
		
		NSObject nsObject = getDirPropertyBook().getNSObject();
		if(nsObject != null)
		{
			try
			{
				// A new mapper is built on every read, so each show reflects the directory at that
				// moment.
				MappingsV11	mapper = new MappingsV11(2, nsObject, context);

				m_classMapData = mapper.readData();
				// m_classMapData is assigned before this call. If readNDSClasses throws, the
				// mapping array is already replaced but the class names are not.
				m_NDSClassNames = LDAPUtil.readNDSClasses(nsObject);

				
			}
			catch(SPIException spie)
			{
				success = false;
				id = "LDAP.ErrMsg.Exception";				
				args[0] = spie.getLocalizedMessage();
				
			}
			catch(Exception e)
			{
				success = false;
				id = "LDAP.ErrMsg.Exception";			
				args[0] = e.toString();
				
			}		
		}
		else
		{
			success = false;			
			id = "LDAP.ErrMsg.NoDN";			
		}

		// The InitServlet title is used here, while save uses SavingAttrs. The false result makes
		// show throw.
		if(!success)
		{
			if( id != null)
				LDAPUtil.setErrorMsg(m_errProps, "LDAP.ErrTitle.InitServlet", id, args, context);
		}

		return success;
	}

	private boolean updateProperties(TaskContext context, Properties request)
	{
		boolean				success = true;
		String				id = null;
		Object[]			args = {null, null, null, null};
		
		try
		{
			// Populate the class map table columns, two columns: NDS and LDAP class.
			String	keyRoot = "";
			String	rowKey = "row";
			String  wsKey = "ndsNames.";
			
			for(int rows = 0; rows < m_classMapData.length; rows++)
			{
				// Worked example: a 2 x 3 array gives keys row0ldap, row1ldap and row2ldap from
				// row 0, and row0nds, row1nds and row2nds from row 1.
				for(int cols = 0; cols < m_classMapData[0].length; cols++)
				{
					String indexed = (rows == 0 ? "ldap" : "nds");
					String key = keyRoot + rowKey + cols + indexed;
					request.put(key, m_classMapData[rows][cols]);
				}
			}

			// Now push the current row count.
			keyRoot += rowKey + "." + eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Count", context);
			// The count key is "row." followed by the localized Count string, and its value is the
			// column count. An empty outer array makes m_classMapData[0] throw, and the catch
			// turns that into a failure.
			request.put(keyRoot, new Integer(m_classMapData[0].length).toString());
						
			// Now populate the name space classes.
			// The key will be ndsNames.0 - ndsNames.n, n = # of NS classes.
			for(int name = 0; name < m_NDSClassNames.length; name++)
			{
				// Each NDS class name goes under its index, so ndsNames.count set below equals the
				// number of entries written.
				request.put(wsKey + name, m_NDSClassNames[name]);
			}
			
			// Now push the current class count.  
			wsKey = "ndsNames.count";
			request.put(wsKey, new Integer(m_NDSClassNames.length).toString() );
			
		}
		catch(Exception e)
		{
			success = false;			
			id = "LDAP.ErrMsg.Exception";
			args[0] = e.toString();			
		}
		
		if(!success)
		{
			if( id != null)
				LDAPUtil.setErrorMsg(m_errProps, "LDAP.ErrTitle.InitServlet", id, args, context);			
		}
		
		return success;
	}	
} //Class ClassMapPage
