/*
 * Holds one contact's person name, use type and lists of descriptions, addresses, emails and
 * phones, and converts them to and from the client library's Contact. The public setters check
 * their input and throw UDDIException on bad values. The package-private "IN" setters skip those
 * checks; the Contact constructor uses them to copy a library Contact, wrapping each entry in the
 * matching UDDI wrapper. getContact goes the other way and builds a fresh Contact from the current
 * fields. Once setDefaultDescription has been called, index 0 of the description list is kept as
 * the default by later setDescription calls.
 */
package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.Description;
import com.novell.uddiclient.datatype.entity.Address;
import com.novell.uddiclient.datatype.entity.Contact;
import com.novell.uddiclient.datatype.entity.Email;
import com.novell.uddiclient.datatype.entity.PersonName;
import com.novell.uddiclient.datatype.entity.Phone;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
* UDDIContact specifies contact information for an entity.
*/
public class UDDIContact implements Serializable {

	/**
	 * Stays null until set. setPersonName only accepts 1 to 255 characters, while setPersonNameIN
	 * stores any value, including null.
	 */
	private String personName;
	private String useType;				// optional
	/**
	 * Holds UDDIDescription objects. When defaultDesc is true, index 0 is the default entry.
	 */
	private ArrayList description;		// optional
	private ArrayList address;			// optional
	private ArrayList email;			// optional
	private ArrayList phone;			// optional
	/**
	 * Set true by setDefaultDescription so that a later setDescription replaces only the entries
	 * after the default instead of clearing it.
	 */
	private boolean defaultDesc;
	
	/**
	 * This is an inclusive bound: a 255-character name passes and a 256-character name throws.
	 */
	private static int TEXT_MAX_LENGTH = 255;

	/** Creates a new instance of UDDIContact.
	 * 
	 */
	public UDDIContact() {
		// The lists start empty rather than null, so the getters never return null and the IN
		// setters can clear and add without checks.
		description = new ArrayList();
		address = new ArrayList();
		email = new ArrayList();
		phone = new ArrayList();
		defaultDesc = false;
	}
	public UDDIContact(String personName) throws UDDIException {
		this();
		setPersonName(personName);
	}
	/**
	 * The person name is copied only when the library Contact has a PersonName; otherwise it stays
	 * null. Each list setter here keeps its list empty when the source list is empty.
	 */
	UDDIContact(Contact rc) {
		this();
		PersonName pn = rc.getPersonName();
		if (pn != null)
			this.setPersonNameIN(pn.getText());
		this.setUseTypeIN(rc.getUseType());
		this.setDescriptionIN(rc.getDescription());
		this.setAddressIN(rc.getAddress());
		this.setEmailIN(rc.getEmail());
		this.setPhoneIN(rc.getPhone());
	}
	/**
	 * getPersonName
	 */
	public String getPersonName() {
		return personName;
	}
	
	/**
	 * setPersonName
	 */
	public void setPersonName(String personName) throws UDDIException {
		// Null is tested first, so length() is never called on a null reference.
		if (personName == null || 0 == personName.length() || personName.length() > TEXT_MAX_LENGTH)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
		this.personName = personName;
	}
	
	/**
	 * setPersonNameIN
	 */
	void setPersonNameIN(String personName) {
		this.personName = personName;
	}
	
	/**
	 * getUseType
	 */
	public String getUseType() {
		return useType;
	}
	
	/**
	 * setUseType
	 */
	public void setUseType(String useType) throws UDDIException {
		if (useType == null || 0 == useType.length() || useType.length() > TEXT_MAX_LENGTH)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
		this.useType = useType;
	}
	
	/**
	 * setUseTypeIN
	 */
	void setUseTypeIN(String useType) {
		this.useType = useType;
	}
	
	/**
	 * getDescription
	 */
	public List getDescription() {
		// This returns the internal list itself, so a caller's changes affect this contact
		// directly and skip every check in setDescription.
		return description;
	}
	
	/**
	 * getDefaultDescription
	 */
	public UDDIDescription getDefaultDescription() {
		// This simply returns the first entry whenever the list is non-empty, even if
		// setDefaultDescription was never called.
		if (!this.description.isEmpty())
			return (UDDIDescription)this.description.get(0);
		return null;
	}
	
	/**
	 * getDefaultDescriptionText
	 */
	public String getDefaultDescriptionText() {
		if (!this.description.isEmpty())
			return ((UDDIDescription)this.description.get(0)).getDescription();
		return null;
	}
	
	/**
	 * setDescription
	 */
	public void setDescription(UDDIDescription[] descriptions) throws UDDIException {
		if (descriptions == null)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		int len = descriptions.length;
		if (len == 0)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
	
		// Once a default is set, only the entries after it are cleared, so the default at index 0
		// stays.
		if (!defaultDesc)
			this.description.clear();
		else
			while (this.description.size() > 1)
				this.description.remove(1);
		// The list was already cleared before this loop runs. A null entry therefore throws with
		// the earlier new entries already stored and the previous contents gone. Example: with a
		// default D and entries [D, a, b], passing [x] trims the list to [D] and then yields [D,
		// x].
		for (int i = 0; i < len; i++) {
			if (descriptions[i] == null)
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			this.description.add(descriptions[i]);
		}
	}
	
	/**
	 * setDescription
	 */
	public void setDescription(List descriptions) throws UDDIException {
		if (descriptions == null)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		int len = descriptions.size();
		if (len == 0)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
	
		if (!defaultDesc)
			this.description.clear();
		else
			while (this.description.size() > 1)
				this.description.remove(1);
		for (int i = 0; i < len; i++) {
			if (descriptions.get(i) == null)
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			// Element types are not checked here. An object that is not a UDDIDescription only
			// fails later, with a ClassCastException in getDefaultDescription or getContact.
			this.description.add(descriptions.get(i));
		}
	}
	
