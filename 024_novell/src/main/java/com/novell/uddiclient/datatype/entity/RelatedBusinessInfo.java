package com.novell.uddiclient.datatype.entity;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.BusinessKey;
import com.novell.uddiclient.datatype.Description;
import com.novell.uddiclient.datatype.Name;
import com.novell.uddiclient.datatype.assertion.SharedRelationships;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
* The generated class contains several class variables that correspond to the element corresponding to the object.
*/
public final class RelatedBusinessInfo
extends UddiElement
implements Serializable
{
    /**
     * Used to create XML. Match case for XML.
     */
    public static final String UDDI_TAG = "relatedBusinessInfo";

    /**
     * BusinessKey  0 to 1
     */
    private BusinessKey businessKey;

    /**
     * 0 to many
     */
    private ArrayList name = new ArrayList();

    /**
     * 0 to many 
     */
    private ArrayList description = new ArrayList();

    /**
     * SharedRelationships  1 to 2
     */
    private ArrayList sharedRelationships = new ArrayList();

	public RelatedBusinessInfo() {
	}

	/**
	 * Create a RelatedBusinessInfo
	 */
	public RelatedBusinessInfo(String businessKey, ArrayList name, List sharedRelationships) {
		// No validation; the BusinessKey is built from the string as given.
		setBusinessKey(businessKey);
		// Stores the caller's list itself, not a copy, so later changes by either side are shared.
		// A null list makes later name access fail.
		this.name = name;
		// Only the first two sharedRelationships items are kept.
		setSharedRelationships(sharedRelationships);
	}

    /**
     * Create class with XML input
     * @param in the element to take values from
     * @throws UddiException
     */
    public RelatedBusinessInfo(Element in) throws UddiException
    {
        super(in);
        readXML(in);
    }

    /**
     * Each lookup uses the input element's namespace, falling back to a namespace-free lookup when
     * ns is null. Lists are appended to, not cleared.
     */
    public void readXML(Element in) throws UddiException
    {
        java.util.List children;
        Namespace ns = in.getNamespace();

		if (ns != null)
			children = in.getChildren("businessKey", ns);
		else
			children = in.getChildren("businessKey");

        // Only the first businessKey child is kept.
        if (children.size()>0)
        {
            businessKey = new BusinessKey((Element)children.get(0));
        }

		if (ns != null)
        	children = in.getChildren("name", ns);
		else
			children = in.getChildren("name");

        for (int i = 0, len = children.size(); i < len; i++)
        {
            name.add(new Name((Element)children.get(i)));
        }

		if (ns != null)
        	children = in.getChildren("description", ns);
		else
			children = in.getChildren("description");

        for (int i = 0, len = children.size(); i < len; i++)
        {
            description.add(new Description((Element)children.get(i)));
        }

		if (ns != null)
        	children = in.getChildren("sharedRelationships", ns);
		else
			children = in.getChildren("sharedRelationships");
        
        // Every sharedRelationships child is kept here, so a value read from XML may hold more
        // than two, unlike with the setters.
        for (int i = 0, len = children.size(); i < len; i++)
        {
            sharedRelationships.add(new SharedRelationships((Element)children.get(i)));
        }
    }

    /**
     * Add and populate class' XML onto "in" Element
     * @param in and Element to append contents to
     */
    public void writeXML(Element in)
    {
        // Children are written as businessKey, names, descriptions, then sharedRelationships,
        // always in UddiElement.NAMESPACE.
        this.element = new Element(UDDI_TAG, UddiElement.NAMESPACE);
        if (businessKey != null) businessKey.writeXML(element);
        for (int i = 0, len = name.size(); i < len; i++)
        {
            ((Name)name.get(i)).writeXML(element);
        }
        for (int i = 0, len = description.size(); i < len; i++)
        {
            ((Description)description.get(i)).writeXML(element);
        }
        for (int i = 0, len = sharedRelationships.size(); i < len; i++)
        {
            ((SharedRelationships)sharedRelationships.get(i)).writeXML(element);
        }
        in.addContent(element);
    }

    /**
    * Get the text field
    */
    public String getBusinessKeyText() // this is a string conversion of the contents.
    {
        // A businessKey must be set first; a null businessKey is not handled here.
        return businessKey.getText();
    }

    /**
     * Get the businessKey attribute
     * 
     * @return BusinessKey
     */
    public BusinessKey getBusinessKey() {
		return businessKey;
    }

    /**
     * Set the businessKey attribute
     * 
     * @param businessKey
     * the businessKey text
     */
    public void setBusinessKey(String businessKey) {
    	this.businessKey = new BusinessKey(businessKey);
    }

    /**
     * Set the businessKey attribute
     * 
     * @param businessKey
     * the businessKey
     */
    public void setBusinessKey(BusinessKey businessKey) {
    	this.businessKey = businessKey;
    }

    /**
     * Get the Name attribute
     * 
     * @return List
     */
    public List getName() {
        return name;
    }

    /**
     * Get the Name fields
     * 
     * @return Array of String - the texts of the names
     */
    public String[] getNames()
    {
        // New array of the name texts, in list order.
        String[] names = new String[name.size()];
        for (int i = 0, len = name.size(); i < len; i++)
        {
            names[i] = ((Name)name.get(i)).getText();
        }
        return names;
    }

    /**
     * Set the name attribute
     * @param list List of Name objects
     */
    public void setName(List list) {
		// The list must not be null.
		this.name.clear();
		this.name.addAll(list);
    }

    /**
     * Set the name attribute
     * @param names Array of String values
     */
    public void setName(String[] names) {
    	// Replaces the list object rather than clearing it, so a list obtained earlier from
    	// getName no longer reflects this object. The array must not be null.
    	this.name = new ArrayList();
		for (int i = 0, len = names.length; i < len; i++) {
			this.name.add(new Name(names[i]));
		}
    }

    /**
     * Add Name value
     * @param name Name object
     */
    public void addName(Name name)
    {
        this.name.add(name);
    }

    /**
     * Get the SharedRelationships attribute
     * 
     * @return SharedRelationships[]
     */
    public SharedRelationships[] getSharedRelationshipsArray()
    {
        // The array is new, but its elements are the stored SharedRelationships objects.
        SharedRelationships[] sharedRelationshipsArray = new SharedRelationships[sharedRelationships.size()];

        for (int i = 0, len = sharedRelationships.size();i<len;i++){
           sharedRelationshipsArray[i]=(SharedRelationships)sharedRelationships.get(i);
        }
        
        
        return sharedRelationshipsArray;
    }
    /**
     * Returns the internal list; adding through it bypasses the two-item limit.
     */
    public List getSharedRelationships(){
    	return sharedRelationships;
    }

    /**
     * Set the sharedRelationships attribute; at most the first two items are kept
     * 
     * @param list
     * the sharedRelationships
     */
    public void setSharedRelationships(List list) {
		sharedRelationships.clear();
		// Null or empty clears the list. A list of three or more keeps items 0 and 1, e.g. [a, b,
		// c] becomes [a, b].
		if (list != null && list.size() != 0){
			sharedRelationships.add(list.get(0));
			if (list.size() >= 2)
				sharedRelationships.add(list.get(1));
		}
    }

    /**
     * Add SharedRelationships value; ignored once two are present
     * 
     * @param value
     * A value that is supposed to be added to SharedRelationships[]
     */
    public void addSharedRelationships(SharedRelationships value) throws UddiException {
		// A third value is dropped silently; no exception is thrown.
		if (this.sharedRelationships.size() < 2) {
			this.sharedRelationships.add(value);
		}
    }

    /**
     * Get the description attribute
     * @return List of descriptions
     */
    public List getDescription()
    {
        return description;
    }

    /**
        * Get the Description fields
        * @return Array of String - the texts of the descriptions
        */
        public String[] getDescriptions()
        {
        String[] descriptions = new String[description.size()];
        for (int i = 0, len = description.size(); i < len; i++)
        {
            descriptions[i] = ((Description)description.get(i)).getText();
        }
        return descriptions;
        }

        /**
         * Set the Description attribute.
         * @param list List of Description objects.
         */
        public void setDescription(List list) {
		this.description.clear();
		// A null or empty list clears the descriptions.
		if (list != null && list.size() != 0)
			this.description.addAll(list);
        }

        /**
         * Set the Description attribute
         * @param descriptions Array of String values
         */
        public void setDescription(String[] descriptions) {
    	// Like setName(String[]), this replaces the list object, detaching lists obtained earlier
    	// from getDescription. The array must not be null.
    	this.description = new ArrayList();
		for (int i = 0, len = descriptions.length; i < len; i++) {
			this.description.add(new Description(descriptions[i]));
    	}
        }

        /**
         * Add Description value
         * @param description Description
         */
        public void addDescription(Description description)
        {
        this.description.add(description);
    }
}
