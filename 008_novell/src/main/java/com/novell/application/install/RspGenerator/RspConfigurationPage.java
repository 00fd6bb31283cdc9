/*
 * Builds the generator page for general response-file settings: a server-or-blade choice that sets
 * the install state, a yes/no silent pair, and a relogin password field. onTop fills the controls
 * through readResponseFile. onNext stores them through writeResponseFile and returns true in every
 * case. Both methods fetch the ResponseFile from the Generator and do nothing when it is null.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class  RspConfigurationPage 
	extends PropertyPanel
	implements ItemListener 
{
	MultiLineLabel bladeLabel;
	MultiLineLabel silentLabel;
	MultiLineLabel sourcePwdLabel;
	ToolKit tk;
	Font font;
	PropertiesMsgFile mf;
	InstallLog log;

	JRadioButton bblade;
	JRadioButton bserver;
	JRadioButton syes; 
	JRadioButton sno;
	ButtonGroup bladeBg;
	ButtonGroup silentBg;

	JTextField sourcePwd;
	Generator rspGen;

	RspConfigurationPage(Generator gen) 
	{
		super("","","rspConfig");
		rspGen = gen;
		mf = new PropertiesMsgFile("Generator");
		setTitle(mf.getMessage("RspConfigurationPage.Title"));
		tk = new ToolKit();
		font = tk.getFont();
		// The names in this string must match the keys passed to add at the end of the
		// constructor. The server and blade buttons are indented 20 from the label. The password
		// label sits 60 below the bottom of the blade label, which leaves room for the two
		// buttons.
		String constraints = "bladeLabel.top=form.top," +
							"bladeLabel.left=form.left," +
							"bladeLabel.right=form.right," +
							"server.top=bladeLabel.bottom," +
							"server.right=form.right," +
							"server.left=bladeLabel.left+20," +
							"blade.top=server.bottom," +
							"blade.right=server.right," +
							"blade.left=server.left," + 
							"sourcePwdLabel.top=bladeLabel.bottom+60," + 
							"sourcePwdLabel.left=bladeLabel.left," +
							"sourcePwdLabel.right=form.right," +
							"sourcePwd.top=sourcePwdLabel.bottom+5," +
							"sourcePwd.right=sourcePwdLabel.right," +
							"sourcePwd.left=sourcePwdLabel.left";

		this.setLayout(new XmFormLayout(constraints));

		log = Driver.getInstance().getLogFile();

		bladeLabel = new MultiLineLabel(mf.getMessage("RspConfigurationPage.BladeLabel"));
		bladeLabel.setFont(font);
		bladeBg = new ButtonGroup();
		bserver = new JRadioButton(mf.getMessage("RspConfigurationPage.Server"), true);
		bblade = new JRadioButton(mf.getMessage("RspConfigurationPage.Blade"));
		bladeBg.add(bserver);
		bserver.addItemListener(this);
		bserver.setFont(font);
		bladeBg.add(bblade);
		bblade.addItemListener(this);
		bblade.setFont(font);

		silentLabel = new MultiLineLabel(mf.getMessage("RspConfigurationPage.Silent"));
		silentLabel.setFont(font);
		silentBg = new ButtonGroup();
		syes = new JRadioButton(mf.getMessage("RspConfigurationPage.Yes"), true);
		syes.setFont(font);
		sno = new JRadioButton(mf.getMessage("RspConfigurationPage.No"));
		sno.setFont(font);
		silentBg.add(syes);
		silentBg.add(sno);

		sourcePwdLabel = new MultiLineLabel(mf.getMessage("RspConfigurationPage.SourcePwd"));
		sourcePwd = new JTextField();
		sourcePwd.setFont(font);

		this.add("bladeLabel", bladeLabel);
		this.add("server", bserver);
		this.add("blade", bblade);
		this.add("sourcePwdLabel", sourcePwdLabel);
		this.add("sourcePwd", sourcePwd);
	}
	/**
	 * Disabling the silent pair forces syes selected, while enabling it keeps the current choice.
	 */
	public void setSilentEnabled(boolean state) 
	{
		syes.setEnabled(state);
		sno.setEnabled(state);
		if (state == false)
			syes.setSelected(true);
	}
	public void itemStateChanged(ItemEvent event) 
	{
		Object src = event.getSource();
		if (src instanceof JRadioButton) {
		}
	}
	public boolean onNext() 
	{
		writeResponseFile();
		return true;
	}
	public void onTop(boolean state)
	{
		readResponseFile();
	}
	/**
	 * An Install State of Second, in any letter case, selects blade. Any other non-empty value
	 * selects server, and an empty or missing value keeps the current selection. The password
	 * field is set only from a non-empty value.
	 */
	private void readResponseFile()
	{
		ResponseFile rf = rspGen.getResponseFile();
		if (rf != null) {
			String tmp = rf.getString("Initialization", "Install State");
			if (tmp != null && !tmp.equals("")) {
				if (tmp.equalsIgnoreCase("Second")) {
					bblade.setSelected(true);
				} else {
					bserver.setSelected(true);
				}
			}
			tmp = rf.getString("NWI:MISC", "Relogin Password");
			if (tmp != null && !tmp.equals(""))
				sourcePwd.setText(tmp);
		}
	}

	/**
	 * Install State is written as Second when blade is selected and as First otherwise, matching
	 * what readResponseFile expects. The silent, closeScreen, Reboot and allowCloseScreen settings
	 * are fixed literals rather than values read from the silent buttons. The password is written
	 * even when it is empty.
	 */
	private void writeResponseFile()
	{
		ResponseFile rf = rspGen.getResponseFile();

		if (rf != null) {
			if (bblade.isSelected())
				rf.putString("Initialization", "Install State", "Second");
			else
				rf.putString("Initialization", "Install State", "First");
			rf.putString("NOVELL:NOVELL_ROOT:1.0.0", "silent", "true");
			rf.putString("NOVELL:NOVELL_ROOT:1.0.0", "closeScreen",
									"SilentCloseScreen");
			rf.putString("Novell:NOVELL_ROOT:1.0.0", "Reboot", "true");
			rf.putString("Novell:NOVELL_ROOT:1.0.0", "allowCloseScreen", "true");
			rf.putString("NWI:MISC", "Relogin Password", sourcePwd.getText());
		}
	}

}
