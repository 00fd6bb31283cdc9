/*
 * Copies a configuration Setting into plain boxed and string fields, and rebuilds a Setting from
 * them. The constructor reads every property and turns each SettingValue in the available and
 * current value lists into its getValue() result. convertToSetting reverses this by wrapping each
 * stored string in a new SettingValue. The getValue() results must be Strings, since
 * stringToSettingValue casts each element.
 */
package com.novell.nps.gadgets.shortcut;

import com.novell.nps.configManager.Setting;
import com.novell.nps.configManager.SettingValue;

import java.io.Serializable;
import java.util.Vector;

public class ShortcutSetting implements Serializable
{
	Boolean adminConfigurable;
	Boolean advanced;
	Boolean allowMultipleValues;
	/**
	 * Holds only the results of SettingValue.getValue(), not the SettingValue objects themselves.
	 */
	Vector availableValues;
	Boolean cumulative;
	String description;
	Integer maximumRange;
	Integer minimumRange;
	String name;
	Integer order;
	Boolean overwriteable;
	String rangeDescription;
	Boolean required;
	Integer type;
	Boolean userChanged;
	Boolean userConfigurable;
	Vector values;
	
	public ShortcutSetting(Setting settingValue)
	{
		// Defaults are assigned first, and the copies below replace them all, except that
		// availableValues and values stay empty vectors when the source list is null. description,
		// name and rangeDescription take whatever the getters return.
		adminConfigurable = new Boolean(false);
		advanced = new Boolean(false);
		allowMultipleValues = new Boolean(false);
		availableValues = new Vector();
		cumulative = new Boolean(false);
		description = new String("");
		maximumRange = new Integer(0);
		minimumRange = new Integer(0);
		name = new String("");
		order = new Integer(0);
		overwriteable = new Boolean(false);
		rangeDescription = new String("");
		required = new Boolean(false);
		type = new Integer(0);
		userChanged = new Boolean(false);
		userConfigurable = new Boolean(false);
		values = new Vector();
		
		adminConfigurable = new Boolean(settingValue.getAdminConfigurable());
		advanced = new Boolean(settingValue.getAdvanced());
		allowMultipleValues = new Boolean(settingValue.getAllowMultipleValues());
		Vector tempValues = settingValue.getAvailableValues();
		// Each element must be a SettingValue; only its value is kept.
		if (tempValues != null)
		{
			Vector newValues = new Vector();

			for (int i = 0; i < tempValues.size();i++)
			{
				SettingValue currentValue = (SettingValue) tempValues.get(i);
				newValues.add(currentValue.getValue());
			}
			this.availableValues = newValues;
		}
		cumulative = new Boolean(settingValue.getCumulative());
		description = settingValue.getDescription();
		maximumRange = new Integer(settingValue.getMaximumRange());
		minimumRange = new Integer(settingValue.getMinimumRange());
		name = settingValue.getName();
		order = new Integer(settingValue.getOrder());
		overwriteable = new Boolean(settingValue.getOverwriteable());
		rangeDescription = settingValue.getRangeDescription();
		required = new Boolean(settingValue.getRequired());
		type = new Integer(settingValue.getType());
		userChanged = new Boolean(settingValue.getUserChanged());
		userConfigurable = new Boolean(settingValue.getUserConfigurable());
		tempValues = settingValue.getValues();
		if (tempValues != null)
		{
			Vector newValues = new Vector();
			
			for (int i = 0; i < tempValues.size();i++)
			{
				SettingValue currentValue = (SettingValue) tempValues.get(i);
				newValues.add(currentValue.getValue());
			}
			this.values = newValues;
		}
	}
	/**
	 * Wraps each String in a new SettingValue; a null vector gives an empty one, so
	 * convertToSetting never passes null lists.
	 */
	private Vector stringToSettingValue(Vector currentVec)
	{
		Vector newValues = new Vector();
		
		if (currentVec != null)
		{
			for (int i = 0; i < currentVec.size();i++)
			{
				String currentValue = (String) currentVec.get(i);
				SettingValue newSettingValue = new SettingValue(currentValue);
				newValues.add(newSettingValue);
			}
			return newValues;
		}
		else
		{
			return newValues;
		}
	}
	/**
	 * Builds a new Setting with every field copied back; the value lists are rebuilt as fresh
	 * SettingValue objects on each call.
	 */
	public Setting convertToSetting()
	{
		Setting newSetting = new Setting();
				
		newSetting.setAdminConfigurable(this.adminConfigurable);
		newSetting.setAdvanced(this.advanced);
		newSetting.setAllowMultipleValues(this.allowMultipleValues);
		newSetting.setAvailableValues(stringToSettingValue(this.availableValues));
		newSetting.setCumulative(this.cumulative);
		newSetting.setDescription(this.description);
		newSetting.setMaximumRange(this.maximumRange);
		newSetting.setMinimumRange(this.minimumRange);
		newSetting.setName(this.name);
		newSetting.setOrder(this.order);
		newSetting.setOverwriteable(this.overwriteable);
		newSetting.setRangeDescription(this.rangeDescription);
		newSetting.setRequired(this.required);
		newSetting.setType(this.type);
		newSetting.setUserChanged(this.userChanged);
		newSetting.setUserConfigurable(this.userConfigurable);
		newSetting.setValues(stringToSettingValue(this.values));
		
		return newSetting;
	}
}
