/*
 * Supplies the request handling shared by this package's page classes. _jspService sets up a UTF-8
 * page context, asks conduit for the request's JSPConduit and passes it with the writer to the
 * subclass's write. Errors other than SkipPageException drop the buffered text and go to the page
 * context's handler, and the context is released in every case. The static helpers serve
 * subclasses: values and text read field values from DOM nodes left in request attributes, and js
 * escapes string-table text for a double-quoted script literal.
 */
package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Common frame of the small pages the PKI wizard frame set includes (WizCommon*_inc, the _js pages of its
 * frames and panels, WizHiddenVariables_inc), of the certificate pages (Styles_inc, ...) and of the other written
 * pages and includes of the framework, the developer pages and the repair wizard: each writes its text through
 * {@link #write}.
 */
public abstract class WizPiece extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  public java.util.List getDependants() {
    // No subclass reports any dependant files.
    return null;
  }

  protected abstract void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception;

  /** The request's conduit that write gets; a subclass loads its string tables into it here. */
  protected JSPConduit conduit(HttpServletRequest request) {
    return JSPConduit.getJSPConduit(request);
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      // conduit is called on every request, so an override can prepare the conduit before each
      // write.
      write(conduit(request), out, request, response);
    } catch (Throwable t) {
      // A deliberate page stop is left alone; any other throwable discards unflushed output before
      // the page context reports it.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }

  /**
   * The value elements of a field's XML that the page including this one put in the request (a control's
   * &lt;x:set var="..." select="$edasXml/edas/NAME" scope="request"/&gt;: a list of DOM nodes), one per value.
   */
  protected static java.util.List<org.w3c.dom.Element> values(HttpServletRequest request, String var) {
    java.util.List<org.w3c.dom.Element> l = new java.util.ArrayList<org.w3c.dom.Element>();
    // A missing attribute, or one that is neither a NodeList nor a Node, leaves nodes empty and
    // the method returns an empty list.
    Object set = request.getAttribute(var);
    // the list is JSTL's node list, whose nodes its NodeList side gives (item), not its iterator
    java.util.List<Object> nodes = new java.util.ArrayList<Object>();
    if (set instanceof org.w3c.dom.NodeList)
      for (int i = 0; i < ((org.w3c.dom.NodeList) set).getLength(); i++)
        nodes.add(((org.w3c.dom.NodeList) set).item(i));
    else if (set instanceof org.w3c.dom.Node)
      nodes.add(set);
    // Only direct children named value are taken, in document order, and deeper ones are skipped:
    // <f><value>a</value><x><value>b</value></x><value>c</value></f> yields the a and c elements.
    for (Object n : nodes)
      if (n instanceof org.w3c.dom.Element)
        for (org.w3c.dom.Node v = ((org.w3c.dom.Element) n).getFirstChild(); v != null; v = v.getNextSibling())
          if (v instanceof org.w3c.dom.Element && "value".equals(v.getNodeName()))
            l.add((org.w3c.dom.Element) v);
    return l;
  }

  /** The text of a value's child element of that name ("" without one), or of the value itself for a null name. */
  protected static String text(org.w3c.dom.Element value, String name) {
    // A null name returns all of the value's text, joined across its descendants.
    if (name == null)
      return value.getTextContent();
    org.w3c.dom.NodeList l = value.getElementsByTagName(name);
    // getElementsByTagName searches every descendant, so the first match in document order wins
    // even if it is not a direct child.
    return l.getLength() == 0 ? "" : l.item(0).getTextContent();
  }

  /** A string of the page's tables as a JavaScript string literal's body. */
  protected static String js(JSPConduit c, String key) {
    // Only backslashes and double quotes are escaped, backslashes first so the one added before a
    // quote is not doubled again: a"b\c becomes a\"b\\c.
    return c.string(key).replace("\\", "\\\\").replace("\"", "\\\"");
  }
}
