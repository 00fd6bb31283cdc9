package com.novell.uddiclient.datatype.entity;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.CategoryBag;
import com.novell.uddiclient.datatype.Description;
import com.novell.uddiclient.datatype.IdentifierBag;
import com.novell.uddiclient.datatype.Name;
import com.novell.uddiclient.datatype.service.BusinessServices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * The <businessentity> object. It is the top-level structure for information about a
 * service provider. It contains the complete, detailed information for a service provider, such
 * as the contacts, discovery URLs, services, descriptions, and identifiers.
 */
public final class BusinessEntity extends UddiElement implements Serializable {

    public static final String UDDI_TAG = "businessEntity";
    private String authorizedName;
    private String operator;
    private String businessKey;
    private DiscoveryURLs discoveryURLs;
    private ArrayList description = new ArrayList();
    private ArrayList name = new ArrayList();
    private BusinessServices businessServices;
    private Contacts contacts;
    private IdentifierBag identifierBag;
    private CategoryBag categoryBag;

    public BusinessEntity() {
        // empty
    }

    /**
     * The key must be non-null and at most 41 characters. The single name becomes a one-element
     * name list.
     */
    public BusinessEntity(String businessKey, String name) throws UddiException
    {
        setBusinessKey(businessKey);
        String names[] = new String[1];
        names[0] = name;
        setName(names);
    }

    /**
     * Constructor. Unmarshall xml to a BusinessEntity.
     */
    public BusinessEntity(Element elem) throws UddiException
    {
        super(elem);
        readXML(elem);
    }

    /**
     * Appends names and descriptions to the existing lists, so reading twice duplicates them.
     * Single-valued children are replaced.
     */
    public void readXML(Element in) throws UddiException
    {
        Namespace ns = in.getNamespace();
        // Attributes are taken as they are, without the length limits that the setters enforce.
        businessKey = in.getAttributeValue("businessKey");
        operator = in.getAttributeValue("operator");
        authorizedName = in.getAttributeValue("authorizedName");
        List children;

        // Only the first discoveryURLs child is used and any extra ones are ignored. The same rule
        // holds for contacts, businessServices, identifierBag and categoryBag.
        children = in.getChildren("discoveryURLs", ns);
        if (children.size() > 0) {
            discoveryURLs = new DiscoveryURLs(((Element) children.get(0)));
        }
        children = in.getChildren("name", ns);
        int n = children.size();
        for (int i = 0; i < n; i++) {
            name.add(new Name(((Element) children.get(i))));
        }
        children = in.getChildren("contacts", ns);
        if (children.size() > 0) {
            contacts = new Contacts(((Element) children.get(0)));
        }
        children = in.getChildren("businessServices", ns);
        if (children.size() > 0) {
            businessServices = new BusinessServices(((Element) children.get(0)));
        }
        children = in.getChildren("identifierBag", ns);
        if (children.size() > 0) {
            identifierBag = new IdentifierBag(((Element) children.get(0)));
        }
        children = in.getChildren("categoryBag", ns);
        if (children.size() > 0) {
            categoryBag = new CategoryBag(((Element) children.get(0)));
        }
        children = in.getChildren("description", ns);
        for (int i = 0; i < children.size(); i++) {
            description.add(new Description(((Element) children.get(i))));
        }
    }

