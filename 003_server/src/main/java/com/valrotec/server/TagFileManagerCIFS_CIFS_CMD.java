/*
 * Scanner for a CIFS command template whose tags are replaced with command-line switches. initFile
 * appends ten tag lines, one per setting, in the order they appear in the output. Each setter
 * appends one or more switch lines ending in CRLF to the tag data buffer. Whichever setter is
 * called while a tag is queried therefore supplies that tag's replacement text.
 */
package com.valrotec.server;

public class TagFileManagerCIFS_CIFS_CMD
	extends TAPTextFileScanner
	implements BaseServerConstants
	{
	private static final String	CIFS_CONFIG_SWITCH_AUTHENTICATE = "-AUTHENT ";
	private static final String	CIFS_CONFIG_SWITCH_ATTACH = "-ATTACH ";
	private static final String	CIFS_CONFIG_SWITCH_COMMENT = "-COMMENT ";
	private static final String	CIFS_CONFIG_SWITCH_DOMAIN = "-DOMAIN ";
	private static final String	CIFS_CONFIG_SWITCH_PDC = "-PDC ";
	private static final String	CIFS_CONFIG_SWITCH_PDCNAME = "-PDCNAME ";
	private static final String	CIFS_CONFIG_SWITCH_WINS = "-WINS ";
	private static final String	CIFS_CONFIG_SWITCH_SERVERNAME = "-SERVERNAME ";
	private static final String	CIFS_CONFIG_SWITCH_UNICODE = "-UNICODE ";
	private static final String	CIFS_CONFIG_SWITCH_OPLOCKS = "-OPLOCKS ";
	private static final String	CIFS_CONFIG_SWITCH_ASYNC = "-ASYNC ";
	private static final String	CIFS_CONFIG_SWITCH_WORKGROUP = "-WORKGROUP ";
	private static final String	CIFS_CONFIG_SWITCH_USERCONTEXT = "-NDSUSERCONTEXT ";
	private static final String	CIFS_CONFIG_SWITCH_SHARE = "-SHARE ";
	private static final String	CIFS_AUTHENTICATE_LOCAL = "LOCAL";
	private static final String	CIFS_AUTHENTICATE_DOMAIN = "DOMAIN";
	private static final String	CIFS_AUTHENTICATE_LDAPX = "BRANCH";
	private static final String	CIFS_PARAM_ON = "ON";
	private static final String	CIFS_PARAM_OFF = "OFF";
	private static final String	CIFS_CONFIG_QUOTE = "'";

	/**
	 * Any option other than CIFS_DOMAIN takes the workgroup path in setAuthenticationDetails.
	 */
	public static final	int		CIFS_LOCAL = 0;
	public static final	int		CIFS_DOMAIN = 1;
	public static final	int		CIFS_LDAPX = 2;

	public TagFileManagerCIFS_CIFS_CMD(String a_sName, String a_sSource)
		{
		super(a_sName, a_sSource);
		}

	public static void	initFile()
		{
		ApplianceTransactionExecuter	ate = ApplianceTransactionExecuter.getATE();
		TAPTextFileModifier				tfm = ate.modifyACMTextFileScannerBase("TagCIFS");

		// Tags are one per line, so the generated command keeps this order, and a tag that gets no
		// data leaves no line.
		tfm.appendLine(tfm.makeTag("TagCIFS_ServerName"));
		tfm.appendLine(tfm.makeTag("TagCIFS_Authenticate"));
		tfm.appendLine(tfm.makeTag("TagCIFS_Details"));
		tfm.appendLine(tfm.makeTag("TagCIFS_ServerComment"));
		tfm.appendLine(tfm.makeTag("TagCIFS_Unicode"));
		tfm.appendLine(tfm.makeTag("TagCIFS_OpLocks"));
		tfm.appendLine(tfm.makeTag("TagCIFS_Async"));
		tfm.appendLine(tfm.makeTag("TagCIFS_UserContext"));
		tfm.appendLine(tfm.makeTag("TagCIFS_Address"));
		tfm.appendLine(tfm.makeTag("TagCIFS_Shares"));
		tfm.write();
		}

	//--- Set server name ---

	public void	setServerName(String a_sServer)
		{
		addTagDataLine(CIFS_CONFIG_SWITCH_SERVERNAME + a_sServer);
		}

	//--- Set authentication information ---

	public void setAuthentication(int a_nAuthOption)
		{
		// Any value other than CIFS_DOMAIN and CIFS_LDAPX, including out-of-range ones, gives
		// LOCAL.
		if (a_nAuthOption == CIFS_DOMAIN)
			addTagDataLine(CIFS_CONFIG_SWITCH_AUTHENTICATE + CIFS_AUTHENTICATE_DOMAIN);
		else if (a_nAuthOption == CIFS_LDAPX)
			addTagDataLine(CIFS_CONFIG_SWITCH_AUTHENTICATE + CIFS_AUTHENTICATE_LDAPX);
		else
			addTagDataLine(CIFS_CONFIG_SWITCH_AUTHENTICATE + CIFS_AUTHENTICATE_LOCAL);
		}

	//--- Set comment ---

	public void	setComment(String a_sComment)
		{
		// The comment is wrapped in single quotes, so setComment("Main") gives -COMMENT 'Main'.
		addTagDataLine(CIFS_CONFIG_SWITCH_COMMENT + CIFS_CONFIG_QUOTE + a_sComment + CIFS_CONFIG_QUOTE);
		}

	//--- Set authentication information ---

	public void	setAuthenticationDetails(int a_nAuthOption, String a_sDomain, String a_sPDCName, String a_sPDCAddress, String a_sWINS, String a_sWorkGroup)
		{
		// Domain mode writes nothing unless the domain is non-empty. A PDC name with an address
		// then gives -PDC name address, a name alone gives -PDCNAME name, and a non-empty WINS
		// adds -WINS, with -DOMAIN always last. Every other option writes only -WORKGROUP.
		if (a_nAuthOption == CIFS_DOMAIN)
			{
			if(a_sDomain != null && a_sDomain.length() > 0)
				{
				if (a_sPDCName != null && a_sPDCName.length() > 0)
					{
					if (a_sPDCAddress != null && a_sPDCAddress.length() > 0)
						addTagDataLine(CIFS_CONFIG_SWITCH_PDC + a_sPDCName + " " + a_sPDCAddress);
					else
						addTagDataLine(CIFS_CONFIG_SWITCH_PDCNAME + a_sPDCName);
					}
				if (a_sWINS != null && a_sWINS.length() > 0)
					addTagDataLine(CIFS_CONFIG_SWITCH_WINS + a_sWINS);
				addTagDataLine(CIFS_CONFIG_SWITCH_DOMAIN + a_sDomain);
				}
			}
		else
			{
			addTagDataLine(CIFS_CONFIG_SWITCH_WORKGROUP + a_sWorkGroup);
			}
		}

	//--- Unicode ---

	public void	setUnicode(boolean a_bValue)
		{
		// ON for true and OFF for false; setOpLocks and setAsync use the same form.
		addTagDataLine(CIFS_CONFIG_SWITCH_UNICODE + (a_bValue ? CIFS_PARAM_ON : CIFS_PARAM_OFF));
		}

	//--- Locks ---

	public void	setOpLocks(boolean a_bOpLocks)
		{
		addTagDataLine(CIFS_CONFIG_SWITCH_OPLOCKS + (a_bOpLocks ? CIFS_PARAM_ON : CIFS_PARAM_OFF));
		}

	//--- Async ---

	public void	setAsync(boolean a_bAsync)
		{
		addTagDataLine(CIFS_CONFIG_SWITCH_ASYNC + (a_bAsync ? CIFS_PARAM_ON : CIFS_PARAM_OFF));
		}

	//--- Set addresses on which CIFS responsds ---

	public void	setAddresses(String a_sAddresses)
		{
		// a_sAddresses is written after -ATTACH exactly as given.
		addTagDataLine(CIFS_CONFIG_SWITCH_ATTACH + a_sAddresses);
		}

	//-- Add user contexts ---

	public void	addUserContext(String a_sContext)
		{
		addTagDataLine(CIFS_CONFIG_SWITCH_USERCONTEXT + a_sContext);
		}

	//-- Add a share ---

	public void	addShare(String a_sDirectory, String a_sVolume, String a_sName)
		{
		// A null directory means the volume root: the directory becomes a backslash and the volume
		// becomes "data", overriding any volume passed.
		if (null == a_sDirectory)
			{
			a_sDirectory = "\\";
			a_sVolume = "data";
			}
		// A trailing backslash is ensured, and a null name becomes "Storage Area".
		if (false == a_sDirectory.endsWith("\\"))
			a_sDirectory += "\\";
		if (null == a_sName)
			a_sName = "Storage Area";
		// addShare("apps", "vol1", null) writes -SHARE 'data:apps\' 'vol1' 0 'Storage Area'.
		addTagDataLine(CIFS_CONFIG_SWITCH_SHARE + CIFS_CONFIG_QUOTE + "data:" + a_sDirectory.replace('\\', '\\') + CIFS_CONFIG_QUOTE + " " + CIFS_CONFIG_QUOTE + a_sVolume + CIFS_CONFIG_QUOTE + " " + "0 " + CIFS_CONFIG_QUOTE + a_sName + CIFS_CONFIG_QUOTE);
		}
	}
