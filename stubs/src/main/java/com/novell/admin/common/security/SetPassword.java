// Stand-in for the set-password dialog of the directory security library (outside code).
package com.novell.admin.common.security;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.jclient.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

public class SetPassword
{
	public SetPassword(Shell shell, NDSNamespaceImpl namespace, ObjectEntry entry)
	{
		this(shell, namespace, entry, true);
	}

	public SetPassword(Shell shell, NDSNamespaceImpl namespace, ObjectEntry entry, boolean showSetException)
	{
		JPasswordField pw = new JPasswordField(24);
		if (JOptionPane.showConfirmDialog(shell == null ? null : shell.getShellFrame(), pw, "Set Password",
				JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) return;
		try {
			namespace.setPassword(entry, new String(pw.getPassword()));
		} catch (SPIException e) {
			if (showSetException)
				JOptionPane.showMessageDialog(shell == null ? null : shell.getShellFrame(), e.getMessage(), "Set Password", JOptionPane.ERROR_MESSAGE);
		}
	}
}
