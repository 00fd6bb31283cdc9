/*
 * Implements the portal's directory operations over one JNDI LDAP context. authenticate opens the
 * context, and the read, write, search, schema and rights methods run against it until
 * unauthenticate or disconnect drops it. Attribute values travel in PortalObjectAttribute objects
 * whose numeric type decides binary handling and whether writes add or replace. A table of binary
 * attribute names outlives reconnects and is pushed into the context environment so the provider
 * returns those values as byte arrays. JNDI failures become a PortalCommunicationException for
 * connection-level errors or a PortalDirectoryException otherwise, each carrying a code from
 * mapExceptionErrorCodes.
 */
package com.novell.nps.authentication;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.fw.ldap.JndiLdapUtil;
import com.novell.service.ndssdk.jndi.ldap.ext.GetEffectiveRightsRequest;
import com.novell.service.ndssdk.jndi.ldap.ext.GetEffectiveRightsResponse;
import javax.naming.ldap.SortControl;
import com.sun.jndi.ldap.ctl.VirtualListViewControl;
import com.sun.jndi.ldap.ctl.VirtualListViewResponseControl;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.naming.AuthenticationException;
import javax.naming.AuthenticationNotSupportedException;
import javax.naming.CommunicationException;
import javax.naming.ContextNotEmptyException;
import javax.naming.InvalidNameException;
import javax.naming.LimitExceededException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NoPermissionException;
import javax.naming.OperationNotSupportedException;
import javax.naming.ServiceUnavailableException;
import javax.naming.SizeLimitExceededException;
import javax.naming.TimeLimitExceededException;
import javax.naming.directory.Attribute;
import javax.naming.directory.AttributeInUseException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InvalidAttributeIdentifierException;
import javax.naming.directory.InvalidAttributeValueException;
import javax.naming.directory.InvalidSearchFilterException;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.NoSuchAttributeException;
import javax.naming.directory.SchemaViolationException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Control;
import javax.naming.ldap.LdapContext;

/**
 * Only the flags, user name, binary-name table and schema DN survive serialization; both directory
 * contexts are transient, so a deserialized instance holds no context until authenticate runs
 * again.
 */
public class JNDIPortalDirectory implements PortalDirectory, Serializable {
    /**
     * Upper bound on the summed String lengths or byte-array lengths sent in one modify request by
     * the multi-value writers, and the combined size above which the two replace methods split
     * removal and addition into separate requests.
     */
    private static final int MAX_WRITE_SIZE = 64512;

    /**
     * Set only after authenticate has created a context and cleared by unauthenticate; disconnect
     * leaves it set, so isAuthenticated can report true while no context is open.
     */
    private boolean m_bAuthenticated = false;
    /**
     * True after disconnect or deserialization, false after authenticate or unauthenticate.
     */
    private boolean m_bDisconnected = false;
    /**
     * The name used to bind; isValid reads this entry's objectClass to probe the session, and the
     * authenticate and unauthenticate error messages quote it.
     */
    private String m_sUsername = null;
    /**
     * The context every directory call goes through; it is null before authenticate and after
     * disconnect or unauthenticate.
     */
    private transient DirContext m_cx = null;
    /**
     * Schema root fetched from m_cx by the first schema call and reused until unauthenticate;
     * disconnect does not clear it.
     */
    private transient DirContext m_cxSchema = null;
    /**
     * Set of attribute names, each stored as both key and value, that must come back as byte
     * arrays. It outlives disconnect so authenticate can reapply it to a new context, and
     * unauthenticate empties it.
     */
    private Hashtable m_htBinaryAttrs = null;
    /**
     * DN of the subschema entry, read once by getSchemaDN and cleared by unauthenticate.
     */
    private String m_sSchemaDN = null;

    /**
     * JNDI LDAP environment property holding a space-separated list of attribute names whose
     * values the provider returns as byte[] instead of String.
     */
    private static final String ENV_BINARY_ATTRS = "java.naming.ldap.attributes.binary";
    
    /**
     * Only the binary-name table is created here; the connection starts absent and both flags
     * start false.
     */
    public JNDIPortalDirectory() {
        m_htBinaryAttrs = new Hashtable();
    }
    
    //
    // PortalDirectory methods
    //
    
    public void authenticate(String sDirectory, String sUsername, String sPassword, boolean bUseSSL)
                                                    throws PortalDirectoryException {
        // Nothing on the object changes until the context exists, so a failed attempt leaves every
        // field as it was, including any earlier connection.
        try {
            // Specify environment properties
            Properties additionalProps = new Properties();
            // Aliases are not dereferenced on this context, so alias entries are seen as
            // themselves in searches and reads.
            additionalProps.put(
                "java.naming.ldap.derefAliases",
                "never");
            
            JndiLdapUtil jlUtil = new JndiLdapUtil();
            // 389 and 636 are the well-known LDAP and LDAPS ports; they go to the helper together
            // with bUseSSL and the default locale.
            m_cx = jlUtil.createJNDILDAPContext(
                sUsername,sPassword,
                sDirectory,
                "389",
                "636",
                bUseSSL,
                additionalProps,
                Locale.getDefault());
            
            // These assignments run only after the context was created. setBinaryAttributes must
            // follow the assignment to m_cx, because it writes the remembered binary names into
            // the new context's environment and does nothing while m_cx is null.
            m_sUsername = sUsername;
            m_bAuthenticated = true;
            m_bDisconnected = false;
            setBinaryAttributes();
        }
        catch (PluginException pex)
        {
    		// The code stays 0 unless the helper's cause is a NamingException, which is the only
    		// case mapExceptionErrorCodes is consulted.
    		int nsErrorCode = 0;
    		String sClass;
    		String errMsg;
            // When the cause is a NamingException its class and message are reported instead of
            // the wrapper's, so the message names the underlying directory error; any other cause
            // reports the wrapper itself.
            Throwable rootCause = pex.getCause();
            if ((rootCause != null) && (rootCause instanceof NamingException)) {
            	nsErrorCode = mapExceptionErrorCodes((NamingException) rootCause);
            	sClass = rootCause.getClass().getName();
                errMsg = rootCause.getLocalizedMessage();            	
            }
            else {
                sClass = pex.getClass().getName();
                errMsg = pex.getLocalizedMessage();            	
            }	
            
		    // The pattern's arguments are filled with, in order, the user name, the exception
		    // class name and its localized message.
		    ResourceBundle res = AuthenticationManager.getResourceBundle();
            MessageFormat mf = new MessageFormat(res.getString("authenticate_0_1_2_"));
            String sMsg = mf.format(new Object[] {sUsername, sClass, errMsg});
		    D.log(sMsg, 1);
		            
		    // create portal exception with proper details
            throw new PortalCommunicationException(sMsg, nsErrorCode);
	    }            
    }
    
    /**
     * Closes the context and then resets every piece of session state, including the binary-name
     * table and both schema caches. The resets come after close inside the try, so if close
     * throws, the fields keep their values and the caller receives a PortalDirectoryException with
     * the mapped code.
     */
    public void unauthenticate() throws PortalDirectoryException {
        try {
            if (m_cx != null) {
                // close is skipped when there is no context, so a second call only resets the
                // fields again.
                m_cx.close();
            }

            m_sUsername = null;
            m_bAuthenticated = false;
            m_bDisconnected = false;
            m_htBinaryAttrs.clear();
            m_cx = null;
            m_cxSchema = null;
            m_sSchemaDN = null;
        }
        catch (NamingException e) {
		    ResourceBundle res = AuthenticationManager.getResourceBundle();
            String sClass = e.getClass().getName();

            MessageFormat mf = new MessageFormat(res.getString("unauthenticate_0_1_2_"));
            String sMsg = mf.format(new Object[] {m_sUsername, sClass, e.getLocalizedMessage()});
		    D.log(sMsg, 1);
		            
		    // create portal exception with proper details
            throw new PortalDirectoryException(sMsg, mapExceptionErrorCodes(e));
	    }
    }

    /**
     * Drops only the connection: the user name, authenticated flag, binary-name table and schema
     * caches stay, so a later authenticate reapplies the binary names. As in unauthenticate, a
     * failing close leaves m_cx and the flag unchanged.
     */
    public void disconnect() throws PortalDirectoryException {
        try {
            if (m_cx != null) {
                m_cx.close();
            }

            m_cx = null;
            m_bDisconnected = true;
        }
        catch (NamingException e) {
		    ResourceBundle res = AuthenticationManager.getResourceBundle();
            String sClass = e.getClass().getName();

            MessageFormat mf = new MessageFormat(res.getString("unauthenticate_0_1_2_"));
            String sMsg = mf.format(new Object[] {m_sUsername, sClass, e.getLocalizedMessage()});
		    D.log(sMsg, 1);
		            
		    // create portal exception with proper details
            throw new PortalDirectoryException(sMsg, mapExceptionErrorCodes(e));
	    }
    }
    
    public boolean isAuthenticated() {
        return m_bAuthenticated;
    }

    public boolean isDisconnected() {
        return m_bDisconnected;
    }

    /**
     * Probes the session by reading the bound user's objectClass; a non-empty result means valid.
     * Any PortalDirectoryException, communication failures included, is swallowed and yields
     * false, and without authentication or a user name no request is made.
     */
    public boolean isValid() throws PortalDirectoryException {
        boolean bValid = false;
        
        if (m_bAuthenticated && m_sUsername != null) {
            try {
                Vector vOC = readMultiStringAttribute(m_sUsername, "objectClass");

                if (vOC != null && vOC.size() > 0) {
                    bValid = true;
                }
            }
            catch (PortalDirectoryException ex) {
            }
        }

        return bValid;
    }

