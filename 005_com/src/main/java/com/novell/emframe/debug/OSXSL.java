/*
 * Gadget that, on each data request, saves the object selector state through ObjectSelector before
 * writing anything, then emits an XML element holding its instance ID. For rendering it registers
 * two stylesheet sets, debug and dev. Both carry include.xsl and main_lang.xsl, while only debug
 * adds OSXSL.xsl.
 */
package com.novell.emframe.debug;

import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.fw.ObjectSelector;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.ResourceSetMap;
import com.novell.nps.gadgetManager.StylesheetSet;
import com.novell.nps.gadgetManager.StylesheetSetMap;

import java.io.BufferedWriter;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
* This gadget saves the ObjectSelector state and writes its gadget
* instance ID.
* <P>
* The content is written as XML to the output stream.
*/
public class OSXSL extends BaseGadgetInstance {

  /**
  * Constructor.
  */
  public OSXSL() {}

  /**
  * Requests that this gadget instance gather appropriate data on behalf of
  * a browser request.
  * <P>
  * In this gadget, the object selector state is saved and the gadget
  * instance ID is written to the BufferedWriter.
  *<P>
  * @param req        The HttpServletRequest that generated the current request.
  * @param out        The output stream to which this gadget instance should
  *                   write any XML that will be used to generate output for the
  *                   browser.
  * @param domTree    A DOM Tree that this gadget instance can use to create
  *                   any XML data that should be returned to the client.
  */
  public void getData(HttpServletRequest req, BufferedWriter out, Document domTree) throws GadgetInstanceException {
    // Runs before the try block, so it happens even if writing the XML later fails; anything it
    // throws is not caught here.
    ObjectSelector.saveOSState(req, "");
  
  
    try {
      // The root element is named by GADGET_TAG and contains only GI_ID as CDATA. An IOException
      // is dropped, and the method returns normally.
      XmlUtils.writeStartTag(GADGET_TAG, out);
      XmlUtils.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
      XmlUtils.writeEndTag(GADGET_TAG, out);
    } catch (IOException ioe) {}
  }

  /**
  * This function will be invoked in an effort to obtain stylesheets and
  * resource files for the specified request. Stylesheet or resource file
  * references should be added to the appropriate parameters of this function
  * before returning.
  *
  * @param req        The HttpServletRequest that generated the current request.
  * @param ssMap      This parameter should be used to add any stylesheets 
  *                   that should be included when this gadget instance
  *                   participates in a transaction.
  * @param rsMap      This parameter should be used to add any resource files
  *                   that should be included when this gadget instance
  *                   participates in a transaction.
  */
  public void getStylesheetAndResourceSets(HttpServletRequest req, StylesheetSetMap ssMap, ResourceSetMap rsMap) {
    // Sets are gathered in a local map and copied into ssMap in one putAll at the end; rsMap is
    // never touched.
    StylesheetSetMap stylesheetSets = new StylesheetSetMap();
    StylesheetSet   ssSet    = new StylesheetSet("debug");
    ssSet.add("OSXSL.xsl");
    ssSet.add("include.xsl");
    ssSet.add("main_lang.xsl");
    // The debug set is fully filled before it is put, as is the dev set below.
    stylesheetSets.put(ssSet);
    
    // dev stylesheets
    StylesheetSet stylesheetSet = new StylesheetSet("dev");
    // The dev set lists the same two shared stylesheets as the debug set, in the opposite order.
    stylesheetSet.add("main_lang.xsl");
    stylesheetSet.add("include.xsl");
    stylesheetSets.put(stylesheetSet);
    
    // add to the map
    ssMap.putAll(stylesheetSets);
  }


  // Tag used as root element in gadget data
  private static final String GADGET_TAG ="com.novell.emframe.debug.OSXSL";
  private static final long serialVersionUID = 1;

}
