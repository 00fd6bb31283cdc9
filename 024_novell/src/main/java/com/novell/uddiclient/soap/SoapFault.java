/*
 * Models a SOAP Fault with its code, message and detail, read from and written to JDOM elements.
 * Reading takes the code and message from child text and turns every child of detail into a
 * DispositionReport. Writing rebuilds the Fault in the target's namespace and puts its children in
 * the SOAP namespace. The free-form text field is set only through its setter and is written only
 * when there are no detail reports.
 */
package com.novell.uddiclient.soap;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.response.DispositionReport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

public final class SoapFault extends UddiElement implements Serializable
{
   //---------------------------------------------------------------------------------
   // Attributes
   //---------------------------------------------------------------------------------
   private String faultcode;
   private String faultstring;
   private String text;
   /**
    * Holds DispositionReport objects, and writeXML casts each entry to that type.
    */
   private ArrayList detail = new ArrayList();

   public static final String UDDI_TAG = "Fault";

   //---------------------------------------------------------------------------------
   // Constructors
   //---------------------------------------------------------------------------------
   public SoapFault() {
   }
   
   public SoapFault(String faultcode, String faultstring) {
      this.setFaultcode(faultcode);
      this.setFaultstring(faultstring);
   }
       
   public SoapFault(Element source) throws UddiException 
   {
      super(source);
      readXML(source);
   }

   public void readXML(Element source) throws UddiException 
   {
      Namespace ns = source.getNamespace();
      List elist;
      Element e;

      // Children may be unqualified or in the fault element's namespace
      e = source.getChild("faultcode");
      // The unqualified child takes priority, and the namespaced one is read only when it is
      // missing. With neither present, the field keeps its prior value.
      if (e == null) {
         e = source.getChild("faultcode",ns);
      }
      if (e != null) {
         this.setFaultcode(e.getText());
      }

      e = source.getChild("faultstring");
      if (e == null) {
         e = source.getChild("faultstring",ns);
      }
      if (e != null) {
         this.setFaultstring(e.getText());
      }

      e = source.getChild("detail");
      if (e == null) {
         e = source.getChild("detail",ns);
      }

      if (e != null) {
    	 // Every child of detail is parsed as a DispositionReport whatever its tag, and the
    	 // reports are appended to any already held.
    	 elist = e.getChildren();
         int size = elist.size();
         for (int i = 0; i < size; i++) {
            detail.add(new DispositionReport((Element)(elist).get(i)));
         }
      }
   }

   public void writeXML(Element target) 
   {
      // The Fault element takes the target's namespace, while every child added below uses the
      // SOAP namespace constant.
      element = new Element(UDDI_TAG,target.getNamespace());
      Element child;

      if (faultcode != null)
      {
         child = new Element("faultcode",UddiElement.SOAPNS);
         child.setText(faultcode);
         element.addContent(child);         
      }		 
      
      if (faultstring != null)
      {
         child = new Element("faultstring",UddiElement.SOAPNS);
         child.setText(faultstring);
         element.addContent(child);
      }
         
      // A detail element is always written, even when it ends up empty.
      Element d = new Element("detail",UddiElement.SOAPNS);
      if ( detail.size() > 0 )
      {
         int size = detail.size();
         for (int i = 0; i < size; i++) 
         {
            ((DispositionReport)detail.get( i )).writeXML( d );
         }	 
      }
      else
      {
         // Text is only a fallback: when one or more reports are present, it is left out of the
         // output.
         if (text != null)
         {
            d.setText(text);         
         }
      }
      element.addContent( d );
      target.addContent(element);
   }

   public String getFaultcode()
   {
   	  return faultcode;
   }
   
   public void setFaultcode(String faultcode)
   { 
   	  this.faultcode = faultcode;
   }

   public String getFaultstring()
   {
   	  return faultstring;
   }
   
   public void setFaultstring(String faultstring)
   { 
   	  this.faultstring = faultstring;
   }

   public String getText()
   {
   	  return text;
   }
   
   public void setText(String text)
   { 
   	  this.text = text;
   }

   public void addDetail(DispositionReport target)
   {
   	  detail.add(target);
   }

   public List getDetail()
   {
   	  // Returns the live list, so callers can change the detail through it.
   	  return this.detail;
   }

   public void setDetail(List v)
   {
   	  // Unlike the list setter in TModelInfos, a null or empty list leaves existing reports in
   	  // place. After two addDetail calls, setDetail with an empty list still leaves two.
   	  if(v != null && !v.isEmpty())
   	  {
         detail.clear();
         detail.addAll(v);   	  	   	  	
   	  }   	  
   }   
}
