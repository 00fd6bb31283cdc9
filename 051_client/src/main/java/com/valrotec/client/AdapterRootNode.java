/*
 * Supplies the top node of an adapter tree, labelled with a fixed default caption unless a name is
 * given, and created already expanded.
 */
package com.valrotec.client;

public class AdapterRootNode extends NATreeNode
{
	/******************************************************************************************
	**                                     STATIC VARIABLES                                  **
	*******************************************************************************************/

	private static String sNameDefault = "Branch Office Appliance";

	/******************************************************************************************
	**                                        METHODS                                        **
	*******************************************************************************************/

	/****************************************************************************************
	* AdapterRootNode
	 ****************************************************************************************/
	public AdapterRootNode(NAAdapterTree oParent)
	{
		// Delegates to the two-argument constructor so both paths share the same setup.
		this(oParent,sNameDefault);
	}

	/****************************************************************************************
	* AdapterRootNode
	 ****************************************************************************************/
	public AdapterRootNode(NAAdapterTree oParent, String sName)
	{
		super(oParent,sName);
		// Set after the superclass constructor has run, so this value is the one the node starts
		// with.
		bExpanded = true;
	}
}
