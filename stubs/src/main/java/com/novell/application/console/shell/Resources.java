// Stand-in for the console shell (host program): helpers the snap-ins call.
package com.novell.application.console.shell;

import java.util.HashMap;
import java.util.Map;

/** The shell's own strings ('&' marks the mnemonic). */
public class Resources
{
	private static final Map<String, String> strings = new HashMap<String, String>();
	static {
		strings.put("WindowPrintKey", "&Print...");
		strings.put("WindowHideKey", "&Hide");
		strings.put("WindowCloseKey", "&Close");
	}

	public static String getString(String key)
	{
		String s = strings.get(key);
		return s == null ? key : s;
	}
}
