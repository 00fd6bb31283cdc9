/*
 * Emits an HTML script block that defines a browser-side store of certificate records, held in a
 * window-level array keyed by a caller-supplied index. Each record carries a nickname, issuer,
 * status, private-key status and presence, subject name, effective and expiration dates, and the
 * certificate in Base64. Callers add records with addCertificateInfo, which builds them through
 * the CertificateInfo constructor, and read them back with getCertificateInfo. Each field is then
 * read through a getter function that is defined once and attached to every record. The Java
 * method only writes this text and handles errors. It reads nothing from the request that shows up
 * in the output.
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

public class CertificateInfo_js_jsp extends org.apache.jasper.runtime.HttpJspBase {


    private static java.util.Vector _jspx_includes;

    public java.util.List getIncludes() {
        return _jspx_includes;
    }

    /**
     * Writes the script pieces in a fixed order, because the function signatures are split across
     * more than one write call and must join into valid JavaScript.
     */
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
            // The content type must be set before the page context and writer are obtained, so
            // that the response declares UTF-8 before any output.
            response.setContentType("text/html;charset=utf-8");
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write("\r\n");
  // This runs before any script is emitted, and its result is discarded.
  JSPConduit.getJSPConduit(request);

      out.write("\r\n\r\n");
      out.write("<script language=\"JavaScript\">\r\n");
      out.write("<!--\r\n\t");
      out.write("\r\n\tvar\tm_certificateInfoArray\t= null;\r\n\tvar\tm_certificateCount\t\t= 0;\r\n\r\n\r\n\t");
      // The argument order here must match the constructor's parameter order in the later write.
      // The call passes the values through by position, so reordering either list would put values
      // in the wrong fields.
      out.write("\r\n\tfunction addCertificateInfo(\r\n\t\tindex,\r\n\t\tnickname,\r\n\t\tissuer,\r\n\t\tstatus,\r\n\t\tprivateKeyStatus,\r\n\t\tprivateKeyPresent,\r\n\t\tsubjectName,\r\n\t\teffectiveDate,\r\n\t\texpirationDate,\r\n\t\tcertificateBase64 \t");
      out.write("  )\r\n\t{\r\n\t\tif ( window.m_certificateInfoArray == null )\r\n\t\t{\r\n\t\t\t");
      // The array is created lazily on the first add. A later add with the same index replaces the
      // earlier record.
      out.write("\r\n\t\t\twindow.m_certificateInfoArray = new Array();\r\n\t\t}\r\n\r\n\t\twindow.m_certificateInfoArray[index] = new CertificateInfo( nickname, issuer, status, privateKeyStatus, privateKeyPresent, subjectName, effectiveDate, expirationDate, certificateBase64 );\r\n\t}");
      out.write("\r\n\tfunction CertificateInfo(\r\n\t\tnickname,\r\n\t\tissuer,\r\n\t\tstatus,\r\n\t\tprivateKeyStatus,\r\n\t\tprivateKeyPresent,\r\n\t\tsubjectName,\r\n\t\teffectiveDate,\r\n\t\texpirationDate,\r\n\t\tcertificateBase64\t\t");
      out.write("  )\r\n\t{\r\n\t\tthis.nickname = nickname;\r\n\t\tthis.issuer = issuer;\r\n\t\tthis.status = status;\r\n\t\tthis.privateKeyStatus = privateKeyStatus;\r\n\t\tthis.privateKeyPresent = privateKeyPresent;\t\t\r\n\t\tthis.subjectName = subjectName;\r\n\t\tthis.effectiveDate = effectiveDate;\r\n\t\tthis.expirationDate = expirationDate;\r\n\t\tthis.certificateBase64 = certificateBase64;\r\n\r\n\t\t");
      // Each getter is a global function assigned as a method, so this inside it refers to the
      // record it is called on. Calling one directly, not through a record, would read the fields
      // from the global object instead.
      out.write("\r\n\t\tthis.getNickname = getNickname;\r\n\t\tthis.getIssuer = getIssuer;\r\n\t\tthis.getStatus = getStatus;\r\n\t\tthis.getPrivateKeyStatus = getPrivateKeyStatus;\r\n\t\tthis.getPrivateKeyPresent = getPrivateKeyPresent;\r\n\t\tthis.getSubjectName = getSubjectName;\r\n\t\tthis.getEffectiveDate = getEffectiveDate;\r\n\t\tthis.getExpirationDate = getExpirationDate;\r\n\t\tthis.getCertificateBase64 = getCertificateBase64;\r\n\t}");
      // This needs at least one earlier add, because it indexes the array with no null check. An
      // index that was never added gives undefined.
      out.write("\r\n\tfunction getCertificateInfo( index )\r\n\t{\r\n\t\tvar\tcertificateInfo;\r\n\r\n\t\treturn window.m_certificateInfoArray[index];\r\n\t}");
      out.write("\r\n\tfunction getCertificateBase64()\r\n\t{\r\n\t\treturn this.certificateBase64;\r\n\t}");
      out.write("\r\n\tfunction getNickname()\r\n\t{\r\n\t\treturn this.nickname;\r\n\t}");
      out.write("\r\n\tfunction getIssuer()\r\n\t{\r\n\t\treturn this.issuer;\r\n\t}");
      out.write("\r\n\tfunction getStatus()\r\n\t{\r\n\t\treturn this.status;\r\n\t}");
      out.write("\r\n\tfunction getPrivateKeyStatus()\r\n\t{\r\n\t\treturn this.privateKeyStatus;\r\n\t}");
      out.write("\r\n\tfunction getPrivateKeyPresent()\r\n\t{\r\n\t\treturn this.privateKeyPresent;\r\n\t}");
      out.write("\r\n\tfunction getSubjectName()\r\n\t{\r\n\t\treturn this.subjectName;\r\n\t}");
      out.write("\r\n\tfunction getEffectiveDate()\r\n\t{\r\n\t\treturn this.effectiveDate;\r\n\t}");
      out.write("\r\n\tfunction getExpirationDate()\r\n\t{\r\n\t\treturn this.expirationDate;\r\n\t}");
      out.write("\r\n\r\n//-->\r\n");
      out.write("</script>\r\n");
      } catch (Throwable t) {
        out = _jspx_out;
        // A buffer size of zero means output was not buffered, so there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The page context is null only if the failure came before it was obtained. In that case
        // the error is not forwarded.
        if (pageContext != null) pageContext.handlePageException(t);
      } finally {
        // Releasing in the finally block returns the page context even when the error handling
        // above throws.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
  }
}
