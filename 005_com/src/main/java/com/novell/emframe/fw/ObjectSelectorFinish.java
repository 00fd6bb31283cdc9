/*
 * Closes an object-selector session as a framework Task and returns control to the page that
 * opened it. It drops the per-search context named by the request's "Search.ContextId" parameter
 * from the session cache. It then copies the stored "OS.Anchor" details and the selected results
 * into resultStrings for the caller. A missing auth context or a missing anchor makes execute
 * return false before any result properties are set. On success the selected names are added to
 * the history and the anchor is marked uninitialized.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class ObjectSelectorFinish extends Task
{
   private static final long serialVersionUID = 1L;
   /**
    * Request parameter naming the session-cache key of the search context that is to be discarded.
    */
   public static final String SEARCH_CMD_CONTEXTID = "Search.ContextId";

   /**
    * Set again at the start of each execute call, so it holds only the current request.
    */
   private HttpServletRequest m_req;

   public boolean execute(TaskContext context, Properties resultStrings)
   {
      D.log("--->>> OSFinish: entering execute....");

      // Stays false on every early return, so the finally block logs "returning false" for those
      // paths.
      boolean bRet = false;	// assume failure
      try
      {
         m_req = context.getRequest();

         // A null auth context means the session cache is gone, so the anchor and search context
         // cannot be read.
         if (context.getAuthenticator().getAuthContext() == null)
         {
            // in case of session timeout it is possible that AdminSession and TaskSession
   	        // context can not be found -- this situation should be handled gracefully
            D.log("OSFinish: ERROR -- Session cache could not be found!");
            return bRet;
         }

         // Clean up the search context that may have been set up
         D.log("OSFinish: Cache size = "  + context.getAuthenticator().getAuthContext().size());
         // A missing or empty parameter removes nothing, and an id that is not cached is only
         // logged.
         String strContextId = m_req.getParameter(SEARCH_CMD_CONTEXTID);

         if (strContextId != null && strContextId.length() > 0)
         {
            // only remove from session cache if Search.ContextId was specified
            if (context.getAuthAttribute(strContextId) != null)
            {
               context.removeAuthAttribute(strContextId);
               D.log("OSFinish: Removed from session cache searchContext = " + strContextId);
            }
            else
            {
                D.log("OSFinish: Nothing removed from cache, " + SEARCH_CMD_CONTEXTID + " = " + strContextId + " not found in cache!");
            }
         }
         else
         {
             D.log("OSFinish: Nothing removed from cache, no "+ SEARCH_CMD_CONTEXTID +" specified.");
         }

         // Get return strings from the anchor
         Anchor osAnchor = (Anchor)context.getAuthAttribute("OS.Anchor");
         // Without an anchor there is nowhere to return, so no result properties are written.
         if (osAnchor != null)
         {
            // Get anchor return results
            String osAnchorURI = osAnchor.getUri();
            Hashtable osAnchorQueryParms = osAnchor.getQueryParms();

            String osControl;
            // An anchor that was already finished (see setInitialized(false) below) yields this
            // error text instead of a control name, so a repeated finish is visible to the caller.
            if (osAnchor.isInitialized())
               osControl = osAnchor.getActionControl();
            else
               osControl = "OS-FINISH-ERROR: Control name not retrievable; anchor uninitialized or reinitialized.";

            String osCallBack = osAnchor.getCallBack();
            String osCustomProcessing = osAnchor.getCustomProcessing();
            String osDocState = osAnchor.getDocState();

            // Grab the selected item(s) from OS string name (i.e. OS.Results)
            String osResults = m_req.getParameter("OS.Results");
            if (osResults != null && osResults.length() > 0)
            {
               // The history is updated only when 10 or fewer names are selected; with 11
               // selections none is stored, although all of them still go into "OS.Results".
               ArrayList names = eMFrameUtils.commaSplit(osResults);
               // history list should only contain a maximum of 10 items
               if (names.size() <= 10)
               {
                  for (int i = 0; i < names.size(); i++)
                  {
                     // Each comma-separated name is URL-decoded before it is added to the history.
                     String name = eMFrameUtils.urlDecode((String)names.get(i), context);
                     context.addToHistory(name);
                     D.log("OSFinish: '" + name + "' saved in history list");
                  }
               }
               else
               {
                  D.log("OSFinish: more than 10 selected; none stored in history.");
               }
            }

            // Store the selected item(s) from the anchor called into the result
            setPropObject(resultStrings, "OS.AnchorURI", osAnchorURI);
            D.log("OSFinish: osAnchorURI = "  + osAnchorURI);

            if (osAnchorQueryParms != null)
            {
               Enumeration parms = osAnchorQueryParms.keys();
               if (parms != null)
               {
                  // Parameters are written with matching indexes, for example two parameters give
                  // Name.0/Value.0, Name.1/Value.1 and a Count of "2"; the order follows the
                  // Hashtable's key enumeration.
                  int i = 0;
                  while (parms.hasMoreElements())
                  {
                     String parmName = (String) parms.nextElement();
                     setPropObject(resultStrings, "OS.AnchorURLParmName." + i, parmName);
                     String parmValue = (String) osAnchorQueryParms.get(parmName);
                     setPropObject(resultStrings, "OS.AnchorURLParmValue." + i, parmValue);
                     D.log("OSFinish: osAnchorURLParm[" + i + "] = " + parmName + "=" + parmValue);
                     i++;
                  }
                  setPropObject(resultStrings, "OS.AnchorURLParm.Count", Integer.toString(i));
               }
            }

            D.log("OSFinish: osControl = " + osControl);
            D.log("OSFinish: osCallBack = " + osCallBack);
            D.log("OSFinish: osCustomProcessing = " + osCustomProcessing);
            D.log("OSFinish: osResult = "  + osResults);
            D.log("OSFinish: osDocState = " + osDocState);
            D.log("");

            setPropObject(resultStrings, "OS.Control", osControl);
            setPropObject(resultStrings, "OS.CallBack", osCallBack);
            setPropObject(resultStrings, "OS.CustomProcessing", osCustomProcessing);
            setPropObject(resultStrings, "OS.Results", osResults);
            setPropObject(resultStrings, "OS.AnchorDocState", osDocState);

            // Signal that we've returned to the anchor
            setPropObject(resultStrings, "OS.ReturningToAnchor", "true");
         }
         else
         {
            // OS Anchor was not found
            D.log("OSFinish: OS Anchor not found.");
            return bRet;
         }

         // this was a success
         osAnchor.setInitialized(false);
         // Reached only after all result properties are written; the anchor was marked
         // uninitialized just before so that it cannot be finished twice.
         bRet = true;
         return true;

      }
      finally
      {
         // The cache may be null here when execute returned early, so its size is logged as "n/a".
         Hashtable authContext = context.getAuthenticator().getAuthContext();
         D.log("<<<--- ObjectSelectorFinish: exiting execute, cache size = " + (authContext != null ? String.valueOf(authContext.size()) : "n/a") + ", returning " + bRet + "\n");
      }
   }

   /**
    * Skips a null Properties or an empty key; a null value becomes "" because Properties, being a
    * Hashtable, throws NullPointerException on null values.
    */
   private void setPropObject(Properties p, String key, String value)
   {
      if (p == null || key == null || key.length() <= 0)
         return;
      if (value == null)
         value = "";
      p.put(key, value);
   }

}
