package com.novell.NvdsLdapExtensions;

import java.util.Vector;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Holds one ACL read from an enforcement element. The fields stay unset until getData is called.
 */
public class EnforcementData 
{
	private Element dataElement;
	private Namespace pMgrNamespace = Namespace.getNamespace(NVDSConstants.URI_POLICY_MANAGER);
	private String m_entry;
	private String m_attribute;
	private int m_permissions;
	
	
	/**
	 * Creates a new <code>EnforcementData</code> using the 
	 * specified <code>enforcement:</code> <code>Element</code>
	 * 
	 * @param inElement  <code>enforcement:</code> <code>Element</code>
	 */
	public EnforcementData (Element inElement)
	{
		// This is null when the enforcement element has no ACL child in the policy manager
		// namespace. getData then returns false.
		dataElement = inElement.getChild("ACL", pMgrNamespace);
		
	}
	
	
	/**
	 * Gets the info for the <code>ACL</code> <code>Element</code>
	 * and stores it. 
	 * 
	 * @return <code>true</code> If the <code>ACL</code> <code>Element</code>
	 * is found. <code>false</code> otherwise.
	 * 
	 */
	public boolean getData()
	{
		boolean ret = false;
		// The result is true whenever an ACL exists, even if Entry, Attribute or Permissions are
		// all missing.
		if (dataElement != null)
		{
			// if we find the data element that is allowed access to the task
			ret = true;
			// get the entry
			Element entry = dataElement.getChild(NVDSConstants.ELEMENT_ENTRY, pMgrNamespace);
			if ((entry != null) && (entry.getTextTrim().length() > 0))
			{
				// If Entry is absent or blank, m_entry stays null.
				m_entry = entry.getTextTrim();
			}
			
			// get the attribute
			Element attribute = dataElement.getChild(NVDSConstants.ELEMENT_ATTRIBUTE, pMgrNamespace);
			if ((attribute != null) && (attribute.getTextTrim().length() > 0))
			{
				m_attribute = attribute.getTextTrim();
			}
			else
			{
				// if no attribute specified, it means [Entry Rights]
				// return a hardcoded string for easy access
				m_attribute = NVDSConstants.ENTRY_RIGHTS;
			}
			//get the permissions
			Element permissions = dataElement.getChild(NVDSConstants.ELEMENT_PERMISSIONS, pMgrNamespace);
			if ((permissions != null) && (permissions.getTextTrim().length() > 0))
			{
				// The text must be a decimal integer, or NumberFormatException escapes from
				// getData. When it is absent, the mask stays 0.
				m_permissions = new Integer(permissions.getTextTrim()).intValue();
			}
		}
		return ret;
	}
	
	
	/**
	 * Gets the entry info for a specific <code>enforcement:data</code>
	 * 
	 * @return the entry.
	 */
	 public String getEntry()
	 {
		 return m_entry;
	 }
	
	 
	 /**
	  * Gets the attribute info for a specific <code>enforcement:data</code>
	  * 
	  * @return the attribute
	  */
	 public String getAttribute()
	 {
		 return m_attribute;
	 }
	
	 
	 /**
	  * Gets the permissions info for a specific <code>enforcement:data</code>
	  * as a bit mask.
	  * 
	  * @return the permissions bit mask
	  */
	 public int getPermissions()
	 {
		 return m_permissions;
	 }
	
	 
	 /**
	  * Gets the permissions info for a specific <code>enforcement:data</code>
	  * as an array of permission strings.
	  * 
	  * @return the array of permission strings
	  */
	public String[] getPermissionsStrings()
	{
		Vector permVector = new Vector();
		// Must only be called after getData has returned true, because m_attribute is null before
		// that and this line would throw NullPointerException.
		if (m_attribute.equalsIgnoreCase(NVDSConstants.ENTRY_RIGHTS))
		{
			// process entry permissions
			if ((m_permissions & NVDSConstants.NVDS_OBJECT_RIGHTS_BROWSE) == 
				NVDSConstants.NVDS_OBJECT_RIGHTS_BROWSE)
				permVector.add(NVDSConstants.BROWSE);
			// The object and property masks reuse the same bit values, so the same mask decodes
			// differently depending on m_attribute. For example, mask 0x03 is Browse and Create
			// for entry rights, but Compare and Read for attribute rights.
			if ((m_permissions & NVDSConstants.NVDS_OBJECT_RIGHTS_CREATE) == 				
				NVDSConstants.NVDS_OBJECT_RIGHTS_CREATE)
				permVector.add(NVDSConstants.CREATE);
			if ((m_permissions & NVDSConstants.NVDS_OBJECT_RIGHTS_DELETE) == 				
				NVDSConstants.NVDS_OBJECT_RIGHTS_DELETE)
				permVector.add(NVDSConstants.DELETE);
			if ((m_permissions & NVDSConstants.NVDS_OBJECT_RIGHTS_RENAME) == 				
				NVDSConstants.NVDS_OBJECT_RIGHTS_RENAME)
				permVector.add(NVDSConstants.RENAME);
			if ((m_permissions & NVDSConstants.NVDS_OBJECT_RIGHTS_SUPERVISOR) == 				
				NVDSConstants.NVDS_OBJECT_RIGHTS_SUPERVISOR)
				permVector.add(NVDSConstants.SUPERVISOR);
			if ((m_permissions & NVDSConstants.NVDS_OBJECT_RIGHTS_ADD_FORWARD_REF) == 				
				NVDSConstants.NVDS_OBJECT_RIGHTS_ADD_FORWARD_REF)
				permVector.add(NVDSConstants.ADD_FORWARD_REFERENCE);
		}
		else
		{
			// process attribute permissions
			if ((m_permissions & NVDSConstants.NVDS_PROP_RIGHTS_COMPARE) == 
				NVDSConstants.NVDS_PROP_RIGHTS_COMPARE)
				permVector.add(NVDSConstants.COMPARE);
			if ((m_permissions & NVDSConstants.NVDS_PROP_RIGHTS_READ) == 				
				NVDSConstants.NVDS_PROP_RIGHTS_READ)
				permVector.add(NVDSConstants.READ);
			if ((m_permissions & NVDSConstants.NVDS_PROP_RIGHTS_MODIFY) == 				
				NVDSConstants.NVDS_PROP_RIGHTS_MODIFY)
				permVector.add(NVDSConstants.MODIFY);
			if ((m_permissions & NVDSConstants.NVDS_PROP_RIGHTS_DELETE) == 				
				NVDSConstants.NVDS_PROP_RIGHTS_DELETE)
				permVector.add(NVDSConstants.DELETE);
			if ((m_permissions & NVDSConstants.NVDS_PROP_RIGHTS_SUPERVISOR) == 				
				NVDSConstants.NVDS_PROP_RIGHTS_SUPERVISOR)
				permVector.add(NVDSConstants.SUPERVISOR);
			if ((m_permissions & NVDSConstants.NVDS_PROP_RIGHTS_SELF) == 				
				NVDSConstants.NVDS_PROP_RIGHTS_SELF)
				permVector.add(NVDSConstants.SELF);
		}
		
		// A mask with none of the known bits, including 0, gives null rather than an empty array.
		if (permVector.size() == 0)
			return null;
		else
		{
			String[] permStrings = new String[permVector.size()];
			permVector.copyInto(permStrings);
			return permStrings;
		}
		
	}
}
