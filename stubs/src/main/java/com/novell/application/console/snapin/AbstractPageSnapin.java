// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin;

import java.awt.Component;
import javax.swing.JPanel;

/** A property-book page that is its own panel. */
public abstract class AbstractPageSnapin extends JPanel implements PageSnapin
{
	public final boolean initSnapin(InitSnapinInfo info)
	{
		return initAbstractSnapin(info);
	}

	public final void shutdownSnapin()
	{
		shutdownAbstractSnapin();
	}

	public abstract boolean initAbstractSnapin(InitSnapinInfo info);

	public abstract void shutdownAbstractSnapin();

	/** The book calls saveData only on a page that says it can save (read-only pages don't). */
	public boolean canSave()
	{
		return false;
	}

	/** Leaving the page is allowed unless a page says otherwise. */
	public boolean killActive()
	{
		return true;
	}

	private boolean modified;

	/** A page tells that its data changed (true) or was saved (false). */
	public void setModified(boolean modified, PageSnapin page)
	{
		this.modified = modified;
	}

	/** The frame the page is shown in (owner of its dialogs); null without a display. */
	public java.awt.Frame getFrame()
	{
		return java.awt.GraphicsEnvironment.isHeadless() ? null : javax.swing.JOptionPane.getFrameForComponent(this);
	}

	public Component getPage()
	{
		return this;
	}
}
