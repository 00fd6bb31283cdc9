/*
 * Wraps GAMS security-label management for one directory object: the constructor resolves the
 * object's unrooted DN once, and the SSL LDAP connection is opened lazily on the first GAMS call.
 * Each public operation first calls getGAMSLoginDataMgr, which gets the LDAP context from the
 * task's authentication broker, checks the root DSE for the required extension and builds a
 * GamsMgr over it. Paged scans pass a one-element cookie array that starts at -1 and loop until
 * GamsMgr sets it back to -1. GamsException is logged and swallowed everywhere, so callers see a
 * failure only as an empty or default return value.
 */
package com.novell.admin.nmas;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.plugin.imanutil.StringList;
import com.novell.plugin.imanutil.UIContext;
import com.novell.security.nmas.mgmt.GamsException;
import com.novell.security.nmas.mgmt.GamsMgr;
import com.novell.security.nmas.mgmt.NMASLoginDataMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.ldap.LdapContext;

public class GamsBroker
{
	private NSObject m_nsObj;
	private String m_treeName;
	/**
	 * Stays null until getGAMSLoginDataMgr first succeeds; every GAMS call goes through it.
	 */
	private GamsMgr m_gdm;
	private NMASLoginDataMgr m_nmasLD;
	/**
	 * Cached connection; it is reset to null when it cannot be used, so the next call tries again.
	 */
	private LdapContext m_ldapCxt;
	/**
	 * Unrooted name of the object, passed as the target DN to every per-object GAMS call.
	 */
	private String m_userDN;
	private ObjectEntry m_oe;
	private NDSNamespace m_ndsNamespace;
	private UIContext m_uiContext;

	/**
	 * Attribute name passed to GAMS when tag labels are read or written.
	 */
	private final static String MASV_NDS_ATTRIBUTE_LABELS = "masvNDSAttributeLabels";

	/**
	 * @param nsObj NSObject the directory object whose security labels are managed.
	 * @param uiContext is a reference to an UIContext object which is the interface
	 * between the plug-in and nps.
	 */
	public GamsBroker(NSObject nsObj, UIContext uiContext)
	{
		setNsObj(nsObj);
		setOE(getNsObj().getObjectEntry());
		setTreeName(getOE().getRoot().getFullName());
		D.log("The tree name is: " + getTreeName());
		String fullName = getOE().getFullName();
		D.log("The full name is: " + fullName);
		// The cast throws ClassCastException if the root entry's namespace is not an NDSNamespace.
		setNdsNamespace((NDSNamespace)(getOE().getRoot().getNamespace()));
		setUserDN(getNdsNamespace().getUnrootedName(getOE()));
		D.log("The user dn is: " + getUserDN());
		// These three start null so the connection and manager are created only when a GAMS method
		// first needs them.
		setGdm(null);
		setNmasLD(null);
		setLdapCxt(null);
		setUIContext(uiContext);
	}

	public boolean areLDAPExtensionsInstalled(LdapContext ldapCxt)
	{
		List listExt = new ArrayList(0);
		String sattrfilter[] = {"namingContexts", "supportedExtension", "supportedControl"};

		// Any NamingException leaves listExt empty, so an unreadable root DSE makes the method
		// return false.
		try
		{
			// read the root DSE attributes
			javax.naming.directory.Attributes attrs = ldapCxt.getAttributes("", sattrfilter);

			// collect the supported extensions
			Attribute attrExt = attrs.get("supportedExtension");
			if (null != attrExt)
			{
				NamingEnumeration nExt = attrExt.getAll();
				while (nExt.hasMore())
				{
					Object obj = nExt.next();
					listExt.add(obj);
				}
			}
		}
		catch (NamingException e)
		{
		}

		// the NMAS LDAP extension must be listed by the server
		return ((listExt.contains("2.16.840.1.113719.1.39.42.100.23") ) ? true : false);
	}

