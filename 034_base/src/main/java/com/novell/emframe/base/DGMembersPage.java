package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBook;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.MappingObject;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyBookPage;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.TargetObjects;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.BackLinkUtils;
import com.novell.emframe.fw.Target;
import com.novell.emframe.fw.TargetCollection;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSCollection;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.servlet.http.HttpServletRequest;

public final class DGMembersPage extends DirPropertyBookPage
{
	private static final String DT = "DGMembersPage";

	public static final String JSP_EMEMBERS = "excludedMembersHiddenField";
	public static final String JSP_UMEMBERS = "uniqueMembersHiddenField";
	public static final String JSP_SMEMBERS = "staticMembersHiddenField";

	ArrayList m_initialValues = new ArrayList();
	ArrayList m_currentValues = new ArrayList();

	String m_attributeName = "Member";					// (member)
	String m_targetObjectTypeName = "Group";
	String m_backLinkAttributeName = "Group Membership";
	String m_backLinkObjectTypeName = "User";
	String m_secondaryAttributeName = "Equivalent To Me";
	String m_secondaryBackLinkAttributeName = "Security Equals";
	
	NSObject m_nsObj = null;
	
	private static final String ALL_MEMBERS_LIST 	= "ALL_MEMBERS_LIST";
	private static final String UNIQUE_MEMBERS_LIST = "UNIQUE_MEMBERS_LIST";
	private static final String EXCLUDE_MEMBERS_LIST = "EXCLUDE_MEMBERS_LIST";
	private static final String PREV_UNIQUE_MEMBERS_LIST = "PREV_UNIQUE_MEMBERS_LIST";

	/**
	* Show JSP page and populate parameters.
	*/
	public void show(PropertyPageContext context) throws PageException
	{
		D.log("Came inside show of DGMembersPage");
		
		//get the group type
		if (!getDirPropertyBook().isMoo())
		{
			m_nsObj = getDirPropertyBook().getNSObject();
			boolean bIsDynamic = DGUtilities.isGroupDynamic( getDirPropertyBook(), m_nsObj, context );
			boolean bIsNested = NGUtilities.isGroupNested( getDirPropertyBook(), context );
			// These return values replace the results of the checks above. Only the
			// outputCommonSettings results decide which mode the page renders in.
			bIsDynamic = DGUtilities.outputCommonSettings( getDirPropertyBook(), context );
			bIsNested = NGUtilities.outputCommonSettings( getDirPropertyBook(), context );

			if( !bIsDynamic )
			{
				// get display name of the attribute (member), so the display name
				// can be displayed on Members page.
				String displayName = context.getDirUtils().getAttributeDisplayName( m_attributeName, context );
				context.getResultStrings().put("attributeDisplayName", displayName);
			}
			
			read_from_cache( context, m_nsObj, bIsDynamic, bIsNested );
		}
		
		// Call the super's version of this method.
		super.show(context);
		if (getDirPropertyBook().isMoo())
		{
			eMFrameUtils.setMergeTemplate(context, "base.pGroup_Members");
			m_template = new String("base.pGroup_Members");
			m_helpfile  = new String("base/moomodifygroup.html");
			showMoo(context);
		}
	}

	private void showMoo(PropertyPageContext context)
	{
		ObjectEntry treeOE = null;
		try
		{
			Properties results = context.getResultStrings();
			results.put("myTaskName", "MooGroupMembers");
			
			treeOE = (ObjectEntry) context.getAuthenticationBroker().getProtocolObject("AdminNamespace");
			AdminNamespace ns = (AdminNamespace)treeOE.getNamespace();
			
			String edas = (String) context.getRequest().getAttribute("edas");
			// The common-member list is built only when no edas selection is present in the
			// request. Any other value returns early and leaves the page without
			// UniqueMembersParam.
			if (!edas.equals("<edas></edas>"))
				return;

			ArrayList staticList = null;

			TargetCollection tg = getDirPropertyBook().getEdasTargetCollection();

			Target target = tg.getTarget("target");
			TargetObjects tobj = target.getTargetObjects();
			ObjectEntry oeArray[] = tobj.getOEArray();
			
			for (int i=0;i<oeArray.length;i++)
			{
				Vector vUnique   = new Vector();
				ObjectEntry oe = oeArray[i];
				String[] attrs = {"Member"};
				ObjectAttribute[] oas = ns.getAttributes(oe, attrs, 1, null);
				ObjectAttribute oaUMember = oas[0];

				// The list is the intersection of Member values across all selected objects. Once
				// one object has no Member attribute, nothing can be common, so the list is
				// dropped and the loop stops.
				if (oaUMember == null)
				{
					//no common group members
					staticList = null;
					break;
				}
				Enumeration enumUMember = oaUMember.getValueComponents();
				if (enumUMember!=null)
				{
					while(enumUMember.hasMoreElements())
					{
						String member = enumUMember.nextElement().toString();
						vUnique.add(member);
					}
				}
				ArrayList vUniquelist = new ArrayList(vUnique);
				if (staticList == null)
				{
					// save out the first one for later comparisons
					staticList = vUniquelist;
				}
				else
				{
					// compare to the saved out first one
					staticList.retainAll(vUniquelist);
				}
			}
			
			if (staticList != null)
			{
				// The result is sorted with the request locale's Collator, so the order follows
				// that language's alphabet rather than raw character codes.
				Collections.sort(staticList, Collator.getInstance(context.getLocale()));
				if (this != null)
				{
					m_initialValues = (ArrayList) staticList.clone();
					m_currentValues = (ArrayList) staticList.clone();
				}
				String[] array = (String[]) staticList.toArray( new String[staticList.size()] );

				results.put("UniqueMembersParam", eMFrameUtils.pack(array, context));
				results.put("UniqueMembersParamCount", "" + array.length);
				getDirPropertyBook().getCache().put(UNIQUE_MEMBERS_LIST, new Vector(staticList));
			}
		}
		catch(Exception e)
		{
			D.log(e);
		}		
	}
	
