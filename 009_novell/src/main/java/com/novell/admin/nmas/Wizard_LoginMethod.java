package com.novell.admin.nmas;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.TableCellIcon;
import com.novell.plugin.imanutil.TableCellText;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIWizard;
import com.novell.plugin.imanutil.tags.Table;

/**
 * Four-page wizard (file, license, name, results) that installs or updates an NMAS login method
 * through one shared installer.
 */
public final class Wizard_LoginMethod extends UIWizard {
	private WizardPage_LoginMethod_File m_filePage;
	private WizardPage_LoginMethod_License m_licensePage;
	private WizardPage_LoginMethod_Name m_namePage;
	private LoginMethodInstaller m_installer;

	public Wizard_LoginMethod(ObjectEntry treeOE, UIContext context) {
		super("NMAS.LoginMethodWizard", context, "");

		// obtain a reference to the object entry for the current eDirectory tree,
		// which gives access to the tree's namespace

		ObjectEntry treeObject = (ObjectEntry) context.getTaskContext()
				.getAuthenticationBroker().getAPIObject("NDSNamespace");

		// obtain the particular object installer for NMAS Login Methods
		setMethodInstaller(new LoginMethodInstaller(context,
				(NDSNamespace) treeObject.getNamespace()));

		// hand the selected object entry to the installer
		getMethodInstaller().setUpdateOE(treeOE);

		// All three input pages share the same installer instance, so state gathered on one page
		// is visible to the others and to doFinishButton.
		setFilePage(new WizardPage_LoginMethod_File(getUIContext(),
				getMethodInstaller()));
		setLicensePage(new WizardPage_LoginMethod_License(getUIContext(),
				getMethodInstaller()));
		setNamePage(new WizardPage_LoginMethod_Name(getUIContext(),
				getMethodInstaller()));

		add(getFilePage());
		add(getLicensePage());
		add(getNamePage());
		// The results page goes last because doFinishButton advances to it only after creation
		// succeeds.
		add(new WizardPage_LoginMethod_Results(getUIContext()));
	}

	public LoginMethodInstaller getMethodInstaller() {
		return m_installer;
	}

	public void setMethodInstaller(LoginMethodInstaller installer) {
		m_installer = installer;
	}

	/**
	 * Creates the login method object and, on success, moves on to the
	 * results page.
	 */
	public boolean doFinishButton() {
		// Success means the installer returned a non-null object; on failure the wizard stays on
		// the current page.
		boolean result = null != getMethodInstaller().createLoginMethodObject();
		if (result)
			doNextButton();
		return result;
	}

	public WizardPage_LoginMethod_File getFilePage() {
		return m_filePage;
	}

	private void setFilePage(WizardPage_LoginMethod_File page) {
		m_filePage = page;
	}

	/**
	 * The page that allows user to enter a license code for the method
	 * 
	 **/
	public WizardPage_LoginMethod_License getLicensePage() {
		return m_licensePage;
	}

	private void setLicensePage(WizardPage_LoginMethod_License page) {
		m_licensePage = page;
	}

	public WizardPage_LoginMethod_Name getNamePage() {
		return m_namePage;
	}

	private void setNamePage(WizardPage_LoginMethod_Name page) {
		m_namePage = page;
	}

	/**
	 * Like the title of the wizard - "NMAS Login Method Wizard". Similarly, uses
	 * getString() to retrieve content from the locale-specific property file.
	 */
	public String getPrefixTemplate() {
		return StringUtil.getString("NMAS.Wiz.SubHeader.Prefix", getUIContext());
	}

	/**
	 * Like the title that goes in the blue bar - "NMAS Login Method Wizard".
	 * Similarly, uses getString() to retrieve content from the locale-specific
	 * property file.
	 */
	public String getHeaderText() {
		String strHeaderText = null;

		// The header text depends on whether the installer is updating an existing method or
		// creating a new one.
		if (getMethodInstaller().isUpdatingMethod())
			strHeaderText = StringUtil.getString("NMAS.LoginMethod_Wizard_Header_Update", getUIContext());
		else
			strHeaderText = StringUtil.getString("NMAS.LoginMethod_Wizard_Header", getUIContext());
				
			return strHeaderText;
	}

	/**
	 * Override this to add initialization.
	 */
	public void init() {
	}

	/**
	 * Row count must match exactly what is filled in below: 1 for the method, plus 1 if a sequence
	 * was auto-created, plus one per plugin result. For example a sequence plus 3 plugin results
	 * gives 5 rows.
	 */
	public Table getWizardResults() {
		// determine how many rows of data are needed
		int rowCount = 1;
		LoginMethodInstaller installer = getMethodInstaller();
		if (installer.autoCreateSequenceRequested())
			rowCount++;

		String[] pluginResults = installer.getPluginResults();

		// This condition must stay identical to the one guarding the plugin rows, or the table
		// size and filled rows disagree.
		if (installer.hasPlugin() && null != pluginResults
				&& 0 < pluginResults.length)
			rowCount += pluginResults.length;

		Table table = new Table(rowCount, 2);
		String strSuccess = StringUtil.getString("NMAS.WIZARD_RESULT_SUCCESS", getUIContext());
		String strFailure = StringUtil.getString("NMAS.WIZARD_RESULT_FAILURE", getUIContext());
		int row = 0;
		table.setTableCell(row, 0, new TableCellText(StringUtil.getString("NMAS.WIZARD_RESULT_LOGIN_METHOD", getUIContext())));
		// The method row always reports success, since this table is reached only after creation
		// succeeded.
		table.setTableCell(row, 1, new TableCellText(strSuccess));
		table.getTableCell(row, 1).setAlignment("left");

		row++;
		if (installer.autoCreateSequenceRequested()) {
			table.setTableCell(row, 0,new TableCellText(StringUtil.getString("NMAS.WIZARD_RESULT_LOGIN_SEQUENCE", getUIContext())));
			boolean success = installer.loginSequenceCreated();
			table
					.setTableCell(row, 1, new TableCellText((success) ? strSuccess
									: strFailure));
			table.getTableCell(row, 1).setAlignment("left");

			row++;
		}

		if (installer.hasPlugin() && null != pluginResults
				&& 0 < pluginResults.length) {
			for (int i = 0; i < pluginResults.length; i++, row++) {
				// only the first row gets the header label
				if (0 == i)
					table.setTableCell(row, 0, new TableCellText(StringUtil.getString("NMAS.WIZARD_RESULT_IMAN_PLUGIN", getUIContext())));
				else
					table.setTableCell(row, 0, new TableCellText(""));

				table.setTableCell(row, 1, new TableCellText(pluginResults[i]));
				table.getTableCell(row, 1).setAlignment("left");
			}

			// a plugin was involved, so show the restart iManager message
			getUIContext().getRequest().setAttribute("ShowRestartiManagerMessage", "true");

		}

		return table;
	}

	public String getIconURL() {
		return TableCellIcon.findIconURL("dev/dir/SAS_NMAS_Login_Method.gif");
	}

	public String getHelpURL() {
		return null;
	}
}
