package com.novell.admin.sharedcontentv1;

import com.novell.emframe.dev.PropertyBook;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.nps.gadgetManager.GadgetInstance;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
* Second step of a popup window, for callers that want to update the page
* one more time after closing the popup.
*/
public class SharedPopupWindowClosed extends Task
{

   /**
    * indicates who called this second step of the popup window,
    * pass back to the caller if defined
    */
   private String action = null;

   /**
    * Default Constructor.
    */
   public SharedPopupWindowClosed()
   {
      super();
   }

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
      // Reset on each return from a secondary gadget so a stale action from an earlier popup is
      // never passed along.
      action = null;
      setUIPage("SharedContentV1/SharedPopupWindowClosed.jsp");
      if ((Object) localGadget instanceof PropertyBook)
      {
        // Only a PropertyBook caller can supply the action; any other gadget leaves it null.
        String foo = ((PropertyBook) (Object) localGadget).getInitialParameter("Shared.PopupWindow.Action");
        if (SharedUtil.hasString(foo))
        {
           action = foo;
        }
      }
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
        setUIPage("SharedContentV1/SharedPopupWindowClosed.jsp");
        if (SharedUtil.hasString(action))
        {
           // Puts the action in props only when one was recorded; otherwise the key is absent
           // rather than empty.
           props.put("Shared.PopupWindow.Action", action);
        }
        return true;
   }
}
