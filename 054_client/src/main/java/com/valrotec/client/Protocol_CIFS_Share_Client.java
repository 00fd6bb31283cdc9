/*
 * Represents one share: its name, a lowercase copy of that name used as the lookup and sort key, a
 * backslash-rooted path, a comment, and a bit mask of user and dirty flags. A setter changes its
 * field only when the new value differs, then sets the general dirty bit plus one for that field.
 * clearDirty drops those four dirty bits and keeps the user bits. The copy constructor and clone
 * carry over name, path and comment through the setters, but not the flags. The class also
 * converts itself to and from XML and orders shares by lowercase name.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;

public class Protocol_CIFS_Share_Client
    implements Serializable, Cloneable, BaseConstants, interfaceCompare, interfaceXMLSerialize
{
 //****************************************
 // CONSTANTS
 public static final int PCSC_USER_MODIFIED  = 1;
 /**
  * Bits 1 and 2 are user bits, and the dirty bits run from 4 to 32, so clearDirty clears 60 and
  * never touches the user bits.
  */
 public static final int PCSC_USER_ADDED     = PCSC_USER_MODIFIED<<1;

 public static final int PCSC_DIRTY_MODIFIED  = PCSC_USER_MODIFIED<<2;
 public static final int PCSC_DIRTY_NAME      = PCSC_USER_MODIFIED<<3;
 public static final int PCSC_DIRTY_PATH      = PCSC_USER_MODIFIED<<4;
 public static final int PCSC_DIRTY_COMMENT   = PCSC_USER_MODIFIED<<5;


 //*********************************************************
 // ATTRIBUTES
 protected String    m_sName     = "";     /** The name of this Share */
 protected String    m_sSortName = "";     /** name lowercase */
 protected String    m_sPath     = "\\";   /** the path to this share */
 protected String    m_sComment  = "";     /** share comment */

 private int m_fFlags = 0;

 public Protocol_CIFS_Share_Client()
{
 //***** Default constructor for XML deserialization
}



    /**
     * Flags are written as a plain integer, so every set bit, dirty ones included, travels with
     * the share.
     */
    public String serializeToXML()
    {
        StringBuffer sbMsg = new StringBuffer();
        sbMsg.append(XMLApplianceSOAPParser.buildTag("name", m_sName, "xsd:string"));
        sbMsg.append(XMLApplianceSOAPParser.buildTag("path", m_sPath, "xsd:string"));
        sbMsg.append(XMLApplianceSOAPParser.buildTag("comment", m_sComment, "xsd:string"));
        sbMsg.append(XMLApplianceSOAPParser.buildTag("flags", Integer.toString(m_fFlags), "xsd:int"));
        return sbMsg.toString();
    }



    /**
     * A missing name throws IllegalStateException with the parse position appended; path, comment
     * and flags are optional. Flags are ORed into the current mask, not assigned.
     */
    public void deserializeFromXML(Hashtable phtValues, XMLPositionState pstate)
    {
        TAPNamedValue tapv;

        tapv = (TAPNamedValue)phtValues.get("name");
        if(null==tapv)
            throw new IllegalStateException("NAME must be specified" + pstate);
        setName(tapv.getStringValue());

        tapv = (TAPNamedValue)phtValues.get("path");
        if(null!=tapv)
            setPath(tapv.getStringValue());

        tapv = (TAPNamedValue)phtValues.get("comment");
        if(null!=tapv)
            setComment(tapv.getStringValue());

        tapv = (TAPNamedValue)phtValues.get("flags");
        if(null!=tapv)
            setFlags(tapv.getintValue(0));
    }


 //****************************************
 // CONSTRUCTORS
 public Protocol_CIFS_Share_Client(String cszName)
{
    setName(cszName);
}



 public Protocol_CIFS_Share_Client(String cszName, String cszPath, String cszComment)
{
    setName(cszName);
    setPath(cszPath);
    setComment(cszComment);
}



 /**
  * Copies through the setters, so a copy of a named share starts with the dirty and name bits set.
  * The path bit is also set when the path is not a single backslash. The source's flags are not
  * copied.
  */
 public Protocol_CIFS_Share_Client(Protocol_CIFS_Share_Client dt)
{
    setName(dt.m_sName);
    setPath(dt.m_sPath);
    setComment(dt.m_sComment);
}

 //****************************************
 // ACCESS METHODS
 public boolean getFlags(int nFlags)
{
    return 0 != (nFlags&m_fFlags);
}



 public void setFlags(int nFlags)
{
     m_fFlags |= nFlags;
}



 public void clearFlags(int nFlags)
{
     m_fFlags &= ~nFlags;
}


 public boolean isDirty()
{
     return getFlags(PCSC_DIRTY_MODIFIED);
}



 public void markDirty()
{
     setFlags(PCSC_DIRTY_MODIFIED);
}



 public void clearDirty()
{
     clearFlags(PCSC_DIRTY_MODIFIED|PCSC_DIRTY_NAME|PCSC_DIRTY_PATH|PCSC_DIRTY_COMMENT);
}



 public String getName()
{
  return m_sName;
}



 public String getSortName()
{
  return m_sSortName;
}



 //****************************************
 public void setName(String cszName)
{
  // Ignoring case-only changes keeps m_sSortName the lowercase form of m_sName.
  if((null==cszName)||(cszName.equalsIgnoreCase(m_sName)))
   return;
  m_sName = cszName;
  m_sSortName = m_sName.toLowerCase();
  setFlags(PCSC_DIRTY_MODIFIED|PCSC_DIRTY_NAME);
}


 //****************************************
 public String getPath()
{
  return m_sPath;
}



 /**
  * A path containing a colon is rejected without notice. Otherwise slashes become backslashes, one
  * trailing backslash is cut and a leading one is added: a/b/ becomes \a\b, and / becomes a single
  * backslash. Unlike the name, the path is compared with its current value case-sensitively.
  */
 public void setPath(String cszPath)
{
  if((null==cszPath)||(cszPath.equals(m_sPath)))
   return;

  if(-1!=cszPath.indexOf(":"))
   return;

  m_sPath = cszPath.replace("/".charAt(0), "\\".charAt(0));
  if(m_sPath.endsWith("\\"))
   m_sPath = m_sPath.substring(0, cszPath.length()-1);
  if(!m_sPath.startsWith("\\"))
   m_sPath = "\\" + m_sPath;

  setFlags(PCSC_DIRTY_MODIFIED|PCSC_DIRTY_PATH);
}


 //****************************************
 public String getComment()
{
  return m_sComment;
}



 public void setComment(String cszComment)
{
  if((null==cszComment)||(cszComment.equals(m_sComment)))
   return;
  m_sComment = cszComment;
  setFlags(PCSC_DIRTY_MODIFIED|PCSC_DIRTY_COMMENT);
}


 //****************************************************
 //*** BASIC FUNCTIONS
 public boolean areIdentical(Protocol_CIFS_Share_Client rhsDT)
{
  // Sort names must match exactly, while path and comment match ignoring case; flags are not
  // compared.
  return m_sSortName.equals(rhsDT.m_sSortName)
         &&(m_sPath.equalsIgnoreCase(rhsDT.m_sPath))
         &&(m_sComment.equalsIgnoreCase(rhsDT.m_sComment));
}



 //**************************************************
 //*** Interface Implementations
 public int compare(Object rhsObj)
{
  // A non-share argument throws IllegalArgumentException. Shares are ordered by lowercase name, so
  // Zeta sorts after alpha whatever the case.
  if(!(rhsObj instanceof Protocol_CIFS_Share_Client))
   throw new IllegalArgumentException();
  return m_sSortName.compareTo(((Protocol_CIFS_Share_Client)rhsObj).m_sSortName);
}



 public String toString()
{
  return getName() + "," + " "
         + "path" + "=" + getPath() + "," + " "
         + "comment" + "=" + getComment();
}



 public Object clone()
{
  return new Protocol_CIFS_Share_Client(this);
}
}
