package com.novell.NvdsLdapExtensions;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ldap.LDAPNamespace;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Methods for creating and sending NVDS XML Requests via the ldap namespace 
 * and for handling the XML Responses.  
 *
 */
public class NvdsLdapExtensions 
{
	/**
	 * Send an RBAC Query Assigned Roles Request via the ldap namespace and retrieve 
	 * the results using the ldap namespace
	 * 
	 * @param ns - ldap namespace
	 * @return RBACRoleInfo[] - list of RBAC roles assigned to current user 
	 * @throws JDOMException - in case of problems manipulating the XML document
	 * @throws IOException - in case of I/O problems
	 * @throws NVDSException - in case of an NVDS specific exeption
	 * @throws NamingException - in case of naming problems
	 */
	public static RBACRoleInfo[] getAssignedRBACRoles (AdminNamespace ns) throws JDOMException, IOException, NVDSException, NamingException
	{
		// construct the query RBAC Assigned Roles XML request
		RBACRoleInfo[] rbacRoleInfo = null;
		String servicePath = NVDSConstants.SERVICE_PATH_SERVICE_RBAC_SESSION_MANAGER;
		// set XML request's root element and namespace
		Element root = new Element(NVDSConstants.ROOT_ELEMENT_QUERY_ASSIGNED_ROLE_REQUEST, NVDSConstants.PREFIX_RBAC_SESSION_MANAGER, NVDSConstants.URI_RBAC_SESSION_MANAGER);
		// set the selection element
		Element selection = new Element(NVDSConstants.ELEMENT_SELECTION, NVDSConstants.PREFIX_RBAC_SESSION_MANAGER, NVDSConstants.URI_RBAC_SESSION_MANAGER);
		// set RBAC
		selection.setText(NVDSConstants.SELECTION_RBAC);
		root.addContent(selection);
		// create JDOM document
		Document requestDoc = new Document(root);
		// convert XML document to a string
		XMLOutputter outp = new XMLOutputter();
		String XMLRequest = outp.outputString(requestDoc);
		
		// send the request document as a string via the ldap namespace
		String responseString = ((LDAPNamespace)ns).sendXMLRequest(servicePath, XMLRequest);
		// if we got a response
		if (responseString != null)
		{
			// get the roles from the XML response string
			rbacRoleInfo = processRBACRolesResponse(responseString);
		}
		
		
		return rbacRoleInfo;
	}
	
	
	/**
	 * Send an RBAC Query Active Roles Request via the ldap namespace and retrieve 
	 * the results using the ldap namespace
	 * 
	 * @param ns - ldap namespace
	 * @return RBACRoleInfo[] - list of RBAC roles activated for current user 
	 * @throws JDOMException - in case of problems manipulating the XML document
	 * @throws IOException - in case of I/O problems
	 * @throws NVDSException - in case of an NVDS specific exeption
	 * @throws NamingException - in case of naming problems
	 */
	public static RBACRoleInfo[] getActiveRBACRoles (AdminNamespace ns) throws JDOMException, IOException, NVDSException, NamingException
	{
		// build the query RBAC Active Roles XML request
		RBACRoleInfo[] rbacRoleInfo = null;
		String servicePath = NVDSConstants.SERVICE_PATH_SERVICE_RBAC_SESSION_MANAGER;
		// set XML request's root element and namespace
		Element root = new Element(NVDSConstants.ROOT_ELEMENT_QUERY_ACTIVE_ROLE_REQUEST, NVDSConstants.PREFIX_RBAC_SESSION_MANAGER, NVDSConstants.URI_RBAC_SESSION_MANAGER);
		// set the selection element
		Element selection = new Element(NVDSConstants.ELEMENT_SELECTION, NVDSConstants.PREFIX_RBAC_SESSION_MANAGER, NVDSConstants.URI_RBAC_SESSION_MANAGER);
		// set RBAC
		selection.setText(NVDSConstants.SELECTION_RBAC);
		root.addContent(selection);
		// create JDOM document
		Document requestDoc = new Document(root);
		// convert XML document to a string
		XMLOutputter outp = new XMLOutputter();
		String XMLRequest = outp.outputString(requestDoc);
		
		// send the request document as a string via the ldap namespace
		String responseString = ((LDAPNamespace)ns).sendXMLRequest(servicePath, XMLRequest);
		// if we got a response
		if (responseString != null)
		{
			// get the roles from the XML response string
			rbacRoleInfo = processRBACRolesResponse(responseString);
		}
		
		
		return rbacRoleInfo;
	}
	
	
	/**
	 * Send an RBAC Modify Active Roles Request via the ldap namespace and retrieve 
	 * the results using the ldap namespace
	 * 
	 * @param ns - ldap namespace
	 * @param inRoles - Array of RBACRoleInfo that the user selected
	 * @throws JDOMException - in case of problems manipulating the XML document
	 * @throws IOException - in case of I/O problems
	 * @throws NVDSException - in case of an NVDS specific exeption
	 * @throws NamingException - in case of naming problems
	 */
	public static void activateRBACRoles (AdminNamespace ns, RBACRoleInfo[] inRoles) throws JDOMException, IOException, NVDSException, NamingException
	{
		// build the modify RBAC Active Roles XML request
		String servicePath = NVDSConstants.SERVICE_PATH_SERVICE_RBAC_SESSION_MANAGER;
		// set XML request's root element and namespace
		Element root = new Element(NVDSConstants.ROOT_ELEMENT_MODIFY_ACTIVE_ROLE_REQUEST, NVDSConstants.PREFIX_RBAC_SESSION_MANAGER, NVDSConstants.URI_RBAC_SESSION_MANAGER);
		
		// A null inRoles throws NullPointerException. An empty array sends a request with no
		// activate elements.
		for (int i = 0; i < inRoles.length; i++)
		{
			// set the activate element
			Element selection = new Element(NVDSConstants.ELEMENT_ACTIVATE, NVDSConstants.PREFIX_RBAC_SESSION_MANAGER, NVDSConstants.URI_RBAC_SESSION_MANAGER);
			Element roleName = new Element(NVDSConstants.ELEMENT_ROLE_NAME, NVDSConstants.PREFIX_RBAC_SESSION_MANAGER, NVDSConstants.URI_RBAC_SESSION_MANAGER);
			// A role whose name was missing carries null here, and that gives an activate element
			// with empty text.
			roleName.setText((inRoles[i]).getRoleName());
			selection.addContent(roleName);
			root.addContent(selection);
		}

		// create JDOM document
		Document requestDoc = new Document(root);
		// convert XML document to a string
		XMLOutputter outp = new XMLOutputter();
		String XMLRequest = outp.outputString(requestDoc);

		// send the request document as a string via the ldap namespace
		String responseString = ((LDAPNamespace)ns).sendXMLRequest(servicePath, XMLRequest);
		// if we got a response
		if (responseString != null)
		{
			// process the response
			processActivateRBACRolesResponse(responseString);
		}
	}
	
	
	/**
	 * Process the Modify Active Roles Request response
	 * 
	 * @param inResponseString The response from the request for activating 
	 * the RBAC roles
	 * 
	 * @throws JDOMException - in case of problems manipulating the XML document
	 * @throws IOException - in case of I/O problems
	 * @throws NVDSException - in case of an NVDS specific exeption
	 */
	static private void processActivateRBACRolesResponse(String inResponseString)
	throws JDOMException, IOException, NVDSException
	{
		// get the root element from the response string
		Element rootElement = getRootElementFromResponseString(inResponseString);
		// this is what we would expect from activating the roles
		// since we get this status element only in case of an error
		// we pass it to the error handler and return
		processStatusElement(rootElement);
	}
	
	
	/**
	 * Process the response from either the Query Assigned Roles Request,
	 * or the Query Active Roles Request
	 * 
	 * @param inResponseString The response from the request
	 * @return An array of RBAC role info objects
	 * @throws JDOMException - in case of problems manipulating the XML document
	 * @throws IOException - in case of I/O problems
	 * @throws NVDSException - in case of an NVDS specific exeption
	 */
	static private RBACRoleInfo[] processRBACRolesResponse(String inResponseString)
	throws JDOMException, IOException, NVDSException
	{
		RBACRoleInfo[] rbacRoleInfo = null;
		// get the root element from the response string
		Element rootElement = getRootElementFromResponseString(inResponseString);
		// RBAC namespace
		Namespace rbacNamespace = Namespace.getNamespace(NVDSConstants.URI_RBAC_SESSION_MANAGER);
		
		// this is what we would expect since if there is a status element
		// it means an error occured on the server
		processStatusElement(rootElement);
		// we should get a list of role: elements
		List rolesList = rootElement.getChildren(NVDSConstants.ELEMENT_ROLE, rbacNamespace);
		if (rolesList.size() > 0)
		{
			rbacRoleInfo = new RBACRoleInfo[rolesList.size()];
			int iCount = 0;
			Iterator iter = rolesList.iterator();
			while (iter.hasNext())
			{
				// The array is sized from the list, so each role element fills exactly one slot in
				// document order.
				rbacRoleInfo[iCount++] = new RBACRoleInfo((Element)iter.next());
			}
		}
		// if the list is 0 then we will assume 
		// there is no RBAC roles assigned/activated
		
		return rbacRoleInfo;
	}
	
	
	/**
	 * Processes the status element in the response
	 * 
	 * @param inRootElement The root element
	 * 
	 * @throws NVDSException - in case of an NVDS specific exeption
	 */
	static private void processStatusElement(Element inRootElement)
	throws NVDSException
	{
		// base namespace
		Namespace baseNamespace = Namespace.getNamespace(NVDSConstants.URI_BASE);

		// this is what we would expect since if there is a status element
		// it means an error occured on the server
		Element status = inRootElement.getChild(NVDSConstants.ELEMENT_STATUS, baseNamespace);

		// if there is a status element
		if (status != null)
		{
			Element code = status.getChild(NVDSConstants.ELEMENT_CODE, baseNamespace);
			if (code != null)
			{
				String scode = code.getTextTrim();
				// A non-numeric code throws NumberFormatException instead of NVDSException.
				Integer iCode = new Integer(scode);
				if (iCode.intValue() != 0)
				{
					String errorDesc = null;
					String errorDiag = null;
					Element description = 
						status.getChild(NVDSConstants.ELEMENT_DESCRIPTION, baseNamespace);
					if (description != null)
					{
						errorDesc = description.getTextTrim();
					}
					Element diag = 
						status.getChild(NVDSConstants.ELEMENT_DIAGNOSTICS, baseNamespace);
					if (diag != null)
					{
						errorDiag = diag.getTextTrim();
					}
					// throw NVDSException error
					throw new NVDSException(iCode.intValue(), errorDesc, errorDiag);
				}
			}
		}
	}


