/*
 * Each printStackTrace overload uses the inherited field e when it is non-null, so the output
 * shows that wrapped exception's trace instead of this one's; otherwise the normal trace is
 * printed. Only a message constructor is offered.
 */
package com.novell.application.install.util;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * thrown if the installcontext or operator is invalid.
 */

public class InstallBadContextException extends InstallException {

    // Constructors //
    public InstallBadContextException(String msg) {
        super(msg);
    }

    public void printStackTrace() {
        if (e != null) {
            e.printStackTrace();
        } else {
            super.printStackTrace();
        }
    }


    public void printStackTrace(PrintStream s) {
        if (e != null) {
            e.printStackTrace(s);
        } else {
            super.printStackTrace(s);
        }
    }


    public void printStackTrace(PrintWriter w) {
        if (e != null) {
            e.printStackTrace(w);
        } else {
            super.printStackTrace(w);
        }
    }
}
