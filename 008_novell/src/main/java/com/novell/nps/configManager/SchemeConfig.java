package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.authentication.PortalObjectAttribute;
import com.novell.nps.debug.Debug;
import com.novell.nps.sessionManager.PortalSession;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class controls the configuration of portal schemes.
 * 
 * @exclude
 */
public class SchemeConfig implements Cloneable, Serializable {
	public static final String CATEGORIES_SETTING = "Categories";
	
	private static final String DT = "SchemeConfig"; /* debug tag */
	private String m_sFDN = null;
	private String m_sGUID = null; /* GUID */
	private String m_sPortalGUID = null; /* GUID of the Portal */
	private String m_sPortalDN = null; /* Portal DN */
	private Vector m_vOwnerList = null; /* DN's of owners (not inherited) */
	private Hashtable m_htOwnerList = null; /* Owner hashtable */
	protected Inheritance m_inheritance = null; /* Scheme related config (inherited) */
	private Hashtable m_htCategoryList = null; /* category hashtable */
	private Vector m_vParentModuleList = null; /* non-inheritable parent module GUIDs */

	/**
	 * Creates a new, empty scheme configuration.
	 */
	public SchemeConfig() {
	}

	/**
	 * Creates a new scheme configuration object using the specified scheme on the server.
	 * @param pc an open connection
	 * @param sObjectDN the distinguished name of the scheme.
	 * @throws PortalDirectoryException
	 */
	public SchemeConfig(PortalConnection pc, String sObjectDN) throws PortalDirectoryException {
		PortalObjectAttribute poa = null;
		Vector vPOA = new Vector();

		poa = new PortalObjectAttribute("bhObjectGUID", 3, null);
		vPOA.add(poa);

		poa = new PortalObjectAttribute("bhPortalDN", 1, null);
		vPOA.add(poa);
		
		poa = new PortalObjectAttribute("bhOwnerList", 2, null);
		vPOA.add(poa);
		
		poa = new PortalObjectAttribute("bhParentModuleList", 2, null);
		vPOA.add(poa);
		
		pc.readAttributes(sObjectDN, vPOA);
		
		String sAttr = null;
		Vector vData = null;
		for (int i = 0; i < vPOA.size(); i++) {
			poa = (PortalObjectAttribute) vPOA.elementAt(i);
			vData = poa.getData();
			if (vData != null) {
				sAttr = poa.getName();
				if (sAttr.equalsIgnoreCase("bhObjectGUID")) {
					if (vData.size() > 0) {
						// The guid arrives as raw bytes and is decoded with the platform default
						// charset; an empty value leaves m_sGUID null.
						m_sGUID = new String((byte[]) vData.elementAt(0));
					}
				} else if (sAttr.equalsIgnoreCase("bhPortalDN")) {
					if (vData.size() > 0) {
						m_sPortalDN = (String) vData.elementAt(0);
					}
				} else if (sAttr.equalsIgnoreCase("bhOwnerList")) {
					// An empty owner list is ignored, so m_vOwnerList stays null rather than
					// holding an empty vector.
					if (vData.size() > 0) {
						m_vOwnerList = vData;
					}
				} else if (sAttr.equalsIgnoreCase("bhParentModuleList")) {
					// Unlike the other attributes, an empty parent module list is still stored.
					m_vParentModuleList = vData;
				}
			}
		}
		m_sFDN = sObjectDN;
	}

