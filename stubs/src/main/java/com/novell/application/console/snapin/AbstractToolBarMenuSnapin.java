// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.context.ToolBarSnapinContext;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;

/** One action offered both as a menu item and as a tool-bar button; execute() runs it. */
public abstract class AbstractToolBarMenuSnapin implements ToolBarSnapin, MenuSnapin
{
	private InitSnapinInfo info;

	public final boolean initSnapin(InitSnapinInfo info)
	{
		this.info = info;
		return initAbstractSnapin(info);
	}

	public final void shutdownSnapin()
	{
		shutdownAbstractSnapin();
	}

	public abstract boolean initAbstractSnapin(InitSnapinInfo info);

	public abstract void shutdownAbstractSnapin();

	public abstract void execute();

	public abstract String getMenuName();

	public Icon getIcon()
	{
		return null;
	}

	public String getToolTip()
	{
		return getMenuName();
	}

	/** Type name of the first selected object, "" when nothing is selected. */
	protected String getObjectType()
	{
		SnapinContext c = info == null ? null : info.getSnapinContext();
		ObjectEntryCollection sel = null;
		if (c instanceof MenuSnapinContext) sel = ((MenuSnapinContext) c).getObjectCollection();
		else if (c instanceof ToolBarSnapinContext) sel = ((ToolBarSnapinContext) c).getObjectCollection();
		if (sel == null || sel.hasNoElements()) return "";
		return sel.getFirstElement().getObjectType().getName();
	}

	public JMenuItem[] getMenuItems()
	{
		JMenuItem item = new JMenuItem(getMenuName(), getIcon());
		item.addActionListener(e -> execute());
		return new JMenuItem[] { item };
	}

	public java.awt.Component getToolBarItem()
	{
		JButton b = new JButton(getIcon());
		if (getIcon() == null) b.setText(getMenuName());
		b.setToolTipText(getToolTip());
		b.addActionListener(e -> execute());
		return b;
	}
}
