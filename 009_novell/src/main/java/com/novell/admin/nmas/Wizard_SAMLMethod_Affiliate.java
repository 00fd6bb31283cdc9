/*
 * Runs a one-page wizard that adds a SAML affiliate to a method model. The constructor registers a
 * single WizardPage_SAMLMethod_Affiliate, and the finish button hands creation to that page.
 */
package com.novell.admin.nmas;

import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.TableCellIcon;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIWizard;
import com.novell.plugin.imanutil.tags.Table;

public final class Wizard_SAMLMethod_Affiliate extends UIWizard {
	private WizardPage_SAMLMethod_Affiliate m_namePage;

	public Wizard_SAMLMethod_Affiliate(UIContext context, MethodModel model) {
		super("NMAS.LoginMethodWizard", context, "");

		setNamePage(new WizardPage_SAMLMethod_Affiliate(getUIContext(), model));

		add(getNamePage());	
	}

	public boolean doFinishButton() 
	{
		// On failure the wizard stays open, so the page keeps its entered values; on success
		// removeTopUIObject closes it.
		boolean success = getNamePage().createAffiliate();

		if (success)
		{
			getUIContext().removeTopUIObject();
		}
		
		return success;
	}	
		
	
	public WizardPage_SAMLMethod_Affiliate getNamePage() {
		return m_namePage; }
	
	private void setNamePage(WizardPage_SAMLMethod_Affiliate page) {
		m_namePage = page; }
	
	public String getPrefixTemplate() {
		return StringUtil.getString(
				"NMAS.Wiz.SubHeader.Prefix", getUIContext()); }
		
	public String getHeaderText()
	{
		String headerText = null;
		headerText = StringUtil.getString("NMAS.LoginMethod_Wizard_Header",getUIContext());
	
		return headerText;
	} 
	
	public void init() {}
	
	/**
	 * No results table is built, because the wizard closes on success instead of showing a results
	 * page.
	 */
	public Table getWizardResults() { return null; }
		
	public String getIconURL()
	{
		return TableCellIcon.findIconURL("dev/dir/SAS_NMAS_Login_Method.gif");
	}

	public String getHelpURL() { return null; }
}
