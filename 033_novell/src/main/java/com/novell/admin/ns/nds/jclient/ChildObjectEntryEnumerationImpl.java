/*
 * Builds the full list of an NDS parent entry's children as console ObjectEntry objects during
 * construction, then hands them out through an iterator. The constructor opens a JClient context
 * on the parent and gathers raw JCEntryInfo results, either through the inner callbacks into
 * childResultArrList or from a JCListEnumerator when no search filter applies. crackEntries
 * converts them, and the constructor may then sort or reverse them before freeing the context. The
 * callbacks share the result list and hit counters with the outer instance, and they stop the
 * server operation after MAX_ITEMS_TO_RETURN hits. hasMoreElements and next only read the prepared
 * list, so all directory work is finished before the first element is requested.
 */
package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.OEComparator;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.CountableObjectEntryEnumeration;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import novell.jclient.JCContext;
import novell.jclient.JCEntryInfo;
import novell.jclient.JCEntryInfoCB;
import novell.jclient.JCEntryInfoEmptyFieldException;
import novell.jclient.JCException;
import novell.jclient.JCListEnumerator;
import novell.jclient.JCListFilter;
import novell.jclient.JCReadCB;
import novell.jclient.JCSearchContextCB;
import novell.jclient.JCSearchFilter;
import novell.jclient.JCTimestamp;
import novell.jclient.JCValue;
import novell.jclient.JClient;

final class ChildObjectEntryEnumerationImpl implements ObjectEntryEnumeration, CountableObjectEntryEnumeration
{   
    private ObjectEntry parentEntry;
    private NDSNamespaceImpl namespace;
    /**
     * When true, crackEntries names each child by its full DN under the tree root instead of by
     * its RDN under the parent.
     */
    private boolean subtree;
    /**
     * Holds raw JCEntryInfo hits while the callbacks run and is then replaced by the cracked
     * ObjectEntry list. Only the callback constructors create it, so it stays null on the
     * unfiltered list path until crackEntries returns.
     */
    private ArrayList childResultArrList;
    private Iterator childIter;
    
    /**
     * Starting value only: a completed constructor overwrites it with 1 after a finished search, 3
     * when the item limit cut the search short, or 4 for an unfiltered list.
     */
    private int internalCountReliability = 5;
    private int internalCrackedCount = 0;
    /**
     * Hits counted by SearchEntryInfoCallback; crackEntries also uses it as the initial capacity
     * of its list.
     */
    private int eiInvokedCount = 0;
    /**
     * Hits counted by ContainerOnlyEntryInfoCallback across both container passes, so the item
     * limit applies to their sum.
     */
    private int containereiInvokedCnt = 0;
    /** Once this many entries have been collected the search is cancelled. **/
    private final static int MAX_ITEMS_TO_RETURN = 7000;
    
    private UniqueSPIException uniqueSPIException;
    private SimpleSPIException spiException;
    
