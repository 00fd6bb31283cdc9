package com.novell.emframe.fw;

import com.novell.application.console.snapin.BrowserObjectEntryEnumeration;
import com.novell.application.console.snapin.DefaultIndexedObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinException;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.TargetObjects;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * A filter that pages through the objects returned by a query and puts, for
 * each object of the current block, its name and type image into the result
 * strings:
 *
 *    PreviewFilter.n.name
 *    PreviewFilter.n.typeIcon
 *
 * together with PreviewFilter.count, PreviewFilter.hasNext and
 * PreviewFilter.hasPrevious.
 *
 * The following state names belong to this filter:
 *   initialState
 *   previewNext
 *   previewPrevious
 */
public class PreviewObjectFilter extends Task {

   private TaskContext m_context = null;
   private Properties m_resultStrings = null;
   private I18NServletRequest m_req = null;
   private boolean m_atFirst = false;
   private ObjectEntry m_firstObjectEntry = null;

   /**
    * Make this configurable perhaps. Make the enum paging algorithm someone
    * elses problem later.
    */
   static final int BLOCK_SIZE = 200;
   
   /* (non-Javadoc)
    * @see com.novell.emframe.dev.Task#execute(com.novell.emframe.dev.TaskContext, java.util.Properties)
    */
   public boolean execute(TaskContext context, Properties resultStrings) {

      // Fields are reassigned on every call, so each request sees only its own context, result
      // strings and request; paging state lives in the session cache, not here.
      m_resultStrings = resultStrings;
      m_context = context;
      m_req = m_context.getHttpServletRequest();

      // The state name chooses the step, and any value other than the three below ends in the
      // invalid-state branch.
      String nextState = m_req.getParameter("nextState");
      D.assrt(null != nextState, "nextState cannot be null");

      // search for objects if we are in initial state
      if (nextState.equals("initialState")) {
         return initialPreview();
      } else if (nextState.equals("previewNext")) {
         return previewNext();
      } else if (nextState.equals("previewPrevious")) {
         return previewPrevious();            
      } else {
         // I guess nextState is a garbage value if we get here
         D.assrt(false, "Invalid state");
         return false;
      }

   }

   /**
    * First call for given query, defined by "query" parameter.
    *
    */
   private final boolean initialPreview() {

      String queryString =  m_req.getParameter("query");

      // get names collection
      ObjectEntryEnumeration enumeration = null;
      try {
         TargetObjects targetObjects = new TargetObjects(queryString, m_context);
         enumeration = targetObjects.getObjectEntryEnumeration();

         if (!(enumeration instanceof BrowserObjectEntryEnumeration)) {
            D.out("PreviewObjectFilter: ObjectEntryEnumeration is not virtual.  Create an indexed enumeration...");
            // Wrapping gives an indexed enumeration when the query result is not a
            // BrowserObjectEntryEnumeration; previewPrevious() still asserts the browser type.
            enumeration = new DefaultIndexedObjectEntryEnumeration( enumeration, null);
         }

      } catch (Exception e) {
         // Use the generic error page for now
         D.out(e);
         // On a failed query the generic error page is merged in and its buttons are suppressed,
         // and no enumeration is cached.
         eMFrameUtils.setErrorMessage(e, m_context);
         m_req.setParameter("merge", "dev.GenError");
         m_req.setAttribute("GeneralMsg.suppressButtons", "true");
         return false;
      }

      // No previous this time, so set it to the initial value. Only reset
      // if this very first time using the filter.
      m_firstObjectEntry = null;

      Hashtable hash = m_context.getSessionCache();
      // The enumeration is cached for the session so that previewNext() and previewPrevious()
      // continue from the position this call leaves it at.
      hash.put("PreviewFilter.enum", enumeration);

      boolean success = ouputNextResults(enumeration);
      
      // Only the first block sets the first entry, and an empty result stores nothing, so later
      // pages find null and record their own first element.
      if (m_firstObjectEntry != null)
         hash.put("PreviewFilter.firstObjectEntry", m_firstObjectEntry);

      return success;
 
   }



