package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSRoleReport;
import com.novell.rbs.RBSTaskReport;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Writes Roles and Tasks (RBS) report data to temporary XML, TXT or CSV files under the web app's
 * temp folder, then hands the file to the download task. Each report kind needs m_report to hold
 * only elements of the class its writer casts to; any other element throws ClassCastException out
 * of the writer.
 */
public class ReportsExportUtil {
	// XML Constants specific to RBS Reporting
	private static final String XML_RBS_REPORT = "rbs-report";
	private static final String XML_RBS_RECORD = "rbs-record";

	private static final String XML_RBS_ROLE_NAME = "role-name";
	private static final String XML_RBS_ROLE_OBJECT = "role-object";
	private static final String XML_RBS_MEMBER_OBJECT = "member-object";
	private static final String XML_RBS_MEMBER_TYPE = "member-type";
	private static final String XML_RBS_COLLECTION_OBJECT = "collection-object";
	private static final String XML_RBS_USER_OBJECT = "user-object";
	private static final String XML_RBS_TASK_NAME = "task-name";
	private static final String XML_RBS_TASK_OBJECT = "task-object";
	private static final String XML_RBS_ATTRIBUTE_NAME = "attribute-name";
	private static final String XML_RBS_PRIVILEGE = "privilege";
	private static final String XML_RBS_SCOPE = "scope";
	private static final String XML_RBS_INHERITED = "rights-inherit";
	private static final String XML_RBS_RIGHTS_SET = "rights-assigned";
	private static final String XML_RBS_CREATOR_OBJECT = "creator-object";
	private static final String XML_RBS_CREATION_DATE = "creation-date";
	private static final String XML_RBS_CATEGORY_NAME = "category-name";
	private static final String XML_RBS_CATEGORY_OBJECT = "category-object";
	private static final String XML_RBS_OWNER_OBJECT = "owner-object";
	private static final String XML_RBS_VERSION = "version";

	// HTML parameter for report builder
	private static final String HTMLPARAM_REPORT_TYPE = "ReportType";
	/**
	 * These are matched against the ReportType request parameter with equalsIgnoreCase, so "xml",
	 * "Xml" and "XML" all select the same writer.
	 */
	private static final String REPORT_TYPE_XML = "XML";
	private static final String REPORT_TYPE_TXT = "TXT";
	private static final String REPORT_TYPE_SCV = "CSV";

	// XML reporting strings
	static private final String XML_FILE_VERSION_HEADER = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
	/**
	 * The href is an absolute path on the serving host. It is written only when a writer is called
	 * with the stylesheet flag set, and every export method here passes false.
	 */
	static private final String XML_FILE_STYLESHEET_HEADER = "<?xml-stylesheet type=\"text/xsl\" href=\"/nps/temp/RBSReport.xsl\"?>";

	//constants used for XML entity names
	private static final String XML_RBS_REPORT_HEADER = "rbs-report-header";
	private static final String XML_RBS_SELECTED_USERFDN = "user";
	private static final String XML_RBS_REPORT_TIME = "report-time";
	private static final String XML_RBS_MEMBER_TYPES = "selected-memeber-types";
	private static final String XML_RBS_DYN_GRP_CHECKED = "dynamic-group";
	private static final String XML_RBS_SEARCH_ENABLED = "search-enabled";
	private static final String XML_RBS_ROLE_SEARCH = "role-search";
	private static final String XML_RBS_SEARCH_TYPE = "search-for";
	private static final String XML_RBS_CONTAINER_ROLE = "container-role-search";


	// task context of the invoking task
	TaskContext m_taskContext;

	// the report data
	ArrayList m_report = null;

	// this vector keeps track of reports created during this session so they
	// can be deleted when this object is destroyed
	Vector m_reportsCreated = new Vector();

	// This creates a ReportExportUtil object
	// @param taskContext context of the invoking task
	// @param reportList source report data
	public ReportsExportUtil(TaskContext taskContext, ArrayList reportList)
	{
		// the task context of the invoking task
		m_taskContext = taskContext;

		// store the report data
		m_report = reportList;

		// Create the output directory for temporary file exports if it doesn't exist
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp";
		// The directory is built from the same webapp home plus "temp" that every writer later
		// uses, so the two paths must stay in step.
		File fTemp = new File(sFullpath);
		// The return value is ignored. If the directory cannot be created, each writer's
		// FileWriter then fails with an IOException, which is logged, and the writer returns null.
		fTemp.mkdirs();
	}
	

