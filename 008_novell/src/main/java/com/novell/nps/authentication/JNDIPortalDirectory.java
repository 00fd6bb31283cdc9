/*
 * Wraps a JNDI LDAP context behind the PortalDirectory operations. authenticate opens the context,
 * every other method reads, writes, searches or edits the schema through it, and unauthenticate or
 * disconnect closes it. Each operation makes one or a few JNDI calls and turns any NamingException
 * into a PortalDirectoryException, or into a PortalCommunicationException for connection failures,
 * with a result code from mapExceptionErrorCodes. Attribute names that must come back as byte[]
 * are kept in a table and written into the context's binary-attributes environment property, both
 * when they are registered and again after each authenticate. Values cross the interface as
 * PortalObjectAttribute objects typed 1 to 4 for single or multi String or byte[] data, while
 * object class edits rewrite string values of objectClasses on the subschema entry.
 */
package com.novell.nps.authentication;

import com.novell.nps.debug.Debug;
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
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.naming.AuthenticationException;
import javax.naming.AuthenticationNotSupportedException;
import javax.naming.CommunicationException;
import javax.naming.Context;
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
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;

/**
 JNDIPortalDirectory is the JNDI implementation of the PortalDirectory interface.
 */
public class JNDIPortalDirectory implements PortalDirectory, Serializable
{
	/**
	 * Tag passed as the first argument of every Debug.log call in this class.
	 */
	private static final String DT = "JNDIPortalDirectory";

    // Maximum total size of the values sent in a single modify request
	private static final int MAX_WRITE_SIZE = 64512;

	/**
	 * Set true only by a successful authenticate and false only by unauthenticate. disconnect
	 * leaves it true, so it tells whether credentials were accepted, not whether a connection is
	 * open.
	 */
	private boolean m_bAuthenticated = false;
	/**
	 * True after disconnect or after deserialization; false after authenticate or unauthenticate.
	 */
	private boolean m_bDisconnected = false;
	/**
	 * Principal given to authenticate. isValid also uses it as the DN whose objectClass is read,
	 * and the authenticate and unauthenticate error messages include it.
	 */
	private String m_sUsername = null;
	/**
	 * Context every directory operation uses. It is transient, so it is null after
	 * deserialization, and it is set to null by disconnect and unauthenticate. The methods use it
	 * without a null check, so a successful authenticate must come before any directory call.
	 */
	private transient DirContext m_cx = null;
	/**
	 * Schema root from m_cx.getSchema(""), fetched on the first schema call and reused after that.
	 * unauthenticate clears it; disconnect does not.
	 */
	private transient DirContext m_cxSchema = null;
	/**
	 * Set of attribute names registered as binary, each stored as both key and value. It outlives
	 * disconnect and serialization so authenticate can re-apply the names to a new context, and
	 * only unauthenticate empties it.
	 */
	private Hashtable m_htBinaryAttrs = null;
	/**
	 * DN of the subschema entry, read once by getSchemaDN from the root entry and cleared by
	 * unauthenticate.
	 */
	private String m_sSchemaDN = null;

	// Environment property listing the attributes to be returned as binary
	private static final String ENV_BINARY_ATTRS = "java.naming.ldap.attributes.binary";


    /**
     * Creates a new JNDI directory object.
     */
    public JNDIPortalDirectory()
    {
		// The table must exist from construction on, since addBinaryAttr and setBinaryAttributes
		// use it without a null check and names may be registered before authenticate is ever
		// called.
		m_htBinaryAttrs = new Hashtable();
	}

	/**
	 * Authenticates the credentials against the directory.
	 */
   public void authenticate(String sDirectory, String sUsername, String sPassword, boolean bUseSSL) throws PortalDirectoryException
	{
		// A fresh environment is built on every call, so nothing from an earlier connection
		// carries over except the binary attribute names that are re-applied after connecting.
		Hashtable env = new Hashtable();
		String sClass = null;
		String sMsg = null;
		// Names the JDK's LDAP provider factory explicitly, so the provider does not depend on
		// system or resource properties.
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		StringBuffer sbURL = new StringBuffer("ldap://");
		sbURL.append(sDirectory);
		String providerURL = sbURL.toString();
		env.put(Context.PROVIDER_URL, providerURL);
		env.put(Context.SECURITY_AUTHENTICATION, "simple");
		// A null username or password is left out of the environment rather than stored, since
		// Hashtable rejects null values with a NullPointerException.
		if (sUsername != null)
			env.put(Context.SECURITY_PRINCIPAL, sUsername);
		if (sPassword != null)
			env.put(Context.SECURITY_CREDENTIALS, sPassword);
        // Aliases are never dereferenced, so alias entries are returned as themselves during
        // searches and lookups.
        env.put("java.naming.ldap.derefAliases", "never");
		if (bUseSSL)
			env.put(Context.SECURITY_PROTOCOL, "ssl");


		try
		{
           // Creating the context performs the simple bind. Bad credentials or an unreachable
           // server throw here, before any of the fields below is assigned, so the object keeps
           // its previous state.
           m_cx = new InitialLdapContext(env, null);
		   m_sUsername = sUsername;
		   m_bAuthenticated = true;
		   m_bDisconnected = false;
		   // Must follow the assignment of m_cx. It writes every name collected in m_htBinaryAttrs
		   // into the new context's environment, including names registered before this connection
		   // or while disconnected.
		   setBinaryAttributes();
		}

		catch (CommunicationException commex)
		{
			// CommunicationException is caught before its superclass NamingException so that
			// connection failures surface as PortalCommunicationException. Both paths log the
			// formatted message at level 1 and attach the code from mapExceptionErrorCodes.
			ResourceBundle res  = AuthenticationManager.getResourceBundle();
			sClass = commex.getClass().getName();
			MessageFormat mf = new MessageFormat(res.getString("authenticate_0_1_2_"));
			sMsg = mf.format(new Object[] { sUsername, sClass, commex.getLocalizedMessage() });
			Debug.log(DT, 1, sMsg);
			throw new PortalCommunicationException(sMsg, mapExceptionErrorCodes(commex));
		}
		catch (NamingException e)
		{
			ResourceBundle res  = AuthenticationManager.getResourceBundle();
			sClass = e.getClass().getName();
			MessageFormat mf = new MessageFormat(res.getString("authenticate_0_1_2_"));
			sMsg = mf.format(new Object[] { sUsername, sClass, e.getLocalizedMessage() });
			Debug.log(DT, 1, sMsg);
			throw new PortalDirectoryException(sMsg, mapExceptionErrorCodes(e));
		}

	}

	/**
	 * Unauthenticates the user information and wipes it from memory.
	 */
   public void unauthenticate() throws PortalDirectoryException
	{
	   // Closing comes first inside the try. If close throws, the username, flags, binary names
	   // and schema caches are all left in place, and the error message still names the user.
	   try
	   {
	   if (m_cx != null)
		   m_cx.close();
		m_sUsername = null;
		m_bAuthenticated = false;
		m_bDisconnected = false;
		// Unlike disconnect, this forgets the binary attribute names, the cached schema context
		// and the schema DN, so the next authenticate starts with none of them.
		m_htBinaryAttrs.clear();
		m_cx = null;
		m_cxSchema = null;
		m_sSchemaDN = null;
       }
	   catch (NamingException e)
	   {
			ResourceBundle res  = AuthenticationManager.getResourceBundle();
		   String  sClass = e.getClass().getName();
			MessageFormat mf = new MessageFormat(res.getString("unauthenticate_0_1_2_"));
			String sMsg = mf.format(new Object[] { m_sUsername, sClass, e.getLocalizedMessage() } );
			Debug.log(DT, 1, sMsg);
			throw new PortalDirectoryException(sMsg, mapExceptionErrorCodes(e));
	   }

	}

	/**
	 * Disconnects this object from the directory and frees resources.
	 *
	 */
   public void disconnect() throws PortalDirectoryException
	{
	   // Only the context is released. The username, authentication flag, binary name table,
	   // cached schema context and schema DN are kept, and the error message reuses the
	   // unauthenticate message key.
	   try
	   {
	   if (m_cx != null)
		   m_cx.close();
		   m_cx = null;
		   // Marks the object as needing a new authenticate before any directory call; the next
		   // successful authenticate clears the mark.
		   m_bDisconnected = true;
		   return;
       }
	   catch (NamingException e)
	   {
			ResourceBundle res  = AuthenticationManager.getResourceBundle();
		   String  sClass = e.getClass().getName();
			MessageFormat mf = new MessageFormat(res.getString("unauthenticate_0_1_2_"));
			String sMsg = mf.format(new Object[] { m_sUsername, sClass, e.getLocalizedMessage() } );
			Debug.log(DT, 1, sMsg);
			throw new PortalDirectoryException(sMsg, mapExceptionErrorCodes(e));
	   }

	}

	/**
	 * Indicates whether or not the credentials have been authenticated successfully.
	 *
	 * @return true if authenticated. Returns false otherwise
	 */
   public boolean isAuthenticated()
	{
	   return m_bAuthenticated;
	}

	/**
	 * Indicates whether or not the directory object has been disconnected.
	 *
	 * @return true if disconnected. Returns false otherwise
	 */
   public boolean isDisconnected()
	{
	   return m_bDisconnected;
	}

	/**
	 * Indicates whether or not the credentials were valid.
	 *
	 * @return true if underlying user exists. Returns false otherwise
	 */
   public boolean isValid() throws PortalDirectoryException
	{
      // Checks that the authenticated name still resolves to an entry by reading its objectClass
      // values. Any PortalDirectoryException, such as a missing entry, yields false instead of
      // propagating.
      boolean bValid = false;
	   if (m_bAuthenticated && (m_sUsername != null))
	   {
		   try
		   {
               // m_sUsername is passed as the entry DN. A principal given in any other form makes
               // the read fail, and the result is then false.
               Vector vOC = readMultiStringAttribute(m_sUsername, "objectClass");
               if ( (vOC != null) && (vOC.size() > 0) )
            	   bValid = true;
		   }
		   catch (PortalDirectoryException ex)
		   {
		   }
	   }
	   return bValid;
	}

	/**
	 * Reads the first value of the named String attribute and returns it.
	 *
	 * @param sObject The object DN for which to read
	 * @param sAttribute  The attribute to associate with the object
	 * @return Returns the string value found
	 */
   public String readStringAttribute(String sObject, String sAttribute) throws PortalDirectoryException
	{
	   // Requests only the named attribute and returns its first value, or null when the entry has
	   // no such attribute.
	   String sValue = null;
	   try
	   {
           Attributes attrs = m_cx.getAttributes(sObject, new String[] { sAttribute } );
		   Attribute attr = attrs.get(sAttribute);
		   if (attr != null)
           {
               try
               {
                   // A String value is returned as it is. When the name is registered as binary,
                   // the provider returns byte[], which is decoded with the platform default
                   // charset.
                   sValue = (String) attr.get();
               }
               catch (ClassCastException ex)
               {
                   byte[] ba = (byte[]) attr.get();
                   sValue = new String(ba);
               }
           }
       }
	   catch (CommunicationException commex)
	   {
			// Connection failures (CommunicationException and ServiceUnavailableException) become
			// PortalCommunicationException, and other naming errors become
			// PortalDirectoryException. Each carries the message "className::localizedMessage" and
			// the code from mapExceptionErrorCodes. The same mapping repeats through the rest of
			// the class.
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   }

	   catch (ServiceUnavailableException suex)
	   {
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   }
	   catch(NamingException e)
	   {
			String sClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

	   }

	   catch(NoSuchElementException f)
	   {
			// Attribute.get throws NoSuchElementException when the attribute came back with no
			// values. That case is reported as a directory error with code 0, because
			// mapExceptionErrorCodes has no case for it.
			String errMsg = f.getLocalizedMessage();
			throw new PortalDirectoryException(errMsg, mapExceptionErrorCodes(f));

	   }

	   return sValue;

	}

