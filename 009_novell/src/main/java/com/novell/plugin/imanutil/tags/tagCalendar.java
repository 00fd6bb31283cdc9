package com.novell.plugin.imanutil.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.utils.Utils;

import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * @general Generates the JavaScript to display a calendar <br>
 * 
 */
public final class tagCalendar extends tagSupport {

   /** Number of months in a year */
   private static final int      MONTHS_PER_YEAR = 12;

   /** Name of the resource bundle to use for all localized strings */
   private String                m_resourceBundleName;
   /** Key for the month names within the resource bundle */
   private String                m_monthNameKey;
   /** Key for the day names within the resource bundle */
   private String                m_dayNameKey;
   /** Key for the calendar title within the resource bundle */
   private String                m_titleKey;
   /** Key for the today button image within the resource bundle */
   private String                m_todayButtonKey;
   /** Key for the today button alt description within the resource bundle */
   private String                m_todayButtonAltKey;
   /** Key for the close button image within the resource bundle */
   private String                m_closeButtonKey;
   /** Key for the close button alt description within the resource bundle */
   private String                m_closeButtonAltKey;
   /** Format for the date to be displayed in text box. */
   private String 				 m_displayFormat;
   /** Name of the module whose images folder holds the button images */
   private String                m_moduleName;
   private int m_inputSize;

	private int getSize( ) {
		return m_inputSize;
	}

	public void setSize( int inSize ) {
		m_inputSize = inSize;
	}


   public String getResourceBundleName() {
      return m_resourceBundleName;
   }
   public void setResourceBundleName(String m_resourceBundleName) {
      this.m_resourceBundleName = m_resourceBundleName;
   }
   public String getMonthNameKey() {
      return m_monthNameKey;
   }
   public void setMonthNameKey(String m_monthNameKey) {
      this.m_monthNameKey = m_monthNameKey;
   }
   public String getDayNameKey() {
      return m_dayNameKey;
   }
   public void setDayNameKey(String m_dayNameKey) {
      this.m_dayNameKey = m_dayNameKey;
   }
   public String getTitleKey() {
      return m_titleKey;
   }
   public void setTitleKey(String m_titleKey) {
      this.m_titleKey = m_titleKey;
   }
   public String getTodayButtonKey() {
      return m_todayButtonKey;
   }
   public void setTodayButtonKey(String m_todayButtonKey) {
      this.m_todayButtonKey = m_todayButtonKey;
   }
   public String getTodayButtonAltKey() {
      return m_todayButtonAltKey;
   }
   public void setTodayButtonAltKey(String m_todayButtonAltKey) {
      this.m_todayButtonAltKey = m_todayButtonAltKey;
   }
   public String getCloseButtonKey() {
      return m_closeButtonKey;
   }
   public void setCloseButtonKey(String m_closeButtonKey) {
      this.m_closeButtonKey = m_closeButtonKey;
   }
   public String getCloseButtonAltKey() {
      return m_closeButtonAltKey;
   }
   public void setCloseButtonAltKey(String m_closeButtonAltKey) {
      this.m_closeButtonAltKey = m_closeButtonAltKey;
   }
   public String getDisplayFormat() {
      return m_displayFormat;
   }
   public void setDisplayFormat(String m_displayFormat) {
      this.m_displayFormat = m_displayFormat;
   }
   public String getModuleName() { 
	      return m_moduleName;
	   }
   public void setModuleName(String m_moduleName) {
	      this.m_moduleName = m_moduleName;
	   }

   /*
    * appended to the name of the widget and used to name a button image
    */
   public static final String WIDGET_BUTTON_APPEND_TEXT = "_btn";
   public static final String WIDGET_TEXT_FIELD_APPEND_TEXT = "_textField";


   /**
    * Initialize variables
    */

