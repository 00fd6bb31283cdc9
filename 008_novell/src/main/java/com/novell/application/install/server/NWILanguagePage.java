/*
 * Both combo boxes list the install node's langvector in its own order, so a combo index is also a
 * langvector index; onNext relies on this to map a selection back to a language. onTop copies the
 * node's current ids into the boxes only while initialized is false. onNext and onCancel clear
 * that flag, so the next showing reads the node again.
 */
package com.novell.application.install.server;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;

import javax.swing.JComboBox;

/**
 * Wizard page choosing the server language and the admin user's language from the languages
 * the install node read from the response file (langvector of NWILangStruct).
 */
public class NWILanguagePage extends PropertyPanel {
	NWIInstallNode fsinst;
	PropertiesMsgFile mf;
	JComboBox serverLang;
	JComboBox adminLang;
	private boolean initialized = false;

	NWILanguagePage(NWIInstallNode fsnode) {
		super("", "serverproperties.html", "language");
		fsinst = fsnode;
		mf = new PropertiesMsgFile(new InstallLocale(), "server", null);
		setTitle(mf.getMessage("NWILanguagePage.title"));
		String titlec = mf.getMessage("NWILanguagePage.titlec");
		setLayout(new XmFormLayout(mf.getMessage("NWILanguagePage.panelc")));
		Font font = new ToolKit().getFont();

		MultiLineLabel intro = new MultiLineLabel(mf.getMessage("NWILanguagePage.prompt"));
		intro.setFont(font);
		add("Title", intro);

		serverLang = new JComboBox();
		adminLang = new JComboBox();
		for (int i = 0; i < fsinst.langvector.size(); i++) {
			// Both boxes get the same items in the same order. The lists are fixed at
			// construction, so later changes to langvector are not shown.
			String name = langName(((NWILangStruct) fsinst.langvector.elementAt(i)).langid);
			serverLang.addItem(name);
			adminLang.addItem(name);
		}
		DescriptionPanel serverBox = new DescriptionPanel(mf.getMessage("NWILanguagePage.serverLang"));
		serverBox.setLayout(new XmFormLayout(titlec));
		serverBox.add("Component", serverLang);
		add("ServerBox", serverBox);
		DescriptionPanel adminBox = new DescriptionPanel(mf.getMessage("NWILanguagePage.adminLang"));
		adminBox.setLayout(new XmFormLayout(titlec));
		adminBox.add("Component", adminLang);
		add("AdminBox", adminBox);
	}

	private String langName(int id) {
		// The key is the prefix plus the decimal id; for example, id 4 looks up
		// "NWILanguagePage.cldirlangid4".
		return mf.getMessage("NWILanguagePage.cldirlangid" + id);
	}

	/**
	 * Linear search that returns the first matching position, or -1 when the id is not in
	 * langvector.
	 */
	private int indexOf(int id) {
		for (int i = 0; i < fsinst.langvector.size(); i++)
			if (((NWILangStruct) fsinst.langvector.elementAt(i)).langid == id)
				return i;
		return -1;
	}

	public boolean onCancel() {
		initialized = false;
		return true;
	}

	public void onTop(boolean next) {
		if (!initialized) {
			int s = indexOf(fsinst.curlangid);
			int a = indexOf(fsinst.adminlangid);
			// An id not in the list leaves the box at its existing selection, which is the first
			// item after construction.
			if (s >= 0)
				serverLang.setSelectedIndex(s);
			if (a >= 0)
				adminLang.setSelectedIndex(a);
			initialized = true;
		}
	}

	/**
	 * The chosen server language replaces the former one in the profile's language filter and
	 * decides whether the VGA display module is loaded.
	 */
	public boolean onNext() {
		int s = serverLang.getSelectedIndex();
		if (s >= 0) {
			NWILangStruct ls = (NWILangStruct) fsinst.langvector.elementAt(s);
			// The filter changes only when the language changes. The old id is switched off before
			// the new one is switched on, and curlangid is updated last because the first call
			// needs the old value.
			if (ls.langid != fsinst.curlangid) {
				fsinst.setLanguageFilterItem(fsinst.curlangid, false);
				fsinst.setLanguageFilterItem(ls.langid, true);
				fsinst.curlangid = ls.langid;
			}
			// Copied even when the language is unchanged.
			fsinst.usesvgadisp = ls.usesvgadisp;
		}
		int a = adminLang.getSelectedIndex();
		if (a >= 0)
			fsinst.adminlangid = ((NWILangStruct) fsinst.langvector.elementAt(a)).langid;
		initialized = false;
		return true;
	}
}
