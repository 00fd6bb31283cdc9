package com.novell.snapins.wanman;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSAttributeFlags;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSClassFlags;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSNamespaceException;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.beans.PropertyVetoException;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Runs on server to manage the state of schema extension of WAN Policy Manager.
 */
public class WanmanSchemaTask extends Task {
    private static NDSNamespace m_ndsNamespace = null;
    private static Properties m_errProps = new Properties();

	private static boolean m_doingAdd = true;	// true = add schema, false= remove schema

    private ObjectEntry m_treeOE = null;
    private NDSSchemaDefinition m_schemaDef = null;

	//	******************************************************************************************
	//	DATA
	//	******************************************************************************************
	private static final String L = "L";
	private static final String ACL = "ACL";
	private static final String CN = "CN";
	private static final String O = "O";
	private static final String OU = "OU";
	private static final String SEEALSO = "See Also";
	private static final String DESCRIPTION = "Description";
	private static final String OBJECTCLASS = "Object Class";

	private static final String LANAREAMEMBERSHIP = "WANMAN:LAN Area Membership";
	private static final String WANPOLICY = "WANMAN:WAN Policy";
	private static final String COST = "WANMAN:Cost";
	private static final String DEFAULTCOST = "WANMAN:Default Cost";
	private static final String LANAREA = "WANMAN:LAN Area";

	private	static final String MEMBER = "Member";
	private	static final String OWNER = "Owner";
	private	static final String NCPSERVER = "NCP Server";
	private static final String ORGANIZATIONALUNIT = "Organizational Unit";
	private	static final String ORGANIZATION = "Organization";
	private static final String LOCALITY = "Locality";
	private static final String COUNTRY = "Country";
	private	static final String TOP = "Top";
	private	static final String LANNETWORKADDRESS = "WANMAN:LAN Network Address";

    /**
     * Handles addSchema and removeSchema actions; any other request only reports whether the
     * schema is extended. Always returns true, reporting failures through taskState.
     */
    public boolean execute(TaskContext context, Properties taskState)
    {
		boolean bRetVal = true;
		boolean bOK = false;

        HttpServletRequest request = context.getHttpServletRequest();

        // Clear out state information that should be transient
        WanmanUtil.clearLocalErrorMsg(taskState);
        WanmanUtil.clearLocalSuccessMsg(taskState);

		String strAction = request.getParameter( "action" );

		m_treeOE = (ObjectEntry) context.getAuthenticationBroker().getAPIObject("NDSNamespace");
        m_ndsNamespace = (NDSNamespace) m_treeOE.getNamespace();

        // Get the schema def object for this entry
        // I'm caching it as an mem variable so I can make it global to all methods in this class
        try
        {
            // Always get a fresh copy of the schema since it can change.
            m_schemaDef = (NDSSchemaDefinition) m_ndsNamespace.getSchemaDefinition(m_treeOE);
        }
        catch ( SPIException e )
        {
			// Unable to read Schema defintion
			// What can I do if I cant read the schema? Not much.
			WanmanUtil.setLocalErrorMsg ( eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapin.ErrTitle.UnableToReadSchemaDefs", context),
				e.getLocalizedMessage(), taskState);
			// Without the schema definition no action can run, so the request ends with the error
			// message already set.
			return true; // I really cant do anything
        }

		if ( WanmanUtil.hasString (strAction) && strAction.equalsIgnoreCase("addSchema") )
		{
			// The user is wanting to add the schema components for the WAN Policy Manager.
			m_doingAdd = true;	// Adding schema

			bOK = doSchemaConfig (context, taskState);
			if (bOK)
			{
				WanmanUtil.setLocalSuccessMsg( taskState, "WanmanSnapin.Success.SchemaAdded");
				taskState.put("WanmanSchemaIsExtended", "true");
			}
		}
		else
		if ( WanmanUtil.hasString(strAction) && strAction.equalsIgnoreCase("removeSchema") )
		{
			// The user is wanting to remove the schema components for the WAN Policy Manager.
			m_doingAdd = false; // Removing schema

			bOK = doSchemaConfig (context, taskState);
			if (bOK)
			{
				WanmanUtil.setLocalSuccessMsg( taskState, "WanmanSnapin.Success.SchemaRemoved");
				taskState.put("WanmanSchemaIsExtended", "false");
			}
		}
		else
		{
			// else this request was called for some other reason
			// figure out whether the schema is extended by looking for the
			// WANMAN:LAN Area class.
			boolean bSchemaExtended = false;

			try
			{
				// The LAN Area class acts as the marker for an extended schema; an exception here
				// means it is absent.
				m_schemaDef.getUnexpandedClassDefinition( LANAREA );
				bSchemaExtended = true;
			}
			catch (NamespaceException ne)
			{
				// No luck, schema is not extended
			}

			taskState.put( "WanmanSchemaIsExtended", new Boolean(bSchemaExtended).toString() );
			return true;

		}	// else

		if (!bOK)
		{
			// Error texts come from m_errProps, which doSchemaConfig fills on failure.
			WanmanUtil.setLocalErrorMsg( m_errProps.getProperty("GeneralMsg.MsgTitle"),
							m_errProps.getProperty("GeneralMsg.MsgBody"),
							taskState );
		}	// if (!bOK)

		return true;
	}	// public boolean execute(TaskContext context, Properties taskState)