    /** Constructor for ChildObjectEntryEnumerationImpl
     * @param parent	Entry whose children are enumerated
     * @param modifier	result modifier
     * @param childContainersOnly	list only container children
     * @throws SPIException	Any exception
     */
    public ChildObjectEntryEnumerationImpl(ObjectEntry parent, ResultModifier modifier, boolean childContainersOnly) throws SPIException
    {
        // Both factories are used only by resolveSPIException.
        uniqueSPIException = new UniqueSPIException("com.novell.admin.common.exceptions.NSIClientResourceBundle");
        spiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");
        parentEntry = parent;
        Iterator tmpJCValIter = null;
        Enumeration tmpJCValEnum = null;
        
        // For filtered lists, set subtree status from modifier
        if(modifier != null)
        {
            subtree = modifier.isSubContainerSearch();
        } else
        {
            subtree = false;
        }
        
        namespace = (NDSNamespaceImpl)parent.getObjectType().getNamespace();

        JCContext ctx = null;
        try{
        	// The finally block frees this context on every path, including a rethrown
        	// JCException.
        	ctx = namespace.getContext(parent, 66);
            // If a container list is requested
            if (childContainersOnly)
            {
                JCListFilter filter = new JCListFilter(false, true, false, false, "", "", new JCTimestamp());
                try
                {
                    // Passing true makes the callback start a fresh childResultArrList; it drops
                    // aliases that are not containers.
                    JClient.listToCB(ctx, filter, 6148, new ContainerOnlyEntryInfoCallback(true));
                    
                    // Also search for aliases, volumes and NCP servers below the parent
                    String[] objectTypeNames = new String[3];
                    objectTypeNames[0] = "Alias";
                    objectTypeNames[1] = "Volume";
                    objectTypeNames[2] = "NCP Server";
                    ResultModifier volModifier = new ResultModifier("", 0, 0, new ResultModifierFilterEntry(null, objectTypeNames), false);
                    // The filter comes from a modifier that names only the three types above, so
                    // the search adds those objects to the listed containers.
                    JCSearchFilter searchFilter = new JClientChildFilterImpl(volModifier, namespace, parentEntry).getFilter();

                    // Passing false keeps the entries from the listing above, so the search hits
                    // are appended to them.
                    JClient.searchToCB(ctx, searchFilter, new ContainerOnlyEntryInfoCallback(false), new ReadCallback(), new SearchContextCallback());
                    // Reached only when both the listing and the search ran to completion.
                    internalCountReliability = 1;
                } catch (JCException x)
                {
                    // The callbacks return -754 once the limit is hit, and a JCException with that
                    // code is treated as that cancellation: the partial list is kept. Any other
                    // code is rethrown to the outer handler.
                    if (x.getErrorCode() == -754)
                    {
                        internalCountReliability = 3;
                        Debug.out(Integer.toString(ChildObjectEntryEnumerationImpl.MAX_ITEMS_TO_RETURN)+" object limit reached.  Search has been cancelled");
                    } else
                        throw x;
                }
                tmpJCValIter = childResultArrList.iterator();             
            } else
            {
            	JCSearchFilter searchFilter = new JClientChildFilterImpl(modifier, namespace, parentEntry).getFilter();
            	// A null filter leads to a plain listing of the children through an enumerator
            	// instead of a callback search.
            	if (searchFilter == null)
            	{
            		// no filter: plain list of the children
            		tmpJCValEnum = new JCListEnumerator(ctx, 6148);
            		internalCountReliability = 4;
            	}
            	else
            	{
	            	try
	            	{
	            		JClient.searchToCB(ctx, searchFilter, new SearchEntryInfoCallback(), new ReadCallback(), new SearchContextCallback());
                        internalCountReliability = 1;
	            	} catch (JCException x)
	            	{
	            		if (x.getErrorCode() == -754)
	            		{
	            			internalCountReliability = 3;
	            			Debug.out(Integer.toString(ChildObjectEntryEnumerationImpl.MAX_ITEMS_TO_RETURN)+" object limit reached.  Search has been cancelled");
            			} else
            				throw x;
            		}
	            	tmpJCValIter = childResultArrList.iterator();
            	}
            }
            // crackEntries reads from exactly one source: the iterator when a callback filled the
            // list, otherwise the enumerator. Its result replaces the raw list.
            childResultArrList = crackEntries(tmpJCValIter, tmpJCValEnum);
            if (modifier != null && modifier.getSortByKey() != 0)
            {
            	OEComparator oeComparator = new OEComparator(modifier.getSortByKey(), namespace);
            	Collections.sort(childResultArrList, oeComparator);
            }
            // The reversal happens after any sort, so the sorted order [a, b, c] is returned as
            // [c, b, a].
            if (modifier != null && modifier.getSortOrderKey() == 1)
            {
            	reverseList(childResultArrList);
            }
            // Created only after sorting so that iteration follows the final order.
            childIter = childResultArrList.iterator();
        } catch(JCException x)
        {
            // Any JClient failure, including a non-limit code rethrown above, is turned into an
            // SPIException.
            throw resolveSPIException(x);
        } finally
        {
            if(ctx != null) {
                ctx.free();
            }
        }
    }
    /** Returns the number of entries in the internal list
     */
    public int getCount()
    {
        // This counts only the converted entries, so it can be lower than the number of hits when
        // some entries failed in crackEntries.
        return internalCrackedCount;
    }
    
