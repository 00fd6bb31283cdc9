/*
 * Shows and edits the groups a directory group belongs to, using its "Group Membership" attribute.
 * readMembers reads that attribute twice, once through getAttribute (the nested list) and once
 * through getAttributes (the static list). It caches both lists in the property book and writes
 * them as packed strings into the result strings for the page template. show renders from the
 * cache, or from the directory when the cache is missing. cache rebuilds the attribute from the
 * submitted hidden field and checks entries the user added. commit diffs m_currentValues against
 * m_initialValues to record history and, for nested groups, write backlinks, then reads everything
 * again. The static helpers let other pages clear the cache or force this page to reread and save
 * its membership.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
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
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyBookPage;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.BackLinkUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**This page displays the groups that a group is a member of.
 */
public final class NGGroupMembershipPage extends DirPropertyBookPage {

	/**
	 * Request parameter read in cache(). It holds the packed list of selected group names, and the
	 * literal "empty" means no groups were selected.
	 */
	public static final String JSP_GROUPMEMBERSHIP = "GroupMembershipHiddenField";
	public static final String JSP_NESTED_GROUPMEMBERSHIP = "NestedGroupMembershipHiddenField";
	/**
	 * Prefix for log messages written by this page.
	 */
	private static final String DT = "NGGroupMembershipPage";

	/**
	 * Membership as last read from the directory. cache() validates only names missing from this
	 * list, and commit() treats names missing from it as additions. resetMemberList, commit and
	 * clearRemoveStaticBacklinks set it to an empty list, so until readMembers refills it every
	 * current value counts as added.
	 */
	ArrayList m_initialValues = new ArrayList();
	/**
	 * Values that cache() last wrote into the attribute, with the group's own name left out.
	 * readMembers fills it with a separate clone of the static list, so changing it never alters
	 * m_initialValues.
	 */
	ArrayList m_currentValues = new ArrayList();
	// m_attributeName is the name of the primary attribute for which this page is being used
	String m_attributeName = "Group Membership";
	
	// m_targetObjectTypeName is the object type that this attribute can be a member of.  
	// only objects of type "nestedGroupAux" can be members of groups of class "nestedGroupAux".
	String m_targetObjectTypeName = "nestedGroupAux";
	
	//	m_backLinkAttributeName and m_backLinkObjectTypeName hold the name of the backlink attribute 
	//	and the object type when using backlinks with this page.
	String m_backLinkAttributeName = null;
	/**
	 * Aux class that every user-added entry must carry for cache() to accept it. It is also the
	 * type named in the error message.
	 */
	String m_backLinkObjectTypeName = "nestedGroupAux";

	// if m_secondaryAttributeName is not null, for each item added to or deleted from 
	// m_attributeName, this page will also add or delete this as a value of this attribute
	String m_secondaryAttributeName = null;
	String m_secondaryBackLinkAttributeName = null;
	
	/**
	 * Object being edited. It is set by show() and by the static backlink helpers, and cache() and
	 * commit() dereference it, so one of those must run first.
	 */
	NSObject m_nsObj = null;

	/**
	 * Cache keys. Each holds a Vector of full-name strings, as filled by readMembers and replaced
	 * by cache().
	 */
	private static final String GROUP_MEMBERSHIP_LIST = "GROUP_MEMBERSHIP_LIST";
	private static final String GROUP_NESTEDMEMBERSHIP_LIST = "GROUP_NESTED_MEMBERSHIP_LIST";
    
    public void show(PropertyPageContext context) throws PageException {
            
    	// When isMoo() is false, the page outputs the attribute's display name and the common
    	// settings, then the membership lists (from the cache when present), and then keeps the
    	// NSObject for cache() and commit().
    	if (!getDirPropertyBook().isMoo()) {
    		String displayName = context.getDirUtils().getAttributeDisplayName(m_attributeName, context);
			context.getResultStrings().put("attributeDisplayName", displayName);

    		NGUtilities.outputCommonSettings(getDirPropertyBook(), context);
    		read_from_cache(context, getDirPropertyBook().getNSObject());
			m_nsObj = getDirPropertyBook().getNSObject();
    	}
    
		super.show(context);

		// When isMoo() is true, none of the membership data is output, and the page switches to
		// the merge template instead.
		if (getDirPropertyBook().isMoo()) {
			eMFrameUtils.setMergeTemplate(context, "base.NGGroupMembershipPage");
			m_template = new String("base.NGGroupMembershipPage");
		}   
	}

