package com.novell.emframe.fw;

import com.novell.application.console.snapin.BrowserObjectEntryEnumeration;
import com.novell.application.console.snapin.DefaultIndexedObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.TargetObjects;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Properties;

/**
 * Pages a query result in blocks of BLOCK_SIZE entries across requests, keeping the enumeration
 * and the first entry seen in the auth attributes between calls.
 */
public class PreviewObjectFilter extends Task {

    private static final long serialVersionUID = 1L;
    private TaskContext m_context = null;
    private Properties m_resultStrings = null;
    private I18NServletRequest m_req = null;
    private boolean m_atFirst = false;
    private ObjectEntry m_firstObjectEntry = null;

    // Constants
    static final int BLOCK_SIZE = 200;

    /**
     * Dispatches on the nextState parameter; a missing or unknown state fails the assertion, and
     * the method returns false if the assertion does not stop execution.
     */
    public boolean execute(TaskContext context, Properties resultStrings) {
        m_resultStrings = resultStrings;
        m_context = context;

        m_req = (I18NServletRequest) context.getRequest();
        String nextState = m_req.getParameter("nextState");
        D.assrt(nextState != null, "nextState cannot be null");
        if (nextState.equals("initialState")) {
            return initialPreview();
        } else if (nextState.equals("previewNext")) {
            return previewNext();
        } else if (nextState.equals("previewPrevious")) {
            return previewPrevious();
        } else {
            D.assrt(false, "Invalid state");
        }

        return false;
    } // execute()


    /**
     * Runs the query, publishes the total count and its reliability, stores the enumeration for
     * later pages and outputs the first block.
     */
    private final boolean initialPreview() {
        String queryString = m_req.getParameter("query");
        ObjectEntryEnumeration myenum = null;
        Object objectEntryEnumeration;
        try {
            TargetObjects targetObjects = new TargetObjects(queryString, m_context);
            objectEntryEnumeration = targetObjects.getObjectEntryEnumeration();
            // Only a BrowserObjectEntryEnumeration supports previous(), so any other enumeration
            // is wrapped in an indexed one before it is stored.
            if (!(objectEntryEnumeration instanceof BrowserObjectEntryEnumeration)) {
                D.log("PreviewObjectFilter: ObjectEntryEnumeration is not virtual.  Create an indexed enumeration...");
                objectEntryEnumeration = new DefaultIndexedObjectEntryEnumeration((ObjectEntryEnumeration)objectEntryEnumeration, null);
            }

            // Add to our list of results the total number
            m_resultStrings.put("TotalCount", "" + targetObjects.getCount());
            // Add whether the count is exact or not
            m_resultStrings.put("TotalCountExact", "" + (targetObjects.getCountReliability() == 1));
            // Add message if count is not exact
            String msg = targetObjects.getCountReliablityMessage();
            if (msg != null) {
                m_resultStrings.put("TotalCountMessage", msg);
            }
        } catch (Exception e) {
            // On any failure the generic error page is merged in and nothing is stored, so a later
            // previewNext or previewPrevious would find no enumeration from this query.
            D.log(e);
            eMFrameUtils.setErrorMessage(e, m_context);
            m_req.setParameter("merge", "dev.GenErr");

            // Put this in so page knows not to build buttons.
            m_req.setAttribute("GeneralMsg.suppressButtons", "true");
            return false;
        }

        // Cleared so the output routine records the first entry of this new query rather than one
        // left from an earlier call on this task.
        m_firstObjectEntry = null;

        // Save the enumerator
        m_context.setAuthAttribute("PreviewFilter.enum", objectEntryEnumeration);

        // Now have the output routine do the actual output
        boolean success = ouputNextResults((Enumeration)objectEntryEnumeration);

        // Save first
        if (m_firstObjectEntry != null) {
            // Stored only when at least one entry was output; with an empty result no first entry
            // is saved.
            m_context.setAuthAttribute("PreviewFilter.firstObjectEntry", m_firstObjectEntry);
        }

        return success;
    } // initialPreview()


