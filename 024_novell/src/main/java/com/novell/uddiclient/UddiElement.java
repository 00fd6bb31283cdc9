/*
 * Holds a JDOM element for a UDDI v2 message and writes it back out. Subclasses replace readXML
 * and writeXML with their own field handling.
 */
package com.novell.uddiclient;

import com.novell.uddiclient.soap.SoapFault;

import java.io.Serializable;

import org.jdom.Element;
import org.jdom.Namespace;

public class UddiElement implements Serializable {
  protected Element element;

  public static final String GENERIC = "2.0";
  public static final Namespace NAMESPACE =
    Namespace.getNamespace("urn:uddi-org:api_v2");
  public static final Namespace SOAPNS =
    Namespace.getNamespace("SOAP-ENV", "http://schemas.xmlsoap.org/soap/envelope/");

  protected UddiElement() {
  }

  public UddiElement(Element in) throws UddiException {
    if (in == null)
      throw new IllegalArgumentException("in == null");

    // An element whose name starts with Fault is read as a SOAP fault and thrown inside a
    // UddiException, so no object is created for it.
    if (in.getName().startsWith("Fault")) {
      SoapFault fault = new SoapFault();
      fault.readXML(in);
      UddiException ue = new UddiException();
      ue.setSoapFault(fault);
      throw ue;
    }

    element = in;
  }

  /**
   * Does nothing here; subclass Element constructors call super(in) first and then their own
   * readXML.
   */
  public void readXML(Element in) throws UddiException {
  }

  public void writeXML(Element out) {
    if (element != null)
      out.addContent(element);
  }

  public String toString() {
    // The no-argument constructor leaves element null; fall back to the default description then.
    if (element == null)
      return super.toString();
    return element.toString();
  }
}
