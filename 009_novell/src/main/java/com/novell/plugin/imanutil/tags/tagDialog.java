/*
 * Renders a dialog box as nested HTML divs in three stages that the JSP container calls in order.
 * doStartTag writes a script variable for the button state, opens the main div and writes the
 * title bar with optional help and close icons. doAfterBody wraps the buffered body content in a
 * body div. doEndTag writes a footer of hidden button spans and closes the footer and main divs.
 * Element ids are prefixed with the dialog id, and the generated button and close-icon onClick
 * calls go to the configured action handler with the dialog id and a button id.
 */
package com.novell.plugin.imanutil.tags;

import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.tags.iManStringTag;
import com.novell.nps.utils.Utils;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIPage;

import java.io.PrintWriter;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

public class tagDialog extends tagBodyTagSupport {
    public tagDialog() {
        setId("");
        setTitle("");
        setTitleKey(null);
        setBodyStyle("dialogContent");
        setFooterStyle("dialogFooter");
        setTitleStyle("dialogTitle");
        setShowCloseButton(true);
        setBorder("1");
        setButtonActionHandler(null);
    }
    
    /**
     * Returns SKIP_BODY, so the body is evaluated once. Its buffered text is written to the
     * enclosing writer inside a div whose id is the dialog id plus "_body", so id "d1" gives
     * "d1_body".
     */
    public int doAfterBody() throws JspException {
        BodyContent body = getBodyContent();
        String      content = body.getString();
        PrintWriter out = new PrintWriter(body.getEnclosingWriter());
        
        StringBuffer s = new StringBuffer(256);
        s.append("<div ");
        s.append("id = '");
        s.append(getId());
        s.append("_body' class = '");
        s.append(getBodyStyle());
        s.append("' >");
            
        out.println(s.toString()); 
        out.println(content);
        out.println("</div>");
        return SKIP_BODY;
    }

    /**
     * Runs after the body div has been written, so the footer lands after the body inside the main
     * div opened by doStartTag. The second closing div here pairs with that opening div.
     */
    public int doEndTag() throws JspException {
        PrintWriter out = new PrintWriter(getPreviousOut());
        
        // start the footer div
        out.print("<div class = '");
        out.print(getFooterStyle());
        out.print("' width = '100%' id = '");
        out.print(getId());
        out.print("_footerDiv' >");
        out.print("<nowrap>");

        // Each call emits two spans for one button, so the footer carries all eight buttons in
        // both an enabled and a disabled form. All of them start with display:none.
        outputButtonPair(out, getId(), "okButton",     "OK",     getButtonActionHandler());
        outputButtonPair(out, getId(), "backButton",   "Back",   getButtonActionHandler());
        outputButtonPair(out, getId(), "nextButton",   "Next",   getButtonActionHandler());
        outputButtonPair(out, getId(), "finishButton", "Finish", getButtonActionHandler());
        outputButtonPair(out, getId(), "cancelButton", "Cancel", getButtonActionHandler());
        outputButtonPair(out, getId(), "closeButton",  "Close",  getButtonActionHandler());
        outputButtonPair(out, getId(), "modifyButton", "Modify", getButtonActionHandler());
        outputButtonPair(out, getId(), "applyButton",  "Apply",  getButtonActionHandler());

        out.println("</nowrap>");
        out.println("</div>");   // end the footer div
        out.println("</div>");   // end the main div

        return EVAL_PAGE;
    }

    /**
     * For dialog "d1", button "okButton" and handler "h", this writes span "d1_okButton", whose
     * image links to h( 'd1', 'okButton' ). It then writes span "d1_okButtonDisabled" with the
     * same image and no link. The second id is made by appending "Disabled" to the same buffer.
     */
    private void outputButtonPair(PrintWriter out, String dialogId,
                        String buttonId, String buttonName,
                        String actionHandler)   {
        StringBuffer idBuffer = new StringBuffer(256);
        StringBuffer onClickBuffer = new StringBuffer(256);

        idBuffer.append(dialogId);
        idBuffer.append('_');
        idBuffer.append(buttonId);
        onClickBuffer.append(actionHandler);
        onClickBuffer.append("( '");
        onClickBuffer.append(dialogId);
        onClickBuffer.append("', '");
        onClickBuffer.append(buttonId);
        onClickBuffer.append("' )");

        outputSpanAndButton(out, idBuffer.toString(), buttonName, onClickBuffer.toString());
        idBuffer.append("Disabled");
        outputSpanAndButton(out, idBuffer.toString(), buttonName, null);
    }