    /**
     * Continues from wherever the stored enumeration stands, so calling it repeatedly walks
     * forward one block at a time.
     */
    private final boolean previewNext() {
        // Get our existing enum and our first entry
        ObjectEntryEnumeration myenum = (ObjectEntryEnumeration)m_context.getAuthAttribute("PreviewFilter.enum");
        // Restored before output so hasPrevious compares the new block's first entry with the very
        // first entry of the query.
        m_firstObjectEntry = (ObjectEntry)m_context.getAuthAttribute("PreviewFilter.firstObjectEntry");
        return ouputNextResults(myenum);
    } // previewNext()


    /**
     * Writes up to BLOCK_SIZE entries as PreviewFilter.<i>.name and .typeIcon, numbered from 0 in
     * each block, then sets count, hasPrevious and hasNext.
     */
    private final boolean ouputNextResults(Enumeration myenum) {
        // Add results up to block size
        int i = 0;
        DirUtils dirUtils = m_context.getDirUtils();
        while (myenum.hasMoreElements() && i < BLOCK_SIZE) {
            ObjectEntry oe = (ObjectEntry)myenum.nextElement();

            // On first entry, if we haven't already gotten our first, then remember it and
            // mark us at it (no previous)
            if (i == 0) {
                // Only on the first block of a query is this still null, so the very first entry
                // ever output becomes the reference point.
                if (m_firstObjectEntry == null) {
                    m_firstObjectEntry = oe;
                }
                // hasPrevious is false exactly when the current block starts at that first entry;
                // with an empty block m_atFirst keeps its previous value.
                m_atFirst = oe.equals(m_firstObjectEntry);
            }

            // Add to list
            m_resultStrings.put("PreviewFilter." + i + ".name", oe.getName());
            m_resultStrings.put("PreviewFilter." + i + ".typeIcon", dirUtils.getObjectTypeImageName(oe.getTypeName()));
            i++;
        }
        // If we did not iterate to the end of the list, then that means there is a next
        m_resultStrings.put("PreviewFilter.hasPrevious", "" + !m_atFirst);
        // Keys above count may still hold entries from an earlier block in the same Properties;
        // consumers should read only indexes below count.
        m_resultStrings.put("PreviewFilter.count", "" + i);
        m_resultStrings.put("PreviewFilter.hasNext", "" + myenum.hasMoreElements());

        return true;
    } // ouputNextResults()


    /**
     * Steps the browser enumeration back over the block on screen plus one more block, then
     * outputs forward from there.
     */
    private final boolean previewPrevious() {
        // Get our existing enum and our first entry
        ObjectEntryEnumeration myenum = (ObjectEntryEnumeration)m_context.getAuthAttribute("PreviewFilter.enum");
        m_firstObjectEntry = (ObjectEntry)m_context.getAuthAttribute("PreviewFilter.firstObjectEntry");
        // Only a browser enumeration can move backwards; an indexed wrapper made in initialPreview
        // satisfies this.
        D.assrt(myenum instanceof BrowserObjectEntryEnumeration,
                "Previous requires a BrowserObjectEntryEnumeration");

        // Seek backwards
        BrowserObjectEntryEnumeration browser = (BrowserObjectEntryEnumeration)myenum;

        // Back up over the entries shown now plus one block size
        String strObjectEntryCount = m_req.getParameter("objectEntryCount");
        // Example: 200 entries shown gives backup 400; stepping back 400 lands on the start of the
        // previous block.
        int i;
        int backup;
        try {
            // A missing or non-numeric objectEntryCount fails here and the page reports the error
            // instead of moving.
            int objectEntryCount = Integer.parseInt(strObjectEntryCount);
            backup = objectEntryCount + BLOCK_SIZE;
        } catch (NumberFormatException e) {
            D.log(e);
            eMFrameUtils.setErrorMessage(e, m_context);
            return false;
        }

        // Move enumerator back to end of previous block
        for (i = 0; i < backup; i++) {
            ObjectEntry oe;
            try {
                oe = browser.previous();
            } catch (SnapinException e) {
                break;
            } catch (NoSuchElementException nsee) {
                break;
            }
            if (oe == null) {
                break;
            }
        }

        // Now have the output routine do the actual output
        boolean success = ouputNextResults(browser);

        // Force correct hasNext since we could have gobbled up next cause of our block lookahead
        m_resultStrings.put("PreviewFilter.hasNext", "" + myenum.hasMoreElements());

        return success;
    } // previewPrevious()
}
