/*
 * Gives one named per-user configuration a single get/set interface that works over two stores,
 * chosen once by ConfigManager.getMode() in init. Mode 1 uses a GeneralConfig; modes 2 and 3 use a
 * UserConfigManager scoped by this config ID. Every accessor tries m_ucm first, then m_gc, and
 * otherwise returns null, returns the given default or does nothing. The static getUserConfig
 * factories and init cache objects as auth attributes on the MContext, so one session reuses the
 * same instances. In the manager modes, object settings are Java-serialized and kept as hex
 * strings through GUID's hex helpers.
 */
package com.novell.emframe.dev.config;

import com.novell.emframe.authDev.iMgrAuthenticatorImpl;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.fw.config.ConfigManager;
import com.novell.emframe.fw.config.UserConfigManager;
import com.novell.nps.configManager.GUID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class UserConfig
	{
	/**
	 * Set only in mode 1; stays null in modes 2 and 3.
	 */
	private GeneralConfig m_gc = null;
	/**
	 * Set only in modes 2 and 3, and may be shared with other UserConfig objects through the
	 * session cache in init.
	 */
	private UserConfigManager m_ucm = null;
	private String m_sUserConfigID = null;
	/**
	 * The default of 1 is always overwritten by init with ConfigManager.getMode(); for any mode
	 * other than 1, 2 or 3 both backends stay null.
	 */
	private int m_iMode = 1;

/*** Public Constructors ***/
	public UserConfig(String sUserConfigID, MContext ctx)
		{
		init(sUserConfigID, null, ctx);
		}

	public UserConfig(String sUserConfigID, String sObjectDN, MContext ctx)
		{
		init(sUserConfigID, sObjectDN, ctx);
		}

	public static UserConfig getUserConfig(String sUserConfigID, MContext ctx)
		{
		UserConfig ucRet = null;
		// For ID "prefs" the key is "dev.config.UserConfig::prefs"; a null or empty ID leaves the
		// bare prefix, so those two cases share one cached instance.
		String sKey = "dev.config.UserConfig::";
		if (sUserConfigID != null && sUserConfigID.length() > 0)
			{
			sKey += sUserConfigID;
			}
		Object obj = ctx.getAuthAttribute(sKey);
		if (obj == null)
			{
			ucRet = new UserConfig(sUserConfigID, ctx);
			ctx.setAuthAttribute(sKey, ucRet);
			}
		else
			{
			ucRet = (UserConfig)obj;
			}
		return ucRet;
		}

	/**
	 * With a null DN this behaves exactly like the two-argument factory; with a DN it builds a
	 * new, uncached instance every time.
	 */
	public static UserConfig getUserConfig(String sUserConfigID, String sObjectDN, MContext ctx)
		{
		UserConfig ucRet = null;
		if (sObjectDN == null)
			{
			String sKey = "dev.config.UserConfig::";
			if (sUserConfigID != null && sUserConfigID.length() > 0)
				{
				sKey += sUserConfigID;
				}
			Object obj = ctx.getAuthAttribute(sKey);
			if (obj == null)
				{
				ucRet = new UserConfig(sUserConfigID, ctx);
				ctx.setAuthAttribute(sKey, ucRet);
				}
			else
				{
				ucRet = (UserConfig)obj;
				}
			}
		else
			{
			ucRet = new UserConfig(sUserConfigID, sObjectDN, ctx);
			}
		return ucRet;
		}

/*** init() ***/
	private void init(String sUserConfigID, String sObjectDN, MContext ctx)
		{
		m_sUserConfigID = sUserConfigID;

		// The mode is read per instance at construction, so an instance keeps the backend it
		// started with.
		m_iMode = ConfigManager.getMode();
		if (m_iMode == 1)
			{
			m_gc = new GeneralConfig(m_sUserConfigID);
			}
		else if (m_iMode == 2)
			{
			if (sObjectDN == null)
				{
				// Caches the manager per config ID for the session, so instances built for the
				// same ID in modes 2 and 3 use one manager object; a null ID turns into the text
				// "null" in this key.
				String sKey = "SessionUserConfigManagerMode2:" + sUserConfigID;
				Object obj = ctx.getAuthAttribute(sKey);
				if (obj == null)
					{
					// Needs the context's authenticator to be an iMgrAuthenticatorImpl, or the
					// cast throws ClassCastException.
					String sUserDN = ((iMgrAuthenticatorImpl)ctx.getAuthenticator()).getUserId(ctx);
					m_ucm = new UserConfigManager(ctx, sUserDN, m_iMode);
					ctx.setAuthAttribute(sKey, m_ucm);
					}
				else
					{
					m_ucm = (UserConfigManager)obj;
					}
				}
			else
				{
				m_ucm = new UserConfigManager(ctx, sObjectDN, m_iMode);
				}
			}
		else if (m_iMode == 3)
			{
			if (sObjectDN == null)
				{
				String sKey = "SessionUserConfigManagerMode3:" + sUserConfigID;
				Object obj = ctx.getAuthAttribute(sKey);
				if (obj == null)
					{
					AuthenticationBroker ab = ctx.getAuthenticationBroker();
					String sUserDN = null;
					try
						{
						sUserDN = ab.getAuthNdapName();
						}
					catch (AuthBrokerException e)
						{
						// If the lookup fails the error is logged and the manager below is built
						// and cached with a null DN.
						D.log(e);
						}
					// Unlike the other branches, this uses the two-argument constructor without
					// the mode.
					m_ucm = new UserConfigManager(ctx, sUserDN);
					ctx.setAuthAttribute(sKey, m_ucm);
					}
				else
					{
					m_ucm = (UserConfigManager)obj;
					}
				}
			else
				{
				m_ucm = new UserConfigManager(ctx, sObjectDN, m_iMode);
				}
			}
		}

/*** getSettingNames() ***/
	public String[] getSettingNames()
		{
		// Every accessor below dispatches in this same order, so the manager wins if both backends
		// were ever set.
		if (m_ucm != null)
			{
			return m_ucm.getSettingNames(m_sUserConfigID);
			}
		else if (m_gc != null)
			{
			return m_gc.getSettingNames();
			}
		return null;
		}

/*** getSetting() ***/
	public String getSetting(String sName)
		{
		if (m_ucm != null)
			{
			return m_ucm.getSingleSetting(m_sUserConfigID, sName);
			}
		else if (m_gc != null)
			{
			return m_gc.getSetting(sName);
			}
		return null;
		}

	public String getSetting(String sName, String sDefaultValue)
		{
		if (m_ucm != null)
			{
			return m_ucm.getSingleSetting(m_sUserConfigID, sName, sDefaultValue);
			}
		else if (m_gc != null)
			{
			return m_gc.getSetting(sName, sDefaultValue);
			}
		// Reached only when neither backend exists, so the caller's default still comes back.
		return sDefaultValue;
		}

	public Object getObjectSetting(String sName)
		{
		if (m_ucm != null)
			{
			Object oRet = null;
			// Reads through getSetting, so the value is the hex text that setObjectSetting stored.
			String sRet = getSetting(sName);
			if (sRet != null)
				{
				byte[] ba = GUID.HexStringAsByte(sRet);
				// A null or empty decode skips deserialization and returns null.
				if (ba != null && ba.length != 0)
					{
					ByteArrayInputStream bais = new ByteArrayInputStream(ba);
					try
						{
						ObjectInputStream ois = new ObjectInputStream(bais);
						oRet = ois.readObject();
						}
					catch (IOException ioe)
						{
						}
					catch (ClassNotFoundException cnfe)
						{
						}
					}
				}
			// Null when the setting is missing, does not decode, or fails to deserialize, since
			// both exceptions are swallowed.
			return oRet;
			}
		else if (m_gc != null)
			{
			return m_gc.getObjectSetting(sName);
			}
		return null;
		}

/*** getSettings() ***/
	public String[] getSettings(String sName)
		{
		if (m_ucm != null)
			{
			return m_ucm.getSetting(m_sUserConfigID, sName);
			}
		else if (m_gc != null)
			{
			return m_gc.getSettings(sName);
			}
		return null;
		}

	public Object[] getObjectSettings(String sName)
		{
		if (m_ucm != null)
			{
			Object[] oaRet = null;
			String[] saRet = getSettings(sName);
			if (saRet != null)
				{
				// The array matches the stored values in length; an entry stays null when its hex
				// does not decode or deserialize.
				oaRet = new Object[saRet.length];
				for (int i = 0; i < saRet.length; i++)
					{
					byte[] ba = GUID.HexStringAsByte(saRet[i]);
					if (ba != null && ba.length != 0)
						{
						ByteArrayInputStream bais = new ByteArrayInputStream(ba);
						try
							{
							ObjectInputStream ois = new ObjectInputStream(bais);
							oaRet[i] = ois.readObject();
							}
						catch (IOException ioe)
							{
							oaRet[i] = null;
							}
						catch (ClassNotFoundException cnfe)
							{
							oaRet[i] = null;
							}
						}
					}
				}
			return oaRet;
			}
		else if (m_gc != null)
			{
			return m_gc.getObjectSettings(sName);
			}
		return null;
		}

/*** setSetting() ***/
	public void setSetting(String sName, String sValue) throws ConfigException
		{
		if (m_ucm != null)
			{
			m_ucm.setSetting(m_sUserConfigID, sName, sValue);
			}
		else if (m_gc != null)
			{
			m_gc.setSetting(sName, sValue);
			}
		}

	public void setObjectSetting(String sName, Object oValue) throws ConfigException
		{
		if (m_ucm != null)
			{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try
				{
				ObjectOutputStream oos = new ObjectOutputStream(baos);
				oos.writeObject(oValue);
				// Flushed so that toByteArray below sees the whole serialized stream.
				oos.flush();
				}
			catch (IOException ioe)
				{
				throw new ConfigException("Value for setting " + sName + " could not be serialized", ioe);
				}

			byte[] ba = baos.toByteArray();
			// Sized for two hex characters per byte, for example 21 for a 10-byte serialization.
			StringBuffer sb = new StringBuffer(ba.length * 2 + 1);
			for (int i = 0; i < ba.length; i++)
				{
				sb.append(GUID.byteAsHexString(ba[i]));
				}

			m_ucm.setSetting(m_sUserConfigID, sName, sb.toString());
			}
		else if (m_gc != null)
			{
			m_gc.setObjectSetting(sName, oValue);
			}
		}

/*** setSetting() ***/
	public void setSetting(String sName, String[] saValues) throws ConfigException
		{
		if (m_ucm != null)
			{
			m_ucm.setSetting(m_sUserConfigID, sName, saValues);
			}
		else if (m_gc != null)
			{
			m_gc.setSetting(sName, saValues);
			}
		}

	public void setObjectSetting(String sName, Object[] oaValues) throws ConfigException
		{
		if (m_ucm != null)
			{
			// A null array throws NullPointerException here; the first element that fails to
			// serialize aborts the call before anything is written to the manager.
			String[] saValues = new String[oaValues.length];

			for (int count = 0; count < oaValues.length; count++)
				{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				try
					{
					ObjectOutputStream oos = new ObjectOutputStream(baos);
					oos.writeObject(oaValues[count]);
					oos.flush();
					}
				catch (IOException ioe)
					{
					throw new ConfigException("Value " + count + " for setting " + sName + " could not be serialized", ioe);
					}

				byte[] ba = baos.toByteArray();
				StringBuffer sb = new StringBuffer(ba.length * 2 + 1);
				for (int i = 0; i < ba.length; i++)
					{
					sb.append(GUID.byteAsHexString(ba[i]));
					}

				saValues[count] = sb.toString();
				}
			m_ucm.setSetting(m_sUserConfigID, sName, saValues);
			}
		else if (m_gc != null)
			{
			m_gc.setObjectSetting(sName, oaValues);
			}
		}

/*** addSettingValue() ***/
	public void addSettingValue(String sName, String sValue) throws ConfigException
		{
		if (m_ucm != null)
			{
			m_ucm.addSettingValue(m_sUserConfigID, sName, sValue);
			}
		else if (m_gc != null)
			{
			m_gc.addSettingValue(sName, sValue);
			}
		}

/*** removeSettingValue() ***/
	public void removeSettingValue(String sName, String sValue) throws ConfigException
		{
		if (m_ucm != null)
			{
			m_ucm.removeSettingValue(m_sUserConfigID, sName, sValue);
			}
		else if (m_gc != null)
			{
			m_gc.removeSettingValue(sName, sValue);
			}
		}

/*** removeSetting() ***/
	public void removeSetting(String sName) throws ConfigException
		{
		if (m_ucm != null)
			{
			m_ucm.removeSetting(m_sUserConfigID, sName);
			}
		else if (m_gc != null)
			{
			m_gc.removeSetting(sName);
			}
		}

/*** writeSettings() ***/
	public void writeSettings() throws ConfigException
		{
		if (m_ucm != null)
			{
			m_ucm.writeSettings(m_sUserConfigID);
			}
		else if (m_gc != null)
			{
			m_gc.writeSettings();
			}
		}

/*** getUserConfigFileName() ***/
	public String getUserConfigFileName()
		{
		// Uses only the manager, so it depends on the mode 2 or 3 backend.
		return m_ucm.getUserConfigFileName(m_sUserConfigID);
		}
	}
