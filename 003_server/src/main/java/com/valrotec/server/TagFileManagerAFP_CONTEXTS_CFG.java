/*
 * Scanner for a contexts template with one tag. initFile appends that tag line to the template
 * through the modifier from the transaction executer, and addUserContext adds each context
 * unchanged as its own CRLF-ended line.
 */
package com.valrotec.server;

public class TagFileManagerAFP_CONTEXTS_CFG
	extends TAPTextFileScanner
	implements BaseServerConstants
	{
	public TagFileManagerAFP_CONTEXTS_CFG(String a_sName, String a_sSource)
		{
		super(a_sName, a_sSource);
		}

	public static void	initFile()
		{
		ApplianceTransactionExecuter	ate = ApplianceTransactionExecuter.getATE();
		TAPTextFileModifier				tfm = ate.modifyACMTextFileScannerBase("TagContextsAFP");

		tfm.appendLine(tfm.makeTag("TagContextsAFP_Contexts"));
		tfm.write();
		}

	//-- Add user contexts ---

	public void	addUserContext(String a_sContext)
		{
		addTagDataLine(a_sContext);
		}
	}
