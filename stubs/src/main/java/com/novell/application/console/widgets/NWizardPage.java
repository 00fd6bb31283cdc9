// Stand-in for the console widgets of the console shell (host program).
package com.novell.application.console.widgets;

import javax.swing.JPanel;

/** One page of an NWizard. */
public class NWizardPage extends JPanel
{
	protected NWizard wizard;

	public NWizardPage(NWizard wizard)
	{
		this.wizard = wizard;
	}

	/** Called when the page is shown; direction 0 the first time in a run of the wizard, else 1 forward, -1 back. Returns 0. */
	public int onActivate(int direction)
	{
		return 0;
	}

	/** Index of the page that Next leads to; -1 when this is the last page. */
	public int nextPage()
	{
		int i = wizard.indexOf(this) + 1;
		return i < wizard.getPageCount() ? i : -1;
	}

	/** Called by Finish; false keeps the wizard open. */
	public boolean finish()
	{
		return true;
	}

	public void help()
	{
	}
}
