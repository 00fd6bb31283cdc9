/*
 * Writes nothing and only fills the request's conduit: three string tables are loaded, then values
 * derived from the request and fixed values are set under RWiz.* names. The task URL is computed
 * once from taskId and reused for both RWiz.URL.SameTask and RWiz.ContentURL, so the two always
 * name the same task. The including page must run this before it calls jc.string or jc.var for any
 * of these keys.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * Servlet for RWiz/RWizDefinitions_inc.jsp, included first by every replica wizard page and the
 * filter page. It writes nothing; it loads the string tables (RWizResources, the file the RWiz
 * classes read, over BaseResources and FwResources) and sets the variables the pages read: the
 * frame URLs of RWizFrameSet (its content frame then posts to the task for RWiz.MergeFile), where
 * the panels post, the launch and close URLs, the browser flags and the filter page's constants.
 */
public class RWizDefinitions_inc_jsp extends HttpJspBase
{
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException
	{
		JSPConduit jc = JSPConduit.getJSPConduit(request);
		jc.stringTable("BaseResources");
		jc.stringTable("FwResources");
		jc.stringTable("RWizResources");

		// the panels post to the task that answered them (the wizard, the edit-filter dialog); the frames the
		// framework's empty task answers post to the wizard
		String id = jc.var("taskId");
		// A taskId such as "RWiz.RWizEditFilterDlg" is kept. Any other, for example "dev.Empty",
		// is replaced, giving "webacc?taskId=RWiz.RWizReplicaWizardObject".
		String task = "webacc?taskId=" + (id.startsWith("RWiz.") ? id : "RWiz.RWizReplicaWizardObject");
		jc.set("RWiz.URL.Base", "webacc");
		jc.set("RWiz.URL.SameTask", task);
		jc.set("RWiz.URL.EmptyTask", "webacc?taskId=dev.Empty");
		jc.set("RWiz.URL.Launch", "webacc?NPService=fw.LaunchService&NPAction=Launch&launcher=fw.LaunchService&lifecycle=New");
		// The merge value is appended as it stands, without URL encoding, so RWiz.MergeFile must
		// already be a plain query-string value.
		jc.set("RWiz.ContentURL", task + "&merge=" + jc.var("RWiz.MergeFile"));
		jc.set("RWiz.BannerURL", "webacc?taskId=dev.Empty&merge=RWiz.RWizBanner");
		jc.set("RWiz.EmptyFrameURL", "webacc?taskId=dev.Empty&merge=RWiz.RWizEmpty");
		jc.set("RWiz.NavURL", "webacc?taskId=dev.Empty&merge=RWiz.RWizNavigation");
		// Close (the Finish panel's return): the task ends on RWizPB_Close
		String close = "webacc?taskId=RWiz.RWizReplicaWizardObject&RWiz_Hidden_PanelID=RWiz.RWizFinish&RWiz_Hidden_PB_Navigation=RWizPB_Close";
		jc.set("RWiz.URLClose.Task", close);
		jc.set("RWiz.URLClose.Popup", close);
		// String.valueOf turns a missing header into the text "null", so contains never sees null
		// and the IE flag becomes "false".
		String agent = String.valueOf(request.getHeader("User-Agent"));
		jc.set("RWiz.BrowserIsIE", String.valueOf(agent.contains("MSIE")));
		jc.set("RWiz.BrowserIsNetscape", "false");
		jc.set("RWiz.BrowserIsNetscape4", "false");
		jc.set("RWiz.ImagePath", jc.getModulesUrl() + "/RWiz/images");
		jc.set("RWiz.Filter.Delimiter", ".");
		jc.set("RWiz.Constants.Class.NCPServer", "NCP Server");
		jc.set("RWiz.Constants.Class.Publisher", "DirXML-Publisher");
		jc.set("RWiz.Constants.Class.Subscriber", "DirXML-Subscriber");
		jc.set("RWiz.Constants.EditFilterDlg.width", "600");
		jc.set("RWiz.Constants.EditFilterDlg.height", "500");
	}
}
