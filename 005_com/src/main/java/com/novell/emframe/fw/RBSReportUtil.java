package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSCategory;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSTask;

import java.util.Properties;

/**
 * This class provides a central location for common utilities used during report generation.
 * 
 */
public class RBSReportUtil {

  /**
   * This checks if the eMFrame Dynamic Group is enabled.  Its looks in the eMFrame System 
   * Configuration for the property "Provider.eMFrame.DynamicGroup.enable".
   * <BR>
   * This should be valid values: true, false.  Default value is false.
   * 
   * @param context   TaskContext object from the plugin.
   * @return          Possible return values: <i>true</i> and <i>false</i>; 
   *                  if not true and false then will default to false.
   */
  public static String isDynamicGroupEnabled(TaskContext context) {
    String enabled = null;
    // Only "true" or "false" pass through, in whatever case the setting used. A caller comparing
    // the result must therefore ignore case. Anything else, including a missing setting, yields
    // "false".
    enabled = SystemConfig.getSystemConfig(context).getSetting("Provider.eMFrame.DynamicGroup.enable");

    if ( (enabled == null) || 
        ( !(enabled.equalsIgnoreCase("false")) && !(enabled.equalsIgnoreCase("true")) ) )
    {
      enabled = "false";
    }

    return enabled;
  }


  /**
   * This returns the value that determines how far up the tree the eMFrame 
   * Provider will search for Role objects.  Its looks in the eMFrame System 
   * Configuration for the property "Provider.eMFrame.Role.discoveryDomain".
   * <BR>
   * This should be valid values: parent, partition, root.  Default value is "parent".
   * 
   * @param context   TaskContext object from the plugin.
   * @return          Possible values: <i>parent</i>, <i>partition</i> and <i>root</i>; 
   *                  if not parent, partition and root then will default to parent
   */
  public static String getRoleDiscoveryDomain(TaskContext context) {
    String value = null;
    value = SystemConfig.getSystemConfig(context).getSetting("Provider.eMFrame.Role.discoveryDomain");

    // An unknown or missing value falls back to "parent". A valid value is returned with its
    // original case unchanged.
    if ( (value == null) || 
        ( !(value.equalsIgnoreCase("parent")) && !(value.equalsIgnoreCase("partition")) && !(value.equalsIgnoreCase("root")) ) ) 
    {
      value = "parent";
    }

    return value;
  }
  
  /**
   * This returns the value that determines how far up the tree the eMFrame 
   * Provider will search for DynamicGroup objects.  Its looks in the eMFrame System 
   * Configuration for the property "Provider.eMFrame.DynamicGroup.discoveryDomain".
   * <BR>
   * This should be valid values: parent, partition, root.  Default value is "parent".
   * 
   * @param context   TaskContext object from the plugin.
   * @return          Possible values: <i>parent</i>, <i>partition</i> and <i>root</i>; 
   *                  if not parent, partition and root then will default to parent
   */
  public static String getDynamicGroupDiscoveryDomain(TaskContext context) {
    String value = null;
    value = SystemConfig.getSystemConfig(context).getSetting("Provider.eMFrame.DynamicGroup.discoveryDomain");

    // This uses the same fallback rule as getRoleDiscoveryDomain, but it reads a separate setting,
    // so the two domains can differ.
    if ( (value == null) || 
        ( !(value.equalsIgnoreCase("parent")) && !(value.equalsIgnoreCase("partition")) && !(value.equalsIgnoreCase("root")) ) ) 
    {
      value = "parent";
    }

    return value;
  }
  
  /**
   * This returns how the eMFrame Dynamic Group will search for Dynamic Groups. There are two modes:
   * <li> Search for Dynamic Group objects only.
   * <li> Search for Dynamic Group objects and all objects that have the Dynamic Group auxiliary class set.
   * <BR>
   * Its looks in the eMFrame System Configuration for the property "Provider.eMFrame.DynamicGroup.Searchtype".
   * <BR>
   * This should be valid values: DynamicGroupObjectsOnly, DynamicGroupObjects&AuxClasses.  Default value is DynamicGroupObjectsOnly.
   * 
   * @param context   TaskContext object from the plugin.
   * @return          Possible return values: DynamicGroupObjectsOnly, DynamicGroupObjects&AuxClasses; if missing or out of range default will
   *                  be to DynamicGroupObjectsOnly 
   */
  public static String getDynamicGroupSearchType(TaskContext context) {
    String value = null;
    value = SystemConfig.getSystemConfig(context).getSetting("Provider.eMFrame.DynamicGroup.Searchtype");

    // The value is matched ignoring case, and its stored case is kept. A missing or unrecognised
    // value gives "DynamicGroupObjectsOnly".
    if ( (value == null) || 
        ( !(value.equalsIgnoreCase("DynamicGroupObjectsOnly")) && !(value.equalsIgnoreCase("DynamicGroupObjects&AuxClasses")) ) ) 
    {
      value = "DynamicGroupObjectsOnly";
    }

    return value;
  }

