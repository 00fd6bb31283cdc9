/*
 * Applet that hosts the install Driver's wizard and shares its panels with cooperating applets on
 * the same page. init creates the Driver and places the wizard in the centre. It gives the
 * property panel to a registered content page and the button panel to a ButtonApplet, which it
 * finds by its applet info string if none has registered. Content pages and button applets can
 * also register later through getPanel and getButtonPanel, which return null until init has
 * created the wizard.
 */
package com.novell.application.install;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.net.URL;
import java.util.Enumeration;

import javax.swing.JPanel;

public class DriverApplet extends Applet
{
	Driver driver;
	WizardBrowser wizard;
	ButtonApplet buttons;
	DriverAppletInterface contentPage;


	public void init()
	{
		setBackground(Color.white);
		setLayout(new BorderLayout(3,3));
		setBackground(Color.white);
		String [] dummyargs = new String[1];
		dummyargs[0] = "/Applet";
		driver = new Driver(dummyargs);

		wizard = (WizardBrowser)driver.getWizard();
		driver.setDriverApplet(this);

		// A content page registered later through getPanel receives the panel from there.
		if (contentPage != null)
			contentPage.setPanel(wizard.getPropertyPanelManager());

		if (buttons == null)
			buttons = (ButtonApplet)findApplet("ButtonApplet");
		if (buttons != null)
			buttons.setPanel(wizard.getButtonPanel());

		add(wizard, "Center");
	}

	public Applet findApplet(String name)
	{
		// Other applets are matched by the string their getAppletInfo returns, the same way this
		// applet reports itself as DriverApplet.
		Enumeration enumApp = getAppletContext().getApplets();

		while (enumApp.hasMoreElements())
		{
			Applet applet = (Applet)enumApp.nextElement();
			if ((applet != null) && (applet.getAppletInfo().equals(name)) )
			{
				return applet;
			}
		}
		return null;
	}

	public synchronized void start()
	{
		super.start();
	}

	public synchronized void stop()
	{
		// Driver cleanup runs before the superclass stop, on every call to stop.
		driver.cleanup(-1);
		super.stop();
	}

	public String getAppletInfo()
	{
		return "DriverApplet";
	}

	public JPanel getPanel(DriverAppletInterface content)
	{
		// check to see if we have an old content page
		if (contentPage != null)
			contentPage.destroy();

		contentPage = content;
		System.out.println("getting panel");
		if (wizard != null)
			return wizard.getPropertyPanelManager();
		else
			return null;
	}

	public JPanel getButtonPanel(ButtonApplet a)
	{
		buttons = a;
		if (wizard != null)
			return wizard.getButtonPanel();
		else
			return null;
	}

	public void setPanel(JPanel p)
	{
		if (contentPage != null)
			contentPage.setPanel(p);
	}

 	public void repaintPanel()
 	{
 		if (contentPage != null)
 			contentPage.repaintPanel();
	}

 	public void repaintButtons()
 	{
 		if (buttons != null)
 			buttons.repaintPanel();
	}

	public void loadHtmlPage(String page)
	{
		try
		{
			System.out.println("loadHtmlPage = " + page);
			// The page is resolved against the document base and shown in the target named
			// InfoPortalContent; any failure is printed rather than thrown.
			getAppletContext().showDocument(new URL(getDocumentBase(), page), "InfoPortalContent");
		}
		catch (Exception e)
		{
			System.out.println("Could not load " + page);
			e.printStackTrace();
		}
	}
}
