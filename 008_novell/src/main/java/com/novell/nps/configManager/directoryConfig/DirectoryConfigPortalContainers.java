package com.novell.nps.configManager.directoryConfig;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.configManager.PCO;
import com.novell.nps.utils.Log;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Wizard panel that lets the user pick the directory containers to use as portal containers. Two
 * lists are kept: m_vContainers holds candidates and m_vPortalContainers holds the chosen ones; an
 * entry moved by add or remove leaves one list and joins the other.
 */
public class DirectoryConfigPortalContainers implements DirectoryConfigInterface
{
	private static final String KEY_PROGRESS		= "Progress_PortalContainers";
	private static final String KEY_SUMMARY			= "Summary_PortalContainers";
	
	private static final String PARAMETER_ACTION	= "ACTION";
	static final String ACTION = "Containers";
	private static final String XSL_FILE = "/portal/services/com.novell.nps.configManager.directoryConfig.DirectoryConfigWizard/skins/default/devices/default/DirectoryConfigPortalContainers.xsl";
	private static final String PARAMETER_PORTAL_CONTAINERS	= "PARAMETER_PORTAL_CONTAINERS";
	private static final String ERROR_CANNOT_EXPAND = "ERROR_CANNOT_EXPAND";
	private static final String ERROR_NO_CONTAINERS	= "ERROR_NO_CONTAINERS";
	private static final String ERROR_NONE_SELECTED	= "ERROR_NONE_SELECTED";
	private static final String CONTAINER			= "CONTAINER";
	private static final String PORTAL_CONTAINER	= "PORTAL_CONTAINER";
	
	// '\u00A0' is used as the user selectable empty container.
	private static final char HSPACE			= '\u00A0';
	/**
	 * Sent as the DN of the extra empty row in each list, so a submitted value equal to this
	 * string means the empty row was picked and is never stored as a container.
	 */
	private static final String BLANK_LINE		= "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0";

	private static final String SUBMIT_EXPAND	= "EXPAND";
	private static final String SUBMIT_ADD		= "ADD";
	private static final String SUBMIT_REMOVE	= "REMOVE";
	private static final String XML_TAG_ERROR	= "ERROR";

	private static final String DT = "DirectoryConfigPortalContainers";

	private static final String[] CONTAINER_TYPES =
		{ "organizationalUnit", "organization", "country", "domain", "locality", };

	Vector m_vPortalContainers = new Vector();
	Vector m_vContainers = null;
	String m_sError = null;

	/*
		DirectoryConfigInterface
	*/
	public String[] getActionNames()
	{
		String[] saRet = { ACTION, "PortalContainers" };
		return saRet;
	}

