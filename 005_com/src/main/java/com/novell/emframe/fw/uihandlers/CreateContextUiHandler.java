/*
 * Shared base for the radio, select and text-field create-context controls. It reports the fixed
 * attribute name "Create Context", declares the field not to be an eDirectory attribute, and has
 * no notification or action handler. Both label layouts go to the subclass's printControl with a
 * flag saying whether the label sits above.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.MContext;

import java.io.PrintWriter;

public abstract class CreateContextUiHandler extends MVParamUiHandler {
    int m_controlType = 0;
    
    String id = null;
    
    /**
     * Subclasses pass their own id, such as fw.CreateContextRadio, which getId returns.
     */
    public CreateContextUiHandler(String id){
        this.id = id;
    }
    
    public boolean isEDirAttribute()
    {
        return false;
    }
    
    public String getId(){
        return id;
    }
    
    public String getNotificationName(){
        return null;
    }
    
    public String getActionHandlerName(){
        return null;
    }
    
    public String getAttributeName(){
        return "Create Context";
    }
    
    /**
     * Number-validation and object-selector script includes used by the subclasses' controls.
     */
    private static final String[] m_dnSharedCode = { "iman:validateNumberScripts","iman:osScripts"};

    public String[] getSharedHeaderCode(){
        return m_dnSharedCode;
    }
    
    public void printLabelAboveControl(PrintWriter pw, String indent, MContext context){
        printControl(pw, indent, true);
    }
    
    /**
     * Emits no mandatory-check script; the controls only show a red asterisk.
     */
    public void printMandatoryCheckCode(PrintWriter pw, String indent, boolean forceMandatory){
    }
    
    public void printLabelLeftOfControl(PrintWriter pw, String indent, MContext context){
        printControl(pw, indent, false);
    }
    
    /**
     * Must write a complete table row or rows; the flag decides whether the label and control
     * share a row.
     */
    public abstract void printControl(PrintWriter pw, String indent, boolean labelAboveControl);
}
