/*
 * Builds the save_business request, which holds an authorization token, business entities and
 * uploadRegister entries, either from Java values or by parsing a received XML element. readXML
 * appends each matching child to the lists. writeXML emits authInfo, then every entity, then every
 * uploadRegister under one new request element attached to the given parent. The uploadRegister
 * accessors are package-private, so code outside this package can only supply those entries by
 * having them parsed from XML.
 */
package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.UploadRegister;
import com.novell.uddiclient.datatype.entity.BusinessEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
save_business is used to update businessEntity data.
**/
public final class SaveBusiness extends UddiElement implements Serializable {
    public static final String UDDI_TAG = "save_business";

    /**
     Authorization token
     **/
    private AuthInfo authInfo;

    /**
     businessEntity elements to be saved
     **/
    private ArrayList businessEntity = new ArrayList();

    /**
     upload the contents of a register.xml file
     **/
    private ArrayList uploadRegister = new ArrayList();

    public SaveBusiness (){ };

    public SaveBusiness (String authInfo, BusinessEntity businessEntity[]) {
        super();
        this.authInfo = new AuthInfo(authInfo);
        for(int i=0; i<businessEntity.length; i++)
	    this.businessEntity.add( businessEntity[i] );
    }

    /**
      constructor to instantiate from an XML jdom element
    **/
    public SaveBusiness(Element element) throws UddiException {
        super(element);
       	readXML(element);
    }

   /**
        reads the fields from an XML jdom element
    **/
    public void readXML(Element element) throws UddiException {
	Namespace ns = element.getNamespace();

	List l_ = element.getChildren("authInfo", ns);
	// Only the first authInfo child counts; if none is present the field keeps its current value,
	// and writeXML omits it when that value is null.
	if (l_.size() > 0)
	    authInfo = new AuthInfo( (Element)l_.get(0) );

	List l_bEntity = element.getChildren("businessEntity", ns);
	// The lists are appended to, not cleared, so calling readXML again on the same object adds the
	// parsed entries after the existing ones.
	for (int i=0; i< l_bEntity.size(); i++)
	    businessEntity.add( new BusinessEntity((Element)l_bEntity.get(i)) );

	List l_uploadReg = element.getChildren( "uploadRegister", ns);
	for (int i=0; i< l_uploadReg.size(); i++)
	    uploadRegister.add( new UploadRegister((Element)l_uploadReg.get(i)) );
    }

    /**
        generate the XML for this class and its descendants
    **/
    public void writeXML(Element parent) {

	// Each call makes a fresh element, stores it in the inherited field and attaches it to parent,
	// so calling it twice adds two request elements to parent.
	element = new Element(UDDI_TAG, NAMESPACE);
	// generic
        element.setAttribute("generic", GENERIC);
	// authInfo
	if (authInfo != null)
	    authInfo.writeXML(element);
	// businessEntity
	for (int i=0; i< businessEntity.size(); i++)
	    ((BusinessEntity)businessEntity.get(i)).writeXML(element);
	// uploadRegister
	for (int i=0; i<uploadRegister.size(); i++)
	    ((UploadRegister)uploadRegister.get(i)).writeXML(element);

	parent.addContent(element);
    }

    /* getters */
    public AuthInfo getAuthInfo() {
        return authInfo;
    }
    public String getAuthInfoString() {
        // Throws NullPointerException when no authInfo has been set, as after the no-argument
        // constructor.
        return authInfo.getText();
    }
    public List getBusinessEntity() {
        return businessEntity;
    }

    /* setters */
    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }
    public void setAuthInfo(String authInfo) {
        this.authInfo = new AuthInfo(authInfo);
    }
    public void setBusinessEntity(BusinessEntity[] list) {
	businessEntity.clear();
	for( int i=0; i< list.length; i++)
	    businessEntity.add( list[i] );
    }
    public void setBusinessEntity(List businessEntity) {
	this.businessEntity.clear();
	this.businessEntity.addAll(businessEntity);
    }

    List getUploadRegister() {
	return uploadRegister;
    }
    String[] getUploadRegisters() {
	String[] urs = new String[uploadRegister.size()];
	for( int i=0; i<uploadRegister.size(); i++)
	    urs[i] = ((UploadRegister)uploadRegister.get(i)).getText();

	return urs;
    }
    void setUploadRegister(List list) {
	uploadRegister.clear();
	// A null or empty list leaves uploadRegister empty, because the old entries were already
	// cleared.
	if( list==null || list.size()==0 )
	    return;
	uploadRegister.addAll(list);
    }
    void setUploadRegister(String[] list) {
	// Replaces the list object instead of clearing it, so a list obtained earlier from
	// getUploadRegister no longer follows this request.
	uploadRegister = new ArrayList();
	for(int i=0; i<list.length; i++)
	    uploadRegister.add( new UploadRegister(list[i]) );
    }
}