	/**
	 * Gets the root elemment of the JDOM Document from the response string
	 * 
	 * @param inResponseString The response string
	 * @return The root element of the document
	 * @throws JDOMException - in case of problems manipulating the XML document
	 * @throws IOException - in case of I/O problems
	 */
	static private Element getRootElementFromResponseString(String inResponseString)
	throws JDOMException, IOException
	{
		// convert string to a jdom document
		StringReader stre = new StringReader(inResponseString);
		// false turns off DTD validation.
		SAXBuilder builder = new SAXBuilder(false);
		// do not resolve external entities in the response
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document jdomDocument = builder.build(stre);
		// get the root element
		Element rootElement = jdomDocument.getRootElement();
		return rootElement;
	}
	

	/**
	 * Get the list of operations from the nvds that can be acted on 
	 * the Nual scheduler 
	 * @param ns The LDAP namespace needed for the XML request
	 * @return DMITaskInfo[] The list of operations
	 * 
	 * @exception NamingException If the naming service encounters
	 * an error. 
	 */
	public static DMITaskInfo[] getAllDMITaskOperations(AdminNamespace ns)
	throws NamingException, JDOMException, IOException, NVDSException
	{
		DMITaskInfo[] dmiTaskInfo = null;

		// build the list All Operations XML request
		String servicePath = NVDSConstants.SERVICE_PATH_SERVICE_REGISTRY + 
			NVDSConstants.BACK_SLASH + NVDSConstants.SERVICE_PATH_SERVICE_REGISTRY_OPERATIONS;
		// set XML request's root element and namespace
		Element root = new Element(NVDSConstants.ROOT_ELEMENT_LIST_ALL_OPERATIONS, 
				NVDSConstants.PREFIX_RBAC_SERVICE_REGISTRY, NVDSConstants.URI_SERVICE_REGISTRY);
		// set the OperationFilter element
		Element operation = new Element(NVDSConstants.ELEMENT_OPERATION_FILTER, 
				NVDSConstants.PREFIX_RBAC_SERVICE_REGISTRY, NVDSConstants.URI_SERVICE_REGISTRY);
		// set wsdlOnly to true
		Attribute wsdlOnly = new Attribute(NVDSConstants.ATTRIBUTE_WSDLONLY, NVDSConstants.TRUE);
		// Both operation listings send wsdlOnly="true" on the OperationFilter.
		operation.setAttribute(wsdlOnly);
		root.addContent(operation);
		// create JDOM document
		Document requestDoc = new Document(root);
		// convert XML document to a string
		XMLOutputter outp = new XMLOutputter();
		String XMLRequest = outp.outputString(requestDoc);

		// send the request document as a string via the ldap namespace
		String responseString = ((LDAPNamespace)ns).sendXMLRequest(servicePath, XMLRequest);
		// if we got a response
		if (responseString != null)
		{
			// get the operations from the XML response string
			dmiTaskInfo = processDMITaskResponse(responseString);
		}
		return dmiTaskInfo;
	}
	
	
	/**
	 * Process the Get Operations Request response
	 * 
	 * @param inResponseString The response from the request for the operations
	 * @return The operations found in the response
	 * 
	 * @throws JDOMException - in case of problems manipulating the XML document
	 * @throws IOException - in case of I/O problems
	 * @throws NVDSException - in case of an NVDS specific exeption
	 */
	static private DMITaskInfo[] processDMITaskResponse(String inResponseString)
	throws JDOMException, IOException, NVDSException
	{
		DMITaskInfo[] dmiTaskInfo = null;
		Vector dmiTaskInfoV = new Vector();
		// get the root element from the response string
		Element rootElement = getRootElementFromResponseString(inResponseString);
		
		// since we get this status element only in case of an error
		// we pass it to the error handler
		processStatusElement(rootElement);

		// Service Registry namespace
		Namespace srvNamespace = Namespace.getNamespace(NVDSConstants.URI_SERVICE_REGISTRY);
		//process the list of service: elements
		List serviceList = rootElement.getChildren(NVDSConstants.ELEMENT_SERVICE, srvNamespace);
		// Operations are found only at service/schema/operation depth. Operations in other places
		// are not collected.
		if (serviceList.size() > 0)
		{
			Iterator serIter = serviceList.iterator();
			// for each service element
			while (serIter.hasNext())
			{
				// A service without srvName still yields operations, and their IDs start with ".".
				String srvName = "";
				Element srvElement = (Element)serIter.next();
				Attribute srvNameAttr = srvElement.getAttribute(NVDSConstants.ATTRIBUTE_SRV_NAME);
				if (srvNameAttr != null)
				{
					srvName = srvNameAttr.getValue();
				}
				// get the schema: element
				// there can be more than one schema element
				List schemaList = srvElement.getChildren("schema", srvNamespace);
				if (schemaList.size() > 0)
				{
					Iterator schemaIter = schemaList.iterator();
					// for each schema element
					while (schemaIter.hasNext())
					{
						Element schElement = (Element)schemaIter.next();
						// get a list of the operations:
						List operationsList = schElement.getChildren(NVDSConstants.ELEMENT_OPERATION, srvNamespace);
						if (operationsList.size() > 0)
						{
							Iterator opsIter = operationsList.iterator();
							// for each operation
							while (opsIter.hasNext())
							{
								// Operations from every schema of every service go into one flat
								// list, in document order. Duplicates are kept.
								dmiTaskInfoV.add(new DMITaskInfo((Element)opsIter.next(), srvName));
							}
						}
					}
				}
			}
		}
		// The method returns null when no operations are found, and the same holds when the
		// response is null.
		if (dmiTaskInfoV.size() > 0)
		{
			dmiTaskInfo = new DMITaskInfo[dmiTaskInfoV.size()];
			dmiTaskInfoV.copyInto(dmiTaskInfo);
		}
		return dmiTaskInfo;
	}