	/*
    	doSchemaConfig

    	Description: Add or remove the schema components for the WAN Policy Manager
	*/
    public boolean doSchemaConfig (TaskContext context, Properties taskState)
    {
		boolean bSucceeded = true;
   	String strMsgTitle = null;
    	String strMsgBody = null;
    	String arrArgs [] =
    	{
			null, null, null, null // initially 0 args
    	};

		try
		{
			if ( m_doingAdd )	// adding schema
			{
				addAttributes();
				addClasses();
			}
			else
			{
				deleteClasses();
			}

		}
		catch ( PropertyVetoException e )
		{
			bSucceeded = false;

			strMsgTitle = "WanmanSnapin.Err.Exception";
			arrArgs[0] = e.toString();
		}
		catch ( NamespaceException nse)
		{
        		bSucceeded = false;

			strMsgTitle = "WanmanSnapin.Err.Exception";
			arrArgs[0] = nse.toString();
		}
		catch ( SPIException spiException )
		{
        		bSucceeded = false;

			strMsgTitle = "WanmanSnapin.Err.Exception";
			arrArgs[0] = spiException.getLocalizedMessage();
		}

		if ( ! bSucceeded && strMsgTitle != null )
		{
                WanmanUtil.setErrorMsg(
                	m_errProps,
				(m_doingAdd ? "WanmanSnapin.ErrTitle.AddSchemaFailed" : "WanmanSnapin.ErrTitle.RemoveSchemaFailed" ),
				strMsgTitle,
				arrArgs,
                	context);
		}

		// The cache is reset after both success and failure so later reads see the current schema.
		context.getDirUtils().resetInternalSchemaCache();

		return bSucceeded;

	}

