/*
 * Represents one tModel as a mutable bean that reads from and writes to JDOM. readXML copies the
 * three attributes and the name, description, overviewDoc, identifierBag and categoryBag children
 * into fields, wrapping each child in its own datatype class. writeXML emits them again in that
 * same order beneath a new element that it appends to the caller's parent. Setters and
 * addDescription let a caller assemble a tModel from scratch before writing it. Unlike the
 * response classes, it writes no generic attribute.
 */
package com.novell.uddiclient.datatype.tmodel;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.CategoryBag;
import com.novell.uddiclient.datatype.Description;
import com.novell.uddiclient.datatype.IdentifierBag;
import com.novell.uddiclient.datatype.Name;
import com.novell.uddiclient.datatype.OverviewDoc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p>A class representing the <code>tModel</code> structure: a technical model
 * (a specification, taxonomy or protocol) with its key, name, descriptions,
 * overview document and identifier and category bags.</p>
 */
public final class TModel extends UddiElement implements Serializable {

    public static final String UDDI_TAG = "tModel";

    private String tModelKey;
    private String authorizedName;
    private String operator;
    private Name name;
    /**
     * Raw list of Description objects, filled by readXML or addDescription. writeXML casts every
     * entry, so only Description instances may be placed in it.
     */
    private ArrayList description = new ArrayList();
    private OverviewDoc overviewDoc;
    private IdentifierBag identifierBag;
    private CategoryBag categoryBag;

    public TModel() {
    }

    public TModel(Element element) throws UddiException {
        super(element);
        readXML(element);
    }

    public void readXML(Element in) throws UddiException {
        Namespace ns = in.getNamespace();
        // getAttributeValue returns null for an absent attribute, so a tModel read without a key
        // keeps tModelKey null and is written back with an empty key.
        tModelKey = in.getAttributeValue("tModelKey");
        authorizedName = in.getAttributeValue("authorizedName");
        operator = in.getAttributeValue("operator");
        // The single variable e is reused for each optional child, and each lookup stays in the
        // tModel's own namespace. A child that is absent leaves its field as it was.
        Element e = in.getChild("name", ns);
        if (e != null)
            name = new Name(e);
        // Every description child is kept, in document order, and added to whatever the list
        // already holds.
        List nl = in.getChildren("description", ns);
        for (int i = 0; i < nl.size(); i++)
            description.add(new Description((Element) nl.get(i)));
        e = in.getChild("overviewDoc", ns);
        if (e != null)
            overviewDoc = new OverviewDoc(e);
        e = in.getChild("identifierBag", ns);
        if (e != null)
            identifierBag = new IdentifierBag(e);
        e = in.getChild("categoryBag", ns);
        if (e != null)
            categoryBag = new CategoryBag(e);
    }

    public void writeXML(Element out) {
        // A new element is built on every write, so the same tModel can be written under several
        // parents, once per call.
        element = new Element(UDDI_TAG, NAMESPACE);
        // a new tModel is saved with an empty key
        element.setAttribute("tModelKey", tModelKey == null ? "" : tModelKey);
        // authorizedName and operator are optional: a null value leaves the attribute out entirely
        // instead of writing it empty.
        if (authorizedName != null)
            element.setAttribute("authorizedName", authorizedName);
        if (operator != null)
            element.setAttribute("operator", operator);
        // Children are written in the order they were read, with the name first, then the
        // descriptions, overviewDoc, identifierBag and categoryBag.
        if (name != null)
            name.writeXML(element);
        for (int i = 0; i < description.size(); i++)
            ((Description) description.get(i)).writeXML(element);
        if (overviewDoc != null)
            overviewDoc.writeXML(element);
        if (identifierBag != null)
            identifierBag.writeXML(element);
        if (categoryBag != null)
            categoryBag.writeXML(element);
        out.addContent(element);
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String value) {
        tModelKey = value;
    }

    public String getAuthorizedName() {
        return authorizedName;
    }

    public void setAuthorizedName(String value) {
        authorizedName = value;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String value) {
        operator = value;
    }

    public Name getName() {
        return name;
    }

    public void setName(Name value) {
        name = value;
    }

    /**
     * Returns the live list, so changes to it show up in the next writeXML.
     */
    public List getDescription() {
        return description;
    }

    public void addDescription(Description value) {
        description.add(value);
    }

    public OverviewDoc getOverviewDoc() {
        return overviewDoc;
    }

    public void setOverviewDoc(OverviewDoc value) {
        overviewDoc = value;
    }

    public IdentifierBag getIdentifierBag() {
        return identifierBag;
    }

    public void setIdentifierBag(IdentifierBag value) {
        identifierBag = value;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag value) {
        categoryBag = value;
    }
}
