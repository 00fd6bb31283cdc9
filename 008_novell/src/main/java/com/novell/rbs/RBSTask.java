package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.JDOMException;

public class RBSTask extends RBSObject
{
	/**
	 * Caches related NSObjects by unrooted name, so each related object is fetched once and
	 * changed in place. update() writes every cached object back, so edits to related roles only
	 * persist through update().
	 */
	protected Hashtable otherNSObjectsTable = new Hashtable(20);;

/** 
	 * Contructor
	 *@param objectOE - ObjectEntry
	 */
	public RBSTask(ObjectEntry objectOE)
	{
		super(objectOE);
		
	}

	/** 
	 * Contructor
	 *@param obj - NSObject
	 */
	public RBSTask(NSObject obj)
	{
		super(obj);
	}
	
	/**
     * Get the contentMembership attribute of the RBSTask object
     *@return The value of the contentMembership attribute
     */
		
	public RBSRole[] getContentMembership() throws SPIException
	{
		verifyNSObject();
		RBSRole[] content = null;
		Vector v = new Vector(10);
		Enumeration attribute = NSModel.getAttribute(oe,nsObj,"rbsContentMembership");
		ObjectEntry currentOE=null;
		RBSRole rbsRole=null;
		if(attribute !=null)
		{
			while(attribute.hasMoreElements())
			{
				TypedNameFacade facade = (TypedNameFacade)((ValueList)attribute.nextElement()).createFacade();
				// Each referenced role is resolved under this entry's root.
				currentOE = ((AdminNamespace)ns).getObjectEntry(oe.getRoot(),facade.getObject());
				rbsRole = new RBSRole(currentOE);
				v.addElement(rbsRole);
			}
			content = new RBSRole[v.size()];
			v.copyInto(content);
			return content;
		}	
		return content;
	}

	/**
     * Set the contentMembership attribute of the RBSTask object
     * @param content The new contentMembership attribute
     */
	public void setContentMembership(RBSRole[] content) throws SPIException,SnapinVetoException,NamespaceException,ComponentCreationException,RBSException,JDOMException
	{	
		verifyNSObject(); 
		
  		// Both branches clear the current membership first, so set means replace. A null argument
  		// just empties it.
  		if(content == null)
		{ 
			// getContentMembership may return null, and deleteContentMembership treats null as
			// nothing to delete.
			deleteContentMembership(getContentMembership()); 
		}
		else
		{
			deleteContentMembership(getContentMembership()); 
			addContentMembership(content);
		}
	}

	/**
     * Add the contentMembership attribute of the RBSTask object
     * @param content The contentMembership values to add
     */
	public void addContentMembership(RBSRole[] content) throws SPIException,SnapinVetoException,NamespaceException,ComponentCreationException,RBSException,JDOMException
	{
		RBSRole rbsRole; 

		if (content == null)
		{
			return;
		}
		verifyNSObject();
		NSObject contentObj = null;
		String contentName = null;
		ObjectEntry contentOE = null;
		
		for (int i = 0; i < content.length; i++)
		{
			contentOE = content[i].getObjectEntry();

			contentName = ns.getUnrootedName(contentOE);

				// Reusing the cached object keeps all relation edits on one instance. A fresh
				// getDetails would drop earlier unsaved changes to the same role.
				contentObj = (NSObject)otherNSObjectsTable.get(contentName);
				if(contentObj == null)
				{
					contentObj = ((AdminNamespace)ns).getDetails(contentOE);
					otherNSObjectsTable.put(contentName,contentObj);
				}
			
			// Writes the link on both sides, rbsContentMembership on this task and rbsContent on
			// the role, so both objects are changed and the role has to stay cached for update().
			NSModel.makeTypedNameRelation(nsObj,contentObj,"rbsContentMembership","rbsContent",0,0,0,0); 

			rbsRole = new RBSRole(contentObj);
			RBSAssociation[] assc = rbsRole.getMembers();
			// Rights are granted only when getMembers returns non-null. A role with no member list
			// gets the link but no rights.
			if (assc != null)  //no persistence until changes are updated.
			{
				// Books and tasks take different rights handling, so the subclass check has to run
				// before the generic task path.
				if(this instanceof RBSBook)
					RBSUtil.addRightsForBook(rbsRole,this,otherNSObjectsTable);
				else
					RBSUtil.addRightsForTask(rbsRole,this,otherNSObjectsTable);
			}

		}
	}

