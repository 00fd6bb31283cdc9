/*
 * Emits JavaScript that lets UI handlers register exit notifications, event listeners and action
 * handlers, and then dispatch events. doStartTag reads the device type, locale and field prefix
 * from page attributes. It writes an include of UiHandlerTools.js, then an inline script that
 * defines the global tables, localized messages and helper functions. The tag has no body, and
 * page processing continues afterward.
 */
package com.novell.emframe.tags;

import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwUtils;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class iManUiHandlerToolsTag extends TagSupport {
   private static final long serialVersionUID = 1L;

   public int doStartTag() throws JspException {
      try {
         JspWriter out = pageContext.getOut();
         // findAttribute searches page, request, session and application scope in turn;
         // DEVICE_TYPE must be present, since the comparison below dereferences it.
         String deviceType = (String) pageContext.findAttribute("DEVICE_TYPE");
         Locale locale = FwUtils.getCurrentLocale(pageContext.getSession());
         ResourceBundle bundle = ResourceBundle.getBundle("FwResources", locale);

         // An absent or empty fieldPrefix falls back to the default, so the script always assigns
         // a non-empty fieldPrefix.
         String prefix = (String)pageContext.findAttribute("fieldPrefix");
         if (prefix==null || prefix.length()==0)
            prefix = "eDir$target";

         //include <SCRIPT language="JavaScript" src="<modulesPath>/fw/javascripts/UiHandlerTools.js"></SCRIPT>
         out.println("<SCRIPT language=\"JavaScript\" src=\"" + pageContext.findAttribute("ModulesPath") + "/fw/javascripts/UiHandlerTools.js\"></SCRIPT>");

         //Output the ui handler javascript
         out.println("<SCRIPT>");

         out.println("fieldPrefix = \"" + prefix + "\"");

         // Only the exact string "pocket" takes the unqualified form; any other device type
         // assigns the four tables as window properties, and either way the functions below reach
         // them by bare name.
         if(deviceType.equals("pocket"))
         {
            out.println("exitNotificationControlNames = new Array();");
            out.println("exitNotificationMethodNames = new Array();");
            out.println("eventListenerTable = new Array();");
            out.println("actionHandlerTable = new Array();");
         }
         else
         {
            out.println("window.exitNotificationControlNames = new Array();");
            out.println("window.exitNotificationMethodNames = new Array();");
            out.println("window.eventListenerTable = new Array();");
            out.println("window.actionHandlerTable = new Array();");
         }

         // Message text goes verbatim into double-quoted script strings; getString throws for a
         // missing key, which the catch turns into a JspTagException.
         out.println("window.rc_invalidInterval  = \"" + bundle.getString("Uihandler.invalidInterval") + "\";");
         out.println("window.rc_invalidPhoneNumber  = \"" + bundle.getString("UiHandler.invalidPhoneNumber") + "\";");
         out.println("window.rc_numbersOnly  = \"" + eMFrameUtils.getLocalizedString("DevResources", "UIHandler.OnlyNumbers", locale) + "\";");

         out.println("function EventEntry(actionField, actionName)");
         out.println("{");
         out.println("   this.actionField = actionField;");
         out.println("   this.actionName = actionName;");
         out.println("}");

         out.println("function addToNotificationList(name, methodName)");
         out.println("{");
         out.println("   exitNotificationControlNames[exitNotificationControlNames.length] = name;");
         out.println("   exitNotificationMethodNames[exitNotificationMethodNames.length] = methodName;");
         out.println("}");

         // Listeners are keyed by field and event joined with '$', so field "f1" and event
         // "change" give key "f1$change"; each call appends, and registering the same pair twice
         // yields two entries.
         out.println("function addEventListener(fieldName, eventName, actionField, actionName)");
         out.println("{");
         out.println("   var list = eventListenerTable[fieldName + '$' + eventName];");
         out.println("   if(list==null)");
         out.println("   {");
         out.println("      list = new Array();");
         out.println("      eventListenerTable[fieldName + '$' + eventName] = list");
         out.println("   }");
         out.println("   list[list.length] = new EventEntry(actionField, actionName);");
         out.println("}");

         out.println("function addActionHandler(fieldName, methodName)");
         out.println("{");
         out.println("   actionHandlerTable[fieldName] = methodName;");
         out.println("}");

         // Entries are sent in registration order; an event with no listeners does nothing.
         out.println("function postUiHandlerEvent(fieldName, eventName)");
         out.println("{");
         out.println("   var list = eventListenerTable[fieldName + '$' + eventName];");
         out.println("   if(list!=null)");
         out.println("   {");
         out.println("      for(var i=0; i<list.length; i++)");
         out.println("      {");
         out.println("          sendAction(list[i].actionField, list[i].actionName);");
         out.println("      }");
         out.println("   }");
         out.println("}");

         out.println("function UiObject(regExpression, regExpressionErrorMsg)");
         out.println("{");
         // The pattern arrives as script text and eval turns it into a value, so "/^[0-9]+$/"
         // becomes a RegExp.
         out.println("   this.m_regExpression = eval(regExpression);");
         out.println("   this.m_regExpressionErrorMsg = regExpressionErrorMsg;");
         out.println("}");

         out.println("</SCRIPT>");
      } catch (Throwable ex) {
         ex.printStackTrace();
         throw new JspTagException(this.getClass().getName() + ": " + ex.getMessage());
      }
      return SKIP_BODY;
   }

   public int doEndTag() {
      return EVAL_PAGE;
   }
}
