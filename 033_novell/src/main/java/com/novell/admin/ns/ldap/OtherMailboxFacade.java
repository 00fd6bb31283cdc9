/*
 * Wraps an other-mailbox ValueList, with element 0 as the mailbox type and element 1 as the
 * mailbox, and exposes both as strings. The static createValueList joins the two parts with a
 * dollar sign and lets the given syntax build the list, turning a creation failure into an
 * AdminError.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

public final class OtherMailboxFacade extends ValueListFacade 
{
	
	public OtherMailboxFacade(ValueList comp) throws IncompatibleComponentException
	{
		super(comp);
		
		String name = comp.getSyntax().getName();
		// Rejects any list whose syntax is not named exactly "Other Mailbox"; the check runs after
		// the superclass has taken the list.
		if (!name.equals("Other Mailbox"))
		{
			throw new IncompatibleComponentException();
		}
	}
	
	public static ValueList createValueList(String mailboxType, String mailbox, Syntax syn)
	{
		ValueList v;
		try
		{
			// For example type "smtp" and mailbox "box1" give "smtp$box1", the dollar-joined form
			// that OtherMailboxStrategy splits apart.
			String otherMB = mailboxType + "$" + mailbox;
			ValueComponent vc = 
				syn.createValueComponent(otherMB);
			v = (ValueList)vc;
		}
		catch(ComponentCreationException ne)
		{
			throw new AdminError(
				1,
				"com.novell.admin.ns.ldap.OtherMailboxFacade");
		}
		
		return v;
	}
	
	
	public String getMailboxType()
	{
		// Assumes element 0 is a StringValue, as OtherMailboxStrategy builds it.
		StringValue v = (StringValue)valueList.getElementAt(0);
		return v.getValue();
	}
	
	public void setMailboxType(String mailboxType)
	{
		replaceStringValue(mailboxType, 0);
	}

	public String getMailbox()
	{
		StringValue v = (StringValue)valueList.getElementAt(1);
		return v.getValue();
	}
	
	public void setMailbox(String mailbox)
	{
		replaceStringValue(mailbox, 1);
	}

	private static final int COMP_CREATE = 1;
}
