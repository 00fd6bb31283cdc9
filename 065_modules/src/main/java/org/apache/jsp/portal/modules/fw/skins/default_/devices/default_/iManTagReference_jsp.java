/*
 * Turns the XML of a tag library descriptor, handed over as the request attribute xml, into an
 * HTML reference page. _jspService parses the string with JDOM, takes the root element's tag
 * children and walks that list twice: first for a bulleted index of links, then for one section
 * per tag whose anchor names match those links. Localized labels come from the FwResources string
 * table, which is set on the request's JSPConduit before any c.string lookup.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for fw/iManTagReference.jsp, the page of com.novell.emframe.fw.iManTagReference: the framework's tag
 * library (WEB-INF/iman.tld, which the task hands over as the request attribute xml, from its taglib element on): each
 * tag with its class, its body and its attributes (required or not, whether they take run-time expressions).
 */
public final class iManTagReference_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Page context with a session, an 8192-byte buffer and autoflush; output goes through its
      // writer, so the catch block can still clear whatever has not been flushed yet.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);

      // Must come before the first c.string call below, because every label on the page is looked
      // up through it.
      c.stringTable("FwResources");
      SAXBuilder builder = new SAXBuilder(false);
      // Non-validating parser that also skips loading the external DTD named in the descriptor's
      // DOCTYPE, so building the document does not depend on fetching that DTD.
      builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      // String.valueOf turns a missing attribute into the text null, which is not XML, so parsing
      // throws and the catch block hands the failure to the page's error handling.
      Element taglib = builder.build(new StringReader(String.valueOf(request.getAttribute("xml")))).getRootElement();
      List tags = taglib.getChildren("tag");
      // The summary gets two arguments: the tag count, and either the root's trimmed uri text or
      // /WEB-INF/iman.tld when there is no uri child. Example: 12 tag elements and no uri child
      // give the arguments "12" and "/WEB-INF/iman.tld".
      out.write("<HTML>\n<HEAD><TITLE>" + JSPConduit.toHTML(c.string("TagReference.title")) + "</TITLE>\n"
          + "<LINK rel=\"stylesheet\" href=\"" + c.getModulesUrl() + "/dev/css/hf_style.css\"></HEAD>\n<BODY>\n<H3>"
          + JSPConduit.toHTML(c.string("TagReference.title")) + "</H3>\n<P>" + JSPConduit.toHTML(JSPConduit.formatMessage(c.string("TagReference.summary"),
              new Object[] { String.valueOf(tags.size()), taglib.getChildTextTrim("uri") == null ? "/WEB-INF/iman.tld" : taglib.getChildTextTrim("uri") })) + "</P>\n<UL>\n");
      // First pass: the index, with one link per tag pointing to the fragment named after the
      // tag's trimmed name.
      for (Iterator i = tags.iterator(); i.hasNext();) {
        String name = ((Element) i.next()).getChildTextTrim("name");
        out.write("<LI><A href=\"#" + JSPConduit.toHTML(name) + "\">iman:" + JSPConduit.toHTML(name) + "</A>\n");
      }
      out.write("</UL>\n");
      // Second pass over the same list in the same order, so each index link finds the anchor
      // written here.
      for (Iterator i = tags.iterator(); i.hasNext();) {
        Element tag = (Element) i.next();
        String name = tag.getChildTextTrim("name");
        // body-content is wrapped in String.valueOf, so a tag without it shows the text null.
        out.write("<H4><A name=\"" + JSPConduit.toHTML(name) + "\">&lt;iman:" + JSPConduit.toHTML(name) + "&gt;</A></H4>\n<P>"
            + JSPConduit.toHTML(c.string("TagReference.class")) + " " + JSPConduit.toHTML(tag.getChildTextTrim("tag-class")) + ", "
            + JSPConduit.toHTML(c.string("TagReference.body")) + " " + JSPConduit.toHTML(String.valueOf(tag.getChildTextTrim("body-content"))) + "</P>\n");
        List attributes = tag.getChildren("attribute");
        // A tag without attributes still gets its heading and class line, but no table.
        if (attributes.isEmpty())
          continue;
        out.write("<TABLE border=1 cellpadding=2>\n<TR><TH>" + JSPConduit.toHTML(c.string("TagReference.attribute")) + "</TH><TH>"
            + JSPConduit.toHTML(c.string("TagReference.required")) + "</TH><TH>" + JSPConduit.toHTML(c.string("TagReference.rtexprvalue")) + "</TH></TR>\n");
        for (Iterator a = attributes.iterator(); a.hasNext();) {
          Element attribute = (Element) a.next();
          // required and rtexprvalue print as the text null when a descriptor leaves them out.
          out.write("<TR><TD>" + JSPConduit.toHTML(attribute.getChildTextTrim("name")) + "</TD><TD>" + JSPConduit.toHTML(String.valueOf(attribute.getChildTextTrim("required")))
              + "</TD><TD>" + JSPConduit.toHTML(String.valueOf(attribute.getChildTextTrim("rtexprvalue"))) + "</TD></TR>\n");
        }
        out.write("</TABLE>\n");
      }
      out.write("</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page without further output. Any other failure discards the
      // unflushed buffer, if there is one, and goes to the page's error handling.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Returns the page context to the factory on every exit once the factory was obtained, also
      // after a failure.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