    private void addAttributes() throws NamespaceException, SPIException, PropertyVetoException
    {
    	// each attribute gets its own ASN.1 data: attribute 0 (created at the beginning), attribute 1...
    	byte [] nLASO0AttrASN1 =
    	{
			(byte)0x06, (byte)0x0C, // first 2 are the wrappers 060C
			(byte)0x60, (byte)0x86, (byte)0x48, (byte)0x01, // next 12 are the OID 2.16.840.1.113719.1.38.4.1.1
			(byte)0x86, (byte)0xF8, (byte)0x37,
			(byte)0x01, (byte)0x26,
			(byte)0x04,
			(byte)0x01,
			(byte)0x01, // last 2 are the ID bytes
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
			(byte)0x00, (byte)0x00
		};

		byte [] nLANMembershipAttrASN1 =
		{
			(byte)0x06, (byte)0x0C, // first 2 are the wrappers 060C
			(byte)0x60, (byte)0x86, (byte)0x48, (byte)0x01, // next 12 are the OID 2.16.840.1.113719.1.38.4.1.2
			(byte)0x86, (byte)0xF8, (byte)0x37,
			(byte)0x01, (byte)0x26,
			(byte)0x04,
			(byte)0x01,
			(byte)0x02, // last 2 are the ID bytes
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
			(byte)0x00, (byte)0x00
		};

		byte [] nCostAttrASN1 =
		{
			(byte)0x06, (byte)0x0C, // first 2 are the wrappers 060C
			(byte)0x60, (byte)0x86, (byte)0x48, (byte)0x01, // next 12 are the OID 2.16.840.1.113719.1.38.4.1.3
			(byte)0x86, (byte)0xF8, (byte)0x37,
			(byte)0x01, (byte)0x26,
			(byte)0x04,
			(byte)0x01,
			(byte)0x03, // last 2 are the ID bytes
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
			(byte)0x00, (byte)0x00
		};

		byte [] nDefaultCostAttrASN1 =
		{
			(byte)0x06, (byte)0x0C, // first 2 are the wrappers 060C
			(byte)0x60, (byte)0x86, (byte)0x48, (byte)0x01, // next 12 are the OID 2.16.840.1.113719.1.38.4.1.4
			(byte)0x86, (byte)0xF8, (byte)0x37,
			(byte)0x01, (byte)0x26,
			(byte)0x04,
			(byte)0x01,
			(byte)0x04, // last 2 are the ID bytes
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
			(byte)0x00, (byte)0x00
		};



		NDSAttributeFlags asn1Normal = new NDSAttributeFlags(0);

		// Octet list stores policies, distinguished name stores membership, octet string and
		// integer store the costs.
		NDSAttributeDefinition[] arrayNSEAdd =
		{
			new NDSAttributeDefinition(WANPOLICY, NDSSyntax.SYN_OCTET_LIST, asn1Normal, 0, 0, nLASO0AttrASN1),
			new NDSAttributeDefinition(LANAREAMEMBERSHIP, NDSSyntax.SYN_DIST_NAME, new NDSAttributeFlags(1), 0, 0, nLANMembershipAttrASN1),
			new NDSAttributeDefinition(COST, NDSSyntax.SYN_OCTET_STRING, asn1Normal, 0, 0, nCostAttrASN1),
			new NDSAttributeDefinition(DEFAULTCOST, NDSSyntax.SYN_INTEGER, new NDSAttributeFlags(1), 0, 0, nDefaultCostAttrASN1),
		};

		for (int i = 0; i < arrayNSEAdd.length; i++)
		{

			try
			{
				m_schemaDef.putAttributeDefinition (arrayNSEAdd[i]);
			}
			catch (NDSNamespaceException nde)
			{
				// An already defined attribute is skipped so adding the schema can be repeated;
				// any other error aborts the rest.
				if (nde == NDSNamespaceException.CANT_MODIFY_EXISTING_ATTRIBUTE )
				{
					// We'll only get this if we try adding attributes that are already in the given schema.
					continue;
				}

				// else throw the error so caller can do something with it.
				throw nde;
			}
		}	// for each attribute to add
    }

