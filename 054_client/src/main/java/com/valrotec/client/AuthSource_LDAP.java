/*
 * Holds the settings of an LDAP authentication source: bind context, admin account and password,
 * timeout, three host and port pairs, a directory platform string, a start path, a cache timeout
 * and purge options. Values arrive in four ways: constructor defaults, copying from another source
 * through set, reading a hashtable of TAPNamedValue entries in deserializeFromXML, and
 * command-style access where getCommandID turns a command name into a local ID that getValue and
 * setValue dispatch on. Every field is written through its setter, which skips unchanged values
 * and otherwise calls setFlags with bit 1 plus a per-field dirty bit. serializeToXML and toString
 * write the same fields back out, and toString shows only a masked password.
 */
package com.valrotec.client;

import java.util.Hashtable;

/**
* Abstraction for Auth_Source: LDAP.
*/
public class AuthSource_LDAP extends AuthSource_Base
    {

// ============================================================================
// ==========================  Interface Implementation  ======================

    /**
    * Reflection method.
    */
    public String serializeToXML()
        {
        // The parent's XML comes first, so the LDAP tags always follow the base tags in the
        // output.
        StringBuffer sb = new StringBuffer();
        sb.append( super.serializeToXML() );
        // Each object field is written only when non-null. The string setters turn null into "",
        // so strings are normally present. Integer fields can hold null when a setter is given
        // null, and such a field is then left out of the output.
        if( m_sContext != null)         sb.append(  XMLApplianceSOAPParser.buildTag( "context", m_sContext      , "xsd:string" ) );
        if( m_sAdmin != null)           sb.append(  XMLApplianceSOAPParser.buildTag( "admin", m_sAdmin          , "xsd:string" ) );
        if( m_sPassword != null)        sb.append(  XMLApplianceSOAPParser.buildTag( "password", m_sPassword    , "xsd:string" ) );
        // Integer values are turned into text with TAPValue.getString and tagged xsd:int. The tag
        // names used here must match the keys read in deserializeFromXML.
        if( m_timeout != null)          sb.append(  XMLApplianceSOAPParser.buildTag( "timeout", TAPValue.getString(m_timeout)       , "xsd:int" ) );
        if( m_sHost != null)            sb.append(  XMLApplianceSOAPParser.buildTag( "host", m_sHost          , "xsd:string" ) );
        if( m_iPort != null)            sb.append(  XMLApplianceSOAPParser.buildTag( "port", TAPValue.getString(m_iPort)       , "xsd:int" ) );
        if( m_sHost2 != null)           sb.append(  XMLApplianceSOAPParser.buildTag( "host2", m_sHost2          , "xsd:string" ) );
        if( m_iPort2 != null)           sb.append(  XMLApplianceSOAPParser.buildTag( "port2", TAPValue.getString(m_iPort2)       , "xsd:int" ) );
        if( m_sHost3 != null)           sb.append(  XMLApplianceSOAPParser.buildTag( "host3", m_sHost3          , "xsd:string" ) );
        if( m_iPort3 != null)           sb.append(  XMLApplianceSOAPParser.buildTag( "port3", TAPValue.getString(m_iPort3)       , "xsd:int" ) );
        if( m_sDS != null)              sb.append(  XMLApplianceSOAPParser.buildTag( "dsplatform", m_sDS          , "xsd:string" ) );
        // The start path field m_sStartP is written under the tag "activedircontext", which is the
        // same key that deserializeFromXML and getCommandID use for it.
        if( m_sStartP != null)          sb.append(  XMLApplianceSOAPParser.buildTag( "activedircontext", m_sStartP          , "xsd:string" ) );
        if( m_iCacheTime != null)       sb.append(  XMLApplianceSOAPParser.buildTag( "cachetimeout", TAPValue.getString(m_iCacheTime), "xsd:int" ) );
        if( m_iPurgeDays != null)       sb.append(  XMLApplianceSOAPParser.buildTag( "purgedays", TAPValue.getString(m_iPurgeDays), "xsd:int" ) );
        // The two purge flags are primitive booleans, so they have no null check and are always
        // written.
        sb.append(  XMLApplianceSOAPParser.buildTag( "purgenoold", TAPValue.getString(m_bPurgeNoOld),
                "xsd:boolean" ) );
        sb.append(  XMLApplianceSOAPParser.buildTag( "purgedeldir", TAPValue.getString(m_bPurgeDelDir),
                "xsd:boolean" ) );

        return sb.toString();
        }

    /**
    * Reflection method.
    */
    public void deserializeFromXML( Hashtable ht, XMLPositionState xml_state )
        {

        // The parent reads its own keys first, then this method reads only the LDAP keys from the
        // same hashtable.
        super.deserializeFromXML(ht, xml_state);

        TAPNamedValue tapnv;

        // Each key is optional. A missing key leaves the current value, and its dirty flag,
        // untouched, so a partial document updates only the fields it names.
        tapnv = (TAPNamedValue)(ht.get("context"));
        if ( null != tapnv )
            {
            setContext(tapnv.getStringValue());
            }

        tapnv = (TAPNamedValue)(ht.get("admin"));
        if ( null != tapnv )
            {
            setAdmin(tapnv.getStringValue());
            }

        tapnv = (TAPNamedValue)(ht.get("password"));
        if ( null != tapnv )
            {
            setPassword(tapnv.getStringValue());
            }

        tapnv = (TAPNamedValue)(ht.get("timeout"));
        if ( null != tapnv )
            {
            // The integer read from the entry goes straight to the setter. A null result would be
            // stored, and serializeToXML would then leave that field out.
            setTimeout(tapnv.getIntegerValue());
            }

        tapnv = (TAPNamedValue)(ht.get("host"));
        if ( null != tapnv )
            {
            setHost1(tapnv.getStringValue());
            }

        tapnv = (TAPNamedValue)(ht.get("port"));
        if ( null != tapnv )
            {
            setPort1(tapnv.getIntegerValue());
            }

        tapnv = (TAPNamedValue)(ht.get("host2"));
        if ( null != tapnv )
            {
            setHost2(tapnv.getStringValue());
            }

        tapnv = (TAPNamedValue)(ht.get("port2"));
        if ( null != tapnv )
            {
            setPort2(tapnv.getIntegerValue());
            }

        tapnv = (TAPNamedValue)(ht.get("host3"));
        if ( null != tapnv )
            {
            setHost3(tapnv.getStringValue());
            }

        tapnv = (TAPNamedValue)(ht.get("port3"));
        if ( null != tapnv )
            {
            setPort3(tapnv.getIntegerValue());
            }

        tapnv = (TAPNamedValue)(ht.get("dsplatform"));
        if ( null != tapnv )
            {
            setDS(tapnv.getStringValue());
            }

        tapnv = (TAPNamedValue)(ht.get("activedircontext"));
        if ( null != tapnv )
            {
            setStartP(tapnv.getStringValue());
            }

        tapnv = (TAPNamedValue)(ht.get("cachetimeout"));
        if ( null != tapnv )
            {
            setCacheTime(tapnv.getIntegerValue());
            }

        tapnv = (TAPNamedValue)(ht.get("purgedays"));
        if ( null != tapnv )
            {
            setPurgeDays(tapnv.getIntegerValue());
            }

        tapnv = (TAPNamedValue)(ht.get("purgenoold"));
        if ( null != tapnv )
            {
            // The argument false is the same value the default constructor gives this flag.
            setPurgeNoOld(tapnv.getbooleanValue(false));
            }

        tapnv = (TAPNamedValue)(ht.get("purgedeldir"));
        if ( null != tapnv )
            {
            // The argument true is the same value the default constructor gives this flag.
            setPurgeDelDir(tapnv.getbooleanValue(true));
            }
        }
// ============================================================================
// ====================  Construction/Copy/Initialization  ====================

    /**
    * Construct object.
    */
    public AuthSource_LDAP()
        {
        // The base is built first, then init applies the defaults through the setters, so the
        // defaults raise dirty flags.
        super();
        // Defaults are empty strings, timeout 45, all three ports 636, cache timeout 120, purge
        // days 180, purgenoold false and purgedeldir true. Trace: every field starts null, so each
        // string and Integer setter stores its value and flags it. purgenoold starts false, so it
        // stays unflagged; purgedeldir changes to true, so it is flagged.
        init( 
            "", // context,
            "", // admin,
            "", // password,
            new Integer(45), // timeout,
            "", // host,
            new Integer(636), // port,
            "", // host2,
            new Integer(636), // port2,
            "", // host3
            new Integer(636), // port3
            "", // dsplatform,
            "", // activedircontext,
            new Integer(120), // cachetimeout
            new Integer(180), // purgedays
            false, // purgenoold
            true
            ); // purgedeldir
        }

    /**
    * Copy constructor
    */
    public AuthSource_LDAP( AuthSource_Base source )
        {
        // Only the base copy constructor runs here; no LDAP field is assigned in this body.
        super(source);
        }

    /**
    * Sets the source names, then lets the parent initialize from the source.
    * @param source the source.
    */
    protected void constructorInit( AuthSource_Base source )
        {
        // Both source names are set before the parent's initialization runs. The m_sSourceName
        // value is what getCommandID later strips from the front of each command name.
        setSourceName("ldap", "ldapx");
        super.constructorInit( source );
        }


    /**
    * Set this from source
    * @param source source from copy constructor
    * @return AuthSource_Base the parent's result, or null
    */
    public AuthSource_Base set( Object source )
        {
        // A null from the parent is passed straight back to the caller, with no LDAP field
        // changed.
        AuthSource_Base x = super.set( source );
        if( null == x ) return null;
        // LDAP fields are copied only when the parent's result is itself an LDAP source. For any
        // other source type, this object keeps its own LDAP settings.
        if( x instanceof AuthSource_LDAP )
            {
            AuthSource_LDAP d = (AuthSource_LDAP)x;
            // The copy goes through init and so through the setters. Null strings become "",
            // except that setDS ignores null. Only fields that differ from the current values
            // raise their dirty bits.
            init(
                d.m_sContext,
                d.m_sAdmin,
                d.m_sPassword,
                d.m_timeout,
                d.m_sHost,
                d.m_iPort,
                d.m_sHost2,
                d.m_iPort2,
                d.m_sHost3,
                d.m_iPort3,
                d.m_sDS,
                d.m_sStartP,
                d.m_iCacheTime,
                d.m_iPurgeDays,
                d.m_bPurgeNoOld,
                d.m_bPurgeDelDir
                );
            }
        return x;
        }

    /**
    * Initialize this
    */
    private void init
    (
            String context,
    String admin,
    String password,
    Integer timeout, String host1, Integer port1, String host2, Integer port2, String host3, Integer port3,
            String p6,String p7, Integer p8, Integer p9, boolean p10, boolean p11
            )
        {
        // The setters run in the same order as the parameters. The unnamed p6 to p11 map, in
        // order, to platform, start path, cache timeout, purge days, purge-no-old and
        // purge-del-dir.
        setContext(context);
        setAdmin(admin);
        setPassword(password);
        setTimeout(timeout);
        setHost1(host1);
        setPort1(port1);
        setHost2(host2);
        setPort2(port2);
        setHost3(host3);
        setPort3(port3);
        setDS(p6);
        setStartP(p7);
        setCacheTime(p8);
        setPurgeDays(p9);
        setPurgeNoOld(p10);
        setPurgeDelDir(p11);
        }

// ============================================================================
// ======================  Appliance Properties Access  =======================

    protected String m_sContext; 
    protected String m_sAdmin;
    protected String m_sPassword; 
    /**
     * The Integer settings (timeout, the ports, cache time and purge days) may be null; both
     * serializeToXML and toString go through TAPValue.getString or a null check when writing them.
     */
    protected Integer m_timeout;
    protected String m_sHost; 
    protected Integer m_iPort;
    protected String m_sHost2; 
    protected Integer m_iPort2;
    protected String m_sHost3; 
    protected Integer m_iPort3;
    /**
     * m_sDS is the only string field whose setter leaves it as it is on null, rather than storing
     * "".
     */
    protected String m_sDS; 
    protected String m_sStartP; 
    protected Integer m_iCacheTime; 
    protected Integer m_iPurgeDays;
    /**
     * The primitive flags start false before init runs, which is why setting purgenoold to false
     * in the constructor raises no dirty bit.
     */
    protected boolean m_bPurgeNoOld; 
    protected boolean m_bPurgeDelDir;

    // FLAGS
    public static final int AUSRCFLAG_DIRTY_CONTEXT = 0x0004;
    /**
     * From 0x0004 up to 0x20000, each constant is a single bit tied to one field. Setters pass it
     * OR-ed with bit 1; for example, setAdmin passes 1 | 0x0008 = 0x0009. Bit 0x0002 is not used
     * by this class.
     */
    public static final int AUSRCFLAG_DIRTY_ADMIN = 0x0008;
    public static final int AUSRCFLAG_DIRTY_PASSWORD = 0x0010;
    public static final int AUSRCFLAG_DIRTY_HOST = 0x0020;
    public static final int AUSRCFLAG_DIRTY_PORT = 0x0040;
    public static final int AUSRCFLAG_DIRTY_HOST2 = 0x0080;
    public static final int AUSRCFLAG_DIRTY_PORT2 = 0x0100;
    public static final int AUSRCFLAG_DIRTY_HOST3 = 0x0200;
    public static final int AUSRCFLAG_DIRTY_PORT3 = 0x0400;
    public static final int AUSRCFLAG_DIRTY_TIMEOUT = 0x0800;
    public static final int AUSRCFLAG_DIRTY_DS = 0x1000;
    public static final int AUSRCFLAG_DIRTY_STARTP = 0x2000;
    public static final int AUSRCFLAG_DIRTY_CACHE_TIME = 0x4000;
    public static final int AUSRCFLAG_DIRTY_PURGE_DAYS = 0x8000;
    public static final int AUSRCFLAG_DIRTY_PURGE_NO_OLD = 0x10000;
    public static final int AUSRCFLAG_DIRTY_PURGE_DEL_DIR = 0x20000;

    /**
    * Get the LDAP Source context
    *@return String
    */
    public String getContext(){
    return m_sContext;
    }

    /**
    * Set context
    *@param p
    */
    public void setContext( String p )
        {
        // Null becomes "", so the getter never returns null once the setter has run. The
        // case-insensitive comparison means a change only in letter case, such as "DC=x" to
        // "dc=x", returns early, keeping both the old text and the flags.
        if( null == p ) p = "";
        if( p.equalsIgnoreCase(m_sContext) ) return;
        m_sContext = p;
        setFlags(  1 | AUSRCFLAG_DIRTY_CONTEXT );
        }


    /**
    * Get the LDAP Login account
    *@return String
    */
    public String getAdmin()
        {
        return m_sAdmin;
        }

    /**
    * Set LDAP Login account
    *@param p
    */
    public void setAdmin( String p )
        {
        // Same rules as setContext: null becomes "", and a change only in letter case is not
        // stored.
        if( null == p ) p = "";
        if( p.equalsIgnoreCase(m_sAdmin) ) return;
        m_sAdmin = p;
        setFlags(  1 | AUSRCFLAG_DIRTY_ADMIN );
        }

    /**
    * Get the LDAP Login password
    *@return String
    */
    public String getPassword(){
        return m_sPassword;
        }


    public String getFakePassword( )
        {
        // Any non-empty password gives "**" whatever its length, and an empty one gives "".
        // toString and getValue use this, so neither of them exposes the stored text.
        return ( m_sPassword.length() >= 1) ? "**" : "";
        } 



    /**
    * Set LDAP Login password
    *@param p 
    */
    public void setPassword( String p )
        {
        // Null is stored as "", so getFakePassword can rely on a non-null value after this setter
        // has run.
        if( null == p ) p = "";
        if( p.equalsIgnoreCase(m_sPassword) ) return;
        m_sPassword = p;
        setFlags(  1 | AUSRCFLAG_DIRTY_PASSWORD );
        }


    /**
    * Get the connection timeout
    *@return Integer
    */
    public Integer getTimeout()
        {
        return m_timeout;
        }

    /**
    * Set the connection timeout
    *@param p 
    */
    public void setTimeout( Integer p )
        {
        // The early return fires only when p is the same object as the stored value. A null p
        // replaces a non-null timeout and is flagged.
        if( p == m_timeout) return;
        m_timeout = p;
        setFlags(  1 | AUSRCFLAG_DIRTY_TIMEOUT );
        }

    /**
    * Get the LDAP source host
    *@return String
    */
    public String getHost1()
        {
        return m_sHost;
        }

    /**
    * Set the LDAP source host
    *@param p
    */
    public void setHost1( String p )
        {
        // The result of isAvailable depends on this field: only a non-empty host1 lets the source
        // report itself available.
        if( null == p ) p = "";
        if( p.equalsIgnoreCase(m_sHost) ) return;
        m_sHost = p;
        setFlags(  1 | AUSRCFLAG_DIRTY_HOST );
        }


    /**
    * Get the LDAP source port
    *@return Integer
    */
    public Integer getPort1()
        {
        return m_iPort;
        }

    /**
    * Set LDAP source port
    *@param p 
    */
    public void setPort1(Integer p )
        {
        // As with the timeout, the early return fires only on the same object, and null can be
        // stored.
        if( p == m_iPort) return;
        m_iPort = p;
        setFlags(  1 | AUSRCFLAG_DIRTY_PORT );
        }

    /**
     * @return Returns the host2.
     */
    public String getHost2()
        {
        return m_sHost2;
        }
    /**
     * @param p The host2 to set.
     */
    public void setHost2(String p)
        {
        // Host2 and host3 follow the host1 rules: null becomes "", and a change only in letter
        // case is skipped.
        if( null == p ) p = "";
        if( p.equalsIgnoreCase(m_sHost2) ) return;
        m_sHost2 = p;
        setFlags(  1 | AUSRCFLAG_DIRTY_HOST2 );
        }
    /**
     * @return Returns the port2.
     */
    public Integer getPort2()
        {
        return m_iPort2;
        }
    /**
     * @param p The port2 to set.
     */
    public void setPort2(Integer p)
        {
        // Same object check as setPort1; null is stored and then left out of the XML.
        if( p == m_iPort2) return;
        m_iPort2 = p;
        setFlags(  1 | AUSRCFLAG_DIRTY_PORT2 );
        }

    /**
     * @return Returns the host3.
     */
    public String getHost3()
        {
        return m_sHost3;
        }
    /**
     * @param p The host3 to set.
     */
    public void setHost3(String p)
        {
        if( null == p ) p = "";
        if( p.equalsIgnoreCase(m_sHost3) ) return;
        m_sHost3 = p;
        setFlags(  1 | AUSRCFLAG_DIRTY_HOST3 );
        }
    /**
     * @return Returns the port3.
     */
    public Integer getPort3()
        {
        return m_iPort3;
        }
    /**
     * @param p The port3 to set.
     */
    public void setPort3(Integer p)
        {
        if( p == m_iPort3) return;
        m_iPort3 = p;
        setFlags(  1 | AUSRCFLAG_DIRTY_PORT3 );
        }


    /**
     * get DS platform.
     * @return String DS platform name.
     */
    public String getDS()
        {
        return m_sDS;
        }

    /**
    * set DS platform; null is ignored.
    * @param p The DS platform name
    */
    public void setDS( String p)
        {
        // Unlike the other string setters, a null argument here is dropped and the old platform
        // value stays. A call with null from setValue or deserializeFromXML therefore changes
        // nothing.
        if( null == p ) return;
        if( p.equalsIgnoreCase(m_sDS) ) return;
        m_sDS = p;
        setFlags(  1 | AUSRCFLAG_DIRTY_DS );
        }


    /**
    * get ActiveDirectory source Starting DN Path
    * @return String Starting DN Path in LDAP (Active Directory) 
    */
    public String getStartP()
        {
        return m_sStartP;
        }

    /**
    * set LDAP (Active Directory) source Starting DN Path
    * @param p The Starting DN Path p
    */
    public void setStartP( String p)
        {
        if( null == p ) p = "";
        if( p.equalsIgnoreCase(m_sStartP) ) return;
        m_sStartP = p;
        setFlags(  1 | AUSRCFLAG_DIRTY_STARTP );
        // Logs the new start path, but only after the value and dirty bit have changed, so a
        // repeated value produces no log line.
        DEBUG.snoop( "setActiveDirContext= " + m_sStartP );
        }


    /**
     * @return Returns the CacheTime.
     */
    public Integer getCacheTime()
        {
        return m_iCacheTime;
        }
    /**
     * @param p The CacheTime to set.
     */
    public void setCacheTime(Integer p)
        {
        // The cache timeout and purge days follow the Integer setter rules: early return only on
        // the same object, and null can be stored.
        if( p == m_iCacheTime) return;
        m_iCacheTime = p;
        setFlags(  1 | AUSRCFLAG_DIRTY_CACHE_TIME );
        }


    /**
     * @return Returns the PurgeDays.
     */
    public Integer getPurgeDays()
        {
        return m_iPurgeDays;
        }
    /**
     * @param p The PurgeDays to set.
     */
    public void setPurgeDays(Integer p)
        {
        if( p == m_iPurgeDays) return;
        m_iPurgeDays = p;
        setFlags(  1 | AUSRCFLAG_DIRTY_PURGE_DAYS );
        }

    /**
     * @return Returns the PurgeNoOld.
     */
    public boolean getPurgeNoOld()
        {
        return m_bPurgeNoOld;
        }
    /**
     * @param p The PurgeNoOld to set.
     */
    public void setPurgeNoOld(boolean p)
        {
        // The two flags are primitives, so this is a plain value comparison, and a repeated value
        // sets no dirty bit.
        if( p == m_bPurgeNoOld) return;
        m_bPurgeNoOld = p;
        setFlags(  1 | AUSRCFLAG_DIRTY_PURGE_NO_OLD );
        }

    /**
     * @return Returns the PurgeDelDir.
     */
    public boolean getPurgeDelDir()
        {
        return m_bPurgeDelDir;
        }
    /**
     * @param p The PurgeDelDir to set.
     */
    public void setPurgeDelDir(boolean p)
        {
        if( p == m_bPurgeDelDir) return;
        m_bPurgeDelDir = p;
        setFlags(  1 | AUSRCFLAG_DIRTY_PURGE_DEL_DIR );
        }


    public boolean isAvailable()
        {
        // Adds one condition to the parent's availability check: host1 must be non-empty. Host2
        // and host3 are not considered, so a source with only host2 set reports itself
        // unavailable.
        return super.isAvailable() && 0 < getHost1().length();
        }

    /**
    * Human readable..
    * @return String Description
    */
    public String toString()
        {
        // Writes one "name = value" line per field, each ending in CRLF, after the parent's text.
        // Host and port use the host1 and port1 names from getCommandID rather than the XML tag
        // names. The password goes through getFakePassword.
        return new StringBuffer()
            .append(super.toString())

            .append("\r\n")

            .append("host1").append(" = ").append(m_sHost)

            .append("\r\n")

            .append("port1").append(" = ").append(TAPValue.getString(m_iPort))

            .append("\r\n")

            .append("host2").append(" = ").append(m_sHost2)

            .append("\r\n")

            .append("port2").append(" = ").append(TAPValue.getString(m_iPort2))

            .append("\r\n")

            .append("host3").append(" = ").append(m_sHost3)

            .append("\r\n")

            .append("port3").append(" = ").append(TAPValue.getString(m_iPort3))

            .append("\r\n")

            .append("context").append(" = ").append(m_sContext)

            .append("\r\n")

            .append("admin").append(" = ").append(m_sAdmin)

            .append("\r\n")

            .append("password").append(" = ").append( getFakePassword()) 

            .append("\r\n")

            .append("timeout").append(" = ").append(TAPValue.getString(m_timeout))

            .append("\r\n")

            .append("dsplatform").append(" = ").append(m_sDS)

            .append("\r\n")

            .append("activedircontext").append(" = ").append(m_sStartP )

            .append("\r\n")

            .append("cachetimeout").append(" = ").append(TAPValue.getString(m_iCacheTime))

            .append("\r\n")

            .append("purgedays").append(" = ").append(TAPValue.getString(m_iPurgeDays))

            .append("\r\n")

            .append("purgenoold").append(" = ").append(TAPValue.getString(m_bPurgeNoOld))

            .append("\r\n")

            .append("purgedeldir").append(" = ").append(TAPValue.getString(m_bPurgeDelDir)) 

            .append("\r\n")

            .toString();
        }

    /** 
     * Clone the specific instance of this class (downcasted to base type) 
     * return The more recently derived sub-type instance of this, down casted to base type.
     */
    public Object clone() 
        {
        // Cloning goes through the copy constructor, so the copy holds whatever that constructor
        // chain transfers.
        return new AuthSource_LDAP( this );
        }



// ============================================================================
// ====================  Standard Appliance Object support  ===================

    /**
    * Command's target local ID
    */
    protected static final int ID_CONTEXT    = 3;
    /**
     * Local IDs 3 through 18 belong to this class. getValue and setValue switch on them and hand
     * any other ID to the parent, and 0 from getCommandID means the name was not found.
     */
    protected static final int ID_ADMIN  = 4;
    protected static final int ID_PASSWORD   = 5;
    protected static final int ID_HOST1      	= 6; 
    protected static final int ID_PORT1      	= 7;
    protected static final int ID_HOST2      	= 8;
    protected static final int ID_PORT2      	= 9;
    protected static final int ID_HOST3      	= 10;
    protected static final int ID_PORT3      	= 11;
    protected static final int ID_TIMEOUT  	= 12; 
    protected static final int ID_DS  = 13; 
    protected static final int ID_STARTP  	= 14; 
    protected static final int ID_CACHE_TIME  	= 15; 
    protected static final int ID_PURGE_DAYS      	= 16;
    protected static final int ID_PURGE_NO_OLD  	    = 17;
    protected static final int ID_PURGE_DEL_DIR     	= 18;


    /**
    * Return the local ID of the command
    * @param l Command Name
    * @return int == 0 The command ID was not found
    */
    protected int getCommandID( String l )
        {
        // The parent resolves the name first, and any non-zero ID it returns wins, so a parent
        // command name takes precedence over the LDAP names.
        int id = super.getCommandID(l);
        if( 0 != id ) return id; 

        id = 0;
        // The command name must start with a prefix as long as m_sSourceName; a shorter string
        // makes substring throw StringIndexOutOfBoundsException. For example, with a
        // four-character source name, "ldap host1" becomes "host1", which maps to 6.
        l = l.substring( super.m_sSourceName.length() ).trim();
        // Matching is exact and case-sensitive. The host and port names here are host1 and port1,
        // while the XML tags are "host" and "port".
        if( l.equals("context") )                          id = ID_CONTEXT;
        else
            if( l.equals("admin") )                   id = ID_ADMIN;
            else
                if( l.equals("password") )                id = ID_PASSWORD;
                else
                    if( l.equals("host1") )                       id = ID_HOST1;
                    else
                        if( l.equals("port1") )                       id = ID_PORT1;
                        else
                            if( l.equals("host2") )                       id = ID_HOST2;
                            else
                                if( l.equals("port2") )                       id = ID_PORT2;
                                else
                                    if( l.equals("host3") )                       id = ID_HOST3;
                                    else
                                        if( l.equals("port3") )                       id = ID_PORT3;
                                        else
                                            if( l.equals("timeout") )                     id = ID_TIMEOUT;
                                            else
                                                if( l.equals("dsplatform") )                     id = ID_DS;
                                                else
                                                    if( l.equals("activedircontext") )                     id = ID_STARTP;
                                                    else
                                                        if( l.equals("cachetimeout") )                     id = ID_CACHE_TIME;
                                                        else                
                                                            if( l.equals("purgedays") )                     id = ID_PURGE_DAYS;
                                                            else
                                                                if( l.equals("purgenoold") )                     
                                                                    id = ID_PURGE_NO_OLD;
                                                                else
                                                                    if( l.equals("purgedeldir") )                     
                                                                        id = ID_PURGE_DEL_DIR;

        // Still 0 when none of the names matched, which tells the caller the command is unknown.
        return id;
        }

    /**
    * Get properties by ID
    * @param f      parent framework
    * @param id    target command ID
    * @return TAPReturnValue Object
    */
    protected TAPReturnValue[] getValue( Framework f, int id )
        {
        // Every case wraps a getter result with makeReturnValue and the constant 1, and an unknown
        // ID falls through to the parent.
        switch( id )
            {
            case ID_CONTEXT:
                return TAPReturnValue.makeReturnValue( 1, getContext() );
            case ID_ADMIN:
                return TAPReturnValue.makeReturnValue( 1, getAdmin() );
            case ID_PASSWORD:
                // A read of the password returns only the mask, "**" or "", never the stored
                // password.
                return TAPReturnValue.makeReturnValue( 1, getFakePassword() );
            case ID_HOST1:
                return TAPReturnValue.makeReturnValue( 1, getHost1() );
            case ID_PORT1:
                return TAPReturnValue.makeReturnValue( 1, getPort1() );
            case ID_HOST2:
                return TAPReturnValue.makeReturnValue( 1, getHost2() );
            case ID_PORT2:
                return TAPReturnValue.makeReturnValue( 1, getPort2() );
            case ID_HOST3:
                return TAPReturnValue.makeReturnValue( 1, getHost3() );
            case ID_PORT3:
                return TAPReturnValue.makeReturnValue( 1, getPort3() );
            case ID_TIMEOUT:
                return TAPReturnValue.makeReturnValue( 1, getTimeout() );
            case ID_DS:
                // The platform and start path reads are logged before their values are returned.
                DEBUG.snoop( "called" );
                return TAPReturnValue.makeReturnValue( 1, getDS() );
            case ID_STARTP:
                DEBUG.snoop( "called" );
                return TAPReturnValue.makeReturnValue( 1, getStartP() );
            case ID_CACHE_TIME:
                return TAPReturnValue.makeReturnValue( 1, getCacheTime() );
            case ID_PURGE_DAYS:
                return TAPReturnValue.makeReturnValue( 1, getPurgeDays() );
            case ID_PURGE_NO_OLD:
                return TAPReturnValue.makeReturnValue( 1, getPurgeNoOld() );
            case ID_PURGE_DEL_DIR:
                return TAPReturnValue.makeReturnValue( 1, getPurgeDelDir() );
            default:
                return super.getValue( f, id );
            }
        }

    /**
    * Set properties by ID
    *
    * @param f      parent framework
    * @param id    target command ID
    * @param val   new value
    * @return boolean false = Failure
    */
    protected boolean setValue( Framework f, int id, TAPReturnValue val )
        {
        // The value is cast to TAPValue, so a return value of another type throws
        // ClassCastException. Each known ID returns true even when the setter stores nothing, for
        // example an unchanged value or a null platform.
        switch( id )
            {
            case ID_CONTEXT:
                setContext( ((TAPValue)val).getStringValue()  );
            return( true );

            case ID_ADMIN:
                setAdmin( ((TAPValue)val).getStringValue()  );
            return( true );

            case ID_PASSWORD:
                // Unlike the read in getValue, a write stores the text as given, so a client can
                // set a password it cannot read back.
                setPassword( ((TAPValue)val).getStringValue()  );
            return( true );

            case ID_HOST1:
                setHost1( ((TAPValue)val).getStringValue()  );
            return( true );

            case ID_PORT1:
                // Port values are read as Integer and passed on without any range check.
                setPort1( ((TAPValue)val).getIntegerValue()  );
            return( true );

            case ID_HOST2:
                setHost2( ((TAPValue)val).getStringValue()  );
            return( true );

            case ID_PORT2:
                setPort2( ((TAPValue)val).getIntegerValue()  );
            return( true );

            case ID_HOST3:
                setHost3( ((TAPValue)val).getStringValue()  );
            return( true );

            case ID_PORT3:
                setPort3( ((TAPValue)val).getIntegerValue()  );
            return( true );

            case ID_TIMEOUT:
                setTimeout( ((TAPValue)val).getIntegerValue() );
            return( true );
            case ID_DS:
                setDS( ((TAPValue)val).getStringValue()  );
            return( true );
            case ID_STARTP:
                setStartP( ((TAPValue)val).getStringValue()  );
            return( true );
            case ID_CACHE_TIME:
                setCacheTime( ((TAPValue)val).getIntegerValue() );
            return( true );
            case ID_PURGE_DAYS:
                setPurgeDays( ((TAPValue)val).getIntegerValue() );
            return( true );
            case ID_PURGE_NO_OLD:
                // The boolean arguments match the constructor defaults: false for purgenoold and
                // true for purgedeldir.
                setPurgeNoOld( ((TAPValue)val).getbooleanValue( false ) );
            return( true );
            case ID_PURGE_DEL_DIR:
                setPurgeDelDir( ((TAPValue)val).getbooleanValue( true ) );
            return( true );
            default:
                // Unknown IDs go to the parent, so its properties stay writable through this
                // class.
                return super.setValue( f, id, val );
            }
        }
    }