	/**
	* <P>This custom cache handler method handles the cache and actions.</P>
	*/
	public void cache(PropertyPageContext context) throws PageException
	{
		super.cache(context);
		if (!getDirPropertyBook().isMoo())
		{
				D.log("DGMembersPage.cache() called");
				
				if( DGUtilities.isGroupDynamic( getDirPropertyBook(), m_nsObj, context ) )
					writeToCache( context, m_nsObj, true);
				
				else //static group
				{					
					HttpServletRequest req = context.getRequest();
					String pack = req.getParameter(JSP_UMEMBERS);
					String[] groupNames = eMFrameUtils.unpack(pack, context);
					
					ObjectEntry treeOE = (ObjectEntry)
										  context.getAuthenticationBroker().
													getAPIObject("NDSNamespace");
					NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();
					Object attribute = m_nsObj.getAttribute(m_attributeName);	
					Object secondaryAttribute = null;
					if (m_secondaryAttributeName != null) 
						secondaryAttribute =  m_nsObj.getAttribute(m_secondaryAttributeName);
					boolean needToAdd = false;
					boolean needToAddSecondary = false;
					
					try
					{
						if (attribute == null)
						{
							NDSAttributeDefinition ad = (NDSAttributeDefinition)ns.getAttributeDefinition(treeOE, m_attributeName);
							attribute = new NDSObjectAttribute(ad);
							// A newly created attribute is attached to the object only if there is
							// at least one value to store.
							needToAdd = (groupNames.length > 0);
						}
						if (m_secondaryAttributeName != null && secondaryAttribute == null)
						{
							NDSAttributeDefinition ad = (NDSAttributeDefinition)ns.getAttributeDefinition(treeOE, m_secondaryAttributeName);
							secondaryAttribute = new NDSObjectAttribute(ad);
							needToAddSecondary = (groupNames.length > 0);
						}
						
						for ( int i = 0; i < groupNames.length; i++ )
						{
							// Check to see if this member is already in the list
							boolean userAdded = !m_initialValues.contains(groupNames[i]);
							// If the member has just been added to this group
							// check if it is of the correct object type
							if (userAdded)
							{
								ObjectEntry oe = ns.getObjectEntry(groupNames[i]);
				
								// Reject this entry if it is not of the correct type (dynamic groups excepted).
								if ( !context.getDirUtils().isOfAuxClass(m_nsObj.getObjectEntry(), "dynamicGroupAux") && !DirUtils.isOfType(m_nsObj.getObjectEntry().getObjectType(), "dynamicGroup", true) )
									if (!DirUtils.isOfType(oe.getObjectType(), m_backLinkObjectTypeName, true))
								{
									String header = eMFrameUtils.getLocalizedString("DevResources", "GeneralMsg.Error", context);
									String pattern = eMFrameUtils.getLocalizedString("BaseResources", "MultiDNPage.incorrectObjectType", context);
									String name = DirUtils.removeTreeFromFullName(treeOE,oe.getFullName());
									String body = eMFrameUtils.formatMessage(pattern, new String[] {name, m_backLinkObjectTypeName} );
									throw new PageException(header, body);
								}

							}
						}
						
						// Remove object attribute components

						((ObjectAttribute)attribute).removeAllComponents();
						// The old values are kept before the list is rebuilt, so the secondary
						// attribute can be changed by delta only: names added since last time are
						// added, and names gone since then are removed.
						ArrayList oldValues = (ArrayList)m_currentValues.clone();
						m_currentValues.clear();
						for( int i = 0; i < groupNames.length; i++ )
						{
							ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent( groupNames[i]);
							((ObjectAttribute)attribute).addComponent( vc );
							m_currentValues.add(groupNames[i]);
						}
						if (m_secondaryAttributeName != null)
						{
							ArrayList addList    = difference(m_currentValues, oldValues);
							ArrayList removeList = difference(oldValues, m_currentValues);
							// If nothing was added, the new secondary attribute would stay empty,
							// so it is not attached to the object.
							if (addList.size() == 0) needToAddSecondary = false;
							for (Iterator iter = addList.iterator(); iter.hasNext(); )
							{
								String value = (String) iter.next();
								ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(value);
								((ObjectAttribute) secondaryAttribute).addComponent(vc);
							}
							for (Iterator iter = removeList.iterator(); iter.hasNext(); )
							{
								String value = (String) iter.next();
								ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(value);
								((ObjectAttribute) secondaryAttribute).removeComponent(vc);
							}
						}
							
							
						// Add unique members to namespace object
						if (needToAdd) m_nsObj.addAttribute((ObjectAttribute)attribute);
						if (m_secondaryAttributeName != null && needToAddSecondary) 
							m_nsObj.addAttribute((ObjectAttribute)secondaryAttribute);
					
						Vector uniquelist = new Vector(m_currentValues);
						
						getDirPropertyBook().getCache().put(UNIQUE_MEMBERS_LIST, uniquelist );
						// If not nested, save off m_currentValues to ALL_MEMBERS_LIST
						// so it does not have to be recalculated on commit.
						if( !NGUtilities.isGroupNested( getDirPropertyBook(), context ) )
							getDirPropertyBook().getCache().put(ALL_MEMBERS_LIST, uniquelist );
					}
					catch ( Exception e )
					{
						throw new PageException( e );
					}
				}
		}
	}

