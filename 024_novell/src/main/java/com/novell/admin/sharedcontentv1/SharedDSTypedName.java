package com.novell.admin.sharedcontentv1;

import java.util.Vector;

/**
* Contains a typed name record.
*/
public class SharedDSTypedName
{
    //--------------------------------------------------------------------------
    // Fields
    //--------------------------------------------------------------------------

    /**
    * The CDT backup interval
    */
    private Long m_interval;

    /**
    * The CDT backup level
    */
    private Long m_level;

    /**
    * The DN of the associated object
    */
    private String m_object;


   /*--------------------------------------------------------------------------*/
   /* Public methods                                                           */
   /*--------------------------------------------------------------------------*/

  /**
    * Builds from parts.
    *
    * @param interval the backup interval for the CDT record.
    * @param level the backup level for the CDT record.
    * @param object the name for the CDT record.
    */
    public SharedDSTypedName(
            long interval,
            long level,
            String object)
    {
        super();

        // Both values are boxed so that getValueList can hold them as elements.
        m_interval = new Long(interval);
        m_level = new Long(level);
        m_object = object;
    }  // SharedDSTypedName()

    /**
    * Retrieve the backup interval CDT value.
    *
    * @return the backup interval CDT value.
    */
    public Long getInterval()
    {
        return m_interval;
    }   // getInterval()


    /**
    * Retrieve the backup level CDT value.
    *
    * @return the backup level CDT value.
    */
    public Long getLevel()
    {
        return m_level;
    }   // getLevel()


    /**
    * Retrieve the object CDT value.
    *
    * @return the object CDT value.
    */
    public String getObject()
    {
        return m_object;
    }   // getObject()


    /**
    * Set the backup interval CDT value.
    *
    * @param interval the backup interval CDT value.
    */
    public void setInterval(
            long interval)
    {
        m_interval = new Long(interval);
    }   // setInterval()


    /**
    * Set the backup level CDT value.
    *
    * @param level the backup level CDT value.
    */
    public void setLevel(
            long level)
    {
        m_level = new Long(level);
    }   // setLevel()


    /**
    * Set the object CDT value.
    *
    * @param object the object CDT value.
    */
    public void setObject(
            String object)
    {
        m_object = object;
    }   // setObject()


    /**
    * Get the typed name field values.
    *
    * @return a Vector containing the 3 values.
    */
    public Vector getValueList()
    {
        Vector vl;

        // The order is object, level, interval, which is the reverse of the constructor's argument
        // order. Callers that read by position depend on it.
        vl = new Vector();
        vl.addElement(m_object);
        vl.addElement(m_level);
        vl.addElement(m_interval);

        //-------------------------------------------
        // All done.  Say au revoir.
        //-------------------------------------------
        return vl;
    }   // getValueList()

}  // class SharedDSTypedName
