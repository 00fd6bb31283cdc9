package com.novell.application.install.ui;

import com.novell.application.install.PropertyPanel;

/**
 * Holds the tree data objects data elements
 * that are specific to this instance of this 
 * class. This way we can have all changes in
 * this object reflect immediately in the GUI
 * for updated state of the tree, etc.
 */
public class RoadMapTreeData
{
	protected String nodeID;
	protected PropertyPanel panel;
	protected String name;
	protected String alias;
	protected boolean disabled;
	protected boolean viewed;
	

	/**
	 * A new entry starts disabled and not viewed, with a null nodeID and alias until they are set.
	 */
	public RoadMapTreeData(String name)
	{
	 nodeID = null;
	 alias = null;
	 this.name = name;
	 disabled = true;
	 viewed = false;
	}
	

	public void setNodeID(String id)
	{
		nodeID = id;
	}
		

	public String getNodeID()
	{
		return nodeID;
	}


	public void setPanel(PropertyPanel panel)
	{
		this.panel = panel;
	}

	public PropertyPanel getPanel()
	{
		return panel;
	}

	/**
	 * Returns the displayed text (jtree entry) of this
	 * tree data object;
	 */
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}

	public void setAlias(String alias)
	{
		this.alias = alias;
	}

	public String getAlias()
	{
		return alias;
	}

	public void setViewed(boolean state)
	{
		viewed = state;
	}

	public boolean viewed()
	{
		return viewed;
	}
		

	public void setDisabled(boolean state)
	{
		disabled = state;
	}


	public boolean disabled()
	{
		return disabled;
	}
		
	public String toString()
	{
		// Shows only the nodeID, not the name. The renderer takes the display text from getName().
		return new String("RoadMapTreeData: ["+nodeID+"]");
	}
}
