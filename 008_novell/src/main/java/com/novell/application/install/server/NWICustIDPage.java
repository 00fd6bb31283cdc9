/*
 * Page where the user sets the server ID held by fsinst. The constructor seeds the field and
 * fsinst from the static NWIInstallNode.sipxnum when it is set, or else from a random hexadecimal
 * number. onNext checks the typed ID and saves it to fsinst. onTop re-applies the preset on the
 * first show after construction or after leaving the page.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.IPXTextField;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.util.Random;

public class NWICustIDPage extends PropertyPanel {
	IPXTextField idnum;
	NWIInstallNode fsinst;
	PropertiesMsgFile mf;
	DescriptionPanel titleBox;
	String panelc;
	String titlec;
	InstallLocale displayLocale;
	/**
	 * Cleared by onNext and onCancel so that onTop re-applies the preset on the next show.
	 */
	private boolean initialized=false;
	Font font;
	ToolKit tk;
	
	NWICustIDPage(NWIInstallNode fsnode) {
	
		super("","serverproperties.html","serverid");
		
		fsinst=fsnode;
		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(displayLocale,"server",null);
		setTitle(mf.getMessage("NWICustIDPage.serverTitle"));
		panelc=mf.getMessage("NWICustIDPage.panelc");
		titlec=mf.getMessage("NWICustIDPage.titlec");
		setLayout(new XmFormLayout(panelc));
		tk = new ToolKit();
		font = tk.getFont();
	
		MultiLineLabel intro=new MultiLineLabel(mf.getMessage("NWICustIDPage.prompt"));
		intro.setFont(font);
		add("Title",intro);	

		titleBox= new DescriptionPanel(mf.getMessage("NWICustIDPage.boxTitle"));
		titleBox.setLayout(new XmFormLayout(titlec));
		idnum = new IPXTextField();
		titleBox.add("Textfield",idnum);
		add("Box",titleBox);	
		
		// without a preset server ID, propose a random hex one
		String temp;
		if (NWIInstallNode.sipxnum != null) {
			// The preset is stored uppercased in fsinst but shown in the field exactly as given.
			fsinst.setIpxnum(NWIInstallNode.sipxnum.toUpperCase());
			idnum.setText(NWIInstallNode.sipxnum);
		} else {
			Random rand = new Random();
			// Integer.toHexString gives the two's-complement digits without leading zeros, so the
			// ID has 1 to 8 digits, e.g. -1 gives "ffffffff", uppercased to "FFFFFFFF", and 255
			// gives "FF".
			temp = Integer.toHexString(rand.nextInt());
			temp = temp.toUpperCase();
			idnum.setText(temp);
			fsinst.setIpxnum(temp);
		}
			
	}

	public boolean onCancel() {
		initialized = false;
		return true;
	}
	public boolean onNext () {
		String temp1 = idnum.getText();
		// An empty or over-8-character ID brings up a message box and returns false so the page is
		// not left; the characters themselves are not checked here.
		if (temp1 == null || temp1.equals("") || temp1.length() > 8) {
			new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),mf.getMessage("NWICustIDPage.serverTitle"),mf.getMessage("NWICustIDPage.msgBoxError"));
			return false;
		}
		System.out.println("Called onNext() in custidpage, saving "+temp1);
		// The typed text is saved as it stands, without the uppercasing applied to generated or
		// preset IDs.
		fsinst.setIpxnum(temp1);
		initialized = false;
		return true;
	}
	public void onTop(boolean next) { 

		if (!initialized) {
			// The first show after construction or after leaving the page resets the field to the
			// static preset when one exists; otherwise the proposed or typed ID is kept.
			if (NWIInstallNode.sipxnum != null)
				idnum.setText(NWIInstallNode.sipxnum);
			System.out.println("setting idnum to "+NWIInstallNode.sipxnum); 	
			initialized = true;
		}
		System.out.println("onTop in NWICustIDPage getCurrentSection() is "+tk.getCurrentSection()); 
	}		
}
