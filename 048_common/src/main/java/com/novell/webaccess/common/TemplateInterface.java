package com.novell.webaccess.common;

import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Loads Template Interface configuration information from a Properties object.
 *
 */

public class TemplateInterface
{
    /**
     * Pairs a User-Agent pattern for findPattern with the interface to use when it matches.
     */
    private class UserAgentInterface
    {
        private String m_sId = null;
        private String m_sInterface = null;

        UserAgentInterface(String sId, String sInterface)
        {
            m_sId = sId;
            m_sInterface = sInterface;
        }

        public String getId()
        {
            return m_sId;
        }

        public String getInterface()
        {
            return m_sInterface;
        }
    }

    private String		m_sDefaultInterface = null;
    private String		m_sDefaultContentType = null;
    private Vector		m_vUserAgent = null;
    private	Hashtable	m_hAccept = null;
    private Hashtable	m_hInterfaces = null;
    private Hashtable	m_hContentTypes = null;
    private Hashtable	m_hUseCookies = null;

	// cookie use for interfaces that don't set their own
    private	boolean		m_bUseCookieDefault = false;
    /**
     * Number of numbered Templates.Interface entries read by the last load.
     */
    private	int			m_iCount = 0;

    public TemplateInterface(	String sDefaultInterface,
								String sDefaultContentType)
    {
		if (sDefaultInterface != null)
			m_sDefaultInterface = sDefaultInterface;
		else
			m_sDefaultInterface = "html";
		if (sDefaultContentType != null)
			m_sDefaultContentType = sDefaultContentType;
		else
			m_sDefaultContentType = "text/html";
	}

	/**
	 * Loads the default interface, the "Templates.UserAgent." and
	 * "Templates.Accept." mappings, and Interface information for each
	 * name/value pair named like "Templates.Interface.1.id" etc.
	 *
	 * @param properties The Properties name/value pairs to search within.
	 *
	 * @return True if processing succeeded and false otherwise. If false,
	 * this object will be in an invalid state.
	 */
	public boolean load(Properties properties)
    {
		String sTemp = null;
		String sAccept = null;
		String sId = null;
		String sInterface = null;
		String sContentType = null;
		int i = 0;

		// Tables are emptied first, so a reload replaces the old mappings, and a null Properties
		// leaves them empty.
		if (m_hAccept != null)
			m_hAccept.clear();
		if (m_hContentTypes != null)
			m_hContentTypes.clear();
		if (m_hInterfaces != null)
			m_hInterfaces.clear();
		if (m_hUseCookies != null)
			m_hUseCookies.clear();

		if (m_vUserAgent != null)
			m_vUserAgent.removeAllElements();

		if (properties == null)
			return false;

		// A blank value counts as unset. If both properties are unset, the default from the
		// constructor or setDefaultInterface stays.
		sTemp = (String)properties.get("Templates.Interface.Default.id");
		if (sTemp != null && sTemp.trim().length() != 0)
			m_sDefaultInterface = sTemp;
		else
		{
			// Allow interface to be set with the Templates.interface
			// property as a fallback
			sTemp = (String)properties.get("Templates.interface");

			if (sTemp != null && sTemp.trim().length() != 0)
				m_sDefaultInterface = sTemp;
		}

		// Entries are numbered from 1 and read until the first missing id, so a gap ends the list:
		// ids 1, 2 and 4 load only 1 and 2. An entry with a blank interface is skipped without
		// stopping the scan.
		i = 1;
		sId = (String)properties.get("Templates.UserAgent."+i+".id");

		while (sId != null)
		{
			sInterface = (String)properties.get("Templates.UserAgent."+i+".interface");
			if (sInterface != null && sInterface.trim().length() != 0)
			{
				if (m_vUserAgent == null)
					m_vUserAgent = new Vector();
				UserAgentInterface ui = new UserAgentInterface(sId, sInterface);
				// Kept in property order because getInterface returns the first match.
				m_vUserAgent.addElement(ui);
			}
			++i;
			sId = (String)properties.get("Templates.UserAgent."+i+".id");
		}

		i = 1;
		sAccept = (String)properties.get("Templates.Accept."+i+".id");

		while (sAccept != null)
		{
			sInterface = (String)properties.get("Templates.Accept."+i+".interface");
			if (sInterface != null && sInterface.trim().length() != 0)
			{
				if (m_hAccept == null)
					m_hAccept = new Hashtable();
				// A repeated Accept id replaces the earlier mapping.
				m_hAccept.put(sAccept, sInterface);
			}
			++i;
			sAccept = (String)properties.get("Templates.Accept."+i+".id");
		}

		i = 1;
		if (m_hContentTypes == null)
			m_hContentTypes = new Hashtable();
		if (m_hInterfaces == null)
			m_hInterfaces = new Hashtable();
		if (m_hUseCookies == null)
			m_hUseCookies = new Hashtable();

		sTemp = (String) properties.get("Security.UseClientCookie.enable");
		// Compared ignoring case, while a per-interface useCookie must be exactly "true"; any
		// other value is stored as "false".
		if (sTemp != null && sTemp.equalsIgnoreCase("true"))
			m_bUseCookieDefault = true;

		sId = (String)properties.get("Templates.Interface."+i+".id");

		while (sId != null)
		{
			// Map the Id to a number for easier lookup
			m_hInterfaces.put(sId, (new Integer(i)).toString());

			sContentType = (String)properties.get("Templates.Interface."+i+".contentType");
			if (sContentType != null && sContentType.trim().length() != 0)
				m_hContentTypes.put(sId, sContentType);

			sTemp = (String)properties.get("Templates.Interface."+i+".useCookie");
			if (sTemp != null)
			{
				if (sTemp.equals("true"))
					m_hUseCookies.put(sId, sTemp);
				else
					m_hUseCookies.put(sId, "false");
			}
			else	// if useCookie not defined for this interface
			{
				if (m_bUseCookieDefault)
					m_hUseCookies.put(sId, "true");
				else
					m_hUseCookies.put(sId, "false");
			}

			++i;
			sId = (String)properties.get("Templates.Interface."+i+".id");
		}
		// The loop ends one past the last id: ids 1 to 3 leave i at 4, a count of 3. No ids gives
		// 0.
		m_iCount = i-1;
		return true;
	}

