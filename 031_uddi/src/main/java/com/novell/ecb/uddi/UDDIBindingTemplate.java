package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.Description;
import com.novell.uddiclient.datatype.binding.AccessPoint;
import com.novell.uddiclient.datatype.binding.BindingTemplate;
import com.novell.uddiclient.datatype.binding.HostingRedirector;
import com.novell.uddiclient.datatype.binding.TModelInstanceDetails;
import com.novell.uddiclient.datatype.binding.TModelInstanceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java representation of a bindingTemplate XML element.
 */
public class UDDIBindingTemplate implements Serializable
{
    /**
     * Starts empty rather than null, so a template without a key still sends an empty bindingKey.
     */
    private String bindingKey = "";

    private String serviceKey;

    private ArrayList description = new ArrayList();

    private UDDIAccessPoint accessPoint = null;

    private String hostingRedirector = null;

    private java.util.ArrayList tModelInstanceInfo = new java.util.ArrayList();

    private boolean defaultDesc = false;

    /**
     * Upper bound applied to bindingKey, serviceKey and hostingRedirector by their public setters.
     */
    private static int KEY_MAX_LENGTH = 41;

    /**
     * Constructs a UDDIBindingTemplate object.
     */
    public UDDIBindingTemplate()
    {
    }

    /**
     * Constructs a UDDIBindingTemplate object.
     * 
     * @param ap
     *            accessPoint associated with this UDDIBindingTemplate object
     * @exception UDDIException
     */
    public UDDIBindingTemplate(UDDIAccessPoint ap) throws UDDIException
    {
        setAccessPoint(ap);
    }

    /**
     * Constructs a UDDIBindingTemplate object.
     * 
     * @param hr
     * @exception UDDIException
     */
    public UDDIBindingTemplate(String hr) throws UDDIException
    {
        setHostingRedirector(hr);
    }

    /**
     * Builds from a client-library object without validation, going through the package-private IN
     * setters so keys and lists are taken as given.
     */
    UDDIBindingTemplate(BindingTemplate bt)
    {
        setBindingKeyIN(bt.getBindingKey());
        setServiceKeyIN(bt.getServiceKey());
        setDescriptionIN(bt.getDescription());
        AccessPoint ap = bt.getAccessPoint();
        if (ap != null)
        {
            setAccessPointIN(new UDDIAccessPoint(ap));
        }
        HostingRedirector hr = bt.getHostingRedirector();
        // A redirector is kept only as its bindingKey string. If the source carries both an access
        // point and a redirector, both fields end up set, unlike the public setters.
        if (hr != null)
        {
            setHostingRedirectorIN(hr.getBindingKey());
        }
        TModelInstanceDetails tmi = bt.getTModelInstanceDetails();
        if (tmi != null)
        {
            setTModelInstanceInfoIN(tmi.getTModelInstanceInfo());
        }
    }

    /**
     * Returns the bindingKey for this bindongTemplate.
     * 
     * @return the bindingKey
     */
    public String getBindingKey()
    {
        return bindingKey;
    }

    /**
     * Sets the bindingKey for this bindingTemplate.
     * 
     * @param bk
     *            bindingKey
     * @exception UDDIException
     *                bindingKey is null or empty or not valid
     */
    public void setBindingKey(String bk) throws UDDIException
    {
        // A key must be 1 to KEY_MAX_LENGTH (41) characters long and pass StringUtil.validUUID.
        // The length check runs first, so validUUID never sees null or empty input.
        if (bk == null || 0 == bk.length() || bk.length() > KEY_MAX_LENGTH)
        {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
        }
        else
        {
            if (StringUtil.validUUID(bk))
            {
                bindingKey = bk;
            }
            else
            {
                throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
            }
        }
    }

    void setBindingKeyIN(String bindingKey)
    {
        this.bindingKey = bindingKey;
    }

    /**
     * Returns the serviceKey for this bindingTemplate.
     * 
     * @return the serviceKey
     */
    public String getServiceKey()
    {
        return serviceKey;
    }

    /**
     * Sets the serviceKey for this bindingTemplate.
     * 
     * @param sk
     *            serviceKey
     * @exception UDDIException
     *                serviceKey is null or empty or not valid
     */
    public void setServiceKey(String sk) throws UDDIException
    {
        // Same rule as setBindingKey: 1 to 41 characters and a valid UUID, otherwise
        // INVALID_PARAM.
        if (sk == null || 0 == sk.length() || sk.length() > KEY_MAX_LENGTH)
        {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
        }
        else
        {
            if (StringUtil.validUUID(sk))
            {
                serviceKey = sk;
            }
            else
            {
                throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
            }
        }
    }

    void setServiceKeyIN(String serviceKey)
    {
        this.serviceKey = serviceKey;
    }

    /**
     * Returns the UDDIAccessPoint associated with this UDDIBindingTemplate
     * objext.
     * 
     * @return the accessPoint
     */
    public UDDIAccessPoint getAccessPoint()
    {
        return accessPoint;
    }

