package com.novell.application.install;

import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.InstallCancelException;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Date;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * InstallNode is the main node object class used to represent files, filegroups, modules, group modules and bundles.
 * It contains constant definitions, functions to get and set the values of the instance variables as well as  
 * functions that are used while the profile is being processed.
 */

public class InstallNode extends InstallObject implements Cloneable, Serializable, InstallNodeProxy 
{
	
	static final long serialVersionUID = -3105569976089596995L;
	private static boolean debug= true;
	
	/** 
	 * This is used by InstallNode to save information so that analysis for install 
	 * and deinstall can occur.
	 */
	TreeModifyData tmd = null;
	
	/** 
	 * Used to specify that the component will be unconditionally copied to the install location.
	 */
	public static final int ALWAYS = 0;

	/** 
	 * Used to specify that the component will be copied only if it is not already present in the destination location.
	 */
	public static final int IF_NOT_PRESENT = 1;

	/** 
	 * Used to specify that the component will be copied only if it is not already present in the destination location.  The user will be prompted if it is already present.
	 */
	public static final int IF_NOT_PRESENT_PROMPT = 2;

	/** 
	 * Used to specify that the component will be copied only if a version is not present in the destination location, or it is present, but  is less than the version in the installer.
	 */
	public static final int IF_NOT_PRESENT_OR_NOT_LESS = 3;

	/** 
	 * Used to specify that the component will be copied only if a version is not present in the destination location, or it is present, but  is less than the version in the installer.  The user will be prompted if a version is present and is not less than the version in the install media. 
	 */
	public static final int IF_NOT_PRESENT_OR_NOT_LESS_PROMPT = 4;

	/** 
	 * Used to specify that the component will be copied only if it is already present in the destination location.
	 */
	public static final int IF_PRESENT = 5;

	/** 
	 * Used to specify that the component will be copied only if it is already present in the destination location and equal or greater.
	 */
	public static final int IF_PRESENT_AND_NOT_LESS = 6;

	/** 
	 * Used to specify that the component will be copied only if it is already present in the destination location and equal or greater.  The user will be prompted if a version is present and is not less than the version in the  install media.
	 */
	public static final int IF_PRESENT_AND_NOT_LESS_PROMPT = 7;

	/** 
	 * Used to specify that the component will be copied only if a version is not present in the destination location, or it is present, but  is greater than the version in the installer.
	 */
	public static final int IF_NOT_PRESENT_OR_GREATER = 8;
	
	/**
	 * Used to specify that the component will be copied only if it is already present in the destination location and greater.
	 */
	public static final int IF_PRESENT_AND_GREATER = 9;

	private static final  int PRODUCT = 0;

	private static final  int PRODUCT_MASK = (1 << PRODUCT);

	/** Used to specify that this installation object can be changed by the user during the interview.
	 */
	private static final  int CHANGEABLE = 1;

	private static final  int CHANGEABLE_MASK = (1 << CHANGEABLE);

	/** used to specify that this component should be selected for installation */
	private static final  int SELECTED = 2;

	private static final  int SELECTED_MASK = (1 << SELECTED);

	/** used to specify that this object should be displayed to the user during the BE process. */
	private static final  int DISPLAYABLE = 3;

	private static final  int DISPLAYABLE_MASK = (1 << DISPLAYABLE);

	/** used to specify that if this component is selected by the user then  all  the children of this object should also be selected. */
	private static final  int CHILDREN_INCLUSIVE = 4;

	private static final  int CHILDREN_INCLUSIVE_MASK = (1 << CHILDREN_INCLUSIVE);

	/** used to specify that this component is legacy and should not be de-installed. */
	private static final  int LEGACY = 5;

	private static final  int LEGACY_MASK = (1 << LEGACY);

	/** used to specify that this component wants an License Envelope that will be used during de-installation to de-install specific piece of licenses. */
	private static final  int WANTS_LICENSE_ENVELOPE = 6;

	private static final  int WANTS_LICENSE_ENVELOPE_MASK = (1 << WANTS_LICENSE_ENVELOPE);

	/** used to specify that this component should not be de-installed. */
	private static final  int DONT_REMOVE = 7;

	private static final  int DONT_REMOVE_MASK = (1 << DONT_REMOVE);

	private static final  int DISPLAYED = 31;

	private static final  int DISPLAYED_MASK = (1 << DISPLAYED);

	/** used to specify that this component has been analyzed */
	private static final  int BEEN_HERE = 30;

	private static final  int BEEN_HERE_MASK = (1 << BEEN_HERE);

	private static final  int BUNDLE = 29;

	private static final  int BUNDLE_MASK = (1 << BUNDLE);

	private static final  int MODULE = 28;

	private static final  int MODULE_MASK = (1 << MODULE);

	private static final  int FILEGROUP = 27;

	private static final  int FILEGROUP_MASK = (1 << FILEGROUP);

	private static final  int FILE = 26;

	private static final  int FILE_MASK = (1 << FILE);

	public static final byte INSTALL_W_ROLLBACK = 1;

	public static final byte ROLLBACK = 2;

	private static final int BYTE_BUFFER_SIZE = 4096;
	
	protected static final int ZIP_READ	  = 1;
	
	protected static final int ZIP_WRITE  = 2;

	protected static final long ADD = 1;
	
	protected static final long SUB = -1;

	protected static final byte TYPE_SELECTED  =	  0;

	protected static final byte TYPE_CHANGEABLE  =	  1;

	protected static final byte TYPE_DISPLAYABLE =	  2;
						  
	/** true until the Selected Nodes section of the response file has been refreshed once */
	static boolean isFirstInterviewComplete = true;
	  
	private InstallLocationProxy sourceLocation;
	private InstallLocationProxy destinationLocation;
	private  int flags;

	private boolean installFlag;
	private int overwriteOption = IF_NOT_PRESENT_OR_NOT_LESS_PROMPT;
	private InstallNodeProxy parent;
	
	private boolean nodeInitilized = false;
	private transient Vector installedClones = null;
	private transient Vector installedProfiles = null;
	
	private static ClassInfo[] attributeList = null;
	
	private boolean summaryFlag = false;
	/**
	 * Set when this node is handled by a parent's choice screen; such nodes
	 * are not counted by hasChoiceScreen().
	 */
	private boolean choiceFlag = false;
	/**
	 * Name of the parent that set the choice flag
	 */
	private String choiceParent;

	
	/**
	 * disk space corresponding to this node itself
	 */
	private long thisNodeDiskSizeInBytes = 0;
	
	protected transient Vector processedChild= new Vector();

	/**
	 * number of files under this InstallNode
	 */
	protected int thisNodeNumberOfFiles = 0;
	
	public transient ChoicePanel choicePanel = null;
	
	// ********************************************************************
	// ClassInfo.class internal methods
	// ********************************************************************

	static private void checkAndInitAttributeList(boolean isContainer) 
		throws ClassNotFoundException
	{
		// The list is shared by every instance and rebuilt whenever its length (6 or 7) does not
		// match the kind of node asking, so containers get no "parent" entry and
		// non-containers always do.
		if (attributeList == null || attributeList.length != (isContainer ? 6 : 7)) {
			BitSet noBitsSet = new BitSet();
			BitSet readOnlyAttribute = new BitSet();
			readOnlyAttribute.set(DISPLAYABLE);
			// Bit 2 is set in the BitSet passed to the overwriteOption entry, and bit DISPLAYABLE
			// (3) is set in the one passed to the disk-size entry. What those bits mean is decided
			// inside ClassInfo.
			noBitsSet.set(2);
			if (isContainer) {
				attributeList = new ClassInfo[6];
			} else {
				attributeList = new ClassInfo[7];
			}
			attributeList[0] = new ClassInfo("sourceLocation",
				Class.forName("com.novell.application.install.InstallLocation"), null,
				null);
			attributeList[1] = new ClassInfo("destinationLocation",
				Class.forName("com.novell.application.install.InstallLocation"), null,
				null);
			attributeList[2] = new ClassInfo("flags", Class.forName("java.util.BitSet"),
				"PRODUCT,CHANGEABLE,SELECTED,DISPLAYABLE,CHILDREN_INCLUSIVE,LEGACY,"+
				"WANTS_LICENSE_ENVELOPE,DONT_REMOVE",null);
			attributeList[3] = new ClassInfo("overwriteOption",
				Class.forName("java.lang.Integer"),
				"ALWAYS,IF_NOT_PRESENT,IF_NOT_PRESENT_PROMPT,IF_NOT_PRESENT_OR_NOT_LESS," +
				"IF_NOT_PRESENT_OR_NOT_LESS_PROMPT,IF_PRESENT,IF_PRESENT_AND_NOT_LESS," +
				"IF_PRESENT_AND_NOT_LESS_PROMPT,IF_NOT_PRESENT_OR_GREATER,IF_PRESENT_AND_GREATER", // enum values
				noBitsSet);
			attributeList[4] = new ClassInfo("thisNodeDiskSizeInBytes",
				Class.forName("java.lang.Long"), "(in bytes)",
				readOnlyAttribute);
			attributeList[5] = new ClassInfo("thisNodeNumberOfFiles",
				Class.forName("java.lang.Integer"), null,
				null);
			if (!isContainer) {
		    	attributeList[6] = new ClassInfo("parent",
				Class.forName("com.novell.application.install.InstallLocationProxy"),null,null);
		    }
		}
	}
	
	public int getAttrCount() throws java.lang.ClassNotFoundException
	{
		// Attempt to initialize the list of attributes
		checkAndInitAttributeList(isContainer());
		return attributeList.length +
			super.getAttrCount();
	}

	public ClassInfoProxy getAttrItem(int index) throws java.lang.ClassNotFoundException
	{
		checkAndInitAttributeList(isContainer());
		// Indexes run through the superclass attributes first, then this class's list. For
		// example, with 4 inherited entries and 6 local ones, index 5 maps to attributeList[1],
		// and index 10 or higher returns null.
		int count = super.getAttrCount();
		if (index < count) {
			return super.getAttrItem(index);
		} else if (index < count + attributeList.length) {
			return (ClassInfoProxy)attributeList[index - count];
		}
		return null;
	}

	public ClassInfoProxy getAttrItem(String value) throws java.lang.ClassNotFoundException
	{
		checkAndInitAttributeList(isContainer());
		// This class's names are searched before the superclass, so a local name hides an
		// inherited attribute of the same name.
		for (int index = 0; index < attributeList.length; index++) {
			ClassInfo info = attributeList[index];
			if (info.getName().equals(value)) {
				return (ClassInfoProxy)info;
			}
		}
		return super.getAttrItem(value);
	}
	
	public void setAttribute(String name, Object value)
	{
		if (name.equals("sourceLocation")) {
			setSourceLocation((InstallLocationProxy)value);
		} else if (name.equals("destinationLocation")) {
			setDestinationLocation((InstallLocationProxy)value);
		} else if (name.equals("thisNodeDiskSizeInBytes")) {
			setFinalSize(((Long)value).longValue());
		} else if (name.equals("thisNodeNumberOfFiles")) {
			setNumberOfFiles(((Integer)value).intValue());
		} else if (name.equals("flags")) {
			// Truncates the BitSet's long value to int, so only bits 0 to 31 survive. Bit 31
			// (DISPLAYED) becomes the int sign bit.
			flags = (int)ClassInfo.convertBitSetToLong((BitSet)value);
		} else if (name.equals("overwriteOption")) {
			setOverwriteOption(((Integer)value).intValue());
		} else if (name.equals("parent")) {
			parent = (InstallNodeProxy)value;
		} else {
			super.setAttribute(name, value);
		}
	}

	public Object getAttribute(String name)
	{
		Object rc = null;
		if (name.equals("sourceLocation")) {
			rc = sourceLocation;
		} else if (name.equals("destinationLocation")) {
			rc = destinationLocation;
		} else if (name.equals("flags")) {
			// The int flags are widened to long before masking, but 0xFFFFFFFF is the int -1,
			// which widens to all 64 bits set, so the mask leaves the sign-extended value
			// unchanged. Bit 31 (DISPLAYED) therefore also turns on bits 32 to 63 in the returned
			// BitSet.
			rc = ClassInfo.convertLongToBitSet((long)flags & 0xFFFFFFFF);
		} else if (name.equals("overwriteOption")) {
			rc = new Integer(overwriteOption);
		} else if (name.equals("parent")) {
			rc = parent;
		} else if (name.equals("thisNodeDiskSizeInBytes")) {
			rc = new Long(getFinalSize());
		} else if (name.equals("thisNodeNumberOfFiles")) {
			rc = new Integer(getNumberOfFiles());
		} else {
			rc = super.getAttribute(name);
		}
		return rc;
	}

	// ********************************************************************
	// Constructors
	// ********************************************************************

