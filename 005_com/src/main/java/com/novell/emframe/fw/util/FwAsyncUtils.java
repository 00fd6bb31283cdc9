/*
 * Starts background work for a task and tracks it through the single session attribute
 * "AsyncContext". startAsyncWorker wraps the worker, the live task and the session in an
 * FwAsyncContext, stores it in the session and starts it. isAsync and getAsyncContext then read
 * that attribute back. The progress format is placed both on the request and on the context.
 */
package com.novell.emframe.fw.util;

import com.novell.emframe.dev.AsyncContext;
import com.novell.emframe.dev.AsyncWorker;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.fw.AsyncProgressFormat;
import com.novell.emframe.fw.FwAsyncContext;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.FwTaskContext;

import javax.servlet.http.HttpSession;

public class FwAsyncUtils {

   //  true when the request's nextState parameter asks to interrupt
   //  the running async work
   public static boolean isInteruptRequest(FwTaskContext context)
   {
      // The parameter is compared with the literal "interupt" as spelled. A missing parameter
      // gives null, and so false.
      String sNextStateValue = context.getRequest().getParameter("nextState");

      return "interupt".equals(sNextStateValue);
   }

   public static void startAsyncWorker(AsyncWorker worker, MContext context)
   {
      // Falls back to a freshly built default AsyncProgressFormat.
      startAsyncWorker(worker, new AsyncProgressFormat(), context);
   }

   public static void startAsyncWorker(AsyncWorker worker,
                                AsyncProgressFormat format,
                                MContext context)
   {
      context.getRequest().setAttribute("ProgressFormat", format);
      // Casts context to FwTaskContext to reach the live task for the context's task id. Any other
      // MContext type throws ClassCastException here.
      FwAsyncContext asContext =
            new FwAsyncContext(worker, ((FwTaskContext)context).getLiveMTask(context.getTaskId()),
                               context.getSession());
      asContext.setRequest(context.getRequest());
      asContext.setFormat(format);

      // One fixed attribute name per session, so starting again in the same session replaces the
      // stored reference to the earlier context.
      FwAttr.setFwSessionAttribute("AsyncContext",
                                   asContext,
                                   context.getSession());
      asContext.start();
   }

   public static boolean isAsync(HttpSession session)
   {
      return null != getAsyncContext(session);
   }

   public static FwAsyncContext getAsyncContext(HttpSession session)
   {
      return (FwAsyncContext) FwAttr.getFwSessionAttribute("AsyncContext", session);
   }

   /**
    * Only FwAsyncContext instances are accepted; the cast fails for other AsyncContext types.
    */
   public static AsyncProgressFormat getProgressFormat(AsyncContext context)
   {
      return ((FwAsyncContext)context).getProgressFormat();
   }

}
