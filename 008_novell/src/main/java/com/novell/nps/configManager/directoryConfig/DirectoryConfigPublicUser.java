/*
 * Collects the DN and password of the portal's public user and, when configuration runs, makes
 * sure that user exists and names it in the PCO. getData works in two modes. When the posted
 * ACTION is PublicUser, it copies the form fields into the shared parameters table. Otherwise it
 * renders the page with the DN now in effect. doConfig later reads the same table keys, so a post
 * or the silent configure must fill them first.
 */
package com.novell.nps.configManager.directoryConfig;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalObjectAttribute;
import com.novell.nps.configManager.PCO;
import com.novell.nps.utils.Log;

import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Wizard page of the public user, the account anonymous visitors of the portal use. The user is
 * created when missing and recorded in the PCO.
 */
public class DirectoryConfigPublicUser implements DirectoryConfigInterface
{
	/**
	 * getData compares this with the posted ACTION parameter to tell a form post from a request to
	 * show the page.
	 */
	static final String ACTION = "PublicUser";
	private static final String PARAMETER_ACTION = "ACTION";
	static final String PARAMETER_PUBLIC_USER_DN = "PARAMETER_PUBLIC_USER_DN";
	static final String PARAMETER_PUBLIC_USER_PASSWORD = "PARAMETER_PUBLIC_USER_PASSWORD";
	private static final String KEY_PROGRESS = "Progress_PublicUser";
	private static final String DT = "DirectoryConfigPublicUser";

	public String[] getActionNames()
	{
		String[] saRet = { ACTION };
		return saRet;
	}

	public String getData(HttpServletRequest request, Hashtable htParameters)
	{
		// The silent configure passes a null request, and its settings are already in the table,
		// so nothing is read and nothing is rendered.
		if (null == request)
			return null;
		if (ACTION.equals(request.getParameter(PARAMETER_ACTION)))
		{
			String sDN = DirectoryConfigWizard.getParameter(request, PARAMETER_PUBLIC_USER_DN);
			String sPassword = DirectoryConfigWizard.getParameter(request, PARAMETER_PUBLIC_USER_PASSWORD);
			// An empty DN is not stored, so a blank field keeps any earlier DN. An empty password
			// is stored, and doConfig then creates the user without userPassword.
			if (null != sDN && 0 < sDN.length())
				htParameters.put(PARAMETER_PUBLIC_USER_DN, sDN);
			if (null != sPassword)
				htParameters.put(PARAMETER_PUBLIC_USER_PASSWORD, sPassword);
			return null;
		}
		return DirectoryConfigWizard.getPageXML(ACTION, "DirectoryConfigPublicUser", null,
			DirectoryConfigWizard.element(PARAMETER_PUBLIC_USER_DN, getPublicUserDN(htParameters)));
	}

	/** Creates the public user when it does not exist and records it in the PCO. */
	public SummaryItem doConfig(Hashtable htParameters)
	{
		String sDN = (String) htParameters.get(PARAMETER_PUBLIC_USER_DN);
		// With no DN in the table, the directory and the PCO are both left as they are.
		if (null == sDN)
			return null;
		PortalConnection portalConn = DirectoryConfigLDAP.getPortalConnection(htParameters);
		try
		{
			// This call only tests whether the object exists. Any exception here is taken as
			// missing and leads to the create branch.
			portalConn.getObjectType(sDN);
		}
		catch (Exception eMissing)
		{
			try
			{
				// The cn is the text between the first '=' and the first ','. For example,
				// cn=Public,o=Org gives Public. A DN with no comma, such as cn=Public, gives
				// everything after '='.
				String sCN = sDN.substring(sDN.indexOf('=') + 1, (0 < sDN.indexOf(',')) ? sDN.indexOf(',') : sDN.length());
				Vector vAttrs = new Vector();
				vAttrs.add(new PortalObjectAttribute("cn", PortalObjectAttribute.ATTR_TYPE_STRING, new Vector(java.util.Collections.singletonList(sCN))));
				// sn takes the same value as cn.
				vAttrs.add(new PortalObjectAttribute("sn", PortalObjectAttribute.ATTR_TYPE_STRING, new Vector(java.util.Collections.singletonList(sCN))));
				String sPassword = (String) htParameters.get(PARAMETER_PUBLIC_USER_PASSWORD);
				if (null != sPassword && 0 < sPassword.length())
					vAttrs.add(new PortalObjectAttribute("userPassword", PortalObjectAttribute.ATTR_TYPE_STRING, new Vector(java.util.Collections.singletonList(sPassword))));
				portalConn.createObject(sDN, PortalConnection.USER_DIRECTORY_CLASS, vAttrs);
			}
			catch (Exception e)
			{
				// A failed create is only logged, and the DN is still recorded in the PCO below.
				Log.log(DT, Log.LOG_HIGH, "Cannot create the public user " + sDN, e);
			}
		}
		// The PCO is written even when the user already existed, so a rerun records the same DN
		// again.
		PCO pco = DirectoryConfigPCO.getPCO(htParameters);
		if (null != pco)
		{
			try
			{
				pco.setPublicUserName(sDN);
				pco.writeParameters(portalConn);
			}
			catch (Exception e)
			{
				Log.log(DT, Log.LOG_HIGH, e);
			}
		}
		return null;
	}

	public String getProgress()
	{
		return ResourceBundle.getBundle("com.novell.nps.configManager.directoryConfig.DirectoryConfig",
			Locale.getDefault()).getString(KEY_PROGRESS);
	}

	public void reset(Hashtable htParameters)
	{
	}

	/** The public user set on this page, else the one the PCO names. */
	static String getPublicUserDN(Hashtable htParameters)
	{
		String sDN = (String) htParameters.get(PARAMETER_PUBLIC_USER_DN);
		// The PCO is asked only when the table holds no DN. A null result renders an empty
		// element.
		if (null == sDN)
		{
			PCO pco = DirectoryConfigPCO.getPCO(htParameters);
			if (null != pco)
				sDN = pco.getPublicUserName();
		}
		return sDN;
	}
}