	/**
	 * Reads the scheme settings from the server
	 * @param pc an open connection
	 * @param sPortalGUID the guid of the portal
	 * @throws PortalDirectoryException
	 */
	public void readConfig(PortalConnection pc, String sPortalGUID) throws PortalDirectoryException {
		// Without a DN there is nothing to read, so the existing inheritance and category cache
		// are kept unchanged.
		if (m_sFDN == null) {
			return;
		}
		m_sPortalGUID = sPortalGUID;
		m_inheritance = new Inheritance();
		m_inheritance.setBaseDirectoryObject(m_sFDN);
		m_inheritance.readAll(pc, m_sPortalGUID, true, false, true);
		/* Cache the object guid */
		if (m_sGUID != null) {
			// Only this scheme's own guid is registered with the inheritance object.
			Hashtable htObjectGUIDs = new Hashtable();
			htObjectGUIDs.put(m_sGUID, m_sGUID);
			m_inheritance.setObjectGUIDs(htObjectGUIDs);
		} else if (Debug.isLoggable(3)) {
			StringBuffer sb = new StringBuffer((20 + m_sFDN.length()));
			sb.append("Invalid scheme: ");
			sb.append(m_sFDN);
			Debug.log(DT, 3, sb.toString());
		}
		/* clear the category list cache since some parameter has changed */
		m_htCategoryList = null;
	}

	/**
	 * Gets the scheme settings.
	 * @return Scheme settings as an Inheritance object
	 */
	public Inheritance getInheritance() {
		if (m_inheritance == null) {
			return null;
		}
		// A copy is returned so callers cannot change the cached settings; use setInheritance to
		// replace them.
		return m_inheritance.copy();
	}

	/**
	 * Sets the inheritance object for this scheme.
	 * @param inher The settings to use
	 */
	public void setInheritance(Inheritance inher) {
		m_inheritance = inher;
		/* clear the category list cache since some parameter has changed */
		m_htCategoryList = null;
	}

	/**
	 * Gets the fully qualified dn of the scheme.
	 * @return the distinguished name of the scheme.
	 */
	public String getFDN() {
		return m_sFDN;
	}

	/**
	 * Sets the fully qualified dn for this scheme.
	 * @param sDN the distinguished name to specify
	 */
	public void setFDN(String sDN) {
		m_sFDN = sDN;
	}

	/**
	 * Gets the fully qualified dn of the portal.
	 * @return the distinguished name of the portal.
	 */
	public String getPortalDN() {
		return m_sPortalDN;
	}
	
	/**
	 * Sets the portal's fully qualified dn.
	 * @param sPortalDN the distinguished name of the portal.
	 */
	public void setPortalDN(String sPortalDN) {
		m_sPortalDN = sPortalDN;
	}
	
	/**
	 * Gets the portal's guid.
	 * @return the portal's guid.
	 */
	public String getPortalGUID() {
		return m_sPortalGUID;
	}
	
	/**
	 * Sets the portal's guid.
	 * @param sPortalGUID the portal's guid.
	 */
	public void setPortalGUID(String sPortalGUID) {
		m_sPortalGUID = sPortalGUID;
	}

	/**
	 * Gets the scheme's guid.
	 * @return the scheme's guid.
	 */
	public String getGUID() {
		return m_sGUID;
	}
	
	/**
	 * Sets the scheme's guid.
	 * @param sGUID the scheme's guid.
	 */
	public void setGUID(String sGUID) {
		m_sGUID = sGUID;
	}

	/**
	 * Gets the list of parent modules of this item.
	 * @return A vector of string objects containing the GUID's of the
	 * 			parent modules.
	 */
	public Vector getParentModuleList() {
		return m_vParentModuleList;
	}

	/**
	 * Sets the list of parent modules of this item.
	 * @param vParentModuleList A vector of string objects containing
	 * 			the GUID's of the parent modules.
	 */
	public void setParentModuleList(Vector vParentModuleList) {
		m_vParentModuleList = vParentModuleList;
	}

	/**
	 * Gets the value of the scheme settings for this scheme.
	 * @return scheme settings as a ConfigData object.
	 */
	public ConfigData getSchemeProperties() {
		Scheme tempScheme = null;
		ConfigData tempConfig = null;
		if (m_inheritance != null) {
			Vector vSchemes = null;
			// Pages prefer their object schemes and fall back to scheme overrides; themes use
			// branding area schemes. Any other subclass gets null, and only the first scheme in
			// the list counts.
			if (this instanceof PageConfig) {
				vSchemes = m_inheritance.getObjectSchemes();
				if ((vSchemes == null) || (vSchemes.size() == 0)) {
					vSchemes = m_inheritance.getSchemeOverrides();
				}
			} else if (this instanceof ThemeConfig) {
				vSchemes = m_inheritance.getBrandingAreaSchemes();
			}
			if (vSchemes != null && vSchemes.size() > 0) {
				tempScheme = (Scheme) vSchemes.elementAt(0);
				if (tempScheme != null) {
					tempConfig = tempScheme.getSettings();
				}
			}
		}
		return tempConfig;
	}
	
