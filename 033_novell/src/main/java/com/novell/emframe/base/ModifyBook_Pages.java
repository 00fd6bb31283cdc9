package com.novell.emframe.base;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSBook;

import java.util.Properties;
import java.util.Vector;

import org.jdom.Document;

//--------------------------------------------------------------- ModifyBook_Pages
/**
 * This page book is used to set the pages of a Book object.
 *
 * <p>
 * <B>RESULT PROPERTIES</B><BR>
 * <i>availablePages.N.name</i>, <i>availablePages.count</i>
 *                                      Pages not yet in the book
 * <i>selectedPages.N.name</i>, <i>selectedPages.count</i>
 *                                      Pages already in the book
 *
 *
 * @see         com.novell.rbs.RBSBook
 * @see         DirPropertyBookPage
 */

public class ModifyBook_Pages extends DirPropertyBookPage
{
// Instance Variables
   String m_strRoles = null;
   /**
    * Never read or written in this page.
    */
   String m_initialRoles = null;

   RBSBook m_rbsBook = null;


   //-------------------------------------------------------- ModifyBook_Pages
   /**
    * Constructs a ModifyBook_Pages object
    */
   public ModifyBook_Pages()
   {
   }


   //------------------------------------------------------------------- show
   /**
    * This is the show method, pre-processor of a page book.
    * It reads the book's target object type and page membership from the
    * directory and lists the pages registered for that type as either
    * selected or available in the result properties.
    *
    * @param       context TaskContext object for additional task related properties
    *                            that are needed.
    * @param       resultStrings Properties passed to the HTML product
    */
   public void show(TaskContext context,
                    Properties resultStrings)
                      throws PageException
   {

      if (m_rbsBook == null) {
         // The book wrapper is created lazily from the page's directory object and reused by save
         // and apply, which expect show to have run first.
         m_rbsBook = new RBSBook(m_nsobj);
      }

      //
      // Read the target object type and the current page membership
      //
      String strType[];
      String aPages[];
      try
      {
         strType = m_rbsBook.getTargetObjectType();
         // A book with no pages yields null here; an empty array lets the loops below run with
         // every registered page listed as available.
         aPages = m_rbsBook.getPageMemebership();
         if (aPages == null) {
            aPages = new String[0];
         }
      } catch (Exception e) {
         D.log(e);
         throw new PageException("Error", "Could not read object");
      }

      // Get pages defined for the target object type
      Vector vSelPages = GlobalRegistry.getPageDocs(strType[0]);
      Document aSelPages[] = new Document[vSelPages.size()];
      vSelPages.copyInto(aSelPages);

      // Convert the array to a vector for easy access
      Vector vPages = new Vector();
      for(int index=0; index < aPages.length; index++) {
         vPages.addElement(aPages[index]);
      }

      //
      // Load available and selected pages into their respective lists
      //
      int availIndex = 0;
      int selectedIndex = 0;
      String strId = null;
      for(int index=0; index < aSelPages.length; index++)
      {
          strId = aSelPages[index].getRootElement().getChildTextTrim("id");
          // Each registered page lands in exactly one list, so availablePages.count plus
          // selectedPages.count equals the number of page documents for the type. Example: three
          // registered pages with one in the book give counts 2 and 1.
          if (vPages.contains(strId)) {
            resultStrings.put("selectedPages."+selectedIndex+".name", strId);
            selectedIndex++;
          }
          else {
            resultStrings.put("availablePages."+availIndex+".name", strId);
            availIndex++;
          }
      }
      resultStrings.put("availablePages.count", ""+availIndex);
      resultStrings.put("selectedPages.count", ""+selectedIndex);
   }

   //------------------------------------------------------------------ save
   /**
    * Method called when editing is done, before applying the changes.
    * Sets the book's page membership from the comma separated "pages" parameter.
    *
    * @param       context TaskContext object for additional
    *                            task related parameters and properties.
    * @param       resultStrings Properties passed to the HTML product
    */
   public void save(TaskContext context,
                    Properties resultStrings)
                      throws PageException
   {
      String strPages = context.getHttpServletRequest().getParameter("pages");

      // An empty or missing parameter leaves the membership unchanged, so this page cannot clear
      // every page from a book.
      if ((strPages != null) && (strPages.length() > 0)) {

         // split string into array
         Vector vPages = eMFrameUtils.tokenize(strPages, ",");
         // Example: "a,b" becomes the membership array {a, b}; this only changes the in-memory
         // book, and apply writes it to the directory.
         String aPages[] = new String[vPages.size()];
         vPages.copyInto(aPages);

         try
         {
            m_rbsBook.setPageMembership(aPages);
         } catch (Exception e) {
            D.log(e);
            throw new PageException("Error", "Could not update pageMembership");
         }
      }
    }

    //------------------------------------------------------------------ apply
    /**
     * This method applies the changes to the directory.
     */
    public void apply(TaskContext context,
                      Properties resultStrings)
                        throws PageException
    {
         try
         {
            // Writes the membership set in save; if save saw no pages this writes the book as
            // read.
            m_rbsBook.update();
         } catch (Exception e) {
            D.log(e);
            throw new PageException("Error", "Could not update pageMembership");
         }
    }
}
