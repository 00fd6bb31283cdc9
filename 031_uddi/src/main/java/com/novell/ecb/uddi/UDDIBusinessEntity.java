package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.CategoryBag;
import com.novell.uddiclient.datatype.Description;
import com.novell.uddiclient.datatype.IdentifierBag;
import com.novell.uddiclient.datatype.KeyedReference;
import com.novell.uddiclient.datatype.Name;
import com.novell.uddiclient.datatype.entity.BusinessEntity;
import com.novell.uddiclient.datatype.entity.BusinessEntityExt;
import com.novell.uddiclient.datatype.entity.Contact;
import com.novell.uddiclient.datatype.entity.Contacts;
import com.novell.uddiclient.datatype.entity.DiscoveryURL;
import com.novell.uddiclient.datatype.entity.DiscoveryURLs;
import com.novell.uddiclient.datatype.service.BusinessService;
import com.novell.uddiclient.datatype.service.BusinessServices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable wrapper around the client SDK BusinessEntity. Public setters reject null or empty
 * input and null elements; the package-private *IN setters copy registry data without checks.
 * Getters hand back the live internal lists, so callers can change them directly.
 */
public class UDDIBusinessEntity implements Serializable  {

	/**
	 * Starts as "" rather than null, so getBusinessEntity passes an empty key to the SDK entity
	 * unless one was set; only a null from setBusinessKeyIN skips that call.
	 */
	private String businessKey = "";
	private String authorizedName = null;
	private String operator = null;
	private ArrayList businessService = new ArrayList();
	private ArrayList description = new ArrayList();
	private ArrayList categoryBag = new ArrayList();
	private ArrayList identifierBag = new ArrayList();
	private ArrayList discoveryURL = new ArrayList();
	private ArrayList contact = new ArrayList();
	private ArrayList name = new ArrayList();
	/**
	 * When true, setName appends instead of replacing, so a name placed first by setDefaultName
	 * survives a later setName. Never reset to false once set.
	 */
	private boolean defaultName = false;
	/**
	 * Same rule as defaultName, for the description list and setDescription.
	 */
	private boolean defaultDesc = false;
	
	/**
	 * Upper bound on the length checked in setBusinessKey.
	 */
	private static int KEY_MAX_LENGTH = 41;

		
	/**
	 * Constructor
	 */
	public UDDIBusinessEntity() {}
	
	public UDDIBusinessEntity(UDDIName[] names) throws UDDIException {
		setName(names);
	}
	
	public UDDIBusinessEntity(java.util.List names) throws UDDIException {
		setName(names);
	}
	
	/**
	 * Copies every part of an SDK entity into wrapper objects. Optional container parts are
	 * null-checked; description and name lists are passed straight through, so this relies on the
	 * SDK returning lists, not null.
	 */
	UDDIBusinessEntity(BusinessEntity businessEntity) {
		
		//From Client SDK
		
		setAuthorizedNameIN(businessEntity.getAuthorizedName());
		
		setBusinessKeyIN(businessEntity.getBusinessKey());
		
		BusinessServices businessServices = businessEntity.getBusinessServices();
		if (null != businessServices)
			setBusinessServiceIN(businessServices.getBusinessService());
		
		CategoryBag categoryBag = businessEntity.getCategoryBag();
		if (null != categoryBag)
			setCategoryBagIN(categoryBag.getKeyedReference());
		
		Contacts contacts = businessEntity.getContacts();
		if (null != contacts)
			setContactIN(contacts.getContact());
			
				
		setDescriptionIN(businessEntity.getDescription());
		
		
		DiscoveryURLs discoveryURLs = businessEntity.getDiscoveryURLs();
		if (null != discoveryURLs)
			setDiscoveryURLIN(discoveryURLs.getDiscoveryURL());
		
		IdentifierBag identifierBag = businessEntity.getIdentifierBag();
		if (null != identifierBag)
			setIdentifierBagIN(identifierBag.getKeyedReference());
	
		setNameIN(businessEntity.getName());
		
		setOperatorIN(businessEntity.getOperator());		
	}
	