	/**
	 * Gets the Scheme object associated with this configuration (vs the values
	 * returned by getSchemeProperties, which are the values stored in the Scheme
	 * object).
	 * @return Scheme object
	 */
	public Scheme getScheme() {
		Scheme tempScheme = null;
		if (m_inheritance != null) {
			Vector vSchemes = null;
			if (this instanceof PageConfig) {
				vSchemes = m_inheritance.getObjectSchemes();
				if ((vSchemes == null) || (vSchemes.size() == 0)) {
					vSchemes = m_inheritance.getSchemeOverrides();
				}
			} else if (this instanceof ThemeConfig) {
				vSchemes = m_inheritance.getBrandingAreaSchemes();
			}
			if (vSchemes != null && vSchemes.size() > 0) {
				tempScheme = (Scheme) vSchemes.elementAt(0);
			}
		}
		return tempScheme;
	}

	/**
	 * Sets the scheme object for this Scheme Config.
	 * @param sch Scheme object
	 */
	public void setScheme(Scheme sch) {
		// The new Inheritance starts from m_sFDN, so setFDN has to be called first or the base
		// object is null.
		if (m_inheritance == null) {
			m_inheritance = new Inheritance();
			m_inheritance.setBaseDirectoryObject(m_sFDN);
			/* clear the category list cache since some parameter has changed */
			m_htCategoryList = null;
		}
		// Instances that are neither pages nor themes ignore the scheme, although the Inheritance
		// may still have been created above.
		if (this instanceof PageConfig) {
			Vector vSchemes = new Vector();
			vSchemes.add(sch);
			m_inheritance.setObjectSchemes(vSchemes);
		} else if (this instanceof ThemeConfig) {
			Vector vSchemes = new Vector();
			vSchemes.add(sch);
			m_inheritance.setBrandingAreaSchemes(vSchemes);
		}
	}

	/**
	 * Saves the portal id and scheme type of the scheme to the
	 * scheme object in the directory.
	 * 
	 * @param pc A valid server connection.
	 * @throws PortalDirectoryException
	 */
	public void writeScheme(PortalConnection pc) throws PortalDirectoryException {
		Scheme sch = getScheme();
		if (sch != null) {
			sch.writeSchemeSettings(pc, m_sFDN, sch.getPortalID(), sch.getSchemeType(), "bhConfig");
		}
	}

	/**
	 * Writes the commander configuration of the scheme settings.
	 * 
	 * @param pc A valid server connection.
	 * @throws PortalDirectoryException
	 */
	public void writeCommanderConfig(PortalConnection pc)
											throws PortalDirectoryException {
		if (m_inheritance != null) {
			m_inheritance.writeCommanderConfig(pc);
		}
	}

	/**
	 * Gets the Name of the scheme, which is string which describes the portal
	 * scheme and is used to make selections from the scheme list.
	 * @return the scheme's name
	 */
	public String getName() {
		return getName(null);
	}

	/**
	 * Gets the Name of the scheme, using the given session for i18n support.
	 * @param session the PortalSession to use for resolving names
	 * @return the scheme's name
	 */
	public String getName(PortalSession session) {
		String sName = null;
		ConfigData tempConfig = null;
		tempConfig = getSchemeProperties();
		if (tempConfig != null) {
			if (session != null) {
				sName = tempConfig.getSingleSettingDisplayValue("Name", session);
			} else {
				sName = tempConfig.getSingleSetting("Name");
			}
		}
		return sName;
	}

