package com.novell.admin.ns.ldap;

import java.util.ArrayList;

/**
 * Parses a name form description of the form "( oid NAME ... OC ... MUST ... MAY ... )".
 */
public class NameForm {
    private String name = null;
    private String desc = null;
    private String oid = null;
    private String oc = null;
    private boolean obsolete = false;
    private ArrayList must = new ArrayList();
    private ArrayList may = new ArrayList();


    public NameForm( String nameF) {
        String[] vals = null;
        PString ps = new PString( nameF);
        // The first token is expected to be the opening parenthesis and is discarded, so the token
        // after it is the OID.
        ps.getToken(); // skip first word
        oid = ps.getToken();

        while (true) {
            String t = ps.getToken();
            // Parsing ends at the closing parenthesis or when input runs out, so truncated input
            // keeps whatever was parsed so far.
            if (t == null || t.equals(")")) {
                break;
            }
            // OBSOLETE takes no value, so the next token is read as a new keyword.
            if (t.equalsIgnoreCase("OBSOLETE")) {
                obsolete = true;
                continue;
            }
            // Every other keyword consumes its value list. Unknown keywords are skipped along with
            // their values, and a missing value list stops parsing.
            vals = ps.getTokens();
            if (vals == null) {
                break;
            }
            if(t.equalsIgnoreCase("NAME")) {
                // For single-valued fields only the first value of a list is kept.
                name = vals[0];
            }
            else if(t.equalsIgnoreCase("DESC")) {
                desc = vals[0];
            }
            else if(t.equalsIgnoreCase("OC")) {
                oc = vals[0];
            }
            else if(t.equalsIgnoreCase("MUST")) {
                for (int i = 0; i < vals.length; i++) {
                    must.add(vals[i]);
                }
            }
            else if(t.equalsIgnoreCase("MAY")) {
                for (int i = 0; i < vals.length; i++) {
                    may.add(vals[i]);
                }
            }
        }
    }





    /**
     * Get the name of the name form.
     */
    public String getName()
    {
        return name;
    }
    /**
     * Get the description of the name form.
     */
    public String getDescription()
    {
        return desc;
    }
    /**
     * Get the OID of the name form.
     */
    public String getOID()
    {
        return oid;
    }
    /**
     * Get the object class of the name form.
     */
    public String getObjectClass()
    {
        return oc;
    }
    /**
     * Return whether the name form is obsolete.
     */
    public boolean isObsolete()
    {
        return obsolete;
    }


    /**
     * Get an array of "must have" attributes described by the name form.
     */
    public ArrayList getMust()
    {
        // The internal list itself is returned, so a caller that changes it also changes this name
        // form.
        return  must;
    }

    /**
     * Get an array of "may have" attributes described by the name form.
     */
    public ArrayList getMay()
    {
        return  may;
    }


}
