/*
 * Converts a case-ignore-list attribute between a directory object and an XML fragment. getString
 * reads either a pending operation on a MOOManager, adding a mode attribute, or the current
 * attribute of an NSObject, and writes each string of the first value component as an escaped
 * value element inside an element named by FwUtils.getSafeName(attrName). setString parses that
 * same shape, takes the root's mode (default "set"), and then either queues an NDSObjectOperation
 * on the MOOManager or edits the NSObject's attribute in place. Both methods reach the namespace
 * through the object's entry, and setString also looks up the attribute definition from it.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.MOOManager;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ObjectOperation;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.CaseIgnoreListFacade;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSObjectOperation;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.DataHandler;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eDirAccessServiceException;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;

import java.io.StringReader;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This class is responsible for converting XML to Java and vice versa.
 * This class is specific to the CI-List attribute syntax
 */

public class CIListSyntaxHandler extends DataHandler {

  public CIListSyntaxHandler() {}

  // Convert Java to XML
  public String getString(Object theObj, String attrName, TaskContext tc) throws eDirAccessServiceException {
    ObjectEntry theOE = null;
    NDSNamespace ns = null;
    int i = 0;
    Enumeration aEnum = null;
    String aResult = null;
    String[] strList = null;
    StringBuffer resultValue = new StringBuffer();
    ValueComponent vc = null;
    long aLong = 0;
    int aInt = 0;
    byte[] bytes = null;

    // theObj must be a MOOManager or an NSObject, since any other type fails the NSObject cast
    // with a ClassCastException.
    if (theObj instanceof MOOManager) {
      theOE = ((MOOManager) theObj).getTreeObjectEntry();
    }
    else {
      theOE = ((NSObject) theObj).getObjectEntry();
    }

    ns = (NDSNamespace) theOE.getNamespace();

    resultValue.append("<" + FwUtils.getSafeName(attrName));
    if (theObj instanceof MOOManager) {
      ObjectOperation oo = ((MOOManager) theObj).getObjectOperation(attrName);
      resultValue.append(" mode='");
      // The operation codes map to names as 1 add, 5 ignore, 2 remove and 3 set, which are the
      // same numbers setString assigns when it parses a mode.
      switch (oo.getMode()) {
        case 1:
          resultValue.append("add'>");
          break;
        case 5:
          resultValue.append("ignore'>");
          break;
        case 2:
          resultValue.append("remove'>");
          break;
        case 3:
          resultValue.append("set'>");
          break;
        default:
          break;
      }
      aEnum = oo.getValueComponents();
    }
    else {
      // When the object lacks the attribute, aEnum stays null and the output is an element with no
      // value children.
      ObjectAttribute oa = ((NSObject) theObj).getAttribute(attrName);
      resultValue.append(">");
      if (oa != null) {
        aEnum = oa.getValueComponents();
      }
    }

    if (aEnum != null) {
      // Only the first component is read; its facade yields the list strings, so {"a","b"} becomes
      // <value>a</value><value>b</value>.
      vc = (ValueComponent) aEnum.nextElement();
      // because this is Case Ignore
      strList = ((CaseIgnoreListFacade) ((ValueList) vc).createFacade()).getStrings();
      for (i = 0; i < strList.length; i++) {
        resultValue.append("<value>");
        // Each string is XML-encoded so that markup characters in a value cannot break the
        // surrounding element.
        resultValue.append(eMFrameUtils.xmlEncode(strList[i]));
        resultValue.append("</value>");
      }
    }
    resultValue.append("</" + FwUtils.getSafeName(attrName) + ">");
    return (resultValue.toString());
  }

