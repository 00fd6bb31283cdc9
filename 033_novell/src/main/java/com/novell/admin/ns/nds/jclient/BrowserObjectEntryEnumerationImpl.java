package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.BrowserObjectEntryEnumeration;
import com.novell.application.console.snapin.CountableObjectEntryEnumeration;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.SnapinException;

import java.util.NoSuchElementException;
import java.util.Vector;

import novell.jclient.JCClassnameValue;
import novell.jclient.JCContext;
import novell.jclient.JCEntryData;
import novell.jclient.JCEntryInfo;
import novell.jclient.JCEntryInfoEmptyFieldException;
import novell.jclient.JCEntryIterator;
import novell.jclient.JCException;
import novell.jclient.JCReadFilter;
import novell.jclient.JCSearchExp;
import novell.jclient.JCSearchFilter;
import novell.jclient.JCTimestamp;
import novell.jclient.JClient;

public class
	BrowserObjectEntryEnumerationImpl implements BrowserObjectEntryEnumeration,
												 CountableObjectEntryEnumeration {

	protected JCEntryIterator		iterator;
	protected boolean				needToGetCurrentObject = true;
	protected boolean				iteratorAtEnd = true;
	protected ObjectEntry			parent;
	protected NDSNamespaceImpl		namespace;
	protected boolean				subtree;
	protected int					desiredIndex = 0;
	private static final int		DEFAULT_BLOCK_SIZE = 20;
	protected int					cacheSize = DEFAULT_BLOCK_SIZE * 5;
	private int						blockSize = DEFAULT_BLOCK_SIZE;
	/**
	 * These start at 40 and 60 for the default block of 20, and setBlockSize keeps them in step
	 * with cacheSize.
	 */
	protected int					entryTwoFifthsSlice = (5 * blockSize)/5 * 2;
	protected int					entryThreeFifthsSlice= (5 * blockSize)/5 * 3;
	/**
	* The error code used for invalid parameters.
	*/
	private final static int	INVALID_PARAMETERS = 1;
	protected FloatingCache			childOECache;
	private UniqueSPIException     uniqueSPIException =
	                    new UniqueSPIException ("com.novell.admin.common.exceptions.NSIClientResourceBundle");
	private SimpleSPIException     spiException =
	                    new SimpleSPIException ("com.novell.admin.ns.NSResourceBundle");

	/**
	* Construct a new enumeration
	*
	* @param oe the ObjectEntry for which the children are shown in this enum
	* @param filter the filter of options for this enum
	*/
	public
		BrowserObjectEntryEnumerationImpl(	ObjectEntry oe,
											ResultModifier filter)
	throws SPIException, JCException {

		namespace = (NDSNamespaceImpl)oe.getObjectType().getNamespace();
		parent = oe;
		if (filter != null)
			subtree = filter.isSubContainerSearch();
		else
			subtree = false;
		JCContext ctx = null;
		try {
			JCSearchFilter searchFilter =
				new JClientChildFilterImpl(filter,namespace,parent).getFilter();

			// With no filter from JClientChildFilterImpl, all classes are matched. The search
			// level is 2 for a subtree search and 1 for direct children only.
			if (searchFilter == null) {
				long entryInfoFlags = 6148L;
				int searchLevel;
				if (subtree) {
					searchLevel = 2;
				} else {
					searchLevel = 1;
					entryInfoFlags |= 0x00008000; // not in OT instead in JClient msgs
				}
				// Make up a search expression for everything
				JCSearchExp searchExpression = new JCSearchExp(
								new JCClassnameValue("", 17, 0L, new JCTimestamp(), "*"));
				searchFilter = new JCSearchFilter(
					searchLevel, 0L, 2L,
					-1L, entryInfoFlags, 1L, new JCReadFilter(false, null, ""), searchExpression);
			}
			try {
				ctx = namespace.getContext(oe, 66);
				iterator = ctx.createIterator(searchFilter);
			}
			catch (JCException ee) {
              throw namespace.resolveSPIException(ee,"");
			}
			finally {
				if (ctx != null)
					ctx.free();
			}

		childOECache = new FloatingCache(new Object[0], 0, 0);
		// Fills the cache before the first call. An empty container raises NoSuchElementException,
		// which is caught below and leaves an empty cache.
		getNextElementsFromWireAndCache(cacheSize, false);
		} catch (java.util.NoSuchElementException x) {
			// The iterator is cool with this, leave it
		}
	} // BrowserObjectEntryEnumerationImpl()


	/**
	* Copy constructor.
	*
	* @param bEnumeration The BrowserObjectEntryEnumerationImpl to copy.
	*/
	BrowserObjectEntryEnumerationImpl(	
			BrowserObjectEntryEnumerationImpl bEnumeration) {
	
		iterator = bEnumeration.iterator;
		needToGetCurrentObject = bEnumeration.needToGetCurrentObject;
		iteratorAtEnd = bEnumeration.iteratorAtEnd;
		parent = bEnumeration.parent;
		namespace = bEnumeration.namespace;
		subtree = bEnumeration.subtree;
		desiredIndex = bEnumeration.desiredIndex;
		cacheSize = bEnumeration.cacheSize;
		blockSize = bEnumeration.blockSize;
		entryTwoFifthsSlice = bEnumeration.entryTwoFifthsSlice;
		entryThreeFifthsSlice= bEnumeration.entryThreeFifthsSlice;
		// The copy shares the iterator and cache with the source, so moving one moves the other.
		childOECache = bEnumeration.childOECache;
		uniqueSPIException = bEnumeration.uniqueSPIException;
		spiException = bEnumeration.spiException;
		
	} // BrowserObjectEntryEnumerationImpl()


	/**
	* Retrieve the count of the number of objects in this enum.
	*
	* @return the number of elements.
	* @exception SnapinException is thrown if the count can not be retrieved for
	* some reason.
	*/
	public int
		getCount()
	throws SnapinException {

		JCContext ctx = null;
		try {
			ctx = namespace.getContext(parent, 66);
			// The count is the parent's subordinate count from the directory. It is not the number
			// of entries the filter matches, which is why the reliability reported below is not
			// exact.
			JCEntryInfo entryInfo = JClient.getEntryInfo(ctx, 8);
			return entryInfo.getSubordinateCount();
		}
		catch (JCException exception) {
			throw resolveSPIException(exception);
		} catch (JCEntryInfoEmptyFieldException exception) {
			throw resolveSPIException(exception);
		} finally {
			if (ctx != null)
				ctx.free();
		}
	} // getCount


	/*
	* Gets the reliability of the getCount method.
	*
	* @return an integer value indicating the reliability.
	*/
	public int
		getCountReliability() {
		return 2;
	} // getCountReliability()


	/**
	* Check to see if there are more ObjectEntry's in this enum.
	*
	* @return true if there are more elements in this enum
	*/
	public boolean
		hasMoreElements() {

		boolean hasMore = true;

		if (!childOECache.isContained(desiredIndex)) {
			try {
				if (!iteratorAtEnd) {
					// Moves the iterator past the cached block before asking for more, so the
					// check starts after the last cached entry rather than at the front of the
					// block.
					iterator.skip(childOECache.getSize(), 0);
					iteratorAtEnd = true;
				}
				hasMore = iteratorHasNext();
			}
			catch (JCException x) {
				hasMore = false;
			}
		}
		return hasMore;
	} // hasMoreElements()


	/**
	* Retrieve the next ObjectEntry in this enum
	* @return the next ObjectEntry in this enum.
	* @exception NoSuchElementException if no more elements are contained in this
	* object.
	*/
	public Object
		nextElement()
	throws java.util.NoSuchElementException {

		ObjectEntry[] entries;

		try {
			entries = getNextElements(1, false);
		}
		catch (JCException x) {
			throw new java.util.NoSuchElementException();
		}

		return entries[0];
	} // nextElement()


	/**
	* Retrieve the next ObjectEntry in this enum.
	*
	* @return the next ObjectEntry, or null if it could not be read.
	*/
	public ObjectEntry
		next() {

		ObjectEntry[] entries;

		try {
			entries = getNextElements(1, false);
		}
		catch (JCException x) {
			return null;
		}

		return entries[0];
	} // next()


	/**
	* Move the cursor to the beginning of a snapin enumeration.
	*
	* @return the position which the cursor is moved to.
	* @exception SnapinException is thrown if the move operation is not supported
	* or fails for some reason.
	*/
	public int
		moveFirst()
	throws SnapinException {
		return moveTo(0);
	} // moveFirst


	/**
	* Move the cursor to the end of a snapin enumeration.
	*
	* @return the position which the cursor is moved to.
	* @exception SnapinException is thrown if the move operation is not supported
	* or fails for some reason.
	*/
	public int
		moveLast()
	throws SnapinException {
		return moveTo(1000);
	} // moveLast


	/**
	* Move the cursor to a particular index in a snapin enumeration.
	*
	* @param position the position to move the cursor to.
	* @return the position which the cursor is moved to.
	*
	* @exception SnapinException is thrown if the move operation is not supported
	* or fails for some reason.
	*/
	protected int
		moveTo(int position)
	throws SnapinException {

		// Only 0 (first) and 1000 (last) are accepted. Any other value throws AdminError and does
		// not return a SnapinException.
		if (position != 0 &&
			position != 1000)
		throw new AdminError(INVALID_PARAMETERS, getClass());

		try {

			// Every repositioning also clears the cache, marks the iterator as at the end, and
			// asks for the current entry to be included. Without this, the next forward read would
			// skip one entry.
			iterator.setPosition(position, 0);
			needToGetCurrentObject = true;
			desiredIndex = 0;
			iteratorAtEnd = true;
			centerCacheAroundPosition(position);
			return position;

		}
		catch (JCException x) {
			throw resolveSPIException(x);
		}

	} // moveTo()


	/**
	* Move the cursor to the location described by the values of the passed in
	* attribute name and value.
	*
	* @param target the target to search for
	* @return the index that the cursor is moved to.
	* @exception SnapinException is thrown if the move operation is not supported
	* or fails for some reason.
	*/
	public int
		moveTo(String target)
	throws SnapinException {

		try {

			// Positions by CN value. The cache is rebuilt forward from the match, and 1 is always
			// returned whatever the real index is.
			iterator.setPosition("CN", target, 0);
			needToGetCurrentObject = true;
			desiredIndex = 0;
			iteratorAtEnd = true;
			centerCacheAroundPosition(0);
			return 1;

		}
		catch (JCException x) {
			throw resolveSPIException(x);
		}
	} // moveTo


	/**
	* Retrieve the previous ObjectEntry in this enum.
	*
	* @return null if the previous element could not be read; otherwise, the
	* previous ObjectEntry.
	*/
	public ObjectEntry
		previous()
	throws SnapinException {

		ObjectEntry[] entries;

		try {
			entries = getNextElements(1, true);
		}
		catch (JCException x) {
			return null;
		}

		return entries[0];

	} // previous()


	/**
	* Tells the enum that the data it is enumerating may have changed,
	* so the enum should refresh its data cache if it maintains one.
	* Synchronous operation.
	*/
	public void
		refresh() {
		// Going back to the start rebuilds the cache. Any failure is ignored, and the old state
		// may remain.
		try {
			moveFirst();
		} catch (SnapinException x) {

		}
	} // refresh


	/**
	* Attempt to set the size of the block of data that this enumeration will fetch
	* to fill the cache.
	* @param requestedBlockSize the desired block size of objects to fetch while filling the cache.
	* Synchronous operation.
	*/
	public void
		setBlockSize(int requestedBlockSize) {
		// Block sizes below 20 are raised to 20. The cache holds five blocks, and the slices are
		// two- and three-fifths of it; for example a block of 40 gives 200, 80 and 120.
		blockSize = Math.max(20, requestedBlockSize);
		cacheSize = blockSize * 5;
		entryTwoFifthsSlice = (cacheSize/5) * 2;
		entryThreeFifthsSlice= (cacheSize/5) * 3;
	} // setBlockSize


	/**
	* Closes an enumeration and gets rid of any state.
	* Synchronous operation.
	*/
	public void
		close() {
		// Closes the shared iterator. Copies made with the copy constructor can no longer be used
		// after this.
		finalize();
	} // close


	/**
	 * Free anything we need to free up
	 */
	protected void
		finalize() {
		iterator.close();
	} // finalize()


	/**
	 * Return the number of entries held in the cache
	 */
	int
		getCacheCount() {

		return childOECache.getSize();

	} // getCacheCount()


	boolean
		isPositionable() {
	
		return iterator.isPositionable();

	} // isPositionable


	boolean
		isScalable() {
	
		return iterator.isScalable();

	} // isScalable


	private void
		centerCacheAroundPosition(int newPosition)
	throws JCException {

		childOECache.reset(new Object[0], 0, 0);

        // Position 0 fills the cache from the start and points desiredIndex at its first index.
        // Any other position, which can only be 1000, fills it from the end.
        if (newPosition == 0) {
	        try {
				getNextElementsFromWireAndCache(cacheSize, false);
			} catch (java.util.NoSuchElementException x) {
				// The iterator is cool with this, leave it
			}
			desiredIndex = childOECache.getFirstIndex();
		}
		else {
	        try { // go to just before the first entry we wish to put in the cache
				// Moves back cacheSize - 1 from the last entry, so the forward read that follows
				// fills the cache with the final cacheSize entries. desiredIndex is then set to
				// the last index.
				iterator.skip(1 - cacheSize, 0);
				getNextElementsFromWireAndCache(cacheSize, false);
			} catch (java.util.NoSuchElementException x) {
				// The iterator is cool with this, leave it
			}
			desiredIndex = childOECache.getLastIndex();
		}
	} // centerCacheAroundPosition()


	/**
	* GetNextElements is the internal implementation of grabbing objects from the
	* iterator and handling the caching. The boolean arg "reverse" refers to the
	* desire to retrieve indicies lower and lower.
	* Synchronous operation.
	*
	* @param numberOfElements is the number of elements desired.
	* @param reverse when true, indicates we want indicies lower and lower.
	* @return an array of re-packaged JCEntryData objects.
	*/
	protected ObjectEntry[]
		getNextElements(int numberOfElements, boolean reverse)
	throws java.util.NoSuchElementException, JCException {

		ObjectEntry[] entries = null;
		Vector entryVec = new Vector(numberOfElements);

		if (reverse) {
			
			// we want indicies < desiredIndex, starting at desiredIndex-numberOfElements
			int startIndex = desiredIndex-numberOfElements;
			FloatingCache.FloatingCacheIterator floatItr =
				childOECache.getObjects(startIndex, numberOfElements);

			while(floatItr.hasMoreElements())
				entryVec.addElement(floatItr.nextElement());

			// The cache could not give all of them, so at least three-fifths of the cache is read
			// from the wire. With the default block of 20 that is 60 entries, which saves a round
			// trip on each step.
			if (floatItr.getCount() < numberOfElements) {
				// Uh-oh, we are at the bottom of the cache, we need to hit the wire and beyond
				// to fill our need, if we can
				try {
					int numberOfEntriesToRead =
						Math.max(entryThreeFifthsSlice, numberOfElements-floatItr.getCount());
					entries = getNextElementsFromWireAndCache(numberOfEntriesToRead, true);
				} catch (java.util.NoSuchElementException x) {
					// The iterator is cool with this, leave it
				}
			}

			if (entries != null) {
				// Entries from the wire are inserted one by one at position 0, so only the ones
				// needed are taken, and in reverse order in front of the cached part.
				int numberOfItemsToLoop = Math.min(numberOfElements-floatItr.getCount(),entries.length);
				for (int i=0; i<numberOfItemsToLoop; i++)
					entryVec.insertElementAt(entries[i], 0);
			}

			desiredIndex -= entryVec.size();

		} else {
			
			// we want indicies > desiredIndex, starting at desiredIndex
			int startIndex = desiredIndex;
			FloatingCache.FloatingCacheIterator floatItr =
				childOECache.getObjects(startIndex, numberOfElements);

			while(floatItr.hasMoreElements())
				entryVec.addElement(floatItr.nextElement());

			if (floatItr.getCount() < numberOfElements) {
				// Uh-oh, we are at the bottom of the cache, we need to hit the wire and beyond
				// to fill our need, if we can
				try {
					int numberOfEntriesToRead =
						Math.max(entryThreeFifthsSlice, numberOfElements-floatItr.getCount());
					entries = getNextElementsFromWireAndCache(numberOfEntriesToRead, false);
				} catch (java.util.NoSuchElementException x) {
					// The iterator is cool with this, leave it
				}
			}

			if (entries != null) {
				int numberOfItemsToLoop = Math.min(numberOfElements-floatItr.getCount(),entries.length);
				for (int i=0; i<numberOfItemsToLoop; i++)
					entryVec.addElement(entries[i]);
			}

			desiredIndex += entryVec.size();

		}

		// copyInto always fills a non-null array, so only an empty result raises
		// NoSuchElementException here. That is what nextElement passes on to its caller.
		entries = new ObjectEntry[entryVec.size()];
		entryVec.copyInto(entries);
		if (entries == null || entries.length == 0)
			throw new java.util.NoSuchElementException();

		return entries;

	} // getNextElements()


	/**
	* GetNextElementsFromWireAndCache reads up to numberOfElements objects from
	* the iterator, adds them to the cache and returns them to the caller.
	*
	* @param numberOfElements the number of objects to grab off the wire
	* @param reverse when true, indicates we want indicies lower and lower.
	* @return an array of re-packaged JCEntryData objects.
	*/
	protected synchronized ObjectEntry[]
		getNextElementsFromWireAndCache(int numberOfElements, boolean reverse)
	throws java.util.NoSuchElementException, JCException {

		ObjectEntry[] entries = null;
		JCEntryData[] entryArray;

		// get our numberOfElements
		if (reverse) {

			// The iterator is at the end of the cached block when iteratorAtEnd is set. Stepping
			// back by the cache size puts it at the front of the block, so previous() reads
			// entries that come before the cache.
			if (iteratorAtEnd)
				iterator.skip(0 - childOECache.getSize(), 0);
			iteratorAtEnd = false;
			entryArray = iterator.previous(numberOfElements, 0);
			// After a reverse read the next forward read must start from the current entry again,
			// so iteratorGetNext is used once more.
			needToGetCurrentObject = true;
			
		} else { // go forward in the enum
	
			// When the iterator was left at the front by a reverse read, it is moved forward by
			// the cache size so that next() continues after the last cached entry.
			if (!iteratorAtEnd)
				iterator.skip(childOECache.getSize(), 0);
			iteratorAtEnd = true;
			if (needToGetCurrentObject) {
				entryArray =	iteratorGetNext(numberOfElements);
				needToGetCurrentObject = false;
			} else
				entryArray =	iterator.next(numberOfElements, 0);

		}

		entries = crackTheEntries(entryArray);
		// An empty batch becomes NoSuchElementException. Every caller in this class catches it as
		// "end of data" and not as an error.
		if (entries.length == 0)
			throw new java.util.NoSuchElementException();

		// Reverse reads go in front of the cache and forward reads go after it. An empty cache is
		// reset instead, so the first block decides where the indices start.
		if (reverse) {
			// We are going into the cache to fill our own needs
			// At this stage, we need to flush everything else
			// to make room.
			childOECache.prepend(entries, 0, 0);
		} else if (childOECache.getSize() != 0)
			childOECache.append(entries, 0, 0);
		else // First time through the loop
			childOECache.reset(entries, 0, 0);

		return entries;

	} // getNextElementsFromWireAndCache()


	protected ObjectEntry[]
		crackTheEntries(JCEntryData[] entryArray) {

		String		oldParentDN = new String("");
		String		treeName = parent.getRoot().getName();
		ObjectEntry	oldParentOE = null;
		ObjectEntry[] entries = new ObjectEntry[entryArray.length];

		for (int i=0; i < entryArray.length; i++) {
			ObjectType ot = null;
			try {
				String childName = entryArray[i].entryInfo.getEntryRDN().toString();
				String baseClass = entryArray[i].entryInfo.getBaseClass();
				int flags = entryArray[i].entryInfo.getEntryFlags();

				ObjectEntry parentOE;
				// In a subtree search each entry can have a different parent. The last parent DN
				// and its entry are remembered, so siblings that come one after another need only
				// one namespace lookup.
				if (subtree) {
					String parentDN = entryArray[i].entryInfo.getParentDN().toString();
					if (parentDN.equals(oldParentDN))
						parentOE = oldParentOE;
					else {
						// A tree name that starts with '.' already has its separator, so no second
						// dot is added.
						if (treeName.charAt(0) == '.')
							parentOE = namespace.getObjectEntry(parentDN + treeName);
						else
							parentOE = namespace.getObjectEntry(parentDN + "." + treeName);
						oldParentOE = parentOE;
						oldParentDN = parentDN;
					}			
				} else
					parentOE = parent;

				// Handle duplicate alias children
				if (baseClass.equals("Alias")) {
					String parentDN = namespace.getUnrootedName(parentOE);
					String childString;
					if (parentDN.equals(""))
						childString = childName;
					else
						childString = childName + "." + parentDN;

					JCContext childCtx = null;
					try {
						// need parent object's rights to the alias child in question
						childCtx = 
							namespace.getContext(treeName, childString, 66);
						JCEntryInfo aliasInfo = JClient.getEntryInfo(childCtx, 131072);
						baseClass = aliasInfo.getDereferencedBaseClass();
					} finally {
						if (childCtx != null)
							childCtx.free();
					}

					if (ObjectFlags.isContainer(flags)) {
						ot = namespace.getObjectType(parentOE, baseClass);
						ot =
							new ObjectType(ot.getName(), ot.getNamespace(), true, ot.getParentTypes());
					}
				}

				// Note; ot will be non-null when the object is a container alias child
				if (ot == null)
					ot = namespace.getObjectType(parentOE, baseClass);
				entries[i] = new ObjectEntry(childName, ot, parentOE, flags, true);
			} catch (JCException x) {
				Debug.out("Child entry exception: " + x.getMessage());
			} catch (JCEntryInfoEmptyFieldException x) {
				Debug.out("Child entry exception: " + x.getMessage());
			} catch (SPIException x) {
				Debug.out("Child entry exception: " + x.getMessage());
			}
		}

		// Entries that could not be built are left out, so no null entry is cached or returned.
		Vector builtEntries = new Vector(entries.length);
		for (int i = 0; i < entries.length; i++) {
			if (entries[i] != null) builtEntries.addElement(entries[i]);
		}
		entries = new ObjectEntry[builtEntries.size()];
		builtEntries.copyInto(entries);
		return entries;
	}


	/**
	 * The first forward read after a reposition comes here because iterator.next skips the current
	 * entry. The current entry is fetched separately and put in front, so asking for 20 reads
	 * current() plus 19 more from next().
	 */
	protected JCEntryData[]
		iteratorGetNext(int numberOfElements)
	throws JCException {

		// Special case for JCiterator::next(). It seems to miss out on
		// the first element, since there is no previous.

		JCEntryData dat = iterator.current();
		JCEntryData[] entryArray = iterator.next(numberOfElements - 1, 0);

		// When current() returns null, only the next() result comes back, which can be one short
		// of numberOfElements.
		if (dat != null) {
			// Stuff back the one we missed
			JCEntryData[] entryArray2 = new JCEntryData[entryArray.length + 1];
			entryArray2[0] = dat;

			for (int i=0; i<entryArray.length; i++)
				entryArray2[i+1] = entryArray[i];

			entryArray = entryArray2;

		}
		return entryArray;
	}


	private boolean
		iteratorHasNext() {
		try {
			// count(2, 0) of at least 2 is taken to mean an entry exists beyond the current one,
			// because the current entry itself is counted; fewer than 2, or any JCException, means
			// no more elements.
			if (iterator.count(2, 0) < 2)
				return false;
			else
				return true;
		}
		catch (JCException x) {
			Debug.out("Iterator exception: " + x.getMessage());
			return false;
		}
	}

          
	protected SPIException
		resolveSPIException(Exception x) {

		SPIException exception = null;

		// JClient errors are mapped by error code. SPIExceptions are passed through unchanged, and
		// anything else is wrapped.
		if (x instanceof JCException)
			exception = uniqueSPIException.newException(((JCException)x).getErrorCode(),"");
		else if (x instanceof SPIException)
			exception = (SPIException)x;

		if (exception == null)
			exception = spiException.newException(x);

		return exception;
	}
		      
	

} // BrowserObjectEntryEnumerationImpl