    /** Returns an indication of the reliability of count
     */
    public int getCountReliability()
    {
        return internalCountReliability;
    }
    
    /** Whether or not there are more ObjectEntries in this Enumeration
     */
    public boolean hasMoreElements()
    {
        return childIter.hasNext();
    }
    
    /** Returns the next ObjectEntry
     */
    public Object nextElement()
    {
        return next();
    }
    
    /** Returns the next ObjectEntry
     */
    public ObjectEntry next()
    {
        // Uses the ArrayList iterator, so a call past the end throws NoSuchElementException.
        return (ObjectEntry) childIter.next();
    }
    
    /**
     * Converts raw JCEntryInfo hits into ObjectEntry objects, looks up the target's base class for
     * aliases, and skips any entry that throws.
     */
    private ArrayList crackEntries(Iterator entryIter, Enumeration entryEnum)
    {      
        JCContext childCtx;
        String childString;
        String treeName = parentEntry.getRoot().getName();
        ObjectEntry parentOE;
        String parentDN;
        ArrayList entryArrList;
        boolean thereIsMore;
        
        // Presizes from the hit count; for example, a search stopped at the limit gives a capacity
        // of 7000.
        if (eiInvokedCount != 0)
        {
        	entryArrList = new ArrayList(eiInvokedCount);
        } else if (containereiInvokedCnt != 0)
        {
        	entryArrList = new ArrayList(containereiInvokedCnt);
        } else
        	entryArrList = new ArrayList();       

        if (entryIter != null)
        	thereIsMore = entryIter.hasNext();
        else
        	thereIsMore = entryEnum.hasMoreElements();
        
        // thereIsMore is refreshed right after each fetch, so the loop ends after the last element
        // without calling next past the end.
        while(thereIsMore)
        {
            JCEntryInfo entry;             
            if (entryIter != null)
            {
                entry = (JCEntryInfo)entryIter.next();
    			thereIsMore = entryIter.hasNext();
            } else
            {
                entry = (JCEntryInfo)entryEnum.nextElement();
    			thereIsMore = entryEnum.hasMoreElements();
            }
                
            try{
                String baseClass = entry.getBaseClass();
                ObjectType ot = null;
                int flags = entry.getEntryFlags();
                String childName;
                
                // In a subtree search the DN is relative to the tree root, so the root becomes the
                // parent of every entry.
                if (subtree)
                {
                    childName = entry.getEntryDN().toString();
                    parentOE = parentEntry.getRoot();
                } else
                {             
                    childName = entry.getEntryRDN().toString();
                    parentOE = parentEntry;
                }
                if (ObjectFlags.isAlias(flags))
                {
                    // Find full DN
                    parentDN = namespace.getUnrootedName(parentOE);
                    // An empty unrooted parent name means the child name is already complete;
                    // otherwise "X" under parent "OU.O" becomes "X.OU.O".
                    if (parentDN.equals(""))
                    {
                        childString = childName;
                    } else
                    {
                        childString = childName + "." + parentDN;
                    }
                    childCtx = null;
                    try
                    {                    
                        childCtx = namespace.getContext(treeName, childString, 2);
                        JCEntryInfo aliasInfo = JClient.getEntryInfo(childCtx, 131072);
                        // The alias takes the class of the object it points to, and that class is
                        // used for its type lookup below.
                        baseClass = aliasInfo.getDereferencedBaseClass();
                    } finally
                    {
                        if (childCtx != null)
                            childCtx.free();
                    }
 
                    if (ObjectFlags.isContainer(flags))
                    {
                        ot = namespace.getObjectType(parentOE, baseClass);
                        // A container alias gets a copy of the looked-up type with the same name,
                        // namespace and parent types, but with true as the third argument.
                        ot = new ObjectType(ot.getName(), ot.getNamespace(), true, ot.getParentTypes());
                    }
                }
                
                // Non-alias entries and alias entries that are not containers are typed by their
                // base class here.
                if (ot == null)
                    ot = namespace.getObjectType(parentOE, baseClass);
                entryArrList.add(new ObjectEntry(childName, ot, parentOE, flags, true));
            } 
            catch(Exception e)
            {
                // skip entries that cannot be resolved
                e.printStackTrace();
            }   
        }        
        // Set after the loop, so entries that were skipped are not included in the count.
        internalCrackedCount = entryArrList.size();
        
        return entryArrList;
    }
    
