package com.novell.application.console.snapin;

import com.novell.application.console.shell.Resources;
import com.novell.utility.localization.Loc;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Debug output window; closing it clears Debug.window so that a new window can be made later.
 */
class TraceWindow extends Frame
{
	private TextArea text;

	// Location of upper left corner of window
	private int windowPosX = -1;
	private int windowPosY = -1;

	public TraceWindow()
	{
		super("Trace");

		JButton printButton = NConeFactory.novellJButton(new JButton("Print..."), Loc.
				removeHotChar(Resources.getString("WindowPrintKey")), "");

		JButton hideButton = NConeFactory.novellJButton(new JButton("Hide"), Loc.
				removeHotChar(Resources.getString("WindowHideKey")), "");

		JButton closeButton = NConeFactory.novellJButton(new JButton("Close"), Loc.
				removeHotChar(Resources.getString("WindowCloseKey")), "");

		JPanel buttonPanel = NConeFactory.novellJPanel(new JPanel(), "", "");

		buttonPanel.setBackground(SystemColor.control);
		buttonPanel.add(printButton);
		buttonPanel.add(hideButton);
		buttonPanel.add(closeButton);

		setLayout(new BorderLayout());
		add("Center", text = new TextArea(10, 10));
		add("South", buttonPanel);

		setSize(600, 300);
		setFont(new Font("Dialog", Font.PLAIN, 12));
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		hideButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				setVisible(false);
			}
		});

		closeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				dispose();
				// Clear the shared reference so Debug stops writing to a disposed window.
				Debug.window = null;
			}
		});

		printButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// Get a PrintJob
				PrintJob pjob = getToolkit().getPrintJob(TraceWindow.this, "Debug", null);
				// The user cancelled the print dialog
				if (pjob == null)
				{
					// getPrintJob returns null when the user cancels the print dialog.
					return;
				}
				Dimension pageSize = pjob.getPageDimension();
				// allow pageSize to be a bit bigger than the actual paper
				pageSize.height += 200;
				// A second PrintJob graphics object starts a new page; disposing it ends the
				// current one.
				Graphics pg = pjob.getGraphics();
				String buffer = text.getText();
				String line = "";
				Font font = new Font("Dialog", Font.PLAIN, 18);
				Font numFont = new Font("Dialog", Font.BOLD, 18);
				// For each line or partial line:
				// Was there an End-of-Page ?
				// If so, start a new page
				// Draw at TopOfPage + currentLineOffset
				// Increase currentLineOffset
				FontMetrics metrics = getFontMetrics(font);
				int maxDescent = metrics.getMaxDescent();
				int lineHeight = metrics.getHeight();
				int begLineIndex = 0;
				int endLineIndex = 0;
				int y = 0;
				int pageNo = 1;
				int topMargin = 100;
				int margin = 25;
				int lineThickness = 5;
				// Make sure that we could get a graphics object
				if (pg != null)
				{
					pg.setFont(font);
					// Only text ended by a newline is printed; any text after the last "\n" is
					// dropped.
					endLineIndex = buffer.indexOf("\n", begLineIndex);
					// While there are lines to print
					while (endLineIndex != -1)
					{
						// A newline was found
						// Move to beginning of next line
						y += lineHeight;
						// See if we are at the bottom of the page
						// Use lineHeight as the 'bottom margin'
						if (y + lineHeight > pageSize.height)
						{
							// Footer: a rule and the page number, drawn below the text area at
							// height + lineHeight + topMargin.
							pg.setFont(numFont);
							pg.
									drawLine(margin, pageSize.height + lineHeight + topMargin - lineThickness, pageSize.width - margin + 300,
											pageSize.height + lineHeight + topMargin);
							pg.
									drawString("Page: " + pageNo, margin, pageSize.height + lineHeight * 2 + topMargin);
							pg.setFont(font);
							// End the page and begin a new one
							pg.dispose();
							// Start the next page and reset y so that lines start at the top
							// again.
							pg = pjob.getGraphics();
							pg.setFont(font);
							y = 0;
							pageNo += 1;
						}
						// Extract line
						line = buffer.substring(begLineIndex, endLineIndex);
						// Move index to the beginning of next line
						begLineIndex = endLineIndex + 1;
						// Replace non-printable characters
						line = line.replace('\t', ' ');
						// Carriage returns would show as junk, so they become spaces like tabs do.
						line = line.replace('\r', ' ');
						line = line.replace('\n', ' ');
						// Draw string
						pg.drawString(line, margin, y - maxDescent + topMargin);
						// Get index to the beginning of next line
						endLineIndex = buffer.indexOf("\n", begLineIndex);
					}
					// The last page gets the same footer; it is drawn even when no line was
					// printed.
					pg.setFont(numFont);
					pg.
							drawLine(margin, pageSize.height + lineHeight + topMargin - lineThickness, pageSize.width - margin + 300, pageSize.height +
									lineHeight + topMargin);
					pg.
							drawString("Page: " + pageNo, margin, pageSize.height + lineHeight * 2 + topMargin);
					// We're done with this page; flush it
					pg.dispose();
					// End the print job and flush all pages
					pjob.end();
				}
			}
		});
	}

	public void write(String outString)
	{
		// Each write ends with a newline, so every call prints as at least one line.
		text.append(outString + "\n");
	}

	protected void processEvent(AWTEvent e)
	{
		// Window closing is handled like the Close button, so Debug.window never points to a
		// disposed frame.
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			dispose();
			Debug.window = null;
		}

		super.processEvent(e);
	}

	// Centers the window on the screen the first time it is shown
	public void setVisible(boolean b)
	{
		// Boundaries
		Rectangle parentRect = new Rectangle();
		Dimension sizeScreen = Toolkit.getDefaultToolkit().getScreenSize();

		// Show or hide first; the location is worked out only when the window is being shown.
		super.setVisible(b);

		if (!b)
		{
			return;
		}

		parentRect.setBounds(0, 0, sizeScreen.width, sizeScreen.height);

		if (windowPosX == -1)
		{
			// First display is centred and kept inside the screen; for example screen 1024 and
			// width 600 give x = 212.
			windowPosX = Math.max(0, parentRect.x + (parentRect.width - this.getSize().
					width) / 2);

			// Don't run off the right edge of the screen
			windowPosX = Math.min(windowPosX, (sizeScreen.width - this.getSize().width));
		}
		else
		{
			// Later displays keep wherever the user moved the window to.
			windowPosX = this.getLocationOnScreen().x;
		}

		if (windowPosY == -1)
		{
			windowPosY = Math.max(0, parentRect.y + (parentRect.height - this.getSize().
					height) / 2);
			// Don't run below the bottom of the screen
			windowPosY = Math.min(windowPosY, (sizeScreen.height - this.getSize().height));
		}
		else
		{
			windowPosY = this.getLocationOnScreen().y;
		}

		setLocation(windowPosX, windowPosY);
	}
}