	public void cache(PropertyPageContext context) throws PageException {
		super.cache(context);
		
		if (!getDirPropertyBook().isMoo()) {
			D.log(DT + ".cache() called");
			// Submitted values are processed only for nested groups; otherwise cache() leaves the
			// attribute and the cached lists unchanged.
			if (NGUtilities.isGroupNested(getDirPropertyBook(), context)) {
				
				HttpServletRequest req = context.getRequest();
				String pack = req.getParameter(JSP_GROUPMEMBERSHIP);
			 
				// The template sends "empty" rather than an empty field, so that sentinel is
				// mapped to null before unpacking.
				if (pack.equals("empty")) {
					pack = null;
				}
				String groupNames[] = eMFrameUtils.unpack(pack, context);
		 
				ObjectEntry treeOE = (ObjectEntry) context.getAuthenticationBroker().
						getAPIObject("NDSNamespace");
				NDSNamespace ns = (NDSNamespace) treeOE.getNamespace(); 
				// The group's own name without the tree prefix. It is compared with each submitted
				// name so the group is never stored as a member of itself.
				String namenotree = DirUtils.removeTreeFromFullName(treeOE, m_nsObj.getObjectEntry().getFullName());
				ObjectAttribute attrib = m_nsObj.getAttribute(m_attributeName);
				ObjectAttribute secondaryAttrib = null;
				if (m_secondaryAttributeName != null) {
					secondaryAttrib = m_nsObj.getAttribute(m_secondaryAttributeName);
				}
				boolean needToAdd = false;
				boolean needToAddSecondary = false;
				try {
					// The object has no value for the attribute yet, so a new attribute is built
					// from the schema definition. It is attached to the object further down only
					// if values remain.
					if (attrib == null) {
						NDSAttributeDefinition ad = (NDSAttributeDefinition) 
								ns.getAttributeDefinition(treeOE, m_attributeName);
						attrib = new NDSObjectAttribute(ad);
						needToAdd = (groupNames.length > 0);
					}
					
					if (m_secondaryAttributeName != null && secondaryAttrib == null) {
						NDSAttributeDefinition ad = (NDSAttributeDefinition) 
								ns.getAttributeDefinition(treeOE, m_secondaryAttributeName);
						secondaryAttrib = new NDSObjectAttribute(ad);
						needToAddSecondary = (groupNames.length > 0);
					}
					
					// make sure that we are only working with values that are valid members
					for (int i = 0; i < groupNames.length; i++) {
						// Names that were already present when the data was read skip the class
						// check, so only newly picked entries are validated.
						boolean userAdded = !m_initialValues.contains(groupNames[i]);
						if (userAdded) {
							ObjectEntry oe = ns.getObjectEntry(groupNames[i]);
							// Both the edited group must have the nestedGroupAux aux class and the
							// picked entry must have m_backLinkObjectTypeName. The PageException
							// is thrown inside the try block, so it reaches the caller wrapped by
							// the catch below.
							if (!(context.getDirUtils().isOfAuxClass(m_nsObj.getObjectEntry(), 
									"nestedGroupAux") && context.getDirUtils().isOfAuxClass(
									oe, m_backLinkObjectTypeName))) {
								String header = eMFrameUtils.getLocalizedString("DevResources", 
										"GeneralMsg.Error", context);
								String pattern = eMFrameUtils.getLocalizedString("BaseResources", 
										"MultiDNPage.incorrectObjectType", context);
								String name = DirUtils.removeTreeFromFullName(treeOE,
                                                              oe.getFullName());
								String body = eMFrameUtils.formatMessage(pattern, new String[] { 
										name, m_backLinkObjectTypeName });
								throw(new PageException(header, body));
							}
						}
					}
							
					// Modify the attribute values
					attrib.removeAllComponents();
					// Snapshot of the previous submission, used to adjust the secondary attribute
					// incrementally rather than rebuilding it.
					ArrayList oldValues = (ArrayList) m_currentValues.clone();
					m_currentValues.clear();	
					for (int i = 0; i < groupNames.length; i++) {
						// Skips the group's own name. For example, a submitted list of [self, G1]
						// stores only G1.
						if (!groupNames[i].equals(namenotree)) {
							ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(groupNames[i]);
							attrib.addComponent(vc);
							m_currentValues.add(groupNames[i]);	
						}
					}
					
					if (m_secondaryAttributeName != null) {
						ArrayList addList = NGUtilities.difference(m_currentValues, oldValues);
						ArrayList removeList = NGUtilities.difference(oldValues, m_currentValues);
						// When nothing was added, a secondary attribute created above is not
						// attached to the object.
						if (addList.size() == 0) {
               needToAddSecondary = false;
            }

            Iterator iter = addList.iterator(); 
            while (iter.hasNext()) {
               String value = (String) iter.next();
               ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(value);
               secondaryAttrib.addComponent(vc);
            }

            iter = removeList.iterator(); 
            while (iter.hasNext()) {
               String value = (String) iter.next();
               ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(value);
               secondaryAttrib.removeComponent(vc);
            }
					}
					// A newly created attribute is attached only if something survived the
					// self-filter. For example, submitting only the group's own name sets
					// needToAdd to true but leaves m_currentValues empty, so nothing is attached.
					if (needToAdd && m_currentValues.size() > 0) {
						m_nsObj.addAttribute(attrib);
            }
					if (m_secondaryAttributeName != null && needToAddSecondary && m_currentValues.size() > 0) {
                  m_nsObj.addAttribute(secondaryAttrib);
					}
			
					// Replaces the cached static list with the filtered values so the next show()
					// renders the edit. The nested cache entry is left in place, so
					// read_from_cache does not go back to the directory.
					Vector valvector = new Vector(m_currentValues);
					getDirPropertyBook().getCache().put(GROUP_MEMBERSHIP_LIST, valvector);
				} catch (Exception e) {
					throw new PageException(e);
				}
			}
		}
	}
	