	/**
	 * Reads all String attribute values for the given object and attribute and returns them.
	 *
	 * @param sObject The object DN for which to read
	 * @param sAttribute  The attribute to read from the object
	 * @return Returns the string values found
	 */
   public Vector readMultiStringAttribute(String sObject, String sAttribute) throws PortalDirectoryException
	{
       // Returns an empty Vector, never null, when the attribute is absent. isValid and the
       // fallback in compareStringAttribute treat that empty result as no match.
       Vector vValues = new Vector();
	   try
	   {
           Attributes attrs = m_cx.getAttributes(sObject, new String[] { sAttribute } );
		   Attribute attr = attrs.get(sAttribute);
		   if (attr != null)
           {
               NamingEnumeration en = attr.getAll();
               String sTemp = null;
               byte[] baTemp = null;
               while (en.hasMoreElements())
               {
                   // Each value is converted on its own, so a mix of String and byte[] values all
                   // come back as Strings, with the byte[] values decoded using the platform
                   // default charset.
                   Object oValue = en.nextElement();
                   try
                   {
                       sTemp = (String) oValue;
                   }
                   catch (ClassCastException ex)
                   {
                       baTemp = (byte[]) oValue;
                       sTemp = new String(baTemp);
                   }
                   vValues.add(sTemp);
               }
           }
           
	   }
	   catch (CommunicationException commex)
	   {
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   }

	   catch (ServiceUnavailableException suex)
	   {
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   }

	   catch(NamingException e)
	   {
			String sClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

	   }
	   catch(NoSuchElementException f)
	   {
			String sClass = f.getClass().getName();
			String errMsg = f.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(f));

	   }


