package com.valrotec.client;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * HTTP protocol settings: webdav and secure flags plus a set of MIME types. m_htExtensions maps
 * each lowercase extension to the single MIME type that owns it, so an extension never belongs to
 * two types at once.
 */
public class Protocol_HTTP extends Protocol_Base
{
    public static int DEF_PORT= 80;
    public static final String COMMON_LOG_ATTRIBUTES= "Client IP,User Name,Date,Full Request,Status,Bytes Sent";
    public static final String ROLL_OVER_DEFAULT_DAY= "2";
    public static final String ROLL_OVER_DEFAULT_TIME= "08:00";

    /**
     * These bits overlap the FTP dirty bits; they are read against the protocol they were set on.
     */
    public static final int PROTFLAG_DIRTY_WEBDAVENABLED= 0x20;
    public static final int PROTFLAG_DIRTY_SECUREENABLED= 0x40;
    public static final int PROTFLAG_DIRTY_MIMETYPES=    0x80;

    // No initializers here: they would run after the base copy constructor and reset the copied flags.
    protected boolean m_bWebDav;
    protected boolean m_bSecure;

    protected Hashtable m_htMIMETypes; //HashTable of Protocol_HTTP_MIMEType_Client keyed by name;
    protected Hashtable m_htExtensions; //This is the global list of HTTP extensions; values are references to MIMEType

    protected static final int ID_WEBDAV= 7;
    protected static final int ID_SECURE= 8;
    protected static final int ID_MIMETYPES= 9;

    public Protocol_HTTP()
    {
        super("http", DEF_PORT, false);
        clearDirty(); //Clean it up.
    }

    public String serializeToXML()
    {
        StringBuffer sbReturn= new StringBuffer();

        //Serialize the base stuff
        sbReturn.append(super.serializeToXML());

        //Append this object's stuff
        sbReturn.append(XMLApplianceSOAPParser.buildTag("webdav", TAPValue.getString(m_bWebDav), "xsd:boolean"));
        sbReturn.append(XMLApplianceSOAPParser.buildTag("secure", TAPValue.getString(m_bSecure), "xsd:boolean"));

        //All the MIMETypes
        if (!m_htMIMETypes.isEmpty())
        {
            sbReturn.append(XMLApplianceSOAPParser.buildTag("mimetype", null, "Protocol_HTTP_MIMEType_Client[]"));

            Enumeration enumElems = m_htMIMETypes.elements();

            while (enumElems.hasMoreElements())
            {
                Protocol_HTTP_MIMEType_Client mt= (Protocol_HTTP_MIMEType_Client)enumElems.nextElement();

                sbReturn.append(XMLApplianceSOAPParser.buildTag("item"));
                sbReturn.append(mt.serializeToXML());
                sbReturn.append(XMLApplianceSOAPParser.buildCloseTag("item"));
            }

            sbReturn.append(XMLApplianceSOAPParser.buildCloseTag("mimetype"));
        }

        return sbReturn.toString();
    }

    public void deserializeFromXML(Hashtable htArgs, XMLPositionState posState)
    {
        super.deserializeFromXML(htArgs, posState);

        TAPValue tapv= (TAPNamedValue)htArgs.get("webdav");

        if (null != tapv)
        {
            setWebDav(tapv.getbooleanValue(false));
        }

        tapv= (TAPNamedValue)htArgs.get("secure");

        if (null != tapv)
        {
            this.setSecure(tapv.getbooleanValue(false));
        }

        //Handle the array of MIMETypes
        tapv= (TAPNamedValue)htArgs.get("mimetype");

        // No mimetype entry leaves the current list as it is, and an entry only adds types; types
        // that are missing from the input are never removed here.
        if (null == tapv)
        {
            return;
        }

        Vector vectorMimeType= (Vector)tapv.getValue();
        Enumeration enumElems= vectorMimeType.elements();

        while (enumElems.hasMoreElements())
        {
            tapv= (TAPNamedValue)enumElems.nextElement();

            // addMIMEType stores a clone and ignores names that already exist, so a duplicate in
            // the input is silently dropped.
            addMIMEType((Protocol_HTTP_MIMEType_Client)tapv.getValue());
        }
    }

