/*
 * Builds an org chart for one manager: a detail search renders the manager inside an orgchart
 * section, then a list search renders the team, sorted, and closes that section. execute validates
 * the required parameters, decides whether edit links or a manager flag are shown, configures the
 * directory group, then calls searchDetail before searchList. That order matters because
 * startDetail opens the orgchart section and endList closes it. Both searches use this object as
 * the callback, sharing the sort key fields and m_listVector.
 */
package com.novell.eguide;

import com.novell.eguide.ldap.Directory;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.DirectoryObject;
import com.novell.eguide.ldap.SearchDetail;
import com.novell.eguide.ldap.SearchList;
import com.novell.eguide.rbsext.RBSAttribute;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

// OrgChart controller
public class OrgChart extends BaseCommand implements SearchList, SearchDetail, ServletConstants
{
	protected String         m_sPrimarySortKey = null;
	protected String         m_sSecondarySortKey = null;
	protected XMLVector      m_listVector = null;
	/**
	 * User.dn from the request, written inside a CDATA section by doDetail.
	 */
	protected String		 m_strUserDN = null;
	private   String         m_sFileName = "orgchart";	

	static String ORGCHART = "orgchart";
	static String TEAM = "team";
	static String MANAGER = "manager";

	public void execute(DirectoryGroup directoryGroup, Hashtable hParams, HttpServletRequest req) throws Exception
	{
		super.execute(directoryGroup, hParams, req);
        
        // update daily read count
		m_admin.incDailyOrgChartReadCount();
		
		// flags
		boolean allLevels = false;
		// Boolean.valueOf is true only for "true" in any case, so any other RecurseDN value turns
		// recursion off; allLevels stays false.
		boolean recurseDN = true;

		// Optional file name override. Default is orgchart.
		String stsh = getRequiredCommandValue(hParams, "stsh");
		if( stsh != null )
		{
			m_sFileName = stsh;
		}
		
		String sRecurseDN = getRequiredCommandValue(hParams, "RecurseDN");
		if( sRecurseDN != null )
		{
			boolean bRecurse = Boolean.valueOf(sRecurseDN).booleanValue();
			recurseDN = bRecurse;
		}

		String manager = getRequiredCommandValue(hParams, "Manager.dn");
		if( manager == null )
		{
			throw new Exception(m_servletUtil.getLocString(m_hParams,"MissingManagerDN.Label"));
		}

		String directory = getRequiredCommandValue(hParams, "Directory.uid");
		if( directory == null )
		{
			throw new Exception(m_servletUtil.getLocString(m_hParams,"MissingDirectoryUID.Label"));
		}
		
		String val1 = getRequiredCommandValue(hParams, "val1");
		if( val1 == null )
		{
			throw new Exception(m_servletUtil.getLocString(m_hParams,"MissingVal1Param.Label"));
		}
		
		m_strUserDN = getRequiredCommandValue(hParams, "User.dn");
		if( val1 == null )
		{
			throw new Exception(m_servletUtil.getLocString(m_hParams,"MissingUserDN.Label"));
		}

		// Defaults to the USER scheme when the request names none.
		String objectScheme = getRequiredCommandValue(hParams, "Object.uid");
		if( objectScheme == null )
		{
			objectScheme = "USER";
		}

		checkOrgChart(hParams);

		// Status takes precedence; Status.Error is echoed only when no Status parameter is
		// present.
		if( hParams.containsKey("Status") )
		{
			addXMLKeyPair("Status", m_servletUtil.getCommandValue(hParams, "Status"));
		}
		else if( hParams.containsKey("Status.Error") )
		{
			addXMLKeyPair("Status.Error", m_servletUtil.getCommandValue(hParams, "Status.Error"));
		}

		String subAction = getRequiredCommandValue(hParams, "subAction");
		if( subAction != null && subAction.equalsIgnoreCase("Edit") )
		{
			// always add editmode
			addXMLKeyPair("EditMode", true);
			addOrgChartLinks(false);
		}
		else
		{
			// check rights for current user and edit button
			if( isAuthenticated() &&
				(directory.equalsIgnoreCase(getAuthDirectoryName()) || isAuthenticationGroupMember(directory)) )
			{
				// Reached only for an authenticated user whose directory is the requested one or
				// who belongs to its authentication group; everyone else gets read-only links.
				if( useRBS() )
				{
					// Determine if rbs in orgchart area
					boolean bHasPerms = false;
					
					// Check RBS
					Directory currentDir = m_directoryGroup.getDirectory(directory);
					// Under RBS, edit links appear when any attribute the user may edit within the
					// manager's scopes is ORGCHARTPARENTDN or ORGCHARTISPARENT, compared
					// case-insensitively.
					String[] scopes = currentDir.getScopes(manager);
					RBSAttribute[] editableAttributes = currentDir.getRBS().getEditableAttributes(scopes, objectScheme, false);			
					for (int i = 0; i < editableAttributes.length; i++)
					{
						if( editableAttributes[i].getKeyName().equalsIgnoreCase("ORGCHARTPARENTDN") )
						{
							bHasPerms = true;
						}
						else if( editableAttributes[i].getKeyName().equalsIgnoreCase("ORGCHARTISPARENT") )
						{
							bHasPerms = true;
						}
					}
										
					if( bHasPerms )
					{
						addOrgChartLinks(true);
					}
					else
					{
						addOrgChartLinks(false);
					}								
				}
				else
				{
					if( isAdminEditUser() )
					{
						// Check for groups
						if(directory.equalsIgnoreCase(getAuthDirectoryName()) || isAuthenticationGroupMember(directory))
					  	{
							addOrgChartLinks(true);
					  	}
					}
					else
					{
						// User is not edit user for admin but maybe he is a manager
						if( isManager() )
						{
							// A manager without admin edit rights gets a CurrentUserIsManager flag
							// instead of an addOrgChartLinks call.
							if(directory.equalsIgnoreCase(getAuthDirectoryName()) || isAuthenticationGroupMember(directory))
					  		{
								addXMLKeyPair("CurrentUserIsManager", true);
						  	}				
						}
						else
						{
							addOrgChartLinks(false);
						}
					}
				}
			}			
			else
			{
				addOrgChartLinks(false);
			}
		}

		debug("Manager dn is: " + manager);
		debug("Directory UID is: " + directory);
		debug("val1: " + val1);

		// Add val1 to the filter
		m_servletUtil.addParamValue(hParams, "val1", val1, "|");

		// val1 was just added to the parameters with a "|" separator, so setFilter sees it.
		m_directoryGroup.setObjectScheme(objectScheme);
		m_directoryGroup.setFilter(hParams);

		String search_attributes = getRequiredCommandValue(hParams,"Search.attributes");
		if( search_attributes == null )
		{
			throw new Exception(m_servletUtil.getLocString(m_hParams,"NoSearchAttrs.Label"));
		}
		m_directoryGroup.setAttributes(m_servletUtil.getAttrs(search_attributes));

		// Primary.sortkey
		if(m_sPrimarySortKey == null)
		{
			// Used only if the key is still null; defaults to LASTNAME. No secondary key is set
			// here, so it stays null.
			String sSortKey = getRequiredCommandValue(hParams,"Primary.sortkey");
			if( sSortKey == null )
			{
				// default to Last Name
				m_sPrimarySortKey =	"LASTNAME";
			}
			else
			{
				m_sPrimarySortKey = sSortKey;
			}
		}
		
		// The manager detail is fetched first so its section is open before the team list is
		// written into it.
		m_directoryGroup.searchDetail(directory, objectScheme, manager, this, recurseDN, allLevels);
		
		m_directoryGroup.searchList(this);		
	}

