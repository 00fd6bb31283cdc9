package com.novell.emframe.dev;

import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.FwTaskContext;
import com.novell.emframe.fw.legacySupport.LegacyTask;
import com.novell.emframe.fw.legacySupport.LegacyTaskContext;
import com.novell.nps.gadgetManager.BaseGadgetInstance;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds the task contexts for one request and caches them as request attributes, so repeated
 * calls in the same request return the same objects.
 */
public class eMFrameFactory
{
   /** Stores the given BGI on the request if needed and returns the task context */
   public static TaskContext createTaskContext(HttpServletRequest request, BaseGadgetInstance bgi)
   {
      // The BGI is read before anything is stored, so a second call can compare against the
      // instance already set by an earlier call.
      TaskContext context = null;
      LegacyTask legacyBgi = (LegacyTask)request.getAttribute("BGI");

      // A null bgi skips storing, and the context is then built from whatever BGI the request
      // already holds, or from none.
      if (bgi != null)
      {
         // Only the first BGI for a request is stored. A later call with a different instance
         // fails the assertion instead of replacing it.
         if (legacyBgi == null)
         {
            // no BGI has been stored so store this one and let the factory create the context
            FwAttr.setFwRequestAttribute("BGI", bgi, request);
         }
         else
         {
            // a BGI has already been stored so make sure this one is the same
            D.assrt(bgi == legacyBgi, "The BaseGadgetInstance passed to CreateTaskContext(" + bgi +
                ") is different than the one already stored on the request(" + legacyBgi + ").");
         }
      }

      // Let the real factory do the work
      context = getTaskContext(request);

      return context;
   }

   /** Create or retrieve the legacy Task Context, a wrapper for FwTaskContext */
   public static TaskContext getTaskContext(HttpServletRequest request)
   {
      // The legacy wrapper is cached under "fw.LegacyContext" once a real BGI backs it, so it is
      // created at most once per request after that.
      LegacyTaskContext legacyContext = (LegacyTaskContext)FwAttr.getFwRequestAttribute("fw.LegacyContext", request);

      if (legacyContext == null)
      {
         // legacy task context hasn't already been created so do it
         FwTaskContext mcontext = (FwTaskContext)getMContext(request);
         // The wrapper is built around getMContext, so it shares that call's caching rules.
         legacyContext = new LegacyTaskContext(mcontext);
         if (request.getAttribute("BGI") != null)
            FwAttr.setFwRequestAttribute("fw.LegacyContext", legacyContext, request);
      }

      return legacyContext;
   }

   /** Create or retrieve the new FwTaskContext **/
   public static MContext getMContext(HttpServletRequest request)
   {
      // A real FwTaskContext is cached under "fw.Context" and reused for the rest of the request.
      FwTaskContext context = (FwTaskContext)FwAttr.getFwRequestAttribute("fw.Context", request);

      if (context == null)
      {
         // taskContext hasn't already been created so do it now
         LegacyTask legacyBGI = (LegacyTask)request.getAttribute("BGI");
         // With no BGI, the fallback context is never stored under "fw.Context". A BGI stored
         // later in the same request still gets a real context.
         if (legacyBGI == null)
         {
            // No BGI is available so we can't create a real TaskContext; use a fake one that is not stored.
            context = (FwTaskContext)FwAttr.getFwRequestAttribute("FakeTaskContext", request);
            if (context == null)
            {
               // A new EmptyTask context is made on every call unless a "FakeTaskContext"
               // attribute exists. Its final argument is true here and false for the real context
               // at 288.
               context = new FwTaskContext(request, new EmptyTask(), true);
            }
         }
         else
         {
            context = new FwTaskContext(request, legacyBGI, false);
            // Only contexts backed by a real BGI are cached.
            FwAttr.setFwRequestAttribute("fw.Context", context, request);
         }

      }

      return context;
   }

}
