/*
 * Renders an HTML progress page for a long-running task and sends a script that polls the server
 * for progress. On the server side, the code takes a JSPConduit from the request, fills in a
 * default refresh setting, and then writes markup and JavaScript in which localized strings,
 * module URLs and the task id are embedded. In the browser, the body's onLoad starts a loop:
 * requestUpdateProgress sends a request through a hidden iframe, and updateProgress reads the
 * reply, redraws a 20-cell bar, an error table and a time estimate, then schedules the next
 * request. Closing the window or pressing the button completes or cancels the task, exactly once.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class Progress_jsp extends HttpJspBase {

  /**
   * Static and never assigned in this class, so getIncludes returns whatever the JSP runtime or
   * nothing else has stored here.
   */
  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes() {
    return _jspx_includes;
  }


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the page context and writer are obtained so that the writer encodes the output
      // as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // Arguments are: no error page URL, join the session, an 8192-character buffer and autoflush
      // on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");


   JSPConduit c = JSPConduit.getJSPConduit(request);
   // Stores "5" in the conduit only when the variable is empty, so a value that is already set is
   // kept.
   if(c.var("Progress.secondsToRefresh").equals(""))
   {
      c.set("Progress.secondsToRefresh", "5");
   }
   // Both tables are loaded before any c.string lookup below.
   c.stringTable("DevResources");
   c.stringTable("FwResources");

      out.write("\r\n\r\n");
      out.write("<HTML>\r\n");

      out.write("<HEAD>\r\n   ");

      out.write("<TITLE>");
      out.print( c.string("ProductName") );
      out.write("</TITLE>");

      out.write("\r\n   ");

      out.write("<LINK rel=\"stylesheet\" href=\"");
      out.print( c.getModulesUrl() +"/dev/css/hf_style.css");
      out.write("\" type=\"text/css\">");

      out.write("\r\n   ");

      out.write("<SCRIPT language=\"JavaScript\" src=\"");
      out.print( c.getModulesUrl() +"/dev/javascripts/");
      out.write("exchanger.js\">");
      out.write("</SCRIPT>");

      out.write("\r\n\r\n   ");
