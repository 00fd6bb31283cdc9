/*
 * Allocates, records and releases numeric POSIX user and group IDs, keeping its bookkeeping on a
 * UNIX config object in the directory. The constructor walks up from the given entry to find that
 * object, adds the UID and GID info auxiliary classes if they are missing, then caches either the
 * user or the group attributes according to objType. In each deleted map a set bit means the
 * number is free. The allocators advance from the last assigned number, skip cleared bits and
 * confirm by a subtree search that no object holds the number; callers then record it with
 * updateLastAssigned and free it with deAllocate.
 */
package com.novell.LinuxUserManagement;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Enumeration;

public class UNIXuidgidAllocation{

	/****************/
	/* CONSTANTS */ /************************************************************************/
	private final String CONFIG_OBJECT_NAME = "UNIX Config";

	// POSIX Group Automatic UID/GID generation attributes
	private static final String GID_REUSE = "uamPosixGidNumberReuse";
	/**
	 * Each name is looked up on the config object's details in the constructor; initPosixConfig
	 * writes the same attributes under literal names.
	 */
	private static final String GID_DELETEMAP = "uamPosixGidNumberDeletedMap";
	private static final String GID_LASTASSIGNED = "uamPosixGidNumberLastAssigned";
	private static final String GID_END = "uamPosixGidNumberEnd";
	private static final String GID_START = "uamPosixGidNumberStart";

	// POSIX User Automatic UID/GID generation attributes
	private static final String UID_REUSE = "uamPosixUidNumberReuse";
	private static final String UID_DELETEMAP = "uamPosixUidNumberDeletedMap";
	private static final String UID_LASTASSIGNED = "uamPosixUidNumberLastAssigned";
	private static final String UID_END = "uamPosixUidNumberEnd";
	private static final String UID_START = "uamPosixUidNumberStart";

	/**
	 * Group-side attributes of the config object, filled only when the constructor gets objType
	 * "Group", so the GID methods need an instance built that way.
	 */
	private NDSObjectAttribute uamPosixGidNumberReuse = null;
	private NDSObjectAttribute uamPosixGidNumberDeletedMap = null;
	private NDSObjectAttribute uamPosixGidNumberLastAssigned = null;
	private NDSObjectAttribute uamPosixGidNumberEnd = null;
	private NDSObjectAttribute uamPosixGidNumberStart = null;

	/**
	 * User-side counterparts, filled only for objType "User"; the UID methods need an instance
	 * built that way.
	 */
	private NDSObjectAttribute uamPosixUidNumberReuse = null;
	private NDSObjectAttribute uamPosixUidNumberDeletedMap = null;
	private NDSObjectAttribute uamPosixUidNumberLastAssigned = null;
	private NDSObjectAttribute uamPosixUidNumberEnd = null;
	private NDSObjectAttribute uamPosixUidNumberStart = null;

	/**
	 * Syntax of the last-assigned attribute, used to build the replacement value when a new
	 * last-assigned number is recorded.
	 */
	private NDSSyntax syntaxUID = null;
	private NDSSyntax syntaxGID = null;
	/** ************************************************************************** */
	private int intEndUid;

	/**
	 * Both range ends are read once in the constructor; a later change to the End attribute in the
	 * directory is not seen by this instance.
	 */
	private int intEndGid;

	/**
	 * Config entry found by the constructor; its parent is the container whose subtree
	 * isIDAlreadyInUse searches.
	 */
	private ObjectEntry config_Object = null;
	/**
	 * Details of the config object; the cached attributes belong to it, so every write goes
	 * through ndsNS.update(nsObj).
	 */
	private com.novell.admin.ns.NSObject nsObj = null;

	/**
	 * Namespace taken from the starting entry's type and used for every read, search and write.
	 */
	private com.novell.admin.ns.nds.NDSNamespace ndsNS = null;

