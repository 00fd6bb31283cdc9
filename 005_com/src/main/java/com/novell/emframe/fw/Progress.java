package com.novell.emframe.fw;

import java.util.List;

/**
 * Holds information about some long running process.
 *
 */
public class Progress {
    /**
     * Every getter delegates to this context; the private constructor keeps it from being built
     * without one.
     */
    private FwAsyncContext context = null;

    /**
     * Constructor
     * @param context - FwAsyncContext
     */
    public Progress(FwAsyncContext context) {
        this.context = context;
    }

    /**
     * Not allow to instantiate without setting the FwAsyncContext
     */
    private Progress() {
    }

    /**
     *  @return boolean - true if total and number completed are valid
     */
    public boolean getIsCountable() {
        return context.isCountable();
    }

    /**
     * @return int - the current number completed
     */
    public int getNumberCompleted() {
        return context.getNumberCompleted();
    }

    /**
     * @return int - the total number of items to process
     */
    public int getTotalNumber() {
        return context.getTotal();
    }

    /**
     * @return boolean - true if iteration is completed
     */
    public boolean getFinished() {
        return context.isComplete();
    }

    /**
     * @return List - list of error messages from error context
     */
    public List getErrorMsgs() {
        return context.getErrorMsgs();
    }

    /**
     * Return most recent status message
     * @return String - the most recent status message, or a default text if there is none
     */
    public String getStatusMsg() {
        // Default shown when no status message has been posted yet.
        String status = "Updating....";

        List messages = context.getStatusMsgs();
        if (messages != null && messages.size() > 0) {
            // Only the last message is returned; earlier ones stay in the context's list.
            status = (String)messages.get(messages.size()-1);
        }
        return status;
    }
}
