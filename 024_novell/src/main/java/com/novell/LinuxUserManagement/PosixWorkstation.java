/*
 * Keeps the back-references to one directory object on other objects in step with a list of those
 * objects' names. For each named object it adds or removes a distinguished-name value pointing at
 * the object in the given attribute, writing each changed object separately.
 */
package com.novell.LinuxUserManagement;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.ArrayList;
import java.util.Iterator;

public class PosixWorkstation
{
	/**
	 * Names in newList but not in origList get the link added, and names left in origList
	 * afterwards lose it. For example, orig [A,B] and new [B,C] add to C, remove from A and leave
	 * B untouched. origList is modified and ends as [A].
	 */
	static void updateLinks(NSObject nsObject, ArrayList origList, ArrayList newList, String attr) throws Exception
	{
		Iterator itr = newList.iterator();
		ObjectEntry oe = nsObject.getObjectEntry();
		NDSNamespace nameSpace = (NDSNamespace) oe.getObjectType().getNamespace();
		// One value built from the object's unrooted name is reused for every add and remove.
		ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(nameSpace.getUnrootedName(oe));

		while (itr.hasNext())
		{
			String name = (String) itr.next();
			if (origList.contains(name))
			{	// Ok member already
				origList.remove(name);
			}
			else
			{	// Add membership 
				// Names are resolved relative to the object's root; an object lacking the
				// attribute gets it created from the schema definition.
				NSObject tempObj = nameSpace.getDetails(nameSpace.getObjectEntry(oe.getRoot(), name));
				ObjectAttribute objAttr = tempObj.getAttribute(attr);
				
				if (objAttr == null)
				{	// Attribute does not exist, add it
					NDSAttributeDefinition ndsattributedefinition = (NDSAttributeDefinition) (Object) nameSpace.getAttributeDefinition(oe, attr);
					objAttr = new NDSObjectAttribute(ndsattributedefinition);
					objAttr.addComponent(vc);
					tempObj.addAttribute(objAttr);
				}
				else 
				{
					objAttr.addComponent(vc);
				}
				nameSpace.update(tempObj);
			}
		}
		
		itr = origList.iterator();
		
		while (itr.hasNext()) {	// Handle deleted references
			String name = (String) itr.next();
			NSObject tempObj = nameSpace.getDetails(nameSpace.getObjectEntry(oe.getRoot(), name));
			ObjectAttribute objAttr = tempObj.getAttribute(attr);
			if (objAttr != null) {
				objAttr.removeComponent(vc);
				nameSpace.update(tempObj);
			}
		}
	}
}
