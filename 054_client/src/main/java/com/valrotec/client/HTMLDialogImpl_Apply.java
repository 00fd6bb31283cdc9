/*
 * Lists the pending configuration commands from m_fmwk's transaction text in the CACHE text area.
 * readSettings keeps one line per distinct target, formats each through a string template and
 * appends it; with no transactions it appends a fixed message. initialize must run first to find
 * the text area.
 */
package com.valrotec.client;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class HTMLDialogImpl_Apply extends HTMLPanelImpl implements BaseConstants {

    private NATextArea m_Cache = null;
    private static String CACHE = "CACHE";
    /**
     * Number of words after the command verb that form a transaction's key.
     */
    private static int CACHE_LEVEL = 2;

    public HTMLDialogImpl_Apply()
    {
	super();
    }

    public int initialize()
    {
        m_Cache = (NATextArea)(((HTMLWidgetContainer)getWidget(CACHE)).getComponent());
    	return super.initialize();
    }

    public int uninitialize( int iState )
    {
        int rc = super.uninitialize( iState );
        m_Cache = null;
        return rc;
    }
    
    public int saveSettings()
    {
	return super.saveSettings();
    }

    public int readSettings()
    {
	String s = m_fmwk.getTransactions();
	
	if ((null != s) && (0 != s.length()))
	{
	    DEBUG.snoop("Transactions: " + s);

	    StringTokenizer st = new StringTokenizer(s, "\n\r");
	    Hashtable uniqueTransactions = new Hashtable();
	    
	    while( st.hasMoreTokens() )
	    {
		s = st.nextToken();
		
		//
		// Only process commands here.
		//
		if (!s.startsWith("get ") && 
			!s.startsWith("set ") &&
			!s.startsWith("add ") &&
			!s.startsWith("remove ") &&
			!s.startsWith("clear "))
		{
		    DEBUG.snoop("Not a command: " + s);
		    continue;
		}

		// Everything from "=" on is dropped, so a value never becomes part of the key.
		int idx = s.indexOf("=");
		if (0 <= idx)
		{
		    s = s.substring(0, idx).trim();
		}
		
		idx = s.indexOf(" ");
		if (0 <= idx)
		{
		    //
		    // Figure out just how many tokens need to be added to cache.
		    //
		    int nidx = idx;
		    // For "set a b c=1", cut to "set a b c": idx is 3, nidx becomes 5 then 7, so the key
		    // is " a b". A shorter line ends its key at the string's end, so "get x" gives " x".
		    for (int i = 0; (i < CACHE_LEVEL) && (0 <= nidx); i++)
		    {
			nidx = s.indexOf(" ", nidx + 1);
		    }
		    
		    if (0 > nidx)
		    {
			nidx = s.length();
		    }
		    
		    DEBUG.snoop("Appending: " + s.substring(idx, nidx));
		    // The verb is not part of the key, so add and remove of the same target collapse into
		    // one entry, the last line read winning; only keys are shown below.
		    uniqueTransactions.put(s.substring(idx, nidx), s);
		}
	    }

	    Enumeration e = uniqueTransactions.keys();
	    if (null != e)
	    {
		String sLine = BaseCommonMethods.getString(400147);
		SortVector sv = new SortVector();
		while (e.hasMoreElements())
		{
		    sv.sortElement( PropertyManager.replaceParameters( sLine, ((String) e.nextElement()).trim()) );
		}
		
		for (int i = 0; i < sv.size(); i++)
		{
		    s = sv.elementAt(i) + "\r\n";
		    // Any formatted line containing "zfd" is shown as a fixed text instead.
		    if( s.indexOf( "zfd" ) != -1 )
		    {
			s = "changed dhcp setting\r\n";
		    }
		    
		    m_Cache.append(s);
		}
	    }
	}
	else
	{
	    m_Cache.append(BaseCommonMethods.getString(400146));
	}
	
	return super.readSettings();
    }

    
}
