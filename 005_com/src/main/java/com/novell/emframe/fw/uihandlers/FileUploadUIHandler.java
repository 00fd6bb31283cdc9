/*
 * Shows a binary attribute's current value in a disabled text box and, when the user's rights
 * expression is true, adds an editor link. Unless the field is forced read-only, a checkbox lets
 * the user reveal a hidden file input for uploading. Because it reports that the form must be
 * multipart, a containing group does too. It also adds a URL parameter that names
 * fw.FileUploadHandler as the custom handler for this attribute.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

import org.jdom.Element;

public class FileUploadUIHandler extends UiHandler {
    
    private static final long MAX_DN_CHARS = 256;
    /**
     * Script page included once in the page header for this control.
     */
    private static final String[] m_sharedCode = {"inc:dev/OctetStringTextBoxScripts_inc.jsp"};
    
    public FileUploadUIHandler(){
    }
    
    public String getNotificationName(){
        return null;
    }
    
    public String getActionHandlerName(){
        return null;
    }
    
    public String[] getSharedHeaderCode(){
        return m_sharedCode;
    }
    
    public void printUiCode(PrintWriter pw, String indent){
        String charLengthString = " ";
        String controlWidth = "<iman:string key=\"UI.textboxSize\"/>";
        String controlPixelWidth = "<iman:string key=\"UI.textboxPixel\"/>";
        
        // Browsers do not submit disabled inputs, so this box only displays the value; the leading
        // underscore matches the Textbox.name set below.
        pw.println(indent + "<INPUT type=\"text\" name=\"_" + context.getEncodedAttributeName() + "\" "
			+ "value=\"" + context.getFirstValue() + "\" "
			+ "size=" + controlWidth + " "
			+ "style=\"width:" + controlPixelWidth + "\" "
             + "DISABLED>\n");

        // geteDasRights yields an EL condition; the editor link appears only when it evaluates
        // true.
        pw.println(indent + "<c:if test=\"${" + context.geteDasRights()+ "}\">");                       
        // Tells the included editor-link page which text box it works on, through a request-scoped
        // variable.
        pw.println(indent + "   <c:set var=\"Textbox.name\" value=\"_" + context.getEncodedAttributeName() + "\" scope=\"request\"/>");
        pw.println(indent + "   <iman:include page=\"dev/OctetStringEditorLink_inc.jsp\" />");
        pw.println(indent + "</c:if>");
        pw.println("<br>");
        if (!context.isForceReadOnly()){
            // The checkbox id <name>_upload and the DIV id <name>_uploadBox share the encoded
            // name, which is passed to uploadChanged along with the checkbox.
            pw.println(indent + "<input type=\"checkbox\" id=\"" + context.getEncodedAttributeName() + "_upload\" " + "onClick=\"uploadChanged(this, '"+context.getEncodedAttributeName()+"')\">" + " <iman:string key=\"File.FileUpload\"/><BR>");
            pw.println(indent + "<DIV id=\"" + context.getEncodedAttributeName() + "_uploadBox\" style=\"display:none\">");
            pw.println(indent + "   &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<input type=\"file\" name=\"myfile\" id=\"myfile\" size=\"45\"/>");
            pw.println(indent + "</DIV>");
        }
    }
    
    /**
     * For an encoded name "photo" this yields url-param with param-key "photoCustomHandler" and
     * param-value "fw.FileUploadHandler".
     */
    public Element[] getNeedUrlParams(){
        Element param = new Element("url-param");
        param.addContent(new Element("param-key").setText(context.getEncodedAttributeName()+"CustomHandler"));
        param.addContent(new Element("param-value").setText("fw.FileUploadHandler"));
        return new Element[]{param};
    }
    
    public boolean makeMultiPartFrom(){
        return true;
    }
}
