// Stand-in console shell (host program): the property book of one object, a tabbed dialog with
// the object's page snap-ins; OK lets every page save. Without a display (headless) the book is
// the tabbed panel alone, without its dialog.
package com.novell.application.console.shell;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public class PropertyBook implements com.novell.application.console.snapin.PropertyBook
{
	final JDialog dialog;
	private PageSnapin[] pages;
	private JTabbedPane tabs;
	private final ConsoleShell shell;
	private int active = -1;

	PropertyBook(ConsoleShell shell, ObjectEntry entry, PageSnapin[] pages, Component parent)
	{
		this.shell = shell;
		Window owner = parent == null ? null : SwingUtilities.getWindowAncestor(parent);
		if (parent instanceof Window) owner = (Window) parent;
		dialog = GraphicsEnvironment.isHeadless() ? null : new JDialog(owner, "Properties of " + entry.getName(), JDialog.ModalityType.MODELESS);
		tabs = new JTabbedPane();
		if (dialog != null) dialog.getContentPane().add(tabs, BorderLayout.CENTER);
	}

	public Component getComponent()
	{
		return dialog != null ? dialog : tabs;
	}

	/** Adds the pages (they got this book in their context) and shows the first. */
	void setPages(PageSnapin[] pages)
	{
		this.pages = pages;
		for (int i = 0; i < pages.length; i++) {
			// pages that share a tab (e.g. the storage "Media" pages) are told apart by their menu name
			String title = pages[i].getTabName(), menu = pages[i].getMenuName();
			if (menu != null && menu.length() > 0 && !menu.equals(title)) title = title + ": " + menu;
			tabs.addTab(title, pages[i].getPage());
		}
		tabs.addChangeListener(e -> activate(tabs.getSelectedIndex()));
		JButton ok = new JButton("OK");
		JButton cancel = new JButton("Cancel");
		ok.addActionListener(e -> { if (save()) close(); });
		cancel.addActionListener(e -> close());
		JPanel b = new JPanel();
		b.add(ok);
		b.add(cancel);
		if (dialog != null) {
			dialog.getContentPane().add(b, BorderLayout.SOUTH);
			dialog.setSize(680, 500);
			dialog.setLocationRelativeTo(dialog.getOwner());
		}
		if (pages.length > 0) activate(0);
	}

	private void activate(int index)
	{
		if (index == active || index < 0) return;
		if (active >= 0 && !pages[active].killActive()) return;
		active = index;
		pages[index].setActive(true);
	}

	public void showThisPage(PageSnapin page)
	{
		for (int i = 0; i < pages.length; i++)
			if (pages[i] == page) tabs.setSelectedIndex(i);
	}

	public PageSnapin[] getPages()
	{
		return pages;
	}

	/** Saves every page that can save; false when a page refused. */
	public boolean save()
	{
		if (active >= 0 && !pages[active].killActive()) return false;
		for (int i = 0; i < pages.length; i++)
			if (pages[i].canSave() && !pages[i].saveData()) return false;
		shell.refreshCurrentTreeSelection();
		return true;
	}

	public void close()
	{
		for (int i = 0; i < pages.length; i++) pages[i].shutdownSnapin();
		if (dialog != null) dialog.dispose();
	}
}
