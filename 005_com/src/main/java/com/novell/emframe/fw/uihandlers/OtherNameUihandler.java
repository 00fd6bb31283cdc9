package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

/**
 * This class is used to generate the code for the "other name" attribute,
 * which uses an MVED to modify the data.
 */
public class OtherNameUihandler extends UiHandler
{
    /**
     * Get any shared header code
     */
    private static final String[] m_sharedCode = {"iman:mvedScripts",
                                                  "iman:validateNumberScripts"};
    /**
     * The same shared array instance is returned on every call, so a caller that changes it
     * changes it for every instance.
     */
    public String[] getSharedHeaderCode() {
        return m_sharedCode;
    }

    /**
     * The getNotificationName() method should return the name of the custom notification
     * that will be triggered to invoke the printUiCode() method.
     *
     * @return null, no custom notification is used
     */
    public String getNotificationName() {
        return null;
    }

    /**
     * Retrieve the name of the action handler javascript function.
     *
     * @return null, no action handler is used
     */
    public String getActionHandlerName()
    {
        return null;
    }

    /**
     * Gets the name of the property to edit
     */
    public String getAttributeName() {
        // The attribute name returned here is a fixed string and does not depend on the context.
        return "Create Context";
    }

    /**
     * Is this attribute in an eDir class?
     *
     * @return boolean
     */
    public boolean isEDirAttribute()
    {
        return false;
    }

    /**
     * Prints no mandatory check code for this attribute.
     *
     * @param pw Printwriter to print with
     * @param spaces String containing all the white spaces.
     * @param blSubAttribute boolean
     */
    public void printMandatoryCheckCode(PrintWriter pw, String spaces, boolean blSubAttribute) {
    }

    /**
     * This routine is used to print the condition based on which the label will
     * be visible/non-visible
     *
     * @param pw      PrintWriter
     * @param spaces  String
     * @param taskContext TaskContext
     */
    public void printLabelLeftOfControl(java.io.PrintWriter pw, String spaces, TaskContext taskContext) {
        // The label is wrapped in a JSTL test, so the printed page shows it only when taskIsMoo is
        // not the string 'true'. The base label is indented three more spaces inside the c:if
        // block.
        pw.println(spaces + "<c:if test=\"${taskIsMoo!='true'}\">");
        // This passes the m_taskContext field, not the taskContext parameter, so the parameter has
        // no effect on the label printed here.
        super.printLabelLeftOfControl(pw,spaces+"   ", m_taskContext);
        pw.println(spaces + "</c:if>");
    }

    /**
     * Prints no hidden input for this attribute.
     */
    public void printHiddenInput(PrintWriter pw, String spaces) {}

    /**
     * This routine is used to print the condition based on which the label will
     * be visible/non-visible
     *
     *  @param pw      PrintWriter
     *  @param spaces  String
     *  @param taskContext TaskContext
     */
    public void printLabelAboveControl(java.io.PrintWriter pw, String spaces, TaskContext taskContext) {
        // Same visibility test as the left-of-control label, so both placements hide the label
        // under the same condition.
        pw.println(spaces + "<c:if test=\"${taskIsMoo!='true'}\">");
        // As above, the m_taskContext field is passed to the base class instead of the taskContext
        // parameter.
        super.printLabelAboveControl(pw, spaces+"   ", m_taskContext);
        pw.println(spaces + "</c:if>");
    }

    /**
     * This method prints the label of the control.
     *
     * @param pw PrintWriter
     * @param spaces String
     */
    public void printLabel(PrintWriter pw, String spaces)
    {
        pw.println(spaces + "<iman:string key=\"OtherName\"/>:&nbsp;&nbsp;");
    }

    /**
     * This method prints UI code.
     *
     * @param pw  PrintWriter
     * @param spaces  String
     */
    public void printUiCode(java.io.PrintWriter pw, String spaces) {
        // The MVED accepts values of 1 to 64 characters and rejects duplicates without regard to
        // case. It becomes read-only when otherNameRights is 'R' or 'NONE'.
        pw.println(spaces + "<iman:mved name=\"otherName\" items=\"${otherNameValues}\" " +
            "maxLength=\"64\" readonly=\"${otherNameRights=='R' || otherNameRights=='NONE'}\" " +
            "enforceUnique=\"true\" ignoreCase=\"true\" minLength=\"1\"/>");
    }
}
