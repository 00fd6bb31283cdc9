package com.novell.uddiclient.datatype.error;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;

/**
 * The error information XML encoding detail at the SOAP layer of a
 * message. Contains an ErrorMsg which indicates to the client that
 * we have had some type of error, and then typically provides a free
 * form error message.  This text may be indexed based on the specific
 * error code name in the uddi documentation, although this is implementation
 * specific.  The errCode is the index for the error as well.
 */

public final class ErrInfo extends UddiElement implements Serializable {

    public static final String UDDI_TAG = "errInfo";
    
    private String errCode;
    private String text;

	public ErrInfo() {
		// nothing to do
	}

	/**
	 * The numeric errno is turned into its code name through ErrCode. The text is stored as given,
	 * so a null text is left out when writing.
	 */
	public ErrInfo(int errno, String text) {
		setErrCode(ErrCode.getErrCode(errno));
		setText(text);
	}    
    
    public ErrInfo(Element element) throws UddiException {
        super(element);
        this.readXML(element);
    }
    
    /**
     * Populates the class from given element.
     */
    public void readXML(Element in) {
        // Fields are overwritten, not merged. A missing errCode attribute leaves errCode null, and
        // an element with no text gives an empty string rather than null.
        this.errCode = in.getAttributeValue("errCode");
        this.text = in.getText();
    }
    
    /**
     * Writes out XML from this object.
     */
    public void writeXML(Element out) {
        // Each call builds a fresh element in this class's namespace and replaces the inherited
        // element field, whatever namespace the data was read from.
        element = new Element(UDDI_TAG,NAMESPACE);
	    if (errCode != null) {
		    element.setAttribute("errCode", errCode);
	    }

	    if (text != null) {
		    element.setText(text);
	    }
	    out.addContent(element);
    }
    
    /**
     * Returns the error code associated with this error information.
     */
    public String getErrCode() {
        return errCode;
    }
    
    /**
     * Sets the error code associated with this error information.
     */
    public void setErrCode(String value) {
        this.errCode = value;
    }
    
    /**
     * Returns the error message associated with this error information.
     */
    public String getText() {
        return text;
    }
    
    /**
     * Sets the error message associated with this error information.
     */
    public void setText(String value) {
        this.text = value;
    }
}
