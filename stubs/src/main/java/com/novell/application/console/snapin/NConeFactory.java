// Stand-in for the console shell (host program): helpers the snap-ins call.
package com.novell.application.console.snapin;

import javax.accessibility.AccessibleContext;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/** Sets the accessible name and description of a component and returns it. */
public class NConeFactory
{
	private static <T extends JComponent> T name(T c, String name, String description)
	{
		AccessibleContext ac = c.getAccessibleContext();
		ac.setAccessibleName(name);
		ac.setAccessibleDescription(description);
		return c;
	}

	public static JButton novellJButton(JButton c, String name, String description) { return name(c, name, description); }
	public static JCheckBox novellJCheckBox(JCheckBox c, String name, String description) { return name(c, name, description); }
	public static JLabel novellJLabel(JLabel c, String name, String description) { return name(c, name, description); }
	public static JPanel novellJPanel(JPanel c, String name, String description) { return name(c, name, description); }
	public static JMenuItem novellJMenuItem(JMenuItem c, String name, String description) { return name(c, name, description); }
	public static JRadioButton novellJRadioButton(JRadioButton c, String name, String description) { return name(c, name, description); }
	public static javax.swing.JComboBox novellJComboBox(javax.swing.JComboBox c, String name, String description) { return name(c, name, description); }
	public static javax.swing.JList novellJList(javax.swing.JList c, String name, String description) { return name(c, name, description); }
	public static javax.swing.JMenu novellJMenu(javax.swing.JMenu c, String name, String description) { return name(c, name, description); }
	public static javax.swing.JScrollPane novellJScrollPane(javax.swing.JScrollPane c, String name, String description) { return name(c, name, description); }
	public static javax.swing.JTable novellJTable(javax.swing.JTable c, String name, String description) { return name(c, name, description); }
	public static JTextField novellJTextField(JTextField c, String name, String description) { return name(c, name, description); }

	/** The label names the field for assistive technology and moves focus to it on its mnemonic. */
	public static void makeRelation(JLabel label, JComponent field)
	{
		label.setLabelFor(field);
		field.getAccessibleContext().setAccessibleName(label.getText());
	}
}
