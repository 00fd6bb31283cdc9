/*
 * Runs an index-management property page for a directory object. show builds a new
 * IndexEnumerator, sets its control to build-table mode and enumerates the object's indexes into
 * the shared properties. save reads the posted IMAction and creates, deletes or changes the state
 * of indexes. Each save action first runs enumerate() with validation on, and only acts when the
 * IMErr error state stays clear afterwards; it then writes the object back and starts limber
 * through NDSAction. save reuses the enumerator that show created, and errors are shown on the
 * page in show but thrown as PageException in save.
 */
package com.novell.admin.IndexManagement;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

// These are the states IndexManager can be in:
//    1) first entry: the indexes are enumerated and the table is built
//    2) re-entry after the posting of an action (delete, change state)
//    3) re-entry after the posting of the request to create an index


public class MainPage extends DirPropertyBookPage
{
    /**
     * Names from the multi-valued "selectedIndexes" request parameter; refilled on every save
     * whose action is not Create, then handed to the control as its selection.
     */
    String [] m_strSelectedIndexes;
    

    Properties m_sharedProps;
    TaskContext m_context;
    /**
     * Stays null until save resolves it from the authentication broker, so CreateFIFromHTTPReq and
     * NDSAction only get a namespace after that step.
     */
    NDSNamespace m_ns = null;
    /**
     * Replaced by a new enumerator on every show; save reuses this instance and its control.
     */
    IndexEnumerator m_IE; 
    String m_strErrorID;

    /**
     * The sharedProps of the latest show or save; enumeration fills it, and show then adds the
     * encoded DN to it.
     */
    Properties m_resultStrings;
    /**
     * Value of the "IMAction" request parameter, matched exactly and case-sensitively against
     * "Create", "Delete", "Change State" and "Other Servers".
     */
    String m_strAction;
      
    /**
     * Refreshed from the task context at the start of show, save and apply, so it always holds the
     * request of the current call.
     */
    HttpServletRequest m_req;


/**
 * Public Constructor
 */
public MainPage()
    {
        super();
        initialize();
    }

    /**
     * Sets the request-scoped references to null; m_ns, m_IE and m_strAction are not touched here
     * and keep their defaults until show or save assigns them.
     */
    void initialize() 
    {
       m_req = null;
       m_context = null; 
       m_sharedProps = null;
       m_resultStrings = null;
       m_strErrorID = null;
    }





    /**
    * Declaration for inherited method show()
    */
    public void show(TaskContext context, Properties sharedProps)
                throws PageException
    {                    
          m_context = context;
          m_req = m_context.getHttpServletRequest(); 
          m_resultStrings = sharedProps;
          
          // A new enumerator is built on every show, so the control that save later resets always
          // belongs to the most recent show.
          m_IE = new IndexEnumerator(m_context);
          IndexEnumeratorControl IE_c = m_IE.getControl();
          
          // reset clears all flags and targets; setBuildTable(true) also clears the other action
          // flags, so building the table is the only action, and setAll asks for the state, type,
          // rule and attribute columns.
          IE_c.reset();                   
          IE_c.setBuildTable(true);
          IE_c.buildTableFields().setAll();
          // Enumeration writes into the same Properties object the page framework passed in, which
          // is also m_resultStrings.
          IE_c.setResults(sharedProps);

          IE_c.setTarget(getDirPropertyBook().getNSObject());
          // IMErr is cleared first so that only errors raised by this enumeration are displayed at
          // the end.
          IMErr.clear();
          m_IE.enumerate();

          // Add Encoded URL path to the properties
         NSObject nso = getDirPropertyBook().getNSObject();
         // The URL-encoded DN is computed by IMUtil from the same NSObject that was used as the
         // enumeration target.
         m_resultStrings.put("URLEncodedServerDN", IMUtil.getEncodedDNFromNSObj(nso)); 
         
         // Add this item to history
         ObjectEntry OE= nso.getObjectEntry();
         m_context.addToHistory(OE);

         // Errors in show are not thrown; display renders them into sharedProps, and the clear
         // keeps them from leaking into a later save.
         if (IMErr.isSet())
         {
                IMErr.display(sharedProps, m_context);
                IMErr.clear();
          }
    }


