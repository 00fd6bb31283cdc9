/*
 * Emits a JSP TEXTAREA for an attribute, sized from handler parameters or from localized defaults.
 * printUiCode picks rows and columns and adds a length check when the context reports bounds. It
 * then writes one of four tag variants, chosen by whether a paramValue parameter exists and
 * whether the field is forced read-only. The shared header code requests the
 * iman:validateNumberScripts bundle.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class TextareaUiHandler extends UiHandler {
    /**
     * A single shared-header entry, returned for every instance.
     */
    private static final String[] m_sharedCode = {"iman:validateNumberScripts"};
    
    public String[] getSharedHeaderCode () {
        return m_sharedCode;
    }
    
    public String getActionHandlerName() {
        return null;
    }
    
    public String getNotificationName() {
        return "uih_textarea";
    }

    public void printUiCode(PrintWriter pw, String indent) {
        // A single space, so the editable tag keeps a separator before the rights markup when no
        // length check is added.
        String lengthValidation = " ";
        String inputFieldSize = getParameterValue("fieldSize");    
        String rowSize = getParameterValue("rowSize");
        String controlPixelWidth = "";
        String controlPixelHeight = "";
        String paramValue = getParameterValue("paramValue");
        
        // A rowSize parameter is written unquoted, so rowSize 5 gives rows=5. Without it, the row
        // count comes from the UI.textareaRows string.
        if ( rowSize != null )
            controlPixelHeight = "rows=" + rowSize;
        else
            controlPixelHeight = "rows='<iman:string key=\"UI.textareaRows\"/>'";
            
        // A fieldSize parameter replaces both the pixel-width style and the default column count,
        // so only cols is emitted.
        if (inputFieldSize != null) 
            controlPixelWidth = "cols=" + inputFieldSize;
        else
            controlPixelWidth = "style=\"width:<iman:string key=\"UI.textboxPixel\"/>\" cols='<iman:string key=\"UI.textareaCols\"/>'";
        
        // Sized attributes only: the change handler calls validateLengthField with the context's
        // lower and upper bounds. For example, bounds 1 and 64 give validateLengthField(this, 1,
        // 64).
        if( context.isSized()) {
            lengthValidation = "onChange='validateLengthField(this, "
                                + context.getLowerBound() + ", "
                                + context.getUpperBound() + ")' ";
        }
        // When paramValue is set, it is appended directly after the first value as the text
        // content.
        if (paramValue != null) {
            // Read-only variants omit the length check and the rights markup and add READONLY.
            // Editable variants add both, plus a keyup resize handler.
            if (context.isForceReadOnly()) {
                pw.println(indent + "<TEXTAREA name=\"_" + context.getEncodedAttributeName() + "\""
                        + " size=\"<iman:string key=\"UI.textboxSize\"/>\" "
                        + controlPixelWidth + " "
                        + controlPixelHeight + " "
                        + "READONLY=\"true\">" + context.getFirstValue() + paramValue +"</TEXTAREA>");
            }
            else {
                pw.println(indent + "<TEXTAREA name=\"_" + context.getEncodedAttributeName() + "\""
                        + " size=\"<iman:string key=\"UI.textboxSize\"/>\" "
                        + controlPixelWidth + " "
                        + controlPixelHeight + " "
                        + lengthValidation
                        + context.geteDasRightsStandard() + "onkeyup=\"javascrtpt:resizeTextArea(this);\">" 
                        + context.getFirstValue() + paramValue +"</TEXTAREA>");
                   
            }
        }
        else {
            if (context.isForceReadOnly()) {
                pw.println(indent + "<TEXTAREA name=\"_" + context.getEncodedAttributeName() + "\""
                        + " size=\"<iman:string key=\"UI.textboxSize\"/>\" "
                        + controlPixelWidth + " "
                        + controlPixelHeight + " "
                        + "READONLY=\"true\">" + context.getFirstValue() +"</TEXTAREA>");
            }
            else {
                pw.println(indent + "<TEXTAREA name=\"_" + context.getEncodedAttributeName() + "\""
                        + " size=\"<iman:string key=\"UI.textboxSize\"/>\" "
                        + controlPixelWidth + " "
                        + controlPixelHeight + " "
                        + lengthValidation
                        + context.geteDasRightsStandard() + "onkeyup=\"javascrtpt:resizeTextArea(this);\">" 
                        + context.getFirstValue() +"</TEXTAREA>");
            } 
        }
    }

}
