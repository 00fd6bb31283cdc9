/*
 * Holds one authInfo and an ordered list of TModel entries for a save_tModel request. readXML adds
 * to the existing list, and writeXML emits authInfo before the tModels in list order. The array
 * and list setters replace the list's contents in place and keep the same list object, so a list
 * obtained from getTModel stays live.
 */
package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.tmodel.TModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
save_tModel is used to create or update tModel data.
**/
public final class SaveTModel extends UddiElement implements Serializable {
    public static final String UDDI_TAG = "save_tModel";

    /**
     Authorization token
     **/
    private AuthInfo authInfo;

    /**
     a tModel to be saved, can have several ones
     **/
    private ArrayList tModel = new ArrayList();

    /**
     * With this constructor authInfo stays null, and writeXML omits it until a setter supplies
     * one.
     */
    public SaveTModel (){ };

    /**
     * A null array throws NullPointerException after authInfo has already been set.
     */
    public SaveTModel (String authInfo, TModel tModel[]) {
        super();
        this.authInfo = new AuthInfo(authInfo);
	// Array entries are stored as given, not copied, so later changes to a template show up in
	// this request.
	for( int i=0; i<tModel.length; i++ )
	    this.tModel.add( tModel[i] );
    }

    /**
      constructor to instantiate from an XML jdom element
    **/
    public SaveTModel(Element element) throws UddiException {
        super(element);
       	readXML(element);
    }

   /**
        reads the fields from an XML jdom element
    **/
    public void readXML(Element element) throws UddiException {
	// Children are looked up in the request element's own namespace, so authInfo or tModel
	// children in another namespace are ignored.
	Namespace ns = element.getNamespace();

	// Only the first authInfo child counts; with none the field stays unchanged.
	List l_ = element.getChildren("authInfo", ns);
	if (l_.size() > 0)
	    authInfo = new AuthInfo( (Element)l_.get(0) );

	// Templates are appended to whatever the list already holds.
	List l_tModel = element.getChildren("tModel", ns);
	for (int i=0; i< l_tModel.size(); i++)
	    tModel.add( new TModel((Element)l_tModel.get(i)) );
    }

    /**
        generate the XML for this class and its descendants
    **/
    public void writeXML(Element parent) {

	// Each call builds a new element and attaches it to the parent, so repeated calls duplicate
	// the request.
	element = new Element(UDDI_TAG, NAMESPACE);
	// generic
        element.setAttribute("generic", GENERIC);
	// authInfo
	if (authInfo != null)
	    authInfo.writeXML(element);
	// tModel
	for (int i=0; i< tModel.size(); i++)
	    ((TModel)tModel.get(i)).writeXML(element);

	parent.addContent(element);
    }

    /* getters */
    public AuthInfo getAuthInfo() {
        return authInfo;
    }
    public String getAuthInfoString() {
        // Throws NullPointerException if authInfo is null.
        return authInfo.getText();
    }
    public List getTModel() {
        // The live list is returned; callers can change it directly.
        return tModel;
    }

    /* setters */
    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }
    public void setAuthInfo(String authInfo) {
        // Wraps the token text in a new AuthInfo and replaces any earlier one.
        this.authInfo = new AuthInfo(authInfo);
    }
    public void setTModel(TModel[] list) {
	// Clearing first makes the array replace the entries. A null array throws after the list has
	// already been emptied.
	tModel.clear();
	for(int i=0; i<list.length; i++)
	    tModel.add( list[i] );
    }
    public void setTModel(List list) {
	tModel.clear();
	// Unlike GetTModelDetail, a null list throws NullPointerException here after clearing;
	// elements must be TModel for writeXML's cast.
	tModel.addAll(list);
    }

}