	/**
	 * Handles a request for this panel and returns the XML to display,
	 * or null when the settings were stored and no page is to be shown.
	 */
	public String getData(HttpServletRequest request, Hashtable htParameters)
	{		
		// The locale is static and shared, so the last request's locale is used for every later
		// resource lookup.
		if (null != request)
		{
            // cache the locale of the request
            m_locale = request.getLocale();
		}
		String sRet = null;
		if (null != request)
		{
			// Errors are cleared for each request, so an error is shown only on the page that
			// caused it.
			m_sError = null;
			if (ACTION.equals(request.getParameter(PARAMETER_ACTION)))
			{
				if (null != request.getParameter(SUBMIT_ADD))
				{
					addContainer(request);
					sRet = getXML();
				}
				else if (null != request.getParameter(SUBMIT_REMOVE))
				{
					removeContainer(request);
					sRet = getXML();
				}
				else if (null != request.getParameter(SUBMIT_EXPAND))
				{
					expandContainer(request, htParameters);
					sRet = getXML();
				}
				else if (verifyParameters())
				{
					setSettings(htParameters);
				}
				else
				{
					sRet = getXML();
				}
			}
			// display this page only if the USE_PCO option is disabled
			else if (!DirectoryConfigPCO.isPCO(htParameters))
			{
				// Only the first visit loads the top level containers; later visits keep the lists
				// as the user has edited them. A failed search leaves this null, and the next
				// visit searches again.
				if (null == m_vContainers)
				{
					m_vContainers = getContainers("", htParameters);
					// Add the admin user context to the selected containers
					// assuming that it is not already there
					String sAdminContainer = PortalConnection.getObjectParent(
						DirectoryConfigLDAP.getPortalConnection(htParameters)
											.getProperties().getProperty(
											"Username"));
					// The admin user's parent container is always preselected and removed from the
					// candidates, so the two lists never both show it.
					if (null == findEntry(m_vPortalContainers, sAdminContainer))
					{
						m_vPortalContainers.add(sAdminContainer);
					}
					sAdminContainer = (null == m_vContainers) ? null :
						findEntry(m_vContainers, sAdminContainer);
					if (null != sAdminContainer)
					{
						m_vContainers.remove(sAdminContainer);
					}
				}
				String sType = DirectoryConfigType.getConfigType(htParameters);
				// A typical configuration skips this page and keeps the current selection, which
				// after reset holds at least the admin container.
				if ("TYPE_TYPICAL".equals(sType))
				{
					// In this scenario just set the settings and move to the
					// next panel
					setSettings(htParameters);
				}
				else
				{
					sRet = getXML();
				}
			}
		}
		return sRet;
	}

	/**
	 * Grants the rights on the selected portal containers and stores
	 * them in the PCO
	 * @param htParameters a Hashtable that contains all of the parameters 
	 * set up to this point
	 * @return always null
	 */
	public SummaryItem doConfig(Hashtable htParameters)
	{
		grantRights(DirectoryConfigLDAP.getPortalConnection(htParameters),
					m_vPortalContainers, DirectoryConfigPCO.getPCO(htParameters),
					DirectoryConfigPublicUser.getPublicUserDN(htParameters));
		return null;
	}

	/*
		DirectoryConfigInterface getProgress()
	*/
	public String getProgress()
	{
		return getResourceString(KEY_PROGRESS);
	}

	/*
		DirectoryConfigInterface reset()
	*/
	public void reset(Hashtable htParameters)
	{
		m_sError = null;
		// Start clean
		m_vPortalContainers = new Vector();
		// Clearing the candidates makes the next getData call search the directory again.
		m_vContainers = null;

		// If data has been stored earlier then put it in the members
		String[] saPortalContainers =
			(String[])htParameters.get(PARAMETER_PORTAL_CONTAINERS);
		// Restores a selection stored earlier by setSettings, so going back to this panel shows
		// the containers chosen before.
		if (null != saPortalContainers)
		{
			for (int i = 0; i < saPortalContainers.length; i++)
			{
				m_vPortalContainers.add(saPortalContainers[i]);
			}
		}
	}

	/*
		PRIVATE
	*/
	private String getXML()
	{
		String sXML =
			"<?xml version=\"1.0\"?>" +
			"<?xml-stylesheet type=\"text/xsl\" href=\"" +
			XSL_FILE +
			"\"?>" +
			"<" + ACTION + ">";

		if (null != m_sError)
		{
			// Errors are written as resource keys inside CDATA for the stylesheet to display.
			sXML = sXML + "<" + XML_TAG_ERROR + "><![CDATA[" + m_sError + "]]></" +
				XML_TAG_ERROR + ">";
		}

		Enumeration e = (null == m_vContainers) ? new Vector().elements() : m_vContainers.elements();
		while (e.hasMoreElements())
		{
			// DNs can hold '&', '<' or '"', so they are escaped before being put into the DN
			// attribute.
			sXML = sXML + "<" + CONTAINER + " DN=\"" +
				escapeXML(e.nextElement().toString()) + "\"/>";
		}

		// An empty selectable entry
		sXML += "<" + CONTAINER + " DN=\"" + BLANK_LINE + "\"/>";

		e = m_vPortalContainers.elements();
		while (e.hasMoreElements())
		{
			sXML = sXML + "<" + PORTAL_CONTAINER + " DN=\"" +
				escapeXML(e.nextElement().toString()) + "\"/>";
		}

		// An empty selectable entry
		sXML += "<" + PORTAL_CONTAINER + " DN=\"" + BLANK_LINE + "\"/>";

		sXML += "</" + ACTION + ">";

		return sXML;
	}

