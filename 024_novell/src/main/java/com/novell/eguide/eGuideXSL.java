/*
 * Transforms a command's XML text with a cached XSL template for the locale and streams the UTF-8
 * result to the servlet response. Any failure is logged rather than thrown.
 */
package com.novell.eguide;

import com.novell.webaccess.common.I18NLocale;

import java.io.OutputStream;
import java.io.StringReader;
import java.util.Properties;

import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Renders the XML data of a command through its XSL template (cached by the
 * XSLCacheManager) onto the servlet response.
 */
public class eGuideXSL
{
	private LogInfo m_log = null;
	private Properties m_props = null;

	public eGuideXSL(Properties props, LogInfo log)
	{
		m_props = props;
		m_log = log;
	}

	/**
	 * Transforms sXML with the template sTemplatePath (without ".xsl") for the given locale
	 * and writes the result to the response with the given content type.
	 */
	public void renderXSL(HttpServletResponse res, String sContentType, String sXML,
						  String sTemplatePath, I18NLocale locale)
	{
		try
		{
			// A missing template is only logged, and nothing is written to the response, not even
			// the content type.
			Templates templates = XSLCacheManager.getInstance(m_log).getXSL(locale, sTemplatePath);
			if (templates == null)
			{
				m_log.logError("No XSL template: " + sTemplatePath, "eGuideXSL", "renderXSL");
				return;
			}
			// A new Transformer is made per call, since JAXP Templates may be shared across
			// threads but a Transformer may not.
			Transformer transformer = templates.newTransformer();
			// The content type has to be set before output is written, because once the response
			// is committed further header changes are ignored.
			res.setContentType(sContentType + "; charset=UTF-8");
			OutputStream out = res.getOutputStream();
			// The output encoding matches the charset announced in the content type.
			transformer.setOutputProperty("encoding", "UTF-8");
			transformer.transform(new StreamSource(new StringReader(sXML)), new StreamResult(out));
			out.flush();
		}
		catch (Exception e)
		{
			// A failure after output has begun leaves whatever was already written in the
			// response.
			m_log.logError("Failed to render XSL " + sTemplatePath + ": " + e.toString(), "eGuideXSL", "renderXSL");
		}
	}
}
