/*
 * Reads and writes each policy rule as its own item of the object's login configuration data
 * through an NMASLoginDataMgr. That manager is made afresh on every call from the LDAP context
 * handed out by the task's authentication broker. Each rule has four methods: load fills a field
 * from the store and reports whether the item exists, get and set touch only the field, and save
 * sets the field and writes the item. readNumber and saveNumber do the packing. Failed reads show
 * as defaults and failed writes as false, but the expire-all save and delete throw
 * NmasDataWriteException.
 */
package com.novell.admin.nmas;

import com.novell.admin.ns.NSObject;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.TaskContext;
import com.novell.plugin.imanutil.UIContext;
import com.novell.security.nmas.mgmt.NMASLoginDataException;
import com.novell.security.nmas.mgmt.NMASLoginDataMgr;

import java.util.Properties;

import javax.naming.ldap.LdapContext;

/**
 * The enhanced password policy of a login method object: each rule is one item of the object's
 * NMAS login configuration data (tag = rule name, e.g. "PASSWORD_MIN_SIZE", "EXCLUDE_LIST_COUNT",
 * "ENHANCED Ex00"), numbers as four bytes least significant first, switches as one byte.
 * The context is the page's TaskContext or the UIContext of the imanutil pages.
 */
public class NmasPasswordPolicy
{
	/** Login method id under which the policy items are kept. */
	static final int[] METHOD_ID = { 7 };

	/**
	 * Checked error of the expire-all save and delete; its message is the tag that failed.
	 */
	public static class NmasDataWriteException extends Exception
	{
		public NmasDataWriteException(String message)
		{
			super(message);
		}
	}

	private NSObject m_nsObj;
	/**
	 * The object's name in the form the login data calls take, resolved once in the constructor.
	 */
	private String m_dn;
	/**
	 * Starts true and turns false at the first failed save; nothing in this class sets it back.
	 */
	private boolean m_writeRights = true;
	private boolean m_adminRights = true;
	private int m_passwordMinSize;
	private int m_passwordMaxSize;
	private int m_numConsecutive;
	private int m_numRepeat;
	private int m_numericMinSize;
	private int m_numericMaxSize;
	private int m_specialMinSize;
	private int m_specialMaxSize;
	private int m_historySize;
	private int m_expirationDays;
	private int m_excludeListCount;
	private boolean m_allowNumeric;
	private boolean m_allowSpecial;
	private boolean m_prohibitUserChange;
	private boolean m_requireUnique;
	private boolean m_numericFirst;
	private boolean m_numericLast;
	private boolean m_specialFirst;
	private boolean m_specialLast;
	private boolean m_allowSelfEnroll;
	private boolean m_allowSyncToNds;
	private boolean m_allowSyncToSpwd;
	/**
	 * A long, so all eight stored bytes of the expire-all time fit.
	 */
	private long m_expireAllPasswords;

	public NmasPasswordPolicy(Object context, NSObject nsObj)
	{
		m_nsObj = nsObj;
		try {
			// The unrooted name when the namespace is the directory one; any failure, such as
			// another namespace class, falls back to the entry's plain name.
			m_dn = ((com.novell.admin.ns.nds.NDSNamespace) nsObj.getObjectEntry().getNamespace()).getUnrootedName(nsObj.getObjectEntry());
		} catch (Exception e) {
			m_dn = nsObj.getObjectEntry().getName();
		}
	}

	/**
	 * True until a save fails; the directory is not asked about rights.
	 */
	public boolean hasWriteRights()
	{
		return m_writeRights;
	}

	public boolean hasAdminRights()
	{
		return m_adminRights;
	}

	private static TaskContext task(Object context)
	{
		// A UIContext is unwrapped to its TaskContext; anything else must already be a
		// TaskContext, or the cast throws.
		return context instanceof UIContext ? ((UIContext) context).getTaskContext() : (TaskContext) context;
	}

	private NMASLoginDataMgr data(Object context) throws AuthBrokerException
	{
		Properties props = new Properties();
		// The broker is asked for the JndiLdap API object with SSL set in its properties.
		props.put("SSL", Boolean.TRUE);
		// A new manager is made on every call and none is kept between calls.
		return new NMASLoginDataMgr((LdapContext) task(context).getAuthenticationBroker().getAPIObject("JndiLdap", props));
	}