    public Protocol_HTTP(Protocol_Base pbase)
    {
        super(pbase);
    }

    protected void constructorInit(Protocol_Base pbase)
    {
        setProtocolName("http");

        //Create our container
        m_htMIMETypes= new Hashtable();

        //Create global list of extensions
        m_htExtensions= new Hashtable();

        //Let the base class construct as well
        super.constructorInit(pbase);
    }

    public Protocol_Base set(Object objFrom)
    {
        //Let our base handle first
        Protocol_Base pbaseReturn= super.set(objFrom);

        if (null == pbaseReturn)
        {
            return null;
        }

        // Syncs this object to the source: types the source lacks are removed, types only the
        // source has are added as clones, and shared types with different extensions take the
        // source's extensions.
        if (pbaseReturn instanceof Protocol_HTTP)
        {
            Protocol_HTTP ptocolhttpFrom= (Protocol_HTTP)pbaseReturn;

            setWebDav(ptocolhttpFrom.getWebDav());
            setSecure(ptocolhttpFrom.getSecure());

            //Remove the ones to be removed
            Enumeration enumEx= getMIMETypeEnumeration();

            while (enumEx.hasMoreElements())
            {
                Protocol_HTTP_MIMEType_Client ex= (Protocol_HTTP_MIMEType_Client)enumEx.nextElement();

                String sName= ex.getName();
                Protocol_HTTP_MIMEType_Client recordFrom= ptocolhttpFrom.getMIMEType(sName);

                if (null == recordFrom)
                {
                    //it needs to be removed..
                    removeMIMEType(sName);
                }
            }

            //Add the ones that need to be added
            Enumeration enumNew= ptocolhttpFrom.getMIMETypeEnumeration();

            while (enumNew.hasMoreElements())
            {
                Protocol_HTTP_MIMEType_Client newMimeType= (Protocol_HTTP_MIMEType_Client)enumNew.nextElement();
                Protocol_HTTP_MIMEType_Client recordFrom= getMIMEType(newMimeType.getName());

                if (null == recordFrom)
                {
                    //it needs to be added
                    addMIMEType(newMimeType);
                }
                else
                {
                    //It exists.. check the extensions
                    if (!recordFrom.areIdentical(newMimeType))
                    {
                        //They are not the same;
                        setMIMETypeExtensions(newMimeType);
                    }
                }
            }

            return pbaseReturn;
        }
        else
        {
            return pbaseReturn;
        }
    }


    public boolean getWebDav()
    {
        return m_bWebDav;
    }

    public void setWebDav(boolean bWebDav)
    {
        if (this.m_bWebDav == bWebDav)
        {
            return;
        }

        this.m_bWebDav= bWebDav;
        setFlags(1 | PROTFLAG_DIRTY_WEBDAVENABLED);
    }

    public boolean getSecure()
    {
        return m_bSecure;
    }

    public void setSecure(boolean bSecure)
    {
        if (this.m_bSecure == bSecure)
        {
            return;
        }

        this.m_bSecure= bSecure;
        setFlags(1 | PROTFLAG_DIRTY_SECUREENABLED);
    }

    //Adding an name to the list of MIMETypes
    public boolean addMIMEType(String sMIMEName)
    {
        // Returns false and adds nothing if a type with this name already exists.
        return addMIMETypeInt(new Protocol_HTTP_MIMEType_Client(sMIMEName));
    }

    //Adding an existing mime type to the list of MIMETypes
    public boolean addMIMEType(Protocol_HTTP_MIMEType_Client mimetype)
    {
        //Make a clone of the object and add it to the list
        return addMIMETypeInt((Protocol_HTTP_MIMEType_Client)mimetype.clone());
    }

    //This handles an "addable" object.  The object is a cloned reference.  Either it was
    //created by us or it is a clone of the caller's.  This commits a pointer to the object
    //to our list of MIMETypes for HTTP.
    private boolean addMIMETypeInt(Protocol_HTTP_MIMEType_Client mimeObj)
    {
        String sKey= mimeObj.getName();

        // An existing name is left untouched; its extensions are not merged here. mergeMIMETypes
        // handles merging.
        if (null != m_htMIMETypes.get(sKey))
        {
            return false; //Name already exists
        }

        //Add to container
        m_htMIMETypes.put(sKey, mimeObj);

        //Add Extensions to global Extension list
        addToGlobalExtensionList(mimeObj.getExtensions(false), mimeObj);

        setFlags(1 | PROTFLAG_DIRTY_MIMETYPES);

        return true;
    }

