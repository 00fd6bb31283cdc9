/*
 * Models a find_relatedBusinesses request built around one business key. readXML reads the maxRows
 * attribute and the first authInfo, findQualifiers, businessKey and keyedReference children.
 * writeXML emits the non-null fields in that same order under a new element that it appends to
 * parent. The business key is carried as a child element rather than an attribute, and it can be
 * set either from text or from a BusinessKey object.
 */
package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.BusinessKey;
import com.novell.uddiclient.datatype.FindQualifiers;
import com.novell.uddiclient.datatype.KeyedReference;

import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

public final class FindRelatedBusinesses extends UddiElement implements 
                                                     java.io.Serializable
{
   private String maxRows;
   private AuthInfo authInfo;
   private BusinessKey businessKey;
   /**
    * Holds at most one keyedReference; readXML keeps only the first one in the input.
    */
   private KeyedReference keyedReference;
   private FindQualifiers findQualifiers;
                                                                                      
   public static final String UDDI_TAG = "find_relatedBusinesses";
   
   public FindRelatedBusinesses()
   {
   }

   /**
    * Wraps the token as authInfo and the key as businessKey; maxRows, the qualifiers and
    * keyedReference stay null.
    */
   public FindRelatedBusinesses(String token, String key)
   {
      this.authInfo = new AuthInfo(token);
      this.businessKey = new BusinessKey(key);
   } 
 
   public FindRelatedBusinesses(Element element) throws com.novell.uddiclient.UddiException
   {
               super(element);
               readXML(element);
   }

   /**
    * Children are matched in the element's own namespace and only the first of each kind is kept;
    * a field whose child or attribute is missing keeps its earlier value rather than being reset.
    */
   public void readXML(Element element) throws com.novell.uddiclient.UddiException
   {
      Namespace namespace = element.getNamespace();

      maxRows = element.getAttributeValue("maxRows");

      List list = element.getChildren("authInfo", namespace);
      int tot = list.size();
      if ( tot > 0 )
         authInfo = new AuthInfo((Element)list.get(0));
     
      list = element.getChildren("findQualifiers", namespace);
      tot = list.size();
      if ( tot > 0 )
          findQualifiers = new FindQualifiers((Element)list.get(0));
      
      list = element.getChildren("businessKey", namespace);
      tot = list.size();
      if ( tot > 0 )
         businessKey = new BusinessKey((Element)list.get(0));

      list = element.getChildren("keyedReference", namespace);
      tot = list.size();
      if (tot > 0)
      {
         keyedReference = new KeyedReference((Element)list.get(0));
      }
   }

   public void writeXML(Element parent)
   {
      // A new element is built on each call and stored in the inherited field, so repeated calls
      // append repeated elements to parent.
      element = new Element(UDDI_TAG, NAMESPACE);
      element.setAttribute("generic", GENERIC);

      if (maxRows != null)
         element.setAttribute("maxRows", maxRows);
      if (authInfo != null)
         authInfo.writeXML(element);
      if ( findQualifiers != null )         
          this.findQualifiers.writeXML(element);     
      // The business key is written as a child element after findQualifiers, whereas FindService
      // writes its key as an attribute.
      if ( businessKey != null )
         businessKey.writeXML(element);     
      if ( keyedReference != null )
         keyedReference.writeXML(element);

      parent.addContent(element);
   }
                                                                                      
   public AuthInfo getAuthInfo()
   {
       return this.authInfo;
   }
   
   public java.lang.String getAuthInfoText()
   {
       // Requires authInfo to be set; with a null authInfo this throws NullPointerException.
       return this.authInfo.getText();                                                                                                                
   }
                                                                                                                
   public void setAuthInfo(AuthInfo authInfo)
   {
        this.authInfo = authInfo;                                                                                                             
   }
   
   public void setAuthInfo(String authInfo)
   {
        this.authInfo = new AuthInfo(authInfo);
   }
   
	/**
	 * Parses base 10 with no fallback: "30" gives 30, but a null maxRows (no attribute read or
	 * set) throws NumberFormatException.
	 */
	public int getMaxRowsInt()
	{
		return Integer.parseInt(maxRows, 10);
	}

   public void setMaxRows(int maxrows)
   {
       // Stores the decimal text with no range check, so 100 becomes "100".
       this.maxRows = Integer.toString(maxrows);
   }
   
   public String getMaxRows()
   {
          return this.maxRows;
   }

   public void setMaxRows(String maxRows)
   {
   	this.maxRows = maxRows;
   }                                                                                                           
   
   public FindQualifiers getFindQualifiers()
   {
       return this.findQualifiers;
   }
   public void setFindQualifiers(FindQualifiers findQualifiers)
   {
        this.findQualifiers = findQualifiers;
   }

   public BusinessKey getBusinessKey()
   {
       return this.businessKey;
   }

   /**
    * Wraps the text in a new BusinessKey, which replaces any earlier key object.
    */
   public void setBusinessKey(String businessKey)
   {
       this.businessKey = new BusinessKey(businessKey);
   }

   public void setBusinessKey(BusinessKey businessKey)
   {
       this.businessKey = businessKey;
   }

   public KeyedReference getKeyedReference()
   {
      return this.keyedReference;
   }

   public void setKeyedReference(KeyedReference keyedReference)
   {
      this.keyedReference = keyedReference;
   }
}
