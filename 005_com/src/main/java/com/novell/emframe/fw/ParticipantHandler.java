/*
 * Drives a multi-page participant wizard inside a servlet request. init finds the participant
 * documents registered for the task's object types and operation, builds each part by reflection
 * and keeps it in parts; execute then dispatches each request on its nextState parameter.
 * Navigation moves the shared cursor m_iCurrentPart, where 0 or below means the handler itself and
 * i above 0 means parts[i-1], and calls onNext, onBack and onShow on the page left and the page
 * reached. Finishing asks every part canCommit, then runs the operation and gathers each
 * confirmation message; execute must store the request before any outputData call.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.BookException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MTask;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.taskMan.FwBaseUIPartInterface;
import com.novell.emframe.partDev.BaseUIParticipant;
import com.novell.emframe.partDev.PrimaryBaseUIParticipant;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;

/**
 * Base class for all eMFrame Wizards using Participants
 *
 */
public abstract class ParticipantHandler extends MTask {

    /**
     * key for page assignment file.
     */
    private static final String           KEY_PAGE_ASSIGNMENT      = "page-assignment";

    private static final String           KEY_ICON_NAME            = "Wizard.Icon.name";

    private static final String           KEY_ICON_ALT             = "Wizard.Icon.alt";

    private static final String           KEY_DISPLAY_NAME         = "Task.displayName";

    private static final String           PAGE_HELP_FILE           = "Help.file";

    /**
     * request parameter carrying the command being executed.
     */
    private static final String           KEY_COMMAND              = "nextState";

    private static final String           KEY_CURRENTPAGE          = "activePage";

    private static final String           KEY_NEXTPAGE             = "nextPage";

    /**
     * message pages
     */
    private static final String           TEMPLATE_ERROR_PAGE      = "fw/ErrorPage.jsp";

    /**
     * the header page
     */
    private static final String           TEMPLATE_FRAME_HEADER    = "fw/ParticipantWizardFrameHeader.jsp";

    /** 
     * the parent frame
     */
    private static final String           TEMPLATE_FRAMESET        = "fw/ParticipantWizardFrameSet.jsp";


    /**
     * body next state
     */
    private static final String           KEY_BODY_NEXT_STATE      = "wizardBodyNextState";

    protected String                      command                  = null;

    public String                          displayName              = null;

    public String iconUrl = null;

    public String m_iconAlt = null;

    private HashMap                       m_initialParams          = null;

    /**
     * cache of input params
     */
    private Hashtable                     m_cache                  = null;

    private int                           m_currentPageId          = -1;

    private String[]                      m_handledAttributeNames  = null;

    protected String[]                    m_delayedAttributes      = null;

    // Vector storing my list of Parts for this snapin.
    Vector parts                 = new Vector();

    /**
     * Cursor into the wizard pages: 0 is the handler itself and n is parts.elementAt(n - 1), so
     * during forward navigation it ranges from 0 up to parts.size(); getPart does the mapping.
     */
    int                         m_iCurrentPart           = 0;

    /**
     * Participant documents found for this wizard in init; showWizard also reads it to tell
     * whether any part was registered at all.
     */
    private List                partDocs                 = null;

    private String sCommand = null;
    
    /**
     * Request of the call currently in execute; both outputData overloads write to it, so they
     * need execute to have stored it first.
     */
    private HttpServletRequest req                            = null;

    /**
     * A null key is ignored and a null value becomes an empty string, so the attribute is always
     * set for any non-null key.
     */
    protected final void outputData(String key, String value) {
        if (null != key) {
            if (null == value)
                value = "";
            req.setAttribute(key, value);
        }
    }

    private void outputData(String key, Object value) {
        if (null != key) {
            if (null == value)
                value = "";
            req.setAttribute(key, value);
        }
    }

    private String operation;
    
    private Set validTypes;
    
    private Set selectedTypes;
    
    private Object m_helpFile;
    
    protected abstract void readData() throws PluginException;

    protected abstract void performOperation() throws PluginException;

    public void init(MContext msinfo, Document taskDocument) {
        super.init(msinfo, taskDocument);

        // operation is set only for store tasks
        operation = taskDocument.getRootElement().getChildTextTrim(
                "operation-type");
        // the parts that plug-ins register for the wizard's types and operation (base-operation-participant)
        Set types = getValidTypes(msinfo);
        // Falls back to an empty set when getValidTypes gives null, so the registry lookup still
        // runs with only the operation.
        partDocs = Registry.getParticipantDocs(types != null ? types : Collections.EMPTY_SET, operation);
        // A failure while building parts is only logged; the wizard then runs with whichever parts
        // were added before it, or with none.
        try {
            instantiateParts(msinfo);
        } catch (PluginException e) {
            D.log(e);
        }
    }