	private boolean getGAMSLoginDataMgr()
	{
		// Returns false only when no LDAP context can be obtained; otherwise a GamsMgr is built
		// over the current context.
		boolean successful = true;

		if (null == getNmasLD())
		{
			if (getLdapContext())
			{
				setGdm(new GamsMgr(getLdapCxt()));
			}
			else
				successful = false;
		}
		return successful;
	}

	private boolean getLdapContext()
	{
		boolean successful = true;

		// An existing context is reused as is, without checking the extension again.
		if (null == getLdapCxt())
		{
			// Retrieve the connection from the authentication broker
			AuthenticationBroker authbroker = getUIContext().getTaskContext().getAuthenticationBroker();
			try
			{
				Properties connProps = new Properties();
				// Asks the broker for an SSL connection through this property.
				connProps.put("SSL", true);
				setLdapCxt((LdapContext)authbroker.getAPIObject("JndiLdap", connProps));

				if (!areLDAPExtensionsInstalled(getLdapCxt()))
				{
					// The NMAS LDAP extensions are not installed on the server.
					eMFrameUtils.setMessage("error", eMFrameUtils.getLocalizedString("NMASResources", "gams.LDAPExtensionsMissing.ErrorTitle", getUIContext().getTaskContext()), eMFrameUtils.getLocalizedString("NMASResources", "gams.LDAPExtensionsMissing.Error", getUIContext().getTaskContext()), getUIContext().getTaskContext());
					// The context is discarded so that later calls don't run GAMS operations
					// against a server without the extension.
					setLdapCxt(null);
					successful = false;
				}
			}
			catch (AuthBrokerException e)
			{
				eMFrameUtils.setMessage("error", eMFrameUtils.getLocalizedString("BaseResources", "SimplePassErr.ErrorTitle", getUIContext().getTaskContext()), eMFrameUtils.getLocalizedString("BaseResources", "SimplePassErr.GetLDAPContextFailed", getUIContext().getTaskContext()) + "\n" + e.getLocalizedMessage(), getUIContext().getTaskContext());
				D.log(e);
				setLdapCxt(null);
				successful = false;
			}
		}
		return successful;
	}

	public String getTagLabel(String tagName)
	{
		// One-element arrays act as out parameters that GamsMgr fills; cookie is not read
		// afterwards.
		int[] cookie = new int[1];
		String[] labelName = new String[1];
		String attribLabel = "";
		if (getGAMSLoginDataMgr())
		{
			try
			{
				getGdm().getTagLabel(getUserDN(), MASV_NDS_ATTRIBUTE_LABELS, tagName, cookie, labelName);
			}
			catch (GamsException e)
			{
				D.log(tagName + " ".concat(String.valueOf(labelName[0])));
				D.log(e);
			}
			// This also runs after a GamsException, so the result is whatever the call left in
			// labelName[0], or null if it wrote nothing; "" is returned only when no manager is
			// available.
			attribLabel = labelName[0];
		}
		return attribLabel;
	}

	public final void setTagLabel(String tagName, String labelName)
	{
		if (getGAMSLoginDataMgr())
		{
			D.log("setTagLabel\n    " + getUserDN() + "\n" + "    " + MASV_NDS_ATTRIBUTE_LABELS + "\n" + "    " + tagName + "\n" + "    " + labelName);
			try
			{
				// Failures are only logged, so the caller cannot tell whether the label was
				// stored.
				getGdm().setTagLabel(getUserDN(), MASV_NDS_ATTRIBUTE_LABELS, tagName, 0, labelName);
			}
			catch (GamsException e)
			{
				D.log("GAMs setTagLabel Returned: ".concat(String.valueOf(e.getNmasRetCode())));
			}
		}
	}

