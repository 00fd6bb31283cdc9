/*
 * Groups instance details: a list of Description objects plus an optional OverviewDoc and
 * InstanceParms. readXML builds them from child elements in the parent's namespace, taking only
 * the first overviewDoc and instanceParms child but every description child, and writeXML emits
 * descriptions first, then the overview document, then the parameters. isEmpty reports whether any
 * of these carries content, deferring to the isEmpty of the two optional parts. The description
 * list object is created in each constructor and reused by every setter.
 */
package com.novell.uddiclient.datatype.binding;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.Description;
import com.novell.uddiclient.datatype.OverviewDoc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

public final class InstanceDetails extends UddiElement implements Serializable {

    public static final String UDDI_TAG = "instanceDetails";


    private ArrayList description;
    private OverviewDoc overviewDoc;
    private InstanceParms instanceParms;


    public InstanceDetails() {
        super();

        description = new ArrayList();
    }


    public InstanceDetails(Element base) throws UddiException {
        super(base);

        // Must exist before readXML, which appends to it.
        description = new ArrayList();
        readXML(base);
    }


    public void readXML(Element base) throws UddiException {
        if (base == null)
            throw new IllegalArgumentException("base == null");

        Namespace ns = base.getNamespace();

        // Later overviewDoc children are ignored, and with none the field keeps its earlier value.
        List works = base.getChildren("overviewDoc", ns);
        if (works.size() > 0)
            overviewDoc = new OverviewDoc((Element)works.get(0));

        works = base.getChildren("instanceParms", ns);
        if (works.size() > 0)
            instanceParms = new InstanceParms((Element)works.get(0));

        works = base.getChildren("description", ns);
        for (int ix = 0, ixMax = works.size(); ix < ixMax; ++ix) {
            description.add(new Description((Element)works.get(ix)));
        }
    }


    public void writeXML(Element base) {
        element = new Element(UDDI_TAG, UddiElement.NAMESPACE);
        for (int ix = 0; ix < description.size(); ++ix) {
            ((Description)description.get(ix)).writeXML(element);
        }
        if (overviewDoc != null) overviewDoc.writeXML(element);
        if (instanceParms != null) instanceParms.writeXML(element);

        base.addContent(element);
    }


    /**
     * Any description entry counts as content, even one whose text is empty. Example: no
     * descriptions, a null overviewDoc and an InstanceParms holding an empty string give true,
     * while adding one Description gives false.
     */
    public boolean isEmpty() {
        if (description.size() > 0) return false;
        if (overviewDoc != null && !overviewDoc.isEmpty()) return false;
        if (instanceParms != null && !instanceParms.isEmpty()) return false;

        return true;
    }


    public List getDescription() {
        return description;
    }


    /**
     * Returns the texts in list order; an empty list yields a zero-length array.
     */
    public String[] getDescriptions() {
        String[] returnValue = new String[description.size()];
        for (int ix = 0, ixMax = description.size(); ix < ixMax; ++ix) {
            returnValue[ix] = ((Description)description.get(ix)).getText();
        }

        return returnValue;
    }


    public void setDescription(Description[] description) {
        this.description.clear();
        if (description != null) {
            for (int ix = 0, ixMax = description.length; ix < ixMax; ++ix) {
                this.description.add(description[ix]);

            }
        }
    }


    /**
     * Copies element references, so later changes to the passed list do not reach this one; null
     * or empty just clears.
     */
    public void setDescription(List descriptions) {
        this.description.clear();
        if (descriptions != null && descriptions.size() != 0 ) {
            description.addAll(descriptions);
        }
    }


    public void addDescription(Description newDesc) {
        description.add(newDesc);
    }

    /**
     * Each string becomes a new Description; null clears.
     */
    public void setDescription(String[] description) {
        this.description.clear();
        if (description != null) {
            for (int ix = 0, ixMax = description.length; ix < ixMax; ++ix) {
                this.description.add(new Description(description[ix]));
            }
        }
    }


    public OverviewDoc getOverviewDoc() {
        return overviewDoc;
    }


    public void setOverviewDoc(OverviewDoc overviewDoc) {
        this.overviewDoc = overviewDoc;
    }


    public InstanceParms getInstanceParms() {
        return instanceParms;
    }


    public void setInstanceParms(InstanceParms instanceParms) {
        this.instanceParms = instanceParms;
    }
}