    /**
    	addClasses

    	Description: Adds the WANMAN attributes to the NCP Server class as optional attributes
    	and defines the WANMAN:LAN Area class.
    */
    private void addClasses() throws NamespaceException, SPIException, PropertyVetoException
    {
		AttributeDefinition[] arrayAttrDefs;

    	NDSClassDefinition ncpSvrClassDef;
    	// steps to add attributes to existing class
    	// 1) get copy of the existing class
    	ncpSvrClassDef = m_schemaDef.getUnexpandedClassDefinition (NCPSERVER);
		final String strToAdd[] =
		{
			WANPOLICY, LANAREAMEMBERSHIP, COST, DEFAULTCOST
		};
    	Vector vListRawInput = new Vector(5, 5);

		// collect the WANMAN attributes the class does not use yet
		for (int i = 0; i < strToAdd.length; i++)
		{
			// Only attributes the class does not use yet are collected, so rerunning the add does
			// not duplicate them.
			boolean bAddingIt = !ncpSvrClassDef.isClassUsingAttribute(strToAdd[i]);
			if (bAddingIt)
				vListRawInput.addElement( m_schemaDef.getAttributeDefinition(strToAdd[i]));
		}

    	arrayAttrDefs = ncpSvrClassDef.getOptionalAttributes(); // existing opt attrs of svc class

	  for ( int z = 0; z < arrayAttrDefs.length; z++ )
	  {
			vListRawInput.addElement((arrayAttrDefs[z]));
		}

		NDSAttributeDefinition[] newAttrs = new NDSAttributeDefinition[vListRawInput.size()];
		vListRawInput.copyInto(newAttrs);

		// The class is rebuilt with every field copied from the existing definition, changing only
		// the optional attributes.
		NDSClassDefinition copyOfAdHocNcpClass =
			new NDSClassDefinition
			(ncpSvrClassDef.getName(), ncpSvrClassDef.getClassFlags(), ncpSvrClassDef.getContainmentClasses(),
				ncpSvrClassDef.getSuperClasses(), ncpSvrClassDef.getMandatoryAttributes(),
				ncpSvrClassDef.getNamingAttributes(),
				newAttrs,		// added attribute
				ncpSvrClassDef.getASN1Data());

		// 3) put back the class containing the added optional attributes
    	m_schemaDef.putClassDefinition(copyOfAdHocNcpClass);

		//	---------------------------------------------------------------------
		// add the WANMAN:LAN Area class containing the new WANMAN attributes

		byte [] nLANClassASN1 =
		{
			(byte)0x06, (byte)0x0C, // first 2 are the wrappers 060C
			(byte)0x60, (byte)0x86, (byte)0x48, (byte)0x01, // next 12 are the OID 2.16.840.1.113719.1.38.6.1.4
			(byte)0x86, (byte)0xF8, (byte)0x37,
			(byte)0x01, (byte)0x26,
			(byte)0x06,
			(byte)0x01,
			(byte)0x04, // last 2 are the ID bytes
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
			(byte)0x00, (byte)0x00
		};

		NDSClassFlags svcClassFlags = new NDSClassFlags(2);

		NDSClassDefinition lanAreaClassDef =
		new NDSClassDefinition
		(
			LANAREA, svcClassFlags,

			// containers
			new String[]
			{
				COUNTRY, LOCALITY, ORGANIZATION, ORGANIZATIONALUNIT
			},

			//super classes
			new String[]
			{
				TOP
			},
			// must have attrs
			new AttributeDefinition[]
			{
				m_schemaDef.getAttributeDefinition(CN)
			},
			// naming attrs
			new AttributeDefinition[]
			{
				m_schemaDef.getAttributeDefinition(CN)
			},
			// optional attrs
			new AttributeDefinition[]
			{
				m_schemaDef.getAttributeDefinition(DESCRIPTION),
				m_schemaDef.getAttributeDefinition(L),
				m_schemaDef.getAttributeDefinition(MEMBER),
				m_schemaDef.getAttributeDefinition(O),
				m_schemaDef.getAttributeDefinition(OU),
				m_schemaDef.getAttributeDefinition(OWNER),
				m_schemaDef.getAttributeDefinition(SEEALSO),
				// our additions start here
				m_schemaDef.getAttributeDefinition(WANPOLICY),
				m_schemaDef.getAttributeDefinition(COST),
				m_schemaDef.getAttributeDefinition(DEFAULTCOST)
			},
			nLANClassASN1
		);

		// This fails if the class already exists; the NCP Server change above has been stored by
		// then.
		m_schemaDef.putClassDefinition(lanAreaClassDef);

    }	// addClasses()

    private void deleteAttributes() throws NamespaceException, SPIException, PropertyVetoException
    {
		m_schemaDef.removeAttributeDefinition (WANPOLICY);

		m_schemaDef.removeAttributeDefinition (LANAREAMEMBERSHIP);

		m_schemaDef.removeAttributeDefinition (COST);

		m_schemaDef.removeAttributeDefinition (DEFAULTCOST);
    }

    private void deleteClasses() throws NamespaceException, SPIException, PropertyVetoException
    {
    	// delete the WANMAN:LAN Area class definition
    	m_schemaDef.removeClassDefinition (LANAREA);

    }

}