	/**
	 * UNIXuidgidAllocation
	 * 
	 * This constructor allocates the object.
	 * 
	 * @param oe
	 *            Current ObjectEntry
	 * @param objType
	 *            String which object it is ("User" or "Group")
	 * @throws SPIException 
	 * @throws UnixConfigObjectNotFoundException 
	 * @throws SnapinVetoException 
	 * @throws ComponentCreationException 
	 * @throws NamespaceException 
	 * 
	 */
	public UNIXuidgidAllocation(ObjectEntry oe, String objType) throws UnixConfigObjectNotFoundException, SPIException, NamespaceException, ComponentCreationException, SnapinVetoException
	{
		// Get the root of the tree
		ndsNS = (com.novell.admin.ns.nds.NDSNamespace) oe.getObjectType().getNamespace(); 
		// The tree root is fixed at the start; the loop compares the current entry with it to
		// decide when to switch to a subtree search.
		ObjectEntry root = oe.getRoot(); 
		
		boolean searchedRoot = false; 
		boolean foundConfig = false; 
		
		// Each pass either looks for "UNIX Config" in the current entry's parent container or,
		// once the current entry is the root, searches the root's whole subtree; the loop ends
		// after a parent lookup returns or the root has been searched.
		while (!searchedRoot && !foundConfig) 
		{ 
			try 
			{ 
				if (root.equals(oe)) 
				{ //search the root container 
					// Set before the search so that a failing root search still ends the loop
					// instead of retrying.
					searchedRoot = true; 
					ResultModifier rm = new ResultModifier("UnixConfig"); 
					rm.setSubContainerSearch(true); 
					String[] cls ={ "uamPosixConfig" }; 
					ResultModifierFilterEntry entry = new ResultModifierFilterEntry("UNIX Config", cls); 
					rm.addFilter(entry); 
					ObjectEntryEnumeration oeEnum = ndsNS.getChildren(oe, rm); 
					// Only the first match is taken.
					config_Object = oeEnum.next(); 
				} 
				else 
				{ //look for the config object in the parent container 
					//get the parent of the object
					ObjectEntry parentOe = oe.getParent(); 
					// foundConfig is set only if this lookup returns without throwing.
					config_Object = ndsNS.getObjectEntry(parentOe, "UNIX Config"); 
					foundConfig = true; 
				} 
			} 
			catch (SPIException spi) 
			{ 
				// After a failed parent lookup the walk moves up one level: an entry E under C1
				// under C2 under the root tries C1, then C2, then the root container, and finally
				// searches the root's subtree.
				if (!searchedRoot) 
				{ //go up a level until we reach the root
					oe = oe.getParent(); 
				}
			} 
		} 
		
		// Reached when neither a parent lookup nor the root search produced an entry; the name
		// reported is that of the entry where the walk stopped.
		if (config_Object == null) 
		{ 
			
			String objectName = ndsNS.getUnrootedName(oe); 
			throw new UnixConfigObjectNotFoundException(objectName); 
		} 
		
		// Details are read first so the auxiliary classes can be added to this same object, and
		// the attribute reads below follow initPosixConfig because they need both info classes on
		// the object.
		nsObj = ndsNS.getDetails(config_Object); 
		initPosixConfig(config_Object, ndsNS, nsObj); 
		
		// An objType other than "Group" or "User" leaves every cached attribute null.
		if (objType.equals("Group")) { 
			// Get POSIX attributes for Group objects 
			uamPosixGidNumberReuse = (com.novell.admin.ns.nds.NDSObjectAttribute) nsObj.getAttribute(GID_REUSE); 
			uamPosixGidNumberDeletedMap = (com.novell.admin.ns.nds.NDSObjectAttribute) nsObj.getAttribute(GID_DELETEMAP); 
			uamPosixGidNumberLastAssigned = (com.novell.admin.ns.nds.NDSObjectAttribute) nsObj.getAttribute(GID_LASTASSIGNED); 
			uamPosixGidNumberEnd = (com.novell.admin.ns.nds.NDSObjectAttribute) nsObj.getAttribute(GID_END); 
			uamPosixGidNumberStart = (com.novell.admin.ns.nds.NDSObjectAttribute) nsObj.getAttribute(GID_START); 
			// The syntax comes from LastAssigned and is reused in updateLastAssignedGIDAttribute.
			syntaxGID = (NDSSyntax)uamPosixGidNumberLastAssigned.getAttributeDefinition().getSyntax(); 
			
			ValueComponent oldEndGidvc = (ValueComponent)uamPosixGidNumberEnd.getValueComponents().nextElement(); 
			// The End value, for example the default 65535, is parsed once and kept as intEndGid
			// for the range checks.
			intEndGid = Integer.parseInt(oldEndGidvc.toString()); 
		} 
		
		else if (objType.equals("User")) 
		{ 
						
			// Get POSIX attributes for User objects 
			uamPosixUidNumberReuse = (NDSObjectAttribute)nsObj.getAttribute(UID_REUSE);
			uamPosixUidNumberDeletedMap = (NDSObjectAttribute)nsObj.getAttribute(UID_DELETEMAP);
			uamPosixUidNumberLastAssigned = (NDSObjectAttribute)nsObj.getAttribute(UID_LASTASSIGNED);
			uamPosixUidNumberEnd = (NDSObjectAttribute)nsObj.getAttribute(UID_END);
			uamPosixUidNumberStart = (NDSObjectAttribute) nsObj.getAttribute(UID_START);	
			syntaxUID = (NDSSyntax)uamPosixUidNumberLastAssigned.getAttributeDefinition().getSyntax();		
						
			ValueComponent oldEndUidvc = (ValueComponent) uamPosixUidNumberEnd.getValueComponents().nextElement();
			intEndUid = Integer.parseInt(oldEndUidvc.toString());		
		}
	}

