// Stand-in for the console widgets of the console shell (host program).
package com.novell.application.console.widgets;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Two lists side by side; items move from the source list to the target list and back. */
public class NDualList extends JPanel
{
	private DefaultListModel<Object> source = new DefaultListModel<Object>();
	private DefaultListModel<Object> target = new DefaultListModel<Object>();
	private JList<Object> sourceList = new JList<Object>(source);
	private JList<Object> targetList = new JList<Object>(target);
	private List<ActionListener> listeners = new ArrayList<ActionListener>();

	public NDualList(Vector sourceItems, Vector targetItems, String sourceTitle, String targetTitle)
	{
		super(new GridLayout(1, 3, 4, 4));
		JScrollPane s = new JScrollPane(sourceList);
		s.setBorder(BorderFactory.createTitledBorder(sourceTitle));
		JScrollPane t = new JScrollPane(targetList);
		t.setBorder(BorderFactory.createTitledBorder(targetTitle));
		JPanel buttons = new JPanel();
		buttons.setLayout(new BoxLayout(buttons, BoxLayout.Y_AXIS));
		JButton add = new JButton(">>");
		JButton remove = new JButton("<<");
		add.addActionListener(e -> move(sourceList, source, target, "add"));
		remove.addActionListener(e -> move(targetList, target, source, "remove"));
		buttons.add(add);
		buttons.add(remove);
		add(s);
		add(buttons);
		add(t);
		if (sourceItems != null) addSourceNodes(sourceItems);
		if (targetItems != null) addTargetNodes(targetItems);
	}

	private void move(JList<Object> from, DefaultListModel<Object> fromModel, DefaultListModel<Object> toModel, String command)
	{
		List<Object> sel = from.getSelectedValuesList();
		for (Object o : sel) {
			fromModel.removeElement(o);
			toModel.addElement(o);
		}
		ActionEvent ev = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command);
		for (ActionListener l : listeners) l.actionPerformed(ev);
	}

	public void addActionListener(ActionListener l)
	{
		listeners.add(l);
	}

	public void addSourceNodes(Vector nodes)
	{
		for (Object o : nodes) source.addElement(o);
	}

	public void addTargetNodes(Vector nodes)
	{
		for (Object o : nodes) target.addElement(o);
	}

	public void clearLists()
	{
		source.clear();
		target.clear();
	}

	public String[] getTargetItems()
	{
		String[] r = new String[target.size()];
		for (int i = 0; i < r.length; i++) r[i] = target.get(i).toString();
		return r;
	}

	public void refresh()
	{
		sourceList.repaint();
		targetList.repaint();
	}

	public void setVisibleRowCount(int rows)
	{
		sourceList.setVisibleRowCount(rows);
		targetList.setVisibleRowCount(rows);
	}
}
