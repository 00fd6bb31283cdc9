/*
 * Renders the progress window for a long-running task: the server side fills in localized strings,
 * URLs and the task id, and the page's script then polls the task and updates the display. Polling
 * runs in a loop. requestUpdateProgress sends a request through an exchanger bound to the hidden
 * exchangerFrame, and updateProgress reads the reply, redraws the 20-cell bar, the error table and
 * the time estimate, and schedules the next round. The Stop/Close link and the window's unload
 * handler both end in closeButtonPressed. That function either completes or cancels the task and
 * tells the opening window, in a form chosen when the page is rendered.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class Progress_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * Private and static, and nothing in this class assigns it, so it stays null.
     */
    private static java.util.Vector dependants;

    /**
     * Returns the shared dependants list as it stands, which here is null.
     */
    public java.util.List getDependants() {
        return dependants;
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
    javax.servlet.jsp.PageContext _jspx_page_context = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The context is opened with a session, an 8192-byte buffer and auto-flush, so output is
      // sent in chunks as the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n");
// Every later variable read, string lookup and URL on this page goes through this per-request
// conduit.
JSPConduit c = JSPConduit.getJSPConduit(request);

// An empty value counts as unset, and the default of "5" is stored back into the conduit.
if (c.var("Progress.secondsToRefresh").equals("") )
{
   c.set("Progress.secondsToRefresh", "5");
}
// Both string tables are loaded before the first c.string lookup below, so every lookup on the
// page can see them.
c.stringTable("DevResources");
c.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
      out.print(c.string("ProductName"));
      out.write("</TITLE>\n   <LINK rel=\"stylesheet\" href=\"");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\" type=\"text/css\">\n   <SCRIPT language=\"JavaScript\" src=\"");
      out.print(c.getModulesUrl() + "/dev/javascripts/");
      out.write("exchanger.js\"></SCRIPT>\n\n   ");
      // The final true flushes the buffered head markup before the included page writes its
      // scripts.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // updateProgress retries every 100 ms, without touching the display, while hasRead() is true
      // or the completed count does not parse as a number.
      out.write("\n\n   <STYLE>\n      .error1 {border:1px solid #000000; font-size:12px; background-color:#EEEEEE;}\n   </STYLE>\n\n   <SCRIPT>\n      timeToRefresh = 2500;\n\n      oldCount = 1;\n      count = 1;\n\n      d = new Date();\n      startTime = d.getTime();\n      finished = \"false\";\n\n      sentMessage = false;\n\n      function updateProgress()\n      {\n         var hasRead = progress.hasRead();\n         var numComplete = Number(progress.retrieveData(\"progressNumberCompleted\"));\n         var numTotal = Number(progress.retrieveData(\"progressTotalNumber\"));\n\n         if(typeof numComplete != \"number\" || isNaN(numComplete) || hasRead)\n         {\n            setTimeout(\"updateProgress();\", 100);\n            return;\n         }\n\n         var msgDiv = document.getElementById(\"progressMessage\");\n         var estDiv = document.getElementById(\"estimatedTime\");\n         msgDiv.innerHTML = formatMessage(\"");
      out.print(c.string("Progress.numberOfObjectsUpdated"));
      // The bar count is completed over total scaled to 20 cells: 3 of 10 gives round(6) = 6, so
      // cells oldCount through 6 are painted. A count of 0 paints nothing.
      out.write("\", [numComplete, numTotal]);\n         finished = progress.retrieveData(\"progressFinished\");\n\n         // update progress bar\n         count = Math.round(numComplete/numTotal * 20);\n         if(count>0)\n         {\n            for(var i=oldCount; i<=count; i++)\n            {\n               document.getElementById(\"progress\"+i).style.backgroundColor = \"#003399\";\n            }\n            oldCount = count;\n         }\n\n         // updateErrorMessages\n         errors = progress.retrieveData(\"errors\");\n         window.mooErrors = errors;\n         if(errors.length >0)\n         {\n            errorHeader\n            var errorDiv = document.getElementById(\"errorMessages\");\n            var errorHeaderDiv = document.getElementById(\"errorHeader\");\n\n            var errorHeader = formatMessage(\"");
      out.print(c.string("Progress.errorCount"));
      // The remaining time is (total/completed - 1) times the elapsed time, converted to seconds.
      // For example, 50 of 100 done after 20000 ms gives 20 s, so minutes = round(0.33) = 0 and
      // seconds = 20. The finished check returns early, so no further poll is scheduled.
      out.write("\", [errors.length]);\n            errorHeaderDiv.innerHTML = errorHeader;\n            errorHeaderDiv.style.display = \"block\";\n            errorDiv.style.display = \"block\";\n\n            var str = \"<TABLE cellpadding=4 cellspacing=0>\";\n            for(var i=0; i < errors.length; i++)\n            {\n               str += \"<TR><TD valign=top class=error1>\" + errors[i][0] + \"</TD><TD class=error1>\" + errors[i][1] + \"</TD></TR>\"\n            }\n            str += \"</TABLE>\";\n\n            errorDiv.innerHTML = str;\n         }\n\n         // update time estimation\n         if(finished == \"true\")\n         {\n            onFinished();\n            return;\n         }\n         else if(numComplete>0)\n         {\n            d = new Date();\n            var currentTime = d.getTime();\n            var estimatedTime = (1.0 - numTotal/numComplete) * (currentTime - startTime) * -0.001;\n\n            var minutes = Math.round(estimatedTime/60.0);\n            var seconds = Math.round(estimatedTime%60.0);\n            if(minutes>0 || seconds>0)\n");
      out.write("            {\n               estDiv.innerHTML = formatMessage(\"");
      out.print(c.string("Progress.estimatedTime"));
      out.write("\", [minutes, seconds]);\n            }\n         }\n         else\n         {\n            estDiv.innerHTML = \"");
      out.print(c.string("Progress.calculatingTime"));
      // Every poll that is not finished schedules the next one 2500 ms later.
      out.write("\";\n         }\n\n         // var scale = 1.0 - Math.abs(numTotal*0.6 - numComplete) / (numTotal/2.0); // 0->1->0\n         requestUpdateProgress(timeToRefresh);\n      }\n\n\n      // called by updateProgress\n      function onFinished()\n      {\n         var estDiv = document.getElementById(\"estimatedTime\");\n         estDiv.innerHTML = \"");
      out.print(c.string("Progress.complete"));
      // The Stop image is swapped for the Close image, so the same link now reads as closing a
      // completed task.
      out.write("\";\n\n         var buttonAtBottom = document.getElementById(\"buttonAtBottom\");\n         buttonAtBottom.src = \"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Close.image") );
      out.write("\";\n         buttonAtBottom.alt = \"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Close.alt") );
      // xButtonPressed lets onunload tell a window closed by other means from a click, since
      // closeButtonPressed clears it. sentMessage makes closeButtonPressed run only once, even if
      // both the click and the unload trigger it.
      out.write("\";\n      }\n\n      xButtonPressed=true;\n\n      function onUnloadHandler()\n      {\n         if(this==top && xButtonPressed)\n         {\n            closeButtonPressed();\n         }\n      }\n\n      function closeButtonPressed()\n      {\n         if(sentMessage)\n         {\n            return;\n         }\n\n         sentMessage = true;\n\n\n         // MOZILLA_HACK: mozilla points to wrong window\n         if(this==top)\n         {\n            var realOpener = opener;\n            if(opener.name == \"bookBody\")\n            {\n               realOpener = opener.parent.bookHeader;\n            }\n         }\n\n\n         xButtonPressed=false;\n\n         if(finished==\"true\")\n         {\n            if(this==top)\n            {\n               ");
      // This server-side choice is made at render time, so only the matching script branch reaches
      // the browser.
      if (c.var("Progress.onComplete").equals("refreshPropertyBook") )
{

      out.write("\n                  realOpener.refreshAfterProgress();\n               ");

}
else if (c.var("Progress.onComplete").equals("closeCallingTask") )
{

      out.write("\n                  if(window.mooErrors != null && window.mooErrors.length>0)\n                  {\n                     realOpener.refreshAfterProgress();\n                  }\n                  else\n                  {\n                     realOpener.parent.location = \"webacc?taskId=");
      // The task id is URL-encoded before it goes into the query string, and the same applies to
      // every webacc URL below.
      out.print(JSPConduit.urlEncode(c.var("taskId")));
      out.write("&taskComplete=true\";\n                  }\n               ");

}
else if (c.var("taskId").equals("base.ExtendObjects") )
{

      out.write("\n                      realOpener.location = \"webacc?taskId=");
      out.print(JSPConduit.urlEncode(c.var("taskId")));
      out.write("&merge=fw.ExtendObject&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&nextState=doShowExtensions&eDir$target=");
      out.print(JSPConduit.urlEncode(c.var("eDir$target")));
      out.write("\";\n               ");

}

      // A top-level window closes itself once the opener has been told. Otherwise the page itself
      // moves on to the task-complete URL.
      out.write("\n\n\n               window.close();\n            }\n            else\n            {\n               window.location = \"webacc?taskId=");
      out.print(JSPConduit.urlEncode(c.var("taskId")));
      // An unfinished task is cancelled by loading the progress.cancel state, with a confirmation
      // page whose link closes the window.
      out.write("&taskComplete=true\";\n            }\n         }\n         else\n         {\n            // do a cancel\n\n            // try to cancel; show message\n            window.location = \"webacc?taskId=");
      out.print(JSPConduit.urlEncode(c.var("taskId")));
      out.write("&nextState=progress.cancel&merge=dev.GenConf&GeneralMsg.Url=Javascript:window.close()\";\n\n            // close or refresh the book\n            ");
      // The same render-time choice as the finished branch decides how the opener is told about
      // the cancel.
      if (c.var("Progress.onComplete").equals("refreshPropertyBook") )
{

      out.write("\n               realOpener.refreshAfterProgress();\n            ");

}
else if (c.var("Progress.onComplete").equals("closeCallingTask") )
{

      out.write("\n               realOpener.parent.location = \"webacc?taskId=");
      out.print(JSPConduit.urlEncode(c.var("taskId")));
      out.write("&taskComplete=true\";\n            ");

}

      // A new exchanger is built for every request, and updateProgress runs after the given delay
      // whether or not the reply has arrived yet. The hasRead check covers that case.
      out.write("\n         }\n      }\n\n      function requestUpdateProgress(millsecs)\n      {\n         progress = new exchanger(\"exchangerFrame\");\n         progress.sendData(\"webacc?taskId=");
      out.print(JSPConduit.urlEncode(c.var("taskId")));
      // onLoad starts polling with no delay. The hidden zero-size iframe named exchangerFrame
      // carries the exchanger's traffic.
      out.write("&merge=dev.Exchanger&nextState=progress\");\n         setTimeout(\"updateProgress();\", millsecs);\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"requestUpdateProgress(0);\" onunload=\"onUnloadHandler();\">\n\n   <IFRAME src=\"/nps/Empty.html\" style=\"visibility: hidden\" name=\"exchangerFrame\" id=\"exchangerFrame\" width=\"0\" height=\"0\" marginwidth=\"0\" marginheight=\"0\"></IFRAME>\n\n   <BR>\n   <DIV id=progressMessage>");
      out.print(c.string("Progress.beginingUpdate"));
      // The cell ids progress1 to progress20 match the 20-step scale used in updateProgress.
      out.write("</DIV>\n\n   <TABLE><TR><TD bgcolor=\"#000000\">\n      <TABLE bgcolor=\"#ffffff\">\n         <TR>\n            <TD id=progress1>&nbsp;&nbsp;</TD>\n            <TD id=progress2>&nbsp;&nbsp;</TD>\n            <TD id=progress3>&nbsp;&nbsp;</TD>\n            <TD id=progress4>&nbsp;&nbsp;</TD>\n            <TD id=progress5>&nbsp;&nbsp;</TD>\n            <TD id=progress6>&nbsp;&nbsp;</TD>\n            <TD id=progress7>&nbsp;&nbsp;</TD>\n            <TD id=progress8>&nbsp;&nbsp;</TD>\n            <TD id=progress9>&nbsp;&nbsp;</TD>\n            <TD id=progress10>&nbsp;&nbsp;</TD>\n            <TD id=progress11>&nbsp;&nbsp;</TD>\n            <TD id=progress12>&nbsp;&nbsp;</TD>\n            <TD id=progress13>&nbsp;&nbsp;</TD>\n            <TD id=progress14>&nbsp;&nbsp;</TD>\n            <TD id=progress15>&nbsp;&nbsp;</TD>\n            <TD id=progress16>&nbsp;&nbsp;</TD>\n            <TD id=progress17>&nbsp;&nbsp;</TD>\n            <TD id=progress18>&nbsp;&nbsp;</TD>\n            <TD id=progress19>&nbsp;&nbsp;</TD>\n            <TD id=progress20>&nbsp;&nbsp;</TD>\n");
      // Clicking this link before completion cancels the task; clicking it after completion
      // finishes it.
      out.write("         </TR>\n      </TABLE>\n   </TD></TR></TABLE>\n\n   <SPAN id=estimatedTime></SPAN><BR><BR>\n\n   <A href=\"#\" onClick=\"closeButtonPressed();\"><IMG id=\"buttonAtBottom\" alt=\"");
      out.print(c.string("Button.Stop.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.Stop.alt"));
      out.write("\" src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Stop.image") );
      out.write("\" border=0></A><BR><BR>\n\n   <DIV id=errorHeader style=\"display:none\"><BR><BR>");
      out.print(c.string("Progress.errors"));
      // The error header and list stay hidden until a poll returns at least one error.
      out.write("</DIV>\n   <DIV id=errorMessages style=\"width:95%; display:none\"></DIV>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // On any failure other than SkipPageException, half-written buffered output is discarded and
      // the error is handed to the page context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is always released here, on success or failure, if the factory was
      // obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
