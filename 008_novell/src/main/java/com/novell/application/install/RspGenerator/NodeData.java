package com.novell.application.install.RspGenerator;

import com.novell.application.install.Driver;
import com.novell.application.install.TranslatableString;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.Util;

import java.util.Vector;

/**
 * NodeData contains the data for each product to be written to a response file
 * @see ResponseFile
 */
public class NodeData
{
	TranslatableString name;
	TranslatableString description;
	String size;
	String id;

	public NodeData(String n, String d, String s, String i)
	{
		name = new TranslatableString(n);
		description = new TranslatableString(d);
		size = s;
		id = i;
	}


	/**
	 *  initialize - Initializes the Vector with the values
	 *  from the products.def file. If we can't find it, we return null
	 *  @return Vector
	 */
	public static Vector initialize(String keyword)
	{
		ResponseFile rf = null;
		Vector nodeList;
		// Returns null when products.def or the keyword is missing, and callers treat that as an
		// empty list.
		String path = Driver.getInstance().findDataFile("products.def");

		if( path == null)
			return null;

		try
		{
			rf = new ResponseFile(path);
			rf.initialize(false, false);
		} catch( Exception e){
			return null;
		}

		// The list of node ids is read from the Initialization section.
		String list = rf.getString("Initialization", keyword);
		// keyword names an entry in the Initialization section whose value lists node ids; each id
		// is also the section that holds its Name, Description and Size.
		if (list == null)
			return null;

		// A list has the NodeIds from this view
		Vector products = Util.createList(list);

		// Iterate through the node ids, and retrieve each node from the rf
		nodeList = new Vector(5, 3);
		for(int i=0; i<products.size(); i++)
		{
			NodeData nd;
			String name = rf.getString((String)products.elementAt(i), "Name");
			String desc = rf.getString((String)products.elementAt(i), "Description");
			String size = rf.getString((String)products.elementAt(i), "Size");


			// Values missing from a node's section are passed through as given; getName and
			// getDescription turn a null message into "".
			nd = new NodeData(name, desc, size, (String)products.elementAt(i));

			nodeList.addElement(nd);
		}

		return nodeList;
	}

/**
	 * getName - Returns the value of the name attribute of this node
	 */
	public String getName()
	{
		// Never returns null, so callers can use the result in string compares and as a hashtable
		// key.
		String ret = "";

		if (this.name != null)
			ret = this.name.getMessage();

		if (ret == null)
			return  "";

		return ret;
	}

	/**
 	* Return this node's cumulative disk space
 	*/
	public String getCumulativeDiskSpace() {
		return size;
	}

	/**
	 * getDescription - Returns the value of the description attribute of this node.
	 */
	public String getDescription()
	{
		String ret = "";
		if (this.description != null)
			ret = this.description.getMessage();

		if (ret == null)
			return "";

		return ret;
	}

	/**
 	 * Get the node's ID
 	 */
	public String getID() {
		return this.id;
	}

}