    /**
     * Values come back sorted by SortVector's order, not by hash order, and the result is a
     * snapshot that later changes to the table do not affect.
     */
    public Enumeration getMIMETypeEnumeration()
    {
    	if(m_htMIMETypes.isEmpty())
    	{
			return m_htMIMETypes.elements();
		}
        //Get a sorted list of the keys
        Enumeration enumElems= this.m_htMIMETypes.elements();
        SortVector svMIMETypes= new SortVector();

        //Sort the elements
        while (enumElems.hasMoreElements())
        {
            Object objElem= enumElems.nextElement();

            svMIMETypes.sortElement(objElem);
        }

        return svMIMETypes.elements();
    }

    public int getMIMETypeCount()
    {
        return m_htMIMETypes.size();
    }

    //Array contains references to the objects;
    public Protocol_HTTP_MIMEType_Client[] getMIMETypes()
    {
        if (m_htMIMETypes.isEmpty())
        {
            return null;
        }

        //Get a sorted list of the keys
        Enumeration enumElems= this.m_htMIMETypes.elements();
        SortVector svMIMETypes= new SortVector();

        //Sort the elements
        while (enumElems.hasMoreElements())
        {
            Object objElem= enumElems.nextElement();

            svMIMETypes.sortElement(objElem);
        }

        //Size the array
        Protocol_HTTP_MIMEType_Client[] arraymimeReturn= new Protocol_HTTP_MIMEType_Client[svMIMETypes.size()];

        //Bulk copy the pointer references to the array
        svMIMETypes.copyInto(arraymimeReturn);

        return arraymimeReturn;
    }

    //Returns null if record was not found
    public Protocol_HTTP_MIMEType_Client getMIMEType(String sMIMEType)
    {
    	if (m_htMIMETypes.isEmpty())
    	{
            return null;
        }

    	// A leading colon is dropped, so ":text" and "text" find the same entry; the lookup is
    	// case-sensitive.
    	if (sMIMEType.startsWith(":"))
    	{
    		sMIMEType= sMIMEType.substring(1);
        }


        return (Protocol_HTTP_MIMEType_Client)m_htMIMETypes.get(sMIMEType);
    }


    //Returns null if record was not found
    public Protocol_HTTP_MIMEType_Client getMIMETypeFromExtension(String extension)
    {
        // The extension has to be lowercase already; the map keys are lowercased when they are
        // stored.
        return (Protocol_HTTP_MIMEType_Client)m_htExtensions.get(extension);
    }

    //User must get a copy of the MIMEType, modify it and then call this method;
    //this is here to avoid add and remove method calls on this mimetype
    public boolean changeMIMEType(Protocol_HTTP_MIMEType_Client newMIMEType)
    {
        Protocol_HTTP_MIMEType_Client mimeOld= (Protocol_HTTP_MIMEType_Client)m_htMIMETypes.get(newMIMEType.getName());

        if (null == mimeOld)
        {
            return false; //Name does not exist
        }

        //First, clone the newMIMEType
        Protocol_HTTP_MIMEType_Client mimeAdd= (Protocol_HTTP_MIMEType_Client)newMIMEType.clone();

        //Now, remove the extensions in the Global List
        removeFromGlobalExtensionList(mimeOld.getExtensions(false), mimeOld);

        //Now, put the mime type replacing the old value
        m_htMIMETypes.put(mimeAdd.getName(), mimeAdd);

        //Now add the extensions to the global list
        addToGlobalExtensionList(mimeAdd.getExtensions(false), mimeAdd);

        setFlags(1 | PROTFLAG_DIRTY_MIMETYPES);

        return true;
    }