	/**
	 * Same copy as the BusinessEntity constructor, taking the entity held inside the extended
	 * form; anything else the extended object carries is not kept.
	 */
	UDDIBusinessEntity(BusinessEntityExt businessEntityExt){

		BusinessEntity businessEntity = businessEntityExt.getBusinessEntity();
		//From Client SDK
		
		setAuthorizedNameIN(businessEntity.getAuthorizedName());
		
		setBusinessKeyIN(businessEntity.getBusinessKey());
		
		BusinessServices businessServices = businessEntity.getBusinessServices();
		if (null != businessServices)
			setBusinessServiceIN(businessServices.getBusinessService());
		
		CategoryBag categoryBag = businessEntity.getCategoryBag();
		if (null != categoryBag)
			setCategoryBagIN(categoryBag.getKeyedReference());
		
		Contacts contacts = businessEntity.getContacts();
		if (null != contacts)
			setContactIN(contacts.getContact());
			
		setDescriptionIN(businessEntity.getDescription());
		
		DiscoveryURLs discoveryURLs = businessEntity.getDiscoveryURLs();
		if (null != discoveryURLs)
			setDiscoveryURLIN(discoveryURLs.getDiscoveryURL());
		
		IdentifierBag identifierBag = businessEntity.getIdentifierBag();
		if (null != identifierBag)
			setIdentifierBagIN(identifierBag.getKeyedReference());
	
		setNameIN(businessEntity.getName());
		
		setOperatorIN(businessEntity.getOperator());
			

	}
		
	/**
	 * Servers assign the business key when the
	 * businessEntity structure is created.  
	 */
	public String getBusinessKey() {
		return businessKey;
	}
	
	/**
	 * Sets the business key; it must be a valid UUID
	 * no longer than KEY_MAX_LENGTH characters.
	 * @exception UDDIException if the key is invalid
	 */
	public void setBusinessKey(String businessKey) throws UDDIException {
		
		// Null, empty and over-length keys are rejected before the UUID check, so validUUID only
		// ever sees a string of 1 to KEY_MAX_LENGTH characters. A key of 42 characters fails here
		// even if its format is right.
		if (businessKey == null || businessKey.length() == 0 || businessKey.length() > KEY_MAX_LENGTH)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
		
		if (StringUtil.validUUID(businessKey) == true)
			this.businessKey = businessKey;
		else 
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
	}	
	
	
	/**
	 * Package-private path used when wrapping an SDK entity: no validation, so the key may be null
	 * or any string the registry returned, unlike setBusinessKey.
	 */
	void setBusinessKeyIN(String businessKey) {
		this.businessKey = businessKey;
	}
	
	/**
	 * All services provided by the subject businessEntity
	 */
	public List getBusinessService() {
		return this.businessService;
	}
	
	/**
	 * All services provided by the subject businessEntity
	 *
	 * @param 	businessServices
	 * @exception UDDIException if businessServices param is invalid
	 */
	public void setBusinessService(UDDIBusinessService[] businessServices) throws UDDIException {
		
		if (null == businessServices)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			
		int len = businessServices.length;
		if (0 == len)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		
		// Cleared only after the null and empty checks pass, but a null element found mid-loop
		// leaves the list holding just the elements before it. For example, [a, null, b] leaves
		// [a].
		this.businessService.clear();
		
		for (int i = 0; i < len; i++) {
			if (null == businessServices[i]) 
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			this.businessService.add(businessServices[i]);
	    }
	}
	
	/**
	 * All services provided by the subject businessEntity
	 *
	 * @param 	businessServices
	 * @exception UDDIException if businessServices param is invalid
	 */
	public void setBusinessService(java.util.List businessServices) throws UDDIException {
		if (null == businessServices)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			
		int len = businessServices.size();
		if (0 == len)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		
		// Same partial-update rule as the array form: a null at index i leaves elements 0..i-1 in
		// place.
		this.businessService.clear();
		
		for (int i = 0; i < len; i++) {
			if (null == businessServices.get(i)) 
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			this.businessService.add(businessServices.get(i));
	    }
	}
	
	void setBusinessServiceIN(java.util.List businessServices){

		// An empty source leaves the current list untouched rather than clearing it.
		if (!businessServices.isEmpty()){
			
			int len = businessServices.size();
			
			this.businessService.clear();
			
			for (int i = 0; i < len; i++) {
				// Each element must be an SDK BusinessService; any other type fails with
				// ClassCastException.
				this.businessService.add(
					new UDDIBusinessService((BusinessService)businessServices.get(i)));
			}
		}
		else return ;
		
	}
		
	/**
	 * Return string containing authorized name of
	 * person making request from Client SDK
	 */
	public String getAuthorizedName() {
		return authorizedName;
	}
	
	void setAuthorizedNameIN(String authorizedName){
		this.authorizedName = authorizedName;
	}
	
