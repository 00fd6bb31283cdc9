// Stand-in for the change-password dialog of the directory security library (outside code).
package com.novell.admin.common.security;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.jclient.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

import java.awt.GridLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class ChangePassword
{
	public ChangePassword(Shell shell, NDSNamespaceImpl namespace, ObjectEntry entry)
	{
		JPasswordField oldPw = new JPasswordField(24);
		JPasswordField newPw = new JPasswordField(24);
		JPanel p = new JPanel(new GridLayout(0, 2, 4, 4));
		p.add(new JLabel("Old password:"));
		p.add(oldPw);
		p.add(new JLabel("New password:"));
		p.add(newPw);
		if (JOptionPane.showConfirmDialog(shell == null ? null : shell.getShellFrame(), p, "Change Password",
				JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) return;
		try {
			namespace.changePassword(entry, new String(oldPw.getPassword()), new String(newPw.getPassword()));
		} catch (SPIException e) {
			JOptionPane.showMessageDialog(shell == null ? null : shell.getShellFrame(), e.getMessage(), "Change Password", JOptionPane.ERROR_MESSAGE);
		}
	}
}
