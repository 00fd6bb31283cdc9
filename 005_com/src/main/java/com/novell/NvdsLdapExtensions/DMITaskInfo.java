package com.novell.NvdsLdapExtensions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Wraps one operation element from a service registry listing, with its name, version suffix,
 * owning service and the enforcement ACLs that parsed.
 */
public class DMITaskInfo 
{
	private String m_operationName = "";
	private String m_versionSuffix = "0.0.0";
	private ArrayList m_enforcementData = new ArrayList();
	private String m_srvName = "";
	
	
	
	/**
	 * The service name is stored before setInfo runs, so getOperationID can use it once
	 * construction ends.
	 */
	public DMITaskInfo (Element inOperation, String inSrvName)
	{
		m_srvName = inSrvName;
		setInfo(inOperation);
	}
	
	
    /**
     * Gets the operation name and version from the specified <code>operation:</code>, 
     * <code>Element</code>
     * 
     * @param   inOperation  <code>operation:</code> <code>Element</code>
     * 
     * <p>
     * <pre>
     *  &lt;operation:Element version="1.0" wsdlOnly="true" name="silverservice:addRows_v1"&gt;
     * </pre>
     * </p>
     * 
     */
	private void setInfo(Element inOperation)
	{
		// get the task name and task version from operation:
		int wdxIndex = -1;
		Attribute nameAttr = inOperation.getAttribute(NVDSConstants.ATTRIBUTE_NAME);
		if (nameAttr != null)
		{
			String fullName = nameAttr.getValue();
			// When there is no colon, lastIndexOf returns -1 and the whole name is kept.
			wdxIndex = fullName.lastIndexOf(":");
			m_operationName = fullName.substring(wdxIndex + 1);
			// The version is taken from after the last underscore, skipping one character. For
			// "silverservice:addRows_v1" the name is "addRows_v1" and the suffix is "1.0.0".
			wdxIndex = fullName.lastIndexOf("_");
			if (wdxIndex != -1)
			{
				// If the underscore is the last character, substring(length+1) throws
				// StringIndexOutOfBoundsException.
				m_versionSuffix = fullName.substring(wdxIndex+2) + ".0.0";
			}
		}
		
		// find all enforcement: child elements
		Namespace srvRegNS = Namespace.getNamespace(NVDSConstants.URI_SERVICE_REGISTRY);
		// getChildren returns an empty list, never null, when no enforcement children exist.
		List enforList = inOperation.getChildren(NVDSConstants.ELEMENT_ENFORCEMENT, srvRegNS);
		if (enforList.size() > 0)
		{
			Iterator iter = enforList.iterator();
			while (iter.hasNext())
			{
				EnforcementData eData = new EnforcementData((Element)iter.next());
				// Enforcement elements without an ACL child are dropped, so only entries that
				// parsed are kept.
				if (eData.getData())
					m_enforcementData.add(eData);
			}
		}
	}
	
	
	/**
	 * Gets the operation name from the <code>operation:</code> element.
	 *  
	 * @return <code>String</code> The name of the operation 
	 */
	public String getOperationName()
	{
		return m_operationName;
	}
	
	
	/**
	 * Gets the version of the operation from the <code>operation</code> element
	 * 
	 * @return The version of the operation
	 */
	public String getVersionSuffix()
	{
		return m_versionSuffix;
	}
	
	
	/**
	 * Gets all of the <code>EnforcementData</code> objects
	 * associated witht this <code>operation</code>
	 * 
	 * @return All of the Enforcementdata objects.
	 * 
	 */
	public EnforcementData[] getEnforcementData()
	{
		// Callers get null rather than an empty array when no enforcement data was kept.
		if (m_enforcementData.size() == 0)
			return null;
		else
			return
			(EnforcementData[])m_enforcementData.toArray(new EnforcementData[m_enforcementData.size()]);
	}
	
	
	/**
	 * Gets the unique ID for the operation which is the service name
	 * concatinated to the operation name
	 * 
	 * @return The unique ID for the operation
	 */
	public String getOperationID()
	{
		StringBuffer buf = new StringBuffer();
		// The ID is "service.operation", for example "svc.addRows_v1". An operation with no
		// service name gives ".addRows_v1".
		return buf.append(m_srvName).append(".").append(m_operationName).toString();
	}
	
	
	/**
	 * Gets the name of the service associated with this operation
	 * 
	 * @return The service name
	 */
	public String getServiceName()
	{
		return m_srvName;
	}
}
