package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * Adds authentication related methods to the namespace interface.
 * All of these methods are safe to call on all pages,  if the implementation
 * doesn't expect the method, it should do nothing.
 */
public interface AuthenticationNamespace
{
  /**
   * If at this time a user authenticated, return the object identity for that
   * user.  If it is the object identity of nobody, then this method should
   * return null, you must authenticate, not just initialize.
   */
  public ObjectEntry getAuthenticatedIdentity (ObjectEntry rootDSE) throws SPIException;

  /*****************************************************************************
   * Methods related to doing a change of a user's password.
   *****************************************************************************

  /**
   * Change the existing password of the current authenticated user with the supplied name.
   */
  public void changePassword (ObjectEntry passwordObject) throws SPIException;
  
  /**
   * Change the existing password of the current authenticated user with the supplied name.
   */
  public void changePassword (ObjectEntry passwordObject,
                              String oldPassword,
                              String newPassword) throws SPIException;
  

  /*****************************************************************************
   * Methods related to writing or changing some one's password.
   *****************************************************************************

  /**
   * Prompt the user for a new password to assign to the passed in identity.
   */
  public void setPassword (ObjectEntry passwordObject) throws SPIException;

  /**The check flag true will check for password and reenetr 
   * and it fails if there is a difference in entry of password
   */
   public void setPassword (ObjectEntry passwordObject, boolean check) throws SPIException;
   
  /**
   * Set the supplied password on the object associated with passwordObject.
   */
  public void setPassword (ObjectEntry passwordObject,
                           String password) throws SPIException;


  /**
   * Set the current identity to be the supplied identity, with 
   * the supplied password.
   */
  public void authenticate (ObjectEntry authenticateIdentity) throws SPIException;

  /**
   * Set the current identity to be the supplied identity, with the supplied password.
   */
  public void authenticate (String name, String password, String server) throws SPIException;
  
  /**
   * Set the current tree and server to be the supplied server name with with a null id/password.
   * Note: the server should be locateable.
   */
  public void authenticateServer (String server)
                                                 throws SPIException;
  /**
   * Remove users current authentication state.
   */
  public void unAuthenticate (ObjectEntry rootDSE) throws SPIException;
  
  /**
   * Removes the authentication for the named server only.
   */
  public void unAuthenticate (ObjectEntry rootDSE, String serverName) throws SPIException;
}