	public void commit (PropertyPageContext context) throws PageException {
		
		if (!getDirPropertyBook().isMoo()) {
		
			ObjectEntry treeOE = (ObjectEntry) context.getAuthenticationBroker().
			getAPIObject("NDSNamespace");
			NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();
			boolean isNested = NGUtilities.isGroupNested(getDirPropertyBook(), context);
      
			String fullname = m_nsObj.getObjectEntry().getFullName();
			String name = DirUtils.removeTreeFromFullName(treeOE, fullname);
	    
			// Groups the user added since the last read. These drive both the history entries and
			// the backlink writes below.
			ArrayList addList = NGUtilities.difference(m_currentValues, m_initialValues);
			NGUtilities.difference(m_initialValues, m_currentValues);
	    
			// add the newly added groups to the history
			Iterator iter = addList.iterator(); 
			while (iter.hasNext()) {
				// Each lookup runs in its own try block, so a name that cannot be resolved is
				// skipped without stopping the loop.
				try {
					String groupName = (String) iter.next();
					ObjectEntry memberOE = ns.getObjectEntry(groupName);
					context.addToHistory(memberOE);
				} catch (SPIException e) {};
			}
		
			
			if (isNested) {
				// The nested list cached by readMembers for this object.
				Vector Nested = (Vector) getDirPropertyBook().getCache().get(GROUP_NESTEDMEMBERSHIP_LIST);
				
				ArrayList differencelist = new ArrayList(Nested);
				ObjectEntry grpoe = m_nsObj.getObjectEntry();
			
				final String grpmem = "Group Membership";
				ArrayList additions = new ArrayList();
			
				if (addList.size() > 0) { 
					iter = addList.iterator(); 
					while (iter.hasNext()) {
						Object item = iter.next();
						// Backlinks are written only for added groups that do not already appear
						// in the nested membership read from the directory.
						if (!differencelist.contains(item)) {
							additions.add(item);
						}
					}
				
					Iterator additionIter;
					if (additions.size() > 0) { 
						additionIter = additions.iterator();
						// Single-element list holding the group's full name. For each added group,
						// it is passed with the translated "Group Membership" attribute and that
						// group's name without the tree.
						ArrayList grpObj = new ArrayList();
						grpObj.add(fullname);

			
						while (additionIter.hasNext()) {
							try {
					
								Object item = additionIter.next();
								ObjectEntry targetoe = ns.getObjectEntry((String)item);
								String namewithouttree = DirUtils.removeTreeFromFullName(treeOE, targetoe.getFullName());
								BackLinkUtils.updateBacklinks(grpObj, 
										SchemaUtil.translateNDAPAttr(grpoe, grpmem),
										namewithouttree, 1, treeOE);

							}
							catch(SPIException e) {
								// A failure for one added group is logged, and the loop continues
								// with the next group.
								D.log(e);
							}
						}
		
						/* 
						* Update the backlinks for every added group 
						*/
						final String groupmember = "groupMember";
						// After the per-group updates, a single call writes the groupMember
						// backlinks for all additions under this group's name.
						BackLinkUtils.updateBacklinks(additions, 
								SchemaUtil.translateNDAPAttr(grpoe, groupmember), 
								name, 1, treeOE);
					}
				}
			}
			// Clears the baseline before rereading. readMembers then sets both lists, both cache
			// entries and the result strings from the directory.
			m_initialValues = new ArrayList();

      readMembers(context, getDirPropertyBook().getNSObject(), getDirPropertyBook(), this);

		}
	      
		// call parent behavior
		super.commit(context);
	}

