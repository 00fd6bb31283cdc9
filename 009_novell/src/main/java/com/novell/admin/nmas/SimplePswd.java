/*
 * Reads and writes a directory user's simple password and its flag byte as NMAS login
 * configuration data, reached over an LDAP context from the authentication broker. Callers
 * construct it around the target object and a task context, then call readData to publish the
 * viewer's rights as request attributes, or savePassword to apply the request's set or remove
 * action. Both paths fetch the LDAP context, wrap it in the NMASLoginDataMgr held in m_nmasLD, and
 * run checkRights, which fills the rights fields the private helpers consult. getHttpParams copies
 * request values into the password fields, and a successful set nulls them again.
 */
package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.UIContext;
import com.novell.security.nmas.mgmt.NMASLoginDataException;
import com.novell.security.nmas.mgmt.NMASLoginDataMgr;

import java.util.Properties;

import javax.naming.ldap.LdapContext;
import javax.servlet.http.HttpServletRequest;

public final class SimplePswd
{
	private String m_treeName;
	private String m_userDN;
	private NSObject m_nsObj;
	/**
	 * True when the authenticated identity holds supervisor rights on the object; such callers
	 * need no old password.
	 */
	private boolean m_hasAdminRights;
	/**
	 * Starts true and is replaced by checkRights only when supervisor rights are absent, so a
	 * supervisor keeps true.
	 */
	private boolean m_hasWriteRights = true;
	private NDSNamespace m_ndsNamespace;
	private ObjectEntry m_oe;
	/**
	 * Flag byte stored under PasswordFlagsTag; bit 0 is WeakPassword.forcePasswordChangeFlag,
	 * which savePassword sets or clears before writing the byte back.
	 */
	private byte m_passwordFlags = (byte)0;
	private TaskContext m_context;
	// this is the NMAS login configuration data manager object
	private NMASLoginDataMgr m_nmasLD;
	private LdapContext m_ldapCxt;
	private String m_newPswd;
	private String m_confirmPswd;
	private boolean m_forceChange;
	private String m_oldPswd;
	/**
	 * Set when the request's action is remove; savePassword then deletes the stored values instead
	 * of setting a password.
	 */
	private boolean m_removePswd;

	private NMASLoginDataMgr getNmasLD()
	{
		return m_nmasLD;
	}	
	private void setNmasLD(final NMASLoginDataMgr nld)
	{
		m_nmasLD = nld;
	}
	private LdapContext getLdapCxt()
	{
		return m_ldapCxt;
	}
	private void setLdapCxt(final LdapContext ctx)
	{
		m_ldapCxt = ctx;
	}
	/**
	 * @return Returns the newPswd.
	 */
	private String getNewPswd() {
		return m_newPswd;
	}
	/**
	 * @param newPswd The newPswd to set.
	 */
	private void setNewPswd(String newPswd) {
		m_newPswd = newPswd;
	}
	/**
	 * @return Returns the confirmPswd.
	 */
	private String getConfirmPswd() {
		return m_confirmPswd;
	}
	/**
	 * @param confirmPswd The confirmPswd to set.
	 */
	private void setConfirmPswd(String confirmPswd) {
		m_confirmPswd = confirmPswd;
	}
	/**
	 * @return Returns the m_oldPswd.
	 */
	private String getOldPswd() {
		return m_oldPswd;
	}
	/**
	 * @param m_oldPswd The m_oldPswd to set.
	 */
	private void setOldPswd(String m_oldPswd) {
		this.m_oldPswd = m_oldPswd;
	}


	/**
	 * Takes the tree name from the object entry's root and the user DN as that root namespace's
	 * unrooted name for the entry; a null nsObject throws NullPointerException here.
	 */
	public SimplePswd(final NSObject nsObject, TaskContext ctx)
	{
		m_nsObj = nsObject;
		m_oe = m_nsObj.getObjectEntry();
		m_treeName = m_oe.getRoot().getName();
		m_ndsNamespace = (NDSNamespace)m_oe.getRoot().getNamespace();
		m_userDN = m_ndsNamespace.getUnrootedName(m_oe);
		m_context = ctx;
		setConfirmPswd(null);
		m_forceChange = false;
		m_hasAdminRights = false;
		setLdapCxt(null);
		setNewPswd(null);
		setNmasLD(null);
		setOldPswd(null);
		m_removePswd = false;
	}