	/**
	 * Gets the Description of the scheme, a string that describes the portal
	 * scheme and is used to make selections from the scheme list.
	 * @return the scheme's description
	 */
	public String getDescription() {
		return getDescription(null);
	}

	/**
	 * Gets the Description of the scheme, using the given session for i18n support.
	 * @param session the PortalSession to use for resolving names
	 * @return the scheme's description
	 */
	public String getDescription(PortalSession session) {
		String sDescription = null;
		ConfigData tempConfig = null;
		tempConfig = getSchemeProperties();
		if (tempConfig != null) {
			if (session != null) {
				sDescription = tempConfig.getSingleSettingDisplayValue("Description", session);
			} else {
				sDescription = tempConfig.getSingleSetting("Description");
			}
		}
		return sDescription;
	}
	
	/**
	 * Gets the priority of this scheme.
	 * @return the scheme's priority.
	 */
	public int getIntPriority() {
		int iPriority = 0;
		Scheme tempScheme = null;
		ConfigData tempConfig = null;
		if (m_inheritance != null) {
			Vector vSchemes = null;
			if (this instanceof PageConfig) {
				vSchemes = m_inheritance.getObjectSchemes();
				if ((vSchemes == null) || (vSchemes.size() == 0)) {
					vSchemes = m_inheritance.getSchemeOverrides();
				}
			} else if (this instanceof ThemeConfig) {
				vSchemes = m_inheritance.getBrandingAreaSchemes();
			}
			if (vSchemes != null && vSchemes.size() > 0) {
				tempScheme = (Scheme) vSchemes.elementAt(0);
				if (tempScheme != null) {
					tempConfig = tempScheme.getSettings();
					if (tempConfig != null) {
						// A missing or unreadable priority gives 0, the same result as when there
						// is no scheme at all.
						iPriority = tempConfig.getSingleIntSetting("Scheme Priority", 0);
					}
				}
			}
		}
		return iPriority;
	}
	
	/**
	 * Sets the priority of this scheme.
     * 
     * @param iPriority the priority of the scheme to set.
	 */
	public void setIntPriority(int iPriority) {
		Scheme tempScheme = null;
		ConfigData tempConfig = null;
		if (m_inheritance != null) {
			Vector vSchemes = null;
			if (this instanceof PageConfig) {
				vSchemes = m_inheritance.getObjectSchemes();
				if ((vSchemes == null) || (vSchemes.size() == 0)) {
					vSchemes = m_inheritance.getSchemeOverrides();
				}
			} else if (this instanceof ThemeConfig) {
				vSchemes = m_inheritance.getBrandingAreaSchemes();
			}
			if (vSchemes != null && vSchemes.size() > 0) {
				tempScheme = (Scheme) vSchemes.elementAt(0);
				if (tempScheme != null) {
					tempConfig = tempScheme.getSettings();
					if (tempConfig != null) {
						// This changes the live settings object, since getScheme and this method
						// read m_inheritance directly and do not work on a copy.
						tempConfig.setIntSetting("Scheme Priority", iPriority);
					}
				}
			}
		}
	}


	/**
	 * Gets the user filter of the scheme.
	 * @return the filter string
	 */
	public String getUserFilterString() {
		String sName = null;
		Scheme tempScheme = null;
		if (m_inheritance != null) {
			Vector vSchemes = null;
			if (this instanceof PageConfig) {
				vSchemes = m_inheritance.getObjectSchemes();
				if ((vSchemes == null) || (vSchemes.size() == 0)) {
					vSchemes = m_inheritance.getSchemeOverrides();
				}
			} else if (this instanceof ThemeConfig) {
				vSchemes = m_inheritance.getBrandingAreaSchemes();
			}
			if (vSchemes != null && vSchemes.size() > 0) {
				tempScheme = (Scheme) vSchemes.elementAt(0);
				if (tempScheme != null) {
					sName = tempScheme.getUserFilterString();
				}
			}
		}
		return sName;
	}