   /**
    * Get the next BLOCK_SIZE objects.
    */
   private final boolean previewNext() {

      Hashtable hash = m_context.getSessionCache();
      ObjectEntryEnumeration enumeration = (ObjectEntryEnumeration) hash.get("PreviewFilter.enum");
      m_firstObjectEntry = (ObjectEntry) hash.get("PreviewFilter.firstObjectEntry");

      return ouputNextResults(enumeration);
   }


   /**
    * Get next or previous results and add the name and type image
    * to the resultsStrings hashtable.
    *
    *  PreviewFilter.n.name
    *  PreviewFilter.n.typeIcon
    *  PreviewFilter.count
    *  PreviewFilter.hasNext
    *  PreviewFilter.hasPrevious
    */
   private final boolean ouputNextResults(Enumeration enumeration) {

      int i=0;
      DirUtils dirUtils = m_context.getDirUtils();
      
      // At most BLOCK_SIZE entries are written; for example, 450 objects give pages of 200, 200
      // and 50, and i ends as that page's count.
      for (; enumeration.hasMoreElements() && i < BLOCK_SIZE; i++) {

         ObjectEntry oe = (ObjectEntry) enumeration.nextElement();

         // Check if we have returned to the first element again. This is needed
         // for "previous" to work properly if the number of preview names is
         // greater than the block size.
         if (0 == i) {
            if (m_firstObjectEntry == null) {
               m_firstObjectEntry = oe;
            }
            // hasPrevious is false only when this block starts with the entry first seen for the
            // query; if the block is empty, m_atFirst keeps the value from this instance's last
            // call.
            m_atFirst = oe.equals(m_firstObjectEntry);
         }

         m_resultStrings.put("PreviewFilter." + i + ".name", oe.getName());
         m_resultStrings.put("PreviewFilter." + i + ".typeIcon", dirUtils.getObjectTypeImageName(oe.getTypeName()));

      }

      // These contain data used by previewNext() and previewPrevious()
      m_resultStrings.put("PreviewFilter.hasPrevious", "" + !m_atFirst);
      m_resultStrings.put("PreviewFilter.count", "" + i);
      // This is read after the loop, so it is true only if entries remain beyond this block.
      m_resultStrings.put("PreviewFilter.hasNext", "" + enumeration.hasMoreElements());

      return true;

   }


   /**
    * Get the previous block of ObjectEntries (up to BLOCK_SIZE) coming before the
    * current block.
    */
   private final boolean previewPrevious() {

      // The state needs to be made available to each filter every time the
      // filter is called.
      Hashtable hash = m_context.getSessionCache();
      ObjectEntryEnumeration enumeration = (ObjectEntryEnumeration) hash.get("PreviewFilter.enum");
      // The first entry is restored so that ouputNextResults() can tell when paging has come back
      // to the start.
      m_firstObjectEntry = (ObjectEntry) hash.get("PreviewFilter.firstObjectEntry");
      
      D.assrt(enumeration instanceof BrowserObjectEntryEnumeration, "Previous requires a BrowserObjectEntryEnumeration");
      BrowserObjectEntryEnumeration browser = (BrowserObjectEntryEnumeration) enumeration;

      // Move the enumerator back over the current block and one full block before it.
      String strObjectEntryCount = m_req.getParameter("objectEntryCount");
      int backup;
      try {
         int objectEntryCount = Integer.parseInt(strObjectEntryCount);
         // Backing up the shown count plus one block lands at the start of the previous block; for
         // example, after showing 200..399 with count 200, it steps back 400 to entry 0.
         backup = objectEntryCount + BLOCK_SIZE;
      } catch (NumberFormatException e) {
         D.out(e);
         eMFrameUtils.setErrorMessage(e, m_context);
         return false;
      }

      try {
         // Each previous() moves the shared session enumeration, so a failure partway leaves it at
         // an intermediate position.
         for (int i=0; i<backup; i++)
            browser.previous();
      } catch (SnapinException e) {
         D.out(e);
         eMFrameUtils.setErrorMessage(e, m_context);
         return false;
      }

      boolean success = ouputNextResults(browser);

      // This overwrites the hasNext already set by ouputNextResults() with the same kind of value,
      // read after the block has been consumed.
      m_resultStrings.put("PreviewFilter.hasNext", "" + enumeration.hasMoreElements());

      return success;
      
   }

}
