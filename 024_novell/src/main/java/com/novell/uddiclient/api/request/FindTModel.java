/*
 * Models a find_tModel request as a JDOM element. readXML reads the maxRows attribute and the
 * first authInfo, findQualifiers, name, identifierBag and categoryBag children. writeXML emits the
 * non-null fields in that same order under a new element that it appends to parent. Unlike the
 * business and service requests, this one holds a single Name rather than a list, so any further
 * name children in the input are dropped.
 */
package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.CategoryBag;
import com.novell.uddiclient.datatype.FindQualifiers;
import com.novell.uddiclient.datatype.IdentifierBag;
import com.novell.uddiclient.datatype.Name;

import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

public final class FindTModel extends UddiElement implements 
                                                     java.io.Serializable
{
  private String maxRows;

  private AuthInfo authInfo;

  private FindQualifiers findQualifiers;

  /**
   * Single name criterion; when it is null, no name child is written.
   */
  private Name name;

  private IdentifierBag identifierBag;

  private CategoryBag categoryBag;
                                                                                                                
 public static final String UDDI_TAG = "find_tModel";
  
  /**
   * Every field starts null, so writeXML on a fresh object emits just the element with its generic
   * attribute.
   */
  public FindTModel(){}
   	   
  public FindTModel(Element element) throws com.novell.uddiclient.UddiException
  {
      super(element);
      readXML(element);
  }

  /**
   * Children are matched in the element's own namespace and only the first of each kind is kept; a
   * field missing from the input keeps any value it already had.
   */
  public void readXML(Element element) throws com.novell.uddiclient.UddiException
  {
     Namespace namespace = element.getNamespace();

     maxRows = element.getAttributeValue("maxRows");

     List list = element.getChildren("authInfo", namespace);
     int tot = list.size();
     if (tot > 0)
       authInfo = new AuthInfo(
                (Element) list.get(0));

     list = element.getChildren("findQualifiers", namespace);
     tot = list.size();
     if (tot > 0)
       findQualifiers = new FindQualifiers(
                        (Element) list.get(0));

     // Only the first name child is kept; further ones are ignored.
     list = element.getChildren("name", namespace);
     tot = list.size();
     if (tot > 0)
       name = new Name((Element)list.get(0));

     list = element.getChildren("identifierBag", namespace);
     tot = list.size();
     if (tot > 0)
       identifierBag = new IdentifierBag((Element)list.get(0));

     list = element.getChildren("categoryBag", namespace);
     tot = list.size();
     if (tot > 0)
       categoryBag = new CategoryBag((Element)list.get(0));
  }

  public void writeXML(Element parent)
  {
     // A fresh element is built on each call and stored in the inherited field, so each call
     // appends one more find_tModel element to parent.
     element = new Element(UDDI_TAG, NAMESPACE);
     element.setAttribute("generic", GENERIC);  

     if (maxRows != null)
       element.setAttribute("maxRows", maxRows);
     
     if(authInfo != null)
         this.authInfo.writeXML(element);

     if (findQualifiers != null)
       findQualifiers.writeXML(element);
                                                                                                                
     if (name != null)
       name.writeXML(element);
                                                                                                                
     if (identifierBag != null)
       identifierBag.writeXML(element);
                                                                                                                
     if (categoryBag != null)
       categoryBag.writeXML(element);
                                                                                                                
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
                                                                                                                
  public String getMaxRows()
  {
         return this.maxRows;
  }

  public void setMaxRows(String maxRows)
  {
  	this.maxRows = maxRows;
  }

  /**
   * No default: "15" gives 15, but a null maxRows or non-numeric text throws
   * NumberFormatException.
   */
  public int getMaxRowsInt()
  {
  	return Integer.parseInt(this.maxRows);
  }

  public void setMaxRows(int maxrows)
  {
     // Stores the decimal text with no range check, so 50 becomes "50".
     this.maxRows = Integer.toString(maxrows);
  }
 
  public FindQualifiers getFindQualifiers()
  {
      return this.findQualifiers;
  }
  public void setFindQualifiers(FindQualifiers findQualifiers)
  {
       this.findQualifiers = findQualifiers;
  }
                                                                                                                
  public Name getName()
  {
     return this.name;
  }
  public String getNameText()
  {
      // Requires a name to be set; otherwise it throws NullPointerException.
      return this.name.getText();
  }
  public void setName(Name name)
  {
      this.name = name;
  }
  /**
   * Builds the Name through its no-argument constructor and setText, replacing any earlier Name
   * object rather than changing it, so a Name obtained earlier from getName is left as it was.
   */
  public void setName(String name)
  {
       this.name = new Name();
       this.name.setText(name);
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
}
