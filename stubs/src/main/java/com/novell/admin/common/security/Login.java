// Stand-in for the login dialog of the directory security library (outside code): asks for
// name, tree and password and logs in through the namespace.
package com.novell.admin.common.security;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.jclient.NDSNamespaceImpl;
import com.novell.application.console.snapin.Shell;

import java.awt.GridLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class Login
{
	public Login(Shell shell, NDSNamespaceImpl namespace, String treeLabel, String separator)
	{
		this(shell, namespace, treeLabel, "", separator);
	}

	public Login(Shell shell, NDSNamespaceImpl namespace, String treeLabel, String tree, String separator)
	{
		JTextField user = new JTextField(24);
		JTextField treeField = new JTextField(tree == null ? "" : tree, 24);
		JPasswordField password = new JPasswordField(24);
		JPanel p = new JPanel(new GridLayout(0, 2, 4, 4));
		p.add(new JLabel("Login name:"));
		p.add(user);
		p.add(new JLabel(treeLabel));
		p.add(treeField);
		p.add(new JLabel("Password:"));
		p.add(password);
		while (JOptionPane.showConfirmDialog(shell == null ? null : shell.getShellFrame(), p, "Login",
				JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
			try {
				namespace.authenticate(user.getText(), treeField.getText(), new String(password.getPassword()));
				return;
			} catch (SPIException e) {
				JOptionPane.showMessageDialog(shell == null ? null : shell.getShellFrame(), e.getMessage(), "Login", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