	/**
	* <P>This custom commit handler method handles the cache and actions.</P>
	*/
	public void commit(PropertyPageContext context) throws PageException
	{

		D.log("Came inside commit of DGMembersPage");
	
		boolean isDynamic = DGUtilities.isGroupDynamic( getDirPropertyBook(), m_nsObj, context );
		boolean isNested = NGUtilities.isGroupNested( getDirPropertyBook(), context );		
		
		if (!getDirPropertyBook().isMoo())
		{
			if ( isDynamic )
			{
				// write the group attributes to the data-store
				writeToDS(context);
			
				//perform backlink operations
				Vector prevMembersVector  = (Vector)getDirPropertyBook().getCache().get(PREV_UNIQUE_MEMBERS_LIST);
				Vector currentMembersVector = (Vector) getDirPropertyBook().getCache().get(UNIQUE_MEMBERS_LIST);
				// Both lists come from the cache. PREV_UNIQUE_MEMBERS_LIST is whatever
				// writeToCache saved, and difference() treats a null list as empty, so a missing
				// previous list makes every current member an addition.
				ArrayList addList     = difference(currentMembersVector, prevMembersVector);
				ArrayList removeList  = difference(prevMembersVector, currentMembersVector);
				
			
				ObjectEntry treeOE = (ObjectEntry)
										  context.getAuthenticationBroker().
													getAPIObject("NDSNamespace");
				NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();

				String fullname = m_nsObj.getObjectEntry().getFullName();
				String name = DirUtils.removeTreeFromFullName(treeOE, fullname);
				try
				{
					
					for( int i=0; i< addList.size(); ++i )
					{
						String grpMemberName = ( String )addList.get(i);
						if( !( DirUtils.isOfType( ns.getObjectEntry(treeOE, grpMemberName).getObjectType(), "User", true  ) ) )
						{
							// Removing at index i shifts later entries down, so i is stepped back
							// to recheck the same slot. Without that, the next name would be
							// skipped.
							addList.remove(i);
							i--;
						}
					}
					for( int i=0; i< removeList.size(); ++i )
					{
						String grpMemberName = ( String )removeList.get(i);
						if( !( DirUtils.isOfType( ns.getObjectEntry(treeOE, grpMemberName).getObjectType(), "User", true  ) ) )
						{
							removeList.remove(i);
							i--;
						}
					}
					updateRBSCollection(treeOE, name, addList, removeList);
				}
				catch( Exception e )
				{
					PageException pe = new PageException(e);
					throw pe;
				}
				// The removeBackLinks flag is set by setRemoveStaticBacklinks. It clears the Group
				// Membership and Security Equals backlinks of every initially read member, then
				// clears this group's secondary attribute on each of those members.
				if ( getDirPropertyBook().getCache().get("removeBackLinks") != null ) 
				{
					if (m_backLinkAttributeName != null && m_backLinkAttributeName.length() > 0)
						BackLinkUtils.updateBacklinks(m_initialValues, m_backLinkAttributeName, name, 2, treeOE);
					if (m_secondaryBackLinkAttributeName != null && m_secondaryBackLinkAttributeName.length() > 0)
					{
						BackLinkUtils.updateBacklinks(m_initialValues, m_secondaryBackLinkAttributeName, name, 2, treeOE);						
						// Also update the secondary attribute of each initial member for this group
						for (Iterator initialValuesItr = m_initialValues.iterator(); initialValuesItr.hasNext();)
						{
							String initialValue = (String) initialValuesItr.next();
							ArrayList list = new ArrayList();
							list.add(name);
							BackLinkUtils.updateBacklinks(list, m_secondaryAttributeName, initialValue, 2, treeOE);
						}
					}
					// The list is emptied so the same members are not processed again before the
					// re-read below.
					m_initialValues = new ArrayList();
				}
				
			}
			else
			{
				ObjectEntry treeOE = (ObjectEntry)
										  context.getAuthenticationBroker().
													getAPIObject("NDSNamespace");
				NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();
				String fullname = m_nsObj.getObjectEntry().getFullName();
				String name = DirUtils.removeTreeFromFullName(treeOE, fullname);
				// For static groups the diff runs between the values read at load time and the
				// values submitted in cache(). If cache() never ran, both are equal and nothing is
				// added or removed.
				ArrayList addList = difference(m_currentValues, m_initialValues);
				ArrayList removeList = difference(m_initialValues, m_currentValues);
				for( Iterator iter = addList.iterator(); iter.hasNext(); )
				{
					try
					{
						String groupName = (String)iter.next();

						ObjectEntry memberOE = ns.getObjectEntry(groupName);
						context.addToHistory( memberOE );
					}
					catch( SPIException e )
					{
						// Throw away objects that cannot be added to history.
					}
				}
				try
				{
					updateRBSCollection(treeOE, name, addList, removeList);
				}
				catch( Exception e )
				{
					PageException pe = new PageException(e);
					throw pe;
				}
				if( isNested )
				{
					// ALL_MEMBERS_LIST must be present in the cache for nested groups. A null here
					// makes the ArrayList copy fail.
					Vector Nested 	   = (Vector)getDirPropertyBook().getCache().get( ALL_MEMBERS_LIST );
					ArrayList differencelist = new ArrayList(Nested);
					ObjectEntry grpoe  = m_nsObj.getObjectEntry();
					ArrayList additions = new ArrayList();
					// Following code will do check for addList items and Add any new backlink if present
					if(addList.size() > 0)
					{
						Iterator addIter = addList.iterator();
						while(addIter.hasNext())
						{
							Object item =  addIter.next();
							// Backlinks are written for an added member only when it also appears
							// in the full member list.
							if(differencelist.contains(item))
								additions.add(item);
						}
						if(additions.size() > 0)
						{
							Iterator additionIter = additions.iterator();
							ArrayList grpObj = new ArrayList();
							grpObj.add(fullname);
							while(additionIter.hasNext())
							{	
								try
								{
									ObjectEntry targetoe = ns.getObjectEntry( (String)additionIter.next() );
									String namewithouttree = DirUtils.removeTreeFromFullName(treeOE, targetoe.getFullName());
									BackLinkUtils.updateBacklinks(grpObj, SchemaUtil.translateNDAPAttr(grpoe,"Member"),           										
             										namewithouttree, 1, treeOE);
									BackLinkUtils.updateBacklinks(grpObj, SchemaUtil.translateNDAPAttr(grpoe,"Equivalent To Me"), 
             				    							namewithouttree, 1, treeOE);
								}
								catch( SPIException e )
								{
									D.log( e );
								}
							}
							BackLinkUtils.updateBacklinks(additions, SchemaUtil.translateNDAPAttr(grpoe,"Group Membership"), 
             										name, 1, treeOE);
							BackLinkUtils.updateBacklinks(additions, SchemaUtil.translateNDAPAttr(grpoe,"Security Equals"),   
             				    						name, 1, treeOE);
						}
					}
					// Refresh backlinks for initial members that occur more than once in the
					// full member list and are not being removed.
					ArrayList commonlist = new ArrayList();
					ArrayList actual = new ArrayList();
					ArrayList remove = new ArrayList(); 
					Iterator actualItr = m_initialValues.iterator();
					LinkedHashMap commommap = new LinkedHashMap();
					Iterator diffIter = differencelist.iterator();
					Object item;
					LinkedHashMap initialmap = new LinkedHashMap();
					while (diffIter.hasNext())
					{
					    item =  diffIter.next();
					    // Map.put returns the previous value, so a non-null result means this name
					    // is at least the second occurrence in the full member list. Only repeated
					    // names reach initialmap.
					    if( commommap.put(item, item) != null )
					    	initialmap.put(item, item);
					}
					Iterator initialIter = m_initialValues.iterator();
					while (initialIter.hasNext())
					{
					    item =  initialIter.next();
					    // An initial member is collected only when it was already in initialmap,
					    // which means it occurs more than once in the full list. Example: full
					    // list [a, b, a] with initial [a, b] yields commonlist [a].
					    if( initialmap.put(item, item) != null )
					    	commonlist.add(item);
					}
					if(commonlist.size() > 0)
					{
						Iterator remove1 = commonlist.iterator();
						
						while(remove1.hasNext())
						{
							item =  remove1.next();
							if(!removeList.contains(item))
								actual.add(item);
						}
						if(actual.size() > 0)
						{
							Iterator additionIter = actual.iterator();
							ArrayList grpObj = new ArrayList();
							grpObj.add(fullname);
							while(additionIter.hasNext())
							{	
								try
								{
									ObjectEntry targetoe = ns.getObjectEntry( (String)additionIter.next() );
									String namewithouttree = DirUtils.removeTreeFromFullName(treeOE, targetoe.getFullName());
									BackLinkUtils.updateBacklinks(grpObj, SchemaUtil.translateNDAPAttr(grpoe,"Member"),           										
             										namewithouttree, 1, treeOE);
									BackLinkUtils.updateBacklinks(grpObj, SchemaUtil.translateNDAPAttr(grpoe,"Equivalent To Me"), 
             				    							namewithouttree, 1, treeOE);
								}
								catch( SPIException e )
								{
									D.log( e );
								}
							}
							BackLinkUtils.updateBacklinks(actual, SchemaUtil.translateNDAPAttr(grpoe,"Group Membership"), 
             										name, 1, treeOE);
							BackLinkUtils.updateBacklinks(actual, SchemaUtil.translateNDAPAttr(grpoe,"Security Equals"),   
             				    						name, 1, treeOE);
						}
					}
				}
			}

			// Member lists are re-read from the directory after the write, so the next show and
			// cache start from the committed state rather than the edited one.
			m_initialValues = new ArrayList();
			readMembers(context, m_nsObj, getDirPropertyBook(), this, isDynamic, isNested);

			// Call the super for final processing.
			super.commit(context);
		}
	}

