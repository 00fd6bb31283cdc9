/*
 * Models one node of a volume tree: a volume, a directory, a file, a trash area or trash folder,
 * with deleted variants of directories and files. The constructor picks the node's icons from its
 * type and passes false as the base-class flag only for file and deleted-file types. compare gives
 * the ordering used when siblings are sorted: type groups first, then display names. Names are
 * compared character by character, a shorter name that is a prefix of the other sorts first, and
 * at the first difference non-letters sort before letters, otherwise the remaining text is
 * compared ignoring case.
 */
package com.valrotec.client;

public class FileNode extends NATreeNode implements interfaceCompare {

	/******************************************************************************************
	**                                     STATIC VARIABLES                                  **
	*******************************************************************************************/
	public static final int FN_VOLUME_NODE        = 0;
	/**
	 * compare folds the deleted types into their live ones and then sorts by these numbers, so a
	 * volume (0) comes before directories (1, 2), which come before files (3, 4).
	 */
	public static final int FN_DIRECTORY_NODE     = 1;
	public static final int FN_DIRECTORY_DELETED_NODE = 2;
	public static final int FN_FILE_NODE          = 3;
	public static final int FN_FILE_DELETED_NODE  = 4;
	public static final int FN_TRASH_NODE	      = 5;
	public static final int FN_TRASH_VOLUME_NODE  = 6;
	public static final int FN_TRASH_FOLDER_NODE  = 7;
	/**
	 * FileUserNode's own type codes start at this value.
	 */
	public static final int FN_LAST_NODE_TYPE     = 8;

	/******************************************************************************************
	**                                     NON-STATIC VARIABLES                              **
	*******************************************************************************************/
	public int nodeType = FN_VOLUME_NODE;
	public boolean bFolder = false;
	public boolean bIsDirectory = false;

	private static boolean hadSelectedChildFlag = false;

	public String sNonMaskName = "";

	/****************************************************************************************
	* FileNode
	****************************************************************************************/
	public FileNode( NAVolumeTree tree, String sName, int nodeType) {
		this(tree, sName, null, nodeType);
	}

	/****************************************************************************************
	* FileNode
	****************************************************************************************/
	public FileNode( NAVolumeTree tree, String sDisplayName, String sMaskName, int nodeType ) {
		super( tree, sDisplayName, sMaskName, nodeType!=FN_FILE_DELETED_NODE && nodeType!=FN_FILE_NODE );
		this.nodeType     = nodeType;
		bClearOnContract  = true;

		// File types set only a closed image; any type not listed here keeps whatever images the
		// base class left.
		switch(nodeType)
		{
		case FN_DIRECTORY_NODE:
			bIsDirectory  = true;
			openImage     = NAVolumeTree.imFolderOpened;
			closedImage   = NAVolumeTree.imFolderClosed;
			break;
		case FN_DIRECTORY_DELETED_NODE:
			bIsDirectory  = true;
			openImage     = NAVolumeTree.imFolderOpenedDeleted;
			closedImage   = NAVolumeTree.imFolderClosedDeleted;
			break;
		case FN_FILE_NODE:
			bIsDirectory  = false;
			closedImage   = NAVolumeTree.imFile;
			break;
		case FN_FILE_DELETED_NODE:
			bIsDirectory  = false;
			closedImage   = NAVolumeTree.imFileDeleted;
			break;
		case FN_TRASH_NODE:
			openImage     = NAVolumeTree.imTrash;
			closedImage   = NAVolumeTree.imTrash;
			break;
		case FN_TRASH_VOLUME_NODE:
			openImage     = NAVolumeTree.imTrashVolume;
			closedImage   = NAVolumeTree.imTrashVolume;
			break;
		case FN_TRASH_FOLDER_NODE:
			openImage     = NAVolumeTree.imTrashFolderOpen;
			closedImage   = NAVolumeTree.imTrashFolderClosed;
			break;
		case FN_VOLUME_NODE:
			openImage     = NAVolumeTree.imVolume;
			closedImage   = NAVolumeTree.imVolume;
			break;
		}
	}

	/****************************************************************************************
	* compare - Compares two FileNodes.
	*           This is call is made from the sort method to implement the compare for 2 file nodes
	*           Logic is as follows:
	*           Directories sort above files
	*           If both nodes are of the same type sort alphabetically
	****************************************************************************************/
	public int compare( Object o )
	    throws IllegalArgumentException
	{
		// Throws when the other object is not a FileNode or its display name is empty; this node's
		// own name may be empty.
		if (o instanceof FileNode && ((FileNode)o).getDisplayName().length() != 0 )
		{
			int iMyNodeType  = nodeType;
			int iOtherNodeType = ((FileNode)o).nodeType;

			// Deleted directories and files count as their live types so deletion does not affect
			// order.
			switch (iMyNodeType)
			{
				case FN_DIRECTORY_NODE:
				case FN_DIRECTORY_DELETED_NODE:
				    iMyNodeType = FN_DIRECTORY_NODE;
					break;
				case FN_FILE_NODE:
				case FN_FILE_DELETED_NODE:
					iMyNodeType = FN_FILE_NODE;
					break;
			}

			switch (iOtherNodeType)
			{
				case FN_DIRECTORY_NODE:
				case FN_DIRECTORY_DELETED_NODE:
				    iOtherNodeType = FN_DIRECTORY_NODE;
					break;
				case FN_FILE_NODE:
				case FN_FILE_DELETED_NODE:
					iOtherNodeType = FN_FILE_NODE;
					break;
			}

			// The lower folded type sorts first, e.g. a directory (1) against a file (3) returns
			// -1.
			if (iOtherNodeType > iMyNodeType)
				return -1;
			else if (iOtherNodeType < iMyNodeType)
				return 1;
			else // at this point we know that both nodes are of the same type
			{
				String sMyName    = getDisplayName();
				int iMyLen        = sMyName.length();
				String sOtherName = ((FileNode)o).getDisplayName();
				int iOtherLen     = sOtherName.length();
				int iLen          = 0;
				char chMy;
				char chOther;

				// find a character that is different
				do
				{
					// Running out of characters decides by length: "ab" against "abc" reaches iLen
					// 2 on this side first and returns -1, and equal names return 0.
					if(iLen == iMyLen)
					{
						if (iLen == iOtherLen)
							return 0;
						else
							return -1;
					}
					else if (iLen == iOtherLen)
						return 1;
					// Characters are matched case-sensitively here, so "Abc" and "abc" stop at
					// index 0; both are letters, the upper-cased remainders are equal, and compare
					// returns 0.
					chMy    = sMyName.charAt(iLen);
					chOther = sOtherName.charAt(iLen);
					iLen++;
				}while(chMy == chOther);

				// We are at a difference point, there are four cases to handle
				// Letter vs. Letter
				// Letter vs. non-letter
				// non-letter vs. non-letter
				// non-letter vs. letter

				if (Character.isLetter(chMy) && !Character.isLetter(chOther)) // letter vs. non-letter
			     	return 1;
				else if (Character.isLetter(chOther) && !Character.isLetter(chMy)) // non-letter vs. letter
					return -1;
				else  // non-letter vs. non-letter || letter vs. letter
					return sMyName.substring(iLen-1).toUpperCase().compareTo(sOtherName.substring(iLen-1).toUpperCase());
			}
		}
		else
			throw new IllegalArgumentException();
	}
}