	public InstallNode()
	{
		super();
		// New nodes start selected, hidden, and with selection applying to all children.
		setSelected(true);
		setDisplayable(false);
		setChildrenInclusive(true);
	}

	public void setProfile(Profile profile)
		 throws ProfileException
	{
		super.setProfile(profile);
	}
	
	/**
	 * Hook for subclasses to account for disk space used at the given location.
	 */
	public void addDiskSpace(InstallLocationProxy loc)
		throws ProfileException, InstallException
	{

	}

	/**
	 * Hook for subclasses to release disk space accounted at the given location.
	 */
	public void subDiskSpace(InstallLocationProxy loc)
		throws ProfileException, InstallException
	{

	}

	/**
	 * This callback provides any special processing required to add the  node to the InstallProfile
	 * beyond what the analysis and install processing does. This provide the control  to the
	 * InstallObject without having to override all the analysis code.
	 */
	public int nodeAddCustom(InstallLocationProxy loc)
		throws InstallException
	{
		return 0;
	}

	/**
	 * This callback provides any special processing required to remove  a node from the
	 * InstallProfile beyond what the analysis and install processing does. This provide the
	 * control  to the InstallObject without having to override all the analysis code.
	 */
	public int nodeRemoveCustom(InstallLocationProxy loc)
		throws InstallException
	{
		return 0;
	}

	/**
	 * Gets the descriptive name property.
	 *
	 * @return value of the descriptive name.
	 */
	public String getDescriptiveName()
	{
		return "";
	}

	void throwMethodNotImplemented()
	{
		throw new IllegalStateException(new PropertiesMsgFile().getMessage("InstallNode.MethodNotImplemented"));
	}

	/**
	 * Sets the descriptive name property.
	 *
	 * @param value.
	 */
	public void setDescriptiveName(String value)
	{
		throwMethodNotImplemented();
	}

	/**
	 * Gets the long description.
	 *
	 * @return String.
	 */
	public String getLongDescription()
	{
		return "";
	}

	/**
	 * Gets the date property.
	 *
	 * @return value of the date.
	 */
	public Date getDate() 
	{
		return null;
	}
	

	/**
	 * Sets the date value.
	 *
	 * @param value.
	 */
	public void setDate(Date value)
	{
		throwMethodNotImplemented();
	}


	/**
	 * Gets the ProductID property.
	 *
	 * @return value of product id.
	 */
	public String getProductID() 
	{
		return "";
	}
	
	/**
	 * Sets the product id.
	 *
	 * @param value.
	 */
	public void setProductID(String value)
	{
		throwMethodNotImplemented();
	}


	/**
	 * Sets the long description.
	 *
	 * @param value String.
	 */
	public void setLongDescription(String value)
	{
		throwMethodNotImplemented();
	}

	/**
	 * Gets the source location property.
	 * This is the location of the component on the distribution media.
	 *
	 * @return value of source location
	 */
	public InstallLocationProxy getSourceLocation(boolean inheritFromParent)
	{
		if (sourceLocation != null) {
			return sourceLocation;
		}

		if (!inheritFromParent) return null;

		// Source location is inherited from the first parent in order whose chain supplies one.
		long numOfParents = getParentCnt();
		InstallNodeProxy tempParent;
		InstallLocationProxy tempLocation;
		for (long index = 0; index < numOfParents; index++)
		{
			tempParent = getParent(index);
			tempLocation = tempParent.getSourceLocation(true);
			if(tempLocation != null)
			{
				return tempLocation;
			}
		}
		return null;
	}

	/**
	 * Sets the source location property.
	 * This is the location of the component on the distribution media
	 *
	 * @param value InstallLocationProxy
	 */
	public void setSourceLocation(InstallLocationProxy value)
	{
		sourceLocation = value;
	}
	
	/**
	 * @param inheritFromParent 
	 * @return count is the number of destination locations the object has
	 */
	public int getDestinationLocationCnt(boolean inheritFromParent)
	{
		if (destinationLocation != null) {
			return 1;
		}
		
		if (!inheritFromParent) return 0;
		
 		long numOfParents = getParentCnt();
 		int count = 0;
		
 		for (long index = 0; index < numOfParents; index++) {
 			// Adds up every parent's inherited count, so a node with two parents that each have
 			// one location reports 2.
 			count += getParent(index).getDestinationLocationCnt(true);
 		}
 		return count;
 	}
	
	/** This is method is used to return the product parent of any node */
	public  InstallNode getProductParent()
	{
		// Products and bundles stop the climb. Otherwise only the first parent is followed, up to
		// the node just below the root.
		if (this instanceof InstallProduct || this instanceof InstallBundle)
			return this;
		InstallNodeProxy myParent = getParent(0);
		if (myParent == null || myParent instanceof RootNode)
			return this;
		return ((InstallNode)myParent).getProductParent();
	} 
	/**
	 * Return the number of destination locations this node contains
	 */
	public int getDestinationLocationCnt()
	{
		return getDestinationLocationCnt(true);
	}
	
	/**
	 * Get the destination location properties of the object.
	 * If the property location is not set,
	 * up the parental chain until one is found.
	 * @param index
	 */
	public InstallLocationProxy getDestinationLocation(int index)
		throws InstallException
	{
		if (destinationLocation != null)
		{
			// A node with its own destination location exposes exactly one, so any index other
			// than 0 is rejected. Any inherited locations are hidden.
			if(index == 0)
				return destinationLocation;
			else
			{
				PropertiesMsgFile msgFile = new PropertiesMsgFile();
				String msg = msgFile.getMessage("InstallNode.InvalidDestinationLocation");
				throw new InstallException(msg);
			}

		}

		long numOfParents = getParentCnt();
		InstallNodeProxy tempParent;
		int tempLocationCount = 0;
		int numOfLocations = 0;

		for (long index2 = 0; index2 < numOfParents; index2++)
		{
			tempParent         = getParent(index2);
			tempLocationCount  = tempParent.getDestinationLocationCnt(true);
			// Same cumulative numbering as the private version, but it goes through the parent's
			// overridable methods.
			if(index < (numOfLocations + tempLocationCount))
			{
				// parent has desired location
				return (tempParent.getDestinationLocation(index - numOfLocations));
			}
			numOfLocations += tempLocationCount;
		}
		PropertiesMsgFile msgFile = new PropertiesMsgFile();
		String msg = msgFile.getMessage("InstallNode.InvalidDestinationLocation");
		throw new InstallException(msg);
	}

	/**
	 * Sets the destination location property of this node.
	 * This is the location where the component will be copied to.
	 *
	 * @param value InstallLocationProxy
	 */
	public void setDestinationLocation(InstallLocationProxy value)
	{
		destinationLocation = value;
	}

	/** Set the flags of the node. */
	public void setFlags( int value)
	{
		flags = value;
	}

	/**
	 * This method is used to calculate the cumulative disk size under this node, summed over
	 * all the destination locations in the tree.
	 *
	 * @return value of cumulative disk space in bytes
	 */
	public long getCumulativeDiskSpace()
	{
		long diskSize = 0;
		Vector destLoc = null;
		int[] numFiles = new int[1];

		/** Children initialization */
		initializeVectors();
		/** get all the destination locations */ 
		destLoc = getTreeDestinationLocations();
		
		for(int i = 0; i < destLoc.size(); i++)
		{
			// The same numFiles array is reused for each location and reset after each pass, so
			// the file counts gathered here are discarded; only the byte total is returned.
			diskSize += getSubordinateDiskSpace((InstallLocation)destLoc.elementAt(i), numFiles);
			/** Initialize to zero for the new destination location */
			numFiles[0] = 0;
		}
		return diskSize;
	}

	/**
	 * This method is used to calculate the cumulative disk size for ANY destination location,
	 * under any given node, for the purpose of space validation.
	 * This method passes the call onto getCumulativeDiskSpace(InstallLocation, int[]) with a new file counter.

	 * @return value of the cumulative disk space in bytes
	 */
	public long getCumulativeDiskSpace(InstallLocation loc)
	{
		/** Target node is not selected or target node is not destined to this loc */
		if(!selected() || !isDestinedNode(loc))
			return 0;
		// A fresh one-element counter array is passed because the file count is not returned from
		// this overload.
		return getCumulativeDiskSpace(loc, new int[1]);
	}

	/**
	 * This method is used to calculate the cumulative disk size for ANY destination location,
	 * under any given node, for the purpose of space validation.

	 * @return value of the cumulative disk space in bytes
	 */
	public long getCumulativeDiskSpace(InstallLocation loc, int[] numFiles)
	{
		/** Target node is not selected or target node is not destined to this loc */
		if(!selected() || !isDestinedNode(loc))
			return 0;

		/** Children initialization */
		initializeVectors();
		/** getting the size of the nodes destined to loc */
		if(isValidPath(this, this, loc))
			return getSubordinateDiskSpace(loc, numFiles) + thisNodeDiskSizeInBytes;
		else
			return getSubordinateDiskSpace(loc, numFiles);
	}
	
	/**
	 * This method is used to compute the disk sizes under any given node.
	 * This is a private method that serves both the public methods
	 */
	private long getSubordinateDiskSpace(InstallLocation loc, int[] numFiles)
	{
		return getSizeForThisNode(this, loc, numFiles);
	}

    
	private long getSizeForThisNode(InstallNode node, InstallLocation loc, int[] numFiles) 
	{

		long sizeInBytes	= 0;       
		Vector traverseNodes = new Vector();
		
		WalkTreeStack wts = new WalkTreeStack(1);
		wts.push(node);

		InstallNodeProxy tempNode2, tempNode, lastNode; 
		
		// Iterative depth-first walk over selected children only. traverseNodes records the visit
		// order with each node moved to the end when seen again; getImmediateparent uses that
		// order to find which parent led to the current node.
		while((tempNode2 = wts.pop()) != null)
		{
        	int numOfChild = tempNode2.getSelectedChildCnt();
			tempNode = tempNode2;
			if(traverseNodes.contains(tempNode))
			{
				traverseNodes.removeElement(tempNode);
			}
			traverseNodes.addElement(tempNode);
			lastNode = getImmediateparent(tempNode2 , traverseNodes);
			
			if (numOfChild > 0) 
			{
				// Children are pushed in reverse so they are popped, and therefore sized, in index
				// order. A child is skipped with its whole subtree when loc is not among its tree
				// destinations.
				for(int m = numOfChild; m > 0; m--)
				{
					
        			InstallNodeProxy child = tempNode2.getSelectedChild(m - 1);
					/** This check has been added facilitate single call that gets the total
					* size of all the dest locations. */
					if(((InstallNode)child).isDestinedNode(loc))
					wts.push(child);
				}

				/** Size will be addeed only if the this valid path */
				if(isValidPath(tempNode2, lastNode, loc))
				{
					/** One node should be processed only once */
					if(((InstallNode)tempNode2).processedChild.size() > 0)
					{
						int j = 0;
						for(j = 0; j < ((InstallNode)tempNode2).processedChild.size(); j++)
						{
							if(((InstallLocationProxy)((InstallNode)tempNode2).processedChild.elementAt(j)).equals(loc))
								break;
						}
						if(j < ((InstallNode)tempNode2).processedChild.size())
							continue;
					}	
 					sizeInBytes += ((InstallNode)tempNode2).thisNodeDiskSizeInBytes;
					/** added to get the total number of files */
					if(((InstallNode)tempNode2).thisNodeDiskSizeInBytes > 0)
 						numFiles[0] += ((InstallNode)tempNode2).thisNodeNumberOfFiles;
				}
			}
			/** if there are no selected kids */
			else 
			{
				if(!isValidPath(tempNode2, lastNode, loc))
					continue;
				// Using contains here repeats the equals scan that follows, so a leaf already
				// counted for loc is skipped by the first check.
				if(((InstallNode)tempNode2).processedChild.contains(loc))
					continue;
				/** One node should be processed only once */
				if(((InstallNode)tempNode2).processedChild.size() > 0)
				{
					int j = 0;
					for(j = 0; j < ((InstallNode)tempNode2).processedChild.size(); j++)
					{
						if(((InstallLocationProxy)((InstallNode)tempNode2).processedChild.elementAt(j)).equals(loc))
							break;
					}
					if(j < ((InstallNode)tempNode2).processedChild.size())
						continue;
				}	
				// Leaves are sized through getFinalSize(), which a subclass may override. Interior
				// nodes read the field directly.
				sizeInBytes += ((InstallNode)tempNode2).getFinalSize();
				/** added to get the total number of files */
				if(((InstallNode)tempNode2).getFinalSize() > 0)
					numFiles[0] += ((InstallNode)tempNode2).getNumberOfFiles();
				((InstallNode)tempNode2).processedChild.addElement(loc);
			}			
		}
		return sizeInBytes;        
    }
	
