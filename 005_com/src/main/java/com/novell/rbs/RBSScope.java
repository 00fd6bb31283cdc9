/*
 * Scope object built on RBSObject. It reads and writes the context DN in rbsContext and lists and
 * changes members through the Member attribute. It reads an inheritable flag from the XML info.
 * Adding or removing a member updates both Member on the scope and Group Membership on the member,
 * and changes security equivalence through RBSUtil.
 */
package com.novell.rbs;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.SchemaUtil;
import com.novell.application.console.snapin.ObjectEntry;

import org.jdom.Document;

public class RBSScope extends RBSObject
{
   /**
    * Cache of the parsed XML info, filled on the first getInheritable call and never reloaded, so
    * later changes made through setrbsXMLInfo are not seen here.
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

   public String getContext()
      throws com.novell.admin.common.exceptions.SPIException
   {
      verifyNSObject();

      // Only the first DN is returned when several are stored.
      String[] context = NSModel.getDNStrings(oe, nsObj, "rbsContext");
      if (context != null)
         return context[0];

      return null;
   }

   public void setContext(ObjectEntry context)
      throws RBSException,
             com.novell.admin.common.exceptions.SPIException,
             com.novell.application.console.snapin.SnapinVetoException,
             com.novell.admin.ns.ComponentCreationException,
             com.novell.admin.ns.NamespaceException
   {
      verifyNSObject();

      if (context == null)
         NSModel.setDN(oe, nsObj, "rbsContext", null);
      else
      {
         ObjectEntry entries[] = {context};
         NSModel.setDN(oe, nsObj, "rbsContext", entries);
      }
   }

	public ObjectEntry[] getMembers()
		throws com.novell.admin.common.exceptions.SPIException
	{
		verifyNSObject();

		ObjectEntry[] members = NSModel.getDN(oe,nsObj,
			SchemaUtil.translateNDAPAttr(oe,"Member"));

		if ( members != null )
		  return members;
      return null;
   }

   public void addMember(NSObject member)
      throws RBSException,
             com.novell.admin.common.exceptions.SPIException,
             com.novell.application.console.snapin.SnapinVetoException,
             com.novell.admin.ns.ComponentCreationException,
             com.novell.admin.ns.NamespaceException
   {
      verifyNSObject();

      if (member != null)
      {
         // The two-sided link is made before the security equivalence, and deleteMember undoes
         // these two steps in the opposite order.
         NSModel.makeDNRelation(nsObj, member,
                         SchemaUtil.translateNDAPAttr(oe,"Member"),
                         SchemaUtil.translateNDAPAttr(oe,"Group Membership"));
         RBSUtil.makeSecurityEquivalent(member, nsObj);
      }
   }

	public void deleteMember(NSObject member)
		throws RBSException,
		com.novell.admin.common.exceptions.SPIException,
		com.novell.application.console.snapin.SnapinVetoException,
		com.novell.admin.ns.ComponentCreationException,
		com.novell.admin.ns.NamespaceException
   {
		verifyNSObject();

		if(member != null)
		{
			RBSUtil.removeSecurityEquivalent(member, nsObj);
			NSModel.removeDNRelation(nsObj,
				member,
				SchemaUtil.translateNDAPAttr(oe,"Member"),
				SchemaUtil.translateNDAPAttr(oe,"Group Membership"));
		}
   }

   public String getInheritable()
      throws com.novell.admin.common.exceptions.SPIException,
             org.jdom.JDOMException,
             java.io.IOException
   {
      if(doc == null)
      {
         try
         {
            doc = this.getrbsXMLInfo();
         }
         catch (com.novell.admin.common.exceptions.SPIException e)
         {
           // An SPIException that is a UniqueSPIException with error code -603 makes the method
           // answer "true", and every other SPIException is rethrown.
           if (e instanceof com.novell.admin.common.exceptions.UniqueSPIException &&
              (e.getErrorCode() == -603))
             return "true";
           throw e;
         }
      }

      // With no stored XML the default is "true".
      if(doc == null)
         return "true";
      else
      {
         // The root must have an rbs-Inheritable child, or this line throws NullPointerException.
         // Only the exact trimmed text "true" counts, so "TRUE" gives "false".
         String text = doc.getRootElement().getChild("rbs-Inheritable").getTextTrim();
         if(text.equals("true"))
            return "true";
         else
            return "false";
      }
   }
}
