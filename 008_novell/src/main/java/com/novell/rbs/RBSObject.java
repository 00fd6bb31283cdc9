/*
 * Wraps one directory entry so its Description and rbsXMLInfo attributes can be read and written
 * as a string and as a JDOM tree. The attribute details live in nsObj, which comes from the
 * NSObject constructor, from setNSObject, or from a lazy lookup in verifyNSObject that each
 * accessor runs first. Values go through NSModel on that same NSObject, and update() then hands it
 * to the namespace. rbsXMLInfo is stored as one XML string under an rbs-xml-info root and is
 * parsed without validation or external entities.
 */
package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Parent class for all RBS objects.
 * This class provides common functionality for getting/setting attributes,
 * updating an object from the directory, getting the object's info from
 * the directory, etc.
 *
 */
public class RBSObject implements Serializable
{
  // Resolves every external entity to empty content so stored XML cannot pull in outside resources
  private static final EntityResolver EMPTY_ENTITY_RESOLVER =
    (publicId, systemId) -> new InputSource(new StringReader(""));

  /**
   * Directory entry being wrapped; both public constructors set it, and it is passed with nsObj to
   * every NSModel call.
   */
  protected ObjectEntry oe = null;
  /**
   * Namespace of oe's object type; it is cast to AdminNamespace for the details lookup and the
   * update, so it must implement that interface too.
   */
  protected NDSNamespace ns = null;
  /**
   * Loaded attribute values for oe; null until the NSObject constructor, setNSObject or
   * verifyNSObject fills it.
   */
  protected NSObject nsObj = null;

  // C::TOR
  private RBSObject()
  {
  }

  public RBSObject(ObjectEntry objectOE)
  {
    oe = objectOE;
    ns = (NDSNamespace)oe.getObjectType().getNamespace();
  }

  /**
   * Takes an already loaded NSObject, so later accessors skip the directory lookup in
   * verifyNSObject.
   */
  public RBSObject(NSObject obj)
  {
    nsObj = obj;
    oe = nsObj.getObjectEntry();
    ns = (NDSNamespace)oe.getObjectType().getNamespace();
  }

  public void setNSObject(NSObject newObj)
  {
    nsObj = newObj;
  }

  /**
   * Looks the details up only once, so an nsObj that is already set keeps any edits not yet sent
   * by update().
   */
  public void verifyNSObject() throws SPIException
  {
    if (nsObj == null)
    {
      nsObj = ((AdminNamespace)ns).getDetails(oe);
    }
  }

  /**
   * Sends nsObj as it is and does not call verifyNSObject, so nsObj must already have been filled
   * by an accessor, setNSObject or the NSObject constructor.
   */
  public void update() throws SPIException,SnapinVetoException
  {
    ((AdminNamespace)ns).update(nsObj);
  }

  public ObjectEntry getObjectEntry()
  {
    return oe;
  }

  public String getDescription() throws SPIException,NamespaceException
  {
    verifyNSObject();
    String values[] = NSModel.getStrings(oe, nsObj, "Description");
    if (values != null)
    {
      // Only the first value of a multi-valued Description is returned.
      return values[0];
    }
    else
    {
      return null;
    }
  }

  public void setDescription(String description)
    throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException
  {
    verifyNSObject();

    // Null and empty descriptions are treated alike; both pass null instead of a one-element
    // array.
    if ( (description == null) || (description.length() == 0) )
    {
      NSModel.setStrings(oe, nsObj, "Description", null);
    }
    else
    {
      NSModel.setStrings(oe, nsObj, "Description", new String[] {description});
    }
  }

  public Document getrbsXMLInfo() throws SPIException, JDOMException
  {
    verifyNSObject();

    Document doc = null;
    String values[] = NSModel.getStrings(oe, nsObj, "rbsXMLInfo");
    if (values != null)
    {
      // Non-validating parse; with the empty-entity resolver, no DTD or external entity is
      // fetched. A parse error propagates as JDOMException.
      SAXBuilder saxBuilder = new SAXBuilder(false);
      saxBuilder.setEntityResolver(EMPTY_ENTITY_RESOLVER);
      doc = saxBuilder.build(new StringReader(values[0]));
    }
    return doc;
  }

  public void setrbsXMLInfo(Document doc)
    throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException,
           IOException
  {
    verifyNSObject();

    if (doc == null)
    {
      NSModel.setStrings(oe, nsObj, "rbsXMLInfo", null);
    }
    else
    {
      XMLOutputter xmlOutputter = new XMLOutputter();
      String docString = xmlOutputter.outputString(doc);
      if (docString.length() == 0)
      {
        NSModel.setStrings(oe, nsObj, "rbsXMLInfo", null);
      }
      else
      {
        NSModel.setStrings(oe, nsObj, "rbsXMLInfo", new String[] {docString});
      }
    }
  }

  /**
   * Returns the first child of the stored root with the given tag, or null when the attribute is
   * absent, the tag is missing or the text fails to parse.
   */
  public Element getrbsXMLInfo(String elementTag) throws SPIException, JDOMException
  {
    verifyNSObject();

    Element element = null;
    String values[] = NSModel.getStrings(oe, nsObj, "rbsXMLInfo");
    if (values != null)
    {
      SAXBuilder saxBuilder = new SAXBuilder(false);
      saxBuilder.setEntityResolver(EMPTY_ENTITY_RESOLVER);
      Document doc = null;
      try
      {
        doc = saxBuilder.build(new StringReader(values[0]));
      }
      catch (org.jdom.JDOMException jDom)
      {
        return null;
      }
      Element el = doc.getRootElement().getChild(elementTag);
      if (el != null)
      {
        // clone() gives a detached element, so the caller can edit it or pass it to
        // setrbsXMLInfo(Element) while the parsed tree is left alone.
        element = (Element)el.clone();
      }
    }
    return element;
  }

  /**
   * Replaces the first same-named child of the stored root with newElement, or starts a new
   * rbs-xml-info root, then writes the whole document back as one value. newElement must have no
   * parent, because JDOM will not add content that is attached elsewhere.
   */
  public void setrbsXMLInfo(Element newElement)
    throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException,
           IOException, JDOMException
  {
    verifyNSObject();

    Document doc = null;
    String values[] = NSModel.getStrings(oe, nsObj, "rbsXMLInfo");
    if (values != null)
    {
      // First, see if we have an rbs-xml-info document currently
      SAXBuilder saxBuilder = new SAXBuilder(false);
      saxBuilder.setEntityResolver(EMPTY_ENTITY_RESOLVER);
      doc = saxBuilder.build(new StringReader(values[0]));
      Element rootElement = doc.getRootElement();
      String elementName = newElement.getName();
      Element oldElement = rootElement.getChild(elementName);
      if (oldElement != null)
      {
        // The old child is removed and the new one appended, so the replacement ends up last among
        // the root's children, not at the old position.
        rootElement.removeContent(oldElement);
      }
      if (newElement != null)
      {
        rootElement.addContent(newElement);
      }
    }
    else
    {
      if (newElement != null)
      {
        // there is no rbs-xml-info document, so create one
        doc = new Document(new Element("rbs-xml-info"));
        doc.getRootElement().addContent(newElement);
      }
    }

    if (doc != null)
    {
      XMLOutputter xmlOutputter = new XMLOutputter();
      String docString = xmlOutputter.outputString(doc);
      NSModel.setStrings(oe, nsObj, "rbsXMLInfo", new String[] {docString});
    }
  }
}
