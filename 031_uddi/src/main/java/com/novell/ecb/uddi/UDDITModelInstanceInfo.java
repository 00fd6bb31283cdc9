package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.Description;
import com.novell.uddiclient.datatype.binding.InstanceDetails;
import com.novell.uddiclient.datatype.binding.TModelInstanceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data object for a tModel reference within a binding: a key, descriptions and optional instance
 * details. Public setters validate; the ...IN setters copy unchecked values from the client
 * library.
 */
public class UDDITModelInstanceInfo implements Serializable
{
    private String                   tModelKey;
    private ArrayList                description;
    private UDDIInstanceDetails      instanceDetail;
    private boolean                  defaultDesc;

    /**
     * Upper bound, in characters, on a key accepted by setTModelKey.
     */
    private static int TEXT_MAX_LENGTH = 255;

    public UDDITModelInstanceInfo()
    {
        // Unlike UDDITModel, the key starts as null, so getTModelInstanceInfo omits it until one
        // is set.
        tModelKey = null;
        instanceDetail = null;
        description = new ArrayList();
        defaultDesc = false;
    }

    public UDDITModelInstanceInfo(String tModelKey) throws UDDIException
    {
        this();

        // this() runs first so the description list exists; an invalid key throws.
        setTModelKey(tModelKey);
    }

    /**
     * The constructor initializes all UDDITModelInstanceInfo fields to the passed in object
     */
    UDDITModelInstanceInfo(TModelInstanceInfo csTModelInstInfo)
    {
        this();

        setTModelKeyIN(csTModelInstInfo.getTModelKey());
        // The library's description list must be non-null, because setDescriptionIN calls isEmpty
        // on it.
        setDescriptionIN(csTModelInstInfo.getDescription());

        InstanceDetails csInstanceDetails = csTModelInstInfo.getInstanceDetails();
        
        if (csInstanceDetails != null)
            setInstanceDetailIN(new UDDIInstanceDetails(csInstanceDetails));
    }
    

    /**
     * Gets the tModelKey. The tModelKey represents the key of the UDDITModel
     * instance that is being reffered to.
     *
     * @return The tModelKey of this instance.
     */
    public String getTModelKey()
    {
        return tModelKey;
    }