  /**
   * Given a role FDN and the tree's ObjectEntry, this returns the role's localized display name.
   *  
   * @param context   TaskContext object from the plugin.
   * @param treeOE    ObjectEntry of the tree that the roleFDN belongs to.
   * @param roleFDN   FDN of the Role object.
   * @return          Display name of the RBSRole object.
   * @throws SPIException 
   */
  public static String getRoleDisplayName(TaskContext context, ObjectEntry treeOE, String roleFDN) throws SPIException {
    AdminNamespace an = treeOE.getAdminNamespace();
    // The FDN is resolved through the namespace of the given tree entry, so treeOE must belong to
    // the same tree as roleFDN.
    ObjectEntry roleOE = an.getObjectEntry(treeOE, roleFDN);
    String roleDisplayName = RBSUtil.getLocalizedDisplayName(context, roleOE);
    return roleDisplayName;
  }

  /**
   * Given the ObjectEntry of a role, this returns the role's localized display name.
   * 
   * @param context     TaskContext object from the plugin.
   * @param roleOE      Object Entry of the RBSRole object.
   * @return            Display name of the RBSRole object.
   */
  public static String getRoleDisplayName(TaskContext context, ObjectEntry roleOE) {
    String roleDisplayName = RBSUtil.getLocalizedDisplayName(context, roleOE);
    return roleDisplayName;
  }

  /**
   * Given a RBSRole object, this returns the role's localized display name.
   * 
   * @param context     TaskContext object from the plugin.
   * @param rbsRole     RBSRole object.
   * @return            Display name of the RBSRole object.
   */
  public static String getRoleDisplayName(TaskContext context, RBSRole rbsRole) {
    String roleDisplayName = RBSUtil.getLocalizedDisplayName(context, rbsRole.getObjectEntry());
    return roleDisplayName;
  }

  /**
   * Given a task FDN and the tree's ObjectEntry, this returns the task's localized display name.
   *  
   * @param context   TaskContext object from the plugin.
   * @param treeOE    ObjectEntry of the tree that the taskFDN belongs to.
   * @param taskFDN   FDN of the Task object.
   * @return          Display name of the RBSTask object.
   * @throws SPIException 
   */
  public static String getTaskDisplayName(TaskContext context, ObjectEntry treeOE, String taskFDN)  throws SPIException {
    AdminNamespace an = treeOE.getAdminNamespace();
    ObjectEntry taskOE = an.getObjectEntry(treeOE, taskFDN);
    String taskDisplayName = RBSUtil.getLocalizedDisplayName(context, taskOE);
    return taskDisplayName;
  }

  /**
   * Given a RBSTask object, this returns the task's localized display name.
   * 
   * @param context     TaskContext object from the plugin.
   * @param rbsTask     RBSTask object.
   * @return            Display name of the RBSTask object.
   * @throws SPIException 
   */
  public static String getTaskDisplayName(TaskContext context, RBSTask rbsTask) throws SPIException {
    String roleDisplayName = RBSUtil.getLocalizedDisplayName(context, rbsTask.getObjectEntry());
    return roleDisplayName;
  }

  /**
   * Given a category FDN and the tree's ObjectEntry, this returns the category's localized display name.
   *  
   * @param context   TaskContext object from the plugin.
   * @param treeOE    ObjectEntry of the tree that the category FDN belongs to.
   * @param taskFDN   FDN of the Category object.
   * @return          Display name of the RBSCategory object.
   * @throws SPIException 
   */
  public static String getCategoryDisplayName(TaskContext context, ObjectEntry treeOE, String taskFDN)  throws SPIException {
    // The parameter is named taskFDN, but here it holds the category's FDN.
    AdminNamespace an = treeOE.getAdminNamespace();
    ObjectEntry catOE = an.getObjectEntry(treeOE, taskFDN);
    String catDisplayName = RBSUtil.getLocalizedDisplayName(context, catOE);
    return catDisplayName;
  }

  /**
   * Given a RBSCategory object, this returns the category's localized display name.
   * 
   * @param context     TaskContext object from the plugin.
   * @param rbsCategory RBSCategory object.
   * @return            Display name of the RBSCategory object.
   */
  public static String getCategoryDisplayName(TaskContext context, RBSCategory rbsCategory) {
    String roleDisplayName = RBSUtil.getLocalizedDisplayName(context, rbsCategory.getObjectEntry());
    return roleDisplayName;
  }

  /**
   * This parses the parameter string attribute from RBS and returns the resource bundle file name.
   * @param parameters    Parameter string stored in parameters atrribute of RBSTask.
   * @return              Resource bundle file name.
   */
  public static String getResourceBundleFromParameters(String parameters) {
    // Parameters are split on ";". The result is null when the "resource-properties-file" key is
    // absent.
    Properties props = eMFrameUtils.parseParameters(parameters, ";");
    String resourceFile = (String) props.get("resource-properties-file");
    return resourceFile;
  }

  /**
   * This parses the parameter string attribute from RBS and returns the display name key used to 
   * lookup the display name from the resource bundle.
   * @param parameters    Parameter string stored in parameters atrribute of RBSTask.
   * @return              Display name key used to find property in the resource bundle.
   */
  public static String getDisplayNameKeyFromParameters(String parameters) {
    // The result is null when "display-name-key" is not among the ";"-separated parameters.
    Properties props = eMFrameUtils.parseParameters(parameters, ";");
    String displayNameKey = (String) props.get("display-name-key");
    return displayNameKey;
  }