	/**
	 * Update the backlinks of the given members to this group.
	 */
	private void writeMembersToDS(ObjectEntry treeOE, String name, ArrayList addList, Vector vAll)
	throws PageException
	{
			D.log("Came inside writeMembersToDS of DGMembersPage");
			
			
			//perform backlink operations
			if (m_backLinkAttributeName != null && m_backLinkAttributeName.length() > 0)
			{
				BackLinkUtils.updateBacklinks(new ArrayList(addList),   m_backLinkAttributeName, name, 2, treeOE);
				BackLinkUtils.updateBacklinks(new ArrayList(vAll),      m_backLinkAttributeName, name, 1, treeOE);				
			}
			if (m_secondaryBackLinkAttributeName != null && m_secondaryBackLinkAttributeName.length() > 0)
			{
				BackLinkUtils.updateBacklinks(new ArrayList(addList),   m_secondaryBackLinkAttributeName, name, 2, treeOE);
				BackLinkUtils.updateBacklinks(new ArrayList(vAll),      m_secondaryBackLinkAttributeName, name, 1, treeOE);				
			}

	}		

	public static void resetMemberList( DirPropertyBook propertyBook, PropertyPageContext context )
	{
		D.log("Came inside resetMemberList of DGMembersPage");
		
		// The cached lists are dropped so the next show reads from the directory again.
		propertyBook.getCache().remove( ALL_MEMBERS_LIST );
		propertyBook.getCache().remove( UNIQUE_MEMBERS_LIST );
		propertyBook.getCache().remove( EXCLUDE_MEMBERS_LIST );
		
		// Clear m_initialValues incase we populate m_initialValues from
		// a cached ALL_MEMBERS_LIST in readMembers().
		if( !DGUtilities.isGroupDynamic( propertyBook, propertyBook.getNSObject(), context ) )
		{
			DGMembersPage membersPage = (DGMembersPage)propertyBook.getPageById("base.DGMembersPage");
			if( membersPage != null )
				membersPage.m_initialValues = new ArrayList();
		}
	}

	/**
	* Read users and populate show Members panel.
	*/
	private void read_from_cache( PropertyPageContext context, NSObject nsObj, boolean bIsDynamic, boolean bIsNested )
	{
		D.log("Came inside read_frm_cache of DGMembersPage");
		
		Vector vAll    = (Vector) getDirPropertyBook().getCache().get( ALL_MEMBERS_LIST );
		Vector vUnique = (Vector) getDirPropertyBook().getCache().get( UNIQUE_MEMBERS_LIST );
		Vector vExclude= (Vector) getDirPropertyBook().getCache().get( EXCLUDE_MEMBERS_LIST );
		if( vAll != null )
			outputMemberData(context, getDirPropertyBook(), vAll, vUnique, vExclude, bIsDynamic, bIsNested);
		else	
			read( context, nsObj, bIsDynamic, bIsNested );
	}
	
	private void read( PropertyPageContext context, NSObject nsObj, boolean bIsDynamic, boolean bIsNested )
	{
		readMembers(context, nsObj, getDirPropertyBook(), this, bIsDynamic, bIsNested);
	}
	