    /*********************************************************************
     * Returns the valid object types this participant handler can deal
     * with.  The types are not yet read from the task document, so this
     * returns whatever validTypes holds.  This can be overridden.
     ********************************************************************/
    public Set getValidTypes(MContext msinfo) {
        Document taskDoc = FwUtils.getTaskDocument(msinfo, getTaskId());
        if(validTypes == null) {
            taskDoc.getRootElement().getChildren("object-type-name");
            //TODO: read from taskDoc 
        }

        return validTypes;
    }

    /**
     * execute user generated actions from wizard.
     */
    public void execute(MContext msinfo) {

        String action = (String) msinfo.getRequest().getAttribute(
                "Action");

        // Stored before dispatch because every branch ends in outputData or setUIPage calls that
        // write to this request.
        req                     = msinfo.getRequest();
        sCommand = msinfo.getRequest().getParameter(KEY_COMMAND);

        try {

            // A missing command, initialState and selectTarget all start the wizard from its first
            // screen.
            if (sCommand == null || sCommand.equals("initialState") || sCommand.equals("selectTarget")) {
                initialState();
            } else if (sCommand.equals("search")) {
                callDoSearch();
            } else if (sCommand.equals("previous")) {
                doPrevious();
                outputMisc();
            } else if (sCommand.equals("nextButton")) {
                doNext();
                outputMisc();
            } else if (sCommand.equals("finishButton") || sCommand.equals("finish") || sCommand.equals("ok")) {
                doFinish();
                outputMisc();
            } else if (sCommand.equals("header") ) {
                // header and footer render the same header template with the same data.
                outputHeader(false);
                outputMisc();
                setUIPage(TEMPLATE_FRAME_HEADER);
            } else if (sCommand.equals("footer") ) {
                outputHeader(false);
                outputMisc();
                setUIPage(TEMPLATE_FRAME_HEADER);
            } else if ( SHOW_INITIAL.equalsIgnoreCase(sCommand) ) {
                // showInitial is the value initialState stores under wizardBodyNextState; this
                // branch answers it with onShow, and unlike the other commands its match ignores
                // case.
                outputMisc();
                onShow(null);
            }else if(sCommand.equals("progress")){
                this.updateMooProgressDialog();
            }
            else if(sCommand.equals("progress.cancel")){
                this.abortMooOperation();
            }
            else {
                // An unknown command becomes an exception so it ends on the same fatal error page
                // as real failures.
                throw new Exception("Invalid value for nextstate: " + sCommand);
            }
        } catch (Throwable e) {
            // Catches Throwable, so runtime errors raised by parts are also shown as a fatal
            // general error page instead of leaving execute.
            D.log(e);
            eMFrameUtils.setErrorMessage(e, msinfo);
            this.outputData("GeneralMsg.Mode", "fatal");
            this.setUIPage("dev/GenErr.jsp");
        }
    }

    protected void abortMooOperation() throws BookException{
    }
    
    protected void refresh() throws BookException{
    }
    
    protected boolean shouldThreadUpdate(){
        return false;
    }
    protected void updateMooProgressDialog() throws BookException{
    }
    private void doShow() {
    }

    /**
     * Writes title, icon and help data for the header template; null fields arrive as empty
     * strings through outputData.
     */
    private void outputHeader(boolean deflt) {
        outputData("TaskHeader.title", getDisplayName());
        outputData("TaskHeader.iconUrl", iconUrl);
        outputData("TaskHeader.iconAlt", m_iconAlt);
        outputData("TaskHeader.helpFile", m_helpFile);
    }

    private static final String SHOW_INITIAL = "showInitial";

    private void doFinish() {
        // Parts whose canCommit answers false; a single entry is enough to skip the operation.
        Vector partsWithErrors = new Vector();

        MContext msinfo = getContext();

        // The page shown now gets onFinish before any commit check, so it can store its last input
        // first.
        this.getPart(m_iCurrentPart).onFinish(msinfo);
        Iterator iterParts = parts.iterator();
        while (iterParts.hasNext()) {
            BaseUIParticipant part = (BaseUIParticipant) iterParts.next();
            if (part.canCommit(msinfo) == false)
                partsWithErrors.add(part);

        }
        // The operation runs only when every part can commit; otherwise this method performs
        // nothing and sets no page.
        if (partsWithErrors.size() == 0) {
            // A PluginException from the operation or post-processing leads to the fatal error
            // page; post-processing is skipped when the operation fails.
            try {
                ((PrimaryBaseUIParticipant)this).performOperation();
                doPostProcessing();
            } catch (PluginException e) {
                D.log(e);
                eMFrameUtils.setErrorMessage(e, msinfo);
                this.outputData("GeneralMsg.Mode", "fatal");
                this.setUIPage("dev/GenErr.jsp");
            }
        }
    }

