// Stand-in for the storage console library's server chooser (outside code): when the console's
// selection holds a server ("NCP Server") it offers it; OK (button 1) makes it the current server.
package com.novell.nss.c1common;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

import javax.swing.JOptionPane;

public class SelectTreeAndServer
{
	private int button = 0;

	public SelectTreeAndServer(Shell shell)
	{
		ObjectEntry[] sel = shell == null || shell.getTreeSelection() == null ? null : new ObjectEntry[] {shell.getTreeSelection()};
		ObjectEntry server = null;
		for (int i = 0; sel != null && i < sel.length && server == null; i++)
			for (ObjectEntry e = sel[i]; e != null && server == null; e = e.getParent())
				if (e.getObjectType().getName().equalsIgnoreCase("NCP Server")) server = e;
		if (server == null) return;
		if (java.awt.GraphicsEnvironment.isHeadless() || JOptionPane.showConfirmDialog(null,
				"Server: " + server.getName(), "Select server", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
			nssC1LibMain.initServer(server);
			button = 1;
		}
	}

	public int getButtonPressed() { return button; }

	public void dispose() { }
}
