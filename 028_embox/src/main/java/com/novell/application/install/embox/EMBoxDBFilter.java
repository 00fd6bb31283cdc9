/*
 * A filename filter that accepts the lock file and main database file by exact case-insensitive
 * name, plus any regular file named "ebx." followed by two digits.
 */
package com.novell.application.install.embox;

import java.io.File;
import java.io.FilenameFilter;

class EMBoxDBFilter implements FilenameFilter {
	public EMBoxDBFilter() {
	}

	public boolean accept( File dir, String name ) {
		
		if ( name.toLowerCase().equals("ebx.lck") ) {
			return true;
		}

		if ( name.toLowerCase().equals("ebx.db") ) {
			return true;
		}
		
		// numbered database files of the form "ebx.NN"
		if ( new File(dir.getPath() + File.separator + name).isFile() ) {
			// A length of six leaves exactly two characters after "ebx.", so "EBX.07" passes and
			// "ebx.7" does not.
			if ( name.length() == 6 && name.toLowerCase().startsWith("ebx.") ) {
				if ( Character.isDigit(name.charAt(4)) && Character.isDigit(name.charAt(5))) {
				return true;
				}
			}
		}

		return false;
	}
}
