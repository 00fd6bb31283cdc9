package com.novell.nps.utils;

import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.i18n.ResourceFileManager;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * Request-bound helpers read from the request given at construction; the static members wrap
 * eMFrameUtils, XmlUtils or ResourceFileManager and add no logic of their own.
 */
public class Utils
{
	public static String EMPTY_STRING = new String("");
	protected HttpServletRequest m_req;

	public Utils(HttpServletRequest req) {
		m_req = req;
	}

	/**
	* Get a byte array from an InputStream.
	*/
	public static byte[] getByteArray( java.io.InputStream is ) throws IOException {
		return eMFrameUtils.getByteArray(is);
	}

	/**
	* Return the Url path of portal's modules dir.
	*/
	public String getModulesUrl() {
		return getModulesUrl(m_req);
	}

	/**
	 * Builds the modules URL from the context path, so "/nps" gives "/nps/portal/modules" and a
	 * root context gives "/portal/modules".
	 */
	static public String getModulesUrl(javax.servlet.http.HttpServletRequest req) {
		String webappName = req.getContextPath();
		return new StringBuffer().append(webappName).append("/portal/modules").toString();
	}

	/**
	 * Get a file path in portal module dir.\n
	 * @param moduleAndFileName  a full resource name, without "/" at begin, e.g. userportal/mypage.htm
	 * @return        A file name with full absolute path in unix or windows specification based on OS.\n
	 *                An empty string will be returned if any exception occurred.
	 */
	public String getPath( String moduleAndFileName ) {
		// Delegates to the static overload, which already catches every Throwable, so this method
		// also yields "" rather than throwing.
		try
		{
			return getPath(m_req, moduleAndFileName);
		}
		catch (java.lang.Throwable t) {
			t.printStackTrace();
			return "";
		}
	}

 
	/**
	* Get a file path in portal module dir static method.\n
	* @param  req  A HttpRequest object
	* @param  moduleAndFileName a full resource name, without "/" at begin, e.g. userportal/mypage.htm
	* @return  A file name with full absolute path in unix or windows specification based on OS.\n
	*          An empty string will be returned if any exception occurred.
	*/
	static public String getPath(HttpServletRequest req, String moduleAndFileName) {
		// Any Throwable, including Errors, is printed and turned into "", so callers must treat an
		// empty result as "not found" and not as a path.
		try
		{
			return ResourceFileManager.getModuleResourceFile(req, moduleAndFileName);
		}
		catch (java.lang.Throwable t) {
			t.printStackTrace();
			return "";
		}
	}
	
	/**
	 *Get a url path in portal module dir.\n
	 * @param  moduleAndFileName  a full resource name, without "/" at begin, e.g. userportal/mypage.htm
	 * @return  A url with full app specific path in unix specification.\n
	 */
	public String getUrl( String moduleAndFileName ) {
		String webappName = m_req.getContextPath();
		// Images skip the path lookup and are mapped straight to an images folder under the
		// module, so no .gif name reaches getPath.
		if (moduleAndFileName.endsWith(".gif")) {
			String module = eMFrameUtils.getModuleFromFullName(moduleAndFileName);	//also valid for .gif
			String gif = eMFrameUtils.getPageFromFullName(moduleAndFileName);
			// Images of the "dir" module are served from dev/images/dir instead of dir/images.
			if (module.equals("dir"))
				return new StringBuffer().append(webappName).append("/portal/modules/dev/images/dir/").append(gif).toString();
			else
				return new StringBuffer().append(webappName).append("/portal/modules/").append(module).append("/images/").append(gif).toString();
		}

		//translate dir/... to dev/...
		if (moduleAndFileName.startsWith("dir/"))
			moduleAndFileName = new StringBuffer().append("dev/").append(moduleAndFileName.substring(4)).toString();
		// getPath expects a name without a leading slash; this strips only one.
		if (moduleAndFileName.startsWith("/")) //remove a needless starting '/'
			moduleAndFileName = moduleAndFileName.substring(1);

		// If the lookup fails, getPath gives "" and the result is just the context path.
		String url = new StringBuffer().append(webappName)
			.append(getPath(m_req, moduleAndFileName)).toString();

		return (url);
	}