	public StringList scanHRLs(int hrlClass)
	{
		int[] cookie = new int[1];
		String[] labelName = new String[1];
		StringList anHRL = new StringList();

		if (getGAMSLoginDataMgr())
		{
			try
			{
				// -1 starts the scan; each call returns one name and a new cookie, and the loop
				// ends once the cookie comes back as -1. The name from that last call is still
				// added, so cookies 4, 8, -1 give three names. A GamsException leaves the names
				// gathered so far.
				cookie[0] = -1;
				do
				{
					getGdm().scanHRLs(hrlClass, cookie, labelName);
					anHRL.add(labelName[0]);
				} while (-1 != cookie[0]);
			}
			catch (GamsException e)
			{
				D.log("GAMs Scan HRLs Returned: ".concat(String.valueOf(e.getNmasRetCode())));
			}

		}
		return anHRL;
	}

	public StringList getHRLDefinition(String labelName, int direction, int hrlClass, boolean showEmptyDirectories)
	{
		int[] cookie = new int[1];
		int[] flags = new int[1];
		String[] labelDefinition = new String[1];
		StringList anHRL = new StringList();

		if (getGAMSLoginDataMgr())
		{
			try
			{
				cookie[0] = -1;
				// Starts flags at 1 before the first call; GamsMgr may change it between pages.
				flags[0] = 1;
				do
				{
					getGdm().hrlDefinition(direction, labelName, hrlClass, cookie, flags, labelDefinition);
					{
						// The entry from the last call, which returns cookie -1, is kept only when
						// showEmptyDirectories is true. With cookies 5, 9, -1 the list gets two
						// entries, or three when the flag is set.
						if (-1 != cookie[0] || showEmptyDirectories)
						{
							D.log(labelName + "(" + direction + "): hrlDefinition() returned: " + labelDefinition[0]);
							anHRL.add(labelDefinition[0]);
						}
					}
				} while (-1 != cookie[0]);
			}
			catch (GamsException e)
			{
				D.log("GAMs hrlDefinition Returned: ".concat(String.valueOf(e.getNmasRetCode())));
				D.log("...security label is: " + labelName);
				D.log("...hrlClass1 is: " + String.valueOf(direction));
				D.log("...hrlClass2 is: " + String.valueOf(hrlClass));
				D.log(e);
			}
		}
		return anHRL;
	}

	public int hrlCompare(int hrlClass1, String labelName1, int hrlClass2, String labelName2)
	{
		// 0 is returned both on failure and when there is no manager, so it cannot be told apart
		// from a real comparison result of 0.
		int hrlCompareResult = 0;
		if (getGAMSLoginDataMgr())
		{
			try
			{
				hrlCompareResult = getGdm().hrlCompare(hrlClass1, labelName1, hrlClass2, labelName2);
			}
			catch (GamsException e)
			{
				D.log("label1: " + labelName1 + ", label2: " + labelName2);
				D.log("GAMs hrlCompare returned: ".concat(String.valueOf(e.getNmasRetCode())));
				D.log(e);
			}
		}
		return hrlCompareResult;
	}

	public void defineHRL(int hrlClass1, int hrlClass2, String labelName, String labelDefinition)
	{
		if (getGAMSLoginDataMgr())
		{
			try
			{
				getGdm().defineHRL(getUserDN(), hrlClass1, hrlClass2, labelName, labelDefinition);
			}
			catch (GamsException e)
			{
				D.log("GAMs defineHRL: ".concat(String.valueOf(e.getNmasRetCode())));
				D.log(e);
			}
		}
	}

	public void renameHRL(int hrlClass, String oldName, String newName)
	{
		if (getGAMSLoginDataMgr())
		{
			try
			{
				// Renaming reuses defineHRL with the first class fixed at 1, the old name in the
				// label slot and the new name in the definition slot.
				getGdm().defineHRL(getUserDN(), 1, hrlClass, oldName, newName);
			}
			catch (GamsException e)
			{
				D.log("GAMs renameHRL: ".concat(String.valueOf(e.getNmasRetCode())));
				D.log(e);
			}
		}
	}