	/**
	 * Reports whether the entry's "Object Class" values include auxClass, compared without case;
	 * each value is cast to StringValue. Any exception during the read is printed and gives false,
	 * as an absent attribute does.
	 */
	public static boolean isOfAuxClass(ObjectEntry oe, String auxClass)
	{
		try
		{
			com.novell.admin.ns.nds.NDSNamespace namespace = (com.novell.admin.ns.nds.NDSNamespace)oe.getObjectType().getNamespace();
			com.novell.admin.ns.NSObject nsObj = namespace.getDetails(oe);
			
			com.novell.admin.ns.ObjectAttribute objAttr = nsObj.getAttribute("Object Class");
			if (objAttr !=null)
			{
				Enumeration valueSet = objAttr.getValueComponents();			
				while (valueSet.hasMoreElements()) 
				{
					com.novell.admin.ns.StringValue strValue = (com.novell.admin.ns.StringValue)valueSet.nextElement();
					String className = strValue.getValue();
					if (className.equalsIgnoreCase(auxClass))
					{
						return true;
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Adds whichever of the two info auxiliary classes the object lacks, each with start 0, end
	 * 65535, last assigned 600, reuse false and a deleted map with every bit set.
	 */
	public static void initPosixConfig(ObjectEntry objEnt,
			NDSNamespace ndsNameSP, NSObject nsobject) 
	throws SPIException, NamespaceException, ComponentCreationException, SnapinVetoException 
		{
		boolean modified = false;
		// The check reads the entry from the directory through getDetails, so it reflects what was
		// last stored rather than nsobject.
		if (!isOfAuxClass(objEnt, "uamPosixGidNumberInfo")) {
			modified = true;
			com.novell.admin.ns.SchemaDefinition schDef = ndsNameSP
					.getSchemaDefinition(objEnt);
			com.novell.admin.ns.ClassDefinition gidInfoClassDef = schDef
			.getClassDefinition("uamPosixGidNumberInfo");
			// Slots 0 to 4 hold start, end, last assigned, reuse flag and deleted map, in that
			// order.
			com.novell.admin.ns.ObjectAttribute[] attrsAdded = new com.novell.admin.ns.ObjectAttribute[5];
			// Set the Start GID Number 
			com.novell.admin.ns.AttributeDefinition attrDef = schDef.getAttributeDefinition("uamPosixGidNumberStart");
			com.novell.admin.ns.ValueComponent[] vcArr = new com.novell.admin.ns.ValueComponent[1]; 
			vcArr[0] = com.novell.admin.ns.nds.NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(0)); 
			attrsAdded[0] = new com.novell.admin.ns.nds.NDSObjectAttribute(attrDef, vcArr); 
					
			// Set the End GID Number 
			attrDef = schDef.getAttributeDefinition("uamPosixGidNumberEnd"); 
			vcArr = new com.novell.admin.ns.ValueComponent[1]; 
			vcArr[0] = com.novell.admin.ns.nds.NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(65535)); 
			attrsAdded[1] = new com.novell.admin.ns.nds.NDSObjectAttribute(attrDef, vcArr); 
			
			// Set the Last Assigned GID Number 
			attrDef = schDef.getAttributeDefinition("uamPosixGidNumberLastAssigned"); 
			vcArr = new com.novell.admin.ns.ValueComponent[1]; 
			vcArr[0] = com.novell.admin.ns.nds.NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(600)); 
			attrsAdded[2] = new com.novell.admin.ns.nds.NDSObjectAttribute(attrDef, vcArr); 
			
			// Set the Reuse GID Number Flag 
			attrDef = schDef.getAttributeDefinition("uamPosixGidNumberReuse"); 
			vcArr = new com.novell.admin.ns.ValueComponent[1]; 
			vcArr[0] = com.novell.admin.ns.nds.NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(false)); 
			attrsAdded[3] = new com.novell.admin.ns.nds.NDSObjectAttribute(attrDef, vcArr); 
						
			// Set the GID Deleted Map, all bits set
			attrDef = schDef.getAttributeDefinition("uamPosixGidNumberDeletedMap"); 
			// 8192 bytes give 8192 × 8 = 65536 bits, one per number from 0 to 65535, the default
			// end.
			byte[] deleteMap = new byte[8192]; 
			for(int x=0;x< deleteMap.length; x++) 
				deleteMap[x] = (byte)0xff; 
			// The map is stored as a hex string in an octet-string value; the bitmap methods below
			// decode it with hexStringToByteArray.
			String delMap = com.novell.admin.ns.NSUtil.toHexString(deleteMap); 
			vcArr = new com.novell.admin.ns.ValueComponent[1]; 
			vcArr[0] = com.novell.admin.ns.nds.NDSSyntax.SYN_OCTET_STRING.createValueComponent(delMap); 
			attrsAdded[4] = new com.novell.admin.ns.nds.NDSObjectAttribute(attrDef, vcArr); 
			
			nsobject.addAuxiliaryClassDefinition(gidInfoClassDef, attrsAdded);
		}
			
		// The UID class is checked on its own, so an object holding only one of the two classes
		// gets just the other added.
		if (!isOfAuxClass(objEnt, "uamPosixUidNumberInfo")) 
		{ 
			modified = true; 
			com.novell.admin.ns.SchemaDefinition schDef = ndsNameSP.getSchemaDefinition(objEnt); 
			com.novell.admin.ns.ClassDefinition uidInfoClassDef = schDef.getClassDefinition("uamPosixUidNumberInfo"); 
			com.novell.admin.ns.ObjectAttribute[] attrsAdded = new com.novell.admin.ns.ObjectAttribute[5]; 
			
			// Set the Start UID Number 
			com.novell.admin.ns.AttributeDefinition attrDef = schDef.getAttributeDefinition("uamPosixUidNumberStart"); 
			com.novell.admin.ns.ValueComponent[] vcArr = new com.novell.admin.ns.ValueComponent[1]; 
			vcArr[0] = com.novell.admin.ns.nds.NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(0)); 
			attrsAdded[0] = new com.novell.admin.ns.nds.NDSObjectAttribute(attrDef, vcArr); 
					
			// Set the End UID Number 
			attrDef = schDef.getAttributeDefinition("uamPosixUidNumberEnd"); 
			vcArr = new com.novell.admin.ns.ValueComponent[1]; 
			vcArr[0] = com.novell.admin.ns.nds.NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(65535)); 
			attrsAdded[1] = new com.novell.admin.ns.nds.NDSObjectAttribute(attrDef, vcArr); 
					
			// Set the Last Assigned UID Number 
			attrDef = schDef.getAttributeDefinition("uamPosixUidNumberLastAssigned"); 
			vcArr = new com.novell.admin.ns.ValueComponent[1]; 
			vcArr[0] = com.novell.admin.ns.nds.NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(600)); 
			attrsAdded[2] = new com.novell.admin.ns.nds.NDSObjectAttribute(attrDef, vcArr); 
					