	/**
	 * Get the list of user operations from the nvds that can be acted on 
	 * the Nual scheduler 
	 * @param ns The LDAP namespace needed for the XML request
	 * @return DMITaskInfo[] The list of operations
	 * 
	 * @exception NamingException If the naming service encounters
	 * an error. 
	 */
	public static DMITaskInfo[] getUserDMITaskOperations(AdminNamespace ns)
	throws NamingException, JDOMException, IOException, NVDSException
	{
		DMITaskInfo[] dmiTaskInfo = null;

		// build the list User Operations XML request
		String servicePath = NVDSConstants.SERVICE_PATH_SERVICE_REGISTRY + 
			NVDSConstants.BACK_SLASH + NVDSConstants.SERVICE_PATH_SERVICE_REGISTRY_OPERATIONS;
		// set XML request's root element and namespace
		Element root = new Element(NVDSConstants.ROOT_ELEMENT_LIST_USER_OPERATIONS, 
				NVDSConstants.PREFIX_RBAC_SERVICE_REGISTRY, NVDSConstants.URI_SERVICE_REGISTRY);
		// set the OperationFilter element
		Element operation = new Element(NVDSConstants.ELEMENT_OPERATION_FILTER, 
				NVDSConstants.PREFIX_RBAC_SERVICE_REGISTRY, NVDSConstants.URI_SERVICE_REGISTRY);
		// set wsdlOnly to true
		Attribute wsdlOnly = new Attribute(NVDSConstants.ATTRIBUTE_WSDLONLY, NVDSConstants.TRUE);
		operation.setAttribute(wsdlOnly);
		root.addContent(operation);
		// create JDOM document
		Document requestDoc = new Document(root);
		// convert XML document to a string
		XMLOutputter outp = new XMLOutputter();
		String XMLRequest = outp.outputString(requestDoc);

		// send the request document as a string via the ldap namespace
		String responseString = ((LDAPNamespace)ns).sendXMLRequest(servicePath, XMLRequest);
		// if we got a response
		if (responseString != null)
		{
			// get the operations from the XML response string
			dmiTaskInfo = processDMITaskResponse(responseString);
		}
		return dmiTaskInfo;
	}

	/**
	 * Get the operations from a xml response from a file.  This is testing code
	 * @return String The xml response read from a file.
	 */
	private static String testFromFile()
	throws JDOMException, IOException
	{
		// This is a fixed absolute Windows path, read only by this private method.
		File f = new File("C:\\nakoma\\iManager\\run\\tomcat\\webapps\\nps\\portal\\modules\\listAllOperationsResp.xml");
        SAXBuilder sb = new SAXBuilder(false);
        Document resp = sb.build(f);
        XMLOutputter outp = new XMLOutputter();
        String respString = outp.outputString(resp);
        return respString;
	}
}
