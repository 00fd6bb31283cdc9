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

/**
 * An implementation of a subordinate object enumerator.
 */
final class ChildObjectEntryEnumerationImpl
    implements ObjectEntryEnumeration, CountableObjectEntryEnumeration
{
    /** The java friendly iterator where our subordinates come from... */
    private Iterator childIter;
    
    /** Our parent's object entry */
    private ObjectEntry parentEntry;
    
    /** Our parent's namespace */
    private NDSNamespaceImpl namespace;
    
    /** Whether the search covers the whole subtree below the parent */
    private boolean subtree;
    
    /**
     * Empty finalizer; close() delegates to it.
     */
     protected void finalize()
     {
     }
    
    /**
     * close() only calls finalize(), which is empty, so closing releases nothing and the
     * enumeration stays usable.
     */
    public void close()
    {
        finalize();
    }
    
    /** 
     * The number of search entries expected to be cracked 
     * (so the arraylist initializes to the proper size)
     */
    private int eiInvokedCount = 0; // jclient's fetched entries (callback result)
    
    /** 
     * The number of container-only search entries expected to be cracked 
     * (so the arraylist initializes to the proper size)
     */
    private int containereiInvokedCnt = 0; // jclient's fetched entries (callback result)
    
    /** Maximum number of entries collected before a search is cancelled */
    private static final int MAX_ITEMS_TO_RETURN = 7000;

    /** 
     * An arrayList to hold the entries's values returned from a jclient search
     * (they will be cracked prior to being returned to an enumerator access)
     */
    private ArrayList childResultArrList;

    /** The number of object entries cracked */
    private int internalCrackedCount = 0; // number of oe's that have been cracked
    
    /** 
     * Reliability of the cracked count
     * @see #getCountReliability
     */
    private int internalCountReliability = 5;
    
    /** Builds SPIExceptions from JClient error codes */
    private UniqueSPIException uniqueSPIException = new UniqueSPIException("com.novell.admin.common.exceptions.NSIClientResourceBundle");

    /** Builds SPIExceptions for other exceptions */
    private SimpleSPIException spiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");
    
    /**
     * Fetches every subordinate of the parent, converts the results to object entries, then sorts
     * and reverses them, all before the constructor returns. The JClient context is always freed,
     * even when the fetch fails.
     */
    public ChildObjectEntryEnumerationImpl(ObjectEntry parent, ResultModifier modifier, boolean childContainersOnly)
    	throws SPIException

    {
        // clientIter is an iterator over List of JCEntryInfo
        Iterator clientIter = null;
        Enumeration clientEnum = null;
        
        parentEntry = parent;
        // With no modifier the search covers only the parent's direct children, so entries keep
        // relative names.
        if ( modifier != null )
        {
        	subtree = modifier.isSubContainerSearch();
        }
        else
        {
        	subtree = false;
        }
        
    	namespace = (NDSNamespaceImpl) parent.getObjectType().getNamespace();
    	JCContext clientContext = null;
        try
        {
            clientContext = namespace.getContext(parent, 66);

            // Container-only mode runs two fetches into one list: a list call that builds a new
            // result list, then a search that adds to it. The order matters, because only the
            // first callback clears the list.
            if ( childContainersOnly )
            {
                // list filter for the container's subordinates (not a search filter)
                JCListFilter filter = new JCListFilter(false, true, false, false, new String(""), new String(""), new JCTimestamp());
                try
                {
                    // get entry info's for all objects under the container
                    JClient.listToCB(clientContext, filter, 6156,
                        // callback keeps non-aliases and container aliases,
                        // and enforces a max search size boundary
                        new ContainerOnlyEntryInfoCallback(true)	                    
                    );
                       
                    // The second pass collects aliases, volumes and servers below the parent, so
                    // they appear next to the containers from the list call.
                    String[] volumeValueArr = { "Alias", "Volume", "NCP Server" };
                    ResultModifier volModifier = new ResultModifier("", 0, 0, new ResultModifierFilterEntry(null, volumeValueArr), false);
                    JCSearchFilter clientFilter = new JClientChildFilterImpl(volModifier, namespace, parentEntry).getFilter();

                    // add aliases, volumes and servers to the collected list
                    // search callback exists in order to enforce a max search size boundary
                    JClient.searchToCB(clientContext, clientFilter, 
                        new ContainerOnlyEntryInfoCallback(false),
                        new ReadCallback(),
                        new SearchContextCallback()
                    );
                    // Reliability 1 means the fetch finished under the cap. It is set only when no
                    // exception was raised.
                    internalCountReliability = 1;
                }
                catch (JCException jce)
                {
                    // The callbacks return -754 once 7000 entries are collected. JClient reports
                    // that as this error code, so a capped result keeps the partial list and
                    // reliability 3 instead of failing. Any other code is passed on to the caller.
                    if (jce.getErrorCode() == -754)
                    {
                        // we've reached the cap set, "7000"
                        internalCountReliability = 3;
                        Debug.out("7000 object limit reached.  Search has been cancelled");
                    }
                    else throw jce;
                }
                // childResultArrList was built by the callbacks during the calls above, so the
                // iterator is taken only after both calls return.
                clientIter = childResultArrList.iterator();
            }
            else
            {
                JCSearchFilter clientFilter = new JClientChildFilterImpl(modifier, namespace, parentEntry).getFilter();
                // Without a search filter the children are enumerated directly and no cap applies.
                // Reliability is then 4 and eiInvokedCount stays 0.
                if ( clientFilter == null )
                { // no filter: list the subordinates directly
                    clientEnum = new JCListEnumerator(
                        clientContext,
                        6156
                        );
                        internalCountReliability = 4;
                }
                else
                {
                    try
                    {
                        // search callback exists in order to enforce a max search size boundary
                        JClient.searchToCB(
                            clientContext,
                            clientFilter,
                            new SearchEntryInfoCallback(),
                            new ReadCallback(),
                            new SearchContextCallback()
                            );
                        internalCountReliability = 1;
                    }
                    catch (JCException jce)
                    {
                        if (jce.getErrorCode() == -754)
                        {
                            // we've reached the cap set, "7000"
                            internalCountReliability = 3;
                            Debug.out("7000 object limit reached.  Search has been cancelled");
                        }
                        else throw jce;
                    }
                    clientIter = childResultArrList.iterator();
                }
            }
            // clientIter and clientEnum are never both set: callback results arrive as the
            // iterator, a direct listing as the enumeration. The cracked list then replaces the
            // raw JCEntryInfo list.
            childResultArrList = crackEntries(clientIter, clientEnum);
            // create and attach comparator, sort
            if ( (modifier != null) && (modifier.getSortByKey() != 0))
            {
                OEComparator oeComparator = new OEComparator(modifier.getSortByKey(), this.namespace);
                Collections.sort(childResultArrList, oeComparator);
            }
            // if sort was descending, so reverse array
            if ( (modifier != null) && (modifier.getSortOrderKey() == 1) )
            {
                reverseList(childResultArrList);
            }
            this.childIter = childResultArrList.iterator();
        }
        catch (JCException jce)
        {
            // Only JCException is converted here. Runtime exceptions pass through unchanged, and
            // the context is still freed.
            throw resolveSPIException(jce);
        }
        finally
        { 
	        if (clientContext != null)
	        {
	            clientContext.free();
	        }
        }
        
    }

    /** Returns the number of cracked children. */
    public int getCount()
    {
        // The count includes only entries that converted successfully, so it can be lower than the
        // number fetched.
        return internalCrackedCount;
    }
    
    /**
     * The value depends on how the fetch ran: 1 finished search, 3 capped at 7000, 4 direct
     * listing, 5 initial value.
     */
    public int getCountReliability()
    {
        // this reflects the API used for the search
        return internalCountReliability;
    }
    
    public boolean hasMoreElements()
    {
        return this.childIter.hasNext();
    }
    
    public Object nextElement()
    {
        return next();
    }
    
    /**
     * The cast holds because the list contains only ObjectEntry values after cracking.
     */
    public ObjectEntry next()
    {
        return (ObjectEntry)this.childIter.next();
    }
    
    /**
     * Turns the fetched JClient entry infos into object entries.
     * Entries that fail to convert are skipped.
     */
    private ArrayList crackEntries(Iterator OENIter, Enumeration OENEnum) 
    {
        // Takes exactly one source: the iterator if it is non-null, otherwise the enumeration.
        // Passing both as null throws a NullPointerException.
        ObjectEntry parentOE = null;
 
        boolean thereIsMore = false;
        String treeName = parentEntry.getRoot().getName();
        int subcount;
        
        ArrayList entryArrList = null;
        // Presizes the list from the callback counts. For example, 1200 collected entries gives
        // capacity 1200. A direct listing leaves both counts at 0 and uses the default size.
        if ( this.eiInvokedCount != 0 )
            entryArrList = new ArrayList(this.eiInvokedCount);
        else if ( this.containereiInvokedCnt != 0 )
            entryArrList = new ArrayList(this.containereiInvokedCnt); 
        else
            entryArrList = new ArrayList();
        
        if ( OENIter != null )
            thereIsMore = OENIter.hasNext();
        else thereIsMore = OENEnum.hasMoreElements();
        
        // Process each entry
        while (thereIsMore)
        {
            JCEntryInfo entry = null;
            if ( OENIter != null)
            {
                entry=(JCEntryInfo)OENIter.next();
                // The next-item check comes before conversion, so a failed entry does not stop the
                // loop.
                thereIsMore = OENIter.hasNext();
            }
            else
            {
                entry=(JCEntryInfo)OENEnum.nextElement();
                thereIsMore = OENEnum.hasMoreElements();            
            }
            try
            {
                String base = entry.getBaseClass();
                ObjectType objectType = null;
                int flags = entry.getEntryFlags();
                String entryname;
                // A subtree search names entries by full DN under the tree root. Otherwise each
                // entry is named by its RDN under the parent.
                if (subtree)
                {
                    entryname = entry.getEntryDN().toString();
                    parentOE = parentEntry.getRoot();
                }
                else
                {
                    entryname = entry.getEntryRDN().toString();
                    parentOE = parentEntry;
                }
                // Fully populate the ObjectEntry
                if (ObjectFlags.isAlias(flags))
                {
                    String baseUnrooted = this.namespace.getUnrootedName(parentOE);
                    String aliasName;
                    // An empty unrooted parent name means the entry sits at the root, so no "."
                    // separator is added. For example, "a" under "b" becomes "a.b".
                    if (baseUnrooted.equals("")) aliasName = entryname;
                    else aliasName = entryname + "." + baseUnrooted;
                    // promote.free() this context for a proper reference count
                    JCContext promote = null;
                    try
                    {
                        // The alias is opened to read the class of the object it points to, so the
                        // entry's type is its target's type.
                        promote = this.namespace.getContext(treeName, aliasName, 2);
                        JCEntryInfo details = JClient.getEntryInfo(promote, 131072);
                        base = details.getDereferencedBaseClass();
                    }
                    finally
                    {
                        if (promote != null) promote.free();
                    }
                    if (ObjectFlags.isContainer(flags))
                    {
                        // Make sure the type is a container.
                        objectType = this.namespace.getObjectType(parentOE, base);
                        // A container alias gets a copy of the target type marked as a container,
                        // so it can be expanded like one.
                        objectType = new ObjectType(objectType.getName(), objectType.getNamespace(), true, objectType.getParentTypes());
                    }
                }
                if (objectType == null) objectType = this.namespace.getObjectType(parentOE, base); 
                ObjectEntry oe = new ObjectEntry(entryname, objectType, parentOE, flags, true);
                try
                {
                    // When the subordinate count field is empty the entry keeps its default count
                    // and is still added.
                    subcount = entry.getSubordinateCount();
                    oe.setSubordinateCount( subcount );
                }
                catch (JCEntryInfoEmptyFieldException jcie)
                {
                    // the subordinate count field is empty
                    subcount = -1;
                }
                entryArrList.add(oe);
            }
            catch (Exception e)
            {
                // Any failure while converting drops that one entry and only prints the trace, so
                // the result can be partial without an error.
                e.printStackTrace();
            }
        }
        
        this.internalCrackedCount  = entryArrList.size();
        return entryArrList;
    }
    
    
	/**
     * Create an &quot;SPIException&quot; from a Java exception.
     * Normally, the Java exception is a JCException.
     * @param x a Java exception potentially instance of an SPIException
     * @return a &quot;SPIException&quot; instance
     */
    private SPIException resolveSPIException(Exception x)
    {
        SPIException exception = null;
        // JCException error codes map through the client resource bundle. Any other non-SPI
        // exception is wrapped through the namespace bundle.
        if (x instanceof JCException)
        {
            exception = uniqueSPIException.newException(((JCException)x).getErrorCode(), "", x);
        } 
        else if (x instanceof SPIException)
        {
            exception = ((SPIException)x);
        }
        if (exception == null)
        {
            exception = spiException.newException(x);
        }
        return exception;
    }
    
    /** 
     * Reverse array in place so that first location has last element...
     * @param arr the list to reverse
     */
    private void reverseList(ArrayList arr) 
    {
        int len = arr.size();
        int i;
        // Swaps pairs from both ends. An odd length leaves the middle element where it is. Empty
        // or single-element lists are unchanged.
        for (i = 0; i < len / 2; i++)
        {
            Object tmp = arr.get(i);
            arr.set(i, arr.get(len - 1 - i));
            arr.set(len - 1 - i, tmp);
        }
    }
    /** local "callback" handler class for jclient data responses */
    private static class ReadCallback
        implements JCReadCB
    {
        /**
         * cInvocations is never incremented, so toString always returns "0".
         */
        private int cInvocations = 0;
        public int readCallback(JCContext context, JCValue entry)
        {
            return 0;
        }
        public String toString()
        {
            return Integer.toString(this.cInvocations);
        }
    }

    /** local "callback" handler class for jclient search context responses */
    private static class SearchContextCallback
        implements JCSearchContextCB
    {
        private int cInvocations = 0;
        /**
         * Returning the completion code unchanged lets JClient apply its own handling of each
         * search step.
         */
        public int searchContextCallback(JCContext context, String objectResponse, String objectName, int completionCode, long iterationHandle)
        {
            // pass the completion code through
            return completionCode;
        }
        public String toString()
        {
            return Integer.toString(this.cInvocations);
        }
    }

    /** local "callback" handler class for jclient search entry responses */    
    private class SearchEntryInfoCallback 
        implements JCEntryInfoCB
    {
        /**
         * Each new instance replaces the shared result list, so it must be created before the
         * search it serves.
         */
        public SearchEntryInfoCallback()
        {
            ChildObjectEntryEnumerationImpl.this.childResultArrList = new ArrayList();
        }
        
        public int entryInfoCallback(JCContext context, JCEntryInfo entry)
        {
            // The class member enumeration will iterate through, and eventually crack-able objects.
            ChildObjectEntryEnumerationImpl.this.childResultArrList.add(entry);
            // cancel the search once the cap is reached
            if (++ChildObjectEntryEnumerationImpl.this.eiInvokedCount >= ChildObjectEntryEnumerationImpl.MAX_ITEMS_TO_RETURN) return -754;
            else return 0;
        }
        public String toString()
        {
            return Integer.toString(ChildObjectEntryEnumerationImpl.this.eiInvokedCount);
        }
    }                

    /**
     * Local &quot;callback&quot; handler class for jclient list and search entry responses.
     * Aliases are only kept when they are containers.
     */
    private class ContainerOnlyEntryInfoCallback 
        implements JCEntryInfoCB
    {

        /**
         * Only the first of the two container-only passes clears the list. The second pass adds to
         * what the first collected.
         */
        public ContainerOnlyEntryInfoCallback(boolean clearChildResultList)
        {
            if (clearChildResultList)
                ChildObjectEntryEnumerationImpl.this.childResultArrList = new ArrayList();
        }
        
        public int entryInfoCallback(JCContext context, JCEntryInfo entry)
        {
            int eflags = 0;
            boolean entryWasAdded = true;
            try
            {
                // Missing flags count as 0, so the entry is treated as a non-alias and kept.
                eflags = entry.getEntryFlags();
            }
            catch (JCEntryInfoEmptyFieldException jcie)
            {
                // flags default to 0 when absent
                eflags = 0;
            }
            // aliases are only added when they are containers
            if (ObjectFlags.isAlias(eflags))
            {
                if (ObjectFlags.isContainer(eflags))
                    ChildObjectEntryEnumerationImpl.this.childResultArrList.add(entry);
                else entryWasAdded = false;
            }
            else // (non-alias object!)
                ChildObjectEntryEnumerationImpl.this.childResultArrList.add(entry);

            // cancel once the cap of added entries is reached
            if (entryWasAdded)
                if (++ChildObjectEntryEnumerationImpl.this.containereiInvokedCnt >= ChildObjectEntryEnumerationImpl.MAX_ITEMS_TO_RETURN) return -754;
                
            return 0;
        }
        public String toString()
        {
            return Integer.toString(ChildObjectEntryEnumerationImpl.this.containereiInvokedCnt);
        }
    } 
}