	public void readData() throws AuthBrokerException
	{
		checkRights();
		if(getLdapContext()) // gets m_ldapCxt
		{
			// The manager is built from the context that getLdapContext just stored, so it must be
			// created after that call.
			setNmasLD(new NMASLoginDataMgr(getLdapCxt()));
			try {
				// Only the first byte of the stored value is kept as the flags.
				m_passwordFlags = getNmasLD().getLoginConfig(m_treeName, m_userDN, WeakPassword.MethodID, WeakPassword.PasswordFlagsTag)[0];
			} catch (NMASLoginDataException e) {
				D.log(e);
				int errCode = e.getNmasRetCode(); 
				if (-1665 == errCode)
				{
					// provide a more meaningful default than -1 in the UI
					m_passwordFlags = new Integer(0).byteValue();
				}
				else
				{
					// provide a more meaningful default than -1 in the UI
					m_passwordFlags = new Integer(0).byteValue();
				}
			}
			try {
				// The returned secret is not kept; a read failure is only logged, and the rights
				// attributes below are still set.
				getNmasLD().getLoginConfig(m_treeName, m_userDN, WeakPassword.MethodID, WeakPassword.SecretTag);
			}catch (NMASLoginDataException e) {
				D.log(e);
				// this lets the user have the opportunity to enter a simple password
			}
			// expose the rights to the page
			m_context.getRequest().setAttribute("HasWriteRights", Boolean.toString(m_hasWriteRights));
			m_context.getRequest().setAttribute("HasAdminRights", Boolean.toString(m_hasAdminRights));
		}
	}

	private void checkRights()
	{
		// An SPIException at any step is only logged, leaving m_hasAdminRights false and
		// m_hasWriteRights at its earlier value.
		try {
			ObjectEntry nmasEntry = m_oe;
			// Rights are those of the currently authenticated identity on this same object.
			ObjectEntry currentUserObject = m_ndsNamespace.getAuthenticatedIdentity(nmasEntry);
			NDSObjectRights rights = (NDSObjectRights)m_ndsNamespace.getObjectEffectiveRights(nmasEntry, currentUserObject);
			m_hasAdminRights = rights.hasSupervisorRights();  
			if (!m_hasAdminRights)
			{
				m_hasWriteRights = rights.hasWriteRights();
			}
			m_ndsNamespace.getPropertyEffectiveRights(nmasEntry, currentUserObject, getHandledAttributeNames()); 
		} catch (SPIException e) {
			D.log(e);
		}
	}

	public boolean saveData()
	{
		return true;
	}

