/*
 * Holds one UDDI find-qualifier name, checked against a fixed set of eleven allowed names, and
 * converts it to and from the client library's FindQualifier. The public constructor and
 * setQualifier reject names outside the set, while the package-level constructor and
 * setQualifierIN store text unchecked. A new instance starts as andAllKeys.
 */
package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.FindQualifier;

import java.io.Serializable;
import java.util.HashSet;

public class UDDIQualifier implements Serializable {

   public static final String EXACT_NAME_MATCH = "exactNameMatch";
   public static final String CASE_SENSITIVE_MATCH = "caseSensitiveMatch";
   public static final String SORT_BY_NAME_ASC = "sortByNameAsc";
   public static final String SORT_BY_NAME_DESC = "sortByNameDesc";
   public static final String SORT_BY_DATE_ASC = "sortByDateAsc";
   public static final String SORT_BY_DATE_DESC = "sortByDateDesc";
   public static final String OR_LIKE_KEYS = "orLikeKeys";
   public static final String OR_ALL_KEYS = "orAllKeys";
   public static final String COMBINE_CATEGORY_BAGS = "combineCategoryBags";
   public static final String SERVICE_SUBSET = "serviceSubset";
   public static final String AND_ALL_KEYS = "andAllKeys";

  private String qualifier = AND_ALL_KEYS;
  /**
   * Filled once by the static block; lookups use String equality, so a name differing only in
   * case, such as "ExactNameMatch", is rejected.
   */
  private static HashSet validQualifiers = new HashSet();


  static {
     validQualifiers.add (EXACT_NAME_MATCH);
     validQualifiers.add (CASE_SENSITIVE_MATCH);
     validQualifiers.add (SORT_BY_NAME_ASC);
     validQualifiers.add (SORT_BY_NAME_DESC);
     validQualifiers.add (SORT_BY_DATE_ASC);
     validQualifiers.add (SORT_BY_DATE_DESC);
     validQualifiers.add (OR_LIKE_KEYS);
     validQualifiers.add (OR_ALL_KEYS);
     validQualifiers.add (COMBINE_CATEGORY_BAGS);
     validQualifiers.add (SERVICE_SUBSET);
     validQualifiers.add (AND_ALL_KEYS);
  }

    
  public UDDIQualifier (){
  }

  public UDDIQualifier (String qualifier) throws UDDIException {
    setQualifier (qualifier);
  }

/**
 * Internal use only.
 */
  UDDIQualifier (FindQualifier qualifier1) {
    setQualifierIN(qualifier1.getText ());
  }

  /**
   * Return the qualifier string.
   */
  public String getQualifier (){
    return this.qualifier;
  }

  /**
   * Set the qualifier string for the UDDIQualifier element.
   */
  public void setQualifier (String qualifier) throws UDDIException {
     // Null is never in the set, so a null qualifier also fails here, and on any failure the
     // previous qualifier is kept.
     if (!validQualifiers.contains (qualifier)) {
        throw new UDDIException (ResourceLoader.getMessage("NOT_VALID"));
     }
     this.qualifier = qualifier;
  }

  void setQualifierIN (String qualifier){
     // Text copied from the client object skips the check, so getFindQualifier may pass on a name
     // outside the set or null.
     this.qualifier = qualifier;
  }

  /**
   * Internal use only.
   */
  FindQualifier getFindQualifier () throws UddiException {
      return new FindQualifier (qualifier);
  }


}
