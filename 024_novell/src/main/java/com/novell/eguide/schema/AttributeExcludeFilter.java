package com.novell.eguide.schema;

/**
 * This class contains a reference to a LDAP attribute, a search criteria, the attribute value, and an
 *   LDAP search filter.
 */
public class AttributeExcludeFilter {
	private String m_sAttrName 		 = null;
	private String m_sSearchFilter 	 = null;
	private String m_sSearchCriteria = null;
	private String m_sValue 		 = null;

	/**
	 * Main constructor. Takes attribute name, attribute value, and search criteria and then calculates an 
	 *   LDAP search filter.
	 * 
	 *   <BR><BR>Follow search criteria strings match to the following criteria:
	 * <UL>
	 * <LI>sw=startsWith
	 * <LI>ew=endsWith
	 * <LI>co=contains
	 * <LI>eq=equals
	 * <LI>nsw =not startsWith
	 * <LI>new = not endsWith
	 * <LI>nco=not contains
	 * <LI>neq=not equals
	 * </UL>	 
	 * 
	 * @param sAttributeName LDAP attribute name
	 * @param sValue LDAP attribute value
	 * @param sSearchCriteria One of following: sw, ew, co, eq, nsw, new, nco, neq
	 * 	 
	 */	
	public AttributeExcludeFilter(String sAttributeName, String sValue, String sSearchCriteria) throws Exception {
		// Save attribute name, criteria and value
		m_sAttrName = sAttributeName;
		m_sValue = sValue;
		m_sSearchCriteria = sSearchCriteria;
	
		// The filter is built only here and in resetExcludeFilter. The setters do not rebuild it,
		// so call calculateSearchFilter after using them or getSearchFilter returns the old
		// filter.
		calculateSearchFilter();
	}
	
	/**
	 * This method build the internal search filter as per the search criteria, attribute name,
	 * and value supplied to the constructor. 
	 */	
	public void calculateSearchFilter() throws Exception {
		// Create new attribute search filter as per supplied criteria
		if (m_sSearchCriteria.equals("co")) {
			// Codes are compared case-sensitively, so "CO" falls through to the exception. A null
			// criteria or value throws NullPointerException at the first equals call that reaches
			// it.
			if (m_sValue.equals("")) {
				// Create the open filter if no string has been specified, match attr 
				// that appear but are not empty
				m_sSearchFilter = "("+m_sAttrName+"=*)";
			} else {
				// Create normal filter with *'s for contains match
				m_sSearchFilter = "("+m_sAttrName+"=*"+m_sValue+"*)";
			}
		} else if (m_sSearchCriteria.equals("sw")) {
			// There is no empty-value branch here. With attribute cn and value "", this still
			// gives the presence filter "(cn=*)", the same as "co".
			m_sSearchFilter = "("+m_sAttrName+"="+m_sValue+"*)";
		} else if (m_sSearchCriteria.equals("ew")) {
			// With an empty value, "ew" also reduces to "(cn=*)".
			m_sSearchFilter = "("+m_sAttrName+"=*"+m_sValue+")";   				
		} else if (m_sSearchCriteria.equals("eq")) {
			// Without this branch, an empty value would give "(cn=)". It becomes the presence
			// filter "(cn=*)" instead.
			if (m_sValue.equals("")) {
				// Create the open filter if no string has been specified, match attr 
				// that appear but are not empty
				m_sSearchFilter = "("+m_sAttrName+"=*)";
			} else {
				// Create normal filter as is for equals match
				m_sSearchFilter = "("+m_sAttrName+"="+m_sValue+")";
			}
		} else if (m_sSearchCriteria.equals("nco")) {
			// With an empty value, the result "(!(cn=*))" matches only entries that do not have
			// the attribute.
			if (m_sValue.equals("")) {
				// Create the open filter if no string has been specified, do not match attr 
				// that appear but are not empty
				m_sSearchFilter = "(!("+m_sAttrName+"=*))";
			} else {
				// Create normal filter with *'s for non contains match
				m_sSearchFilter = "(!("+m_sAttrName+"=*"+m_sValue+"*))";   				
			}
		} else if (m_sSearchCriteria.equals("nsw")) {
			// The negated forms wrap the positive filter in "(! )". For example, "nsw" with cn and
			// "Sm" gives "(!(cn=Sm*))".
			m_sSearchFilter = "(!("+m_sAttrName+"="+m_sValue+"*))";
		} else if (m_sSearchCriteria.equals("new")) {
			m_sSearchFilter = "(!("+m_sAttrName+"=*"+m_sValue+"))";
		} else if (m_sSearchCriteria.equals("neq")) {
			// Unlike "neq", this has no empty-value branch, so cn with "" gives "(!(cn=))".
			m_sSearchFilter = "(!("+m_sAttrName+"="+m_sValue+"))";			
		} else {
			// Any unknown code leaves the previous filter in place and throws.
			throw (new Exception("Invalid Search Criteria for Attribute Filter"));
		}	
	}
	
	/**
	 * Returns the attribute name for this attribute filter.
	 * @return Attribute name.
	 */	
	public String getAttributeName() {
		return m_sAttrName;
	}
	
	/**
	 * Sets the attribute name for this attribute filter.
	 * 
	 * @param sValue The attribute name.
	 */		
	public void setAttributeName(String sValue) {
		m_sAttrName = sValue;
	}
	
	/**
	 * Returns an LDAP filter in the form of: (attribute=string).
	 * this value will change depending on search condition.
	 * @return LDAP filter.
	 */		
	public String getSearchFilter() {
		return m_sSearchFilter;
	}
	
	/**
	 * Returns the search criteria.
	 * @return String representing search criteria
	 */		
	public String getSearchCriteria() {
		return m_sSearchCriteria;
	}
	
	/**
	 * Sets the search criteria.
	 * @param sValue String representing search criteria
	 */		
	public void setSearchCriteria(String sValue) {
		m_sSearchCriteria = sValue;
	}
	
	/**
	 * This returns the exlclude filter string.
	 * @return String Exclude filter value.
	 */	
	public String getValue() {
		return m_sValue;
	}
	
	/**
	 * Sets the exlclude filter string.
	 * @param sValue Exclude filter value.
	 */	
	public void setValue(String sValue) {
		m_sValue = sValue;
	}
	
	/**
	 * Resets the attribute's exlclude filter. 
	 */	
	public void resetExcludeFilter(AttributeExcludeFilter excludeFilter) throws Exception {
		// Fields are copied only when they differ, and the filter is rebuilt only if something
		// changed. Each comparison calls equals on the passed filter's value, so a null attribute
		// name, criteria or value there throws NullPointerException.
		boolean bRecalc = false;
		
		if (!excludeFilter.getAttributeName().equals(getAttributeName())) {
			setAttributeName(excludeFilter.getAttributeName());
			bRecalc = true;
		}
		
		if (!excludeFilter.getSearchCriteria().equals(getSearchCriteria())) {
			setSearchCriteria(excludeFilter.getSearchCriteria());
			bRecalc = true;
		}
		
		if (!excludeFilter.getValue().equals(getValue())) {
			setValue(excludeFilter.getValue());
			bRecalc = true;
		}

		// The rebuild runs after all three fields are copied, so the filter reflects the new name,
		// criteria and value together.
		if (bRecalc) {
			calculateSearchFilter();
		}
	}
	
}
