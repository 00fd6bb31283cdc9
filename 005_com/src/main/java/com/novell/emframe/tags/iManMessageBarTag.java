/*
 * Writes a message box from message variables held by the request's JSPConduit. When neither a
 * title nor a body is defined, it only sets contentY to a small value and writes the begin and end
 * comments. Otherwise it sets a larger contentY and draws a two-row table. The first row holds the
 * title, optionally linked to a detail page, and a close button. The second holds an error icon,
 * the body text, an optional second body, a details button and an optional jump-to-error link.
 * Both attribute values are evaluated as expressions at the start of rendering.
 */
package com.novell.emframe.tags;

import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwUtils;
import com.novell.webaccess.common.JSPConduit;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class iManMessageBarTag extends TagSupport {
	private static final long serialVersionUID = 1L;

	/**
	 * Both fields start empty and hold the raw attribute values until doStartTag replaces them
	 * with their evaluated results.
	 */
	String jumpToErrorLabel = "";

    String jumpToErrorMethod = "";

    public String getJumpToErrorMethod() {
        return jumpToErrorMethod;
    }

    public void setJumpToErrorMethod(String jumpToErrorMethod) {
        this.jumpToErrorMethod = jumpToErrorMethod;
    }

    public String getJumpToErrorLabel() {
        return jumpToErrorLabel;
    }

    public void setJumpToErrorLabel(String jumpToErrorLabel) {
        this.jumpToErrorLabel = jumpToErrorLabel;
    }

    public int doStartTag() throws JspException {
        try {

            JspWriter out = pageContext.getOut();
            out.println("<!-- ============== Begin MessageBox ================= -->");
            out.println();

            // The evaluated results overwrite the fields, so the checks further down see the final
            // strings.
            jumpToErrorLabel = (String) ExpressionEvaluatorManager.evaluate(
                "jumpToErrorLabel", jumpToErrorLabel, String.class, this, pageContext);
            jumpToErrorMethod = (String) ExpressionEvaluatorManager.evaluate(
                "jumpToErrorMethod", jumpToErrorMethod, String.class, this, pageContext);

            JSPConduit c = JSPConduit.getJSPConduit((HttpServletRequest) pageContext
                    .getRequest());
            // The string table is chosen before any c.string lookup below, such as the close and
            // error icons and the jump-to-error label.
            c.stringTable("DevResources");

            // Show the MessageBar message box only if we have something to
            // show
            if ( !c.def("GeneralMsg.MsgTitle")
                    && !c.def("GeneralMsg.MsgBody") ) {
                // contentY records the vertical space used: 3 when the box is omitted, 87 when it
                // is drawn.
                c.set("contentY", "3"); // since no messages appeared, don't
                                        // waste space
            } else {
                c.set("contentY", "87");

                if ( c.def("GeneralMsg.Error.Detail") ) {
                    // The detail page URL is built from the modules URL plus the error detail
                    // name, and the title link below reads it back.
                    c.set("GeneralMsg.Detail.Url", c.getModulesUrl()
                            + "/fw/errors/en_us/"
                            + c.var("GeneralMsg.Error.Detail"));
                }

                // The showDetails script is written only when details exist. The details button
                // further down calls it and writes the details into a new window.
                if ( c.def("errorDetails") ) {
                    out.println("<SCRIPT>");
                    out.println("   var bDetailsOn = false;");
                    out.println("   function showDetails()");
                    out.println("   {");
                    out.println("      var w = window.open();");
                    out
                            .println("      w.document.writeln(\"<table border=1><tr><td><code>"
                                    + JSPConduit.toScript(c.varToDisplay("errorDetails"))
                                    + "</code></td></tr></table><br>\");");
                    out.println("   }");
                    out.println("</SCRIPT>");
                }

                out
                        .println("<center><DIV id=\"pbMessageBox\">");
                out
                        .println("<TABLE  width=\"80%\" cellpadding=\"0\" cellspacing=\"0\" style=\"border:1px solid black\">");
                out.println("<TR>");
                out.print("   <TD align=\"center\" style=\"background-color:#fcface; border-bottom:1px solid black; \" "
                        + ( (c.var("GeneralMsg.Mode").equals("error")) ? "class=head3r"
                                : "class=head3") + ">");
                out.println("&nbsp");
                // When no detail URL was set, the title is written as plain text instead of a
                // link.
                if ( !c.var("GeneralMsg.Detail.Url").equals("") ) {
                    out.println("<A href=\""
                            + c.var("GeneralMsg.Detail.Url")
                            + "\" class=\"errorlink\" target=\"errDetail\">"
                            + c.var("GeneralMsg.MsgTitle") + "</A>");
                } else {
                    out.println(c.var("GeneralMsg.MsgTitle"));
                }
                out.println("   </TD>");
                out
                        .println("   <TD style=\"background-color:#fcface; border-bottom:1px solid black;\" align=\"right\" nowrap valign=\"middle\" width=\"16\">");
                // The close link only hides the box in the browser. No request is sent.
                out
                        .println("      <A href=\"#\" onClick=\"document.getElementById('pbMessageBox').style.display='none';\"><IMG src=\""
                                + c.getModulesUrl()
                                + "/dev/images/"
                                + c.string("Icon.Close.image")
                                + "\" alt=\""
                                + c.string("Icon.Close.alt")
                                + "\" title=\""
                                + c.string("Icon.Close.alt")
                                + "\" border=0></A>&nbsp;");
                out.println("   </TD>");
                out.println("</TR>");
                out.println("<TR>");
                out.println("   <TD style=\"background-color:#ffffff\">");
                out.println("      <TABLE cellpadding=\"4\"><tr VALIGN=\"middle\">");
                out.println("      <TR>");

                out.println("         <TD>");
                if ( c.var("GeneralMsg.Mode").equals("error") ) {
                    out.println("            <IMG src=\""
                            + c.getModulesUrl()
                            + "/dev/images/"
                            + c.string("Icon.Error.image")
                            + "\" alt=\""
                            + c.string("Icon.Error.alt")
                            + "\" title=\""
                            + c.string("Icon.Error.alt")
                            + "\" border=\"0\">");
                }
                out.println("         </TD>");

                out.println("         <TD>");
                // When plain body text is defined it takes the place of MsgBody. The bold text is
                // wrapped in B tags and passed as the single argument to formatMessage.
                if ( c.def("GeneralMsg.MsgBodyPlainText") ) {
                    String boldMsg = "<B>"
                            + c.var("GeneralMsg.MsgBodyBoldText") + "</B>";
                    String plainMsg = c.var("GeneralMsg.MsgBodyPlainText");

                    out.println("<br><br>"
                            + eMFrameUtils.formatMessage(plainMsg,
                                new String[] { boldMsg }));
                } else {

                    String iManRewriteURLs = (String) pageContext.getRequest()
                            .getAttribute("iManRewriteURLs");
                    // A request attribute of "false", in any case, writes MsgBody through var
                    // rather than varToDisplay.
                    if ( iManRewriteURLs != null
                            && iManRewriteURLs.equalsIgnoreCase("false") ) {
                        // just show html
                        out.println(c.var("GeneralMsg.MsgBody"));
                        ( (HttpServletRequest) pageContext.getRequest())
                                .removeAttribute("iManRewriteURLs");
                    } else {
                        out.println(c.varToDisplay("GeneralMsg.MsgBody"));
                    }
                }

                // The second pair is added below the first body in the same format, but both parts
                // are read through varToDisplay.
                if ( c.def("GeneralMsg.MsgBodyPlainText2") ) {
                	String boldMsg = "<B>"
                        + c.varToDisplay("GeneralMsg.MsgBodyBoldText2") + "</B>";
                	String plainMsg = c.varToDisplay("GeneralMsg.MsgBodyPlainText2");
                	out.println("<br><br>"
                        + eMFrameUtils.formatMessage(plainMsg, new String[] { boldMsg }));
                }

                if ( c.def("errorDetails") ) {
            		out.print("<A href=\"#\" onClick=\"showDetails()\" ><IMG ");
                    // The details button labels come from the DevResources bundle for the session
                    // locale, not from the conduit string table.
                    Locale locale = FwUtils.getCurrentLocale(pageContext
                            .getSession());
                    ResourceBundle bundle = ResourceBundle.getBundle(
                        "DevResources", locale);
                    String imagePath = bundle
                            .getString("Button.Details.image");
                    String imageAlt = bundle.getString("Button.Details.alt");
                    out.print("src=\"" + c.getModulesUrl() + "/dev/images/"
                            + imagePath + "\" alt=\"" + imageAlt
                            + "\" title=\""
                            +imageAlt
                            + "\" border=\"0\"/></A>");
                }
                // The link appears only when a method name is given. An empty label falls back to
                // the Messagebar.jumpToError string.
                if ( jumpToErrorMethod != null && jumpToErrorMethod.length() > 0 ) {
                    if ( jumpToErrorLabel == null || jumpToErrorLabel.length() == 0 ) {
                        jumpToErrorLabel = c
                                .string("Messagebar.jumpToError");
                    }

                    out.println("<BR><BR><A href=\"Javascript:"
                            + eMFrameUtils.toScript(jumpToErrorMethod)
                            + "();\">" + jumpToErrorLabel + "</A>");
                }

                out.println("         </TD>");
                out.println("      </TR>");
                out.println("      </TABLE>");
                out.println("   </TD>");
                out.println("</TR>");
                out.println("</TABLE>");
                out.println("<BR>");
                out.println("</DIV></center>");
            }

            out.println();
            out.println("<!-- ============== End MessageBox ================= -->");
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new JspTagException(this.getClass().getName() + ": "
                    + ex.getMessage());
        }

        return SKIP_BODY;
    }

    public int doEndTag() {
        return EVAL_PAGE;
    }
}
