// Stand-in for the console widgets of the console shell (host program).
package com.novell.application.console.widgets;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Frame;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A modal dialog that walks through its pages with Back, Next, Finish, Cancel and Help. */
public class NWizard extends JDialog
{
	private List<NWizardPage> pages = new ArrayList<NWizardPage>();
	private Stack<Integer> history = new Stack<Integer>();
	private CardLayout cards = new CardLayout();
	private JPanel pagePanel = new JPanel(cards);
	private JButton back = new JButton("< Back");
	private JButton next = new JButton("Next >");
	private JButton finish = new JButton("Finish");
	private JButton cancel = new JButton("Cancel");
	private JButton help = new JButton("Help");
	private int current = -1;
	private int result = 1;
	private java.util.Set<Integer> activated = new java.util.HashSet<Integer>();

	public NWizard(Frame owner, String title, Image image, boolean modal)
	{
		super(owner, title, modal);
		getContentPane().setLayout(new BorderLayout());
		if (image != null) getContentPane().add(new JLabel(new ImageIcon(image)), BorderLayout.WEST);
		getContentPane().add(pagePanel, BorderLayout.CENTER);
		JPanel buttons = new JPanel();
		buttons.add(back);
		buttons.add(next);
		buttons.add(finish);
		buttons.add(cancel);
		buttons.add(help);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		back.addActionListener(e -> { if (!history.isEmpty()) show(history.pop().intValue(), -1); });
		next.addActionListener(e -> {
			int n = pages.get(current).nextPage();
			if (n >= 0 && n < pages.size()) { history.push(Integer.valueOf(current)); show(n, 1); }
		});
		finish.addActionListener(e -> { if (pages.get(current).finish()) { result = 0; dispose(); } });
		cancel.addActionListener(e -> { result = 1; dispose(); });
		help.addActionListener(e -> pages.get(current).help());
	}

	public void addPage(NWizardPage page)
	{
		pagePanel.add(page, Integer.toString(pages.size()));
		pages.add(page);
	}

	int indexOf(NWizardPage page)
	{
		return pages.indexOf(page);
	}

	int getPageCount()
	{
		return pages.size();
	}

	private void show(int index, int direction)
	{
		current = index;
		cards.show(pagePanel, Integer.toString(index));
		back.setEnabled(!history.isEmpty());
		// Next is on while a page follows; a page turns it off itself (setNextButton) where it ends.
		next.setEnabled(index < pages.size() - 1);
		pages.get(index).onActivate(activated.add(Integer.valueOf(index)) ? 0 : direction);
	}

	public void setNextButton(boolean enabled)
	{
		next.setEnabled(enabled);
	}

	public void setFinishButton(boolean enabled)
	{
		finish.setEnabled(enabled);
	}

	/** Shows the wizard from its first page (as launch(), without the result). */
	public void show()
	{
		if (!isVisible() && !pages.isEmpty()) {
			result = 1;
			history.clear();
			activated.clear();
			show(0, 0);
			// a page without a layout manager places its fields itself: its size is the room they take
			for (NWizardPage p : pages)
				if (p.getLayout() == null) {
					java.awt.Rectangle r = new java.awt.Rectangle();
					for (java.awt.Component c : p.getComponents()) r = r.union(c.getBounds());
					p.setPreferredSize(new java.awt.Dimension(r.x + r.width + 10, r.y + r.height + 10));
				}
			pack();
			setLocationRelativeTo(getOwner());
		}
		super.show();
	}

	/** Shows the wizard from its first page; 0 when it ended with Finish, 1 when cancelled. */
	public int launch()
	{
		if (pages.isEmpty()) return 1;
		setVisible(true);
		return result;
	}
}
