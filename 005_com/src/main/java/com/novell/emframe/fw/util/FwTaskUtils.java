/*
 * Keeps a per-session map from each MTask to its MTaskWrapper under the session attribute
 * "TaskWrapperMap". setMTaskWrapper fills the map and getMTaskWrapper reads it, and either one
 * creates the map on first use. clearAllTasks separately releases every GadgetInstance in the
 * session's "fw_SessionTaskInstances" table, empties the table and stores it back.
 */
package com.novell.emframe.fw.util;

import com.novell.emframe.dev.MTask;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.MTaskWrapper;
import com.novell.nps.gadgetManager.GadgetInstance;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpSession;

public class FwTaskUtils {

   /**
    * Lookup uses the MTask object itself as the key, so it depends on MTask's equals and hashCode.
    * If the map is missing, it is created and stored, and null is returned after a log entry. A
    * map without this task also returns null after logging.
    */
   public static MTaskWrapper getMTaskWrapper(MTask mTask)
   {
      Map hmMTaskWrappersByMTask =
            (Map) FwAttr.getFwSessionAttribute("TaskWrapperMap", mTask.getSession());

      if (hmMTaskWrappersByMTask == null)
      {
         hmMTaskWrappersByMTask = new HashMap();
         FwAttr.setFwSessionAttribute("TaskWrapperMap",
                                      hmMTaskWrappersByMTask,
                                      mTask.getSession());

         com.novell.emframe.dev.D.log("No MTaskWrappers defined.  "+
               "Can't find MTaskWrapper for MTask:  " + mTask.getTaskId());

         return null;
      }
      else
      {
         MTaskWrapper taskWrapper =
               (MTaskWrapper) hmMTaskWrappersByMTask.get(mTask);

         if (null == taskWrapper)
         {
            com.novell.emframe.dev.D.log("Problem Hooking MTask to task "+
                  "wrapper for MTask:  unknown");
         }

         return taskWrapper;
      }
   }

   public static void setMTaskWrapper(MTaskWrapper taskWrapper)
   {
      // The session is taken from the wrapper's own MTask, so the wrapper must already hold its
      // task.
      Map hmMTaskWrappersByMTask =
            (Map) FwAttr.getFwSessionAttribute("TaskWrapperMap",
                                               taskWrapper.getMTask().getSession());

      if (hmMTaskWrappersByMTask == null)
      {
         hmMTaskWrappersByMTask = new HashMap();
         FwAttr.setFwSessionAttribute("TaskWrapperMap",
                                      hmMTaskWrappersByMTask,
                                      taskWrapper.getMTask().getSession());
      }

      // A second wrapper for the same MTask replaces the first.
      hmMTaskWrappersByMTask.put(taskWrapper.getMTask(), taskWrapper);
   }

   public static void clearAllTasks(HttpSession session)
   {
      Hashtable gadgetInstances = (Hashtable) session.getAttribute("fw_SessionTaskInstances");

      if (null != gadgetInstances)
      {
         String sServiceName     = null;
         GadgetInstance gadgetInstance = null;

         // Clear all task references
         Set set = gadgetInstances.keySet();
         Iterator it = set.iterator();
         while (it.hasNext())
         {
            // Keys are cast to String, and a null key is skipped. Each value is cast to
            // GadgetInstance and released; at debug level 3 its id is logged first.
            sServiceName = (String) it.next();
            if (sServiceName != null)
            {
               gadgetInstance = (GadgetInstance) gadgetInstances.get(sServiceName);

               if (com.novell.emframe.dev.D.isDebugEnabled(3))
               {
                  com.novell.emframe.dev.D.log("Releasing ID: " + gadgetInstance.getGadgetInstanceID());
               }

               gadgetInstance.release();
            }
         }
         // Clearing once after the loop avoids changing the table while its key-set iterator is
         // running, which would raise ConcurrentModificationException.
         gadgetInstances.clear();

         session.setAttribute("fw_SessionTaskInstances", gadgetInstances);
      }
   }
}
