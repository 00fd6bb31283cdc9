/*
 * Models a find_business request as a JDOM element. readXML copies the maxRows attribute and the
 * first authInfo, findQualifiers, identifierBag, categoryBag, tModelBag and discoveryURLs children
 * into fields, and collects every name child into a list. writeXML rebuilds a find_business
 * element from those fields, skips the null ones and appends the result to the parent. The names
 * live in one list that getName exposes directly and that both setName overloads clear and refill
 * in place, so a reference held by a caller follows every change.
 */
package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.CategoryBag;
import com.novell.uddiclient.datatype.FindQualifiers;
import com.novell.uddiclient.datatype.IdentifierBag;
import com.novell.uddiclient.datatype.Name;
import com.novell.uddiclient.datatype.TModelBag;
import com.novell.uddiclient.datatype.entity.DiscoveryURLs;

import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

public final class FindBusiness extends UddiElement implements 
                                                     java.io.Serializable
{
	private String maxRows;
   private AuthInfo authInfo;
                                                                                      
   private FindQualifiers findQualifiers;
   /**
    * Holds Name objects in document order and is never null; writeXML emits one name child per
    * entry, so an empty list writes no names.
    */
   private java.util.ArrayList name = new java.util.ArrayList();
                                                                                                                
   private IdentifierBag identifierBag;
   private CategoryBag categoryBag;
   private TModelBag tModelBag;
   private DiscoveryURLs discoveryURLs;
                                                                                                           
	public static final String UDDI_TAG = "find_business";

   public FindBusiness(){}

   /**
    * Wraps the token in an AuthInfo; all search criteria start out null or empty.
    */
   public FindBusiness(String uddiAuthToken)
   {
        this.authInfo = new AuthInfo(uddiAuthToken);
   } 
   	   
   public FindBusiness(Element element) throws com.novell.uddiclient.UddiException
   {
               super(element);
               readXML(element);
   }

   /**
    * For the single-valued children only the first match in the element's namespace is kept, and
    * fields missing from the input keep whatever value they already had.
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
      
      // Every name child is appended, not just the first; the list is not cleared first, so
      // calling readXML again on the same object adds the names a second time.
      list = element.getChildren("name", namespace);
      tot = list.size();
      for ( int i = 0; i < tot; i++ ) 
         name.add(new Name((Element)list.get(i)));
                                                                                                                
      list = element.getChildren("identifierBag", namespace);
      tot = list.size();
      if ( tot > 0 )
          identifierBag = new IdentifierBag((Element)list.get(0));
                                                                                                                
      list = element.getChildren("categoryBag", namespace);
      tot = list.size();
      if ( tot > 0 )
          categoryBag = new CategoryBag((Element)list.get(0));
                                                                                                                
      list = element.getChildren("tModelBag", namespace);
      tot = list.size();
      if ( tot > 0 )
          tModelBag = new TModelBag((Element)list.get(0));
                                                                                                                
      list = element.getChildren("discoveryURLs", namespace);
      tot = list.size();
      if ( tot > 0 )
          discoveryURLs = new DiscoveryURLs((Element)list.get(0));
   }

   public void writeXML(Element parent)
   {
      // A fresh element is built on each call and stored in the inherited field, so each call
      // appends one more find_business element to parent.
      element = new Element(UDDI_TAG, NAMESPACE);
      element.setAttribute("generic", GENERIC);

      if (maxRows != null)
         element.setAttribute("maxRows", maxRows);
      // The order of these calls sets the child order: authInfo, findQualifiers, the names in list
      // order, identifierBag, categoryBag, tModelBag, discoveryURLs.
      if (authInfo != null)         authInfo.writeXML(element);
      if ( findQualifiers != null )         
          this.findQualifiers.writeXML(element);
      int size = name.size();
      for ( int i = 0; i < size; i++ )
      {
         ((Name)name.get(i)).writeXML(element);
      }
      if ( identifierBag != null )
         this.identifierBag.writeXML(element);                                                                                                                
      if ( categoryBag != null )
          this.categoryBag.writeXML(element);                                                                                                                
      if ( tModelBag != null )     
         this.tModelBag.writeXML(element);    
      if ( discoveryURLs != null )
           this.discoveryURLs.writeXML(element);

      parent.addContent(element);
   }
                                                                                      
public AuthInfo getAuthInfo()
{
    return this.authInfo;
}
/**
 * Requires authInfo to be set; otherwise it throws NullPointerException.
 */
public java.lang.String getAuthInfoText()
{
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
	 * Parses base 10 with no default: "20" gives 20, but a null maxRows or non-numeric text throws
	 * NumberFormatException, so callers check getMaxRows first when the attribute may be absent.
	 */
	public int getMaxRowsInt()
   {
          return Integer.parseInt(maxRows, 10);
   }
   public void setMaxRows(int maxrows)
   {
          // Stores the decimal text with no range check, so 0 becomes "0".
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
                                                                                                                
/**
 * Returns the internal list itself, not a copy; adding or removing Name objects through it changes
 * what writeXML emits.
 */
public List getName()
{
    return this.name;
}
/**
 * Each entry is cast to Name, so the list must hold only Name objects or a ClassCastException
 * follows; an empty list gives an empty array.
 */
public String[] getNames()
{
    String[] returned = new String[name.size()];
    int size = name.size();
                                                                                      
    for(int i=0; i< size; i++)
    {
        returned[i] = ((Name)this.name.get(i)).getText();
    }
    return returned;
}
                                                                                                                
/**
 * Clears the existing list and copies the given elements into it, so a list obtained earlier from
 * getName sees the new contents; null or empty input leaves the list empty. The caller's list
 * itself is not kept.
 */
public void setName(List name)
{
    this.name.clear();
    if((name == null) || (name.size() == 0))
        return;
    this.name.addAll(name);
}
/**
 * Clears and refills the same list, wrapping each string in a Name; a null array throws
 * NullPointerException after the list has already been cleared.
 */
public void setName(String[] names)
{
    name.clear();
    for( int i=0; i < names.length; i ++ )
    {
            this.name.add(new Name(names[i]));
    }
}
                                                                                                                
public IdentifierBag getIdentifierBag()
{
    return this.identifierBag;
}
public void setIdentifierBag(IdentifierBag identifierBag)
{
    this.identifierBag = identifierBag;
}
                                                                                                                
public CategoryBag getCategoryBag()
{
    return this.categoryBag;
}
public void setCategoryBag(CategoryBag categoryBag)
{
    this.categoryBag = categoryBag;
}
                                                                                                                
public TModelBag getTModelBag()
{
    return this.tModelBag;
}
public void setTModelBag(TModelBag tModelBag)
{
    this.tModelBag = tModelBag;
}
                                                                                                                
public DiscoveryURLs getDiscoveryURLs()
{
    return this.discoveryURLs;
}
public void setDiscoveryURLs(DiscoveryURLs discoveryURLs)
{
      this.discoveryURLs = discoveryURLs;
}                                                                                                                
}
