package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A named container holding its settings in one hashtable, with the container's own name stored
 * under a reserved key so lookups can match "container setting" paths against it.
 */
public class CompoundSetting implements BaseConstants, Serializable, SettingCacheAware {

    /**
     * Reserved key for the container name; a setting literally named this would collide with the
     * container name entry.
     */
    private static final String IDEMPOTENT = "__IDEMPOTENT NAME__";

    protected Hashtable m_ht;

    /**
     * The only constructor. The container name is stored under
     * <CODE>IDEMPOTENT</CODE> in the hashtable
     */
    public CompoundSetting(String strContainer) {

        m_ht = null;
        m_ht = new java.util.Hashtable<>();
        // Hashtable rejects null, so a null container name throws here.
        m_ht.put(IDEMPOTENT, strContainer);

    }

    /**
     * Scans each space-delimited prefix of strName for one equal to this container's name.
     * "SipSummary SipUseHint" matches the prefix "SipSummary" and looks up "SipUseHint"; the bare
     * name "SipSummary" returns this object. Returns null when no prefix matches or the key is
     * absent.
     */
    private Object getSettingObject(String strName) {

        int i = 0;
        int iSpace;

        do {

            iSpace = strName.indexOf(" ", i);

            // When no space remains, i becomes 0, but the loop ends at the while test, so that
            // reset never takes effect.
            i = iSpace + 1;

            // Split the string into two tokens: the "First token" and the remainder of the string
            // after that
            String firstToken = strName.substring(0, iSpace == -1 ? strName.length() : iSpace);

            // If this is our name then...
            if (firstToken.equals(m_ht.get(IDEMPOTENT))) {

                // The whole string equals the container name, so the container itself is the
                // result.
                if (-1 == iSpace) {

                    return this;

                } else {

                    // return the setting with the key = rest of the string
                    return m_ht.get(strName.substring(iSpace).trim());

                }

            }

        } while (-1 != iSpace);

        // this name didn't match us and we don't have children we can't find the name
        return null;

    }

    /**
     * Returns the text after the first space, trimmed, or null when there is no space; "SipSummary
     * SipUseHint" gives "SipUseHint".
     */
    private String stripContainer(String strName) {

        int i = strName.indexOf(" ");

        if (-1 != i) {

            return (strName.substring(i).trim());

        }

        return null;

    }

    /**
     * This method is used by the message handlers to get the value of a setting from
     * the cache. This must be called using the following structure for <var> strName</var>:
     * <ul>
     * <li>setting container name</li>
     * <li>1 space</li>
     * <li>setting name</li>
     * </ul>
     * 
     * <p>
     * For example, to get the "SipUseHint" out of the "SipSummary" parent
     * (which is the name of our object) pass "SipSummary SipUseHint"
     * </p>
     *
     * @param objFramework the current {@link com.valrotec.client.Framework Framework}
     * @param strName the fully qualified name of the setting
     * @return the {@link com.valrotec.client.TAPReturnValue TAPReturnValue}s that contain the value of the setting or<br>
     * an empty array if the setting is an empty <var>Vector</var> or<br>
     * it will return <var>null</var> if this object was unable to find
     * the setting specified by <var>strName</var>
     *
     * @see #setValue(Framework, TAPReturnValue)
     * @see #addValue(Framework, TAPReturnValue)
     */
    public TAPReturnValue[] getValue(Framework objFramework, String strName) {

        // Stays null when the name resolves to nothing, so callers can tell a missing setting from
        // an empty Vector, which yields a zero-length array.
        TAPReturnValue[] states = null;
        Object objSetting = getSettingObject(strName);

        if (null != objSetting) {

            if (objSetting instanceof Vector) {

                int nNumValues = ((Vector) objSetting).size();

                states = new TAPReturnValue[nNumValues];

                for (int i = 0; i < nNumValues; ++i) {

                    // Each element is wrapped under the full qualified name, so every entry
                    // reports "container setting", not only the setting part.
                    states[i] = new TAPReturnValue(strName, ((Vector) objSetting).elementAt(i),
                            1);

                }

            } else {

                states = new TAPReturnValue[1];
                states[0] = new TAPReturnValue(strName, objSetting, 1);

            }

        }

        return (states);

    }

    /**
     * This method is used by the message handlers to set the value of a setting in the cache.
     * This must be called using the following structure for the <var>name</var><CODE>
     * <tt>{@link com.valrotec.client.TAPReturnValue#getName TAPReturnValue.getName}</tt></CODE> String:
     * <ul>
     * <li>setting container name</li>
     * <li>1 space</li>
     * <li>setting name</li>
     * </ul>
     * <p>
     * For example, to set the "SipUseHint" out of the "SipSummary" parent
     * (which is the name of our object) pass "SipSummary SipUseHint"
     * </p>
     * <p>
     * If the setting is a <CODE>Vector</CODE>, its current values are replaced by the new value.
     * </p>
     *
     * @param objFramework the current {@link com.valrotec.client.Framework Framework}
     * @param objValue the value to be set
     * @return <CODE>true</CODE> to indicate success, <CODE>false</CODE> otherwise
     *
     * @see #getValue(Framework, String)
     * @see #addValue(Framework, TAPReturnValue)
     */
    public boolean setValue(Framework objFramework, TAPReturnValue objValue) {

        // first get the setting name
        String strName = objValue.getName();
        // now that we have the container & setting names, we can find the object
        Object iValue = getSettingObject(strName);

        // A name that does not resolve is never created here; set only replaces existing keys.
        if (null != iValue) {

            // Reached when the name resolves to this container itself; the whole table is then
            // replaced from the payload, which must itself be a CompoundSetting or the cast fails.
            if (iValue instanceof CompoundSetting) {

                set((CompoundSetting) objValue.getValue());

            } else {

                // finally we have one name left to strip out & then
                // it's set internal to the setting object
                String strSettingName = stripContainer(strName);

                // Guards against a name whose first token is not this container but whose later
                // prefix matched, since the stripped key then differs from the one that was found.
                if (m_ht.containsKey(strSettingName)) {

                    // A Vector setting keeps its identity, so anyone holding it sees the new
                    // single element; the TAPReturnValue itself is stored, not its inner value.
                    if (iValue instanceof Vector) {

                        ((Vector) iValue).removeAllElements();
                        ((Vector) iValue).addElement(objValue);

                    } else {

                        // Scalar settings are replaced by the whole TAPReturnValue object.
                        m_ht.put(strSettingName, objValue);

                    }

                    return true;

                }

            }

        }

        return false;

    }