	/**
	 * setDescriptionIN
	 */
	void setDescriptionIN(List descriptions) {
		// An empty source leaves the current list untouched. Otherwise the list is replaced and
		// defaultDesc is ignored, which is harmless in the constructor because the flag is still
		// false there.
		if (descriptions.isEmpty())
			return;
		int len = descriptions.size();
		this.description.clear();
		for (int i = 0; i < len; i++) {
			this.description.add(new UDDIDescription((Description)descriptions.get(i)));
		}
	}
	
	/**
	 * setDefaultDescription
	 */
	public void setDefaultDescription(UDDIDescription desc) throws UDDIException {
		if (desc == null)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
		// Inserting at 0 shifts any existing entries down; a second call replaces the old default.
		if (defaultDesc && !this.description.isEmpty())
			this.description.remove(0);
		// On the first call nothing is removed, so an entry already at index 0 from setDescription
		// moves to index 1 and is kept. Example: [a, b] becomes [desc, a, b].
		this.description.add(0, desc);
		defaultDesc = true;
	}
	
	/**
	 * getAddress
	 */
	public List getAddress() {
		return address;
	}
	
	/**
	 * setAddress
	 */
	public void setAddress(UDDIAddress[] addresss) throws UDDIException {
		if (addresss == null)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		int len = addresss.length;
		if (len == 0)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
	
		// Unlike descriptions, addresses have no default entry, so the whole list is replaced. A
		// null element throws after the earlier elements have been added.
		this.address.clear();
		for (int i = 0; i < len; i++) {
			if (addresss[i] == null)
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			this.address.add(addresss[i]);
		}
	}
	
	/**
	 * setAddress
	 */
	public void setAddress(List addresss) throws UDDIException {
		if (addresss == null)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		int len = addresss.size();
		if (len == 0)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
	
		this.address.clear();
		for (int i = 0; i < len; i++) {
			if (addresss.get(i) == null)
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			this.address.add(addresss.get(i));
		}
	}
	
	/**
	 * setAddressIN
	 */
	void setAddressIN(List addresss) {
		// Each library Address is wrapped in a UDDIAddress. The cast assumes the source list holds
		// only Address objects.
		if (addresss.isEmpty())
			return;
		int len = addresss.size();
		this.address.clear();
		for (int i = 0; i < len; i++) {
			this.address.add(new UDDIAddress((Address)addresss.get(i)));
		}
	}
	
	/**
	 * getEmail
	 */
	public List getEmail() {
		return email;
	}
	
	/**
	 * setEmail
	 */
	public void setEmail(UDDIEmail[] emails) throws UDDIException {
		if (emails == null)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		int len = emails.length;
		if (len == 0)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
	
		this.email.clear();
		for (int i = 0; i < len; i++) {
			if (emails[i] == null)
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			this.email.add(emails[i]);
		}
	}
	
	/**
	 * setEmail
	 */
	public void setEmail(List emails) throws UDDIException {
		if (emails == null)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		int len = emails.size();
		if (len == 0)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
	
		this.email.clear();
		for (int i = 0; i < len; i++) {
			if (emails.get(i) == null)
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			this.email.add(emails.get(i));
		}
	}
	
	/**
	 * setEmailIN
	 */
	void setEmailIN(List emails) {
		if (emails.isEmpty())
			return;
		int len = emails.size();
		this.email.clear();
		for (int i = 0; i < len; i++) {
			this.email.add(new UDDIEmail((Email)emails.get(i)));
		}
	}
	
	/**
	 * getPhone
	 */
	public List getPhone() {
		return phone;
	}
	
	/**
	 * setPhone
	 */
	public void setPhone(UDDIPhone[] phones) throws UDDIException {
		if (phones == null)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		int len = phones.length;
		if (len == 0)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
	
		this.phone.clear();
		for (int i = 0; i < len; i++) {
			if (phones[i] == null)
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			this.phone.add(phones[i]);
		}
	}
	
	/**
	 * setPhone
	 */
	public void setPhone(List phones) throws UDDIException {
		if (phones == null)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		int len = phones.size();
		if (len == 0)
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
	
		this.phone.clear();
		for (int i = 0; i < len; i++) {
			if (phones.get(i) == null)
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			this.phone.add(phones.get(i));
		}
	}
	
	/**
	 * setPhoneIN
	 */
	void setPhoneIN(List phones) {
		if (phones.isEmpty())
			return;
		int len = phones.size();
		this.phone.clear();
		for (int i = 0; i < len; i++) {
			this.phone.add(new UDDIPhone((Phone)phones.get(i)));
		}
	}
	
	/**
	 * getContact
	 */
	Contact getContact() throws UddiException {
		// Null name and use type are left unset. Each list is converted entry by entry through the
		// wrapper's own getter, in this order: descriptions, emails, addresses, then phones. The
		// casts assume each list holds its wrapper type, which the List-based setters do not
		// enforce.
		Contact ret = new Contact();
		
		if (personName != null)
			ret.setPersonName(personName);
		
		if (useType != null)
			ret.setUseType(useType);
		
		int len = description.size();
		for (int i = 0; i < len; i++)
			ret.addDescription(((UDDIDescription)description.get(i)).getDescriptionIN());
		
		len = email.size();
		for (int i = 0; i < len; i++)
			ret.addEmail(((UDDIEmail)email.get(i)).getEmail());
		
		len = address.size();
		for (int i = 0; i < len; i++)
			ret.addAddress(((UDDIAddress)address.get(i)).getAddress());
	
		len = phone.size();
		for (int i = 0; i < len; i++)
			ret.addPhone(((UDDIPhone)phone.get(i)).getPhoneIN());
		
		return ret;
	}
}
