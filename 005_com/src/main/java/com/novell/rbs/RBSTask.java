/*
 * Reads and writes a task's directory attributes: its content membership links to roles, its
 * encoded rights, its entry point and parameter strings, and a check of its XML info for secondary
 * rights. Membership changes link each role through the typed-name relation and then, when the
 * role has members, add or remove rights through RBSUtil, using the book variant when the instance
 * is an RBSBook. Role objects fetched on the way are cached in otherNSObjectsTable by unrooted
 * name, and update() writes this object and then every cached one, so it should follow membership
 * edits. Rights are stored as "attribute;privileges" text, with ";class" appended on NVDS, built
 * by addRights/deleteRights and parsed back by getRights.
 */
package com.novell.rbs;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.TypedNameFacade;

import java.util.Hashtable;
import java.util.Vector;

import org.jdom.Element;

public class RBSTask extends RBSObject
{
   
	/**
	 * Cache of role directory objects keyed by unrooted name, filled by addContentMembership and
	 * deleteContentMembership so one role is fetched only once per task instance and later written
	 * back by update().
	 */
	protected Hashtable otherNSObjectsTable = new Hashtable(20);

	/**
	 * Constructs an RBSTask object
	 */
	public RBSTask(com.novell.application.console.snapin.ObjectEntry objectOE)
	{
		super(objectOE);
	};

	/**
	 * Constructs an RBSTask object
	 */
	public RBSTask(NSObject obj)
	{
		super(obj);
	};

	/**
	 * Returns null when the attribute enumeration is null, otherwise an array (possibly empty)
	 * with one RBSRole per rbsContentMembership value, each resolved from the typed name under
	 * this entry's root.
	 */
	public RBSRole[] getContentMembership()
	throws com.novell.admin.common.exceptions.SPIException
	{
		verifyNSObject();
		RBSRole [] content = null;
		Vector v = new Vector(10);
		
		java.util.Enumeration myenum = NSModel.getAttribute(oe, nsObj,
                  "rbsContentMembership");
		com.novell.application.console.snapin.ObjectEntry currentOE = null;
		RBSRole rbsRole = null;
		
		if (myenum != null)
		{
			while (myenum.hasMoreElements())  
			{
				// Each value is a ValueList whose facade is a typed name; only its object part is
				// used to look up the role's entry.
				TypedNameFacade facade = (TypedNameFacade)((com.novell.admin.ns.ValueList) myenum.nextElement()).createFacade();
				
				currentOE = ns.getObjectEntry(oe.getRoot(), facade.getObject());
				rbsRole = new RBSRole(currentOE);
				v.addElement(rbsRole);
			}
			
			content = new RBSRole[v.size()];
         v.copyInto(content);      
		}
      
		return content;   
	}
	
	/**
	 * Always removes the current memberships first; a null content only clears, otherwise the new
	 * roles are added after the clear, with the rights changes each step brings.
	 */
	public void setContentMembership(RBSRole[] content, String dynamicGroupSearchType)
	throws com.novell.admin.common.exceptions.SPIException,
         com.novell.application.console.snapin.SnapinVetoException,
         com.novell.admin.ns.NamespaceException, 
         com.novell.admin.ns.ComponentCreationException,
         com.novell.rbs.RBSException,
         org.jdom.JDOMException,
         java.io.IOException
	{
		verifyNSObject();
		
		if (content == null)
			deleteContentMembership(getContentMembership(), dynamicGroupSearchType);
		else
		{
			deleteContentMembership(getContentMembership(), dynamicGroupSearchType);
			addContentMembership(content, dynamicGroupSearchType);
		}
	}

