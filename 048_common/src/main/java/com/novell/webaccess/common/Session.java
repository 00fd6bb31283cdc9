package com.novell.webaccess.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

/**
 * Session holds user authentication information for the client.  In addition,
 * a single Session object can hold more than one Provider.<br>
 */

public class Session implements Serializable, HttpSession {  

  // Flags field
  public static final int TIMED_OUT = 1;
  /**
   * The flags are distinct bits so they can be combined in m_iFlags, e.g. TIMED_OUT |
   * INVALID_COOKIE gives 17.
   */
  public static final int AUTHENTICATION_REQUIRED = 2;
  public static final int ALREADY_LOGGED_IN = 4;
  public static final int INVALID_HASH = 8;
  public static final int INVALID_COOKIE = 16;
  public static final String USE_SESSION_COOKIE_KEY = "Security.Session.UseClientCookie.enable";


  private String m_sId = null;
  private String m_sSessionCookie = null;
  private String m_sCharEncoding = null;
  private boolean m_bUseCookie = false;
  private long m_lHash = 0;
  private long m_lCreationTime = 0;
  private long m_lLastAccessTime = 0;
  private int m_maxInactiveInterval = 0;
  private boolean m_bNew = true;
  private boolean m_bIsLoggedIn = false;
  private int m_iFlags = 0;
  private Properties m_properties = null;
  private Hashtable m_authenticators = new Hashtable();
  private Hashtable m_providers = new Hashtable();
  private boolean m_bInService = false;
  /**
   * Not serialized; readObject recreates the lock object after deserialization.
   */
  private transient Object m_syncInService = null;
  /**
   * Not serialized, so a deserialized session has no manager until setSessionManager is called,
   * and invalidate does nothing.
   */
  private transient SessionManager m_sessionManager = null;

  public Session( String sId, long lHash, String sSessionCookie ) {
     m_syncInService = (new Object());
     setCreationTime();
     m_properties = new Properties();
     m_sId = sId;
     m_lHash = lHash;
     m_sSessionCookie = sSessionCookie;
  }

  /**
   * Clears m_bInService, since no thread holds a deserialized session; the lock object must be
   * rebuilt because transient fields come back null.
   */
  private void readObject( ObjectInputStream stream )
      throws IOException, ClassNotFoundException {
      stream.defaultReadObject();
      m_syncInService = (new Object());
      m_bInService = false;
  }

  public void setFlags( int iFlags ) {
      m_iFlags = iFlags;
  }

  public int getFlags( ) {
      return m_iFlags;
  }


  /**
   * Method used to indicate that a thread is currently working in the context
   * of this session.  The in-service flag is set under a lock so that only one thread 
   * will get the indication that it is free to run.  Any other threads have
   * to wait till the current thread finishes the method doing work in the 
   * context of the session.
   */
  public void startInService( ) {
     // Polls every 300 ms instead of using wait and notify; interruption is ignored, so each
     // startInService must be paired with stopInService or later callers loop forever.
     for( ;; ) {

       if ( m_syncInService == null )
           m_syncInService = (new Object());

       synchronized( m_syncInService ) {
          if ( m_bInService == false ) {
              m_bInService = true;
              break;
          }
       }

       // try again later
       try {
              Thread.currentThread();
              Thread.sleep(300);
       } catch( InterruptedException e ) {
       }
     }
  }

  /**
   * Indicates that an operation in the context of a session is complete. 
   */

  public synchronized  void stopInService( ) {
     // The flag is tested by startInService only under m_syncInService, so clearing it needs that
     // same lock.
     synchronized( m_syncInService ) {
         m_bInService = false;
     }
  }

  /**
   * Indicates if some other method is currently using this session.
   */

  public synchronized boolean isInService( ) {
     return m_bInService;
  }

 /**
  * Returns the character set encoding used for this Session.
  *
  * @return Character set encoding used for this Session.
  */
  public String getCharacterEncoding() {
      return m_sCharEncoding;
  }

 /**
  * Sets the character set encoding to be used by this Session.
  *
  * @param charset character set encoding to be used
  */
  public void setCharacterEncoding(String charset) {
      m_sCharEncoding = charset;
  }


  private void setCreationTime() {
      m_lCreationTime = System.currentTimeMillis();
      m_lLastAccessTime = m_lCreationTime;
  }

  public long getCreationTime() {
      return m_lCreationTime;
  }

  public void setLastAccessedTime() {
      m_lLastAccessTime = System.currentTimeMillis();
  }

  public long getLastAccessedTime() {
      return m_lLastAccessTime;
  }

  public void setMaxInactiveInterval(int secs) {
      m_maxInactiveInterval = secs;
  }

  public int getMaxInactiveInterval() {
      return m_maxInactiveInterval;
  }

  public boolean isNew() {
      return m_bNew;
  }

  public void setNew( boolean bNew ) {
      m_bNew = bNew;
  }

  public void setLoggedIn( boolean bIsLoggedIn ) {
      m_bIsLoggedIn = bIsLoggedIn;
  }

