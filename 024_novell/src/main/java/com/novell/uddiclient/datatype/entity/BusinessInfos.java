/*
 * Holds an ordered list of BusinessInfo entries for a businessInfos element. readXML turns each
 * businessInfo child into a BusinessInfo and appends it, and writeXML emits those entries in list
 * order under a newly built businessInfos element. The getter and both setters act on the same
 * backing list.
 */
package com.novell.uddiclient.datatype.entity;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Data holder of the businessInfo objects.
 */
public final class BusinessInfos extends UddiElement implements Serializable {

    public static final String UDDI_TAG = "businessInfos";
    private ArrayList businessInfos = new ArrayList();

    public BusinessInfos() {
    }

    /**
     * Create a BusinessInfos object from a given XML element.
     *
     * @param elem a BusinessInfos XML element.
     */
    public BusinessInfos(Element elem) throws UddiException
    {
        super(elem);
        readXML(elem);
    }

    public void readXML(Element in) throws UddiException
    {
        List children;
        Namespace ns = in.getNamespace();
        if (ns != null) {
            children = in.getChildren("businessInfo", ns);
        } else {
            children = in.getChildren("businessInfo");
        }
        int n = children.size();
        // Entries are appended rather than replacing existing ones, so reading into an object that
        // already holds entries keeps the old ones ahead of the new.
        for (int i = 0; i < n; i++) {
            businessInfos.add(new BusinessInfo(((Element) children.get(i))));
        }
    }

    public void writeXML(Element parent)
    {
        // A new element is built on each call; an empty list still produces an empty businessInfos
        // element.
        this.element = new Element("businessInfos", UddiElement.NAMESPACE);
        int n = businessInfos.size();
        for (int i = 0; i < n; i++) {
            ((BusinessInfo) businessInfos.get(i)).writeXML(this.element);
        }
        parent.addContent(element);
    }

    public void addBusinessInfo(BusinessInfo bi)
    {
        businessInfos.add(bi);
    }

    /**
     * get all businessInfo objects.
     */
    public List getBusinessInfo()
    {
        // Returns the backing list itself, so additions or removals made through it show up in
        // later writeXML output.
        return businessInfos;
    }

    public void setBusinessInfo(List businessInfos)
    {
        // Clears first, so a null or empty list leaves the collection empty; otherwise the entries
        // are copied into this object's own list.
        this.businessInfos.clear();
        if (businessInfos == null || businessInfos.size() == 0) {
            return;
        } else {
            this.businessInfos.addAll(businessInfos);
        }
    }

    /**
     * Replace the businessInfo objects of this collection.
     */
    public void setBusinessInfo(BusinessInfo businessInfoArray[])
    {
        // A null array clears the list; otherwise the entries are added in array order.
        this.businessInfos.clear();
        if (businessInfoArray != null) {
            int n = businessInfoArray.length;
            for (int i = 0; i < n; i++) {
                this.businessInfos.add(businessInfoArray[i]);
            }
        }
    }
}