	/**
	 * This method is used to figure out whether the target node is destined to this loc
	 * or not.
	 */
	private boolean isDestinedNode(InstallLocation loc)
	{
		// A null location matches every node, so with null only the selection state filters nodes.
		if(loc == null)
			return true;
		Vector destLocs = getTreeDestinationLocations();
		for(int i = 0; i < destLocs.size(); i++)
		{
			if(((InstallLocation)destLocs.elementAt(i)).equals(loc))
				return true;
		}
		return false;
	}
	
	/**
	 * This method is used to determine whether the disk size (associated with node) should
	 * be added to the destination location (loc) or not.
	 */
	private boolean isValidPath(InstallNodeProxy node, InstallNodeProxy immediate, InstallLocation loc)
	{
		try
		{
			// getDestinationLocationCnt() counts the whole parent chain unless the node has its
			// own destination location, in which case it is 1. The inner check only succeeds when
			// loc is also a destination of the immediate parent. This keeps an inherited location
			// from being charged through a parent that does not go there.
			for(int i = 0; i < ((InstallNode)node).getDestinationLocationCnt(); i++)
	    	{
		    	InstallLocationProxy tempLoc = ((InstallNode)node).getDestinationLocation(i);
				InstallLocationProxy myLoc = ((InstallNode)node).destinationLocation;
		    	/** If instance has destination location set, then it should be used. */
			    if (myLoc != null)
				{
					if (((InstallLocation)myLoc).equals(loc))
					{
						return true;
					}
				}
				else
				{
					if (((InstallLocation)tempLoc).equals(loc))
					{
						for(int j = 0; j < ((InstallNode)immediate).getDestinationLocationCnt(); j++)
						{	
							/** Check if immediate has any destination loc equal to this node
							* If yes, this is valid path. */	
							if(((InstallLocation)((InstallNode)immediate).getDestinationLocation(j)).equals(loc))
							return true;
						}
					}
				}
			}
		}catch(InstallException ex2)
		{
		    Driver.getInstance().abortError(ex2);
		}
		return false;
	}   

	private InstallLocationProxy mygetDestinationLocation(int index)
		throws InstallException
	{
		if (destinationLocation != null)
		{
			if(index == 0)
				return destinationLocation;
			else
			{
				PropertiesMsgFile msgFile = new PropertiesMsgFile();
				String msg = msgFile.getMessage("InstallNode.InvalidDestinationLocation");
				throw new InstallException(msg);
			}

		}

		long numOfParents = getParentCnt();
		InstallNodeProxy tempParent;
		int tempLocationCount = 0;
		int numOfLocations = 0;

		for (long index2 = 0; index2 < numOfParents; index2++)
		{
			tempParent         = getParent(index2);
			// A private copy of the public location lookups. It recurses through parents by
			// casting them to InstallNode and calling the private versions, so subclass overrides
			// of getDestinationLocation and getDestinationLocationCnt are bypassed during tree
			// analysis.
			tempLocationCount  = ((InstallNode)tempParent).mygetDestinationLocationCnt(true);
			// Locations are numbered across parents in order. For example, with parents holding 2
			// and 3 locations, index 3 maps to the second parent's index 1.
			if(index < (numOfLocations + tempLocationCount))
			{
				// parent has desired location
				return (((InstallNode)tempParent).mygetDestinationLocation(index - numOfLocations));
			}
			numOfLocations += tempLocationCount;
		}
		PropertiesMsgFile msgFile = new PropertiesMsgFile();
		String msg = msgFile.getMessage("InstallNode.InvalidDestinationLocation");
		throw new InstallException(msg);
	}
	
	private int mygetDestinationLocationCnt(boolean inheritFromParent)
 	{
	 	/** Node has destination location set, that should be used and the 
	 	* parent list should be ignored. */
 		if (destinationLocation != null) {
 			return 1;
 		}
 		
 		if (!inheritFromParent) return 0;
 		
 		long numOfParents = getParentCnt();
		int count = 0;
		
 		for (long index = 0; index < numOfParents; index++) {
 			count += ((InstallNode)getParent(index)).mygetDestinationLocationCnt(true);
 		}
 		return count;
 	}
	
	/**
	 * Checks whether loc is a valid destination for node. A node without its own
	 * destination location is valid only for locations already collected in vec.
	 */

	private boolean isValidPath(InstallNodeProxy node, InstallNodeProxy otherNode, InstallLocation loc, Vector vec)
	{
		InstallNode myNode = (InstallNode) node;
		// A node without its own destination only inherits locations, so it is valid only when loc
		// has already been collected from higher in the tree. A node with its own location uses
		// the full path check.
		if(myNode.destinationLocation == null)
			return vec.contains(loc);
		else
			return isValidPath(node, otherNode, loc);
	}
	
	private InstallNodeProxy getImmediateparent(InstallNodeProxy node, Vector vector)
	{
		InstallNodeProxy result = null;
		// For the first node walked, the node itself is returned as its own parent. For any other
		// node, the nearest earlier entry that is one of its parents is returned, or null if there
		// is none.
		if((InstallNodeProxy)vector.firstElement() == node)
			return node;
		int i = vector.indexOf(node) - 1;
		for(; i >= 0; i--)
		{
			InstallNodeProxy temp = (InstallNodeProxy)vector.elementAt(i);
			for(int j = 0; j < node.getParentCnt(); j++)
			{
				if(node.getParent(j) == temp)
				{
					result = node.getParent(j);
					return result;
				}
			}
		}
		return result;	
		
	}

	/** To initialized tree */
	private void initializeVectors()
	{
		for (int i = 0; i < getChildCnt(); i++ )
		{
			((InstallNode)getChild(i)).initializeVectors();
		}
		if(this.processedChild.size() > 0)
				this.processedChild.removeAllElements(); 
	}

	/** This method is used to set final size of the node, the amount of files that would finally
	 * take that if it is decided to ipAdd */
	
	public void setFinalSize(long size)
	{
		thisNodeDiskSizeInBytes = size;
	}

	/** This method is used to get final size of the node, the amount of files that would finally
	 * take if it is decided to ipAdd */

	public long getFinalSize()
	{
		return thisNodeDiskSizeInBytes;
	}

	/** This method is used to get number of files possible when the node is added */
	public int getNumberOfFiles()
	{
		return thisNodeNumberOfFiles;
	}

	/** This method is used to set the number of files the node will add */
	public void setNumberOfFiles(int numFiles)
	{
		thisNodeNumberOfFiles = numFiles;
	}
	
	/** This method is used to get number of destination locations under the tree, under the node*/
	public int getTreeDestinationLocationsCnt()
	{
		Vector destLocs = getTreeDestinationLocations();
		return destLocs.size();
	}

	/** This method is used to get all the destination locations under the tree, under the node*/
	public Vector getTreeDestinationLocations()
	{
		Vector traverseVec = new Vector();
		Vector destLocs = new Vector();

		try
		{
			// Seeds the result with this node's own (or inherited) locations. Children with no
			// location of their own can only contribute locations already present here.
			int cnt = mygetDestinationLocationCnt(true);
			for(int j = 0; j < cnt; j++)
			{
				destLocs.addElement(mygetDestinationLocation(j));
			}
		
			/** Select all the selectedChild nodes */
			WalkTreeStack wts = new WalkTreeStack(1);
			InstallLocationProxy tempLocation;
			InstallNodeProxy tempNode =null, tempNode2 = null, lastNode;
			wts.push(this);
			while((tempNode2 = wts.pop()) != null)
			{
				int numOfChild = tempNode2.getSelectedChildCnt();
				tempNode = tempNode2;
				if(traverseVec.contains(tempNode))
				{
					traverseVec.removeElement(tempNode);
				}
				traverseVec.addElement(tempNode);
				
				if (numOfChild > 0) 
				{
					for (int i = numOfChild; i > 0; i--) 
					{
		                InstallNodeProxy returnNode = tempNode2.getSelectedChild(i - 1);
						cnt = ((InstallNode)returnNode).mygetDestinationLocationCnt(true);
						
						/** Add all the destination locations corresponding the child that we found
						* but make sure that they are valid also and add them to the count. */
						for(int k = 0; k < cnt; k++)
						{	
		                    tempLocation = ((InstallNode)returnNode).mygetDestinationLocation(k);
							/** Make sure that the location has not been added 
							*earlier or no need to check, add anyway. */
							if(isValidPath(returnNode, tempNode2, (InstallLocation)tempLocation , destLocs))
							{
								/** This is to make sure that if same destination node is 
								* encountered twice, it should not be traversed twice. */
								if(!destLocs.contains(tempLocation))
								{
									destLocs.addElement(tempLocation);
								}
							}
						}
						wts.push(returnNode);
					}					
				}
				else
				{
					lastNode = getImmediateparent(tempNode2 , traverseVec);
					/** Add all the destination locations corresponding the child that we found
					* but make sure that they are valid also and add them to the count. */
					for(int k = 0; k < ((InstallNode)tempNode2).mygetDestinationLocationCnt(true); k++)
					{	
	                    tempLocation = ((InstallNode)tempNode2).mygetDestinationLocation(k);
						/** Make sure that the link is valid or no need to check, add
						*anyway. If it is not valid don't add. */
						if(isValidPath(tempNode2, lastNode, (InstallLocation)tempLocation , destLocs))
						{
							/** This is to make sure that if same destination node is encountered twice.
							* it should not be traversed twice. */
							if(!destLocs.contains(tempLocation))
							{
								destLocs.addElement(tempLocation);
							}
						}
					}
				}
			}				
			
		}catch(InstallException ie)
		{
			ie.printStackTrace();
		}
		/** Return all the destination locations in tree */
		return destLocs;
    }
	
	
	/**
	 * Sets the cumulative disk space for the actual files, bundles and
	 * the filegroups represented by this object.
	 *
	 * @param value long
	 */
	public void setCumulativeDiskSpace(long value)
	{
        throwMethodNotImplemented();
	}

	/**
	 * Gets the overwrite option for this object.
	 *
	 * @return int
	 */
	public int getOverwriteOption()
	{
		return overwriteOption;
	}

	/**
	 * Sets the overwrite option for this object.
	 *
	 * @param value int
	 */
	public void setOverwriteOption( int value)
	{
		overwriteOption = value;
	}


	/**
	 * Gets the bitmapFileName for this object
	 *
	 * @return String
	 */
	public String getBitmapFileName()
	{
		return "";
	}

	/**
	 * Sets the bitmapFileName for this object
	 *
	 * @param value String
	 */
	public void setBitmapFileName(String value)
	{
		throwMethodNotImplemented();
	}

	/**
	 * Gets the license property of the installObject.
	 *
	 * @return the license.
	 */
	public ProductLicenseProxy getLicense()
	{
		return null;
	}

	/**
	 * Sets the license value.
	 *
	 * @param value ProductLicense.
	 */
	public void setLicense( ProductLicenseProxy value )
	{
		throwMethodNotImplemented();
	}

	/**
	 * Gets the ad property of the installObject.
	 *
	 * @return value of the ad.
	 */
	public Ad getAd()
	{
		return null;
	}

	/**
	 * Sets the ad value.
	 *
	 * @param value.
	 */
	public void setAd(Ad value)
	{
		throwMethodNotImplemented();
	}
	
	/**
	 * Returns whether this Object is a bundle.
	 *
	 * @return	true if the bundle flag is set and false otherwise.
	 */
	public boolean isBundle()
	{
		return (flags & BUNDLE_MASK) != 0;
	}

	public void setBundle()
	{
		flags |= BUNDLE_MASK;
	}

	/**
	 * Returns whether this Object is a module.
	 *
	 * @return	true if the module flag is set and false otherwise.
	 */
	public boolean isModule()
	{
		return (flags & MODULE_MASK) != 0;
	}

	public void setModule()
	{
		flags |= MODULE_MASK;
	}

	/**
	 * Returns whether this Object is a file group.
	 *
	 * @return	true if the file group flag is set and false otherwise.
	 */
	public boolean isFileGroup()
	{
		return (flags & FILEGROUP_MASK) != 0;
	}

	public void setFileGroup()
	{
		flags |= FILEGROUP_MASK;
	}

	/**
	 * Returns whether this Object is a file.
	 *
	 * @return	true if the file flag is set and false otherwise.
	 */
	public boolean isFile()
	{
		return (flags & FILE_MASK) != 0;
	}

	public void setFile()
	{
		flags |= FILE_MASK;
	}

	public void setProduct()
	{
		flags |= PRODUCT_MASK;
	}

	public void unSetProduct()
	{
		flags &= ~PRODUCT_MASK;
	}

