package com.novell.admin.sharedcontentv1;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.nps.gadgetManager.GadgetInstance;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class SharedRefreshOpener extends Task
{
   /**
    * processSecondaryGadgetResults
    * <p>Implements the Task.processSecondaryGadgetResults method.  This method handles any results
    *    from any secondary gadgets that this gadget has called</p>
    * @param req is a reference to the servlet request object.
    * @param localGadget is a GadgetInstance object reference to the secondary gadget.
    * @param locToken is the location token where the information is passing back to this gadget.
    * @param value is the key value of the data being returned to this gadget from the
    *    secondary gadget.
    */
   public void processSecondaryGadgetResults(HttpServletRequest req, GadgetInstance localGadget,
      String locToken, Object value)
   {
      // Both entry points select the same stylesheet, so the JSP runs whether the task starts
      // fresh or resumes from a secondary gadget.
      setModuleStylesheet("SharedContentV1/SharedRefreshOpener.jsp");
   }

   /**
    * execute
    * <p>Implements the Task.execute method.  This method executes task based on the
    *    results of each task</p>
    * @param taskContext is the TaskContext key that coresponds to the session for this task.
    * @param props is a list of localization values used for each task.
    */
   public boolean execute(TaskContext taskContext, Properties props)
   {
      // Always reports success; this task's only job is to choose the JSP.
      setModuleStylesheet("SharedContentV1/SharedRefreshOpener.jsp");
      return true;
   }
}