  	/**
  	 * Drops both cache entries so the next show() reads from the directory. For nested groups it
  	 * also empties the page's baseline, so every value counts as added until that read happens.
  	 */
  	public static void resetMemberList(DirPropertyBook propertyBook,
      		PropertyPageContext context) {
  		propertyBook.getCache().remove(GROUP_MEMBERSHIP_LIST);
  		propertyBook.getCache().remove(GROUP_NESTEDMEMBERSHIP_LIST);

  		if(NGUtilities.isGroupNested(propertyBook, context)) {
  			NGGroupMembershipPage membersPage;
  			membersPage = (NGGroupMembershipPage)propertyBook.getPageById("base.NGGroupMembershipPage");
  			if (membersPage != null)
  				membersPage.m_initialValues = new ArrayList();
  		}
  	}


	/**
	 * Sets every key to empty or "0" first, so the template always receives all four keys, even
	 * when a vector is null.
	 */
	private static void outputMemberData(PropertyPageContext context,
	        DirPropertyBook propertyBook, Vector vStaticMember, 
			Vector vNestedMember) {
		
		Properties results = context.getResultStrings();
		final String GroupMembershipParam = "GroupMembershipParam";
		final String GroupMembershipParamCount = "GroupMembershipParamCount";
		final String GroupMembershipNestedParam = "GroupMembershipNestedParam";
		final String GroupMembershipNestedParamCount = "GroupMembershipNestedParamCount";
		
    	results.put(GroupMembershipParam, "");
      	results.put(GroupMembershipParamCount, "0");
      	results.put(GroupMembershipNestedParam, "");
      	results.put(GroupMembershipNestedParamCount, "0");
      
		Locale loc = context.getLocale();
      	
		if(vStaticMember != null)
      	{
			String[] array = null;
			array = (String[])vStaticMember.toArray(new String[vStaticMember.size()]);
			results.put(GroupMembershipParam, eMFrameUtils.pack(array, context));
			// The count is written as a string. For example, three packed names give "3".
			results.put(GroupMembershipParamCount, (""+array.length));
			D.log("GroupMembership static param count is " + array.length);
	    }
	    
      	if(vNestedMember != null) {
				if (vNestedMember.size() > 0) {
	    		// Sorts the caller's vector in place using the locale's collator. Callers pass the
	    		// cached vector, so the cached nested list becomes sorted too.
	    		Collections.sort(vNestedMember, Collator.getInstance(loc)); 
				}
				String[] array = null;
				array = (String[])vNestedMember.toArray(new String[vNestedMember.size()]);
				results.put(GroupMembershipNestedParam, eMFrameUtils.pack(array, context));
				results.put(GroupMembershipNestedParamCount, (""+array.length));
				D.log("GroupMembership nested param count is " + array.length);
		}	    
	}
	
	
	/**
	 * Failures in the nested read are swallowed silently, while failures in the static read are
	 * logged. Either kind of failure leaves that list empty or partly filled, and the cache is
	 * still written.
	 */
	private static void readMembers(PropertyPageContext context, NSObject nsObj, 
										DirPropertyBook propertyBook, NGGroupMembershipPage membersPage) {

		Vector vGroupStaticMember = new Vector();
		Vector vGroupNestedMember = new Vector();
	
		// retrieve Nested GroupMembership
		AuthenticationBroker broker = context.getAuthenticationBroker();
		
		ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
		NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();
		
		try {
			ObjectAttribute oaMember = ns.getAttribute(nsObj.getObjectEntry(), "Group Membership");
			if(oaMember != null) {
				Enumeration enumMember = oaMember.getValueComponents();
				if(enumMember != null) {   // just in case nothing is returned
					while(enumMember.hasMoreElements()) {
						String s = enumMember.nextElement().toString();
						System.out.println("Nested GroupMembership element " + s);						
						vGroupNestedMember.add(s);
					}
					System.out.println("Nested GroupMembership element count is " + vGroupNestedMember.size());
				}
			}
		}
		catch(Exception ex) {
		}
		
		
		ArrayList arrayListAll = new ArrayList();	
		// retrieve (static) GroupMembership
		try
		{
			ObjectAttribute[] oaMember = ns.getAttributes(nsObj.getObjectEntry(), 
			new String[] {"Group Membership"}, 
			1, null, null);
			if (oaMember != null && oaMember[0] != null)
			{
				Enumeration enumMember = oaMember[0].getValueComponents();
				if(enumMember != null) // just in case nothing is returned
				{
					while(enumMember.hasMoreElements())
					{
						String s = enumMember.nextElement().toString();
						System.out.println("Static GroupMembership element " + s);
						vGroupStaticMember.add(s);
						arrayListAll.add(s);
					}
					System.out.println("Static GroupMembership element count is " + vGroupStaticMember.size());
				}
			}
		}
		catch(Exception ex)
		{
			D.log(ex);
		}
		
		if (membersPage != null) {
			// The two lists are separate clones, so a later cache() that replaces the current list
			// leaves the baseline untouched.
			membersPage.m_initialValues = (ArrayList) arrayListAll.clone();
			membersPage.m_currentValues = (ArrayList) arrayListAll.clone();
		}

        // The cache stores the same vectors that are output below, so the collator sort in
        // outputMemberData also applies to the cached nested list.
        propertyBook.getCache().put(GROUP_MEMBERSHIP_LIST, vGroupStaticMember);
		propertyBook.getCache().put(GROUP_NESTEDMEMBERSHIP_LIST, vGroupNestedMember);
	    
		outputMemberData(context, propertyBook, vGroupStaticMember, vGroupNestedMember);

	}


