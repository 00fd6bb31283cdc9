/*
 * Holds a tModelDetail reply as a list of TModel objects together with the operator and truncated
 * attributes. readXML builds one TModel per matching child in document order. writeXML replays the
 * list under a fresh element that it attaches to the caller's parent. The getter hands out the
 * list itself, so edits made through it show up in the next write.
 */
package com.novell.uddiclient.api.response;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.tmodel.TModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p>A class representing the <code>tModelDetail</code> response: the tModels returned by get_tModelDetail and save_tModel.</p>
 */
public final class TModelDetail extends UddiElement implements Serializable {
    public static final String UDDI_TAG = "tModelDetail";

    private String operator;
    private boolean truncated = false;
    /**
     * Raw list; writeXML casts every entry to TModel, so a foreign object added through getTModel
     * only fails, with ClassCastException, when the reply is written.
     */
    private ArrayList tModel = new ArrayList();

    public TModelDetail() {
    }

    /** constructor to instantiate from an XML jdom element (a SOAP fault is thrown as UddiException) */
    public TModelDetail(Element element) throws UddiException {
        super(element);
        readXML(element);
    }

    /** reads the fields from an XML jdom element */
    public void readXML(Element element) throws UddiException {
        Namespace ns = element.getNamespace();
        operator = element.getAttributeValue("operator");
        // The flag is true only for the attribute text "true" ignoring case, and absence means
        // false.
        truncated = "true".equalsIgnoreCase(element.getAttributeValue("truncated"));
        // Appends without clearing, so calling readXML twice on one object duplicates the tModels.
        List l_tModel = element.getChildren("tModel", ns);
        for (int i = 0; i < l_tModel.size(); i++)
            tModel.add(new TModel((Element) l_tModel.get(i)));
    }

    /** generate the XML for this class and its descendants */
    public void writeXML(Element parent) {
        element = new Element(UDDI_TAG, NAMESPACE);
        element.setAttribute("generic", GENERIC);
        if (operator != null)
            element.setAttribute("operator", operator);
        if (truncated)
            element.setAttribute("truncated", "true");
        // The order of tModels in the output matches the list order, which is read order followed
        // by later adds.
        for (int i = 0; i < tModel.size(); i++)
            ((TModel) tModel.get(i)).writeXML(element);
        parent.addContent(element);
    }

    public String getOperator() {
        return operator;
    }

    public boolean isTruncated() {
        return truncated;
    }

    /** same as isTruncated (the name the UDDI command beans call) */
    public boolean getTruncatedBoolean() {
        return truncated;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List getTModel() {
        return tModel;
    }

    public void addTModel(TModel value) {
        tModel.add(value);
    }

}
