package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

/**
 * This class is used to print a custom text label to the page
 *
 */

public class OutputTextUiHandler extends UiHandler {

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    //
    ///////////////////////////////////////////////////////////////////////////
    public OutputTextUiHandler ()
    {
        // Nothing to do
    }

    ///////////////////////////////////////////////////////////////////////////
    // Public Get Methods
    //
    ///////////////////////////////////////////////////////////////////////////

    public String getNotificationName()        { return null; }
    public String getActionHandlerName()         { return null; }


    ///////////////////////////////////////////////////////////////////////////
    // Protected Get Paint Functions
    //
    // These are all functions which print a subpart of the attribute.
    //
    ///////////////////////////////////////////////////////////////////////////

    // No hidden input or mode selector for this handler; only the label is printed
    public void printHiddenInput(PrintWriter pw, String spaces) {
        // nothing to do here
    }
    public void printModeSelectorCode(PrintWriter pw, String spaces)
    {
        // nothing to do
    }
    /**
     * The label text comes from the customLabel parameter and is printed exactly as given, with no
     * escaping. A missing parameter prints the text "null".
     */
    public void printLabel(PrintWriter pw, String spaces) {
        pw.println(spaces+"<TR>");
        String customLabel = getParameterValue("customLabel");
        // Spanning 10 columns lets the text cover the full width of a table row with up to 10
        // cells.
        pw.println(spaces+"   <TD colspan=\"10\">");
        pw.println(spaces+customLabel+"&nbsp;");
        pw.println(spaces+"   </TD>");
        pw.println(spaces+"</TR>");
    }
    /**
     * The above-control and left-of-control placements both print the same full-width row and
     * ignore the task context.
     */
    public void printLabelAboveControl(PrintWriter pw, String spaces, TaskContext taskContext) {
        printLabel(pw, spaces);
    }
    public void printLabelLeftOfControl(PrintWriter pw, String spaces, TaskContext taskContext) {
        printLabel(pw, spaces);
    }
}