	/**
	 * Gets the admin filter of the scheme.
	 * @return the filter string
	 */
	public String getAdminFilterString() {
		String sName = null;
		Scheme tempScheme = null;
		if (m_inheritance != null) {
			Vector vSchemes = null;
			if (this instanceof PageConfig) {
				vSchemes = m_inheritance.getObjectSchemes();
				if ((vSchemes == null) || (vSchemes.size() == 0)) {
					vSchemes = m_inheritance.getSchemeOverrides();
				}
			} else if (this instanceof ThemeConfig) {
				vSchemes = m_inheritance.getBrandingAreaSchemes();
			}
			if (vSchemes != null && vSchemes.size() > 0) {
				tempScheme = (Scheme) vSchemes.elementAt(0);
				if (tempScheme != null) {
					sName = tempScheme.getAdminFilterString();
				}
			}
		}
		return sName;
	}

	/**
	 * Gets the names of the categories set on this scheme.
	 * @return the categories as a vector of Strings
	 */
	public Vector getCategoryList() {
		Vector vRet = new Vector();
		ConfigData cs = getSchemeProperties();
		if (cs != null) {
			String[] saList = cs.getSetting(CATEGORIES_SETTING);
			if (saList != null) {
				for (int i = 0; i < saList.length; i++) {
					vRet.add(saList[i]);
				}
				// This always returns a new vector, which is empty when there are no settings or
				// no categories.
				return vRet;
			}
		}
		return vRet;
	}

	/**
	 * Determines if the categories in this scheme match the given categories.
	 * @param vCategories the categories to check for
	 * @return true if the categories match.
	 */
	public boolean isCategoryMatch(Vector vCategories) {
		boolean bRet = false;
		// The category table is built once from the scheme settings and cached; readConfig,
		// setInheritance and setScheme (when it creates a new Inheritance) clear it so it is
		// rebuilt from the new settings.
		if (m_htCategoryList == null) {
			String sTemp = null;
			Hashtable htCategoryList = new Hashtable();
			String[] saList = null;
			ConfigData cs = getSchemeProperties();
			if (cs != null) {
				saList = cs.getSetting(CATEGORIES_SETTING);
			}
			if (saList != null) {
				for (int i = 0; i < saList.length; i++) {
					sTemp = saList[i];
					htCategoryList.put(sTemp, sTemp);
				}
			}
			m_htCategoryList = htCategoryList;
		}
		// A null request matches every scheme, while an empty request matches only schemes with no
		// categories; a non-empty request needs every requested category present, so an extra
		// category on the scheme does not prevent a match.
		if (vCategories == null) {
			bRet = true;
		} else {
			if (vCategories.size() == 0) {
				/* no categories asked for: match only if this scheme has none */
				if ((m_htCategoryList == null)
						|| (m_htCategoryList.size() == 0)) {
					bRet = true;
				}
			} else {
				/* params set, need to have a list on this scheme to match */
				if ((m_htCategoryList != null)
						&& (m_htCategoryList.size() > 0)) {
					/* have a list and a set of params, need to find them all in list */
					bRet = true;
					for (int i = 0; i < vCategories.size(); i++) {
						// Lookup is by exact, case-sensitive equality with the stored category
						// names, unlike isOwner.
						if (m_htCategoryList.get(vCategories.elementAt(i)) == null) {
							/* not found, so we don't have them all */
							bRet = false;
							break;
						}
					}
				}
			}
		}
		return bRet;
	}