   public tagCalendar() {

	  // Public constructors must define their values
      setOnLoadCallback( null );
      setReturnCallback( null );
      setName( null );
      setValue( null );
      
      // These defaults can be overridden through tag attributes before doStartTag runs.
      setResourceBundleName( "DevResources" );
      setMonthNameKey( "Date.Month." );
      setDayNameKey( "Date.DayHeaderName." );
      setTitleKey( "Date.Calendar" );
      setTodayButtonKey( "DateButton.Today.image" );
      setTodayButtonAltKey( "DateButton.Today.alt" );
      setCloseButtonKey( "DateButton.Close.image" );
      setCloseButtonAltKey( "DateButton.Close.alt" );
      // The display format goes as is into the select() call in the JavaScript, so it must use the
      // syntax that script expects.
      setDisplayFormat("MM/dd/yyyy");
      setModuleName("dev");
  	  setSize(50);
   }

   private String m_name;

   /**
    * @return Returns the name.
    */
   private String getName() {
      return m_name;
   }

   /**
    * @param name The name to set.
    */
   public void setName(String name) {
      // Storing "" instead of null keeps the word "null" out of the generated JavaScript variable
      // names and element ids.
      m_name = safeAssignment(name);
   }

   private String m_onLoadCallback;
   /**
    * @return Returns the callback.
    */
   private String getOnLoadCallback() {
      return m_onLoadCallback;
   }

   /**
    * @param callback The callback to set.
    */
   public void setOnLoadCallback(String callback) {
      // Callbacks are kept as given, even when null; doStartTag only emits them when hasString
      // says they are present.
      this.m_onLoadCallback = callback;
   }
   
   private String m_returnCallback;
   /**
    * @return Returns the callback.
    */
   private String getReturnCallback() {
      return m_returnCallback;
   }

   /**
    * @param callback The callback to set.
    */
   public void setReturnCallback(String callback) {
      this.m_returnCallback = callback;
   }


   private Date m_value;

   /**
    * @return Returns the value.
    */
   public Date getValue() {
      return m_value;
   }

   /**
    * @param value The value to set.
    */
   public void setValue(Date value) {
      this.m_value = value;
   }


