package com.novell.emframe.fw;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.text.Collator;
import java.util.Comparator;

/**
  * This <CODE>Comparator</CODE> is used for sorting data arrays that consist of elements
  * deriving from RBSObjectData. It is used in conjunction with Arrays.sort().
  * 
*/
public class RBSObjectDataSort implements Comparator {
	// Sort direction constants
	/** Sort direction of descending. */
  public static final String SORT_DESCENDING			= "descending";
	/** Sort direction of ascending. */
  public static final String SORT_ASCENDING				= "ascending";
	// Sort column constants
	/** Sort column of content type. */
  public static final String SORT_TYPE			= "sortType";
	/** Sort column of FDN Name. */
  public static final String SORT_FDN_NAME			= "sortFDNName";
	/** Sort column of Display Name. */
  public static final String SORT_DISPLAY_NAME	= "sortDisplayName";
	/** Sort column of Module Name. */
  public static final String SORT_MODULE		= "sortModule";
	/** Sort column of dynamic assignment initial version. */
  public static final String SORT_INITIAL_VERSION	= "sortInitialVersion";
	/** Sort column of dynamic assignment expired version. */
  public static final String SORT_EXPIRED_VERSION	= "sortExpiredVersion";
	/** Sort column of status. */
  public static final String SORT_STATUS		= "sortStatus";
	/** Sort column of installed version. */
  public static final String SORT_INSTALLED_VERSION		= "sortInstalledVersion";
	/** Sort column of available version. */
  public static final String SORT_AVAILABLE_VERSION		= "sortAvailableVersion";

  Collator	m_collator  	= null;
  TaskContext m_context = null;
  /**
  * Sort column.
  * 
  * @see #SORT_DISPLAY_NAME
  * @see #SORT_FDN_NAME
  */
  String  m_sortColumn	= null;
	/**
	* Sort direction.
	* 
	* @see #SORT_ASCENDING
	* @see #SORT_DESCENDING
	*/
	String  m_sortDirection = null;
  
  /**
  * Constructor.
  * 
  * @param context		provides framework functionality to plugin.
  * @param sortColumn		column to be sorted
  * @param sortDirection	direction of sort
  */
  public RBSObjectDataSort(TaskContext context, String sortColumn, String sortDirection) {
    m_context = context;
    m_sortColumn = sortColumn;
    m_sortDirection = sortDirection;
    // The collator is fixed here from the context locale, so every comparison made by this
    // instance uses the same locale rules. The context must not be null, because it is
    // dereferenced right away and again in compareVersion.
    m_collator = Collator.getInstance(m_context.getLocale());
  }

	/**
	* Compares two data objects by the configured sort column. Display name, FDN,
  * module and version columns expect RBSObjectData; status, installed and available
  * version columns expect ModuleData; the type column expects ContentData.
	*
	* @param object1				first data object.
	* @param object2				second data object.
	* @return										comparison value; 0 for an unknown sort column.
	*/
  public int compare(Object object1, Object object2) {
    // Stays 0 when the sort column matches no constant, so every pair compares equal and the sort
    // keeps the input order.
    int compare = 0;

    // Column names are matched ignoring case. A null sort column throws on the first comparison
    // rather than when the comparator is built.
    if (m_sortColumn.equalsIgnoreCase(RBSObjectDataSort.SORT_DISPLAY_NAME)) {
      // get the display names
      String displayName1 = ((RBSObjectData)object1).getDisplayName();
      String displayName2 = ((RBSObjectData)object2).getDisplayName();
      // get comparison
      compare = compareString(m_sortDirection, displayName1, displayName2);
    } else if (m_sortColumn.equalsIgnoreCase(RBSObjectDataSort.SORT_FDN_NAME)) {
      String name1 = ((RBSObjectData)object1).getObjectFDN();
      String name2 = ((RBSObjectData)object2).getObjectFDN();
      // get comparison
      compare = compareString(m_sortDirection, name1, name2);
    }
    else if (m_sortColumn.equalsIgnoreCase(RBSObjectDataSort.SORT_MODULE)) {
      String name1 = ((RBSObjectData)object1).getModuleDisplayName();
      String name2 = ((RBSObjectData)object2).getModuleDisplayName();
      // get comparison
      compare = compareString(m_sortDirection, name1, name2);
    }

    else if (m_sortColumn.equalsIgnoreCase(RBSObjectDataSort.SORT_INITIAL_VERSION)) {
      String initial1 = ((RBSObjectData)object1).getInitialVersion();
      String initial2 = ((RBSObjectData)object2).getInitialVersion();
      compare = compareVersion(m_sortDirection, initial1, initial2);
    }
    else if (m_sortColumn.equalsIgnoreCase(RBSObjectDataSort.SORT_EXPIRED_VERSION)) {
      String expired1 = ((RBSObjectData)object1).getExpiredVersion();
      String expired2 = ((RBSObjectData)object2).getExpiredVersion();
      compare = compareVersion(m_sortDirection, expired1, expired2);
    }
    else if (m_sortColumn.equalsIgnoreCase(RBSObjectDataSort.SORT_STATUS)) {
      // From here on the elements must be ModuleData. Any other RBSObjectData element fails with a
      // ClassCastException during the sort.
      String name1 = ((ModuleData)object1).getLocalizedStatus();
      String name2 = ((ModuleData)object2).getLocalizedStatus();
      // get comparison
      compare = compareString(m_sortDirection, name1, name2);
    }
    else if (m_sortColumn.equalsIgnoreCase(RBSObjectDataSort.SORT_INSTALLED_VERSION)) {
      String version1 = ((ModuleData)object1).getInstalledVersion();
      String version2 = ((ModuleData)object2).getInstalledVersion();
      compare = compareVersion(m_sortDirection, version1, version2);
    }
    else if (m_sortColumn.equalsIgnoreCase(RBSObjectDataSort.SORT_AVAILABLE_VERSION)) {
      String version1 = ((ModuleData)object1).getAvailableVersion();
      String version2 = ((ModuleData)object2).getAvailableVersion();
      compare = compareVersion(m_sortDirection, version1, version2);
    }

    else if (m_sortColumn.equalsIgnoreCase(RBSObjectDataSort.SORT_TYPE)) {
      // The type column needs ContentData elements, so one comparator instance cannot sort a mixed
      // array by this column.
      String type1 = ((ContentData)object1).getContentType();
      String type2 = ((ContentData)object2).getContentType();
      compare = compareString(m_sortDirection, type1, type2);
    }
    
    
    return compare;
  }
  
