/*
 * Static helpers that keep role-based-security links consistent in directory objects held in
 * memory as NSObject values: membership and trustee values on role objects, assigned-role values
 * on members, security-equivalence names, and ACL entries on scope objects. createAssociation and
 * deleteAssociation pair an "rbsMember" value with an "rbsTrusteeOf" value through a shared
 * interval index taken from getAvailableTrusteeIndex. addRightsForTask, removeRightsForTask and
 * their book counterparts turn each rights-enabled association of a role into subject names and
 * privilege bits. They then pass these to the add or remove ACL helpers, using the NVDS variants
 * when the namespace reports that feature. Scope and context objects are fetched once and kept in
 * a caller-supplied Hashtable keyed by unrooted name; the ACL helpers change only those in-memory
 * objects, and only the aux-class helpers call update themselves.
 */
package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * The class <code> RBSUtil </code> is a utility class. This class has methods
 * that could be used by multiple RBS classes.
 * 
 * @see com.novell.rbs.RBSObject
 */

public class RBSUtil
{
	/**
	 * Returns one more than the largest interval among the "rbsTrusteeOf" values, so a new
	 * member/trustee pair gets an index that no existing pair uses. With intervals 1, 4 and 2 the
	 * result is 5. A missing attribute gives 0, and an attribute with no values gives 1.
	 */
	public static long getAvailableTrusteeIndex(ObjectEntry oe, NSObject nsObj) throws SPIException
	{
		AdminNamespace ns = oe.getAdminNamespace();
		ObjectAttribute trusteeAttrib = null;
		// The in-memory object is preferred when one is given, so values added earlier in the same
		// edit but not yet written are counted; otherwise the attribute is read through the
		// namespace.
		if (nsObj != null)
		{
			trusteeAttrib = nsObj.getAttribute("rbsTrusteeOf"); 
		}
		else
		{			
			trusteeAttrib = ns.getAttribute(oe, "rbsTrusteeOf"); 
		}
		long index = 0;

		if (trusteeAttrib != null)
		{
			Enumeration trusteeSet = trusteeAttrib.getValueComponents();
			while(trusteeSet.hasMoreElements())
			{
				ValueList tvl = (ValueList) (trusteeSet.nextElement());
				TypedNameFacade trusteeFacade = (TypedNameFacade)tvl.createFacade();
				long current = trusteeFacade.getInterval();
				if (current > index)
					index = current;
			}
			index++;
		}
		return index;
	}

	public static void createAssociation(RBSAssociation assc, NSObject nsObj, NSObject roleObj) throws SPIException, NamespaceException
	{
		ObjectEntry oe = nsObj.getObjectEntry(); // User obj for RBSRole and group for RBSBook
		ObjectEntry roleOE = roleObj.getObjectEntry();
		ObjectEntry scopeOE = assc.getScope();
		AdminNamespace ns = oe.getAdminNamespace();

		String objectName = ns.getUnrootedName(oe);
		String roleName = ns.getUnrootedName(roleOE);
		String trusteeName = ns.getUnrootedName(scopeOE);
		boolean externalScope = assc.isExternalScope();

		// An empty unrooted name falls back to the entry's full name, so the trustee value always
		// names something.
		if (trusteeName.equals(""))
			trusteeName = scopeOE.getFullName();

		// The index is taken before any value is added here, so the member and trustee values
		// written below share it.
		long index = getAvailableTrusteeIndex(roleOE, roleObj);
		String roleClassTypeName =  roleOE.getObjectType().getName();
		ObjectAttribute assignedAttrib; 
		// Roles of class "rbsRole2", compared ignoring case, keep their link in
		// "rbsAssignedRoles2"; every other role class uses "rbsAssignedRoles". deleteAssociation
		// makes the same choice, so the two methods must change together.
		if(roleClassTypeName.equalsIgnoreCase("rbsRole2"))
		{
			assignedAttrib = nsObj.getAttribute("rbsAssignedRoles2");
		}
		else
		{
			assignedAttrib = nsObj.getAttribute("rbsAssignedRoles");
		}
		
		ObjectAttribute trusteeAttrib = roleObj.getAttribute("rbsTrusteeOf");
		ObjectAttribute memberAttrib  = roleObj.getAttribute("rbsMember");

		//Check to see if the association already exists
		if (memberAttrib != null && trusteeAttrib != null)
		{			
			Enumeration myenum = memberAttrib.getValueComponents();
			ValueList vl;			
			while (myenum.hasMoreElements())
			{
				vl = (ValueList)myenum.nextElement();
				TypedNameFacade facade = (TypedNameFacade) vl.createFacade();
				// A member value naming this object is a duplicate only when a trustee value with
				// the same interval names the same scope and carries the same inheritance flag,
				// read from bit 1 of its level by isInheritedBitset. In that case the method
				// returns before changing anything.
				if (objectName.equalsIgnoreCase(facade.getObject()))
				{
					long trusteeIndex = facade.getInterval();
					Enumeration trusteeEnum = trusteeAttrib.getValueComponents();
					while (trusteeEnum.hasMoreElements())
					{
						ValueList tvl = (ValueList)(trusteeEnum.nextElement());
						TypedNameFacade trusteeFacade = (TypedNameFacade) tvl.createFacade();	
						if (trusteeFacade.getInterval() == trusteeIndex
							&& trusteeName.equalsIgnoreCase(trusteeFacade.getObject())
								&& assc.getInheritanceScope().equalsIgnoreCase(isInheritedBitset(trusteeFacade.getLevel())))
							return;
					}
				}
			}
		}
		// The role name is added to nsObj only if it is not already present (ignoring case), so
		// several associations with one role leave a single assigned-roles value.
		boolean needToAdd = true;
		if (assignedAttrib != null)
		{
			Enumeration assignedSet = assignedAttrib.getValueComponents();
			while(assignedSet.hasMoreElements())
			{
				TypedNameFacade facade = (TypedNameFacade)((ValueList)assignedSet.nextElement()).createFacade();
				if (roleName.equalsIgnoreCase(facade.getObject()))
				{
					needToAdd = false;
					break;
				}
			}
		}

		if (needToAdd)
		{
			AttributeDefinition def;
			if(roleClassTypeName.equalsIgnoreCase("rbsRole2"))
			{
				def = ns.getAttributeDefinition(nsObj.getObjectEntry(), "rbsAssignedRoles2");
			}
			else
			{				
				def = ns.getAttributeDefinition(nsObj.getObjectEntry(), "rbsAssignedRoles");
			}
			// Assigned-roles values carry level 0 and interval 0; only the role name matters for
			// them.
			ValueList vl = TypedNameFacade.createValueList(roleName,
				0, 0, def.getSyntax() );

			if (assignedAttrib != null)
			{
				//need to write the attribute
				assignedAttrib.addComponent(vl);
			}
			else
			{
				// When the object has no such attribute yet, a new one is built from the schema
				// definition, given the value and attached; the member and trustee attributes
				// below follow the same pattern.
				assignedAttrib = new ObjectAttribute(def);
				assignedAttrib.addComponent(vl);
				nsObj.addAttribute(assignedAttrib);
			}
		}

		AttributeDefinition mdef = ns.getAttributeDefinition(roleObj.getObjectEntry()
			, "rbsMember");

		// The member value stores nsObj's name with level 0 and the shared index as its interval;
		// deleteAssociation later finds it by that interval.
		ValueList mvl = TypedNameFacade.createValueList(objectName,
			0, index, mdef.getSyntax() );

		if (memberAttrib != null)
		{
			//need to write the attribute
			memberAttrib.addComponent(mvl);
		}
		else
		{
			memberAttrib = new ObjectAttribute(mdef);
			memberAttrib.addComponent(mvl);
			roleObj.addAttribute(memberAttrib);
		}

		AttributeDefinition def =
			ns.getAttributeDefinition(roleOE,"rbsTrusteeOf");
		ValueList tvl = null;
		// For an external scope, both the level and the interval of the trustee value hold the
		// index, and no inheritance or rights bits are encoded.
		if (externalScope)
		{
			tvl = TypedNameFacade.createValueList(trusteeName
				, index, index, def.getSyntax() );
		}
		else
		{
			// Otherwise the level packs the inheritance scope and the rights flag. With NVDS
			// support, scope "singleLevel" with rights set gives 4 | 2 = 6; without it,
			// inheritance "true" with rights set gives 1 | 2 = 3. When rights are not set,
			// setRightsBitset returns 0 and the level holds only the inheritance code.
			long level = 0;
			if (ns.isSupported("NVDS"))
				level = setNVDSInheritedBitset(level, assc.getInheritanceScope()) | setRightsBitset(level, assc.isRightsSet());
			else
				level = setInheritedBitset(level, assc.getInheritanceScope()) | setRightsBitset(level, assc.isRightsSet());
			tvl = TypedNameFacade.createValueList(trusteeName,
				level, index, def.getSyntax() );
		}

		if (trusteeAttrib != null)
		{
			//need to write the attribute
			trusteeAttrib.addComponent(tvl);
		}
		else
		{
			trusteeAttrib = new ObjectAttribute(def);
			trusteeAttrib.addComponent(tvl);
			roleObj.addAttribute(trusteeAttrib);
		}
	}

	/**
	 * Undoes createAssociation for the pair identified by the association's index. It removes the
	 * first "rbsMember" value and the first "rbsTrusteeOf" value whose interval equals that index.
	 * It then drops the role name from nsObj's assigned-roles attribute only when no remaining
	 * member value still names nsObj. Missing attributes or values are skipped without error, and
	 * only the in-memory objects change.
	 */
	public static void deleteAssociation(RBSAssociation assc, NSObject nsObj, NSObject roleObj)
	{
		ObjectEntry oe = nsObj.getObjectEntry(); // User obj for RBSRole and group for RBSBook
		ObjectEntry roleOE = roleObj.getObjectEntry();
		AdminNamespace ns = oe.getAdminNamespace();

		String objectName = ns.getUnrootedName(oe);
		String roleName = ns.getUnrootedName(roleOE);
		long index = assc.getIndex();

		String roleClassTypeName =  roleOE.getObjectType().getName();
		ObjectAttribute assignedAttrib; 
		if(roleClassTypeName.equalsIgnoreCase("rbsRole2"))
		{
			assignedAttrib = nsObj.getAttribute("rbsAssignedRoles2");
		}
		else
		{
			assignedAttrib = nsObj.getAttribute("rbsAssignedRoles");
		}		
		
		ObjectAttribute trusteeAttrib = roleObj.getAttribute("rbsTrusteeOf");
		ObjectAttribute memberAttrib  = roleObj.getAttribute("rbsMember");

		//Delete the member first
		if (memberAttrib != null)
		{			
			Enumeration memberSet = memberAttrib.getValueComponents();
			ValueList vl = null;	
			// The found flag is needed because vl still holds the last value read when the loop
			// ends without a match, and removing that value would drop an unrelated one.
			boolean found = false;		
			while (memberSet.hasMoreElements())
			{
				vl = (ValueList)memberSet.nextElement();
				TypedNameFacade facade = (TypedNameFacade) vl.createFacade();
				if (index == facade.getInterval())
				{
					found = true;
					break;
				}
			}			
			if (found)
			{
				memberAttrib.removeComponent(vl);
			}
		}
			
		//Now delete the trustee
		if (trusteeAttrib != null)
		{
			Enumeration trusteeSet = trusteeAttrib.getValueComponents();			
			ValueList vl = null;
			boolean found = false;
			while (trusteeSet.hasMoreElements())
			{
				vl = (ValueList)trusteeSet.nextElement();								
				TypedNameFacade facade = (TypedNameFacade) vl.createFacade();
				if (index == facade.getInterval())
				{
					found = true;
					break;
				}
			}
			if (found)
			{
				trusteeAttrib.removeComponent(vl);
			}
		}

		boolean canCleanup = true;

		//Check to see if there is a trusteePointer to this user.
		//If there is we don't want to delete the rolePointer.
		//If it is the last trustee index then delete the rolePointer
		if (memberAttrib != null)
		{
			// This scan runs after the removals above, so it sees only the member values that
			// remain. Any other association of the same object with this role keeps the
			// assigned-roles link.
			Enumeration memberSet = memberAttrib.getValueComponents();
			while(memberSet.hasMoreElements())
			{
				TypedNameFacade facade = (TypedNameFacade)((ValueList)memberSet.nextElement()).createFacade();
				if (objectName.equalsIgnoreCase(facade.getObject()))
				{
					canCleanup = false;
					break;
				}
			}
		}

		//Now delete the roleAttribute
		if (canCleanup)
		{
			// Only the first value naming the role, compared ignoring case, is removed.
			if (assignedAttrib != null)
			{
				Enumeration assignedSet = assignedAttrib.getValueComponents();
				ValueList vl = null;	
				boolean found = false;		
				while (assignedSet.hasMoreElements())
				{
					vl = (ValueList)assignedSet.nextElement();					
					TypedNameFacade facade = (TypedNameFacade) vl.createFacade();
					if (roleName.equalsIgnoreCase(facade.getObject()))
					{
						found = true;
						break;						
					}
				}
				if (found)
				{
					assignedAttrib.removeComponent(vl);
				}
			}
		}
	}

	/**
	 * Reads bit 1 of a trustee level as the string "true" or "false", the same form that
	 * association inheritance scopes use. For example, level 3 gives "true" and level 2 gives
	 * "false".
	 */
	static String isInheritedBitset(long value)
	{
		if ((value & 1L) == 1L)
			return "true";
		else
			return "false";
	}