    /**
     * Returns the first value of one attribute, or null when the entry does not have it. A byte[]
     * value, which the provider returns for names registered as binary, is decoded into a String
     * with the platform default charset.
     */
    public String readStringAttribute(String sObject, String sAttribute)
                                                    throws PortalDirectoryException {
        String sValue = null;
        
        try {
            Attributes attrs = m_cx.getAttributes(sObject, new String[] {sAttribute});
            Attribute attr = attrs.get(sAttribute);

            if (attr != null) {
                try {
                    // Attribute.get throws NoSuchElementException for an attribute holding no
                    // values; the last catch turns that into a PortalDirectoryException.
                    sValue = (String)attr.get();
                } catch (ClassCastException ex) {
                    byte[] ba = (byte[])attr.get();
                    sValue = new String(ba);
                }                    
            }
        }
        catch (CommunicationException commex) {
            // CommunicationException and ServiceUnavailableException are NamingException
            // subclasses, so their catches must sit ahead of the general one. They become
            // PortalCommunicationException, which lets callers tell connection trouble from other
            // directory errors; each message is the class name, two colons, then the localized
            // message.
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
  		}
        catch(NoSuchElementException f) {
            // Only the message is used here, without the class-name prefix the other read methods
            // add; mapExceptionErrorCodes gives 0 for this exception type.
            String errMsg = f.getLocalizedMessage();
            throw new PortalDirectoryException(errMsg, mapExceptionErrorCodes(f));                    
        }      

        return sValue;
    }

    /**
     * Collects every value of the attribute as a String, with byte[] values decoded in the
     * platform default charset. An absent attribute yields an empty Vector rather than null, which
     * isValid's size check reads as invalid.
     */
    public Vector readMultiStringAttribute(String sObject, String sAttribute)
                                                    throws PortalDirectoryException {
        Vector vValues = new Vector();
        
        try {
            Attributes attrs = m_cx.getAttributes(sObject, new String[] {sAttribute});
            Attribute attr = attrs.get(sAttribute);

            if (attr != null) {
                NamingEnumeration en = attr.getAll();
                String sTemp = null;
                byte[] baTemp = null;
                
                while (en.hasMoreElements()) {
                    Object oTemp = en.nextElement();
                    // Each value is tried as a String first and the cast failure path handles
                    // byte[], so an attribute mixing both kinds is still read.
                    try {
                        sTemp = (String)oTemp;                        
                    } catch (ClassCastException ex) {
                        baTemp = (byte[])oTemp;
                        sTemp = new String(baTemp);
                    }                    
                    vValues.add(sTemp);
                }
            }
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
  		}
        catch(NoSuchElementException f) {
            String sClass = f.getClass().getName();
            String errMsg = f.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(f));                    
        }      

