/*
 * Emits a script holding one page-wide array of SubjectNameInfo objects, filled by
 * addSubjectNameInfo and read by getSubjectNameInfo; no server data goes into it.
 */
package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for PKI/SubjectNameInfo_js.jsp, the script table of the alternative name dialog
 * (EditSubjectAlternativeNamesDlg): addSubjectNameInfo(index, type, hint) keeps a name type with its hint, and
 * getSubjectNameInfo(index) gives it back (getType, getHint).
 */
public final class SubjectNameInfo_005fjs_jsp extends WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // Entries are stored at the caller's index, so adding the same index twice replaces the first
    // entry. Reading an index never added returns undefined rather than an object with getType.
    out.write("<SCRIPT language=\"JavaScript\">\n"
      + "var m_subjectNameInfoArray = new Array();\n"
      + "function SubjectNameInfo(type, hint)\n{\n\tthis.type = type;\n\tthis.hint = hint;\n"
      + "\tthis.getType = function() { return this.type; };\n\tthis.getHint = function() { return this.hint; };\n}\n"
      + "function addSubjectNameInfo(index, type, hint)\n{\n\tm_subjectNameInfoArray[index] = new SubjectNameInfo(type, hint);\n}\n"
      + "function getSubjectNameInfo(index)\n{\n\treturn m_subjectNameInfoArray[index];\n}\n"
      + "</SCRIPT>\n");
  }
}
