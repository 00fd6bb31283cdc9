/*
 * Models a UDDI operationalInfo element that has optional operator and truncated attributes and at
 * most one businessInfos child and one tModelInfos child. readXML fills the fields from a parsed
 * JDOM element. writeXML builds a fresh element, always sets the inherited GENERIC value as its
 * generic attribute, and appends the element to the given parent. The truncated flag is stored as
 * text, and boolean accessors map it to and from "true" and "false".
 */
package com.novell.uddiclient.datatype;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.entity.BusinessInfos;
import com.novell.uddiclient.datatype.tmodel.TModelInfos;

import java.io.Serializable;
import java.util.List;

import org.jdom.Element;

/**
 * OperationalInfo Java modeling of a UDDI DTD specified data structure.
 * 
 */

final class OperationalInfo extends UddiElement implements Serializable {
	public final static String UDDI_TAG = "operationalInfo";
	
	private String operator;
	/**
	 * Holds the raw attribute text, so a value read from XML such as "1" is written back
	 * unchanged.
	 */
	private String truncated;
	private BusinessInfos businessInfos;
	private TModelInfos tModelInfos;

	/**
	 * Create a new OperationalInfo object. 
	 */
	public OperationalInfo() {
	}
	
	/**
	 * Leaves truncated null, so writeXML omits that attribute until a setter assigns it.
	 */
	public OperationalInfo(String operator,
		BusinessInfos businessInfos, TModelInfos tModelInfos) {
		
		this.operator = operator;
		this.businessInfos = businessInfos;
		this.tModelInfos = tModelInfos;
	}

	/**
	 * Create a OperationalInfo object from a JDOM element.
	 **/
	public OperationalInfo(Element element) throws UddiException {
		super(element);
		readXML(element);
	}

	public void readXML(Element in) throws UddiException {
		operator = in.getAttributeValue("operator");
		truncated = in.getAttributeValue("truncated");
		// Children are looked up in the same namespace as this element.
		List children = in.getChildren("businessInfos", in.getNamespace());
		
		// Only the first matching child is parsed and any later ones are ignored. If the child is
		// absent, the field keeps whatever value it already held.
		if (children.size() > 0)
			this.businessInfos = new BusinessInfos((Element)children.get(0));

		if ((children = in.getChildren("tModelInfos", in.getNamespace())).size() > 0)
			this.tModelInfos = new TModelInfos((Element)children.get(0));
	}

	public void writeXML(Element out) {
		// Each call replaces the inherited element field, including one kept from parsing.
		element = new Element(UDDI_TAG, NAMESPACE);
		element.setAttribute("generic", GENERIC);
		
		if (operator != null)
			element.setAttribute("operator", operator);
		
		if (truncated != null)
			element.setAttribute("truncated", truncated);
			
		// After the attributes, businessInfos is written before tModelInfos.
		if (businessInfos != null)
			businessInfos.writeXML(element);
			
		if (tModelInfos != null)
			tModelInfos.writeXML(element);
			
		out.addContent(element);
	}

	public String getOperator() {
		return operator;
	}
	
	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getTruncated() {
		return truncated;
	}
	
	public boolean getTruncatedBoolean() {
		// A null value gives false. The comparison is case-sensitive, so "TRUE" also gives false.
		if (truncated != null)
			return truncated.equals("true");
		else
			return false;
	}
	
	public void setTruncated(String truncated) {
		this.truncated = truncated;
	}

	public void setTruncated(boolean truncated) {
		if (truncated == true)
			this.truncated = "true";
		else
			this.truncated = "false";
	}

	public BusinessInfos getBusinessInfos() {
		return businessInfos;
	}
	
	public void setBusinessInfos(BusinessInfos businessInfos) {
		this.businessInfos = businessInfos;
	}
	
	public TModelInfos getTModelInfos() {
		return tModelInfos;
	}
	
	public void setTModelInfos(TModelInfos tModelInfos) {
		this.tModelInfos = tModelInfos;
	}
}