	private static void readMembers( PropertyPageContext context, NSObject nsObj, DirPropertyBook propertyBook, DGMembersPage membersPage,
												boolean bIsDynamic, boolean bIsNested )
	{
		D.log("Came inside readMembers of DGMembersPage");
		
		Vector vAll 	= new Vector();
		Vector vExclude = new Vector();
		Vector vUnique  = new Vector();
		
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();		
		
		// If the group object is dynamic or nested, we need to get the details
		if( bIsDynamic || bIsNested )
		{
			try
			{
				// Dynamic and nested groups are re-read from the directory. If that fails, the
				// object passed in is used instead.
				NSObject nsObj2 = ns.getDetails( nsObj.getObjectEntry() );
				nsObj = nsObj2;
			}
			catch( SPIException e )
			{
				// Keep the object passed in.
			}
		}
		
		//get member values
		ObjectAttribute oaMember = nsObj.getAttribute("Member");
		ArrayList arrayListAll = new ArrayList();
		if(oaMember!=null)
		{
			Enumeration enumMember = oaMember.getValueComponents();
			if (enumMember!=null)
			{
				while(enumMember.hasMoreElements())
				{
					String s = enumMember.nextElement().toString();
					vAll.add(s);
					arrayListAll.add(s);
				}
			}
		}

		// For nested groups the initial and current values are not taken from the Member values
		// here. They are set below from the separate attribute read, if that read succeeds.
		if( !bIsNested && membersPage != null )
		{
			membersPage.m_initialValues = (ArrayList)arrayListAll.clone();
			membersPage.m_currentValues = (ArrayList)arrayListAll.clone();
		}
	
		if( bIsDynamic )
		{
			// Get excluded members
			ObjectAttribute oaEMember = nsObj.getAttribute("excludedMember");
			if(oaEMember!=null)
			{
				Enumeration enumEMember = oaEMember.getValueComponents();
				if (enumEMember!=null)
				{
					while(enumEMember.hasMoreElements())
					{
						vExclude.add(enumEMember.nextElement().toString());
					}
				}
			}
		}
		
		// Get Unique Members
		if( bIsDynamic || bIsNested )
		{
			try
			{
				String[] attrs = {"Member"};
				// The Member attribute is fetched again through getAttributes, and that result is
				// treated as the group's unique members, separate from the full list gathered
				// above.
				ObjectAttribute[] oas = ns.getAttributes(nsObj.getObjectEntry(), attrs, 1, null);
				ObjectAttribute oaUMember = oas[0];

				if(oaUMember!=null)
				{
					Enumeration enumUMember = oaUMember.getValueComponents();
					if (enumUMember!=null)
					{
						while(enumUMember.hasMoreElements())
						{
							vUnique.add(enumUMember.nextElement().toString());
						}
					}

					ArrayList vUniquelist;
					vUniquelist = new ArrayList(vUnique);
					if( membersPage != null )
					{
						membersPage.m_initialValues = (ArrayList)vUniquelist.clone();
						membersPage.m_currentValues = (ArrayList)vUniquelist.clone();
					}
				}
			}
			catch(Exception e)
			{
				if( e instanceof UniqueSPIException )
				{
					// This error code marks a timed-out read of dynamic-group results. For dynamic
					// groups the page reports a partial result and writes 60000 into dgTimeOut,
					// but only when that attribute already exists. Other errors are swallowed, and
					// the unique list stays as far as it got.
					if(((UniqueSPIException)e).getErrorCode() == -6016)
					{
						// Obtaining the results of the dynamic group timed out.
						// For a dynamic group, display the partial result message
						// and raise the group's timeout.
						if( bIsDynamic )
						{
							ResourceBundle m_res = ResourceBundle.getBundle( "BaseResources", context.getLocale() );
							String sTitle = m_res.getString("DynamicGroup.PartialResultTitle");
							String sMsg = m_res.getString("DynamicGroup.PartialResultMsg");
							eMFrameUtils.setMessage("error", sTitle, sMsg, context);
							
							// set time-to-populate membership list value to a higher number
							try
							{
								ObjectAttribute oa = nsObj.getAttribute("dgTimeOut");
								if( oa != null )
								{
									oa.removeAllComponents();
									ValueComponent vc = NDSSyntax.SYN_INTEGER.createValueComponent(new Integer("60000"));
									oa.addComponent( vc );									
									ns.update(nsObj);
								}
							}
							catch( Exception e1 )
							{
								D.log(e1);
							}
							
						}								
					}
				}
			}
		}
		// Write members to cache
		propertyBook.getCache().put(ALL_MEMBERS_LIST, vAll );
		propertyBook.getCache().put(UNIQUE_MEMBERS_LIST, vUnique);
		propertyBook.getCache().put(EXCLUDE_MEMBERS_LIST, vExclude);		
		
		outputMemberData(context, propertyBook, vAll, vUnique, vExclude, bIsDynamic, bIsNested);
	}

	
	/**
	 * Sort the member lists and output them into resultstrings.
	 */
	private static void outputMemberData(PropertyPageContext context, DirPropertyBook propertyBook,
												Vector vAll, Vector vUnique, Vector vExclude,
												boolean bIsDynamic, boolean bIsNested )
	{
		D.log("Came inside outputMemberData of DGMembersPage");
		
		Properties results = context.getResultStrings();
		
		//initialize
		results.put("AllMembersParam", "");
		results.put("ExcludedMembersParam", "");
		results.put("UniqueMembersParam", "");
		results.put("DynamicMembersParam", "");

		results.put("AllMembersParamCount", "0");
		results.put("ExcludedMembersParamCount", "0");
		results.put("UniqueMembersParamCount", "0");
		results.put("DynamicMembersParamCount", "0");
		
		Locale loc = context.getLocale();
		if( vAll != null && vAll.size() > 0)
			Collections.sort(vAll, Collator.getInstance(loc));
		if( vUnique != null && vUnique.size() > 0 )
			Collections.sort(vUnique, Collator.getInstance(loc));
		if( vExclude != null && vExclude.size() > 0 )
			Collections.sort(vExclude, Collator.getInstance(loc));
		
		// The full list is stored unpacked. UniqueMembersParam first receives the packed full
		// list, and for nested or dynamic groups it is then overwritten with the unique list.
		results.put("AllMembersParam", vAll);
		results.put("AllMembersParamCount", "" + vAll.size());

		String[] array = null;
		array = (String[]) vAll.toArray( new String[vAll.size()] );
		
		results.put("UniqueMembersParam", eMFrameUtils.pack(array, context));
		results.put("UniqueMembersParamCount", "" + array.length);

		if( bIsNested || bIsDynamic )
		{
			array = (String[]) vUnique.toArray( new String[vUnique.size()] );
		
			results.put("UniqueMembersParam", eMFrameUtils.pack(array, context));
			results.put("UniqueMembersParamCount", "" + array.length);
	
		}

		if( bIsDynamic )
		{
			array = (String[]) vExclude.toArray( new String[vExclude.size()] );
			 
			results.put("ExcludedMembersParam", eMFrameUtils.pack(array, context));
			results.put("ExcludedMembersParamCount", "" + array.length);

			// The cache was just filled, so this call takes the branch that computes dynamic
			// members. It does not read the group again.
			outputDynamicMembers( context, propertyBook, bIsDynamic, bIsNested, false );
		}		
	}