	private void read(PropertyPageContext context, NSObject nsObj) {
		readMembers(context, nsObj, getDirPropertyBook(), this);
	}
	
	private void read_from_cache(PropertyPageContext context, NSObject nsObj) {
    	Vector vGroupStaticMember = 
                (Vector)getDirPropertyBook().getCache().get(GROUP_MEMBERSHIP_LIST);
        
		Vector vGroupNestedMember = 
				(Vector)getDirPropertyBook().getCache().get(GROUP_NESTEDMEMBERSHIP_LIST);

		// The directory is read only when either cache entry is missing. Otherwise both cached
		// vectors are output without any directory access.
		if(vGroupStaticMember == null || vGroupNestedMember == null) {
			read(context, nsObj);
		}
		else {
			outputMemberData(context, getDirPropertyBook(), vGroupStaticMember, vGroupNestedMember);
		}
	}
	
	// goes through the membership and sets it so it removes backlinks
	public static void setRemoveStaticBacklinks (PropertyPageContext context,
			NSObject nsObj, DirPropertyBook dirPropertyBook) {
		
		// stash away a flag that will cause the backlinks code to remove this membership
		dirPropertyBook.getCache().put("removeBackLinks", "true");
		
		// find the GUI page
		PropertyBookPage membersPage;
		membersPage = dirPropertyBook.getPageById("base.NGGroupMembershipPage");
		
		// Runs only when the page has no unsaved edits, so the user's changes are not overwritten.
		// After readMembers the baseline and the current values are equal, so commit() sees no
		// added groups.
		if (membersPage != null && !membersPage.m_IsDirty) { 
			// refresh the page's current data and mark it dirty so it gets saved
			readMembers(context, nsObj, dirPropertyBook, (NGGroupMembershipPage) membersPage);
			((NGGroupMembershipPage) membersPage).m_nsObj = dirPropertyBook.getNSObject();
			membersPage.m_IsDirty = true;
		}
	}
	
	// add the backlinks back to this list
	public static void clearRemoveStaticBacklinks (PropertyPageContext context,
			NSObject nsObj, DirPropertyBook dirPropertyBook) {
		
		// remove the flag that will cause the backlinks code to remove this membership
		dirPropertyBook.getCache().remove("removeBackLinks");
		
		// find the GUI page
		PropertyBookPage membersPage;
		membersPage = dirPropertyBook.getPageById("base.NGGroupMembershipPage");
		
		// Also runs only when the page has no unsaved edits. The baseline is emptied after
		// rereading, so at commit every current member counts as newly added.
		if (membersPage != null && !membersPage.m_IsDirty) { 
			// refresh the page's current data so that we recreate all of the backlinks
			readMembers(context, nsObj, dirPropertyBook, (NGGroupMembershipPage) membersPage);
			((NGGroupMembershipPage) membersPage).m_initialValues = new ArrayList();
			((NGGroupMembershipPage) membersPage).m_nsObj = dirPropertyBook.getNSObject();
			membersPage.m_IsDirty = true;
		}
	}
	
  
  /**
   * Delegates to Task.shouldRun with the same request and service name, and any exception it
   * throws reaches the caller.
   */
  public static void shouldRun(HttpServletRequest req,
                        String sServiceName)
  throws Exception {

    Task.shouldRun(req, sServiceName);
  }
}
