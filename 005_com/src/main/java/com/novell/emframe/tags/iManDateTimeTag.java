/*
 * Renders one calendar input: a script that builds a CalendarPopup object, sets its callbacks,
 * localized month and day names, title and OK/Cancel button images, then a date icon link that
 * opens it. The object's variable name is "cal" plus the name attribute, so name must form a valid
 * JavaScript identifier. For example, name "start" gives calstart and anchor id start_anchor. The
 * CalendarPopup constructor must already be on the page, as the dateTimeScripts tag's
 * CalendarPopup.js include provides.
 */
package com.novell.emframe.tags;

import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.dev.utils.LocUtils;
import com.novell.nps.utils.Utils;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/***************************************************
 * HTML tag for displaying Date/Time widget data input boxes.
 * 
 * <iman:dateTime>
 *
 ***************************************************/

public class iManDateTimeTag extends TagSupport
{
    private static final long serialVersionUID = 1L;

    /**
     * The callback names are written as quoted strings; if an attribute is omitted, the null value
     * prints as the text null.
     */
    private String onLoadCallback = null;
    private String returnCallback = null;
    private String name = null;
    
    // Accessor Methods

    public String getName()
    {
        return name;
    }
    
    public void setName( String widgetName )
    {
        name = widgetName;
    }

    public String getOnLoadCallback()
    {
        return onLoadCallback;
    }
    
    public void setOnLoadCallback( String callback )
    {
        onLoadCallback = callback;
    }

    public String getReturnCallback()
    {
        return returnCallback;
    }
    
    public void setReturnCallback( String callback )
    {
        returnCallback = callback;
    }
    
    /*************************************
     * Tag Handler Methods
     *************************************/

    public int doStartTag() throws JspException 
    {
        try
        {
            // Supplies getModulesUrl, the base for every image path written below.
            Utils utils = new Utils((HttpServletRequest)pageContext.getRequest());
            JspWriter out = pageContext.getOut();
            String	contextPath = (String) (pageContext.findAttribute( "ContextPath" ));
            // Alt text follows the request locale, unlike the month and day names, which use the
            // session locale.
            String	altText = eMFrameUtils.getLocalizedString("DevResources", "DateTimeControl", pageContext.getRequest().getLocale());

            out.println("<SCRIPT LANGUAGE=\"JavaScript\">");

            out.println("   var cal"+name+" = new CalendarPopup();");
            out.println("   cal"+name+".setOnLoadFunction(\""+onLoadCallback+"\");");
            out.println("   cal"+name+".setReturnFunction(\""+returnCallback+"\");");
            out.println("   cal"+name+".showYearNavigation(true);");
            out.println("   cal"+name+".setName('"+name+"');");  
            // Output localized resources to display the month and day names.
            Locale locale = LocUtils.getCurrentLocale( pageContext.getSession() );
            
            out.print("   cal"+name+".setMonthNames(");
            // Reads keys Date.Month.0 to Date.Month.11 and joins them with ", ", leaving no
            // separator after the last. For example, i = 11 skips the comma.
            for( int i = 0; i < 12; i ++ ){
                String s = eMFrameUtils.getLocalizedString( "DevResources", "Date.Month" + "." + i, locale );
                out.print( "\"" + s + "\"" );
                if ( i < 11 ){
                    out.print( ", " );
                }
            }
            out.println( ");" );

            out.print("   cal"+name+".setDayHeaders(");
            // Seven day headers come from Date.DayHeaderName.0 to .6.
            for( int i = 0; i < 7; i ++ ){
                String s = eMFrameUtils.getLocalizedString( "DevResources", "Date.DayHeaderName" + "." + i, locale );
                out.print( "\"" + s + "\"" );
                if ( i < 6 ){
                    out.print( ", " );
                }
            }
            out.println( ");" );
            String calendar = eMFrameUtils.getLocalizedString( "DevResources", "Date.Calendar", locale );
            // These assignments use print, so they share one line and each ends with a semicolon.
            out.print("   cal"+name+".title=\"" + calendar + "\";" );
            
            
            String OkButtonLoc = eMFrameUtils.getLocalizedString( "DevResources", "PocketButton.Ok.image", locale );
            // The button's image file name is itself a localized resource, placed under the
            // modules URL's /dev/images folder.
            out.print("   cal"+name+".OKButton=\"" + utils.getModulesUrl() + "/dev/images/" + OkButtonLoc + "\";" );
            String OkButtonAlt =  eMFrameUtils.getLocalizedString( "DevResources", "PocketButton.Ok.alt", locale );
            out.print("   cal"+name+".OKButtonAlt=\"" + OkButtonAlt + "\";" );

            String CancelButtonLoc = eMFrameUtils.getLocalizedString( "DevResources", "PocketButton.Cancel.image", locale );
            out.print("   cal"+name+".CancelButton=\"" + utils.getModulesUrl() + "/dev/images/" + CancelButtonLoc + "\";" );
            String CancelButtonAlt =  eMFrameUtils.getLocalizedString( "DevResources", "PocketButton.Cancel.alt", locale );
            out.print("   cal"+name+".CancelButtonAlt=\"" + CancelButtonAlt + "\";" );
            
            out.println("</SCRIPT>");

            // The anchor's name and id equal the string passed to showCalendar. The return false
            // stops the "#" link from being followed.
            out.println("<A href=\"#\" onClick=\"cal"+name+".showCalendar('"+name+"_anchor'); return false;\" " +
                        "name=\""+name+"_anchor\" id=\""+name+"_anchor\" alt=\""+altText+"\" title=\""+altText+"\"><IMG src=\"" + utils.getModulesUrl() +
                        "/dev/images/date.gif\" border=\"0\"></A>");
           
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Wraps any failure so the container gets a JspTagException that carries the class
            // name.
            throw new JspTagException(this.getClass().getName() + ": " + ex.getMessage());
        }
        // Everything is written at the start tag, so any body is skipped.
        return SKIP_BODY;
    }

    public int doEndTag()
    {   
        return EVAL_PAGE;
    }
}