    private void outputSpanAndButton(PrintWriter out, String id, String name,
                    String onClick)    {
        outputSpanStart(out, id);
        outputButton(out, name, onClick);
        outputSpanEnd(out);
    }

    /**
     * Reads the UIContext from the "uiContext" request attribute, so that attribute must be set
     * before the tag runs. Its active page decides whether a help icon appears. Returns
     * EVAL_BODY_BUFFERED so the body is captured for doAfterBody.
     */
    public int doStartTag() throws JspException {
        UIPage    uiPage;
        UIContext uiContext = (UIContext) pageContext.getRequest().getAttribute("uiContext");
        uiPage = uiContext.getActivePage();
        
        PrintWriter out = new PrintWriter(pageContext.getOut());
        StringBuffer buffer = new StringBuffer();
        // Declares a page-level script variable named after the dialog id, such as
        // "d1_buttonState", starting at 0.
        buffer.append("<script>var ");
        buffer.append(getId());
        buffer.append("_buttonState = 0;</script>");
        out.print(buffer.toString());
        out.println("");
        
        // start the main div
        out.print("<div id = '");
        out.print(getId());
        out.print("' name = '");
        out.print(getId());
        out.println("' class = 'dialogMain'>");

        // resolve the title from its resource key
        if (hasString(getTitleKey())) {
            // A title key with text overwrites any plain title set on the tag before the title is
            // printed.
            setTitle(iManStringTag.findResource(pageContext, getTitleKey())); 
        }
        
        // start the title div
        out.println("<div class = '" + getTitleStyle() + "' >");
        
        if (hasString(getTitle())) {
            out.println("<span id = '" + getId() + "_title' >");
            out.println(getTitle());
            out.println("</span>");
        }

        out.println("<div class = 'dialogTitleButtons' >");
        // The help icon is written only when the active page returns a non-empty help URL for this
        // dialog id.
        if (hasString(uiPage.getDialogHelpURL(getId()))) {
            outputHelpButton(out, uiPage);
        }
        if (getShowCloseButton()) {
            outputCloseButton(out);
        }
        out.println("</div>");

        out.println("</div>");   // end the titles div
        
        return EVAL_BODY_BUFFERED; 
    }

    public final String getId() {return m_id;}
    
    public final void setId(String v) {
        m_id = v;
    }
    
    private String getButtonActionHandler() { return m_buttonActionHandler;}
    
    public final boolean getShowCloseButton() {return m_showCloseButton;}
    private String getTitle() {return m_title;}
    private String getTitleKey() {return m_titleKey;}
    
    public final void setBorder (String v) {m_border = v;}
    
    public final void setButtonActionHandler(String v) {
        m_buttonActionHandler = safeAssignment(v);
    }
    
    public final void setShowCloseButton(boolean v) {
        m_showCloseButton = v;
    }

    public final void setTitle(String v) {
        m_title = safeAssignment(v);
    }
    
    public final void setTitleKey(String v) {
        m_titleKey = safeAssignment(v);
    }

    /**
     * Looks the key up in the framework string resources first. Only when that returns null does
     * it try the DevResources bundle for the given locale, and ResourceBundle.getString throws
     * MissingResourceException if the bundle lacks the key too.
     */
    private String loadResource(String key, Locale locale) {
        String result = iManStringTag.findResource(pageContext,key);
        if (result == null) {
            ResourceBundle resources = ResourceBundle.getBundle("DevResources", locale);
            result = resources.getString(key);
        }
        return result;  
    }    
    