			// Set the Reuse UID Number Flag 
			attrDef = schDef.getAttributeDefinition("uamPosixUidNumberReuse"); 
			vcArr = new com.novell.admin.ns.ValueComponent[1]; 
			vcArr[0] = com.novell.admin.ns.nds.NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(false));
			attrsAdded[3] = new com.novell.admin.ns.nds.NDSObjectAttribute(attrDef, vcArr);

			// Set the UID Deleted Map, all bits set
			attrDef = schDef.getAttributeDefinition("uamPosixUidNumberDeletedMap"); 
			byte[] deleteMap = new byte[8192]; 
			for(int x=0;x< deleteMap.length; x++)
			{
				deleteMap[x] = (byte)0xff;
			}  
			String delMap = com.novell.admin.ns.NSUtil.toHexString(deleteMap);
			vcArr = new com.novell.admin.ns.ValueComponent[1]; 
			vcArr[0] = com.novell.admin.ns.nds.NDSSyntax.SYN_OCTET_STRING.createValueComponent(delMap);
			
			
			attrsAdded[4] = new com.novell.admin.ns.nds.NDSObjectAttribute(attrDef, vcArr); 
			
			nsobject.addAuxiliaryClassDefinition(uidInfoClassDef, attrsAdded); 
		} 
		
		// One update writes both additions; when both classes already exist the directory is not
		// touched.
		if (modified) 
		{
			ndsNameSP.update(nsobject);
		}
}
	
	/**
	 * Searches the subtree under the config object's parent for any object whose attrName equals
	 * the ID. A search failure is rethrown as an unchecked exception.
	 */
	public boolean isIDAlreadyInUse(String  idToCheck, String attrName)
	{
		try
		{	
			// The search covers the container holding the config object and everything below it,
			// not the rest of the tree.
			ObjectEntry partitionRoot = config_Object.getParent();
			boolean bSubContainerSearch =true;
			
			FilterResultModifier.FilterItemGroup filterItemGroup= new FilterResultModifier.FilterItemGroup();
			// A single item, attrName = idToCheck; the "|" operators join nothing else here.
			filterItemGroup.addFilterItem(attrName, "=", idToCheck, "|" );
			FilterResultModifier.Filter filterResultModifierFilter = new FilterResultModifier.Filter();
			filterResultModifierFilter.addFilterItemGroupPair(filterItemGroup, "|");
			FilterResultModifier filterResultModifier = new FilterResultModifier("descriptiveName", 0, filterResultModifierFilter, bSubContainerSearch);
			
			ObjectEntryEnumeration enumChildren = ndsNS.getChildren(partitionRoot, filterResultModifier); 			
			
			// Any match means the number is taken; the matching entries themselves are not
			// examined.
			return enumChildren.hasMoreElements();			
		}
		catch (SPIException ex)	
		{
		  	// Wrapped as unchecked so callers need no throws clause; in the allocators it ends in
		  	// their catch and a null result.
		  	throw new RuntimeException(ex);	
		}
	}	
	
	/**
	 * Sets or clears one bit of a deleted map and writes it back: value 1 marks pos free, 0 marks
	 * it taken, any other value rewrites the map unchanged. The bytes are read from idDeletedMap
	 * but written to the UID map when idFlag is true and to the GID map otherwise. pos must fall
	 * inside the map; callers first compare it with the range end.
	 */
	public void updateIDDeleteMap(NDSObjectAttribute idDeletedMap, int pos, int value, boolean idFlag)
	{			
		String idDeleteMapString = idDeletedMap.toString();		
		byte[] idDeleteMapbyte = NSUtil.hexStringToByteArray(idDeleteMapString);
				
		int shift = 0;
		int index = 0;					
			
		/**Each byte holds 8 bits.To get the index of the byte in an array
		 * divide the bit pos with 8.
		 */
		index = pos/8;
					
		/**The bit within the byte is pos modulo 8, counted from the
		 * most significant bit.
		 */
		shift = (7-(pos % 8));
			
		// Example: pos 601 gives index 75 and shift 6, so the mask is 0x40 in byte 75.
		switch (value)
		{
			case 0:             
				idDeleteMapbyte[index] &=~ (1 << shift);
		        break;

		    case 1:
		    	idDeleteMapbyte[index] |= (1 << shift); 
		        break;  
		}
					
		try
		{	idDeleteMapString = NSUtil.toHexString(idDeleteMapbyte);
			if (idFlag) 
			{
				NDSSyntax syntaxDeleteMap = (NDSSyntax)uamPosixUidNumberDeletedMap.getAttributeDefinition().getSyntax();
				ValueComponent newDeleteMapvc = syntaxDeleteMap.createValueComponent(idDeleteMapString);
				ValueComponent oldDeleteMapvc = (ValueComponent) uamPosixUidNumberDeletedMap.getValueComponents().nextElement();
				uamPosixUidNumberDeletedMap.replaceComponent(oldDeleteMapvc, newDeleteMapvc);		
				
			}
			else
			{
				NDSSyntax syntaxDeleteMap = (NDSSyntax)uamPosixGidNumberDeletedMap.getAttributeDefinition().getSyntax();
				ValueComponent newDeleteMapvc = syntaxDeleteMap.createValueComponent(idDeleteMapString);
				ValueComponent oldDeleteMapvc =  (ValueComponent) uamPosixGidNumberDeletedMap.getValueComponents().nextElement();
				uamPosixGidNumberDeletedMap.replaceComponent(oldDeleteMapvc, newDeleteMapvc);				
			}
			// Any exception from building or writing the value is caught below and not passed on,
			// so the caller cannot tell whether the bit was stored.
			ndsNS.update(nsObj);			
		}
		catch (Exception ex)
		{				
		}			
					
		return;			
	}
	
	/**
	 * Returns the lowest number from intStartId to intEndId, both inclusive, whose bit is set, or
	 * -1 if none is. Example: start 0 becomes 1; if bits 1 to 4 are clear and bit 5 is set, the
	 * result is 5.
	 */
	public int getUnusedIDFromDeleteMap(NDSObjectAttribute idDeletedMap, int intStartId, int intEndId )
	{
		/**
		 * 0 is reserved for the root user,
		 * start with 1
		 */
		if (intStartId == 0 )
		{
			intStartId =1;
		}		
		String idDeleteMapString = idDeletedMap.toString();
		byte[] idDeleteMapbyte = NSUtil.hexStringToByteArray(idDeleteMapString);
		       
		int shift = 0;
		int index = 0;
		       
		// The scan is linear, up to 65535 steps with the default range.
		for (int pos=intStartId ; pos<= intEndId; pos++)
		{				
			index = pos / 8;		
			shift = 7 - (pos % 8);
				
		    if ((idDeleteMapbyte[index] & (1 << shift)) != 0 ) 
		    {	
		    	return pos;		            
		    }
		}		
		return -1;		
	}

	/**
	 * Tells whether pos is marked free. Numbers above intEndId have no bit and count as free; that
	 * check comes before the array access so they never index past the map. Example: pos 602 reads
	 * byte 75 with shift 5, mask 0x20.
	 */
	public boolean isBitSetInDeleteMap(NDSObjectAttribute idDeletedMap, int pos, int intEndId)
	{
		String idDeleteMapString = idDeletedMap.toString();
		byte[] idDeleteMapbyte = NSUtil.hexStringToByteArray(idDeleteMapString);
		
		int shift = 0;
		int index = 0;
		
		if (pos > intEndId)
			{return true;}
		
		index = pos / 8;
		shift = 7 - (pos % 8);
		           
		if((idDeleteMapbyte[index] & (1 << shift)) == 0) 
		{
			return false;
		}
		return true;
	}

	/**
	 * Finds the next UID that the map marks free and no object uses, starting just above the
	 * stored last assigned number, and returns it as a string without recording it;
	 * updateLastAssignedUIDAttribute does that. Example: last assigned 600 tries 601; if its bit
	 * is set and no object has uidNumber 601, "601" is returned.
	 */
	public String allocateUID()
	{
		try
		{ 
			// 599 is used only when the last-assigned attribute is absent, so the first pass then
			// tries 600.
			int intLastAssignedUid = 599;

			/**********************************************************************************
			 ** Check for default case where the first user is being created.
			 *********************************************************************************/
			if( uamPosixUidNumberLastAssigned != null)
			{
				ValueComponent oldLastAssignedUidvc = (ValueComponent)uamPosixUidNumberLastAssigned.getValueComponents().nextElement();
				intLastAssignedUid = Integer.parseInt(oldLastAssignedUidvc.toString()); 
			}

			int unusedUid;
			boolean status = true;
			// previousIntUid keeps the sequential candidate, so after a reuse pick proves taken
			// the loop resumes counting from there.
			int previousIntUid = intLastAssignedUid;

			do
			{ 
				if(previousIntUid == intLastAssignedUid)
				{
					intLastAssignedUid++;
					previousIntUid = intLastAssignedUid;
				}

				/**
				 * Check if allocated UID is beyond intEndUid 
				 */
				if (intLastAssignedUid > intEndUid )
				{
					// Past the range end the reuse flag decides: when it reads "true" the lowest
					// free number from the start value is taken instead; otherwise, or with no
					// free bit, the candidate stays above the end and is still checked and can be
					// returned.
					ValueComponent oldUidReusevc = (ValueComponent) uamPosixUidNumberReuse.getValueComponents().nextElement();  
					Boolean boolUidReuse = new Boolean(oldUidReusevc.toString());	        			        			
					if (boolUidReuse.toString().equals("true"))
					{
						ValueComponent startUidvc = (ValueComponent) uamPosixUidNumberStart.getValueComponents().nextElement();
						int intStartUid = Integer.parseInt(startUidvc.toString());
						unusedUid = getUnusedIDFromDeleteMap(uamPosixUidNumberDeletedMap, intStartUid, intEndUid);
						if (unusedUid != -1)
						{
							intLastAssignedUid = unusedUid;						
						}
					}				
				}
				else
				{
					// Within range a cleared bit marks the number as taken; continue jumps to the
					// while test with status still true, so the next pass moves on without
					// searching the directory.
					if(!isBitSetInDeleteMap(uamPosixUidNumberDeletedMap, intLastAssignedUid, intEndUid))
						continue;
				}
	
				String filter = String.valueOf(intLastAssignedUid);
	
				// The map can say free while an object still holds the number, so the directory
				// search decides.
				status = isIDAlreadyInUse(filter, "uidNumber");
				if (status == true)
				{
					// Such a mismatch is repaired by clearing the bit, and the candidate falls
					// back to previousIntUid so the next pass advances from the sequential
					// position and the map scan moves on to a later bit.
					if ((intLastAssignedUid <= intEndUid) && isBitSetInDeleteMap(uamPosixUidNumberDeletedMap, intLastAssignedUid, intEndUid))
					{
						//clear bit in delete map
						updateIDDeleteMap(uamPosixUidNumberDeletedMap, intLastAssignedUid, 0, true);
						//update the current UID with the last assigned one...
						intLastAssignedUid = previousIntUid;            					
					}
				}
		}while(status == true);
	
		if (intLastAssignedUid > intEndUid)
		{ 
		}
	
		return (new Integer(intLastAssignedUid)).toString();
		}
		catch (Exception ex)
		{}

	// Any exception, including a failed directory search, ends here with null instead of a number.
	return null;
	}

	
	
	
	/**
	 * Records a UID chosen by the caller: numbers above 99 become the new last assigned value and
	 * are written at once, and numbers within the range end get their bit cleared as taken.
	 * Returns true, or false if anything throws, for instance on a string that is not an integer.
	 */
	public boolean updateLastAssignedUIDAttribute(String userIDAttribString)
	{
		try
		{
			ValueComponent oldLastAssignedUidvc = (ValueComponent)uamPosixUidNumberLastAssigned.getValueComponents().nextElement(); 
			// The string is parsed to an Integer and turned into a value of the attribute's own
			// syntax; the number compared below is read back from that value.
			ValueComponent userIDvc = syntaxUID.createValueComponent((new Integer(userIDAttribString)));
			        	
	       	int intuserID = Integer.parseInt(userIDvc.toString());
	
	       	String filter = String.valueOf(intuserID);
         	
          	if (isBitSetInDeleteMap(uamPosixUidNumberDeletedMap, intuserID, intEndUid) && isIDAlreadyInUse(filter, "uidNumber"))
           	{
           	}
          	// Example: recording 50 leaves the last assigned number unchanged, while 700 replaces
          	// it so the next allocation starts at 701.
          	if (intuserID > 99)
           	{
          		uamPosixUidNumberLastAssigned.replaceComponent(oldLastAssignedUidvc, userIDvc);
           		ndsNS.update(nsObj); 
           	}
          	if (intuserID <= intEndUid)
           	{
          		// This writes the config object a second time, separately from the update above.
          		updateIDDeleteMap(uamPosixUidNumberDeletedMap, intuserID, 0, true);
           	}
           	return true;
      	}
		catch (Exception ex)
		{}
		return false;
	}
	
	/**
	 * Marks a UID free again by setting its bit, only when it is within the range end, since
	 * higher numbers have no bit. A non-numeric string throws NumberFormatException to the caller,
	 * as nothing here catches it.
	 */
	public void	deAllocateUID(String userIDAttrString)
	{
		int	userIDAttr = new Integer(userIDAttrString).intValue();			
		if (userIDAttr <= intEndUid)
		{
			updateIDDeleteMap(uamPosixUidNumberDeletedMap, userIDAttr, 1, true);
		}
	}
	
	/**
	 * Group counterpart of allocateUID, with the same candidate loop over the GID map, the reuse
	 * flag and a gidNumber search; the result is a string, or null after any exception.
	 */
	public String  allocateGID()
	{	try
		{	
			/**
			* Check for default case where the first group is being created.
			*/
			int intLastAssignedGid = 599;
			// Without a stored last-assigned GID the count starts from 599, so 600 is tried first.
			if( uamPosixGidNumberLastAssigned != null)
			{
				ValueComponent oldLastAssignedGidvc = (ValueComponent)uamPosixGidNumberLastAssigned.getValueComponents().nextElement();
				intLastAssignedGid = Integer.parseInt(oldLastAssignedGidvc.toString()); 
			}
			
			int unusedGid;
			boolean status=true;
			int previousIntGid = intLastAssignedGid;
			
			do{ 
				if(previousIntGid == intLastAssignedGid)
				{
					intLastAssignedGid++;
					previousIntGid = intLastAssignedGid;
				}		
				
				/**
	        		 * After reaching intEndGid check whether gid reuse flag is set to true
	        		 */     
	        		if (intLastAssignedGid > intEndGid )
				{
					// Boolean gives true only for "true" in any letter case, and its toString
					// yields the lower-case form the compare expects.
					ValueComponent oldGidReusevc = (ValueComponent) uamPosixGidNumberReuse.getValueComponents().nextElement();   
					Boolean boolGidReuse = new Boolean(oldGidReusevc.toString());    
					if (boolGidReuse.toString().equals("true"))
					{
						ValueComponent startGidvc = (ValueComponent) uamPosixGidNumberStart.getValueComponents().nextElement();
						int intStartGid = Integer.parseInt(startGidvc.toString());
						// Example: start 0 and end 65535 scan from 1 upward for the first set bit.
						unusedGid = getUnusedIDFromDeleteMap(uamPosixGidNumberDeletedMap, intStartGid, intEndGid);
						if (unusedGid != -1)
						{
							intLastAssignedGid = unusedGid;      			
						}
					}		
				}
				else
				{     
	        				if(!isBitSetInDeleteMap(uamPosixGidNumberDeletedMap, intLastAssignedGid, intEndGid))
						continue;
	        		}
	        		String filter = String.valueOf(intLastAssignedGid);
                        	
	        		status = isIDAlreadyInUse(filter, "gidNumber");
				if (status == true)
				{
					// Clearing with idFlag false targets the GID map; falling back to
					// previousIntGid keeps the sequential count after a reuse pick.
					if((intLastAssignedGid <= intEndGid) && isBitSetInDeleteMap(uamPosixGidNumberDeletedMap, intLastAssignedGid, intEndGid))
					{	
						//clear bit in deleted map
						updateIDDeleteMap(uamPosixGidNumberDeletedMap, intLastAssignedGid, 0, false);
	
						//if used GID found, reset to last Assigned and allocate different GID  
						intLastAssignedGid = previousIntGid;	
					}
				}
			}while(status == true);	           
	           
        		if (intLastAssignedGid > intEndGid)
			{
			}    
	         
	    return (new Integer(intLastAssignedGid)).toString();
	}
		catch (Exception ex)
		{}
		// Reached only through the catch above.
		return null;
	}
	/**
	 * Records a GID as updateLastAssignedUIDAttribute does for users: above 99 it becomes the last
	 * assigned value, within the range end its bit is cleared; true on success, false if any step
	 * throws.
	 */
	public boolean updateLastAssignedGIDAttribute(String groupIDAttribString)
	{
		try
		{
			ValueComponent oldLastAssignedGidvc = (ValueComponent)uamPosixGidNumberLastAssigned.getValueComponents().nextElement();
		    ValueComponent groupIDvc = syntaxGID.createValueComponent((new Integer(groupIDAttribString)));
				                
			int intgroupID = Integer.parseInt(groupIDvc.toString());			
			String filter = String.valueOf(intgroupID);
	              	
			if (isBitSetInDeleteMap(uamPosixGidNumberDeletedMap, intgroupID, intEndGid) && isIDAlreadyInUse(filter, "gidNumber"))
	              	{
	              	}
	           	// GIDs of 99 or below are only marked in the map and are not stored as the last
	           	// assigned number.
	           	if (intgroupID > 99)
	              	{
	              		uamPosixGidNumberLastAssigned.replaceComponent(oldLastAssignedGidvc, groupIDvc);	              		
	              		ndsNS.update(nsObj);      
	              	}
	              	if (intgroupID <= intEndGid)
	              	{
	              		updateIDDeleteMap(uamPosixGidNumberDeletedMap, intgroupID, 0, false );	              		
	              	}      
	              	return true;    
		}
		catch (Exception ex)
		{}
	
		return false;
	}
	
	/**
	 * Sets the GID's bit so getUnusedIDFromDeleteMap and the allocation loop treat it as free;
	 * GIDs above intEndGid are ignored.
	 */
	public void deAllocateGID(String groupIDAttrString)
	{
		int groupIDAttr = new Integer(groupIDAttrString).intValue();
	           
	        if (groupIDAttr <= intEndGid)
	        {
	        	updateIDDeleteMap(uamPosixGidNumberDeletedMap, groupIDAttr, 1, false);
	        }
	}
	
}
