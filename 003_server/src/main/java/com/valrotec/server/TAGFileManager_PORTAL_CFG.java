/*
 * Writes and fills tag-style logo settings through the text-file scanner base. The static initFile
 * fetches a modifier for the "TagLogo" file from the executer, appends a tag line built from
 * "TagLogo_Settings" and writes it out. An instance is built from a name and device passed to the
 * base, and setLogo adds the name and graphic lines to it.
 */
package com.valrotec.server;

public class TAGFileManager_PORTAL_CFG extends TAPTextFileScanner implements BaseServerConstants
{
    // Logo information tags
    private static final String COMPANY_NAME = "name= ";
    /**
     * Each prefix ends in a space, so setLogo("Logo1", "a.gif") adds the lines "name= Logo1" and
     * "graphic= a.gif", in that order.
     */
    private static final String COMPANY_URL = "graphic= ";

////////////////////////////////////////////////////////////////////////
//	static void initFile()
////////////////////////////////////////////////////////////////////////

    public static void initFile()
    {
	TAPTextFileModifier clsFile;

	ApplianceTransactionExecuter.getATE();
	clsFile = ApplianceTransactionExecuter.modifyACMTextFileScannerBase("TagLogo");
	clsFile.appendLine(clsFile.makeTag("TagLogo_Settings"));
	clsFile.write();
    }

////////////////////////////////////////////////////////////////////////
//	constructors
////////////////////////////////////////////////////////////////////////

    public TAGFileManager_PORTAL_CFG(String sName, String sDevice)
    {
	super(sName, sDevice);
    }

////////////////////////////////////////////////////////////////////////
//	void setLogo()
////////////////////////////////////////////////////////////////////////

    public void setLogo(String sName, String sURL)
    {
	addTagDataLine(COMPANY_NAME + sName);
	addTagDataLine(COMPANY_URL + sURL);
    }

}
