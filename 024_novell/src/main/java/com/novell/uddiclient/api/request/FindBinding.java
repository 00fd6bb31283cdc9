/*
 * Models a find_binding request as a JDOM element. readXML fills the fields from an incoming
 * element's maxRows and serviceKey attributes and its first authInfo, findQualifiers and tModelBag
 * children. writeXML turns the same fields back into a new element appended to a parent and leaves
 * out every field that is null, so a request can be built up through a constructor or the setters
 * before writeXML is called. maxRows is kept as text and converted only by getMaxRowsInt.
 */
package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.FindQualifiers;
import com.novell.uddiclient.datatype.TModelBag;

import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

public final class FindBinding extends UddiElement implements 
                                                     java.io.Serializable
{
   /**
    * Wrapper for the auth token; when it is null, no authInfo child is written.
    */
   private AuthInfo authInfo;

   /**
    * Raw attribute text, so it round-trips unchanged; getMaxRowsInt gives the numeric view.
    */
   private String maxRows;
   private String serviceKey;
   private FindQualifiers findQualifiers;
   private TModelBag tModelBag;
   
   public static final String UDDI_TAG = "find_binding";

   public FindBinding(){}

   /**
    * Sets only the service key and tModelBag; every other field stays null and is omitted by
    * writeXML.
    */
   public FindBinding(String serviceKey, TModelBag tModelBag)
   {
      this.serviceKey = serviceKey;
      this.tModelBag = tModelBag;
   } 

   public FindBinding(Element element) throws com.novell.uddiclient.UddiException
   {
      super(element);
      readXML(element);
   }
   
  /**
   * Children are matched in the element's own namespace, and for each kind only the first match is
   * kept; a missing attribute yields null. Fields absent from the input are not cleared, so
   * reading into an object that already holds values keeps them.
   */
  public void readXML(Element element) throws com.novell.uddiclient.UddiException
  {
     Namespace namespace = element.getNamespace();
                                
     maxRows = element.getAttributeValue("maxRows");
     serviceKey = element.getAttributeValue("serviceKey");
     
     List list = element.getChildren("authInfo", namespace);
     int tot = list.size();
     if ( tot > 0 )
     {
          authInfo = new AuthInfo((Element)list.get(0));
     }
     
     list = element.getChildren("findQualifiers", namespace);
     tot = list.size();
     if ( tot > 0 )
         findQualifiers = new FindQualifiers((Element)list.get(0));

     list = element.getChildren("tModelBag", namespace);
     tot = list.size();
     if ( tot > 0 )
         tModelBag = new TModelBag((Element)list.get(0));         
   }

  public void writeXML(Element parent)
  { 
     // A new element is built on each call and stored in the inherited field, so calling writeXML
     // twice appends two separate find_binding elements to parent.
     element = new Element(UDDI_TAG, NAMESPACE);
     element.setAttribute("generic", GENERIC); 

     if (maxRows != null)
        element.setAttribute("maxRows", maxRows);
     if (serviceKey != null)
        element.setAttribute("serviceKey",serviceKey);
            
     // The order of these calls sets the order of the child elements: authInfo, then
     // findQualifiers, then tModelBag.
     if (authInfo != null)
         authInfo.writeXML(element);
     if (findQualifiers != null)
         findQualifiers.writeXML(element);
     if (tModelBag != null)
         tModelBag.writeXML(element);

     parent.addContent(element);
  }

   public AuthInfo getAuthInfo()
   {
      return this.authInfo;
   }
   /**
    * Requires authInfo to be set; with a null authInfo this throws NullPointerException.
    */
   public String getAuthInfoText()
   {
      return this.authInfo.getText();
   }
   public void setAuthInfo(AuthInfo authInfo)
   {
        this.authInfo = authInfo;
   }
   public void setAuthInfo(String authHandle)
   {
       this.authInfo = new AuthInfo(authHandle);

   }
   public String getMaxRows()
   {
      return this.maxRows;
   }
   /**
    * Null or empty text means no limit and returns Integer.MAX_VALUE (2147483647); "25" returns
    * 25, while non-numeric text such as "abc" throws NumberFormatException.
    */
   public int getMaxRowsInt()
   {
      if((maxRows != null) && (!maxRows.equals("")))
        return Integer.parseInt(maxRows);
      else  
        return Integer.MAX_VALUE;
   }

   public void setMaxRows(String maxRows)
   {
        this.maxRows = maxRows;
   }
   /**
    * Stores the decimal text with no range check, so 10 becomes "10" and -5 becomes "-5".
    */
   public void setMaxRows(int maxRows)
   {
      this.maxRows = Integer.toString(maxRows);

   }
   public String getServiceKey()
   {
      return this.serviceKey;
   }
   public void setServiceKey(String serviceKey)
   {
        this.serviceKey = serviceKey;
   }
   
   public FindQualifiers getFindQualifiers()
   {
      return this.findQualifiers;
   }   
   public void setFindQualifiers(FindQualifiers findQualifiers)
   {
        this.findQualifiers = findQualifiers;
   }
   
   public TModelBag getTModelBag()
   {
      return this.tModelBag;
   }
   public void setTModelBag(TModelBag tModelBag)
   {                      
        this.tModelBag = tModelBag;
   }
}