    /**
     * doPostProcessing() runs post processing on the primary participant and
     * on every part, collects their confirmation messages and hands them to
     * setConfirmationMsg() so they can be displayed.
     */
    private void doPostProcessing() {

        // In the array passed on, index 0 holds the handler's own message and the rest follow part
        // order; null messages stay as null entries.
        MContext msinfo = getContext();
        Vector msgs = new Vector();

        // call post processing, and add postprocessing msgs to vector.
        ((FwBaseUIPartInterface) this).postProcessing(msinfo);
        msgs.add(((FwBaseUIPartInterface) this).getConfirmationMsg(msinfo));

        Iterator iterParts = parts.iterator();
        while (iterParts.hasNext()) {
            BaseUIParticipant part = (BaseUIParticipant) iterParts.next();
            part.postProcessing(msinfo);
            msgs.add(part.getConfirmationMsg(msinfo));
        }

        setConfirmationMsg((String[]) msgs.toArray(new String[msgs.size()]));

    }
    /**
     * Receives the confirmation messages to be displayed after the operation has been performed.
     */
    protected abstract void setConfirmationMsg(String[] confirmMsgs);

    private void doNext() {

        MContext msinfo = getContext();
        // onNext goes to the page being left, before the cursor moves.
        getPart(m_iCurrentPart).onNext(msinfo);

        // Example with two parts: from 0 the cursor goes to 1 and then 2, showing parts[0] then
        // parts[1]; at 2, which equals parts.size(), Next finishes instead.
        if (m_iCurrentPart < parts.size()) {
            m_iCurrentPart++;
            getPart(m_iCurrentPart).onShow(msinfo);
        } else {
            doFinish();
        }

    }

    private void doPrevious() {

        MContext msinfo = getContext();
        // onBack goes to the page being left, before the cursor moves.
        getPart(m_iCurrentPart).onBack(msinfo);

        // Any cursor of 0 or above steps back one, so from 0 it reaches -1; getPart maps every
        // value of 0 and below to the handler, so the handler's onShow runs in both cases.
        if (m_iCurrentPart > -1)
            // step back one part
            m_iCurrentPart--;

        // call onShow
        getPart(m_iCurrentPart).onShow(msinfo);

    }

    /**
     *
     * The Initial Wizard Screen.
     * @throws BookException 
     */
    private void initialState() throws BookException {

        // When targets are not valid, or readData fails with a PluginException, the wizard shows
        // the search instead of its first page.
        if (this.validTargets() == false) {
            this.callDoSearch();
            return;
        }

        try {
            this.readData();
        } catch (PluginException e) {
            this.callDoSearch();
            return;
        }

        // put out initial page
        getRequest().setAttribute(KEY_BODY_NEXT_STATE, SHOW_INITIAL);
        setUIPage(TEMPLATE_FRAMESET);
    }

    private void callDoSearch() {
        // Icon attributes are written only when set, so unset icons leave these attributes absent
        // rather than empty.
        if(iconUrl != null) this.outputData("Task.Icon.name", iconUrl);
        if(m_iconAlt != null) this.outputData("Task.Icon.alt", m_iconAlt);
        doSearch();
        // An outputMisc failure is only logged, so the search output already produced stays in
        // place.
        try {
          outputMisc();
        } catch (PluginException e) {
          D.log(e);
        }
    }
    
    protected abstract boolean validTargets();
    
    protected abstract void doSearch();

    public String getOperation(MContext msinfo) {
        return operation;
    }

    /**
     * Example: task id t1 and operation create give fw_BaseOperationParticipantWizard_t1_create;
     * with a null operation the text null is appended.
     */
    protected String getPrefrencesKey() {
        return "fw_BaseOperationParticipantWizard_" + (getTaskId()) + "_"
                + operation;
    }

    
    /**
     * Returns the part at the given index; an index of 0 or below
     * stands for the primary participant itself.
     */
    protected FwBaseUIPartInterface getPart(int i) {

        FwBaseUIPartInterface retPart = null;
        // Index i above 0 is the i-th part, parts.elementAt(i - 1).
        if(i > 0){
            retPart = (FwBaseUIPartInterface) parts.elementAt(i - 1);
        }else{
            retPart = (FwBaseUIPartInterface) this;
        }
        return retPart;
    }