   /** Start of tag 
    * @throws JspException 
    */
   public int doStartTag() throws JspException {
      try {
         Utils		   util = new Utils( (HttpServletRequest)pageContext.getRequest() );
         JspWriter   out = pageContext.getOut();

         //add the javascript
         out.println("<SCRIPT LANGUAGE=\"JavaScript\">");
         //add a more typical js to create the calendar object
         out.println("   var cal"+ getName() +
                     " = new CalendarPopup(\""+ getName() + "_div\");");

         if (hasString(getOnLoadCallback())) {
            out.println("   cal"+ getName() + ".setOnLoadFunction(\""+ getOnLoadCallback() + "\");");
         }
         if (hasString(getReturnCallback())) {
            out.println("   cal"+ getName() + ".setReturnFunction(\""+ getReturnCallback() + "\");");
         }
         out.println("   cal"+ getName() + ".showYearNavigation( true );");

         Locale locale = pageContext.getRequest().getLocale();
         String inputName;
         int i;

         //set localized month names
         out.print("   cal"+ getName() + ".setMonthNames(");
         // Month keys are the prefix followed by 0 to 11, so "Date.Month." gives keys Date.Month.0
         // through Date.Month.11; a comma is written after each name except the last.
         for (i = 0; MONTHS_PER_YEAR > i; i++) {
            inputName = eMFrameUtils
               .getLocalizedString(getResourceBundleName(),
                                   getMonthNameKey()+i, locale);
            // Localized text goes into the JavaScript string literals without escaping, so a
            // double quote in a resource value would break the script.
            out.print('"'+inputName+'"');
            if (MONTHS_PER_YEAR-1 > i) {
               out.print(", ");
            }
         }
         out.println(");");

         //set localized day names
         out.print("   cal"+ getName() + ".setDayHeaders(");
         // Day header keys run from the prefix plus 0 to the prefix plus 6, with a comma after
         // each of the first six names.
         for (i = 0; 7 > i; i++) {
            inputName = eMFrameUtils
               .getLocalizedString(getResourceBundleName(),
                                   getDayNameKey()+i, locale);
            out.print('"'+inputName+'"');
            if (6 > i) {
               out.print(", ");
            }
         }
         out.println(");");

         //set localized title
         inputName = eMFrameUtils
            .getLocalizedString(getResourceBundleName(), getTitleKey(), locale);
         out.println("   cal"+ getName() + ".title=\"" + inputName + "\";");

         //set localized today button
         inputName = eMFrameUtils
            .getLocalizedString(getResourceBundleName(), getTodayButtonKey(), locale);
         // Image URLs are built as the modules URL, then the module name, then /images/ and the
         // localized file name.
         out.println("   cal"+ getName() + ".TodayButton=\""
                     + util.getModulesUrl()
                     + '/'+ getModuleName()
                     + "/images/"
                     + inputName + "\";");

         inputName = eMFrameUtils
            .getLocalizedString(getResourceBundleName(), getTodayButtonAltKey(), locale);
         out.println("   cal"+ getName() + ".TodayButtonAlt=\""
                     + inputName + "\";");

         //set localized close button
         inputName = eMFrameUtils
            .getLocalizedString(getResourceBundleName(), getCloseButtonKey(), locale);
         out.println("   cal"+ getName() + ".CloseButton=\""
                     + util.getModulesUrl()
                     + '/'+ getModuleName()
                     + "/images/"
                     + inputName + "\";");

         inputName = eMFrameUtils
            .getLocalizedString(getResourceBundleName(), getCloseButtonAltKey(), locale);
         out.println("   cal"+ getName() + ".CloseButtonAlt=\""
                     + inputName + "\";");

         out.println("</SCRIPT>");

         //output the form markup

         //this hidden input holds the value
         out.println("<input");
         out.println("   type  = 'hidden'");
         out.println("   name  = '" + getName() + "'");
         out.println("   id    = '" + getName() + "'");
         // The hidden field holds the date as epoch milliseconds from Date.getTime(), or an empty
         // string when no date is set.
         if ( null == getValue() ){
            out.println("   value = '' />");
         } else {
            out.println("   value = '" + getValue().getTime() + "' />");
         }

         //this input is the text box that the user sees
         out.println("<input");
         out.println("   type  = 'text'");
         out.println("   name  = '" + getName() +
                     tagCalendar.WIDGET_TEXT_FIELD_APPEND_TEXT + "'");
         out.println("   id    = '" + getName() +
                     tagCalendar.WIDGET_TEXT_FIELD_APPEND_TEXT + "'");
         // The visible text box always starts empty, even when a value is set.
         out.println("   value = ''");
         out.println("   size  = '" + Integer.toString(getSize()) + "' />");

         //this anchor opens the calendar popup for the text box
         out.println("<a");
         out.println("   href     = \"#\"");
         // The script looks up the field as document.forms[0], so the calendar only works inside
         // the page's first form.
         out.println("   onClick  = \"cal" + getName() +
                     ".select(document.forms[0]." + getName() +
                     tagCalendar.WIDGET_TEXT_FIELD_APPEND_TEXT +
                     ",'" + getName() + tagCalendar.WIDGET_BUTTON_APPEND_TEXT+
                     "','" + getDisplayFormat() + "'); return false;\"");
         out.println("   name     = \"" + getName() + tagCalendar.WIDGET_BUTTON_APPEND_TEXT + "\"");
         // The date icon path is always the dev module, no matter what moduleName is set to.
         out.println("   id       = \"" + getName() + tagCalendar.WIDGET_BUTTON_APPEND_TEXT + "\">" +
                     "<img class = \"margin5l\"" +
                     " src = \"" + util.getModulesUrl() + "/dev/images/date.gif" + "\"" +
                     " alt=\"\"" +
                     " height=\"16\" width=\"16\"" +
                     " align=\"absmiddle\"" +
                     " border=\"0\"></a>");
         //div tag is required in order to position the popup calendar correctly
         out.println("<div id = \"" + getName() +
                     "_div\" style = \"position:absolute;" +
                     "visibility:hidden;" +
                     "background-color:white;" +
                     "layer-background-color:white;\">" +
                     "</div>");

         return SKIP_BODY;

      } //try
      catch (Exception ex) {
         D.log( ex );
         throw new JspTagException( this.getClass().getName()  + ": " +
                                    ex.getMessage() );
      }

   } //tagCalendar::doStartTag( )

   /** End of tag
    * @return int
    */
   public int doEndTag() {
      return EVAL_PAGE;
   } //doEndTag( )

} //class tagCalendar( )
