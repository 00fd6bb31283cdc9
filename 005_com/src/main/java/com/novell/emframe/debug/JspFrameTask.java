/*
 * Debug task that sets the CurrState request attribute for debug/JspFrameTask.jsp. When
 * FrameTaskReturnInCode is exactly "true", it marks itself complete and copies returnUpFrameLevel
 * into resultStrings as Task.frameLevel.
 */
package com.novell.emframe.debug;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
* class used to test FrameTask and returnUpFrameLevel features<BR>
*/
public class JspFrameTask extends Task {

  private static final long serialVersionUID = 1L;

  String myString = null;
  
  public boolean execute(TaskContext context, Properties resultStrings) {

    HttpServletRequest req = context.getRequest();
    String nextState = req.getParameter("NextState");
    if (nextState != null)
    	req.setAttribute("CurrState", nextState);
    else {
    	req.setAttribute("CurrState", "frameset");
    	// Only the frameset request (one without NextState) sets myString. Later requests on the
    	// same instance reuse that value, and before any frameset request it is null.
    	myString = toString();
    }

    boolean returnInCode = "true".equals(context.getRequest().getParameter("FrameTaskReturnInCode"));
    if (returnInCode) {
      taskCompleteFlag=true;
      String frameLevelValue = context.getRequest().getParameter("returnUpFrameLevel");
      if (frameLevelValue != null)
        resultStrings.put("Task.frameLevel", frameLevelValue);
    }
    
    req.setAttribute("myString", myString);
    
    setUIPage("debug/JspFrameTask.jsp");
    return true;
  }

}