	// If posted, create and send Roles-to-Rights Report
	public void exportRoleRightsReport()
	{
		// Each export method has the same contract. A missing ReportType parameter or an
		// unrecognised value writes no file and sets no attribute. A failed write also leaves the
		// attribute unset, so sendRedirect later returns false.
		HttpServletRequest req = m_taskContext.getRequest();
		String sReportType = req.getParameter(HTMLPARAM_REPORT_TYPE);
		if (sReportType != null) {
			String sFileName = null;
			if (sReportType.equalsIgnoreCase(REPORT_TYPE_XML))
				sFileName = doRightsXMLReport(false);
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_TXT))
				sFileName = doRightsTextReport();
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_SCV))
				sFileName = doRightsCSVReport();

			if (sFileName != null) {
				// sendRedirect reads this request attribute later in the same request, so the two
				// must use the same attribute key.
				req.setAttribute("NPPostRequestActions", sFileName);
			}
		}
	}


	// If posted, create and send unassigned roles report
	public void exportUnassignedRolesReport()
	{
		HttpServletRequest req = m_taskContext.getRequest();
		String sReportType = req.getParameter(HTMLPARAM_REPORT_TYPE);
		if (sReportType != null) {
			String sFileName = null;
			if (sReportType.equalsIgnoreCase(REPORT_TYPE_XML))
				sFileName = doUnassignedRolesXMLReport(false);
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_TXT))
				sFileName = doUnassignedRolesTEXTReport();
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_SCV))
				sFileName = doUnassignedRolesCSVReport();

			if (sFileName != null) {
				req.setAttribute("NPPostRequestActions", sFileName);
			}
		}
	}


	// If posted, create and send Custom Roles Report
	public void exportCustomRolesReport()
	{
		HttpServletRequest req = m_taskContext.getRequest();
		String sReportType = req.getParameter(HTMLPARAM_REPORT_TYPE);
		if (sReportType != null) {
			String sFileName = null;
			if (sReportType.equalsIgnoreCase(REPORT_TYPE_XML))
				sFileName = doCustomRolesXMLReport(false);
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_TXT))
				sFileName = doCustomRolesTEXTReport();
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_SCV))
				sFileName = doCustomRolesCSVReport();

			if (sFileName != null) {
				req.setAttribute("NPPostRequestActions", sFileName);
			}
		}
	}


	// If posted, create and send Custom Tasks Report
	public void exportCustomTasksReport()
	{
		HttpServletRequest req = m_taskContext.getRequest();
		String sReportType = req.getParameter(HTMLPARAM_REPORT_TYPE);
		if (sReportType != null) {
			String sFileName = null;
			if (sReportType.equalsIgnoreCase(REPORT_TYPE_XML))
				sFileName = doCustomTasksXMLReport(false);
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_TXT))
				sFileName = doCustomTasksTEXTReport();
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_SCV))
				sFileName = doCustomTasksCSVReport();

			if (sFileName != null) {
				req.setAttribute("NPPostRequestActions", sFileName);
			}
		}
	}


	// If posted, create and send Custom Categories Report
	public void exportCustomCategoriesReport()
	{
		HttpServletRequest req = m_taskContext.getRequest();
		String sReportType = req.getParameter(HTMLPARAM_REPORT_TYPE);
		if (sReportType != null) {
			String sFileName = null;
			if (sReportType.equalsIgnoreCase(REPORT_TYPE_XML))
				sFileName = doCustomCategoriesXMLReport(false);
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_TXT))
				sFileName = doCustomCategoriesTEXTReport();
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_SCV))
				sFileName = doCustomCategoriesCSVReport();

			if (sFileName != null) {
				req.setAttribute("NPPostRequestActions", sFileName);
			}
		}
	}

	// If posted, create and send Unassigned Categories Report
	public void exportUnassignedCategoriesReport()
	{
		HttpServletRequest req = m_taskContext.getRequest();
		String sReportType = req.getParameter(HTMLPARAM_REPORT_TYPE);
		if (sReportType != null) {
			String sFileName = null;
			if (sReportType.equalsIgnoreCase(REPORT_TYPE_XML))
				sFileName = doUnassignedCategoriesXMLReport(false);
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_TXT))
				sFileName = doUnassignedCategoriesTEXTReport();
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_SCV))
				sFileName = doUnassignedCategoriesCSVReport();

			if (sFileName != null) {
				req.setAttribute("NPPostRequestActions", sFileName);
			}
		}
	}


	// If posted, create and send Unassigned Tasks Report
	public void exportUnassignedTasksReport()
	{
		HttpServletRequest req = m_taskContext.getRequest();
		String sReportType = req.getParameter(HTMLPARAM_REPORT_TYPE);
		if (sReportType != null) {
			String sFileName = null;
			if (sReportType.equalsIgnoreCase(REPORT_TYPE_XML))
				sFileName = doUnassignedTasksXMLReport(false);
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_TXT))
				sFileName = doUnassignedTasksTEXTReport();
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_SCV))
				sFileName = doUnassignedTasksCSVReport();

			if (sFileName != null)
				req.setAttribute("NPPostRequestActions", sFileName);
		}
	}

	
	// If posted, send the report back to the client
	// @param  req  HttpServletRequest
	// @param  resp HttpServletResponse
	// @return true if report sent
	public boolean sendRedirect(HttpServletRequest req, HttpServletResponse resp)
	{
		// if a report file was generated during this request, send it back
		String sFileName = (String) req.getAttribute("NPPostRequestActions");
		// Only a non-null attribute triggers the download, and the attribute is set only after a
		// report file was written in full.
		if (sFileName != null) {
			// register the file as downloadable, then redirect to the download task
			Vector okFiles = (Vector)m_taskContext.getAuthAttribute("dev.DownloadableFiles");
			// The download task serves only paths listed in this session vector. The entry must
			// match the "file" parameter below character for character, including the "temp/"
			// prefix. The vector is assumed to be present already; if it is null, this line throws
			// a NullPointerException.
			okFiles.add("temp/" + sFileName);

			// The redirect goes back to the URL of the current request with the task and file
			// swapped in. For example, a name of 1700000000000.csv gives
			// "...?taskId=fw.DownloadFile&file=temp/1700000000000.csv".
			String sServerURL = req.getRequestURL().toString();
			String url = sServerURL + "?taskId=fw.DownloadFile&file=temp/" + sFileName;
			try {
				resp.sendRedirect(url);
			} catch (IOException e) {
				// A failed redirect is only logged; the method still reports that the file was
				// sent.
				D.log(e);
			}
			return true;
		}
		return false;
	}


	// Create a "Roles-to-Rights" report from the report data
	// @param b_includeStylesheet If true, the report will use the stylesheet
	// @return filename of generated report
	public String doRightsXMLReport(boolean b_includeStyleSheet) {
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".xml";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;

		File file = new File(sFullpath);
		try {
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));

			// Only a normal return records the path. If writing throws, the partly written file is
			// not added to m_reportsCreated.
			writeRightsXMLBuffer(bw, b_includeStyleSheet);
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// builds the XML doc
	// @param  bw BufferedWriter, used in IO operations.
	// @param bIncludeStylesheet If true, the report will use the stylesheet.
	private void writeRightsXMLBuffer(BufferedWriter bw, boolean bIncludeStylesheet) throws IOException {
		// No line break follows the declaration. XML allows that, and the optional stylesheet
		// instruction is appended directly after it.
		bw.write(XML_FILE_VERSION_HEADER);
		//conditionally include a stylesheet ref. in the XML doc.
		if(bIncludeStylesheet)
			bw.write(XML_FILE_STYLESHEET_HEADER);

		XmlUtils.writeStartTag(XML_RBS_REPORT, bw);
		for (int i=0; i<m_report.size(); i++) {
			XmlUtils.writeStartTag(XML_RBS_RECORD, bw);
			// m_report must hold RoleRightsReport.RBSTaskRightsReport objects for this report.
			RoleRightsReport.RBSTaskRightsReport rbsRightsReport =
				(RoleRightsReport.RBSTaskRightsReport) m_report.get(i);

			// Populate using RoleRightsReport data
			XmlUtils.writeTag(XML_RBS_TASK_NAME, new String(rbsRightsReport.getTaskDisplayName().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_TASK_OBJECT, new String(rbsRightsReport.getTaskFDN().getBytes("UTF-8"), "UTF-8"), bw);
			// The attribute name is passed without the byte round trip that the neighbouring
			// fields get.
			XmlUtils.writeTag(XML_RBS_ATTRIBUTE_NAME, rbsRightsReport.getAttrName(), bw);
			XmlUtils.writeTag(XML_RBS_PRIVILEGE, new String(rbsRightsReport.getPrivDisplayName().getBytes("UTF-8"), "UTF-8"), bw);

			XmlUtils.writeEndTag(XML_RBS_RECORD, bw);
		}
		XmlUtils.writeEndTag(XML_RBS_REPORT, bw);
		// Closing here is what flushes the buffered data. The caller relies on this, so a writer
		// that stops closing would leave a truncated file.
		bw.close();
	}


	// Generate a CSV report
	public String doRightsCSVReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".csv";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			// headers
			String taskName = eMFrameUtils.getLocalizedString("FwResources",
				"TasksToUserReport.TaskName", m_taskContext.getLocale());
			// Each header cell is quoted and followed by a comma, including the last one. The
			// header row therefore has a trailing empty column that the data rows below do not
			// have.
			bw.write("\"" + taskName + "\",");
			String taskObject = eMFrameUtils.getLocalizedString("FwResources",
				"TasksToUserReport.TaskObject", m_taskContext.getLocale());
			bw.write("\"" + taskObject + "\",");
			String attrName = eMFrameUtils.getLocalizedString("FwResources",
                "RoleRightsReport.AttrName",
                m_taskContext.getLocale());
			bw.write("\"" + attrName + "\",");
			String privilege = eMFrameUtils.getLocalizedString("FwResources",
                "RoleRightsReport.Privilege",
                m_taskContext.getLocale());
			bw.write("\"" + privilege + "\",");
			// Each row ends with CRLF.
			bw.write('\r');
			bw.write('\n');
			
			for (int i = 0; i < m_report.size(); i++) {
				RoleRightsReport.RBSTaskRightsReport rbsTaskReport =
				    (RoleRightsReport.RBSTaskRightsReport) m_report.get(i);

				// Values are placed between quotes exactly as returned. A null value is written as
				// the text "null", because string concatenation does not throw on null.
				bw.write("\"" + rbsTaskReport.getTaskDisplayName() + "\",");
				bw.write("\"" + rbsTaskReport.getTaskFDN() + "\",");
				bw.write("\"" + rbsTaskReport.getAttrName() + "\",");
				// The last data cell has no trailing comma, unlike the header row.
				bw.write("\"" + rbsTaskReport.getPrivDisplayName() + "\"");

				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// generate a plain text report from the report data
	public String doRightsTextReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".txt";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;

		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			// The localized labels are looked up again for every record, so the cost grows with
			// the report size. Each record is written as a block of "label: value" lines followed
			// by a dashed separator.
			for (int i=0; i<m_report.size(); i++) {
				RoleRightsReport.RBSTaskRightsReport rbsTaskReport =
					(RoleRightsReport.RBSTaskRightsReport) m_report.get(i);

				String taskName = eMFrameUtils.getLocalizedString("FwResources",
					"TasksToUserReport.TaskName", m_taskContext.getLocale());
				bw.write(taskName + ": ");
				// BufferedWriter.write(String) throws a NullPointerException on a null value. That
				// exception is not caught here and ends the report.
				bw.write(rbsTaskReport.getTaskDisplayName());
				// DOS line return (UNIX is '\n)
				bw.write('\r');
				bw.write('\n');
				String taskObject = eMFrameUtils.getLocalizedString("FwResources",
					"TasksToUserReport.TaskObject", m_taskContext.getLocale());
				bw.write(taskObject + ": ");
				bw.write(rbsTaskReport.getTaskFDN());
				bw.write('\r');
				bw.write('\n');
				String attrName = eMFrameUtils.getLocalizedString("FwResources",
					"RoleRightsReport.AttrName",
					m_taskContext.getLocale());
				bw.write(attrName + ": ");
				bw.write(rbsTaskReport.getAttrName());
				bw.write('\r');
				bw.write('\n');
				String privilege = eMFrameUtils.getLocalizedString("FwResources",
					"RoleRightsReport.Privilege",
					m_taskContext.getLocale());
				bw.write(privilege + ": ");
				bw.write(rbsTaskReport.getPrivDisplayName());
				bw.write('\r');
				bw.write('\n');
				bw.write("-------------------------------------------------");
				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// remove any generated report files that were created by this object
	protected void finalize() throws Throwable
	{
		// This runs only when the garbage collector finalizes the object, which may be long after
		// the download or never. Files are deleted by their full paths, and any failure to delete
		// one is ignored so that the remaining files are still tried.
		if (m_reportsCreated.size() > 0) {
			for (int i=0; i<m_reportsCreated.size(); i++) {
				String s = (String) m_reportsCreated.elementAt(i);
				try {
					File sFile = new File(s);
					sFile.delete();
				} catch (Exception e) {}
			}
		}
	}

	//---------------------------------------------------------------------------------------------------------------
	// tasks for the unassigned roles report 
	//---------------------------------------------------------------------------------------------------------------
	// Create a "Unassigned Roles" report from the report data
	// @param b_includeStylesheet If true, the report will use the stylesheet
	// @return filename of generated report
	public String doUnassignedRolesXMLReport(boolean b_includeStyleSheet) {
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".xml";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;

		File file = new File(sFullpath);
		try {
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));

			writeUnassignedRolesXMLBuffer(bw, b_includeStyleSheet);
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// builds the XML doc
	// @param  bw BufferedWriter, used in IO operations.
	// @param bIncludeStylesheet If true, the report will use the stylesheet.
	private void writeUnassignedRolesXMLBuffer(BufferedWriter bw, boolean bIncludeStylesheet) throws IOException {
		bw.write(XML_FILE_VERSION_HEADER);
		//conditionally include a stylesheet ref. in the XML doc.
		if(bIncludeStylesheet)
			bw.write(XML_FILE_STYLESHEET_HEADER);

		XmlUtils.writeStartTag(XML_RBS_REPORT, bw);
		for (int i=0; i<m_report.size(); i++) {
			XmlUtils.writeStartTag(XML_RBS_RECORD, bw);
			// m_report must hold UnassignedRolesClass objects for this report.
			UnassignedRolesClass unassignedRolesClass =
				(UnassignedRolesClass) m_report.get(i);

			// Populate using UnassignedRolesClass data
			XmlUtils.writeTag(XML_RBS_ROLE_NAME, new String(unassignedRolesClass.getRoleDisplayName().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_ROLE_OBJECT, new String(unassignedRolesClass.getRoleFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_COLLECTION_OBJECT, new String(unassignedRolesClass.getCollectionFDN().getBytes("UTF-8"), "UTF-8"), bw);

			XmlUtils.writeEndTag(XML_RBS_RECORD, bw);
		}
		XmlUtils.writeEndTag(XML_RBS_REPORT, bw);
		bw.close();
	}


	// generate a plain text report from the report data
	public String doUnassignedRolesTEXTReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".txt";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			for (int i=0; i<m_report.size(); i++) {
				UnassignedRolesClass unassignedRolesClass = (UnassignedRolesClass) m_report.get(i);

				String roleName = eMFrameUtils.getLocalizedString("FwResources",
					"UnassignedRolesReport.RoleName", m_taskContext.getLocale());
				bw.write(roleName + ": ");
				bw.write(unassignedRolesClass.getRoleDisplayName());
				// DOS line return (UNIX is '\n)
				bw.write('\r');
				bw.write('\n');
				String roleObject = eMFrameUtils.getLocalizedString("FwResources",
					"UnassignedRolesReport.RoleObject", m_taskContext.getLocale());
				bw.write(roleObject + ": ");
				bw.write(unassignedRolesClass.getRoleFDN());
				bw.write('\r');
				bw.write('\n');
				String collectionObject = eMFrameUtils.getLocalizedString("FwResources",
					"UnassignedRolesReport.CollectionObject",
					m_taskContext.getLocale());
				bw.write(collectionObject + ": ");
				bw.write(unassignedRolesClass.getCollectionFDN());
				bw.write('\r');
				bw.write('\n');
				bw.write("-------------------------------------------------");
				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// Generate a CSV report
	public String doUnassignedRolesCSVReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".csv";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			// headers
			String roleName = eMFrameUtils.getLocalizedString("FwResources",
				"UnassignedRolesReport.RoleName", m_taskContext.getLocale());
			bw.write("\"" + roleName + "\",");
			String roleObject = eMFrameUtils.getLocalizedString("FwResources",
				"UnassignedRolesReport.RoleObject", m_taskContext.getLocale());
			bw.write("\"" + roleObject + "\",");
			String collectionObject = eMFrameUtils.getLocalizedString("FwResources",
				"UnassignedRolesReport.CollectionObject",
				m_taskContext.getLocale());
			bw.write("\"" + collectionObject + "\",");
			bw.write('\r');
			bw.write('\n');

			for (int i = 0; i < m_report.size(); i++) {
				UnassignedRolesClass unassignedRolesClass =
				    (UnassignedRolesClass) m_report.get(i);

				bw.write("\"" + unassignedRolesClass.getRoleDisplayName() + "\",");
				bw.write("\"" + unassignedRolesClass.getRoleFDN() + "\",");
				// Unlike the Roles-to-Rights CSV, this row ends with a comma, which matches its
				// header.
				bw.write("\"" + unassignedRolesClass.getCollectionFDN() + "\",");
				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	//-----------------------------------------------------------------------------------------------------------------------------
	// tasks for the unassigned tasks report 
	//-----------------------------------------------------------------------------------------------------------------------------
	// Create a "Unassigned Tasks" report from the report data
	// @param b_includeStylesheet If true, the report will use the stylesheet
	// @return filename of generated report
	public String doUnassignedTasksXMLReport(boolean b_includeStyleSheet) {
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".xml";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;

		File file = new File(sFullpath);
		try {
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));

			writeUnassignedTasksXMLBuffer(bw, b_includeStyleSheet);
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// builds the XML doc
	// @param  bw BufferedWriter, used in IO operations.
	// @param bIncludeStylesheet If true, the report will use the stylesheet.
	private void writeUnassignedTasksXMLBuffer(BufferedWriter bw, boolean bIncludeStylesheet) throws IOException {
		bw.write(XML_FILE_VERSION_HEADER);
		//conditionally include a stylesheet ref. in the XML doc.
		if(bIncludeStylesheet)
			bw.write(XML_FILE_STYLESHEET_HEADER);

		XmlUtils.writeStartTag(XML_RBS_REPORT, bw);
		for (int i=0; i<m_report.size(); i++) {
			XmlUtils.writeStartTag(XML_RBS_RECORD, bw);
			// m_report must hold UnassignedTasksClass objects for this report.
			UnassignedTasksClass unassignedTasksClass =
				(UnassignedTasksClass) m_report.get(i);

			// Populate using UnassignedTasksClass data
			XmlUtils.writeTag(XML_RBS_TASK_NAME, new String(unassignedTasksClass.getTaskDisplayName().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_TASK_OBJECT, new String(unassignedTasksClass.getTaskFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_COLLECTION_OBJECT, new String(unassignedTasksClass.getCollectionFDN().getBytes("UTF-8"), "UTF-8"), bw);

			XmlUtils.writeEndTag(XML_RBS_RECORD, bw);
		}
		XmlUtils.writeEndTag(XML_RBS_REPORT, bw);
		bw.close();
	}


	// generate a plain text report from the report data
	public String doUnassignedTasksTEXTReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".txt";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			for (int i=0; i<m_report.size(); i++) {
				UnassignedTasksClass unassignedTasksClass = (UnassignedTasksClass) m_report.get(i);

				String taskName = eMFrameUtils.getLocalizedString("FwResources",
					"UnassignedTasksReport.TaskName", m_taskContext.getLocale());
				bw.write(taskName + ": ");
				bw.write(unassignedTasksClass.getTaskDisplayName());
				// DOS line return (UNIX is '\n)
				bw.write('\r');
				bw.write('\n');
				String taskObject = eMFrameUtils.getLocalizedString("FwResources",
					"UnassignedTasksReport.TaskObject", m_taskContext.getLocale());
				bw.write(taskObject + ": ");
				bw.write(unassignedTasksClass.getTaskFDN());
				bw.write('\r');
				bw.write('\n');
				String collectionObject = eMFrameUtils.getLocalizedString("FwResources",
					"UnassignedTasksReport.CollectionObject",
					m_taskContext.getLocale());
				bw.write(collectionObject + ": ");
				bw.write(unassignedTasksClass.getCollectionFDN());
				bw.write('\r');
				bw.write('\n');
				bw.write("-------------------------------------------------");
				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// Generate a CSV report
	public String doUnassignedTasksCSVReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".csv";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			// headers
			String taskName = eMFrameUtils.getLocalizedString("FwResources",
				"UnassignedTasksReport.TaskName", m_taskContext.getLocale());
			bw.write("\"" + taskName + "\",");
			String taskObject = eMFrameUtils.getLocalizedString("FwResources",
				"UnassignedTasksReport.TaskObject", m_taskContext.getLocale());
			bw.write("\"" + taskObject + "\",");
			String collectionObject = eMFrameUtils.getLocalizedString("FwResources",
				"UnassignedTasksReport.CollectionObject",
				m_taskContext.getLocale());
			bw.write("\"" + collectionObject + "\",");
			bw.write('\r');
			bw.write('\n');

			for (int i = 0; i < m_report.size(); i++) {
				UnassignedTasksClass unassignedTasksClass = (UnassignedTasksClass) m_report.get(i);

				bw.write("\"" + unassignedTasksClass.getTaskDisplayName() + "\",");
				bw.write("\"" + unassignedTasksClass.getTaskFDN() + "\",");
				bw.write("\"" + unassignedTasksClass.getCollectionFDN() + "\",");
				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	//---------------------------------------------------------------------------------------------------------------
	// tasks for the custom roles report 
	//---------------------------------------------------------------------------------------------------------------
	// Create a "Custom Roles" report from the report data
	// @param b_includeStylesheet If true, the report will use the stylesheet
	// @return the generated report filename
	public String doCustomRolesXMLReport(boolean b_includeStyleSheet) {
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".xml";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;

		File file = new File(sFullpath);
		try {
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));

			writeCustomRolesXMLBuffer(bw, b_includeStyleSheet);
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// builds the XML doc
	// @param  bw BufferedWriter, used in IO operations.
	// @param bIncludeStylesheet If true, the report will use the stylesheet.
	private void writeCustomRolesXMLBuffer(BufferedWriter bw, boolean bIncludeStylesheet) throws IOException {
		bw.write(XML_FILE_VERSION_HEADER);
		//conditionally include a stylesheet ref. in the XML doc.
		if(bIncludeStylesheet)
			bw.write(XML_FILE_STYLESHEET_HEADER);

		XmlUtils.writeStartTag(XML_RBS_REPORT, bw);
		for (int i=0; i<m_report.size(); i++) {
			XmlUtils.writeStartTag(XML_RBS_RECORD, bw);
			// m_report must hold CustomRolesClass objects for this report.
			CustomRolesClass customRolesClass = (CustomRolesClass) m_report.get(i);

			// Populate using CustomRolesClass data
			XmlUtils.writeTag(XML_RBS_ROLE_NAME, new String(customRolesClass.getRoleDisplayName().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_ROLE_OBJECT, new String(customRolesClass.getRoleFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_COLLECTION_OBJECT, new String(customRolesClass.getCollectionFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_CREATOR_OBJECT, new String(customRolesClass.getCreatorFDN().getBytes("UTF-8"), "UTF-8"), bw);
			// The creation date is written as returned, without the byte round trip.
			XmlUtils.writeTag(XML_RBS_CREATION_DATE, customRolesClass.getCreationDate(), bw);

			XmlUtils.writeEndTag(XML_RBS_RECORD, bw);
		}
		XmlUtils.writeEndTag(XML_RBS_REPORT, bw);
		bw.close();
	}


	// generate a plain text report from the report data
	public String doCustomRolesTEXTReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".txt";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			for (int i=0; i<m_report.size(); i++) {
				CustomRolesClass customRolesClass = (CustomRolesClass) m_report.get(i);

				String roleName = eMFrameUtils.getLocalizedString("FwResources",
					"CustomRolesReport.RoleName", m_taskContext.getLocale());
				bw.write(roleName + ": ");
				bw.write(customRolesClass.getRoleDisplayName());
				// DOS line return (UNIX is '\n)
				bw.write('\r');
				bw.write('\n');
				String roleObject = eMFrameUtils.getLocalizedString("FwResources",
					"CustomRolesReport.RoleObject", m_taskContext.getLocale());
				bw.write(roleObject + ": ");
				bw.write(customRolesClass.getRoleFDN());
				bw.write('\r');
				bw.write('\n');
				String collectionObject = eMFrameUtils.getLocalizedString("FwResources",
					"CustomRolesReport.CollectionObject",
					m_taskContext.getLocale());
				bw.write(collectionObject + ": ");
				bw.write(customRolesClass.getCollectionFDN());
				bw.write('\r');
				bw.write('\n');
				// The creator and date labels use the CustomTasksReport resource keys, so Custom
				// Roles shares those two strings with Custom Tasks.
				String creatorObject = eMFrameUtils.getLocalizedString("FwResources",
					"CustomTasksReport.CreatorObject", m_taskContext.getLocale());
				bw.write(creatorObject + ": ");
				bw.write(customRolesClass.getCreatorFDN());
				bw.write('\r');
				bw.write('\n');
				String creationDate = eMFrameUtils.getLocalizedString("FwResources",
					"CustomTasksReport.CreationDate", m_taskContext.getLocale());
				bw.write(creationDate + ": ");
				bw.write(customRolesClass.getCreationDate());
				bw.write('\r');
				bw.write('\n');
				bw.write("-------------------------------------------------");
				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// Generate a CSV report
	public String doCustomRolesCSVReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".csv";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			// headers
			String roleName = eMFrameUtils.getLocalizedString("FwResources",
				"CustomRolesReport.RoleName", m_taskContext.getLocale());
			bw.write("\"" + roleName + "\",");
			String roleObject = eMFrameUtils.getLocalizedString("FwResources",
				"CustomRolesReport.RoleObject", m_taskContext.getLocale());
			bw.write("\"" + roleObject + "\",");
			String collectionObject = eMFrameUtils.getLocalizedString("FwResources",
				"CustomRolesReport.CollectionObject",
				m_taskContext.getLocale());
			bw.write("\"" + collectionObject + "\",");
			// The creator and date headers use the CustomTasksReport keys, the same keys the text
			// report uses.
			String creatorObject = eMFrameUtils.getLocalizedString("FwResources",
				"CustomTasksReport.CreatorObject", m_taskContext.getLocale());
			bw.write("\"" + creatorObject + "\",");
			String creationDate = eMFrameUtils.getLocalizedString("FwResources",
				"CustomTasksReport.CreationDate", m_taskContext.getLocale());
			bw.write("\"" + creationDate + "\",");
			bw.write('\r');
			bw.write('\n');

			for (int i = 0; i < m_report.size(); i++) {
				CustomRolesClass customRolesClass =
					(CustomRolesClass) m_report.get(i);

				bw.write("\"" + customRolesClass.getRoleDisplayName() + "\",");
				bw.write("\"" + customRolesClass.getRoleFDN() + "\",");
				bw.write("\"" + customRolesClass.getCollectionFDN() + "\",");
				bw.write("\"" + customRolesClass.getCreatorFDN() + "\",");
				bw.write("\"" + customRolesClass.getCreationDate() + "\",");
				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	//---------------------------------------------------------------------------------------------------------------
	// tasks for the custom tasks report 
	//---------------------------------------------------------------------------------------------------------------
	// Create a "Custom Tasks" report from the report data
	// @param b_includeStylesheet If true, the report will use the stylesheet
	// @return the generated report filename
	public String doCustomTasksXMLReport(boolean b_includeStyleSheet) {
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".xml";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;

		File file = new File(sFullpath);
		try {
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));

			writeCustomTasksXMLBuffer(bw, b_includeStyleSheet);
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// builds the XML doc
	// @param  bw BufferedWriter, used in IO operations.
	// @param bIncludeStylesheet If true, the report will use the stylesheet.
	private void writeCustomTasksXMLBuffer(BufferedWriter bw, boolean bIncludeStylesheet) throws IOException {
		bw.write(XML_FILE_VERSION_HEADER);
		//conditionally include a stylesheet ref. in the XML doc.
		if(bIncludeStylesheet)
			bw.write(XML_FILE_STYLESHEET_HEADER);

		XmlUtils.writeStartTag(XML_RBS_REPORT, bw);
		for (int i=0; i<m_report.size(); i++) {
			XmlUtils.writeStartTag(XML_RBS_RECORD, bw);
			// m_report must hold CustomTasksClass objects for this report.
			CustomTasksClass customTasksClass = (CustomTasksClass) m_report.get(i);

			// Populate using CustomTasksClass data
			XmlUtils.writeTag(XML_RBS_TASK_NAME, new String(customTasksClass.getTaskDisplayName().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_TASK_OBJECT, new String(customTasksClass.getTaskFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_COLLECTION_OBJECT, new String(customTasksClass.getCollectionFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_CREATOR_OBJECT, new String(customTasksClass.getCreatorFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_CREATION_DATE, customTasksClass.getCreationDate(), bw);

			XmlUtils.writeEndTag(XML_RBS_RECORD, bw);
		}
		XmlUtils.writeEndTag(XML_RBS_REPORT, bw);
		bw.close();
	}


	// generate a plain text report from the report data
	public String doCustomTasksTEXTReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".txt";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			for (int i=0; i<m_report.size(); i++) {
				CustomTasksClass customTasksClass = (CustomTasksClass) m_report.get(i);

				String taskName = eMFrameUtils.getLocalizedString("FwResources",
					"CustomTasksReport.TaskName", m_taskContext.getLocale());
				bw.write(taskName + ": ");
				bw.write(customTasksClass.getTaskDisplayName());
				// DOS line return (UNIX is '\n)
				bw.write('\r');
				bw.write('\n');
				String taskObject = eMFrameUtils.getLocalizedString("FwResources",
					"CustomTasksReport.TaskObject", m_taskContext.getLocale());
				bw.write(taskObject + ": ");
				bw.write(customTasksClass.getTaskFDN());
				bw.write('\r');
				bw.write('\n');
				String collectionObject = eMFrameUtils.getLocalizedString("FwResources",
					"CustomTasksReport.CollectionObject",
					m_taskContext.getLocale());
				bw.write(collectionObject + ": ");
				bw.write(customTasksClass.getCollectionFDN());
				bw.write('\r');
				bw.write('\n');
				String creatorObject = eMFrameUtils.getLocalizedString("FwResources",
					"CustomTasksReport.CreatorObject", m_taskContext.getLocale());
				bw.write(creatorObject + ": ");
				bw.write(customTasksClass.getCreatorFDN());
				bw.write('\r');
				bw.write('\n');
				String creationDate = eMFrameUtils.getLocalizedString("FwResources",
					"CustomTasksReport.CreationDate", m_taskContext.getLocale());
				bw.write(creationDate + ": ");
				bw.write(customTasksClass.getCreationDate());
				bw.write('\r');
				bw.write('\n');
				bw.write("-------------------------------------------------");
				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// Generate a CSV report
	public String doCustomTasksCSVReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".csv";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			// headers
			String taskName = eMFrameUtils.getLocalizedString("FwResources",
				"CustomTasksReport.TaskName", m_taskContext.getLocale());
			bw.write("\"" + taskName + "\",");
			String taskObject = eMFrameUtils.getLocalizedString("FwResources",
				"CustomTasksReport.TaskObject", m_taskContext.getLocale());
			bw.write("\"" + taskObject + "\",");
			String collectionObject = eMFrameUtils.getLocalizedString("FwResources",
				"CustomTasksReport.CollectionObject",
				m_taskContext.getLocale());
			bw.write("\"" + collectionObject + "\",");
			String creatorObject = eMFrameUtils.getLocalizedString("FwResources",
				"CustomTasksReport.CreatorObject", m_taskContext.getLocale());
			bw.write("\"" + creatorObject + "\",");
			String creationDate = eMFrameUtils.getLocalizedString("FwResources",
				"CustomTasksReport.CreationDate", m_taskContext.getLocale());
			bw.write("\"" + creationDate + "\",");
			bw.write('\r');
			bw.write('\n');

			for (int i = 0; i < m_report.size(); i++) {
				CustomTasksClass customTasksClass = (CustomTasksClass) m_report.get(i);

				bw.write("\"" + customTasksClass.getTaskDisplayName() + "\",");
				bw.write("\"" + customTasksClass.getTaskFDN() + "\",");
				bw.write("\"" + customTasksClass.getCollectionFDN() + "\",");
				bw.write("\"" + customTasksClass.getCreatorFDN() + "\",");
				bw.write("\"" + customTasksClass.getCreationDate() + "\",");
				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	//---------------------------------------------------------------------------------------------------------------
	// tasks for the custom categories report 
	//---------------------------------------------------------------------------------------------------------------
	// Create a "Custom Categories" report from the report data
	// @param b_includeStylesheet If true, the report will use the stylesheet
	// @return the generated report filename
	public String doCustomCategoriesXMLReport(boolean b_includeStyleSheet) {
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".xml";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;

		File file = new File(sFullpath);
		try {
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));

			writeCustomCategoriesXMLBuffer(bw, b_includeStyleSheet);
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// builds the XML doc
	// @param  bw BufferedWriter, used in IO operations.
	// @param bIncludeStylesheet If true, the report will use the stylesheet.
	private void writeCustomCategoriesXMLBuffer(BufferedWriter bw, boolean bIncludeStylesheet) throws IOException {
		bw.write(XML_FILE_VERSION_HEADER);
		//conditionally include a stylesheet ref. in the XML doc.
		if(bIncludeStylesheet)
			bw.write(XML_FILE_STYLESHEET_HEADER);

		XmlUtils.writeStartTag(XML_RBS_REPORT, bw);
		for (int i=0; i<m_report.size(); i++) {
			XmlUtils.writeStartTag(XML_RBS_RECORD, bw);
			// m_report must hold CustomCategoriesClass objects for this report.
			CustomCategoriesClass customCategoriesClass = (CustomCategoriesClass) m_report.get(i);

			// Populate using CustomCategoriesClass data
			XmlUtils.writeTag(XML_RBS_CATEGORY_NAME, new String(customCategoriesClass.getCategoryDisplayName().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_CATEGORY_OBJECT, new String(customCategoriesClass.getCategoryFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_COLLECTION_OBJECT, new String(customCategoriesClass.getCollectionFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_CREATOR_OBJECT, new String(customCategoriesClass.getCreatorFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_CREATION_DATE, customCategoriesClass.getCreationDate(), bw);

			XmlUtils.writeEndTag(XML_RBS_RECORD, bw);
		}
		XmlUtils.writeEndTag(XML_RBS_REPORT, bw);
		bw.close();
	}


	// generate a plain text report from the report data
	public String doCustomCategoriesTEXTReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".txt";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			for (int i=0; i<m_report.size(); i++) {
				CustomCategoriesClass customCategoriesClass = (CustomCategoriesClass) m_report.get(i);

				String categoryName = eMFrameUtils.getLocalizedString("FwResources",
					"CustomCategoriesReport.CategoryName", m_taskContext.getLocale());
				bw.write(categoryName + ": ");
				bw.write(customCategoriesClass.getCategoryDisplayName());
				// DOS line return (UNIX is '\n)
				bw.write('\r');
				bw.write('\n');
				String categoryObject = eMFrameUtils.getLocalizedString("FwResources",
					"CustomCategoriesReport.CategoryObject", m_taskContext.getLocale());
				bw.write(categoryObject + ": ");
				bw.write(customCategoriesClass.getCategoryFDN());
				bw.write('\r');
				bw.write('\n');
				String collectionObject = eMFrameUtils.getLocalizedString("FwResources",
					"CustomCategoriesReport.CollectionObject",
					m_taskContext.getLocale());
				bw.write(collectionObject + ": ");
				bw.write(customCategoriesClass.getCollectionFDN());
				bw.write('\r');
				bw.write('\n');
				String creatorObject = eMFrameUtils.getLocalizedString("FwResources",
					"CustomCategoriesReport.CreatorObject", m_taskContext.getLocale());
				bw.write(creatorObject + ": ");
				bw.write(customCategoriesClass.getCreatorFDN());
				bw.write('\r');
				bw.write('\n');
				String creationDate = eMFrameUtils.getLocalizedString("FwResources",
					"CustomCategoriesReport.CreationDate", m_taskContext.getLocale());
				bw.write(creationDate + ": ");
				bw.write(customCategoriesClass.getCreationDate());
				bw.write('\r');
				bw.write('\n');
				bw.write("-------------------------------------------------");
				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// Generate a CSV report
	public String doCustomCategoriesCSVReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".csv";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			// headers
			String categoryName = eMFrameUtils.getLocalizedString("FwResources",
				"CustomCategoriesReport.CategoryName", m_taskContext.getLocale());
			bw.write("\"" + categoryName + "\",");
			String categoryObject = eMFrameUtils.getLocalizedString("FwResources",
				"CustomCategoriesReport.CategoryObject", m_taskContext.getLocale());
			bw.write("\"" + categoryObject + "\",");
			String collectionObject = eMFrameUtils.getLocalizedString("FwResources",
				"CustomCategoriesReport.CollectionObject",
				m_taskContext.getLocale());
			bw.write("\"" + collectionObject + "\",");
			String creatorObject = eMFrameUtils.getLocalizedString("FwResources",
				"CustomCategoriesReport.CreatorObject", m_taskContext.getLocale());
			bw.write("\"" + creatorObject + "\",");
			String creationDate = eMFrameUtils.getLocalizedString("FwResources",
				"CustomCategoriesReport.CreationDate", m_taskContext.getLocale());
			bw.write("\"" + creationDate + "\",");
			bw.write('\r');
			bw.write('\n');

			for (int i = 0; i < m_report.size(); i++) {
				CustomCategoriesClass customCategoriesClass = (CustomCategoriesClass) m_report.get(i);

				bw.write("\"" + customCategoriesClass.getCategoryDisplayName() + "\",");
				bw.write("\"" + customCategoriesClass.getCategoryFDN() + "\",");
				bw.write("\"" + customCategoriesClass.getCollectionFDN() + "\",");
				bw.write("\"" + customCategoriesClass.getCreatorFDN() + "\",");
				bw.write("\"" + customCategoriesClass.getCreationDate() + "\",");
				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	//-----------------------------------------------------------------------------------------------------------------------------
	// tasks for the unassigned categories report 
	//-----------------------------------------------------------------------------------------------------------------------------
	// Create a "Unassigned Categories" report from the report data
	// @param b_includeStylesheet If true, the report will use the stylesheet
	// @return the generated report filename
	public String doUnassignedCategoriesXMLReport(boolean b_includeStyleSheet) {
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".xml";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;

		File file = new File(sFullpath);
		try {
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));

			writeUnassignedCategoriesXMLBuffer(bw, b_includeStyleSheet);
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// builds the XML doc
	// @param  bw BufferedWriter, used in IO operations.
	// @param bIncludeStylesheet If true, the report will use the stylesheet.
	private void writeUnassignedCategoriesXMLBuffer(BufferedWriter bw, boolean bIncludeStylesheet) throws IOException {
		bw.write(XML_FILE_VERSION_HEADER);
		//conditionally include a stylesheet ref. in the XML doc.
		if(bIncludeStylesheet)
			bw.write(XML_FILE_STYLESHEET_HEADER);

		XmlUtils.writeStartTag(XML_RBS_REPORT, bw);
		for (int i=0; i<m_report.size(); i++) {
			XmlUtils.writeStartTag(XML_RBS_RECORD, bw);
			// m_report must hold UnassignedCategoriesClass objects for this report.
			UnassignedCategoriesClass unassignedCategoriesClass =
				(UnassignedCategoriesClass) m_report.get(i);

			// Populate using UnassignedCategoriesClass data
			XmlUtils.writeTag(XML_RBS_CATEGORY_NAME, new String(unassignedCategoriesClass.getCategoryDisplayName().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_CATEGORY_OBJECT, new String(unassignedCategoriesClass.getCategoryFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_COLLECTION_OBJECT, new String(unassignedCategoriesClass.getCollectionFDN().getBytes("UTF-8"), "UTF-8"), bw);

			XmlUtils.writeEndTag(XML_RBS_RECORD, bw);
		}
		XmlUtils.writeEndTag(XML_RBS_REPORT, bw);
		bw.close();
	}


	// generate a plain text report from the report data
	public String doUnassignedCategoriesTEXTReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".txt";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			for (int i=0; i<m_report.size(); i++) {
				UnassignedCategoriesClass unassignedCategoriesClass = (UnassignedCategoriesClass) m_report.get(i);

				String categoryName = eMFrameUtils.getLocalizedString("FwResources",
					"UnassignedCategoriesReport.CategoryName", m_taskContext.getLocale());
				bw.write(categoryName + ": ");
				bw.write(unassignedCategoriesClass.getCategoryDisplayName());
				// DOS line return (UNIX is '\n)
				bw.write('\r');
				bw.write('\n');
				String categoryObject = eMFrameUtils.getLocalizedString("FwResources",
					"UnassignedCategoriesReport.CategoryObject", m_taskContext.getLocale());
				bw.write(categoryObject + ": ");
				bw.write(unassignedCategoriesClass.getCategoryFDN());
				bw.write('\r');
				bw.write('\n');
				String collectionObject = eMFrameUtils.getLocalizedString("FwResources",
					"UnassignedCategoriesReport.CollectionObject",
					m_taskContext.getLocale());
				bw.write(collectionObject + ": ");
				bw.write(unassignedCategoriesClass.getCollectionFDN());
				bw.write('\r');
				bw.write('\n');
				bw.write("-------------------------------------------------");
				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// Generate a CSV report
	public String doUnassignedCategoriesCSVReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".csv";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			// headers
			String categoryName = eMFrameUtils.getLocalizedString("FwResources",
					"UnassignedCategoriesReport.CategoryName", m_taskContext.getLocale());
			bw.write("\"" + categoryName + "\",");
			String categoryObject = eMFrameUtils.getLocalizedString("FwResources",
				"UnassignedCategoriesReport.CategoryObject", m_taskContext.getLocale());
			bw.write("\"" + categoryObject + "\",");
			String collectionObject = eMFrameUtils.getLocalizedString("FwResources",
				"UnassignedCategoriesReport.CollectionObject",
				m_taskContext.getLocale());
			bw.write("\"" + collectionObject + "\",");
			bw.write('\r');
			bw.write('\n');

			for (int i = 0; i < m_report.size(); i++) {
				UnassignedCategoriesClass unassignedCategoriesClass =
					(UnassignedCategoriesClass) m_report.get(i);

				bw.write("\"" + unassignedCategoriesClass.getCategoryDisplayName() + "\",");
				bw.write("\"" + unassignedCategoriesClass.getCategoryFDN() + "\",");
				bw.write("\"" + unassignedCategoriesClass.getCollectionFDN() + "\",");
				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	//-------------------------------------------------------------------------------------------------------------------------------------------------
	// Reports for Collections
	//-------------------------------------------------------------------------------------------------------------------------------------------------
	public void exportCollectionsReport()
	{
		HttpServletRequest req = m_taskContext.getRequest();
		String sReportType = req.getParameter(HTMLPARAM_REPORT_TYPE);
		if (sReportType != null) {
			String sFileName = null;
			if (sReportType.equalsIgnoreCase(REPORT_TYPE_XML))
				sFileName = doCollectionsXMLReport(false);
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_TXT))
				sFileName = doCollectionsTEXTReport();
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_SCV))
				sFileName = doCollectionsCSVReport();

			if (sFileName != null) {
				req.setAttribute("NPPostRequestActions", sFileName);
			}
		}
	}


	// Create an XML report for Collections report data
	// @return the generated report filename
	public String doCollectionsXMLReport(boolean b_includeStyleSheet) {
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".xml";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;

		File file = new File(sFullpath);
		try {
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));

			writeCollectionsXMLBuffer(bw, b_includeStyleSheet);
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// builds the XML doc
	// @param  bw BufferedWriter, used in IO operations.
	// @param bIncludeStylesheet If true, the report will use the stylesheet.
	private void writeCollectionsXMLBuffer(BufferedWriter bw, boolean bIncludeStylesheet) throws IOException {
		bw.write(XML_FILE_VERSION_HEADER);
		//conditionally include a stylesheet ref. in the XML doc.
		if(bIncludeStylesheet)
			bw.write(XML_FILE_STYLESHEET_HEADER);

		XmlUtils.writeStartTag(XML_RBS_REPORT, bw);
		for (int i=0; i<m_report.size(); i++) {
			XmlUtils.writeStartTag(XML_RBS_RECORD, bw);
			// m_report must hold CollectionsReportClass objects for this report.
			CollectionsReportClass collectionsReportClass = (CollectionsReportClass) m_report.get(i);

			// Populate using CollectionsReportClass data
			XmlUtils.writeTag(XML_RBS_COLLECTION_OBJECT, new String(collectionsReportClass.getCollectionFDN().getBytes("UTF-8"), "UTF-8"), bw);
			// The version string and creation date are written as returned, without the byte round
			// trip.
			XmlUtils.writeTag(XML_RBS_VERSION, collectionsReportClass.getVersionString(), bw);
			XmlUtils.writeTag(XML_RBS_OWNER_OBJECT, new String(collectionsReportClass.getOwnerFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_CREATOR_OBJECT, new String(collectionsReportClass.getCreatorFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_CREATION_DATE, collectionsReportClass.getCreationDate(), bw);

			XmlUtils.writeEndTag(XML_RBS_RECORD, bw);
		}
		XmlUtils.writeEndTag(XML_RBS_REPORT, bw);
		bw.close();
	}


	// generate a plain text report from the report data
	public String doCollectionsTEXTReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".txt";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			for (int i=0; i<m_report.size(); i++) {
				CollectionsReportClass collectionsReportClass = (CollectionsReportClass) m_report.get(i);

				String collectionObject = eMFrameUtils.getLocalizedString("FwResources",
					"CollectionsReport.CollectionObject", m_taskContext.getLocale());
				bw.write(collectionObject + ": ");
				bw.write(collectionsReportClass.getCollectionFDN());
				// DOS line return (UNIX is '\n)
				bw.write('\r');
				bw.write('\n');
				String version = eMFrameUtils.getLocalizedString("FwResources",
					"CollectionsReport.Version", m_taskContext.getLocale());
				bw.write(version + ": ");
				bw.write(collectionsReportClass.getVersionString());
				bw.write('\r');
				bw.write('\n');
				String ownerObject = eMFrameUtils.getLocalizedString("FwResources",
					"CollectionsReport.OwnerObject",
					m_taskContext.getLocale());
				bw.write(ownerObject + ": ");
				bw.write(collectionsReportClass.getOwnerFDN());
				bw.write('\r');
				bw.write('\n');
				String creatorObject = eMFrameUtils.getLocalizedString("FwResources",
					"CollectionsReport.CreatorObject", m_taskContext.getLocale());
				bw.write(creatorObject + ": ");
				bw.write(collectionsReportClass.getCreatorFDN());
				bw.write('\r');
				bw.write('\n');
				String creationDate = eMFrameUtils.getLocalizedString("FwResources",
					"CollectionsReport.CreationDate", m_taskContext.getLocale());
				bw.write(creationDate + ": ");
				bw.write(collectionsReportClass.getCreationDate());
				bw.write('\r');
				bw.write('\n');
				bw.write("-------------------------------------------------");
				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// generate a CSV report from the report data
	public String doCollectionsCSVReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".csv";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			// headers
			String collectionObject = eMFrameUtils.getLocalizedString("FwResources",
				"CollectionsReport.CollectionObject", m_taskContext.getLocale());
			bw.write("\"" + collectionObject + "\",");
			String version = eMFrameUtils.getLocalizedString("FwResources",
				"CollectionsReport.Version", m_taskContext.getLocale());
			bw.write("\"" + version + "\",");
			String ownerObject = eMFrameUtils.getLocalizedString("FwResources",
				"CollectionsReport.OwnerObject", m_taskContext.getLocale());
			bw.write("\"" + ownerObject + "\",");
			String creatorObject = eMFrameUtils.getLocalizedString("FwResources",
				"CollectionsReport.CreatorObject", m_taskContext.getLocale());
			bw.write("\"" + creatorObject + "\",");
			String creationDate = eMFrameUtils.getLocalizedString("FwResources",
				"CollectionsReport.CreationDate", m_taskContext.getLocale());
			bw.write("\"" + creationDate + "\",");
			bw.write('\r');
			bw.write('\n');

			for (int i = 0; i < m_report.size(); i++) {
				CollectionsReportClass collectionsReportClass =
				    (CollectionsReportClass) m_report.get(i);

				bw.write("\"" + collectionsReportClass.getCollectionFDN() + "\",");
				bw.write("\"" + collectionsReportClass.getVersionString() + "\",");
				bw.write("\"" + collectionsReportClass.getOwnerFDN() + "\",");
				bw.write("\"" + collectionsReportClass.getCreatorFDN() + "\",");
				bw.write("\"" + collectionsReportClass.getCreationDate() + "\",");
				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// Reports for Users-to-Role
	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public void exportUsersToRoleReport()
	{
		HttpServletRequest req = m_taskContext.getRequest();
		String sReportType = req.getParameter(HTMLPARAM_REPORT_TYPE);
		if (sReportType != null) {
			String sFileName = null;
			if (sReportType.equalsIgnoreCase(REPORT_TYPE_XML))
				sFileName = doXMLUsersToRoleReport(false);
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_TXT))
				sFileName = doTEXTUsersToRoleReport();
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_SCV))
				sFileName = doCSVUsersToRoleReport();

			if (sFileName != null) {
				req.setAttribute("NPPostRequestActions", sFileName);
			}
		}
	}
	

	// Create an XML report for Users-to-Role report data
	// @return the generated report filename
	public String doXMLUsersToRoleReport(boolean b_includeStyleSheet) {
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".xml";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;

		File file = new File(sFullpath);
		try {
			// use a buffered UTF-8 writer since we'll be writing a lot of data
			FileOutputStream fos = new FileOutputStream(file);
			// Like the other XML writers here, this one encodes with UTF-8 explicitly, as every XML
			// header declares utf-8.
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos, "UTF8"));
						
			writeXMLUsersToRoleBuffer(bw, b_includeStyleSheet);
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// builds the XML doc
	// @param  bw BufferedWriter, used in IO operations.
	// @param bIncludeStylesheet If true, the report will use the stylesheet.
	private void writeXMLUsersToRoleBuffer(BufferedWriter bw, boolean bIncludeStylesheet) throws IOException {
		
		bw.write(XML_FILE_VERSION_HEADER);
		//conditionally include a stylesheet ref. in the XML doc.
		if(bIncludeStylesheet)
			bw.write(XML_FILE_STYLESHEET_HEADER);

		XmlUtils.writeStartTag(XML_RBS_REPORT, bw);
		for (int i=0; i<m_report.size(); i++) {
			XmlUtils.writeStartTag(XML_RBS_RECORD, bw);
			// m_report must hold RBSRoleReport objects for this report.
			RBSRoleReport rbsRoleReport = (RBSRoleReport) m_report.get(i);

			// Populate using RBSRoleReport data
			XmlUtils.writeTag(XML_RBS_ROLE_NAME, new String(rbsRoleReport.getRoleDisplayName().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_ROLE_OBJECT, new String(rbsRoleReport.getRoleFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_MEMBER_TYPE, rbsRoleReport.getMemberType(), bw);
			XmlUtils.writeTag(XML_RBS_MEMBER_OBJECT, new String(rbsRoleReport.getMemberFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_SCOPE, new String(rbsRoleReport.getScopeFDN().getBytes("UTF-8"), "UTF-8"), bw);
			// The boolean is written as "true" or "false".
			XmlUtils.writeTag(XML_RBS_RIGHTS_SET, Boolean.toString(rbsRoleReport.getRightsSet()), bw);
			XmlUtils.writeTag(XML_RBS_INHERITED, rbsRoleReport.getInherited(), bw);

			XmlUtils.writeEndTag(XML_RBS_RECORD, bw);
		}
		XmlUtils.writeEndTag(XML_RBS_REPORT, bw);
		bw.close();
	}


	// generate a CSV report from the report data
	public String doCSVUsersToRoleReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".csv";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			// headers
			String roleName = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.RoleName", m_taskContext.getLocale());
			bw.write("\"" + roleName + "\",");
			String roleObject = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.RoleObject", m_taskContext.getLocale());
			bw.write("\"" + roleObject + "\",");
			String type = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.Type", m_taskContext.getLocale());
			bw.write("\"" + type + "\",");
			String member = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.Member", m_taskContext.getLocale());
			bw.write("\"" + member + "\",");
			String scope = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.Scope", m_taskContext.getLocale());
			bw.write("\"" + scope + "\",");
			String assigned = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.RightsAssigned", m_taskContext.getLocale());
			bw.write("\"" + assigned + "\",");
			String inherit = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.RightsInheritable", m_taskContext.getLocale());
			bw.write("\"" + inherit + "\",");
			bw.write('\r');
			bw.write('\n');

			for (int i = 0; i < m_report.size(); i++) {
				RBSRoleReport rbsRoleReport = (RBSRoleReport) m_report.get(i);
				bw.write("\"" + rbsRoleReport.getRoleDisplayName() + "\",");
				bw.write("\"" + rbsRoleReport.getRoleFDN() + "\",");
				bw.write("\"" + rbsRoleReport.getMemberType() + "\",");
				bw.write("\"" + rbsRoleReport.getMemberFDN() + "\",");
				bw.write("\"" + rbsRoleReport.getScopeFDN() + "\",");
				bw.write("\"" + Boolean.toString(rbsRoleReport.getRightsSet()) + "\",");
				bw.write("\"" + rbsRoleReport.getInherited() + "\",");
				bw.write('\r');
				bw.write('\n');
			}
			
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
			
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// generate a plain text report from the report data
	public String doTEXTUsersToRoleReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".txt";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			for (int i=0; i<m_report.size(); i++) {
				RBSRoleReport rbsRoleReport = (RBSRoleReport) m_report.get(i);

				String roleName = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.RoleName", m_taskContext.getLocale());
				bw.write(roleName + ": ");
				bw.write(rbsRoleReport.getRoleDisplayName());
				// DOS line return (UNIX is '\n)
				bw.write('\r');
				bw.write('\n');
				String roleObject = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.RoleObject", m_taskContext.getLocale());
				bw.write(roleObject + ": ");
				bw.write(rbsRoleReport.getRoleFDN());
				bw.write('\r');
				bw.write('\n');
				String type = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.Type", m_taskContext.getLocale());
				bw.write(type + ": ");
				bw.write(rbsRoleReport.getMemberType());
				bw.write('\r');
				bw.write('\n');
				String member = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.Member", m_taskContext.getLocale());
				bw.write(member + ": ");
				bw.write(rbsRoleReport.getMemberFDN());
				bw.write('\r');
				bw.write('\n');
			
				String scope = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.Scope", m_taskContext.getLocale());
				bw.write(scope + ": ");
				bw.write(rbsRoleReport.getScopeFDN());
				bw.write('\r');
				bw.write('\n');
				String assigned = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.RightsAssigned", m_taskContext.getLocale());
				bw.write(assigned + ": ");
				bw.write(Boolean.toString(rbsRoleReport.getRightsSet()));
				bw.write('\r');
				bw.write('\n');
				String inherit = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.RightsInheritable", m_taskContext.getLocale());
				bw.write(inherit + ": ");
				bw.write(rbsRoleReport.getInherited());
				bw.write('\r');
				bw.write('\n');
				bw.write("-------------------------------------------------");
				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}
	

	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// Reports for Roles-ToUsers
	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public void exportRolesToUserReport (String[] reportHeaderData)
	{
		// reportHeaderData is passed unchanged to whichever writer is chosen. It must hold at
		// least nine entries, plus a tenth when entry 8 is "true". See addReportHeaderDataXML for
		// the layout.
		HttpServletRequest req = m_taskContext.getRequest();
		String sReportType = req.getParameter(HTMLPARAM_REPORT_TYPE);

		if (sReportType != null) {
			String sFileName = null;
			if (sReportType.equalsIgnoreCase(REPORT_TYPE_XML))
				sFileName = doXMLRolesToUserReport(false, reportHeaderData);
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_TXT))
				sFileName = doTEXTRolesToUserReport(reportHeaderData);
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_SCV))
				sFileName = doCSVRolesToUserReport(reportHeaderData);

			if (sFileName != null) {
				req.setAttribute("NPPostRequestActions", sFileName);
			}
		}
	}


	// Create an XML report for Roles-to-User report data
	// @return the generated report filename
	public String doXMLRolesToUserReport(boolean b_includeStyleSheet, String[] reportHeaderData) {
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".xml";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;

		File file = new File(sFullpath);
		try {
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));

			writeXMLRolesToUserBuffer(bw, b_includeStyleSheet, reportHeaderData);
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// builds the XML doc
	// @param  bw BufferedWriter, used in IO operations.
	// @param bIncludeStylesheet If true, the report will use the stylesheet.
	// @param reportHeaderData array of string required to include reportHeader data into the XML report created
	private void writeXMLRolesToUserBuffer(BufferedWriter bw, boolean bIncludeStylesheet, String[] reportHeaderData) throws IOException {
		bw.write(XML_FILE_VERSION_HEADER);
		//conditionally include a stylesheet ref. in the XML doc.
		if(bIncludeStylesheet)
			bw.write(XML_FILE_STYLESHEET_HEADER);
		XmlUtils.writeStartTag(XML_RBS_REPORT, bw);
		// The header element goes inside rbs-report, ahead of the records. If the header helper
		// fails, whatever it had already written stays in the file.
		addReportHeaderDataXML(bw, reportHeaderData); 
		for (int i=0; i<m_report.size(); i++) {
			XmlUtils.writeStartTag(XML_RBS_RECORD, bw);
			RBSRoleReport rbsRoleReport = (RBSRoleReport) m_report.get(i);

			//Populate using RBSRoleReport data
			XmlUtils.writeTag(XML_RBS_USER_OBJECT, new String(rbsRoleReport.getUserFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_ROLE_NAME, new String(rbsRoleReport.getRoleDisplayName().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_ROLE_OBJECT, new String(rbsRoleReport.getRoleFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_MEMBER_TYPE, rbsRoleReport.getMemberType(), bw);
			XmlUtils.writeTag(XML_RBS_MEMBER_OBJECT, new String(rbsRoleReport.getMemberFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_SCOPE, new String(rbsRoleReport.getScopeFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_RIGHTS_SET, Boolean.toString(rbsRoleReport.getRightsSet()), bw);
			XmlUtils.writeTag(XML_RBS_INHERITED, rbsRoleReport.getInherited(), bw);

			XmlUtils.writeEndTag(XML_RBS_RECORD, bw);
		}
		XmlUtils.writeEndTag(XML_RBS_REPORT, bw);
		bw.close();
	}


	//adds the reportHeader data to the report passed as BufferedWriter object
	private void addReportHeaderDataXML(BufferedWriter bw, String[] reportHeaderData)
	{
		// The layout of reportHeaderData is: [0] user, [1] report time, [2] member types, [3]
		// dynamic-group flag, [4] search enabled, [5] role-search flag, [6] role search, [7]
		// search type, [8] container flag, [9] container role search. Any exception is swallowed,
		// so a short array or a null entry leaves an unclosed header element and produces
		// malformed XML.
		try {
			XmlUtils.writeStartTag(XML_RBS_REPORT_HEADER, bw);
			XmlUtils.writeTag(XML_RBS_SELECTED_USERFDN, new String(reportHeaderData[0].getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_REPORT_TIME, new String(reportHeaderData[1].getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_MEMBER_TYPES, new String(reportHeaderData[2].getBytes("UTF-8"), "UTF-8"), bw);
			// A flag is on only when its entry equals "true", ignoring case. Any other text counts
			// as off.
			if(reportHeaderData[3].equalsIgnoreCase("true"))
			{
				XmlUtils.writeStartTag(XML_RBS_DYN_GRP_CHECKED, bw);
				XmlUtils.writeTag(XML_RBS_SEARCH_ENABLED, new String(reportHeaderData[4].getBytes("UTF-8"), "UTF-8"), bw);

				// Entries 6 and 7 are read only when both [3] and [5] are "true".
				if(reportHeaderData[5].equalsIgnoreCase("true"))
				{
					XmlUtils.writeTag(XML_RBS_ROLE_SEARCH, new String(reportHeaderData[6].getBytes("UTF-8"), "UTF-8"), bw);
					XmlUtils.writeTag(XML_RBS_SEARCH_TYPE, new String(reportHeaderData[7].getBytes("UTF-8"), "UTF-8"), bw);
				}
				XmlUtils.writeEndTag(XML_RBS_DYN_GRP_CHECKED, bw);
			}
			else if(reportHeaderData[5].equalsIgnoreCase("false"))
			{
				XmlUtils.writeStartTag(XML_RBS_DYN_GRP_CHECKED, bw);
				XmlUtils.writeTag(XML_RBS_SEARCH_ENABLED, new String(reportHeaderData[4].getBytes("UTF-8"), "UTF-8"), bw);
				XmlUtils.writeEndTag(XML_RBS_DYN_GRP_CHECKED, bw);
			}
			// Entry 8 is always read, so the array needs at least nine entries. Entry 9 is read
			// only when entry 8 is "true".
			if(reportHeaderData[8].equalsIgnoreCase("true"))
			{
				XmlUtils.writeTag(XML_RBS_CONTAINER_ROLE, new String (reportHeaderData[9].getBytes("UTF-8"), "UTF-8"), bw);
			}
			XmlUtils.writeEndTag(XML_RBS_REPORT_HEADER, bw);
		} catch (Exception e) 
		{}
	}


	// generate a CSV report from the report data
	public String doCSVRolesToUserReport(String[] reportHeaderData)
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".csv";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			//add report header
			addReportHeaderDataCSV(bw, reportHeaderData);

			// headers
			String user = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.User", m_taskContext.getLocale());
			bw.write("\"" + user + "\",");
			String roleName = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.RoleName", m_taskContext.getLocale());
			bw.write("\"" + roleName + "\",");
			String roleObject = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.RoleObject", m_taskContext.getLocale());
			bw.write("\"" + roleObject + "\",");
			String type = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.Type", m_taskContext.getLocale());
			bw.write("\"" + type + "\",");
			String member = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.Member", m_taskContext.getLocale());
			bw.write("\"" + member + "\",");
			String scope = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.Scope", m_taskContext.getLocale());
			bw.write("\"" + scope + "\",");
			String assigned = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.RightsAssigned", m_taskContext.getLocale());
			bw.write("\"" + assigned + "\",");
			String inherit = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.RightsInheritable", m_taskContext.getLocale());
			bw.write("\"" + inherit + "\",");
			bw.write('\r');
			bw.write('\n');

			// m_report must hold RBSRoleReport objects. A null user FDN is written as the text
			// "null".
			for (int i = 0; i < m_report.size(); i++) {
				RBSRoleReport rbsRoleReport = (RBSRoleReport) m_report.get(i);
				bw.write("\"" + rbsRoleReport.getUserFDN() + "\",");
				bw.write("\"" + rbsRoleReport.getRoleDisplayName() + "\",");
				bw.write("\"" + rbsRoleReport.getRoleFDN() + "\",");
				bw.write("\"" + rbsRoleReport.getMemberType() + "\",");
				bw.write("\"" + rbsRoleReport.getMemberFDN() + "\",");
				bw.write("\"" + rbsRoleReport.getScopeFDN() + "\",");
				bw.write("\"" + Boolean.toString(rbsRoleReport.getRightsSet()) + "\",");
				bw.write("\"" + rbsRoleReport.getInherited() + "\",");
				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// generate a plain text report from the report data
	public String doTEXTRolesToUserReport(String[] reportHeaderData)
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".txt";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			// The header block comes first. Because the helper swallows exceptions, a malformed
			// reportHeaderData still produces the records after a partial header.
			addReportHeaderDataText(bw, reportHeaderData);
				
			for (int i=0; i<m_report.size(); i++) {
				RBSRoleReport rbsRoleReport = (RBSRoleReport) m_report.get(i);

				String user = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.User", m_taskContext.getLocale());
				bw.write(user + ": ");
				bw.write(rbsRoleReport.getUserFDN());
				bw.write('\r');
				bw.write('\n');
				String roleName = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.RoleName", m_taskContext.getLocale());
				bw.write(roleName + ": ");
				bw.write(rbsRoleReport.getRoleDisplayName());
				// DOS line return (UNIX is '\n)
				bw.write('\r');
				bw.write('\n');
				String roleObject = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.RoleObject", m_taskContext.getLocale());
				bw.write(roleObject + ": ");
				bw.write(rbsRoleReport.getRoleFDN());
				bw.write('\r');
				bw.write('\n');
				String type = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.Type", m_taskContext.getLocale());
				bw.write(type + ": ");
				bw.write(rbsRoleReport.getMemberType());
				bw.write('\r');
				bw.write('\n');
				String member = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.Member", m_taskContext.getLocale());
				bw.write(member + ": ");
				bw.write(rbsRoleReport.getMemberFDN());
				bw.write('\r');
				bw.write('\n');
			
				String scope = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.Scope", m_taskContext.getLocale());
				bw.write(scope + ": ");
				bw.write(rbsRoleReport.getScopeFDN());
				bw.write('\r');
				bw.write('\n');
				String assigned = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.RightsAssigned", m_taskContext.getLocale());
				bw.write(assigned + ": ");
				bw.write(Boolean.toString(rbsRoleReport.getRightsSet()));
				bw.write('\r');
				bw.write('\n');
				String inherit = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.RightsInheritable", m_taskContext.getLocale());
				bw.write(inherit + ": ");
				bw.write(rbsRoleReport.getInherited());
				bw.write('\r');
				bw.write('\n');
				bw.write("-------------------------------------------------");
				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	//adds the reportHeader data to the report passed as BufferedWriter object
	private void addReportHeaderDataCSV(BufferedWriter bw, String[] reportHeaderData)
	{
		try {
			// Uses the same flag and index rules as addReportHeaderDataXML. Any exception is
			// swallowed and leaves a partial header.
			String reportQuery = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ReportQuery", m_taskContext.getLocale());
			bw.write("\""+reportQuery+ '\"');
			// DOS line return (UNIX is '\n)
			bw.write('\r');
			bw.write('\n');
				
			String user = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.User", m_taskContext.getLocale());
			// The user label ends with a colon inside its quotes. The time and member-type labels
			// below do not.
			bw.write('\"' + user + ":\",");
			bw.write('\"' + reportHeaderData[0] + '\"');
			// DOS line return (UNIX is '\n)
			bw.write('\r');
			bw.write('\n');

			String date = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.ReportTime", m_taskContext.getLocale());
			bw.write("\""+date + "\",");
			bw.write("\""+reportHeaderData[1] + '\"');
			// DOS line return (UNIX is '\n)
			bw.write('\r');
			bw.write('\n');

			String selectedMemberTypes = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.SelectedMemberTypes", m_taskContext.getLocale());
			bw.write("\""+selectedMemberTypes + "\",");
			bw.write("\""+reportHeaderData[2] + '\"');
			// DOS line return (UNIX is '\n)
			bw.write('\r');
			bw.write('\n');
				
			if(reportHeaderData[3].equalsIgnoreCase("true"))
			{
				String dynGrpSearchSettings = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.DynamicGroupSearchSettings", m_taskContext.getLocale());
				bw.write("\""+dynGrpSearchSettings +":\",");
				// DOS line return (UNIX is '\n)
				bw.write('\r');
				bw.write('\n');

				String searchEnabled = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.SearchEnabled", m_taskContext.getLocale());
				bw.write("\""+searchEnabled + "\",");	
				bw.write("\""+reportHeaderData[4] + '\"');
				// DOS line return (UNIX is '\n)
				bw.write('\r');
				bw.write('\n');

				if(reportHeaderData[5].equalsIgnoreCase("true"))
				{
					String dynGrpRoleSearch = eMFrameUtils.getLocalizedString("FwResources",
						"RolesToUserReport.DynamicGroupRoleSearch", m_taskContext.getLocale());
					bw.write("\""+dynGrpRoleSearch + "\",");
					bw.write("\""+reportHeaderData[6] + '\"');
					// DOS line return (UNIX is '\n)
					bw.write('\r');
					bw.write('\n');

					// The search-type row uses the DynamicGroupRoleSearch key, so its label reads
					// the same as the role-search row above it.
					String dynGrpSearchtype = eMFrameUtils.getLocalizedString("FwResources",
						"RolesToUserReport.DynamicGroupRoleSearch", m_taskContext.getLocale());
					bw.write("\""+dynGrpSearchtype + "\",");
					bw.write("\""+reportHeaderData[7] + '\"');
					// DOS line return (UNIX is '\n)
					bw.write('\r');
					bw.write('\n');
				}
			}
			else if(reportHeaderData[5].equalsIgnoreCase("false"))
			{
				String dynGrpSearchSettings = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.DynamicGroupSearchSettings", m_taskContext.getLocale());
				bw.write("\""+dynGrpSearchSettings + ":-" + "\",");
				// DOS line return (UNIX is '\n)
				bw.write('\r');
				bw.write('\n');

				String searchEnabled = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.SearchEnabled", m_taskContext.getLocale());
				bw.write("\""+searchEnabled + "\",");
				bw.write("\""+reportHeaderData[4] + '\"');
				// DOS line return (UNIX is '\n)
				bw.write('\r');
				bw.write('\n');
			}
			if(reportHeaderData[8].equalsIgnoreCase("true"))
			{
				// The resource key is spelled "ConatinerRoleSearch" and must match the key in the
				// FwResources bundle exactly.
				String containerRoleSearch = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ConatinerRoleSearch", m_taskContext.getLocale());
				bw.write("\""+containerRoleSearch + "\",");
				bw.write("\""+reportHeaderData[9] + '\"');
				// DOS line return (UNIX is '\n)
				bw.write('\r');
				bw.write('\n');
			}
			// The blank line separates the query block from the report title and the column header
			// row.
			bw.write('\r');
			bw.write('\n');
			String reportHeader = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ReportHeader", m_taskContext.getLocale());
			bw.write("\"" + reportHeader+ '\"');
			// DOS line return (UNIX is '\n)
			bw.write('\r');
			bw.write('\n');
			} catch (Exception e) {
			}			
	}


	//adds the reportHeader data to the report passed as BufferedWriter object
	private void addReportHeaderDataText(BufferedWriter bw, String[] reportHeaderData)
	{
		// Uses the same flag and index rules as the CSV and XML helpers. Any exception is
		// swallowed and leaves a partial header.
		try {
			String reportQuery = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ReportQuery", m_taskContext.getLocale());
			bw.write(reportQuery);
			bw.write('\r');
			bw.write('\n');
			bw.write('\r');
			bw.write('\n');

			String user = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.User", m_taskContext.getLocale());
			bw.write(user + ": ");
			bw.write(reportHeaderData[0]);
			// DOS line return (UNIX is '\n)
			bw.write('\r');
			bw.write('\n');

			String date = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.ReportTime", m_taskContext.getLocale());
			bw.write(date + " ");
			bw.write(reportHeaderData[1]);
			// DOS line return (UNIX is '\n)
			bw.write('\r');
			bw.write('\n');

			String selectedMemberTypes = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.SelectedMemberTypes", m_taskContext.getLocale());
			bw.write(selectedMemberTypes + " ");
			bw.write(reportHeaderData[2]);
			// DOS line return (UNIX is '\n)
			bw.write('\r');
			bw.write('\n');
	
			if(reportHeaderData[3].equalsIgnoreCase("true"))
			{
				bw.write("-------------------------------------------------");
				bw.write('\r');
				bw.write('\n');

				String dynGrpSearchSettings = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.DynamicGroupSearchSettings", m_taskContext.getLocale());
				bw.write(dynGrpSearchSettings + ": ");
				bw.write('\r');
				bw.write('\n');

				String searchEnabled = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.SearchEnabled", m_taskContext.getLocale());
				bw.write(searchEnabled + " ");
				bw.write(reportHeaderData[4]);
				// DOS line return (UNIX is '\n)
				bw.write('\r');
				bw.write('\n');

				if(reportHeaderData[5].equalsIgnoreCase("true"))
				{
					String dynGrpRoleSearch = eMFrameUtils.getLocalizedString("FwResources",
						"RolesToUserReport.DynamicGroupRoleSearch", m_taskContext.getLocale());
					bw.write(dynGrpRoleSearch + " ");
					bw.write(reportHeaderData[6]);
					// DOS line return (UNIX is '\n)
					bw.write('\r');
					bw.write('\n');

					// The search-type row uses the DynamicGroupRoleSearch key, the same label as
					// the row above it.
					String dynGrpSearchtype = eMFrameUtils.getLocalizedString("FwResources",
						"RolesToUserReport.DynamicGroupRoleSearch", m_taskContext.getLocale());
					bw.write(dynGrpSearchtype + " ");
					bw.write(reportHeaderData[7]);
					// DOS line return (UNIX is '\n)
					bw.write('\r');
					bw.write('\n');
				}
			}
			else if(reportHeaderData[5].equalsIgnoreCase("false"))
			{
				String dynGrpSearchSettings = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.DynamicGroupSearchSettings", m_taskContext.getLocale());
				bw.write(dynGrpSearchSettings + " ");
				bw.write('\r');
				bw.write('\n');

				String searchEnabled = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.SearchEnabled", m_taskContext.getLocale());
				bw.write(searchEnabled + " ");
				bw.write(reportHeaderData[4]);
				// DOS line return (UNIX is '\n)
				bw.write('\r');
				bw.write('\n');
			}
			if(reportHeaderData[8].equalsIgnoreCase("true"))
			{
				String containerRoleSearch = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ConatinerRoleSearch", m_taskContext.getLocale());
				bw.write(containerRoleSearch + " ");
				bw.write(reportHeaderData[9]);
				// DOS line return (UNIX is '\n)
				bw.write('\r');
				bw.write('\n');
			}
			bw.write("-------------------------------------------------");
			bw.write('\r');
			bw.write('\n');
			String reportHeader = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ReportHeader", m_taskContext.getLocale());
			bw.write(reportHeader);
			bw.write('\r');
			bw.write('\n');
			bw.write('\r');
			bw.write('\n');
		} catch (Exception e) {
			}
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// Reports for Tasks-To-Role
	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public void exportTasksToRoleReport()
	{
		HttpServletRequest req = m_taskContext.getRequest();
		String sReportType = req.getParameter(HTMLPARAM_REPORT_TYPE);
		if (sReportType != null) {
			String sFileName = null;
			if (sReportType.equalsIgnoreCase(REPORT_TYPE_XML))
				sFileName = doTasksToRoleXMLReport(false);
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_TXT))
				sFileName = doTasksToRoleTextReport();
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_SCV))
				sFileName = doTasksToRoleCSVReport();

			if (sFileName != null) {
				req.setAttribute("NPPostRequestActions", sFileName);
			}
		}
	}


	// Create an XML report for Tasks-To-Role report data
	// @return the generated report filename
	public String doTasksToRoleXMLReport(boolean b_includeStyleSheet) {
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".xml";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		
		File file = new File(sFullpath);
		try {
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));

			writeTasksToRoleXMLBuffer(bw, b_includeStyleSheet);
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// builds the XML doc
	// @param  bw BufferedWriter, used in IO operations.
	// @param bIncludeStylesheet If true, the report will use the stylesheet.
	private void writeTasksToRoleXMLBuffer(BufferedWriter bw, boolean bIncludeStylesheet) throws IOException {
		bw.write(XML_FILE_VERSION_HEADER);
		//conditionally include a stylesheet ref. in the XML doc.
		if(bIncludeStylesheet)
			bw.write(XML_FILE_STYLESHEET_HEADER);

		XmlUtils.writeStartTag(XML_RBS_REPORT, bw);
		for (int i=0; i<m_report.size(); i++) {
			XmlUtils.writeStartTag(XML_RBS_RECORD, bw);
			// m_report must hold RBSTaskReport objects for this report.
			RBSTaskReport rbsTaskReport = (RBSTaskReport) m_report.get(i);

			// Populate using RBSTaskReport data
			XmlUtils.writeTag(XML_RBS_TASK_NAME, new String(rbsTaskReport.getTaskDisplayName().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_TASK_OBJECT, new String(rbsTaskReport.getTaskFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_ROLE_NAME, new String(rbsTaskReport.getRoleDisplayName().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_ROLE_OBJECT, new String(rbsTaskReport.getRoleFDN().getBytes("UTF-8"), "UTF-8"), bw);

			XmlUtils.writeEndTag(XML_RBS_RECORD, bw);
		}
		XmlUtils.writeEndTag(XML_RBS_REPORT, bw);
		bw.close();
	}


	// Generate a CSV report
	public String doTasksToRoleCSVReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".csv";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			// headers
			String taskName = eMFrameUtils.getLocalizedString("FwResources",
				"TasksToUserReport.TaskName", m_taskContext.getLocale());
			bw.write("\"" + taskName + "\",");
			String taskObject = eMFrameUtils.getLocalizedString("FwResources",
				"TasksToUserReport.TaskObject", m_taskContext.getLocale());
			bw.write("\"" + taskObject + "\",");
			// Role columns reuse the RolesToUserReport resource keys, and task columns reuse the
			// TasksToUserReport keys.
			String roleName = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.RoleName", m_taskContext.getLocale());
			bw.write("\"" + roleName + "\",");
			String roleObject = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.RoleObject", m_taskContext.getLocale());
			bw.write("\"" + roleObject + "\",");

			bw.write('\r');
			bw.write('\n');

			for (int i = 0; i < m_report.size(); i++) {
				RBSTaskReport rbsTaskReport = (RBSTaskReport) m_report.get(i);

				bw.write("\"" + rbsTaskReport.getTaskDisplayName() + "\",");
				bw.write("\"" + rbsTaskReport.getTaskFDN() + "\",");
				bw.write("\"" + rbsTaskReport.getRoleDisplayName() + "\",");
				// The last data cell has no trailing comma, while the header row ends with one.
				bw.write("\"" + rbsTaskReport.getRoleFDN() + "\"");

				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// generate a plain text report from the report data
	public String doTasksToRoleTextReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".txt";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;

		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			for (int i=0; i<m_report.size(); i++) {
				RBSTaskReport rbsTaskReport = (RBSTaskReport) m_report.get(i);
				String taskName = eMFrameUtils.getLocalizedString("FwResources",
					"TasksToUserReport.TaskName", m_taskContext.getLocale());
				bw.write(taskName + ": ");
				bw.write(rbsTaskReport.getTaskDisplayName());
				// DOS line return (UNIX is '\n)
				bw.write('\r');
				bw.write('\n');

				String taskObject = eMFrameUtils.getLocalizedString("FwResources",
					"TasksToUserReport.TaskObject", m_taskContext.getLocale());
				bw.write(taskObject + ": ");
				bw.write(rbsTaskReport.getTaskFDN());
				bw.write('\r');
				bw.write('\n');

				String roleName = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.RoleName", m_taskContext.getLocale());
				bw.write(roleName + ": ");
				bw.write(rbsTaskReport.getRoleDisplayName());
				bw.write('\r');
				bw.write('\n');
				String roleObject = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.RoleObject", m_taskContext.getLocale());
				bw.write(roleObject + ": ");
				bw.write(rbsTaskReport.getRoleFDN());
				bw.write('\r');
				bw.write('\n');
				bw.write("-------------------------------------------------");
				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// Reports for Tasks-To-Users
	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public void exportTasksToUserReport()
	{
		HttpServletRequest req = m_taskContext.getRequest();
		String sReportType = req.getParameter(HTMLPARAM_REPORT_TYPE);
		if (sReportType != null) {
			String sFileName = null;
			if (sReportType.equalsIgnoreCase(REPORT_TYPE_XML))
				sFileName = doTasksToUserXMLReport(false);
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_TXT))
				sFileName = doTasksToUserTextReport();
			else if (sReportType.equalsIgnoreCase(REPORT_TYPE_SCV))
				sFileName = doTasksToUserCSVReport();

			if (sFileName != null) {
				req.setAttribute("NPPostRequestActions", sFileName);
			}
		}
	}


	// Create an XML report for Tasks-To-User report data
	// @return the generated report filename
	public String doTasksToUserXMLReport(boolean b_includeStyleSheet) {
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".xml";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;

		File file = new File(sFullpath);
		try {
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));

			writeTasksToUserXMLBuffer(bw, b_includeStyleSheet);
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// builds the XML doc
	// @param  bw BufferedWriter, used in IO operations.
	// @param bIncludeStylesheet If true, the report will use the stylesheet.
	private void writeTasksToUserXMLBuffer(BufferedWriter bw, boolean bIncludeStylesheet) throws IOException {
		bw.write(XML_FILE_VERSION_HEADER);
		//conditionally include a stylesheet ref. in the XML doc.
		if(bIncludeStylesheet)
			bw.write(XML_FILE_STYLESHEET_HEADER);

		XmlUtils.writeStartTag(XML_RBS_REPORT, bw);
		for (int i=0; i<m_report.size(); i++) {
			XmlUtils.writeStartTag(XML_RBS_RECORD, bw);
			// m_report must hold RBSTaskReport objects, and the user FDN must be non-null for the
			// byte round trip.
			RBSTaskReport rbsTaskReport = (RBSTaskReport)m_report.get(i);

			// Populate using RBSTaskReport data
			XmlUtils.writeTag(XML_RBS_USER_OBJECT, new String(rbsTaskReport.getUserFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_TASK_NAME, new String(rbsTaskReport.getTaskDisplayName().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_TASK_OBJECT, new String(rbsTaskReport.getTaskFDN().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_ROLE_NAME, new String(rbsTaskReport.getRoleDisplayName().getBytes("UTF-8"), "UTF-8"), bw);
			XmlUtils.writeTag(XML_RBS_ROLE_OBJECT, new String(rbsTaskReport.getRoleFDN().getBytes("UTF-8"), "UTF-8"), bw);

			XmlUtils.writeEndTag(XML_RBS_RECORD, bw);
		}
		XmlUtils.writeEndTag(XML_RBS_REPORT, bw);
		bw.close();
	}


	// Generate a CSV report
	public String doTasksToUserCSVReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".csv";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;
		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			// headers
			String user = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.User", m_taskContext.getLocale());
			bw.write("\"" + user + "\",");

			String taskName = eMFrameUtils.getLocalizedString("FwResources",
				"TasksToUserReport.TaskName", m_taskContext.getLocale());
			bw.write("\"" + taskName + "\",");
			String taskObject = eMFrameUtils.getLocalizedString("FwResources",
				"TasksToUserReport.TaskObject", m_taskContext.getLocale());
			bw.write("\"" + taskObject + "\",");
			String roleName = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.RoleName", m_taskContext.getLocale());
			bw.write("\"" + roleName + "\",");
			String roleObject = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.RoleObject", m_taskContext.getLocale());
			bw.write("\"" + roleObject + "\",");
			bw.write('\r');
			bw.write('\n');

			for (int i = 0; i < m_report.size(); i++) {
				RBSTaskReport rbsTaskReport = (RBSTaskReport) m_report.get(i);
				// A null user FDN is written as the text "null" here, but it throws in the XML and
				// text writers.
				bw.write("\"" + rbsTaskReport.getUserFDN() + "\",");

				bw.write("\"" + rbsTaskReport.getTaskDisplayName() + "\",");
				bw.write("\"" + rbsTaskReport.getTaskFDN() + "\",");
				bw.write("\"" + rbsTaskReport.getRoleDisplayName() + "\",");
				bw.write("\"" + rbsTaskReport.getRoleFDN() + "\"");

				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


	// generate a plain text report from the report data
	public String doTasksToUserTextReport()
	{
		// create the report file for writing
		// Use the System.currentTimeMillis() to make the filename "reasonably"
		// unique
		String sFileName = System.currentTimeMillis() + ".txt";
		String sFullpath = m_taskContext.getWebappHome().getAbsolutePath() + "/" + "temp/" + sFileName;

		File file = new File(sFullpath);
		try {
			FileWriter fw = new FileWriter(file);
			// use a buffered writer since we'll be writing a lot of data
			BufferedWriter bw = new BufferedWriter(fw);

			for (int i=0; i<m_report.size(); i++) {
				RBSTaskReport rbsTaskReport = (RBSTaskReport) m_report.get(i);

				String user = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.User", m_taskContext.getLocale());
				bw.write(user + ": ");
				// BufferedWriter.write throws a NullPointerException on a null FDN. That exception
				// is not an IOException, so it escapes this method's catch.
				bw.write(rbsTaskReport.getUserFDN());
				bw.write('\r');
				bw.write('\n');
				String taskName = eMFrameUtils.getLocalizedString("FwResources",
					"TasksToUserReport.TaskName", m_taskContext.getLocale());
				bw.write(taskName + ": ");
				bw.write(rbsTaskReport.getTaskDisplayName());
				// DOS line return (UNIX is '\n)
				bw.write('\r');
				bw.write('\n');
				String taskObject = eMFrameUtils.getLocalizedString("FwResources",
					"TasksToUserReport.TaskObject", m_taskContext.getLocale());
				bw.write(taskObject + ": ");
				bw.write(rbsTaskReport.getTaskFDN());
				bw.write('\r');
				bw.write('\n');
				String roleName = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.RoleName", m_taskContext.getLocale());
				bw.write(roleName + ": ");
				bw.write(rbsTaskReport.getRoleDisplayName());
				bw.write('\r');
				bw.write('\n');
				String roleObject = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.RoleObject", m_taskContext.getLocale());
				bw.write(roleObject + ": ");
				bw.write(rbsTaskReport.getRoleFDN());
				bw.write('\r');
				bw.write('\n');
				bw.write("-------------------------------------------------");
				bw.write('\r');
				bw.write('\n');
			}
			bw.close();
			// save name of file we created so we can delete it as cleanup
			m_reportsCreated.add(sFullpath);
			return sFileName;
		} catch (IOException e) {
			D.log(e);
		}
		return null;
	}


}
