/*
 * Sends the raw bytes of a directory attribute value back to the browser. It finds a live task by
 * the callingTaskId parameter and takes the named target from that task's target collection. It
 * then reads the first value of the attribute as a hex value and copies its bytes to the response
 * with a Content-Length header. It returns false when the task is of neither supported kind or the
 * attribute yields no bytes.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBook;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eDirAccessService;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class EdasJpegDownload extends Task
{
   public boolean execute( TaskContext context, Properties resultStrings)
   {
      HttpServletRequest req = context.getRequest();

      String taskId = req.getParameter( "callingTaskId");
      String targetName = req.getParameter( "targetName");
      String attibuteName = req.getParameter( "attributeName");

      // The attribute name from the request is mapped through getRealName before the lookup.
      attibuteName = context.getDirUtils().getRealName( attibuteName);

      Target target = null;

      Object theTask = ((FwTaskContext)context).getLiveTask( taskId);  

      // Only these two task kinds carry a target collection; any other object, including null,
      // returns false.
      if( theTask instanceof  DirPropertyBook)
         target = ((DirPropertyBook)theTask).getEdasTargetCollection().getTarget( targetName);
      else if( theTask instanceof eDirAccessService)
         target = ((eDirAccessService)theTask).getEdasTargetCollection().getTarget( targetName);
      else
         return false;

      byte[] baImage = null;
      Enumeration myenum = target.getValueComponents( attibuteName);
      // Only the first value of the attribute is sent; any further values are ignored.
      if ( myenum.hasMoreElements() )
      {
         ValueComponent e = (ValueComponent) myenum.nextElement();
         // The value component is cast to HexValue to obtain its byte array.
         baImage = ((HexValue)(Object)e).getValue();
      }
      if( baImage == null)
         return false;

      ByteArrayInputStream in = new ByteArrayInputStream( baImage);

      OutputStream out=null;

      try
      {
         int length, size;

         D.log("EdasJpegDownload:: Beginning to send file");
         out = res.getOutputStream();
         length = baImage.length;
         size = length;
         // The header comes from the array length and is set before any data is copied.
         res.setHeader("Content-Length", String.valueOf(size));

         FwUtils.copyData( in, out);

         D.log("EdasJpegDownload:: Length of file:" + size);
      }
      catch (Exception e)
      {
         D.log(e);
      }
      finally
      {
         try
         {
            in.close();
         }
         catch (Exception e)
         {
            D.log(e);
         }
         try
         {
            out.close();
         }
         catch (Exception e)
         {
            D.log(e);
         }
      }
      // Copy errors are only logged, so this returns true once bytes were found.
      return true;
   }
   private static final long serialVersionUID = 1L;
}
