package com.novell.emframe.dev.config;

import com.novell.emframe.fw.config.SystemConfigManager;
import com.novell.nps.configManager.GUID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Class representing an iManager config setting.
 * These are generic settings that are independent of the tree structure.
 */
public class GeneralConfig
{
   /**
    * A null id is passed straight to SystemConfigManager, as SystemConfig does.
    */
   private String m_sGenConfigID = null;

   public GeneralConfig(String sGenConfigID)
   {
      m_sGenConfigID = sGenConfigID;
   }

   /**
    * Returns a String with all the single valued setting's names in the current node
    */
   public String[] getSettingNames()
   {
      return SystemConfigManager.getSettingNames(m_sGenConfigID);
   }

   /**
    * Get the value of the specified single valued String setting.
    * 
    * @param sName the name of the config setting
    * @return Returns a String representing the currently set single-valued setting
    */
   public String getSetting(final String sName)
   {
      return SystemConfigManager.getSingleSetting(m_sGenConfigID, sName);
   }

   /**
    * Get the value of the specified single valued Object setting.
    * 
    * 
    * @param sName the name of the config setting
    * @return Returns an Object representing the currently set single-valued setting or null if not found or unable to deserialize.
    */
   public Object getObjectSetting(final String sName)
   {
      // Objects are stored as hex text of Java serialization, so the value read must be decoded
      // before deserializing.
      Object oRet = null;
      String sRet = getSetting(sName);
      if (sRet != null)
      {
         byte[] ba = GUID.HexStringAsByte(sRet);
         // An empty or undecodable value gives null, the same as a missing setting.
         if (ba != null && ba.length != 0)
         {
            ByteArrayInputStream bais = new ByteArrayInputStream(ba);
            try
            {
               ObjectInputStream ois = new ObjectInputStream(bais);
               // Any class in the stored bytes is instantiated here, and the class must be on this
               // loader's classpath.
               oRet = ois.readObject();
            }
            catch (IOException ioe)
            {
               // unreadable value, return null
            }
            catch (ClassNotFoundException cnfe)
            {
               // unknown class, return null
            }
         }
      }
      return oRet;
   }