	public static void outputDynamicMembers( PropertyPageContext context, DirPropertyBook dirPropertyBook, boolean bIsDynamic, boolean bIsNested, boolean bForceUpdate )
	{
		D.log("Came inside outputDynamicMembers of DGMembersPage");
		
		Properties results = context.getResultStrings();
		
		results.put("DynamicMembersParam", "");
		results.put("DynamicMembersParamCount", "0");
		

		if( bIsDynamic )
		{
			Vector vUnique = (Vector)dirPropertyBook.getCache().get( UNIQUE_MEMBERS_LIST );
			Vector vAll    = (Vector)dirPropertyBook.getCache().get( ALL_MEMBERS_LIST );
			// Without both cached lists, or when forced, the group is read again. That read writes
			// the results itself, so this method outputs nothing further.
			if( bForceUpdate || vUnique == null || vAll == null )
			{
				readMembers( context, dirPropertyBook.getNSObject(), dirPropertyBook, null, bIsDynamic, bIsNested );
			}
			else
			{
				// Generate dynamic list
				ArrayList dynamicMembers = getDynamicMembers(vAll, vUnique);
				Collections.sort( dynamicMembers, Collator.getInstance(context.getLocale()));
				results.put("DynamicMembersParam", dynamicMembers);
				results.put("DynamicMembersParamCount", new Integer(dynamicMembers.size()).toString());
			}
		}		
	}

	/**
	 * Write members to dynamic group object.
	 */
	private void writeToDS(PropertyPageContext context)
	throws PageException
	{
		D.log("Came inside writeToDSshow of DGMembersPage");
			
		Vector vUnique = (Vector)getDirPropertyBook().getCache().get(UNIQUE_MEMBERS_LIST);		
		// UNIQUE_MEMBERS_LIST must be cached before commit. A null vector fails here.
		String[] array = (String[]) vUnique.toArray( new String[vUnique.size()] );
		
		ldapWrite( context, array );
		
		// We can remove ALL_MEMBERS_LIST here because we modified unique
		// members property on commit. We now need to generate the new 
		// ALL_MEMBERS_LIST value (combining the unique and dynamic lists) from the data-store.
		getDirPropertyBook().getCache().remove( ALL_MEMBERS_LIST );
	}

	/**
	 * Write to data-store with using LDAP.
	 */		
	private void ldapWrite(PropertyPageContext context, String[] uniqueMemberValues)
	throws PageException
	{
		D.log("Came inside ldapWrite of DGMembersPage");
		
		MappingObject mapper = DGUtilities.getMappingObject( getDirPropertyBook(), context );
		DirContext ldapCtx = DGUtilities.getLDAPContext( getDirPropertyBook(), context );
		BasicAttributes bas = new BasicAttributes();

		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");		
		NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();

		// With no LDAP context or mapping object, nothing is written and no error is raised.
		if( ldapCtx != null &&
			mapper != null )
		{
	
			//
			// Already have the mapping object by here.
			//
			
			try
			{
				BasicAttribute ba;
				ba = new BasicAttribute("member");
				for(int i = 0; i < uniqueMemberValues.length; ++i)
				{
					//
					// Get the OE of the NDS member so we can use the mapping object to map to
					// its equivalent LDAP name.
					//
					ObjectEntry memberOE = ns.getObjectEntry(treeOE, uniqueMemberValues[i]);
										
					ba.add( mapper.NDSNameToLDAPName( memberOE ) );
				}

				bas.put(ba);
	
				//
				// Replace the member attribute of the group.
				//
				ldapCtx.modifyAttributes( mapper.NDSNameToLDAPName( getDirPropertyBook().getNSObject().getObjectEntry() ),
										 DirContext.REPLACE_ATTRIBUTE,
										 bas );
			}
			catch(Exception e)
			{
				D.log(e);
				throw new PageException(e);
			}
		}
	}

	/**
	 * Write members to cache. Need this so that we can remember what unique and
	 * excluded members are set to.
	 */
	private void writeToCache(PropertyPageContext context, NSObject nsObj, boolean bIsDynamic)
	{
		D.log("Came inside writeToCache of DGMembersPage");
		
		HttpServletRequest req = context.getRequest();
		
		// Record previous values
		getDirPropertyBook().getCache().put(PREV_UNIQUE_MEMBERS_LIST,
														getDirPropertyBook().getCache().get(UNIQUE_MEMBERS_LIST) );
		
		// If the request lacks either hidden field, getParameter returns null and length() fails.
		// An empty field leaves the cached list unchanged.
		if (req.getParameter(JSP_UMEMBERS).length() > 0)
		{
			String[] uniqueMembers = eMFrameUtils.unpack(req.getParameter(JSP_UMEMBERS), context);
			
			// For dynamic groups, the line below sets up the backlinks
			// which for dynamic groups must be done on the uniqueMembers,
			// not the allMembers attribute.
			addMembers(context, nsObj, uniqueMembers, "Member");
		}

		if( bIsDynamic && req.getParameter(JSP_EMEMBERS).length() > 0)
		{
			String[] excludedMembers = eMFrameUtils.unpack(req.getParameter(JSP_EMEMBERS), context);
			addMembers( context, nsObj, excludedMembers, "excludedMember" );
		}
	}

	/**
	* Return the entries of all that are not in unique.
	*/
	private static ArrayList getDynamicMembers(Vector all, Vector unique)
	{

		Enumeration e = all.elements();

		ArrayList list = new ArrayList();

		while( e.hasMoreElements() )
		{
			String s = (String)e.nextElement();

			if( !unique.contains(s) )
			{
				list.add(s);
			}
		}

		return list;
	}

