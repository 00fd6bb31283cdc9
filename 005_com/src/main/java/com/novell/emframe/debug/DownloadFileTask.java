/*
 * Only on the first request (no nextState, or "initialState") does it append file names to the
 * "dev.DownloadableFiles" vector held in the auth attributes. It adds every file in the web
 * application home directory whose name starts with "ru_", then two fixed paths. Any other state
 * returns false and changes nothing.
 */
package com.novell.emframe.debug;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.fw.iManager;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class DownloadFileTask extends Task
{
  private static final long serialVersionUID = 1L;

  /**
   * These fields are set at the start of every execute; execute itself reads only req.
   */
  HttpServletRequest req;
  TaskContext context;
  Properties resultStrings;

  public boolean execute(TaskContext context, Properties resultStrings)
  {
    D.log("DownloadFileTask::execute start");
    this.context = context;
    this.resultStrings = resultStrings;
    req = context.getRequest();

    String nextState = req.getParameter("nextState");
    D.log("nextState = " + nextState);
    // A missing nextState counts as the first request, and the comparison ignores case.
    if( ( nextState == null ) || ( nextState.equalsIgnoreCase( "initialState" ) ) )
    {
      Vector v = (Vector) context.getAuthAttribute("dev.DownloadableFiles");

      File[] children = iManager.sm_fileWebAppHome.listFiles();
      for(int i=0; i<children.length; i++)
      {
        File child = children[i];
        // filter by the filename of the file you're looking for
        if(child.getName().startsWith("ru_"))
        {
          v.add(child.getName());
          // With several matching files, this property ends up holding the name of the last one in
          // listFiles order.
          resultStrings.put("russianfilename", child.getName());
        }
      }
      v.add("portal/modules/base/install/iManager.xml");
      v.add("/iManager.html");

      return true;
    } 
    else
      return false;
  }
}