	/**
     * Delete the contentMembership attribute of the RBSTask object
     * @param content The contentMembership values to delete
     */
	public void deleteContentMembership(RBSRole[] content) throws SPIException,NamespaceException,SnapinVetoException,ComponentCreationException,RBSException,JDOMException
	{
		RBSRole rbsRole;
		if (content == null)
		{
			return;
		}
		verifyNSObject();
		NSObject contentObj = null;
		String contentName;
		ObjectEntry contentOE = null;
		
		for (int i = 0; i < content.length; i++)
		{
			contentOE = content[i].getObjectEntry();
			contentName = ns.getUnrootedName(contentOE);

				contentObj = (NSObject)otherNSObjectsTable.get(contentName);
				if(contentObj == null)
				{
					contentObj = ((AdminNamespace)ns).getDetails(contentOE);
					otherNSObjectsTable.put(contentName,contentObj);
				}
			NSModel.removeTypedNameRelation(nsObj,contentObj,"rbsContentMembership","rbsContent",0,0,0,0);
			
			rbsRole = new RBSRole(contentObj);
			RBSAssociation[] assc = rbsRole.getMembers();
			if (assc != null) //no persistence until changes are updated.
			{
				if(this instanceof RBSBook)
					RBSUtil.removeRightsForBook(rbsRole,this,otherNSObjectsTable);
				else
					RBSUtil.removeRightsForTask(rbsRole,this,otherNSObjectsTable);
			}

		}
	}
	/**
     * Get the rights attribute of the RBSTask object
     *@return The value of the rights attribute
     */
	public RBSRights[] getRights() throws SPIException
	{
		verifyNSObject();
		RBSRights[] rights = null;
		Vector rightsVector;
		Enumeration attribute = NSModel.getAttribute(oe,nsObj,"rbsTaskRights");
		if (attribute != null)
		{
			rightsVector = new Vector();
			while(attribute.hasMoreElements())
			{
				int startIndex = 0;
				int currentIndex = 0;
				byte[] bytes = ((HexValue)attribute.nextElement()).getValue();
				// The bytes are decoded with the platform default charset, the same one getBytes()
				// used when writing in addRights, so a value round-trips only if both ends share
				// that charset.
				String str = new String(bytes);
				currentIndex = str.indexOf(";");
				String attr = str.substring(startIndex,currentIndex);
				startIndex = currentIndex;
				// Each stored rights value is "<protected attribute name>;<privileges>", split at
				// the first ';'. For example "CN;3" gives attr "CN" and priv 3. A value with no
				// ';' makes indexOf return -1, and substring then throws.
				long priv = (new Long(str.substring(startIndex+1,str.length()))).longValue();
				rightsVector.addElement(new RBSRights("",attr,priv));
			}
			rights = new RBSRights[rightsVector.size()];
			rightsVector.copyInto(rights);
			return rights;
		}
		else 
		{
			return rights;
		}
	}

	/**
     * Set the rights attribute of the RBSTask object
     * @param rights The new rights attribute
     */
	public void setRights(RBSRights[] rights) throws NamespaceException, SPIException,SnapinVetoException,ComponentCreationException
	{
		verifyNSObject(); 
		
  		// Old values are removed before the new ones are added. Without the delete, set would
  		// merge the old and new rights.
  		if(rights == null)
		{ 
			deleteRights(getRights()); 
		}
		else
		{
			deleteRights(getRights()); 
			addRights(rights);
		}
	}

	/**
     * Add the rights attribute of the RBSTask object
     * @param rights The rights values to add
     */
	public void addRights(RBSRights[] rights) throws SPIException,NamespaceException,SnapinVetoException,ComponentCreationException
	{		
		verifyNSObject(); 
		// A null or empty array clears the whole attribute instead of adding nothing. setRights
		// with an empty array therefore empties the rights.
		if(rights == null || rights.length == 0)
		{
			NSModel.setValueComponents(oe,nsObj,"rbsTaskRights",null);
			return;
		}
		ValueComponent[] vc = new ValueComponent[rights.length];
		String data;
		for (int i=0;i< rights.length;i++)
		{
			// This must build the exact string getRights parses. deleteRights builds it the same
			// way, because deleting matches on the exact bytes.
			data = new String (rights[i].getProtectedAttrName() + ";" + rights[i].getPrivileges());
			vc[i] = ((Syntax)NDSSyntax.SYN_OCTET_STRING).createValueComponent(data.getBytes());
		}
		
			NSModel.setValueComponents(oe,nsObj,"rbsTaskRights",vc);
	}

