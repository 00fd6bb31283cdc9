/*
 * Builds the set_publisherAssertions request, which pairs an authorization token with a full list
 * of publisher assertions, either from Java values or by parsing a received XML element. readXML
 * fills the fields from child elements. writeXML rebuilds a request element with authInfo first
 * and the assertions after it, then attaches it to the given parent. Both setters replace the
 * whole contents of the list rather than adding to it.
 */
package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.assertion.PublisherAssertion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
set_publisherAssertions is used to update the complete set of
publisherAssertions for a named individual.
**/
public final class SetPublisherAssertions extends UddiElement implements Serializable {
    public static final String UDDI_TAG = "set_publisherAssertions";

    /**
     Authorization token
     **/
    private AuthInfo authInfo;

    /**
     publisherAssertion elements to be set
     **/
    private ArrayList publisherAssertion = new ArrayList();

    public SetPublisherAssertions (){ };

    public SetPublisherAssertions (String authInfo, PublisherAssertion publisherAssertion[]) {
        super();
        this.authInfo = new AuthInfo(authInfo);
	// No clear is needed here, because the field initializer has just created an empty list; the
	// array elements are stored by reference.
	for(int i=0; i<publisherAssertion.length; i++)
	    this.publisherAssertion.add( publisherAssertion[i] );
    }

    /**
      constructor to instantiate from an XML jdom element
    **/
    public SetPublisherAssertions(Element element) throws UddiException {
        super(element);
       	// readXML appends rather than replaces, which gives the parsed contents only because the
       	// lists start empty after the field initializers run.
       	readXML(element);
    }

   /**
        reads the fields from an XML jdom element
    **/
    public void readXML(Element element) throws UddiException {
	Namespace ns = element.getNamespace();

	List l_ = element.getChildren("authInfo", ns);
	if (l_.size() > 0)
	    authInfo = new AuthInfo( (Element)l_.get(0) );

	List l_pAssertion = element.getChildren("publisherAssertion", ns);
	for (int i=0; i< l_pAssertion.size(); i++)
	    publisherAssertion.add( new PublisherAssertion((Element)l_pAssertion.get(i)) );
    }

    /**
        generate the XML for this class and its descendants
    **/
    public void writeXML(Element parent) {

	// The element is recreated on each call, so the generic attribute and the children reflect the
	// fields at call time; the result is kept in the inherited element field.
	element = new Element(UDDI_TAG, NAMESPACE);
	// generic
        element.setAttribute("generic", GENERIC);
	// authInfo
	if (authInfo != null)
	    authInfo.writeXML(element);
	// publisherAssertion
	for (int i=0; i< publisherAssertion.size(); i++)
	    ((PublisherAssertion)publisherAssertion.get(i)).writeXML(element);

	parent.addContent(element);
    };

    /* getters */
    public AuthInfo getAuthInfo() {
        return authInfo;
    }
    public String getAuthInfoString() {
        return authInfo.getText();
    }
    public List getPublisherAssertions() {
    	// Returns the live list, so adding to it changes what the next writeXML sends.
    	return publisherAssertion;
    }

    /* setters */
    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }
    public void setAuthInfo(String authInfo) {
        this.authInfo = new AuthInfo(authInfo);;
    }

    public void setPublisherAssertions(PublisherAssertion[] publisherAssertion) {
	this.publisherAssertion.clear();
	for (int i=0; i< publisherAssertion.length; i++)
	    this.publisherAssertion.add( publisherAssertion[i] );
    }
    public void setPublisherAssertions(List publisherAssertion) {
	this.publisherAssertion.clear();
	this.publisherAssertion.addAll(publisherAssertion);
    }

}
