/*
 * Searches the directory for LAN Area and NCP Server objects and flattens them into numbered
 * "WanmanObjects.*" entries in the eMFrame properties for a summary page. execute delegates to
 * findWanObjects, which runs one filtered search under the directory root and sorts each hit by
 * its object class. For each LAN Area, getNCPServerList reads its member servers through
 * LanAreaMembers. Any failure is written into the shared static error properties, and execute then
 * reports it to eMFrame.
 */
package com.novell.snapins.wanman;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSFilterResultModifier;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;
import java.util.Vector;

/**
 * Provides summary information for a list of LAN Area object selections
 */
public class Overview extends Task {
	
	private static NDSNamespace m_ndsNamespace = null;
	/**
	 * Static, so one error table is shared by every instance; WanmanUtil.setErrorMsg fills it and
	 * execute reads its message body back out.
	 */
	private static Properties m_errProps = new Properties();
	
	/**
	 * Sizes of these two vectors serve as the next index in the numbered property keys, so they
	 * are recreated on every search.
	 */
	private Vector m_vLANAreaObjects = null;
	private Vector m_vNCPServerObjects = null;
	
	/**
	 * This is called by eMFrame
	 */
	public boolean execute(TaskContext context, Properties o) {
		boolean success = true;
		success = findWanObjects(context, o);
		// The message body read here is only present when findWanObjects stored an error, which
		// both of its catch blocks do.
		if(!success) {
			WanmanUtil.setEMFrameErrorMsg(	WanmanConstants.ERR_TITLE_CANT_READ_OBJECTS,
											m_errProps.getProperty(WanmanConstants.KEY_GENERALMSG_MSGBODY), 
											context);
		}
		
		return success;
	}
	
	
	private boolean findWanObjects(TaskContext context, Properties o) {
		boolean success = true;
		String msgBody = null;
		// Only the first slot is filled, with the exception text, for formatting the error body.
		Object[] msgBodyArgs = {null, null, null, null};
		
		try {			
			// The directory root acts both as the search base and as the source of the namespace.
			ObjectEntry root = (ObjectEntry)context.getAuthenticationBroker().getAPIObject("NDSNamespace");
			NDSNamespace ns = (NDSNamespace)root.getNamespace();
		
			// Search filter: LAN Area or NCP Server objects
			FilterResultModifier.FilterItemGroup fig = new FilterResultModifier.FilterItemGroup();
			// Localized class names are used, so the filter and the loop's class comparison must
			// look up the same resource keys.
			String Obj = eMFrameUtils.getLocalizedString( WanmanConstants.PROPERTIES, WanmanConstants.C_LAN_AREA, context);
			// do for Object LanArea
			fig.addFilterItem("Object Class", "=", Obj, FilterResultModifier.OR);
			// do for Object NCPServer
			Obj = eMFrameUtils.getLocalizedString( WanmanConstants.PROPERTIES, WanmanConstants.C_NCP_SERVER, context);
			// A null connector ends the group, so the filter matches "LAN Area OR NCP Server".
			fig.addFilterItem("Object Class", "=", Obj, null);

			FilterResultModifier.Filter filter = new FilterResultModifier.Filter();
			filter.addFilterItemGroupPair(fig,null);
			FilterResultModifier frm = new NDSFilterResultModifier("", filter, true);
			// Only the children of the root that match the filter are returned.
			ObjectEntryEnumeration searchResults  = ns.getChildren(root, frm);	// Get the handle
			
			String prefix = "WanmanObjects";
			
			// List of LAN Area objects
			m_vLANAreaObjects = new Vector();
			m_vNCPServerObjects = new Vector();
			// Read from enumeration
			while (searchResults.hasMoreElements()) {               				
				ObjectEntry member = searchResults.next();
				String name = ns.getUnrootedName(member);
				String oc = member.getObjectType().getName();
				// The LAN Area index is the current vector size, taken before the entry is added.
				// For example, the second LAN Area with two servers yields lanArea.1,
				// lanArea.1.members.0, lanArea.1.members.1 and lanArea.1.members.count = 2.
				if(oc.equals(eMFrameUtils.getLocalizedString( WanmanConstants.PROPERTIES, WanmanConstants.C_LAN_AREA, context))) {
					o.put(prefix + ".lanArea." + m_vLANAreaObjects.size(), name);
					Vector vSingleLANResults = getNCPServerList(member, context, o);
					if(vSingleLANResults != null) {
						for(int i = 0; i < vSingleLANResults.size(); i++) {
							o.put(prefix + ".lanArea." + m_vLANAreaObjects.size() + ".members." + new Integer(i).toString(), (String)vSingleLANResults.elementAt(i));
						}
						o.put(prefix + ".lanArea." + m_vLANAreaObjects.size() + ".members.count", new Integer(vSingleLANResults.size()).toString());
					}
					else {
						// A null member list still gets an explicit count of zero, so the page can
						// rely on the key being present.
						o.put(prefix + ".lanArea." + m_vLANAreaObjects.size() + ".members.count", "0");
					}					
					// Added only after all keys are written, so every key for this area uses the
					// same index.
					m_vLANAreaObjects.addElement(member);
				}
				else {
					Obj = eMFrameUtils.getLocalizedString( WanmanConstants.PROPERTIES, WanmanConstants.C_NCP_SERVER, context);
					if(oc.equals(Obj)) {
						o.put(prefix + ".server." + m_vNCPServerObjects.size(), name);
						m_vNCPServerObjects.addElement(member);
					}
				}
			}
			
			// Totals are written only after a search completes; after an exception they are
			// skipped and false is returned.
			o.put(prefix + ".servers.count", new Integer(m_vNCPServerObjects.size()).toString());
			o.put(prefix + ".lanArea.count", new Integer(m_vLANAreaObjects.size()).toString());
			
		}
		catch(SPIException spie) {
			success = false;	
			msgBody = WanmanConstants.ERR_EXCEPTION;
			msgBodyArgs[0] = spie.getLocalizedMessage();
		}
		catch(Exception e) {
			success = false;
			msgBody = WanmanConstants.ERR_EXCEPTION;
			msgBodyArgs[0] = e.toString();
		}
		
		// set error messages
		if(!success && msgBody != null) {
			WanmanUtil.setErrorMsg(m_errProps, WanmanConstants.ERR_TITLE_CANT_READ_OBJECTS, msgBody, msgBodyArgs, context);
		}
	 
		return success;
	}
	
	
	/**
	 * Gets the list of NCP Servers off of a particular LAN Area
	 */
	private Vector getNCPServerList(ObjectEntry oe, TaskContext context, Properties o) {
		// Errors are swallowed in this method: if the lookup throws before readData returns, the
		// empty vector is returned and the caller records a count of the elements present.
		Vector v = new Vector();
		try {
			NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
			NSObject nso = ns.getDetails(oe);
			// The member names come from reading the LAN Area's full directory details.
			LanAreaMembers lanAreaMemb = new LanAreaMembers(nso, context, o);
			v = lanAreaMemb.readData();
		}
		catch(SPIException spie) {
		}
		catch(Exception e) {
		}
		
		return v;
				
	}
}
