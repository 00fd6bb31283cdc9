/*
 * Produces a fixed password-entry block for a user-creation form: a password field, a retype
 * field, and a client-side check that the two match. The two layout methods emit the same two
 * inputs and differ only in whether each label sits beside or above its field. printExitCode
 * writes JavaScript that compares the two fields by their fixed names, so it depends on the input
 * names the layout methods emit. The handler reports itself as not a directory attribute and emits
 * no mandatory-field check.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class SetPasswordUiHandler extends UiHandler {
    public String getId() {
        return "fw.SetPasswordUiHandler";
    }
    
    public String getAttributeName() {
        return "Create Password";
    }
    
    public String getNotificationName() {
        return null;
    }
    
    public boolean isEDirAttribute() {
        return false;
    }

    public String getActionHandlerName() {
        return null;
    }

    public void printMandatoryCheckCode(PrintWriter pw, String indent, boolean forceMandatory) {
        // Writes nothing, so this handler emits no mandatory-field script whatever forceMandatory
        // is.
        return;
    }

    public void printExitCode(PrintWriter pw, String indent) {
        // The emitted script reads document.forms[0], so the password fields must be in the page's
        // first form. When the two values differ it shows a localized alert and emits return
        // false.
        pw.println(indent + "var form = document.forms[0];");
        pw.println(indent + "if(form.eDir$target$createPassword.value != form.retypepassword.value)");
        pw.println(indent + "{");
        pw.println(indent + "   alert(\"<iman:string key=\"SetPassword.PasswordsDontMatch\"/>\");");
        pw.println(indent + "   return false;");
        pw.println(indent + "}");
    }

    /**
     * Side-by-side layout: a rule row first, then each label in one cell with its input in the
     * next cell, a spacer row between the two fields, and a note that spans both columns.
     */
    public void printLabelLeftOfControl(PrintWriter pw, String indent, MContext taskContext) {
        pw.println(indent + "<TR>");
        pw.println(indent + "   <TD colspan=\"2\"><hr noshade size=\"1\"></TD>");
        pw.println(indent + "</TR>");
        pw.println(indent + "<TR>");
        pw.println(indent + "   <TD nowrap><iman:string key=\"CreateUser.Password\"/>&nbsp;&nbsp;</TD>");
        // The name eDir$target$createPassword must match the name the exit script compares. Both
        // inputs cap entry at 32 characters and call checkDefaultKey on each key press.
        pw.println(indent + "   <TD><input type=password name=\"eDir$target$createPassword\""
                   + " size=\"<iman:string key=\"UI.textboxSize\"/>\""
                   + " maxlength=\"" + "32" + "\""
                   + " onkeypress=\"return checkDefaultKey(event)\"></TD>");
        pw.println(indent + "</TR>");
        pw.println(indent + "<TR><TD height=\"9\"></TD></TR>");
        pw.println(indent + "<TR>");
        pw.println(indent + "   <TD nowrap><iman:string key=\"CreateUser.RetypePassword\"/>&nbsp;&nbsp;</TD>");
        pw.println(indent + "   <TD><input type=password name=\"retypepassword\""
                   + " size=\"<iman:string key=\"UI.textboxSize\"/>\""
                   + " maxlength=\"" + "32" + "\""
                   + " onkeypress=\"return checkDefaultKey(event)\"></TD>");
        pw.println(indent + "</TR>");
        pw.println(indent + "<TR>");
        pw.println(indent + "  <TD colspan=\"2\" class=\"mediumtext2d\"><iman:string key=\"CreateUser.PasswordNote\"/></TD>");
        pw.println(indent + "</TR>");
    }
    
    /**
     * Stacked layout: each label gets its own row with its input on the row below, so single-cell
     * rows sit between the two-column rule and note rows. Field names and limits match
     * printLabelLeftOfControl.
     */
    public void printLabelAboveControl(PrintWriter pw, String indent, MContext taskContext) {
        pw.println(indent + "<TR>");
        pw.println(indent + "   <TD colspan=\"2\"><hr noshade size=\"1\"></TD>");
        pw.println(indent + "</TR>");
        pw.println(indent + "<TR>");
        pw.println(indent + "   <TD nowrap><iman:string key=\"CreateUser.Password\"/>&nbsp;&nbsp;</TD>");
        pw.println(indent + "</TR>");
        pw.println(indent + "<TR>");
        pw.println(indent + "   <TD><input type=password name=\"eDir$target$createPassword\""
                   + " size=\"<iman:string key=\"UI.textboxSize\"/>\""
                   + " maxlength=\"" + "32" + "\""
                   + " onkeypress=\"return checkDefaultKey(event)\"></TD>");
        pw.println(indent + "</TR>");
        pw.println(indent + "<TR><TD height=\"9\"></TD></TR>");
        pw.println(indent + "<TR>");
        pw.println(indent + "   <TD nowrap><iman:string key=\"CreateUser.RetypePassword\"/>&nbsp;&nbsp;</TD>");
        pw.println(indent + "</TR>");
        pw.println(indent + "<TR>");
        pw.println(indent + "   <TD><input type=password name=\"retypepassword\""
                   + " size=\"<iman:string key=\"UI.textboxSize\"/>\""
                   + " maxlength=\"" + "32" + "\""
                   + " onkeypress=\"return checkDefaultKey(event)\"></TD>");
        pw.println(indent + "</TR>");
        pw.println(indent + "<TR>");
        pw.println(indent + "  <TD colspan=\"2\" class=\"mediumtext2d\"><iman:string key=\"CreateUser.PasswordNote\"/></TD>");
        pw.println(indent + "</TR>");
    }

}
