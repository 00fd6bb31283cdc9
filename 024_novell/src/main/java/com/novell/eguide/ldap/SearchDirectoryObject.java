/*
 * Wraps one LDAP entry returned by a search so it can be sorted and rendered as XML. setSortKeys
 * reads the chosen sort attributes from the entry and turns them into locale-aware collation keys.
 * compareTo orders objects by the primary key first and then the secondary key, so setSortKeys
 * must run on every object before sorting. getAttribute picks a data handler by the attribute
 * scheme's UI handler name to turn a raw LDAP attribute into display text. toXML uses getAttribute
 * for each visible attribute.
 */
package com.novell.eguide.ldap;

import com.novell.eguide.LogInfo;
import com.novell.eguide.ServletUtil;
import com.novell.eguide.dev.GlobalRegistry;
import com.novell.eguide.handler.DataHandler;
import com.novell.eguide.schema.AttributeScheme;
import com.novell.eguide.schema.ObjectScheme;
import com.novell.webaccess.common.I18NLocale;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Locale;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPEntry;

/**
* a directory object returned by a search, wrapping a single LDAP entry.
*/
public class SearchDirectoryObject extends DirectoryObject implements Comparable
{
    /**
     * Ends each XML element line that toXML writes.
     */
    private static final String nl = System.getProperty("line.separator");

    // Sorting for collation purposes
    private Collator m_Coll = null;
    /**
     * Null until setSortKeys runs; compareTo reads both keys, on this object and on the one passed
     * in.
     */
    private CollationKey m_primarySortKey = null;
    private CollationKey m_secondarySortKey = null;

   /**
    * construct a directory object given entry
    * @param directory the directory containing the entry.
    * @param entry the ldap entry.
    */
   public SearchDirectoryObject(Directory directory, LDAPEntry entry, String sDirID, ObjectScheme objScheme, LogInfo log)
   {
      super(directory, entry, sDirID, objScheme, log);
      
   }

   /**
    * return an Attribute for this object. This method will call the
    * {@link com.novell.eguide.handler.DataHandler} to marshall the data.
    * If an attribute does not exist in this instance of the object, return
    * an empty attribute.
    * @param attrScheme the scheme of the attribute to return.
    * 
    * @return an Attribute object
    */
   public Attribute getAttribute(AttributeScheme attrScheme)
   {
      DataHandler handler = null;

      LDAPAttribute resultsAttribute = null;
      
      // A name missing from the entry gives an empty SearchAttribute, and no handler is created
      // for it.
      resultsAttribute = getEntry().getAttributeSet().getAttribute(attrScheme.getAttrName());
      
      if (resultsAttribute == null)
         return (new SearchAttribute(attrScheme, getLog()));
      // Attribute was in the returned attributes		

      String uiHandlerName = attrScheme.getUIHandler();
      // The name "default" goes straight to DefaultDataHandler. Any other name is looked up as a
      // registered plugin, and an unregistered name also falls back to DefaultDataHandler.
      if (uiHandlerName.equals("default"))
      {
         handler = (DataHandler)getInstance(
            "com.novell.eguide.handler.DefaultDataHandler");			
      }
      else
      {

         String className = GlobalRegistry.getClassNameForPluginDocument(uiHandlerName);
         
         if (className != null)
         {
            handler = (DataHandler)getInstance(className);
         }
         else	// no registered handler, fall back to the default handler
         {
            handler = (DataHandler)getInstance(
               "com.novell.eguide.handler.DefaultDataHandler");
               
         }
      }
		
      // The handler is initialised with this object's log and request parameters before getString
      // is called.
      handler.init(getLog(), m_hParams);
         
      String valString = handler.getString(resultsAttribute, attrScheme, this);

      // A null string from the handler gives an empty attribute, so every path here returns a
      // SearchAttribute.
      if (valString != null)
         return (new SearchAttribute(attrScheme, valString, getLog()));

      return (new SearchAttribute(attrScheme, getLog()));      
   }

    /**
     * Returns only the first value of a multi-valued attribute. A missing attribute or a null
     * value array throws, and setSortKeys turns that into an empty sort value.
     */
    public String getAttrString(AttributeScheme attrSchema) throws Exception
    {
        LDAPAttribute aset = null;
        aset = getEntry().getAttributeSet().getAttribute(attrSchema.getAttrName());
        if (aset != null){
            String []value = aset.getStringValueArray();
            if (value != null)
             return value[0];
            else
                throw new Exception("Could not obtain AttrString");
        }
        else {
            throw new Exception("Could not obtain AttrString");
        }
    } 
    
