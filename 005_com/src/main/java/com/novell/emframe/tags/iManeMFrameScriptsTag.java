/*
 * Writes, when the tag starts, a block of script into the JSP output that defines client-side
 * globals from session, request and page attributes, a helper named exists that tests whether a
 * script expression can be evaluated, and the script includes the page needs. Locale, task id and
 * device type are read from the page context on each call, and the async include depends on the
 * same session check as the fw_async flag. The tag has no body and never stops the rest of the
 * page.
 */
package com.novell.emframe.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.util.FwAsyncUtils;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Custom tag: imaneMFrameScripts
 */
public class iManeMFrameScriptsTag extends TagSupport
{
   private static final long serialVersionUID = 1L;

	public iManeMFrameScriptsTag() {}

   /**
    * Pre-process, according to tag's parameters
    * @return - Evaluation of the body?
    */
   public int doStartTag()
      throws JspException
   {
      try
      {
         JspWriter out = pageContext.getOut();
         Locale locale;
         locale = FwUtils.getCurrentLocale(pageContext.getSession());
         // The bundle is looked up for the session's locale; a missing bundle or key throws, and
         // the catch below turns that into a JspTagException.
         ResourceBundle devRes = ResourceBundle.getBundle("DevResources",locale);
         
         // Try and get the Task Name from the request first,
         // if that is not possible, get the GI_ID
         String taskId = (String) pageContext.getRequest().getAttribute("taskId");
         // When neither attribute is set, taskId stays null and the emitted line becomes
         // fw_taskId="null", because string concatenation renders null as the text null.
         if (taskId == null) {
            taskId = (String) pageContext.getRequest().getAttribute("GI_ID");
         }
         // Begin
         out.println("<!-- ========= START imaneMFrameScripts tag ========== -->");
         out.println("<SCRIPT>");
         out.println("BrowserCharset='utf-8';");
         out.println("ParentWindowChangedErrorAlertMessage = '"+eMFrameUtils.toScript(devRes.getString("ParentWindowChangedErrorAlertMessage"))+"';");
         // findAttribute searches page, request, session and then application scope; if
         // ModulesPath is in none of them, the text null is written, here and in the script src
         // paths below.
         out.println("fw_modulesPath = '"+pageContext.findAttribute("ModulesPath")+"';");
         out.println("fw_lang=\""+pageContext.getSession().getAttribute("ClientLocale")+"\";");
         out.println("fw_taskId=\""+taskId+"\";");
         out.println("fw_respId=\""+pageContext.getRequest().getAttribute("fw_respId")+"\"");
         out.println("fw_isDebugEnabled="+ D.isDebugEnabled()+";");
         out.println("var djConfig = {isDebug: false, bindEncoding: \"utf-8\"};");
         if (FwAsyncUtils.isAsync(pageContext.getSession()))
            out.println("fw_async=true;");
         // function exists
         out.println("function exists(s)");
         out.println("{");
         // Devices reported as pocket get a shorter body without try and catch, where ret is true
         // only when the evaluated expression is truthy; other devices count any expression that
         // evaluates without throwing as existing.
         if (!"pocket".equals(pageContext.findAttribute("DeviceType"))) {
             out.println("   var ret=false;");
             out.println("   if (s!=null && s.length>0)");
             out.println("   {");
             out.println("      try");
             out.println("      {");
             out.println("         eval(s);");
             out.println("         ret=true;");
             out.println("      }");
             out.println("      catch(e)");
             out.println("      {");
             out.println("      }");
             out.println("   }");
           }
           else {
             out.println("var ret = false;");
             out.println("if(s!=null&&s.length>0)");
             out.println("{");
             out.println("   if(eval(s)) ret = true");
             out.println("}");
           }
         out.println("   return ret;");
         out.println("}");
         out.println("</SCRIPT>");
         out.println("<SCRIPT type=\"text/javascript\" src=\"/nps/dojo/dojo.js\"></SCRIPT>");
         out.println("<script language=\"JavaScript\" type=\"text/javascript\">");
         out.println("</script>");
         // enclude Javascript files.
         out.println("<SCRIPT language=\"JavaScript\" src=\""+pageContext.findAttribute("ModulesPath")+"/dev/javascripts/BrowserVersions.js\"></SCRIPT>");
         out.println("<SCRIPT language=\"JavaScript\" src=\""+pageContext.findAttribute("ModulesPath")+"/dev/javascripts/eMFrameScripts.js\"></SCRIPT>");
         // This is the same session check as fw_async above, so for async sessions the flag and
         // the async script are emitted together.
         if (FwAsyncUtils.isAsync(pageContext.getSession())) {
            out.println("<SCRIPT language=\"JavaScript\" src=\""+pageContext.findAttribute("ModulesPath")+"/fw/javascripts/AsyncScripts.js\"></SCRIPT>");
         }
         out.println("<!-- ========= END imaneMFrameScripts tag ========== -->");
         return SKIP_BODY;
      }
      catch (java.lang.Throwable ex)
      {
         ex.printStackTrace();
         // Any failure, including a missing resource key, is printed and rethrown as a
         // JspTagException whose message starts with this class name.
         throw new JspTagException(getClass().getName()+": "+ex.getMessage());
      }
   }

   /**
    * Post-process, according to tag's parameters
    * @return - Evaluate the rest of the page?
    */
   public int doEndTag() {
      return EVAL_PAGE;
   }
}
