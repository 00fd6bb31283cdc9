/*
 * Scanner whose initFile appends one tag line for the active authentication sources to its
 * template, using the modifier from the transaction executer.
 */
package com.valrotec.server;

public class TagFileManagerAuthsource_NMAS_CFG
	extends TAPTextFileScanner
	implements BaseServerConstants
	{
	public TagFileManagerAuthsource_NMAS_CFG(String a_sName, String a_sSource)
		{
		super(a_sName, a_sSource);
		}

	public static void	initFile()
		{
		ApplianceTransactionExecuter	ate = ApplianceTransactionExecuter.getATE();
		TAPTextFileModifier				tfm = ate.modifyACMTextFileScannerBase("TagNMAS");

		tfm.appendLine(tfm.makeTag("TagNMAS_ActiveAuthSources"));
		tfm.write();
		}
	}
