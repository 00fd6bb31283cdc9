package com.novell.admin.IndexManagement;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.RuntimePlugin;
import com.novell.emframe.dev.TaskContext;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class OtherServersPage extends DirPropertyBookPage implements RuntimePlugin
{
	Properties			m_sharedProps;
	HttpServletRequest 	m_req;
	TaskContext			m_context;
	String				m_strErrorID;
	String				m_strAction;
	Properties			m_resultStrings;
	ObjectEntry			m_treeOE=null;
	NDSNamespace		m_ns=null;
	IndexEnumerator 	m_IE;
	ServerToIndexInfoList 	m_serverList;
	TreeServerIndexInfo	  m_TreeIndexInfo;
	FlaimIndex				m_selectedIndex;


public OtherServersPage()
{
	initialize();
}

void initialize()
{
	m_req=null;
	m_context=null;
	m_sharedProps=null;
	m_resultStrings=null;
	m_strErrorID = null;
	m_serverList = null;
	m_selectedIndex = null;
}

/**
 * The page is hidden when the tree holds only one server.
 * The server count is cached in the session.
 */
public boolean shouldShow(NSObject obj, TaskContext tc)
{
	Hashtable cache = tc.getSessionCache();
	Boolean tempobJ2 =(Boolean)cache.get("IndexManager.SingleServerTree");

	// Count stays 0 on a cache miss that throws, and on a cached FALSE, so in both cases the page
	// is shown.
	int count=0;
	if (tempobJ2 == null)
	{
		try
		{
			// The enumeration is consumed only to count servers; exactly one server marks the tree
			// as single-server for the rest of the session.
			ObjectEntryEnumeration ser_enum = IMUtil.findNCPServerObjects(tc);//Enums can't be easily reset - so going to count them.
			while (ser_enum.hasMoreElements())
			{
				ser_enum.next();
				count++;
			}

			if ( 1 == count)
			{
				cache.put("IndexManager.SingleServerTree",Boolean.TRUE);
			}
			else
			{
				cache.put("IndexManager.SingleServerTree",Boolean.FALSE);
			}
		}
		catch (Throwable e1)
		{
		}
	}
	else
	{
		if (tempobJ2.equals(Boolean.TRUE))
			return false;
	}
	return (1==count) ? false:true;

}

/**
 * Loads the server list on first use and returns it as a Vector.
 */
Vector getServerList()
{
	// The list is built and loaded once per page instance and reused until initialize() clears it.
	if (m_serverList == null)
	{
		m_serverList = new ServerToIndexInfoList(getDirPropertyBook().getNSObject(),m_treeOE,m_context);
		m_serverList.load();
	}
	return m_serverList.getVector();
}

/**
 * Drop the selected index's server info into a properties object
 * HasIndex.Server.[x] = Server Name
 * or
 * HasNotIndex.Server.[x] = Server Name
 *
 * HasIndex.Count = [x] count of servers that have this index
 */
public void PutSelectedIndexServersIntoProperties(Properties propObj)
{
	// Has and HasNot entries are numbered separately from 0, so each pair of counts gives the
	// upper bound for its own key range.
	String HasStr ="IM.HasIndex.Server."; //[X].name
	String HasNotStr ="IM.HasNotIndex.Server."; //[X].name
	int hasCount=0,hasNotCount=0;
	int i;

	// No properties are written when the selected index is not found in the tree info.
	TreeServerIndexInfo.IndexInfo ii = m_TreeIndexInfo.find(m_selectedIndex);
	if (ii != null)
	{
	  for (i=0; i < ii.m_serverInfo.size(); i++)
	  {
		TreeServerIndexInfo.IndexInfo.ServerInfo si = (TreeServerIndexInfo.IndexInfo.ServerInfo)ii.m_serverInfo.elementAt(i);
		String name = IMUtil.getEncodedDNFromOE(si.OE);

		if (si.new_containsThisIndex)
		{
			propObj.put(HasStr + hasCount + ".name",name);
			hasCount++;
		}
		else
		{
			propObj.put(HasNotStr + hasNotCount + ".name",name);
			hasNotCount++;
		}
	  }
	  propObj.put("IM.HasIndex.Count",new Integer(hasCount).toString());
	  propObj.put("IM.HasNotIndex.Count",new Integer(hasNotCount).toString());
	}
}

/**
 * update the internal data structure.
 */
public void SetIndexServerState(String Indexname, String serverDN, boolean bHasIndex)
{
	// If the DN lookup throws, oe stays null and is still passed to find(); a server whose encoded
	// DN does not match exactly is left unchanged.
	ObjectEntry oe = null;
	try
	{
		oe = m_ns.getObjectEntry(serverDN);
	}
	catch (Exception e)
	{
	}

	FlaimIndex fi = m_TreeIndexInfo.find(oe,Indexname);
	TreeServerIndexInfo.IndexInfo ii= m_TreeIndexInfo.find(fi);
	if (ii != null)
	{
		for (int i=0; i < ii.m_serverInfo.size(); i++)
		{
		    TreeServerIndexInfo.IndexInfo.ServerInfo si = (TreeServerIndexInfo.IndexInfo.ServerInfo)ii.m_serverInfo.elementAt(i);
			// Matches by exact comparison of encoded DNs, so serverDN must arrive in the same
			// encoded form that PutSelectedIndexServersIntoProperties writes.
			if (IMUtil.getEncodedDNFromOE(si.OE).compareTo(serverDN)==0)
			{
				si.new_containsThisIndex = bHasIndex;
				return;
			}
		}
	}
}


/**
 * When we get into this page the only parameter we'll have is the index and where it is.
 * m_obj get's set here. and is not available in @init()
 */

public void show(TaskContext tc,
				 Properties results) throws PageException
{
	FlaimIndex targetIndex=null;
	m_context = tc;
	m_req = (HttpServletRequest)m_context.getHttpServletRequest();
	m_resultStrings = results;
	m_treeOE = ((ObjectEntry)
	m_context.getAuthenticationBroker().getAPIObject("NDSNamespace"));
	m_ns = (NDSNamespace) m_treeOE.getNamespace();

	/**
	 * Step 1 - Get all the indexes that are available on this server.  We're going to filter out
	 * any system indexes.  Need to get back:
	 *		index name as IndexManager.Table.[x].name
	 * Later - maybe:
	 *		Attribute name (for hovering over index name)
	 *		index rule (Same reason)
	 *		Index attributes and rules (This is for the 'Indexes Defined on the Server' pane. )
	 *		Index attributes are returned in the builtTable fields as:
	 *		IndexManager.Table.[x].columns.[y].value
	 *			where x is the index number
	 *			and y is the field index
	 *		This page should probably be updated when/if the user creates a new index.
	 */
	m_IE = new IndexEnumerator(m_context);
	IndexEnumeratorControl iec = m_IE.getControl();
	iec.reset();
	iec.setBuildTable(true);
	IndexEnumeratorControl.TableBuildFields btf = iec.buildTableFields();
	btf.resetAll(); //get everything.
	// Only user-created and auto-added indexes pass the filter; all other index types are left out
	// of the table.
	iec.filter().EnableAll(false);
	iec.filter().SetFilterItem(iec.filter().m_IndexTypeUser,true,true);
	iec.filter().SetFilterItem(iec.filter().m_IndexTypeAutoAdded,true,true);
	iec.setResults(results);
	iec.setTarget(m_nsobj);

	IMErr.clear();
	// Enumeration fills results with IndexManager.Table.[x] entries, which Step 2 and the default
	// selection below read.
	m_IE.enumerate(m_selectedIndex);

	/**
	 * Step 2: Find out if this FLAIM INDEX is defined on other servers.
	 */
	if (m_serverList == null)
	{
			NSObject obj =getDirPropertyBook().getNSObject();
			m_serverList = new ServerToIndexInfoList(m_nsobj,m_treeOE,m_context);
			//Assuming that the returned oe is in the m_nsobj namespace.
			m_serverList.load();
	}
	/**
	 * Step 3: Get the tree-wide index info loaded
	 */
	if (m_TreeIndexInfo == null)
	{
		m_TreeIndexInfo = new TreeServerIndexInfo(getDirPropertyBook().getNSObject(),m_context);
		m_TreeIndexInfo.Load(getServerList());
	}

	results.put("URLEncodedServerDN",IMUtil.getEncodedDNFromNSObj(getDirPropertyBook().getNSObject()));

	if (!IMErr.isSet())
	{
		//Find the selected index.
		if (m_selectedIndex == null)
		{
			String IndexName = results.getProperty("IndexManager.Table.0.name");
			m_selectedIndex= m_serverList.findIndex(getDirPropertyBook().getNSObject().getObjectEntry(),IndexName);
		}
		if (m_selectedIndex != null)
		{
			results.put("IM.SelectedIndex.Name",m_selectedIndex.m_name);
			results.put("IM.SelectedIndex.Attribute",m_selectedIndex.m_attribute);
			results.put("IM.SelectedIndex.Rule",IMRes.getString(m_selectedIndex.m_rule.toStringID(),m_context));
			PutSelectedIndexServersIntoProperties(results);
		}
	}
	if (IMErr.isSet())
	{
		IMErr.display(results,m_context);
		IMErr.clear();
	}

}

/**
 * make sure the parameters were passed in all non-empty strings.
 * if anything is null or empty - IMErr is set with the matching message.
 * The only way @save will pass in nulls is if the user has messed
 * with the url parameters.
 */
boolean VerifyParametersNotEmpty
(	String IndexName,
	String attributeName,
	String ruleName)
{

	// Parameters are checked in order, so only the first empty one is reported in IMErr.
	boolean bRet=false;

	if (IndexName ==null || IndexName.length()==0)
	{
		IMErr.setTitleID("IndexManager.ERR_TITLE_UNABLETOCREATEINDEX");
		IMErr.setMsgBodyID("IndexManager.ERR_NO_NAME");
	}
	else if (attributeName ==null || attributeName.length()==0)
	{
		IMErr.setTitleID("IndexManager.ERR_TITLE_UNABLETOCREATEINDEX");
		IMErr.setMsgBodyID("IndexManager.ERR_NO_ATTRIBUTENAME");
	}
	else if (ruleName ==null || ruleName.length()==0)
	{
		IMErr.setTitleID("IndexManager.ERR_TITLE_UNABLETOCREATEINDEX");
		IMErr.setMsgBodyID("IndexManager.ERR_NO_RULE");
	}
	else
	{
		bRet = true;
	}
	return bRet;
}

/**
 * Create a FlaimIndex object from the params passed
 * in thru the http request object.
 * This takes care of validating that the rule is
 * valid for the attribute type.
 * IMErr is set with appropriate error messages.
 * @return - NULL if there was a problem or there were invalid parameters.
 */
FlaimIndex CreateFIFromHTTPReq()
{
	FlaimIndex fi = null;
	String IndexName = m_req.getParameter("newIndexName");
	String attributeName = m_req.getParameter("newIndexAttribute");
	String ruleName = m_req.getParameter("newIndexRule");
	AttributeDefinition ad;
	AttrUtil au = new AttrUtil(m_ns,getDirPropertyBook().getNSObject().getObjectEntry());

	if (VerifyParametersNotEmpty(IndexName,attributeName,ruleName))
	{
		ad = au.getAttributeDefinition(attributeName);
		if (ad == null)
		{
			IMErr.setTitleID("IndexManager.ERR_TITLE_UNABLETOCREATEINDEX");
			IMErr.setMsgBodyID("IndexManager.ERR_ATTRIBUTEDEFINITIONNOTFOUND");
			IMErr.setMsgArg0(attributeName);
		}
		else if (au.ruleOKForAttribute(ad,ruleName) ==false)
		{
			IMErr.setTitleID("IndexManager.ERR_TITLE_UNABLETOCREATEINDEX");
			IMErr.setMsgBodyID("IndexManager.ERR_INVALIDRULEFORINDEX");
			IMErr.setMsgArg0(ruleName);
			IMErr.setMsgArg1(attributeName);
		}
		else
		{
			// New indexes start with id 0, the high-priority bringing-online state, user type and
			// added-from-server origin.
			FlaimIndexRule rule = FlaimIndex.getRule(ruleName);
			fi = new FlaimIndex(m_context);
			fi.set
			(	0,
				IndexName,
				gc.index.state.bringingOnlineHighPriority,
				rule.getValue(),
				gc.index.type.user,
				gc.index.where.addedFromServer,
				attributeName
			);
		}
	}
	return fi;
}

/**
 * Parses the length-prefixed form string and sets each server's
 * checkbox state for the named index.
 */
public void saveIndexInfoFromForm(String indexFormStr)
{
	// The form string is length-prefixed: "<len>.<index name>.<count>." followed by repeated
	// "<len>.<server DN>.<0|1>." groups. Lengths let names hold periods. Example:
	// "3.abc.1.4.CN=S.1." sets index "abc" on server "CN=S" to checked.
	int i=0,j,defaultBase=0;
	String strLen,indexname;
	int strLenInt;
	if (indexFormStr != null && indexFormStr.length()!=0)
	{
		i = indexFormStr.indexOf(".",defaultBase);
		strLen = indexFormStr.substring(defaultBase,i);
		strLenInt = new Integer(strLen).intValue();
		i++;//skip previous period
		indexname = indexFormStr.substring(i,i+strLenInt);
		i+=strLenInt;
		i++;//skip previous period
		// This field is read past and not used; the loop below runs until no period is left.
		j = indexFormStr.indexOf(".",i);
		strLen = indexFormStr.substring(i,j);
		i = j+1; //i is now pointed at the beginning of the next size.
		j = indexFormStr.indexOf(".",i);
		while (j > 0)
		{
			strLen = indexFormStr.substring(i,j);
			strLenInt = new Integer(strLen).intValue();
			strLen = indexFormStr.substring(i,j);
			strLenInt = new Integer(strLen).intValue();
			i = j+1; // i is the beginning of a server object
			j = i + strLenInt;
			String servername = indexFormStr.substring(i,j);
			i = j+1;
			// Only the character right after a server name is read, so "1" means checked and
			// anything else means unchecked.
			String isChecked = indexFormStr.substring(i,i+1);
			//Find the server state matching this, and set the isChecked flag accordingly
			SetIndexServerState(indexname,servername,(isChecked.charAt(0)=='1')? true : false);
			//now ready to get the next serverInfo length (strLen)
			i += 2;
			j = indexFormStr.indexOf(".",i);
		}
	}
}

/**
 *  @save() Save variables from the table (index server checkboxes)
 *	into the m_TreeIndexInfo object.
 */
public void save(TaskContext tc,
				  Properties results) throws PageException
{

	ObjectEntry oe=null;
	m_context = tc;
	m_req = (HttpServletRequest)m_context.getHttpServletRequest();
	m_resultStrings = results;
	NSObject nsObj=null;
	m_treeOE = ((ObjectEntry)
				m_context.getAuthenticationBroker().getAPIObject("NDSNamespace"));
	m_ns = (NDSNamespace) m_treeOE.getNamespace();

	IMErr.clear();
	m_strAction = m_req.getParameter("IMAction");

	// With no IMAction the save does nothing; m_IE is used below and is only created in show().
	if (m_strAction ==null || m_strAction.length()==0)
	{
		return; //@apply should handle clicking the buttons.
	}
	try
	{
		nsObj = getDirPropertyBook().getNSObject();
		IndexEnumeratorControl iec = m_IE.getControl();
		iec.reset();
		if (nsObj==null)
		{
			IMErr.setTitleID("IndexManager.ERR_TITLE_UNABLETOREADINDEXES");
			IMErr.setMsgBodyID("IndexManager.ERR_NO_DN");
		}
		else
		{

 			iec.setTarget(nsObj);
 			// Checkbox state is kept only for these two actions; other actions change nothing
 			// here.
 			if ((m_strAction.compareTo("SelectingNewIndex")==0) ||
 				m_strAction.compareTo("LeavingPage")==0 )
 			{
 				String IndexServerInfo = m_req.getParameter("IndexServerInfo"); //IndexServerInfo= 'fn.FlaimIndexname.#.ServerDN1.#'
 				String newIndexName = m_req.getParameter("NewIndexName");
 				saveIndexInfoFromForm(IndexServerInfo);
 				if ((newIndexName != null) && (newIndexName.length() != 0))
 				{
 					//If a new index was selected, get the new one.
 					m_selectedIndex = m_TreeIndexInfo.find(m_nsobj.getObjectEntry(),newIndexName);
 				}
 			}
 		}
 	}
 	catch (Exception e)
 	{
 	}

 	if (IMErr.isSet())
 	{
 		String Title = IMErr.getTitle(m_context);
 		String Body = IMErr.getMsgBody(m_context);
 		IMErr.clear();
 		throw new PageException(Title,Body);
 	}
}


/**
 * copy the changes that are made in the tables and held in the new_containsThisIndex
 * data in the TreeServerIndexInfo object and stuff them back into the m_serverList object.
 *
 */
public void transferChangesToSIList()
{
	TreeServerIndexInfo.IndexInfo btlIndexListEntry =null;
	ServerToIndexInfoList.ServerIndexInfo myServerIndexEntry = null;
	ObjectEntry oe = null;
	TreeServerIndexInfo.IndexInfo.ServerInfo btlIndexInfo = null;

	for (int j=0;j < m_TreeIndexInfo.m_indexInfo.size(); j++) //for each instance of an index in this tree find the
															//server it's  used on.
	{
		btlIndexListEntry = (TreeServerIndexInfo.IndexInfo)m_TreeIndexInfo.m_indexInfo.elementAt(j);
		for (int k=0;k<btlIndexListEntry.m_serverInfo.size();k++)
		{
			btlIndexInfo = (TreeServerIndexInfo.IndexInfo.ServerInfo)btlIndexListEntry.m_serverInfo.elementAt(k);
			// Only changed entries are copied; old and new are made equal afterwards so a second
			// run does not queue the same action twice.
			if (btlIndexInfo.new_containsThisIndex != btlIndexInfo.old_containsThisIndex) //if the serverIndexInfo object changed
			{
				//Stuff the change into the ServerIndexList (m_serverList).
				myServerIndexEntry= m_serverList.find(btlIndexInfo.OE);
				if (myServerIndexEntry != null)
				{
					if (btlIndexInfo.new_containsThisIndex == true)
					{
						ServerToIndexInfoList.ServerIndexInfo.FlaimIndexInfo fiInfo =
							myServerIndexEntry.addIndexInfo(btlIndexListEntry.m_FI);
							fiInfo.action = gc.index.action.addThisIndex;
							btlIndexInfo.new_containsThisIndex = true;
							btlIndexInfo.old_containsThisIndex = true; //they're now the same.
					}
					else //removing this index
					{
						//I'm going to treat btlIndexListEntry as an index on the whole tree.
						//myServerIndexEntry is an index on myServerIndexEntry->OE.
						//I'm going to find the btlIndexListEntry->m_FI in myServerIndexEntry's fi collection
						//and mark it for deletion.

						ServerToIndexInfoList.ServerIndexInfo.FlaimIndexInfo fiInfo =
							myServerIndexEntry.findIndexInfoByAttrAndRule(btlIndexListEntry.m_FI);
						// If the server has no matching index info, old and new stay different and
						// the change is tried again on the next transfer.
						if (fiInfo != null)
						{
							fiInfo.action = gc.index.action.deleteThisIndex;
							btlIndexInfo.new_containsThisIndex = false;
							btlIndexInfo.old_containsThisIndex = false;
						}

					}
				}
			}
		}
	}
}


/**
 * Transfers the checkbox changes into the server list, performs the
 * resulting index actions on the servers and resets the page state.
 * Errors are reported as a PageException.
 */
public void apply(TaskContext tc, Properties props)
	throws PageException
{
	m_context = tc;
	m_req = (HttpServletRequest)m_context.getHttpServletRequest();

	try
	{
		transferChangesToSIList();

		// Index actions run only on entries that transferChangesToSIList marked.
		m_serverList.doIndexActions();
		/*
		 * Reset the page state but keep the selected index.
		 */
		FlaimIndex fi = m_selectedIndex;
		// Clears the cached server list so the next show() reloads it from the directory; the tree
		// info and m_IE are not cleared.
		initialize();
		m_selectedIndex = fi;
	}
	catch(Exception e)
	{
		throw new PageException(e.getClass().getName(), e.toString());
	}
	// Failures that the index actions recorded instead of throwing are reported the same way.
	if (IMErr.isSet())
	{
		String Title = IMErr.getTitle(m_context);
		String Body = IMErr.getMsgBody(m_context);
		IMErr.clear();
		throw new PageException(Title,Body);
	}
	// Runs only when the transfer and the index actions succeeded.
	super.apply(tc,props);

}

class flags
{
	public boolean m_Available1;
	public boolean m_Available2;
	public flags()
	{
		reset();
	}
	void reset()
	{
		m_Available1=false;
		m_Available2=false;
	}
}

}