        return vValues;
    }

    /**
     * Returns the first value as bytes, or null when absent. If the value still arrives as a
     * String, getBytes with the default charset converts it.
     */
    public byte[] readByteArrayAttribute(String sObject, String sAttribute)
                                                    throws PortalDirectoryException {
        byte[] baValue = null;
        
        // Registration happens before the request so the provider returns raw bytes; it stays in
        // effect for later reads of this attribute through any method, so readStringAttribute will
        // then decode those bytes.
        addBinaryAttr(sAttribute);
        
        try {
            Attributes attrs = m_cx.getAttributes(sObject, new String[] {sAttribute});
            Attribute attr = attrs.get(sAttribute);

            if (attr != null) {
                try {
                    baValue = (byte[])attr.get();
                } catch (ClassCastException ex) {
                    String sTemp = (String)attr.get();
                    baValue = sTemp.getBytes();
                }                
            }
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
	  	}
        catch(NoSuchElementException f) {
            String sClass = f.getClass().getName();
            String errMsg = f.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(f));                    
        }      

        return baValue;
    }

    /**
     * Byte-array counterpart of readMultiStringAttribute: each value comes back as byte[], Strings
     * are converted with getBytes, and an absent attribute gives an empty Vector.
     */
    public Vector readMultiByteArrayAttribute(String sObject, String sAttribute)
        throws PortalDirectoryException {
        Vector vValues = new Vector();
        
        addBinaryAttr(sAttribute);
        
        try {
            Attributes attrs = m_cx.getAttributes(sObject, new String[] {sAttribute});
            Attribute attr = attrs.get(sAttribute);

            if (attr != null) {
                NamingEnumeration en = attr.getAll();
                String sTemp = null;
                byte[] baTemp = null;
                
                while (en.hasMoreElements()) {
                    Object oTemp = en.nextElement();
                    try {
                        baTemp = (byte[])oTemp;
                    } catch (ClassCastException ex) {
                        sTemp = (String)oTemp;
                        baTemp = sTemp.getBytes();
                    }
                    vValues.add(baTemp);
                }
            }
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
	  	}
        catch(NoSuchElementException f) {
            String sClass = f.getClass().getName();
            String errMsg = f.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(f));                    
        }      

        return vValues;
    }

    /**
     * Fills each PortalObjectAttribute in the list with the raw values of the attribute it names,
     * using one request for all of them. The first pass registers every type 3 or 4 name as
     * binary, and it must run before getAttributes for the bytes to arrive unconverted. Entries
     * whose attribute the server does not return keep whatever data they already held.
     */
    public void readAttributes(String sObject, Vector vAttributes)
                                                    throws PortalDirectoryException {
        Vector vValues = null;
        PortalObjectAttribute poa = null;
        int iType;
        Enumeration myenum = vAttributes.elements();
        
        while (myenum.hasMoreElements()) {
            poa = (PortalObjectAttribute)myenum.nextElement();
            iType = poa.getType();
            
            // binary or multi-valued binary
            if (iType == 3 ||
                iType == 4) {
                addBinaryAttr(poa.getName());
            }
        }

        String[] saAttrs = new String[vAttributes.size()];
        
        for (int i = 0; i < saAttrs.length; ++i) {
            poa = (PortalObjectAttribute)vAttributes.elementAt(i);
            saAttrs[i] = poa.getName();
        }
        
        try {
            Attributes attrs = m_cx.getAttributes(sObject, saAttrs);
            Attribute attr = null;

            myenum = vAttributes.elements();
            
            while (myenum.hasMoreElements()) {
                poa = (PortalObjectAttribute)myenum.nextElement();
                attr = attrs.get(poa.getName());
                
                if (attr != null) {
                    NamingEnumeration en = attr.getAll();
                    // Values are stored exactly as the provider returned them, String or byte[],
                    // and each attribute gets its own fresh Vector.
                    vValues = new Vector();
                    
                    while (en.hasMoreElements()) {
                        vValues.add(en.nextElement());
                    }
                    
                    poa.setData(vValues);
                }
            }
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
	  	}
        catch(NoSuchElementException f) {
            String sClass = f.getClass().getName();
            String errMsg = f.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(f));                    
        }      
    }
    
    /**
     * Same as the Vector form, but results are matched back by looking up the attribute ID the
     * server returned in htAttributes. The lookup is an exact Hashtable key match, so an ID
     * returned in different letter case from the key leaves that entry unfilled.
     */
    public void readAttributes(String sObject, Hashtable htAttributes)
                                                    throws PortalDirectoryException {
        Vector vValues = null;
        PortalObjectAttribute poa = null;
        int iType, i;
        
        // The requested names come from each entry's getName, not from the table keys, and fill
        // the array in enumeration order, one per entry.
        String[] saAttrs = new String[htAttributes.size()];
        Enumeration myenum = htAttributes.elements();
        i = 0;
        
        while (myenum.hasMoreElements()) {
            poa = (PortalObjectAttribute)myenum.nextElement();

            saAttrs[i++] = poa.getName();
            iType = poa.getType();
            
            // binary or multi-valued binary
            if (iType == 3 ||
                iType == 4) {
                addBinaryAttr(poa.getName());
            }
        }

        try {
            Attributes attrs = m_cx.getAttributes(sObject, saAttrs);
            Attribute attr = null;
            String sName = null;
            NamingEnumeration enAttr = null;
            NamingEnumeration ne = attrs.getAll();
            
            while (ne.hasMoreElements()) {
                attr = (Attribute)ne.nextElement();
                sName = attr.getID();
                poa = (PortalObjectAttribute)htAttributes.get(sName);
                
                if (poa != null) {
                    enAttr = attr.getAll();
                    vValues = new Vector();
                    
                    while (enAttr.hasMoreElements()) {
                        vValues.add(enAttr.nextElement());
                    }
                    
                    poa.setData(vValues);
                }
            }
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
	  	}
        catch(NoSuchElementException f) {
            String sClass = f.getClass().getName();
            String errMsg = f.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(f));                    
        }      
    }
    
    /**
     * Reads the attributes the server returns for the entry and wraps each in a
     * PortalObjectAttribute whose type extractAttributeInfo infers from the values. No binary
     * registration happens here, so only names registered earlier arrive as byte[].
     */
    public Hashtable readAttributes(String sObject)
                                    throws PortalDirectoryException {
        Hashtable htRetAttributes = new Hashtable();
        
        try {
            Attributes attrs = m_cx.getAttributes(sObject);

            htRetAttributes = extractAttributeInfo(attrs);
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
	  	}
        catch(NoSuchElementException f) {
            String sClass = f.getClass().getName();
            String errMsg = f.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(f));                    
        }      

        return htRetAttributes;       
    }

    /**
     * Replaces all values of the attribute with the single given value; replace also creates the
     * attribute when the entry lacks it.
     */
    public void writeStringAttribute(String sObject, String sAttribute, String sValue)
                                                    throws PortalDirectoryException {
        ModificationItem[] mods = new ModificationItem[1];

        mods[0] = new ModificationItem(
            DirContext.REPLACE_ATTRIBUTE,
            new BasicAttribute(sAttribute, sValue));
        try {
            m_cx.modifyAttributes(sObject, mods);
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
	  	} 
    }

    /**
     * Writes the values in as many modify requests as needed to keep each request's summed String
     * lengths within MAX_WRITE_SIZE. With bClear the first request replaces the attribute's values
     * and each later one adds; without it every request adds.
     */
    public void writeMultiStringAttribute(String sObject, String sAttribute, String[] saValues, boolean bClear)
                                                    throws PortalDirectoryException {
        int iStartIndex = 0;
        int iLength = 0;
        
        // A null array counts as empty: one request is still sent, carrying no values.
        if (saValues != null) {
            iLength = saValues.length;
        }
        
        ModificationItem[] mods = new ModificationItem[1];
        BasicAttribute ba = new BasicAttribute(sAttribute);
        int iWriteSize = 0;
        String sTemp = null;
        int iOperation;
        
        if (bClear) {
            iOperation = DirContext.REPLACE_ATTRIBUTE;
        }
        else {
            iOperation = DirContext.ADD_ATTRIBUTE;
        }
        
        boolean bWriteMore = true;

        // Example with value lengths 40000, 30000 and 10000: the first pass takes 40000, sees
        // 70000 exceed the limit, sets iStartIndex to 1 and resets the size, so request one
        // carries one value. The second pass fits 30000 and 10000, a total of 40000, finishes the
        // loop and sends the final request.
        while (bWriteMore) {
            bWriteMore = false;

            // ba is reused across passes, so it is emptied before each chunk is gathered.
            ba.clear();
            
            for (int i = iStartIndex; i < iLength; ++i) {
                sTemp = saValues[i];
                
                // Sizes are counted in String characters, not in encoded bytes.
                if (sTemp.length() + iWriteSize <= MAX_WRITE_SIZE) {
                    iWriteSize += sTemp.length();
                    ba.add(sTemp);
                }
                else {
                    // A value longer than the limit can never share a request; when it is first in
                    // a chunk it is sent alone and the next pass starts after it, otherwise the
                    // chunk ends just before it and the next pass starts with it.
                    if (iWriteSize == 0) {
                        iStartIndex = i + 1;
                        ba.add(sTemp);
                    }
                    else {
                        iStartIndex = i;
                        iWriteSize = 0;
                    }
                    
                    bWriteMore = true;
                    break;
                }
            }
            
            mods[0] = new ModificationItem(iOperation, ba);
            
            // Switching to add after the first request keeps a cleared write from overwriting its
            // own earlier chunks. A failure on any request throws at once, and the chunks already
            // sent stay in the directory.
            if (iOperation == DirContext.REPLACE_ATTRIBUTE) {
                iOperation = DirContext.ADD_ATTRIBUTE;
            }
            
            try {
                m_cx.modifyAttributes(sObject, mods);
            }
            catch (CommunicationException commex) {
                String soClass = commex.getClass().getName();
                String errMsg = commex.getLocalizedMessage();
                throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
            }
            catch ( ServiceUnavailableException suex ) {
                String sClass = suex.getClass().getName();
                String errMsg = suex.getLocalizedMessage();
                throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
            }
            catch ( NamingException e ) {
                String sClass = e.getClass().getName();
                String errMsg = e.getLocalizedMessage();
                throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
    	  	} 
        }
    }

    /**
     * Registers the attribute as binary, then replaces all its values with the one byte array.
     */
    public void writeByteArrayAttribute(String sObject, String sAttribute, byte[] baValue)
                                                    throws PortalDirectoryException {
        addBinaryAttr(sAttribute);

        ModificationItem[] mods = new ModificationItem[1];

        mods[0] = new ModificationItem(
            DirContext.REPLACE_ATTRIBUTE,
            new BasicAttribute(sAttribute, baValue));
        try {
            m_cx.modifyAttributes(sObject, mods);
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
	  	} 
    }

    /**
     * Same chunking as writeMultiStringAttribute, measured in array lengths; each Vector element
     * must be a byte[] or the cast throws ClassCastException.
     */
    public void writeMultiByteArrayAttribute(String sObject, String sAttribute, Vector vbaValues, boolean bClear)
                                                    throws PortalDirectoryException {
        addBinaryAttr(sAttribute);
        
        int iStartIndex = 0;
        int iLength = 0;
        
        if (vbaValues != null) {
            iLength = vbaValues.size();
        }
        
        ModificationItem[] mods = new ModificationItem[1];
        BasicAttribute ba = new BasicAttribute(sAttribute);
        int iWriteSize = 0;
        byte[] baTemp = null;
        int iOperation;
        
        if (bClear) {
            iOperation = DirContext.REPLACE_ATTRIBUTE;
        }
        else {
            iOperation = DirContext.ADD_ATTRIBUTE;
        }
        
        boolean bWriteMore = true;

        while (bWriteMore) {
            bWriteMore = false;

            ba.clear();
            
            for (int i = iStartIndex; i < iLength; ++i) {
                baTemp = (byte[])vbaValues.elementAt(i);
                
                if (baTemp.length + iWriteSize <= MAX_WRITE_SIZE) {
                    iWriteSize += baTemp.length;
                    ba.add(baTemp);
                }
                else {
                    if (iWriteSize == 0) {
                        iStartIndex = i + 1;
                        ba.add(baTemp);
                    }
                    else {
                        iStartIndex = i;
                        iWriteSize = 0;
                    }
                    
                    bWriteMore = true;
                    break;
                }
            }
            
            mods[0] = new ModificationItem(iOperation, ba);
            
            if (iOperation == DirContext.REPLACE_ATTRIBUTE) {
                iOperation = DirContext.ADD_ATTRIBUTE;
            }
            
            try {
                m_cx.modifyAttributes(sObject, mods);
            }
            catch (CommunicationException commex) {
                String soClass = commex.getClass().getName();
                String errMsg = commex.getLocalizedMessage();
                throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
            }
            catch ( ServiceUnavailableException suex ) {
                String sClass = suex.getClass().getName();
                String errMsg = suex.getLocalizedMessage();
                throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
            }
            catch ( NamingException e ) {
                String sClass = e.getClass().getName();
                String errMsg = e.getLocalizedMessage();
                throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
    	  	} 
        }
    }

    /**
     * Sends all given attributes in one modify request, so the server applies them to the entry
     * together. Attributes with null or empty data are left out, so this method cannot empty an
     * attribute. Types 2 and 4 replace when the clear flag is set and add otherwise; every other
     * type replaces.
     */
    public void writeAttributes(String sObject, Vector vAttributes)
                                                    throws PortalDirectoryException {
        BasicAttribute basicAttr = null;
        PortalObjectAttribute poa = null;
        int iType;
        String sName = null;
        Vector vData = null;
        Vector vMods = new Vector();
        int iOperation;
        
        for (int i = 0; i < vAttributes.size(); ++i) {
            poa = (PortalObjectAttribute)vAttributes.elementAt(i);
            sName = poa.getName();
            iType = poa.getType();
            vData = poa.getData();

            if ((vData != null) && (vData.size() > 0)) {
                basicAttr = new BasicAttribute(sName);
                
                // Binary names are registered while the request is built; both branches do the
                // same thing.
                if (iType == 3) {
                    addBinaryAttr(sName);
                }
                else if (iType == 4) {
                    addBinaryAttr(sName);
                }
                
                for (int j = 0; j < vData.size(); ++j) {
                    // Values go in as stored, with no conversion between String and byte[].
                    basicAttr.add(vData.elementAt(j));
                }
            
                // multi-valued string or binary
                if ((iType == 2) ||
                    (iType == 4)) {
                    if (poa.getClearFlag()) {
                        iOperation = DirContext.REPLACE_ATTRIBUTE;
                    }
                    else {
                        iOperation = DirContext.ADD_ATTRIBUTE;
                    }
                }
                else {
                    iOperation = DirContext.REPLACE_ATTRIBUTE;
                }
                
                vMods.add(new ModificationItem(iOperation, basicAttr));
            }
        }
        
        try {
            ModificationItem[] mods = new ModificationItem[vMods.size()];
            vMods.toArray(mods);
            
            m_cx.modifyAttributes(sObject, mods);
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
	  	}
    }

    /**
     * Removes just the given value. A NoSuchAttributeException from the server becomes a
     * PortalDirectoryException with code 16, whereas removeStringAttribute ignores that exception.
     */
    public void deleteStringAttributeValue(String sObject, String sAttribute, String sValue)
                                                    throws PortalDirectoryException {
        ModificationItem[] mods = new ModificationItem[1];

        mods[0] = new ModificationItem(
            DirContext.REMOVE_ATTRIBUTE,
            new BasicAttribute(sAttribute, sValue));
        try {
            m_cx.modifyAttributes(sObject, mods);
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
	  	} 
    }

    /**
     * Registers the name as binary so the value is sent as bytes, then removes the one matching
     * byte-array value.
     */
    public void deleteByteArrayAttributeValue(String sObject, String sAttribute, byte[] baValue)
        throws PortalDirectoryException {
        
        addBinaryAttr(sAttribute);

        ModificationItem[] mods = new ModificationItem[1];

        mods[0] = new ModificationItem(
            DirContext.REMOVE_ATTRIBUTE,
            new BasicAttribute(sAttribute, baValue));
        try {
            m_cx.modifyAttributes(sObject, mods);
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
	  	} 
    }

    /**
     * Swaps one value for another. When the two lengths together stay within MAX_WRITE_SIZE,
     * removal and addition go in one request; above it they are sent as two requests, removal
     * first, so a failing addition leaves the old value already removed. Example: 40000 and 30000
     * characters total 70000 and take the two-request path.
     */
    public void replaceStringAttributeValue(String sObject, String sAttribute, String sValue, String sNewValue)
                                                    throws PortalDirectoryException {
        try {
            if (sValue.length() + sNewValue.length() > MAX_WRITE_SIZE) {
                ModificationItem[] mods = new ModificationItem[1];

                mods[0] = new ModificationItem(
                    DirContext.REMOVE_ATTRIBUTE,
                    new BasicAttribute(sAttribute, sValue));
                m_cx.modifyAttributes(sObject, mods);

                mods[0] = new ModificationItem(
                    DirContext.ADD_ATTRIBUTE,
                    new BasicAttribute(sAttribute, sNewValue));
                m_cx.modifyAttributes(sObject, mods);
            }
            else {            
                ModificationItem[] mods = new ModificationItem[2];

                mods[0] = new ModificationItem(
                    DirContext.REMOVE_ATTRIBUTE,
                    new BasicAttribute(sAttribute, sValue));
                mods[1] = new ModificationItem(
                    DirContext.ADD_ATTRIBUTE,
                    new BasicAttribute(sAttribute, sNewValue));
                m_cx.modifyAttributes(sObject, mods);
            }
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
	  	} 
    }

    /**
     * Byte-array form of replaceStringAttributeValue with the same split rule measured in array
     * lengths; the name is registered as binary first.
     */
    public void replaceByteArrayAttributeValue(String sObject, String sAttribute, byte[] baValue, byte[] baNewValue)
        throws PortalDirectoryException {
        addBinaryAttr(sAttribute);
        
        try {
            if (baValue.length + baNewValue.length > MAX_WRITE_SIZE) {
                ModificationItem[] mods = new ModificationItem[1];

                mods[0] = new ModificationItem(
                    DirContext.REMOVE_ATTRIBUTE,
                    new BasicAttribute(sAttribute, baValue));
                m_cx.modifyAttributes(sObject, mods);

                mods[0] = new ModificationItem(
                    DirContext.ADD_ATTRIBUTE,
                    new BasicAttribute(sAttribute, baNewValue));
                m_cx.modifyAttributes(sObject, mods);
            }
            else {
                ModificationItem[] mods = new ModificationItem[2];

                mods[0] = new ModificationItem(
                    DirContext.REMOVE_ATTRIBUTE,
                    new BasicAttribute(sAttribute, baValue));
                mods[1] = new ModificationItem(
                    DirContext.ADD_ATTRIBUTE,
                    new BasicAttribute(sAttribute, baNewValue));
                m_cx.modifyAttributes(sObject, mods);
            }
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
        } 
    }

    /**
     * Returns the full DNs of matching entries without any attribute values. iScope 0, 1 and 2
     * select base-object, one-level and subtree scope; any other number leaves the SearchControls
     * default, which is one-level.
     */
    public Vector searchDirectory(String sBase, String sFilter, int iScope)
                                                    throws PortalDirectoryException {
        Vector vRet = new Vector();
        
        try {
            SearchControls sc = new SearchControls();
            // An empty array asks the server to return no attributes, only entry names.
            sc.setReturningAttributes(new String[0]);
            
            if (iScope == 0) {
                sc.setSearchScope(SearchControls.OBJECT_SCOPE);
            }
            else if (iScope == 2) {
                sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
            }
            else if (iScope == 1) {
                sc.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            }
            
            NamingEnumeration ne = m_cx.search(sBase, sFilter, sc);
            String sDN = null;
            
            while (ne.hasMoreElements()) {
                SearchResult sr = (SearchResult)ne.nextElement();
                // Search results carry names relative to sBase, so each is joined to the base.
                // Example: base o=org and result cn=joe,ou=staff give cn=joe,ou=staff,o=org, and
                // an empty relative name, which is the base entry itself, gives just o=org. With
                // an empty base the name is used as returned.
                sDN = sr.getName();
                
                if (sBase.length() > 0) {
                    StringBuffer sb = new StringBuffer();
                    
                    if (sDN.length() > 0) {
                        sb.append(sDN);
                        sb.append(",");
                    }
                    
                    sb.append(sBase);
                    vRet.add(sb.toString());
                }
                else {
                    vRet.add(sDN);
                }
            }
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
	  	} 
        catch ( IllegalStateException ise ) {
            String sClass = ise.getClass().getName();
            String errMsg = ise.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(ise));                    
        }
        
        return vRet;
    }

    /**
     * Returns a table from full DN to that entry's attribute table built by extractAttributeInfo.
     * A null attribute list requests the server's default attributes; otherwise only the listed
     * ones, with types 3 and 4 registered as binary before the search runs.
     */
    public Hashtable searchDirectory(String sBase, String sFilter, int iScope, Vector vAttributes, int iCountLimit, int iTimeLimit)
                                                    throws PortalDirectoryException {
        Hashtable htRet = new Hashtable();
        PortalObjectAttribute poa = null;
        
        try {
            SearchControls sc = new SearchControls();
            String[] saAttrs = null;
                
            if (vAttributes != null) {
                saAttrs = new String[vAttributes.size()];
                
                for (int i = 0; i < vAttributes.size(); ++i) {
                    poa = (PortalObjectAttribute)vAttributes.elementAt(i);
                    saAttrs[i] = poa.getName();
                    
                    int iType = poa.getType();
                    // binary or multi-valued binary
                    if ((iType == 3) ||
                        (iType == 4)) {
                        addBinaryAttr(poa.getName());
                    }
                }
                
                sc.setReturningAttributes(saAttrs);
            }

            // Both limits go straight into SearchControls, where 0 means no limit.
            sc.setCountLimit(iCountLimit);
            sc.setTimeLimit(iTimeLimit);
            
            if (iScope == 0) {
                sc.setSearchScope(SearchControls.OBJECT_SCOPE);
            }
            else if (iScope == 2) {
                sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
            }
            else if (iScope == 1) {
                sc.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            }
                        
            NamingEnumeration ne = m_cx.search(sBase, sFilter, sc);
            String sDN = null;
            String sFDN = null;
            Hashtable htAttrs = null;
            Attributes attrs = null;
            
            while (ne.hasMoreElements()) {
                SearchResult sr = (SearchResult)ne.nextElement();
                sDN = sr.getName();
                
                if (sBase.length() > 0) {
                    StringBuffer sb = new StringBuffer();
                    
                    if (sDN.length() > 0) {
                        sb.append(sDN);
                        sb.append(",");
                    }
                    
                    sb.append(sBase);
                    sFDN = sb.toString(); 
                }
                else {
                    sFDN = sDN;
                }

                attrs = sr.getAttributes();
                htAttrs = extractAttributeInfo(attrs);
                
                // The DN is the key, so results with the same full DN would share one slot, the
                // later one kept.
                htRet.put(sFDN, htAttrs);
            }
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
	  	} 
        catch ( IllegalStateException ise ) {
            String sClass = ise.getClass().getName();
            String errMsg = ise.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(ise));                    
        }
        
        return htRet;
    }

    
    /**
     * Runs a search with optional server-side sort and virtual list view controls and returns
     * PortalSearchResult objects in the order received. When pvs is given, its offset, list size
     * and before and after counts build the request control, and after the search its result code,
     * context ID, target offset and list size are overwritten from the server's reply, so the
     * caller can page with the same object.
     */
    public Vector searchDirectory(String sBase, String sFilter, int iScope, int iTimeLimit, Vector vSortAttributes, Vector vReturnAttributes, PortalVirtualSearch pvs)
                                                    throws PortalDirectoryException
    {
        Vector vRet = new Vector();
        PortalObjectAttribute poa = null;
        
        try {
            SearchControls sc = new SearchControls();
            String[] saAttrs = null;
                
            if (vReturnAttributes != null) {
                saAttrs = new String[vReturnAttributes.size()];
                
                for (int i = 0; i < vReturnAttributes.size(); ++i) {
                    poa = (PortalObjectAttribute)vReturnAttributes.elementAt(i);
                    saAttrs[i] = poa.getName();
                    
                    int iType = poa.getType();
                    // binary or multi-valued binary
                    if ((iType == 3) ||
                        (iType == 4)) {
                        addBinaryAttr(poa.getName());
                    }
                }
                
                sc.setReturningAttributes(saAttrs);
            }

            // Only a time limit is applied; this form sets no count limit.
            sc.setTimeLimit(iTimeLimit);
            
            if (iScope == 0) {
                sc.setSearchScope(SearchControls.OBJECT_SCOPE);
            }
            else if (iScope == 2) {
                sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
            }
            else if (iScope == 1) {
                sc.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            }
                        
            int ctrlCnt = 0;
            
            
            // The sort keys are the names in vSortAttributes, in order, and the control is marked
            // critical, so a server that cannot honour it rejects the search rather than returning
            // unsorted results.
            SortControl ctrlSort = null;
            if (vSortAttributes != null)
            {
                ctrlCnt++;
                String[] saSort = new String[vSortAttributes.size()];
                vSortAttributes.toArray(saSort);
                ctrlSort = new SortControl(saSort, true);
            }
            
            VirtualListViewControl ctrlVlv = null;
            
            if (pvs != null)
            {
                ctrlCnt++;
                // The trailing true marks the view control critical as well.
                ctrlVlv = new VirtualListViewControl(pvs.getTargetOffset(),
                                                     pvs.getListSize(),
                                                     pvs.getBeforeCount(),
                                                     pvs.getAfterCount(),
                                                     true);
            }
            
            // newInstance gives a context sharing the connection but with its own request
            // controls, so the sort and view controls apply only to this search and m_cx is not
            // left carrying them. The cast requires m_cx to be an LdapContext.
            LdapContext ldapCx = ((LdapContext)m_cx).newInstance(null);

            if (ctrlCnt > 0)
            {
                // ctrlCnt sized the array to hold whichever controls were built, with the sort
                // control placed ahead of the view control.
                Control[] ctrls = new Control[ctrlCnt];
                
                int i = 0;
                if (ctrlSort != null)
                {
                    ctrls[i++] = ctrlSort;
                }
                if (ctrlVlv != null)
                {
                    ctrls[i++] = ctrlVlv;
                }
                
                ldapCx.setRequestControls(ctrls);
            }
            
            NamingEnumeration ne = ldapCx.search(sBase, sFilter, sc);
            String sDN = null;
            String sFDN = null;
            Hashtable htAttrs = null;
            Attributes attrs = null;
            
            while (ne.hasMoreElements()) {
                SearchResult sr = (SearchResult)ne.nextElement();
                sDN = sr.getName();
                
                if (sBase.length() > 0) {
                    StringBuffer sb = new StringBuffer();
                    
                    if (sDN.length() > 0) {
                        sb.append(sDN);
                        sb.append(",");
                    }
                    
                    sb.append(sBase);
                    sFDN = sb.toString(); 
                }
                else {
                    sFDN = sDN;
                }

                attrs = sr.getAttributes();
                htAttrs = extractAttributeInfo(attrs);
                // Results are kept in server order, which is the sorted order when a sort control
                // was sent.
                vRet.add(new PortalSearchResult(sFDN, htAttrs));
            }
            // Response controls are read only after the loop has consumed the whole enumeration,
            // since they arrive with the end of the search.
            Control[] ctrlResp = ldapCx.getResponseControls();
            Control ctrl = null;
            
            if (ctrlResp != null)
            {
                for (int i = 0; i < ctrlResp.length; ++i)
                {
                    ctrl = ctrlResp[i];

                    // Only the view response is used; a sort response is ignored, as is a view
                    // response when no pvs was passed.
                    if (ctrl instanceof VirtualListViewResponseControl && pvs != null)
                    {
                        VirtualListViewResponseControl ctrlVlvr = (VirtualListViewResponseControl)ctrl;
                        
                        pvs.setResultCode(ctrlVlvr.getResultCode());
                        pvs.setContextID(ctrlVlvr.getContextID());
                        pvs.setTargetOffset(ctrlVlvr.getTargetOffset());
                        pvs.setListSize(ctrlVlvr.getListSize());
                    }
                }
            }
        }
        catch (java.io.IOException ioex) {
            // The sort and view control constructors throw IOException when they cannot encode
            // their arguments; it is reported as a communication failure.
            String soClass = ioex.getClass().getName();
            String errMsg = ioex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(ioex));                   
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
	  	} 
        catch ( IllegalStateException ise ) {
            String sClass = ise.getClass().getName();
            String errMsg = ise.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(ise));                    
        }
        
        return vRet;
    }
    
    /**
     * Removes one value but treats NoSuchAttributeException as success, so removing a value that
     * is absent is silent. That catch has to precede the NamingException catch, because Java
     * rejects a subclass catch placed after its superclass.
     */
    public void removeStringAttribute(String sObject, String sAttribute, String sValue)
                                                    throws PortalDirectoryException {
        ModificationItem[] mods = new ModificationItem[1];

        mods[0] = new ModificationItem(
            DirContext.REMOVE_ATTRIBUTE,
            new BasicAttribute(sAttribute, sValue));
        try {
            m_cx.modifyAttributes(sObject, mods);
        }
        catch (NoSuchAttributeException noAttrExp) {
            // not an error
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
	  	} 
    }

    /**
     * Creates an entry whose objectClass starts with sClass, plus the attributes in vAttrs. Types
     * 1 and 3 use only the first data element; types 2 and 4 use all of them. A type 2 attribute
     * named objectClass, in any letter case, adds its values to that starting objectClass
     * attribute instead of replacing it.
     */
    public void createObject(String sObject, String sClass, Vector vAttrs)
                                                    throws PortalDirectoryException {
        try {
            // true makes attribute names case-insensitive, so a later put with a name differing
            // only in case replaces the earlier attribute.
            Attributes attrs = new BasicAttributes(true);
            Attribute attr = null;
            Attribute ocAttr = new BasicAttribute("objectClass");
            ocAttr.add(sClass);
            attrs.put(ocAttr);
            Enumeration en = null;
            PortalObjectAttribute poa = null;
            String sName = null;
            int iType = 0;
            Vector vAttrData = null;
            String sTemp = null;
            byte[] baTemp = null;

            // A null list creates the entry with only its objectClass.
            if (vAttrs != null) {
                en = vAttrs.elements();
            }
            else {
                en = new Vector().elements();
            }

            while (en.hasMoreElements()) {
                poa = (PortalObjectAttribute)en.nextElement();
                sName = poa.getName();
                iType = poa.getType();
                vAttrData = poa.getData();
                
                switch (iType) {
                case 1: // string
                    sTemp = (String)vAttrData.elementAt(0);
                    attr = new BasicAttribute(sName, sTemp);
                    attrs.put(attr);
                    break;
                    
                case 2: // multi-valued string
                    Enumeration enumStr = vAttrData.elements();
                
                    if (sName.equalsIgnoreCase("objectClass")) {
                        while (enumStr.hasMoreElements()) {
                            sTemp = (String)enumStr.nextElement();
                            ocAttr.add(sTemp);
                        }
                    }
                    else {
                        attr = new BasicAttribute(sName);

                        while (enumStr.hasMoreElements()) {
                            sTemp = (String)enumStr.nextElement();
                            attr.add(sTemp);
                        }
                        attrs.put(attr);
                    }
                    break;
                    
                case 3: // binary
                    baTemp = (byte[])vAttrData.elementAt(0);
                    attr = new BasicAttribute(sName, baTemp);
                    attrs.put(attr);
                    break;

                case 4: // multi-valued binary
                    Enumeration enumByte = vAttrData.elements();
                
                    attr = new BasicAttribute(sName);

                    while (enumByte.hasMoreElements()) {
                        baTemp = (byte[])enumByte.nextElement();
                        attr.add(baTemp);
                    }
                    attrs.put(attr);
                    break;
                    
                default:
                    // Reached for any type outside 1 to 4; the formatted message shows the
                    // offending number and nothing is sent to the server.
                    ResourceBundle res = AuthenticationManager.getResourceBundle();
                    MessageFormat mf = new MessageFormat(res.getString("Invalid_type_0_"));
                    String sMsg = mf.format(new Object[] {new Integer(iType)});

                    throw new PortalDirectoryException(sMsg);
                }
            }

            // createSubcontext adds the entry; a NameAlreadyBoundException for an existing DN maps
            // to code 68.
            m_cx.createSubcontext(sObject, attrs);
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String soClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String soClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(soClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
  		}
    }

    /**
     * Deletes one entry; ContextNotEmptyException, raised for an entry that still has children,
     * maps to code 66.
     */
    public void deleteObject(String sObject)
                                                    throws PortalDirectoryException {
        try {
            m_cx.destroySubcontext(sObject);
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
	  	} 
    }
    
    /**
     * Passes both names straight to rename; per the JNDI contract an already bound target name
     * raises NameAlreadyBoundException, code 68.
     */
    public void renameObject(String sObjectDN, String sNewObjectDN)
                                                    throws PortalDirectoryException {
        try {
            m_cx.rename(sObjectDN, sNewObjectDN);
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
	  	} 
    }
    
    /**
     * Re-serializes a DN through the context's name parser. The parsed name indexes its components
     * from the rightmost one, so the loop walks from the last index down to 0 to rebuild
     * left-to-right order, joining components with bare commas. A null or empty input is returned
     * unchanged without touching the connection.
     */
    public String normalizeObjectDN(String sObjectDN)
                                                    throws PortalDirectoryException {
        String sRet = null;
        
        if (sObjectDN != null && sObjectDN.length() != 0) {
            try {
                NameParser parser = m_cx.getNameParser("");
                Name dnName = parser.parse(sObjectDN);
                StringBuffer sb = new StringBuffer();
                
                for (int i = dnName.size() - 1; i >= 0; --i) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    
                    sb.append(dnName.get(i));
                }
                sRet = sb.toString();
            }
            catch (CommunicationException commex) {
                String soClass = commex.getClass().getName();
                String errMsg = commex.getLocalizedMessage();
                throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
            }
            catch ( ServiceUnavailableException suex ) {
                String sClass = suex.getClass().getName();
                String errMsg = suex.getLocalizedMessage();
                throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
            }
            catch ( NamingException e ) {
                String sClass = e.getClass().getName();
                String errMsg = e.getLocalizedMessage();
                throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
    	  	} 
        }
        else {
            sRet = sObjectDN;
        }
        
        return sRet;
    }
    
    /**
     * Tests whether the entry holds the value with a base-scope search whose filter asks for it,
     * returning true when any entry comes back; no attributes are fetched.
     */
    public boolean compareStringAttribute(String sObjectDN, String sAttribute, String sValue)
                                                    throws PortalDirectoryException {
        boolean bRet = false;
        
        try {
            SearchControls sc = new SearchControls();
            sc.setSearchScope(SearchControls.OBJECT_SCOPE);
            sc.setReturningAttributes(new String[0]);

            StringBuffer sb = new StringBuffer("(");
            sb.append(sAttribute);
            // Example: attribute cn gives the filter (cn={0}), with sValue bound as argument 0.
            sb.append("={0}");
            sb.append(")");
            String sFilter = sb.toString();

            // the value is passed as a filter argument so that it gets escaped
            NamingEnumeration ne = m_cx.search(sObjectDN, sFilter, new Object[] {sValue}, sc);
            
            if (ne.hasMoreElements()) {
                bRet = true;
            }
        }
        catch (NamingException e) {
            // if the search fails, compare against the attribute values directly
            Vector vObjList = readMultiStringAttribute(sObjectDN, sAttribute);
        
            // The fallback compares exactly and case-sensitively after passing sValue through
            // normalizeObjectDN, and an empty or missing attribute gives false. Errors from these
            // two calls propagate as PortalDirectoryException.
            if (vObjList == null || vObjList.size() == 0) {
                bRet = false;
            }
            else {
                sValue = normalizeObjectDN(sValue);
                
                if (containsString(vObjList, sValue) == null) {
                    bRet = false;
                }
                else {
                    bRet = true;
                }
            }
        }
        
        return bRet;
    }
    
    /**
     * Returns true only when the entry holds every given value: the filter ANDs one equality term
     * per value. Example with values a and b on member: (&(member={0})(member={1})) with arguments
     * a and b. Any NamingException, a missing entry included, gives false instead of an exception.
     */
    public boolean compareMultiStringAttribute(String sObjectDN, String sAttribute, Vector vValues)
                                                    throws PortalDirectoryException {
        boolean bRet = false;
        
        try {
            SearchControls sc = new SearchControls();
            sc.setSearchScope(SearchControls.OBJECT_SCOPE);
            sc.setReturningAttributes(new String[0]);

            StringBuffer sb = new StringBuffer("(&");
            String sValue = null;
            // Each value must be a String; the array supplies one argument per numbered
            // placeholder.
            Object[] oaArgs = new Object[vValues.size()];
            
            for (int i = 0; i < vValues.size(); ++i) {
                sValue = (String)vValues.elementAt(i);
                oaArgs[i] = sValue;
                sb.append("(");
                sb.append(sAttribute);
                sb.append("={");
                sb.append(i);
                sb.append("}");
                sb.append(")");
            }
            
            sb.append(")");
            String sFilter = sb.toString();

            // the values are passed as filter arguments so that they get escaped
            NamingEnumeration ne = m_cx.search(sObjectDN, sFilter, oaArgs, sc);
            
            if (ne.hasMoreElements()) {
                bRet = true;
            }
        }
        catch (NamingException e) {
            bRet = false;
        } 
        
        return bRet;
    }

    /**
     * With an old password, removing that exact value and adding the new one travel in one
     * request, so the change is made only if the old value matches. Without one, the new value is
     * simply added.
     */
    public void setObjectPassword(String sObjectDN, String sOldPassword, String sNewPassword)
                                                    throws PortalDirectoryException {
        ModificationItem[] mods = null;

        if (sOldPassword != null) {
            mods = new ModificationItem[2];

            mods[0] = new ModificationItem(
                DirContext.REMOVE_ATTRIBUTE,
                new BasicAttribute("userPassword", sOldPassword));

            mods[1] = new ModificationItem(
                DirContext.ADD_ATTRIBUTE,
                new BasicAttribute("userPassword", sNewPassword));
        }
        else {
            mods = new ModificationItem[1];
        
            mods[0] = new ModificationItem(
                DirContext.ADD_ATTRIBUTE,
                new BasicAttribute("userPassword", sNewPassword));
        }
        
        try {
            m_cx.modifyAttributes(sObjectDN, mods);
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException e ) {
            String sClass = e.getClass().getName();
            String errMsg = e.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(e));                    
	  	} 
    }
    
    /**
     * Hands out the live context itself; it is null whenever no connection is open.
     */
    public Object getBaseConnection() throws PortalDirectoryException {
        return m_cx;
    }

    /**
     * Returns a class definition as a table from schema keyword to a Vector of string values. The
     * name * instead lists every class name under ClassDefinition and returns them under the
     * single key SUP. The schema context is fetched on first use and cached in m_cxSchema.
     */
    public Hashtable getSchemaClassDefinition(String sClassname) throws PortalDirectoryException {
        Hashtable ht = null;
        
        try {
            if (m_cxSchema == null) {
                m_cxSchema = m_cx.getSchema("");
            }
            
            DirContext cxClass = null;

            if (sClassname.equals("*")) {
                ht = new Hashtable();
                NamingEnumeration bds = m_cxSchema.list("ClassDefinition");
                Vector vValue = new Vector();
                
                while (bds.hasMore()) {
                    vValue.add(((NameClassPair)bds.next()).getName());
                }
                
                ht.put("SUP", vValue);
            }
            else {                    
                // An unknown class name raises NameNotFoundException, code 32.
                cxClass = (DirContext)m_cxSchema.lookup("ClassDefinition/" + sClassname);
                ht = buildSchemaAttributesTable(cxClass);
            }
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch (NamingException ex) {
            String sClass = ex.getClass().getName();
            String errMsg = ex.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(ex));                    
        }
        
        return ht;
    }
    
    /**
     * Attribute-type counterpart: reads AttributeDefinition/<name> into the same kind of keyword
     * table, with the same lazily cached schema context.
     */
    public Hashtable getSchemaAttributeDefinition(String sAttrname) throws PortalDirectoryException {
        Hashtable ht = null;
        
        try {
            if (m_cxSchema == null) {
                m_cxSchema = m_cx.getSchema("");
            }
            
            DirContext cxClass = (DirContext)m_cxSchema.lookup("AttributeDefinition/" + sAttrname);
            ht = buildSchemaAttributesTable(cxClass);
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch (NamingException ex) {
            String sClass = ex.getClass().getName();
            String errMsg = ex.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(ex));                    
        }
        
        return ht;
    }

    /**
     * Creates the attribute type only when lookup reports it missing; each key in htValues with a
     * non-null Vector becomes a schema keyword with those values. Other lookup failures go to the
     * outer catches.
     */
    public void setSchemaAttributeDefinition(String sAttrname, Hashtable htValues) throws PortalDirectoryException {
        String sAttrSchemaName = "AttributeDefinition/" + sAttrname;
        
        try {
            if (m_cxSchema == null) {
                m_cxSchema = m_cx.getSchema("");
            }
            
            try {
                // an existing definition is assumed to match the desired one
                m_cxSchema.lookup(sAttrSchemaName);
            }
            catch (NameNotFoundException nnfex) {
                Attributes attrs = new BasicAttributes(true);
                String sName = null;
                Vector vValue = null;
                BasicAttribute baValue = null;
                Enumeration en = htValues.keys();
                
                while (en.hasMoreElements()) {
                    sName = (String)en.nextElement();
                    vValue = (Vector)htValues.get(sName);
                    
                    if (vValue != null) {
                        baValue = new BasicAttribute(sName);
                    
                        for (int i = 0; i < vValue.size(); ++i) {
                            baValue.add(vValue.elementAt(i));
                        }
                        
                        attrs.put(baValue);
                    }
                }
                
                // The new definition is created through the schema context, with keyword names
                // treated case-insensitively.
                m_cxSchema.createSubcontext(sAttrSchemaName, attrs);
            }
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException ex ) {
            String sClass = ex.getClass().getName();
            String errMsg = ex.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(ex));                    
        }
    }

    /**
     * For an existing class, merges the wanted values into the current definition and, if the
     * merge changed anything, swaps the old description string for the new one in the
     * objectClasses attribute of the subschema entry. For a missing class, the description built
     * from htValues is added there as a new value.
     */
    public void setSchemaClassDefinition(String sClassname, Hashtable htValues) throws PortalDirectoryException {
        String sClassSchemaName = "ClassDefinition/" + sClassname;
        
        try {
            if (m_cxSchema == null) {
                m_cxSchema = m_cx.getSchema("");
            }
            
            try {
                DirContext cxClassDef = (DirContext)m_cxSchema.lookup(sClassSchemaName);
                // merge the desired values into the existing definition and replace it if anything changed
                Hashtable htCurrentValues = buildSchemaAttributesTable(cxClassDef);
                Hashtable htDesiredValues = mergeSchemaClass(htCurrentValues, htValues);
                
                if (!isEqualSchema(htCurrentValues, htDesiredValues)) {
                    // Removal matches by value, so the string rebuilt from the current table is
                    // what the server is asked to remove.
                    String sCurrentSchema = buildSchemaClassString(htCurrentValues);
                    String sNewSchema = buildSchemaClassString(htDesiredValues);
                    String sSchemaDN = getSchemaDN();
                    
                    replaceStringAttributeValue(sSchemaDN, "objectClasses", sCurrentSchema, sNewSchema);
                }
            }
            catch (NameNotFoundException nnfex) {
                String sNewSchema = buildSchemaClassString(htValues);
                String sSchemaDN = getSchemaDN();
                String[] saTemp = new String[1];
                
                saTemp[0] = sNewSchema;
                
                // bClear false means add, so the existing objectClasses values stay.
                writeMultiStringAttribute(sSchemaDN, "objectClasses", saTemp, false);
            }
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException ex ) {
            String sClass = ex.getClass().getName();
            String errMsg = ex.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(ex));                    
        }
    }
    
    /**
     * Sends the effective-rights extended request for the given object, trustee and attribute and
     * returns the rights value as an int. The response holds either entry rights or attribute
     * rights; the conditional picks the matching getter, and any other type fails the cast.
     */
    public int getEffectiveRights(
        String sObjectDN, 
        String sTrusteeDN, 
        String sAttribute)
        throws PortalDirectoryException {
            
        int iRet = 0;
        
        try {
            GetEffectiveRightsRequest req = new GetEffectiveRightsRequest(
                sObjectDN,
                sTrusteeDN,
                sAttribute);
            
            // Extended operations are available only on LdapContext, so m_cx must be one.
            LdapContext ldapCx = (LdapContext)m_cx;
            GetEffectiveRightsResponse resp = (GetEffectiveRightsResponse)ldapCx.extendedOperation(req);
            
            Object rights = resp.getRights();
            iRet = (rights instanceof com.novell.service.ndssdk.jndi.ldap.ext.LdapEntryRights)
                ? ((com.novell.service.ndssdk.jndi.ldap.ext.LdapEntryRights) rights).getRights()
                : ((com.novell.service.ndssdk.jndi.ldap.ext.LdapAttributeRights) rights).getRights();
        }
        catch (java.io.IOException ioex) {
            String soClass = ioex.getClass().getName();
            String errMsg = ioex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(ioex));                   
        }
        catch (CommunicationException commex) {
            String soClass = commex.getClass().getName();
            String errMsg = commex.getLocalizedMessage();
            throw new PortalCommunicationException(soClass + "::" + errMsg, mapExceptionErrorCodes(commex));                   
        }
        catch ( ServiceUnavailableException suex ) {
            String sClass = suex.getClass().getName();
            String errMsg = suex.getLocalizedMessage();
            throw new PortalCommunicationException(sClass + "::" + errMsg, mapExceptionErrorCodes(suex));                    
        }
        catch ( NamingException ex ) {
            String sClass = ex.getClass().getName();
            String errMsg = ex.getLocalizedMessage();
            throw new PortalDirectoryException(sClass + "::" + errMsg, mapExceptionErrorCodes(ex));                    
        }

        return iRet;    
    }

    
    //
    // Public methods
    //
    
    public void addBinaryAttributes(Vector vAttrs) {
        // Public bulk form of addBinaryAttr; a null Vector is ignored and each element must be a
        // String name.
        if (vAttrs != null) {
            for (int i = 0; i < vAttrs.size(); ++i) {
                addBinaryAttr((String)vAttrs.elementAt(i));
            }
        }
    }
    
    //
    // Private methods
    //
    
    private void addBinaryAttr(String sAttribute) {
        // Registers a name once; a name already in the table returns at once. Otherwise it is
        // appended, space-separated, to the live context's binary property, e.g. current value "
        // photo" and name "guid" give " photo guid". The name is recorded even with no context, so
        // setBinaryAttributes applies it at the next authenticate; if the environment calls throw,
        // the exception is dropped and the name is not recorded, so a later call tries again.
        if (m_htBinaryAttrs.get(sAttribute) == null) {
            try {
                if (m_cx != null) {
                    Hashtable env = m_cx.getEnvironment();
                    String sBinaryAttrs = (String)env.get(ENV_BINARY_ATTRS);
                    
                    if (sBinaryAttrs == null) {
                        sBinaryAttrs = "";
                    }

                    StringBuffer sb = new StringBuffer(sBinaryAttrs);
                    sb.append(" ");
                    sb.append(sAttribute);
                    sBinaryAttrs = sb.toString();
                
                    m_cx.addToEnvironment(ENV_BINARY_ATTRS, sBinaryAttrs);
                }
                
                m_htBinaryAttrs.put(sAttribute, sAttribute);
            }
            catch (NamingException e) {
            }
        }
    }

    /**
     * Rebuilds the property from the whole table, each name preceded by a space, e.g. names a and
     * b give " a b" in table order, and sets it on the context, replacing whatever value it had.
     * Without a context nothing happens, and errors are dropped.
     */
    private void setBinaryAttributes() {
        try {
            if (m_cx != null) {
                StringBuffer sb = new StringBuffer();

                Enumeration en = m_htBinaryAttrs.keys();
                
                while (en.hasMoreElements()) {
                    sb.append(" ");
                    sb.append((String)en.nextElement());
                }
                
                m_cx.addToEnvironment(ENV_BINARY_ATTRS, sb.toString());
            }
        }
        catch (NamingException e) {
        }
    }

    /**
     * Reads the schema entry's own attributes into a table from keyword to a Vector of its values,
     * skipping nulls; values are cast to String.
     */
    private Hashtable buildSchemaAttributesTable(DirContext cxItemSchema) throws NamingException {
        Hashtable ht = new Hashtable();

        Attributes attrs = cxItemSchema.getAttributes("");
        Attribute attr = null;
        String sName = null;
        Vector vValue = null;
        String sTemp = null;
        NamingEnumeration en = attrs.getAll();
        
        while (en.hasMore()) {
            attr = (Attribute)en.next();
            sName = attr.getID();
            vValue = new Vector();
            
            for (int i = 0; i < attr.size(); ++i) {
                sTemp = (String)attr.get(i);
                
                if (sTemp != null) {
                    vValue.add(sTemp);
                }
            }
            
            ht.put(sName, vValue);
        }
        
        return ht;
    }

    /**
     * Two tables count as equal when they have the same number of keys and, for each key, both
     * Vectors exist with the same size and, except for DESC, the first contains every element of
     * the second, in any order. Example: MUST [cn, sn] against [sn, cn] is equal, while [cn]
     * against [cn, sn] differs in size. DESC is compared by size only.
     */
    private boolean isEqualSchema(Hashtable ht1, Hashtable ht2) {
        boolean bRet = true;
        
        if (ht1.size() == ht2.size()) {
            String sKey1 = null;
            Vector v1 = null;
            Vector v2 = null;
            Enumeration en1 = ht1.keys();
            
            while (en1.hasMoreElements()) {
                sKey1 = (String)en1.nextElement();
                v1 = (Vector)ht1.get(sKey1);
                v2 = (Vector)ht2.get(sKey1);
                
                if ((v1 != null) && (v2 != null)) {
                    if (v1.size() != v2.size()) {
                        bRet = false;
                        break;
                    }
                    
                    if (!sKey1.equals("DESC") && !v1.containsAll(v2)) {
                        bRet = false;
                        break;
                    }
                }
                else {
                    bRet = false;
                    break;
                }
            }
        }
        else {
            bRet = false;
        }
        
        return bRet;
    }
    
    /**
     * Serializes a keyword table into LDAP object class description syntax, emitting keywords in a
     * fixed order and then any X- extensions. Example: NUMERICOID 1.2.3, NAME person2, SUP top,
     * STRUCTURAL and MUST cn and sn give ( 1.2.3 NAME 'person2' SUP top STRUCTURAL MUST ( cn $ sn
     * ) ).
     */
    private String buildSchemaClassString(Hashtable htValues) {
        StringBuffer sb = new StringBuffer();
        Vector vTemp = null;
        String sTemp = null;
        
        sb.append("( ");
        
        vTemp = (Vector)htValues.get("NUMERICOID");
        
        if (vTemp != null) {
            // Only the first value is written for NUMERICOID, and likewise for DESC.
            sb.append((String)vTemp.elementAt(0));
            sb.append(" ");
        }
        
        vTemp = (Vector)htValues.get("NAME");
        
        if (vTemp != null) {
            if (vTemp.size() == 1) {
                sb.append("NAME '");
                sb.append((String)vTemp.elementAt(0));
                sb.append("' ");
            }
            else {
                // Several names become a parenthesized list of quoted names separated by spaces,
                // whereas SUP, MUST and MAY lists put $ between unquoted names.
                sb.append("NAME (");
                
                for (int i = 0; i < vTemp.size(); ++i) {
                    sb.append(" '");
                    sb.append((String)vTemp.elementAt(i));
                    sb.append("'");
                }
                
                sb.append(" ) ");
            }
        }

        vTemp = (Vector)htValues.get("DESC");
        
        if (vTemp != null) {
            sb.append("DESC '");
            sb.append((String)vTemp.elementAt(0));
            sb.append("' ");
        }
        
        // OBSOLETE, ABSTRACT, STRUCTURAL and AUXILIARY are flags: only the key's presence matters,
        // not its values.
        vTemp = (Vector)htValues.get("OBSOLETE");
        
        if (vTemp != null) {
            sb.append("OBSOLETE ");
        }
        
        vTemp = (Vector)htValues.get("SUP");
        
        if (vTemp != null) {
            if (vTemp.size() == 1) {
                sb.append("SUP ");
                sb.append((String)vTemp.elementAt(0));
                sb.append(" ");
            }
            else {
                sb.append("SUP (");
                
                for (int i = 0; i < vTemp.size(); ++i) {
                    if (i == 0) {
                        sb.append(" ");
                    }
                    else {
                        sb.append(" $ ");
                    }
                    
                    sb.append((String)vTemp.elementAt(i));
                }
                
                sb.append(" ) ");
            }
        }

        vTemp = (Vector)htValues.get("ABSTRACT");
        
        if (vTemp != null) {
            sb.append("ABSTRACT ");
        }
        
        vTemp = (Vector)htValues.get("STRUCTURAL");
        
        if (vTemp != null) {
            sb.append("STRUCTURAL ");
        }

        vTemp = (Vector)htValues.get("AUXILIARY");
        
        if (vTemp != null) {
            sb.append("AUXILIARY ");
        }
        
        vTemp = (Vector)htValues.get("MUST");
        
        if (vTemp != null) {
            if (vTemp.size() == 1) {
                sb.append("MUST ");
                sb.append((String)vTemp.elementAt(0));
                sb.append(" ");
            }
            else {
                sb.append("MUST (");
                
                for (int i = 0; i < vTemp.size(); ++i) {
                    if (i == 0) {
                        sb.append(" ");
                    }
                    else {
                        sb.append(" $ ");
                    }
                    
                    sb.append((String)vTemp.elementAt(i));
                }
                
                sb.append(" ) ");
            }
        }
        
        vTemp = (Vector)htValues.get("MAY");

        if (vTemp != null) {
            if (vTemp.size() == 1) {
                sb.append("MAY ");
                sb.append((String)vTemp.elementAt(0));
                sb.append(" ");
            }
            else {
                sb.append("MAY (");
                
                for (int i = 0; i < vTemp.size(); ++i) {
                    if (i == 0) {
                        sb.append(" ");
                    }
                    else {
                        sb.append(" $ ");
                    }
                    
                    sb.append((String)vTemp.elementAt(i));
                }
                
                sb.append(" ) ");
            }
        }
        
        // Extension keywords appear in Hashtable enumeration order, not sorted; one value is
        // quoted alone and several become a parenthesized list of quoted strings.
        Enumeration en = htValues.keys();
        
        while (en.hasMoreElements()) {
            sTemp = (String)en.nextElement();
            
            if (sTemp.startsWith("X-")) {
                vTemp = (Vector)htValues.get(sTemp);
                
                if (vTemp != null) {
                    if (vTemp.size() == 1) {
                        sb.append(sTemp);
                        sb.append(" '");
                        sb.append((String)vTemp.elementAt(0));
                        sb.append("' ");
                    }
                    else {
                        sb.append(sTemp);
                        sb.append(" (");
                        
                        for (int i = 0; i < vTemp.size(); ++i) {
                            sb.append(" '");
                            sb.append((String)vTemp.elementAt(i));
                            sb.append("'");
                        }
                        
                        sb.append(" ) ");
                    }
                }
            }
        }
        
        sb.append(")");
        
        return sb.toString();
    }
    
    /**
     * Builds the merged definition without altering the current table. Single-valued keywords keep
     * the current value and take the new one only when absent; NAME, SUP, MUST and MAY receive
     * each new value the current list lacks, matched exactly.
     */
    private Hashtable mergeSchemaClass(Hashtable htCurrentValues, Hashtable htNewValues) {
        Hashtable htValues = new Hashtable();
        Vector vTemp = null;
        Vector vTempNew = null;
        String sTemp = null;
        String sAttr = null;
        Enumeration en = htCurrentValues.keys();
        
        while (en.hasMoreElements()) {
            sAttr = (String)en.nextElement();
            
            vTemp = (Vector)htCurrentValues.get(sAttr);
            // Each current Vector is cloned so appending to the copies leaves htCurrentValues
            // intact for the equality check that follows in setSchemaClassDefinition.
            htValues.put(sAttr, vTemp.clone());
        }
        
        String[] saSvAttrs = {"NUMERICOID","DESC","OBSOLETE","ABSTRACT","STRUCTURAL","AUXILIARY"};
        
        for (int iAttr = 0; iAttr < saSvAttrs.length; ++iAttr) {
            sAttr = saSvAttrs[iAttr];
            vTemp = (Vector)htValues.get(sAttr);
            
            if (vTemp == null) {
                vTemp = (Vector)htNewValues.get(sAttr);
            
                if (vTemp != null) {
                    htValues.put(sAttr, vTemp);
                }
            }
        }
        
        // Example: current MUST [cn] and new MUST [cn, sn] give [cn, sn], and current SUP [top]
        // with new SUP [person] gives [top, person]. Vectors taken from htNewValues for missing
        // keywords are inserted as they are, not copied.
        String[] saMvAttrs = {"NAME","SUP","MUST","MAY"};
        
        for (int iAttr = 0; iAttr < saMvAttrs.length; ++iAttr) {
            sAttr = saMvAttrs[iAttr];
            vTemp = (Vector)htValues.get(sAttr);
            
            if (vTemp == null) {
                vTemp = (Vector)htNewValues.get(sAttr);
            
                if (vTemp != null) {
                    htValues.put(sAttr, vTemp);
                }
            }
            else {
                vTempNew = (Vector)htNewValues.get(sAttr);
                
                if (vTempNew != null) {
                    for (int i = 0; i < vTempNew.size(); ++i) {
                        sTemp = (String)vTempNew.elementAt(i);
                        if (containsString(vTemp, sTemp) == null) {
                            vTemp.add(sTemp);
                        }
                    }
                }            
            }
        }
        
        // Extension keywords are walked from the copy's keys, so new values are merged only into
        // X- keywords the current definition already has.
        Enumeration en1 = htValues.keys();
        
        while (en1.hasMoreElements()) {
            sAttr = (String)en1.nextElement();
            
            if (sAttr.startsWith("X-")) {
                vTemp = (Vector)htValues.get(sAttr);

                if (vTemp == null) {
                    vTemp = (Vector)htNewValues.get(sAttr);
            
                    if (vTemp != null) {
                        htValues.put(sAttr, vTemp);
                    }
                }
                else {
                    vTempNew = (Vector)htNewValues.get(sAttr);
                
                    if (vTempNew != null) {
                        for (int i = 0; i < vTempNew.size(); ++i) {
                            sTemp = (String)vTempNew.elementAt(i);
                            if (containsString(vTemp, sTemp) == null) {
                                vTemp.add(sTemp);
                            }
                        }
                    }            
                }
            }
        }
        
        return htValues;
    }
    
    /**
     * Reads subschemaSubentry from the root entry, named by the empty DN, on the first call and
     * caches it until unauthenticate.
     */
    private String getSchemaDN() throws PortalDirectoryException {
        if (m_sSchemaDN == null) {
            m_sSchemaDN = readStringAttribute("", "subschemaSubentry");
        }
        
        return m_sSchemaDN;
    }

    /**
     * Wraps each returned attribute in a PortalObjectAttribute keyed by name, inferring its type
     * from the values: the first value's class picks string or binary and the count picks single
     * or multi. Example: two String values give type 2, one byte[] gives type 3, and an attribute
     * with no values stays type 1. A null Attributes gives an empty table.
     */
    private Hashtable extractAttributeInfo(Attributes attrs) throws NamingException {
        Hashtable htRetAttributes = new Hashtable();
        
        if (attrs != null) {
            NamingEnumeration ne = attrs.getAll();
            Attribute attr = null;
            String sName = null;
            Vector vData = null;
            PortalObjectAttribute poa = null;

            while (ne.hasMoreElements()) {
                attr = (Attribute)ne.nextElement();
                sName = attr.getID();
                NamingEnumeration en = attr.getAll();
                vData = new Vector();
                
                while (en.hasMoreElements()) {
                    vData.add(en.nextElement());
                }
                
                // 1 = string, 2 = multi-valued string, 3 = binary, 4 = multi-valued binary
                int iType = 1;
                boolean bString;
                
                // Only the first value is inspected, so an attribute mixing String and byte[] is
                // typed by whichever came first.
                if (vData.size() > 0) {
                    if (vData.elementAt(0) instanceof String) {
                        bString = true;
                    }
                    else {
                        bString = false;
                    }
                    
                    if (vData.size() > 1) {
                        if (bString) {
                            iType = 2;
                        }
                        else {
                            iType = 4;
                        }
                    }
                    else {
                        if (bString) {
                            iType = 1;
                        }
                        else {
                            iType = 3;
                        }
                    }
                }
                
                poa = new PortalObjectAttribute(sName, iType, vData);
                htRetAttributes.put(poa.getName(), poa);
            }
        }
        
        return htRetAttributes;
    }

    /**
     * Turns an exception into the numeric code carried by the portal exceptions, 0 when no branch
     * matches, as for the NoSuchElementException, IllegalStateException and IOException some
     * callers pass. Tests run in order with instanceof, so SizeLimitExceededException and
     * TimeLimitExceededException must stay ahead of their superclass LimitExceededException or
     * they would receive its code 11.
     */
    private int mapExceptionErrorCodes(Exception ex) 
    {
    	int iRet = 0;
    	if(ex instanceof AttributeInUseException) {
    		iRet = 20; //AttributeInUse
    	}
    	else if(ex instanceof AuthenticationNotSupportedException) {
            iRet = 7; //NoSuchAuth    		
    	}
    	else if(ex instanceof NameAlreadyBoundException) {
            iRet = 68; //AlreadyExists    		
    	}
        else if(ex instanceof AuthenticationException) {
            iRet = 8; //AuthFailed        
        }
        else if(ex instanceof InvalidSearchFilterException) {
            iRet = 18; //InvalidFilter
        }
        else if(ex instanceof NoPermissionException) {
            iRet = 50; //NoSuchRight
        }
        else if(ex instanceof InvalidAttributeValueException) {
            iRet = 19; //InvalidValue
        }
        else if(ex instanceof NoSuchAttributeException) {
            iRet = 16; //NoSuchAttribute
        }
        else if(ex instanceof NameNotFoundException) {
            iRet = 32; //NoSuchObject
        }
        else if(ex instanceof SchemaViolationException) {
            iRet = 65; //SchemaViolation
        }
        else if(ex instanceof ContextNotEmptyException) {
            iRet = 66; //NotAllowedOnNonLeaf
        }  
        else if(ex instanceof CommunicationException) {
            iRet = 2;  //ServerDown
        }
        else if(ex instanceof SizeLimitExceededException) {
            iRet = 4;  //SizeLimitExceeded
        }
        else if(ex instanceof TimeLimitExceededException) {
            iRet = 3;  //TimeLimitExceeded
        }
        else if(ex instanceof OperationNotSupportedException) {
            iRet = 12;  //NoSuchOperation
        }
        else if(ex instanceof ServiceUnavailableException) {
            iRet = 51;  //Server Busy
        }
        else if(ex instanceof InvalidAttributeIdentifierException) {
            iRet = 17;  //InvalidAttr ident
        }
        else if(ex instanceof LimitExceededException) {
            iRet = 11;  //AdminLimitExceeded
        }
        else if(ex instanceof InvalidNameException) {
            iRet = 34;  //InvalidDn
        }    		    		    		   		    		           
    	return iRet;
    }
    
    /**
     * Returns the element equal to sString, compared case-sensitively, or null when there is none;
     * callers use a non-null result as the found flag. Each element is cast to String.
     */
    private static String containsString(Vector vStrings, String sString) {
        String sRet = null;
        String sTemp = null;
        Enumeration e = vStrings.elements();

        if (e != null) {
            while (e.hasMoreElements()) {
                sTemp = (String)e.nextElement();

                if (sTemp.equals(sString)) {
                    sRet = sTemp;
                    break;
                }
            }
        }

        return sRet;
    }
    
    /**
     * The connection fields are transient and come back null, so the disconnected flag is set
     * here. A class-not-found error is only logged.
     */
    private void readObject(ObjectInputStream s)
        throws IOException {
            try {
                // defaultReadObject restores the non-transient fields, including the binary-name
                // table, so a later authenticate can reapply those names to the new context.
                s.defaultReadObject();
            }
            catch (ClassNotFoundException e) {
                D.log(e);
            }
                    
            m_bDisconnected = true;
    }
}
