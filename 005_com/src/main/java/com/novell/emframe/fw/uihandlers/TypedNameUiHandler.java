/*
 * Renders a three-row table for a typed-name value made of distinguished-name, level and interval
 * parts. Each part is an input filled from an x:out of the matching child of the attribute's XPath
 * value. One modifier string is appended to all three inputs: DISABLED when read-only is forced,
 * otherwise the standard eDAS rights text from the context. When editing is allowed, an iman:os
 * tag bound to the distinguished-name input is added inside a c:if on the rights expression.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class TypedNameUiHandler extends UiHandler {
   private final static String m_sharedCode[] = {
                                                "iman:validateNumberScripts",
                                                "iman:osScripts"
                                          };

   public TypedNameUiHandler() {
   }

   public String[] getSharedHeaderCode() {
      return m_sharedCode;
   }

   public String getNotificationName() {
      return "uih_typedName";
   }

   public String getActionHandlerName() {
      return null;
   }

   public void printUiCode(PrintWriter pw, String indent)
   {
      // The three x:out tags are built once and embedded as input values. For an XPath value p,
      // the first becomes <x:out select="p/distinguished-name"/>.
      String distinguishedName =
            "<x:out select=\"" +
            context.getxPathValue() +
            "/distinguished-name\"/>";

      String level =
            "<x:out select=\"" +
            context.getxPathValue() +
            "/level\"/>";

      String interval =
            "<x:out select=\"" +
            context.getxPathValue() +
            "/interval\"/>";

      // extra is concatenated raw into each INPUT tag, so the same read-only or rights text
      // applies to all three fields.
      String extra = null;

      if (context.isForceReadOnly())
      {
         extra = "DISABLED";
      }
      else
      {
         extra = context.geteDasRightsStandard();
      }

      pw.println(indent + "<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"mediumtext\">");
      pw.println(indent + "\t<TR>");
      pw.println(indent + "\t\t<TD>&nbsp;&nbsp;&nbsp;<iman:string key=\"UIHandler.Distinguishedname\"/></TD>");
      // Field names are "_" plus the encoded attribute name plus a suffix (DistinguishedName,
      // Level or Interval), giving three distinct names per attribute.
      pw.println(indent + "\t\t<TD><INPUT type=\"text\" size=\"<iman:string key=\"UI.textboxSize\"/>\" " +
                   "style=\"width:<iman:string key=\"UI.textboxPixel\"/>\" name=\"_" + context.getEncodedAttributeName() + "DistinguishedName\" " +
                   "value=\"" + distinguishedName + "\" "
                   + extra + " >");

      // The iman:os tag is left out entirely under forced read-only, matching the DISABLED inputs.
      // Otherwise c:if decides at page time from the geteDasRights expression.
      if (!context.isForceReadOnly())
      {
         pw.println(indent + "      <c:if test=\"${" + context.geteDasRights() + "}\">");
         pw.println(indent + "         <iman:os typeFilter=\"*\" control=\"_" +
                               context.getEncodedAttributeName() + "DistinguishedName\"/>");
         pw.println(indent + "      </c:if>");
      }

      pw.println(indent + "\t</TR>");
      pw.println(indent + "\t<TR>");
      pw.println(indent + "\t\t<TD>&nbsp;&nbsp;&nbsp;<iman:string key=\"UIHandler.Level\"/></TD>");
      // The level and interval boxes take the number-box pixel width rather than the text-box
      // width.
      pw.println(indent + "\t\t<TD><INPUT type=\"text\" size=\"<iman:string key=\"UI.textboxSize\"/>\" style=\"width:<iman:string key=\"UI.numberboxPixel\"/>\" " +
                  "name=\"_" + context.getEncodedAttributeName() + "Level\" " +
                  "value=\"" + level + "\" "
                  + " " + extra + "  " +
                  ">" +
                  "</TD>");
      pw.println(indent + "\t</TR>");
      pw.println(indent + "\t<TR>");
      pw.println(indent + "\t\t<TD>&nbsp;&nbsp;&nbsp;<iman:string key=\"UIHandler.Interval\"/></TD>");
      pw.println(indent + "\t\t<TD><INPUT type=\"text\" size=\"<iman:string key=\"UI.textboxSize\"/>\" style=\"width:<iman:string key=\"UI.numberboxPixel\"/>\" " +
                  "name=\"_" + context.getEncodedAttributeName() + "Interval\" " +
                  "value=\"" + interval + "\" "
                  + " " + extra + " >" +
                  "</TD>");

      pw.println(indent + "\t</TR>");
      pw.println(indent + "</TABLE>");

   }
}
