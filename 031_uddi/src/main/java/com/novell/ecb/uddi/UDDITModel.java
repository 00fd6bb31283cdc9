package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.CategoryBag;
import com.novell.uddiclient.datatype.Description;
import com.novell.uddiclient.datatype.IdentifierBag;
import com.novell.uddiclient.datatype.KeyedReference;
import com.novell.uddiclient.datatype.Name;
import com.novell.uddiclient.datatype.OverviewDoc;
import com.novell.uddiclient.datatype.tmodel.TModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable data object for a UDDI tModel. Public setters validate their input and throw
 * UDDIException. The package-private ...IN setters store values unchecked and are used when
 * copying from a client-library TModel; getTModel maps the data back to one.
 */
public class UDDITModel implements Serializable
{
    private String             tModelKey;
    private String             authorizedName;
    private String             operator;
    private UDDIOverviewDoc    overviewDoc;
    private UDDIName           name;
    private ArrayList          identifierBag;
    private ArrayList          categoryBag;
    private ArrayList          description;
    private boolean            defaultDesc;

    /**
     * Upper bound, in characters, on a key accepted by setTModelKey.
     */
    private static int KEY_MAX_LENGTH = 255;


    /**
     * The constructor initializes the tModelKey to an empty string, the name and
     * overviewDoc to null and the lists to empty lists.
     */
    public UDDITModel()
    {
        super();

        // getTModel skips only a null key, so this initial value is passed on unless the key is
        // replaced.
        tModelKey = "";

        overviewDoc = null;
        name = null;
        identifierBag = new ArrayList();
        categoryBag = new ArrayList();
        description = new ArrayList();
        // setDescription clears the existing descriptions only while this is false.
        defaultDesc = false;
    }

    /**
     * The constructor initializes all UDDITModel fields to their defaults. The
     * mandatory name field is initialized. The name text string should not be
     * null or an empty string.
     *
     * @param name
     *            The text string representing the UDDITModel name.
     * @exception UDDIException
     *                if any of the fields have invalid parameters.
     * @see com.novell.ecb.uddi.UDDIException
     */
    public UDDITModel(String name) throws UDDIException
    {
        // this() runs first so the lists exist before setName; a null or empty name throws.
        this();

        setName(name);
    }

    /**
     * The constructor initializes all UDDITModel fields to the passed in object
     */
    UDDITModel(TModel tModel)
    {
        // Every field goes through an unvalidated ...IN setter, so values from the library object
        // are kept as they are, a null key included.
        this();

        setTModelKeyIN(tModel.getTModelKey());
        setAuthorizedNameIN(tModel.getAuthorizedName());
        setOperatorIN(tModel.getOperator());

        Name csName = tModel.getName();
        
        if (csName != null)
            setNameIN(new UDDIName(csName));

        IdentifierBag csIdentifierBag = tModel.getIdentifierBag();
        
        if (csIdentifierBag != null)
        	setIdentifierBagIN(csIdentifierBag.getKeyedReference());

        CategoryBag csCategoryBag = tModel.getCategoryBag();
        
        if (csCategoryBag != null)
        	setCategoryBagIN(csCategoryBag.getKeyedReference());

        // Unlike the other parts, the description list is not null-checked. It must be non-null
        // because setDescriptionIN calls isEmpty on it.
        setDescriptionIN(tModel.getDescription());

        OverviewDoc csOverviewDoc = tModel.getOverviewDoc();
        
        if (csOverviewDoc != null)
        	setOverviewDocIN(new UDDIOverviewDoc(csOverviewDoc));
    }

    /*********************************************************************
     *
     *     PUBLIC ACCESSORS
     *
     ********************************************************************/
    /**
     * Gets the tModelKey. The tModelKey represents the unique ID of the
     * UDDITModel.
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
        if ((tModelKey == null) || (0 == tModelKey.length()) || tModelKey.length() > KEY_MAX_LENGTH)
        	throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));

		// The stored key is the rewritten form, not the input. If either check throws, the field
		// keeps its previous value.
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
     * Gets the AuthorizedName of the current instance of the UDDITModel.
     *
     * @return The AuthorizedName.
     */
    public String getAuthorizedName()
    {
        return authorizedName;
    }

    /**
     * Sets the tModel singleton authorizedName attribute
     *
     * @param authorizedName
     *            The authorizedName of type String.
     */
    void setAuthorizedNameIN(String authorizedName)
    {
        this.authorizedName = authorizedName;
    }

    /**
     * Gets the Operator of the current instance of the UDDITModel.
     *
     * @return The Operator.
     */
    public String getOperator()
    {
        return operator;
    }

    /**
     * Sets the Operator attribute field to the passed in value.
     *
     * @param operator
     *            The operator of the current instance of the UDDITModel.
     */
    void setOperatorIN(String operator)
    {
        this.operator = operator;
    }


    /**
     * Gets the name UDDITModel element. 
     *
     * @return The name of UDDITModel.
     */
    public UDDIName getName()
    {
        return name;
    }

