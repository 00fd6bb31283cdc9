package com.novell.uddiclient.datatype.entity;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 ** The Address object.
 */
public final class Address extends UddiElement implements Serializable
{

    public static final String UDDI_TAG = "address";
    private ArrayList addressLine = new ArrayList();
    private String useType;
    private String sortCode;
    private String tModelKey;

    public Address()
    {
    }

    /**
     ** Constructor.
     */
    public Address(Element element) throws UddiException
    {
        super(element);
        // The constructor reads the element straight away, so a parsed Address holds every
        // addressLine child of that element.
        readXML(element);
    }

    /**
     * Appends to the current lines without clearing them, so calling this on an Address that
     * already has lines duplicates them.
     */
    public void readXML(Element in) throws UddiException
    {
        Namespace ns = in.getNamespace();
        // An absent attribute stays null here, and writeXML then leaves it out, so a missing
        // attribute stays missing on output.
        useType = in.getAttributeValue("useType");
        sortCode = in.getAttributeValue("sortCode");
        tModelKey = in.getAttributeValue("tModelKey");
        List children;

        // Only addressLine children in the same namespace as this element are read; lines in
        // another namespace are ignored.
        children = in.getChildren("addressLine", ns);
        int n = children.size();
        for (int i = 0; i < n; i++)
        {
            // Lines read this way skip the 80-character check that AddressLine.setText applies.
            addressLine.add(new AddressLine(((Element) children.get(i))));
        }
    }

    public void writeXML(Element parent)
    {
        // Each call builds a new element in UddiElement.NAMESPACE and replaces the stored one,
        // whatever namespace the input used.
        this.element = new Element("address", UddiElement.NAMESPACE);
        if (useType != null)
        {
            element.setAttribute("useType", useType);
        }
        if (sortCode != null)
        {
            element.setAttribute("sortCode", sortCode);
        }
        if (tModelKey != null)
        {
            element.setAttribute("tModelKey", tModelKey);
        }

        int n = addressLine.size();
        for (int i = 0; i < n; i++)
        {
            ((AddressLine) addressLine.get(i)).writeXML(element);
        }
        parent.addContent(element);
    }

    /**
     * Getter for property useType.
     *
     * @return Value of property useType.
     */
    public String getUseType()
    {
        return useType;
    }

    /**
     * Getter for property sortCode.
     *
     * @return Value of property sortCode.
     */
    public String getSortCode()
    {
        return sortCode;
    }

    /**
     * Setter for property useType.
     *
     * @param useType New value of property useType.
     */
    public void setUseType(String useType) throws UddiException
    {
        // Null is rejected, so this setter cannot clear useType; values may be up to 255
        // characters.
        if (useType != null && useType.length() <= 255)
        {
            this.useType = useType;
        }
        else
        {
            throw new UddiException("INVALID_VALUE");
        }
    }

    /**
     * Setter for property sortCode.
     *
     * @param sortCode New value of property sortCode.
     */
    public void setSortCode(String sortCode) throws UddiException
    {
        // Sort codes are limited to 10 characters, and null is rejected.
        if (sortCode != null && sortCode.length() <= 10)
        {
            this.sortCode = sortCode;
        }
        else
        {
            throw new UddiException("INVALID_VALUE");
        }
    }

    /**
     * Getter for property TModelKey.
     *
     * @return Value of property TModelKey.
     */
    public String getTModelKey()
    {
        return tModelKey;
    }

    /**
     * Setter for property tModelKey.
     *
     * @param tModelKey New value of property tModelKey.
     */
    public void setTModelKey(String tModelKey) throws UddiException
    {
        if (tModelKey != null && tModelKey.length() <= 255)
        {
            this.tModelKey = tModelKey;
        }
        else
        {
            throw new UddiException("INVALID_VALUE");
        }
    }

    /**
     * Add an addressLine object.
     *
     * @param addressLine contact address
     */
    public void addAddressLine(AddressLine addressLine)
    {
        this.addressLine.add(addressLine);
    }

    /**
     ** Getter for property addressLine.
     *
     * @return Value of property addressLine.
     */
    public List getAddressLine()
    {
        // Returns the live list, so changes to it show up in later writeXML output.
        return addressLine;
    }

    public String[] getAddressLines()
    {
        // Every entry must be an AddressLine or the cast fails. An empty list gives an empty
        // array.
        String addresslines[] = new String[addressLine.size()];
        int n = addressLine.size();
        for (int i = 0; i < n; i++)
        {
            addresslines[i] = ((AddressLine) addressLine.get(i)).getText();
        }
        return addresslines;
    }

    /**
     ** Setter for property addressLine.
     *
     * @param addressLines New value of property addressLine.
     */
    public void setAddressLine(AddressLine addressLines[])
    {
        addressLine.clear();
        int n = addressLines.length;
        for (int i = 0; i < n; i++)
        {
            addressLine.add(addressLines[i]);
        }
    }

    public void setAddressLine(List addressLines)
    {
        addressLine.clear();
        // Entries are not type-checked here. Passing the list returned by getAddressLine clears it
        // first, which leaves no lines.
        this.addressLine.addAll(addressLines);
    }

    /**
     ** Setter for property addressLine.
     *
     * @param addressLines New value of property addressLine.
     */
    public void setAddressLine(String addressLines[]) throws UddiException
    {
        // If a string fails validation, the lines added before it stay in place and the old lines
        // are already gone.
        addressLine.clear();
        int n = addressLines.length;
        for (int i = 0; i < n; i++)
        {
            addressLine.add(new AddressLine(addressLines[i]));
        }
    }
}