	public void savePassword() throws AuthBrokerException, PluginException
	{
		if(getLdapContext())
		{
			setNmasLD(new NMASLoginDataMgr(getLdapCxt()));
			// Rights must be known before getHttpParams and oldPasswordCheck run, since both read
			// m_hasAdminRights.
			checkRights();

			//first check if Universal Password is enabled on this user. 
			//Do not proceed on Simple password if it is enabled.
			if (m_context.getDirUtils().getUniversalPwdState(m_oe.getParent().getFullName()) )
			{
				// The Universal Password state is checked on the parent container's full name;
				// when it is on, nothing is saved.
				throw new AuthBrokerException(
					eMFrameUtils.getLocalizedString("NMASResources","NMAS.ErrTitle.PswdSave", m_context),
					eMFrameUtils.getLocalizedString("BaseResources","SimplePassword.ErrorUPEnabled", m_context)
					);
			}
			
			// False covers an unknown or missing action, a missing new or confirm value, or a
			// missing old password for a non-supervisor.
			if(!getHttpParams())
			{
				throw new AuthBrokerException(
						eMFrameUtils.getLocalizedString("NMASResources","NMAS.ErrTitle.PswdSave", m_context),
						eMFrameUtils.getLocalizedString("NMASResources","NMAS.ErrMsg.MissingParam", m_context)
						);
			}
			if(!m_removePswd)
			{
				// Supervisors skip the old-password comparison entirely.
				if(!m_hasAdminRights && !oldPasswordCheck())
				{
					throw new AuthBrokerException(
							eMFrameUtils.getLocalizedString("NMASResources","NMAS.ErrTitle.PswdSave", m_context),
							eMFrameUtils.getLocalizedString("NMASResources","NMAS.ErrMsg.OldSimplePswdInvalid", m_context)
							);					
				}
				// The two values are compared one char at a time; a length difference counts as a
				// mismatch without comparing contents, e.g. "abc" against "abcd".
				char[] charNewPasswordCopy = getNewPswd().toCharArray();
				int newLen = charNewPasswordCopy.length;
				char[] charConfirmPasswordCopy = getConfirmPswd().toCharArray();
				int confirmLen = charConfirmPasswordCopy.length;
				boolean differ = false;
				if (newLen == confirmLen)
				{
					for (int ndx = 0; ndx < newLen; ++ndx)
					{
						if (charNewPasswordCopy[ndx] != charConfirmPasswordCopy[ndx])
						{
							differ = true;
							break;
						}
					}
				}
				else
				{
					differ = true;
				}
				if (differ)
				{
					throw new AuthBrokerException(
							eMFrameUtils.getLocalizedString("NMASResources","NMAS.ErrTitle.PswdSave", m_context),
							eMFrameUtils.getLocalizedString("NMASResources","NMAS.ErrMsg.PswdMismatch", m_context)
							);
				}
				// now actually save the password
				String strNewSimplePassword = new String(charNewPasswordCopy);
				// Only a negative NMAS return code counts as failure; it is inserted into the
				// localized message as its decimal text, e.g. -5 becomes "-5".
				int errorCode = setSimplePasswordForUser(m_treeName, m_userDN, strNewSimplePassword);
				if( 0 > errorCode)
				{
					String errMsgString = eMFrameUtils.getLocalizedString("NMASResources", "NMAS.ErrMsg.SimplePswdWErrCode", m_context);
					String errorCodeString = Integer.toString(errorCode);
					String obj[] = {errorCodeString};
					String message = eMFrameUtils.formatMessage(errMsgString, obj);
					throw new AuthBrokerException(
							eMFrameUtils.getLocalizedString("NMASResources","NMAS.ErrTitle.PswdSave", m_context),
							message
					);
				}
				// set the password flags
				if (m_forceChange)
				{
					// Forcing a change sets bit 0 and keeps the other bits as read.
					m_passwordFlags |= WeakPassword.forcePasswordChangeFlag;
				}
				else
				{
					// The byte value of 0xFFFFFFFE is 0xFE, so the AND clears bit 0 and keeps bits
					// 1 through 7.
					byte mask = new Integer(0xFFFFFFFE).byteValue();
					m_passwordFlags &= mask;
				}
				try
				{
					// Flags are written only after the password write succeeded; a failure here
					// reports the SimpleFlags message while the new password stays stored.
					setPasswordFlagsForUser(m_treeName, m_userDN, m_passwordFlags);
				}
				catch (NMASLoginDataException e)
				{
					D.log(e);
					throw new AuthBrokerException(	
						
							eMFrameUtils.getLocalizedString("NMASResources","NMAS.ErrTitle.PswdSave", m_context),
							eMFrameUtils.getLocalizedString("NMASResources","NMAS.ErrMsg.SimpleFlags", m_context)
							);
				}
				// clear the password copies
				if(0 < newLen)
				{
					// Copying a fresh array over each copy fills it with zeros; this runs only
					// when every step above returned normally.
					System.arraycopy((new char[newLen]), 0, charNewPasswordCopy, 0, newLen);
				}
				if(0 < confirmLen)
				{
					System.arraycopy((new char[confirmLen]), 0, charConfirmPasswordCopy, 0, confirmLen);
				}
				setConfirmPswd(null);
				setNewPswd(null);
				setOldPswd(null);
			}
			// A remove request skips the old-password and confirmation checks and deletes both the
			// secret and the flag value.
			if(m_removePswd)
			{
			    try 
				{
					removeSimplePasswordForUser(m_treeName, m_userDN);
				} catch (NMASLoginDataException e)
				{
					D.log(e);
					int nmasReturnCode = e.getNmasRetCode();
					// These two codes are treated as nothing to remove; any other code becomes a
					// formatted page error message rather than an exception, so savePassword still
					// returns normally.
					if((-1665 == nmasReturnCode) ||
							(-603 == nmasReturnCode)
							)
					{
						// nothing to remove
					}
					else
					{
						StringUtil.setFormattedErrorMsg("NMAS.ErrTitle.PswdSave", "NMAS.ErrMsg.SimpleRemovePswd", new Object[]{new Integer(nmasReturnCode)}, new UIContext("NMASResources", null, m_context)) ;
					}
				}
			}
		}
	}


