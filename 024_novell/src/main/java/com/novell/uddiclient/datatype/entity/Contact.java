/*
 * Contact maps a contact XML element to fields and back. The Element constructor calls readXML,
 * which fills the useType attribute, personName, and the description, phone, email and address
 * lists from children in the element's own namespace. writeXML builds a new element from those
 * fields and appends it to the given parent. The array and List setters replace a list's contents,
 * while the add methods append to it. The getters return the live lists, so changes made through
 * them show up in the next writeXML.
 */
package com.novell.uddiclient.datatype.entity;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.Description;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
* The generated class contains several class variables that correspond to the element corresponding to the object.
*/
public final class Contact  extends UddiElement
implements Serializable
{
    /**
    * Used to create XML. Match case for XML.
    */
    public static final String UDDI_TAG = "contact";

    /**
    * 0 to many
    */
    private ArrayList description = new ArrayList();

    /**
    * contact role
    */
    private String useType;

    /**
    * 0 to 1
    */
    private PersonName personName;

    /**
    * 0 to many
    */
    private ArrayList phone = new ArrayList();

    /**
    * 0 to many
    */
    private ArrayList email = new ArrayList();

    /**
    * 0 to many
    */
    private ArrayList address = new ArrayList();

    /**
     * Leaves personName null, so writeXML omits it and getPersonNameText needs a name set first.
     */
    public Contact()
    {
    }

    /**
    * Create a Contact
    */
    public Contact(String name) throws UddiException
    {
        // PersonName rejects null or text over 255 characters with UddiException, so this
        // constructor throws for those inputs.
        personName = new PersonName(name);
    }

    public Contact(PersonName name)
    {
        personName = name;
    }

    /**
    * Create class with XML input
    * @param in the element to take values from
    * @throws UddiException
    */
    public Contact(Element in) throws UddiException
    {
        // The field initializers run after super returns, so the lists already exist when readXML
        // adds to them.
        super(in);
        readXML(in);
    }

    /**
     * Adds to the existing lists without clearing them, so reading twice into one object
     * duplicates entries.
     */
    public void readXML(Element in) throws UddiException
    {
        Namespace ns = in.getNamespace();
        useType = in.getAttributeValue("useType");
        java.util.List children;
        children = in.getChildren("personName", ns);
        // Only the first personName child is kept, and any further ones are ignored.
        if (children.size()>0)
        {
            personName = new PersonName((Element)children.get(0));
        }
        children = in.getChildren("description", ns);
        for (int i = 0, len = children.size(); i < len; i++)
        {
            description.add(new Description((Element)children.get(i)));
        }
        children = in.getChildren("phone", ns);
        for (int i = 0, len = children.size(); i < len; i++)
        {
            phone.add(new Phone((Element)children.get(i)));
        }
        children = in.getChildren("email", ns);
        for (int i = 0, len = children.size(); i < len; i++)
        {
            email.add(new Email((Element)children.get(i)));
        }
        children = in.getChildren("address", ns);
        for (int i = 0, len = children.size(); i < len; i++)
        {
            address.add(new Address((Element)children.get(i)));
        }
    }

    /**
    * Add and populate class' XML onto "in" Element
    * @param in and Element to append contents to
    */
    public void writeXML(Element in)
    {
        // Each call makes a new element and replaces the inherited field, so two calls append two
        // contact elements to their parents. The output order is useType attribute, descriptions,
        // personName, phones, emails, then addresses.
        this.element = new Element(UDDI_TAG, UddiElement.NAMESPACE);
        if (useType != null) element.setAttribute("useType", useType);
        for (int i = 0, len = description.size(); i < len; i++)
        {
            ((Description)description.get(i)).writeXML(element);
        }
        if (personName != null) personName.writeXML(element);
        for (int i = 0, len = phone.size(); i < len; i++)
        {
            ((Phone)phone.get(i)).writeXML(element);
        }
        for (int i = 0, len = email.size(); i < len; i++)
        {
            ((Email)email.get(i)).writeXML(element);
        }
        for (int i = 0, len = address.size(); i < len; i++)
        {
            ((Address)address.get(i)).writeXML(element);
        }
        in.addContent(element);
    }

    /**
    * Return the useType
    * @return
    */
    public String getUseType()
    {
        return useType;
    }

    /**
    * Set this field
    * @param s
    * @throws UddiException
    */
    public void setUseType(String s)  throws UddiException
    {
        // A 256-character string throws INVALID_VALUE and the previous useType is kept.
        if (s == null || s.length() > 255) throw new UddiException("INVALID_VALUE");
        useType = s;
    }

    public List getDescription()
    {
        return description;
    }

    public String[] getDescriptions()
    {
        // Texts are returned in list order, and an empty list gives a zero-length array.
        String[] s = new String[description.size()];
        for (int i = 0, len = description.size(); i < len; i++)
        {
            s[i] = ((Description)description.get(i)).getText();
        }
        return s;
    }

    public void setDescription(Description[] a)
    {
        // Clearing before the null check means a null array leaves no descriptions rather than the
        // old ones.
        description.clear();
        if (a == null) return;
        for (int i = 0; i < a.length; i++)
        {
            description.add(a[i]);
        }
    }

    public void setDescription(List a)
    {
        description.clear();
        // A null or empty list simply leaves the descriptions cleared.
        if (a == null || a.size() == 0) return;
        description.addAll(a);
    }

    public void addDescription(Description a)
    {
        description.add(a);
    }

    public void setDescription(String[] s) throws UddiException
    {
        description.clear();
        if (s == null) return;
        for (int i = 0; i < s.length; i++)
        {
            // If a Description constructor throws partway through, the entries already added stay
            // in the list.
            description.add(new Description(s[i]));
        }
    }

    public PersonName getPersonName()
    {
        return personName;
    }

    public String getPersonNameText()
    {
        // Dereferences personName, so it needs a name from a constructor, readXML or a setter.
        return personName.getText();
    }

    public void setPersonName(PersonName personName)
    {
        this.personName = personName;
    }

    public void setPersonName(String personName) throws UddiException
    {
        // If validation throws, the previous personName is kept.
        this.personName = new PersonName(personName);
    }

    public List getPhone()
    {
        // Returns the live list, so adding to it changes what writeXML writes.
        return phone;
    }

    public void setPhone(Phone[] a)
    {
        phone.clear();
        if (a == null) return;
        for (int i = 0; i < a.length; i++)
        {
            phone.add(a[i]);
        }
    }

    public void setPhone(List a)
    {
        this.phone.clear();
        // Unlike setDescription(List), this has no null check, so the argument must be non-null;
        // the list is already cleared before addAll runs.
        phone.addAll(a);
    }

    public void addPhone(Phone phone)
    {
        this.phone.add(phone);
    }

    public List getEmail()
    {
        return email;
    }

    public void setEmail(Email[] a)
    {
        email.clear();
        if (a == null) return;
        for (int i = 0; i < a.length; i++)
        {
            email.add(a[i]);
        }
    }

    public void setEmail(List a)
    {
        email.clear();
        // Same as setPhone(List): the list is cleared first, and a null argument is not handled.
        email.addAll(a);
    }

    public void addEmail(Email email)
    {
        this.email.add(email);
    }

    public List getAddress()
    {
        return address;
    }

    public void setAddress(Address[] a)
    {
        address.clear();
        if (a == null) return;
        for (int i = 0; i < a.length; i++)
        {
            address.add(a[i]);
        }
    }

    public void setAddress(List a)
    {
        address.clear();
        // Same as setPhone(List): the list is cleared first, and a null argument is not handled.
        address.addAll(a);
    }

    public void addAddress(Address address)
    {
        this.address.add(address);
    }
}
