/*
 * Copies a client SDK BusinessInfo into a serializable holder of a business key plus lists of
 * UDDIName, UDDIServiceInfo and UDDIDescription wrappers, filled once by the package-private
 * constructor through the set...IN helpers. Public getters hand back those lists directly, and the
 * default name and description are simply the first list entries.
 */
package com.novell.ecb.uddi;

import com.novell.uddiclient.datatype.Description;
import com.novell.uddiclient.datatype.Name;
import com.novell.uddiclient.datatype.entity.BusinessInfo;
import com.novell.uddiclient.datatype.service.ServiceInfo;
import com.novell.uddiclient.datatype.service.ServiceInfos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UDDIBusinessInfo implements Serializable  {

	private String businessKey = null;
	private ArrayList name = new ArrayList();	
	private ArrayList description = new ArrayList();
	private ArrayList serviceInfo = new ArrayList();
	
		
	/**
	 * Constructor
	 */
	UDDIBusinessInfo() {}
		
	UDDIBusinessInfo(BusinessInfo businessInfo) {

			
		
		setBusinessKeyIN(businessInfo.getBusinessKey());
		
		setNameIN(businessInfo.getName());
		
		ServiceInfos servInfo = businessInfo.getServiceInfos();
		// When the info carries no ServiceInfos, serviceInfo keeps its empty initial list.
		if (servInfo != null)
			setServiceInfoIN(servInfo.getServiceInfo());
		
		setDescriptionIN(businessInfo.getDescription());

		
	}
	
	public String getBusinessKey() {
		return businessKey;
	}
		
	void setBusinessKeyIN(String businessKey) {
		this.businessKey = businessKey;
	}

	/**
	 * Returns the internal list itself, so a caller's changes alter this object.
	 */
	public List getName() {
		return this.name;
	}
	
	/**
	 * Full Name(s) of the business
	 * This function returns the first name in name list
	 * @return the first UDDIName, or null if the list is empty
	 */
	public UDDIName getDefaultName() {
		if (!this.name.isEmpty())
			return (UDDIName)this.name.get(0);
		else
			return null;
	}
	
	/**
	 * Full Name(s) of the business
	 * This function returns the text of the first name in name list
	 * @return the first name's text, or null if the list is empty
	 */
	public String getDefaultNameText() {
		if (!this.name.isEmpty())
			return ((UDDIName)this.name.get(0)).getName();
		else
			return null;
	}	
	
	void setNameIN(java.util.List name){

		// An empty source leaves the existing names untouched; otherwise they are replaced, in
		// source order, by a UDDIName wrapping each SDK Name, so entry 0 becomes the default name.
		if (!name.isEmpty()){
			
			int len = name.size();
			
			this.name.clear();
			
			for (int i = 0; i < len; i++){
				this.name.add(
					new UDDIName((Name)name.get(i)));
			}
		}
		else return ;		
	}
	
	public java.util.List getServiceInfo() {
		return this.serviceInfo;
	}
	
	void setServiceInfoIN(java.util.List serviceInfo){

		// Same replace-unless-empty rule as setNameIN; each element must be a ServiceInfo or the
		// cast throws ClassCastException.
		if (!serviceInfo.isEmpty()){
			
			int len = serviceInfo.size();
			
			this.serviceInfo.clear();
			
			for (int i = 0; i < len; i++){
				this.serviceInfo.add(
					new UDDIServiceInfo((ServiceInfo)serviceInfo.get(i)));
			}
		}
		else return ;		
	}
			
	public java.util.List getDescription() {
		return description;
	}
	
	/**
	 * Returns entry 0, the description that setDescriptionIN placed first, or null when there are
	 * none.
	 */
	public UDDIDescription getDefaultDescription() {
		if (!this.description.isEmpty())
			return ((UDDIDescription)this.description.get(0));
		else
			return null;
	}
	
	public String getDefaultDescriptionText() {
		if (!this.description.isEmpty())
			return ((UDDIDescription)this.description.get(0)).getDescription();
		else
			return null;
	}
	
	void setDescriptionIN(java.util.List description){

		if (!description.isEmpty()){
			
			int len = description.size();
			
			this.description.clear();
			
			for (int i = 0; i < len; i++){
				this.description.add(
					new UDDIDescription((Description)description.get(i)));
			}
		}
		else return ;		
	}
		
}