	public void startDetail()
	{                
		openXMLSectionHeader(ORGCHART);
	}

	public void doDetail(DirectoryObject dirObj)
	{
		// Set User.dn tag wrapped in a CDATA section.
		addXMLKeyPair("User.dn", "<![CDATA[" +  escapeCDATA(m_strUserDN) + "]]>");
		
		// The escaped User.dn key goes first, then the manager's own XML as the manager section.
		addXMLSection(MANAGER, dirObj.toXML(false));
	}

	// Splits any CDATA end marker so the value stays inside its CDATA section.
	private static String escapeCDATA(String sValue)
	{
		// A null value passes through unchanged.
		if( sValue == null )
		{
			return null;
		}
		StringBuffer sb = new StringBuffer(sValue.length());
		int iFrom = 0;
		int iPos;
		// Each "]]>" becomes "]]]]><![CDATA[>", closing the section after "]]" and reopening it
		// before ">"; "a]]>b" becomes "a]]]]><![CDATA[>b".
		while( (iPos = sValue.indexOf("]]>", iFrom)) != -1 )
		{
			sb.append(sValue.substring(iFrom, iPos)).append("]]]]><![CDATA[>");
			iFrom = iPos + 3;
		}
		sb.append(sValue.substring(iFrom));
		return sb.toString();
	}

	public void noActiveDirectories()
	{

	}

	/**
	 * Left empty: the orgchart section from startDetail stays open for the team list and is closed
	 * in endList.
	 */
	public void endDetail()
	{
		
	}

	public void startList()
	{
		m_listVector = new XMLVector();
	}

	public void doList(Vector vector, int serverStatus)
	{		
		// serverStatus is ignored here, unlike in List.
		for(int i=0; i < vector.size(); i++)
		{
			DirectoryObject theObject = (DirectoryObject) vector.elementAt(i);
			theObject.setBrowserLocale(m_hParams);
			theObject.setSortKeys(m_sPrimarySortKey, m_sSecondarySortKey);
			m_listVector.addElement(vector.elementAt(i));
		}
	}

	public void endList()
	{
        // Objects are sorted after all batches arrive, then rendered as the team section before
        // the orgchart section is closed.
        Collections.sort(m_listVector);

		addXMLSection(TEAM, m_listVector.toXML(true));
		closeXMLSectionHeader(ORGCHART);
	}

	public String getFileName()
	{
		return m_sFileName;
	}
}
