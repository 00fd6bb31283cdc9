package com.novell.LinuxUserManagement;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;

/**
 * Class that determines whether or not a group is UNIX enabled
 *
 */
public class LinuxGroupEnabler {
  /**
   * Presence of this attribute alone marks a group as enabled; its value is not checked.
   */
  private final String RFC2307_PRIMARY_GROUP_ID = "gidNumber"; //$NON-NLS-1$
  
  /**
   * Method to determine whether or not this group is enabled for
   * Linux
   * @param groupObj Object to test
   * @return whether or not the linux attribute exists
   * @throws SPIException
   */
  public boolean isLUMEnabled(NSObject groupObj)throws SPIException{
    boolean groupHasGIDNumber = this.hasAttribute(groupObj, RFC2307_PRIMARY_GROUP_ID);
    return groupHasGIDNumber;
  }
  private boolean hasAttribute(NSObject fullGroupObj, String attributeName){
    boolean result=false;
    ObjectAttribute attribute = fullGroupObj.getAttribute(attributeName);
    // Only existence matters; an empty attribute still counts.
    result = (attribute!=null);
    return result;
  }
}
