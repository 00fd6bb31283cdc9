/*
 * Two-step page for listing a resource bundle. The first request (no nextState, or "initialState")
 * shows the input page with the request locale. A later request loads the named bundle for that
 * locale, expanding four short names to full class names, and puts every key=value line, sorted,
 * on the request for the output page. If the bundle cannot be loaded, the task switches to the
 * generic error page with a message and returns false.
 */
package com.novell.emframe.debug;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class DumpResourcesTask extends Task
{
  private static final long serialVersionUID = 1L;

  public boolean execute(TaskContext context, Properties resultStrings)
  {
    HttpServletRequest req = context.getRequest();
    String nextState = req.getParameter("nextState");
    Locale loc = context.getLocale();
    // The comparison ignores case, so "InitialState" also counts as the first step.
    if(nextState != null && !nextState.equalsIgnoreCase("initialState"))
    {
      setUIPage("debug/DumpResourcesOutput.jsp");

      String resFile = req.getParameter("ResFile");
      // Short names match ignoring case; any other value is used unchanged as a full bundle name.
      if(resFile.equalsIgnoreCase("NSIClientResourceBundle"))
      {
        resFile = "com.novell.admin.common.exceptions.NSIClientResourceBundle";
      }
      else if(resFile.equalsIgnoreCase("NDSResourceBundle"))
      {
        resFile = "com.novell.admin.ns.nds.NDSResourceBundle";
      }
      else if(resFile.equalsIgnoreCase("NSResourceBundle"))
      {
        resFile = "com.novell.admin.ns.NSResourceBundle";
      }
      else if(resFile.equalsIgnoreCase("LDAPResourceBundle"))
      {
        resFile = "com.novell.admin.ns.ldap.LDAPResourceBundle";
      }

      ResourceBundle rb = null;
      try
      {
        rb = ResourceBundle.getBundle(resFile, loc);
      }
      catch(Exception e)
      {
        setUIPage("GenErr.jsp");
        eMFrameUtils.setMessage("error", null, "Cannot locate resource: " + resFile, context);
        return false;
      }

      // The bundle's own locale can differ from the requested one when lookup falls back to a
      // parent; for example, asking for fr_CA can yield fr. The base bundle has an empty locale,
      // which is shown as "Default".
      loc = rb.getLocale();
      String lcode = loc.toString();
      if(lcode == null || lcode.length() == 0)
        lcode = "Default";
      req.setAttribute("DumpRes_LocaleCode", lcode);
      req.setAttribute("DumpRes_LocaleName", loc.getDisplayName());
      req.setAttribute("DumpRes_ResFile", resFile);

      Enumeration keyEnum = rb.getKeys();
      ArrayList errList = new ArrayList();
      while(keyEnum.hasMoreElements())
      {
        String key = (String)keyEnum.nextElement();

        try
        {
          String msg = rb.getString(key);
          // First check if this is a String
          // If exception, it is a String Array, so process accordingly

          errList.add(key + "=" + msg);  
        }
        catch(Exception e)
        {
          // No String, so likely StringArray
          String[] msgArray = rb.getStringArray(key);

          // Just grab the first entry in Array for now
          errList.add(key + "=" + msgArray[0]);  
        }
      }

      // Sorting compares the whole "key=value" text, so "a.b=x" sorts before "a=y" because '.'
      // comes before '='.
      Collections.sort(errList);
      req.setAttribute("DumpRes_Values", errList);
      // The size is stored as a String, like the other attributes, for the JSP to print.
      req.setAttribute("DumpRes_Size", String.valueOf(errList.size()));

      return true;
    }

    setUIPage("debug/DumpResources.jsp");
    req.setAttribute("DumpRes_LocaleCode", loc.toString());
    req.setAttribute("DumpRes_LocaleName", loc.getDisplayName());
    return true;
  }
}
