package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.TModelKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
get_tModelDetail is used to request the details of a specific set of
tModel entries.
**/
public final class GetTModelDetail extends UddiElement implements Serializable {
    public static final String UDDI_TAG = "get_tModelDetail";

    /**
     Authorization token
     **/
    private AuthInfo authInfo;

    /**
     keys identifying the requested tModels
     **/
    private ArrayList tModelKey = new ArrayList();

    public GetTModelDetail (){};

    /**
     * A null key array throws NullPointerException; each string becomes its own TModelKey, in
     * array order.
     */
    public GetTModelDetail (String authInfo, String tModelKey[]) {
        super();
        this.authInfo = new AuthInfo(authInfo);
        this.tModelKey = new ArrayList();
	for (int i=0; i< tModelKey.length; i++) {
	    this.tModelKey.add( new TModelKey(tModelKey[i]) );
	}
    }

    /**
      constructor to instantiate from an XML jdom element
    **/
    public GetTModelDetail(Element element) throws UddiException {
        super(element);
       	readXML(element);
    }

    /**
        reads the fields from an XML jdom element
    **/
   public void readXML(Element element) throws UddiException {
	Namespace ns = element.getNamespace();

	// Only the first authInfo child is read; any later ones are ignored, and with none the field
	// keeps its previous value.
	List l_ = element.getChildren("authInfo", ns);
	if (l_.size() > 0)
	    authInfo = new AuthInfo( (Element)l_.get(0) );

	// readXML appends to the existing list without clearing it, so calling it twice on one
	// instance duplicates the keys.
	List l_tKey = element.getChildren("tModelKey", ns);
	for (int i=0; i< l_tKey.size(); i++) {
	    tModelKey.add( new TModelKey((Element)l_tKey.get(i)) );
	}
    }

    /**
        generate the XML for this class and its descendants
    **/
    public void writeXML(Element parent) {

	// A fresh element is built on every call and stored in the inherited field, so each writeXML
	// call adds another copy under the given parent.
	element = new Element(UDDI_TAG, NAMESPACE);

	// generic
        element.setAttribute("generic", GENERIC);

	// authInfo
	if (authInfo != null)
	    authInfo.writeXML(element);

	// tModelKey
	for (int i=0; i< tModelKey.size(); i++)
	    ((TModelKey)tModelKey.get(i)).writeXML(element);

	parent.addContent(element);
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }
    public String getAuthInfoText() {
        // Throws NullPointerException when no authInfo was set or read.
        return authInfo.getText();
    }
    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }
    public void setAuthInfo(String authInfo) {
        this.authInfo = new AuthInfo(authInfo);;
    }

    /**
        Get the key values that can be used to identify tModelKeys in the
        repository
    **/
    public List getTModelKey() {
	// Returns the live list, not a copy; changes made through it alter what writeXML emits.
	return tModelKey;
    }
    /**
	Get the tModelKeys as an array of strings
     **/
    public String[] getTModelKeys() {
	String[] strings = new String[tModelKey.size()];
	for (int i=0; i< tModelKey.size(); i++)
	    strings[i] = ((TModelKey)tModelKey.get(i)).getText();

	return strings;
    }
    /**
	Sets a list of tModelKey from a list
     **/
    public void setTModelKey(List tModelKey) {
	// Clearing comes first, so a null or empty argument leaves the request with no keys rather
	// than the old ones.
	if (tModelKey == this.tModelKey) return;
	this.tModelKey.clear();
	if (tModelKey==null || tModelKey.size() == 0)
	    return;

	// The list's elements are later cast to TModelKey in writeXML and getTModelKeys, so any other
	// type fails there with ClassCastException.
	this.tModelKey.addAll(tModelKey);
    }
    /**
	Sets a list of tModelKey from an array of strings 
     **/
    public void setTModelKey(String[] tModelKey) {
	this.tModelKey.clear();
	// A null array throws NullPointerException after the old keys are already cleared.
	for (int i=0; i<tModelKey.length; i++)
	    this.tModelKey.add( new TModelKey(tModelKey[i]) );
    }
    /**
	Sets a list of tModelKey from an array of existing TModelKey 
     **/
    public void setTModelKey(TModelKey[] tModelKey) {
	this.tModelKey.clear();
	for (int i=0; i<tModelKey.length; i++)
	    this.tModelKey.add( tModelKey[i] );
    }
}
