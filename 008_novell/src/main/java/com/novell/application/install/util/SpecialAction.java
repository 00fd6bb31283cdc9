/*
 * Processable step whose synchronous run reads a comma-separated command line and, when the first
 * field is DELETE in any letter case, removes the directory named in the second field through
 * DeleteDir. Validation and the asynchronous run do nothing beyond returning 0. A failed delete is
 * only logged.
 */
package com.novell.application.install.util;

import com.novell.application.install.DeleteDir;
import com.novell.application.install.Processable;
import com.novell.application.install.SNodeItem;

import java.util.StringTokenizer;

public class SpecialAction implements Processable {
	public int validateEngine(SNodeItem si) {
		System.out.println("In validate Engine method of class " + this.getClass().getName());
		return 0;
	}

	public int executeSynchronously(SNodeItem si, String description) {
		// The command line has the form "DELETE,<dir>"
		String s = si.getCommandLine();
		StringTokenizer st = new StringTokenizer(s, ",");
		// An empty command line makes nextToken throw NoSuchElementException, as does DELETE with
		// no second field.
		String cmdName = st.nextToken();
		if (cmdName.equalsIgnoreCase("DELETE")) {
			String dirToBeDeleted = st.nextToken();
			try {
				//remove the dir
				new DeleteDir(dirToBeDeleted);
			} catch (InstallException e) {
				Util.dumpException(e);
			}
		}
		System.out.println("In executeSynchronously method of class " + this.getClass().getName());
		return 0;
	}

	public int executeAsynchronously(SNodeItem si, String description) {
		return 0;
	}
}
