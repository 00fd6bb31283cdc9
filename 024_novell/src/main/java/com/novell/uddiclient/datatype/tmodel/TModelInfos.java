/*
 * Keeps an ordered list of TModelInfo entries and converts it to and from a tModelInfos JDOM
 * element. Parsing passes each tModelInfo child to the TModelInfo element constructor. Writing
 * creates a new wrapper and has each entry append its own element to it, so both classes use the
 * same reading and writing scheme. Callers fill the list through the add and set methods or by
 * parsing.
 */
package com.novell.uddiclient.datatype.tmodel;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

public final class TModelInfos extends UddiElement implements Serializable
{
   //---------------------------------------------------------------------------------
   // Attributes
   //---------------------------------------------------------------------------------
   private ArrayList tModelInfos = new ArrayList(); 

   public static final String UDDI_TAG = "tModelInfos";


   //---------------------------------------------------------------------------------
   // Constructors
   //---------------------------------------------------------------------------------
   public TModelInfos() {
   }

   public TModelInfos(Element source) throws UddiException 
   {
      super(source);
      readXML(source);
   }

   public void readXML(Element source) throws UddiException 
   {
      List elist;
      Namespace ns = source.getNamespace();
      if ( ns != null ) {
         elist = source.getChildren("tModelInfo", ns);
      } else {
         elist = source.getChildren("tModelInfo") ;
      }

      // Entries are appended, not replaced. Reading an element with three children into an object
      // that already holds two entries leaves five.
      int size = elist.size();
      for (int i = 0; i < size; i++) 
        tModelInfos.add(new TModelInfo((Element)(elist).get(i)));
   }

   public void writeXML(Element target) 
   {
      element = new Element(UDDI_TAG,NAMESPACE);

      int size = tModelInfos.size();   
      for (int i = 0; i < size; i++ ){
         ((TModelInfo)tModelInfos.get(i)).writeXML (element);
      }
   
      target.addContent(element);
   }

   public void addTModelInfo(TModelInfo target) 
   {
      tModelInfos.add(target);
   }

   /**
    * Returns the internal list itself, so changes made through it alter this object directly.
    */
   public List getTModelInfo() 
   {
      return tModelInfos;
   }
   
   public void setTModelInfo(List tModelInfos)
   {
      // The list is emptied even when the argument is null or empty, which leaves no entries.
      this.tModelInfos.clear();
      if (tModelInfos != null && tModelInfos.size() != 0)
      {
         this.tModelInfos.addAll(tModelInfos);
      }   
}   

   public void setTModelInfo(TModelInfo[] tModelInfos)
   {
      this.tModelInfos.clear();
      // A null array leaves the list empty, because it was cleared above.
      if (tModelInfos != null)
      {
         for (int i = 0, length = tModelInfos.length; i < length; i++)
         {
            this.tModelInfos.add(tModelInfos[i]);
         }
         return;		 
      }   
   }   

}
