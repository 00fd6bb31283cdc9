package com.novell.uddiclient.datatype;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Describes the URL for the documentation describing this service
 * for more details or description information, as well as multi-lingual
 * support for description strings.
 *
 */
public class OverviewDoc extends UddiElement implements Serializable 
{
	public final static String UDDI_TAG = "overviewDoc";
/**
 * Never null after construction; every method relies on the list existing.
 */
private ArrayList description;
private OverviewURL overviewURL;
	
	/**
	 * Create a new OverviewDoc object. 
	 */
	public OverviewDoc()
	{
		description = new ArrayList();
		// Null means no overviewURL element is written.
		overviewURL = null;
	}
	
	/**
	 * Create a OverviewDoc object from a JDOM element.
	 **/
	public OverviewDoc(Element element) throws UddiException
	{
		super (element);
		// Created before readXML, which only appends descriptions.
		description = new ArrayList();
		readXML(element);
	}
        
    public void readXML(Element in) throws UddiException
    {
	    Namespace ns = in.getNamespace();		
	    // Children are matched in this element's own namespace only.
	    java.util.List children = in.getChildren(OverviewURL.UDDI_TAG, ns);
	    
	    // use only the first child, there can only be
	    // zero or one
	    if (children.size() > 0)
	        this.overviewURL = new OverviewURL((Element) children.get(0));	        
	    	
	    // Descriptions are appended in document order, after anything already in the list.
	    children = in.getChildren(Description.UDDI_TAG, ns);
	    
	    // add each child
		for (int i=0,len=children.size(); i<len; i++)
		{
			description.add(new Description((Element) children.get(i)));					
		}
	}
        
	public void writeXML(Element out)
	{
		this.element = new Element(UDDI_TAG, NAMESPACE);
		
		// children must be output in correct order
		// for valid UDDI format
		for (int i = 0, len = description.size(); i < len; i = i + 1)
			((Description)description.get(i)).writeXML(
				this.element
			);
			
		// Written after all descriptions; moving it ahead changes the element order.
		if (overviewURL != null)
			overviewURL.writeXML(this.element);
			
		out.addContent(this.element);
	}
    
    /**
     * Returns true if this overview document does not contain
     * content (i.e. no descriptions and no content in overviewURL).
     *
     */
	public boolean isEmpty()
	{
		// count as having content if there are
		// any descriptions
		if (description.size() > 0)
			return false;
			
		// count as having content if there is a 
		// valid overviewURL
		if ((overviewURL != null) && (!overviewURL.isEmpty()))
			return false;
		
		// Reached only with no descriptions and either no overviewURL or one whose text is null or
		// zero-length.
		return true;
	}
	
		
	/**
	 * Returns the OverviewURL element.
	 *
	 * @see #setOverviewURL(OverviewURL)
	 * @see #getOverviewURLText()
	 * @see #setOverviewURL(String)
	 */
	public OverviewURL getOverviewURL()
	{
		return overviewURL;
	}
	
	/**
	 *  @see #getOverviewURL()
	 *  @see #setOverviewURL(String)
	 */
	public String getOverviewURLText()
	{
		// Needs an overviewURL; with none set this throws NullPointerException.
		return overviewURL.getText();
	}
	
	/**
	 * Sets the overviewURL element.
	 *
	 * @param value The new overviewURL element.  If <code>null</code>,
	 * then the overviewURL element will be omitted from this overviewDoc.
	 *
	 *
	 * @see #getOverviewURL()
	 * @see #getOverviewURLText()
	 */
	public void setOverviewURL(OverviewURL value)
	{
		overviewURL = value;
	}	
	
	/**
	 * Sets the text of the overviewURL element.
	 * <p>
	 * Same as: {@link #setOverviewURL(OverviewURL)}
	 *
	 *
	 * @see #getOverviewURL()
	 * @see #getOverviewURLText()
	 */
	public void setOverviewURL(String value)
	{
		// A null string still creates an OverviewURL, which is written as an empty element;
		// passing a null OverviewURL omits it instead.
		overviewURL = new OverviewURL(value);
	}	
	
	/**
	 * Returns the list of descriptions.
	 *
	 *
	 */
	public List getDescription()
	{
		// Returns the live internal list; edits through it change this document.
		return description;
	}
	
	/**
	 * Returns the text of the descriptions.
	 *
	 *
	 */
	public String[] getDescriptions()
	{		
		// One slot per description, in list order. For descriptions with texts "a" and null, the
		// result is {"a", null}.
		String[] retVal = new String[description.size()];
		
		for (int i = 0, len = description.size(); i < len; i = i + 1)
			retVal[i] = ((Description)description.get(i)).getText();			
		
		return retVal;
	}

    /**
     * Replaces the current list of descriptions with the provided data.
     *
     * @param value The list of descriptions.
     *
     * 
     */
    public void setDescription(Description[] value)
    {
    	// Cleared first, so a null array empties the list before the NullPointerException.
    	description.clear();
    	
    	for (int i = 0, len = value.length; i < len; i ++)
    	{
    		description.add(value[i]);
    	}
    }	
	
    /**
     * Replaces the current list of descriptions with the provided data.
     *
     * @param value The list of descriptions.  Can be <code>null</code>.
     *
     * 
     */
    public void setDescription(List value)
    {
    	description.clear();
    	
    	// A null or empty list leaves no descriptions rather than failing.
    	if ((value == null) || (value.size() == 0))
    		return;
    		
    	description.addAll(value);
    }	
    
    /**
     * Adds a description to the current list;
     *
     * @param value The description.
     *
     * 
     */
    public void addDescription(Description value)
    {
    	description.add(value);
    }
	
    /**
     * Replaces the current list of descriptions with the provided data.
     *
     * @param descriptionString The list of strings containing the description
     * text.  Can be <code>null</code>.
     * 
     */
    public void setDescription(String[] descriptionString)
    {
    	description.clear();
    	
    	if (descriptionString == null)
    		return;
    		
    	for (int i = 0, len = descriptionString.length; i < len; i ++)
    	{
    		// Each string becomes a Description with no xml:lang; a null string gives a
    		// description with null text.
    		description.add(new Description(descriptionString[i]));
    	}    	
    }	
}
