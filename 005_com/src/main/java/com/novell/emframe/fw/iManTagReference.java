/*
 * Loads the webapp's WEB-INF/iman.tld tag library descriptor as text, decoded with the platform
 * default charset, and passes it to fw/iManTagReference.jsp in the request attribute "xml";
 * execute returns false on every path.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class iManTagReference extends Task
{
	private static final long serialVersionUID = 1L;

	public boolean execute(TaskContext context, Properties resultStrings)
	{
		String path = context.getWebappHome().getAbsolutePath() + "/WEB-INF/iman.tld";
		try {
			InputStream input = new BufferedInputStream(new FileInputStream(path));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			FwUtils.copyData(input, out);
			byte[] bytes = out.toByteArray();
			String xml = new String(bytes);
			// A leading DOCTYPE is cut so the text starts at <taglib>; if that tag is absent,
			// substring(-1) throws, the catch only logs it, and no page is set.
			if (xml.startsWith("<!DOCTYPE"))
				xml = xml.substring(xml.indexOf("<taglib>"));
			context.getRequest().setAttribute("xml", xml);
			setUIPage("fw/iManTagReference.jsp");
		} catch (Exception e) {
			D.log(e);
		}
		return false;
	}

}