	/**
	 * A missing attribute yields "" rather than null, so the result can be written out directly;
	 * any other value goes through its toString().
	 */
	public String getReqAttr(String attr) {
		Object value = m_req.getAttribute(attr);
		if (value == null)
			value = new String("");
		return value.toString();
	}
  
	static public String toScript(String strText) {
		return eMFrameUtils.toScript(strText);
	}

	static public String urlEncode(String strText, String charset) {
		return eMFrameUtils.urlEncode(strText, charset);
	}

	static public String urlEncode(String strText) {
		return eMFrameUtils.urlEncode(strText);
	}
	static public String urlEncodePath(String strText, String charset) {
		return eMFrameUtils.urlEncodePath(strText, charset);
	}

	static public String urlEncodePath(String strText) {
		return eMFrameUtils.urlEncodePath(strText);
	}

	/**
	* A JavaScripts msgformat equivalent
	* @return formatted message pattern
	* @param pattern a message string which may contain substitution mark e.g. "We have {0} items"
	* @param arguments a substitution string array which is defaulted an empty one (always need one, e.g. new Object[0]).
	*/
	static public String formatMessage(String pattern, Object[] arguments) {
		return eMFrameUtils.formatMessage(pattern, arguments);
	}

	//string replace
	static public String replaceWith(String strOrig, String strFind, String strReplace) {
		return eMFrameUtils.replaceWith(strOrig, strFind, strReplace);
	}

	//eliminate multiple contiguous space characters
	static public String toDisplay(String strText) {
		return eMFrameUtils.toDisplay(strText);
	}

	static public String replaceSubString(String source, String fromSubString, String toSubString) {
		return eMFrameUtils.replaceSubString( source, fromSubString, toSubString );
	}

	static public String xmlEncode(String strText) {
		return XmlUtils.xmlEncode(strText);
	}

	//e.g. make _ER_file_> to <file>
	//and  * to <null>
	static public String toTag(String str)
	{
		return eMFrameUtils.toTag(str);
	}

	public static String urlEncode(String s, com.novell.emframe.dev.PluginContext cxt) {
		return eMFrameUtils.urlEncode(s, cxt);
	}

	public static String urlDecode(String s, com.novell.emframe.dev.PluginContext cxt) {
		return	eMFrameUtils.urlDecode(s, cxt);
	}
	public static String urlDecode(String s, String encoding) {
		return	eMFrameUtils.urlDecode(s, encoding);
	}

	public static String pack(String[] list, com.novell.emframe.dev.PluginContext cxt) {
		return eMFrameUtils.pack(list, cxt);
	}

	public static String[] unpack(String s, com.novell.emframe.dev.PluginContext cxt){
		return eMFrameUtils.unpack(s, cxt);
	}

	public static void setMergeTemplate(com.novell.emframe.dev.PluginContext cxt, String templateString) {
		eMFrameUtils.setMergeTemplate(cxt, templateString);
	}

	public static void setErrorTemplate(com.novell.emframe.dev.PluginContext cxt, String templateString) {
		eMFrameUtils.setErrorTemplate(cxt, templateString);
	}

	public static String getErrorTemplate(com.novell.emframe.dev.PluginContext cxt) {
		return eMFrameUtils.getErrorTemplate(cxt);
	}
	public static String getMergeTemplate(com.novell.emframe.dev.PluginContext cxt) {
		return eMFrameUtils.getMergeTemplate(cxt);
	}

	//browser detections

	/** Returns true if the current user's broswer is Microsoft IE 5.5 */
	static public boolean isMS55(HttpServletRequest req) {
		return eMFrameUtils.isMS55(req);
	}

	/**	Returns true if the current user's broswer is Netscape 6 or 7 */
	static public boolean isNN6(HttpServletRequest req) {
		return eMFrameUtils.isNN6(req);
	}

	static public boolean isPalm(HttpServletRequest req) {
		return eMFrameUtils.isPalm(req);
	}
	
}
