/*
 * Enumerates the children of one directory entry, or its whole subtree, for a console browser,
 * reading them through a server-side JClient entry iterator and keeping a window of built
 * ObjectEntry objects in a FloatingCache. The constructor builds the search filter, opens the
 * iterator and preloads cacheSize entries. next, nextElement and previous serve entries from the
 * cache at desiredIndex, and only go to the wire through getNextElementsFromWireAndCache when the
 * cache runs short, appending or prepending the new block. The flags iteratorAtEnd and
 * needToGetCurrentObject record where the wire iterator sits relative to the cached window, and
 * reads, skips and repositions update them together. moveFirst, moveLast and moveTo reposition the
 * iterator and rebuild the cache, and close releases the iterator.
 */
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

import novell.jclient.JCClassnameValue;
import novell.jclient.JCContext;
import novell.jclient.JCEntryData;
import novell.jclient.JCEntryInfo;
import novell.jclient.JCEntryInfoEmptyFieldException;
import novell.jclient.JCEntryIterator;
import novell.jclient.JCEntryIteratorSortKey;
import novell.jclient.JCException;
import novell.jclient.JCReadFilter;
import novell.jclient.JCSearchExp;
import novell.jclient.JCSearchFilter;
import novell.jclient.JCTimestamp;
import novell.jclient.JClient;

/**
 * Also answers count queries by using the subordinate count the directory reports for the parent,
 * so callers can size a list without walking the iterator.
 */
