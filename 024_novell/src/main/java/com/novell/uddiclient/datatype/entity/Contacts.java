package com.novell.uddiclient.datatype.entity;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
* The generated class contains several class variables that correspond to the element corresponding to the object.
*/
public final class Contacts  extends UddiElement
implements Serializable
{
    /**
    * Used to create XML. Match case for XML.
    */
    public static final String UDDI_TAG = "contacts";

    /**
    * 1 to many
    */
    private ArrayList contacts = new ArrayList();

    /**
     * An empty Contacts writes an empty contacts element; the one-or-more count is not enforced.
     */
    public Contacts()
    {
    }

    /**
     * A null array leaves the list empty.
     */
    public Contacts(Contact[] contact)
    {
        setContact(contact);
    }

    /**
    * Create class with XML input
    * @param in the element to take values from
    * @throws UddiException
    */
    public Contacts(Element in) throws UddiException
    {
        super(in);
        readXML(in);
    }

    /**
     * Contact children are looked up in the input element's namespace and appended to any entries
     * already held.
     */
    public void readXML(Element in) throws UddiException
    {
        Namespace ns = in.getNamespace();
        java.util.List children = in.getChildren("contact", ns);
        for (int i = 0, len = children.size(); i < len; i++)
        {
            contacts.add(new Contact((Element)children.get(i)));
        }
    }

    /**
    * Add and populate class' XML onto "in" Element
    * @param in and Element to append contents to
    */
    public void writeXML(Element in)
    {
        element = new Element(UDDI_TAG, UddiElement.NAMESPACE);
        for (int i = 0, len = contacts.size(); i < len; i++)
        {
            ((Contact)contacts.get(i)).writeXML(element);
        }
        in.addContent(element);
    }

    /**
    * Return the number of Contact elements
    * @return
    */
    public int count()
    {
        return contacts.size();
    }

    public void addContact(Contact contact)
    {
        contacts.add(contact);
    }

    /**
     * Returns the internal list. Entries must be Contact objects or writeXML fails with
     * ClassCastException.
     */
    public List getContact()
    {
        return contacts;
    }

    public void setContact(Contact[] a)
    {
        contacts.clear();
        if (a == null) return;
        for (int i = 0; i < a.length; i++)
            contacts.add(a[i]);
    }

    /**
     * The list must not be null, unlike setContact(Contact[]).
     */
    public void setContact(List a)
    {
        contacts.clear();
        contacts.addAll(a);
    }
}
