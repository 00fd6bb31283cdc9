/*
 * Reads and changes a scope object through the oe and nsObj held by RBSObject: its rbsContext
 * link, its Member list, and the inheritable flag kept in its XML info. Each accessor except
 * getInheritable calls verifyNSObject before touching nsObj. getInheritable caches the parsed XML
 * document in doc after the first successful read.
 */
package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import org.jdom.Document;
import org.jdom.JDOMException;

public class RBSScope extends RBSObject
{
 	/**
 	 * Cached result of getrbsXMLInfo; once set, every later getInheritable call on this instance
 	 * reuses it.
 	 */
 	Document doc = null;

	public RBSScope(ObjectEntry objectOE)
	{
		super(objectOE);
	}

	public RBSScope(NSObject obj)
	{
		super(obj);
	}

	public ObjectEntry getContext()
	throws SPIException
	{
		verifyNSObject();
		ObjectEntry[] context = NSModel.getDN(oe, nsObj, "rbsContext");
		if (context != null)
		{
			// Only the first value is returned; any further rbsContext values are ignored.
			return context[0];
		}
		else
		{
			return null;
		}
	}

	public void setContext(ObjectEntry context)
	throws RBSException, SPIException, SnapinVetoException, ComponentCreationException,
		   NamespaceException
	{
		verifyNSObject();
		if (context == null)
		{
			// A null context is passed on as a null array rather than as a one-element array.
			NSModel.setDN(oe, nsObj, "rbsContext", null);
		}
		else
		{
			ObjectEntry[] entries = {context};
			NSModel.setDN(oe, nsObj, "rbsContext", entries);
		}
	}

	public ObjectEntry[] getMembers()
	throws SPIException
	{
		verifyNSObject();
		// Returns the entries read from the Member attribute, or null when there are none.
		ObjectEntry[] members = NSModel.getDN(oe, nsObj, "Member");
		if (members != null)
		{
			return members;
		}
		else
		{
			return null;
		}
	}
	
	public void addMember(NSObject member)
	throws RBSException, SPIException, SnapinVetoException, ComponentCreationException,
		   NamespaceException
	{
		verifyNSObject();
		if (member != null)
		{
			// The Member link is made before security equivalence is granted, and deleteMember
			// undoes the two steps in reverse order.
			NSModel.makeDNRelation(nsObj, member, "Member", "Group Membership");
			RBSUtil.makeSecurityEquivalent(member, nsObj);
		}
	}

	public void deleteMember(NSObject member)
	throws RBSException, SPIException, SnapinVetoException, ComponentCreationException,
		   NamespaceException
	{
		verifyNSObject();
		if (member != null)
		{
			RBSUtil.removeSecurityEquivalent(member, nsObj);
			NSModel.removeDNRelation(nsObj, member, "Member", "Group Membership");
		}
	}

	public boolean getInheritable()
	throws SPIException, JDOMException
	{
		if (doc == null)
		{
			try
			{
				doc = (Document)getrbsXMLInfo();
			}
			catch (SPIException e)
			{
				// path doesn't have a rbs-XMLInfo attr - this should be a built-in context
				if ((e instanceof UniqueSPIException) &&
 					(((UniqueSPIException)e).getErrorCode() == -603))
				{
					// assume it's inheritable so all attempts to read will succeed
					return true;
				}
				else
				{
					throw e;
				}
				
			} // end catch
		} // end if doc == null
		// Reached with doc still null when getrbsXMLInfo returned null; that case is also treated
		// as inheritable.
		if (doc == null)
		{
			// Built in contexts don't have rbsXMLInfo
			return true;
		}

		String text = doc.getRootElement().getChild(
				"rbs-Inheritable").getTextTrim();
		
		// The match is exact on the trimmed text, so "true" gives true while "True" or an empty
		// element gives false.
		if (text.equals("true"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
