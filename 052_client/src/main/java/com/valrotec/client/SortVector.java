package com.valrotec.client;

import java.net.InetAddress;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is a jazzed up vector class that provides a vector that is always
 * sorted by some value within the items that provide it. When an object is
 * added to the vector, if it is an interfaceCompare then it uses the interface
 * to find its position within the vector, if not then it uses the objects
 * toString() method.
 */
public class SortVector extends Vector implements interfaceXMLSerialize 
{

  /**
   * Utility routine like BinarySearch()
   */
  private synchronized int findElement(interfaceCompare objectTest) {

    int nIndexLow = 0;
    int nIndexHigh = size() - 1;
    int nIndexMid = (nIndexLow + nIndexHigh) / 2;
    int stringCompare;
    
    while (nIndexLow <= nIndexHigh) {
      stringCompare = objectTest.compare(elementAt(nIndexMid));
      if (stringCompare < 0)
        nIndexHigh = nIndexMid - 1;
      else if (stringCompare > 0)
        nIndexLow = nIndexMid + 1;
      else
        return nIndexMid;
      nIndexMid = (nIndexLow + nIndexHigh) / 2;
    }
    // Example: when the search ends with nIndexLow 3, the value is -4, and the caller inserts at
    // 3.
    return -(nIndexLow + 1);
  }

  /*
   * serializeToXML() Method to serialize the given object to XML
   */
  public String serializeToXML() {
    StringBuffer xml_value = new StringBuffer();
    String type = null;
    String result = null;

    // An empty vector serializes to an empty string with no sortvector tag.
    if (!isEmpty() && elementCount > 0) 
    {
        // The array type is taken from the first element.
        Object oElement = elementAt(0);
        String typeName = oElement.getClass().getName();
        if( oElement instanceof interfaceXMLSerialize ) 
        {
            type = typeName+"[]";
        }
        else if( oElement instanceof String ) 
        {
            type = "xsd:string[]";
        }
        else if( oElement instanceof Boolean ) 
        {
            type = "xsd:boolean[]";
        }
        else if( oElement instanceof Double ) 
        {
            type = "xsd:double[]";
        }
        else if( oElement instanceof Float ) 
        {
            type = "xsd:float[]";
        }
        else if( oElement instanceof Long ) 
        {
            type = "xsd:long[]";
        }
        else if( oElement instanceof Integer ) 
        {
            type = "xsd:int[]";
        }
        else if( oElement instanceof Byte ) 
        {
            type = "nas:byte[]";
        }
        else if( oElement instanceof Date ) 
        {
            type = "nas:date[]";
        }
        else if( oElement instanceof InetAddress ) 
        {
            type = "nas:ipaddress[]";
        }
        else if( oElement instanceof IPAddress_Client ) 
        {
            type = "nas:ippair[]";
        }
        else
        {
            throw new IllegalStateException( "Unknown SortVector element: can't serialize to XML" );
        }        
        xml_value.append(XMLApplianceSOAPParser.buildTag(
                         "sortvector", null, type));

        for (int i = 0; i < elementCount; i++) {

          /*
           * Elements implementing interfaceXMLSerialize serialize themselves
           * inside an item tag; other elements are written as their string value.
           */
          if (oElement instanceof interfaceXMLSerialize) 
          {
              xml_value.append (XMLApplianceSOAPParser.buildTag ("item"));
              xml_value.append (
                      ((interfaceXMLSerialize) elementAt(i)).serializeToXML());
              xml_value.append (XMLApplianceSOAPParser.buildCloseTag ("item"));
          }
          else 
          {
              if( oElement instanceof java.util.Date )
              {
                  // Dates are written as epoch milliseconds, not as text.
                  result = Long.toString(((java.util.Date)elementAt(i)).getTime());
              }
              else
              {
                  result = elementAt(i).toString();
              }
              xml_value.append(XMLApplianceSOAPParser.buildTag("item", result));
          }
        }

        xml_value.append(XMLApplianceSOAPParser
                         .buildCloseTag("sortvector"));
      }
      return xml_value.toString();

    }
  /**
   * Method to de-serialize the given object from XML
   */
  public void deserializeFromXML(Hashtable parsed, XMLPositionState xmlState) {
      TAPNamedValue entry;

      Vector vTemp;
      entry = (TAPNamedValue) parsed.get("sortvector");
      if( null != entry )
      {
          vTemp = (Vector)entry.getValue();
          for( int i = 0 ; i < vTemp.size() ; i++ )
          {
              addElement(((TAPNamedValue)vTemp.elementAt(i)).getValue());
          }
          return;
      }
  }

  /**
   * String-ordered counterpart for elements without interfaceCompare. Elements must order
   * consistently by their toString.
   */
  private synchronized int findElement(String stringTest) {

    int nIndexLow = 0;
    int nIndexHigh = size() - 1;
    int nIndexMid = (nIndexLow + nIndexHigh) / 2;
    int stringCompare;

    while (nIndexLow <= nIndexHigh) {
      stringCompare = stringTest.compareTo(elementAt(nIndexMid).toString());
      if (stringCompare < 0)
        nIndexHigh = nIndexMid - 1;
      else if (stringCompare > 0)
        nIndexLow = nIndexMid + 1;
      else
        return nIndexMid;
      nIndexMid = (nIndexLow + nIndexHigh) / 2;
    }
    return -(nIndexLow + 1);
  }

  /**
   * Searches by interfaceCompare when the probe implements it, otherwise by toString. A null probe
   * throws.
   */
  public synchronized Object findElement(Object objectTest) {
    int nIndex;

    if (objectTest instanceof interfaceCompare)
      nIndex = findElement((interfaceCompare) objectTest);
    else
      nIndex = findElement(objectTest.toString());

    if (nIndex < 0)
      return null;

    // We found the object in the list, so return it.

    return elementAt(nIndex);
  }

  public final int indexOfElement(Object objectTest) {
    int nIndex;

    if (objectTest instanceof interfaceCompare)
      nIndex = findElement((interfaceCompare) objectTest);
    else
      nIndex = findElement(objectTest.toString());

    if (nIndex < 0)
      return -1;

    // We found the object in the list, so return its index.

    return nIndex;
  }

  // This fails if element is of the wrong type for searching.

  public final synchronized void sortElement(Object objectNew)
      throws IllegalArgumentException {
    int nIndex;

    if (objectNew instanceof interfaceCompare)
      nIndex = findElement((interfaceCompare) objectNew);
    else
      nIndex = findElement(objectNew.toString());

    // A match replaces the existing element, so two elements never compare equal; a new one goes
    // in at the decoded insertion point.
    if (nIndex < 0)
      // We did not find the object in the list, so insert it.
      insertElementAt(objectNew, -nIndex - 1);
    else
      setElementAt(objectNew, nIndex);
  }

  /**
   * Adds each element of the array at its sorted position.
   */
  public final synchronized void sortElements(Object[] rgoObject)
      throws IllegalArgumentException {
    for(int i=0; i < rgoObject.length; i++)
      sortElement (rgoObject[i]);
  }

  /**
   * Dump method for debugging.
   */
  public synchronized String dump() {
    StringBuffer buffer = new StringBuffer();

    buffer.append("[ ");
    for (int i = 0; i < size(); i++) {
      if (i > 0)
        buffer.append("\r\n  ");
      buffer.append(elementAt(i).toString());
    }
    buffer.append(" ]");
    return buffer.toString();
  }
}
