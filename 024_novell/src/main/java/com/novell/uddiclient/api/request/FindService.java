/*
 * Models a find_service request as a JDOM element. readXML takes maxRows and businessKey from
 * attributes, takes the first authInfo, findQualifiers, categoryBag and tModelBag children, and
 * collects every name child into a list. writeXML writes the non-null fields back under a new
 * find_service element that it appends to parent. The business key here is plain text written as
 * an attribute, and the names are kept as Name objects in a list that getName exposes directly.
 */
package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.CategoryBag;
import com.novell.uddiclient.datatype.FindQualifiers;
import com.novell.uddiclient.datatype.Name;
import com.novell.uddiclient.datatype.TModelBag;

import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

public final class FindService extends UddiElement implements 
                                                     java.io.Serializable
{
   private String maxRows;
   private AuthInfo authInfo;
   private String businessKey;
   private FindQualifiers findQualifiers;
   /**
    * Holds Name objects in document order; writeXML emits one name child per entry and none when
    * the list is empty.
    */
   private java.util.ArrayList name = new java.util.ArrayList();
   private CategoryBag categoryBag;
   private TModelBag tModelBag;
                                                                                      
   public static final String UDDI_TAG = "find_service";
   
   public FindService()
   {
   }

   /**
    * Sets only the business key; every other field stays null or empty and is omitted on output.
    */
   public FindService(String businessKey)
   {
      this.businessKey = businessKey;
   }

   public FindService(Element element) throws com.novell.uddiclient.UddiException
   {
               super(element);
               readXML(element);
   }

   public void readXML(Element element) throws com.novell.uddiclient.UddiException
   {
      Namespace namespace = element.getNamespace();

      maxRows = element.getAttributeValue("maxRows");
      // Attribute text; it is null when the attribute is missing, and writeXML then leaves the
      // attribute out.
      businessKey = element.getAttributeValue("businessKey");
     
      List list = element.getChildren("authInfo", namespace);
      int tot = list.size();
      if ( tot > 0 )
         authInfo = new AuthInfo((Element)list.get(0));
      
      list = element.getChildren("findQualifiers", namespace);
      tot = list.size();
      if ( tot > 0 )
          findQualifiers = new FindQualifiers((Element)list.get(0));
      
      // Every name child is appended, and the list is not cleared first, so calling readXML twice
      // on one object duplicates the names.
      list = element.getChildren("name", namespace);
      tot = list.size();
      for ( int i = 0; i < tot; i++ ) 
         name.add(new Name((Element)list.get(i)));
      
      list = element.getChildren("categoryBag", namespace);
      tot = list.size();
      if ( tot > 0 )
          categoryBag = new CategoryBag((Element)list.get(0));
      
      list = element.getChildren("tModelBag", namespace);
      tot = list.size();
      if ( tot > 0 )
          tModelBag = new TModelBag((Element)list.get(0));
   }

   public void writeXML(Element parent)
   {
      // A new element is built on each call and stored in the inherited field; the attributes go
      // first, then authInfo, findQualifiers, names, categoryBag and tModelBag.
      element = new Element(UDDI_TAG, NAMESPACE);
      element.setAttribute("generic", GENERIC);

      if (maxRows != null)
         element.setAttribute("maxRows", maxRows);
      if (businessKey != null)
         element.setAttribute("businessKey",businessKey);
      if (authInfo != null)
         authInfo.writeXML(element);
      if ( findQualifiers != null ) 
          this.findQualifiers.writeXML(element);
      for ( int i = 0; i < name.size(); i++ )
         ((Name)name.get(i)).writeXML(element);
      if ( categoryBag != null )
          this.categoryBag.writeXML(element);
      if ( tModelBag != null )
          this.tModelBag.writeXML(element);

      parent.addContent(element);
   }
                                                                                      
   public AuthInfo getAuthInfo()
   {
       return this.authInfo;
   }
   public java.lang.String getAuthInfoText()
   {
       // Requires authInfo to be set; otherwise it throws NullPointerException.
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
                                                                                                                
	public String getMaxRows()
    {
        return this.maxRows;
    }
   
    /**
     * Null or empty text returns Integer.MAX_VALUE, meaning no limit; "5" returns 5, and
     * non-numeric text throws NumberFormatException.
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

    public void setMaxRows(int maxrows)
    {
          this.maxRows = Integer.toString(maxrows);
    }
    public String getBusinessKey()
    {
        return this.businessKey;
    }

    public void setBusinessKey(String businessKey)
    {
        this.businessKey = businessKey;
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
     * Returns the live internal list, but setName(String[]) swaps in a new list, so a reference
     * taken before that call stops tracking this request.
     */
    public List getName()
    {
        return this.name;
    }
    public String[] getNames()
    {
        // Each entry is cast to Name; an empty list gives an empty array.
        String[] returned = new String[name.size()];
        int size = name.size();
                                                                                      
        for(int i=0; i< size; i++)
        {
            returned[i] = ((Name)this.name.get(i)).getText();
        }
        return returned;
    }
                                                                                                                
    /**
     * Clears the current list and copies the given elements in, so references from getName stay in
     * step; null or empty input leaves it empty.
     */
    public void setName(List name)
    {
     this.name.clear();
    if((name == null) || (name.size() == 0))
        return;
    this.name.addAll(name);
    }
    /**
     * Builds a new list instead of clearing the current one, so lists returned earlier by getName
     * keep the old names; a null array throws NullPointerException after the field has already
     * been replaced by an empty list.
     */
    public void setName(String[] names)
    {
        this.name = new java.util.ArrayList();
        for( int i=0; i < names.length; i ++ )
        {
                this.name.add(new Name(names[i]));
        }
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
}
