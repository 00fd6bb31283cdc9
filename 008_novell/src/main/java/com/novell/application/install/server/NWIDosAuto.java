/*
 * Shows a DOS autoexec file as two text views: a read-only view of its original lines and an
 * editable view of its current lines. An arrow button copies text selected on the left over the
 * selection on the right. onTop fills both views once per visit, guarded by the initialized flag,
 * and keeps the loaded editable text in origfile. onNext compares the edited text with that
 * snapshot and writes back only if it differs. onNext and onCancel both reset the flag, so the
 * next visit reloads from the install node's dosAuto file.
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

import java.awt.Container;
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

public class NWIDosAuto 
	extends PropertyPanel 
	implements ActionListener, MouseMotionListener
{

/* 
 * This is the Dos Autoexec.bat tab code.
 */		

	MultiLineLabel title;
	DescriptionPanel oldBox;
	DescriptionPanel newBox;
	JTextArea oldedit;
	JTextArea newedit;
	JScrollPane paneOld;
	JScrollPane paneNew;
	String clipbrd;
	/**
	 * Snapshot of the editable text taken in onTop; onNext compares against it to detect edits.
	 */
	String origfile;

	JButton arrow;
	
	
	InstallLog log;
	PropertiesMsgFile mf;
	/**
	 * Set true on the first drag in the old box, so the arrow is enabled once and never disabled
	 * again.
	 */
	boolean buttonenabled = false;
	NWIInstallNode fsinst;
	
	String panelc;
	String titlec;
	InstallLocale displayLocale;

	/**
	 * True from loading in onTop until onNext or onCancel; it stops a repeated onTop from
	 * overwriting the user's edits.
	 */
	private boolean initialized = false;
	Font font;

    private static final String ARROW_IMAGE = "images/arrow_right.gif";
    private ZipImage zipimg = null;
    Image arrowImage = null;
    ImageIcon arrowImageIcon;
	
	NWIDosAuto (NWIInstallNode fsinst, String ext) 
	{
		super("","","config.sys");
		
		displayLocale = new InstallLocale();
		mf =  new PropertiesMsgFile(displayLocale,"server", null);
		setTitle(mf.getMessage("NWIDosAuto.title"));
	
	
		log = Driver.getInstance().getLogFile();
		this.fsinst = fsinst;

		panelc = mf.getMessage("NWIAuto.panelc");
		titlec = mf.getMessage("NWILanguagePage.titlec");
	
		setLayout(new XmFormLayout(panelc));
	
	/* Add Title */
		final ToolKit tk = new ToolKit();
		font = tk.getFont();

		title = new MultiLineLabel(mf.getMessage("NWIAuto.intro"));
		title.setFont(font);
		add("Title", title);
	
	/* Add Edit Boxes */

		oldBox = new DescriptionPanel ("Autoexec." + ext);
		oldBox.setLayout(new XmFormLayout(titlec));
		oldedit = new JTextArea();
		oldedit.setEditable(false);
		paneOld = new JScrollPane(oldedit);;
		oldBox.add("Component", paneOld);
		oldedit.addMouseMotionListener(this);
	
		zipimg = new ZipImage();
		arrowImage = zipimg.getImage(getClass(),ARROW_IMAGE);
		arrowImageIcon = new ImageIcon(arrowImage);
		arrow = new JButton(arrowImageIcon);
		arrow.setFont(font);
		// Starts disabled; mouseDragged enables it after the first drag in the old box.
		arrow.setEnabled(false);
		arrow.addActionListener(this);
	
		// Always titled Autoexec.bat, while the left box label uses the extension passed to the
		// constructor.
		newBox = new DescriptionPanel ("Autoexec.bat");
		newBox.setLayout(new XmFormLayout(titlec));
		newedit = new JTextArea();
		paneNew = new JScrollPane(newedit);
		newBox.add("Component", paneNew);
	
		add("OldNCF", oldBox);
		add("ArrowButton", arrow);
		add("NewNCF", newBox);
	}


	/* The DOS file this tab edits. */
	com.novell.application.install.util.NetWareDosConfigFile dosFile()
	{
		return fsinst.dosAuto;
	}

	/* 
	 * Here, we take the text selected in the old box and copy it into our Edit box.
	 */
	public void actionPerformed(ActionEvent e) 
	{

		Object src = e.getSource();

		if (src == arrow)
		{
			// Null when nothing is selected, so pressing the arrow then changes nothing.
			String srcData = oldedit.getSelectedText();
			if (srcData != null)
			{
				clipbrd = new String(srcData);
				int startpos = newedit.getSelectionStart();
				int endpos = newedit.getSelectionEnd();
				// Overwrites the selection in the new box, or inserts at the caret when start
				// equals end.
				newedit.replaceRange(clipbrd,startpos,endpos);
			}
			
		}
	}


	public void mouseMoved (MouseEvent e) 
	{

	}

	
	/* 
	 * Enable the arrow button once the user drags in the old text box.
	 */
	public void mouseDragged (MouseEvent e) 
	{
		Object src = e.getSource();
		if (!buttonenabled)
		{
			if ( src == oldedit)
			{
				buttonenabled = true;
				arrow.setEnabled(true);
			}
		}
	}


	public boolean onCancel() 
	{
		initialized = false;
		return true;
	}



	public boolean onNext()
	{

		int i = 0;
		String line;

		// origfile is assigned only in onTop, so this expects onTop to have run first.
		if( !origfile.equals(newedit.getText()))
		{
			((ConfigFileEditor)dosFile()).clearCFBuffer();

			BufferedReader data = new BufferedReader(new StringReader(newedit.getText()));
			try
			{
				while((line = data.readLine()) != null)
				{
					((ConfigFileEditor)dosFile()).insertLine(line,i);
					i++;
				}
			}
	
			catch (IOException e)
			{
				log.writeLogFile(this,4,3,
					 "NWIDosAuto threw IOException in reading string in memory" +
					 "-memory corruption?");
				// The IOException is logged first, then the install is aborted.
				Driver.getInstance().abortError(e);
			}
		}
		
		initialized = false;

		return true;

	}

	public void onTop (boolean next)
	{
	
		/*
		 * We load both the original and the current contents of the autoexec.bat.
		 */
		int i = 0;
		String line;
		if ( !initialized)
		{
			StringBuffer sb = new StringBuffer();
			// A line gets the platform separator appended unless it already ends with one, so each
			// line shows on its own row.
			String sep = System.getProperty("line.separator");
			
			// Reads the file's original lines from index 0 until readLineOriginal returns null.
			for(  ; (line = ((ConfigFileEditor)dosFile()).readLineOriginal(i)) != null; i++ )	
			{
				if (!line.endsWith(sep))
					sb.append(line+sep);
				else
					sb.append(line);
			}
			oldedit.setText(sb.toString());

			sb = null;
			sb = new StringBuffer();
			for( i = 0; ( line = ((ConfigFileEditor)dosFile()).readLine(i)) != null; i++)	
			{
				if (!line.endsWith(sep))
					sb.append(line+sep);
				else
					sb.append(line);
			}
			newedit.setText(sb.toString());
			// Taken after newedit is filled, so an unchanged page writes nothing back in onNext.
			origfile = new String(sb.toString());
			initialized = true;
		}
		
		newedit.requestFocus();

	}

}
