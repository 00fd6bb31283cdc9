package com.novell.admin.sharedcontentv1;

import java.util.Vector;

/**
* Contains a path entry.
*/
public class SharedDSPath
{
    /**
    * The path string.
    */
    private String m_path;

    /**
    * The path type.
    */
    private Long m_type;

    /**
    * The name of the volume object.
    */
    private String m_volume;


 /*--------------------------------------------------------------------------*/
    /* Public methods                                                           */
    /*--------------------------------------------------------------------------*/

    /**
    * Build from parts.
    *
    * @param type the type for the CDT record.
    * @param volume the name of the associated volume object.
    * @param path the path for the CDT record.
    */
    public SharedDSPath(
            long type,
            String volume,
            String path)
    {
        super();

        // The type is stored boxed so that getValueList can hold it as an element.
        m_type = new Long(type);
        m_path = path;
        m_volume = volume;
    }  // SharedDSPath() from parts


    /**
    * Retrieve the object type CDT value.
    *
    * @return the object type CDT value.
    */
    public Long getType()
    {
        return m_type;
    }   // getType()


    /**
    * Retrieve the path CDT value.
    *
    * @return the path CDT value.
    */
    public String getPath()
    {
        return m_path;
    }   // getPath()


    /**
    * Retrieve the volume name CDT value.
    *
    * @return the volume name CDT value.
    */
    public String getVolume()
    {
        return m_volume;
    }   // getVolume()


    /**
    * Set the object type CDT value.
    *
    * @param type the object type CDT value.
    */
    public void setType(
            long type)
    {
        m_type = new Long(type);
    }   // setType()


    /**
    * Set the path CDT value.
    *
    * @param path the path CDT value.
    */
    public void setPath(
            String path)
    {
        m_path = path;
    }   // setPath()


    /**
    * Set the volume name CDT value.
    *
    * @param volume the volume name CDT value.
    */
    public void setVolume(
            String volume)
    {
        m_volume = volume;
    }   // setVolume()


    /**
    * Get the path field values.
    *
    * @return a Vector containing the 3 values.
    */
    public Vector getValueList()
    {
        Vector vl;

        // The order is type, volume, path. Callers that read the elements by position depend on
        // this order.
        vl = new Vector();
        vl.addElement(m_type);
        vl.addElement(m_volume);
        vl.addElement(m_path);

        //-------------------------------------------
        // All done.  Say au revoir.
        //-------------------------------------------
        return vl;
    }   // getValueList()

}  // class SharedDSPath
