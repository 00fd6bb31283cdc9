/*
 * Gadget that returns only its instance ID as XML and names LaunchTask.xsl from the debug
 * stylesheet set to render it.
 */
package com.novell.emframe.debug;

import com.novell.emframe.dev.XmlUtils;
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
* Example Task.<BR>
*/
public class LaunchTask extends BaseGadgetInstance {
   /**
   * Constructor.
   */
  public LaunchTask() {
  }

  public void getData(HttpServletRequest req, BufferedWriter out, Document domTree) throws GadgetInstanceException {
    try {
      // Nests a GetData element, holding the ID as CDATA in GI_ID, inside the root element named
      // by GADGET_TAG. An IOException ends writing and is dropped, so the method still returns
      // normally.
      XmlUtils.writeStartTag(GADGET_TAG, out);
      XmlUtils.writeStartTag("GetData", out);
      XmlUtils.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
      XmlUtils.writeEndTag("GetData", out);
      XmlUtils.writeEndTag(GADGET_TAG, out);
    } catch (IOException ioe) {}
  }

  /**
   * Adds only the debug set; rsMap is left untouched.
   */
  public void getStylesheetAndResourceSets(HttpServletRequest req, StylesheetSetMap ssMap, ResourceSetMap rsMap) {
    StylesheetSet ssSet = new StylesheetSet("debug");
    ssSet.add("LaunchTask.xsl");
    ssMap.put(ssSet);
  }

  private static final long serialVersionUID = 1L;

  private static final String GADGET_TAG="com.novell.emframe.debug.LaunchTask";
}
