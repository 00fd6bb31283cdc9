package com.novell.emframe.fw;

import java.io.Serializable;

/**
 * Serializable role entry holding a short name, a full name and a description.
 */
public class BookRoleInfo implements Serializable
{
  /**
   * Changing this value makes previously serialized instances fail to deserialize.
   */
  private static final long serialVersionUID = 1L;

  private static final String INITIAL_STRING = "";

  private String shortName;
  private String fullName;
  private String description;

  /**
   * BookRoleInfo.
   */
  public BookRoleInfo() {
    super();
    // The no-argument form starts every field as an empty string. The three-argument form stores
    // its arguments as given, nulls included.
    shortName = INITIAL_STRING;
    fullName = INITIAL_STRING;
    description = INITIAL_STRING;
  }

  /**
   * BookRoleInfo.
   */
  public BookRoleInfo(String sName, String fName, String desc) {
    super();
    shortName = sName;
    fullName = fName;
    description = desc;
  }

  /**
   * Set the short name.
   * @param The short name.
   */
  public void setShortName(String name)
  {
    this.shortName = name;
  }

  /**
   * Get the short name.
   * @return The short name.
   */
  public String getShortName()
  {
    return shortName;
  }

  /**
   * Set the full name.
   * @param The full name.
   */
  public void setFullName(String name)
  {
    this.fullName = name;
  }

  /**
   * Get the full name.
   * @return The full name.
   */
  public String getFullName()
  {
    return fullName;
  }

  /**
   * Set the role description.
   * @param The role description.
   */
  public void setDescription(String description)
  {
    this.description = description;
  }

  /**
   * Get the role description.
   * @return The role description.
   */
  public String getDescription()
  {
    return description;
  }


}
