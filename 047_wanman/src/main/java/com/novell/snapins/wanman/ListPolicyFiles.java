/*
 * Lists the policy files kept under the webapp's WEB-INF/misc/wanman folder, or loads one chosen
 * policy file, and publishes the results as entries in the task's Properties. execute parses the
 * request and then picks a path from the "action" parameter: "upload" runs loadPolicy, and any
 * other case runs listPolicyFiles. loadPolicy takes the file either from the wanman folder or from
 * an uploaded temp file. It confirms with isInsideFolder that the file stays within the expected
 * folder, then loads the policies and writes error, name and count entries. Failures are reported
 * through WanmanUtil.setEMFrameErrorMsg with a title key, a prompt key and arguments.
 */
package com.novell.snapins.wanman;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class ListPolicyFiles extends Task {

    /**
     * Returns false only when a helper returns false, and that helper has already set its own
     * message; an exception caught here sets the generic message but still returns true.
     */
    public boolean execute(TaskContext context, Properties props) {

        boolean bSuccess = true;
        String promptKey = null;
        Object[] promptArgs = { null, null, null, null };
        promptArgs[0] = null;
        HttpServletRequest request = context.getHttpServletRequest();
        
        // Runs before any request parameter is read below.
        parseMultipartFormData(request, null);
        try
        {
            String action = request.getParameter("action");

            if ( WanmanUtil.hasString(action) )
            {
                if ( action.equalsIgnoreCase("upload") )
                {
                    if ( !loadPolicy(context, props) )
                    {
                        return(false);
                    }
                }
                else if ( !listPolicyFiles(context, props))
                {
                    return(false);
                }
            }
            else if ( !listPolicyFiles(context, props))
            {
                return(false);
            }
                
        }
        catch ( Exception e ) {
          promptKey = "WanmanSnapin.Err.Exception";
          promptArgs[0] = e.toString();
          bSuccess=false;
        }

        // Only the catch block clears bSuccess, so this message covers exceptions alone.
        if ( bSuccess==false ) {
          WanmanUtil.setEMFrameErrorMsg("WanmanSnapin.ErrTitle.CantExeServlet",
                                   promptKey,
                                   promptArgs,
                                   context);
        } 

        return true;
    }
    
   /**
    * Joins the names of all entries in the wanman folder into one comma-separated string, for
    * example "a.xml,b.xml". If File.list returns null because the folder is missing or unreadable,
    * no property is written but true is still returned.
    */
   public boolean listPolicyFiles(TaskContext context,
                                     Properties props)
    {
        // Get the policy files

        File root = context.getWebappHome();

        if ( root != null )
        {
            File secRoot = new File(root.getAbsolutePath() + 
                               "/WEB-INF/misc/wanman");
            String lst[] = secRoot.list();
            String PolicyList = "";
            if ( lst != null )
            {
                for ( int i=0; i<lst.length; i++ )
                {
                    File f = new File(secRoot, lst[i]);
                    // A comma goes before every name except the first, so no separator leads or
                    // trails.
                    if (i != 0)
                        PolicyList = PolicyList + ",";
                    PolicyList = PolicyList + f.getName();
                }
                // The property key is the localized resource string, not a fixed name.
                props.put(eMFrameUtils.getLocalizedString("templates.WanmanResources",
                                "WanmanSnapinConstants.PolicyFileList",
                                context),
                                PolicyList);
            
            }
        }
        else 
        {
            // Reached only when getWebappHome returns null.
            System.out.println("Policy path is missing from properties " +
                               "file!!!");
            WanmanUtil.setEMFrameErrorMsg("WanmanSnapin.ErrTitle.CantLoadPolicyFiles",
                                      "WanmanSnapin.Err.MissingPolicyDir",
                                      null,
                                      context);
            return(false);
        }

        return(true);
    }
    
    /**
     * Compares canonical paths, so ".." segments and links are resolved first. For example, base
     * /w/wanman and file /w/wanman/../x.xml become /w/x.xml, which fails. The trailing separator
     * stops a sibling such as /w/wanman2 from matching, and it also makes the base folder itself
     * count as outside.
     */
    private static boolean isInsideFolder(File base, File file)
        throws IOException
    {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator))
        {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Returns true only when the file name passed validation and no exception occurred, even if
     * loading reported policy errors or PolicyError.fatal was set.
     */
    private boolean loadPolicy ( TaskContext context, Properties props )
    {
        boolean bContinue = true;
        Object[] promptArgs = { null, null, null, null };
        promptArgs[0] = null;
        String promptKey = null;
        HttpServletRequest request = context.getHttpServletRequest();
        String polFile;
        
        try 
        {
            // This may throw an exception if not found.
            String radioBtn = request.getParameter("LoadLocalFile");
            String finalPolFile = "";

            // Local file chosen.
            if (radioBtn.equals("1"))
            {
                polFile = request.getParameter("PolicyToLoad");

                if ( polFile == null || polFile == "" )
                {
                    bContinue = false;
                    promptKey = "WanmanSnapin.Err.MissingPolicyFile";
                }
                
                File root = context.getWebappHome();

                String secRoot = root.getAbsolutePath() +
                    "/WEB-INF/misc/wanman/";

                // The requested name is appended to the folder path; the containment check below
                // rejects names that climb out of it.
                finalPolFile = secRoot + polFile;

                // Checking bContinue first skips the containment test when no file name was given,
                // so the missing-file prompt is kept.
                if ( bContinue && !isInsideFolder(new File(secRoot),
                                                  new File(finalPolFile)) )
                {
                    bContinue = false;
                    promptKey = "WanmanSnapin.Err.MissingPolicyFile";
                }
            }
            // Disk file selected.
            else
            {
                // An uploaded file arrives as a full temp path, which must lie under the webapp's
                // tempFiles folder.
                polFile = request.getParameter("fileBrowse.tempFile");

                if ( polFile == null || polFile == "" )
                {
                    bContinue = false;
                    promptKey = "WanmanSnapin.Err.MissingPolicyFile";
                }

                finalPolFile = request.getParameter("fileBrowse.tempFile");

                if ( bContinue && !isInsideFolder(new File(context.getWebappHome(), "tempFiles"),
                                                  new File(finalPolFile)) )
                {
                    bContinue = false;
                    promptKey = "WanmanSnapin.Err.MissingPolicyFile";
                }
            }

            if ( bContinue )
            {
                // loadPolicyGroup fills errors, and each one is published as PolicyError.0,
                // PolicyError.1 and so on.
                Vector errors = new Vector();
                Vector policies = 
                    WanmanPolicy.loadPolicyGroup(finalPolFile,
                                                 errors);
                // If error detected, queue them up back to client
                for ( int i=0; i < errors.size(); i++ )
                {
                    String err = (String)errors.elementAt(i);
                    String lastErr = err.substring(0, err.length());
                    props.put("PolicyError." + new Integer(i).toString(), lastErr);
                }

                // The count is always written, even as 0, so the page can loop over PolicyError.0
                // to count minus one.
                props.put("PolicyError.count", new Integer(errors.size()).toString());

                if ( policies != null )
                {
                    // Update properties for the task option page first.
                    WanmanPolicyTask.updateProperties(policies, props, context);


                    // For each policy object, add the policy name in the form :
                    // PolicyName.<0..n> where n is the index of the policy entry loaded.
                    for ( int i=0; i < policies.size(); i++ )
                    {
                        WanmanPolicy policy = (WanmanPolicy) policies.elementAt(i);
                        // Null entries are skipped, but PolicyName.Count still uses the full size.
                        // For example, three policies with a null middle entry give PolicyName.0,
                        // PolicyName.2 and a count of 3.
                        if ( policy != null )
                        {
                            String polName = policy.getPolicyName();
                            props.put("PolicyName." + new Integer(i).toString(), polName);
                        }
                    }

                    props.put("PolicyName.Count", new Integer(policies.size()).toString());
                }
                else
                {
                    // A null result from loadPolicyGroup is flagged as fatal instead of writing
                    // any names.
                    props.put("PolicyError.fatal", "1");
                }
            }
        }
        catch ( Exception e ) 
        {
            // Any exception, including one from a missing parameter or from canonical path
            // resolution, replaces an earlier prompt key with the generic exception prompt.
            bContinue=false;
            promptKey = "WanmanSnapin.Err.Exception";
            promptArgs[0] = e.toString();
        }

        // Covers both the validation failures and exceptions; the false result makes execute
        // return false.
        if ( bContinue==false ) 
        {
            WanmanUtil.setEMFrameErrorMsg("WanmanSnapin.ErrTitle.CantLoadPolicyFiles",
                                    promptKey,
                                    promptArgs,
                                    context);
        }       

        return(bContinue);
    }
}
