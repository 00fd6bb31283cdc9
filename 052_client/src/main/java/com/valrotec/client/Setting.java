/*
 * Holds a named setting as an array of TAPReturnValue entries, marked single- or multi-valued,
 * together with a vector of vetoable change listeners. Reads and writes either act on the local
 * array directly or, when stored entries carry SettingCacheAware values, pass the request with a
 * sub-name to those objects and stop at the first one that answers. Each *ByFullName method turns
 * a full name into that sub-name and calls the matching plain method. With an empty sub-name, a
 * multi-valued setting keeps a local list that add and remove grow and shrink.
 */
package com.valrotec.client;

import java.util.Enumeration;
import java.util.Vector;

public class
Setting
implements BaseConstants
{
    /**
     * Passed to every SettingCacheAware call and to listeners; may be null, in which case a
     * private listener vector is made.
     */
    private Framework                       m_fwk;
    /**
     * Never empty after construction: initialize fills a missing first entry. Only empty() sets it
     * to null.
     */
    private TAPReturnValue[]                m_rgtrvValue = null;
    private boolean                         m_bMultiValue;
    private String                          m_sName = null;
    /**
     * Holds the vector reference obtained in initialize, so adds and removes act on that same
     * vector.
     */
    protected Vector                        m_vectorVetoableListeners;
    /**
     * Set by initialize, so a multi-valued clear with an empty name resets it too.
     */
    private long                            m_timeCreation;

    public
    Setting(Framework fwk, String sName)
    {
        initialize(fwk, null, false, sName);
    }

    public
    Setting(Framework fwk, boolean bMulti, String sName)
    {
        initialize(fwk, null, bMulti, sName);
    }

    public
    Setting(Framework fwk, TAPReturnValue tapRV, String sName)
    {
        // Bit 2 of the value's flags selects multi-valued mode for a single starting value.
        initialize(fwk, new TAPReturnValue[] { tapRV }, (tapRV.getFlags() & 2) == 2, sName);
    }

    public
    Setting(Framework fwk, TAPReturnValue[] rgtrvValue, String sName)
    {
        // The array must hold at least one element, because element 0 is read to decide the mode;
        // more than one element always means multi-valued.
        initialize(fwk, rgtrvValue, ((rgtrvValue.length > 1) || ((rgtrvValue[0].getFlags() & 2) == 2)), sName);
    }

    public
    Setting(Framework fwk, TAPReturnValue[] rgtrvValue, Setting settingSource, String sName)
    {
        initialize(fwk, rgtrvValue, ((rgtrvValue.length > 1) || ((rgtrvValue[0].getFlags() & 2) == 2)), sName);
        if (null != settingSource)
        {
            // Vector.clone is a shallow copy, so later listener changes on either setting do not
            // reach the other, but both start with the same listener objects.
            m_vectorVetoableListeners = (Vector) settingSource.m_vectorVetoableListeners.clone();
        }
    }

    private void
    initialize(Framework fwk, TAPReturnValue[] rgtrvValue, boolean bMulti, String sName)
    {
        m_fwk = fwk;
        // A null array becomes a one-slot array, so the next step can supply a default first
        // entry.
        if (rgtrvValue == null)
        {
            rgtrvValue = new TAPReturnValue[1];
            rgtrvValue[0] = null;
        }
        // The default depends on the mode: single gets TAPReturnValue(1, "0"), multi gets
        // TAPReturnValue(2).
        if (rgtrvValue[0] == null)
        {
            if (bMulti == false)
            {
                rgtrvValue[0] = new TAPReturnValue(1, "0");
            }
            else
            {
                rgtrvValue[0] = new TAPReturnValue(2);
            }
        }
        // When the first entry is a TAPNamedValue, every entry is cloned into a new array, so the
        // setting does not hold the caller's objects.
        if (rgtrvValue[0] instanceof TAPNamedValue)
        {
            TAPReturnValue[] rgtrvNamed = new TAPReturnValue[rgtrvValue.length];
            for (int nIndex = 0; nIndex < rgtrvValue.length; nIndex++)
            {
                rgtrvNamed[nIndex] = (TAPReturnValue)rgtrvValue[nIndex].clone();
            }
            rgtrvValue = rgtrvNamed;
        }
        m_rgtrvValue = rgtrvValue;
        m_bMultiValue = bMulti;
        m_sName = sName;
        if (null != m_fwk)
        {
            // Listener lookup is by name through the framework; without one, a fresh empty vector
            // is used.
            m_vectorVetoableListeners = m_fwk.getSettingListenerVector(sName);
        }
        else
        {
            m_vectorVetoableListeners = new Vector();
        }
        m_timeCreation = System.currentTimeMillis();
    }

    public Vector
    getSettingListenerVector()
    {
        return m_vectorVetoableListeners;
    }

    public void
    addVetoableListener(VetoableSettingChangeListener vsclListener)
    {
        m_vectorVetoableListeners.addElement(vsclListener);
    }

    public void
    removeVetoableListener(VetoableSettingChangeListener vsclListener)
    {
        m_vectorVetoableListeners.removeElement(vsclListener);
    }

    /**
     * Listeners run in vector order; a VetoSettingChangeException from one ends the walk and
     * propagates, so later listeners are not called.
     */
    public void
    walkVetoableListeners(SettingChangeEvent sce)
    throws VetoSettingChangeException
    {
        Enumeration enumeration = m_vectorVetoableListeners.elements();
        if (null != enumeration)
        {
            while (enumeration.hasMoreElements())
            {
                VetoableSettingChangeListener vlsclListener = (VetoableSettingChangeListener)enumeration.nextElement();
                vlsclListener.settingChanged(m_fwk, sce);
            }
        }
    }

    public boolean
    isMultiValue()
    {
        return m_bMultiValue;
    }

    public TAPReturnValue[]
    get()
    {
        return m_rgtrvValue;
    }

    /**
     * Drops as many leading characters as the setting name has, then trims; for a setting "color",
     * "color red" gives "red". The prefix itself is not compared.
     */
    public TAPReturnValue[]
    getByFullName(String sFullName)
    {
        return get(sFullName.substring(m_sName.length()).trim());
    }

    public TAPReturnValue[]
    get(String sValueOf)
    {
        // A null or empty sub-name asks for the whole value.
        if ((null == sValueOf)||(sValueOf.length() == 0))
        {
            // We are likely to be a value managed by a SCL, but we may be a nonscl.
            if (m_bMultiValue == false)
            {
                // Only a single-valued setting delegates here; a multi-valued one returns its
                // local array unchanged.
                Object obj = m_rgtrvValue[0].getValue();
                if (obj instanceof SettingCacheAware)
                {
                    TAPReturnValue[] rgRV = ((SettingCacheAware)obj).getValue(m_fwk, sValueOf);
                    if (null == rgRV)
                    {
                        // The SettingCacheAware object may answer null, in which case the stored
                        // entry itself is returned.
                        return m_rgtrvValue;
                    }
                    return rgRV;
                }
            }
            return m_rgtrvValue;
        }
        // If there is a value, then we can only be managed by an SCL,
        // so the result is either a return value, or null.
        for (int nIndex = 0; nIndex < m_rgtrvValue.length; nIndex++)
        {
            // Entries are asked in array order and the first non-null answer wins; entries that
            // are not SettingCacheAware are skipped, and null results when none answers.
            Object obj = m_rgtrvValue[nIndex].getValue();
            if (obj instanceof SettingCacheAware)
            {
                TAPReturnValue[] rgRV = ((SettingCacheAware)obj).getValue(m_fwk, sValueOf);
                if (null != rgRV)
                {
                    return rgRV;
                }
            }
        }
        return null;
    }

    public boolean
    setByFullName(TAPReturnValue tapRV, String sFullName)
    throws IllegalArgumentException
    {
        return set(tapRV, sFullName.substring(m_sName.length()).trim());
    }

    public boolean
    set(TAPReturnValue tapRV, String name)
    throws IllegalArgumentException
    {
        // Wraps one value in an array so both forms share the same logic.
        TAPReturnValue[] rgValues = new TAPReturnValue[1];
        rgValues[0] = tapRV;
        return set(rgValues, name);
    }

    public boolean
    setByFullName(TAPReturnValue[] rgTRV, String sFullName)
    throws IllegalArgumentException
    {
        return set(rgTRV, sFullName.substring(m_sName.length()).trim());
    }

    public boolean
    set(TAPReturnValue[] rgTRV, String name)
    throws IllegalArgumentException
    {
        // If there are already values in place, and they are SCA, then see if
        // any of them will accept the new value(s).
        boolean bCheckedSCA = false;
        boolean bSet = false;

        // Existing SettingCacheAware entries get first refusal; the local array is replaced only
        // when none exists.
        if ((null != m_rgtrvValue)&&(m_rgtrvValue.length > 0))
        {
            for (int nIndex = 0; nIndex < m_rgtrvValue.length; nIndex++)
            {
                Object obj = m_rgtrvValue[nIndex].getValue();
                if (obj instanceof SettingCacheAware)
                {
                    bCheckedSCA = true;
                    for (int nValues = 0; nValues < rgTRV.length; nValues++)
                    {
                        // Each new value is rewrapped with the sub-name so the SettingCacheAware
                        // object knows which item is meant.
                        TAPReturnValue rv = new TAPReturnValue(name, rgTRV[nValues].getValue(), rgTRV[nValues].getStatus(), rgTRV[nValues].getFlags());
                        if (!((SettingCacheAware)obj).setValue(m_fwk, rv))
                        {
                            // The first refusal stops offering values to this object; values it
                            // already took stay applied. With three values, accepting the first
                            // and refusing the second still returns true with only the first
                            // stored.
                            break;
                        }
                        bSet = true;
                    }
                    // bSet is true only if this object accepted at least one value; otherwise the
                    // next SettingCacheAware entry is tried.
                    if (bSet == true)
                    {
                        return true;
                    }
                }
            }
            // We found at least one SCA setting, and tried to set it, so
            // we have encountered an error.
            if (bCheckedSCA == true)
            {
                // Returning false here leaves the stored array untouched.
                return false;
            }
        }
        // Stores the caller's array itself rather than a copy.
        m_rgtrvValue = rgTRV;
        return true;
    }

    public boolean
    clearByFullName(String sFullValue)
    throws Exception
    {
        return clear(sFullValue.substring(m_sName.length()).trim());
    }

    public boolean
    clear(String name)
    throws Exception
    {
        // For a multi-valued setting, an empty name means clear the whole local list.
        if ((m_bMultiValue == true)&&((null == name)||(name.length() == 0)))
        {
            if ((null == m_rgtrvValue)||(m_rgtrvValue.length == 0))
            {
                return true;
            }
            // Re-running initialize installs the default multi entry, but also fetches the
            // listener vector from the framework again and resets the creation time.
            initialize(m_fwk, null, true, getName());
            return true;
        }

        // Named clears work only through SettingCacheAware values; a plain first entry means
        // false.
        Object obj = m_rgtrvValue[0].getValue();
        if (!(obj instanceof SettingCacheAware))
        {
            return false;
        }
        // The first object that reports success ends the search; a plain entry found later throws.
        for (int nIndex = 0; nIndex < m_rgtrvValue.length; nIndex++)
        {
            obj = m_rgtrvValue[nIndex].getValue();
            if (obj instanceof SettingCacheAware)
            {
                if (((SettingCacheAware)obj).clearValue(m_fwk, name) == true)
                {
                    return true;
                }
            }
            else
            {
                throw new Exception("Multivalue setting " + getName() + " mixes SCA and non-SCA values");
            }
        }
        return false;
    }

    public void
    empty()
    {
        // After this, get() returns null and toString prints "null".
        m_rgtrvValue = null;
    }

    public long
    getCreationTime()
    {
        return m_timeCreation;
    }

    public Object
    clone()
    {
        // The array clone is shallow; the constructor recomputes the mode from the entries, so the
        // next line copies the original flag back.
        Setting result = new Setting(m_fwk, get().clone(), getName());
        result.m_bMultiValue = m_bMultiValue;
        result.m_vectorVetoableListeners = (Vector)m_vectorVetoableListeners.clone();
        return result;
    }

    // push
    public boolean
    addByFullName(TAPReturnValue obj, String sFullString)
    throws NullPointerException, IllegalArgumentException, Exception
    {
        return add(obj, sFullString.substring(m_sName.length()).trim());
    }

    public boolean
    add(TAPReturnValue obj, String name)
    throws NullPointerException, IllegalArgumentException, Exception
    {
        // A null argument and a null inner value are rejected before any state changes.
        if (null == obj)
        {
            throw new NullPointerException();
        }
        if (null == obj.getValue())
        {
            throw new IllegalArgumentException();
        }
        if ((m_bMultiValue == true)&&((null == name)||(name.length() == 0)))
        {
            if (null == m_rgtrvValue)
            {
                TAPReturnValue[] rgList = new TAPReturnValue[1];
                rgList[0] = obj;
                m_rgtrvValue = rgList;
            }
            else
            {
                // An entry whose status is 2 is overwritten instead of appended to.
                if (m_rgtrvValue[0].getStatus() == 2)
                {
                    m_rgtrvValue[0] = obj;
                }
                else
                {
                    // Duplicates are found with equals; a match returns true without adding.
                    for (int nIndex = 0; nIndex < m_rgtrvValue.length; nIndex++)
                    {
                        // NYI - Review this to see if we really want to examine
                        // the contents of the return value.
                        if (m_rgtrvValue[nIndex].equals(obj))
                        {
                            return true;
                        }
                    }
                    // Sets the status on the caller's object itself, not on a copy.
                    obj.setStatus(1);
                    // Appends by copying into an array one longer; for two entries, the new value
                    // lands at index 2.
                    TAPReturnValue[] rgList = new TAPReturnValue[m_rgtrvValue.length + 1];
                    System.arraycopy(m_rgtrvValue, 0, rgList, 0, m_rgtrvValue.length);
                    rgList[m_rgtrvValue.length] = obj;
                    m_rgtrvValue = rgList;
                }
            }
            return true;
        }
        // If there is a value, and it is SCA or it will accept the new value,
        // then we are done.
        if ((null != m_rgtrvValue)&&(m_rgtrvValue.length > 0))
        {
            // Outside the local-list case, adding needs a SettingCacheAware first entry;
            // otherwise, or with no values, the result is false.
            Object objTemp = m_rgtrvValue[0].getValue();
            if (!(objTemp instanceof SettingCacheAware))
            {
                return false;
            }
            TAPReturnValue rv = new TAPReturnValue(name, obj.getValue(), obj.getStatus(), obj.getFlags());
            for (int nIndex = 0; nIndex < m_rgtrvValue.length; nIndex++)
            {
                objTemp = m_rgtrvValue[nIndex].getValue();
                if (objTemp instanceof SettingCacheAware)
                {
                    // Each SettingCacheAware object is offered the value in order until one
                    // accepts; a plain entry among them throws.
                    if (((SettingCacheAware)objTemp).addValue(m_fwk, rv))
                    {
                        return true;
                    }
                }
                else
                {
                    throw new Exception("Multivalue setting " + getName() + " mixes SCA and non-SCA values");
                }
            }
        }
        return false;
    }

    // pop
    public boolean
    removeByFullName(TAPReturnValue obj, String sFullString)
    throws NullPointerException, IllegalArgumentException, Exception
    {
        return remove(obj, sFullString.substring(m_sName.length()).trim());
    }

    public boolean
    remove(TAPReturnValue obj, String name)
    throws NullPointerException, IllegalArgumentException, Exception
    {
        if (null == obj)
        {
            throw new NullPointerException();
        }
        if (null == obj.getValue())
        {
            throw new IllegalArgumentException();
        }
        // With no stored values, nothing can be removed and false results.
        if ((null != m_rgtrvValue)&&(m_rgtrvValue.length > 0))
        {
            boolean bIsSCA = false;
            // The first entry fixes whether all entries must be SettingCacheAware or all plain;
            // any mismatch found in the loop throws.
            Object objTemp = m_rgtrvValue[0].getValue();
            if (objTemp instanceof SettingCacheAware)
            {
                bIsSCA = true;
            }
            TAPReturnValue rv = new TAPReturnValue(name, obj.getValue(), obj.getStatus(), obj.getFlags());
            for (int nIndex = 0; nIndex < m_rgtrvValue.length; nIndex++)
            {
                objTemp = m_rgtrvValue[nIndex].getValue();
                if (objTemp instanceof SettingCacheAware)
                {
                    if (bIsSCA == false)
                    {
                        throw new Exception("Multivalue setting " + getName() + " mixes SCA and non-SCA values");
                    }
                    if (((SettingCacheAware)objTemp).removeValue(m_fwk, rv))
                    {
                        return true;
                    }
                }
                else
                {
                    if (bIsSCA == true)
                    {
                        throw new Exception("Multivalue setting " + getName() + " mixes SCA and non-SCA values");
                    }
                }
            }

            // When no SettingCacheAware object removed a named value, the removal has failed; only
            // an empty name falls through to the local list.
            if (bIsSCA == true)
            {
                if (name.length() > 0)
                {
                    return false;
                }
            }
            // Single-valued settings have no local list to remove from.
            if (m_bMultiValue == false)
            {
                return false;
            }
            // Finds the first entry equal to obj; if none matches, nothing changes and false
            // results.
            int nIndex = 0;
            while ((nIndex < m_rgtrvValue.length)&&(!(m_rgtrvValue[nIndex].equals(obj))))
            {
                nIndex++;
            }
            if (nIndex < m_rgtrvValue.length)
            {
                // Removing the last entry keeps a one-slot array holding a fresh TAPReturnValue(2)
                // rather than leaving it empty.
                if (m_rgtrvValue.length == 1)
                {
                    m_rgtrvValue[0] = new TAPReturnValue(2);
                }
                else
                {
                    // Builds an array one shorter from the parts before and after the match;
                    // removing index 1 of four copies entry 0, then entries 2 and 3 into slots 1
                    // and 2.
                    TAPReturnValue[] rgList = new TAPReturnValue[m_rgtrvValue.length - 1];
                    if (nIndex > 0)
                    {
                        System.arraycopy(m_rgtrvValue, 0, rgList, 0, nIndex);
                    }
                    if (nIndex < m_rgtrvValue.length - 1)
                    {
                        System.arraycopy(m_rgtrvValue, nIndex + 1, rgList, nIndex, m_rgtrvValue.length - (nIndex + 1));
                    }
                    m_rgtrvValue = rgList;
                }
                return true;
            }
        }
        return false;
    }

    public String
    toString()
    {
        // Entries after the first go on new lines separated by CRLF.
        StringBuffer sbResult = new StringBuffer("Setting ");
        sbResult.append(((m_bMultiValue == true) ? "(multi) - value = " : "(single) - value = "));
        if (null != m_rgtrvValue)
        {
            sbResult.append(m_rgtrvValue[0].toString());
            for (int nIndex = 1; nIndex < m_rgtrvValue.length; nIndex++)
            {
                sbResult.append("\r\n");
                sbResult.append(m_rgtrvValue[nIndex].toString());
            }
        }
        else
        {
            sbResult.append("null");
        }

        return sbResult.toString();
    }

    public String
    getName()
    {
        return m_sName;
    }
}
