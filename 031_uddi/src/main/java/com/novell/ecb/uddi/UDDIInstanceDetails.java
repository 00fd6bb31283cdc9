package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.Description;
import com.novell.uddiclient.datatype.OverviewDoc;
import com.novell.uddiclient.datatype.binding.InstanceDetails;
import com.novell.uddiclient.datatype.binding.InstanceParms;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable wrapper for the UDDI client's InstanceDetails. Public setters validate their input,
 * while the package-private ...IN setters store values taken from client objects without any
 * checks.
 */
public class UDDIInstanceDetails implements Serializable {

  private String instanceParms = null;
  private ArrayList description = new ArrayList();
  private UDDIOverviewDoc overviewDoc = null;
  /**
   * Becomes true once setDefaultDescription has run. From then on, setDescription keeps the default
   * at index 0 and replaces the rest.
   */
  private boolean defaultDesc = false; 
  private static int INSTANCEPARMS_LENGTH = 41;



  public UDDIInstanceDetails (){
  }
/**
 * Internal use only.
 */
  UDDIInstanceDetails (String instanceParms, UDDIDescription[] UDDIDescription, UDDIOverviewDoc UDDIOverviewDoc) throws UDDIException {
     setInstanceParms(instanceParms);
     setDescription(UDDIDescription);
     setOverviewDoc(UDDIOverviewDoc); 
  }

/**
 * Internal use only.
 */
  UDDIInstanceDetails (String instanceParms, List UDDIDescription, UDDIOverviewDoc UDDIOverviewDoc) throws UDDIException {
     setInstanceParms(instanceParms);
     setDescription(UDDIDescription);
     setOverviewDoc(UDDIOverviewDoc); 
  }

/**
 * Internal use only.
 */
  UDDIInstanceDetails (InstanceDetails instanceDetails) {
    // Only parts present on the client object are copied. A missing part stays null, and an empty
    // description list leaves the list empty.
    InstanceParms instanceParms = instanceDetails.getInstanceParms ();
    if (instanceParms != null) {
      setInstanceParmsIN(instanceParms.getText());
    }
    setDescriptionIN(instanceDetails.getDescription());
    OverviewDoc overviewDoc = instanceDetails.getOverviewDoc ();
    if (overviewDoc != null) {
      setOverviewDocIN (new UDDIOverviewDoc (overviewDoc));
    }
  }

  /**
   * Return the InstanceParms string, or null if one is not set.
   */
  public String getInstanceParms (){
    return instanceParms;
  }

  /**
   * Set the InstanceParms string for the <i>instanceDetails</i> element.
   * <i>instanceParms</i> must not be null or empty string.
   */
  public void setInstanceParms (String instanceParms) throws UDDIException {
    // Accepted lengths are 1 to 41 characters. Null or any other length throws and leaves the
    // current value unchanged.
    if ( instanceParms == null || 0==instanceParms.length()
         || instanceParms.length() > this.INSTANCEPARMS_LENGTH) {
      throw new UDDIException (ResourceLoader.getMessage("INVALID_PARAM"));
    }

    this.instanceParms = instanceParms;
  }


  void setInstanceParmsIN (String instanceParms){
    this.instanceParms = instanceParms;
  }

  /**
   * Returns the internal list itself, so changes made by the caller alter what getInstanceDetails
   * sends.
   */
  public List getDescription (){
    return this.description;
  }

 /**
   * Return the default <i>UDDIDescription</i> element, if 
   * one is set.
   */
  public UDDIDescription getDefaultDescription () {
    // Index 0 counts as the default, whether it was put there by setDefaultDescription or by
    // setDescription.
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
   * Sets the array of <i>UDDIDescription</i> elements for the 
   * <i>instanceDetails</i> element.  The input array of must contain 
   * one or more actual <i>UDDIDescription</i>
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
    // Before any setDefaultDescription call, the old descriptions are replaced. After one, only the
    // entries behind the default are replaced, so the default stays at index 0.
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
   * <i>instanceDetails</i> element.  The input list of must contain 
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
    // An empty source list keeps the current descriptions instead of clearing them.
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
   * Inserts the given <i>UDDIDescription</i> as the default (first)
   * description of the <i>instanceDetails</i> element.
   */
  public void setDefaultDescription (UDDIDescription UDDIDescription) throws 
  UDDIException {
    if (UDDIDescription == null) {
      throw new UDDIException (ResourceLoader.getMessage("INVALID_PARAM"));
    }
    // Existing entries shift right; a second call replaces the earlier default.
    if (defaultDesc && !description.isEmpty())
      description.remove(0);
    description.add(0,UDDIDescription);
    defaultDesc=true;
  }

  /**
   * Return the <i>UDDIOverviewDoc</i> element, if 
   * one is set.
   */
  public UDDIOverviewDoc getOverviewDoc (){
    return overviewDoc;
  }

  /**
   * Set the <i>UDDIOverviewDoc</i> for the 
   * <i>instanceDetails</i> element.
   */
  public void setOverviewDoc (UDDIOverviewDoc UDDIOverviewDoc) throws UDDIException {
    if (UDDIOverviewDoc ==  null) {
      throw new UDDIException (ResourceLoader.getMessage("INVALID_PARAM"));
    }
    this.overviewDoc = UDDIOverviewDoc;
  }

  void setOverviewDocIN (UDDIOverviewDoc UDDIOverviewDoc){
    overviewDoc = UDDIOverviewDoc;
  }

  /**
    * Creates or returns an internal UDDI client objects that is used to pass UDDI
    * data associated with this object to the UDDI client.
    */
  InstanceDetails getInstanceDetails () throws UddiException {
    InstanceDetails instanceDetails = new InstanceDetails ();
    int size = description.size();
    for (int i = 0; i < size; i++) {
      UDDIDescription descriptionIN = (UDDIDescription)description.get (i);
      instanceDetails.addDescription (descriptionIN.getDescriptionIN ());
    }
    if (instanceParms != null) {
      InstanceParms instanceParmsIN = new InstanceParms (instanceParms);
      instanceDetails.setInstanceParms (instanceParmsIN);
    }
    if (overviewDoc != null) {
      instanceDetails.setOverviewDoc (overviewDoc.getOverviewDoc ());
    }
    return instanceDetails;
  }
}