	/**
	 * Reads back a level written by setNVDSInheritedBitset. The combined mask 5 is tested before 4
	 * and 1, so a level of 5 is not taken as "singleLevel" or "baseObject". A level with none of
	 * bits 1, 2 and 4 also reads as "baseObject".
	 */
	static String getNVDSInheritedBitset(long value)
	{
		// Bit 2 is shared with the rights flag (setRightsBitset), so the offered scopes are told
		// apart by bits 1 and 4 first: 5 or 7 is "subordinateSubtree", 4 or 6 "singleLevel", 1 or
		// 3 "baseObject" and 2 "wholeSubtree".
		if ((value & 5L) == 5L)
			return "subordinateSubtree";
		else if ((value & 4L) == 4L)
			return "singleLevel";
		else if ((value & 1L) == 1L) 
			return "baseObject";
		else if ((value & 2L) == 2L)
			return "wholeSubtree";
		return "baseObject";
	}

	/**
	 * Sets or clears bit 1 for an inheritance state; any state other than "true" (ignoring case)
	 * clears it. For example, (2, "true") gives 3 and (3, "no") gives 2.
	 */
	static long setInheritedBitset(long value, String state)
	{
		if (state.equalsIgnoreCase("true"))
			return value | 1L;
		else
			return value & ~1L;
	}

	/**
	 * Maps an NVDS inheritance scope name, ignoring case, to a code from 1 to 6 in the order
	 * tested, ORed into value. An unknown name returns 0 whatever value held, since value & 0L is
	 * always 0.
	 */
	static long setNVDSInheritedBitset(long value, String state)
	{
		if (state.equalsIgnoreCase("baseObject")) 
			return value | 1L;
		else if (state.equalsIgnoreCase("wholeSubtree"))
			return value | 2L;
		else if (state.equalsIgnoreCase("inheritedRightsFilterWholeSubtree"))
			return value | 3L;
		else if (state.equalsIgnoreCase("singleLevel"))
			return value | 4L;
		else if (state.equalsIgnoreCase("subordinateSubtree"))
			return value | 5L;
		else if (state.equalsIgnoreCase("inheritedRightsFilterSubordinateSubtree"))
			return value | 6L;
		else
			return value & 0L;
	}

	/**
	 * True when bit 2 is set, the flag that setRightsBitset writes; for example, 6 gives true and
	 * 5 gives false.
	 */
	static boolean isRightsSet(long value)
	{
		if ((value & 2L) == 2)
			return true;
		else
			return false;
	}

	/**
	 * When state is true, bit 2 is ORed in. When it is false the result is 0, dropping every other
	 * bit of value, so callers pass 0 and combine the result with the inheritance code by OR.
	 */
	static long setRightsBitset(long value, boolean state)
	{
		if (state)
			return value | 2L;
		else
			return value & 0L;
	}

	/**
	 * Adds addObj's unrooted name to targetObj's "Equivalent To Me" values, creating the attribute
	 * if needed; names are matched by toString, ignoring case. targetObj's name is added to
	 * addObj's "Security Equals" only when addObj was already listed on the target. A first call
	 * therefore changes the target alone, and a second call completes the other side. Attribute
	 * names go through SchemaUtil.translateNDAPAttr for the entry that owns them.
	 */
	public static void makeSecurityEquivalent(NSObject addObj,
			NSObject targetObj)
			throws NamespaceException, SPIException, ComponentCreationException {
		ObjectEntry addOE = addObj.getObjectEntry(); // Object that needs be added to security equals
		ObjectEntry targetOE = targetObj.getObjectEntry(); // Role or task that needs to have addObj in it's securityequals
		AdminNamespace ns = addOE.getAdminNamespace();

		String addName = ns.getUnrootedName(addOE);
		String targetName = ns.getUnrootedName(targetOE);

		ObjectAttribute securityEqualsAttrib = addObj.getAttribute(SchemaUtil
				.translateNDAPAttr(addOE, "Security Equals"));

		ObjectAttribute equivToMeAttrib = targetObj
				.getAttribute(SchemaUtil.translateNDAPAttr(targetOE,
						"Equivalent To Me"));

		boolean found = false;
		if (equivToMeAttrib != null) {
			Enumeration myenum = equivToMeAttrib.getValueComponents();
			while (myenum.hasMoreElements()) {
				// Values are compared through toString, so each value component's string form must
				// be the plain unrooted object name for a match to be found.
				if (addName.equalsIgnoreCase(myenum.nextElement().toString())) {
					found = true;
					break;
				}
			}

			if (!found) {
				// Add the name to the attribute and write it
				Syntax syntax = ns.getAttributeDefinition(targetOE,
						SchemaUtil.translateNDAPAttr(targetOE,
								"Equivalent To Me")).getSyntax();
				ValueComponent vc = syntax.createValueComponent(addName);
				equivToMeAttrib.addComponent(vc);
			}
		} else {
			// Create the attribute and add the component for the value then
			// write
			// the attribute
			AttributeDefinition def = ns.getAttributeDefinition(targetOE,
					SchemaUtil.translateNDAPAttr(targetOE, "Equivalent To Me"));
			equivToMeAttrib = new ObjectAttribute(def);
			Syntax syntax = def.getSyntax();
			ValueComponent vc = syntax.createValueComponent(addName);
			equivToMeAttrib.addComponent(vc);
			targetObj.addAttribute(equivToMeAttrib);
		}

		// found stays false when the attribute was just created, so the Security Equals update
		// below is skipped in that case as well.
		if (found) {
			if (securityEqualsAttrib != null) {
				boolean found1 = false;
				Enumeration myenum = securityEqualsAttrib
						.getValueComponents();
				while (myenum.hasMoreElements()) {
					if (targetName.equalsIgnoreCase(myenum.nextElement()
							.toString())) {
						found1 = true;
						break;
					}
				}

				if (!found1) {
					// Add the name to the attribute and write it
					Syntax syntax = ns.getAttributeDefinition(addOE,
							SchemaUtil.translateNDAPAttr(addOE,
									"Security Equals")).getSyntax();
					ValueComponent vc = syntax.createValueComponent(targetName);
					securityEqualsAttrib.addComponent(vc);
				}
			} else {
				// Create the attribute and add the component for the value then
				// write
				// the attribute
				AttributeDefinition def = ns.getAttributeDefinition(addOE,
						SchemaUtil.translateNDAPAttr(addOE, "Security Equals"));
				securityEqualsAttrib = new ObjectAttribute(def);
				Syntax syntax = def.getSyntax();
				ValueComponent vc = syntax.createValueComponent(targetName);
				securityEqualsAttrib.addComponent(vc);
				addObj.addAttribute(securityEqualsAttrib);
			}
		}

	}

	/**
	 * Removes removeObj's name only from targetObj's "Equivalent To Me" values; removeObj's own
	 * "Security Equals" values are left as they are. The attribute name is translated using
	 * removeObj's entry rather than the target's, and only the first matching value is removed.
	 */
	public static void removeSecurityEquivalent(NSObject removeObj,
			NSObject targetObj) {
		ObjectEntry removeOE = removeObj.getObjectEntry(); // Object that needs be removed to security equals
		AdminNamespace ns = removeOE.getAdminNamespace();

		String removeName = ns.getUnrootedName(removeOE);

		ObjectAttribute equivToMeAttrib = targetObj.getAttribute(SchemaUtil
				.translateNDAPAttr(removeOE, "Equivalent To Me"));

		if (equivToMeAttrib != null) {
			boolean found = false;
			ValueComponent vc = null;
			Enumeration myenum = equivToMeAttrib.getValueComponents();
			while (myenum.hasMoreElements()) {
				vc = (ValueComponent)myenum.nextElement();
				if (removeName.equalsIgnoreCase(vc.toString())) {
					found = true;
					break;
				}
			}

			if (found) {
				if (vc != null)
					equivToMeAttrib.removeComponent(vc);
			}
		}
	}

	/**
	 * Merges each rights value into the scope object's ACL. An entry that equals() the value with
	 * flags (true, true, false) and has identical privileges is left alone. An entry with
	 * different privileges is removed and replaced by a value whose privileges are the OR of both,
	 * with the inheritable bit resolved as described below. A value with no matching entry is
	 * added. Every value written gets the RBS bit through setRBSBit, and values[i] is changed in
	 * place when a merge happens.
	 */
	public static void addACLValuesToScope(NSObject scopeNSObj,
			RBSRights[] values)
			throws NamespaceException, SPIException {
		ObjectEntry scopeOE = scopeNSObj.getObjectEntry();
		AdminNamespace ns = scopeOE.getAdminNamespace();
		ObjectAttribute aclAttr = scopeNSObj.getAttribute(SchemaUtil
				.translateNDAPAttr(scopeOE, "ACL"));

		AttributeDefinition aclAttrDef = ns.getAttributeDefinition(scopeOE,
				SchemaUtil.translateNDAPAttr(scopeOE, "ACL"));
		boolean attributeEmpty;

		if (aclAttr == null)
			attributeEmpty = true;
		else
			attributeEmpty = false;

		for (int i = 0; i < values.length; i++) {
			// Once the first value has created the attribute, attributeEmpty turns false, so later
			// values in the same call are merged against that new attribute.
			if (!attributeEmpty) {
				boolean attributeEqual = false;
				ObjectACLFacade facade;
				RBSRights facadeRights = null;
				Enumeration myenum = aclAttr.getValueComponents();
				while (myenum.hasMoreElements()) {
					facade = (ObjectACLFacade) ((ValueList) myenum
							.nextElement()).createFacade();		
					facadeRights = new RBSRights(facade);
					// check if the name are equal
					if (facadeRights.equals(values[i], true, true, false)) {																				

						// check if the bits are the same
						if (facadeRights.getPrivileges() == values[i]
								.getPrivileges()) {							
							attributeEqual = true;
							break;
						} else {
							// remove existing and OR with values[i] then add
							//and write to obj

							String bit = isInheritedBitset(facadeRights.getProtectedAttrName(), facadeRights.getPrivileges());
							// The merged entry counts as inheritable if either the stored value or
							// the new value is, each read by isInheritedBitset under its own
							// attribute name.
							if (bit.equalsIgnoreCase("false"))
							{
								bit = isInheritedBitset(values[i].getProtectedAttrName(), values[i].getPrivileges());
							}

							// For example, for attribute "Title" with stored 0x3 and new 0x4,
							// neither has bit 0x40, so bit is "false". priv becomes 0x7, stays 0x7
							// after setInheritableBit, and is written below as 0x40000007.
							long priv = facadeRights.getPrivileges();
							priv = priv | values[i].getPrivileges();
							priv = setInheritableBit(values[i].getProtectedAttrName(), priv, bit);
							
							values[i].setPrivileges(priv);

							// The value to remove is rebuilt from the stored entry's attribute,
							// subject and privileges. After the break, attributeEqual is still
							// false, so the merged value is added after the loop.
							ValueList remove = ObjectACLFacade
									.createValueList(facadeRights
											.getProtectedAttrName(),
											facadeRights.getSubjectName(),
											facadeRights.getPrivileges(),
											aclAttrDef.getSyntax());
							aclAttr.removeComponent(remove);
							break;
						}
					}
				}

				if (!attributeEqual) {

					// nothing equal so add the component and write the
					// attribute
					ValueList vl = ObjectACLFacade.createValueList(values[i]
							.getProtectedAttrName(), values[i]
							.getSubjectName(), setRBSBit(values[i]
							.getPrivileges()), aclAttrDef.getSyntax());
					aclAttr.addComponent(vl);
				}
			} else {
				// nothing existed so need to create the attribute. add the
				// component and write the
				// attribute
				aclAttr = new ObjectAttribute(aclAttrDef);
				ValueList vl = ObjectACLFacade.createValueList(
						values[i].getProtectedAttrName(),
						values[i].getSubjectName(), setRBSBit(values[i]
								.getPrivileges()), aclAttrDef.getSyntax());
				aclAttr.addComponent(vl);
				scopeNSObj.addAttribute(aclAttr);
				attributeEmpty = false;
			}
		}
	}

