/*
 * Builds the save_binding request, which holds an authorization token and any number of binding
 * templates, either from Java values or by parsing a received XML element. The constructors,
 * readXML and the setters all fill the same two fields, and writeXML turns them back into one
 * child of a given parent, with authInfo first and then the templates. The template list is one
 * instance held for the object's whole life, and getBindingTemplate returns it directly, so edits
 * made through it show up in the next writeXML.
 */
package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.binding.BindingTemplate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
save_binding is used to create or update bindingTemplate data.
**/
public final class SaveBinding extends UddiElement implements Serializable {
    public static final String UDDI_TAG = "save_binding";

    /**
     Authorization token
     **/
    private AuthInfo authInfo;

    /**
     a bindingTemplate to be saved, can have several ones
     **/
    private ArrayList bindingTemplate = new ArrayList();

    public SaveBinding (){ };

    /**
     * The array must be non-null, and its elements are stored as given, so the request shares
     * those BindingTemplate objects with the caller.
     */
    public SaveBinding (String authInfo, BindingTemplate bindingTemplate[]) {
        super();
        this.authInfo = new AuthInfo(authInfo);
	for( int i=0; i<bindingTemplate.length; i++ )
	    this.bindingTemplate.add( bindingTemplate[i] );
    }

    /**
      constructor to instantiate from an XML jdom element
    **/
    public SaveBinding(Element element) throws UddiException {
        super(element);
       	// Field initializers run after super returns, so the template list already exists when
       	// readXML appends to it.
       	readXML(element);
    }

   /**
        reads the fields from an XML jdom element
    **/
    public void readXML(Element element) throws UddiException {
	Namespace ns = element.getNamespace();

	List l_ = element.getChildren("authInfo", ns);
	// Only the first authInfo child is used and any extra ones are ignored; a missing one leaves
	// the field as it was.
	if (l_.size() > 0)
	    authInfo = new AuthInfo( (Element)l_.get(0) );

	List l_bTemplate = element.getChildren("bindingTemplate", ns);
	for (int i=0; i< l_bTemplate.size(); i++)
	    bindingTemplate.add( new BindingTemplate((Element)l_bTemplate.get(i)) );
    }

    /**
        generate the XML for this class and its descendants
    **/
    public void writeXML(Element parent) {

	element = new Element(UDDI_TAG, NAMESPACE);
	// generic
        element.setAttribute("generic", GENERIC);
	// authInfo
	if (authInfo != null)
	    authInfo.writeXML(element);
	// bindingTemplate
	for (int i=0; i< bindingTemplate.size(); i++)
	    ((BindingTemplate)bindingTemplate.get(i)).writeXML(element);

	parent.addContent(element);
    }

    /* getters */
    public AuthInfo getAuthInfo() {
        return authInfo;
    }
    public String getAuthInfoString() {
        return authInfo.getText();
    }
    public List getBindingTemplate() {
        return bindingTemplate;
    }

    /* setters */
    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }
    public void setAuthInfo(String authInfo) {
        this.authInfo = new AuthInfo(authInfo);
    }
    public void setBindingTemplate(BindingTemplate[] list) {
	bindingTemplate.clear();
	for(int i=0; i<list.length; i++)
	    bindingTemplate.add( list[i] );
    }
    public void setBindingTemplate(List list) {
	bindingTemplate.clear();
	bindingTemplate.addAll(list);
    }

}
