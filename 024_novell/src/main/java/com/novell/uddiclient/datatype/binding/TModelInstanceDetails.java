/*
 * Holds an ordered list of TModelInstanceInfo entries and maps it to and from a
 * tModelInstanceDetails element. readXML turns each tModelInstanceInfo child found in the parent's
 * namespace into an entry, and writeXML asks each entry in turn to append itself under a new
 * element. The list is created once in each constructor and only cleared and refilled afterwards,
 * so getTModelInstanceInfo returns the live list and count reflects changes made through it.
 */
package com.novell.uddiclient.datatype.binding;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

public final class TModelInstanceDetails extends UddiElement implements Serializable {

    public static final String UDDI_TAG = "tModelInstanceDetails";


    private ArrayList tModelInstanceInfo;


    public TModelInstanceDetails(TModelInstanceInfo[] tModelInstanceInfo) {
        super();

        // Created before the setter because the setter clears and fills this list in place.
        this.tModelInstanceInfo = new ArrayList();
        setTModelInstanceInfo(tModelInstanceInfo);
    }


    public TModelInstanceDetails() {
        super();

        tModelInstanceInfo = new ArrayList();
    }


    public TModelInstanceDetails(Element base)
    throws UddiException {
        super(base);

        tModelInstanceInfo = new ArrayList();
        readXML(base);
    }


    public void readXML(Element base) throws UddiException {
        if (base == null)
            throw new IllegalArgumentException("base == null");

        Namespace ns = base.getNamespace();

        List works = base.getChildren("tModelInstanceInfo", ns);
        // Entries are appended in document order to whatever the list already holds.
        for (int ix = 0, ixMax = works.size(); ix < ixMax; ++ix) {
            tModelInstanceInfo.add(new TModelInstanceInfo((Element)works.get(ix)));
        }
    }


    public void writeXML(Element base) {
        element = new Element(UDDI_TAG, UddiElement.NAMESPACE);

        for (int ix = 0, ixMax = tModelInstanceInfo.size(); ix < ixMax; ++ix) {
            ((TModelInstanceInfo)tModelInstanceInfo.get(ix)).writeXML(element);
        }

        base.addContent(element);
    }


    public int count() {
        return tModelInstanceInfo.size();
    }


    public void addTModelInstanceInfo(TModelInstanceInfo tModelInfo) {
        tModelInstanceInfo.add(tModelInfo);
    }


    public List getTModelInstanceInfo() {
        return tModelInstanceInfo;
    }


    public void setTModelInstanceInfo(TModelInstanceInfo[] tModelInstanceInfo) {
        this.tModelInstanceInfo.clear();

        if (tModelInstanceInfo != null) {
            for (int ix = 0, ixMax = tModelInstanceInfo.length; ix < ixMax; ++ix) {
                this.tModelInstanceInfo.add(tModelInstanceInfo[ix]);
            }
        }
    }


    /**
     * Copies the references of the given list into the cleared held list.
     */
    public void setTModelInstanceInfo(List tModelInstanceInfo) {
        this.tModelInstanceInfo.clear();

        this.tModelInstanceInfo.addAll(tModelInstanceInfo);
    }
}
