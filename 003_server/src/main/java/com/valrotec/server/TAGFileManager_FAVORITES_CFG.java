package com.valrotec.server;

/**
 * <p>
 * Manager of the favorites tag file.
 *
 */

public class
TAGFileManager_FAVORITES_CFG
	extends         TAPTextFileScanner
	implements	  BaseServerConstants
{
	/**
	 * Schemes are matched with indexOf, so a moniker found anywhere in the URL counts as present,
	 * not only one at its start.
	 */
	private static final String MONIKER_HTTP = "http:";
	private static final String MONIKER_HTTPS = "https:";

    private static final String MONIKER_FTP = "ftp:";
    private static final String MONIKER_TELNET = "telnet:";
    private static final String MONIKER_MAILTO = "mailto:";

    private static final String MONIKER_GOPHER = "gopher:";
    
    private static final String MONIKER_WAIS = "wais:";
    
    private static final String MONIKER_NNTP = "nntp:";

    private static final String MONIKER_PROPERO = "propero:";    
	private static final String MONIKER_NEWS = "news:";
	private static final String MONIKER_FILE = "file:";

	/**
	 * Constructor to create a TAG file manager
	 */
	public
	TAGFileManager_FAVORITES_CFG(
		String														sDirectory,
		String														sName
		)
	{
		super(sDirectory, sName);
	}

	/**
	 * create a new file from the ACM client interface
	 */
	public static void
	initFile()
	{
		ApplianceTransactionExecuter.getATE();
	
		TAPTextFileModifier											oTMFC =
				ApplianceTransactionExecuter.modifyACMTextFileScannerBase("TagUser");

		oTMFC.appendLine(oTMFC.makeTag("TagUser_Settings"));
		
		// The tag is appended before write, so the new file holds just that settings tag.
		oTMFC.write();
	}

	public void
	setFavorite(
		String														sLabel,
		String														sURL,
		String														sIcon
		)
	{
		String														sDest;

		sDest = "";

		// A null or empty URL adds nothing.
		if ( (null == sURL) || (sURL.length() <= 0) )
		{
			return;
		}
		
		//  a URL without any known protocol gets the http protocol
	    if 	
		  ( 
		    (-1 == sURL.indexOf(MONIKER_HTTP)) && (-1 == sURL.indexOf(MONIKER_HTTPS)) &&
		    (-1 == sURL.indexOf(MONIKER_FTP)) && 
		    (-1 == sURL.indexOf(MONIKER_TELNET)) &&
		    (-1 == sURL.indexOf(MONIKER_GOPHER)) && 
		    (-1 == sURL.indexOf(MONIKER_WAIS)) &&
		    (-1 == sURL.indexOf(MONIKER_NNTP)) && 
		    (-1 == sURL.indexOf(MONIKER_PROPERO)) &&
		    (-1 == sURL.indexOf(MONIKER_NEWS)) && 
		    (-1 == sURL.indexOf(MONIKER_FILE)) &&
		    (-1 == sURL.indexOf(MONIKER_MAILTO)) 
		  )
	    { sDest += "http://"; }
	  
	    sDest += sURL;

	    // A missing label also adds nothing, even though the URL has already been prefixed.
	    if ( (null == sLabel) || (sLabel.length() == 0) )
	    {
	        return;
	    }

		addTagDataLine(sDest + "\t" + sLabel + "\t" + sIcon);
	}
}