// The flush flag of true writes the buffered output before the include runs, so the head up to
// this point has already been sent when the include executes.
JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n   ");

      out.write("<STYLE>");

      out.write("\r\n      .error1 {border:1px solid #000000; font-size:12px; background-color:#EEEEEE;}");

      out.write("\r\n   ");

      out.write("</STYLE>");

      out.write("\r\n\r\n   ");

      out.write("<SCRIPT>");

      // The script keeps shared globals. oldCount is the next bar cell to paint, and finished is
      // held as a string. sentMessage stops closeButtonPressed from running twice. updateProgress
      // retries every 100 ms while the reply is not yet a number or has already been read, and
      // only then renders.
      out.write("\r\n      timeToRefresh = 2500;\r\n\r\n      oldCount = 1;\r\n      count = 1;\r\n\r\n      d = new Date();\r\n      startTime = d.getTime();\r\n      finished = \"false\";\r\n\r\n      sentMessage = false;\r\n\r\n      function updateProgress()\r\n      {\r\n         var hasRead = progress.hasRead();\r\n         var numComplete = Number(progress.retrieveData(\"progressNumberCompleted\"));\r\n         var numTotal = Number(progress.retrieveData(\"progressTotalNumber\"));\r\n\r\n         if(typeof numComplete != \"number\" || isNaN(numComplete) || hasRead)\r\n         {\r\n            setTimeout(\"updateProgress();\", 100);\r\n            return;\r\n         }\r\n\r\n         var msgDiv = document.getElementById(\"progressMessage\");\r\n         var estDiv = document.getElementById(\"estimatedTime\");\r\n         msgDiv.innerHTML = formatMessage(\"");
      out.print( c.string("Progress.numberOfObjectsUpdated") );
      // The bar maps progress onto cells 1 to 20. For example, 7 of 20 gives round(7) = 7, and 3
      // of 8 gives round(7.5) = 8. Cells from oldCount to count are painted, and oldCount then
      // moves forward, so each poll paints only the new cells.
      out.write("\", [numComplete, numTotal]);\r\n         finished = progress.retrieveData(\"progressFinished\");\r\n\r\n         // update progress bar\r\n         count = Math.round(numComplete/numTotal * 20);\r\n         if(count>0)\r\n         {\r\n            for(var i=oldCount; i");
      // Each entry in errors is a pair: index 0 fills the left cell and index 1 the right. The
      // header and the error div stay hidden until at least one error arrives.
      out.write("<=count; i++)\r\n            {\r\n               document.getElementById(\"progress\"+i).style.backgroundColor = \"#003399\";\r\n            }\r\n            oldCount = count;\r\n         }\r\n\r\n         // updateErrorMessages\r\n         errors = progress.retrieveData(\"errors\");\r\n         if(errors.length >0)\r\n         {\r\n            errorHeader\r\n            var errorDiv = document.getElementById(\"errorMessages\");\r\n            var errorHeaderDiv = document.getElementById(\"errorHeader\");\r\n\r\n            var errorHeader = formatMessage(\"");
      out.print( c.string("Progress.errorCount") );
      out.write("\", [errors.length]);\r\n            errorHeaderDiv.innerHTML = errorHeader;\r\n            errorHeaderDiv.style.display = \"block\";\r\n            errorDiv.style.display = \"block\";\r\n\r\n            var str = \"");
      out.write("<TABLE cellpadding=4 cellspacing=0>\";\r\n            for(var i=0; i");
      out.write("<errors.length; i++)\r\n            {\r\n               str += \"");
      out.write("<TR>");
      out.write("<TD valign=top class=error1>\" + errors[i][0] + \"");
      out.write("</TD>");
      out.write("<TD class=error1>\" + errors[i][1] + \"");
      out.write("</TD>");
      out.write("</TR>\"\r\n            }\r\n            str += \"");
      // The estimate is (total/complete − 1) × elapsed ms / 1000 seconds. For example, 10 of 30
      // done after 60000 ms gives (1 − 3) × 60000 × −0.001 = 120 s, so minutes = 2 and seconds =
      // 0. When nothing is complete yet, the "calculating" text is shown instead, which avoids
      // dividing by zero.
      out.write("</TABLE>\";\r\n\r\n            errorDiv.innerHTML = str;\r\n         }\r\n\r\n         // update time estimation\r\n         if(finished == \"true\")\r\n         {\r\n            onFinished();\r\n            return;\r\n         }\r\n         else if(numComplete>0)\r\n         {\r\n            d = new Date();\r\n            var currentTime = d.getTime();\r\n            var estimatedTime = (1.0 - numTotal/numComplete) * (currentTime - startTime) * -0.001;\r\n\r\n            var minutes = Math.round(estimatedTime/60.0);\r\n            var seconds = Math.round(estimatedTime%60.0);\r\n            if(minutes>0 || seconds>0)\r\n            {\r\n               estDiv.innerHTML = formatMessage(\"");
      out.print( c.string("Progress.estimatedTime") );
      out.write("\", [minutes, seconds]);\r\n            }\r\n         }\r\n         else\r\n         {\r\n            estDiv.innerHTML = \"");
      out.print( c.string("Progress.calculatingTime") );
      // Polling stops here because requestUpdateProgress is not called again. onFinished switches
      // the bottom button from the Stop image to the Close image.
      out.write("\";\r\n         }\r\n\r\n         // var scale = 1.0 - Math.abs(numTotal*0.6 - numComplete) / (numTotal/2.0); // 0->1->0\r\n         requestUpdateProgress(timeToRefresh);\r\n      }\r\n\r\n\r\n      // called by updateProgress\r\n      function onFinished()\r\n      {\r\n         var estDiv = document.getElementById(\"estimatedTime\");\r\n         estDiv.innerHTML = \"");
      out.print( c.string("Progress.complete") );
      out.write("\";\r\n\r\n         var buttonAtBottom = document.getElementById(\"buttonAtBottom\");\r\n         buttonAtBottom.src = \"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Close.image") );
      out.write("\";\r\n         buttonAtBottom.alt = \"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Close.alt") );
      // xButtonPressed starts as true, so unloading the top window without using the button still
      // runs closeButtonPressed. The button path sets xButtonPressed to false first, which keeps
      // the later unload from repeating it.
      out.write("\";\r\n      }\r\n\r\n      xButtonPressed=true;\r\n\r\n      function onUnloadHandler()\r\n      {\r\n         if(this==top && xButtonPressed)\r\n         {\r\n            closeButtonPressed();\r\n         }\r\n      }\r\n\r\n      function closeButtonPressed()\r\n      {\r\n         if(sentMessage)\r\n         {\r\n            return;\r\n         }\r\n\r\n         sentMessage = true;\r\n\r\n         xButtonPressed=false;\r\n\r\n         if(finished==\"true\")\r\n         {\r\n            if(this==top)\r\n            {\r\n               ");
      // The choice is made on the server. With refreshPropertyBook the opener is refreshed, with
      // closeCallingTask the opener's parent is sent to the completed task, and with any other
      // value no opener code is emitted.
      if( c.var("Progress.onComplete").equals("refreshPropertyBook") ) { 
      out.write("\r\n                  opener.refreshAfterProgress();\r\n               ");
 } else if( c.var("Progress.onComplete").equals("closeCallingTask")) { 
      out.write("\r\n                  opener.parent.location = \"webacc?taskId=");
      out.print( c.var("taskId") );
      out.write("&taskComplete=true\";\r\n               ");
 } 
      // When the page sits inside a frame rather than the top window, it navigates itself to the
      // completed task instead of closing.
      out.write("\r\n               window.close();\r\n            }\r\n            else\r\n            {\r\n               window.location = \"webacc?taskId=");
      out.print( c.var("taskId") );
      // If the task is not finished, the page navigates to the progress.cancel state. The general
      // message it gets back carries a Javascript URL that closes the window.
      out.write("&taskComplete=true\";\r\n            }\r\n         }\r\n         else\r\n         {\r\n            // do a cancel\r\n\r\n            // try to cancel; show message\r\n            window.location = \"webacc?taskId=");
      out.print( c.var("taskId") );
      out.write("&nextState=progress.cancel&merge=dev.GenConf&GeneralMsg.Url=Javascript:window.close()\";\r\n\r\n            // close or refresh the book\r\n            ");
 // This is the same server-side branch on Progress.onComplete as in the finished case, so the
 // opener is updated after a cancel as well.
 if( c.var("Progress.onComplete").equals("refreshPropertyBook") ) { 
      out.write("\r\n               opener.refreshAfterProgress();\r\n            ");
 } else if( c.var("Progress.onComplete").equals("closeCallingTask") ) { 
      out.write("\r\n               opener.parent.location = \"webacc?taskId=");
      out.print( c.var("taskId") );
      out.write("&taskComplete=true\";\r\n            ");
 } 
      // Every poll creates a new exchanger bound to the hidden exchangerFrame. The exchanger
      // requests the progress state and schedules updateProgress after millsecs, which is 0 on
      // load and timeToRefresh (2500) afterwards.
      out.write("\r\n         }\r\n      }\r\n\r\n      function requestUpdateProgress(millsecs)\r\n      {\r\n         progress = new exchanger(\"exchangerFrame\");\r\n         progress.sendData(\"webacc?taskId=");
      out.print( c.var("taskId") );
      out.write("&merge=dev.Exchanger&nextState=progress\");\r\n         setTimeout(\"updateProgress();\", millsecs);\r\n      }\r\n   ");
      out.write("</SCRIPT>");

      out.write("\r\n");

      out.write("</HEAD>");

      out.write("\r\n\r\n");

      // Polling starts as soon as the page loads, with no delay. onunload routes closing the
      // window into the same close or cancel logic.
      out.write("<BODY onLoad=\"requestUpdateProgress(0);\" onunload=\"onUnloadHandler();\">");

      out.write("\r\n\r\n   ");

      // This invisible, zero-size frame has the name and id that the exchanger is constructed
      // with, and it carries the polling requests.
      out.write("<IFRAME src=\"/nps/Empty.html\" style=\"visibility: hidden\" name=\"exchangerFrame\" id=\"exchangerFrame\" width=\"0\" height=\"0\" marginwidth=\"0\" marginheight=\"0\">");
      out.write("</IFRAME>");

      out.write("\r\n\r\n   ");

      out.write("<BR>");

      out.write("\r\n   ");

      out.write("<DIV id=progressMessage>");
	  	// Shows the initial text until the first successful poll replaces it with the
	  	// completed/total message.
	  	out.print( c.string("Progress.beginingUpdate") );
      out.write("</DIV>");

      out.write("\r\n\r\n   ");

      out.write("<TABLE>");

      out.write("<TR>");

      out.write("<TD bgcolor=\"#000000\">");

      out.write("\r\n      ");

      out.write("<TABLE bgcolor=\"#ffffff\">");

      out.write("\r\n         ");

      out.write("<TR>");

      out.write("\r\n            ");

      // There are twenty cells, progress1 to progress20, which is the factor of 20 used in the
      // script's bar calculation. The ids must stay in step with that factor.
      out.write("<TD id=progress1>&nbsp;&nbsp;");
      out.write("</TD>");

      out.write("\r\n            ");

      out.write("<TD id=progress2>&nbsp;&nbsp;");
      out.write("</TD>");

      out.write("\r\n            ");

      out.write("<TD id=progress3>&nbsp;&nbsp;");
      out.write("</TD>");

      out.write("\r\n            ");

      out.write("<TD id=progress4>&nbsp;&nbsp;");
      out.write("</TD>");

      out.write("\r\n            ");

      out.write("<TD id=progress5>&nbsp;&nbsp;");
      out.write("</TD>");

      out.write("\r\n            ");

      out.write("<TD id=progress6>&nbsp;&nbsp;");
      out.write("</TD>");

      out.write("\r\n            ");

      out.write("<TD id=progress7>&nbsp;&nbsp;");
      out.write("</TD>");

      out.write("\r\n            ");

      out.write("<TD id=progress8>&nbsp;&nbsp;");
      out.write("</TD>");

      out.write("\r\n            ");

      out.write("<TD id=progress9>&nbsp;&nbsp;");
      out.write("</TD>");

      out.write("\r\n            ");

      out.write("<TD id=progress10>&nbsp;&nbsp;");
      out.write("</TD>");

      out.write("\r\n            ");

      out.write("<TD id=progress11>&nbsp;&nbsp;");
      out.write("</TD>");

      out.write("\r\n            ");

      out.write("<TD id=progress12>&nbsp;&nbsp;");
      out.write("</TD>");

      out.write("\r\n            ");

      out.write("<TD id=progress13>&nbsp;&nbsp;");
      out.write("</TD>");

      out.write("\r\n            ");

      out.write("<TD id=progress14>&nbsp;&nbsp;");
      out.write("</TD>");

      out.write("\r\n            ");

      out.write("<TD id=progress15>&nbsp;&nbsp;");
      out.write("</TD>");

      out.write("\r\n            ");

      out.write("<TD id=progress16>&nbsp;&nbsp;");
      out.write("</TD>");

      out.write("\r\n            ");

      out.write("<TD id=progress17>&nbsp;&nbsp;");
      out.write("</TD>");

      out.write("\r\n            ");

      out.write("<TD id=progress18>&nbsp;&nbsp;");
      out.write("</TD>");

      out.write("\r\n            ");

      out.write("<TD id=progress19>&nbsp;&nbsp;");
      out.write("</TD>");

      out.write("\r\n            ");

      out.write("<TD id=progress20>&nbsp;&nbsp;");
      out.write("</TD>");

      out.write("\r\n         ");

      out.write("</TR>");

      out.write("\r\n      ");

      out.write("</TABLE>");

      out.write("\r\n   ");

      out.write("</TD>");

      out.write("</TR>");

      out.write("</TABLE>");

      out.write("\r\n\r\n   ");

      // Stays empty until updateProgress writes the estimate, the calculating text or the
      // completion text into it.
      out.write("<SPAN id=estimatedTime>");

      out.write("</SPAN>");

      out.write("<BR>");

      out.write("<BR>");

      out.write("\r\n\r\n   ");

      // The handler goes through closeButtonPressed, so the sentMessage guard also covers repeated
      // clicks.
      out.write("<A href=\"#\" onClick=\"closeButtonPressed();\">");

      out.write("\r\n      ");

      // The button starts as Stop. onFinished changes its src and alt by id when the task
      // completes.
      out.write("<IMG id=\"buttonAtBottom\" alt=\"");
      out.print( c.string("Button.Stop.alt") );
      out.write("\" title=\"");
      out.print( c.string("Button.Stop.alt") );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Stop.image") );
      out.write("\" border=0>");

      out.write("\r\n   ");

      out.write("</A>");

      out.write("<BR>");

      out.write("<BR>");

      out.write("\r\n\r\n   ");

      // Both error containers start with display:none, and updateProgress shows them when an error
      // list is not empty.
      out.write("<DIV id=errorHeader style=\"display:none\">");
      out.write("<BR>");

      out.write("<BR>"); out.print( c.string("Progress.errors") );
      out.write("</DIV>\r\n   ");

      out.write("<DIV id=errorMessages style=\"width:95%; display:none\">");

      out.write("</DIV>");

      out.write("\r\n");

      out.write("</BODY>");

      out.write("\r\n");

      out.write("</HTML>");

      out.write("\r\n");
    } catch( Throwable t ) { 
      // Any exception discards the output that has not been flushed and goes to
      // handlePageException. Output already flushed by the include above cannot be taken back.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on both success and failure, so the page context is always returned to the factory
      // that created it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
