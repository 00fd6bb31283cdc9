package com.novell.eguide.rbs;

import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/** This Class contains User-defined static utility methods */


public class NSModel {
  /** Get the specified attribute from nsObj if it is supplied, or if not, 
  get the specified attribute from the object entry
  @param oe The DirContext(object) in the owner of the relationship
  @param nsObj the attributes of an object
  @param attrName the name of the attribute
  @return The Set of values for this attribute
  @throws NamingException */
  public static NamingEnumeration getAttribute(DirContext oe, Attributes nsObj, String attrName) throws NamingException{
    Attribute attrib = null;
 
    if(nsObj != null) {  
      attrib = nsObj.get(attrName);
    } else {
      // Reads the entry's own attributes only when no attribute set is given. A null nsObj with a
      // null oe cannot be handled.
      attrib = oe.getAttributes("").get(attrName);
    }
    if(attrib != null) {
      return attrib.getAll();
    } else {
      // Returns null for an absent attribute, which callers treat as having no values, not as an
      // empty enumeration.
      return null;
    }
  }
/** Converts the specified attribute to a String Set (has string values).
  @param oe The DirContext(object) in the owner of the relationship
  @param nsObj the attributes of an object
  @param attrName the name of the attribute
  @return the String array of the values of the attribute
  @exception NamingException */
  public static String[] getStrings(DirContext oe, Attributes nsObj, String attrName) throws NamingException{
    Vector v = new Vector(10);
    String sv = null;
    
    // Each value is cast to String, so a binary-valued attribute throws ClassCastException. A null
    // result means the attribute is absent, and an empty array means it has no values.
    NamingEnumeration stringEnum = getAttribute(oe,nsObj,attrName);
    if(stringEnum != null) {
      while(stringEnum.hasMoreElements()){
        sv = (String)stringEnum.nextElement();
        v.addElement(sv);
      }
      String[] theStrings = new String[v.size()];
      v.copyInto(theStrings);
      return theStrings;
    } else {
      return null;
    }
  }
/** Converts the specified attribute's DN values to an array of DirContexts.
 @param root The root of the object collection
 @param oe the DirContext(object) in the owner of the relationship
 @param nsObj the attributes of an object
 @param attrName the name of the attribute
 @return The array of DirContext objects
 @exception NamingException */
  public static DirContext [] getDN(DirContext root, DirContext oe, Attributes nsObj, String attrName) throws NamingException{
    Vector v = new Vector(10);
    String dn;
    NamingEnumeration dnEnum=null;
    DirContext[] oeArray=null;

    // Get all the members referenced
    dnEnum = getAttribute(oe,nsObj,attrName);
    if(dnEnum != null) {
      // Get the OE's for each one adding into the vector
      while(dnEnum.hasMoreElements()) {
        dn = (String)dnEnum.nextElement(); 
        // Every DN value is resolved against root, so a value that cannot be looked up aborts the
        // whole call with a NamingException.
        v.addElement(root.lookup(dn));
      }
      // Allocate an array and copy the vector elements into it
      oeArray = new DirContext[v.size()];
      v.copyInto(oeArray);
      return oeArray;
    } else {
      return null;
    }
  }
}