	/** The stored item, or null when the object has none or it cannot be read. */
	public byte[] readByteArray(Object context, String tag)
	{
		try {
			// Every read, save and delete passes the null first argument and METHOD_ID the same
			// way.
			return data(context).getLoginConfig(null, m_dn, METHOD_ID, tag);
		} catch (Exception e) {
			// Any failure, a missing item or a lost connection alike, reads as null, so callers
			// cannot tell the two apart.
			return null;
		}
	}

	public boolean saveByteArray(Object context, String tag, byte[] value)
	{
		try {
			data(context).putLoginConfig(null, m_dn, METHOD_ID, tag, value);
			return true;
		} catch (Exception e) {
			// One failed write counts as missing rights for the rest of this object's life.
			m_writeRights = false;
			return false;
		}
	}

	public boolean deleteData(Object context, String tag)
	{
		try {
			// A failed delete, unlike a failed save, leaves m_writeRights as it was.
			data(context).deleteLoginConfig(null, m_dn, METHOD_ID, tag);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private long readNumber(Object context, String tag, long dflt)
	{
		byte[] b = readByteArray(context, tag);
		// Missing or empty items give the default, so a number read never fails.
		if (b == null || b.length == 0)
			return dflt;
		long v = 0;
		// Little-endian over at most the first 8 bytes: {0x2C, 0x01, 0, 0} gives 0x012C = 300.
		for (int i = 0; i < b.length && i < 8; i++)
			v |= (long) (b[i] & 0xFF) << (8 * i);
		return v;
	}

	private boolean saveNumber(Object context, String tag, long value, int size)
	{
		byte[] b = new byte[size];
		// Writes the low size bytes, least significant first, and drops the bits above them; 300
		// with size 1 stores only 0x2C.
		for (int i = 0; i < size; i++)
			b[i] = (byte) (value >> (8 * i));
		return saveByteArray(context, tag, b);
	}

	private boolean has(Object context, String tag)
	{
		// A second read of the item; an empty array counts as present here, although readNumber
		// treats it as absent.
		return readByteArray(context, tag) != null;
	}

	public boolean loadPasswordMinSize(Object context)
	{
		// Every load reads the item twice, once for the value and once in has; with no item the
		// field becomes 0 and the result is false.
		m_passwordMinSize = (int) readNumber(context, "PASSWORD_MIN_SIZE", 0);
		return has(context, "PASSWORD_MIN_SIZE");
	}

	public int getPasswordMinSize()
	{
		return m_passwordMinSize;
	}

	public void setPasswordMinSize(int value)
	{
		// Only the field changes; the stored item stays as it was until a save.
		m_passwordMinSize = value;
	}

	public boolean savePasswordMinSize(Object context, int value)
	{
		// The field is updated before the write, so it keeps the new value even when the save
		// returns false.
		m_passwordMinSize = value;
		return saveNumber(context, "PASSWORD_MIN_SIZE", value, 4);
	}

	public boolean loadPasswordMaxSize(Object context)
	{
		m_passwordMaxSize = (int) readNumber(context, "PASSWORD_MAX_SIZE", 0);
		// A stored 0 loads the same value as a missing item, but the result is true, which lets
		// callers tell the two apart.
		return has(context, "PASSWORD_MAX_SIZE");
	}

	public int getPasswordMaxSize()
	{
		return m_passwordMaxSize;
	}

	public void setPasswordMaxSize(int value)
	{
		m_passwordMaxSize = value;
	}

	public boolean savePasswordMaxSize(Object context, int value)
	{
		m_passwordMaxSize = value;
		return saveNumber(context, "PASSWORD_MAX_SIZE", value, 4);
	}

	public boolean loadNumConsecutive(Object context)
	{
		m_numConsecutive = (int) readNumber(context, "NUM_CONSECUTIVE", 0);
		return has(context, "NUM_CONSECUTIVE");
	}

	public int getNumConsecutive()
	{
		return m_numConsecutive;
	}

	public void setNumConsecutive(int value)
	{
		m_numConsecutive = value;
	}

	public boolean saveNumConsecutive(Object context, int value)
	{
		m_numConsecutive = value;
		// Four bytes, so 3 becomes {0x03, 0, 0, 0}.
		return saveNumber(context, "NUM_CONSECUTIVE", value, 4);
	}

	public boolean loadNumRepeat(Object context)
	{
		m_numRepeat = (int) readNumber(context, "NUM_REPEAT", 0);
		return has(context, "NUM_REPEAT");
	}

	public int getNumRepeat()
	{
		return m_numRepeat;
	}

	public void setNumRepeat(int value)
	{
		m_numRepeat = value;
	}

	public boolean saveNumRepeat(Object context, int value)
	{
		m_numRepeat = value;
		// Negative values go out in two's complement: -1 becomes four 0xFF bytes, readNumber makes
		// them 4294967295, and the int cast turns that back into -1.
		return saveNumber(context, "NUM_REPEAT", value, 4);
	}

	public boolean loadNumericMinSize(Object context)
	{
		m_numericMinSize = (int) readNumber(context, "NUMERIC_MIN_SIZE", 0);
		return has(context, "NUMERIC_MIN_SIZE");
	}

	public int getNumericMinSize()
	{
		return m_numericMinSize;
	}

	public void setNumericMinSize(int value)
	{
		m_numericMinSize = value;
	}

	public boolean saveNumericMinSize(Object context, int value)
	{
		m_numericMinSize = value;
		return saveNumber(context, "NUMERIC_MIN_SIZE", value, 4);
	}

	public boolean loadNumericMaxSize(Object context)
	{
		m_numericMaxSize = (int) readNumber(context, "NUMERIC_MAX_SIZE", 0);
		return has(context, "NUMERIC_MAX_SIZE");
	}

	public int getNumericMaxSize()
	{
		return m_numericMaxSize;
	}

	public void setNumericMaxSize(int value)
	{
		m_numericMaxSize = value;
	}

	public boolean saveNumericMaxSize(Object context, int value)
	{
		m_numericMaxSize = value;
		return saveNumber(context, "NUMERIC_MAX_SIZE", value, 4);
	}

	public boolean loadSpecialMinSize(Object context)
	{
		m_specialMinSize = (int) readNumber(context, "SPECIAL_MIN_SIZE", 0);
		return has(context, "SPECIAL_MIN_SIZE");
	}

	public int getSpecialMinSize()
	{
		return m_specialMinSize;
	}

	public void setSpecialMinSize(int value)
	{
		m_specialMinSize = value;
	}

	public boolean saveSpecialMinSize(Object context, int value)
	{
		m_specialMinSize = value;
		return saveNumber(context, "SPECIAL_MIN_SIZE", value, 4);
	}

	public boolean loadSpecialMaxSize(Object context)
	{
		m_specialMaxSize = (int) readNumber(context, "SPECIAL_MAX_SIZE", 0);
		return has(context, "SPECIAL_MAX_SIZE");
	}

	public int getSpecialMaxSize()
	{
		return m_specialMaxSize;
	}

	public void setSpecialMaxSize(int value)
	{
		m_specialMaxSize = value;
	}

	public boolean saveSpecialMaxSize(Object context, int value)
	{
		m_specialMaxSize = value;
		return saveNumber(context, "SPECIAL_MAX_SIZE", value, 4);
	}

	public boolean loadHistorySize(Object context)
	{
		m_historySize = (int) readNumber(context, "HISTORY_SIZE", 0);
		return has(context, "HISTORY_SIZE");
	}

	public int getHistorySize()
	{
		return m_historySize;
	}

	public void setHistorySize(int value)
	{
		m_historySize = value;
	}

	public boolean saveHistorySize(Object context, int value)
	{
		m_historySize = value;
		// Every int fits the four bytes, so the value is stored whole.
		return saveNumber(context, "HISTORY_SIZE", value, 4);
	}

	public boolean loadExpirationDays(Object context)
	{
		m_expirationDays = (int) readNumber(context, "EXPIRATION_DAYS", 0);
		return has(context, "EXPIRATION_DAYS");
	}

	public int getExpirationDays()
	{
		return m_expirationDays;
	}

	public void setExpirationDays(int value)
	{
		m_expirationDays = value;
	}

	public boolean saveExpirationDays(Object context, int value)
	{
		m_expirationDays = value;
		return saveNumber(context, "EXPIRATION_DAYS", value, 4);
	}

	public boolean loadExcludeListCount(Object context)
	{
		m_excludeListCount = (int) readNumber(context, "EXCLUDE_LIST_COUNT", 0);
		return has(context, "EXCLUDE_LIST_COUNT");
	}

	public int getExcludeListCount()
	{
		return m_excludeListCount;
	}

	public void setExcludeListCount(int value)
	{
		m_excludeListCount = value;
	}

	public boolean saveExcludeListCount(Object context, int value)
	{
		m_excludeListCount = value;
		return saveNumber(context, "EXCLUDE_LIST_COUNT", value, 4);
	}

	public boolean loadAllowNumeric(Object context)
	{
		// Any nonzero stored value loads as true, and a missing item loads as false.
		m_allowNumeric = readNumber(context, "ALLOW_NUMERIC", 0) != 0;
		return has(context, "ALLOW_NUMERIC");
	}

	public boolean getAllowNumeric()
	{
		return m_allowNumeric;
	}

	public void setAllowNumeric(boolean value)
	{
		m_allowNumeric = value;
	}

	public boolean saveAllowNumeric(Object context, boolean value)
	{
		m_allowNumeric = value;
		// true is written as the single byte 0x01 and false as 0x00.
		return saveNumber(context, "ALLOW_NUMERIC", value ? 1 : 0, 1);
	}

	public boolean loadAllowSpecial(Object context)
	{
		m_allowSpecial = readNumber(context, "ALLOW_SPECIAL", 0) != 0;
		return has(context, "ALLOW_SPECIAL");
	}

	public boolean getAllowSpecial()
	{
		return m_allowSpecial;
	}

	public void setAllowSpecial(boolean value)
	{
		m_allowSpecial = value;
	}

	public boolean saveAllowSpecial(Object context, boolean value)
	{
		m_allowSpecial = value;
		return saveNumber(context, "ALLOW_SPECIAL", value ? 1 : 0, 1);
	}

	public boolean loadProhibitUserChange(Object context)
	{
		m_prohibitUserChange = readNumber(context, "PROHIBIT_USER_CHANGE", 0) != 0;
		return has(context, "PROHIBIT_USER_CHANGE");
	}

	public boolean getProhibitUserChange()
	{
		return m_prohibitUserChange;
	}

	public void setProhibitUserChange(boolean value)
	{
		m_prohibitUserChange = value;
	}

	public boolean saveProhibitUserChange(Object context, boolean value)
	{
		m_prohibitUserChange = value;
		return saveNumber(context, "PROHIBIT_USER_CHANGE", value ? 1 : 0, 1);
	}

	public boolean loadRequireUnique(Object context)
	{
		m_requireUnique = readNumber(context, "REQUIRE_UNIQUE", 0) != 0;
		return has(context, "REQUIRE_UNIQUE");
	}

	public boolean getRequireUnique()
	{
		return m_requireUnique;
	}

	public void setRequireUnique(boolean value)
	{
		m_requireUnique = value;
	}

	public boolean saveRequireUnique(Object context, boolean value)
	{
		m_requireUnique = value;
		return saveNumber(context, "REQUIRE_UNIQUE", value ? 1 : 0, 1);
	}

	public boolean loadNumericFirst(Object context)
	{
		m_numericFirst = readNumber(context, "NUMERIC_FIRST", 0) != 0;
		return has(context, "NUMERIC_FIRST");
	}

	public boolean allowNumericFirst()
	{
		// Returns the loaded or set field without reading the store.
		return m_numericFirst;
	}

	public void setNumericFirst(boolean value)
	{
		m_numericFirst = value;
	}

	public boolean saveNumericFirst(Object context, boolean value)
	{
		m_numericFirst = value;
		return saveNumber(context, "NUMERIC_FIRST", value ? 1 : 0, 1);
	}

	public boolean loadNumericLast(Object context)
	{
		m_numericLast = readNumber(context, "NUMERIC_LAST", 0) != 0;
		return has(context, "NUMERIC_LAST");
	}

	public boolean allowNumericLast()
	{
		return m_numericLast;
	}

	public void setNumericLast(boolean value)
	{
		m_numericLast = value;
	}

	public boolean saveNumericLast(Object context, boolean value)
	{
		m_numericLast = value;
		return saveNumber(context, "NUMERIC_LAST", value ? 1 : 0, 1);
	}

	public boolean loadSpecialFirst(Object context)
	{
		m_specialFirst = readNumber(context, "SPECIAL_FIRST", 0) != 0;
		return has(context, "SPECIAL_FIRST");
	}

	public boolean allowSpecialFirst()
	{
		return m_specialFirst;
	}

	public void setSpecialFirst(boolean value)
	{
		m_specialFirst = value;
	}

	public boolean saveSpecialFirst(Object context, boolean value)
	{
		m_specialFirst = value;
		return saveNumber(context, "SPECIAL_FIRST", value ? 1 : 0, 1);
	}

	public boolean loadSpecialLast(Object context)
	{
		m_specialLast = readNumber(context, "SPECIAL_LAST", 0) != 0;
		return has(context, "SPECIAL_LAST");
	}

	public boolean allowSpecialLast()
	{
		return m_specialLast;
	}

	public void setSpecialLast(boolean value)
	{
		m_specialLast = value;
	}

	public boolean saveSpecialLast(Object context, boolean value)
	{
		m_specialLast = value;
		return saveNumber(context, "SPECIAL_LAST", value ? 1 : 0, 1);
	}

	public boolean loadAllowSelfEnroll(Object context)
	{
		m_allowSelfEnroll = readNumber(context, "ALLOW_SELF_ENROLL", 0) != 0;
		return has(context, "ALLOW_SELF_ENROLL");
	}

	public boolean allowSelfEnroll()
	{
		return m_allowSelfEnroll;
	}

	public void setAllowSelfEnroll(boolean value)
	{
		m_allowSelfEnroll = value;
	}

	public boolean saveAllowSelfEnroll(Object context, boolean value)
	{
		m_allowSelfEnroll = value;
		return saveNumber(context, "ALLOW_SELF_ENROLL", value ? 1 : 0, 1);
	}

	public boolean loadAllowSyncToNds(Object context)
	{
		m_allowSyncToNds = readNumber(context, "ALLOW_SYNC_TO_NDS", 0) != 0;
		return has(context, "ALLOW_SYNC_TO_NDS");
	}

	public boolean allowSyncToNds()
	{
		return m_allowSyncToNds;
	}

	public void setAllowSyncToNds(boolean value)
	{
		m_allowSyncToNds = value;
	}

	public boolean saveAllowSyncToNds(Object context, boolean value)
	{
		m_allowSyncToNds = value;
		return saveNumber(context, "ALLOW_SYNC_TO_NDS", value ? 1 : 0, 1);
	}

	public boolean loadAllowSyncToSpwd(Object context)
	{
		m_allowSyncToSpwd = readNumber(context, "ALLOW_SYNC_TO_SPWD", 0) != 0;
		return has(context, "ALLOW_SYNC_TO_SPWD");
	}

	public boolean allowSyncToSpwd()
	{
		return m_allowSyncToSpwd;
	}

	public void setAllowSyncToSpwd(boolean value)
	{
		m_allowSyncToSpwd = value;
	}

	public boolean saveAllowSyncToSpwd(Object context, boolean value)
	{
		m_allowSyncToSpwd = value;
		return saveNumber(context, "ALLOW_SYNC_TO_SPWD", value ? 1 : 0, 1);
	}

	/** True when an expire-all time is stored. */
	public boolean loadExpireAllPasswords(Object context)
	{
		// Up to 8 bytes are read and no int cast follows, so the whole long comes back.
		m_expireAllPasswords = readNumber(context, "EXPIRE_ALL_PASSWORDS", 0);
		return has(context, "EXPIRE_ALL_PASSWORDS");
	}

	public long getExpireAllPasswords()
	{
		return m_expireAllPasswords;
	}

	public void setExpireAllPasswords(long seconds)
	{
		m_expireAllPasswords = seconds;
	}

	public void saveExpireAllPasswords(Object context, long seconds) throws NmasDataWriteException
	{
		m_expireAllPasswords = seconds;
		// Eight bytes hold the full long; a failed write throws, with the tag as message, instead
		// of returning false.
		if (!saveNumber(context, "EXPIRE_ALL_PASSWORDS", seconds, 8))
			throw new NmasDataWriteException("EXPIRE_ALL_PASSWORDS");
	}

	public void deleteExpireAllPasswords(Object context) throws NmasDataWriteException
	{
		// The field is cleared first, so it reads 0 even if the delete then fails.
		m_expireAllPasswords = 0;
		// Deletes only when an item exists, so clearing an absent time is no error; otherwise a
		// failed delete throws.
		if (has(context, "EXPIRE_ALL_PASSWORDS") && !deleteData(context, "EXPIRE_ALL_PASSWORDS"))
			throw new NmasDataWriteException("EXPIRE_ALL_PASSWORDS");
	}
}