	/**
	 * Returns whether this Object is a product.
	 *
	 * @return	true if the product flag is set and false otherwise.
	 */
	public boolean isProduct()
	{
		return (flags & PRODUCT_MASK) != 0;
	}

	public void setChangeable( boolean value)
	{
		if(value)
			flags |= CHANGEABLE_MASK;
		else
			flags &= ~CHANGEABLE_MASK;
	}

	public boolean changeable()
	{
		return (flags & CHANGEABLE_MASK) != 0;
	}

	public void setSelected( boolean value)
	{
		setSelected(value, null);
	}

	public void setSelected( boolean value, InstallLocationProxy destLoc)
	{
		if(destLoc == null)
		{
			if(value)
				flags |= SELECTED_MASK;
			else
				flags &= ~SELECTED_MASK;
		}
		else
		{
			// findLocationIndex returns 0 when the location is not found, so an unknown location
			// reads and writes slot 0 of the per-location data.
			int index = findLocationIndex(destLoc);
			if(tmd == null)
			{
				// TreeModifyData is sized by the location count when it is first created.
				// Locations added later are not reflected in its size.
				tmd = new TreeModifyData(getDestinationLocationCnt(true));
			}
			tmd.setSelected(value, index);
		}
	}
	
	public boolean selected()
	{
		return selected(null);
	}

	public boolean selected(InstallLocationProxy myLocation)
	{
	   	// Per-location selection defaults to true until a state has been saved for that slot. It
	   	// does not fall back to the global SELECTED flag.
	   	boolean selectStatus = true;
	   	if(myLocation == null)
	   		selectStatus = (flags & SELECTED_MASK) != 0;
	   	else
	   	{
	   		int index = findLocationIndex(myLocation);
	   		if(tmd == null)
			{
				tmd = new TreeModifyData(getDestinationLocationCnt(true));
			}
			// A slot with no saved state keeps the default of true.
			if ( tmd.selectedSaved(index) )
			{
		 		// Repeats the creation step above, so tmd is never null at this point.
		 		if(tmd == null)
				{
					tmd = new TreeModifyData(getDestinationLocationCnt(true));
				}
				selectStatus = tmd.getSelected(index);
	   		}
	   	}
	    return selectStatus;
	}

	public void setDisplayable( boolean value)
	{
		if(value)
			flags |= DISPLAYABLE_MASK;
		else
			flags &= ~DISPLAYABLE_MASK;
	}

	/* used so that Install Object that are displayable, can return to caller, allows the caller
	   to not have to replicate the displayable flag functionality */
	public boolean displayable()
	{
	   return (flags & DISPLAYABLE_MASK) != 0;
	}

	public  void setChildrenInclusive( boolean value)
	{
		if(value)
			flags |= CHILDREN_INCLUSIVE_MASK;
		else
			flags &= ~CHILDREN_INCLUSIVE_MASK;
	}


	public boolean childrenInclusive()
	{
		return (flags & CHILDREN_INCLUSIVE_MASK) != 0;
	}

	public void setInstall( boolean install, InstallLocationProxy loc)
	{
		if (loc != null)
		{
	   		int index = findLocationIndex(loc);
	   		if(tmd == null)
			{
				tmd = new TreeModifyData(getDestinationLocationCnt(true));
			}
			tmd.setInstall(install, index);
		} else
		{
			/**need to maintain loc=null case if null location is passed */
			installFlag = install;
		}
	}

	public void checkAndSetInstallFlag(boolean install, InstallLocationProxy loc)
	  throws ProfileException, InstallException 
    {
	  	/** If there is a install decision, then don't change it.*/
	   	if (!haveInstallDecision(loc))
 		{
         	setInstallFlag(install, loc);
    	}
	}

	public void setInstallFlag(boolean install, InstallLocationProxy loc)
	{
		if(install)
		{
			try
			{
				// Disk space is charged only when a node is set to install. Setting false releases
				// nothing; subDiskSpace is never called from here.
				addDiskSpace(loc);
			}catch(Exception e)
			{
                // failures while accounting disk space are ignored
			}
		}
		setInstall(install, loc);
	}

	public boolean needLegacySet(InstallLocationProxy loc)
	{
		boolean needLegacySet = false;
		if(loc != null)
		{
	   		int index = findLocationIndex(loc);
			if(tmd == null)
			{
				tmd = new TreeModifyData(getDestinationLocationCnt(true));
			}
			needLegacySet = tmd.getNeedLegacy(index);
		}
		return needLegacySet;
	}

	public boolean installFlag(InstallLocationProxy loc)
	{
		if(loc != null)
		{
	   		int index = findLocationIndex(loc);
			if(tmd == null)
			{
				tmd = new TreeModifyData(getDestinationLocationCnt(true));
			}
			return tmd.getInstall(index);
		}
		else
		{
			// With a null location, the single installFlag field is used instead of the
			// per-location data.
			return installFlag;
		}
	}

	public void setInstalled(InstallLocationProxy loc)
	{
		if(loc != null)
		{
	   		int index = findLocationIndex(loc);
			if(tmd == null)
			{
				tmd = new TreeModifyData(getDestinationLocationCnt(true));
			}
			tmd.setInstalled(index);
		}
	}

	public boolean installed(InstallLocationProxy loc)
	{
		boolean retBool = false;
		if(loc != null)
		{
			int index = findLocationIndex(loc);
			if(tmd == null)
			{
				tmd = new TreeModifyData(getDestinationLocationCnt(true));
			}
			retBool = tmd.getInstalled(index);
		}
		return retBool;
	}

	public boolean displayed()
	{
		return (flags & DISPLAYED_MASK) != 0;
	}

	public void setDisplayedFlag( boolean value)
	{
		if(value)
			flags |= DISPLAYED_MASK;
		else
			flags &= ~DISPLAYED_MASK;
	}

	/**
	 * Returns true if the node is legacy.
	 * Legacy components would not be de-installed.
	 * @return boolean
	 */
	public boolean legacy()
	{
		return (flags & LEGACY_MASK) != 0;
	}

	/**
	 * Sets the legacy status of the node.
	 * Legacy components would not be de-installed.
	 * @param value boolean
	 */
	public void setLegacy(boolean value)
	{
		setLegacy(value, null);
	}
	
	public void setLegacy(boolean value, InstallLocationProxy loc)
	{
		if(loc == null)
		{
			if(value)
				flags |= LEGACY_MASK;
			else
				flags &= ~LEGACY_MASK;
		}
		else
		{
			if(tmd == null)
			{
				tmd = new TreeModifyData(getDestinationLocationCnt(true));
			}
			tmd.setLegacy(value, findLocationIndex(loc));
		}
	}


	public boolean wantsLicenseEnvelope()
	{
		return (flags & WANTS_LICENSE_ENVELOPE_MASK) != 0;
	}


	public boolean dontRemove()
	{
		return (flags & DONT_REMOVE_MASK) != 0;
	}
	public void setDontRemove( boolean value)
	{
		if(value)
			flags |= DONT_REMOVE_MASK;
		else
			flags &= ~DONT_REMOVE_MASK;
	}

	private void setBeenHere(boolean value)
	{
		if(value)
			flags |= BEEN_HERE_MASK;
		else
			flags &= ~BEEN_HERE_MASK;
	}

	private boolean beenHere()
	{
		return (flags & BEEN_HERE_MASK) != 0;
	}
	private void updateParentCumulative(long sizeInBytes)
	{
		long numOfParents = getParentCnt();
		for(long index = 0; index < numOfParents; index++)
		{
			// Each iteration overwrites the parent field with the current parent, so after the
			// loop parent holds the last one visited.
			parent = getParent(index);
			// Multiplies the cumulative size and file count by sizeInBytes, so ADD (1) propagates
			// this node's totals upward and SUB (-1) propagates their negation. The file count is
			// cast to int before multiplying, so only the sign of the multiplier survives for
			// counts.
			getParent(index).updateCumulative(sizeInBytes * getCumulativeDiskSpace(), 
			                             (int)sizeInBytes * getNumberOfFiles());
		}
	}

	public void updateCumulative(long sizeInBytes, int numberOfFiles)
	{
		// setCumulativeDiskSpace always throws IllegalStateException in this class, so on a plain
		// InstallNode this call fails before the file count or any parent is updated; subclasses
		// must override it for the propagation to run.
		setCumulativeDiskSpace(getCumulativeDiskSpace() + sizeInBytes);
		setNumberOfFiles(getNumberOfFiles() + numberOfFiles);
		
		long numOfParents = getParentCnt();
		for(long index = 0; index < numOfParents; index++)
		{
			parent = getParent(index);
			getParent(index).updateCumulative(sizeInBytes, numberOfFiles);
		}
	}

	public boolean nodeSelected()
	{
		boolean retValue = false;
		if (selected())
		{
			long parentCnt = getParentCnt();
			if (parentCnt == 0)
			{
				retValue = true;
			}

			for (long index = 0; index < parentCnt; index++)
			{
				// This loop also reassigns the parent field as a side effect. A node with no
				// parents counts as selected when its own flag is set.
				parent = getParent(index);
				if (parent.nodeSelected())
				{
					retValue = true;
					break;
				}
			}
		}
		return retValue;
	}

	public void select()
	{
		select(true);
	}

	public void unSelect()
	{
		select(false);
	}

	public void select(boolean status)
	{
		if(status)
		{	if (!selected())
			{
				setSelected(true);
			}
		}
		else
		{
			if (selected())
			{
				setSelected(false);
			}
		}
	}

	/**
	 * Returning true if the relationship is a Valid Relationship of the proper
	 * types.  Only the two parent objects will be sent in as a parameter since
	 * only parents know what objects they can be related to.
	 */
	protected boolean dbValidRelationship(
				InstallNodeProxy parentIo, InstallNodeProxy childIo)
	{
		return true;
	}

	protected boolean dbValidParent(InstallNodeProxy parentIo)
	{
		return dbValidRelationship(parentIo, this);
	}

	protected boolean dbValidChild(InstallNodeProxy childIo)
	{
		return dbValidRelationship(this, childIo);
	}

	/**
	 * Adds a relationship between a parent and child.  The relationship
	 * will be stored in the passed in parent (and not the objects themselves)
	 * secondary objects should never be added unless the parent object has
	 * been stored in a container (like a Profile) that has locked the object.
	 */

	public void addRelationship( InstallNodeProxy parentIo,
					 InstallNodeProxy childIo, NNLProxy linkObj)
		throws ProfileException
	{
		if (parentIo.isContainer()) {
			parentIo.addRelationship(parentIo, childIo, linkObj);
		} else {
			throwMethodNotImplemented();
		}
	}

	public void removeRelationship(
				 InstallNodeProxy parentIo, InstallNodeProxy childIo)
			throws ProfileException
	{
		if (parentIo.isContainer()) {
			parentIo.removeRelationship(parentIo, childIo);
		} else {
			throwMethodNotImplemented();
		}
	}

	/**
	 * Adds a child to this object.  Used with outlines and will only store the
	 * link in the main object
	 */

	public void addChild(InstallNodeProxy ioObj)
		throws ProfileException
	{
		addRelationship(this, ioObj, null);
	}

	/**
	 * Removes a child from this object.
	 */
	public void removeChild(InstallNodeProxy ioObj)
		throws ProfileException
	{
		removeRelationship(this, ioObj);
	}

	/**
	 * Adds a parent to this object.  Used with outlines and will only store the
	 * link in the main object
	 */
	public void addParent(InstallNodeProxy parent)
		throws ProfileException
	{
		addRelationship(parent, this, null);
	}


	/**
	 * Adds a parent to this object.  Used with outlines and will only store the
	 * link in the main object
	 */
	public void addParentWithLink(InstallNodeProxy parentIo, NNLProxy nnlObj)
		throws ProfileException
	{
		addRelationship(parentIo, this, nnlObj);
	}

	/**
	 * Removes the parent to this object.  Used with outlines and will only store
	 * the link in the main object
	 */
	public void removeParent(InstallNodeProxy parent)
		throws ProfileException
	{
		removeRelationship(parent, this);
	}

	/**
	 * Returns the number of child relationships that the parent has We don't
	 * pass in an outline because the parent exists in one outline and only one!
	 */

	public long getChildCnt()
	{
		return 0;
	}

	public InstallNodeProxy getDisplayableChild(long index)
	{
		throwMethodNotImplemented();
		return null;
	}

	public InstallNodeProxy getChild(long index)
	{
		throwMethodNotImplemented();
		return null;
	}

	/**
	 * Returns the link object to the child at the given index.
	 */
	public NNLProxy getChildNNL(long index)
	{
		return null;
	}

	/**
	 * Returns the number of child relationships of the given type.
	 */

	public int getAChildCnt(int type)
	{
		return 0;
	}

	public InstallNodeProxy getAChild(int index, int type)
	{
		throwMethodNotImplemented();
		return null;
	}

