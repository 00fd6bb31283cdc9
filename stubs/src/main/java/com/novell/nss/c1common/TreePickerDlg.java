// Stand-in for the storage console library's tree picker (outside code): a modal dialog asking
// for the tree (default: the one given); button 1 = OK. The tree entry is looked up among the
// console's tree roots (shell.getRootObjectEntries... via the selection's root).
package com.novell.nss.c1common;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

import javax.swing.JOptionPane;

public class TreePickerDlg
{
	private int button = 0;
	private String treeName;
	private ObjectEntry treeOE;

	public TreePickerDlg(Shell shell, String defaultTree)
	{
		treeName = defaultTree;
		String s = java.awt.GraphicsEnvironment.isHeadless() ? null
				: JOptionPane.showInputDialog(null, "Tree:", defaultTree);
		if (s == null) return;
		treeName = s.trim();
		button = 1;
		ObjectEntry[] sel = shell == null || shell.getTreeSelection() == null ? null : new ObjectEntry[] {shell.getTreeSelection()};
		for (int i = 0; sel != null && i < sel.length; i++) {
			ObjectEntry t = sel[i];
			while (t.getParent() != null) t = t.getParent();
			if (t.getName().equalsIgnoreCase(treeName)) treeOE = t;
		}
		if (treeOE == null && nssC1LibMain.getTreeOE() != null && nssC1LibMain.getTreeName().equalsIgnoreCase(treeName))
			treeOE = nssC1LibMain.getTreeOE();
	}

	public int getButtonPressed() { return button; }

	public String getTreeName() { return treeName; }

	public ObjectEntry getTreeOE() { return treeOE; }

	public void dispose() { }
}
