/*
 * Runs a standalone directory browser and acts as its item filter. main passes one NDSTest
 * instance to both FileLocation and Browser, calls browse, then prints whatever items were
 * selected. The Browser can call qualify, onAdd and onRemove with a Browsable to look up each
 * item's type. onAdd accepts only the types "Directory" and "File", ignoring case, and onRemove
 * always returns false.
 */
package com.novell.application.install.util;

import javax.swing.JFrame;

public class NDSTest implements DataQualifier
{
	public static void main(String[] arg) throws Exception
	{
		NDSTest novel = new NDSTest();
		JFrame   temp = new JFrame();
		FileLocation loc = new FileLocation(null,null,null,novel,null);
		Browser nds_Browser = new Browser(loc,temp,novel,true);
		nds_Browser.browse();
		String[] items = nds_Browser.getSelectedItems();
		for (int i=0;items!=null && i<items.length;i++)
		{
			System.out.println("THis item is "+items[i]);
		}
		System.exit(0);

	}


	public boolean qualify(Browsable browsable,String item) throws InstallException
	{
		String itemType = browsable.getType(item);
		// Only the exact types "Server" and "NDS Dir Context" give false; for example "Locality"
		// or "File" gives true.
		if (!itemType.equals("Server") && (!itemType.equals("NDS Dir Context") || itemType.equals("Locality")))
		{
			return true;
		}

		return false;
	}

	public boolean onAdd(Browsable browsable,String item) throws InstallException
	{
		String itemType = browsable.getType(item);
		System.out.println("Type of this object is "+itemType);
		if (itemType.equalsIgnoreCase("Directory") || itemType.equalsIgnoreCase("File"))
			return true;
		return false;
	}
	public boolean onRemove(Browsable browsable,String item) throws InstallException
	{
		return false;
	}

	public String getQualifierDescription(String description)
	{
		return null;
	}

	private String myGetMessage(String text,String arg1, String arg2)
	{
		PropertiesMsgFile pro = new PropertiesMsgFile();
		Object[] objects = null;

		// Picks the message form by how many arguments are present: none uses the plain lookup and
		// one builds a single-element array. A null arg1 with a non-null arg2 still builds {null,
		// arg2}.
		if (arg1 == null && arg2 == null)
		{
			return pro.getMessage(text);
		}

		if (arg2 == null)
			objects = new Object[] {arg1};
		else
			objects = new Object[] {arg1, arg2};

		return pro.getMessage(text, objects);
	}

	private String myGetMessage(String text, String arg1)
	{
		return myGetMessage(text, arg1, null);
	}

	private String myGetMessage(String text)
	{
		return myGetMessage(text, null, null);
	}
}