    /**
     * Sets the accessPoint inside this UDDIBindingTemplate object.
     * 
     * @param ap
     *            accessPoint
     * @exception UDDIException
     *                ap is null
     */
    public void setAccessPoint(UDDIAccessPoint ap) throws UDDIException
    {
        // A null access point is rejected rather than used to clear the field. Switching to a
        // redirector goes through setHostingRedirector.
        if (ap == null)
        {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
        }
        else
        {
            // An access point and a hosting redirector are mutually exclusive here, so setting one
            // discards the other.
            if (hostingRedirector != null)
            {
                hostingRedirector = null;
            }
            accessPoint = ap;
        }
    }

    void setAccessPointIN(UDDIAccessPoint ap)
    {
        accessPoint = ap;
    }

    /**
     * Returns the hosting redirector for this bindingTemplate.
     * 
     * @return the hostingRedirector
     */
    public String getHostingRedirector()
    {
        return hostingRedirector;
    }

    /**
     * Sets the hosting redirector for this bindingTemplate.
     * 
     * @param hr
     *            hostingRedirector
     * @exception UDDIException
     *                hr is null or empty or not valid
     */
    public void setHostingRedirector(String hr) throws UDDIException
    {
        // The redirector is a bindingKey, so it must meet the same length and UUID rules as
        // setBindingKey.
        if (hr == null || 0 == hr.length() || hr.length() > KEY_MAX_LENGTH)
        {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
        }
        else
        {
            if (StringUtil.validUUID(hr))
            {
                // Clears the access point so that getBindingTemplate, which checks accessPoint
                // first, sends the redirector instead.
                if (accessPoint != null)
                {
                    accessPoint = null;
                }
                hostingRedirector = hr;
            }
            else
            {
                throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
            }
        }
    }

    void setHostingRedirectorIN(String hr)
    {
        hostingRedirector = hr;
    }

    /**
     * Returns the tModelInstanceInfo for this bindingTemplate.
     * 
     * @return the tModelInstanceInfo
     */
    public java.util.List getTModelInstanceInfo()
    {
        // This is the live internal list, not a copy, so changes made by callers show up in
        // getBindingTemplate.
        return tModelInstanceInfo;
    }

    /**
     * Sets the tModelInstanceInfo for this bindingTemplate.
     * 
     * @param tmi
     *            tModelInstanceInfo array
     * @exception UDDIException
     *                tmi is null or tmi.length = 0
     */
    public void setTModelInstanceInfo(UDDITModelInstanceInfo[] tmi) throws UDDIException
    {
        // Null or zero-length arrays are rejected before the current list is touched, so the old
        // entries survive those failures.
        if (tmi == null)
        {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }
        else
        {
            int size = tmi.length;
            if (size == 0)
            {
                throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
            }
            else
            {
                // The list is cleared before the elements are checked, so a null at index 2 throws
                // after indexes 0 and 1 were added, leaving a partial list rather than the
                // previous one.
                tModelInstanceInfo.clear();
                for (int i = 0; i < size; i++)
                {
                    if (tmi[i] == null)
                    {
                        throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
                    }
                    else
                    {
                        tModelInstanceInfo.add(tmi[i]);
                    }
                }
            }
        }
    }

    /**
     * Sets the tModelInstanceInfo for this bindingTemplate.
     * 
     * @param tmi
     *            tModelInstanceInfo list
     * @exception UDDIException
     *                tmi is null or tmi.length = 0
     */
    public void setTModelInstanceInfo(java.util.List tmi) throws UDDIException
    {
        if (tmi == null)
        {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }
        else
        {
            int size = tmi.size();
            if (size == 0)
            {
                throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
            }
            else
            {
                // Same ordering as the array overload: a null element throws with the earlier
                // elements already stored and the old contents gone.
                tModelInstanceInfo.clear();
                for (int i = 0; i < size; i++)
                {
                    if (tmi.get(i) == null)
                    {
                        throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
                    }
                    else
                    {
                        tModelInstanceInfo.add(tmi.get(i));
                    }
                }
            }
        }
    }

    void setTModelInstanceInfoIN(java.util.List tmi)
    {
        // An empty source list leaves the current contents, the freshly created empty list,
        // untouched. Elements are cast to TModelInstanceInfo, so any other type throws
        // ClassCastException.
        if (!tmi.isEmpty())
        {
            int size = tmi.size();
            tModelInstanceInfo.clear();
            for (int i = 0; i < size; i++)
            {
                tModelInstanceInfo.add(new UDDITModelInstanceInfo((TModelInstanceInfo) tmi.get(i)));
            }
        }
    }

    /**
     * Returns the descriptions for this bindingTemplate.
     * 
     * @return the description
     */
    public java.util.List getDescription()
    {
        // This is the live internal list, and index 0 is treated as the default description.
        return description;
    }