	/**
	 * A null array is a no-op; each element must return a non-null object entry, since its
	 * unrooted name keys the cache.
	 */
	public void addContentMembership(RBSRole[] content, String dynamicGroupSearchType)
	throws com.novell.admin.common.exceptions.SPIException,
         com.novell.application.console.snapin.SnapinVetoException,
         com.novell.admin.ns.NamespaceException, 
         com.novell.admin.ns.ComponentCreationException,
         com.novell.rbs.RBSException,
         org.jdom.JDOMException,
         java.io.IOException
	{
		if (content == null)
			return;
			
		verifyNSObject();
		com.novell.admin.ns.NSObject contentObj = null;
		com.novell.application.console.snapin.ObjectEntry contentOE = null;
		
		for (int i=0; i<content.length; i++)
		{
			contentOE = content[i].getObjectEntry();
			String contentName = ns.getUnrootedName(contentOE);
			// Reusing the cached object keeps one NSObject per role, so the rights changes made
			// for several tasks land on the same object that update() writes later.
			contentObj = (NSObject)otherNSObjectsTable.get(contentName);
			
			if (contentObj == null)
			{
				contentObj = ns.getDetails(contentOE);
				otherNSObjectsTable.put(contentName, contentObj);
			}	

         // Links this task's rbsContentMembership to the role's rbsContent; the four zero
         // arguments are passed as they stand.
         NSModel.makeTypedNameRelation(nsObj,
                              contentObj,
                              "rbsContentMembership",
                              "rbsContent",
	                           0L, 0L, 0L, 0L);	
	
			// The role is re-wrapped from the cached object so getMembers sees that object; rights
			// are granted only when it returns a non-null array.
			RBSRole rbsRole = new RBSRole(contentObj);
			RBSAssociation[] assc = rbsRole.getMembers();
			
			if (assc != null)
			{
				if (this instanceof com.novell.rbs.RBSBook)
					RBSUtil.addRightsForBook(rbsRole, this, otherNSObjectsTable, dynamicGroupSearchType);
				else
					RBSUtil.addRightsForTask(rbsRole, this, otherNSObjectsTable, dynamicGroupSearchType);
			}
		}
		
	}

	/**
	 * Mirror of addContentMembership: same cache lookup, removes the typed-name relation, then
	 * withdraws rights through the book or task variant when the role has members.
	 */
	public void deleteContentMembership(RBSRole[] content, String dynamicGroupSearchType)
	throws com.novell.admin.common.exceptions.SPIException,
         com.novell.admin.ns.NamespaceException,
         com.novell.application.console.snapin.SnapinVetoException, 
         com.novell.admin.ns.ComponentCreationException,
         com.novell.rbs.RBSException,
         org.jdom.JDOMException,
         java.io.IOException
	{
		if (content == null)
			return;
			
		verifyNSObject();
		com.novell.admin.ns.NSObject contentObj = null;
		com.novell.application.console.snapin.ObjectEntry contentOE = null;
		
		for (int i=0; i<content.length; i++)
		{
			contentOE = content[i].getObjectEntry();
			String contentName = ns.getUnrootedName(contentOE);
			contentObj = (NSObject)otherNSObjectsTable.get(contentName);
			
			if (contentObj == null)
			{
				contentObj = ns.getDetails(contentOE);
				otherNSObjectsTable.put(contentName, contentObj);
			}	
			
         NSModel.removeTypedNameRelation(
                              nsObj,
                              contentObj,
                              "rbsContentMembership",
                              "rbsContent",
	                           0L, 0L, 0L, 0L);
                              
			RBSRole rbsRole = new RBSRole(contentObj);
			RBSAssociation[] assc = rbsRole.getMembers();		
			
			if (assc != null)
			{
				if (this instanceof com.novell.rbs.RBSBook)
					RBSUtil.removeRightsForBook(rbsRole, this, otherNSObjectsTable, dynamicGroupSearchType);
				else
					RBSUtil.removeRightsForTask(rbsRole, this, otherNSObjectsTable, dynamicGroupSearchType);
			}
		}
		
	}

	/**
	 * Returns null when the rbsTaskRights enumeration is null; on NVDS the array is built as
	 * RBSNVDSRights so callers can cast its elements.
	 */
	public RBSRights[] getRights()
	throws com.novell.admin.common.exceptions.SPIException
	{
		verifyNSObject();
		RBSRights [] rights = null;
		java.util.Enumeration myenum = NSModel.getAttribute(oe, nsObj,
                  "rbsTaskRights");
		
		if (myenum != null)
		{
			Vector rightsVector = new Vector();
			RBSRights rbsRights = null;
			while (myenum.hasMoreElements())  
			{
				int startIndex = 0;
				int currentIndex = 0;
				// The bytes are decoded with the platform default charset, matching the getBytes
				// call used when the values are written.
				byte [] bytes = ((com.novell.admin.ns.HexValue)myenum.nextElement()).getValue();
				String str = new String(bytes);
				String attr = null;
            String objectClass = null;
            long priv=0;

				// Example: "CN;3;User" gives attr "CN" (up to index 2), privileges 3 (between the
				// first and second semicolon) and objectClass "User"; "CN;3" has no second
				// semicolon, so privileges run to the end and objectClass stays null.
				currentIndex = str.indexOf(";");
				attr = str.substring(startIndex, currentIndex);

            startIndex = currentIndex;
            currentIndex = str.indexOf(";", currentIndex+1);
            if (currentIndex == -1)
            {
               //base class is not specified
               priv = new Long(str.substring(startIndex + 1, str.length())).longValue();
            }
            else
            {
               //base class is specified
               priv = new Long(str.substring(startIndex + 1, currentIndex)).longValue();
					startIndex = currentIndex;
					objectClass = str.substring(startIndex + 1, str.length());
            }	
           
            // Only the NVDS form carries the object class; the other form keeps just the attribute
            // and privileges, and both get an empty first argument.
            if (isNVDS)	
					rbsRights = new RBSNVDSRights("",
												null,
												null,
                                    objectClass,
												attr,
                                  0,
												priv);
				else	
					rbsRights = new RBSRights("", attr, priv);

				rightsVector.addElement(rbsRights);
			}
			
			if (isNVDS)
			{
				rights = new RBSNVDSRights[rightsVector.size()];
         	rightsVector.copyInto(rights);
			}
			else
			{
				rights = new RBSRights[rightsVector.size()];
         	rightsVector.copyInto(rights);
			}	
		}
      
		return rights;   
	}

