/*
 * Holds the enable flag, GID values, group object and server list that the POSIX group page keeps
 * between requests, and turns them into directory changes. All of these fields are static, so
 * every instance of the page class sees and resets the same values. init clears them before the
 * framework initializes the page. The subclass's commit calls linuxEnableGroup or
 * linuxDisableGroup first and reset after its base commit.
 */
package com.novell.LinuxUserManagement.modules;

import com.novell.LinuxUserManagement.LinuxServer;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.PropertyPageContext;

import org.jdom.Document;

public class PosixGroupPropertyBookPage extends DirPropertyBookPage {
	
	protected final String gidNumberAttribute = "gidNumber";
	protected static boolean isLinuxEnabled = false;
	protected static boolean isDirty = false; // to turn true for any change in enable/disable process
	protected static String originalGID = null;//gid attribute value fetched from the directory
	protected static String currentGID = null; //cached value in the property page
	protected static NSObject currentGroupObj = null;
	protected static LinuxServer[] linuxServers;
	
	
	/**
	 * Acts only while isDirty is set. With no stored GID, the group is made a LUM group with
	 * currentGID and createHome false, provided a GID was allocated. With a stored GID that
	 * differs, gidNumber is replaced, so currentGID must parse as a long. isDirty is cleared in
	 * both cases.
	 */
	protected void linuxEnableGroup(NSObject groupObj) throws Exception
	{
		if(isDirty){
			ObjectEntry groupOE = groupObj.getObjectEntry();
			NDSNamespace ns = (NDSNamespace)groupOE.getNamespace();


			LinuxEnabler enabler;
			if (originalGID == null)//enabling group
			{
				if (currentGID != null) 
				{
					enabler = new LinuxEnabler(ns);
					boolean createHome = false;
					enabler.makeGroupALUMGroup(groupObj,currentGID,createHome);
				}
			}
			else //group already enabled 
			{
				if (!originalGID.equals(currentGID))
				{
						ObjectAttribute attr = groupObj.getAttribute(gidNumberAttribute);
						
						SchemaDefinition schDef = ns.getSchemaDefinition(groupOE);
						AttributeDefinition gidNumberDef = schDef.getAttributeDefinition(gidNumberAttribute);
						ValueComponent[] gidNumberValComp = {new LongValue(
								gidNumberDef.getSyntax(), Long.valueOf(currentGID))};
						attr.replaceComponents(gidNumberValComp);
				}
			}
			isDirty = false; 
		}
	}

	
	/**
	 * Un-enables the group through LinuxEnabler only when the enable state changed, then clears
	 * isDirty.
	 */
	protected void linuxDisableGroup(NSObject groupObject) throws SPIException, NamespaceException, 
		ComponentCreationException, PluginException, SnapinVetoException
	{
		if(isDirty){
			ObjectEntry groupOE = groupObject.getObjectEntry();
			NDSNamespace ns = (NDSNamespace)groupOE.getNamespace();
			LinuxEnabler enabler = new LinuxEnabler(ns);
			enabler.unLUMEnableGroup(groupObject, true);
			isDirty = false;
		}
	}
	
	/**
	 * Returns all shared state to its defaults, so the next show reads everything again from the
	 * directory.
	 */
	protected void reset()
	{
		isLinuxEnabled = false;
		originalGID = null;
		currentGID = null;
		currentGroupObj = null;
		isDirty = false;
		linuxServers = null;
	}
	
	public void commit(PropertyPageContext context) throws PageException {
		super.commit(context);
	}
	
	public void init(PluginContext context, Document doc)
	{
		reset();
		super.init(context, doc);
	}

}
