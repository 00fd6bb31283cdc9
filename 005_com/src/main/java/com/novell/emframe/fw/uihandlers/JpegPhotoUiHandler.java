/*
 * Generates the JSP fragment for a JPEG photo attribute: when the attribute's value node in the
 * edasXml document is 'true', it shows the stored image through a download task URL, and otherwise
 * a blank picture. Unless the context forces read-only, it also writes a remove checkbox and an
 * add checkbox that goes with a hidden file input. getNeedUrlParams names the custom handler for
 * the submitted attribute. makeMultiPartFrom returns true, so the form is reported as multipart,
 * which HTML file uploads require.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

import org.jdom.Element;

public class JpegPhotoUiHandler extends UiHandler
{
    
    /*
     * UiHandler implementation
     */

    /**
     * @return  NULL  No notification name for this validator.
     */
    public String getNotificationName()
    {
        return null;
    } /* getNotificationName() */
    


    /**
     * @return UiActionHandler    The name of the UIActionHandler associated
     *                            with this UIValidator. Return NULL for none.
     */
    public String getActionHandlerName()
    {
        return null;
    } /* action */



    /**
     * @param pw  An open PrintWriter to which JSP code can be written.
     * @param indent  The number of spaces to indent the JSP code.  This only
     *                improves aesthetics, so don't sweat if you mess it up.
     */
    public void printUiCode(PrintWriter pw, String indent)
    {
        pw.println(indent+"<x:choose>");
        // The test compares the attribute's value element with the string 'true', so the image
        // appears only when that flag is set; any other value, or a missing node, falls through to
        // the blank picture.
        pw.println(indent+"   <x:when select=\"$edasXml/edas/"+context.getEncodedAttributeName()+"/value = 'true'\">");
        // The image source goes back through the customcontentservice task fw.EdasJpegDownload,
        // passing the current taskId (resolved by c:out when the JSP renders) and the encoded
        // attribute name.
        pw.println(indent+"      <IMG src=\"customcontentservice?taskId=fw.EdasJpegDownload&callingTaskId=<c:out value=\"${taskId}\"/>&attributeName="+context.getEncodedAttributeName()+"&targetName=target\"><BR>");
        if(!context.isForceReadOnly())
        {
            // The checkbox id is the encoded attribute name plus "_Remove", and removeChanged
            // receives the same name, which ties the box in the client script to its attribute.
            pw.println(indent+"      <input type=\"checkbox\" id=\""+context.getEncodedAttributeName()+"_Remove\" onClick=\"removeChanged(this, \'"+context.getEncodedAttributeName()+"\')\"> <iman:string key=\"JPEG.RemovePhoto\"/><BR>");
        }
        pw.println(indent+"   </x:when>");
        pw.println(indent+"   <x:otherwise>");
        pw.println(indent+"      <IMG src=\"/nps/portal/modules/fw/images/picture_blank.gif\"><BR>");
        pw.println(indent+"   </x:otherwise>");
        pw.println(indent+"</x:choose>");

        // Read-only pages get only the image; no upload controls are written.
        if(!context.isForceReadOnly())
        {
          // Ticking this box calls uploadChanged with the attribute name; the DIV written next has
          // the id name plus "_uploadBox" and starts hidden with display:none.
          pw.println(indent+"<input type=\"checkbox\" id=\""+context.getEncodedAttributeName()+"_upload\" onClick=\"uploadChanged(this, \'"+context.getEncodedAttributeName()+"\')\"> <iman:string key=\"JPEG.AddPhoto\"/><BR> <div class=\"instructions\"> <iman:string key=\"JPEG.AddPhotoInstruction\"/></div><BR>");
          pw.println(indent+"<DIV id=\""+context.getEncodedAttributeName()+"_uploadBox\" style=\"display:none\">");
          // The file field's name and id are the encoded attribute name with "myfile" appended, so
          // an attribute encoded as "photo" gives the field "photomyfile".
          pw.println(indent+"   &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<input type=\"file\" name=\""+context.getEncodedAttributeName()+"myfile\" id=\""+context.getEncodedAttributeName()+"myfile\" size=\"45\"/>");
          pw.println(indent+"</DIV>");
        }
    } /* printUiCode */


    /**
     * @return  The url-param elements this handler needs, here a single
     *          param-key/param-value pair that names the custom handler
     *          for the attribute.
     */
    public Element[]  getNeedUrlParams()
    {
        Element               urlParam;
        // Builds one url-param whose param-key is the encoded name plus "CustomHandler" and whose
        // param-value is "fw.JpegPhotoHandler"; for an attribute encoded as "photo" the key is
        // "photoCustomHandler".
        urlParam = new Element("url-param");
        urlParam.addContent((new Element("param-key")).setText(context.getEncodedAttributeName()+"CustomHandler"));
        urlParam.addContent((new Element("param-value")).setText("fw.JpegPhotoHandler"));
        return new Element[]{urlParam};
    } /* getNeedUrlParam */

    public boolean makeMultiPartFrom(){
        return true;
    }

} /* class JpegPhotoUiHandler */
