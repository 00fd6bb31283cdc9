package com.novell.application.install.ui;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

// Ease of use for Tree
public class NITreeNode extends DefaultMutableTreeNode {

	public NITreeNode() {
		super();
	}

	public NITreeNode(Object aobj) {
		super(aobj);
	}

	public void addChild(NITreeNode atreenode) {
		add(atreenode);
	}

	/**
	 * This overloads equals(Object) rather than overriding it. Two nodes match when their root
	 * paths have the same length and each step's NITreeData name is equal ignoring case. Every
	 * node on both paths needs NITreeData with a non-null name.
	 */
	public boolean equals(NITreeNode tn) {
		boolean bSame = true;
		TreePath p1 = new TreePath(this.getPath());

		// Get the path of the TreeNode passed in
		TreePath p2 = new TreePath(tn.getPath());
		int size1 = p1.getPathCount();
		int size2 = p2.getPathCount();

		// If two nodes are not at the same level, they are different
		if (size1 != size2)
			return false;

		// Now check if all text of the nodes from the root are the same
		for (int i = 0; i < size1; i++) {
			NITreeNode node1 = (NITreeNode) p1.getPathComponent(i);
			NITreeNode node2 = (NITreeNode) p2.getPathComponent(i);

			NITreeData ntd1 = (NITreeData) node1.getUserObject();
			NITreeData ntd2 = (NITreeData) node2.getUserObject();
			if (!ntd1.getName().equalsIgnoreCase(ntd2.getName())) {
				bSame = false;
				break;
			}
		}

		return bSame;
	}

}
