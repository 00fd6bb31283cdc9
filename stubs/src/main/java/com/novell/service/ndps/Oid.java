package com.novell.service.ndps;

/**
 * Replacement for outside code (the print services client library): an object identifier that names a
 * printer attribute, object class, state or control. Here it is identified by its name; getString() is the
 * id under which the attribute is kept in an Attributes set.
 */
public class Oid implements java.io.Serializable, Comparable {

    public static final Oid NDPS_ATT_NDS_DESCRIPTION = new Oid("ndps-nds-description");
    public static final Oid NDPS_ATT_PRINTER_LOCATIONS = new Oid("ndps-printer-locations");
    public static final Oid NDPS_ATT_PRINTER_MODEL = new Oid("ndps-printer-model");
    public static final Oid NDPS_ATT_PRINTER_MANUFACTURER = new Oid("ndps-printer-manufacturer");
    public static final Oid NDPS_ATT_PDS_EXEC_AND_PARAMS = new Oid("ndps-pds-exec-and-params");
    public static final Oid NDPS_ATT_PRT_RESOURCE_PRT_ID = new Oid("ndps-prt-resource-prt-id");
    public static final Oid NDPS_ATT_PRINTER_STATE = new Oid("ndps-printer-state");
    public static final Oid NDPS_ATT_IPP_ENABLED = new Oid("ndps-ipp-enabled");
    public static final Oid NDPS_ATT_IPP_SECURITY_CONFIGED = new Oid("ndps-ipp-security-configed");
    public static final Oid NDPS_OC_PRINTER = new Oid("ndps-oc-printer");

    public static final Oid NDPS_VAL_DEV_CTRL_PAUSE_INPUT = new Oid("ndps-dev-ctrl-pause-input");
    public static final Oid NDPS_VAL_DEV_CTRL_RESUME_INPUT = new Oid("ndps-dev-ctrl-resume-input");
    public static final Oid NDPS_VAL_DEV_CTRL_PAUSE_OUTPUT = new Oid("ndps-dev-ctrl-pause-output");
    public static final Oid NDPS_VAL_DEV_CTRL_RESUME_OUTPUT = new Oid("ndps-dev-ctrl-resume-output");

    public static final Oid ID_VAL_PSTATE_CONNECTING = new Oid("pstate-connecting");
    public static final Oid ID_VAL_PSTATE_IDLE = new Oid("pstate-idle");
    public static final Oid ID_VAL_PSTATE_NEEDS_ATTENTION = new Oid("pstate-needs-attention");
    public static final Oid ID_VAL_PSTATE_PAUSED = new Oid("pstate-paused");
    public static final Oid ID_VAL_PSTATE_PRINTING = new Oid("pstate-printing");
    public static final Oid ID_VAL_PSTATE_SHUTDOWN = new Oid("pstate-shutdown");
    public static final Oid ID_VAL_PSTATE_TIMED_OUT = new Oid("pstate-timed-out");
    public static final Oid ID_VAL_PSTATE_UNKNOWN = new Oid("pstate-unknown");

    /** job states (see OidUtil.interpret) */
    static final Oid JSTATE_PENDING = new Oid("jstate-pending");
    static final Oid JSTATE_PAUSED = new Oid("jstate-paused");
    static final Oid JSTATE_PRINTING = new Oid("jstate-printing");

    private final String name;

    public Oid(String name) {
        this.name = name;
    }

    public String getString() {
        return name;
    }

    public int compareTo(Object o) {
        return name.compareTo(((Oid)o).name);
    }

    public boolean equals(Object o) {
        return o instanceof Oid && name.equals(((Oid)o).name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
