/*
 * Drives a configuration screen for a set of settings. It merges the read-only available settings
 * with the editable current ones, renders the result as XML, and reads the posted form back into a
 * new settings set. A small state machine in m_state switches between four screens: the normal
 * settings view, a wizard handed to a configurable gadget, a per-value translation screen, and a
 * language picker. Both writeConfigDataXML and processRequest(HttpServletRequest) branch on that
 * shared state, so render and process calls alternate, and each post changes what the next render
 * shows. On submit, the collected settings go to the ConfigurationComplete owner; the class also
 * implements that interface and passes itself to the gadget's configureSetting.
 */
package com.novell.nps.configManager;

import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.ResourceSetMap;
import com.novell.nps.gadgetManager.StylesheetSetMap;
import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.xml.util.XMLUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Configuration implements ConfigurationComplete, Serializable
{
	/**
	 * Used both as the debug log category and as the wrapper tag name that the admin wizard output
	 * is enclosed in.
	 */
	public static final String DT = "Configuration";

	/**
	 * Prefixes of posted button names: each is followed by a setting name (or, on the translation
	 * screen, a value index for NEW_TAG), and processRequest strips a trailing ".x" that image
	 * buttons add.
	 */
	private static final String WIZARD = "wizard:";
	private static final String NEW_TAG = "New:";
	/**
	 * Password-type settings (types 1 and 8) expect a second field named "Retype:<setting>" whose
	 * values must match the main field index by index.
	 */
	private static final String RETYPE_TAG = "Retype:";
	private static final String LANGUAGES = "Languages:";
	/**
	 * Parameter names for adding an arbitrary setting; both a name and a value must be posted or
	 * nothing is added.
	 */
	private static final String NEW_SETTING_NAME = "NewSettingName";
	private static final String NEW_SETTING_VALUE = "NewSettingValue";
	/**
	 * Attribute names written on the ConfigData start tag to tell the stylesheet which view
	 * options are active.
	 */
	private static final String USER_CONFIGURING = "UserConfiguring";
	private static final String SHOW_DESCRIPTIONS = "ShowDescriptions";
	private static final String SHOW_HEADERS = "ShowColumnHeaders";
	/**
	 * Values of m_state; null means the normal settings view, and any of these three makes
	 * getUsingWizard return true.
	 */
	private static final String STATE_WIZARD = "StateWizard";
	private static final String STATE_LANGUAGES = "StateLanguages";
	private static final String STATE_NEW_LANGUAGE = "StateNewLanguage";

	/**
	 * Configuration object that is used to display configuration to a user (either administratively or non-administratively).
	 * Configuration that should be modifiable by the user should be passed in as currentSettings.
	 * Configuration that the user should see, but not be able to modify should be passed in as availableSettings.
	 */
	public Configuration(ConfigurationComplete configComplete, ConfigData availableSettings, ConfigData currentSettings, boolean bAdminConfiguring, PortalSession session)
	{
		// No configurable gadget is set here, so wizard-type settings render no value and pressing
		// a wizard button raises ConfigurationException.
		setupConfiguration(configComplete, availableSettings, currentSettings, bAdminConfiguring, session);
	}

	public Configuration(ConfigurationComplete configComplete, ConfigData availableSettings, ConfigData currentSettings, boolean bAdminConfiguring, Configurable configurableGadget, PortalSession session)
	{
		setupConfiguration(configComplete, availableSettings, currentSettings, bAdminConfiguring, session);
		// Assigned after setup so that the gadget is in place before any render or request call.
		m_configurableGadget = configurableGadget;
	}

	/**
	 * In this case, construct the configurable gadget from the gadgetInstanceClass.
	 */
	public Configuration(ConfigurationComplete configComplete, ConfigData availableSettings, ConfigData currentSettings, boolean bAdminConfiguring, String sFormInstanceID, String gadgetInstanceClass, PortalSession session)
	{
		setupConfiguration(configComplete, availableSettings, currentSettings, bAdminConfiguring, session);

		if (gadgetInstanceClass != null)
		{
			Class newClass = null;

			try
			{
				// The class needs a public no-argument constructor and must implement both
				// Configurable and GadgetInstance; a failed cast lands in the ClassCastException
				// handler.
				newClass              = Class.forName(gadgetInstanceClass);
				// Every failure below is logged at debug level 1 and swallowed, so construction
				// still succeeds and m_configurableGadget may stay null.
				m_configurableGadget  = (Configurable)newClass.newInstance();
				GadgetInstance gi     = (GadgetInstance)m_configurableGadget;
				gi.setSession(m_session);
				// getLocale delegates to m_configComplete, which setupConfiguration has already
				// assigned, so setup must run before this point.
				gi.setLocale(getLocale());
				gi.setGadgetInstanceID(sFormInstanceID);

				// The gadget gets a blank GadgetAssignment and init(null) before being put into
				// the "ShowUserConfig" state, which is the order this sequence uses.
				GadgetAssignment tempGA = new GadgetAssignment();
				gi.setGadgetAssignment(tempGA);
				gi.init(null);
				gi.setState("ShowUserConfig");
			}
			catch (ClassNotFoundException cnfe)
			{
				if (Debug.isLoggable(1))
					Debug.log(DT, 1, cnfe);
			}
			catch (InstantiationException ie)
			{
				if (Debug.isLoggable(1))
					Debug.log(DT, 1, ie);
			}
			catch (IllegalAccessException iae)
			{
				if (Debug.isLoggable(1))
					Debug.log(DT, 1, iae);
			}
			catch (ClassCastException cce)
			{
				if (Debug.isLoggable(1))
					Debug.log(DT, 1, cce);
			}
		}
	}

	private void setupConfiguration(ConfigurationComplete configComplete, ConfigData availableSettings, ConfigData currentSettings, boolean bAdminConfiguring, PortalSession session)
	{
		// Shared by all constructors; it sets the owner, session and resource bundle before
		// building the merged view of the settings.
		m_session = session;
		m_res = ConfigManager.getUserResourceBundle(session);
		m_configComplete = configComplete;

		// make sure we have available settings
		if (availableSettings == null)
			m_availableSettings = new ConfigSettings();
		else
			m_availableSettings = availableSettings;

		// The merge runs on the result of copy(), not on m_availableSettings itself, and
		// m_mergedConfig is the object that every later render, edit and validation works on.
		m_mergedConfig = m_availableSettings.copy();
		m_mergedConfig.mergeConfig(currentSettings, false, true);
		// Kept apart from the merged view; it is the source for export and is replaced by the
		// freshly posted set on each main-form post. If it is null, export is skipped.
		m_currentConfig = currentSettings;
		m_bAdminConfiguring = bAdminConfiguring;
	}

	/**
	 * This method writes out the settings without the overwriteable and cumulative markers, with column headers.
	 */
	public void writeConfigDataXML(HttpServletRequest req, BufferedWriter out) throws GadgetInstanceException
	{
		// Defaults: no overwriteable or cumulative markers, headers shown.
		writeConfigDataXML(req, out, false, false, true);
	}

	/**
	 * This method writes out the settings, marking the output as showing overwriteable and/or
	 * cumulative information as requested, with column headers.
	 */
	public void writeConfigDataXML(HttpServletRequest req, BufferedWriter out, boolean bOverwriteable, boolean bCumulative) throws GadgetInstanceException
	{
		// Same as the five-argument form with column headers turned on.
		writeConfigDataXML(req, out, bOverwriteable, bCumulative, true);
	}

	/**
	 * This method writes out the settings, marking the output as showing overwriteable and/or
	 * cumulative information and column headers as requested.
	 */
	public void writeConfigDataXML(HttpServletRequest req, BufferedWriter out, boolean bOverwriteable, boolean bCumulative, boolean bHeaders) throws GadgetInstanceException
	{
		// Writes one of four XML documents chosen by m_state: the gadget's own wizard output, the
		// translation table for m_currentSetting, the language picker list, or the normal
		// ConfigData listing of m_mergedConfig.
		Setting tempSetting = null;
		Vector settingVector = null;
		SettingValue tempSV = null;
		Enumeration se = null;
		String property = null;
		String sTemp = null;
		Integer tempNum = null;
		String selectedValue = null;
		boolean bAlternateColor = true;
		Properties pTemp = null;
		String sDisplayValue = null;

		// Remembered for the next processRequest, which reads "overwriteable:" and "cumulative:"
		// parameters only when these were shown; a render must therefore come before the matching
		// post is processed.
		m_bShowingOverwriteable = bOverwriteable;
		m_bShowingCumulative = bCumulative;
		m_bShowingHeaders = bHeaders;

		try
		{
			// In wizard state the output belongs to the gadget; for an admin it is wrapped in a
			// Configuration tag carrying the gadget instance id, so the form can send the id back.
			if ((m_state != null) && (m_state.equals(STATE_WIZARD)))
			{
				if (m_bAdminConfiguring)
				{
					// display the configuration tags if the adminapi is calling this method
					// this sends the form instance id back to the form
					GadgetInstance gi = (GadgetInstance)m_configurableGadget;
					pTemp = new Properties();
					pTemp.put("id", gi.getGadgetInstanceID());
					XmlUtil.writeStartTag(DT, pTemp, out);
				}

				// have the configurable gadget print its settings
				m_configurableGadget.getConfigData(req, out, null);

				if (m_bAdminConfiguring)
				{
					// end the configuration tags if the adminapi is calling this method
					XmlUtil.writeEndTag(DT, out);
				}
				return;
			}
			else if ((m_state != null) && (m_state.equals(STATE_LANGUAGES)))
			{
				// For each value of the setting copy being translated, writes the default
				// translation languages first, then any other languages already in that value's
				// display-value map.
				XmlUtil.writeStartTag("ConfigDataLanguages", out);

				// In this state the owner itself must be a GadgetInstance; its id is echoed so
				// that the posted form can be tied back to it.
				GadgetInstance gi = (GadgetInstance)m_configComplete;
				XmlUtil.writeCDataTag("ID", gi.getGadgetInstanceID(), out);

				Vector vSettingValues = m_currentSetting.getValues();
				int iSettingValue = 0;

				if ((vSettingValues == null) || (vSettingValues.size() == 0))
				{
				}
				else
				{
					HashMap hmSV = null;
					Enumeration eSettingValues = vSettingValues.elements();
					while (eSettingValues.hasMoreElements())
					{
						tempSV = (SettingValue)eSettingValues.nextElement();

						String sLanguage = null;
						hmSV = tempSV.getDisplayValueMap();

						XmlUtil.writeStartTag("SettingValue", out);
						XmlUtil.writeCDataTag("ActualValue", tempSV.getValue(), out);
						// The index becomes part of the posted names "Languages:<n>" and
						// "DisplayValue:<n>", so it must follow the order of
						// m_currentSetting.getValues(), which the language form processing walks
						// in the same order.
						XmlUtil.writeCDataTag("Number", String.valueOf(iSettingValue), out);

						iSettingValue++;

						// Read again for every value; it falls back to the PCO default list when
						// the setting is missing or empty.
						String[] saDefaultLanguages = ConfigManager.getSetting("LanguagesForTranslation");

						if ((saDefaultLanguages == null) || (saDefaultLanguages.length == 0))
						{
							saDefaultLanguages = PCO.LANGUAGES_FOR_TRANSLATION_DEFAULT;
						}

						// Copied into a Vector so that the second pass can use contains() to skip
						// languages already written.
						Vector vDefaultLanguages = new Vector();
						for (int i = 0; i < saDefaultLanguages.length; i++)
						{
								vDefaultLanguages.add(saDefaultLanguages[i]);
						}

						String sDefaultLanguage = null;
						Enumeration eDefaultLanguages = vDefaultLanguages.elements();
						while (eDefaultLanguages.hasMoreElements())
						{
							sDefaultLanguage = (String)eDefaultLanguages.nextElement();
							XmlUtil.writeStartTag("DisplayValue", out);
							XmlUtil.writeCDataTag("LanguageCode", sDefaultLanguage, out);
							XmlUtil.writeCDataTag("LanguageString", ConfigManager.getLanguageString(getLocale(), sDefaultLanguage), out);

							// When the map has no translation for a default language, the Value
							// element is left out and the screen shows that language with an empty
							// field.
							if ((hmSV != null) && (hmSV.size() != 0))
							{
								if (hmSV.get(sDefaultLanguage) != null)
								{
									sDisplayValue = (String)hmSV.get(sDefaultLanguage);
									XmlUtil.writeCDataTag("Value", sDisplayValue, out);
								}
							}

							XmlUtil.writeEndTag("DisplayValue", out);
						}

						// write non-default languages

						if ((hmSV != null) && (hmSV.size() != 0))
						{
							Set setSV = hmSV.keySet();
							Iterator iterSV = setSV.iterator();

							while (iterSV.hasNext())
							{
								sLanguage = (String)iterSV.next();
								sDisplayValue = (String)hmSV.get(sLanguage);

								if ((sLanguage == null) || (sLanguage.length() == 0))
								{
									Properties props = new Properties();
									props.put("extra", "true");
									XmlUtil.writeStartTag("DisplayValue", props, out);
									XmlUtil.writeCDataTag("LanguageCode", sLanguage, out);
									XmlUtil.writeCDataTag("LanguageString", ConfigManager.getLanguageString(getLocale(), sLanguage), out);
									XmlUtil.writeCDataTag("Value", sDisplayValue, out);
									XmlUtil.writeEndTag("DisplayValue", out);
								}
								else if (!vDefaultLanguages.contains(sLanguage))
								{
									XmlUtil.writeStartTag("DisplayValue", out);
									XmlUtil.writeCDataTag("LanguageCode", sLanguage, out);
									XmlUtil.writeCDataTag("LanguageString", ConfigManager.getLanguageString(getLocale(), sLanguage), out);
									XmlUtil.writeCDataTag("Value", sDisplayValue, out);
									XmlUtil.writeEndTag("DisplayValue", out);
								}
							}
						}

						XmlUtil.writeEndTag("SettingValue", out);
					}
				}

				XmlUtil.writeEndTag("ConfigDataLanguages", out);
			}
			else if ((m_state != null) && (m_state.equals(STATE_NEW_LANGUAGE)))
			{
				// Lists every language in PCO.ALL_LANGUAGES_FOR_TRANSLATION with its name in the
				// user's locale; the picker posts its choice back as "AllLanguageSource".
				XmlUtil.writeStartTag("ConfigDataNewLanguage", out);

				GadgetInstance gi = (GadgetInstance)m_configComplete;
				XmlUtil.writeCDataTag("ID", gi.getGadgetInstanceID(), out);

				String[] allLanguageStrings = PCO.ALL_LANGUAGES_FOR_TRANSLATION;

				for (int i = 0; i < allLanguageStrings.length; i++)
				{
					XmlUtil.writeStartTag("AllLanguageSource", out);
					XmlUtil.writeCDataTag("ActualName", allLanguageStrings[i], out);
					XmlUtil.writeCDataTag("DisplayName", ConfigManager.getLanguageString(getLocale(), allLanguageStrings[i]), out);
					XmlUtil.writeEndTag("AllLanguageSource", out);
				}

				XmlUtil.writeEndTag("ConfigDataNewLanguage", out);
				return;
			}
			else
			{
				// Normal view: the start-tag attributes mirror the view flags so the stylesheet
				// can show the matching buttons and columns.
				pTemp = new Properties();
				pTemp.put("InternalConfigData", "true");

				if (m_bShowingOverwriteable)
					pTemp.put("overwriteable", "true");

				if (m_bShowingCumulative)
					pTemp.put("cumulative", "true");

				if (m_bAdvanced)
					pTemp.put("advanced", "true");

				if (!m_bAdminConfiguring)
					pTemp.put(USER_CONFIGURING, "true");

				if (m_bShowingDescriptions)
					pTemp.put(SHOW_DESCRIPTIONS, "true");

				if (m_bShowingHeaders)
					pTemp.put(SHOW_HEADERS, "true");

				XmlUtil.writeStartTag("ConfigData", pTemp, out);

				// An empty merged config yields a bare ConfigData element with no Property
				// children.
				if (!m_mergedConfig.isEmpty())
				{
					int i = 0;
					Collection co = m_mergedConfig.getSettingsCollection();
					Setting[] ordered = new Setting[co.size()];

					co.toArray(ordered);

					// A throwaway Setting is used only as the Comparator, so the display order is
					// whatever Setting's compare defines.
					Comparator comparatorSetting = new Setting();
					Arrays.sort(ordered, comparatorSetting);

					// loop through settings and print them out in xml
					for (i = 0; i < ordered.length; i++)
					{
						// A setting is listed only if advanced mode is on or the setting is not
						// advanced. An admin also needs it admin-configurable and not hidden from
						// admins; a user needs it user-configurable and not hidden from users.
						tempSetting = ordered[i];

						// Do not list settings that are advanced settings that we aren't configuring for, or if
						// we are an admin or user, do not list settings that can't be configured by us.
						if ((m_bAdvanced || !(tempSetting.getAdvanced())) &&
							(m_bAdminConfiguring || (tempSetting.getUserConfigurable())) &&
							(!m_bAdminConfiguring || (tempSetting.getAdminConfigurable())) &&
							(m_bAdminConfiguring || (!tempSetting.getHideFromUser())) &&
							(!m_bAdminConfiguring || (!tempSetting.getHideFromAdmin())))
						{
							// AlternateColor is set on every other listed setting, starting with
							// the first; settings filtered out above do not flip the toggle.
							pTemp = new Properties();
							if (tempSetting.getAdvanced())
								pTemp.put("advanced", "true");
							else
								pTemp.put("advanced", "false");

							// see if any setting stuff should change color
							if (bAlternateColor)
							{
								pTemp.put("AlternateColor", "true");
								bAlternateColor = false;
							}
							else
								bAlternateColor = true;

							if (tempSetting.getAllowMultipleValues())
								pTemp.put("Multiple", "true");

							// Types 0 and 1 take a Length from the maximum range when it is
							// non-zero; type 9 gets its own Length and also a Width taken from the
							// minimum range.
							if ((tempSetting.getMaximumRange() != 0) && ((tempSetting.getType() == 0) || (tempSetting.getType() == 1)))
								pTemp.put("Length", String.valueOf(tempSetting.getMaximumRange()));

							// At most one type marker is written; types 1 and 8 are both marked
							// Password, and types not listed here (such as 0, 2 and 7) get no
							// marker.
							if (tempSetting.getType() == 1)
								pTemp.put("Password", "true");
							else if (tempSetting.getType() == 8)
								pTemp.put("Password", "true");
							else if (tempSetting.getType() == 5)
								pTemp.put("Select", "true");
							else if (tempSetting.getType() == 3)
								pTemp.put("Boolean", "true");
							else if (tempSetting.getType() == 4)
								pTemp.put("OnOff", "true");
							else if (tempSetting.getType() == 6)
								pTemp.put("Wizard", "true");
							else if (tempSetting.getType() == 9)
								pTemp.put("MultipleLineString", "true");

							if ((tempSetting.getType() == 9) && (tempSetting.getMaximumRange() != 0))
								pTemp.put("Length", String.valueOf(tempSetting.getMaximumRange()));

							if ((tempSetting.getType() == 9) && (tempSetting.getMinimumRange() != 0))
								pTemp.put("Width", String.valueOf(tempSetting.getMinimumRange()));

							if (tempSetting.getTranslatableValues())
								pTemp.put("TranslatableValues", "true");

							XmlUtil.writeStartTag("Property", pTemp, out);

							XmlUtil.writeCDataTag("Name", tempSetting.getName(), out);

							// A null or empty display name falls back to the internal name, so the
							// label is never blank.
							if ((tempSetting.getDisplayName() != null) && (tempSetting.getDisplayName().length() != 0))
								XmlUtil.writeCDataTag("DisplayName", tempSetting.getDisplayName(), out);
							else
								XmlUtil.writeCDataTag("DisplayName", tempSetting.getName(), out);

							if (tempSetting.getRangeDescription() != null)
								XmlUtil.writeCDataTag("Range", tempSetting.getRangeDescription(), out);

							if (tempSetting.getDescription() != null)
								XmlUtil.writeCDataTag("Description", tempSetting.getDescription(), out);

							// output the overwriteable information
							if (tempSetting.getOverwriteable())
								sTemp = "true";
							else
								sTemp = "false";

							// Both flags are always written as elements, whatever the showing
							// flags are; only the ConfigData attributes depend on those.
							XmlUtil.writeCDataTag("overwriteable", sTemp, out);

							// output the cumulative information
							if (tempSetting.getCumulative())
								sTemp = "true";
							else
								sTemp = "false";

							XmlUtil.writeCDataTag("cumulative", sTemp, out);

							// For type 5 the first current value is the selection and the options
							// come from the available values. For example, values ["Blue"] with
							// available ["red","blue"] marks the second option Selected, because
							// the comparison ignores case.
							if (tempSetting.getType() == 5)
							{
								// iterate through the values/available values to see which one is "select"ed
								selectedValue = null;
								settingVector = tempSetting.getValues();
								if ((settingVector == null) || (settingVector.isEmpty()))
									;
								else
								{
									tempSV = (SettingValue)settingVector.firstElement();
									selectedValue = tempSV.getValue();
								}
								settingVector = tempSetting.getAvailableValues();
							}
							else
								settingVector = tempSetting.getValues();

							// write out the actual value and display value
							// if there are multiple values to this property, write them all
							if (settingVector != null)
							{
								// The first entry is written as Value and any further ones as
								// ExtraValue; count records how many were written so that blank
								// padding can fill up to the wanted number of boxes.
								se = settingVector.elements();

								// write at least the first value - if all the values were written the while loop would not execute
								int count = 0;

								if (se.hasMoreElements())
								{
									tempSV = (SettingValue)se.nextElement();
									property = tempSV.getValue();

									if (tempSetting.getType() == 5)
									{
										if (((selectedValue != null) && (selectedValue.equalsIgnoreCase(property))))
										{
											pTemp = new Properties();
											pTemp.put("Selected", "true");
											XmlUtil.writeStartTag("Value", pTemp, out);
										}
										else
											XmlUtil.writeStartTag("Value", out);

										XmlUtil.writeCDataTag("ActualValue", property, out);

										sDisplayValue = tempSV.getDisplayValue(m_session);

										if ((sDisplayValue == null) || (sDisplayValue.length() == 0))
											XmlUtil.writeCDataTag("DisplayValue", property, out);
										else
											XmlUtil.writeCDataTag("DisplayValue", sDisplayValue, out);

										XmlUtil.writeEndTag("Value", out);
									}
									else
									{
										// A wizard setting shows the gadget's text instead of its
										// stored values; without a gadget nothing is written,
										// though count still becomes 1.
										if (tempSetting.getType() == 6)
										{
											// write out the string representation of the setting
											// that the configurable gadget supplies
											if (m_configurableGadget != null)
											{
												String sOutput = m_configurableGadget.getTextualRepresentationOfSetting(tempSetting.getName(), m_mergedConfig, m_bAdminConfiguring);
												XmlUtil.writeCDataTag("Value", sOutput, out);
											}
										}
										else if ((tempSetting.getType() == 7) || (tempSetting.getType() == 8))
										{
											// For a user, a value inherited from the parent level
											// is flagged Inherited; an admin always sees plain
											// values.
											if (!m_bAdminConfiguring && tempSV.getInheritedFromParent())
											{
												pTemp = new Properties();
												pTemp.put("Inherited", "true");
												XmlUtil.writeTag("Value", pTemp, property, out, true);
											}
											else
											{
												XmlUtil.writeCDataTag("Value", property, out);
											}
										}
										else
											if (!m_bAdminConfiguring && tempSV.getInheritedFromParent())
											{
												pTemp = new Properties();
												pTemp.put("Inherited", "true");
												XmlUtil.writeTag("Value", pTemp, property, out, true);
											}
											else
											{
												XmlUtil.writeCDataTag("Value", property, out);
											}
									}
									// Set whenever a first element existed, even when nothing was
									// written for it.
									count = 1;
								}

								while (se.hasMoreElements())
								{
									// write any remaining values after the first value
									tempSV = (SettingValue)se.nextElement();
									property = tempSV.getValue();

									if (tempSetting.getType() == 5)
									{
										if (((selectedValue != null) && (selectedValue.equalsIgnoreCase(property))))
										{
											pTemp = new Properties();
											pTemp.put("Selected", "true");
											XmlUtil.writeStartTag("Value", pTemp, out);
										}
										else
											XmlUtil.writeStartTag("Value", out);

										XmlUtil.writeCDataTag("ActualValue", property, out);
										sDisplayValue = tempSV.getDisplayValue(m_session);

										if ((sDisplayValue == null) || (sDisplayValue.length() == 0))
											XmlUtil.writeCDataTag("DisplayValue", property, out);
										else
											XmlUtil.writeCDataTag("DisplayValue", sDisplayValue, out);

										XmlUtil.writeEndTag("Value", out);
									}
									else
									{
										// Later values of a wizard setting are skipped but still
										// counted.
										if (tempSetting.getType() == 6)
										{
											// wizard settings only show their first value
										}
										else if ((tempSetting.getType() == 7) || (tempSetting.getType() == 8))
										{
											if (!m_bAdminConfiguring && tempSV.getInheritedFromParent())
											{
												pTemp = new Properties();
												pTemp.put("Inherited", "true");
												XmlUtil.writeTag("ExtraValue", pTemp, property, out, true);
											}
											else
											{
												XmlUtil.writeCDataTag("ExtraValue", property, out);
											}
										}
										else
											if (!m_bAdminConfiguring && tempSV.getInheritedFromParent())
											{
												pTemp = new Properties();
												pTemp.put("Inherited", "true");
												XmlUtil.writeTag("ExtraValue", pTemp, property, out, true);
											}
											else
											{
												XmlUtil.writeCDataTag("ExtraValue", property, out);
											}
									}
									count++;
								}

								// m_numEntries holds how many input boxes to show per setting. On
								// first render it is seeded from the current value count, at least
								// 1. For example, 2 values with an entry count of 3 (after one
								// "New:" press) write Value, ExtraValue and one blank ExtraValue;
								// if count already reaches the entry count, no padding is written.
								if (tempSetting.getAllowMultipleValues())
								{
									// find the number of entries
									tempNum = (Integer)m_numEntries.get(tempSetting.getName());

									if (tempNum == null)
									{
										// check to see how many values there were originally in the xml file
										settingVector = tempSetting.getValues();

										if ((settingVector == null) || (settingVector.size() == 0))
											tempNum = new Integer(1);
										else
											tempNum = new Integer(settingVector.size());

										m_numEntries.put(tempSetting.getName(), tempNum);
									}

									// write extra blank values up to the maximum number of values specified
									for (int j = 0; j < (tempNum.intValue() - count); j++)
									{
										XmlUtil.writeStartTag("ExtraValue", out);
										XmlUtil.writeEndTag("ExtraValue", out);
									}
								}
							}
							else    // no settingVector for this setting
							{
								// With no value vector, only a wizard setting produces output, and
								// only when the gadget returns non-empty text.
								if (tempSetting.getType() == 6)
								{
									// write out the string representation of the setting
									// that the configurable gadget supplies
									if (m_configurableGadget != null)
									{
										String sOutput = m_configurableGadget.getTextualRepresentationOfSetting(tempSetting.getName(), m_mergedConfig, m_bAdminConfiguring);
										if ((sOutput != null) && (sOutput.length() != 0))
											XmlUtil.writeCDataTag("Value", sOutput, out);
									}
								}
							}

							XmlUtil.writeEndTag("Property", out);
						}    // if the tempSetting is allowed to display to this user
					}    // end iteration through each setting for this configurable item
				}

				XmlUtil.writeEndTag("ConfigData", out);
			}
		}
		catch (IOException ioe)
		{
		}
	}

	/**
	 * If the user has chosen to export the configuration data, this method will send the data to them in the
	 * httpresponse.
	 */
	public void processRequest(HttpServletRequest req, HttpServletResponse resp) throws GadgetInstanceException
	{
		// check to see if we should export the config data
		if (((req.getParameter("ExportConfig") != null) ||
			(req.getParameter("ExportConfig.x") != null)) &&
			(m_currentConfig != null))
		{
			// Export runs when ExportConfig or its image-button ".x" variant is posted and current
			// settings exist. Any failure, including m_currentConfig not being a ConfigSettings,
			// is logged and rethrown as a localized GadgetInstanceException.
			try
			{
				// they have indicated that they want to export the config,
				// so send the configuration data back to them
				AdminAPI.exportConfig((ConfigSettings)m_currentConfig, req, resp);
			}
			catch (Exception e)
			{
				if (Debug.isLoggable(1))
					Debug.log(DT, 1, e);

				throw new GadgetInstanceException(m_res.getString("Error_exporting"));
			}
		}

		// During a wizard, request handling with a response is passed on to the gadget when it is
		// also a GadgetInstance.
		if ((m_state != null) && (m_state.equals(STATE_WIZARD)) && (m_configurableGadget instanceof GadgetInstance))
		{
			GadgetInstance gi = (GadgetInstance)m_configurableGadget;
			gi.processRequest(req, resp);
		}
	}

	/**
	 * This method is used to take the request from the user and put the settings into a
	 * configuration object.  On submit it then calls the configureComplete() method of the
	 * creator of this object.
	 */
	public void processRequest(HttpServletRequest req) throws GadgetInstanceException, ConfigurationException
	{
		// Dispatches on the form that was posted. ConfigDataForm is the main settings form and is
		// ignored while a wizard runs; ConfigDataLanaguageForm (matched exactly as spelled) is the
		// translation screen; ConfigDataNewLanguageForm is the language picker. Otherwise, during
		// a wizard, the post goes to the gadget's onConfigAction.
		String sTemp = null;
		String[] tempValues = null;
		String[] retypedPasswords = null;
		Integer tempNum = null;
		int tempInt = 0;

		if (((m_state == null) || !(m_state.equals(STATE_WIZARD))) && (req.getParameter("ConfigDataForm") != null))
		{
			// A main-form post always leaves any translation screen state behind.
			m_state = null;

			// build cs, a copy of m_mergedConfig with correct values, and then merge that to the currentConfig
			ConfigSettings cs = new ConfigSettings();
			Setting tempSetting = null;
			Vector vNewValues = null;
			// Every parameter name is tried as a setting name. Only known, non-wizard settings
			// that the current role may configure take values; buttons and prefixed fields find no
			// setting and are ignored.
			Enumeration e = req.getParameterNames();
			while (e.hasMoreElements())
			{
				sTemp = (String)e.nextElement();

				tempSetting = m_mergedConfig.getSingleSettingObject(sTemp);

				if ((tempSetting != null) && (6 != tempSetting.getType()) &&
					(m_bAdminConfiguring ? tempSetting.getAdminConfigurable() : tempSetting.getUserConfigurable()))
				{
					vNewValues = new Vector();
					tempValues = req.getParameterValues(sTemp);

					// A single empty value, as posted by a cleared text box, removes the setting's
					// values and skips the rest. In a multi-valued post, empty entries are
					// dropped, so ["a","","b"] stores a and b.
					if ((tempValues == null) || ((tempValues.length == 0)))
						;
					else if (((tempValues.length == 1)) && (tempValues[0].length() == 0))
					{
						// they want to remove the value for this setting
						tempSetting.setValues(null);
						cs.setSingleSettingObject(tempSetting);
						continue;
					}
					else
					{
						// Password-type settings read the retype field once, before the loop
						// compares it position by position.
						if ((tempSetting.getType() == 1) || (tempSetting.getType() == 8))
						{
							retypedPasswords = req.getParameterValues(RETYPE_TAG + sTemp);
						}

						// add the value(s) to the vNewValues vector
						SettingValue tempSV = null;

						for (int i = 0; i < tempValues.length; i++)
						{
							if ((tempValues[i] != null) && (tempValues[i].length() != 0))
							{
								String sSettingValue = null;

								if ((tempSetting.getType() == 1) || (tempSetting.getType() == 8))
								{
									// Three checks give the same message: a different number of
									// retyped values, a missing retyped entry, or a mismatch. For
									// example, values ["x","y"] with retype ["x"] fails the count
									// check. The exception leaves before cs is merged or handed
									// on.
									if ((retypedPasswords == null) || (retypedPasswords.length != tempValues.length))
									{
										MessageFormat mf = new MessageFormat(m_res.getString("Retyped_password_doesnt_match_for_setting_0"));
										String sName = tempSetting.getDisplayName();

										if ((sName == null) || (sName.length() == 0))
											sName = tempSetting.getName();

										throw new ConfigurationException(mf.format(new Object[] {
													sName
												}));
									}
									else if ((retypedPasswords[i] == null) || (retypedPasswords[i].length() == 0))
									{
										MessageFormat mf = new MessageFormat(m_res.getString("Retyped_password_doesnt_match_for_setting_0"));
										String sName = tempSetting.getDisplayName();

										if ((sName == null) || (sName.length() == 0))
											sName = tempSetting.getName();

										throw new ConfigurationException(mf.format(new Object[] {
													sName
												}));
									}
									else if (!(tempValues[i].equals(retypedPasswords[i])))
									{
										MessageFormat mf = new MessageFormat(m_res.getString("Retyped_password_doesnt_match_for_setting_0"));
										String sName = tempSetting.getDisplayName();

										if ((sName == null) || (sName.length() == 0))
											sName = tempSetting.getName();

										throw new ConfigurationException(mf.format(new Object[] {
													sName
												}));
									}
								}

								// Types 7 and 8 are passed through XMLUtil.escape before being
								// stored; other types are stored as posted.
								if ((tempSetting.getType() == 7) || (tempSetting.getType() == 8))
								{
									sSettingValue = XMLUtil.escape(tempValues[i]);
								}
								else
									sSettingValue = tempValues[i];

								// When the setting already holds a value equal to the posted text,
								// that SettingValue object is reused so anything else it carries,
								// such as its display-value map, is kept; otherwise a new one is
								// created.
								tempSV = tempSetting.getSettingValue(sSettingValue);

								if (tempSV != null)
									vNewValues.add(tempSV);
								else
								{
									tempSV = new SettingValue(sSettingValue);
									vNewValues.add(tempSV);
								}
							}
						}    // end for loop

						// The Setting object is changed in place and then placed into cs.
						tempSetting.setValues(vNewValues);
						cs.setSingleSettingObject(tempSetting);
					}    // end else clause - when new value(s) were specified
				}    // end tempSetting == null
			}    // while there are more parameters in the request

			// collect all wizard and admin/user configurable settings
			Collection co = m_mergedConfig.getSettingsCollection();
			// Adds every wizard-type setting and every setting configurable in the current role to
			// cs through addNewSetting, so settings that were not posted still reach the result.
			Iterator iter = co.iterator();

			while (iter.hasNext())
			{
				tempSetting = (Setting)iter.next();

				if (tempSetting.getType() == 6)
					cs.addNewSetting(tempSetting.getName(), tempSetting.getValues(), tempSetting.getOverwriteable(), tempSetting.getCumulative());
				else if (!m_bAdminConfiguring && tempSetting.getUserConfigurable())
					cs.addNewSetting(tempSetting.getName(), tempSetting.getValues(), tempSetting.getOverwriteable(), tempSetting.getCumulative());
				else if (m_bAdminConfiguring && tempSetting.getAdminConfigurable())
					cs.addNewSetting(tempSetting.getName(), tempSetting.getValues(), tempSetting.getOverwriteable(), tempSetting.getCumulative());
			}

			// if not on advanced mode, save off any advanced settings from m_mergedConfig
			if (!m_bAdvanced)
			{
				// When advanced settings were not shown, the advanced ones configurable in the
				// current role are added to cs again from m_mergedConfig so that a basic-view save
				// still carries them.
				iter = co.iterator();

				while (iter.hasNext())
				{
					tempSetting = (Setting)iter.next();

					if (tempSetting.getAdvanced())
					{
						if (!m_bAdminConfiguring && tempSetting.getUserConfigurable())
							cs.addNewSetting(tempSetting.getName(), tempSetting.getValues(), tempSetting.getOverwriteable(), tempSetting.getCumulative());
						else if (m_bAdminConfiguring && tempSetting.getAdminConfigurable())
							cs.addNewSetting(tempSetting.getName(), tempSetting.getValues(), tempSetting.getOverwriteable(), tempSetting.getCumulative());
					}
				}
			}

			// get the rest of information concerning overwriteable and cumulative
			if (m_bShowingOverwriteable || m_bShowingCumulative)
			{
				// set the overwriteable/cumulative option true or false based on what was sent from the user
				Enumeration oe = req.getParameterNames();

				// read the setting names
				while (oe.hasMoreElements())
				{
					// Handles "overwriteable:<name>" and "cumulative:<name>" only for settings
					// already in cs. An empty value is skipped; "true" in any case sets the flag
					// and any other value clears it. For example, "overwriteable:Color"="TRUE"
					// sets it true.
					sTemp = (String)oe.nextElement();

					if (sTemp.startsWith("overwriteable" + ":"))
					{
						// get the setting (remove the prefix from the name)
						String sSetting = sTemp.substring("overwriteable".length() + 1);
						tempSetting = cs.getSingleSettingObject(sSetting);

						if (tempSetting == null)
						{
							// there is no setting object for this sSetting
							continue;
						}

						// set the overwriteable value found in the request
						tempValues = req.getParameterValues(sTemp);

						if (((tempValues == null)) ||
							 (tempValues.length == 0) || (tempValues[0].length() == 0))
						{
							continue;
						}

						String sValue = tempValues[0];

						if (sValue.equalsIgnoreCase("true"))
						{
							tempSetting.setOverwriteable(true);
						}
						else
						{
							tempSetting.setOverwriteable(false);
						}
					}
					else if (sTemp.startsWith("cumulative" + ":"))
					{
						// get the setting (remove the prefix from the name)
						String sSetting = sTemp.substring("cumulative".length() + 1);
						tempSetting = cs.getSingleSettingObject(sSetting);

						if (tempSetting == null)
						{
							// there is no setting object for this sSetting
							continue;
						}

						// set the cumulative value found in the request
						tempValues = req.getParameterValues(sTemp);

						if (((tempValues == null)) ||
							 (tempValues.length == 0) || (tempValues[0].length() == 0))
						{
							continue;
						}

						String sValue = tempValues[0];

						if (sValue.equalsIgnoreCase("true"))
						{
							tempSetting.setCumulative(true);
						}
						else
						{
							tempSetting.setCumulative(false);
						}
					}
				}    // done with while
			}    // if we are showing overwriteable

			// check to see if they want to add a new setting
			String sNewSetting = req.getParameter(NEW_SETTING_NAME);
			String sNewSettingValue = req.getParameter(NEW_SETTING_VALUE);

			// Requires both a name and a value. The new setting is added only to m_mergedConfig
			// after cs was assembled, so it is not in the cs handed to configureComplete on this
			// same request.
			if ((sNewSetting == null) || (sNewSetting.length() == 0))
				;
			else if ((sNewSettingValue == null) || (sNewSettingValue.length() == 0))
			{
				// the user provided the setting name but no setting value, so nothing is added
			}
			else
			{
				// Created overwriteable and not cumulative, with a single value.
				Vector vValues = new Vector();
				SettingValue tempSV = new SettingValue(sNewSettingValue);
				vValues.add(tempSV);
				m_mergedConfig.addNewSetting(sNewSetting, vValues, true, false);
			}

			// complete the local settings by merging and analyzing
			m_mergedConfig.mergeConfig(cs, true, true);

			// keep up with the local setting information
			m_currentConfig = cs;

			// After the merge, the first matching button decides what happens. View toggles and
			// NewSetting just return so the page re-renders with the posted values kept; submit or
			// SaveScheme validates and reports; anything else is scanned for "New:", "wizard:" and
			// "Languages:" buttons.
			if ((req.getParameter("advanced") != null) ||
				(req.getParameter("advanced.x") != null))
			{
				// show the advanced settings
				m_bAdvanced = true;
				return;
			}
			else if ((req.getParameter("basic") != null) ||
					 (req.getParameter("basic.x") != null))
			{
				m_bAdvanced = false;
				return;
			}
			else if ((req.getParameter("showdescriptions") != null) ||
					 (req.getParameter("showdescriptions.x") != null))
			{
				m_bShowingDescriptions = true;
				return;
			}
			else if ((req.getParameter("hidedescriptions") != null) ||
					 (req.getParameter("hidedescriptions.x") != null))
			{
				m_bShowingDescriptions = false;
				return;
			}
			else if ((req.getParameter("ConfigurableSubmit") != null) ||
					 (req.getParameter("ConfigurableSubmit.x") != null) ||
					 (req.getParameter("SaveScheme") != null) ||
					 (req.getParameter("SaveScheme.x") != null))
			{
				// go ahead and inform the person creating this object that the configuration is complete

				// iterate through m_mergedConfig to do some more checks before returning
				co = m_mergedConfig.getSettingsCollection();

				// Validation covers every merged setting, including ones not shown or not
				// configurable in this role. For a required setting, only the first value is
				// checked for being present and non-empty.
				if (co != null)
				{
					iter = co.iterator();
					tempSetting = null;

					while (iter.hasNext())
					{
						tempSetting = (Setting)iter.next();

						// check for any required properties that aren't set
						if (tempSetting.getRequired())
						{
							Vector vValues = tempSetting.getValues();
							if ((vValues == null) || (vValues.size() == 0))
							{
								MessageFormat mf = new MessageFormat(m_res.getString("A_value_is_required_for_setting_0"));
								String sName = tempSetting.getDisplayName();

								if ((sName == null) || (sName.length() == 0))
									sName = tempSetting.getName();

								throw new ConfigurationException(mf.format(new Object[] {
											sName
										}));
							}
							else
							{
								SettingValue tempSV = (SettingValue)vValues.elementAt(0);

								if ((tempSV == null) || (tempSV.getValue() == null))
								{
									MessageFormat mf = new MessageFormat(m_res.getString("A_value_is_required_for_setting_0"));
									String sName = tempSetting.getDisplayName();

									if ((sName == null) || (sName.length() == 0))
										sName = tempSetting.getName();

									throw new ConfigurationException(mf.format(new Object[] {
												sName
											}));
								}
								else if (tempSV.getValue().length() == 0)
								{
									MessageFormat mf = new MessageFormat(m_res.getString("A_value_is_required_for_setting_0"));
									String sName = tempSetting.getDisplayName();

									if ((sName == null) || (sName.length() == 0))
										sName = tempSetting.getName();

									throw new ConfigurationException(mf.format(new Object[] {
												sName
											}));
								}
							}
						}

						// check for numbers that are out of range
						if (tempSetting.getType() == 2)
						{
							// Every non-null value of a type 2 setting must parse as an int. The
							// range applies only when max differs from min. For example, min 1 and
							// max 10 rejects "12" with arguments (name, "1", "10"), while min and
							// max both 5 accept any int.
							Vector vValues = tempSetting.getValues();
							if ((vValues != null) && (vValues.size() != 0))
							{
								SettingValue tempSV = null;
								Enumeration eSettingValue = vValues.elements();
								while (eSettingValue.hasMoreElements())
								{
									tempSV = (SettingValue)eSettingValue.nextElement();
									if (tempSV.getValue() != null)
									{
										try
										{
											tempInt = Integer.parseInt(tempSV.getValue());
										}
										catch (NumberFormatException nfe)
										{
											MessageFormat mf = new MessageFormat(m_res.getString("Invalid_number"));
											String sName = tempSetting.getDisplayName();
											if ((sName == null) || (sName.length() == 0))
												sName = tempSetting.getName();

											throw new ConfigurationException(mf.format(new Object[] {
														sName
													}));
										}

										int iMax = tempSetting.getMaximumRange();
										int iMin = tempSetting.getMinimumRange();

										if ((iMax != iMin) && ((tempInt < iMin) || (tempInt > iMax)))
										{
											MessageFormat mf = new MessageFormat(m_res.getString("Number_out_of_range_for_setting_0"));
											String sName = tempSetting.getDisplayName();
											if ((sName == null) || (sName.length() == 0))
												sName = tempSetting.getName();

											throw new ConfigurationException(mf.format(new Object[] {
														sName, String.valueOf(iMin), String.valueOf(iMax)
													}));
										}
									}
								}
							}
						}
					}
				}

				// the local configuration has been completely updated by this point,
				// so just return now.
				// However, we'd like the config manager that this is associated with to know about the file system path
				cs.setFileSystemPath(m_mergedConfig.getFileSystemPath());

				// The owner receives cs, the set built from this post, not m_mergedConfig; it
				// carries the merged config's file system path.
				m_configComplete.configureComplete(cs);
				return;
			}
			else if ((req.getParameter("NewSetting") != null) ||
					 (req.getParameter("NewSetting.x") != null))
			{
				// The setting was already added to m_mergedConfig above, so only a re-render is
				// needed.
				return;
			}
			else
			{
				String sSetting = null;    // setting name
				// "New:<name>" raises that setting's box count. The first press on a setting not
				// yet rendered gives 2; if a render had already seeded it with 3 values, a press
				// gives 4.
				Enumeration pe = req.getParameterNames();

				// read the setting names
				while (pe.hasMoreElements())
				{
					sTemp = (String)pe.nextElement();

					if (sTemp.startsWith(NEW_TAG))
					{
						sSetting = sTemp.substring(NEW_TAG.length());

						// Image buttons post "<name>.x", so the suffix is removed before the name
						// is looked up.
						if (sSetting.endsWith(".x"))
							sSetting = sSetting.substring(0, sSetting.length() - 2);

						// is this setting a known setting?
						tempSetting = m_mergedConfig.getSingleSettingObject(sSetting);

						if (tempSetting != null)
						{
							// increment the number of values for this property
							// this data will be used when reloading the page so
							// there are the correct number of input boxes to enter values
							tempNum = (Integer)m_numEntries.get(tempSetting.getName());

							if (tempNum == null)
								tempNum = new Integer(2);    // we are adding a new value, so this is for two values
							else
								tempNum = new Integer(tempNum.intValue() + 1);

							m_numEntries.put(tempSetting.getName(), tempNum);
						}
					}

					// this next section looks to see if the new setting is a wizard setting and if it is
					// the user tells us which one it is and we need to reshow the config screen and call
					// configureSetting on m_configurableGadget
					if (sTemp.startsWith(WIZARD))
					{
						// the wizard was invoked so get the wizard name and then reshow the config
						sSetting = sTemp.substring(WIZARD.length());

						if (sSetting.endsWith(".x"))
							sSetting = sSetting.substring(0, sSetting.length() - 2);

						// find the setting that the wizard is for
						tempSetting = m_mergedConfig.getSingleSettingObject(sSetting);

						if (tempSetting != null)
						{
							// have the configurable gadget show the wizard that is associated with this setting
							if (m_configurableGadget != null)
							{
								// The state is set before configureSetting runs, so a
								// configureComplete or configureCancel call made back on this
								// object during that call resets it to null.
								m_state = STATE_WIZARD;
								m_configurableGadget.configureSetting(sSetting, m_mergedConfig, m_bAdminConfiguring, this);
								return;
							}
							else
							{
								throw new ConfigurationException(m_res.getString("Cannot_load_the"));
							}
						}
					}

					if (sTemp.startsWith(LANGUAGES))
					{
						// the languages screen was invoked
						sSetting = sTemp.substring(LANGUAGES.length());

						if (sSetting.endsWith(".x"))
							sSetting = sSetting.substring(0, sSetting.length() - 2);

						// find the setting that the languages are for
						tempSetting = m_mergedConfig.getSingleSettingObject(sSetting);

						if (tempSetting != null)
						{
							Vector vValues = tempSetting.getValues();
							// Translation needs at least one value to attach translations to.
							if ((vValues == null) || (vValues.size() == 0) || (vValues.elementAt(0) == null))
							{
								throw new ConfigurationException(m_res.getString("Cannot_translate_without_value"));
							}

							// The translation screens work on a copy, which replaces the merged
							// setting only when OK is posted; Cancel simply drops it.
							m_currentSetting = tempSetting.copy();

							m_state = STATE_LANGUAGES;
							return;
						}
					}
				}
				// No recognised button: the merged values are kept and the main view is shown
				// again.
				return;
			}
		}
		else if (req.getParameter("ConfigDataLanaguageForm") != null)
		{
			if ((req.getParameter("Cancel") != null) || (req.getParameter("Cancel.x") != null))
			{
				// Cancel discards the copy and any translations typed into it.
				m_state = null;
				m_currentSetting = null;
				return;
			}
			else
			{
				// compile the per SettingValue values

				Vector vValues = m_currentSetting.getValues();

				// For value index n, the parallel arrays "Languages:n" and "DisplayValue:n" must
				// both be present and of equal length. Pairs with a null side are skipped, and an
				// empty map is stored as null. For example, [en,fr] with [Hi,Salut] sets {en→Hi,
				// fr→Salut}. This runs on every post of this form, so typed text survives a move
				// to the picker.
				Enumeration eValues = vValues.elements();

				String[] sLanguages = null;
				String[] sTranslations;
				SettingValue tempSV = null;
				int iValue = 0;

				while (eValues.hasMoreElements())
				{
					tempSV = (SettingValue)eValues.nextElement();
					sTemp = tempSV.getValue();
					sLanguages = req.getParameterValues(LANGUAGES + String.valueOf(iValue));
					sTranslations = req.getParameterValues("DisplayValue:" + String.valueOf(iValue));
					iValue++;

					if ((sLanguages != null) && (sTranslations != null) && (sTranslations.length == sLanguages.length))
					{
						HashMap hmTranslations = new HashMap();
						int len = sLanguages.length;

						for (int i = 0; i < len; i++)
						{
							if ((sLanguages[i] != null) && (sTranslations[i] != null))
								hmTranslations.put(sLanguages[i], sTranslations[i]);
						}

						if (hmTranslations.size() != 0)
							tempSV.setDisplayValueMap(hmTranslations);
						else
							tempSV.setDisplayValueMap(null);
					}
				}

				// check save
				if ((req.getParameter("OK") != null) || (req.getParameter("OK.x") != null))
				{
					// Only OK writes the translated copy back into the merged settings.
					m_mergedConfig.setSingleSettingObject(m_currentSetting);
				}
				else
				{
					// Any other post looks for "New:<index>" to open the picker for that value; a
					// name whose suffix is not a number is skipped.
					Enumeration pe = req.getParameterNames();
					String sValueNumber = null;
					int iValueNumber = 0;

					// read the setting names
					while (pe.hasMoreElements())
					{
						sTemp = (String)pe.nextElement();

						if (sTemp.startsWith(NEW_TAG))
						{
							sValueNumber = sTemp.substring(NEW_TAG.length());

							if (sValueNumber.endsWith(".x"))
								sValueNumber = sValueNumber.substring(0, sValueNumber.length() - 2);

							try
							{
								iValueNumber = Integer.parseInt(sValueNumber);
							}
							catch (NumberFormatException e)
							{
								// just keep going through the loop
								continue;
							}

							// find the setting value to add a language to
							Vector vCurrentValues = m_currentSetting.getValues();
							tempSV = (SettingValue)vCurrentValues.elementAt(iValueNumber);

							if (tempSV != null)
							{
								// Remembered so that the picker's Add can write into this value's
								// display-value map.
								m_currentSettingValue = tempSV;
								m_state = STATE_NEW_LANGUAGE;
								return;
							}
						}
					}
					return;
				}

				// Reached only after OK; the screen returns to the main view.
				m_state = null;
				m_currentSetting = null;
				return;
			}
		}
		else if (req.getParameter("ConfigDataNewLanguageForm") != null)
		{
			if ((req.getParameter("Cancel") != null) || (req.getParameter("Cancel.x") != null))
			{
				// Cancelling the picker returns to the translation screen, not to the main view.
				m_state = STATE_LANGUAGES;
				return;
			}
			else if ((req.getParameter("Add") != null) || (req.getParameter("Add.x") != null))
			{
				// get the language
				String sSelected = null;
				// Languages chosen from the list take priority; the typed NewLanguageCode is used
				// only when the list choice is empty, and an exception is thrown when neither is
				// given.
				String[] saSelected = req.getParameterValues("AllLanguageSource");

				if ((saSelected == null) || (saSelected.length == 0) || (saSelected[0] == null) || (saSelected[0].length() == 0))
				{
					// also check custom entered value
					sSelected = req.getParameter("NewLanguageCode");
					if ((sSelected == null) || (sSelected.length() == 0))
						throw new ConfigurationException(m_res.getString("Nothing_is_selected_to_add"));
				}

				// add the language to the current setting value
				HashMap hm = m_currentSettingValue.getDisplayValueMap();

				// Each new language is entered with a null translation, which the translation
				// screen shows as an empty field; a typed code is added only if it is not already
				// present.
				if (sSelected == null)
				{
					for (int i = 0; i < saSelected.length; i++)
					{
						if ((saSelected[i] == null) || (saSelected[i].length() == 0))
							;
						else
							hm.put(saSelected[i], null);
					}
				}
				else
				{
					if (!hm.containsKey(sSelected))
						hm.put(sSelected, null);    // start off with a blank value for the language
				}

				// Back to the translation screen, where the added language now appears as a row.
				m_state = STATE_LANGUAGES;
				return;
			}
		}
		else if ((m_state != null) && (m_state.equals(STATE_WIZARD)) && (m_configurableGadget != null))
		{
			// for processing any user actions from the configurable gadget while this object is in this state
			m_configurableGadget.onConfigAction(req);
			// Any other post during a wizard goes to the gadget, including a ConfigDataForm post,
			// which the first branch skips while the wizard state is set.
			return;
		}
	}

	/**
	 * This method is participating as part of the ConfigurationComplete interface class.
	 * The Configuration class is also a ConfigurationComplete object, but doesn't want to
	 * create two of its own configuration objects to proxy for it if it doesn't need to.
	 * However, the Configuration class should always return the configuration information to the
	 * object that called upon it.  Thus, the Configuration class invokes the end configuration method
	 * on the class that called upon it.
	 *
	 * This method should only be called after user config has completed successfully.
	 */
	public void configureComplete(ConfigData allSettings)
	{
		// Called back when the gadget finishes: its settings replace the merged view and the main
		// screen is shown again.
		m_mergedConfig = allSettings;

		m_state = null;
	}

	public void configureApply(ConfigData allSettings)
	{
		// Replaces the merged view but keeps the current state, so a running wizard stays on
		// screen.
		m_mergedConfig = allSettings;
	}

	/**
	 * This method is part of the ConfigurationComplete class.  This method is called by
	 * any object that wants this Configuration object to stop its configuration (canceling it).
	 */
	public void configureCancel()
	{
		// Leaves the wizard or translation state without touching m_mergedConfig.
		m_state = null;
	}

	public boolean getUsingWizard()
	{
		// True whenever a sub-screen replaces the normal settings view, not only during a gadget
		// wizard.
		if ((m_state != null) &&
			((m_state.equals(STATE_WIZARD)) ||
			(m_state.equals(STATE_LANGUAGES)) ||
			(m_state.equals(STATE_NEW_LANGUAGE))))
		{
			return true;
		}
		else
			return false;
	}

	public void getStylesheetAndResourceSets(HttpServletRequest req, StylesheetSetMap ssMap, ResourceSetMap rsMap)
	{
		// Only the gadget wizard adds its stylesheets and resources; the translation screens add
		// none here.
		if ((m_configurableGadget != null) && (m_state != null) && (m_state.equals(STATE_WIZARD)))
		{
			((GadgetInstance)m_configurableGadget).getStylesheetAndResourceSets(req, ssMap, rsMap);
		}
	}

	public Locale getLocale()
	{
		// Locale and unique ID come from the owner; m_configComplete must therefore be set, which
		// every constructor does first.
		return m_configComplete.getLocale();
	}

	public String getConfiguredUniqueID()
	{
		return m_configComplete.getConfiguredUniqueID();
	}

	/**
	 * Receives the posted settings on submit; in the translation states it is also cast to
	 * GadgetInstance to get the id that is echoed.
	 */
	private ConfigurationComplete m_configComplete = null;
	private ConfigData m_availableSettings = null;
	/**
	 * The working view that is rendered, edited and validated; it is replaced wholesale by
	 * configureComplete and configureApply.
	 */
	private ConfigData m_mergedConfig = null;
	/**
	 * The last set built from a main-form post, and the source for export.
	 */
	private ConfigData m_currentConfig = null;
	/**
	 * Maps a setting name to an Integer count of input boxes. It persists across requests, and
	 * this class adds and raises entries but never removes them.
	 */
	private Hashtable m_numEntries = new Hashtable();
	/**
	 * May be null; wizard-type settings then show nothing, and wizard buttons throw.
	 */
	private Configurable m_configurableGadget = null;
	private boolean m_bAdminConfiguring = false;
	/**
	 * Turned on and off by the "advanced" and "basic" buttons; it controls both which settings are
	 * listed and whether advanced ones are carried over on save.
	 */
	private boolean m_bAdvanced = false;
	/**
	 * Refreshed by every writeConfigDataXML call and read by the next main-form post.
	 */
	private boolean m_bShowingOverwriteable = false;
	private boolean m_bShowingCumulative = false;
	private boolean m_bShowingHeaders = true;
	/**
	 * Turned on and off by the "showdescriptions" and "hidedescriptions" buttons.
	 */
	private boolean m_bShowingDescriptions = false;
	/**
	 * Transient, so it is not written when the object is serialized.
	 */
	private transient ResourceBundle m_res = null;
	private PortalSession m_session = null;
	/**
	 * One of the STATE_ constants or null; it selects both the render branch and how posts are
	 * handled.
	 */
	private String m_state = null;
	/**
	 * The copy of the setting being translated; null outside the translation screens.
	 */
	private Setting m_currentSetting = null;
	/**
	 * The value that the language picker adds languages to.
	 */
	private SettingValue m_currentSettingValue = null;
}
