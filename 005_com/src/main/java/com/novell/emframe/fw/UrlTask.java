/*
 * Passes the url request parameter to the fw.UrlTask page as UrlTask.url, but only after
 * isAllowedUrl accepts it; a rejected or missing url leaves the key unset while the merge page is
 * still chosen.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Properties;

public class UrlTask extends Task
{
	private static final long serialVersionUID = 1L;

	public boolean execute(TaskContext context, Properties resultStrings)
	{

		I18NServletRequest req = (I18NServletRequest)context.getRequest();

		req.setParameter( "merge", "fw.UrlTask" );
		String strUrl = req.getParameter("url");

		if (isAllowedUrl(strUrl))
		{
			resultStrings.put("UrlTask.url", strUrl);
		}

		return true;
	}

	private static boolean isAllowedUrl(String url)
	{
		if (url == null)
		{
			return false;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < url.length(); i++)
		{
			char ch = url.charAt(i);
			if (ch > ' ' && ch != '\u007f')
			{
				sb.append(ch);
			}
		}
		String s = sb.toString();
		int colon = s.indexOf(':');
		if (colon < 0)
		{
			return true;
		}
		for (int i = 0; i < colon; i++)
		{
			char ch = s.charAt(i);
			if (ch == '/' || ch == '?' || ch == '#' || ch == '\\')
			{
				return true;
			}
		}
		String scheme = s.substring(0, colon).toLowerCase();
		return scheme.equals("http") || scheme.equals("https");
	}
}
