package com.novell.uddiclient.datatype.entity;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.Description;
import com.novell.uddiclient.datatype.Name;
import com.novell.uddiclient.datatype.service.ServiceInfos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * The <businessInfo> object. It is a subset of given businessEntity object. It contains
 * brief information for the service provider, such as name, description, and the services offered.
 */
public final class BusinessInfo extends UddiElement implements Serializable {

    public static final String UDDI_TAG = "businessInfo";
    private String businessKey;
    private ArrayList name = new ArrayList();
    private ServiceInfos serviceInfos;
    private ArrayList description = new ArrayList();

    public BusinessInfo() {
    }

    /**
     * Keeps the caller's list itself, so later changes to it alter this object's names.
     * Descriptions start empty.
     */
    public BusinessInfo(String businessKey, ArrayList name, ServiceInfos serviceInfos) {
        this.businessKey = businessKey;
        this.name = name;
        this.serviceInfos = serviceInfos;
    }

    /**
     * Constructor. Unmarshall xml to a BusinessInfo.
     */
    public BusinessInfo(Element elem) throws UddiException
    {
        super(elem);
        readXML(elem);
    }

    /**
     * Appends to the existing name and description lists, so reading twice duplicates them.
     */
    public void readXML(Element in) throws UddiException
    {
        // The key is read without any length check, and setBusinessKey applies none either.
        businessKey = in.getAttributeValue("businessKey");
        Namespace ns = in.getNamespace();
        List children;
        if (ns != null) {
            children = in.getChildren("name", ns);
        } else {
            children = in.getChildren("name");
        }
        int n = children.size();
        for (int i = 0; i < n; i++) {
            name.add(new Name(((Element) children.get(i))));
        }
        if (ns != null) {
            children = in.getChildren("serviceInfos", ns);
        } else {
            children = in.getChildren("serviceInfos");
        }
        if (children.size() > 0) {
            // Only the first serviceInfos child is used. Without one, any earlier value is kept.
            serviceInfos = new ServiceInfos(((Element) children.get(0)));
        }
        if (ns != null) {
            children = in.getChildren("description", ns);
        } else {
            children = in.getChildren("description");
        }
        n = children.size();
        for (int i = 0; i < n; i++) {
            description.add(new Description(((Element) children.get(i))));
        }
    }

    /**
     * Children are written as names, then descriptions, then serviceInfos, whatever order the
     * input had.
     */
    public void writeXML(Element parent)
    {
        this.element = new Element("businessInfo", UddiElement.NAMESPACE);
        if (businessKey != null) {
            this.element.setAttribute("businessKey", businessKey);
        }
        int n = name.size();
        for (int i = 0; i < n; i++) {
            ((Name) name.get(i)).writeXML(element);
        }

        n = description.size();
        for (int i = 0; i < n; i++) {
            ((Description) description.get(i)).writeXML(element);
        }

        if (serviceInfos != null) {
            serviceInfos.writeXML(element);
        }
        parent.addContent(element);
    }

    /**
     * Getter for property businessKey.
     *
     * @return Value of property businessKey.
     */
    public String getBusinessKey()
    {
        return businessKey;
    }

    /**
     * Setter for property businessKey.
     *
     * @param businessKey New value of property businessKey.
     */
    public void setBusinessKey(String businessKey)
    {
        this.businessKey = businessKey;
    }

    /**
     * Getter for property name.
     *
     * @return Value of property name.
     */
    public ArrayList getName()
    {
        // Returns the live list, so changes to it affect writeXML output.
        return name;
    }

    public String[] getNames()
    {
        String names[] = new String[name.size()];
        int n = name.size();
        for (int i = 0; i < n; i++) {
            // Every entry must be a Name or the cast fails.
            Name nm = (Name) name.get(i);
            names[i] = nm.getText();
        }
        return names;
    }

    /**
     * Setter for name.
     */
    public void setName(List names)
    {
        // Passing the list returned by getName clears it first, which leaves no names.
        name.clear();
        name.addAll(names);
    }

    /**
     * Setter for property name.
     *
     * @param names New value of property name.
     */
    public void setName(String names[])
    {
        // Installs a new list, so lists obtained earlier from getName become detached. A null
        // array throws.
        name = new ArrayList();
        int n = names.length;
        for (int i = 0; i < n; i++) {
            name.add(new Name(names[i]));
        }
    }

    public void addName(Name nm)
    {
        name.add(nm);
    }

    /**
     * Getter for property serviceInfos.
     *
     * @return Value of property serviceInfos.
     */
    public ServiceInfos getServiceInfos()
    {
        return serviceInfos;
    }

    /**
     * Setter for property serviceInfos.
     *
     * @param serviceInfos New value of property serviceInfos.
     */
    public void setServiceInfos(ServiceInfos serviceInfos)
    {
        this.serviceInfos = serviceInfos;
    }

    /**
     * Getter for a list of descriptions.
     *
     * @return the list of description.
     */
    public List getDescription()
    {
        return description;
    }

    /**
     * Setter for a description list.
     */
    public void setDescription(List descriptions)
    {
        description.clear();
        // A null or empty list leaves no descriptions.
        if (descriptions == null || descriptions.size() == 0) {
            return;
        } else {
            description.addAll(descriptions);
        }
    }

    /**
     * Setter for description.
     *
     * @param descriptions New value of description.
     */
    public void setDescription(String descriptions[])
    {
        // Unlike the List setter, a null array throws here rather than clearing.
        description = new ArrayList();
        int n = descriptions.length;
        for (int i = 0; i < n; i++) {
            description.add(new Description(descriptions[i]));
        }
    }

    public void addDescription(Description description)
    {
        this.description.add(description);
    }
}
