/*
 * Builds the list of field patch entries shown on the About page. It reads file names from
 * WEB-INF/changelog under the web application root and keeps only those whose version digit
 * matches the localized version number. Each kept name is reformatted into a "Field Patch" label,
 * and the list is stored in the request as "MaintenanceUpdates", but only when it is not empty.
 * Any exception ends the scan with no message, yet the About page is still selected and true
 * returned.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.WebappUtil;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

public class AboutTask extends Task
{
    private static final long serialVersionUID = 1L;
    
    public boolean execute(TaskContext context, Properties resultStrings)
    {
        // Retrieve the files in the change log directory
        try
        {
            StringBuffer sbPath = new StringBuffer();
            sbPath.append( WebappUtil.getRealPath("/") );
            sbPath.append("WEB-INF");
            sbPath.append(File.separator);
            sbPath.append("changelog");
            String sPath = sbPath.toString();
            File changelog = new File(sPath);
            String version = eMFrameUtils.getLocalizedString("com.novell.emframe.version", "version", context.getLocale());
            // Drops the first four characters of the localized version string; what remains must
            // parse as an integer in the filter below, or the catch ends the whole scan.
            version = version.substring(4);

            if (changelog != null && changelog.exists() && changelog.isDirectory())
            {
                File[] children = changelog.listFiles();
                String fname = null;
                if (children != null && children.length != 0)
                {
                    Vector<String> filesent = new Vector<String>();
                    // Load up the list of field patches into the task context's request
                    for (int i=0; i < children.length; i++)
                    {
                        fname = children[i].getName();
                        // A name must contain "iMan", "FieldPatch" and ".txt", and the single
                        // character at index 7 must equal the version. Example: with version "3",
                        // only names having '3' at index 7 are kept. A name shorter than 8
                        // characters, or with a non-digit there, throws and aborts the scan.
                        if (fname.indexOf("iMan")!= -1 && fname.indexOf("FieldPatch")!= -1 && fname.indexOf(".txt")!= -1 && ((Integer.parseInt(version)) == (Integer.parseInt(fname.substring(7,8)))))
                        {
                            // The label uses the character at index 20 and the text from index 22
                            // up to ".txt", so the name must be at least 22 characters long before
                            // that suffix.
                            fname = "Field Patch "+fname.substring(20,21)+" --  "+fname.substring(22,fname.indexOf(".txt"));
                            filesent.add(fname);
                        }
                    }
                    // Leaving the attribute unset, rather than storing an empty Vector, is how the
                    // page learns that there are no matching patches.
                    if(filesent.size() >0) context.getRequest().setAttribute("MaintenanceUpdates", filesent);
                }
            }
        }
        catch (Exception e) {}
        
        // Reached both after success and after a swallowed exception, so the page always renders,
        // with or without the list.
        setUIPage( "fw/About.jsp" );
        return true;
    }
}