	/**
	 * Writes the portal link and parent module list of the scheme.
	 * @param pc a valid, open connection
	 * @throws PortalDirectoryException
	 */
	public void writeParameters(PortalConnection pc)
			throws PortalDirectoryException {
		String sPortalLinkAttr = null;
		if (this instanceof PageConfig) {
			sPortalLinkAttr = "bhPageList";
		} else if (this instanceof ThemeConfig) {
			sPortalLinkAttr = "bhThemeList";
		} else {
			sPortalLinkAttr = "bhPageList";
		}
		// The stored portal DN is compared case-insensitively so the same DN in different case
		// does not count as a move.
		String sCurrentPortalDN = pc.readStringAttribute(m_sFDN, "bhPortalDN");
		if (sCurrentPortalDN == null) {
			/* not assigned to a portal, attach it */
			pc.writeStringAttribute(m_sFDN, "bhPortalDN", m_sPortalDN);
		} else if (!sCurrentPortalDN.equalsIgnoreCase(m_sPortalDN)) {
			/* it is assigned to a different portal, move it */
			pc.unlinkObjects(sCurrentPortalDN, sPortalLinkAttr, m_sFDN, "bhPortalDN");
			pc.writeStringAttribute(m_sFDN, "bhPortalDN", m_sPortalDN);
		}
		/* write the parent module guid list */
		/* note that this can be null */
		if (m_vParentModuleList != null) {
			String[] saTemp = new String[m_vParentModuleList.size()];
			m_vParentModuleList.toArray(saTemp);
			pc.writeMultiStringAttribute(m_sFDN, "bhParentModuleList", saTemp, true);
		}
		// The link and trustee are written on every call, even when the portal did not change.
		pc.linkObjects(m_sPortalDN, sPortalLinkAttr, m_sFDN, "bhPortalDN", false);
		pc
				.addTrustee(m_sFDN, m_sPortalDN,
						"[All Attributes Rights]",
						2 | 4, false, false);
	}

	/**
	 * Creates a new scheme in the directory.
	 * @param pc a valid connection to the server.
	 * @param sObjectDN the distinguished name in which to create the scheme.
	 * @param sPortalDN the distinguished name of the portal that the scheme should be
	 * associated with.
	 * @throws PortalDirectoryException
	 */
	public void createObject(PortalConnection pc, String sObjectDN, String sPortalDN)
			throws PortalDirectoryException {
		PortalObjectAttribute poa = null;
		Vector vTemp = null;
		byte[] baTemp = null;
		Vector vAttrs = new Vector();

		/* Generate a new guid */
		if (m_sGUID == null) {
			// An existing guid is reused, so a copy keeps its source guid unless it is cleared
			// with setGUID(null) first.
			m_sGUID = new GUID().toString();
		}

		/* set the guid */
		baTemp = m_sGUID.getBytes();
		vTemp = new Vector();
		vTemp.add(baTemp);
		poa = new PortalObjectAttribute("bhObjectGUID",
				3, vTemp);
		vAttrs.add(poa);

		/* extract the CN for the object */
		String sTemp = null;
		String sChild = null; /* Child arg from the dn */
		// The cn is the value of the first RDN; for example "cn=Home,o=Portal" gives "Home", and a
		// string with no ',' or '=' is used whole.
		int iIndex = sObjectDN.indexOf(',');
		if (iIndex != -1) {
			sChild = sObjectDN.substring(0, iIndex);
		} else {
			sChild = sObjectDN;
		}

		/* pick out the commonname from the child object */
		iIndex = sChild.indexOf('=');
		if (iIndex != -1) {
			sTemp = sChild.substring(iIndex + 1);
		} else {
			sTemp = sChild;
		}

		/* set the cn */
		vTemp = new Vector();
		vTemp.add(sTemp);
		poa = new PortalObjectAttribute("cn",
				1, vTemp);
		vAttrs.add(poa);

		/* set the portal DN */
		vTemp = new Vector();
		vTemp.add(sPortalDN);
		poa = new PortalObjectAttribute("bhPortalDN",
				1, vTemp);
		vAttrs.add(poa);

		/* set the parent module list, if there's one */
		if (m_vParentModuleList != null && m_vParentModuleList.size() > 0) {
			poa = new PortalObjectAttribute("bhParentModuleList",
					2, m_vParentModuleList);
			vAttrs.add(poa);
		}

		String sClass = null;
		String sPortalLinkAttr = null;
		if (this instanceof PageConfig) {
			sClass = "bhPage";
			sPortalLinkAttr = "bhPageList";
		} else if (this instanceof ThemeConfig) {
			sClass = "bhTheme";
			sPortalLinkAttr = "bhThemeList";
		} else {
			sClass = "bhPage";
			sPortalLinkAttr = "bhPageList";
		}
		// m_sFDN is set only after the directory object exists, so a failed create leaves this
		// object pointing at its old DN.
		pc.createObject(sObjectDN, sClass, vAttrs);
		m_sFDN = sObjectDN;
		/*
		 * If the portal DN is specified, we link the portal and the scheme
		 */
		if (sPortalDN != null) {
			pc.linkObjects(sPortalDN, sPortalLinkAttr, sObjectDN, "bhPortalDN", true);
			pc.addTrustee(sObjectDN, sPortalDN, "[All Attributes Rights]", 
					2 | 4, false, false);
			m_sPortalDN = sPortalDN;
		}
		// This needs m_inheritance to be set, for example by setScheme, or no commander
		// configuration is written.
		writeCommanderConfig(pc);
	}

