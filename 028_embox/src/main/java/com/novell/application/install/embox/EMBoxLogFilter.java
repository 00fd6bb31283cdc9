/*
 * A filename filter that accepts names starting with "00" and ending in ".log" in any letter case,
 * such as "0012.LOG".
 */
package com.novell.application.install.embox;

import java.io.File;
import java.io.FilenameFilter;

class EMBoxLogFilter implements FilenameFilter {
	public EMBoxLogFilter() {
	}

	public boolean accept( File dir, String name) {
		
		if ( name.toLowerCase().endsWith(".log")) {
			if ( name.startsWith("00") )
			return true;
		}
		
		return false;
	}
}
