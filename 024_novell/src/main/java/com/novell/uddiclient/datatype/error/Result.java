package com.novell.uddiclient.datatype.error;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * The error information XML encoding at the SOAP layer which
 * is application specific in nature. This class is defined by the
 * errno attribute as an integer, the errInfo element associates
 * a string text message for any errno integer defined in the err
 * code. If the type is keyResolver, then the element is a key not
 * found type of message
 */

public final class Result extends UddiElement implements Serializable {

    public static final String UDDI_TAG = "result";
    
    private String errno;
    private String keyType;
    private ErrInfo errInfo;

	public Result() {
		// nothing to do
	}

	/**
	 * Goes through setErrno so the errInfo child is filled in with the standard text for that
	 * number.
	 */
	public Result(int errno) {
		setErrno(errno);
	}

    public Result(Element element) throws UddiException {
        super(element);
        this.readXML(element);
    }
    
    /**
     * Populates the class from given element.
     */
    public void readXML(Element in) throws UddiException {
        errno = in.getAttributeValue("errno");
        keyType = in.getAttributeValue("keyType");
        Namespace ns = in.getNamespace();        
        // Only the first errInfo child is kept and any further ones are ignored. When there is
        // none, errInfo stays as it was.
        List nl = ns != null ? in.getChildren(ErrInfo.UDDI_TAG, ns) : in.getChildren(ErrInfo.UDDI_TAG);
        if (nl.size() > 0) {
            errInfo = new ErrInfo((Element)nl.get(0));
        }
    }
    
    /**
     * Writes out XML from this object.
     */
    public void writeXML(Element out) {
        element = new Element(UDDI_TAG,NAMESPACE);
	    if (keyType != null) {
		    element.setAttribute("keyType", keyType);
	    }
	    element.setAttribute("errno", errno);
	    if (errInfo != null) {
		    errInfo.writeXML(element);
	    }
	    out.addContent(element);
    }
    
    /**
     * Returns the errno of this result
     */
    public String getErrno() {
        return errno;
    }
    
    /**
     * Sets the keyType of this result
     */
    public void setKeyType(String value) {
        keyType = value;
    }
    
    
    /**
     * Gets the keyType of this result
     */
    public String getKeyType() {
        return keyType;
    }
    
    public int getErrnoInt() {
    	// Throws NumberFormatException when errno is null or not a decimal integer, for example a
    	// result read from XML without an errno attribute.
    	return Integer.parseInt(errno);
    }
    
    /**
     * Sets the errno of this result
     */
    public void setErrno(int errno) {
        // Replaces any existing errInfo with one built from ErrCode, so a custom message given
        // through setErrInfo must be set after this call.
        this.errno = String.valueOf(errno);
        this.errInfo = new ErrInfo(errno, ErrCode.getText(errno));
    }
    
    /**
     * Retrieves the errInfo of this result
     */
    public ErrInfo getErrInfo() {
        return errInfo;
    }
    
    /**
     * Sets the errInfo of this result
     */
    public void setErrInfo(ErrInfo value) {
        errInfo = value;
    } 
}