    /**
     * Gets the name text of the UDDITModel.
     *
     * @return The name text of UDDITModel.
     */
    public String getNameText()
    {
        // Returns null when no name is set, as after the no-argument constructor.
        return (name == null) ? null : name.getName();
    }
    
    /**
     * Sets the UDDITModel name element to the new value. The name
     * value cannot be null.
     *
     * @param name
     *            The element of type UDDIName.
     * @exception UDDIException
     *                if name is null.
     * @see com.novell.ecb.uddi.UDDIException
     */
    public void setName(UDDIName name) throws UDDIException
    {
        if (name == null)
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));

        this.name = name;
    }

    /**
     * Sets the name text for UDDITModel. The text string cannot
     * be null or an empty string.
     *
     * @param text
     *            The text string identifying of the UDDITModel's name.
     * @exception UDDIException
     *                if name has an invalid parameters.
     * @see com.novell.ecb.uddi.UDDIException
     */
    public void setName(String text) throws UDDIException
    {
        if( (text == null) || (0 == text.length()) )
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));

        this.name = new UDDIName(text);
    }

    /**
     * Sets the UDDITModel name element to the new value during parsing of a SOAP
     * message
     *
     * @param name
     *            The element of type UDDIName.
     */
    void setNameIN(UDDIName name)
    {
        this.name = name;
    }
    
    /**
     * Gets the identifierBag UDDITModel. If the UDDITModel's identifierBag has not
     * been initilialized a ArrayList of size 0 is returned
     *
     * @return The identifierBag of UDDITModel.
     */
    public List getIdentifierBag()
    {
        // Returns the internal list itself, so changes made by the caller alter this model.
        return identifierBag;
    }

    /**
     * Sets the identifierBag to the UDDIKeyedReference[] array. The array
     * cannot be null.
     *
     * @param identifierBag
     *            The array of type UDDIKeyedReference.
     * @exception UDDIException
     *                if an invalid parameter is passed in.
     * @see com.novell.ecb.uddi.UDDIException
     */
    public void setIdentifierBag(UDDIKeyedReference[] identifierBag) throws UDDIException
    {
        if(identifierBag == null)
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));

        int size = identifierBag.length;
        if (size == 0)
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));

        // The bag is cleared before the elements are checked. With a null at index 2, the call
        // throws with elements 0 and 1 already stored and the old contents gone.
        this.identifierBag.clear();
        for (int i = 0; i < size; i++)
        {
            if (identifierBag[i] == null)
                throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
            this.identifierBag.add(identifierBag[i]);
        }
    }

    /**
     * Sets the UDDITModel List to the new value. The List cannot be null and
     * must be typed as UDDIKeyedRefrence.
     *
     * @param identifierBag
     *            The element UDDITModel.
     * @exception UDDIException
     *                if an invalid parameter is passed in.
     * @see com.novell.ecb.uddi.UDDIException
     */
    public void setIdentifierBag(List identifierBag) throws UDDIException
    {
        if(identifierBag == null)
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));

        int size = identifierBag.size();
        if (size == 0)
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));

        this.identifierBag.clear();
        for (int i = 0; i < size; i++)
        {
            // Element types are not checked here; getTModel later casts each element to
            // UDDIKeyedReference.
            if (identifierBag.get(i) == null)
                throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
            this.identifierBag.add(identifierBag.get(i));
        }
    }

    /**
     * Sets the UDDIKeyRefrence ArrayList to the new value during parsing.
     *
     * @param keyRefs
     *            List of CS KeyedReference objects
     */
    void setIdentifierBagIN(List keyRefs)
    {
        // Empty input leaves the current bag unchanged; otherwise the bag is replaced. keyRefs
        // must be non-null, and each element must be a KeyedReference.
        if (keyRefs.isEmpty())
            return;

        int size = keyRefs.size();
        identifierBag.clear();
        for (int i = 0; i < size; i++)
            identifierBag.add(new UDDIKeyedReference((KeyedReference)keyRefs.get(i)));
    }

    /**
     * Gets the categoryBag of the UDDITModel. If the categoryBag has not been
     * initilialized a ArrayList of size 0 is returned
     *
     * @return The categoryBag of UDDITModel.
     */
    public List getCategoryBag()
    {
        return categoryBag;
    }

    /**
     * Sets the categoryBag to the UDDIKeyedReference[] array. The array
     * cannot be null.
     *
     * @param categoryBag
     *            The array of type UDDIKeyedReference.
     * @exception UDDIException
     *                if an invalid parameter is passed in.
     * @see com.novell.ecb.uddi.UDDIException
     */
    public void setCategoryBag(UDDIKeyedReference[] categoryBag) throws UDDIException
    {
        if(categoryBag == null)
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));

        int size = categoryBag.length;
        if (size == 0)
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));

        // As with the identifier bag, a null element throws after the earlier elements are already
        // stored.
        this.categoryBag.clear();
        for (int i = 0; i < size; i++)
        {
            if (categoryBag[i] == null)
                throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
            this.categoryBag.add(categoryBag[i]);
        }
    }

    /**
     * Sets the UDDITModel List to the new value. The List cannot be null and
     * must be typed as UDDIKeyedRefrence.
     *
     * @param categoryBag
     *            The element UDDITModel.
     * @exception UDDIException
     *                if an invalid parameter is passed in.
     * @see com.novell.ecb.uddi.UDDIException
     */
    public void setCategoryBag(List categoryBag) throws UDDIException
    {
        if(categoryBag == null)
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));

        int size = categoryBag.size();
        if (size == 0)
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));

        // Element types are not checked; getTModel casts each element to UDDIKeyedReference.
        this.categoryBag.clear();
        for (int i = 0; i < size; i++)
        {
            if (categoryBag.get(i) == null)
                throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
            this.categoryBag.add(categoryBag.get(i));
        }
    }

    /**
     * Sets the categoryBag to the new value during parsing.
     *
     * @param keyRefs
     *            List of CS KeyedReference objects
     */
    void setCategoryBagIN(List keyRefs)
    {
        // Empty input keeps the current bag; otherwise every KeyedReference is wrapped and
        // replaces the old contents.
        if (keyRefs.isEmpty())
            return;

        int size = keyRefs.size();
        categoryBag.clear();
        for (int i = 0; i < size; i++)
            categoryBag.add(new UDDIKeyedReference((KeyedReference)keyRefs.get(i)));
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
        // Returns whatever sits at index 0, whether or not it was added through
        // setDefaultDescription.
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

        // Once a default is set, only the entries after index 0 are cleared. Example: [D, A]
        // plus [X] gives [D, X]. Without a default, [A] plus [X] gives [X].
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
        // Empty input keeps the existing list. Otherwise all entries are replaced, including one
        // added by setDefaultDescription, while defaultDesc stays true.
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

        // Inserts ahead of the existing entries: [A, B] becomes [D, A, B]. A second call replaces
        // the earlier default at index 0.
        if (defaultDesc && !this.description.isEmpty())
            this.description.remove(0);
        this.description.add(0, description);
        defaultDesc = true;
    }

    /**
     * Returns the UDDIOverviewDoc associated with this UDDITModel.
     * 
     * @return UDDIOverviewDoc.
     */
    public UDDIOverviewDoc getOverviewDoc()
    {
        return overviewDoc;
    }

    /**
     * Sets the UDDIOverviewDoc associated with this UDDITModel. The
     * overviewDoc cannot be null.
     * 
     * @param overviewDoc UDDIOverviewDoc.
     * @exception UDDIException
     *                if an invalid parameter is passed in.
     */
    public void setOverviewDoc(UDDIOverviewDoc overviewDoc) throws UDDIException
    {
        if (overviewDoc == null)
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));

        this.overviewDoc = overviewDoc;
    }

    /**
     * Sets the UDDIOverviewDoc associated with this UDDITModel during parsing.
     * 
     * @param overviewDoc UDDIOverviewDoc.
     */
    void setOverviewDocIN(UDDIOverviewDoc overviewDoc)
    {
        this.overviewDoc = overviewDoc;
    }
    
    /*********************************************************************
     *
     *     PACKAGE ACCESSORS
     *
     ********************************************************************/
    /**
     * Maps the tModel data object to the CS TModel object
     *
     * @return csTModel
     */
    TModel getTModel() throws UddiException
    {
        TModel csTModel = new TModel();

        // Null fields are left unset on the library object rather than passed as null.
        if (authorizedName != null)
            csTModel.setAuthorizedName(authorizedName);
        if (tModelKey != null)
            csTModel.setTModelKey(tModelKey);
    
        // Empty bags are omitted entirely instead of being sent as empty CategoryBag or
        // IdentifierBag objects.
        if (!categoryBag.isEmpty())
        {
        	CategoryBag csCategoryBag = new CategoryBag();

            int size = categoryBag.size();
            for (int i = 0; i < size; i++)
                csCategoryBag.addKeyedReference(((UDDIKeyedReference)categoryBag.get(i)).getKeyedReference());
            csTModel.setCategoryBag(csCategoryBag);
        }

        if (!identifierBag.isEmpty())
        {
        	IdentifierBag csIdentifierBag = new IdentifierBag();
        	
            int size = identifierBag.size();
            for (int i = 0; i < size; i++)
                csIdentifierBag.addKeyedReference(((UDDIKeyedReference)identifierBag.get(i)).getKeyedReference());
            
            csTModel.setIdentifierBag(csIdentifierBag);
        }

        // List order is kept, so a default description at index 0 is added first.
        int size = description.size();
        for (int i = 0; i < size; i++)
            csTModel.addDescription(((UDDIDescription)description.get(i)).getDescriptionIN());

        if (name != null)
            csTModel.setName(name.getNameIN());

        if (operator != null)
            csTModel.setOperator(operator);

        if (overviewDoc != null)
            csTModel.setOverviewDoc(overviewDoc.getOverviewDoc());

        return csTModel;
    }
}