	/**
	 * Names the single attribute whose property rights checkRights requests.
	 */
	public String[] getHandledAttributeNames()
	{
		String[] attrStrings = new String[1];
		attrStrings[0] = "SAS:Login Configuration";
		return attrStrings; 
	}
	
	// Assumes that LDAP binding has already been done and stored in the m_nmasLD object
	private int setSimplePasswordForUser(String tree, String user, String simplePassword)
	{
		// Returns 0 on success or the NMAS return code from a failed write; the write uses
		// m_treeName, not the tree argument.
		int errorCode = 0;
		// The stored value is ClearTextID, the password and a NUL char, e.g. "ab" gives four
		// chars: prefix, 'a', 'b', NUL; getBytes uses the platform default charset.
		String strKey = WeakPassword.ClearTextID +simplePassword +'\0';
		byte[] key = strKey.getBytes();
		try 
		{
			getNmasLD().putLoginConfig(m_treeName, user, WeakPassword.MethodID, WeakPassword.SecretTag, key);
		}
		catch (NMASLoginDataException e)
		{
			D.log(e);
			errorCode = e.getNmasRetCode();
			D.log("SimplePswd:: error code:  " + Integer.toString(errorCode));
		}
		finally
		{
			// clear out the cleartext password from the buffer
			int passLen = key.length;
			if(0 < passLen) // avoid the no-byte password
			{
				// Runs in finally, so the key bytes are zeroed whether or not the write threw.
				System.arraycopy(new byte[passLen], 0, key, 0, passLen);
			}
		}
		return errorCode;
	}
	
	
	// Assumes the config data object has already been created and initialized
    private void setPasswordFlagsForUser(String tree, String user, byte passwordFlags)
    	throws NMASLoginDataException
    {
    	// The buffer is passwordFlagsLength bytes long with the flags in byte 0.
    	byte[] passwordFlagsData = new byte[WeakPassword.passwordFlagsLength];
    	passwordFlagsData[0] = passwordFlags;
		getNmasLD().putLoginConfig(m_treeName, user, WeakPassword.MethodID, WeakPassword.PasswordFlagsTag, passwordFlagsData);
    }
	
	// Assumes the config data object has already been created and initialized
	private void removeSimplePasswordForUser(String tree, String user)
	throws NMASLoginDataException
    {
		// The secret is deleted first; if that throws, the flag value is left in place.
		getNmasLD().deleteLoginConfig(tree,user,WeakPassword.MethodID,WeakPassword.SecretTag);
    	getNmasLD().deleteLoginConfig(tree,user,WeakPassword.MethodID,WeakPassword.PasswordFlagsTag);
    }

    /**
     * Returns m_passwordFlags, set to 0 when the read throws.
     */
    private byte getPasswordFlagsForUser(String tree, String user)
    {
    	try
    	{
    		getNmasLD().getLoginConfig(m_treeName, user, WeakPassword.MethodID, WeakPassword.PasswordFlagsTag);
    	}
    	catch (NMASLoginDataException e)
    	{
			int errCode = e.getNmasRetCode(); 
			if (-1665 == errCode)
			{
				m_passwordFlags = new Integer(0).byteValue();
			}
			else
			{
				m_passwordFlags = new Integer(0).byteValue();
			}
    	}
    	return m_passwordFlags;
    }

