/*
 * Fills a selection list with directory entries that match a quick-find request. It first loads
 * the DevResources and FwResources string tables through pooled stringtable tags, and it stops if
 * either tag asks to skip the page. It then takes an LDAP context from the request's
 * authentication broker and records the chosen attribute for the object type. Next it builds a
 * filter from the request parameters, searches the whole subtree, sorts the results by converted
 * name when asked, and writes at most 500 OPTION elements. A single hit is copied into the
 * quickFindTarget box by script. Any Throwable from the search is kept and shown in a collapsible
 * details block.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MappingObject;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.fw.TargetChooserUtils;
import com.novell.webaccess.common.JSPConduit2;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapContext;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class TC_005fQuickFind_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  static {
    // Lists the two tag library descriptors this page depends on.
    _jspx_dependants = new java.util.Vector(2);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
  }

  /**
   * Created in _jspInit and released in _jspDestroy. Both stringtable helpers borrow their tag
   * handlers from this pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool;
  /**
   * Cached class of the stringtable tag, filled by class$ the first time a helper needs it.
   */
  static java.lang.Class class$com$novell$emframe$tags$iManStringtableTag;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  public void _jspInit() {
    _jspx_tagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  public void _jspDestroy() {
    _jspx_tagPool.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      out.write('\n');
      out.write('\n');
 
      // Returns at once when the tag's doEndTag reports SKIP_PAGE, so nothing else is rendered.
      if (writeDevStringtable(_jspx_page_context))
      	return;
      out.write('\n');
 
      if (writeFwStringtable(_jspx_page_context))
      	return;
      out.write('\n');
  
	String errorMessage = null; 
	JSPConduit2 c = JSPConduit2.getJSPConduit(request); 
	c.stringTable("DevResources");
	c.stringTable("FwResources");

      out.write("\n<HTML>\n<HEAD>\n<LINK rel='stylesheet' href='");
      out.print(c.getModulesUrl());
      out.write("/dev/css/hf_style.css'>\n<script type=\"text/javascript\">\n\nfunction checkonchange()\n{\n\tvar attr;\n\t attr=window.parent.document.getElementById(\"TCChange\").value;\n\tif(attr == \"true\")\n\t{\n\t\twindow.parent.onTargetChooserTextChange(document.getElementById('quickFindTarget'));\n\t}\n\n}\n\n\n</script>\n</HEAD>\n<BODY topmargin=\"0\" leftmargin=\"0\" rightmargin=\"0\" bottommargin=\"0\">\n<FORM id=\"quickfindform\" name=\"quickfindform\">\n<SELECT style=\"width:350px; height:115px;\" size=\"10\" onChange=\"document.getElementById('quickFindTarget').value = this.value; checkonchange()\">\n");
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
 
		// These are declared outside the try because the single-result script after the list reads
		// cnt and ndapName.
		DirContext lctx = null;
		int cnt = 0;
		String ndapName=null;
		
		try {
		
			MContext context = eMFrameFactory.getMContext(request);
			AuthenticationBroker broker = context.getAuthenticationBroker(); 
			lctx = (LdapContext)broker.getAPIObject("JndiLdap", (Properties) null);
			
			//retrieve user-defined attribute filter
			
			String attribute = request.getParameter("quickFindAttribute"); 
			
			//retreive operator for the quickfind filter
			
			String op = request.getParameter("op"); 
			
			//retrieve user-defined value filter
			String valueFilter = request.getParameter("quickFindFilter"); 
			
			//retrieve user-defined objectClass filter
			
			String objectClass = request.getParameter("objectTypeName"); 

			//Save the selected quickfind attribute for the object class objectClass
			TargetChooserUtils.addTCQuickFindAttribute(objectClass, attribute, context);
			
			
			//define the search filter as per the operator(startsWith, isPresent, isNotPresent) selected in the select option
			String nameFilt;
			
			// Escaping happens before the wildcard is added, so the appended '*' stays a wildcard.
			// For example, attribute "cn", op "startsWith" and value "Jo(" give "(cn=Jo\28*)".
			String attrFilt = escapeFilterValue(attribute);
			valueFilter = escapeFilterValue(valueFilter);
			if(op.equals("isPresent")){ 
				nameFilt = "(" + attrFilt +"=" + "*)"; 
			}
			else if (op.equals("isNotPresent")) {
				nameFilt = "(!(" + attrFilt +"=" + "*))"; 
				
			}
			else {
				// Any op other than isPresent, isNotPresent or startsWith gives a plain equality
				// filter with no wildcard.
				if(op.equals("startsWith"))
					valueFilter = valueFilter + "*";
				
				nameFilt = "(" +  attrFilt + "=" + valueFilter+")"; 
				
			}        
			
			// The objectClass value "*" adds no class term. "user" gives "(objectClass=user)", and
			// "user,group" gives "(|(objectClass=user)(objectClass=group))".
			String classFilt;
			//To dealwith * case with / without ObjectClass
			if (objectClass.equals("*")) {
			   classFilt = null;
			}
			else if(objectClass.indexOf(",")== -1){
				classFilt = "(objectClass="+escapeFilterValue(objectClass)+")";
			}
			else{
				classFilt = "(|";
				String classArr[] = objectClass.split(",");
				for(int i=0; i<classArr.length; i++)
				{
					classFilt += "(objectClass=" + escapeFilterValue(classArr[i]) +")";
				}
				classFilt += ")";
			}
            String filter;
                  
			// With both parts the result looks like "(&(cn=Jo*)(objectClass=user))".
			if(classFilt == null)
				filter  = nameFilt;
			else
				filter  = "(&" + nameFilt + classFilt + ")";
            
			
			// Subtree scope with count and time limits of 0, returning only givenName and SN. The
			// 500-entry cap is applied while rendering, not by the search.
			SearchControls sc = new SearchControls(
					SearchControls.SUBTREE_SCOPE,
					0,0,
					new String[] { "givenName","SN" },
					false, false);
			D.log ("Executing Ldap search of entire tree.  Filter = "+filter);
			NamingEnumeration ldapResults = lctx.search("", filter, sc);
			
			// When sorting, the whole result set is drained into a list before the cap applies.
			// Without sorting, results are read in the order the server returns them.
			String doSort = request.getParameter("doSort");
			List list = null;
			Enumeration ne = null;
			//if do sort is set to true.., i.e. the columns need to sorted.
			if(doSort.equalsIgnoreCase("true"))
			{
				list = Collections.list(ldapResults);
				Collections.sort(list, new LdapComparator());
				ne = Collections.enumeration(list);
			}
			else
			{
				ne = ldapResults;
			}

			while(ne!=null && ne.hasMoreElements()){
				
				// The cap is checked before nextElement, so no more than 500 results are consumed.
				if(cnt >= 500){
					break;  // don't add any more to the select.
				}
				SearchResult sr = (SearchResult)ne.nextElement();
				Attribute attr1 = sr.getAttributes().get("givenName");
				Attribute attr2 = sr.getAttributes().get("SN");
				// Only the first value of each attribute is used. A missing or empty attribute
				// leaves the value as "".
				String givenName = "";
				if (attr1 != null && attr1.size()>0)
				{
					givenName = (String)attr1.get(0);
				}
				String surname = "";
				if (attr2 != null && attr2.size()>0)
				{
					surname = (String)attr2.get(0);
				}
				
				String name = sr.getName();
				ndapName=MappingObject.LDAPNameToNDSName(name);	
				// The converted name is shown alone unless both given name and surname are
				// non-empty. For example, name X with Ann and Lee shows "X (Ann Lee)".
				String displayName = null;
				if( givenName == null || 
					givenName.length() == 0 || 
					surname == null || 
					surname.length() == 0)
					displayName = ndapName;
				else
					displayName = ndapName + " (" + givenName + " " + surname + ")";  
				// Blank entries are skipped but still counted below. So cnt counts results
				// processed, not options written.
				if (!displayName.trim().equals("")){
					out.println("<OPTION value=\"" + c.toTag(ndapName) + "\">" + c.toDisplay(displayName));
				}
				cnt++;
			}
			D.log("Number of entries returned (500 max): "+cnt);
		}
		catch (Throwable e) {
			D.log(e);
			errorMessage = e.getMessage();
		}

      out.write("\n\n</SELECT>\n<INPUT type=\"text\" id=\"quickFindTarget\" name=\"quickFindTarget\" style=\"width:350px\" onchange=\"checkonchange();\">\n ");
      // With exactly one processed result, ndapName still holds that result's name. The script
      // copies it into the text box and runs checkonchange.
      if (cnt == 1) { 
      out.write("\n   \t <script> \n    \t  document.getElementById('quickFindTarget').value ='");
out.print(c.toScript(ndapName)); 
      out.write("';\n    \t  checkonchange();\n   \t  </script>\n");
 } 
out.write('\n');
      // showDetails toggles the trace div between block and none, revealing the saved message.
      if (errorMessage != null) { 
      out.write("\n\t<SCRIPT>\n\t\tfunction showDetails()\n\t\t{\n\t\t\tvar e = document.getElementById(\"trace\");\n            if (e!=null)\n            {\n               if (e.style.display==\"block\")\n               {\n                  e.style.display=\"none\";\n               }\n               else\n               {\n                  e.style.display=\"block\";\n               }\n            }\n\t\t}\n\t\t\n  \n\t</SCRIPT>\n\t<br/><SPAN class=\"smalltext2d\">");
      out.print(c.string("Book.internalError"));
      out.write("</SPAN><BR>\n\t<IMG type=image src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Details.image"));
      out.write("\"\n\t\t alt=\"");
      out.print(c.string("Button.Details.alt"));
      out.write("\"\n\t\t title=\"");
      out.print(c.string("Button.Details.alt"));
      out.write("\"\n         style=\"cursor:hand\"\n\t\t id=\"btnDetails\"\n\t\t onClick=\"showDetails()\">\n\t<div id=\"trace\" style=\"display:none\">\n    <!-- inner html goes here -->\n\n    <table border=1><tr><td><code>");
      out.print(c.toDisplay(errorMessage));
      out.write("</code></td></tr></table><br>\n\t</div>\n");
 } 

errorMessage=null;

      out.write("\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Borrows a stringtable handler, binds it to the DevResources bundle and runs its start and end.
   * Returns true when doEndTag gives SKIP_PAGE. The handler goes back to the pool only on the
   * false path.
   */
  private boolean writeDevStringtable(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool.get((class$com$novell$emframe$tags$iManStringtableTag == null ? (class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")) : class$com$novell$emframe$tags$iManStringtableTag));
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same steps as writeDevStringtable, but for the FwResources bundle.
   */
  private boolean writeFwStringtable(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool.get((class$com$novell$emframe$tags$iManStringtableTag == null ? (class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")) : class$com$novell$emframe$tags$iManStringtableTag));
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * A null value is returned as null. Each backslash, '(', ')' and NUL becomes a backslash plus
   * two hex digits, and other characters pass unchanged. For example, "a(b)" becomes "a\28b\29".
   */
  private static String escapeFilterValue(String value) {
    if (value == null)
      return null;
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char ch = value.charAt(i);
      switch (ch) {
        case '\\': sb.append("\\5c"); break;
        case '(': sb.append("\\28"); break;
        case ')': sb.append("\\29"); break;
        case '\0': sb.append("\\00"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  /**
   * Loads a class by name and rethrows ClassNotFoundException as NoClassDefFoundError with the
   * original as its cause.
   */
  static java.lang.Class class$(java.lang.String className) {
    try {
      return java.lang.Class.forName(className);
    } catch (java.lang.ClassNotFoundException e) {
      throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
    }
  }
  /**
   * Orders search results by converted name, ignoring case. Both names are converted again on
   * every comparison.
   */
  class LdapComparator implements Comparator {

		
	  public int compare(Object objOne, Object objTwo) {
	    SearchResult srOne = (SearchResult) objOne;
	    SearchResult srTwo = (SearchResult) objTwo;
		String ndapNameOne = MappingObject.LDAPNameToNDSName(srOne.getName());
		String ndapNameTwo = MappingObject.LDAPNameToNDSName(srTwo.getName());
	    return ndapNameOne.compareToIgnoreCase(ndapNameTwo) ;
	  }
	}
}