    /**
     * This method is used by the message handlers to add a value to the cache for those
     * properties with cardinality more than one.
     * This must be called using the following structure for the <var>name</var><CODE>
     * <tt>{@link com.valrotec.client.TAPReturnValue#getName TAPReturnValue.getName}</tt></CODE> String:
     * <ul>
     * <li>setting container name</li>
     * <li>1 space</li>
     * <li>setting name</li>
     * </ul>
     *
     * <p>
     * For example, to set the "SipUseHint" out of the "SipSummary" parent
     * (which is the name of our object) pass "SipSummary SipUseHint"
     * </p>
     * 
     * Successive calls to the same setting on the same object will <em>append</em> values
     * to the <CODE>Vector</CODE>.
     * If you do not need this "feature", it is sometimes helpful to call
     * {@link #clearValue(Framework, String)} before you add a new value.
     *
     * @param objFramework the current {@link com.valrotec.client.Framework Framework}
     * @param objValue the value to be set
     * @return <CODE>true</CODE> to indicate success, <CODE>false</CODE> otherwise.
     *
     * @see #getValue(Framework, String)
     * @see #setValue(Framework, TAPReturnValue)
     */
    public boolean addValue(Framework objFramework, TAPReturnValue objValue) {

        // first get the setting name
        String strName = objValue.getName();
        // now that we have the container & setting names, we can find the object
        Object iValue = getSettingObject(strName);

        // Only Vector settings accept additions; instanceof is false for null, so unknown names
        // return false.
        if (iValue instanceof Vector) {

            // Equality is whatever TAPReturnValue.equals defines; an equal value already present
            // is skipped but still reported as success.
            if (!((Vector) iValue).contains(objValue)) {

                ((Vector) iValue).addElement(objValue);

            }

            return true;

        }

        return (false);

    }

    /**
     * This method is used by the message handlers to remove a single value from the cache
     * (for those settings with cardinality more than one).
     * This must be called using the following structure for the <var>name</var><CODE>
     * <tt>{@link com.valrotec.client.TAPReturnValue#getName TAPReturnValue.getName}</tt></CODE> String:
     * <ul>
     * <li>setting container name</li>
     * <li>1 space</li>
     * <li>setting name</li>
     * </ul>
     * <p>
     * For example, to remove a value of the "SipUseHint" out of the "SipSummary" parent
     * (which is the name of our object) pass "SipSummary SipUseHint"
     * </p>
     *
     * @param objFramework the current {@link com.valrotec.client.Framework Framework}
     * @param objValue the value to be removed
     * @return <CODE>true</CODE> to indicate success, <CODE>false</CODE> otherwise
     *
     * @see #getValue(Framework, String)
     * @see #setValue(Framework, TAPReturnValue)
     * @see #addValue(Framework, TAPReturnValue)
     */
    public boolean removeValue(Framework objFramework, TAPReturnValue objValue) {

        Object objSetting = getSettingObject(objValue.getName());

        if (objSetting instanceof Vector) {

            ((Vector) objSetting).removeElement(objValue);
            // Reports true even when the value was not present.
            return (true);

        }

        return (false);

    }

    /**
     * This method is used to clear out a child setting - one whose cardinality is greater than 1.
     * The name must be the fully qualified name of the setting (container name, 1 space, setting name).
     *
     * @param objFramework the current {@link com.valrotec.client.Framework Framework}
     * @param strName the fully qualified name of the setting to be reset
     * @return <CODE>true</CODE> to indicate success, <CODE>false</CODE> otherwise
     *
     * @see #getValue(Framework, String)
     * @see #setValue(Framework, TAPReturnValue)
     * @see #addValue(Framework, TAPReturnValue)
     * @see #removeValue(Framework, TAPReturnValue)
     */
    public boolean clearValue(Framework objFramework, String strName) {

        Object objSetting = getSettingObject(strName);

        if (objSetting instanceof Vector) {

            ((Vector) objSetting).removeAllElements();
            // True whenever the setting is a Vector, even if it was already empty.
            return (true);

        }
        return (false);

    }

    /**
     * Drops this container's current entries and takes a shallow copy of the other's table,
     * including its reserved name entry, so this object takes on the other's name; contained
     * Vectors are shared, not copied.
     */
    public void set(CompoundSetting objCompound) {

        // Clearing the old table also empties it for anyone still holding a reference to it.
        m_ht.clear();
        m_ht = (Hashtable) objCompound.m_ht.clone();

    }

}