	private boolean oldPasswordCheck()
	{
		boolean result = false;

		// this code makes sure the oldSimplePassword value is correct
		if(m_hasAdminRights)
		{
			result = true;
		}
		else
		{
		    int symSize = 512;
		    byte[] secretValue = null;
		    try
		    {
		    	// A read failure means there is no stored secret to compare against, so any old
		    	// password is accepted.
		    	secretValue = getNmasLD().getLoginConfig(m_treeName, m_userDN, WeakPassword.MethodID, WeakPassword.SecretTag);
		    }
		    catch (NMASLoginDataException e)
		    {
		    	D.log(e);
		    	// The user doesn't have a simple password to authenticate against
		    	result = true;
		    }
		    if(!result)
		    {
		    	
		    	String oldPswdTest = getOldPswd();
		    	// An old password of 512 or more chars is cut to its first 510 before comparing.
		    	if(oldPswdTest.length() >= symSize)
		    	{
		    		oldPswdTest = oldPswdTest.substring(0, symSize - 2);
		    	}
		    	// A stored value of two bytes or fewer holds at most the prefix and terminator, so
		    	// only an empty old password matches it.
		    	if(2 >= secretValue.length)
		    	{
		    		if(0 == oldPswdTest.length())
		    		{
		    			result = true;
		    		}
		    	}
		    	if(!result)
		    	{
		    		String old = new String(secretValue);
		    		// Drops the first and last chars, the ClearTextID prefix and NUL that
		    		// setSimplePasswordForUser wrote, so prefix + "abc" + NUL compares as "abc".
		    		old = old.substring(1, secretValue.length - 1);
		    		if(old.equals(oldPswdTest))
		    		{
		    			result = true;
		    		}
		    	}
		    }
		}
		return result;
	}
	
	private boolean getHttpParams()
	{
		boolean success = true;
		HttpServletRequest req = m_context.getRequest();
		
		// SetSimplePassword picks the action, ignoring letter case: "set" reads the password
		// fields, "remove" marks deletion, and anything else, including absence, fails.
		String paramSetPassword = req.getParameter("SetSimplePassword");
		if("set".equalsIgnoreCase(paramSetPassword))
		{
			m_removePswd = false;
			String newPassword = req.getParameter("SimplePswd");
			setNewPswd(newPassword);
			String confirmPassword = req.getParameter("ConfirmSimplePswd");
			setConfirmPswd(confirmPassword);
			String forcePswdChange = req.getParameter("ForceSimplePswdChange");
			String oldPswd = req.getParameter("OldSimplePswd");
			setOldPswd(oldPswd);
			if(!(StringUtil.hasString(newPassword) && StringUtil.hasString(confirmPassword)))
			{
				// Nothing to set a simple password with, so bad.
				success = false;
			}
			else
			{
				// Supervisors may leave the old password out; when it is required and missing,
				// ForceSimplePswdChange is not read.
				if(!m_hasAdminRights && !StringUtil.hasString(oldPswd))
				{
					// For non-admins, this is a required value
					success = false;
				}
				else if(StringUtil.hasString(forcePswdChange))
				{
					// Only "on", in any letter case, forces a change; otherwise m_forceChange
					// keeps the false set by the constructor.
					if("on".equalsIgnoreCase(forcePswdChange))
					{
						m_forceChange = true;
					}
				}
			}
		}
		else
		{
			if("remove".equalsIgnoreCase(paramSetPassword))
			{
				m_removePswd = true;
			}
			else
			{
				success = false;
			}
		}

		return success;
	}

	/**
	 * Asks the broker for a JNDI LDAP context with SSL and stores it; a broker failure propagates
	 * as AuthBrokerException, and otherwise the result is always true.
	 */
	public boolean getLdapContext() throws AuthBrokerException
	{
		AuthenticationBroker authenticationbroker = m_context.getAuthenticationBroker();
        Properties parameters = new Properties();
        parameters.put("SSL", true);

        setLdapCxt((LdapContext)authenticationbroker.getAPIObject("JndiLdap", parameters));
		return true;
	}

}
