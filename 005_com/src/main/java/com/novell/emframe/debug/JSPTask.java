/*
 * On the first request (nextState absent or "initialState"), it builds XML from myData and stores
 * it as the "myData" request attribute for the JSPTask page. A later "write" state reads packed
 * data from the "myData" parameter and passes it to eMFrameUtils.unpack. Any other state does
 * nothing and still returns true.
 */
package com.novell.emframe.debug;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class JSPTask extends Task
{
  private static final long serialVersionUID = 1L;
  String[] myData = null;

  public boolean execute(TaskContext context, Properties resultStrings)
  {
    HttpServletRequest req = context.getRequest();
    String nextState = req.getParameter("nextState");
    if(nextState != null && !nextState.equals("initialState"))
    {
      if(nextState.equals("write"))
      {
        String packedData = req.getParameter("myData");
        eMFrameUtils.unpack(packedData, context);
      }
    }
    else
    { // initial call
      // myData must be filled before outputXml runs, because that method loops over it.
      myData = new String[]
      { "Hello world"};
      StringBuffer xmlData = new StringBuffer();
      outputXml(req, xmlData);
      req.setAttribute("myData", xmlData.toString());
    }
    return true;    
  }

  public void outputXml(HttpServletRequest req, StringBuffer out)
  {
    XmlUtils.writeStartTag("debug.XSLTask", out);

    for(int i = 0; i < myData.length; i++)
    {
      XmlUtils.writeTag("my-data", myData[i], out);
    }

    XmlUtils.writeEndTag("debug.XSLTask", out);

    // The UI page is set only on the initial path, since only that path calls outputXml.
    setUIPage("debug/JSPTask.jsp");
  }
}
