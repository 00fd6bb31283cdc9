/*
 * Writes a browser-side init() function that describes a directory schema. It takes the schema
 * from the NDSNamespace API object of the request's task context, sorts the attribute and class
 * definitions by name ignoring case, and emits one JavaScript assignment per definition. An
 * attribute is flagged checked when its name matches a value of "prSyncAttributes" on the NSObject
 * stored under request attribute "policyNDS". An Exception in the body is printed and reported
 * inline on the page. Any other throwable goes to the page context.
 */
package org.apache.jsp;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class init_jsp extends HttpJspBase {


  public init_jsp( ) {
  }

  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      out.write('\n');

      try
      {

	out.write("\n\n");
	  JSPConduit jsp = JSPConduit.getJSPConduit(request);
	  ResourceBundle resource;

	  // Each lookup reassigns resource, so only the last table is held afterwards.
	  resource = jsp.stringTable("DevResources");
	  resource = jsp.stringTable("BaseResources");
	  resource = jsp.stringTable("FwResources");

	out.write("\n\n");
	out.write("\n\n");
	out.write("\n\n");
	out.write("\n\n");
	out.write("<script language = \"javascript\">\nfunction init()\n{\n\n\n");

      // A failed cast or missing object throws inside the inner try and ends up as the inline
      // error text.
      ObjectEntry objectEntry = (ObjectEntry)eMFrameFactory.getTaskContext ( request ).getAuthenticationBroker().getAPIObject ( "NDSNamespace" );
      NDSNamespace namespace = (NDSNamespace)objectEntry.getNamespace();
      SchemaDefinition sd = namespace.getSchemaDefinition ( objectEntry );
      AttributeDefinition ads[] = sd.getAttributeDefinitions();
      // Sorting ignores case, so "Surname", "cn", "Description" come out as cn, Description,
      // Surname. Index i below follows this order.
      java.util.Arrays.sort(ads, new Comparator() {
        public int compare(Object o1, Object o2) {
          AttributeDefinition a1 = (AttributeDefinition) o1;
          AttributeDefinition a2 = (AttributeDefinition) o2;
          return a1.getName().compareToIgnoreCase(a2.getName());
        }
      });
       // If "policyNDS" is absent this throws into the inner catch. If the attribute is absent, hs
       // stays empty and every attribute is unchecked.
       ObjectAttribute oa = ((NSObject)request.getAttribute("policyNDS")).getAttribute("prSyncAttributes");
       HashSet hs = new HashSet();
       if (oa != null) {
         Enumeration e = oa.getValueComponents();
         while (e.hasMoreElements()) {
           String s = ((ValueComponent)e.nextElement()).toString();
           hs.add(s);
           System.err.println(s);
         }
       }
      for ( int i = 0; i < ads.length; i++)
      {
        // An exact, case-sensitive match against the toString text of each value.
        boolean checked = hs.contains(ads[i].getName());
	// For example: attributes_definitions_array["cn"] = new aDef(true);
	out.println("attributes_definitions_array[\"" +
			ads[i].getName() + "\"] = new aDef(" + checked + ");"
			);
	out.println("attributes_names_array[" + i +
			"] = \"" + ads[i].getName() + "\";"
			);

      }
      ClassDefinition cds[] = sd.getClassDefinitions();
      java.util.Arrays.sort(cds, new Comparator() {
        public int compare(Object o1, Object o2) {
          ClassDefinition cd1 = (ClassDefinition) o1;
          ClassDefinition cd2 = (ClassDefinition) o2;
          return cd1.getName().compareToIgnoreCase(cd2.getName());
        }
      });

      for ( int i = 0; i < cds.length; i++)
      {
        ClassDefinition cd = cds[i];
        AttributeDefinition mandad[] = cd.getMandatoryAttributes();
        AttributeDefinition optad[] = cd.getOptionalAttributes();

	String madString = "new Array(";
	String oadString = "new Array(";

	// j is declared once and reused by both loops.
	int j = 0;
	for ( j = 0; j < mandad.length; j++)
	{
		madString += "\"" + mandad[j].getName() +"\"\n,";
	}
	for ( j = 0; j < optad.length; j++)
	{
		oadString += "\"" + optad[j].getName() +"\"\n,";
	}

	// Each name is followed by a quote, a newline and a comma. Mandatory ["cn","sn"] becomes new
	// Array("cn"\n,"sn"\n, then the last comma is replaced by ")".
	madString = madString.substring(0,madString.length()-1) +")";
	oadString = oadString.substring(0,oadString.length()-1) +")";
	// an empty list would otherwise end up as "new Array)"
	if ( mandad.length == 0 )
	{
		// Without parentheses, new Array still builds an empty JavaScript array.
		madString = "new Array";
	}
	if ( optad.length == 0 )
	{
		oadString = "new Array";
	}
	// The false flag is fixed for every class, unlike the computed checked flag on attributes.
	out.println("class_definitions_array[\"" +
			cds[i].getName() + "\"] = new cDef(false,"
			+ madString + "," + oadString + ");");
	
	out.println("class_names_array[" + i +
			"] = \"" + cds[i].getName() + "\";"
			);
	

      }

	// Reached only when every step above succeeded.
	out.write("\n}\n");
	out.write("</script>\n\n");
      }
      catch ( Exception ex )
      {
	// Output already written to the page stays in place, and the message follows it in bold.
	ex.printStackTrace();

	out.write("\n\n        ");
	out.write("<b> Exception occured processing JSP page");
	out.write("</b>\n\n        ");


	out.println(ex.getMessage());
      }

      out.write('\n');
    } catch (Throwable t) {
      out = _jspx_out;
      // Discards buffered output before the page context handles the error.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