	// Escapes a value for use inside a double quoted XML attribute
	private static String escapeXML(String sValue)
	{
		// Only the three characters that would break a double quoted attribute are replaced; all
		// other characters are copied unchanged.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < sValue.length(); i++)
		{
			char c = sValue.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private void setSettings(Hashtable htParameters)
	{
		String[] saPortalContainers =
			(String[])m_vPortalContainers.toArray(new String[0]);

		// Stored as an array so that reset and doConfig can read the selection after this panel is
		// left.
		htParameters.put(PARAMETER_PORTAL_CONTAINERS, saPortalContainers);

		DirectoryConfigWizard.addSummaryItem(htParameters, ACTION,
			getResourceString(KEY_SUMMARY), saPortalContainers);
	}

	private boolean verifyParameters()
	{
		boolean bRet = true;

		// At least one portal container is required.
		if (1 > m_vPortalContainers.size())
		{
			bRet = false;
			m_sError = ERROR_NO_CONTAINERS;
		}

		return bRet;
	}

	private Vector getContainers(String sBase, Hashtable htParameters)
	{
		// Builds an OR filter over every container class, for example
		// "(|(objectClass=organizationalUnit)(objectClass=organization)...)".
		String sFilter = "(|";
		for (int i = 0; i < CONTAINER_TYPES.length; i++)
		{
			sFilter = sFilter + "(objectClass=" + CONTAINER_TYPES[i] + ")";
		}
		sFilter = sFilter + ")";

		Vector vRet = null;
		try
		{
			vRet = DirectoryConfigLDAP.getPortalConnection(htParameters).
					searchDirectory(sBase, sFilter, false);
		}
		catch (Exception e)
		{
			// Search failures are only logged; the caller receives null.
			Log.log(DT, 1, e);
		}

		return vRet;
	}

	private boolean expandContainer(HttpServletRequest request, Hashtable htParameters)
	{
		String sContainer = DirectoryConfigWizard.getParameter(request, CONTAINER);
		if ((null != sContainer) &&
			(!BLANK_LINE.equals(sContainer)))
		{
			Vector vChildren = getContainers(sContainer, htParameters);
			// A failed search gives null, which is handled the same as a container with no
			// children and reported as ERROR_CANNOT_EXPAND.
			Enumeration e = (null == vChildren) ? new Vector().elements() : vChildren.elements();

			if (e.hasMoreElements())
			{
				while (e.hasMoreElements())
				{
					String sContainerDN = e.nextElement().toString();

					// Check for dupes
					if ((null == findEntry(m_vContainers, sContainerDN)) &&
						(null == findEntry(m_vPortalContainers, sContainerDN)))
					{
						m_vContainers.add(sContainerDN);
					}
				}
			}
			else
			{
				m_sError = ERROR_CANNOT_EXPAND;
			}
		}
		else
		{
			m_sError = ERROR_NONE_SELECTED;
		}
		
		return null == m_sError;
	}

	private boolean addContainer(HttpServletRequest request)
	{
		String[] sContainers = DirectoryConfigWizard.getParameterValues(request, CONTAINER);
		if ((null != sContainers) &&
			((1 != sContainers.length) ||
			 (!BLANK_LINE.equals(sContainers[0]))))
		{
			for (int i = 0; i < sContainers.length; i++)
			{
				// This is processed as an array, because multiple
				// containers can be selected
				if (!BLANK_LINE.equals(sContainers[i]))
				{
					if (findEntry(m_vPortalContainers, sContainers[i]) == null)
					{
						m_vPortalContainers.add(sContainers[i]);
					}
					// findEntry may return null here, in which case remove(null) finds nothing and
					// the candidate list is left unchanged.
					m_vContainers.remove(findEntry(m_vContainers, sContainers[i]));
				}
			}
		}
		else
		{
			m_sError = ERROR_NONE_SELECTED;
		}
		
		return null == m_sError;
	}

	private boolean removeContainer(HttpServletRequest request)
	{
		String[] sContainers = DirectoryConfigWizard.getParameterValues(request, PORTAL_CONTAINER);
		if ((null != sContainers) &&
			((1 != sContainers.length) ||
			 (!BLANK_LINE.equals(sContainers[0]))))
		{
			for (int i = 0; i < sContainers.length; i++)
			{
				// This is processed as an array, because multiple
				// containers can be selected
				m_vPortalContainers.remove(findEntry(m_vPortalContainers, sContainers[i]));
				if (null != m_vContainers)
					m_vContainers.add(sContainers[i]);
			}
		}
		else
		{
			m_sError = ERROR_NONE_SELECTED;
		}
		
		return null == m_sError;
	}

	private String findEntry(Vector vector, String sContainerDN)
	{
		String sRet = null;
		// Matching ignores case, so "OU=Sales" and "ou=sales" count as one entry; the stored
		// spelling is returned so callers can remove that exact object. Returns null when nothing
		// matches.
		for (int i = vector.size() - 1; 0 <= i; i--)
		{
			String sEntry = (String)vector.elementAt(i);
			if(sEntry.equalsIgnoreCase(sContainerDN))
			{
				sRet = sEntry;
				break;
			}
		}
		return sRet;
	}
	
	private static void grantRights(PortalConnection portalConn, 
			Vector vPortalContainers, PCO pco, String sPublicUserDN)
	{
		// Add the PCO rights if they don't already exist, note
		// that an existing right will generate an exception and continue
		for (Enumeration enumeration = vPortalContainers.elements();
			enumeration.hasMoreElements();)
		{
			try
			{
				String sPortalContainer = enumeration.nextElement().toString();

				Log.log(DT, 3, "Adding user context: " + sPortalContainer);
				portalConn.addTrustee(
					sPortalContainer,
					pco.getFDN(),
					"objectClass",
					6,
					true,
					false);
				portalConn.addTrustee(
						sPortalContainer,
						pco.getFDN(),
						"bhObjectGUID",
						6,
						true,
						false);
				portalConn.addTrustee(
						sPortalContainer,
						pco.getFDN(),
						"ACL",
						6,
						true,
						false);
				// Give the public user access to the container
				portalConn.addTrustee(
						sPortalContainer,
						sPublicUserDN,
						"cn",
						2,
						true,
						false);				
			}
			catch (Exception e)
			{
				Log.log(DT, 2, "The context probably already has rights: " +
					e.getLocalizedMessage());
			}
		}

		// Set the containers in the PCO
		try
		{
			Vector vContainers = pco.getPortalContainers();
			if (null != vContainers)
			{
				// The containers already held by the PCO are appended to the passed Vector, which
				// changes the caller's list, here m_vPortalContainers. Duplicates are not
				// filtered.
				vPortalContainers.addAll(vContainers);
			}
			pco.setPortalContainers(vPortalContainers);
			// The list is written back to the directory only after the PCO holds the merged list;
			// any failure here is logged and not passed on.
			pco.writePortalDNList(portalConn);
		}
		catch (Exception e) { Log.log(DT, 1, e); }
	}

    // Cache the locale in case needed
    private static Locale m_locale = null;

	// Returns a localized string
	private static String getResourceString(String sKey)
	{
        // Falls back to the JVM default locale when no request has set one yet.
        if (null == m_locale)
        {
            m_locale = Locale.getDefault(); 
        }
		ResourceBundle resourceBundle = ResourceBundle.getBundle(
            "com.novell.nps.configManager.directoryConfig.DirectoryConfig", m_locale);
		return (resourceBundle.getString(sKey));
	}
}
