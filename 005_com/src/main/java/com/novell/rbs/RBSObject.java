/*
 * Wraps one directory object entry and gives read and write access to its Description attribute
 * and to an XML document stored as a string in its rbsXMLInfo attribute. The constructors cache
 * the entry, its object class name, its namespace, and whether that namespace reports NVDS
 * support. The object details (NSObject) are fetched from the namespace lazily. Every accessor
 * calls verifyNSObject first, so the details are loaded at most once unless setNSObject replaces
 * them. Setters pass new values to NSModel on the cached NSObject, and update() hands that same
 * object back to the namespace.
 */
package com.novell.rbs;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.SchemaUtil;
import com.novell.application.console.snapin.ObjectEntry;

import java.io.Serializable;
import java.io.StringReader;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class RBSObject implements Serializable
{
   protected ObjectEntry oe = null;
   protected AdminNamespace ns = null;
   /**
    * Null until it is passed to the NSObject constructor or setNSObject, or until verifyNSObject
    * or getNSObject fetches it with ns.getDetails.
    */
   protected NSObject nsObj = null;
   protected String objectClassName = null;
   protected boolean isNVDS = false;

   public RBSObject(ObjectEntry objectOE)
   {
      oe = objectOE;
      objectClassName = oe.getObjectType().getName();

      ns = oe.getAdminNamespace();
      try {
         // Any exception thrown by the capability check is swallowed, so a failed check reads the
         // same as an unsupported one.
         isNVDS = ns.isSupported("NVDS");
      } catch ( Exception exc ) {
         // isNVDS stays false if the check fails
      }
   }

   public RBSObject(NSObject obj)
   {
      nsObj = obj;
      // The entry is taken from the supplied object, so the details are already loaded and are not
      // fetched again.
      oe = nsObj.getObjectEntry();
      objectClassName = oe.getObjectType().getName();

      ns = oe.getAdminNamespace();
      try {
         isNVDS = ns.isSupported("NVDS");
      } catch ( Exception exc ) {
         // isNVDS stays false if the check fails
      }
   }

   public void setNSObject(NSObject newObj)
   {
      nsObj = newObj;
   }

   /**
    * Once nsObj is set it is never refreshed here, so values read later come from the first fetch.
    */
   public void verifyNSObject()
      throws com.novell.admin.common.exceptions.SPIException
   {
      if ( nsObj == null )
         nsObj = ns.getDetails(oe);
   }

   public com.novell.admin.ns.NSObject getNSObject()
      throws com.novell.admin.common.exceptions.SPIException
   {
     if ( nsObj == null )
      nsObj = ns.getDetails(oe);
     return nsObj;
   }

  public void update()
      throws com.novell.admin.common.exceptions.SPIException,
             com.novell.application.console.snapin.SnapinVetoException,
             com.novell.admin.ns.NamespaceException
   {
      // Sends whatever the cached nsObj holds, so the set methods must have run on this same
      // instance beforehand.
      ns.update(nsObj);
   }

    public ObjectEntry getObjectEntry()
   {
      return oe;
   }

   // Generic information accessor methods
    public String getDescription()
      throws com.novell.admin.common.exceptions.SPIException,
             com.novell.admin.ns.NamespaceException
   {
      verifyNSObject();

      // The attribute name goes through SchemaUtil so the namespace-specific name is used, and
      // only the first value is returned when there are several.
      String[] values = NSModel.getStrings(oe, nsObj,
         SchemaUtil.translateNDAPAttr(oe,"Description"));
      if ( values != null)
      {
         return values[0];
      }

      return null;
   }

   public void setDescription(String description)
      throws com.novell.admin.ns.NamespaceException,
             com.novell.admin.common.exceptions.SPIException,
             com.novell.application.console.snapin.SnapinVetoException,
             com.novell.admin.ns.ComponentCreationException
   {
      verifyNSObject();

      // A null or empty description passes null to NSModel rather than an empty value array.
      if (description == null || description.length() == 0)
         NSModel.setStrings(oe, nsObj,
            SchemaUtil.translateNDAPAttr(oe,"Description"), null);
      else
         NSModel.setStrings(oe, nsObj,
            SchemaUtil.translateNDAPAttr(oe,"Description"), new String[] { description });
   }

   // rbsXMLInfo Accessor methods
   public Document getrbsXMLInfo()
      throws com.novell.admin.common.exceptions.SPIException,
             org.jdom.JDOMException,
             java.io.IOException
   {
      verifyNSObject();
      Document doc = null;

      String[] values = NSModel.getStrings(oe, nsObj, "rbsXMLInfo");
      if (values != null)
      {
         // The parser is non-validating and has external general and parameter entities switched
         // off, so the stored text is parsed without loading outside entities.
         SAXBuilder saxBuilder = new SAXBuilder(false);
         saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
         saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         doc = saxBuilder.build(new StringReader(values[0]));
      }

      return doc;
   }

   public void setrbsXMLInfo(Document doc)
      throws com.novell.admin.ns.NamespaceException,
             com.novell.admin.common.exceptions.SPIException,
             com.novell.application.console.snapin.SnapinVetoException,
             com.novell.admin.ns.ComponentCreationException,
             java.io.IOException
   {
      verifyNSObject();

      if (doc == null)
         NSModel.setStrings(oe, nsObj, "rbsXMLInfo", null);
      else
      {
         XMLOutputter xmlOutputter = new XMLOutputter();
         String docString = xmlOutputter.outputString(doc);
         // If the serialized text is empty, the attribute is written as null, the same as passing
         // a null document.
         if (docString.length() == 0)
            NSModel.setStrings(oe, nsObj, "rbsXMLInfo", null);
         else
            NSModel.setStrings(oe, nsObj, "rbsXMLInfo", new String[] { docString });
      }
   }

   /**
    * Returns a copy of the first direct child of the stored root whose name is elementTag. It
    * returns null when no XML is stored, when no such child exists, or when the stored text fails
    * to parse.
    */
   public Element getrbsXMLInfo(String elementTag)
      throws com.novell.admin.common.exceptions.SPIException,
             org.jdom.JDOMException,
             java.io.IOException
   {
      verifyNSObject();

      Element element = null;

      String[] values = NSModel.getStrings(oe, nsObj, "rbsXMLInfo");
      if (values != null)
      {
         SAXBuilder saxBuilder = new SAXBuilder(false);
         saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
         saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         Document doc = null;
	 try {
            doc = saxBuilder.build(new StringReader(values[0]));
	 } catch ( JDOMException jDom ) {
	    //return null and let this element just be created
            return null;
	 }
         Element el = doc.getRootElement().getChild(elementTag); 
         // The clone has no parent, so the caller can add it to another JDOM document without
         // detaching it first.
         if (el != null)
            element = (Element)el.clone();
      }

      return element;
   }

   /**
    * Replaces or adds one named child under the stored root and writes the whole document back.
    * For example, with stored text <rbs-xml-info><a/><b/></rbs-xml-info> and a new <a>x</a>, the
    * old a is removed and the new one is appended after b.
    */
   public void setrbsXMLInfo(Element newElement)
      throws com.novell.admin.ns.NamespaceException,
             com.novell.admin.common.exceptions.SPIException,
             com.novell.application.console.snapin.SnapinVetoException,
             com.novell.admin.ns.ComponentCreationException,
             java.io.IOException,
	     org.jdom.JDOMException
   {
      verifyNSObject();

      Document doc = null;
      String[] values = NSModel.getStrings(oe,nsObj,
         "rbsXMLInfo");

      if ( values != null) {
         SAXBuilder saxBuilder = new SAXBuilder(false);
         saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
         saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         doc = saxBuilder.build(new StringReader(values[0]));

         Element rootElement = doc.getRootElement();
         String elementName = newElement.getName();
         // getChild finds only the first child with this name, so only that one is removed if the
         // name occurs more than once.
         Element oldElement = rootElement.getChild(elementName);
         if (oldElement != null) {
            rootElement.removeContent(oldElement);
         }

         if (newElement != null) {
            // JDOM refuses content that already has a parent, so newElement should be detached,
            // for example a copy returned by getrbsXMLInfo(String).
            rootElement.addContent(newElement);
         }
      } else if (newElement != null) {

         // create a new Document with root tag being rbs-xml-info
         doc = new Document(new Element("rbs-xml-info"));
         doc.getRootElement().addContent(newElement);
      }

      // doc stays null only when nothing was stored and newElement is null, and in that case the
      // attribute is left untouched.
      if (doc != null) {

         XMLOutputter xmlOutputter = new XMLOutputter();
         String docString = xmlOutputter.outputString(doc);

         NSModel.setStrings(oe, nsObj, "rbsXMLInfo", new String[] {docString});
      }
   }

   public String getObjectClassName()
   {
      return objectClassName;
   }
}
