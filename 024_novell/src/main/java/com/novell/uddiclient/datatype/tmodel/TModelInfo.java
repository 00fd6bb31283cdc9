/*
 * Holds one tModel summary, a key and an optional Name, and maps it to and from a JDOM tModelInfo
 * element. An instance is built from plain values or from a parsed element; the element
 * constructor runs the superclass setup first and then readXML. writeXML produces the reverse form
 * and appends it to a parent element.
 */
package com.novell.uddiclient.datatype.tmodel;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.Name;

import java.io.Serializable;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

public final class TModelInfo extends UddiElement implements Serializable
{
   //---------------------------------------------------------------------------------
   // Attributes
   //---------------------------------------------------------------------------------
   private String tModelKey ;
   /**
    * Stays null until it is set or read, so writeXML leaves it out and getNameText cannot work.
    */
   private Name name = null;

   public static final String UDDI_TAG = "tModelInfo";


   //---------------------------------------------------------------------------------
   // Constructors
   //---------------------------------------------------------------------------------
   public TModelInfo() {
   }

   public TModelInfo(String tModelKey, String idText) {
      this.tModelKey = tModelKey;
      name = new Name(idText);
   }
      
   public TModelInfo(Element source) throws UddiException 
   {
      super(source);
      readXML(source);
   }

   public void readXML(Element source) throws UddiException 
   {
      // This is null when the attribute is absent, and it overwrites any key that was set earlier.
      tModelKey = source.getAttributeValue("tModelKey");

      List elist;
      Namespace ns = source.getNamespace();
      if ( ns != null ) {
         elist = source.getChildren("name",ns);
      } else {
         elist = source.getChildren("name") ;
      }

      // Only the first name child is kept. With no name child, the previous value stays, which is
      // null for a new object.
      if (elist.size() > 0) {
         name = new Name((Element)elist.get(0));
      }
   }

   public void writeXML(Element target) 
   {
      // A new element is built on every call and stored in the inherited field, replacing any
      // earlier one.
      element = new Element(UDDI_TAG,NAMESPACE);

      if (tModelKey != null)
         element.setAttribute("tModelKey", tModelKey);

      if (name != null)
         name.writeXML(element);

      target.addContent(element);
   }

   public String getTModelKey()
   {
      return tModelKey;   
   }

   public void setTModelKey(String tModelKey)
   {
      this.tModelKey = tModelKey;   
   }

   public Name getName()
   {
      return name;
   }

   /**
    * Throws NullPointerException when no name has been set or read.
    */
   public String getNameText()
   {
      return name.getText();
   }

   public void setName(Name name)   
   {
      this.name = name;
   }   

   public void setName(String name)   
   {
      this.name = new Name(name);
   }   
}