	/**
	 * Like setContentMembership, current rights are always deleted first and the new ones are
	 * added only when the array is non-null.
	 */
	public void setRights(RBSRights[] rights)
	throws com.novell.admin.ns.NamespaceException, 
                  com.novell.admin.common.exceptions.SPIException,
                  com.novell.application.console.snapin.SnapinVetoException,
                  com.novell.admin.ns.ComponentCreationException
	{
		verifyNSObject();
		
		if (rights == null)
			deleteRights(getRights());
		else
		{
			deleteRights(getRights());
			addRights(rights);
		}
	}

	/**
	 * Hands null to setValueComponents for a null or empty array; otherwise all encoded values go
	 * in one call.
	 */
	public void addRights(RBSRights[] rights)
	throws com.novell.admin.common.exceptions.SPIException,
                  com.novell.admin.ns.NamespaceException, 
                  com.novell.application.console.snapin.SnapinVetoException,
                  com.novell.admin.ns.ComponentCreationException
	{
		verifyNSObject();
		
		if (rights == null || rights.length == 0)
			NSModel.setValueComponents(oe, nsObj, "rbsTaskRights", null);
		else
		{
			//create value components
			com.novell.admin.ns.ValueComponent[] vc = new com.novell.admin.ns.ValueComponent[rights.length];

			for (int i=0; i<rights.length; i++)
			{
				String data;
				if (isNVDS)	
				{
					//we have to figure out the object class here
					String objectClass = ((com.novell.rbs.RBSNVDSRights)rights[i]).getClassName();
					// Example: attribute "CN", privileges 3 and class "User" encode as
					// "CN;3;User"; with no class the value is "CN;3", the two forms getRights
					// parses.
					if (objectClass != null)
					data = new String(rights[i].getProtectedAttrName() +
										";" +
										rights[i].getPrivileges() +
										";" +
										objectClass);
					else	
					data = new String(rights[i].getProtectedAttrName() +
										";" +
										rights[i].getPrivileges());
				}	
				else
					data = new String(rights[i].getProtectedAttrName() +
										";" +
										rights[i].getPrivileges());  

				// The syntax of rbsTaskRights is looked up again for each element and turns the
				// encoded bytes into a value component.
				com.novell.admin.ns.Syntax syntax = ns.getAttributeDefinition(oe, "rbsTaskRights").getSyntax();
				vc[i] = syntax.createValueComponent(data.getBytes());
			}
			
			NSModel.setValueComponents(oe, nsObj,"rbsTaskRights", vc);
		}
	}

	/**
	 * Encodes values exactly as addRights does so the components match what is stored; a null or
	 * empty array goes to setValueComponents with null instead of deleteValueComponents.
	 */
	public void deleteRights(RBSRights[] rights)
	throws com.novell.admin.common.exceptions.SPIException,
                  com.novell.admin.ns.NamespaceException, 
                  com.novell.application.console.snapin.SnapinVetoException,
                  com.novell.admin.ns.ComponentCreationException
	{
		verifyNSObject();
		
		if (rights == null || rights.length == 0)
			NSModel.setValueComponents(oe, nsObj, "rbsTaskRights", null);
		else
		{
			//create value components
			com.novell.admin.ns.ValueComponent[] vc = new com.novell.admin.ns.ValueComponent[rights.length];

			for (int i=0; i<rights.length; i++)
			{
				String data;
				if (isNVDS)	
				{
					//we have to figure out the object class here
					String objectClass = ((com.novell.rbs.RBSNVDSRights)rights[i]).getClassName();
					if (objectClass != null)
					data = new String(rights[i].getProtectedAttrName() +
										";" +
										rights[i].getPrivileges() +
										";" +
										objectClass);
					else	
					data = new String(rights[i].getProtectedAttrName() +
										";" +
										rights[i].getPrivileges());
				}	
				else
					data = new String(rights[i].getProtectedAttrName() +
										";" +
										rights[i].getPrivileges());

				com.novell.admin.ns.Syntax syntax =
					ns.getAttributeDefinition(oe, "rbsTaskRights").getSyntax();
					vc[i] = syntax.createValueComponent(data.getBytes());
			}
			
			NSModel.deleteValueComponents(oe, nsObj, "rbsTaskRights", vc);
		}
	}

