package com.novell.xsl.process;

import com.novell.xml.xpath.ContextListMark;
import com.novell.xml.xpath.ContextNodeList;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Node;

/**
 * A ContextNodeList that supports add and clear methods.
 */

public class CurrentNodeList
  implements ContextNodeList
{
	public void add(Node node) {
		list.add(node);
	}

	public void clear() {
		list.clear();
	}

	/**
	 * Rewinds to the start. Because index moves past each returned node, position() is 1-based:
	 * after first() it is 1.
	 */
	public Node first() {
		index = 0;
		return next();
	}

	public Node next() {
		if (index < list.size()) {
			return (Node)list.get(index++);
		}
		else {
			return null;
		}
	}

	public int count() {
		return list.size();
	}

	public int position() {
		return index;
	}

	public int order() {
		return 3;
	}

	public ContextListMark getMark() {
		return new Mark(this);
	}

	public Node returnToMark(ContextListMark mark) {
		((Mark)mark).restoreState(this);
		// Returns the current node (the one before the restored index) without advancing, so
		// position() stays where it was when the mark was taken.
		return (index > 0 && index <= list.size()) ? (Node) list.get(index - 1) : null;
	}

	protected class Mark implements ContextListMark {
		Mark(CurrentNodeList nodeList) {
			this.index = nodeList.index;
		}

		void restoreState(CurrentNodeList nodeList) {
			nodeList.index = index;
		}

		private int index;
	}

	private List list = new LinkedList();
	private int index;
}
