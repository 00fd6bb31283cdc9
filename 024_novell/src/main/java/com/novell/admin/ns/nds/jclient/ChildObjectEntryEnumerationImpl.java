/*
 * Builds the child list of one directory container as ObjectEntry objects and hands it out through
 * an enumeration. The constructor either lists the container's children, plus a search for Alias,
 * Volume and NCP Server objects, or runs a filtered search. Callbacks collect raw JCEntryInfo
 * results into the shared childResultArrList field and count them against a 7000-entry cap. An
 * unfiltered request instead reads through a list enumerator. crackEntries then turns each raw
 * entry into an ObjectEntry, resolving alias classes, and the result may be sorted; all work
 * happens in the constructor.
 */
package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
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

final class ChildObjectEntryEnumerationImpl
		implements ObjectEntryEnumeration, CountableObjectEntryEnumeration {
	/**
	 * @group Implement CountableObjectEntryEnumeration
	 */
	public int getCount() {
		// Counts only entries crackEntries converted successfully, so this can be lower than the
		// number of raw results when some entries threw during conversion.
		return this.internalCrackedCount;
	}

	/**
	 * @group Implement CountableObjectEntryEnumeration
	 */
	public int getCountReliability() {
		return this.internalCountReliability;
	}

	//The maximum number of children any single container will
	//return.
	private static final int MAX_ITEMS_TO_RETURN = 7000;
	private ObjectEntry parentEntry;
	private NDSNamespaceImpl namespace;
	private boolean subtree;

	private ArrayList childResultArrList;
	private Iterator childIter;
	/**
	 * The constructor overwrites this with 1, 3 or 4 on every path that completes, so the initial
	 * 5 is never returned.
	 */
	private int internalCountReliability = 5;
	private int internalCrackedCount = 0;
	private int eiInvokedCount = 0;
	/**
	 * Shared by both ContainerOnlyEntryInfoCallback instances, so the 7000 cap covers the listing
	 * and the follow-up search together.
	 */
	private int containereiInvokedCnt = 0;
	private UniqueSPIException uniqueSPIException;
	/**
	 * Maps a JClient error to a UniqueSPIException keyed by its error code, passes an SPIException
	 * through unchanged, and wraps anything else through the simple resource-bundle exception.
	 */
	private SPIException resolveSPIException(Exception x) {
		SPIException exception = null;
		if (x instanceof JCException) {
			exception = uniqueSPIException.newException((((JCException) x).getErrorCode()), "");
		} else if (x instanceof SPIException) {
			exception = (SPIException) x;
		}
		if (exception == null) {
			exception = spiException.newException(x);
		}
		return exception;
	}
	private SimpleSPIException spiException;

	/**
	 * @group Implement ObjectEntryEnumeration
	 */
	public boolean hasMoreElements() {
		return childIter.hasNext();
	}

	/**
	 * @group Implement ObjectEntryEnumeration
	 */
	public Object nextElement() {
		return next();
	}

	/**
	 * @group Implement ObjectEntryEnumeration
	 */
	public ObjectEntry next() {
		return (ObjectEntry) childIter.next();
	}

	private ArrayList crackEntries(Iterator entryIter, Enumeration entryEnum) {
		JCEntryInfo entry;
		ObjectEntry oe, parentOE;
		ObjectType ot;
		String treeName = parentEntry.getRoot().getName();
		String childName, baseClass;
		ArrayList entryArrList;
		boolean thereIsMore;
		int flags;

		// Presizes from whichever callback counter ran; with the list enumerator both counters
		// stay zero and the list grows on demand.
		if (eiInvokedCount != 0) {
			entryArrList = new ArrayList(eiInvokedCount);
		} else if (containereiInvokedCnt != 0) {
			entryArrList = new ArrayList(containereiInvokedCnt);
		} else {
			entryArrList = new ArrayList();
		}		
		// Exactly one source is non-null: the iterator after a callback-driven list or search, the
		// enumeration when no filter was built.
		if (entryIter != null) thereIsMore = entryIter.hasNext();
		else thereIsMore = entryEnum.hasMoreElements();
		while (thereIsMore) {
			ot = null;
			if (entryIter != null) {
				entry = (JCEntryInfo) entryIter.next();
				// The next-element check is read before conversion, so the continue in the catch
				// block still advances to the following entry.
				thereIsMore = entryIter.hasNext();
			} else {
				entry = (JCEntryInfo) entryEnum.nextElement();
				thereIsMore = entryEnum.hasMoreElements();
			}

			try {
				baseClass = entry.getBaseClass();
				flags = entry.getEntryFlags();
				// A subtree search returns entries at any depth, so the full DN is kept and the
				// tree root becomes the parent; otherwise the relative name under the actual
				// parent is used.
				if (subtree) {
					childName = entry.getEntryDN().toString();
					parentOE = (ObjectEntry) parentEntry.getRoot();
				} else {
					childName = entry.getEntryRDN().toString();
					parentOE = parentEntry;
				}
	
				// For an alias, the dereferenced base class is read through a separate context
				// opened on the alias's full name and replaces the entry's own base class.
				if (ObjectFlags.isAlias(flags)) {
					String parentDN = namespace.getUnrootedName(parentOE);
					String childString;
					// Example: child "A" under parent name "O.X" gives "A.O.X"; an empty parent
					// name leaves just "A".
					if (parentDN.equals("")) {
						childString = childName;
					} else {
						childString = new StringBuffer(childName)
								.append(".").append(parentDN).toString();
					}
	
					JCContext childCtx = null;
					try {
						childCtx = namespace.getContext(treeName, childString,
								2);
						//get reference
						JCEntryInfo aliasInfo = JClient.getEntryInfo(childCtx,
								131072);
						//get class name
						baseClass = aliasInfo.getDereferencedBaseClass();
					} finally {
						// The temporary context is freed even when the read fails; that failure
						// then drops just this entry through the outer catch.
						if (childCtx != null) {
							childCtx.free();
						}
					}
					if (ObjectFlags.isContainer(flags)) {
						ot = namespace.getObjectType(parentOE,
								baseClass);
						// A container alias gets a copy of its type with the third constructor
						// argument set to true; other entries take the namespace type unchanged
						// below.
						ot = new ObjectType(ot.getName(), ot
								.getNamespace(), true, ot.getParentTypes());
					}
				}
	
				if (ot == null) {
					ot = namespace.getObjectType(parentOE,
							baseClass);
				}
				oe = new ObjectEntry(childName, ot, parentOE, flags, true);
				entryArrList.add(oe);
			} catch (Exception e) {
				/*
				 * We don't want to stop the population of the list just because one
				 * entry had a little problem which could keep the crowd from seeing
				 * all the rest.
				 */
				e.printStackTrace();
				continue;
			} 
		}
		internalCrackedCount = entryArrList.size();
		return entryArrList;
	}

	/**
	 * @group Implement ObjectEntryEnumeration
	 */
	public void close() {
		finalize();
	}

	protected void finalize() {
	}
	
	private static class ReadCallback implements JCReadCB {
		private int cInvocations = 0;

		public int readCallback(JCContext context, JCValue value) {
			return 0;
		}

		public String toString() {
			return Integer.toString(cInvocations);
		}
	}

	private static class SearchContextCallback implements JCSearchContextCB {
		private int cInvocations = 0;

		public int searchContextCallback(JCContext context, String lastName,
				String nextName, int dsErr, long cObjects) {
			// Returns the reported directory error unchanged as the callback result.
			return dsErr;
		}
		public String toString() {
			return Integer.toString(cInvocations);
		}
	}
	
	private class SearchEntryInfoCallback implements JCEntryInfoCB {
		/**
		 * Call back from JClient.
		 */
		public int entryInfoCallback(JCContext ctx, JCEntryInfo entryInfo) {
			// The entry is stored before counting, so the entry that reaches the cap is kept: the
			// 7000th is added, then the cap code is returned.
			childResultArrList.add(entryInfo);
			if (++eiInvokedCount >= MAX_ITEMS_TO_RETURN) {
				return -754;
			}
			return 0;			
		}
		
        public String toString() {
            return Integer.toString(eiInvokedCount);
        }
		public SearchEntryInfoCallback() {		
			// Starts a fresh result list for this search.
			childResultArrList = new ArrayList();
		}
	}
	private class ContainerOnlyEntryInfoCallback implements JCEntryInfoCB {
		public int entryInfoCallback(JCContext ctx, JCEntryInfo entryInfo) {
			boolean entryWasAdded = true;
			int eflags = 0;
			// If the flags field is empty, eflags stays 0 and is tested as is.
			try {
				eflags = entryInfo.getEntryFlags();
			} catch (JCEntryInfoEmptyFieldException x) {
			}
			// An alias is kept only when it is also a container; non-alias entries are always
			// kept. Skipped aliases do not count toward the cap.
			if (ObjectFlags.isAlias(eflags)) {
				if (ObjectFlags.isContainer(eflags)) {
					childResultArrList.add(entryInfo);
				} else {
					entryWasAdded = false;					
				}
			} else {
				childResultArrList.add(entryInfo);
			}
			
			if (entryWasAdded) {
				if (++containereiInvokedCnt >= MAX_ITEMS_TO_RETURN) {
					return -754;
				}
			}
			return 0;			
		}

        public String toString() {
            return Integer.toString(containereiInvokedCnt);
        }

        public ContainerOnlyEntryInfoCallback(boolean clearChildResultList) {
        	// True starts a new list for the listing pass; false lets the follow-up search append
        	// to the same list.
        	if (clearChildResultList) { 
				childResultArrList = new ArrayList();
            }
        }
	}

	public ChildObjectEntryEnumerationImpl(ObjectEntry parent,
			ResultModifier modifier, boolean childContainersOnly) throws SPIException {
		uniqueSPIException = new UniqueSPIException("com.novell.admin.common.exceptions.NSIClientResourceBundle");
		spiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");
		parentEntry = parent;
		Iterator tmpJCValIter = null;
		Enumeration tmpJCValEnum = null;
	
		if (modifier != null) {
			// Without a modifier, only direct children are read.
			subtree = modifier.isSubContainerSearch();
		} else {
			subtree = false;
		}
		namespace = (NDSNamespaceImpl) parent.getObjectType()
				.getNamespace();

		JCContext ctx = null;
		try {
			ctx = namespace.getContext(parent,
					66);
			if (childContainersOnly) {
				JCListFilter filter = new JCListFilter(false, true, false,
					   false, new String(""), new String(""), new JCTimestamp()
				);
				try {
					JClient.listToCB(ctx, filter,
							 6148,
					         new ContainerOnlyEntryInfoCallback(true));
					// The second pass adds objects of these three types, found by a search built
					// with the same filter class, to the listed entries.
					String[] objectTypeNames = {"Alias", "Volume", "NCP Server"};
					ResultModifier volModifier = new ResultModifier("", 0, 0, new ResultModifierFilterEntry(null, objectTypeNames), false);
					JCSearchFilter searchFilter = new JClientChildFilterImpl(volModifier, namespace, parentEntry).getFilter();
					JClient.searchToCB(ctx, searchFilter,
							new ContainerOnlyEntryInfoCallback(false),
							new ReadCallback(), new SearchContextCallback());
					internalCountReliability = 1;
				} catch (JCException x) {
					// Only the cap code is absorbed: the partial results are kept and marked with
					// reliability 3, and any other error reaches the outer catch. A cap hit during
					// the listing skips the follow-up search.
					if (x.getErrorCode() != -754) {
						throw x;
					} else {
						internalCountReliability = 3;
						Debug.out("7000 object limit reached.  Search has been cancelled");
					}
				} 
				tmpJCValIter = childResultArrList.iterator();
			} else {
				JCSearchFilter searchFilter = new JClientChildFilterImpl(modifier, namespace, parentEntry).getFilter();
				if (searchFilter == null) {
					// The enumerator is consumed by crackEntries below while ctx is still open,
					// before the finally block frees it.
					tmpJCValEnum =
							new JCListEnumerator(ctx, 6148);
					internalCountReliability = 4;
				} else {
					try {
						JClient.searchToCB(ctx, searchFilter,
							new SearchEntryInfoCallback(),
							new ReadCallback(), new SearchContextCallback());
						internalCountReliability = 1;
					} catch (JCException x) {
						if (x.getErrorCode() != -754) {
							throw x;
						} else {
							internalCountReliability = 3;
							Debug.out("7000 object limit reached.  Search has been cancelled");
						}
					} 	
					tmpJCValIter = childResultArrList.iterator();
				}
			}

			// Replaces childResultArrList: raw JCEntryInfo items go in and ObjectEntry items come
			// out, and only the latter are visible through the enumeration.
			childResultArrList = crackEntries(tmpJCValIter, tmpJCValEnum);
				
			// A sort key of zero keeps the order the entries were read in.
			if (modifier != null && modifier.getSortByKey() != 0) {
				OEComparator oeComparator = new OEComparator(modifier
						.getSortByKey(), namespace);
				Collections.sort(childResultArrList, oeComparator);
			}
			childIter = childResultArrList.iterator();				
		} catch (JCException x) {
			throw resolveSPIException(x);
		} finally {
			if (ctx != null) {
				ctx.free();
			}
		}
	}
}
