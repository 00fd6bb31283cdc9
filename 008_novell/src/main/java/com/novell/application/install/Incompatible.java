/*
 * Marks its parent product as unusable when an installed product listed in its products attribute
 * is found. nodeAnalyze forces this module selected and unchangeable, then checkProducts searches
 * the profile's InstallProduct objects and, only if none match, the products database file. Each
 * ID goes through isIncompatible, which shows a message on a hit. On a match, the last parent,
 * getParent(count - 1), is deselected and locked, and the products attribute is reached through
 * the same generic attribute methods as the inherited attributes, numbered after them.
 */
package com.novell.application.install;

import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;

import javax.swing.JFrame;

/**
* Install module holding a list of products that are
* incompatible with its parent.
* On the call to nodeAnalyze, the products known to the
* profile and to the products database are checked; if one of
* them is incompatible, the parent is deselected and made
* unchangeable.
*/
public class Incompatible extends InstallModule
		implements Cloneable, Serializable
{
	static final long serialVersionUID = -889654770453161451L;

	String products;

	/**
	 * Shared, lazily built descriptor for the one attribute this class adds, filled by
	 * checkAndInitAttributeList on first use.
	 */
	private static ClassInfo[] attributeList = null;
	private transient boolean initialized = false;
	/**
	 * Static flag telling checkProductsDAT whether dbVerify opened the database and it must be
	 * closed; shared by all instances.
	 */
	static boolean openFlag = false;

	private static void checkAndInitAttributeList() throws ClassNotFoundException
	{
		if (attributeList == null)
		{
			attributeList = new ClassInfo[1];
			attributeList[0] =
				new ClassInfo(
					"products",
					Class.forName("java.lang.String"),
					null, null);

		}
	}

	public int getAttrCount() throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		return attributeList.length + super.getAttrCount();
	}

	/**
	 * Positions run through the inherited attributes first, then this class's; with 5 inherited
	 * attributes, position 5 returns products and 6 or higher returns null.
	 */
	public ClassInfoProxy getAttrItem(int pos) throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		int superCount = super.getAttrCount();
		if (pos < superCount)
			return super.getAttrItem(pos);

		if (pos < superCount + attributeList.length)
			return attributeList[pos - superCount];

		return null;
	}

	/**
	 * This class's attributes are searched before the inherited ones.
	 */
	public ClassInfoProxy getAttrItem(String attrName) throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		ClassInfo attributes;
		for (int i = 0; i < attributeList.length; i++)
		{
			attributes = attributeList[i];
			if (attributes.getName().equals(attrName))
				return attributes;
		}
		return super.getAttrItem(attrName);
	}

	/**
	 * The value is cast to String, so any other type throws ClassCastException.
	 */
	public void setAttribute(String name, Object value)
	{
		if (name.equals("products"))
			products = (String) value;

		else
			super.setAttribute(name, value);
	}

	public Object getAttribute(String name)
	{
		if (name.equals("products"))
			return products;

		return super.getAttribute(name);
	}

	/**
	 * Matches by substring after trimming and upper-casing both sides, so a products value of
	 * "abc, def" and an ID of " Def" match; a hit shows a message naming the ID and the last
	 * parent, then returns true.
	 */
	public boolean isIncompatible(String IDName)
	{
		String message = new String();

		ToolKit tk = new ToolKit();
		JFrame parent = tk.getCurrentFrame();

		long count = getParentCnt();
		PropertiesMsgFile msgFile = tk.getMsgFile();

		Object args[] = new Object[2];
		args[0] = IDName;
		args[1] = getParent(count - 1).getName();

		message = msgFile.getMessage("Incompatible.Message", args);

		// Stores the normalised list back into products, so later calls see the upper-cased form;
		// products must be set before this runs, which dbValidate checks.
		products = products.trim().toUpperCase();
		String ID = IDName.trim().toUpperCase();

		if (products.indexOf(ID) != -1)
		{

			String title = msgFile.getMessage("Incompatible.Title");
			new MessageBox(parent, title, message);
			return true;
		}
		return false;
	}

	/**
	 * Checks every InstallProduct in the profile and stops at the first incompatible one; lookup
	 * errors are printed and count as no match.
	 */
	public boolean checkPoet()
	{

		Enumeration en;
		try
		{
			en =
				getMyProfile().findObjects(
					"com.novell.application.install.InstallProduct",
					null,
					null);

			while (en.hasMoreElements())
			{
				InstallProduct prod = (InstallProduct) en.nextElement();
				String IDName = prod.getIDName();

				if (isIncompatible(IDName))
					return true;

			}
		}
		catch (ProfileException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Walks the products database while lookups return 0, stopping at the first incompatible ID or
	 * when the first element of the next product ID is zero; the database is closed only if
	 * dbVerify opened it.
	 */
	public boolean checkProductsDAT()
	{
		boolean foundIncompProd = false;

		String showable = null;
		int ddFlag = 0;

		NInPDB pdb = new NInPDB();

		ddFlag = dbVerify(pdb);

		while (ddFlag == 0)
		{
			showable = pdb.getStringCurProductID();
			foundIncompProd = isIncompatible(showable);

			// No true retcode from get next only 0 from lookup
			if (foundIncompProd || pdb.getNextProductID()[0] == 0)
				break;
			ddFlag = pdb.getProductInfo(pdb.getStringNextProductID());
		}
		if (openFlag == true)
		{
			pdb.close();
			openFlag = false;
		}
		if (foundIncompProd == true)
			return true;
		else
			return false;
	}

	/**
	 * Opens the database only when the OS type is 1 and returns the code from getProductInfo, so a
	 * 0 starts the walk in checkProductsDAT; any other OS returns -1 and the walk never starts.
	 */
	static int dbVerify(NInPDB pdb)
	{
		int fd = 0;

		String file = "SYS:SYSTEM\\PRODUCTS.DAT";

		if (Util.getOStype() == 1)
		{
			fd = pdb.open(file);
			if (openFlag == false && fd == 0)
				openFlag = true;

			checkRetCode(pdb, fd);

			fd = pdb.getProductInfo("");

			return fd;
		}
		//other operating systems are not supported so...

		return -1;
	}

	/**
	 * A non-zero code resets the database object and prints the code; the caller carries on either
	 * way.
	 */
	static void checkRetCode(NInPDB nidb, int retCode)
	{
		if (retCode != 0)
		{
			nidb.reset();
			System.out.println(
				"Class Incompatible, error accessing Products.dat: " + retCode);
		}
	}

	/**
	 * The database is searched only when the profile finds nothing.
	 */
	public boolean checkProducts()
	{
		boolean foundIncompProd = false;

		foundIncompProd = checkPoet();
		if (foundIncompProd == false)
			foundIncompProd = checkProductsDAT();

		return foundIncompProd;
	}

	/**
	  Incompatible sets itself selected and not changeable;
	  if an incompatible product is found, the parent is
	  deselected and made not changeable.
	*/
	public boolean nodeAnalyze()
	{
		super.nodeAnalyze();
		setChangeable(false);
		setSelected(true);
		// Read before checkProducts so the same last parent is the one that gets locked.
		long parentCount = getParentCnt();
		boolean foundIncompProd = checkProducts();
		if (foundIncompProd == true)
		{

			getParent(parentCount - 1).setSelected(false);
			getParent(parentCount - 1).setChangeable(false);
			return false;
		}
		return true;
	}

	/**
	* Validates the object for consistency, in situ.
	*
	* @return true if the validation is successful, false otherwise
	*/
	public boolean dbValidate(InstallLog log)
	{
		boolean ret = super.dbValidate(log);
		ret = super.dbValidate(log);

		if (ret == false)
			return ret;

		// A missing or empty products list fails validation.
		if (products == null || products.equals(""))
		{
			log.writeLogFile(
				this,
				1,
				1,
				3,
				"incompatable products were not properly initialized");
			return false;

		}
		return true;
	}

	private void readObject(ObjectInputStream ois)
		throws IOException, ClassNotFoundException, ProfileException
	{

		// Default deserialisation only, so the transient initialized flag comes back false.
		ois.defaultReadObject();

	}

} // End of Incompatible class