	public List scanAuthRange()
	{
		int cookie[] = new int[1];
		int flags[] = new int[1];
		String lowLabel[] = new String[1];
		String highLabel[] = new String[1];

		String label;

		List authClearances = new ArrayList(0);

		if (getGAMSLoginDataMgr())
		{
			try
			{
				cookie[0] = -1;
				do
				{
					getGdm().scanAuthRange(getUserDN(), cookie, flags, lowLabel, highLabel);
					// The range becomes "low;high" only when a non-empty high label comes back, so
					// low "A" and high "B" give "A;B", while an empty or null high gives "A".
					if (null != highLabel[0] && 0 < highLabel[0].length())
						label = lowLabel[0] + ";" + highLabel[0];
					else
						label = lowLabel[0];
					D.log("Adding " + label);
					authClearances.add(label);
				} while (-1 != cookie[0]);
			}
			catch (GamsException e)
			{
				D.log("GAMs scanAuthRange: ".concat(String.valueOf(e.getNmasRetCode())));
				D.log(e);
			}
		}
		return authClearances;
	}

	public String getDefaultRange()
	{
		int cookie[] = new int[1];
		String lowLabel[] = new String[1];
		String highLabel[] = new String[1];

		String defaultClearance = "";
		if (getGAMSLoginDataMgr())
		{
			try
			{
				getGdm().getDefaultRange(getUserDN(), cookie, lowLabel, highLabel);
				// Only the low label is returned; highLabel is ignored.
				defaultClearance = lowLabel[0];
			}
			catch (GamsException e)
			{
				D.log("GAMs scanAuthRange: ".concat(String.valueOf(e.getNmasRetCode())));
				D.log(e);
			}
		}
		return defaultClearance;
	}

	public final void setDefaultClearance(String clearance)
	{
		if (getGAMSLoginDataMgr())
		{
			try
			{
				// The clearance is written as both the low and the high bound, which makes the
				// default a single-label range.
				getGdm().setDefaultRange(getUserDN(), 0, clearance, clearance);
			}
			catch (GamsException e)
			{
				D.log(e);
			}
		}
	}

	public void setAuthorizedClearances(List authorizedClearances)
	{
		if (getGAMSLoginDataMgr())
		{
			try
			{
				//clear out all existing clearances assigned to the user
				getGdm().resetAuthRanges(getUserDN());
				//add the new authorized labels
				for (int i = 0; i < authorizedClearances.size(); i++)
				{
					String label = (String)authorizedClearances.get(i);
					getGdm().setAuthRange(getUserDN(), label);
				}
			}
			catch (GamsException e)
			{
				D.log(e);
			}
		}
	}

    public final NSObject getNsObj()
    {
        return m_nsObj;
    }
    public final void setNsObj(NSObject value)
    {
        m_nsObj = value;
    }
    public final String getTreeName()
    {
        return m_treeName;
    }
    public final void setTreeName(String value)
    {
        m_treeName = value;
    }
    public final GamsMgr getGdm()
    {
        return m_gdm;
    }
    public final void setGdm(GamsMgr value)
    {
        m_gdm = value;
    }
    public final NMASLoginDataMgr getNmasLD()
    {
        return m_nmasLD;
    }
    public final void setNmasLD(NMASLoginDataMgr value)
    {
        m_nmasLD = value;
    }
    public final LdapContext getLdapCxt()
    {
        return m_ldapCxt;
    }
    public final void setLdapCxt(LdapContext value)
    {
        m_ldapCxt = value;
    }
    public final String getUserDN()
    {
        return m_userDN;
    }
    public final void setUserDN(String value)
    {
        m_userDN = value;
    }
    public final ObjectEntry getOE()
    {
        return m_oe;
    }
    public final void setOE(ObjectEntry value)
    {
        m_oe = value;
    }
    public final NDSNamespace getNdsNamespace()
    {
        return m_ndsNamespace;
    }
    public final void setNdsNamespace(NDSNamespace value)
    {
        m_ndsNamespace = value;
    }
    public final void setUIContext(UIContext value)
    {
        m_uiContext = value;
    }
	/**
	 * Kept private because only the connection and error-message code use the UI context.
	 */
	private UIContext getUIContext()
	{
		return m_uiContext;
	}
}