    //Rename an already existing MIMETYPEname
    //-33 if MIMEType does not exist
    //-20 if new name exists
    //1 on success
    public int changeMIMETypeName(String sOldMIMEType, String sNewMIMEType)
    {
        Protocol_HTTP_MIMEType_Client mimeObj= getMIMEType(sOldMIMEType);

        if (null == mimeObj)
        {
            return -33; //Name does not exist
        }

        Protocol_HTTP_MIMEType_Client mimeObjExists= getMIMEType(sNewMIMEType);
        if (null != mimeObjExists)
        {
            return -20; //Name exists
        }

        //Now, modify the key name in the hashtable
        m_htMIMETypes.remove(mimeObj.getName());

        //Now, modify the name on the object
        mimeObj.setName(sNewMIMEType);

        m_htMIMETypes.put(sNewMIMEType, mimeObj);

        setFlags(1 | PROTFLAG_DIRTY_MIMETYPES);

        return 1;
    }

    //Get a comma delimited list of extensions, or null if it does not exist
    //e.g., "cgi,aspi"
    public String getMIMETypeExtensions(String sMIMEType)
    {
        Protocol_HTTP_MIMEType_Client mimeObj= getMIMEType(sMIMEType);

        if (null == mimeObj)
        {
            return null;
        }

        return mimeObj.getExtensions(false);
    }

    //Get a String array of extensions, or null if it does not exist
    public String[] getMIMETypeExtensionList(String sMIMEType)
    {
        Protocol_HTTP_MIMEType_Client mimeObj= getMIMEType(sMIMEType);

        if (null == mimeObj)
        {
            return null;
        }

        return mimeObj.getExtensionsList();
    }

    private void addToGlobalExtensionList(String sExtensions, Protocol_HTTP_MIMEType_Client clientMIMEType)
    {
        //Convert the comma delimited list to space delimited;
        String sNewExtensions= sExtensions.replace(',', ' ');

        StringTokenizer stoken= new StringTokenizer(sNewExtensions, " ");

        while (stoken.hasMoreTokens())
        {
            String sExtension= stoken.nextToken().toLowerCase();

            //Lookup the extension to see if it already exists; if so, remove it from that MIMEType
            Protocol_HTTP_MIMEType_Client clientExisting= getMIMETypeFromExtension(sExtension);

            if (null != clientExisting)
            {
                //if not the same
                if (clientMIMEType != clientExisting)
                {
                    // The previous owner loses the extension, which keeps the rule that each
                    // extension has exactly one owner.
                    clientExisting.removeExtensions(sExtension);
                }
            }

            //Now add it to the global list
            m_htExtensions.put(sExtension, clientMIMEType);
        }
    }

    private void removeFromGlobalExtensionList(String sExtensions, Protocol_HTTP_MIMEType_Client clientMIMEType)
    {
        //Convert the comma delimited list to space delimited;
        String sNewExtensions= sExtensions.replace(',', ' ');

        StringTokenizer stoken= new StringTokenizer(sNewExtensions, " ");

        while (stoken.hasMoreTokens())
        {
            String sExtension= stoken.nextToken().toLowerCase();

            //Lookup the extension to see if it exists; if so, remove it
            Protocol_HTTP_MIMEType_Client clientExisting= getMIMETypeFromExtension(sExtension);

            // The global entry is removed only when this type owns it; if another type has since
            // claimed it, that claim stays.
            if (clientMIMEType == clientExisting)
            {
                //since it exists, we own it, remove it
                m_htExtensions.remove(sExtension);
            }
        }
    }

    //false if object does not exist
    //e.g.,  "cgi,aspi"
    public boolean addMIMETypeExtensions(String sMIMEType, String sExtensions)
    {
        Protocol_HTTP_MIMEType_Client mimeObj= getMIMEType(sMIMEType);

        if (null == mimeObj)
        {
            return false;
        }

        //Add the extensions to the MIME Type
        mimeObj.addExtensions(sExtensions);

        //Now add the extensions to the global list
        addToGlobalExtensionList(sExtensions, mimeObj);

        setFlags(1 | PROTFLAG_DIRTY_MIMETYPES);

        return true;
    }

    //false if object does not exist
    //e.g.,  "cgi,aspi"
    public boolean setMIMETypeExtensions(Protocol_HTTP_MIMEType_Client clientMIMEType)
    {
        return setMIMETypeExtensions(clientMIMEType.getName(), clientMIMEType.getExtensions(false));
    }

