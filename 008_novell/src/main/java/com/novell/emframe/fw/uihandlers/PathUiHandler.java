/*
 * Shows a path attribute as a two-row table. The volume box is filled from the volume child of the
 * attribute's XPath value, and the path box from its path child. Both boxes share the same
 * read-only or rights text. Only the volume box gets an object selector, shown when the rights
 * expression holds.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class PathUiHandler extends UiHandler
{
   public String getNotificationName()  { return "uih_path"; }

   private static final String[] m_dnSharedCode = {
      "inc:dev/OSScripts_inc.jsp"
   };  

   public String[] getSharedHeaderCode() {
      return m_dnSharedCode;
   }

   public void printUiCode(PrintWriter out, String indent)
   {
      // DISABLED when forced read-only; otherwise the inherited rights text decides whether the
      // boxes can be edited.
      String extra = null;

      if (m_forceReadOnly)
         extra = "DISABLED";
      else
         extra = m_eDasRightsStandard;



      out.println( indent + "<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"mediumtext\">");
      out.println( indent + "	<TR>");
      out.println( indent + "		<TD><fmt:message key=\"PathUiHandlerVolume\"/>: </TD>");
      // The Volume and Path name suffixes keep the two parts apart when the form is submitted.
      out.println( indent + "		<TD><INPUT type=\"text\" " +
                                   "size=\"<fmt:message key=\"UI.textboxSize\"/>\" " +
                                   "style=\"width:<fmt:message key=\"UI.textboxPixel\"/>\" " + 
                                   "name=\"_" + m_encodedAttributeName + "Volume\" " +
                                   "value=\"<x:out select=\"" + m_xPathValue + "/volume\"/>\" " +
                                   extra + ">");
      out.println( indent + "		<c:if test=\"${" + m_eDasRights + "}\">");
      // The selector is limited to Volume objects and targets the volume box by its name.
      out.println( indent + "		   <iman:os typeFilter=\"Volume\" control=\"_" + m_encodedAttributeName + "Volume\" />");
      out.println( indent + "		</c:if>");
      out.println( indent + "		</TD>");
      out.println( indent + "	</TR>");
      out.println( indent + "	<TR>");
      out.println( indent + "		<TD><fmt:message key=\"PathUiHandlerPath\"/>: </TD>");
      out.println( indent + "		<TD><INPUT type=\"text\" " +
                                   "size=\"<fmt:message key=\"UI.textboxSize\"/>\" " +
                                   "style=\"width:<fmt:message key=\"UI.textboxPixel\"/>\" " +
                                   "name=\"_" + m_encodedAttributeName + "Path\" " +
                                   "value=\"<x:out select=\"" + m_xPathValue + "/path\"/>\" " +
                                   extra + "></TD>");
      out.println( indent + "	</TR>");
      out.println( indent + "</TABLE>");
   }
}
