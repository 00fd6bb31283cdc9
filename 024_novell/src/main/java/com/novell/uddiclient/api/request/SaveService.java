/*
 * Builds the save_service request, which holds an authorization token and the business services to
 * save, either from Java values or from a parsed XML element. Construction, readXML and the
 * setters all fill the same service list. writeXML writes authInfo when it is present, then each
 * service, under a new request element attached to the given parent.
 */
package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.service.BusinessService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
save_service is used to update businessService data.
**/
public final class SaveService extends UddiElement implements Serializable {
    public static final String UDDI_TAG = "save_service";

    /**
     Authorization token
     **/
    private AuthInfo authInfo;

    /**
     businessService elements to be saved
     **/
    private ArrayList businessService = new ArrayList();

    public SaveService (){ };

    public SaveService (String authInfo, BusinessService businessService[]) {
        super();
        this.authInfo = new AuthInfo(authInfo);
        // Delegating to the array setter clears the list first. The array must be non-null, and
        // its service objects are kept by reference, not copied.
        setBusinessService(businessService);
    }

    /**
      constructor to instantiate from an XML jdom element
    **/
    public SaveService(Element element) throws UddiException {
        super(element);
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

	// Each businessService child in the request's own namespace becomes one entry, appended in
	// document order after any entries already held. Children in another namespace are not
	// matched.
	List l_bService = element.getChildren("businessService", ns);
	for (int i=0; i< l_bService.size(); i++)
	    businessService.add( new BusinessService((Element)l_bService.get(i)) );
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
	// businessService
	for (int i=0; i< businessService.size(); i++)
	    ((BusinessService)businessService.get(i)).writeXML(element);

	parent.addContent(element);
    }

    /* getters */
    public AuthInfo getAuthInfo() {
        return authInfo;
    }
    public String getAuthInfoText() {
        // Requires authInfo to be set; if it is not, this throws NullPointerException.
        return authInfo.getText();
    }
    public List getBusinessService() {
        return businessService;
    }

    /* setters */
    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }
    public void setAuthInfo(String authInfo) {
        this.authInfo = new AuthInfo(authInfo);;
    }
    public void setBusinessService(BusinessService businessService[]) {
	this.businessService.clear();
	for(int i=0; i<businessService.length; i++)
	    this.businessService.add( businessService[i] );
    }
    public void setBusinessService(List businessService) {
	// The argument must be non-null. Its elements are added to the existing list, so
	// getBusinessService keeps returning the same instance.
	this.businessService.clear();
	this.businessService.addAll(businessService);
    }
}