    //false if object does not exist
    //e.g.,  "cgi,aspi"
    public boolean setMIMETypeExtensions(String sMIMEType, String sExtensions)
    {
        Protocol_HTTP_MIMEType_Client mimeObj= getMIMEType(sMIMEType);

        if (null == mimeObj)
        {
            return false;
        }

        //First get the current extensions so we can remove them
        String sExtsToRemove= mimeObj.getExtensions(false);

        //Now set the extensions of the mime type
        mimeObj.setExtensions(sExtensions);

        //Now remove the Extensions from the global list
        removeFromGlobalExtensionList(sExtsToRemove, mimeObj);

        //Now, add the new extensions
        addToGlobalExtensionList(sExtensions, mimeObj);

        setFlags(1 | PROTFLAG_DIRTY_MIMETYPES);

        return true;
    }

    //Remove specific extensions
    //false if object does not exist
    //e.g.,  "cgi,aspi"
    public boolean removeMIMETypeExtensions(String sMIMEType, String sExtensions)
    {
        Protocol_HTTP_MIMEType_Client mimeObj= getMIMEType(sMIMEType);

        if (null == mimeObj)
        {
            return false;
        }

        //Remove the extensions
        mimeObj.removeExtensions(sExtensions);

        //Remove from the global extension list

        removeFromGlobalExtensionList(sExtensions, mimeObj);

        setFlags(1 | PROTFLAG_DIRTY_MIMETYPES);

        return true;
    }

    //Remove all extensions
    public boolean clearMIMETypeExtensions(String sMIMEType)
    {
        Protocol_HTTP_MIMEType_Client mimeObj= getMIMEType(sMIMEType);

        if (null == mimeObj)
        {
            return false;
        }

        //Get a list of Extensions; they are going to be removed
        String sExtensions= mimeObj.getExtensions(false);

        //Clear the extensions
        mimeObj.clearExtensions();

        //Remove from the global list
        removeFromGlobalExtensionList(sExtensions, mimeObj);

        setFlags(1 | PROTFLAG_DIRTY_MIMETYPES);

        return true;
    }

    public boolean removeMIMEType(String sMIMEType)
    {
        Protocol_HTTP_MIMEType_Client mimeObj= getMIMEType(sMIMEType);

        if (null ==  mimeObj)
        {
            return false;
        }

        //Now drop the extensions
        removeFromGlobalExtensionList(mimeObj.getExtensions(false), mimeObj);

        m_htMIMETypes.remove(mimeObj.getName());

        setFlags(1 | PROTFLAG_DIRTY_MIMETYPES);

        return true;
    }

    public void clearMIMETypes()
    {
        // Both tables are emptied together; if only one were cleared, the extension map would
        // point to types that are gone.
        m_htMIMETypes.clear();
        m_htExtensions.clear();

        setFlags(1 | PROTFLAG_DIRTY_MIMETYPES);
    }

    public void mergeMIMETypes(Protocol_HTTP_MIMEType_Client[] mimetypes)
    {
        for (int iX= 0; iX < mimetypes.length; iX++)
        {
            Protocol_HTTP_MIMEType_Client newMIMEType= mimetypes[iX];

            // An existing type keeps its own extensions and gains the new ones; none are removed.
            if (!addMIMEType(newMIMEType))
            {
                //it already exists;  we need to merge it
                addMIMETypeExtensions(newMIMEType.getName(), newMIMEType.getExtensions(false));
            }
        }
    }


    //toCMDString()
    protected String toCMDString()
    {
        StringBuffer sbTemp= new StringBuffer();

        //Append the base string
        sbTemp.append(super.toCMDString());

        //Port
        sbTemp.append("\r\n").append("port").append(" = ").append(Integer.toString(this.m_iPort));

        //Secure
        sbTemp.append("\r\n").append("secure").append(" = ").append(TAPValue.getString(this.m_bSecure));

        //WebDAV
        sbTemp.append("\r\n").append("webdav").append(" = ").append(TAPValue.getString(this.m_bWebDav));

        return sbTemp.toString();
    }

