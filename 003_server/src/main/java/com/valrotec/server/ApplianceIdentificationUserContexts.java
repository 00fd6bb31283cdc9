/*
 * Builds and keeps the ordered list of user contexts that ApplianceIdentification indexes and
 * enumerates, plus separate APPS and NPS context strings. Each name is a container prefix joined
 * to the host's parent context, and the whole set is recomputed when the transaction executer
 * delivers a "#custom assemble" event to the listener registered in the constructor.
 */
package com.valrotec.server;

import com.valrotec.client.TAPNamedValue;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Supplies the catalogue of recognized appliance user contexts, rebuilt
 * whenever a "#custom assemble" event is received.
 */
public class ApplianceIdentificationUserContexts
    extends TAPEventListenerBase
    implements BaseServerConstants
{
    public static final String CONTAINER_NAME_APPS          = "apps";
    public static final String CONTAINER_NAME_NPS           = "";
    public static final String CONTAINER_NAME_APPUSERS      = "appusers";
    public static final String CONTAINER_NAME_NT_APPUSERS   = "nt.appusers";
    public static final String CONTAINER_NAME_LDAP_APPUSERS = "remote.appusers";
    public static final String CONTAINER_NAME_ROOT          = "[ROOT]";

    Vector m_vContexts = new Vector ();
    String m_sAPPSContext;
    String m_sNPSContext;

    ApplianceIdentificationUserContexts ()
    {
        String sParentContext = ApplianceIdentification.getParentContext ();
        // A dot is added only for a non-empty parent, so parent sales.org gives appusers.sales.org
        // while an empty parent leaves appusers alone.
        if ( 0 < sParentContext . length () )
        { sParentContext = "." + sParentContext; }

        m_sAPPSContext = CONTAINER_NAME_APPS + sParentContext;
        m_sNPSContext  = CONTAINER_NAME_NPS  + sParentContext;

        // Insertion order fixes vector positions 0 to 3, which the AICT constants of
        // ApplianceIdentification read directly.
        addContext ( CONTAINER_NAME_APPUSERS +
                      sParentContext);
        addContext ( CONTAINER_NAME_NT_APPUSERS +
                      sParentContext );
        addContext ( CONTAINER_NAME_LDAP_APPUSERS +
                      sParentContext);

        // [ROOT] takes no parent suffix, so it stays the same across rebuilds.
        addContext ( CONTAINER_NAME_ROOT );

        ApplianceTransactionExecuter.registerEventListener (
            "#custom assemble", this);
    }

public void
    eventCustom(
        String         sOperationName,
        String         sSourceName, 
        TAPNamedValue[]tapnv,
        int            iArgs,
        Context        ctxt)
    {
        // Other custom operations delivered to this listener are ignored.
        if ( sOperationName.equals ( "#custom assemble" ) )
        {
            String sParentContext =
                ApplianceIdentification.getParentContext ();
            if ( 0 < sParentContext . length () )
                { sParentContext = "." + sParentContext; }

            m_sAPPSContext =
                CONTAINER_NAME_APPS + sParentContext;
            m_sNPSContext =
                CONTAINER_NAME_NPS  + sParentContext;

            // Clearing must come before the re-adds, because addContext skips names already
            // present; the same Vector is emptied and refilled, so ApplianceIdentification
            // instances holding it see the new contents.
            m_vContexts .
                    removeAllElements ();

            addContext (CONTAINER_NAME_APPUSERS +
                        sParentContext);
            addContext (CONTAINER_NAME_NT_APPUSERS +
                        sParentContext );
            addContext (CONTAINER_NAME_LDAP_APPUSERS +
                        sParentContext);

            addContext (CONTAINER_NAME_ROOT);
            }
        }

    /**
     * A duplicate returns false and leaves the vector unchanged, so each name appears once.
     */
    boolean addContext (String sContext)
    {
        if ( ! m_vContexts . contains (sContext) )
        {
            m_vContexts . addElement (sContext);
            return true;
        }
        return false;
    }

    Enumeration getContexts ()
    {
        return m_vContexts.elements ();
    }

    /**
     * Returns the live vector itself, not a copy.
     */
    Vector getContextVector ()
    {
        return m_vContexts;
        }

    String getAPPSContext ()
    {
        return m_sAPPSContext;
    }

    String getNPSContext ()
    {
        return m_sNPSContext;
    }

}