	   return vValues;

	}

	/**
	 * Reads the first value of the named Byte array attribute and returns it.
	 *
	 * @param sObject The object DN for which to read
	 * @param sAttribute  The attribute to associate with the object
	 * @return Returns the byte array value found
	 */
   public byte[] readByteArrayAttribute(String sObject, String sAttribute) throws PortalDirectoryException
	{
	   byte[] baValue = null;

	   // Must run before getAttributes. Registration adds the name to the context's binary
	   // attribute list so the provider returns raw bytes, and the name stays registered for every
	   // later read through this object.
	   addBinaryAttr(sAttribute);
	   try
	   {
           Attributes attrs = m_cx.getAttributes(sObject, new String[] { sAttribute } );
		   Attribute attr = attrs.get(sAttribute);
		   if (attr != null)
           {
               try
               {
                   baValue = (byte[]) attr.get();
               }
               catch (ClassCastException ex)
               {
                   // Reached if the provider still hands back a String; the String is encoded with
                   // the platform default charset.
                   String sTemp = (String) attr.get();
                   baValue = sTemp.getBytes();
               }
           }
	   }
	   catch (CommunicationException commex)
	   {
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   }

	   catch (ServiceUnavailableException suex)
	   {
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   }

	   catch(NamingException e)
	   {
			String sClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

	   }

	   catch(NoSuchElementException f)
	   {
			String sClass = f.getClass().getName();
			String errMsg = f.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(f));

	   }

	   return baValue;

	}

	/**
	 * Reads all Byte array attribute values for the given object and attribute and returns them.
	 *
	 * @param sObject The object DN for which to read
	 * @param sAttribute  The attribute to read from the object
	 * @return Returns the byte array values found
	 */
	public Vector readMultiByteArrayAttribute(String sObject, String sAttribute) throws PortalDirectoryException
	{
       // Same flow as readMultiStringAttribute with the conversion reversed: every value becomes a
       // byte[], and an absent attribute gives an empty Vector.
       Vector vValues = new Vector();
       addBinaryAttr(sAttribute);
		try
		{
           Attributes attrs = m_cx.getAttributes(sObject, new String[] { sAttribute } );
			Attribute attr = attrs.get(sAttribute);
			if (attr != null)
           {
               NamingEnumeration en = attr.getAll();
               String sTemp = null;
               byte[] baTemp = null;
               while (en.hasMoreElements())
               {
                   Object oValue = en.nextElement();
                   try
                   {
                       // Any String value is turned into bytes with the platform default charset,
                       // so the returned Vector holds only byte[] elements.
                       baTemp = (byte[]) oValue;
                   }
                   catch (ClassCastException ex)
                   {
                       sTemp = (String) oValue;
                       baTemp = sTemp.getBytes();
                   }
                   vValues.add(baTemp);
               }
           }
			
		}
		catch (CommunicationException commex)
		{
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

		}

		catch (ServiceUnavailableException suex)
		{
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

		}

		catch(NamingException e)
		{
			String sClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

		}

	   catch(NoSuchElementException f)
	   {
			String sClass = f.getClass().getName();
			String errMsg = f.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(f));

	   }

	   return vValues;

	}

	/**
	 * Reads the named attributes from the provided object and sets the values accordingly.
	 *
	 * @param sObject The object DN for which to read
	 * @param vAttributes  The vector containing the attributes to associate with the object
	 */
    // requires PortalObjectAttributes vector set to the attributes needed
   public void readAttributes(String sObject, Vector vAttributes) throws PortalDirectoryException
    {
		Vector vValues = null;
		PortalObjectAttribute poa = null;
		
		// The first pass registers byte array and multi byte array names as binary. It must finish
		// before getAttributes, because the binary setting decides how the values in that reply
		// are decoded.
		Enumeration enumeration = vAttributes.elements(); 
		 
		while (enumeration.hasMoreElements())
		{
			 poa =(PortalObjectAttribute) enumeration.nextElement();
             // byte array and multi byte array types
             switch (poa.getType())
             {
                 case 3:
                 case 4:
                 addBinaryAttr(poa.getName());
            	 break;
             }
		}
			
		int i = 0;
		// Builds the request list in Vector order, so a single getAttributes call fetches every
		// named attribute.
		String[] saAttrs = new String[vAttributes.size()];
		for (i = 0; i < saAttrs.length; i++)
		{
			poa = (PortalObjectAttribute)vAttributes.elementAt(i);
			saAttrs[i] = poa.getName();
		}
		Attribute attr = null;
		NamingEnumeration en = null;
		try
		{
           Attributes attrs = m_cx.getAttributes(sObject, saAttrs );
		enumeration = vAttributes.elements(); 
			 
		while (enumeration.hasMoreElements())
		{
			 poa =(PortalObjectAttribute) enumeration.nextElement();

	   		 // An attribute the server did not return leaves its PortalObjectAttribute with
	   		 // whatever data it already held. Only returned attributes get a fresh Vector of their
	   		 // raw values, String or byte[] as the provider decoded them.
	   		 attr = attrs.get(poa.getName());
			if (attr != null)
			{
			   en = attr.getAll();
			   vValues = new Vector();
			   while (en.hasMoreElements())
				   vValues.add(en.nextElement());			// add the data to the Vector							
			   poa.setData(vValues);	// set the data in the object
		    }

		}
		
		}
		catch (CommunicationException commex)
		{
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

		}
		catch (ServiceUnavailableException suex)
		{
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

		}
		catch(NamingException e)
		{
			String sClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

		}
	   catch(NoSuchElementException f)
	   {
			String sClass = f.getClass().getName();
			String errMsg = f.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(f));

	   }

	   return;

    }

	/**
	 * Reads the named attributes from the provided object and sets the values accordingly.
	 *
	 * @param sObject The object DN for which to read
	 * @param htAttributes  The Hashtable of PortalObjectAttribute objects
	 */
	//requires PortalObjectAttributes hashtable set to the attributes needed, keyed by name
    public void readAttributes(String sObject, Hashtable htAttributes) throws PortalDirectoryException
	{
	    Vector vValues = null;
	    PortalObjectAttribute poa = null;
	    // The array is sized from the table, and the loop below fills it from the same
	    // enumeration, so each table entry contributes exactly one requested name.
	    String[] saAttrs = new String[htAttributes.size()];

		Enumeration enumeration = htAttributes.elements(); 
		int i = 0;
		while (enumeration.hasMoreElements())
		{
			 poa =(PortalObjectAttribute) enumeration.nextElement();
			 saAttrs[i++] = poa.getName();
             // byte array and multi byte array types
             switch (poa.getType())
             {
                 case 3:
                 case 4:
                 addBinaryAttr(poa.getName());
            	 break;
             }
		}
		
		try
		{
            Attributes attrs = null;
            attrs = m_cx.getAttributes(sObject, saAttrs );
            Attribute attr = null;
            String sName = null;
            NamingEnumeration enAttr = null;
            // Walks the attributes the server returned rather than the request, and finds each
            // target by the returned ID. Hashtable lookup is case-sensitive, so a table key whose
            // case differs from that ID leaves its entry unfilled.
            NamingEnumeration ne = attrs.getAll();
			while (ne.hasMoreElements())
			{
	            attr = (Attribute) ne.nextElement();
	            sName = attr.getID();
	            poa = (PortalObjectAttribute) htAttributes.get(sName);
	            		
    			if (poa != null)
    			{
    				enAttr = attr.getAll();
    				vValues = new Vector();
    				while (enAttr.hasMoreElements())
    					vValues.add(enAttr.nextElement());
    
    				poa.setData(vValues);
    			}
					
		    }
		}
		catch (CommunicationException commex)
		{
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

		}
		catch (ServiceUnavailableException suex)
		{
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

		}
		catch(NamingException e)
		{
			String sClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

		}
		catch(NoSuchElementException f)
		{
			String sClass = f.getClass().getName();
			String errMsg = f.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(f));

		}

		return;

	}

	/**
	 * Reads the all attribute values of the provided object.
	 *
	 * @param sObject The object DN for which to read
	 * @return Hashtable of PortalObjectAttribute objects
	 */
	// return the complete list of attributes for this object
    // returns Hashtable of entries keyed by name
    // PortalObjectAttribute objects in the Hashtable
    public Hashtable readAttributes(String sObject) throws PortalDirectoryException
	{
        Hashtable htRetAttributes = new Hashtable();
		try
		{
			// Fetches every attribute of the entry. extractAttributeInfo infers each attribute's
			// type from its values and keys the result by attribute ID.
			Attributes attrs = m_cx.getAttributes(sObject);

            htRetAttributes = extractAttributeInfo(attrs);
		}
		catch (CommunicationException commex)
		{
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

		}
		catch (ServiceUnavailableException suex)
		{
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

		}
		catch(NamingException e)
		{
			String sClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

		}
		catch(NoSuchElementException f)
		{
			String sClass = f.getClass().getName();
			String errMsg = f.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(f));

		}

		return htRetAttributes;

	}

	/**
	 * Wipes the existing String attribute values for the object/attribute and writes the new value.
	 *
	 * @param sObject The object DN for which to write
	 * @param sAttribute  The attribute to associate with the object
	 * @param sValue The string value to write to the object
	 */
   public void writeStringAttribute(String sObject, String sAttribute, String sValue) throws PortalDirectoryException
	{
	   ModificationItem[] mods = new ModificationItem[1];
	   // A single REPLACE in one modify request removes all existing values and stores sValue.
	   mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(sAttribute, sValue));
	   try
	   {
		   m_cx.modifyAttributes(sObject, mods);
	   }
	   catch (CommunicationException commex)
	   {
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   }

	   catch (ServiceUnavailableException suex)
	   {
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   }

	   catch(NamingException e)
	   {
			String sClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

	   }
	}

	/**
	 * Wipes the existing String attribute values for the object/attribute and writes the new values.
	 *
	 * @param sObject The object to which the attribute is associated
	 * @param sAttribute  The attribute to associate with the object
	 * @param saValues The string values to write to the object
	 * @param bClear   Whether to wipe the existing values
	 */
   public void writeMultiStringAttribute(String sObject, String sAttribute, String[] saValues, boolean bClear) throws PortalDirectoryException
	{
       // iStartIndex and iWriteSize carry the batching position from one round of the while loop
       // to the next. A null array is treated as zero values.
       int iStartIndex = 0;
       int iWriteSize = 0;
		int iLength = 0;
	   if (saValues != null)
		   iLength = saValues.length;
	   ModificationItem[] mods = new ModificationItem[1];
	   BasicAttribute ba = new BasicAttribute(sAttribute);
       String sTemp = null;
       int iOperation;
       // Only the first request may use REPLACE; later rounds switch to ADD below. A split write
       // therefore first replaces the old values with the first batch and then appends the
       // remaining batches.
       if (bClear)
           iOperation = DirContext.REPLACE_ATTRIBUTE;
       else
           iOperation = DirContext.ADD_ATTRIBUTE;

       boolean bWriteMore = true;
	   while (bWriteMore)
	   {
           bWriteMore = false;
           // The same BasicAttribute is emptied and refilled on each round. Reusing it works
           // because each modifyAttributes call completes before the next clear.
           ba.clear();
           // A batch fills until the next value would push its total past MAX_WRITE_SIZE. With
           // lengths 40000, 30000 and 10000, round one adds 40000, then sees 70000 > 64512, sets
           // iStartIndex to 1 and breaks, sending REPLACE [v0]. Round two adds 30000 and 10000,
           // totalling 40000, and sends ADD [v1, v2].
           for (int i = iStartIndex; i < iLength; i++)
           {
               sTemp = saValues[i];
               if ((iWriteSize + sTemp.length()) > MAX_WRITE_SIZE)
               {
                   // A value larger than the limit on its own, found at the start of a batch, is
                   // sent alone in that batch. Otherwise the current value is left for the next
                   // round and the size count restarts at zero.
                   if (iWriteSize == 0)
                   {
                       iStartIndex = i+1;
                       ba.add(sTemp);
                   }
                   else
                   {
                       iStartIndex = i;
                       iWriteSize = 0;
                   }
                   bWriteMore = true;
                   break;
               }
               iWriteSize += sTemp.length();
               ba.add(sTemp);
           }
           // With no values at all, the loop sends one request with an empty attribute. Under
           // REPLACE that removes every existing value of the attribute.
           mods[0] = new ModificationItem(iOperation, ba);
          if (iOperation == DirContext.REPLACE_ATTRIBUTE)
              iOperation = DirContext.ADD_ATTRIBUTE;

           try
           {
               // Each batch is its own modify request, so a failure in a later round leaves the
               // earlier batches already written.
               m_cx.modifyAttributes(sObject, mods);
           }
           catch (CommunicationException commex)
           {
               String soClass = commex.getClass().getName();
               String errMsg = commex.getLocalizedMessage();
               throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

           }

           catch (ServiceUnavailableException suex)
           {
               String sClass = suex.getClass().getName();
               String errMsg = suex.getLocalizedMessage();
               throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

           }

           catch(NamingException e)
           {
               String sClass = e.getClass().getName();
               String errMsg = e.getLocalizedMessage();
               throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

           }
       }

	}

	/**
	 * Wipes the existing byte array attribute values for the object/attribute and writes the new value.
	 *
	 * @param sObject The object DN for which to write
	 * @param sAttribute  The attribute to associate with the object
	 * @param baValue The value to write into the object
	 */
   public void writeByteArrayAttribute(String sObject, String sAttribute, byte[] baValue) throws PortalDirectoryException
	{
	   // This registration affects reads, not this write: afterwards the provider returns this
	   // attribute as byte[] on every read through the context.
	   addBinaryAttr(sAttribute);
	   ModificationItem[] mods = new ModificationItem[1];
	   // REPLACE with a single byte[] value drops all existing values.
	   mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(sAttribute, baValue));
	   try
	   {
		   m_cx.modifyAttributes(sObject, mods);
	   }
	   catch (CommunicationException commex)
	   {
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   }

	   catch (ServiceUnavailableException suex)
	   {
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   }

	   catch(NamingException e)
	   {
			String sClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

	   }

	}

	/**
	 * Wipes the existing byte array attribute values for the object/attribute and writes the new values.
	 *
	 * @param sObject The object DN for which to write
	 * @param sAttribute  The attribute to associate with the object
	 * @param vbaValues The vector of byte arrays to write into the object
	 * @param bClear   Whether to wipe the existing values
	 */
   public void writeMultiByteArrayAttribute(String sObject, String sAttribute, Vector vbaValues, boolean bClear) throws PortalDirectoryException
	{
	   // Batches the Vector's byte[] values exactly as writeMultiStringAttribute batches Strings,
	   // counting byte lengths against MAX_WRITE_SIZE. Every element must be a byte[], or the cast
	   // fails.
	   addBinaryAttr(sAttribute);
       int iStartIndex = 0;
       int iWriteSize = 0;
		int iLength = 0;
	   if (vbaValues != null)
		   iLength = vbaValues.size();
	   ModificationItem[] mods = new ModificationItem[1];
	   BasicAttribute ba = new BasicAttribute(sAttribute);
       byte[] baTemp = null;
       int iOperation;
       if (bClear)
           iOperation = DirContext.REPLACE_ATTRIBUTE;
       else
           iOperation = DirContext.ADD_ATTRIBUTE;

       boolean bWriteMore = true;
	   while (bWriteMore)
	   {
           bWriteMore = false;
           ba.clear();
           for (int i = iStartIndex; i < iLength; i++)
           {
               baTemp = (byte[]) vbaValues.elementAt(i);
               if ((iWriteSize + baTemp.length) > MAX_WRITE_SIZE)
               {
                   // Example with lengths 70000 then 100: the first value exceeds the limit on an
                   // empty batch, so it is sent alone and iStartIndex moves to 1. The second round
                   // then sends the 100-byte value with ADD.
                   if (iWriteSize == 0)
                   {
                       iStartIndex = i+1;
                       ba.add(baTemp);
                   }
                   else
                   {
                       iStartIndex = i;
                       iWriteSize = 0;
                   }
                   bWriteMore = true;
                   break;
               }
               iWriteSize += baTemp.length;
               ba.add(baTemp);
           }
           // After the first request, the operation becomes ADD, so later batches append to what
           // the first one wrote instead of replacing it.
           mods[0] = new ModificationItem(iOperation, ba);
          if (iOperation == DirContext.REPLACE_ATTRIBUTE)
              iOperation = DirContext.ADD_ATTRIBUTE;

           try
           {
               m_cx.modifyAttributes(sObject, mods);
           }
           catch (CommunicationException commex)
           {
               String soClass = commex.getClass().getName();
               String errMsg = commex.getLocalizedMessage();
               throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

           }

           catch (ServiceUnavailableException suex)
           {
               String sClass = suex.getClass().getName();
               String errMsg = suex.getLocalizedMessage();
               throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

           }

           catch(NamingException e)
           {
               String sClass = e.getClass().getName();
               String errMsg = e.getLocalizedMessage();
               throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

           }
       }
	}

    // PortalObjectAttributes set to the attributes needed
	/**
	 * Writes the provided attributes into the object. Attributes with empty or null values are skipped.
	 *
	 * @param sObject The object DN for which to write
	 * @param vAttributes  The vector of PortalObjectAttribute to map to the object
	 */
   public void writeAttributes(String sObject, Vector vAttributes) throws PortalDirectoryException
   {
	   // Collects one modification per attribute that has data and sends them all in a single
	   // modify request, with no batching against MAX_WRITE_SIZE.
	   BasicAttribute basicAttr = null;
	   String sName = null;
	   int iType;
	   Vector vData = null;
	   PortalObjectAttribute poa;
	   int 			iOperation;
	   Vector vMods = new Vector();

	   for (int i = 0; i < vAttributes.size(); i++)
	   {
		   poa = (PortalObjectAttribute) vAttributes.elementAt(i);
		   sName = poa.getName();
		   iType = poa.getType();
		   vData = poa.getData();
           // Attributes whose data is null or empty are skipped, so this method never clears an
           // attribute. If every entry is empty, a modify with no items is sent.
           if ( (vData != null) && (vData.size() > 0) )
            {
                basicAttr = new BasicAttribute(sName);
                // byte array and multi byte array types
                switch (iType)
                {
                    case 3:
                    addBinaryAttr(sName);
                    break;

                    case 4:
                    addBinaryAttr(sName);
                    break;

                }
                // The objects stored in the data Vector are added as they are, so each must
                // already be a String or byte[] matching the attribute's type.
                for (int j = 0; j < vData.size(); j++)
                    basicAttr.add(vData.elementAt(j));

                // multi string and multi byte array types may add to the existing values
                if ( (iType == 2) || (iType == 4) )
                {
                    // Multi-valued types follow the attribute's clear flag: true replaces all
                    // values, false adds to them. Single-valued types always replace.
                    if (poa.getClearFlag())
                        iOperation = DirContext.REPLACE_ATTRIBUTE;
                    else
                        iOperation = DirContext.ADD_ATTRIBUTE;
                }
                else
                    iOperation = DirContext.REPLACE_ATTRIBUTE;
                vMods.add(new ModificationItem(iOperation, basicAttr));
            }
	   }

	   try
	   {
           // The server applies the whole list as one modify operation, so either every listed
           // attribute changes or none does.
           ModificationItem[] mods = new ModificationItem[vMods.size()];
           vMods.toArray(mods);
           m_cx.modifyAttributes(sObject, mods);
	   }
	   catch (CommunicationException commex)
	   {
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   }

	   catch (ServiceUnavailableException suex)
	   {
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   }

	   catch(NamingException e)
	   {
			String sClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

	   }

   }

	/**
	 * Delete a value for the name String attribute of the given object.
	 *
	 * @param sObject The object DN for which to delete
	 * @param sAttribute  The attribute associated with the object
	 * @param sValue The string value to delete
	 */
   public void deleteStringAttributeValue(String sObject, String sAttribute, String sValue) throws PortalDirectoryException
	{
	   // A REMOVE that carries a value deletes only that value. If the value or the attribute is
	   // missing, the resulting NoSuchAttributeException is reported, unlike in
	   // removeStringAttribute, which ignores it.
	   ModificationItem[] mods = new ModificationItem[1];
	   mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(sAttribute, sValue));
	   try
	   {
		   m_cx.modifyAttributes(sObject, mods);
	   }
	   catch (CommunicationException commex)
	   {
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   }
	   catch (ServiceUnavailableException suex)
	   {
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   }

	   catch(NamingException e)
	   {
			String sClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

	   }

	}

	/**
	 * Delete a value for the named byte array attribute of the given object.
	 *
	 * @param sObject The object DN for which to delete
	 * @param sAttribute  The attribute associated with the object
	 * @param baValue The byte array value to delete
	 */
   public void deleteByteArrayAttributeValue(String sObject, String sAttribute, byte[] baValue) throws PortalDirectoryException
	{
	   // REMOVE of a single byte[] value. As in every byte array method here, the name is
	   // registered as binary first.
	   addBinaryAttr(sAttribute);
	   ModificationItem[] mods = new ModificationItem[1];
	   mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(sAttribute, baValue));
	   try
	   {
		   m_cx.modifyAttributes(sObject, mods);
	   }
	   catch (CommunicationException commex)
	   {
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   }

	   catch (ServiceUnavailableException suex)
	   {
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   }

	   catch(NamingException e)
	   {
			String sClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

	   }

	}

	/**
	 * Replaces a single value of String for the named attribute.
	 *
	 * @param sObject The object DN for which to replace the value
	 * @param sAttribute  The attribute associated with the object
	 * @param sValue The string value to replace as
	 * @param sNewValue The new string to replace the selected attribute with
	 */
   public void replaceStringAttributeValue(String sObject, String sAttribute, String sValue, String sNewValue) throws PortalDirectoryException
	{
	   try
	   {
           // Both values must be non-null, since their lengths are read first. When together they
           // exceed MAX_WRITE_SIZE, the remove and the add go in two requests, so a failed add
           // leaves the old value already removed. Example: 40000 plus 30000 is 70000, which is
           // above 64512, so two requests are sent.
           if ( (sValue.length() + sNewValue.length()) > MAX_WRITE_SIZE )
           {
               ModificationItem[] mods = new ModificationItem[1];
               mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(sAttribute, sValue));
               m_cx.modifyAttributes(sObject, mods);
               mods[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute(sAttribute, sNewValue));
               m_cx.modifyAttributes(sObject, mods);
           }
           else
           {
               // REMOVE is listed before ADD, and the server applies modify items in order within
               // one request, so the swap succeeds even for an attribute that holds a single
               // value.
               ModificationItem[] mods = new ModificationItem[2];
               mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(sAttribute, sValue));
               mods[1] = new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute(sAttribute, sNewValue));
               m_cx.modifyAttributes(sObject, mods);
           }
	   }
	   catch (CommunicationException commex)
	   {
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   }

	   catch (ServiceUnavailableException suex)
	   {
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   }

	   catch(NamingException e)
	   {
			String sClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

	   }
	}

	/**
	 * Replaces a single value of a byte array for the named attribute.
	 *
	 * @param sObject The object DN for which to replace the value
	 * @param sAttribute  The attribute associated with the object
	 * @param baValue The byte array value to replace by
	 * @param baNewValue The new byte array value to replace the fisrt byte array value
	 */
   public void replaceByteArrayAttributeValue(String sObject, String sAttribute, byte[] baValue, byte[] baNewValue) throws PortalDirectoryException
	{
	   // Same two-path logic as replaceStringAttributeValue, using byte array lengths; both arrays
	   // must be non-null.
	   addBinaryAttr(sAttribute);
	   try
	   {
           if ( (baValue.length + baNewValue.length) > MAX_WRITE_SIZE )
           {
               ModificationItem[] mods = new ModificationItem[1];
               mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(sAttribute, baValue));
               m_cx.modifyAttributes(sObject, mods);
               mods[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute(sAttribute, baNewValue));
               m_cx.modifyAttributes(sObject, mods);
           }
           else
           {
               ModificationItem[] mods = new ModificationItem[2];
               mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(sAttribute, baValue));
               mods[1] = new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute(sAttribute, baNewValue));
               m_cx.modifyAttributes(sObject, mods);
           }
	   }
	   catch (CommunicationException commex)
	   {
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   }

	   catch (ServiceUnavailableException suex)
	   {
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   }

	   catch(NamingException e)
	   {
			String sClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

	   }
	}

	/**
	 * Searches the directory from a given starting DN on down.
	 *
	 * @param sBase The starting DN tha tthe scope is relative to
	 * @param sFilter   The filter to apply to the search
	 * @param iScope    The scope from which to start the search
	 * @return Returns a Vector of String DNs found in the search
	 */
   public Vector searchDirectory(String sBase, String sFilter, int iScope) throws PortalDirectoryException
	{
	   // Returns the full DN of every matched entry, with no attributes fetched.
	   Vector vRet = new Vector();
	try
	   {
       SearchControls sc = new SearchControls();
	   // An empty returning-attributes array asks for no attributes, since only entry names are
	   // used.
	   String[] saAttributes = new String[0];
	   sc.setReturningAttributes(saAttributes);
	   // Scopes 0, 1 and 2 map to object, one-level and subtree. Any other value keeps the
	   // SearchControls default, which is one-level.
	   if (iScope == 0)
		   sc.setSearchScope(sc.OBJECT_SCOPE);
	   else if (iScope == 1)
		   sc.setSearchScope(sc.ONELEVEL_SCOPE);
	   else if (iScope == 2)
		   sc.setSearchScope(sc.SUBTREE_SCOPE);

       NamingEnumeration ne = m_cx.search(sBase, sFilter, sc);
       String sDN = null;
       String sFDN = null;
		while (ne.hasMoreElements())
	   {
           SearchResult sr = (SearchResult) ne.nextElement();
		   // Result names come back relative to sBase, so the full DN is rebuilt. "cn=a" under
		   // base "o=x" becomes "cn=a,o=x", and the base entry itself, whose relative name is
		   // empty, becomes "o=x". With an empty base, the relative name is already the full DN.
		   sDN = sr.getName();
		   if (sBase.length() > 0)
		   {
                StringBuffer sb = new StringBuffer();
                if (sDN.length() > 0)
                {
                    sb.append(sDN);
                    sb.append(",");
                }
                sb.append(sBase);
                sFDN = sb.toString();
                vRet.add(sFDN);
                
			}
		   else
			   vRet.add(sDN);

	   }
	}
	catch (CommunicationException commex)
	{
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   }

	   catch (ServiceUnavailableException suex)
	   {
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   }
	   catch(NamingException e)
	   {
			String sClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

	   }

	   catch (IllegalStateException ise)
	   {
			String sClass = ise.getClass().getName();
			String errMsg = ise.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(ise));

		}
	   return vRet;

	}

	// requires PortalObjectAttributes vector set to the attributes needed
	/**
	 * Searches the directory from a given starting DN on down.
	 *
	 * @param sBase The starting DN tha tthe scope is relative to
	 * @param sFilter   The filter to apply to the search
	 * @param iScope    The scope from which to start the search
	 * @param vAttributes   The attributes to return
	 * @param iCountLimit The maximum number of results to return
	 * @param iTimeLimit The maximum number of milliseconds for the search to take before returning. if 0, waits indefinitely
	 * @return Returns a Hashtable keyed by object DN of the Hashtables of PortalObjectAttribute objects found (up to CountLimit number of results)
	 */
	public Hashtable searchDirectory(String sBase, String sFilter, int iScope, Vector vAttributes, int iCountLimit, int iTimeLimit) throws PortalDirectoryException
	{
    	// Returns a table keyed by full DN, whose values are attribute tables built by
    	// extractAttributeInfo.
    	Hashtable htRet = new Hashtable();
    	PortalObjectAttribute poa = null;
	 try
	 {
       SearchControls sc = new SearchControls();
	   String[] saAttrs = null;
	   // A null Vector leaves the returning attributes unset, so every attribute of each entry
	   // comes back. Otherwise, binary-typed names are registered before the search so their
	   // values arrive as byte[].
	   if (vAttributes != null)
	   {
		   saAttrs = new String[vAttributes.size()];
		   int iType = 0;
		   for (int i = 0; i < vAttributes.size(); i++)
		   {
               poa = (PortalObjectAttribute) vAttributes.elementAt(i);
			   saAttrs[i] = poa.getName();
			   iType = poa.getType();
			   // byte array and multi byte array types
			   switch (iType)
			   {
			   case 3:
			   case 4:
			   		addBinaryAttr(poa.getName());
			   		break;
			   }
		   }
		   sc.setReturningAttributes(saAttrs);

	   }
	   // Both limits are passed straight to SearchControls, where 0 means no limit. The time limit
	   // is in milliseconds.
	   sc.setCountLimit(iCountLimit);
	   sc.setTimeLimit(iTimeLimit);
	   if (iScope == 0)
		   sc.setSearchScope(sc.OBJECT_SCOPE);
	   else if (iScope == 1)
		   sc.setSearchScope(sc.ONELEVEL_SCOPE);
	   else if (iScope == 2)
		   sc.setSearchScope(sc.SUBTREE_SCOPE);

       NamingEnumeration ne = m_cx.search(sBase, sFilter, sc);
       String sDN = null;
       String sFDN = null;

       Hashtable htAttrs = null;
       Attributes attrs = null;
       NamingEnumeration enAttrs = null;
       Object oTemp = null;

		while (ne.hasMoreElements())
	   	{
           SearchResult sr = (SearchResult) ne.nextElement();
		   // Same DN rebuilding as in the names-only search; this full DN becomes the key in the
		   // returned table.
		   sDN = sr.getName();
		   if (sBase.length() > 0)
		   {
                StringBuffer sb = new StringBuffer();
                if (sDN.length() > 0)
                {
                    sb.append(sDN);
                    sb.append(",");
                }
                sb.append(sBase);
                sFDN = sb.toString();
			}
		   else
			   sFDN = sDN;
           
           attrs = sr.getAttributes();
           
		   htAttrs = extractAttributeInfo(attrs);
	   	   htRet.put(sFDN, htAttrs);
	   	}

	}
	catch (CommunicationException commex)
	{
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   }

	   catch (ServiceUnavailableException suex)
	   {
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   }
	   catch(NamingException e)
	   {
			String sClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

	   }

	   catch (IllegalStateException ise)
	   {
			String sClass = ise.getClass().getName();
			String errMsg = ise.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(ise));

		}
	   return htRet;

	}
	
	/**
	 * Searches the directory with optional server side sorting and a virtual list view.
	 *
	 * @return Returns a Vector of PortalSearchResult objects
	 */
	public Vector searchDirectory(String sBase, String sFilter, int iScope, int iTimeLimit, Vector vSortAttributes, Vector vReturnAttributes, PortalVirtualSearch pvs) 
		throws PortalDirectoryException
	{
    	// Runs the search on a separate context instance that carries optional sort and virtual
    	// list view request controls. Results come back as PortalSearchResult objects in the order
    	// the server sends them, and the VLV response values are written back into pvs.
    	Vector vRet = new Vector();
    	PortalObjectAttribute poa = null;
		try
		{			
		 	SearchControls sc = new SearchControls();
	   		String[] saAttrs = null;
	   		if (vReturnAttributes != null)
	   		{
		   		saAttrs = new String[vReturnAttributes.size()];
		   		int iType = 0;
		   		for (int i = 0; i < vReturnAttributes.size(); i++)
		   		{
                    poa = (PortalObjectAttribute) vReturnAttributes.elementAt(i);
			   		saAttrs[i] = poa.getName();
			   		iType = poa.getType();
			   		// byte array and multi byte array types
			   		switch (iType)
			   		{
			   			case 3:
			   			case 4:
			   				addBinaryAttr(poa.getName());
			   				break;
			   		}
		   		}
		   		sc.setReturningAttributes(saAttrs);

	   		}
	   			   
	  	 	// Only a time limit is set; this search applies no count limit.
	  	 	sc.setTimeLimit(iTimeLimit);
	   		if (iScope == 0)
		   		sc.setSearchScope(sc.OBJECT_SCOPE);
	   		else if (iScope == 1)
		   		sc.setSearchScope(sc.ONELEVEL_SCOPE);
	   		else if (iScope == 2)
		   		sc.setSearchScope(sc.SUBTREE_SCOPE);

               // Create and set the SortControl
			int ctrlCnt = 0;
            SortControl ctrlSort = null;
            if (vSortAttributes != null)
            {
               	ctrlCnt++;
                // Sort keys are copied from the Vector into a String array, so every element must
                // be a String, or toArray throws ArrayStoreException.
                String[] saSort = new String[vSortAttributes.size()];
                vSortAttributes.toArray(saSort);
               	// Marked critical, so a server that cannot honour the sort fails the whole search
               	// instead of returning unsorted results. The SortControl constructor's IOException
               	// is handled by the IOException catch below.
               	ctrlSort = new SortControl(saSort, Control.CRITICAL);
            } 

               // Create and set the VirtualListViewControl 
            VirtualListViewControl ctrlVlv = null;
            if (pvs != null)
            {
               	ctrlCnt++;
               	// Also marked critical. The offset, list size and before and after counts come
               	// from pvs, and the control is placed after the sort control in the request array.
               	ctrlVlv = new VirtualListViewControl(pvs.getTargetOffset(), // targetOffset
                                                     pvs.getListSize(), // estimatedListSize
                                                     pvs.getBeforeCount(), // beforeCount
                                                     pvs.getAfterCount(), // afterCount
                                                     Control.CRITICAL);
            }
			
			// newInstance(null) gives a context with no request controls that shares m_cx's
			// connection. Setting the controls on it keeps them off m_cx, so later operations
			// through m_cx are not sorted or windowed.
			LdapContext ldapCx = ((LdapContext) m_cx).newInstance(null);
			if (ctrlCnt > 0)
			{
                Control[] ctrls = new Control[ctrlCnt];
                int i = 0;
                if (ctrlSort != null)
                    ctrls[i++] = ctrlSort;
                if (ctrlVlv != null)
                    ctrls[i++] = ctrlVlv;
                ldapCx.setRequestControls(ctrls);
			}
			
	    	NamingEnumeration ne = ldapCx.search(sBase, sFilter, sc);
	  			    	
		    String sDN = null;
		    String sFDN = null;

     		Hashtable htAttrs = null;
     		Attributes attrs = null;
     			     		
     		while (ne.hasMoreElements())
	     	{
           		SearchResult sr = (SearchResult) ne.nextElement();

		   		sDN = sr.getName();
		   
		   		if (sBase.length() > 0)
		   		{
                	StringBuffer sb = new StringBuffer();
                	if (sDN.length() > 0)
                	{
                    	sb.append(sDN);
                    	sb.append(",");
                	}
                	sb.append(sBase);
                	sFDN = sb.toString();
				}
		   		else
			   		sFDN = sDN;
 				
      			attrs = sr.getAttributes();
		   		htAttrs = extractAttributeInfo(attrs);
	   			
	   			vRet.add(new PortalSearchResult(sFDN, htAttrs));
             }
             
            // Response controls are read only after the loop has consumed every result, because
            // the provider takes them from the search's final response.
            Control[] ctrlResp = ldapCx.getResponseControls();
            Control ctrl = null;
            if (ctrlResp != null)
            {
           		for (int cc = 0; cc < ctrlResp.length; cc++)
                {
                    ctrl = ctrlResp[cc];
                                                     
                    if (ctrl instanceof VirtualListViewResponseControl)
                    {
                        VirtualListViewResponseControl ctrlVlvr = 
                        	(VirtualListViewResponseControl)ctrl;
                            // Get the VLV return values
                       	if( pvs != null)
                       	{
	      					// pvs is updated in place with the server's result code, context ID,
	      					// actual target offset and list size.
	      					pvs.setResultCode( ctrlVlvr.getResultCode());	                                                
	      					pvs.setContextID( ctrlVlvr.getContextID());
	      					pvs.setTargetOffset( ctrlVlvr.getTargetOffset());
	      					pvs.setListSize( ctrlVlvr.getListSize());
                        }
                   }
               }
           }
		}
	 	catch (IOException ioex)
		{
			// The IOException that the SortControl constructor declares is reported as a
			// communication failure with code 0, since mapExceptionErrorCodes has no case for it.
			String soClass = ioex.getClass().getName();
			String errMsg = ioex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(ioex));

		}
		catch (CommunicationException commex)
	   	{
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   	}

	   	catch (ServiceUnavailableException suex)
	   	{
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   	}
	   	    catch(NamingException e)
	   	{
			String sClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

	 	}
	   	catch (IllegalStateException ise)
	   	{
			String sClass = ise.getClass().getName();
			String errMsg = ise.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(ise));

		}
	  	return vRet;
	}


	/**
	 * Removes a single value from the named attribute and modifies it to reflect the change.
	 *
	 * @param sObject The object DN for which to remove the value
	 * @param sAttribute  The attributje associated with the object
	 * @param sValue The string value to remove from the named attribute
	 */
   public void removeStringAttribute(String sObject, String sAttribute, String sValue) throws PortalDirectoryException
	{
	   // Same REMOVE as deleteStringAttributeValue, except that NoSuchAttributeException, raised
	   // when the value or attribute is already absent, is ignored, so a repeat call succeeds
	   // silently. That catch must come before NamingException, its superclass.
	   ModificationItem[] mods = new ModificationItem[1];
	   mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(sAttribute, sValue));
	   try
	   {
		   m_cx.modifyAttributes(sObject, mods);
	   }
	   catch (NoSuchAttributeException af)
	   {
		   // this one is okay
	   }
	   catch (CommunicationException commex)
	   {
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   }

	   catch (ServiceUnavailableException suex)
	   {
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   }
	   catch(NamingException e)
	   {
			String sClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

	   }

	}

	// requires PortalObjectAttributes Vector set to the attributes needed
	/**
	 * Creates an object in the directory with the given values.
	 *
	 * @param sObject The object DN to create
	 * @param sClass    The class of object to create
	 * @param vAttrs    The Vector of PortalObjectAttribute objects to use in creating the new object
	 */
	public void createObject(String sObject, String sClass, Vector vAttrs) throws PortalDirectoryException
	{
	   try
	   {
		Attributes attrs = null;
		Attribute attr = null;
		PortalObjectAttribute poa = null;
		String sName = null;
		int iType = 0;
   	   	Vector vAttrData = null;
	   	String sTemp = null;
	   	byte[] baTemp = null;
	   	Enumeration en = null;
	   	Enumeration enumStr = null;
	   	Enumeration enumByte = null;
	   	
		// The attribute set ignores case in names, so two entries that differ only in case
		// collapse into one, with the later put replacing the earlier.
		attrs = new BasicAttributes(true);
		// objectClass starts with sClass. Multi-string entries named objectClass are appended to
		// this same attribute instead of replacing it.
		Attribute ocAttr = new BasicAttribute("objectClass");
			   	
	   	ocAttr.add(sClass);
	   	
	   	attrs.put(ocAttr);
	   	
		// A null Vector creates the entry with objectClass as its only attribute.
		if (vAttrs != null)
			en = vAttrs.elements();
		else
			en = (new Vector()).elements();
  
		while (en.hasMoreElements())	
		{
		    poa = (PortalObjectAttribute)en.nextElement();
	 	  	sName = poa.getName();
       		iType = poa.getType();
       		vAttrData = poa.getData();
       		switch (iType)
       		{
       		// Single-valued types take element 0 only, so their data must hold at least one value,
       		// and any further values are ignored.
       		case 1: // string
       			sTemp = (String)vAttrData.elementAt(0);
       			attr = new BasicAttribute(sName, sTemp);
       			attrs.put(attr);
       			break;
       		case 2: // multi string
       			enumStr = vAttrData.elements();
       			// The name match ignores case, so a type 2 objectClass entry extends ocAttr. An
       			// objectClass entry of any other type would instead replace it through attrs.put.
       			if (sName.equalsIgnoreCase("objectClass"))
       			{
	       			while (enumStr.hasMoreElements())
	       			{
		       			sTemp = (String)enumStr.nextElement();
		       			ocAttr.add(sTemp);       		
         			}
       			}
       			else
       			{
       				attr = new BasicAttribute(sName);
	       			while (enumStr.hasMoreElements())
	       			{
			       			sTemp = (String)enumStr.nextElement();
			       			attr.add(sTemp);
         			}
					attrs.put(attr);
       			}
       			break;
       		case 3: // byte array
       			baTemp = (byte[])vAttrData.elementAt(0);
       			attr = new BasicAttribute(sName, baTemp);
       			attrs.put(attr);
       			break;
       		case 4: // multi byte array
       			enumByte = vAttrData.elements();
		      	attr = new BasicAttribute(sName);
	       		while (enumByte.hasMoreElements())
	       		{
		       		baTemp = (byte[])enumByte.nextElement();
		       		attr.add(baTemp);
         		}
				attrs.put(attr);
				break;
	    	// An unknown type aborts before anything is sent, because createSubcontext runs only
	    	// after every entry has been converted.
	    	default:
		   		ResourceBundle res  = AuthenticationManager.getResourceBundle();
		   		MessageFormat mf = new MessageFormat(res.getString("Invalid_type_0_"));
		   		// Invalid type : {0}
		   		String sMsg = mf.format(new Object[] { new Integer(iType) });
		   		throw new PortalDirectoryException(sMsg);

			}
      	}
      			
		// Create the object.
		m_cx.createSubcontext(sObject, attrs);
	}
	catch (CommunicationException commex)
	{
		String soClass = commex.getClass().getName();
		String errMsg = commex.getLocalizedMessage();
		throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	}
	catch (ServiceUnavailableException suex)
	{
		String soClass = suex.getClass().getName();
		String errMsg = suex.getLocalizedMessage();
		throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	}
	catch(NamingException e)
	{
		String soClass = e.getClass().getName();
		String errMsg = e.getLocalizedMessage();
		throw new PortalDirectoryException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

	}

   }

	/**
	 * Deletes an object from the directory.
	 *
	 * @param sObject The object DN to delete
	 */
   public void deleteObject(String sObject) throws PortalDirectoryException
	{
			   // destroySubcontext deletes the single named entry. An entry that still has
			   // children fails with ContextNotEmptyException, which gets its own code from
			   // mapExceptionErrorCodes.
			   try
		   {
        	   m_cx.destroySubcontext(sObject);
   		   }
		   catch (CommunicationException commex)
		   {
				String soClass = commex.getClass().getName();
				String errMsg = commex.getLocalizedMessage();
				throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

		   }
		   catch (ServiceUnavailableException suex)
		   {
				String sClass = suex.getClass().getName();
				String errMsg = suex.getLocalizedMessage();
				throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

		   }
		   catch(NamingException e)
		   {
				String sClass = e.getClass().getName();
				String errMsg = e.getLocalizedMessage();
				throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

		   }

   }

	/**
	 * Moves an object from one point to another.
	 *
	 * @param sObjectDN The current DN of the object to move
	 * @param sNewObjectDN  The new DN to move the object
	 */
   public void renameObject(String sObjectDN, String sNewObjectDN) throws PortalDirectoryException
	{
	   try
	   {
		   // Both names are resolved by the same context, so the new DN may name a different
		   // parent as well as a new RDN; whether a move between parents is allowed is up to the
		   // server.
		   m_cx.rename(sObjectDN, sNewObjectDN);
	}
	catch (CommunicationException commex)
	{
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   }
	   catch (ServiceUnavailableException suex)
	   {
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   }
	   catch(NamingException e)
	   {
			String sClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

	   }
	}

	/**
	 * Normalizes the given object DN.
	 *
	 * @param sObjectDN The current DN of the object to normalize
	 * @return Returns the normalized DN
	 */
   public String normalizeObjectDN(String sObjectDN) throws PortalDirectoryException
	{
	   String sRet = null;

	   // Null and empty input are returned unchanged, without touching the connection.
	   if ( (sObjectDN == null) || (sObjectDN.length() == 0) ) return sObjectDN;
	   else
	   {
	   try
	   {
	   // Uses the context's LDAP name parser, whose Name keeps the rightmost RDN at index 0, so
	   // the loop walks from the last index down to rebuild left-to-right order. Example:
	   // "cn=a,o=x" parses to index 0 "o=x" and index 1 "cn=a", and comes back as "cn=a,o=x",
	   // joined by plain commas.
	   NameParser parser = m_cx.getNameParser("");
	   Name dnName = parser.parse(sObjectDN);
           StringBuffer sb = new StringBuffer();
           for (int i = dnName.size() - 1; i >= 0; i--)
           {
               if (sb.length() > 0)
                   sb.append(",");
               sb.append(dnName.get(i));
           }
           sRet = sb.toString();
   }
   catch (CommunicationException commex)
   {
				String soClass = commex.getClass().getName();
				String errMsg = commex.getLocalizedMessage();
				throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   }
	   catch (ServiceUnavailableException suex)
	   {
				String sClass = suex.getClass().getName();
				String errMsg = suex.getLocalizedMessage();
				throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   }
	   catch(NamingException e)
	   {
				String sClass = e.getClass().getName();
				String errMsg = e.getLocalizedMessage();
				throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

	   }
	   }
	   return sRet;
	}

	/**
	 * Compares a directory attribute with a string value.
	 *
	 * @param sObjectDN The current DN of the object to compare
	 * @param sAttribute  The current attribute name to compare
	 * @param sValue    The string value to compare
	 * @return Returns true if values match. Returns false if they do not
	 */

   public boolean compareStringAttribute(String sObjectDN, String sAttribute, String sValue) throws PortalDirectoryException
	{
	   boolean bRet = false;

	   try
	   {
           // First tries a server-side match: an object-scope search on the entry itself, with
           // filter "(attr={0})" such as "(member={0})", returning no attributes. Any hit means
           // the entry holds the value under the attribute's matching rule.
           SearchControls sc = new SearchControls();
	   sc.setSearchScope(sc.OBJECT_SCOPE);
	   String[] sa = new String[0];
	   sc.setReturningAttributes(sa);
       StringBuffer sb = new StringBuffer("(");
       // sAttribute is concatenated into the filter unescaped, so it must be a plain attribute
       // name; only the value goes through the {0} argument.
       sb.append(sAttribute);
       sb.append("={0})");
       String sFilter = sb.toString();
       // the value is passed as a filter argument so that it gets escaped
       NamingEnumeration ne = m_cx.search(sObjectDN, sFilter, new Object[] { sValue }, sc);
       if (ne.hasMoreElements())
           bRet = true;

}
   catch (NamingException e)
   {
			// Fallback when the search throws: reads all values, normalizes sValue as a DN and
			// looks for an exact, case-sensitive match, which suits DN-valued attributes. Errors
			// from this read propagate, and a missing attribute gives false.
			Vector vObjList = readMultiStringAttribute(sObjectDN, sAttribute);
           if ( (vObjList == null) || (vObjList.size() == 0) )
	           bRet = false;
           else
	   {
	        sValue = normalizeObjectDN(sValue);
        	if(containsString(vObjList, sValue) == null)
			   bRet = false;
		   else
			   bRet = true;
	   }
	}
	   return bRet;
	}


	/**
	 * Compares a directory attribute with a string value.
	 *
	 * @param sObjectDN The current DN of the object to compare
	 * @param sAttribute  The current attribute name to compare
	 * @param vValues    The vector of string values to compare
	 * @return Returns true if all values match. Returns false if they do not
	 */
   public boolean compareMultiStringAttribute(String sObjectDN, String sAttribute, Vector vValues) throws PortalDirectoryException
	{
	   boolean bRet = false;

	   try
	   {
           // Builds one AND filter with a numbered argument per value, so two values give
           // "(&(member={0})(member={1}))" and the entry matches only if it holds every value. An
           // empty Vector produces the filter "(&)".
           SearchControls sc = new SearchControls();
	   sc.setSearchScope(sc.OBJECT_SCOPE);
	   String[] sa = new String[0];
	   sc.setReturningAttributes(sa);
       StringBuffer sb = new StringBuffer("(&");
       String sValue = null;
       // the values are passed as filter arguments so that they get escaped
       Object[] oaArgs = new Object[vValues.size()];
       for (int i = 0; i < vValues.size(); i++)
       {
           sValue = (String) vValues.elementAt(i);
           oaArgs[i] = sValue;
           sb.append("(");
           sb.append(sAttribute);
           sb.append("={");
           sb.append(i);
           sb.append("})");
       }
       sb.append(")");
       String sFilter = sb.toString();
       NamingEnumeration ne = m_cx.search(sObjectDN, sFilter, oaArgs, sc);
       if (ne.hasMoreElements())
           bRet = true;

}
   catch (NamingException e)
   {
	   // Unlike compareStringAttribute, any search error simply gives false, with no fallback
	   // read.
	   bRet = false;
	}
	   return bRet;
	}

	/**
	 * Sets the User/Group password field to the given value.
	 *
	 * @param sObjectDN The current DN of the object
	 * @param sOldPassword  The current password (null is okay if the connection rights will allow it)
	 * @param sNewPassword   The new password desired
	 */
   public void setObjectPassword(String sObjectDN, String sOldPassword, String sNewPassword) throws PortalDirectoryException
	{
		ModificationItem[] mods = null;

	   // build a ModificationItem list
	   if(sOldPassword != null)
	   {
	   // With the old password, the removal of that exact value and the addition of the new one go
	   // in one modify request, which LDAP applies as a unit, so the new value is added only if
	   // the old one matched.
	   mods = new ModificationItem[2];
	   mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute("userPassword", sOldPassword));
	   mods[1] = new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute("userPassword", sNewPassword));
	   }
	   else
	   {
	   	// Without the old password, only an ADD of the new value is sent; the outcome depends on
	   	// the server and on the bound identity's rights.
	   	mods = new ModificationItem[1];
		mods[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute("userPassword", sNewPassword));
	   }

	   try
	   {
		   m_cx.modifyAttributes(sObjectDN, mods);
	}
	catch (CommunicationException commex)
	{
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   }
	   catch (ServiceUnavailableException suex)
	   {
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   }
	   catch(NamingException e)
	   {
			String sClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

	   }

	}

	/**
	 * Returns the vendor-specific connection object
	 *
	 * @return Returns the vendor-specific connection object
	 */
   public Object getBaseConnection() throws PortalDirectoryException
	{
	   // Returns the context itself, which is null after disconnect or unauthenticate. Changes
	   // made through it, such as to the binary attribute environment, are shared with this
	   // object.
	   return m_cx;

	}

	/**
	 * Returns the schema definition for the given schema class
	 *
	 * @param sClassname  The schema class for which to return values
	 * @return  Returns the Hashtable of schema definition values ("*" returns the list of available definitions.)
	 */
	public Hashtable getSchemaClassDefinition(String sClassname) throws PortalDirectoryException
	{
	   Hashtable ht = null;

	   try
	   {
		   // The schema root is fetched once and cached in m_cxSchema for all the schema methods.
		   if (m_cxSchema == null)
			   m_cxSchema = m_cx.getSchema("");
		   DirContext cxClass = null;
		   // sClassname must be non-null. "*" lists every class definition name and returns them
		   // under the single key "SUP" instead of returning a definition table.
		   if (sClassname.equals("*"))
		   {
            ht = new Hashtable();
            Vector vValue = null;
            NamingEnumeration bds = m_cxSchema.list("ClassDefinition");
			vValue = new Vector();
			while (bds.hasMore())
				vValue.add(((NameClassPair) bds.next()).getName());
			ht.put("SUP", vValue);
			return ht;
		   }
		   else
		   cxClass = (DirContext) m_cxSchema.lookup( new StringBuffer().append("ClassDefinition/").append(sClassname).toString());

           // Otherwise the table maps each schema attribute ID of the class definition to its
           // String values.
           ht = buildSchemaAttributesTable(cxClass);
           return ht;
	}
	catch (CommunicationException commex)
	{
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   }
	   catch (ServiceUnavailableException suex)
	   {
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   }
	catch (NamingException ex)
	{
			String sClass = ex.getClass().getName();
			String errMsg = ex.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(ex));

	}

	}

	/**
	 * Returns the schema definition for the given attribute schema
	 *
	 * @param sAttrname The attribute for which to return values
	 * @return  Returns the Hashtable of schema definition values
	 */
	public Hashtable getSchemaAttributeDefinition(String sAttrname) throws PortalDirectoryException
	{
	   Hashtable ht = null;

	   try
	   {
		   if (m_cxSchema == null)
			   m_cxSchema = m_cx.getSchema("");
		   // Looks up AttributeDefinition/name in the cached schema tree and maps each of its IDs
		   // to its String values. An unknown name throws NameNotFoundException, which is reported
		   // with its mapped code.
		   DirContext cxClass = (DirContext) m_cxSchema.lookup( new StringBuffer().append("AttributeDefinition/").append(sAttrname).toString());

           ht = buildSchemaAttributesTable(cxClass);
           return ht;

	}
	catch (CommunicationException commex)
	{
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   }
	   catch (ServiceUnavailableException suex)
	   {
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   }
	catch (NamingException ex)
	{
			String sClass = ex.getClass().getName();
			String errMsg = ex.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(ex));

	}

	}

	/**
	 * Sets the schema definition for the given attribute schema
	 *
	 * @param sAttrname The attribute for which to set values
	 * @param htValues The hashtable of new schema values
	 */
	public void setSchemaAttributeDefinition(String sAttrname, Hashtable htValues) throws PortalDirectoryException
	{
	   String sAttrSchemaName = new StringBuffer().append("AttributeDefinition/").append(sAttrname).toString();

	   try
	   {
		   if (m_cxSchema == null)
			   m_cxSchema = m_cx.getSchema("");

           try
           {
               // The definition is created only when this lookup throws NameNotFoundException. An
               // existing definition is left untouched, and htValues is then ignored.
               DirContext cxAttrDef = (DirContext) m_cxSchema.lookup(sAttrSchemaName);
           }
           catch (NameNotFoundException nnfex)
           {
               Attributes attrs = new BasicAttributes(true);
               Attribute attr = null;
               String sName = null;
               Vector vValue = null;
               BasicAttribute baValue = null;
               Enumeration en = htValues.keys();
               // Each table entry becomes one schema attribute whose values are the Vector's
               // elements; entries with a null Vector are skipped.
               while (en.hasMoreElements())
               {
                   sName = (String) en.nextElement();
                   vValue = (Vector) htValues.get(sName);
                   if (vValue != null)
                   {
                       baValue = new BasicAttribute(sName);
                       for (int i = 0; i < vValue.size(); i++)
                           baValue.add(vValue.elementAt(i));
                       attrs.put(baValue);
                   }
               }
               m_cxSchema.createSubcontext(sAttrSchemaName, attrs);
           }
	   }
	   catch (CommunicationException commex)
	   {
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   }
	   catch (ServiceUnavailableException suex)
	   {
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   }
	catch (NamingException ex)
	{
			String sClass = ex.getClass().getName();
			String errMsg = ex.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(ex));

	}
}

	/**
	 * Sets the schema definition for the given schema class
	 *
	 * @param sClassname  The schema class for which to set values
	 * @param htValues  The Hashtable of new values to merge with the existing schema elements
	 */
	public void setSchemaClassDefinition(String sClassname, Hashtable htValues) throws PortalDirectoryException
	{
	   String sClassSchemaName = new StringBuffer().append("ClassDefinition/").append(sClassname).toString();

	   try
	   {
		   if (m_cxSchema == null)
			   m_cxSchema = m_cx.getSchema("");

           try
           {
               // For an existing class, merges the requested values into the current ones and
               // writes only if the merge changed something.
               DirContext cxClassDef = (DirContext) m_cxSchema.lookup(sClassSchemaName);
               Hashtable htCurrentValues = buildSchemaAttributesTable(cxClassDef);
               Hashtable htDesiredValues = mergeSchemaClass(htCurrentValues, htValues);
               if (!isEqualSchema(htCurrentValues, htDesiredValues))
               {
                   // The old string is rebuilt from the current table and removed as a value of
                   // objectClasses on the subschema entry, so the remove succeeds only when this
                   // rebuilt string matches the stored value under the server's comparison. The
                   // new string is added in the same call.
                   String sCurrentSchema = buildSchemaClassString(htCurrentValues);
                   String sNewSchema = buildSchemaClassString(htDesiredValues);
                   String sSchemaDN = getSchemaDN();
                   replaceStringAttributeValue(sSchemaDN, "objectClasses", sCurrentSchema, sNewSchema);
               }

           }
           catch (NameNotFoundException nnfex)
           {
               // A new class is appended as one more objectClasses value with bClear false,
               // leaving the other class definitions in place.
               String sNewSchema = buildSchemaClassString(htValues);
               String sSchemaDN = getSchemaDN();
               String[] saTemp = new String[1];
               saTemp[0] = sNewSchema;
               writeMultiStringAttribute(sSchemaDN, "objectClasses", saTemp, false);
           }
	   }
	   catch (CommunicationException commex)
	   {
			String soClass = commex.getClass().getName();
			String errMsg = commex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(commex));

	   }
	   catch (ServiceUnavailableException suex)
	   {
			String sClass = suex.getClass().getName();
			String errMsg = suex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(suex));

	   }
	catch (NamingException ex)
	{
			String sClass = ex.getClass().getName();
			String errMsg = ex.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(sClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(ex));

	}

	}

	/**
	 * Returns the effective rights of the trustee object for the given object and for the given attribute
	 *
	 * @param sObjectDN Object to perform rights checking on
	 * @param sTrusteeDN The object for which rights should be determined
	 * @param sAttribute    The attribute for which to determine rights
	 */
	// returns the rights value as an int bitflag
	public int getEffectiveRights(String sObjectDN, String sTrusteeDN, String sAttribute) throws PortalDirectoryException
	{
		int iRet = 0;
		try
		{
		   // Sends one extended operation for the rights of sTrusteeDN on sObjectDN and
		   // sAttribute, and returns the rights as an int bit flag. m_cx is cast to LdapContext,
		   // which the InitialLdapContext created in authenticate satisfies.
		   GetEffectiveRightsRequest req = new GetEffectiveRightsRequest(sObjectDN, sTrusteeDN, sAttribute);
		   LdapContext ldapCx = (LdapContext)m_cx;
		   GetEffectiveRightsResponse resp = (GetEffectiveRightsResponse)ldapCx.extendedOperation(req);
		   iRet = resp.getRights().getRights();
		}
		catch(IOException ioex)
	    {
			// IOException is reported as a communication failure with code 0, since
			// mapExceptionErrorCodes has no case for it.
			String soClass = ioex.getClass().getName();
			String errMsg = ioex.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(ioex));

	    }

		catch(CommunicationException ce)
		{
			String soClass = ce.getClass().getName();
			String errMsg = ce.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(ce));

		}

		catch(ServiceUnavailableException se)
		{
			String soClass = se.getClass().getName();
			String errMsg = se.getLocalizedMessage();
			throw new PortalCommunicationException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(se));

		}
	    catch(NamingException e)
	    {
			String soClass = e.getClass().getName();
			String errMsg = e.getLocalizedMessage();
			throw new PortalDirectoryException(new StringBuffer().append(soClass).append("::").append(errMsg).toString(), mapExceptionErrorCodes(e));

		}

	   return iRet;
    }

    /**
     * Registers each name in the Vector through addBinaryAttr. Elements must be Strings, and a
     * null Vector does nothing. Names registered before authenticate are applied when it connects.
     */
    public void addBinaryAttributes(Vector vAttrs)
    {
        if (vAttrs != null)
        {
            for (int i = 0; i < vAttrs.size(); i++)
            {
                addBinaryAttr((String) vAttrs.elementAt(i));
            }
        }
    }
        
	/**
	 * Adds a name to the binary set only once, since the table lookup skips names already
	 * registered. With a live context, it appends the name to the space-separated list in the
	 * environment property: "x" plus "y" gives "x y", or " y" when no list existed yet. The name
	 * is recorded even without a context, so setBinaryAttributes can apply it later. If
	 * addToEnvironment throws, the name is not recorded, and a later call retries.
	 */
	private void addBinaryAttr(String sAttribute)
    {
        if (m_htBinaryAttrs.get(sAttribute) == null)
        {
            try
            {   
                if (m_cx != null)
                {
                	Hashtable env = null;
            	    env = m_cx.getEnvironment();
            	    String sBinaryAttrs = (String) env.get(ENV_BINARY_ATTRS); 
                    if (sBinaryAttrs == null)
                        sBinaryAttrs = "";
                    StringBuffer sb = new StringBuffer(sBinaryAttrs);
                    sb.append(" ");
                    sb.append(sAttribute);
                    sBinaryAttrs = sb.toString();
                    m_cx.addToEnvironment(ENV_BINARY_ATTRS, sBinaryAttrs);
                }
                m_htBinaryAttrs.put(sAttribute, sAttribute);
            }
            catch (NamingException e)
            {
            }
        }
    }
    
    /**
     * Rewrites the binary attributes property from the whole table, replacing whatever it held:
     * names x and y give " x y", in Hashtable order. A failure is ignored, and the names then stay
     * unapplied to this context.
     */
    private void setBinaryAttributes()
    {
        try
        {
            if (m_cx != null)
            {
        	    m_cx.getEnvironment();
        	    StringBuffer sb = new StringBuffer();
        	    Enumeration en = m_htBinaryAttrs.keys();
        	    while (en.hasMoreElements())
        	    {
        	        sb.append(" ");
        	        sb.append((String) en.nextElement());
        	    }
        	    m_cx.addToEnvironment(ENV_BINARY_ATTRS, sb.toString());
        	}
        }
        catch (NamingException e)
        {
        }

    }

    /**
     * Reads every attribute of one schema entry into a table from attribute ID to a Vector of its
     * String values, skipping nulls; every value must be a String or the cast fails. The keys are
     * the IDs the entry reports, such as the NAME, SUP, MUST and MAY that buildSchemaClassString
     * looks up.
     */
    private Hashtable buildSchemaAttributesTable(DirContext cxItemSchema) throws NamingException
    {
            Hashtable ht = new Hashtable();
           Attributes attrs = cxItemSchema.getAttributes("");
		   Attribute attr = null;

		   String sName = null;
		   Vector vValue = null;
           String sTemp = null;
           NamingEnumeration en = attrs.getAll();
		  	while (en.hasMore())
            {
            attr = (Attribute) en.next();
            sName = attr.getID();
            vValue = new Vector();
           	for (int i = 0; i < attr.size(); i++)
           	{
              	sTemp = (String) attr.get(i);
	   			if (sTemp != null)
               		vValue.add(sTemp);
           	}
          	ht.put(sName, vValue);
        	}
      
		return ht;
	}

    /**
     * Treats two schema tables as equal when they have the same key count, each key's Vectors have
     * the same size, and for every key but DESC the first Vector contains all of the second's
     * values. Order therefore does not matter: SUP [a, b] equals SUP [b, a]. DESC is compared by
     * count only, so a changed description alone never triggers a write.
     */
    private boolean isEqualSchema(Hashtable ht1, Hashtable ht2)
    {
        boolean bRet = true;

        if (ht1.size() != ht2.size())
            bRet = false;
        else
        {
            String sKey1 = null;
            Vector v1 = null;
            Vector v2 = null;
            Enumeration en1 = ht1.keys();
            while (en1.hasMoreElements())
            {
                sKey1 = (String) en1.nextElement();
                v1 = (Vector) ht1.get(sKey1);
                v2 = (Vector) ht2.get(sKey1);
                if ( (v1 == null) || (v2 == null) )
                {
                    bRet = false;
                    break;
                }
                else
                {
                    if (v1.size() != v2.size())
                    {
                        bRet = false;
                        break;
                    }
                }
               if (! sKey1.equals("DESC"))
               {
                    if (v1.containsAll(v2) == false)
                    {
                        bRet = false;
                        break;
                    }
               }
            }
        }
        
        return bRet;
    }

    /**
     * Builds an object class description string in a fixed order: NUMERICOID, NAME, DESC,
     * OBSOLETE, SUP, ABSTRACT, STRUCTURAL, AUXILIARY, MUST, MAY, then X- extensions in Hashtable
     * order. Example: NAME [p], SUP [top], STRUCTURAL present and MUST [cn, sn] give "( NAME 'p'
     * SUP top STRUCTURAL MUST ( cn $ sn ) )".
     */
    private String buildSchemaClassString(Hashtable htValues)
    {
        StringBuffer sb = new StringBuffer();
        Vector vTemp = null;
        String sTemp = null;

        sb.append("( ");
        // NUMERICOID and DESC use element 0 only, so each must have at least one value when
        // present.
        vTemp = (Vector) htValues.get("NUMERICOID");
        if (vTemp != null)
        {
            sb.append((String)vTemp.elementAt(0));
            sb.append(" ");
        }
        vTemp = (Vector) htValues.get("NAME");
        if (vTemp != null)
        {
            // Several names are each quoted and separated by spaces inside parentheses, unlike the
            // $-separated SUP, MUST and MAY lists.
            if (vTemp.size() != 1)
            {
                sb.append("NAME (");
                for (int i = 0; i < vTemp.size(); i++)
                {
                    sb.append(" '");
                    sb.append((String)vTemp.elementAt(i));
                    sb.append("'");
                }
                sb.append(" ) ");
            }
            else
            {
                sb.append("NAME '");
                sb.append((String)vTemp.elementAt(0));
                sb.append("' ");
            }
        }
        vTemp = (Vector) htValues.get("DESC");
        if (vTemp != null)
        {
            sb.append("DESC '");
            sb.append((String)vTemp.elementAt(0));
            sb.append("' ");
        }
        // Flag keywords are written whenever their key is present, whatever its Vector holds.
        vTemp = (Vector) htValues.get("OBSOLETE");
        if (vTemp != null)
        {
            sb.append("OBSOLETE ");
        }
        vTemp = (Vector) htValues.get("SUP");
        if (vTemp != null)
        {
            // A list of any size other than one, including zero, is written in parentheses with "
            // $ " between items; a single item is written bare.
            if (vTemp.size() != 1)
            {
                sb.append("SUP (");
                for (int i = 0; i < vTemp.size(); i++)
                {
                    if (i == 0)
                        sb.append(" ");
                    else
                        sb.append(" $ ");
                    sb.append((String)vTemp.elementAt(i));
               }
                sb.append(" ) ");
            }
            else
            {
                sb.append("SUP ");
                sb.append((String)vTemp.elementAt(0));
                sb.append(" ");
            }
        }
        vTemp = (Vector) htValues.get("ABSTRACT");
        if (vTemp != null)
        {
            sb.append("ABSTRACT ");
        }
        vTemp = (Vector) htValues.get("STRUCTURAL");
        if (vTemp != null)
        {
            sb.append("STRUCTURAL ");
        }
        vTemp = (Vector) htValues.get("AUXILIARY");
        if (vTemp != null)
        {
            sb.append("AUXILIARY ");
        }
        vTemp = (Vector) htValues.get("MUST");
        if (vTemp != null)
        {
            if (vTemp.size() != 1)
            {
                sb.append("MUST (");
                for (int i = 0; i < vTemp.size(); i++)
                {
                    if (i == 0)
                        sb.append(" ");
                    else
                        sb.append(" $ ");
                    sb.append((String)vTemp.elementAt(i));
               }
                sb.append(" ) ");
            }
            else
            {
                sb.append("MUST ");
                sb.append((String)vTemp.elementAt(0));
                sb.append(" ");
            }
        }
        vTemp = (Vector) htValues.get("MAY");
        if (vTemp != null)
        {
            if (vTemp.size() != 1)
            {
                sb.append("MAY (");
                for (int i = 0; i < vTemp.size(); i++)
                {
                    if (i == 0)
                        sb.append(" ");
                    else
                        sb.append(" $ ");
                    sb.append((String)vTemp.elementAt(i));
               }
                sb.append(" ) ");
            }
            else
            {
                sb.append("MAY ");
                sb.append((String)vTemp.elementAt(0));
                sb.append(" ");
            }
        }
        // Only keys starting with "X-" are emitted here; any other unknown key in the table is
        // left out of the string.
        Enumeration en = htValues.keys();
        while (en.hasMoreElements())
        {
            sTemp = (String) en.nextElement();
            if (sTemp.startsWith("X-"))
            {
                vTemp = (Vector) htValues.get(sTemp);
                if (vTemp != null)
                {
                    if (vTemp.size() == 1)
                    {
                        sb.append(sTemp);
                        sb.append(" '");
                        sb.append((String) vTemp.elementAt(0));
                        sb.append("' ");
                    }
                    else
                    {
                        sb.append(sTemp);
                        sb.append(" (");
                        for (int i = 0; i < vTemp.size(); i++)
                        {
                            sb.append(" '");
                            sb.append((String) vTemp.elementAt(i));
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
     * Starts from a copy of the current definition and adds requested values without removing any,
     * so the result is a superset of the current definition.
     */
    private Hashtable mergeSchemaClass(Hashtable htCurrentValues, Hashtable htNewValues)
    {
        Hashtable htValues = new Hashtable();
        Vector vTemp = null;
        Vector vTempNew = null;
        String sTemp = null;
        String sAttr = null;
        Enumeration en = htCurrentValues.keys();
        while (en.hasMoreElements())
        {
            sAttr = (String) en.nextElement();
            vTemp = (Vector) htCurrentValues.get(sAttr);
            // Each current Vector is cloned so that appending new values does not alter
            // htCurrentValues. Without the clone, isEqualSchema would compare the merged Vectors
            // with themselves, and no write would happen.
            htValues.put(sAttr, vTemp.clone());
        }
        // these attributes are taken from the new values only when not already present
        // NUMERICOID, DESC, OBSOLETE, ABSTRACT, STRUCTURAL, AUXILIARY
        String[] saSvAttrs = { "NUMERICOID", "DESC", "OBSOLETE", "ABSTRACT", "STRUCTURAL", "AUXILIARY" };
        // For the single-valued keys the current value wins; a new value is used only when the
        // current definition lacks the key.
        for (int iAttr = 0; iAttr < saSvAttrs.length; iAttr++)
        {
            sAttr = saSvAttrs[iAttr];
            vTemp = (Vector) htValues.get(sAttr);
            if (vTemp == null)
            {
                vTemp = (Vector) htNewValues.get(sAttr);
                if (vTemp != null)
                    htValues.put(sAttr, vTemp);
            }
        }
        // these attributes take multiple values
        // NAME, SUP, MUST, MAY
        String[] saMvAttrs = { "NAME", "SUP", "MUST", "MAY" };
       // For NAME, SUP, MUST and MAY, the new values are appended after the current ones, skipping
       // exact, case-sensitive duplicates. For example, current MAY [a, b] with new MAY [b, c]
       // becomes [a, b, c].
       for (int iAttr = 0; iAttr < saMvAttrs.length; iAttr++)
        {
            sAttr = saMvAttrs[iAttr];
            vTemp = (Vector) htValues.get(sAttr);
            if (vTemp == null)
            {
                // When the current definition lacks the key, the caller's Vector object itself is
                // stored, so it is shared with htNewValues.
                vTemp = (Vector) htNewValues.get(sAttr);
                if (vTemp != null)
                    htValues.put(sAttr, vTemp);
            }
            else
            {
                vTempNew = (Vector) htNewValues.get(sAttr);
                if (vTempNew != null)
                {
                    for (int i = 0; i < vTempNew.size(); i++)
                    {
                        sTemp = (String) vTempNew.elementAt(i);
                        if (containsString(vTemp, sTemp) == null)
                            vTemp.add(sTemp);
                    }
                }
            }
        }
        // now we add any extensions
        en = htNewValues.keys();
        // Extension keys starting with "X-" merge the same way. Other keys in the new values that
        // are not listed above are ignored.
        while (en.hasMoreElements())
        {
            sAttr = (String) en.nextElement();
            if (sAttr.startsWith("X-"))
            {
                vTemp = (Vector) htValues.get(sAttr);
                if (vTemp == null)
                {
                    vTemp = (Vector) htNewValues.get(sAttr);
                    if (vTemp != null)
                        htValues.put(sAttr, vTemp);
                }
                else
                {
                    vTempNew = (Vector) htNewValues.get(sAttr);
                    if (vTempNew != null)
                    {
                        for (int i = 0; i < vTempNew.size(); i++)
                        {
                            sTemp = (String) vTempNew.elementAt(i);
                            if (containsString(vTemp, sTemp) == null)
                                vTemp.add(sTemp);
                        }
                    }
                }
            }
        }

    return htValues;
    }

    /**
     * Reads subschemaSubentry from the root entry (empty DN) on first use and caches it until
     * unauthenticate. If the attribute is absent, null is returned and the read is repeated on the
     * next call.
     */
    private String getSchemaDN() throws PortalDirectoryException
    {
        if (m_sSchemaDN == null)
            m_sSchemaDN = readStringAttribute("", "subschemaSubentry");
        return m_sSchemaDN;
    }
    
    /**
     * Turns each returned attribute into a PortalObjectAttribute keyed by its name and infers the
     * type from the values. The first value's class picks String or byte array, and more than one
     * value picks the multi form. Example: two String values give 2, one byte[] gives 3, and an
     * attribute with no values stays 1. A null set gives an empty table.
     */
    private Hashtable extractAttributeInfo(Attributes attrs) throws NamingException
    {
        Hashtable htRetAttributes = new Hashtable();
        
        if (attrs != null)
		{	          
            NamingEnumeration ne = attrs.getAll();
		   	Attribute attr = null;
		   	String sName = null;
		   	Vector vData = null;
		   	PortalObjectAttribute poa = null;

		   	while (ne.hasMoreElements())
		   	{
           		attr = (Attribute) ne.nextElement();
			   	sName = attr.getID();
			   
		   		NamingEnumeration en = attr.getAll();
		   		vData = new Vector();
		   		while (en.hasMoreElements())
			   		vData.add(en.nextElement());
		   		// 1 string, 2 multi string, 3 byte array, 4 multi byte array
		   		int iType = 1;

				boolean bString = true;

		   		if (vData.size() > 0)
				{
					// Only the first value is inspected, so mixed String and byte[] values are
					// typed by whichever comes first.
					if (vData.elementAt(0) instanceof String)
						bString = true;
					else
						bString = false;
					if (vData.size() > 1)
					{
				   		if (bString)
							iType = 2;
				   		else
							iType = 4;
							
					}
					else
					{
				   		if (bString)
							iType = 1;
				   		else
							iType = 3;
							
					}

   				}
   				
		   		poa = new PortalObjectAttribute(sName, iType, vData);
		   		htRetAttributes.put(poa.getName(), poa);
	       	}
	    	return htRetAttributes;
		}
		else
			return htRetAttributes;
		
	}
	
    // maps the exception to the matching LDAP result code
    private int mapExceptionErrorCodes(Exception ex)
	{
		// Checks run top to bottom and the first instanceof match wins, so subclasses must come
		// before their superclasses. That is why SizeLimitExceededException and
		// TimeLimitExceededException are tested before LimitExceededException. Anything unmatched,
		// including the IOException, NoSuchElementException and IllegalStateException passed in
		// above, yields 0.
		int iRet = 0;
		
		if (ex instanceof AttributeInUseException)
			iRet = 20;
		else if (ex instanceof AuthenticationNotSupportedException)
			iRet = 7;
	      	else if (ex instanceof NameAlreadyBoundException)
			iRet = 68;
		else if (ex instanceof AuthenticationException)
			iRet = 8;
		else if (ex instanceof InvalidSearchFilterException)
			iRet = 18;
		else if (ex instanceof NoPermissionException)
			iRet = 50;
		else if (ex instanceof InvalidAttributeValueException)
			iRet = 19;
		else if (ex instanceof NoSuchAttributeException)
			iRet = 16;
		else if (ex instanceof NameNotFoundException)
			iRet = 32;
		else if (ex instanceof SchemaViolationException)
			iRet = 65;
		else if (ex instanceof ContextNotEmptyException)
			iRet = 66;
		else if (ex instanceof CommunicationException)
			iRet = 2;
		else if (ex instanceof SizeLimitExceededException)
			iRet = 4;
		else if (ex instanceof TimeLimitExceededException)
			iRet = 3;
		else if (ex instanceof OperationNotSupportedException)
			iRet = 12;	
		else if (ex instanceof ServiceUnavailableException)
			iRet = 51;
		else if (ex instanceof InvalidAttributeIdentifierException)
			iRet = 17;
		else if (ex instanceof LimitExceededException)
			iRet = 11;
		else if (ex instanceof InvalidNameException)
			iRet = 34;
			
		return iRet;
	}

	/**
	 * Returns the first element equal to sString under a case-sensitive comparison, or null when
	 * none matches or sString is null; callers test the result against null.
	 */
	private static String containsString(Vector vStrings, String sString)
	{
		String sRet = null;
		String sTemp = null;

	    Enumeration e = vStrings.elements();
	    if (e != null)
	    {
	        while (e.hasMoreElements())
	        {
	            sTemp = (String) e.nextElement();
	            if (sTemp.equals(sString))
	            {
	                sRet = sTemp;
	                break;
	            }
	        }
	    }

	    return sRet;
	}    

    /**
     * After default deserialization, the transient contexts are null, so the object is marked
     * disconnected. The username, authentication flag and binary name table come from the stream,
     * and the next authenticate re-applies the names. A ClassNotFoundException is only logged, and
     * the object is still marked disconnected.
     */
    private void readObject(ObjectInputStream s)
        throws IOException
    {
		try
		{
       		s.defaultReadObject();
		}
		
		catch (ClassNotFoundException e)
	    {
			Debug.log(DT, 1, e);
	    }
	    m_bDisconnected = true;

    }
    


}