  public boolean getLoggedIn() {
      return m_bIsLoggedIn;
  }
  
  void setSessionManager(SessionManager manager){
     m_sessionManager = manager;
  }

  /**
   *  Lets the session manager, if any, invalidate this session.
   */

  public void invalidate() {
     // Without a session manager this call has no effect.
     if ( m_sessionManager != null )
          m_sessionManager.invalidate( this );
  }

  /**
   * Only providers added through addProvider are destroyed, not objects bound with putValue.
   */
  public void destroy( int iFlags ) {
     Enumeration e = getProviders();

     while( e.hasMoreElements() ) {
         Provider prov = (Provider) e.nextElement();
         prov.destroy( iFlags );
     }
  }

 /**
  * Binds an object to this session, using the specified name.
  *
  * @param name The name to which the object is bound.
  * @param value The object to be bound. 
  */

  public void setAttribute( String name, Object value ) {
     // setAttribute and putValue write the same Properties table, which rejects a null name, and a
     // null value given to putValue, with NullPointerException. Here a null value unbinds the name.
     if ( value == null )
         m_properties.remove( name );
     else
         m_properties.put( name, value );
  }

 /**
  * Binds an object to this session, using the specified name.
  * Same as {@link #setAttribute(String,Object) setAttribute()}.  
  *
  * @param name The name to which the object is bound.
  * @param value The object to be bound. 
  */

  public void putValue( String name, Object value ) {
     m_properties.put( name, value );
  }

 /**
  * Returns the object bound with the specified name in this session, 
  * or null if no object is bound under the specified name.
  *
  * @param name A String specifying the name of the object.
  * @return The object with the specified name.
  */

  public Object getAttribute( String name ) {
     return m_properties.get( name );
  }

 /**
  * Returns the object bound with the specified name in this session, 
  * or null if no object is bound under the specified name.
  * Same as {@link #getAttribute(String) getAttribute()}.  
  *
  * @param name A String specifying the name of the object.
  * @return The object with the specified name.
  */

  public Object getValue( String name ) {
     return m_properties.get( name );
  }

 /**
  * Removes the object bound with the specified name
  *
  * @param name The name of the object to remove from this session.
  */

  public void removeAttribute( String name ) {
     m_properties.remove( name );
  }

 /**
  * Removes the object bound with the specified name
  * Same as {@link #removeAttribute(String) removeAttribute()}.  
  *
  * @param name The name of the object to remove from this session.
  */

  public void removeValue( String name ) {
     m_properties.remove( name );
  }

 /**
  * Returns an Enumeration of String objects containing the 
  * names of all the objects bound to this session.
  *
  * @return Enumeration of String objects specifying the 
  * names of all the objects bound to this session.
  */

  public Enumeration getAttributeNames( ) {
     return m_properties.keys();
  }

 /**
  * Returns an array of the names of all the objects bound
  * to this Session
  * 
  */

  public String[] getValueNames( ) {
     Enumeration e = m_properties.keys();
     int i = 0;

     // The array is sized before the keys are enumerated.
     String[] values = new String[m_properties.size()];

     while( e.hasMoreElements() ) {
         values[i++] = (String) e.nextElement();
     }
     return values;
  }

 /**
  * Returns the session ID.
  *
  * @return String the session ID
  */

  public String getId( ) {
     return m_sId;
  }

 /**
  * Returns the Session Context object for this Session.
  *
  * @return always null
  */

  public HttpSessionContext getSessionContext() { return null; }

  // Servlet 2.3 member of HttpSession; like the session context, this session holds no servlet context.
  public javax.servlet.ServletContext getServletContext() { return null; }

  public long getHash() {
     return m_lHash;
  }

  public void setUseCookie( boolean bUseCookie ) {
    m_bUseCookie = bUseCookie;
    // The setting is mirrored into UserInfo only if one is already bound under "USER"; otherwise
    // only the field changes.
    UserInfo ui = (UserInfo) getValue("USER" );
    if ( ui != null )
        ui.setProperty(USE_SESSION_COOKIE_KEY, (bUseCookie) ? "true" : "false" );
  }

  public boolean useCookie() {
      return m_bUseCookie;
  }

  public String getSessionCookie() {
     return m_sSessionCookie;
  }

  public UserInfo getUserInfo() {
      return (UserInfo) getValue("USER");
   }

  /**
   * Providers live in a table separate from the attributes; ProviderLoader puts each provider in
   * both.
   */
  public void addProvider( String name, Provider prov ) {
     m_providers.put( name, prov );
  }

  public Provider getProvider( String name ) {
    return (Provider) m_providers.get( name );
  }

  public Enumeration getProviders() {
    return m_providers.elements();
  }

  public Enumeration getProviderNames() {
    return m_providers.keys();
  }

  public void addAuthenticator( String name, Authenticator auth ) {
     m_authenticators.put( name, auth );
  }

  public Authenticator getAuthenticator( String name ) {
     return (Authenticator) m_authenticators.get( name );
  }

  public Enumeration getAuthenticators() {
     return m_authenticators.elements();
  }
}
