/*
 * Contract for a tree widget in which every node is named by a unique string, so nodes are passed
 * by name rather than as objects and a parent is given by its name. Each node holds indexed string
 * data and indexed children.
 */
package com.valrotec.client;

/**
 * <p>Title: Client Device Configuration</p>
 * <p>Description: This interface defines a widget for displaying a hierarchical list of nodes</p>
 */
public interface WidgetTree {

	// All nodes in the tree are distinguished by a unique string
	
	// Add a top-level or child node
	public void addNode(String parent, String node);
	
	// Use "" for top-level
	public void insertNode(String parent, String node, int index);
	
	// Remove the node and all of its children
	public void removeNode(String parent, String node);
	
	// Remove ALL nodes
	public void removeAll();
	
	// Set/Get node data (optional)
	public void setNodeData(String node, int index, String data);
	
	// Get attached data
	public String getNodeData(String node, int index);
	public int getNodeDataCount(String node);
	
	// Get children for navigation
	public String getNodeChild(String node, int index);
	/**
	 * Pairs with getNodeChild to walk a node's children by index.
	 */
	public int getNodeChildCount(String node);
	
	// Set the displayed/hidden state
	public void expandNode(String node);
	
	// Get the displayed/hidden state
	public boolean isNodeExpanded(String node);
	
	// Get the selected node
	public String getSelectedNode();
}