	public int getSelectedChildCnt()
	{
		return getAChildCnt(TYPE_SELECTED);
	}

	public InstallNodeProxy getSelectedChild(int index)
	{
		return getAChild(index, TYPE_SELECTED);
	}
	
	public int getDisplayableChildCnt()
	{
		return getAChildCnt(TYPE_DISPLAYABLE);
	}

	public InstallNodeProxy getDisplayableChild(int index)
	{
		return getAChild(index, TYPE_DISPLAYABLE);
	}
	/**
	 * Used to find if this object has any of the relationships
	 * where a customer can change the behavior or the number of files
	 * installed associated with this installation description.
	 */
	 
	public boolean hasChangeableChildren()
	{
		return(false);
	}

	/**
	 * Returns the number of parent relationships that this node has.
	 */

	public long getParentCnt()
	{
		return (parent != null ? 1 : 0);
	}

	public InstallNodeProxy getParent(long index)
	{
		if (parent != null) {
			return parent;
		}
		return null;
	}

	/**
	 * Returns the link object to the parent at the given index.
	 */

	public NNLProxy getParentNNL(long index)
	{
		return null;
	}


	/**
	 * Returns the link object to the given parent.
	 */

	public NNLProxy getParentNNL(InstallNodeProxy parentIo)
	{
		return null;
	}
	
	public InstallNodeProxy getParent()
	{
		if (isContainer())
		{
			System.out.println("This is an InstallContainer!!!  Use getParent()");
			return null;
		}
		return parent;
	}
	
	public void setParentVariable(InstallNodeProxy parent)
	{		
		this.parent = parent;
	}	

	public void setParent(InstallNodeProxy parent)
	{
		if (isContainer())
		{
			System.out.println("This is an InstallContainer!!!  Use addParent()");
			return;
		}
		try
		{
			addParent(parent);
		}
		catch (ProfileException pe)
		{
			pe.printStackTrace();
		}
	}
	
	/**
	 * Returns the number of filters associated with this node.
	 */

	public long getFilterCnt()
	{
		return 0;
	}

	/**
	 * Gets the NFL used to connect node to filter at the index passed in
	 *
	 */
	 
	public NFL getNFL(long index)
	{
		throwMethodNotImplemented();
		return null;
	}

	/**
	 * Gets the nth instance of a filter object associated with this node.
	 * This can be a filter directly used for evaluation or a filter that
	 * has only been used to display its settings.
	 */
	 
	public Filter getFilter(long index)
	{
		throwMethodNotImplemented();
		return null;
	}

	/**
	 * Adds a filter to the node's filter list.
	 */

	public void addFilterEvaluateLink(Filter filter, FilterItem filterItem,
										boolean evaluate, boolean processOnce,
										boolean displayOnly)
		throws InstallException
	{
		throwMethodNotImplemented();
	}


	/**
	 * Adds a filter to the node's filter list.
	 */

	public void addFilterWithLink(Filter filter, NFL nflObj)
	{
		throwMethodNotImplemented();
	}

	/**
	 * Adds a filter to the node's filter list.
	 */
	public void addFilterDisplayLink(Filter filter)
	{
		throwMethodNotImplemented();
	}

	public boolean hasDisplayableChildren()
	{
		return false;
	}

	/**
     * Logs an error if the node has no source location or no destination location.
	 */
	protected boolean checkForLocations(InstallLog log)
	{
		boolean retValue = true;
		PropertiesMsgFile msgFile = null;
		
		if(getSourceLocation(true) == null)
		{
			msgFile = new PropertiesMsgFile();
			Object[] args = new Object[] { getIDName(), this.getClass().getName() };
			String errMsg = msgFile.getMessage("InstallNode.NoSourceLocation", args);
			log.writeLogFile(this, 1, 4, 3, errMsg);
			retValue = false;
		}

		if(getDestinationLocationCnt(true) == 0)
		{
			msgFile = new PropertiesMsgFile();
			Object[] args = new Object[] { getIDName(), this.getClass().getName() };
			String errMsg = msgFile.getMessage("InstallNode.NoDestinationLocation", args);
			log.writeLogFile(this, 1, 4, 3, errMsg);
			retValue = false;
		}

		return retValue;
	}

	
	/**
	 * Validates the node and logs any problems found.
	 */
	public boolean dbValidate(InstallLog log)
	{
		boolean retValue = super.dbValidate(log);

		PropertiesMsgFile msgFile = null;
		if(this.getClass().getName().equals("com.novell.application.install.InstallNode"))
		{
			msgFile = new PropertiesMsgFile();
			Object[] args = new Object[] { getIDName() };
			String errStr = msgFile.getMessage("InstallNode.DontInstantiateNode", args);
			log.writeLogFile(this, 1, 4, 3, errStr);
			retValue = false;
		}

		// all inherited source locations must point to the same path
		if(sourceLocation == null)
		{
			InstallLocationProxy inheritedLoc = null;
			long numOfParents = getParentCnt();
			for (long index = 0; index < numOfParents; index++)
			{
				InstallLocationProxy tempLocation = getParent(index).getSourceLocation(true);
				if (tempLocation != null)
				{
					if (inheritedLoc != null)
					{
						String path = tempLocation.getPath();
						if (path == null)
							path = "";
						String inheritedPath = inheritedLoc.getPath();
						if (inheritedPath == null)
							inheritedPath = "";
						// Inherited source paths are compared case-insensitively, with a null path
						// treated as empty.
						if (!path.equalsIgnoreCase(inheritedPath))
						{
							log.writeLogFile(this, 4, 3,
								"The source location is not unique. There should be only one inherited source location for a node.");
							retValue = false;
						}
					}
					inheritedLoc = tempLocation;
				}
			}
		}

		// Only nodes that carry a size need a destination location.
		if(thisNodeDiskSizeInBytes > 0 && destinationLocation == null && getDestinationLocationCnt() == 0)
		{
			msgFile = new PropertiesMsgFile();
			Object[] args = new Object[] { getIDName(), this.getClass().getName() };
			String errStr = msgFile.getMessage("InstallNode.NoDestinationLocation", args);
			log.writeLogFile(this, 1, 4, 3, errStr);
			retValue = false;
		}

	   	if(legacy())
	   	{
			msgFile = new PropertiesMsgFile();
			Object[] args = new Object[] { getIDName(), this.getClass().getName() };
			String errStr = msgFile.getMessage("InstallNode.LegacyShouldNotBeSet", args);
			log.writeLogFile(this, 1, 4, 1, errStr);
	   	}
  		return (retValue);
	}

	/**
	 * Clears the locations of the node before removing it.
	 */
	 
	public boolean dbRemove(InstallLog log)
	{
		setSourceLocation(null);
		setDestinationLocation(null);

		return super.dbRemove(log);
	}


   /**
	 * Runs the pre-selection analysis for this node.
	 */
	public boolean nodeAnalyze()
	{
		return(preSelectionAnalyze());
	}
              
	/**
     * Updates any filters that may have changed for this node.
     */
	 
	public boolean evaluateFilters()
	{
		return true;
	}
       
	/**
	 * Validates the nodes current selection state through validateSelectionState().
     */
	 
	public boolean nodeValidateSelectionState(boolean selected, boolean auto)
	{		
		return (validateSelectionState(selected, auto));
	}

	public boolean nodeFileCopyComplete()
	{
		ResponseFile responseFile = Driver.getInstance().getResponseFile();
		
		// refresh the Selected Nodes section of the response file only once
		if(isFirstInterviewComplete)
		{
			responseFile.deleteSection("Selected Nodes",false);
			responseFile.putString("Selected Nodes","prompt", "true");
			isFirstInterviewComplete = false;
		}		
		if(!(this instanceof RootNodeProxy))
			saveSelectedChildrenStatus(responseFile);

		if(getDestinationLocationCnt(false) > 0)
		{
			try{
				InstallLocationProxy loc = getDestinationLocation(0);
				loc.saveSettingsToResponseFile();
			}catch(InstallException ee){}

		}

		return(fileCopyComplete());
	}

	/**
	 * Called after the files have been copied; returns true by default.
	 */
	public boolean fileCopyComplete()
	{
		return true;
	}
	
	public boolean nodePreCopyValidate(int pass, PanelManager pm)
		throws InstallException, ProfileException
	{
		boolean retVal = false;
		int numPasses = 1;
		switch(pass)
		{
			case 1:
				try	{
					registerDestLocationPanels(pm);
				} catch (Exception e) {
				}
				registerFilterPanels(pm);
				registerChoicePanel(pm);
				retVal = true;
				break;
			default:
				break;
		}
		return retVal;
	}
	
	public boolean preCopyValidate(int pass, PanelManager pm)
		throws InstallException, ProfileException
	{
		boolean retVal = false;
		return retVal;
	}
		
	public boolean registerAllPanels(int pass, PanelManager pm)
		throws InstallException, ProfileException
	{
		boolean retVal = false;
		int numPasses = 1;
		switch(pass)
		{
			case 1:
				Driver.getInstance().doLicenses();
				retVal = true;
				break;
			default:
				break;
		}
		return retVal;
	}
	
	public void registerChoicePanel(PanelManager pm)
	{
		// Without a choice screen, in silent mode or once displayed, only validate the children
		if( !this.hasChoiceScreen() || ToolKit.getDefaultToolKit().isSilentInstall() || displayed() )
		{
			boolean nodesValid = true;
			processNodeChildren();
			
			int i, cnt = getDisplayableChildCnt();
			for(i = 0; i < cnt; i++)
			{
				InstallNodeProxy tempChild = getDisplayableChild(i);
						
				if(!((InstallNode)tempChild).nodeValidateSelectionState(tempChild.selected(), false) && nodesValid)
					nodesValid = false;
				if(ToolKit.getDefaultToolKit().isSilentInstall() && !nodesValid)
				{
					PropertiesMsgFile msgFile = new PropertiesMsgFile();
					InstallException ie = new InstallException(msgFile.getMessage("InstallNode.ProductNotInstalled"));
					ToolKit.getDefaultToolKit().abortError(ie);
				}
			} // end for loop
			return;
		}

		choicePanel = new ChoicePanel(this);
		choicePanel.initialize();
		pm.addPanel(getIDName(),choicePanel);
	}

	public void processNodeChildren()
	{
		InstallNodeProxy tempNode;
		long numOfChildren = getChildCnt(), index;
		for(index = 0; index < numOfChildren; index++)
		{
			tempNode = getChild(index);
			if(tempNode != null)
			{
				tempNode.nodeInitialize(false);
				tempNode.evaluateFilters();
				tempNode.nodeAnalyze();
			}
			else
			{
				// Stops at the first null child; children after it are not initialized.
				break;
			}	
		}
	}	
	
	public ChoicePanel getChoicePanel()
	{
		return choicePanel;
	}

	public boolean registerSettingsPanels(int pass, PanelManager pm)
	{
		boolean retVal = false;
		int numPasses = 1;
		switch(pass)
		{
			case 1:
				retVal = true;
				registerSettingsPanels(pm);
				break;
			default:
				break;
		}
		return retVal;
	}
	
	public void registerSettingsPanels(PanelManager pm)
	{ 
	}

	public void registerFilterPanels(PanelManager pm)
	{ 
	}
	
	public void registerLicensePanels(PanelManager pm)
	{ 
	}

	public void registerDestLocationPanels(PanelManager pm)
		throws InstallException
	{
		/** Need to add ALL panels for each DestinationLocation */
		for (int index = 0, count = getDestinationLocationCnt(false); index < count; index++)
		{	
			getDestinationLocation(index).registerPanels(pm, getIDName());
		}
	}


	public void nodeInitialize(boolean firstTime)
	{
		initializeProfileData();
		// A value of true runs initialize() directly, while false goes through firstInitialize().
		// Both reach initialize() unless overridden.
		if(firstTime == true)
		{
	   		initialize();
		}
		else
		{
			firstInitialize();
		}
	}
	
	private void initializeProfileData()
	{
		// Response-file data is set up only once per node, whichever path calls first.
		if (nodeInitilized)
		{
			return;
		}
		else
		{
			nodeInitilized = true;
		}
		
		long filterCnt = getFilterCnt();
		for (long index = 0; index < filterCnt; index++)
		{
			getFilter(index).initResponseFile();
		}
		try {
			if(getDestinationLocationCnt(false) > 0){
				InstallLocationProxy loc =  getDestinationLocation(0);
				if (loc != null)
				{
					loc.initResponseFile();
				}
			}
		}catch(InstallException ie){
			ie.printStackTrace();
		}
		InstallLocationProxy loc = getSourceLocation(false);
		if (loc != null)
		{
			loc.initResponseFile();
		}
	}