    // disallow empty parameters
    boolean VerifyParametersNotEmpty(String name, String attr, String rule)
    {
        // Fields are checked in the order name, attribute, rule, and only the first missing one is
        // reported; for example, name "" with rule null gives ERR_NO_NAME alone. The result is
        // true only when all three are non-null and non-empty.
        boolean verified = false;

        if ( (name == null)  || (name.length() == 0) )                   // check existence of name (required)
        {
            IMErr.setTitleID("IndexManager.ERR_TITLE_UNABLETOCREATEINDEX");
            IMErr.setMsgBodyID("IndexManager.ERR_NO_NAME");
        }
        else if ( (attr == null)  || (attr.length() == 0) )          // check existence of attribute name (required)
        {
            IMErr.setTitleID("IndexManager.ERR_TITLE_UNABLETOCREATEINDEX");
            IMErr.setMsgBodyID("IndexManager.ERR_NO_ATTRIBUTENAME");
        }
        else if ( (rule == null)  || (rule.length() == 0) )          // check existence of rule name (required)
        {
            IMErr.setTitleID("IndexManager.ERR_TITLE_UNABLETOCREATEINDEX");
            IMErr.setMsgBodyID("IndexManager.ERR_NO_RULE");
        }
        else
            verified = true;

        return verified;
    }

    /**
     * Returns null and leaves an IMErr message when any check fails. The checks run in order:
     * required fields, then the attribute definition lookup, then whether the rule fits that
     * attribute.
     */
    FlaimIndex CreateFIFromHTTPReq()
    {
        FlaimIndex fi = null;

            // get new parameters from HTTP client
        String nam = m_req.getParameter("newIndexName");
        String attr  = m_req.getParameter("newIndexAttribute");
        String rule =  m_req.getParameter("newIndexRule");

        // AttrUtil is given m_ns, so this method relies on save having assigned the namespace
        // first.
        AttrUtil au = new AttrUtil(m_ns, this.getDirPropertyBook().getNSObject().getObjectEntry());

        // The name defaults to the attribute before verification. Attribute "CN" with a blank name
        // gives an index named "CN", while a blank name and a blank attribute are reported as
        // ERR_NO_NAME, not ERR_NO_ATTRIBUTENAME.
        if (  (nam == null)  || (nam.length() == 0) )
            nam = attr;                                  // If not present, then default to selected Index Property

         if (VerifyParametersNotEmpty(nam, attr , rule))
         {
                AttributeDefinition attrDef = au.getAttributeDefinition(attr);
                if (attrDef == null)
                {
                     IMErr.setTitleID("IndexManager.ERR_TITLE_UNABLETOCREATEINDEX");
                     IMErr.setMsgBodyID("IndexManager.ERR_ATTRIBUTEDEFINITIONNOTFOUND");                             
                     // The attribute name is passed as message argument 0 so the message can show
                     // it.
                     IMErr.setMsgArg0(attr);
                 }
                 else
                {
                     if (au.ruleOKForAttribute(attrDef, rule) == false)
                     {
                         IMErr.setTitleID("IndexManager.ERR_TITLE_UNABLETOCREATEINDEX");
                         IMErr.setMsgBodyID("IndexManager.ERR_INVALIDRULEFORINDEX");
                         IMErr.setMsgArg0(rule);
                         // Argument 0 is the rule and argument 1 is the attribute, matching the
                         // order used by the invalid-rule message.
                         IMErr.setMsgArg1(attr);
                     }
                     else // build index
                     {
                        // The rule string is turned into a FlaimIndexRule, and its getValue result
                        // is what the new index stores.
                        FlaimIndexRule Rule = FlaimIndex.getRule(rule);
                        fi = new FlaimIndex(m_context);

                        // Only the name, rule and attribute come from the request; the version is
                        // fixed at 0, and the state, type and origin are fixed constants narrowed
                        // to byte.
                        int version = 0;
                        byte state = (byte) gc.index.state.bringingOnlineHighPriority;
                        byte type = (byte) gc.index.type.user;
                        byte where = (byte) gc.index.where.addedFromServer;

                        fi.set(version, nam, state,  Rule.getValue(), type,  where, attr);
                    }
                }
            }
         // A null return tells save that creation failed; IMErr then holds the reason.
         return fi;
 }




