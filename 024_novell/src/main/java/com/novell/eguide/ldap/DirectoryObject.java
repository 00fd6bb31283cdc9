package com.novell.eguide.ldap;

import com.novell.eguide.AdminManager;
import com.novell.eguide.LogInfo;
import com.novell.eguide.ServletUtil;
import com.novell.eguide.handler.DataHandler;
import com.novell.eguide.handler.DefaultDataHandler;
import com.novell.eguide.schema.AttributeScheme;
import com.novell.eguide.schema.ObjectScheme;

import java.util.Hashtable;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPAttributeSet;
import netscape.ldap.LDAPEntry;

/**
 * Wraps one LDAP entry together with its source directory, UID and object scheme; toXML and
 * getAttrString are left for subclasses.
 */
public class DirectoryObject
{
    private static final String nl = System.getProperty("line.separator");
    private LDAPEntry m_entry;
    private String m_uid;
    private ServletUtil m_servletUtil = null;
    private ObjectScheme m_objScheme = null;
    protected Directory m_dir = null;
    protected Hashtable m_hParams = null;
    private LogInfo   m_log = null;

    /**
     * Constructor
     *
     * @param dir The Directory this object came from
     * @param entry The LDAPEntry object associated with the DirectoryObject 
     * @param uid The 4-part key value for the object
     * @param objectScheme The ObjectScheme for this object type
     * @param log the LogInfo
     */
    public DirectoryObject(Directory dir,
                            LDAPEntry    entry, 
                            String       uid,
                            ObjectScheme objectScheme, 
                            LogInfo      log)
    {
        m_dir        = dir;
        m_entry     = entry;
        m_uid        = uid;
        m_objScheme = objectScheme; 
        m_log        = log;
    }

    public  LogInfo getLog()
    { return m_log; }

    /**
     * Returns the object key name for the object of this LDAPEntry.
     */
    public String getObjectKeyName()
    {
        return m_objScheme.getKeyName();
    }

    /**
     * Returns the LDAPEntry for this object.
     */
    public LDAPEntry getEntry()
    {
       return m_entry;
    }

    /**
     * Returns the ObjectScheme for this object.
     */
    public ObjectScheme getObjectScheme()
    {
       return m_objScheme;
    }

    public ServletUtil getServletUtil()
    {
       return m_servletUtil;
    }


    /**
     * Returns the DN for this object
     *
     * @return the distinguished name
     */
    public String getDN()
    {
       return m_entry.getDN();
    }

    /**
     * Returns the 4-part uid information for this object.
     */
    public String getUID()
    {
       return m_uid;
    }


    /**
     * Returns the number of elements in the DirectoryObject
     */
    public int getSize()
    {
       return m_entry.getAttributeSet().size();
    }

   /**
    * Returns the attribute names as a String array
    */
    public String[] getAttributeNames()
    {
 
        String[] attrName;
        LDAPAttributeSet attributeSet = m_entry.getAttributeSet();
 
        // Names follow the attribute set's own order; an entry with no attributes gives an empty
        // array.
        attrName = new String[attributeSet.size()];
        for (int i = 0; i < attrName.length; i++)
        {
            attrName[i] = attributeSet.elementAt(i).getName();

        }
 
        return attrName;
    }



    /**
     * Returns the AttributeScheme based on the given directory scheme attribute key .
     *
     */
    public AttributeScheme getAttrSchemeByKey(String attributeKey)
    {
        return m_objScheme.getAttributeSchemeByKey(attributeKey);
    }

    /**
     * Returns the AttributeScheme based on the given directory scheme attribute name .
     *
     */
    public AttributeScheme getAttrSchemeByName(String attributeName)
    {
        return m_objScheme.getAttributeSchemeByName(attributeName);
    }

    /**
     * Return the Attribute object for the given attribute scheme.
     */
    public Attribute getAttribute(AttributeScheme attrScheme)
    {
        LDAPAttribute ldapAttr;
 
        ldapAttr = m_entry.getAttributeSet().getAttribute(attrScheme.getAttrName());

        // A missing LDAP attribute still yields an Attribute with no value, so callers never
        // receive null.
        if( ldapAttr == null)
        {
            return new Attribute(attrScheme, m_log);
        }

        // A new handler is built per call and given m_hParams, which stays null until
        // setBrowserLocale is called.
        DataHandler dh = new DefaultDataHandler();
        dh.init(m_log, m_hParams);
        String sValue = dh.getString(ldapAttr, attrScheme, this);

        // A null string from the handler is treated like a missing attribute.
        if(sValue != null)
           return new Attribute(attrScheme, sValue, getLog());
        else
           return new Attribute(attrScheme, m_log);
    }


    /**
     * Return the String value for the given attribute name.
     * Only applicable for the SearchAttribute class
     */
    public String getAttrString(AttributeScheme attrScheme) throws Exception
    { return null; }

    /**
     * Sets the sort keys
     */
    public void setSortKeys(String sSortKeys, String sSortDirs)
    {  return; }

    public Directory getDirectory()
    {
       return m_dir;
    }



   public String toXML() { return null; }
   public String toXML(boolean printKey) { return null; }


    /**
     * Set the locale related values for storing in Hashtable such that
     * is can be accessed within the class
     *
     *
     **/
   public void setBrowserLocale(Hashtable hParams)
    {
        // m_hParams must be non-null here; getParam relies on the "ServletUtil" entry stored in
        // it.
        m_hParams = hParams;
        m_servletUtil = (ServletUtil)m_hParams.get("ServletUtil");
            
    }

  
   public String getParam(String needParamName)
   {
      return  m_servletUtil.getRequiredCommandValue(m_hParams, needParamName);
   }



   /**
    * Returns null for a class that cannot be found, instantiated or accessed, so callers must
    * check the result.
    */
   protected Object getInstance(String className)
   {
      try
      {
         Class cls = Class.forName (className);
         return cls.newInstance ();
      }
      catch(java.lang.ClassNotFoundException e) { debug ("ClassNotFoundException:" + className); }
      catch(java.lang.InstantiationException ex) { debug ("InstantiationException:" + className); }
      catch(java.lang.IllegalAccessException exc) { debug ("IllegalAccessException:" + className);}

      return null;
   }

   protected void debug(String message)
   {
       if (AdminManager.getInstance().isDebug())
       {
           m_log.logDebug(message, "DirectoryObject", "");
       }
   }
}
