/*
 * Runs a directory search on its own thread and gathers each returned entry as a
 * SearchDirectoryObject in a Vector. The constructor loads the directory's DN exclude filters, and
 * when there are any, run drops entries whose DN ends with or equals one of them. After run
 * finishes, callers read getSearchResults and getResultCode. The directory is detached once the
 * search and its error handling are done.
 */
package com.novell.eguide.ldap;

import com.novell.eguide.LogInfo;
import com.novell.eguide.schema.Schemer;

import java.util.Vector;

import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPSearchResults;

public class SearchThread extends Thread  
{
	private Directory m_directory = null;
	private LDAPSearchResults m_ldsr = null;
	private String m_sDirID = null;

	private Vector m_vResults = null;

	/**
	 * Entries are read in inner passes of this many, but the outer loop keeps going until the
	 * results are used up, so the size does not limit the total.
	 */
	private int m_iBatchSize;
	private LogInfo m_log = null;
    private int m_result = LDAPException.SUCCESS;

    private String[] m_arrDNExcludeFilters = null;

    /**
     * True only when the directory scheme supplies a non-null exclude filter array.
     */
    private boolean m_bFilterDN = false;
   
	public SearchThread(Directory directory, int iBatchSize, LogInfo log)
	{
		m_log = log;
		m_directory = directory;
		m_sDirID = directory.getUID();

		m_vResults = new Vector();
		m_iBatchSize = iBatchSize;
        try
        {  
            Schemer currentSchemer      = null;
            currentSchemer = Schemer.getInstance();
            // Any failure in this lookup is ignored, which leaves DN filtering off.
            m_arrDNExcludeFilters = currentSchemer.getDirectoryScheme(directory.getUID()).getDNExcludeFilters();

            if (m_arrDNExcludeFilters != null)
                m_bFilterDN = true;
        }
        catch(Exception err)
        {
        }
	}
	
	public void run()
	{

		LDAPEntry le = null;

		try
		{
			// Search and iteration errors are caught below, so the directory is detached either
			// way.
			m_ldsr = m_directory.search();

            // No DN Filters
            if (!m_bFilterDN)
            {
                while (m_ldsr.hasMoreElements())
                {
                    // A null entry ends the current batch early, and the outer loop then checks
                    // hasMoreElements again.
                    for (int i=0; i<m_iBatchSize; i++)
                    {
                        le = m_ldsr.next();

                        if (le != null)
                        {
                            SearchDirectoryObject searchObject = new SearchDirectoryObject(m_directory, le, m_sDirID, m_directory.getObjectScheme(), m_log);
                            m_vResults.addElement(searchObject);
                        }
                        else
                           break;
				
                    }
                }
            }
            // We have at least 1 DN filter do the detailed filter comparison
            else
            {
                while (m_ldsr.hasMoreElements())
                {   
                    for (int i=0; i<m_iBatchSize; i++)
                    {
                        boolean bFilterTheDN = false;
                        le = m_ldsr.next();
                        
                        if (le != null)
                        {
                            // Check each DN exclude filter
                            for(int j = 0; j < m_arrDNExcludeFilters.length;j++)
                            {
                                // ends with or is an exact match
                                if (le.getDN().endsWith(m_arrDNExcludeFilters[j]) || le.getDN().equals(m_arrDNExcludeFilters[j]))
                                {
                                    bFilterTheDN = true;
                                    break;
                                }
                            }

                            // An entry is kept only if no filter matched. For example, the filter
                            // "ou=Test,o=Example" excludes "cn=Ann,ou=Test,o=Example".
                            if (!bFilterTheDN)
                            {
                                SearchDirectoryObject searchObject = new SearchDirectoryObject(m_directory, le, m_sDirID, m_directory.getObjectScheme(), m_log);
                                m_vResults.addElement(searchObject);
                            }
                        }
                        else
                            break;
                        
                    }
                }
            }
           
		}
		catch (LDAPException lde)
		{
            // Only LDAP errors change the result code. Other exceptions are logged but leave it at
            // SUCCESS.
            m_result = lde.getLDAPResultCode();
			logError(lde.toString());
		}
		catch(Exception e)
		{
			logError(e.toString());
		}
		
        // In either case detach from the directory
        m_directory.detach();
	}
	
	private void logError(String errString)
	{
		m_log.logError(errString, "SearchThread", "SearchThread");
	}

	/**
	 * This is the same Vector that run fills, so it is complete only after the thread has
	 * finished, for example after join.
	 */
	public Vector getSearchResults()
	{
		return(m_vResults);
	}

    /**
     * LDAPException.SUCCESS unless the search threw an LDAPException.
     */
    public int getResultCode()
    {
        return m_result;            
    }
}