	/**
	 * Gets the owners associated with the scheme.
	 * @return the owners as a vector of strings.
	 */
	public Vector getOwnerList() {
		return m_vOwnerList;
	}

	/**
	 * Sets the owners to those given.
	 * @param vList the new owners
	 */
	public void setOwnerList(Vector vList) {
		m_htOwnerList = null;
		m_vOwnerList = vList;
	}

	/**
	 * Adds the given user as an owner and grants it rights on the scheme.
	 * @param pc a valid, open connection
	 * @param sOwnerDN the user to add
	 * @throws PortalDirectoryException
	 */
	public void addOwner(PortalConnection pc, String sOwnerDN) throws PortalDirectoryException {
		String[] saValue = new String[1];
		saValue[0] = sOwnerDN;
		pc.addTrustee(m_sFDN, sOwnerDN, "[All Attributes Rights]", 
				2 | 4, false, false);
		// The owner list is read back after the append so the local list matches what the
		// directory now holds.
		pc.writeMultiStringAttribute(m_sFDN, "bhOwnerList", saValue, false);
		m_vOwnerList = pc.readMultiStringAttribute(m_sFDN, "bhOwnerList");
		m_htOwnerList = null;
	}

	/**
	 * Removes the given user as an owner of the scheme and removes its rights on the scheme.
	 * @param pc a valid, open connection
	 * @param sOwnerDN the user to remove
	 * @throws PortalDirectoryException
	 */
	public void removeOwner(PortalConnection pc, String sOwnerDN) throws PortalDirectoryException {
		pc.removeStringAttribute(m_sFDN, "bhOwnerList", sOwnerDN);
		pc.removeTrustee(m_sFDN, sOwnerDN, "[All Attributes Rights]", false);
		// The cached owner table is cleared on the next line so isOwner sees the list read back
		// here.
		m_vOwnerList = pc.readMultiStringAttribute(m_sFDN, "bhOwnerList");
		m_htOwnerList = null;
	}

	/**
	 * Determines if the given user is an owner of the scheme.
	 * @param sUserDN the distinguished name of the user to check
	 * @return true if the given user is an owner.
	 */
	public boolean isOwner(String sUserDN) {
		boolean bRet = false;
		String sTemp = null;
		// The lookup table is built lazily from m_vOwnerList and cached; every method that
		// replaces the owner list sets it back to null so it is rebuilt on the next call.
		if (m_htOwnerList == null) {
			m_htOwnerList = new Hashtable();
			if (m_vOwnerList != null) {
				for (int i = 0; i < m_vOwnerList.size(); i++) {
					sTemp = (String) m_vOwnerList.elementAt(i);
					m_htOwnerList.put(sTemp.toLowerCase(), sTemp);
				}
			}
		}
		// Lookup is case-insensitive because both the stored keys and the queried DN are
		// lower-cased, but a null sUserDN throws a NullPointerException here.
		if (m_htOwnerList.get(sUserDN.toLowerCase()) != null) {
			bRet = true;
		}
		return bRet;
	}