	private void saveSelectedChildrenStatus(ResponseFile responseFile)
	{
		// Shares the BEEN_HERE bit with checkForLoop but never clears it, so each node writes its
		// line at most once per run.
		if(beenHere())
			return;
		
		long childCnt = getChildCnt();
		if(childCnt != 0)
		{
			StringBuffer responseFileBuffer = new StringBuffer("");
			long numNodes = 0, index = 0, count = 0;
			NNLProxy nnl = null;
			for(; index < childCnt; index++)
			{
				// Children with no link or a skipped link are counted in numNodes. "NONE" is
				// written only when every child was eligible and none was selected.
				if((nnl = getChildNNL(index)) != null && !nnl.skipProcessing())
				{
					InstallNodeProxy tempNode = getChild(index);
			
					if(tempNode.selected())
					{
						if(count++ != 0)
							responseFileBuffer.append(",");
						responseFileBuffer.append(tempNode.getIDName());
					}
				}
				else
				{
					++numNodes;
				}
			}
			if(numNodes == 0 && count == 0)
			{
				responseFile.putString("Selected Nodes", getIDName(), "NONE");
			}
			else
			{
				if(count > 0)
				{
					responseFile.putString("Selected Nodes", getIDName(), responseFileBuffer.toString());
				}
			}
		}
		
		setBeenHere(true);
	}


	/**
	 * Validates the license, if any, and saves the settings to the response file.
	 */
	public void interviewComplete()
 		throws InstallException
	{
		ResponseFile rf = Driver.getInstance().getResponseFile();
		
		ProductLicenseProxy License = getLicense();
		if((License != null))
		{
			License.preInstallValidate();
		}
		
	    saveSettingsToResponseFile();	
	}

	protected int findLocationIndex(InstallLocationProxy loc)
	{
		int retCount = 0;
		int numDestLocs = getDestinationLocationCnt(true);

		for(int i = 0; i < numDestLocs; i++)
		{
			try
			{
				// Matches by reference (==), not equals, so an equal but distinct location object
				// falls back to index 0.
				if(loc == getDestinationLocation(i))
				{
					retCount = i;
					break;
				}
			} catch(InstallException ipe)
			{
				// A lookup failure also falls back to index 0.
				retCount = 0;
				break;
			}
		}
		return retCount;
	}
	

	public int nodeCompareVersions (	InstallLocationProxy myLoc,
		InstallNodeProxy[][] matchingNodes,
		InstallLocationProxy[][] matchingLocations )
		throws ProfileException, InstallException
	{
		// 4 is returned when no installed node is found. Otherwise the result of compareVersions
		// is passed through. The switch in beMakeInstallDecision reads 1 as greater, 2 as blocking
		// for the "not less" cases, and 3 as equal.
		int returnValue = 4;
		InstallLocationProxy[] loc = new InstallLocationProxy[1];
		InstallNodeProxy matchingInode = null;
		InstallNodeProxy[] arrayOfProducts = null;
		InstallLocationProxy[] arrayOfLocations = null;
		if ((matchingInode = getDestinationNode(myLoc, loc)) != null)
		{
			arrayOfProducts = new InstallNodeProxy[1];
			arrayOfProducts[0] = matchingInode;
			arrayOfLocations = new InstallLocationProxy[1];
			arrayOfLocations[0] = loc[0];
			matchingNodes[0] = arrayOfProducts;
			matchingLocations[0] = arrayOfLocations;
			returnValue = compareVersions(matchingInode);
		}
		return returnValue;
	}
	
	
	protected InstallNodeProxy getDestinationNode(InstallLocationProxy destLoc, InstallLocationProxy[] loc )
		throws ProfileException, InstallException
	{
		Profile tempProfile = null;
		Enum tempEnum = null;
		InstallNodeProxy tempIp = null;

		if (loc != null) loc[0] = null;

		tempProfile = Driver.getInstance().getInstalledProfile(destLoc);
		if (tempProfile == null)
		{
			// Will sometimes return null if LocNotFound
			Vector profiles = getListOfInstalledProfiles();
			if (profiles != null && profiles.size() > 0)
				tempProfile = (Profile)profiles.elementAt(0);
		}
		if (tempProfile == null)
		{
			return null;
		}

		if( (tempEnum = tempProfile.findObjects("com.novell.application.install.InstallNodeProxy",
				    "name",getName())) != null)
		{
			 while (tempEnum.hasMoreElements())
			 {
				tempIp = (InstallNodeProxy) tempEnum.nextElement();
				// A match needs the same name, a case-insensitive vendor match and a matching
				// location. With a null destLoc, the first location of the match is taken, or a
				// node with no locations at all.
				if (this.getVendorName().equalsIgnoreCase(tempIp.getVendorName()))
				{
					/* found a match by vendor. Now find location. */
					int count = tempIp.getDestinationLocationCnt(true);
					if (count == 0 && destLoc == null)
					{
						return tempIp;
					}
					for (int i = 0; i < count; i++)
					{
						InstallLocationProxy location;
						location = tempIp.getDestinationLocation(i);
						if (destLoc == null || location.equals(destLoc))
						{
							if (loc != null) loc[0] = location;
							return tempIp;
						}
					}
				}
			}
		}
		return null;
	}

	protected InstallNodeProxy getDestinationNode(Profile tempProfile, InstallLocationProxy destLoc, InstallLocationProxy[] loc )
		throws ProfileException, InstallException
	{
		Enum tempEnum = null;
		InstallNodeProxy tempIp = null;

		if (tempProfile == null)
		{
			return null;
		}

		if((tempEnum = tempProfile.findObjects("com.novell.application.install.InstallNodeProxy",
				    "name",getName())) != null)
		{
			 while (tempEnum.hasMoreElements())
			 {
				tempIp = (InstallNodeProxy) tempEnum.nextElement();
				if (this.getVendorName().equalsIgnoreCase(tempIp.getVendorName()))
				{
					/* found a match by vendor. Now find location. */  
					int count = tempIp.getDestinationLocationCnt(true);
					if (count == 0 && destLoc == null)
					{
						return tempIp;
					}
					for (int i = 0; i < count; i++)
					{
						InstallLocationProxy location;
						location = tempIp.getDestinationLocation(i);
						if (destLoc == null || location.equals(destLoc))
						{
							if (loc != null) loc[0] = location;
							return tempIp;
						}
					}
				}
			}
		}
		return null;
	}

	private void beMakeInstallDecision(InstallLocationProxy theLoc)
		throws ProfileException, InstallException
	{
		boolean install = false;
		boolean conflict = false;
		boolean legacy = false;
		int retVal;
		InstallLocationProxy[][] tmp = null;
		InstallNodeProxy[][] intl = null;
		intl = new InstallNodeProxy[1][];
		intl[0] = null;
		tmp = new InstallLocationProxy[1][];
		tmp[0] = null;

		// File nodes are always installed; only the other node types compare versions against the
		// installed profile.
		if ( isFile() )
		{
			install = true;
		}
		else
		{
			// 4 means no installed node was found
			retVal = nodeCompareVersions(theLoc, intl, tmp);

			switch(overwriteOption)
			{
			case ALWAYS:
				install = true;
				break;
			case IF_NOT_PRESENT:
				if (retVal == 4)
				{
					install = true;
				}
				break;
			case IF_NOT_PRESENT_PROMPT:
				if (retVal == 4)
				{
					install = true;
				} else
				{
					// Conflict kind 2 is registered with the conflict manager below.
					conflict=true;
				}
				break;
			case IF_NOT_PRESENT_OR_NOT_LESS_PROMPT:
				// A result of 2 marks the node legacy and registers a conflict of kind 1 instead
				// of installing.
				if (retVal == 2)
				{
					legacy = true;
				}
				else
				{
					install = true;
				}
				break;
			case IF_PRESENT:
				if (retVal != 4)
				{
					install = true;
				}
				break;
			case IF_PRESENT_AND_NOT_LESS:
				if (retVal == 3 || retVal == 1)
				{
					install = true;
				}
				break;
			case IF_PRESENT_AND_NOT_LESS_PROMPT:
				if (retVal == 3 || retVal == 1)
				{
					install = true;
				}
				else if (retVal == 2)
				{
					legacy = true;
				}
				break;
			case IF_NOT_PRESENT_OR_GREATER:
				if (retVal == 4 || retVal == 1)
				{
					install = true;
				}
				break;
			case IF_PRESENT_AND_GREATER:
				if (retVal == 1)
				{
					install = true;
				}
				break;
			default:
				// also covers IF_NOT_PRESENT_OR_NOT_LESS
				if (retVal != 2)
				{
					install = true;
				}
				break;
			}
		}    
		if (install)
		{
			checkAndSetInstallFlag(true, theLoc);
		}
		else
		{
			checkAndSetInstallFlag(false, theLoc);

			if (conflict)
			{
				ConflictManager manager = ToolKit.getDefaultToolKit().getConflictManager();
				if(manager != null)
				{
					manager.registerConflict(this, theLoc, intl[0],
							      tmp[0], 2);
				}
			}
			else if (legacy)
			{
				ConflictManager manager = ToolKit.getDefaultToolKit().getConflictManager();
				if(manager != null)
				{
					manager.registerConflict(this, theLoc, intl[0],
								 tmp[0], 1);
				}
			}
		}

	}

	
	public boolean haveInstallDecision(InstallLocationProxy loc)
	{
		boolean retValue = false;
	   	if(loc != null)
	   	{
	   		int index = findLocationIndex(loc);
	   		if(tmd == null)
	   		{
				tmd = new TreeModifyData(getDestinationLocationCnt(true));
			}
			retValue = tmd.haveInstallDecision(index);
	   	}
		return retValue;
   	}
	  
	/**
	 * Makes the install decision for the location if none has been made yet,
	 * then calls preInstallValidate().
	 */
	public void nodeValidate(InstallLocationProxy myLoc)
		throws ProfileException, InstallException
	{
	   	if(tmd == null)
		{
			tmd = new TreeModifyData(getDestinationLocationCnt(true));
		}
		
		if( !haveInstallDecision(myLoc) )
		{
			beMakeInstallDecision(myLoc);
		}
		preInstallValidate(myLoc);
	}

	protected void beFixup(InstallNodeProxy parentNode, InstallLocationProxy loc) 
		throws ProfileException, InstallException
	{
		boolean needLink = false;

		InstallLocationProxy[] locParam = null;
		// locParam is null, so no matching location is returned. The call is made only to find the
		// node.
		InstallNodeProxy matchNode = getDestinationNode(loc, locParam);

		long numOfChildren = parentNode.getChildCnt();
		for (int index = 0; index < numOfChildren; index++)
		{
			// needLink is true when the installed node is already a child of parentNode. A new
			// link is added only when it is not.
			if (parentNode.getChild(index) == matchNode)
			{
				needLink = true;
				break;
			}
		}

		if (matchNode != null )
		{
			if (!needLink)
			{
				addRelationship(parentNode, matchNode, null);
			}
		}

	}