	/**
     * Delete the rights attribute of the RBSTask object
     * @param rights The rights values to delete
     */
	public void deleteRights(RBSRights[] rights) throws SPIException,NamespaceException,SnapinVetoException,ComponentCreationException
	{		
		verifyNSObject(); 
		// A null or empty array here also clears the whole attribute, not just nothing.
		if(rights == null || rights.length == 0)
		{
			NSModel.setValueComponents(oe,nsObj,"rbsTaskRights",null);
			return;
		}
		ValueComponent[] vc = new ValueComponent[rights.length];
		String data;
		for (int i=0;i< rights.length;i++)
		{
			data = new String (rights[i].getProtectedAttrName() + ";" + rights[i].getPrivileges());
			vc[i] = ((Syntax)NDSSyntax.SYN_OCTET_STRING).createValueComponent(data.getBytes());
		}
		
			NSModel.deleteValueComponents(oe,nsObj,"rbsTaskRights",vc);
	}

	/**
     * Get the entryPoint attribute of the RBSTask object
     *@return The value of the entryPoint attribute
     */
	public String getEntryPoint() throws NamespaceException, SPIException,ComponentCreationException
	{
		verifyNSObject(); 
		String[] strings = NSModel.getStrings(oe,nsObj,"rbsEntryPoint");
		if(strings != null)
		{
			// Only the first value is returned, and any further values are ignored.
			return strings[0];
		}
		else 
		{  
			return null; 
		}
	}

	/**
     * Set the entryPoint attribute of the RBSTask object
     * @param point The new entryPoint attribute
     */
	public void setEntryPoint(String point) throws NamespaceException, SPIException,SnapinVetoException,ComponentCreationException
	{
		verifyNSObject(); 
  		// An empty string is treated like null and clears the attribute.
  		if(point == null || point.length() == 0)
		{ 
			NSModel.setStrings(oe,nsObj,"rbsEntryPoint",null); 
		}
		else
		{
			NSModel.setStrings(oe,nsObj,"rbsEntryPoint",new String[]{point});
		}
	}

	/**
     * Get the parameters attribute of the RBSTask object
     *@return The value of the parameters attribute
     */
	public String getParameters() throws SPIException
	{
		verifyNSObject(); 
		String[] strings= NSModel.getStrings(oe,nsObj,"rbsParameters");
	
		if(strings != null)
		{
			return strings[0];
		}
		else 
		{
			return null; 
		}
	}

	/**
     * Set the parameters attribute of the RBSTask object
     * @param parameters The new parameters attribute
     */
	public void setParameters(String parameters) throws NamespaceException, SPIException,SnapinVetoException,ComponentCreationException
	{
		verifyNSObject(); 	
  		// An empty string is treated like null and clears the attribute.
  		if(parameters == null || parameters.length() == 0)
		{ 
			NSModel.setStrings(oe,nsObj,"rbsParameters",null); 
		}
		else
		{
			NSModel.setStrings(oe,nsObj,"rbsParameters",new String[]{parameters});
		}
	}

	/**
	 * RBSModule for RBSTask
	 */
	public RBSModule getModule()
	{
	// The module is taken to be this entry's parent in the tree.
	return new RBSModule(oe.getParent());
	}
	/**
	 * update(): updates this object and every cached related object in the namespace
	 *
	 */
    public void update()throws SPIException, SnapinVetoException
	{
		// This object is written first, then each cached related object. A failure partway through
		// leaves the later cached objects unwritten.
		super.update();
		Enumeration enumeration = otherNSObjectsTable.elements();
		NSObject memberObj;
		while(enumeration.hasMoreElements())
		{
			memberObj=(NSObject)enumeration.nextElement();
			((AdminNamespace)ns).update(memberObj);
		}
	}
	/**
	  Method to check if there are secondary-rights associated with this task
	  @return true if there are secondary rights associated with this RBS task.
	  @return false if there are no secondary-rights
	*/
	public boolean hasSecondaryRights(){
		boolean flag = false;

		try {
			Element iManagerElement = 	getrbsXMLInfo("imanager");

			// if there is no iManager XML element return false
			if ( iManagerElement == null || !iManagerElement.hasChildren())
			{
				return(flag);
			}
			Element secondaryRightsElement = iManagerElement.getChild("secondary-rights");
			if (secondaryRightsElement == null ||  !secondaryRightsElement.hasChildren()){
				return(flag);
			}
			// we can be here only if the secondary rights exist for this task.
			return (flag = true);
		}
		catch(Exception e)
		{
		}
		return(flag);
	}	
}
