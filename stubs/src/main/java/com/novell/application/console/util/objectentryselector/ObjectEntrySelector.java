// Stand-in for the object selector dialog of the console shell (host program): browses the
// namespace below an initial object and returns the objects the user picked.
package com.novell.application.console.util.objectentryselector;

import com.novell.application.console.shell.EntryNode;
import com.novell.application.console.snapin.ObjectEntry;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ObjectEntrySelector
{
	private Frame owner;
	private ObjectEntry context;
	private String[] types;
	private int selectionMode;
	private boolean rootSelectable = true;
	private ObjectEntry[] selected = new ObjectEntry[0];

	public ObjectEntrySelector(Frame owner)
	{
		this.owner = owner;
	}

	public ObjectEntrySelector(Frame owner, ObjectEntry context)
	{
		this.owner = owner;
		this.context = context;
	}

	public void setFederationMode(int mode) { }
	public void setCollectionMode(int mode) { }
	/** 0 picks one object, any other value several. */
	public void setSelectionMode(int mode) { selectionMode = mode; }
	public void setInitialContext(ObjectEntry context) { this.context = context; }
	public void setRootSelectable(boolean selectable) { rootSelectable = selectable; }
	public void setFilter(String namePattern, String[] types) { this.types = types; }

	public ObjectEntry[] getSelectedObjectEntries()
	{
		return selected;
	}

	/** Shows the modal dialog; OK keeps the picked objects, Cancel none. */
	public void show()
	{
		selected = new ObjectEntry[0];
		if (context == null) return;
		final JDialog d = new JDialog(owner, "Select Object", true);
		final JTree tree = new JTree(new EntryNode(context, types));
		tree.getSelectionModel().setSelectionMode(selectionMode == 0 ? TreeSelectionModel.SINGLE_TREE_SELECTION
				: TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		JButton ok = new JButton("OK");
		JButton cancel = new JButton("Cancel");
		ok.addActionListener(e -> {
			List<ObjectEntry> l = new ArrayList<ObjectEntry>();
			TreePath[] paths = tree.getSelectionPaths();
			if (paths != null)
				for (int i = 0; i < paths.length; i++)
					if (rootSelectable || paths[i].getPathCount() > 1) l.add(((EntryNode) paths[i].getLastPathComponent()).getEntry());
			selected = l.toArray(new ObjectEntry[0]);
			d.dispose();
		});
		cancel.addActionListener(e -> d.dispose());
		JPanel b = new JPanel();
		b.add(ok);
		b.add(cancel);
		d.getContentPane().add(new JScrollPane(tree), BorderLayout.CENTER);
		d.getContentPane().add(b, BorderLayout.SOUTH);
		d.setSize(400, 450);
		d.setLocationRelativeTo(owner);
		d.setVisible(true);
	}
}
