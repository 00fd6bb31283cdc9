/*
 * Reuses the Autoexec.bat tab and changes only its texts and box titles. dosFile is overridden so
 * the inherited editing works on the install node's dosConfig.
 */
package com.novell.application.install.server;

import com.novell.application.install.util.NetWareDosConfigFile;

import javax.swing.border.TitledBorder;

/**
 * The DOS Config.sys tab: the Autoexec.bat tab's editor on the install node's config.sys.
 */
public class NWIDosConfig extends NWIDosAuto
{
	NWIDosConfig (NWIInstallNode fsinst, String ext)
	{
		super(fsinst, ext);
		setTitle(mf.getMessage("NWIDosConfig.title"));
		title.setText(mf.getMessage("NWIDosConfig.intro"));
		((TitledBorder)oldBox.getBorder()).setTitle("Config." + ext);
		((TitledBorder)newBox.getBorder()).setTitle("Config.sys");
	}

	NetWareDosConfigFile dosFile()
	{
		return fsinst.dosConfig;
	}
}