  /**
   * This compares 2 Strings and returns an int to indicate the sort order of the objects.
   * It uses the loaded Collator (locale).
   * 
   * @param sortDirection   Valid sort directions are RBSObjectDataSort.SORT_ASCENDING and RBSObjectDataSort.SORT_DESCENDING
   * @param object1         First object to compare
   * @param object2         Object to be compared against
   * @return                Return: negative value means object1 comes before object2; 0 means both are equal; 
   *                        a positive value means object1 come after object2
   */
  private int compareString(String sortDirection, String object1, String object2) {
    int compare = 0;

    // The direction is matched ignoring case. Any value other than SORT_DESCENDING, including
    // null-free typos, takes the else branch with the arguments swapped.
    if ( sortDirection.equalsIgnoreCase(RBSObjectDataSort.SORT_DESCENDING) ) {
      compare = m_collator.compare(object1, object2);
    } else {
      compare = m_collator.compare(object2, object1);
    }

    return compare;
  }
  
  /**
   * This compares 2 version Strings and returns an int to indicate the sort order of the objects.
   * Empty, null or "not applicable" values are treated as an empty VersionInfo.
   * 
   * @param sortDirection   Valid sort directions are RBSObjectDataSort.SORT_ASCENDING and RBSObjectDataSort.SORT_DESCENDING
   * @param object1         First object to compare
   * @param object2         Object to be compared against
   * @return                Return: negative value means object1 comes before object2; 0 means both are equal; 
   *                        a positive value means object1 come after object2
   */
  private int compareVersion(String sortDirection, String object1, String object2) {
    int compare = 0;
    VersionInfo object1VersionInfo = null;
    VersionInfo object2VersionInfo = null;


    // Null, empty and the localized "not applicable" text all become a default VersionInfo, so
    // these rows sort together. The text is looked up in the context locale, so a value stored in
    // another language is parsed as a version instead.
    if (object1 == null || object1.length() == 0 || 
      object1.equalsIgnoreCase(eMFrameUtils.getLocalizedString("FwResources", "RBSConfiguration.NotApplicable", this.m_context.getLocale())) ) 
    {
      object1VersionInfo = new VersionInfo();
    } else {
      object1VersionInfo = new VersionInfo(object1);
    }

    if (object2 == null || object2.length() == 0 ||      
      object2.equalsIgnoreCase(eMFrameUtils.getLocalizedString("FwResources", "RBSConfiguration.NotApplicable", this.m_context.getLocale())) ) 
    {
      object2VersionInfo = new VersionInfo();
    } else {
      object2VersionInfo = new VersionInfo(object2);
    }


    // The direction handling matches compareString: only SORT_DESCENDING, ignoring case, keeps the
    // argument order, and every other value swaps it.
    if ( sortDirection.equalsIgnoreCase(RBSObjectDataSort.SORT_DESCENDING) ) {
      compare = object1VersionInfo.compareTo(object2VersionInfo);
    } else {
      compare = object2VersionInfo.compareTo(object1VersionInfo);
    }

    return compare;
  }

}