    public void release() {
        super.release();
        Iterator iterator = parts.iterator();
        while(iterator.hasNext()){
            BaseUIParticipant part = (BaseUIParticipant) iterator.next();
            // Each release failure is logged and the loop goes on, so one failing part does not
            // stop the others from being released.
            try {
                part.release();
            } catch (Throwable e) {
                D.log(e);
            }
        }
    }

    public abstract void onShow(MContext msinfo);

    protected void instantiateParts(MContext msinfo) throws PluginException {
        Iterator iterPartDocs = partDocs.iterator();
        while (iterPartDocs.hasNext()) {
            //part initialization    
            Document partDoc = (Document) iterPartDocs.next();
            BaseUIParticipant p = getInstance(partDoc, true, msinfo);
            // getInstance returns null for every part it skips, and an addPart failure is logged
            // per document, so one bad document does not stop the rest from loading.
            if (p != null) {
                try {
                    addPart(p);
                } catch (Throwable t) {
                    D.log("Unabled to add participant: id=" + partDoc.getRootElement().getChildTextTrim("id"));
                    D.log(t);
                }
            }
        }
    }

    private void addPart(BaseUIParticipant part) {
        parts.addElement(part);
    }

    protected BaseUIParticipant getInstance(Document partDoc,
            boolean verifyForDevice, MContext con) {
        // Returns null and logs the reason when the document has no id or no class name, fails the
        // device check, or when loading, creating or initialising the class throws.
        BaseUIParticipant p = null;
        String strPageClassName = null;
        String strPageId = null;
        try {
            strPageId = partDoc.getRootElement().getChildTextTrim("id");
            
            // if no id, skip.
            if(strPageId == null || strPageId.length() < 1){
                printErrorMessage("Skipping part because it has no id.");
                return null;
        }

        // Get the class to instantiate.
            strPageClassName = eMFrameUtils.getClassName(partDoc);

            if(strPageClassName == null || strPageClassName.length() < 1){
                printErrorMessage("skippin part (" + strPageId + ") because it is missing a class-name");
                return null;
            }

            // A non-null result from callVerifyForDeviceMethod means the part must not run here.
            if (verifyForDevice) {
                // let FwUtils prepare the actual part and test if it can run on
                // this device
                if (FwUtils.callVerifyForDeviceMethod(con, partDoc) != null) {
                    printErrorMessage("skipping part (" + strPageId + ") because it does not run in the current environment or support the current device");
                    return null;
                }
            }

            // CREATE PART USING CLASSNAME.
            Class commandClass = Class.forName(strPageClassName);
            // Needs an accessible no-argument constructor; a class that is not a BaseUIParticipant
            // fails the cast, and that failure also ends in the catch below.
            p = (BaseUIParticipant) commandClass.newInstance();

            // need to init part
            p.init(con, partDoc, this);

            return p;
        } catch (Throwable t) {
            printErrorMessage("ParticipantHandler: Could not instanciate part class: "+ strPageClassName+" Skipping part: "+strPageId);
            D.log(t);
            return null;
        }
    }

    protected void outputMisc() throws PluginException {
        this.outputData(KEY_DISPLAY_NAME, getDisplayName());
        // PartHandler_showWizard carries showWizard's answer to the page as a Boolean.
        this.outputData("PartHandler_showWizard", new Boolean(showWizard()));
    }

    public String getDisplayName() {
        return displayName;
    }

    protected static void printErrorMessage(String msg){
        D.log("======================================================================");
        D.log("ParticipantHandler: "+msg);
        D.log("======================================================================");
    }
     
     public boolean showWizard() {

         // Stops at the first part whose shouldShow is true; null entries are skipped.
         Iterator iterParts = parts.iterator();
         boolean b = false; 
         while (iterParts.hasNext() && !b) {
             BaseUIParticipant part = (BaseUIParticipant) iterParts.next();
             if (part != null){
                 b = part.shouldShow(getContext());
             }
         }
        // Logged only when documents were found yet no part wants to show, which includes the case
        // where every document was skipped while building.
        if(partDocs.size() > 0 && b == false){
            D.log("Participant Handler has no Parts desiring to show.");
        }
        return b; 
    }
     

      
     protected void updateMooProgressDialog(MContext msinfo) throws BookException{

     }
        
      
        
}