	/**
	 * Returns only the first rbsEntryPoint value, or null when getStrings returns null.
	 */
	public String getEntryPoint()
	throws com.novell.admin.ns.NamespaceException,
															com.novell.admin.common.exceptions.SPIException,
															com.novell.admin.ns.ComponentCreationException
	{
		verifyNSObject();
		String [] strings = NSModel.getStrings(oe, nsObj,"rbsEntryPoint");
		
		if (strings != null)
			return strings[0];
		else
			return null;
		
	}

	/**
	 * A null or empty point passes null to setStrings; otherwise a single-value array is written.
	 */
	public void setEntryPoint(String point)
	throws com.novell.admin.ns.NamespaceException,
                com.novell.admin.common.exceptions.SPIException,
                com.novell.application.console.snapin.SnapinVetoException,
                com.novell.admin.ns.ComponentCreationException
	{
		verifyNSObject();
		
		if (point == null || point.length() == 0)
			NSModel.setStrings(oe, nsObj,"rbsEntryPoint",null);
		else
			NSModel.setStrings(oe, nsObj,"rbsEntryPoint",new String[]{point});
	}

	/**
	 * Same pattern as getEntryPoint for rbsParameters: first value or null.
	 */
	public String getParameters()
	throws com.novell.admin.common.exceptions.SPIException
	{
		verifyNSObject();
		
		String [] strings = NSModel.getStrings(oe, nsObj,"rbsParameters");
		
		if (strings != null)
			return strings[0];
		else
			return null;
	}

	/**
	 * A null or empty string passes null to setStrings; otherwise one value is written.
	 */
	public void setParameters(String parameters)
	throws com.novell.admin.ns.NamespaceException, 
                com.novell.admin.common.exceptions.SPIException,
                com.novell.application.console.snapin.SnapinVetoException,
                com.novell.admin.ns.ComponentCreationException
	{
		verifyNSObject();
		
		if (parameters == null || parameters.length() == 0)
			NSModel.setStrings(oe, nsObj,"rbsParameters",null);
		else
			NSModel.setStrings(oe, nsObj,"rbsParameters",new String[]{parameters});
	}
	
	/**
	 * Builds a new RBSModule from the parent of this task's object entry on each call.
	 */
	public com.novell.rbs.RBSModule getModule()
	{
		return new RBSModule(oe.getParent());
	}
   
   /**
    * Writes this object through the superclass first, then each cached role object through
    * ns.update.
    */
   public void update()
      throws com.novell.admin.common.exceptions.SPIException, 
	          com.novell.application.console.snapin.SnapinVetoException,
	          com.novell.admin.ns.NamespaceException
   {
      super.update();

		java.util.Enumeration myenum = otherNSObjectsTable.elements();

      while (myenum.hasMoreElements())
		{
			com.novell.admin.ns.NSObject memberObj = (com.novell.admin.ns.NSObject)myenum.nextElement();
			ns.update(memberObj);
		}	
   }
   
   /**
    * True only when the rbsXMLInfo "imanager" element has children and its "secondary-rights"
    * child exists with at least one child; any exception yields false.
    */
   public boolean hasSecondaryRights()
   {
      boolean flag = false;
      
      try
      {
         Element iManagerElement = getrbsXMLInfo("imanager");
         
         if (iManagerElement == null || iManagerElement.getChildren().isEmpty())
         {
            return flag;
         }
         else
         {
            Element secondaryRightsElement = iManagerElement.getChild("secondary-rights");
            
            if (secondaryRightsElement == null || secondaryRightsElement.getChildren().isEmpty())
            {
               return flag;
            }
            else
            {
               flag = true;
            }  
         }
      }
      catch (Exception e)
      {
         //just return false
         
      }
      
      return flag;
   }
}
