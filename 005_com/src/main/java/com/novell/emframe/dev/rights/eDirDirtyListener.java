/*
 * Receives an EventObject from eDirRightsData.setDirty whenever rights data changes.
 */
package com.novell.emframe.dev.rights;

import java.util.EventObject;

public interface eDirDirtyListener {
   void itemDirtied(EventObject evt);
}
