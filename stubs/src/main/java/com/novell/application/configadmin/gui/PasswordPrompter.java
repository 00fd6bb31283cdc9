/*
 * Stand-in for the login dialog of the configuration manager (outside code, no part holds this
 * package): asks for the login name and password and whether the status window stays in the
 * foreground; hides itself on OK.
 */
package com.novell.application.configadmin.gui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class PasswordPrompter extends JDialog
{
	private JTextField userField = new JTextField(30);
	private JPasswordField passwordField = new JPasswordField(30);
	private JCheckBox foregroundBox = new JCheckBox("Show status window");

	public PasswordPrompter(String title, boolean modal)
	{
		super((java.awt.Frame)null, title, modal);
	}

	public void init(String userID, boolean foreground)
	{
		if (userID != null)
			userField.setText(userID);
		foregroundBox.setSelected(foreground);
		JButton ok = new JButton("OK");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { setVisible(false); }
		});
		getContentPane().setLayout(new GridLayout(0, 2));
		getContentPane().add(new JLabel("Login name:"));
		getContentPane().add(userField);
		getContentPane().add(new JLabel("Password:"));
		getContentPane().add(passwordField);
		getContentPane().add(foregroundBox);
		getContentPane().add(ok);
		getRootPane().setDefaultButton(ok);
	}

	public void focusOnPasswordField()
	{
		passwordField.requestFocus();
	}

	public String getUserName()
	{
		return userField.getText();
	}

	public char[] getPassword()
	{
		return passwordField.getPassword();
	}

	public boolean getGUIInFGSetting()
	{
		return foregroundBox.isSelected();
	}
}