	/**
	 * NVDS form of addACLValuesToScope, where entries carry privileges, modifier, subject, filter,
	 * scope, class and attribute names. Matching and the OR merge work the same way, but no
	 * inheritable or RBS bit is touched; the scope name carries inheritance instead. values[i] is
	 * changed in place when a merge happens.
	 */
	public static void addNVDSACLValuesToScope(NSObject scopeNSObj,
			RBSNVDSRights[] values)
			throws NamespaceException, SPIException {		
		ObjectEntry scopeOE = scopeNSObj.getObjectEntry();
		AdminNamespace ns = scopeOE.getAdminNamespace();
		ObjectAttribute aclAttr = scopeNSObj.getAttribute(SchemaUtil
				.translateNDAPAttr(scopeOE, "ACL"));

		AttributeDefinition aclAttrDef = ns.getAttributeDefinition(scopeOE,
				SchemaUtil.translateNDAPAttr(scopeOE, "ACL"));
		boolean attributeEmpty;

		if (aclAttr == null)
			attributeEmpty = true;
		else
			attributeEmpty = false;

		for (int i = 0; i < values.length; i++) {
			if (!attributeEmpty) {
				boolean attributeEqual = false;
				ObjectACLFacade facade;
				RBSNVDSRights facadeRights = null;
				Enumeration myenum = aclAttr.getValueComponents();
				while (myenum.hasMoreElements()) {
					facade = (ObjectACLFacade) ((ValueList) myenum
							.nextElement()).createFacade();		
					facadeRights = new RBSNVDSRights(facade);

					// check if the name are equal
					if (facadeRights.equals(values[i], true, true, false)) {																				

						// check if the bits are the same
						if (facadeRights.getPrivileges() == values[i]
								.getPrivileges()) {							
							attributeEqual = true;
							break;
						} else {
							// remove existing and OR with values[i] then add
							//and write to obj

							long priv = facadeRights.getPrivileges();
							// For example, a stored 0x3 merged with a new 0x4 gives 0x7, which the
							// new value then carries.
							priv = priv | values[i].getPrivileges();

							values[i].setPrivileges(priv);
							// A null or blank stored scope is set to "wholeSubtree" on the stored
							// copy before that copy is used to build the value removed below.
							String facadeScope = facadeRights.getScopeName();
							if (null == facadeScope || facadeScope.equalsIgnoreCase(""))
							{
								facadeRights.setScopeName("wholeSubtree");
							}
							else
							{
								//An existing wholeSubtree scope is kept for the merged value.
								if(facadeScope.equalsIgnoreCase("wholeSubtree"))
								{
									values[i].setScopeName("wholeSubtree");
								}
							}
													
							// The value to remove is built from all seven stored fields plus the
							// schema syntax; the break then leaves attributeEqual false, so the
							// merged value is added after the loop.
							ValueList remove = ObjectACLFacade
									.createValueList(facadeRights
											.getPrivileges(), facadeRights.getModifier(),
											facadeRights.getSubjectName(), facadeRights.getFilterName(),
											facadeRights.getScopeName(),
											facadeRights.getClassName(),
											facadeRights.getProtectedAttrName(),
											aclAttrDef.getSyntax());
							aclAttr.removeComponent(remove);
							break;
						}
					}
				}

				if (!attributeEqual) {

					// nothing equal so add the component and write the
					// attribute				
					
					ValueList vl = ObjectACLFacade.createValueList(values[i]
							.getPrivileges(), values[i].getModifier(), values[i]
							.getSubjectName(), values[i].getFilterName(), values[i].getScopeName(), values[i].getClassName(), 
							values[i].getProtectedAttrName(), aclAttrDef.getSyntax());
					aclAttr.addComponent(vl);
				}
			} else {
				// nothing existed so need to create the attribute. add the
				// component and write the
				// attribute	
				aclAttr = new ObjectAttribute(aclAttrDef);								
				ValueList vl = ObjectACLFacade.createValueList(values[i]
				      .getPrivileges(), values[i].getModifier(), values[i]
				      .getSubjectName(), values[i].getFilterName(), values[i].getScopeName(), values[i].getClassName(), 
				      values[i].getProtectedAttrName(), aclAttrDef.getSyntax());
				aclAttr.addComponent(vl);
				scopeNSObj.addAttribute(aclAttr);
				attributeEmpty = false;
			}
		}
	}

