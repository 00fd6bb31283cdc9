/*
 * Gives content a titled, etched border in the toolkit font. The one-argument form draws that
 * border around the panel itself, and the two-argument form wraps the given component in a scroll
 * pane that carries the border and fills the panel's center.
 */
package com.novell.application.install.ui;

import com.novell.application.install.util.ToolKit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class DescriptionPanel extends JPanel
{
	/**
	 * Initialized before either constructor body runs, so both constructors can apply it
	 * immediately.
	 */
	Font font = (new ToolKit()).getFont();
	JScrollPane sp;

	public DescriptionPanel(String instruction)
	{
		this.setFont(font);
		TitledBorder tb = new TitledBorder(new EtchedBorder(), instruction);
		tb.setTitleFont(font);
		this.setOpaque(false);
		this.setBorder(tb);
	}

	public DescriptionPanel(String instruction, Component c)
	{
		this.setFont(font);
		sp = new JScrollPane(c);	
		this.setLayout(new BorderLayout());
		TitledBorder tb = new TitledBorder(new EtchedBorder(), instruction);
		tb.setTitleFont(font);
		sp.setOpaque(false);
		sp.setBorder(tb);
		this.add("Center", sp);
		this.setOpaque(false);
	}

}