    /**
     * Returns the default description for this bindingTemplate.
     * 
     * @return the defaultDescription
     */
    public UDDIDescription getDefaultDescription()
    {
        // An empty list gives null. Otherwise the first entry is returned, whether or not it was
        // set via setDefaultDescription.
        if (!description.isEmpty())
        {
            return (UDDIDescription) description.get(0);
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the default description text for this bindingTemplate.
     * 
     * @return the defaultDescription
     */
    public String getDefaultDescriptionText()
    {
        if (!description.isEmpty())
        {
            return ((UDDIDescription) description.get(0)).getDescription();
        }
        else
        {
            return null;
        }
    }

    /**
     * Sets the descriptions for this BindingTemplate.
     * 
     * @param desc
     *            Description array
     * @exception UDDIException
     *                desc is null, desc.length = 0 or elements of desc are null
     */
    public void setDescription(UDDIDescription[] desc) throws UDDIException
    {
        if (desc == null)
        {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }
        else
        {
            int size = desc.length;
            if (size == 0)
            {
                throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
            }
            else
            {
                // While a default description is in place it is kept and only the entries after it
                // are replaced. For example, a default followed by a two-element array gives
                // three entries with the default first.
                if (!defaultDesc)
                {
                    description.clear();
                }
                else
                {
                    while (description.size() > 1)
                    {
                        description.remove(1);
                    }
                }
                // A null element throws midway, so entries before it stay in the list and the
                // previous contents are already cleared.
                for (int i = 0; i < size; i++)
                {
                    if (desc[i] == null)
                    {
                        throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
                    }
                    else
                    {
                        description.add(desc[i]);
                    }
                }
            }
        }
    }

    /**
     * Sets the descriptions for this BindingTemplate.
     * 
     * @param desc
     *            Description list
     * @exception UDDIException
     *                desc is null, desc.length = 0 or elements of desc are null
     */
    public void setDescription(java.util.List desc) throws UDDIException
    {
        if (desc == null)
        {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }
        else
        {
            int size = desc.size();
            if (size == 0)
            {
                throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
            }
            else
            {
                if (!defaultDesc)
                {
                    description.clear();
                }
                else
                {
                    while (description.size() > 1)
                    {
                        description.remove(1);
                    }
                }
                for (int i = 0; i < size; i++)
                {
                    if (desc.get(i) == null)
                    {
                        throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
                    }
                    else
                    {
                        description.add(desc.get(i));
                    }
                }
            }
        }
    }

    void setDescriptionIN(java.util.List d)
    {
        // An empty list is ignored. Each element must be a client-library Description and is
        // wrapped in a UDDIDescription.
        if (!d.isEmpty())
        {
            int size = d.size();
            description.clear();
            for (int i = 0; i < size; i++)
            {
                description.add(new UDDIDescription((Description) d.get(i)));
            }
        }
    }

    /**
     * Sets the default description for this bindingTemplate.
     * 
     * @param desc
     *            Description
     * @exception UDDIException
     *                desc is null
     */
    public void setDefaultDescription(UDDIDescription desc) throws UDDIException
    {
        if (desc == null)
        {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
        }
        else
        {
            // Replaces an earlier default at index 0; otherwise prepends, so any description already
            // in the list moves to index 1. This one becomes the value returned by
            // getDefaultDescription and getDefaultDescriptionText.
            if (defaultDesc && !description.isEmpty())
                description.remove(0);
            description.add(0, desc);
            // Once set, this flag is never cleared, so every later setDescription call keeps the
            // default and replaces only the entries after it.
            defaultDesc = true;
        }
    }

    com.novell.uddiclient.datatype.binding.BindingTemplate getBindingTemplate() throws com.novell.uddiclient.UddiException
    {
        var bt = new com.novell.uddiclient.datatype.binding.BindingTemplate();
        // Exactly one of access point or hosting redirector is emitted, and the access point wins.
        // If neither was set, a redirector wrapping a null key is sent.
        if (accessPoint != null)
        {
            bt.setAccessPoint(accessPoint.getAccessPoint());
        }
        else
        {
            bt.setHostingRedirector(new com.novell.uddiclient.datatype.binding.HostingRedirector(hostingRedirector));
        }

        bt.setBindingKey(bindingKey);

        int size = description.size();
        for (int i = 0; i < size; i++)
        {
            bt.addDescription(((UDDIDescription) description.get(i)).getDescriptionIN());
        }

        bt.setServiceKey(serviceKey);

        // A TModelInstanceDetails is always attached, even when the list is empty.
        TModelInstanceDetails tmi = new TModelInstanceDetails();
        size = tModelInstanceInfo.size();
        for (int i = 0; i < size; i++)
        {
            tmi.addTModelInstanceInfo(((UDDITModelInstanceInfo) tModelInstanceInfo.get(i)).getTModelInstanceInfo());
        }

        bt.setTModelInstanceDetails(tmi);

        return bt;
    }
}