    /**
     * Sets the tModelKey of the current instance of the UDDITModel.
     *
     * @param tModelKey
     *            The tModelKey string.
     */
    public void setTModelKey(String tModelKey) throws UDDIException
    {
        // The length limit applies to the raw input, before makeValidUUID rewrites it.
        if ((tModelKey == null) || (0 == tModelKey.length()) || tModelKey.length() > TEXT_MAX_LENGTH)
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));

        // The rewritten key is stored, not the input. If a check fails, the previous key is kept.
        String theKey = StringUtil.makeValidUUID(tModelKey);
		if(StringUtil.validUUID(theKey)){
			this.tModelKey = theKey;
		} else {
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
		}
    }

    /**
     * Internal method to Sets the tModelKey of the current instance of the
     * UDDITModel.
     *
     * @param tModelKey
     *            The tModelKey string.
     */
    void setTModelKeyIN(String tModelKey)
    {
        this.tModelKey = tModelKey;
    }


    /**
     * Gets the UDDIDescription array. If the description has been initialized,
     * a reference to that array is returned to the caller. If the description
     * has not been initilialized an ArrayList of size 0 is returned
     *
     * @return List of UDDIDescription for this UDDITModel
     */
    public List getDescription()
    {
        return description;
    }

    /**
     * Gets the UDDIDesction array. If the description has been defined,
     * a reference to that Description data object is returned to the caller. 
     * If the description has not been initilialized null is returned. The
     * description must be saved in index locaction 0.
     *
     * @return UDDIDescription
     */
    public UDDIDescription getDefaultDescription()
    {
        if (!description.isEmpty())
        return ((UDDIDescription)description.get(0));
        else
            return null;
    }


    /**
     * Gets the UDDITModel's default description string. Null is returned if the
     * description has not been initilialized. 
     *
     * @return String contains the description
     */
    public String getDefaultDescriptionText()
    {
        if (!description.isEmpty())
            return ((UDDIDescription)description.get(0)).getDescription();
        else
            return null;
    }

    /**
     * Sets the UDDITModel description array to the new value. The description array
     * cannot be null. If a defaultDesciption exist altering the array will not
     * remove the default description. The default description must be refered to
     * by the getDefaultDesciption and setDefaultDescrition methods.
     *
     * @param description
     *            array of UDDIDescription for UDDITModel.
     * @exception UDDIException
     *                if an invalid parameter is passed in.
     * @see com.novell.ecb.uddi.UDDIException
     */
    public void setDescription(UDDIDescription[] description) throws UDDIException
    {
        if (description == null)
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));

        int size = description.length;
        if (size == 0)
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));

        // Once a default is set, only the entries after index 0 are cleared: [D, A] plus [X]
        // gives [D, X].
        if (!defaultDesc)
            this.description.clear();
        else
            while (this.description.size() > 1)
                this.description.remove(1);

        for (int i = 0; i < size; i++)
        {
            if (description[i] == null)
                throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));

            this.description.add(description[i]);
        }
    }

    /**
     * Sets the UDDITModel Description List to the new value. The List cannot be
     * null and must be typed as UDDIDescription. If a defaultDesciption exist
     * altering the array will not remove the default description. The default
     * description must be refered to by the getDefaultDesciption and
     * setDefaultDescrition methods.
     *
     *
     * @param description
     *            The element UDDITModel.
     * @exception UDDIException
     *                if an invalid parameter is passed in.
     * @see com.novell.ecb.uddi.UDDIException
     */
    public void setDescription(List description) throws UDDIException
    {
        if (description == null)
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));

        int size = description.size();
        if (size == 0)
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));

        if (!defaultDesc)
            this.description.clear();
        else
            while (this.description.size() > 1)
                this.description.remove(1);

        for (int i = 0; i < size; i++)
        {
            if (description.get(i) == null)
                throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
            this.description.add(description.get(i));
        }
    }

    /**
     * Sets the UDDITModel descriptions from the message. This method
     * clears any description.
     *
     * @param description List of CS description classes.
     */
    void setDescriptionIN(List description)
    {
        // Empty input keeps the current list; otherwise all entries are replaced, while
        // defaultDesc stays as it was.
        if (description.isEmpty())
            return;

        int size = description.size();
        this.description.clear();
        for (int i = 0; i < size; i++)
            this.description.add(new UDDIDescription((Description)description.get(i)));
    }

    /**
     * Sets the passed in descriptions as the default description. The passed in UDDIDescription
     * object must contain valid data.
     *
     * @param description UDDIDescription.
     * @exception UDDIException
     *                if an invalid parameter is passed in.
     */
    public void setDefaultDescription(UDDIDescription description) throws UDDIException
    {
        if (description == null)
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));

        // Inserts ahead of the existing entries, so [A] becomes [D, A]. A second call replaces
        // the earlier default at index 0.
        if (defaultDesc && !this.description.isEmpty())
            this.description.remove(0);
        this.description.add(0, description);
        defaultDesc = true;
    }

    /**
     * Returns the instanceDetail instance associated with this UDDITModelInstanceInfo.  
     * 
     * @return UDDIInstanceDetails, or null if none has been set.
     */
    public UDDIInstanceDetails getInstanceDetail()
    {
        return instanceDetail;
    }

    /**
     * Sets the instanceDetail instance associated with this UDDITModelInstanceInfo.  
     * 
     * @param instanceDetail UDDIInstanceDetails
     * @exception UDDIException
     *                if an invalid parameter is passed in.
     */
    public void setInstanceDetail(UDDIInstanceDetails instanceDetail) throws UDDIException
    {
        if (instanceDetail == null)
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));

        this.instanceDetail = instanceDetail;
    }

    /**
     * Sets the internal instanceDetail instance associated with this UDDITModelInstanceInfo.  
     * 
     * @param instanceDetail UDDIInstanceDetails
     */
    void setInstanceDetailIN(UDDIInstanceDetails instanceDetail)
    {
        this.instanceDetail = instanceDetail;
    }

    /*********************************************************************
     *
     *     PACKAGE ACCESSORS
     *
     ********************************************************************/

    /** 
     * Method gets the Client Support implementation of TmodelInstanceInfo  
     * 
     */
    TModelInstanceInfo getTModelInstanceInfo() throws UddiException
    {
        TModelInstanceInfo csTModInstInfo = new TModelInstanceInfo();

        // Null fields are left unset on the library object.
        if (instanceDetail != null)
            csTModInstInfo.setInstanceDetails(instanceDetail.getInstanceDetails());
        if (tModelKey != null)
            csTModInstInfo.setTModelKey(tModelKey);

        // List order is kept, so a default description at index 0 is added first.
        int size = description.size();
        for (int i = 0; i < size; i++)
            csTModInstInfo.addDescription(((UDDIDescription)description.get(i)).getDescriptionIN());

        return csTModInstInfo;
    }
}