	/**
	 * Return string containing the entity's operator from Client SDK
	 */
	public String getOperator() {
		return operator;
	}
	
	void setOperatorIN(String operator){
		this.operator = operator;
	}
	
	/**
	 * Full name(s) of the businessEntity
	 */
	public java.util.List getName() {
		return this.name;
	}
	
	/**
	 * Full Name(s) of the businessEntity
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
	 * Full Name(s) of the businessEntity
	 * This function returns the text of the first name in name list
	 * @return the first name's text, or null if the list is empty
	 */
	public String getDefaultNameText() {
		if (!this.name.isEmpty())
			return ((UDDIName)this.name.get(0)).getName();
		else
			return null;
	}
	

	/**
	 * Full Name(s) of the businessEntity
	 * Replaces the name list, unless a default name was set, in which case
	 * the names are appended. It is possible to have multiple names for an organization
	 * @param 	name - array containing handle to UDDIName objects
	 * @exception UDDIException throw UDDIException if name array is invalid
	 */
	
	public void setName(UDDIName[] name) throws UDDIException {
		
		if (null == name)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		
		int len = name.length;
		if (0 == len)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		
		//Clear all names in name list if default name is false. This function was called
		//only to setup the name list totally
		if (!this.defaultName)
			this.name.clear();
		
		for (int i = 0; i < len; i++) {
			// A null element aborts after earlier elements were already added, leaving the list
			// partly updated.
			if (null == name[i]) 
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			this.name.add(name[i]);
	    }

	}
	
	/**
	 * Full Name(s) of the businessEntity
	 * Replaces the name list, unless a default name was set, in which case
	 * the names are appended. It is possible to have multiple names for an organization
	 * @param 	name - list containing handle to UDDIName objects
	 * @exception UDDIException throw UDDIException if name list is invalid
	 */
	
	public void setName(java.util.List name) throws UDDIException {
		
		if (null == name)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		
		int len = name.size();
		if (0 == len)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		
		//Clear all names in name list if default name is false. This function was called
		//only to setup the name list totally
		if (!this.defaultName)
			this.name.clear();
		
		for (int i = 0; i < len; i++) {
			if (null == name.get(i)) 
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			this.name.add(name.get(i));
	    }

	}
	
