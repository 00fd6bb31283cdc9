/*
 * Holds CollectionInfo entries in the order they were added. It returns them as a copied Vector,
 * as an array, or one at a time by name.
 */
package com.novell.emframe.fw;

import java.util.Vector;

public class ConfigWizardInfo
{
	private Vector collectionInfoV = new Vector();

	//-----------------------------------------------------------
	// Add CollectionInfo object
	//-----------------------------------------------------------
	public void addCollectionInfo ( CollectionInfo collectionInfo )
	{
		collectionInfoV.add( collectionInfo );
	}

	//-----------------------------------------------------------
	// Get all collectionInfos and return in a vector
	//-----------------------------------------------------------
	public Vector getAllCollectionInfoVector()
	{
		// The clone is shallow: adding to or removing from the returned Vector leaves this list
		// unchanged, but the CollectionInfo objects are shared.
		return( (Vector)collectionInfoV.clone() );
	}

	//-----------------------------------------------------------
	// Get all collectionInfo objects and return in an array
	//-----------------------------------------------------------
	public CollectionInfo[] getAllCollectionInfo()
	{
		CollectionInfo[] collectionInfo = null;

		// Returns null, not an empty array, when nothing has been added.
		if( collectionInfoV.size() > 0 )
		{
			collectionInfo = new CollectionInfo[ collectionInfoV.size() ];
			collectionInfoV.copyInto( collectionInfo );
		}
		return( collectionInfo );
	}

	//-----------------------------------------------------------
	// Given Collection Name, return CollectionInfo
	//-----------------------------------------------------------
	public CollectionInfo getCollectionInfo( String collectionName )
	{
		CollectionInfo collectionInfo = null;
		for( int i=0; i < collectionInfoV.size(); i++ )
		{
			CollectionInfo colInfo = (CollectionInfo)collectionInfoV.get( i );
			// The name match ignores case, and the first match in insertion order wins over any
			// duplicates. If there is no match the method returns null. A null collectionName
			// throws NullPointerException once the list is non-empty.
			if( collectionName.equalsIgnoreCase( colInfo.getCollectionName()) )
			{
				collectionInfo = colInfo;
				break;
			}
		}

		return( collectionInfo );
	}
}
