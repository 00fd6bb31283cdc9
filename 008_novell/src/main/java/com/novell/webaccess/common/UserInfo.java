/*
 * Reads the session's "DeviceType" attribute once at construction and returns it as the HTML
 * directory.
 */
package com.novell.webaccess.common;

import com.novell.emframe.dev.PluginContext;

public class UserInfo {
	
	private String htmlDir;

	public UserInfo(PluginContext context) {
		htmlDir = (String) context.getRequest().getSession().getAttribute("DeviceType");
	}
	
	public String getHtmlDirectory() {
		return htmlDir;
	}

}