	public int nodeAdd(byte isActionTemp, InstallLocationProxy loc,
		InstallNodeProxy currentNode, InstallNodeProxy tempParentNode,
		InstallNodeProxy[] newNodes)
		throws ProfileException, InstallException
	{
		InstallNodeProxy nodeToReturn = null;

		try
		{
			int retVal;
			Profile tempProf = tempParentNode.getMyProfile();

			if(tempProf == null)
			{
				System.out.println("Installnode.nodeAdd:myIp==null");
				return 2;
			}
			// nothing to add if the install flag is not set or the node is already installed
			if ((!installFlag(loc))||(installed(loc)))
			{
				// don't add to IP or clone.
				// Still need to perform additional functions.
				if (Driver.debugNodeAdd())
				{
					if (!installFlag(loc))
						System.out.println("Install flag not set for node "+this);
					if (installed(loc))
						System.out.println("Installed flag set for node "+this);
				}
				// set parent link add InstallLocation objects, etc.
				beFixup(tempParentNode, loc);
				return 2;
			}

			// check if IP has node already
			// if yes, don't add but move children
			InstallLocationProxy foundLoc[] = new InstallLocationProxy[1];
			InstallNodeProxy tempNodeObject = getDestinationNode(tempProf, loc, foundLoc);
			int action = ToolKit.getDefaultToolKit().getInstallMode();

			// Install mode 3 updates an existing installed node in place. Any other mode, or
			// finding no existing node, makes a new clone.
			if ((action != 3) || ((action==3) && (tempNodeObject == null)))
			{
				// clone() clears the locations, so the destination is set again below from the
				// installed-profile copy.
				newNodes[0] = (nodeToReturn = (InstallNodeProxy)this.clone());
				nodeToReturn.setProfile(tempProf);

				//keep a reference to created clones so they can be
				// unloaded when the profile is destroyed
				if (installedClones == null)
				{
					installedClones = new Vector(2,1);
				}
				installedClones.addElement(nodeToReturn);

				Profile ip = tempProf;
				ip.bindObject(tempParentNode);
				NNLProxy tempNNH = getParentNNL(currentNode);
				NNLProxy parentCloneNNL = null;
				if (tempNNH != null) parentCloneNNL = (NNLProxy) tempNNH.clone();
				addRelationship(tempParentNode, nodeToReturn, parentCloneNNL);

				// License related code
				if (getLicense() != null)
					nodeToReturn.setLicense((ProductLicenseProxy)getLicense().clone());
 				
				//set the installed flag to true for the location of interest
				setInstalled(loc);

				if (Driver.debugNodeAdd())
				{
					System.out.println("InstallNode.nodeAdd: adding node "+this+
						", existing IP node found: "+tempNodeObject);
				}

				if (getDestinationLocationCnt(false) > 0)
				{
					InstallLocationProxy ipLoc = foundLoc[0];
					// The found location is dropped only when name, vendor and version all differ,
					// since the three tests are joined by &&.
					if (ipLoc != null && loc != null && !loc.getName().equalsIgnoreCase(ipLoc.getName())
						&& !loc.getVendorName().equalsIgnoreCase(ipLoc.getVendorName())
						&& loc.compareVersions(ipLoc) != 3)
					{
						ipLoc = null;
					}
					// fall back to the installed-profile copy of our own destination location
					if (ipLoc == null)
					{
						ipLoc = getDestinationLocation(0).getIPLocation();
						if (ipLoc == null)
						{
							// The installed-profile copy of the location is created once and
							// cached on the source location, so other clones share it.
							ipLoc = (InstallLocationProxy)getDestinationLocation(0).clone();
							getDestinationLocation(0).setIPLocation(ipLoc);
						}
					}
					nodeToReturn.setDestinationLocation(ipLoc);
				}
			}
			else
			{
				// update the existing node in place
				tempNodeObject.setMajorVersion(getMajorVersion());
				tempNodeObject.setMinorVersion(getMinorVersion());
				tempNodeObject.setRevision(getRevision());
				newNodes[0] = tempNodeObject;
			}
			if(action != 3 && (tempNodeObject != null))
			{
				long children = tempNodeObject.getParentCnt();
				Vector parents = new Vector((int)children, 1);
				InstallNodeProxy tempParent;
				int j;
				// first get a list of all the parents and remove the link from each of them
				for (j = (int) children-1; j >= 0; j--)
				{
					tempParent = tempNodeObject.getParent(j);
					parents.addElement(tempParent);
					removeRelationship(tempParent, tempNodeObject);
				}

				// now link the new node to those parents
				for (j = (int)children-1; j >= 0; j--)
				{
					tempParent = (InstallNodeProxy) parents.elementAt(j);

					// tempParentNode was already linked to the clone above, so it is skipped to
					// avoid a second link.
					if (tempParent != tempParentNode)
					{
						addRelationship(tempParent, nodeToReturn, null);
					}
				}

				// Now also move over the optional children
				// (It's necessary to save the nnl flags associated w/ the IP
				// children since the same nnls can't be added to two different link objects.)

				if (tempNodeObject!=null)
				{
					children = tempNodeObject.getChildCnt();
					Vector tempChildren = new Vector((int)children, 1);
					Vector tempNNHs = new Vector((int)children, 1);
					NNLProxy tempNNL;
					InstallNodeProxy tempChild;
					// first get a list of all the children and delink them
					for (j = (int)children; j > 0; j--)
					{
						tempNNL = tempNodeObject.getChildNNL(j - 1);
						if (tempNNL!=null)
						{
							if(tempNNL.optional())
							{
							// NNL objects cannot belong to two link sets, so only their flag bits
							// are kept and placed on fresh NNLs.
							tempNNHs.addElement((BitSet)tempNNL.getAttribute("flags"));
							tempChild = tempNodeObject.getChild(j - 1);
							removeRelationship(tempNodeObject, tempChild); 
							tempChildren.addElement(tempChild); 
							}
						}
					}
			
					// now attach them to the new node
					for (j = 0; j < tempChildren.size(); j++)
					{
						InstallNodeProxy beingLinked = ((InstallNodeProxy)tempChildren.elementAt(j));
						NNL tnnl = new NNL();
						tnnl.setOptional();
						addRelationship(nodeToReturn, beingLinked, tnnl);
						// The flags are set after addRelationship, so they overwrite the optional
						// bit set just before the call.
						tnnl.setAttribute("flags", tempNNHs.elementAt(j));
					}
				}
			
				// remove the old IP node allowing installs to be rolled up
				tempNodeObject.nodeRemove(isActionTemp, foundLoc[0]);
			}
				
			retVal = nodeAddCustom(loc);
			if (retVal == 0)
			{
				retVal = install(loc);
			}

			// nodeToReturn is null when mode 3 updated an existing node in place; like the file
			// groups, mode 3 then marks nothing as legacy.
			if (needLegacySet(loc) && nodeToReturn != null)
			{
				nodeToReturn.setLegacy(true);
			}
			return retVal;
		}catch (CloneNotSupportedException cne)
		{
			System.out.println("InstallNodeProxy:Install:CloneNotSupportedException caught");
			cne.printStackTrace();
			throw new ProfileException(cne.getMessage());
		}catch (InstallCancelException ie)
		{
			throw ie;
		}catch (InstallException ie)
		{
			ie.printStackTrace();
			throw ie;
		}catch (ProfileException pe)
		{
			System.out.println("InstallNode.nodeAdd:ProfileException caught");
			pe.printStackTrace();
			throw pe;
		}
	}

	/**
	  * Removes a node from the installed profile together with its children
	  * and removes what was installed for it.
	  *
	  * @param isAction - the state of remove, passed to the children
	  * @param loc - the location to remove from, replaced by the node's own destination location if set
	  */
	public int nodeRemove(byte isAction, InstallLocationProxy loc) throws InstallException
	{
		// Only a node with no parents is torn down. Shared nodes still linked elsewhere only have
		// remove() applied.
		if (getParentCnt()==0)
		{
			try
			{
				if (destinationLocation!=null)
				{
					loc = destinationLocation;
				}
				if (Driver.debugNodeAdd())
				{
					System.out.println("InstallNode.nodeRemove: removing IP node "+this+", location "+loc);
				}

				// A return of 1 from the custom hook skips the rest, including remove().
				if (nodeRemoveCustom(loc) == 1)
				{
					// the custom code handled the remove
					return 1;
				}

				if (destinationLocation!=null)
				{
					// removing the node's own location removes the whole location
					loc.remove();
					destinationLocation = null;
				}

				Profile destIP = Driver.getInstance().getInstalledProfile(loc);
				InstallNodeProxy childNode;
				// Children are removed from the last index down, so unlinking does not shift the
				// indexes still to visit.
				for (long children = getChildCnt(); children > 0; children--) {
					childNode = getChild(children - 1);
					removeChild(childNode);
					childNode.nodeRemove(isAction, loc);
				}
				destIP.objDelete(this);
			}
			catch (ProfileException pe) {
				pe.printStackTrace();
			}
		}
		else
		{
			if (Driver.debugNodeAdd())
				System.out.println("InstallNode.nodeRemove:getParentCnt>0");
		}

		return remove(loc);
	}

	/* Used to track the Product node being added into the profile to be displayed during
	* post install phase when the profile tree is traversed during installs. */
	public String getNodeID()
	{
		return getIDName();
	}

	public void installComplete(InstallLocationProxy myLocation)
	{
		complete(myLocation);
    }

	/**
	 * This is used to find any looping in the Profile tree.
	 * It recursively checks until it hits a bottom.
	 */
	public InstallNodeProxy checkForLoop()
	{
		InstallNodeProxy retValue = null;
		// The BEEN_HERE bit marks the current recursion path. It is cleared on the way back, so a
		// node shared by two branches is not reported; only a node reached again through its own
		// descendants is returned.
		if (beenHere())
		{
			retValue = this;
		}
		else
		{
			setBeenHere(true);
			long numChildren = getChildCnt();
			for(int i = 0; i < numChildren; i++)
			{
				retValue = getChild(i).checkForLoop();
				if(retValue != null)
				{
					break;
				}
			}
			setBeenHere(false);
		}
		return retValue;	
	}
	
	public boolean hasLicense()
	{
		return false;
	}
	
	public void resetValidateScreen(int whenToApply)
	{
	}
	
	public void resetSettings(int whenToApply)
	{
	}


	public void resetFilters(int whenToApply)
	{
	}

	public void resetLicense(int whenToApply)
	{
	}

	public void resetLocation(int whenToApply)
	{
	}


	public String getImage()
	{
		return "";
	}


	public InstallObjectProxy serialClone()
	{
		// The serial copy is cached, so changes made after the first call are not seen by later
		// callers.
		if (serialIpObject != null)
		{
			return serialIpObject;
		}
		IpInstallNode tempObject = new IpInstallNode();
		fillAttributes(tempObject);
		serializeCustom(tempObject);
		serialIpObject = tempObject;
		return tempObject;
	}

