/*
 * Orders task entries by display name, ignoring case, for sorting collections whose elements must
 * all be TaskInfoMap instances.
 */
package com.novell.emframe.fw;

import java.util.Comparator;

class TaskDisplayNameComparator implements Comparator {
	public int compare(Object taskToCompare1, Object taskToCompare2) {
      TaskInfoMap task1 = (TaskInfoMap)taskToCompare1;
      TaskInfoMap task2 = (TaskInfoMap)taskToCompare2;
      return task1.displayName.compareToIgnoreCase(task2.displayName);
	}
}