    public void close()
    {
        finalize();
    }

    protected void finalize()
    {
    }
        
    /**
     * Keeps the JClient error code for a JCException, returns an SPIException as it is, and wraps
     * anything else through the simple factory.
     */
    private SPIException resolveSPIException(Exception x)
    {
        SPIException exception = null;
                
        if(x instanceof JCException)
        {
            exception = uniqueSPIException.newException(((JCException)x).getErrorCode(), "");
        } else if(x instanceof SPIException)
        {
            exception = (SPIException)x;
        }
        
        if(exception == null)
        {
            exception = spiException.newException(x);
        }

        return exception;
    }
    
    /**
     * Reverses the list in place by swapping from both ends. With five elements it swaps 0↔4 and
     * 1↔3 and leaves index 2 alone; an empty list is left unchanged.
     */
    private void reverseList(ArrayList arr)
    {
        int len = arr.size();
        
        for (int i = 0; i < len/2; i++)
        {
            Object tmp = arr.get(i);
            arr.set(i, arr.get(len - 1 - i));
            arr.set(len - 1 - i, tmp);
        }
    }
    
    private static class ReadCallback implements JCReadCB
    {
        private int cInvocations = 0;

        public int readCallback (JCContext context, JCValue value)
        {
            // Every value read during the search is accepted and ignored.
            return 0;
        }

        public String toString()
        {
            return Integer.toString(cInvocations);
        }
    }
    
    private static class SearchContextCallback implements JCSearchContextCB
    {
        private int cInvocations = 0;
        
        public int searchContextCallback (JCContext context, String lastName, String nextName, int dsErr, long cObjects)
        {
            // Passes the server's error back unchanged, so this callback itself never stops the
            // search.
            return dsErr;
        }

        public String toString()
        {
            return Integer.toString(cInvocations);
        }
    }
    
    private class SearchEntryInfoCallback implements JCEntryInfoCB
    {

        public SearchEntryInfoCallback()
        {
            // Each new instance discards any earlier raw results.
            childResultArrList = new ArrayList();
        }
        
        public int entryInfoCallback (JCContext context, JCEntryInfo entryInfo)
        {
            childResultArrList.add(entryInfo);
            
            // The increment comes first, so the 7000th hit is kept and then the stop code is
            // returned.
            if (++eiInvokedCount >= MAX_ITEMS_TO_RETURN)
            {
            	return -754;
            } else
            	return 0;
        }

        public String toString()
        {
            return Integer.toString(eiInvokedCount);
        }
    }
    
    private class ContainerOnlyEntryInfoCallback implements JCEntryInfoCB
    {

        /**
         * The flag lets the second container pass reuse the list that the first pass filled.
         */
        public ContainerOnlyEntryInfoCallback(boolean clearChildResultList)
        {
            if (clearChildResultList)
            {
                childResultArrList = new ArrayList();
            }
        }
        
        public int entryInfoCallback (JCContext context, JCEntryInfo entryInfo)
        {
            boolean entryWasAdded = true;
            int eflags = 0;
            
        	try
        	{
        		// If the flags field is empty, eflags stays 0 and is tested as it is.
        		eflags = entryInfo.getEntryFlags();
        	} catch (JCEntryInfoEmptyFieldException x)
        	{
        	}
        	if (ObjectFlags.isAlias(eflags))
        	{
        		if (ObjectFlags.isContainer(eflags))
        			childResultArrList.add(entryInfo);
        		else
        			entryWasAdded = false;
        	} else
        	{
        		childResultArrList.add(entryInfo);
        	}
            
            // Dropped aliases do not count toward the limit, so only added entries can trigger the
            // stop code.
            if (entryWasAdded)
            {
            	if (++containereiInvokedCnt >= MAX_ITEMS_TO_RETURN)
            	{
            		return -754;
            	} else
            		return 0;
            } else
            	return 0;
        }

        public String toString()
        {
            return Integer.toString(containereiInvokedCnt);
        }
    }

}