    // Invoked when something in this page wants
    // to update the NSObject in the namespace.
    // This method performs the posted action
    // (create, delete, change state) on the indexes.
    public void save(TaskContext context, Properties sharedProps)
                throws PageException
    {
            m_context = context;
            m_req = m_context.getHttpServletRequest(); 
            m_resultStrings = sharedProps;
            // The namespace is looked up on every save through the broker's "NDSNamespace" API
            // object; CreateFIFromHTTPReq and NDSAction need it.
            m_ns = (NDSNamespace) ((ObjectEntry) m_context.getAuthenticationBroker().getAPIObject("NDSNamespace")).getNamespace();

            // Cleared first so that only this save's errors decide whether the final block throws.
            IMErr.clear();
            m_strAction  = m_req.getParameter("IMAction");
            // A missing or empty IMAction skips all work, and because IMErr was just cleared, save
            // then returns without throwing.
            if ( (m_strAction != null) && (m_strAction.length() != 0))
            {
                try
                {
                   NSObject nso  = getDirPropertyBook().getNSObject();

                   IndexEnumeratorControl IE_c = this.m_IE.getControl();
                  // Resets the control that show created; if show never ran on this instance, m_IE
                  // is null and the resulting exception is reported by the catch below.
                  IE_c.reset();

                   // A null object is reported as ERR_NO_DN and no action is taken.
                   if (nso == null)
                  {
                      IMErr.setTitleID("IndexManager.ERR_TITLE_UNABLETOREADINDEXES");
                      IMErr.setMsgBodyID("IndexManager.ERR_NO_DN");
                  }
                  else
                  {
                        // The target has to be set again here because reset cleared it.
                        IE_c.setTarget(nso);

                        if (m_strAction.compareTo("Create")  == 0)
                        {
                            // build the index from the request parameters
                            FlaimIndex theIndex = CreateFIFromHTTPReq();
                            // A null index means CreateFIFromHTTPReq already set IMErr; the final
                            // block turns that into a PageException.
                            if (theIndex != null)
                            {         
                                // Validation pass for Create: setFindDuplicate clears the other
                                // action flags but not validate, so the order of these setters
                                // doesn't matter. The enumerator compares theIndex with the
                                // existing indexes and leaves any match in FIResult.
                                IE_c.setValidate(true);
                                IE_c.setFIArg(theIndex);
                                IE_c.setFindDuplicate(true);
                                m_IE.enumerate();
                                
                                if (!IMErr.isSet())
                                {
                                    FlaimIndex fi = IE_c.FIResult();
                                    // A non-null result is a duplicate. A case-insensitive name
                                    // match ("cn" against "CN") gives ERR_INDEXSAMENAME; otherwise
                                    // the matching index has a different name, which is passed to
                                    // ERR_INDEXATTRRULESAME.
                                    if (fi != null)
                                    {
                                        if (theIndex.m_name.equalsIgnoreCase(fi.m_name) == true)
                                        {
                                            IMErr.setTitleID("IndexManager.ERR_TITLE_UNABLETOCREATEINDEX");
                                            IMErr.setMsgBodyID("IndexManager.ERR_INDEXSAMENAME");
                                
                                        }
                                        else
                                        {
                                            IMErr.setTitleID("IndexManager.ERR_TITLE_UNABLETOCREATEINDEX");
                                            IMErr.setMsgBodyID("IndexManager.ERR_INDEXATTRRULESAME");
                                            IMErr.setMsgArg0(fi.m_name);
                                        }
                                    }
                                    else
                                    {
                                        // Only reached when no duplicate exists: the index is
                                        // appended to indexDefinition, the object is written back,
                                        // and limber is scheduled with timeout 0. These steps
                                        // report failure through IMErr, not by throwing, so their
                                        // errors surface in the final block.
                                        NDSAction nold_nsa = new NDSAction(m_ns, nso);      
                                        nold_nsa.addIndex(theIndex);
                                        nold_nsa.update();
                                        nold_nsa.runLimberNow();
                                    }
                                
                                }
                            }
                        }
                        else
                        {
                            // retrieve selected indexes
                            m_strSelectedIndexes = m_req.getParameterValues("selectedIndexes");

                            // With no index checked, no enumeration runs and only the selection
                            // error is reported.
                            if ( (m_strSelectedIndexes == null) || (m_strSelectedIndexes.length == 0))    // none checked
                            {
                                IMErr.setTitleID("IndexManager.ERR_TITLE_GENERAL");
                                IMErr.setMsgBodyID("IndexManager.ERR_INDEXMUSTBESELECTED");

                            }
                            else
                            {
                                // The selection, validate mode and act-on-selected apply to both
                                // the Delete and the Change State branch.
                                IE_c.setSelected(this.m_strSelectedIndexes);

                                IE_c.setValidate(true);
                                IE_c.setActOnSelected(true);                
                                
                                if (m_strAction.compareTo("Delete")  == 0)
                                {
                                    // delete selected indexes
                                    IE_c.setDelete(true);
                                    // The first pass only validates; the second pass, with
                                    // validate off, acts. The second pass runs only when the first
                                    // left IMErr clear, so an invalid selection changes nothing.
                                    m_IE.enumerate();
                                    
                                    if (!IMErr.isSet())
                                 {
                                        IE_c.setValidate(false);
                                        // After the acting pass, a new NDSAction on the same
                                        // object writes it back and starts limber at once.
                                        m_IE.enumerate();
                                        NDSAction nd_nsa = new NDSAction(m_ns, nso);
                                        nd_nsa.update();
                                        nd_nsa.runLimberNow();
                                    }
                                }
                                else if (m_strAction.compareTo("Change State") == 0)
                                {
                                    // change state of selected indexes
                                    IE_c.setChangeState(true);
                                    m_IE.enumerate();

                                    if (!IMErr.isSet())
                                 {
                                        IE_c.setValidate(false);
                                        // The same validate-then-act order as Delete; the acting
                                        // pass and the write-back run only when validation raised
                                        // no error.
                                        m_IE.enumerate();               
                                    NDSAction nsa = new NDSAction(m_ns, nso);
                                    nsa.update();
                                    nsa.runLimberNow();
                                 }               
                                }
                                else if (m_strAction.compareTo("Other Servers") ==0) {
                                }
                            }
                        }
                  }
                }
                catch(Exception exc)
                {
                    // IMErr is cleared before the general title is set so that no earlier partial
                    // error gets mixed in, and cleared again after the title lookup so that no
                    // error state survives. String.valueOf turns a null exception message into
                    // "null".
                    IMErr.clear();
                    IMErr.setTitleID("IndexManager.ERR_TITLE_GENERAL");
                    String excTitle = IMErr.getTitle(m_context);
                    IMErr.clear();
                    throw new PageException(excTitle, String.valueOf(exc.getMessage()));
                }
            }

        
         // Any error left by validation or by the actions becomes a PageException with the
         // localized title and body; IMErr is cleared first so its state does not carry into the
         // next request.
         if (IMErr.isSet())
         {
             String title = IMErr.getTitle(m_context);
             String bodyMsg = IMErr.getMsgBody(m_context);
             IMErr.clear();

             throw new PageException(title, bodyMsg);
         }
        return;
    }

  

    // Only records the task context and its request.
    public void apply(TaskContext context, Properties sharedProps)
                throws PageException
    {
            // Only refreshes the context and request; apply runs no index action.
            m_context = context;
            m_req = m_context.getHttpServletRequest(); 
    }

    class flags
    {
        public boolean m_Available1;
        public boolean m_Available2;

        public flags() {reset();}
        void reset()
      {
          m_Available1 = false;
          m_Available2 = false;
     }
    }
   
}
