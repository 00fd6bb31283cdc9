/*
 * Renders a list of directory objects of one scheme as XML, either by running a fresh directory
 * search or by paging through a sorted result set kept in the session. A fresh search sets the
 * scheme, filter, attributes and sort keys on the directory group, then passes this object to
 * searchList as the callback: startList creates the vector, doList keys and adds each batch, and
 * endList sorts and renders it. When a page size is given, endList renders the first page and
 * caches the vector, and later requests carrying a start index render further pages from that
 * cache, optionally re-sorted, without searching again.
 */
package com.novell.eguide;

import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.DirectoryObject;
import com.novell.eguide.ldap.SearchList;
import com.novell.eguide.ldap.Util;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

// List controller
public class List extends BaseCommand implements SearchList, ServletConstants
{
	protected String         m_sPrimarySortKey;
	protected String         m_sSecondarySortKey;
	/**
	 * Filled by doList between startList and endList; when paginating, this same vector is put in
	 * the session cache, so a later re-sort changes the cached order.
	 */
	protected XMLVector      m_listVector;
	private	  String         m_sFileName = "list";
	/**
	 * Page size from the "max" parameter; 0 means the whole sorted list is rendered at once and
	 * nothing is cached.
	 */
	private	  int            m_iMaxResults = 0;
	/**
	 * Scheme from Object.uid, written into each list section and used for the admin lookups of
	 * default attributes and sort keys.
	 */
	private   String         m_sObject = null;
	
	static String LIST = "list";

	public void execute(DirectoryGroup directoryGroup, Hashtable hParams, HttpServletRequest req) throws Exception
	{
		super.execute(directoryGroup, hParams, req);

		m_admin.incDailyListReadCount();		

		// Object.uid is mandatory; without it a localized error is thrown before any output is
		// built.
		String objectScheme = getRequiredCommandValue(hParams, "Object.uid");
		
		if( objectScheme == null )
		{
			throw new Exception(m_servletUtil.getLocString(m_hParams,"MissingObjectUID.Label"));
		}

		m_sObject = objectScheme;
		checkForCounter(hParams);

		checkForUserInfo(hParams);
		
		checkForSearchContent(hParams, objectScheme);

		// Optional file name override. Default is list.
		String stsh = getRequiredCommandValue(hParams, "stsh");
		if( stsh != null )
		{
			m_sFileName = stsh;
		}

		String max = getRequiredCommandValue(hParams, "max");
		if( max != null )
		{
			debug("Show max list of: " + max);
			// A non-numeric value makes parseInt throw NumberFormatException, so the request
			// fails.
			m_iMaxResults = Integer.parseInt(max);
		}
		
		String start = getRequiredCommandValue(hParams, "start");
		String resort = getRequiredCommandValue(hParams, "resort");		
		// A start index selects the cached paging path; if there is no session cache or it holds
		// no vector, no list section is rendered at all.
		if( start != null )
		{
			// Check session cache
			Hashtable hCache = getSessionCache();
			if( hCache != null )
			{
				debug("Found session cache.");

				// start is a zero-based index into the cached vector; non-numeric text throws
				// NumberFormatException.
				Integer iStart = new Integer(start);

				XMLVector vlist = (XMLVector)hCache.get("XMLVector");
				if( vlist != null )
				{
					if( resort != null )
					{
						// The re-sort runs before rendering, so the requested page already
						// reflects the new order.
						reSortCachedList(hCache, iStart, vlist, resort);
					}
					doCachedList(hCache, iStart, vlist);
				}
			}
		}
		else
		{
			// No start index so do the query.
			doSearch();		
		}
	}

	/**
	 *	Re-sorts the cached list instead of LDAP search
	 */
	private void reSortCachedList(Hashtable hCache, Integer iStart, XMLVector vlist, String sResort) throws Exception
	{
		// The secondary key comes from the cached attribute list: if the new key is not the first
		// attribute, the first becomes the tiebreaker, otherwise the second does, or none when
		// there is only one. With LASTNAME,FIRSTNAME, resorting on FIRSTNAME gives secondary
		// LASTNAME, and on LASTNAME gives FIRSTNAME.
		String sSearchAttributes = (String)hCache.get("Search.attributes");

		String[] attrs = m_servletUtil.getAttrs(sSearchAttributes);
		
		String sSecondarySort = null;
		if( !sResort.equals(attrs[0]) )
		{
			sSecondarySort = attrs[0];
		}
		else
		{
			if( attrs.length > 1 )
			{
				sSecondarySort = attrs[1];
			}
		}
		
		// setSortKeys and sort again.
		for(int i=0; i < vlist.size(); i++)
		{
			// Keys are reset on every cached object and the vector is sorted in place, so the new
			// order persists in the session for later pages.
			DirectoryObject theObject = (DirectoryObject) vlist.elementAt(i);
			theObject.setBrowserLocale(m_hParams);
			theObject.setSortKeys(sResort, sSecondarySort);
		}
		Collections.sort(vlist);
	}
	
