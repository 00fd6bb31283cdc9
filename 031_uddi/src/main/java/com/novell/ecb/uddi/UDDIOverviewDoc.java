package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.Description;
import com.novell.uddiclient.datatype.OverviewDoc;
import com.novell.uddiclient.datatype.OverviewURL;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable wrapper for the client OverviewDoc. Public setters validate their input, while the
 * ...IN setters store client values without checks.
 */
public class UDDIOverviewDoc implements Serializable {

  private String overviewURL  = null;
  private ArrayList description = new ArrayList();
  /**
   * Becomes true once setDefaultDescription has run, after which setDescription keeps the default
   * at index 0 and replaces the rest.
   */
  private boolean defaultDesc = false; 
  private static int OVERVIEW_LENGTH = 255;


  public UDDIOverviewDoc () {
  }

  /**
   * Internal use only.
   */
  UDDIOverviewDoc (OverviewDoc overviewDoc) {
    // A missing OverviewURL leaves overviewURL null.
    OverviewURL overviewURL = overviewDoc.getOverviewURL ();
    if (overviewURL != null) {
      setOverviewURLIN (overviewURL.getText());
    }
    setDescriptionIN (overviewDoc.getDescription());
  }

  /**
   * Return the URL string if one is set.
   */
  public String getOverviewURL (){
    return (this.overviewURL);
  }


  /**
   * Set the URL string for the uddiOverviewDoc element.
   */
  public void setOverviewURL (String overviewURL) throws UDDIException{
    // Accepted lengths are 1 to 255 characters. Null or any other length throws and leaves the
    // current URL unchanged.
    if ( overviewURL == null || 0==overviewURL.length()
	 || overviewURL.length() > this.OVERVIEW_LENGTH) {
	throw new UDDIException (ResourceLoader.getMessage("INVALID_PARAM"));
    }
	
    this.overviewURL = overviewURL;
  }

  void setOverviewURLIN (String overviewURL){
    this.overviewURL = overviewURL;
}

  /**
   * Returns the internal list itself, so caller changes reach getOverviewDoc.
   */
  public List getDescription (){
    return this.description;
  }

  /**
   * Return the default <i>UDDIDescription</i> element, if 
   * one is set.
   */
  public UDDIDescription getDefaultDescription () {
    // Index 0 is treated as the default description.
    if (!description.isEmpty ()) {
      return (UDDIDescription)description.get (0);
    } else {
      return null;
    }
  }

  /**
   * Return the text string of the default <i>UDDIDescription</i> element, if 
   * one is set.
   */
  public String getDefaultDescriptionText () {
    if (!description.isEmpty ()) {
      return ((UDDIDescription)description.get (0)).getDescription ();
      } else {
      return null;
    }
  }

  /**
   * Sets the array of <i>UDDIDescription</i> elements for the uddiOverviewDoc element.  The input 
   * array of must contain one or more actual <i>UDDIDescription</i> objects.
   */
  public void setDescription (UDDIDescription[] UDDIDescription) throws UDDIException {
    if (UDDIDescription == null) {
      throw new UDDIException (ResourceLoader.getMessage("INVALID_ARRAY"));
    }
    int i;
    int len = UDDIDescription.length;
    if (len == 0) {
      throw new UDDIException (ResourceLoader.getMessage("INVALID_ARRAY"));
    }
    // Before any setDefaultDescription call, the list is replaced. After one, only the entries
    // behind the default are replaced, so the default keeps index 0.
    if (!defaultDesc) {
      description.clear();
    } else {
      while (description.size() > 1) {
        description.remove(1);
      }
    }
    for (i=0; i<len; i++) {
      if (UDDIDescription[i] == null) {
        throw new UDDIException (ResourceLoader.getMessage("INVALID_ARRAY"));
      }
      description.add(UDDIDescription[i]);
    }
  }

  /**
   * Sets the list of <i>UDDIDescription</i> elements for the 
   * <i>overviewDoc</i> element.  The input list of must contain 
   * one or more actual <i>UDDIDescription</i>
   */
  public void setDescription (List UDDIDescription) throws UDDIException {
    if (UDDIDescription == null) {
      throw new UDDIException (ResourceLoader.getMessage("INVALID_ARRAY"));
    }
    int i;
    int len = UDDIDescription.size();
    if (len == 0) {
      throw new UDDIException (ResourceLoader.getMessage("INVALID_ARRAY"));
    }
    if (!defaultDesc) {
      description.clear();
    } else {
      while (description.size() > 1) {
        description.remove(1);
      }
    }
    for (i=0; i<len; i++) {
      if (UDDIDescription.get(i) == null) {
        throw new UDDIException (ResourceLoader.getMessage("INVALID_ARRAY"));
      }
      description.add(UDDIDescription.get(i));
    }
  }

  void setDescriptionIN (List descriptions) {
    // An empty source list keeps the current descriptions.
    if (!descriptions.isEmpty()) {
      Description description1;
      int len = descriptions.size();
      description.clear();
      for (int i = 0; i < len; i++) {
        // Every element must be a client Description, otherwise the cast throws
        // ClassCastException.
        description1 = (Description)descriptions.get(i);
        description.add (new UDDIDescription (description1));
      }
    }
  }

  /**
   * Sets the <i>UDDIDescription</i> element for the 
   * <i>overviewDoc</i> element.
   */
  public void setDefaultDescription (UDDIDescription UDDIDescription) throws 
  UDDIException {
    if (UDDIDescription == null) {
      throw new UDDIException (ResourceLoader.getMessage("INVALID_PARAM"));
    }
    // Earlier entries shift right; a second call replaces the earlier default.
    if (defaultDesc && !description.isEmpty())
      description.remove(0);
    description.add(0,UDDIDescription);
    defaultDesc=true;
  }
  /**
    * Creates or returns an UDDI struct
    * associated with this object.  This object is used to pass UDDI data
    * associated with this object to the UDDI client.
    */
  OverviewDoc getOverviewDoc  () throws UddiException {
    // A new client object is built on every call. Descriptions are added in list order, and a null
    // URL is left unset.
    OverviewDoc overviewDoc = new OverviewDoc ();
    if (overviewURL != null) {
      overviewDoc.setOverviewURL (overviewURL);
    }
    int size = description.size();
    for (int i = 0; i < size; i++) {
      UDDIDescription descriptionIN = (UDDIDescription)description.get (i);
      overviewDoc.addDescription (descriptionIN.getDescriptionIN ());
    }
    return overviewDoc;
   }

}
