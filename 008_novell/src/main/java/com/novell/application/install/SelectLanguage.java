/*
 * Shows a frame with one radio button per PromptItem in the given Vector and holds the
 * constructing thread until the user confirms a choice. The constructor starts a second thread
 * that builds the window in run(). OK marks the chosen item's selected flag and notifies the
 * waiting constructor. Cancel or closing the window ends the whole process.
 */
package com.novell.application.install;

import com.novell.application.install.ui.FeButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SelectLanguage extends JFrame implements Runnable, ActionListener, WindowListener {
	JPanel middlePanel;
	JPanel buttonPanel;
	Driver driver = Driver.getInstance();
	JRadioButton[] choices;
	ButtonGroup radioButtons;
	Vector myPrompts;
	PromptItem promptItem;
	FeButton okButton, cancelButton;
	int size;
	Font font = driver.getFont();
	Thread child;
	Thread parent;

	public SelectLanguage( Vector someItems ) {
		super("Novell");
		myPrompts = someItems;
		// With a null Vector no window is built and the constructor returns at once, without
		// waiting.
		if ( myPrompts == null ) {
			return;
		}
		// build the frame on a secondary thread and block until a choice is saved
		parent = Thread.currentThread();
		child = new Thread(this);
		child.start();
		try {
			synchronized (parent) {
				// The wait releases the parent's monitor and returns once saveSelection calls
				// notify on the same Thread object, so the caller reads the selected flags only
				// after OK; an interrupt also ends the wait silently.
				parent.wait();
			}
		} catch (InterruptedException ee) {}
	}

	public void run() {
		getContentPane().setLayout(new BorderLayout(15, 15));
		middlePanel = new JPanel();
		buttonPanel = new JPanel();
		addWindowListener(this);
		size = myPrompts.size();
		// The grid always has at least six rows: 3 prompts give 6 rows with 3 empty cells, while 8
		// prompts give 8 rows.
		if ( size < 6 ) {
			middlePanel.setLayout(new GridLayout(6,1));
		} else {
			middlePanel.setLayout(new GridLayout(size,1));
		}
		choices = new JRadioButton[size];
		radioButtons = new ButtonGroup();
		for(int i=0; i < size; i++) {
			promptItem = (PromptItem)myPrompts.elementAt(i);
			choices[i] = new JRadioButton(promptItem.prompt, false);
			middlePanel.add(choices[i]);
			radioButtons.add( choices[i] );
		}
		getContentPane().add(middlePanel, BorderLayout.CENTER );
		okButton = new FeButton("Ok");
		okButton.addActionListener(this);
		cancelButton = new FeButton(" Cancel");
		cancelButton.addActionListener(this);
		okButton.setFont(font);
		cancelButton.setFont(font);
		buttonPanel.setLayout( new FlowLayout(FlowLayout.RIGHT, 10, 10));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		getContentPane().add( buttonPanel, BorderLayout.SOUTH );
		setSize( 400, 500 );
		pack();
		setVisible( true );
	}

	/**
	 * Pads the insets by 10 pixels on top and right and 7 on the left, leaving the bottom
	 * unchanged.
	 */
	public Insets  getInsets() {
		Insets insets = super.getInsets();
		return new Insets(insets.top + 10, insets.left + 7, insets.bottom,
								insets.right + 10);
	}

	public void setVisible( boolean visible ) {
		if ( visible) {
			Dimension scrDim = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension crlDim = getSize();
			// Centers on screen: a 300x200 frame on a 1024x768 screen goes to (362, 284).
			setLocation((scrDim.width - crlDim.width)/2,
				(scrDim.height - crlDim.height)/2);
		}
		super.setVisible(visible);
	}

	public void actionPerformed( ActionEvent event ) {

		Object object = event.getSource();
		if ( object == okButton ) {
			saveSelection();
		} else {
			if (object == cancelButton) {
				// Cancel ends the whole JVM with status 0 instead of returning to the waiting
				// caller.
				System.exit(0);
			}
		}
	}

	public void saveSelection() {
		// If no button is selected, no item is marked, but the caller is still released.
		for(int i=0; i < size; i++) {
			if ( choices[i].isSelected() ) {
				promptItem = (PromptItem)myPrompts.elementAt(i);
				promptItem.selected = true;
			}
		}
		this.setVisible(false);
		this.dispose();
		synchronized (parent) {   // wake the waiting constructor
			parent.notify();
		}
	}

	public void windowClosing( WindowEvent event ) {
		System.exit(0);
	}

	public void windowClosed( WindowEvent event ){}
	public void windowOpened ( WindowEvent event ){}
	public void windowDeiconified( WindowEvent event ){}
	public void windowIconified( WindowEvent event ){}
	public void windowActivated( WindowEvent event ){}
	public void windowDeactivated( WindowEvent event ){}
}