	private void doCachedList(Hashtable hCache, Integer iStart, XMLVector vlist) throws Exception
	{
		debug("Inside doCachedList");
	
		openXMLSectionHeader(LIST);
		addXMLKeyPair("object.uid", m_sObject);
		
		String sSearchAttributes = (String)hCache.get("Search.attributes");
		if( sSearchAttributes != null )
		{
			// Render headings
			getHeadings(sSearchAttributes);
		}

		// Render list
		StringBuffer sXML =  new StringBuffer(1000);
		// i is the one-based position of the page's first row; iEnd starts at the zero-based start
		// and grows per rendered row, ending as the one-based position of the last row.
		int i = iStart.intValue() + 1;
		int iEnd = iStart.intValue();
		int iSize = vlist.size(); // limit size

		// Limit size for pagination
		if(m_iMaxResults + iStart.intValue() < vlist.size() )
		{
			// With 25 cached objects and max 10, start 10 stops at index 20 (rows 11 to 20), while
			// start 20 stops at 25 because 30 is not below 25.
			iSize = m_iMaxResults + iStart.intValue();
		}

		for(int v= iStart.intValue(); v < iSize; v++)
		{
			debug("Getting directory object");

			DirectoryObject theObject = (DirectoryObject) vlist.getDirectoryObject(v);
			sXML.append(theObject.toXML(true)).append(Util.nl);
			iEnd++;
		}
		debug("Adding to XML.");
		addXMLString(sXML.toString());		
		
		// prev works out to start minus max: 0 for start 10, negative and so omitted for start 0.
		// next is iEnd, omitted once it reaches the size. Start 10 of 25 emits prev 0, next 20,
		// start 11, end 20.
		buildResults(m_iMaxResults, vlist.size(), i - (m_iMaxResults + 1), iEnd, i, iEnd);
		
		closeXMLSectionHeader(LIST);
	}
	
	private void doSearch() throws Exception
	{
		// Setup search or list
		// Perform search
		m_directoryGroup.setObjectScheme(m_sObject);
		m_directoryGroup.setFilter(m_hParams);

		// When the request names no attributes, the admin's default list attributes for the scheme
		// are used; endList repeats the same fallback when building the cache.
		String sSearchAttributes = getRequiredCommandValue(m_hParams,"Search.attributes");
		if( sSearchAttributes == null )
		{
			// Get list attributes from Administration.
			sSearchAttributes = m_admin.getListAttributesString(m_sObject);
			
			debug("No Search.Attributes sent in on URL so loading the default Search.attributes.");
		}
		m_directoryGroup.setAttributes(m_servletUtil.getAttrs(sSearchAttributes));

		// Sort keys must be set before searchList runs, because doList stamps them onto each
		// object as it arrives.
		setSortKeys();

		openXMLSectionHeader(LIST);
		addXMLKeyPair("object.uid", m_sObject);
				
		// Render headings
		getHeadings(sSearchAttributes);
		
		// Render list
		synchronized(this)
		{
			// searchList calls back into startList, doList and endList on this instance, which
			// share m_listVector; the lock keeps one search per instance from interleaving them.
			m_directoryGroup.searchList(this);
		}
		
		// Closed here even when endList failed, since endList catches every exception itself.
		closeXMLSectionHeader(LIST);
	}
		
	private void setSortKeys() throws Exception
	{
		// Request parameters win; otherwise the admin defaults for the scheme apply.
		String sPri = getRequiredCommandValue(m_hParams,"Primary.sortkey");
		String sSec = getRequiredCommandValue(m_hParams,"Secondary.sortkey");
		
		if( sPri != null )
		{
			m_sPrimarySortKey = sPri;
		}
		else
		{
			// lookup m_sPrimarySortKey
			String sefSearchPrimarySortKey = m_admin.getSearchPrimarySortKey(m_sObject);
			if( sefSearchPrimarySortKey == null )
			{
				// A primary key is required: with none in the request and none configured, a
				// localized error is thrown.
				throw new Exception(m_servletUtil.getLocString(m_hParams,"MissingAttr1Param.Label"));
			}
			
			if( sefSearchPrimarySortKey != null )
			{
				m_sPrimarySortKey = sefSearchPrimarySortKey;
			}
		}
		// An empty Secondary.sortkey counts as absent, and the key stays null when no default is
		// configured either.
		if( sSec != null && sSec.length() > 0 )
		{
			m_sSecondarySortKey = sSec;
		}
		else
		{
			// lookup m_sSecondarySortKey
			String sefSearchSecondarySortKey = m_admin.getSearchSecondarySortKey(m_sObject);
			if( sefSearchSecondarySortKey != null )
			{
				m_sSecondarySortKey = sefSearchSecondarySortKey;
			}
			else
			{
				m_sSecondarySortKey = null;
			}
		}
	}
	
