/*
 * Lets the user edit the server's autoexec configuration next to its original contents: the
 * original lines from fsinst.ancf fill a read-only text area and the current lines fill an
 * editable one. Dragging in the original area enables the arrow button, which copies the text
 * selected there over the selection in the editable area. onTop loads both areas once per visit
 * and keeps a snapshot of the editable text. onNext compares the edited text with that snapshot
 * and, only when they differ, rewrites the editor's buffer line by line, so onTop must run before
 * onNext. onCancel and onNext clear the loaded flag so the next visit reloads both areas.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class NWIAuto extends PropertyPanel
		implements ActionListener, MouseMotionListener {
	MultiLineLabel title;
	DescriptionPanel oldBox, newBox;
	JTextArea oldedit, newedit;
	JScrollPane paneOld, paneNew;
	String clipbrd;
	/**
	 * Snapshot of the editable text as onTop loaded it; onNext writes back only when the text area
	 * no longer equals it.
	 */
	String origfile;
	JButton arrow;
	InstallLog log;
	PropertiesMsgFile mf;
	/**
	 * Set by the first drag in the original area and never cleared, so the arrow stays enabled
	 * from then on.
	 */
	boolean buttonenabled=false;
	NWIInstallNode fsinst;
	String panelc;
	String titlec;
	InstallLocale displayLocale;
	/**
	 * Stays true from a load in onTop until onNext or onCancel, so showing the page again without
	 * passing either keeps the user's edits instead of reloading.
	 */
	private boolean initialized=false;
	Font font;
	
	private static final String ARROW_IMAGE="images/arrow_right.gif";
	private ZipImage zipimg=null;
	Image arrowImage = null;

	ImageIcon arrowImageIcon;

	NWIAuto (NWIInstallNode fs) {
		super("","autoexecproperties.html","autoexec");
		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(displayLocale,"server",null);
		setTitle(mf.getMessage("NWIAuto.title"));
		
		log = Driver.getInstance().getLogFile();
		fsinst=fs;
		panelc=mf.getMessage("NWIAuto.panelc");
		titlec=mf.getMessage("NWILanguagePage.titlec");
		setLayout(new XmFormLayout(panelc));
	
		ToolKit tk = new ToolKit();
		font=tk.getFont();
		
		title=new MultiLineLabel(mf.getMessage("NWIAuto.intro"));
		title.setFont(font);
		add("Title",title);		
	
		oldBox = new DescriptionPanel("Autoexec.org");
		oldBox.setLayout(new XmFormLayout(titlec));
		oldedit = new JTextArea();
		oldedit.setEditable(false);
		paneOld= new JScrollPane(oldedit);

		oldBox.add("Component",paneOld);
		oldedit.addMouseMotionListener(this);
	
		zipimg=new ZipImage();
		arrowImage = zipimg.getImage(getClass(),ARROW_IMAGE);
		arrowImageIcon = new ImageIcon(arrowImage);
		arrow = new JButton(arrowImageIcon);
		arrow.setFont(font);
		// Starts disabled; mouseDragged enables it after the first drag inside the original text
		// area, since a selection there is what the button copies.
		arrow.setEnabled(false);
		arrow.addActionListener(this);

		newBox = new DescriptionPanel("Autoexec.ncf");
		newBox.setLayout(new XmFormLayout(titlec));
		newedit = new JTextArea();
		paneNew= new JScrollPane(newedit);
	
		newBox.add("Component",paneNew);

		add("OldNCF",oldBox);
		add("ArrowButton",arrow);
		add("NewNCF",newBox);

	}
	public void actionPerformed (ActionEvent e) {
		Object src=null;
		src=e.getSource();

		// copy the selection of the original file over the selection in the new file
		if (src == arrow) {
			String srcData = oldedit.getSelectedText();
			if (srcData != null) {
				clipbrd=new String(srcData);
				// With no selection in the new area the start equals the end, so the copied text
				// is inserted at the caret and nothing is replaced.
				int startpos=newedit.getSelectionStart();
				int endpos=newedit.getSelectionEnd();
				newedit.replaceRange(clipbrd,startpos,endpos);
			}
		}

	}
	public void mouseDragged(MouseEvent e) {
		Object src=e.getSource();
		if (!buttonenabled) {
			if (src==oldedit) {
				buttonenabled=true;
				arrow.setEnabled(true);
			}
		}
	}
	public void mouseMoved (MouseEvent e) {
	}
	public boolean onCancel() {
		initialized = false;
		return true;
	}
	public boolean onNext () {
		int i=0;
		String line;
		// rewrite the config buffer only when the text was changed
		if (!origfile.equals(newedit.getText())) {
			((ConfigFileEditor)fsinst.ancf).clearCFBuffer();
			// BufferedReader.readLine drops line terminators, so each line goes into the buffer
			// without a separator, numbered from 0 in text order.
			BufferedReader data = new BufferedReader(new StringReader(newedit.getText()));
			try {
				while ((line=data.readLine()) != null) {
					((ConfigFileEditor)fsinst.ancf).insertLine(line,i++);
				}
			}
			catch (IOException e) {
				// Reading an in-memory string is not expected to fail, so this path is logged and
				// then aborts the install.
				log.writeLogFile(this, 4, 3, "NWIAuto threw IOException in reading string in memory-memory corruption?");
				Driver.getInstance().abortError(e);
			}
		}
		initialized = false;
		return true;
	}
	public void onTop(boolean next) {

		String line;
		int i=0;

		StringBuffer sb = null;
		String sep = System.getProperty("line.separator");
		
		if (!initialized) {
			sb = new StringBuffer();
			while ((line=((ConfigFileEditor)fsinst.ancf).readLineOriginal(i)) != null) {
				i++;
				// A line without the platform separator gets one appended so that each line shows
				// on its own row, e.g. "LOAD X" becomes "LOAD X" plus the separator.
				if (!(line.endsWith(sep))) {
					sb.append(line+sep);
				}
				else
					sb.append(line);
			}
			oldedit.setText(sb.toString());	
			sb = null;
			sb = new StringBuffer();
			i=0;
			while ((line=((ConfigFileEditor)fsinst.ancf).readLine(i)) != null) {
				i++;
				if (!(line.endsWith(sep))) {
					sb.append(line+sep);
				}
				else
					sb.append(line);
			}
			newedit.setText(sb.toString());	
			// Taken after the same formatting as the editable area, so a page the user did not
			// change compares equal in onNext and the buffer is left untouched.
			origfile = new String(sb.toString());
			initialized = true;
		}
		newedit.requestFocus();
	}

}
