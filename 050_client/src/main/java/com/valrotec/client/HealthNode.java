package com.valrotec.client;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

/** @shortdesc Node for the TestTree Whew, bet ya didn't see that coming. */
public class HealthNode extends NATreeNode implements BaseConstants, interfaceCompare {

	/** The value of nodeType designates the Category */
	public static final int HN_SUMMARY_NODE	=	0;
	public static final int HN_CATEGORY_NODE	=	1;
	public static final int HN_TEST_NODE		=	2;
	public static final int HN_REMEDY_NODE	=	3;

	// Obvious properties 
	public int nodeType = HN_SUMMARY_NODE;
	/**
	 * Status is a string table id; 800000 shows the OK icon, 800001 the warning icon and any other
	 * id the bad icon.
	 */
	public int status = 800002; 		// string table resource
	
	// List of Strings associated with this Node - content is implied by nodeType
	protected	Vector	vParam;
	
	public HealthNode(NAHealthTree tree, String title, int statusId, int type){

		// Class Node init
		super(tree, title);
				
		// Store the node type so we know how to render
		nodeType = type;
		
		// No extended content yet
		vParam = null;

		// Store the status string identifier 
		status = statusId;
		
		// Render using the proper icons for each state
		switch (statusId){
			case 800000 : 
				openImage = closedImage = NAHealthTree.imStatusOk;
				break;
			case 800001 :
				openImage = closedImage = NAHealthTree.imStatusWarning;
				break;
			default :
				openImage = closedImage = NAHealthTree.imStatusBad;
				break;
		}
		
		// Each default level may have its own properties
		switch (type){
			case HN_SUMMARY_NODE : 
			case HN_CATEGORY_NODE :
			case HN_TEST_NODE :
				// All of them will show a +/- to expand list
				bExpandable = true;
				break;
				
				// AKA Remedies
			case HN_REMEDY_NODE :
				// Remedies never show a +/-
				bExpandable = false;
				// Remedy nodes carry no icon at all, overriding the status icon set above.
				closedImage = null;
				openImage = null;
				break;
		}

		// Test Nodes order list by which test was executed when
		if (type == HN_TEST_NODE){
			// Test nodes keep insertion order instead of being sorted by name.
			bAutoSort = false;
		}
	}
	
	
   /**
    * Orders by display name; throws IllegalArgumentException for a non-HealthNode or one with an
    * empty name.
    */
   public int compare(Object obj) throws IllegalArgumentException {

        // If I'm passed something that is NOT of my class type reject

        if 	(	(obj instanceof HealthNode) &&
                (((HealthNode)obj).getDisplayName().length() != 0)){

        	// Self-serve the next to compare
        	return (this.getDisplayName().compareTo(((HealthNode)obj).getDisplayName()));
        }

        // If I do not wish to handle this obj, I must throw an exception : IllegalArgumentException
        throw new IllegalArgumentException();
    }

	
	public void drawText(Graphics g, int x, int y){
		
		g.setFont(this.getFont());

		// Render node with status information
		String message = this.getDisplayName();			
		// Summary and category nodes use format 800051, test nodes 800052, each filled with the
		// name and status text; remedy nodes show the bare name. calculateSize must use the same
		// formats so width matches what is drawn.
		switch (nodeType){
			case HN_SUMMARY_NODE :
			case HN_CATEGORY_NODE : 
				message = PropertyManager.replaceParameters(BaseCommonMethods.getString(800051), message, BaseCommonMethods.getString(status));
				break;
				
			case HN_TEST_NODE :
				message = PropertyManager.replaceParameters(BaseCommonMethods.getString(800052), message, BaseCommonMethods.getString(status));
				break;
				
			case HN_REMEDY_NODE :
				break;
		}
		g.drawString(message,x,y + getTextHeight());
		
		// Only TEST Nodes have paragraphs of text to render
		if (	(nodeType == HN_TEST_NODE)	&&
				(null != vParam)){
		
			// Cycle through Paragraphs
			y = y + getTextHeight();
			// Each paragraph line is one text height plus twice the tree buffer below the previous
			// one, indented one level further.
			int iSpacer = getTextHeight();
			
			if (null != tree){
				iSpacer += 2*tree.getBufferHeight();
				x += tree.getIndentLevel();
			}
			
			int cCount = vParam.size();
			for (int i=0; i<cCount; i++){
			
				y += iSpacer;
				
				String notes = (String)vParam.elementAt(i);
				if (null != notes)
					g.drawString(notes, x, y);
			}
		}
	}
	
	/**
	 * Trims the string and resizes the node at once; a null string throws.
	 */
	public void addParam(String s){
		
		// Create Paragraphs vector
		if (null == vParam){
			vParam = new Vector();
		}
		
		// Add string to Paragraph
		vParam.addElement(s.trim());
		
		// Recalculate Height and Width of the node
		calculateSize();
	}
	
	
	public void calculateSize(){
		super.calculateSize();

		switch (nodeType){
			case HN_SUMMARY_NODE :
			case HN_CATEGORY_NODE :
				{
					String s = this.getDisplayName();
					s = PropertyManager.replaceParameters(BaseCommonMethods.getString(800051), s, BaseCommonMethods.getString(status));
					widthNode = getFontMetrics().stringWidth(s);
				}
				break;
				
			case HN_TEST_NODE :
				{
					String s = this.getDisplayName();
					s =PropertyManager.replaceParameters(BaseCommonMethods.getString(800052), s, BaseCommonMethods.getString(status));
					widthNode = getFontMetrics().stringWidth(s);

					// TEST Nodes have parargraphs under them
					if (null != vParam){
	
						// Account for paragraphs
						heightNode  += heightNode * vParam.size();
						
						// Cycle through paragraphs -- what's the widest?
						if (vParam.size() > 0){
							FontMetrics fm = getFontMetrics();
							int iOffset = 0;
							if (null != tree)
								iOffset = tree.getIndentLevel();
			
							for (int i=0; i<vParam.size(); i++){
								int iWidth = fm.stringWidth((String)vParam.elementAt(i)) + iOffset;
								if (iWidth > widthNode){
									widthNode = iWidth;
								}
							}
						}
					}
				}
				break;
				
			default :
				widthNode = getFontMetrics().stringWidth(this.getDisplayName());
				break;
		}
		
		heightAll = heightNode;

		// Tree buffer is added on both sides, after the widest line is chosen.
		if (null != tree)
			widthNode += 2*tree.getBufferWidth();
		
		if (heightAll == 0)
			heightAll = heightNode;
	
		// widthAll only grows, so it never shrinks when text gets shorter.
		if (widthNode > widthAll)
			widthAll = widthNode;
	}
}
