/*
 * Renders the choice of container in which a new object is created. The control is a text field
 * with an object selector, a drop-down, or radio buttons, depending on the type fixed at
 * construction. readParams fills the inherited m_availableValues from the packed
 * "mvcreateContainerData" parameter; the drop-down and radio forms list that array and fall back
 * to its first entry. Each value goes into the generated JSP twice: as a Java string literal for
 * comparisons made per request, and as entity-escaped HTML for attributes and text.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

public class CreateContextUiHandler extends MVParamUiHandler {

    /**
     * 0 selects the text field, 1 the drop-down, and any other value the radio buttons.
     */
    int m_controlType = 0;

    public CreateContextUiHandler(int controlType) {
        m_controlType = controlType;
    }

    public void readParams(HttpServletRequest req) {
        String key = "mvcreateContainerData";
        String value = req.getParameter(key);
        // A missing parameter leaves m_availableValues unchanged.
        if (value != null)
            m_availableValues = eMFrameUtils.unpack(value, eMFrameFactory.getTaskContext(req));
    }

    public String getNotificationName() {
        return null;
    }

    public String getAttributeName() {
        return "Create Context";
    }

    // script includes shared in the page header
    private static final String[] m_dnSharedCode = {
        "inc:dev/ValidateIntegerScripts_inc.jsp",
        "inc:dev/OSScripts_inc.jsp",
    };

    /**
     * The static array itself is returned, not a copy, so changing it would affect every instance.
     */
    public String[] getSharedHeaderCode() {
        return m_dnSharedCode;
    }

    public void printLabelAboveControl(PrintWriter pw, String indent) {
        printControl(pw, indent, true);
    }

    public void printMandatoryCheckCode(PrintWriter pw, String indent) {
    }

    public void printLabelLeftOfControl(PrintWriter pw, String indent) {
        printControl(pw, indent, false);
    }

    /**
     * With labelAboveControl true, the row is closed after the label cell and a new one begins,
     * placing the control below the label; with false, both cells share one row.
     */
    public void printControl(PrintWriter pw, String indent, boolean labelAboveControl) {
        if (m_controlType == 0)
            printTextField(pw, indent, labelAboveControl);
        else if (m_controlType == 1)
            printSelect(pw, indent, labelAboveControl);
        else
            printRadio(pw, indent, labelAboveControl);
    }

    private void printRadio(PrintWriter pw, String indent, boolean labelAboveControl) {
        pw.println( indent + "<TR>" );
        pw.println( indent + "   <TD><%= c.string(\"Creator.Context\") %></TD>" );
        if (labelAboveControl) {
            pw.println( indent + "</TR>" );
            pw.println( indent + "<TR>" );
        }
        pw.println( indent + "   <TD>" );
        // This scriptlet runs per request: it takes the single target, falls back to the first
        // available value when that is null or empty, and stores the result as the "createContext"
        // request attribute. m_availableValues must hold at least one entry, or generation throws
        // ArrayIndexOutOfBoundsException here.
        pw.println( indent + "<% String container = eMFrameUtils.getSingleTarget(request); if(container==null || container.length()==0) container="+toJavaLiteral(m_availableValues[0])+"; request.setAttribute(\"createContext\", container); %>");
        for (int i=0; i<m_availableValues.length; ++i) {
            // Each button compares the chosen container with its own value at request time. The
            // Java literal keeps quotes and backslashes from breaking the scriptlet; for example,
            // a"b becomes "a\"b".
            String checked = "<% if (container.equals(" + toJavaLiteral(m_availableValues[i]) + ")) { %>checked<% } %>";
            String html = toHtml(m_availableValues[i]);
            pw.println(indent+"<INPUT type=\"radio\" name=\"eDir$target$createContext\" value=\"" + html + "\" " + checked + ">&nbsp;" + html + "<BR>");
        }
        pw.println( indent + "   </TD>" );
        pw.println( indent + "</TR>" );
    }

    private void printSelect(PrintWriter pw, String indent, boolean labelAboveControl) {
        pw.println( indent + "<TR>" );
        pw.println( indent + "   <TD><%= c.string(\"Creator.Context\") %></TD>" );
        if (labelAboveControl) {
            pw.println( indent+"</TR>" );
            pw.println( indent+"<TR>" );
        }

        pw.println( indent + "   <TD>" );
        pw.println( indent + "<% String container = eMFrameUtils.getSingleTarget(request); if(container==null || container.length()==0) container="+toJavaLiteral(m_availableValues[0])+"; request.setAttribute(\"createContext\", container); %>" );
        pw.println( indent + "<SELECT name=\"eDir$target$createContext\" style=\"width:<%= c.string(\"UI.textboxPixel\") %>\" >");

        for (int i=0; i<m_availableValues.length; ++i) {
            // This is the same per-request comparison as in the radio form, emitting selected
            // instead of checked.
            String checked = "<% if (container.equals(" + toJavaLiteral(m_availableValues[i]) + ")) { %>selected<% } %>";
            String html = toHtml(m_availableValues[i]);
            pw.println( indent+"   <OPTION value=\"" + html + "\" " + checked + ">&nbsp;" + html );
        }

        pw.println( indent + "</SELECT>" );
        pw.println( indent + "   </TD>" );
        pw.println( indent + "</TR>" );
    }

    private void printTextField(PrintWriter pw, String indent, boolean labelAboveControl) {
        pw.println( indent + "<TR>");
        pw.println( indent + "   <TD><%= c.string(\"Creator.Context\") %></TD>" );
        if (labelAboveControl) {
            pw.println( indent + "</TR>" );
            pw.println( indent + "<TR>" );
        }
        pw.println( indent + "   <TD>" );
        // The target is known only at request time, so the generated page escapes it character by
        // character itself. String.valueOf turns a null target into the text "null".
        pw.println( indent + "      <INPUT type=text name=\"eDir$target$createContext\" value=\"<% { String ctxTarget = String.valueOf(eMFrameUtils.getSingleTarget(request)); for (int ctxIdx = 0; ctxIdx < ctxTarget.length(); ++ctxIdx) { char ctxCh = ctxTarget.charAt(ctxIdx); if (ctxCh == '&') out.print(\"&amp;\"); else if (ctxCh == '<') out.print(\"&lt;\"); else if (ctxCh == '>') out.print(\"&gt;\"); else if (ctxCh == '\"') out.print(\"&quot;\"); else if (ctxCh == '\\'') out.print(\"&#39;\"); else out.print(ctxCh); } } %>\"size=\"<%= c.string(\"UI.textboxSize\") %>\" style=\"width:<%= c.string(\"UI.textboxPixel\") %>\" onkeypress=\"return checkDefaultKey(event)\">" );
        pw.println( indent + "      <% c.set(\"OS.Control\", \"eDir$target$createContext\");" );
        // The type filter is read from the CreatorSearchFilter variable when the page runs, not
        // fixed here.
        pw.println( indent + "         c.set(\"OS.TypeFilter\", c.var(\"CreatorSearchFilter\"));" );
        pw.println( indent + "         c.set(\"OS.History\", \"true\"); %>" );
        pw.println( indent + "      <jsp:include page='<%= c.getPath(\"dev/OS_inc.jsp\") %>' flush=\"true\" />" );
        pw.println( indent + "   </TD>" );
        pw.println( indent + "</TR>" );
    }

    /**
     * Produces a double-quoted Java literal for use inside generated scriptlets. The percent sign
     * becomes the octal escape \045, which compiles to the same character but keeps a literal "%>"
     * from ending the scriptlet early; for example, 50%> becomes "50\045>".
     */
    private static String toJavaLiteral(String s) {
        StringBuffer sb = new StringBuffer(s.length() + 2);
        sb.append('"');
        for (int i = 0; i < s.length(); ++i) {
            char ch = s.charAt(i);
            switch (ch) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '%': sb.append("\\045"); break;
                default: sb.append(ch);
            }
        }
        sb.append('"');
        return sb.toString();
    }

    /**
     * Entity-escapes markup characters, plus $, #, % and backslash, so template text cannot form
     * an EL or scriptlet sequence. For example, ${x} is emitted as &#36;{x} and a<b as a&lt;b.
     */
    private static String toHtml(String s) {
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); ++i) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                case '$': sb.append("&#36;"); break;
                case '#': sb.append("&#35;"); break;
                case '%': sb.append("&#37;"); break;
                case '\\': sb.append("&#92;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }
}
