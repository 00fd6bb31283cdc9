/*
 * Describes a store of named settings. Every setting holds a list of values: the single, int and
 * object getters read one value, and their overloads take a default for when the setting is
 * missing. Each setting also carries per-name overwriteable and cumulative flags, which
 * mergeConfig uses when it combines another ConfigData into this one. Settings can be loaded from
 * and written to DOM nodes, tied to an ObjectConfigRecord through getOCR and setOCR, and read as a
 * Hashtable, a HashMap or a Collection.
 */
package com.novell.nps.configManager;

import com.novell.nps.sessionManager.PortalSession;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A set of named configuration settings (of a gadget, scheme or directory object); ConfigSettings holds them.
 */
public interface ConfigData
{
    public void setFileSystemPath(String sPath);
    public String getFileSystemPath();
    public String[] getSettingNames();
    public String[] getSetting(String setting);
    public Object[] getObjectSetting(String setting);
    public String getSingleSetting(String setting);
    public String getSingleSetting(String setting, String defaultValue);
    public String getSingleSettingDisplayValue(String setting, PortalSession session);
    public String getSettingValueDisplayValue(String setting, String value, PortalSession session);
    public Vector getSettingValues(String setting);
    public int getSingleIntSetting(String setting);
    public int getSingleIntSetting(String setting, int defaultValue);
    public Object getSingleObjectSetting(String setting);
    public Object getSingleObjectSetting(String setting, Object defaultValue);
    public void emptySetting(String setting);
    public void setSetting(String setting, String[] values);
    public void setSetting(String setting, String value);
    public void setIntSetting(String setting, int[] values);
    public void setIntSetting(String setting, int value);
    public void setObjectSetting(String setting, Object value);
    public void setObjectSetting(String setting, Object[] values);
    public void addSettingValue(String setting, String value);
    public void addSettingIntValue(String setting, int value);
    public void removeSetting(String setting);
    public void removeSettingValue(String setting, String value);
    public void removeSettingIntValue(String setting, int value);
    /**
     * bSettingMustExist and bAlwaysOverwrite steer the merge, together with the per-setting flags
     * from isSettingOverwriteable and isSettingCumulative.
     */
    public void mergeConfig(ConfigData newConfig, boolean bSettingMustExist, boolean bAlwaysOverwrite);
    public void setAvailableSettingsTypes(GadgetConfig gadgetConfig, PortalSession session);
    public Hashtable getSettingsHash();
    public HashMap getSettingsHashMap();
    public boolean isEmpty();
    public Collection getSettingsCollection();
    public void setSettingsHash(Hashtable settings);
    public Setting getSingleSettingObject(String setting);
    public void setSingleSettingObject(Setting tempSetting);
    public void readSettings();
    public void readSettings(Node tempNode);
    /**
     * The overloads read from the object's own source, from a given node, or from a node of a
     * given record type.
     */
    public void readSettings(Node tempNode, int iRecordType);
    /**
     * Returns a separate ConfigData, so the copy can be changed without changing this one.
     */
    public ConfigData copy();
    public boolean isSettingOverwriteable(String name);
    public boolean isSettingCumulative(String name);
    public void writeSettings(GadgetAssignment gadgetAssignment, PortalSession session);
    public void addNewSetting(String name, Vector valuesVector, boolean bOverwrite, boolean bCumulative);
    public void emptyData();
    public ObjectConfigRecord getOCR();
    public void setOCR(ObjectConfigRecord ocr);
    public Document getDOM();
    public void addSettingsToDOMAtNode(Document dom, Node node);
    public Node addSettingsToDOM();
    public void markAllSettingsOverwriteable();
    public Vector getSettingValues(Node node, String sParentElement);
    public void removeParentSettingsFromUserRWSettings();
    public void setSettingOverwriteable(String name, boolean bOverwriteable);
    public void setSettingCumulative(String name, boolean bCumulative);
}
