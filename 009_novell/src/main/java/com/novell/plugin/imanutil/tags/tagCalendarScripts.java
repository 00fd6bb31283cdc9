package com.novell.plugin.imanutil.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * @general Links in the JavaScript to allow the calendar to function correctly
 */
public class tagCalendarScripts extends tagSupport {

   /**
    * The module whose folder the calendar script is loaded from.
    */
   private String m_module;

   /** Script name to add the dependencies for this calendar. */
   private static final String scriptName = "utilCalendar.js";


   /**
    * Start of the JavaScript tags
    * @throws JspException
    */
   public int doStartTag() throws JspException {
      try {
         JspWriter   out = pageContext.getOut();

      //styles to create the anchor tags for the links
      out.println("<style>");
      out.println("   .notextstyle1  { text-decoration: none }");
      out.println("   .notextstyle2  { color: black; text-decoration: none }");
      out.println("   .notextstyle3  { color: red; text-decoration:none }");
      out.println("</style>");

         //add the tagCalendar JavaScript
         tagUtil.outputStartScriptTag( pageContext, getModuleName(), scriptName );

         //close the JavaScript tag
         tagUtil.outputCloseScriptTag(pageContext);

         Locale locale = pageContext.getRequest().getLocale();
         String mustChooseDate;
         String invalidTime;

         //get localized messages
         mustChooseDate = eMFrameUtils
            .getLocalizedString("FwResources",
                                "DateTime.mustChooseDate", locale);
         invalidTime = eMFrameUtils
            .getLocalizedString("FwResources",
                                "DateTime.invalidTime", locale);

         out.println("<SCRIPT>");
         // Localized messages are placed in quotes without escaping, and the calendar script reads
         // them as globals on window.
         out.println("   window.rc_mustChooseDate=\"" + mustChooseDate + '"');
         out.println("   window.rc_invalidTime=\"" + invalidTime + '"');
         out.println("</SCRIPT>");

         return SKIP_BODY;

      } //try
      catch (Exception ex) {
         D.log( ex );
         throw new JspTagException( this.getClass().getName()  + ": " +
                                    ex.getMessage() );
      }
   } //tagCalendarScripts::doStartTag( )

   /**
    * End of the tag
    * @return int
    */
   public int doEndTag() {

      return EVAL_PAGE;

   } //tagCalendarScripts::doEndTag( )



   /**
    * Module name member
    * @return the m_module
    */
   private String getModuleName( ) {
      return this.m_module;
   }

   /**
    * Module name member
    * @param moduleName the m_module to set
    */
   public final void setModuleName( String moduleName ) {
      // With no module name set, the script path is built from null.
      this.m_module = moduleName;
   }




} //class tagCalendarScripts( )
