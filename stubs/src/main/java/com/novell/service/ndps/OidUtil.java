package com.novell.service.ndps;

/**
 * Replacement for outside code (the print services client library): the text of a job state.
 */
public class OidUtil {

    public String interpret(Oid oid) {
        if (Oid.JSTATE_PAUSED.equals(oid)) return "Paused";
        if (Oid.JSTATE_PRINTING.equals(oid)) return "Printing";
        if (Oid.JSTATE_PENDING.equals(oid)) return "Pending";
        return null == oid ? "Unknown" : oid.getString();
    }
}