	/**
	 * Gets the unique id of the scheme object.
	 * @return the unique id, or null if there is no guid or scheme
	 */
	public String getUniqueID() {
		// A scheme that has never been read or created has no guid and therefore no unique id.
		if (m_sGUID == null) {
			return null;
		}
		Scheme tempScheme = getScheme();
		if (tempScheme == null) {
			return null;
		}
		return tempScheme.getUniqueID();
	}

	/**
	 * Creates a new SchemeConfig object that is a clone of this SchemeConfig.
	 * @return the cloned portal scheme,  a SchemeConfig object.
	 */
	public SchemeConfig copy() {
		SchemeConfig newSchemeConfig = null;

		// The copy keeps the runtime subtype because getScheme and writeParameters choose
		// attributes with instanceof.
		if (this instanceof PageConfig) {
			newSchemeConfig = new PageConfig();
		} else if (this instanceof ThemeConfig) {
			newSchemeConfig = new ThemeConfig();
		} else {
			newSchemeConfig = new SchemeConfig();
		}
		newSchemeConfig.setFDN(m_sFDN);
		newSchemeConfig.setGUID(m_sGUID);
		newSchemeConfig.setPortalGUID(m_sPortalGUID);
		newSchemeConfig.setPortalDN(m_sPortalDN);
		if (m_vOwnerList != null) {
			// The vectors are shallow clones, so the copy shares the element objects but not the
			// lists.
			newSchemeConfig.setOwnerList((Vector)m_vOwnerList.clone());
		}
		if (m_vParentModuleList != null) {
			newSchemeConfig.setParentModuleList((Vector)m_vParentModuleList.clone());
		}
		if (m_inheritance != null) {
			newSchemeConfig.setInheritance(m_inheritance.copy());
		}
		return newSchemeConfig;
	}

	/**
	 * Creates a new SchemeConfig object that is a clone of this SchemeConfig.
	 * @return the cloned portal scheme
	 * @throws CloneNotSupportedException
	 */
	protected Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * Gets the items that have this scheme assigned.
	 * @param pc a valid, open connection
	 * @return the search result, or null if the scheme has no guid
	 * @throws PortalDirectoryException
	 */
	public Vector getAssignmentList(PortalConnection pc)
				throws PortalDirectoryException {
		if (m_sGUID == null) {
			return null;
		}
		// This builds a filter such as "(bhGUIDList=<guid>)"; the guid is inserted without
		// escaping.
		StringBuffer sb = new StringBuffer((15 + m_sGUID.length()));
		sb.append("(");
		sb.append("bhGUIDList");
		sb.append("=");
		sb.append(m_sGUID);
		sb.append(")");
		// The result is returned straight from the search, and null is returned when there is no
		// guid.
		Vector vAssigned = AdminAPI.searchPortal(pc, 1,
						sb.toString(), 2);
		return vAssigned;
	}

	/**
	 * Gets the commander configuration settings stored for the given ids.
	 * @param sUniqueID the unique id used to identify the scheme
	 * @param sCommanderUniqueID the id of the item to get the configuration of.
	 * @return the settings in a ConfigData object, or null if there are no scheme settings
	 */
	public ConfigData getCommanderConfig(String sUniqueID, String sCommanderUniqueID) {
		if (m_inheritance == null) {
			return null;
		}
		return m_inheritance.getCommanderConfig(sUniqueID, sCommanderUniqueID);
	}

	/**
	 * Sets the commander configuration settings for the given ids.
	 * @param sUniqueID the unique id used to identify the config data to get again later
	 * @param sCommanderUniqueID the id of the item to set the configuration of.
	 * @param settings the settings to store
	 */
	public void setCommanderConfig(String sUniqueID, String sCommanderUniqueID, ConfigData settings) {
		if (m_inheritance == null) {
			return;
		}
		m_inheritance.setCommanderConfig(sUniqueID, sCommanderUniqueID, settings);
	}
}