    /**
     * The output order is fixed as discoveryURLs, names, descriptions, contacts, businessServices,
     * identifierBag, categoryBag. This does not depend on the order readXML found them in.
     */
    public void writeXML(Element parent)
    {
        this.element = new Element("businessEntity", UddiElement.NAMESPACE);
        if (businessKey != null) {
            element.setAttribute("businessKey", businessKey);
        }
        if (operator != null) {
            element.setAttribute("operator", operator);
        }
        if (authorizedName != null) {
            element.setAttribute("authorizedName", authorizedName);
        }
        if (discoveryURLs != null) {
            discoveryURLs.writeXML(element);
        }
        int n = name.size();
        for (int i = 0; i < n; i++) {
            ((Name) name.get(i)).writeXML(element);
        }
        n = description.size();
        for (int i = 0; i < n; i++) {
            ((Description) description.get(i)).writeXML(element);
        }
        if (contacts != null) {
            contacts.writeXML(element);
        }
        if (businessServices != null) {
            businessServices.writeXML(element);
        }
        if (identifierBag != null) {
            identifierBag.writeXML(element);
        }
        if (categoryBag != null) {
            categoryBag.writeXML(element);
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
    public void setBusinessKey(String businessKey) throws UddiException
    {
        // A 41-character key is accepted and a 42-character one is rejected. Null is rejected.
        if (businessKey != null && businessKey.length() <= 41) {
            this.businessKey = businessKey;
        } else {
            throw new UddiException("INVALID_VALUE");
        }
    }

    /**
     * Getter for property authorizedName.
     *
     * @return Value of property authorizedName.
     */
    public String getAuthorizedName()
    {
        return authorizedName;
    }

    /**
     * Setter for property authorizedName.
     *
     * @param authorizedName New value of property authorizedName.
     */
    public void setAuthorizedName(String authorizedName) throws UddiException
    {
        if (authorizedName != null && authorizedName.length() <= 255) {
            this.authorizedName = authorizedName;
        } else {
            throw new UddiException("INVALID_VALUE");
        }
    }

    /**
     * Getter for property operator.
     *
     * @return Value of property operator.
     */
    public String getOperator()
    {
        return operator;
    }

    /**
     * Setter for property operator.
     *
     * @param operator New value of property operator.
     */
    public void setOperator(String operator) throws UddiException
    {
        if (operator != null && operator.length() <= 255) {
            this.operator = operator;
        } else {
            throw new UddiException("INVALID_VALUE");
        }
    }

    /**
     * Getter for property discoveryURLs.
     *
     * @return Value of property discoveryURLs.
     */
    public DiscoveryURLs getDiscoveryURLs()
    {
        return discoveryURLs;
    }

    /**
     * Setter for property discoveryURLs.
     *
     * @param discoveryURLs New value of property discoveryURLs.
     */
    public void setDiscoveryURLs(DiscoveryURLs discoveryURLs)
    {
        this.discoveryURLs = discoveryURLs;
    }

    /**
     * Getter for a list of Name objects.
     *
     * @return name a list of name objects
     */
    public List getName()
    {
        // Returns the live list, so changes to it affect writeXML output.
        return name;
    }

    /**
     * Getter for a list of name strings.
     */
    public String[] getNameStrings()
    {
        String namestrings[] = new String[name.size()];
        int n = name.size();
        for (int i = 0; i < n; i++) {
            // Every entry must be a Name or the cast fails.
            namestrings[i] = ((Name) name.get(i)).getText();
        }
        return namestrings;
    }

    /**
     * Setter for Name array
     */
    public void setName(Name names[])
    {
        // Installs a new list, so a list obtained earlier from getName no longer reflects this
        // entity. A null array throws.
        name = new ArrayList();
        int n = names.length;
        for (int i = 0; i < n; i++) {
            name.add(names[i]);
        }
    }

    /**
     * Setter for Name list
     */
    public void setName(List names)
    {
        // Clears in place, so passing the list returned by getName leaves the entity with no
        // names.
        name.clear();
        name.addAll(names);
    }

    /**
     * add an name to this bussinessentity.
     */
    public void addName(Name newname)
    {
        name.add(newname);
    }

    /**
     * Setter for name.
     *
     * @param names New value of property name.
     */
    public void setName(String names[]) throws UddiException
    {
        // The old list is replaced before any Name is built. If one Name constructor throws, only
        // the names before it remain.
        name = new ArrayList();
        int n = names.length;
        for (int i = 0; i < n; i++) {
            name.add(new Name(names[i]));
        }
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
     * Getter for an array of strings for description elements.
     *
     * @return descriptionstrings an array of strings
     */
    public String[] getDescriptionStrings()
    {
        String descriptionstrings[] = new String[description.size()];
        int n = description.size();
        for (int i = 0; i < n; i++) {
            descriptionstrings[i] = ((Description) description.get(i)).getText();
        }
        return descriptionstrings;
    }

    /**
     * Setter for Description array..
     */
    public void setDescription(Description descriptions[])
    {
        description.clear();
        // A null array simply leaves the entity with no descriptions.
        if (descriptions != null) {
            int n = descriptions.length;
            for (int i = 0; i < n; i++) {
                description.add(descriptions[i]);
            }
        }
    }

    /**
     * Setter for a description list.
     */
    public void setDescription(List lst)
    {
        description.clear();
        // Passing the list returned by getDescription clears it first, which leaves no
        // descriptions.
        description.addAll(lst);
    }

    /**
     * add a description to this bussinessentity.
     */
    public void addDescription(Description newdescription)
    {
        description.add(newdescription);
    }

    /**
     * Setter for description.
     *
     * @param descriptions New value of description.
     */
    public void setDescription(String descriptions[]) throws UddiException
    {
        description.clear();
        // If a Description constructor throws, the descriptions added before it stay and the old
        // ones are already gone.
        if (descriptions != null) {
            int n = descriptions.length;
            for (int i = 0; i < n; i++) {
                description.add(new Description(descriptions[i]));
            }
        }
    }

    /**
     * Getter for contacts
     *
     * @return Contacts.
     */
    public Contacts getContacts()
    {
        return contacts;
    }

    /**
     * Setter for contacts
     *
     * @param contacts New value of property contacts.
     */
    public void setContacts(Contacts contacts)
    {
        this.contacts = contacts;
    }

    /**
     * Getter for BusinessServices
     *
     * @return BusinessService.
     */
    public BusinessServices getBusinessServices()
    {
        return businessServices;
    }

    /**
     * Setter for BusinessServices
     *
     * @param businessServices a list of businessServices.
     */
    public void setBusinessServices(BusinessServices businessServices)
    {
        this.businessServices = businessServices;
    }

    /**
     * Getter for IdentifierBag
     *
     * @return IdentifierBag.
     */
    public IdentifierBag getIdentifierBag()
    {
        return identifierBag;
    }

    /**
     * Setter for IdentifierBag
     *
     * @param identifierBag New value of property identifierBag.
     */
    public void setIdentifierBag(IdentifierBag identifierBag)
    {
        this.identifierBag = identifierBag;
    }

    /**
     * Getter for CategoryBag
     *
     * @return CategoryBag.
     */
    public CategoryBag getCategoryBag()
    {
        return categoryBag;
    }

    /**
     * Setter for CategoryBag
     *
     * @param categoryBag New value of property CategoryBag.
     */
    public void setCategoryBag(CategoryBag categoryBag)
    {
        this.categoryBag = categoryBag;
    }
}
