/*
 * Copies the request's url parameter into the results under UrlTask.url after setting the
 * request's merge parameter to fw.UrlTask.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Properties;

public class UrlTask extends Task
{
  
   /**
    * Constructor for the class
    *
    */
   public UrlTask()
   {
   }

   public boolean execute(TaskContext context, Properties resultStrings)
   {
      String strUrl = null;

      I18NServletRequest req = context.getHttpServletRequest();  
      req.setParameter("merge", "fw.UrlTask" );
      strUrl = req.getParameter("url");      
      resultStrings.put("UrlTask.url",strUrl);
      return true;
   }
	


}