	int getCount()
	{
		return m_iCount;
	}

	public void setDefaultInterface(String sInterface)
	{
		m_sDefaultInterface = sInterface;
	}

	/**
	 * Based on the headers in the HTTP request, this method will determine
	 * the Interface to associate with the request.
	 *
	 * @param req	The Http request object
	 *
	 * @return	The name of the Interface to use
	 */
	public String getInterface(HttpServletRequest req)
    {
		String sAccept = null;
		String sInterface = null;
		UserAgentInterface ui = null;

		// User-Agent patterns are tried first, in configured order. The Accept header is consulted
		// only when none match.
		if (m_vUserAgent != null)
		{
			int len = m_vUserAgent.size();
			for (int j = 0; j < len; ++j)
			{
				ui = (UserAgentInterface)m_vUserAgent.elementAt(j);
				if (findPattern(ui.getId(), req.getHeader("User-Agent")))
				{
					return ui.getInterface();
				}
			}
		}

		if (m_hAccept != null)
		{
			sAccept = req.getHeader("Accept");
			if (sAccept != null)
			{
				// Tokens are checked in header order, with no weighting by q values. Each is tried
				// whole, then without its parameters, e.g. "text/vnd.wap.wml;q=0.9" then
				// "text/vnd.wap.wml".
				StringTokenizer st = new StringTokenizer(sAccept, ", ");
				String sToken = null;
				int iSeparator = -1;
				while (st.hasMoreTokens())
				{
					sToken = st.nextToken();
					sInterface = (String)m_hAccept.get(sToken);
					if (sInterface != null)
						return sInterface;

					iSeparator = sToken.indexOf(";");
					if (iSeparator != -1)
					{
						sToken = sToken.substring(0, iSeparator);
						sInterface = (String)m_hAccept.get(sToken);
						if (sInterface != null)
							return sInterface;
					}
				}
			}
		}
		return m_sDefaultInterface;
	}

	/**
	 * Returns the interface's number as a string, or null for an unknown name.
	 */
	String getInterfaceId(String sInterface)
    {
		String sId = null;
		sId = (String)m_hInterfaces.get(sInterface);
		return sId;
	}

	public String getContentType(String sInterface)
    {
		String sContentType = null;

        if (m_hContentTypes != null)
        {
            sContentType = (String)m_hContentTypes.get(sInterface);
            if (sContentType != null)
                return sContentType;
        }
		return m_sDefaultContentType;
	}

	public boolean useCookie(String sInterface)
    {
		String sUseCookie = null;

        // Before load this returns false. After load, an interface not in the table gets the
        // Security.UseClientCookie.enable default.
        if (m_hUseCookies != null)
		{
			sUseCookie = (String)m_hUseCookies.get(sInterface);
			if (sUseCookie == null)
				return m_bUseCookieDefault;
			else
				if (sUseCookie.equals("true"))
					return true;
		}
		return false;
	}

	/**
	 * Matches input against a pattern in which '*' stands for any run of characters. Delimiters
	 * are returned as tokens so stars can be told apart from text.
	 */
	private boolean findPattern(String pattern, String input)
    {
		int pos = 0;
		int posNew = 0;
		String tok = null;

		if (pattern.equals("*")) //This patterns is used a lot
			return true;

		// a missing header can only match "*"
		if (input == null)
			return false;

		StringTokenizer st = new StringTokenizer(pattern, "*", true);
		while (st.hasMoreTokens())
		{
			tok = st.nextToken();
			if (tok.equals("*"))
			{
				// Handle star by looking for next nonstar token
				// If no nonstar token, star always matches
				if (st.hasMoreTokens())
					tok = st.nextToken();
				else
					return true;
				posNew = input.indexOf(tok, pos);
				if (posNew >= 0)
				{
					pos = posNew + tok.length();
					continue;
				}
			}
			else
			{
				// Deal with nonstar token.
				posNew = input.indexOf(tok, pos);
				if (!st.hasMoreTokens()) // we are at end of pattern
				{
					pos = posNew + tok.length();
					if (posNew >= 0 && pos == input.length())
						continue;
					else
						return false;
				}
				// A text token that is not last must start exactly at the current position, which
				// anchors a leading token to the start of the input.
				if (posNew == pos)
				{
					pos = posNew + tok.length();
					continue;
				}
			}
			return false;
		}
		return true;
	}
}
