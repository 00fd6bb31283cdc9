package com.novell.emframe.dev;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * A task that always refuses to create an object: it shows a localized error message and returns
 * false.
 */
public class VetoCreatorTask extends Task
{
    private static final long serialVersionUID = 1L;

    public static final String HTMLPARAM_SELECTEDCLASS="SelectedClass";
    public static final String HTMLPARAM_TRANSLATEDCLASS="TranslatedClass";

    /**
    * Object holds the HttpServeltRequest
    */
    HttpServletRequest req;
    
    /**
    * Object holds the TaskContext
    */
    TaskContext context;

    /**
    * Property object used to send back results to the Framework so they can be used in the next form for this task
    */
    Properties resultStrings;

    /**
    * stash the objectclass, so that we can make the create names more readable
    */
    String objectClass=null;

    /**
    * Constructor
    */
    public VetoCreatorTask(){
    }

    /**
    * Handle all state transitions for Veto Task and defer to appropriate member functions to handle each case
    */
    public boolean execute(TaskContext context, Properties resultStrings) 
    {
        D.log("VetoCreatorTask::execute start");

        this.context = context;
        this.resultStrings = resultStrings;

        //get the HttpServletRequest
        req = context.getRequest();

        //get the nextState parameter to determine processing state
        String nextState = req.getParameter("nextState");
        
        // Every state, including an unknown one, shows the same refusal form. Unknown states are
        // only logged.
        if (nextState ==null || nextState.equalsIgnoreCase("initialState")){
            return showInitialForm();
        }
        else
        {
            D.log("Task received invalid state " + nextState);
            return showInitialForm();
        }
    }

    /**
    * Displays the initial entry form
    */
    private boolean showInitialForm()
    {            
        //get the SelectedClass parameter so we can translate it for use on the html form for the customer
        objectClass= req.getParameter(HTMLPARAM_SELECTEDCLASS);
        // The display name is looked up twice. The result stored in resultStrings is the same as
        // the one used in the message.
        String transObjectClass = context.getDirUtils().getObjectTypeDisplayName(objectClass, context);

        //save details for use on page
        resultStrings.put(HTMLPARAM_TRANSLATEDCLASS, 
            context.getDirUtils().getObjectTypeDisplayName(objectClass, context));

        String strTitle = eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.VetoCreatorHeader", context);
        String strBody = eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.VetoCreatorBody", context);
        eMFrameUtils.setMessage("error", eMFrameUtils.formatMessage(strTitle, new String[] { transObjectClass }), 
                                        eMFrameUtils.formatMessage(strBody, new String[] { transObjectClass }), context);

       // Returning false signals to the framework that the task did not complete.
       return false;
    }
}
