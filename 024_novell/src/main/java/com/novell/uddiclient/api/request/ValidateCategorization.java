package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.KeyValue;
import com.novell.uddiclient.datatype.TModelKey;
import com.novell.uddiclient.datatype.entity.BusinessEntity;
import com.novell.uddiclient.datatype.service.BusinessService;
import com.novell.uddiclient.datatype.tmodel.TModel;

import java.io.Serializable;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
validate_categorization element verifies whether or not a given categorization
conforms to the specifications of a known taxonomy. The arguments are a
tModelKey and a keyValue. The tModelKey is a foreign key representing the tModel
for the taxonomy. The keyValue is a string that must match one of the legal
values in the value set for the given taxonomy.
A businessEntity, businessService or tModel may optionally be included.
**/
public final class ValidateCategorization extends UddiElement implements Serializable {
    public static final String UDDI_TAG = "validate_categorization";

    /**
      Foreign key representing the tModel for the taxonomy
    **/
    private TModelKey tModelKey;
    /**
     * Each field holds a single value; unlike the list-based requests, there is no list here to
     * append to.
     */
    private KeyValue keyValue;
    private BusinessEntity businessEntity;
    private BusinessService businessService;
    private TModel tModel;

    public ValidateCategorization (){};

    public ValidateCategorization (String tModelKey, String keyValue) {
        super();
        this.tModelKey = new TModelKey(tModelKey);
        this.keyValue = new KeyValue(keyValue);
    }

    /**
      constructor to instantiate from an XML jdom element
    **/
    public ValidateCategorization(Element element) throws UddiException {
        super(element);
       	readXML(element);
    }

   /**
        reads the fields from an XML jdom element
    **/
    public void readXML(Element element) throws UddiException {
	Namespace ns = element.getNamespace();

	// Every optional child is read from its first match only; when a child is absent, that field
	// keeps its previous value rather than being reset.
	List l_ = element.getChildren("tModelKey", ns);
	if (l_.size() > 0)
	    tModelKey = new TModelKey( (Element)l_.get(0) );

	l_ = element.getChildren("keyValue", ns);
	if (l_.size() > 0)
	    keyValue = new KeyValue( (Element)l_.get(0) );

	// optional tags
	l_ = element.getChildren("businessEntity", ns);
	if (l_.size() > 0)
	    businessEntity = new BusinessEntity( (Element)l_.get(0) );

	l_ = element.getChildren("businessService", ns);
	if (l_.size() > 0)
	    businessService = new BusinessService( (Element)l_.get(0) );

	l_ = element.getChildren("tModel", ns);
	if (l_.size() > 0)
	    tModel = new TModel( (Element)l_.get(0) );

    }

    /**
        generate the XML for this class and its descendants
    **/
    public void writeXML(Element parent) {

	// Children are written in a fixed order: tModelKey, keyValue, businessEntity, businessService,
	// then tModel. Null fields are left out.
	element = new Element(UDDI_TAG, NAMESPACE);

	// generic
        element.setAttribute("generic", GENERIC);
	// tModelKey
	if (tModelKey != null)
	    tModelKey.writeXML(element);
	// keyValue
	if (keyValue != null)
	    keyValue.writeXML(element);

	// optional
	if (businessEntity != null)
	    businessEntity.writeXML(element);
	if (businessService != null)
	    businessService.writeXML(element);
	if (tModel != null)
	    tModel.writeXML(element);

	parent.addContent(element);
    }


    /*  getter and setter methods  */
    public TModelKey getTModelKey() {
        return tModelKey;
    }
    public String getTModelKeyText() {
        // Throws NullPointerException when tModelKey is null.
        return tModelKey.getText();
    }
    public void setTModelKey(TModelKey tModelKey) {
        this.tModelKey = tModelKey;
    }
    public void setTModelKey(String tModelKey) {
	// Uses the no-argument constructor plus setText, whereas the constructor above passes the
	// string to TModelKey directly.
	this.tModelKey = new TModelKey();
	this.tModelKey.setText(tModelKey);
    }


    public KeyValue getKeyValue() {
        return keyValue;
    }
    public String getKeyValueText() {
        // Throws NullPointerException when keyValue is null.
        return keyValue.getText();
    }
    public void setKeyValue(KeyValue keyValue) {
        this.keyValue = keyValue;
    }
    public void setKeyValue(String keyValue) {
        this.keyValue = new KeyValue(keyValue);;
    }

    public BusinessEntity getBusinessEntity() {
        return businessEntity;
    }
    public void setBusinessEntity(BusinessEntity businessEntity) {
        this.businessEntity = businessEntity;
    }


    public BusinessService getBusinessService() {
        return businessService;
    }
    public void setBusinessService(BusinessService businessService) {
        this.businessService = businessService;
    }

    public TModel getTModel() {
        return tModel;
    }
    public void setTModel(TModel tModel) {
        this.tModel = tModel;
    }
}