	/**
	* Parse a character-separated list of String tokens and populate into the given array in the order of occurrence.
	*
	* @param concatString the string to parse
	* @param delimiter the delimiting character
	*
	* @return the a string array with the tokens inserted
	*/
	private String[] createUnencodedArray(String concatString, String delimiter)
	{
		// Empty tokens are dropped. Example: "a,,b" with "," gives ["a", "b"].
		StringTokenizer tokenIzer = new StringTokenizer(concatString, delimiter, false);
		// create array of strings equal to the count of tokens in given concatenated string
		String[] stringArray = new String[tokenIzer.countTokens()];
		int tokenCount = 0;

		// parse and transfer tokens
		while( tokenIzer.hasMoreTokens() )
		{
			String s = tokenIzer.nextToken();
			stringArray[tokenCount] = s;
			tokenCount++;
		}

		return stringArray;
	}

	/**
	 * Write members passed in to the object to the data-store.
	 * Note, this merges the users in the array with the ones already
	 * in the data-store.
	 */
	private void addMembers(PropertyPageContext context, NSObject nsObject, String[] newMembersArray, String attribute)
	{
		boolean addAttribute = false;
		
		Vector vUnique = new Vector();
		Vector vExclude = new Vector();

		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();

		ObjectAttribute oa = nsObject.getAttribute(attribute);
		
		if (oa == null)
		{
			NDSAttributeDefinition def = null;

			try {
				def = (NDSAttributeDefinition)ns.getAttributeDefinition(treeOE, attribute);
				oa = new ObjectAttribute(def);
				addAttribute = true;
			} catch(Exception e) {
				eMFrameUtils.setErrorMessage(e, context);
				return;
			}		
		}
		else
		{
			try
			{
				// We never reset members for group. It is a multi-valued
				// string attribute and we can just add new members.
				if( !attribute.equalsIgnoreCase("Member") )
					oa.removeAllComponents();
			}
			catch( Exception e )
			{
				D.log( e );
			}
		}

		for (int i=0; i<newMembersArray.length; i++)
		{
			try
			{
				if (attribute.equalsIgnoreCase("Member")) {
					ObjectEntry memberOE = ns.getObjectEntry(treeOE, newMembersArray[i]);	
					vUnique.addElement(newMembersArray[i]);
					// Enable the Back button.
					context.addToHistory( memberOE );
				}
				else {
					// If oe is not a valid object, the function will throw an exception
					ObjectEntry memberOE = ns.getObjectEntry(treeOE, newMembersArray[i]);
					ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(memberOE));
					vExclude.addElement(newMembersArray[i]);
					oa.addComponent(vc);					
					context.addToHistory( memberOE );
				}
			}
			catch(SPIException e)
			{
				// Throw away objects that cannot be added to history.
				if( e instanceof UniqueSPIException )
					if(((UniqueSPIException)e).getErrorCode() == -606)
						continue;
			}
			catch(ComponentCreationException e)
			{
				eMFrameUtils.setErrorMessage(e, context);
				return;
			}
			catch(NamespaceException e)
			{
				eMFrameUtils.setErrorMessage(e, context);
				return;
			}
		}

		try
		{
			if (addAttribute)
			{
				// Only add a new attribute if it has any values.
				if( oa.getComponentCount() > 0 )
					nsObject.addAttribute(oa);
			}
		}
		catch(Exception e)
		{
			eMFrameUtils.setErrorMessage(e, context);
		}
		