    public Object clone()
    {
	    return new Protocol_HTTP(this);
    }


    protected int getCommandID(String str)
    {
        int iReturn= super.getCommandID(str);

        if (iReturn != 0)
        {
            return iReturn;
        }

        // Like the FTP version, this assumes the command starts with the protocol name, for
        // example "http webdav".
        str= str.substring(super.m_sProtocolName.length()).trim();

        if (str.equals("webdav"))
        {
            return ID_WEBDAV;
        }

        if (str.equals("secure"))
        {
            return ID_SECURE;
        }

        if (str.equals("mimetype"))
        {
            return ID_MIMETYPES;
        }

        return 0;
    }

    protected TAPReturnValue[] getValue(Framework fw, int iID)
    {
        switch (iID)
        {
            case ID_WEBDAV:
            {
                return TAPReturnValue.makeReturnValue(1, m_bWebDav);
            }

            case ID_SECURE:
            {
                return TAPReturnValue.makeReturnValue(1, m_bSecure);
            }

            case ID_MIMETYPES:
            {
                if (m_htMIMETypes.isEmpty())
                {
                    // An empty list is answered with code 2 and a null value rather than an empty
                    // array.
                    return TAPReturnValue.makeReturnValue(2, null);
                }

                int iSize= m_htMIMETypes.size();

                TAPReturnValue[] arraytapvReturn= new TAPReturnValue[iSize];

                Enumeration enumElems= m_htMIMETypes.elements();

                for (int iY= 0; iY < iSize; iY++)
                {
                    // Entries come out in hash order, unlike getMIMETypes, which sorts them.
                    arraytapvReturn[iY]= new TAPReturnValue(1, enumElems.nextElement());
                }

                return arraytapvReturn;
            }
        }

        return super.getValue(fw, iID);
    }

    protected boolean setValue(Framework fw, int iID, TAPReturnValue retval)
    {
        switch (iID)
        {
            case ID_WEBDAV:
            {
                setWebDav(((TAPValue)retval).getbooleanValue(false));
                return true;
            }

            case ID_SECURE:
            {
                setSecure(((TAPValue)retval).getbooleanValue(false));
                return true;
            }

            case ID_MIMETYPES:
            {
                Object objValue= ((TAPValue)retval).getValue();
                if (!(objValue instanceof Protocol_HTTP_MIMEType_Client))
                {
                    return false;
                }

                // Replaces an existing type with the same name; a name that is not in the table is
                // ignored, yet true is still returned.
                changeMIMEType((Protocol_HTTP_MIMEType_Client)objValue);
                return true;
            }
        }

        return super.setValue(fw, iID, retval);
    }


    protected boolean addValue(Framework fw, int iID, TAPReturnValue retval)
    {
        switch (iID)
        {
            case ID_WEBDAV:
            case ID_SECURE:
            {
                return false;
            }

            case ID_MIMETYPES:
            {
                Object objValue= ((TAPValue)retval).getValue();
                if (!(objValue instanceof Protocol_HTTP_MIMEType_Client))
                {
                    return false;
                }

                // The result of addMIMEType is ignored, so a duplicate name still reports success.
                addMIMEType((Protocol_HTTP_MIMEType_Client)objValue);
                return true;
            }
        }

        return super.addValue(fw, iID, retval);
    }


    protected boolean removeValue(Framework fw, int iID, TAPReturnValue retval)
    {
        switch (iID)
        {
            case ID_WEBDAV:
            case ID_SECURE:
            {
                return false;
            }

            case ID_MIMETYPES:
            {
                String sMIMEType= ((TAPValue)retval).getStringValue();
                // Reports success even when no type of that name was found.
                removeMIMEType(sMIMEType);
                return true;
            }
        }

        return super.removeValue(fw, iID, retval);
    }


    protected boolean clearValue(Framework fw, int iID)
    {
        switch (iID)
        {
            case ID_WEBDAV:
            case ID_SECURE:
            {
                return false;
            }

            case ID_MIMETYPES:
            {
                clearMIMETypes(); //no failure check condition currently
                return true;
            }
        }

        return super.clearValue(fw, iID);
    }

}