	public void fillAttributes(InstallNodeProxy tempNode)
	{
		try
		{
			super.fillAttributes(tempNode);
			if (getDestinationLocationCnt() > 0) {
				tempNode.setDestinationLocation((InstallLocationProxy)getDestinationLocation(0).serialClone());
				if (tempNode instanceof InstallNode) {
				((InstallNode)tempNode).setFinalSize(this.getFinalSize());
				((InstallNode)tempNode).setNumberOfFiles(this.getNumberOfFiles());
				}
			}
			// The serial copy never carries a source location and gets at most the first
			// destination location.
			tempNode.setSourceLocation(null);
			tempNode.setOverwriteOption(getOverwriteOption());
			tempNode.setFlags(flags);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}


	//Used by Merge routines to map an incoming InstallPacket onto the real profile.
	public void useCloneAttributes(InstallObjectProxy clonePacket)
	{
		try
		{
			InstallNodeProxy cloneNode = (InstallNodeProxy)clonePacket;
			InstallNodeProxy realNode = this;
			int count;

			// take the clone's own destination location, if it has one
			if (cloneNode.getDestinationLocationCnt(false) > 0) {
				realNode.setDestinationLocation(cloneNode.getDestinationLocation(0));
			}

			// get parents
			count = (int)cloneNode.getParentCnt();
			Vector tempParents = new Vector(count);
			InstallNodeProxy tempNode =null;
			for (int i = 0; i < count; i++) {
				tempNode = cloneNode.getParent(i);
				tempParents.addElement(tempNode);
			}

			// set parents
			for (int i = 0; i < count; i++)	{
				tempNode = (InstallNodeProxy)tempParents.elementAt(i);
				int subCount = (int)tempNode.getChildCnt();
				// get all children/nnls
				Vector replaceNodes = new Vector(subCount);
				Vector linkHashes = new Vector(subCount);
				for (int j = 0; j < subCount; j++)
				{
					InstallNodeProxy tempChild = tempNode.getChild(j);

					NNLProxy tempNNL = tempNode.getChildNNL(j);
					BitSet tmpHash;
					if (tempNNL != null) {
						tmpHash = (BitSet)tempNNL.getAttribute("flags");
					}
					else {
						tmpHash = new BitSet();
					}

					linkHashes.addElement(tmpHash);

					if (tempChild == cloneNode)
					{
						replaceNodes.addElement(realNode);
					}
					else
					{
						replaceNodes.addElement(tempChild);
					}
				}

				// remove all the old children
				for (int j = subCount; j > 0; j--)
				{
					removeRelationship(tempNode, tempNode.getChild(j - 1));
				}

				// add the new ones onto the end
				for (int j = 0; j < subCount; j++)
				{
					InstallNodeProxy tempChild = (InstallNodeProxy)replaceNodes.elementAt(j);
					NNL tempNHPair = new NNL();
					tempNHPair.setAttribute("flags", linkHashes.elementAt(j));
					addRelationship(tempNode, tempChild, tempChild.isContainer() ? tempNHPair : null);
				}
			}

			// remove the children, and reattach them to ourself
			count = (int)cloneNode.getChildCnt();
			Vector newChildNodes = new Vector(count);
			Vector newChildLinks = new Vector(count);
			NNLProxy tempNNL;

			// get the children
			for (int i = 0; i < count; i++) {
				InstallNodeProxy tempChild = cloneNode.getChild(i);
				newChildNodes.addElement(tempChild);
				tempNNL = cloneNode.getChildNNL(i);
				BitSet tmpHash;
				if (tempNNL != null) {
					tmpHash = (BitSet)tempNNL.getAttribute("flags");
				}
				else {
					tmpHash = new BitSet();
				}
				newChildLinks.addElement(tmpHash);
			}

			// Links are removed from the end backwards so the indexes stay valid. The children are
			// then attached to the real node with copies of their flags.
			for (int i = count; i > 0; i--) {
				removeRelationship(cloneNode, cloneNode.getChild(i - 1));
			}

			for (int i = 0; i < count; i++) {
				tempNode = (InstallNodeProxy)newChildNodes.elementAt(i);
				NNL tempNNH = new NNL();
				tempNNH.setAttribute("flags", newChildLinks.elementAt(i));
				addRelationship(realNode, tempNode, tempNode.isContainer() ? tempNNH : null);
			}
		}catch(InstallException ie)
		{
			ie.printStackTrace();
			System.out.println("InstallException InstallNode.useCloneAttributes");
		}catch(ProfileException pe)
		{
			pe.printStackTrace();
			System.out.println("ProfileException InstallNode.useCloneAttributes");
		}
	}

	public Object clone() throws CloneNotSupportedException
	{
		InstallNodeProxy retObj = (InstallNodeProxy) super.clone();
		// Clones share no locations with the original; nodeAdd sets the destination location
		// again.
		retObj.setDestinationLocation(null);
		retObj.setSourceLocation(null);
		retObj.setOverwriteOption(getOverwriteOption());
		retObj.setFlags(flags);
		((InstallNode)retObj).thisNodeDiskSizeInBytes = thisNodeDiskSizeInBytes;
		((InstallNode)retObj).thisNodeNumberOfFiles = thisNodeNumberOfFiles;
		return retObj;
	}
	

	public boolean equals(InstallNodeProxy inode)
	{
		boolean retVal = false;
		if (getIDName().equals(inode.getIDName()))
		{
			if(getDestinationLocationCnt(true) == inode.getDestinationLocationCnt(true))
				{
					if(getChildCnt() == inode.getChildCnt())
						retVal = true;
				}
		} 
		return retVal;
	}

	public boolean hasChoiceScreen()
	{
		long    changeableCount = 0, changeableNullCount = 0;
		long    displayableChildCount;
		long    i;

		if (this instanceof InstallProduct || this instanceof InstallBundle)
		{
			displayableChildCount = getDisplayableChildCnt();
			for (i = 0; i < displayableChildCount; i++)
			{
				InstallNodeProxy displayableChild = getDisplayableChild(i);

				// getDisplayableChild returns null past the end, which stops the count.
				if (displayableChild == null)
					break;
				// products already handled by a choice screen are not counted
				if (displayableChild instanceof InstallProduct && !((InstallNode)displayableChild).choiceFlag())
				{
					if (displayableChild.changeable())
						changeableCount++;
					else
						changeableNullCount++;
				}
			}

			// A choice screen is needed when more than one product can be changed, or when one can
			// be changed next to a fixed one.
			if (changeableCount > 1 || (changeableCount == 1 && changeableNullCount > 0))
				return true;
		}
		return false;
	}

	public boolean qualifyDestinationLocation(Browsable fName, String lPath)
	{
		return true;
	}
	public  boolean validateDestinationLocation(String lPath)
	{
		return true;
	}
	public String getHelp()
	{
		return "";
	}

	public Vector getListOfInstalledClones() {
		return installedClones;
	}

    public void gcChildren()
    {
    }

    protected void finalize()
    {
        if (printMemoryDiagnostics()) {
            System.out.print("Node gc ");
            System.out.println(getObjName());
        }
    }
    
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException, ProfileException
    {
    	stream.defaultReadObject();
    	// processedChild is transient, so it is rebuilt after reading to avoid a null Vector
    	// during disk-space walks.
    	processedChild = new Vector();
    }

	// ********************************************************************
	// The following methods are are mostly related to the profile creation
	// process.
	// ********************************************************************

	public void firstInitialize()
	{
		initialize();
	}

	/**
	 * Used to initialize an InstallObject`s settings.
	 */
	public void initialize()
	{
	}


	/**
	 * Analysis performed before the selection; returns true by default.
	 */


	public boolean preSelectionAnalyze()
	{
		return true;
	}

	/**
	 *Used to validate the component prior to being installed and before the user is allowed to
	 *deselect the node.
	 *Return true if the node is to be selected.  Return false if the node is to be unselected.
 	 */

	public boolean validateSelectionState(boolean requestedSelectState, boolean auto)
	{
		return true;
	}

	/**
	 * Saves data to the response file. Empty here, to be overridden by subclasses.
	 */
	public void saveSettingsToResponseFile()
	{
	}

     /**
	 * Hook called before the node is installed at the given location.
     */

    public void preInstallValidate(InstallLocationProxy loc)
	{

	}

	/**
	 * This method is called to indicate that the node should install itself.
	 * This interface allows the node that isn't operating upon files to
	 * update any necessary state or registry information.
	 * @return This method should return a standard installStatus.
	 */
	public int install(InstallLocationProxy myLoc)
	{
		return 0;
	}


	public void ipApplySettings( InstallNodeProxy swPacketNode )
	{	
	}
	
	public void spApplySettings()
	{
		NLSLicense myLicense = (NLSLicense)getLicense();
		try {
			InstallLocationProxy il = getDestinationLocation(0);
			if( myLicense != null) {
				myLicense.install((InstallLocation)il);
			}
		} catch(Exception le){ }
		applySettings();
	}
	
	/**
	 * This is used to apply the install nodes setting to the registry, environment strings, install
	 * config strings.
	 */
	public void applySettings()
	{
		
	}

	
	/**
	 * This method removes what was installed for this node at the given location.
	 * Subclasses override it; the default does nothing.
   	 */
	public int remove(InstallLocationProxy myLocation)
	{
		return 0;
	}

	public void complete(InstallLocationProxy location)
	{
	}


	// **********************************************************************************************************
	// ********************* HAIRY VARIOUS PROFILE METHODS ******************************************************
	// **********************************************************************************************************

	public boolean isContainer()
	{
		return false;
	}

	public LinkArrayProxy getChildren()
	{
		throwMethodNotImplemented();
		return null;
	}

	public void setChildren(LinkArrayProxy children)
	{
		throwMethodNotImplemented();
	}

	public LinkArrayProxy getParents()
	{
		throwMethodNotImplemented();
		return null;
	}

	public void setParents(LinkArrayProxy parents)
	{
		// Shouldn't even get called!
		throwMethodNotImplemented();
	}

	public LinkArrayProxy getFilters()
	{
		throwMethodNotImplemented();
		return null;
	}

	public void setFilters(LinkArrayProxy filters)
	{
		throwMethodNotImplemented();
	}

	public void setFileList(byte[] fileList)
	{
		throwMethodNotImplemented();
	}

	/**
	 * Compress an array of characters into an array of bytes
	 * @return compressed string, or the uncompressed bytes if compression fails
	 */
	protected byte[] compressString(String charString)
	{
		byte[] fileListZipData = null;
				
		// convert the file list string into bytes
		char[] charArray = charString.toCharArray();
		// Each char is stored as two bytes, high byte first. For example, 'A' (0x0041) becomes
		// 0x00 0x41.
		byte[] fileListData = new byte[charArray.length * 2];
		char c;
		int byteCount = 0;
		for (int i = 0; i < charArray.length; i++)
		{
			c = charArray[i];
			fileListData[byteCount++] = (byte)(c >> 8);
			fileListData[byteCount++] = (byte)(c & 0xFF);
		}
				
		ZipEntry ze;
		ZipOutputStream zo;
		
		ByteArrayOutputStream boStream = null;
		// If zipping fails, the raw two-byte data is returned. deCompressString cannot read it,
		// because it expects a zip stream.
		fileListZipData = fileListData;
		try {
			boStream = new ByteArrayOutputStream();
			ze = new ZipEntry("fileList");
			zo = new ZipOutputStream(boStream);
			zo.putNextEntry(ze);
			zo.write(fileListData, 0, fileListData.length);
			zo.finish();
			zo.closeEntry();
			fileListZipData = boStream.toByteArray();
			zo.close();
		} catch (IOException ioe) {
		}
		
		return fileListZipData;
	}
	
	/**
	 * Decompress a byte array into a string of characters
	 * @return uncompressed string, null on failure.
	 */
	protected String deCompressString(byte[] packedFileList)
	{
		if (packedFileList == null)
			return null;
		
		// first of all decompress the byte files
		byte[] readBuffer = new byte[BYTE_BUFFER_SIZE];
		ZipEntry ze;
		ZipInputStream zi;
		ByteArrayOutputStream rwBoStream = null;
		byte[] fileListData;
		try {
			ByteArrayInputStream biStream = new ByteArrayInputStream(packedFileList);
			rwBoStream = new ByteArrayOutputStream();
			zi = new ZipInputStream(biStream);
			// Reads only the first entry, which compressString names "fileList".
			ze = zi.getNextEntry();
			
			int eof = 0;
			while(eof != -1)
			{
				eof = zi.read(readBuffer, 0, BYTE_BUFFER_SIZE);
				if(eof != -1)
				{
					rwBoStream.write(readBuffer, 0, eof);
				}
			}
			fileListData = rwBoStream.toByteArray();
			zi.close();
			rwBoStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
			
		char[] fileListCharArray;
		// Relies on an even byte count. An odd length makes fileListData[i+1] throw on the last
		// byte.
		fileListCharArray = new char[fileListData.length/2];
		int fileListCharArrayCount = 0;
		for (int i = 0; i < fileListData.length; i+=2)
		{
			fileListCharArray[fileListCharArrayCount++] =
				(char)(((fileListData[i] & 0xFF) << 0x0008) | (fileListData[i+1] & 0xFF));
		}

		return new String(fileListCharArray);
	}

	public void dump()
	{
		super.dump();
		try {
			if (getDestinationLocationCnt() > 0) {
				System.out.println("  destinationLoc = "+getDestinationLocation(0));
			}
			long parentCount = getParentCnt();
			int session;
			for (long i = 0; i < parentCount; i++) {
				InstallObjectProxy tempParent = getParent(i);
				session = tempParent.getSessionNumber();
				System.out.println("  parent:session = "+tempParent+":"+session);
				System.out.println("    parent:class = "+tempParent.getClass().getName());
			}
		}catch(Exception e)
		{
			System.out.println("IpInstallNode.dump:Exception Thrown");
			e.printStackTrace();
		}
	}

	public void dumpAll(int layer)
	{
		dump();
		System.out.println("                                layer="+layer);
		long children = getChildCnt();
		for (int i = 0; i < children; i++)
		{
			getChild(i).dumpAll(layer+1);
		}
	}

	public Vector getListOfInstalledProfiles() throws InstallException {
		if (installedProfiles!=null)
			return installedProfiles;

		// Nodes with no destination of their own merge the lists of their selected children.
		// Others hold a single profile for their first location.
		if(getDestinationLocationCnt(false) <= 0)  {
			int numChild = getSelectedChildCnt();
			InstallNodeProxy tempNode;
			for(int i = 0; i < numChild; i++) {
				tempNode = getSelectedChild(i);
				addToListOfInstalledProfiles(tempNode.getListOfInstalledProfiles());
			}
		}
		else {
			if (installedProfiles!=null)
				return installedProfiles;
			installedProfiles = new Vector(1,1);

			InstallLocationProxy tempLocation =  getDestinationLocation(0);
			Profile tempProf = Driver.getInstance().getInstalledProfile(tempLocation);
			installedProfiles.addElement(tempProf);
		}
		return installedProfiles;
	}

	public void addToListOfInstalledProfiles(Vector profiles) {
		// The list is cached once built, so later changes to the tree are not picked up.
		if (installedProfiles == null)
			installedProfiles = new Vector(2,2);
		if (profiles != null) {
			for (int i=0; i<profiles.size(); i++) {
				if (!installedProfiles.contains(profiles.elementAt(i)))
					installedProfiles.addElement(profiles.elementAt(i));
			}
		}
	}
	
	public void setChoiceFlag(boolean cFlag, String parentName)
	{
        // only the parent that set the flag may clear it
        if (cFlag)
        {
            choiceParent = new String(parentName);
            choiceFlag = cFlag;
        }
        else if ((choiceParent == null) || (choiceParent.equals(parentName)))
            choiceFlag = cFlag;
	}
	public boolean choiceFlag()
	{
	    return choiceFlag;
	}
	public void setSummaryFlag(boolean sFlag)
	{
        this.summaryFlag = sFlag;
	}

	public boolean summaryFlag()
	{
	    return summaryFlag;
	}
	private void writeObject(ObjectOutputStream objectoutputstream) throws IOException
    {
    	// preWrite() runs before the default fields are written, so any state it prepares goes
    	// into the stream.
    	preWrite();
        objectoutputstream.defaultWriteObject();
    }
}