	/**
	 * For each value, finds the first ACL entry that equals() it with flags (true, true, false)
	 * and either removes that entry or narrows its privileges. Values with no matching entry are
	 * ignored, and nothing happens when the scope has no ACL attribute.
	 */
	public static void removeACLValuesFromScope(NSObject scopeNSObj,
			RBSRights[] values)
			throws NamespaceException, SPIException {
		ObjectEntry scopeOE = scopeNSObj.getObjectEntry();
		AdminNamespace ns = scopeOE.getAdminNamespace();
		ObjectAttribute aclAttr = scopeNSObj.getAttribute(SchemaUtil
				.translateNDAPAttr(scopeOE, "ACL"));

		AttributeDefinition aclAttrDef = ns.getAttributeDefinition(scopeOE,
				SchemaUtil.translateNDAPAttr(scopeOE, "ACL"));
		ObjectACLFacade facade;
		RBSRights facadeRights;
		ValueList oldVL;

		if (aclAttr != null) {
			for (int i = 0; i < values.length; i++) {

				facadeRights = null;

				Enumeration myenum = aclAttr.getValueComponents();
				while (myenum.hasMoreElements()) {
					oldVL = (ValueList) myenum.nextElement();
					facade = (ObjectACLFacade) oldVL.createFacade();
					facadeRights = new RBSRights(facade);

					// check if the name are equal
					if (facadeRights.equals(values[i], true, true, false)) {

						// Privileges are compared as whole numbers with the RBS bit included. When
						// the stored value is not larger, the entry is removed entirely; for
						// example, stored 0x40000003 with requested 0x40000007.
						if (facadeRights.getPrivileges() <= values[i]
								.getPrivileges()) // remove the whole thing
						{
							aclAttr.removeComponent(oldVL);
						} else {
							long priv = values[i].getPrivileges();
							// Clear the RBS bit before subtracting
							if ((priv & 0x40000000L) == 0x40000000L)
								priv = priv & ~0x40000000L;

							// Only the bits being removed are cleared from the stored privileges;
							// with the RBS bit cleared first, for example 0x4000001F less 0x3
							// gives 0x4000001C.
							priv = (facadeRights.getPrivileges()) & ~priv;
							// The inherit flag is read from the old value and put back, since
							// clearing the bits may have changed bit 0x40.
							String bit = isInheritedBitset(facadeRights.getProtectedAttrName(), facadeRights.getPrivileges());
							// The bit read from the old value is applied under values[i]'s
							// attribute name, which equals() matched to the stored entry.
							// isInheritedBitset and setInheritableBit therefore use the same plain
							// or inverted rule for that name.
							priv = setInheritableBit(values[i].getProtectedAttrName(), priv, bit);


							// The narrowed entry replaces the old one through a remove followed by
							// an add. The break means only the first matching entry per value is
							// touched.
							ValueList newVL = ObjectACLFacade
									.createValueList(facadeRights
											.getProtectedAttrName(),
											facadeRights.getSubjectName(), priv,
											aclAttrDef.getSyntax());
							aclAttr.removeComponent(oldVL);
							aclAttr.addComponent(newVL);						
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * NVDS form of removeACLValuesFromScope with the same first-match, remove-or-narrow rule; a
	 * narrowed entry keeps the stored modifier, subject, filter, scope and class names.
	 */
	public static void removeNVDSACLValuesFromScope(NSObject scopeNSObj,
			RBSNVDSRights[] values)
			throws NamespaceException, SPIException {		
		ObjectEntry scopeOE = scopeNSObj.getObjectEntry();
		AdminNamespace ns = scopeOE.getAdminNamespace();
		ObjectAttribute aclAttr = scopeNSObj.getAttribute(SchemaUtil
				.translateNDAPAttr(scopeOE, "ACL"));

		AttributeDefinition aclAttrDef = ns.getAttributeDefinition(scopeOE,
				SchemaUtil.translateNDAPAttr(scopeOE, "ACL"));
		ObjectACLFacade facade;
		RBSNVDSRights facadeRights;
		ValueList oldVL;

		if (aclAttr != null) {
			for (int i = 0; i < values.length; i++) {

				facadeRights = null;

				Enumeration myenum = aclAttr.getValueComponents();
				while (myenum.hasMoreElements()) {
					oldVL = (ValueList) myenum.nextElement();
					facade = (ObjectACLFacade) oldVL.createFacade();
					facadeRights = new RBSNVDSRights(facade);

					// check if the name are equal
					if (facadeRights.equals(values[i], true, true, false)) {

						if (facadeRights.getPrivileges() <= values[i]
								.getPrivileges()) // remove the whole thing
						{
							aclAttr.removeComponent(oldVL);
						} else {
							long priv = values[i].getPrivileges();
							// Clear the RBS bit before subtracting
							if ((priv & 0x40000000L) == 0x40000000L)
								priv = priv & ~0x40000000L;

							// Here the remaining privileges are the stored value minus the
							// requested one, with the RBS bit cleared from the request first; for
							// example, 0x1F minus 0x3 gives 0x1C.
							priv = (facadeRights.getPrivileges()) - priv;
							String bit = isInheritedBitset(facadeRights.getProtectedAttrName(), facadeRights.getPrivileges());
							priv = setInheritableBit(values[i].getProtectedAttrName(), priv, bit);

							ValueList newVL = ObjectACLFacade
									.createValueList(priv, facadeRights.getModifier(),
											facadeRights.getSubjectName(), facadeRights.getFilterName(),
											facadeRights.getScopeName(),
											facadeRights.getClassName(),
											facadeRights.getProtectedAttrName(),
											aclAttrDef.getSyntax());
							aclAttr.removeComponent(oldVL);
							aclAttr.addComponent(newVL);						
						}
						break;
					}
				}
			}
		}
	}
	/**
	 * Writes a task's rights onto the scope of every association of the role that has rights set.
	 * For each association it picks a subject and encodes inheritance as an NVDS scope name or as
	 * the inheritable bit. It then splits values between self-provisioning and administrative
	 * lists by the 0xffffffff80000000 bits and merges the chosen list into the scope's ACL. When
	 * the task defines secondary sets, it applies them for the same subject. Scope objects come
	 * from, or are added to, otherNSObjectsTable and are not written here.
	 */
	public static void addRightsForTask(RBSObject role, RBSObject task,
			Hashtable otherNSObjectsTable, String dynamicGroupSearchType)
			throws NamespaceException, SPIException, RBSException,
			JDOMException, IOException {

		if (role == null || task == null)
			return;

		// Self-provisioning is read from the role's "rbsParameters" and holds for every
		// association in this call.
		boolean selfProvisioning = getSelfProvisioningFromParameters(role.getObjectEntry(), null);
		// Secondary sets are read once from the task's XML and reused for every association.
		Element[] secondarySetElements = getSecondarySetElements(new RBSObject[] {task});
		RBSAssociation[] asscValues = ((RBSRole) role).getMembers();
		RBSRights[] taskValues = ((RBSTask) task).getRights();

		if (taskValues != null && asscValues != null) {
			for (int i = 0; i < asscValues.length; i++) {
				if (asscValues[i].isRightsSet()) {
					RBSScope rbsScope = null;
					RBACRole rbacRole = null;
					ObjectEntry scopeOE = asscValues[i].getScope();
					AdminNamespace ns = scopeOE.getAdminNamespace();
					
					String scopeName = ns.getUnrootedName(scopeOE);
					// Reusing a scope object already in the table keeps ACL changes from several
					// tasks or associations on one in-memory copy.
					NSObject scopeNSObj = (NSObject) otherNSObjectsTable
							.get(scopeName);

					if (scopeNSObj == null) {
						scopeNSObj = ns.getDetails(scopeOE);
						otherNSObjectsTable.put(scopeName, scopeNSObj);
					}

					Vector selfValues = new Vector();
					Vector adminValues = new Vector();

					// The subject name and privileges set here on each RBSRights object are what
					// the ACL helpers below match against and store.
					for (int j = 0; j < taskValues.length; j++) {
						boolean dynamicGroupBit = false;
						// set scope/subject name
						if (selfProvisioning)
						{
							// In self-provisioning mode the subject is "[This]", whatever the
							// association's member or scope.
							taskValues[j].setSubjectName("[This]");
						}
						else if (ns.isSupported("NVDS"))
						{
							// With NVDS support the subject is the RBAC role object for this scope
							// and inheritance scope. A missing one stops the whole call with
							// RBSException code 1, and changes already made in memory for earlier
							// associations stay in place.
							rbacRole = ((RBSRole)role).getRBACRoleObject(scopeOE, asscValues[i].getInheritanceScope());
							if (rbacRole == null)
								throw new RBSException(1, ns.getUnrootedName(role.getObjectEntry()));
							taskValues[j].setSubjectName(ns.getUnrootedName(rbacRole.getObjectEntry()));
						}
						else if (checkSpecialTypes(asscValues[i].getMember(), dynamicGroupSearchType)) {
							//For dynamic groups, collection and RBSCollection, we need to add the member if it is dynamic group
						    // If organizational role, add only the member
							//not the scope.
							taskValues[j].setSubjectName(ns.getUnrootedName(asscValues[i].getMember()));
							// dynamicGroupBit is set when the member's class is the translated
							// "dynamicGroup" class or the member carries the dynamic group aux
							// class. It later ORs 0x20000000 into administrative privileges.
							if(asscValues[i].getMember().getObjectType().getName().equals(SchemaUtil.translateNDAPClass(asscValues[i].getMember(), "dynamicGroup"))
									|| checkIfDynamicGroupAuxExist(asscValues[i].getMember()))
							{
								dynamicGroupBit = true;
							}							
						} 
						else 
						{
							// Otherwise the subject is the role's scope object for this scope and
							// inheritance scope; when there is none, RBSException code 0 is
							// raised.
							rbsScope = ((RBSRole) role).getScopeObject(scopeOE,
									asscValues[i].getInheritanceScope());
							if (rbsScope == null)
								throw new RBSException(
										0,
										ns.getUnrootedName(role.getObjectEntry()));

							taskValues[j].setSubjectName(ns.getUnrootedName(rbsScope
									.getObjectEntry()));
						}

						// attribute is captured before the NVDS branch below may rename the
						// protected attribute; it is used only by the non-NVDS setInheritableBit
						// calls.
						String attribute = taskValues[j]
								.getProtectedAttrName();
						long privileges = taskValues[j].getPrivileges();
						// If the membership has scope turn on inheritable bit
						if (asscValues[i].getInheritanceScope().equalsIgnoreCase(
								"true")) 
						{
							// With NVDS, inheritance "true" becomes scope name "wholeSubtree", and
							// the pseudo attribute names are mapped: "[Entry Rights]" to an empty
							// name with modifier 1, and "[All Attributes Rights]" to "any" with
							// modifier 0. Without NVDS the inheritable bit is set through
							// setInheritableBit.
							if(ns.isSupported("NVDS"))
							{
								((RBSNVDSRights)taskValues[j]).setScopeName("wholeSubtree");
								if(taskValues[j].getProtectedAttrName().equalsIgnoreCase(
									"[Entry Rights]"))
								{
									taskValues[j].setProtectedAttrName("");
									((RBSNVDSRights)taskValues[j]).setModifier(1);
								}
								else if(taskValues[j].getProtectedAttrName().equalsIgnoreCase(
									"[All Attributes Rights]"))
								{
									taskValues[j].setProtectedAttrName("any");
									((RBSNVDSRights)taskValues[j]).setModifier(0);
								}								
							}
							else {
							privileges = setInheritableBit(attribute, privileges, "true");
						}
						}
						else
						{
							// Any inheritance value other than "true" gets "baseObject" with the
							// same name mapping, or a cleared inheritable bit when NVDS is not
							// supported.
							if(ns.isSupported("NVDS"))
							{
								((RBSNVDSRights)taskValues[j]).setScopeName("baseObject");
								if(taskValues[j].getProtectedAttrName().equalsIgnoreCase(
									"[Entry Rights]"))
								{
									taskValues[j].setProtectedAttrName("");
									((RBSNVDSRights)taskValues[j]).setModifier(1);
								}
								else if(taskValues[j].getProtectedAttrName().equalsIgnoreCase(
									"[All Attributes Rights]"))
								{
									taskValues[j].setProtectedAttrName("any");
									((RBSNVDSRights)taskValues[j]).setModifier(0);
								}
							}
							else
							{
							privileges = setInheritableBit(attribute, privileges, "false");
						}
						}
						
						if (selfProvisioning) // self-provisioning
						{
							// When all the high bits 0xffffffff80000000 are present, the value is
							// a self-provisioning right: those bits are subtracted, so
							// 0xffffffff80000003 becomes 0x3, and the value joins selfValues.
							// Anything else joins adminValues.
							if ((privileges & 0xffffffff80000000L) == 0xffffffff80000000L)
							{
								privileges = privileges - 0xffffffff80000000L;
								taskValues[j].setPrivileges(privileges);
								selfValues.add(taskValues[j]);
							}
							else
							{
								taskValues[j].setPrivileges(privileges);
								adminValues.add(taskValues[j]);
							}
						}
						else // not self-provisioning
						{
							// Outside self-provisioning, values carrying all of those high bits
							// are dropped and only the rest are written; dynamic groups also get
							// 0x20000000 ORed in.
							if ((privileges & 0xffffffff80000000L) != 0xffffffff80000000L)
							{
							   if(dynamicGroupBit)
							   {
								   privileges = privileges | 0x20000000L;
							   }
							taskValues[j].setPrivileges(privileges);
								adminValues.add(taskValues[j]);
							}
						}
					} // for (int j = 0; j < taskValues.length; j++)

					// need to add rights assigned (selfValues and/or
					// adminValues)
					if (selfProvisioning) // self-provisioning
					{
						// Self-provisioning writes selfValues and falls back to adminValues only
						// when selfValues is empty. A single self value named "[No Self Rights
						// Assignment]" means nothing is written for this association.
						RBSRights[] selfRightsValues = new RBSRights[selfValues.size()];
						selfValues.copyInto(selfRightsValues);
						taskValues = selfRightsValues;
		
						if(selfRightsValues.length==0)
						{							
							RBSRights[] adminRightsValues = new RBSRights[adminValues.size()];
							adminValues.copyInto(adminRightsValues);
							taskValues = adminRightsValues;
						}
						else if(selfRightsValues.length==1 && selfRightsValues[0].getProtectedAttrName().equals("[No Self Rights Assignment]") )
						{
							//If we found that there are no self rights assignment, then don't do any role based security on self.
							taskValues = new RBSRights[0];
						}
					}
					else if (ns.isSupported("NVDS")) // not self-provisioning
					{
						// The NVDS list is copied into an RBSNVDSRights array. The
						// Arrays.asList(...).toArray(new RBSNVDSRights[0]) call further down
						// copies into that type and throws ArrayStoreException if any element is a
						// plain RBSRights.
						RBSNVDSRights[] NVDSRightsValues = new RBSNVDSRights[adminValues.size()];
						adminValues.copyInto(NVDSRightsValues);
						taskValues = NVDSRightsValues;
					}
					else
					{
						RBSRights[] adminRightsValues = new RBSRights[adminValues.size()];
						adminValues.copyInto(adminRightsValues);
						taskValues = adminRightsValues;
					}


					// Add taskValues
					if (ns.isSupported("NVDS"))
						addNVDSACLValuesToScope(scopeNSObj,
								java.util.Arrays.asList(taskValues).toArray(new RBSNVDSRights[0]));
					else
						addACLValuesToScope(scopeNSObj, taskValues);					


					// The secondary subject follows the main choice: the RBAC role with NVDS, the
					// member when no scope object was looked up (self-provisioning or special
					// member types), and otherwise the scope object.
					if (secondarySetElements != null) 
					{ 
						ObjectEntry subjectOE = null;
						if (ns.isSupported("NVDS"))
							subjectOE = rbacRole.getObjectEntry();
						else if (rbsScope == null )	 
							subjectOE = asscValues[i].getMember();	
						else
							subjectOE = rbsScope.getObjectEntry();
						
						setSecondaryRights(secondarySetElements, subjectOE, otherNSObjectsTable);
					}
					// The next association starts from the task's own rights.
					taskValues = ((RBSTask) task).getRights();
				}
			}
		}
	}

	/**
	 * Reverses addRightsForTask for the rights that only this task contributes, as computed by
	 * getRightsToRemove, so rights also granted by other content of the role stay on the scopes.
	 * Subject selection, the self/administrative split and secondary handling match the add path.
	 * Without NVDS, the RBS bit is set on each value before removal.
	 */
	public static void removeRightsForTask(RBSObject role, RBSObject task,
			Hashtable otherNSObjectsTable, String dynamicGroupSearchType)
			throws NamespaceException, SPIException, RBSException,
			JDOMException, IOException {

		if (role == null || task == null)
			return;

		boolean selfProvisioning = getSelfProvisioningFromParameters(role.getObjectEntry(), null);		
		Element[] secondarySetElements = getSecondarySetElements(new RBSObject[] {task});

		RBSAssociation[] asscValues = ((RBSRole) role).getMembers();
		// A null result, meaning every right of the task is granted elsewhere or the role has no
		// content, makes the call do nothing.
		RBSRights[] taskValues = getRightsToRemove((RBSRole) role,
				(RBSTask) task);

		if (taskValues != null && asscValues != null) {
			for (int i = 0; i < asscValues.length; i++) {
				if (asscValues[i].isRightsSet()) {
					RBSScope rbsScope = null;
					RBACRole rbacRole = null;
					ObjectEntry scopeOE = asscValues[i].getScope();
					AdminNamespace ns = scopeOE.getAdminNamespace();

					String scopeName = ns.getUnrootedName(scopeOE);
					NSObject scopeNSObj = (NSObject) otherNSObjectsTable
							.get(scopeName);

					if (scopeNSObj == null) {
						scopeNSObj = ns.getDetails(scopeOE);
						otherNSObjectsTable.put(scopeName, scopeNSObj);					
					}

					// Replace trustee name if there is a trustee
					// otherwise add the scope
					// and set the inheritable bit and rbs bit
					Vector selfValues = new Vector();
					Vector adminValues = new Vector();
					
					for (int j = 0; j < taskValues.length; j++) {
						boolean dynamicGroupBit = false;
						// set scope/subject name
						if (selfProvisioning) 
						{
							taskValues[j].setSubjectName("[This]");
						}
						else if (ns.isSupported("NVDS"))
						{
							rbacRole = ((RBSRole)role).getRBACRoleObject(scopeOE, asscValues[i].getInheritanceScope());
							if (rbacRole == null)
								throw new RBSException(1, ns.getUnrootedName(role.getObjectEntry()));
							taskValues[j].setSubjectName(ns.getUnrootedName(rbacRole.getObjectEntry()));
						}
						else if (checkSpecialTypes(asscValues[i].getMember(), dynamicGroupSearchType)) {
							//For dynamic groups and collection and RBSCollection, we need to check if the member is dynamic group or not
							//If organizational role, add only the member
							//not the scope.
							taskValues[j].setSubjectName(ns.getUnrootedName(asscValues[i].getMember()));
							if(asscValues[i].getMember().getObjectType().getName().equals(SchemaUtil.translateNDAPClass(asscValues[i].getMember(), "dynamicGroup"))
									|| checkIfDynamicGroupAuxExist(asscValues[i].getMember()))
							{
								dynamicGroupBit = true;						
							}							
						} 
						else 
						{
							rbsScope = ((RBSRole) role).getScopeObject(scopeOE,
									asscValues[i].getInheritanceScope());
							if (rbsScope == null)
								throw new RBSException(0, ns.getUnrootedName(role.getObjectEntry()));

							taskValues[j].setSubjectName(ns.getUnrootedName(rbsScope
									.getObjectEntry()));
						}
						String attribute = taskValues[j]
								.getProtectedAttrName();
						long privileges = taskValues[j].getPrivileges();

						// Without NVDS, setInheritableBit is applied. With NVDS only the scope
						// name is set, and the protected attribute name is left as the task gives
						// it.
						boolean isNVDS = ns.isSupported("NVDS");
						if(isNVDS) 
						{
							if (asscValues[i].getInheritanceScope().equalsIgnoreCase("true"))
								((RBSNVDSRights)taskValues[j]).setScopeName("wholeSubtree");
							else
								((RBSNVDSRights)taskValues[j]).setScopeName("baseObject");
						}
						// If the membership has scope turn on inheritable bit
						else if (asscValues[i].getInheritanceScope().equalsIgnoreCase(
								"true"))
							privileges = setInheritableBit(attribute, privileges,
									"true");
						else
							privileges = setInheritableBit(attribute, privileges,
									"false");

						// The RBS bit is added before the split; removeACLValuesFromScope clears
						// it again before narrowing but keeps it in its whole-number comparison.
						if (!isNVDS)	// not NVDS
						privileges = setRBSBit(privileges);
						
						if (selfProvisioning) // self-provisioning
						{
							if ((privileges & 0xffffffff80000000L) == 0xffffffff80000000L) {
								privileges = privileges - 0xffffffff80000000L;
								taskValues[j].setPrivileges(privileges);
								selfValues.add(taskValues[j]);
							} else {
								taskValues[j].setPrivileges(privileges);
								adminValues.add(taskValues[j]);
							}
						}
						else // not self-provisioning
						{
							if ((privileges & 0xffffffff80000000L) != 0xffffffff80000000L)
							{
							   if(dynamicGroupBit)
							   {
								   privileges = privileges | 0x20000000L;								   
							   }
							taskValues[j].setPrivileges(privileges);
								adminValues.add(taskValues[j]);
							}
						}
					}

					// need to remove rights assigned (selfValues and/or adminValues)
					if (selfProvisioning) // self-provisioning
					{
						RBSRights[] selfRightsValues = new RBSRights[selfValues.size()];
						selfValues.copyInto(selfRightsValues);
						taskValues = selfRightsValues;
		
						if(selfRightsValues.length==0)
						{							
							RBSRights[] adminRightsValues = new RBSRights[adminValues.size()];
							adminValues.copyInto(adminRightsValues);
							taskValues = adminRightsValues;
						}
						else if(selfRightsValues.length==1 && selfRightsValues[0].getProtectedAttrName().equals("[No Self Rights Assignment]") )
						{
							//If we found that there are no self rights assignment, then don't do any role based security on self.
							taskValues = new RBSRights[0];
						}
					}
					else if (ns.isSupported("NVDS")) // not self-provisioning
					{
						RBSNVDSRights[] NVDSRightsValues = new RBSNVDSRights[adminValues.size()];
						adminValues.copyInto(NVDSRightsValues);
						taskValues = NVDSRightsValues;
					}
					else
					{
						RBSRights[] adminRightsValues = new RBSRights[adminValues.size()];
						adminValues.copyInto(adminRightsValues);
						taskValues = adminRightsValues;
					}
					
					// Remove taskValues
					if (ns.isSupported("NVDS"))
						removeNVDSACLValuesFromScope(scopeNSObj,
								java.util.Arrays.asList(taskValues).toArray(new RBSNVDSRights[0]));
					else
						removeACLValuesFromScope(scopeNSObj, taskValues);

					if (secondarySetElements != null) 
					{ 
						ObjectEntry subjectOE = null;
						if (ns.isSupported("NVDS"))
							subjectOE = rbacRole.getObjectEntry();
						else if (rbsScope == null )	 
							subjectOE = asscValues[i].getMember();	
						else
							subjectOE = rbsScope.getObjectEntry();
						
						removeSecondaryRights(secondarySetElements, subjectOE, otherNSObjectsTable);
					}
					// The next association starts from the task's own rights.
					taskValues = getRightsToRemove((RBSRole) role, (RBSTask) task);
				}
			}
		}
	}

	/**
	 * Book version of addRightsForTask, with no self-provisioning split, no dynamic group bit and
	 * no secondary sets. The book's rights are fetched again for each association. The subject is
	 * the RBAC role with NVDS, the member for special types, and otherwise the scope object.
	 */
	public static void addRightsForBook(RBSObject role, RBSObject book,
			Hashtable otherNSObjectsTable, String dynamicGroupSearchType)
			throws NamespaceException, SPIException, RBSException,
			JDOMException, IOException {

		if (role == null || book == null)
			return;
		RBSAssociation[] asscValues = ((RBSRole) role).getMembers();
		if (asscValues == null)
			return;
		for (int i = 0; i < asscValues.length; i++) {
			if (asscValues[i].isRightsSet()) {
				ObjectEntry scopeOE = asscValues[i].getScope();
				AdminNamespace ns = scopeOE.getAdminNamespace();
				String scopeName = ns.getUnrootedName(scopeOE);
				NSObject scopeNSObj = (NSObject) otherNSObjectsTable
						.get(scopeName);

				if (scopeNSObj == null) {
					scopeNSObj = ns.getDetails(scopeOE);
					otherNSObjectsTable.put(scopeName, scopeNSObj);
				}

				RBSRights[] bookValues = ((RBSTask) book).getRights();

				if (bookValues != null) {
					for (int j = 0; j < bookValues.length; j++) {
						// set scope/subject name
						if (ns.isSupported("NVDS"))
						{
							RBACRole rbacRole = ((RBSRole)role).getRBACRoleObject(scopeOE, asscValues[i].getInheritanceScope());
							if (rbacRole == null)
								throw new RBSException(1, ns.getUnrootedName(role.getObjectEntry()));
							bookValues[j].setSubjectName(ns.getUnrootedName(rbacRole.getObjectEntry()));
						}
						else if (checkSpecialTypes(asscValues[i].getMember(), dynamicGroupSearchType))
							bookValues[j].setSubjectName(ns.getUnrootedName(asscValues[i].getMember()));
						else
						{
							RBSScope rbsScope = ((RBSRole) role).getScopeObject(scopeOE,
									asscValues[i].getInheritanceScope());
							if (rbsScope == null)
								throw new RBSException(0, ns.getUnrootedName(role.getObjectEntry()));
							bookValues[j].setSubjectName(ns.getUnrootedName(rbsScope.getObjectEntry()));
						}

						String attribute = bookValues[j].getProtectedAttrName();
						long privileges = bookValues[j].getPrivileges();
						if (asscValues[i].getInheritanceScope().equalsIgnoreCase(
								"true")) 
						{
							if(ns.isSupported("NVDS"))
							{
								((RBSNVDSRights)bookValues[j]).setScopeName("wholeSubtree");
								if(bookValues[j].getProtectedAttrName().equalsIgnoreCase(
									"[Entry Rights]"))
								{
									bookValues[j].setProtectedAttrName("");
									((RBSNVDSRights)bookValues[j]).setModifier(1);
								}
								else if(bookValues[j].getProtectedAttrName().equalsIgnoreCase(
									"[All Attributes Rights]"))
								{
									bookValues[j].setProtectedAttrName("any");
									((RBSNVDSRights)bookValues[j]).setModifier(0);
								}								
							}
							else 
							{
							privileges = setInheritableBit(attribute, privileges, "true");
						}
						}
						else
						{
							if(ns.isSupported("NVDS"))
							{
								((RBSNVDSRights)bookValues[j]).setScopeName("baseObject");
								if(bookValues[j].getProtectedAttrName().equalsIgnoreCase(
									"[Entry Rights]"))
								{
									bookValues[j].setProtectedAttrName("");
									((RBSNVDSRights)bookValues[j]).setModifier(1);
								}
								else if(bookValues[j].getProtectedAttrName().equalsIgnoreCase(
									"[All Attributes Rights]"))
								{
									bookValues[j].setProtectedAttrName("any");
									((RBSNVDSRights)bookValues[j]).setModifier(0);
								}
							}
							else
							{
							privileges = setInheritableBit(attribute, privileges, "false");
						}
						}
						
						// Privileges are stored back without the RBS bit, which
						// addACLValuesToScope adds when writing. With NVDS the array is cast to
						// RBSNVDSRights[], so getRights must return an array of that runtime type
						// or a ClassCastException follows.
						bookValues[j].setPrivileges(privileges);
					}

					// Add bookValues
					if (ns.isSupported("NVDS"))
						addNVDSACLValuesToScope(scopeNSObj,
								(RBSNVDSRights[]) bookValues);
					else
						addACLValuesToScope(scopeNSObj, bookValues);
				}
			}
		}
	}

	/**
	 * Removes, from the scope of each rights-enabled association, the book rights that no other
	 * content of the role grants, as computed by getRightsToRemove. bookValues is computed once
	 * and its objects are updated for each association in turn. Each pass therefore overwrites the
	 * subject name and privileges left by the previous one.
	 */
	public static void removeRightsForBook(RBSObject role, RBSObject book,
			Hashtable otherNSObjectsTable, String dynamicGroupSearchType) 
			throws NamespaceException, SPIException, RBSException,
			JDOMException, IOException {

		if (role == null || book == null)
			return;
		RBSAssociation[] asscValues = ((RBSRole) role).getMembers();
		RBSRights[] bookValues = getRightsToRemove((RBSRole) role,
				(RBSTask) book);

		if (bookValues != null && asscValues != null) {
			for (int i = 0; i < asscValues.length; i++) {
				if (asscValues[i].isRightsSet()) {
					ObjectEntry scopeOE = asscValues[i].getScope();
					AdminNamespace ns = scopeOE.getAdminNamespace();
					String scopeName = ns.getUnrootedName(scopeOE);
					NSObject scopeNSObj = (NSObject) otherNSObjectsTable
							.get(scopeName);

					if (scopeNSObj == null) {
						scopeNSObj = ns.getDetails(scopeOE);
						otherNSObjectsTable.put(scopeName, scopeNSObj);
					}

					// Replace trustee name if there is a trustee
					// otherwise add the scope
					// and set the inheritable bit and rbs bit
					for (int j = 0; j < bookValues.length; j++) {
						// set scope/subject name
						if (ns.isSupported("NVDS"))
						{
							RBACRole rbacRole = ((RBSRole)role).getRBACRoleObject(scopeOE, asscValues[i].getInheritanceScope());
							if (rbacRole == null)
								throw new RBSException(1, ns.getUnrootedName(role.getObjectEntry()));
							bookValues[j].setSubjectName(ns.getUnrootedName(rbacRole.getObjectEntry()));
						}
						else if (checkSpecialTypes(asscValues[i].getMember(), dynamicGroupSearchType))
							bookValues[j].setSubjectName(ns.getUnrootedName(asscValues[i].getMember()));
						else
						{
							RBSScope rbsScope = ((RBSRole) role).getScopeObject(scopeOE,
									asscValues[i].getInheritanceScope());
							if (rbsScope == null)
								throw new RBSException(0, ns.getUnrootedName(role.getObjectEntry()));
							bookValues[j].setSubjectName(ns.getUnrootedName(rbsScope.getObjectEntry()));
						}

						String attribute = bookValues[j].getProtectedAttrName();
						long privileges = bookValues[j].getPrivileges();
					
						// If the membership has scope turn on inheritable bit
						if (asscValues[i].getInheritanceScope().equalsIgnoreCase(
								"true"))
							privileges = setInheritableBit(attribute, privileges, "true");
						else
							privileges = setInheritableBit(attribute, privileges, "false");

						// Here setInheritableBit runs with and without NVDS; only the RBS bit is
						// limited to namespaces without NVDS.
						if (!ns.isSupported("NVDS"))
							privileges = setRBSBit(privileges);
					
						bookValues[j].setPrivileges(privileges);
					}

					// Remove bookValues
					if (ns.isSupported("NVDS"))
						removeNVDSACLValuesFromScope(scopeNSObj,
								(RBSNVDSRights[]) bookValues);
					else
						removeACLValuesFromScope(scopeNSObj, bookValues);
				}
			}
		}
	}

	/**
	 * Encodes inheritance in bit 0x40, with an inverted rule for "[Entry Rights]" and "[All
	 * Attributes Rights]": for those names "true" clears the bit and anything else sets it, while
	 * for other attributes "true" sets it. For example, ("Title", 0x5, "true") gives 0x45 and
	 * ("[Entry Rights]", 0x45, "true") gives 0x5. isInheritedBitset(String, long) reads the bit
	 * back with the same rule.
	 */
	public static long setInheritableBit(String attribute, long privileges, String isInheritable)
	{
		if(isInheritable.equalsIgnoreCase("true"))
		{
			if(attribute.equalsIgnoreCase("[Entry Rights]") || attribute.equalsIgnoreCase("[All Attributes Rights]"))
			{
				//Reset the bit
				privileges = privileges & ~0x40L;
			}
			else
			{
				//Set the bit
				privileges =  privileges | 0x40L;
			}
		}
		else 
		{
			if(attribute.equalsIgnoreCase("[Entry Rights]") || attribute.equalsIgnoreCase("[All Attributes Rights]"))
			{
				//Set the bit
				privileges = privileges | 0x40L;
			}
			else
			{
				//Reset the bit
				privileges =  privileges & ~0x40L;
			}
		}
		return privileges;
	}
	
	/**
	 * ORs in 0x40000000, the bit that addACLValuesToScope attaches to each value it writes; for
	 * example, 0x7 becomes 0x40000007.
	 */
	public static long setRBSBit(long privileges)
	{
		privileges =  privileges | 0x40000000L;
		return privileges;
	}
	
	/**
	 * Returns the subject names of root ACL entries on "[Entry Rights]" that have bit 0x10 set and
	 * bit 0x40 clear, in ACL order. Returns null rather than an empty array when the root has no
	 * ACL or nothing matches. The root object is read with getDetails on each call.
	 */
	public static String[] getSuperUsers(ObjectEntry rootOE)
		throws SPIException
	{
		Vector superVector = new Vector();
		String[] superArray = null;

		AdminNamespace ns = rootOE.getAdminNamespace();
		NSObject rootNSObj = ns.getDetails(rootOE);
		ObjectAttribute rootACL = rootNSObj.getAttribute(SchemaUtil
				.translateNDAPAttr(rootOE, "ACL"));

		if (rootACL == null)
			return null;

		Enumeration myenum = rootACL.getValueComponents();
		while (myenum.hasMoreElements()) {
			ObjectACLFacade facade = (ObjectACLFacade) (((ValueList) myenum
					.nextElement()).createFacade());

			if (facade.getProtectedAttrName().equalsIgnoreCase(
					"[Entry Rights]")
					&& ((facade.getPrivileges() & 16) == 16)
					&& ((facade.getPrivileges() & 64) == 0x00000000)) {
				superVector.addElement(facade.getSubjectName());
			}
		}
		
		if (superVector.size() > 0) {
			superArray = new String[superVector.size()];
			for (int i = 0; i < superVector.size(); i++)
				superArray[i] = (String) superVector.elementAt(i);
		}

		return superArray;
	}
	
	/**
	 * Applies the same test as getSuperUsers, limited to entries whose subject equals objectOE's
	 * unrooted name ignoring case, and returns at the first such entry.
	 */
	public static boolean isSuperUser(ObjectEntry rootOE, ObjectEntry objectOE) 
	   	throws SPIException
   	{
		AdminNamespace ns = rootOE.getAdminNamespace();
		NSObject rootNSObj = ns.getDetails(rootOE);
		ObjectAttribute rootACL = rootNSObj.getAttribute(SchemaUtil.translateNDAPAttr(rootOE, "ACL"));

		if (rootACL == null)
			return false;

		Enumeration myenum = rootACL.getValueComponents();
		while (myenum.hasMoreElements()) 
		{
			ObjectACLFacade facade = (ObjectACLFacade) (((ValueList) myenum.nextElement()).createFacade());

			if (facade.getSubjectName().equalsIgnoreCase(ns.getUnrootedName(objectOE))  && 
					facade.getProtectedAttrName().equalsIgnoreCase("[Entry Rights]") &&
					((facade.getPrivileges() & 0x10L) == 0x10L) && 
					((facade.getPrivileges() & 0x40L) == 0x00000000))
			{
				return true;				
			}
		}
		return false;
   	}

	/**
	 * Builds the ancestor list of the authenticated identity from the top down: each parent is
	 * inserted at position 0, so index 0 is the topmost ancestor and the last index is the
	 * identity's direct parent. For an identity in A under B under the root, the list is root, B,
	 * A, and B is checked first. It returns the first container after index 0 whose effective
	 * privileges for the identity have bit 0x10, or null when none has. The identity must have a
	 * parent, since the loop calls getParent before any null check.
	 */
	public static ObjectEntry getHighestContainerForSupervisorRights(ObjectEntry rootOE)
		throws SPIException
	{
		AdminNamespace ns = rootOE.getAdminNamespace();
		ObjectEntry authenticatedOE = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(rootOE);
		ObjectEntry ancestorContainer = authenticatedOE.getParent();

		Vector ancestors = new Vector();
		do
		{
			ancestors.insertElementAt(ancestorContainer, 0);
			ancestorContainer = ancestorContainer.getParent();
		} while (ancestorContainer != null);

		for (int i = 0; i < ancestors.size(); i++)
		{
			ObjectEntry parentContainer = (ObjectEntry)ancestors.elementAt(i);
			NDSObjectRights objRights = (NDSObjectRights) ns.getObjectEffectiveRights(parentContainer,authenticatedOE);
			if ((objRights.getPrivileges() & 0x10) == 0x10 && i != 0)
			{
				return parentContainer;
			}
		}
		return null;
	}

	/**
	 * Merges one rights value into nsObj's ACL. A matching entry (equals with flags true, true,
	 * false) is replaced by one whose privileges are the OR of both, and that OR is also stored
	 * into rbsRights; otherwise the value is added as given. Unlike addACLValuesToScope, no RBS or
	 * inheritable bit is set here, so callers must prepare the privileges.
	 */
	public static void addACLRights(NSObject nsObj, RBSRights rbsRights)
		throws SPIException, NamespaceException
	{
		ObjectEntry oe = nsObj.getObjectEntry();
		AdminNamespace ns = oe.getAdminNamespace();
		AttributeDefinition aclAttrDef = ns.getAttributeDefinition(oe, SchemaUtil.translateNDAPAttr(oe, "ACL"));
		ObjectAttribute aclAttrib = nsObj.getAttribute(SchemaUtil.translateNDAPAttr(oe, "ACL"));

		if (aclAttrib != null)
		{
			boolean found = false;
			Enumeration myenum = aclAttrib.getValueComponents();
			RBSRights facadeRights = null;
			while (myenum.hasMoreElements())
			{
				ObjectACLFacade facade = (ObjectACLFacade)((ValueList)myenum.nextElement()).createFacade();
				facadeRights = new RBSRights(facade);
				if (facadeRights.equals(rbsRights, true, true, false))
				{
					found = true;
					// For example, a stored 0x3 merged with a new 0x44 gives 0x47.
					long newPriv = rbsRights.getPrivileges() | facadeRights.getPrivileges();
					rbsRights.setPrivileges(newPriv);
					break;
				}
			}
			if (found)
			{
				//We need to replace the old value and add the new one
				ValueList oldVL = ObjectACLFacade.createValueList(facadeRights.getProtectedAttrName(),
					facadeRights.getSubjectName(), facadeRights.getPrivileges(), aclAttrDef.getSyntax());
				ValueList newVL = ObjectACLFacade.createValueList(rbsRights.getProtectedAttrName(),
					rbsRights.getSubjectName(), rbsRights.getPrivileges(), aclAttrDef.getSyntax());
				// The old value, rebuilt from the stored fields, is removed before the merged one
				// is added.
				aclAttrib.removeComponent(oldVL);
				aclAttrib.addComponent(newVL);
			}
			else
			{
				//Just add the new value
				ValueList vl = ObjectACLFacade.createValueList(rbsRights.getProtectedAttrName(),
					rbsRights.getSubjectName(), rbsRights.getPrivileges(), aclAttrDef.getSyntax());
				aclAttrib.addComponent(vl);
			}
		}
		else
		{
			aclAttrib = new ObjectAttribute(aclAttrDef);
			ValueList vl = ObjectACLFacade.createValueList(rbsRights.getProtectedAttrName(),
				rbsRights.getSubjectName(), rbsRights.getPrivileges(), aclAttrDef.getSyntax());
			aclAttrib.addComponent(vl);
			nsObj.addAttribute(aclAttrib);
		}
	}

	/**
	 * NVDS version of addACLRights with the same OR merge. All seven fields of the rights value
	 * are written, so the replacement keeps rbsRights' modifier, filter, scope and class names
	 * rather than the stored ones.
	 */
	public static void addNVDSACLRights(NSObject nsObj, RBSNVDSRights rbsRights)
		throws SPIException, NamespaceException
	{
		ObjectEntry oe = nsObj.getObjectEntry();
		AdminNamespace ns = oe.getAdminNamespace();
		AttributeDefinition aclAttrDef = ns.getAttributeDefinition(oe, SchemaUtil.translateNDAPAttr(oe, "ACL"));
		ObjectAttribute aclAttrib = nsObj.getAttribute(SchemaUtil.translateNDAPAttr(oe, "ACL"));

		if (aclAttrib != null)
		{
			boolean found = false;
			Enumeration myenum = aclAttrib.getValueComponents();
			RBSNVDSRights facadeRights = null;
			while (myenum.hasMoreElements())
			{
				ObjectACLFacade facade = (ObjectACLFacade)((ValueList)myenum.nextElement()).createFacade();				
				facadeRights = new RBSNVDSRights(facade);				
				if (facadeRights.equals(rbsRights, true, true, false))
				{
					found = true;
					long newPriv = rbsRights.getPrivileges() | facadeRights.getPrivileges();
					rbsRights.setPrivileges(newPriv);
					break;
				}
			}
			if (found)
			{
				//We need to replace the old value and add the new one
				ValueList oldVL = ObjectACLFacade.createValueList(facadeRights
						.getPrivileges(), facadeRights.getModifier(),
						facadeRights.getSubjectName(), facadeRights.getFilterName(), facadeRights.getScopeName(),
						facadeRights.getClassName(), facadeRights.getProtectedAttrName(),
						aclAttrDef.getSyntax());
				ValueList newVL = ObjectACLFacade.createValueList(rbsRights
						.getPrivileges(), rbsRights.getModifier(), rbsRights
						.getSubjectName(), rbsRights.getFilterName(), rbsRights.getScopeName(), rbsRights.getClassName(), 
						rbsRights.getProtectedAttrName(), aclAttrDef.getSyntax());
				aclAttrib.removeComponent(oldVL);
				aclAttrib.addComponent(newVL);
			}
			else
			{
				//Just add the new value
				ValueList vl = ObjectACLFacade.createValueList(rbsRights
						.getPrivileges(), rbsRights.getModifier(), rbsRights
						.getSubjectName(), rbsRights.getFilterName(), rbsRights.getScopeName(), rbsRights.getClassName(), 
						rbsRights.getProtectedAttrName(), aclAttrDef.getSyntax());
				aclAttrib.addComponent(vl);
			}
		}
		else
		{
			aclAttrib = new ObjectAttribute(aclAttrDef);
			ValueList vl = ObjectACLFacade.createValueList(rbsRights
					.getPrivileges(), rbsRights.getModifier(), rbsRights
					.getSubjectName(), rbsRights.getFilterName(), rbsRights.getScopeName(), rbsRights.getClassName(), 
					rbsRights.getProtectedAttrName(), aclAttrDef.getSyntax());
			aclAttrib.addComponent(vl);
			nsObj.addAttribute(aclAttrib);
		}
	}
	
	/**
	 * Removes the first ACL entry that the one-argument equals() matches to rbsRights, rebuilt
	 * from the stored entry's fields. Privileges are not subtracted; the whole entry goes.
	 */
	public static void removeACLRights(NSObject nsObj, RBSRights rbsRights)
	throws SPIException, NamespaceException
	{
		ObjectEntry oe = nsObj.getObjectEntry();
		AdminNamespace ns = oe.getAdminNamespace();
		AttributeDefinition aclAttrDef = ns.getAttributeDefinition(oe, SchemaUtil.translateNDAPAttr(oe, "ACL"));
		ObjectAttribute aclAttrib = nsObj.getAttribute(SchemaUtil.translateNDAPAttr(oe, "ACL"));

		if (aclAttrib != null)
		{
			Enumeration myenum = aclAttrib.getValueComponents();
			RBSRights facadeRights;
			while (myenum.hasMoreElements())
			{
				ObjectACLFacade facade = (ObjectACLFacade)((ValueList)myenum.nextElement()).createFacade();
				facadeRights = new RBSRights(facade);
				if (facadeRights.equals(rbsRights))
				{					
					ValueList l = ObjectACLFacade.createValueList(facadeRights.getProtectedAttrName(),
						facadeRights.getSubjectName(), facadeRights.getPrivileges(), aclAttrDef.getSyntax());
					aclAttrib.removeComponent(l);
					break;
				}
			}
		}
	}
	
	/**
	 * NVDS version of removeACLRights: the first entry matched by equals() is removed, rebuilt
	 * from all seven stored fields.
	 */
	public static void removeNVDSACLRights(NSObject nsObj, RBSNVDSRights rbsRights)
		throws SPIException, NamespaceException
	{
		ObjectEntry oe = nsObj.getObjectEntry();
		AdminNamespace ns = oe.getAdminNamespace();
		AttributeDefinition aclAttrDef = ns.getAttributeDefinition(oe, SchemaUtil.translateNDAPAttr(oe, "ACL"));
		ObjectAttribute aclAttrib = nsObj.getAttribute(SchemaUtil.translateNDAPAttr(oe, "ACL"));

		if (aclAttrib != null)
		{
			Enumeration myenum = aclAttrib.getValueComponents();
			RBSNVDSRights facadeRights;
			while (myenum.hasMoreElements())
			{
				ObjectACLFacade facade = (ObjectACLFacade)((ValueList)myenum.nextElement()).createFacade();				
				facadeRights = new RBSNVDSRights(facade);				
				if (facadeRights.equals(rbsRights))
				{					
					ValueList l = ObjectACLFacade.createValueList(facadeRights
							.getPrivileges(), facadeRights.getModifier(), facadeRights
							.getSubjectName(), facadeRights.getFilterName(), facadeRights.getScopeName(),
							facadeRights.getClassName(), facadeRights.getProtectedAttrName(),
							aclAttrDef.getSyntax());
					aclAttrib.removeComponent(l);
					break;
				}
			}
		}
	}
	
	/**
	 * Exact, case-sensitive check of the object's class definitions for "rbsAuxRoleInfo2", the
	 * class that addRBSAuxRoleInfoClass attaches.
	 */
	public static boolean doesObjectHaveRBSAuxRoleInfoClass(NSObject memberObj) {
		ClassDefinition[] classDefinition = memberObj.getClassDefinitions();
		for (int j = 0; j < classDefinition.length; j++) {
			if (classDefinition[j].getName().equals("rbsAuxRoleInfo2")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Exact, case-sensitive check for "rbsAuxCollectionInfo2", the class that
	 * addRBSAuxCollectionInfoClass attaches.
	 */
	public static boolean doesObjectHaveRBSAuxCollectionInfoClass(NSObject memberObj) {
		ClassDefinition[] classDefinition = memberObj.getClassDefinitions();
		for (int j = 0; j < classDefinition.length; j++) {
			if (classDefinition[j].getName().equals("rbsAuxCollectionInfo2")) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Attaches the aux class with no attribute values and, unlike the ACL helpers, writes the
	 * object at once with ns.update.
	 */
	public static void addRBSAuxRoleInfoClass(NSObject memberObj) 
		throws SPIException, NamespaceException, SnapinVetoException {		
		AdminNamespace ns = memberObj.getObjectEntry().getAdminNamespace();
		SchemaDefinition schemaDefinition = ns.getSchemaDefinition(memberObj.getObjectEntry());
		ClassDefinition classDef = schemaDefinition.getClassDefinition("rbsAuxRoleInfo2");
		ObjectAttribute[] objectAttribute = new ObjectAttribute[0];
		memberObj.addAuxiliaryClassDefinition(classDef, objectAttribute);
		ns.update(memberObj);
	}
	
	public static void addRBSAuxCollectionInfoClass(NSObject memberObj) 
		throws SPIException, NamespaceException, SnapinVetoException {		
		AdminNamespace ns = memberObj.getObjectEntry().getAdminNamespace();
		SchemaDefinition schemaDefinition = ns.getSchemaDefinition(memberObj.getObjectEntry());
		ClassDefinition classDef = schemaDefinition.getClassDefinition("rbsAuxCollectionInfo2");
		ObjectAttribute[] objectAttribute = new ObjectAttribute[0];
		memberObj.addAuxiliaryClassDefinition(classDef, objectAttribute);
		ns.update(memberObj);
	}
	
	/**
	 * The object is written only when deleteAuxiliaryClassDefinition returns true, so removing a
	 * class that is not present causes no update.
	 */
	public static void removeRBSAuxRoleInfoClass(NSObject memberObj)
		throws SPIException, NamespaceException, SnapinVetoException {
		AdminNamespace ns = memberObj.getObjectEntry().getAdminNamespace();
		SchemaDefinition schemaDefinition = ns.getSchemaDefinition(memberObj.getObjectEntry());
		ClassDefinition classDef = schemaDefinition.getClassDefinition("rbsAuxRoleInfo2");
		if (memberObj.deleteAuxiliaryClassDefinition(classDef))
			ns.update(memberObj);
	}
	
	public static void removeRBSAuxCollectionInfoClass(NSObject memberObj)
		throws SPIException, NamespaceException, SnapinVetoException {
		AdminNamespace ns = memberObj.getObjectEntry().getAdminNamespace();
		SchemaDefinition schemaDefinition = ns.getSchemaDefinition(memberObj.getObjectEntry());
		ClassDefinition classDef = schemaDefinition.getClassDefinition("rbsAuxCollectionInfo2");
		if (memberObj.deleteAuxiliaryClassDefinition(classDef))
			ns.update(memberObj);
	}

	/**
	 * Splits params on any character of delimiter into name=value pairs, using the first "=" as
	 * the separator: "a=b=c" gives name "a" with value "b=c", and a token without "=" maps to an
	 * empty value. StringTokenizer skips empty tokens, and a repeated name keeps its last value.
	 * null yields an empty Properties. For example, "type=x;self-provisioning=true" with ";" gives
	 * two entries.
	 */
	public static Properties parseParameters(String params, String delimiter)
	{
		Properties properties = new Properties();
		if (params == null)
			return properties;
	    StringTokenizer st = new StringTokenizer(params, delimiter);
	    String strPair = null;
	    String strVariableName = null;
	    String strValue = null;
	    int indexOfDelemeter = 0;
	    
		while (st.hasMoreTokens()) {
			strPair = st.nextToken();
			indexOfDelemeter = strPair.indexOf("=");
			if (indexOfDelemeter == -1) {
				strVariableName = strPair;
				strValue="";
			}
			else {
				strVariableName = strPair.substring(0, indexOfDelemeter);
				strValue = strPair.substring(indexOfDelemeter + 1);
			}
			properties.put(strVariableName, strValue);
		}       
	    return properties;
	}
	
	/**
	 * Reads the "type" entry from the first "rbsParameters" string of oe, defaulting to the
	 * built-in type string when the attribute or the entry is missing.
	 */
	public static String getTypeFromParameters(ObjectEntry oe)
		throws SPIException {
		String value = null;
		// Only strings[0] is parsed; any further values of the attribute are ignored.
		String strings[] = NSModel.getStrings(oe, null, "rbsParameters");
		if (strings != null) {
			Properties parameters = parseParameters(strings[0], ";");
			value = (String) parameters.get("type");
			if(value == null)
				value = "iManager";
		} else {
			// This is the default behavior
			value = "iManager";
		}
		return value;
	}

	/**
	 * Only a "self-provisioning" entry equal to "true", ignoring case, in the first
	 * "rbsParameters" string turns the mode on. A missing attribute or entry, or any other value,
	 * gives false. nsObj is passed through to NSModel.getStrings.
	 */
	public static boolean getSelfProvisioningFromParameters(ObjectEntry oe, NSObject nsObj)
		throws SPIException {
		String value = null;
		boolean flag = true;
		String strings[] = NSModel.getStrings(oe, nsObj, "rbsParameters");
		if (strings != null) {
			Properties parameters = parseParameters(strings[0], ";");
			value = (String) parameters.get("self-provisioning");
			if (value != null && value.equalsIgnoreCase("true"))
				flag = true;
			else
				flag = false;
		} else {
			// This is the default behavior
			flag = false;
		}
		return flag;
	}

	/**
	 * Collects clones of every non-empty secondary-set element under imanager/secondary-rights in
	 * the XML info of each object that is not an RBSBook; the JDOM clones are detached copies.
	 * Returns null rather than an empty array when none is found.
	 */
	public static Element[] getSecondarySetElements(RBSObject[] rbsObjects) 
		throws SPIException, JDOMException, IOException {
		
		Element[] elements = null;		
		if (rbsObjects != null)
		{
			Element iManagerElement;
			Element secondaryRightsElement;
			Element setElement;
			Vector secondarySetVector = new Vector();
			for (int i=0; i<rbsObjects.length; i++)
			{
				if(!(rbsObjects[i] instanceof RBSBook))
				{
					iManagerElement = rbsObjects[i].getrbsXMLInfo("imanager");
					if (iManagerElement != null && !iManagerElement.getChildren().isEmpty())
					{
						secondaryRightsElement = iManagerElement.getChild("secondary-rights");
						if (secondaryRightsElement != null && !secondaryRightsElement.getChildren().isEmpty())
						{									
							List list = secondaryRightsElement.getChildren("secondary-set");						
							Iterator iterator = list.iterator();
							while (iterator.hasNext())
							{
								setElement = (Element)iterator.next();							
								if (!setElement.getChildren().isEmpty())
								{
									secondarySetVector.add(setElement.clone());
								}
							}
						}
					}
				}	
			}
			if (secondarySetVector.size()>0)
			{
				elements = new Element[secondarySetVector.size()];
				secondarySetVector.copyInto(elements);
			}
		}
		return elements;
	}

	/**
	 * Applies each secondary set for subjectOE. A set needs a context-path and at least one usable
	 * rights-assignment. The context is the tree root for "[root]" or otherwise the named entry,
	 * and a lookup failing with code -601 skips the set. With an object-class-type element, rights
	 * go to each child of the context of that class and never to the context itself, even when the
	 * class text is empty; without that element they go to the context. Objects come from or enter
	 * otherNSObjectsTable and change only in memory, through addACLRights.
	 */
	public static void setSecondaryRights(
			Element[] secondarySetElements, 
			ObjectEntry subjectOE, 
			Hashtable otherNSObjectsTable) 
		throws SPIException, NamespaceException {

		RBSRights[] rights = null;
		Element currentSetElement;
		Element contextPathElement;
		String contextPath;
		ObjectEntry contextOE;
		Element objectTypeElement;
		String objectType;
		if (secondarySetElements != null && subjectOE != null)
		{
			AdminNamespace ns = subjectOE.getAdminNamespace();		
			for (int i=0; i<secondarySetElements.length; i++)
			{
				currentSetElement = secondarySetElements[i];
				contextPathElement = currentSetElement.getChild("context-path");
				if (contextPathElement != null)
				{
				    List rightsAssignmentChildren = currentSetElement.getChildren("rights-assignment");								
					rights = getRightsAssignment(rightsAssignmentChildren, ns.getUnrootedName(subjectOE));
					if (rights != null)
					{
						contextPath = contextPathElement.getTextTrim();
						if (contextPath.length() > 0)
						{
							if (contextPath.equalsIgnoreCase("[root]"))
								contextOE = subjectOE.getRoot(); 
							else 
							{
								try
								{
									contextOE = ns.getObjectEntry(contextPath);
								}
								catch(SPIException e)
								{
									// Skip the set when the context object does not exist
									if(e instanceof UniqueSPIException)
									{
										UniqueSPIException use = (UniqueSPIException)e;
										// The continue moves on to the next secondary set, because
										// the loop over sets is the nearest enclosing loop.
										if (use.getErrorCode() == -601)
											continue;
										else
											throw e; 
									}
									else
										throw e;
								}
							}
							objectTypeElement = currentSetElement.getChild("object-class-type");
							if (objectTypeElement != null)
							{
								objectType = objectTypeElement.getTextTrim();
								if(objectType.length() > 0)
								{			
									// The filter makes getChildren return only children of the
									// named class.
									ResultModifier rm = new ResultModifier("");
									rm.addFilter(new ResultModifierFilterEntry("*", new String[] {objectType}));
									ObjectEntryEnumeration children = ns.getChildren(contextOE, rm);
									
									while (children.hasMoreElements())
									{
										ObjectEntry childOE = (ObjectEntry)children.nextElement();
										String childName = ns.getUnrootedName(childOE);
										NSObject childNSObj = (NSObject)otherNSObjectsTable.get(childName);
										// Each child starts from freshly read rights values.
										rights = getRightsAssignment(rightsAssignmentChildren, ns.getUnrootedName(subjectOE));

										if (childNSObj == null) {
											childNSObj = ns.getDetails(childOE);									
											otherNSObjectsTable.put(childName, childNSObj);
										}
										
										boolean dynamicGroupBit = false;
										boolean nestedGroupBit = false;
										if(childOE.getObjectType().getName().equals(SchemaUtil.translateNDAPClass(childOE, "dynamicGroup"))
												|| checkIfDynamicGroupAuxExist(childOE))
										{
											dynamicGroupBit = true;
										}
										if(checkIfNestedGroupAuxExist(childOE))
										{
											nestedGroupBit = true;
										}
										// Each right's privileges are fixed up before
										// addACLRights. For "[Entry Rights]" and "[All Attributes
										// Rights]" bit 0x40 is flipped (0x40 becomes 0, and 0x10
										// becomes 0x50); for other names it is unchanged. Dynamic
										// groups get 0x20000000 and nested groups get all bits of
										// 0xffffffff80000000.
										for (int h = 0; h<rights.length; h++)
										{
											// set inheritable bit										
											long priv = setInheritableBit(rights[h].getProtectedAttrName(), rights[h].getPrivileges(), Boolean.toString((rights[h].getPrivileges() & 0x40L) == 0x40L));
											if(dynamicGroupBit)
											{
												priv = priv | 0x20000000L;											
											}
											if(nestedGroupBit)
											{
												priv = priv | 0xffffffff80000000L;											
											}
											// The flipped value is stored back into rights[h].
											// Reused on another object it would flip again, so
											// each object needs rights built afresh.
											rights[h].setPrivileges(priv);
											addACLRights(childNSObj, rights[h]);											
										}
									}
								}
								// This is reached whenever an object-class-type element exists, so
								// the context-level branch below runs only for sets without one.
								continue;
							}
							boolean dynamicGroupBit = false;
							boolean nestedGroupBit = false;
							if(contextOE.getObjectType().getName().equals(SchemaUtil.translateNDAPClass(contextOE, "dynamicGroup"))
									|| checkIfDynamicGroupAuxExist(contextOE))
							{
								dynamicGroupBit = true;	
							}
							if(checkIfNestedGroupAuxExist(contextOE))
							{
								nestedGroupBit = true;
							}
							String contextName = ns.getUnrootedName(contextOE);
							NSObject contextNSObj = (NSObject)otherNSObjectsTable.get(contextName);

							if (contextNSObj == null) {
								contextNSObj = ns.getDetails(contextOE);
								otherNSObjectsTable.put(contextName, contextNSObj);
							}

							// The context receives the same fix-ups as the children above, applied
							// once to this set's rights.
							for (int h = 0; h<rights.length; h++)
							{
								// set inheritable bit										
								long priv = setInheritableBit(rights[h].getProtectedAttrName(), rights[h].getPrivileges(), Boolean.toString((rights[h].getPrivileges() & 0x40L) == 0x40L));
								if(dynamicGroupBit)
								{
									priv = priv | 0x20000000L;											
								}
								if(nestedGroupBit)
								{
									priv = priv | 0xffffffff80000000L;											
								}
								rights[h].setPrivileges(priv);
								addACLRights(contextNSObj, rights[h]);											
							}
						}
					}
				}        
	        }
		}
	}

	/**
	 * Builds one RBSRights for subject from each rights-assignment element that has an
	 * attribute-name child and at least one privilege child; the privilege texts go to the
	 * RBSRights constructor in document order.
	 */
	public static RBSRights[] getRightsAssignment(List rightsAssignmentChildren, String subject)
	{
		RBSRights[] rights = null;
	    Element rightsAssignmentElement;
		Vector rightsAssignmentV = new Vector();
		RBSRights right;
		Vector privStrings;
		String attrName;
		
		for (int i = 0; i < rightsAssignmentChildren.size(); i++)
		{
		    rightsAssignmentElement = (Element)rightsAssignmentChildren.get(i);
		    if (!rightsAssignmentElement.getChildren().isEmpty())
		    {
			    List raChildren = rightsAssignmentElement.getChildren();
				attrName = null;
				privStrings = new Vector();
		    	Element raElement;
 			
			    for (int j = 0; j < raChildren.size(); j++)
			    {
			    	raElement = (Element)raChildren.get(j);
			    	if (raElement.getName().equals("attribute-name"))
			    	{
					    attrName = raElement.getTextTrim();
			    	}        
					if (raElement.getName().equals("privilege"))
					{
						privStrings.add(raElement.getTextTrim());
			    	}        
			    }

			    // With several attribute-name children the last one wins, and an element missing
			    // either part is skipped. When no element qualifies, the method returns null,
			    // which callers treat as nothing to apply.
			    if ((privStrings.size() > 0) && (attrName != null))
			    {
					String[] strings = new String[privStrings.size()];
					privStrings.copyInto(strings);
		    	
					right = new RBSRights(subject, attrName, strings);
					rightsAssignmentV.add(right);
			    }
		    }
		}
		
		if (rightsAssignmentV.size() > 0)
		{
			rights = new RBSRights[rightsAssignmentV.size()];
			rightsAssignmentV.copyInto(rights);
		}

		return rights;
	}

	/**
	 * Mirror of setSecondaryRights: it builds the same privileges, with the same fix-ups, and
	 * passes them to removeACLRights. Here a -601 failure is also tolerated for each child when
	 * its details are loaded, which skips only that child.
	 */
	public static void removeSecondaryRights(
		Element[] secondarySetElements, 
		ObjectEntry subjectOE, 
		Hashtable otherNSObjectsTable) 
			throws SPIException, NamespaceException {

		RBSRights[] rights = null;
		Element currentSetElement;
		Element contextPathElement;
		String contextPath;
		ObjectEntry contextOE;
		Element objectTypeElement;
		String objectType;
		if (secondarySetElements != null && subjectOE != null)
		{
			AdminNamespace ns = subjectOE.getAdminNamespace();		
			for (int i=0; i<secondarySetElements.length; i++)
			{
				currentSetElement = secondarySetElements[i];
				contextPathElement = currentSetElement.getChild("context-path");
				if (contextPathElement != null)
				{
				    List rightsAssignmentChildren = currentSetElement.getChildren("rights-assignment");								
					rights = getRightsAssignment(rightsAssignmentChildren, ns.getUnrootedName(subjectOE));
					if (rights != null)
					{
						contextPath = contextPathElement.getTextTrim();
						if (contextPath.length() > 0)
						{
							try
							{
							if (contextPath.equalsIgnoreCase("[root]"))
								contextOE = subjectOE.getRoot();
							else
								contextOE = ns.getObjectEntry(contextPath);
							}
							catch(SPIException e)
							{
								// Skip the set when the context object does not exist
								if(e instanceof UniqueSPIException)
								{
									UniqueSPIException use = (UniqueSPIException)e;
									if (use.getErrorCode() == -601)
										continue;
									else
										throw e; 
								}
								else
									throw e;
							}
							objectTypeElement = currentSetElement.getChild("object-class-type");
							if (objectTypeElement != null)
							{
								objectType = objectTypeElement.getTextTrim();
								if(objectType.length() > 0)
								{			
									ResultModifier rm = new ResultModifier("");
									rm.addFilter(new ResultModifierFilterEntry("*", new String[] {objectType}));
									ObjectEntryEnumeration children = ns.getChildren(contextOE, rm);
									while (children.hasMoreElements())
									{
										ObjectEntry childOE = (ObjectEntry)children.nextElement();
										String childName = ns.getUnrootedName(childOE);
										NSObject childNSObj = (NSObject)otherNSObjectsTable.get(childName);
										// Each child starts from freshly read rights values.
										rights = getRightsAssignment(rightsAssignmentChildren, ns.getUnrootedName(subjectOE));
										if (childNSObj == null) {
											try
											{
												childNSObj = ns.getDetails(childOE);
												otherNSObjectsTable.put(childName, childNSObj);									
											}
											catch(SPIException e)
											{
												// Skip the child when it no longer exists
												if(e instanceof UniqueSPIException)
												{
													UniqueSPIException use = (UniqueSPIException)e;
													// This continue skips to the next child, because the
													// children loop is the nearest enclosing loop.
													if (use.getErrorCode() == -601)
														continue;
													else
														throw e; 
												}
												else
													throw e;
											}
										}
										boolean dynamicGroupBit = false;
										boolean nestedGroupBit = false;
										if(childOE.getObjectType().getName().equals(SchemaUtil.translateNDAPClass(childOE, "dynamicGroup"))
												|| checkIfDynamicGroupAuxExist(childOE))
										{
											dynamicGroupBit = true;	
										}
										if(checkIfNestedGroupAuxExist(childOE))
										{
											nestedGroupBit = true;
										}
										for (int h = 0; h<rights.length; h++)
										{
											// set inheritable bit										
											long priv = setInheritableBit(rights[h].getProtectedAttrName(), rights[h].getPrivileges(), Boolean.toString((rights[h].getPrivileges() & 0x40L) == 0x40L));
											if(dynamicGroupBit)
											{
												priv = priv | 0x20000000L;											
											}
											if(nestedGroupBit)
											{
												priv = priv | 0xffffffff80000000L;											
											}
											rights[h].setPrivileges(priv);											
											removeACLRights(childNSObj, rights[h]);
											
										}
									}
								}
								continue;
							}
							
							boolean dynamicGroupBit = false;
							boolean nestedGroupBit = false;
							if(contextOE.getObjectType().getName().equals(SchemaUtil.translateNDAPClass(contextOE, "dynamicGroup"))
									|| checkIfDynamicGroupAuxExist(contextOE))
							{
								dynamicGroupBit = true;	
							}
							if(checkIfNestedGroupAuxExist(contextOE))
							{
								nestedGroupBit = true;
							}
							String contextName = ns.getUnrootedName(contextOE);
							NSObject contextNSObj = (NSObject)otherNSObjectsTable.get(contextName);
							if (contextNSObj == null) {
								contextNSObj = ns.getDetails(contextOE);
								otherNSObjectsTable.put(contextName, contextNSObj);
							}
							for (int h = 0; h<rights.length; h++)
							{
								// set inheritable bit										
								long priv = setInheritableBit(rights[h].getProtectedAttrName(), rights[h].getPrivileges(), Boolean.toString((rights[h].getPrivileges() & 0x40L) == 0x40L));
								if(dynamicGroupBit)
								{
									priv = priv | 0x20000000L;											
								}
								if(nestedGroupBit)
								{
									priv = priv | 0xffffffff80000000L;											
								}
								rights[h].setPrivileges(priv);											
								removeACLRights(contextNSObj, rights[h]);
							}
						}
					}
				}        
	        }
		}

	}
	
	/**
	 * Returns the task's rights that equal no right of the role's other content; other content is
	 * every item whose unrooted name differs from the task's, ignoring case. Each item is cast to
	 * RBSTask to read its rights. Returns null when the task has no rights, the role has no
	 * content, or every right is shared. For example, task rights A and B, with another task
	 * granting B, give just A.
	 */
	private static RBSRights[] getRightsToRemove(RBSRole role, RBSTask task)
		throws SPIException, NamespaceException 
	{

		RBSRights[] returnRights = null;
		RBSRights[] taskValues = task.getRights();

		if (taskValues != null) {
			RBSObject[] allContent = role.getContent();

			if (allContent != null) {
				AdminNamespace ns = task.getObjectEntry().getAdminNamespace();
				String taskName = ns.getUnrootedName(task.getObjectEntry());
				// all the rights that exist for all the other tasks and books of this role
				Vector rightsV = new Vector();
				for (int i = 0; i < allContent.length; i++) {
					String tName = ns.getUnrootedName(allContent[i]
							.getObjectEntry());
					if (!tName.equalsIgnoreCase(taskName)) {

						// add the rights to rightsV
						RBSRights[] taskRights = ((RBSTask) allContent[i])
								.getRights();
						if (taskRights != null) {
							for (int j = 0; j < taskRights.length; j++) {
								rightsV.add(taskRights[j]);
							} // for (int j = 0; j < taskRights.length; j++)
						} // if (taskRights != null)
					} // if (!tName.equalsIgnoreCase(taskName))
				} // for (int i = 0; i < allContent.length; i++)

				// taskValues that we want to check is in rightsV
				Vector taskValuesV = new Vector();
				for (int h = 0; h < taskValues.length; h++) {
					boolean add = true;
					for (int j = 0; j < rightsV.size(); j++) {
						RBSRights testRights = (RBSRights) rightsV
								.elementAt(j);
						if (taskValues[h].equals(testRights)) {
							add = false;
							break;
						}
					}
					if (add) {
						taskValuesV.add(taskValues[h]);
					}
				}

				// Just return the value for delete that doesn't exist else
				// where
				if (taskValuesV.size() > 0) {
					// With NVDS the result is an RBSNVDSRights array, and copyInto throws
					// ArrayStoreException if an element is not of that type.
					if (ns.isSupported("NVDS")) {
						returnRights = new RBSNVDSRights[taskValuesV.size()];
						taskValuesV.copyInto(returnRights);
					} else {
						returnRights = new RBSRights[taskValuesV.size()];
						taskValuesV.copyInto(returnRights);
					}
				}
			}
		} // if (taskValues != null)

		return returnRights;
	}

	/**
	 * Reads back what setInheritableBit wrote: for the two pseudo attribute names a clear bit 0x40
	 * means "true", and for other names a set bit means "true". For example, ("[Entry Rights]",
	 * 0x10) gives "true" and ("Title", 0x10) gives "false".
	 */
	static String isInheritedBitset(String attrName, long priv) 
	{	
		String retVal = "false";
		if (attrName.equalsIgnoreCase("[Entry Rights]")	|| attrName.equalsIgnoreCase("[All Attributes Rights]"))
		{
			if((priv & 0x40L) == 0x00000000)
				retVal = "true";
		}
		else
		{
			if((priv & 0x40L) == 0x40L)
				retVal = "true";
		}
		
		return retVal;
	}

	/**
	 * A Utility method to check if a given type is of the specified type. For
	 * all intensive purpose this method is assumed to take a type that is not
	 * derived by any other type.
	 * @param type type to check
	 * @param strKnownType INPUT: A type that is not derived by any other type.
	 * @param bDerivedOK check parent type and parent's parent
	 * @return true if strKnownType is the same as type false otherwise
	 */
	public static boolean isOfType(ObjectType type, String strKnownType,
			boolean bDerivedOK) {
		if (type != null) {
			String name = type.getName();
			// The type's own name is compared ignoring case, but checkParentType compares ancestor
			// names with compareTo, which is case-sensitive.
			if (name.equalsIgnoreCase(strKnownType)) {
				return true;
			}
			// No parent search is made when the known type is "Top".
			if (bDerivedOK && (!strKnownType.equalsIgnoreCase("Top"))) // So check for parent type
				return checkParentType(type, strKnownType);
		}
		return false;
	}

	/**
	 * Checks whether any ancestor type of the given type is named strKnownType.
	 * 
	 * @param type type whose parents are searched
	 * @param strKnownType type name to look for
	 * @return true if an ancestor type has the given name
	 */
	private static boolean checkParentType(ObjectType type, String strKnownType) {
		ObjectType parents[] = type.getParentTypes();
		if (parents != null) {
			// The search is depth-first over every parent and each parent's own ancestors, and
			// null entries are skipped.
			for (int k = 0; k < parents.length; k++) {
				if (parents[k] != null) {
					if (0 == (parents[k].getName()).compareTo(strKnownType))
						return true;
					else
						if (checkParentType(parents[k], strKnownType))
							return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns true if object is of types container, group or organizational
	 * role, or carries the dynamic group aux class when that search type is set.
	 * @param objectEntry used as parm in isOfType
	 * @param dynamicGroupSearchType dynamic group search type setting
	 * @return true if object is of one of these types
	 * @throws SPIException
	 */
	public static boolean checkSpecialTypes(ObjectEntry objectEntry, String dynamicGroupSearchType)
	throws SPIException {
		boolean retFlag = false;
		// Containers always count, and Group and Organizational Role also match their subtypes
		// through isOfType. The dynamic group aux class counts only when dynamicGroupSearchType
		// equals "DynamicGroupObjects&AuxClasses" ignoring case. dynamicGroupSearchType must be
		// non-null whenever the first three tests fail.
		if (objectEntry.getObjectType().isContainer()
				|| isOfType(objectEntry.getObjectType(), SchemaUtil
						.translateNDAPClass(objectEntry, "Group"), true)
				|| isOfType(objectEntry.getObjectType(), SchemaUtil
						.translateNDAPClass(objectEntry, "Organizational Role"),
						true)
				|| (dynamicGroupSearchType.equalsIgnoreCase("DynamicGroupObjects&AuxClasses")
						&& checkIfDynamicGroupAuxExist(objectEntry)))
		{
			retFlag = true;
		}

		return retFlag;
	}

	/**
	 * Returns true if object has Dynamic Group Aux Class.
	 * @param objectEntry used in translateNDAPClass and translateNDAPAttr
	 * @return true if object has Dynamic Group Aux Class
	 * @throws SPIException
	 */
	public static boolean checkIfDynamicGroupAuxExist(ObjectEntry objectEntry)
			throws SPIException {
		boolean found = false;

		AdminNamespace namespace = objectEntry.getAdminNamespace();
		// The Object Class values are read through the namespace for the entry and compared
		// exactly with the translated "dynamicGroupAux" name.
		ObjectAttribute objAttr = namespace.getAttribute(objectEntry, SchemaUtil
				.translateNDAPAttr(objectEntry, "Object Class"));
		if (objAttr != null) {
			Enumeration myenum = objAttr.getValueComponents();
			if (myenum != null) {
				String value;
				while (myenum.hasMoreElements()) {
					value = myenum.nextElement().toString();
					if (value.equals(SchemaUtil.translateNDAPClass(objectEntry,
							"dynamicGroupAux"))) {
						found = true;
						break;
					}
				}
			}
		}
		return found;
	}

	/**
	 * Returns true if object has Nested Group Aux Class.
	 * @param objectEntry used in translateNDAPClass and translateNDAPAttr
	 * @return true if object has Nested Group Aux Class
	 * @throws SPIException
	 */
	public static boolean checkIfNestedGroupAuxExist(ObjectEntry objectEntry)
	throws SPIException {
		boolean found = false;

		AdminNamespace namespace = objectEntry.getAdminNamespace();
		// Same lookup as checkIfDynamicGroupAuxExist, compared exactly with the translated
		// "nestedGroupAux" name.
		ObjectAttribute objAttr = namespace.getAttribute(objectEntry, SchemaUtil
				.translateNDAPAttr(objectEntry, "Object Class"));
		if (objAttr != null) {
			Enumeration myenum = objAttr.getValueComponents();
			if (myenum != null) {
				String value;
				while (myenum.hasMoreElements()) {
					value = myenum.nextElement().toString();
					if (value.equals(SchemaUtil.translateNDAPClass(objectEntry,
							"nestedGroupAux"))) {
						found = true;
						break;
					}
				}
			}
		}
		return found;
	}
	
	/**
	 * Follows the same pattern as addRBSAuxRoleInfoClass for class "rbsRBACRoleAuxInfo": the class
	 * is attached with no values and written through ns.update.
	 */
	public static void addRBACRoleAuxInfoClass(NSObject memberObj) 
		throws SPIException, NamespaceException, SnapinVetoException {		
		AdminNamespace ns = memberObj.getObjectEntry().getAdminNamespace();
		SchemaDefinition schemaDefinition = ns.getSchemaDefinition(memberObj.getObjectEntry());
		ClassDefinition classDef = schemaDefinition.getClassDefinition("rbsRBACRoleAuxInfo");
		ObjectAttribute[] objectAttribute = new ObjectAttribute[0];
		memberObj.addAuxiliaryClassDefinition(classDef, objectAttribute);
		ns.update(memberObj);
	}
	
	/**
	 * True when the user directly owns collections or, in namespaces that support "eDir", when any
	 * group in the user's "Group Membership" does; a non-null array counts as owning. Any
	 * exception is caught and yields false, since flag is set only just before the method
	 * finishes.
	 */
	public static boolean isCollectionOwner(ObjectEntry userOE) {
		boolean flag = false;
		AdminNamespace ns;

		ns = userOE.getAdminNamespace();

		try {
			RBSAssociatedObject rbsAssociatedUserObject = new RBSAssociatedObject(
					userOE);
			RBSCollection[] rbsUserCollections = rbsAssociatedUserObject.getOwnedCollections2();

			if (rbsUserCollections != null) {
				flag = true;
			} else if (ns.isSupported("eDir")) {
				// then we check the group which user belongs to have
				// collection rights.
				ObjectEntry[] groupOEs = NSModel.getDN(userOE, null, SchemaUtil
						.translateNDAPAttr(userOE, "Group Membership"));
				if (groupOEs != null) {
					for (int i = 0; i < groupOEs.length; i++) {
						RBSAssociatedObject rbsGroupAssociatedObject = new RBSAssociatedObject(
								groupOEs[i]);
						RBSCollection[] rbsGroupCollections = rbsGroupAssociatedObject.getOwnedCollections2();

						if (rbsGroupCollections != null) {
							flag = true;
							break;
						} else
							continue;
					}
				}
			}
		} catch (Exception e) {
		}
		return flag;
	}	
	
}
