/*
 * Renders a single-line text input for an octet string attribute, prefilled with the attribute's
 * first value. Read-only attributes get a disabled box. Editable ones filter key presses through
 * checkHexInput, get a maxlength when the attribute is sized and carry the context's standard
 * rights markup. A link to a fuller octet string editor follows, shown only when the rights
 * expression is true at render time, and the header include supplies the scripts for the input.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class OctetStringUiHandler extends UiHandler
{
    
  private static final long MAX_DN_CHARS = 256;


  /*
   * UiHandler implementation
   */

   /*
    * for header code
    */
   private static final String[] m_sharedCode =
      { "inc:dev/OctetStringTextBoxScripts_inc.jsp" };

   /**
    * Get code that needs to be included in the page header.
    * This code may be shared between several UiHandlers.
    * @return An array of include lines (this code will be written into
    *         the page header verbatim).  The array returned may be a
    *         different size for each UiHandler.  To include no header
    *         code create an zero-size String array and return that.
    */ 
   public String[] getSharedHeaderCode()
   {
       return m_sharedCode;
   } /* getSharedHeaderCode() */
   

   public String getNotificationName()
   {
      return "uih_octetstring";
   } /* getNotificationName() */



   public String getActionHandlerName()
   {
      return null;
   } /* getActionHandlerName() */



   public void printUiCode(PrintWriter pw, String indent)
   {
      // Defaults to a single space so the tag still has a separator when no maxlength is added.
      String            charLengthString=" ";
      // Size and pixel width are localized string tags that resolve when the JSP renders, not
      // numbers fixed here.
      String            controlWidth = "<iman:string key=\"UI.textboxSize\"/>";
      String            controlPixelWidth = "<iman:string key=\"UI.textboxPixel\"/>";

      
      // For sized attributes the context's upper bound becomes the maxlength, so an upper bound of
      // 32 gives " maxlength=32 ".
      if ( context.isSized() )
      {
       long             upperBound = MAX_DN_CHARS;
       charLengthString=" maxlength="+context.getUpperBound() + " ";
      }

      // Browsers do not submit disabled inputs, and this branch writes no key filter, length limit
      // or editor link.
      if ( context.isForceReadOnly() )
      {
          pw.println(indent+"<INPUT type=\"text\" name=\"_"
                           + context.getEncodedAttributeName()
                           + "\" value=\"" 
                           + context.getFirstValue()
                           + "\" size="
                           + controlWidth 
                           + " style=\"width:"
                           + controlPixelWidth 
                           + "\" "
                           + "DISABLED>\n");
      }
      else
      {
           // print rather than println keeps the input and the following editor-link markup
           // adjacent in the output.
           pw.print(indent+"<INPUT type=\"text\" name=\"_"
                        + context.getEncodedAttributeName()
                        + "\" value=\"" 
                        + context.getFirstValue()
                        + "\" onKeyPress=\"return checkHexInput(event)\" size="
                        + controlWidth 
                        + " style=\"width:"
                        + controlPixelWidth 
                        + "\" "
                        + charLengthString
                        + context.geteDasRightsStandard() 
                        + " >");


         // If the user has edas rights, then at the end of the above text field,
         // insert a link to the octet string editor.
         pw.println(indent + "<c:if test=\"${" + context.geteDasRights() + "}\">");
         // Textbox.name is set in request scope before the include, so the included link page has
         // the field name available when it runs.
         pw.println(indent  + "   <c:set var=\"Textbox.name\" value=\"_"+context.getEncodedAttributeName()+"\" scope=\"request\"/>");
         pw.println(indent  + "   <iman:include page=\"dev/OctetStringEditorLink_inc.jsp\" />");
         pw.println(indent  + "</c:if>");
      }
   } /* printUiCode */

} /* class OctetStringUiHandler */
