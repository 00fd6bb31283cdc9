package com.novell.uddiclient.datatype;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;
import java.util.HashSet;

import org.jdom.Element;

/**
 * Used to convey any particular affect or behavior needed during processing of
 * an inquiry, or a list of inquiry arguments.
 *
 */

public final class FindQualifier extends UddiElement implements Serializable {
    public final static String UDDI_TAG = "findQualifier";
    
	/**
	 * Each constant's value is spelled exactly like its name, and these are the only strings
	 * counted as defined qualifiers.
	 */
	public static final String exactNameMatch = "exactNameMatch";
	public static final String caseSensitiveMatch = "caseSensitiveMatch";
	public static final String sortByNameAsc = "sortByNameAsc";
	public static final String sortByNameDesc = "sortByNameDesc";
	public static final String sortByDateAsc = "sortByDateAsc";
	public static final String sortByDateDesc = "sortByDateDesc";
	public static final String orLikeKeys = "orLikeKeys";
	public static final String orAllKeys = "orAllKeys";
	public static final String combineCategoryBags = "combineCategoryBags";
	public static final String serviceSubset = "serviceSubset";
	public static final String andAllKeys = "andAllKeys";

    /**
     * Filled once when the class loads and shared by all instances; lookups are exact,
     * case-sensitive string matches.
     */
    private static HashSet validQualifiers = new HashSet();
    
    static {
		/** Establish the list of valid findQualifiers **/
		validQualifiers.add(exactNameMatch);
		validQualifiers.add(caseSensitiveMatch);
		validQualifiers.add(sortByNameAsc);
		validQualifiers.add(sortByNameDesc);
		validQualifiers.add(sortByDateAsc);
		validQualifiers.add(sortByDateDesc);
		validQualifiers.add(orLikeKeys);
		validQualifiers.add(orAllKeys);
		validQualifiers.add(combineCategoryBags);
		validQualifiers.add(serviceSubset);
		validQualifiers.add(andAllKeys);
	}
	
	private String text;
	/**
	 * Starts false, so an instance from the no-argument constructor reports itself as not defined.
	 */
	private boolean isValid = false;

	/**
	 * Create a new FindQualifier object. Fields filled in as follows: text =
	 * <code>null</code>
	 */
	public FindQualifier() {
	}

	/**
	 * Create a new FindQualifier object. Fields filled in as follows: text =
	 * <code>text</code>.
	 **/
	public FindQualifier(String text) {
		// Going through setText is what sets the validity flag for this constructor.
		setText(text);
	}

	/**
	 * Initialize this object from a JDOM element.
	 **/
	public FindQualifier(Element element) throws UddiException {
		super(element);
		readXML(element);
	}
	
	/**
	 *
	 * @see UddiElement#readXML(Element)
	 */
	public void readXML(Element in) {
		text = in.getText();
	}
	
	

    /**
     * Writes this object as a JDOM element into <code>out</code>.
     *
     */
    public void writeXML(Element out) {
		element = new Element(UDDI_TAG, NAMESPACE);

		// A null text still yields an empty findQualifier element.
		if (text != null)
			element.setText(text);

		out.addContent(element);
    }
    
    /**
     * Returns the text of this findQualifier
     */
    public String getText() {
    	return text;
    }
    
	/**
	 * Sets the find qualifier text.  If the text does not match a known defined qualifier,
	 * then it is assumed that this is a custom qualifier.
	 *
     * @param value The find qualifier.
	 */
	public void setText(String value) {	
		/** validate the findQualifier **/
		if (validQualifiers.contains(value))
			isValid = true;

		// The text is kept whether or not it matched, so custom qualifiers are passed through and
		// written unchanged.
		text = value;						
	}
    
    /**
     * Returns whether this is a valid qualifier.  A false may indicate that a spelling error
     * has occurred, or it may by that this is a custom findQualifier.  Check findQualifier.text
     * for the actual qualifier that was attempted.
     *
	 * @return <code>true</code> if this is a defined qualifier, or <code>false</code> otherwise.
     */
    public boolean isValid() {
    	// False covers both misspellings and custom qualifiers; the two cannot be told apart here.
    	return isValid;
    }
}
