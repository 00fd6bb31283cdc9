/*
 * Writes the number-validation scripts into a page: an include of ValidateInteger.js for every
 * device and, except on pocket devices, an include of ValidateHex.js plus an inline script that
 * sets four localized messages as window properties. doWork does the writing and is static, so it
 * can be driven with any PageContext; doStartTag only wraps it, turning any failure into a
 * JspTagException.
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

public class iManValidateNumberScripts extends TagSupport {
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

   public static void doWork(PageContext pageContext) throws IOException {
      JspWriter out = pageContext.getOut();
      Locale locale = FwUtils.getCurrentLocale(pageContext.getSession());
      ResourceBundle devRes = ResourceBundle.getBundle("DevResources", locale);
      // Must be set in some scope; the negated comparison below dereferences it.
      String deviceType = (String) pageContext.findAttribute("DEVICE_TYPE");

      //include <SCRIPT language="JavaScript" src="<modulesPath>/dev/javascripts/ValidateInteger.js"></SCRIPT>
      out.println("<SCRIPT language=\"JavaScript\" src=\"" + pageContext.findAttribute("ModulesPath") + "/dev/javascripts/ValidateInteger.js\"></SCRIPT>");

      // Pocket devices get only the integer script, without hex validation or message globals.
      if(!deviceType.equals("pocket"))
      {
         //include <SCRIPT language="JavaScript" src="<modulesPath>/dev/javascripts/ValidateHex.js"></SCRIPT>
         out.println("<SCRIPT language=\"JavaScript\" src=\"" + pageContext.findAttribute("ModulesPath") + "/dev/javascripts/ValidateHex.js\"></SCRIPT>");

         out.println("<SCRIPT>");
         // The string-length messages use the same keys as iManValidationScripts, so if both tags
         // run on one page they assign identical values.
         out.println("   window.rc_invalidNumberMsg  = \"" + devRes.getString("Widgets.integerOutOfBounds") + "\";");
         out.println("   window.rc_invalidStringLengthMsg  = \"" + devRes.getString("Widgets.invalidLengthOfString") + "\";");
         out.println("   window.rc_invalidExactStringLengthMsg  = \"" + devRes.getString("Widgets.invalidExactLengthOfString") + "\";");
         out.println("   window.rc_mustBeWholeNumber  = \"" + devRes.getString("Widgets.mustBeWholeNumber") + "\";");
         out.println("</SCRIPT>");
      }
   }

   public int doEndTag() {
      return EVAL_PAGE;
   }
}
