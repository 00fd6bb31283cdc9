/*
 * Shows the other-name list with the iman:mved editor, bound to a hidden otherName field.
 * printInitCode loads the packed otherName value into the editor, and printExitCode packs the
 * editor's values back into the hidden field. Both therefore rely on the hidden input printed by
 * printUiCode. Labels, loading and write-back are skipped when taskIsMoo is 'true'.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class OtherNameUihandler extends UiHandler
{
   private static final String[] m_sharedCode = {
      "inc:dev/MVStringEditorScripts_inc.jsp",
      "inc:dev/ValidateIntegerScripts_inc.jsp"
   };

   public String[] getSharedHeaderCode() {
      return m_sharedCode;
   }

   // Infrastructure
   public String getNotificationName()  { return null; }

   /**
    * The attribute name is fixed rather than taken from the selected attribute.
    */
   public String getAttributeName()     { return "Create Context"; }


   // The other name is not a mandatory field
   public void printMandatoryCheckCode(PrintWriter out, String indent) {
   }

   public void printLabelLeftOfControl(PrintWriter out, String indent) {
      out.println( indent + "<c:if test=\"${taskIsMoo!='true'}\">");
      // The extra three spaces only indent the wrapped label inside the c:if.
      super.printLabelLeftOfControl(out, indent+"   ");
      out.println( indent + "</c:if>");
   }

   public void printLabelAboveControl(PrintWriter out, String indent) {
      out.println( indent + "<c:if test=\"${taskIsMoo!='true'}\">");
      super.printLabelAboveControl(out, indent+"   ");
      out.println( indent + "</c:if>");
   }

   public void printLabel(PrintWriter out, String indent) {
      out.println( indent + "<fmt:message key=\"OtherName\"/>:&nbsp;&nbsp;");
   }

   public void printUiCode(PrintWriter out, String indent)
   {
      out.println( indent + "<INPUT name=\"otherName\" type=\"hidden\" value=\"<c:out value=\"${otherName}\"/>\">"); 
      // Each value may hold 1 to 64 characters, and duplicates are refused without regard to case.
      // The editor is read-only when otherNameRights is R or NONE.
      out.println( indent + "<iman:mved name=\"_OtherName\" maxLength=\"" + "" + 64 + "\" readonly=\"${otherNameRights=='R' || otherNameRights=='NONE'}\" " + 
            "enforceUnique=\"true\" ignoreCase=\"true\" minLength=\"1\"/>");
   }

   public void printInitCode(PrintWriter out, String indent)
   {
      out.println( indent + "<c:if test=\"${taskIsMoo!='true'}\">");
      out.println( indent + "   mvLoadFromPack(\"_OtherName\", \"<iman:toScript><c:out value=\"${otherName}\"/></iman:toScript>\");");
      out.println( indent + "</c:if>");
   }


   public void printExitCode(PrintWriter out, String indent)
   {
      // Write-back needs RW rights, so for read-only users the hidden value stays as it was
      // loaded.
      out.println( indent + "<c:if test=\"${otherNameRights=='RW' && taskIsMoo!='true'}\">");
      out.println( indent + "   form.otherName.value = mvGetValuesAsPack(\"_OtherName\" );");
      out.println( indent + "</c:if>");
   }
}
