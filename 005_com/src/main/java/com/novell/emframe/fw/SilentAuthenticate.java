package com.novell.emframe.fw;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * A task that always reports a successful login and never checks credentials.
 */
public class SilentAuthenticate extends Task {

    private static final long serialVersionUID = 1L;

    HttpServletRequest req;
    TaskContext context;
    Properties resultStrings;

    /**
     * Method called when task is invoked.
     *
     * @param  context  A reference to the TaskContext.
     * @param  resultStrings  Status values.
     * @return  Always true.
     */
    public boolean execute(TaskContext context, Properties resultStrings) {
        // The message text is fixed in English rather than taken from the resource bundle.
        eMFrameUtils.setMessage("success","Success", "Login Successful",context);
        return true;
    }
}
