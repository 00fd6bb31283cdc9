package com.novell.emframe.fw;

import com.novell.emframe.dev.BookException;
import com.novell.emframe.dev.DirPropertyBook;
import com.novell.emframe.dev.PropertyBookPage;
import com.novell.emframe.dev.TaskContext;
import com.novell.nps.gadgetManager.GadgetManager;

import java.util.Properties;
import java.util.Vector;

import org.jdom.Document;

/**
 * A property book that shows a single page created from the document of the
 * template task named by the "parentId" request parameter.
 */
public class PreviewPageTask extends DirPropertyBook {

   private Document m_pageDocument = null;
   private String m_objectTypeName = null;

   /* (non-Javadoc)
    * @see com.novell.emframe.dev.Task#execute(com.novell.emframe.dev.TaskContext, java.util.Properties)
    */
   public boolean execute(TaskContext context, Properties resultStrings) {

      String nextState = context.getHttpServletRequest().getParameter("nextState");
      // Page set-up happens only on the initial state; later requests reuse the document and type
      // name kept in this instance's fields.
      if (null != nextState && nextState.equals("initialState")) {

         // get the template task that contains the XML description of the page to show
         String id = context.getHttpServletRequest().getParameter("parentId");

         // get object type name
         m_objectTypeName = context.getHttpServletRequest().getParameter("objectTypeName");

         // get document defining the page
         TemplateTask task = (TemplateTask) GadgetManager.getGadgetInstance(id, getSession());
         // The page definition is the template task's document, looked up by the "parentId"
         // request parameter for this session.
         m_pageDocument = task.m_document;

         // m_mooEnabled is set only in the initial state and is inherited from the book.
         m_mooEnabled = true;
      }

      return super.execute(context, resultStrings);
         
   }


   /* (non-Javadoc)
    * @see com.novell.emframe.dev.DirPropertyBook#instantiatePages()
    */
   public void instantiatePages() throws BookException {
      
      // Add the preview page to the book of property pages being displayed/serviced
      // on the right side.
      
      PropertyBookPage p = getInstance(m_pageDocument, false);
      // When no page can be built from the document, the book is left with no pages rather than
      // receiving a null page.
      if (p != null) {
         addPage(p);
      }
   }

   /* (non-Javadoc)
    * @see com.novell.emframe.dev.DirPropertyBook#getValidTargetTypes()
    */
   public Vector getValidTargetTypes() {
     Vector v = new Vector();
     // The only valid target type is the one given by the "objectTypeName" request parameter; it
     // is null if that parameter was missing.
     v.add(m_objectTypeName);
     return v;
   }

}
