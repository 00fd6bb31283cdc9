/*
 * Answers appliance identity queries: most static getters forward to HostIdentification, while the
 * ID and name are read from the registry's Appliance key and seeded with resource defaults when
 * empty. A class-wide ApplianceIdentificationUserContexts, built once in the static initializer,
 * supplies the ordered context list that getContext indexes with the AICT constants and that each
 * instance enumerates. An instance yields an optional preferred context first, then walks the list
 * in order, skipping the preferred index so nothing is returned twice. The ALH helpers digest text
 * with SHA and fold part of the digest into a base-36 key.
 */
package com.valrotec.server;

import com.valrotec.client.BaseCommonMethods;
import com.valrotec.client.DEBUG;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Appliance identification information. Static methods resolve the
 * appliance's identity; an instance enumerates the known user contexts,
 * optionally rendering a preferred context first.
 */
public
    class ApplianceIdentification
    implements Enumeration, BaseServerConstants
{
    // identification queries are answered by the host stand-in HostIdentification
static {
    // Runs once when the class loads; if building the context catalogue throws, the exception is
    // only logged and G_aiuc is left null.
    try {
        G_aiuc = new ApplianceIdentificationUserContexts ();
    }
    catch (Exception exc) { DEBUG.snoop (exc); }
    }

    // native identification methods
public static  String getRaBpN() { return HostIdentification.getRaBpN(); }
public static  String getRaBpN2() { return HostIdentification.getRaBpN2(); }
public static  String getGenericPassword() { return HostIdentification.getGenericPassword(); }
public static  String getSerialNumber() { return HostIdentification.getSerialNumber(); }
public static  String getCurrentTreeName() { return HostIdentification.getCurrentTreeName(); }
public static  String getCurrentServerName() { return HostIdentification.getCurrentServerName(); }
public static  String getParentContext() { return HostIdentification.getParentContext(); }
public 
      native static byte[] UpdMgr456( String clientServerconnection ); 
public 
      native static String  UpdMgr457( byte[] clientServerMessage ); 


    /**
     * The non-negative values double as indices into the context vector, in the order
     * ApplianceIdentificationUserContexts adds appusers, nt.appusers, remote.appusers and [ROOT];
     * the negative ones name contexts kept outside the vector.
     */
    public static final int AICT_NOPREFERENCE       =-1;
    public static final int AICT_APPUSERS           = 0;
    public static final int AICT_APPUSERS_NT        = 1;
    public static final int AICT_APPUSERS_LDAP      = 2;
    public static final int AICT_ROOT               = 3;
    public static final int AICT_APPS               =-2;
    public static final int AICT_APPS_NPS           =-3;

/**
 * Context type that nextElement returns first and later skips when it matches a vector index.
 */
private
    int     m_iContextPreference;
/**
 * False until the preferred context has been returned; starts true when there is no preference, so
 * enumeration begins directly with the vector.
 */
private
    boolean m_bPreferenceRendered;
/**
 * Index of the last vector element returned; -1 means none yet, so the first increment lands on 0.
 */
private
    int     m_iContextNext;
/**
 * The same Vector object G_aiuc holds, not a copy, so a rebuild after a "#custom assemble" event
 * changes what a running enumeration sees.
 */
private
    Vector  m_v;
private static
    ApplianceIdentificationUserContexts G_aiuc;


    public ApplianceIdentification ()
    {
        m_iContextPreference = AICT_NOPREFERENCE;
        m_bPreferenceRendered= true;        
        m_iContextNext       = -1;
        m_v                  = G_aiuc.getContextVector ();
        }
    /**
     * Passing AICT_NOPREFERENCE gives the same state as the no-argument constructor.
     */
    public ApplianceIdentification (int iPreference)
    {
        m_iContextPreference = iPreference;
        m_bPreferenceRendered= ( AICT_NOPREFERENCE == iPreference );        
        m_iContextNext       = -1;
        m_v                  = G_aiuc.getContextVector ();
        }
    /**
     * A pending preference counts as one more element; otherwise, with n entries, further indices
     * remain while m_iContextNext is below n-2, and at n-2 only index n-1 remains, withheld when
     * the preference is AICT_ROOT because nextElement would skip it. This relies on AICT_ROOT
     * being the last index. Example, preference AICT_APPUSERS_NT: the preference, then indices 0,
     * 2 and 3 are returned, after which m_iContextNext is 3 and every test fails.
     */
    public boolean hasMoreElements ()
    {
        return (  ( ! m_bPreferenceRendered ) ||       // Preference has not been rendered yet
                  ( m_iContextNext < m_v.size () - 2 ) || // We are in the middle, or < (n-1)
                  ( ( m_iContextNext == m_v.size () - 2 ) && ( AICT_ROOT != m_iContextPreference ) )
                                                        // or == (n-1) but Preference was not (n-1)
            );
        }
    public Object nextElement ()
    {
        // The preference is resolved through getContext, so a negative value such as AICT_APPS
        // yields that context and an unmapped value yields null.
        if ( ! m_bPreferenceRendered )
            {
            m_bPreferenceRendered = true;
            return getContext ( m_iContextPreference );
            }
        else
            {
            // skip the preferred context, it has already been rendered
            if ( m_iContextPreference == ++m_iContextNext )
                ++m_iContextNext;
            // Past the end, including when skipping the preference steps beyond the last index,
            // the Enumeration contract calls for NoSuchElementException.
            if ( m_v.size () <= m_iContextNext )
                { throw new NoSuchElementException (); }
            return m_v.elementAt ( m_iContextNext );
            }
        }

    /**
     * For example, server name SRV1 and APPS context apps.org give SRV1.apps.org.
     */
    public static String getCurrentServerFDN ()
    {
        return getCurrentServerName () + "." + getContext (AICT_APPS);
        }

    //------------------------------------------------------------

    public static String getApplianceID()
    {
        // get registry key and read the ID from it
        RegistryKey key = null;
        // Resource string 400133 is the fallback, returned unchanged when the registry cannot be
        // read; ApplianceInitializeRegistry stores the same resource as the initial value.
        String defaultID = BaseCommonMethods.getString( 400133 );
        String id = defaultID;

        try
        {
            // A RegistryException from the open, the read or the write jumps to the catch with id
            // still holding the default.
            key = RegistryKey.openKey( -2147483646, "Appliance", 63 );

            String ID = key.getStringValue( "Appliance ID" );
            if( ID != null && ID.length() > 0 )
            {
                id = ID;
            }
            else
            {
                // A missing or empty value is filled with the default so later reads find a stored
                // ID.
                key.setStringValue( "Appliance ID", id );
            } // end if existing ID
       }
       catch (RegistryException exR)
       {
          DEBUG.snoop ("ERROR: Registry error with a return of " + String.valueOf (exR.getCCode ()));
       }
       finally
       {
      // Closing in finally releases the handle whether or not a registry call failed; key stays
      // null if openKey itself threw.
      if( key != null )
      {
         key.close();
         key = null;
      }
       }
       return id;
    } // end of getApplianceID( )


    //------------------------------------------------------------

    public static String getApplianceName()
    {
        // get registry key and read the name from it
        RegistryKey key = null;
        // Same pattern as getApplianceID, with resource string 400134 as the default name.
        String defaultName = BaseCommonMethods.getString( 400134 );
        String name = defaultName;

        try
        {
            key = RegistryKey.openKey( -2147483646, "Appliance", 63 );

            String correctName = key.getStringValue( "Appliance Name" );
            if( correctName != null && correctName.length() > 0 )
            {
                name = correctName;
            }
            else
            {
                key.setStringValue( "Appliance Name", name );
            } // end if existing name
       }
       catch (RegistryException exR)
       {
          DEBUG.snoop ("ERROR: Registry error with a return of " + String.valueOf (exR.getCCode ()));
       }
       finally
       {
          if( key != null )
          {
             key.close();
             key = null;
          }
       }
       return name;
    } // end of getApplianceName()


    //------------------------------------------------------------
    public static String getAdminUser ()
    {
        // Joins resource string 400109 to the APPS context with a dot, e.g. X and apps.org give
        // X.apps.org.
        return BaseCommonMethods.getString( 400109 ) + "." + getContext (AICT_APPS);
    }


    /**
     * The four vector types are read by position, so their AICT values must match the insertion
     * order in ApplianceIdentificationUserContexts. Any other value, AICT_NOPREFERENCE included,
     * returns null, as does any exception while reading, which is only logged.
     */
    public static String getContext (int iType)
    {
        try
        {
            Vector v = G_aiuc.getContextVector ();
            switch (iType)
            {
                case AICT_APPS_NPS:
                    return G_aiuc.getNPSContext  ();
                case AICT_APPS:
                    return G_aiuc.getAPPSContext ();
                case AICT_APPUSERS:
                case AICT_APPUSERS_NT:
                case AICT_APPUSERS_LDAP:
                case AICT_ROOT:
                    return ((String) (v.elementAt (iType)));
                default:
                    break;
            }
        }
        catch (Exception exc) { DEBUG.snoop (exc); }

        return null;
    }

    // Digests the input three times over with SHA.
    private static byte[] ALHtransform ( String sInput )
        throws NoSuchAlgorithmException
    {
        // The three updates feed the input bytes, in the platform default charset, into one
        // digest, so the result is SHA of the input repeated three times, not a digest of a
        // digest.
        MessageDigest md5= MessageDigest.getInstance ("SHA");

        byte[] bOldText= sInput.getBytes ();
        md5.update (bOldText);
        md5.update (bOldText);
        md5.update (bOldText);

        return (md5.digest ());
        }

    // Prefixes a base-36 length marker and interleaves the characters of both strings.
    private static String ALHjumble (String s1, String s2)
    {
        int Lns1 = s1.length();
        int Lns2 = s2.length();

        String sLenDigit = Integer.toString ( Integer.parseInt ("", 36) - Lns2, 36 );
        sLenDigit = sLenDigit.toUpperCase ();
        StringBuffer sb = new StringBuffer ();
        sb.append (sLenDigit);

        int i;
        // Characters alternate s1 then s2 position by position, and the longer string's remainder
        // follows alone; e.g. s1 abc and s2 XY give the marker followed by aXbYc.
        for (i= 0; ( i < Lns1 ) || ( i < Lns2 ); i++)
            {
            if ( i < Lns1 ) sb.append (s1.charAt (i));
            if ( i < Lns2 ) sb.append (s2.charAt (i));
            }

        return (sb.toString ());
    }

    /**
     * Collects characters from even positions of sPkg, digests them and returns a base-36 key.
     */
    public static String
    ALHPalantiri (String sPkg)
        throws NoSuchAlgorithmException
    {
        StringBuffer sbPping= new StringBuffer ();

        // The first character encodes how many interleaved characters follow.
        String sLengthToken= sPkg.substring (0, 1);
        int iLolo= (Integer.parseInt ("", 36) - Integer.parseInt (sLengthToken, 36));
        // iLolo characters are collected: iLolo 3 gives iXN 7 and positions 2, 4 and 6. In
        // ALHjumble's layout those positions hold s2's characters while s1 is at least as long.
        int iXN   = 1 + iLolo * 2;

        int iIgn;
        for (iIgn= 2; iIgn < iXN; iIgn+= 2)
        { sbPping.append (sPkg.charAt (iIgn)); }

        // Lower-casing before digesting makes the key independent of the letter case of the
        // collected characters.
        byte[] bDigest= 
            ALHtransform (sbPping.toString ().toLowerCase ());

        // Fold digest bytes 9..3, each XORed with the byte nine places further on.
        long lKey= 0L;
        int iCounter;
        // Seven passes, counter 9 down to 3, pair byte 9 with 18 through byte 3 with 12, all
        // within a 20-byte SHA digest. Each XOR is masked to 0..255 and shifted in, so byte 9's
        // pair ends up most significant and 56 bits never overflow the long or make it negative.
        for ( iCounter= 9; 2 < iCounter; iCounter--)
            { 
            lKey = lKey * 0x0100 + (0x0000000000ffL & (new Byte (
                (byte) (
                    bDigest[iCounter] ^
                    bDigest[iCounter + 4 + 5]
                    )) . intValue ()));
            }

        // Since lKey is non-negative, radix 36 yields only digits and letters, which are then
        // upper-cased.
        return ( Long.toString (lKey, 36) . toUpperCase () );
        }
}