    /**
     * The buttonId parameter receives the button's display name, for example "OK", which selects
     * the resource keys "Button.OK.image" and "Button.OK.alt" in the session locale. Without an
     * onClick the image is written bare, with no link around it.
     */
    private void outputButton(PrintWriter out, String buttonId, String onClick) {
        Locale current = FwUtils.getCurrentLocale(pageContext.getSession());
        String baseKey = "Button." + buttonId;
        String image = loadResource(baseKey + ".image",current);
        String alt = loadResource(baseKey + ".alt",current);

        if (hasString(onClick)) {
            out.print("<a href = \"#\" onClick = \"");
            out.print(onClick);
            out.print("\" >");
        }

        out.print("<img");
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        out.print(" src = \"" + request.getContextPath() + "/portal/modules/dev/images/" + image + '"');
        out.print(" alt = \"" + alt + '"');
        out.print(" title = \"" + alt + '"');
        out.print(" class = \"margin5l\"");
        out.print(" border = \"0\" />");
        if (hasString(onClick)) {
            out.print("</a>");
        }
    }

    /**
     * The close icon calls the action handler with the dialog id and "closeButton", the same
     * button id the footer's close button uses, so one handler serves both.
     */
    private void outputCloseButton(PrintWriter out) {
        Utils util = new Utils((HttpServletRequest)pageContext.getRequest());
        
        out.print("<a href = '#' ");
        out.print("onClick = '");
        out.print(getButtonActionHandler());
        out.print("( \"");
        out.print(getId());
        out.print("\", \"closeButton\" )' >");
        out.print("<img src = '");
        out.print(util.getModulesUrl());
        out.print("/dev/images/");
        out.print(iManStringTag.findResource(pageContext,"Icon.Close.image"));
        out.print("' ");
        out.print("alt = '");
        out.print(iManStringTag.findResource(pageContext,"Icon.Close.alt"));
        out.print("' ");
        out.print("title = '");
        out.print(iManStringTag.findResource(pageContext,"Icon.Close.alt"));
        out.println("' align = 'absmiddle' border = '0'></a>");
    }

    /**
     * The link runs the page function utilShowHelp with this dialog's help URL. The icon file is
     * fixed, while its alt and title text come from the "Button.Help.alt" resource.
     */
    private void outputHelpButton(PrintWriter out, UIPage page) {
        Utils util = new Utils((HttpServletRequest)pageContext.getRequest());
        StringBuffer s = new StringBuffer();
        s.append("<a href = 'Javascript:utilShowHelp(\"");
        s.append(page.getDialogHelpURL(getId()));
        s.append("\");'>");
        s.append("<img src = \"");
        s.append(util.getModulesUrl());
        s.append("/dev/images/help_16.gif");
        s.append("\" alt=\"");
        s.append(iManStringTag.findResource(pageContext,"Button.Help.alt"));
        s.append("\"");
        s.append(" title=\"");
        s.append(iManStringTag.findResource(pageContext,"Button.Help.alt"));
        s.append("\" border = '0' ></a>");
        out.println(s.toString());
    }

    private void outputSpanEnd(PrintWriter out) {
        out.print("</span>");
    }

    private void outputSpanStart(PrintWriter out, String id) {
        out.print("<span id = \"" + id + "\" style = 'display:none'>");
    }

    private String getTitleStyle() {return m_titleStyle;}
    public final void setTitleStyle(String v) {m_titleStyle = safeAssignment(v);}

    private String getBodyStyle() {return m_bodyStyle;}
    public final void setBodyStyle(String v) {m_bodyStyle = safeAssignment(v);}

    private String getFooterStyle() {return m_footerStyle;}
    public final void setFooterStyle(String v) {m_footerStyle = safeAssignment(v);}

    private String  m_border;
    private String  m_buttonActionHandler;
    private String  m_titleStyle;
    private String  m_bodyStyle;
    private String  m_footerStyle;
    private String  m_id;
    private boolean m_showCloseButton;
    private String  m_title;
    private String  m_titleKey;
}