	// Loop through attributes and build Heading information //
	public void getHeadings(String sSearchAttributes)
	{
		// One heading per attribute in request order, holding the raw name and a label looked up
		// under Attribute.<name>.Label.
		String[] asSearchAttributes = m_servletUtil.getAttrs(sSearchAttributes);
						
		for (int i = 1; i <= asSearchAttributes.length; i++)
		{
			openXMLSectionHeader( "heading" );
			addXMLKeyPair( "name", asSearchAttributes[i-1]);
			addLocXMLKeyPair("value", "Attribute." + asSearchAttributes[i-1] + ".Label");
			closeXMLSectionHeader( "heading" );
		}
	}
	
	public void startList()
	{
		m_listVector = new XMLVector();
	}
	
	public void doList(Vector vector, int serverStatus)
	{
		// A nonzero directory status is reported as an LDAPStatus key; the batch's objects are
		// still added.
		if( serverStatus != 0)
		{
			addXMLKeyPair("LDAPStatus",serverStatus + "");
		}

		for(int i=0; i < vector.size(); i++)
		{			
			DirectoryObject theObject = (DirectoryObject) vector.elementAt(i);
			theObject.setBrowserLocale(m_hParams);
			// Locale and current sort keys are set on each object before storing it, so endList
			// can sort the whole vector at once.
			theObject.setSortKeys(m_sPrimarySortKey, m_sSecondarySortKey);
			m_listVector.addElement(theObject);
		}
	}

	public void endList()
	{
		try
		{
			// Sorting waits until every batch has arrived, so pages are cut from the fully ordered
			// list.
			Collections.sort(m_listVector);

			// Pagination
			if( m_iMaxResults == 0 || m_listVector.size() == 0)
			{
				// Without a page size, or with no results, everything is rendered and the results
				// block reports start 1 and end equal to the size.
				addXMLString(m_listVector.toXML(true));
				
				buildResults(m_listVector.size());
			}
			else
			{
				StringBuffer sXML =  new StringBuffer(1000);
				int iEnd = 0;
				int iSize = m_listVector.size(); // limit size

				// Limit size for pagination
				if(m_iMaxResults < m_listVector.size() )
				{
					// With 25 results and max 10, only indexes 0 to 9 are rendered; with 7 results
					// all 7 are.
					iSize = m_iMaxResults;
				}
		
				for(int v = 0; v < iSize; v++)
				{
					DirectoryObject theObject = (DirectoryObject) m_listVector.getDirectoryObject(v);
					sXML.append(theObject.toXML(true)).append(Util.nl);
					iEnd++;
				}
				addXMLString(sXML.toString());
				 		
				// Store results into session object for later retrieval
				Hashtable hCache = new Hashtable();
				// The cache keeps the whole sorted vector plus the attribute list and scheme,
				// which doCachedList and reSortCachedList read back on later page requests.
				hCache.put("XMLVector", m_listVector);
				
				// Add search.attributes for later retrieval
				String sSearchAttributes = getRequiredCommandValue(m_hParams,"Search.attributes");
				if( sSearchAttributes == null )
				{
					// Get list attributes from admin
					sSearchAttributes = m_admin.getListAttributesString(m_sObject);
					
					debug("No Search.Attributes sent in on URL so loading the default Search.attributes.");
				}
				hCache.put("Search.attributes", sSearchAttributes);
				
				// Add scheme name for re-display of list attributes
				hCache.put("Object.uid", m_sObject);

				// After caching, first-page results follow: prev is 1 minus max (negative for max
				// above 1, so omitted), next is the count rendered, and the range runs 1 to that
				// count. With 25 results and max 10: next 10, start 1, end 10.
				setSessionCache(hCache);

				// buildResults(int max, int size, int prev, int next, int start, int end)
				buildResults(m_iMaxResults, m_listVector.size(), 1 - m_iMaxResults, iEnd, 1, iEnd);
			}
		}
		catch (Exception e)
		{
			// Failures are only printed; output already added stays in place.
			e.printStackTrace();			
		}
		
	}
	
	private void buildResults(int max, int iSize, int prev, int next, int start, int end)
	{
		openXMLSectionHeader("results");
		addXMLKeyPair("max",max + "");
		addXMLKeyPair("size",iSize + "");
		// prev is written only when not negative, next only when below the total size.
		if(prev > -1)
		{
			addXMLKeyPair("prev",prev + "");
		}
		if( next < iSize)
		{
			addXMLKeyPair("next",next + "");
		}
		addXMLKeyPair("start",start + "");
		addXMLKeyPair("end",end + "");		
		closeXMLSectionHeader("results");
	}

	private void buildResults(int size)
	{
		openXMLSectionHeader("results");		
		addXMLKeyPair("size",size + "");
		addXMLKeyPair("start","1");
		addXMLKeyPair("end",size + "");		
		closeXMLSectionHeader("results");
	}
	
	public void noActiveDirectories()
	{
		// Marks the output with a NoActiveDirectory status in place of results.
		addXMLKeyPair("LDAPStatus","NoActiveDirectory");   
	}

	public String getFileName()
	{
		return m_sFileName;
	}
}
