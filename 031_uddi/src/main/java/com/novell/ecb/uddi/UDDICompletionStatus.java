package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.assertion.CompletionStatus;

import java.io.Serializable;
import java.util.HashSet;

/**
 * The completionStatus attribute of the assertionStatusItem structure
 * returns completionStatus status information in the
 * get_assertionStatusReport message.
 * <p>It is used to qualify information on complex relationships.
 */
public class UDDICompletionStatus implements Serializable{
  /**
   * Indicates the assertion is complete.
   */
  public static final String STATUS_COMPLETE = "status:complete";
  /**
   * Indicates the assertion is only complete from the perspective of
   * the owner of the fromKey. In other words, only the organization
   * owning the fromKey has asserted the relationship.
   */
  public static final String STATUS_TOKEY_INCOMPLETE = "status:toKey_incomplete";
  /**
   * Indicates the assertion is only complete from the perspective of
   * the owner of the toKey. In other words, only the organization
   * owning the toKey indicated by the tModel has asserted
   * the relationship.
   */
  public static final String STATUS_FROMKEY_INCOMPLETE = "status:fromKey_incomplete";

  private String completionStatus;
  /**
   * The only values setCompletionStatus accepts, matched exactly and case-sensitively; null is not
   * in the set and is rejected.
   */
  private static HashSet validQualifiers;

  static {
    validQualifiers = new HashSet();
    validQualifiers.add(STATUS_COMPLETE);
    validQualifiers.add(STATUS_TOKEY_INCOMPLETE);
    validQualifiers.add(STATUS_FROMKEY_INCOMPLETE);
  }

  /**
   * Leaves completionStatus null until a setter runs; getCompletionStatusIN would then pass null
   * to the client type.
   */
  public UDDICompletionStatus() {
  }

  public UDDICompletionStatus(String s) throws UDDIException{
    setCompletionStatus(s);
  }

  /**
   * Takes the registry's text without checking it against validQualifiers.
   */
  UDDICompletionStatus(CompletionStatus cs) {
    setCompletionStatusIN(cs.getText());
  }

  public String getCompletionStatus() {
    return completionStatus;
  }

  /**
   * May be one of the following values:
   * <p>status:complete
   * <br>used to indicate a complex relationship is complete
   * <p>status:toKey_incomplete
   * <br>used to indicate that the complex relationship is not complete
   * from both sides and that only the publisher of the fromKey has
   * asserted the relationship.
   * <p>status:fromKey_incomplete
   * <br>used to indicate that the complex relationship is not complete
   * from both sides and that only the publisher indicated by the tModel
   * has asserted the relationship.
   * @param completionStatus
   */
  public void setCompletionStatus(String completionStatus) throws UDDIException{
    if(validQualifiers.contains(completionStatus)){
      this.completionStatus = completionStatus;
    }else{
      throw new UDDIException(ResourceLoader.getMessage("NOT_VALID"));
    }
  }

  /**
   * Unchecked, so values outside the three constants can arrive here from registry data.
   */
  void setCompletionStatusIN(String s) {
      completionStatus = s;
  }

  CompletionStatus getCompletionStatusIN() throws UddiException{
      return new CompletionStatus(completionStatus);
  }
}
