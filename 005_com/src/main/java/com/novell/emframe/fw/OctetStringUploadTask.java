package com.novell.emframe.fw;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * Reads an uploaded file from the webapp's tempFiles folder, stores its
 * contents as a hex string in "fileString" and deletes the file.
 */
public class OctetStringUploadTask extends Task
{
    private static final long serialVersionUID = 1L;
    HttpServletRequest req;
    TaskContext m_context;
    Properties resultStrings;
    NDSNamespace m_namespace;
    
    /**
     *
     * execute method
     * @param context Standard TaskContext object
     * @param resultStrings Standard Properties object
     */
    public boolean execute(TaskContext context, Properties resultStrings)
    {
        m_context = context;
        
        this.resultStrings = resultStrings;
        this.req = context.getRequest();

        HttpServletRequest req = context.getRequest();
        String fileName = req.getParameter("myfile");
        // A missing or empty name fails before any file access.
        if (fileName == null || fileName.length() == 0) return false;
        // only plain file names inside tempFiles are allowed
        if (fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0 || fileName.equals("..")) return false;
        
        try{
            // The file is read whole into memory before conversion, so its size bounds the memory
            // used.
            InputStream in = new BufferedInputStream (
                new FileInputStream(context.getWebappHome()+"/tempFiles/"+fileName));
            ByteArrayOutputStream out = new ByteArrayOutputStream( );
            FwUtils.copyData( in, out );
            // Each byte becomes hex text, so the result string is twice the file length in
            // characters, for example 3 bytes give 6 characters.
            resultStrings.put("fileString", eMFrameUtils.toHexString(out.toByteArray()));
            in.close();
            // The file is deleted only after a successful read; on an exception it stays in
            // tempFiles.
            File f = new File(context.getWebappHome()+"/tempFiles/"+fileName);
            f.delete();
        }
        catch(Exception e){
            // Failures are printed to standard error only; no error message is set on the context.
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