  /**
   * This takes a Long value representation of a ACL privilege and returns a Sring 
   * representation equivalent.
   * <br>
   * Example: with a priv value of "2" for an attribute other than [Entry Rights], it would 
   * return the String representation of "Read"
   * 
   * @param context   TaskContext object from plugin      
   * @param attrName  Name of the attribute the ACL controls rights to        
   * @param priv      Long value representing ACL rights
   * @return          Equivalent privilege(s) as a string.
   */
  public static String convertLongToPrivilegeDisplayString(TaskContext context, String attrName, long priv) {
    // Rights are appended in a fixed order with Supervisor first, joined by ", ". A priv of 0
    // returns an empty string, not null.
    long tempPriv = 0;
    int numberOfRights = 0;
    String result = "";

    // special check for Entry Rights
    if (attrName.equalsIgnoreCase("[Entry Rights]")) {
      // For [Entry Rights], Supervisor is bit 0x10. For every other attribute it is bit 0x20. For
      // example, priv 0x11 on [Entry Rights] gives "Supervisor, Browse".
      tempPriv = 0x10L & priv;
      if (tempPriv == 16) {
        if (numberOfRights > 0) {
          result += ", ";
        }
        result += eMFrameUtils.getLocalizedString("FwResources", "RBSReport.Rights.Supervisor", context);
        numberOfRights++;
      }
      tempPriv = 1L & priv;
      if (tempPriv == 1) {
        if (numberOfRights > 0) {
          result += ", ";
        }
        result += eMFrameUtils.getLocalizedString("FwResources", "RBSReport.Rights.Browse", context);
        numberOfRights++;
      }
      // Bits 1, 2, 4 and 8 have different names for entry rights (Browse, Create, Delete, Rename)
      // than for attribute rights (Compare, Read, Write, AddSelf).
      tempPriv = 2L & priv;
      if (tempPriv == 2) {
        if (numberOfRights > 0) {
          result += ", ";
        }
        result += eMFrameUtils.getLocalizedString("FwResources", "RBSReport.Rights.Create", context);
        numberOfRights++;
      }
      tempPriv = 4L & priv;
      if (tempPriv == 4) {
        if (numberOfRights > 0) {
          result += ", ";
        }
        result += eMFrameUtils.getLocalizedString("FwResources", "RBSReport.Rights.Delete", context);
        numberOfRights++;
      }
      tempPriv = 8L & priv;
      if (tempPriv == 8) {
        if (numberOfRights > 0) {
          result += ", ";
        }
        result += eMFrameUtils.getLocalizedString("FwResources", "RBSReport.Rights.Rename", context);
        numberOfRights++;
      }

    } else {
      // For example, priv 6 on any attribute other than [Entry Rights] yields "Read, Write", and
      // priv 0x22 yields "Supervisor, Read".
      tempPriv = 0x20L & priv;
      if (tempPriv == 32) {
        if (numberOfRights > 0) {
          result += ", ";
        }
        result += eMFrameUtils.getLocalizedString("FwResources", "RBSReport.Rights.Supervisor", context);
        numberOfRights++;
      }
      tempPriv = 1L & priv;
      if (tempPriv == 1) {
        if (numberOfRights > 0) {
          result += ", ";
        }
        result += eMFrameUtils.getLocalizedString("FwResources", "RBSReport.Rights.Compare", context);
        numberOfRights++;
      }
      tempPriv = 2L & priv;
      if (tempPriv == 2) {
        if (numberOfRights > 0) {
          result += ", ";
        }
        result += eMFrameUtils.getLocalizedString("FwResources", "RBSReport.Rights.Read", context);
        numberOfRights++;
      }
      tempPriv = 4L & priv;
      if (tempPriv == 4) {
        if (numberOfRights > 0) {
          result += ", ";
        }
        result += eMFrameUtils.getLocalizedString("FwResources", "RBSReport.Rights.Write", context);
        numberOfRights++;
      }
      tempPriv = 8L & priv;
      if (tempPriv == 8) {
        if (numberOfRights > 0) {
          result += ", ";
        }
        result += eMFrameUtils.getLocalizedString("FwResources", "RBSReport.Rights.AddSelf", context);
        numberOfRights++;
      }
      // the self right is the sign bit of the 32-bit value, sign-extended into the long
      tempPriv = ~0x7fffffffL & priv;
      // The int literal 0x80000000 is negative, so it widens to 0xFFFFFFFF80000000L. This matches
      // only when bits 31 to 63 are all set. So priv -2147483648L is reported as Self, while the
      // positive long 0x80000000L is not.
      if (tempPriv == 0x80000000) {
        if (numberOfRights > 0) {
          result += ", ";
        }
        result += eMFrameUtils.getLocalizedString("FwResources", "RBSReport.Rights.Self", context);
        numberOfRights++;
      }      
    }


    return result;
  }



}