    public void setSortKeys(String priSortKey, String secSortKey)
    {
        // The "Locale" request parameter must hold an I18NLocale. If its Locale is null, the JVM
        // default locale is used.
        I18NLocale objLocale = ((I18NLocale) m_hParams.get("Locale"));
        Locale aLocale = objLocale.getLocale();
        if (aLocale == null) aLocale = Locale.getDefault();
        
        m_Coll = Collator.getInstance(aLocale);
        // At TERTIARY strength, case and accent differences count, so "smith" and "Smith" give
        // different keys.
        m_Coll.setStrength(Collator.TERTIARY);

        // The primary key is always set. A null key name, an unknown scheme or an unreadable value
        // each give the key of "", so those entries compare equal to one another.
        if (priSortKey != null) {
            AttributeScheme attrSchema = getAttrSchemeByKey(priSortKey);
            if (attrSchema != null) {
                debug("Found attr scheme for primarysortkey: "+priSortKey);
                String priVal = null;
                try{
                    priVal = getAttrString(attrSchema);
                } catch (Exception err){
                   debug("Error getting Attribute value for Primary Sort Key: "+priSortKey);
                    priVal="";
                }
                if (priVal != null) {
                    debug("Getting the collating key for primarykey.");
                    m_primarySortKey = m_Coll.getCollationKey(priVal);
                }
                else {
                    debug("Primary Attr value was null, setting collation key to blank.");
                    m_primarySortKey = m_Coll.getCollationKey("");
                }  
            }
            else {
                debug("Primary Attrscheme was null, setting collation key to blank.");
                m_primarySortKey = m_Coll.getCollationKey("");
            }
        }
        else {
            debug("Primary key was null, setting collation key to blank.");
            m_primarySortKey = m_Coll.getCollationKey("");
        }
        
        // Unlike the primary key, a null secSortKey leaves m_secondarySortKey as it was, which is
        // null on a fresh object.
        if (secSortKey != null) {
            AttributeScheme attrSchema = getAttrSchemeByKey(secSortKey);
            if (attrSchema != null) {
                String secVal = null;
                try{
                    secVal = getAttrString(attrSchema);
                } catch (Exception err){
                    debug("Error getting Attribute value for Secondary Sort Key: "+secSortKey);
                    secVal="";
                }
                if (secVal != null) {
                    debug("Getting the collation key for secondary key"); 
                    m_secondarySortKey = m_Coll.getCollationKey(secVal);
                }
                else {
                    debug("Secondary Attr value was null, setting collation key to blank.");
                    m_secondarySortKey = m_Coll.getCollationKey("");
                }  
            }
            else {
                m_secondarySortKey = m_Coll.getCollationKey("");
            }
        }        
    }
    
    public CollationKey getPrimarySortKey()
    {
        return m_primarySortKey;
    }    
      
    public CollationKey getSecondarySortKey()
    {
        return m_secondarySortKey;
    }    



    /**
    *
    * Compares another SearchDirectoryObject to this object using the PrimarySortKey,
    * then the SecondarySortKey, as set by the .setSortKeys(String primarKey, String secondaryKey) method.
    *
    */

    public int compareTo(Object o)
    {
       // Example: primary keys "Smith" and "Smith" are equal, so the secondary keys decide, and
       // "Ann" against "Bob" gives a negative result.
       int n = 0;
        
       // Without a primary key on this object, the result is always 0, whatever the other object
       // holds.
       if (m_primarySortKey == null){   
            n = 0;
            debug("A PrimarySortKey was null for this object.");
            if ( ((SearchDirectoryObject)o).getPrimarySortKey() == null)
                debug("A PrimarySortKey was null for objected passed in.");

            return n;
        }
        else {
            n = m_primarySortKey.compareTo(((SearchDirectoryObject)o).getPrimarySortKey());
            if (n == 0) {
                // If either object lacks a secondary key, a tie on the primary key stays at 0.
                if (m_secondarySortKey == null ||  (((SearchDirectoryObject)o).getSecondarySortKey() == null)) {
                    debug("The SecondarySortKey was null can not compare.");
                    return n;
                }
                n = m_secondarySortKey.compareTo(((SearchDirectoryObject)o).getSecondarySortKey());
            }
            return n;

        }    
    }

   /**
    * return this object in an XML string.
    * @return a String containing the XML
    */
	public String toXML()
	{
	   return (toXML(false));
	}

   /**
    * return this object in an XML string.
    * @return a String containing the XML
    */
	public String toXML(boolean email)
	{
		StringBuffer objString;
		String[] attributeNames = null;
		Attribute an_Attr = null;
		AttributeScheme as_AttrScheme = null;
		
		objString = new StringBuffer(500);
		
		objString.append("<object>");
		objString.append(nl);
		
		objString.append("<dn>");
		// The <dn> element is URL-encoded with Util.urlEncode, for example "cn=A B" becomes
		// "cn%3dA+B". <display-dn> below carries the raw DN for display.
		objString.append("<![CDATA[" + Util.urlEncode(getDN()) + "]]>");
		objString.append("</dn>");
		objString.append(nl);

	//
	// Used to display the DN on the HTML
	//
		objString.append("<display-dn>");
		objString.append("<![CDATA[" + getDN() + "]]>");
		objString.append("</display-dn>");
		objString.append(nl);

		objString.append("<uid>");		
		objString.append("<![CDATA[" + getUID() + "]]>");		
		objString.append("</uid>");
		objString.append(nl);

		objString.append("<object.uid>");
		objString.append(getObjectKeyName());
		objString.append("</object.uid>");
		objString.append(nl);

		attributeNames = getAttributeNames();
		
		// Attributes with no scheme, or whose scheme is not visible, are skipped. An exception on
		// one attribute is printed and the loop goes on, so the other attributes are still
		// written.
		for (int i = 0; i < attributeNames.length; i++)
		{
           try
           {
              as_AttrScheme = getAttrSchemeByName(attributeNames[i]);
              if (as_AttrScheme != null)
              {
                 // Skip attributes that are not visible.
                 if (as_AttrScheme.isVisible())
                 {
                     an_Attr = getAttribute(as_AttrScheme);
                     if (an_Attr != null)
                     {
                         // Localize the attribute label.
                         if (m_hParams != null)
                         {
                             getServletUtil();
                             // When request parameters exist, the label is replaced by the
                             // localized string for the scheme's label key.
                             an_Attr.setLabel(ServletUtil.getLocString(m_hParams, as_AttrScheme.getLabelKeyName()));
                         }
                         objString.append(an_Attr.toXML());
                     }
                 }
              }
           }
           catch (Exception e)
           {
               System.out.println("SearchDirectoryObject error: " + e.toString());
           }
		}
		
		objString.append("</object>");
		objString.append(nl);
		
		return(objString.toString());
	}


}
