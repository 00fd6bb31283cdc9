/*
 * Writes the general validation scripts into a page: an include of Validate.js always and, for
 * devices other than pocket, an inline script that assigns six localized error messages to window
 * properties. The static doWork does the writing from a PageContext, and doStartTag wraps it,
 * rethrowing any failure as a JspTagException and skipping the body.
 */
package com.novell.emframe.tags;

import com.novell.emframe.fw.FwUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

public class iManValidationScripts extends TagSupport {
   private static final long serialVersionUID = 1L;

   public int doStartTag() throws JspException {
      try {
         doWork(pageContext);
      } catch (Throwable ex) {
         ex.printStackTrace();
         throw new JspTagException(this.getClass().getName() + ": " + ex.getMessage());
      }
      return SKIP_BODY;
   }

   /**
    * Public and static, so callers holding a PageContext can emit the same output without a tag
    * instance.
    */
   public static void doWork(PageContext pageContext) throws IOException {
      JspWriter out = pageContext.getOut();
      Locale locale = FwUtils.getCurrentLocale(pageContext.getSession());
      ResourceBundle devRes = ResourceBundle.getBundle("DevResources", locale);
      String deviceType = (String) pageContext.findAttribute("DEVICE_TYPE");

      //include <SCRIPT language="JavaScript" src="<modulesPath>/dev/javascripts/Validate.js"></SCRIPT>
      out.println("<SCRIPT language=\"JavaScript\" src=\"" + pageContext.findAttribute("ModulesPath") + "/dev/javascripts/Validate.js\"></SCRIPT>");

      // DEVICE_TYPE must be present in some scope; only the exact value "pocket" suppresses the
      // message block.
      if(!deviceType.equals("pocket"))
      {
         out.println("<SCRIPT>");
         // Each message goes unchanged into a double-quoted script string; a missing key makes
         // getString throw, which fails the tag.
         out.println("   window.rc_invalidNumberMsg  = \"" + devRes.getString("Widgets.invalidNumber") + "\";");
         out.println("   window.rc_invalidIntegerMsg  = \"" + devRes.getString("Widgets.invalidInteger") + "\";");
         out.println("   window.rc_invalidHexNumberMsg  = \"" + devRes.getString("Widgets.invalidHexNumber") + "\";");
         out.println("   window.rc_invalidASN1IdMsg  = \"" + devRes.getString("Widgets.invalidASN1Id") + "\";");
         out.println("   window.rc_invalidStringLengthMsg  = \"" + devRes.getString("Widgets.invalidLengthOfString") + "\";");
         out.println("   window.rc_invalidExactStringLengthMsg  = \"" + devRes.getString("Widgets.invalidExactLengthOfString") + "\";");
         out.println("</SCRIPT>");
      }
   }

   public int doEndTag() {
      return EVAL_PAGE;
   }
}
