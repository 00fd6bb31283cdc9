/*
 * Describes one tModel instance: a tModelKey, a list of Description objects and an optional
 * InstanceDetails. readXML reads the key attribute, the first instanceDetails child and every
 * description child from the parent's namespace. writeXML emits the key attribute, then the
 * descriptions, then the instance details under a new element. The description list is created in
 * each constructor and never reassigned, so getDescription returns the live list.
 */
package com.novell.uddiclient.datatype.binding;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.Description;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

public final class TModelInstanceInfo extends UddiElement implements Serializable {

    public static final String UDDI_TAG = "tModelInstanceInfo";


    private String tModelKey;
    private ArrayList description;
    private InstanceDetails instanceDetails;


    public TModelInstanceInfo() {
        super();

        description = new ArrayList();
    }


    public TModelInstanceInfo(String tModelKey) {
        super();

        this.description = new ArrayList();
        this.tModelKey = tModelKey;
    }


    public TModelInstanceInfo(Element base) throws UddiException {
        super(base);

        // Created before readXML, which appends descriptions to it.
        description = new ArrayList();
        readXML(base);
    }


    public void readXML(Element base) throws UddiException {
        Namespace ns = base.getNamespace();

        tModelKey = base.getAttributeValue("tModelKey");

        List works = base.getChildren("instanceDetails", ns);
        // Only the first instanceDetails child is read; extra ones are ignored.
        if (works.size() > 0)
            instanceDetails = new InstanceDetails((Element)works.get(0));

        works = base.getChildren("description", ns);
        for (int ix = 0, ixMax = works.size(); ix < ixMax; ++ix) {
            description.add(new Description((Element)works.get(ix)));
        }
    }


    public void writeXML(Element base) {
        element = new Element(UDDI_TAG, UddiElement.NAMESPACE);

        element.setAttribute("tModelKey", tModelKey);

        // Descriptions come before instance details in the output, regardless of read order.
        for (int ix = 0; ix < description.size(); ++ix) {
            ((Description)description.get(ix)).writeXML(element);
        }

        if (instanceDetails != null) instanceDetails.writeXML(element);

        base.addContent(element);
    }


    public String getTModelKey() {
        return tModelKey;
    }


    public void setTModelKey(String tModelKey) {
        this.tModelKey = tModelKey;
    }


    public List getDescription() {
        return description;
    }


    /**
     * Texts in list order: with entries A and B the result is A's text then B's text, and an empty
     * list gives a zero-length array.
     */
    public String[] getDescriptions() {
        String[] returnValue = new String[description.size()];
        for (int ix = 0, ixMax = description.size(); ix < ixMax; ++ix) {
            returnValue[ix] = ((Description)description.get(ix)).getText();
        }

        return returnValue;
    }


    /**
     * Copies references from the given list after clearing; unlike the array setters, this one has
     * no null branch.
     */
    public void setDescription(List descriptions) {
        this.description.clear();
        this.description.addAll(descriptions);
    }


    public void setDescription(Description[] description) {
        this.description.clear();
        if (description != null) {
            for (int ix = 0, ixMax = description.length; ix < ixMax; ++ix) {
                this.description.add(description[ix]);

            }
        }
    }


    public void addDescription(Description newDesc) {
        description.add(newDesc);
    }

    /**
     * Each string becomes a new Description; a null array clears the list.
     */
    public void setDescription(String[] description) {
        this.description.clear();
        if (description != null) {
            for (int ix = 0, ixMax = description.length; ix < ixMax; ++ix) {
                this.description.add(new Description(description[ix]));
            }
        }
    }


    public InstanceDetails getInstanceDetails() {
        return instanceDetails;
    }


    public void setInstanceDetails(InstanceDetails instanceDetails) {
        this.instanceDetails = instanceDetails;
    }
}
