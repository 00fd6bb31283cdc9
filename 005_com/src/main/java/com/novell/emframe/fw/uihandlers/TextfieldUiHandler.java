/*
 * Emits a JSP text input for a directory attribute, choosing width, length limits and extra
 * controls from the attribute's syntax name. printUiCode writes the input. For integer and counter
 * syntaxes it wraps the input in a table with a spinner tag that targets it by its spinner_ id;
 * for DN syntaxes it adds an object-selector tag when the user is authenticated to the directory.
 * printScript writes a script block that sets regular-expression, bound and type fields on the
 * window.uiObject_ entry named after the encoded attribute. setMakeFieldSubmitable must be called
 * before printUiCode for the default-key handler to appear.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;
import com.novell.emframe.fw.authenticator.DirAuthenticator;

import java.io.PrintWriter;

public class TextfieldUiHandler extends UiHandler {
    /**
     * Plain syntaxes request number validation only. DN syntaxes also request iman:osScripts, in
     * line with the extra selector tag printUiCode emits for them.
     */
    private static final String[] m_sharedCode = {"iman:validateNumberScripts"};
    private static final String[] m_dnSharedCode = {"iman:validateNumberScripts", "iman:osScripts"};
    /**
     * Starts false. Only setMakeFieldSubmitable changes it, and printUiCode reads it only when
     * building an editable field.
     */
    private boolean m_makeFieldSubmitable = false;
    
    public String[] getSharedHeaderCode () {
        // Matches the exact syntax names "Distinguished Name" or "LDAP:DN". equals is called on
        // getSyntaxName's result, so that result must not be null here.
        return ( (context.getSyntaxName().equals("Distinguished Name") ) ||
                (context.getSyntaxName().equals("LDAP:DN") ))? m_dnSharedCode : m_sharedCode;
    }
    
    public String getActionHandlerName() {
        return "uiah_textfield";
    }
    
    public String getNotificationName() {
        return "uih_textfield";
    }

    public void printUiCode(PrintWriter pw, String indent) {
        String numberValidation = "";
        // Defaults to a single space, so the attributes before it and the rights markup after it
        // stay separated when no limit applies.
        String charLengthString = " ";
        String controlWidth = "";
        String controlPixelWidth = "";
        String upperbound = null;
        String lowerbound = null;
        String inputFieldSize = getParameterValue("fieldSize");
        String paramValue = getParameterValue("paramValue");
        boolean readOnly = context.isForceReadOnly();
        
        // Integer-like and numeric-string syntaxes use number-box sizes and get no length limits.
        // Interval counts as integer-like here but gets no spinner table below.
        if( context.getSyntaxName().equals("Counter") || 
            context.getSyntaxName().equals("Integer") || 
            context.getSyntaxName().equals("Interval") ||
            context.getSyntaxName().equals("LDAP:Counter") ||
            context.getSyntaxName().equals("LDAP:Integer")) 
        {
            controlWidth = "<iman:string key=\"UI.numberboxSize\"/>";
            controlPixelWidth = "<iman:string key=\"UI.numberboxPixel\"/>";
        }    
        else if( context.getSyntaxName().equals("Numeric String") ||
                 context.getSyntaxName().equals("LDAP:Numeric String") ) 
        {
            controlWidth = "<iman:string key=\"UI.numberboxSize\"/>";
            controlPixelWidth = "<iman:string key=\"UI.numberboxPixel\"/>";
        }    
        else 
        {
            // Other syntaxes only: a fieldSize parameter overrides the box size, but the pixel
            // width is always the text-box default.
            if (inputFieldSize != null) 
                controlWidth = inputFieldSize;
            else
                controlWidth = "<iman:string key=\"UI.textboxSize\"/>";
                
            controlPixelWidth = "<iman:string key=\"UI.textboxPixel\"/>";
            
            // Explicit upperbound and lowerbound parameters take precedence. For sized attributes,
            // a missing or empty one falls back to the context bound; for example, upperbound ""
            // with a context upper bound of 64 becomes "64".
            upperbound = getParameterValue("upperbound");
            lowerbound = getParameterValue("lowerbound");
            if( context.isSized()) {
                if(upperbound == null || upperbound.length()==0)
                    upperbound = "" + context.getUpperBound();
                if(lowerbound == null || lowerbound.length()==0)
                    lowerbound = "" + context.getLowerBound();
            }
            // With both bounds, the field gets a maxlength from the upper bound and an onChange
            // that passes both bounds to validateLengthField. With only an upper bound, it gets
            // just the maxlength.
            if( lowerbound != null && upperbound != null ) {
                charLengthString = " maxlength=" + upperbound 
                    + " onChange='return validateLengthField(this, "
                    + lowerbound + ", " + upperbound + "); "
                    + "postUiHandlerEvent(\"" 
                    + context.getEncodedAttributeName() + "\", \"change\")'"; 
            } else if( upperbound != null ) {
                charLengthString = " maxlength=" + upperbound + " "; 
            }
        }  
        
        // Opens a one-row table whose first cell holds the input. The spinner cell and the closing
        // tags are printed after the input for the same four syntaxes, so the two syntax lists
        // must stay in step.
        if( context.getSyntaxName().equals("Counter") || 
            context.getSyntaxName().equals("Integer") ||
            context.getSyntaxName().equals("LDAP:Counter") ||
            context.getSyntaxName().equals("LDAP:Integer")) 
        {
            pw.print("<TABLE cellpadding=\"0\" cellspacing=\"0\"><TR><TD>");
        }
            
        // Read-only fields with a paramValue get READONLY. Those without one get DISABLED, and
        // browsers leave disabled fields out of form submission.
        if( readOnly )
        {
            if (paramValue != null) 
            {
                if (inputFieldSize != null) 
                {
                    pw.println(indent + "<INPUT type=\"text\" name=\"_" + context.getEncodedAttributeName() + "\""
                        + " value=\"" + context.getFirstValue() + paramValue + "\""
                        + " size=" + controlWidth + "\"" 
                        + " READONLY=\"true\">");
                }
                else {
                    pw.println(indent + "<INPUT type=\"text\" name=\"_" + context.getEncodedAttributeName() + "\""
                               + " value=\"" + context.getFirstValue() + paramValue + "\"" 
                               + " size=" + controlWidth 
                               + " style=\"width:" + controlPixelWidth + "\""
                               + " READONLY=\"true\">");
                }
            }
            else 
            {
                pw.println(indent + "<INPUT type=\"text\" name=\"_" + context.getEncodedAttributeName() + "\""
                     + " value=\"" + context.getFirstValue() + "\"" 
                     + " size=" + controlWidth 
                     + " style=\"width:" + controlPixelWidth + "\""
                     + " DISABLED>");
           }    
        }
        else 
        {
            // Editable variants use print rather than println, so the spinner cell, DN selector or
            // bare newline that follows finishes the line. Each variant carries the spinner_ id
            // that the spinner tag targets.
            String eventHander = "";
            
            // The default-key handler is added only when setMakeFieldSubmitable(true) was called
            // earlier.
            if( m_makeFieldSubmitable )
                eventHander = " onkeypress=\"return checkDefaultKey(event)\" ";
            if (paramValue != null) 
            {
                if (inputFieldSize != null) 
                {
                    pw.print(indent + "<INPUT type=\"text\" name=\"_" + context.getEncodedAttributeName() + "\" " 
                             + "id=\"spinner_" + context.getEncodedAttributeName() + "\" " 
                             + "value=\"" + context.getFirstValue() + paramValue  + "\" "
                             + "size=" + controlWidth  
                             + " " + numberValidation + charLengthString 
                             + context.geteDasRightsStandard() + eventHander +  " >");                
                }
                else {
                    pw.print(indent + "<INPUT type=\"text\" name=\"_" + context.getEncodedAttributeName() + "\" " 
                           + "id=\"spinner_" + context.getEncodedAttributeName() + "\" " 
                           + "value=\"" + context.getFirstValue() + paramValue + "\""
                           + " size=" + controlWidth 
                           + " style=\"width:" + controlPixelWidth + "\""
                           + " " + numberValidation + charLengthString 
                           + context.geteDasRightsStandard() + eventHander +  " >");
                }
            }
            else 
            {
                if (inputFieldSize != null) 
                {
                    pw.print(indent + "<INPUT type=\"text\" name=\"_" + context.getEncodedAttributeName() + "\" " 
                             + "id=\"spinner_" + context.getEncodedAttributeName() + "\" " 
                         + "value=\"" + context.getFirstValue() + "\""
                         + " size=" + controlWidth  
                         + " " + numberValidation + charLengthString 
                          + context.geteDasRightsStandard() + eventHander +  " >");
                }
                else {
                    pw.print(indent + "<INPUT type=\"text\" name=\"_" + context.getEncodedAttributeName() + "\" " 
                       + "id=\"spinner_" + context.getEncodedAttributeName() + "\" " 
                       + "value=\"" + context.getFirstValue() + "\"" 
                       + " size=" + controlWidth 
                       + " style=\"width:" + controlPixelWidth + "\"" 
                       + " " + numberValidation + charLengthString 
                       + context.geteDasRightsStandard() + eventHander +  " >");
                }
            }
        }   
        
        // in the case of a DN we need to check the rights via a the <c:if> tag
        // and then if needed output the os tag
        if( (context.getSyntaxName().equals("Distinguished Name") ) ||
            (context.getSyntaxName().equals("LDAP:DN") ) ) 
        {
            // only when the user is authenticated to the directory
            if( DirAuthenticator.getDirAuth(m_taskContext).isAuthenticated(m_taskContext.getRequest()) )
            {
                // The test wraps the context's eDAS rights expression in ${...}, so the selector
                // appears only when that expression is true when the page runs.
                pw.println(indent + "<c:if test=\"${" + context.geteDasRights() + "}\">");
                // The Host Server attribute limits the selector to NCP Server objects without
                // subclasses. Any other DN attribute allows all types.
                if( context.getAttributeName().equals("Host Server") )
                    pw.println(indent + "   <iman:os typeFilter=\"NCP Server\" control=\"_" + context.getEncodedAttributeName() + "\" showSubClasses=\"false\" />");
                else
                    pw.println(indent + "   <iman:os typeFilter=\"*\" control=\"_" + context.getEncodedAttributeName() + "\" />");
                pw.println(indent + "</c:if>");
            }    
                
        }
        else if (context.getSyntaxName().equals("Counter") 
                 || context.getSyntaxName().equals("Integer")
                 || context.getSyntaxName().equals("LDAP:Counter") 
                 || context.getSyntaxName().equals("LDAP:Integer")) 
        {
            // Closes the table opened before the input, placing the spinner in the second cell.
            pw.println("</TD><TD><iman:spinner elementId=\"spinner_" 
                       + context.getEncodedAttributeName() + "\"/></TD></TR></TABLE>");
        }
        else {
            // For all other syntaxes, this ends the line that the editable branch left open with
            // print.
            pw.println();
        }
            
        // Interval gets a trailing seconds label instead of a spinner.
        if (context.getSyntaxName().equals("Interval")) {
            pw.print("<iman:string key=\"UIHandler.Second\"/>");
        }
    }
    
    public void printScript(PrintWriter pw, String indent) 
    {
        String regExp = null;
        String regExpError = null;
        String upperbound = null;
        String lowerbound = null;
        
        // The parent's script output comes first, followed by this handler's own SCRIPT block.
        super.printScript(pw, indent);
    
        pw.println(indent + "<SCRIPT>"); 
        
        // A missing error message becomes empty, so the emitted literal is "" rather than "null".
        // Both fields are set only when a regular expression parameter exists, and each is
        // inserted between double quotes as given.
        regExp = getParameterValue("regularExpression");
        regExpError = getParameterValue("regularExpressionErrorMsg");
        if( regExpError == null)
            regExpError = "";
        if( regExp != null ) {
            pw.println(indent + "   window.uiObject_" 
                       + context.getEncodedAttributeName() + ".m_regExpression = \"" + regExp + "\";");
            pw.println(indent + "   window.uiObject_" 
                       + context.getEncodedAttributeName() + ".m_regExpressionErrorMsg = \"" + regExpError + "\";");
        }
            
        // Uses the same bound resolution as printUiCode. A bound that stays null (no parameter and
        // not sized) is written as the literal null, as in m_lowerBound = null;.
        upperbound = getParameterValue("upperbound");
        lowerbound = getParameterValue("lowerbound");
        if( context.isSized()) {
            if(upperbound == null || upperbound.length()==0)
                upperbound = "" + context.getUpperBound();
            if(lowerbound == null || lowerbound.length()==0)
                lowerbound = "" + context.getLowerBound();
        }
        pw.println(indent + "   window.uiObject_" 
                               + context.getEncodedAttributeName() 
                               + ".m_lowerBound = " + lowerbound + ";");
        pw.println(indent + "   window.uiObject_" 
                               + context.getEncodedAttributeName() 
                               + ".m_upperBound = " + upperbound + ";");
        
        // Follows the sizing groups in printUiCode: integer-like syntaxes, including Interval, get
        // "integer", numeric strings get "number", and every other syntax gets "string".
        if(context.getSyntaxName().equals("Counter") || 
           context.getSyntaxName().equals("Integer") ||
           context.getSyntaxName().equals("Interval") ||
           context.getSyntaxName().equals("LDAP:Counter") ||
           context.getSyntaxName().equals("LDAP:Integer") ) 
        {
            pw.println(indent + "   window.uiObject_" 
                               + context.getEncodedAttributeName() 
                               + ".m_type = \"integer\";");
        }
        else if(context.getSyntaxName().equals("Numeric String") ||
                context.getSyntaxName().equals("LDAP:Numeric String")) 
        {
            pw.println(indent + "   window.uiObject_" 
                               + context.getEncodedAttributeName() 
                               + ".m_type = \"number\";");
        }
        else {
            pw.println(indent + "   window.uiObject_" 
                               + context.getEncodedAttributeName() 
                               + ".m_type = \"string\";");
        }
            
        pw.println(indent + "</SCRIPT>");
    }
    
    
    public void setMakeFieldSubmitable( boolean bval )
    {
        m_makeFieldSubmitable = bval;
    }

    public void printFocus( PrintWriter pw, String indent) {
        // Focus is emitted only for editable fields. The emitted line refers to a form variable
        // that the surrounding page script must provide.
        if(!context.isForceReadOnly()) 
            pw.println(indent + "form._" + context.getEncodedAttributeName() + ".focus();");
    }
}