		// Cache the unique or the excluded members, depending on the attribute.
		if( attribute.equalsIgnoreCase("Member") )
		{
			// The cache entry is replaced even if names were skipped, so it holds only the names
			// that resolved.
			getDirPropertyBook().getCache().put( UNIQUE_MEMBERS_LIST, vUnique );		
		}
		else
		{
			getDirPropertyBook().getCache().put( EXCLUDE_MEMBERS_LIST, vExclude );		
		}
	}
	
    /**
     * Return the items found in list1 but not in list2.
     */
    private static ArrayList difference(  Collection list1, Collection list2 )
    {
		ArrayList list = new ArrayList();
	
		if( list1 == null ) {
			return list;
		}
	
		if( list2 == null ) {
			for( Iterator iter = list1.iterator(); iter.hasNext(); )
			{
				String groupName = (String)iter.next();
				list.add( groupName );
			}
		} else {
			for( Iterator iter = list1.iterator(); iter.hasNext(); ) {
				String groupName = (String)iter.next();
				if( !list2.contains( groupName )) {
					list.add( groupName );
				}
			}
		}
		return list;
    }
	
	/**
	* This is used by the Group General page (All Groups + Add all) and the Group Status page
	* to indicate that we need to null out the m_initialValues values so that the old-style
	* groups (non-dynamic or nested) clear out the "group membership" and "security equals"
	* backlink attributes of the users in the group (i.e. before you do an "All Groups"
	* set or "Status" set operation, the group members would be "security equals" to the group).
	* This function can be called prior to performing the set operation.
	*/
	public static void setRemoveStaticBacklinks(PropertyPageContext context, NSObject nsObj,DirPropertyBook dirPropertyBook)
	{
		dirPropertyBook.getCache().put("removeBackLinks", "true");

		PropertyBookPage membersPage = dirPropertyBook.getPageById("base.DGMembersPage");
		// The members are re-read only when the page has not yet been edited. Marking it dirty
		// then makes commit run.
		if( membersPage != null && !membersPage.m_IsDirty )
		{
			readMembers( context, nsObj, dirPropertyBook, (DGMembersPage)membersPage, false, false );
			((DGMembersPage)membersPage).m_nsObj = dirPropertyBook.getNSObject();
			membersPage.m_IsDirty = true;
		}
	}
	
	/**
	* See setRemoveStaticBacklinks().
	*/
	public static void clearRemoveStaticBacklinks(PropertyPageContext context, NSObject nsObj,DirPropertyBook dirPropertyBook)
	{
		dirPropertyBook.getCache().remove("removeBackLinks");

		PropertyBookPage membersPage = dirPropertyBook.getPageById("base.DGMembersPage");
		if( membersPage != null && !membersPage.m_IsDirty )
		{
			readMembers( context, nsObj, dirPropertyBook, (DGMembersPage)membersPage, false, false );
			((DGMembersPage)membersPage).m_initialValues = new ArrayList();
			((DGMembersPage)membersPage).m_nsObj = dirPropertyBook.getNSObject();
			membersPage.m_IsDirty = true;
		}
	}

	/**
	 * Method calls the shouldRun() method of the Task class.
	 *
	 * @param	req		the HttpServletRequest object containing the description of the page to display
	 * @param	sServiceName		the service name which is specified in the Task configuration for each page.
	 * @exception		Exception
	 * @see Task#shouldRun(javax.servlet.http.HttpServletRequest, String)
	 **/
	public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
	{
		Task.shouldRun(req, sServiceName);
	}
	
	/**
	 * Gives each added member the group's owned RBS collections and strips them from each removed
	 * member. grpName is resolved against treeOE, so it must be a name without the tree. A lookup
	 * or update failure stops the loop, leaving earlier members already updated.
	 */
	public static void updateRBSCollection( ObjectEntry treeOE, String grpName, ArrayList addList, ArrayList removeList ) throws Exception
	{
		RBSAssociatedObject grpMemberRBSAssociatedObject = null;
		RBSAssociatedObject grpOwnedRBSAssociatedObject = null;
		RBSCollection[] grpMemberOwnedRBSCollection = null;
		RBSCollection[] grpOwnedRBSCollection = null;
		NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();			
			
		// get the RBS Collection owned by group object
		ObjectEntry grpOE = ns.getObjectEntry( treeOE, grpName );
		grpOwnedRBSAssociatedObject = new RBSAssociatedObject( grpOE );
		grpOwnedRBSCollection = grpOwnedRBSAssociatedObject.getOwnedCollections2();
		// This is computed once because the group's collections do not change while members are
		// processed.
		boolean isValidGrpOwnedCollection = ( grpOwnedRBSCollection != null ) && ( grpOwnedRBSCollection.length > 0 ) ;
		// iterate for addList
		if( ( addList != null ) && ( addList.size() > 0 ) )
		{
			Iterator addListIter = addList.iterator();
			while( addListIter.hasNext() )
			{
				String grpMemberName = ( String )addListIter.next();
				grpMemberRBSAssociatedObject = new RBSAssociatedObject( ns.getObjectEntry( treeOE, grpMemberName ) );
				grpMemberOwnedRBSCollection = grpMemberRBSAssociatedObject.getOwnedCollections2();
				ArrayList rbsCollectionList = new ArrayList();
				if( ( grpMemberOwnedRBSCollection != null ) && ( grpMemberOwnedRBSCollection.length > 0 ) )
				{
					for( int i = 0; i < grpMemberOwnedRBSCollection.length; i++ )
					{
						// When the group owns no collections, all of the member's own collections
						// are kept.
						if( !isValidGrpOwnedCollection )
						{
							rbsCollectionList.add( grpMemberOwnedRBSCollection[ i ] );
						}
						else
						{
							boolean found = false;
							for( int j = 0; j < grpOwnedRBSCollection.length; j++ )
							{
								// When the group owns collections, the member keeps only the
								// collections the group does not also own, so a shared collection
								// is never listed twice. Example: member owns {A, B} and group
								// owns {B, C}; A survives here, and C is handled below.
								if( grpMemberOwnedRBSCollection[ i ].getObjectEntry().getFullName().equals( grpOwnedRBSCollection[ j ].getObjectEntry().getFullName() ) )
								{
									found = true;
									break;
								}
							}
							if( !found )
							{
								rbsCollectionList.add( grpMemberOwnedRBSCollection[ i ] );
							}
						}
					}
				}
				// The group's collections are appended after the member's, giving the member every
				// collection the group owns. Continuing the example, member {A, B} with group {B,
				// C} becomes {A, B, C}.
				if( isValidGrpOwnedCollection )
				{
					for( int j = 0; j < grpOwnedRBSCollection.length; j++ )
					{
						rbsCollectionList.add( grpOwnedRBSCollection[ j ] );
					}
				}
				// set the RBS Collection on the user
				if( rbsCollectionList != null )
				{
					RBSCollection[] arrayRBSCollection = new RBSCollection[ rbsCollectionList.size() ];
					rbsCollectionList.toArray( arrayRBSCollection );
					grpMemberRBSAssociatedObject.setOwnedCollections2( arrayRBSCollection );
					grpMemberRBSAssociatedObject.update();
				}
			}
		}
		// iterate for removeList
		if( ( removeList != null ) && ( removeList.size() > 0 ) )
		{
			Iterator removeListIter = removeList.iterator();
			while( removeListIter.hasNext() )
			{
				String grpMemberName = ( String )removeListIter.next();
				grpMemberRBSAssociatedObject = new RBSAssociatedObject( ns.getObjectEntry( treeOE, grpMemberName ) );
				grpMemberOwnedRBSCollection = grpMemberRBSAssociatedObject.getOwnedCollections2();
				ArrayList rbsCollectionList = new ArrayList();
				if( ( grpMemberOwnedRBSCollection != null ) && ( grpMemberOwnedRBSCollection.length > 0 ) )
				{
					// A removed member keeps only the collections the group does not own. Example:
					// member {A, B, C} with group {B, C} becomes {A}. With no group-owned
					// collections, the member keeps all of its own collections.
					for( int i = 0; i < grpMemberOwnedRBSCollection.length; i++ )
					{
						if( !isValidGrpOwnedCollection )
						{
							rbsCollectionList.add( grpMemberOwnedRBSCollection[ i ] );
						}
						else
						{
							boolean found = false;
							for( int j = 0; j < grpOwnedRBSCollection.length; j++ )
							{
								if( grpMemberOwnedRBSCollection[ i ].getObjectEntry().getFullName().equals( grpOwnedRBSCollection[ j ].getObjectEntry().getFullName() ) )
								{
									found = true;
									break;
								}
							}
							if( !found )
							{
								rbsCollectionList.add( grpMemberOwnedRBSCollection[ i ] );
							}
						}
					}
				}
				// set the RBS Collection on the user
				if( rbsCollectionList != null )
				{
					RBSCollection[] arrayRBSCollection = new RBSCollection[ rbsCollectionList.size() ];
					rbsCollectionList.toArray( arrayRBSCollection );
					grpMemberRBSAssociatedObject.setOwnedCollections2( arrayRBSCollection );
					grpMemberRBSAssociatedObject.update();
				}
			}
		}
	}
}