  // Convert XML to Java
  public void setString(Object theObj, String attrName, String value, TaskContext tc) throws eDirAccessServiceException {
    ObjectEntry theOE = null;
    NDSNamespace ns = null;
    NDSAttributeDefinition ad = null;
    int i = 0;
    String mode = null;
    String syntaxName = null;

    if (theObj instanceof MOOManager) {
      theOE = ((MOOManager) theObj).getTreeObjectEntry();
    }
    else {
      theOE = ((NSObject) theObj).getObjectEntry();
    }

    ns = (NDSNamespace) theOE.getNamespace();

    try {
      // A failure to find the attribute definition or its syntax is logged and rethrown as
      // eDirAccessServiceException.
      ad = (NDSAttributeDefinition) ns.getAttributeDefinition(theOE, attrName);
      syntaxName = ((NDSAttributeDefinition) ad).getSyntax().getName();
    }
    catch (Exception e) {
      D.out(e);
      D.out("EDAS: Unrecognized Attribute:" + attrName);
      throw new eDirAccessServiceException(e);
    }

    Document doc = null;
    try {
      // The XML is parsed with the builder supplied by iManager; malformed input is logged
      // together with its text and then rethrown.
      doc = iManager.getSaxBuilder().build(new StringReader(value));
    }
    catch (Exception e) {
      D.out(e);
      D.out("Bad XML for " + attrName);
      D.out("XML: " + value);
      throw new eDirAccessServiceException(e);
    }

    Element root = doc.getRootElement();
    // isEmpty is true when the root has no children, and in the NSObject branch it decides whether
    // the attribute is left alone, deleted or filled.
    boolean isEmpty = (!root.hasChildren());
    mode = root.getAttributeValue("mode");
    if (mode == null) {
      // Default to "set" when no mode is given
      mode = new String("set");
    }
    try {
      if (theObj instanceof MOOManager) {
        int dsMode = -1;
        // Mode names are matched ignoring case, so "ADD" and "add" both give code 1.
        if (mode.equalsIgnoreCase("add")) {
          dsMode = 1;
        }
        else if (mode.equalsIgnoreCase("remove")) {
          dsMode = 2;
        }
        else if (mode.equalsIgnoreCase("set")) {
          dsMode = 3;
        }
        else if (mode.equalsIgnoreCase("ignore")) {
          dsMode = 5;
        }

        MOOManager mm = (MOOManager) theObj;
        NDSObjectOperation oo = new NDSObjectOperation(ad, dsMode);
        List theElements = root.getChildren("value");
        ListIterator iter = theElements.listIterator();
        Element tempElem = null;
        int size = theElements.size();
        // With no value children nothing is queued at all, whatever the mode.
        if (size <= 0) return;
        String[] items = new String[theElements.size()];

        for (i = 0; iter.hasNext(); ++i) {
          tempElem = (Element) iter.next();
          items[i] = new String(tempElem.getText());
        }
        // All values go into one ValueList component, which matches getString reading just one
        // component.
        oo.addComponent(CaseIgnoreListFacade.createValueList(items));
        if (oo.getComponentCount() != 0) {
          mm.addObjectOperation(oo);
        }
      }
      else {
        // value is not a MOOManager
        NSObject nsObj = (NSObject) theObj;
        NDSObjectAttribute oa = (NDSObjectAttribute) nsObj.getAttribute(attrName);
        boolean needToAdd = false;
        // An absent attribute with empty XML needs no change.
        if (null == oa) {
          if (isEmpty) return;
          // A new attribute is built from the schema definition, and it is attached to the object
          // only at the end, and only if it received components.
          oa = new NDSObjectAttribute(ad);
          needToAdd = true;
        }
        else {
          // For an existing attribute and empty XML, "set" deletes the whole attribute and the
          // other modes leave it unchanged.
          if (isEmpty) {
            if (mode.equalsIgnoreCase("set")) {
              nsObj.deleteAttribute(attrName);
            }
          }
          else {
            // In remove mode, the listed values are wrapped in a ValueList and passed to
            // removeComponent.
            if (mode.equalsIgnoreCase("remove")) {
              List theElements = root.getChildren("value");
              ListIterator iter = theElements.listIterator();
              Element tempElem = null;
              String[] items = new String[theElements.size()];
              for (i = 0; iter.hasNext(); ++i) {
                tempElem = (Element) iter.next();
                items[i] = new String(tempElem.getText());
              }
              oa.removeComponent(CaseIgnoreListFacade.createValueList(items));
            }
            else if (mode.equalsIgnoreCase("set")) {
              // Clearing first means that the add step below leaves the attribute holding only the
              // new values.
              oa.removeAllComponents();
            }
          }
        }
        // This runs for every mode except "remove", once the steps above are done.
        if (!isEmpty && !mode.equalsIgnoreCase("remove")) {
          List theElements = root.getChildren("value");
          ListIterator iter = theElements.listIterator();
          Element tempElem = null;
          String[] items = new String[theElements.size()];
          for (i = 0; iter.hasNext(); ++i) {
            tempElem = (Element) iter.next();
            items[i] = new String(tempElem.getText());
          }
          oa.addComponent(CaseIgnoreListFacade.createValueList(items));
        }
        // needToAdd is true only for an attribute created above; an existing attribute is changed
        // in place and needs no addAttribute.
        if (needToAdd && oa.getComponentCount() != 0) {
          nsObj.addAttribute(oa);
        }
      }
    }
    catch (Exception e) {
      // Any failure during the update is logged with the attribute name and raw XML, then wrapped
      // in eDirAccessServiceException.
      D.out(e);
      D.out("Attibute Name: " + attrName);
      D.out("Attibute Value: " + value);
      throw new eDirAccessServiceException(e);
    }
  }
}