public class BrowserObjectEntryEnumerationImpl
    implements BrowserObjectEntryEnumeration, CountableObjectEntryEnumeration
{
    /**
     * Server-side iterator, shared with any copy made by the package constructor and closed by
     * close or finalization.
     */
    protected JCEntryIterator iterator;
    /**
     * When true, the next forward wire read starts with the iterator's current entry (through
     * iteratorGetNext) instead of the entry after it; set by each reposition and each backward
     * read, cleared by the first forward read.
     */
    protected boolean needToGetCurrentObject = true;
    /**
     * True when the wire iterator sits just past the last cached entry, after a forward read;
     * false when it sits on the first cached entry, after a backward read. The skips by the cache
     * size in the read methods rely on this.
     */
    protected boolean iteratorAtEnd = true;

    protected ObjectEntry parent;
    protected NDSNamespaceImpl namespace;
    /**
     * In a subtree search each entry's parent is resolved from its own parent DN instead of being
     * taken as parent.
     */
    protected boolean subtree;
    /**
     * Set from the modifier's file-system browse bits: bit 1 enables the Volume check and bit 2
     * the NCP Server check in crackTheEntries.
     */
    protected boolean allowFileSystem = false;
    protected boolean allowFS_Volume = false;
    protected boolean allowFS_NCPServer = false;

    /**
     * Cache index of the next entry a forward read returns; a backward read returns the entries
     * just below it.
     */
    protected int desiredIndex = 0;
    private static final int DEFAULT_BLOCK_SIZE = 20;
    /**
     * Entries loaded when the cache is filled or re-centred; the defaults match a block size of
     * 20, with slices of 40 and 60.
     */
    protected int cacheSize = 100;
    private int blockSize = DEFAULT_BLOCK_SIZE;
    protected int entryTwoFifthsSlice = cacheSize * 2/5;
    /**
     * A short cache read fetches at least this many entries from the wire.
     */
    protected int entryThreeFifthsSlice = cacheSize * 3/5;
    private static final int INVALID_PARAMETERS = 1;

    /**
     * Window of built ObjectEntry objects indexed by position; it grows by append and prepend and
     * is emptied only by reset.
     */
    protected FloatingCache childOECache;

    /**
     * Factories used by resolveSPIException: the unique one maps JClient error codes, the simple
     * one wraps any other exception.
     */
    private UniqueSPIException uniqueSPIException = new UniqueSPIException("com.novell.admin.common.exceptions.NSIClientResourceBundle");
    private SimpleSPIException spiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

    public BrowserObjectEntryEnumerationImpl(ObjectEntry parent, ResultModifier modifier) throws SPIException, JCException
    {
        namespace = (NDSNamespaceImpl)parent.getObjectType().getNamespace();
        this.parent = parent;
        if (modifier != null)
        {
            subtree = modifier.isSubContainerSearch();
            int allowFSFlag = modifier.getAllowFileSystemBrowse();
            // Any non-zero flag turns file-system browsing on, even when neither the Volume bit
            // nor the NCP Server bit is set; for example 3 enables both checks and 2 only the NCP
            // Server check.
            if (allowFSFlag != 0)
            {
                allowFileSystem = true;
                if ((allowFSFlag & 1) == 1)
                {
                    allowFS_Volume = true;
                }
                else
                {
                    allowFS_Volume = false;
                }
                if ((allowFSFlag & 2) == 2)
                {
                    allowFS_NCPServer = true;
                }
                else
                {
                    allowFS_NCPServer = false;
                }
            }
        }
        else
        {
            subtree = false;
            allowFileSystem = false;
        }

        try
        {
            // A filter built from the modifier wins; the default below is used only when that
            // builder returns null.
            JCSearchFilter searchFilter = new JClientChildFilterImpl(modifier, namespace, parent).getFilter();
            if (searchFilter == null)
            {
                long entryInfoFlags = 6156L;
                int searchLevel;
                // Scope 2 searches the whole subtree and scope 1 only the direct children; the
                // one-level case also sets the 0x8000 bit in the requested entry information.
                if (subtree)
                {
                    searchLevel = 2;
                }
                else
                {
                    searchLevel = 1;
                    entryInfoFlags |= 0x8000L;
                }

                // Match any class name
                JCSearchExp searchExpression = new JCSearchExp(
                    new JCClassnameValue("",
                                         17,
                                         0L,
                                         new JCTimestamp(),
                                         "*"));

                searchFilter = new JCSearchFilter(
                    searchLevel,  // scope
                    0L,
                    2L,
                    -1L,
                    entryInfoFlags,
                    1L,
                    new JCReadFilter(false, null, ""),
                    searchExpression);
            }

            JCContext ctx = null;
            try
            {
                // The context is needed only to create the iterator and is freed in the finally
                // block whether or not creation succeeded; JClient errors reach the caller as an
                // SPIException.
                ctx = namespace.getContext(parent, 66);
                JCEntryIteratorSortKey iterSortKey = new JCEntryIteratorSortKey();
                iterSortKey.addKey(17);

                iterator = ctx.createIterator(searchFilter, iterSortKey);
            }
            catch (JCException e)
            {
                throw namespace.resolveSPIException(e, "");
            }
            finally
            {
                if (ctx != null) ctx.free();
            }

            // The cache starts empty, so the first forward read resets it with the loaded block
            // instead of appending to it.
            childOECache = new FloatingCache(new Object[] {}, 0, 0);

            // Load the cache with the initial set pointed to by the iterator.
            getNextElementsFromWireAndCache(cacheSize, false);
        }
        catch (java.util.NoSuchElementException x)
        {
            // This exception is thrown during the initial next() operations when fetching
            // the first batch of entries from the server.  If one is caught in this method,
            // it means there are no children objects, so ignore it and return gracefully
            // with the cache empty.
        }
    }

    // Copies the iteration state of another enumeration.
    BrowserObjectEntryEnumerationImpl(BrowserObjectEntryEnumerationImpl bEnumeration)
    {
        // Copies references, not contents: both enumerations then drive the same iterator and
        // cache, while their position and flag fields change separately from here on.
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
        entryThreeFifthsSlice = bEnumeration.entryThreeFifthsSlice;

        childOECache = bEnumeration.childOECache;

        uniqueSPIException = bEnumeration.uniqueSPIException;
        spiException = bEnumeration.spiException;
    }

    /**
     * CountableObjectEntryEnumeration Methods..
     */
    public int getCount() throws SnapinException
    {
        // A non-negative count already stored on the parent is returned without a server round
        // trip; a negative value means unknown.
        int count = parent.getSubordinateCount();

        if (count >= 0)
        {
            return count;
        }

        JCContext ctx = null;
        try
        {
            ctx = namespace.getContext(parent, 66);
            // Reads the parent's entry information with flag 8 and stores the count on the parent,
            // so later calls take the fast path above. Both JClient and empty-field errors go
            // through resolveSPIException.
            JCEntryInfo entryInfo = JClient.getEntryInfo(ctx, 8);

            count = entryInfo.getSubordinateCount();

            // cache this count in the ObjectEntry
            parent.setSubordinateCount(count);
        }
        catch( JCException x )
        {
            throw resolveSPIException(x);
        }
        catch( JCEntryInfoEmptyFieldException x )
        {
            throw resolveSPIException(x);
        } finally
        {
            if (ctx != null) ctx.free();
        }
        return count;
    }

    public int getCountReliability()
    {
        // NDS returns an exact count of the number of entries under the queried object
        return 2;
    }

    /**
     * ObjectEntryEnumeration methods.
     */
    public boolean hasMoreElements()
    {
        boolean hasMore = true;
        // The server is asked only once desiredIndex has run past the cached window. If the last
        // read was backward, the iterator is first moved forward by the cache size to the end of
        // the window, so the look-ahead counts from there. Any JClient error reports no more
        // elements.
        if (!childOECache.isContained(desiredIndex))
        {
            try
            {
                if (!iteratorAtEnd)
                {
                    iterator.skip(childOECache.getSize(), 0);
                    iteratorAtEnd = true;
                }
                hasMore = iteratorHasNext();
            }
            catch (JCException x)
            {
                hasMore = false;
            }
        }
        return hasMore;
    }

    public Object nextElement() throws java.util.NoSuchElementException
    {
        ObjectEntry [] entries;
        try
        {
            // An empty read already throws NoSuchElementException from getNextElements, and
            // JClient errors are turned into the same exception.
            entries = getNextElements(1, false);
        }
        catch (JCException x)
        {
            throw new java.util.NoSuchElementException();
        }
        return entries[0];
    }

    public ObjectEntry next()
    {
        ObjectEntry [] entries;
        try
        {
            // Unlike nextElement, a JClient error yields null here; an exhausted enumeration still
            // throws NoSuchElementException.
            entries = getNextElements(1, false);
        }
        catch (JCException x)
        {
            return null;
        }
        return entries[0];
    }

    public int moveFirst() throws SnapinException
    {
        return moveTo(0);
    }

    public int moveLast() throws SnapinException
    {
        // 1000 is the only position besides 0 that moveTo accepts, and it stands for the end of
        // the list.
        return moveTo(1000);
    }

    protected int moveTo(int position) throws SnapinException
    {
        // Any other value raises AdminError with INVALID_PARAMETERS before the iterator is
        // touched.
        if (position != 0 && position != 1000)
        {
            throw new AdminError(INVALID_PARAMETERS, getClass());
        }
        try
        {
            iterator.setPosition(position, 0);
            // After the jump, the iterator's current entry is the first one to deliver, and the
            // old window no longer matches the position.
            needToGetCurrentObject = true;
            desiredIndex = 0;
            iteratorAtEnd = true;

            centerCacheAroundPosition(position);

            return position;
        }
        catch (JCException x)
        {
            throw resolveSPIException(x);
        }
    }

    public int moveTo(String target) throws SnapinException
    {
        try
        {
            // Positions on the entry whose CN attribute matches target, then loads the window
            // forward from it as for the start position.
            iterator.setPosition("CN", target, 0);
            needToGetCurrentObject = true;
            desiredIndex = 0;
            iteratorAtEnd = true;

            // 1 is a valid position, indicating success.
            centerCacheAroundPosition(0);

            return 1;
        }
        catch (JCException x)
        {
            throw resolveSPIException(x);
        }
    }

    public ObjectEntry previous() throws SnapinException
    {
        ObjectEntry [] entries;
        try
        {
            // Reads one entry backward from desiredIndex; a JClient error gives null, and
            // exhaustion throws NoSuchElementException.
            entries = getNextElements(1, true);
        }
        catch (JCException x)
        {
            return null;
        }
        return entries[0];
    }

    public void refresh()
    {
        try
        {
            // Repositions at the start and reloads the cache; failures are ignored, leaving the
            // enumeration wherever the failed step left it.
            moveFirst();
        }
        catch (SnapinException e)
        {
        }
    }

    public void setBlockSize(int requestedBlockSize)
    {
        // Block sizes below 20 are raised to 20: a request of 50 gives a cache of 250 with slices
        // of 100 and 150, while 10 gives 100, 40 and 60. Entries already cached are not touched.
        blockSize = Math.max(DEFAULT_BLOCK_SIZE, requestedBlockSize);
        cacheSize = 5 * blockSize;
        entryTwoFifthsSlice = 2 * blockSize;
        entryThreeFifthsSlice = 3 * blockSize;
    }

    public void close()
    {
        finalize();
    }

    protected void finalize()
    {
        iterator.close();
    }

    ///////////////////////////
    //Package Local Scope
    ///////////////////////////
    int getCacheCount()
    {
        // Number of entries currently held in the cache, not the number of children on the server.
        return childOECache.getSize();
    }

    boolean isPositionable()
    {
        return iterator.isPositionable();
    }

    boolean isScalable()
    {
        return iterator.isScalable();
    }

    ///////////////////////////
    //Private Scope
    ///////////////////////////

    private void centerCacheAroundPosition(int newPosition) throws JCException
    {
        // The old window is discarded first, so the load below resets the cache rather than
        // appending to it.
        childOECache.reset(new Object[] {}, 0, 0);
        if (newPosition == 0)
        {
            try
            {
                // At the start the window is loaded forward and desiredIndex points at its first
                // entry; an empty container leaves the cache empty.
                getNextElementsFromWireAndCache(cacheSize, false);
            }
            catch (java.util.NoSuchElementException x)
            {
            }

            desiredIndex = childOECache.getFirstIndex();
        }
        else
        {
            try
            {
                // At the end the iterator steps back cacheSize - 1 entries, for example 99 with a
                // cache of 100. Because needToGetCurrentObject is set, the forward load then
                // returns the current entry plus 99 more, ending at the entry that was current
                // before the skip. desiredIndex then points at the last cached entry.
                iterator.skip(1 - cacheSize, 0);
                getNextElementsFromWireAndCache(cacheSize, false);
            }
            catch (java.util.NoSuchElementException x)
            {
            }

            desiredIndex = childOECache.getLastIndex();
        }
    }

    /**
     * Serves entries from the cache first and fetches only when it falls short, reading at least
     * entryThreeFifthsSlice entries; desiredIndex moves by the number actually returned.
     */
    protected ObjectEntry[] getNextElements(int numberOfElements, boolean reverse)
        throws java.util.NoSuchElementException, JCException
    {
        ObjectEntry [] entries = null;
        java.util.Vector entryVec = new java.util.Vector(numberOfElements);

        if (reverse)
        {
            // A backward read covers the positions just below desiredIndex: with desiredIndex 10
            // and 3 elements, it asks the cache for positions 7 to 9.
            int startIndex = desiredIndex - numberOfElements;
            FloatingCache.FloatingCacheIterator floatItr =
                    childOECache.getObjects(startIndex, numberOfElements);
            while (floatItr.hasMoreElements())
            {
                entryVec.addElement(floatItr.nextElement());
            }
            if (floatItr.getCount() < numberOfElements)
            {
                try
                {
                    int numberOfEntriesToRead = Math.max(entryThreeFifthsSlice, (numberOfElements - floatItr.getCount()));
                    entries = getNextElementsFromWireAndCache(numberOfEntriesToRead, true);
                }
                catch (java.util.NoSuchElementException x)
                {
                }
            }
            if (entries != null)
            {
                int numberOfItemsToLoop = Math.min(numberOfElements - floatItr.getCount(), entries.length);
                for (int i = 0; i < numberOfItemsToLoop; i++)
                {
                    // Each wire entry is inserted at the front, so fetched entries [a, b] end up
                    // as [b, a, cached entries...].
                    entryVec.insertElementAt(entries[i], 0);
                }
            }
            desiredIndex = desiredIndex - entryVec.size();
        }
        else
        {
            int startIndex = desiredIndex;
            FloatingCache.FloatingCacheIterator floatItr =
                    childOECache.getObjects(startIndex, numberOfElements);
            while (floatItr.hasMoreElements())
            {
                entryVec.addElement(floatItr.nextElement());
            }
            if (floatItr.getCount() < numberOfElements)
            {
                try
                {
                    // With the defaults, if the cache holds only 2 of 5 requested positions,
                    // max(60, 3) = 60 entries are read and appended, and only the first 3 are
                    // added here; the rest stay cached for later reads.
                    int numberOfEntriesToRead = Math.max(entryThreeFifthsSlice, (numberOfElements - floatItr.getCount()));
                    entries = getNextElementsFromWireAndCache(numberOfEntriesToRead, false);
                }
                catch (java.util.NoSuchElementException x)
                {
                }
            }
            if (entries != null)
            {
                int numberOfItemsToLoop = Math.min(numberOfElements - floatItr.getCount(), entries.length);
                for (int i = 0; i < numberOfItemsToLoop; i++)
                {
                    entryVec.addElement(entries[i]);
                }
            }
            // The result can be shorter than requested at the end of the list, so the index
            // advances by the vector size.
            desiredIndex = desiredIndex + entryVec.size();
        }

        entries = new ObjectEntry[entryVec.size()];
        entryVec.copyInto(entries);

        if (entries == null || entries.length == 0)
        {
            // An empty result from cache and wire together is reported as exhaustion rather than
            // returned as an empty array.
            throw new java.util.NoSuchElementException();
        }

        return entries;
    }

    protected synchronized ObjectEntry[] getNextElementsFromWireAndCache(int numberOfElements, boolean reverse)
        throws java.util.NoSuchElementException, JCException
    {
        ObjectEntry[] entries = null;
        JCEntryData[] entryArray;

        if (reverse)
        {//If the last direction the enumeration moved was forward, the wire iterator is at the end of the
         //cached items and is moved back to their start before calling previous().
            if (iteratorAtEnd)
            {
                iterator.skip(0 - childOECache.getSize(), 0);
            }
            iteratorAtEnd = false;
            entryArray = iterator.previous(numberOfElements, 0);
            // So the next forward read goes through iteratorGetNext and includes the iterator's
            // current entry.
            needToGetCurrentObject = true;
        }
        else
        {//If the last direction the enumeration moved was backward, the wire iterator is at the start of the
            //cached items and must be advanced past the last item in the cache before calling next().
            if (!iteratorAtEnd)
            {
                iterator.skip(childOECache.getSize(), 0);
            }
            iteratorAtEnd = true;
            // Right after construction or a reposition, the iterator's current entry has not been
            // delivered yet, so it is included; later reads continue with next.
            if (needToGetCurrentObject)
            {
                entryArray = iteratorGetNext(numberOfElements);
                needToGetCurrentObject = false;
            }
            else
            {
                entryArray = iterator.next(numberOfElements, 0);
            }
        }

        entries = crackTheEntries(entryArray);

        // A block that yields no buildable entries is reported as exhaustion and is never added to
        // the cache.
        if (entries.length == 0)
        {
            throw new java.util.NoSuchElementException();
        }
        // Backward blocks are prepended and forward blocks appended; a forward block into an empty
        // cache replaces the empty window through reset.
        if (reverse)
        {
            childOECache.prepend(entries, 0, 0);
        }
        else if (childOECache.getSize() != 0)
        {
            childOECache.append(entries, 0, 0);
        }
        else
        {
            childOECache.reset(entries, 0, 0);
        }
        return entries;
    }

    /**
     * For each wire entry it reads the name, base class, flags and subordinate count, resolves the
     * parent, dereferences aliases to their target's base class, and looks up the object type in
     * the namespace.
     */
    protected ObjectEntry[] crackTheEntries(JCEntryData[] entryArray)
    {
        String oldParentDN = "";
        String treeName = parent.getRoot().getName();
        ObjectEntry oldParentOE = null;
        ObjectEntry[] entries = new ObjectEntry[entryArray.length];
        for (int i = 0; i < entryArray.length; i++)
        {
            ObjectType ot = null;
            try
            {
                String childName = entryArray[i].entryInfo.getEntryRDN().toString();
                String baseClass = entryArray[i].entryInfo.getBaseClass();
                int flags = entryArray[i].entryInfo.getEntryFlags();
                int count = entryArray[i].entryInfo.getSubordinateCount();

                // With file-system browsing on, Volume and NCP Server entries (compared ignoring
                // case) get flag bit 4 added, according to the enabled checks.
                if( allowFileSystem )
                {
                    //Check for volume object
                    if( allowFS_Volume )
                    {
                        if( baseClass.equalsIgnoreCase("Volume"))
                            flags |= 4;
                    }

                    //Check for NCP server object
                    if( allowFS_NCPServer )
                    {
                        if( baseClass.equalsIgnoreCase("NCP Server"))
                            flags |= 4;
                    }
                }

                ObjectEntry parentOE;
                if (subtree)
                {
                    String parentDN = entryArray[i].entryInfo.getParentDN().toString();
                    // Consecutive entries with the same parent DN reuse the last resolved parent,
                    // which saves a namespace lookup per entry.
                    if (parentDN.equals(oldParentDN))
                    {
                        parentOE = oldParentOE;
                    }
                    else
                    {
                        // Joins the parent DN to the tree name: DN a.b with tree T gives a.b.T,
                        // and with tree .T also gives a.b.T, since the dot is already there.
                        if (treeName.charAt(0) == '.')
                        {
                            parentOE = namespace.getObjectEntry(parentDN + treeName);
                        }
                        else
                        {
                            parentOE = namespace.getObjectEntry(parentDN + '.' + treeName);
                        }
                        oldParentOE = parentOE;
                        oldParentDN = parentDN;
                    }
                }
                else
                {
                    parentOE = parent;
                }

                // An alias is typed by the class of its target. Its full name is built relative to
                // the parent (just the RDN when the parent's unrooted name is empty), and its
                // entry information is read with flag 131072 to get the dereferenced base class.
                if (baseClass.equals("Alias"))
                {
                    JCContext childCtx = null;
                    try
                    {
                        String parentDN = namespace.getUnrootedName(parentOE);
                        String childString;
                        if (parentDN.equals(""))
                        {
                            childString = childName;
                        }
                        else
                        {
                            childString = childName + '.' + parentDN;
                        }

                        childCtx = namespace.getContext(treeName, childString, 66);
                        JCEntryInfo aliasInfo = JClient.getEntryInfo(childCtx, 131072);

                        baseClass = aliasInfo.getDereferencedBaseClass();
                    }
                    finally
                    {
                        // The alias context is freed even when the lookup fails; the failure then
                        // drops this entry through the catches below.
                        if (childCtx != null) childCtx.free();
                    }

                    // An alias flagged as a container gets its own copy of the dereferenced type.
                    if (ObjectFlags.isContainer(flags))
                    {
                        ot = namespace.getObjectType(parentOE, baseClass);
                        ot = new ObjectType(
                                            ot.getName(),
                                            ot.getNamespace(),
                                            true,
                                            ot.getParentTypes());
                    }
                }
                if (ot == null) ot = namespace.getObjectType(parentOE, baseClass);
                entries[i] = new ObjectEntry(childName, ot, parentOE, flags, true);

                // A negative subordinate count is not stored on the entry.
                if( count >= 0 )
                {
                    entries[i].setSubordinateCount(count);
                }
            }
            catch (JCException x)
            {
                // A failure on one entry is logged and leaves its slot null, which the filtering
                // below removes; the rest of the block is still built.
                Debug.out("Child entry exception: " + x.getMessage());
            }
            catch (JCEntryInfoEmptyFieldException x)
            {
                Debug.out("Child entry exception: " + x.getMessage());
            }
            catch (SPIException x)
            {
                Debug.out("Child entry exception: " + x.getMessage());
            }
        }
        // Entries that could not be built are left out, so no null entry is cached or returned.
        java.util.Vector builtEntries = new java.util.Vector(entries.length);
        for (int i = 0; i < entries.length; i++)
        {
            if (entries[i] != null) builtEntries.addElement(entries[i]);
        }
        entries = new ObjectEntry[builtEntries.size()];
        builtEntries.copyInto(entries);
        return entries;
    }

    /**
     * Returns the current entry followed by the next numberOfElements - 1 entries, for example the
     * current entry plus 99 for a request of 100. Without a current entry, only the next entries
     * come back, so the array can be one shorter.
     */
    protected JCEntryData[] iteratorGetNext(int numberOfElements) throws JCException
    {
        JCEntryData dat = iterator.current();

        JCEntryData[] entryArray = iterator.next(numberOfElements - 1, 0);

        if( dat != null ) {
            JCEntryData[] entryArray2 = new JCEntryData[entryArray.length + 1];
            entryArray2[0] = dat;
            for (int i = 0; i < entryArray.length; i++) {
                entryArray2[i+1] = entryArray[i];
            }
            entryArray = entryArray2;
        }
        return entryArray;
    }

    /**
     * Errors while counting are logged and treated as no next entry.
     */
    private boolean iteratorHasNext()
    {
        try
        {
            // Fewer than two entries counted from the current position means no next entry.
            if (iterator.count(2, 0) < 2)
            {
               return false;
            }
            return true;
        }
        catch (JCException x)
        {
            Debug.out("Iterator exception: " + x.getMessage());
            return false;
        }
    }

    //This method translates the JClient exception (JCException) into
    //an exception sub-class that can be handled unilaterally by the UI.
    protected SPIException resolveSPIException(Exception x)
    {
        SPIException exception = null;

        // JClient errors are mapped by error code, with the original exception passed along;
        // SPIExceptions pass through unchanged; anything else, such as an empty-field exception,
        // is wrapped by the simple factory.
        if (x instanceof JCException)
        {
            exception = uniqueSPIException.newException(((JCException)x).getErrorCode(), "", x);
        }
        else
        if (x instanceof SPIException)
        {
            exception = (SPIException)x;
        }

        if (exception == null)
        {
            exception = spiException.newException(x);
        }

        return exception;
    }
}