   /** Get the value of the specified multivalued Object setting.
   Returns an array of all the values of the setting, 
   or null if not found. Values that cannot be deserialized are null.
   @param sName the name of the config setting
   @return An array of Object instances representing the values of the multivalued setting
   */
   public Object[] getObjectSettings(final String sName)
   {
      Object[] oaRet = null;

      String[] saRet = getSettings(sName);
      if (saRet != null)
      {
         // The result keeps the same length and index order as the stored strings, and entries
         // that fail to decode stay null.
         oaRet = new Object[saRet.length];
         for (int i = 0; i < saRet.length; i++)
         {
            byte[] ba = GUID.HexStringAsByte(saRet[i]);
            if (ba == null || ba.length == 0)
            {
               // The slot stays null from array creation, so skipping needs no assignment.
               continue;
            }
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
      return oaRet;
   }

   /**
    * Returns the value of the specified single value gen config setting.
    * If no setting exists the supplied default is returned.
    * 
    * @param sName - The name of the setting.
    * @param sDefaultValue - The default value to use if no setting exists.
    * @return The value of the setting
    */
   public String getSetting(final String sName, final String sDefaultValue)
   {
      return SystemConfigManager.getSingleSetting(m_sGenConfigID, sName, sDefaultValue);
   }

   /**
    * Get the value of the specified multivalued String setting.
    * Returns an array of all the values of the setting, or null if not found
    * 
    * @param sName the name of the config setting
    * @return An array of String instances representing the values of the setting
    */
   public String[] getSettings(final String sName)
   {
      return SystemConfigManager.getSetting(m_sGenConfigID, sName);
   }

   /**
    * Set a setting for this node. This is only written after a writeSettings is called.
    * 
    * @param sName
    * @param sValue
    */
   public void setSetting(final String sName, final String sValue)
      throws ConfigException
   {
      SystemConfigManager.setSetting(m_sGenConfigID, sName, sValue);
   }

   /**
    * Set a multi-value setting for this node. This is only written after a writeSettings is called.
    * 
    * @param sName
    * @param saValues
    */
   public void setSetting(final String sName, final String[] saValues)
      throws ConfigException
   {
      SystemConfigManager.setSetting(m_sGenConfigID, sName, saValues);
   }

   /** Set a single valued Object setting for this node. 
   This data is only written after a writeSettings operation.
   @param sName the name of the setting
   @param oValue an instance of Object representing the value of the setting. 
   The value is stored in serialized form as a hex string.
   */
   public void setObjectSetting(final String sName, final Object oValue)
      throws ConfigException
   {
      // Changes only take effect on writeSettings. A non-serializable value is reported by a
      // ConfigException, and nothing is stored.
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      try
      {
         ObjectOutputStream oos = new ObjectOutputStream(baos);
         oos.writeObject(oValue);
         oos.flush();
      }
      catch (IOException ioe)
      {
         throw new ConfigException("Value for setting " + sName + " could not be serialized", ioe);
      }
      // Convert the bytes to hex strings
      byte[] ba = baos.toByteArray();
      // Capacity allows two hex characters per byte. For example, 10 bytes give 20 characters, and
      // the buffer reserves 21.
      StringBuffer sb = new StringBuffer(ba.length * 2 + 1);
      for (int i = 0; i < ba.length; i++)
      {
         sb.append(GUID.byteAsHexString(ba[i]));
      }
      SystemConfigManager.setSetting(m_sGenConfigID, sName, sb.toString());
   }

   /** Set a multivalued Object setting for this node. 
   This data is only written after a writeSettings operation.
   @param sName the name of the setting
   @param oaValues an array of Object instances representing the values of the setting. 
   Each value is stored in serialized form as a hex string.
   */
   public void setObjectSetting(final String sName, final Object[] oaValues)
      throws ConfigException
   {
      // A null array throws NullPointerException here. A null element is serialized as a null
      // reference, not skipped.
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
         // Convert the bytes to hex strings
         byte[] ba = baos.toByteArray();
         // Each value is encoded on its own.
         StringBuffer sb = new StringBuffer(ba.length * 2 + 1);
         for (int i = 0; i < ba.length; i++)
         {
            sb.append(GUID.byteAsHexString(ba[i]));
         }
         saValues[count] = sb.toString();
      }
      // The whole multi-valued setting is replaced in one call.
      SystemConfigManager.setSetting(m_sGenConfigID, sName, saValues);

   }

   /**
    * Add a value to a multi-value setting for this node  
    * This is only written after a writeSettings is called.
    * 
    * @param sName
    * @param sValue
    */
   public void addSettingValue(final String sName, final String sValue)
      throws ConfigException
   {
      SystemConfigManager.addSettingValue(m_sGenConfigID, sName, sValue);
   }

   /**
    * Remove a value from a multi-value setting for this node.  
    * This is only written after a writeSettings is called.
    * 
    * @param sName
    * @param sValue
    */
   public void removeSettingValue(final String sName, final String sValue)
      throws ConfigException
   {
      SystemConfigManager.removeSettingValue(m_sGenConfigID, sName, sValue);
   }

   /**
    * Remove an entire named setting for this node.
    * This is only written after a call to writeSettings.
    * 
    * @param sName
    * @throws ConfigException
    */
   public void removeSetting(final String sName)
      throws ConfigException
   {
      SystemConfigManager.removeSetting(m_sGenConfigID, sName);
   }

   /**
    * Writes the config settings for this node.
    */
   public void writeSettings()
      throws ConfigException
   {
      // Pending set, add and remove calls for this id are only persisted here.
      SystemConfigManager.writeSettings(m_sGenConfigID);
   }
}