	void setNameIN(java.util.List name){

		// An empty SDK list leaves existing names in place.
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
	
	/**
	 * Full Name of the businessEntity
	 * Inserts the name at the first position of the name list and marks
	 * that a default name was set, so later calls to setName append
	 * @param 	name
	 * @exception UDDIException throw UDDIException if name is invalid
	 */
	
	public void setDefaultName(UDDIName name) throws UDDIException {
		
		if (null == name)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
			
		// Inserts rather than replaces, so calling this twice leaves two names with the newer one
		// first, and getDefaultName returns the most recent.
		this.name.add(0, name);
		this.defaultName = true;

	}
	
	public java.util.List getIdentifierBag() {
		return identifierBag;
	}
	
	public void setIdentifierBag(UDDIKeyedReference[] keyref) throws UDDIException {
		if (null == keyref)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			
		int len = keyref.length;
		if (0 == len)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		
		// Replaces the whole bag; a null element mid-loop leaves it partly filled.
		this.identifierBag.clear();
		
		for (int i = 0; i < len; i++) {
			if (null == keyref[i]) 
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			this.identifierBag.add(keyref[i]);
	    }
		
	}
	
	public void setIdentifierBag(java.util.List keyref) throws UDDIException {
		if (null == keyref)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			
		int len = keyref.size();
		if (0 == len)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		
		// Same clear-then-fill rule as the array overload.
		this.identifierBag.clear();
		
		for (int i = 0; i < len; i++) {
			if (null == keyref.get(i)) 
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			this.identifierBag.add(keyref.get(i));
	    }
	
	}
	
	void setIdentifierBagIN(java.util.List keyref){

		if (!keyref.isEmpty()){
			
			int len = keyref.size();
			
			this.identifierBag.clear();
			
			for (int i = 0; i < len; i++){
				this.identifierBag.add(
					new UDDIKeyedReference((KeyedReference)keyref.get(i)));
			}
		}
		else return ;		
	}
	
	
	
	public java.util.List getCategoryBag() {
		return categoryBag;
	}	
	
	public void setCategoryBag(UDDIKeyedReference[] keyref) throws UDDIException {
		
		if (null == keyref)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			
		int len = keyref.length;
		if (0 == len)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		
		// Replaces the whole bag; a null element leaves it partly filled.
		this.categoryBag.clear();
		
		for (int i = 0; i < len; i++) {
			if (keyref[i] == null) 
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			this.categoryBag.add(keyref[i]);
	    }
		
	}
	
	public void setCategoryBag(java.util.List keyref) throws UDDIException {
		
		if (null == keyref)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			
		int len = keyref.size();
		if (0 == len)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		
		this.categoryBag.clear();
		
		for (int i = 0; i < len; i++) {
			if (keyref.get(i) == null) 
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			this.categoryBag.add(keyref.get(i));
	    }
		
	}

	
	void setCategoryBagIN(java.util.List keyref){

		if (!keyref.isEmpty()){
			
			int len = keyref.size();
			
			this.categoryBag.clear();
			
			for (int i = 0; i < len; i++){
				this.categoryBag.add(
					new UDDIKeyedReference((KeyedReference)keyref.get(i)));
			}
		}
		else return ;		
	}
	
	/**
	 * Description(s) of the businessEntity
	 */
	public java.util.List getDescription() {
		return description;
	}
	
	/**
	 * Full description of the businessEntity
	 * This function returns the first description in description list
	 * @return UDDIDescription, or null if no description is found
	 */
	public UDDIDescription getDefaultDescription() {
		if (!this.description.isEmpty())
			return ((UDDIDescription)this.description.get(0));
		else
			return null;
	}
	
	/**
	 * Full description of the businessEntity
	 * This function returns the text of the first description in description list
	 * @return description text, or null if no description is found
	 */
	public String getDefaultDescriptionText() {
		if (!this.description.isEmpty())
			return ((UDDIDescription)this.description.get(0)).getDescription();
		else
			return null;
	}
	
	/**
	 * Description for businessEntity
	 * Replaces the description list, unless a default description was set,
	 * in which case the descriptions after it are replaced
	 */
	public void setDescription(UDDIDescription[] description) throws UDDIException {
		
		if (null == description)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			
		int len = description.length;
		if (0 == len)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		
		// With a default description set, only the descriptions after it are replaced.
		if (!this.defaultDesc)
			this.description.clear();
		else
			while (this.description.size() > 1)
				this.description.remove(1);
		
		for (int i = 0; i < len; i++) {
			if (description[i] == null) 
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			this.description.add(description[i]);
	    }
		
	}
	
	/**
	 * Description for businessEntity
	 * Replaces the description list, unless a default description was set,
	 * in which case the descriptions after it are replaced
	 */
	public void setDescription(java.util.List description) throws UDDIException {
		
		if (null == description)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			
		int len = description.size();
		if (0 == len)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		
		// Same append-versus-replace rule as the array overload.
		if (!this.defaultDesc)
			this.description.clear();
		else
			while (this.description.size() > 1)
				this.description.remove(1);
		
		for (int i = 0; i < len; i++) {
			if (description.get(i) == null) 
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			this.description.add(description.get(i));
	    }
		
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
	
	/**
	 * Description for businessEntity
	 * Inserts the description at the first position of the description list
	 * and marks that a default description was set, so later calls to
	 * setDescription keep it
	 */
	public void setDefaultDescription(UDDIDescription description) throws UDDIException {
		
		if (null == description)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
			
		// Inserted at index 0 so getDefaultDescription returns it; an earlier default there is
		// replaced, other entries shift down.
		if (this.defaultDesc && !this.description.isEmpty())
			this.description.remove(0);
		this.description.add(0, description);
		this.defaultDesc = true;
		
	}
	
	/**
	 * The list of discovery URLs
	 * It is filled internally from the discoveryURLs of the underlying businessEntity
	 */
	
	public java.util.List getDiscoveryURL() {
		return discoveryURL;
	}
	
	void setDiscoveryURLIN(java.util.List discoveryURL){

		if (!discoveryURL.isEmpty()){
			
			int len = discoveryURL.size();
			
			this.discoveryURL.clear();
			
			for (int i = 0; i < len; i++){
				this.discoveryURL.add(
					new UDDIDiscoveryURL((DiscoveryURL)discoveryURL.get(i)));
			}
		}
		else return ;		
	}
	
	
	
	
	/**
	 * List of Contact information
	 */
	public java.util.List getContact() {
		return contact;
	}
	
	/**
	 * List of contact information
	 * Replaces the existing contact list
	 * 
	 * @param contact
	 *
	 */
	
	public void setContact(UDDIContact[] contact) throws UDDIException {
		
		if (null == contact)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			
		int len = contact.length;
		if (0 == len)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		
		// Always replaces; there is no default-contact flag like there is for names.
		this.contact.clear();
		
		for (int i = 0; i < len; i++) {
			if (null == contact[i]) 
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			this.contact.add(contact[i]);
	    }
		
	}
	
	public void setContact(java.util.List contact) throws UDDIException {
		
		if (null == contact)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			
		int len = contact.size();
		if (0 == len)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		
		this.contact.clear();
		
		for (int i = 0; i < len; i++) {
			if (null == contact.get(i)) 
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			this.contact.add(contact.get(i));
	    }
		
	}
	
	void setContactIN(java.util.List contact){

		if (!contact.isEmpty()){
			
			int len = contact.size();
			
			this.contact.clear();
			
			for (int i = 0; i < len; i++){
				this.contact.add(
					new UDDIContact((Contact)contact.get(i)));
			}
		}
		else return ;		
	}
	
	/**
	 * Builds a new SDK entity from the current state. Empty services, bags, contacts and URLs
	 * produce no container at all rather than an empty one, while names and descriptions are added
	 * one by one. The list order, including a default entry at index 0, is kept.
	 */
	BusinessEntity getBusinessEntity() throws UddiException{

		// Construct businessEntity
		BusinessEntity businessEntity = new BusinessEntity();
		if (this.authorizedName != null)
			businessEntity.setAuthorizedName(this.authorizedName);
		// Never null when set through the public API, since the field starts as "" and
		// setBusinessKey rejects null; it can be null only after setBusinessKeyIN.
		if (this.businessKey != null)
			businessEntity.setBusinessKey(this.businessKey);
		//Setup businessServices 
		if(!this.businessService.isEmpty())
		{
			BusinessServices businessServices = new BusinessServices();

			int len = this.businessService.size();
			for (int i= 0; i < len; i++){
				BusinessService bs = ((UDDIBusinessService)this.businessService.get(i)).getBusinessService();
				businessServices.addBusinessService
					(bs);
			}
			businessEntity.setBusinessServices(businessServices);
		}
		// Setup category bag
		if (!this.categoryBag.isEmpty()){
			CategoryBag categoryBag = new CategoryBag();
				
			int len = this.categoryBag.size();
			for (int i = 0; i < len; i++) {
				KeyedReference keyRef = ((UDDIKeyedReference)this.categoryBag.get(i)).getKeyedReference();
				categoryBag.addKeyedReference(keyRef);
			}		
			businessEntity.setCategoryBag(categoryBag);
		}
		
		// Setup identifier bag
		if (!this.identifierBag.isEmpty()){
			IdentifierBag identifierBag = new IdentifierBag();
		
			int len = this.identifierBag.size();
			for (int i = 0; i < len; i++) {
				KeyedReference keyRef = ((UDDIKeyedReference)this.identifierBag.get(i)).getKeyedReference();
				identifierBag.addKeyedReference(keyRef);
			}		
			businessEntity.setIdentifierBag(identifierBag);
		}
		
		// Construct contact
		if (!this.contact.isEmpty()){
			Contacts contacts = new Contacts();

			int len = this.contact.size();
			for (int i= 0; i < len; i++){
				contacts.addContact
				 	(((UDDIContact)this.contact.get(i)).getContact());
			}
			businessEntity.setContacts(contacts);
		}
					
		// Add descriptions
		int len = this.description.size();
		for (int i = 0; i < len; i++){
			businessEntity.addDescription (((UDDIDescription)this.description.get(i)).getDescriptionIN());
		}
		
		// Construct names
		len = this.name.size();		
		for (int i = 0; i < len; i++){
			businessEntity.addName
				(((UDDIName)this.name.get(i)).getNameIN());
		}
		
		//Constuct discoveryURL
		if (!this.discoveryURL.isEmpty())
		{
			DiscoveryURLs discoveryURLs = new DiscoveryURLs();			

			len = this.discoveryURL.size();
			for (int i= 0; i < len; i++){
				DiscoveryURL dus = ((UDDIDiscoveryURL)this.discoveryURL.get(i)).getDiscoveryURL();
				discoveryURLs.addDiscoveryURL(dus);
			
			}
			businessEntity.setDiscoveryURLs(discoveryURLs);
		}
		
		if (this.operator != null)
			businessEntity.setOperator(this.operator);
		
		return businessEntity;
	}
	
}
